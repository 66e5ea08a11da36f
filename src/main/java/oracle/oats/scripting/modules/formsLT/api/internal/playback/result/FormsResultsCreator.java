/*
 * Turns a StepResult carrying Forms attached data into a FormsResultElement, and returns null for
 * results of other modules. Basic attributes come from BasicResultsCreator. Each name-value entry
 * except the response message and snapshot becomes a byte-array attribute, while those two go to
 * dedicated setters. The comment joins the data used and the user comment, and updates of existing
 * elements are not supported.
 */
package oracle.oats.scripting.modules.formsLT.api.internal.playback.result;

import java.util.Iterator;

import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.modules.basic.api.IAttachedData;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.Session;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.internal.result.AbstractResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.BasicResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.ScriptRunContext;
import oracle.oats.scripting.modules.formsLT.api.FormsAttachedData;
import oracle.oats.scripting.modules.formsLT.modelElements.results.FormsResultElement;

/**
 * Implementation of an AbstractResultsCreator class for the Oracle Forms module
 *
 */
public class FormsResultsCreator extends AbstractResultsCreator {

    public FormsResultsCreator(final String bundleID) {
        super(bundleID);
    }

    @Override
    public ResultModelElement createResults(ScriptRunContext context, StepResult result) {
        ResultModel resultModel = context.getResultModel();

        // 1. Check that result is intended for this module
        IAttachedData data = result.getAttachedData();
        // A result without attached data, or with data of another type, is left to other creators
        // by returning null.
        if (data == null || !FormsAttachedData.DATA_TYPE.equals(data.getType())) return null;

        // 2. Create result element
        FormsResultElement resultElement = new FormsResultElement(resultModel);

        // Set basic information
        BasicResultsCreator.setBasicResultAttributes(resultElement, result, context);

        // Set module-specific information
        INameValueData formsData = (INameValueData)data;
        for (Iterator<String> nvdIterator = formsData.keySet().iterator(); nvdIterator.hasNext(); ) {
            String key = nvdIterator.next();

            // 'Response Snapshot' and 'Response Message' are not stored
            // in the result element attribute map
            if (!key.equalsIgnoreCase("RESPONSE_MESSAGE") && !key.equalsIgnoreCase("RESPONSE_SNAPSHOT")) {
                Object value = formsData.get(key);
                // Each value is stored as the bytes of its toString() in the platform default
                // charset, so a TOTAL_TIME of 250 becomes the bytes of "250"; a null value gives a
                // null attribute.
                resultElement.setAttribute(key, (value == null) ? null : new ByteArrayExpression(value.toString().getBytes()));
            }
        }
        // The casts expect String values, which is what ResultCreator stores under these keys.
        resultElement.setResponseMessage((String)formsData.get("RESPONSE_MESSAGE"));
        resultElement.setSnapshot((String)formsData.get("RESPONSE_SNAPSHOT"));

        // Build the comment from the data used and the user comment
        String comment = "";
        // Each non-empty part is followed by the line separator, so data used "row 1" and comment
        // "ok" give "row 1", separator, "ok", separator; with neither the comment is empty.
        if (result.getDataUsed() != null && result.getDataUsed().length() > 0) {
            comment += result.getDataUsed() + System.getProperty("line.separator");
        }
        if (result.getCommentString() != null && result.getCommentString().length() > 0) {
            comment += result.getCommentString() + System.getProperty("line.separator");
        }
        resultElement.setComment(comment);
        resultElement.setRecordedId(result.getRecId());

        return resultElement;
    }

    /**
     * Returning false means this creator never changes an existing element.
     */
    @Override
    public boolean updateResults(ScriptRunContext context, Integer modelElementId, StepResult stepResult) {
        // This module does not handle updates
        return false;
    }

    public void setSession(Session session) {
        // Do nothing
    }

}
