/*
 * A text form item that passes numeric property updates to its view and reports the user's edits
 * back as messages. onUpdate and onGet map property ids onto view properties. textValueChanged
 * marks the item dirty and enforces byte-length limits and auto-skip. getFinalMessage compares the
 * current value, selection and cursor with the last values sent or received, and builds one
 * message holding only what changed. The first edit on an editable, row-locking item dispatches a
 * placeholder key stroke with mLock raised. sPreviousValue is static, so every instance shares one
 * baseline for the byte-length check.
 */
package oracle.forms.handler;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import javax.accessibility.AccessibleContext;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.SelectionEvent;
import oracle.ewt.lwAWT.lwText.SelectionListener;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.properties.Alignment;
import oracle.forms.properties.CaseRestriction;
import oracle.forms.properties.ID;
import oracle.forms.ui.ExtendedFrame;
import oracle.forms.ui.StatusBarInterface;
import oracle.forms.ui.VTextArea;

public abstract class TextComponentItem extends ComponentItem implements TextListener, SelectionListener
{
  /**
   * Set true by user text changes; cleared when the server sets a value, when a final message is
   * built, or by property 206.
   */
  private boolean mDirty = false;
  /**
   * True only while setDirty dispatches the placeholder key stroke; getFinalMessage treats a
   * locked item as changed even if its text is not.
   */
  private boolean mLock = false;
  private boolean mRowLockRequired = true;

  // This flag indicates whether the data contained in the Text object
  // is in sync with the data on the server.  Initialized to true
  // as the data should be in sync with server initially as no user
  // interaction yet.
  private boolean mTextInSync = true;
  /**
   * Cleared while setTextValue writes to the view, so that a value set by the server is not
   * handled as a user edit.
   */
  private boolean mHandleTextValueChangedEvent = true;

  /**
   * mLastValue, mLastSelection and mLastCursorpos hold the last state sent or received, and
   * getFinalMessage diffs against them.
   */
  private String mLastValue    = "";
  private Point mLastSelection = null;
  private boolean mSelectionEmpty = true;
  private Integer mLastCursorpos = null;

  /**
   * Payload of the placeholder message 175 built in sendKeyEvent.
   */
  private final static Point BOGUS_KEY_STROKE = new Point(97, 0);

  private boolean mAutoSkip = false;
  private boolean mAlwaysHome = true;
  /**
   * When true, the maximum length is counted in bytes of the server charset rather than in
   * characters.
   */
  private boolean mMaxLengthIsBytes = false;
  private static final DataOutputStream sConvertStream =     new DataOutputStream(new ByteArrayOutputStream());
  /**
   * Shared by all instances; setTextValue updates it only for the focused item, and focusGained
   * reloads it.
   */
  private static String sPreviousValue = "";

  /**
   * Set once a key release is already queued for an up/down press under scroll control; later
   * presses are dropped until keyReleasedImpl clears it.
   */
  private boolean isScrollKeyReleased = false;

  /**
   * Cached on first use by setEventMask through loadClass.
   */
  static Class mouseMotionListenerClass;

  public TextComponentItem() {}
  public TextComponentItem(MessageHandler aHandler)
  {
    super(aHandler);
  }

