package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.customcomponent.CustomComponentVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jar.JarVO;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * VO for the Web wrapper.
 */
public class HTMLWrapperVO extends WrapperVO {

    /**
     * SVUID
     */
    protected static final long serialVersionUID = 3257567312897849401L;

    /**
     * Identifies the configuration of the multiple results sequence
     */
    private SequenceVO sequence = null;

    /**
     * Defines the static content URL identifiers to be substituted
     */
    private List substitutions = null;

    /**
     * Identifies if it is an old webwrapper.
     */
    private boolean old = false;

    /**
     * Identifies if it is in maintenance mode.
     */
    private boolean maintenance = false;

    /**
     * Identifies if it is in maintenance mode with regeneration.
     */
    private boolean maintenanceWithRegeneration = false;

    /**
     * Identifies if it is in maintenance mode with deploy.
     */
    private boolean maintenanceWithDeploy = false;

    /**
     * Identifies if it is regenerable.
     */
    private boolean regenerable = false;

    /**
     * Indicates if this webwrapper is optimized for the web acces method.
     */
    private boolean httpOptimization = false;

    /**
     * The webwrapper create date.
     */
    private Date creationDate = null;

    /**
     * The webwrapper last modification date.
     */
    private Date modificationDate = null;

    /**
     * The content of the script from the .script file.
     */
    private String scriptContent = null;

    /**
     * The content of the model from the .model file.
     */
    private String modelContent = null;

    /**
     * The webwrapper scraper scanners.
     */
    private LinkedHashMap scannersMap = null;
    
    /**
     * The list of JarVO
     */
    private List jars = null;
    
    /**
     * The list of 'custom components' (files or directories) used by this
     * webwrapper
     */
    private List customComponents = null;

    /**
     * A 'description' of the webwrapper
     */
    private String description = null;

    /**
     * The 'login field' in the scraping process
     */
    private String loginField = null;

    /**
     * The 'password field' in the scraping process
     */
    private String passwordField = null;

    /**
     * Indicates if 'pass through credentials' are used
     */
    private boolean usePassThrough = false;

    public boolean getHttpOptimization() {
        return this.httpOptimization;
    }

    public void setHttpOptimization(final boolean httpOptimization) {
        this.httpOptimization = httpOptimization;
    }

    /**
     * Returns the jars to be used by this wrapper.
     * 
     * @return the jars.
     */
    @Override
    public List<JarVO> getJars() {
        // The raw list is returned under the element type JarVO without any check. Only JarVO
        // elements may be stored, or a ClassCastException appears where an element is read.
        return this.jars;
    }

    /**
     * Setter for the jars.
     * 
     * @param jars
     *            the jars to set.
     */
    @Override
    public void setJars(final List jars) {
        // Stores the caller's list itself, not a copy.
        this.jars = jars;
    }

    /**
     * @return the 'customComponents'
     */
    public List<CustomComponentVO> getCustomComponents() {
        // Every element must be a CustomComponentVO, because toString casts each one to that type.
        return this.customComponents;
    }

    /**
     * @param customComponents
     *            the customComponents to set
     */
    public void setCustomComponents(final List<CustomComponentVO> customComponents) {
        this.customComponents = customComponents;
    }

    /**
     * @return the maintenanceWithRegeneration
     */
    public boolean isMaintenanceWithRegeneration() {
        return this.maintenanceWithRegeneration;
    }

    /**
     * @param maintenanceWithRegeneration
     *            the maintenanceWithRegeneration to set
     */
    public void setMaintenanceWithRegeneration(
            final boolean maintenanceWithRegeneration) {
        this.maintenanceWithRegeneration = maintenanceWithRegeneration;
    }

    /**
     * @return the maintenanceWithDeploy
     */
    public boolean isMaintenanceWithDeploy() {
        return this.maintenanceWithDeploy;
    }

    /**
     * @param maintenanceWithDeploy
     *            the maintenanceWithDeploy to set
     */
    public void setMaintenanceWithDeploy(final boolean maintenanceWithDeploy) {
        this.maintenanceWithDeploy = maintenanceWithDeploy;
    }

    /**
     * @return the regenerable
     */
    public boolean isRegenerable() {
        return this.regenerable;
    }

    /**
     * @param regenerable
     *            the regenerable to set
     */
    public void setRegenerable(final boolean regenerable) {
        this.regenerable = regenerable;
    }

    public String getModelContent() {
        return this.modelContent;
    }

    public void setModelContent(final String modelContent) {
        this.modelContent = modelContent;
    }

    /**
     * Kept as a LinkedHashMap so the scanners stay in insertion order, which is also the order
     * toString prints them in.
     */
    public LinkedHashMap getScannersMap() {
        return this.scannersMap;
    }

