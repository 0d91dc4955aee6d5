package com.sollalia.util.denodoplatform.dao;

import com.sollalia.util.denodoplatform.vo.InstallVO;
import com.sollalia.util.denodoplatform.vo.InstallingProductVO;
import com.sollalia.util.string.StringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import org.apache.commons.betwixt.io.BeanReader;
import org.apache.commons.betwixt.io.BeanWriter;
import org.apache.commons.betwixt.strategy.DecapitalizeNameMapper;

/**
 * Objects are persisted using betwixt
 *
 */
public class XMLInstallationDAO {

	/**
	 * Root element names passed to the write methods and, as rootElement, to readInstallFile.
	 */
	public static final String INSTALL_ROOT_ELEMENT = "install";

	public static final String DISTRIBUTION_ROOT_ELEMENT = "product";

	public static final String PATCH_ROOT_ELEMENT = "patch";

	public static final String UPDATE_ROOT_ELEMENT = "update";

	/**
	 * Prepended by hand because the XML is built as a string before it is written to the file.
	 */
	private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>\n";

	/**
	 * Writes the installation object to the specified file
	 */
	public static void writeInstallFile( InstallVO object, String fileName ){
		try {

			File handlerFile = new File(fileName);
			BufferedWriter fwriter = new BufferedWriter( new FileWriter(handlerFile));

	    	StringWriter outputWriter = new StringWriter();
	    	outputWriter.write( XML_HEADER );
	    	BeanWriter beanWriter = new BeanWriter(outputWriter);


	    	// These settings must match those in readInstallFile, or files written here will not
	    	// read back into the same objects.
	    	beanWriter.getBindingConfiguration().setMapIDs(false);  // don't create ID's for each object
	    	beanWriter.getXMLIntrospector().getConfiguration().setAttributesForPrimitives(true);
	    	beanWriter.getXMLIntrospector().getConfiguration().setWrapCollectionsInElement(true);
	    	beanWriter.enablePrettyPrint();

	    	// ensure every element starts with lowercase letter
	    	beanWriter.getXMLIntrospector().getConfiguration().setElementNameMapper( new DecapitalizeNameMapper() );

	    	// now write the beans as XML
	    	beanWriter.write( INSTALL_ROOT_ELEMENT, object );

			fwriter.write( outputWriter.toString() );

			fwriter.flush();
			fwriter.close();

		} catch (Exception e) {
			// Failures are only printed; the caller gets no signal that the file was not written.
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Writes the distribution object to the specified file
	 */
	public static void writeDistributionFile( InstallingProductVO object, String fileName ){
		try {

			File handlerFile = new File(fileName);
			BufferedWriter fwriter = new BufferedWriter( new FileWriter(handlerFile));

	    	StringWriter outputWriter = new StringWriter();
	    	outputWriter.write( XML_HEADER );
	    	BeanWriter beanWriter = new BeanWriter(outputWriter);


	    	beanWriter.getBindingConfiguration().setMapIDs(false);  // don't create ID's for each object
	    	beanWriter.getXMLIntrospector().getConfiguration().setAttributesForPrimitives(true);
	    	beanWriter.getXMLIntrospector().getConfiguration().setWrapCollectionsInElement(true);
	    	beanWriter.enablePrettyPrint();

	    	// ensure every element starts with lowercase letter
	    	beanWriter.getXMLIntrospector().getConfiguration().setElementNameMapper( new DecapitalizeNameMapper() );

	    	// now write the beans as XML
	    	beanWriter.write( DISTRIBUTION_ROOT_ELEMENT, object );

			// The whole document is serialized in memory first and then written in one call.
			fwriter.write( outputWriter.toString() );

			fwriter.flush();
			fwriter.close();

		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}


	/**
	 * Reads the XML data and populates the object of the specified class type. If
	 * null is returned, an error has occurred.
	 *
	 * @param xmlData XML content to read
	 * @param rootElement root element from <name></name> to set as working object
	 * @param objectClass class to instantiate from the specified rootElement
	 * @return the root element object loaded into the specified object class
	 */
	public static Object readInstallFile(InputStream xmlData, String rootElement, Class objectClass ){

		Object vo = null;

		try {

		    // The whole stream is read into a string before parsing.
		    String content = StringUtil.getInputStreamAsString(xmlData);
		    StringReader xmlReader = new StringReader( content );

		    BeanReader beanReader = new BeanReader();
		    beanReader.getBindingConfiguration().setMapIDs(false);  // no id's in our managed xml files
		    beanReader.getXMLIntrospector().getConfiguration().setAttributesForPrimitives(true); // primitive properties are read from attributes
	    	beanReader.getXMLIntrospector().getConfiguration().setWrapCollectionsInElement(true); // collections are wrapped in an enclosing element
	    	beanReader.getXMLIntrospector().getConfiguration().setElementNameMapper( new DecapitalizeNameMapper() );

			// Only rootElement is bound, to objectClass; a document with a different root is not
			// mapped to it.
			beanReader.registerBeanClass( rootElement, objectClass );
			vo = beanReader.parse(xmlReader);

		} catch (Exception e) {
		    // Any failure leaves vo null, which is the documented error result.
		    e.printStackTrace(System.err);
		}

		return vo;
	}
}