  /**
   * Returns true for every id handled here, including ids that are ignored; unknown ids go to the
   * superclass.
   */
  public synchronized boolean onUpdate(int aProperty, Object aValue)
  {
    boolean returnValue = true;

    switch(aProperty)
    {
      case 117:
      {
        UICommon common = (UICommon)this;
        common.getView().setProperty(ID.MAX_LENGTH, (Integer)aValue);
        break;
      }
      // Accepted with no effect, so the superclass never sees these ids.
      case 192:
      case 200:
      case 201:
      case 205:
        break;

      case 131:
        // Goes through setTextValue so that the new value does not mark the item dirty or trigger
        // auto-skip.
        setTextValue((String)aValue);

        // Update the status bar if this item has focus and a status bar exists.
        ComponentItem dispatchTarget = ((UICommon)this).getDispatcher().getFocusOwner();
        StatusBarInterface statusBar = ((UICommon)this).getDispatcher().getCurrentStatusBar();
        if ((dispatchTarget == this) && (statusBar != null))
        {
          AccessibleContext sourceAC = ((LWComponent)this.getAccessibleComponent()).getAccessibleContext();
          // Status bar property 11 gets the accessible description with the new value appended.
          statusBar.setStatusBarProperty( 11, sourceAC.getAccessibleDescription() + (String)aValue);

          ComponentItem.scheduleAccessibilityTask( this );
        }

        break;

      case 194:
        UICommon common = (UICommon)this;
        common.getView().setProperty(ID.EDITABLE, (Boolean)aValue);
        break;

      case 193:
        // Recording the position sent by the server keeps getFinalMessage from echoing it back as
        // a user change.
        mLastCursorpos = (Integer)aValue;
        common = (UICommon)this;
        common.getView().setProperty(ID.CURSOR_POSITION, (Integer)aValue);
        break;

      case 195:
        // The stored Point is the same object passed to the view, not a copy made here.
        mLastSelection = (Point)aValue;
        common = (UICommon)this;
        common.getView().setProperty(ID.SELECTION, aValue);
        break;
      
      case 196:
        setTextAlwaysHome(((Boolean)aValue).booleanValue());
        break;

      case 198:
        setTextAutoSkip(((Boolean)aValue).booleanValue());
        break;

      case 202:
        common = (UICommon)this;
        common.getView().setProperty(ID.CAN_TAKE_FOCUS, (Boolean)aValue);
        break;

      case 204:
      {
        Boolean isRequired = (Boolean) aValue;
        // The handler id is added to or removed from the dispatcher's list only when the
        // dispatcher uses required-field handling; otherwise the flag is dropped.
        if(((UICommon)this).getDispatcher().useRequiredFieldVA()) 
        {
          if (isRequired.booleanValue())
          {
            ((UICommon)this).getDispatcher().addElementToVAList(new Integer(((UICommon)this).getHandlerId()));
          }
          else
          {
            ((UICommon)this).getDispatcher().removeElementFromVAList(new Integer(((UICommon)this).getHandlerId()));
          }
        }
        break;
      }
      case 537:
        setRowLockRequired(aValue);
        break;

      case 206:
      {
        // Clears dirty without sending anything; only the false-to-true transition in setDirty
        // dispatches a key stroke.
        setDirty(false);
        break;
      }

      case 528:
        mMaxLengthIsBytes = ((Boolean)aValue).booleanValue();
        break;

      // selection start
      case 532:
        // Ids 532 and 533 arrive as a pair: start stores x only, and end stores y and pushes the
        // point. For example, 532 with 3 then 533 with 7 sets the selection to (3,7). An end
        // without a prior start pushes whatever x the point already holds.
        if (mLastSelection == null)
        {
          mLastSelection = new Point();
        }
        mLastSelection.x = ((Integer)aValue).intValue();
        break;

      // selection end; applies the collected selection to the view
      case 533:
        if (mLastSelection == null)
        {
          mLastSelection = new Point();
        }
        mLastSelection.y = ((Integer)aValue).intValue();
        ((UICommon)this).getView().setProperty(ID.SELECTION, mLastSelection);
        break;

      default:
        returnValue = super.onUpdate(aProperty, aValue);
    }
    return returnValue;
  }

  /**
   * Reads view properties for the ids it knows and delegates the rest; booleans and enums come
   * back as wrapper objects.
   */
  public synchronized Object onGet(int aProperty)
  {
    Object returnValue = null;

    switch(aProperty)
    {
      case 117:
        UICommon common = (UICommon)this;
        returnValue = common.getView().getProperty(ID.MAX_LENGTH);
        break;

      case 131:
        common = (UICommon)this;
        returnValue = common.getView().getProperty(ID.VALUE);
        break;
      case 193:
        common = (UICommon)this;
        returnValue = common.getView().getProperty(ID.CURSOR_POSITION);
        break;
      case 195:
        common = (UICommon)this;
        returnValue = common.getView().getProperty(ID.SELECTION);
        break;

      case 196:
        returnValue = getTextAlwaysHome() ? Boolean.TRUE : Boolean.FALSE;
        break;
      case 198:
        returnValue = getTextAutoSkip() ? Boolean.TRUE : Boolean.FALSE;
        break;

      case 528:
        returnValue = new Boolean(mMaxLengthIsBytes);
        break;

      case 115:
        common = (UICommon)this;
        Alignment alignment = (Alignment)common.getView().getProperty(ID.ALIGNMENT);
        // Alignment and case restriction are returned as their byte ids, not as the property
        // objects.
        returnValue = new Byte((byte)alignment.toID());
        break;

      case 199:
        common = (UICommon)this;
        CaseRestriction caseFold = (CaseRestriction) common.getView().getProperty(ID.CASE_FOLD);
        returnValue = new Byte((byte)caseFold.toID());
        break;

      default:
        returnValue = super.onGet(aProperty);
    }
    return returnValue;
  }