    public void setScannersMap(final LinkedHashMap scannersMap) {
        this.scannersMap = scannersMap;
    }

    public String getScriptContent() {
        return this.scriptContent;
    }

    public void setScriptContent(final String scriptContent) {
        this.scriptContent = scriptContent;
    }

    /**
     * @return creationDate
     */
    public Date getCreationDate() {
        return this.creationDate;
    }

    public void setCreationDate(final Date creatioDate) {
        this.creationDate = creatioDate;
    }

    /**
     * @return modificationDate
     */
    public Date getModificationDate() {
        return this.modificationDate;
    }

    public void setModificationDate(final Date modificationDate) {
        this.modificationDate = modificationDate;
    }

    /**
     * Identifies if it is an old webwrapper.
     * 
     * @param old
     */
    public void setOld(final boolean old) {
        this.old = old;
    }

    /**
     * Getter for the old flag.
     */
    public boolean getOld() {
        return this.old;
    }

    /**
     * Identifies if the wrapper is in maintenance.
     * 
     * @param maintenance
     */
    public void setMaintenance(final boolean maintenance) {
        this.maintenance = maintenance;
    }

    /**
     * Getter for the maintenance flag.
     */
    public boolean getMaintenance() {
        return this.maintenance;
    }

    /**
     * @param sequence
     *            search method defined by default
     */
    public void setSequence(final SequenceVO sequence) {
        this.sequence = sequence;
    }

    /**
     * @return sequence search method defined by default
     */
    public SequenceVO getSequence() {
        return this.sequence;
    }

    /**
     * Add substitution to the static content URL identifiers
     */
    public void addSubstitution(final SubstitutionVO substitution) {
        // The list is created on the first add. After that, later adds go into whatever list is
        // current, including one passed to setSubstitutions. Such a list must therefore accept
        // additions, and the caller sees the added entries.
        if (this.substitutions == null) {
            this.substitutions = new LinkedList();
        }
        this.substitutions.add(substitution);
    }

    /**
     * Set the static content URL identifiers
     * 
     * @param substitutions
     *            search method defined by default
     */
    public void setSubstitutions(final List substitutions) {
        // Passing null clears the list; the next addSubstitution then starts a new one.
        this.substitutions = substitutions;
    }

    /**
     * Static content URL identifiers to be substituted, search method defined
     * by default
     */
    public List getSubstitutions() {
        // Null when nothing was ever set or added.
        return this.substitutions;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(final String newDescription) {
        this.description = newDescription;
    }

    public String getLoginField() {
        return this.loginField;
    }

    public void setLoginField(final String newLoginField) {
        this.loginField = newLoginField;
    }

    public String getPasswordField() {
        return this.passwordField;
    }

    public void setPasswordField(final String newPasswordField) {
        this.passwordField = newPasswordField;
    }

    public void setUsePassThrough(final boolean newUsePassThrough) {
        this.usePassThrough = newUsePassThrough;
    }

    public boolean isUsePassThrough() {
        return this.usePassThrough;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // for old web wrappers
        if (this.scriptContent != null) {
            // Whether scriptContent is non-null decides the format. Old web wrappers print their
            // model, scanners, custom components and script. New ones print the sequence and
            // substitutions instead. Neither format includes the description, login field,
            // password field or jars.
            String ret = "HTMLWrapper {maintenance=" + this.maintenance
                    + ", httpOptimization=" + this.httpOptimization
                    + ", creationDate=" + this.creationDate + ", modelContent='"
                    + this.modelContent + "'" + ", scannersMap='"
                    + this.scannersMap + "'" + ", customComponents='";
            // A null component list prints as NULL instead of serialized components.
            if (this.customComponents != null) {
                for (Object aCustomComponent : this.customComponents) {
                    // This is where a non-CustomComponentVO element in the raw list fails with a
                    // ClassCastException.
                    final CustomComponentVO customComp = (CustomComponentVO) aCustomComponent;
                    // Serialized components are joined with no separator between them.
                    ret += customComp.serialize();
                }
                ret += "'";
            } else {
                ret += "NULL";
            }
            ret += "'" + ", scriptContent='" + this.scriptContent + "'"
                    + ", metadata='" + this.getMetadata() + "'" + "}";
            return ret;
        }
        // for new web wrappers
        else {
            // Used whenever scriptContent is null, even if model or scanner data is set; that data
            // is left out of this text.
            return "HTMLWrapper {" + "creationDate=" + this.creationDate
                    + ", sequence=" + this.sequence + ", substitutions="
                    + this.substitutions + ", maintenance=" + this.maintenance
                    + ", metadata='" + this.getMetadata() + "'" + "}";
        }
    }
}
