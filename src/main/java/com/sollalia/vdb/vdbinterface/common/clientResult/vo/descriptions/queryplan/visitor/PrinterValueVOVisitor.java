/*
 * Turns a ValueVO tree into text: each visite stores its output in result, and getResult hands it
 * back. Scalar values use their own toString. RegisterVO and ArrayVO recurse by passing this
 * visitor to each child's accept and reading result immediately afterwards, before the next child
 * overwrites it. The indent field is shared across that recursion, deepened when a register opens
 * and restored when it closes.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.queryplan.visitor;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitorException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ArrayVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BlobVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.BooleanVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.DateVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.DecimalVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.DoubleVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.FloatVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.IntVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.LongVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.RegisterVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.XmlVO;

import java.util.List;
import java.util.Map;

public class PrinterValueVOVisitor implements ValueVOVisitor
{
	private String indent;
	/**
	 * Holds only the text of the most recent visit, and stays null until a first visite has run.
	 */
	private String result;
	
	public PrinterValueVOVisitor(String indent)
	{
		this.indent = indent;
	}
	
	public String getResult()
	{
		return this.result;
	}

	@Override
	public void visite(BlobVO vo)
	{
		result = vo.toString();
	}

	@Override
	public void visite(BooleanVO vo)
	{
		result = vo.toString();
	}

	@Override
	public void visite(DateVO vo)
	{
		result = vo.toString();
	}

	@Override
	public void visite(DoubleVO vo)
	{
		result = vo.toString();
	}

	@Override
	public void visite(DecimalVO vo)
	{
		result = vo.toString();
	}

	@Override
	public void visite(FloatVO vo)
	{
		result = vo.toString();
	}

	@Override
	public void visite(IntVO vo)
	{
		result = vo.toString();
	}

	@Override
	public void visite(LongVO vo)
	{
		result = vo.toString();
	}

	@Override
	public void visite(TextVO vo)
	{
		result = vo.toString();
	}

	@Override
	public void visite(XmlVO vo)
	{
		result = vo.toString();
	}

	@Override
	public void visite(RegisterVO vo) throws ValueVOVisitorException
	{
		StringBuilder builder = new StringBuilder();
		// Saving the caller's indent keeps a nested register's deeper tab level from leaking into
		// its siblings or into the enclosing structure's closing text.
		String oldIndent =  indent;
		indent += "\t";
		builder.append("\n").append(indent).append("{");
		int index = 0;
		// This is the last index, compared with the position counter so that every entry except
		// the final one is followed by a newline. For an empty register it is -1, the loop never
		// runs, and the output is a newline, the indent plus one tab, and {}. With an empty indent
		// and two entries a and b that print as 1 and 2, the result is a newline, a tab, "{ a =
		// 1", a newline, a tab, two spaces and "b = 2}".
		int totalRegisterValues = vo.getValues().size() - 1;
		for (Map.Entry<String, ValueVO> value : vo.getValues().entrySet()) 
		{
			ValueVO valueVO = value.getValue();
			if (valueVO != null)
			{
				if (index > 0)
				{
					builder.append(indent).append(" ");
				}
				builder.append(" ").append(value.getKey()).append(" =").append(" ");
				// The recursive call overwrites result, so the child's text must be appended right
				// here.
				valueVO.accept(this);
				builder.append(this.getResult());
				if (index < totalRegisterValues)
				{
					builder.append("\n");
				}
			}
			index++;
		}
		builder.append("}");
		
		indent = oldIndent;
		result = builder.toString();
	}

	@Override
	public void visite(ArrayVO vo) throws ValueVOVisitorException
	{
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		List<? extends ValueVO> values = vo.getValues();
		if (!values.isEmpty())
		{
			int index = 0;
			int totalArrayValues = values.size() - 1;
			for (ValueVO value : values)
			{
				if (value != null)
				{
					value.accept(this);
					builder.append(this.getResult());
					if (index < totalArrayValues)
					{
						builder.append(",");
					}
				}
				index++;
			}
			// A non-empty array closes on a new line at the current indent, which the array itself
			// never deepens, while an empty array produces [].
			builder.append("\n").append(indent);
		}
		builder.append("]");
		result = builder.toString();
	}
}
