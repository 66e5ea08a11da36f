/*
 * Turns an AMF result stored on a Result under "AMF_RESULT" into a StepResult, adds it to the
 * virtual user's step tree, logs display records and then applies error recovery. report is the
 * entry point and runs these stages in order: it copies type, timing and databank usage into the
 * step and places the step. It then logs display records built by walking the HTTP request chain,
 * stores the result as the last result, and calls performErrorRecoveryActions. The recovery
 * helpers act on the virtual user's last step result, and report adds its step before reaching
 * them. Attached name/value data is drawn from the AMF message XML, hex-dumped AMF bytes, and the
 * HTTP timing and headers of the request chain.
 */
package oracle.oats.scripting.modules.amfLT.api.internal;

import java.util.LinkedList;

import oracle.oats.scripting.modules.amfLT.api.internal.result.AmfResult;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IAttachedData;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.NameValueData;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ExceptionUtilities;
import oracle.oats.scripting.modules.basic.api.internal.VUDisplayMessage;
import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;
import oracle.oats.scripting.modules.basic.api.internal.utilities.VUDisplayUtil;
import oracle.oats.scripting.modules.basic.api.utilities.BinaryUtil;
import oracle.oats.scripting.modules.http.api.CompletedRequest;
import oracle.oats.scripting.modules.http.api.Response;

public class AmfResultReporter {
    /**
     * Platform line separator used to join header blocks from successive requests in the chain.
     */
    private static final String NEWLINE = System.getProperty("line.separator");

    public static void report(Result vResult, IteratingVUser vu) throws AbstractScriptException {

        // The cast fails with ClassCastException if the stored data is not an AmfResult, and a
        // missing entry fails at getTitle on the next step.
        AmfResult result = (AmfResult) vResult.getData("AMF_RESULT");

        // create stepResult for this existing result
        String stepName = result.getTitle();
        StepResult findResult = new StepResult(stepName);

        findResult.setResultType(result.getResultType());
        // Only comment results carry comment text; other types get none.
        if (result.getResultType() == StepResult.ResultType.CommentResult) {
            findResult.addComment(result.getComment());
        }

        // update databank used
        findResult.setDataUsed(vu.databank.getDatabankDescription());
        // The joined description must be built before the reset on the next line, or the display
        // record would lose it.
        String databankDescription = getDatabankDescription(vu);
        vu.databank.resetDatabankDescription();

        // set start time, finish time, download time
        findResult.setStartTime(result.getStartTime());
        findResult.setFinishTime(result.getFinishTime());
        findResult.setDownloadTime(result.getWorkTime());

        findResult.setRecId(result.getRecId());

        // test results are nested under the last result step when there is one
        if (result.getResultType() == StepResult.ResultType.TestResult) {
            // If no earlier result step is found, the test result falls back to the top level like
            // other types.
            StepResult parentStepResult = vu.stepResult.findLastResultForTestResult();
            if (parentStepResult != null)
                parentStepResult.addStep(findResult);
            else
                vu.stepResult.addStep(findResult);
        } else {
            if (result.getResultType() == StepResult.ResultType.VariableResult) {
                // Variable results get an empty name/value set tagged with the variable data type
                // instead of the full request and response data.
                findResult.setAttachedData(new NameValueData(AmfVarAttachedData.DATA_TYPE));
            } else {
                findResult.setAttachedData(createNameValueData(result)); // set all the data
            }
            vu.stepResult.addStep(findResult);
        }

        // Log VUDisplay info
        StringBuilder title = new StringBuilder();
        VUDisplayUtil.getVUDisplayTitle(findResult, title);
        // The databank description was read before the reset, so it matches the one set as data
        // used.
        logVUDisplayRecord(title.toString(), result.getResponse(),
                databankDescription, vResult.getError(), vu);

        // Recorded before recovery so the last result is set even when recovery rethrows the
        // exception.
        vu.setLastResult(vResult);

        performErrorRecoveryActions(vResult.getError(), vu);
    }

