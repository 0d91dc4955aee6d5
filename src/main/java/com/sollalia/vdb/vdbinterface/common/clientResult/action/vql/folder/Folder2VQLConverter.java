/*
 * Renders a folder description object as a single CREATE FOLDER statement in VQL. The folder's
 * full name is built from the parent part of its path plus its own name. OR REPLACE is added when
 * either replace flag is set, and a DESCRIPTION clause is added when the description is non-empty.
 * The short overload forwards with no properties object and no prefix; the long one does not use
 * either of them.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.folder;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.folder.FolderVO;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class Folder2VQLConverter implements VDBObject2VQLConverter
{

    @Override
    public List<String> toVQL(VDBObject vo, boolean replace,
	    boolean forceReplace, boolean ifNotExist,
	    HashMap<String, String> kwds) throws InvalidVDBObjectException
    {
	return toVQL(vo, replace, forceReplace, ifNotExist, kwds, null, null);
    }

    @Override
    public List<String> toVQL(VDBObject vo, boolean replace,
	    boolean forceReplace, boolean ifNotExist,
	    HashMap<String, String> kwds, VQLPropertiesVO vQLPropertiesVO, String prefix)
	    throws InvalidVDBObjectException
    {

	boolean generateProperties = VDBObject2VQLConverterUtil.isGenerateProperties(kwds);

	List<String> result = new LinkedList<String>();

	FolderVO folder = (FolderVO) vo;

	String path = null;
	// The parent part keeps everything up to and including the last slash. For example, path
	// "/a/b" gives "/a/". A path with no slash gives index -1 and so an empty prefix.
	int index = folder.getPath().lastIndexOf("/");

	if (index < folder.getPath().length())
	{
	    path = folder.getPath().substring(0, index + 1);
	}

	String name = folder.getName();
	// The name is appended to the parent part, so a folder named "b" under path "/a/b" produces
	// "/a/b".
	String fullName = path + name;

	// Build the folder VQL

	StringBuffer vqlResult = new StringBuffer();
	String orReplaceStr = "";

	// Either flag produces the same OR REPLACE text; ifNotExist has no effect on the statement.
	if (replace || forceReplace)
	{
	    orReplaceStr = " " + "OR REPLACE";
	}

	vqlResult.append("CREATE").append(orReplaceStr).append(" FOLDER ");


	// Quoting and escaping depend on whether the keyword map asks for generated properties.
	vqlResult.append(UtilConverter.surroundAndEscapeLiteral(fullName, generateProperties));

	// Add 'description' if necessary

	String description = folder.getElementDescription();

	// A null or empty description leaves the clause out entirely rather than emitting an empty
	// literal.
	if (description != null && description.length() > 0)
	{
	    vqlResult.append(" " + "DESCRIPTION").append(" ");
	    vqlResult.append(UtilConverter.surroundAndEscapeLiteral(description, generateProperties));
	}

	vqlResult.append(" ");

	// The list always holds exactly one statement, which ends with a trailing space.
	result.add(vqlResult.toString());

	return result;
    }

}
