/*
 * Turns custom wrapper and custom data source description objects into ordered lists of VQL
 * statement strings. The interface-level toVQL checks the runtime type, reads flags from the
 * options map through VDBObject2VQLConverterUtil, and hands off to the wrapper or data source
 * builder. The narrower wrapper overloads fill in defaults and end in the ten-argument one. Each
 * builder emits an optional DROP ... IF EXISTS ... CASCADE, then one multi-line CREATE statement
 * assembled in a StringBuffer, then an optional CHOWN, so callers must run the statements in list
 * order. Identifier and literal quoting is left to UtilConverter.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.my;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.descriptions.wrapper.my.MyWrapperParameterValueVOPrinterVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.SourceConfigurationVO2VQL;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.MyDataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.MyWrapperVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.value.MyWrapperParameterValueVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * Holds no fields, so one instance can serve any number of conversions; each toVQL call builds its
 * output list fresh.
 */
public class MyObject2VQL implements VDBObject2VQLConverter {


    /**
     * Returns true only when options holds the key includejars with a value equal to YES in any
     * letter case, such as yes or Yes. A null map gives false, and so does a missing key, because
     * equalsIgnoreCase returns false for a null argument.
     */
    public static boolean isIncludeJarsProperty (final HashMap<String, String> options) {

        if (options != null) {

            return "YES".equalsIgnoreCase (options.get("includejars"));

        } else {
            return false;
        }
    }

    @Override
    public List<String> toVQL (final VDBObject vdbObject, final boolean ifExists, final boolean orReplace, final boolean withOwner, final HashMap<String, String> options) throws InvalidVDBObjectException {
        // Delegates with null VQL properties and a null sourceDS, so the wrapper path receives
        // both as null.
        return toVQL (vdbObject, ifExists, orReplace, withOwner, options, null, null);
    }

    @Override
    public List<String> toVQL (VDBObject vdbObject, boolean dropIfExists, boolean orReplace, boolean withOwner, HashMap<String, String> options, VQLPropertiesVO vqlProperties, String sourceDS)
        throws InvalidVDBObjectException {

       List<String> vqlInterpretations = new ArrayList<>();

       // Dispatch by runtime type: a MyWrapperVO goes to the ten-argument wrapper builder and a
       // MyDataSourceVO to the data source builder. Anything else, null included, fails with
       // InvalidVDBObjectException, since instanceof is false for null.
       if (vdbObject instanceof MyWrapperVO) {

          // The four boolean flags are derived from options here. The legacy repository layout
          // flag feeds the parameter named newVersion, and dropIfExists becomes ifExists, which
          // controls the DROP statement.
          vqlInterpretations.addAll(toVQL((MyWrapperVO)vdbObject,
                                          dropIfExists,
                                          orReplace,
                                          withOwner,
                                          VDBObject2VQLConverterUtil.isWithDropTypesWrappers(options),
                                          VDBObject2VQLConverterUtil.isGenerateProperties(options),
                                          vqlProperties,
                                          sourceDS,
                                          VDBObject2VQLConverterUtil.isLegacyRepositoryLayout(options),
                                          VDBObject2VQLConverterUtil.isSpecificElements(options)
                                             ));

       } else if (vdbObject instanceof MyDataSourceVO) {

           // The data source path takes only the generate-properties flag, passed as
           // withProperties; vqlProperties and sourceDS are not forwarded.
           vqlInterpretations.addAll(toVQL((MyDataSourceVO)vdbObject,
                                           dropIfExists,
                                           orReplace,
                                           withOwner,
                                           options,
                                           VDBObject2VQLConverterUtil.isGenerateProperties(options)));

       } else {
           throw new InvalidVDBObjectException(vdbObject,
                                               "Object not is a MyWrapperVO nor MyDataSourceVO object");
       }

       return vqlInterpretations;
    }

