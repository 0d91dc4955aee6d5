/*
 * One map entry: the constructor stores the source as the inherited name and the target as the
 * value, and toString joins them with a colon, so ("a", "b") prints as a:b.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.map;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class MapValueVO extends VDBObject {

	protected static final long serialVersionUID = 3257285829364625972L;
	
	private String value = null;
	
	public MapValueVO(String src, String target) {
		this.setName(src);
		this.setValue(target);
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
	
	@Override
	public String toString() {
		return this.getName()+":"+this.value;
	}
}
