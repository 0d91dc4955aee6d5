/*
 * Holds a TreeSet inside a serializable VDBObject and hands the same set in and out by reference;
 * its text is the set's own toString, or an empty string while no set is assigned.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.io.Serializable;
import java.util.TreeSet;

public class VDBTreeSetVO<T> extends VDBObject implements Serializable {
	protected static final long serialVersionUID = 9052165192485362677L;

	private TreeSet<T> tree;

	public TreeSet<T> getTree() {
		return tree;
	}

	public void setTree(TreeSet<T> tree) {
		this.tree = tree;
	}

	@Override
	public String toString() {
		if (tree != null) {
			return tree.toString();
		}
		return "";
	}
}
