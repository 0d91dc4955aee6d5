package com.sollalia.vdb.vdbinterface.common.exception.messages;

/**
 * A message text that can be printed with arguments.
 */
public interface Message {

	public String print();

	public String print(String[] args);

	public String print(String arg0);
}
