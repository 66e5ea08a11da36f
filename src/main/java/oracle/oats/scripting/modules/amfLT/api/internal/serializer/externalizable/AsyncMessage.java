package oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.List;

/**
 * A message that can answer another: adds the id of the message it relates to.
 */
public class AsyncMessage extends Message
{
  private static final int CORRELATION_ID_FLAG = 0x01;
  private static final int CORRELATION_ID_BYTES_FLAG = 0x02;

  private String correlationId;

  public String getCorrelationId() { return correlationId; }
  public void setCorrelationId(String correlationId) { this.correlationId = correlationId; }

  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
    List<Integer> flagsList = readFlags(in);
    for (int i = 0; i < flagsList.size(); i++)
    {
      int flags = flagsList.get(i);
      int reserved = 0;
      if (i == 0)
      {
        if ((flags & CORRELATION_ID_FLAG) != 0) correlationId = (String) in.readObject();
        if ((flags & CORRELATION_ID_BYTES_FLAG) != 0) correlationId = uuidString(in.readObject());
        reserved = 2;
      }
      skipUnknown(in, flags, reserved);
    }
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
    out.writeByte(correlationId != null ? CORRELATION_ID_FLAG : 0);
    if (correlationId != null) out.writeObject(correlationId);
  }
}
