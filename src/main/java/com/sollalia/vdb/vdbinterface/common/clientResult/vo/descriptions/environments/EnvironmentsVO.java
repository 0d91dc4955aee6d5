/*
 * Wraps a list of EnvironmentVO objects as a single result object and renders them as text.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.environments;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.List;

public class EnvironmentsVO extends VDBObject
{
    private static final long serialVersionUID = -5485806139549239906L;

    private List<EnvironmentVO> environments;

    public EnvironmentsVO(List<EnvironmentVO> environments)
    {
        // The list is stored as passed, not copied, so later changes to the caller's list show
        // here.
        this.environments = environments;
    }

    public List<EnvironmentVO> getEnvironments()
    {
        return this.environments;
    }

    public void setEnvironments(
        List<EnvironmentVO> environments)
    {
        this.environments = environments;
    }

    @Override
    public String toString()
    {
        final StringBuilder buffer = new StringBuilder();

        // An empty list yields the fixed message; otherwise each environment's own toString is
        // written followed by a newline, so two entries give two lines ending in a newline.
        if (this.environments.isEmpty())
        {
            buffer.append("No environments were found");
        } else
        {
            for (final EnvironmentVO vo : this.environments)
            {
                buffer.append(vo).append('\n');
            }
        }

        return buffer.toString();
    }

}
