/*
 * A value-only parameter whose rendering hands the encode flag and charset to the transform engine
 * instead of URL-encoding here. Built through the one-argument InternalParam constructor, it has
 * no name. In joinParams it contributes only its transformed value between separators, with no
 * "name=" prefix.
 */
package oracle.oats.scripting.modules.http.api.internal;

import oracle.oats.scripting.modules.basic.api.IErrorHandler;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.URLEncodingException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.TransformsUtil;

/**
 * This class represents a file param to be sent with HTTPService requests.
 * <p>
 * It consists of a value only, stored as a string.
 * </p>
 */
public class InternalResourceFileParam extends InternalParam {

	/**
	 * Creates an InternalResourceFileParam with the given value.
	 * @param value The value of the InternalResourceFileParam.
	 */
	public InternalResourceFileParam(String value) {
		super(value);
	}
	
	
	/**
	 * Returns this InternalParam as a string.
	 * @return This InternalParam as a string.
	 */
	@Override
	public String toTransformedString(boolean encode, String charset, Variables variables, boolean useRecordedValue, boolean useDatabank, IErrorHandler vu) throws AbstractScriptException, URLEncodingException {
		// Nothing is caught here, so a transform or encoding failure propagates to the caller.
		String value = TransformsUtil.transform(vu, m_value, variables, useRecordedValue, useDatabank, encode, charset);
		return value;
	}
}
