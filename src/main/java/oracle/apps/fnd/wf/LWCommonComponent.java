/*
 * Builds a lightweight panel whose bottom edge holds a right-aligned row of buttons, leaving the
 * rest of the BorderLayout to the caller. addButton places each button in that row and records
 * which one answers Return or Escape and which take tab focus. The preferred size is clamped to a
 * limit taken from the screen resolution, unless a limit was set explicitly.
 */
package oracle.apps.fnd.wf;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;

/*
     Lightweight component that provides buttons at the
     bottom of the window.
*/


public class LWCommonComponent extends LWComponent
{
    public static final String RCS_ID = "$Header: LWCommonComponent.java 120.0 2005/05/07 11:31:25 shipacct ship $";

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

	public LWCommonComponent()
    {
        setLayout(new BorderLayout(0, 0));
        setFont(new Font("Helvetica", Font.PLAIN, 12));

		buttonPanel = new LWComponent();
		// One row is fixed, so GridLayout adds columns as needed: more than three buttons still
		// stay on one line, all of equal width.
		buttonPanel.setLayout(new GridLayout(1, 3, BUTTON_SEP, 0));

		LWComponent flowPanel = new LWComponent();
		flowPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, BUTTON_SEP, VERT_SEP));
		flowPanel.add(buttonPanel);

		LWComponent borderPanel = new LWComponent();
		borderPanel.setLayout(new BorderLayout());
		// The nested panels push the button row to the right-hand end of the bottom strip.
		borderPanel.add("East", flowPanel);

		add("South", borderPanel);
    }

    public void center()
    {
	    Dimension dim = getSize();
	    Dimension screenDim = getToolkit().getScreenSize();

	    // Moves the component's centre to the screen's centre, so a 600 by 400 component on a 1280
	    // by 1024 screen goes to 340, 312.
	    setLocation(screenDim.width / 2 - dim.width / 2,
				screenDim.height / 2 - dim.height / 2);
    }

    // limits the preferred size to something quite less than the size
	// of the screen
	public synchronized Dimension getPreferredSize()
	{
		Dimension preferredSize = super.getPreferredSize();

		// The default limit is computed on the first call that needs it.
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
		// Passing null makes the next size query recompute the resolution-based default.
		sizeLimit = d;
	} // setMaximumPreferredSize

	private void initializeSizeLimit()
	{
		if (sizeLimit == null)
		{
			double dpi = getToolkit().getScreenResolution();
			// At 96 dots per inch the limit is 648 by 456 pixels.
			sizeLimit = new Dimension( (int) (dpi * INCHES_WIDE),
					(int) (dpi * INCHES_HIGH));
		}
	}

	public void addButton(LWButton button, boolean tabFocus, int shortcutKey)
	{
		// KEY_RETURN and KEY_ESCAPE share their values with DEFAULT_BUTTON and CANCEL_BUTTON, so
		// callers pass those constants; a later button with the same key replaces the earlier one.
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
		// Buttons appear left to right in the order they were added, whether or not they take tab
		// focus.
		buttonPanel.add(button);
	} // addButton

	public void addButton(LWButton button, boolean tabFocus)
	{
		// Adds the button with no keyboard shortcut.
		addButton(button,tabFocus,NO_SHORTCUT);

	}
}