    /**
     * Same as the six-argument overload with withProperties set to false.
     */
    public List<String> toVQL (MyWrapperVO myWrapperVO,
                               boolean ifExists,
                               boolean orReplace,
                               boolean withOwner,
                               boolean withDropTypes) {

        return toVQL (myWrapperVO,
                      ifExists,
                      orReplace,
                      withOwner,
                      withDropTypes,
                      false);
    }

    public List<String> toVQL (MyWrapperVO myWrapperVO,
                               boolean ifExists,
                               boolean orReplace,
                               boolean withOwner,
                               boolean withDropTypes,
                               boolean withProperties) {

        // Fills the remaining arguments with null VQL properties, a null sourceDS, and false for
        // both newVersion and specificElements.
        return toVQL (myWrapperVO,
                      ifExists,
                      orReplace,
                      withOwner,
                      withDropTypes,
                      withProperties,
                      null,
                      null,
                      false,
                      false);
    }

    /**
     * Builds the wrapper statements in execution order: optional drop, then the create, then an
     * optional ownership change. For example, take ifExists and orReplace true, a folder of
     * /sales, and no parameters, metadata, drop types or owner. The list then holds two strings:
     * the DROP WRAPPER CUSTOM IF EXISTS statement, and a CREATE OR REPLACE WRAPPER CUSTOM
     * statement whose following lines are FOLDER = and DATASOURCENAME=, each indented by four
     * spaces.
     */
    public List<String> toVQL (MyWrapperVO myWrapperVO,
                               boolean ifExists,
                               boolean orReplace,
                               boolean withOwner,
                               boolean withDropTypes,
                               boolean withProperties,
                               VQLPropertiesVO vqlProperties,
                               String sourceDS,
                               boolean newVersion,
                               boolean specificElements) {

        List<String> result = new LinkedList<> ();

        // DROP WRAPPER: All objects connected to the wrapper (relations) should be also removed.

        if (ifExists) {

            // Placed first so that the CREATE added later runs after any existing wrapper with
            // this name has been dropped.
            result.add ("DROP WRAPPER CUSTOM IF EXISTS " + UtilConverter.getIdentifier (myWrapperVO.getName(), withProperties) + " CASCADE");
        }

        // CREATE WRAPPER

        StringBuffer vqlCreate = new StringBuffer();
        String orReplaceStr = orReplace ? " OR REPLACE" : "";

        // Most clauses below start on a new line indented with four spaces and go into this one
        // buffer, so the whole CREATE stays a single list element.
        vqlCreate.append("CREATE" + orReplaceStr + " WRAPPER CUSTOM " +
                                            UtilConverter.getIdentifier (myWrapperVO.getName(), withProperties));
                                            
        // A null folder or the root folder / produces no FOLDER clause.
        if(myWrapperVO.getFolder()!= null  && ! "/".equals(myWrapperVO.getFolder())) {
            vqlCreate.append('\n').append("    ").append("FOLDER = " + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(myWrapperVO.getFolder(), withProperties));
        }

        // Datasource URI

        vqlCreate.append('\n').append("    ").append("DATASOURCENAME=");
        // DATASOURCENAME is always written; its identifier is derived from the wrapper and the
        // sourceDS argument, which may be null.
        vqlCreate.append(UtilConverter.getDatasourceIdentifier(myWrapperVO, sourceDS, withProperties));

        // Parameters

        if (MapUtils.isNotEmpty (myWrapperVO.getParameters())) {

            // One visitor is shared across all parameter values and gathers their printed text. It
            // also receives the wrapper's type, name and folder plus the remaining flags.
            MyWrapperParameterValueVOPrinterVisitor parameterValues = new MyWrapperParameterValueVOPrinterVisitor(true,
                                                                                                                    withProperties,
                                                                                                                    vqlProperties,
                                                                                                                    sourceDS,
                                                                                                                    myWrapperVO.getType(),
                                                                                                                    myWrapperVO.getName(),
                                                                                                                    myWrapperVO.getFolder(),
                                                                                                                    newVersion,
                                                                                                                    specificElements);

            // Parameters are printed in the iteration order of the map returned by getParameters,
            // and entries whose value is null are skipped rather than visited.
            for (Map.Entry<String, MyWrapperParameterValueVO> entry : myWrapperVO.getParameters().entrySet()) {

                if (entry.getValue() != null) {
                    entry.getValue().accept(parameterValues);
                }
            }

            // The collected text is appended once, after every entry has been visited.
            vqlCreate.append(parameterValues.getResult());
        }

        // OUTPUT SCHEMA

        if ((myWrapperVO.getMetadata() != null) && (myWrapperVO.getMetadata().getMetaRawValues().size() > 0)) {

            // OUTPUTSCHEMA is written only when metadata exists and has at least one raw value.
            // The visitor gets the same four-space indent as the enclosing lines, and its VQL sits
            // between the opening parenthesis and the closing one on its own line.
            vqlCreate.append('\n').append("    ").append("OUTPUTSCHEMA (");

            MyWrapperMetaRawValue2VQLVisitor myWrapperMetaRawValue2VQLVisitor =
                                                      new MyWrapperMetaRawValue2VQLVisitor (withProperties,
                                                                                            "    ");

            myWrapperVO.getMetadata().accept(myWrapperMetaRawValue2VQLVisitor);

            vqlCreate.append(myWrapperMetaRawValue2VQLVisitor.getVQL());

            vqlCreate.append('\n').append("    ").append(")");
        }


        // WITH DROP TYPES

        if (withDropTypes) {
            // Appended on the same line as the preceding text, with no line break, as the final
            // clause of the CREATE.
            vqlCreate.append(" WITH DROP TYPES WRAPPERS");
        }

        // The CREATE is added before CHOWN because CHOWN refers to the wrapper this statement
        // creates.
        result.add (vqlCreate.toString());

        // CHOWN

        if (withOwner && (myWrapperVO.getOwner() != null) && ! myWrapperVO.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
            // CHOWN is emitted only when withOwner is set and the owner is neither null nor the
            // **NO_OWNER** marker, compared ignoring case.
            StringBuffer vqlOwner = new StringBuffer();

            vqlOwner.append("CHOWN " + UtilConverter.getIdentifier(myWrapperVO.getOwner(), withProperties));
            vqlOwner.append(" WRAPPER CUSTOM " + UtilConverter.getIdentifier(myWrapperVO.getName(), withProperties));

            // LASTMODIFICATIONUSER is only ever a suffix of CHOWN, so a last modifier is left out
            // whenever no CHOWN is written; it uses the same marker test as the owner.
            if (withOwner && (myWrapperVO.getLastModificationUser() != null) && ! myWrapperVO.getLastModificationUser().equalsIgnoreCase("**NO_OWNER**")) {
                vqlOwner.append(" LASTMODIFICATIONUSER " + UtilConverter.getIdentifier(myWrapperVO.getLastModificationUser(), withProperties));
            }

            result.add(vqlOwner.toString());

        }

        return result;
    }


