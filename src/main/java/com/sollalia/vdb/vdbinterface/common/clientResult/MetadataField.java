package com.sollalia.vdb.vdbinterface.common.clientResult;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;

import java.io.Serializable;
import java.rmi.Remote;
import java.util.HashMap;

/**
 * Class that describes a field of a relation.
 */
public class MetadataField implements Serializable, Remote
{

	/**
	 * The serial id.
	 */
	protected static final long serialVersionUID = 3545511794584858929L;
	private String name = null;
	private TypeVO type = null;
	/**
	 * Stays null until setProperties or addProperty runs, and getProperty returns null in that
	 * case.
	 */
	private HashMap<String, Object> properties = null;

	/**
	 * Create a MetadataField.
	 * @param name the field name.
	 * @param type the field type.
	 */
	public MetadataField( String name, TypeVO type)
	{
		this.name = name;
		this.type = type;
	}

	/**
	 * Set the field name.
	 *
	 * @param name the field name.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Get the field name.
	 *
	 * @return the field name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the field type.
	 *
	 * @param type the field type.
	 */
	public void setType(TypeVO type) {
		this.type = type;
	}

	/**
	 * Get the field type.
	 *
	 * @return the field type.
	 */
	public TypeVO getType() {
		return type;
	}

	/**
	 * Get the properties of this field.
	 * It can be null.
	 *
	 * @return the properties of this field.
	 */
	public HashMap<String, Object> getProperties() {
		return properties;
	}

	/**
	 * Get a property of this metadata field.
	 *
	 * @param key the name of the property to be returned.
	 * @return the property value or {@code null} if the property
	 * is not defined.
	 */
	public Object getProperty( String key )
	{
		if( this.properties == null )
			return null;
		return this.properties.get(key);
	}

	/**
	 * Add properties to this field.
	 *
	 * @param properties the properties of this field.
	 */
	public void setProperties(HashMap<String, Object>  properties) {
		// Stores the given map itself, so the caller's later changes show up in this field.
		this.properties = properties;
	}

	/**
	 * Add a property to this field.
	 *
	 * @param key the key of the property.
	 * @param value the value of the property.
	 */
	public void addProperty( String key, Object value )
	{
		// Creates the map on the first added property.
		if( this.properties == null )
			this.properties = new HashMap<String, Object>();
		this.properties.put(key, value);
	}

	@Override
	public String toString()
	{
		// Needs a non-null type. A null name prints as "null".
		return this.name + ": " + this.type.getName();
	}
}
