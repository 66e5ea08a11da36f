/*
 * Buffers outgoing bytes (16 KB to start) and on flush encrypts them with the same RC4-style
 * keystream as the input side, then writes and flushes the underlying stream. uewrite puts a
 * plaintext run at the front of the buffer. endUnencryptedIndex marks where that run ends, and
 * flush encrypts only from there to mLength. After writing, flush resets the mark to zero. Without
 * a key, flush writes the buffer unchanged.
 */
package oracle.apps.fnd.tcf.net;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import oracle.apps.fnd.common.VersionInfo;

public class EncryptedOutputStream extends FilterOutputStream implements Encryption {
    public static final String RCS_ID="$Header: EncryptedOutputStream.java 115.5 2005/10/12 12:11:05 rou ship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

    public final static boolean DEBUG = false;
    
    public EncryptedOutputStream(OutputStream out) {
    	super(out);
    }

    protected byte[] mBuf = new byte[16 * 1024];
    protected int mLength = 0;
    protected int[] mSeedBuffer;
    protected int mI, mJ;

    private int endUnencryptedIndex;
    private static final int DFLT_BUFSIZE_K = 16;

    public synchronized void setEncryptKey(byte[] key) {
	if (key == null || key.length == 0 || key.length > 256)
	    throw new RuntimeException();

        mSeedBuffer = new int[256];
	mI = mJ = 0;

	for (int i = 0; i < 256; i++)
	    mSeedBuffer[i] = i;

        int j = 0;
	for (int i = 0, k = 0; i < 256; i++) {
	    j = (j + (key[k] & 0xff) + mSeedBuffer[i]) % 256;
	    int temp = mSeedBuffer[i];
	    mSeedBuffer[i] = mSeedBuffer[j];
	    mSeedBuffer[j] = temp;
	    k = (k + 1) % key.length;
	}
    }

    public synchronized void write(int b) throws java.io.IOException {
        // A full buffer is sent before the new byte is stored, so even a one-byte write can cause
        // output on the stream.
        if (mLength >= mBuf.length)
            flush();
        mBuf[mLength++] = (byte) b;
    }

    public synchronized void write(byte[] b, int off, int len) throws java.io.IOException {

        if (mLength + len > mBuf.length) {
            flush();
            // After the flush, a chunk at least as large as the buffer gets a new array of old
            // size plus len, which later writes keep using.
            if (len >= mBuf.length) {
	    	byte[] temp = new byte[mBuf.length + len];
	    	mBuf = temp;
            }
        }

        System.arraycopy(b, off, mBuf, mLength, len);
        mLength += len;
    }

    /**
     * Unencrypted write.  Only call this when you want to send a chunk of bytes without encrypting. 
     * The bytes are buffered and sent on the next flush.
     * <p><pre><code>
     * // Example:
     *     byte[] b = "Hello world".getBytes();
     *     uewrite(b, 0, b.length);  // will not be encrypted
     * </code></pre><p> 
     */
    public synchronized void uewrite(byte[] b, int off, int len) 
    throws java.io.IOException {

        // Flushes first if encrypted bytes already follow the plaintext run, or if the chunk would
        // not fit. Plaintext therefore stays at the buffer front, and back-to-back uewrite calls
        // extend the same run.
        if (mLength > endUnencryptedIndex || mLength + len > mBuf.length)
            flush();
        if (len >= mBuf.length) {
                byte[] temp = new byte[mBuf.length + len];
                mBuf = temp;
        }
        System.arraycopy(b, off, mBuf, mLength, len);
        mLength += len;
        
        // flush begins encrypting at this index, so bytes written here stay plaintext while later
        // write calls are encrypted.
        endUnencryptedIndex = mLength;
    }

    public synchronized void flush() throws java.io.IOException {
	if (mSeedBuffer != null) {
	    // Keystream bytes are used only for indexes from endUnencryptedIndex up, so plaintext runs
	    // do not advance the cipher state.
	    for (int index = endUnencryptedIndex; index < mLength; index++) {
		mI = ((mI + 1) % 256);
		mJ = (mSeedBuffer[mI] + mJ) % 256;
		int temp = mSeedBuffer[mI];
		mSeedBuffer[mI] = mSeedBuffer[mJ];
		mSeedBuffer[mJ] = temp;
		mBuf[index] = (byte)(mBuf[index] ^ 
			mSeedBuffer[(mSeedBuffer[mI] + mSeedBuffer[mJ]) % 256]);
	    }
	}
        // Reset so the next buffer is fully encrypted unless uewrite runs again.
        endUnencryptedIndex = 0;
	out.write(mBuf, 0, mLength);
	out.flush();
	mLength = 0;
    }
}
