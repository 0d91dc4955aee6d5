package com.sollalia.vdb.vdbinterface.client.printer.standard;

import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataField;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ChunkRow;

/**
 * Dada una fila de {@link ChunkRow} se convierte a otro objeto.
 */
public interface RowConverter {
    /**
     * Convierte la fila cruda representada por {@link ChunkRow} a otro objeto
     *
     * @param row    Fila dentro de las filas de buffer.
     * @param schema Array de campos de la tabla.
     * @return La fila convertida.
     * @see ChunkRow
     * @see MetadataField
     */
    Object convert(ChunkRow row, MetadataField[] schema);
}
