/*
 * Turns an HTMLWrapperVO into a single-row VDBJDBCResultSet with ten columns: plain attributes
 * become TextVO, DateVO or BooleanVO cells, and nested structures become RegisterVO and ArrayVO
 * cells. format builds the column descriptors and one row in matching index order, then passes
 * both to the result set along with the caller's Statement. convertSequence flattens a sequence
 * and its HTTP routes into a register. convertSubstitutions builds one register per substitution
 * and reuses convertSequence for each substitution's own sequence. Map and metadata cells come
 * from getMapAsList and convertMetadata of WrapperVOHandler.
 */
package com.sollalia.vdb.jdbcdriver.printer.wrapper;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.jdbcdriver.printer.BasicVOHandler;
import com.sollalia.vdb.jdbcdriver.printer.Field;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.HTMLWrapperVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.HTTPRouteVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.SequenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.SubstitutionVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ArrayVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BooleanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.DateVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.RegisterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class HTMLWrapperVOHandler extends WrapperVOHandler
{
    /** ************************************************************************************************************************************************
     * For each wrapper creates a field array, such as each field corresponds with each attribute, and a VO array as data
     * @param statement instance of the Statement that owns the result set
     * @param vo instance of a VO to print
     * @return instance of a ResultSet with info from VO
     * @throws SQLException in case of error
     */
    @Override
    public ResultSet format(Statement statement, MessageVO vo)
            throws SQLException
    {
        // The cast means this handler must only receive HTMLWrapperVO messages; any other
        // MessageVO raises ClassCastException here.
        HTMLWrapperVO wp = (HTMLWrapperVO) vo;
        // create field array
        Field[] fields = new Field[10];

        // Each fields index names and types the cell at the same index of row, so reordering or
        // adding a column means changing both arrays and their size of 10 together.
        fields[0] = new Field("name","text");
        fields[1] = new Field("type","text");
        fields[2] = new Field("creation date","text");
        fields[3] = new Field("maintenance","boolean");
        fields[4] = new Field("old","boolean");
        fields[5] = new Field("sequence","register");
        fields[6] = new Field("substitutions","array");
        fields[7] = new Field("model content","text");
        fields[8] = new Field("scanners","text");
        fields[9] = new Field("output schema","register");

        // create data vector
        Vector<ValueVO[]> rows = new Vector<ValueVO[]>();
        ValueVO[] row = new ValueVO[10];

        row[0] = new TextVO(BasicVOHandler.replaceNull(wp.getName()));
        row[1] = new TextVO(BasicVOHandler.replaceNull(wp.getType()));
        // A missing creation date leaves the cell null rather than an empty text; otherwise the
        // DateVO carries the date's toString text and its millisecond value from getTime.
        if (wp.getCreationDate() != null)
            { row[2] = new DateVO(wp.getCreationDate().toString(),wp.getCreationDate().getTime()); }
        else
            { row[2] = null; }
        // One Boolean supplies both the displayed text, "true" or "false", and the typed value, so
        // the two cannot disagree.
        Boolean maintenance = new Boolean(wp.getMaintenance());
        row[3] = new BooleanVO(maintenance.toString(),maintenance);
        Boolean old = new Boolean(wp.getOld());
        row[4] = new BooleanVO(old.toString(),old);
        // Both nested cells may be null: convertSequence returns null when there is no sequence,
        // and convertSubstitutions returns null when there is no list.
        row[5] = convertSequence(wp.getSequence());
        row[6] = convertSubstitutions(wp.getSubstitutions());
        row[7] = new TextVO(BasicVOHandler.replaceNull(wp.getModelContent()));
        row[8] = new TextVO(getMapAsList(wp.getScannersMap()));
        row[9] = convertMetadata(wp.getMetadata());

        // Only one row is built per wrapper, so the returned result set always holds exactly one
        // row.
        rows.add(row);
        
        return new VDBJDBCResultSet(statement, fields, rows, null);

    }

    /** ************************************************************************************************************************************************
     * Convert a SequenceVO to RegisterVO
     * @param sequence instance of a SequenceVO to convert
     * @return instance of a RegisterVO representing sequence
     */
    private RegisterVO convertSequence(SequenceVO sequence)
    {
        // Returning null instead of an empty register lets the caller tell "no sequence" apart
        // from a sequence with blank attributes.
        if (sequence == null) { return null; }

        RegisterVO result = new RegisterVO();

        result.addValue("Name",new TextVO(BasicVOHandler.replaceNull(sequence.getName())));
        result.addValue("Connection name",new TextVO(BasicVOHandler.replaceNull(sequence.getConnectionName())));
        // Routes are read in the list's iteration order, and each becomes a register of seven text
        // entries with nulls replaced by BasicVOHandler.replaceNull. A sequence with no routes
        // still gets an empty "Routes" array, added after Name and Connection name.
        Iterator it = sequence.getRoutes().iterator();
        ArrayVO routes = new ArrayVO();
        while (it.hasNext())
            {
                HTTPRouteVO route = (HTTPRouteVO)it.next();
                RegisterVO routeVO = new RegisterVO();
                routeVO.addValue("Name",new TextVO(BasicVOHandler.replaceNull(route.getName())));
                routeVO.addValue("Type",new TextVO(BasicVOHandler.replaceNull(route.getType())));
                routeVO.addValue("Specification",new TextVO(BasicVOHandler.replaceNull(route.getSpecification())));
                routeVO.addValue("Description",new TextVO(BasicVOHandler.replaceNull(route.getDescription())));
                routeVO.addValue("Connection class name",new TextVO(BasicVOHandler.replaceNull(route.getConnectionClassName())));
                routeVO.addValue("Method",new TextVO(BasicVOHandler.replaceNull(route.getMethod())));
                routeVO.addValue("URL",new TextVO(BasicVOHandler.replaceNull(route.getUrl())));

                routes.addValue(routeVO);
            }
        result.addValue("Routes",routes);

        return result;
    }

    /** ************************************************************************************************************************************************
     * Convert a list to ArrayVO
     * @param subs instance of a list to convert
     * @return instance of a ArrayVO representing sub list
     */
    private ArrayVO convertSubstitutions(List subs)
    {
        ArrayVO result = new ArrayVO();

        // A null list yields null, while an empty list yields an empty ArrayVO. For example, two
        // substitutions give an array of two registers, each holding Name, Preconditions and a
        // Sequence entry that may itself be null.
        if (subs != null)
        {
            Iterator it = subs.iterator();
            while (it.hasNext())
            {
                // Each element must be a SubstitutionVO; the raw List gives no compile-time check,
                // so any other element type fails here with ClassCastException.
                SubstitutionVO sub = (SubstitutionVO) it.next();
                RegisterVO subVO = new RegisterVO();
                subVO.addValue("Name",new TextVO(BasicVOHandler.replaceNull(sub.getName())));
                subVO.addValue("Preconditions",new TextVO(BasicVOHandler.replaceNull(sub.getPreconditionsString())));
                subVO.addValue("Sequence",convertSequence(sub.getSequence()));
                result.addValue(subVO);
            }

            return result;
        }

        return null;
    }
}
