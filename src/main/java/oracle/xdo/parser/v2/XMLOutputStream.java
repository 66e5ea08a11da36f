package oracle.xdo.parser.v2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;

/**
 * Buffers the output and encodes it itself for UTF-8, ASCII, UCS-2 and UCS-4. Any other encoding
 * goes through a Java Writer held in OUTPUTSW state.
 */
public class XMLOutputStream
{
  public static int DEFAULT = 0;
  public static int PRETTY  = 1;
  public static int COMPACT = 2;

  // Possible encodings supported
  final static int UTF8              = 1;
  final static int ASCII             = 2;
  final static int UCS2_LE           = 3;
  final static int UCS2_BE           = 4;
  final static int UCS4_LE           = 5;
  final static int UCS4_BE           = 6;
  final static int OUTPUTSW          = 7;

  final static int BUFSIZE           = 16384;

  private char highSurrogate = 0;

  // UNICODE_REPLACEMENT_CHARACTER is used when characters out of range are spotted...
  private static final char  UNICODE_REPLACEMENT_CHARACTER = 0xfffd;

  private Writer outWriter;

  private OutputStream outStream;

  // Char buffer for output stream...
  char[]  charBuffer;
  int     charIndex;

  // byte buffer for this output stream
  byte[]  byteBuffer;
  int     byteIndex;

  // A local error handler
  private boolean localErr;
  XMLError err;

  // encoding
  private int wrtstate;
  // ------

  private char[] nlChars;

  // indentation for this stream
  private int indent;

  // Style of the output
  int outstyle;
  boolean mixed;

  public void setEOLChars(String eol)
  {
    // Replaces the newline that writeChars and writeNewLine emit. By default this is the system
    // line.separator.
    nlChars = eol.toCharArray();
  }

  // This is a public constructor
  public XMLOutputStream(OutputStream out)
  {
    outStream = out;

    outstyle = PRETTY;
    mixed = false;
    indent = 0;
    nlChars = System.getProperty("line.separator").toCharArray();
    wrtstate = UTF8;
    byteBuffer = new byte[BUFSIZE];
  }

  // This is a public constructor
  public XMLOutputStream(Writer w)
  {
    outWriter = w;
    outstyle = PRETTY;
    mixed = false;
    indent = 0;
    nlChars = System.getProperty("line.separator").toCharArray();
    wrtstate = OUTPUTSW;
    charBuffer = new char[BUFSIZE];
  }

  // This is a public constructor
  public XMLOutputStream(PrintWriter w)
  {
    outWriter = w;
    outstyle = PRETTY;
    mixed = false;
    indent = 0;
    nlChars = System.getProperty("line.separator").toCharArray();
    wrtstate = OUTPUTSW;
    charBuffer = new char[BUFSIZE];
  }

