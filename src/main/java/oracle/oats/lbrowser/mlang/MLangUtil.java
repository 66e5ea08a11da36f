/*
 * Maps Windows-style charset names such as "windows-1252" or "shift_jis" to Java charset names. It
 * decodes byte arrays into strings using those names and un-gzips response bodies. Both decode
 * methods pass their charset through charSetFromMSToSun first. Names missing from the table
 * therefore pass through unchanged. "_autodetect" becomes null, which makes the decoders use the
 * platform default charset.
 */
package oracle.oats.lbrowser.mlang;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class MLangUtil {

	/**
	 * Keys are lower case and lookups lower-case the input, so "UTF-8" and "utf-8" both give
	 * "UTF8". The static block fills it once; after that it is only read.
	 */
	private static Map<String, String> msToSunTable;

	static {
		msToSunTable = new HashMap<String, String>();
		msToSunTable.put("windows-1252", "Cp1252");
		msToSunTable.put("windows_1252", "Cp1252");
		msToSunTable.put("euc-jp", "EUC_JP");
		msToSunTable.put("euc_jp", "EUC_JP");
		msToSunTable.put("iso-2022-jp", "ISO2022JP");
		msToSunTable.put("iso_2022_jp", "ISO2022JP");
		msToSunTable.put("shift_jis", "SJIS");
		msToSunTable.put("shift-jis", "SJIS");
		msToSunTable.put("unicode", "Unicode");
		msToSunTable.put("unicodefffe", "UnicodeBig");
		msToSunTable.put("utf-8", "UTF8");
		msToSunTable.put("utf_8", "UTF8");
		msToSunTable.put("big5", "Big5");
		msToSunTable.put("gb2312", "EUC_CN");
		msToSunTable.put("iso-8859-1", "ISO8859_1");
		msToSunTable.put("iso_8859_1", "ISO8859_1");
	}

	/**
	 * Returns the table's Java name. Null input or "_autodetect" in any case gives null. Any other
	 * name comes back unchanged, so an unknown name fails later in the String constructor.
	 * Example: "Shift_JIS" gives "SJIS", while "koi8-r" gives "koi8-r".
	 */
	public static String charSetFromMSToSun(String ms) {
		if (ms == null) {
			return null;
		}
		String newName = msToSunTable.get(ms.toLowerCase());
		if (newName == null) {
			// Let the Java API throw unknown encoding
			if (null != ms && ms.equalsIgnoreCase("_autodetect")) {

				newName = null;
			} else {
				newName = ms;
			}
		}
		return newName;
	}

	public static byte[] getBytesFromString(String string) {
		if (string == null) {
			return null;
		}
		// Encodes with the platform default charset.
		return string.getBytes();
	}

	public static String getStringFromBytes(byte[] bytes, String charset)
			throws UnsupportedEncodingException {
		if (bytes == null) {
			return null;
		}
		charset = charSetFromMSToSun(charset);
		// An empty charset name also falls back to the default charset here, whereas
		// getStringFromBytesIgnoreError checks only for null.
		if (charset == null || charset.length() == 0) {
			return new String(bytes);
		}
		String result = new String(bytes, charset);

		// fall back to the default charset when a Unicode decode yields nothing
		if (charset.startsWith("Unicode")) {
			if (result != null && result.length() == 0) {
				result = new String(bytes);
			}
		}
		return result;
	}

	public static String getStringFromBytesIgnoreError(byte[] bytes,
			String charset) {
		try {
			if (bytes == null) {
				return null;
			}
			charset = charSetFromMSToSun(charset);
			if (charset == null) {
				return new String(bytes);
			}
			String result = new String(bytes, charset);

			// fall back to the default charset when a Unicode decode yields nothing
			if (charset.startsWith("Unicode")) {
				if (result != null && result.length() == 0) {
					result = new String(bytes);
				}
			}
			return result;
		} catch (UnsupportedEncodingException ignore) {
			// An unsupported name, passed through unchanged by the lookup, ends in a
			// default-charset decode instead of an exception.
			return new String(bytes);
		}
	}

	public static byte[] getDecodedContent(String contentEncode, byte[] data)
			throws IOException {
		if (data == null) {
			return null;
		}
		byte[] result = data;

		// Any other content encoding, including null, returns the input array itself.
		if ("gzip".equalsIgnoreCase(contentEncode)) {
			GZIPInputStream in = new GZIPInputStream(
					new ByteArrayInputStream(data));
			// The buffer starts at twice the compressed size, with a minimum of 1024 bytes. For
			// example, 300 compressed bytes give a 1024-byte buffer.
			int bufLength = result.length * 2;
			if (bufLength < 1024) {
				bufLength = 1024;
			}
			byte[] bytes = new byte[bufLength];
			int bufUsed = 0;
			int realLength = 0;

			while ((bufUsed = in.read(bytes, realLength, bufLength
					- realLength)) != -1) {
				realLength += bufUsed;
				// The buffer doubles once more than 80% of it is filled, so each read still has
				// room. For example, with 1024 bytes, passing 819 grows it to 2048 and copies the
				// realLength bytes read so far.
				if (realLength > 0.8 * bufLength) {
					bufLength *= 2;
					byte[] temp = new byte[bufLength];
					System.arraycopy(bytes, 0, temp, 0, realLength);
					bytes = temp;
				}
			}

			// Trims the result to exactly the bytes read.
			result = new byte[realLength];
			System.arraycopy(bytes, 0, result, 0, realLength);
		}
		return result;
	}
}
