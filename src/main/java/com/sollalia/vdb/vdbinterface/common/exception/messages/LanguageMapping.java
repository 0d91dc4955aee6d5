package com.sollalia.vdb.vdbinterface.common.exception.messages;

import java.util.HashMap;
import java.util.Map;

/**
 * Messages of one language, by key.
 */
public class LanguageMapping {

	private Map<String, Message> messages = new HashMap<String, Message>();

	public void addMessage(String key, Message message){
		this.messages.put(key, message);
	}

	/**
	 * Get the message text for the key, filled with the arguments.
	 * 
	 * @return the text, or null when there is no message for the key
	 */
	public String getMessage(String key, String[] args){
		Message message = this.messages.get(key);
		if (message == null){
			return null;
		}
		if (args == null || args.length == 0){
			return message.print();
		}
		return message.print(args);
	}
}
