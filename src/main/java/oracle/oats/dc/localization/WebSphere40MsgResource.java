/*
 * Maps WebSphere 4.0 monitor error codes to localized message text. Each code is an offset from a
 * base number, and the contents table pairs the code's decimal string with text looked up by key
 * in the "WebSphere40Monitor" bundle.
 */
package oracle.oats.dc.localization;

/**
 * WebSphere40 Monitor Resources
 */
public class WebSphere40MsgResource extends Messages
{
    static CommonResourceBundle rb = new CommonResourceBundle(
                                "WebSphere40Monitor");
    /**
     * Codes count up from this base: E_EXCEPTION is 72001 and E_PARSE_IO_ERROR is 72011.
     */
    static int lowerBound = 72001;
    static int upperBound = 101000;
    static String className =
        "oracle.oats.dc.agents.WebSphere40.WebSphere40MsgResource";

    //
    // WebSphere40Monitor specific messages 72001+
    //

    /** Unknown Exception */
    public final static int E_EXCEPTION = lowerBound + 0;

    /** Bad document */
    public final static int E_BAD_DOC = lowerBound + 1;

    /** No data */
    public final static int E_NO_DATA = lowerBound + 2;

    /** No valid Node found */
    public final static int E_NO_NODE = lowerBound + 3;

    /** No valid Server found */
    public final static int E_NO_SERVER = lowerBound + 4;

    /** No valid Builder */
    public final static int E_NO_BUILDER = lowerBound + 5;

    /** Bad Properties */
    public final static int E_BAD_PROPERTIES = lowerBound + 6;

    /** Bad URL */
    public final static int E_BAD_URL = lowerBound + 7;

    /** Bad Port */
    public final static int E_BAD_PORT = lowerBound + 8;

    /** Error during parsing */
    public final static int E_PARSE_ERROR = lowerBound + 9;

    /** I/O Error during parsing */
    public final static int E_PARSE_IO_ERROR = lowerBound + 10;


    // inherit javadoc from Messages
    public Object[][] getContents()
    {
        // Returns the shared static table itself, whose keys are code strings such as "72001".
        return contents;
    }

    /**
     * Static fields initialize in textual order, so this table must stay below rb and the code
     * fields, which are not compile-time constants. Placed above them, rb would still be null and
     * every code would read as 0.
     */
    static final Object[][] contents =
    {
        { E_EXCEPTION + "", rb.getString("ERROR_UNKNOWN_EXCEPTION") },
        { E_BAD_DOC + "", rb.getString("ERROR_BAD_DOC") },
        { E_NO_DATA + "", rb.getString("ERROR_NO_DATA") },
        { E_NO_NODE + "", rb.getString("ERROR_NO_NODE") },
        { E_NO_SERVER + "", rb.getString("ERROR_NO_SERVER") },
        { E_NO_BUILDER + "", rb.getString("ERROR_NO_BUILDER") },
        { E_BAD_PROPERTIES + "", rb.getString("ERROR_BAD_PROPERTIES") },
        { E_BAD_URL + "", rb.getString("ERROR_BAD_URL") },
        { E_BAD_PORT + "", rb.getString("ERROR_BAD_PORT") },
        { E_PARSE_ERROR + "", rb.getString("ERROR_PARSE_ERROR") },
        { E_PARSE_IO_ERROR + "", rb.getString("ERROR_PARSE_IO_ERROR") }
    };
}
