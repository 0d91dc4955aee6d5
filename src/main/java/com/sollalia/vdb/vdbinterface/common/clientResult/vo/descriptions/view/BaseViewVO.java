/*
 * Describes a base view, which has no sub-views and reports the BASE type.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import java.util.ArrayList;
import java.util.List;

public class BaseViewVO extends ViewVO{
	
	protected static final long serialVersionUID = 3978144344131515953L;

	
	@Override
	public boolean isBaseView() {
		
		return true;
	}

	@Override
	public String getType() {
		
		return ViewWrapperVO.ViewType.BASE.name();
	}

	@Override
	public ViewWrapperVO.ViewType getViewType() {
		
		return ViewWrapperVO.ViewType.BASE;
		
	}
	
	/**
	 * Returns null rather than an empty list, unlike getSubViewWrapperNames, so callers must check
	 * for null before iterating.
	 */
	@Override
	public List<ViewWrapperVO> getBaseTableWrappers() {
		
		return null;
	}

	@Override
	public List<ViewWrapperVO> getSubViewWrapperNames() {
		
		return new ArrayList<ViewWrapperVO>();
	}
	
	@Deprecated
	public List<String> getSubViewNames() {
		
		return new ArrayList<String>();
	}

	@Override
	public String toString(){
		
		return super.toString() ; 
	}

}
