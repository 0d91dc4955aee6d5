/*
 * Pairs a list of precondition strings with a SequenceVO; getPreconditionsString turns the
 * preconditions into a short one-line summary.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.util.PrintUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubstitutionVO extends VDBObject {

	protected static final long 	serialVersionUID	= 3832902173850743088L;

	private List					preconditions		= null;

	private SequenceVO				sequence			= null;

	public String getPreconditionsString() {
		// muestra los trozos de las condiciones como <precond1> - <precond2>
		// hasta ... hasta un limite de 30 caracteres

		if (preconditions == null)
			return new String();
		if (preconditions.size() == 0)
			return new String();

		// Elements are cast to String, so any other element type throws ClassCastException.
		Iterator pos = preconditions.iterator();
		String ret = (String) pos.next();
		// Joins with " - " while the text is at most 30 characters, so it can run past 30: ["abc",
		// "defg"] gives "abc - defg" (10 characters) with no suffix.
		while (pos.hasNext() && ret.length() <= 30)
			ret += " - " + (String) pos.next();
		// A first element of 30 or more characters gets " ..." even when nothing else follows.
		if (ret.length() >= 30)
			ret += " ...";
		return ret.trim();
	}

	public void setPreconditions(List value) {
		preconditions = value;
	}

	public List getPreconditions() {
		return preconditions;
	}

	public void addPrecondition(String precondition) {
		if (this.preconditions == null)
			this.preconditions = new ArrayList();
		// The list is created on the first add; setPreconditions replaces it instead.
		preconditions.add(precondition);
	}

	public void setSequence(SequenceVO value) {
		sequence = value;
	}

	public SequenceVO getSequence() {
		return sequence;
	}

	@Override
	public String toString() {
		StringBuilder buffTemp = new StringBuilder();

		buffTemp.append("preconditions: \n").append(PrintUtils.printList(preconditions, PrintUtils.LINE));
		buffTemp.append("sequence: \n").append(sequence);

		return buffTemp.toString();
	}

}
