package oracle.apps.fnd.common.logging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

/**
 * This class is used internally to support writing binary data to the FND log attachments.
 */
public class BinaryAttachmentWriter {
    public final static String     RCS_ID = "$Header: BinaryAttachmentWriter.java 120.0 2005/05/07 09:30:08 appldev noship $";
    private static final String    className = BinaryAttachmentWriter.class.getName();
    public static final boolean    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                       className.substring(0, className.lastIndexOf(".")));

    private ByteArrayOutputStream mBuffer           = null;
    private int                   mMAX_BUFFER_SIZE  = 100000;  // 100K.
    private int                   mSequence         = -1;
    private DebugEventManager     mDebugMgr         = null;
    private String                mCharset          = null;
    private String                mMimeType         = null;
    private String                mEncoding         = null;
    private String                mLang             = null;
    private String                mFileExtn         = null;
    private String                mDesc             = null;

    /**
     * Bind order: 1 sequence, 2 RAW chunk array, 3 charset, 4 MIME type, 5 encoding, 6 language, 7
     * file extension, 8 description.
     */
    private static final String   mSQL_STRING       = "begin fnd_log_attachment.write_internal(:1, :2, :3, :4, :5, :6, :7, :8); end;";

    public BinaryAttachmentWriter(int pSequence, DebugEventManager pDebugMgr, String pCharset,
                            String pMimeType, String pEncoding, String pLang, String pFileExtn,
                            String pDesc) {
        mSequence = pSequence;
        mDebugMgr = pDebugMgr;
        mBuffer   = new ByteArrayOutputStream(2000);
        mCharset  = pCharset;
        mMimeType = pMimeType;
        mEncoding = pEncoding;
        mLang     = pLang;
        mFileExtn = pFileExtn;
        mDesc     = pDesc;
    }

    public void setBufferSize(int pMAX_BUFFER_SIZE) {
        mMAX_BUFFER_SIZE = pMAX_BUFFER_SIZE;
    }

    public int getBufferSize() {
        return mMAX_BUFFER_SIZE;
    }

    /**
     * Buffers the data in memory and flushes it once the buffer size
     * threshold is reached.
     *
     * @param pBuffer
     * @exception SQLException, IOException
     */
    public synchronized void write(byte[] pBuffer, int pOffset, int pLen) throws SQLException, IOException {
        if (pBuffer == null) {
            return;
        }

        mBuffer.write(pBuffer, pOffset, pLen);

        // Once at least mMAX_BUFFER_SIZE bytes are buffered, they are written as one attachment
        // call. The reset follows even when no connection was obtained, so that data is dropped.
        if (mBuffer.size() >= mMAX_BUFFER_SIZE) {
          Connection lConn = null;
            try {
              // Get a connection from the connection pool
              lConn = mDebugMgr.getLogConnection();
              if (lConn != null) {
               // Write message attachment
               flush(lConn, mSequence, mBuffer.toByteArray(), mCharset, mMimeType, mEncoding, mLang, mFileExtn, mDesc);
              }
            }
            finally {
               // Release the oracle connection
               if (lConn != null) {
                  mDebugMgr.releaseLogConnection(lConn);
                }
            }
            mBuffer.reset();
       }
    }

  /**
   * Writes the data as a log attachment by calling
   * fnd_log_attachment.write_internal on the given connection.
   *
   * @param pBuffer
   * @exception SQLException, IOException
   */
  static void flush(Connection  pConn, int pSequence, byte[] pBuffer, String pCharset,
        String pMimeType, String pEncoding, String pLang, String pFileExtn,
        String pDesc) throws SQLException, IOException {
        // Null or empty data makes no database call, so closing an empty writer makes none either.
        if (pBuffer == null || pBuffer.length <= 0) {
            return;
        }

        // Nothing is written without a connection
        if (pConn != null) {
                OracleCallableStatement lCstmt = null;
                try {
                  // Get array type descriptor (2k array size)
                  ArrayDescriptor lArrayDescriptor = ArrayDescriptor.createDescriptor("FND_TABLE_OF_RAW_2000", pConn);

                  // Split the message attachment if it exceeds 2Kb.
                  Vector v = split2Kchunks(pBuffer);

                  // Example: 4500 bytes give count 3, with chunks of 2000, 2000 and 500 bytes.
                  int count = v.size();

                  // The array of raw attachment data elements per entry with a max length of 2k. If the
                  // buffer size is less than 2k the size of the array will be one otherwise
                  // greater than one.
                  Object lFndLogDataArray[]       = new Object[count];

                  // Loop thru vector elements and create an array of bytearrays with a max size of 2000 bytes.
                  for(int i = 0; i < count; i++) {
                    ByteArrayOutputStream b = (ByteArrayOutputStream) v.elementAt(i);
                    lFndLogDataArray[i] = b.toByteArray();
                  }


                  // Build a database array from the data chunks.
                  ARRAY lLogDataInArray = new ARRAY(lArrayDescriptor, pConn, lFndLogDataArray);

                  lCstmt = (OracleCallableStatement) pConn.prepareCall(mSQL_STRING);

                  // Bind fnd_log_attachment.write_internal(pSequence, pFndLogData(2k), pCharset, pMimeType, pEncoding, pLang, pFileExt, pDesc)
                  lCstmt.setInt  (1, pSequence);
                  lCstmt.setARRAY(2, lLogDataInArray);
                  lCstmt.setString (3, pCharset);
                  lCstmt.setString (4, pMimeType);
                  lCstmt.setString (5, pEncoding);
                  lCstmt.setString (6, pLang);
                  lCstmt.setString (7, pFileExtn);
                  lCstmt.setString (8, pDesc);

                  // Call the execute method of the OracleCallableStatement object
                  lCstmt.execute();
                }
                finally {
                  if (lCstmt != null) {
                      // Only the statement is closed here; the connection belongs to the caller,
                      // which releases it.
                      lCstmt.close();
                  }
                }
          } // end if pConn
        return;
    }        


    /**
     * Writes any buffered data and resets the buffer.
     *
     * @exception SQLException, IOException
     */
    public synchronized void close() throws SQLException, IOException {
        // Unlike write, this always tries to flush whatever is buffered, whatever its size.
        Connection lConn = null;
        try {
            // Get a connection from the connection pool
            lConn = mDebugMgr.getLogConnection();
            if (lConn != null) {
                // Write message attachement
                flush(lConn, mSequence, mBuffer.toByteArray(), mCharset, mMimeType, mEncoding, mLang, mFileExtn, mDesc);
            }
	} finally {
            // Release the oracle connection
            if (lConn != null) {
                mDebugMgr.releaseLogConnection(lConn);
            }
        }

        mBuffer.reset();
    }       

    public int getSequence() {
        return mSequence;
    }               

    /**
     * This method splits a given buffer into Java Objects that contain max 2000 bytes and
     * returns a Vector containing a list of objects.
     *
     * @param pBuffer
     * @return Vector of ByteArrayOutputStream elements.
     */
    private static Vector split2Kchunks(final byte[] pBuffer) {
      final int maxLen     = 2000;
      final Vector chunks  = new Vector();
      int bufferLen        = pBuffer.length;


      // Example: a bufferLen of 4000 gives two full chunks and no remainder chunk. A bufferLen of
      // 2000 or less, including 0, gives exactly one element.
      if (bufferLen > maxLen) {
        // Determine how many maxLen chunks
        int numOfChunks = bufferLen/maxLen;
        ByteArrayOutputStream b  = null;
        int i = 0;
        int off = 0;

        // Create a raw object with only max length
        for(i = 0; i < numOfChunks; i++) {
          b = new ByteArrayOutputStream(maxLen);
          b.write(pBuffer, off, maxLen);
          chunks.addElement(b);
          bufferLen -= maxLen;
          off += maxLen;
        }

        // Variable bufferLen now contains the leftover of maxLen which is less than maxLen. Create a new
        // object with remainder of pBuffer.
        if (bufferLen > 0) {
          b = new ByteArrayOutputStream(bufferLen);
          b.write(pBuffer, off, bufferLen);
          chunks.addElement(b);
        }
      }
      else {
        ByteArrayOutputStream b = new ByteArrayOutputStream(bufferLen);
        b.write(pBuffer, 0, bufferLen);
        chunks.addElement(b);
      }

      return chunks;
    }               

}
