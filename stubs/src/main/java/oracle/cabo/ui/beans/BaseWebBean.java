// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Base of the UI beans: attributes by key with typed setters, and the XHTML the generic renderer
// writes for the bean (element name, attributes, content).
package oracle.cabo.ui.beans;

import java.io.IOException;

import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;

public class BaseWebBean extends BaseMutableUINode implements UIConstants
{
    public BaseWebBean(String namespace, String localName, String id)
    {
        super(namespace, localName);
        if (id != null)
            setID(id);
    }

    public BaseWebBean()
    {
        this(MARLIN_NAMESPACE, "bean", null);
    }

    // ----- common attributes

    public void setText(String text) { setAttributeValue(TEXT_ATTR, text); }
    public String getText() { return (String)getAttributeValue(TEXT_ATTR); }
    public void setStyleClass(Object styleClass) { setAttributeValue(STYLE_CLASS_ATTR, styleClass); }
    public Object getStyleClass() { return getAttributeValue(STYLE_CLASS_ATTR); }
    public void setInlineStyle(Object style) { setAttributeValue(INLINE_STYLE_ATTR, style); }
    public void setShortDesc(String desc) { setAttributeValue(SHORT_DESC_ATTR, desc); }
    public String getShortDesc() { return (String)getAttributeValue(SHORT_DESC_ATTR); }
    public void setOnClick(String script) { setAttributeValue(ON_CLICK_ATTR, script); }
    public String getOnClick() { return (String)getAttributeValue(ON_CLICK_ATTR); }
    public void setOnChange(String script) { setAttributeValue(ON_CHANGE_ATTR, script); }
    public void setDisabled(boolean disabled) { setAttributeValue(DISABLED_ATTR, Boolean.valueOf(disabled)); }
    public boolean isDisabled() { return Boolean.TRUE.equals(getAttributeValue(DISABLED_ATTR)); }
    public void setDestination(String destination) { setAttributeValue(DESTINATION_ATTR, destination); }
    public String getDestination() { return (String)getAttributeValue(DESTINATION_ATTR); }
    public void setTargetFrame(String frame) { setAttributeValue(TARGET_FRAME_ATTR, frame); }
    public void setName(String name) { setAttributeValue(NAME_ATTR, name); }
    public String getName() { return (String)getAttributeValue(NAME_ATTR); }
    public void setValue(Object value) { setAttributeValue(VALUE_ATTR, value); }
    public Object getValue() { return getAttributeValue(VALUE_ATTR); }
    public void setWidth(String width) { setAttributeValue(WIDTH_ATTR, width); }
    public void setHeight(String height) { setAttributeValue(HEIGHT_ATTR, height); }
    public void setAccessKey(char key) { setAttributeValue(ACCESS_KEY_ATTR, new Character(key)); }

    // ----- rendering

    /** The element this bean is written as, or null for none (children only). */
    public String getElementName(RenderingContext context)
    {
        return null;
    }

    /** Writes the attributes of the start tag: id, class, style, title, and events. */
    public void renderAttributes(RenderingContext context, OutputMethod out) throws IOException
    {
        out.writeAttribute("id", getAttributeValue(context, ID_ATTR));
        out.writeAttribute("class", getAttributeValue(context, STYLE_CLASS_ATTR));
        out.writeAttribute("style", getAttributeValue(context, INLINE_STYLE_ATTR));
        out.writeAttribute("title", getAttributeValue(context, SHORT_DESC_ATTR));
        out.writeAttribute("onclick", getAttributeValue(context, ON_CLICK_ATTR));
        out.writeAttribute("onchange", getAttributeValue(context, ON_CHANGE_ATTR));
        if (Boolean.TRUE.equals(getAttributeValue(context, DISABLED_ATTR)))
            out.writeAttribute("disabled", "disabled");
    }

    /** Writes the content: the text, then the indexed children. */
    public void renderContent(RenderingContext context) throws IOException
    {
        Object text = getAttributeValue(context, TEXT_ATTR);
        if (text != null)
            context.getOutputMethod().writeText(text.toString());
        XhtmlLafRenderer.renderIndexedChildren(context, this);
    }

    protected static void renderNode(RenderingContext context, UINode node) throws IOException
    {
        if (node != null)
            node.render(context);
    }

    protected String attr(RenderingContext context, AttributeKey key)
    {
        Object v = getAttributeValue(context, key);
        return v == null ? null : v.toString();
    }

    /** A value read from an attribute as a boolean: a Boolean or "true"/"false", else the default. */
    public static boolean resolveBoolean(Object value, boolean defaultValue)
    {
        if (value instanceof Boolean)
            return ((Boolean)value).booleanValue();
        if (value != null)
            return Boolean.valueOf(value.toString().trim()).booleanValue();
        return defaultValue;
    }

    public static boolean resolveBoolean(Object value)
    {
        return resolveBoolean(value, false);
    }

    public static String resolveString(Object value)
    {
        return (value != null) ? value.toString() : null;
    }

    /** A value read from an attribute as an int: a Number or digits, else 0. */
    public static int resolveInteger(Object value)
    {
        if (value instanceof Number)
            return ((Number)value).intValue();
        if (value != null)
        {
            try
            {
                return Integer.parseInt(value.toString().trim());
            }
            catch (NumberFormatException e)
            {
                // not a number
            }
        }
        return 0;
    }

    public void setOnKeyPress(String script) { setAttributeValue(AttributeKey.getAttributeKey("onKeyPress"), script); }
    public void setOnKeyUp(String script) { setAttributeValue(AttributeKey.getAttributeKey("onKeyUp"), script); }
    public void setOnFocus(String script) { setAttributeValue(AttributeKey.getAttributeKey("onFocus"), script); }
}
