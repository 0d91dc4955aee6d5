package com.sollalia.util.string;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Some utilities for strings and text manipulation.
 */

public class StringUtil
{
	public static final String UTF8_CHARSET = "UTF-8";

	/**
	 * Lines are rejoined with "\r\n" and the whole result is trimmed, so the final line break and
	 * outer whitespace are dropped. Example: "a\nb\n" gives "a\r\nb". The reader is closed.
	 */
	public static String getReaderAsString(Reader reader) throws IOException{
		 String sLinea = "";
		 StringBuffer sb = new StringBuffer();
		 BufferedReader in = new BufferedReader(reader);
		 while ((sLinea = in.readLine()) != null)
             sb.append(sLinea +"\r\n");
		 in.close();
		 return sb.toString().trim();
	}
	
	public static String getInputStreamAsString(InputStream inputStream) throws IOException{
		// Decodes with the platform default charset.
		return getReaderAsString(new InputStreamReader(inputStream));
	}
	
	public static String getInputStreamAsString(InputStream inputStream, String charsetName) throws IOException{
		return getReaderAsString(new InputStreamReader(inputStream, charsetName));
	}
	
	/** 
	  * This function returns the ASCII part of a String.
      * @param text Original text.
      * @return ASCII part. 
      */ 
	public static String getASCIIString(String text) {
		// Keeps chars 32 to 255 plus Unicode space separators. Tabs, newlines and other chars
		// below 32 are dropped. Null input throws.
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<text.length(); i++) {
			char c = text.charAt(i);
			if((c >= 32 && c <= 255) || Character.isSpaceChar(c)) {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Literal, left-to-right, non-overlapping replacement; inserted text is not rescanned.
	 * Example: ("aaa", "aa", "b") gives "ba".
	 */
	public static String replaceWithoutRegExp(String aInput, String aOldPattern, String aNewPattern){
		//check arguments
		if ( aOldPattern.equals("") ) {
			// An empty pattern would match at startIdx on every pass without advancing.
			throw new IllegalArgumentException("Old pattern must have content.");
		}
		
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			//add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );
			
			//reset the startIdx to just after the current match, to see 
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		
		return result.toString();
	}

	
	/**
	 * Only en dash, em dash and the curly double quotes get entities; any other char comes back as
	 * a one-char string.
	 */
	private static String getUnicodeToHTML(char character){
	   String unicodeToHtml = character+"";
	   
	   switch (character) { 
	    case (char)0x2013: unicodeToHtml = "&ndash;";  break;
	    case (char)0x2014: unicodeToHtml = "&mdash;";  break;	    
	    case (char)0x201c: unicodeToHtml = "&ldquo;";  break;
	    case (char)0x201d: unicodeToHtml = "&rdquo;";  break;
	   }
	   
	   return unicodeToHtml;
	}
	
	public static String getUnicodeToHTML(String text){
	    String unicodeToHtml = text;
	    StringBuffer sb_aux = null;
	    if(text != null){
	      sb_aux = new  StringBuffer("");
	      for(int i = 0; i<text.length(); i++){
	        sb_aux.append(getUnicodeToHTML(text.charAt(i)));
	      }
	      unicodeToHtml = sb_aux.toString();
	    }
	    
	    return unicodeToHtml;
	}

	/**
	   * This method removes the accents on Western alphabets.
	   */ 
	public static String removeAccents(String input){
		// Some letters expand, such as AE, TH and ss, so the output can be longer than the input.
		// Chars not listed pass through unchanged. Null input throws.
		StringBuffer output = new StringBuffer();
		for (int i = 0; i < input.length(); i++) {
			switch (input.charAt(i)) {
			case '\u00C0': // À
			case '\u00C1': // Á
			case '\u00C2': // Â
			case '\u00C3': // Ã
			case '\u00C4': // Ä
			case '\u00C5':
				output.append("A");
				break;
			case '\u00C6':
				output.append("AE");
				break;
			case '\u00C7':
				output.append("C");
				break;
			case '\u00C8': // È
			case '\u00C9': // É
			case '\u00CA': // Ê
			case '\u00CB':
				output.append("E");
				break;
			case '\u00CC': // Ì
			case '\u00CD': // Í
			case '\u00CE': // Î
			case '\u00CF':
				output.append("I");
				break;
			case '\u00D0':
				output.append("D");
				break;
			case '\u00D1':
				output.append("N");
				break;
			case '\u00D2': // Ò
			case '\u00D3': // Ó
			case '\u00D4': // Ô
			case '\u00D5': // Õ
			case '\u00D6': // Ö
			case '\u00D8':
				output.append("O");
				break;
			case '\u00D9': // Ù
			case '\u00DA': // Ú
			case '\u00DB': // Û
			case '\u00DC':
				output.append("U");
				break;
			case '\u00DD': // Ý
			case '\u0178': // Ÿ
				output.append("Y");
				break;
			case '\u00DE':
				output.append("TH");
				break;
			case '\u00DF':
				output.append("ss");
				break;
			case '\u00E0': // à
			case '\u00E1': // á
			case '\u00E2': // â
			case '\u00E3': // ã
			case '\u00E4': // ä
			case '\u00E5':
				output.append("a");
				break;
			case '\u00E6':
				output.append("ae");
				break;
			case '\u00E7':
				output.append("c");
				break;
			case '\u00E8': // è
			case '\u00E9': // é
			case '\u00EA': // ê
			case '\u00EB':
				output.append("e");
				break;
			case '\u00EC': // ì
			case '\u00ED': // í
			case '\u00EE': // î
			case '\u00EF':
				output.append("i");
				break;
			case '\u00F0':
				output.append("d");
				break;
			case '\u00F1':
				output.append("n");
				break;
			case '\u00F2': // ò
			case '\u00F3': // ó
			case '\u00F4': // ô
			case '\u00F5': // õ
			case '\u00F6': // ö
			case '\u00F8':
				output.append("o");
				break;
			case '\u00F9': // ù
			case '\u00FA': // ú
			case '\u00FB': // û
			case '\u00FC': // ü
				output.append("u");
				break;
			case '\u00FD':
			case '\u00FF':
				output.append("y");
				break;
			case '\u00FE':
				output.append("th");
				break;
			case '\u0152':
				output.append("OE");
				break;
			case '\u0153':
				output.append("oe");
				break;
			default:
				output.append(input.charAt(i));
				break;
			}
		}
		return output.toString();
	}
	
	/**
	 * Escape the reserved characters of a regular expression in order to use the resulting regular expression 
	 * as an exact match searching of the input string (not as regular expression search).
	 * 
	 * @param regexp the text to escape.
	 * @return An escaped regular expression.
	 */
	public static String escapeRegExp(String regexp){
		// Each listed char gets a backslash before it; null gives "". Example: "a.b" gives "a\.b".
		StringBuilder sb = new StringBuilder();
		if (regexp != null) {
			for (int i = 0; i<regexp.length(); i++) {
				char c = regexp.charAt(i);
				switch (c) {
				case '\\':
				case '.':
				case '+':
				case '*':
				case '?':
				case '(':
				case ')':
				case '|':
				case '[':
				case ']':
				case '{':
				case '}':
				case '^':
				case '$':
				case '!':
				case ':':
				case '=':
				case '<':
				case '>':
				case ',':
				case '-':
				case '/':
				case '\"':
				case '&':
					sb.append("\\").append(c);
					break;
				default:
					sb.append(c);
					break;
				}
			}
		}
		return sb.toString();
	}
	
	/**
	 * Escapes a character if it is not already escaped. Allows to add escape characters if necessary.
	 * @param content source content.
	 * @param charToScape char to scape.
	 * @param oldEscapeChar old escape char.
	 * @param newEscapeChar new escape char.
	 * @return The escaped string
	 */
	public static String escapeCharIfNecessary(String content, char charToScape, char oldEscapeChar, char newEscapeChar){
		// An occurrence already preceded by oldEscapeChar keeps that escape; others get
		// newEscapeChar. Example with quote, '\\', '\\': "a'b\'c" gives "a\'b\'c".
		int idx = content.indexOf(charToScape);
		if( idx<0 ) return content;
		
		StringBuilder output = new StringBuilder();
		int startIdx = 0;
		while ( idx >= startIdx){
            output.append(content, startIdx, idx);
            if( idx>0 && content.charAt(idx-1) == oldEscapeChar){
            	output.append(String.valueOf(charToScape));				
			}else{
				output.append(String.valueOf(newEscapeChar)).append(String.valueOf(charToScape));
			}
            
            startIdx = idx+1;
            idx = content.indexOf(charToScape, startIdx);
		}
		// Copies the tail after the last occurrence, if any remains.
		if( startIdx < content.length() )
			output.append(content, startIdx, content.length());
		return output.toString();
	}
	
	/**
	 * Transforms all element of a list into lowercase (using default locale) and trim them.
	 * @param tmp input list 
	 * @return new list with all Strings in lowercase
	 */
	public static List<String> toLowerCaseAndTrim(Collection<String> tmp){
		// Lowercasing uses the default locale; a null element throws.
		List<String> lowerCased = new ArrayList<String>(tmp.size());
		for(Iterator<String> it = tmp.iterator(); it.hasNext();){
			lowerCased.add(it.next().trim().toLowerCase());
		}
		return lowerCased;
	}
	
	/**
	 * Returns a String with the occurrences of the sensitive strings replaced by stars '***'.
	 * Longer sensitive strings are masked first; matching ignores case.
	 * @param source source string
	 * @param sensitiveStrings sensitive strings that will be replaced for stars '***'.
	 * @return the String with the occurrences of the sensitive strings replaced by stars.
	 */
	public static String getMaskedString(String source, Collection<String> sensitiveStrings){
		String result = source;
		if(sensitiveStrings != null){
			// Insertion sort, longest first, with equal lengths kept in input order. This way a
			// sensitive string inside a longer one cannot break up the longer match before it is
			// masked. Null elements throw.
			List<String> ordered = new ArrayList<String>();
			for(String s : sensitiveStrings){
				if(ordered.isEmpty()){
					ordered.add(s);
				}else{
					boolean added = false;
					for(int i = 0; i<ordered.size(); i++){
						String os = ordered.get(i);
						if(s.length() > os.length()){
							ordered.add(i, s);
							added = true;
							break;
						}
					}
					if(!added){
						ordered.add(s);
					}
				}
			}
			
			for(String s : ordered){ 
				// The mask has one '*' per char, except line terminators, which '.' does not
				// match. Holding only '*', it needs no escaping as a replacement string.
				String mask = s.replaceAll(".", "*"); 
				// Source must be non-null once any sensitive string is given.
				result = result.replaceAll(Pattern.quote(s), mask);
				result = Pattern.compile(Pattern.quote(s), Pattern.CASE_INSENSITIVE).matcher(result).replaceAll(mask);
			}
		}
		
		return result;
	}
	
	/**
	 * t must be non-null; a null message is written as "null".
	 */
	public static String getMaskedExceptionDescription(Throwable t, Collection<String> sensitiveStrings){
		return getMaskedExceptionDescription(t.getMessage(), t, sensitiveStrings);
	}
	
	/**
	 * Analyzes the exception and substitute the occurrences of the sensitiveStrings by stars '***'.
	 * @param msg user message.
	 * @param t exception.
	 * @param sensitiveStrings sensitive strings that will be replaced for stars '***'.
	 * @return the exception message with the occurrences of the sensitive strings replaced by stars.
	 */
	public static String getMaskedExceptionDescription(String msg, Throwable t, Collection<String> sensitiveStrings){
		StringWriter message = new StringWriter();
		PrintWriter messageWriter = new PrintWriter(message);
		
		messageWriter.append(msg).append("\n");
				
		// The stack trace, including causes, is added before masking, so sensitive text inside it
		// is masked too.
		t.printStackTrace(messageWriter);
		return getMaskedString(message.toString(), sensitiveStrings);
	}
}
