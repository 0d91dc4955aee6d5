/*
 * Holds a root view together with the sub views, stored procedure views, wrappers, data sources,
 * jars, types and simple maps collected alongside it. addSubView sorts each sub view by kind.
 * Stored procedure views go into a queue, which getNextProcedureSubView drains, and into a map
 * used for lookups. All other views go into their own map. Lookups build an ElementReferenceVO key
 * from a view name and database, and use the ViewType to choose which map to search. toString
 * starts at the root view and follows the views each one references, adding four spaces of
 * indentation per level.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.DataSourceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jar.JarVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.map.MapVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewWrapperVO.ViewType;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class HierarchicalViewVO extends VDBObject {

    /**
     * Used only by toString, to log a failure while describing the tree.
     */
    private static final Logger logger = Logger.getLogger(HierarchicalViewVO.class);

    protected static final long serialVersionUID = 3979271330748970803L;

    /**
     * Assigned only through setRootView, which also rebuilds commonTableExpressionNames from it;
     * assigning it any other way would leave that map out of step.
     */
    private ViewVO rootView;
    
    /**
     * Sub views other than stored procedure views, keyed by name and database. Insertion order is
     * kept, so getAllSubViews and getBaseViews list them in the order they were added; adding a
     * view under an equal key replaces the earlier one.
     */
    private LinkedHashMap<ElementReferenceVO, ViewVO> subViews = new LinkedHashMap<ElementReferenceVO, ViewVO>();
    
    /**
     * Keyed only by the name given to addWrapper, with no database part.
     */
    private HashMap<String, WrapperVO> wrappers = new HashMap<String, WrapperVO>();
    
    /**
     * Keyed by the name passed to addDatasource plus the data source's own database.
     */
    private HashMap<ElementReferenceVO, DataSourceVO> datasources = new HashMap<ElementReferenceVO, DataSourceVO>();

    /**
     * Work queue of stored procedure views: getNextProcedureSubView removes from its head, while
     * storedProcedureSubViewMap keeps every entry, so lookups still work after the queue is
     * drained.
     */
    private List<StoredProcedureViewVO> storedProcedureSubViewList = new LinkedList<StoredProcedureViewVO>();

    private LinkedHashMap<ElementReferenceVO, StoredProcedureViewVO> storedProcedureSubViewMap = new LinkedHashMap<ElementReferenceVO, StoredProcedureViewVO>();

    /**
     * Maps the name of the view representing each common table expression of
     * the root view to the key of that common table expression.
     */
    private LinkedHashMap<String, String> commonTableExpressionNames = new LinkedHashMap<>();

    private List<JarVO> jars = new LinkedList<JarVO>();

    private List<TypeVO> types = new LinkedList<TypeVO>();
    
    private List<MapVO> simpleMaps = new LinkedList<MapVO>();

    /**
     * Only stored and returned here.
     */
    private boolean toRepository = false;

    public HierarchicalViewVO() {

    }
    
    /**
     * setRootView reads the view's common table expressions, so passing null throws a
     * NullPointerException; the hierarchy takes its name from the root view.
     */
    public HierarchicalViewVO(ViewVO view) {
        this.setRootView(view);
        this.setName(view.getName());
    }

    public ViewVO getRootView() {
        return rootView;
    }
    
    public void setRootView(ViewVO root) {
        this.rootView = root;

        // Cleared first so that entries from a previously set root view do not survive.
        this.commonTableExpressionNames.clear();
        // A root view with no common table expressions leaves the map empty.
        if (rootView.getCommonTableExpressions() != null) {
            for (String key : rootView.getCommonTableExpressions().keySet()) {
                ViewWrapperVO value = rootView.getCommonTableExpressions().get(key);

                // Value is ViewWrapperVO for the view representing that
                // Common Table Expression
                // We can get the name for the representing view
                String cteName = value.getName();

                // If two expressions are represented by views with the same name, the later key
                // overwrites the earlier one.
                this.commonTableExpressionNames.put(cteName, key);
            }
        }
    }

    /**
     * Returns the map itself, so changes made through it bypass addSubView's split between stored
     * procedure views and other views.
     */
    public Map<ElementReferenceVO, ViewVO> getSubViews() {
        return subViews;
    }

    /**
     * Builds a new list with stored procedure views first, then the other sub views. When the root
     * is a stored procedure view, getStoredProcedureViews yields only the root, so the list holds
     * the root plus the non-procedure sub views.
     */
    public List<ViewVO> getAllSubViews() {
        List<ViewVO> views = new LinkedList<ViewVO>();

        views.addAll(this.getStoredProcedureViews().values());
        views.addAll(this.subViews.values());

        return views;
    }

    /**
     * A null view is ignored.
     */
    public void addSubView(ViewVO view) {
        if (view != null) {
            if (view instanceof StoredProcedureViewVO) {
                String viewName = view.getName();
                StoredProcedureViewVO procedureView = (StoredProcedureViewVO) view;

                // Both structures are updated. The list can hold the same view twice, while the
                // map keeps one view per name and database.
                this.storedProcedureSubViewList.add(procedureView);
                this.storedProcedureSubViewMap.put(new ElementReferenceVO(viewName, view.getDatabase()), procedureView);
            } else {
                this.subViews.put(new ElementReferenceVO(view.getName(), view.getDatabase()), view);
            }
        }
    }

    public void removeSubView(ViewVO view) {
        if (view != null) {
            if (view instanceof StoredProcedureViewVO) {
                StoredProcedureViewVO procedureView = (StoredProcedureViewVO) view;

                // Removes the first equal entry from the queue and the matching key from the map,
                // so a view already taken from the queue is still removed from the map.
                this.storedProcedureSubViewList.remove(procedureView);
                this.storedProcedureSubViewMap.remove(
                        new ElementReferenceVO(procedureView.getName(), procedureView.getDatabase()));
            } else {
                this.subViews.remove(new ElementReferenceVO(view.getName(), view.getDatabase()));
            }
        }
    }

    /**
     * Consumes the queue and returns null once it is empty; storedProcedureSubViewMap is not
     * touched.
     */
    public StoredProcedureViewVO getNextProcedureSubView() {
        if (!this.storedProcedureSubViewList.isEmpty()) {
            return this.storedProcedureSubViewList.remove(0);
        } else {
            return null;
        }
    }

    /**
     * 
     * @param name
     * @return the sub view with that name, looked up as {@link ViewType#BASE}.
     */
    @Deprecated
    public ViewVO getSubView(String name) {
        // With BASE, only the non-procedure map is searched, using a key with a null database.
        return getSubView(name, ViewType.BASE);
    }

    /**
     * 
     * @param viewWrapper
     *            it can be null, so null is returned.
     * @return
     */
    public ViewVO getSubView(ViewWrapperVO viewWrapper) {
        if (viewWrapper == null) {
            return null;
        }
        return getSubView(viewWrapper.getName(), viewWrapper.getDatabaseName(), viewWrapper.getType());
    }

    /**
     * 
     * @param viewName
     * @param viewType
     * @return An element reference without database is assumed in implementation.
     */
    public ViewVO getSubView(String viewName, ViewType viewType) {
        // The key is built with a null database.
        return getSubView(viewName, null, viewType);
    }

    /**
     * 
     * @param viewName
     * @param viewDatabaseName
     * @param viewType
     * @return the sub view referenced by name and database, or null if the name is null.
     */
    public ViewVO getSubView(String viewName, String viewDatabaseName, ViewType viewType) {
        if (viewName == null) {
            return null;
        }
        
        ElementReferenceVO viewRef = new ElementReferenceVO(viewName, viewDatabaseName);
        // Only STOREDPROCEDURE selects the procedure map; every other type, including null,
        // searches subViews. The root view is never found here, because it is in neither map.
        if (ViewType.STOREDPROCEDURE.equals(viewType)) {
            return this.storedProcedureSubViewMap.get(viewRef);
        } else {
          return this.subViews.get(viewRef);
        }
    }

    /**
     * When the root is a base view, only the root is returned and the sub views are not examined.
     */
    public List<ViewVO> getBaseViews() {
        List<ViewVO> baseViews = new LinkedList<ViewVO>();

        if (this.getRootView().isBaseView()) {
            baseViews.add(this.getRootView());
        } else {
            for (ViewVO view : this.getAllSubViews()) {
                if (view.isBaseView())
                    baseViews.add(view);
            }
        }

        return baseViews;
    }

    /**
     * Builds a new map on each call. If the root is a stored procedure view, the result holds only
     * the root and leaves out the stored procedure sub views.
     */
    public Map<ElementReferenceVO, StoredProcedureViewVO> getStoredProcedureViews() {
        Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedureViews = new LinkedHashMap<>();
        if (this.getRootView() instanceof StoredProcedureViewVO) {
            storedProcedureViews.put(
                new ElementReferenceVO(this.getRootView().getName(), this.getRootView().getDatabase()),
                (StoredProcedureViewVO) this.getRootView());
        } else {
            storedProcedureViews.putAll(this.storedProcedureSubViewMap);
        }

        return storedProcedureViews;
    }
    
    /**
     * 
     * @param viewName
     * @param viewType
     * @return An element reference without database is assumed.
     */
    public List<ViewVO> getSubViews(String viewName, ViewType viewType) {

        // Lists only the direct children of the named view, looked up with a null database. JOIN,
        // INTERSECT and MINUS give two children; GROUPBY, PROJECT and FLATTEN give one; SELECT and
        // UNION give one per base table wrapper; INTERFACE gives its implementation if any. BASE,
        // STOREDPROCEDURE and any unlisted type give an empty list. An entry is null when a
        // wrapper names a view not held here.
        List<ViewVO> subViewList = new LinkedList<ViewVO>();

        ViewVO view = this.getSubView(viewName, viewType);

        if (view.getType().equals("BASE") || view.getType().equals("STOREDPROCEDURE")) {
            return subViewList;
        } else if (view.getType().equals("JOIN")) {
            subViewList.add(this.getSubView(((JoinViewVO) view).getFirstTableWrapper()));
            subViewList.add(this.getSubView(((JoinViewVO) view).getSecondTableWrapper()));
        } else if (view.getType().equals("INTERSECT")) {
            subViewList.add(this.getSubView(((IntersectViewVO) view).getFirstTableWrapper()));
            subViewList.add(this.getSubView(((IntersectViewVO) view).getSecondTableWrapper()));
        } else if (view.getType().equals("MINUS")) {
            subViewList.add(this.getSubView(((MinusViewVO) view).getFirstTableWrapper()));
            subViewList.add(this.getSubView(((MinusViewVO) view).getSecondTableWrapper()));
        } else if (view.getType().equals("GROUPBY")) {
            subViewList.add(this.getSubView(((GroupByViewVO) view).getBaseTableWrapper()));
        } else if (view.getType().equals("PROJECT")) {
            subViewList.add(this.getSubView(((ProjectViewVO) view).getBaseTableWrapper()));
        } else if (view.getType().equals("FLATTEN")) {
            subViewList.add(this.getSubView(((FlattenViewVO) view).getSubTableWrapper()));
        } else if (view.getType().equals("SELECT")) {
            for (ViewWrapperVO viewWrapper : view.getBaseTableWrappers()) {
                subViewList.add(this.getSubView(viewWrapper));
            }
        } else if (view.getType().equals("UNION")) {
            for (ViewWrapperVO viewWrapper : view.getBaseTableWrappers()) {
                subViewList.add(this.getSubView(viewWrapper));
            }
        } else if (view.getType().equals("INTERFACE")) {
            ViewWrapperVO implementationView = ((InterfaceViewVO) view).getImplementationViewWrapper();
            if (implementationView != null) { // Ignore invalid interface views which do not have implementation views
                subViewList.add(this.getSubView(implementationView));
            }
        }

        return subViewList;
    }

    public void addWrapper(String name, WrapperVO wrapper) {
        // A wrapper added under an existing name replaces the previous one.
        wrappers.put(name, wrapper);
    }

    public HashMap<String, WrapperVO> getWrappers() {
        return wrappers;
    }

    public void addDatasource(String name, DataSourceVO datasource) {
        // The key takes the database from the data source itself, so a null data source throws a
        // NullPointerException.
        datasources.put(new ElementReferenceVO(name, datasource.getDatabase()), datasource);
    }

    public HashMap<ElementReferenceVO, DataSourceVO> getDatasources() {
        return datasources;
    }

    public List<JarVO> getJars() {
        return jars;
    }

    public void addJar(JarVO jar) {
        this.jars.add(jar);
    }

    public List<TypeVO> getTypes() {
        return types;
    }

    public void setTypes(List<TypeVO> types) {
        // Replaces the list reference, so getTypes then returns the caller's list.
        this.types = types;
    }

    public boolean isToRepository() {
        return toRepository;
    }

    public void setToRepository(boolean toRepository) {
        this.toRepository = toRepository;
    }

    public List<MapVO> getSimpleMaps() {
        return simpleMaps;
    }

    public void addSimpleMap(MapVO simpleMap) {
        this.simpleMaps.add(simpleMap);
    }

    public void setSimpleMaps(List<MapVO> simpleMaps) {
        this.simpleMaps = simpleMaps;
    }

    /**
     * Describes one view and, recursively, the views it references. Each description starts with a
     * newline, and children are indented four spaces further. A null view, for example a reference
     * to a view not held here, yields an empty string and ends that branch. A type that is not
     * listed yields just a newline.
     */
    private String describeSubViewTree(ViewVO subView, String tabulation)
            throws InvalidVDBObjectException {
        if (subView == null) {
            return "";
        }

        StringBuffer description = new StringBuffer("\n");
        String newTabulation = tabulation + "    ";
        if (subView.getType().equals("BASE")) {
            description.append(tabulation + subView.getName() + " -> BASE VIEW");
        } else if (subView.getType().equals("STOREDPROCEDURE")) {
            description.append(tabulation + subView.getName() + " -> STORED PROCEDURE VIEW");
        } else if (subView.getType().equals("JOIN")) {
            JoinViewVO joinView = (JoinViewVO) subView;
            // For a root JOIN view j over base views a and b, the output is a line "j -> " plus
            // each wrapper's text with its alias, then the lines "    a -> BASE VIEW" and "    b
            // -> BASE VIEW".
            description.append(tabulation + subView.getName() + " -> " 
                    + joinView.getFirstTableWrapper() + " AS " + joinView.getFirstAlias() + " JOIN " 
                    + joinView.getSecondTableWrapper() + " AS " + joinView.getSecondAlias());

            description.append(this.describeSubViewTree(this.getSubView(joinView.getFirstTableWrapper()),
                    newTabulation));

            ViewWrapperVO firstWrapper = joinView.getFirstTableWrapper();
            ViewWrapperVO secondWrapper = joinView.getSecondTableWrapper();
            // For a self join, where both sides are the same wrapper, the second subtree is not
            // described again, so it is not printed twice.
            if (!firstWrapper.equals(secondWrapper)) {
                description.append(this.describeSubViewTree(this.getSubView(secondWrapper),
                        newTabulation));
            } 
        } else if (subView.getType().equals("GROUPBY")) {
            GroupByViewVO groupByView = (GroupByViewVO) subView;
            description.append(tabulation + subView.getName() + " -> GROUP BY VIEW OF "
                    + groupByView.getBaseTableWrapper());

            description.append(this.describeSubViewTree(this.getSubView(groupByView.getBaseTableWrapper()),
                    newTabulation));
        } else if (subView.getType().equals("PROJECT")) {
            ProjectViewVO projectView = (ProjectViewVO) subView;
            description.append(tabulation + subView.getName() + " -> PROJECT VIEW OF "
                    + projectView.getBaseTableWrapper());

            description.append(this.describeSubViewTree(this.getSubView(projectView.getBaseTableWrapper()),
                    newTabulation));
        } else if (subView.getType().equals("SELECT")) {
            SelectViewVO selectView = (SelectViewVO) subView;
            // Only the wrapper returned by getBaseTableWrapper is followed here.
            description.append(tabulation + subView.getName() + " -> SELECT VIEW OF "
                    + selectView.getBaseTableWrapper());

            description.append(this.describeSubViewTree(this.getSubView(selectView.getBaseTableWrapper()),
                    newTabulation));
        } else if (subView.getType().equals("FLATTEN")) {
            FlattenViewVO flattenView = (FlattenViewVO) subView;
            description.append(
                tabulation + subView.getName() + " -> FLATTEN VIEW OF " + flattenView.getSubTableWrapper());

            description.append(this.describeSubViewTree(this.getSubView(flattenView.getSubTableWrapper()),
                    newTabulation));
        } else if (subView.getType().equals("UNION")) {
            Iterator<ViewWrapperVO> wrapperSubViewIterator = subView.getBaseTableWrappers().iterator();
            description.append(tabulation + subView.getName() + " -> ");
            // For a union u of u1 and u2, this writes "u -> u1 UNION u2", naming the wrappers
            // without their databases.
            while (wrapperSubViewIterator.hasNext()) {
                description.append(wrapperSubViewIterator.next().getName());

                if (wrapperSubViewIterator.hasNext()) {
                    description.append(" UNION ");
                }
            }

            // Each child description also starts with a newline, so a blank line appears between
            // the union header and its children.
            description.append("\n");

            for (ViewWrapperVO wrapper : subView.getBaseTableWrappers()) {
                description.append(this.describeSubViewTree(this.getSubView(wrapper), newTabulation));
            }
        } else if (subView.getType().equals("INTERSECT")) {
            IntersectViewVO intersectView = (IntersectViewVO) subView;
            description.append(tabulation + subView.getName() + " -> " 
                    + intersectView.getFirstTableWrapper() + " INTERSECT " + intersectView.getSecondTableWrapper());

            description.append(this.describeSubViewTree(this.getSubView(intersectView.getFirstTableWrapper()),
                    newTabulation));

            ViewWrapperVO firstWrapper = intersectView.getFirstTableWrapper();
            ViewWrapperVO secondWrapper = intersectView.getSecondTableWrapper();
            // When both sides are the same wrapper, the shared subtree is printed once.
            if (!firstWrapper.equals(secondWrapper)) {
                description.append(this.describeSubViewTree(this.getSubView(secondWrapper),
                        newTabulation));
            }
        }

        else if (subView.getType().equals("MINUS")) {
            MinusViewVO minusView = (MinusViewVO) subView;
            description.append(tabulation + subView.getName() + " -> " + minusView.getFirstTableWrapper() + " MINUS "
                    + minusView.getSecondTableWrapper());

            description.append(this.describeSubViewTree(this.getSubView(minusView.getFirstTableWrapper()),
                    newTabulation));

            ViewWrapperVO firstWrapper = minusView.getFirstTableWrapper();
            ViewWrapperVO secondWrapper = minusView.getSecondTableWrapper();
            if (!firstWrapper.equals(secondWrapper)) {
                description.append(this.describeSubViewTree(this.getSubView(secondWrapper),
                        newTabulation));
            }

        } else if (subView.getType().equals("INTERFACE")) {
            InterfaceViewVO interfaceView = (InterfaceViewVO) subView;

            description.append(tabulation + subView.getName() + " -> ");
            ViewWrapperVO implementationView = interfaceView.getImplementationViewWrapper();
            // An interface view without an implementation prints a placeholder and has no
            // children.
            if (implementationView == null) {
                description.append("<NOT IMPLEMENTED>");
            } else {
                description.append(implementationView);
                description.append(this.describeSubViewTree(this.getSubView(implementationView), newTabulation));
            }
        }

        return (description.toString());
    }
    
    /**
     * 
     * @param subViews
     * @param storedProcedureSubViews
     * @param viewName
     * @param databaseName
     * @param type
     * @return the view referenced by name and database, or null if the name is null.
     */
    private static ViewVO findView(
            Map<ElementReferenceVO, ViewVO> subViews, Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedureSubViews, String viewName,
            String databaseName, ViewType type) {
        // Applies the same lookup rule as getSubView, but to maps supplied by the caller, so no
        // instance is needed.
        if (viewName == null) {
            return null;
        }
        
        final ElementReferenceVO viewRef = new ElementReferenceVO(viewName, databaseName);
        if (ViewType.STOREDPROCEDURE.equals(type)) {
            return storedProcedureSubViews.get(viewRef);
        } else {
            return subViews.get(viewRef);
        }
    }

    public static ViewVO findSubView(
            Map<ElementReferenceVO, ViewVO> subViews, Map<ElementReferenceVO, StoredProcedureViewVO> storedProcedureSubViews,
            ViewWrapperVO viewWrapper) {
        // A null wrapper gives null rather than an exception.
        if (viewWrapper == null) {
            return null;
        }
        return findView(subViews, storedProcedureSubViews, viewWrapper.getName(), viewWrapper.getDatabaseName(), viewWrapper.getType());
    }

    @Override
    public String toString() {
        StringBuffer result = new StringBuffer();
        ViewVO rootView = this.getRootView();

        try {
            String tabulation = "";

            // The description starts with a newline; a null root gives an empty string.
            result.append(this.describeSubViewTree(rootView, tabulation));
        } catch (InvalidVDBObjectException e) {
        	// The exception is logged, and the result stays empty because nothing was appended
        	// before the failure.
        	logger.error(e.getMessage(), e);
        }

        return result.toString();

    }
}
