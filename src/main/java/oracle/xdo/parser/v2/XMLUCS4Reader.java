/*
 * Decodes four bytes per code point into the character buffer, rejecting surrogate values, values
 * above 0x10FFFF, 0xFFFE and 0xFFFF, and emitting each code point above 0xFFFF as a high and then
 * a low surrogate. CR, LF and CRLF each become one '\n' passed to setLineNumber. The surrogate and
 * CR flags persist across fillBuffer calls until reset clears them.
 */
package oracle.xdo.parser.v2;

import java.io.IOException;
import java.io.InputStream;

class XMLUCS4Reader extends XMLByteReader
{
  boolean surrogate = false;
  boolean lastCR = false;

  XMLUCS4Reader(InputStream is, String ioBufferEncoding, String encoding)
  {
    super(is, ioBufferEncoding, encoding);
  }

  void reset()
  {
    surrogate = false;
    lastCR = false;
    super.reset();
  }

  void fillBuffer()
    throws IOException
  {
    while (true)
    {
      try
      {
        if (byteIndex >= eofIndex)
        {
          setEOF(endPos);
          return;
        }
        charBuffer[endPos] = nextChar();
        byteIndex += 4;
        // The '\n' of a CRLF pair is dropped, also when the pair spans two reads.
        if (lastCR && charBuffer[endPos] == '\n')
        {
          lastCR = false;
          continue;
        }
        lastCR = charBuffer[endPos] == '\r';
        endPos++;

        if (charBuffer[endPos - 1] == '\r' ||
            charBuffer[endPos - 1] == '\n')
        {
          setLineNumber(endPos - 1);
          charBuffer[endPos - 1] = '\n';
        }
      } catch (ArrayIndexOutOfBoundsException ex)
      {
        if (endPos < BUFSIZE)
          fillByteBuffer();
        else
          break;
      }
    }
  }

  char nextChar()
    throws IOException
  {
    // The first to fourth offsets set by setByteOrder pick which byte of each group of four is the
    // most significant.
    int next =
      (byteBuffer[byteIndex + first] & 0xff) << 24 |
      (byteBuffer[byteIndex + second] & 0xff) << 16 |
      (byteBuffer[byteIndex + third] & 0xff) << 8 |
      (byteBuffer[byteIndex + fourth] & 0xff);

    if ((next >= 0xd800 && next < 0xe000) || next > 0x10ffff)
    {
      String s = err.getMessage1(171, Integer.toHexString(next));
      throw new IOException(s);
    }

    // For U+1F600, 0xF600 shifted right by 10 gives 0x3D, so the first call returns 0xD83D; the
    // second call takes 0xF600 & 0x3FF = 0x200 and returns 0xDE00.
    if (next >= 0x10000)
    {
      if (!surrogate)
      {
        next = (next - 0x10000 >> 10) + 0xd800;
        surrogate = true;
        // Steps back so the += 4 in fillBuffer leaves byteIndex on the same four bytes, which are
        // read again to emit the low surrogate.
        byteIndex -= 4;
      }
      else
      {
        next = (next - 0x10000 & 0x3ff) + 0xdc00;
        surrogate = false;
      }
    }

    if (next == 0xffff || next == 0xfffe)
    {
      String s = err.getMessage1(171, Integer.toHexString(next));
      throw new IOException(s);
    }

    return (char) (next);
  }

  void setByteOrder(int order)
  {
    byteOrder = order;
    if (byteOrder == 1)
    {
      first = 3;  // [3|2|1|0]
      second = 2;
      third = 1;
      fourth = 0;
    } else if (byteOrder == 3)
    {
      first = 1;  // [1|0|3|2]
      second = 0;
      third = 3;
      fourth = 2;
    } else if (byteOrder == 4)
    {
      first = 2;  // [2|3|0|1]
      second = 3;
      third = 0;
      fourth = 1;
    }
  }
}
