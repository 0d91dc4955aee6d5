/*
 * Holds the configuration of a published web service: its operations, output types, optional
 * RESTful settings, pooling and timeout strings, and separate HTTP and SOAP authentication
 * settings, each set through plain accessors. The constructor fixes defaults that copyConfig
 * builds on, so a copy starts from those defaults and then takes each setting from the source.
 * equals and hashCode compare a fixed group of settings, and toString prints only the sections
 * that match the configuration type. addTypeMappingsIfRequired walks every operation's parameters
 * and array-shaped returns, recursing through registerStructType and registerArrayType with one
 * name-to-type map shared across the whole service. It records the chosen type names in each
 * parameter's or return's rename mappings.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.ArrayVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.type.ServiceArrayTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.type.ServiceTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * Extends VDBObject, which supplies the name that getServiceName reads and toString prints; clone
 * is routed to copyConfig.
 */
public class WSConfigVO extends VDBObject {

    protected static final long serialVersionUID = 5681328413336485418L;

    /* Date TYPES */
    public static final int DATETIME = 0x0001;
    /**
     * Values for dateFormat, used as a single value rather than as combined bits. The constructor
     * picks DATETIME, and toString prints DATE for any value other than DATETIME.
     */
    public static final int DATE     = 0x0002;

    /* Authentication types used by HTTP and/or SOAP */
    public static final int NO_AUTHENTICATION        = -1;
    /**
     * HTTP and WSS constants share one numbering from 0 to 8 with no repeats, so either
     * authentication field can hold any of them. NO_AUTHENTICATION, declared just above as -1, is
     * the constructor default for both fields.
     */
    public static final int HTTP_DIGEST_AUTHENTICATION    = 0X00;
    public static final int HTTP_BASIC_AUTHENTICATION     = 0X01;
    public static final int WSS_BASIC_AUTHENTICATION      = 0X02;
    public static final int HTTP_BASIC_LDAP_AUTHENTICATION = 0X03;
    public static final int WSS_BASIC_LDAP_AUTHENTICATION = 0X04;
    public static final int WSS_DIGEST_AUTHENTICATION     = 0X05;
    public static final int HTTP_BASIC_VDP_AUTHENTICATION  = 0X06;
    public static final int WSS_BASIC_VDP_AUTHENTICATION  = 0X07;
    public static final int HTTP_SPNEGO_AUTHENTICATION    = 0x08;

    /* Identifier Case Policy */
    public static final int UPPER_CASE_POLICY        = 0X00;
    /**
     * Values for identifierCasePolicy; the constructor's 0 is UPPER_CASE_POLICY.
     */
    public static final int LOWER_CASE_POLICY        = 0X01;
    public static final int MIXED_CASE_POLICY        = 0X02;

    /**
     * Created empty by the constructor. The add methods append to whatever list is current, so a
     * list passed to the setter must be non-null and modifiable before anything is added to it.
     */
    private List<ServiceOutputTypeVO> serviceOutputTypes;
    private List<ServiceOperationVO> serviceOperations;
    private RESTfulServiceConfigurationVO restfulConfiguration;
    /**
     * Chunking, timeout and pool sizes are kept as strings exactly as given. Nothing in this class
     * parses or range-checks them, and null means unset.
     */
    private String chunkSize;
    private String chunkTimeout;
    private String queryTimeout;
    private Boolean poolEnabled;
    private String poolMaxActive;
    private String poolInitSize;
    /**
     * Expected to be DATETIME or DATE; the setter stores any int without checking.
     */
    private int dateFormat;
    private String i18n;
    /**
     * Holds one of the authentication constants or -1. toString gives labels only to the HTTP
     * digest, basic, LDAP and VDP values and prints NO_AUTH for anything else here.
     */
    private int httpAuthenticationType;
    /**
     * Unlike the HTTP field, toString labels both WSS and HTTP constants for this field, including
     * SPNEGO.
     */
    private int soapAuthenticationType;
    /**
     * SOAP-side credentials and LDAP or VDP settings. Each one takes part in equals, hashCode and
     * copyConfig, except soapVDPAcceptedUsers, which only copyConfig carries over.
     */
    private String soapAuthLogin;
    private String soapAuthPassword;
    private String soapLdapDatasource;
    private String soapLdapUserPattern;
    private String soapLdapAcceptedUsers;
    private String soapVDPAcceptedUsers;
    /**
     * HTTP-side counterparts of the SOAP settings above. httpVDPAcceptedUsers is likewise copied
     * by copyConfig but not compared by equals or mixed into hashCode.
     */
    private String httpAuthLogin;
    private String httpAuthPassword;
    private String httpLdapDatasource;
    private String httpLdapUserPattern;
    private String httpLdapAcceptedUsers;
    private String httpVDPAcceptedUsers;
    private String elementDescription;
    /**
     * copyConfig hands this same reference to the copy rather than cloning it, so a change made
     * through one configuration's properties object shows in the other.
     */
    private ElementPropertiesVO elementProperties;
    private String folder;
    private int identifierCasePolicy;
    private boolean noWrapArrays;
    /**
     * Boxed, so it can be null if it is set that way; the constructor stores false.
     */
    private Boolean caseSensitiveFieldNames;
    private boolean applyOutputXSLTToErrors;
    private boolean displayVerboseErrorMessages;
    private boolean raiseFaultOnIDU;
    private boolean forceCamelCase;
    /**
     * Chooses which sections toString prints; it defaults to SOAP_REST_TYPE.
     */
    private WSConfigTypeVO wsConfigType;
    
