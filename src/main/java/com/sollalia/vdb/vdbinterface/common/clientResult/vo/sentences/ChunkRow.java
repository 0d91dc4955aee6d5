/*
 * Holds the values of one row as an ordered list and can be stored through standard Java
 * serialization; setValues replaces the list reference rather than copying its entries.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class ChunkRow implements Serializable {

	protected static final long serialVersionUID = 3257286924581679160L;
	
	private List<ValueVO> values = new LinkedList<ValueVO>();

	public void addValue(ValueVO value) {
		this.values.add(value);
	}

	public void setValues(List<ValueVO> values){
		this.values = values;
	}
	
	public List<ValueVO> getValues() {
		return values;
	}
}
