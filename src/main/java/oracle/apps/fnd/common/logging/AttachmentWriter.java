package oracle.apps.fnd.common.logging;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class is used internally to support writing text messages to the FND log attachments.
 */
public class AttachmentWriter {
    public final static String     RCS_ID = "$Header: AttachmentWriter.java 120.0 2005/05/07 09:29:59 appldev noship $";
    private static final String    className = AttachmentWriter.class.getName();
    public static final boolean    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                       className.substring(0, className.lastIndexOf(".")));

    private StringBuffer mBuffer            = null;
    /**
     * Flush threshold in characters, not bytes. Once the buffer reaches it after an append, the
     * whole buffer is written at once.
     */
    private int          mMAX_BUFFER_SIZE   = 1000000; // 1Mb.
    private int          mSequence          = -1;
    private DebugEventManager            mDebugMgr          = null;
    private String       mCharset           = "UTF-8";
    private String       mMimeType          = "text";
    private String       mEncoding          = null;
    private String       mLang              = null;
    private String       mFileExtn          = "txt";
    private String       mDesc              = null;

    public AttachmentWriter(int pSequence, DebugEventManager pDebugMgr) {
        mSequence = pSequence;
        mDebugMgr = pDebugMgr;

        // Allocate 8Kb by default.
        mBuffer = new StringBuffer(8000);
    }

    public AttachmentWriter(int pSequence, DebugEventManager pDebugMgr, String pCharset, String pMimeType,
                            String pEncoding, String pLang, String pFileExtn, String pDesc) {
        mSequence = pSequence;
        mDebugMgr = pDebugMgr;

        // Allocate 8Kb by default.
        mBuffer = new StringBuffer(8000);

        // Null or empty arguments keep the defaults: UTF-8, "text", "txt", and null for encoding,
        // language and description.
        if (pCharset != null && pCharset.length() > 0) {
            mCharset = pCharset;
        }

        if (pMimeType != null && pMimeType.length() > 0) {
            mMimeType = pMimeType;
        }

        if (pEncoding != null && pEncoding.length() > 0) {
            mEncoding = pEncoding;
        }

        if (pLang != null && pLang.length() > 0) {
            mLang = pLang;
        }

        if (pFileExtn != null && pFileExtn.length() > 0) {
            mFileExtn = pFileExtn;
        }

        if (pDesc != null && pDesc.length() > 0) {
            mDesc = pDesc;
        }
    }

    public void setBufferSize(int pMAX_BUFFER_SIZE) {
        mMAX_BUFFER_SIZE = pMAX_BUFFER_SIZE;
    }

    public int getBufferSize() {
        return mMAX_BUFFER_SIZE;
    }

    /**
     * Buffers the text in memory and flushes it once the buffer size
     * threshold is reached.
     *
     * @param pData
     * @exception SQLException, IOException
     */
    public synchronized void print(String pData) throws SQLException, IOException {
        if (pData == null) {
            return;
        }

        mBuffer.append(pData);

        // The threshold is checked after appending, so a single large print can write well over
        // mMAX_BUFFER_SIZE characters in one flush.
        if (mBuffer.length() >= mMAX_BUFFER_SIZE) {
            flush();
        }
    }

    /**
     * Buffers the text in memory and flushes it once the buffer size
     * threshold is reached.
     *
     * @param pData
     * @exception SQLException, IOException
     */
    public synchronized void print(StringBuffer pData) throws SQLException, IOException {
        if (pData == null) {
            return;
        }

	// Append data to Buffer.
        mBuffer.append(pData);

	if (mBuffer.length() >= mMAX_BUFFER_SIZE) {
	    flush();
	}
    }

    /**
     * Buffers the text followed by a newline in memory and flushes it once
     * the buffer size threshold is reached.
     *
     * @param pData
     * @exception SQLException, IOException
     */
    public synchronized void println(String pData) throws SQLException, IOException {
        if (pData == null) {
            return;
        }

	// Append line data to Buffer.
        print(new StringBuffer().append(pData).append("\n").toString());
    }

    /**
     * Writes the buffered text as a log attachment through a log connection
     * and empties the buffer.
     *
     * @exception SQLException, IOException
     */
    private synchronized void flush() throws SQLException, IOException {
        if (mBuffer.length() == 0) {
            return;
        }

        Connection lConn = null;
        try {
            // The text is encoded in mCharset, which is also passed along as metadata.
            lConn = mDebugMgr.getLogConnection();
            if (lConn != null) {
                // Write message attachment
                BinaryAttachmentWriter.flush(lConn, mSequence, mBuffer.toString().getBytes(mCharset), mCharset, mMimeType, mEncoding, mLang, mFileExtn, mDesc);
            }
        } finally {
            // Release the oracle connection
            if (lConn != null) {
                mDebugMgr.releaseLogConnection(lConn);
            }
        }

        // The buffer is cleared only after a write that did not throw. When no connection is
        // available the text is dropped. On an exception it is kept for the next flush.
        mBuffer.setLength(0);
    }

    /**
     * Flushes any buffered text.
     *
     * @exception SQLException, IOException
     */
    public synchronized void close() throws SQLException, IOException {
        // Writes any remaining text. The writer holds no other resources, so it can still be used
        // afterwards.
        flush();
        return;
    }
}