  public synchronized void onDestroy()
  {
    super.onDestroy();
  }

  /**
   * The listener is added whenever the new mask has mouse move enabled.
   */
  public void setEventMask(Object aMask)
  {
    super.setEventMask(aMask);

    if(isMouseMoveEnabled() == true)
    { 
      UICommon common = (UICommon)this;
      common.getView().addListener( mouseMotionListenerClass == null ? (mouseMotionListenerClass = loadClass("java.awt.event.MouseMotionListener")) : mouseMotionListenerClass, this);
    }
  }

  /**
   * Dispatches the placeholder key stroke only on a false-to-true transition, while the item is
   * editable and requires a row lock.
   */
  public void setDirty(boolean aDirty) 
  {
    Boolean isEditable = null;

    isEditable = (Boolean)((UICommon)this).getView().getProperty(ID.EDITABLE);

    boolean previousDirty = mDirty;
    mDirty = aDirty;
    if ((((UICommon)this).getView() != null) && (aDirty) && (!previousDirty) && (isRowLockRequired()) && isEditable.booleanValue())
    {
      ((UICommon)this).getDispatcher().setObserver(((UICommon)this).getHandler());
      mLock = true;
      sendKeyEvent();
      mLock = false;
    }
  }
  public boolean isDirty() { return mDirty; }

  public boolean isRowLockRequired() { return mRowLockRequired; }
  public void    setRowLockRequired(Object aValue) {mRowLockRequired = ((Boolean)aValue).booleanValue();}

  public boolean isLocked() { return mLock; }

  public void setTextValue(String aValue)
  {
    mHandleTextValueChangedEvent = false;
    ((UICommon)this).getView().setProperty(ID.VALUE, aValue);
    setDirty(false);
    mHandleTextValueChangedEvent = true;
    
    // Read back from the view rather than taken from aValue, so that mLastValue matches exactly
    // what the view holds.
    mLastValue = (String)((UICommon)this).getView().getProperty(ID.VALUE);

    // Do this for multibyte support.
    if (((UICommon)this).getDispatcher().getFocusOwner() == this)
    {
      sPreviousValue = mLastValue;
    }
  }

  public void setTextAutoSkip(boolean aSkip)  { mAutoSkip = aSkip; }
  public boolean getTextAutoSkip()            { return mAutoSkip; }

  public void setTextAlwaysHome(boolean aHome)  { mAlwaysHome = aHome; }
  public boolean getTextAlwaysHome()            { return mAlwaysHome; }

  /**
   *  Sends a placeholder key stroke message through the dispatcher.
   */
  protected void sendKeyEvent()
  {
    Message message = new Message(this, 175, BOGUS_KEY_STROKE); //97 is 'a'
    ((UICommon)this).getDispatcher().onMessage(message, 0);
  }

  /**
   * Returns null when nothing changed. The priority is text (or lock), then selection, then
   * cursor. For example, if only the cursor moved from 2 to 5, the result is a 193 message
   * carrying 5.
   */
  public Message getFinalMessage()
  {
    if (((UICommon)this).getView() == null)
      return null;


    Message returnValue = null;
    String curValue  = (String)((UICommon)this).getView().getProperty(ID.VALUE);
    Point  curSel    = null;
    curSel = (Point)((UICommon)this).getView().getProperty(ID.SELECTION);
    Integer curCursorpos  = (Integer)((UICommon)this).getView().getProperty(ID.CURSOR_POSITION);

    // A text change sends value, selection and cursor together, and syncs all three last-known
    // copies.
    if(isLocked() || hasTextChanged(mLastValue, curValue))
    {
      returnValue = new Message(this, 131, curValue);
      returnValue.add(195, curSel);
      mLastSelection = curSel;
      returnValue.add(193, curCursorpos);

      mLastCursorpos = curCursorpos;
      mLastValue = curValue;

      setDirty(false);
    }
    else if(hasSelectionChanged(mLastSelection, curSel))
    {
      returnValue = new Message(this, 195, curSel);
      mLastSelection = curSel;

      // A selection change also carries the cursor, but only if it moved.
      if(hasCursorposChanged(mLastCursorpos, curCursorpos))
      {
        returnValue.add(193, curCursorpos);
        mLastCursorpos = curCursorpos;
      }
    }
    else if(hasCursorposChanged(mLastCursorpos, curCursorpos))
    {
      returnValue = new Message(this, 193, curCursorpos);
      mLastCursorpos = curCursorpos;
    }

    return returnValue;
  }

