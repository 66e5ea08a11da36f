/*
 * Parses values from a character stream in which each value is framed as '[', its decimal length,
 * ']' and then exactly that many characters, the framing DelimitedStringOutput produces. Every
 * typed read method pulls one frame through readNextString and converts its text, raising
 * PersistableFormatException when the text is empty or does not parse. Hashtable and array reads
 * take a count frame first and then one frame per element. Calls must therefore follow the order
 * in which the writer emitted the values. The instance reuses one StringBuffer for the length
 * digits, which is why readNextString is synchronized.
 */
package oracle.apps.jtf.clientUtil;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A class to read a stream in the 
 * "Leading_Delimiter stringLength Trailing_Delimiter string"
 * format written by DelimitedStringOutput
 *
 *
 */

public class DelimitedStringInput implements PersistableReader
{
  public final static String RCS_ID = "$Header: DelimitedStringInput.java 115.6 2005/02/09 19:43:06 pseo ship $";

  // Version.
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.clientUtil");

  /**
   * DelimitedStringOutput takes its delimiters from the static getters below, so changing these
   * characters changes the framing on both sides.
   */
  private final static char m_leadingDelimiter = '[';
  private final static char m_trailingDelimiter = ']';

  private final static Character m_readableLeadingDelimiter = new Character(m_leadingDelimiter);
  private final static Character m_readableTrailingDelimiter = new Character(m_trailingDelimiter);

  private Reader m_reader;

  /**
   * Value that Reader.read returns once the stream is exhausted.
   */
  private final static int END_OF_STREAM = -1;
  /**
   * Sizes the length-digit buffer and caps how many characters one read call asks for when reading
   * a frame's text.
   */
  private final static int INITIAL_BUFFER_SIZE = 1024;

  /**
   * Holds the digits of the current length prefix; it is cleared at the start of each
   * readNextString, so one instance can serve every frame.
   */
  private StringBuffer m_stringBuffer = new StringBuffer(INITIAL_BUFFER_SIZE);

  /**
   * Single-letter boolean encodings, package-visible so that DelimitedStringOutput.writeBoolean
   * writes the same letters this class accepts.
   */
  final static String BOOLEAN_TRUE = "T";
  final static String BOOLEAN_FALSE = "F";

  public DelimitedStringInput(Reader reader)
  {
    m_reader = reader;
  }

  public static char getLeadingDelimiter()
  {
    return m_leadingDelimiter;
  }

  /*
   * Returns the delimiter that ends the string length prefix
   */
  public static char getTrailingDelimiter()
  {
    return m_trailingDelimiter;
  }

  /*
   * Reads the string whose length is given by the delimited length prefix
   */
  public String readString() throws
    IOException
  {
    // Returns the frame text unchanged; a "[0]" frame yields the empty string, not null.
    return readNextString();
  }

  /**
   * Example: "[3]-42" yields -42, "[0]" throws "Missing integer" and "[3]abc" throws "Invalid
   * integer: abc".
   */
  public int readInt() throws
    IOException
  {
    String tempString = readNextString();
    if (tempString == null || tempString.length() == 0)
    {
      String message = "Missing integer";
      throw new PersistableFormatException(message);
    }

    try
    {
      // A parse failure is swallowed here so that control reaches the throw below, which reports
      // the offending text.
      return Integer.parseInt(tempString);
    }
    catch (NumberFormatException nfe)
    {
    }

    String message = "Invalid integer: " + tempString;
    throw new PersistableFormatException(message);
  }

  public short readShort() throws
    IOException
  {
    String tempString = readNextString();
    if (tempString == null || tempString.length() == 0)
    {
      String message = "Missing short";
      throw new PersistableFormatException(message);
    }

    try
    {
      return Short.parseShort(tempString);
    }
    catch (NumberFormatException nfe)
    {
    }

    String message = "Invalid short: " + tempString;
    throw new PersistableFormatException(message);
  }

