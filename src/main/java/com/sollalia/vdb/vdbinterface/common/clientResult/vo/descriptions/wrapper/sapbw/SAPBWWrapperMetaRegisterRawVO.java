/*
 * Holds the ordered child descriptions of a register in an SAP BW wrapper's metadata, plus an
 * optional internal simple value. Children go through the inherited add, which is backed by the
 * metaRawValues map and metaRawValueList. setMetaRawValues resets both collections before adding,
 * while addMetaRawValues appends to what is there. getMetaRawValue looks a child up by name, also
 * checking one level into arrays. toString prints the register header and then each child
 * recursively, indented two more spaces.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.sapbw;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class SAPBWWrapperMetaRegisterRawVO extends WrapperMetaRegisterRawVO implements SAPBWWrapperMetaRawValueVO {

	protected static final long serialVersionUID = -7301157976235039105L;

	/**
	 * Optional simple value tied to this register; clones share the same instance.
	 */
	private SAPBWWrapperMetaSimpleRawVO internalValue = null;
	
	public SAPBWWrapperMetaRegisterRawVO() {
		
		super();
	}

	public SAPBWWrapperMetaRegisterRawVO(final String name, final String mapping) {
		
		this(name, mapping, true, 0, false);
	}

	public SAPBWWrapperMetaRegisterRawVO(final String name, final String mapping, final boolean isAutoIncrement, final int priority, final boolean isSortable) {
		
		super(name, mapping, isAutoIncrement, priority, isSortable);
	}

	public SAPBWWrapperMetaRegisterRawVO(final String name, final String mapping, final boolean isNullable, final boolean isAutoIncrement, final int priority, final boolean isExtern, final boolean isSortable) {
		
		super(name, mapping, isNullable, isAutoIncrement, priority, isExtern, isSortable);
	}

	public WrapperMetaRegisterRawVO newInstance() {
	
		return new SAPBWWrapperMetaRegisterRawVO();
	}
	
	public SAPBWWrapperMetaSimpleRawVO getInternalValue() {
	
		return internalValue;
	}

	/**
	 * Appends each element in list order via the inherited add. A null list only creates the map
	 * if it is missing. An element that is not a WrapperMetaRawValueVO throws ClassCastException,
	 * leaving earlier elements added.
	 */
	public void addMetaRawValues(final List metaRawValues) {
	
		if (this.metaRawValues == null) {
			
			this.metaRawValues = new LinkedHashMap();
		}
		
		if (metaRawValues != null) {
			
			Iterator iterator = metaRawValues.iterator();
			
			while (iterator.hasNext()) {
				
				super.add((WrapperMetaRawValueVO) iterator.next());
			}
		}
	}

	public void setMetaRawValues(final List metaRawValues) {
	
		// Both collections are replaced before adding, so existing children are discarded even for
		// a null list.
		this.metaRawValues = new LinkedHashMap();
		this.metaRawValueList = new LinkedList();
		
		if (metaRawValues != null) {
			
			Iterator iterator = metaRawValues.iterator();
			
			while (iterator.hasNext()) {
				
				super.add((WrapperMetaRawValueVO) iterator.next());
			}
		}
	}
	
	public void setInternalValue(final SAPBWWrapperMetaSimpleRawVO internalValue) {
	
		this.internalValue = internalValue;
	}

	/**
	 * The argument is compared with child names, not mappings. A direct child matches
	 * case-insensitively. An array child matches exactly when its register's name equals the
	 * argument, or when that register is unnamed and holds exactly one simple value with that
	 * name. For array matches the array itself is returned. The first match in child order is
	 * returned, otherwise null. A null argument throws NullPointerException.
	 */
	public WrapperMetaRawValueVO getMetaRawValue(final String attributeMapping) {

		Iterator iterator = getMetaRawValues().iterator();

		while (iterator.hasNext()) {
			
			SAPBWWrapperMetaRawValueVO metaRawValue0 = (SAPBWWrapperMetaRawValueVO) iterator.next();
			
			if (attributeMapping.equalsIgnoreCase(metaRawValue0.getName())) {
				
				return metaRawValue0;
			}
			
			if (metaRawValue0 instanceof SAPBWWrapperMetaArrayRawVO) {

				SAPBWWrapperMetaRegisterRawVO metaRegister1 = (SAPBWWrapperMetaRegisterRawVO) ((SAPBWWrapperMetaArrayRawVO) metaRawValue0).getMetaRegister();  
				
				//-----------------------------------------------------------------------------------
				//-- Try to retrieve the mapping of the simple element stored in the array register
				//-----------------------------------------------------------------------------------

				if (attributeMapping.equals(metaRegister1.getName())) {
				
					return metaRawValue0;
				}
				
				if (metaRegister1.getName() == null && metaRegister1.getMetaRawValues().size() == 1) {
					
					SAPBWWrapperMetaRawValueVO metaRawValue1 = (SAPBWWrapperMetaRawValueVO) metaRegister1.getMetaRawValues().get(0);
					
					if (metaRawValue1 instanceof SAPBWWrapperMetaSimpleRawVO) {

						if (attributeMapping.equals(metaRawValue1.getName())) {
						
							return metaRawValue0;
						}
					}
				}
			}
		}
		
		return null;
	}

	/**
	 * With inArray true the leading prefix is omitted, since the array line already carries it.
	 * For example, name "R", mapping "m" and prefix "" give 'REGISTER(R = "m"){' and a newline,
	 * then each child at prefix "  " with a newline, then "}".
	 */
	public String toString(final String prefix, final boolean inArray) {
		
		String result = new String();
		
		if (getName() != null) {
			
			result += (inArray ? new String() : prefix) + "REGISTER(" + getName() + (getMapping() != null ? " = \"" + getMapping() + "\"" : new String()) + "){\n"; 
			
		} else {
			
			result += (inArray ? new String() : prefix) + "REGISTER(){\n";
		}

		List components = this.getMetaRawValues();
		 
		for (int i = 0; i < components.size(); i++) {
			
			SAPBWWrapperMetaRawValueVO component = (SAPBWWrapperMetaRawValueVO) components.get(i);

			result += component.toString(prefix + "  ") + "\n"; 
		}
		
		result += prefix + "}";
		
		return result;
		
	}
	
	public Object clone() {
	
		SAPBWWrapperMetaRegisterRawVO newMetaRegisterRawVO = (SAPBWWrapperMetaRegisterRawVO) super.clone();
		
		newMetaRegisterRawVO.setInternalValue(internalValue);
		
		return newMetaRegisterRawVO;
	}

	public String toString(final String prefix) {

		return toString(prefix, false);
	}

	public String toString() {

		return toString(new String());
	}

}
