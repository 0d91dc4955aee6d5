package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.view.BaseView2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common.SourceConfigurationVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Value Object that describes the most important characteristics of a VDP search method.
 */
public class SearchMethodVO extends VDBObject {
    /**
     * Changing this value makes previously serialized instances of this class unreadable.
     */
    protected static final long serialVersionUID = 3258134639339057464L;
    /**
     * The search method outputs
     */
    private List outputs = null;
    /**
     * The search method capacities
     */
    private List capacities = null;
    private ViewVO view;
    private SourceConfigurationVO sourceConfiguration;
    /**
     * The Top N view plan
     */
    private SearchMethodViewPlanListVO viewPlanList;
    
    public SearchMethodVO(){        
    }    
    
    /**
     * Sets the search method outputs
     * @param outputs
     *            The search method outpurs
     */
    public void setOutputs(final List outputs) {
        this.outputs = outputs;
    }

    /**
     * Get the search method outputs
     * @return The search method outputs
     */
    public List getOutputs() {
        return this.outputs;
    }
    
    /**
     * Adds an output
     * @param output    the output
     */
    public void addOutput(FieldVO output) {
        // The list is created on the first add; a list given to setOutputs is appended to in
        // place, so the caller's list changes too.
        if(this.outputs == null) {
            this.outputs = new LinkedList();            
        }
        this.outputs.add(output);
    }

    /**
     * Set the search method capacities
     * @param capacities
     *            The search method capacities
     */
    public void setCapacities(final List capacities) {
        this.capacities = capacities;
    }

    /**
     * Get the search method capacities
     * @return The search method capacities
     */
    public List getCapacities() {
        return this.capacities;
    }

    /**
     * Adds a capacity
     * @param capacity
     */
    public void addCapacity(SearchMethodCapacityVO capacity){
        // The list is created on the first add; a list given to setCapacities is appended to in
        // place.
        if(this.capacities == null)
            this.capacities =  new LinkedList();  
        
        this.capacities.add(capacity);
    }
    
    /**
     * Gets the view where the search method is defined
     * @return the view
     */
    public ViewVO getView() {
        return view;
    }

    /**
     * Sets the view where the search method is defined
     * @param view the view
     */
    public void setView(ViewVO view) {
        this.view = view;
    }

    /**
     * Sets the Top N view plan object
     * @param viewPlanList	the Top N view plan object
     */
    public void setViewPlanList(SearchMethodViewPlanListVO viewPlanList) {
        this.viewPlanList = viewPlanList;
    }

    /**
     * Retrieves the Top N view plan object
     * @return	the Top N view plan object
     */
    public SearchMethodViewPlanListVO getViewPlanList() {
        return viewPlanList;
    }

    /**
     * Converts object to string representation
     *
     * @return object string representation
     */
    public String toString() {
        // Printing outputs reads the view, so a view must be set whenever outputs are present.
        // Each field is printed with the negation of the view's public flag.
        final StringBuffer buffer = new StringBuffer();
        buffer.append("name: '").append(getName()).append("'\n");
        buffer.append(" outputs: ");
        if (outputs != null) {
            Iterator it = outputs.iterator();
            while (it.hasNext()) {
                buffer.append(((FieldVO) it.next()).toString(!this.view.isPublic()));
                buffer.append(" ");
            }   
        }
        buffer.append("\n");
        buffer.append(" capacities:");
        if (capacities != null) {
            // Capacities are shown as the VQL constraints text the converter builds, not element
            // by element.
            BaseView2VQLConverter cvql =   new BaseView2VQLConverter();
            buffer.append(cvql.getSearchMethodConstraintsVQL(capacities, 0));
        }
        buffer.append("\n");
        buffer.append(" source configuration: " + sourceConfiguration);
        buffer.append("\n");
        buffer.append(" view plans: " + viewPlanList + "\n");
        return buffer.toString();
    }

    /**
     * Clones the object
     *
     * @return cloned object
     */
    public Object clone(){
        // Name, view and source configuration are shared with the copy. Capacities, outputs and
        // the view plan list are cloned per element. An empty capacities or outputs list comes
        // back as null in the copy, because the lists are only created on the first add.
        SearchMethodVO searchMethodVO = new SearchMethodVO();
        
        searchMethodVO.setName(this.getName());
        searchMethodVO.setView(this.getView());
        searchMethodVO.setSourceConfiguration(this.getSourceConfiguration());
        
        if(this.getCapacities() != null){
            Iterator capacitiesIt = this.getCapacities().iterator();
            while(capacitiesIt.hasNext()) {
                // Every capacity must be a SearchMethodCapacityVO, otherwise the cast throws
                // ClassCastException.
                searchMethodVO.addCapacity((SearchMethodCapacityVO) ((SearchMethodCapacityVO)capacitiesIt.next()).clone());
            }
        }
        if(this.getOutputs() != null){
            Iterator outputsIt = this.getOutputs().iterator();
            while(outputsIt.hasNext()) {    
                // Every output must be a FieldVO, otherwise the cast throws ClassCastException.
                searchMethodVO.addOutput((FieldVO)((FieldVO)outputsIt.next()).clone());
            }
        }
        if(this.getViewPlanList() != null) {
            searchMethodVO.setViewPlanList((SearchMethodViewPlanListVO)this.getViewPlanList().clone());
        }
        
        return searchMethodVO;
    }

	/**
	 * @return the sourceConfiguration
	 */
	public SourceConfigurationVO getSourceConfiguration() {
		return sourceConfiguration;
	}

	/**
	 * @param sourceConfiguration the sourceConfiguration to set
	 */
	public void setSourceConfiguration(SourceConfigurationVO sourceConfiguration) {
		this.sourceConfiguration = sourceConfiguration;
	}

    
}
