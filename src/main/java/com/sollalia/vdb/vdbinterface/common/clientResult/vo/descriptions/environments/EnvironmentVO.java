/*
 * Value object for one environment: a name stored through the inherited setName, a free-text
 * description, and a flag that marks it as the default.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.environments;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

public class EnvironmentVO extends VDBObject
{
    private static final long serialVersionUID = 8299059469844595928L;

    private String description;
    /**
     * Starts false; only setDefault changes it.
     */
    private boolean defaultFlag = false;

    public EnvironmentVO(String name, String description)
    {
        super.setName(name);
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public boolean isDefault()
    {
        return this.defaultFlag;
    }

    public void setDefault(boolean defaultFlag)
    {
        this.defaultFlag = defaultFlag;
    }

    @Override
    public String toString()
    {
        // For name "dev" and description "test" this gives "dev : test", and a null description
        // prints as "null".
        return getName() + " : " + getDescription();
    }
}
