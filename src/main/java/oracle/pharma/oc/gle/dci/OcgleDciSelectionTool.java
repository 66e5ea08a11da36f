package oracle.pharma.oc.gle.dci;

import java.util.EventObject;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.tool.SelectionTool;

public class OcgleDciSelectionTool extends SelectionTool{
      
   protected OcgleDciApplet m_ocgle = null;
   protected boolean trackMouseMove;
   /**
    * Mouse tracking starts enabled.
    */
   public OcgleDciSelectionTool(OcgleDciApplet ocgle) { m_ocgle=ocgle; trackMouseMove=true; }

   /**
    * Reports every move to the status bar whenever an applet is present and the trackMouseMove
    * flag is set.
    */
   protected void processMouseMoved(JLEEvent e)
   {
     if (m_ocgle !=null && trackMouseMove) 
     {
       m_ocgle.setStatusBarMousePosition(e);
     }
   }
   
   public void viewMousePosition(boolean b) {
        // stores whether mouse movement should be tracked
        trackMouseMove = b;
   }

   /* deselects through the superclass; any exception thrown there
    * is swallowed and reported as a failed deselect
    */   
	public boolean processDeselect(LayoutItem item, EventObject eventObject) {
        try {
            if ( !super.processDeselect(item, eventObject)) {
                return false;            
            } 
            else {
                return true;
            }  
        } catch (Exception npe ) {
            if (npe instanceof java.lang.NullPointerException) {
                System.out.println("null pointer exception.");
            }    
                return false;
        } 
    }         
    
}