    /**
     * Copied by copyConfig but not part of equals or hashCode.
     */
    private boolean incomplete;

    /**
     * In toString, SOAP_REST_TYPE prints both the HTTP and the SOAP authentication lines. REST_5_0
     * prints only the HTTP line plus the RESTful configuration, and SOAP_5_0 prints only the SOAP
     * line plus the output types and operations.
     */
    public enum WSConfigTypeVO {
        SOAP_REST_TYPE, SOAP_5_0, REST_5_0, 
    }

    /**
     * Sets every field to its default before storing the name through the superclass. copyConfig
     * relies on these defaults, in particular on the two empty lists it appends clones into.
     */
    public WSConfigVO(String name) {
        this.serviceOutputTypes = new ArrayList<ServiceOutputTypeVO>();
        this.serviceOperations = new ArrayList<ServiceOperationVO>();
        this.restfulConfiguration = null;
        this.chunkSize = null;
        this.chunkTimeout = null;
        this.queryTimeout = null;
        this.poolEnabled = null;
        this.poolMaxActive = null;
        this.poolInitSize = null;
        this.dateFormat = DATETIME;
        this.i18n = null;
        // -1 is NO_AUTHENTICATION for both transports.
        this.httpAuthenticationType = -1;
        this.soapAuthenticationType = -1;
        this.soapAuthLogin = null;
        this.soapAuthPassword = null;
        this.soapLdapDatasource = null;
        this.soapLdapUserPattern = null;
        this.soapLdapAcceptedUsers = null;
        this.soapVDPAcceptedUsers = null;
        this.httpAuthLogin = null;
        this.httpAuthPassword = null;
        this.httpLdapDatasource = null;
        this.httpLdapUserPattern = null;
        this.httpLdapAcceptedUsers = null;
        this.httpVDPAcceptedUsers = null;
        this.folder = null;
        // 0 is UPPER_CASE_POLICY.
        this.identifierCasePolicy = 0;
        this.noWrapArrays = false;
        this.caseSensitiveFieldNames = false;
        // Error-handling defaults: the output XSLT is applied to errors and verbose messages are
        // shown, while the remaining flags start false.
        this.applyOutputXSLTToErrors = true;
        this.displayVerboseErrorMessages = true;
        this.raiseFaultOnIDU = false;
        this.forceCamelCase = false;
        this.wsConfigType = WSConfigTypeVO.SOAP_REST_TYPE;
        this.incomplete = false;
        
        this.setName(name);
    }

    public List<ServiceOutputTypeVO> getServiceOutputTypes() {
        return this.serviceOutputTypes;
    }

    public void setServiceOutputTypes(List<ServiceOutputTypeVO> serviceOutputTypes) {
        this.serviceOutputTypes = serviceOutputTypes;
    }

    /**
     * Appends to the current list, so it throws NullPointerException if setServiceOutputTypes
     * replaced that list with null.
     */
    public void addServiceOutputType(ServiceOutputTypeVO outputType) {
        this.serviceOutputTypes.add(outputType);
    }

    /**
     * addAll keeps the given collection's iteration order; a null collection throws.
     */
    public void addServiceOutputTypes(Collection<ServiceOutputTypeVO> outputTypes) {
        this.serviceOutputTypes.addAll(outputTypes);
    }

    public List<ServiceOperationVO> getServiceOperations() {
        return this.serviceOperations;
    }

    public void setServiceOperations(List<ServiceOperationVO> serviceOperations) {
        this.serviceOperations = serviceOperations;
    }

    public void addServiceOperation(ServiceOperationVO operation) {
        this.serviceOperations.add(operation);
    }

    public void addServiceOperations(Collection<ServiceOperationVO> operations) {
        this.serviceOperations.addAll(operations);
    }

    /**
     * The service name is the inherited object name, so getServiceName and getName read the same
     * value.
     */
    public String getServiceName() {
        return super.getName();
    }

    public void setServiceName(String serviceName) {
        super.setName(serviceName);
    }

    public String getChunkSize() {
        return this.chunkSize;
    }

    public void setChunkSize(String chunkSize) {
        this.chunkSize = chunkSize;
    }

    public String getChunkTimeout() {
        return this.chunkTimeout;
    }

    public void setChunkTimeout(String chunkTimeout) {
        this.chunkTimeout = chunkTimeout;
    }

    public String getQueryTimeout() {
        return this.queryTimeout;
    }

    public void setQueryTimeout(String queryTimeout) {
        this.queryTimeout = queryTimeout;
    }

    /**
     * Null means not set, as the constructor leaves it.
     */
    public Boolean getPoolEnabled() {
        return this.poolEnabled;
    }

    public void setPoolEnabled(Boolean poolEnabled) {
        this.poolEnabled = poolEnabled;
    }

    public String getPoolMaxActive() {
        return poolMaxActive;
    }

    public void setPoolMaxActive(String poolMaxActive) {
        this.poolMaxActive = poolMaxActive;
    }

    public int getDateFormat() {
        return this.dateFormat;
    }

    public void setDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getPoolInitSize() {
        return poolInitSize;
    }

    public void setPoolInitSize(String poolInitSize) {
        this.poolInitSize = poolInitSize;
    }

    public String getI18n() {
        return this.i18n;
    }

    public void setI18n(String i18n) {
        this.i18n = i18n;
    }

    public int getHttpAuthenticationType() {
        return this.httpAuthenticationType;
    }

    public void setHttpAuthenticationType(int httpAuthenticationType) {
        this.httpAuthenticationType = httpAuthenticationType;
    }

