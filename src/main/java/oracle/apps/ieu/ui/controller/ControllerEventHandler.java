package oracle.apps.ieu.ui.controller;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.statusBar.StatusBar;

/**
 * This class handles mouse clicks on the controller's status bar.
 */

public class ControllerEventHandler implements MouseListener
{
    public static final String RCS_ID = "$Header: ControllerEventHandler.java 115.0.11510.1 2004/11/09 16:35:14 buildusr noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.ieu.ui.controller" );
    private SingleWorkControllerImpl m_controller;
    private StatusBar m_statusBar;

    /**
     * Caches the status bar once, so a status bar replaced later is not seen.
     */
    public ControllerEventHandler(SingleWorkControllerImpl cont)
    {
        m_controller = cont;
        m_statusBar = m_controller.getStatusBar();
    }

	/**
	 * Changes the break reason when the break part (item 1) of the
	 * status bar is clicked.
	 * @param me the mouse event
	 */

    public void mouseClicked(MouseEvent me)
    {
        int x = me.getX();
        int y = me.getY();
        if (m_statusBar.getItemAt(x, y) == m_statusBar.getItem(1))
        {
            m_controller.changeBreakReason();
        }
    }
    public void mousePressed(MouseEvent me)
    {
    }
    public void mouseReleased(MouseEvent me)
    {
    }
    public void mouseEntered(MouseEvent me)
    {
    }
    public void mouseExited(MouseEvent me)
    {
    }
}
