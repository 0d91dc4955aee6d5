package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.html;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.customcomponent.CustomComponent2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.jar.Jar2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.SourceConfigurationVO2VQL;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.customcomponent.CustomComponentVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jar.JarVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.HTMLWrapperVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.RouteVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.SequenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.SubstitutionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.html.HTMLWrapperMetaRawValueVO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class HTMLObject2VQL implements VDBObject2VQLConverter {

    private VQLPropertiesVO vqlProperties;
    private String prefix;

    /**
     *
     * @param configuration options map
     * @return true if the "includescanners" option is set to YES.
     */
    public static boolean isIncludeScannersProperty(HashMap<String, String> configuration) {
        boolean generateOption = false;
        if (configuration != null) {
            // A missing key gives null, which equalsIgnoreCase treats as false. A null map also
            // gives false.
            generateOption = "YES".equalsIgnoreCase(configuration.get("includescanners"));
        }
        return generateOption;
    }

    /**
     *
     * @param configuration options map
     * @return true if the "includejars" option is set to YES.
     */
    public static boolean isIncludeJarsProperty(HashMap<String, String> configuration) {
        boolean generateOption = false;
        if (configuration != null) {
            generateOption = "YES".equalsIgnoreCase(configuration.get("includejars"));
        }
        return generateOption;
    }


    /**
     *
     * @param configuration options map
     * @return true if the "includecustomcomponents" option is set to YES.
     */
    public static boolean isIncludeCustomComponentsProperty(HashMap<String, String> configuration) {
        boolean generateOption = false;
        if (configuration != null) {
            generateOption = "YES".equalsIgnoreCase(configuration.get("includecustomcomponents"));
        }
        return generateOption;
    }

    /**
     * Generate the VQL to create a HTML wrapper object
     */
    @Override
    public List toVQL(VDBObject obj, boolean drop, boolean replace, boolean withOwner, @SuppressWarnings("rawtypes") HashMap options)
            throws InvalidVDBObjectException {
        return toVQL(obj, drop, replace, withOwner, options, null, null);
    }

    /**
     * Generate the VQL to create a HTML wrapper object
     */
    @Override
    public List toVQL(VDBObject obj, boolean drop, boolean replace, boolean withOwner, @SuppressWarnings("rawtypes") HashMap options,
                      VQLPropertiesVO vqlProperties, String prefix) throws InvalidVDBObjectException {

        // These fields are read later by buildSequence, so the instance keeps the values from the
        // last call. The overloads that take an HTMLWrapperVO directly never set them.
        this.vqlProperties = vqlProperties;
        this.prefix = prefix;
        List result = new ArrayList();
        if (obj instanceof HTMLWrapperVO) {

            result.addAll(toVQL((HTMLWrapperVO) obj, drop, replace, withOwner, options,
                                VDBObject2VQLConverterUtil.isGenerateProperties(options),
                                VDBObject2VQLConverterUtil.isLegacyRepositoryLayout(options)));
        } else {

            // Any object that is not an HTMLWrapperVO is rejected instead of being converted.
            throw new InvalidVDBObjectException(obj, "Object not is a HTMLWrapperVO object");
        }
        return result;
    }

    /**
     * Generate the VQL to create a HTML wrapper object
     *
     * @param wrapper  HTML wrapper object
     * @param drop     <code>true</code> if the VQL drops the VDB object before creating it. <code>false</code> otherwise.
     * @param replace  <code>true</code> if the VQL includes <em><strong>OR REPLACE</strong></em> keywords to the create statement.  <code>false</code> otherwise.
     * @param withOwner <code>true</code> if the VQL includes the <strong>CHOWN</strong> statement when the owner of the element is not null and owner is not **NO_OWNER**  <code>false</code> otherwise.
     * @param options   HashMap with the different options 
     *
     * @return a list with the VQL
     */
    public List toVQL(HTMLWrapperVO wrapper, boolean drop, boolean replace, boolean withOwner, @SuppressWarnings("rawtypes") HashMap options) {
        // generateProperties and legacyLayout both default to false here. vqlProperties and prefix
        // keep whatever a previous call stored, or null.
        return toVQL(wrapper, drop, replace, withOwner, options, false, false);
    }


    /**
     * Generate the VQL to create a HTML wrapper object
     *
     * @param wrapper  HTML wrapper object
     * @param drop     <code>true</code> if the VQL drops the VDB object before creating it. <code>false</code> otherwise.
     * @param replace  <code>true</code> if the VQL includes <em><strong>OR REPLACE</strong></em> keywords to the create statement.  <code>false</code> otherwise.
     * @param withOwner <code>true</code> if the VQL includes the <strong>CHOWN</strong> statement when the owner of the element is not null and owner is not **NO_OWNER**  <code>false</code> otherwise.
     * @param options   HashMap with the different options 
     * @param generateProperties  generate-properties option passed to the literal and identifier converters
     * @param legacyLayout        legacy repository layout option passed to the route converter
     *
     * @return a list with the VQL
     */
    public List toVQL(HTMLWrapperVO wrapper, boolean drop, boolean replace, boolean withOwner, @SuppressWarnings("rawtypes") HashMap options,
                      boolean generateProperties, boolean legacyLayout) {

        List results = new LinkedList();

        // DROP THE WRAPPER
        if (drop) {
            results.add("DROP WRAPPER ITP IF EXISTS " + UtilConverter.getIdentifier(wrapper.getName(), generateProperties) + " CASCADE");
        }

        int i = 0;
        List params = new ArrayList();
        StringBuffer vql = new StringBuffer();
        //CREATE [OR REPLACE] WRAPPER ITP
        String replaceString = "";
        if (replace) {
            replaceString = " OR REPLACE";
        }
        // Placeholder indexes are handed out in order. With a folder: name {0}, FOLDER {1},
        // VERIFICATION {2}. Without one, VERIFICATION takes {1}.
        vql.append("CREATE").append(replaceString).append(" WRAPPER ITP {" + (i++) + "}");
        params.add(UtilConverter.getIdentifier(wrapper.getName(), generateProperties));

        // A null folder or the root "/" leaves out the FOLDER clause.
        if(wrapper.getFolder() != null && !"/".equals(wrapper.getFolder())) {
        	vql.append('\n').append("    ").append("FOLDER = {" + (i++) + "}");
            params.add(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(wrapper.getFolder(), generateProperties));
        }

        vql.append('\n').append("    ").append("VERIFICATION {" + (i++) + "}");
        params.add(new Boolean(wrapper.getMaintenance()));

        StringBuffer mainPart = new StringBuffer();
        // Only the fixed header goes through MessageFormat. Script, model, sequence and
        // description text are appended afterwards, so braces or quotes in them are never read as
        // format syntax. The Boolean parameter prints as true or false.
        String mainPartAux = MessageFormat.format(vql.toString() , params.toArray());
        mainPart.append(mainPartAux);

        if (wrapper.getHttpOptimization()) {
        	mainPart.append('\n').append("    ").append("DENODOBROWSEROPTIMIZATION true");
        }
        if (wrapper.isUsePassThrough()) {
        	mainPart.append('\n').append("    ").append("PASSTHROUGH true");
        }
        // The two forms cannot be mixed. Without script content the wrapper is built from
        // OUTPUTSCHEMA, SEQUENCE and SUBSTITUTION clauses; with it, from JSCRIPT, optional MODEL
        // and SCANNERS.
        if (wrapper.getScriptContent() == null) {
        	if (wrapper.getMetadata() != null) {
                mainPart.append('\n').append("    ").append("OUTPUTSCHEMA (");
                Iterator iter = wrapper.getMetadata().getMetaRawValues().iterator();
                while (iter.hasNext()) {
                    HTMLWrapperMetaRawValueVO mrv = (HTMLWrapperMetaRawValueVO) iter.next();
                    HTMLWrapperMetaRawValue2VQLVisitor visitor = new HTMLWrapperMetaRawValue2VQLVisitor(
                        generateProperties, "        ");
                    mrv.accept(visitor);

                    mainPart.append( "\n" ).append( visitor.getVQL() );

                    // A comma goes only between entries, never after the last one. An empty value
                    // list still produces "OUTPUTSCHEMA (" followed by ")".
                    if ( iter.hasNext() ) {
                        mainPart.append(",");
                    }
                }
                mainPart.append('\n').append("    ").append(")");
            }


            // buildSequence dereferences the sequence, so a wrapper without script content must
            // have one.
            mainPart.append( buildSequence( wrapper.getSequence(), generateProperties, wrapper.getType(),
            		wrapper.getName(), wrapper.getFolder(), legacyLayout ) );

            for ( SubstitutionVO subVo : (List<SubstitutionVO>) wrapper.getSubstitutions() ) {

                mainPart.append( buildSubstitution( subVo, generateProperties, wrapper.getType(),
                		wrapper.getName(), wrapper.getFolder(), legacyLayout ) );
            }

        }
        else {
            String scriptContent = wrapper.getScriptContent();
            String modelContent = wrapper.getModelContent();

            mainPart.append('\n').append("    ").append("JSCRIPT ");
            mainPart.append(UtilConverter.surroundAndEscapeITPWrapperLiteral(scriptContent, generateProperties));

            if (modelContent != null) {
            	mainPart.append('\n').append("    ").append("MODEL ");
                mainPart.append(UtilConverter.surroundAndEscapeITPWrapperLiteral(modelContent, generateProperties));
            }

            LinkedHashMap scanners = wrapper.getScannersMap();
            // Scanners are written only when the includescanners option is YES. Names follow the
            // insertion order of the map.
            if (scanners != null && scanners.size() > 0 && isIncludeScannersProperty(options)) {
                // Add scanners creation in the result
                Iterator<String> iteratorKey = null;
                String key = null;
                String value = null;
                StringBuffer scnBuffer = null;
                LinkedList scnList = new LinkedList();
                StringBuffer namesBuffer = new StringBuffer("");
                iteratorKey = scanners.keySet().iterator();
                while (iteratorKey.hasNext()) {
                    key = iteratorKey.next();
                    value = (String) scanners.get(key);

                    if (drop) {
                        scnList.add("DROP SCANNER " + UtilConverter.surroundAndEscapeITPWrapperLiteral(key, generateProperties));
                    }
                    scnBuffer = new StringBuffer("CREATE").append(replaceString).append(" SCANNER ");
                    scnBuffer.append(UtilConverter.surroundAndEscapeITPWrapperLiteral(value, generateProperties));
                    scnList.add(scnBuffer.toString());

                    // The name list uses the overload without generateProperties, unlike the
                    // CREATE SCANNER value above.
                    namesBuffer.append(UtilConverter.surroundAndEscapeITPWrapperLiteral(key));
                    if (iteratorKey.hasNext()) {
                        namesBuffer.append(", ");
                    }
                }
                // Scanner statements go to the front of the list, ahead of any DROP WRAPPER and
                // the CREATE, so every scanner exists before the wrapper that names it. For each
                // key, its DROP SCANNER (when drop is set) comes right before its CREATE SCANNER.
                results.addAll(0, scnList);

                mainPart.append('\n').append("    ").append("SCANNERS (");
                mainPart.append(namesBuffer);
                mainPart.append(")");
            }
            // Only the script form ends with a line break before the source configuration.
            mainPart.append("\n");
        }
        
        // The source configuration is added after both forms, so it is written for script and
        // non-script wrappers alike.
        mainPart.append(SourceConfigurationVO2VQL.toVQL(wrapper.getModifiedSourceConfigurationVO()));
        
		// WITH DROP TYPES WRAPPERS
        if(VDBObject2VQLConverterUtil.isWithDropTypesWrappers(options)){
        	// This clause is added on the same line as the preceding text, with no line break.
        	mainPart.append(" WITH DROP TYPES WRAPPERS");
        }
		// DESCRIPTION
		if(wrapper.getDescription() != null && wrapper.getDescription().length() > 0) {
			// A null or empty description leaves out the DESCRIPTION clause.
			mainPart.append('\n').append("    ").append(
                UtilConverter.getStrKeyValuePair("DESCRIPTION ", wrapper.getDescription(), generateProperties));
		}

        results.add(mainPart.toString());

        if (wrapper.getJars() != null && wrapper.getJars().size() > 0 && isIncludeJarsProperty(options)) {
            // Add jars creation in the result
            List jars = wrapper.getJars();
            Jar2VQLConverter converterJar = new Jar2VQLConverter();
            for (int j = 0; j < jars.size(); j++) {
                JarVO jar = (JarVO) jars.get(j);

                try {
                    // Jars are converted without owner and with null options. A jar that fails
                    // conversion is skipped without notice.
                    List addList = converterJar.toVQL(jar, drop, replace, false, null);
                    // Each jar's statements are put at index 0, so later jars end up ahead of
                    // earlier ones and all jars come before the scanners. The final order is jars
                    // (last jar first), scanners, DROP WRAPPER, CREATE, CHOWN, custom components.
                    results.addAll(0, addList);
                } catch (InvalidVDBObjectException e) {
                    // ignored
                }
            }
        }

        String chownStr = null;
        // The **NO_OWNER** marker is matched ignoring case. With no usable owner, no CHOWN is
        // written and the last modification user is dropped as well.
        if (withOwner && wrapper.getOwner() != null && !wrapper.getOwner().equalsIgnoreCase("**NO_OWNER**")){
            chownStr = "CHOWN ";
            StringBuffer chown = new StringBuffer();
            chown.append(chownStr).append(UtilConverter.getIdentifier(wrapper.getOwner(), generateProperties)).append(
                " WRAPPER ITP ").append(UtilConverter.getIdentifier(wrapper.getName(), generateProperties));

            if (withOwner && wrapper.getLastModificationUser() != null &&
                    !wrapper.getLastModificationUser().equalsIgnoreCase("**NO_OWNER**"))
            {
                chown.append(" LASTMODIFICATIONUSER ").append(UtilConverter.getIdentifier(wrapper.getLastModificationUser(),
                                                                                          generateProperties));
            }
            results.add(chown.toString());
        }

        if (wrapper.getCustomComponents() != null && wrapper.getCustomComponents().size() > 0 && isIncludeCustomComponentsProperty(
            options)) {

            // Add custom components creation in the result
            List customComponents = wrapper.getCustomComponents();
            CustomComponent2VQLConverter converter = new CustomComponent2VQLConverter(generateProperties);
            for (int j = 0; j < customComponents.size(); j++) {
                CustomComponentVO customComponent = (CustomComponentVO) customComponents.get(j);

                try {
                    List addList = converter.toVQL(customComponent, drop, replace, false, null);
                    // Custom components are appended after the CHOWN, in list order, unlike jars.
                    // A component that fails conversion is skipped.
                    results.addAll(addList);
                } catch (InvalidVDBObjectException e) {
                    // ignored
                }
            }
        }


        return results;
    }

    /**
     * return the sequence portion of wrapper
     *
     * @param seq SequenceVO object
     *
     * @return the string of sequence
     */
    private String buildSequence( SequenceVO seq, boolean generateProperties, String wrapperType,
    		String wrapperName, String folder, boolean legacyLayout) {

        StringBuffer sb = new StringBuffer();
        sb.append('\n').append("    ").append("SEQUENCE (");

        sb.append('\n').append("    ").append("CONNECTIONNAME="); 
        sb.append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(seq.getConnectionName(), generateProperties));
        
        sb.append('\n').append("    ").append("CREATENEWINSTANCE=").append(seq.getCreateNewInstance());
        
        // ADD ROUTE
        int cont = 0;
        for ( RouteVO route : (List<RouteVO>) seq.getRoutes() ) {

            // Route names count from zero within each sequence, e.g. ROUTE.0, ROUTE.1. The count
            // restarts for every substitution's sequence.
            sb.append('\n').append("    ").append("ADD ROUTE ").append(
        		UtilConverter.toVQL(route, false, generateProperties, vqlProperties, prefix, 
        				wrapperType, wrapperName, "ROUTE." + (cont++), folder, legacyLayout ));
        }
        sb.append('\n').append("    ").append(")");

        return sb.toString();
    }
    
    /**
     * return the substitution portion of wrapper
     * 
     * @param subVo     SubstitutionVO object
     * @param folder    wrapper folder
     * 
     * @return the string of substitution
     */
    private String buildSubstitution( SubstitutionVO subVo, boolean generateProperties, String wrapperType,
    		String wrapperName, String folder, boolean legacyLayout) {
        
    	StringBuffer sb = new StringBuffer();
        sb.append('\n').append("    ").append("ADD SUBSTITUTION ");
        
        // Preconditions list
        for ( Iterator iter = subVo.getPreconditions().iterator(); iter.hasNext(); ) {

            // Preconditions are joined with ", " and written as they are, without escaping.
            sb.append( (String) iter.next() );
            if ( iter.hasNext() )
            	sb.append(", ");
        }
        
        sb.append(buildSequence(subVo.getSequence(), generateProperties, wrapperType, wrapperName, folder, legacyLayout));
        
        sb.append("\n");
        
        return sb.toString();
    }



}
