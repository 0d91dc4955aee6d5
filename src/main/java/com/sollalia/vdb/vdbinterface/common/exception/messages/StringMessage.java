package com.sollalia.vdb.vdbinterface.common.exception.messages;

import java.text.MessageFormat;

public class StringMessage implements Message {

	private String text = null;

	public StringMessage(String text){
		this.text = text;
	}

	@Override
	public String print(){
		return this.text;
	}

	@Override
	public String print(String[] args){
		// Quotes are doubled so MessageFormat prints apostrophes as they are. For example, "can't
		// open {0}" with x gives "can't open x" instead of "cant open {0}".
		return MessageFormat.format(this.text.replaceAll("'", "''"), (Object[]) args);
	}

	@Override
	public String print(String arg0){
		return MessageFormat.format(this.text.replaceAll("'", "''"), arg0);
	}

}
