/*
 * Wraps a combo box item Message. On a client update whose action type is TLIST_ACTIVATED or
 * VALUE, it stores the property's Integer as the selected index, which getValue reads back.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class ComboBoxItem extends WrappedMessage {
  /**
   * Stays 0 until an update or a setValue call sets it. Other action types leave it unchanged.
   */
  private int m_newValue;
  
  public ComboBoxItem(Message message, boolean isClientMessage, Context context) {
    super(message, isClientMessage, context);
  }
  
  public void setValue(int selectionIndexValue) {
    this.m_newValue = selectionIndexValue;
  }
  
  public int getValue() {
    return this.m_newValue;
  }
  
  protected void onClientUpdateImpl(int propIndex) {
    if (FormsID.TLIST_ACTIVATED.equals(getActionType())) {
      setValue((Integer)getValueAt(propIndex));
    } else if (FormsID.VALUE.equals(getActionType())) {
      setValue((Integer)getValueAt(propIndex));
    } 
  }
  
  protected void initNamedProperties() {}
  
  public int getHandlerClassId() {
    return 273;
  }
}