    /**
     * Applies the error recovery action the virtual user chooses for the
     * exception; the exception is rethrown when no action is chosen.
     *
     * @param abex            Exception
     * @param vu              Virtual user that uses Name/Value Data
     */
    public static void performErrorRecoveryActions(AbstractScriptException abex,
                                                   IteratingVUser vu) throws AbstractScriptException {
        if (abex == null) {
            return;
        }

        // ask the virtual user which recovery action applies
        ErrorRecoveryAction errorAction;

        // The virtual user maps the exception to an action; null means no action applies.
        errorAction = vu.checkException(abex);

        if (errorAction == null) {
            // The step is already added and logged, so a rethrow still leaves the failed step in
            // the results.
            throw abex;
        }

        switch (errorAction) {
            case Fail:
                reportStepResultError(abex, vu);
                break;

            case Warn:
                reportStepResultWarn(abex, vu);
                logWarning(abex, vu);
                break;

            case Ignore:
                reportStepResultIgnoredError(abex, vu);
                logInfo(abex, vu);
                break;

            // Both spellings get the same handling as Fail: the error is set on the step and the
            // exception is not rethrown.
            case Reporterrorandcontinue:
            case ReportErrorAndContinue:
                reportStepResultError(abex, vu);
                break;

            case Pause:
			{
				vu.handleException(abex);
				break;
			}

            // Any other action does nothing, so the exception is dropped.
            default:
                break;
		}

	}

	private static void reportStepResultWarn(AbstractScriptException e, IteratingVUser vu) {
		vu.stepResult.getLastStepResult().addWarning(e.getLocalizedMessage());
	}

	private static void reportStepResultError(AbstractScriptException e, IteratingVUser vu) {
		vu.stepResult.getLastStepResult().setError(e);
	}

	private static void reportStepResultIgnoredError(AbstractScriptException e, IteratingVUser vu) {
		vu.stepResult.getLastStepResult().setIgoredError(e);
	}

	private static void logWarning(AbstractScriptException e, IteratingVUser vu) {
		// The same line-number string feeds both the logger message and the script error log.
		String errorLineNumber = vu.getIteratingAgent().createErrorLineNumberString(e);

		vu.logger.warn(MainResources.getLocalizedMessage("WARNING_ERROR_AT_LINE",
				new Object[]{errorLineNumber, e.getLocalizedMessage()}));

        vu.getVULogging().logScriptError(errorLineNumber, e, vu.stepResult);
    }

    private static void logInfo(AbstractScriptException e, IteratingVUser vu) {

        String errorLineNumber = vu.getIteratingAgent().createErrorLineNumberString(e);
        vu.logger.info(MainResources.getLocalizedMessage("INFO_ERROR_AT_LINE",
                new Object[]{errorLineNumber, e.getLocalizedMessage()}));

        vu.getVULogging().logScriptError(errorLineNumber, e, vu.stepResult);
    }

