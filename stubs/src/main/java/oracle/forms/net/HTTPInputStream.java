// Stands in for oracle.forms.net.HTTPInputStream, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.net;

import java.io.IOException;
import java.io.InputStream;

/** The engine's side of the HTTP transport: each response's bytes are handed in with filldata and read here. */
public class HTTPInputStream extends InputStream
{
  private byte[] mBuf = new byte[0];
  private int mPos;
  private boolean mClosed;

  /** Adds length bytes of data; a reader waiting for data wakes up. */
  public synchronized void filldata(byte[] data, int length)
  {
    byte[] b = new byte[mBuf.length - mPos + length];
    System.arraycopy(mBuf, mPos, b, 0, mBuf.length - mPos);
    System.arraycopy(data, 0, b, mBuf.length - mPos, length);
    mBuf = b;
    mPos = 0;
    notifyAll();
  }

  /** No more data will come: readers get the end of the stream once the rest is read. */
  public synchronized void notifyClose()
  {
    mClosed = true;
    notifyAll();
  }

  public synchronized int read() throws IOException
  {
    byte[] one = new byte[1];
    return (read(one, 0, 1) < 0) ? -1 : (one[0] & 0xff);
  }

  public synchronized int read(byte[] b, int off, int len) throws IOException
  {
    while (mPos >= mBuf.length && !mClosed)
    {
      try
      {
        wait();
      }
      catch (InterruptedException e)
      {
        throw new java.io.InterruptedIOException();
      }
    }
    if (mPos >= mBuf.length)
      return -1;
    int n = Math.min(len, mBuf.length - mPos);
    System.arraycopy(mBuf, mPos, b, off, n);
    mPos += n;
    return n;
  }

  public synchronized int available()
  {
    return mBuf.length - mPos;
  }
}
