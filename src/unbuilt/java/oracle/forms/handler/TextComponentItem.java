/*
 * Connects a text view (a field or a text area) to the forms runtime. It remembers the value,
 * selection and cursor position last exchanged with the server, so getFinalMessage reports only
 * what has changed. Server updates arrive through onUpdate, which writes view properties and the
 * remembered state; onGet reads the same properties back. User edits reach textValueChanged, which
 * marks the item dirty. On the first edit of an editable, row-locked item, that sends a key
 * message asking for a lock. It also rejects over-long multibyte input and triggers autoskip once
 * the field is full. The static sPreviousValue is shared by all instances and follows the focused
 * item.
 */
package oracle.forms.handler;

import java.awt.Point;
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

/**
 * Registered as the view's text and selection listener, so edits and selection changes made by the
 * user arrive through textValueChanged and selectionChanged.
 */
abstract public class TextComponentItem extends ComponentItem implements TextListener, SelectionListener {
  /**
   * Set by the first user edit and cleared when the value is sent in a final message, by
   * setTextValue, by reset message 206 and by autoskip.
   */
  private boolean mDirty                     = false;
  /**
   * True only while setDirty sends its key message; while it is true, getFinalMessage sends the
   * value message even if the text is unchanged.
   */
  private boolean mLock                      = false;
  private boolean mRowLockRequired           = true;
  private boolean mTextInSync                = true;
  /**
   * Turned off by setTextValue while it writes the view, so a value pushed by the server is not
   * handled as a user edit.
   */
  private boolean mHandleTextValueChangedEvent = true;

  /**
   * mLastValue, mLastSelection and mLastCursorpos hold the state last sent to or set by the
   * server; getFinalMessage compares the view against them.
   */
  private String mLastValue           = "";
  private Point mLastSelection        = null;
  private boolean mSelectionEmpty     = true;
  private   Integer        mLastCursorpos = null;
  /**
   * Fixed payload of message 175, sent by sendKeyEvent.
   */
  private   static final Point     BOGUS_KEY_STROKE = new Point( 97, 0 );
  private boolean          mAutoSkip      = false;
  private boolean          mAlwaysHome    = true;
  private static final DataOutputStream sConvertStream = 
                                           new DataOutputStream(new ByteArrayOutputStream());
  /**
   * Last accepted value of the focused item, shared by every instance; textValueChanged restores
   * it when multibyte input is too long.
   */
  private static String sPreviousValue      = "";

  public TextComponentItem() {
  }
  public TextComponentItem( MessageHandler handlerImpl ) {
    super( handlerImpl );
  }

  /**
   * Clearing the remembered selection and cursor makes the next getFinalMessage report them,
   * unless the selection is null or (0,0).
   */
  public void focusGained( FocusEvent fe ) {
    super.focusGained( fe );
    sPreviousValue      = (String)getView().getProperty( ID.VALUE );
    mLastSelection      = null;
    mLastCursorpos      = null;
  }

  /**
   * Reports by priority and returns null if nothing changed. A text change, or a pending lock,
   * produces message 131 with the selection and cursor always attached. Otherwise a selection
   * change produces 195, with the cursor added only if it moved. Otherwise a cursor change
   * produces 193. Example: text unchanged, last selection null, current (2,5), cursor unchanged
   * gives a 195 message carrying only the selection.
   */
  public Message getFinalMessage() {
    if( getView() == null )
      return null;

    String  tmpValue = (String )getView().getProperty( ID.VALUE );
    Point   tmpSel   = (Point  )getView().getProperty( ID.SELECTION );
    Integer tmpCp    = (Integer)getView().getProperty( ID.CURSOR_POSITION );

    Message message = null;

    if( isLocked() || hasTextChanged( mLastValue, tmpValue ) ) {
      message = new Message( this, 131, tmpValue );
      message.add( 195, tmpSel );
      mLastSelection = tmpSel;
      message.add( 193,tmpCp );
      mLastCursorpos = tmpCp;
      mLastValue = tmpValue;
      // Once the value is sent the edit is no longer pending, so the next edit calls
      // setDirty(true) as a fresh transition and asks for the lock again.
      setDirty(false);
    } else if( hasSelectionChanged( mLastSelection, tmpSel ) ) {
      message = new Message( this, 195, tmpSel );
      mLastSelection = tmpSel;
      if( hasCursorposChanged( mLastCursorpos, tmpCp ) ) {
        message.add( 193, tmpCp );
        mLastCursorpos = tmpCp;
      }
    } else if( hasCursorposChanged( mLastCursorpos, tmpCp ) ) {
      message = new Message( this, 193, tmpCp );
      mLastCursorpos = tmpCp;
    }

    return message;
  }

