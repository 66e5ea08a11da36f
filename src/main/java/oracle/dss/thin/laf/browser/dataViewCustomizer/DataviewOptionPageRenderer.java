/*
 * Renders a data view option page. Output is a script with apply and cancel form submits, then the
 * page's process input field, then a stack layout holding the content of each child that is itself
 * a BaseDataviewPage. The work happens in the protected renderOptionPage, which takes the page as
 * an argument; render only reads that page from the node attribute and passes it on.
 */
package oracle.dss.thin.laf.browser.dataViewCustomizer;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.dataViewCustomizer.BaseDataviewPage;
import oracle.dss.thin.beans.dataViewCustomizer.DataviewOptionPage;
import oracle.dss.thin.beans.dataViewCustomizer.DataviewOptionPageBean;

public class  DataviewOptionPageRenderer implements Renderer
{
  public void render(RenderingContext context, UINode node) throws IOException
  {
    Object oOptions = node.getAttributeValue(context, DataviewOptionPageBean.DATAVIEW_OPTIONS_ATTR);
    // A null value passes through here and is replaced by a default page in renderOptionPage.
    BaseDataviewPage options = (BaseDataviewPage)oOptions;

    renderOptionPage(context, node, options);
  }

  protected void renderOptionPage(RenderingContext context, UINode node, BaseDataviewPage options) throws IOException
  {
    // The fallback page is set to the context locale, and a localized message naming the class and
    // bean is logged.
    if (options == null)
    {
        options = new DataviewOptionPage();
        options.setLocale(context.getLocaleContext().getLocale());
        context.getErrorLog().logMessage(MessageFormat.format(options.getResourceString("19051"), new String[]{"DataviewOptionPage", "DataviewOptionPageBean"}));
    }

    String parentFormName = CaboUtils.getParentFormName(context, node);
    StringBuffer script = new StringBuffer();
    // The apply submit passes true and the cancel submit passes false. Both use the page's event
    // source, event origin and the target for their own event name.
    script.append(CaboUtils.getSubmitValidateFormScript(context, true, parentFormName, options.getEventSource(), options.getEventOrigin(), null, "bi_applyDlg", null, options.getEventTarget("bi_applyDlg")));
    script.append(CaboUtils.getSubmitValidateFormScript(context, false, parentFormName, options.getEventSource(), options.getEventOrigin(), null, "bi_cancel", null, options.getEventTarget("bi_cancel")));

    ScriptBean js = new ScriptBean();
    js.setText(script.toString());
    js.render(context);

    StackLayoutBean stack = new StackLayoutBean();

    // Children that are not BaseDataviewPage instances are skipped. The rest keep their child
    // order in the stack.
    for (int i=0; i<options.getChildCount(); i++)
    {
      ChildThinBeanUI child = options.getChild(i);
      if (child instanceof BaseDataviewPage)
      {
        BaseDataviewPage dcs = (BaseDataviewPage)child;
        UINode content = dcs.getContentUINode(context);
        stack.addIndexedChild(content);
      }
    }

    // The process input field is rendered after the script and before the stack.
    UINode  cduiFormatNode = options.getProcessInputField();
    cduiFormatNode.render(context);

    //set the id only in new mode
    if(CaboUtils.isEditableFacet(context))
    {
        stack.setID(node.getID());
    }
    stack.render(context);
  }
}
