package oracle.apps.fnd.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;
import java.lang.reflect.Method;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.FormsMessenger;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.ModalStyle;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.forms.engine.KeyBinder;
import oracle.forms.handler.UICommon;
import oracle.forms.ui.mdi.MDIContainer;

/*
 * Base class for Forms dialogs.  It provides the button panels, TAB navigation,
 * input blocking and the basic key and mouse handling shared by derived dialogs.
 */
    public class CommonDialog extends LWWindow implements MouseListener, KeyListener, ActionListener, PropertyChangeListener, VetoableChangeListener
{
    public static final String RCS_ID = 
      "$Header: CommonDialog.java 115.38 2003/09/05 15:46:24 devuser ship $";
    public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");


    // The following fields are used to identify the type of button, when adding.
    public static final int NORMAL_BUTTON  = 0;
    public static final int DEFAULT_BUTTON = 1;
    public static final int CANCEL_BUTTON  = 2;
    public static final int NO_SHORTCUT    = 0;


    private static final int LOOK_FORWARD  =  1;
    private static final int LOOK_BACKWARD = -1;

    // The desktop of the owning window; null if there is no owner.
    protected Desktop        m_desktop;
    // The messenger used to talk to Forms.
    protected FormsMessenger m_msgr;
    
    // Fonts used for dialog labels and for text values.
    protected Font           s_dialogFont;
    protected Font           s_textValueFont;
    
    // This icon is part of every dialog frame on every platform, so place it here.
    private static final String FRAME_ICON = "afapps.gif";
    
    private LWContainer m_buttonPanel;                                                                               
    // These are the two panels actually displayed to the user at the bottom of the dialog.
    public  static final int    BPANEL_WEST = 1;
    public  static final int    BPANEL_EAST = 2;
    private LWContainer m_buttonPanelWest;
    private LWContainer m_buttonPanelEast;
    private BorderLayout m_bottomPanelLayout;
    private Cursor       m_waitCursor;
    
    // The button activated when the dialog is closed and a cancel button exists.
    private FormButton m_cancelButton;
    // The button marked as default; activated on close when there is no cancel button.
    private FormButton m_defaultButton;

    // This vector keeps track of every TAB-navigable component present in the dialog.
    private Vector m_tabList = new Vector();

    // This is the number of buttons (in both panels) that are TAB-stops.
    private int     m_tabbableButtonCount;

    // This flag indicates whether or not to limit the preferred size, since we don't always care.
    private boolean m_sizeLimited = true;
    // This is the limit size, incorporating subclass-determined screen factors.
    private Dimension m_sizeLimit;
        // We choose a size limit that is a default for forms dialogs of any kind.
            // These two fields determine the maximum size the dialog can be.
        private static final double INCHES_WIDE = 8.0;
        private static final double INCHES_HIGH = 5.5;
        // Use this horizontal separation for the button panels.
        private static final int    BUTTON_SEP = 20;
        // Use this vertical separation for the button panels.
        private static final int    VERT_SEP   = 10;

    private static final int REQUIRED_COLOR_INDEX  = 251;
    private static final int QUERYABLE_COLOR_INDEX = 253;


    // True when the dialog uses left-to-right layout, i.e. the "west" panel is physically
    // on the left of the dialog.  When false, the west and east panels are swapped.
    protected boolean  m_leftRightLayout = true;

    // This is set only when a popup menu is active to whatever component was clicked over.
    private Component m_popupMenuComponent;

    // This is the address of the component having current validation focus.  The address may be
    // NULL; further, if the component currently having focus has been disposed or is no longer
    // part of the dialog hiearchy, this field may contain a stale address.
    private Component m_currentValidationFocus; 

    // This is the current "tab-position": the tab-list element on "focus."  If, between
    // tab-movements, the tab-list has changed, the assumption is that whatever
    // adjustment is necessary to the index has already been made.  Even getValidationFocus()
    // adjusts this index.
    private int m_currentFocusIndex = -1;

    // This flag allows/disallows user-initiated events to be processed.  Currently, it
    // can only be used to suppress user actions; it can't be used to enable several kinds
    // of user action, while disabling others.
    private boolean m_userInputEnabled = true;

    // This flag determines whether or not our users can navigate using tab-keys past
    // the last tabbable item, whatever it is.
    private boolean m_wrapEnabled = true;
    
    // Set once center() has run; derived classes read it through beenCentered().
    private  boolean m_beenCentered = false;
    private  boolean m_beenConfirmed = false;
    private  boolean m_beenCancelled = false;

    // This flag is set on entry when the dialog is first displayed, or when it returns
    // to an active state.  Otherwise, it is clear.
    // 
    // Once any key is pressed, this flag is cleared.  Key-events arriving before that
    // have a bogus target (since they are split from the real target Forms originally
    // sent), and should never be processed by the dialog.
    //
    // This flag signals that this phase is over.
    private boolean m_waitingForKeyPress = true;


    // Classes looked up reflectively to install the apps modal style.
    private static Class mdiContainerClass = null;
    private static Class appsModalStyleClass = null;

    // The ScrollBox class, loaded on first use.
    static Class scrollBoxClass;


    /**
     * A failure to load either class is only traced, so construction still proceeds without the
     * apps modal style.
     */
    static
    {
      try
      {
        mdiContainerClass = Class.forName("oracle.forms.ui.mdi.MDIContainer");
        appsModalStyleClass = Class.forName("oracle.forms.handler.AppsModalStyle");
      }
      catch( Exception e )
      {
        AOLDebug.tracePrint("WARNING", "Exception: " + e);
      }     
    }



