package oracle.oats.scripting.modules.amfLT.api.internal.serializer;

import java.io.ObjectInput;

/**
 * A reader of AMF values; externalizable objects read their content from it.
 */
public interface AmfInput extends ObjectInput
{
  /**
   * Forget the objects (and strings and traits) read so far, so references start again at 0.
   */
  void clearStoredObjects();
}
