/*
 * Defines the set of operations that any walker over query-plan value objects must supply, with
 * one void visite overload for each concrete plan type. The types covered are the relational
 * access-plan operators, wrapper and route plans for each source kind, insert, update and delete,
 * the into and void execution plans, and QueryAccessPlanVO. Every method returns void, so an
 * implementer keeps whatever it produces in its own fields for the caller to read afterwards. The
 * overload that runs is chosen from the argument's compile-time type, so the caller must hold the
 * plan under its concrete type.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.StoredProcedurePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.BaseAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.CacheAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.DataMovementAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.DeleteAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.FlattenAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.GroupByAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.InsertAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.InsertIntoExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.InterfaceAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.IntersectionAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.JoinAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.MinusAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.ProjectionAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.QueryAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.SelectIntoExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.SelectionAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.StoredProcedureAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.SubQueryAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.UnionAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.UpdateAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.VirtualAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.VirtualCacheAccessPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.vdb.VoidExecutionPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.arn.ARNRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.arn.ARNWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.df.DFWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.essbase.EssbaseRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.essbase.EssbaseWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.gs.GSRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.gs.GSWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.html.HTMLWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.jdbc.JDBCRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.jdbc.JDBCWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.json.JSONWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.ldap.LDAPRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.ldap.LDAPWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.my.MyWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.odbc.ODBCWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.olap.OLAPRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.olap.OLAPWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.route.RoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.sapbw.SAPBWRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.sapbw.SAPBWWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.sapbwbapi.SAPBWBapiRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.sapbwbapi.SAPBWBapiWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.saperp.SAPERPRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.saperp.SAPERPWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.ws.WSRoutePlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.ws.WSWrapperPlanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.wrapper.xml.XMLWrapperPlanVO;

public interface ExecutionPlanVisitor 
{
	/**
	 * These overloads cover the relational access-plan nodes. Java resolves a call with a variable
	 * typed as some shared supertype to the overload for that declared type, if one exists, and
	 * not to the overload for the object's runtime class.
	 */
	void visite(BaseAccessPlanVO vo);
	void visite(CacheAccessPlanVO vo);
	void visite(FlattenAccessPlanVO vo);
	void visite(GroupByAccessPlanVO vo);
	void visite(JoinAccessPlanVO vo);
	void visite(SubQueryAccessPlanVO vo);
	void visite(ProjectionAccessPlanVO vo);
	void visite(SelectionAccessPlanVO vo);
	void visite(UnionAccessPlanVO vo);
	void visite(IntersectionAccessPlanVO vo);
	void visite(MinusAccessPlanVO vo);
	void visite(InterfaceAccessPlanVO vo);
	void visite(VirtualAccessPlanVO vo);
	void visite(VirtualCacheAccessPlanVO vo);
	void visite(StoredProcedureAccessPlanVO vo);
	void visite(DataMovementAccessPlanVO vo);
	
	//Wrappers
	void visite(DFWrapperPlanVO vo);
	/**
	 * These are wrapper plans for individual source kinds, and DFWrapperPlanVO just above belongs
	 * to the same group. The route plans for several of these sources are declared in a separate
	 * block that follows.
	 */
	void visite(HTMLWrapperPlanVO vo);
	void visite(JDBCWrapperPlanVO vo);
	void visite(MyWrapperPlanVO vo);
	void visite(ODBCWrapperPlanVO vo);
	void visite(WSWrapperPlanVO vo);
	void visite(XMLWrapperPlanVO vo);
	void visite(JSONWrapperPlanVO vo);
	void visite(LDAPWrapperPlanVO vo);
	void visite(ARNWrapperPlanVO vo);
	
	/**
	 * This block mostly holds route-plan overloads, mixed with GSWrapperPlanVO and
	 * StoredProcedurePlanVO. The order of declarations has no effect on which method Java calls,
	 * so a new overload can go in any block.
	 */
	void visite(ARNRoutePlanVO vo);
	void visite(GSRoutePlanVO vo);
	void visite(GSWrapperPlanVO vo);
	void visite(LDAPRoutePlanVO vo);
	void visite(StoredProcedurePlanVO vo);
	void visite(RoutePlanVO vo);
	void visite(JDBCRoutePlanVO vo);
	void visite(WSRoutePlanVO vo);
	
	/**
	 * Insert, update and delete plans are each a distinct type with their own overload, so an
	 * implementer cannot handle all three through a single method in this interface.
	 */
	void visite(InsertAccessPlanVO vo);
	void visite(UpdateAccessPlanVO vo);
	void visite(DeleteAccessPlanVO vo);
	
	//Wrappers
	void visite(SAPERPWrapperPlanVO vo);
	//Routing
	void visite(SAPERPRoutePlanVO vo);
	
	//SAPBW
	void visite(SAPBWWrapperPlanVO vo);
	void visite(SAPBWRoutePlanVO vo);
	//SAPBW BAPI
	void visite(SAPBWBapiWrapperPlanVO vo);
	void visite(SAPBWBapiRoutePlanVO vo);
	
	//OLAP
	void visite(OLAPWrapperPlanVO vo);
	/**
	 * This block pairs a wrapper type and a route type per source, as the blocks just above do.
	 */
	void visite(OLAPRoutePlanVO vo);
	void visite(EssbaseRoutePlanVO vo);
	void visite(EssbaseWrapperPlanVO vo);
	
	
	/**
	 * These plans are typed as execution plans rather than access plans: the two into forms and
	 * the void plan.
	 */
	void visite(InsertIntoExecutionPlanVO vo);
	void visite(SelectIntoExecutionPlanVO vo);
	void visite(VoidExecutionPlanVO vo);
	/**
	 * This is the one overload whose parameter is named queryOp instead of vo. The name does not
	 * matter to callers, because overloads resolve by parameter type alone.
	 */
	void visite(QueryAccessPlanVO queryOp);


}
