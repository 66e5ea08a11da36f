package oracle.pharma.oc.gle.dcm;

import java.util.EventObject;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.tool.SelectionTool;

public class OcgleDcmSelectionTool extends SelectionTool
{
    protected OcgleDcmApplet m_ocgle;
    protected boolean trackMouseMove;


    public OcgleDcmSelectionTool(OcgleDcmApplet m_ocgle) {


        this.m_ocgle = m_ocgle;
	trackMouseMove = true;
    }


    protected void processMouseMoved(JLEEvent e)
    {
      if (m_ocgle != null && trackMouseMove) {
        m_ocgle.setStatusBarMousePosition(e);
      }
    }


    public void viewMousePosition(boolean flag)
    {
      trackMouseMove = flag;
    }



    /**
     * <p>
     * Deselects the item through the base tool; any exception raised while
     * doing so is reported and treated as a vetoed deselection.
     * @param item     The item to be deselected
     * @param data     any data associated with the selection event.
     * @return false   the deselection was vetoed or failed
     *        true    the deselection proceeded
     */


    public boolean processDeselect(LayoutItem item, EventObject data) 
    {
      // The base tool's result is passed through as is, and a false result means the deselection
      // was vetoed.
      try
      {
        boolean result = super.processDeselect(item, data);
        if (result == false)
        return false;
      } // end of try
      catch(Exception e)
      {
        System.out.println("processDeselect got exception: " + e.toString());
        if (e instanceof NullPointerException) System.out.println("null pointer exception.");
        return false;
      } // end of catch
      return true;
    } // end of processDeselect

}
