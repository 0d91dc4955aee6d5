package com.sollalia.vdb.vdbinterface.client.printer.standard;

import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataField;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ChunkRow;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.util.Iterator;

/**
 * Converter de {@link com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ChunkRow} a <code>String[]</code>.
 */
public class StringRowConverter implements RowConverter {
    /**
     * Converts the row into a String array.
     *
     * @param row    Current row.
     * @param fields Columns schema.
     * @return The converted row.
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ChunkRow
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.MetadataField
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO
     */
    @Override
    public Object convert(ChunkRow row, MetadataField[] fields) {
        Iterator it = row.getValues().iterator();

        // There is one slot per value. A null value becomes the literal text "NULL", so afterwards
        // it cannot be told apart from a real string "NULL". The fields argument is not used.
        String[] values = new String[row.getValues().size()];

        ValueVO value;
        int i = 0;
        while (it.hasNext()) {

            value = (ValueVO) it.next();
            if (value == null) {
                values[i] = "NULL";
            } else {
                values[i] = value.toString();
            }
            i++;
        }
        return values;
    }

}
