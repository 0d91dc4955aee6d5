package com.sollalia.vdb.vdbinterface.client.printer.standard;

import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataField;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ChunkRow;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.RegisterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

/**
 * Converter de {@link ChunkRow} a {@link RegisterVO}
 *
 */
public class RegisterRowConverter implements RowConverter {
    /**
     * Construye un {@link RegisterVO} recorriendo los schema y asignando el nombre y el valor.
     *
     * @param row    Fila de resultado.
     * @param schema Array de campos de la tabla.
     * @return La fila convertida como {@link RegisterVO}
     * @see ChunkRow
     * @see RegisterVO
     * @see MetadataField
     * @see ValueVO
     */
    @Override
    public Object convert(final ChunkRow row, final MetadataField[] schema) {
        RegisterVO register = new RegisterVO();
        int i = 0;
        // Null values are skipped, but i still advances so each value stays aligned with
        // schema[i]. The schema must be at least as long as the row. Field names are passed on
        // without any change of case.
        for (ValueVO value : row.getValues()) {
            if (value != null) {
                register.addValue(schema[i].getName(), value);
            }
            i++;
        }
        return register;
    }
}