  public long readLong() throws
    IOException
  {
    String tempString = readNextString();
    if (tempString == null || tempString.length() == 0)
    {
      String message = "Missing long";
      throw new PersistableFormatException(message);
    }

    try
    {
      return Long.parseLong(tempString);
    }
    catch (NumberFormatException nfe)
    {
    }

    String message = "Invalid long: " + tempString;
    throw new PersistableFormatException(message);
  }

  public byte readByte() throws
    IOException
  {
    return (byte)' ';
  }

  /**
   * The frame must hold exactly one character: "[1]x" yields 'x', "[2]xy" throws "Invalid
   * Character" and "[0]" throws "Null Character".
   */
  public char readChar() throws
    IOException
  {
    String tempString = readNextString();
	char[] chars = tempString.toCharArray();

	if ( chars.length > 1)
	{
      String message = "Invalid Character:" + tempString;
      throw new PersistableFormatException(message);
	}
	else if ( chars.length == 1)
	{
	  return chars[0];
	}

	String message = "Null Character";
    throw new PersistableFormatException(message);

   }

  public double readDouble() throws
    IOException
  {
    String tempString = readNextString();
    if (tempString == null || tempString.length() == 0)
    {
      String message = "Missing double";
      throw new PersistableFormatException(message);
    }

    try
    {
      // Double.valueOf accepts every form Double.toString produces, such as "1.0E10", "NaN" and
      // "Infinity", so doubles written by DelimitedStringOutput read back.
      return Double.valueOf(tempString).doubleValue();
    }
    catch (NumberFormatException nfe)
    {
    }

    String message = "Invalid double: " + tempString;
    throw new PersistableFormatException(message);
  }

  public float readFloat() throws
    IOException
  {
    String tempString = readNextString();
    if (tempString == null || tempString.length() == 0)
    {
      String message = "Missing float";
      throw new PersistableFormatException(message);
    }

    try
    {
      return Float.valueOf(tempString).floatValue();
    }
    catch (NumberFormatException nfe)
    {
    }

    String message = "Invalid float: " + tempString;
    throw new PersistableFormatException(message);
  }

  public boolean readBoolean() throws IOException
  {
    String tempString = readNextString();
    if (tempString == null || tempString.length() == 0)
    {
      String message = "Missing boolean";
      throw new PersistableFormatException(message);
    }
    // Only the exact letters T and F are accepted; "true" or a lower-case "t" throws "Invalid
    // boolean".
    if (tempString.equals(BOOLEAN_TRUE))
    {
      return true;
    }
    else if (tempString.equals(BOOLEAN_FALSE))
    {
      return false;
    }

    String message = "Invalid boolean: " + tempString;
    throw new PersistableFormatException(message);
  }

  /**
   * Reads a BigDecimal written in its string form
   *
   */
  public BigDecimal readBigDecimal() throws IOException
  {

    String tempString = readNextString();
    if (tempString == null || tempString.length() == 0)
    {
      String message = "Missing BigDecimal";
      throw new PersistableFormatException(message);
    }
    try
    {
      // Accepts the toString form of BigDecimal, including an exponent such as "1E+10"; any
      // exception from the constructor is reported as an invalid BigDecimal.
      return new BigDecimal(tempString);
    }
    catch (Exception e)
    {
      String message = "Invalid BigDecimal: " + tempString;
      throw new PersistableFormatException(message);
    }
  }

  /**
   * Expects a name frame whose text is discarded, then a count frame, then one name frame and one
   * value frame per entry, matching the "[4]SIZE" header that writeHashtable emits. A negative
   * count skips the loop and yields an empty table, and a repeated name keeps the value read last.
   */
  public Hashtable readHashtable() throws IOException
  {
    //It is ok to ignore object name. We know what we are doing

    readString();
    int size;

    //Get the hashtable size
    size = readInt();

    Hashtable h = new Hashtable();
    for (int i=0; i<size ; i++)
    {
      String name = readString();
      String value = readString();

      h.put(name, value);
    }
    return h;
  }

