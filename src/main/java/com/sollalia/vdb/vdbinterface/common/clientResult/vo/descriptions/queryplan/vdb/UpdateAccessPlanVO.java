/*
 * Carries the data of an update step, which is a map of columns to new values plus the condition
 * selecting the rows. It passes itself to the visitor's overload for this type.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor.ExecutionPlanVisitor;

import java.util.HashMap;

public class UpdateAccessPlanVO extends IDUAccessPlanVO {

	protected static final long serialVersionUID = 6746885360835150401L;
	
    /**
     * A raw map, so key and value types are not checked here. The reference given to the setter is
     * kept as is and not copied.
     */
    private HashMap columnValueMap;
    private ConditionVO condition;
    
    public ConditionVO getCondition() {
        return condition;
    }

    public void setCondition(ConditionVO condition) {
        this.condition = condition;
    }

    public HashMap getColumnValueMap() {
        return columnValueMap;
    }

    public void setColumnValueMap(HashMap columnValueMap) {
        this.columnValueMap = columnValueMap;
    }

    public void accept(ExecutionPlanVisitor visitor) {
    	visitor.visite(this);
    }
}