    /*
     * For the general case, all dialog types will operate using this constructor.
     * The messenger the instance is given here will be used by other methods to
     * determine behavior.
     */
    public CommonDialog( LWWindow owner, FormsMessenger msgr )
    {
       super( WindowType.DIALOG, owner, true/*vetoableEvents*/ );
       
       AOLDebug.traceEntry();

       AOLDebug.tracePrint("KEYS", "***** Downloading Forms key bindings to client...");
       
       // Download the Forms-side layer of key bindings to the client.
       KeyBinder.downloadKeyBindings();

       AOLDebug.tracePrint("KEYS", "  ... done.");


       if (owner != null)
          { m_desktop = owner.getDesktop(); }

       // Save the messenger.
       m_msgr = msgr;



       /*
        * Build the dialog's basic components.  It will have a content-pane,
        * then it will have the button panel(s) and a spacer.
        */

        // Construct a new content panel container, and then the outer button panel container.

       LWContainer content = new LWContainer();
       // We always set a BorderLayout.  Inheritors may set something different.
       ((Container)content).setLayout( new BorderLayout() );
	
       // This assumes a messenger with a dispatcher and applet; a null msgr throws here.
       MDIContainer mdiContainer = m_msgr.getDispatcher().getApplet().getMDIContainer();
         
       // The apps modal style is installed only when both classes loaded in the static block; any
       // reflective failure below is only traced, and the default modal style stays.
       if (mdiContainerClass != null && appsModalStyleClass != null )
       {
	 try
	 {
	   Class[] argClass = new Class[1];
	   if( scrollBoxClass == null )
	      { scrollBoxClass = loadClass("oracle.ewt.scrolling.scrollBox.ScrollBox"); }

	   argClass[0] = scrollBoxClass;

	   // The null argument type array is treated as no parameters, so this finds the no-argument
	   // getMDIScrollBox.
	   Method getMDIScrollBox = mdiContainerClass.getMethod("getMDIScrollBox",null);

	   Object[] args = new Object[1];
	   args[0] = getMDIScrollBox.invoke(mdiContainer,null);

	   Method getAppsModalStyle = appsModalStyleClass.getMethod("getAppsModalStyle",argClass);
       
	   // getAppsModalStyle is invoked as a static method, hence the null target.
	   this.setModalStyle((ModalStyle) getAppsModalStyle.invoke(null,args));
	 }
	 catch( Exception e )
	 {
	   AOLDebug.tracePrint("WARNING", "Exception: " + e);
	 }
       }

       AOLDebug.tracePrint("GENERAL", "Layouts set.");

        // Construct and set the default dialog fonts.

       if (s_dialogFont == null)
          { s_dialogFont = getScalableFont("SansSerif", /*pt*/10, Font.PLAIN); }
       if (s_textValueFont == null)
          { s_textValueFont = getScalableFont("SansSerif", /*pt*/10, Font.BOLD); }

       // Install the default font (inheritors may override) for the content canvas.
       ((LWComponent)content).setFont( s_dialogFont );
          
        // Get the Forms icon for use throughout the dialog interface...
       this.setFrameIcon( m_msgr.getIcon(FRAME_ICON) );
        
        // Create two buttons panels, and build the containers for the various dialogs.
       m_buttonPanelWest = new LWContainer(); m_buttonPanelEast = new LWContainer();
       ((Container)m_buttonPanelWest).setLayout(new GridLayout(1/*rows*/, 1/*cols*/, BUTTON_SEP, /*vert*/0));
       ((Container)m_buttonPanelEast).setLayout(new GridLayout(/*rows*/1, 5, BUTTON_SEP, /*vert*/0));
       m_bottomPanelLayout = new BorderLayout(BUTTON_SEP, /*vert*/VERT_SEP);

       // Prepare and initialize panel placeholder...
       LWContainer  southPanel = new LWContainer();

       // Prepare and initialize panel holding west and east button panels...
       LWContainer  buttonRow = new LWContainer();
       buttonRow.setLayout(m_bottomPanelLayout);
       buttonRow.add(BorderLayout.WEST, m_buttonPanelWest);
       buttonRow.add(BorderLayout.EAST, m_buttonPanelEast);
 
       // Position button row in south panel, and add south panel to owner panel.
       southPanel.setLayout( new BorderLayout(0,0) );
       // Blank labels pad the button row on every side.
       southPanel.add(BorderLayout.WEST, new LWLabel("      "));
       southPanel.add(BorderLayout.EAST, new LWLabel("      "));
       southPanel.add(BorderLayout.NORTH, new LWLabel("      "));
       southPanel.add(BorderLayout.SOUTH, new LWLabel("      "));
       southPanel.add(BorderLayout.CENTER, buttonRow);

       // Set the south-panel into the bottom of the content canvas.
       ((Container)content).add(BorderLayout.SOUTH, southPanel);

       // Now actually set the dialog's content pane to the above container.
       this.setContent(content);
  

       // Listen to our own property changes (activation) and vetoable changes (closing).
       this.addPropertyChangeListener(this);
       this.addVetoableChangeListener(this);
       
       
       /*
        * If a scrollbar mouse-release is still pending elsewhere, redispatch it to its
        * source now and clear the pending event.
        */
       MouseEvent needScrollbarMouseReleasedEvent = UICommon.getNeedScrollbarMouseReleasedEvent();
       
       // The pending release is delivered to its source, when that source is a lightweight
       // component, and cleared, so the source does not go on waiting for a release the new modal
       // dialog would otherwise intercept.
       if (null != needScrollbarMouseReleasedEvent)
       {
         // Redispatch the pending mouse event to its source component.
         Object refusnik = needScrollbarMouseReleasedEvent.getSource();
         if (refusnik instanceof LWComponent)
            { ((LWComponent)refusnik).redispatchEvent(needScrollbarMouseReleasedEvent); }
         // The pending event has been handled.
         UICommon.setNeedScrollbarMouseReleasedEvent(null);                                                              
       }  // end-if there is a pending mouse-event


       AOLDebug.traceExit();
    }  // end of basic constructor (shared constructor)


    
    /*
     * Hook run after the dialog is shown; derived dialogs may override it.
     */
    protected void postShow()
    {
       AOLDebug.traceEntry();
       AOLDebug.traceExit();
    }

    /*
     * Returns the messenger this dialog uses to talk to Forms.
     */
    public FormsMessenger getMessenger()
    {
       return m_msgr;
    }  // end of getMessenger


    /*
     * Returns the content-canvas held in the base-dialog instance, as a convenience
     * for derived dialogs.
     */
    public LWContainer getContentCanvas()
    {
      return (LWContainer)(this.getContent());
    }


	/*
	 * Center the dialog in the parent window.  If the desktop pane is non-null, use
	 * the desktop component size, otherwise the screen size.
	 */
   public void center()
   {
      Dimension myDim = this.getSize();
      Dimension desktopDim;

      AOLDebug.traceEntry();

      if (m_desktop != null)
         { desktopDim = m_desktop.getDesktopComponent().getSize(); }
      else
         { desktopDim = this.getToolkit().getScreenSize(); }

      AOLDebug.tracePrint("LAYOUT", "Container size is (" + desktopDim.width + "," + desktopDim.height + ")");

      // Half of each size is subtracted separately, so a dialog larger than the desktop gets a
      // negative, off-screen origin.
      int myX = (desktopDim.width/2) - (myDim.width/2);
      int myY = (desktopDim.height/2) - (myDim.height/2);
      
      AOLDebug.tracePrint("LAYOUT", "Moving window to (" + myX + "," + myY + ")");

      this.setLocation( myX, myY );  

      // For the curious.
      m_beenCentered = true;
      
      AOLDebug.traceExit();
   }