    public int getSoapAuthenticationType() {
        return this.soapAuthenticationType;
    }

    public void setSoapAuthenticationType(int soapAuthenticationType) {
        this.soapAuthenticationType = soapAuthenticationType;
    }

    public String getSoapAuthLogin() {
        return this.soapAuthLogin;
    }

    public void setSoapAuthLogin(String soapAuthLogin) {
        this.soapAuthLogin = soapAuthLogin;
    }

    public String getSoapAuthPassword() {
        return this.soapAuthPassword;
    }

    public void setSoapAuthPassword(String soapAuthPassword) {
        this.soapAuthPassword = soapAuthPassword;
    }

    public String getSoapLdapDatasource() {
        return this.soapLdapDatasource;
    }

    public void setSoapLdapDatasource(String soapLdapDatasource) {
        this.soapLdapDatasource = soapLdapDatasource;
    }

    public String getSoapLdapUserPattern() {
        return this.soapLdapUserPattern;
    }

    public void setSoapLdapUserPattern(String soapLdapUserPattern) {
        this.soapLdapUserPattern = soapLdapUserPattern;
    }

    public String getSoapLdapAcceptedUsers() {
        return this.soapLdapAcceptedUsers;
    }

    public void setSoapLdapAcceptedUsers(String soapLdapAcceptedUsers) {
        this.soapLdapAcceptedUsers = soapLdapAcceptedUsers;
    }

    public String getHttpAuthLogin() {
        return this.httpAuthLogin;
    }

    public void setHttpAuthLogin(String httpAuthLogin) {
        this.httpAuthLogin = httpAuthLogin;
    }

    public String getHttpAuthPassword() {
        return this.httpAuthPassword;
    }

    public void setHttpAuthPassword(String httpAuthPassword) {
        this.httpAuthPassword = httpAuthPassword;
    }

    public String getHttpLdapDatasource() {
        return this.httpLdapDatasource;
    }

    public void setHttpLdapDatasource(String httpLdapDatasource) {
        this.httpLdapDatasource = httpLdapDatasource;
    }

    public String getHttpLdapUserPattern() {
        return this.httpLdapUserPattern;
    }

    public void setHttpLdapUserPattern(String httpLdapUserPattern) {
        this.httpLdapUserPattern = httpLdapUserPattern;
    }

    public String getHttpLdapAcceptedUsers() {
        return this.httpLdapAcceptedUsers;
    }

    public void setHttpLdapAcceptedUsers(String httpLdapAcceptedUsers) {
        this.httpLdapAcceptedUsers = httpLdapAcceptedUsers;
    }

    public String getSoapVDPAcceptedUsers() {
        return soapVDPAcceptedUsers;
    }

    public void setSoapVDPAcceptedUsers(String soapVDPAcceptedUsers) {
        this.soapVDPAcceptedUsers = soapVDPAcceptedUsers;
    }

    public String getHttpVDPAcceptedUsers() {
        return httpVDPAcceptedUsers;
    }

    public void setHttpVDPAcceptedUsers(String httpVDPAcceptedUsers) {
        this.httpVDPAcceptedUsers = httpVDPAcceptedUsers;
    }

    public void setElementProperties(ElementPropertiesVO ele) {
        this.elementProperties = ele;
    }

    public ElementPropertiesVO getElementProperties() {
        return this.elementProperties;
    }

