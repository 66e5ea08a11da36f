/*
 * Renders the number-format dialog. It fetches the NumberDialog state from the bean node, emits
 * the content node of its number section, and then adds one script holding the apply and cancel
 * submit handlers. A default, locale-set instance is used when the node carries no dialog state.
 */
package oracle.dss.thin.laf.browser.dataViewCustomizer;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.dataViewCustomizer.NumberDialog;
import oracle.dss.thin.beans.dataViewCustomizer.NumberDialogBean;

public class NumberDialogRenderer implements Renderer
{

    public void render(RenderingContext context, UINode node)
        throws IOException
    {

        NumberDialog number = (NumberDialog) node.getAttributeValue(context, NumberDialogBean.NUMBER_DIALOG_ATTR);
        // Without a NumberDialog attribute, a fresh instance set to the request locale stands in
        // so rendering can still go on, and the problem is logged with both class names as the
        // message arguments.
        if (number == null) {
            number = new NumberDialog();
            number.setLocale(context.getLocaleContext().getLocale());
            context.getErrorLog().logMessage(MessageFormat.format(number.getResourceString("19051"), new String[] {"NumberDialog", "NumberDialogBean"}));
        }
        // 'number' is the NumberDialog Instance that holds all the rendering data
        UINode contentNode = number.getNumberSection().getContentUINode(context);
        // A null content node is skipped, but the apply and cancel script is still written.
        if (null != contentNode) {
            contentNode.render(context);
        }
        String parentFormName = CaboUtils.getParentFormName(context, node);
        // Two submit-validate scripts are joined into one string. The first passes true and
        // targets the "bi_applyDlg" event, and the second passes false and targets "bi_cancel".
        // Both use the same form, source and origin.
        String script = new StringBuffer(String.valueOf(CaboUtils.getSubmitValidateFormScript(context, true, parentFormName, number.getEventSource(), number.getEventOrigin(), null, "bi_applyDlg", null, number.getEventTarget("bi_applyDlg")))).append(CaboUtils.getSubmitValidateFormScript(context, false, parentFormName, number.getEventSource(), number.getEventOrigin(), null, "bi_cancel", null, number.getEventTarget("bi_cancel"))).toString();
        ScriptBean js = new ScriptBean();
        js.setText(script);
        js.render(context);
    }
}
