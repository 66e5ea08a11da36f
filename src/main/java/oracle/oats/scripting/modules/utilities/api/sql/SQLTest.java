package oracle.oats.scripting.modules.utilities.api.sql;

import java.text.MessageFormat;

import oracle.oats.scripting.modules.basic.api.BasicTest;
import oracle.oats.scripting.modules.basic.api.i18n.BasicAPIMessages;

/**
 * A BasicTest that also supports the SQL-only NullEqual operator.
 */
public class SQLTest extends BasicTest
{

  private SQLTestOperator m_operator;
  /**
   * Constructs an expected value, test operation, and any test arguments for SQL parameters.
   *
   * @param value     The expected value
   * @param operator  The test operation used to validate the actual value
   */
  public SQLTest(String value, SQLTestOperator operator)
  {
    // For NullEqual this passes a null operator to the superclass.
    super(value, SQLTestOperator.toBasicTestOperator(operator));
    m_operator = operator;
  }

  @Override
  public String getResultString(String actualValue, String value, String endValue)
  {
    // NullEqual reports "null" as the expected value, since it has no basic operator to format it.
    switch(m_operator)
    {
      case NullEqual:
        return MessageFormat.format(BasicAPIMessages.Test_ExpectedActual, "null", actualValue);
      default:
        return super.getResultString(actualValue, value, endValue);
    }
  }
}
