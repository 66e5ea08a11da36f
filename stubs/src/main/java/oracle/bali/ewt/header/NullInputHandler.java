// Stand-in for the outside UI toolkit's oracle.bali.ewt.header.NullInputHandler: a header input handler that ignores
// all input; subclasses handle what they need.
// Written from its callers.
package oracle.bali.ewt.header;

import java.awt.event.MouseEvent;

public class NullInputHandler
{
    public void mousePressed(MouseEvent e, Header header, int item)
    {
    }

    public void mouseReleased(MouseEvent e, Header header, int item)
    {
    }
}
