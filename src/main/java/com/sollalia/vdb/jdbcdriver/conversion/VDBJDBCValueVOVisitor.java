/*
 * Turns one result value into the Java object a JDBC caller receives by double dispatch: the
 * value's accept picks the matching visite method, which leaves its output in result for getResult
 * to read. Scalar kinds become boxed numbers, Boolean, Timestamp, BigDecimal, text or a
 * VDBJDBCBlob. Registers and arrays recurse on this same instance, repointing the type field to
 * each field or element type before its nested visit and reading result straight after it. Callers
 * set the type before a visit and may restore it afterwards, since nested visits leave it changed.
 */
package com.sollalia.vdb.jdbcdriver.conversion;

import com.sollalia.vdb.jdbcdriver.VDBJDBCArray;
import com.sollalia.vdb.jdbcdriver.VDBJDBCBlob;
import com.sollalia.vdb.jdbcdriver.VDBJDBCStruct;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitorException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterValueVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.TypeVO;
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

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VDBJDBCValueVOVisitor implements ValueVOVisitor {

	/**
	 * Type description guiding structured values; null means untyped, and nested visits overwrite
	 * it.
	 */
	private TypeVO type;

	/**
	 * Output of the latest visit; each nested visit replaces it, so it has to be captured right
	 * after accept returns.
	 */
	private Object result;

	public VDBJDBCValueVOVisitor() {
		super();
		this.type = null;
	}

	@Override
	public void visite(BooleanVO value) throws ValueVOVisitorException {
		this.result = Boolean.valueOf(value.getBoolean());
	}

	@Override
	public void visite(DateVO value) throws ValueVOVisitorException {
		this.result = new Timestamp(value.getTime());
	}

	@Override
	public void visite(DoubleVO value) throws ValueVOVisitorException {
		this.result = Double.valueOf(value.getDouble());
	}

	@Override
	public void visite(DecimalVO value) throws ValueVOVisitorException {
		this.result = value.getDecimal();
	}

	@Override
	public void visite(FloatVO value) throws ValueVOVisitorException {
		this.result = Float.valueOf(value.getFloat());
	}

	@Override
	public void visite(IntVO value) throws ValueVOVisitorException {
		this.result = Integer.valueOf(value.getInt());
	}

	@Override
	public void visite(LongVO value) throws ValueVOVisitorException {
		this.result = Long.valueOf(value.getLong());

	}

	@Override
	public void visite(TextVO value) throws ValueVOVisitorException {
		this.result = value.getValue();
	}

	@Override
	public void visite(BlobVO value) throws ValueVOVisitorException {
		this.result = new VDBJDBCBlob(value.getBytesAsPrimitive());
	}

	@Override
	public void visite(XmlVO value) throws ValueVOVisitorException {
		this.result = value.getValue();
	}

	@Override
	public void visite(RegisterVO value) throws ValueVOVisitorException {
		// LinkedHashMap keeps fields in visiting order: the declared element order for a typed
		// register, otherwise the iteration order of the value's own map.
		Map<String, Object> values = new LinkedHashMap<>();
		String regType = "register"; // by default : REGISTER unnamed type.
		try {
			// Fully qualified because this RegisterVO is the type description, distinct from the
			// imported value class of the same simple name.
			if (this.type instanceof com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterVO) {
				regType = this.type.getName(); // The type is named.
				List<RegisterValueVO> elements = ((com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterVO) this.type)
						.getElements();
				for (RegisterValueVO regValue : elements) {
					// Each field is visited under its own declared type; the register's type is
					// not put back, so after the loop this.type holds the last field's type.
					this.type = regValue.getTypeVO();
					final String fName = regValue.getName();
					final String fieldName = fName.toLowerCase();
					// Fields are looked up by declared name and stored under its lowercase form; a
					// null lookup stores null, e.g. elements Id and Name with only Id = 5 found
					// give {id=5, name=null}.
					ValueVO regVal = value.getValue(fName);
					if (regVal != null) {
						regVal.accept(this);
						values.put(fieldName, this.getResult());
					} else {
						values.put(fieldName, null);
					}
				}
			} else {
				// Untyped register: fields come from the value itself and are visited under the
				// unchanged this.type; keys differing only in case collapse into one, the later
				// one winning.
				for (Map.Entry<String, ValueVO> entry : value.getValues().entrySet()) {
					final String fieldName = entry.getKey().toLowerCase();
					ValueVO regVal = entry.getValue();
					if (regVal != null) {
						regVal.accept(this);
						values.put(fieldName, this.getResult());
					} else {
						values.put(fieldName, null);
					}
				}
			}
			this.result = new VDBJDBCStruct(values, regType);
		} catch (SQLException e) {
			throw new ValueVOVisitorException(e.getMessage());
		}
	}

	@Override
	public void visite(ArrayVO value) throws ValueVOVisitorException {
		List<Object> convertedValues = new LinkedList<>();
		Iterator<RegisterVO> it = value.getValues().iterator();
		TypeVO arrayType = null;
		String regType = "array"; // by default : ARRAY unnamed type.
		
		if(this.type instanceof com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.ArrayVO){
			// get the element type of the array
			arrayType = ((com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.ArrayVO) this.type).getArrayTypeVO();
			// The array is named after its element type's name, not the array type's own name.
			regType = arrayType.getName();
		}
				
		while (it.hasNext()) {
			ValueVO val = it.next();
			if (val != null) {
				// Set before every element because visiting a register element changes this.type;
				// with no array type description it is null, so elements are converted untyped.
				this.type = arrayType;
				val.accept(this);
				convertedValues.add(this.getResult());
			} else {
				// Null elements stay null in place, so positions match the source list.
				convertedValues.add(null);
			}
		}
		try {
			this.result = new VDBJDBCArray(convertedValues, regType);
		} catch (SQLException e) {
			throw new ValueVOVisitorException(e.getMessage());
		}
	}

	/**
	 * @return the type
	 */
	public TypeVO getType() {
		return this.type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(TypeVO type) {
		this.type = type;
	}

	/**
	 * @return the result
	 */
	public Object getResult() {
		// Not cleared between visits, so a visite that throws leaves the previous result in place.
		return this.result;
	}
}