  public boolean getTextAlwaysHome() {
    return mAlwaysHome;
  }
  public boolean getTextAutoSkip() {
    return mAutoSkip;
  }
  /**
   * Null-safe comparison: null to null is unchanged, and null to any value is a change.
   */
  private static boolean hasCursorposChanged( Integer last, Integer current ) {
    boolean changed = false;
    if( last == null )
      changed = (current != null);
    else
      changed = !last.equals( current );
    return changed;
  }
  /**
   * Moving from no selection to the empty selection (0,0) does not count as a change, so focusing
   * a field does not report an empty selection. Null to (1,4) does count.
   */
  private static boolean hasSelectionChanged( Point last, Point current ) {
    boolean changed = false;
    if( last == null ) {
      if( current != null ) {
        if( current.x == 0 && current.y == 0 )
          changed = false;
        else
          changed = true;
      }
    } else {
      changed = !last.equals( current );
    }
    return changed;
  }
  /**
   * Same null-safe comparison as for the cursor, applied to the text.
   */
  private static boolean hasTextChanged( String last, String current ) {
    boolean changed = false;
    if( last == null )
      changed = (current != null);
    else
      changed = !last.equals( current );
    return changed;
  }

  public boolean isDirty() {
    return mDirty;
  }
  public boolean isLocked() {
    return mLock;
  }
  public boolean isRowLockRequired() {
    return mRowLockRequired;
  }

  public void keyPressedImpl( KeyEvent ke ) {
    // return if: shift+insert, shift+delete or shift+end so keys aren't propagated to runtime.
    //            For these three events, the component itself handles keyPressed.
    if( ke.isShiftDown() && (ke.getKeyCode() == ke.VK_INSERT || ke.getKeyCode() == ke.VK_DELETE || ke.getKeyCode() == ke.VK_END) )
        return; 

    // Return if ctrl+insert, ctrl+c, ctrl+v, or ctrl+x so keyscripts don't get called
    if( ke.isControlDown() && (ke.getKeyCode() == ke.VK_INSERT || ke.getKeyCode() == ke.VK_C || ke.getKeyCode() == ke.VK_V || ke.getKeyCode() == ke.VK_X) )
        return; 

    super.keyPressedImpl( ke );
  }
  public void keyReleasedImpl( KeyEvent ke ) {
    super.keyReleasedImpl( ke );
  }
  /**
   * Ctrl, Alt or Meta combinations are consumed, except when Ctrl and Alt are both down. When the
   * view is not editable, a typed key that is neither Tab nor a Ctrl combination sends message 175
   * to the runtime.
   */
  public void keyTypedImpl( KeyEvent ke ) {
    if( ke.isControlDown() || ke.isAltDown() || ke.isMetaDown() ) //ignore these keyCombinations
      if( !( ke.isControlDown() && ke.isAltDown() ) )
        ke.consume();
   
    Boolean tmpBool = (Boolean)getView().getProperty( ID.EDITABLE );
    if ((ke.getKeyChar() != KeyEvent.VK_TAB) && (!ke.isControlDown()) && !tmpBool.booleanValue())
      sendKeyEvent(); 
    super.keyTypedImpl( ke );
  }
  public void listProperties( PrintStream outFile, String ind ) {
  }
  /**
   * When neither mouse-click nor popup-menu events are enabled, the press is not passed up and
   * retargetKeyEvent(this) is called instead; nothing happens on a press while there is no handler
   * or the component is disabled.
   */
  public void mousePressed( MouseEvent me ) {
    if( getHandler() != null && getEventComponent().isEnabled() ) {
      if( isMouseClickEnabled() || isPopupMenuEnabled() ) {
        super.mousePressed( me );
      } else {
        retargetKeyEvent( this );
      }
    }
  }
  public void mouseReleased( MouseEvent me ) {
    if( getHandler() != null && getEventComponent().isEnabled() ) {
      if( isMouseClickEnabled() || isPopupMenuEnabled() ) {
        super.mouseReleased( me );
      }
    }
  }
  public synchronized void onDestroy() {
    super.onDestroy();
  }

  /**
   * Maps message ids to view properties. Alignment and case restriction are returned as byte ids,
   * and the home and autoskip flags as Boolean. Unknown ids go to the superclass.
   */
  public synchronized Object onGet( int message ) {
    Object value = null;
    switch( message ) {
      case 115 : // alignment
             Alignment prop = (Alignment) getView().getProperty( ID.ALIGNMENT );
             value = new Byte( (byte)prop.toID() );
             break;
      case 117 : // max length
             value = getView().getProperty( ID.MAX_LENGTH );
             break;
      case 131 : // value
             value = getView().getProperty( ID.VALUE );
             break;
      case 193 : // cursor position
             value = getView().getProperty( ID.CURSOR_POSITION );
             break;
      case 195 : // selection
             value = getView().getProperty( ID.SELECTION );
             break;
      case 199 : // case restriction
             CaseRestriction prop2 = (CaseRestriction) getView().getProperty( ID.CASE_FOLD );
             value = new Byte( (byte)prop2.toID() );
             break;
      case 196 : // always home
             value = getTextAlwaysHome()? Boolean.TRUE : Boolean.FALSE;
             break;
      case 198 : // auto skip
             value = getTextAutoSkip()? Boolean.TRUE : Boolean.FALSE;
             break;
      default :
        value = super.onGet( message );
    }
    return value;
  }

