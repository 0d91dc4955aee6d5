/*
 * Extends the search-method description with an i18n value, a wrapper, initial output fields and a
 * list of constraints. Both lists are raw: the add methods create LinkedLists on first use, and
 * later code casts their elements to FieldVO and SearchMethodCapacityVO, so only those types may
 * be stored. toString prints the parent's text plus these values, with constraints rendered as
 * VQL. clone builds a new object in which each nested object is replaced by its own clone.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.view.BaseView2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>Base class for the VDP search method type.</p>
 *
 */
public class SearchMethodBaseVO extends SearchMethodVO {

    protected static final long serialVersionUID = 3616733776915542581L;

    /**
     * <p>Currently supported i18n value.</p>
     */
    private String i18n = null;

    /**
     * <p>{@link SearchMethodWrapperVO} object wrapping the view of the {@link SearchMethodVO} object.</p>
     */
    private SearchMethodWrapperVO wrapper = null;

    /**
     * <p>List with the fields of the view set as initial output.</p>
     */
    private List initOutputFields = null;

    /**
     * <p>List of {@link SearchMethodCapacityVO} objects representing the constraints for the parameters of the search method.</p>
     */
    private List constraints = null;

    /**
     * <p>Stores the I18N level set in the VDP search method</p>
     */
    public void setI18n(String i18n){
        this.i18n = i18n;
    }

    public String getI18n(){
        return(this.i18n);
    }

    /**
     * <p>Sets the {@link SearchMethodBaseVO#constraints} attribute.</p>
     * @param constraints the list with the constraints
     */
    public void setConstraints(List constraints){
        // Replaces the whole list. Entries must be SearchMethodCapacityVO objects, because
        // toString hands them to the VQL converter and clone casts each one.
        this.constraints = constraints;
    }

    public List getConstraints(){
        return(this.constraints);
    }

    /**
     * Lazily creates a LinkedList so the first add works; a list given earlier through
     * setConstraints is appended to in place.
     */
    public void addConstraint(SearchMethodCapacityVO constraint){
        if (this.constraints == null) {
            this.constraints = new LinkedList();
        }
        this.constraints.add(constraint);
    }

    /**
     * Entries must be FieldVO objects, since toString and clone cast each one.
     */
    public void setInitOutputFields(List outputs){
        this.initOutputFields = outputs;
    }

    public List getInitOutputFields(){
        return(this.initOutputFields);
    }

    /**
     * Same lazy creation as addConstraint; it appends to whatever list is held, including one
     * passed to setInitOutputFields.
     */
    public void addInitOutputField(FieldVO output){
        if (this.initOutputFields == null) {
            this.initOutputFields = new LinkedList();
        }
        this.initOutputFields.add(output);
    }

    /**
     * <p>Sets the {@link SearchMethodBaseVO#wrapper} attribute.</p>
     * @param wrapper (<code>{@link SearchMethodWrapperVO}</code>)
     * the wrapper to be assigned.
     */
    public void setWrapper(SearchMethodWrapperVO wrapper){
        this.wrapper = wrapper;
    }

    /**
     * <p>Returns the {@link SearchMethodBaseVO#wrapper} attribute.</p>
     * @return (<code>{@link SearchMethodWrapperVO}</code>) the wrapper of this search method.
     */
    public SearchMethodWrapperVO getWrapper(){
        return(this.wrapper);
    }

    public String toString(){
        StringBuffer buffer = new StringBuffer();
        buffer.append(super.toString());
        buffer.append(" wrapper: ").append(this.wrapper).append("\n");
        buffer.append(" i18n: '").append(this.i18n).append("'\n");

        buffer.append(" init output fields: ");
        // Each field prints through toString(false) followed by a space; a null list prints
        // nothing after the label.
        if (initOutputFields != null) {
            for(Iterator i = this.initOutputFields.iterator(); i.hasNext(); ) {
                FieldVO field = (FieldVO)i.next();
                buffer.append(field.toString(false));
                buffer.append(" ");
            }
        }

        buffer.append("\n constraints:");
        if (constraints != null) {
            // A new converter is created on each call and given the constraint list with 0 as the
            // second argument; when the list is null, only a newline is printed instead.
            BaseView2VQLConverter vql = new BaseView2VQLConverter();
            String constraintsVQL = vql.getSearchMethodConstraintsVQL(this.constraints, 0);
            buffer.append(constraintsVQL);
        } else {
            buffer.append("\n");
        }
        buffer.append("\n");
        return(buffer.toString());
    }

    public Object clone() {
        // The i18n and name strings and the view are handed over from the getters as they are; the
        // wrapper, capacities, outputs, view plan list, constraints and init output fields are
        // each replaced by their clone.
        SearchMethodBaseVO clone = new SearchMethodBaseVO();
        clone.setI18n(this.getI18n());
        clone.setName(this.getName());
        clone.setView(this.getView());

        if(this.getWrapper() != null){
            clone.setWrapper( (SearchMethodWrapperVO) this.getWrapper().clone() );
        }

        // Capacities and outputs are added one clone at a time through addCapacity and addOutput
        // of the new object.
        if(this.getCapacities() != null){
            Iterator iterator = this.getCapacities().iterator();
            SearchMethodCapacityVO capacity;
            while(iterator.hasNext()){
                capacity = (SearchMethodCapacityVO) iterator.next();
                clone.addCapacity( (SearchMethodCapacityVO) capacity.clone() );
            }
        }

        if(this.getOutputs() != null){
            Iterator iterator = this.getOutputs().iterator();
            FieldVO output;
            while(iterator.hasNext()){
                output = (FieldVO)iterator.next();
                clone.addOutput( (FieldVO) output.clone() );
            }
        }

        if(this.getViewPlanList() != null){
            clone.setViewPlanList( (SearchMethodViewPlanListVO) this.getViewPlanList().clone() );
        }

        // Going through addConstraint and addInitOutputField gives the clone fresh LinkedLists. A
        // null list in the source stays null, and an empty list also becomes null in the clone,
        // since no add runs.
        if(this.getConstraints() != null){
            Iterator iterator = this.getConstraints().iterator();
            SearchMethodCapacityVO constraint;
            while(iterator.hasNext()){
                constraint = (SearchMethodCapacityVO) iterator.next();
                clone.addConstraint( (SearchMethodCapacityVO) constraint.clone() );
            }
        }

        if(this.getInitOutputFields() != null){
            Iterator iterator = this.getInitOutputFields().iterator();
            FieldVO initOutputField;
            while(iterator.hasNext()){
                initOutputField = (FieldVO)iterator.next();
                clone.addInitOutputField( (FieldVO) initOutputField.clone() );
            }
        }

        return clone;
    }
}
