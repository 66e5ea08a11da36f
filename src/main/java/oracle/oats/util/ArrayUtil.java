package oracle.oats.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Byte array helpers.
 */
public class ArrayUtil {

	/** The first numBytes bytes of data (all of it when it is shorter or numBytes is negative). */
	public static byte[] getSomeBytes(byte[] data, int numBytes) {
		if (data == null || numBytes < 0 || numBytes >= data.length)
			return data;
		byte[] some = new byte[numBytes];
		System.arraycopy(data, 0, some, 0, numBytes);
		return some;
	}

	/** a followed by b; a null array counts as empty. */
	public static byte[] mergeByteArrays(byte[] a, byte[] b) {
		if (a == null)
			return b;
		if (b == null)
			return a;
		byte[] merged = new byte[a.length + b.length];
		System.arraycopy(a, 0, merged, 0, a.length);
		System.arraycopy(b, 0, merged, a.length, b.length);
		return merged;
	}

	/** Reads the stream to its end; sizeHint (the expected size, or -1) only sizes the buffer. */
	public static byte[] readUntilEOF(InputStream in, long sizeHint) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream(sizeHint > 0 && sizeHint < Integer.MAX_VALUE ? (int) sizeHint : 8192);
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1)
			out.write(buf, 0, n);
		return out.toByteArray();
	}
}
