package oracle.xdo.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;

/**
 * One input of the parser: a byte stream decoded in the given encoding, or a character stream.
 * The text is handed out a buffer at a time (charBuffer, endPos); line ends are normalised to
 * '\n' and their positions kept for the locator. The UCS-2/UCS-4 subclasses decode the bytes
 * themselves through byteBuffer.
 */
class XMLByteReader
{
  static final int BUFSIZE = 8192;

  InputStream is;
  Reader      rd;
  String      ioBufferEncoding;
  String      encoding;
  String      systemId;
  String      publicId;
  XMLError    err;

  byte[]  byteBuffer = new byte[0];
  int     byteIndex;
  int     eofIndex = Integer.MAX_VALUE;
  int     first = 0, second = 1, third = 2, fourth = 3;
  int     byteOrder;

  char[]  charBuffer = new char[BUFSIZE];
  int     endPos;
  boolean eof;

  /** The exact text of the current buffer, as XMLReader reads it, and the read position. */
  char[]  view = new char[0];
  int     savedPos;

  /** Line ends in the current buffer, and what lies before it. */
  private int[] lineEnds = new int[64];
  private int   nLineEnds;
  private int   linesBefore = 1;
  private int   colBefore = 0;

  /** The input this one was opened from (entity text), for its location. */
  XMLByteReader prevReader;

  /** The entity whose text this input reads, if any. */
  XMLEntity entity;

  XMLByteReader()
  {
  }

  XMLByteReader(InputStream is, String ioBufferEncoding, String encoding)
  {
    this.is = is;
    this.ioBufferEncoding = ioBufferEncoding;
    this.encoding = encoding;
  }

  XMLByteReader(Reader rd)
  {
    this.rd = rd;
  }

  void setError(XMLError err)
  {
    this.err = err;
  }

  void setEOF(int pos)
  {
    endPos = pos;
    eof = true;
  }

  boolean isEOF()
  {
    return eof;
  }

  /** Records a line end at position pos of the buffer. */
  void setLineNumber(int pos)
  {
    if (nLineEnds == lineEnds.length)
      lineEnds = Arrays.copyOf(lineEnds, nLineEnds * 2);
    lineEnds[nLineEnds++] = pos;
  }

  int getLineNumber(int pos)
  {
    int n = 0;
    while (n < nLineEnds && lineEnds[n] < pos)
      n++;
    return linesBefore + n;
  }

  int getColumnNumber(int pos)
  {
    int last = -1;
    for (int i = 0; i < nLineEnds && lineEnds[i] < pos; i++)
      last = lineEnds[i];
    return last == -1 ? colBefore + pos + 1 : pos - last;
  }

  void reset()
  {
    byteIndex = 0;
    endPos = 0;
    eof = false;
    nLineEnds = 0;
    linesBefore = 1;
    colBefore = 0;
    view = new char[0];
    savedPos = 0;
  }

  /**
   * Drops the text before position keep of the buffer, reads on, and makes the new view.
   * Returns false when nothing more could be read.
   */
  boolean refill(int keep) throws IOException
  {
    if (eof)
      return false;
    int tail = view.length - keep;
    int last = -1;
    for (int i = 0; i < nLineEnds && lineEnds[i] < keep; i++)
    {
      linesBefore++;
      last = lineEnds[i];
    }
    colBefore = last == -1 ? colBefore + keep : keep - last - 1;
    int m = 0;
    for (int i = 0; i < nLineEnds; i++)
      if (lineEnds[i] >= keep)
        lineEnds[m++] = lineEnds[i] - keep;
    nLineEnds = m;
    System.arraycopy(view, keep, charBuffer, 0, tail);
    endPos = tail;
    fillBuffer();
    view = Arrays.copyOf(charBuffer, endPos);
    return endPos > tail;
  }

  /** Reads bytes on: byteBuffer then holds exactly the bytes not yet decoded. */
  void fillByteBuffer() throws IOException
  {
    int left = Math.max(0, byteBuffer.length - byteIndex);
    byte[] b = new byte[left + BUFSIZE];
    System.arraycopy(byteBuffer, byteIndex, b, 0, left);
    int n = is.read(b, left, BUFSIZE);
    byteIndex = 0;
    if (n <= 0)
    {
      byteBuffer = Arrays.copyOf(b, left);
      eofIndex = left;
    }
    else
      byteBuffer = Arrays.copyOf(b, left + n);
  }

  /** Decodes characters into charBuffer up to BUFSIZE or the end of the input. */
  void fillBuffer() throws IOException
  {
    if (rd == null)
    {
      String enc = ioBufferEncoding != null ? ioBufferEncoding : "UTF-8";
      rd = new InputStreamReader(is, enc);
    }
    while (endPos < BUFSIZE)
    {
      int n = rd.read(charBuffer, endPos, BUFSIZE - endPos);
      if (n <= 0)
      {
        setEOF(endPos);
        return;
      }
      int from = endPos, to = endPos + n;
      boolean crAtEnd = charBuffer[to - 1] == '\r';
      int w = from;
      for (int r = from; r < to; r++)
      {
        char c = charBuffer[r];
        if (c == '\r')
        {
          if (r + 1 < to && charBuffer[r + 1] == '\n')
            continue;
          c = '\n';
        }
        if (c == '\n')
          setLineNumber(w);
        charBuffer[w++] = c;
      }
      endPos = w;
      if (crAtEnd && endPos < BUFSIZE)
      {
        // a '\r' at the end of a read: a '\n' that follows it in the next read is dropped
        int next = rd.read();
        if (next == -1) { setEOF(endPos); return; }
        if (next != '\n')
        {
          charBuffer[endPos] = (char)next;
          if (next == '\r') charBuffer[endPos] = '\n';
          if (charBuffer[endPos] == '\n') setLineNumber(endPos);
          endPos++;
        }
      }
    }
  }

  void close()
  {
    try
    {
      if (rd != null) rd.close();
      else if (is != null) is.close();
    }
    catch (IOException e)
    {
    }
  }
}
