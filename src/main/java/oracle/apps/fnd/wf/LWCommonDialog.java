package oracle.apps.fnd.wf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.WindowEvent;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;

/*
     Lightweight dialog that provides buttons at the
     bottom of the window.
	 This window is meant to be a re-usable workshop that doesn't
	 dispose of itself, it just makes itself invisible at the
	 correct times.
*/


public class LWCommonDialog extends BufferedDialog
{

	public static final String RCS_ID = "$Header: LWCommonDialog.java 120.0 2005/05/07 11:31:26 shipacct ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
            "oracle.apps.fnd.wf");
    public static final int DEFAULT_BUTTON = 10;
	
	public static final int CANCEL_BUTTON = 27;
	
	public static final int NO_SHORTCUT = 0;

	private static final int KEY_RETURN = 10;

	private static final int KEY_ESCAPE = 27;

	private static final int KEY_TAB = 9;

	// Horizontal gap between the buttons.
	private static final int BUTTON_SEP = 30;

	// Vertical gap around the button panel.
	private static final int VERT_SEP = 10;

	private LWComponent buttonPanel;

	private LWButton cancelButton;

	private LWButton defaultButton;

	private Component priorFocusable;

	private Component priorTabbable;

	private Vector tabList = new Vector();

	private int tabbableButtonCount = 0;

	private boolean sizeLimited = true;

	private Dimension sizeLimit;

	private static final double INCHES_WIDE = 6.75;

	private static final double INCHES_HIGH = 4.75;

	/**
	 * Same button-bar layout as LWCommonComponent, but hosted in a dialog.
	 */
	public LWCommonDialog(Frame owner, boolean modal)
    {
        super(owner,modal);
        setFont(new Font("Helvetica", Font.PLAIN, 12));

		buttonPanel = new LWComponent();
		// Equal-width buttons in one row with 30 pixel gaps.
		buttonPanel.setLayout(new GridLayout(1, 3, BUTTON_SEP, 0));

		LWComponent flowPanel = new LWComponent();
		// Buttons are kept to the right with a 10 pixel margin above and below.
		flowPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, BUTTON_SEP, VERT_SEP));
		flowPanel.add(buttonPanel);

		LWComponent borderPanel = new LWComponent();
		borderPanel.setLayout(new BorderLayout());
		borderPanel.add("East", flowPanel);

		add("South", borderPanel);
    }

    public void center()
    {
	    Dimension dim = getSize();
	    Dimension screenDim = getToolkit().getScreenSize();

	    // Centres the dialog on screen, so it should be called after the size is set.
	    setLocation(screenDim.width / 2 - dim.width / 2,
				screenDim.height / 2 - dim.height / 2);
    }

    // limits the preferred size to something quite less than the size
	// of the screen
	public synchronized Dimension getPreferredSize()
	{
		Dimension preferredSize = super.getPreferredSize();

		initializeSizeLimit();
		// Each dimension of the preferred size is clamped to the size limit.
		if (sizeLimited)
		{
			if (preferredSize.width > sizeLimit.width)
			{
				preferredSize.width = sizeLimit.width;
			}
			if (preferredSize.height > sizeLimit.height)
			{
				preferredSize.height = sizeLimit.height;
			}
		}
		return preferredSize;
	} // getPreferredSize

	public Dimension getMaximumPreferredSize()
	{
		initializeSizeLimit();
		return sizeLimit;
	}

	public void setMaximumPreferredSize(Dimension d)
	{
		sizeLimit = d;
	} // setMaximumPreferredSize

	private void initializeSizeLimit()
	{
		if (sizeLimit == null)
		{
			double dpi = getToolkit().getScreenResolution();
			// Fallback limit of 6.75 by 4.75 inches at the screen's resolution; a value given to
			// setMaximumPreferredSize takes precedence.
			sizeLimit = new Dimension( (int) (dpi * INCHES_WIDE),
					(int) (dpi * INCHES_HIGH));
		}
	}

	public void addButton(LWButton button, boolean tabFocus, int shortcutKey)
	{
		// Return (10) marks the default button and Escape (27) the cancel button; only the last
		// one registered for each is kept.
		if (shortcutKey == KEY_RETURN)
		{
			defaultButton = button;
		}
		if (shortcutKey == KEY_ESCAPE)
		{
			cancelButton = button;
		}
		if (tabFocus)
		{
			tabList.addElement(button);
			tabbableButtonCount ++;
		}
		buttonPanel.add(button);
	} // addButton

	public void addButton(LWButton button, boolean tabFocus)
	{
		addButton(button,tabFocus,NO_SHORTCUT);
	}

	protected void processWindowEvent(WindowEvent e){
            // The superclass handles the event first, then closing only hides the window.
            super.processWindowEvent(e);
            if( e.getID()==WindowEvent.WINDOW_CLOSING  ){
                // hide rather than dispose so the dialog can be reused
                setVisible(false);
                return;
            }
        }
}
