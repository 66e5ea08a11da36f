package oracle.apps.fnd.gfm;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PushbackInputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.BLOB;

/**
 * 
 * Provides access to large objects (videos, images, archive documents etc.)
 * stored in the database. This class supports reading and writing text objects
 * as well as binary objects, using streams.
 * 
 *  
 */
public class LOB implements DatabaseClass {

    public static final String RCS_ID = "$Header: LOB.java 120.8 2006/10/13 13:15:07 jsmith noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo
            .recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

    /**
     * line break definition for writeDataTo, don't translate line breaks
     */
    public static final int LINE_BREAK_NULL = 0;

    /**
     * line break definition for writeDataTo, break lines by \r\n
     */
    public static final int LINE_BREAK_CRLF = 1;

    /**
     * line break definition for writeDataTo, break lines with \n
     */
    public static final int LINE_BREAK_LF = 2;

    public static final String FILE_ID = "FILE_ID";

    public static final String FILE_NAME = "FILE_NAME";

    public static final String FILE_CONTENT_TYPE = "FILE_CONTENT_TYPE";

    public static final String UPLOAD_DATE = "UPLOAD_DATE";

    public static final String EXPIRATION_DATE = "EXPIRATION_DATE";

    public static final String PROGRAM_NAME = "PROGRAM_NAME";

    public static final String PROGRAM_TAG = "PROGRAM_TAG";

    public static final String LANGUAGE = "LANGUAGE";

    public static final String FILE_FORMAT = "FILE_FORMAT";

    public static final String ORACLE_CHARSET = "ORACLE_CHARSET";

    private long fileID;

    private String fileName;

    private String fileContentType;

    private BLOB fileData;

    private Date uploadDate;

    private Date expirationDate;

    private String programName;

    private String programTag;

    private String language;

    private String oracleCharset;

    private String fileFormat;

    /**
     * the character set used by the source (the 'physical' character set of
     * the LOB)
     */
    private String sEnc = "8859_1";

    /**
     * the character set used by the target (the logical character set used by
     * the client reading the stream)
     */
    private String tEnc = "8859_1";

    /**
     * Holds the row's BLOB locator as given; reads and writes go through it, so writeDataFrom only
     * changes the row when it was fetched with forUpdate.
     */
    public LOB(long fileID, String fileName, String fileContentType,
            BLOB fileData, Date uploadDate, Date expirationDate,
            String programName, String programTag, String language,
            String oracleCharset, String fileFormat) {

        this.fileID = fileID;
        this.fileName = fileName;
        this.fileContentType = fileContentType;
        this.fileData = fileData;
        this.uploadDate = uploadDate;
        this.expirationDate = expirationDate;
        this.programName = programName;
        this.programTag = programTag;
        this.language = language;
        this.oracleCharset = oracleCharset;
        this.fileFormat = fileFormat;
    }

    public static LOB getLOB(Connection conn, long fileID) throws SQLException {
        return getLOB(conn, fileID, false);
    }

    /**
     * Returns null when no fnd_lobs row has this file ID. With forUpdate the row stays locked
     * until the caller's transaction ends, which writeDataFrom needs.
     */
    public static LOB getLOB(Connection conn, long fileID, boolean forUpdate)
            throws SQLException {

        // get attributes
        String sql = "select "
                + " FILE_NAME,FILE_CONTENT_TYPE,FILE_DATA,UPLOAD_DATE,EXPIRATION_DATE"
                + ",PROGRAM_NAME,PROGRAM_TAG,LANGUAGE,ORACLE_CHARSET,FILE_FORMAT"
                + " from fnd_lobs where file_id = :1";

        if (forUpdate) {
            sql = sql + " for update";
        }

        ResultSet rs = null;

        OraclePreparedStatement stmt = (OraclePreparedStatement) conn
                .prepareStatement(sql);

        stmt.setLong(1, fileID);

        rs = stmt.executeQuery();

        // record exists, return class
        if (rs.next()) {
            String fileName = rs.getString(1);
            String fileContentType = rs.getString(2);
            // Cast to the driver BLOB type because the stream accessors used by the write methods
            // live there.
            BLOB fileData = (BLOB) rs.getObject(3);
            Date uploadDate = rs.getDate(4);
            Date expirationDate = rs.getDate(5);

            String programName = rs.getString(6);
            String programTag = rs.getString(7);
            String language = rs.getString(8);
            String oracleCharset = rs.getString(9);
            String fileFormat = rs.getString(10);

            // Statement and result set are closed before returning, but the BLOB locator stays
            // usable within the connection's transaction.
            rs.close();
            stmt.close();

            // return instance
            return new LOB(fileID, fileName, fileContentType, fileData,
                    uploadDate, expirationDate, programName, programTag,
                    language, oracleCharset, fileFormat);
        }

        // no record found
        JDBC.close(stmt);
        // The result set is not closed separately here; only the statement is closed.
        return null;
    }

