/*
 * Describes a stored procedure: its owning database, implementing class name and class path, jar
 * list, parameter descriptions, description, element properties and folder. Parameters are kept in
 * insertion order, and the list can be replaced as a whole or appended to one at a time. toString
 * prints the name, class name, class path, jars and parameters. It leaves out the database,
 * description, element properties and folder.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.storedprocedure;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Class to create a stored procedure object description 
 * @see VDBObject
 */
public class StoredProcedureVO extends VDBObject {

    protected static final long serialVersionUID = -249492411575036053L;

    private String database;

    private String className;

    private String classPath;

    private LinkedList<String> jars;

    /**
     * Starts as an empty list, so addParameter and toString work without a prior setParameters
     * call.
     */
    private List<StoredProcedureParameterVO> parameters = new LinkedList<StoredProcedureParameterVO>();

    private String description;

    private ElementPropertiesVO elementProperties;

    /**
     * Null means that no folder has been assigned.
     */
    private String folder = null;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassPath() {
        return classPath;
    }

    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }

    public List<StoredProcedureParameterVO> getParameters() {
        return this.parameters;
    }

    /**
     * Stores the given reference as is; a null here is replaced by a fresh empty list on the next
     * addParameter.
     */
    public void setParameters(List<StoredProcedureParameterVO> parameters) {
        this.parameters = parameters;
    }

    public void addParameter(StoredProcedureParameterVO parameter) {
        // Re-creates the list after setParameters(null), so the append below never runs against a
        // null list.
        if (this.parameters == null) {
            this.parameters = new LinkedList<StoredProcedureParameterVO>();
        }
        this.parameters.add(parameter);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public LinkedList<String> getJars() {
        return this.jars;
    }

    public void setJars(LinkedList<String> jars) {
        this.jars = jars;
    }

    public ElementPropertiesVO getElementProperties() {
        return this.elementProperties;
    }

    public void setElementProperties(ElementPropertiesVO elementProperties) {
        this.elementProperties = elementProperties;
    }

    public String getFolder() {
        return this.folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    @Override
    public String toString() {
        String procedureInfo = "Name: " + this.getName();
        procedureInfo += "\nClass name: " + this.getClassName();

        procedureInfo += "\nClassPath: ";
        // A null or empty class path leaves the "ClassPath: " label with nothing after it.
        if (this.classPath != null && !this.classPath.equals("")) {
            procedureInfo += this.classPath;
        } 

        procedureInfo += "\nJars: ";
        // Jars print through the list's own toString, for example "[a.jar, b.jar]"; a null or
        // empty list prints nothing after the label.
        if (this.jars != null && this.jars.size() > 0) {
            procedureInfo += this.jars;
        } 

        procedureInfo += "\nParameters:\n";
        // Delegates the parameter lines to PrintUtils.printList, which is given the current
        // parameter list.
        procedureInfo += PrintUtils.printList(this.getParameters(), "\n", "  ", "");
        procedureInfo += "\n";

        return procedureInfo;
    }


}
