/*
 * Turns a web service description (`WSConfigVO`) into a list of VQL statements, in this order: an
 * optional DROP IF EXISTS, one CREATE statement and an optional CHOWN. `toVQL` writes the shared
 * header (connection block, I18N and the SOAP-wide flags). It then branches on the web service
 * type: SOAP kinds go through `appendAuthentication` and `outputTypesToVQL`, while REST goes
 * through `appendRestfulConfiguration`. The folder, description and case-sensitivity trailer comes
 * last. The static helpers either append into the caller's StringBuilder or return text fragments
 * that the caller splices in. The `propertiesType` flag is threaded into nearly every
 * `UtilConverter` quoting call, and `dbName` decides when referenced schemas are prefixed with
 * their database.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wsconfig;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.function.Function2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.HTMLOutputTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.JSONOutputTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.RESTCorsConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.RESTOperationConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.RESTOutputTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.RESTXMLOperationConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.RESTfulServiceConfigurationVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.RESTfulServiceConfigurationVO.Representation;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.RSSOutputTypeMappingVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.RSSOutputTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.SOAPJMSConfigurationVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.SOAPOutputTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.SOAPXSLTConfigurationVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.ServiceOperationVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.ServiceOutputTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.ServiceParameterMappings;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.ServiceParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.ServiceParameterVO.Direction;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.ServiceReturnVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.WSConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.WSConfigVO.WSConfigTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.XSLTConfigurationVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.type.ServiceArrayTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.type.ServiceRegisterTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.type.ServiceSimpleTypeVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.log4j.Logger;

/**
 * Holds no per-call state: every helper is static and the only field is the logger, so all output
 * depends on the arguments alone.
 */
public class WSConfig2VQLConverter implements VDBObject2VQLConverter {
	
	/**
	 * Used only by `wsConfigTypeToVQL`, to report a type that has no VQL keyword.
	 */
	private static final Logger log = Logger.getLogger(WSConfig2VQLConverter.class);

	/**
	 * Delegates with null properties and a null `dbName`. With `dbName` null, an operation whose
	 * schema database is set is always written as `db.schema`, because `equals(null)` is false.
	 * Association references, by contrast, are never prefixed, since that branch checks `dbName !=
	 * null` first.
	 */
	@Override
	public List<String> toVQL(final VDBObject o, final boolean ifExists,
			final boolean orReplace, final boolean includingOwner,
			HashMap<String, String> parameters)
					throws InvalidVDBObjectException {
		return toVQL(o, ifExists, orReplace, includingOwner, parameters, null, null);
	}

	/**
	 * Returns one to three statements: DROP when `ifExists`, then CREATE, then CHOWN when owner
	 * data allows. Callers run them in list order, so the DROP precedes the CREATE.
	 */
	@Override
	public List<String> toVQL(final VDBObject o, final boolean ifExists,
			final boolean orReplace, final boolean includingOwner,
			final HashMap<String, String> parameters,
			final VQLPropertiesVO vqlProperties,
			final String dbName)
					throws InvalidVDBObjectException {
		// Computed once and passed to every identifier and literal helper, so the whole statement
		// is quoted in one style.
		boolean propertiesType = VDBObject2VQLConverterUtil.isGenerateProperties(parameters);
		List<String> res = new LinkedList<String>();
		// Unchecked cast: any `VDBObject` that is not a `WSConfigVO` fails here with a
		// `ClassCastException` rather than an `InvalidVDBObjectException`.
		WSConfigVO elem = (WSConfigVO) o;
		WSConfigTypeVO webServiceType = elem.getWSConfigType();
		// The same keyword names the object in both DROP and CREATE; for example, REST_5_0 yields
		// "DROP REST WEBSERVICE IF EXISTS name" and "CREATE REST WEBSERVICE name".
		String typeStr = wsConfigTypeToVQL(webServiceType);
		/*
		 * Drop if exists
		 */
		if (ifExists) {
			StringBuilder dropClause = new StringBuilder("DROP ");
			dropClause.append(typeStr);
			dropClause.append(" IF EXISTS ");
			dropClause.append(UtilConverter.getIdentifier(elem.getName(), propertiesType));
			res.add(dropClause.toString());
		}

		StringBuilder vqlStr = new StringBuilder("CREATE ");
		if (orReplace) {
			vqlStr.append("OR REPLACE ");
		}
		vqlStr.append(typeStr);
		vqlStr.append(' ');
		// The name is written as an identifier, not as a literal, in both the DROP and the CREATE.
		vqlStr.append(UtilConverter.getIdentifier(elem.getName(), propertiesType));
		vqlStr.append('\n');

		/* Connection properties */
		String tab = "    ";
		if (!elem.isForceCamelCase()) {
			tab = "        ";
			// The wrapper is opened even when every connection value below is null, which yields
			// an empty CONNECTION ( ) block.
			vqlStr.append("    ").append("CONNECTION (").append('\n');
		}
		// Each connection property is written only when non-null, always in this fixed order, one
		// per line.
		if (elem.getChunkSize() != null) {
			vqlStr.append(tab).append("CHUNKSIZE = ").append(elem.getChunkSize()).append('\n');
		}
		if (elem.getChunkTimeout() != null) {
			vqlStr.append(tab).append("CHUNKTIMEOUT = ").append(elem.getChunkTimeout()).append('\n');
		}
		if (elem.getQueryTimeout() != null) {
			vqlStr.append(tab).append("QUERYTIMEOUT = ").append(elem.getQueryTimeout()).append('\n');
		}
		if (elem.getPoolEnabled() != null) {
			// The Boolean is written as the bare word true or false, not quoted.
			vqlStr.append(tab).append("POOLENABLED = ").append((elem.getPoolEnabled().booleanValue()?"true":"false")).append('\n');
		}
		if (elem.getPoolInitSize() != null) {
			vqlStr.append(tab).append("POOLINITSIZE = ").append(elem.getPoolInitSize()).append('\n');			
		}
		if (elem.getPoolMaxActive() != null) {
			vqlStr.append(tab).append("POOLMAXACTIVE = ").append(elem.getPoolMaxActive()).append('\n');
		}
		// Uses the same condition as the opening wrapper, so parentheses always balance.
		if (!elem.isForceCamelCase()) {
			vqlStr.append("    ").append(")").append('\n');
		}

		/* Internationalization */
		if (!WSConfigTypeVO.REST_5_0.equals(webServiceType)) {
			vqlStr.append("    ").append("I18N ");
			if (WSConfigTypeVO.SOAP_5_0.equals(webServiceType)) {
				vqlStr.append(" = ");
			}
			vqlStr.append(UtilConverter.getIdentifier(elem.getI18n(), propertiesType)).append('\n');
		}

		/* Shared general configuration (SOAP and SOAP REST) */
		if (WSConfigTypeVO.SOAP_REST_TYPE.equals(webServiceType) || WSConfigTypeVO.SOAP_5_0.equals(webServiceType)) {
			/* DateTime format */
			if (elem.getDateFormat() == 1) {
				vqlStr.append("    ").append("DATETYPEMAPPING DATETIME\n");
			} else {
				vqlStr.append("    ").append("DATETYPEMAPPING DATE\n");
			}
			/* No wrap arrays */
			if (elem.isNoWrapArrays()) {
				vqlStr.append("    ").append("NOWRAPARRAYS\n");
			}
			/* Raise fault on IDU */
			if (elem.isRaiseFaultOnIDU()) {
				vqlStr.append("    ").append("RAISEFAULTONIDU\n");
			}
			/* Apply output XSLT to exceptions */
			if (!elem.isApplyOutputXSLTToErrors()) {
				vqlStr.append("    DONOTAPPLYOUTPUTXSLTTOERRORS\n");
			}
			/* Display verbose error messages */
			if (!elem.isDisplayVerboseErrorMessages()) {
				vqlStr.append("    VERBOSEERRORS = false\n");
			}
		}

		/* Specific configuration */
		switch (webServiceType) {
		case SOAP_REST_TYPE:
		case SOAP_5_0:
			/* Authentication */
			appendAuthentication(propertiesType, elem, vqlStr);
			// `outputTypesToVQL` starts its text without indentation, so the 4-space prefix is
			// added here.
			vqlStr.append("    ")
			.append(outputTypesToVQL(propertiesType, elem, dbName));
			break;
		case REST_5_0:
			/* Restful configuration */
			appendRestfulConfiguration(propertiesType, elem, vqlStr, dbName);
			break;
		// Any other type gets only the common header and trailer.
		default:
			break;
		}		
		/* Folder*/
		if (elem.getFolder() != null && !"/".equals(elem.getFolder())) {
			vqlStr.append("\n    FOLDER = " + UtilConverter.surroundAndEscapeLiteral(elem.getFolder(), propertiesType));
		}  

		/* Description */
		if(elem.getElementDescription()!= null && elem.getElementDescription().length()>0){
			vqlStr.append("\n    DESCRIPTION = " + UtilConverter.surroundAndEscapeLiteral(elem.getElementDescription(), propertiesType));
		}
		/* Case sensitive field names */
		if (webServiceType.equals(WSConfigTypeVO.SOAP_REST_TYPE) && elem.isCaseSensitiveFieldNames() != null) {
			vqlStr.append("\n    CASE_SENSITIVE = " + elem.isCaseSensitiveFieldNames());
		}
		res.add(vqlStr.toString());
		if (elem.getElementProperties() != null) {
			// CHOWN is produced only when `includingOwner` is set and the creator is non-null and
			// not "**NO_OWNER**" (compared ignoring case); otherwise no ownership statement is
			// added at all.
			if (includingOwner && elem.getElementProperties().getUserCreator() != null && !elem.getElementProperties().getUserCreator().equalsIgnoreCase("**NO_OWNER**")) {
				StringBuffer sb = new StringBuffer();
				StringBuffer ownerClause = sb.append("CHOWN " + 
						UtilConverter.getIdentifier(elem.getElementProperties().getUserCreator(), propertiesType));

				// The object keyword here is always WEBSERVICE, whatever the web service type.
				ownerClause.append(" WEBSERVICE ")
				.append(UtilConverter.getIdentifier(elem.getName(), propertiesType));


				// The last modifier is appended only under the same non-null and
				// not-"**NO_OWNER**" rule as the creator.
				if(includingOwner && elem.getElementProperties().getLastUserModifier() != null && !elem.getElementProperties().getLastUserModifier().equalsIgnoreCase("**NO_OWNER**")) {
					ownerClause.append(" LASTMODIFICATIONUSER ")
					.append(UtilConverter.getIdentifier(elem.getElementProperties().getLastUserModifier(), propertiesType));
				}

				// Added after CREATE, so ownership is assigned to an object that already exists.
				res.add(ownerClause.toString());
			}
		}
		return res;
	}

