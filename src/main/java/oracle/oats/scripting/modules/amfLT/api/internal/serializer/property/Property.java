package oracle.oats.scripting.modules.amfLT.api.internal.serializer.property;

import java.lang.reflect.Type;

abstract public class Property
{
  private final String m_name;

  /**
   * Constructor that takes in the name of the property. Type information is
   * supplied by the subclass through getType().
   */
  protected Property(String name)
  {
    m_name = name;
  }

  /**
   * Get the name of this property.
   * @return String
   */
  public String getName()
  {
    return m_name;
  }

  /**
   * Set the property value.
   * @param instance
   * @param value
   */
  public abstract void setProperty(Object instance, Object value);

  /**
   * Return the value of the property.
   * @param instance
   * @return Object
   */
  public abstract Object getProperty(Object instance);

  /**
   * Get the type associated to this property.
   * @return Type
   */
  public abstract Type getType();

  /**
   * Coerces values for primitive and String targets: a String is parsed, null becomes zero or the
   * empty string, any other value must be a Number. For example, on an int property 3.7 becomes 3
   * and "42" becomes 42; a non-numeric String throws NumberFormatException.
   */
  protected Object convert(Object value)
  {
    if(getType().equals(Long.TYPE))
    {
      if(value instanceof String)
        return Long.valueOf(((String)value));
      else if(value == null)
        return Long.valueOf(0);
      else
        return Long.valueOf(((Number)value).longValue());
    }
    else if(getType().equals(Short.TYPE))
    {
      if(value instanceof String)
        return Short.valueOf(((String)value));
      else if(value == null)
        return Short.valueOf((short)0);
      else
        return Short.valueOf(((Number)value).shortValue());
    }
    else if(getType().equals(Integer.TYPE))
    {
      if(value instanceof String)
        return Integer.valueOf(((String)value));
      else if(value == null)
        return Integer.valueOf(0);
      else
        return Integer.valueOf(((Number)value).intValue());
    }
    else if(getType().equals(Float.TYPE))
    {
      if(value instanceof String)
        return Float.valueOf(((String)value));
      else if(value == null)
        return Float.valueOf(0f);
      else
        return Float.valueOf(((Number)value).floatValue());
    }
    else if(getType().equals(Double.TYPE))
    {
      if(value instanceof String)
        return Double.valueOf(((String)value));
      else if(value == null)
        return Double.valueOf(0d);
      else
        return Double.valueOf(((Number)value).doubleValue());
    }
    else if(getType().equals(Byte.TYPE))
    {
      if(value instanceof String)
        return Byte.valueOf(((String)value));
      else if(value == null)
        return Byte.valueOf((byte)0);
      else
        return Byte.valueOf(((Number)value).byteValue());
    }
    else if(getType().equals(String.class))
    {
      if(value == null)
      {
        return new String();
      }
      return String.valueOf(value);
    }
    // Boxed and object types pass through unconverted, so a null stays null for them.
    return value;
  }

  @Override
  public String toString()
  {
    return m_name;
  }
}