  /**
   * Returns true for every id handled here; only unknown ids take their result from the
   * superclass.
   */
  public synchronized boolean onUpdate( int message, Object value ) {
    StatusBarInterface statusBar = null;
    AccessibleContext  accContext = null;
    boolean result  = true;
    switch( message ) {
      case 117 : // max length
             getView().setProperty( ID.MAX_LENGTH, (Integer)value );
             break;
      case 131 : // value
             setTextValue( (String) value );
             // provide accessibility info in Status Bar
             if ( (getDispatcher().getFocusOwner() == this) && (getDispatcher().getCurrentStatusBar() != null) ) {
               statusBar = getDispatcher().getCurrentStatusBar();
               accContext = ((LWComponent)getAccessibleComponent()).getAccessibleContext();
               statusBar.setStatusBarProperty( 11,
                                               accContext.getAccessibleDescription() + ((String)value) );
               scheduleAccessibilityTask( this );
             }
             break;
      case 194 : // editable
             getView().setProperty( ID.EDITABLE, (Boolean)value );
             break;
      case 195 : // selection
             // Recording the server's selection first keeps the next getFinalMessage from echoing
             // it back; cursor position (193) does the same.
             mLastSelection = (Point)value;
             getView().setProperty( ID.SELECTION, value );
             break;
      case 193 : // cursor position
             mLastCursorpos = (Integer)value;
             getView().setProperty( ID.CURSOR_POSITION, (Integer)value );
             break;
      case 196 : // always home
             setTextAlwaysHome( ((Boolean)value).booleanValue() );
             break;
      case 198 : // auto skip
             setTextAutoSkip( ((Boolean)value).booleanValue() );
             break;
      case 202 : // can take focus
             getView().setProperty( ID.CAN_TAKE_FOCUS, (Boolean)value );
             break;
      // These ids are accepted and ignored, still returning true.
      case 192 :
      case 200 :
      case 201 :
      case 205 : break;
      // Start goes into x and end into y, but the view is updated only on 530, so 529 must come
      // first. Example: 529 with 3 then 530 with 7 sets the selection to (3,7).
      case 529 : // selection start
             if( mLastSelection == null )
               mLastSelection = new Point();
             mLastSelection.x = ((Integer)value).intValue();
             break;
      case 530 : // selection end
             if( mLastSelection == null )
               mLastSelection = new Point();
             mLastSelection.y = ((Integer)value).intValue();
             getView().setProperty( ID.SELECTION, mLastSelection );
             break;
      case 204 : // required field visual attribute
             // When the dispatcher uses the required-field attribute, true adds this handler id to
             // its list and false removes it.
             if (getDispatcher().useRequiredFieldVA())
             {
               boolean notVALTI = ((Boolean)value).booleanValue();
               if (notVALTI) 
                 getDispatcher().addElementToVAList(new Integer(getHandlerId()));
               else
                 getDispatcher().removeElementFromVAList(new Integer(getHandlerId()));
             }
             break;
      case 206 : // reset
             setDirty(false);
             break;
      case 534 : // row lock required
             setRowLockRequired( value );
             break;
      default :
        result = super.onUpdate( message, value );
        break;
    }
    return result;
  }
  /**
   * Acts only when the selection flips between empty and non-empty. If this item has focus and a
   * menu exists, copy is enabled for a non-empty selection and the editable state is passed along.
   * A TextAreaItem's view wraps an LWTextArea, so the text component is taken from its content.
   */
  public void selectionChanged(SelectionEvent evt) {
    // Only make the expensive call to the menu if the
    // emptiness of the selection has changed.
    if(evt.isSelectionEmpty() != mSelectionEmpty) {
      mSelectionEmpty = !mSelectionEmpty;
      // if this item is focus owner we must enable/disable copy menu item
      if(getDispatcher().getFocusOwner() == this) {
        FormMenu menu = ((ExtendedFrame)getParentWindow()).getHandler().getMenu();
        if(menu != null && menu.getMenuInfo() != null) {
          // only enable copy if selection is not empty
          LWTextComponent item = null;
          if(this instanceof TextAreaItem)
            item = ((LWTextArea)((VTextArea)getView()).getContent());
          else
            item = (LWTextField)getView();

          menu.getMenuInfo().doEnableCopy(!mSelectionEmpty,item.isEditable());
        }
      }
    }
  }
  /**
   * Dispatches message 175 with the fixed key payload immediately, not waiting for a final
   * message.
   */
  protected void sendKeyEvent() {
    Message message = new Message( this, 175, BOGUS_KEY_STROKE );
    getDispatcher().onMessage( message, 0 );
  }

