package com.sollalia.util.vql;

import com.sollalia.util.string.StringUtil;

/**
 * Class to perform some VQL operations and formatting.
 *
 */
public class VQLUtil {

	/** Surround char for VQL identifiers. */ 
	public static final String IDENTIFIER_SURROUND_CHAR = "'";
	
	/** VQL slash character. */
	public static final String SLASH = "\\";
	
	/** VQL escape sequence for a simple quote. */
	public static final String SIMPLE_QUOTE_ESCAPE = "''";
	
	/**
	 * Escapes simple quotes in a string.
	 *
	 * @param content The string to escape.
	 * @return The escaped string.
	 */
	public static String escapeSimpleQuoteIfNecessary(String content) {
		// The quote character is passed both as the character to escape and as the escape
		// character, consistent with SIMPLE_QUOTE_ESCAPE.
		return StringUtil.escapeCharIfNecessary(content,
				VQLUtil.IDENTIFIER_SURROUND_CHAR.charAt(0),
				VQLUtil.SLASH.charAt(0),
				VQLUtil.IDENTIFIER_SURROUND_CHAR.charAt(0));			
	}

	/**
	 * Applies surround char to a string and escapes simple quotes if necessary.
	 *
	 * @param vql The string to be managed.
	 * @return The newly created string, result of escaping and adding chars.
	 */
	public static String surroundAndEscapeVQL(String vql) {
		// Escaping runs before surrounding; the other order would also escape the added quotes.
		return surroundIdentifier(escapeSimpleQuoteIfNecessary(vql));
	}

	/**
	 * Applies surround char to a string.
	 *
	 * @param str The string to be managed.
	 * @return The newly created string, result of adding the chars.
	 */
	public static String surroundIdentifier(String str) {		
		// "a" becomes "'a'". A null str is appended as the text "null".
		StringBuffer result = new StringBuffer(IDENTIFIER_SURROUND_CHAR);
		result.append(str);
		result.append(IDENTIFIER_SURROUND_CHAR);	        

		return result.toString();
	}

}
