package com.sollalia.vdb.catalog.sc.vo;

/**
 * The Class OperatorPropertySourceConfigurationBeanProperty.
 *
 */
public class OperatorPropertySourceConfigurationBeanProperty {

	/** The name. */
	private String name;

	/** The supports and. */
	private SimpleBooleanSourceConfigurationBeanProperty supportsAnd;

	/** The supports or. */
	private SimpleBooleanSourceConfigurationBeanProperty supportsOr;

	/** The supports not. */
	private SimpleBooleanSourceConfigurationBeanProperty supportsNot;

	/** The supports exact search. */
	private SimpleBooleanSourceConfigurationBeanProperty supportsExactSearch;

	/** The supports one wildcards first position. */
	private SimpleBooleanSourceConfigurationBeanProperty supportsOneWildcardsFirstPosition;

	/** The supports one wildcards rest position. */
	private SimpleBooleanSourceConfigurationBeanProperty supportsOneWildcardsRestPosition;

	/** The supports multi wildcards first position. */
	private SimpleBooleanSourceConfigurationBeanProperty supportsMultiWildcardsFirstPosition;

	/** The supports multi wildcards rest position. */
	private SimpleBooleanSourceConfigurationBeanProperty supportsMultiWildcardsRestPosition;

	/**
	 * The supports fuzzy operator without specify maximum distance.
	 */
	private SimpleBooleanSourceConfigurationBeanProperty supportsFuzzyTermsWithoutMaximumDistance;

	/**
	 * The supports fuzzy operator with specify maximum distance.
	 */
	private SimpleBooleanSourceConfigurationBeanProperty supportsFuzzyTermsWithMaximumDistance;

	/**
	 * The supports proximity operator without specify minimum relevance.
	 */
	private SimpleBooleanSourceConfigurationBeanProperty supportsProximityTermsWithoutMinimumRelevance;

	/**
	 * The supports proximity operator with specify minimum relevance.
	 */
	private SimpleBooleanSourceConfigurationBeanProperty supportsProximityTermsWithMinimumRelevance;

	/**
	 * The supports boosting operator without specify boosting factor.
	 */
	private SimpleBooleanSourceConfigurationBeanProperty supportsBoostingTermsWithoutBoostingFactor;

	/** The supports boosting operator with specify boosting factor. */
	private SimpleBooleanSourceConfigurationBeanProperty supportsBoostingTermsWithBoostingFactor;

	/** The supports inclusive range searches. */
	private SimpleBooleanSourceConfigurationBeanProperty supportsInclusiveRangeSearches;

	/** The supports exclusive range searches. */
	private SimpleBooleanSourceConfigurationBeanProperty supportsExclusiveRangeSearches;

	/**
	 * Each operator flag is a holder object rather than a plain Boolean, so a flag has three
	 * states: no holder (null), a holder whose value is null, or a holder with true or false. Code
	 * that reads these flags has to handle all three.
	 */
	private SimpleBooleanSourceConfigurationBeanProperty supportsGrouping;

	/**
	 * Field grouping is kept apart from plain grouping. Nothing in this class makes one flag imply
	 * the other, and the same is true of every with/without pair above.
	 */
	private SimpleBooleanSourceConfigurationBeanProperty supportsFieldGrouping;


	/**
	 * Returns the stored holder itself, not a copy, so changing its value through the result also
	 * changes this bean. Every getter in this class behaves the same way.
	 */
	public SimpleBooleanSourceConfigurationBeanProperty getSupportsFieldGrouping() {
		return supportsFieldGrouping;
	}

	/**
	 * Stores the reference as given, with no copying or validation. Passing null clears the flag
	 * back to the no-holder state. All the other setters follow the same rule.
	 */
	public void setSupportsFieldGrouping(
			SimpleBooleanSourceConfigurationBeanProperty supportsFieldGrouping) {
		this.supportsFieldGrouping = supportsFieldGrouping;
	}

	public SimpleBooleanSourceConfigurationBeanProperty getSupportsGrouping() {
		return supportsGrouping;
	}

