/*
 * Renders the data view customizer wizard by taking the customizer from the node's attribute and
 * passing it to the inherited wizard rendering. An attribute value that is not a
 * DataviewCustomizer, including null, is replaced by a new customizer set to the context locale,
 * and a localized message naming the class and bean is logged first.
 */
package oracle.dss.thin.laf.browser.dataViewCustomizer;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.dataViewCustomizer.DataviewCustomizer;
import oracle.dss.thin.beans.dataViewCustomizer.DataviewCustomizerBean;
import oracle.dss.thin.laf.browser.wizard.WizardRenderer;

public class  DataviewCustomizerRenderer extends WizardRenderer implements Renderer
{
  public void render(RenderingContext context, UINode node) throws IOException
  {
    Object oWizard = node.getAttributeValue(context, DataviewCustomizerBean.DATAVIEW_CUSTOMIZER_ATTR);
    DataviewCustomizer wizard = null;
    if ( oWizard instanceof DataviewCustomizer)
    {
      wizard = (DataviewCustomizer)oWizard;
    }

    if (wizard == null)
    {
        wizard = new DataviewCustomizer();
        wizard.setLocale(context.getLocaleContext().getLocale());
        context.getErrorLog().logMessage(MessageFormat.format(wizard.getResourceString("19051"), new String[]{"DataviewCustomizer", "DataviewCustomizerBean"}));
    }

    renderWizard(context, node, wizard);
  }
}