  /**
   * Only the false-to-true change on an editable item that needs a row lock sends the key message.
   * Before that, the handler is registered as the dispatcher's observer. mLock is raised around
   * the send, so getFinalMessage called during that dispatch includes the value. mDirty is set
   * afterwards, so later edits do not send again.
   */
  public void setDirty( boolean dirty ) {
    Boolean tmpEditable = (Boolean)getView().getProperty( ID.EDITABLE );
    if( (getView() != null) && (dirty) && (!mDirty) && (isRowLockRequired()) && tmpEditable.booleanValue() ) 
    {
      getDispatcher().setObserver( getHandler() );
      mLock = true;
      sendKeyEvent();
      mLock = false;
    }
    mDirty = dirty;
  }
  /**
   * The mouse-motion listener class is loaded once and cached in the static field for later calls.
   */
  public void setEventMask( Object mask ) {
    super.setEventMask( mask );
    if( isMouseMoveEnabled() )
      getView().addListener( mMouseMotionListenerClass != null ? mMouseMotionListenerClass :
                         (mMouseMotionListenerClass = loadClass( "java.awt.event.MouseMotionListener" )), this );
  }

  public void setRowLockRequired( Object rowLockRequired ) {
    mRowLockRequired = ((Boolean)rowLockRequired).booleanValue();
  }

  public void setTextAlwaysHome( boolean alwaysHome ) {
    mAlwaysHome = alwaysHome;
  }

  public void setTextAutoSkip( boolean autoSkip ) {
    mAutoSkip   = autoSkip;
  }

  /**
   * The value is read back from the view rather than taken from the argument, so mLastValue
   * matches what the view actually holds. sPreviousValue is updated only when this item has focus.
   */
  public void setTextValue( String value ) {
    mHandleTextValueChangedEvent = false;
    getView().setProperty( ID.VALUE, value );
    setDirty( false );
    mHandleTextValueChangedEvent = true;
    mLastValue = (String)getView().getProperty( ID.VALUE );
    if( getDispatcher().getFocusOwner() == this )
      sPreviousValue = mLastValue;
  }

  /**
   * For a multibyte server charset, the value's encoded length is checked against the maximum
   * length. Example: maximum 4 and a value encoding to 5 bytes puts sPreviousValue back and moves
   * the cursor left by one. A null or single-byte charset skips the check, and an unsupported
   * encoding leaves the value unchecked.
   */
  public void textValueChanged(TextEvent te) {
    if( mHandleTextValueChangedEvent ) {
      setDirty( true );
      String  value     = (String)getView().getProperty( ID.VALUE );
      Integer maxLength = (Integer)getView().getProperty( ID.MAX_LENGTH );
      String  serverCharSet = getDispatcher().getServerCharset();
      boolean serverCharSetSinglebyte = (serverCharSet != null && !getDispatcher().isServerCharsetSinglebyte()) ? false : true;
      if( !serverCharSetSinglebyte ) { // server charset is multibyte
        try {
          byte[] bytes = value.getBytes(serverCharSet);
          if( bytes.length > maxLength.intValue() ) { // too long
            Integer cursorPos = (Integer)getView().getProperty( ID.CURSOR_POSITION );
            getView().setProperty( ID.VALUE, sPreviousValue );
            getView().setProperty( ID.CURSOR_POSITION, new Integer(cursorPos.intValue() - 1) );
          } else
            sPreviousValue = value;
        } catch ( UnsupportedEncodingException uee ) {
        }
      }
      // Autoskip compares the character count of the value read before any revert. It clears dirty
      // so no lock is requested, then sends the final message.
      if( getTextAutoSkip() && value.length() == maxLength.intValue() ) {
        setDirty( false ); // don't get lock when autoskipping
        sendFinalMessage( true );
      }
    }
  }

  static Class mMouseMotionListenerClass;

  /**
   * Turns a missing class into a NoClassDefFoundError, so callers need no checked-exception
   * handling.
   */
  static Class loadClass( String pClassName ) {
    try {
      return Class.forName( pClassName );
    } catch( ClassNotFoundException ex ) {
      throw new NoClassDefFoundError( ex.getMessage() );
    }
  }
}
