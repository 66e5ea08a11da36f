package oracle.oats.scripting.modules.formsLT.api.internal.playback.result;

import oracle.oats.jagent.exception.ExceptionUtilities;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IAttachedData;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.IScriptStepResult;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.NameValueData;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.VUDisplayMessage;
import oracle.oats.scripting.modules.basic.api.internal.utilities.VUDisplayUtil;
import oracle.oats.scripting.modules.formsLT.api.FormsAttachedData;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;

/**
 * ResultCreator utility class populates the information in FormsLTResult object into a StepResult object,
 * as well as reports the Forms exception or warning if any.
 *
 */

public class ResultCreator {

    /**
     * Creates the StepResult and reports back the exception or warning if any. The current
     * step in the VUser is also ended.
     *
     * @param vu                Instance of the VUser executing the step
     * @param result            FormsLTResult object that encapsulates the information of the step to be processed.
     * @param playback          The OracleFormsPlayback instance executing the step
     * @return                  A new instance of StepResult object generated from the information in result
     *
     * @throws AbstractScriptException
     *                          Thrown if any Exception is set in the FormsLTResult object
     */
    public static StepResult handleResult(IteratingVUser vu, FormsLTResult result, OracleFormsPlayback playback)
            throws AbstractScriptException {

        // The step is ended only after the result has been added to the group and any exception
        // handled; an exception thrown from handling skips endStep.
        StepResult stepResult = handleResultWithoutEndStep(vu, result, playback);
        vu.endStep(stepResult);
        return stepResult;
    }

    public static StepResult handleResultWithoutEndStep(IteratingVUser vu, FormsLTResult result, OracleFormsPlayback playback)
            throws AbstractScriptException {

        // The group is captured before the exception branch below may replace vu.stepResult with
        // the new step.
        StepResult currentStepGroup = vu.stepResult;
        StepResult stepResult = new StepResult(result.getTitle());

        stepResult.setResultType(result.getResultType());
        if (result.getResultType() == StepResult.ResultType.CommentResult) {
            stepResult.addComment(result.getComment());
        }
        stepResult.setDataUsed(vu.databank.getDatabankDescription());

        stepResult.setStartTime(result.getStartTime());
        stepResult.setFinishTime(result.getFinishTime());
        stepResult.setDownloadTime(result.getWorkTime());
        stepResult.setRecId(result.getRecId());
        // Test results carry no attached Forms data, so FormsResultsCreator returns null for them.
        if (result.getResultType() != StepResult.ResultType.TestResult) {
            stepResult.setAttachedData(createNameValueData(result, playback));
        }

        currentStepGroup.addStep(stepResult);

        /* Log the display record for the VUser */
        vu.getVULogging().log(createVUDisplayRecord(vu, currentStepGroup, result));
        // The databank description is reset after the step and its display record have it, so the
        // next step only reports data used after this point.
        vu.databank.resetDatabankDescription();

        /* Report back any error or warnings */
        if (result.hasException()) {
            // Only a Fail recovery action makes the new step the current one; any other action
            // keeps the group as vu.stepResult.
            if (vu.checkException(result.getException()) != null) {
                if (vu.checkException(result.getException()) == ErrorRecoveryAction.Fail) { // FAIL
                    vu.stepResult = stepResult; // Mark the step with exception
                }
            }
            // handleException is called whenever an exception is set, whatever the recovery
            // action, and may throw out of this method.
            vu.handleException(result.getException());
        }else if (result.hasWarning())
        {
            vu.handleWarning(result.getException());
        }



        return stepResult; // Return this to the caller
    }

    /**
     * createNameValueData method creates the NameValueData object with the attributes of the step result.
     *
     * @param result            Object of type FormsLTResult whose fields are used to populate
     *                          the values of NameValueData object
     * @param playback          An instance of the OracleFormsPlayback object used to identify if EUM
     *                          is enabled or not
     *
     * @return                  IAttachedData object populated with the information supplied in result.
     *
     */
    private static IAttachedData createNameValueData(FormsLTResult result, OracleFormsPlayback playback) {
        INameValueData ret = new NameValueData(FormsAttachedData.DATA_TYPE);

        ret.put("STARTED_TIME", result.getStartTime());
        ret.put("FINISHED_TIME", result.getFinishTime());
        // Total time is derived from start and finish; for example 1000 and 1250 give 250.
        ret.put("TOTAL_TIME", (result.getFinishTime() - result.getStartTime()));
        ret.put("RESPONSE_MESSAGE", result.getMessageLog());
        ret.put("RESPONSE_SNAPSHOT", result.getSnapshot());

        if (playback.isEUMenabled() && result.getMessageLog() != null) {
            int idx0 = result.getMessageLog().indexOf(
                    "<Property actionString=\"MONITOR\" action=\"536\" type=\"[B\" length=\"8\" value=\"");
            // A match at index 0 is treated as not found, as is -1.
            if (idx0 > 0) {
                // The search for the closing text starts at the marker, so only the value
                // following this property is taken.
                int idx1 = result.getMessageLog().indexOf("\"/>\r\n</Message>\r\n</ClientMessage>", idx0);
                if (idx1 > 0) {
                    // The substring runs from just after the marker's closing quote up to the
                    // closing text, and is stored as it stands.
                    String startTime = result.getMessageLog().substring(idx0
                            + "<Property actionString=\"MONITOR\" action=\"536\" type=\"[B\" length=\"8\" value=\"".length(), idx1);
                    ret.put("EUM_START", startTime);
                }
            }
        }
        return ret;
    }

    private static VUDisplayMessage createVUDisplayRecord(
            IteratingVUser vu, IScriptStepResult currentStepGroup, FormsLTResult result) {
        String snapshot = result.getSnapshot();

        VUDisplayMessage rec = new VUDisplayMessage();
        rec.setDatabankDescription(getDatabankDescription(vu));
        rec.setMessage(ExceptionUtilities.getErrorDescription(result.getException()));
        // A non-empty snapshot is marked as XML, otherwise HTML is assumed.
        if (snapshot != null && snapshot.length() > 0) {
            rec.setContentMimeType("text/xml");
        } else {
            rec.setContentMimeType("text/html");
        }

        rec.setIsIncludesContents(false);
        rec.setStartedTime(result.getStartTime());

        rec.setUrl(result.getTitle());
        StringBuilder title = new StringBuilder();
        if (currentStepGroup instanceof StepResult) {
            VUDisplayUtil.getVUDisplayTitle(((StepResult)currentStepGroup), title);
        } else {
            title.append(currentStepGroup.getStepName());
        }

        rec.setInstanceName(title.toString());
        rec.setRequestHeader(result.getMessageLog());
        rec.setContents(snapshot);

        return rec;
    }

    private static String getDatabankDescription(IteratingVUser vu) {
        StringBuilder databankDesc = new StringBuilder();
        for (String data : vu.databank.getDatabankDescription()) {
            // Entries are joined with commas and no trailing comma; for example a and b give
            // "a,b". An empty list gives "".
            databankDesc.append(databankDesc.length() == 0 ? "" : ",");
            databankDesc.append(data);
        }
        return databankDesc.toString();
    }
}
