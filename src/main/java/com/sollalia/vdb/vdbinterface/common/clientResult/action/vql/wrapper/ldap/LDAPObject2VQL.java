/*
 * Converts LDAP data source and LDAP wrapper descriptions into ordered lists of VQL statement
 * strings. The generic entry point stores the property set and database name in instance fields,
 * then picks a typed overload by the object's runtime class and reads its flags from the optimize
 * map. Each typed overload may emit a DROP statement, always emits one CREATE statement, and may
 * emit a CHOWN statement, in that order. The wrapper path first builds a MessageFormat template
 * with numbered placeholders and a matching parameter list, then formats it before appending the
 * output schema and the trailing clauses. Because the typed overloads read the shared fields, they
 * see whatever the last generic call stored, or null if there was none.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.ldap;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VQLPropertiesExtractorUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.SourceConfigurationVO2VQL;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.LDAPDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.LDAPWrapperVO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LDAPObject2VQL implements VDBObject2VQLConverter {

    /**
     * Property set handed to the property extractor when properties are generated; it is assigned
     * only by the seven-argument toVQL.
     */
    private VQLPropertiesVO vqlProperties;
    /**
     * Database name passed to the property extractor and to getDatasourceIdentifier; like
     * vqlProperties, it is null until the seven-argument toVQL runs.
     */
    private String databaseName; 
    
    @Override
    public List toVQL(final VDBObject vdbObject, final boolean withDrop,
            final boolean orReplace, final boolean withOwner,
            final HashMap<String, String> optimizeRepository)
            throws InvalidVDBObjectException 
    {
        // Passing nulls means this call also clears any property set and database name left in the
        // fields by an earlier call.
        return toVQL(vdbObject, withDrop, orReplace, withOwner,
                optimizeRepository, null, null);
    }
    
    @Override
    public List toVQL(final VDBObject vdbObject, final boolean withDrop,
            final boolean orReplace, final boolean withOwner,
            final HashMap<String, String> optimizeRepository,
            final VQLPropertiesVO vqlProperties, final String databaseName)
            throws InvalidVDBObjectException {

        // The fields are set before dispatch because the typed overloads read them instead of
        // taking them as parameters.
        this.vqlProperties = vqlProperties;
        this.databaseName = databaseName;
        final List res = new ArrayList();

        // The data source path takes the generate-properties and legacy-layout flags from the map.
        if (vdbObject instanceof LDAPDataSourceVO) {
            res.addAll(this.toVQL((LDAPDataSourceVO) vdbObject, withDrop,
                            orReplace, withOwner, VDBObject2VQLConverterUtil
                                    .isGenerateProperties(optimizeRepository),
                            VDBObject2VQLConverterUtil
                                    .isLegacyRepositoryLayout(optimizeRepository)));
        }
        else if (vdbObject instanceof LDAPWrapperVO) {
            // The wrapper path takes the drop-types-wrappers and generate-properties flags; the
            // legacy-layout flag plays no part here.
            res.addAll(this.toVQL((LDAPWrapperVO) vdbObject, withDrop,
                            orReplace, withOwner, VDBObject2VQLConverterUtil
                                    .isWithDropTypesWrappers(optimizeRepository),
                            VDBObject2VQLConverterUtil
                                    .isGenerateProperties(optimizeRepository)));
        } else
            throw new InvalidVDBObjectException(vdbObject,
                    "Object not is a LDAPDataSourceVO object");
        // Any other object type has already been rejected by the exception, so the list only ever
        // holds statements from one of the two paths.
        return res;
    }
    
    /*******************************************************************************************************************
     * Methods that will generate the statements regarding LDAP DATASOURCE Entity
     * 
     * Example
     * 
     * CREATE DATASOURCE LDAP custommade URI 'ldap://localhost:2389/dc=example,dc=com' USERNAME
     * 'cn=Directory Manager' USERPASSWORD 'property{ldap_custommade_password}' ENCRYPTED;
     ******************************************************************************************************************/
    public List toVQL(final LDAPDataSourceVO ldapDataSourceVO, final boolean withDrop,
            final boolean orReplace, final boolean withOwner) 
    {
        // With withProperties false, every value is written as a literal and the property
        // extractor is never called, so the instance fields are not used.
        return toVQL(ldapDataSourceVO, withDrop, orReplace, withOwner, false,
                false);
    }
    

    public List toVQL(final LDAPDataSourceVO ldapDataSourceVO, final boolean withDrop,
            final boolean orReplace, final boolean withOwner,
            final boolean withProperties, final boolean useLegacy) {
        
        // The list order matters: the DROP comes first, then the CREATE, then the optional CHOWN.
        final List res = new LinkedList();

        // if the drop option is selected we first perform a drop
        if (withDrop) {
            // Placed first in the list so that it runs before the CREATE that recreates the data
            // source.
            res.add("DROP DATASOURCE LDAP IF EXISTS "
                    + UtilConverter.getIdentifier(ldapDataSourceVO.getName(), withProperties) + " CASCADE");
        }

        StringBuffer sb = new StringBuffer();
        // With orReplace true, the first line reads "CREATE OR REPLACE DATASOURCE LDAP name";
        // otherwise it is plain "CREATE DATASOURCE LDAP name".
        final String OR_REPLACE = orReplace ? " OR REPLACE" : "";
        sb.append("CREATE").append(OR_REPLACE).append(
                " DATASOURCE LDAP " + UtilConverter.getIdentifier(ldapDataSourceVO.getName(), withProperties));

        // Folder
        if (ldapDataSourceVO.getFolder() != null
                && !"/".equals(ldapDataSourceVO.getFolder())) {
            // The folder clause is left out when the folder is null or the root "/"; like every
            // clause, it starts on a new line indented by four spaces.
            sb.append('\n').append("    ").append(
                    "FOLDER").append(
                    " = "
                            + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(
                                ldapDataSourceVO.getFolder(), withProperties));
        }

        // Unlike the optional clauses, URI is always written, even when the value is empty.
        String URI_value = ""; 
        if (withProperties) {
            // The extractor receives the key "URI" together with the literal value, and its result
            // replaces that literal in the statement.
            URI_value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
                    this.databaseName, ldapDataSourceVO, "URI",
                    ldapDataSourceVO.getURI(), this.vqlProperties, useLegacy);
        }
        else {
            URI_value = ldapDataSourceVO.getURI();
        }
        // URI
        sb.append('\n').append("    ").append(
                                        "URI").append(
                        "="
                        + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(URI_value));

        // Username, password and the ENCRYPTED keyword are written only when a non-empty username
        // exists, so a password without a username never appears in the output.
        if (ldapDataSourceVO.getUserName() != null
                && (!ldapDataSourceVO.getUserName().equals(""))) {
            
            String userName_value = "";
            if (withProperties) {
                userName_value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
                        this.databaseName, ldapDataSourceVO,
                        "USERNAME",
                        ldapDataSourceVO.getUserName(), this.vqlProperties, useLegacy);
            }
            else {
                userName_value = ldapDataSourceVO.getUserName();
            }

            // user name
            sb.append('\n').append("    ").append(
                                            "USERNAME").append(
                            "="
                            + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(userName_value));

            // A null password is turned into an empty string so that the extractor and the
            // escaping call always receive a string.
            String password = ldapDataSourceVO.getUserPassword();
            if(password == null){
                password = "";
            }
            
            String userPassword_value = "";
            // The keyword defaults to ENCRYPTED; when properties are generated it also goes
            // through the extractor, under the key "USERPASSWORD.ENCRYPTED".
            String userPassword_encrypted = "ENCRYPTED";
            if (withProperties) {
                userPassword_value = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
                        this.databaseName, ldapDataSourceVO,
                        "USERPASSWORD", password, 
                                this.vqlProperties, useLegacy);
                userPassword_encrypted = VQLPropertiesExtractorUtil.getVariableAndExtractPropertyForDS(
                        this.databaseName, ldapDataSourceVO,
                        "USERPASSWORD.ENCRYPTED", userPassword_encrypted, 
                                this.vqlProperties, useLegacy);
            }
            else {
                userPassword_value = password;
            }
            
            // password
            sb.append('\n').append("    ").append(
                                                "USERPASSWORD")
                                                .append(
                                                        "="
                                                        + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(userPassword_value))
                                                .append(" ").append(
                                                        userPassword_encrypted);

        }
        
        // use paging
        if (ldapDataSourceVO.getUsePaging() != null) {
            // The paging flag is printed through String.valueOf and upper-cased, so a true value
            // gives "USEPAGING=TRUE".
            sb.append('\n').append("    ").append(
                            "USEPAGING").append(
                            "=" + String.valueOf(ldapDataSourceVO.getUsePaging()).toUpperCase());
            // max page size
            if (ldapDataSourceVO.getMaxPageSize() !=null){
                // MAXPAGESIZE sits inside the paging check, so a page size without a paging flag
                // is not written.
                sb.append('\n').append("    ").append(
                    "MAXPAGESIZE").append(
                    "=" + ldapDataSourceVO.getMaxPageSize());
            }
        }
        // description
        if (ldapDataSourceVO.getElementDescription() != null && ldapDataSourceVO.getElementDescription().length() > 0) {
            // The description clause is written only for a non-empty description.
            sb.append('\n').append("    ").append(
                            "DESCRIPTION").append(
                            "="
                            + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(ldapDataSourceVO.getElementDescription(), withProperties));
        }

        // Source Configuration (SPLIT/MODIFIED)
        sb.append(SourceConfigurationVO2VQL.toVQL(ldapDataSourceVO.getModifiedSourceConfigurationVO()));
        // The source configuration text is appended just before this step, so it ends the CREATE
        // statement.
        res.add(sb.toString());

        
        // CHOWN is emitted only when owners are requested and the owner is not the "**NO_OWNER**"
        // marker, compared case-insensitively; for example, owner admin and name ds give "CHOWN
        // admin DATASOURCE LDAP ds".
        if (withOwner && (ldapDataSourceVO.getOwner() != null && !ldapDataSourceVO.getOwner().equalsIgnoreCase("**NO_OWNER**"))) {
            StringBuffer sbChown = new StringBuffer();
            sbChown.append("CHOWN ").append(
                    UtilConverter.getIdentifier(ldapDataSourceVO.getOwner(), withProperties));
            sbChown.append(" ").append("DATASOURCE").append(" ").append("LDAP").append(" ").append(
                    UtilConverter.getIdentifier(ldapDataSourceVO.getName(), withProperties));
            // withOwner is already true at this point; the last modifier is read from
            // getElementProperties, which must therefore be non-null whenever an owner is written.
            if (withOwner
                    && (ldapDataSourceVO.getElementProperties().getLastUserModifier() != null 
                            && !ldapDataSourceVO.getElementProperties().getLastUserModifier().equalsIgnoreCase("**NO_OWNER**"))) {
                sbChown.append(" ").append(
                        "LASTMODIFICATIONUSER").append(
                        " " + UtilConverter.getIdentifier(ldapDataSourceVO.getElementProperties().getLastUserModifier(), withProperties));
            }
            res.add(sbChown.toString());
        }

        // The list holds one to three statements, depending on withDrop and the owner checks.
        return res;
    }

    /*******************************************************************************************************************
     * Methods that will generate Remote Metadata Statements from a LDAP WRAPPER Entity.
     * 
     * Example
     * 
     * CREATE WRAPPER LDAP sample_user_ldap DATASOURCENAME 'sample_user_ldap' LDAPEXPRESSION 'ou=People,ou=Users' OBJECTCLASSES
     * 'inetOrgPerson' OUTPUTSCHEMA ( uid TEXT 'LDAP attribute: uid, Object Class: inetOrgPersonPerson', mail TEXT 'LDAP attribute: mail, Object Class: inetOrgPersonPerson', description TEXT 'LDAP attribute: description' );
     ******************************************************************************************************************/
    public List toVQL(final LDAPWrapperVO ldapWrapperVO, final boolean withDrop,
            final boolean orReplace, final boolean withOwner,
            final boolean withDropTypeWrappers) 
    {
        // Identifiers and literals are written without property generation.
        return toVQL(ldapWrapperVO, withDrop, orReplace, withOwner, withDropTypeWrappers, false);
    }

    public List toVQL(final LDAPWrapperVO ldapWrapperVO, final boolean withDrop,
            final boolean orReplace, final boolean withOwner,
            final boolean withDropTypeWrappers, final boolean withProperties) {
        final List res = new LinkedList();

        if (withDrop) {
            res.add("DROP WRAPPER LDAP IF EXISTS " +
                    UtilConverter.getIdentifier(ldapWrapperVO.getName(), withProperties) +
                    " CASCADE");
        }
        // Each "{n}" placeholder added to sb has its value added to parameterArray at index n, so
        // the two steps must stay paired and in the same order; indexPos is post-incremented after
        // each placeholder.
        final List parameterArray = new ArrayList();
        int indexPos = 0;

        final StringBuffer sb = new StringBuffer();

        final String OR_REPLACE = (orReplace) ? " OR REPLACE" : "";
        // The wrapper name becomes placeholder {0}.
        sb.append("CREATE").append(OR_REPLACE).append(
                " WRAPPER LDAP {" + indexPos++ + "}");
        parameterArray.add(UtilConverter.getIdentifier(ldapWrapperVO.getName(), withProperties));

        // Folder
        if (ldapWrapperVO.getFolder() != null
                && !"/".equals(ldapWrapperVO.getFolder())) {
            // When present, the folder takes the next placeholder, so all later indexes shift up
            // by one.
            sb.append('\n').append("    ").append(
                    "FOLDER").append(" = {" + indexPos++ + "}");
            parameterArray
                    .add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP((ldapWrapperVO.getFolder()), withProperties));
        }
        // datasource
        sb.append('\n').append("    ").append(
                "DATASOURCENAME").append("={" + indexPos++ + "}");

        // The data source reference is resolved through the databaseName field set by the generic
        // entry point.
        parameterArray.add(UtilConverter.getDatasourceIdentifier(ldapWrapperVO, this.databaseName, withProperties));

        // objects classes
        sb.append('\n').append("    ").append(
                "OBJECTCLASSES").append("={" + indexPos++ + "}");
        // The class list needs at least one element, because get(0) is called without a check; for
        // example, the list [a, b] is rendered as the escaped literals of a and b joined by ", ".
        StringBuffer sbOC = new StringBuffer();
        sbOC.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP((String) ldapWrapperVO.getObjectClasses().get(0)));
        for (int i = 1; i < ldapWrapperVO.getObjectClasses().size(); i++) {
            sbOC.append(", " + 
                    UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP((String) ldapWrapperVO.getObjectClasses().get(i)));
        }
        parameterArray.add(sbOC.toString());

        // ldap expression
        if (ldapWrapperVO.getLdapExpression() != null) {
            // Escaped values go in as parameters rather than into the template, so MessageFormat
            // does not treat their quote or brace characters as pattern syntax.
            sb.append('\n').append("    ").append(
                    "LDAPEXPRESSION").append("={" + indexPos++ + "}");
            parameterArray.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(ldapWrapperVO.getLdapExpression(), withProperties));


            // ldapexpression_varpairs
            if (ldapWrapperVO.getLdapexpression_varpairs() != null) {
                // The variable pairs placeholder stays on the same line as the expression and is
                // written only when an expression exists.
                sb.append(" {" + indexPos++ + "}");

                StringBuffer sbVarPairs = new StringBuffer();
                Map<String, String> varPairsMap = ldapWrapperVO
                        .getLdapexpression_varpairs();
                // Entries are joined with ", ", each written as "key DEFAULTVALUE literal"; their
                // order follows the map's own iteration order.
                for (Iterator it = varPairsMap.entrySet().iterator(); it
                        .hasNext();) {
                    Map.Entry entry = (Map.Entry) it.next();
                    if (sbVarPairs.length() > 0) {
                        sbVarPairs.append(", ");
                    }
                    sbVarPairs.append(((String) entry.getKey())).append(
                            " DEFAULTVALUE "
                                    + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(
                                            ((String) entry.getValue())));
                }
                // The pairs text is padded with a space on each side before it replaces its
                // placeholder.
                parameterArray.add(" " + sbVarPairs.toString() + " ");
            }
        }

        // recursive search
        if (ldapWrapperVO.getRecursiveSearch() != null) {
            // These flags are written straight into the template; their upper-cased boolean text
            // contains no quote or brace characters that MessageFormat would interpret.
            sb.append('\n').append("    ").append(
                    "RECURSIVESEARCH").append(
                    "=" + String.valueOf(ldapWrapperVO.getRecursiveSearch()).toUpperCase());
        }
        
        // single values
        if (ldapWrapperVO.getSingleValues() != null) {
            sb.append('\n').append("    ").append(
                    "SINGLE-VALUE").append(
                    "=" + String.valueOf(ldapWrapperVO.getSingleValues()).toUpperCase());
        }

        StringBuffer sb2 = new StringBuffer();
        // Only the text built so far is formatted; everything appended to sb2 afterwards bypasses
        // MessageFormat, so later text cannot break the pattern.
        sb2.append(MessageFormat.format(sb.toString(), parameterArray.toArray()));

        if (ldapWrapperVO.getMetadata() != null) {

            sb2.append('\n').append("    ").append(
                    "OUTPUTSCHEMA").append(" (");

            // The visitor renders the metadata columns with a four-space indent between the
            // opening and closing parentheses.
            final LDAPWrapperMetaRawValue2VQLVisitor visitor = new LDAPWrapperMetaRawValue2VQLVisitor(
                    withProperties,
                    "    ");
            ldapWrapperVO.getMetadata().accept(visitor);
            sb2.append(visitor.getVQL());

            sb2.append('\n').append("    ").append(")");
        }
        
        // Source Configuration (SPLIT/MODIFIED)
        sb2.append(SourceConfigurationVO2VQL.toVQL(ldapWrapperVO.getModifiedSourceConfigurationVO()));
        
        // This clause is appended after the source configuration, so it ends the CREATE statement.
        if(withDropTypeWrappers){
            sb2.append(" ")
               .append("WITH DROP TYPES WRAPPERS");
        }
        
        res.add(sb2.toString());

        
        // The same owner rule applies as for data sources: no CHOWN for a null owner or the
        // "**NO_OWNER**" marker.
        if (withOwner && (ldapWrapperVO.getOwner()!= null && !ldapWrapperVO.getOwner().equalsIgnoreCase("**NO_OWNER**"))) {
            StringBuffer sbChown = new StringBuffer();
            sbChown.append("CHOWN ").append(
                            UtilConverter.getIdentifier(ldapWrapperVO.getOwner(), withProperties));
            sbChown.append(" ").append("WRAPPER").append(" ").append("LDAP").append(" ").append(
                        UtilConverter.getIdentifier(ldapWrapperVO.getName(), withProperties));
            // Here the last modifier is read directly from the wrapper instead of from element
            // properties.
            if (withOwner && (ldapWrapperVO.getLastModificationUser()!= null
                    && !ldapWrapperVO.getLastModificationUser().equalsIgnoreCase("**NO_OWNER**"))) {
                sbChown.append(" ").append("LASTMODIFICATIONUSER").append(
                                " " + 
                                UtilConverter.getIdentifier(
                                        ldapWrapperVO.getLastModificationUser(), 
                                    withProperties));

            }
            res.add(sbChown.toString());
        }

        // As with data sources, the statements are returned in DROP, CREATE, CHOWN order.
        return res;
    }
}
