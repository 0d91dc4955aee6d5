package com.sollalia.util.ldap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LDAPUtilTest {

    @Test
    public void escapesFiltersAndNames() {
        assertEquals("a\\2a\\28b\\29\\5c\\00", LDAPUtil.escapeLDAPFilter("a*(b)\\\u0000"));
        assertEquals("\\ \\#a\\,b\\+c\\\"d\\;\\<e\\>#\\ \\ ", LDAPUtil.escapeLDAPName(" #a,b+c\"d;<e>#  "));
        assertNull(LDAPUtil.escapeLDAPFilter(null));
        assertNull(LDAPUtil.escapeLDAPName(null));
    }
}
