/*
 * Wrapper description that adds a client, lists of languages and site collections, and a key-match
 * count to the base wrapper. Each field is null until set and is stored by reference.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import java.util.List;

public class GSWrapperVO extends WrapperVO {

	protected static final long	serialVersionUID	= 2135046127930687562L;

	private String client = null;

	private List<String> languages = null;

	private List<String> siteCollections = null;

	/** Number of key matches to return. */
	private Integer numKeyMatch = null;

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public List<String> getLanguages() {
		return languages;
	}

	public void setLanguages(List<String> languages) {
		this.languages = languages;
	}

	public List<String> getSiteCollections() {
		return siteCollections;
	}

	public void setSiteCollections(List<String> siteCollections) {
		this.siteCollections = siteCollections;
	}

	/**
	 * Integer rather than int, so an unset count stays null and is told apart from 0.
	 */
	public Integer getNumKeyMatch() {
		return numKeyMatch;
	}

	public void setNumKeyMatch(Integer numKeyMatch) {
		this.numKeyMatch = numKeyMatch;
	}

	@Override
	public String toString() {
		// Appends the four fields after the base description on separate lines, printing lists
		// through List.toString and unset values as null.
		return super.toString() + "\nClient: '" + client + "'"
			+ "\nLanguages: " + languages
			+ "\nSite collections: " + siteCollections
			+ "\nNumber of key match: " + numKeyMatch;
	}
}