    public String getElementDescription() {
        return this.elementDescription;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setElementDescription(String desc) {
        this.elementDescription = desc;
    }

    public int getIdentifierCasePolicy() {
        return this.identifierCasePolicy;
    }

    public void setIdentifierCasePolicy(int identifierCasePolicy) {
        this.identifierCasePolicy = identifierCasePolicy;
    }

    public boolean isNoWrapArrays() {
        return noWrapArrays;
    }

    public void setNoWrapArrays(boolean noWrapArrays) {
        this.noWrapArrays = noWrapArrays;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it gets a NullPointerException if null was
     * set.
     */
    public Boolean isCaseSensitiveFieldNames() {
        return caseSensitiveFieldNames;
    }

    public void setCaseSensitiveFieldNames(Boolean caseSensitiveFieldNames) {
        this.caseSensitiveFieldNames = caseSensitiveFieldNames;
    }

    public WSConfigTypeVO getWSConfigType() {
        return wsConfigType;
    }

    public void setWSConfigType(WSConfigTypeVO wsConfigType) {
        this.wsConfigType = wsConfigType;
    }

    public RESTfulServiceConfigurationVO getRESTfulConfiguration() {
        return restfulConfiguration;
    }

    public void setRESTfulConfiguration(RESTfulServiceConfigurationVO restfulConfiguration) {
        this.restfulConfiguration = restfulConfiguration;
    }

    public boolean isApplyOutputXSLTToErrors() {
        return applyOutputXSLTToErrors;
    }

    public void setApplyOutputXSLTToErrors(boolean applyOutputXSLTToErrors) {
        this.applyOutputXSLTToErrors = applyOutputXSLTToErrors;
    }

    public boolean isDisplayVerboseErrorMessages() {
        return displayVerboseErrorMessages;
    }

    public void setDisplayVerboseErrorMessages(boolean displayVerboseErrorMessages) {
        this.displayVerboseErrorMessages = displayVerboseErrorMessages;
    }

    public boolean isRaiseFaultOnIDU() {
        return raiseFaultOnIDU;
    }
    
    public void setRaiseFaultOnIDU(boolean raiseFaultOnIDU) {
        this.raiseFaultOnIDU = raiseFaultOnIDU;
    }

    public boolean isForceCamelCase() {
        return this.forceCamelCase;
    }
   
    public void setForceCamelCase(boolean forceCamelCase) {
        this.forceCamelCase = forceCamelCase;
    }

    public boolean isIncomplete() {
        return this.incomplete;
    }
    
    public void setIncomplete(boolean incomplete) {
        this.incomplete = incomplete;
    }

    /**
     * Folds each field into a running value as result = 31 * result + fieldHash, with null counted
     * as 0 and int fields added as they are. Every field used here is also compared by equals, so
     * equal objects get equal codes. For example, starting from 1, a null soapAuthLogin gives 31,
     * and then a null soapAuthPassword gives 31 * 31 = 961.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.soapAuthLogin == null) ? 0 : this.soapAuthLogin.hashCode());
        result = prime * result + ((this.soapAuthPassword == null) ? 0 : this.soapAuthPassword.hashCode());
        result = prime * result + ((this.soapLdapDatasource == null) ? 0 : this.soapLdapDatasource.hashCode());
        result = prime * result + ((this.soapLdapUserPattern == null) ? 0 : this.soapLdapUserPattern.hashCode());
        result = prime * result + ((this.soapLdapAcceptedUsers == null) ? 0 : this.soapLdapAcceptedUsers.hashCode());
        result = prime * result + ((this.httpAuthLogin == null) ? 0 : this.httpAuthLogin.hashCode());
        result = prime * result + ((this.httpAuthPassword == null) ? 0 : this.httpAuthPassword.hashCode());
        result = prime * result + ((this.httpLdapDatasource == null) ? 0 : this.httpLdapDatasource.hashCode());
        result = prime * result + ((this.httpLdapUserPattern == null) ? 0 : this.httpLdapUserPattern.hashCode());
        result = prime * result + ((this.httpLdapAcceptedUsers == null) ? 0 : this.httpLdapAcceptedUsers.hashCode());
        result = prime * result + ((this.chunkSize == null) ? 0 : this.chunkSize.hashCode());
        result = prime * result + ((this.chunkTimeout == null) ? 0 : this.chunkTimeout.hashCode());
        // Ints enter the sum directly, so the default -1 authentication types lower it; overflow
        // simply wraps.
        result = prime * result + this.dateFormat;
        result = prime * result + this.httpAuthenticationType;
        result = prime * result + this.identifierCasePolicy;
        result = prime * result + ((this.i18n == null) ? 0 : this.i18n.hashCode());
        result = prime * result + ((this.poolEnabled == null) ? 0 : this.poolEnabled.hashCode());
        result = prime * result + ((this.poolInitSize == null) ? 0 : this.poolInitSize.hashCode());
        result = prime * result + ((this.poolMaxActive == null) ? 0 : this.poolMaxActive.hashCode());
        result = prime * result + ((this.queryTimeout == null) ? 0 : this.queryTimeout.hashCode());
        // A list's hash code depends on each element's hashCode and on their order, so reordering
        // the operations changes the result.
        result = prime * result + ((this.serviceOperations == null) ? 0 : this.serviceOperations.hashCode());
        result = prime * result + ((this.serviceOutputTypes == null) ? 0 : this.serviceOutputTypes.hashCode());
        result = prime * result + this.soapAuthenticationType;
        result = prime * result + ((this.wsConfigType == null) ? 0 : this.wsConfigType.hashCode());
        result = prime * result + ((this.restfulConfiguration == null) ? 0 : this.restfulConfiguration.hashCode());
        return result;
    }

    /**
     * Compares field by field and returns false at the first difference. The inherited name, the
     * folder, the element description and properties, and the incomplete flag are not compared, so
     * two configurations that differ only in those count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a plain WSConfigVO
        // even when all fields match.
        if (getClass() != obj.getClass()) {
            return false;
        }

        WSConfigVO other = (WSConfigVO) obj;
        if (this.soapAuthLogin == null) {
            if (other.soapAuthLogin != null) {
                return false;
            }
        } else if (!this.soapAuthLogin.equals(other.soapAuthLogin)) {
            return false;
        }
        if (this.soapAuthPassword == null) {
            if (other.soapAuthPassword != null) {
                return false;
            }
        } else if (!this.soapAuthPassword.equals(other.soapAuthPassword)) {
            return false;
        }
        if (this.soapLdapDatasource == null) {
            if (other.soapLdapDatasource != null) {
                return false;
            }
        } else if (!this.soapLdapDatasource.equals(other.soapLdapDatasource)) {
            return false;
        }
        if (this.soapLdapUserPattern == null) {
            if (other.soapLdapUserPattern != null) {
                return false;
            }
        } else if (!this.soapLdapUserPattern.equals(other.soapLdapUserPattern)) {
            return false;
        }
        if (this.soapLdapAcceptedUsers == null) {
            if (other.soapLdapAcceptedUsers != null) {
                return false;
            }
        } else if (!this.soapLdapAcceptedUsers.equals(other.soapLdapAcceptedUsers)) {
            return false;
        }
        if (this.httpAuthLogin == null) {
            if (other.httpAuthLogin != null) {
                return false;
            }
        } else if (!this.httpAuthLogin.equals(other.httpAuthLogin)) {
            return false;
        }
        if (this.httpAuthPassword == null) {
            if (other.httpAuthPassword != null) {
                return false;
            }
        } else if (!this.httpAuthPassword.equals(other.httpAuthPassword)) {
            return false;
        }
        if (this.httpLdapDatasource == null) {
            if (other.httpLdapDatasource != null) {
                return false;
            }
        } else if (!this.httpLdapDatasource.equals(other.httpLdapDatasource)) {
            return false;
        }
        if (this.httpLdapUserPattern == null) {
            if (other.httpLdapUserPattern != null) {
                return false;
            }
        } else if (!this.httpLdapUserPattern.equals(other.httpLdapUserPattern)) {
            return false;
        }
        if (this.httpLdapAcceptedUsers == null) {
            if (other.httpLdapAcceptedUsers != null) {
                return false;
            }
        } else if (!this.httpLdapAcceptedUsers.equals(other.httpLdapAcceptedUsers)) {
            return false;
        }
        if (this.chunkSize == null) {
            if (other.chunkSize != null) {
                return false;
            }
        } else if (!this.chunkSize.equals(other.chunkSize)) {
            return false;
        }
        if (this.chunkTimeout == null) {
            if (other.chunkTimeout != null) {
                return false;
            }
        } else if (!this.chunkTimeout.equals(other.chunkTimeout)) {
            return false;
        }
        if (this.dateFormat != other.dateFormat) {
            return false;
        }
        if (this.httpAuthenticationType != other.httpAuthenticationType) {
            return false;
        }
        if (this.identifierCasePolicy != other.identifierCasePolicy) {
            return false;
        }
        if (this.i18n == null) {
            if (other.i18n != null) {
                return false;
            }
        } else if (!this.i18n.equals(other.i18n)) {
            return false;
        }
        if (this.poolEnabled == null) {
            if (other.poolEnabled != null) {
                return false;
            }
        } else if (!this.poolEnabled.equals(other.poolEnabled)) {
            return false;
        }
        if (this.poolInitSize == null) {
            if (other.poolInitSize != null) {
                return false;
            }
        } else if (!this.poolInitSize.equals(other.poolInitSize)) {
            return false;
        }
        if (this.poolMaxActive == null) {
            if (other.poolMaxActive != null) {
                return false;
            }
        } else if (!this.poolMaxActive.equals(other.poolMaxActive)) {
            return false;
        }
        if (this.queryTimeout == null) {
            if (other.queryTimeout != null) {
                return false;
            }
        } else if (!this.queryTimeout.equals(other.queryTimeout)) {
            return false;
        }
        // List equality needs the same elements in the same order and delegates to each element's
        // equals.
        if (this.serviceOperations == null) {
            if (other.serviceOperations != null) {
                return false;
            }
        } else if (!this.serviceOperations.equals(other.serviceOperations)) {
            return false;
        }
        if (this.serviceOutputTypes == null) {
            if (other.serviceOutputTypes != null) {
                return false;
            }
        } else if (!this.serviceOutputTypes.equals(other.serviceOutputTypes)) {
            return false;
        }
        if (this.soapAuthenticationType != other.soapAuthenticationType) {
            return false;
        }
        if (this.noWrapArrays != other.noWrapArrays) {
            return false;
        }
        if (this.caseSensitiveFieldNames != other.caseSensitiveFieldNames) {
            return false;
        }
        if (this.applyOutputXSLTToErrors != other.applyOutputXSLTToErrors) {
            return false;
        }
        if (this.raiseFaultOnIDU != other.raiseFaultOnIDU) {
            return false;
        }
        if (this.forceCamelCase != other.forceCamelCase) {
            return false;
        }
        // Enum constants are singletons, so comparing by identity is exact here.
        if (this.wsConfigType != other.wsConfigType) {
            return false;
        }
        if (this.restfulConfiguration == null) {
            if (other.restfulConfiguration != null) {
                return false;
            }
        } else if (!this.restfulConfiguration.equals(other.restfulConfiguration)) {
            return false;
        }

        return true;
    }

    /**
     * Builds a new instance from the constructor defaults and then fills it. Each operation, each
     * output type and the RESTful configuration are cloned, so the copy's lists hold their own
     * element objects. Strings, flags and the element properties are assigned directly. A
     * CloneNotSupportedException from any element's clone propagates to the caller.
     */
    protected WSConfigVO copyConfig() throws CloneNotSupportedException {

        WSConfigVO out = new WSConfigVO(this.getName());

        // Appends into the empty list the constructor made, keeping the source order.
        for (ServiceOperationVO service : this.serviceOperations) {
            out.addServiceOperation((ServiceOperationVO)service.clone());
        }

        for (ServiceOutputTypeVO outputType: this.serviceOutputTypes) {
            out.addServiceOutputType((ServiceOutputTypeVO)outputType.clone());
        }
        
        // A null RESTful configuration stays null, which the constructor already set.
        if (this.restfulConfiguration != null) {
            out.setRESTfulConfiguration( this.restfulConfiguration.clone() );
        }

        out.setChunkTimeout(this.getChunkTimeout());
        out.setChunkSize(this.getChunkSize());
        out.setQueryTimeout(this.getQueryTimeout());
        out.setPoolEnabled(this.getPoolEnabled());
        out.setPoolMaxActive(this.getPoolMaxActive());
        out.setPoolInitSize(this.getPoolInitSize());
        out.setDateFormat(this.getDateFormat());
        out.setI18n(this.getI18n());
        out.setIdentifierCasePolicy(this.getIdentifierCasePolicy());
        out.setHttpAuthenticationType(this.getHttpAuthenticationType());
        out.setSoapAuthenticationType(this.getSoapAuthenticationType());
        out.setSoapAuthLogin(this.getSoapAuthLogin());
        out.setSoapAuthPassword(this.getSoapAuthPassword());
        out.setSoapLdapDatasource(this.getSoapLdapDatasource());
        out.setSoapLdapUserPattern(this.getSoapLdapUserPattern());
        out.setSoapLdapAcceptedUsers(this.getSoapLdapAcceptedUsers());
        out.setSoapVDPAcceptedUsers(this.getSoapVDPAcceptedUsers());
        out.setHttpAuthLogin(this.getHttpAuthLogin());
        out.setHttpAuthPassword(this.getHttpAuthPassword());
        out.setHttpLdapDatasource(this.getHttpLdapDatasource());
        out.setHttpLdapUserPattern(this.getHttpLdapUserPattern());
        out.setHttpLdapAcceptedUsers(this.getHttpLdapAcceptedUsers());
        out.setHttpVDPAcceptedUsers(this.getHttpVDPAcceptedUsers());
        out.setNoWrapArrays(this.isNoWrapArrays());
        out.setCaseSensitiveFieldNames(this.caseSensitiveFieldNames);
        out.setApplyOutputXSLTToErrors(this.applyOutputXSLTToErrors);
        out.setDisplayVerboseErrorMessages(this.displayVerboseErrorMessages);
        out.setRaiseFaultOnIDU(this.raiseFaultOnIDU);
        out.setForceCamelCase(this.forceCamelCase);
        out.setWSConfigType(this.getWSConfigType());
        out.setFolder(this.getFolder());
        out.setElementDescription(this.getElementDescription());
        out.setElementProperties(this.getElementProperties());
        out.setIncomplete(this.isIncomplete());

        return out;
    }
    
    /**
     * Prints the name, chunk, timeout, pool, date and i18n lines first, then the authentication
     * labels and type-specific sections chosen by wsConfigType. Each line ends with
     * PrintUtils.LINE.
     */
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append("Name: " + this.getName()).append(PrintUtils.LINE);
        str.append("cunkSize: ").append(this.chunkSize).append(PrintUtils.LINE);
        str.append("chunkTimeout: ").append(this.chunkTimeout).append(PrintUtils.LINE);
        str.append("queryTimeout: ").append(this.queryTimeout).append(PrintUtils.LINE);
        str.append("Pool Enabled: ").append(this.poolEnabled).append(PrintUtils.LINE);
        str.append("poolInitSize: ").append(this.poolInitSize).append(PrintUtils.LINE);
        // Any dateFormat other than DATETIME prints as DATE.
        str.append("Date mapping: ").append(this.dateFormat == DATETIME ? "DATETIME" : "DATE").append(PrintUtils.LINE);
        str.append("I18n: ").append(this.i18n).append(PrintUtils.LINE);
        // tmp is assigned in both switches, and each switch has a default, so a label never
        // carries over from the HTTP block to the SOAP block.
        String tmp = null;
        // Only SOAP_REST_TYPE and REST_5_0 print the HTTP authentication line. Calling equals on
        // the constant gives false when the type is null.
        if (WSConfigTypeVO.SOAP_REST_TYPE.equals(this.wsConfigType) ||
            WSConfigTypeVO.REST_5_0.equals(this.wsConfigType)) {
            // Only the four HTTP values get labels here; a WSS value stored in this field, or -1,
            // prints NO_AUTH.
            switch (this.httpAuthenticationType) {
                case WSConfigVO.HTTP_DIGEST_AUTHENTICATION:
                    tmp = "DIGEST";
                break;
                case WSConfigVO.HTTP_BASIC_AUTHENTICATION:
                    tmp = "BASIC";
                break;
                case WSConfigVO.HTTP_BASIC_LDAP_AUTHENTICATION:
                    tmp = "LDAP";
                break;
                case WSConfigVO.HTTP_BASIC_VDP_AUTHENTICATION:
                    tmp = "VDP";
                break;
                default:
                    tmp = "NO_AUTH";
                break;
            }
            str.append("httpAuthenticationType: ").append(tmp).append(PrintUtils.LINE);
        }
        // SOAP_REST_TYPE and SOAP_5_0 print the SOAP authentication line.
        if (WSConfigTypeVO.SOAP_REST_TYPE.equals(this.wsConfigType) || 
            WSConfigTypeVO.SOAP_5_0.equals(this.wsConfigType)) {
            // The SOAP field may hold HTTP-level constants as well, so both families are labelled.
            // For example, 3 prints LDAP and 4 prints WSS LDAP.
            switch (this.soapAuthenticationType) {
                case WSConfigVO.WSS_DIGEST_AUTHENTICATION:
                    tmp = "WSS DIGEST";
                break;
                case WSConfigVO.WSS_BASIC_AUTHENTICATION:
                    tmp = "WSS";
                break;
                case WSConfigVO.WSS_BASIC_LDAP_AUTHENTICATION:
                    tmp = "WSS LDAP";
                break;
                case WSConfigVO.HTTP_BASIC_LDAP_AUTHENTICATION:
                    tmp = "LDAP";
                break;
                case WSConfigVO.WSS_BASIC_VDP_AUTHENTICATION:
                    tmp = "WSS VDP";
                break;
                case WSConfigVO.HTTP_BASIC_VDP_AUTHENTICATION:
                    tmp = "VDP";
                break;
                case WSConfigVO.HTTP_DIGEST_AUTHENTICATION:
                    tmp = "DIGEST";
                break;
                case WSConfigVO.HTTP_BASIC_AUTHENTICATION:
                    tmp = "BASIC";
                break;
                case WSConfigVO.HTTP_SPNEGO_AUTHENTICATION:
                    tmp = "SPNEGO";
                break;
                default:
                    tmp = "NO_AUTH";
                break;
            }
            str.append("soapAuthenticationType: ").append(tmp).append(PrintUtils.LINE);
        }
        // REST_5_0 prints only the RESTful configuration object. The two SOAP-capable types print
        // the output types and the operations through PrintUtils.printList, with PrintUtils.LINE
        // passed in.
        switch(this.wsConfigType) {
            case REST_5_0:
                str.append("RESTful configuration: ").append(this.restfulConfiguration);
                str.append(PrintUtils.LINE);
            break;
            case SOAP_REST_TYPE:
            case SOAP_5_0:
                str.append("Output types:").append(PrintUtils.LINE);
                str.append(PrintUtils.printList(this.serviceOutputTypes, PrintUtils.LINE));
                str.append("Operations:").append(PrintUtils.LINE);
                str.append(PrintUtils.printList(this.serviceOperations, PrintUtils.LINE));
            break;
        }
        // Only the non-default value false adds a line.
        if (!this.applyOutputXSLTToErrors) {
            str.append("Do not apply XSLT to errors").append(PrintUtils.LINE);
        }
        return str.toString();
    }
    
    /**
     * Method that invokes the type mapping auxiliary methods to generate
     * the type mapping structure if required for all the types of the
     * web service.
     */
    public void addTypeMappingsIfRequired() {
        
        // One map serves the whole service, so a struct name chosen for one operation is seen by
        // every later parameter and return. A later type with the same name and an equal structure
        // reuses that name, while a different structure is pushed to a numbered suffix.
        Map<String, TypeVO> nameTypeMap = new HashMap<String, TypeVO>();
        for (ServiceOperationVO operation : this.getServiceOperations()) {
            // Each parameter gets its own mappings map, keyed by slash paths that start with "/"
            // plus the parameter name, such as "/order" and "/order/lines". An existing map is
            // reused, so name and type mappings set in advance are honoured.
            for (ServiceParameterVO parameter : operation.getServiceParameters()) {
                Map<String,ServiceParameterMappings> parameterMappings = parameter.getRenameMappings();
                if (parameterMappings == null) {
                    parameterMappings = new LinkedHashMap<String, ServiceParameterMappings>();
                }
                // Only struct and array parameters are registered; for any other type nothing is
                // added and the map stays as it was.
                if (parameter.getParameterType() instanceof RegisterVO) {
                    registerStructType(
                        (RegisterVO) parameter.getParameterType(), nameTypeMap,
                        parameterMappings, "/" + parameter.getName(), parameter.getName()
                    );
                } else if (parameter.getParameterType() instanceof ArrayVO) {
                    registerArrayType(
                        (ArrayVO) parameter.getParameterType(), nameTypeMap,
                        parameterMappings, "/" + parameter.getName(), parameter.getName()
                    );
                }
                // The map is stored back only when non-empty, so a parameter whose mappings were
                // null and that gained nothing keeps null.
                if (MapUtils.isNotEmpty(parameterMappings)) {
                    parameter.setRenameMappings(parameterMappings);
                }
            }
            // The return is read without a null check, so the calls below need getServiceReturn to
            // return an object.
            ServiceReturnVO serviceReturn = operation.getServiceReturn();
            Map<String,ServiceParameterMappings> returnMappings = serviceReturn.getRenameMappings();
            if (returnMappings == null) {
                returnMappings = new LinkedHashMap<String, ServiceParameterMappings>();
            }
            ServiceTypeVO returnType = serviceReturn.getReturnType();
            // Only array-shaped returns are walked. Each entry of the array's register is treated
            // like a top-level parameter, with path "/" plus the entry name; other return types
            // add nothing.
            if (returnType instanceof ServiceArrayTypeVO) {
                for (Map.Entry<String, TypeVO> element: ((ServiceArrayTypeVO) returnType).getArrayRegister().getEntries()) {
                    String elementName = element.getKey();
                    String elementPath = "/" + elementName;
                    TypeVO elementType = element.getValue();
                    if (elementType instanceof RegisterVO) {
                        registerStructType(
                            (RegisterVO) elementType, nameTypeMap,
                            returnMappings, elementPath, elementName
                        );
                    } else if (elementType instanceof ArrayVO) {
                        registerArrayType(
                            (ArrayVO) elementType, nameTypeMap,
                            returnMappings, elementPath, elementName
                        );
                    }
                }
            }
            // As with parameters, the mappings are written back only if something was recorded.
            if (MapUtils.isNotEmpty(returnMappings)) {
                serviceReturn.setRenameMappings(returnMappings);
            }
        }
    }
    
    /**
     * Register a Struct type in the structures nameTypeMap and parameterMappings adding the original
     * structure struct to the nameTypeMap with a valid name and it nested structures and arrays.
     * 
     * @param struct original structure to generate a registers in all the structures
     * 
     * @param nameTypeMap Map with the name and the type of all the new types registered
     * 
     * @param parameterMappings mappings of all the original parameter in order to register new mappings
     * 
     * @param path current path of the structure inside the original type
     * 
     * @param name name mapping used when a new mapping is registered for the path
     * 
     * @return RegisterVO with the original struct but register and array types of the nested structures changed by
     * the one registered in the nameTypeMap. Name of the register is always treated as a valid name.
     * 
     */
    private RegisterVO registerStructType(
        RegisterVO struct,
        Map<String, TypeVO> nameTypeMap,
        Map<String, ServiceParameterMappings> parameterMappings,
        String path,
        String name
    ) {
        // The result is a new register built from copies of the elements under their mapped names,
        // so the input struct is left unchanged. The top-level caller ignores the result, while
        // recursive callers embed it in their own register.
        RegisterVO registerSt = new RegisterVO();
        for (RegisterValueVO element: struct.getElements()) {
            // Paths grow by one segment per nesting level, for example "/order" and then
            // "/order/customer".
            String elementPath = path + "/" + element.getName();
            TypeVO elementType = element.getTypeVO();
            String elementName = element.getName();
            // A name mapping set in advance at the element's path replaces the element name. It is
            // used both in the new register and as the name passed down for nested mappings.
            if (parameterMappings.containsKey(elementPath)) {
                elementName = parameterMappings.get(elementPath).getNameMapping();
            }
            // Children are registered before this struct is named, so nested types enter
            // nameTypeMap first. The equalsByStructure check below therefore compares registers
            // that already carry the renamed children.
            if (elementType instanceof RegisterVO) {
                RegisterVO elementRegister =
                    registerStructType((RegisterVO) elementType, nameTypeMap, parameterMappings, elementPath, elementName);
                registerSt.addElement(new RegisterValueVO(elementName, elementRegister));
            } else if (elementType instanceof ArrayVO) {
                ArrayVO arrayRegister =
                    registerArrayType((ArrayVO)elementType, nameTypeMap, parameterMappings, elementPath, elementName);
                registerSt.addElement(new RegisterValueVO(elementName, arrayRegister));
            } else {
                registerSt.addElement(new RegisterValueVO(elementName, elementType));
            }
        }
        /* Checking the name of the structure (maybe empty if the function do not provide a correct name) */
        String valid = null;
        // A type mapping set in advance at this path takes precedence over the struct's own name.
        if (parameterMappings.containsKey(path) && parameterMappings.get(path).getTypeMapping() != null) {
            valid = parameterMappings.get(path).getTypeMapping();
        } else {
            valid = struct.getName();
        }
        // Tries valid, then valid_1, valid_2 and so on, stopping at the first name that is free or
        // already holds a structurally equal type. Example: if "Customer" is taken by a different
        // structure and "Customer_1" holds an equal one, the loop stops at "Customer_1" with c at
        // 2 and reuses that name.
        int c = 0;
        do {
            // first time
            if (c == 0) {
                registerSt.setName(valid);
            } else {
                registerSt.setName(valid + "_" + c);
            }
            c++;
        } while (
            nameTypeMap.containsKey(registerSt.getName())
            && !registerSt.equalsByStructure(nameTypeMap.get(registerSt.getName()))
        );

        /* Adding the new make register to the structures of types */
        nameTypeMap.put(registerSt.getName(), registerSt);
        // The put above replaces any structurally equal entry under the chosen name. If the path
        // already has a mapping, only its type mapping is updated and its name mapping is kept;
        // otherwise a new mapping pairs the passed name with the type name.
        if (parameterMappings.containsKey(path)) {
            parameterMappings.get(path).setTypeMapping(registerSt.getName());
        } else {
            parameterMappings.put(path,new ServiceParameterMappings(name, registerSt.getName()));
        }
        return registerSt;
    }
    
    /**
     * Register an array type in nameTypeMap and renameMappings with a valid name
     * according with the type structure of the array.
     * 
     * @param array original array to generate a register
     * 
     * @param nameTypeMap Map with the name and the type of the array
     * 
     * @param renameMappings mappings of the array to register if they are valid
     * 
     * @param path current path of the parameter to register inside the main original type
     * 
     * @param name name mapping passed on to the registration of the inner type
     * 
     * @return ArrayVO with the original array but the inner type changed by the register registered in the nameTypeMap.
     * Name of the array is always treated as a valid name.
     */
    private ArrayVO registerArrayType(
        ArrayVO array,
        Map<String, TypeVO> nameTypeMap,
        Map<String, ServiceParameterMappings> renameMappings,
        String path,
        String name
    ) {
        // Registers the element struct first under the array's own path, which guarantees that a
        // mapping exists at that path for the lookups below. The element type must be a
        // RegisterVO, or the cast throws ClassCastException.
        ArrayVO arrayr = new ArrayVO();
        RegisterVO arrayType =
            registerStructType((RegisterVO) array.getArrayTypeVO(), nameTypeMap, renameMappings, path, name);
        arrayr.setArrayTypeVO(arrayType);
        /* Checking the name of the array (maybe empty if the function don't provide a correct name) */
        String valid = null;
        // An array type mapping set in advance takes precedence over the array's own name.
        if (renameMappings.get(path).getArrayTypeMapping() != null) {
            valid = renameMappings.get(path).getArrayTypeMapping();
        } else {
            valid = array.getName();
        }
        // Uses the same suffix search as for structs: valid, then valid_1 and onward until the
        // name is free or holds an equal array. Structs and arrays share one name space in
        // nameTypeMap.
        int c = 0;
        do {
            // first time
            if (c == 0) {
                arrayr.setName(valid);
            } else {
                arrayr.setName(valid + "_" + c);
            }
            c++;
        } while (nameTypeMap.containsKey(arrayr.getName()) && !arrayr.equalsByStructure(nameTypeMap.get(arrayr.getName())));

        /* Adding the new array register to the structures of types */
        nameTypeMap.put(arrayr.getName(), arrayr);
        // The struct's type mapping and the array's type mapping end up on the same path entry,
        // which registerStructType created or updated just before.
        renameMappings.get(path).setArrayTypeMapping(arrayr.getName());
        return arrayr;
    }

    /**
     * Delegates to copyConfig, so clone returns a copy with its own cloned operations, output
     * types and RESTful configuration rather than the shallow copy that Object.clone would make.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copyConfig();
    } 
}
