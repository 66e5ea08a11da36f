// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Text in a style class.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.RenderingContext;

public class StyledTextBean extends BaseWebBean
{
    public StyledTextBean()
    {
        super(MARLIN_NAMESPACE, "styledText", null);
    }

    public StyledTextBean(String text, Object styleClass)
    {
        this();
        setText(text);
        setStyleClass(styleClass);
    }

    public String getElementName(RenderingContext context)
    {
        // a text that labels a field is written as its label
        return getAttributeValue(context, oracle.cabo.ui.AttributeKey.getAttributeKey("labeledNodeID")) != null ? "label" : "span";
    }

    public StyledTextBean(String text)
    {
        this();
        setText(text);
    }

    /** The id of the field this text labels; written as a label element's for attribute. */
    public void setLabeledNodeID(String id) { setAttributeValue(oracle.cabo.ui.AttributeKey.getAttributeKey("labeledNodeID"), id); }
    /** Takes the text from the current data object, under the key. */
    public void setTextBinding(String key) { setAttributeValue(TEXT_ATTR, new oracle.cabo.ui.data.DataBoundValue(key)); }
    /** The text is the value bound to it, worked out when the bean renders. */
    public void setTextBinding(oracle.cabo.ui.data.BoundValue value) { setAttributeValue(TEXT_ATTR, value); }

    public void renderAttributes(RenderingContext context, oracle.cabo.ui.io.OutputMethod out) throws java.io.IOException
    {
        super.renderAttributes(context, out);
        Object labeled = getAttributeValue(context, oracle.cabo.ui.AttributeKey.getAttributeKey("labeledNodeID"));
        if (labeled != null)
            out.writeAttribute("for", labeled);
    }
}
