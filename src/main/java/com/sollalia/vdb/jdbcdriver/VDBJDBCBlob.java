/*
 * Holds a blob as an in-memory byte array and answers reads, pattern searches and truncation on
 * it, with positions 1-based as JDBC uses. Writers and free throw SQLFeatureNotSupportedException.
 */
package com.sollalia.vdb.jdbcdriver;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Arrays;

public class VDBJDBCBlob implements java.sql.Blob {

	private byte[] bytes;
	
	public VDBJDBCBlob(byte[] bytes){
		this.bytes = bytes;
	}

	@Override
	public InputStream getBinaryStream() throws SQLException {
		return new ByteArrayInputStream(this.bytes);
	}
	
	@Override
	public InputStream getBinaryStream(long pos, long length) throws SQLException {
		// pos is 1-based, so 1 is subtracted to get the array offset.
		return new ByteArrayInputStream(this.bytes, new Long(pos).intValue() - 1, new Long(length).intValue());
	}
	
	/**
	 * Not supported
	 */
	@Override
	public OutputStream setBinaryStream(long pos) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public byte[] getBytes(long pos, int count) throws SQLException {
		// With 5 bytes, pos 2 and count 3: start = 1 and end = min(5, 4) - 1 = 3, copying offsets
		// 1 to 3. A pos past the end is clamped to the last byte, and pos 0 gives start -1 and an
		// empty result.
		int start = new Long(Math.min(pos, this.bytes.length)).intValue() - 1;
		int end = new Long(Math.min(this.bytes.length,  start + count)).intValue() - 1;
		byte[] result;
		if (start >= 0 && start < this.bytes.length && end >= start) {
			int length = end - start + 1;
			result = new byte[length];
			for (int i = 0; i < length; i++) {
				result[i] = this.bytes[start + i];
			}
		}
		else {
			result = new byte[0];
		}
		return result;
	}

	/**
	 * Not supported
	 */
	@Override
	public int setBytes(long pos, byte[] bytes) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Not supported
	 */
	@Override
	public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}
	
	@Override
	public long length() throws SQLException {
		return this.bytes.length;
	}

	@Override
	public long position(byte[] extractedBytes, long start) throws SQLException {
		if (start > this.bytes.length + 1) {
			throw new SQLException("Invalid position: " + start + ". Max position: " + (this.bytes.length + 1));
		}

		// An empty or null pattern matches at the start position itself.
		if (extractedBytes == null || extractedBytes.length == 0) {
			return start;
		}

		if (start == -1) {
			start = 0;
		}

		long position = -1;

		int patternLength = extractedBytes.length;
	
		// i is the 1-based candidate position: with 4 bytes and a 2-byte pattern it runs 1 to 3,
		// comparing from offset i - 1 onward. The result stays -1 when no window matches.
		for (long i = start ; i <= this.length() - patternLength + 1; i++) {
			byte[] subArray = this.getSubArray(i - 1, patternLength);
			
			if (Arrays.equals(extractedBytes, subArray)) {
				position = i;
				break;
			}
		}

		return position;
	}

	@Override
	public long position(Blob pattern, long start) throws SQLException {
		// Reads the whole pattern blob from position 1 and searches for its bytes.
		return this.position(pattern.getBytes(1, new Long(pattern.length()).intValue()), start);
	}

	@Override
	public void truncate(long len) throws SQLException {
		if (len < 0) {
			throw new SQLException("Invalid length to truncate");
		}
		
		// Keeps the first len bytes in a new array that replaces the old one.
		int length = new Long(len).intValue() ;
		byte[] localBytes = new byte[length];		
		System.arraycopy(this.bytes, 0, localBytes, 0, length);
		this.bytes = localBytes;
	}

	private byte[] getSubArray(long start, int length) {
		byte[] subArray = new byte[length];
		int st = new Long(start).intValue();
		for (int i = 0; i < length; i++) {
			subArray[i] = this.bytes[st + i];
		}
		return subArray;
	}
		
	/**
	 * Not supported
	 */
	@Override
	public void free() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

}
