/*
 * Describes one stored procedure parameter: an int type code, a VDP type name, a direction code, a
 * nullability flag and a raw list of columns. toString prints the name, the VDP type name, the
 * direction as text and the nullability; the int type code and the columns are not printed.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.storedprocedure;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.List;

/**
 * Class to create a stored procedure parameter description 
 * @see StoredProcedureVO
 * @see VDBObject
 */
public class StoredProcedureParameterVO extends VDBObject{

    /**
	 * needed by Serializable interface
	 */
    protected static final long serialVersionUID = -7903874308438093534L;
    /**
     * Direction codes that toString compares against; they are declared as non-final public
     * statics.
     */
    public static int DIRECTION_IN = 0;
    public static int DIRECTION_OUT = 1;
    public static int DIRECTION_INOUT = 2;
    
    private int type;
    private String vdpType;
    /**
     * Defaults to 0, which matches DIRECTION_IN, so an unset parameter prints as IN.
     */
    private int direction;
    private boolean nullable;
    /**
     * Raw List with no element type; this class neither reads its contents nor copies it.
     */
    private List columns;
    
    
    public int getDirection() {
        return direction;
    }
    public void setDirection(int direction) {
        this.direction = direction;
    }
    public int getType() {
        return type;
    }
    
    public String getVDPType() {
        return vdpType;
    }
    
    public void setVDPType(String vdpType) {
        this.vdpType = vdpType;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setColumns(List columns) {
        this.columns = columns;
    }
    public List getColumns() {
        return columns;
    }
    
    
	public boolean isNullable() {
		return nullable;
	}
	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}
	@Override
	public String toString(){
        // Example: name "id", VDP type "int", direction 1 and nullable true give "id:int (OUT)
        // Nullable: true".
        String parameterData = new String(this.getName() + ":" + getVDPType() + " (");
        if (direction == DIRECTION_IN) {
            parameterData += "IN";
        } 
        else if (direction == DIRECTION_OUT) {
            parameterData += "OUT";
        }
        else {
            parameterData += "INOUT";
        }
        parameterData += ")";
        
        parameterData += " Nullable: "+this.isNullable();
        
        return parameterData;
    }


}
