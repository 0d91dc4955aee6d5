package com.sollalia.vdb.vdbinterface.client.printer.standard;

import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataField;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ChunkRow;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.util.Iterator;

/**
 * Convertidor de {@link ChunkRow} a {@link StandardRowVO}.
 */
public class StandardRowConverter implements RowConverter {
    /**
     * Construye un {@link StandardRowVO} recorriendo los schema y asignando el nombre y el valor.
     *
     * @param row    Fila de resultado.
     * @param schema Array de campos de la tabla.
     * @return La fila convertida como {@link StandardRowVO}
     * @see ChunkRow
     * @see StandardRowVO
     * @see MetadataField
     * @see ValueVO
     */
    @Override
    public Object convert(final ChunkRow row, final MetadataField[] schema) {
        StandardRowVO standardRow = new StandardRowVO();
        Iterator it = row.getValues().iterator();
        ValueVO value;
        // Null values are left out of the row, but i still advances so each value stays matched to
        // schema[i]. StandardRowVO stores names in lower case, so lookups by name ignore case.
        int i = 0;
        while (it.hasNext()) {
            value = (ValueVO) it.next();
            if (value != null) {
                standardRow.addValue(schema[i].getName(), value);
            }
            i++;
        }
        return standardRow;
    }
}
