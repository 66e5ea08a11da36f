/*
 * Selection tool that reports the mouse position to the applet's status bar while tracking is on,
 * and turns any exception during deselection into a false result.
 */
package oracle.pharma.oc.gle.flt;

import java.util.EventObject;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.tool.SelectionTool;

/** Selection Tool that reports the mouse position on the status bar. 
  */

 public class
OcgleFltSelectionTool extends SelectionTool
{

    public OcgleFltSelectionTool(OcgleFltApplet ocgle)
    {
        m_ocgle = ocgle;
		// Tracking starts on; viewMousePosition turns it off or back on.
		trackMouseMove = true; // default
    }

	protected void processMouseMoved(JLEEvent ev) {
		if (m_ocgle != null && trackMouseMove) 
            m_ocgle.setStatusBarMousePosition(ev); 
	}
	
	public void viewMousePosition(boolean value) {
		trackMouseMove = value;
	}
	
	public boolean processDeselect(LayoutItem item,EventObject e)
	{
          try
          {
			// Returns the superclass result. Any exception counts as a failed deselection, and a
			// NullPointerException is also logged to standard output.
			if (!super.processDeselect(item,e)) return false;
            return true;
          }  catch (Exception ei)
          {
              if (ei instanceof NullPointerException) System.out.println("null pointer exception.");
              return false;
          }
	}

	protected OcgleFltApplet m_ocgle;
    protected boolean trackMouseMove;
}
