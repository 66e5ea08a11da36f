/*
 * Marks AsyncMessage as Externalizable under a short alias, with all output written by the
 * parent's writeExternal.
 */
package oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectOutput;

public class AsyncMessageExternal extends AsyncMessage implements Externalizable
{
  private static final long serialVersionUID = 1L;

  /**
   * getExternalizedClassName resolves this alias to this class's name.
   */
  public static final String CLASS_ALIAS = "DSA";

  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
  }
}
