package oracle.apps.ieu.util;

/** A 32-digit identifier given as text; equal when the digits are equal (case ignored). */
public class UUID
{
  private final String m_value;

  public UUID(String value)
  {
    if (value == null)
      throw new IllegalArgumentException("UUID: null value");
    m_value = value.trim().toUpperCase();
  }

  public boolean equals(Object o)
  {
    return (o instanceof UUID) && ((UUID)o).m_value.equals(m_value);
  }

  public int hashCode()
  {
    return m_value.hashCode();
  }

  public String toString()
  {
    return m_value;
  }
}
