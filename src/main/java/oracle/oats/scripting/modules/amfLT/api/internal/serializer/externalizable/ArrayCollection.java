package oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * A list sent in externalizable form: its content is one array.
 */
public class ArrayCollection extends ArrayList<Object> implements Externalizable
{
  private static final long serialVersionUID = 1L;

  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    Object source = in.readObject();
    if (source instanceof Object[])
      addAll(Arrays.asList((Object[]) source));
    else if (source instanceof Collection)
      addAll((Collection<?>) source);
    else if (source != null)
      add(source);
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    out.writeObject(toArray());
  }
}