	public void setSupportsGrouping(
			SimpleBooleanSourceConfigurationBeanProperty supportsGrouping) {
		this.supportsGrouping = supportsGrouping;
	}

	/**
	 * Instantiates a new operator property source configuration bean property.
	 */
	public OperatorPropertySourceConfigurationBeanProperty() {
		// NOTHING TODO
	}

	/**
	 * Instantiates a new operator property source configuration bean property.
	 *
	 * @param name the name
	 */
	public OperatorPropertySourceConfigurationBeanProperty(final String name) {
		super();
		// The name is stored exactly as passed, without the trimming that setName applies. A name
		// of " and " given here stays padded, while setName(" and ") stores "and". Null is
		// accepted here.
		this.name = name;
	}

	/**
	 * Get the name.
	 *
	 * @return the name
	 */
	public String getName() {
		// Null when the no-argument constructor was used and setName was never called afterwards.
		return this.name;
	}

	/**
	 * Set the name.
	 *
	 * @param name the new name
	 */
	public void setName(final String name) {
		// Surrounding whitespace is trimmed, so " and " becomes "and". A null name throws
		// NullPointerException here, although the constructor accepts null without complaint.
		this.name = name.trim();
	}

	/**
	 * Gets the supports and.
	 *
	 * @return the supports and
	 */
	public SimpleBooleanSourceConfigurationBeanProperty getSupportsAnd() {
		return this.supportsAnd;
	}

	/**
	 * Sets the supports and.
	 *
	 * @param supportsAnd the new supports and
	 */
	public void setSupportsAnd(
			final SimpleBooleanSourceConfigurationBeanProperty supportsAnd) {
		this.supportsAnd = supportsAnd;
	}

	/**
	 * Gets the supports with boosting factor.
	 *
	 * @return the supports with boosting factor
	 */
	public SimpleBooleanSourceConfigurationBeanProperty getSupportsBoostingTermsWithBoostingFactor() {
		// Independent of the flag for boosting without a factor. A source may support one form and
		// not the other, and setting one never changes the other.
		return this.supportsBoostingTermsWithBoostingFactor;
	}

	/**
	 * Sets the supports with boosting factor.
	 *
	 * @param supportsBoostingTermsWithBoostingFactor the new supports with boosting factor
	 */
	public void setSupportsBoostingTermsWithBoostingFactor(
			final SimpleBooleanSourceConfigurationBeanProperty supportsBoostingTermsWithBoostingFactor) {
		this.supportsBoostingTermsWithBoostingFactor = supportsBoostingTermsWithBoostingFactor;
	}

	/**
	 * Gets the supports without boosting factor.
	 *
	 * @return the supports without boosting factor
	 */
	public SimpleBooleanSourceConfigurationBeanProperty getSupportsBoostingTermsWithoutBoostingFactor() {
		return this.supportsBoostingTermsWithoutBoostingFactor;
	}

	/**
	 * Sets the supports without boosting factor.
	 *
	 * @param supportsBoostingTermsWithoutBoostingFactor the new supports without boosting factor
	 */
	public void setSupportsBoostingTermsWithoutBoostingFactor(
			final SimpleBooleanSourceConfigurationBeanProperty supportsBoostingTermsWithoutBoostingFactor) {
		this.supportsBoostingTermsWithoutBoostingFactor = supportsBoostingTermsWithoutBoostingFactor;
	}

	/**
	 * Gets the supports exact search.
	 *
	 * @return the supports exact search
	 */
	public SimpleBooleanSourceConfigurationBeanProperty getSupportsExactSearch() {
		return this.supportsExactSearch;
	}

	/**
	 * Sets the supports exact search.
	 *
	 * @param supportsExactSearch the new supports exact search
	 */
	public void setSupportsExactSearch(
			final SimpleBooleanSourceConfigurationBeanProperty supportsExactSearch) {
		this.supportsExactSearch = supportsExactSearch;
	}

