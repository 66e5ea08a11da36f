/*
 * Marks AcknowledgeMessage as Externalizable under a short alias, writing through the parent's
 * writeExternal.
 */
package oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectOutput;

public class AcknowledgeMessageExternal extends AcknowledgeMessage implements Externalizable
{
  /**
   * getExternalizedClassName resolves this alias to this class's name.
   */
  public static final String CLASS_ALIAS = "DSK";

  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
  }
}
