/*
 * Decodes two bytes per character into the character buffer, rejecting 0xFFFE, 0xFFFF and
 * surrogates that are unpaired or, outside UTF-16 mode, present at all. CR, LF and CRLF each
 * become one '\n' whose position goes to setLineNumber. The surrogate and CR flags carry over
 * between fillBuffer calls until reset clears them.
 */
package oracle.xdo.parser.v2;

import java.io.IOException;
import java.io.InputStream;

class XMLUCS2Reader extends XMLByteReader
{
  boolean utf16Mode = false;
  boolean surrogate = false;
  boolean lastCR = false;

  XMLUCS2Reader(InputStream is, String ioBufferEncoding, String encoding)
  {
    super(is, ioBufferEncoding, encoding);
  }

  void reset()
  {
    utf16Mode = false;
    surrogate = false;
    lastCR = false;
    super.reset();
  }

  void fillBuffer()
    throws IOException
  {
    int i = 0;
    int next = 0;

    while (true)
    {
      try
      {
        if (byteIndex >= eofIndex)
        {
          setEOF(endPos);
          return;
        }
        // An index past the end of byteBuffer throws here before byteIndex moves, so after the
        // refill in the catch the same character is read again.
        next = (byteBuffer[byteIndex + first] & 0xff) << 8 |
                     (byteBuffer[byteIndex + second] & 0xff);
        if (checkSurrogate(next) || next == 0xffff || next == 0xfffe)
        {
          String s = err.getMessage1(171, Integer.toHexString(next));
          throw new IOException(s);
        }

        // The '\n' of a CRLF pair is dropped, also when the pair spans two reads.
        if (lastCR && next == '\n')
        {
          lastCR = false;
          byteIndex += 2;
          continue;
        }

        charBuffer[endPos] = (char) (next);
        byteIndex += 2;
        endPos++;
        lastCR = next == '\r';

        if (charBuffer[endPos - 1] == '\r' ||
            charBuffer[endPos - 1] == '\n')
        {
          setLineNumber(endPos - 1);
          charBuffer[endPos - 1] = '\n';
        }
      } catch (ArrayIndexOutOfBoundsException ex)
      {
        // Refills only while characters still fit; once endPos reaches BUFSIZE the loop ends and
        // unread bytes wait for the next call.
        if (endPos < BUFSIZE)
          fillByteBuffer();
        else
          break;
      }
    }
  }

  boolean checkSurrogate(int v)
  {
    // Returns true for an invalid code unit: outside UTF-16 mode any surrogate; inside it, 0xD83D
    // then 0xDE00 passes, but 0xD83D then 0x0041 fails at the second value.
    if (v >= 0xd800 && v < 0xe000)
    {
      if (!utf16Mode)
        return true;
      if (v < 0xdc00)
      {
        if (surrogate)
          return true;
        surrogate = true;
      }
      else
      {
        if (!surrogate)
          return true;
        surrogate = false;
      }
    }
    else
    {
      if (surrogate)
        return true;
    }
    return false;
  }

  void setUTF16Mode(boolean v)
  {
    utf16Mode = v;
  }

  void setByteOrder(int order)
  {
    byteOrder = order;
    if (byteOrder == 1)
    {
      first = 1;
      second = 0;
    }
  }
}