	/**
	 * Gets the supports exclusive range searches.
	 *
	 * @return the supports exclusive range searches
	 */
	public SimpleBooleanSourceConfigurationBeanProperty getSupportsExclusiveRangeSearches() {
		return this.supportsExclusiveRangeSearches;
	}

	/**
	 * Sets the supports exclusive range searches.
	 *
	 * @param supportsExclusiveRangeSearches the new supports exclusive range searches
	 */
	public void setSupportsExclusiveRangeSearches(
			final SimpleBooleanSourceConfigurationBeanProperty supportsExclusiveRangeSearches) {
		this.supportsExclusiveRangeSearches = supportsExclusiveRangeSearches;
	}

	/**
	 * Gets the supports fuzzy operator with specify maximum distance.
	 *
	 * @return the supports fuzzy operator with specify maximum distance
	 */
	public SimpleBooleanSourceConfigurationBeanProperty getSupportsFuzzyTermsWithMaximumDistance() {
		// Independent of the flag for fuzzy terms without a maximum distance. Both must be set on
		// their own.
		return this.supportsFuzzyTermsWithMaximumDistance;
	}

	/**
	 * Sets the supports fuzzy operator with specify maximum distance.
	 *
	 * @param supportsFuzzyTermsWithMaximumDistance the new supports fuzzy operator with specify maximum distance
	 */
	public void setSupportsFuzzyTermsWithMaximumDistance(
			final SimpleBooleanSourceConfigurationBeanProperty supportsFuzzyTermsWithMaximumDistance) {
		this.supportsFuzzyTermsWithMaximumDistance = supportsFuzzyTermsWithMaximumDistance;
	}

	/**
	 * Gets the supports fuzzy operator without specify maximum distance.
	 *
	 * @return the supports fuzzy operator without specify maximum distance
	 */
	public SimpleBooleanSourceConfigurationBeanProperty getSupportsFuzzyTermsWithoutMaximumDistance() {
		return this.supportsFuzzyTermsWithoutMaximumDistance;
	}

	/**
	 * Sets the supports fuzzy operator without specify maximum distance.
	 *
	 * @param supportsFuzzyTermsWithoutMaximumDistance the new supports fuzzy operator without specify maximum distance
	 */
	public void setSupportsFuzzyTermsWithoutMaximumDistance(
			final SimpleBooleanSourceConfigurationBeanProperty supportsFuzzyTermsWithoutMaximumDistance) {
		this.supportsFuzzyTermsWithoutMaximumDistance = supportsFuzzyTermsWithoutMaximumDistance;
	}

	/**
	 * Gets the supports inclusive range searches.
	 *
	 * @return the supports inclusive range searches
	 */
	public SimpleBooleanSourceConfigurationBeanProperty getSupportsInclusiveRangeSearches() {
		// Inclusive and exclusive range searches are separate flags, so support for one says
		// nothing about the other.
		return this.supportsInclusiveRangeSearches;
	}

	/**
	 * Sets the supports inclusive range searches.
	 *
	 * @param supportsInclusiveRangeSearches the new supports inclusive range searches
	 */
	public void setSupportsInclusiveRangeSearches(
			final SimpleBooleanSourceConfigurationBeanProperty supportsInclusiveRangeSearches) {
		this.supportsInclusiveRangeSearches = supportsInclusiveRangeSearches;
	}

	/**
	 * Gets the supports multi wildcards first position.
	 *
	 * @return the supports multi wildcards first position
	 */
	public SimpleBooleanSourceConfigurationBeanProperty getSupportsMultiWildcardsFirstPosition() {
		// Support for multi wildcards in the first position is recorded apart from support in the
		// rest position. The one-wildcard flags are split the same way.
		return this.supportsMultiWildcardsFirstPosition;
	}

	/**
	 * Sets the supports multi wildcards first position.
	 *
	 * @param supportsMultiWildcardsFirstPosition the new supports multi wildcards first position
	 */
	public void setSupportsMultiWildcardsFirstPosition(
			final SimpleBooleanSourceConfigurationBeanProperty supportsMultiWildcardsFirstPosition) {
		this.supportsMultiWildcardsFirstPosition = supportsMultiWildcardsFirstPosition;
	}

