/*
 * Checks URLEncoder with assert statements, which run only when the JVM has assertions enabled. It
 * covers decode/encode round trips in two charsets, malformed escapes that must throw, and
 * encodeURIComponent/decodeURIComponent against fixed expected strings.
 */
package oracle.oats.utest;

import oracle.oats.util.URLEncoder;

public class URLEncoderTest {

	public static void main(String[] args) throws Exception {
		assert("Oracle".equals(URLEncoder.decode("Oracle", "shift_jis")));
		
		byte[] bytes = new byte[] {(byte) 0x83, 0x65, (byte) 0x83, 0x58}; // Java bytes are signed, so values above 0x7F need a cast
		// The result is discarded. The line only confirms the charset name is accepted, since new
		// String throws UnsupportedEncodingException otherwise.
		new String(bytes, "shift_jis");
		
		String encodedString = "%83e%83X";
		String originalString = URLEncoder.decode(encodedString, "shift_jis");
		StringBuilder encodedString2 = new StringBuilder();
		// encode appends into the StringBuilder rather than returning a string.
		URLEncoder.encode(encodedString2, originalString, "shift_jis", null);
		// The round trip must reproduce the input exactly, including its upper-case hex and the
		// letters left unescaped.
		assert(encodedString.equals(encodedString2.toString()));
		
		// This run uses the same round-trip check with UTF-8.
		encodedString = "%A4%E6%A4%C3%A4%BF%A4%EA%B9%C3%BB%D2%B1%E0%A4%D8%B9%A9%BB%F6%C3%E6";
		originalString = URLEncoder.decode(encodedString, "utf-8");
		encodedString2 = new StringBuilder();
		URLEncoder.encode(encodedString2, originalString, "utf-8", null);
		assert(encodedString.equals(encodedString2.toString()));

		// Each case below ends in '%' followed by fewer than two hex digits, and decode must
		// throw. The flag is reset between cases so that each one is checked separately.
		boolean exceptionHappened = false;
		try {
			encodedString = "%A";
			originalString = URLEncoder.decode(encodedString, "utf-8");
		} catch(Exception e) {
			exceptionHappened = true;
		}
		assert(exceptionHappened);
		exceptionHappened = false;
		
		try {
			encodedString = "%A4%";
			originalString = URLEncoder.decode(encodedString, "utf-8");
		} catch(Exception e) {
			exceptionHappened = true;
		}
		assert(exceptionHappened);
		exceptionHappened = false;

		try {
			encodedString = "%A4%E";
			originalString = URLEncoder.decode(encodedString, "utf-8");
		} catch(Exception e) {
			exceptionHappened = true;
		}
		assert(exceptionHappened);
		exceptionHappened = false;

		try {
			encodedString = "%";
			originalString = URLEncoder.decode(encodedString, "utf-8");
		} catch(Exception e) {
			exceptionHappened = true;
		}
		assert(exceptionHappened);

		// encodeURIComponent and decodeURIComponent check
		try {
			String str = "~!@#$%^&*(){}[]=:/,;?+'\"\\";
			String str1 = URLEncoder.encodeURIComponent(str, null);
			// The expected string leaves ~!*()' unescaped and percent-encodes the other characters
			// with upper-case hex.
			assert(str1.equals("~!%40%23%24%25%5E%26*()%7B%7D%5B%5D%3D%3A%2F%2C%3B%3F%2B'%22%5C"));
			String destr = URLEncoder.decodeURIComponent("~!%40%23%24%25%5E%26*()%7B%7D%5B%5D%3D%3A%2F%2C%3B%3F%2B'%22%5C", "UTF-8");
			assert(destr.equals(str));
			
			// The input holds literal backslash-x escapes. The expected output shows each \xHH
			// becoming %HH.
			str = "Rue5vTItoN7IeWXkRrhn81oL9sg\\x2BFqtW5HWIzWdQLhI\\x3D";
			str1 = URLEncoder.encodeURIComponent(str, null);
			assert(str1.equals("Rue5vTItoN7IeWXkRrhn81oL9sg%2BFqtW5HWIzWdQLhI%3D"));
			destr = URLEncoder.decodeURIComponent("Rue5vTItoN7IeWXkRrhn81oL9sg%2BFqtW5HWIzWdQLhI%3D", "UTF-8");
			assert(destr.equals("Rue5vTItoN7IeWXkRrhn81oL9sg+FqtW5HWIzWdQLhI="));
		} catch(Exception e) {
			assert(false);
		}
	}
}
