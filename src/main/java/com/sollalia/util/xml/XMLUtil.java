package com.sollalia.util.xml;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Contains various XML-related utility methods
 */
public final class XMLUtil {

    private XMLUtil() {};
    private static final String CDATA_START = "<![CDATA[";
    private static final String CDATA_END = "]]>";

    /**
     * Encodes a string so that it can appear literally as a unit of character
     * data (either content or an attribute value) in an XML document
     *
     * @param text the text to encode
     * @return the encoded text
     */
    public static String encodeXML(String text) {
        // A null text gives an empty string, so tag() with null content writes an empty element.
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                switch (c) {
                case '&':
                    sb.append("&amp;"); //$NON-NLS-1$
                    break;
                case '<':
                    sb.append("&lt;"); //$NON-NLS-1$
                    break;
                case '>':
                    sb.append("&gt;"); //$NON-NLS-1$
                    break;
                // Both quote kinds are escaped so the result fits in a double- or single-quoted
                // attribute value.
                case '\"':
                    sb.append("&quot;"); //$NON-NLS-1$
                    break;
                case '\'':
                    sb.append("&apos;"); //$NON-NLS-1$
                    break;
                default:
                    // A valid surrogate pair is copied whole, because isValidXML sees one char at
                    // a time and would reject each half. A lone surrogate or a control character
                    // such as 0x1 becomes a space.
                    if (i + 1 < text.length() && Character.isSurrogatePair(c, text.charAt(i + 1))) {
                    	sb.append(c).append(text.charAt(++i));
                    } else if (isValidXML(c)) {
                    	sb.append(c);
                    } else {
                    	sb.append(' ');
                    }

                }
            }
        }
        return sb.toString();
    }

    /**
     * Encodes a string so that it can appear literally as a unit of character
     * data in an CDATA block
     *
     * @param text the text to encode
     * @return the encoded text
     */
    public static String encodeCDATA(String text) {
        // Same null and replacement rules as encodeXML. Only the "]]>" sequence is touched, since
        // nothing else is markup inside CDATA.
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                switch (c) {
                case '>':
                    // Only a '>' right after "]]" is rewritten, so "a]]>b" becomes "a]]&gt;b" and
                    // cannot end the CDATA block early. decodeCDATA undoes it.
                    if (i > 1 && text.charAt(i-1) == ']' && text.charAt(i-2) == ']') {
                        sb.append("&gt;"); //$NON-NLS-1$
                    } else {
                        sb.append(c);
                    }
                    break;
                default:
                    if (i + 1 < text.length() && Character.isSurrogatePair(c, text.charAt(i + 1))) {
                        sb.append(c).append(text.charAt(++i));
                    } else if (isValidXML(c)) {
                        sb.append(c);
                    } else {
                        sb.append(' ');
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Decodes an encoded CDATA block that has no embedded CDATA blocks itself
     *
     * @param text the text to decode
     * @return the decoded text
     */
    public static String decodeCDATA(String text) {
        // Reverses encodeCDATA. A null text throws NullPointerException.
        return text.replaceAll("]]&gt;", "]]>"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     *  Checks it the specified char is a valid character in a XML
     *
     * @param c character to be tested for validity
     * @return true if character is valid, false in other case
     */
	public static boolean isValidXML(char c) {
		// Checks a single UTF-16 unit, so surrogate halves 0xD800-0xDFFF are reported invalid.
		// Callers detect pairs themselves.
		return (c == 0x9) 
			|| (c == 0xA) 
			|| (c == 0xD)
			|| ((0x20 <= c) && (c <= 0xD7FF)) 
			|| ((0xE000 <= c) && (c <= 0xFFFD))
			|| ((0x10000 <= c) && (c <= 0x10FFFF));
	}

    /**
     *  Removes the forbidden xml characters of the passed string.  
     *
     * @param xml string with forbidden xml characters to be removed
     * @return string without forbidden xml characters, the same string as parameter
     * if there is not forbidden xml character in the parameter
     */
	public static String removeForbiddenXMLCharacters(String xml) {
        if (xml == null){
            return null;
        }
        int xmlLength = xml.length();
		StringBuilder result = null;
        for (int i = 0; i < xmlLength; i++) {
            char c = xml.charAt(i);
            // A pair is kept together and its second half skipped, so a valid supplementary
            // character is never split and dropped.
            if (i + 1 < xmlLength && Character.isSurrogatePair(c, xml.charAt(i + 1))) {
                if (result != null) {
                    result.append(c).append(xml.charAt(i + 1));
                }
                i++;
            } else if (!isValidXML(c)) {
                if (result == null) {
                    result = new StringBuilder(xmlLength);
                    result.append(xml.substring(0, i));
                }
            } else if (result != null) {
                result.append(c);
            }
        }
		return result != null ? result.toString() : xml;
	}
	
	/**
     *  Checks it the specified char is a valid character in a name of a tag XML
     *
     * @param c character to be tested for validity
     * @return true if character is valid, false in other case
     */
	public static boolean isValidStartElementName(char c) {
		// Characters allowed as the first character of an element name. Later positions also
		// accept digits, '-', '.', 0xB7 and the extra ranges checked in
		// getInvalidCharactersOfElementName.
		return (c == 0x3A) 
			|| ((0x41 <= c) && (c <= 0x5A))
			|| (c == 0x5F)
			|| ((0x61 <= c) && (c <= 0x7A))
			
			|| ((0xC0 <= c) && (c <= 0xD6))
			|| ((0xD8 <= c) && (c <= 0xF6))
			|| ((0xF8 <= c) && (c <= 0x2FF))
			
			|| ((0x370 <= c) && (c <= 0x37D))
			|| ((0x37F <= c) && (c <= 0x1FFF))
			|| ((0x200C <= c) && (c <= 0x200D))
			
			|| ((0x2070 <= c) && (c <= 0x218F))
			|| ((0x2C00 <= c) && (c <= 0x2FEF))
			|| ((0x3001 <= c) && (c <= 0xD7FF))
			
			|| ((0xF900 <= c) && (c <= 0xFDCF))
			|| ((0xFDF0 <= c) && (c <= 0xFFFD))
			|| ((0x10000 <= c) && (c <= 0xEFFFF));
			
			
			
	}
	

	
    /**
     * Returns the positions of the characters that are not valid in an XML
     * element name, or null if all of them are valid:
     * 
     * NameChar ::=   Letter | Digit | '.' | '-' | '_' | ':' | CombiningChar | Extender
     */
    public static List<Integer> getInvalidCharactersOfElementName(String elementName) {
    	// Null rather than an empty list means no invalid positions, which includes an empty name.
    	// Positions are ascending. A null elementName throws NullPointerException.
    	List<Integer> result = null;
    	char[] elementName_ar = elementName.toCharArray();

    	for (int i = 0; i < elementName_ar.length; i++) {
    		char c = elementName_ar[i];
    		// The first character is checked against the stricter start set only.
    		if (i == 0) {
    			if (!isValidStartElementName(c)) {
    				result = new ArrayList<Integer>();
    				result.add(i);
    			}
    		} else {
    			if (!(
    					isValidStartElementName(c)
    					|| (c == '-') || (c == '.') || (('0' <= c) && (c <= '9')) || (c == 0xB7) 
    					|| ((0x0300 <= c) && (c<=0x036F)) || ((0x203F <= c) && (c<=0x2040)))) {

    				if (result == null) {
    					result = new ArrayList<Integer>();
    				}
    				result.add(i);
    			}
    		}
    	}

    	return result;
    }
    
    
    
    /**
     * Removes the invalid characters (according the W3C documentation) and returns a 
     * valid name for an element name.
     */
    public static String getValidXMLElementName(String elementName) {
    	
    	if (StringUtils.isEmpty(elementName)) {
    		return elementName;
    	}
    	
		String result = elementName;
		
		//1 .- remove ' '
    	result = StringUtils.remove(result, (char)0x20);
    	
    	//2.- check first character
    	if (result.length() > 0 && Character.isDigit(result.charAt(0))) {
    		result = "_" + result;
    	}

    	List<Integer> invalidCharacters = null;

    	// Repeats until nothing is invalid, because dropping a bad first character can expose
    	// another. Example: "-1a" loses '-' in the first pass and '1' in the second, giving "a".
    	// Each pass removes at least one character, so the loop ends, possibly with "".
    	do {

    		invalidCharacters = XMLUtil.getInvalidCharactersOfElementName(result);

    		if (invalidCharacters != null) {
    			int previousIdx = 0;
    			StringBuilder sb = new StringBuilder();
    			for (int i = 0; i < invalidCharacters.size(); i++) {
    				int idx = invalidCharacters.get(i);
    				sb.append(result.substring(previousIdx, idx));
    				previousIdx = idx + 1;
    			}
    			if (previousIdx < result.length()) {
    				sb.append(result.substring(previousIdx));
    			}
    			result = sb.toString();

    		}

    	} while (invalidCharacters != null);
    		
    	return result;
    }


    /**
     * Generates the XML representation for an empty tag with or without attrs
     * <pre>
     * &lt;tagName attr1="value1" attr2="value2"/&gt;
     * </pre>
     */
    public static void emptyTag(final StringBuilder sb, final String tagName,
            final String[] params) {
        openTag(sb, tagName, params);
        sb.append("/>");
    }

    /**
     * Generates an XML element with a character data content that will be
     * enclosed in a CDATA block if specified:
     * <pre>
     * &lt;tagName&gt;Hello!&lt;/tagName&gt;
     * </pre>
     * or
     * <pre>
     * &lt;tagName&gt;&lt;![CDATA[Hello!]]&gt;&lt;/tagName&gt;
     * </pre>
     */
    public static void tag(final StringBuilder sb, final String tagName,
            final String content, final boolean useCDATA) {
        tag(sb, tagName, null, content, useCDATA);
    }

    /**
     * Generates an XML element with a character data content that will be
     * enclosed in a CDATA block if specified, together with some attributes
     * <pre>
     * &lt;tagName attr1="value1" attr2="value2"&#62;Hello!&lt;/tagName&gt;
     * </pre>
     * or
     * <pre>
     * &lt;tagName attr1="value1" attr2="value2"&#62;&lt;![CDATA[Hello!]]&gt;&lt;/tagName&gt;
     * </pre>
     */
    public static void tag(final StringBuilder sb, final String tagName,
            final String[] params, final String content,
            final boolean useCDATA) {
        startTag(sb, tagName, params);
        if (useCDATA) {
            sb.append(CDATA_START);
            sb.append(encodeCDATA(content));
        } else {
            sb.append(encodeXML(content));
        }
        if (useCDATA) {
            sb.append(CDATA_END);
        }
        closeTag(sb, tagName);
    }

    /**
     * Generates an XML start tag
     */
    public static void startTag(final StringBuilder sb, final String tagName) {
        startTag(sb, tagName, null);
    }

    /**
     * Generates an XML start tag with some attributes
     */
    public static void startTag(final StringBuilder sb,
            final String tagName, final String[] params) {
        openTag(sb, tagName, params);
        sb.append('>');
    }

    /**
     * Generates an XML end tag
     */
    public static void closeTag(final StringBuilder sb, final String tagName) {
        sb.append("</");
        // The tag name is not encoded, so it must already be a valid element name.
        sb.append(tagName);
        sb.append('>');
    }

    /**
     * Generates an XML open tag with some attributes; params holds
     * name/value pairs, attributes with a null value are skipped
     */
    public static void openTag(final StringBuilder sb, final String tagName,
            final String[] params) {
        sb.append('<');
        sb.append(tagName);
        if (params != null) {
            // params alternates name and value. For example {"id", "7", "type", null} writes only
            // id="7". An odd length throws ArrayIndexOutOfBoundsException. Only values are
            // encoded; names are written as given.
            for (int i = 0; i < params.length; i += 2) {
                String value = params[i + 1];
                if (value != null) {
                    sb.append(' ');
                    sb.append(params[i]);
                    sb.append("=\"");
                    sb.append(encodeXML(value));
                    sb.append('"');
                }
            }
        }
    }

}
