/*
 * Selection tool that, while tracking is on, passes each mouse-move event to the Ocjle so the
 * status bar shows the pointer position.
 */
package oracle.pharm.oc.jle;

import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.tool.SelectionTool;

public class OcjleSelectionTool extends SelectionTool
{
   public OcjleSelectionTool(Ocjle ocjle)
   {
      m_ocjle = ocjle;
      // Mouse tracking is on by default. viewMousePosition turns it on or off.
      trackMouseMove = true;
   }
   protected void processMouseMoved(JLEEvent event)
   {
      // A null Ocjle skips the update.
      if(m_ocjle!=null && trackMouseMove)
      {
         m_ocjle.setStatusBarMousePosition(event);
      }
   }
   public void viewMousePosition(boolean t)
   {
      trackMouseMove = t;
   }
   protected   Ocjle     m_ocjle;
   protected   boolean   trackMouseMove;
}
