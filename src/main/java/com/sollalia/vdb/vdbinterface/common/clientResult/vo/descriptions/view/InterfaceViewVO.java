/*
 * Represents an interface view that points to at most one implementation view through a
 * ViewWrapperVO, together with a validity flag and an optional mapping from names to
 * FunctionParameterVO values. When an implementation is set, getBaseTableWrappers and
 * getSubViewWrapperNames each return it as the single element, so code that walks the view tree
 * through these methods reaches the implementation. When none is set, both return an empty list.
 * toString adds the implementation, an invalid marker and the mappings to the parent's
 * description.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewWrapperVO.ViewType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class InterfaceViewVO extends ViewVO {

    private static final long serialVersionUID = 3419709278650230402L;
    
    /**
     * Null means no implementation; HierarchicalViewVO prints such a view as not implemented and
     * gives it no children.
     */
    private ViewWrapperVO implementationViewWrapper = null;
    
    /**
     * False by default; in the code here it only decides whether toString adds the invalid marker.
     */
    private boolean validImplementation = false;
    
    /**
     * Null until set; toString treats null as empty.
     */
    private LinkedHashMap<String, FunctionParameterVO> implementationMappings = null;
    
    /**
     * @deprecated Use {@link #getImplementationViewWrapper()} 
     * @return The name of the implementation view (if any) or <code>null</code>.
     */
    @Deprecated
    public String getImplementationView() {
        return ViewWrapperVO.getViewName(implementationViewWrapper);
    }
    
    public ViewWrapperVO getImplementationViewWrapper() {
        return implementationViewWrapper;
    }
    
    public void setImplementationView(String viewName, ViewType viewType, String databaseName) {
        // A null name clears the implementation whatever the other arguments are; otherwise a new
        // wrapper is built on each call.
        if (viewName == null) {
            this.implementationViewWrapper = null;
        } else {
            this.implementationViewWrapper = new ViewWrapperVO(viewName, viewType, databaseName);
        }
    }
    
    public void setImplementationView(ViewWrapperVO implementationViewWrapper) {
        this.implementationViewWrapper = implementationViewWrapper;
    }
    
    public boolean isValidImplementation() {
        return validImplementation;
    }

    public void setValidImplementation(boolean validImplementation) {
        this.validImplementation = validImplementation;
    }

    @Override
    public List<ViewWrapperVO> getBaseTableWrappers() {
        // The empty list is immutable, while the one-element list is new on each call, so changing
        // it does not affect this view.
        if (implementationViewWrapper == null) {
            return Collections.emptyList();
        }
        final List<ViewWrapperVO> baseTableWrappers = new ArrayList<ViewWrapperVO>(1);
        baseTableWrappers.add(implementationViewWrapper);
        return baseTableWrappers;
    }
    
    public LinkedHashMap<String, FunctionParameterVO> getImplementationMappings() {
        return implementationMappings;
    }

    public void setImplementationMappings(
            LinkedHashMap<String, FunctionParameterVO> implementationMappings) {
        this.implementationMappings = implementationMappings;
    }

    @Override
    public String toString() {
        StringBuilder description = new StringBuilder("INTERFACE view\n");
        
        description.append(super.toString());
        
        description.append("Implementation view: ");
        // The cast gives both branches the type Object, so append(Object) prints either the
        // placeholder or the wrapper's own text.
        description.append(implementationViewWrapper == null ? "<NONE>" : (Object)implementationViewWrapper);
        // The marker appears only when an implementation is set but flagged invalid; with no
        // implementation, only "<NONE>" is printed.
        if (implementationViewWrapper != null && !validImplementation) {
            description.append(" - <Invalid implementation>");
        }
        if (MapUtils.isNotEmpty(implementationMappings)) {
            for (Map.Entry<String, FunctionParameterVO> implementationMapping : implementationMappings.entrySet()) {
                // Each mapping goes on its own line, indented with a tab, as "name = value".
                description.append("\n\t").append(implementationMapping.getKey()).append(" = ").append(implementationMapping.getValue());
            }
        }
        
        return description.toString();
    }

    @Override
    public String getType() {
        // HierarchicalViewVO matches this string to treat the view as an interface.
        return ViewWrapperVO.ViewType.INTERFACE.name();
    }
    
    @Override
    public ViewType getViewType() {
        return ViewWrapperVO.ViewType.INTERFACE;
    }

    @Override
    public List<ViewWrapperVO> getSubViewWrapperNames() {
        if (implementationViewWrapper == null) {
            return Collections.emptyList();
        }
        final List<ViewWrapperVO> subViewWrapperNames = new ArrayList<>(1);
        subViewWrapperNames.add(implementationViewWrapper);
        return subViewWrapperNames;
    }
}
