/*
 * Lets ASClassDescriptor read and write a named map entry wherever it has no known Java class to
 * introspect.
 */
package oracle.oats.scripting.modules.amfLT.api.internal.serializer.property;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Wrapper around a map key.
 *
 */
public class MapProperty extends Property
{
  /**
   * Ctor.
   * @param name
   */
  public MapProperty(String name)
  {
    super(name);
  }

  @Override
  public Type getType()
  {
    // Object never matches a convert branch, so values are stored unchanged.
    return Object.class;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void setProperty(Object instance, Object value)
  {
    ((Map) instance).put(getName(), value);
  }

  @Override
  public Object getProperty(Object instance)
  {
    // A missing key yields null.
    return ((Map<?,?>)instance).get(getName());
  }
}
