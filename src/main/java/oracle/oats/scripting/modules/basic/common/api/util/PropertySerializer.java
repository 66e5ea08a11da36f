package oracle.oats.scripting.modules.basic.common.api.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

/**
 * Utility class to serialize properties with escaped keys and values in a
 * given encoding (UTF-8 by default).
 * 
 */
public class PropertySerializer {

	/**
	 * Platform line separator that is used in the properties file.
	 */
	private static final String NEW_LINE = System.getProperty("line.separator");

	/**
	 * Serialize the properties with properly encoded keys and using UTF-8 for
	 * the generated file.
	 * 
	 * @see #store(Properties, OutputStream, String, String, boolean) for more
	 *      details.
	 */
	public static void store(final Properties props, final File file) throws IOException {
		FileOutputStream fos = null;
		try {
			// The file is written with UTF-8, with no header and in unsorted order. The stream is
			// closed even if writing fails.
			fos = new FileOutputStream(file);
			PropertySerializer.store(props, fos, "UTF-8", null, false);
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
	}

	/**
	 * Serialize the keys and values of the properties using the specified
	 * encoding, an optional header comment and optional sorting by key.
	 */
	public static void store(final Properties props, OutputStream out, final String encoding,
			final String header, final boolean sort) throws IOException {
		// Holding the lock on props keeps other synchronized Properties methods from changing the
		// entries while they are copied and written.
		synchronized (props) {
			// Charset to encode the String
			final Charset charset = Charset.forName(encoding);
			final CharsetEncoder encoder = charset.newEncoder();

			// Buffer the output stream
			out = new BufferedOutputStream(out);

			// Loop over entry set and store the props into a map of strings
			Map<String, String> propsMap = new HashMap<String, String>();
			for (final Iterator<Entry<Object, Object>> iterator = props.entrySet().iterator(); iterator
					.hasNext();) {
				final Entry<Object, Object> entry = iterator.next();
				// Keys and values are stored as their toString form, so any non-String entries are
				// written as text. A null key or value here throws a NullPointerException.
				propsMap.put(entry.getKey().toString(), entry.getValue().toString());
			}

			// If sort, keys are sorted
			if (sort) {
				// Store the whole props into a tree map
				Map<String, String> propsMapSorted = new TreeMap<String, String>(propsMap);
				// A TreeMap orders the entries by natural String order. Without sort, the order
				// follows the HashMap iteration order and may change between runs.
				propsMap = propsMapSorted;
			}

			final Set<Entry<String, String>> entries = propsMap.entrySet();
			final Iterator<Entry<String, String>> entriesIt = entries.iterator();

			// Store the header if not null

			if (header != null) {
				StringBuilder buff = new StringBuilder("#").append(header).append(NEW_LINE);
				PropertySerializer.write(out, CharBuffer.wrap(buff), encoder);
				// Store the date
				buff = new StringBuilder("#").append(new Date().toString()).append(NEW_LINE);
				PropertySerializer.write(out, CharBuffer.wrap(buff), encoder);

			}

			// Loops keys and normalize the keys and values
			while (entriesIt.hasNext()) {
				final Entry<String, String> entry = entriesIt.next();
				// Store the normalized key and normalized value
				final StringBuilder buff = new StringBuilder()
						.append(PropertySerializer.normalize(
								entry.getKey(), encoder, true)).append("=")
						.append(PropertySerializer.normalize(
								entry.getValue(), encoder, false)).append(NEW_LINE);

				// Write with the specified encoding
				PropertySerializer.write(out, CharBuffer.wrap(buff), encoder);

			}

			// The buffered wrapper is flushed but not closed, so the caller keeps ownership of the
			// stream and closes it.
			out.flush();

		}
	}

	/**
	 * Encode and write to the stream.
	 */
	private static void write(final OutputStream out, final CharBuffer buff,
			final CharsetEncoder encoder) throws IOException {
		// The encoder returns a buffer whose remaining bytes run from position to limit; only that
		// span is written, not the whole backing array.
		final ByteBuffer byteBuff = encoder.encode(buff);
		out.write(byteBuff.array(), byteBuff.arrayOffset(), byteBuff.limit() - byteBuff.position());
	}

	/**
	 * Normalizes the key/value, converting all characters that can't be encoded
	 * to "\\uxxxx" form, escaping special characters and using the flag
	 * <code>escapeSpace</code> for keys escaping spaces.
	 */
	public static String normalize(final String s, final CharsetEncoder encoder,
			final boolean escapeSpace) {
		final StringBuilder sb = new StringBuilder(s.length());
		int i = 0;
		while (i < s.length()) {
			char ch = s.charAt(i);
			if (!encoder.canEncode(ch)) {
				sb.append("\\u").append(String.format("%04x", (int) ch));
				i += 1;
			} else {
				switch (ch) {
				case ' ': {
					// A leading space is always escaped so it is not dropped as whitespace before
					// the key or value. Keys escape every space, because an unescaped space would
					// end the key.
					if (i == 0 || escapeSpace) {
						sb.append('\\').append(' ');
					} else {
						sb.append(' ');
					}
					i = i + 1;
					break;
				}
				case '\\': {
					sb.append('\\').append('\\');
					i = i + 1;
					break;
				}
				case '\t': {
					sb.append('\\').append('t');
					i = i + 1;
					break;
				}
				case '\n': {
					sb.append('\\').append('n');
					i = i + 1;
					break;
				}
				case '\r': {
					sb.append('\\').append('r');
					i = i + 1;
					break;
				}
				case '\f': {
					sb.append('\\').append('f');
					i = i + 1;
					break;
				}
				case '!': {
					sb.append('\\').append('!');
					i += 1;
					break;
				}
				case '#': {
					sb.append('\\').append('#');
					i += 1;
					break;
				}
				case ':': {
					sb.append('\\').append(':');
					i += 1;
					break;
				}
				case '=': {
					// Keys escape it, because an unescaped one would end the key.
					if (escapeSpace) {
						sb.append('\\');
					}
					sb.append('=');
					i += 1;
					break;
				}

				default: {
					sb.append(ch);
					i = i + 1;
					break;
				}
				}
			}
		}
		return sb.toString();

	}

	/**
	 * Denormalize the key/value, converting "\\uxxxx" sequences and escaped
	 * characters back to the original characters.
	 */
	public static String denormalize(final String s) {
		final StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < s.length()) {
			char ch = s.charAt(i);

			if (ch == '\\') {
				// A unicode escape needs the backslash, 'u' and four hex digits, so at least five
				// characters must follow position i; with i < length - 5, index i + 5 is the last
				// hex digit.
				if ((i < s.length() - 5) && (s.charAt(i + 1) == 'u')) {
					try {
						final int ch2 = Integer.valueOf(s.substring(i + 2, i + 6), 16);
						sb.append((char) ch2);
						i += 6;
					} catch (final NumberFormatException e) {
						throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
					}
				} else if (i < s.length() - 1) {
					ch = s.charAt(i + 1);
					switch (ch) {
					case '\\': {
						ch = '\\';
						break;
					}
					case 'f': {
						ch = '\f';
						break;
					}
					case 'r': {
						ch = '\r';
						break;
					}
					case 'n': {
						ch = '\n';
						break;
					}
					case 't': {
						ch = '\t';
						break;
					}
					case '!': {
						ch = '!';
						break;
					}
					case '=': {
						ch = '=';
						break;
					}
					case '#': {
						ch = '#';
						break;
					}
					case ':': {
						ch = ':';
						break;
					}
					case ' ': {
						ch = ' ';
						break;
					}
					default: {
						throw new IllegalArgumentException("Illegal escape sequence \\" + ch);
					}
					}
					// Every recognised two-character escape consumes both characters and emits the
					// single character it stands for. An unknown escape letter throws instead.
					i += 2;

					sb.append(ch);
				} else {
					// Dangling backslash at the end of the string is skipped
					i = i + 1;
				}
			} else {
				i = i + 1;
				sb.append(ch);
			}

		}
		return sb.toString();
	}

}
