/*
 * Matches components that are instances of the Forms top-level frame, the desktop container or the
 * AWT splash screen, whatever the action or arguments.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.forms;

import java.awt.Component;
import java.awt.SplashScreen;
import java.io.Serializable;

import oracle.ewt.swing.JBufferedFrame;
import oracle.forms.ui.FormDesktopContainer;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;

public class FormsComponentFilter implements IFormsEventFilterable {
  /**
   * isInstance is used, so subclasses of these classes also match, and a null src matches none of
   * them.
   */
  private Class[] m_FormsComponents = {
      JBufferedFrame.class, FormDesktopContainer.class,
      SplashScreen.class};


  /**
   * @param mgr - the Event Filter Manager ( handle generating filter)
   */
  public boolean match(String actionName, Serializable[] actionArgs, 
                       boolean isFilterImmuned, Component src, 
                       IFormsEventFilterManager mgr) {
    for (int i = 0; i < m_FormsComponents.length; i++) {
      if (m_FormsComponents[i].isInstance(src))
        return true;
    }

    return false;
  }
}
