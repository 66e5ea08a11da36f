/*
 * Maps encode option names to encoder instances and converts between the option enums and their
 * string keys. A static block registers one encoder per key in the inherited encoderMap when the
 * class loads. The single shared delegate, created on the first getDelegate call, answers lookups
 * from that map. delegateEncoder(InternalEncodeOptions) turns the enum into its key through
 * encodeOptionToString and then looks that key up, so the registered literals, the constants and
 * the switch must stay identical. stringToEncodeOption goes the other way, to
 * HTTPService.EncodeOptions, falling back to None.
 */
package oracle.oats.scripting.modules.http.api.internal;

import oracle.oats.scripting.modules.http.api.HTTPService;

/**
 * This class is an EncodeDelegate.  It provides a pass-through to the appropriate encoder algorithm.
 */
public class HttpEncodeDelegate extends AbstractEncodeDelegate {

	private static HttpEncodeDelegate delegate = null;
	

	/**
	 * These constants are the string keys, and each equals a literal registered in the static
	 * block; that equality is what lets the output of encodeOptionToString be found by
	 * delegateEncoder.
	 */
	public static final String ENCODE_OPTION_NONE = "EncodeOptions.None"; 
	public static final String ENCODE_OPTION_URL_ENCODE = "EncodeOptions.URLEncode";
	public static final String ENCODE_OPTION_URL_DECODE = "EncodeOptions.URLDecode";
	public static final String ENCODE_OPTION_XML_ENCODE = "EncodeOptions.XMLEncode";
	public static final String ENCODE_OPTION_XML_DECODE = "EncodeOptions.XMLDecode";
	public static final String ENCODE_OPTION_REMOVE_NEWLINES = "EncodeOptions.RemoveNewlines";
	public static final String ENCODE_OPTION_CONVERT_NEWLINES_TO_CRLF = "EncodeOptions.ConvertNewlinesToCRLF";
	public static final String ENCODE_OPTION_CONVERT_NEWLINES_TO_LF = "EncodeOptions.ConvertNewlinesToLF";
	public static final String ENCODE_OPTION_ENCODE_URICOMPONENT = "EncodeOptions.EncodeURIComponent";
	
	static {
		// Runs once at class load, before any getDelegate call, so every caller sees the full map.
		// A new option needs an entry here, a constant, a switch case and a stringToEncodeOption
		// branch.
		encoderMap.put("EncodeOptions.None", EncodeOptionNone.getInstance());
		encoderMap.put("EncodeOptions.URLEncode", EncodeOptionURLEncode.getInstance());
		encoderMap.put("EncodeOptions.URLDecode", EncodeOptionURLDecode.getInstance());
		encoderMap.put("EncodeOptions.XMLEncode", EncodeOptionXMLEncode.getInstance());
		encoderMap.put("EncodeOptions.XMLDecode", EncodeOptionXMLDecode.getInstance());
		encoderMap.put("EncodeOptions.RemoveNewlines", EncodeOptionRemoveNewlines.getInstance());
		encoderMap.put("EncodeOptions.ConvertNewlinesToCRLF", EncodeOptionConvertNewlinesToCRLF.getInstance());
		encoderMap.put("EncodeOptions.ConvertNewlinesToLF", EncodeOptionConvertNewlinesToLF.getInstance());
		encoderMap.put("EncodeOptions.EncodeURIComponent", EncodeOptionEncodeURIComponent.getInstance());
	}
	
	/**
	 * Retrieves the singleton EncodeDelegate.
	 * @return singleton EncodeDelegate.
	 */

	public static HttpEncodeDelegate getDelegate() {
		// The instance is made on the first call and returned on every later call; the constructor
		// adds nothing, since registration happens in the static block.
		if (delegate == null) {
			delegate = new HttpEncodeDelegate();
		}
		return delegate;
	}

