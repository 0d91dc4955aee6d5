/*
 * Turns a JMS listener value object into VQL text: an optional DROP statement followed by one
 * multi-line CREATE LISTENER JMS statement, returned in that order in a list. The short toVQL
 * overload forwards to the full one with no extracted-properties holder and no destination folder.
 * When the repository properties ask for property generation, each configurable value
 * (destination, reply-to, user, password, VDP user and every configuration property) is first
 * handed to VQLPropertiesExtractorUtil under its own key, and the string it returns is written in
 * place of the literal value.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.jmslistener;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VQLPropertiesExtractorUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jmslistener.JMSListenerVO;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JMSListener2VQLConverter implements VDBObject2VQLConverter {

    @Override
    public List<String> toVQL(VDBObject elem, boolean asClone, boolean orReplace, boolean generateFlat, HashMap<String, String> repositoryProperties)
            throws InvalidVDBObjectException {

        // Passes null for both extra arguments, so with property generation on, the extraction
        // calls below receive a null holder and a null folder.
        return toVQL(elem, asClone, orReplace, generateFlat, repositoryProperties, null, null);
    }

    @Override
    public List<String> toVQL(VDBObject elem, boolean asClone, boolean orReplace, boolean asAST, HashMap<String, String> repositoryProperties,
            VQLPropertiesVO vqlExtractedProperties, String destinationFolder) throws InvalidVDBObjectException {
        

    	final boolean generateProperties = VDBObject2VQLConverterUtil.isGenerateProperties(repositoryProperties);

    	final boolean useLegacyRepositoryLayout = VDBObject2VQLConverterUtil.isLegacyRepositoryLayout(repositoryProperties);

        final List<String> queries = new LinkedList<String>();

        // Throws ClassCastException if the caller passes any other kind of VDBObject.
        final JMSListenerVO listener = (JMSListenerVO) elem;

        // The DROP is added before the CREATE so that, when the statements run in list order, any
        // existing listener of the same name is removed before the clone is created.
        if (asClone) {
            queries.add("DROP LISTENER JMS IF EXISTS " + UtilConverter.getIdentifier(listener.getName(), generateProperties));
        }

        final StringBuilder query = new StringBuilder();
        final String orReplaceStr = orReplace ? " OR REPLACE" : "";
        query.append("CREATE").append(orReplaceStr).append(" LISTENER JMS ");
        query.append(UtilConverter.getIdentifier(listener.getName(), generateProperties));
        query.append(" ");
        
        String jmsVendor = "";
        // Vendor code 1 maps to ACTIVEMQ and 2 to WEBSPHEREMQ; every other code, including zero or
        // negative ones, falls back to JNDI.
        switch(listener.getJmsVendor()){
        case 1: jmsVendor = "ACTIVEMQ";
        	break;
        case 2: jmsVendor = "WEBSPHEREMQ";
    		break;
    	default: jmsVendor = "JNDI";
    		break;    
        }
        query.append("\n").append("    ").append("VENDOR ").append(jmsVendor).append("\n");

        String value = listener.getJmsDestination();
        if(generateProperties) {
        	value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForJMSListener(
                    destinationFolder, listener, "DESTINATION", value, vqlExtractedProperties, useLegacyRepositoryLayout);
        }
        
        query.append("    ").
        append("DESTINATION = ").
        append(UtilConverter.surroundAndEscapeVariableLiteral(value, generateProperties)).
        append("\n");
        
        // REPLYTO is written only for a non-null, non-empty value; otherwise the whole clause is
        // left out.
        if ((listener.getJmsReplyTo() != null) && (!listener.getJmsReplyTo().equals(""))) {
        	value = listener.getJmsReplyTo();
        	if(generateProperties) {
        		value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForJMSListener(
                        destinationFolder, listener, "REPLYTO", value, vqlExtractedProperties, useLegacyRepositoryLayout);
        	}
            query.append("    ").append("REPLYTO = ").append(UtilConverter.surroundAndEscapeVariableLiteral(value, generateProperties)).append("\n");
        }

        if (listener.isJmsIgnoreReplyTo()) {
            query.append("    ").append("IGNOREREPLYTO").append("\n");
        }

        query.append("    ").append(listener.isQueue() ? "QUEUE" : "TOPIC").append("\n");

        if (listener.getOutputType() != null) {
            query.append("    ").append("OUTPUT = ").append(listener.getOutputType().toString());
            query.append('\n');
        }

        String jmsUser = listener.getJmsUser();
        String jmsPassword = listener.getJmsPassword();
        // USER and PASSWORD are written together and only when a non-empty user is set, so a
        // password with no user is never emitted.
        if (jmsUser != null && jmsUser.length() > 0) {
        	query.append("    ").append("USER = ");
        	value = jmsUser;
        	if(generateProperties) {
        		value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForJMSListener(
                    destinationFolder, listener, "USER", value, vqlExtractedProperties, useLegacyRepositoryLayout);
        	}
        	query.append(UtilConverter.surroundAndEscapeVariableLiteral(value, generateProperties)).append("\n");
        	query.append("    ").append("PASSWORD = ");
        	value = jmsPassword;
        	// The ENCRYPTED keyword follows the password value; under property generation the
        	// keyword itself is also passed through extraction under the key PASSWORD.ENCRYPTED,
        	// and the returned string is written instead.
        	String encryptedPwd = "ENCRYPTED";
        	if(generateProperties) {
        		value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForJMSListener(destinationFolder,
                        listener, "PASSWORD", value, vqlExtractedProperties, useLegacyRepositoryLayout);
        		encryptedPwd = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForJMSListener(destinationFolder,
                        listener, "PASSWORD.ENCRYPTED", encryptedPwd, vqlExtractedProperties, useLegacyRepositoryLayout);
        	}
            query.append(UtilConverter.surroundAndEscapeVariableLiteral(value, generateProperties)).append(" ").append(encryptedPwd);
            query.append("\n");
        }
        // Unlike USER, VDPUSER is always written, even when getVdpUser returns null.
        query.append("    ").append("VDPUSER = ");
        value = listener.getVdpUser();
        if(generateProperties) {
        	value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForJMSListener(destinationFolder,
                    listener, "VDPUSER", value, vqlExtractedProperties, useLegacyRepositoryLayout);
        }
        query.append(UtilConverter.surroundAndEscapeVariableLiteral(value, generateProperties)).append("\n");
        query.append("    MESSAGESCONTAINVARIABLE = ");
        // Written as the upper-cased string form of the value, so if it is a boolean, true becomes
        // TRUE.
        query.append(String.valueOf(listener.getMsgContainVarValue()).toUpperCase()).append('\n');
        query.append("    QUERY = ");
        // A missing query is written as the empty literal '' rather than omitted, so the QUERY
        // clause is always present.
        if (null == listener.getQuery()) {
            query.append("''");
        } else {
            query.append(UtilConverter.surroundAndEscapeLiteral(listener.getQuery()));
        }
        query.append('\n');

        query.append("    ").append("ENABLED = ");
        query.append(String.valueOf(listener.isActive()).toUpperCase()).append("\n");

        query.append("    ").append("PROPERTIES (");
        boolean first = true;
        // A comma goes before every entry except the first, and an empty map yields PROPERTIES ().
        // With two entries k1 and k2 the output is PROPERTIES ( newline k1 = v1, newline k2 = v2),
        // each entry indented eight spaces and its value extracted under the key PROPERTIES.k1 or
        // PROPERTIES.k2.
        for(Map.Entry<String, String> prop : ((Map<String, String>) listener.getConfigurationProperties()).entrySet()) {
            if (first) {
                first = false;
            } else {
                query.append(", ");
            }
            query.append("\n").append("        ").
            append(UtilConverter.surroundAndEscapeLiteral(prop.getKey(), generateProperties)).
            append(" = ");
            value = prop.getValue();
            if(generateProperties) {
            	value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForJMSListener(destinationFolder, 
                        listener, "PROPERTIES." + prop.getKey() , value, vqlExtractedProperties, useLegacyRepositoryLayout);
            }
            query.append(UtilConverter.surroundAndEscapeVariableLiteral(value, generateProperties));
        }
        query.append(")");

        query.append("\n");
        String folder = listener.getFolder();
        // Both null and the root folder "/" count as no folder. Because the line above already
        // ended with a newline, a blank line comes before FOLDER.
        if(folder != null && !"/".equals(folder)) {
            query.append("\n    FOLDER = ").
            append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(folder, generateProperties));
         }
        // DESCRIPTION is omitted when null or empty.
        if (listener.getDescription() != null && listener.getDescription().length() > 0) {
            query.append("\n    ").
            append(UtilConverter.getStrKeyValuePair("DESCRIPTION", listener.getDescription(), generateProperties));
        }

        queries.add(query.toString());

        return queries;
    }

}
