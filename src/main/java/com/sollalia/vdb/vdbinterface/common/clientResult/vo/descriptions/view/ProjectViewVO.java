package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewWrapperVO.ViewType;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
* View definition of views of type PROJECT.
*
*/
public class ProjectViewVO extends ViewVO {
    
    
    protected static final long serialVersionUID = 3256726186552930355L;
    
    private List<ProjectFunctionVO> projectFields = null;
    private ViewWrapperVO baseTableWrapper = null;

    /**
     * <p>Returns the wrapper of the base view.</p>
     */
    public List<ViewWrapperVO> getBaseTableWrappers() {
    	// Builds a new list on each call, with 0 entries when the base table is unset and 1
    	// otherwise.
    	List<ViewWrapperVO> baseTables = new LinkedList<ViewWrapperVO>();
        
        if(baseTableWrapper != null){
            baseTables.add(baseTableWrapper);
        }

        return baseTables;        
    }
    
    
   /**
    * Sets the project functions of the view.
    */
   public void setProjectFields(List<ProjectFunctionVO>  projectFields) {
       this.projectFields = projectFields;
    }
        
   /**
    * Returns the project functions of the view.
    */
   public List<ProjectFunctionVO> getProjectFields() {
       return (projectFields);
    }       
    
   /**
    * Sets the base table of the project view
    */
   public void setBaseTableWrapper(String tableName, ViewType viewType, String databaseName) {
       // Replaces the wrapper with a new one built from the three arguments on each call.
       this.baseTableWrapper = new ViewWrapperVO(tableName, viewType, databaseName);
    }
    
   /**
    * Returns the base table of the project view
    */
   public ViewWrapperVO getBaseTableWrapper() {
       return (this.baseTableWrapper);
    }
   
   /**
    * @see ViewVO#getType
    */
   public String getType() {
        return ViewType.PROJECT.name();
    }
   
   /**
    * @see ViewVO#getViewType
    */
   public ViewType getViewType(){
        return ViewType.PROJECT;
    }
    
    /**
	 * Returns the subviews of this view. In this case, the base table.
	 * 
	 * @return list of {@link ViewWrapperVO}s wrapping the subviews
	 */
    public List<ViewWrapperVO> getSubViewWrapperNames(){
        
        // Always has exactly one entry, which is null when the base table is unset.
        final List<ViewWrapperVO> result = new ArrayList<ViewWrapperVO>();
        result.add(this.getBaseTableWrapper());
        
        return result;
    }
         
   public String toString() {
       return new StringBuilder().append("PROJECT view \n").append(super.toString()).append("project fields: ").append(PrintUtils.printList(projectFields)).append("\n").append("base table: ").append(baseTableWrapper).append("\n").toString();
    }
   
}