    public long getFileID() {
        return this.fileID;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFileContentType() {
        return this.fileContentType;
    }

    public BLOB getFileData() {
        return this.fileData;
    }

    public Date getUploadDate() {
        return this.uploadDate;
    }

    public Date getExpirationDate() {
        return this.expirationDate;
    }

    public String getProgramName() {
        return this.programName;
    }

    public String getprogramTag() {
        return this.programTag;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getOracleCharset() {
        return this.oracleCharset;
    }

    public String getFileFormat() {
        return this.fileFormat;
    }

    /**
     * 
     * 
     * 
     * 
     * @param out
     *            stream to write the BLOB data to
     * @param sEnc
     *            encoding of the stored LOB (in fnd_lobs.oracle_charset)
     * @param tEnc
     *            target encoding to which the LOB should be converted
     * @throws IOException
     * @throws SQLException
     */
    public void writeDataTo(OutputStream out, String sEnc, String tEnc)
            throws IOException, SQLException {
        // Both encodings are stored on the instance, so they persist and apply to later
        // writeDataToInEncoding calls on this object.
        this.sEnc = sEnc;
        this.tEnc = tEnc;
        // Line breaks are never translated on this path, whatever the content type.
        this.writeDataToInEncoding(out, LINE_BREAK_NULL);
        return;
    }

    /**
     * Write the data contained in the LOB from the database to the specified
     * OutputStream. This method uses a BufferedOutputStream, so it is not
     * neccessary to pass in a BufferedOutputStream.
     * 
     * 
     * 
     * @param out
     *            stream to write the BLOB data to
     * @throws IOException
     * @throws SQLException
     * @see #LINE_BREAK_LF
     * @see #LINE_BREAK_CRLF
     */
    public void writeDataTo(OutputStream out) throws IOException, SQLException {

        // Passing LINE_BREAK_NULL copies the bytes unchanged, even for text content.
        this.writeDataTo(out, LINE_BREAK_NULL);
        return;
    }

    /**
     * Write the data contained in the LOB from the database to the specified
     * OutputStream. This method uses a BufferedOutputStream, so it is not
     * neccessary to pass in a BufferedOutputStream.
     * 
     * 
     * 
     * @param out
     *            stream to write the BLOB data to
     * @param lineFeed
     *            one of LINE_BREAK_CRLF or LINE_BREAK_LF (only used for text
     *            objects, pass LINE_BREAK_NULL to force no translation of line
     *            feeds)
     * @throws IOException
     * @throws SQLException
     * @see #LINE_BREAK_LF
     * @see #LINE_BREAK_CRLF
     */
    public void writeDataTo(OutputStream out, int lineFeed) throws IOException,
            SQLException {

        // Offset stays 0; each read refills the buffer from its start, up to 4096 bytes.
        int offset = 0;
        byte buffer[] = new byte[4096];

        // need special FilterOutputStreams if content is a text file
        LOBFilterOutputStream lfos = null;
        BufferedOutputStream bos;

        // use special LF filter, only if content isn't binary data
        if (getFileContentType().toLowerCase().startsWith("text/")
                && lineFeed != LINE_BREAK_NULL) {

            lfos = new LOBFilterOutputStream(out, lineFeed);
            bos = new BufferedOutputStream(lfos);

        } else {
            bos = new BufferedOutputStream(out);
        }

        int readCount;

        // stream to retrieve data from LOB
        BufferedInputStream is = new BufferedInputStream(getFileData()
                .getBinaryStream());

        // read this way the BLOB content
        readCount = is.read(buffer, offset, buffer.length);

        while (readCount != -1) {
            bos.write(buffer, offset, readCount);
            readCount = is.read(buffer, offset, buffer.length);
        }

        // clean up
        is.close();
        // Closing the buffered stream flushes it and closes the wrapped filter and out in turn, so
        // the caller's stream is closed on return.
        bos.close();
        if (lfos != null) {
            lfos.close();
        }

        return;
    }

    /**
     * Write the data contained in the LOB from the database to the specified
     * OutputStream. This method uses a BufferedOutputStream, so it is not
     * neccessary to pass in a BufferedOutputStream.
     * 
     * 
     * 
     * @param out
     *            stream to write the BLOB data to
     * @param lineFeed
     *            one of LINE_BREAK_CRLF or LINE_BREAK_LF (only used for text
     *            objects, pass LINE_BREAK_NULL to force no translation of line
     *            feeds)
     * @throws IOException
     * @throws SQLException
     * @see #LINE_BREAK_LF
     * @see #LINE_BREAK_CRLF
     */
    public void writeDataToInEncoding(OutputStream out, int lineFeed)
            throws IOException, SQLException, UnsupportedEncodingException {

        // Each 4096-byte chunk is decoded on its own, so a multi-byte character that spans two
        // chunks is split and decodes wrongly in a multi-byte source encoding.
        int offset = 0;
        int bufSize = 4096;
        byte buffer[] = new byte[bufSize];
        String str = null;

        // need special FilterOutputStreams if content is a text file
        LOBFilterOutputStream lfos = null;
        BufferedWriter bos;

        // use special LF filter, only if content isn't binary data
        if (getFileContentType().toLowerCase().startsWith("text/")
                && lineFeed != LINE_BREAK_NULL) {

            lfos = new LOBFilterOutputStream(out, lineFeed);
            // Characters are re-encoded in tEnc before the line-break filter sees them, so the
            // filter works on the target encoding's bytes.
            bos = new BufferedWriter(new OutputStreamWriter(lfos, tEnc));

        } else {
            bos = new BufferedWriter(new OutputStreamWriter(out, tEnc));
        }

        int readCount;

        // stream to retrieve data from LOB
        BufferedInputStream is = null;
        is = new BufferedInputStream(getFileData().getBinaryStream());

        // read this way the BLOB content
        readCount = is.read(buffer, offset, buffer.length);

        while (readCount != -1) {
            // Decodes from sEnc, which is 8859_1 unless writeDataTo with encodings set it.
            str = new String(buffer, offset, readCount, sEnc);
            // Offset is 0 here, so the whole decoded string is written.
            bos.write(str, offset, str.length());
            readCount = is.read(buffer, offset, buffer.length);
        }

        // clean up
        is.close();
        // Closing the writer flushes and closes the filter and the caller's stream.
        bos.close();
        if (lfos != null) {
            lfos.close();
        }

        return;
    }

    /**
     * Writes the contents of the passed InputStream to LOB
     * 
     * 
     * 
     * @param in
     *            stream to write LOB data from
     */
    public void writeDataFrom(InputStream in) throws IOException, SQLException {

        byte buffer[] = new byte[4096];
        int offset = 0;

        BufferedInputStream bis;
        LOBFilterInputStream lfis = null;

        // Text content is read through LOBFilterInputStream, which turns lone LF into CRLF; other
        // content is copied byte for byte.
        if (getFileContentType().toLowerCase().startsWith("text/") == false) {
            bis = new BufferedInputStream(in);
        } else {
            lfis = new LOBFilterInputStream(in);
            bis = new BufferedInputStream(lfis);
        }

        int readCount;

        // stream to LOB
        OutputStream os = getFileData().setBinaryStream(1);

        // read this way the BLOB content
        readCount = bis.read(buffer, offset, buffer.length);

        while (readCount != -1) {
            os.write(buffer, offset, readCount);
            readCount = bis.read(buffer, offset, buffer.length);
        }

        // clean up
        os.close();
        // The caller's input stream is closed too, through the buffered wrapper.
        bis.close();

        if (lfis != null) {
            lfis.close();
        }

        return;
    }

    /**
     * Private utility class - passes bytes through unchanged in CRLF mode and
     * drops CR bytes in every other mode.
     */
    private class LOBFilterOutputStream extends FilterOutputStream {
        private static final int NL = 10;

        private static final int CR = 13;

        private int mode;

        LOBFilterOutputStream(OutputStream out, int m) {
            super(out);
            mode = m;
        }

        LOBFilterOutputStream(OutputStream out) {
            this(out, LINE_BREAK_NULL);
        }

        /**
         * Only write(int) is overridden. FilterOutputStream's array write calls this method for
         * each byte, so every byte is filtered. CRLF mode passes input through unchanged; it does
         * not add CR before LF.
         */
        public void write(int b) throws IOException {
            switch (mode) {
            case LINE_BREAK_CRLF:
                super.write(b);
                break;
            default:
                if (b != CR) {
                    super.write(b);
                }
                break;
            }
        }
    }

    /**
     * Private utility class - drops a CR and returns the byte after it, and
     * expands any other LF to CRLF.
     */
    private class LOBFilterInputStream extends InputStream {
        private static final int LF = 10;

        private static final int CR = 13;

        PushbackInputStream pushback;

        private boolean prevCR;

        LOBFilterInputStream(InputStream in) {
            pushback = new PushbackInputStream(in);
        }

        /**
         * Only read() is overridden. InputStream's array read calls it for each byte, so
         * BufferedInputStream still goes through this filter.
         */
        public int read() throws IOException {
            int i = pushback.read();

            // A bare LF is pushed back and CR returned first; the next call sees the LF with
            // prevCR set and returns it. Example: "a\nb" reads as a, CR, LF, b.
            if (i == LF) {
                if (prevCR) {
                    prevCR = false;
                    return LF;
                } else {
                    pushback.unread(LF);
                    prevCR = true;
                    return CR;
                }
            } else if (i == CR) {
                // A CR is dropped and the next byte is returned without the LF check. So "\r\n"
                // reads as a plain LF, and "\r\r" drops only the first CR. A CR at the end gives
                // -1.
                return pushback.read();
            }

            return i;
        }
    }

}
