package com.sollalia.util.denodoplatform;

import com.sollalia.util.configuration.ConfigurationProperties;

public class ConfigurationUpdaterUtil {

	/**
	 * Throws if inputProperty is missing. The output file is saved only when outputProperty is
	 * absent or replace is true; otherwise it is left as it was.
	 */
	public static void updateConfigurationParameter(final String inputFile, 
													final String inputProperty, 
													final String outputFile, 
													final String outputProperty,
													final String outputPrefix,
													final String outputSufix,
													final boolean replace) throws Exception {
		final ConfigurationProperties inputProperties = new ConfigurationProperties(inputFile);
		final String inputPropertyValue = inputProperties.getParameter(inputProperty);
		if (inputPropertyValue == null) {
			throw new Exception("Property " + inputProperty + " was not found in " + inputFile);
		}
		// A null prefix or sufix would be concatenated as the text "null".
		final String replacement = outputPrefix + inputPropertyValue + outputSufix;
		final ConfigurationProperties outputProperties = new ConfigurationProperties(outputFile);
		if (!outputProperties.containsKey(outputProperty) || replace) {
			outputProperties.put(outputProperty, replacement);
			outputProperties.save();
		}
	}
	
	
	/**
	 * Sets outputProperty in outputFile to the value of inputProperty from inputFile.
	 * If replace is true (the default) an existing value is overwritten; if it is false
	 * the property is only written when it does not exist yet.
	 * You can add a prefix to the read value of inputProperty by providing it in the outputPrefix, and 
	 * _append_ a sufix by providing it in the outputSufix.
	 */
	public static void main(final String args[]) {
		if (args.length < 4) {
			System.out.println("Usage: "+com.sollalia.util.denodoplatform.ConfigurationUpdaterUtil.class.getCanonicalName()+" inputFile inputProperty outputFile outputProperty [replace] [outputPrefix outputSufix]");
			System.exit(-1);
		}		
		final String inputFile = args[0];
		final String inputProperty = args[1];
		final String outputFile = args[2];
		final String outputProperty = args[3];
		boolean replace = true;
		String outputPrefix = "";
		String outputSufix = "";
		// Only 5 or 7 arguments read replace; any text other than "true", in any case, means
		// false. With 6 arguments the extra two are ignored, replace stays true and no prefix or
		// sufix is added.
		if (args.length == 5 || args.length == 7) {
			replace = args[4].equalsIgnoreCase("true");
		}
		if (args.length == 7) {
			outputPrefix = args[5];
			outputSufix = args[6];
		}
		try {
			updateConfigurationParameter(inputFile, inputProperty, outputFile, outputProperty, outputPrefix, outputSufix, replace);
		} catch (Exception e) {
			System.out.println("An error has occured: " + e.getMessage());
			System.exit(-1);
		}
	}
}
