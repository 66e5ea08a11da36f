package oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Map;

/**
 * An object sent wrapped in externalizable form: its content is the wrapped object's members.
 */
public class ObjectProxy extends HashMap<String, Object> implements Externalizable
{
  private static final long serialVersionUID = 1L;

  @SuppressWarnings("unchecked")
  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    Object source = in.readObject();
    if (source instanceof Map)
      putAll((Map<String, Object>) source);
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    out.writeObject(new HashMap<String, Object>(this));
  }
}
