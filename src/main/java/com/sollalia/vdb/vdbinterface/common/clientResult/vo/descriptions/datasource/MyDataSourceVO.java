/*
 * Carries the setup of a data source built from a user-supplied class: the class name, a class
 * path, a list of jar entries, parameter objects, an output schema and an oldAPI flag. Every
 * accessor stores or returns the reference as given, so a list passed to a setter stays shared
 * with the caller.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.MyWrapperMetaRegisterRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.MyWrapperParameterVO;

import java.util.LinkedList;
import java.util.List;

public class
	MyDataSourceVO	
extends
	DataSourceVO	{
	protected static final long
	serialVersionUID			=	-2376049788502352221L;

	private String
	className					=	null;

	private String
	classPath					=	null;
	
	private List<MyWrapperParameterVO>
	params						=	null;
	
	private LinkedList
	jars						=	null;
	
	private MyWrapperMetaRegisterRawVO
	outputSchema					=	null;

	/**
	 * Defaults to false until setOldAPI is called.
	 */
	private boolean
	oldAPI						=	false;
	
	public String
	getClassName	(	)	{
		return						className;
	}

	public	void
	setClassName	(	String	className	)	{
		this.className			=	className;
	}

	public String
	getClassPath	(	)	{
		return						classPath;
	}

	public	void
	setClassPath	(	String	classPath	)	{
		this.classPath			=	classPath;
	}
	
	public LinkedList<String>
	getJars	(	)	{
		return						jars;
	}

	public	void
	setJars	(	LinkedList<String>	jars	)	{
		this.jars			=	jars;
	}

	public MyWrapperMetaRegisterRawVO
	getOutputSchema	(	)	{
		return								outputSchema;
	}

	public void
	setOutputSchema	(	MyWrapperMetaRegisterRawVO	outputSchema	)	{
		this.outputSchema			=	outputSchema;
	}
	
	public List<MyWrapperParameterVO>
	getParams	(	)	{
		return							params;
	}

	public	void
	setParams	(	List<MyWrapperParameterVO>	params	)	{
		this.params			=	params;
	}

	public boolean isOldAPI() {
		return oldAPI;
	}

	public void setOldAPI(boolean oldAPI) {
		this.oldAPI = oldAPI;
	}


	/**
	 * Prints only className (quoted), classPath, jars and params, each as it stands, so a null
	 * field appears as null; outputSchema and oldAPI are not part of the text.
	 */
	public String
	toString	(	)	{
		return			"MyDataSourceVO{" +
						"className='"		+ className		+ "'"	+
						", classPath="		+ classPath					+
						", jars="			+ jars						+
						" params="			+ params					+
						"}"	;
	}	
}
