/*
 * Walks a tree of step results and totals the download time recorded in each step's response
 * attached data. It also pulls that data out of a step when its type marks it as a response
 * record. The sum is post-order, so children are added before the step itself. Throughout the
 * walk, -1 means no timed response has been found yet.
 */
package oracle.oats.scripting.modules.http.api.internal;

import oracle.oats.scripting.modules.basic.api.IAttachedData;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.http.api.ResponseAttachedData;

/**
 * Provides reporting utilities.
 */
public final class ReportUtil {

    /**
     * Add up the total iteration download time of a full iteration.
     *
     * @param result the action step for the full iteration.
     */
    public static long calcIterationDownloadTime(StepResult result) {
        // Seeds the accumulator with -1, so a tree with no timed responses yields -1 rather than
        // 0.
        return calcIterationDownloadTime(result, -1);
    }

    /**
     * Add up the total iteration download time of a full iteration.
     *
     * @param result the action step for the full iteration.
     * @param totalDownloadTime accumulator value
     */
    public static long calcIterationDownloadTime(StepResult result, long totalDownloadTime) {
        StepResult[] steps = result.getSteps();
        if (steps != null && steps.length > 0) {
            for (int i = 0; i < steps.length; ++i) {
                // Recurse into nested steps.
                totalDownloadTime = calcIterationDownloadTime(steps[i], totalDownloadTime);
            }
        }

        // Add this step's own download time, if it carries response data.
        INameValueData responseData = getResponseAttachedData(result);
        if (responseData != null) {
            // Both entries are cast to Long and unboxed, so they must be present and hold Long
            // values.
            long curValue = (Long) responseData.get("TOTAL_DOWNLOADED_MILLIS");
            // As a side effect, every step that has response data gets its download start time
            // copied onto it.
            result.setDownloadStartTime((Long) responseData.get("STARTED_TIME"));

            // A step that reports -1 is skipped. Example: children reporting 120 and -1, then this
            // step reporting 30, move the total from -1 to 120, stay at 120, then reach 150.
            if (curValue != -1) {
                if (totalDownloadTime == -1)
                    totalDownloadTime = curValue;
                else
                    totalDownloadTime += curValue;
            }
        }
        return totalDownloadTime;
    }

    /**
     * @return the INameValueData from the attached data of the step result if it is for a thin client response.
     */
    public static INameValueData getResponseAttachedData(StepResult stepResult) {
        if (stepResult == null)
            return null;
        IAttachedData data = stepResult.getAttachedData();
        if (data == null)
            return null;

        // The type check guards the cast, and attached data of any other type yields null.
        if (ResponseAttachedData.DATA_TYPE.equals(data.getType()))
            return (INameValueData) data;
        else
            return null;
    }
}
