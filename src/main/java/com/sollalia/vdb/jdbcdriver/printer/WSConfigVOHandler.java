/*
 * Lists a web service configuration's operations as a JDBC result set with seven columns. For each
 * operation it adds one IN row per parameter, then the return as OUT rows: a single row with a
 * null field name for a simple return type, or one row per entry of the register inside an array
 * return type. Every row repeats the service name, a comma-joined list of all the service's output
 * type names, and the operation's type and name. The same Vector of rows is handed to
 * VDBJDBCResultSet without copying it first.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.ServiceOperationVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.ServiceOutputTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.ServiceParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.WSConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.type.ServiceArrayTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.type.ServiceSimpleTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.type.ServiceTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.IntVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class WSConfigVOHandler implements MessageVOHandler {

        @Override
        public ResultSet format(final Statement statement, final MessageVO msg) throws SQLException {
                // Format VO to JDBC
                final WSConfigVO ws = (WSConfigVO) msg;
                Field[] fields = null;
                ValueVO[] row = null;
                Vector<ValueVO[]> tuples = new Vector<ValueVO[]>();
                // c is a cursor into the fields array and is reset to 0 before each row is filled,
                // so columns are always filled in declared order.
                int c = 0;

                fields = new Field[7];
                fields[c++] = new Field("wsname", "text");
                fields[c++] = new Field("wstypes", "text");
                fields[c++] = new Field("operationtype", "int");
                fields[c++] = new Field("operationname", "text");
                fields[c++] = new Field("fieldname", "text");
                fields[c++] = new Field("fieldtype", "text");
                fields[c++] = new Field("fielddirection", "text");

                final TextVO wsName = new TextVO(ws.getName());

                final List<ServiceOperationVO> operations = ws.getServiceOperations();
                for (final Iterator<ServiceOperationVO> iterator = operations.iterator(); iterator.hasNext();) {
                        final ServiceOperationVO soVO = iterator.next();
                        // Joins the names of all output types with ", ", so types A and B give "A,
                        // B" and an empty list gives an empty string; the text depends only on the
                        // service, so every operation gets the same value.
                        String aux = "";
                        final List<ServiceOutputTypeVO> ser_types = ws.getServiceOutputTypes();
                        int i = 0;
                        for (final ServiceOutputTypeVO type : ser_types) {
                        	if (i!=0) {
                        		aux = aux + ", " + type.getTypeName();
                        	}
                        	else {
                        		aux = aux + type.getTypeName();
                        	}
                        	i++;
                        }
                        final TextVO wsTypes = new TextVO(aux);
                        // The IntVO carries the operation type as both its text form and its int
                        // value.
                        final IntVO opType = new IntVO(new Integer(soVO.getOperationType()).toString(), soVO.getOperationType());
                        final TextVO opName = new TextVO(soVO.getOperationName());
                        final List<ServiceParameterVO> serviceParameters = soVO.getServiceParameters();
                        // Parameter rows come first, in parameter order, each marked IN with the
                        // parameter's type name.
                        for (final Iterator<ServiceParameterVO> iterator2 = serviceParameters.iterator(); iterator2.hasNext();) {
                                final ServiceParameterVO parameter = iterator2.next();
                                row = new ValueVO[7];
                                c = 0;
                                row[c++] = wsName;
                                row[c++] = wsTypes;
                                row[c++] = opType;
                                row[c++] = opName;
                                row[c++] = new TextVO(parameter.getParameterName());
                                row[c++] = new TextVO(parameter.getParameterType().getName());
                                row[c++] = new TextVO("IN");
                                tuples.add(row);
                        }
                        // A return type that is not a simple type is cast to the array type, so
                        // any other return type fails here with a ClassCastException.
                        final ServiceTypeVO st = soVO.getServiceReturn().getReturnType();
                        if (st instanceof ServiceSimpleTypeVO) {
                                row = new ValueVO[7];
                                c = 0;
                                row[c++] = wsName;
                                row[c++] = wsTypes;
                                row[c++] = opType;
                                row[c++] = opName;
                                // A simple return has no field name, so fieldname is null on its
                                // single OUT row.
                                row[c++] = null;
                                row[c++] = new TextVO(((ServiceSimpleTypeVO) st).getType().getName());
                                row[c++] = new TextVO("OUT");
                                tuples.add(row);
                        } else {
                                final ServiceArrayTypeVO serviceArray = (ServiceArrayTypeVO) st;
                                // One OUT row per register entry: the entry key is the field name
                                // and the entry value's type name is the field type; row order
                                // follows the entry set's iteration order.
                                final Set<Map.Entry<String, TypeVO>> entries = serviceArray.getArrayRegister().getEntries();
                                for (final Iterator<Map.Entry<String, TypeVO>> iterator2 = entries.iterator(); iterator2.hasNext();) {
                                        final Map.Entry<String, TypeVO> entry = iterator2.next();
                                        row = new ValueVO[7];
                                        c = 0;
                                        row[c++] = wsName;
                                        row[c++] = wsTypes;
                                        row[c++] = opType;
                                        row[c++] = opName;
                                        row[c++] = new TextVO(entry.getKey());
                                        row[c++] = new TextVO(entry.getValue().getName());
                                        row[c++] = new TextVO("OUT");
                                        tuples.add(row);
                                }
                        }
                }
                // An operation with no parameters still adds its OUT rows, so it is never missing
                // from the result.
                return new VDBJDBCResultSet(statement,
                                                 fields,
                                                 tuples,
                                                null);
        }
}
