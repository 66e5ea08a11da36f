/*
 * Wraps a choice box messenger Message and registers two named property getters, alertMessage and
 * title, under handler class id 1000. On a client update, a property value of 20002 (MSG_DONE)
 * records the choice from slot 1 and takes its action type from the updated property. Any other
 * value serializes the whole message to XML and stores it as a CUSTOM_XML_MESSAGE attribute.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class ChoiceBoxMessengerClass extends WrappedMessage {
  public static final int MSG_CREATE = 20001;
  
  public static final int MSG_DONE = 20002;
  
  public static final int PROPERTY_MESSAGE = 0;
  
  public static final int PROPERTY_TITLE = 1;
  
  public static final int PROPERTY_ICON = 2;
  
  static {
    addStaticNamedProperty(1000, new WrappedMessage.NamedPropertyGetter("alertMessage", "getAlertMessage"));
    addStaticNamedProperty(1000, new WrappedMessage.NamedPropertyGetter("title", "getTitle"));
  }
  
  public ChoiceBoxMessengerClass(Message message, boolean isClientMessage, Context context) {
    super(message, isClientMessage, context);
  }
  
  /**
   * Only action code 1 yields a logical name, which is the text of slot 1. A null in slot 1 gives
   * the string "null".
   */
  protected String initLogicalNameImpl() {
    if (getActionCode() != 1)
      return null; 
    return String.valueOf(getValueAt(1));
  }
  
  protected void onClientUpdateImpl(int propIndex) {
    // The property must hold a non-null Integer. A null or a value of another type throws an
    // exception here.
    Integer intValue = (Integer)getValueAt(propIndex);
    int choiceValue = intValue.intValue();
    if (choiceValue == 20002) {
      Integer intValue2 = (Integer)getValueAt(1);
      getAttributes().add(intValue2);
      setActionType(FormsID.getInstance(getFormsVersion(), getPropertyAt(propIndex)));
    } else {
      String xmlMessage = toXML();
      getAttributes().add(xmlMessage);
      setActionType(FormsID.CUSTOM_XML_MESSAGE);
    } 
  }
  
  /**
   * A null slot gives an empty string, not null.
   */
  public String getTitle() {
    Object val = getValueAt(1);
    return (val == null) ? "" : String.valueOf(val);
  }
  
  public String getAlertMessage() {
    Object val = getValueAt(3);
    return (val == null) ? "" : String.valueOf(val);
  }
  
  /**
   * Opts out of the base class hook that accumulates client update message properties.
   */
  protected boolean accumulateClientUpdateMessageProperties() {
    return false;
  }
  
  public int getHandlerClassId() {
    return 1000;
  }
}
