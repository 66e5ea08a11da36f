package oracle.oats.scripting.modules.applet2.api.result;

import java.util.Iterator;

import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.modules.applet2.api.data.AppletAttachedData;
import oracle.oats.scripting.modules.applet2.modelElements.result.ComponentActionResultElement;
import oracle.oats.scripting.modules.basic.api.IAttachedData;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.internal.result.AbstractResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.BasicResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.ScriptRunContext;

/**
 * This class writes the ResultElement to the result model.
 * It will create element (step) directly. There is no temporary element/step.
 */
public class AppletResultsCreator extends AbstractResultsCreator
{

   /**
    * Constructor for applet results creator
    * @param bundleID
    */
   public AppletResultsCreator(String bundleID)
   {
      super(bundleID);
   }

   
   /**
    * Builds a ComponentActionResultElement only for action data. It returns null for verify data,
    * for data of any other type, and when no data is attached.
    */
   @Override
   public ResultModelElement createResults(ScriptRunContext context,
         StepResult stepresult)
   {
      // get attachment object out
      
      IAttachedData attachObj = stepresult.getAttachedData();
      ResultModelElement resultElem = null;
      if (attachObj != null)
      {
         String atchObjType = attachObj.getType();
         
         if (AppletAttachedData.DATA_TYPE_ACTION.equals(atchObjType))
         {
            // it is action fact
            // Copy the attached name/value data of the Applet command to the result model element
            resultElem = new ComponentActionResultElement(context.getResultModel());
            // Basic attributes are set first, so any name/value key that matches one of them
            // overwrites it in the loop below.
            BasicResultsCreator.setBasicResultAttributes(resultElem, stepresult, context);
            INameValueData nvd = (INameValueData)attachObj;
            Iterator it = nvd.keySet().iterator();
            while (it.hasNext()) {
            	// Keys and values go through String.valueOf, so a null value is stored as the text
            	// "null" instead of failing.
            	String nvdKey = String.valueOf(it.next());
                String nvdValue = String.valueOf(nvd.get(nvdKey));
                // getBytes() uses the platform default charset, so non-ASCII values are stored in
                // the local encoding.
                resultElem.setAttribute(nvdKey, new ByteArrayExpression(nvdValue.getBytes()));
            }
            
            // The comment joins the data used and the comment string, each ended by CRLF. Empty or
            // null parts are skipped, so with neither part present the comment is "".
            String strComment = "";
            if (stepresult.getDataUsed() != null
                  && stepresult.getDataUsed().length() > 0)
               strComment += stepresult.getDataUsed() + "\r\n";

            if (stepresult.getCommentString() != null
                  && stepresult.getCommentString().length() > 0)
               strComment += stepresult.getCommentString() + "\r\n";

            resultElem.setComment(strComment);
            
            return resultElem;
         } else if (AppletAttachedData.DATA_TYPE_VERIFY.equals(atchObjType)) {
        	// Do not handle this type of attachedData here
			return null;
      } else {
    	  // the fact is not Applet program related
         return null;
      }

    }

	return null;
   }

   @Override
   public boolean updateResults(
         ScriptRunContext scriptContext,
         Integer modelElementIDLastAdded,
         StepResult stepResult) {
       // Returns false in every case, so an element, once created, is never updated here.
       return false;
   }
}
