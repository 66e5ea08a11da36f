/*
 * Renders the layout page of the data view customizer, but only when the page has an
 * AdvancedRotate. The page comes from the node's attribute; when the attribute is missing or of
 * another type, a new page set to the context locale is used and a message is logged.
 */
package oracle.dss.thin.laf.browser.dataViewCustomizer;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.dataViewCustomizer.AdvancedRotate;
import oracle.dss.thin.beans.dataViewCustomizer.DataviewLayoutPage;
import oracle.dss.thin.beans.dataViewCustomizer.DataviewLayoutPageBean;

public class  DataviewLayoutPageRenderer implements Renderer
{
  public void render(RenderingContext context, UINode node) throws IOException
  {
    Object oLayout = node.getAttributeValue(context, DataviewLayoutPageBean.DATAVIEW_LAYOUT_ATTR);
    DataviewLayoutPage layout = null;
    if ( oLayout instanceof DataviewLayoutPage)
    {
      layout = (DataviewLayoutPage)oLayout;
    }

    if (layout == null)
    {
        layout = new DataviewLayoutPage();
        layout.setLocale(context.getLocaleContext().getLocale());
        context.getErrorLog().logMessage(MessageFormat.format(layout.getResourceString("19051"), new String[]{"DataviewLayoutPage", "DataviewLayoutPageBean"}));
    }
    // Without an AdvancedRotate nothing at all is written, not even the process input field.
    AdvancedRotate rotate = layout.getAdvancedRotate();
    if (rotate != null)
    {
        // Writes, in order, the process input field, then a script holding the form submits for
        // bi_applyDlg and bi_cancel, then the rotate content.
        UINode cduiFormatNode = layout.getProcessInputField();
        cduiFormatNode.render(context);

        String parentFormName = CaboUtils.getParentFormName(context, node);

        StringBuffer script = new StringBuffer();
        // The apply and cancel submits use the same event source and origin. They differ only in
        // the boolean flag, the event name and that event's target.
        script.append(CaboUtils.getSubmitValidateFormScript(context, true, parentFormName, layout.getEventSource(), layout.getEventOrigin(), null, "bi_applyDlg", null,layout.getEventTarget("bi_applyDlg") ));
        script.append(CaboUtils.getSubmitValidateFormScript(context, false, parentFormName, layout.getEventSource(), layout.getEventOrigin(), null, "bi_cancel", null,layout.getEventTarget("bi_cancel")));

        ScriptBean scriptbean = new ScriptBean();
        scriptbean.setText(script.toString());
        scriptbean.render(context);
        rotate.getContentUINode().render(context);
    }
  }
}
