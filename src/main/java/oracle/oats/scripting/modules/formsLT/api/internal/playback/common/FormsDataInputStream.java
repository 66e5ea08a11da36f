/*
 * A DataInputStream that counts the bytes read and adds a starting offset, so a running total can
 * continue across successive streams. When it wraps an EncryptedInputStream it uses that stream's
 * own count. Otherwise it counts calls to its single-byte read().
 */
package oracle.oats.scripting.modules.formsLT.api.internal.playback.common;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import oracle.forms.net.EncryptedInputStream;

/*
 * Track input bytes count
 */

public class FormsDataInputStream extends DataInputStream
{
    // Bytes Count
    private long mBytesCount = 0L;
    
    //Last message bytes counter
    private final long mLastBytesCount;
    
    public FormsDataInputStream(InputStream in, long lastBytesCount)
    {
        super(in);
        mLastBytesCount = lastBytesCount;
    }
    
    public FormsDataInputStream(InputStream in)
    {
        this(in, 0);
    }

    public int read() throws IOException
    {
        // Base read()
        int i = super.read();

        // Counting here only when the source is not encrypted keeps bytes from being counted
        // twice.
        if (i != -1 && !(in instanceof EncryptedInputStream))
        {
            // If not encrypted input, we must track count here;
            // otherwise EncryptedInputStream tracks it
            mBytesCount++;
        }

        return i;
    }

    /*
     * Bytes read, including the count carried over from previous streams
     */

    public long getBytesCount()
    {
        if (in instanceof EncryptedInputStream)
        {
            return mLastBytesCount + ((EncryptedInputStream) in).getBytesCount();
        } else
        {
            // With a carried count of 100 and 20 bytes read here, this returns 120.
            return mLastBytesCount + mBytesCount;
        }
    }
}
