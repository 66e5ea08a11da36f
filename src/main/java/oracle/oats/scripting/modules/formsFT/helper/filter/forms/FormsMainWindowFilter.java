/*
 * Matches a close action whose source is the frame of the current form's main object, so closing
 * the main Forms window counts as a Forms event.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.forms;

import java.awt.Component;
import java.io.Serializable;

import oracle.forms.engine.Main;
import oracle.oats.scripting.modules.formsFT.helper.Engine;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;

public class FormsMainWindowFilter implements IFormsEventFilterable{
  static final String CLOSE_ACTION = "close";
  public FormsMainWindowFilter() {
  }

  /**
   * @param mgr - the Event Filter Manager (  generate filter )
   */
  public boolean match(String actionName, Serializable[] actionArgs, 
                       boolean isFilterImmuned, Component src, 
                       IFormsEventFilterManager mgr) {
    // The constant goes first in equals, so a null action name simply gives false. The frame is
    // then compared with src by identity.
    if (CLOSE_ACTION.equals(actionName)) {
      Main main = Engine.getCurrentFormMain();
      if (main.getFrame() == src) {
        return true;
      }
    }
    return false;
  }

}
