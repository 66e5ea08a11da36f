/*
 * Wraps an edit box messenger Message. Each client update reads slot 0 rather than the updated
 * property. A value of 20102 (MSG_DONE) becomes an OK or cancel action, and any other value is
 * serialized to XML and stored as a CUSTOM_XML_MESSAGE attribute.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class EditBoxMessengerClass extends WrappedMessage {
  public static final int MSG_CREATE = 20101;
  
  public static final int MSG_DONE = 20102;
  
  public EditBoxMessengerClass(Message message, boolean isClientMessage, Context context) {
    super(message, isClientMessage, context);
  }
  
  protected void onClientUpdateImpl(int propIndex) {
    int size = size();
    // An empty message adds no attributes and leaves the action type as it is.
    if (size > 0) {
      Integer intValue = (Integer)getValueAt(0);
      int choiceValue = intValue.intValue();
      if (choiceValue == 20102) {
        // Slot 1 is a Boolean OK flag. When it is true, the String in slot 2 is stored as the
        // entered text; when it is false, nothing is stored.
        Boolean ok = (Boolean)getValueAt(1);
        if (ok.booleanValue()) {
          String value = (String)getValueAt(2);
          getAttributes().add(value);
          setActionType(FormsID.CUSTOM_EDITBOX_FUNCTION_OK);
        } else {
          setActionType(FormsID.CUSTOM_EDITBOX_FUNCTION_CANCEL);
        } 
      } else {
        String xmlMessage = toXML();
        getAttributes().add(xmlMessage);
        setActionType(FormsID.CUSTOM_XML_MESSAGE);
      } 
    } 
  }
  
  /**
   * As in ChoiceBoxMessengerClass, only action code 1 gives a logical name, which is the text of
   * slot 1.
   */
  protected String initLogicalNameImpl() {
    if (getActionCode() != 1)
      return null; 
    return String.valueOf(getValueAt(1));
  }
  
  protected void initNamedProperties() {}
  
  public int getHandlerClassId() {
    return 1001;
  }
}
