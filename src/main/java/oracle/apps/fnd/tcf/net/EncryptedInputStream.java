/*
 * Decrypts bytes from an underlying stream with an RC4-style keystream, buffering up to 32 KB at a
 * time. setEncryptKey builds a 256-entry permutation and resets the indexes mI and mJ. fill()
 * refills mBuf and XORs only the newly read bytes, so the cipher state advances once per received
 * byte. The read, read(byte[]) and skip methods serve bytes from mBuf and call fill only when it
 * is drained. Until a key is set, bytes pass through unchanged.
 */
package oracle.apps.fnd.tcf.net;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import oracle.apps.fnd.common.VersionInfo;

public class EncryptedInputStream extends FilterInputStream implements Encryption {
    public static final String RCS_ID="$Header: EncryptedInputStream.java 115.5 2005/10/12 12:10:46 rou ship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

    public final static boolean DEBUG = false;

    public EncryptedInputStream(InputStream in) {
	super(in);
        mLength = 0;
    }

    protected byte[] mBuf = new byte[32 * 1024];
    protected int mLength, mPos = 0;
    protected int[] mSeedBuffer;
    protected int mI, mJ;

    public synchronized void setEncryptKey(byte[] key) {
        if (key == null || key.length == 0 || key.length > 256)
            throw new RuntimeException();

        // A fresh permutation with zeroed mI and mJ restarts the keystream, so calling this
        // mid-stream changes how every later byte decrypts.
        mSeedBuffer = new int[256];
        mI = mJ = 0;

        for (int i = 0; i < 256; i++)
            mSeedBuffer[i] = i;

        int j = 0;
        for (int i = 0, k = 0; i < 256; i++) {
            // The 0xff mask makes negative Java bytes count as 128..255. k cycles through the key,
            // so a 3-byte key is reused about 85 times over the 256 steps.
            j = (j + (key[k] & 0xff) + mSeedBuffer[i]) % 256;
            int temp = mSeedBuffer[i];
            mSeedBuffer[i] = mSeedBuffer[j];
            mSeedBuffer[j] = temp;
            k = (k + 1) % key.length;
        }
    }

    public synchronized int read() throws java.io.IOException {
        if (mPos == mLength) {
            fill();
            if (mPos == mLength)
                return -1;
        }
        // The mask returns 0..255, so a data byte 0xff is not mistaken for the -1 end-of-stream
        // value.
        return mBuf[mPos++] & 0xff;
    }

    public synchronized int read(byte[] b, int off, int len) throws java.io.IOException {
        // With len 0 nothing is read and 0 is returned, even at end of stream.
        if (mPos == mLength && len > 0) {
            fill();
            if (mPos >= mLength)
                return -1;
        }

        int available = mLength - mPos;
        int realLength = available < len ? available : len;

        System.arraycopy(mBuf, mPos, b, off, realLength);
        mPos += realLength;
        return realLength;
    }

    public synchronized long skip(long n) throws java.io.IOException {
        if (n < 0) {
            return 0;
        } else {
            int available;
            // Refills at most once, so fewer than n bytes may be skipped; at end of stream the
            // result is 0.
            if (mPos == mLength)
                fill();

            available = mLength - mPos;
            long real = available < n ? available : n;
            mPos += real;
            return real;
        }
    }

    private void fill() throws java.io.IOException {
        int leftover;
        if (mPos == mLength) {
            leftover = mLength = 0;
        } else {
            // leftover becomes the count of unread bytes, which move to the front so the new read
            // appends after them.
            leftover = mLength -= mPos;
            System.arraycopy(mBuf, mPos, mBuf, 0, leftover);
        }

        int count = in.read(mBuf, leftover, mBuf.length - leftover);
        // A result of -1 or 0 adds nothing, leaving mPos equal to mLength so callers report end of
        // stream.
        if (count > 0)
            mLength += count;
        mPos = 0;

        if (mSeedBuffer != null) {
            // Decrypt only the newly read bytes.
            for (int i = leftover; i < mLength; i++) {
                // Each step advances mI, adds S[mI] into mJ, swaps the two entries, then XORs with
                // S[(S[mI]+S[mJ]) mod 256]; the state persists across fills.
                mI = (mI + 1) % 256;
                mJ = (mSeedBuffer[mI] + mJ) % 256;
                int temp = mSeedBuffer[mI];
                mSeedBuffer[mI] = mSeedBuffer[mJ];
                mSeedBuffer[mJ] = temp;
                mBuf[i] ^= mSeedBuffer[(mSeedBuffer[mI] + mSeedBuffer[mJ]) % 256];
            }
        }
    }
}
