package com.sollalia.util.ldap;

public class LDAPUtil {
    /*
     * Characters to be escaped for DN and CN
     */
    public static final char SPACE = ' ';
    public static final char LB_SIGN = '#';
    public static final char COMMA = ',';
    public static final char PLUS_SIGN = '+';
    public static final char DOUBLE_QUOTE = '\"';
    public static final char BACKWARD_SLASH = '\\';
    public static final char LESS_THAN = '<';
    public static final char GREATER_THAN = '>';
    public static final char SEMI_COLON = ';';
    public static final char ASTERIX ='*';
    public static final char LEFT_PARENTHESIS = '(';
    public static final char RIGHT_PARENTHESIS = ')';
    public static final char NUL = '\u0000';    

    public static String escapeLDAPFilter(String value) {
        
        StringBuffer safeBuf = new StringBuffer();
        
        if (value != null) {
            char[] valueChars = value.toCharArray();
            
            for (int i = 0; i < valueChars.length; i++) {
                switch (valueChars[i]) {
                case LEFT_PARENTHESIS: 
                    safeBuf.append(BACKWARD_SLASH);
                    safeBuf.append(Integer.toHexString(LEFT_PARENTHESIS));
                    break;
                    
                case RIGHT_PARENTHESIS: 
                    safeBuf.append(BACKWARD_SLASH);
                    safeBuf.append(Integer.toHexString(RIGHT_PARENTHESIS));
                    break;
                    
                case ASTERIX: 
                    safeBuf.append(BACKWARD_SLASH);
                    safeBuf.append(Integer.toHexString(ASTERIX));
                    break;
                    
                case BACKWARD_SLASH: 
                    safeBuf.append(BACKWARD_SLASH);
                    safeBuf.append(Integer.toHexString(BACKWARD_SLASH));
                    break;
                    
                case NUL:
                    safeBuf.append(BACKWARD_SLASH);
                    safeBuf.append("0");
                    safeBuf.append(Integer.toHexString(NUL));
                    break;
                    
                default:    
                    safeBuf.append(valueChars[i]);
                    break;
                }
            }       
        }
        // NULL
        if (value == null) {
            return value;
        } else {
            return safeBuf.toString();
        }
    }

    public static String escapeLDAPName(String value) {
        
        StringBuffer safeBuf = new StringBuffer();
        
        if (value != null) {
            char[] valueChars = value.toCharArray();
            int end = valueChars.length; // Index of last char plus 1
            
            // Find the index where the trailing spaces start
            // Trailing spaces are escaped separately at the end
            
            while (end > 0 && valueChars[end - 1] == SPACE) {
                end--;
            }
            
            int i = 0;
            
            // Escape all leading SPACEs and #s
            while (i < end && (valueChars[i]==SPACE || valueChars[i]==LB_SIGN)) {
                safeBuf.append(BACKWARD_SLASH);
                safeBuf.append(valueChars[i++]);
            }
            
            // Evaluate main components of name
            
            while (i < end) {
                // Escape BACKWARD_SLASHs, COMMAs, PLUS_SIGNs, DOUBLE_QUOTEs, SEMI_COLONs, <s or >s
                switch (valueChars[i]) {
                case COMMA:
                case PLUS_SIGN:
                case DOUBLE_QUOTE:
                case BACKWARD_SLASH:
                case LESS_THAN:
                case GREATER_THAN:
                case SEMI_COLON:
                    safeBuf.append(BACKWARD_SLASH);
                    break;
                }
                
                safeBuf.append(valueChars[i++]);
            }

            // Finally, escape trailing SPACEs
            
            while( i < valueChars.length) {
                safeBuf.append(BACKWARD_SLASH);
                safeBuf.append(valueChars[i++]);
            }
        }
        
        // NULL
        if (value == null) {
            return value;
        } else {
            return safeBuf.toString();
        }
    }
}
