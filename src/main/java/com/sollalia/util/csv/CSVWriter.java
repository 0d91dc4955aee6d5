package com.sollalia.util.csv;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * Writes one delimited line per call. Values are quoted only when they need it.
 */
public class CSVWriter extends Writer {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static final char DEFAULT_FIELD_SEPARATOR = ',';
    private static final char DEFAULT_TEXT_QUALIFIER = '"'; 


    /**
     * Characters that force a value to be enclosed in text qualifiers:
     * field separator, text qualifier, CR (\r) and LF (\n).
     * 
     */
    private char[] unsafeChars;

    /**
     * Character written between the values of a line.
     * 
     */
    private char fieldSeparator;

    /**
     * CSV data is written via Writer
     * 
     */
    private BufferedWriter writer;


    
    public CSVWriter(OutputStream os) throws IOException
    {
    	this(os, DEFAULT_FIELD_SEPARATOR, null);
    }

    /**
     * Creates a writer for writing charaters in appropriate encoding
     * 
     */
    public CSVWriter(OutputStream os, char sep, String encoding) throws IOException
    {
    	fieldSeparator = sep;
    	OutputStreamWriter osw;
    	if (encoding != null){
    		osw = new OutputStreamWriter(os, encoding);
    	}else{
    		// A null encoding falls back to the platform default charset.
    		osw = new OutputStreamWriter(os);
    	}
    	writer = new BufferedWriter(osw);
    	// Built from the given separator, so a custom separator such as ';' also forces quoting.
    	unsafeChars = new char[]{sep, DEFAULT_TEXT_QUALIFIER, '\n', '\r'};
    }

    /**
     * Creates a Writer given an existing Writer in appropriate encoding and
     * with the given field separator.
     * 
     */
    public CSVWriter(OutputStreamWriter osw, char sep) {
    	this.fieldSeparator = sep;
    	this.writer = new BufferedWriter(osw);
		this.unsafeChars = new char[]{sep, DEFAULT_TEXT_QUALIFIER, '\n', '\r'};
    }

    /**
     * Closes the underlying writer.
     */
    @Override
    public void close() throws IOException {
    	writer.close();
    }

    /**
     * Writes a line (collection) to CSV text file.
     * 
     */
    public synchronized void writeValues(Collection<String> values) throws IOException {

    	// A null value becomes an empty field. An empty collection writes only a line separator.
    	// Nothing is flushed, so output stays buffered until flush or close.
    	Iterator<String> it = values.iterator();
        while (it.hasNext()) {
        	this.writer.append(escapeCsv(it.next()));

            if (it.hasNext()) {
            	this.writer.append(fieldSeparator);
            }
        }
        this.writer.append(LINE_SEPARATOR);
    }
    

    /**
     * Writes a line (collection) to CSV text file. Do not escape the lines.
     * 
     */
    public synchronized void writeEscapedValues(Collection<String> values) throws IOException {

    	// Values go out exactly as given. The caller must already have quoted them.
    	Iterator<String> it = values.iterator();
        while (it.hasNext()) {
        	this.writer.append(it.next());

            if (it.hasNext()) {
            	this.writer.append(fieldSeparator);
            }
        }
        this.writer.append(LINE_SEPARATOR);
    }

    /**
     * Escape value with text qualifiers if it contains unsafe chars.
     * 
     */
    private String escapeCsv(String str) {
    	// Returns "" for null.
    	String result = "";
    	if (str != null){
    		// Leading or trailing spaces also force quoting, so the spaces survive readers that
    		// trim fields.
    		if (StringUtils.containsNone(str, unsafeChars) 
    				&& !str.startsWith(" ")
    				&& !str.endsWith(" ")){
    			result = str;
    		}else{
            	result += DEFAULT_TEXT_QUALIFIER;
            	for (int i=0;i<str.length();i++){
            		char c = str.charAt(i);
            		// A qualifier inside the value is doubled, e.g. a"b is written as "a""b".
            		if (c == DEFAULT_TEXT_QUALIFIER){
            			result += DEFAULT_TEXT_QUALIFIER;
            		}
            		result+=c;
            	}
            	result += DEFAULT_TEXT_QUALIFIER;    			
    		}
    	}
        return result;
    }

    /**
     * Flush writer stream
     * 
     */
    @Override
    public void flush() throws IOException {
    	writer.flush();
    }

    /**
     * Writes a portion of a character array to the underlying writer.
     */
    @Override
    public void write(final char[] cbuf, final int off, final int len)
            throws IOException {
    	// Raw write path: text written here is never escaped.
    	writer.write(cbuf, off, len);
    }
}
