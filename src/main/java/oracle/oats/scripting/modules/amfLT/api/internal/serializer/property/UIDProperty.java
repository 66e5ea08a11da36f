package oracle.oats.scripting.modules.amfLT.api.internal.serializer.property;

import java.lang.reflect.Type;
import java.util.UUID;

/**
 * The "uid" member that clients send on objects whose Java class has no such field: the value
 * read is dropped, and a fresh id is given when one is asked for.
 */
public class UIDProperty extends Property
{
  public UIDProperty()
  {
    super("uid");
  }

  @Override
  public Type getType()
  {
    return String.class;
  }

  @Override
  public void setProperty(Object instance, Object value)
  {
    // the Java class keeps no uid
  }

  @Override
  public Object getProperty(Object instance)
  {
    return UUID.randomUUID().toString().toUpperCase();
  }
}
