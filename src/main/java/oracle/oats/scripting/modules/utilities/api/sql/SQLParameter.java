/*
 * Holds a value and its SQL parameter type, both set once in the constructor and read through
 * getters.
 */
package oracle.oats.scripting.modules.utilities.api.sql;

public class SQLParameter
{
  Object m_value;
  SQLService.SQLParameterType m_type;

  public SQLParameter(Object value, SQLService.SQLParameterType type)
  {
    m_value = value;
    m_type = type;
  }
  public Object getValue() {
    return m_value;
  }
  public SQLService.SQLParameterType getType() {
    return m_type;
  }
}