	/**
	 * Returns the Encoder registered under the given encoder type string.
	 * @return the registered Encoder, or null if there is none
	 */
	@Override
	public IEncoder delegateEncoder(String encodeOption) {
		// Unregistered keys yield null, so callers must check the result; for example
		// "EncodeOptions.Unknown" returns null.
		if (encoderMap.containsKey(encodeOption)) {
			return encoderMap.get(encodeOption);
		} else {
			return null;
		}
	}

	/**
	 * Returns the Encoder implementation which corresponds to the given encoder type.
	 * @param encodeOption The required encoder type.
	 * @return Corresponding Encoder implementation
	 */
	public IEncoder delegateEncoder(InternalEncodeOptions encodeOption) {
		// encodeOptionToString never returns null and maps a null option to the None key, so a
		// null enum yields the None encoder rather than null.
		String value = encodeOptionToString(encodeOption);
		return delegateEncoder(value);
	}
	
	public static HTTPService.EncodeOptions stringToEncodeOption(String encodeString) {
		// Matching is exact and case-sensitive through equals; a null encodeString throws
		// NullPointerException at this first comparison.
		if      (encodeString.equals(ENCODE_OPTION_NONE)) {
			return HTTPService.EncodeOptions.None;
		}
		else if (encodeString.equals(ENCODE_OPTION_URL_ENCODE)) {
			return HTTPService.EncodeOptions.URLEncode;
		}
		else if (encodeString.equals(ENCODE_OPTION_URL_DECODE)) {
			return HTTPService.EncodeOptions.URLDecode;
		}
		else if (encodeString.equals(ENCODE_OPTION_XML_ENCODE)) {
			return HTTPService.EncodeOptions.XMLEncode;
		}
		else if (encodeString.equals(ENCODE_OPTION_XML_DECODE)) {
			return HTTPService.EncodeOptions.XMLDecode;
		}
		else if (encodeString.equals(ENCODE_OPTION_REMOVE_NEWLINES)) {
			return HTTPService.EncodeOptions.RemoveNewlines;
		}
		else if (encodeString.equals(ENCODE_OPTION_CONVERT_NEWLINES_TO_CRLF)) {
			return HTTPService.EncodeOptions.ConvertNewlinesToCRLF;
		}
		else if (encodeString.equals(ENCODE_OPTION_CONVERT_NEWLINES_TO_LF)) {
			return HTTPService.EncodeOptions.ConvertNewlinesToLF;
		}
		else if (encodeString.equals(ENCODE_OPTION_ENCODE_URICOMPONENT)) {
			return HTTPService.EncodeOptions.EncodeURIComponent;
		}
		else {	
			// Any unrecognised string, for example "URLEncode" without the "EncodeOptions."
			// prefix, falls back to None rather than failing.
			return HTTPService.EncodeOptions.None;//Default
		}
	}
	
	public static String encodeOptionToString(InternalEncodeOptions encodeOption) {
		if (encodeOption == null) return ENCODE_OPTION_NONE;
		
		// The empty initial value is always replaced, because every case assigns a constant; the
		// default branch catches any enum constant that has no case of its own.
		String outString = ""; //Default
		switch (encodeOption) {
			case None:
				outString = ENCODE_OPTION_NONE; 
				break;
			case URLEncode:
				outString = ENCODE_OPTION_URL_ENCODE;
				break;
			case URLDecode:
				outString = ENCODE_OPTION_URL_DECODE;
				break;
			case XMLEncode:
				outString = ENCODE_OPTION_XML_ENCODE;
				break;
			case XMLDecode:
				outString = ENCODE_OPTION_XML_DECODE;
				break;
			case RemoveNewlines:
				outString = ENCODE_OPTION_REMOVE_NEWLINES;
				break;
			case ConvertNewlinesToCRLF:
				outString = ENCODE_OPTION_CONVERT_NEWLINES_TO_CRLF;
				break;
			case ConvertNewlinesToLF:
				outString = ENCODE_OPTION_CONVERT_NEWLINES_TO_LF;
				break;
			case EncodeURIComponent:
				outString = ENCODE_OPTION_ENCODE_URICOMPONENT;
				break;
			default:
				outString = ENCODE_OPTION_NONE; // default
				break;
		}
		
		return outString;
	}

}
