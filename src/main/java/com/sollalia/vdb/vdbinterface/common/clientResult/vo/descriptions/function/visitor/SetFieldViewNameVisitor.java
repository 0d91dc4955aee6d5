/*
 * Walks a condition tree and the function expressions inside it, writing one view name into every
 * FieldVO it reaches. Compound conditions recurse into their children, simple conditions visit the
 * left operand and then each right-hand parameter, and functions descend through their parameter
 * values to the individual parameters. Literals, booleans, numbers and subfield selectors are
 * leaves that change nothing, so FieldVO nodes are the only ones modified, and they are changed in
 * place. The only state is the view name, so one instance can be applied to several trees.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.visitor;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ANDConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.NOTConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ORConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.SimpleConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.visitor.ConditionVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.ArrayLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.BooleanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.ContainsLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.NumberVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.RegisterLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SimpleLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SubFieldIndexVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SubFieldNameVO;

/**
 * Visitor that sets the field view name in the whole {@link ConditionVO} and {@link FunctionVO} structure.
 *
 *
 */
public class SetFieldViewNameVisitor implements ConditionVisitor, FunctionVisitor {

	/**
	 * The view name to be set
	 */
	private String viewName = null;
	
	/**
	 * Empty Constructor
	 */
	public SetFieldViewNameVisitor() {
		
	}
	
	/**
	 * Constructor with the viewName to be set
	 * 
	 * @param viewName
	 * 			The view name to set
	 */
	public SetFieldViewNameVisitor(String viewName) {		
		// Stored as given; a null here, like the no-argument constructor, makes every visited
		// field's view name null.
		this.viewName = viewName;
	}
	
    /** 
     * {@inheritDoc}
     * 
     */
    public void visite(SimpleConditionVO condition) {
    	
    	// The left operand must be non-null, and it is visited before the right operands.
    	condition.getLeft().accept(this);
    	
    	// The right-hand list is iterated with no null check, so a simple condition must carry a
    	// list, which may be empty.
    	for (FunctionParameterVO param : condition.getRigths()) {
    		param.accept(this);
    	}
    }

    /** 
     * {@inheritDoc}
     * 
     */
    public void visite(ANDConditionVO condition) {
    	
    	// Unlike simple conditions, AND nodes tolerate a null sub-condition list and are then
    	// skipped entirely.
    	if (condition.getSubConditions()!=null) {
	    	for (ConditionVO cond : condition.getSubConditions()) {
	    		cond.accept(this);
	    	}
    	}
    }

    /** 
     * {@inheritDoc}
     * 
     */
    public void visite(NOTConditionVO condition) {
    	// A NOT node wraps a single sub-condition, which must be non-null.
    	condition.getSubCondition().accept(this);
    }

    /** 
     * {@inheritDoc}
     * 
     */
    public void visite(ORConditionVO condition) {
    	// Same null tolerance as the AND case.
    	if (condition.getSubConditions()!=null) {
	    	for (ConditionVO cond : condition.getSubConditions()) {
	    		cond.accept(this);
	    	}
    	}
    }

    /** 
     * {@inheritDoc}
     * 
     */
	public void visite(FunctionVO function) {
		
		// The parameter list must be non-null; an empty list leaves the function unchanged.
		for (FunctionParameterValueVO param : function.getParameters()) {
			param.accept(this);
		}
	}

	/**
	 * Visits a {@link FunctionParameterValueVO}
	 * 
     *  @param functionParamValueVO the functionParamValueVO
     */
	public void visite(FunctionParameterValueVO functionParamValueVO) {
		
    	// Second level of the function walk: each parameter dispatches to its own visite overload,
    	// so a FieldVO found here receives the view name.
    	for (FunctionParameterVO param : functionParamValueVO.getValues()) {
    		param.accept(this);
    	}
		
	}

    /** 
     * {@inheritDoc}
     * 
     */
	public void visite(BooleanVO booleanVO) {
	}

    /** 
     * {@inheritDoc}
     * 
     */
	public void visite(SimpleLiteralVO simpleLiteralVO) {
	}

    /** 
     * {@inheritDoc}
     * 
     */
	public void visite(ContainsLiteralVO containsLiteralVO) {
	}

    /** 
     * {@inheritDoc}
     * 
     */
	public void visite(RegisterLiteralVO registerLiteralVO) {	
	}

    /** 
     * {@inheritDoc}
     * 
     */
	public void visite(ArrayLiteralVO arrayLiteralVO) {
	}

    /** 
     * {@inheritDoc}
     * 
     */
	public void visite(NumberVO numberVO) {
	}

    /** 
     * {@inheritDoc}
     * 
     */
	public void visite(FieldVO fieldVo) {
		// Overwrites any view name the field already had; a field previously tagged with another
		// view ends up tagged with this visitor's name.
		fieldVo.setViewName(viewName);
		
	}

    /** 
     * {@inheritDoc}
     * 
     */
	public void visite(SubFieldIndexVO subFieldIndexVO) {	
	}
	
	/**
	 *  Visits a SubFieldNameVO
	 *  
	 *  @param subFieldNameVO the subFieldNameVO
	 */
	public void visite(SubFieldNameVO subFieldNameVO) {
    }

}
