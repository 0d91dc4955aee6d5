package com.sollalia.vdb.vdbinterface.common.clientResult;

import java.util.List;

/**
 * Class that store a list of metadata fields of a relation.
 * It is stored as metadata to the client.
 */
public class MetadataResult extends PartialResult
{

	/**
	 * The serial id.
	 */
	protected static final long serialVersionUID = 3978141045647487545L;
	/**
	 * Null unless set. The list is stored as given, not copied.
	 */
	private List<MetadataField> fields = null;

	/**
	 * Create a MetadataResult.
	 */
	public MetadataResult()
	{
		super();
	}

	/**
	 * Create a MetadataResult.
	 */
	public MetadataResult( PartialResult decorated )
	{
		// This constructor leaves fields null.
		super();
		_decorated = decorated;
	}

	/**
	 * Create a MetadataResult.
	 * @param fields the list of fields.
	 */
	public MetadataResult( List<MetadataField> fields )
	{
		super();
		this.fields = fields;
	}

	/**
	 * Set the field list.
	 *
	 * @param fields the field list.
	 */
	public void setFields( List<MetadataField> fields )
	{
		this.fields =fields;
	}

	/**
	 * Get the field list.
	 *
	 * @return the field list.
	 */
	public List<MetadataField> getFields()
	{
		return this.fields;
	}
	@Override
	public void accept(PartialResultVisitor visitor) throws VQLException 
	{
		visitor.format( this );
		
	}
}
