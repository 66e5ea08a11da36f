/*
 * Handles a window's close request in one of two ways, chosen by which constructor was used: it
 * either shows a prepared non-modal alert or hides the given parent window.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.alert.Alert;

public class UWQWinAdapter 
     extends WindowAdapter
{
    public static final String RCS_ID="$Header: UWQWinAdapter.java 115.2.11510.2 2004/11/24 19:26:29 asmith ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      ("$Header: UWQWinAdapter.java 115.2.11510.2 2004/11/24 19:26:29 asmith ship $", "oracle.apps.ieu.ui.controller");
    
    private Alert m_alert;
    private boolean m_hasAlert = false;
    private Window m_parent;
    
    
    /**
     * Only this constructor sets the flag, so m_parent stays null in this mode and is never read.
     */
    public UWQWinAdapter(String msg, String title)
    {
        m_alert = new Alert(msg, 1, 1);
        ((Dialog)m_alert).setTitle(title);
        ((Dialog)m_alert).setModal(false);
        m_hasAlert = true;
    }
    
    public UWQWinAdapter(Window parent)
    {
        m_parent = parent;
    }
    
    /**
     * The flag picks the branch, so the field left null by the other constructor is never touched.
     */
    public void windowClosing(WindowEvent wevent)
    {
        if (m_hasAlert)
        {
            m_alert.runAlert();
        }
        else
        {
            m_parent.setVisible(false);
        }
    }
}
