package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.custompolicy.CustomPoliciesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.custompolicy.CustomPolicyParameterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.custompolicy.CustomPolicyVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Vector;

/**
 * Handles {@link CustomPoliciesVO}. Its purpose is to transform the {@link CustomPolicyVO} provided in the clientResult 
 * into a JDBC {@link ResultSet}. The fields are "policy_name" and "policy_parameters" which is the list of parameters 
 * as a single String.
 * 
 *
 */
public class CustomPoliciesVOHandler implements MessageVOHandler
{
	@Override
	public ResultSet format(Statement statement, MessageVO msg) throws SQLException
	{
		// Get the list of objects
		CustomPoliciesVO customPoliciesVO = (CustomPoliciesVO)msg;
		// An empty list gives a result with no rows.
		List<CustomPolicyVO> policies =  customPoliciesVO.getCustomPolicies(); 
		
		// Dummy fields and row
		Field[] fields = null;
		ValueVO[] row = null;
		Vector<ValueVO[]> tuples = new Vector<ValueVO[]>();
		
		int c = 0;

	    // set the fields and the number of the fields to display
		fields = new Field[2];
		fields[c++] = new Field("policy_name", "text");
		fields[c++] = new Field("policy_parameters", "text");
		
		// One row per policy, in list order.
		for (CustomPolicyVO policy : policies)
		{
			row = new ValueVO[2];
			
			// Get the name
			row[0] = new TextVO(policy.getName());

			// Get a String representing all parameters.
			// Let the toString() method do its magic 
			StringBuilder parametersValue = new StringBuilder();
			// A null parameter list yields "". Parameters are joined with ", " using their
			// toString.
			List<CustomPolicyParameterVO> parameters = policy.getParams(); 
			boolean first = true;
			if (parameters != null)
			{	
    			for (CustomPolicyParameterVO parameter : parameters)
    			{
    				if (first)
    				{
    					first = false;
    				}
    				else
    				{
    					parametersValue.append(", ");
    				}
    				parametersValue.append(parameter.toString());
    			}
			}
			row[1] = new TextVO(parametersValue.toString());
			tuples.add(row);
		}
		
		// Set the result
		return new VDBJDBCResultSet(statement, fields, tuples, null);
	}
}