   /*
    * Tells whether center() has been called on this dialog.
    */
   public boolean beenCentered()
   {
      return m_beenCentered;
   }
   
   
    // Builds a font whose pixel size is the point size scaled to the screen resolution.
   private Font getScalableFont( String name, int fontPointSize, int fontStyle )
   {
    String result = System.getProperty("os.name");
    int pixelSize, screenResolution;
    Font font = null;
    
    AOLDebug.traceEntry();

    if ((name != null) && (fontPointSize > 1))
    { 
      // Figure out what platform we're running on...
      AOLDebug.tracePrint("LAYOUT", "Platform is " + result);

       screenResolution = (Toolkit.getDefaultToolkit().getScreenResolution());
       AOLDebug.tracePrint("LAYOUT", "Screen resolution is " + screenResolution);
	 
	 // Points represent 1/72 of an inch, so the approximate pixel size of the font is
	 // this...
       pixelSize = fontPointSize * screenResolution/72;
       AOLDebug.tracePrint("LAYOUT", "Loading font " + name + pixelSize + "(" + fontStyle + ")");

	 // Create the new font instance.
       font = new Font(name, fontStyle, pixelSize);

    }  // end-if Passed Params OK
    
    AOLDebug.traceExit();

    // Return new font, or NULL.
    return font;

   }


  /*
   * Returns the superclass's preferred size, clipped to the size limit when
   * size limiting is enabled.
   */
    public Dimension getPreferredSize()
    {
      Dimension dialogDim;
      
      AOLDebug.traceEntry();

      dialogDim = super.getPreferredSize();

      synchronized( this )
      {
        initializeSizeLimit();

        if (m_sizeLimited)
        {
          // Finally, limit the preferred size we return.
          AOLDebug.tracePrint("LAYOUT", "Possibly limiting dimensions...");
          // super.getPreferredSize's Dimension is changed in place, and only dimensions larger
          // than the limit are reduced.
          if (dialogDim.width > m_sizeLimit.width)
             { dialogDim.width = m_sizeLimit.width; }
          if (dialogDim.height > m_sizeLimit.height)
             { dialogDim.height = m_sizeLimit.height; }
        }
      }  // end-sync
      
      AOLDebug.tracePrint("LAYOUT", "Preferred size is " + dialogDim);
      AOLDebug.traceExit();

     return dialogDim;
    }

    /**
     * Returns the limit even when limiting is disabled; the limit then does not affect
     * getPreferredSize.
     */
    public Dimension getMaximumPreferredSize()
    {
      initializeSizeLimit();
      
      AOLDebug.tracePrint("LAYOUT", "Maximum preferred size is " + m_sizeLimit);
      
      if (!m_sizeLimited)
         { AOLDebug.tracePrint("LAYOUT", "But size limits are not enabled..."); }
         
      return m_sizeLimit;
    }



  /*
   * This method installs a specific maximium size limit for the dialog, superceding any
   * predefined limit.
   */
    public void setMaximumPreferredSize( Dimension maxSize )
    {
       // A null argument brings back the default limit on the next initializeSizeLimit call.
       m_sizeLimit = maxSize;
    }


  /*
   * Sets the default maximum size of the dialog, unless a limit has already been set.
   */
  private void initializeSizeLimit()
  {
    AOLDebug.traceEntry();

    if (m_sizeLimit == null)
    {
       double screenResolution;

        // The default limit is a fixed number of inches at the screen resolution.
       screenResolution = this.getToolkit().getScreenResolution();

       // The default limit is 8 by 5.5 inches at the screen resolution, e.g. 768 by 528 pixels at
       // 96 dpi; it is computed only once, so a limit set earlier through setMaximumPreferredSize
       // is kept.
       m_sizeLimit = new Dimension((int)(INCHES_WIDE*screenResolution),
                                   (int)(INCHES_HIGH*screenResolution));

    }  
    
    AOLDebug.traceExit();
  }  // end-initializeSizeLimit



    /*
     * This routine returns the color to be used when painting required dialog components.
     * If the color index field used to derive the color is incorrect, or there are other
     * problems, a default is returned.
     */
    public Color getRequiredFieldColor()
    {
       Color fieldColor = null;

       fieldColor = getMessenger().getDispatcher().getColorEntry(REQUIRED_COLOR_INDEX);

       if (fieldColor == null)
          { fieldColor = new Color(255, 242, 203); }

       return fieldColor;
    }  // end-getRequiredFieldColor

    /*
     * This routine returns the color to be used when painting queryable-but-not-required
     * dialog components.   If the color index field used to derive the color is incorrect, or there are other
     * problems, a default is returned.
     */
    public Color getQueryableFieldColor()
    {
       Color fieldColor = null;

       fieldColor = getMessenger().getDispatcher().getColorEntry(QUERYABLE_COLOR_INDEX);

       if (fieldColor == null)
          { fieldColor = new Color(223, 234, 247); }

       return fieldColor;
    }  // end-getQueryableFieldColor

    /*
     * This routine returns the color to be used when painting normal components.
     */
    public static Color getNormalFieldColor()
    {
       return LWComponent.DEFAULT_COLOR;
    }

    /*
     * Typically, first call addButtonGroupSeparator to set up a group inside a panel,
     * and then use one of these routines to set up individual buttons within the group.
     * The button type can also mark a button as the CANCEL or DEFAULT button.
     * addButton places buttons in the east panel, addOtherButton in the west panel.
     * NOTE: Only the last button created one of these ways will be the default button.
     * NOTE: Only the last button created one of these ways will be the cancel button.
     * The flag decides whether the button becomes a tab stop.
     */
    public void addButton( FormButton button, boolean fTabStop )
    {
       addButton(button, fTabStop, NORMAL_BUTTON);
    }

    public void addButton( FormButton button, boolean fTabStop, int jifShortcutType )
    {
       addButtonReal(BPANEL_EAST, button, fTabStop, jifShortcutType);
    }

    public void addOtherButton( FormButton button, boolean fTabStop, int jifShortcutType )
    {
       addButtonReal(BPANEL_WEST, button, fTabStop, jifShortcutType);
    }


    private LWContainer getBidiButtonPanel( int targetPanel )
    {
       LWContainer buttonPanel;

       switch( targetPanel )
       {
         case BPANEL_WEST:
                 // The logical west and east panels are swapped in right-to-left layout, so the
                 // logical west panel lands on the physical right side.
                 buttonPanel = (isLeftRightLayout() ? m_buttonPanelWest : m_buttonPanelEast);
                 break;

         case BPANEL_EAST:
                 buttonPanel = (isLeftRightLayout() ? m_buttonPanelEast : m_buttonPanelWest);
                 break;

         default:
                 // Any panel number other than BPANEL_WEST or BPANEL_EAST gives null, and the
                 // callers then add nothing.
                 buttonPanel = null; // By definition, caller must provide.
       }

       return buttonPanel;
    }


    public void addButtonGroupSeparator( int targetPanel )
    {
       Container buttonPanel;

       AOLDebug.traceEntry();

       if ((buttonPanel = getBidiButtonPanel(targetPanel)) != null)
       {
          if (isLeftRightLayout())
             { buttonPanel.add(new LWLabel("    ", 1)); }
          else 
             { buttonPanel.add(new LWLabel("    ", 1), 0); }
       }
       else  // panel not defined
          { AOLDebug.tracePrint("WARNING", "Undefined Target Panel (" + targetPanel + ")"); }

       AOLDebug.traceExit();
    }  // end-addButtonGroupSeparator


