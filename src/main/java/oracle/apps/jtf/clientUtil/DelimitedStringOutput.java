/*
 * Writes values as frames of '[', length, ']' and text that DelimitedStringInput reads back. Every
 * primitive and BigDecimal is turned into its string form, framed by parseString and passed to the
 * wrapped Writer. Hashtables and arrays emit a count frame followed by one frame per element, so a
 * reader must call the matching read methods in the same order. Nothing here flushes or closes the
 * Writer.
 */
package oracle.apps.jtf.clientUtil;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A class to write to a stream in the 
 * "Leading_Delimiter stringLength Trailing_Delimiter"string
 * format to be restored by DelimitedStringInput
 *
 *
 */

public class DelimitedStringOutput implements PersistableWriter
{
  public final static String RCS_ID = "$Header: DelimitedStringOutput.java 115.9 2005/02/09 19:43:30 pseo ship $";

  // Version.
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.clientUtil");

  private Writer m_writer;

  /**
   * Taken from DelimitedStringInput so that writer and reader agree on the framing characters.
   */
  private final static char m_leadingDelimiter = DelimitedStringInput.getLeadingDelimiter();
  private final static char m_trailingDelimiter = DelimitedStringInput.getTrailingDelimiter();

  private final static Character m_readableLeadingDelimiter = new Character(m_leadingDelimiter);
  private final static Character m_readableTrailingDelimiter = new Character(m_trailingDelimiter);

  public DelimitedStringOutput(Writer writer)
  {
    m_writer = writer;
  }

  /*
   * Returns the leading delimiter character to check against when reading the stream
   */
  public char getLeadingDelimiter()
  {
    return m_leadingDelimiter;
  }

  /*
   * Returns the trailing delimiter character to check against when reading the stream
   */
  public char getTrailingDelimiter()
  {
    return m_trailingDelimiter;
  }

  /*
   * Writes the string by first writing the integer number of the length of the
   * string to read followed by that many characters
   */
  public void writeString(String inputString) throws
    IOException
  {
    getWriter().write(parseString(inputString));
  }

  public void writeInt(int inputInt) throws
    IOException
  {
    getWriter().write(parseString(Integer.toString(inputInt)));
  }

  public void writeShort(short inputShort) throws
    IOException
  {
    getWriter().write(parseString(Short.toString(inputShort)));
  }

  public void writeLong(long inputLong) throws
    IOException
  {
    getWriter().write(parseString(Long.toString(inputLong)));
  }

  public void writeByte(byte inputByte) throws
    IOException
  {
    // The byte is written as its signed decimal text, so -5 becomes "[2]-5".
    getWriter().write(parseString(Byte.toString(inputByte)));
  }

  public void writeChar(char inputChar) throws
    IOException
  {

    Character inChar = new Character(inputChar);
    getWriter().write(parseString(inChar.toString()));
  }

  public void writeDouble(double inputDouble) throws
    IOException
  {
    getWriter().write(parseString(Double.toString(inputDouble)));
  }

  public void writeFloat(float inputFloat) throws
    IOException
  {
    getWriter().write(parseString(Float.toString(inputFloat)));
  }

  public void writeBoolean(boolean inputBoolean) throws
    IOException
  {
    // true is written as "[1]T" and false as "[1]F".
    String booleanValue = inputBoolean ? DelimitedStringInput.BOOLEAN_TRUE : DelimitedStringInput.BOOLEAN_FALSE;
    getWriter().write(parseString(booleanValue));
  }

  public void writeBigDecimal(BigDecimal inputBigDecimal) throws
    IOException
  {
    // BigDecimal.toString can use an exponent, as in "1E+10", and readBigDecimal's
    // BigDecimal(String) parses that form back.
    getWriter().write(parseString(inputBigDecimal.toString()));
  }

  public void writeHashtable(Hashtable ht) throws IOException
  {
    writeHashtable(ht, true);
  }

  /**
   * Always writes a "SIZE" name frame before the count, which is the frame readHashtable discards.
   * A null table is written as "[4]SIZE[1]0" and reads back as an empty table. Each key and value
   * is cast to String, so any other type throws ClassCastException.
   */
  public void writeHashtable(Hashtable ht, boolean objectNameRequired) throws IOException
  {
    if (ht == null)
    {
      writeString("SIZE");
      writeInt(0);
      return;
    }

    writeString("SIZE");
    writeInt(ht.size());
    Enumeration e = ht.keys();
    while (e.hasMoreElements())
    {
      String name = (String)e.nextElement();
      String value= (String)ht.get(name);
      writeString(name);
      writeString(value);
    }
  }

  public void writeStringArray(String[] inputStringArray) throws
    IOException
  {
    // A null array is written as count 0, so on reading it cannot be told apart from an empty
    // array.
    if (inputStringArray != null)
    {
      int length = inputStringArray.length;
      writeInt(length);
      for (int i=0;i<length;i++)
      {
        // A null element reaches parseString, where input.length() throws NullPointerException.
        writeString(inputStringArray[i]);
      }
    }
    else
    {
      writeInt(0);
    }
  }

  public void writeIntArray(int[] inputIntArray) throws
    IOException
  {
    if (inputIntArray != null)
    {
      int length = inputIntArray.length;
      writeInt(length);
      for (int i=0;i<length;i++)
      {
        writeInt(inputIntArray[i]);
      }
    }
    else
    {
      writeInt(0);
    }
  }

  private Writer getWriter()
  {
    return m_writer;
  }

  /**
   * Transform the input string to the format [stringLength]input
   *
   *
   * @param input string to convert
   * @return converted input value
   */
  private String parseString(String input)
  {
    // Example: "abc" becomes "[3]abc" and "" becomes "[0]". Because the reader counts characters
    // from the prefix, brackets in the text need no escaping: "[x]" becomes "[3][x]".
    return (m_readableLeadingDelimiter.toString() + input.length() + m_readableTrailingDelimiter.toString()) + input;
  }
}
