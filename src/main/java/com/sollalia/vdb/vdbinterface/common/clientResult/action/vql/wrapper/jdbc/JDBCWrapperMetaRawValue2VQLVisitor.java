/*
 * Renders a tree of wrapper metadata values (arrays, registers and simple values) as indented VQL
 * text, either as an output schema field or as a stored procedure column. The two static entry
 * points dispatch on the runtime subtype to recursive static helpers. These helpers pass down an
 * indent string four spaces deeper per nesting level and a MetaRawType that tells nested values
 * how to render. The deprecated visite methods build similar text through double dispatch instead:
 * each stores its result in the shared vql field and temporarily widens the shared indent, so
 * callers read getVQL() right after accept. Every node's text ends with its properties map and the
 * attribute keywords built by attributesToVQL.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.jdbc;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.JDBCProcedureWrapperVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.jdbc.IWrapperMetaProcedureColumn;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.jdbc.WrapperMetaSimpleProcedureColumnRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.visitor.WrapperMetaRawValueVisitor;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Usable two ways: statically through procedureColumn2VQL and metaRawValue2VQL, or as a stateful
 * visitor whose result is read with getVQL.
 */
public class JDBCWrapperMetaRawValue2VQLVisitor implements WrapperMetaRawValueVisitor{
    
    private static final Logger logger = Logger.getLogger(JDBCWrapperMetaRawValue2VQLVisitor.class);

    /**
     * Rendering context for a node. simpleToVQL appends the (OBL)/(OPT) marker only for
     * OUTPUT_SCHEMA_FIELD, so procedure columns and their descendants never carry it.
     */
    private static enum MetaRawType {
        PROCEDURE_COLUMN {
            @Override
            public MetaRawType getChildrenType() {
                return PROCEDURE_COLUMN_CHILD;
            }
        },
        PROCEDURE_COLUMN_CHILD {
            @Override
            public MetaRawType getChildrenType() {
                return PROCEDURE_COLUMN_CHILD;
            }
        },
        OUTPUT_SCHEMA_FIELD {
            @Override
            public MetaRawType getChildrenType() {
                return OUTPUT_SCHEMA_FIELD;
            }
        },;

        /**
         * The mapping is fixed: below a procedure column every descendant is
         * PROCEDURE_COLUMN_CHILD, while output schema fields keep OUTPUT_SCHEMA_FIELD at every
         * depth.
         */
        public abstract MetaRawType getChildrenType();

    }

    /**
     * Text of the most recently visited node. Each nested accept overwrites it, so a parent must
     * copy it right after visiting one child and before visiting the next.
     */
    private String vql;
    
    /**
     * Prefix placed before the current node's closing parenthesis. The visite methods widen it by
     * four spaces while visiting children and put back the saved value afterwards.
     */
    private String indent = "";

    /**
     * Forwarded to the UtilConverter calls that write identifiers and mapping literals.
     */
    protected boolean generateProperties = false;
    
    public JDBCWrapperMetaRawValue2VQLVisitor(){
      // Empty
    }
    
    
    public JDBCWrapperMetaRawValue2VQLVisitor(boolean generateProperties, String indent) {
        this.generateProperties = generateProperties;
        this.indent = indent;
    }


    /**
     * The root gets PROCEDURE_COLUMN and its children PROCEDURE_COLUMN_CHILD. A null value fails
     * every instanceof check and reaches value.getName(), which throws NullPointerException before
     * the IllegalArgumentException.
     */
    public static String procedureColumn2VQL(WrapperMetaRawValueVO value, JDBCProcedureWrapperVO procedure, boolean generateProperties, String indent) {
        if(value instanceof WrapperMetaArrayRawVO){
            return arrayToVQL((WrapperMetaArrayRawVO) value, MetaRawType.PROCEDURE_COLUMN, procedure, generateProperties, indent);
        } else if(value instanceof WrapperMetaRegisterRawVO){
            return registerToVQL((WrapperMetaRegisterRawVO) value, MetaRawType.PROCEDURE_COLUMN, procedure, generateProperties, indent);
        } else if(value instanceof WrapperMetaSimpleRawVO){
            return simpleToVQL((WrapperMetaSimpleRawVO) value, MetaRawType.PROCEDURE_COLUMN, procedure, generateProperties);
        } else {
            logger.error("Unknown wrapper procedure column type: " + value.getName());
            throw new IllegalArgumentException("Unkwnown procedure column type");
        }
    }

