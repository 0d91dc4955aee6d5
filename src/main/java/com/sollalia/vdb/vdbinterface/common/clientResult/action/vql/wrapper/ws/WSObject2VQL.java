/*
 * Converts web-service wrapper and data-source value objects into ordered VQL statement lists: an
 * optional DROP ... CASCADE, the CREATE statement, and an optional CHOWN. The interface entry
 * point stores the VQL properties collector and data source name in instance fields, reads flags
 * from the configuration map, and dispatches by runtime type to the wrapper or data-source
 * builder. Those builders read the stored fields, so the typed overloads called directly see
 * whatever the last dispatch stored, or null before any. The wrapper statement is assembled as a
 * MessageFormat pattern with indexed placeholders. The data-source statement is built by direct
 * appends, optionally routing each value through property extraction.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.ws;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VQLPropertiesExtractorUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.SourceConfigurationVO2VQL;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.WSDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WSWrapperVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Instances carry per-call state in the two fields below. Only the seven-argument toVQL sets them,
 * every time it runs, and the wrapper and data-source builders read them, so the builders see the
 * values of the most recent such call.
 */
public class WSObject2VQL implements VDBObject2VQLConverter
{
    /**
     * Vql properties. Element properties.
     */
    private VQLPropertiesVO vqlProperties;

    /**
     * DataSourceName. Element properties.
     */
    private String datasourceName;


    @Override
	public List<String> toVQL(final VDBObject obj,
    						  final boolean dropIfExists,
                              final boolean orReplace,
                              final boolean withOwner,
                              final HashMap<String,String> configurationProperties)
    										throws InvalidVDBObjectException {
        // Passes null for both the properties collector and the data source name, so
        // getDatasourceIdentifier and every property extraction call receive null for those
        // values.
        return this.toVQL(obj, dropIfExists, orReplace, withOwner, configurationProperties,null, null);
    }

    @Override
	public List<String> toVQL(final VDBObject obj,
    		final boolean dropIfExists,
    		final boolean orReplace,
    		final boolean withOwner,
    		final HashMap<String,String> configurationProperties,
    		final VQLPropertiesVO vqlProperties,
    		final String datasourceName) throws InvalidVDBObjectException {

    	// Stored before dispatch because the typed builders take no such parameters and read these
    	// fields instead. They are never cleared, so later direct calls to the typed overloads
    	// reuse them.
    	this.vqlProperties = vqlProperties;
    	this.datasourceName = datasourceName;
    	final List<String> result = new ArrayList<String>();
        // Dispatch by runtime type, and each branch reads different flags from the configuration
        // map. The wrapper branch uses drop-types and generate-properties; the data-source branch
        // uses generate-properties and legacy repository layout.
        if (obj instanceof WSWrapperVO) {
            result.addAll(this.toVQL((WSWrapperVO)obj, dropIfExists, orReplace, withOwner,
                                    VDBObject2VQLConverterUtil.isWithDropTypesWrappers(configurationProperties),
                                    VDBObject2VQLConverterUtil.isGenerateProperties(configurationProperties)));
        } else if (obj instanceof WSDataSourceVO) {
            result.addAll(this.toVQL((WSDataSourceVO)obj, dropIfExists, orReplace, withOwner,
                                    VDBObject2VQLConverterUtil.isGenerateProperties(configurationProperties),
                                    VDBObject2VQLConverterUtil.isLegacyRepositoryLayout(configurationProperties)));
        } else {
            // Any other type ends here, including a null object, since instanceof is false for
            // null.
            throw new InvalidVDBObjectException(obj, "Object is neither  WSWrapperVO nor WSDataSourceVO");
        }
        return result;
    }

