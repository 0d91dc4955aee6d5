/*
 * Holds row-level access conditions in four maps, each keyed by a set of strings. There are plain
 * conditions and conditions carrying column maskings, each in an all-fields and an any-fields
 * form, as toString labels them. The constructor starts all four as empty LinkedHashMaps, which
 * keep insertion order, and the setters swap in whole maps by reference. clone builds an
 * independent copy, so the copy can be edited without affecting the original.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RowPrivilegesVO extends VDBObject implements Cloneable  {

	protected static final long serialVersionUID = 3257291339841681716L;

	/**
	 * Keys are mutable sets, so a key set changed after insertion no longer hashes to its entry;
	 * clone copies every key so the two instances never share one.
	 */
	protected Map<Set<String>, List<String>> conditions;
	
	protected Map<Set<String>, List<String>> anyFieldsConditions;
	
	protected Map<Set<String>, List<ColumnMaskingsVO>> conditionsWithMasking;
	
	protected Map<Set<String>, List<ColumnMaskingsVO>> anyFieldsConditionsWithMasking;
	
	public RowPrivilegesVO(){
		conditions = new LinkedHashMap<Set<String>, List<String>>();
		anyFieldsConditions = new LinkedHashMap<Set<String>, List<String>>();
		conditionsWithMasking = new LinkedHashMap<Set<String>, List<ColumnMaskingsVO>>();
		anyFieldsConditionsWithMasking = new LinkedHashMap<Set<String>, List<ColumnMaskingsVO>>();
	}

	public Map<Set<String>, List<String>> getConditions() {
	
		return conditions;
	}

	/**
	 * Stores the given map itself without copying; a null map is accepted here, but clone iterates
	 * all four maps and needs each of them non-null.
	 */
	public void setConditions(Map<Set<String>, List<String>> conditions) {
	
		this.conditions = conditions;
	}

	public Map<Set<String>, List<String>> getAnyFieldsConditions() {
	
		return anyFieldsConditions;
	}

	public void setAnyFieldsConditions(
			Map<Set<String>, List<String>> anyFieldsConditions) {
	
		this.anyFieldsConditions = anyFieldsConditions;
	}

	public Map<Set<String>, List<ColumnMaskingsVO>> getConditionsWithMasking() {
	
		return conditionsWithMasking;
	}

	public void setConditionsWithMasking(
			Map<Set<String>, List<ColumnMaskingsVO>> conditionsWithMasking) {
	
		this.conditionsWithMasking = conditionsWithMasking;
	}

	public Map<Set<String>, List<ColumnMaskingsVO>> getAnyFieldsConditionsWithMasking() {
	
		return anyFieldsConditionsWithMasking;
	}

	public void setAnyFieldsConditionsWithMasking(
			Map<Set<String>, List<ColumnMaskingsVO>> anyFieldsConditionsWithMasking) {
	
		this.anyFieldsConditionsWithMasking = anyFieldsConditionsWithMasking;
	}
	
	@Override
	public String toString() {
		return "Row privileges: " + "all fields=" + this.conditions + " any fields="
				+ this.anyFieldsConditions + " all fields with maskings=" + this.conditionsWithMasking
				 + " any fields with maskings=" + this.anyFieldsConditionsWithMasking;
	}		
	
	/**
	 * Deep copy: the name is carried over, each key set becomes a new HashSet, each value list a
	 * new ArrayList, and each ColumnMaskingsVO is cloned on its own, while the strings themselves
	 * are shared because they are immutable. Every value list must be non-null, since both copy
	 * paths iterate it. Example: {[a, b]=[x > 1]} yields an equal map whose key set and list are
	 * new objects.
	 */
	@Override
	public Object clone() {
		RowPrivilegesVO rowPrivilegesVO = new RowPrivilegesVO();
		rowPrivilegesVO.setName(getName());
		Map<Set<String>, List<String>> conditionsVO = new LinkedHashMap<Set<String>, List<String>>();
		for (Set<String> key : conditions.keySet()) {
			Set<String> keyVO = new HashSet<String>(key);
			List<String> valVO = new ArrayList<String>(conditions.get(key));
			conditionsVO.put(keyVO, valVO);
		}
		rowPrivilegesVO.setConditions(conditionsVO);
		Map<Set<String>, List<String>> anyFieldsConditionsVO = new LinkedHashMap<Set<String>, List<String>>();
		for (Set<String> key : anyFieldsConditions.keySet()) {
			Set<String> keyVO = new HashSet<String>(key);
			List<String> valVO = new ArrayList<String>(anyFieldsConditions.get(key));
			anyFieldsConditionsVO.put(keyVO, valVO);
		}
		rowPrivilegesVO.setAnyFieldsConditions(anyFieldsConditionsVO);
		Map<Set<String>, List<ColumnMaskingsVO>> conditionsWithMaskingVO = new LinkedHashMap<Set<String>, List<ColumnMaskingsVO>>();
		for (Set<String> key : conditionsWithMasking.keySet()) {
			Set<String> keyVO = new HashSet<String>(key);
			List<ColumnMaskingsVO> valVO = new ArrayList<ColumnMaskingsVO>();
			for(ColumnMaskingsVO val : conditionsWithMasking.get(key)) {
				valVO.add((ColumnMaskingsVO) val.clone());
			}
			conditionsWithMaskingVO.put(keyVO, valVO);
		}
		rowPrivilegesVO.setConditionsWithMasking(conditionsWithMaskingVO);
		Map<Set<String>, List<ColumnMaskingsVO>> anyFieldsConditionsWithMaskingVO = new LinkedHashMap<Set<String>, List<ColumnMaskingsVO>>();
		for (Set<String> key : anyFieldsConditionsWithMasking.keySet()) {
			Set<String> keyVO = new HashSet<String>(key);
			List<ColumnMaskingsVO> valVO = new ArrayList<ColumnMaskingsVO>();
			for(ColumnMaskingsVO val : anyFieldsConditionsWithMasking.get(key)) {
				valVO.add((ColumnMaskingsVO) val.clone());
			}
			anyFieldsConditionsWithMaskingVO.put(keyVO, valVO);
		}
		rowPrivilegesVO.setAnyFieldsConditionsWithMasking(anyFieldsConditionsWithMaskingVO);
		return rowPrivilegesVO;
	}	

}
