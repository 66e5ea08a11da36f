// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Debugging helpers.
package oracle.cabo.share.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DebugUtils
{
    public static String getStackTraceAsString(Throwable t)
    {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
