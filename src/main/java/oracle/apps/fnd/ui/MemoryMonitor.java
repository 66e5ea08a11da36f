/*
 * Shows the JVM heap figures in a small window. Two read-only fields hold the total and free
 * memory from Runtime, in bytes, and two buttons either refresh them or request a garbage
 * collection first. The constructor builds the grid, registers itself as listener for both buttons
 * and fills the fields once, so the window never opens empty. Closing the window hides and
 * disposes the frame.
 */
package oracle.apps.fnd.ui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;

public class MemoryMonitor extends BufferedFrame implements ActionListener
{
    public static final String RCS_ID = "$Header: MemoryMonitor.java 115.2 99/07/17 00:42:19 porting ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.ui");

    private LWTextField  m_totalMemory = new LWTextField(10);
    private LWTextField  m_freeMemory  = new LWTextField(10);
    private LWButton     m_update       = new LWButton("Update Stats");
    private LWButton     m_gc           = new LWButton("Garbage Collect");
    private LWLabel      m_totalLabel   = new LWLabel("Total Memory ",2);
    private LWLabel      m_freeLabel    = new LWLabel("Free Memory ",2);

    private String       m_title        = "Memory Monitor";

    public MemoryMonitor()
    {
        setTitle(m_title);
        // Zero rows and two columns let the grid grow by rows, so components fill it in add order:
        // one label and field pair per row, with the two buttons sharing the last row.
        setLayout(new GridLayout(0,2));
        setBackground(Color.lightGray);

        // disable changes.
        m_totalMemory.setEditable(false);
        m_freeMemory.setEditable(false);

        // add actionlisteners.
        m_update.addActionListener(this);
        m_gc.addActionListener(this);

        // add components.

        add(m_totalLabel);
        add(m_totalMemory);

        add(m_freeLabel);
        add(m_freeMemory);

        add(m_update);
        add(m_gc);

        // No WindowListener is registered, so without this mask no window events reach
        // processWindowEvent and the close box would do nothing.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        updateStats();
    }

    public void actionPerformed(ActionEvent ae)
    {
        if (ae.getSource() == m_update)
        {
            updateStats();
        }

        if (ae.getSource() == m_gc)
        {
            // gc is only a request, so the stats are read after it to show any memory it freed.
            Runtime.getRuntime().gc();
            updateStats();
        }
    }

    protected void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);

        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            setVisible(false);
            dispose();
        }
    }

    private void updateStats()
    {
        Runtime r = Runtime.getRuntime();
        m_totalMemory.setText(Long.toString(r.totalMemory()));
        m_freeMemory.setText(Long.toString(r.freeMemory()));
    }

}
