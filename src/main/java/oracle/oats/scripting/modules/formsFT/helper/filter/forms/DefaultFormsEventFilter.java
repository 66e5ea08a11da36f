/*
 * Acts as the fallback filter. Any component with a message handler counts as a Forms event,
 * except when the handler's class is in the exception list.
 */
package oracle.oats.scripting.modules.formsFT.helper.filter.forms;

import java.awt.Component;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.TextFieldItem;
import oracle.oats.scripting.modules.formsFT.helper.filter.IFormsEventFilterManager;

public class DefaultFormsEventFilter implements IFormsEventFilterable {

  /**
   * Classes are compared by exact equality through contains, so a subclass of TextFieldItem is not
   * excluded. The capacity of 4 is only initial sizing.
   */
  private static final List<Class> EXCEPTION_LIST = new ArrayList<Class>(4);
  
  static {
    EXCEPTION_LIST.add(TextFieldItem.class);
  }
  
  /**
   * @param mgr - the Event Filter Manager ( handle generating filter)
   */
  public boolean match(String actionName, Serializable[] actionArgs, 
                       boolean isFilterImmuned, Component src, 
                       IFormsEventFilterManager mgr) {
    MessageHandler handler = mgr.getMessageHandler(src);
  
    // A component with no handler at all never matches here.
    return (null != handler && !EXCEPTION_LIST.contains(handler.getClass()));
  }
}
