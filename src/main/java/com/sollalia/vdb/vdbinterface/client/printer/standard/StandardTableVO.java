package com.sollalia.vdb.vdbinterface.client.printer.standard;

import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataField;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO;

import java.util.LinkedList;
import java.util.List;

/**
 * Tabla con los resultados del cliente VDB que construye el {@link StandardPrinter}:
 * esquema, filas, traza, error, mensajes y avisos.
 */
public class StandardTableVO {

    /**
     * Esquema de la tabla (campos de la fila).
     */
    private MetadataField[] schema = null;

    /**
     * Filas de la tabla: convertidas por un {@link RowConverter} o "raw".
     */
    private List<Object> rows = new LinkedList<Object>();

    /**
     * Traza de ejecuci&oacute;n de la consulta.
     */
    private ExecutionPlanVO trace = null;

    /**
     * Error de la consulta.
     */
    private StandardErrorVO error = null;

    /**
     * Mensajes recibidos.
     */
    private List<StandardMessageVO> messages = new LinkedList<StandardMessageVO>();

    /**
     * Avisos recibidos.
     */
    private List<StandardMessageVO> warnings = new LinkedList<StandardMessageVO>();

    /**
     * Obtiene las filas.
     *
     * @return List
     */
    public List<Object> getRows() {
        return this.rows;
    }

    /**
     * A&ntilde;ade una fila al final de la tabla.
     *
     * @param row fila
     */
    public void addRow(Object row) {
        this.rows.add(row);
    }

    /**
     * Quita la primera fila de la tabla y la devuelve.
     *
     * @return la primera fila o null si no hay filas
     */
    public Object removeFirstRow() {
        if (this.rows.isEmpty()) {
            return null;
        }
        return this.rows.remove(0);
    }

    public MetadataField[] getSchema() {
        return this.schema;
    }

    public void setSchema(MetadataField[] schema) {
        this.schema = schema;
    }

    public ExecutionPlanVO getTrace() {
        return this.trace;
    }

    public void setTrace(ExecutionPlanVO trace) {
        this.trace = trace;
    }

    public StandardErrorVO getError() {
        return this.error;
    }

    public void setError(StandardErrorVO error) {
        this.error = error;
    }

    public List<StandardMessageVO> getMessages() {
        return this.messages;
    }

    public void addMessage(StandardMessageVO message) {
        this.messages.add(message);
    }

    public List<StandardMessageVO> getWarnings() {
        return this.warnings;
    }

    public void addWarning(StandardMessageVO warning) {
        this.warnings.add(warning);
    }

    /**
     * Vac&iacute;a la tabla.
     */
    public void reset() {
        this.schema = null;
        this.rows = new LinkedList<Object>();
        this.trace = null;
        this.error = null;
        this.messages = new LinkedList<StandardMessageVO>();
        this.warnings = new LinkedList<StandardMessageVO>();
    }

}
