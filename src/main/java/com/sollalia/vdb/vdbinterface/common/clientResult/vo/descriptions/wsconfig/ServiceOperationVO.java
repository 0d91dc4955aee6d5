/*
 * Describes one web-service operation. The operation name is kept in the inherited VDBObject name.
 * The rest is an operation-type code, the schema it runs against (kind, name, database and wrapper
 * type), a VQL sentence and pattern, an ordered list of input parameters, an optional return
 * description and an inputs name. Callers create it with a name, then fill the rest through
 * setters and addServiceParameter. clone copies the parameters and the return value by cloning
 * each one. Equality and hashing run over the name, operation type, schema kind and name,
 * parameters, return, VQL sentence, inputs name and wrapper type, with fieldsEqual holding the
 * comparison for subclasses.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceOperationVO extends VDBObject implements Cloneable {

    protected static final long serialVersionUID = -8180995933568885226L;

    /**
     * Operation type codes. toString prints the matching word, and nothing after "Type: " for any
     * other value.
     */
    public final static int SELECT = 1;
    public final static int INSERT = 10;
    public final static int UPDATE = 11;
    public final static int DELETE = 12;

    /**
     * Schema kind codes, with the same values as in RSSOutputTypeMappingVO.
     */
    public final static int VIEW_SCHEMA = 20;
    public final static int STOREDPROCEDURE_SCHEMA = 21;
    public final static int WRAPPER_SCHEMA = 22;
    public final static int QUERY_SCHEMA = 23;

    private String vqlSentence = null;
    private String vqlSentencePattern = null;
    /**
     * Defaults: SELECT as the operation type, and -1 as the schema kind, which matches no schema
     * constant.
     */
    private int operationType = SELECT;
    private int schemaType = -1;
    private String wrapperType = null;
    private String schemaName = null;
    private String schemaDatabase = null;

    /**
     * Starts as an empty list, so addServiceParameter works without a prior setServiceParameters
     * call.
     */
    private List<ServiceParameterVO> serviceParameters = new ArrayList<ServiceParameterVO>();

    private ServiceReturnVO serviceReturn = null;

    private String inputsName = null;

    /**
     * The operation name is stored as the inherited VDBObject name. getOperationName and
     * setOperationName read and write that same value.
     */
    public ServiceOperationVO(String operationName) {

        super.setName(operationName);
    }

    public String getOperationName() {

        return super.getName();
    }

    public void setOperationName(String operationName) {

        super.setName(operationName);
    }

    public int getOperationType() {

        return operationType;
    }

    public void setOperationType(int operationType) {

        this.operationType = operationType;
    }

    public int getSchemaType() {

        return schemaType;
    }

    public void setSchemaType(int operationSchema) {

        this.schemaType = operationSchema;
    }

    public String getSchemaName() {

        return schemaName;
    }

    public void setSchemaName(String schemaName) {

        this.schemaName = schemaName;
    }

    public String getSchemaDatabase() {
    
            return schemaDatabase;
    }

    public void setSchemaDatabase(String schemaDatabase) {
    
            this.schemaDatabase = schemaDatabase;
    }

    public List<ServiceParameterVO> getServiceParameters() {

        return serviceParameters;
    }

    public void setServiceParameters(List<ServiceParameterVO> serviceParameters) {

        this.serviceParameters = serviceParameters;
    }

    public void addServiceParameter(ServiceParameterVO serviceParameter) {

        this.serviceParameters.add(serviceParameter);
    }

    public ServiceReturnVO getServiceReturn() {

        return serviceReturn;
    }

    public void setServiceReturn(ServiceReturnVO serviceReturn) {

        this.serviceReturn = serviceReturn;
    }

    public String getVqlSentence() {

        return vqlSentence;
    }

    public void setVqlSentence(String vqlStatement) {

        this.vqlSentence = vqlStatement;
    }

    public String getVqlSentencePattern() {

        return vqlSentencePattern;
    }

    public void setVqlSentencePattern(String vqlSentencePattern) {

        this.vqlSentencePattern = vqlSentencePattern;
    }

    public String getWrapperType() {

        return wrapperType;
    }

    public void setWrapperType(String wrapperType) {

        this.wrapperType = wrapperType;
    }

    public String getInputsName() {

        return inputsName;
    }

    public void setInputsName(String outputName) {

        this.inputsName = outputName;
    }

    @Override
    public Object clone() {

        // The copy starts with the empty list from its constructor. Each parameter is cloned and
        // appended in order, so the copy's list is a new list of clones.
        ServiceOperationVO clonedObject = new ServiceOperationVO(super.getName());
        for (ServiceParameterVO aux : this.serviceParameters) {

            clonedObject.addServiceParameter((ServiceParameterVO) aux.clone());
        }
        clonedObject.setOperationType(operationType);
        clonedObject.setSchemaType(schemaType);
        clonedObject.setSchemaName(schemaName);
        clonedObject.setSchemaDatabase(schemaDatabase);
        clonedObject.setVqlSentence(vqlSentence);
        clonedObject.setWrapperType(wrapperType);
        // A null return stays null in the copy; otherwise the copy gets a clone of it.
        if (this.serviceReturn != null) {
            clonedObject.setServiceReturn((ServiceReturnVO) this.serviceReturn.clone());
        }
        clonedObject.setInputsName(inputsName);

        return clonedObject;
    }

    @Override
    public int hashCode() {

        final int prime = 31;
        int result = 1;
        result = prime * result + ((super.getName() == null) ? 0 : super.getName().hashCode());
        result = prime * result + operationType;
        result = prime * result + ((schemaName == null) ? 0 : schemaName.hashCode());
        result = prime * result + schemaType;
        result = prime * result + ((serviceParameters == null) ? 0 : serviceParameters.hashCode());
        result = prime * result + ((serviceReturn == null) ? 0 : serviceReturn.hashCode());
        result = prime * result + ((vqlSentence == null) ? 0 : vqlSentence.hashCode());
        result = prime * result + ((inputsName == null) ? 0 : inputsName.hashCode());
        result = prime * result + ((wrapperType == null) ? 0 : wrapperType.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;

        ServiceOperationVO other = (ServiceOperationVO) obj;

        // The getClass check above ensures obj is exactly this class before the field-by-field
        // comparison.
        return fieldsEqual(other);
    }

    /*
     * En este metodo realizamos la comparacion de todos los campos de la clase,
     * para ser reutilizado por las subclases
     */
    protected boolean fieldsEqual(ServiceOperationVO obj) {

        // The name comes through the inherited getter. The other fields are read directly from
        // obj, which Java allows for private fields within the same class.
        if (super.getName() == null) {
            if (obj.getName() != null) {
                return false;
            }
        } else if (!super.getName().equals(obj.getName()))
            return false;

        if (operationType != obj.operationType)
            return false;
        if (schemaName == null) {
            if (obj.schemaName != null)
                return false;
        } else if (!schemaName.equals(obj.schemaName))
            return false;
        if (schemaType != obj.schemaType)
            return false;

        if (serviceParameters == null) {
            if (obj.serviceParameters != null)
                return false;
        } else if (!serviceParameters.equals(obj.serviceParameters))
            return false;
        if (serviceReturn == null) {
            if (obj.serviceReturn != null) {
                return false;
            }
        } else if (!serviceReturn.equals(obj.serviceReturn))
            return false;

        if (vqlSentence == null) {
            if (obj.vqlSentence != null) {
                return false;
            }
        } else if (!vqlSentence.equals(obj.vqlSentence)) {
            return false;
        }

        if (inputsName == null) {
            if (obj.inputsName != null) {

                return false;
            }
        } else if (!inputsName.equals(obj.inputsName))
            return false;
        if (wrapperType == null) {
            if (obj.wrapperType != null) {
                return false;
            }
        } else if (!wrapperType.equals(obj.wrapperType))
            return false;
        return true;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        builder.append("Name: ");
        builder.append(getName()).append(PrintUtils.LINE);
        builder.append("Type: ");
        switch (operationType) {
            case (SELECT):
                builder.append("SELECT");
                break;
            case (INSERT):
                builder.append("INSERT");
                break;
            case (UPDATE):
                builder.append("UPDATE");
                break;
            case (DELETE):
                builder.append("DELETE");
                break;
        }

        builder.append(PrintUtils.LINE);
        // Example with QUERY_SCHEMA or the default -1: no case below matches, so the line reads
        // "Schema: 'x' ()".
        builder.append("Schema: '").append(schemaName +"' (");

        switch (schemaType) {

            case (VIEW_SCHEMA):
                builder.append("VIEW");
                break;
            case (STOREDPROCEDURE_SCHEMA):
                builder.append("STOREDPROCEDURE");
                break;
            case (WRAPPER_SCHEMA):
                // For a wrapper schema, wrapperType must be set, since toUpperCase is called on it
                // here.
                builder.append("WRAPPER ").append(wrapperType.toUpperCase());
                break;
        }
        builder.append(")" + PrintUtils.LINE);
        builder.append("VQL: '").append(this.vqlSentence).append("'")
                .append(PrintUtils.LINE);
        builder.append("inputs:").append(PrintUtils.LINE);
        builder.append((PrintUtils.printList(serviceParameters, PrintUtils.LINE)));
        builder.append("output:").append(PrintUtils.LINE);
        // A null return prints as "null".
        builder.append(serviceReturn).append(PrintUtils.LINE);

        return builder.toString();
    }
}
