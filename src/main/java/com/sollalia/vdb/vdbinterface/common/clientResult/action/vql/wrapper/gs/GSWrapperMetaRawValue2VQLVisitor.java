/*
 * Renders a tree of GS wrapper metadata values (arrays, registers and simple fields) as indented
 * VQL text for an OUTPUTSCHEMA clause. Each visite method writes its result into the vql field,
 * and the caller reads it through getVQL. Nested values are visited with the same instance, so a
 * parent must copy vql right after each child's accept and before visiting the next child. The
 * indent field grows by four spaces per nesting level and is restored after the children are
 * rendered. Each visite casts its argument to the GS-specific value type.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.gs;

import static com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter.getIdentifier;
import static com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter.getStrKeyValuePair;
import static com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.gs.GSWrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.gs.GSWrapperMetaRegisterRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.gs.GSWrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.visitor.WrapperMetaRawValueVisitor;

import java.util.Iterator;

public class GSWrapperMetaRawValue2VQLVisitor implements WrapperMetaRawValueVisitor {
    private String vql;
    /**
     * Prefix put before every rendered line at the current nesting depth.
     */
    private String indent = ""; //empty
    private boolean useQuotes = false;

    /**
     * Starts with no indent and unquoted names.
     */
    public GSWrapperMetaRawValue2VQLVisitor() {
        super();
    }    
    
    public GSWrapperMetaRawValue2VQLVisitor(boolean useQuotesForNames, String indent) {
    	this.useQuotes = useQuotesForNames;
    	this.indent = indent;
	}
    
	@Override
	public void visite(WrapperMetaArrayRawVO vo) {
		GSWrapperMetaArrayRawVO metaArrayVO = (GSWrapperMetaArrayRawVO) vo;
        // Unlike a register, an array always writes its name=mapping header, followed by ": ARRAY
        // OF (".
        StringBuilder builder = new StringBuilder(this.indent);

        builder.append(getStrKeyValuePair(getIdentifier(metaArrayVO.getName(), useQuotes), 
        								  metaArrayVO.getMapping(), 
        								  useQuotes));
        builder.append(": ARRAY OF (");
        
        String auxIndent = this.indent;
        // The element register is rendered four spaces deeper. The old indent is saved so the
        // closing parenthesis lines up with the header.
        this.indent += "    ";
        metaArrayVO.getMetaRegister().accept(this);
        // Reads the field right after accept, because the nested visit overwrote vql with the
        // register's text.
        builder.append('\n').append(this.vql);
        this.indent = auxIndent;
        
       	builder.append('\n').append(this.indent).append(")");
        // Arrays always get an empty extern clause.
        builder.append(externClause(vo));
        
       	vql = builder.toString();
       	
	}


	@Override
	public void visite(WrapperMetaRegisterRawVO vo) {
		GSWrapperMetaRegisterRawVO metaRegisterVO = (GSWrapperMetaRegisterRawVO) vo;
        StringBuilder builder = new StringBuilder();

        // A register with a null name writes no header and no closing parenthesis. Only its
        // children are emitted, still indented one level deeper than the current indent.
        if (vo.getName() != null) {
            builder.append(this.indent);
            builder.append(getStrKeyValuePair(getIdentifier(metaRegisterVO.getName(), useQuotes), 
     						  						metaRegisterVO.getMapping(), 
     						  						useQuotes));
         	builder.append(": REGISTER OF (");
        }
        
        String auxIndent = this.indent;
        this.indent = this.indent + "    ";
        for (Iterator iter = metaRegisterVO.getMetaRawValues().iterator(); iter.hasNext();) {
            WrapperMetaRawValueVO metaRawValueVO = (WrapperMetaRawValueVO) iter.next();
            metaRawValueVO.accept(this);
            // Each child starts on a new line. Commas separate children, and no comma follows the
            // last one.
            builder.append('\n').append(vql);
            if (iter.hasNext()) {
            	builder.append(',');
            }
        }
        // The indent is restored before the closing parenthesis, so ")" lines up with the
        // register's header.
        this.indent = auxIndent;

	     if (vo.getName() != null) {
	    	 builder.append('\n').append(this.indent).append(")");
	     }
         builder.append(externClause(vo));

         vql = builder.toString(); 
	}


	@Override
	public void visite(WrapperMetaSimpleRawVO vo) {
		GSWrapperMetaSimpleRawVO  metaSimpleVO = (GSWrapperMetaSimpleRawVO) vo;
        StringBuilder builder = new StringBuilder(indent);

        builder.append(getIdentifier(metaSimpleVO.getName(), useQuotes));

        // A null or empty mapping leaves only the bare name, with no =mapping part.
        if ((metaSimpleVO.getMapping() != null) && (!"".equals(metaSimpleVO.getMapping()))) {
            builder.append("=").append(
                    surroundAndEscapeDSOrWrapperLiteralNotITP(metaSimpleVO.getMapping(), useQuotes));
        }

        builder.append(" : '");
        builder.append(metaSimpleVO.getType().getName() + "'");
        // Mandatory takes precedence: a value that is both mandatory and searchable gets (OBL). A
        // value that is only searchable gets (OPT), and a value that is neither gets no marker.
        builder.append(vo.isMandatoryStatus() ? " (OBL)" : (vo.isSearchStatus() ? " (OPT)" : ""));
        builder.append(externClause(vo));

        vql = builder.toString(); 
	}


    /**
     * The cast to WrapperMetaSimpleRawVO is reached only for raw type 0. Any other raw type
     * returns an empty string without casting.
     */
    private String externClause(WrapperMetaRawValueVO vo) {
        StringBuilder externClause = new StringBuilder();
        //raw type 0 is a simple value
        if ((vo.getRawType() == 0) &&
                (((WrapperMetaSimpleRawVO) vo).isExtern())) {
            externClause.append(" EXTERN");
        }

        return externClause.toString();
    }
    
    /**
     * Returns the text of the most recent visit, or null if accept has not been called yet.
     */
    public String getVQL() {
    	return this.vql;
    }
}
