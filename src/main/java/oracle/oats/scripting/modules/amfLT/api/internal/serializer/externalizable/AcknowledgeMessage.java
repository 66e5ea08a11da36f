package oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.List;

/**
 * The server's answer to a message; its body holds the result.
 */
public class AcknowledgeMessage extends AsyncMessage
{
  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
    List<Integer> flagsList = readFlags(in);
    for (int flags : flagsList)
      skipUnknown(in, flags, 0);
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
    out.writeByte(0);
  }
}
