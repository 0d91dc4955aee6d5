/*
 * Logs each SAX warning, error and fatal error and then rethrows it, so a parse that uses this
 * handler stops at the first problem reported.
 */
package com.sollalia.util.xml;

import org.apache.log4j.Logger;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DefaultErrorHandler implements ErrorHandler {
	private static final Logger _log = Logger.getLogger(
			"com.sollalia.util.xml.DefaultErrorHandler");
	
	/**
	 * Even warnings end the parse, since they are rethrown too.
	 */
	public void warning(SAXParseException exception) throws SAXException {
		_log.warn("warning: "+exception);
		throw exception;
	}
	public void error(SAXParseException exception) throws SAXException {
		_log.error("error: "+exception);
		throw exception;
	}
	public void fatalError(SAXParseException exception) throws SAXException {
		_log.error("fatalError: "+exception);
		throw exception;
	}
}
