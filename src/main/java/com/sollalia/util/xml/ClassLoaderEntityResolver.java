/*
 * Resolves a SAX external entity by dropping the directory part of its systemId and loading the
 * remaining file name as a resource from this class's class loader. It returns null, so the parser
 * falls back to its own resolution, when systemId is null, the resource is missing or anything
 * throws.
 */
package com.sollalia.util.xml;

import java.io.InputStream;

import org.apache.log4j.Logger;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class ClassLoaderEntityResolver implements EntityResolver {
    
    private static final Logger logger = Logger.getLogger(ClassLoaderEntityResolver.class);

    /**
     * En unix el separador de fichero es /, en windows en backslash.
     */
    public static char separator = '/';
    public static char separatorB = '\\';
    
    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        
        try {
            logger.info("EntityResolver: " + publicId + ", " + systemId);
            
            String fileName = systemId;
            if (systemId == null) {
                return null;
            }
            // '/' wins over backslash, so a\b/c.dtd gives c.dtd; a\b\c.dtd also gives c.dtd
            // through the fallback, and a name with neither separator is used whole.
            int pos = systemId.lastIndexOf(separator);
            if (pos != -1) {
                fileName = systemId.substring(pos + 1);
            } else {
                pos = systemId.lastIndexOf(separatorB);
                if (pos != -1) {
                    fileName = systemId.substring(pos + 1);
                }
            }
            
            ClassLoader classLoader = getClass().getClassLoader();
            InputStream inputStream = classLoader.getResourceAsStream(fileName);
            
            if (inputStream == null) {
                return null;
            }
            return new InputSource(inputStream);
        } catch (Exception e) {
            logger.error("Error resolving entity: ", e);
            return null;
        }
    }
    

}
