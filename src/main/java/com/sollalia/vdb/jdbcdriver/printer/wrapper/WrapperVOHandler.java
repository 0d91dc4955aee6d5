/*
 * Shared base for the wrapper description handlers, giving them helpers that turn wrapper data
 * into displayable values. convertMetadata recursively rebuilds a raw metadata tree as RegisterVO
 * values for the output schema column. getList and getMapAsList flatten collections and maps into
 * comma-separated text. The subclasses shown define format and call these helpers from it.
 */
package com.sollalia.vdb.jdbcdriver.printer.wrapper;

import com.sollalia.vdb.jdbcdriver.printer.MessageVOHandler;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaArrayRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRawValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaRegisterRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WrapperMetaSimpleRawVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ArrayVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.RegisterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class WrapperVOHandler implements MessageVOHandler
{
    /**
     * Returns null for null metadata. Otherwise it returns a register with one entry per raw
     * value, keyed by that value's name and added in list order, recursing into nested registers
     * and arrays.
     */
    protected RegisterVO convertMetadata(WrapperMetaRegisterRawVO metadata)
    {
        if (metadata == null)
        {
            return null;
        }

        RegisterVO result = new RegisterVO();

        ValueVO value = null;
        List rawValues=metadata.getMetaRawValues();

        Iterator it=rawValues.iterator();
        while (it.hasNext())
        {
            WrapperMetaRawValueVO rawValue = (WrapperMetaRawValueVO)it.next();
            // raw type 2 is a register, 1 an array, anything else a simple value
            if (rawValue.getRawType() == 2)
            {
                WrapperMetaRegisterRawVO reg = (WrapperMetaRegisterRawVO)rawValue;
                value = this.convertMetadata(reg);
            }
            else if (rawValue.getRawType() == 1)
            {
                WrapperMetaArrayRawVO array = (WrapperMetaArrayRawVO)rawValue;
                ArrayVO arr = new ArrayVO();
                // An array's element schema is converted as a register, and only its values are
                // kept as the array's list, in the order that register's value collection yields
                // them.
                arr.setValues(new LinkedList(this.convertMetadata(array.getMetaRegister()).getValues().values()));
                value = arr;
            }
            else
            {
                WrapperMetaSimpleRawVO simple = (WrapperMetaSimpleRawVO)rawValue;
                // A simple column becomes a three-entry register holding its name, its mapping and
                // its type's name.
                RegisterVO simpleReg = new RegisterVO();
                simpleReg.addValue("name", new TextVO(simple.getName()));
                simpleReg.addValue("mapping", new TextVO(simple.getMapping()));
                simpleReg.addValue("type", new TextVO(simple.getType().getName()));
                value = simpleReg;
            }

            result.addValue(rawValue.getName(), value);       
        }

        return result;
    }

    /**
     * Joins elements by their string form with commas and no spaces: [a, b] gives "a,b" and a null
     * element appends "null". A null or empty collection gives an empty string.
     */
    protected String getList(Collection c)
    {
        StringBuilder result = new StringBuilder();
        if (c != null)
        {
            Iterator it = c.iterator();
            while (it.hasNext())
            {
                result.append(it.next());
                if (it.hasNext())
                {
                    result.append(",");
                }
            }
        }

        return result.toString();
    }

    /**
     * Renders each entry as "key : value" and separates entries with commas, for example "a : 1,b
     * : 2", in key iteration order. A null map gives an empty string.
     */
    protected String getMapAsList(Map map)
    {
        StringBuilder result = new StringBuilder();
        if (map != null)
        {
            Iterator keys = map.keySet().iterator();
            while (keys.hasNext())
            {
                Object key = keys.next();
                result.append(key + " : " + map.get(key));
                if (keys.hasNext())
                {
                    result.append(",");
                }
            }
        }

        return result.toString();
    }

    protected WrapperVOHandler()
    {
    }
}
