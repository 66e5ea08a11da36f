/*
 * Renders params into the strings and multipart byte streams used to build requests. Names and
 * values first go through the transform engine, via transform for strings and transformStream for
 * streams. The results are then either joined with "=" and "&" for URL-style bodies or placed
 * after a form-data part header, followed by the value or the file content. In transform and
 * transformStream a failure is passed to the IErrorHandler and the raw input is used instead, so
 * one bad variable does not stop the body from being built. The collection entry point chooses
 * between whole-text and per-param rendering.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.IErrorHandler;
import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.URLEncodingException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.TransformsUtil;
import oracle.oats.utilities.OpenScriptInputStream;

/**
 * This class provides a set of static methods for InternalParams.
 */
public class InternalParamUtil {

	private static final String STANDARD_SEPARATOR = "&";
	
	/**
	 * Returns this InternalParam as a string.
	 * @return This InternalParam as a string.
	 */
	public static String toTransformedString(InternalParam param, Variables variables, boolean useRecordedValue, boolean useDatabank, IErrorHandler vu) throws AbstractScriptException {
		StringBuffer sb = new StringBuffer();
		// Uses the catching transform helper and no URL encoding, so the result is raw name=value.
		// A null value is appended by StringBuffer as the text "null".
		String name =  param.m_useEncodedPair ? transform(param.m_name, variables, useRecordedValue, useDatabank, vu) : null;
		String value = transform(param.m_value, variables, useRecordedValue, useDatabank, vu);
		
		if (param.m_useEncodedPair) { 
			sb.append(name);
			sb.append("=");
		}//else value only
		sb.append(value);
		return sb.toString();
	}	
	

	/**
	 * Returns this InternalParam as a string.
	 * @return This InternalParam as a string.
	 */
	public static String toTransformedString(InternalParam param, String charset, Variables variables, boolean useRecordedValue, boolean useDatabank, IErrorHandler vu) throws AbstractScriptException, URLEncodingException {
		StringBuilder sb = new StringBuilder();
		// Unlike the overload above, transform failures propagate here, and in pair mode both
		// parts are always URL-encoded. On an encoding failure the handler is told and the partial
		// text is returned.
		String name =  param.m_useEncodedPair ? TransformsUtil.transform(vu, param.m_name, variables, useRecordedValue, useDatabank) : null;
		String value = TransformsUtil.transform(vu, param.m_value, variables, useRecordedValue, useDatabank);

		if (param.m_useEncodedPair) {
			try {
				sb.append(EncodingUtil.urlEncode(name, charset, null));
				sb.append("=");
				sb.append(EncodingUtil.urlEncode(value, charset, null));
			} catch (AbstractScriptException ex) {
				if (vu != null) {
					vu.handleException(ex);
				}
			}
		} else {//value only
			sb.append(value);
		}
		return sb.toString();
	}	
	
	public static InputStream transformStream(String s, String charset, Variables variables, boolean useRecordedValue, boolean useDatabank, IErrorHandler vu) throws AbstractScriptException {
		// A null input gives a null stream, which callers must replace or skip.
		if (s == null) return null;
		try {
			return Transforms.transformStream(s, variables, useRecordedValue, useDatabank, charset);
		} catch (AbstractScriptException e) {
			if (vu != null) {
				vu.handleException(e);
			}
			// The fallback holds the raw untransformed text, encoded with the charset argument,
			// or with the platform default charset when none is given or it is not supported.
			InputStream in;
			try {
				in = new ByteArrayInputStream(charset == null ? s.getBytes() : s.getBytes(charset));
			} catch (UnsupportedEncodingException uee) {
				in = new ByteArrayInputStream(s.getBytes());
			}
			return in;
		}
	}
	
