package com.sollalia.util.xml;

import java.io.File;
import java.net.URL;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

/**
 * Resolves entities whose systemId is a URL. Non-file URLs are handed back
 * to the parser as they are; file: URLs are resolved to the path if that
 * file exists. Otherwise the entity is looked up through the class loader.
 */

public class DefaultEntityResolver extends ClassLoaderEntityResolver {
    
    private static final Logger logger = Logger.getLogger(DefaultEntityResolver.class);


    /** {@inheritDoc} */
    @Override
    public InputSource resolveEntity(final String publicId, final String systemId) {
    	
    	logger.info("EntityResolver: " + publicId + ", " + systemId);
    	
    	// A relative systemId such as "a.dtd" is not a URL, so the constructor throws. That is
    	// logged at error level and the class loader lookup below is tried.
    	if (systemId != null) {
            try {
                URL url = new URL(systemId);
                if (! url.getProtocol().equalsIgnoreCase("file")) {
                	//non-file URLs are left to the parser
                	return new InputSource(systemId);
                }
                String path = url.getPath();
                File file = new File(path);
                // A file: URL whose file does not exist falls through to the class loader lookup
                // by file name.
                if (file.exists()) {
                    return new InputSource(path);
                }
            } catch (Exception e) {
            	logger.error("Error resolving entity: " + publicId + ", " + systemId, e);
            }
        }
        return super.resolveEntity(publicId, systemId);
    }
}
