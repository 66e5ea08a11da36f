/*
 * A BodyBean that reports the BI beans namespace and carries two Boolean flags, startBody and
 * endBody, kept as node attributes behind typed setters and getters.
 */
package oracle.dss.thin.beans.util;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BodyBean;

public class PseudoBodyBean extends BodyBean
{
    // ---------------------------------------------------------------------------
    // --------------------------- UNDOCUMENTED ----------------------------------
    // ---------------------------------------------------------------------------
    @Override
    // ElementBean
    public String getNamespaceURI()
    {
        return "http://xmlns.oracle.com/bibeans";
    }
    
    public final void setStartBody(Boolean flag)
    {
        setAttributeValue(START_BODY_ATTR, flag);
    }
    
    public final Boolean getStartBody()
    {
        // Gives null when the flag was never set, so callers must test for null before unboxing.
        return ((Boolean) getAttributeValue(START_BODY_ATTR));
    }
    
    public final void setEndBody(Boolean flag)
    {
        setAttributeValue(END_BODY_ATTR, flag);
    }
    
    public final Boolean getEndBody()
    {
        return ((Boolean) getAttributeValue(END_BODY_ATTR));
    }
    
    public static final AttributeKey  PARTIAL_RENDERING_CONTEXT_ATTR = AttributeKey.getAttributeKey("PARTIAL_RENDERING_CONTEXT_ATTR");
    
    /**
     * The attribute names are the strings "startBody" and "endBody"; code that looks the flags up
     * by name must use these exact strings.
     */
    public static final AttributeKey  START_BODY_ATTR = AttributeKey.getAttributeKey("startBody");
    public static final AttributeKey  END_BODY_ATTR = AttributeKey.getAttributeKey("endBody");
}