  // Have to set the encoding before doing anything with this stream...
  public void setEncoding(String s, boolean bigEndian,
                          boolean outputByteOrderMark)
    throws IOException
  {
    // A stream built on a Writer already encodes its own output, so the name passed here is
    // ignored.
    if (outWriter != null)
    {
      // Encoding is already set
      return;
    }

    if (s.equalsIgnoreCase ("ISO-10646-UCS-2") ||
        s.equalsIgnoreCase ("UCS-2") ||
        s.equalsIgnoreCase ("UTF-16"))
    {
      // bigEndian selects the state whose branch in write puts the high byte first.
      if (bigEndian)
      {
        wrtstate = UCS2_LE;
      }
      else
      {
        wrtstate = UCS2_BE;
      }

      if (outputByteOrderMark == true)
      {
        // The byte order mark goes into the still-empty buffer ahead of any character: FE FF when
        // bigEndian is set, FF FE otherwise.
        if (bigEndian)
        {
          byteBuffer[byteIndex]   = (byte)0xfe;
          byteBuffer[byteIndex+1] = (byte)0xff;
          byteIndex += 2;
        }
        else
        {
          byteBuffer[byteIndex]   = (byte)0xff;
          byteBuffer[byteIndex+1] = (byte)0xfe;
          byteIndex += 2;
        }
      }

      return;
    }

    if (s.equalsIgnoreCase ("ISO-10646-UCS-4") || s.equalsIgnoreCase ("UCS-4"))
    {
      if (bigEndian)
      {
        wrtstate = UCS4_BE;
      }
      else
      {
        wrtstate = UCS4_LE;
      }

      return;
    }

    if (s.toUpperCase().equals("ASCII"))
    {
      wrtstate = ASCII;

      // No byte order mark to be written
      return;
    }

    if (s.toUpperCase().equals("UTF-8"))
    {
      wrtstate = UTF8;
      return;
    }

    // Use a Java Writer for this encoding...
    boolean bException = false;
    // The name is tried in encodingMap first, then in encodingMap116, then as given. Only when all
    // three fail is an IOException thrown.
    String ISOName = (String)XMLReader.encodingMap.get (s.toUpperCase());
    if ( ISOName != null )
    {
      try
      {
        outWriter = new OutputStreamWriter( outStream, ISOName );
      }
      catch(Exception ex)
      {
        bException = true;
      }
    }
    if (bException || ISOName == null)
    {
      bException = false;
      ISOName = (String)XMLReader.encodingMap116.get (s.toUpperCase());
      if ( ISOName != null )
      {
        try
        {
          outWriter = new OutputStreamWriter( outStream, ISOName );
        }
        catch(Exception ex)
        {
          bException = true;
        }
      }
    }
    if (bException || ISOName == null)
    {
      // Try to write with the given name
      ISOName = s;
      try
      {
        outWriter = new OutputStreamWriter( outStream, ISOName );
      }
      catch(Exception ex)
      {
        if (err == null)
        {
          // localErr records that the error handler was made here, so close flushes its errors.
          localErr = true;
          err = new XMLError();
        }
        throw new IOException (err.getMessage1 (231, s));
      }
    }

    wrtstate = OUTPUTSW;
    charBuffer = new char[BUFSIZE];
    // Set the pointer byteBuffer to null
    byteBuffer = null;
  }

  public void flush()
    throws IOException
  {
    // Writes the buffer out and empties it. Only finalFlush flushes the Writer itself.
    if (wrtstate == OUTPUTSW)
    {
      outWriter.write (charBuffer, 0, charIndex);
      charIndex = 0;
    }
    else
    {
      outStream.write (byteBuffer, 0, byteIndex);
      byteIndex = 0;
    }
  }

  public void close()
    throws IOException
  {
    flush();
    try
    {
      if (localErr)
        err.flushErrors();
    }
    catch(XMLParseException ex)
    {
      throw new IOException (ex.getMessage());
    }
  }

  // Pop the last "howMuch" characters written to
  // the buffer. Either a pop can be done or an
  // exception is thrown.
  void pop (int howMuch)
    throws IOException
  {
    if (wrtstate == OUTPUTSW)
    {
      if (charIndex >= howMuch)
      {
        charIndex -= howMuch;
      }
      else
      {
        // Alternative would be to flush and drop out the last
        // howMuch characters
        throw new IOException ("Internal error while writing file");
      }
    }
    else
    {
      if (byteIndex >= howMuch)
      {
        byteIndex -= howMuch;
      }
      else
      {
        // Alternative would be to flush and drop out the last
        // howMuch characters
        throw new IOException ("Internal error while writing file");
      }
    }
  }

