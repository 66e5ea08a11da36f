package oracle.apps.ieu.ui.controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.ewt.meter.ProgressBar;

/**
 * Frame showing a progress bar and a label
 */
public class LoadProgressGUI extends BufferedFrame
{

     public static final String RCS_ID =
             "$Header: LoadProgressGUI.java 115.0.11510.1 2004/11/09 16:35:15 builduser ship $";
     public static final boolean RCS_ID_RECORDED =
             VersionInfo.recordClassVersion(RCS_ID,
                                            "oracle.apps.ieu.ui.controller");


    /**
     * Fixed-size frame with a progress bar below a label. The bar follows the given model.
     */
    private ProgressBar m_progBar;
    private LWLabel m_label;
    private BoundedRangeModelImpl m_model;
    private String m_title;


    /**
     * Constructor for this class
     */
    public LoadProgressGUI(BoundedRangeModelImpl model, String title,
                           String label)
    {
        m_model = model;
        m_progBar = new ProgressBar(m_model);
        m_title = title;
        m_label = new LWLabel(label);
        setUI();

    }


    /**
     * Sets up the user interface for this frame
     */
    private void setUI()
    {
        this.setTitle(m_title);
        this.setLayout(new BorderLayout());
        this.add("South", m_progBar);
        this.add("Center", m_label);
        this.setResizable(false);

        this.setSize(300, 80);
        // The following lines center this frame on the screen
        Dimension tFrameSize = null;
        Dimension sSize = null;

        sSize = Toolkit.getDefaultToolkit().getScreenSize();
        tFrameSize = this.getSize();
        // Centres the frame, e.g. a 1024x768 screen gives the location (362, 344).
        this.setLocation((sSize.width - tFrameSize.width) / 2,
                         (sSize.height - tFrameSize.height) / 2);
    }


    /**
     * Set the label on the GUI
     */
    void setLabel(String label)
    {
        m_label.setText(label);
    }


    /**
     * Returns label that is displayed on this GUI
     */
    public String getLabel()
    {
        return m_label.getText();
    }

}
