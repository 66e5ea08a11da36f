// Stands in for oracle.forms.engine.Message, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.engine;

import java.util.Vector;

public class Message
{
  /** Action codes of a message: what the receiver does with it. */
  public static final int CREATE = 1;
  public static final int UPDATE = 2;
  public static final int DESTROY = 3;
  public static final int GET = 4;
  public static final int CLIENT_GET_RETURN = 5;

  private int mActionCode = UPDATE;
  private int mHandlerId;
  private int mHandlerClassId;
  private final Vector mProperties = new Vector();
  private final Vector mValues = new Vector();

  /** An update message from or to the given handler, without properties. */
  public Message(MessageHandler handler)
  {
    if (handler != null)
    {
      mHandlerId = handler.getHandlerId();
      mHandlerClassId = handler.getHandlerClassId();
    }
  }

  public Message(MessageHandler handler, int property, Object value)
  {
    this(handler);
    add(property, value);
  }

  /** A message with the given action code, handler class and handler id (the engine's inbound side). */
  public Message(int actionCode, int handlerClassId, int handlerId)
  {
    mActionCode = actionCode;
    mHandlerClassId = handlerClassId;
    mHandlerId = handlerId;
  }

  public static Message newMessage(MessageHandler handler, int property, Object value)
  {
    return new Message(handler, property, value);
  }

  public void add(int property, Object value)
  {
    mProperties.addElement(new Integer(property));
    mValues.addElement(value);
  }

  public int size()
  {
    return mProperties.size();
  }

  public int getPropertyAt(int index)
  {
    return ((Integer)mProperties.elementAt(index)).intValue();
  }

  public Object getValueAt(int index)
  {
    return mValues.elementAt(index);
  }

  public void setValueAt(int index, Object value)
  {
    mValues.setElementAt(value, index);
  }

  public int getActionCode()
  {
    return mActionCode;
  }

  public void setActionCode(int actionCode)
  {
    mActionCode = actionCode;
  }

  public int getHandlerId()
  {
    return mHandlerId;
  }

  public int getHandlerClassId()
  {
    return mHandlerClassId;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer("Message[action=" + mActionCode + ", class=" + mHandlerClassId + ", id=" + mHandlerId);
    for (int i = 0; i < size(); i++)
      sb.append(", ").append(getPropertyAt(i)).append('=').append(getValueAt(i));
    return sb.append(']').toString();
  }
}