	public static InputStream toStream(InternalParam param, String charset, Variables variables, boolean useRecordedValue, boolean useDatabank, IErrorHandler vu) throws AbstractScriptException {
		List<InputStream> streamList = new ArrayList<InputStream>();
		// The part is the header, the name, a closing quote and a blank line, then the value. For
		// example, name "q" and value "1" give Content-Disposition: form-data; name="q", then CRLF
		// CRLF, then 1. Value-only params get an empty name, and a null value becomes an empty
		// body.
		InputStream nameStream = param.m_useEncodedPair ? transformStream(param.m_name, charset, variables, useRecordedValue, useDatabank, vu) : null;
		InputStream valueStream = transformStream(param.m_value, charset, variables, useRecordedValue, useDatabank, vu);
		streamList.add(new ByteArrayInputStream("Content-Disposition: form-data; name=\"".getBytes()));
		streamList.add(param.m_useEncodedPair ? nameStream : new ByteArrayInputStream("".getBytes()));
		streamList.add(new ByteArrayInputStream("\"\r\n\r\n".getBytes()));	
		streamList.add(valueStream == null ? new ByteArrayInputStream("".getBytes()) : valueStream);
		return new OpenScriptInputStream(streamList);
	}
	
	public static byte[] toBytes(InternalParam param, String charset, Variables variables, boolean useRecordedValue, boolean useDatabank, IErrorHandler vu) throws AbstractScriptException {
		ByteArrayOutputStream bis = new ByteArrayOutputStream();
		// Overloads are chosen by static type, so an InternalFileParam passed as an InternalParam
		// is rendered here without its filename or Content-Type. To get those, the other toBytes
		// overload must be called with an InternalFileParam reference.
		InputStream inStream = InternalParamUtil.toStream(param, charset, variables, useRecordedValue, useDatabank, vu);
		int num = -1;
		try {
			// Copies one byte at a time until read returns -1; an IOException ends the copy, and
			// the bytes read so far are returned.
			while ((num=inStream.read()) != -1) {
				bis.write(num);			
			}
		} catch (IOException e) {
		}
		return bis.toByteArray();
	}

	public static byte[] toBytes(InternalFileParam fparam, String charset, Variables variables, boolean useRecordedValue, boolean useDatabank, IErrorHandler vu) throws AbstractScriptException {
		ByteArrayOutputStream bis = new ByteArrayOutputStream();
		InputStream inStream = InternalParamUtil.toStream(fparam, charset, variables, useRecordedValue, useDatabank, vu);
		int num = -1;
		try {
			while ((num=inStream.read()) != -1) {
				bis.write(num);			
			}
		} catch (IOException e) {
		}
		return bis.toByteArray();
	}

	
	public static String transform(String s, Variables variables, boolean useRecordedValue, boolean useDatabank, IErrorHandler vu) throws AbstractScriptException {
		if (s==null) return null;
		try {
			String transformedStr = TransformsUtil.transform(vu, s, variables, useRecordedValue, useDatabank);
			return transformedStr;
		} catch (AbstractScriptException e) {
			// The handler is called directly, so vu must be non-null whenever the transform can
			// fail. The untransformed input is returned.
			vu.handleException(e);
			return s;
		}
	}

	public static InputStream toStream(InternalFileParam fparam, String charset, Variables variables, boolean useRecordedValue, boolean useDatabank, IErrorHandler vu) throws AbstractScriptException {
		List<InputStream> streamList = new ArrayList<InputStream>();
		// The name is transformed regardless of m_useEncodedPair.
		InputStream nameStream = transformStream(fparam.m_name, charset, variables, useRecordedValue, useDatabank, vu);
		streamList.add(new ByteArrayInputStream("Content-Disposition: form-data; name=\"".getBytes()));
		streamList.add(nameStream);
		streamList.add(new ByteArrayInputStream("\"; filename=\"".getBytes()));
		streamList.add(fparam.m_filename == null ? new ByteArrayInputStream("".getBytes()) : transformStream(fparam.m_filename, charset, variables, useRecordedValue, useDatabank, vu));
		streamList.add(new ByteArrayInputStream("\"\r\n".getBytes()));
		// The content type is written as given, without transformation; when it is null, the
		// header goes straight to the blank line. For example, "upload", "a.txt" and "text/plain"
		// give Content-Disposition: form-data; name="upload"; filename="a.txt", CRLF,
		// Content-Type: text/plain, CRLF, CRLF, then the file bytes.
		if (fparam.m_contentType != null) {			
			String contentStr = new StringBuilder("Content-Type: ").append(fparam.m_contentType).append("\r\n").toString();
			streamList.add(new ByteArrayInputStream(contentStr.getBytes()));
		}
		streamList.add(new ByteArrayInputStream("\r\n".getBytes()));
		
		// A null or empty value yields a part with headers and no body.
		if (fparam.m_value != null && !"".equals(fparam.m_value)) {
			// Values containing a {{@file( expression are left to the transform engine to expand.
			// Any other value is transformed into a path, and that file is opened directly.
			if (fparam.m_value.indexOf("{{@file(") > -1) {
			streamList.add(transformStream(fparam.m_value, charset, variables, useRecordedValue, useDatabank, vu));
			} else {
				File f = new File(transform(fparam.m_value, variables, useRecordedValue, useDatabank, vu));
				try {
					streamList.add(new BufferedInputStream(new FileInputStream(f.getAbsolutePath())));
				} catch (FileNotFoundException e) {
					// A missing file is reported to the handler and the body is left out, so the
					// part ends with its header block.
					vu.handleException(ScriptException.createFileNotFound(f.getAbsolutePath()));
				}
			} 
        }
		return new OpenScriptInputStream(streamList);
	}
	
