/*
 * Maps model elements to their recorded counterparts and reads recorded data through them. A step
 * element's recid attribute is looked up in the recorded model reached through its StepModel, a
 * result nav element uses its own recorded id, and a recorded nav element maps to itself.
 * getRecordedHeaders builds on that lookup to turn a recorded request header into Header objects.
 * The remaining helpers build Ajax input XPaths and join or split ampersand-separated parameter
 * name lists.
 */
package oracle.oats.scripting.modules.http.modelElements.utilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.lbrowser.http.MessageHeader;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.modules.http.core.utility.Header;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.results.ResultNavElement;
import oracle.oats.scripting.modules.http.modelElements.step.AbstractNavElement;

public class ModelElementUtil {
    
    /**
     * Get the matching recorded nav element, just like the source model element is in the recorded model document.
     * @param element The source model element.
     * @param recordedModel The record model document.
     * @return The matching recorded nav element, or null if there is none.
     */
    public static RecordedNavElement getRecordedNavElement(ModelElement element, RecordedModel recordedModel) {
        // Both null checks come before any lookup, so a missing model or element yields null, not
        // an exception.
        if(recordedModel == null)
            return null;
        if (element == null)
            return null;        
        if (element instanceof AbstractNavElement) {//step nav element
            Integer recId = getRecordedId(element);
            // A recid of 0 means no recorded link, so the lookup is skipped.
            if (recId==0) return null;
            element = recordedModel.find(recId);
            if (element instanceof RecordedNavElement) 
                return ((RecordedNavElement)element);
        } else if ((Object) element instanceof ResultNavElement) {//result nav element
             ResultNavElement resultNav = (ResultNavElement) (Object) element;
             if(resultNav == null)
                 return null;
             // Only positive ids are looked up, and a found element of another type also ends in
             // null.
             if (resultNav.getRecordedId()>0) {
                 ModelElement rec = recordedModel.find(resultNav.getRecordedId());
                 if (rec != null && rec instanceof RecordedNavElement)
                    return (RecordedNavElement)rec;
             }
        } else if (element instanceof RecordedNavElement) {//recorded nav element
            return ((RecordedNavElement)element);
        }
        return null;
    }

    public static RecordedNavElement getRecordedNavElement(ModelElement element) {
        return getRecordedNavElement(element, getRecordedModel(element));
    }

    /**
     * Recorded elements are returned as they are; any other element is resolved through its recid
     * in its recorded model.
     */
    public static RecordedElement getRecordedElement(ModelElement element) {
        if (element == null) return null;
        //if the element is RecordedElement
        if (element instanceof RecordedElement) 
            return (RecordedElement)element;
        
        //element is step element
        Integer recId = getRecordedId(element);
        if (recId==0)
            return null;
        RecordedModel recordedModel = getRecordedModel(element);
        if(recordedModel == null)
            return null;
        return (RecordedElement)recordedModel.find(recId);
    }

    private static RecordedModel getRecordedModel(ModelElement element) {
        // A recorded element's own model is the recorded model, a step element reaches it through
        // its StepModel, and any other element has none.
        if (element instanceof RecordedElement) {
            return (RecordedModel) (Object) element.getModel(); 
        } else if (element instanceof StepElement) {
            return ((StepModel)element.getModel()).getRecordedModel();            
        }
        return null;
    }

    private static int getRecordedId(ModelElement element) {
        // A null from intValueOf becomes 0, the value every caller here treats as no recorded
        // link.
        Integer id = LiteralInt.intValueOf(element.getAttribute("recid"));
        return id != null ? id : 0;
    }
    
    /**
     * Returns null when there is no recorded nav element or request header, or when the header
     * text cannot be parsed.
     */
    public static Header[] getRecordedHeaders(ModelElement element) {
        RecordedNavElement recElement = getRecordedNavElement(element);
        if(recElement != null && recElement.getRequestHeader() != null) {
            try {
                MessageHeader messageHeader = new MessageHeader(recElement.getRequestHeader());
                List<Header> headers = new ArrayList<Header>();
                int i = 0;
                // Walks entries by index until key and value are both null. An entry with only one
                // side set is skipped without stopping the walk, so entries (null, v), (k, v2),
                // (null, null) yield one Header for k.
                while (true) {
                    String key = messageHeader.getKey(i);
                    String value = messageHeader.getValue(i);
                    if (key == null && value == null)
                        return headers.toArray(new Header[headers.size()]);
                    if(key != null && value != null)
                        headers.add(new Header(new Literal(key), new Literal(value), new EnumExpression(0)));
                    i++;
                }
            }
            catch (IOException e) {
                return null;
            }
        }
        return null;
    }
    
    public static  String generateAjaxFormInputXPath(String inputName){
        StringBuilder sb=new StringBuilder();
        sb.append(ElementConstants.AJAX_XPATH).append("[@name='").append(inputName).append("']");
        return sb.toString();
    }
    
    /**
     * Joins names with ampersands. For example, [a, b] builds a&b& and the trailing & is cut to
     * give a&b; null or empty input gives null.
     */
    public static String generateParamNameString( List<String> inputNames){
        if(inputNames==null || inputNames.size()<1)
            return null;
        StringBuilder sb=new StringBuilder();
        for(String inputName: inputNames)
           sb.append(inputName).append("&");
        String ret= sb.toString();
        return ret.substring(0, ret.lastIndexOf("&"));
    }
    
    public static List<String> generateParamNamesList(String inputNames){
        if(inputNames==null)
            return null;
        List<String> ret=new ArrayList<String>();
        // String.split drops trailing empty parts, so a&b& gives [a, b], while an empty string
        // gives one empty name. This reverses generateParamNameString.
        String[] aInputs=inputNames.split("&");
        for(String inputName: aInputs){
           ret.add(inputName);
        }
        return ret;
    }
}
