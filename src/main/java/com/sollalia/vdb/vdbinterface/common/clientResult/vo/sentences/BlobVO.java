/*
 * Wraps binary content with an optional content type as a result value of type 8, and encodes it
 * in a length-prefixed binary format. serialize writes the display string, an int byte count, the
 * bytes, a boolean flag and, when the flag is set, an int length plus the UTF-8 content type.
 * deserialize reads the same sequence and rejects short reads. The static helpers read the same
 * two fields from a Map keyed by "blob" and "contenttype" and rebuild the label text.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitor;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.sentences.ValueVOVisitorException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class BlobVO extends SimpleVO {
	
	protected static final long serialVersionUID = 3689069551740400441L;

	private byte[] bytes;
	
	/**
	 * Transient, so Java serialization skips it; getBytes rebuilds it on first use.
	 */
	private transient Byte[] boxedBytes = null;

	private String contentType = null;
	
	public static final String BYTES_SERIALIZED_FIELD = "blob";
	public static final String CONTENTTYPE_SERIALIZED_FIELD = "contenttype";
	
	public BlobVO(String displayValue, byte[] bytes) {
		this(displayValue, bytes, null);
	}

	public BlobVO(String displayValue, byte[] bytes, String contentType) {
		// The stored display value is a label built from the content type and length. For example,
		// content type "image/png" with 3 bytes gives "[BINARY DATA:image/png] - 3 bytes", and no
		// content type gives "[BINARY DATA] - 3 bytes".
		super("[BINARY DATA" + (contentType == null ? "" : ":" + contentType) + "] - " + (bytes != null ? bytes.length:0) + " bytes");
		this.bytes = bytes;
		this.contentType = contentType;
	}
	
	/**
	 * Returns the raw byte array 
	 */
	public byte[] getBytesAsPrimitive() {
		return this.bytes;
	}
	

	/**
	 * Returns the array of bytes boxed. The boxed array is built from the primitive
	 * bytes on the first call and cached afterwards.
	 * @return a Byte[]
	 */
	public Byte[] getBytes() {
		if (boxedBytes == null) {
			boxedBytes = new Byte[bytes.length];
			for (int i = 0; i < bytes.length; i++) {
				boxedBytes[i] = new Byte(bytes[i]);
			}
		}
		return boxedBytes;
	}
	

	public void accept(ValueVOVisitor visitor) throws ValueVOVisitorException {
		visitor.visite(this);
	}

	public int getType() {
		return 8;
	}

	/**
	 * Expects the argument to be a Map; a null argument or a missing "blob" entry yields an empty
	 * array rather than null.
	 */
	public static byte[] getBytesFromOptimSerialized(Object deserialied) {
		if (deserialied == null) {
			return new byte[0];
		}
		byte[] bytes = (byte[]) ((Map) deserialied).get(BYTES_SERIALIZED_FIELD);
		if (bytes == null) {
			return new byte[0];
		}
		return bytes;
	}
	
	public static String getContentTypeFromOptimSerialized(Object deserialied) {
		if (deserialied == null) {
			return null;
		}
		return (String) ((Map) deserialied).get(CONTENTTYPE_SERIALIZED_FIELD);
	}
	
	/**
	 * Produces the same label format as the constructor; absent bytes show as a length of 0.
	 */
	public static String getStringFromOptimSerialized(Object deserialied) {
		String contentType = getContentTypeFromOptimSerialized(deserialied);
		byte[] bytes = getBytesFromOptimSerialized(deserialied);
		
		return "[BINARY DATA" + (contentType == null ? "" : ":" + contentType) + "] - " + (bytes != null ? bytes.length:0) + " bytes";
	}
	
	public void serialize(DataOutputStream out) throws IOException {
		serializeString(getValue(), out);

		out.writeInt(this.bytes.length);
		out.write(this.bytes);
		
		// The flag tells the reader whether a length and a UTF-8 payload follow.
		boolean hasContentType = (contentType != null);
		out.writeBoolean(hasContentType);
		if (hasContentType) {
			byte[] utf8 = contentType.getBytes("UTF-8");
			out.writeInt(utf8.length);
			out.write(utf8);
		}
	}

	public static ValueVO deserialize(DataInputStream in) throws IOException {
		String value = deserializeString(in);

		int numBytes = in.readInt();

		// readBytes may return fewer than numBytes if the stream ends early; the comparison below
		// turns that case into "Data truncated".
		byte[] bytes = readBytes(in, numBytes);
		int size =  bytes.length;

		if (size == numBytes) {
			boolean hasContentType = in.readBoolean();
			String contentType = null;
			if (hasContentType) {
				size = in.readInt();
				// A flagged content type whose length is 0 or less is left null and nothing more
				// is read.
				if (size > 0) {
					byte[] utf8 = readBytes(in, size);
					int read = utf8.length;
					if (read == size) {
						contentType = new String(utf8, "UTF-8");					
					} else {
						throw new IOException("Error deserializing results: Missing data");					
					}
				}
			}
			return new BlobVO(value, bytes, contentType);
		} else {
			throw new IOException("Data truncated");
		}
	}

	/**
	 * Reads exactly length bytes in chunks of at most 8192. For example, length 20000 takes at
	 * least three reads, of up to 8192, 8192 and 3616 bytes. End of stream stops the loop and
	 * returns what was read, so callers can detect truncation; a negative length fails at once.
	 */
	private static byte[] readBytes(DataInputStream in, int length) throws IOException {
		if (length < 0) {
			throw new IOException("Data truncated");
		}
		int chunkSize = Math.min(length, 8192);
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = length;
		while (remaining > 0) {
			int read = in.read(chunk, 0, Math.min(remaining, chunk.length));
			if (read < 0) {
				break;
			}
			buffer.write(chunk, 0, read);
			remaining -= read;
		}
		return buffer.toByteArray();
	}
}
