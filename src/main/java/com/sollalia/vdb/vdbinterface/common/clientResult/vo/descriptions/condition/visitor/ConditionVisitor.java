/*
 * Target of double dispatch over condition trees: an implementation must supply one visite
 * overload for each of the four condition classes. A new condition class needs a new overload
 * here, and every implementation must then provide it.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.visitor;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ANDConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.NOTConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ORConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.SimpleConditionVO;

/**
 * Visitor of the conditions ({@link com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO}).
 */
public interface ConditionVisitor {

    public void visite(SimpleConditionVO condition);

    /**
     * AND, OR and NOT have their own overloads, so implementations can tell compound conditions
     * apart without instanceof checks.
     */
    public void visite(ANDConditionVO condition);

    public void visite(ORConditionVO condition);

    public void visite(NOTConditionVO condition);
}
