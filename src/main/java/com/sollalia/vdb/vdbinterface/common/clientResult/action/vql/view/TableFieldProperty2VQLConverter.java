/*
 * Renders a table field's optional property list as " (name = value, name2)", which is appended
 * after the field's type in CREATE TABLE. A string value is written as an identifier. A function
 * parameter is first visited with the view name and then rendered by a visitor. Any other value
 * falls back to toString.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.function.Function2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.visitor.SetFieldViewNameVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.TableFieldPropertyVO;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.collections4.CollectionUtils;

public class TableFieldProperty2VQLConverter {
	
	/**
	 * Static, so one visitor is shared by all calls; it is built with both flags true, unlike the
	 * one in BaseView2VQLConverter.
	 */
	private static final Function2VQLVisitor functionVisitor = new Function2VQLVisitor(true, true);

	/**
	 * Return the property list VQL of the base view field
	 * 
	 * @param propertyVOList
	 *            List of the field property
	 *
	 * @return String with the property in VQL
	 */
	public static StringBuilder toVQL(boolean generateProperties, Collection<TableFieldPropertyVO> propertyVOList, String viewName) {
		final StringBuilder vql = new StringBuilder();
		// A null or empty collection returns an empty builder, so the field line gets no
		// parentheses.
		if (CollectionUtils.isNotEmpty(propertyVOList)) {
			Iterator<TableFieldPropertyVO> iterator = propertyVOList.iterator();
			if (iterator.hasNext()) {
				vql.append(" (");
				while (iterator.hasNext()) {
					TableFieldPropertyVO fieldPropertyVO = (TableFieldPropertyVO) iterator.next();
					vql.append(fieldPropertyVO.getName());
					// A property with a null value is written by name alone, e.g. "(A, B = x)".
					if (fieldPropertyVO.getValue() != null) {
						vql.append(" = " + TableFieldProperty2VQLConverter.
								fieldPropertyValue2VQL(fieldPropertyVO.getValue(), 
										generateProperties, viewName));
					}
					if (iterator.hasNext()) {
						vql.append(", ");
					}
				}
				vql.append(")");
			}
		}
		return vql;
	}

	/**
	 * Returns the properties of the base view field value in VQL
	 * 
	 * @param value
	 *            Property value
	 * 
	 * @return String with the property value in VQL
	 */
	public static String fieldPropertyValue2VQL(final Object value, final boolean generateProperties, 
			final String viewName) {
		if (value instanceof String) {
			return UtilConverter.getIdentifier((String) value, generateProperties);
		}
		if (value instanceof FunctionParameterVO) {
			// A SetFieldViewNameVisitor carrying viewName is run over the parameter before it is
			// rendered.
			SetFieldViewNameVisitor setFieldViewNameVisitor = new SetFieldViewNameVisitor(viewName);
			((FunctionParameterVO)value).accept(setFieldViewNameVisitor);
			return functionVisitor.toVQL((FunctionParameterVO) value, generateProperties);
		}
		// Any other type uses toString, e.g. a Boolean value gives "true".
		return value.toString();
	}
}
