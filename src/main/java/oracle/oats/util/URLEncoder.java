package oracle.oats.util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import oracle.oats.lbrowser.http.RSWURLEncoder;

/**
 * URL encoding and decoding in a given character set.
 */
public class URLEncoder {

	private static final String UNRESERVED = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_.*";
	private static final String URI_COMPONENT_UNRESERVED = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_.!~*'()";

	/**
	 * Appends s to out, encoded in charset: characters in noEncodeList stay as they are, all
	 * others become %HH escapes of their bytes. With no list, letters, digits and "-_.*" stay and
	 * a space becomes '+'.
	 */
	public static void encode(StringBuilder out, String s, String charset, String noEncodeList) throws UnsupportedEncodingException {
		if (s == null)
			return;
		String keep = noEncodeList != null ? noEncodeList : UNRESERVED;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (keep.indexOf(c) >= 0)
				out.append(c);
			else if (c == ' ' && noEncodeList == null)
				out.append('+');
			else {
				int end = i + 1;
				if (Character.isHighSurrogate(c) && end < s.length())
					end++;
				appendEscaped(out, s.substring(i, end).getBytes(charset == null ? "UTF-8" : charset));
				i = end - 1;
			}
		}
	}

	private static void appendEscaped(StringBuilder out, byte[] bytes) {
		for (byte b : bytes)
			out.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)))
					.append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
	}

	/** True when s holds a character that encode (with no list) would change. */
	public static boolean containsCharsToURLEncode(String s) {
		if (s == null)
			return false;
		for (int i = 0; i < s.length(); i++)
			if (UNRESERVED.indexOf(s.charAt(i)) < 0)
				return true;
		return false;
	}

	/** Decodes %HH escapes (bytes in charset) and '+' (a space); a cut-off escape throws. */
	public static String decode(String s, String charset) throws UnsupportedEncodingException {
		return decode(s, charset, true);
	}

	private static String decode(String s, String charset, boolean plusIsSpace) throws UnsupportedEncodingException {
		StringBuilder out = new StringBuilder();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%') {
				if (i + 2 >= s.length())
					throw new IllegalArgumentException("Incomplete escape at " + i + " in " + s);
				int hi = Character.digit(s.charAt(i + 1), 16), lo = Character.digit(s.charAt(i + 2), 16);
				if (hi < 0 || lo < 0)
					throw new IllegalArgumentException("Illegal escape at " + i + " in " + s);
				bytes.write(hi * 16 + lo);
				i += 2;
				continue;
			}
			if (bytes.size() > 0) {
				out.append(new String(bytes.toByteArray(), charset));
				bytes.reset();
			}
			out.append(c == '+' && plusIsSpace ? ' ' : c);
		}
		if (bytes.size() > 0)
			out.append(new String(bytes.toByteArray(), charset));
		return out.toString();
	}

	/**
	 * Encodes as the script function encodeURIComponent does (UTF-8 unless a charset is given);
	 * a "\xHH" sequence in s stands for the character HH.
	 */
	public static String encodeURIComponent(String s, String charset) throws UnsupportedEncodingException {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 3 < s.length() && s.charAt(i + 1) == 'x'
					&& Character.digit(s.charAt(i + 2), 16) >= 0 && Character.digit(s.charAt(i + 3), 16) >= 0) {
				text.append((char) Integer.parseInt(s.substring(i + 2, i + 4), 16));
				i += 3;
			} else
				text.append(c);
		}
		StringBuilder out = new StringBuilder();
		encode(out, text.toString(), charset == null ? "UTF-8" : charset, URI_COMPONENT_UNRESERVED);
		return out.toString();
	}

	/** Decodes %HH escapes; '+' stays. */
	public static String decodeURIComponent(String s, String charset) throws UnsupportedEncodingException {
		return decode(s, charset, false);
	}

	/** See {@link RSWURLEncoder#encodeURLForSpaceOnly(boolean, StringBuilder)}. */
	public static String encodeURLForSpaceOnly(boolean wholeURL, StringBuilder s) {
		return RSWURLEncoder.encodeURLForSpaceOnly(wholeURL, s);
	}

	/** True when the text holds a %HH escape, so that it is taken as already encoded. */
	public static boolean isURLEncoded(String s) {
		return s != null && s.matches("(?s).*%[0-9A-Fa-f]{2}.*");
	}

	/** The URL with the characters of its query that a URL may not hold (such as spaces) encoded as %HH. */
	public static String encodeQueryString(String url) throws UnsupportedEncodingException {
		int q = url.indexOf('?');
		if (q < 0)
			return url;
		StringBuilder out = new StringBuilder(url.substring(0, q + 1));
		encode(out, url.substring(q + 1), "UTF-8", UNRESERVED + "=&%+/:;,@!$'()~");
		return out.toString();
	}
}
