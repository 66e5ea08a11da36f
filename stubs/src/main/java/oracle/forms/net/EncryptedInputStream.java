// Stands in for oracle.forms.net.EncryptedInputStream, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * The forms wire cipher, input side: the project's own stream cipher of its HTTP transport (oracle.apps.fnd.tcf.net),
 * with the cipher state open to the caller and a count of the bytes read.
 */
public class EncryptedInputStream extends oracle.apps.fnd.tcf.net.EncryptedInputStream
{
  private int mBytesCount;

  public EncryptedInputStream(InputStream in)
  {
    super(in);
  }

  /** The flag of the runtime's constructor is not used by this stand-in. */
  public EncryptedInputStream(InputStream in, boolean flag)
  {
    super(in);
  }

  public synchronized int read() throws IOException
  {
    int b = super.read();
    if (b >= 0)
      mBytesCount++;
    return b;
  }

  public synchronized int read(byte[] b, int off, int len) throws IOException
  {
    int n = super.read(b, off, len);
    if (n > 0)
      mBytesCount += n;
    return n;
  }

  public int getBytesCount()
  {
    return mBytesCount;
  }

  public int[] getSeedBuffer()
  {
    return mSeedBuffer;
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
