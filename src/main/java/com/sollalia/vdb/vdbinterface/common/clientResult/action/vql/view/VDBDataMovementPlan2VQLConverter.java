/*
 * Builds a single DATAMOVEMENTPLAN clause from a plan that maps each view reference to a list of
 * per-view plans. Each view is written as its identifier, qualified with its database when that
 * differs from the target database, followed by one plan written directly or by several plans each
 * wrapped in parentheses. A per-view plan renders as OFF when inactive; otherwise it is the
 * upper-cased data source type followed by the data source name, qualified in the same way.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementReferenceVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.DataMovementExecutionPlan;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewDataMovementExecutionPlan;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class VDBDataMovementPlan2VQLConverter implements VDBObject2VQLConverter {

	@Override
	public List<String> toVQL(VDBObject object, boolean isDrop, boolean isReplace, boolean isOwner,
			HashMap<String, String> customProperties) throws InvalidVDBObjectException {
		// Passes no target database, so every view or data source that has a database is written
		// qualified.
		return toVQL(object, isDrop, isReplace, isOwner, customProperties, null, null);
	}

	@Override
	public List<String> toVQL(VDBObject object, boolean isDrop, boolean isReplace, boolean isOwner,
			HashMap<String, String> customProperties, VQLPropertiesVO vqlProperties, String database) throws InvalidVDBObjectException {
		// The cast assumes a DataMovementExecutionPlan; the result is always a one-element list,
		// holding an empty string when there is nothing to write.
		DataMovementExecutionPlan elementVO = (DataMovementExecutionPlan) object;
		String vql = VDBDataMovementPlan2VQLConverter.toVQL(elementVO, VDBObject2VQLConverterUtil.isGenerateProperties(customProperties), 
				database);

		return Arrays.asList(vql);
	}

	public static String toVQL(DataMovementExecutionPlan plan, boolean generateProperties, 
			String database) {
		// A null plan or an empty map yields an empty string instead of a bare "DATAMOVEMENTPLAN
		// =".
		if (plan == null || MapUtils.isEmpty(plan.getDataMovementsByView())) {
			return new String();
		}

		StringBuffer vql = new StringBuffer("DATAMOVEMENTPLAN =");
		
		String viewIdentifierVql;
		for (Map.Entry<ElementReferenceVO, LinkedList<ViewDataMovementExecutionPlan>> planEntry : plan.getDataMovementsByView()
				.entrySet()) {
			LinkedList<ViewDataMovementExecutionPlan> planList = planEntry.getValue();
			viewIdentifierVql = UtilConverter.getIdentifier(planEntry.getKey().getName(), generateProperties);
			// The view's database is compared ignoring case; a null target database never matches,
			// so the name gets qualified.
			if (planEntry.getKey().getDatabase() != null && !planEntry.getKey().getDatabase().equalsIgnoreCase(database)) {
				viewIdentifierVql = UtilConverter.getIdentifier(planEntry.getKey().getDatabase(), generateProperties) + "." + viewIdentifierVql; 
			}
			
			vql.append(" ").append(viewIdentifierVql).append(" : ");
			
			// Example: view v with one active plan of type "jdbc" on data source ds gives " v :
			// JDBC ds"; two plans give " v : (JDBC ds)(OFF)". A null element, even when it is the
			// only one, becomes "()", and an empty list writes nothing after the colon.
			if(planList.size() == 1 && planList.get(0) != null) {
				vql.append(viewPlanToVQL(planList.get(0), generateProperties, database));
				continue;
			}
			
			ViewDataMovementExecutionPlan viewPlan;
			for (Iterator<ViewDataMovementExecutionPlan> iterator = planList.iterator(); iterator.hasNext();) {
				viewPlan = (ViewDataMovementExecutionPlan) iterator.next();
				
				vql.append("(");
				if (viewPlan != null) {
					vql.append(viewPlanToVQL(viewPlan, generateProperties, database));
				}
				vql.append(")");
			}
		}
		
		return vql.toString();
	}

	private static String viewPlanToVQL(ViewDataMovementExecutionPlan viewPlan, boolean generateProperties, 
			String database) {
		// An inactive plan is written as OFF without reading its data source.
		if (!viewPlan.isActive()) {
			return "OFF";
		}
		StringBuilder vql = new StringBuilder(viewPlan.getDatasourceType().toUpperCase()).append(" ");
		// Unlike the view check, the data source's database is compared case-sensitively.
		if (viewPlan.getDatasourceName().getDatabase() != null
				&& !viewPlan.getDatasourceName().getDatabase().equals(database)) {
			vql.append(UtilConverter.getIdentifier(viewPlan.getDatasourceName().getDatabase(), generateProperties)).
			append(".");
		}
		vql.append(UtilConverter.getIdentifier(viewPlan.getDatasourceName().getName(), generateProperties));
		
		return vql.toString();
	}
}