  //Overriding 
  public void keyPressedImpl( KeyEvent aEvent )
  {
    // Clipboard key combinations are handled by the copy/cut/paste listener
    if (aEvent.isShiftDown() &&
       (aEvent.getKeyCode() == KeyEvent.VK_INSERT || aEvent.getKeyCode() == KeyEvent.VK_DELETE || aEvent.getKeyCode() == KeyEvent.VK_END)){
      return;
    }
    if (aEvent.isControlDown() &&
        (aEvent.getKeyCode() == KeyEvent.VK_INSERT || aEvent.getKeyCode() == KeyEvent.VK_C ||
        aEvent.getKeyCode() == KeyEvent.VK_V || aEvent.getKeyCode() == KeyEvent.VK_X))
    {
      return;
    }

    // With scroll control on, auto-repeat up/down presses are thinned: when a release is already
    // waiting in the system queue, this press and later ones are dropped until the release is
    // handled.
    if(((UICommon)this).getDispatcher().getScrollControl())
    {
      int keyCode = aEvent.getKeyCode();
      if(keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_UP)
      {
        if(isScrollKeyReleased)
          return;
        else if(((UICommon)this).getApplet().getToolkit().getSystemEventQueue().peekEvent(KeyEvent.KEY_RELEASED) != null)
        {
          isScrollKeyReleased = true;
          return;
        }
      }
    }

    super.keyPressedImpl( aEvent );
  }
  //Overriding 
  public void keyReleasedImpl( KeyEvent aEvent )
  {
	    super.keyReleasedImpl( aEvent );
	    // Runs after the superclass so the next up/down press is handled normally.
	    isScrollKeyReleased = false;
  }
  //Overriding 
  public void keyTypedImpl( KeyEvent aEvent )
  {
    // Consume modifier chords, except Ctrl+Alt combinations.
    if (((aEvent.isControlDown() || aEvent.isAltDown()) || aEvent.isMetaDown()) && !(aEvent.isControlDown() && aEvent.isAltDown())){
      aEvent.consume();
    }

    Boolean isEditable = (Boolean)((UICommon)this).getView().getProperty(ID.EDITABLE);

    // A non-tab, non-control key typed into a non-editable item sends the placeholder key stroke.
    if ((aEvent.getKeyChar() != '\t') && (!aEvent.isControlDown()) && (!isEditable.booleanValue()))
    {
      sendKeyEvent();
    }

    super.keyTypedImpl( aEvent );
  }

  //Overriding 
  public void mousePressed( MouseEvent aEvent )
  {
    // Nothing happens when there is no handler or the event component is disabled.
    if((((UICommon)this).getHandler() == null) || (((UICommon)this).getEventComponent().isEnabled() == false))
      return;

    // When neither click nor popup events are enabled, the press retargets key handling to this
    // item and skips the superclass; the release is skipped too.
    if((isMouseClickEnabled() == false) && (isPopupMenuEnabled() == false))
    {
      ((UICommon)this).retargetKeyEvent(this);
      return;
    }
    else
    {
      super.mousePressed( aEvent );
    }
  }

  //Overriding 
  public void mouseReleased( MouseEvent aEvent )
  {
    if((((UICommon)this).getHandler() == null) || (((UICommon)this).getEventComponent().isEnabled() == false))
      return;

    if((isMouseClickEnabled() == false) && (isPopupMenuEnabled() == false))
    {
      return;
    }
    else
    {
      super.mouseReleased( aEvent );
    }
  }

