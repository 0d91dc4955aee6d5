/*
 * Holds the JMS transport settings of a SOAP service. These are a queue flag, a user and password,
 * a reply-to name, a vendor code and a destination name, plus a free string map of extra
 * properties. Each field is plain state with a getter and setter, and no value is checked when
 * set. Equality and hashing use all seven fields. toString masks the password and omits the
 * optional user and reply-to when unset. clone builds a new object through the setters.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.HashMap;
import java.util.Map;

public class SOAPJMSConfigurationVO extends VDBObject {

	private static final long serialVersionUID = -937154560397236917L;

	/**
	 * Vendor codes stored in jmsVendor. setJmsVendor accepts any int without checking it against
	 * these.
	 */
	public final static int JNDI_VENDOR 			= 0;
	public final static int ACTIVEMQ_VENDOR 		= 1;
	public final static int WEBSPHEREMQ_VENDOR 		= 2;

	/**
	 * Defaults on a new object: queue is true, the vendor is JNDI_VENDOR (0), and every string and
	 * the property map are null.
	 */
	private boolean queue = true;
	private String jmsUser = null;
	private String jmsPassword = null;
    private String jmsReplyTo = null;
	private int jmsVendor = JNDI_VENDOR;
	private String jmsDestination = null;
	
	private Map<String,String> configurationProperties = null;

	public boolean isQueue() {
    
            return queue;
        }

        public void setQueue(boolean queue) {
    
            this.queue = queue;
        }

        public String getJmsUser() {
    
            return jmsUser;
        }

        public void setJmsUser(String jmsUser) {
    
            this.jmsUser = jmsUser;
        }

        public String getJmsPassword() {
    
            return jmsPassword;
        }

        public void setJmsPassword(String jmsPassword) {
    
            this.jmsPassword = jmsPassword;
        }

        public int getJmsVendor() {
    
            return jmsVendor;
        }

        public void setJmsVendor(int jmsVendor) {
    
            this.jmsVendor = jmsVendor;
        }

        public String getJmsDestination() {
    
            return jmsDestination;
        }

        public void setJmsDestination(String jmsDestination) {
    
            this.jmsDestination = jmsDestination;
        }

        public Map<String,String> getConfigurationProperties() {
    
            return configurationProperties;
        }

        public void setConfigurationProperties(Map<String,String> configurationProperties) {
    
            this.configurationProperties = configurationProperties;
        }
        
    public String getJmsReplyTo() {
        return jmsReplyTo;
    }

    public void setJmsReplyTo(String jmsReplyTo) {
        this.jmsReplyTo = jmsReplyTo;
    }
        

    @Override
    public int hashCode() {

        final int prime = 31;
        int result = 1;
        result = prime * result + ((configurationProperties == null) ? 0 : configurationProperties.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = prime * result + (queue ? 1231 : 1237);
        result = prime * result + ((jmsDestination == null) ? 0 : jmsDestination.hashCode());
        result = prime * result + ((jmsPassword == null) ? 0 : jmsPassword.hashCode());
        result = prime * result + ((jmsReplyTo == null) ? 0 : jmsReplyTo.hashCode());
        result = prime * result + ((jmsUser == null) ? 0 : jmsUser.hashCode());
        result = prime * result + jmsVendor;
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;

        SOAPJMSConfigurationVO other = (SOAPJMSConfigurationVO) obj;

        if (configurationProperties == null) {
            if (other.configurationProperties != null)
                return false;
        } else if (!configurationProperties.equals(other.configurationProperties))
            return false;

        if (queue != other.queue)
            return false;
        if (jmsDestination == null) {
            if (other.jmsDestination != null)
                return false;
        } else if (!jmsDestination.equals(other.jmsDestination))
            return false;
        if (jmsPassword == null) {
            if (other.jmsPassword != null)
                return false;
        } else if (!jmsPassword.equals(other.jmsPassword))
            return false;
        if (jmsUser == null) {
            if (other.jmsUser != null)
                return false;
        } else if (!jmsUser.equals(other.jmsUser))
            return false;

        // Same null-safe pattern as the other fields: both null counts as equal, exactly one null
        // as unequal.
        if (jmsReplyTo == null) {
            if (other.jmsReplyTo != null) {
                return false;
            }
        } else if (!jmsReplyTo.equals(other.jmsReplyTo))
            return false;

        if (jmsVendor != other.jmsVendor)
            return false;
        return true;
    }

	@Override
	public String toString() {

		StringBuilder builder = new StringBuilder();
		// Example for a queue with user "u", a password and destination "d":
		// "SOAPJMSConfigurationVO [isQueue=true, jmsUser=u, jmsPassword=****, jmsVendor=0,
		// jmsDestination=d, configurationProperties=null".
		builder.append("SOAPJMSConfigurationVO [isQueue=").append(queue);
		
		if (jmsUser!=null) {
		    builder.append(", jmsUser=").append(jmsUser);
		} 
		  
		if (jmsPassword!=null) {
		    // The password value is never written; four asterisks only show that one is set.
		    builder.append(", jmsPassword=").append("****");
		}
		    
		builder.append(", jmsVendor=").append(jmsVendor);
		// Unlike user and reply-to, the destination and the property map are printed even when
		// null, appearing as "null".
		builder.append(", jmsDestination=").append(jmsDestination);
		
		if (jmsReplyTo!=null) {
		    builder.append(", jmsReplyTo=").append(jmsReplyTo);
		}
	    
		builder.append(", configurationProperties=").append(configurationProperties);
		return builder.toString();
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {

		SOAPJMSConfigurationVO clonedObject = new SOAPJMSConfigurationVO();
		// The property map is copied into a new HashMap, so puts on the clone's map don't reach
		// the original; HashMap does not keep the source map's iteration order. The String fields
		// are shared, as Java strings are immutable.
		clonedObject.setConfigurationProperties(configurationProperties == null ? null : new HashMap<String, String>(configurationProperties));
		clonedObject.setJmsDestination(jmsDestination);
		clonedObject.setJmsVendor(jmsVendor);
		clonedObject.setJmsUser(jmsUser);
		clonedObject.setJmsPassword(jmsPassword);
		clonedObject.setJmsReplyTo(jmsReplyTo);
		clonedObject.setQueue(queue);
		
		return clonedObject;
	}

}