	/**
	 * Gets the supports multi wildcards rest position.
	 *
	 * @return the supports multi wildcards rest position
	 */
	public SimpleBooleanSourceConfigurationBeanProperty getSupportsMultiWildcardsRestPosition() {
		return this.supportsMultiWildcardsRestPosition;
	}

	/**
	 * Sets the supports multi wildcards rest position.
	 *
	 * @param supportsMultiWildcardsRestPosition the new supports multi wildcards rest position
	 */
	public void setSupportsMultiWildcardsRestPosition(
			final SimpleBooleanSourceConfigurationBeanProperty supportsMultiWildcardsRestPosition) {
		this.supportsMultiWildcardsRestPosition = supportsMultiWildcardsRestPosition;
	}

	/**
	 * Gets the supports not.
	 *
	 * @return the supports not
	 */
	public SimpleBooleanSourceConfigurationBeanProperty getSupportsNot() {
		return this.supportsNot;
	}

	/**
	 * Sets the supports not.
	 *
	 * @param supportsNot the new supports not
	 */
	public void setSupportsNot(
			final SimpleBooleanSourceConfigurationBeanProperty supportsNot) {
		this.supportsNot = supportsNot;
	}

	/**
	 * Gets the supports one wildcard first position.
	 *
	 * @return the supports one wildcard first position
	 */
	public SimpleBooleanSourceConfigurationBeanProperty getSupportsOneWildcardsFirstPosition() {
		return this.supportsOneWildcardsFirstPosition;
	}

	/**
	 * Sets the supports one wildcard first position.
	 *
	 * @param supportsOneWildcardsFirstPosition the new supports one wildcard first position
	 */
	public void setSupportsOneWildcardsFirstPosition(
			final SimpleBooleanSourceConfigurationBeanProperty supportsOneWildcardsFirstPosition) {
		this.supportsOneWildcardsFirstPosition = supportsOneWildcardsFirstPosition;
	}

	/**
	 * Gets the supports one wildcard rest position.
	 *
	 * @return the supports one wildcard rest position
	 */
	public SimpleBooleanSourceConfigurationBeanProperty getSupportsOneWildcardsRestPosition() {
		return this.supportsOneWildcardsRestPosition;
	}

	/**
	 * Sets the supports one wildcard rest position.
	 *
	 * @param supportsOneWildcardsRestPosition the new supports one wildcard rest position
	 */
	public void setSupportsOneWildcardsRestPosition(
			final SimpleBooleanSourceConfigurationBeanProperty supportsOneWildcardsRestPosition) {
		this.supportsOneWildcardsRestPosition = supportsOneWildcardsRestPosition;
	}

	/**
	 * Gets the supports or.
	 *
	 * @return the supports or
	 */
	public SimpleBooleanSourceConfigurationBeanProperty getSupportsOr() {
		return this.supportsOr;
	}

	/**
	 * Sets the supports or.
	 *
	 * @param supportsOr the new supports or
	 */
	public void setSupportsOr(
			final SimpleBooleanSourceConfigurationBeanProperty supportsOr) {
		this.supportsOr = supportsOr;
	}

	/**
	 * Gets the supports proximity operator with specify minimum relevance.
	 *
	 * @return the supports proximity operator with specify minimum relevance
	 */
	public SimpleBooleanSourceConfigurationBeanProperty getSupportsProximityTermsWithMinimumRelevance() {
		// Independent of the flag for proximity terms without a minimum relevance.
		return this.supportsProximityTermsWithMinimumRelevance;
	}

	/**
	 * Sets the supports proximity operator with specify minimum relevance.
	 *
	 * @param supportsProximityTermsWithMinimumRelevance the new supports proximity operator with specify minimum relevance
	 */
	public void setSupportsProximityTermsWithMinimumRelevance(
			final SimpleBooleanSourceConfigurationBeanProperty supportsProximityTermsWithMinimumRelevance) {
		this.supportsProximityTermsWithMinimumRelevance = supportsProximityTermsWithMinimumRelevance;
	}

