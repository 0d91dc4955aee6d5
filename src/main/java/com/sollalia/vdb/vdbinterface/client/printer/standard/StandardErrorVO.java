package com.sollalia.vdb.vdbinterface.client.printer.standard;

import java.util.List;

/**
 * Informaci&oacute;n sobre un error al ejecutar una consulta en Vdb.
 */
public class StandardErrorVO {

    /**
     * 99 is the default code, and the constructor always overwrites it. StandardPrinter also uses
     * 99 for the error it builds from an erroneous plan node list message.
     */
    private int errorCode = 99;
    private String sqlState = null;
    /**
     * cause and next form two chains. cause points down to the error that produced this one, and
     * next points to the following error at the same level. Either may be null.
     */
    private StandardErrorVO cause = null;
    private StandardErrorVO next = null;

    private String message = null;
    private String externalMessage = null;

    private List<StandardErrorVO> traceErrors = null;

    /**
     * Constructor.
     *
     * @param errorCode       - código del error
     * @param externalMessage - mensaje de error
     */
    public StandardErrorVO(int errorCode, String externalMessage) {
        // message and externalMessage start with the same text, and no method here changes either
        // of them afterwards.
        this.errorCode = errorCode;
        this.externalMessage = externalMessage;
        this.message = externalMessage;
    }

    /**
     * Obtiene el código del error.
     *
     * @return int
     */
    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Obtiene el mensaje del error.
     *
     * @return String
     */
    public String getMessage() {
        return this.message;
    }

    /**
     * Obtiene el mensaje externo del error.
     *
     * @return String
     */
    public String getExternalMessage() {
        return this.externalMessage;
    }

    /**
     * Obtiene la lista de errores de la traza.
     *
     * @return List
     */
    public List<StandardErrorVO> getTraceErrors() {
        return traceErrors;
    }

    /**
     * Define la lista de errores de la traza.
     *
     * @param traceErrors lista de errores
     */
    public void setTraceErrors(List<StandardErrorVO> traceErrors) {
        this.traceErrors = traceErrors;
    }

    /**
     * Obtiene el SQLState del error correspondiente.
     *
     * @return String
     */
    public String getSqlState() {
        return sqlState;
    }

    /**
     * Define el SQLState del error correspondiente.
     *
     * @param sqlState SQLState del error
     */
    public void setSqlState(String sqlState) {
        this.sqlState = sqlState;
    }

    /**
     * Obtiene la causa del error.
     *
     * @return StandardErrorVO
     */
    public StandardErrorVO getCause() {
        return cause;
    }

    /**
     * Define la causa del error.
     *
     * @param cause causa del error
     */
    public void setCause(StandardErrorVO cause) {
        this.cause = cause;
    }

    /**
     * Obtiene el siguiente error.
     *
     * @return StandardErrorVO
     */
    public StandardErrorVO getNext() {
        return next;
    }

    /**
     * Define el siguiente error.
     *
     * @param next siguiente error
     */
    public void setNext(StandardErrorVO next) {
        this.next = next;
    }

    @Override
    public String toString() {
        // Renders as code, colon, message, e.g. 99 and "Syntax error" give "99:Syntax error".
        return errorCode + ":" + message;
    }
}
