package oracle.apps.fnd.ui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.displayFilter.CharEchoFilter;
import oracle.ewt.util.stringFilter.StringFilter;

/**
 *
 * Description:  This is a basic text field extended with a few enhancements.
 *  First, the text field can be set to echo a specific character or it will
 *  echo the normal character. Second, the field can auto-tab the user off the
 *  field when the field is full.  In other words, if the user is filling a field
 *  with character data and the field becomes full, the field will automatically
 *  tab to the next field on the dialog.  Third, the user can specify text fields
 *  to be either caps only or numeric only.  Last, the field can be set not
 *  editable, in which case it is grayed out (via lightGray).
 */

public class FormattedTextField
  extends LWTextField
  implements
    TextListener,
    KeyListener,
    FocusListener,
    StringFilter
{
  /**
   * Evaluating RCS_ID_RECORDED during class initialization registers RCS_ID with VersionInfo under
   * this package, before any instance exists.
   */
  public static final String RCS_ID =
    "$Header: FormattedTextField.java 115.20 2003/08/05 18:42:10 appsdev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

//============
//  VARIABLES
//============

    private CommonDialog    m_dialog;
// The dialog (if any) this field belongs to
    private int             m_colsWide;
// The number of columsn the field is set 'wide'
    private int             m_fontHeight;
// The heights of the current font
    private int             m_widestCharWidth;
// The widths of the widest character in the current font

    private char            m_echoChar = 0;
// Will store the character that this field is to echo when echoing is in affect

    private String          m_originalText = "";
// Stores the original value of the field

    private boolean         m_capsOnly = false;
// When true field text is capitalized
    private boolean         m_numericOnly = false;
// Is this field numeric only
    private boolean         m_tabWhenFull = false;
// Is this field to auto-tab the user off when full?
    private boolean         m_valueValid = false;
// Has the current text in this field been validated with the database?
    private boolean         m_updatable = true;
// Is the field updatable?
    private boolean         m_focusTraversable = true;
// Will determine if this field can be traversed with keyboard
    private Toolkit         m_toolkit = Toolkit.getDefaultToolkit();
// Stores the toolkit for this field

    private Color           m_editableColor = CommonDialog.getNormalFieldColor();
 // Stores the editable color for the field

    private LWPopupMenu     m_pMenu;
// Stores the popup menu (if any)
    private boolean         m_waitingForKeyPress = true;
// Are we filtering split-target key events until a key press arrives?

    private final static int HORIZONTAL_MARGINS = 6;
// Used for calculating the preferred size
    private final static int VERTICAL_MARGINS = 4;
// Used for calculating the preferred size

//===============
//  CONSTRUCTORS
//===============

    /**
     * Creates a new FormattedTextField
     */

    public FormattedTextField(int len)
    {

      // Same as the full constructor with no dialog, empty text, no character limit, no caps,
      // numeric or auto-tab behaviour, updatable, the default editable color and no popup menu.
      this(null, "", len, 0, false,
           false, false, true, null, null);

    } // constructor

    /**
     * Creates a new FormattedTextField
     */

    public FormattedTextField(String text, int len, int tot)
    {

      // A tot of 0 or less leaves the superclass's maximum-character setting unchanged.
      this(null, text, len, tot, false, false, false, true, null, null);

    } // constructor

    /**
     * Creates a new FormattedTextField
     */

    public FormattedTextField(int len, int tot, boolean caps,
        boolean numOnly, boolean tabWhenFull)
    {

      this(null, "", len, tot, caps, numOnly, tabWhenFull, true, null, null);

    } // constructor

    /**
     * Creates a new FormattedTextField
     */

    public FormattedTextField(String text, int len, int tot,
        boolean caps, boolean numOnly, boolean tabWhenFull)
    {

       this(null, text, len, tot, caps, numOnly, tabWhenFull, true, null, null);

    } // constructor

    /**
     * Creates a new FormattedTextField
     */

    public FormattedTextField(CommonDialog dialog, String text, int len, int tot,
      boolean caps, boolean numOnly, boolean tabWhenFull,
      boolean updatable, Color editableColor, Vector popupMenuItems)
    {

      // The instance field initializers above, such as m_editableColor and m_waitingForKeyPress,
      // run only after this super call returns.
      super(text, len);
// invoke super with the text

      m_colsWide = len;
// Set the columns wide

        if( tot>0 )
          this.setMaximumChars(tot);
// Set the maximum number of characters allowed to be entered into the field

        if( editableColor!=null )
          m_editableColor = editableColor;

      // Use the editable color as the background:

        this.setBackground(m_editableColor);

        // These flags only take effect through convertString and textValueChanged.
        m_capsOnly = caps;
        m_numericOnly = numOnly;
        m_tabWhenFull = tabWhenFull;
        m_dialog = dialog;

        // The filter is installed first and the listeners only after setOriginalText. The initial
        // text is therefore set with the filter active but never reaches textValueChanged, so
        // m_valueValid stays false and no auto-tab happens during construction.
        this.setValueStringFilter(this);
// Set the filter

        setOriginalText(text);
// Set the text

        addTextListener(this);
// Add the listener for this field

        addKeyListener(this);
// Add the key listener for this field

        addFocusListener(this);
// Add the focus listener for this field

        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
// Enable mouse events

      // Add the specified poup menu (if any):

        if( popupMenuItems != null )
        {
          // popupMenuItems holds Vectors of LWMenuItem, one Vector per group. Any other element
          // type throws ClassCastException.
          int nGroups = popupMenuItems.size();
          // A separator is only written just before the first item of a later group. For example,
          // [A,B],[],[C] gives A B | C, with no leading, trailing or doubled separator.
          boolean needSep = false;

          // An empty outer Vector still creates a menu, so a popup trigger shows an empty menu
          // rather than reaching super.
          m_pMenu = new LWPopupMenu();

          for( int i=0; i<nGroups; i++ )
          {
            Vector theGroup = (Vector)popupMenuItems.elementAt(i);
            int nItems = theGroup.size();

            for( int j=0; j<nItems; j++ )
            {
              LWMenuItem mi = (LWMenuItem)theGroup.elementAt(j);

              if( needSep )
              {
                m_pMenu.add(new LWMenuSeparator());
                needSep = false;
              }

              m_pMenu.add(mi);
            }

            // Vectors are noticed and 'Separators' added as needed:

            needSep = true;
          } // For (each group of popup menu items),
        } // If (there are any popup menu items),

    } // constructor

//=========
//  METHODS
//=========

  public synchronized void setFont(Font f) {
    super.setFont(f);
    // Clearing the width makes the next getPreferredSize call re-read both the width and the
    // height from the new font.
    m_widestCharWidth = 0;          // recalculated on demand
  }

  /**
   * Lets the caller set the echo character. Calling it again replaces
   * the previous echo character.
   */

  public void setEchoChar(char ea)
  {
// Sets the character that will be echoed when in echo mode
    m_echoChar = ea;
    // Each call installs a fresh CharEchoFilter, replacing the previous display filter.
    setDisplayStringFilter(new CharEchoFilter(m_echoChar));
  }

  /**
   * If the echo character hasn't been set a false is returned.  Otherwise
   * the character can be retreived via getEchoChar().
   *
   * @return boolean  True if the field has been set in the echoing state,
   * false otherwise
   */

  public boolean echoCharIsSet()
  {
    // 0 is the marker for "no echo character", so 0 itself cannot be used as an echo character.
    if( m_echoChar==0 )
      return false;
    else
      return true;
  }

  /**
   * Lets the caller retreive the echo character if one has been set.
   *
   * @return char  The echo character, or 0 if none has been set
   */

  public char getEchoChar()
  {
    return m_echoChar;
  }

/**
 * Determines if the field's text has been changed
 *
 * @return boolean True if the text has changed, false otherwise
 */

  public boolean hasChanged()
  {

    // The baseline is whatever setOriginalText read back from the field, not the string that was
    // passed in.
    if( m_originalText.equals(this.getText()) )
      return(false);

    return(true);

  }

  /**
   * Sets the original text of this field.
   */

  synchronized public void setOriginalText(String txt)
  {

    this.setText(txt);
    // Reading the value back means hasChanged compares against exactly what the field holds. Once
    // the listeners are registered, this setText also runs textValueChanged, so calling it after
    // construction clears m_valueValid when userChangedValue returns true.
    m_originalText = this.getText();
// get the text (returns a non-null text string)

  }

  /**
   * Is the current value (text) valid?
   */

  public boolean isValueValid()
  {

    return(m_valueValid);

  }

  /**
   * Sets the value valid.  In other words, we have validated with the database
   * that the current value (text) is indeed good.
   */

  synchronized public void setValueValid(boolean isValid)
  {

    AOLDebug.tracePrint("VALIDATE", "Value is"+ (isValid ? " " : " not") +
      " valid: "+this);
    m_valueValid = isValid;

  }

  /**
   * Can this field be focus traversed via the keyboard
   *
   * @return boolean True if the field can be traversed with the keyboard,
   * false otherwise
   */

  public boolean isFocusTraversable()
  {

    // Defaults to true. It overrides the superclass answer, so keyboard traversal follows only
    // this flag.
    return(m_focusTraversable);

  }

  /**
   * Sets if this field can be navigated via traversed via the keyboard
   */

  synchronized public void setFocusTraversable(boolean focusTraversable)
  {

    AOLDebug.tracePrint("TABS", "Field is no"+ (focusTraversable ? "w" : "t") +
      "traversable: "+this);
    m_focusTraversable = focusTraversable;

  }

  /**
   * Sets if this field can be updated.
   */

  synchronized public void setUpdatable(boolean updatable)
  {

    if( updatable )
      AOLDebug.tracePrint("UPDATABLE", "Enabling.");
    else
      AOLDebug.tracePrint("UPDATABLE", "Disabling.");

    // The flag is only stored and reported here. Key protection in keyHandleEvent is based on
    // isEditable().
    m_updatable = updatable;

  }

  /**
   * Is this field updatable
   *
   * @return boolean True if the field is updatable, false otherwise
   */

  public boolean isUpdatable()
  {

    if( m_updatable )
      AOLDebug.tracePrint("UPDATABLE", "... is updatable.");
    else
      AOLDebug.tracePrint("UPDATABLE", "... is NOT updatable.");
    return(m_updatable);

  }

  /**
   * Sets this field editable. When editable is false, it means that the text is
   * grayed out and not editable
   */

  public void setEditable(boolean t)
  {
    AOLDebug.tracePrint("GENERAL", 
            new StringBuffer().append("FormattedTextField.setEditable(): Now ")
            .append(t ? "editable." : "not editable.").toString());
    // The non-editable color is always lightGray. The editable color is the one given to the
    // constructor, or the CommonDialog default.
    if( t )
      setBackground(m_editableColor);
// Use the editable color

    else
      setBackground(Color.lightGray);
// Gray it out!

    super.setEditable(t);
// do the super set editable thing

  }

  /**
   * Is this field full.  In other words, does the text currently in the
   * field equal the specified maximum character number?
   *
   */

  public boolean isFieldFull()
  {

    // This counts chars, not bytes in the platform default encoding.
    int length = this.getText().length();
// number of characters
    AOLDebug.tracePrint("KEYS", "Number of characters entered in field: "+length);

    // The field is full once the count reaches the limit. For example, with a maximum of 5,
    // "ABCDE" is 5 characters and counts as full.
    if( length < getMaximumChars() )
      return(false);

    return(true);

  }

  /**
   * Virtual function to let subclasses determine if they wanted to
   * call it a "user did it" or not.  The FormattedTextField defaults
   * to returning true.  This means if you install a FormattedTextField
   * like this ("new FormattedTextField(5)"), all text changes will
   * set validity to false.
   *
   * @return boolean to specify whether the keystroke was a (real)
   * user-entered character.
   */
  public boolean userChangedValue( ) {
      // A hook for subclasses. Returning false lets a text change keep the current m_valueValid.
      return( true );
  }

  /**
   * Called when the text value of the component or editor is changed.
   *
   * @param TextEvent event representing state change
   * @return void
   */

  public void textValueChanged(TextEvent e)
  {

    AOLDebug.tracePrint("EVENTS", ": "+e);

        // Validity is cleared before any auto-tab, so the field is already marked unvalidated when
        // focus moves on.
        if(userChangedValue())
        {
            m_valueValid = false;
// The text has changed, this value has to revalidated also
        }

    // Auto-tab needs a dialog; without one, a full field keeps focus. The check runs on every text
    // change while the field is full, not only on the change that fills it.
    if( m_tabWhenFull && isFieldFull() && (m_dialog!=null) )
    {

      AOLDebug.tracePrint("KEYS", "Auto-navigating forward.");
      m_dialog.navigateForward();

    }

  }
// End of textValueChanged() method

 public String toString() {

 return(new String("FormattedTextField["+getText()+"]"));

 }
/**
 * This function is called by the text filter. It returns the
 * converted version of the specified string.
 */

  public String convertString(String theString)
  {
    // Called as the value StringFilter installed by the constructor. The returned string is what
    // the field stores.
    int i;

    boolean doFilter = true;
    boolean warnIfMismatch = false;
    boolean removeMismatch = false;

    AOLDebug.tracePrint("GENERAL", " Input: "+theString);

    if( doFilter && theString!=null )
    {

      // The numeric pass runs first and caps conversion is then applied to its result. With
      // removeMismatch false, non-numeric characters are kept and only traced.
      if( m_numericOnly )
      {
        int len = theString.length();
        StringBuffer sb = new StringBuffer(len);

        for( i=0; i<len; i++ )
        {
          char ch = theString.charAt(i);

          if( AOLKey.isOkForNumeric(ch) )
            sb.append(ch);
          else
          {
            if( warnIfMismatch )
            {
              AOLDebug.tracePrint("WARNING", (removeMismatch ?
                "Tried to insert " : "Inserted ") +
                "non-number (" + ch + ") into numeric field.");
            }

            if( !removeMismatch )
              sb.append(ch);
          } // If (character is a digit),
        } // For (each character in string),

        theString = sb.toString();
      } // If (this is a numeric field),

      if( m_capsOnly )
        theString = theString.toUpperCase();

    } // if( the string is not null )

    AOLDebug.tracePrint("GENERAL", " Output: "+theString);
    return(theString);

  } // convertString()

// ========================================================================
// getPreferredSize is overriden to set the 'ideal' size of this field
// based on the number of caharcters wide and the size of the widest
// character in the current font.
// ========================================================================

  public Dimension getMinimumSize()
  {
    // The minimum equals the preferred size, so layouts never shrink the field below its column
    // width.
    return(this.getPreferredSize());
  }

  public Dimension getPreferredSize()
  {

    // 0 means "not measured yet", either before the first call or after setFont. If the font
    // reports a width of 0, the metrics are re-read on every call.
    if( m_widestCharWidth<=0 )
    {
      // 'W' stands in for the widest character. For example, with W 8 pixels wide, 20 columns and
      // font height 15, the inner size is 166 x 19 before convertInnerToOuterSize adds the border.
      FontMetrics fm = this.getFontMetrics(getFont());
// Get the font metric

      m_widestCharWidth = fm.charWidth('W');
// The wider character the width is store in the field

      m_fontHeight = fm.getHeight();
// Set the height, the fields height is the font height plus the vertical margins

    }

// Get the size based on the font...
    Dimension ps = convertInnerToOuterSize (
      ((m_widestCharWidth * m_colsWide) + HORIZONTAL_MARGINS),
      (m_fontHeight + VERTICAL_MARGINS));
    AOLDebug.tracePrint("LAYOUT","Preferred size is "+ps);

    return(ps);

  }

  private void keyHandleEvent(KeyEvent ke) {
    AOLDebug.traceEntry(); 
    // beenModified holds isEditable(). The dialog receives it as its update flag.
    boolean beenModified = isEditable();

    if( !ke.isConsumed() ) {
      if( m_dialog!=null ) {
        // Give dialog first crack at the event:
        AOLDebug.tracePrint("KEYS", "Giving dialog first stab at the event...");
        // With a dialog present, the field makes no update check of its own; protection is left to
        // handleDialogKeyEvent.
        m_dialog.handleDialogKeyEvent(ke, beenModified);
      } else {
        // No dialog:
        AOLDebug.tracePrint("KEYS", "No dialog present to handle its own event.");

        // And now, it may have been the case that the field was
        // protected against updating, in which case nothing should
        // occur if its text would otherwise perhaps be changed.
        // So BEEP and consume the event if can't be updated:

        if( !beenModified && AOLKey.mightUpdateText(ke) )
        {
          // Without a dialog, a non-editable field consumes and beeps at any key that AOLKey
          // reports might change the text. Other keys pass through untouched.
          ke.consume();
          AOLDebug.tracePrint("KEYS", 
                  new StringBuffer().append("Field protected against update; event: ")
                  .append(ke).toString());
          m_toolkit.beep();
        } // If (editing not allowed and event may otherwise change the text),
      } // If (no dialog),
    } // If (the event has not been consumed),
  AOLDebug.traceExit();
  } // keyHandleEvent()

  private boolean isBlockingKeyEvent(KeyEvent ke){
      // With no dialog, key events are never blocked.
      if ( m_dialog == null ) return false;
      else return m_dialog.isBlockingKeyEvent(ke);
  }
/*************************************************************************
*
*   Split-target key event filtering:
*
*     1. The dialog (if any) sees every key event fragment first and
*        may consume it.
*
*     2. A key-pressed event turns off the flag indicating that we are
*        waiting for the key press.
*
*     3. While waiting for the key press (set when focus is gained),
*        other events for keys that can move the focus are consumed.
*     
*************************************************************************/
  /** Checks whether a split-focus-target field should be filtering key events. **/
  
  private boolean handleKeyEventFragments(KeyEvent ke){
      int eventType = ke.getID();
      // The dialog sees every fragment first, and its answer becomes the starting result.
      boolean consumed = false;
      AOLDebug.traceEntry();
   // Give dialog notice of fragment or full received--can do side-effects
      if ( m_dialog != null) consumed = m_dialog.handleKeyEventFragments(ke);

      // A key press always clears the waiting flag, even when the dialog consumed that press.
      if (eventType == KeyEvent.KEY_PRESSED) {
          AOLDebug.tracePrint("KEYS", "**** Key-pressed event turning field's split-target event filtering OFF.");
          m_waitingForKeyPress = false;

      } else if (m_waitingForKeyPress && AOLKey.canGenerallyMoveFocus(ke)) {
           // No key press seen yet for a key that may move the focus:
          AOLDebug.tracePrint("KEYS", new StringBuffer().append("**** Consuming split-target key event: ").append(ke).toString());
          // The flag is set by focusGained. Until this field sees its own KEY_PRESSED, typed and
          // released events for keys that can move focus are consumed, so a key pressed before
          // focus arrived cannot act here.
          ke.consume();
          consumed = true;
      }
      AOLDebug.traceExit();
      return consumed;
  }

  public void keyPressed(KeyEvent ke)
  {
    AOLDebug.traceEntry();
    AOLDebug.tracePrint("EVENTS", new StringBuffer().append("Thread: ").append(ke).toString());
    // The checks short-circuit in this order. An event that is already consumed never reaches
    // handleKeyEventFragments, so it does not clear the waiting flag. Fragments are processed
    // before the blocking check, so the flag still updates for events the dialog then blocks.
    if (!ke.isConsumed() &&
        !handleKeyEventFragments(ke) &&
        !isBlockingKeyEvent(ke)) 
        keyHandleEvent(ke);

      AOLDebug.traceExit();
  } // keyPressed()

/*****************************************************************************
 * split-focus-target protection
 ****************************************************************************/
  public void keyTyped(KeyEvent ke) {
      AOLDebug.traceEntry();
      AOLDebug.tracePrint("EVENTS", new StringBuffer().append("Thread: ").append(ke).toString());
      if (!ke.isConsumed() &&
          !handleKeyEventFragments(ke) &&
          !isBlockingKeyEvent(ke))
          keyHandleEvent(ke);
      AOLDebug.traceExit();
  } // keyTyped()

  public void keyReleased(KeyEvent ke)
  {
      AOLDebug.traceEntry();
      AOLDebug.tracePrint("EVENTS","Thread: "+ke);
    
      if (!ke.isConsumed() &&
          !handleKeyEventFragments(ke) &&
          !isBlockingKeyEvent(ke)) 
          keyHandleEvent(ke);
      AOLDebug.traceExit();
  } // keyReleased()

  /**
   * This method is reached for every mouse event because the constructor enables MOUSE_EVENT_MASK,
   * even when no mouse listener is registered.
   */
  protected void processMouseEvent(MouseEvent me)
  {

    // A blocked event skips super entirely, so the caret and selection are left unchanged.
    if( m_dialog!=null && m_dialog.isBlockingMouseEvent(me) )
      return;

    // isPopupTrigger may be true on press or on release depending on the platform, and both pass
    // through here. A trigger that opens the menu is not passed to super.
    if( me.isPopupTrigger() && m_pMenu!=null )
    {
      // The dialog is told which field the menu was opened from before the menu shows.
      if( m_dialog!=null )
        m_dialog.setPopupMenuComponent(this);
      m_pMenu.popup(this, me.getX(), me.getY());
    }
    else
    {
      super.processMouseEvent(me);
    }

  } // processMouseEvent()

  public void focusGained(FocusEvent fe)
  {

    AOLDebug.tracePrint("EVENTS", "Gained Focus: "+fe);

     // Selecting everything on entry means the first typed character replaces the whole value.
     selectAll();

    // Start waiting for the key-press to stop filtering split-target events:

      AOLDebug.tracePrint("KEYS", "**** Field's split-target event filtering is now ON.");
      // This arms the split-target filtering described above handleKeyEventFragments, until this
      // field's next key press.
      m_waitingForKeyPress = true;
  }

  public void focusLost(FocusEvent fe)
  {

    AOLDebug.tracePrint("EVENTS", "Lost Focus: "+fe);
// Turn off back off the highlight
    select(0,0);

  } // focusLost()

} // class FormattedTextField
