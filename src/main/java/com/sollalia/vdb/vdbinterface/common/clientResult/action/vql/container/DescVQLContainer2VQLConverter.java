/*
 * Converts a DescVQLContainer into its list of VQL statements. The list is returned as stored, or
 * with repeated statements dropped when the container asks for it. Any other object yields an
 * empty list.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.container;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.container.DescVQLContainer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * changes {@link DescVQLContainer} to VQL strings removing duplicates if they are not intencionally there
 */
public class DescVQLContainer2VQLConverter implements VDBObject2VQLConverter
{

    @Override
    public List toVQL(VDBObject vo, boolean dropExisting, boolean replaceExists, boolean existIfView,
            HashMap<String, String> databaseNameMap) throws InvalidVDBObjectException
    {
        // Delegates with no properties and no domain. The longer overload does not use them.
        return toVQL(vo, dropExisting, replaceExists, existIfView, databaseNameMap, null, null);
    }

    @Override
    public List toVQL(VDBObject vo, boolean dropExisting, boolean replaceExists, boolean existIfView,
            HashMap<String, String> databaseNameMap, VQLPropertiesVO properties, String domain)
            throws InvalidVDBObjectException
    {
        if (vo instanceof DescVQLContainer)
        {
            DescVQLContainer dvc = (DescVQLContainer) vo;
            // Duplicates are kept unless the container's flag says to remove them.
            if (!dvc.isRemoveDuplicates())
            {
                return dvc.getVQLStatements();
            }
            else
            {
                return distinctStatements(((DescVQLContainer) vo).getVQLStatements());
            }
        }
        return new LinkedList();
    }

    /**
     * Returns a list with statements in the same given order but only once.
     */
    @SuppressWarnings("rawtypes")
    private List distinctStatements(List statements)
    {
        // Keeps the first occurrence of each statement in its original position; for example, [a,
        // b, a, c] gives [a, b, c]. A null list gives an empty list. Each contains call scans the
        // whole LinkedList, so the cost grows with the square of the list size.
        List result = new LinkedList();
        if (statements != null)
        {
            // Any non-String element fails this loop with a ClassCastException.
            for(String curSt: (List<String>) statements)
            {
                if (!result.contains(curSt))
                {
                    result.add(curSt);
                }
            }
        }
        return result;
    }

}
