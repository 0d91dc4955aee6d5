/*
 * Describes one parameter of a service. It holds a name (kept by the VDBObject superclass and read
 * through getName), a schema field it maps to, its type, an operator, rename mappings keyed by
 * string, a direction, and boolean flags for roles such as offset, fetch, order-by, context
 * variable and HTML escaping. All state is set through the constructors and setters and read back
 * through getters, and no setter checks one flag against another. equals and hashCode cover the
 * name plus every field declared here, so instances with equal content are interchangeable in
 * hashed collections. clone copies through the superclass, and toString prints a multi-line dump.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.Map;

public class ServiceParameterVO extends VDBObject implements Cloneable {

    /**
     * Java serialization checks this value against stored instances, so changing it makes earlier
     * serialized forms unreadable.
     */
    protected static final long serialVersionUID = -718704933196293330L;

    private boolean setParameter = false;

    private boolean obligatory = false;

    private FieldVO schemaMapping = null;

    private TypeVO parameterType = null;

    private String operator = null;

    /**
     * Null until set. The setter stores the caller's map reference, so later changes the caller
     * makes to that map show through here.
     */
    private Map<String,ServiceParameterMappings> renameMappings = null;

    private boolean offsetParam = false;

    private boolean fetchParam = false;

    private boolean contextVar = false;

    private boolean orderByParam = false;

    /**
     * Defaults to INPUT_OUTPUT, which toVQL renders as an empty string, while the other two
     * constants render as their own names.
     */
    private Direction direction = Direction.INPUT_OUTPUT;
    
    private boolean htmlEscaped = false;
    
    public enum Direction {
        /**
         * Direction: Input Only. 
         */
        INPUT_ONLY,
        /**
         * Direction: Output Only. 
         */
        OUTPUT_ONLY,
        /**
         * Direction: Input and Output.
         */
        INPUT_OUTPUT;
        
        /**
         * Maps INPUT_ONLY and OUTPUT_ONLY to their constant names and INPUT_OUTPUT to an empty
         * string.
         */
        public String toVQL () {
            switch (this) {
                case INPUT_ONLY:
                    return "INPUT_ONLY";
                case INPUT_OUTPUT:
                    return "";
                case OUTPUT_ONLY:
                    return "OUTPUT_ONLY";
                default:
                    return null;
            }
        }
    }

    /**
     * The name goes to the inherited setName. Every other field keeps its declared default: flags
     * false, references null, direction INPUT_OUTPUT.
     */
    public ServiceParameterVO (final String name, final boolean setParameter)
    {
        this.setName(name);
        this.setParameter = setParameter;
    }

    /**
     * Behaves the same as passing false for setParameter.
     */
    public ServiceParameterVO (final String name)
    {
        this.setName(name);
    }

    public boolean isSetParameter()
    {
        return setParameter;
    }

    public void setSetParameter(final boolean setParameter)
    {
        this.setParameter = setParameter;
    }

    public FieldVO getSchemaMapping()
    {
        return schemaMapping;
    }

    public void setSchemaMapping(final FieldVO schemaMapping)
    {
        this.schemaMapping = schemaMapping;
    }

    public String getOperator()
    {
        return operator;
    }

    public void setOperator(final String operator)
    {
        this.operator = operator;
    }

    public boolean isObligatory()
    {
        return obligatory;
    }

    public void setObligatory(final boolean obligatory)
    {
        this.obligatory = obligatory;
    }

    /**
     * Alias of the inherited getName; there is no separate field for the parameter name.
     */
    public String getParameterName()
    {
        return getName();
    }

    public TypeVO getParameterType() 
    {
        return this.parameterType;
    }

    public void setParameterType(final TypeVO parameterType) 
    {
        this.parameterType = parameterType;
    }

    public boolean isOffsetParam() {
        return offsetParam;
    }

    public void setOffsetParam(final boolean offsetParam) {
        this.offsetParam = offsetParam;
    }

    public boolean isFetchParam() {
        return fetchParam;
    }

    public void setFetchParam(final boolean fetchParam) {
        this.fetchParam = fetchParam;
    }

    public boolean isContextVar() {
        return contextVar;
    }

    public void setContextVar(final boolean contextVar) {
        this.contextVar = contextVar;
    }

    public void setOrderByParam(final boolean orderByParam) {
        this.orderByParam = orderByParam;
    }

    public boolean isOrderByParam() {
        return orderByParam;
    }

    /**
     * Returns the stored map itself, so edits made through the result change this object and
     * therefore its hashCode and equality.
     */
    public Map<String, ServiceParameterMappings> getRenameMappings() {
        return renameMappings;
    }

    public void setRenameMappings(final Map<String, ServiceParameterMappings> renameMappings) {
        this.renameMappings = renameMappings;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(final Direction direction) {
        this.direction = direction;
    }
    
    public boolean isHtmlEscaped() {
        return htmlEscaped;
    }

    public void setHtmlEscaped(final boolean htmlEscaped) {
        this.htmlEscaped = htmlEscaped;
    }

    @Override
    public Object clone()
    {
        // Copies through the superclass clone and casts the result. If that call throws
        // CloneNotSupportedException, the method returns null instead of propagating, so callers
        // must handle a null copy.
        try {
            return (ServiceParameterVO) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public int hashCode()  {
        final int prime = 31;
        int result = 1;
        
        // The name comes from the superclass through getName, so it takes part in hashing just
        // like the fields declared here.
        result = prime * result + ((getName() == null) ? 0 : getName().hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. Each field folds
        // in as result times 31 plus its hash, with null counting as 0, over the same fields
        // equals compares.
        result = prime * result + (contextVar ? 1231 : 1237);
        result = prime * result + ((direction == null) ? 0 : direction.hashCode());
        result = prime * result + (fetchParam ? 1231 : 1237);
        result = prime * result + (htmlEscaped ? 1231 : 1237);
        result = prime * result + (obligatory ? 1231 : 1237);
        result = prime * result + (offsetParam ? 1231 : 1237);
        result = prime * result + (orderByParam ? 1231 : 1237);
        result = prime * result + ((operator == null) ? 0 : operator.hashCode());
        result = prime * result + ((parameterType == null) ? 0 : parameterType.hashCode());
        result = prime * result + ((renameMappings == null) ? 0 : renameMappings.hashCode());
        result = prime * result + ((schemaMapping == null) ? 0 : schemaMapping.hashCode());
        result = prime * result + (setParameter ? 1231 : 1237);
        return result;
    }

    @Override
    public boolean equals (final Object obj)  {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Requires an exact class match, so an instance of a subclass is never equal to an
        // instance of this class, which keeps equals symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final ServiceParameterVO other = (ServiceParameterVO) obj;

        if (getName() == null) {
            if (other.getName() != null) {
                return false;
            }
        } else if (!getName().equals(other.getName())) {
            return false;
        }

        if (contextVar != other.contextVar) {
            return false;
        }

        // Enum constants are singletons, so reference comparison is exact for direction, including
        // when both sides are null.
        if (direction != other.direction) {
            return false;
        }

        if (fetchParam != other.fetchParam) {
            return false;
        }

        if (htmlEscaped != other.htmlEscaped) {
            return false;
        }

        if (obligatory != other.obligatory) {
            return false;
        }

        if (offsetParam != other.offsetParam) {
            return false;
        }

        if (orderByParam != other.orderByParam) {
            return false;
        }

        if (operator == null) {
            if (other.operator != null) {
                return false;
            }
        } else if (!operator.equals(other.operator)) {
            return false;
        }

        if (parameterType == null) {
            if (other.parameterType != null) {
                return false;
            }
        } else if (!parameterType.equals(other.parameterType)) {
            return false;
        }

        // Map equality compares entries, so maps of different implementations match when they hold
        // the same keys with equal ServiceParameterMappings values.
        if (renameMappings == null) {
            if (other.renameMappings != null) {
                return false;
            }
        } else if (!renameMappings.equals(other.renameMappings)) {
            return false;
        }

        if (schemaMapping == null) {
            if (other.schemaMapping != null) {
                return false;
            }
        } else if (!schemaMapping.equals(other.schemaMapping)) {
            return false;
        }

        if (setParameter != other.setParameter) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        // Builds one labelled line per field, separated by PrintUtils.LINE. obligatory and
        // contextVar are not printed, and the type follows on its own line after the schema name.
        final StringBuilder buf = new StringBuilder();
        buf.append("Name: ");
        buf.append(getName()).append(PrintUtils.LINE);
        buf.append("schema name: '").append(schemaMapping + "',");
        buf.append(" type: ").append(PrintUtils.LINE);
        buf.append(parameterType).append(PrintUtils.LINE);
        buf.append("operator: '" + operator + "'").append(PrintUtils.LINE);
        buf.append("set parameter: ").append(setParameter).append(PrintUtils.LINE);
        buf.append("rename mappings: '").append(renameMappings).
            append("'").append(PrintUtils.LINE);
        buf.append("offset parameter: ").append(offsetParam).append(PrintUtils.LINE);
        buf.append("fetch parameter: ").append(fetchParam).append(PrintUtils.LINE);
        buf.append("orderBy parameter: ").append(orderByParam).append(PrintUtils.LINE);
        buf.append("direction : ").append(direction).append(PrintUtils.LINE);
        // The escaped line is added only when the flag is true, so a false value leaves no line in
        // the output.
        if (htmlEscaped) {
            buf.append("HTML escaped field").append(PrintUtils.LINE);
        }
        
        return buf.toString();
    }
}