  public void write (int theChar)
    throws IOException
  {
    try
    {
      // Surrogate pairs are joined into one code point only for UTF-8 and UCS-4. The other states
      // write each UTF-16 unit as it comes. A high surrogate waits in highSurrogate for the char
      // that follows it.
      if ( wrtstate == UTF8 || wrtstate == UCS4_LE || wrtstate == UCS4_BE)
      {
        // Handle surrogates
        if (theChar >= 0xD800 && theChar <= 0xDBFF)
        {
          if ( highSurrogate != 0 )
          {
            highSurrogate = 0;
            write( UNICODE_REPLACEMENT_CHARACTER );
          }
          highSurrogate = (char)theChar;
          return;
        }
        else if (theChar >= 0xDC00 && theChar <= 0xDFFF)
        {
          if ( highSurrogate == 0 )
          {
            // A low surrogate with no high surrogate before it is replaced by U+FFFD and then
            // dropped.
            write( UNICODE_REPLACEMENT_CHARACTER );
            return;
          }
          // Joins a pair into one code point. For example, D83D DE00 gives (0x3D<<10) + 0x200 +
          // 0x10000 = 0x1F600.
          theChar = (((highSurrogate - 0xD800)<<10) + (theChar - 0xDC00) + 0x10000);
          highSurrogate = 0;
        }
        else if ( highSurrogate != 0 )
        {
          highSurrogate = 0;
          // A high surrogate not followed by a low one becomes U+FFFD. The current char is then
          // written as usual.
          write( UNICODE_REPLACEMENT_CHARACTER );
        }
        // MAY NEED TO CHECK the chars. Encoding is problem otherwise...
        // One approach would be to replace chars in given range.
      }

      // Indices advance only after all bytes of a character are stored,
      // so a full buffer can be flushed and the character written again.
      int char1, char2, char3, char4;
      switch (wrtstate)
      {
        case UTF8:
           if (theChar < 0x80)
           {
              byteBuffer[byteIndex] = (byte)theChar;
              byteIndex++;
           }
           else
           {
              writeUTF8Bytes(theChar);
           }
           break;

        case ASCII:
           byteBuffer[byteIndex] = (byte)theChar;
           byteIndex++;
           break;

        case UCS2_LE:
           char1 = theChar >> 8;
           char2 = theChar & 0xff;
           byteBuffer[byteIndex] = (byte)char1;
           byteBuffer[byteIndex+1] = (byte)char2;
           byteIndex += 2;
           break;

        case UCS2_BE:
           char1 = theChar & 0xff;
           char2 = theChar >> 8;
           byteBuffer[byteIndex] = (byte)char1;
           byteBuffer[byteIndex+1] = (byte)char2;
           byteIndex += 2;
           break;

        case UCS4_LE:
           char1 = theChar >> 24;
           char2 = (theChar >> 16) & 0xff;
           char3 = (theChar >> 8) & 0xff;
           char4 = theChar & 0xff;
           byteBuffer[byteIndex] = (byte)char4;
           byteBuffer[byteIndex+1] = (byte)char3;
           byteBuffer[byteIndex+2] = (byte)char2;
           byteBuffer[byteIndex+3] = (byte)char1;
           byteIndex += 4;
           break;

        case UCS4_BE:
           char1 = theChar >> 24;
           char2 = (theChar >> 16) & 0xff;
           char3 = (theChar >> 8) & 0xff;
           char4 = theChar & 0xff;
           byteBuffer[byteIndex] = (byte)char1;
           byteBuffer[byteIndex+1] = (byte)char2;
           byteBuffer[byteIndex+2] = (byte)char3;
           byteBuffer[byteIndex+3] = (byte)char4;
           byteIndex += 4;
           break;

        case OUTPUTSW:
           charBuffer[charIndex] = (char)theChar;
           charIndex++;
           break;

        default:
           break;
      }
    }
    catch (ArrayIndexOutOfBoundsException ex)
    {
      // A full buffer shows up as the index exception. By now theChar holds the joined code point,
      // so the retry skips the pairing step.
      flush();
      write (theChar);
    }
  }

  /**
   * For code points of 0x80 and above. For example, 0xE9 becomes C3 A9, and 0x1F600 becomes F0 9F
   * 98 80.
   */
  void writeUTF8Bytes (int theChar)
    throws IOException
    {
       if (theChar < 0x800)
       {
          byteBuffer[byteIndex] = (byte)(0xC0 | (theChar >> 6));
          byteBuffer[byteIndex+1] = (byte)(0x80 | (theChar & 0x3F));
          byteIndex += 2;
       }
       else if (theChar < 0x10000)
       {
          byteBuffer[byteIndex] = (byte)(0xE0 | (theChar >> 12));
          byteBuffer[byteIndex+1] = (byte)(0x80 | ((theChar >> 6)& 0x3F));
          byteBuffer[byteIndex+2] = (byte)(0x80 | (theChar & 0x3F));
          byteIndex += 3;
       }
       else
       {
          byteBuffer[byteIndex] = (byte)(0xF0 | (theChar >> 18));
          byteBuffer[byteIndex+1] = (byte)(0x80 | ((theChar >> 12) & 0x3F));
          byteBuffer[byteIndex+2] = (byte)(0x80 | ((theChar >> 6) & 0x3F));
          byteBuffer[byteIndex+3] = (byte)(0x80 | (theChar & 0x3F));
          byteIndex += 4;
       }
    }

