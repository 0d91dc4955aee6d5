/*
 * Substitutes text in files line by line. getContext parses a comma-separated list of name=value
 * pairs into a map, and replaceAll applies every entry of that map to one line. replaceEncoded and
 * main stream an input file into an output file through replaceAll. Lines that are blank or start
 * with '#' after trimming are copied unchanged. Entries are applied one after another in map
 * iteration order, so text inserted by one entry can be matched by a later name. Failures are
 * printed to standard error rather than thrown.
 */
package com.sollalia.util.string;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Class to generate files changing the labels contained within a list of input key-value pairs.
 * <p>
 * Main application can be with the generation of configuration files.
 * <p>
 * Syntax:
 * <pre>
 *   ReplaceAll <in-file> <out-file> <context> [-silent] [-norewritecontext]
 * </pre>
 * <p>
 * Lines beginning with # character are not treated.
 * <p>
 * Example using patterns:
 * <pre>
 * ReplaceAll PERSONA.job PERSONA_gen.job _BDB_HOME=%BDB_HOME% ,_BDB_BIN=e:\berkeleydb\DB_VERSION_1.3\bin ,_TABLE=PERSONA</pre>
 * <p>
 *
 */

public class ReplaceAll
{
        /**
         * Returns scadena without the character at pos; for example, a\,b at pos 1 gives a,b. Null
         * stays null, and a pos at or past the end returns the text unchanged. A negative pos is
         * outside the supported range.
         */
        public static String removeChar( String scadena, int pos )
        {
                if ( scadena == null )
                        return null;

                if ( scadena.length() > pos )
                        return ( scadena.substring( 0, pos ) + scadena.substring( pos + 1 ) );
                else
                        return scadena;
        }


        /**
         * Parses name=value portions separated by commas; a backslash directly before a comma
         * makes that comma part of the portion. Names and values are trimmed, and a repeated name
         * keeps its last value. Parsing stops at the first portion without '=', dropping it and
         * everything after. Example: _A=x\,y , _B=c:\d with norewrite false yields _A -> x,y and
         * _B -> c:/d.
         */
        public static Map getContext( String context, boolean norewrite )
                {
                boolean bEnd = false;
                Map qpr = new HashMap();
                String portion = null;

                while ( !bEnd )
                        {
                        int pos = context.indexOf( "," );
                        while ( pos != -1 && context.charAt( pos-1 ) == '\\' )
                                {
                                // Dropping the backslash shifts the literal comma to pos-1. The
                                // next search starts at pos, so it skips that comma and finds the
                                // following one, which is checked for its own backslash.
                                context = removeChar( context, pos-1 );
                                pos = context.indexOf( ",", pos );
                                }

                        // With no separator left, the remainder is the last portion and the loop
                        // ends after it.
                        if ( pos == -1 )
                                {
                                portion = context.trim();
                                bEnd = true;
                                }
                        else
                                {
                                portion = context.substring( 0,pos ).trim();
                                context = context.substring( pos+1 ).trim();
                                }

                        // A portion without '=' ends parsing. This includes the empty portion left
                        // by a trailing comma.
                        int posEqual = portion.indexOf( "=" );
                        if ( posEqual == -1 )
                                bEnd = true;
                        else
                                {
                                String value = portion.substring( posEqual+1 ).trim();
                                // Values later serve as replacement strings for String.replaceAll,
                                // where a backslash escapes the next character. Turning
                                // backslashes into '/' or doubling them stops them acting as
                                // escapes; the doubled form yields one literal backslash per
                                // original.
                                if ( !norewrite )
                                        value = value.replace( '\\','/' );
                                else
                                        value = value.replace( "\\","\\\\" );
                                qpr.put( portion.substring( 0,posEqual ).trim(),value );
                                }
                        }
                return qpr;
                }


        /**
         * Each key is used as a regular expression and each value as its replacement, applied to
         * the output of the previous key. For keys without regex metacharacters, such as _TABLE,
         * this replaces every plain-text occurrence.
         */
        public static String replaceAll( String sLine, Map context )
                {
                String outputLine = new String( sLine );
                Iterator contextIter = context.keySet().iterator();
                while ( contextIter.hasNext() )
                        {
                        String name = (String)contextIter.next();
                        String value = (String)context.get( name );
                        outputLine = outputLine.replaceAll( name,value );
                        } // while
                return outputLine;
                }



