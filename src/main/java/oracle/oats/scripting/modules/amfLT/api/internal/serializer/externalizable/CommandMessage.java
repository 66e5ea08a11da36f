package oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.List;

/**
 * A message that asks the messaging layer itself for something (ping, login, subscribe, ...),
 * named by its operation number.
 */
public class CommandMessage extends AsyncMessage
{
  private static final int OPERATION_FLAG = 0x01;

  private int operation;
  private String messageRefType;

  public int getOperation() { return operation; }
  public void setOperation(int operation) { this.operation = operation; }
  public String getMessageRefType() { return messageRefType; }
  public void setMessageRefType(String messageRefType) { this.messageRefType = messageRefType; }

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
        if ((flags & OPERATION_FLAG) != 0) operation = ((Number) in.readObject()).intValue();
        reserved = 1;
      }
      skipUnknown(in, flags, reserved);
    }
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
    out.writeByte(OPERATION_FLAG);
    out.writeObject(Integer.valueOf(operation));
  }
}