	/**
	 * Writes one AUTHENTICATION ( ... ) block holding an HTTP part (SOAP_REST and REST_5_0) and/or
	 * a SOAP part (SOAP_REST and SOAP_5_0). Example: SOAP_REST with HTTP code 1 and SOAP code -1
	 * gives "AUTHENTICATION (", "HTTP BASIC", USER, "PASSWORD ... ENCRYPTED", then "SOAP NONE )".
	 */
	private static void appendAuthentication(final boolean propertiesType,
			final WSConfigVO elem, StringBuilder vqlStr) {
		WSConfigTypeVO webServiceType = elem.getWSConfigType();
		/* Authentication */
		int authenticationType = elem.getHttpAuthenticationType();
		int soapAuthenticationType = elem.getSoapAuthenticationType();
		// -1 means no authentication for that side. The block is skipped only when both codes are
		// -1; if just one is -1, that side is still written, as NONE.
		if (authenticationType != -1 || soapAuthenticationType != -1) {
			vqlStr.append("    ").append("AUTHENTICATION (");
			/* REST */
			if (WSConfigTypeVO.SOAP_REST_TYPE.equals(webServiceType) || WSConfigTypeVO.REST_5_0.equals(webServiceType)) {
				// Only the combined type needs the HTTP label to tell its two parts apart;
				// REST_5_0 writes the scheme right after the opening parenthesis.
				if (WSConfigTypeVO.SOAP_REST_TYPE.equals(webServiceType)) {
					vqlStr.append("\n    HTTP ");
				}
				/* REST authentication type */
				switch (elem.getHttpAuthenticationType()) {
				case 0:
					vqlStr.append("DIGEST");
					break;
				case 1:
					vqlStr.append("BASIC");
					break;
				case 3:
					vqlStr.append("BASIC LDAP");
					break;
				case 6:
					vqlStr.append("BASIC VDP");
					break;
				case 8:
					vqlStr.append("SPNEGO");
					break;
				default:
					vqlStr.append("NONE");
					break;
				}

				/* REST username/password/ldap pattern/vdp users, depending on the type */
				switch (elem.getHttpAuthenticationType()) {
				case 0:
				case 1:
					vqlStr.append("\n    ").append("USER").append(" ")
					.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(elem.getHttpAuthLogin(), propertiesType)).append('\n');
					// The stored password is written as a literal followed by the ENCRYPTED
					// keyword; no transformation is applied here.
					final String password = elem.getHttpAuthPassword();
					vqlStr.append("    ").append("PASSWORD").append(" ")
					.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(password, propertiesType))
					.append(" ")
					.append("ENCRYPTED");
					break;
				case 3:
					vqlStr.append("\n    ").append("LDAPDATASOURCE").append(" ")
					.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(elem.getHttpLdapDatasource()));
					vqlStr.append("\n    ").append("LDAPUSERPATTERN").append(" ")
					.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(elem.getHttpLdapUserPattern(), propertiesType));
					// LDAPACCEPTEDUSERS is optional and is skipped when null or empty; the data
					// source and user pattern are always written.
					if (!(elem.getHttpLdapAcceptedUsers() == null || elem.getHttpLdapAcceptedUsers().length() == 0)) {
						vqlStr.append("\n    ").append("LDAPACCEPTEDUSERS").append(" ")
						.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(elem.getHttpLdapAcceptedUsers(), propertiesType));
					}
					break;
				case 6:
					// VDPACCEPTEDUSERS is written only when non-empty, so BASIC VDP can appear
					// with no extra line.
					if (!(elem.getHttpVDPAcceptedUsers() == null || elem.getHttpVDPAcceptedUsers().length() == 0)) {
						vqlStr.append("\n    ").append("VDPACCEPTEDUSERS").append(" ")
						.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(elem.getHttpVDPAcceptedUsers(), propertiesType))
						.append('\n');
					}
					break;
				default:
					break;
				}
			}
			/* SOAP */
			if (WSConfigTypeVO.SOAP_REST_TYPE.equals(webServiceType) || WSConfigTypeVO.SOAP_5_0.equals(webServiceType)) {
				// As on the HTTP side, the SOAP label appears only for the combined type.
				if (webServiceType.equals(WSConfigTypeVO.SOAP_REST_TYPE)) {
					vqlStr.append("\n    SOAP ");
				}
				/* SOAP authentication type */
				switch (elem.getSoapAuthenticationType()) {
				case 0:
					vqlStr.append("DIGEST");
					break;
				case 1:
					vqlStr.append("BASIC");
					break;
				case 2:
					vqlStr.append("WSS BASIC");
					break;
				case 3:
					vqlStr.append("BASIC LDAP");
					break;
				case 4:
					vqlStr.append("WSS BASIC LDAP");
					break;
				case 5:
					vqlStr.append("WSS DIGEST");
					break;
				case 6:
					vqlStr.append("BASIC VDP");
					break;
				case 7:
					vqlStr.append("WSS BASIC VDP");
					break;
				case 8:
					vqlStr.append("SPNEGO");
					break;
				default:
					vqlStr.append("NONE");
					break;
				}

				/* SOAP username/password/ldap pattern/vdp users, depending on the type */
				switch (elem.getSoapAuthenticationType()) {
				case 0:
				case 1:
				case 5:
				case 2:
					vqlStr.append("\n    ").append("USER").append(" ")
					.append(UtilConverter.surroundAndEscapeLiteral(elem.getSoapAuthLogin(), propertiesType)).append('\n');
					final String password = elem.getSoapAuthPassword();
					vqlStr.append("    ").append("PASSWORD").append(" ")
					.append(UtilConverter.surroundAndEscapeLiteral(password, propertiesType))
					.append(" ")
					.append("ENCRYPTED");
					break;
				case 3:
				case 4:
					vqlStr.append("\n    ").append("LDAPDATASOURCE").append(" ")
					.append(UtilConverter.surroundAndEscapeLiteral(elem.getSoapLdapDatasource()));
					vqlStr.append("\n    ").append("LDAPUSERPATTERN").append(" ")
					.append(UtilConverter.surroundAndEscapeLiteral(elem.getSoapLdapUserPattern(), propertiesType));
					if (!(elem.getSoapLdapAcceptedUsers() == null || elem.getSoapLdapAcceptedUsers().length() == 0)) {
						vqlStr.append("\n    ").append("LDAPACCEPTEDUSERS").append(" ")
						.append(UtilConverter.surroundAndEscapeLiteral(elem.getSoapLdapAcceptedUsers(), propertiesType));
					}
					break;
				case 6:
				case 7:
					if (!(elem.getSoapVDPAcceptedUsers() == null || elem.getSoapVDPAcceptedUsers().length() == 0)) {
						vqlStr.append("\n    ").append("VDPACCEPTEDUSERS").append(" ")
						.append(UtilConverter.surroundAndEscapeLiteral(elem.getSoapVDPAcceptedUsers(), propertiesType))
						.append('\n');
					}
					break;
				default:
					break;
				}
			}
			// One closing parenthesis ends the block, whether it holds one part or both.
			vqlStr.append(" )\n");
		}
	}

	/**
	 * Returns the output types section followed by one OPERATION block per service operation.
	 * SOAP_REST wraps the output types in "OUTPUT TYPE ( ... )" and names each type. SOAP_5_0
	 * writes a bare "OUTPUT" header, and its types carry no names.
	 */
	private static String outputTypesToVQL(final boolean propertiesType,
			final WSConfigVO elem, final String dbName) {

		StringBuilder sb = new StringBuilder();
		WSConfigTypeVO webServiceType = elem.getWSConfigType();

		if (WSConfigTypeVO.SOAP_REST_TYPE.equals(webServiceType)) {
			sb.append("OUTPUT TYPE (\n");
		} else if (WSConfigTypeVO.SOAP_5_0.equals(webServiceType)) {
			sb.append("OUTPUT \n");
		}

		ServiceOutputTypeVO outputType;
		// Output types are emitted in the order the list returns them.
		Iterator<ServiceOutputTypeVO> outputTypeIt = elem.getServiceOutputTypes().iterator();
		while (outputTypeIt.hasNext()) {
			outputType = outputTypeIt.next();

			if (WSConfigTypeVO.SOAP_REST_TYPE.equals(webServiceType)) {
				sb.append("      ").append(outputType.getTypeName());
			}
			// The subclass checks run in the order SOAP, HTML, RSS, REST, JSON, and the first
			// match wins. A type matching none writes only its name (SOAP_REST) and a newline.
			if (outputType instanceof SOAPOutputTypeVO) {

				SOAPOutputTypeVO soapType = (SOAPOutputTypeVO) outputType;
				sb.append("        ").append("( STYLE ");
				// Style 0 writes RPC; any other value writes DOCUMENT.
				switch (soapType.getStyle()) {

				case 0:
					sb.append("RPC ");
					break;
				default:
					sb.append("DOCUMENT");
					break;
				}

				// XSLT configurations
				List<SOAPXSLTConfigurationVO> xsltConfigurations = soapType.getSoapXSLTConfigurations();
				// A null list omits XSLT entirely; an empty list still writes "XSLT ()".
				if (xsltConfigurations != null) {
					sb.append('\n').append("        ").append("    ")
					.append("XSLT (");
					Iterator<SOAPXSLTConfigurationVO> xsltConfigFromIt = xsltConfigurations.iterator();
					boolean first = true;
					while (xsltConfigFromIt.hasNext()) {
						SOAPXSLTConfigurationVO xsltConfig = xsltConfigFromIt.next();
						if (first) {
							first = false;
						} else {
							sb.append(",");
						}
						// Passing true adds the OPERATION and SOAPACTION lines, which
						// `xsltConfigurationToVQL` reads after casting to
						// `SOAPXSLTConfigurationVO`.
						sb.append(xsltConfigurationToVQL(xsltConfig, true, propertiesType));
					}
					sb.append(")");
				}

				// JMS
				SOAPJMSConfigurationVO soapJmsConfiguration = ((SOAPOutputTypeVO) outputType)
						.getSoapJmsConfiguration();
				if (soapJmsConfiguration != null) {
					sb.append('\n').append("        ").append("JMS (");
					sb.append('\n').append("        ").append("    ")
					.append("VENDOR ");
					final int jmsVendor = soapJmsConfiguration.getJmsVendor();
					String jmsVendorStr = null;
					// Vendor 1 writes ACTIVEMQ, 2 writes WEBSPHEREMQ, and any other value writes
					// JNDI.
					switch (jmsVendor) {
					case 1:
						jmsVendorStr = "ACTIVEMQ";
						break;
					case 2:
						jmsVendorStr = "WEBSPHEREMQ";
						break;
					default:
						jmsVendorStr = "JNDI";
						break;
					}
					sb.append(jmsVendorStr);
					sb.append('\n').append("        ").append("    ")
					.append("DESTINATION = ");
					sb.append(UtilConverter.surroundAndEscapeLiteral(soapJmsConfiguration.getJmsDestination(),
							propertiesType));
					// ReplyTo
					String replyTo = soapJmsConfiguration.getJmsReplyTo();
					if (replyTo != null && replyTo.length() > 0) {
						sb.append('\n').append("        ").append("    ")
						.append("REPLYTO = ");
						sb.append(UtilConverter.surroundAndEscapeLiteral(replyTo, propertiesType));
					}
					// Queue/topic
					sb.append('\n').append("        ").append("    ")
					.append((soapJmsConfiguration.isQueue() ? "QUEUE" : "TOPIC"));
					// User, password
					String user = soapJmsConfiguration.getJmsUser();
					String password = soapJmsConfiguration.getJmsPassword();
					// The password is written only together with a non-empty user; with no user,
					// both lines are dropped even if a password is stored.
					if (user != null && user.length() > 0) {
						sb.append('\n').append("        ").append("    ")
						.append("USER = ");
						sb.append(UtilConverter.surroundAndEscapeLiteral(user, propertiesType));
						sb.append('\n').append("        ").append("    ")
						.append("PASSWORD = ");
						sb.append(UtilConverter.surroundAndEscapeLiteral(password, propertiesType)).append(" ")
						.append("ENCRYPTED");
					}
					// Configuration properties
					sb.append('\n').append("        ").append("    ")
					.append("PROPERTIES (");
					Map<String, String> properties = soapJmsConfiguration.getConfigurationProperties();
					boolean first = true;
					for (Map.Entry<String, String> entry : properties.entrySet()) {
						if (first) {
							first = false;
						} else {
							sb.append(", ");
						}
						sb.append('\n').append("        ").append("        ");
						sb.append(UtilConverter.surroundAndEscapeLiteral(entry.getKey()));
						sb.append(" = ")
						.append(UtilConverter.surroundAndEscapeLiteral(entry.getValue(), propertiesType));
					}
					sb.append(")");
					// Close brackets
					sb.append('\n').append("        ").append(")");
				}
				// Closes the "( STYLE" parenthesis opened for this SOAP type.
				sb.append(" )");

			} else if (outputType instanceof HTMLOutputTypeVO) {
				HTMLOutputTypeVO htmlType = (HTMLOutputTypeVO) outputType;
				// An HTML type with no CSS and no operation configs contributes nothing beyond its
				// name.
				if (htmlType.getCss() != null
						|| !(htmlType.getRestOutputConfigurations() == null || htmlType.getRestOutputConfigurations().isEmpty())) {
					sb.append("( ");
					// CSS
					if (htmlType.getCss() != null) {
						sb.append("CSS = ")
						.append(UtilConverter.surroundAndEscapeLiteral(htmlType.getCss(), propertiesType));
					}
					List<RESTOperationConfigVO> restHTMLConfigs = ((HTMLOutputTypeVO) outputType)
							.getRestOutputConfigurations();
					if (!(restHTMLConfigs == null || restHTMLConfigs.isEmpty())) {
						sb.append('\n').append("        ").append("    ")
						.append("OPCONFIGS (");
						Iterator<RESTOperationConfigVO> restHTMLConfigsIt = restHTMLConfigs
								.iterator();
						while (restHTMLConfigsIt.hasNext()) {
							RESTOperationConfigVO restConfig = restHTMLConfigsIt.next();
							// Each fragment from `restOperationToVQL` begins with a newline, so
							// every comma lands at the end of the previous config.
							sb.append(restOperationToVQL(restConfig, propertiesType));
							if (restHTMLConfigsIt.hasNext()) {
								sb.append(",");
							}
						}
						sb.append(")");
					}
					sb.append(" )");
				}
			} else if (outputType instanceof RSSOutputTypeVO) {
				// RSS always opens a parenthesis, even when there are no mappings or configs, and
				// closes it on its own indented line.
				sb.append("(");
				// mappings
				appendRssMappings(sb, (RSSOutputTypeVO) outputType, propertiesType, "MAPPING ", false);
				// HTML configurations
				List<RESTOperationConfigVO> restHTMLConfigs = ((RSSOutputTypeVO) outputType)
						.getRestOutputConfigurations();
				if (!(restHTMLConfigs == null || restHTMLConfigs.isEmpty())) {
					sb.append('\n').append("        ").append("    ")
					.append("OPCONFIGS (");
					Iterator<RESTOperationConfigVO> restHTMLConfigsIt = restHTMLConfigs
							.iterator();
					while (restHTMLConfigsIt.hasNext()) {
						RESTOperationConfigVO restConfig = restHTMLConfigsIt.next();
						sb.append(restOperationToVQL(restConfig, propertiesType));
						if (restHTMLConfigsIt.hasNext()) {
							sb.append(",");
						}
					}
					sb.append(")");
				}
				sb.append('\n').append("        ").append(")");
			} else if (outputType instanceof RESTOutputTypeVO) {
				// REST output configs go through `restXmlOperationToVQL`, which adds namespace,
				// XSLT and pretty-output lines to the basic operation text.
				List<RESTXMLOperationConfigVO> restConfigs = ((RESTOutputTypeVO) outputType)
						.getRestOutputConfigurations();
				if (!(restConfigs == null || restConfigs.isEmpty())) {
					sb.append('\n').append("        ").append("    ")
					.append("(");
					sb.append('\n').append("        ").append("    ")
					.append("OPCONFIGS (");
					Iterator<RESTXMLOperationConfigVO> restConfigsIt = restConfigs.iterator();
					while (restConfigsIt.hasNext()) {
						RESTXMLOperationConfigVO restConfig = restConfigsIt.next();
						sb.append(restXmlOperationToVQL(restConfig, propertiesType));
						if (restConfigsIt.hasNext()) {
							sb.append(",");
						}
					}
					sb.append(")");
					sb.append(")");
				}
			} else if (outputType instanceof JSONOutputTypeVO) {
				// JSON uses the plain operation form, with no namespace, XSLT or pretty-output
				// options.
				List<RESTOperationConfigVO> restConfigs = ((JSONOutputTypeVO) outputType)
						.getRestOutputConfigurations();
				if (!(restConfigs == null || restConfigs.isEmpty())) {
					sb.append('\n').append("        ").append("    ")
					.append("(");
					sb.append('\n').append("        ").append("    ")
					.append("OPCONFIGS (");
					Iterator<RESTOperationConfigVO> restConfigsIt = restConfigs.iterator();
					while(restConfigsIt.hasNext()){
						RESTOperationConfigVO restConfig =  restConfigsIt.next();
						sb.append(restOperationToVQL(restConfig, propertiesType));
						if (restConfigsIt.hasNext()) {
							sb.append(",");
						}
					}
					sb.append(")");

					sb.append(")");
				}				
			}
			// Every output type, whichever branch handled it, ends with a newline.
			sb.append('\n');
		}
		if (WSConfigTypeVO.SOAP_REST_TYPE.equals(webServiceType)) {
			// Closes the OUTPUT TYPE wrapper; SOAP_5_0 opened none, so it writes nothing here.
			sb.append("    ").append(")\n");
		}

		Iterator<ServiceOperationVO> serviceOperationIt = elem.getServiceOperations().iterator();
		while (serviceOperationIt.hasNext()) {
			ServiceOperationVO serviceOperation = serviceOperationIt.next();
			sb.append("    ")
			.append("OPERATION " + UtilConverter.surroundAndEscapeLiteral(serviceOperation.getOperationName(), propertiesType))
			.append(" (\n");
			// Operation type
			sb.append("        ").append("TYPE ");
			// Operation type 10 is INSERT, 11 is UPDATE and 12 is DELETE; every other value is
			// written as SELECT.
			switch (serviceOperation.getOperationType()) {
			case 10:
				sb.append("INSERT");
				break;
			case 11:
				sb.append("UPDATE");
				break;
			case 12:
				sb.append("DELETE");
				break;
			default:
				sb.append("SELECT");
				break;
			}
			sb.append('\n');

			// Querying Schema
			boolean view = false;
			boolean query = false;
			sb.append("        ").append("SCHEMA ");
			// 21 is a stored procedure, 22 a wrapper (followed by its unquoted wrapper type) and
			// 23 a query; anything else is a view.
			switch (serviceOperation.getSchemaType()) {
			case 21:
				sb.append("STOREDPROCEDURE ");
				break;
			case 22:
				sb.append("WRAPPER ").append(serviceOperation.getWrapperType()).append(" ");
				break;
			case 23:
				query = true;
				sb.append("QUERY ");
				break;
			default:
				view = true;
				sb.append("VIEW ");
				break;
			}
			// A query schema writes its VQL pattern as a literal in place of a schema name, and
			// the separate "VQL =" line is skipped.
			if (query) {
				sb.append(UtilConverter.surroundAndEscapeLiteral(serviceOperation.getVqlSentencePattern(),
						propertiesType));
				sb.append('\n');
			} else {
				// The database prefix is added only when it differs from `dbName`; for example,
				// schema database "sales" with `dbName` "admin" gives `sales.schemaName`.
				if (serviceOperation.getSchemaDatabase() != null && !serviceOperation.getSchemaDatabase().equals(dbName)) {
					sb.append(UtilConverter.getIdentifier(serviceOperation.getSchemaDatabase(), propertiesType)).append(".");
				}
				sb.append(UtilConverter.getIdentifier(serviceOperation.getSchemaName(), propertiesType));
				sb.append('\n');
				// VQL expression
				if (serviceOperation.getVqlSentence() != null) {
					sb.append("        ").append("VQL = ")
					.append(UtilConverter.surroundAndEscapeLiteral(serviceOperation.getVqlSentence(), propertiesType));
					sb.append('\n');
				}
			}
			sb.append("        ").append("INPUTS ");
			if (serviceOperation.getInputsName() != null) {
				sb.append(UtilConverter.surroundAndEscapeLiteral(serviceOperation.getInputsName(), propertiesType)).append(" ");
			}
			sb.append("(\n");
			// A new visitor is created for each operation and used only to render each parameter's
			// schema mapping.
			Function2VQLVisitor function2VQLVisitor = new Function2VQLVisitor();
			Iterator<ServiceParameterVO> parametersIt = serviceOperation.getServiceParameters().iterator();
			while (parametersIt.hasNext()) {
				ServiceParameterVO parameter = parametersIt.next();
				sb.append("            ");
				// The modifiers are independent and always written in the order SET, OFFSET,
				// FETCH, CONTEXTVAR, ORDERBY, so a parameter can carry several of them.
				if (parameter.isSetParameter()) {
					sb.append("SET ");
				}
				if (parameter.isOffsetParam()) {
					sb.append("OFFSET ");
				}
				if (parameter.isFetchParam()) {
					sb.append("FETCH ");
				}
				if (parameter.isContextVar()) {
					sb.append("CONTEXTVAR ");
				}
				if (parameter.isOrderByParam()) {
					sb.append("ORDERBY ");
				}
				sb.append(UtilConverter.surroundAndEscapeLiteral(parameter.getParameterName(), propertiesType)).append(" ");
				sb.append(function2VQLVisitor.toVQL(parameter.getSchemaMapping(), propertiesType));
				// For view or query schemas, the mapping is followed by ":" and the quoted
				// parameter type; otherwise both are omitted and only a space follows.
				if (view || query) {
					sb.append(":");
				}
				sb.append((view || query) ? UtilConverter.surroundAndEscapeLiteral(parameter.getParameterType().getName(), propertiesType) : "").append(" ");
				sb.append(UtilConverter.surroundAndEscapeLiteral(parameter.getOperator(), propertiesType)).append(" ");
				if (parameter.isObligatory()) {
					sb.append("OBL").append(" ");
				}
				// `mappingsToVQL` returns an empty string when there are no rename mappings, so
				// nothing extra is written.
				sb.append(mappingsToVQL(propertiesType, parameter.getRenameMappings()));

				sb.append('\n');
			}
			sb.append("        ").append(")\n");
			// Output fields
			ServiceReturnVO serviceReturn = serviceOperation.getServiceReturn();
			sb.append("        ").append("OUTPUT ");
			// A simple return type writes just its quoted type name. Any other return type is cast
			// to `ServiceArrayTypeVO` and written as an array of a register with its fields.
			if (serviceReturn.getReturnType() instanceof ServiceSimpleTypeVO) {
				sb.append(UtilConverter.surroundAndEscapeLiteral(((ServiceSimpleTypeVO) serviceReturn.getReturnType())
						.getType().getName(), propertiesType));
			} else {
				sb.append("\n            ");
				ServiceArrayTypeVO arrayType = ((ServiceArrayTypeVO) serviceReturn.getReturnType());
				ServiceRegisterTypeVO registerType = arrayType.getArrayRegister();
				sb.append(UtilConverter.surroundAndEscapeLiteral(arrayType.getArrayName(), propertiesType)).append(": Array of ( ");
				sb.append(UtilConverter.surroundAndEscapeLiteral(registerType.getName(), propertiesType)).append(": Register of (");
				// Fields follow the order of the register's entries. A field's type is written
				// only when it is non-null and the schema is a view or query.
				Iterator<Map.Entry<String, TypeVO>> typesIt = registerType.getEntries().iterator();
				boolean first = true;
				while (typesIt.hasNext()) {
					Map.Entry<String, TypeVO> entry = typesIt.next();
					if (!first) {
						sb.append(",");
					} else {
						first = false;
					}
					sb.append('\n');
					sb.append("        ").append("        ");
					sb.append(UtilConverter.getIdentifier(entry.getKey(), propertiesType));
					if (entry.getValue() != null && (view || query)) {
						sb.append(" : ");
						sb.append(UtilConverter.surroundAndEscapeLiteral(entry.getValue().getName(), propertiesType));
					}
				}
				sb.append("\n            ) ");
				// Rename mappings for the returned fields go after the register's closing
				// parenthesis and inside the array's.
				sb.append(mappingsToVQL(propertiesType, serviceReturn.getRenameMappings()));
				sb.append(")");
			}
			// Each operation ends with "\n    )". Operations are not separated by commas, and no
			// newline follows the last one.
			sb.append('\n').append("    ").append(")");
		}
		return sb.toString();
	}

	/**
	 * Appends each RSS mapping of one output type. It writes the schema type keyword and the
	 * quoted schema name, then CHANNEL pairs written as literal = literal, then ITEM pairs written
	 * as literal = identifier. The `mapping` prefix and the `comma` flag let the SOAP output path
	 * and the REST options path share it.
	 */
	private static void appendRssMappings(StringBuilder sb,	RSSOutputTypeVO type, boolean propertiesType,
			String mapping, boolean comma) {
		Iterator<RSSOutputTypeMappingVO> rssMappingsIt = type.getMappings().iterator();
		while (rssMappingsIt.hasNext()) {
			RSSOutputTypeMappingVO rssMapping = rssMappingsIt.next();
			sb.append('\n').append("        ");
			sb.append(mapping);
			// Uses the same schema type codes as operations, but WRAPPER is written without a
			// wrapper type.
			switch (rssMapping.getSchemaType()) {
			case 21:
				sb.append("STOREDPROCEDURE ");
				break;
			case 22:
				sb.append("WRAPPER ");
				break;
			case 23:
				sb.append("QUERY ");
				break;
			default:
				sb.append("VIEW ");
				break;
			}
			sb.append(UtilConverter.surroundAndEscapeLiteral(rssMapping.getSchemaName(), propertiesType)).append(" (\n");
			// Channel
			sb.append("            ").append("CHANNEL (");
			boolean first = true;
			for (Map.Entry<String, String> entry : rssMapping.getChannelMapping().entrySet()) {
				if (!first) {
					sb.append(", ");
				} else {
					first = false;
				}
				sb.append(UtilConverter.surroundAndEscapeLiteral(entry.getKey(), propertiesType)).append(" = ")
				.append(UtilConverter.surroundAndEscapeLiteral(entry.getValue(), propertiesType));
			}
			sb.append(")\n");
			// Item mapping
			sb.append("            ").append("ITEM (");
			first = true;
			for (Map.Entry<String, String> entry : rssMapping.getItemMapping().entrySet()) {
				if (!first) {
					sb.append(", ");
				} else {
					first = false;
				}
				// Item values are written as identifiers, while channel values above are literals.
				sb.append(UtilConverter.surroundAndEscapeLiteral(entry.getKey(), propertiesType)).append(" = ")
				.append(UtilConverter.getIdentifier(entry.getValue(), propertiesType));
			}
			sb.append(")");
			sb.append('\n').append("        ").append(")");
			// Commas go only between mappings of this one RSS type, and only when the caller asks
			// for them.
			if (rssMappingsIt.hasNext() && comma) {
				sb.append(',');
			}
		}
	}
	
	/**
	 * Renders rename mappings as "(key=name[:[arrayType / ]type], ...)" and returns an empty
	 * string for a null or empty map. One entry `a` with name `b` and type `t` yields "(a=b:t)",
	 * with each part passed through `surroundAndEscapeLiteral`.
	 */
	private static String mappingsToVQL(boolean propertiesType, Map<String, ServiceParameterMappings> parameterMappings) {
		StringBuilder sb = new StringBuilder();
		if (MapUtils.isNotEmpty(parameterMappings)) {
			StringBuilder sb2 = null;
			for (Map.Entry<String, ServiceParameterMappings> entry : parameterMappings
					.entrySet()) {
				String nameMapping = entry.getValue().getNameMapping();
				String typeMapping = entry.getValue().getTypeMapping();
				String arrayTypeMapping = entry.getValue().getArrayTypeMapping();

				// The inner builder is created on the first entry, so a comma is added only before
				// the second and later entries.
				if (sb2 == null) {
					sb2 = new StringBuilder();
				} else {
					sb2.append(",");
				}
				// With more than one entry, each one starts on its own line indented 20 spaces; a
				// single entry stays inline.
				sb2.append(parameterMappings.size() > 1 ? "\n                    " : "")
				.append(UtilConverter.surroundAndEscapeLiteral(entry.getKey(), propertiesType))
				.append("=").append(UtilConverter.surroundAndEscapeLiteral(nameMapping, propertiesType));
				if (typeMapping != null) {
					sb2.append(":");
					// The array type is written only when a type mapping exists; without
					// `typeMapping`, the array type is ignored.
					if (arrayTypeMapping != null) {
						sb2.append(UtilConverter.surroundAndEscapeLiteral(arrayTypeMapping, propertiesType))
						.append(" / ");
					}
					sb2.append(UtilConverter.surroundAndEscapeLiteral(typeMapping, propertiesType));
				}
			}
			sb.append("(").append(sb2.toString()).append(")");
		}
		return sb.toString();
	}
	
	/**
	 * Writes the REST-only body in a fixed order: representations, the references flag,
	 * authentication, namespace, CSS, verbose errors, RESOURCES, ASSOCIATIONS, then one OPTIONS
	 * clause collecting RSS mappings, XSLT, error XSLT, null handling, CORS and paging.
	 */
	@SuppressWarnings("null")
	private static void appendRestfulConfiguration(final boolean propertiesType, final WSConfigVO elem,
			StringBuilder vqlStr, final String dbName) {

		//Restful configuration
		RESTfulServiceConfigurationVO restfulConfig = elem.getRESTfulConfiguration();

		//Output type
		vqlStr.append("    DEFAULTREPRESENTATION = ");
		// Each `Representation` renders its own VQL keyword; the supported list is comma
		// separated.
		vqlStr.append(restfulConfig.getDefaultRepresentation().toVQL()).append('\n');
		vqlStr.append("    SUPPORTEDREPRESENTATIONS (");
		for (Iterator<Representation> supportedRepresentationsIterator = restfulConfig.getSupportedRepresentations().iterator(); supportedRepresentationsIterator.hasNext();) {
			vqlStr.append(supportedRepresentationsIterator.next().toVQL());
			if(supportedRepresentationsIterator.hasNext()) {
				vqlStr.append(", ");
			}
		}
		vqlStr.append(')').append('\n');
		// DISPLAYRESTFULREFERENCES is written only when false.
		if (!restfulConfig.isDisplayRESTfulReferences()) {
			vqlStr.append("    DISPLAYRESTFULREFERENCES = ").append(restfulConfig.isDisplayRESTfulReferences()).append('\n');
		}

		//Authentication
		appendAuthentication(propertiesType, elem, vqlStr);

		//Namespace
		String customNameSpace = restfulConfig.getCustomNameSpace();
		if(customNameSpace != null){
			vqlStr.append("    CUSTOMNAMESPACE = ");
			vqlStr.append(UtilConverter.surroundAndEscapeLiteral(customNameSpace, propertiesType)).append('\n');
		}

		//CSS
		String customCSS = restfulConfig.getCustomCSS();
		if(customCSS != null){
			vqlStr.append("    CUSTOMCSS = ");
			vqlStr.append(UtilConverter.surroundAndEscapeLiteral(customCSS, propertiesType)).append('\n');
		}
		
		//Display verbose error messages
		if (!elem.isDisplayVerboseErrorMessages()) {
			vqlStr.append("    VERBOSEERRORS = false\n");
		}

		//Operations and parameters
		final String T2 = "        ";
		final String T3 = "            ";
		vqlStr.append("    RESOURCES (");
		// Each operation becomes a VIEW resource named by the operation's name, not its schema
		// name, and lists its service parameters as FIELDS.
		for (Iterator<ServiceOperationVO> serviceOperationsIterator = elem.getServiceOperations().iterator(); serviceOperationsIterator.hasNext();) {
			ServiceOperationVO operation = serviceOperationsIterator.next();
			vqlStr.append("\n");
			vqlStr.append(T2).append("VIEW ");
			if (operation.getSchemaDatabase() != null && !operation.getSchemaDatabase().equals(dbName)) {
				vqlStr.append(UtilConverter.getIdentifier(operation.getSchemaDatabase(), propertiesType)).append(".");
			}
			vqlStr.append(UtilConverter.getIdentifier(operation.getName(), propertiesType));
			vqlStr.append(" FIELDS (");
			for (Iterator<ServiceParameterVO> serviceParametersIterator = operation.getServiceParameters().iterator(); serviceParametersIterator.hasNext();) {
				ServiceParameterVO parameter = serviceParametersIterator.next();
				vqlStr.append('\n').append(T3).append(UtilConverter.getIdentifier(parameter.getName(), propertiesType));
				vqlStr.append(" : ").append(UtilConverter.surroundAndEscapeLiteral(parameter.getParameterType().getName(), propertiesType));
				vqlStr.append(mappingsToVQL(propertiesType, parameter.getRenameMappings()));
				// INPUT_OUTPUT is the one direction left unwritten; any other direction appends
				// its own VQL keyword.
				if(!parameter.getDirection().equals(Direction.INPUT_OUTPUT)){
					vqlStr.append(' ').append(parameter.getDirection().toVQL());
				}
				if(parameter.isObligatory()) {
					vqlStr.append(" OBL");
				}
				// UNESCAPED marks fields whose values are not HTML-escaped.
				if(!parameter.isHtmlEscaped()) {
					vqlStr.append(" UNESCAPED");
				}
				if(serviceParametersIterator.hasNext()) {
					vqlStr.append(", ");
				}
			}
			vqlStr.append('\n').append(T2).append(")");
			if(serviceOperationsIterator.hasNext()) {
				vqlStr.append(",");
			}
		}
		vqlStr.append('\n').append("    ").append(")");
		List<ElementReferenceVO> associationsNames = restfulConfig.getAssociationsNames();
		if(CollectionUtils.isNotEmpty(associationsNames)){
			vqlStr.append('\n').append("    ").append("ASSOCIATIONS ( ");
			for (Iterator<ElementReferenceVO> associationNamesIterator = associationsNames.iterator(); associationNamesIterator.hasNext();){
				ElementReferenceVO associationName = associationNamesIterator.next();
				//add db name
				if( dbName != null && !dbName.equals(associationName.getDatabase())) {
					vqlStr.append(UtilConverter.getIdentifier(associationName.getDatabase(), propertiesType)).append(".");
				}
				vqlStr.append(UtilConverter.getIdentifier(associationName.getName(), propertiesType));
				if (associationNamesIterator.hasNext()) {
					vqlStr.append(", ");
				}
			}
			vqlStr.append(" )");
		}
		// Records whether "OPTIONS (" has been opened; every later option either opens it or just
		// adds a separator.
		boolean optionsStarted = false;

		//RSS ITEM MAPPINGS (OPTIONS RSS MAPPING ”<view_name>” ITEM ("<item attribute name>" = "<item element name>", ...), ...)
		boolean first = true;
		for(ServiceOutputTypeVO serviceOutputType: elem.getServiceOutputTypes()){
			if (serviceOutputType instanceof RSSOutputTypeVO) {
				RSSOutputTypeVO rssType = (RSSOutputTypeVO) serviceOutputType;
				// OPTIONS is opened only for a type that has mappings; for an empty list,
				// `appendRssMappings` writes nothing anyway.
				if(!optionsStarted && CollectionUtils.isNotEmpty(rssType.getMappings())){
					vqlStr.append('\n').append("    ").append("OPTIONS (");
					optionsStarted = true;
				}
				appendRssMappings(vqlStr, rssType, propertiesType, "RSS MAPPING ", true);
			}		
		}

		//XSLT configurations
		for(ServiceOutputTypeVO serviceOutputType: elem.getServiceOutputTypes()){
			if(serviceOutputType instanceof RESTOutputTypeVO){
				List<RESTXMLOperationConfigVO> operationConfigurations = ((RESTOutputTypeVO) serviceOutputType).getRestOutputConfigurations();
				// Only configs that carry an XSLT produce a "VIEW name XSLT ( ... )" entry; the
				// operation name is not repeated inside the XSLT text.
				for(RESTXMLOperationConfigVO restOutputConfig: operationConfigurations){
					XSLTConfigurationVO xslt = restOutputConfig.getRestXsltConfiguration();
					if(xslt != null){
						if(!optionsStarted){
							vqlStr.append('\n').append("    ").append("OPTIONS (");
							optionsStarted = true;
						}
						if (first) {
							first = false;
						} else {
							vqlStr.append(",");
						}
						vqlStr.append('\n').append(T2).append("VIEW ");
						vqlStr.append(UtilConverter.getIdentifier(restOutputConfig.getOperationName(), propertiesType));
						vqlStr.append(" XSLT ( ");
						vqlStr.append(xsltConfigurationToVQL(xslt, false, propertiesType));
						vqlStr.append(" )");
					}
				}		
			}		
		}		
		// The REST form writes APPLYOUTPUTXSLTTOERRORS when true, the reverse of the SOAP header,
		// which writes DONOTAPPLYOUTPUTXSLTTOERRORS when false.
		if(elem.isApplyOutputXSLTToErrors()){
			optionsStarted = appendOptionsStart(vqlStr, optionsStarted);
			vqlStr.append("APPLYOUTPUTXSLTTOERRORS");
		}
		
		// This option is written unconditionally, so by the end `optionsStarted` is always true
		// and a REST service always has an OPTIONS clause.
		optionsStarted = appendOptionsStart(vqlStr, optionsStarted);
		vqlStr.append("NULLVALUESASEMPTYXMLELEMENTS = ")
		.append(Boolean.toString(restfulConfig.isRepresentNULLValuesAsEmptyElements()));

		// CORS Configuration
		RESTCorsConfigVO corsConfig = restfulConfig.getCorsConfig();
		if (corsConfig != null) {
			optionsStarted = appendOptionsStart(vqlStr, optionsStarted);
			vqlStr.append("ALLOW_CORS_ORIGINS (");
			List<String> allowedOrigins = corsConfig.getAllowedOrigins();
			// A single "*" is written bare, giving for example "ALLOW_CORS_ORIGINS (*) ENABLED";
			// otherwise each origin is quoted and comma separated.
			if (allowedOrigins.size() == 1 && "*".equals(allowedOrigins.get(0))) {
				vqlStr.append('*');
			} else {
				for (Iterator<String> iterator = allowedOrigins.iterator(); iterator.hasNext();) {
					String origin = (String) iterator.next();
					vqlStr.append(UtilConverter.surroundAndEscapeLiteral(origin, propertiesType));
					if (iterator.hasNext()) {
						vqlStr.append(", ");
					}
				}
			}
			vqlStr.append(") ");
			// Exactly one of ENABLED or DISABLED always follows the origin list.
			if (corsConfig.isEnabled()) {
				vqlStr.append("ENABLED");
			} else {
				vqlStr.append("DISABLED");
			}
		}

		// Max rows per pagination (-1 means no limit)
		if (restfulConfig.getMaxRowsPerPage() != -1) {
			optionsStarted = appendOptionsStart(vqlStr, optionsStarted);
			vqlStr.append("MAX_ROWS_PER_PAGE = ").append(restfulConfig.getMaxRowsPerPage());
		}

		
		// Closes the OPTIONS clause that the preceding steps opened.
		if(optionsStarted){
			vqlStr.append(" ) ");
		}
		

	}

	/**
	 * Opens the OPTIONS clause on the first call and, on later calls, writes only a newline plus 8
	 * spaces, with no comma. It always returns true so callers can store the new state. For
	 * example, the error-XSLT and null-values options give "OPTIONS ( APPLYOUTPUTXSLTTOERRORS" and
	 * then "NULLVALUESASEMPTYXMLELEMENTS = true" on the next line.
	 */
	private static boolean appendOptionsStart(final StringBuilder vqlStr, final boolean optionsStarted) {
		if (optionsStarted) {
			vqlStr.append('\n').append("        ");
		} else {
			vqlStr.append('\n').append("    ").append("OPTIONS ( ");
		}
		return true;
	}
	
	/**
	 * Maps the three known types to their VQL keywords; any other value is logged and null is
	 * returned.
	 */
	private static String wsConfigTypeToVQL(final WSConfigTypeVO type){
		final String str;
		switch (type) {
		case SOAP_REST_TYPE:
			str = "WEBSERVICE";
			break;
		case SOAP_5_0:
			str = "SOAP WEBSERVICE";
			break;
		case REST_5_0:
			str = "REST WEBSERVICE";
			break;
		default:
			log.error("The Web service type '" + type + "' cannot be translated to VQL");
			str = null;
		}
		return str;
	}
	
	
	/**
	 * Builds on the basic operation fragment with optional CUSTOMNAMESPACE, XSLT (without
	 * operation name) and PRETTYOUTPUT lines, each at the 16-space indent used by
	 * `restOperationToVQL`.
	 */
	private static String restXmlOperationToVQL(final RESTXMLOperationConfigVO restXmlOperationConfig, final boolean propertiesType){
		StringBuilder sb = new StringBuilder(restOperationToVQL(restXmlOperationConfig, propertiesType));
		//namespace
		if(restXmlOperationConfig.getCustomNamespace() != null){
			sb.append('\n').append("        ").append("        ");
			sb.append("CUSTOMNAMESPACE = ");
			// The namespace uses the one-argument quoting overload, without `propertiesType`.
			sb.append(UtilConverter.surroundAndEscapeLiteral(restXmlOperationConfig.getCustomNamespace()));
		}
		//xslt configuration
		if(restXmlOperationConfig.getRestXsltConfiguration() != null){
			sb.append('\n').append("        ").append("        ");
			sb.append("XSLT (");
			sb.append(xsltConfigurationToVQL(restXmlOperationConfig.getRestXsltConfiguration(), false, propertiesType));
			sb.append(")");
		}
		//pretty output 
		if(restXmlOperationConfig.isPrettyOutput()){
			sb.append('\n').append("        ").append("        ");
			sb.append("PRETTYOUTPUT");
		}		
		return sb.toString();
	}
	
	/**
	 * Returns a fragment that begins with a newline: "OPERATION = name" plus an optional CUSTOMURL
	 * line. Callers rely on the leading newline when they add commas.
	 */
	private static String restOperationToVQL(final RESTOperationConfigVO restOperationConfig, final boolean propertiesType){
		
		StringBuilder sb = new StringBuilder();
		sb.append('\n').append("        ").append("        ");
		sb.append("OPERATION = ");
		sb.append(UtilConverter.surroundAndEscapeLiteral(restOperationConfig.getOperationName()));
		if(restOperationConfig.getCustomURLPattern() != null){
			sb.append('\n').append("        ").append("        ");
			sb.append("CUSTOMURL = ");
			sb.append(UtilConverter.surroundAndEscapeLiteral(restOperationConfig.getCustomURLPattern(), propertiesType));
		}
		return sb.toString();
	}	
	
	/**
	 * Returns an empty string for a null configuration. When `withOperationName` is true the
	 * argument must be a `SOAPXSLTConfigurationVO`, because it is cast to read the SOAP action.
	 */
	private static String xsltConfigurationToVQL(final XSLTConfigurationVO xsltConfiguration, final boolean withOperationName, final boolean propertiesType){

		StringBuilder sb = new StringBuilder();

		if(xsltConfiguration!= null) {
			boolean enableInputTransform = xsltConfiguration.isEnableInputTransformation();
			boolean enableOutputTransform = xsltConfiguration.isEnableOutputTransformation();

			//operation name
			if(withOperationName){
				sb.append('\n').append("        ").append("        ");
				sb.append("OPERATION = ");
				sb.append(UtilConverter.surroundAndEscapeLiteral(xsltConfiguration.getOperationName(), propertiesType));
				String soapAction = ((SOAPXSLTConfigurationVO)xsltConfiguration).getSoapAction();
				if (soapAction != null) {
					sb.append('\n').append("        ").append("        ");
					sb.append("SOAPACTION = ");
					sb.append(UtilConverter.surroundAndEscapeLiteral(soapAction, propertiesType));
				}
			}
			
			//input xslt values
			String inputXslt = xsltConfiguration.getInputTransformation();
			String outputXslt = xsltConfiguration.getOutputTransformation();
			if (inputXslt!= null) {
				sb.append('\n').append("        ").append("        ");
				sb.append("INPUTXSLT = ");
				sb.append(UtilConverter.surroundAndEscapeLiteral(inputXslt, propertiesType));
			}
			// ENABLED is written whenever input transformation is on, even without input XSLT
			// text. DISABLED needs both the text and the flag off. For example, a null input XSLT
			// with the flag on appends " ENABLED " to the previous line.
			if (enableInputTransform) {
				sb.append(" ENABLED ");
			} else if (inputXslt!= null) {
				sb.append(" DISABLED ");
			}
			
			//output xslt values
			if(outputXslt!= null) {
				sb.append('\n').append("        ").append("        ");
				sb.append("OUTPUTXSLT = ");
				sb.append(UtilConverter.surroundAndEscapeLiteral(outputXslt, propertiesType));
			}
			// Same rule for output: the ENABLED flag alone writes ENABLED, DISABLED needs output
			// XSLT text, and with neither nothing is written.
			if(enableOutputTransform) {
				sb.append(" ENABLED ");
			} else if (outputXslt!= null) {
				sb.append(" DISABLED ");
			}
		}
		return sb.toString();
	}

}
