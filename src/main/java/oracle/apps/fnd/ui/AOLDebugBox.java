package oracle.apps.fnd.ui;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.FormsMessenger;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.engine.KeyBinder;
import oracle.forms.properties.FormAction;

// -----------------------------------------------------------------------------
//
// DISCRIPTION:
//   Dialog to allow user to turn on and off the client trace-points and other
//   debug-output flags.
//
// NOTES:
//   Designed to allow either keyboard or mouse or a combination thereof to
//   be used uniformly.
// -----------------------------------------------------------------------------
public class AOLDebugBox
    extends CommonDialog
    implements ActionListener, ComponentListener, FocusListener, MouseListener

{
    public  static final String  RCS_ID = "$Header: AOLDebugBox.java 115.2 2000/08/10 18:14:29 pkm ship      $";
    public  static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    private LWWindow       m_parent;
    private FormsMessenger m_msgr;

    private LWContainer    m_mainPanel;
    private ScrollBox      m_scrollbox;

    // UI related varaibles.
    private LWContainer    m_scrollPanel;
    private LWContainer    m_checkPanel;

    // Client-property key linking each checkbox to the AOLDebugFlag
    // it represents.
    private static Integer m_flagPropertyInt = new Integer(12345);

    // Buttons.
    private FormButton     m_okButton;
    private FormButton     m_cancelButton;
    private FormButton     m_applyButton;
    private FormButton     m_revertButton;
    private FormButton     m_defaultsButton;

    // Each checkbox carries a back link to the AOLDebugFlag it represents,
    // stored as a client property under m_flagPropertyInt.
    private Vector         m_checkBoxes; // Vector of FormCheckboxes, sorted by label.

    // Whether the preferred size is clamped to the min/max dims.
    private boolean        m_sizeLimited = true;

    private Dimension      m_minDims;
    private Dimension      m_maxDims;

    private static final double  MIN_WIDTH  = 2.5;
    private static final double  MIN_HEIGHT = 2.0;

    private static final double  MAX_INIT_WIDTH  = 8.0;
    private static final double  MAX_INIT_HEIGHT = 3.0;

    private static final String TWO_SPACES = "  ";
    private static final int DEBUGBOX_MARGIN = 10;

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Constructs an AOLDebugBox.
  //
  // Notes:
  //   1. The first argument is the parent window of this dialog.  The
  //      boolean is passed on as the dialog's left-right layout setting.
  // ---------------------------------------------------------------------------
    public AOLDebugBox(LWWindow parent, FormsMessenger msgr, boolean lrFocus)
    {
        // The calls below depend on their order. Contents are built before they are added to the
        // canvas. The window is added to the desktop before the first pack and center.
        super(parent, msgr);
        AOLDebug.traceEntry();
        AOLDebug.tracePrint("DBGBOX", "Constructing...");
        m_parent = parent; m_msgr = msgr;
        setLeftRightLayout(lrFocus);
        setTitle("AOL Dialog Debug-Output Flags");

        AOLDebug.tracePrint("DBGBOX", "Initializing dialog contents.");
        initDebugFlags();
        initMainPanel();
        initButtons();
        AOLDebug.tracePrint("DBGBOX", "Initializing layouts.");

        getContentCanvas().add("Center", m_mainPanel);

        // Listen for background window events.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        // Add to desktop for window services.
        AOLDebug.tracePrint("DBGBOX", "Adding to desktop.");
        // The dialog is added to the applet desktop so that it gets window services there.
        msgr.getDispatcher().getApplet().getDesktop().addWindow(this, false);
        pack(); center();
        AOLDebug.traceExit();
    }

    /**
     * Called after the dialog instance has been established.
     **/
    public void postShow()
    {
        AOLDebug.traceEntry();
        super.postShow();
        // pack and center run again here because the real sizes are known only after showing. The
        // page size is then synced with the viewport.
        pack(); center(); setScrollPageSize();
        AOLDebug.traceExit();
    }

    /**
     * The page size should always be set to the visible height
     * of the component.
     **/
    private void setScrollPageSize()
	{
		// Sets the page increment only when it differs from the current view height, so one page
		// step moves the view by exactly one visible screen.
		Dimension dime = m_scrollbox.getViewPortSize();
		int currentIncrement = m_scrollbox.getVPageIncrement();
		if(currentIncrement != dime.height)
		{
			AOLDebug.tracePrint("LAYOUT", "DBGBOX",
								"Setting scroll-page size to "+dime.height);
			m_scrollbox.setVPageIncrement(dime.height);
		}
		else
		{
			AOLDebug.tracePrint("LAYOUT", "DBGBOX",
								"Leaving scroll-page size at "+currentIncrement);
		}
	}

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Call to initialize the AOL Debug boolean flags.
  // ---------------------------------------------------------------------------
    private void initDebugFlags()
    {
        m_checkBoxes = new Vector(50);

        // Elements that are not AOLDebugFlag instances are skipped, so m_checkBoxes can end up
        // with fewer entries than the enumeration.
        Enumeration flags = AOLDebug.flags();
        while(flags.hasMoreElements())
        {
            AOLDebug.tracePrint("DBGBOX", "TABLEBOX",
                                "Initializing for another dbg flag.");
            Object objMaybeFlag = flags.nextElement();
            if(objMaybeFlag instanceof AOLDebugFlag)
            {
                AOLDebug.tracePrint("DBGBOX", "Initializing checkbox.");
                AOLDebugFlag flag = (AOLDebugFlag)objMaybeFlag;

                AOLDebug.tracePrint("DBGBOX",
                                    "... Initializing "+flag.getName()+
                                    " to "+flag.getEnabled());

                // Setup debug flag row.
                String flagLabel = flag.getName()+" - "+flag.getDescription();
                // The label is name, " - " and description, so the ordering below goes by name
                // first and then by description.
                LWComponent boxCompo = new FormCheckbox(flagLabel, flag.getEnabled());
                // m_flagPropertyInt is the one shared key for this back link. getDebugFlag, apply,
                // pressedRevert and pressedDefaults all read the flag through it.
                boxCompo.putClientProperty(m_flagPropertyInt, flag);

                // Make sure the flags appear sorted by name.
                boolean inserted = false;
                // Insertion sort on the label. The test is strictly less-than, so a new box goes
                // after any box with an equal label, and equal labels keep their enumeration
                // order.
                for(int i=0; i<m_checkBoxes.size(); i++)
                {
                    Object objMaybeCheckBox = m_checkBoxes.elementAt(i);
                    if(objMaybeCheckBox instanceof FormCheckbox)
                    {
                        FormCheckbox oldCheck = (FormCheckbox)objMaybeCheckBox;
                        if(flagLabel.compareTo(oldCheck.getLabel()) < 0)
                        {
                            // Insert before this.
                            m_checkBoxes.insertElementAt(boxCompo, i);
                            inserted = true; break;
                        }
                    }
                }
                // Reached when the new label sorts after every existing label, or when the list is
                // still empty.
                if(!inserted)
                {
                    // Add on to end of list.
                    m_checkBoxes.addElement(boxCompo);
                }
            }
        }

        // We can now build one LWContainer with a grid layout
        // which places all the flags in the correct order.
        m_checkPanel = new LWContainer();
        // The grid has one column and one row per checkbox, so the panel's height grows with the
        // number of flags.
        m_checkPanel.setLayout(new GridLayout(m_checkBoxes.size(), 1, 0, 0));
        Enumeration checkValues = m_checkBoxes.elements();
        while(checkValues.hasMoreElements())
        {
            Object objMaybeCheck = checkValues.nextElement();
            if(objMaybeCheck instanceof FormCheckbox)
            {
                AOLDebug.tracePrint("DBGBOX", "Hooking up checkbox.");
                FormCheckbox box = (FormCheckbox)objMaybeCheck;
                m_checkPanel.add(box);

                // The checkboxes report key, focus and mouse events to this dialog. focusGained
                // scrolls the focused row into view, and mousePressed moves navigation to the
                // clicked row.
                box.addKeyListener(this);
                box.addFocusListener(this);
                box.addMouseListener(this);

                // Registering each box lets the dialog's keyboard navigation move through the rows
                // in list order.
                registerComponent(box, true);
            }
        }

        m_scrollPanel = new LWContainer();
        m_scrollPanel.setLayout(new BorderLayout());

        // The label holds a two-space indent on the left of the checkbox column.
        LWLabel padding = new LWLabel(TWO_SPACES);
		m_scrollPanel.add("West", padding);
		m_scrollPanel.add("Center", m_checkPanel);
    }

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Called from the constructor to setup the main portion of the dialog.
  // ---------------------------------------------------------------------------
    private void initMainPanel()
    {
        GridBagLayout gblo = new GridBagLayout();
        GridBagConstraints cons = new GridBagConstraints();

        m_scrollbox = new ScrollBox(m_scrollPanel, 0, 0);
        // Resizes of the ScrollBox go to componentResized, which keeps the page increment equal to
        // the view height.
        m_scrollbox.addComponentListener(this);

        m_mainPanel = new LWContainer();
        m_mainPanel.setLayout(gblo);

        cons.insets.right = DEBUGBOX_MARGIN;
        cons.insets.left = DEBUGBOX_MARGIN;
        cons.insets.top = DEBUGBOX_MARGIN;
        cons.insets.bottom = DEBUGBOX_MARGIN;
        // With full weights and BOTH fill, the ScrollBox takes all the spare space in the dialog,
        // less a margin of DEBUGBOX_MARGIN on every side.
        cons.weightx = 1.0;
        cons.weighty = 1.0;
        cons.fill = GridBagConstraints.BOTH;

        gblo.setConstraints(m_scrollbox, cons);
        m_mainPanel.add(m_scrollbox);
    }

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Creates and lays out correct buttons for this dialog.
  // ---------------------------------------------------------------------------
    private void initButtons()
    {
        AOLDebug.tracePrint("DBGBOX", "Setting up buttons.");

        // Initialize buttons.
        m_okButton = new FormButton("OK", this);
        addButton(m_okButton, true, 1);
        m_okButton.addActionListener(this);
        m_okButton.setActionCommand("OK");
        m_okButton.setEnabled(true);
        registerComponent(m_okButton, true);

        m_cancelButton = new FormButton("Cancel", this);
        addButton(m_cancelButton, true, 2);
        m_cancelButton.addActionListener(this);
        m_cancelButton.setActionCommand("CANCEL");
        m_cancelButton.setEnabled(true);
        registerComponent(m_cancelButton, true);

        // OK and Cancel make one button group. Apply, Revert and Defaults make a second group,
        // marked below.
        firstButtonInGroup(m_okButton);
        lastButtonInGroup(m_cancelButton);

        m_applyButton = new FormButton("Apply", this);
        addButton(m_applyButton, true, 0);
        m_applyButton.addActionListener(this);
        m_applyButton.setActionCommand("APPLY");
        m_applyButton.setEnabled(true);
        registerComponent(m_applyButton, true);

        m_revertButton = new FormButton("Revert", this);
        addButton(m_revertButton, true, 0);
        m_revertButton.addActionListener(this);
        m_revertButton.setActionCommand("REVERT");
        m_revertButton.setEnabled(true);
        registerComponent(m_revertButton, true);

        m_defaultsButton = new FormButton("Defaults", this);
        addButton(m_defaultsButton, true, 0);
        m_defaultsButton.addActionListener(this);
        m_defaultsButton.setActionCommand("DEFAULTS");
        m_defaultsButton.setEnabled(true);
        registerComponent(m_defaultsButton, true);

        firstButtonInGroup(m_applyButton);
        lastButtonInGroup(m_defaultsButton);
    }

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Retrieves the row's debug flag.
  // ---------------------------------------------------------------------------
    private AOLDebugFlag getDebugFlag(int row)
    {
        // Returns null when row is outside 0 to size minus 1.
        AOLDebugFlag res = null;

        // Make sure row is in range.
        if(row >= 0 && row < m_checkBoxes.size())
        {
            // The flag is attached to the checkbox as a client property.
            res = (AOLDebugFlag)((FormCheckbox)m_checkBoxes.elementAt(row)).
                  getClientProperty(m_flagPropertyInt);
        }
        return res;
    }

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Stores the checkbox states into their debug flags and pretty prints
  //   the enabled flags.  Returns the first checkbox.
  // ---------------------------------------------------------------------------
    private FormCheckbox apply()
    {
        FormCheckbox resFocusGoesTo = null;
		boolean bEmpty = true;
		String outputString = "";

        AOLDebug.tracePrint("DBGBOX", "APPLY requested.");
            // Copy checkbox states into their flags.
            Enumeration checks = m_checkBoxes.elements();
            while(checks.hasMoreElements())
            {
                Object objMaybeCheckBox = checks.nextElement();
                if(objMaybeCheckBox instanceof FormCheckbox)
                {
                    FormCheckbox box = (FormCheckbox)objMaybeCheckBox;
                    Object objMaybeDbgFlag = box.getClientProperty(m_flagPropertyInt);
                    // The first checkbox is chosen even if it has no flag attached.
                    if(resFocusGoesTo == null)
                    {
                        resFocusGoesTo = box;
                    }
                    if(objMaybeDbgFlag instanceof AOLDebugFlag)
                    {
                        AOLDebugFlag flag = (AOLDebugFlag)objMaybeDbgFlag;
                        flag.setEnabled(box.getState());
						if(box.getState())
						{
							if(bEmpty)
							{
								outputString += "(";
								outputString += flag.getName();
								bEmpty = false;
							}
							else
							{
								outputString += ", ";
								outputString += flag.getName();
							}
						}
                    }
                    else
                    {
                        AOLDebug.tracePrint("DBGBOX", "LWCheckbox had no AOLDebugFlag "+
                                                      "attached: "+box);
                    }
                }
            }

			if(bEmpty == false)
			{
				outputString += ")";
			}
			System.out.println("*****");
			System.out.println("***** Now showing the following AOLDebug trace categories:");
			System.out.println("*****     "+outputString);
			System.out.println("*****");

		return resFocusGoesTo;
    }

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Deal with "apply" click or keyboard selection.
  // ---------------------------------------------------------------------------
    private void pressedApply()
    {
        // Focus goes back to the current row only if it is a checkbox, so a button that holds
        // validation focus keeps it.
        apply();
        Component validation = getValidationFocus();
        if(validation instanceof FormCheckbox)
        {
            navigateTo(validation);
        }
    }

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Deal with "ok" click or keyboard selection.
  // ---------------------------------------------------------------------------
    private void pressedOK()
    {
        AOLDebug.tracePrint("DBGBOX", "OK requested.");
        apply();
        // Apply runs before the dialog closes, so OK commits the checkbox states.
        goAway();
    }

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Deal with "cancel" click or keyboard selection.
  // ---------------------------------------------------------------------------
    private void pressedCancel()
    {
        AOLDebug.tracePrint("DBGBOX", "CANCEL requested.");
        // Flags keep the values they had at the last Apply. Edits made since then to the
        // checkboxes are dropped.
        goAway(); // No changes.
    }

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Deal with "revert" click or keyboard selection.
  // ---------------------------------------------------------------------------
    private void pressedRevert()
    {
        AOLDebug.tracePrint("DBGBOX", "REVERT requested.");

        // Reset each checkbox to its flag's current value.
        Enumeration checks = m_checkBoxes.elements();
        while(checks.hasMoreElements())
        {
            Object objMaybeCheckBox = checks.nextElement();
            if(objMaybeCheckBox instanceof FormCheckbox)
            {
                FormCheckbox box = (FormCheckbox)objMaybeCheckBox;
                Object objMaybeDebugFlag = box.getClientProperty(m_flagPropertyInt);
                if(objMaybeDebugFlag instanceof AOLDebugFlag)
                {
                    AOLDebugFlag flag = (AOLDebugFlag)objMaybeDebugFlag;
                    AOLDebug.tracePrint("DBGBOX", "... Reverting "+flag.getName()+" to "+flag.getEnabled());
                    box.setState(flag.getEnabled());
                }
                else
                {
                    AOLDebug.tracePrint("DBGBOX", "LWCheckbox had no AOLDebugFlag "+
                                                  "attached: "+box);
                }
            }
        }

        Component validation = getValidationFocus();
        if(validation instanceof FormCheckbox)
        {
            navigateTo(validation);
        }
    }

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Deal with "defaults" click or keyboard selection.
  // ---------------------------------------------------------------------------
    private void pressedDefaults()
    {
        AOLDebug.tracePrint("DBGBOX", "DEFAULTS requested.");

        // Reset each of the flags to their default values.
        Enumeration checks = m_checkBoxes.elements();
        while(checks.hasMoreElements())
        {
            Object objMaybeCheckBox = checks.nextElement();
            if(objMaybeCheckBox instanceof FormCheckbox)
            {
                FormCheckbox box = (FormCheckbox)objMaybeCheckBox;
                Object objMaybeDebugFlag = box.getClientProperty(m_flagPropertyInt);
                if(objMaybeDebugFlag instanceof AOLDebugFlag)
                {
                    AOLDebugFlag flag = (AOLDebugFlag)objMaybeDebugFlag;
                    flag.reset();
                    box.setState(flag.getEnabled());
                }
                else
                {
                    AOLDebug.tracePrint("DBGBOX", "LWCheckbox had no AOLDebugFlag "+
                                                  "attached: "+box);
                }
            }
        }

        Component validation = getValidationFocus();
        if(validation instanceof FormCheckbox)
        {
            navigateTo(validation);
        }
    }

    /**
     * Pages the dialog-box up.
     **/
    public void pageUp()
	{
		Point pt = m_scrollbox.getScrollPosition();
		Dimension dimeView = m_scrollbox.getViewPortSize();
		m_scrollPanel.getSize();

		int newY = pt.y - dimeView.height;
		if(newY < 0)
		{
			newY = 0;
		}
		m_scrollbox.setScrollPosition(0, newY);
	}

    /**
     * Pages the dialog-box down.
     **/
    public void pageDown()
	{
		Point pt = m_scrollbox.getScrollPosition();
		Dimension dimeView = m_scrollbox.getViewPortSize();
		Dimension dimeScm = m_scrollPanel.getSize();

		int newY = pt.y + dimeView.height;
		if(newY > dimeScm.height - dimeView.height)
		{
			newY = dimeScm.height - dimeView.height;
		}
		m_scrollbox.setScrollPosition(0, newY);
	}

  // ---------------------------------------------------------------------------
  // Purpose:
  //   EWT Action handler called whenever there's a component that generates an
  //   ActionEvent that we've set up a listener for.
  // ---------------------------------------------------------------------------
    public void actionPerformed(ActionEvent evt)
    {
        AOLDebug.traceEntry();
        String command = evt.getActionCommand();

        // Commands that are not listed here, such as CLEARFIELD, SHOWKEYS and CLEARALL from the
        // key handler, are passed to CommonDialog.actionPerformed.
        if      (command.equals("OK"))
        {
            pressedOK();
        }
        else if (command.equals("APPLY"))
        {
            pressedApply();
        }
        else if (command.equals("CANCEL"))
        {
            pressedCancel();
        }
        else if (command.equals("REVERT"))
        {
            pressedRevert();
        }
        else if (command.equals("DEFAULTS"))
        {
            pressedDefaults();
        }
        else if (command.equals("NEXTFIELD"))
        {
            navigateForward();
        }
        else if (command.equals("PREVFIELD"))
        {
            navigateBackward();
        }
        else if (command.equals("SCROLLUP"))
        {
            pageUp();
        }
        else if (command.equals("SCROLLDOWN"))
        {
            pageDown();
        }
        else
        {
			AOLDebug.tracePrint("WARNING", "Function ("+command+") not found!");
			AOLDebug.tracePrint("WARNING", "Passing to parent class for handling...");
			super.actionPerformed(evt);
        }
        AOLDebug.traceExit();
    }

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Handles special dialog-specific key events for this dialog.
  //   Just analyzes the Key-event, translates it into an
  //   action-string, and passes that to our actionPerfomed()
  //   method defined above.
  //
  // Dependencies
  //   KeyBinder class - translates keys into form actions and accesses client
  //                     key bindings.
  // ---------------------------------------------------------------------------
    public void handleDialogKeyEvent(KeyEvent evt, boolean compoundAction)
    {
        String   actionStr = null;

        if(evt.isConsumed())
        {
            AOLDebug.tracePrint("KEYS", "Key already consumed!");
        }
 		else if(!isBlockingKeyEvent(evt))
        {
            //--------------------------------------------------------
            // Check and see if the key-event is convertable to a
            // recognized function key.  If so, we assign a string
            // identifier for that function and handle it accordingly.
            //--------------------------------------------------------
            if(KeyBinder.isKeyBindingsAvailable())
            {
                AOLDebug.tracePrint("KEYS", "***** Client bindings are available *****");
                FormAction formActionObj = KeyBinder.getFormAction(evt);
                if(formActionObj == null)
                {
                    // No binding found for the currently pressed key.
                    AOLDebug.tracePrint("KEYS", "--- no binding found ---");
                }
                else if(formActionObj == FormAction.FA_NEXT_FIELD ||
                        formActionObj == FormAction.FA_DOWN)
                {
                    actionStr = "NEXTFIELD";
                }
                else if(formActionObj == FormAction.FA_PREVIOUS_FIELD ||
                        formActionObj == FormAction.FA_UP)
                {
                    actionStr = "PREVFIELD";
                }
                else if(formActionObj == FormAction.FA_CLEAR_FIELD)
                {
                    actionStr = "CLEARFIELD";
                }
                else if(formActionObj == FormAction.FA_SCROLL_UP)
                {
                    actionStr = "SCROLLUP";
                }
                else if(formActionObj == FormAction.FA_SCROLL_DOWN)
                {
                    actionStr = "SCROLLDOWN";
                }
                else if(formActionObj == FormAction.FA_EXIT)
                {
                    // The Forms Exit action closes the dialog the same way Cancel does, with no
                    // changes applied.
                    actionStr = "CANCEL";
                }
                else if(formActionObj == FormAction.FA_SHOW_KEYS)
                {
                    actionStr = "SHOWKEYS";
                }
                else if(formActionObj == FormAction.FA_CLEAR_RECORD)
                {
                    actionStr = "CLEARALL";
                }
                else
                {
                    AOLDebug.tracePrint("KEYS", "--- don't know what to do with: "+
                                                formActionObj);
                }
            }
            else
            {
                AOLDebug.tracePrint("KEYS", "***** Client bindings NOT available *****");
            }

            if(actionStr != null)
            {
                // Send the special function command string to ourselves
                // and consume the key event.
                AOLDebug.tracePrint("KEYS", "Function key entered: "+actionStr);

                // Follow standard client behaviour, we finished with this
                // key, don't delegate to siblings...
                evt.consume();
                actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                                actionStr));
            }
            else
            {
                AOLDebug.tracePrint("KEYS", "Key is not special to this dialog...");
				super.handleDialogKeyEvent(evt, compoundAction);
			}
        }
    }

  // ---------------------------------------------------------------------------
  // Purpose:
  //   The default EWT handler for events we've
  //   explititly enabled via a call to enableEvents().
  // ---------------------------------------------------------------------------
    protected void processWindowEvent(WindowEvent evt)
    {
        AOLDebug.traceEntry();
        AOLDebug.tracePrint("DBGBOX", evt.toString());

        // We're being activated.
        // Make sure there's something default as currently focused row.
        if(evt.getID() == WindowEvent.WINDOW_ACTIVATED &&
           getValidationFocus() == null)
        {
            // Set focus to first row.
            setValidationFocus((Component)m_checkBoxes.firstElement());
        }
        super.processWindowEvent(evt);
        AOLDebug.traceExit();
    }

  // ----------------------------------------------------------------------
  // Purpose:
  //   Keeps the ScrollBox's page size in step with its view height.
  // ----------------------------------------------------------------------
    public void componentResized(ComponentEvent evt)
    {
        // Set the pagesize to it's view height.
        setScrollPageSize();
    }

    /**
     * Component has been moved. Don't care.
     * @param evt A ComponentEvent.
     **/
    public void componentMoved(ComponentEvent evt)
    {
    }

    /**
     * Component has been shown. Don't care.
     * @param componentEvent A ComponentEvent.
     **/
    public void componentShown(ComponentEvent componentEvent) {
    }

    /**
     * Component has been hidden. Don't care.
     * @param componentEvent A ComponentEvent.
     **/
    public void componentHidden(ComponentEvent componentEvent) {
    }

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Called when a component gains focus.
  //
  // Notes:
  //   Automatically adjusts scroll view to the current item to be
  //   edited.
  // ---------------------------------------------------------------------------
    public void focusGained(FocusEvent evt)
    {
        // Is it a checkbox gaining focus?
        Object objMaybeChoice = evt.getSource();
        // Only checkboxes cause scrolling. Buttons sit outside the ScrollBox.
        if(objMaybeChoice instanceof FormCheckbox)
        {
            Component comp = (FormCheckbox)objMaybeChoice;

            // Scrolling options.
            Point      clo       = comp.getLocation();
            Point      vp        = m_scrollbox.getScrollPosition();
            Dimension  reqSize   = comp.getSize();
            Dimension  viewSize  = m_scrollbox.getViewPortSize();
            Dimension  panelSize = m_scrollPanel.getSize();

            // Relocate while keeping within scrolling area.
            AOLDebug.tracePrint("EVENTS", "LAYOUT",
                                "ChoiceBox Gained Focus: "+evt);
            // Sizes and positions here are relative to m_scrollPanel, the panel being scrolled.
            int newOffset = newOffset(vp.y, viewSize.height, clo.y,
                                      reqSize.height, panelSize.height);
            // The scroll position is set only when it actually changes.
            if(newOffset != vp.y)
            {
                AOLDebug.tracePrint("LAYOUT", "Scrolling into view at (y = "+
                                    newOffset+")");
                m_scrollbox.setScrollPosition(0, newOffset);
            }
        }
    }

    /**
     * Losing focus needs no handling.
     **/
    public void focusLost(FocusEvent evt)
    {
    }

  // -----------------------------------------------------------------------
  // Purpose:
  //   This method calculates what the new scroll offset should be
  //   assuming it's desired that the given component remain visible.
  // -----------------------------------------------------------------------
    private int newOffset(int vy, int vh, int cy, int ch, int ph)
    {
        AOLDebug.traceEntry();
        AOLDebug.tracePrint("DBGBOX", "LAYOUT", "vy="+vy+", vh="+vh+
                            ", cy="+cy+", ch="+ch+", ph="+ph);

        // Is it visible, if not calculate close location.
        if(vy > cy || vy+vh < cy+ch)
        {
            // Try to center the component in the view.
            int testY = cy-(vh/2);

            // Not fully visible.  Everything much fit into view!
            if(testY > cy)
            {
                // Only possible when vh is negative.
                testY = cy;
            }
            if(testY + vh < cy + ch)
            {
                // For a component taller than the view, this aligns its bottom with the bottom of
                // the view.
                testY = cy + ch - vh;
            }

            // Sensible bounds.
            if (testY < 0)
            {
                testY = 0;
            }
            // The upper bound is checked last, so it wins over the lower bound of 0 when the panel
            // is shorter than the view.
            if (testY > ph-vh)
            {
                testY = ph-vh;
            }

            vy = testY;
        }
        AOLDebug.traceExit();
        return vy;
    }

    // Mouse interface adapters and overrides.
    public void mousePressed(MouseEvent evt)
    {
        AOLDebug.traceEntry();
        AOLDebug.tracePrint("EVENTS", "Thread: "+evt);

       	boolean bBlocked = isBlockingMouseEvent(evt);
		if(!bBlocked)
        {
			// A press on a mouse-navigable component other than the current one moves focus there.
			// Presses on a checkbox are not consumed, so the checkbox still toggles. Presses on
			// any other component are consumed.
			Component c = evt.getComponent();
			if(c != getValidationFocus() && isMouseNavigable(c))
			{
                if(!(c instanceof FormCheckbox))
				{
				    evt.consume();
				}

				navigateTo(c);
			}
		}
        AOLDebug.traceExit();
    }

    public void mouseClicked(MouseEvent evt)
    {
        AOLDebug.traceEntry();
        AOLDebug.tracePrint("EVENTS", "Thread: "+evt);
        // The result is unused. The call lets the dialog apply its own blocking checks to clicks
        // and releases as well.
        isBlockingMouseEvent(evt);
        AOLDebug.traceExit();
    }

    public void mouseReleased(MouseEvent evt)
    {
        AOLDebug.traceEntry();
        AOLDebug.tracePrint("EVENTS", "Thread: "+evt);
        isBlockingMouseEvent(evt);
        AOLDebug.traceExit();
    }

    public void mouseEntered(MouseEvent evt)
    {
        AOLDebug.tracePrint("EVENTS", "Thread: "+evt);
    }

    public void mouseExited(MouseEvent evt)
    {
        AOLDebug.tracePrint("EVENTS", "Thread: "+evt);
    }

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Stop the dialog from growing too large.
  //
  // Notes:
  //   When size-limited, the preferred size is clamped between the
  //   minimum and maximum dims.
  // ---------------------------------------------------------------------------
    public synchronized Dimension getPreferredSize()
    {
        // Limits are applied in order: minimums first, then maximums. If a minimum is larger than
        // a maximum, the maximum wins.
        AOLDebug.traceEntry();
        // Changes are made to the Dimension returned by the superclass.
        Dimension dime = super.getPreferredSize();
        initializeSizeLimits();
        if(m_sizeLimited)
        {
            AOLDebug.tracePrint("LAYOUT", "Possibly limiting dimensions...");
            if(dime.width < m_minDims.width)
            {
                dime.width = m_minDims.width;
            }
            if(dime.height < m_minDims.height)
            {
                dime.height = m_minDims.height;
            }
            if(dime.width > m_maxDims.width)
            {
                dime.width = m_maxDims.width;
            }
            if(dime.height > m_maxDims.height)
            {
                dime.height = m_maxDims.height;
            }
        }
        AOLDebug.tracePrint("LAYOUT", "Preferred size is "+dime);
        AOLDebug.traceExit();
        return dime;
    }

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Use the screen resolution to determine the minimum size of
  //   the dialog.
  // ---------------------------------------------------------------------------
    public Dimension getMinimumSize()
    {
        // Returns the shared m_minDims object itself, so changes made by a caller change the
        // stored limit.
        initializeSizeLimits();
        return m_minDims;
    }

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Return's the maxiumum recommended size of this dialog panel.
  // ---------------------------------------------------------------------------
    public Dimension getMaximumPreferredSize()
    {
		AOLDebug.traceCall();
        initializeSizeLimits();
        return m_maxDims;
    }

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Set's the maxiumum recommended size of this dialog panel.
  // ---------------------------------------------------------------------------
    public void setMaximumPreferredSize(Dimension dimeMax)
    {
        AOLDebug.tracePrint("LAYOUT", "Setting max dimes to "+m_maxDims); 
        // Replaces the limit used by getPreferredSize. Passing null makes initializeSizeLimits
        // rebuild both limits on the next call.
        m_maxDims = dimeMax;
    }

  // ---------------------------------------------------------------------------
  // Purpose:
  //   Calculates appropriate initial size constraints for this dialog
  //   based on the screen resolution.
  // ---------------------------------------------------------------------------
    private void initializeSizeLimits()
    {
        AOLDebug.traceEntry();
        if(m_minDims == null || m_maxDims == null)
        {
            double blockWidth;
            double godKnowsHowMany;
     
			int resY = getToolkit().getScreenResolution();

            blockWidth  = (double)resY;
            godKnowsHowMany = blockWidth;

            // Impose reasonable size constraints.
            m_maxDims = new Dimension((int)(godKnowsHowMany * MAX_INIT_WIDTH),
                                      (int)(godKnowsHowMany * MAX_INIT_HEIGHT));
            m_minDims = new Dimension((int)(godKnowsHowMany * MIN_WIDTH),
									  (int)(godKnowsHowMany * MIN_HEIGHT));

            AOLDebug.tracePrint("LAYOUT", "Initializing min dims to "+m_minDims); 
            AOLDebug.tracePrint("LAYOUT", "Initializing max dims to "+m_maxDims); 
        }
        AOLDebug.traceExit();
    }

}
