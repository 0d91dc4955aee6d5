/*
 * A commit result type that hands every constructor argument, in the same order, to
 * GenericVcsCommitResultVO and adds no state or behaviour of its own.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vcs;

import java.util.List;
import java.util.Set;

public class DVCSCommitResultVO extends GenericVcsCommitResultVO {

    private static final long serialVersionUID = -2505335157985558761L;

    public DVCSCommitResultVO(Set<String> conflicts, Set<String> conflictingElements,
            Set<String> deletedElements, Set<String> unsuccessfullyImportedElements, boolean wasExecuted, boolean wasSuccessful,
            List<String> errors, List<String> warnings) {
        super(conflicts, conflictingElements, deletedElements, unsuccessfullyImportedElements, wasExecuted, wasSuccessful, errors, warnings);
    }

}