    /**
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.ws.WSObject2VQL#toVQL(WSWrapperVO, boolean, boolean, boolean, boolean, boolean)
     */
    public List<String> toVQL(final WSWrapperVO wrapper,
                              final boolean dropIfExists,
                              final boolean orReplace,
                              final boolean withOwner,
                              final boolean withDropTypes) {
        // Convenience overload that passes false for generateProperties.
        return toVQL(wrapper, dropIfExists, orReplace, withOwner, withDropTypes, false);
    }

    /**
     * @param withDropTypes Append WITH DROP TYPES WRAPPERS
     * @return A list with the optional drop statement, the VQL that creates
     * the wrapper and the optional chown statement
     */
    public List<String> toVQL(final WSWrapperVO wrapper,
            final boolean dropIfExists, final boolean orReplace,
            final boolean withOwner, final boolean withDropTypes, final boolean generateProperties) {
        // wrapper -> vql convertion
        final List<String> result = new LinkedList<String>();

        // drop if exists
        if (dropIfExists) {
            // Placed first in the list so that executing the statements in order removes the old
            // wrapper before it is created again.
            result.add("DROP WRAPPER WS IF EXISTS " + UtilConverter.getIdentifier(wrapper.getName(), generateProperties) + " CASCADE");
        }

        // Arguments for the MessageFormat pattern built in buffer, in the same order as the
        // placeholder indexes. Each placeholder appended with i++ must be paired with exactly one
        // add here, or later values shift into the wrong clause.
        final List<Object> toInsert = new ArrayList<Object>();

        // create
        int i = 0;
        final StringBuffer buffer = new StringBuffer();
        final String maybeReplace = orReplace ? " OR REPLACE" : "";
        // Example: with orReplace true the pattern starts as "CREATE OR REPLACE WRAPPER WS {0}",
        // and {0} is filled with the wrapper identifier. Values passed as arguments rather than as
        // pattern text keep quotes and braces in names from being parsed by MessageFormat.
        buffer.append("CREATE").append(maybeReplace).append(" WRAPPER WS {").append(i++).append('}');
        toInsert.add(UtilConverter.getIdentifier(wrapper.getName(), generateProperties));

        // folder
        if (wrapper.getFolder() != null && !"/".equals(wrapper.getFolder())) {
            buffer.append('\n').append("    ").append("FOLDER = {").append(i++).append('}');
            toInsert.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(wrapper.getFolder(), generateProperties));
        }
        // datasourcename
        buffer.append('\n').append("    ").append("DATASOURCENAME={").append(i++).append('}');
        // Always emitted; the identifier comes from getDatasourceIdentifier, given the wrapper and
        // the stored datasourceName field.
        toInsert.add(UtilConverter.getDatasourceIdentifier(wrapper,this.datasourceName, generateProperties));

        // servicename
        buffer.append('\n').append("    ").append("SERVICENAME=''{").append(i++).append("}''");
        // In a MessageFormat pattern a doubled single quote yields one literal quote. Without a
        // folder, SERVICENAME=''{2}'' renders as SERVICENAME='value', so the value itself is
        // quote-escaped because it ends up inside that literal.
        toInsert.add(UtilConverter.escapeSimpleQuote(wrapper.getServiceName()));

        // portname
        buffer.append('\n').append("    ").append("PORTNAME=''{").append(i++).append("}''");
        toInsert.add(UtilConverter.escapeSimpleQuote(wrapper.getPortName()));

        // operationname
        buffer.append('\n').append("    ").append("OPERATIONNAME=''{").append(i++).append("}''");
        toInsert.add(UtilConverter.escapeSimpleQuote(wrapper.getOperationName()));

        // inputMessage
        if (wrapper.getInputMessage() != null) {
            // Input and output messages are optional. When absent their placeholders are skipped,
            // so the remaining indexes stay contiguous.
            buffer.append('\n').append("    ").append("INPUTMESSAGE=''{").append(i++).append("}''");
            toInsert.add(UtilConverter.escapeSimpleQuote(wrapper.getInputMessage(), generateProperties));
        }

