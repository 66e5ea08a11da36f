package oracle.apps.fnd.security;

/**
 * The chaining mode of a block cipher. Per block, process() is applied before the cipher when
 * encrypting (after it when decrypting) and postprocess() records the ciphertext block. CBC XORs
 * each block with the previous ciphertext block (the initialization vector for the first); ECB
 * does nothing (isNoop).
 */
public class CipherMode
{
  private final boolean mCbc;
  private byte[] mState;

  protected CipherMode(boolean cbc)
  {
    mCbc = cbc;
  }

  /** "CBC" or "ECB". */
  public static CipherMode getInstance(String name)
  {
    if ("CBC".equalsIgnoreCase(name))
      return new CipherMode(true);
    if ("ECB".equalsIgnoreCase(name))
      return new CipherMode(false);
    throw new IllegalArgumentException("Unknown cipher mode " + name);
  }

  public boolean isNoop()
  {
    return !mCbc;
  }

  public void init(byte[] iv)
  {
    mState = (byte[]) iv.clone();
  }

  /** XORs the block at off with the chaining state. */
  public void process(byte[] buf, int off)
  {
    if (!mCbc)
      return;
    for (int i = 0; i < mState.length; i++)
      buf[off + i] ^= mState[i];
  }

  /** The ciphertext block at off becomes the chaining state. */
  public void postprocess(byte[] buf, int off)
  {
    if (!mCbc)
      return;
    System.arraycopy(buf, off, mState, 0, mState.length);
  }
}
