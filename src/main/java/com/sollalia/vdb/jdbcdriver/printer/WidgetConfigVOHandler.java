/*
 * Turns a widget configuration message into a JDBC result set with five columns: widget name, help
 * mode flag, option type, option name and option value. It emits one row per entry in the widget's
 * type list, and each row repeats the widget name and help flag. A PortletJSR286TypeVO entry
 * yields one option row for its publish-custom-table-event setting. Any other type yields a row
 * whose option name and value are null. An empty type list gives a result set with the header and
 * no rows.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.widgetconfig.PortletJSR286TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.widgetconfig.WidgetConfigVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.widgetconfig.WidgetTypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BooleanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Vector;

public class WidgetConfigVOHandler implements MessageVOHandler{

	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException {
		
		// The cast throws ClassCastException if any other MessageVO subtype is passed in.
		WidgetConfigVO widget = (WidgetConfigVO)msg;
		
		Field[] fields = null;
		ValueVO[] row = null;
		Vector<ValueVO[]> tuples = new Vector<ValueVO[]>();
		
		int col = 0;
		
		fields = new Field[5];
		fields[col++] = new Field("widget_name", "text");
		fields[col++] = new Field("help_mode_enabled", "boolean");
		fields[col++] = new Field("widget_option_type", "text");
		fields[col++] = new Field("widget_option_name", "text");
		fields[col++] = new Field("widget_option_value", "text");
		
		TextVO widgetName = new TextVO(widget.getName());
		// The flag is stored twice, as text through String.valueOf (true gives "true") and as the
		// boolean itself. These two value objects, like widgetName, are the same instances in
		// every row.
		BooleanVO helpModeEnabled = new BooleanVO(String.valueOf(widget.getHelpModeEnabled()), widget.getHelpModeEnabled());
		
		List<WidgetTypeVO> wconfig = widget.getTypesConfig();
		// A null type list makes this loop throw NullPointerException before any result set is
		// built.
		for (WidgetTypeVO widgetTypeVO : wconfig) {
			
			TextVO opType = new TextVO(widgetTypeVO.getTypeName());
			
			if (widgetTypeVO instanceof PortletJSR286TypeVO){
				PortletJSR286TypeVO pt = (PortletJSR286TypeVO)widgetTypeVO;
				pt.getPublishCustomTableEventEnabled();
				
				row = new ValueVO[5];
				TextVO optname = new TextVO("Publish Custom Table Event Enabled");
				TextVO optvalue = new TextVO(String.valueOf(pt.getPublishCustomTableEventEnabled()));
				
				// The header build left col at 5, so it is reset here. This puts each value at the
				// index of its field, and the same reset is needed in the other branch.
				col = 0;
				row[col++] = widgetName;
				row[col++] = helpModeEnabled;
				row[col++] = opType;
				row[col++] = optname;
				row[col++] = optvalue;
				tuples.add(row);
				
			}else{
				
				// widget types without options leave option name and value empty
				row = new ValueVO[5];
				col = 0;
				row[col++] = widgetName;
				row[col++] = helpModeEnabled;
				row[col++] = opType;
				row[col++] = null;
				row[col++] = null;
				
				tuples.add(row);
			}
			
		}
		
		ResultSet rs = new VDBJDBCResultSet(statement, fields, tuples, null);
		return rs;
	}

}
