/*
 * Wraps an application timer Message. On a client update whose action type is TIMER_SCHEDULE, it
 * stores the property's Integer value as the timer value, which getValue reads back.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class ApplicationTimerClass extends WrappedMessage {
  /**
   * Stays 0 until a TIMER_SCHEDULE update or a setValue call sets it.
   */
  private int m_newValue;
  
  public ApplicationTimerClass(Message message, boolean isClientMessage, Context context) {
    super(message, isClientMessage, context);
  }
  
  public void setValue(int time) {
    this.m_newValue = time;
  }
  
  public int getValue() {
    return this.m_newValue;
  }
  
  protected void onClientUpdateImpl(int propIndex) {
    // The Integer is auto-unboxed here, so a null property value would throw NullPointerException.
    if (FormsID.TIMER_SCHEDULE.equals(getActionType()))
      setValue((Integer)getValueAt(propIndex)); 
  }
  
  protected void initNamedProperties() {}
  
  public int getHandlerClassId() {
    return 15;
  }
}
