package oracle.apps.jtf.schedulingChart.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.BufferedApplet;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;

/**
* Minimal applet that keeps the Forms handler 
* passed to init and hands it out through getHandler.
*/
class SchedulingTestApplet extends BufferedApplet 
{

  /** 
   * Version info/RCS id variables. 
   */
  public static final String  RCS_ID          = "$Header: SchedulingTestApplet.java 115.3 2004/05/27 18:32:05 devuser noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
                                                                RCS_ID, 
                                                                "oracle.apps.jtf.schedulingChart.client"
                                                               );


    // dispatchCustomEvent
    public void dispatchCustomEvent(CustomEvent event) { }

    // setProperty
    public boolean setProperty(ID property, Object value) {

          return true;
    }

    // init
    public void init(IHandler handler) {
         m_handler = handler;
    }

    /**
     * Returns null until init has been called.
     */
    public IHandler getHandler() {
        return m_handler;
    }

    private IHandler m_handler;


}// SchedulingTestApplet
