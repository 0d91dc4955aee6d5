/*
 * Formats the AssociationVO of a describe association as a one-row JDBC result set whose twelve
 * text columns hold the name and description, the role, view database, view name and multiplicity
 * of the left and then the right endpoint, the mappings joined into one string and the validity
 * flag. The column schema is built once in a static block and shared by every call.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.util.Pair;
import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.association.AssociationVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.association.EndpointVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Vector;

public class AssociationVOHandler implements MessageVOHandler
{
	private static final String ASSOCIATION_NAME = "association_name";
	private static final String ASSOCIATION_DESC = "association_description";
	private static final String LEFT_ROLE = "left_role";
	private static final String LEFT_VIEW_NAME = "left_view_name";
	private static final String LEFT_VIEW_DATABASE = "left_view_database";
	private static final String LEFT_MULTIPLICITY = "left_multiplicity";
	private static final String RIGHT_ROLE = "right_role";
	private static final String RIGHT_VIEW_NAME = "right_view_name";
	private static final String RIGHT_VIEW_DATABASE = "right_view_database";
	private static final String RIGHT_MULTIPLICITY = "right_multiplicity";
	private static final String MAPPINGS = "mappings";
	private static final String VALID = "valid";

	/**
	 * This order must match the order in which format() fills the row; the view database comes
	 * before the view name on both sides.
	 */
	private static final Field[] fields = new Field[12];
	static
	{
		int i = 0;
		fields[i++] = new Field(ASSOCIATION_NAME, "text");
		fields[i++] = new Field(ASSOCIATION_DESC, "text");
		fields[i++] = new Field(LEFT_ROLE, "text");
		fields[i++] = new Field(LEFT_VIEW_DATABASE, "text");
		fields[i++] = new Field(LEFT_VIEW_NAME, "text");
		fields[i++] = new Field(LEFT_MULTIPLICITY, "text");
		fields[i++] = new Field(RIGHT_ROLE, "text");
		fields[i++] = new Field(RIGHT_VIEW_DATABASE, "text");
		fields[i++] = new Field(RIGHT_VIEW_NAME, "text");
		fields[i++] = new Field(RIGHT_MULTIPLICITY, "text");
		fields[i++] = new Field(MAPPINGS, "text");
		fields[i++] = new Field(VALID, "text");
	}
	
	/**
	 * It is used by describe association.
	 * @see com.sollalia.vdb.jdbcdriver.printer.MessageVOHandler#format(java.sql.Statement, com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO)
	 */
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException
	{
		// msg must be an AssociationVO, or the cast throws ClassCastException.
		AssociationVO assoc = (AssociationVO) msg;
		
		// Left endpoint
		EndpointVO leftEndpoint = assoc.getLeftEndpoint();
		
		// Right endpoint
		EndpointVO rightEndpoint = assoc.getRightEndpoint();

		
		// The field values
		ValueVO[] row = new ValueVO[12];
		
		// Set all the values
		int index = 0;
		// index advances once per value, so the twelve assignments line up one-to-one with the
		// twelve fields.
		row[index++] = new TextVO(assoc.getName());
		// A null description becomes an empty string; the other values are passed as returned.
		row[index++] = new TextVO(assoc.getDescription() != null ? assoc.getDescription() : "");
		// Both endpoints are dereferenced directly, so the VO must carry a left and a right
		// endpoint.
		row[index++] = new TextVO(leftEndpoint.getRoleName());
		row[index++] = new TextVO(leftEndpoint.getViewDatabase());
		row[index++] = new TextVO(leftEndpoint.getViewName());
		row[index++] = new TextVO(leftEndpoint.getMultiplicityAsString(false));
		row[index++] = new TextVO(rightEndpoint.getRoleName());
		row[index++] = new TextVO(rightEndpoint.getViewDatabase());
		row[index++] = new TextVO(rightEndpoint.getViewName());
		row[index++] = new TextVO(rightEndpoint.getMultiplicityAsString(false));
		row[index++] = new TextVO(mappingsAsString(assoc.getLeftRightMappings()));
		// Validity is shown as the text "true" or "false".
		row[index++] = new TextVO(Boolean.toString(assoc.isValid()));
		
		// Create the vector
		Vector<ValueVO[]> tuples = new Vector<ValueVO[]>();
		tuples.add(row);
		
		// Set the result
		return new VDBJDBCResultSet(statement, fields, tuples, null);
	}
	
	/**
	 * Joins each mapping as first=second with ", " between pairs, using each parameter's toString;
	 * e.g. pairs (a,b) and (c,d) give "a=b, c=d", and an empty list gives "".
	 */
	private static String mappingsAsString(List<Pair<FunctionParameterVO, FunctionParameterVO>> list)
	{
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (Pair<FunctionParameterVO, FunctionParameterVO> mapping : list)
		{
			if (first)
			{
				first = false;
			}
			else
			{
				sb.append(", ");
			}
			sb.append(mapping.getFirst()).append("=").append(mapping.getSecond()); 
		}
		return sb.toString();
	}
}
