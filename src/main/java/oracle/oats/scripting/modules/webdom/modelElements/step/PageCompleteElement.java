/*
 * Models a page-complete step, holding a URL, a timeout, a match option, a specific-URL flag and a
 * flag for passing when the page is already complete. It extends the capture-page step and names
 * its URL attribute for IUrlAttribute through getUrlAttributeName. Whether the page is an XML
 * document is not stored on the step but read from the recorded capture-page element that shares
 * its recorded id.
 */
package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.step.IUrlAttribute;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedCapturePageElement;

@StepDescriptionTypeName(descriptionName = "web.pageComplete")
public class PageCompleteElement extends CapturePageElement implements IUrlAttribute {

    public static final String ATTR_URL = "Url";
    public static final String ATTR_TIMEOUT = "Timeout";
    public static final String ATTR_MATCH_OPTION = "matchOption";
    public static final String ATTR_SPECIFIC_URL = "specificUrl";
    public static final String ATTR_PASS_IF_PAGE_IS_ALREADY_COMPLETE = "PassIfPageIsAlreadyComplete";

    
    public final static ModelElementType ELEMENT_TYPE = new ModelElementType(PageCompleteElement.class.getName());

    public PageCompleteElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public PageCompleteElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public PageCompleteElement(Model model, int id) {
        super(model, id);
    }

    public Expression getUrl() {
        return getAttribute(ATTR_URL);
    }

    public void setUrl(Expression value) {
        setAttribute(ATTR_URL, value);
    }

    public Expression getTimeout() {
        return getAttribute(ATTR_TIMEOUT);
    }

    public void setTimeout(Expression value) {
        setAttribute(ATTR_TIMEOUT, value);
    }

    public boolean isPassIfPageIsAlreadyComplete() {
        // False unless the flag has been set.
        return getBooleanAttr(ATTR_PASS_IF_PAGE_IS_ALREADY_COMPLETE, false);
    }

    public void setPassIfPageIsAlreadyComplete(boolean value) {
        setAttribute(ATTR_PASS_IF_PAGE_IS_ALREADY_COMPLETE, new LiteralBoolean(value));
    }

    public Expression getMatchOption() {
        // When no match option is stored a LiteralInt of 0 is returned, while the int setter
        // stores an EnumExpression, so the returned expression class depends on whether a value
        // was ever set.
        return getAttribute(ATTR_MATCH_OPTION, new LiteralInt(0));
    }

    public void setMatchOption(int value) {
        // Wraps the int in an EnumExpression before storing it through the Expression overload.
        setMatchOption(new EnumExpression(value));
    }

    public void setMatchOption(Expression value) {
        setAttribute(ATTR_MATCH_OPTION, value);
    }
    
    public void setSpecificURL(boolean specificURL) {
        setAttribute(ATTR_SPECIFIC_URL, new LiteralBoolean(specificURL));
    }

    public boolean isSpecificURL() {
        return getBooleanAttr(ATTR_SPECIFIC_URL, false);
    }
    
    public boolean isXMLDocument() {

    	// Stays false unless a matching recorded capture-page element is found.
    	boolean ret = false;
		// A step without a recorded id has nothing to look up and reports false.
		Integer recId = getRecordedId();
		
		if (recId != null) {
			// The owning model is cast to StepModel to reach its recorded model.
			StepModel model = (StepModel) getModel();
			RecordedModel recordedModel = model.getRecordedModel();
			RecordedElement element = (RecordedElement) recordedModel.find(recId);
			
			// The instanceof check also rules out null; a recorded element of any other type
			// yields false.
			if (element != null && element instanceof RecordedCapturePageElement) {
				ret = ((RecordedCapturePageElement)element).isXMLDocument();
				
			}
		}		
		
		return ret;

    }
    
	@Override
	public String getUrlAttributeName() {
		// Lets IUrlAttribute callers find the URL under the key Url.
		return ATTR_URL;
	}

}
