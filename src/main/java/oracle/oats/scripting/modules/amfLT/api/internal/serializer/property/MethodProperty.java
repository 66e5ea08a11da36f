/*
 * Wraps a bean setter and getter found by ASClassDescriptor introspection so a named property can
 * be read and written reflectively.
 */
package oracle.oats.scripting.modules.amfLT.api.internal.serializer.property;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * Property wrapper, backed by a setter and getter.
 *
 */
public class MethodProperty extends Property
{
  private final Method m_setter;
  private final Method m_getter;

  private final Type m_type;

  /**
   * Name, setter and getter
   */
  public MethodProperty(String name, Method setter, Method getter)
  {
    super(name);
    m_setter = setter;
    m_getter = getter;
    // The getter's generic return type is used when present, else the setter's first parameter
    // type.
    m_type = (getter != null) ? getter.getGenericReturnType() : setter.getParameterTypes()[0];
  }

  @Override
  public Type getType()
  {
    return m_type;
  }

  @Override
  public void setProperty(Object instance, Object value)
  {
    try
    {
      // convert coerces the value to the property type first, so null becomes 0 for a long
      // property.
      Object[] params = {convert(value)};
      m_setter.invoke(instance, params);
    }
    catch(Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  @Override
  public Object getProperty(Object instance)
  {
    try
    {
      return m_getter.invoke(instance);
    }
    catch(Throwable e)
    {
      throw new RuntimeException(e);
    }
  }
}