    /*
     * This is the private addButton implementation that builds a button into the
     * requested button panel, records it as default/cancel button, optionally makes
     * it a tab stop, and assigns a mnemonic from its label.
     */
    private void addButtonReal( int targetPanel, FormButton button, boolean fTabStop, int jifShortcutType )
    {
       AccessKeyMap hotkeyMap = AccessKeyMap.getAccessKeyMap();

       AOLDebug.traceEntry();

       Container buttonPanel;
       
       if (button != null && ((buttonPanel = getBidiButtonPanel(targetPanel)) != null))
       {
          if (isLeftRightLayout())
             { buttonPanel.add(button); }
          else 
             { buttonPanel.add(button, 0); }

          // Remember the most recent button created whose type is a cancel/default button.
          if (jifShortcutType == DEFAULT_BUTTON)
          {
             m_defaultButton = button;

             ((PushButton)m_defaultButton).setDefault(true);
          }
          else if (jifShortcutType == CANCEL_BUTTON)
          {
             m_cancelButton = button;
          }

          // Tab-stop buttons are kept at the end of the tab list.
          if (fTabStop)
          {
             m_tabList.addElement(button);
  
             // Here, a single button is going to be added, so we resync the count.
             m_tabbableButtonCount++;
          }

          // The shortcut is allocated from the button label, preferring its first character.
          String buttonText = ((PushButton)button).getLabel();
          if (buttonText != null && buttonText.length() > 0)
          {
             char buttonHotKey;

             // allocateKey is given the label and its first character as the preferred key; a
             // result equal to NO_SHORTCUT (0) means no key was free.
             buttonHotKey = hotkeyMap.allocateKey(buttonText, buttonText.charAt(0), this, button);

             AOLDebug.tracePrint("KEYS", "Shortcut assigned to button(" + buttonText + ") is (" + buttonHotKey + ")");

             // A value of 0 means no shortcut was allocated.
             if (buttonHotKey != NO_SHORTCUT)
             {
               AOLDebug.tracePrint("KEYS", "Assigning mnemonic char...");
               ((LWComponent)button).setMnemonicChar(buttonHotKey);
             }
          }  // end-if Button Label Is OK

          ((Component)button).addMouseListener(this);

       }  // end-if Button Sent And Button Panel Objects Are Legit

       AOLDebug.traceExit();
    }  // end-addButtonReal


    
    // Adjust button shape to leftmost or rightmost (left to right / right to left)
    public void firstButtonInGroup(FormButton button)
    {
      if(isLeftRightLayout())
      {
        ((PushButton)button).setLeftmost(true);
      }
      else
      {
        ((PushButton)button).setRightmost(true);
      }
    }

    public void lastButtonInGroup(FormButton button)
    {
      if(isLeftRightLayout())
      {
        ((PushButton)button).setRightmost(true);
      }
      else
      {
        ((PushButton)button).setLeftmost(true);
      }
    }


    
    /*
     * Allow subclasses to register any dialog component needing the base mouse handling.
     * If the flag is set, the component is also added to the tab list.
     */
    public void registerComponent( Component keyableWidget, boolean setTabbable)
    {
       AOLDebug.tracePrint("GENERAL", (setTabbable ? "R" : "De-r") + "egistering tabbable component: " + keyableWidget);

       keyableWidget.addMouseListener(this);

       if (true == setTabbable)
       {
          addTabbable( keyableWidget );
       }  // end-if Tabbable Set In That Way

    }  // end-registerComponent

    /*
     * If we are to remove the component parameter passed in from the dialog, it should also
     * be removed from the tab-able component list.
     */
    public void removeComponent( Component keyableWidget )
    {
       AOLDebug.traceEntry();

       keyableWidget.removeMouseListener(this);

       if (m_tabList.contains(keyableWidget))
          { removeTabbable(keyableWidget); }

       if (m_currentValidationFocus == keyableWidget)
       {
          AOLDebug.tracePrint("TABS", "Clearing validation focus.");
          m_currentValidationFocus = null;
       }

       AOLDebug.traceExit();
    }


    /*
     * This routine adds the component to the tab list, ahead of any tab-stop buttons.
     *
     * Whether the component currently can take focus doesn't matter here; components that
     * are not tabbable at traversal time are simply skipped.
     */
    private void addTabbable( Component tabbableWidget )
    {
       AOLDebug.traceEntry();

       // Do not ever insert a component already on file...
       if (!m_tabList.contains(tabbableWidget))
       {
          if (m_tabbableButtonCount > 0)
          {
             // Insert it into the list before the first button.
             m_tabList.insertElementAt(tabbableWidget, m_tabList.size() - m_tabbableButtonCount);
          }
          else  // no buttons
          { 
             // At this point, there are no buttons, so just add to end of list.
             m_tabList.addElement(tabbableWidget);
          }
       }  // end-if the widget isn't already in the tabbable list

       AOLDebug.tracePrint("TABS", "Added to tablist: " + tabbableWidget);

       if (AOLDebug.showFor("TABLIST"))
          { printTablist(); }

       AOLDebug.traceExit();
    }  // end-addTabbable


    /*
     * This routine removes the component from the tab list, so it no longer takes part
     * in the traversal sequence.
     */
    private void removeTabbable( Component tabbableWidget )
    {
       AOLDebug.traceEntry();

       // Tab-stop buttons sit at the end of the list, so removing one also lowers
       // m_tabbableButtonCount.
       if (m_tabList.indexOf(tabbableWidget) >= m_tabList.size() - m_tabbableButtonCount)
          { m_tabbableButtonCount--; }
       m_tabList.removeElement(tabbableWidget);

       AOLDebug.tracePrint("TABS", "Removed from tablist: " + tabbableWidget);

       if (AOLDebug.showFor("TABLIST"))
          { printTablist(); }

       AOLDebug.traceExit();
    }


    private boolean saneLoopCounters( int loopFrom, int loopTo, int loopStep )
    {
       boolean goodLoop = true;

       /* Moving forward, the start must not lie above the end; moving backward,
        * the start must not lie below the end.
        */
       if (loopStep < 0 && loopFrom < loopTo)
       {
         goodLoop = false;
       }
       else if (loopStep > 0 && loopFrom > loopTo)
       {
         goodLoop = false;
       }
       else if (loopStep == 0 && loopFrom != loopTo)
       {
         goodLoop = false;
       }  // end-if Endpoints Don't Make Sense With Step Value

       // Finally, make sure we're only looping by some one's "intended" increment.
       if (loopStep != LOOK_FORWARD && loopStep != LOOK_BACKWARD)
          { goodLoop = false; }


       if (!goodLoop)
       {
         AOLDebug.tracePrint("WARNING", "Invalid search-loop criteria: " + loopFrom + "," + loopTo + "," + loopStep + ".");
         // Tell us all who called this stupid method...
         AOLDebug.tracePrint("WARNING", "The bogus call was made by: " + AOLDebug.getCallerName(2));
       }  // end-if There Is A Problem


       return goodLoop;
    }  // end-saneLoopCounters


