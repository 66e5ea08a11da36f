// Stands in for oracle.forms.net.EncryptedOutputStream, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.net;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The forms wire cipher, output side: the project's own stream cipher of its HTTP transport (oracle.apps.fnd.tcf.net),
 * with the cipher state (seed buffer and the two indexes) open to the caller, so that a later
 * stream carries on where an earlier one stopped, and a count of the bytes sent.
 */
public class EncryptedOutputStream extends oracle.apps.fnd.tcf.net.EncryptedOutputStream
{
  private int mBytesCount;

  public EncryptedOutputStream(OutputStream out)
  {
    super(out);
  }

  /** The flag of the runtime's constructor is not used by this stand-in. */
  public EncryptedOutputStream(OutputStream out, boolean flag)
  {
    super(out);
  }

  public synchronized void write(byte[] b, int off, int len) throws IOException
  {
    super.write(b, off, len);
    mBytesCount += len;
  }

  public synchronized void write(int b) throws IOException
  {
    super.write(b);
    mBytesCount++;
  }

  /** Pads the buffered data with count zero bytes, so that a closing request is never empty, and flushes. */
  public synchronized void eflush(int count) throws IOException
  {
    write(new byte[count], 0, count);
    flush();
  }

  public int getBytesCount()
  {
    return mBytesCount;
  }

  public int[] getSeedBuffer()
  {
    return mSeedBuffer;
  }

  public int[] getSeedBufferCopy()
  {
    return (mSeedBuffer == null) ? null : mSeedBuffer.clone();
  }

  public void setSeedBuffer(int[] seed)
  {
    mSeedBuffer = seed;
  }

  public int[] getIndexVars()
  {
    return new int[]{mI, mJ};
  }

  public void setIndexVars(int[] index)
  {
    mI = index[0];
    mJ = index[1];
  }
}
