package com.sollalia.vdb.vdbinterface.client.printer.standard;

import com.sollalia.vdb.vdbinterface.client.printer.Printer;
import com.sollalia.vdb.vdbinterface.common.clientResult.ChunkResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.EmptyResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.EndResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.ErrorResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.MessageResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataField;
import com.sollalia.vdb.vdbinterface.common.clientResult.MetadataResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.VQLException;
import com.sollalia.vdb.vdbinterface.common.clientResult.WarningResult;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ErroneousPlanNodeListVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ErroneousPlanNodeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.ExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ChunkRow;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ElementInformationVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.I18nVO;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Clase que tiene el objetivo de volcar los resultados del cliente VDB en un objeto de tipo {@link StandardTableVO}
 */
public class StandardPrinter extends Printer {
    private static final Logger logger = Logger.getLogger(StandardPrinter.class.getName());

    /**
     * Tabla interna [modelo] que se usar&aacute; para almacenar los resultados.
     */
    protected StandardTableVO table = new StandardTableVO();

    /**
     * Convertidor de {@link RowConverter}
     */
    protected RowConverter rowConverter;

    /**
     * Valor verdadero si los resultados se vuelcan "raw" sobre la tabla.
     */
    private boolean rawRows = false;
    /**
     * Valor verdadero mientras el @link{StandardPrinter} no haya recibido ning&uacute;n resultado.
     * Si el primer resultado es un @link{ErrorResult} se lanza una {@link VQLException}.
     */
    protected boolean firstResult;
    /**
     * Error raíz de la traza
     */
    private StandardErrorVO firstError = null;
    /**
     * Último error de la traza
     */
    private StandardErrorVO lastError = null;

    /**
     * Constructor: no incluye los resultados en modo raw.
     */
    public StandardPrinter() {
        this(new StandardRowConverter());
        this.firstResult = true;
    }

    /**
     * Constructor con el convertidor de fila por defecto.
     *
     * @param rawRows Si tiene valor verdadero almacena los resultados tal cual se reciben.
     */
    public StandardPrinter(boolean rawRows) {
        this(new StandardRowConverter(), rawRows);
        this.firstResult = true;
    }

    /**
     * Constructor: no incluye los resultados en modo raw
     *
     * @param rowConverter Individual row converter.
     */
    public StandardPrinter(RowConverter rowConverter) {
        this(rowConverter, false);
        this.firstResult = true;
    }

    /**
     * Constructor principal
     *
     * @param rowConverter Individual row converter.
     * @param rawRows      Si tiene valor verdadero almacena los resultados tal cual se reciben.
     * De otro modo, se ejecuta el convertidor de fila {@link #rowConverter}.
     * @see {@link #table}
     * @see {@link RowConverter}
     */
    public StandardPrinter(RowConverter rowConverter, boolean rawRows) {
        super();
        this.rowConverter = rowConverter;
        this.rawRows = rawRows;
        // firstResult starts true, so an ErrorResult that arrives before any other result throws a
        // VQLException instead of only being recorded.
        this.firstResult = true;
    }

    /**
     * Formatea el resultado {@link EmptyResult}; no hace nada.
     *
     * @param res El resultado.
     */
    public void format(EmptyResult res) throws VQLException {
    }

    /**
     * Formatea el resultado {@link EndResult}, termina la iteraci&oacute;n (finished = true)
     * y lanza el {@link EndResult#getDecorated()} si no es nulo.
     *
     * @param res El resultado.
     */
    public void format(EndResult res) throws VQLException {
        // The printer is marked finished before the decorated result is visited, so anything
        // chained behind the end result is still processed.
        this.setFinished(true);
        this.firstResult = false;
        if (res.getDecorated() != null)
            res.getDecorated().accept(this);
    }

    /**
     * Lee un {@link ChunkResult}. En modo raw a&ntilde;ade las filas tal cual a la tabla {@link #table};
     * si no, convierte cada fila con {@link #rowConverter} y la a&ntilde;ade a la tabla.
     *
     * @param res El resultado.
     * @see MetadataField
     * @see {@link StandardTableVO#schema}
     * @see {@link com.sollalia.vdb.vdbinterface.client.printer.standard.RowConverter convert()}
     */
    public void format(ChunkResult res) throws VQLException {
        // In raw mode the ChunkRow objects are added unchanged and the schema is not consulted.
        // Otherwise every row goes through rowConverter.
        if (this.rawRows) {
            this.table.getRows().addAll(res.getResults());
        } else {
            Iterator it = res.getResults().iterator();
            ChunkRow row;
            while (it.hasNext()) {
                row = (ChunkRow) it.next();
                // Rows are converted against the schema set by the latest MetadataResult, so the
                // metadata must arrive before the chunks it describes.
                this.table.addRow(rowConverter.convert(row, this.table.getSchema()));
            }
        }
        // Every handler clears firstResult and then visits the decorated result. A chain of
        // results is therefore processed in order, and only the very first one can cause an error
        // to throw.
        this.firstResult = false;
        if (res.getDecorated() != null)
            res.getDecorated().accept(this);
    }

