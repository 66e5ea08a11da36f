/*
 * Turns HTTP step results into result-model elements and refreshes them later. createResults
 * builds a navigation element for response data, choosing an XML variant by content type, or a
 * variable element for HTTP variable data. updateResults locates an element created earlier by id
 * and reapplies the same attributes. Both share setNavResultAttributes, which copies every
 * attached name/value pair and derives timing and hex-encoded contents.
 */
package oracle.oats.scripting.modules.http.api.internal.result;

import java.util.Iterator;

import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.IAttachedData;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.internal.result.AbstractResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.BasicResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.ScriptRunContext;
import oracle.oats.scripting.modules.basic.api.utilities.BinaryUtil;
import oracle.oats.scripting.modules.http.api.HttpVarAttachedData;
import oracle.oats.scripting.modules.http.api.ResponseAttachedData;
import oracle.oats.scripting.modules.http.modelElements.results.HttpResultVarElement;
import oracle.oats.scripting.modules.http.modelElements.results.ResultNavElement;
import oracle.oats.scripting.modules.http.modelElements.results.ResultXMLElement;

public class HttpResultsCreator extends AbstractResultsCreator {
	
	public HttpResultsCreator(String bundleID) {
		super(bundleID);
	}

	@Override
	public ResultModelElement createResults(ScriptRunContext context,
			StepResult result) {

		ResultModel resultModel = context.getResultModel();
		IAttachedData data = result.getAttachedData();
		// Steps without attached data, and data of any type other than the two below, produce no
		// element.
		if (data == null) {
			return null;
		}
		if (ResponseAttachedData.DATA_TYPE.equals(data.getType())) {
            INameValueData nvData = (INameValueData) data;
            
            String contentTypeHeader = (String) nvData.get("CONTENT_TYPE");
            String contentTypeParams = (String) nvData.get("CONTENT_TYPE_PARAMS");
            
            ResultNavElement resultNavElement = null;
            // CONTENT_TYPE is checked case-sensitively for "xml", while CONTENT_TYPE_PARAMS is
            // lowercased first; a multipart response becomes an XML element only if its params
            // mention xml, e.g. "multipart/related; type=application/xop+xml".
            if (contentTypeHeader != null && contentTypeHeader.contains("xml")){
            	resultNavElement = new ResultXMLElement(resultModel);
            } else if (contentTypeParams != null && contentTypeParams.toLowerCase().startsWith("multipart")){
                if (contentTypeParams.toLowerCase().contains("xml")){
                       resultNavElement = new ResultXMLElement(resultModel);
                }
                else {
                        resultNavElement = new ResultNavElement(resultModel);
                }                
          }
          else {
                   resultNavElement = new ResultNavElement(resultModel);
          }
            BasicResultsCreator.setBasicResultAttributes(resultNavElement, result, context);
			setNavResultAttributes(result, nvData, resultNavElement);

            return resultNavElement;

		}
		else	 if (HttpVarAttachedData.DATA_TYPE.equals(data.getType())) {
			// Variable results receive only the basic attributes, with no contents or timing.
			HttpResultVarElement resultVarElem = new HttpResultVarElement(resultModel);
			BasicResultsCreator.setBasicResultAttributes(resultVarElem, result, context);
			return resultVarElem;
		}
		return null;
	}

	private static void setNavResultAttributes(StepResult result,
			INameValueData nvData, ResultNavElement resultNavElement) {
		// Each value goes through String.valueOf, so a null value is stored as the text "null".
		for (Iterator<String> nvdIterator = nvData.keySet().iterator(); nvdIterator.hasNext();) {
			String key = String.valueOf(nvdIterator.next());
			String value = String.valueOf(nvData.get(key));
			resultNavElement.setAttribute(key,
					new ByteArrayExpression(value.getBytes()));
		}
		
		long st = result.getStartTime();
		long ft = result.getFinishTime();
		// Total time is finish minus start, e.g. a start of 1000 and a finish of 1250 give 250,
		// while a finish of 900 gives 0.
		long duration = ft - st;
		if( duration < 0 ){ // negative durations are clamped to 0
 			duration = 0L;
		}
		resultNavElement.setTotalTime(duration);
		
		Object contentSource = nvData.get("CONTENT_SOURCE");
		byte[] contents = (byte[]) null;
		// A String source is converted with the platform default charset, a byte array is used as
		// is and a missing source becomes empty; the contents are then stored as a hex string.
		if (contentSource instanceof String) {
			contents = ((String) contentSource).getBytes();
		} else if (contentSource instanceof byte[]) {
			contents = (byte[]) contentSource;
		} else if (contentSource == null) {
			contents = new byte[0];
		}
		resultNavElement.setContentCharset((String)nvData.get("CONTENT_CHARSET"));
		resultNavElement.setContents(BinaryUtil.binary2HexString(contents, true).getBytes());
		
		resultNavElement.setRecordedId(result.getRecId());
		
		// CONTENT_TYPE_PARAMS, already copied as bytes by the loop, is set once more as a Literal
		// when it is a String.
		Object contentType = nvData.get("CONTENT_TYPE_PARAMS");
		if (contentType instanceof String) {
			resultNavElement.setAttribute("CONTENT_TYPE_PARAMS", new Literal((String)contentType));
		}

		Object downloadTimeMillis = nvData.get("TOTAL_DOWNLOADED_MILLIS");
		// Response time stays -1 unless TOTAL_DOWNLOADED_MILLIS holds a Long.
		long downloadTime = -1L;
		if (downloadTimeMillis != null && downloadTimeMillis instanceof Long) {
			downloadTime = ((Long) downloadTimeMillis).longValue();
		}
		resultNavElement.setResponseTime(downloadTime);
	}

	@Override
	public boolean updateResults(ScriptRunContext context, Integer modelElementId,
			StepResult result) {

		// Returns false when there is no data, the data is not response data or no element has
		// that id, and true only after the attributes are reapplied.
		IAttachedData data = result.getAttachedData();
		if (data == null) {
			return false;
		}
		if (ResponseAttachedData.DATA_TYPE.equals(data.getType())) {
            INameValueData nvData = (INameValueData) data;
            
            // The element is cast to ResultNavElement, so the id must refer to one made for
            // response data.
            ResultNavElement resultNavElement = (ResultNavElement) context.getResultModel().find(modelElementId);
            if (resultNavElement == null){
            	return false;
            }
			BasicResultsCreator.setBasicResultAttributes(resultNavElement, result, context);
			setNavResultAttributes(result, nvData, resultNavElement);
		}
		else {
			return false;
		}
		return true;
	}
}
