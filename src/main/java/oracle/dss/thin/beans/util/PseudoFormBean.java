/*
 * A FormBean in the BI beans namespace with an extra endForm Boolean attribute. Both constructors
 * run CaboUtils.registerBIBeanRenderers, because the named constructor chains to the no-argument
 * one before it sets the form name. The endForm flag lives in the attribute map under ENDFORM_ATTR
 * and is reached only through the typed setter and getter.
 */
package oracle.dss.thin.beans.util;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.dss.thin.beans.CaboUtils;

/** A FormBean in the BI beans namespace that carries an endForm
!  attribute.
*/
public class PseudoFormBean extends FormBean
{
    //
    // Public constructors
    //
    public PseudoFormBean()
    {
        CaboUtils.registerBIBeanRenderers();
    }
    
    public PseudoFormBean(String formName)
    {
        // Chaining here keeps the renderer registration in one place for both constructors.
        this();
        setName(formName);
    }
    
    // ---------------------------------------------------------------------------
    // --------------------------- ElementBean OVERRIDES -------------------------
    // ---------------------------------------------------------------------------
    @Override
    public String getNamespaceURI()
    {
        return "http://xmlns.oracle.com/bibeans";
    }
    
    // ---------------------------------------------------------------------------
    // --------------------------- UNDOCUMENTED ----------------------------------
    // ---------------------------------------------------------------------------
    
    public final void setEndForm(Boolean flag)
    {
        setAttributeValue(ENDFORM_ATTR, flag);
    }
    
    public final Boolean getEndForm()
    {
        // Gives null when endForm was never set, so callers must test for null before unboxing.
        return((Boolean)getAttributeValue(ENDFORM_ATTR));
    }

    /**
     * Under this key, named "endForm", setEndForm stores the flag and getEndForm reads it back.
     */
    public static final AttributeKey ENDFORM_ATTR =
        AttributeKey.getAttributeKey("endForm");
}