    /*
     * This routine searches from "startingIndex" up to, but not including, "endingIndex"
     * for a component in our tab list that is now tabbable.  Returns -1 if none is found.
     */
    private int findTabbable( int startingIndex, int endingIndex, int loopStepTab )
    {
       int    foundIndex;
       int    searchIndex;

       foundIndex = -1;

       AOLDebug.traceEntry();

       AOLDebug.tracePrint("TABS", "From " + startingIndex + " to " + endingIndex + " by " + loopStepTab + "...");

       if (saneLoopCounters(startingIndex, endingIndex, loopStepTab))
       {
          // The end index is exclusive and the loop tests with !=, so a forward search uses size()
          // as the end and a backward search uses -1.
          for( searchIndex = startingIndex; searchIndex != endingIndex; searchIndex += loopStepTab )
          {
             // Search for a LEGIT, TAB-able component.
             Component lookComp = (Component) m_tabList.elementAt(searchIndex);
       
             AOLDebug.tracePrint("TABS", "Checking tabbable component " + lookComp + "..." );
       
             if (isTabbable( lookComp ))
             {
                AOLDebug.tracePrint("TABS", "Is tabbable");
       
                foundIndex = searchIndex;
       
                break;
             }
             else
             {
                AOLDebug.tracePrint("TABS", "Not tabbable");
             }  // end-if Component Is (Not) Tabbable
          
          }  // end-for Iterating Over Tablist
       }

       AOLDebug.traceExit();

       return foundIndex;            
    }  // end-findTabbable()


    /*
     * This routine dumps the tab vector, printing elements in current tab order.
     */
    private void printTablist()
    {
       AOLDebug.tracePrint("============== Current Tablist ==============");

       for( int i = 0; i < m_tabList.size(); i++)
       {
          Component tabbableComp = (Component) m_tabList.elementAt(i);

          AOLDebug.tracePrint(" " + i + "(" + tabbableComp + ")" + (isTabbable(tabbableComp) ? " " : "    (not currently tabbable...)"));
       }

       AOLDebug.tracePrint("---------------------------------------------");
    }


    public boolean isLeftRightLayout()
    {
       return m_leftRightLayout;
    }

    protected void setLeftRightLayout( boolean fIsLR )
    {
       m_leftRightLayout = fIsLR;
    }


