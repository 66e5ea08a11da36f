/*
 * Wraps a block scroller Message. On an EVENT_SCROLL client update, it unpacks a nested Message
 * that holds a value, a size and an action code. It stores the value and size as attributes and
 * maps the action code to a more specific custom action type.
 */
package oracle.oats.scripting.modules.formsLT.shared.messages;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

public class BlockScrollerClass extends IndexedWrappedMessage {
  /**
   * Not every one of these codes is mapped in onClientUpdateImpl. Only the action codes 1 to 4 and
   * 8 change the action type there.
   */
  public static final int MSG_PAGEDOWN = 1;
  
  public static final int MSG_PAGEUP = 2;
  
  public static final int MSG_LINEDOWN = 3;
  
  public static final int MSG_LINEUP = 4;
  
  public static final int MSG_TOP = 5;
  
  public static final int MSG_BOTTOM = 6;
  
  public static final int MSG_DRAG = 7;
  
  public static final int MSG_POSITION = 8;
  
  public BlockScrollerClass(Message message, boolean isClientMessage, Context context) {
    super(message, isClientMessage, context);
  }
  
  protected void onClientUpdateImpl(int propIndex) {
    if (FormsID.EVENT_SCROLL.equals(getActionType())) {
      // The property value must itself be a Message, whose slots 0, 1 and 2 hold the scroll value,
      // size and action as Integers.
      Message subMsg = (Message)getValueAt(propIndex);
      Integer value = (Integer)subMsg.getValueAt(0);
      getAttributes().add(value);
      Integer size = (Integer)subMsg.getValueAt(1);
      getAttributes().add(size);
      Integer action = (Integer)subMsg.getValueAt(2);
      // Action 3, for example, becomes SCROLL_LINEDOWN. Codes 5, 6 and 7, and any unknown code,
      // leave the action type as EVENT_SCROLL. Even then, the value and size have already been
      // added as attributes.
      switch (action.intValue()) {
        case 1:
          setActionType(FormsID.CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEDOWN);
          break;
        case 2:
          setActionType(FormsID.CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEUP);
          break;
        case 3:
          setActionType(FormsID.CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEDOWN);
          break;
        case 4:
          setActionType(FormsID.CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEUP);
          break;
        case 8:
          setActionType(FormsID.CUSTOM_BLOCKSCROLLER_ACTION_DRAG_SCROLLBAR);
          break;
      } 
    } 
  }
  
  protected void initNamedProperties() {}
  
  public int getHandlerClassId() {
    return 270;
  }
}