    /**
     * Lee un {@link MetadataResult} rellenando un array de {@link MetadataField}
     * y haci&eacute;ndolo como esquema por defecto.
     *
     * @param res {@link MetadataResult}
     * @see MetadataField
     * @see {@link StandardTableVO#schema}
     */
    public void format(MetadataResult res) throws VQLException {
        Iterator it = res.getFields().iterator();
        int i = 0;
        // Field order is preserved, so schema[i] describes the i-th value of each row, which is
        // the index the converters use.
        MetadataField[] schema = new MetadataField[res.getFields().size()];
        while (it.hasNext()) {
            schema[i] = (MetadataField) it.next();
            i++;
        }
        // This replaces any earlier schema. Rows already in the table keep the shape they were
        // converted with.
        this.table.setSchema(schema);

        this.firstResult = false;
        if (res.getDecorated() != null)
            res.getDecorated().accept(this);
    }

    /**
     * Procesa {@link MessageResult}:
     * <ul>
     * <li>Si trae un {@link ExecutionPlanVO}, lo define como traza de la tabla.</li>
     * <li>Si trae un {@link ErroneousPlanNodeListVO}, llama al convertidor de errores
     * {@link #convertPlanNode(ErroneousPlanNodeVO)} para cada nodo de la lista y los a&ntilde;ade
     * a la traza del error de la tabla.</li>
     * <li>Si trae un {@link I18nVO} o un {@link ElementInformationVO} y el convertidor de fila
     * los admite, configura el convertidor.</li>
     * <li>En otro caso, a&ntilde;ade un mensaje como String y su correspondiente objeto a {@link #table}</li>
     * </ul>
     *
     * @param res {@link MessageResult}.
     * @see #convertPlanNode(ErroneousPlanNodeVO)
     * @see ExecutionPlanVO
     * @see ErroneousPlanNodeListVO
     * @see StandardMessageVO
     */
    public void format(com.sollalia.vdb.vdbinterface.common.clientResult.MessageResult res) throws VQLException {
        // The order of the branches matters. An execution plan or an error node list is consumed
        // here and is never stored as a plain message.
        if (res.getObject() != null && res.getObject() instanceof ExecutionPlanVO) {
            ExecutionPlanVO traceVO = (ExecutionPlanVO) res.getObject();
            this.table.setTrace(traceVO);
        } else if (res.getObject() != null && res.getObject() instanceof ErroneousPlanNodeListVO) {
            String mensaje = res.getMessage();
            ErroneousPlanNodeListVO erroneousPlanNodes = (ErroneousPlanNodeListVO) res.getObject();
            List traceErrors = new LinkedList();

            Iterator it = erroneousPlanNodes.getNodes().iterator();
            ErroneousPlanNodeVO errorNode = null;

            StandardErrorVO se = null;
            StandardErrorVO secause = null;
            // Each converted node is linked to the previous one through next, giving one chain in
            // list order. The first node also becomes the cause of the root error if that root has
            // no cause yet.
            while (it.hasNext()) {
                errorNode = (ErroneousPlanNodeVO) it.next();
                se = convertPlanNode(errorNode);
                if (secause == null)
                    secause = se;
                else
                    secause.setNext(se);
                if (this.firstError != null && this.firstError.getCause() == null) {
                    this.firstError.setCause(secause);
                }
                traceErrors.add(se);
                secause = se;
            }

            // If the table has no error yet, a new code-99 error holding the message is set and
            // the collected list is not attached. Otherwise the message is only logged as a
            // warning, and the list becomes the trace of the existing error.
            if (this.table.getError() == null) {
                this.table.setError(new StandardErrorVO(99, mensaje));
            } else {
                logger.warn(mensaje);
                this.table.getError().setTraceErrors(traceErrors);
            }
        } else if (res.getObject() instanceof I18nVO && rowConverter instanceof I18NRowConverter) {
            ((I18NRowConverter) rowConverter).configureI18NRow((I18nVO) res.getObject());
        } else if (res.getObject() instanceof ElementInformationVO && rowConverter instanceof ViewInfoRowConverter) {
            ViewInfoRowConverter viewInfoRowConverter = (ViewInfoRowConverter) rowConverter;
            // Both the element info and the printer are handed to the converter, and nothing is
            // added to the table as a message.
            viewInfoRowConverter.setQueriedElementInfo((ElementInformationVO) res.getObject());
            viewInfoRowConverter.setPrinter(this);
        } else {
            // Any other object, including null, is stored with its message.
            this.table.addMessage(new StandardMessageVO(res.getMessage(), res.getObject()));
        }
        this.firstResult = false;
        if (res.getDecorated() != null)
            res.getDecorated().accept(this);
    }

    /**
     * Procesa {@link WarningResult}, a&ntilde;ade el mensaje de aviso a {@link StandardTableVO#warnings}
     * tal cual.
     *
     * @param res {@link WarningResult}.
     * @see StandardMessageVO
     */
    public void format(WarningResult res) throws VQLException {
        // Warnings never finish the printer or throw; they are only collected.
        StandardMessageVO standardMessageVO = new StandardMessageVO(res.getMessage(), res.getObject());
        this.table.addWarning((StandardMessageVO) standardMessageVO);

        this.firstResult = false;
        if (res.getDecorated() != null)
            res.getDecorated().accept(this);
    }