    /**
     * Data source overload with withProperties set to false.
     */
    public List<String> toVQL (MyDataSourceVO dataSourceVO, boolean ifExists, boolean orReplace, boolean withOwner, HashMap<String, String> options) {

       return toVQL (dataSourceVO, ifExists, orReplace, withOwner, options, false);

    }

    /**
     * Builds the data source statements in the same drop, create, chown order as the wrapper
     * builder. The CREATE always carries CLASSNAME, adds CLASSPATH, JARS and DESCRIPTION only when
     * they have content, and ends with the source configuration text.
     */
    public List<String> toVQL (MyDataSourceVO dataSourceVO, boolean ifExists, boolean orReplace, boolean withOwner, HashMap<String, String> options, boolean withProperties) {

        List<String> result = new LinkedList<> ();
        List<String> grantVQLInterpretations = new LinkedList<> ();

        // DROP DATASOURCE

        if (ifExists) {
            result.add ("DROP DATASOURCE CUSTOM IF EXISTS " + UtilConverter.getIdentifier (dataSourceVO.getName(), withProperties) + " CASCADE");
        }

        // CREATE DATASOURCE

        StringBuffer vqlCreate = new StringBuffer();
        String orReplaceStr = orReplace ? " OR REPLACE" : "";

        vqlCreate.append("CREATE" + orReplaceStr + " DATASOURCE CUSTOM " +
                             UtilConverter.getIdentifier (dataSourceVO.getName(), withProperties));
                             
        // Same rule as for wrappers: null or / means no FOLDER clause.
        if(dataSourceVO.getFolder()!= null  && ! "/".equals(dataSourceVO.getFolder())) {
            vqlCreate.append('\n').append("    ").append("FOLDER = " + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(dataSourceVO.getFolder(), withProperties));
        }                     

        // CLASSNAME is written unconditionally, and its literal helper is called without the
        // withProperties flag, as is the CLASSPATH one below.
        vqlCreate.append('\n').append("    ").append("CLASSNAME=" + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(dataSourceVO.getClassName()));

        // An empty class path is treated like a missing one.
        if(dataSourceVO.getClassPath()!= null && !"".equals(dataSourceVO.getClassPath())) {
            vqlCreate.append('\n').append("    ").append("CLASSPATH=").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(dataSourceVO.getClassPath()));
        }

