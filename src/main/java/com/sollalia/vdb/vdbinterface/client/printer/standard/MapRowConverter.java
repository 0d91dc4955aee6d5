package com.sollalia.vdb.vdbinterface.client.printer.standard;

import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataField;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ChunkRow;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Converter de {@link com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ChunkRow} a <code>java.util.Map</code>
 * con el nombre del campo como clave y {@link com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO} como valor.
 */
public class MapRowConverter
        implements RowConverter {
    /**
     * Construye un Map recorriendo los fields y asignando el nombre en mayúsculas y el valor.
     * Los valores nulos no se incluyen.
     *
     * @param row    Fila de resultado.
     * @param fields Array de campos de la tabla.
     * @return La fila convertida como <code>java.util.Map</code>
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ChunkRow
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.MetadataField
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO
     */
    @Override
    public Object convert(ChunkRow row, MetadataField[] fields) {
        // Keys are field names in upper case. Two fields that differ only in case share one entry,
        // and the later value replaces the earlier one.
        Map map = new HashMap();
        Iterator it = row.getValues().iterator();
        ValueVO value;
        // i tracks the position in the row and advances even for null values, so each value stays
        // paired with its own field. fields must have at least as many entries as the row has
        // values, or an ArrayIndexOutOfBoundsException is thrown.
        int i = 0;
        while (it.hasNext()) {
            value = (ValueVO) it.next();
            if (value != null) {
                map.put(fields[i].getName().toUpperCase(), value);
            }
            i++;
        }

        return map;
    }
}
