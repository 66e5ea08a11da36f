/*
 * Reads and writes one field of an object by reflection, reporting the field's generic type so the
 * inherited convert can coerce incoming values.
 */
package oracle.oats.scripting.modules.amfLT.api.internal.serializer.property;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * Property wrapper for fields on an object.
 *
 */
public class FieldProperty extends Property
{
  private final Field m_field;

  /**
   * Ctor.
   * @param field
   */
  public FieldProperty(Field field)
  {
    super(field.getName());
    m_field = field;
  }

  @Override
  public Type getType()
  {
    return m_field.getGenericType();
  }

  @Override
  public void setProperty(Object instance, Object value)
  {
    try
    {
      // setAccessible runs on every call, and any reflection or conversion failure is rethrown as
      // RuntimeException.
      m_field.setAccessible(true);
      // convert turns null into 0 for primitive number fields and into an empty String for String
      // fields, so "42" into an int field becomes 42.
      m_field.set(instance, convert(value));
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
      m_field.setAccessible(true);
      return m_field.get(instance);
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }
}
