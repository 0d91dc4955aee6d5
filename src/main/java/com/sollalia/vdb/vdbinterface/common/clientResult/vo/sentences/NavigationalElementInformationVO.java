package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Information relative to an element of a navigational path, e.g. a composite view and conditions about how to navigate to the next composite view 
 */
public class NavigationalElementInformationVO extends ElementInformationVO {

	protected static final long serialVersionUID = -4841622667760668098L;
	
	/**
	 * The list of views to navigate reached from this navigational view
	 */
	private List<ElementReferenceVO> relatedViews;
	
	/**
	 * The filter condition used to navigate to the next composite view
	 */
	private String filterCondition;
	
	public NavigationalElementInformationVO(String name, String elementDescription, List<ElementReferenceVO> relatedViews, String filterCondition){
		super(name, elementDescription);
		// A null list is replaced with an empty one, so getRelatedViews does not return null for
		// objects built here.
		if(relatedViews == null){
			this.relatedViews = new ArrayList<ElementReferenceVO>();
		} else {
			this.relatedViews = relatedViews;
		}
		this.filterCondition = filterCondition;
	}

	public List<ElementReferenceVO> getRelatedViews() {
		return relatedViews;
	}

	public String getFilterCondition() {
		return filterCondition;
	}
	
	
	@Override
	public String toString() {
		return super.toString() + (StringUtils.isNotEmpty(this.filterCondition) ? ", associated views: " + this.relatedViews.toString() : "" ) + (StringUtils.isNotEmpty(this.filterCondition) ?  ", filter condition: " + this.filterCondition : "" ); 
	}

}
