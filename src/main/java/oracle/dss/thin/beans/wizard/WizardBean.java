/*
 * Wraps a wizard in a web bean for the "wizard" element of the bibeans namespace, keeping it under
 * the single attribute key biWizard. Both constructors register renderers first, and the wizard
 * can be given directly or as a BoundValue.
 */
package oracle.dss.thin.beans.wizard;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.CaboUtils;

public class WizardBean extends BaseWebBean
{
    public WizardBean()
    {
        super("http://xmlns.oracle.com/bibeans", "wizard", null);
        CaboUtils.registerBIBeanRenderers();
    }

    public WizardBean(Object wizard)
    {
        super("http://xmlns.oracle.com/bibeans", "wizard", null);
        CaboUtils.registerBIBeanRenderers();
        setAttributeValue(WIZARD_ATTR, wizard);
    }

    public final void setWizard(BoundValue wizard)
    {
        setAttributeValue(WIZARD_ATTR, wizard);
    }

    // So as this doesn't have to be bound via an xpath/iterator,
    // pass the wizard View object directly:
    public final void setWizard(Wizard wizard)
    {
        setAttributeValue(WIZARD_ATTR, wizard);
    }

    /**
     * Returns the raw stored value, which may be a BoundValue rather than a Wizard.
     */
    public final Object getWizard()
    {
        return getAttributeValue(WIZARD_ATTR);
    }

    public static final AttributeKey WIZARD_ATTR =
        AttributeKey.getAttributeKey("biWizard");
}
