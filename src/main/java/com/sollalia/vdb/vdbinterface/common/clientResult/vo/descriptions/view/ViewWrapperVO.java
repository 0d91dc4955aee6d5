/*
 * Identifies a view by name, database and kind without the rest of its description; the name is
 * kept by the VDBObject superclass through setName and getName. Equality and hashing use exactly
 * those three values, so wrappers work as set members or map keys, while toString shows only the
 * name. ViewType lists the view kinds, each printing as the matching ViewVO type string.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.Objects;

public class ViewWrapperVO extends VDBObject {
    
    protected static final long serialVersionUID = -1430382293155172032L;
    
    private ViewType type = null;
    private String databaseName = null;
    
    /**
     * Each constant overrides toString to return the ViewVO string of the same name, e.g.
     * ViewType.GROUPBY prints GROUPBY; name() is untouched and still returns the constant's
     * identifier.
     */
    public static enum ViewType {
        BASE {
            public String toString() {
                return ViewVO.BASE;
            }
        },
        SELECT {
            public String toString() {
                return ViewVO.SELECT;
            }
        },
        PROJECT {
            public String toString() {
                return ViewVO.PROJECT;
            }
        },
        JOIN {
            public String toString() {
                return ViewVO.JOIN;
            }
        },
        UNION {
            public String toString() {
                return ViewVO.UNION;
            }
        },
        MINUS {
            public String toString() {
                return ViewVO.MINUS;
            }
        },
        INTERSECT {
            public String toString() {
                return ViewVO.INTERSECT;
            }
        },
        FLATTEN {
            public String toString() {
                return ViewVO.FLATTEN;
            }
        },
        GROUPBY {
            public String toString() {
                return ViewVO.GROUPBY;
            }
        },
        STOREDPROCEDURE {
            public String toString() {
                return ViewVO.STOREDPROCEDURE;
            }
        },
        INTERFACE {
            public String toString() {
                return ViewVO.INTERFACE;
            }
        }
    }
    
    /**
     * The type and database name may be null; hashCode and equals both handle null for each of
     * them.
     */
    public ViewWrapperVO(String viewName, ViewType viewType, String databaseName) {
        this.setName(viewName);
        this.type = viewType;
        this.databaseName = databaseName;
    }
    
    public String getDatabaseName() {
        return this.databaseName;
    }
    
    /**
     * The database name takes part in hashCode and equals, so changing it on a wrapper already
     * stored in a hash set or used as a map key leaves that entry unreachable.
     */
    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public ViewType getType() {
        return this.type;
    }

    /**
     * Prints only the name, so wrappers with the same name but different databases or types look
     * the same in output.
     */
    public String toString() {
        return this.getName();
    }
    
    /**
     * Returns null for a null wrapper instead of throwing.
     */
    public static String getViewName(ViewWrapperVO view) {
        return view == null ? null : view.getName();
    }

    /**
     * Combines name, database name and type with the multiplier 31, counting null as 0, which
     * keeps it consistent with equals; e.g. all three null give 31*(31*(31*1+0)+0)+0 = 29791.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getName() == null) ? 0 : getName().hashCode());
        result = prime * result
                + ((getDatabaseName() == null) ? 0 : getDatabaseName().hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    /**
     * Requires the exact same class, so a subclass instance never equals a plain ViewWrapperVO.
     * Names and database names compare with Objects.equals, where two nulls count as equal; types
     * compare by identity, which is enough for enum constants.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ViewWrapperVO other = (ViewWrapperVO) obj;
        if (!Objects.equals(super.getName(), other.getName()))
            return false;
        if (!Objects.equals(getDatabaseName(), other.getDatabaseName()))
            return false;
        if (type != other.type)
            return false;
        return true;
    }

}
