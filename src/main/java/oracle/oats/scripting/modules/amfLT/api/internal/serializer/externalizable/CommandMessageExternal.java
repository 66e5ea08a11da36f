/*
 * Makes CommandMessage externalizable, writing its state solely through the parent's
 * writeExternal.
 */
package oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectOutput;

/**
 * Externalizable CommandMessage, known by the DSC alias.
 *
 */
public class CommandMessageExternal extends CommandMessage implements Externalizable
{
  private static final long serialVersionUID = 1L;

  /**
   * ASClassDescriptor resolves this alias, through getClassName and getExternalizedClassName, to
   * this class's name.
   */
  public static final String CLASS_ALIAS = "DSC";

  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
  }
}
