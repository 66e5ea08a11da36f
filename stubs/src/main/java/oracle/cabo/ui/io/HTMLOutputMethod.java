// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// An output method writing HTML to a writer.
package oracle.cabo.ui.io;

import java.io.PrintWriter;

public class HTMLOutputMethod extends OutputMethod implements CloneWithPrintWriter
{
    public HTMLOutputMethod(PrintWriter writer)
    {
        super(writer);
    }

    public OutputMethod cloneWithPrintWriter(PrintWriter writer)
    {
        return new HTMLOutputMethod(writer);
    }
}
