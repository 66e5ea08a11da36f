// Stands in for oracle.forms.engine.Message, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
// The wire form (writeDetails/readDetails) is this stand-in's own plain format, not the runtime's:
// action code (byte, 0 marks the terminal message that ends a batch), handler class id (int),
// handler id (int), property count (short), then per property its id (short), a type tag (byte)
// and the value (a message value is written whole, in this form).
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

  public byte getActionCode()
  {
    return (byte) mActionCode;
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

  // Type tags of property values on the wire (1 is text, as the project's code tests).
  private static final byte T_NULL = 0, T_STRING = 1, T_INTEGER = 2, T_BOOLEAN = 3, T_POINT = 4,
    T_RECTANGLE = 5, T_BYTE = 6, T_STRINGS = 7, T_BYTES = 8, T_OBJECTS = 9, T_SHORT = 10, T_CHAR = 11, T_MESSAGE = 12;

  private static byte typeOf(Object v)
  {
    if (v == null) return T_NULL;
    if (v instanceof String) return T_STRING;
    if (v instanceof Integer) return T_INTEGER;
    if (v instanceof Boolean) return T_BOOLEAN;
    if (v instanceof java.awt.Point) return T_POINT;
    if (v instanceof java.awt.Rectangle) return T_RECTANGLE;
    if (v instanceof Byte) return T_BYTE;
    if (v instanceof String[]) return T_STRINGS;
    if (v instanceof byte[]) return T_BYTES;
    if (v instanceof Object[]) return T_OBJECTS;
    if (v instanceof Short) return T_SHORT;
    if (v instanceof Character) return T_CHAR;
    if (v instanceof Message) return T_MESSAGE;
    throw new IllegalArgumentException("no wire form for " + v.getClass().getName());
  }

  /** The type tag of the value at index (1 for text). */
  public int getPropertyTypeAt(int index)
  {
    return typeOf(getValueAt(index));
  }

  private static void writeValue(Object v, java.io.DataOutputStream out) throws java.io.IOException
  {
    byte t = typeOf(v);
    out.writeByte(t);
    switch (t)
    {
    case T_STRING: out.writeUTF((String)v); break;
    case T_INTEGER: out.writeInt(((Integer)v).intValue()); break;
    case T_BOOLEAN: out.writeBoolean(((Boolean)v).booleanValue()); break;
    case T_POINT: out.writeInt(((java.awt.Point)v).x); out.writeInt(((java.awt.Point)v).y); break;
    case T_RECTANGLE:
      java.awt.Rectangle r = (java.awt.Rectangle)v;
      out.writeInt(r.x); out.writeInt(r.y); out.writeInt(r.width); out.writeInt(r.height);
      break;
    case T_BYTE: out.writeByte(((Byte)v).byteValue()); break;
    case T_SHORT: out.writeShort(((Short)v).shortValue()); break;
    case T_CHAR: out.writeChar(((Character)v).charValue()); break;
    case T_STRINGS:
    case T_OBJECTS:
      Object[] a = (Object[])v;
      out.writeShort(a.length);
      for (int i = 0; i < a.length; i++)
        writeValue(a[i], out);
      break;
    case T_BYTES: out.writeInt(((byte[])v).length); out.write((byte[])v); break;
    case T_MESSAGE: ((Message)v).writeDetails(0, out); break;
    default: break;
    }
  }

  private static Object readValue(java.io.DataInputStream in) throws java.io.IOException
  {
    byte t = in.readByte();
    switch (t)
    {
    case T_NULL: return null;
    case T_STRING: return in.readUTF();
    case T_INTEGER: return new Integer(in.readInt());
    case T_BOOLEAN: return Boolean.valueOf(in.readBoolean());
    case T_POINT: return new java.awt.Point(in.readInt(), in.readInt());
    case T_RECTANGLE: return new java.awt.Rectangle(in.readInt(), in.readInt(), in.readInt(), in.readInt());
    case T_BYTE: return new Byte(in.readByte());
    case T_SHORT: return new Short(in.readShort());
    case T_CHAR: return new Character(in.readChar());
    case T_STRINGS:
    case T_OBJECTS:
      Object[] a = (t == T_STRINGS) ? new String[in.readShort()] : new Object[in.readShort()];
      for (int i = 0; i < a.length; i++)
        a[i] = readValue(in);
      return a;
    case T_BYTES:
      byte[] b = new byte[in.readInt()];
      in.readFully(b);
      return b;
    case T_MESSAGE: return readDetails(in);
    default:
      throw new java.io.IOException("bad value type " + t);
    }
  }

  /** Writes the message in its wire form (version: the protocol version, which this form does not vary by). */
  public void writeDetails(int version, java.io.DataOutputStream out) throws java.io.IOException
  {
    out.writeByte(mActionCode);
    out.writeInt(mHandlerClassId);
    out.writeInt(mHandlerId);
    out.writeShort(size());
    for (int i = 0; i < size(); i++)
    {
      out.writeShort(getPropertyAt(i));
      writeValue(getValueAt(i), out);
    }
  }

  /** The same; the first argument (a writer's state) is not used by this form. */
  public void writeDetails(Object writer, int version, java.io.DataOutputStream out) throws java.io.IOException
  {
    writeDetails(version, out);
  }

  /** The next message of a batch, or null at the terminal mark (read the TerminalMessage next). */
  public static Message readDetails(java.io.DataInputStream in) throws java.io.IOException
  {
    byte action = in.readByte();
    if (action == 0)
      return null;
    Message m = new Message(action, in.readInt(), in.readInt());
    int n = in.readShort();
    for (int i = 0; i < n; i++)
    {
      int property = in.readShort();
      m.add(property, readValue(in));
    }
    return m;
  }

  public static Message readDetails(int cacheId, java.io.DataInputStream in) throws java.io.IOException
  {
    return readDetails(in);
  }

  private static int sNextCacheId = 0;

  /** Opens a message cache for one stream; this stand-in's plain wire form caches nothing, so it only hands out an id. */
  public static synchronized int createMessageCache()
  {
    return ++sNextCacheId;
  }

  /** Closes a cache opened by createMessageCache. */
  public static void destroyMessageCache(int cacheId)
  {
  }

  /** A message with the given action code, handler class and handler id. */
  public static Message newMessage(int actionCode, int handlerClassId, int handlerId)
  {
    return new Message(actionCode, handlerClassId, handlerId);
  }

  /** The message a FormsMessage read off a stream holds (null for a terminal one). */
  public static Message convertToMessage(FormsMessage message)
  {
    return message.getMessage();
  }
}
