/* Stand-in for the business-component runtime oracle.jbo (outside code with no served artifact): only what this program calls. */
package oracle.jbo.domain;

import java.math.BigDecimal;

/**
 * A database NUMBER value.
 */
public class Number extends java.lang.Number
{
  private final BigDecimal mValue;

  public Number(int i)
  {
    mValue = BigDecimal.valueOf(i);
  }

  public int intValue() { return mValue.intValue(); }
  public long longValue() { return mValue.longValue(); }
  public float floatValue() { return mValue.floatValue(); }
  public double doubleValue() { return mValue.doubleValue(); }

  public boolean equals(Object o)
  {
    return (o instanceof Number) && mValue.compareTo(((Number) o).mValue) == 0;
  }

  public int hashCode() { return mValue.stripTrailingZeros().hashCode(); }

  public String toString() { return mValue.toString(); }
}
