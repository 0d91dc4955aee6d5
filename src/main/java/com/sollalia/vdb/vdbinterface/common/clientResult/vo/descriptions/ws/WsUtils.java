/*
 * Translates an XML-schema type name as reported by Axis into a VDP type name, using a
 * case-insensitive if-else chain.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ws;

public final class WsUtils {

	
	/**
	 * Matching ignores case, so "GYEAR" and "gYear" both give "int". Integer-like names, including
	 * the unsigned ones and gYear, gMonth and gDay, give "int". "long" and "unsignedlong" give
	 * "long", "decimal" and "float" give "float", and "byte" and "unsignedbyte" give "blob". Any
	 * other name falls through to "text", e.g. "dateTime". Null also gives "text", because
	 * equalsIgnoreCase returns false for null.
	 */
	public final static String axisTypeNameToVDPType(String axisTypeName){

		String typeName = null;
		if ("integer".equalsIgnoreCase(axisTypeName)) {
			typeName = "int";
		} else if ("positiveinteger".equalsIgnoreCase(axisTypeName)) {
			typeName = "int";
		} else if ("negativeinteger".equalsIgnoreCase(axisTypeName)) {
			typeName = "int";
		} else if ("nonpositiveinteger".equalsIgnoreCase(axisTypeName)) {
			typeName = "int";
		} else if ("nonnegativeinteger".equalsIgnoreCase(axisTypeName)) {
			typeName = "int";
		} else if ("gYear".equalsIgnoreCase(axisTypeName)) {
			typeName = "int";
		} else if ("int".equalsIgnoreCase(axisTypeName)) {
			typeName = "int";
		} else if ("unsignedint".equalsIgnoreCase(axisTypeName)) {
			typeName = "int";
		} else if ("gMonth".equalsIgnoreCase(axisTypeName)) {
			typeName = "int";
		} else if ("gDay".equalsIgnoreCase(axisTypeName)) {
			typeName = "int";
		} else if ("short".equalsIgnoreCase(axisTypeName)) {
			typeName = "int";
		} else if ("unsignedshort".equalsIgnoreCase(axisTypeName)) {
			typeName = "int";
		} else if ("long".equalsIgnoreCase(axisTypeName)) {
			typeName = "long";
		} else if ("unsignedlong".equalsIgnoreCase(axisTypeName)) {
			typeName = "long";
		} else if ("double".equalsIgnoreCase(axisTypeName)) {
			typeName = "double";
		} else if ("decimal".equalsIgnoreCase(axisTypeName)) {
			typeName = "float";
		} else if ("float".equalsIgnoreCase(axisTypeName)) {
			typeName = "float";
		} else if ("byte".equalsIgnoreCase(axisTypeName)) {
			typeName = "blob";
		} else if ("unsignedbyte".equalsIgnoreCase(axisTypeName)) {
			typeName = "blob";
		} else if ("boolean".equalsIgnoreCase(axisTypeName)) {
			typeName = "boolean";
		} else {
			typeName = "text";
		}
		return typeName;
	}
	
}
