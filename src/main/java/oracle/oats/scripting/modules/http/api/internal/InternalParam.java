/*
 * Holds one request parameter, either as a name/value pair or as a bare value, and renders it
 * through the transform engine. The two-argument constructor sets pair mode; the one-argument
 * constructor sets value-only mode and leaves the name null. m_useEncodedPair decides whether the
 * name is transformed and written at all. InternalParamUtil reads the protected fields directly,
 * and its joinParams calls toTransformedString polymorphically on each param.
 */
package oracle.oats.scripting.modules.http.api.internal;

import oracle.oats.scripting.modules.basic.api.IErrorHandler;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.URLEncodingException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.TransformsUtil;

/**
 * This class represents a param to be sent with HTTPService requests.
 * <p>
 * A param consists of a name and a value.  Both are stored as strings and
 * are transformed when the param is rendered.
 * </p>
 */
public class InternalParam {
	protected String m_name;
	protected String m_value;
	protected boolean m_useEncodedPair;

	/**
	 * Creates an InternalParam with the given name and value.
	 * @param name The name of the InternalParam.
	 * @param value The value of the InternalParam.
	 */
	public InternalParam(String name, String value) {
		m_name = name;
		m_value = value;
		m_useEncodedPair = true;
	}	

	/**
	 * Creates an InternalParam with the given value.
	 * @param value The value of the InternalParam.
	 */
	public InternalParam(String value) {
		m_value = value;
		m_useEncodedPair = false;
	}	
	
	/**
	 * Returns this InternalParam's name.
	 * @return This InternalParam's name.
	 */
	public String getName() {
		return m_name;
	}
	
	/**
	 * Returns this InternalParam's transformed name.
	 * @return This InternalParam's transformed name.
	 */
	public String getTransformedName(String charset, Variables variables, boolean useRecordedValue, boolean useDatabank, IErrorHandler vu) throws AbstractScriptException {
		String name = m_name;
		// In value-only mode the name is not transformed, so the stored name is returned, which is
		// null for that constructor. A null transform result also keeps the raw name.
		String transformed = m_useEncodedPair ? TransformsUtil.transform(vu, m_name, variables, useRecordedValue, useDatabank) : null;
		if (transformed != null) {
			name = transformed;
		}//Leave original
		return name;
	}

	/**
	 * Returns this InternalParam's value.
	 * @return This InternalParam's value.
	 */
	public String getValue() {
		return m_value;
	}
	
	public boolean isUseEncodedPair() {
		return m_useEncodedPair;
	}

	/**
	 * Returns this InternalParam as a string.
	 * @return This InternalParam as a string.
	 */
	public String toTransformedString(boolean encode, String charset, Variables variables, boolean useRecordedValue, boolean useDatabank, IErrorHandler vu) throws AbstractScriptException, URLEncodingException {
		StringBuilder sb = new StringBuilder();
		// Transform failures here happen outside the try block and propagate to the caller; only
		// URL-encoding failures are caught below.
		String name = m_useEncodedPair ? getTransformedName(charset, variables, useRecordedValue, useDatabank, vu) : null;
		String value = TransformsUtil.transform(vu, m_value, variables, useRecordedValue, useDatabank);
		if (value == null) {
			value = m_value;
		}//Leave original

		if (m_useEncodedPair) {
			try {
				sb.append(encode ? EncodingUtil.urlEncode(name, charset, null) : name);
				sb.append("=");
				sb.append(encode ? EncodingUtil.urlEncode(value, charset, null) : value);
			} catch (AbstractScriptException ex) {
				if (vu != null) {
					vu.handleException(ex);
				} else {
					throw ex;
				}
			}
		} else {//value only
			// Value-only output has no "=" and is never URL-encoded, whatever encode says.
			sb.append(value);
		}
		return sb.toString();
	}
}
