/*
 * Defines the common base for typed result values and the binary codec they share. Each subclass
 * reports one of the integer type codes below through getType and writes its own payload with
 * serialize. The static deserialize takes that code as an argument instead of reading it from the
 * stream, so the caller must get the code separately and pass it in. Strings travel as a four-byte
 * length followed by UTF-8 bytes.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

import com.sollalia.vdb.vdbinterface.common.clientResult.VQLException;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitorException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * Base class for the classes containing the results of some data type.
 *
 */
public abstract class ValueVO implements Serializable, Comparable<ValueVO> {

    protected static final long serialVersionUID = -1804814855759078136L;

    /**
     * Type codes 1 to 12 each name one subclass; deserialize maps every code back to that
     * subclass's reader, so a code must mean the same type when written and when read.
     */
    public static final int TEXT = 1;
    public static final int INT = 2;
    public static final int FLOAT = 3;
    public static final int DOUBLE = 4;
    public static final int LONG = 5;
    public static final int DATE = 6;
    public static final int BOOLEAN = 7;
    public static final int BLOB = 8;
    public static final int XML = 9;
    public static final int REGISTER = 10;
    public static final int ARRAY = 11;
    public static final int DECIMAL = 12;

    public ValueVO() {
        // Empty constructor.
    }

    public abstract void accept(ValueVOVisitor visitor) throws ValueVOVisitorException;

    public abstract void serialize(DataOutputStream dos) throws IOException;

    public abstract int getType();

    /**
     * Switches on the code to the subclass reader, e.g. type 9 goes to XmlVO.deserialize; an
     * IOException from any reader is rethrown as a VQLException carrying its message.
     */
    public static ValueVO deserialize(DataInputStream dis, int type) throws VQLException {
        ValueVO returnValue = null;

        try {
            switch (type) {
            case ValueVO.TEXT:
                returnValue = TextVO.deserialize(dis);
                break;
            case ValueVO.INT:
                returnValue = IntVO.deserialize(dis);
                break;
            case ValueVO.FLOAT:
                returnValue = FloatVO.deserialize(dis);
                break;
            case ValueVO.DOUBLE:
                returnValue = DoubleVO.deserialize(dis);
                break;
            case ValueVO.LONG:
                returnValue = LongVO.deserialize(dis);
                break;
            case ValueVO.DATE:
                returnValue = DateVO.deserialize(dis);
                break;
            case ValueVO.BOOLEAN:
                returnValue = BooleanVO.deserialize(dis);
                break;
            case ValueVO.BLOB:
                returnValue = BlobVO.deserialize(dis);
                break;
            case ValueVO.XML:
                returnValue = XmlVO.deserialize(dis);
                break;
            case ValueVO.REGISTER:
                returnValue = RegisterVO.deserialize(dis);
                break;
            case ValueVO.ARRAY:
                returnValue = ArrayVO.deserialize(dis);
                break;
            case ValueVO.DECIMAL:
                returnValue = DecimalVO.deserialize(dis);
                break;
            default:
                throw new VQLException("Invalid data type: " + type);
            }
        } catch (IOException e) {
            throw new VQLException("Error deserializing results: " + e.getMessage());
        }

        return returnValue;
    }

    protected void serializeString(String s, DataOutputStream dos) throws IOException {
        // A null string throws NullPointerException here; the prefix counts encoded bytes, not
        // characters, so "é" is written as length 2 followed by two bytes.
        byte[] temp = s.getBytes("UTF-8");
        dos.writeInt(temp.length);
        dos.write(temp);
    }

    protected static String deserializeString(DataInputStream dis) throws IOException {
        int length = dis.readInt();
        // A zero or negative length yields an empty string without reading any further bytes.
        if (length <= 0) {
            return new String(new byte[0], "UTF-8");
        }
        // Reads in blocks of at most 8192 bytes so a large declared length is not allocated up
        // front; for length 20000 the loop reads 8192, 8192, then 3616 bytes, or takes more passes
        // if read returns fewer.
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] buffer = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int read = dis.read(buffer, 0, Math.min(remaining, buffer.length));
            // A negative read means the stream ended before the declared length was reached.
            if (read < 0)
                throw new IOException("Error deserializing results: Missing data");
            out.write(buffer, 0, read);
            remaining -= read;
        }
        return new String(out.toByteArray(), "UTF-8");
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */

    @Override
    public int compareTo(ValueVO o) {
        // Orders values by comparing their toString text lexicographically, so text "10" sorts
        // before "9"; any value compares below null, which returns -1.
        if (o != null)
            return this.toString().compareTo(o.toString());
        else
            return -1;
    }
}