	/**
	 * Returns the parameters as a single string.
	 * <p>
	 * The parameters are transformed using transformation engine
	 * and then they are concatenated together with the '&amp;' separator.
	 * </p>
	 * 
	 * @param bEncode Specifies if all the parameters need to be URL encoded.
	 * @return The parameters as a single string.
	 * @throws AbstractScriptException
	 */
	public static String toTransformedString(InternalParamCollection paramColl, boolean bEncode, String charset, Variables variables, boolean useRecordedValue, boolean useDatabank, IErrorHandler vu) throws AbstractScriptException {
		// In text mode the whole transformed text is URL-encoded as a single string, not per
		// param, when bEncode is true.
		if (paramColl.isText()) {
			String originalText = paramColl.getText();
			String text = transform(originalText, variables, useRecordedValue, useDatabank, vu);
			if (bEncode) {
				text = EncodingUtil.urlEncode(text, charset, null);
			}
			return text;
		} else {
			return buildParams(paramColl.getParams(), bEncode, charset, variables, useRecordedValue, useDatabank, vu);
		}		
	}	

	/**
	 * Builds a param list based on input parameters params.
	 * 
	 * @param params The params to be concatenated.
	 * @param bEncode Specifies if the params will be encoded or not. The default value is
	 * true.
	 * @return The param list.
	 * @throws AbstractScriptException
	 */
	public static String buildParams(InternalParam[] params, Boolean bEncode, String charset, Variables variables, boolean useRecordedValue, boolean useDatabank, IErrorHandler vu) throws AbstractScriptException {
		// A null flag means encode, so callers can pass null to get the default.
		if (bEncode == null)
			bEncode = Boolean.TRUE;

		final String result = joinParams(params, bEncode, charset, STANDARD_SEPARATOR, variables, useRecordedValue, useDatabank, vu);
		return result;
	}	
	
	/**
	 * Builds a param list based on input parameters params.
	 * 
	 * @param params The params to be concatenated.
	 * @param bEncode Specifies if the params will be encoded or not.
	 * @param sep The separator
	 * @return The param list.
	 * @throws AbstractScriptException
	 */
	protected static String joinParams(InternalParam[] params, Boolean bEncode, String charset, String sep, Variables variables, boolean useRecordedValue, boolean useDatabank, IErrorHandler vu) throws AbstractScriptException {
		// Null or empty arrays give null, not "", and toTransformedString passes that straight
		// back.
		if (params == null || params.length == 0)
			return null;
		final StringBuffer sb = new StringBuffer();
		String amp = "";
		// Each param renders itself, so subclasses such as InternalResourceFileParam use their own
		// override; bEncode is unboxed for the call. The separator goes only between items, so
		// three pairs give a=1&b=2&c=3.
		for (InternalParam param: params) {
			sb.append(amp).append(param.toTransformedString(bEncode, charset, variables, useRecordedValue, useDatabank, vu));
			amp = sep;
		}
		return sb.toString();
	}
}
