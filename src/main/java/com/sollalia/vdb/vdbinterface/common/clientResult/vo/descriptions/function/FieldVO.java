/*
 * Reference to a field, optionally qualified by a view and a database and followed by a chain of
 * subfields. equals and hashCode both use the VQL text from the inherited toString. compareTo
 * orders fields by a cached concatenation of database, view and field name. startsWith tests
 * whether another field is a prefix of this one, and replaceStart swaps such a prefix for a
 * different field while keeping the remaining subfields.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.visitor.FunctionVisitor;

import java.util.LinkedList;
import java.util.List;

public class FieldVO extends FunctionParameterVO implements Cloneable, Comparable<FieldVO>
{
	protected static final long serialVersionUID = 3257282526518063667L;

    protected String viewName;
    protected String databaseName;
    protected String fieldName;
    /**
     * Transient, so after deserialization it starts null and is rebuilt on first use.
     */
    private transient String qualifiedName = null;

    protected LinkedList<SubFieldVO> subFields = new LinkedList<SubFieldVO>();

    public FieldVO(String fieldName, String viewName)
    {
        setFieldName(fieldName);
        setViewName(viewName);
    }

    public FieldVO(String fieldName, String viewName, String databaseName)
    {
        setFieldName(fieldName);
        setViewName(viewName);
        setDatabaseName(databaseName);
    }

    public FieldVO(String fieldName, String viewName, String databaseName, List<SubFieldVO> subFields)
    {
        setFieldName(fieldName);
        setViewName(viewName);
        setDatabaseName(databaseName);
        setSubFields(subFields);
    }

    public FieldVO(String fieldName, String viewName, List<SubFieldVO> subFields)
    {
        setFieldName(fieldName);
        setViewName(viewName);
        setSubFields(subFields);
    }

    /**
     * Sets only the field name; view and database stay null and the subfield list stays empty.
     */
    public FieldVO(String fieldName)
    {
        if(fieldName != null)
            this.fieldName = fieldName;
    }

    /**
     * @return FIELD
     * @see FunctionParameterVO#getType()
     */
    public int getType()
    {
        return FunctionParameterVO.FIELD;
    }

    /**
     * @return fieldName
     */
    public String getFieldName()
    {
        return fieldName;
    }

    public void setFieldName(String fieldname)
    {
        this.fieldName = fieldname;
    }

    public String getViewName()
    {
        return viewName;
    }

    public void setViewName(String view)
    {
        this.viewName = view;
    }

    public boolean hasSubFields()
    {
        return subFields.size() > 0;
    }

    /**
     * @return subFields
     */
    public LinkedList<SubFieldVO> getSubFields()
    {
        return subFields;
    }

    public void setSubFields(List<SubFieldVO> subFields)
    {
        // Copies the given elements into a new LinkedList, so the caller's list is not held,
        // although the SubFieldVO objects themselves are shared.
        this.subFields = new LinkedList<SubFieldVO>(subFields);
    }

    public void addSubField(SubFieldVO subField)
    {
        this.subFields.add(subField);
    }

    public void addSubFields(List<SubFieldVO> subFields)
    {
        this.subFields.addAll(subFields);
    }

    public SubFieldVO getFstSubField()
    {
        if (this.subFields.size() > 0)
        {
            return this.subFields.get(0);
        } else
        {
            return null;
        }
    }
    
    /**
     * Uses the same rendered text that equals compares, so equal fields hash alike.
     */
    public int hashCode()
    {
    	return this.toString().hashCode();
    }

    public SubFieldVO removeFstSubField()
    {
        if (this.subFields.size() > 0)
        {
            return this.subFields.remove(0);
        } else
        {
            return null;
        }
    }

    public boolean equals(Object o)
    {
        if (o instanceof FieldVO)
        {
            return this.toString().equals(o.toString());
        } else
        {
            return false;
        }
    }

    public void accept(FunctionVisitor visitor) {
        visitor.visite(this);
    }

    public FunctionParameterVO clone()
    {
        // Through setSubFields the copy gets its own list, but that list holds the same SubFieldVO
        // objects.
        FieldVO field = new FieldVO(this.getFieldName(), this.getViewName(), this.getDatabaseName(), this.getSubFields());
        return field;
    }

    public boolean startsWith(FieldVO f)
    {
    	// Qualifiers must line up. If this field has a view, f needs the same view ignoring case,
    	// and a database on either side requires the same database on both sides. If this field
    	// has no view, f must have none.
    	if(viewName != null)
    	{
    		if(f.viewName == null) return false;
    		if(!viewName.equalsIgnoreCase(f.viewName)) return false;
    		if(f.databaseName != null && databaseName == null) return false;
    		if(databaseName != null)
    		{
    			if(f.databaseName == null) return false;
    			if(!databaseName.equalsIgnoreCase(f.databaseName)) return false;
    		}
    	}
    	else if(f.viewName != null) return false;
    	
        if(!fieldName.equalsIgnoreCase(f.fieldName)) return false;
        else if(subFields.size() < f.subFields.size()) return false;
        else
        {
            // f counts as a prefix when each of its subfields equals this field's subfield at the
            // same index. Extra subfields on this side are allowed, and a ClassCastException
            // thrown by equals counts as a mismatch.
            for(int i=0; i < f.subFields.size(); i++)
            {
                SubFieldVO m = subFields.get(i);
                SubFieldVO m2 = f.subFields.get(i);

                try
                {
                    if(!m.equals(m2)) return false;
                }
                catch(ClassCastException ccex)
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @return Returns the databaseName.
     */
    public String getDatabaseName()
    {
        return databaseName;
    }

    /**
     * @param schemaName The databaseName to set.
     */
    public void setDatabaseName(String schemaName)
    {
        this.databaseName = schemaName;
    }

    /**
     * @param startOfOffset the field starting this restriction
     * @param newFieldStart the field to put at the start
     * @return the field vo with new start
     */
    public FieldVO replaceStart(FieldVO startOfOffset, FieldVO newFieldStart)
    {
        // Example: this is a with subfields [b, c, d], startOfOffset has one subfield, and
        // newFieldStart is x with [y]; the result is x with [y, c, d]. Only the subfield count of
        // startOfOffset is used.
        FieldVO f = new FieldVO(newFieldStart.getFieldName(), newFieldStart.getViewName(),
                                newFieldStart.getDatabaseName());
        f.addSubFields(newFieldStart.getSubFields());

        for(int i=startOfOffset.subFields.size(); i < this.subFields.size(); i++)
        {
            f.addSubField(this.subFields.get(i));
        }

        return f;
    }

    private String getQualifiedName() {

		// Computed once and then reused. The parts are joined without a separator, so database
		// "db", view "v" and field "f" give "dbvf", and this string is what compareTo orders by.
		if (qualifiedName == null)
		{

			if (viewName == null)
			{
				qualifiedName = fieldName;
			} else
			{
				if (databaseName == null)
				{
					qualifiedName = viewName + fieldName;
				} else
				{
					qualifiedName = databaseName + viewName + fieldName;
				}
			}
		}
		
		return qualifiedName;
	}

	@Override
	public int compareTo(FieldVO another) {
		// A null argument is rejected with a NullPointerException whose message names this field's
		// qualified name.
		if(another == null) throw new NullPointerException("Comparing the \""+ getQualifiedName()+ "\" FieldVO object with NULL");
		
		return getQualifiedName().compareTo(another.getQualifiedName());
	}
}
