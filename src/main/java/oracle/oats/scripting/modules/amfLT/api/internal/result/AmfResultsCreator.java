/*
 * Builds a result-model element from a step result, choosing the element kind by the type of the
 * attached data. AMF data produces an element that copies every name-value pair as a byte-array
 * attribute and also carries a comment and the recorded ID. Variable data produces an element with
 * only the basic attributes. Missing or any other data yields null. updateResults always returns
 * false and changes nothing.
 */
package oracle.oats.scripting.modules.amfLT.api.internal.result;

import java.util.Iterator;

import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.modules.amfLT.api.internal.AmfAttachedData;
import oracle.oats.scripting.modules.amfLT.api.internal.AmfVarAttachedData;
import oracle.oats.scripting.modules.amfLT.modelElements.result.AmfResultElement;
import oracle.oats.scripting.modules.amfLT.modelElements.result.AmfResultVarElement;
import oracle.oats.scripting.modules.basic.api.IAttachedData;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.internal.result.AbstractResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.BasicResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.ScriptRunContext;

public class AmfResultsCreator extends AbstractResultsCreator {

	public AmfResultsCreator(String bundleID) {
		super(bundleID);
	}

	@Override
	public boolean updateResults(ScriptRunContext context, Integer modelElementId, StepResult stepResult) {
		return false;
	}

	@Override
	public ResultModelElement createResults(ScriptRunContext context, StepResult result) {
		ResultModel resultModel = context.getResultModel();
		IAttachedData data = result.getAttachedData();
		// A step without attached data produces no result element.
		if (data == null) {
			return null;
		}
		if (AmfAttachedData.DATA_TYPE.equals(data.getType())) {
			AmfResultElement resultElement = new AmfResultElement(resultModel);
			BasicResultsCreator.setBasicResultAttributes(resultElement, result, context);
			// Data reporting the AMF type must also implement INameValueData, otherwise this cast
			// throws ClassCastException.
			INameValueData amfNameValueData = (INameValueData) data;
			Iterator<String> nvdIterator = amfNameValueData.keySet().iterator();
			while (nvdIterator.hasNext()) {
				String key = String.valueOf(nvdIterator.next());
				Object value = amfNameValueData.get(key);
				// Non-null values are stored as their toString text encoded with the platform
				// default charset; null values are kept as null attributes.
				resultElement.setAttribute(key, value == null ? null
						: new ByteArrayExpression(value.toString().getBytes()));
			}
			// For example, data used "row1" and comment "ok" give "row1", line separator, "ok",
			// line separator; when both are null or empty the comment stays "".
			String comment = "" ;
			if(result.getDataUsed()!= null && result.getDataUsed().length() >0){
				comment = comment + result.getDataUsed() + System.getProperty("line.separator");
			}
			if(result.getCommentString() != null && result.getCommentString().length() >0){
				comment = comment + result.getCommentString() + System.getProperty("line.separator");
			}
			resultElement.setComment(comment);
			// The recorded ID is copied only for AMF data, not for variable data.
			resultElement.setRecordedId(result.getRecId());
			return resultElement;
		} else if (AmfVarAttachedData.DATA_TYPE.equals(data.getType())) {
			// Only the basic attributes are set here; the attached variable data is not copied
			// into the element.
			AmfResultVarElement resultVarElem = new AmfResultVarElement(resultModel);
			BasicResultsCreator.setBasicResultAttributes(resultVarElem, result, context);
			return resultVarElem;
		} else {
			return null;
		}
	}
}