        // outputMessage
        if (wrapper.getOutputMessage() != null) {
            buffer.append('\n').append("    ").append("OUTPUTMESSAGE=''{").append(i++).append("}''");
            toInsert.add(UtilConverter.escapeSimpleQuote(wrapper.getOutputMessage(), generateProperties));
        }

        // TUPLEROOT
        if (wrapper.getTupleRoot() != null) {
            // This is the last placeholder, so i is not advanced afterwards. FROMEXAMPLE is only
            // emitted together with a tuple root.
            buffer.append('\n').append("    ").append("TUPLEROOT=''{").append(i)
                    .append("}''");
            toInsert.add(UtilConverter.escapeSimpleQuote(wrapper.getTupleRoot()));

            if (wrapper.isFromExample()) {
                buffer.append('\n').append("    ").append("FROMEXAMPLE");
            }
        }


        final StringBuilder query = new StringBuilder();
        // The formatted pattern becomes the head of the statement. Everything appended to query
        // afterwards is plain text that MessageFormat never parses.
        query.append(MessageFormat.format(buffer.toString(), toInsert.toArray()));

        if (wrapper.getMetadata() != null) {
            query.append('\n').append("    ").append("OUTPUTSCHEMA (");
            // Each metadata raw value is rendered on its own line, with commas between entries but
            // not after the last. For values A and B the schema reads "OUTPUTSCHEMA (", "A,", "B",
            // ")" on separate lines.
            final Iterator<WrapperMetaRawValueVO> it = wrapper.getMetadata().getMetaRawValues().iterator();

            while (it.hasNext()) {
            	final WrapperMetaRawValueVO vo = it.next();
                // A fresh visitor per value, so the VQL read after accept belongs to that value
                // alone.
                final WSWrapperMetaRawValue2VQLVisitor visitor = new WSWrapperMetaRawValue2VQLVisitor(generateProperties, "    ");
                vo.accept(visitor);
                query.append('\n').append("    ").append(visitor.getVQL());
                if (it.hasNext()) {
                    query.append(',');
                }
            }
            query.append('\n').append("    ").append(')');
        }

        // The source configuration clause follows the output schema, and the optional drop-types
        // suffix is the very last text of the CREATE statement.
        query.append(SourceConfigurationVO2VQL.toVQL(wrapper.getModifiedSourceConfigurationVO()));

        if (withDropTypes) {
            query.append(" WITH DROP TYPES WRAPPERS");
        }
        result.add(query.toString());

