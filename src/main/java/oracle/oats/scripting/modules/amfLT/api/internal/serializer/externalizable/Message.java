package oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the messaging classes carried in AMF3 bodies: the fields every message has, and the
 * compact (externalizable) form of them: flag bytes that say which fields follow, then the fields.
 */
public abstract class Message
{
  private static final int HAS_NEXT_FLAG = 0x80;
  private static final int BODY_FLAG = 0x01;
  private static final int CLIENT_ID_FLAG = 0x02;
  private static final int DESTINATION_FLAG = 0x04;
  private static final int HEADERS_FLAG = 0x08;
  private static final int MESSAGE_ID_FLAG = 0x10;
  private static final int TIMESTAMP_FLAG = 0x20;
  private static final int TIME_TO_LIVE_FLAG = 0x40;
  private static final int CLIENT_ID_BYTES_FLAG = 0x01;
  private static final int MESSAGE_ID_BYTES_FLAG = 0x02;

  private Object body;
  private Object clientId;
  private String destination;
  private Map<String, Object> headers;
  private String messageId;
  private long timestamp;
  private long timeToLive;

  public Object getBody() { return body; }
  public void setBody(Object body) { this.body = body; }
  public Object getClientId() { return clientId; }
  public void setClientId(Object clientId) { this.clientId = clientId; }
  public String getDestination() { return destination; }
  public void setDestination(String destination) { this.destination = destination; }
  public Map<String, Object> getHeaders() { return headers; }
  public void setHeaders(Map<String, Object> headers) { this.headers = headers; }
  public String getMessageId() { return messageId; }
  public void setMessageId(String messageId) { this.messageId = messageId; }
  public long getTimestamp() { return timestamp; }
  public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
  public long getTimeToLive() { return timeToLive; }
  public void setTimeToLive(long timeToLive) { this.timeToLive = timeToLive; }

  @SuppressWarnings("unchecked")
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    List<Integer> flagsList = readFlags(in);
    for (int i = 0; i < flagsList.size(); i++)
    {
      int flags = flagsList.get(i);
      int reserved = 0;
      if (i == 0)
      {
        if ((flags & BODY_FLAG) != 0) body = in.readObject();
        if ((flags & CLIENT_ID_FLAG) != 0) clientId = in.readObject();
        if ((flags & DESTINATION_FLAG) != 0) destination = (String) in.readObject();
        if ((flags & HEADERS_FLAG) != 0) headers = (Map<String, Object>) in.readObject();
        if ((flags & MESSAGE_ID_FLAG) != 0) messageId = (String) in.readObject();
        if ((flags & TIMESTAMP_FLAG) != 0) timestamp = ((Number) in.readObject()).longValue();
        if ((flags & TIME_TO_LIVE_FLAG) != 0) timeToLive = ((Number) in.readObject()).longValue();
        reserved = 7;
      }
      else if (i == 1)
      {
        if ((flags & CLIENT_ID_BYTES_FLAG) != 0) clientId = uuidString(in.readObject());
        if ((flags & MESSAGE_ID_BYTES_FLAG) != 0) messageId = uuidString(in.readObject());
        reserved = 2;
      }
      skipUnknown(in, flags, reserved);
    }
  }

  public void writeExternal(ObjectOutput out) throws IOException
  {
    int flags = 0;
    if (body != null) flags |= BODY_FLAG;
    if (clientId != null) flags |= CLIENT_ID_FLAG;
    if (destination != null) flags |= DESTINATION_FLAG;
    if (headers != null) flags |= HEADERS_FLAG;
    if (messageId != null) flags |= MESSAGE_ID_FLAG;
    if (timestamp != 0) flags |= TIMESTAMP_FLAG;
    if (timeToLive != 0) flags |= TIME_TO_LIVE_FLAG;
    out.writeByte(flags);
    if (body != null) out.writeObject(body);
    if (clientId != null) out.writeObject(clientId);
    if (destination != null) out.writeObject(destination);
    if (headers != null) out.writeObject(headers);
    if (messageId != null) out.writeObject(messageId);
    if (timestamp != 0) out.writeObject(Double.valueOf(timestamp));
    if (timeToLive != 0) out.writeObject(Double.valueOf(timeToLive));
  }

  /**
   * Reads flag bytes until one without the "has next" bit.
   */
  static List<Integer> readFlags(ObjectInput in) throws IOException
  {
    List<Integer> flags = new ArrayList<Integer>();
    int b;
    do
    {
      b = in.readUnsignedByte();
      flags.add(b);
    }
    while ((b & HAS_NEXT_FLAG) != 0);
    return flags;
  }

  /**
   * Reads and drops the values of flag bits this version does not know, from bit {@code reserved}.
   */
  static void skipUnknown(ObjectInput in, int flags, int reserved) throws IOException, ClassNotFoundException
  {
    if ((flags >> reserved) == 0)
      return;
    for (int j = reserved; j < 7; j++)
    {
      if (((flags >> j) & 1) != 0)
        in.readObject();
    }
  }

  /**
   * A 16-byte id as its text form (8-4-4-4-12 hex digits); other values as their text.
   */
  static String uuidString(Object value)
  {
    if (!(value instanceof byte[]) || ((byte[]) value).length != 16)
      return value == null ? null : String.valueOf(value);
    byte[] b = (byte[]) value;
    StringBuilder sb = new StringBuilder(36);
    for (int i = 0; i < 16; i++)
    {
      if (i == 4 || i == 6 || i == 8 || i == 10)
        sb.append('-');
      sb.append(Character.toUpperCase(Character.forDigit((b[i] >> 4) & 0xF, 16)));
      sb.append(Character.toUpperCase(Character.forDigit(b[i] & 0xF, 16)));
    }
    return sb.toString();
  }
}
