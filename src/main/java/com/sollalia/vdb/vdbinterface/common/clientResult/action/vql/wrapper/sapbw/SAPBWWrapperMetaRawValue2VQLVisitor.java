/*
 * Renders the output schema tree of an SAP BW wrapper as VQL text by visiting array, register and
 * simple raw values. Every visite method builds its text and stores it in the shared vql field. A
 * composite visits each child, then reads vql right after that child's accept returns, before the
 * next child overwrites it. Nesting depth is tracked by growing the indent string for children and
 * restoring it afterward. Callers read the final text through getVQL once the root's accept
 * returns.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.sapbw;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.sapbw.SAPBWWrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.visitor.WrapperMetaRawValueVisitor;

import java.util.Iterator;

public class SAPBWWrapperMetaRawValue2VQLVisitor implements WrapperMetaRawValueVisitor {

    /**
     * Holds the text of the most recently visited node only; each visite replaces it.
     */
    private String vql = new String();
    private String indent = "";
    /**
     * Controls identifier escaping and the escaping mode of mapping and hierarchy literals. Type
     * names and default values are always escaped without it.
     */
    private boolean escapeIdentifiers = false;

    public SAPBWWrapperMetaRawValue2VQLVisitor() {
    }

	public SAPBWWrapperMetaRawValue2VQLVisitor(boolean escapeIdentifiers, String indentation) {
		this.escapeIdentifiers = escapeIdentifiers;
        this.indent = indentation;
	}

	@Override
	public void visite(WrapperMetaArrayRawVO obj)
    {
		StringBuilder sb = new StringBuilder();
		
		sb.append(UtilConverter.getIdentifier(obj.getName(), escapeIdentifiers));
		String mapping = obj.getMapping();
		if (mapping != null)
		{
			sb.append(" = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(mapping, escapeIdentifiers));
		}
		sb.append(" : ARRAY OF (");
		
		// Children are indented one level deeper and the old indent is restored before the closing
		// parenthesis. For example, "    " becomes "        " for the nested register.
		String oldIndent = indent;
		indent += "    ";
		obj.getMetaRegister().accept(this);
		sb.append('\n').append(indent).append(vql);
		indent = oldIndent;
		
		sb.append('\n').append(indent).append(')');
       
        vql = sb.toString();
    }

    @Override
    public void visite(WrapperMetaRegisterRawVO obj)
	{
		StringBuilder sb = new StringBuilder();
		// A register with no name emits only its comma-separated children, with no REGISTER OF
		// wrapper. The wrapper builder relies on this for the top-level schema inside OUTPUTSCHEMA
		// ( ... ).
		if (obj.getName() != null)
		{
			sb.append(UtilConverter.getIdentifier(obj.getName(), escapeIdentifiers));
			String mapping = obj.getMapping();
	        if (mapping != null)
	        {
	        	sb.append(" = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(mapping, escapeIdentifiers));
	        }
	        sb.append(" : REGISTER OF (");
		}
		
		String oldIndent = indent;
		indent += "    ";
		Iterator<WrapperMetaRawValueVO> it = obj.getMetaRawValues().iterator();
		while (it.hasNext())
		{
			it.next().accept(this);
			// The child's text must be copied now, because visiting the next child overwrites vql.
			sb.append('\n').append(indent).append(vql);
			if (it.hasNext())
			{
				sb.append(",");
			}
		}
		indent = oldIndent;

		if (obj.getName() != null)
		{
			sb.append('\n').append(indent).append(')');
		}

    	vql = sb.toString();
	}

    @Override
    public void visite(WrapperMetaSimpleRawVO obj)
	{
    	StringBuilder sb = new StringBuilder();
        
    	sb.append(UtilConverter.getIdentifier(obj.getName(), escapeIdentifiers));
        if (obj.getMapping() != null)
        {
            sb.append(" = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(obj.getMapping(), escapeIdentifiers)).append(" ");
        }

        if (obj.getType() != null)
        {
            sb.append(": ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(obj.getType().getName()));
        }
        
        String defValue = obj.getDefaultValue();
        // A mandatory field gets (OBL), plus DEFAULTVALUE when a default exists. Otherwise (OPT)
        // is written only if the field is searchable, and nothing at all is written when neither
        // applies.
        sb.append(obj.isMandatoryStatus() ? " (OBL)" + (defValue != null? " (DEFAULTVALUE=" + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(defValue)+")" : "") : (obj.isSearchStatus()?" (OPT)":""));
        
		// Every simple value is assumed to be a SAPBWWrapperMetaSimpleRawVO. Any other subtype
		// throws ClassCastException at this cast.
		if (((SAPBWWrapperMetaSimpleRawVO) obj).getHierarchyName() != null)
		{
			sb.append(" HIERARCHYNAME = " +
					UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(((SAPBWWrapperMetaSimpleRawVO) obj).getHierarchyName(),
							escapeIdentifiers));
		}
        
		if (obj.isExtern())
		{
			sb.append(" EXTERN");
		}
        
        if (obj.isMeasure())
        {
        	sb.append(" MEASURE");
        }

        if (obj.isVariable())
        {
        	sb.append(" VARIABLE");
        }

        if (((SAPBWWrapperMetaSimpleRawVO) obj).isAttribute())
        {
        	sb.append(" ATTRIBUTE");
        }

		// The level position is concatenated as is, unquoted.
		if (((SAPBWWrapperMetaSimpleRawVO) obj).getLevelPosition() != null)
		{
			sb.append(" LEVELPOSITION=" + ((SAPBWWrapperMetaSimpleRawVO) obj).getLevelPosition());
		}
		vql = sb.toString();
	}

    private String buildFlags(WrapperMetaRawValueVO obj)
    {
    	StringBuilder sb = new StringBuilder();
    	
		if (obj.getRawType() == 0 && ((WrapperMetaSimpleRawVO)obj).isExtern())
		{
			sb.append(" EXTERN");
		}
    	
        if( ! obj.isNullable() )
        {
        	sb.append(" NOT NULL");
        }
        
        switch( obj.getSortable() )
        {
        	case 0:
        		sb.append(" NOT SORTABLE");
        		break;
        	case 1:
        		sb.append(" SORTABLE ASC");
        		break;
        	case 2:
        		sb.append(" SORTABLE DESC");
        		break;
        	case 3:
        		sb.append(" SORTABLE");
        		break;
        }

        if( ! obj.isUpdateable() )
        {
        	sb.append(" NOT UPDATEABLE");
        }
        return sb.toString();
    }
    
    public String getVQL() {
        return vql.toString();
    }

}
