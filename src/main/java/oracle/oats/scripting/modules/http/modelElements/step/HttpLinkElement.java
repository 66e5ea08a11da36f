/*
 * Models a link-following step whose URL is held in the url attribute. Reverting recorded data
 * runs the superclass revert and then clears url, request charset and target XPath. setFullUrl
 * stores the segment's whole current value as the URL and removes the query-string child. This
 * keeps the query string inside the URL rather than as a separate element.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.modelElements.step.IUrlAttribute;

/**
 * Implements the webHTTP.link step
 * 
 */
@StepDescriptionTypeName(descriptionName = "http.link")
public class HttpLinkElement extends AbstractWebHTTPElement implements IUrlAttribute
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(HttpLinkElement.class.getName());

    public HttpLinkElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public HttpLinkElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public HttpLinkElement(Model model, int id)
    {
        super(model, id);
    }

    @Override
    public void revertToRecordedData(RecordedModel recordedModel)
    {
    	// The superclass revert runs first, so these three attributes end up null whatever it
    	// restored.
    	super.revertToRecordedData( recordedModel);
        setUrl((Expression)null);
        setRequestCharset((Expression)null);
        setTargetXPath((Expression)null);
    }

    public String getUrlAttributeName() {
        return "url";
    }

	@Override
	public void setFullUrl(Segment UrlAndQS, String charset) {
        removeQueryStringElement();
        setUrl(UrlAndQS.getCurrentValue());
	}
}
