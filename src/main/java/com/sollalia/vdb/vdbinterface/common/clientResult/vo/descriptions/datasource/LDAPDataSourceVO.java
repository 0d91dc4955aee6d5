/*
 * Holds the connection settings of an LDAP data source on top of the inherited DataSourceVO
 * fields: a URI, a user name and password, and optional paging controls. Each setter stores its
 * value as given, with no checks. toString builds a multi-line text from the parent's text plus
 * these settings and leaves the password out.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

public class
	LDAPDataSourceVO
	  extends
	DataSourceVO	{

	protected static final long
							serialVersionUID			=	-2376049788502352221L;

	/**
	 * Public names for two trees, OBJECT_CLASSES and ATTRIBUTES; nothing in this class reads them.
	 */
	public static String
							MAP_OBJECTCLASSES_TREE		=	"OBJECT_CLASSES";
	public static String
							MAP_ATTRIBUTES_TREE			=	"ATTRIBUTES";

	private String
							uri							=	null;	
	private String
							userName					=	null;	
	private String
							userPassword				=	null;

	/**
	 * The max page size used for LDAP paging. If null, the default size is used.
	 */
	private Integer
							maxPageSize;
	
	/**
	 * Indicates whether the LDAP paging mechanism is used to retrieve large results.
	 */
	private Boolean
							usePaging;
	
	public String
	getURI	(	)	{

		return				uri;
	}

	public void
	setURI	(	String	uri	)	{

		this.uri			=	uri;
	}
	public String
	getUserName	(	)	{

		return				userName;
	}

	public void
	setUserName	(	String	userName	)	{

		this.userName		=	userName;
	}
	public String
	getUserPassword	(	)	{

		return					userPassword;
	}

	public void
	setUserPassword	(	String	userPassword	)	{

		this.userPassword	=	userPassword;
	}
	
	public Boolean	getUsePaging() {
		return usePaging;
	}

	public void	setUsePaging(Boolean usePaging) {
		this.usePaging = usePaging;
	}

	public Integer getMaxPageSize() {
		return maxPageSize;
	}

	public void setMaxPageSize(final Integer maxPageSize) {
		this.maxPageSize = maxPageSize;
	}

	/**
	 * Null values are softened for display. A missing user name prints as empty and a missing
	 * usePaging as false. The page size line appears only when paging is true, and shows default
	 * when maxPageSize is null; with usePaging=TRUE and maxPageSize=null it reads Max page size
	 * ='default'. The URI is printed raw, so null shows as 'null'.
	 */
	public String
	toString	(	)	{

		final StringBuffer
							sB				=	new	StringBuffer	(	);

		sB.append							(	super.toString	(	)	+	"\n"				);
		sB.append							(	"\tURI='"					+	this.uri		+	"'\n"			);
		sB.append							(	"\tUser name='"				+	( this.userName != null ? this.userName : "" ) +	"'\n"			);
		sB.append							(	"\tUse paging='"				+	( this.usePaging != null ? this.usePaging.booleanValue() : false )	+ "'\n");
		if (this.usePaging != null && this.usePaging.booleanValue()) {
			sB.append						(	"\tMax page size ='"			+ (this.maxPageSize != null ? this.maxPageSize : "default")	+"'\n");
		}	

		sB.append							(  "SourceConfiguration: "	+ 	getSourceConfigurationVO() + "\n" );
		return								sB.toString	(	);
	}
}
