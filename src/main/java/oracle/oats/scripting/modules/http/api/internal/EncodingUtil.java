/*
 * Central entry for value transformations: encode maps an InternalEncodeOptions constant to the
 * matching singleton IEncoder and applies it, and urlEncode does URL encoding with an explicit
 * charset and exclusion list. Two parsers pull a declared character encoding out of an HTML META
 * tag or an XML declaration with regular expressions, returning null when nothing is found.
 */
package oracle.oats.scripting.modules.http.api.internal;

import org.apache.oro.text.regex.Pattern;

import java.io.UnsupportedEncodingException;
import java.util.List;

import oracle.oats.regexp.PatternSolver;
import oracle.oats.scripting.modules.basic.api.exceptions.EncodingException;
import oracle.oats.scripting.modules.basic.api.exceptions.URLEncodingException;
import oracle.oats.util.URLEncoder;

public class EncodingUtil {
	public static String parseHttpResponseEncoding(String contents) {
		if (contents == null || "".equals(contents))
			return null;
		// PatternSolver.solveIt returns a list; its second entry is taken as the encoding, and a
		// null list or fewer than two entries yields null.
		Pattern p = PatternSolver.getPerlPattern(CONTENT_REGEX, 1);
		List<String> v = PatternSolver.solveIt(p, contents);
		if( v != null && v.size() >= 2)
			return v.get(1);
		return null;
	}
	
	public static String parseXmlResponseEncoding(String xml) {
		if (xml == null || "".equals(xml))
			return null;
		Pattern p = PatternSolver.getPerlPattern(XML_ENCODING_REGEX, 1);
		List<String> v = PatternSolver.solveIt(p, xml);
		if( v != null && v.size() >= 2)
			return v.get(1);
		return null;
	}

	public static String encode(String value,
			InternalEncodeOptions encodeOption) throws EncodingException {
		if (value == null)
			return value;
		// A null option behaves like None, so callers need not check it.
		if (encodeOption == null	|| encodeOption == InternalEncodeOptions.None)
			return value;
		switch (encodeOption) {
		case URLEncode:
			return encode(value, EncodeOptionURLEncode.getInstance());
		case URLDecode:
			return encode(value, EncodeOptionURLDecode.getInstance());
		case XMLEncode:
			return encode(value, EncodeOptionXMLEncode.getInstance());
		case XMLDecode:
			return encode(value, EncodeOptionXMLDecode.getInstance());
		case RemoveNewlines:
			return encode(value, EncodeOptionRemoveNewlines.getInstance());
		case ConvertNewlinesToCRLF:
			return encode(value, EncodeOptionConvertNewlinesToCRLF
					.getInstance());
		case ConvertNewlinesToLF:
			return encode(value, EncodeOptionConvertNewlinesToLF.getInstance());
		case EncodeURIComponent:
			return encode(value, EncodeOptionEncodeURIComponent.getInstance());

		}
		// Any option without a case here leaves the value unchanged rather than failing.
		return value;
	}

	public static String encode(String value, IEncoder encoder)
			throws EncodingException {
		if (value == null || encoder == null)
			return value;
		return encoder.encode(value);
	}
	
	public static String urlEncode(String s, String charset, char[] noEncodeList) throws URLEncodingException {
		if (s == null) return s;
		StringBuilder sb = new StringBuilder();
		try {
			// The exclusion chars are joined into one String for URLEncoder; a null array passes
			// through as null.
			URLEncoder.encode(sb, s, charset, 
					(noEncodeList == null)? null : new String(noEncodeList));
		} catch(UnsupportedEncodingException e) {
			throw new URLEncodingException(s, e);
		}
		return sb.toString();
	}
	
	/**
	 * Captures the charset value from a Content-Type META tag, stopping lazily at the next
	 * semicolon, pipe or quote.
	 */
	private static final String CONTENT_REGEX = "<META[\\s]+http-equiv[\\s]*=[\\s]*[\"]{0,1}Content-Type[\"]{0,1}[\\s]*content[\\s]*=[\\s]*\"(.*)charset[\\s]*=[\\s]*(.+?)[;|\"](.*)";
	private static final String XML_ENCODING_REGEX = "<?xml(.+?)encoding=\"(.+?)\"(.+?)";

}
