/*
 * Configuration of a RESTful web service: which representations it serves and which is the
 * default, optional namespace, CSS and CORS settings, page size, display flags and the
 * associations it exposes. New instances start with HTML as the default representation, HTML, XML
 * and JSON as supported, references displayed, nulls not written as empty elements and no
 * pagination. equals and hashCode cover every field declared here, toString renders a multi-line
 * summary through PrintUtils, and clone copies the CORS settings and the association list so those
 * can be changed on the copy without touching this instance.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class RESTfulServiceConfigurationVO extends VDBObject implements Cloneable{

    protected static final long serialVersionUID = -9037156592604494335L;

    /**
     * Initial value of defaultRepresentation for every new instance.
     */
    public static final Representation DEFAULT_REPRESENTATION = Representation.HTML;

    /**
     * Marker for maxRowsPerPage meaning no page size; toString prints a page size only when it is
     * above zero, so this value and zero both print nothing.
     */
    public static final int NO_PAGINATION = -1;
    
    /**
     * Built with Arrays.asList, so the list is fixed-size and shared by every instance that keeps
     * the default; add or remove on it throws UnsupportedOperationException, so changes go through
     * setSupportedRepresentations with a new list.
     */
    public static final List<Representation> DEFAULT_REPRESENTATIONS =
                        Arrays.asList(Representation.HTML, Representation.XML, Representation.JSON);
    
    private String customNameSpace;
    
    private String customCSS;
       /**
        * Starts as an empty ArrayList so the addAssociationName methods can append at once;
        * setAssociations may replace it with any list, including null.
        */
       private List<AssociationInfo> associations = new ArrayList<AssociationInfo>();
    
    private String databaseOfService;

    /**
     * Initially points at the shared DEFAULT_REPRESENTATIONS list rather than a copy.
     */
    private List<Representation> supportedRepresentations = DEFAULT_REPRESENTATIONS;
    
    private Representation defaultRepresentation = DEFAULT_REPRESENTATION;
    
    private boolean displayRESTfulReferences = true;
 
    private boolean representNULLValuesAsEmptyElements = false;
    
    /**
     * Null means no CORS settings: toString then omits the CORS line and clone leaves it null.
     */
    private RESTCorsConfigVO corsConfig;
    
    private int maxRowsPerPage = NO_PAGINATION;

    public String getCustomNameSpace() {
        return customNameSpace;
    }

    public void setCustomNameSpace(String customNameSpace) {
        this.customNameSpace = customNameSpace;
    }

    
    public String getCustomCSS() {
        return customCSS;
    }

    public void setCustomCSS(String customCSS) {
        this.customCSS = customCSS;
    }

    public List<AssociationInfo> getAssociations() {
        return associations;
    }

    /**
     * Builds a new list with one ElementReferenceVO per association, in the same order, from its
     * name and database; the other AssociationInfo fields are dropped. associations must be
     * non-null here, e.g. after setAssociations(null) this throws NullPointerException.
     */
    public List<ElementReferenceVO> getAssociationsNames() {
        List<ElementReferenceVO> assocList = new ArrayList<>(this.associations.size());
        for (AssociationInfo assoc : this.associations) {
            assocList.add(new ElementReferenceVO(assoc.getAssociationName(), assoc.getAssociationDatabase()));
        }
        return assocList;
    }
    
    /**
     * Appends an association with only the name set; duplicates are not checked, and when
     * associations holds a list given to setAssociations, that caller's list grows too.
     */
    public void addAssociationName(String associationName) {
        AssociationInfo assoc =new AssociationInfo(); 
        assoc.setAssociationName(associationName);
        this.associations.add(assoc);
    }

    /**
     * Same as the one-argument form but also records the database, which getAssociationsNames
     * passes on.
     */
    public void addAssociationName(String associationName, String associationDatabase) {
        AssociationInfo assoc =new AssociationInfo(); 
        assoc.setAssociationName(associationName);
        assoc.setAssociationDatabase(associationDatabase);
        this.associations.add(assoc);
    }

    /**
     * Stores the given list itself, so later addAssociationName calls append to it.
     */
    public void setAssociations(List<AssociationInfo> associations) {
        this.associations = associations;
    }
    
    public String getDatabaseOfService() {
        return databaseOfService;
    }

    public void setDatabaseOfService(String databaseOfService) {
        this.databaseOfService = databaseOfService;
    }

    public Representation getDefaultRepresentation() {
        return defaultRepresentation;
    }

    public void setDefaultRepresentation(Representation defaultRepresentation) {
        this.defaultRepresentation = defaultRepresentation;
    }
    
    public List<Representation> getSupportedRepresentations() {
        return supportedRepresentations;
    }

    /**
     * Stores the given list itself without copying it, and clone keeps sharing it.
     */
    public void setSupportedRepresentations(List<Representation> supportedRepresentations) {
        this.supportedRepresentations = supportedRepresentations;
    }

    public boolean isDisplayRESTfulReferences() {
        return displayRESTfulReferences;
    }

    public void setDisplayRESTfulReferences(boolean displayRESTfulReferences) {
        this.displayRESTfulReferences = displayRESTfulReferences;
    }

    public boolean isRepresentNULLValuesAsEmptyElements() {
        return representNULLValuesAsEmptyElements;
    }

    public void setRepresentNULLValuesAsEmptyElements(boolean representNULLValuesAsEmptyElements) {
        this.representNULLValuesAsEmptyElements = representNULLValuesAsEmptyElements;
    }

    public RESTCorsConfigVO getCorsConfig() {
        return corsConfig;
    }

    public void setCorsConfig(RESTCorsConfigVO corsConfig) {
        this.corsConfig = corsConfig;
    }
    
    public int getMaxRowsPerPage() {
				return maxRowsPerPage;
		}

		public void setMaxRowsPerPage(int maxRowsPerPage) {
				this.maxRowsPerPage = maxRowsPerPage;
		}
    
    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the superclass hash and folds in each field in turn as result = 31 * result
        // + fieldHash, with booleans mapped to 1231 or 1237 as Boolean.hashCode does and
        // maxRowsPerPage added as is, e.g. -1 for no pagination.
        int result = super.hashCode();
        result = prime * result + ((associations == null) ? 0 : associations.hashCode());
        result = prime * result + ((corsConfig == null) ? 0 : corsConfig.hashCode());
        result = prime * result + ((customCSS == null) ? 0 : customCSS.hashCode());
        result = prime * result + ((customNameSpace == null) ? 0 : customNameSpace.hashCode());
        result = prime * result + ((databaseOfService == null) ? 0 : databaseOfService.hashCode());
        result = prime * result + ((defaultRepresentation == null) ? 0 : defaultRepresentation.hashCode());
        result = prime * result + (displayRESTfulReferences ? 1231 : 1237);
        result = prime * result + maxRowsPerPage;
        result = prime * result + (representNULLValuesAsEmptyElements ? 1231 : 1237);
        result = prime * result + ((supportedRepresentations == null) ? 0 : supportedRepresentations.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Compares each field declared here, null-safe for references; the enum and primitives are
        // compared with ==, which for an enum is identity.
        RESTfulServiceConfigurationVO other = (RESTfulServiceConfigurationVO) obj;
        if (associations == null) {
            if (other.associations != null) {
                return false;
            }
        } else if (!associations.equals(other.associations)) {
            return false;
        }
        if (corsConfig == null) {
            if (other.corsConfig != null) {
                return false;
            }
        } else if (!corsConfig.equals(other.corsConfig)) {
            return false;
        }
        if (customCSS == null) {
            if (other.customCSS != null) {
                return false;
            }
        } else if (!customCSS.equals(other.customCSS)) {
            return false;
        }
        if (customNameSpace == null) {
            if (other.customNameSpace != null) {
                return false;
            }
        } else if (!customNameSpace.equals(other.customNameSpace)) {
            return false;
        }
        if (databaseOfService == null) {
            if (other.databaseOfService != null) {
                return false;
            }
        } else if (!databaseOfService.equals(other.databaseOfService)) {
            return false;
        }
        if (defaultRepresentation != other.defaultRepresentation) {
            return false;
        }
        if (displayRESTfulReferences != other.displayRESTfulReferences) {
            return false;
        }
        if (maxRowsPerPage != other.maxRowsPerPage) {
						return false;
				}
        if (representNULLValuesAsEmptyElements != other.representNULLValuesAsEmptyElements) {
            return false;
        }
        if (supportedRepresentations == null) {
            if (other.supportedRepresentations != null) {
                return false;
            }
        } else if (!supportedRepresentations.equals(other.supportedRepresentations)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Supported and default representations and the references flag always appear; the
        // namespace, CORS, CSS and page-size lines appear only when set, and the CSS text itself
        // is never printed.
        sb.append("Supported representations: ").append(PrintUtils.printList(supportedRepresentations, ", ")).append(PrintUtils.LINE);
        sb.append("Default representation: ").append(defaultRepresentation).append(PrintUtils.LINE);
        sb.append("Display RESTful references: ").append(displayRESTfulReferences).append(PrintUtils.LINE);
        
        if (customNameSpace != null) {
            sb.append("Custom name space: ").append(customNameSpace).append(PrintUtils.LINE);
        }

        if (corsConfig != null) {
            // Appends the CORS object's own toString, e.g. CORS disabled.
            sb.append(corsConfig).append(PrintUtils.LINE);
        }

        if (customCSS != null) {
            sb.append("With custom css definition").append(PrintUtils.LINE);
        }
        
        if (this.maxRowsPerPage > 0) {
	    sb.append("Maximum page size: ").append(maxRowsPerPage).append(PrintUtils.LINE);
        }
        
        sb.append("\nAssociations: ");
        // Each association prints through AssociationInfo.toString, which begins each field with a
        // newline.
        sb.append(PrintUtils.printList(this.associations, PrintUtils.LINE));        
        sb.append(PrintUtils.LINE);
        
        return sb.toString();
    }

    /**
     * Describes one association the service exposes: its name and database plus the role, view and
     * database on each side. Only name and database are set by addAssociationName; the rest come
     * through setters.
     */
    public static class AssociationInfo implements Serializable {
        
        private String associationName;
        
        private String associationDatabase;
        
        private String leftRoleName;
        
        private String leftViewName;
        
        private String leftDatabaseName;
        
        private String rightRoleName;
            
        private String rightViewName;
            
        private String rightDatabaseName;
            
        public String getAssociationName() {
            return associationName;
        }
     
        public void setAssociationName(String associationName) {
            this.associationName = associationName;
        }
        
        public String getLeftRoleName() {
            return leftRoleName;
        }
    
        public void setLeftRoleName(String leftRoleName) {
            this.leftRoleName = leftRoleName;
        }
    
        public String getLeftViewName() {
            return leftViewName;
        }
    
        public void setLeftViewName(String leftViewName) {
            this.leftViewName = leftViewName;
        }
    
    
        public String getRightRoleName() {
            return rightRoleName;
        }
    
        public void setRightRoleName(String rightRoleName) {
            this.rightRoleName = rightRoleName;
        }
    
        public String getRightViewName() {
            return rightViewName;
        }
    
        public void setRightViewName(String rightViewName) {
            this.rightViewName = rightViewName;
        }
    
        public String getLeftDatabaseName() {
            return leftDatabaseName;
        }
    
        public void setLeftDatabaseName(String leftDatabaseName) {
            this.leftDatabaseName = leftDatabaseName;
        }
    
        public String getRightDatabaseName() {
            return rightDatabaseName;
        }
    
        public void setRightDatabaseName(String rightDatabaseName) {
            this.rightDatabaseName = rightDatabaseName;
        }
        
        public String getAssociationDatabase() {
            return associationDatabase;
        }

        public void setAssociationDatabase(String associationDatabase) {
            this.associationDatabase = associationDatabase;
        }
    
        @Override
        public String toString() {
            // Prints all eight fields, each on its own line starting with a newline, and unset
            // fields appear as null.
            StringBuilder str = new StringBuilder();
            
            str.append("\nAssociation name = ").append(associationName);
            str.append("\nAssociation database = ").append(associationDatabase);
            str.append("\nLeft role name = ").append(leftRoleName);
            str.append("\nLeft view name = ").append(leftViewName);
            str.append("\nLeft database name = ").append(leftDatabaseName);
            str.append("\nRight role name = ").append(rightRoleName);
            str.append("\nRight view name = ").append(rightViewName);
            str.append("\nRight database name = ").append(rightDatabaseName);
            
            return str.toString();
        }

        @Override
        public int hashCode() {
            // Hashes the same eight fields that equals compares, so equal objects hash alike.
            return Objects.hash(associationName, associationDatabase, leftRoleName, leftViewName,
                    leftDatabaseName, rightRoleName, rightViewName, rightDatabaseName);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            AssociationInfo other = (AssociationInfo) obj;
            // Objects.equals makes each comparison null-safe, two nulls counting as equal.
            return Objects.equals(associationName, other.associationName)
                    && Objects.equals(associationDatabase, other.associationDatabase)
                    && Objects.equals(leftRoleName, other.leftRoleName)
                    && Objects.equals(leftViewName, other.leftViewName)
                    && Objects.equals(leftDatabaseName, other.leftDatabaseName)
                    && Objects.equals(rightRoleName, other.rightRoleName)
                    && Objects.equals(rightViewName, other.rightViewName)
                    && Objects.equals(rightDatabaseName, other.rightDatabaseName);
        }
    }
    
    @Override
    public RESTfulServiceConfigurationVO clone() {

        try {
            // Starts from super.clone and then replaces the CORS settings and the association list
            // with copies; other references, such as supportedRepresentations, stay as returned by
            // super.clone.
            final RESTfulServiceConfigurationVO clone =
                    (RESTfulServiceConfigurationVO)super.clone();
            
            if (this.corsConfig != null) {
                // copy gives the clone its own origin list, so editing origins on one does not
                // change the other.
                clone.setCorsConfig(this.corsConfig.copy());
            }
            if (this.associations != null) {
                // A new ArrayList lets associations be added or removed on the clone alone, but
                // the AssociationInfo objects inside are the same instances, so a setter called on
                // one is seen through both.
                clone.setAssociations(new ArrayList<AssociationInfo>(this.associations));
            }

            return clone;
        } catch (final CloneNotSupportedException e) {
            // it should never happen, because this class implements Cloneable
            return null;
        }
    }

    
    /**
     * Formats a service can answer in; HTML, XML and JSON are the defaults, and RSS is not among
     * them.
     */
    public enum Representation {
        HTML, XML, JSON, RSS;
        
        /**
         * Maps each constant to its VQL keyword, which equals the constant's name, e.g. JSON gives
         * JSON; the default branch is never reached for the four constants.
         */
        public String toVQL() {
            switch (this) {
                case HTML:
                    return "HTML";
                case JSON:
                    return "JSON";
                case RSS:
                    return "RSS";
                case XML:
                    return "XML";
                default:
                    return null;
            }
        }
        
        @Override
        public String toString() {
            // Delegates to toVQL, so printing a Representation, as the service's toString does,
            // gives the same text.
            return toVQL();
        }
    }



}
