/*
 * Holds a named map of source-to-target entries with a type string, for which SIMPLE and I18N are
 * the provided values. Entries are added one at a time through addValue or replaced all at once
 * with setValues. toString prints the name and type on one line, then the entries through
 * PrintUtils with its LINE separator.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.map;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.LinkedList;
import java.util.List;

public class MapVO extends VDBObject {

	protected static final long serialVersionUID = 3546360651921698873L;
	
	public static String SIMPLE = "simple";
	public static String I18N = "i18n";
	
	private List<MapValueVO> values = null;

	private String mapType = null;
	
	public void setMapType(String mapType) {
		this.mapType = mapType;
	}
	
	public String getMapType() {
		return mapType;
	}
	
	public void setValues(List<MapValueVO> values) {
		this.values = values;
	}
	
	public List<MapValueVO> getValues() {
		return values;
	}

	/**
	 * Creates the list on first use. After setValues, new entries go into the caller's list
	 * object.
	 */
	public void addValue(MapValueVO vo) {
		if (values == null) {
			values = new LinkedList<MapValueVO>();
		}
		
		values.add(vo);
	}
	
	public String toString() {
		return new StringBuilder()
			.append("map name: '").append(this.getName()).append("' of type: '").append(this.getMapType()).append("'\n")
			.append("values: \n").append(PrintUtils.printList(this.values, PrintUtils.LINE))
			.toString();
	}
}