    /**
     * Convierte el error de errorResult.
     * <ul>
     * <li>Lo convierte en un {@link StandardErrorVO}, lo encadena a la traza de errores
     * y lo manda al {@link StandardTableVO#error}.</li>
     * <li>Si se ha recibido el error como primer resultado lanza una excepci&oacute;n
     * abortando el procesamiento de los resultados.</li>
     * <li>De otro modo, remata con un {@link #setFinished(boolean)}</li>
     * </ul>
     *
     * @param res {@link ErrorResult}
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.ErrorResult
     * @see com.sollalia.vdb.vdbinterface.client.printer.Printer#_errorCode
     * @see com.sollalia.vdb.vdbinterface.common.clientResult.VQLException
     * @exception VQLException si el error es el primer resultado recibido.
     *
     */
    public void format(com.sollalia.vdb.vdbinterface.common.clientResult.ErrorResult res) throws VQLException {
        // The numeric code is kept on the printer as well as in the table error.
        _errorCode = res.getErrorCode();
        StandardErrorVO e = convertError(res);
        // The first error of a run becomes firstError. Later erroneous plan node lists attach
        // their trace to it as its cause.
        appendError(e);

        // The table error always reflects the most recent ErrorResult.
        this.table.setError(e);

        // When the error is the first result, the printer still visits the decorated result and
        // marks itself finished before throwing. The table therefore holds the error and any
        // chained results when the caller catches the exception.
        if (this.firstResult) {
            this.firstResult = false;
            if (res.getDecorated() != null)
                res.getDecorated().accept(this);
            this.setFinished(true);
            throw new VQLException(res.getMessage());
        }
        if (res.getDecorated() != null)
            res.getDecorated().accept(this);
        this.setFinished(true);
    }

    /**
     * Convierte un {@link ErroneousPlanNodeVO} en un {@link StandardErrorVO}
     *
     * @param erroneousPlanNodeVO {@link ErroneousPlanNodeVO}.
     * @return StandardErrorVO
     */
    private StandardErrorVO convertPlanNode(ErroneousPlanNodeVO erroneousPlanNodeVO) {
        // Null ends the recursion, so a node with no cause yields an error whose cause is null.
        if (erroneousPlanNodeVO == null)
            return null;
        // The cause chain is converted depth first and mirrors the node chain one to one. For
        // example, a node with two nested causes gives three linked StandardErrorVO objects.
        StandardErrorVO se = convertPlanNode(erroneousPlanNodeVO.getCause());
        StandardErrorVO sec = new StandardErrorVO(erroneousPlanNodeVO.getCode(), erroneousPlanNodeVO.getMessage());
        sec.setCause(se);
        sec.setSqlState(erroneousPlanNodeVO.getSQLState());

        return sec;
    }

    private StandardErrorVO convertError(com.sollalia.vdb.vdbinterface.common.clientResult.ErrorResult errorResult) {
        if (errorResult == null)
            return null;

        // This mirrors the ErrorResult cause chain the same way, one StandardErrorVO per level.
        StandardErrorVO cause = convertError(errorResult.getCause());
        StandardErrorVO seerror = new StandardErrorVO(errorResult.getErrorCode(), errorResult.getMessage());
        seerror.setCause(cause);
        seerror.setSqlState(errorResult.getSqlState());

        return seerror;
    }

    private void appendError(StandardErrorVO seerror) {
        if (this.lastError != null)
            this.lastError.setNext(seerror);
        if (this.firstError == null) {
            this.firstError = seerror;
            this.lastError = seerror;
        }
    }

    /**
     * Procesa las excepciones de tipo {@link Exception} generadas.
     *
     * @param e excepci&oacute;n.
     * @exception VQLException siempre, con el mensaje de la excepci&oacute;n.
     */
    public Object format(Exception e) throws VQLException {
        // The printer is marked finished and the table error is recorded before throwing, so a
        // caller that catches the VQLException can still read the table. The printer keeps code 6,
        // while the table error gets code 4.
        this.setFinished(true);
        _errorCode = 6;

        this.table.setError(new StandardErrorVO(4, e.getMessage()));
        throw new VQLException(e.getMessage());
    }

    /**
     * Escribe el mensaje en el log con nivel debug.
     *
     */
    public void log(String msg) {
        StandardPrinter.logger.debug(msg);
    }

    /**
     * Obtiene el resultado.
     *
     * @return Object
     */
    public Object getClientResult() {
        // Returns the live table itself; later results keep changing it until reset.
        return this.table;
    }

    /**
     * Reiniciar informador de resultados.
     */
    @Override
    public void reset() {
        // Clears the run state so the same printer can process another run. Without clearing
        // firstError, a new run's plan nodes would attach to the previous run's root error. The
        // converter's I18n and element info settings are not reset.
        super.reset();
        this.firstResult = true;
        this.table.reset();
        this.firstError = null;
        this.lastError = null;
    }
}
