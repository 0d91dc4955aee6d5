/*
 * Maps language keys to text values in a raw HashMap.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.HashMap;
import java.util.Map;

public class I18nVO extends VDBObject {

	protected static final long serialVersionUID = 3689072832978104368L;

	private Map values = new HashMap();
	
	public void addValue(String language, String value) {
		values.put(language, value);
	}
	
	public String getValue(String language) {
		// The requested language is lowercased before lookup, so getValue("EN") reads the entry
		// stored under "en".
		return (String) this.values.get(language.toLowerCase());
	}
	
	public String toString(){
		return values.toString();
	}
}
