/*
 * Abstract base extended by the JDBC, ARN, GS, DF and JSON data source descriptions. It adds to
 * the name from VDBObject: a type string, an original and a modified source configuration, owner,
 * description, folder, database, element properties, and whether the source can be a data-move
 * target. All of it is held in fields with plain accessors. Subclasses add source-specific
 * settings and replace toString.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common.SourceConfigurationVO;

import java.util.LinkedList;

public abstract class DataSourceVO extends VDBObject {

    protected static final long serialVersionUID = -534337158622648327L;

    private String type = null;
    /**
     * Kept apart from sourceConfigurationVO. The subclasses' toString methods print only
     * sourceConfigurationVO, never this one.
     */
    private SourceConfigurationVO modifiedSourceConfigurationVO;
    private SourceConfigurationVO sourceConfigurationVO;
    private String owner;
    private String elementDescription;
    private String folder = null;
    private String database = null;
    private ElementPropertiesVO elementProperties;
    /**
     * Boxed, so canBeDataMoveTarget returns null until setCanBeDataMoveTarget is called. Callers
     * that unbox the result must handle null.
     */
    private Boolean dataMoveTarget = null;
    
    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public SourceConfigurationVO getSourceConfigurationVO() {
        return sourceConfigurationVO;
    }

    public void setSourceConfigurationVO(SourceConfigurationVO sourceConfigurationVO) {
        this.sourceConfigurationVO = sourceConfigurationVO;
    }

    public SourceConfigurationVO getModifiedSourceConfigurationVO() {
        return modifiedSourceConfigurationVO;
    }

    public void setModifiedSourceConfigurationVO(SourceConfigurationVO modifiedSourceConfigurationVO) {
        this.modifiedSourceConfigurationVO = modifiedSourceConfigurationVO;
    }

    public String getElementDescription() {
        return elementDescription;
    }

    public void setElementDescription(String elementDescription) {
        this.elementDescription = elementDescription;
    }

    public ElementPropertiesVO getElementProperties() {
        return elementProperties;
    }

    public void setElementProperties(ElementPropertiesVO elementProperties) {
        this.elementProperties = elementProperties;
    }
    
    public String getOwner() {
    	return owner;
    }
    
    public void setOwner(String owner) {
    	this.owner = owner;
    }
    
    public String getFolder() {
        return folder;
    }
    
    public void setFolder(String folder) {
        this.folder  = folder;
    }
    
    /**
     * At this level no jar list is kept: the getter returns null and setJars discards its
     * argument, so only a subclass overriding both can store jars.
     */
    public LinkedList<String> getJars() {
        return null;
    }
    
    public void setJars(LinkedList<String> list) {}
    
    public String getDatabase() {
    	return database;
    }
    
    public void setDatabase(String database) {
        this.database  = database;
    }

    public Boolean canBeDataMoveTarget() {
        return dataMoveTarget;
    }

    public void setCanBeDataMoveTarget(Boolean dataMoveTarget) {
        this.dataMoveTarget = dataMoveTarget;
    }

    /**
     * The newline falls before the closing quote of the name. Name "ds1" with type "jdbc" prints
     * "Datasource name: 'ds1", a line break, then "' type: 'jdbc'".
     */
    @Override
    public String toString() {
        return "Datasource name: '" + getName() + "\n" + "' type: '" + getType() +"'";
    }
}
