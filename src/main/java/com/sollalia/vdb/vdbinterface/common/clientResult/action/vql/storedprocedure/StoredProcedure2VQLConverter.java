/*
 * Builds VQL for a stored procedure. It emits an optional DROP ... CASCADE, then a CREATE [OR
 * REPLACE] PROCEDURE. That statement always has a CLASSNAME, and a CLASSPATH, JARS, FOLDER or
 * DESCRIPTION clause is added only when its value is present, each on its own indented line. When
 * the caller is a server administrator and a valid owner is recorded, a CHOWN statement follows.
 * It sets the owner and, when present, the last modifier. The list is returned in the order the
 * statements must run.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.storedprocedure;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.storedprocedure.StoredProcedureVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class StoredProcedure2VQLConverter implements VDBObject2VQLConverter {
	
	 @SuppressWarnings({ "unchecked", "rawtypes" })
	 @Override
	public List toVQL(VDBObject objectToConvert, boolean dropFirst, boolean orReplace, boolean isServerAdministrator, HashMap<String, String> additionalProperties) throws InvalidVDBObjectException
		{	
		 // Delegates with null vqlProperties and type, which the full overload does not read.
		 return toVQL( objectToConvert,  dropFirst,  orReplace,  isServerAdministrator,  additionalProperties, null,null);
		}
		
	

     @SuppressWarnings({ "unchecked", "rawtypes" })
     @Override
	public List toVQL(VDBObject objectToConvert, boolean dropFirst, boolean orReplace, boolean isServerAdministrator, HashMap<String, String> additionalProperties, VQLPropertiesVO vqlProperties, String type) throws InvalidVDBObjectException
       {
    	 final boolean inStatement = VDBObject2VQLConverterUtil.isGenerateProperties(additionalProperties);
         // Any object other than a StoredProcedureVO fails here with a ClassCastException.
         final StoredProcedureVO spVDB=(StoredProcedureVO)objectToConvert;
         final List list=new LinkedList();
         
         LinkedList<String> onCleanList = new LinkedList<String>();
     	
     	 if (dropFirst) {
			 // Drop command
     		 list.add("DROP PROCEDURE IF EXISTS " + UtilConverter.getIdentifier(spVDB.getName(), inStatement) + " CASCADE");
		 }
       
         StringBuffer sb=new StringBuffer("CREATE ");
         // Here only orReplace adds OR REPLACE; dropFirst does not.
         if (orReplace) {
        	 sb.append("OR REPLACE ");
         }
         sb.append("PROCEDURE " + UtilConverter.getIdentifier(spVDB.getName(), inStatement)).append("\n    CLASSNAME=");
         sb.append(UtilConverter.surroundAndEscapeLiteral(spVDB.getClassName(), inStatement));
         String classPath=spVDB.getClassPath();
         // Null and empty class paths both leave out the CLASSPATH clause.
         if (classPath != null && !classPath.equals("")) {
         sb.append("\n    CLASSPATH=");
         sb.append(UtilConverter.surroundAndEscapeLiteral(spVDB.getClassPath(), inStatement));
         }
         LinkedList jars=spVDB.getJars();
         if (jars != null && jars.size() > 0) {
             sb.append("\n    JARS ");
             Iterator jarsIt=jars.iterator();
             // The first jar is written without a separator and each later one with ", " before
             // it. For example, [a.jar, b.jar] gives "JARS 'a.jar', 'b.jar'", with quoting decided
             // by the helper. Any element that is not a String throws a ClassCastException.
             sb.append(UtilConverter.surroundAndEscapeLiteral((String)jarsIt.next(), inStatement));
             while (jarsIt.hasNext()) {
                 sb.append(", ");
                 sb.append(UtilConverter.surroundAndEscapeLiteral((String)jarsIt.next(), inStatement));
             }
         }

         // SYSTEM FOLDER
         if (spVDB.getFolder() != null && !"/".equals(spVDB.getFolder())) {
        	// FOLDER is left out when the folder is null or the root "/".
        	sb.append("\n    FOLDER = " + UtilConverter.surroundAndEscapeLiteral(spVDB.getFolder(),inStatement));
         }
         
         if (spVDB.getDescription()!=null && spVDB.getDescription().length()>0) {
             sb.append("\n    DESCRIPTION = " + UtilConverter.surroundAndEscapeLiteral(spVDB.getDescription(),inStatement));
        }
         // The CREATE is added after any drop.
         list.add(sb.toString());    	

		list.addAll(onCleanList);
		
		 // CHOWN is emitted only for server administrators, when a creator is recorded, is not the
		 // "**NO_OWNER**" marker (compared ignoring case), and is not flagged as deleted.
		 if (spVDB!= null && spVDB.getElementProperties()!=null && isServerAdministrator && spVDB.getElementProperties().getUserCreator()!=null 
				 && !spVDB.getElementProperties().getUserCreator().equalsIgnoreCase("**NO_OWNER**") && spVDB.getElementProperties().isOwnerDeleted()==false) {			
			
			StringBuffer cmd = new StringBuffer();
			cmd.append("CHOWN ").append(UtilConverter.getIdentifier(spVDB.getElementProperties().getUserCreator(), inStatement));
			cmd.append(" PROCEDURE ").append(UtilConverter.getIdentifier(spVDB.getName(), inStatement));
			// LASTMODIFICATIONUSER is added only when a modifier is recorded and is not the
			// no-owner marker.
			if (isServerAdministrator && spVDB.getElementProperties().getLastUserModifier()!=null && spVDB.getElementProperties().getLastUserModifier().equalsIgnoreCase("**NO_OWNER**")==false) {
				cmd.append(" LASTMODIFICATIONUSER ").append(UtilConverter.getIdentifier(spVDB.getElementProperties().getLastUserModifier(), inStatement));
			}
			// The CHOWN goes after the CREATE in the list, so the procedure exists when ownership
			// is set.
			list.add(cmd.toString());
		}
		 
         return list;
       }



}
