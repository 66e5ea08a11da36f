/*
 * Matches a table box by its TableBoxMessenger handler, or any component inside a modal
 * lightweight window whose handler is a TableBoxMessenger.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.ebs;

import java.awt.Component;
import java.io.Serializable;

import oracle.apps.fnd.formsClient.TableBoxMessenger;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.MessageHandler;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;
import oracle.oats.scripting.modules.formsFT.helper.filter.forms.IFormsEventFilterable;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class TableBoxEventFilter implements IFormsEventFilterable {
  public TableBoxEventFilter() {
  }

  /**
   * @param mgr -
   * the Event Filter Manager ( handle generating filter)
   */
  public boolean match(String actionName, Serializable[] actionArgs, boolean isFilterImmuned, Component src, IFormsEventFilterManager mgr) {
    MessageHandler handler = mgr.getMessageHandler(src);
    if (null != handler && handler instanceof TableBoxMessenger)
      return true;
    else {
      // This runs when src's own handler is null or another type. The window's handler replaces
      // the local value, and anything other than a TableBoxMessenger ends at the final false.
      LWWindow win = (LWWindow) ComponentUtility.getParentComponent(src, LWWindow.class);
      if (null != win && win.isModal()) {
        handler = mgr.getMessageHandler(win);
        if (null != handler && handler instanceof TableBoxMessenger)
          return true;
      }
    }
    return false;
  }
}
