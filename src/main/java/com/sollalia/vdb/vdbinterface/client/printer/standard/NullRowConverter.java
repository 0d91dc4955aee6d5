package com.sollalia.vdb.vdbinterface.client.printer.standard;

import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataField;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ChunkRow;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.util.Iterator;

/**
 * Converter de {@link com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ChunkRow}
 * a un array.
 */
public class NullRowConverter implements RowConverter {
    /**
     * Construye un array.
     *
     * @param row    Fila de resultado.
     * @param fields Array de campos de la tabla.
     * @return La fila convertida como array.
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ChunkRow
     * @see ValueVO
     */
    @Override
    public Object convert(ChunkRow row, MetadataField[] fields) {
        Iterator it = row.getValues().iterator();
        // The array has one slot per row value, nulls included, so index i matches the schema
        // position. The fields argument is not read.
        ValueVO[] array = new ValueVO[row.getValues().size()];
        ValueVO value;
        int i = 0;
        while (it.hasNext()) {
            value = (ValueVO) it.next();
            array[i] = value;
            i++;
        }
        return array;
    }
}