  /**
   * Only acts for user edits; setTextValue suppresses it for server values.
   */
  public void textValueChanged(TextEvent aEvent)
  {
    if (mHandleTextValueChangedEvent)
    {
      setDirty(true);
      String text = (String)((UICommon)this).getView().getProperty(ID.VALUE);
      Integer maxLen = (Integer)((UICommon)this).getView().getProperty(ID.MAX_LENGTH);

      String enc = ((UICommon)this).getDispatcher().getServerCharset();
      boolean limitReached = false;
      // The byte check runs only when byte mode is on and the server charset is known.
      if ( mMaxLengthIsBytes && enc != null )
      {
        try
        {
          byte byteArray[] = text.getBytes( enc );
          // For example, with max 4 bytes in UTF-8 and previous "abc", typing 'é' gives "abcé" at
          // 5 bytes. The value reverts to "abc", and the cursor moves from 4 to 3.
          if ( byteArray.length > maxLen.intValue() )
          {
            // rather than NxN algorithm figuring out the truncation,
            // we simply allow the change as a user keystroke and
            // if the byte length is > number of Chars, then back up
            // one from the cursor position.
           
            Integer cursorPos = (Integer)((UICommon)this).getView().getProperty(ID.CURSOR_POSITION);
            //
            //  first set the value back to what the old was
            //
            ((UICommon)this).getView().setProperty(ID.VALUE, sPreviousValue );
            //
            //  next move the cursor back a character
            //
            ((UICommon)this).getView().setProperty(ID.CURSOR_POSITION, new Integer( cursorPos.intValue() - 1));
            limitReached = true;
          }
          else
          {
            // Exactly reaching the byte limit counts as reached for auto-skip; any accepted text
            // becomes the new baseline.
            if ( byteArray.length == maxLen.intValue() )
            {
              limitReached = true;
            }
            sPreviousValue = text;
          }
        }
        catch ( UnsupportedEncodingException uee )
        {
        }
      }

      // Auto-skip fires when the character count equals the maximum or the byte limit was hit. It
      // clears dirty and sends the final message.
      if ( getTextAutoSkip() && (text.length() == maxLen.intValue() || limitReached) )
      {
        setDirty(false);
        sendFinalMessage(true);
      }
    }
  }

  /**
   * A null previous selection counts as unchanged from (0,0), so after focusGained resets it, an
   * empty selection at the start is not reported.
   */
  private static boolean hasSelectionChanged(Point a, Point b)
  {
    boolean retVal = false;

    if(a == null)
    {
      if(b != null)
      {
        if((b.x == 0) && (b.y == 0))
          retVal = false;
        else
          retVal = true;
      }
    }
    else
    {
      retVal = !a.equals(b);
    }

    return retVal;
  }

  /**
   * A null previous position reports any non-null current position as changed.
   */
  private static boolean hasCursorposChanged(Integer a, Integer b)
  {
     boolean retVal = false;

    if(a == null)
    {
      retVal = (b != null);
    }
    else
    {
      retVal = !a.equals(b);
    }

     return retVal;
  }

  /**
   * A null previous value reports any non-null current value as changed.
   */
  private static boolean hasTextChanged(String a, String b)
  {
    boolean retVal = false;

    if(a == null)
    {
      retVal = (b != null);
    }
    else
    {
      retVal = !a.equals(b);
    }

     return retVal;
  }

  /**
   * Calls from a thread whose name does not start with the event-queue prefix are reposted to the
   * system event queue. If posting throws, the event is handled on the current thread.
   */
  public void selectionChanged(SelectionEvent event)
  {
    if(!Thread.currentThread().getName().startsWith("AWT-EventQueue") )
    {
      try
      {
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent( event );
        return;
      }
      catch(Exception e)
      {
      }
    }

    // Acts only when emptiness flips, so toggling the field matches the event's state.
    if(event.isSelectionEmpty() != mSelectionEmpty)
    {
      mSelectionEmpty = !mSelectionEmpty;

      // Copy enablement in the frame's menu is updated only for the focused item.
      if(((UICommon)this).getDispatcher().getFocusOwner() == this)
      {
        
       FormMenu menu = ((ExtendedFrame)((UICommon)this).getParentWindow()).getHandler().getMenu();

       if((menu != null) && (menu.getMenuInfo() != null) && 
          (((UICommon)this).getView() instanceof LWComponent))
       {
          LWTextComponent comp = null;
          // A text area's view is a wrapper whose content is the text area; other items use the
          // view itself as a text field.
          if (this instanceof TextAreaItem)
          {
             comp = (LWTextArea)((VTextArea)((UICommon)this).getView()).getContent();
          }
          else
          {
            comp = (LWTextField)((UICommon)this).getView();
          }
          menu.getMenuInfo().doEnableCopy(!mSelectionEmpty, comp.isEditable());
       }
      }
    }
  }

  public void listProperties(PrintStream stream, String indent)
  {
  }

  /**
   * Resetting the last selection and cursor makes the first values seen after focus count as new,
   * subject to the (0,0) rule in hasSelectionChanged.
   */
  public void focusGained(FocusEvent event)
  {
    super.focusGained(event);

    // Reset the baseline value used by the byte length check.
    sPreviousValue = (String)((UICommon)this).getView().getProperty(ID.VALUE);

    mLastSelection = null;
    mLastCursorpos = null;
  }
  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError carrying the same
   * message.
   */
  static Class loadClass(String name)
  {
    Class cls = null;
    try
    {
      cls = Class.forName(name);
    }
    catch(ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return cls;
  }

  }