    /**
     * Builds one display record per HTTP response in the chain, or a single bare record when there
     * is no HTTP response.
     */
    private static void logVUDisplayRecord(String title,
                                           AmfResponse amfResponse, String databankDescription, AbstractScriptException error, IteratingVUser vu) {
        String errorMsg = null;
        if (error != null)
            errorMsg = ExceptionUtilities.getErrorMessage(error);

        // With no HTTP response there is nothing to walk, so one record with title, error message
        // and databank description is logged.
        if ((amfResponse == null) || (amfResponse.getHttpResponse() == null)) {
            VUDisplayMessage record = new VUDisplayMessage();
            record.setInstanceName(title);
            record.setMessage(errorMsg);
            record.setDatabankDescription(databankDescription);
            vu.getVULogging().log(record);
            return;
        }

        LinkedList<VUDisplayMessage> vuDisplayRecords = new LinkedList<>();
        AmfRequest amfRequest = amfResponse.getAmfRequest();
        Response currentHttpResponse = amfResponse.getHttpResponse();
        // Walks from the chain's initial request through getNextRequest until null.
        CompletedRequest currentHttpRequest = currentHttpResponse.getRequest().getInitRequest();
        while (currentHttpRequest != null) {
            currentHttpResponse = currentHttpRequest.getResponse();
            // Requests without a response produce no record but the walk continues.
            if (currentHttpResponse == null) {
                currentHttpRequest = currentHttpRequest.getNextRequest();
                continue;
            }

            // errorMsg is not reset per request, so a response exception also becomes the message
            // of every later record.
            if (currentHttpResponse.getException() != null)
                errorMsg = ExceptionUtilities.getErrorMessage(currentHttpResponse.getException());

            VUDisplayMessage record = new VUDisplayMessage(currentHttpRequest.getMethod().toString());
            if (currentHttpResponse.getIsBinaryContents()) {
                // Contents are capped at the virtual user's maximum display byte setting.
                record.setContentBytes(currentHttpResponse.getContentsAsBytes(vu.settings.getMaxVUDisplayBytes()));
            } else {
                record.setContents(currentHttpResponse.getContents(vu.settings.getMaxVUDisplayBytes()));
            }

            if (currentHttpRequest.getHttpdata() != null) {
                // Request body bytes are decoded with the platform default charset.
                record.setHttpdata(new String(currentHttpRequest.getHttpdata()));
            } else {
                record.setHttpdata("");
            }
            if (databankDescription != null) {
                record.setDatabankDescription(databankDescription);
            }

            record.setContentMimeType(currentHttpResponse.getContentType());
            record.setMessage(errorMsg);
            record.setIsIncludesContents(true);
            record.setUrl(currentHttpRequest.getUrl());

            if (currentHttpRequest.getHeaders() != null) {
                record.setRequestHeader(currentHttpRequest.getHeaders().toString());
            }
            if (currentHttpResponse.getHeaders() != null) {
                record.setResponseHeader(currentHttpResponse.getHeaders().toString());
            }
            record.setStartedTime(currentHttpResponse.getStartTime());

            vuDisplayRecords.add(record);

            currentHttpRequest = currentHttpRequest.getNextRequest();
        }

        // add amf messages
        if (!vuDisplayRecords.isEmpty()) {
            vuDisplayRecords.getFirst().setPostdata(amfRequest.getAmfMessageXml());
            VUDisplayMessage last = vuDisplayRecords.getLast();
            last.setContents(amfResponse.getAmfMessageXml());
            last.setContentBytes(null); // just in case
            last.setContentMimeType("text/xml");
        }

        // errorMsg now holds the last exception message seen, or the report error if no response
        // had one. For example, if the second of three responses failed, all three records get
        // that message here.
        for (VUDisplayMessage vdr : vuDisplayRecords) {
            vdr.setInstanceName(title);
            if (errorMsg != null) {
                vdr.setMessage(errorMsg);
            }
            vu.getVULogging().log(vdr);
        }
    }

    /**
     * Joins the databank descriptions with commas, e.g. ["a","b"] gives "a,b"; an empty list gives
     * "".
     */
    private static String getDatabankDescription(IteratingVUser vu) {
        StringBuilder databankDesc = new StringBuilder();
        for (String data : vu.databank.getDatabankDescription()) {
            databankDesc.append(databankDesc.length() == 0 ? "" : ",");
            databankDesc.append(data);
        }

        return databankDesc.toString();
    }

