/*
 * Matches the Forms editor dialog: a component whose own handler is an EditorDialog, or most
 * components inside a modal window whose handler is an EditorDialog. Text areas and the dialog's
 * third push button are left unmatched.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.forms;

import java.awt.Component;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.EditorDialog;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;
import oracle.oats.scripting.modules.formsFT.helper.util.ComponentUtility;

public class EditorDialogEventFilter implements IFormsEventFilterable {
  public EditorDialogEventFilter() {
    super();
  }

  /**
   * @param mgr - the Event Filter Manager ( handle generating filter)
   */
  public boolean match(String actionName, Serializable[] actionArgs, 
                       boolean isFilterImmuned, Component src, 
                       IFormsEventFilterManager mgr) {
    MessageHandler handler = mgr.getMessageHandler(src);
    if (null != handler && (handler instanceof EditorDialog))
      return true;
    else {
      LWWindow win = (LWWindow) ComponentUtility.getParentComponent(src, LWWindow.class);
      if (win != null && win.isModal() && 
          mgr.getMessageHandler(win) instanceof EditorDialog) {
          // Once the enclosing dialog is confirmed as an editor, a text-area src returns false
          // before the buttons are examined.
          if (src instanceof LWTextArea)
              return false; // text areas inside the editor dialog are not matched
          List comps = new ArrayList();
          // Collects the PushButtons under the window into comps, in whatever order
          // getAllComponenets fills the list. The third entry is then compared with src by
          // identity.
          ComponentUtility.getAllComponenets(win, PushButton.class, true, comps);
          // With two or fewer buttons, every other component matches. Example: for buttons [A, B,
          // C], src C gives false and src A gives true.
          if (comps.size() <= 2 || comps.get(2) != src) // the dialog's third push button is not matched
              return true;
          else 
              return false;
      }
    }
    return false;
  }
}
