package oracle.oats.request.session.report;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

import oracle.oats.utilities.FileUtility;

import org.apache.log4j.Logger;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Utils {

    /** platform line separator */
    public final static String NEWLINE = System.getProperty("line.separator"); //$NON-NLS-1$

    public final static String ROWS = "rows"; //$NON-NLS-1$
    public final static String ROW = "row"; //$NON-NLS-1$
    public final static String VALUE = "value"; //$NON-NLS-1$
    public final static String V = " v"; //$NON-NLS-1$

    private static String encoding = "UTF-8";
    /**
     * These three bytes are written first in UTF-8 mode before any text.
     */
    private static char[] BOM = { 0xEF, 0xBB, 0xBF };

    private static final Logger s_logger = Logger.getLogger(Utils.class.getName());

    /******************************/
    /********* GENERAL CODE *******/
    /******************************/

    // return a list of the elements in array as one string, delimited by
    // separator
    public static String getListString(String[] array, String separator) {

        if (array == null)
            return null;

        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            buffer.append(array[i]);
            if (i != array.length - 1)
                buffer.append(separator);
        }
        return buffer.toString();
    }

    // break the string into a list of words, delimited by separator
    public static String[] getListFromString(String s, String separator) {

        if (s == null)
            return null;
        StringTokenizer st = new StringTokenizer(s, separator);
        String[] list = new String[st.countTokens()];

        int ct = 0;
        while (st.hasMoreTokens())
            list[ct++] = st.nextToken();

        return list;
    }

    // provides an InputSource for the specified file
    public static InputSource getResourceReader(String fullPath) throws IOException {

        InputStream is = new FileInputStream(fullPath);
        return new InputSource(is);
    }

    // parses the input file into a valid XML Document object
    public static Document getDocument(String fullPath) throws IOException, SAXException {
        InputSource rdr = null;
        try {
            FileInputStream fis = new FileInputStream(fullPath);
            rdr = new InputSource(fis);
            DOMParser parser = new DOMParser();
            parser.parse(rdr);
            return parser.getDocument();
        } finally {
            // Closes the file stream whether parsing succeeds or throws.
            if (rdr != null && rdr.getByteStream() != null) {
                try {
                    rdr.getByteStream().close();
                } catch (IOException e) {
                    // failure on close is ignored
                }
            }
        }
    }

    // return an int value for the specified attribute,
    // returns -1 if it doesn't exist
    public static int getIntAttribute(Element e, String attrib) {
        try {
            // A missing attribute gives an empty string, which fails to parse and so returns -1.
            return (new Integer(e.getAttribute(attrib))).intValue();
        } catch (NumberFormatException e1) {
            return -1;
        }
    }

    /********************************/
    /******** I/O RELATED CODE ******/
    /********************************/

    // write to the file, either in UTF-8(true) or whatever the platform default
    // is(false)
    public static synchronized void writeFile(String path, String content, boolean useUtf8) throws ReportException {

        if (s_logger.isDebugEnabled())
            s_logger.debug("writing this: " + content + "\nto: " + path);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            throw new ReportException(100, e, "file not found: " + path);
        } catch (SecurityException e) {
            throw new ReportException(100, e, "error opening file for write: " + path);
        }

        // add the BOM for UTF-8 writing
        if (useUtf8) {
            for (int i = 0; i < BOM.length; i++)
                try {
                    fos.write(BOM[i]);
                } catch (IOException e) {
                    FileUtility.close(fos);
                    throw new ReportException(100, e, "cannot write BOM for " + encoding);
                }
        }

        OutputStreamWriter writer = null;
        try {
            if (useUtf8)
                writer = new OutputStreamWriter(fos, encoding);
            else
                writer = new OutputStreamWriter(fos);

            writer.write(content);
        } catch (IOException e) {
            throw new ReportException(100, e, "error writing to file: " + path);
        } finally {
            // Closing the writer flushes buffered text; fos is closed after it even when writing
            // fails.
            if (writer != null)
                try {
                    writer.close();
                } catch (IOException e) {
                }
            try {
                fos.close();
            } catch (IOException e) {
            }
        }
    }

    // convert the list to an array, null stays null
    public static String[] toStringArray(ArrayList<String> array) {
        return (array == null ? null : array.toArray(new String[0]));
    }

    // parse without throwing; returns -1 for null or invalid input
    public static int toInt(String s) {
        if (s == null)
            return -1;
        else
            s = s.trim();

        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * A parse failure also returns -1, so a real -1 cannot be told apart from bad input.
     */
    public static double toDouble(String s) {
        if (s == null)
            return -1.0d;
        else
            s = s.trim();

        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // return true if the length of the string greater than 0
    public static boolean validStr(String s) {
        if (s == null || s.trim().length() <= 0)
            return false;
        return true;
    }

    // replaces the first instance of the tag string with the with string
    public static String replace(String s, String tag, String with) {
        // Only the first occurrence is replaced; for example "a-b-c" with "-" and "+" gives
        // "a+b-c".
        int tagPos = s.indexOf(tag);

        if (tagPos < 0)
            return s;

        String begin = s.substring(0, tagPos);
        String end = s.substring(tagPos + tag.length(), s.length());

        return begin + with + end;
    }

    // replaces all instances of the tag string with the with string
    public static String replaceAll(String s, String match, String with) {

        String output = s;
        int cursor = 0;

        int pos = output.indexOf(match, cursor);
        // An empty match would loop forever, so the loop never runs for it; the search resumes
        // after the inserted text, so a with that contains match is not replaced again.
        while (pos >= 0 && match.length() > 0) {
            String begin = output.substring(0, pos);
            String end = output.substring(pos + match.length(), output.length());

            output = begin + with + end;

            cursor = pos + with.length();
            pos = output.indexOf(match, cursor);
        }
        return output;
    }

    /**
     * Zero-based: 0 gives "A", 25 gives "Z", 26 gives "AA", 255 gives "IV".
     */
    public static String excelColumnName(int columnNumber) {
        String ret = null;

        if ((columnNumber < 0) || (columnNumber >= 256))
            throw new IllegalArgumentException("ColumnNumber out of bounds: " + columnNumber);

        if (columnNumber <= 25) { // for columns 'A' to 'Z'
            ret = String.valueOf((char) (65 + columnNumber));
        } else { // for columns 'AA, AB, AC ...'
            ret = String.valueOf((char) (64 + (columnNumber / 26)))
                    + String.valueOf((char) (65 + (columnNumber % 26)));
        }

        return ret;
    }
}
