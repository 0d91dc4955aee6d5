package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.configuration.ConfigurationParametersManager;
import com.sollalia.vdb.jdbcdriver.configuration.MissingConfigurationParameterException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;

import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * <p><strong>DESCRIPTION</strong></p><p>
 * Factoría de handlers de los mensajes VDB.
 * Localiza el handler apropiado según se indica en los ficheros de configuración.
 * </p>
 */
public class MessageVOHandlerFactory {
	/**
	 * Logger 
	 */
	private static final Logger log = Logger.getLogger("com.sollalia.vdb.jdbcdriver.printer.MessageVOHandlerFactory");
	
	/**
	 * Handler por defecto, por si se tiene que usar.
	 * Puede ser null si no existe ninguno en el fichero de propiedades.
	 */
	private static MessageVOHandler DEFAULT_MSGVO_HANDLER = null;
	/**
	 * The default handler is read from key "MessageVO/default". Specific handlers use "MessageVO/"
	 * plus the message's fully qualified class name.
	 */
	private static String DEFAULT_MSGVO_HANDLER_PARAM = "MessageVO" + "/" + "default";

	
	/*
	 * Carga el handler por defecto.
	 */
	static {
		// Failures here are only logged. The default handler then stays null, and getInstance
		// throws instead of falling back.
		try {
			String classname = ConfigurationParametersManager.getParameter(DEFAULT_MSGVO_HANDLER_PARAM);
			Class myclass = Class.forName(classname);
			// The handler class needs an accessible no-argument constructor. This one instance is
			// returned to every caller, so it must keep no per-call state.
			DEFAULT_MSGVO_HANDLER = (MessageVOHandler)myclass.newInstance();
		}catch (MissingConfigurationParameterException e) {
			log.error("Not found default handler varible", e);
		}catch (ClassNotFoundException e) {
			log.error("Class not found for default handler", e);
		}catch (Exception e) {
			log.error("Error loading handler", e);
		}	
	}
	
	
	/*
	 * Creates a new instance of MessageVOHandlerFactory 
	 */
	private MessageVOHandlerFactory() {}

	
    /**
     * Instancia un handler adecuado al mensaje indicado.
     * @param msg
     * @return
     * @throws SQLException
     */
    public static MessageVOHandler getInstance(MessageVO msg) throws SQLException {
    	// The lookup uses the runtime class name, so a subclass without its own entry falls to the
    	// default handler.
    	String name = msg.getClass().getName();
    	String classname = null;
    	Class myclass = null;
    	MessageVOHandler messageVOHandler = null;
    		
    	
    	try {
    		try {
    			classname = ConfigurationParametersManager.getParameter("MessageVO" + "/" + name);
    		}catch (MissingConfigurationParameterException e) {
    			// A missing entry is not an error while a default handler exists; the SQLException
    			// is thrown only if none was loaded.
    			return returnDefaultInstance(name, new SQLException("Unsupported operation."));
    		}

    		myclass = Class.forName(classname);
    	}catch (LinkageError e) {
    		return returnDefaultInstance(name, new SQLException(e.getMessage()));
    	}catch (ClassNotFoundException e) {
    		return returnDefaultInstance(name, new SQLException(e.getMessage()));
    	}
    	    	
    	try {
    		// A matched class gives a new handler on every call. A class that does not implement
    		// MessageVOHandler throws ClassCastException here, which is not caught.
    		messageVOHandler = (MessageVOHandler)myclass.newInstance();
    		return messageVOHandler;
    	}catch (InstantiationException e) {
    		return returnDefaultInstance(name, new SQLException(e.getMessage()));
    	}catch (IllegalAccessException e) {
    		return returnDefaultInstance(name, new SQLException(e.getMessage()));
    	}
    }
	
    
    /*
     * Devuelve el handler por defecto.
     */
    private static MessageVOHandler returnDefaultInstance(String name, SQLException e) throws SQLException {
    	// With no default handler, the given exception goes to the caller. Otherwise its cause is
    	// logged only at trace level.
    	if(DEFAULT_MSGVO_HANDLER==null){
    		throw e;
    	}else{
    		if (log.isTraceEnabled())
    		{
    			log.trace("Using default handler for '"+name+"'", e);
    		}
    	}
    	return DEFAULT_MSGVO_HANDLER;
    }
}
