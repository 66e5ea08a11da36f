/*
 * Wraps Transforms.transform for variable substitution. When the error handler is an
 * IteratingVUser and the substitution changed the text, the before and after strings are written
 * to that user's VU log against its current step result.
 */
package oracle.oats.scripting.modules.basic.api.internal.utilities;

import oracle.oats.scripting.modules.basic.api.IErrorHandler;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

public class TransformsUtil {

	public static String transform(
			IErrorHandler errorHandler,
			String strInput, 
			Variables varCollection, 
			boolean bOnlyRecorded, 
			boolean bReportTransform) 
	throws AbstractScriptException {
		
		// Delegates with URL encoding off and a null encoding.
		return transform(
					errorHandler,
					strInput, 
					varCollection, 
					bOnlyRecorded, 
					bReportTransform, false, null);
	}

		/**
	 * Replace variable with value from collection
	 * 
	 */
	public static String transform(
			IErrorHandler errorHandler, 
			String strInput, 
			Variables varCollection, 
			boolean bOnlyRecorded, 
			boolean bReportTransform, 
			boolean urlEncode,
			String encoding)
			throws AbstractScriptException {
		String transformedData = Transforms.transform(strInput, varCollection, bOnlyRecorded, bReportTransform, urlEncode, encoding);
		if (errorHandler != null && errorHandler instanceof IteratingVUser) {
			// Null or unchanged output is not logged, so only real substitutions reach the log.
			if (transformedData != null && !transformedData.equals(strInput)) {
				IteratingVUser vu = (IteratingVUser)errorHandler;
				// VU logging
				vu.getVULogging().logVariableSubstitution(strInput, transformedData, vu.stepResult);

			}
		}
		return transformedData;
	}
}
