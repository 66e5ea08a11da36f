/*
 * A DataOutputStream over an EncryptedOutputStream that reports the byte count kept by that
 * underlying stream.
 */
package oracle.oats.scripting.modules.formsLT.api.internal.playback.common;

import java.io.DataOutputStream;

import oracle.forms.net.EncryptedOutputStream;

/*
 * Track output message bytes count
 */

public class FormsDataOutputStream extends DataOutputStream
{
    public FormsDataOutputStream(EncryptedOutputStream out)
    {
        super(out);
    }

    /*
     * Bytes written, as counted by the underlying EncryptedOutputStream
     */

    public int getBytesCount()
    {
        // The cast always holds, because the only constructor accepts an EncryptedOutputStream.
        return ((EncryptedOutputStream) out).getBytesCount();
    }
}
