// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// An output method that can make a copy of itself writing to another writer.
package oracle.cabo.ui.io;

import java.io.PrintWriter;

public interface CloneWithPrintWriter
{
    public OutputMethod cloneWithPrintWriter(PrintWriter writer);
}