	/**
	 * Replaces the patterns on the source file and generate the output file with collation.
	 *
	 * @param inputFileName Path to the source file.
	 * @param outputFileName Path to the output file.
	 * @param scontext List of patterns names-values. Commas can be included scaping them
	 *                with character '\'.
	 * @param inCharset The charset of the input file.
	 * @param outCharset The charset of the output file.
	 */
     public static final void replaceEncoded( String inputFileName,String outputFileName,String scontext,
                                              String inCharset, String outCharset )
		{
        // Parsed with norewrite false, so backslashes in values are written as '/'.
        Map context = getContext( scontext, false );
		try {
			FileInputStream fis = new FileInputStream( inputFileName );
			if ( fis == null )
				System.err.println( "Error opening source file ... '" + inputFileName + "'" );
			// Input is decoded with inCharset and output encoded with outCharset, so a file's
			// encoding can change while it is substituted.
			InputStreamReader isr = new InputStreamReader( fis, inCharset );
			BufferedReader bfr = new BufferedReader( isr );

            FileOutputStream os = new FileOutputStream( outputFileName );
			if ( os == null )
				System.err.println( "Error opening target file ... '" + outputFileName + "'" );
            OutputStreamWriter fos = new OutputStreamWriter( os, outCharset );

            String sLinea = null;
            while ( ( sLinea = bfr.readLine() ) != null )
                {
				// Comment and blank lines bypass substitution but still reach the write below.
				if ( !sLinea.trim().startsWith( "#" ) && !sLinea.trim().equals( "") )
					{
					// If substitution throws, the line is written as read and the loop continues
					// with the next line.
					try
						{
						sLinea = replaceAll( sLinea, context );
						}
					catch ( Exception e )
						{
						System.err.println( "Error in ReplaceAll ... " + e.getMessage() );
						}
					} // if
                // Every line is ended with \n, whatever terminator the input used.
                fos.write( sLinea + "\n" );
                } // while

			bfr.close();
			// Closing the writer flushes its buffered characters to the file.
			fos.close();
			}
        catch ( FileNotFoundException e )
			{
            System.err.println( "Error in ReplaceAll ... " + e.getMessage() );
			}
        catch ( IOException e )
			{
           	System.err.println( "Error in ReplaceAll ... " + e.getMessage() );
			}
		}



        /**
         * This function does expression collation over a file.
         *
         */
        public static final void main( String[] args )
                {
                // Accepted forms are exactly three arguments; four with -silent or
                // -norewritecontext as the fourth; or five with -silent fourth and
                // -norewritecontext fifth. Anything else prints the usage text and does nothing
                // more.
                if (	args.length != 3 &&
                        ( args.length != 4 || ( !args[ 3 ].equals( "-silent" ) && !args[3].equals( "-norewritecontext" ) ) ) &&
                        ( args.length != 5 || ( !args[ 3 ].equals( "-silent" ) || !args[ 4 ].equals( "-norewritecontext" ) ) ) )
                        {
                        System.err.println( "Error: argumentos no válidos." );
                        System.err.println( "  java com.sollalia.vdb.util.string.ReplaceAll <inputFile> <outputFile> <context> [-silent] [-norewritecontext]" );
                        System.err.println( "    <context> ::= <literal>=<literal> [, <literal>=<literal>]*" );
                        } // if
                else
                        {
                        String inputFileName = args[0];
                        String outputFileName = args[1];
                        boolean silent = false, norewrite = false;
                        if ( args.length == 4 )
                                {
                                if ( args[ 3 ].equals( "-silent" ) )
                                        silent = true;
                                else if ( args[ 3 ].equals( "-norewritecontext" ) )
                                        norewrite = true;
                                }
                        // Only the order -silent then -norewritecontext passes the check above, so
                        // here both flags end up set.
                        if ( args.length == 5 )
                                {
                                if ( args[ 3 ].equals( "-silent" ) )
                                        silent = true;
                                else if ( args[ 3 ].equals( "-norewritecontext" ) )
                                        norewrite = true;
                                if ( args[ 4 ].equals( "-silent" ) )
                                        silent = true;
                                else if ( args[ 4 ].equals( "-norewritecontext" ) )
                                        norewrite = true;
                                }

                        // Unlike replaceEncoded, this flag chooses between turning backslashes
                        // into '/' and doubling them.
                        Map context = getContext( args[2], norewrite );

                        // Silent mode hides only this banner; error messages still go to standard
                        // error.
                        if ( !silent )
                                {
                                System.out.println( "Source:  '" + inputFileName + "'" );
                                System.out.println( "Target: '" + outputFileName + "'\n" );
                                }

                        try
                                {
                                // Input is decoded, and in the write below output is encoded, with
                                // the platform default charset rather than a chosen one.
                                BufferedReader bfr = new BufferedReader( new FileReader( inputFileName ) );
                                if ( bfr == null )
                                        System.err.println( "Error opening source file ... '" + inputFileName + "'" );

                                FileOutputStream fos = new FileOutputStream( outputFileName );
                                if ( fos == null )
                                        System.err.println( "Error opening target file ... '" + outputFileName + "'" );

                                String sLinea = null;
                                while ( ( sLinea = bfr.readLine() ) != null )
                                        {
                                        if ( !sLinea.trim().startsWith( "#" ) && !sLinea.trim().equals( "") )
                                                {
                                                // loop over the keys
                                                try
                                                        {
                                                        sLinea = replaceAll( sLinea, context );
                                                        }
                                                catch ( Exception e )
                                                        {
                                                        System.err.println( "Error in ReplaceAll ... " + e.getMessage() );
                                                        }
                                                } // if
                                        // Each line is encoded and written straight to the file
                                        // stream, ended with \n.
                                        fos.write( (sLinea + "\n").getBytes() );
                                        } // while

                                bfr.close();
                                fos.close();
                                }
                        catch ( FileNotFoundException e )
                                {
                                System.err.println( "Error in ReplaceAll ... " + e.getMessage() );
                                }
                        catch ( IOException e )
                                {
                                System.err.println( "Error in ReplaceAll ... " + e.getMessage() );
                                }
                        }
		     }

}