  public void writeChars (String aString)
    throws IOException
  {
    if (aString != null)
    {
      int compareSize = aString.length();
      if (compareSize == 0)
      {
        return;
      }

      // A single "\n" still becomes the configured newline.
      if (compareSize == 1)
      {
        char c;
        if ((c = aString.charAt (0)) == '\n')
        {
          writeNewLineChars();
        }
        else
        {
          write(c);
        }
        return;
      }

      int index = 0;
      char c1;
      c1 = aString.charAt (index);
      char c2 = aString.charAt (index +1);

      while(true)
      {
        // Both "\r\n" and a lone "\n" become nlChars, while a "\r" not followed by "\n" is written
        // as is. For example, "a\r\nb" is written as a, the newline, then b.
        if (c2 == '\n')
        {
          // Normalization of newlines
          if (c1 != '\r')
          {
            write (c1);
          }
          writeNewLineChars();

          index += 2;
          // Get the next two characters
          if (index < compareSize)
          {
            // Only one more character remaining
            if (index == compareSize - 1)
            {
              c1 = aString.charAt (index);
              if (c1 == '\n')
              {
                writeNewLineChars();
              }
              else
              {
                write (c1);
              }
              return;
            }

            c1 = aString.charAt (index);
            c2 = aString.charAt (index +1);
          }
          else
            break;
        }
        else
        {
          write (c1);
          c1 = c2;
          ++index;

          if (index +1 < compareSize)
          {
            c2 = aString.charAt (index +1);
          }
          else
          {
            write(c1);
            return;
          }
        }
      }
    }
  }

  // Write the new line characters
  void writeNewLineChars()
    throws IOException
  {
    int countNLChars = nlChars.length;
    for (int i=0; i<countNLChars; ++i)
    {
      write (nlChars[i]);
    }
  }

  // Write the string enclosed be either single or double quotes...
  public void writeQuotedString (String value)
    throws IOException
  {
    // Single quotes are used only when the value contains a double quote and no single quote.
    // Otherwise the value is double-quoted and any double quote inside becomes &quot;. For
    // example, He said "hi" is written as 'He said "hi"'.
    char c = '"';
    // Check if single quotes are required...
    if (value.indexOf('"') >= 0 && value.indexOf('\'') < 0)
    {
      c = '\'';
    }

    write (c);
    int countChars = value.length();
    char cc;
    for (int i=0; i<countChars; ++i)
    {
      cc = value.charAt (i);
      if (cc == c)
      {
        if (c == '"')
        {
          writeChars ("&quot;");
        }
        else
        {
          // Needs to be checked again...
          writeChars ("&apos;");
        }
        continue;
      }
      write (cc);
    }
    write (c);
  }

  // Write a newline character
  public void writeNewLine()
    throws IOException
  {
    // Newlines and indents are written only in PRETTY style and outside mixed content.
    if (outstyle == PRETTY && ! mixed)
      writeNewLineChars();
  }

  // Change the indentation level by the given amount
  public void addIndent(int number)
  {
    indent += number;
  }

  // Write the indent characters
  public void writeIndent()
    throws IOException
  {
    if (outstyle == PRETTY && ! mixed)
    {
      for (int i=0; i<indent; ++i)
      {
        // Three spaces for each level, so an indent of 2 gives six spaces.
        writeChars ("   ");
      }
    }
  }

  public void setOutputStyle (int style)
  {
    outstyle = style;
  }

  public int getOutputStyle ()
  {
    return outstyle;
  }

  // Flushes only the Writer, if there is one; the byte buffer is left alone.
  void finalFlush ()
    throws IOException
  {
    if (outWriter != null)
    {
      outWriter.flush();
    }
  }
}