	/**
	 * Gets the supports proximity operator without specify minimum relevance.
	 *
	 * @return the supports proximity operator without specify minimum relevance
	 */
	public SimpleBooleanSourceConfigurationBeanProperty getSupportsProximityTermsWithoutMinimumRelevance() {
		return this.supportsProximityTermsWithoutMinimumRelevance;
	}

	/**
	 * Sets the supports proximity operator without specify minimum relevance.
	 *
	 * @param supportsProximityTermsWithoutMinimumRelevance the new supports proximity operator without specify minimum relevance
	 */
	public void setSupportsProximityTermsWithoutMinimumRelevance(
			final SimpleBooleanSourceConfigurationBeanProperty supportsProximityTermsWithoutMinimumRelevance) {
		this.supportsProximityTermsWithoutMinimumRelevance = supportsProximityTermsWithoutMinimumRelevance;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Prints every field in declaration order, with the two grouping flags last. A flag with
		// no holder prints as "null". A set flag prints through the holder's own toString, for
		// example " supportsAnd: value = true".
		final StringBuffer buffer = new StringBuffer();
		buffer.append("[OperatorPropertySourceConfigurationBeanProperty:");
		buffer.append(" name: ");
		// A null name prints as "null".
		buffer.append(this.name);
		buffer.append(" supportsAnd: ");
		buffer.append(this.supportsAnd);
		buffer.append(" supportsOr: ");
		buffer.append(this.supportsOr);
		buffer.append(" supportsNot: ");
		buffer.append(this.supportsNot);
		buffer.append(" supportsExactSearch: ");
		buffer.append(this.supportsExactSearch);
		buffer.append(" supportsOneWildcardsFirstPosition: ");
		buffer.append(this.supportsOneWildcardsFirstPosition);
		buffer.append(" supportsOneWildcardsRestPosition: ");
		buffer.append(this.supportsOneWildcardsRestPosition);
		buffer.append(" supportsMultiWildcardsFirstPosition: ");
		buffer.append(this.supportsMultiWildcardsFirstPosition);
		buffer.append(" supportsMultiWildcardsRestPosition: ");
		buffer.append(this.supportsMultiWildcardsRestPosition);
		buffer.append(" supportsFuzzyTermsWithoutMaximumDistance: ");
		buffer.append(this.supportsFuzzyTermsWithoutMaximumDistance);
		buffer.append(" supportsFuzzyTermsWithMaximumDistance: ");
		buffer.append(this.supportsFuzzyTermsWithMaximumDistance);
		buffer.append(" supportsProximityTermsWithoutMinimumRelevance: ");
		buffer.append(this.supportsProximityTermsWithoutMinimumRelevance);
		buffer.append(" supportsProximityTermsWithMinimumRelevance: ");
		buffer.append(this.supportsProximityTermsWithMinimumRelevance);
		buffer.append(" supportsBoostingTermsWithoutBoostingFactor: ");
		buffer.append(this.supportsBoostingTermsWithoutBoostingFactor);
		buffer.append(" supportsBoostingTermsWithBoostingFactor: ");
		buffer.append(this.supportsBoostingTermsWithBoostingFactor);
		buffer.append(" supportsInclusiveRangeSearches: ");
		buffer.append(this.supportsInclusiveRangeSearches);
		buffer.append(" supportsExclusiveRangeSearches: ");
		buffer.append(this.supportsExclusiveRangeSearches);
		// The grouping flags are declared after the other flags and are appended here after them,
		// which keeps the output in declaration order.
		buffer.append(" supportsGrouping: ");
		buffer.append(this.supportsGrouping);
		buffer.append(" supportsFieldGrouping: ");
		buffer.append(this.supportsFieldGrouping);
		buffer.append("]");
		return buffer.toString();
	}

}
