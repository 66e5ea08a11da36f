package oracle.apps.fnd.i18n.common.text;

import java.text.ParseException;

/**
 * The base of the locale-sensitive formats: an object is formatted into a StringBuffer, and
 * text is parsed back into an object.
 */
public abstract class Format implements Cloneable, java.io.Serializable
{
  public abstract StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos);

  public abstract Object parseObject(String source, ParsePosition pos);

  public final String format(Object obj)
  {
    return format(obj, new StringBuffer(), new FieldPosition(0)).toString();
  }

  public Object parseObject(String source) throws ParseException
  {
    ParsePosition pos = new ParsePosition(0);
    Object result = parseObject(source, pos);
    if (pos.mIndex == 0)
      throw new ParseException("Format.parseObject(String) failed", pos.mErrorIndex);
    return result;
  }

  public Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError(e.toString());
    }
  }
}
