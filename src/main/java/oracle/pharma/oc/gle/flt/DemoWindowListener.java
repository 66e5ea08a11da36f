package oracle.pharma.oc.gle.flt;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Demo Window Listener.
 */
class DemoWindowListener extends WindowAdapter
{
  /**
   * Demo.
   */
  private final OcgleFlt demo;

  /**
   * Constructor.
   * <br>
   * @param demoDCM DCM Demo.
   */
  DemoWindowListener (OcgleFlt demoDCM)
  {
    demo = demoDCM;
  }

  /**
   * Window closing
   */
  public void windowClosing (WindowEvent e)
  {
    // Closing the demo window delegates shutdown to doExit on the shown form.
    demo.doExit ();
  }
}
