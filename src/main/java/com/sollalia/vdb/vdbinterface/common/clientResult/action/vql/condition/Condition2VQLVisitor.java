/*
 * Turns a condition tree into one VQL condition string by visiting it. AND, OR and NOT nodes
 * recurse into their children and wrap the text each child leaves behind, while simple conditions
 * render their left side, operator and right values through a Function2VQLVisitor. All visits
 * share the vql field, and each visit overwrites it, so a parent must read it right after a
 * child's accept call and before visiting the next child. The generateProperties flag is handed to
 * the function visitor at each simple condition, so it has to be set before toVQL is called.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.condition;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.function.Function2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ANDConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.NOTConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.ORConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.SimpleConditionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.condition.visitor.ConditionVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.LiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.RegisterLiteralVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.SubSelectFunctionVO;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class Condition2VQLVisitor implements VDBObject2VQLConverter, ConditionVisitor
{
    /**
     * Renders every operand of a simple condition. The second constructor also gives it the
     * current database.
     */
    private final Function2VQLVisitor functionVisitor;
    /**
     * Holds the text produced by the most recent visite call, which toVQL returns. It is instance
     * state, so one visitor should not convert two trees at the same time.
     */
    private String vql;
    private boolean generateProperties = false;

    // se trata de los operadores para los que generalmente 
    // se escribe un parentesis                                     
    private final static Set<String> multiValuedOperators = new TreeSet<String>();
    static
    {
        // IN (1,2) --> entre parentesis
        multiValuedOperators.add("in");
        // NOT IN (1,2) --> entre parentesis
        multiValuedOperators.add("notin");
        multiValuedOperators.add("containsand");
        multiValuedOperators.add("containsor");
        multiValuedOperators.add("~");
    }

    public Condition2VQLVisitor()
    {
        functionVisitor = new Function2VQLVisitor();
    }
    
    public Condition2VQLVisitor( String currentDatabase )
    {
        functionVisitor = new Function2VQLVisitor();
        functionVisitor.setCurrentDatabase( currentDatabase );
    }

    /**
     * The condition's accept calls back one of the visite methods below, which leaves the finished
     * text in vql.
     */
    public String toVQL(ConditionVO condition)
    {
        condition.accept(this);
        return this.vql;
    }

    /**
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter#toVQL(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject, boolean, boolean, boolean, java.util.HashMap)
     */
    @Override
    public List<String> toVQL(VDBObject vo, boolean dropExisting, boolean replaceExists, boolean existIfView, HashMap<String, String> databaseNameMap) throws InvalidVDBObjectException
    {
        // Delegates with no properties and no database, which the longer overload ignores anyway.
        return this.toVQL(vo, dropExisting, replaceExists, existIfView, databaseNameMap, null, null);
    }

    /**
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter#toVQL(com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject, boolean, boolean, boolean, java.util.HashMap, com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO, java.lang.String)
     */
    @Override
    public List<String> toVQL(VDBObject vo, boolean dropExisting, boolean replaceExists, boolean existIfView, HashMap<String, String> databaseNameMap, VQLPropertiesVO properties, String database) throws InvalidVDBObjectException
    {
        // Any VDBObject that is not a ConditionVO fails here with a ClassCastException.
        ConditionVO condition = (ConditionVO) vo;
        // The result is a fixed-size list holding the single condition string.
        return Arrays.asList ( this.toVQL( condition ) );
    }
    
    /**
     * Renders a groupfields condition as a tuple comparison. For example, fields a and b with the
     * operator in and two two-field registers give "(a, b) in ((1, 2), (3, 4))". A left side that
     * is not a function yields an empty string.
     */
    private String toVQLGroupFields( SimpleConditionVO condition )
    {
        StringBuffer buffer = new StringBuffer();
        FunctionParameterVO left = condition.getLeft();
        // type 0: function
        if ( left.getType() == 0 )
        {
            FunctionVO function = 
                (FunctionVO) left;
            // A single field is written bare, and only two or more fields are wrapped.
            boolean needParenthesis = ( function.getParameters().size() > 1 );
            if ( needParenthesis)
            {
                buffer.append( "(" );
            }
            for ( Iterator iterParamValue = function.getParameters().iterator(); 
                  iterParamValue.hasNext(); )
            {
                FunctionParameterValueVO param = 
                    (FunctionParameterValueVO) iterParamValue.next();            
                // Only parameters holding exactly one value are written, using that first value.
                if ( param.getValues().size() == 1 )
                {
                    buffer.append( this.functionVisitor.toVQL( 
                            (FunctionParameterVO) param.getValues().get( 0 ) ) );
                    if ( iterParamValue.hasNext() )
                    {
                        buffer.append( ", " );
                    }
                }
            }
            if ( needParenthesis)
            {
                buffer.append( ")" );
            }
            
            // The right side always gets an outer pair of parentheses after the operator, even
            // with a single register.
            Iterator iterRights = condition.getRigths().iterator();
            buffer.append( " " )
                  .append( ((SimpleConditionVO) condition).getOperatorName() )
                  .append( " (" );
            while ( iterRights.hasNext() )
            {
                FunctionParameterVO parameter = 
                    (FunctionParameterVO) iterRights.next();
                // type 2: register literal
                if ( parameter.getType() == 2 )
                {
                    RegisterLiteralVO register = 
                        (RegisterLiteralVO) parameter;
                    // Reuses the flag for each register. Inner parentheses appear only when the
                    // register has more than one field.
                    needParenthesis = ( register.getFields().size() > 1 );
                    if ( needParenthesis )
                    {
                        buffer.append ("(");
                    }
                    for ( Iterator iterFields = register.getFields().iterator();
                          iterFields.hasNext(); )
                    {
                        LiteralVO field = 
                            (LiteralVO) iterFields.next();
                        buffer.append( this.functionVisitor.toVQL( field ) );
                        if ( iterFields.hasNext() )
                        {
                            buffer.append( ", " );
                        }
                    }
                    if ( needParenthesis)
                    {
                        buffer.append ( ")" );
                    }
                    if ( iterRights.hasNext() )
                    {
                        buffer.append( ", " );
                    }
                }
                
            }
            buffer.append(")"); 
        }
        
        return buffer.toString();
    }
    
    /**
     * @see ConditionVisitor#visite(SimpleConditionVO)
     */
    @Override
    public void visite(SimpleConditionVO condition)
    {
        // Propagates the flag before any operand is rendered, so the left side and the right
        // values use the same setting.
        this.functionVisitor.setGenerateProperties( generateProperties );
        
        StringBuffer buffer = new StringBuffer();
        FunctionParameterVO left = condition.getLeft();
        // The && short-circuits, so the cast to FunctionVO only runs when the type marks a
        // function.
        if ( left.getType() == 0 &&
             "groupfields".equals( ((FunctionVO)left).getName() ) )
        {
            buffer.append(this.toVQLGroupFields(condition));
        }
        else 
        {
            buffer.append(this.functionVisitor.toVQL( left ));
            // a boolean value expression is written alone, without operator and right side
            if( !condition.isBooleanValueExpr())
            {
                buffer.append(" ");
                
                String operatorName = ((SimpleConditionVO) condition).getOperatorName();
                // For exists over a subselect, the already rendered left text, which ends in the
                // space just appended, is moved behind the operator, giving "exists <subselect> ".
                // No right side is written in this case.
                if( "exists".equalsIgnoreCase( operatorName ) && condition.getLeft() instanceof SubSelectFunctionVO )
                {
                    StringBuffer existsStringBuffer = new StringBuffer();
                    
                    existsStringBuffer.append( operatorName ).append( " " ).append( buffer.toString() );
                    buffer = existsStringBuffer;
                }
                else if ( "between".equalsIgnoreCase( operatorName ) || 
                          "notbetween".equalsIgnoreCase( operatorName ) )
                {
                    if( "between".equalsIgnoreCase( operatorName ) )
                    {
                        buffer.append("between ");
                    }
                    else
                    {
                        buffer.append("not between ");
                    }
                    
                    buffer.append( this.functionVisitor.toVQL( condition.getRigths().get( 0 ), generateProperties ) );
                    buffer.append( " AND " );
                    buffer.append( this.functionVisitor.toVQL( condition.getRigths().get( 1 ), generateProperties) );
                }
                else 
                {
                    // notin and notlike are matched case-sensitively and expanded to two words.
                    // Any other operator name is written exactly as stored.
                    if ("notin".equals(operatorName)) {
                        buffer.append("not in");
                    } else if ("notlike".equals(operatorName)) {
                        buffer.append("not like");
                    } else {
                        buffer.append(operatorName);
                    }
                    boolean isRightParamSubSelect = false;
                    // A lone subselect on the right can carry a modifier that adds ALL or ANY
                    // after the operator. Any other modifier adds nothing.
                    if( condition.getRigths().size() == 1 && condition.getRigths().get( 0 ) instanceof SubSelectFunctionVO)
                    {
                        isRightParamSubSelect = true;
                        // modifier 1: ALL, modifier 3: ANY
                        if( ((SubSelectFunctionVO) condition.getRigths().get( 0 )).getModifier() == 1)
                        {
                            buffer.append( " " ).append( "ALL" );
                        }
                        else if( ((SubSelectFunctionVO) condition.getRigths().get( 0 )).getModifier() == 3)
                        {
                            buffer.append( " " ).append( "ANY" );
                        }
                    }
                    buffer.append(" ");
                    if ( condition.getRigths() != null )
                    {
                        // && binds tighter than ||, so parentheses are added for several values,
                        // or for a multi-valued operator unless its single value is a subselect.
                        // For example, in with 5 gives "x in (5)", while = with 5 gives "x = 5".
                        if ( condition.getRigths().size() > 1 || 
                             multiValuedOperators.contains( operatorName ) 
                             && !isRightParamSubSelect )
                        {
                            buffer.append("(");
                        }
                        // The separator starts empty, so a comma appears only between values,
                        // never before the first.
                        String separator = "";
                        for ( FunctionParameterVO value : condition.getRigths() )
                        {
                            buffer.append( separator ).append( 
                                    this.functionVisitor.toVQL( value, generateProperties) );
                            separator = ", ";
                        }
                        
                        // Must repeat the opening test exactly, so that parentheses stay balanced.
                        if ( condition.getRigths().size() > 1 || 
                             multiValuedOperators.contains( operatorName )
                             && !isRightParamSubSelect )
                        {
                            buffer.append(")");
                        }
                    }
                }
            }
            
        }
        this.vql = buffer.toString();
    }

    /**
     * @see ConditionVisitor#visite(ANDConditionVO)
     */
    @Override
    public void visite(ANDConditionVO condition)
    {
        // Parentheses are added only with two or more children. A single child passes its text
        // through unchanged, and no children yields "". For example, two children give "(a = 1 AND
        // b = 2)".
        StringBuffer buffer = new StringBuffer("");
        
        if (condition.getSubConditions().size() > 1)
        {
            buffer.append("(");
        }
            
        String sep = "";
        for (ConditionVO subCondition : condition.getSubConditions())
        {
            // accept overwrites vql, so it is read on the next line before the following child is
            // visited.
            subCondition.accept(this);
            buffer.append(sep).append(this.vql);
            sep = " AND ";
        }

        if (condition.getSubConditions().size() > 1)
        {
            buffer.append(")");
        }
        this.vql = buffer.toString();
    }

    /**
     * @see ConditionVisitor#visite(ORConditionVO)
     */
    @Override
    public void visite(ORConditionVO condition)
    {
        // Unlike AND, the result is always parenthesized, so a single child gives "(a = 1)" and no
        // children give "()".
        StringBuffer buffer = new StringBuffer("(");
        String sep = "";
        for (ConditionVO subCondition : condition.getSubConditions())
        {
            subCondition.accept(this);
            buffer.append(sep).append(this.vql);
            sep = " OR ";
        }
        buffer.append(")");
        this.vql = buffer.toString();
    }

    /**
     * @see ConditionVisitor#visite(NOTConditionVO)
     */
    @Override
    public void visite(NOTConditionVO condition)
    {
        StringBuffer buffer = new StringBuffer();
        // The child is visited first, and its text is prefixed without adding parentheses.
        // Grouping therefore comes from the child itself: "NOT (a AND b)" for a two-child AND, but
        // "NOT x = 1" for a simple condition.
        condition.getSubCondition().accept(this);
        buffer.append("NOT ");
        buffer.append(this.vql);
        this.vql = buffer.toString();
    }

    /**
     * Takes effect at the next simple condition visited, where it is passed to the function
     * visitor.
     */
    public void setGenerateProperties(boolean generateProperties)
    {
        this.generateProperties = generateProperties;
    }
}
