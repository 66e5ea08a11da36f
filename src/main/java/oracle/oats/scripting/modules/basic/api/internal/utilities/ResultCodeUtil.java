/*
 * Writes a result's code, error, summary and duration into an AttachedData under the keys
 * result.code, result.error, result.summary and result.duration. One method only stores them; the
 * other stores them and then wraps the same values in a new Result.
 */
package oracle.oats.scripting.modules.basic.api.internal.utilities;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

public class ResultCodeUtil {

	/**
	 * Store result code, error, summary and duration into AttachedData.
	 */
	public static void buildAllAttachedData(IResult.ResultCode resultCode, long duration, AbstractScriptException error, AttachedData attachedData, String summary) {
		// attachedData must be non-null or this throws; a null error or summary is handed to the
		// setter unchanged.
		attachedData.setWithLowerCaseKey("result.code", resultCode);
		attachedData.setWithLowerCaseKey("result.error", error);
		attachedData.setWithLowerCaseKey("result.summary", summary);
		attachedData.setWithLowerCaseKey("result.duration", duration);
	}

	/**
	 * Build result with a summary
	 */
	public static Result buildBasicResult(IResult.ResultCode resultCode, long duration, AbstractScriptException error, AttachedData attachedData, String summary) {
		attachedData.setWithLowerCaseKey("result.code", resultCode);
		attachedData.setWithLowerCaseKey("result.error", error);
		attachedData.setWithLowerCaseKey("result.summary", summary);
		attachedData.setWithLowerCaseKey("result.duration", duration);

		// The Result gets the same attachedData instance, which by now already holds the four
		// entries written above.
		return new Result(resultCode, duration, error, attachedData, summary);
	}
}