        // JARS

        LinkedList<String> jars = dataSourceVO.getJars ();

        // The size check must stay, because the first jar is read with iter.next() before the
        // loop, and that call throws NoSuchElementException on an empty list. Taking the first
        // element outside the loop puts commas only between items, so jars a.jar and b.jar become
        // JARS followed by the two quoted literals separated by a comma and a space.
        if ((jars != null) && (jars.size() > 0)) {

            vqlCreate.append('\n').append("    ").append("JARS ");

            Iterator<String> iter = jars.iterator();
            vqlCreate.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(iter.next(), withProperties));

            while (iter.hasNext()) {
                vqlCreate.append (", ");
                vqlCreate.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(iter.next(), withProperties));
            }
        }

        // Description

        if ((dataSourceVO.getElementDescription() != null) && dataSourceVO.getElementDescription().length() > 0) {
            // A null or empty description produces no DESCRIPTION clause.
            vqlCreate.append('\n').append("    ").append("DESCRIPTION=");
            vqlCreate.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(dataSourceVO.getElementDescription(), withProperties));
        }

        // The source configuration text is appended directly, with no newline or indent added
        // here, so any separation has to come from SourceConfigurationVO2VQL.
        vqlCreate.append (SourceConfigurationVO2VQL.toVQL(dataSourceVO.getModifiedSourceConfigurationVO()));

        result.add (vqlCreate.toString());


        // CHOWN


        if (withOwner && (dataSourceVO.getOwner() != null) && ! dataSourceVO.getOwner().equalsIgnoreCase("**NO_OWNER**")) {
            
            // The owner check mirrors the wrapper case, but the last modifier is read from
            // getElementProperties rather than from the VO itself.
            StringBuffer vqlOwner = new StringBuffer();

            vqlOwner.append("CHOWN " + UtilConverter.getIdentifier(dataSourceVO.getOwner(), withProperties));
            vqlOwner.append(" DATASOURCE CUSTOM " + UtilConverter.getIdentifier(dataSourceVO.getName(), withProperties));

            if (withOwner && (dataSourceVO.getElementProperties().getLastUserModifier() != null) && ! dataSourceVO.getElementProperties().getLastUserModifier().equalsIgnoreCase("**NO_OWNER**")) {
                vqlOwner.append(" LASTMODIFICATIONUSER " + UtilConverter.getIdentifier(dataSourceVO.getElementProperties().getLastUserModifier(), withProperties));
            }

            result.add(vqlOwner.toString());

        }

        // GRANTS

        result.addAll(grantVQLInterpretations);

        return result;
    }

}