        // A missing owner or the "**NO_OWNER**" marker, compared case-insensitively, suppresses
        // the CHOWN. The last modification user is only added inside an emitted CHOWN, and it is
        // skipped on the same marker.
        if (withOwner && wrapper.getOwner() != null && !wrapper.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
            final StringBuffer tmp = new StringBuffer();
            tmp.append("CHOWN ").append(UtilConverter.getIdentifier(wrapper.getOwner(), generateProperties));
            tmp.append(" WRAPPER WS ").append(
						UtilConverter.getIdentifier(wrapper.getName(), generateProperties));

            //Last modification user
            if (wrapper.getLastModificationUser() != null && !wrapper.getLastModificationUser().equalsIgnoreCase("**NO_OWNER**")) {
  				tmp.append(" LASTMODIFICATIONUSER ").append(
              		UtilConverter.getIdentifier(wrapper.getLastModificationUser(), generateProperties));
            }
            // Added after the CREATE so ownership is changed on the wrapper just created.
            result.add(tmp.toString());
        }
        return result;
    }

    /**
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.ws.WSObject2VQL#toVQL(WSDataSourceVO, boolean, boolean, boolean, boolean, boolean)
     */
    public List<String> toVQL(final WSDataSourceVO ds,
                              final boolean dropIfExists,
                              final boolean orReplace,
                              final boolean withOwner) {
        // Convenience overload that passes false for both generateProperties and
        // legacyRepositoryLayout.
        return this.toVQL(ds, dropIfExists, orReplace, withOwner, false, false);
    }

    /**
     * @param generateProperties If true adds the properties generated by the
     *        client
     * @return A list with the optional drop statement, the VQL that creates
     *         the data source and the optional chown statement
     */
    public List<String> toVQL(final WSDataSourceVO ds,
            final boolean dropIfExists, final boolean orReplace,
            final boolean withOwner, final boolean generateProperties, final boolean legacyRepositoryLayout) {
        // datasources -> vql conversion
        final List<String> result = new LinkedList<String>();

        // drop if exists
        if (dropIfExists) {
            // Same ordering as for wrappers: drop, then create, then chown.
            result.add("DROP DATASOURCE WS IF EXISTS " + UtilConverter.getIdentifier(ds.getName(), generateProperties) + " CASCADE");
        }

        final StringBuffer buffer = new StringBuffer();
        final String maybeReplace = orReplace ? " OR REPLACE" : "";
        // Unlike the wrapper builder, this statement is assembled by direct appends, so no
        // MessageFormat quoting rules apply to the text.
        buffer
                .append("CREATE").append(maybeReplace).append(" DATASOURCE WS ")
                .append(UtilConverter.getIdentifier(ds.getName(), generateProperties));

        // folder
        if (ds.getFolder() != null && !"/".equals(ds.getFolder())) {
            buffer.append('\n').append("    ").append("FOLDER = ").append(
                  		UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(ds.getFolder(), generateProperties));
        }
        // wsdluri

        String value= "";

        // With generateProperties, each configurable value goes through
        // getVariableAndExtractPropertyForDS under a fixed key, here "WSDLURI", together with the
        // stored datasourceName and vqlProperties. Its return value replaces the raw value in the
        // output. The same pattern repeats for every key below, so the shared local value is
        // reassigned before each use.
        if (generateProperties) {
        	value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
        			this.datasourceName, ds, "WSDLURI", ds.getWsdlLocation(), this.vqlProperties, legacyRepositoryLayout);
        }else {
        	value = ds.getWsdlLocation();
        }

        // The WSDL URI clause is always emitted, formatted by getStrKeyValuePair.
        buffer.append('\n').append("    ").append(
                UtilConverter.getStrKeyValuePair("WSDLURI", value));

        // enpointuri
        if(ds.getEndPoint() != null){
          	// The endpoint clause appears only when an endpoint is set. As a variable it is
          	// written as an identifier after ENDPOINT VAR; otherwise it is written as an escaped
          	// literal after ENDPOINT URI, with optional property extraction.
          	if(ds.isEndPointAsVariable()){
           		buffer.append('\n').append("    ").append(
         		"ENDPOINT VAR = ").append(
            	UtilConverter.getIdentifier(ds.getEndPoint(), generateProperties));
            }else {

                if (generateProperties) {
                	value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
                			this.datasourceName, ds, "ENDPOINTURI", ds.getEndPoint(), this.vqlProperties, legacyRepositoryLayout);
                }else {
                	value = ds.getEndPoint();
                }

                buffer.append('\n').append("    ").append(
              	"ENDPOINT URI = ").append(
                UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(value));
            }
        }
        // checkcertificates
        if(ds.isCheckHttpsCertificates()){
        	// A flag-only clause that carries no value.
        	buffer.append('\n').append("    ").append(
        	"CHECKCERTIFICATES ");
        }
        // connection pool settings
        if (ds.getConnectionPoolTimeout() != null
                && ds.getMaxTotalConnections() != null) {
          	// Reached only when both the pool timeout and max connections are set. If either is
          	// null, none of the three pool settings are written, read timeout included.
          	buffer.append('\n').append("    ").append("MAXCONNECTIONS ");
           	buffer.append(ds.getMaxTotalConnections());
           	buffer.append('\n').append("    ").append(
               	"CONNECTIONPOOLTIMEOUT ");
           	buffer.append(ds.getConnectionPoolTimeout());
           	if (ds.getConnectionPoolReadTimeout() != null) {
           		buffer.append('\n').append("    ").append(
                	"CONNECTIONPOOLREADTIMEOUT ");
               	buffer.append(ds.getConnectionPoolReadTimeout());
           	}
        }
        // authentication
        buffer.append('\n').append("    ").append("AUTHENTICATION ");
        // Authentication is OFF unless the direct user and password are both set, or the variable
        // user and password values are both set. One half of a pair alone is not enough.
        if ((ds.getAuthenticationUser() == null || ds.getAuthenticationPassword() == null)
                && (ds.getAuthenticationUserVarValue() == null || ds.getAuthenticationPasswordVarValue() == null)) {
            buffer.append("OFF");
        } else {
            // authentication type: 1 HTTP BASIC, 2 HTTP DIGEST, 3 HTTP NTLM, 4 HTTP SPNEGO, 10 WSS BASIC, 11 WSS DIGEST
            if (ds.getAuthenticationType() == 1) {
                // Codes follow the mapping in the comment above. Any other code appends no opening
                // keyword, yet the closing " )" below is still written.
                buffer.append("HTTP BASIC ( ");
            } else if (ds.getAuthenticationType() == 2) {
                buffer.append("HTTP DIGEST ( ");
            } else if (ds.getAuthenticationType() == 3) {
                buffer.append("HTTP NTLM ( ");
            } else if (ds.getAuthenticationType() == 4){
                buffer.append("HTTP SPNEGO( ");
            } else if (ds.getAuthenticationType() == 10) {
                buffer.append("WSS BASIC( ");
            } else if (ds.getAuthenticationType() == 11){
                buffer.append("WSS DIGEST ( ");
            }
            // In variable mode each credential is written as a quoted value, followed by VAR and
            // the variable name as an identifier.
            if (ds.isAuthenticationVariable()) {
            	if (generateProperties) {
            		value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
            				this.datasourceName, ds, "USERVARVALUE", ds.getAuthenticationUserVarValue(), this.vqlProperties, legacyRepositoryLayout);
                }else {
                	value = ds.getAuthenticationUserVarValue();
                }
                buffer.append('\n').append("    ").append(
                		// + USER val
                		"  USER ").append(
                		UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(value)).append(
                		//		+ VAR name
                		" VAR ").append(
                		UtilConverter.getIdentifier(ds.getAuthenticationUserVarName(), generateProperties));

            	if (generateProperties) {
            		value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
            				this.datasourceName, ds, "PASSWORDVARVALUE", ds.getAuthenticationPasswordVarValue(), this.vqlProperties, legacyRepositoryLayout);
                }else {
                	value = ds.getAuthenticationPasswordVarValue();
                }
                buffer.append('\n').append("    ").append(
                		// + PASSWORD val
                		"  PASSWORD ").append(
                		UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(value)).append(
                		//		+ VAR name
                		" VAR ").append(
                		UtilConverter.getIdentifier(ds.getAuthenticationPasswordVarName(), generateProperties));
                // The domain is only written for type 3 (HTTP NTLM), and only when a domain value
                // exists. The non-variable branch applies the same rule with its own domain
                // getter.
                if (ds.getAuthenticationType() == 3
                        && ds.getAuthenticationDomainVarValue() != null) {

                    // + DOMAIN val
                	if (generateProperties) {
                		value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
                				this.datasourceName, ds, "DOMAINVARVALUE", ds.getAuthenticationDomainVarValue(), this.vqlProperties, legacyRepositoryLayout);
                    }else {
                    	value = ds.getAuthenticationDomainVarValue();
                    }
                    // + VAR name
                    buffer.append('\n').append("    ").append("  DOMAIN ").append(
                    		UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(value)).append(
                    		" VAR ").append(
                    		UtilConverter.getIdentifier(ds.getAuthenticationDomainVarName(), generateProperties));
                }

            } else {
            	// Pass-through wraps user, password and domain in an extra parenthesised block.
            	// While that block is open, prefixEncrypt adds four spaces of indent to those
            	// lines, and the matching "  ) " is written after the domain.
            	String prefixEncrypt = "";
            	// pass through
                if (ds.isAuthenticationPassThrough()) {
                    buffer.append('\n').append("    ").append("  WITH PASS-THROUGH SESSION CREDENTIALS ( ");
                    prefixEncrypt = "    ";
                }
                // + USER val

                if (generateProperties) {
                    value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
                    		this.datasourceName, ds, "USER", ds.getAuthenticationUser(), this.vqlProperties, legacyRepositoryLayout);
                }else {
                	value = ds.getAuthenticationUser();
                }

                buffer.append('\n').append(prefixEncrypt).append(
                		 "      USER ").append(
                		 UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(value));
                // + PASSWORD val
                String password_encrypted = "ENCRYPTED";
                // The password is followed by a keyword, ENCRYPTED by default. With
                // generateProperties the keyword is also passed through property extraction under
                // "PASSWORD.ENCRYPTED", so the returned text replaces it.
                if (generateProperties) {
                	value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
                			this.datasourceName, ds, "PASSWORD", ds.getAuthenticationPassword(), this.vqlProperties, legacyRepositoryLayout);
                    password_encrypted = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
                    		this.datasourceName, ds, "PASSWORD.ENCRYPTED", password_encrypted, this.vqlProperties, legacyRepositoryLayout);
                }else {
                	value = ds.getAuthenticationPassword();
                }
                buffer.append('\n').append(prefixEncrypt).append(
                		 "      PASSWORD ").append(
                		 UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(value)).append(
                		 ' ').append(password_encrypted);
                if (ds.getAuthenticationType() == 3
                        && ds.getAuthenticationDomain() != null) {
                    // + DOMAIN val
                    if (generateProperties) {
                    	value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
                    			this.datasourceName, ds, "DOMAIN", ds.getAuthenticationDomain(), this.vqlProperties, legacyRepositoryLayout);
                    }else {
                    	value = ds.getAuthenticationDomain();
                    }
                    buffer.append('\n').append(prefixEncrypt).append(
                    		 "      DOMAIN ").append(
                    		 UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(value));
                }
                if (ds.isAuthenticationPassThrough()) {
                    buffer.append('\n').append("    ").append("  ) ");
                }
            }
            // Username-token elements are listed comma-separated via toString inside
            // UTELEMENTS(...). An empty collection still yields "UTELEMENTS()".
            if (ds.getAuthenticationUTElements() != null) {
              	buffer.append('\n').append("    ").append("  UTELEMENTS(");
                boolean first = true;
                for (final WSDataSourceVO.UTElement utelement : ds.getAuthenticationUTElements()) {
                    if (first) {
                        first = false;
                    } else {
                        buffer.append(", ");
                    }
                    buffer.append(utelement.toString());
                }
                buffer.append(')');
            }
            // Closes the parenthesis opened by the authentication type keyword.
            buffer.append(" )");

        }

        // proxy
        buffer.append('\n').append("    ").append("PROXY ");
        // Proxy mode in priority order: DEFAULT when the default flag is set, AUTOMATIC when a
        // non-empty PAC URI exists, OFF when host or port is missing, otherwise ON with explicit
        // settings.
        if (ds.isDefaultProxyConfig()) {
            buffer.append("DEFAULT");
        } else if (StringUtils.isNotEmpty(ds.getProxyPacUri())) {
            buffer.append("AUTOMATIC ( ");

            if (generateProperties) {
            	value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
            			this.datasourceName, ds, "PROXY.PACURI", ds.getProxyPacUri(), this.vqlProperties, legacyRepositoryLayout);
            }else {
            	value = ds.getProxyPacUri();
            }
            buffer.append('\n').append("    ").append(
            		 "  PACURI ").append(
            		 UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(value));

            buffer.append(" )");

        } else if (ds.getProxyHost() == null || ds.getProxyPort() == null) {
            buffer.append("OFF");
        } else {
            // Host and port are known to be non-null here, so toString on the port below cannot
            // meet a null.
            buffer.append("ON ( ");

            // + HOST val
            if (generateProperties) {
            	value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
            			this.datasourceName, ds, "PROXY.HOST", ds.getProxyHost(), this.vqlProperties, legacyRepositoryLayout);
            }else {
            	value = ds.getProxyHost();
            }
            buffer.append('\n').append("    ").append(
            		 "  HOST ").append(
            		 UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(value));

            // + PORT val

            if (generateProperties) {
            	// The port is converted to text before extraction and, unlike the other proxy
            	// values, is appended unquoted.
            	value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
            			this.datasourceName, ds, "PROXY.PORT", ds.getProxyPort().toString(), this.vqlProperties, legacyRepositoryLayout);
            }else {
            	value = ds.getProxyPort().toString();
            }
            buffer.append('\n').append("    ").append(
            		 "  PORT ").append(value);

            // + USER val

            if (generateProperties) {
            	value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
            			this.datasourceName, ds, "PROXY.USER", ds.getProxyUser(), this.vqlProperties, legacyRepositoryLayout);
            }else {
            	value = ds.getProxyUser();
            }
            buffer.append('\n').append("    ").append(
            		 "  USER ").append(
            		 UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(value));

            // + PASSWORD val
            String password_encrypted = "ENCRYPTED";
            // Same encrypted-keyword rule as the authentication password, under the key
            // "PROXY.PASSWORD.ENCRYPTED".
            if (generateProperties) {
            	value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
            			this.datasourceName, ds, "PROXY.PASSWORD", ds.getProxyPassword(), this.vqlProperties, legacyRepositoryLayout);
                password_encrypted = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
                		this.datasourceName, ds, "PROXY.PASSWORD.ENCRYPTED", password_encrypted, this.vqlProperties, legacyRepositoryLayout);
            }else {
            	value = ds.getProxyPassword();
            }
            buffer.append('\n').append("    ").append(
            		 "  PASSWORD ").append(
            		 UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(value)).append(
            		 ' ').append(password_encrypted);

            buffer.append(" )");
        }

        // The description is skipped when null or empty.
        if (ds.getElementDescription() != null
                && ds.getElementDescription().length() > 0) {
            buffer.append('\n').append("    ").append("  DESCRIPTION = ").append(
                    UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(ds.getElementDescription(), generateProperties));
        }

        // The source configuration clause is the last text of the CREATE statement.
        buffer.append(SourceConfigurationVO2VQL.toVQL(ds.getModifiedSourceConfigurationVO()));
        result.add(buffer.toString());

        // Same owner rule as for wrappers, but here the last modification user comes from the
        // element properties' last user modifier rather than a getter on the data source.
        if (withOwner && ds.getOwner() != null && !ds.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
            final StringBuffer tmp = new StringBuffer();
            tmp.append("CHOWN ").append(UtilConverter.getIdentifier(ds.getOwner(), generateProperties));
            tmp.append(" DATASOURCE WS ").append(UtilConverter.getIdentifier(ds.getName(), generateProperties));

            //Last modification user
            if (ds.getElementProperties().getLastUserModifier() != null && !ds.getElementProperties().getLastUserModifier().equalsIgnoreCase("**NO_OWNER**")) {
  				tmp.append(" LASTMODIFICATIONUSER ").append(
              		UtilConverter.getIdentifier(ds.getElementProperties().getLastUserModifier(), generateProperties));
            }


            result.add(tmp.toString());
        }
        return result;
    }
}
