package oracle.apps.fnd.common;

/**
 * A token of a Message: a name and its value. The value is a plain string, the name of a
 * translated resource, or (for an SQL token) a statement whose result is the value.
 */
public class MessageToken
{
  String mTokenName;
  String mTokenValue;
  boolean mTranslated;
  private String mSQL;

  public MessageToken(String tokenName, String tokenValue)
  {
    this(tokenName, tokenValue, false);
  }

  public MessageToken(String tokenName, String tokenValue, boolean translated)
  {
    mTokenName = tokenName;
    mTokenValue = tokenValue;
    mTranslated = translated;
  }

  public String getTokenName()
  {
    return mTokenName;
  }

  public String getTokenValue()
  {
    return mTokenValue;
  }

  public boolean isTranslated()
  {
    return mTranslated;
  }

  public void setSQL(String sql)
  {
    mSQL = sql;
  }

  public String getSQL()
  {
    return mSQL;
  }

  public boolean isSQLToken()
  {
    return mSQL != null;
  }
}