    /**
     * Same dispatch as procedureColumn2VQL but with OUTPUT_SCHEMA_FIELD and no procedure, so
     * simple fields at any depth can end with (OBL) or (OPT).
     */
    public static String metaRawValue2VQL(WrapperMetaRawValueVO value, boolean generateProperties, String indent) {
        if(value instanceof WrapperMetaArrayRawVO){
            return arrayToVQL((WrapperMetaArrayRawVO) value, MetaRawType.OUTPUT_SCHEMA_FIELD, null, generateProperties, indent);
        } else if(value instanceof WrapperMetaRegisterRawVO){
            return registerToVQL((WrapperMetaRegisterRawVO) value, MetaRawType.OUTPUT_SCHEMA_FIELD, null, generateProperties, indent);
        } else if(value instanceof WrapperMetaSimpleRawVO){
            return simpleToVQL((WrapperMetaSimpleRawVO) value, MetaRawType.OUTPUT_SCHEMA_FIELD, null, generateProperties);
        } else {
            logger.error("Unknown wrapper field type: " + value.getName());
            throw new IllegalArgumentException("Unknown field type");
        }
    }

    /**
     * For name items, no mapping and an empty indent, this yields "items: ARRAY OF (", a newline,
     * the register text indented four spaces, a newline and ")", followed by the properties and
     * attributes.
     */
    private static String arrayToVQL(WrapperMetaArrayRawVO array, MetaRawType type, JDBCProcedureWrapperVO procedure, boolean generateProperties, String indent) {
        final StringBuilder builder = new StringBuilder();
        builder.append(UtilConverter.getIdentifier(array.getName(), generateProperties));
        // Unlike the register and simple cases, no space is appended after the mapping literal
        // here.
        if (array.getMapping() != null) {
            builder.append(" = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(array.getMapping(), generateProperties));
        }
        builder.append(": ARRAY OF (");
        final String childIndent = indent + "    ";
        // The register goes on its own line at childIndent and also receives childIndent, so its
        // children sit four spaces deeper still. An unnamed register writes no header, so this
        // line holds only childIndent and its children start on the following lines, eight spaces
        // past indent.
        builder.append('\n').append(childIndent).append(registerToVQL(array.getMetaRegister(), type.getChildrenType(), procedure, generateProperties, childIndent));
        builder.append('\n').append(indent).append(')');

        builder.append(UtilConverter.getPropertiesMap(array.getPropertiesMap()));
        builder.append(JDBCWrapperMetaRawValue2VQLVisitor.attributesToVQL(array));

        return builder.toString();
    }

    /**
     * A named register wraps its children in "name: REGISTER OF (" and ")". An unnamed one emits
     * only its children, which keeps nested registers flat inside an array.
     */
    private static String registerToVQL(WrapperMetaRegisterRawVO register, MetaRawType type, JDBCProcedureWrapperVO procedure,  boolean generateProperties, String indent) {
        final StringBuilder builder = new StringBuilder();

        // Unnamed registers are written without their header and parenthesis
        if (register.getName() != null) {
            builder.append(UtilConverter.getIdentifier(register.getName(), generateProperties));
            if (register.getMapping() != null) {
                builder.append(" = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(register.getMapping(), generateProperties)).append(" ");
            }

            builder.append(": REGISTER OF (");
        }

        // Each child goes on its own line at childIndent, with a comma after every child but the
        // last. Two simple children a and b in register r at an empty indent give "r: REGISTER OF
        // (", "    a,", "    b" and ")" on four lines.
        final String childIndent = indent + "    ";
        final Iterator<WrapperMetaRawValueVO> iterator = register.getMetaRawValues().iterator();
        WrapperMetaRawValueVO child;
        while (iterator.hasNext()) {
            child = iterator.next();
            // Stays null only when the child matches none of the three subtypes, which triggers
            // the exception below. A null child passes no check and throws NullPointerException at
            // child.getName().
            String childVQL = null;
            if(child instanceof WrapperMetaArrayRawVO){
                // Children get type.getChildrenType(), so the context shifts one step per level.
                // Under an array the shift happens twice: once in arrayToVQL for the register and
                // again here for its members.
                childVQL = arrayToVQL((WrapperMetaArrayRawVO) child, type.getChildrenType(), procedure, generateProperties, childIndent);
            } else if(child instanceof WrapperMetaRegisterRawVO){
                childVQL = registerToVQL((WrapperMetaRegisterRawVO)child, type.getChildrenType(), procedure, generateProperties, childIndent);
            } else if(child instanceof WrapperMetaSimpleRawVO) {
                childVQL = simpleToVQL((WrapperMetaSimpleRawVO)child, type.getChildrenType(), procedure, generateProperties);
            }
            if(null == childVQL){
                logger.error("Unknown wrapper procedure column type: " + child.getName());
                throw new IllegalArgumentException("Unkwnown procedure column type");
            }
            builder.append('\n').append(childIndent).append(childVQL);
            if (iterator.hasNext()) {
                builder.append(",");
            }
        }

        // Matches the header condition above so the parentheses stay balanced for unnamed
        // registers.
        if (register.getName() != null) {
            builder.append('\n').append(indent).append(')');
        }

        // Properties and attributes are appended even for an unnamed register, directly after its
        // last child.
        builder.append(UtilConverter.getPropertiesMap(register.getPropertiesMap()));
        builder.append(JDBCWrapperMetaRawValue2VQLVisitor.attributesToVQL(register));

        return builder.toString();
    }

    /**
     * A simple value is a single line, so it takes no indent. Its type name is quoted through the
     * one-argument overload, which does not receive generateProperties.
     */
    private static String simpleToVQL(WrapperMetaSimpleRawVO simple, MetaRawType type, JDBCProcedureWrapperVO procedure, boolean generateProperties) {
        final StringBuilder builder = new StringBuilder();
        builder.append(UtilConverter.getIdentifier(simple.getName(), generateProperties));
        if (simple.getMapping() != null) {
            builder.append(" = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(simple.getMapping(), generateProperties)).append(" ");
        }
        if (simple.getType() != null) {
            builder.append(":").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(simple.getType().getName()));
        }
        if(type == MetaRawType.OUTPUT_SCHEMA_FIELD){
            // Mandatory takes precedence: a value that is both mandatory and searchable gets
            // (OBL); one that is neither gets no marker.
            builder.append(simple.isMandatoryStatus() ? " (OBL)" : (simple.isSearchStatus() ? " (OPT)" : ""));
        }

        builder.append(UtilConverter.getPropertiesMap(simple.getPropertiesMap()));
        builder.append(JDBCWrapperMetaRawValue2VQLVisitor.attributesToVQL(simple));

        return builder.toString();
    }


    @Override
    @Deprecated
    public void visite(WrapperMetaArrayRawVO array) {
        // Builds the same text as arrayToVQL, but the nested register is rendered by dispatching
        // back into this visitor.
        final StringBuilder builder = new StringBuilder();
        builder.append(UtilConverter.getIdentifier(array.getName(), generateProperties));
        if (array.getMapping() != null) {
            builder.append(" = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(array.getMapping(), generateProperties));
        }
        builder.append(": ARRAY OF (");
        final String saveIndent = this.indent;
        this.indent = this.indent + "    ";
        // Dispatches to visite(WrapperMetaRegisterRawVO), which overwrites this.vql; the next line
        // reads it before anything else can replace it.
        array.getMetaRegister().accept(this);
        builder.append('\n').append(this.indent).append(this.vql);
        // Restoring before the closing line aligns ")" with the header. It also keeps later
        // siblings from inheriting the deeper indent.
        this.indent = saveIndent;
        builder.append('\n').append(this.indent).append(')');

        builder.append(UtilConverter.getPropertiesMap(array.getPropertiesMap()));
        builder.append(JDBCWrapperMetaRawValue2VQLVisitor.attributesToVQL(array));

        this.vql = builder.toString();
    }

    @Override
    @Deprecated
    public void visite(WrapperMetaRegisterRawVO register) {
        final StringBuilder builder = new StringBuilder();

        if (register.getName() != null) {
            builder.append(UtilConverter.getIdentifier(register.getName(), generateProperties));
            if (register.getMapping() != null) {
                builder.append(" = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(register.getMapping(), generateProperties)).append(" ");
            }

            builder.append(": REGISTER OF (");
        }

        final String saveIndent = this.indent;
        this.indent = this.indent + "    ";
        final Iterator<WrapperMetaRawValueVO> iterator = register.getMetaRawValues().iterator();
        WrapperMetaRawValueVO child;
        while (iterator.hasNext()) {
            child = iterator.next();
            // Each child's accept overwrites this.vql, so it is appended at once, before the next
            // child is visited.
            child.accept(this);
            builder.append('\n').append(this.indent).append(this.vql);
            if (iterator.hasNext()) {
                builder.append(",");
            }
        }
        // Put back only after all children are written, so every child line shares the same
        // widened prefix.
        this.indent = saveIndent;

        if (register.getName() != null) {
            builder.append('\n').append(this.indent).append(')');
        }

        builder.append(UtilConverter.getPropertiesMap(register.getPropertiesMap()));
        builder.append(JDBCWrapperMetaRawValue2VQLVisitor.attributesToVQL(register));

        this.vql = builder.toString();
    }

    @Override
    @Deprecated
    public void visite(WrapperMetaSimpleRawVO simple) {

        final StringBuilder builder = new StringBuilder();

        builder.append(UtilConverter.getIdentifier(simple.getName(), generateProperties));
        if (simple.getMapping() != null) {
            builder.append(" = ").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(simple.getMapping(), generateProperties)).append(" ");
        }
        if (simple.getType() != null) {
            builder.append(":").append(UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(simple.getType().getName()));
        }

        builder.append(simple.isMandatoryStatus() ? " (OBL)" : (simple.isSearchStatus() ? " (OPT)" : ""));

        builder.append(UtilConverter.getPropertiesMap(simple.getPropertiesMap()));
        builder.append(JDBCWrapperMetaRawValue2VQLVisitor.attributesToVQL(simple));

        this.vql = builder.toString();
    }

    /**
     * Appends keyword suffixes, each with a leading space, in a fixed order, or returns an empty
     * string when none apply. A nullable value with sortable 1 and max length 20 gives " SORTABLE
     * ASC MAXLEN=20", and a non-updateable one adds " NOT UPDATEABLE" before MAXLEN.
     */
    private static String attributesToVQL(WrapperMetaRawValueVO value) {

        final StringBuilder builder = new StringBuilder();

        // raw type 0: simple value
        if (value.getRawType() == 0) {

            // EXTERN and SQLFRAGMENT
            if (((WrapperMetaSimpleRawVO) value).isExtern()) {
                builder.append(" EXTERN");
                // SQLFRAGMENT is only considered when EXTERN is set, so it never appears on its
                // own.
                if (value.isSqlFragment()) {
                    builder.append(" SQLFRAGMENT");
                }
            }

            // EXTERNWHERE
            if (((WrapperMetaSimpleRawVO) value).isExternWhereExpression()) {
                builder.append(" EXTERNWHEREEXPRESSION");
            }
        }

        if (value.isEscape()) {
            builder.append(" ESCAPE");
        }

        if (!value.isNullable()) {
            builder.append(" NOT NULL");
        }

        // Codes 0 to 3 map to sorting keywords; any other value writes nothing.
        switch (value.getSortable()) {
            case 0:
                builder.append(" NOT SORTABLE");
                break;
            case 1:
                builder.append(" SORTABLE ASC");
                break;
            case 2:
                builder.append(" SORTABLE DESC");
                break;
            case 3:
                builder.append(" SORTABLE");
                break;
            default:
                break;
        }

        if (!value.isUpdateable()) {
            builder.append(" NOT UPDATEABLE");
        }

        if (value.getMaxLength() != null) {
            builder.append(" MAXLEN=" + value.getMaxLength());
        }

        // raw type 1: array value
        if (value.getRawType() == 1) {
            // The Boolean flags are null-checked before unboxing. ISTABLE takes precedence, so at
            // most one of ISTABLE and ISCURSOR is written.
            if ((((WrapperMetaArrayRawVO) value).getIsTableField() != null) && ((WrapperMetaArrayRawVO) value).getIsTableField()) {
                builder.append(" ISTABLE");
            } else if ((((WrapperMetaArrayRawVO) value).getIsCursorField() != null) && ((WrapperMetaArrayRawVO) value).getIsCursorField()) {
                builder.append(" ISCURSOR");
            }
        }
        
        // Only positive indexes are written; null, zero and negative values are omitted, and the
        // result set index below follows the same rule.
        if (value.getParameterIndex() != null && value.getParameterIndex().intValue() > 0) {
            builder.append(" PARAMINDEX=" + value.getParameterIndex());
        }
        
        Integer resultSetIndex;
        if ( null != (resultSetIndex = value.getResultSetIndex()) ) {
            if (resultSetIndex.intValue() > 0) {
                builder.append(" RESULTSETINDEX=" + resultSetIndex.intValue());
            }
        }
        
        if (value instanceof IWrapperMetaProcedureColumn) {
            Integer columnType;
            // A missing column type only logs a warning, and the rest of the attributes are still
            // written.
            if(null != (columnType = ((IWrapperMetaProcedureColumn) value).getColumnType())){
                builder.append(" PARAMTYPE=" + columnType);
            } else {
                logger.warn("Unknown procedure column type: " + value.getName() + "(PARAMTYPE unspecified)");
            }
            String fromFlatten;
            // FROMFLATTEN and NOTINVIEW apply only to simple procedure columns, not to array or
            // register procedure columns.
            if (value instanceof WrapperMetaSimpleProcedureColumnRawVO) {
                if(null != (fromFlatten = ((WrapperMetaSimpleProcedureColumnRawVO) value).getFromFlatten())) {
                    builder.append(" FROMFLATTEN=" + UtilConverter.surroundAndEscapeDSOrWrapperLiteralNotITP(fromFlatten));
                }
                if( ((WrapperMetaSimpleProcedureColumnRawVO) value).isNotInView() ) {
                    builder.append(" NOTINVIEW");
                }
            }
        }
        
        if(value.isAutoIncrement()) {
            builder.append(" IS_AUTOINCREMENT");
        }
        

        return builder.toString();
    }

    /**
     * Returns the text of the last visite call, or null if nothing has been visited yet.
     */
    public String getVQL() {
        return this.vql;
    }

}
