/*
 * Loads error message templates once, when the class is first used, and formats them by numeric
 * code. An index resource maps each language key to another properties resource. Each of those
 * files is read into a LanguageMapping of StringMessage objects keyed by message id. Lookups by
 * code always go to the mapping stored under the default key, and the arguments are passed on for
 * formatting.
 */
package com.sollalia.vdb.vdbinterface.common.exception.messages;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public final class ErrorMessageUtils {

	/** Class loggers */
    private static final Logger logger = Logger.getLogger("com.sollalia.vdb.vdbinterface.common.exception.messages.ErrorMessageUtils");
    
	private Map<String, LanguageMapping> messages = new HashMap<String, LanguageMapping>();

	private static final String defaultKey = "default";
	
	private static final String codeKey = "code";

	/**
	 * Created eagerly, so a missing or unreadable resource makes the first use of the class fail
	 * with the RuntimeException from loadMessages.
	 */
	private static ErrorMessageUtils sharedInstance = new ErrorMessageUtils();
	
	private ErrorMessageUtils(){
		loadMessages();
	}
	
	public static ErrorMessageUtils instance(){
		return sharedInstance;
	}
	
	public static String getErrorDescription(int errorCode, String[] errorDescriptionArgs){
	    return getErrorDescription(errorCode, true, errorDescriptionArgs);
	}
	
	public static String getErrorDescription(int errorCode, boolean replaceSingleQuoteWithTwoSingleQuote, String... errorDescriptionArgs){
		return instance().getDefaultMapping().getMessage(String.valueOf(errorCode), errorDescriptionArgs);
	}
	
	public static String getSQLState(final int errorCode){
		return "HY000";
	}

	private void loadMessages(){
		try{
			// Names without a leading slash resolve relative to this class's package. Each value
			// in the index is itself such a name.
			InputStream mlistStream = this.getClass().getResource("errormessages.properties").openStream();
			Properties mprops = new Properties();
			mprops.load(mlistStream);
			mlistStream.close();
			Enumeration keys = mprops.keys();
			while (keys.hasMoreElements()){
				String key = (String)keys.nextElement();
				String mlink = (String)mprops.get(key);
				InputStream propsStream = this.getClass().getResource(mlink).openStream();
				Properties sprops = new Properties();
				sprops.load(propsStream);
				propsStream.close();
				this.addLanguage(key, sprops);
			}
			
			
		}catch (Exception e){
			logger.error("Error in MessageManager:", e);
			throw new RuntimeException("Error loading message files");
		}
	}

	private void addLanguage(String languageKey, Properties props){
		Enumeration keys = props.keys();
		LanguageMapping language = new LanguageMapping();
		while (keys.hasMoreElements()){
			String key = (String)keys.nextElement();
			String text = (String)props.get(key);
			language.addMessage(key, new StringMessage(text));
		}
		this.messages.put(languageKey, language);
	}

	private LanguageMapping getDefaultMapping(){
		return getLanguageMapping(null);
	}

	private LanguageMapping getLanguageMapping(String languageKey){
		if (languageKey != null && this.messages.containsKey(languageKey)){
			return (LanguageMapping)this.messages.get(languageKey);
		}
		// A null or unknown key falls back to the default mapping. If no language was loaded under
		// that key, null is returned.
		return (LanguageMapping)this.messages.get(defaultKey);
	}
	
}
