/*
 * Standalone test utilities that open an Oracle JDBC connection, read layout XML CLOBs from
 * XML_LAYOUTS and exercise them. main fetches the rows for one fixed DCM layout. For each row it
 * prints the CLOB's characters through dumpClob, then parses a fresh character stream of the same
 * CLOB with the Oracle XML DOM parser. fillClob writes a text pattern into a writable CLOB in
 * ten-character chunks. An error while dumping or parsing one row is printed, and the loop goes on
 * to the next row.
 */
package oracle.pharma.oc.gle;

import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;
import oracle.xml.parser.v2.DOMParser;

/**
 * Test helpers for reading and writing layout CLOBs.
 */
public class OcgleDBUtils
{
    // get database connection
    public static Connection getDBConnection()
        throws Exception
    {
       // Loading the Oracle driver class registers it, so DriverManager can resolve the thin JDBC
       // URL below.
       Class.forName ("oracle.jdbc.driver.OracleDriver");
       Connection conn = DriverManager.getConnection (
            "jdbc:oracle:thin:USERNAME/PASSWORD@dbhost.example:1529:db4x10");
       // With auto-commit on, any statement run through this connection commits by itself, with no
       // explicit commit call.
       conn.setAutoCommit(true);
       return conn;
    }

    public static CLOB readFileIntoCLOB(InputStream in, Connection conn)
        throws Exception
    {
        return null;
    }

    // main test method
    public static void main(String[] args) throws Exception {
        Connection conn = getDBConnection();

        Statement dataStatement   = conn.createStatement();
        ResultSet dataResultSet   = dataStatement.executeQuery("SELECT XMLCLOB FROM XML_LAYOUTS WHERE DCM_ID=32301 AND DCM_LAYOUT_SN=1 AND DCM_SUBSET_SN=1");
        while (dataResultSet.next()) {
            // The cast holds only when the driver returns Oracle's result set type; column 1 is
            // the single selected XMLCLOB column.
            CLOB clob = ((OracleResultSet) dataResultSet).getCLOB (1);
            dumpClob (conn, clob);

            Reader cs = null;
            try {
                // dumpClob has already read and closed its own stream, so a new character stream
                // is opened to parse from the start.
                cs = clob.getCharacterStream();

                DOMParser parser = new DOMParser();

                System.out.println("Parse clob ***********************************\n");
                parser.parse (cs);
                System.out.println("Parse clob ***********************************\n");
            }
            catch (Exception e) {
                System.out.println("dumpClobs got Exception: " + e.toString());
            }
            finally {
                // Closing in finally releases the stream even when parsing throws.
                if (cs != null)
                    cs.close();
            }
        }
    }

    // dump the content of a CLOB
    static void dumpClob (Connection conn,
                          CLOB clob)
        throws Exception
    {
        try
        {
            Reader cs = clob.getCharacterStream();

            char[] chunk = new char[10];    // read in small chunks at a time
            // read returns how many characters it actually filled, up to 10, and -1 at the end.
            // Only the first charsInBuffer entries are printed, because later entries may still
            // hold the previous chunk.
            for (int i = 0,charsInBuffer = 0; (charsInBuffer = cs.read(chunk)) != -1; i++)
            {
                System.out.println ("Read " + charsInBuffer + " chars: ");
                for( int j = 0; j < charsInBuffer; j++ )
                    System.out.println( chunk[j] );
                System.out.println ();
            }
            cs.close();
        }
        catch (Exception e)
        {
            System.out.println("dumpClobs got Exception: " + e.toString());
        }
    }


    /**
     * Fill read/write CLOB with a character pattern.
     */
    static void fillClob (Connection conn, CLOB clob, long length)
        throws Exception
    {
        Writer w = clob.getCharacterOutputStream();
        int posclob = 0;

        /* set write chunk size */
        int loopbuffersize = 10;

        // Each pass writes loopbuffersize characters and shrinks the last chunk to the remainder.
        // For length 25 it writes 10 at offset 0 and 10 at offset 10; then 5 are left, so 5 are
        // written and posclob reaches 25, which ends the loop.
        while (posclob < length)
        {
            // The chunk text is the current offset followed by a fixed phrase, and only its first
            // loopbuffersize characters are written.
            String buf = posclob+"hello word";
            w.write (buf, 0, loopbuffersize);
            posclob += loopbuffersize;

            // shrink the next chunk to what is left
            if (length - posclob < loopbuffersize)
                loopbuffersize = (int)length - posclob;
        }

        w.close();
    }
}
