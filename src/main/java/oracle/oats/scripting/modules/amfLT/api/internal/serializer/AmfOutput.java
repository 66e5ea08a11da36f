package oracle.oats.scripting.modules.amfLT.api.internal.serializer;

import java.io.ObjectOutput;

/**
 * A writer of AMF values; externalizable objects write their content to it.
 */
public interface AmfOutput extends ObjectOutput
{
  /**
   * Forget the objects written so far, so references start again at 0.
   */
  void clearStoredObjects();
}
