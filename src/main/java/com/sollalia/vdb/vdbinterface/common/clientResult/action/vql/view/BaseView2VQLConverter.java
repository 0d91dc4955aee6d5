/*
 * Turns a base view description into an ordered list of VQL statements. The list holds the
 * statements for the array and register types its fields use, then an optional DROP VIEW, then one
 * CREATE TABLE statement, then an optional CHOWN and any CREATE TRIGGER statement. The toVQL entry
 * points store the VQL properties and target database in instance fields before delegating to
 * baseViewToVQL, so an instance keeps state between calls, and calling baseViewToVQL directly
 * reuses whatever the last toVQL call left there. Search methods go through searchMethodToVQL and
 * capacitiesToVQL. Field names and capacity fields are rendered by one shared Function2VQLVisitor,
 * and field properties by TableFieldProperty2VQLConverter.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.view;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.VDBObject2VQLConverterUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.common.Constraint2VQLConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.function.Function2VQLVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.index.IndexVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.trigger.TriggerVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.ArrayVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.BaseViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.SearchMethodBaseVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.SearchMethodCapacityVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.SearchMethodWrapperVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.TableFieldVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.ViewVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class BaseView2VQLConverter implements VDBObject2VQLConverter {

	/**
	 * Shared by field names, search method output fields and capacity fields; it is built with
	 * both flags false, unlike the static visitor in TableFieldProperty2VQLConverter.
	 */
	private final Function2VQLVisitor functionVisitor = new Function2VQLVisitor(false, false);
	/**
	 * Set on every call of the seven-argument toVQL and null after the five-argument one; read
	 * when the type statements are generated.
	 */
	private VQLPropertiesVO vqlProperties;
	/**
	 * Filters which field types addTypes collects; when null, types from any database are taken.
	 */
	private String database;

	@Override
	public List<String> toVQL(VDBObject object, boolean withDrop, boolean replace, boolean withOwner,
			HashMap<String, String> customProperties) throws InvalidVDBObjectException {
		// Passes no VQL properties and no database, so every array or register field type is
		// collected regardless of its database.
		return toVQL(object, withDrop, replace, withOwner, customProperties, null, null);
	}

	@Override
	public List<String> toVQL(VDBObject object, boolean withDrop, boolean replace, boolean withOwner,
			HashMap<String, String> customProperties, VQLPropertiesVO vqlProperties, String database)
			throws InvalidVDBObjectException {

		// Stored before conversion because baseViewToVQL reads these fields rather than taking
		// them as parameters.
		this.vqlProperties = vqlProperties;
		this.database = database;

		// The cast assumes a BaseViewVO; any other VDBObject raises ClassCastException.
		return baseViewToVQL((BaseViewVO) object, withOwner, withDrop, replace,
				VDBObject2VQLConverterUtil.isGenerateProperties(customProperties), customProperties);
	}

	/**
	 * Convert a object BaseView VQL
	 * 
	 * @param baseViewVO
	 *            Base View object
	 * @param withOwner
	 * @param withDrop
	 * @param replace
	 * 
	 * @return Object converted in a list with the VQL
	 * @throws InvalidVDBObjectException
	 *             Invalid VDB Object
	 */
	public List<String> baseViewToVQL(final BaseViewVO baseViewVO, boolean withOwner, boolean withDrop,
			boolean replace) throws InvalidVDBObjectException {
		// Renders identifiers without property generation and passes null custom properties.
		return baseViewToVQL(baseViewVO, withOwner, withDrop, replace, false, null);
	}

	public List<String> baseViewToVQL(final BaseViewVO baseViewVO, boolean withOwner, boolean withDrop, boolean replace,
			boolean generateProperties, HashMap<String, String> customProperties) throws InvalidVDBObjectException {
		List<String> result = new LinkedList<String>();

		// Built up front but added only when withDrop is true, and only after the type statements.
		String dropElement = "DROP VIEW IF EXISTS " + UtilConverter.getIdentifier(baseViewVO.getName(), generateProperties)
				+ " CASCADE";

		StringBuffer vqlCreation = new StringBuffer();

		String replaceSentence = "";
		if (replace) {
			replaceSentence = " OR REPLACE";
		}
		// A null list and an empty list both count as having no search methods.
		boolean hasSearchMethods = (baseViewVO.getSearchMethods() != null) && (baseViewVO.getSearchMethods().size()
				> 0);
		boolean hasIndexes = baseViewVO.hasSomeIndex();
		// cache mode 2 is the full cache mode
		boolean isMaterialized = (baseViewVO.getCacheMode() == 2) && !hasSearchMethods;
		// A materialized table gets MATERIALIZED, or TEMPORARY if the view is temporary; when the
		// table is not materialized neither keyword is written, even for a temporary view.
		String materializedSentence = "MATERIALIZED";

		if (baseViewVO.isTemporary()) {
			materializedSentence = "TEMPORARY";
		}

		// Example: replace true, cache mode 2, no search methods and name v give "CREATE OR
		// REPLACE MATERIALIZED TABLE v"; with cache mode 1 the same view gives "CREATE OR REPLACE
		// TABLE v" and is then followed by its I18N clause.
		vqlCreation.append("CREATE" + replaceSentence + (isMaterialized ? " "
				+ materializedSentence : "") + " TABLE " + UtilConverter.getIdentifier(baseViewVO.getName(),
						generateProperties));
		// Only non-materialized tables carry I18N, and later the CACHE, BATCHSIZEINCACHE and
		// TIMETOLIVEINCACHE clauses.
		if (!isMaterialized) {
			vqlCreation.append(" I18N " + UtilConverter.getIdentifier(baseViewVO.getI18n(), generateProperties));
		}
		vqlCreation.append(" (");
		// types keeps the collected types in dependency order; typeNames records names so a type
		// shared by several fields is emitted once.
		List<TypeVO> types = new LinkedList<TypeVO>();
		Set<String> typeNames = new TreeSet<String>();
		Iterator<TableFieldVO> iterator = baseViewVO.getFields().iterator();
		while (iterator.hasNext()) {
			TableFieldVO field = (TableFieldVO) iterator.next();
			// Collects the field's array or register type, and the types nested in it, while the
			// field line is being built.
			addTypes(types, field.getFieldType(), typeNames, database);
			// Each field goes on its own indented line as name:type, followed by its property list
			// in parentheses when it has one.
			vqlCreation.append(
					"\n        " + this.functionVisitor.toVQL(field.getFieldName().getFunctionParameter(),
							generateProperties) + ":" + UtilConverter.getIdentifier(field.getFieldType()
									.getName(), generateProperties));
			vqlCreation.append(TableFieldProperty2VQLConverter.toVQL(generateProperties,
					field.getProperties(), baseViewVO.getName()));

			// Commas go only between fields, never after the last one.
			if (iterator.hasNext()) {
				vqlCreation.append(", ");
			}
		}
		vqlCreation.append("\n    )");
		// Added only when replacing and the custom properties ask for it.
		if (replace && VDBObject2VQLConverterUtil.isWithDropTypesWrappers(customProperties)) {
			vqlCreation.append(" WITH DROP TYPES WRAPPERS");
		}
		// The type statements come first in the result, ahead of the drop and create statements;
		// they use the same withDrop and replace flags but never an owner.
		result.addAll(VDBObject2VQLConverterUtil.toVQL(types, withDrop, replace, false, customProperties,
				this.vqlProperties, database));
		if (withDrop) {
			result.add(dropElement);
		}

		// A null folder and the root folder "/" both leave out the FOLDER clause.
		if ((baseViewVO.getFolder() != null) && !"/".equals(baseViewVO.getFolder())) {
			vqlCreation.append("\n    FOLDER = "
					+ UtilConverter.surroundAndEscapeLiteral(baseViewVO.getFolder(), generateProperties));
		}
		// An empty description is skipped just like a null one.
		if (baseViewVO.getElementDescription() != null && baseViewVO.getElementDescription().length() > 0) {

			vqlCreation.append("\n    DESCRIPTION = "
					+ UtilConverter.surroundAndEscapeLiteral(baseViewVO.getElementDescription(), generateProperties));
		}

		if (baseViewVO.hasPrimaryKey()) {
			vqlCreation.append(Constraint2VQLConverter.toVQL(baseViewVO.getPrimaryKey().getName(), baseViewVO
					.getPrimaryKey().getColumns(), false, generateProperties));
		}

		if (!isMaterialized) {
			vqlCreation.append("\n    " + BaseView2VQLConverter.cacheStatusToVQL(baseViewVO));
			Long batchSizeInCache = baseViewVO.getBatchSizeInCache();
			// A null batch size omits the clause, 0 writes DEFAULT, and any other value is written
			// as is, e.g. 500 gives "BATCHSIZEINCACHE 500".
			if (batchSizeInCache != null) {
				if (batchSizeInCache == 0) {
					vqlCreation.append("\n    BATCHSIZEINCACHE DEFAULT");
				} else {
					vqlCreation.append("\n    BATCHSIZEINCACHE ").append(batchSizeInCache.toString());
				}
			}

			long ttlInCache = baseViewVO.getTtlInCache();
			String ttlInCacheValue = "";
			// Unlike the batch size, the time to live is always written: 0 becomes DEFAULT, -1
			// becomes NOEXPIRE, and e.g. 3600 is written as 3600.
			if (ttlInCache == 0) {
				ttlInCacheValue = "DEFAULT";
			} else if (ttlInCache == -1) {
				ttlInCacheValue = "NOEXPIRE";
			} else {
				ttlInCacheValue = Long.toString(ttlInCache);
			}

			vqlCreation.append("\n    TIMETOLIVEINCACHE ").append(ttlInCacheValue);
		}

		// Any status other than DEFAULT, compared ignoring case, is written verbatim.
		if (!"DEFAULT".equalsIgnoreCase(baseViewVO.getSwapStatus())) {
			vqlCreation.append("\n    SWAP ").append(baseViewVO.getSwapStatus());
		}

		// Zero or negative sizes leave out the SWAPSIZE and MAXRESULTSIZE clauses.
		if (baseViewVO.getSwapMaxSize() > 0) {
			vqlCreation.append("\n    SWAPSIZE ").append(baseViewVO.getSwapMaxSize());
		}

		if (baseViewVO.getResultMaxSize() > 0) {
			vqlCreation.append("\n    MAXRESULTSIZE " + baseViewVO.getResultMaxSize());
		}

		if (hasSearchMethods) {
			Iterator<?> sm = baseViewVO.getSearchMethods().iterator();
			while (sm.hasNext()) {
				vqlCreation.append(this.searchMethodToVQL((SearchMethodBaseVO) sm.next(), generateProperties));
			}
		}

		// Only user-defined, non-propagated indexes from both the index map and the cache index
		// map are written; if none qualify, nothing is appended even though the view has indexes.
		if(hasIndexes) {
			//add all indexes user defined
			StringBuilder indexesVql = new StringBuilder();
			boolean hasUserDefinedIdxs = false; 
			if (baseViewVO.hasIndexes()) {
				for (Map.Entry<String, IndexVO> idx: baseViewVO.getIndexes().entrySet()) {
					if (idx.getValue().isUserDefined()) {
						if (!idx.getValue().getPropagated()) {
							indexesVql.append("\n ").append(
									IndexVO2VQLConverter.toVQL(idx.getValue(), "    ", generateProperties));
							hasUserDefinedIdxs = true;
						}
					}
				}
			}
			if (baseViewVO.hasCacheIndexes()) {
				for (Map.Entry<String, IndexVO> idx: baseViewVO.getCacheIndexes().entrySet()) {
					if (idx.getValue().isUserDefined()) {
						if (!idx.getValue().getPropagated()) {
							indexesVql.append("\n").append(
									IndexVO2VQLConverter.toVQL(idx.getValue(), "    ", generateProperties));
							hasUserDefinedIdxs = true;
						}
					}
				}
			}
			// Check if there is anyone to be exported
			if (hasUserDefinedIdxs) {
				vqlCreation.append(indexesVql.toString());
			}
		}

		// The clause is written only for false; true is left implicit.
		if (!baseViewVO.isDelegateStatsQuery()) {
			vqlCreation.append("\n    DELEGATESTATSQUERY = false");
		}
		
		// The whole CREATE TABLE text, with every clause, becomes a single list element.
		result.add(vqlCreation.toString().replaceAll("    ", "    "));

		// An ownership statement is added only when owners are requested and the creator is set
		// and is not the "**NO_OWNER**" marker, compared ignoring case; the last modifier is
		// appended under the same rule.
		if (withOwner && baseViewVO.getElementProperties().getUserCreator() != null
				&& !baseViewVO.getElementProperties().getUserCreator().equalsIgnoreCase("**NO_OWNER**")) {
			StringBuffer vql = new StringBuffer();
			StringBuffer vql2 = new StringBuffer();
			vql2.append("CHOWN ").append(UtilConverter.getIdentifier(
					baseViewVO.getElementProperties().getUserCreator(), generateProperties));
			vql2.append(" VIEW ").append(UtilConverter.getIdentifier(baseViewVO.getName(),
					generateProperties));

			if (withOwner && baseViewVO.getElementProperties().getLastUserModifier() != null
					&& !baseViewVO.getElementProperties().getLastUserModifier().equalsIgnoreCase("**NO_OWNER**")) {
				vql2.append(" LASTMODIFICATIONUSER ").append(UtilConverter.getIdentifier(baseViewVO
						.getElementProperties().getLastUserModifier(), generateProperties));
			}

			result.add(vql2.toString());
		}

		// Trigger statements come last, after the table and its owner.
		if (baseViewVO.getTrigger() != null) {
			result.addAll(BaseView2VQLConverter.triggersToVQL(baseViewVO.getTrigger()));
		}

		return result;
	}
	
	/**
	 * Mode 0 and any unknown mode give "CACHE OFF", mode 2 gives "CACHE FULL", and mode 1 gives
	 * PARTIAL with optional EXACT then PRELOAD, e.g. an exact, explicit cache gives "CACHE PARTIAL
	 * EXACT PRELOAD".
	 */
	public static String cacheStatusToVQL(ViewVO baseView) {
		StringBuilder result = new StringBuilder("CACHE ");
		switch (baseView.getCacheMode()) {
		case 0:
			result.append("OFF");
			break;
		case 1:
			result.append("PARTIAL");
			if (baseView.isCacheExact()) {
				result.append(" EXACT");
			}
			if (baseView.isCacheExplicit()) {
				result.append(" PRELOAD");
			}
			break;
		case 2:
			result.append("FULL");
			break;
		default:
			result.append("OFF");
		}
		return result.toString();
	}

	/**
	 * Triggers to VQL sentence
	 * 
	 * @param trigger
	 *            Trigger
	 * 
	 * @return VQL sentences
	 */
	public static List<String> triggersToVQL(final TriggerVO trigger) {
		// Example: an instead-of-global SELECT trigger t on view v calling p gives "CREATE TRIGGER
		// t INSTEAD OF GLOBAL SELECT ON v CALL p"; other trigger types or operations add no
		// keyword. Identifiers use the one-argument getIdentifier, without the generateProperties
		// flag.
		List<String> triggerVQL = new ArrayList<String>(1);

		StringBuilder sentence = new StringBuilder("CREATE TRIGGER ");
		sentence.append(UtilConverter.getIdentifier(trigger.getName()));
		if (trigger.getTriggerType().equals(TriggerVO.TYPE_INSTEAD_OF_GLOBAL)) {
			sentence.append(" INSTEAD OF GLOBAL");
		}
		if (trigger.getAffectedOperation().equals(TriggerVO.OPERATION_SELECT)) {
			sentence.append(" SELECT");
		}
		sentence.append(" ON ").append(UtilConverter.getIdentifier(trigger.getViewName())).append(" CALL ")
				.append(UtilConverter.getIdentifier(trigger.getProcedureName()));
		triggerVQL.add(sentence.toString());
		return triggerVQL;
	}

	/**
	 * Add element type list
	 * 
	 * @param elements
	 *            List data type where add the data type associated with the data
	 *            type VO
	 * @param newElement
	 *            Data Type to add
	 * @param addedTypes
	 *            List of names of types added
	 * @param database
	 *            Database where the object is being exported
	 */
	public static final void addTypes(final List<TypeVO> elements,
			final TypeVO newElement, Set<String> addedTypes, String database) {
		// Collects only arrays and registers, and only when there is no database filter or the
		// type's database matches and its name was not seen yet. It recurses into the array
		// element type or the register member types before adding the type itself, so dependencies
		// precede their users. Example: register R with a member of array A whose element is
		// register S yields S, A, R.
		if (((database == null) || database.equals(newElement.getDatabase()))
				&& !addedTypes.contains(newElement.getName())
				&& ((newElement instanceof ArrayVO) || (newElement instanceof RegisterVO))) {
			if (newElement instanceof ArrayVO) {
				addTypes(elements, ((ArrayVO) newElement).getArrayTypeVO(), addedTypes, database);
			} else if ((newElement instanceof RegisterVO) && (((RegisterVO) newElement).getElements() != null)) {
				Iterator<RegisterValueVO> ite = ((RegisterVO) newElement).getElements()
						.iterator();
				while (ite.hasNext()) {
					RegisterValueVO element = (RegisterValueVO) ite.next();
					addTypes(elements, element.getTypeVO(), addedTypes, database);
				}
			}
			elements.add(newElement);
			addedTypes.add(newElement.getName());
		}
	}

	/**
	 * Builds an indented "ADD SEARCHMETHOD name(" block with I18N, CONSTRAINTS, an optional
	 * OUTPUTLIST and WRAPPER, each on its own line, with capacities rendered at indent level 1.
	 */
	private final String searchMethodToVQL(final SearchMethodBaseVO method, final boolean generateProperties) {
		StringBuffer result = new StringBuffer();
		String line = "\n    ";
		result.append(line + "ADD SEARCHMETHOD " + UtilConverter.getIdentifier(method.getName(), generateProperties)
				+ "(");
		result.append(line + "    " + "I18N " + UtilConverter.getIdentifier(method.getI18n(), generateProperties));
		result.append(line + "    " + "CONSTRAINTS (");
		result.append(this.capacitiesToVQL(method.getConstraints(), 1, generateProperties));
		result.append(line + "    " + ")");
		// OUTPUTLIST is left out for a null or empty output field list.
		if ((method.getInitOutputFields() != null) && (method.getInitOutputFields().size() > 0)) {
			result.append(line + "    " + "OUTPUTLIST (");
			Iterator<? extends FieldVO> iterator = method.getInitOutputFields().iterator();
			while (iterator.hasNext()) {
				FieldVO field = (FieldVO) iterator.next();
				result.append(this.functionVisitor.toVQL(field, generateProperties));
				if (iterator.hasNext()) {
					result.append(", ");
				}
			}
			result.append(line + "    " + ")");
		}
		// The wrapper is dereferenced without a check, so every search method must have one.
		SearchMethodWrapperVO wrapper = method.getWrapper();
		result.append(line + "    " + "WRAPPER (" + wrapper.getWrapperType() + " "
				+ UtilConverter.getIdentifier(wrapper.getName(), generateProperties) + ")");

		result.append(line + ")");

		return result.toString();
	}

	/**
	 * Converts a list of capacities into a string in VQL
	 * 
	 * @param capacities
	 *            List of capacities to convert
	 * @param tab
	 *            number of indents
	 * 
	 * @return String with the capacities converted into VQL
	 */
	public final String getSearchMethodConstraintsVQL(final List capacities, final int tab) {
		// Public entry that renders capacities without property generation.
		return this.capacitiesToVQL(capacities, tab, false);
	}

	/**
	 * Each capacity is written as ADD with its field, its operator list unless obligatority is 2,
	 * its obligatority and multiplicity strings, and then its values as escaped literals in
	 * parentheses.
	 */
	private final String capacitiesToVQL(final List capacities, final int tab, final boolean generateProperties) {
		StringBuffer result = new StringBuffer();
		String line = "\n";
		// The prefix is a newline plus four spaces per tab level; each capacity then adds eight
		// more spaces, so tab 1 puts twelve spaces before " ADD".
		for (int i = 0; i < tab; i++) {
			line = line + "    ";
		}
		// The raw list must hold SearchMethodCapacityVO elements; any other element raises
		// ClassCastException.
		Iterator<? extends SearchMethodCapacityVO> iterator = capacities.iterator();
		while (iterator.hasNext()) {
			SearchMethodCapacityVO capacity = (SearchMethodCapacityVO) iterator.next();
			result.append(line + "    " + "    " + " ADD " + this.functionVisitor.toVQL(capacity
					.getField(), generateProperties));
			// obligatority 2 takes no operator list
			if (2 != capacity.getObligatority()) {
				result.append(" (" + PrintUtils.printList(capacity.getOperators(), PrintUtils.COMMA) + ")");
			}
			result.append(" " + SearchMethodCapacityVO.toObligatorityString(capacity.getObligatority()));
			result.append(" " + SearchMethodCapacityVO.toMultiplicityString(capacity.getMultiplicity()));
			if ((capacity.getValues() != null) && (capacity.getValues().size() > 0)) {
				result.append(" ( ");
				Iterator<? extends String> i = capacity.getValues().iterator();
				while (i.hasNext()) {
					String v = i.next();
					result.append(UtilConverter.surroundAndEscapeLiteral(v, generateProperties));
					if (i.hasNext()) {
						result.append(", ");
					}
				}
				result.append(")");
			} else if (2 == capacity.getObligatority()) {
				result.append(" ()");
			}
		}
		return result.toString();
	}
}