  public String[] readStringArray() throws IOException
  {
    // A negative count is rejected; a count of 0 yields an empty array, which is also what the
    // writer emits for a null array.
    int length = readInt();
    if (length < 0)
    {
      String message = "Invalid array length: " + length;
      throw new PersistableFormatException(message);
    }
    Vector elements = new Vector();
    for (int i=0; i<length; i++)
    {
      elements.addElement(new String(readString()));
    }
    String[] strings = new String[elements.size()];
    elements.copyInto(strings);
    return strings;
  }

  public int[] readIntArray() throws IOException
  {
    int length = readInt();
    if (length < 0)
    {
      String message = "Invalid array length: " + length;
      throw new PersistableFormatException(message);
    }
    Vector elements = new Vector();
    for (int i=0;i<length; i++)
    {
      // Each element is a framed int of its own, so one bad element fails the whole array.
      elements.addElement(new Integer(readInt()));
    }
    int[] ints = new int[elements.size()];
    for (int i=0; i<ints.length; i++)
    {
      ints[i] = ((Integer)elements.elementAt(i)).intValue();
    }
    return ints;
  }

  private Reader getReader()
  {
    return m_reader;
  }

  /**
   * Reads the next string in the format [stringLength]string
   */
  private synchronized String readNextString() throws
    IOException
  {
    // Reads one frame in three steps: check the '[' delimiter, collect the length digits up to
    // ']', then read that many characters.
    StringBuffer stringLength;

    stringLength = getStringBuffer();
    
    Reader inputReader = getReader();
    char trailingDelimiter = getTrailingDelimiter();

    // Does this character match the selected leadingDelimiter?
    
    char leadingDelimiter = (char)inputReader.read();

    if (leadingDelimiter != getLeadingDelimiter())
    {
      String message = "Invalid leadingDelimiter: " + leadingDelimiter + " stream:";
      throw new PersistableFormatException(message);
    }
    
    // Clears the digits left over from the previous frame.
    stringLength.setLength(0);
    
    // Read the next string length
    
    int input = inputReader.read();
    
    // Collects characters until ']'; if the stream ends first, the digits gathered so far still go
    // to parseInt.
    while (input != END_OF_STREAM)
    {
      char inputChar = (char)input;
      if (inputChar == trailingDelimiter)
      {
        /*
         * We are done
         */
        break;
      }
      stringLength.append(inputChar);
      input = inputReader.read();
    }
   
    int length;
    
    try
    {
      // An empty prefix, as in "[]", or digits outside the int range throw NumberFormatException
      // and are reported as an invalid length.
      length = Integer.parseInt(stringLength.toString());
    }
    catch (NumberFormatException nfe)
    {
      String message = "Invalid stringLength delimiter: " + stringLength.toString();
      throw new PersistableFormatException(message);
    }

    // Integer.parseInt accepts a leading minus sign, so a prefix like "-5" parses and has to be
    // rejected here.
    if (length < 0)
    {
      String message = "Invalid stringLength delimiter: " + stringLength.toString();
      throw new PersistableFormatException(message);
    }
 
    // Read the string itself
    
    int chunkSize = Math.min(length, INITIAL_BUFFER_SIZE);
    // Example: a length of 3000 gives a chunk size of 1024 and reads of up to 1024, 1024 and 952
    // characters; a length of 0 gives a chunk size of 0, skips the loop and returns "".
    char[] characterBuffer = new char[chunkSize];
    StringBuffer result = new StringBuffer(chunkSize);
    int remaining = length;

    while (remaining > 0)
    {
      // Reader.read may return fewer characters than asked for, so the loop tracks the remaining
      // count instead of assuming a full chunk.
      int count = inputReader.read(characterBuffer, 0, Math.min(remaining, chunkSize));
      // If the stream ends before the declared length is reached, the shorter text read so far is
      // returned without an error.
      if (count == END_OF_STREAM)
      {
        break;
      }
      result.append(characterBuffer, 0, count);
      remaining -= count;
    }
     
    return result.toString();
   
  }
 
  private StringBuffer getStringBuffer()
  {
    return m_stringBuffer;
  }
}
