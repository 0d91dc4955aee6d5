/*
 * Holds an XML value as a plain string and carries it through the ValueVO codec under type code
 * XML, writing the string as a length-prefixed UTF-8 block.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitorException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class XmlVO extends SimpleVO {

    protected static final long serialVersionUID = 3691034383230251574L;

    public XmlVO(String value) {
        super(value);
    }

    @Override
    public void accept(ValueVOVisitor visitor) throws ValueVOVisitorException {
        visitor.visite(this);
    }

    @Override
    public int getType() {
        return ValueVO.XML;
    }

    @Override
    public void serialize(DataOutputStream dos) throws IOException {
        serializeString(getValue(), dos);
    }

    public static ValueVO deserialize(DataInputStream dis) throws IOException {
        // Reads back what serialize wrote; a zero-length block comes back as an empty string, not
        // null.
        return new XmlVO(deserializeString(dis));
    }
}