    /**
     * Collects timings, AMF message XML, hex-dumped AMF bytes and HTTP response details into a
     * name/value set typed with the AMF data type.
     */
    private static IAttachedData createNameValueData(AmfResult result) {
        INameValueData ret = new NameValueData(AmfAttachedData.DATA_TYPE);
        ret.put("STARTED_TIME", result.getStartTime());

        ret.put("FINISHED_TIME", result.getFinishTime());

        // Derived duration, e.g. start 1000 and finish 1250 give 250.
        ret.put("TOTAL_TIME", (result.getFinishTime() - result.getStartTime()));

        AmfRequest amfRequest = result.getRequest();
        ret.put("REQUEST_AMF_MESSAGE", amfRequest.getAmfMessageXml());
        ret.put("REQUEST_AMF_BYTES",
                BinaryUtil.binary2HexString(amfRequest.getAmfMessageBytes(), true));

        AmfResponse amfResponse = result.getResponse();
        ret.put("RESPONSE_AMF_MESSAGE", amfResponse.getAmfMessageXml());
        ret.put("RESPONSE_AMF_BYTES",
                BinaryUtil.binary2HexString(amfResponse.getAmfMessageBytes(), true));

        // Code, message, content type and timings come from this single response; the header
        // entries instead walk the whole chain.
        Response httpResponse = amfResponse.getHttpResponse();
        ret.put("RESPONSE_CODE", httpResponse.getResponseCode());
        ret.put("RESPONSE_CONTENTS", httpResponse.getResponseMessage());
        ret.put("CONTENT_TYPE", httpResponse.getContentType());
        ret.put("DOWNLOADED_CONTENT_LENGTH", httpResponse.getDownloadedContentLength());
        ret.put("FIRST_BYTE_RECEIVED_TIME", httpResponse.getFirstByteReceivedTime());
        ret.put("LAST_BYTE_RECEIVED_TIME", httpResponse.getLastByteReceivedTime());
        ret.put("AMF_REQUEST_HEADERS", getRequestHeaders(httpResponse));
        ret.put("AMF_RESPONSE_HEADERS", getResponseHeaders(httpResponse));
        ret.put("FIRST_BYTE_SENT_TIME", httpResponse.getFirstByteSentTime());
        ret.put("LAST_BYTE_SENT_TIME", httpResponse.getLastByteSentTime());

        return (IAttachedData) ret;
    }

    /**
     * Joins request headers of each chain entry whose response had no keep-alive failure,
     * separated by line separators.
     */
    private static String getRequestHeaders(Response httpResponse) {
        StringBuilder requestHeaders = new StringBuilder();
        CompletedRequest request = httpResponse.getRequest().getInitRequest();
        while (request != null) {
            Response response = request.getResponse();
            // Requests with no response or a keep-alive failure are left out of the headers.
            if ((response != null) && (response.getKeepAliveFailure() == null)) {

                if (requestHeaders.length() != 0) {
                    requestHeaders.append(NEWLINE);
                }
                requestHeaders.append(request.getHeaders().toString());

                if (request.getHttpdata() != null) {
                    try {
                        // Non-GET requests with a body get a "<METHOD> Data:" block followed by
                        // the hex-dumped body.
                        if (!"GET".equalsIgnoreCase(request.getMethod().toString())) {
                            requestHeaders.append(NEWLINE)
                                    .append(new StringBuilder(String.valueOf(request.getMethod()
                                            .toString())).append(" Data:").toString())
                                    .append(NEWLINE)
                                    .append(BinaryUtil.binary2HexString(request.getHttpdata(), true))
                                    .append(NEWLINE);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            request = request.getNextRequest();
        }
        return requestHeaders.toString();
    }

    /**
     * Same chain walk and filter as getRequestHeaders, but only response headers are joined and
     * requests whose response has null headers are skipped.
     */
    private static String getResponseHeaders(Response httpResponse) {
        StringBuilder responseHeaders = new StringBuilder();
        CompletedRequest request = httpResponse.getRequest().getInitRequest();
        while (request != null) {
            Response response = request.getResponse();
            if ((response != null) && (response.getKeepAliveFailure() == null)) {
                if (response.getHeaders() != null) {
                    if (responseHeaders.length() != 0) {
                        responseHeaders.append(NEWLINE);
                    }
                    responseHeaders.append(response.getHeaders().toString());
                }
            }
            request = request.getNextRequest();
        }
        return responseHeaders.toString();
    }

}