    /*
     * This handles any mouse-down event on a registered component.  Unless input is
     * blocked, a press on a mouse-navigable component that doesn't already have
     * validation focus moves focus to it.
     */
public void mousePressed( MouseEvent event )
{
  AOLDebug.traceEntry();

  AOLDebug.tracePrint("EVENTS", "Thread: " + event);
  
  if (!isBlockingMouseEvent( event ))
  {
    // Provide navigation to key field components only.
    Component eventComponent = event.getComponent();

    // Make sure we're not pointing the underlying window system to a component
    // that's already on focus...
    if (eventComponent != getValidationFocus() && isMouseNavigable( eventComponent ))
    {
        // Consume the event and change focus.
        event.consume();

        navigateTo( eventComponent );
    }  // end-if Identifiable Component Is Tabbable
  }  // end-if This is a Blocked Event For This Window

  AOLDebug.traceExit();

}  // end-mousePressed

public void mouseClicked( MouseEvent event )
{
   AOLDebug.traceEntry();

   AOLDebug.tracePrint("EVENTS", "Thread: " + event);
   
   // This is called only for its side effect of consuming the event while input is blocked; the
   // result is ignored.
   isBlockingMouseEvent( event );

   AOLDebug.traceExit();
}

public void mouseReleased( MouseEvent event )
{
   AOLDebug.traceEntry();

   AOLDebug.tracePrint("EVENTS", "Thread: " + event);
   
   isBlockingMouseEvent( event );

   AOLDebug.traceExit();
}
public void mouseEntered( MouseEvent event )
{
   AOLDebug.tracePrint("EVENTS", "Thread: " + event);
}
public void mouseExited( MouseEvent event )
{
   AOLDebug.tracePrint("EVENTS", "Thread: " + event);
}

/*
 * Call this method from derived dialogs before showing the popup menu.  The Component
 * parameter is the component the menu's cut/copy/paste actions apply to.
 */
public void setPopupMenuComponent( Component keyableWidget )
{
   AOLDebug.traceEntry();

   m_popupMenuComponent = keyableWidget;

   AOLDebug.traceExit();
}  // end-setPopupMenuComponent()


protected Component getPopupMenuComponent()
{
   return m_popupMenuComponent;
}


/*
 * This defines the default behavior for the dialog when dealing with various kinds of virtual keys.
 * The most basic general processing is for the close key (ESC)--and, a derived
 * class should always call this method when it defines its own version of "handleDialogKeyEvent"
 */
public void handleDialogKeyEvent( KeyEvent event, boolean fromHandler )
{
   AOLDebug.traceEntry();

   if (!event.isConsumed())
   {
       // ESC disposes the window; check both key code and key char.
       if (event.getKeyCode() == KeyEvent.VK_ESCAPE || event.getKeyChar() == (char)KeyEvent.VK_ESCAPE)
       {
         event.consume();
         this.dispose();
       }
   }  // end-if Not Consumed

   AOLDebug.traceExit();
}  // end-handleDialogKeyEvent()

/*
 * A key press turns the split-target filtering off.  Until then, key events that could
 * move focus are consumed.  Returns true when the event was consumed here.
 */
public boolean handleKeyEventFragments( KeyEvent incomingEvent )
{
   boolean eventDisposed = false;

   AOLDebug.traceEntry();

   // Only a real KEY_PRESSED ends the filtering phase; typed and released events that arrive
   // before it, and could move focus, are consumed because their target is split from the event
   // Forms originally sent.
   if (incomingEvent.getID() == KeyEvent.KEY_PRESSED)
   {
      AOLDebug.tracePrint("KEYS", "**** Key-press turning dialog's split-target event filtering OFF.");

      m_waitingForKeyPress = false;
   }
   else if (m_waitingForKeyPress && AOLKey.canGenerallyMoveFocus( incomingEvent ))
   {
      AOLDebug.tracePrint("KEYS", "**** Consuming split-target key event: " + incomingEvent);

      incomingEvent.consume();

      eventDisposed = true;
   }

   AOLDebug.traceExit();

   return eventDisposed;
}  // end-handleKeyEventFragments


/**
 * This handles any key press that reaches the dialog, passing it on to
 * handleDialogKeyEvent unless it was consumed, filtered or blocked.
 */
public void keyPressed( KeyEvent event )
{
   AOLDebug.traceEntry();

   AOLDebug.tracePrint("EVENTS", "Thread: " + event);

   // Ignore if somebody already did something to this event.
   if (!event.isConsumed() && !handleKeyEventFragments( event ) && !isBlockingKeyEvent( event ))
   {
      handleDialogKeyEvent( event, false );
   }

   AOLDebug.traceExit();
}
public void keyTyped( KeyEvent event )
{
   AOLDebug.traceEntry();

   AOLDebug.tracePrint("EVENTS", "Thread: " + event);

   if (!event.isConsumed() && !handleKeyEventFragments( event ) && !isBlockingKeyEvent( event ))
   {
   }

   AOLDebug.traceExit();
}
public void keyReleased( KeyEvent event )
{
   AOLDebug.traceEntry();

   AOLDebug.tracePrint("EVENTS", "Thread: " + event);

   if (!event.isConsumed() && !handleKeyEventFragments( event ) && !isBlockingKeyEvent( event ))
   {
   }

   AOLDebug.traceExit();
}


public boolean isBlockingMouseEvent( MouseEvent event )
{
   boolean blocked = false;

   // When input is enabled nothing is consumed; while disabled, only press, release, click and
   // drag are consumed, and move, enter and exit still pass through.
   if (m_userInputEnabled == false && event != null)
   {
      int eventType = event.getID();

      if (eventType == MouseEvent.MOUSE_PRESSED ||
          eventType == MouseEvent.MOUSE_RELEASED ||
          eventType == MouseEvent.MOUSE_CLICKED ||
          eventType == MouseEvent.MOUSE_DRAGGED)
      {
         AOLDebug.tracePrint("EVENTS", "Blocking Mouse Event: " + event);

         event.consume();

         blocked = true;
      }  // end-if It's a Mouse-Event Type We Block
   }  // end-if Input Blocking Is On 

   return blocked;
}  // end-isBlockingMouseEvent()

public boolean isBlockingKeyEvent( KeyEvent event )
{
   boolean blocked = false;

   if (m_userInputEnabled == false && event != null)
   {
      int eventType = event.getID();

      if (eventType == KeyEvent.KEY_PRESSED ||
          eventType == KeyEvent.KEY_RELEASED ||
          eventType == KeyEvent.KEY_TYPED)
      {
         AOLDebug.tracePrint("EVENTS", "Blocking Key Event: " + event);

         event.consume();

         blocked = true;
      }  // end-if It's a Key-Event Type We Block
   }  // end-if Input Blocking Is On 

   return blocked;
}  // end-isBlockingKeyEvent

/*
 * This method turns user input of any kind on or off, depending upon the parameter sent.
 * It is called with "false" to prevent any user interaction of any kind.  Calls that
 * don't change the current state do nothing.
 */
public void enableUserInput( boolean enableInput )
{
   AOLDebug.traceEntry();

   // Repeating the current state is a no-op, so the cursor is only changed on a real transition.
   if (m_userInputEnabled != enableInput)
   {
      m_userInputEnabled = enableInput;

      if (m_userInputEnabled == true)
      {
         AOLDebug.tracePrint("EVENTS", " ******************** now unblocking input...");

         ((Container)this).setCursor( Cursor.getDefaultCursor() );
      }
      else  // input now blocked
      {
         if (m_waitCursor == null)
            { m_waitCursor = new Cursor( Cursor.WAIT_CURSOR ); }
         
         AOLDebug.tracePrint("EVENTS", " ******************** now blocking input...");
         
         ((Container)this).setCursor( m_waitCursor );
      }
   }

   AOLDebug.traceExit();
}

public boolean isUserInputEnabled()
{
   return m_userInputEnabled;
}


public void actionPerformed(ActionEvent theEvent)
{
   AOLDebug.traceEntry();

   String cmd = theEvent.getActionCommand();
   
   Object objSource = theEvent.getSource();
   Component targetComp = null;

   // The action applies to the component the popup menu was raised over.
   targetComp = this.getPopupMenuComponent();

   // Determine what the dialog's action is, at the lowest level
   if (cmd.equals("CUT"))
   {
     AOLDebug.tracePrint("EVENTS", "CUT requested.");

     if (targetComp instanceof LWTextComponent)
     {

       AOLDebug.tracePrint("EVENTS", "CUT performed.");

       ((LWTextComponent)targetComp).cut();
     }
     else
     {
       AOLDebug.tracePrint("WARNING", "GENERAL", "CUT could not identify component: " + targetComp );
     }
  }  // end-cut
  
  
  
  else if (cmd.equals("COPY"))
  {
     AOLDebug.tracePrint("EVENTS", "COPY requested.");

     if (targetComp instanceof LWTextComponent)
     {
       AOLDebug.tracePrint("EVENTS", "COPY performed.");

       ((LWTextComponent)targetComp).copy();
     }
     else
     {
       AOLDebug.tracePrint("WARNING", "GENERAL", "COPY could not identify component: " + targetComp );
     }
  }  // end-copy
  
  
  else if (cmd.equals("PASTE"))
  {
     AOLDebug.tracePrint("EVENTS", "PASTE requested.");

     if (targetComp instanceof LWTextComponent)
     {

       AOLDebug.tracePrint("EVENTS", "PASTE performed.");

       ((LWTextComponent)targetComp).paste();
     }
     else
     {
       AOLDebug.tracePrint("WARNING", "GENERAL", "PASTE could not identify component: " + targetComp );
     }
  }  // end-paste
  
  
  else  // Unknown command
  {
      AOLDebug.tracePrint("EVENTS", "Unknown event(" + cmd + ")!!!");
  }

  AOLDebug.traceExit();
}  // end-actionPerformed()


protected int firstTabbable()
{
    int firstIndex;

    AOLDebug.traceEntry();

    firstIndex = findTabbable( 0, m_tabList.size(), LOOK_FORWARD );

    AOLDebug.traceExit();

    return firstIndex;
}  // end-firstTabbable()


protected int lastTabbable()
{
    int lastIndex;

    AOLDebug.traceEntry(); 

    // The search starts at the last index and stops before -1, covering the whole list in reverse;
    // an empty list gives a start of -1 equal to the end, which passes the sanity check and
    // returns -1.
    lastIndex = findTabbable( m_tabList.size() - 1, -1, LOOK_BACKWARD );

    AOLDebug.traceExit();

    return lastIndex;
}  // end-lastTabbable()


protected Component nextTabbable()
{
   int searchStart = m_currentFocusIndex;
   int searchEnd = m_tabList.size();
   // Do not take chances:  make sure we're not working with stale indizes...
   int safeIndexFocus = clipFocusIndex(searchStart);
   int nextTabIndex;

   AOLDebug.traceEntry();

   AOLDebug.tracePrint("TABS", "Prior(" + m_currentValidationFocus + ") Tablist-size(" + m_tabList.size() + ")");
   AOLDebug.tracePrint("TABS", "1: Was at index " + m_currentFocusIndex);

   if (safeIndexFocus != m_currentFocusIndex)
      { AOLDebug.tracePrint("TABS", "2: Clipping to index " + safeIndexFocus); }


   // Search forward from the current position; if nothing is found, wrap around
   // to the beginning when wrapping is enabled.
   if ((nextTabIndex = findTabbable( safeIndexFocus + LOOK_FORWARD, searchEnd, LOOK_FORWARD )) < 0)
   {
       AOLDebug.tracePrint("TABS", "3: Wrapping...");
       // The wrap search runs from 0 up to but not including the current index, so the current
       // component is never re-chosen by the wrap; if nothing else is tabbable, clipFocusIndex
       // below turns -1 into 0 and focus goes to the first entry whether or not it is tabbable.
       searchStart = 0;  searchEnd = safeIndexFocus;  // Notice, this actually EXCLUDES the current
                                                      // safeIndexFocus from candidacy. 
       
       if (m_wrapEnabled)
          { nextTabIndex = findTabbable( searchStart, searchEnd, LOOK_FORWARD ); }

       // Just make sure we go SOMEWHERE inside the tab list.
       nextTabIndex = clipFocusIndex( nextTabIndex );
   }

   AOLDebug.tracePrint("TABS", "4: Now at index " + nextTabIndex);

   AOLDebug.traceExit();

   return (nextTabIndex < 0 ? null : (Component) m_tabList.elementAt(nextTabIndex));
}  // end-nextTabbable



protected Component previousTabbable()
{
   int searchStart = m_currentFocusIndex;
   int searchEnd = -1;
   // Do not take chances:  make sure we're not working with stale indizes...
   int safeIndexFocus = clipFocusIndex(searchStart);
   int nextTabIndex;
   
   AOLDebug.traceEntry();

   AOLDebug.tracePrint("TABS", "Prior(" + m_currentValidationFocus + ") tablist-size(" + m_tabList.size() + ")");
   AOLDebug.tracePrint("TABS", "1: Was at index " + m_currentFocusIndex);

   if (safeIndexFocus != m_currentFocusIndex)
      { AOLDebug.tracePrint("TABS", "2: Clipping to index " + safeIndexFocus); }


   // Search backward from the current position; if nothing is found, wrap around
   // to the end when wrapping is enabled.
   if ((nextTabIndex = findTabbable( safeIndexFocus + LOOK_BACKWARD, searchEnd, LOOK_BACKWARD )) < 0)
   {
       AOLDebug.tracePrint("TABS", "3: Wrapping...");

       // The backward wrap starts at the last entry and stops before the current index, so the
       // current component is excluded here too.
       searchStart = m_tabList.size() - 1;  
       searchEnd = safeIndexFocus;
       if (m_wrapEnabled)
          { nextTabIndex = findTabbable( searchStart, searchEnd, LOOK_BACKWARD ); }

       // Just make sure we go SOMEWHERE inside the tab list.
       nextTabIndex = clipFocusIndex( nextTabIndex );
   }

   AOLDebug.tracePrint("TABS", "4: Now at index " + nextTabIndex);

   AOLDebug.traceExit();

   return (nextTabIndex < 0 ? null : (Component) m_tabList.elementAt(nextTabIndex));
}  // end-previousTabbable


public void firstTab()
{
   setValidationFocus( firstTabbable() );
}  // end-firstTab


public void lastTab()
{
   setValidationFocus( lastTabbable() );
}  // end-lastTab


public void nextTab()
{
   // Move us to where we should wind up.
   setValidationFocus(nextTabbable());
}  // end-nextTab


public void previousTab()
{
   // Move us to where we should wind up.
   setValidationFocus(previousTabbable());
}  // end-previousTab


/*
 * A component is tabbable when it is enabled and focus-traversable.
 */
protected boolean isTabbable( Component comparator )
{
   AOLDebug.tracePrint("TABS", "Component(" + comparator + ")");
   AOLDebug.tracePrint("TABS", "Is" + (comparator.isShowing() ? " " : " not ") + "showing.");
   AOLDebug.tracePrint("TABS", "Is" + (comparator.isEnabled() ? " " : " not ") + "enabled.");
   AOLDebug.tracePrint("TABS", "Is" + (comparator.isFocusTraversable() ? " " : " not ") + "traversable.");

   // The null check comes after the trace lines above have already dereferenced the component, so
   // a null argument throws before it reaches this test; isShowing is traced but does not affect
   // the result.
   if (comparator == null || !comparator.isEnabled() || !comparator.isFocusTraversable())
      { return false; }
   else
      { return true; }
}  // end-isTabbable()


protected boolean isMouseNavigable( Component comparator )
{
   if (comparator instanceof FormattedTextField || comparator instanceof FormattedTextArea ||
       comparator instanceof FormCheckbox)
   {
      return true;
   }

   return false;
}  // end-isMouseNavigable()


public boolean isWrapEnabled()
{
   return m_wrapEnabled;
}  // end-isWrapEnabled()


public void setWrapEnabled( boolean wrapEnabled )
{
   AOLDebug.tracePrint( "GENERAL", (wrapEnabled ? "En" : "Dis") + "abling TAB-navigation wrapping.");

   m_wrapEnabled = wrapEnabled;
}  // end-setWrapEnabled()


private void checkTabState( Component caller )
{
   int classIndex = m_tabList.indexOf(caller);

   AOLDebug.tracePrint("TABS", "Checking tab state for caller: " + AOLDebug.getCallerName(0));

   // A component that is not on the list, or that sits at the current focus index, is consistent;
   // anything else is only traced, never corrected.
   if (classIndex < 0 || classIndex == m_currentFocusIndex)
   {
      AOLDebug.tracePrint("TABS", "Ok.");
   }
   else
   {
      AOLDebug.tracePrint("TABS", "Component at index " + classIndex + " but focus at index " + m_currentFocusIndex);
   }  // end-if Class Parameter Not On File
}  // end-checkTabState


/*
 * This is intended to be called where a mouse-click event has been received over a
 * component.  Focus is only moved if the component is actually on our tab list.
 */
protected void navigateTo( Component tabTarget )
{
   int classIndex;

   AOLDebug.tracePrint("TABS", "Component: " + tabTarget);

   // Focus moves only for components on the tab list; clicks on other components are ignored.
   if (tabTarget != null && (classIndex = m_tabList.indexOf(tabTarget)) >= 0)
   {
      setValidationFocus(tabTarget);

   }  // end-if Caller Is Some Type Of Component On File

}  // end-navigateTo()



protected void navigateForward()
{
   AOLDebug.traceEntry();
   
   nextTab();
   
   AOLDebug.traceExit();
}


protected void navigateBackward()
{
   AOLDebug.traceEntry();
   
   previousTab();
   
   AOLDebug.traceExit();
}


protected void setValidationFocus( int focusIndex )
{
   AOLDebug.traceEntry();

   AOLDebug.tracePrint("TABS", "Setting focus to index (" + focusIndex + ")...");

   // The index is accepted only if clipping leaves it unchanged, so -1 from firstTabbable or
   // lastTabbable on a list with nothing tabbable is rejected here without moving focus.
   if (focusIndex >= 0 && focusIndex == clipFocusIndex(focusIndex))
   {
      Component focusComp = (Component) m_tabList.elementAt(focusIndex);

      if (focusComp != null && isTabbable( focusComp ))
      {
         m_currentFocusIndex = focusIndex;

         focusComp.requestFocus();
      }
   }
   else  // index is out of range
   {
      AOLDebug.tracePrint("TABS", "Index out of range!");
   }

   AOLDebug.traceExit();
}

protected void setValidationFocus(Component focusComp)
{
   int focusIndex;

   AOLDebug.traceEntry();

   // Track the component's position when it is on the tab list.
   if (focusComp != null && (focusIndex = m_tabList.indexOf(focusComp)) >= 0)
      { m_currentFocusIndex = focusIndex; }

   // Ask the component to grab the focus.
   if (focusComp != null)
   {
      AOLDebug.tracePrint("TABS", "Moving focus to component: " + focusComp);
      AOLDebug.tracePrint("TABS", "Which is at index: " + m_currentFocusIndex);
      AOLDebug.tracePrint("EVENTS", "Requesting focus for component: " + focusComp);

      focusComp.requestFocus();
   }  // end-if Component Given

   else  // caller thinks he can move focus to nothing
      { AOLDebug.tracePrint("TABS", "Tried moving focus to NULL component!"); }

   AOLDebug.traceExit();
}


// This routine is intended to sanitize any focus index before use by any component of the class.
public int clipFocusIndex( int maybeStale )
{
   int sanitaryIndex = maybeStale;
   int maxIndex = m_tabList.size();

   AOLDebug.traceEntry();

   // A negative index becomes 0 only when the list is non-empty; on an empty list -1 is returned
   // unchanged, which callers treat as no focus.
   if (maybeStale < 0 && maxIndex > 0)
      { sanitaryIndex = 0; }
      
   // An index past the end, left behind after entries were removed, is pulled back to the last
   // entry, e.g. 7 on a 5-entry list becomes 4.
   if (maybeStale >= maxIndex)
      { sanitaryIndex = maxIndex - 1; }

   AOLDebug.traceExit();

   return sanitaryIndex;
}  // end-clipFocusIndex


/*
 * Returns the tab-list component at the (clipped) current focus index, or null
 * if the tab list is empty.
 */
public Component getValidationFocus()
{
   Component safeFocus = null;

   AOLDebug.traceEntry();

   // Clip the stored index before using it.
   if ((m_currentFocusIndex = clipFocusIndex(m_currentFocusIndex)) >= 0)
      { safeFocus = (Component) m_tabList.elementAt(m_currentFocusIndex); }

   AOLDebug.traceExit();

   return safeFocus;
}


/*
 * Watches the dialog's "active" property: on activation the split-target filtering is
 * turned back on and focus is returned to the validation focus.
 */
public void propertyChange( PropertyChangeEvent event )
{
   Object paramVal = event.getNewValue();

   AOLDebug.traceEntry();

   // Any property set indicating active status is used to enable/disable processing.
   if (event.getPropertyName() == "active")
   {
      // The new value is cast to Boolean, so an "active" event carrying null or a non-Boolean
      // value throws.
      if (((Boolean)paramVal).booleanValue() == true)
      {
         AOLDebug.tracePrint("EVENTS", "Becoming ACTIVE.");

         AOLDebug.tracePrint("KEYS", "**** Dialog's split-target event filtering is now ON.");

         // Reactivation re-arms the filter, because the first key events after the dialog becomes
         // active again have the same split target.
         m_waitingForKeyPress = true;

         // Give focus back to the component holding validation focus.
          if (getValidationFocus() != null)
            { getValidationFocus().requestFocus(); }
      }
      else
         { AOLDebug.tracePrint("EVENTS", "Becoming INACTIVE."); }
   }

   AOLDebug.traceExit();
}  // end-propertyChange()


public void goAway()
{
  AOLDebug.traceEntry();

	// We're going away, never mind whether we were cancelled or confirmed.
  m_beenCancelled = true;
  m_beenConfirmed = true;
  // dispose runs before the references below are cleared.
  this.dispose();

  this.setLeader(null);

  // Drop references held by this dialog.
  m_msgr = null;
  m_desktop = null;
  m_cancelButton = null;
  m_defaultButton = null;
  
  // The listeners are removed only after dispose, so the vetoable close during dispose still
  // reaches vetoableChange, where the flags above suppress any button activation.
  this.removePropertyChangeListener( this );
  this.removeVetoableChangeListener( this );

	 // Suggest a garbage-cleanup.
  Runtime.getRuntime().gc();

  AOLDebug.traceExit();

}  // end-goAway


public void vetoableChange( PropertyChangeEvent event )
{
  Object paramVal = event.getNewValue();

  AOLDebug.traceEntry();

  // This compares references with ==, so it matches only an interned "closed" literal.
  if (event.getPropertyName() == "closed")
  {
	  // If we're getting closed this way, activate the cancel button (or, failing that,
	  // the default button) once, as if the user had pressed it.

	 if (m_cancelButton != null)
	 {
		 // The flag makes sure the cancel button fires only once even if several close
		 // notifications arrive; goAway sets both flags first, so closing after goAway activates
		 // neither button.
		 if (m_beenCancelled != true)
		 {
			m_beenCancelled = true;

			m_cancelButton.activate();
		 }
	 }
	 else if (m_defaultButton != null)
	 {
		 if (m_beenConfirmed != true)
		 {
			m_beenConfirmed = true;
	
		    m_defaultButton.activate();

		 }
	 }
  }

  AOLDebug.traceExit();

}  // end-vetoableChange


// Window events are traced and otherwise ignored.
protected void processWindowEvent( WindowEvent event )
{
   AOLDebug.traceCall();

}  // end-processWindowEvent


	static Class loadClass(String name)
        {
          Class result = null;
          {
            try
            {
              result = Class.forName(name);
            }
            catch (ClassNotFoundException cnfe)
            {
              // A missing class becomes a NoClassDefFoundError; it is an Error, so the Exception
              // catch in the constructor does not intercept it.
              throw new NoClassDefFoundError(cnfe.getMessage());
            }
          }
          return result;
	}
}  // end-CommonDialog
