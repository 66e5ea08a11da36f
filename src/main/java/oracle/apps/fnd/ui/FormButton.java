package oracle.apps.fnd.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWButton;

/**
 *   <p>
 *   A button that filters split-target key event fragments and hands its
 *   key events to the parent dialog, if there is one.
 *   <p>
 */
public class FormButton extends LWButton
  implements Activatable, FocusListener, KeyListener 
{
  /***
   * Source revision control tag.
   */
  public static final String RCS_ID = 
    "$Header: FormButton.java 115.12 2000/11/16 12:42:49 devuser ship     $";

  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  /**
   *  Flag that indicates this field waits for KeyEvents to follow through the
   *  split-target events fragmented by the parent Panel.
   */
  private boolean m_waitingForKeyPress = true;

  /**
   *  A reference to our parent dialog window.
   */
  private CommonDialog m_dialog;

  /**
   * Returned by isFocusTraversable; starts true, so the button takes part in focus traversal until
   * setFocusTraversable(false) is called.
   */
  private boolean m_focusTraversable = true;

  /**
   *  Constructs a FormButton instance with the specified label.
   *
   *  @param  value            The label to be applied to the button.
   */
  public FormButton(String value)
  {
    // A null dialog is allowed; every dialog call below is guarded, so the button then filters
    // fragments on its own.
    this( value, null );
  }

  /**
   *  Constructs a FormButton instance with the specified label and
   *  a reference to the CommonDialog.
   *
   *  @param  value            The label to be applied to the button.
   */
  public FormButton(String value, CommonDialog m_dialog)
  {
    super(value);
    this.m_dialog = m_dialog;
    // The button listens to its own key and focus events; focusGained re-arms the fragment filter
    // that the key listeners depend on.
    addKeyListener(this);
    addFocusListener(this);

  }

  public boolean isFocusTraversable()
  {
    return m_focusTraversable;
  }

  public synchronized void setFocusTraversable(boolean focusTraversable)
  {
    AOLDebug.tracePrint("TABS", 
      "Setting button to be " + (focusTraversable ? "" : "non-") + 
       "traversable.");
    m_focusTraversable = focusTraversable;
  }

  /**
   *  Intercepts the split-target KeyEvent fragments bound for this
   *  button; fragments that arrive before a KEY_PRESSED event and could
   *  move the focus are consumed.
   */
  private boolean handleKeyEventFragments(KeyEvent event)
  {
    boolean keyEventHandled = false;

    int eventType = event.getID();

    AOLDebug.traceEntry();

    // Let the parent dialog handle the fragment first.
    if ( m_dialog != null )
    {
      // The dialog's answer is kept only if nothing below consumes the event; a local consume
      // always makes the result true.
      keyEventHandled = m_dialog.handleKeyEventFragments( event );
    }

    if ( eventType == KeyEvent.KEY_PRESSED )
    {
      // A KEY_PRESSED event finally arrives: that means that we should not
      // swallow the following key events.
      AOLDebug.tracePrint("KEYS", "**** Key-pressed event turning button's split-target " +
            "event filtering OFF.");
      // Filtering stays off until the next focusGained; KEY_TYPED and KEY_RELEASED events after
      // this pass through untouched.
      m_waitingForKeyPress = false;
    }
    else
    {
      if ( m_waitingForKeyPress )
      {
        // Block a split-target event only if it is not an Enter/Return key
        // and it could generally move the focus.
        int keyCode = event.getKeyCode();
        char keyChar = event.getKeyChar();

         // Enter and Return are never swallowed, whether known by key code or by the '\n' or '\r'
         // char, so a fragment that arrives before KEY_PRESSED can still activate the button.
         if ( (keyCode != KeyEvent.VK_ENTER &&
             keyChar != '\n' && keyChar != '\r') &&
             AOLKey.canGenerallyMoveFocus(event) )
        {

          AOLDebug.tracePrint("KEYS", 
                "**** Consuming split-target key event: " + event);
          event.consume();
          keyEventHandled = true;
        }
      }
    }

    AOLDebug.traceExit();

    return keyEventHandled;
  }

  /**
   *  Asks the parent dialog, if any, whether this KeyEvent should be kept
   *  from being processed.
   */
  private boolean isBlockingKeyEvent(KeyEvent event)
  {
    boolean weGotTrouble = false;

    if ( m_dialog != null )
    {
      weGotTrouble = m_dialog.isBlockingKeyEvent(event);
    }

    return weGotTrouble;
  }

  /**
   * Process this field's key event(s)...
   */
  private void keyHandleEvent(KeyEvent event)
  {
    AOLDebug.traceEntry();

    if (!event.isConsumed())
    {

      // Next, we give our parent a chance to refuse or alter the key event.
      if (m_dialog != null)
      {
        AOLDebug.tracePrint("KEYS", "Giving dialog first stab at the event...");
        // Always passes true as the update flag, since a button has no editable text to protect.
        m_dialog.handleDialogKeyEvent( event, true );
      }
      else
      {
        AOLDebug.tracePrint("KEYS", "No dialog present to handle its own event.");
      }
    }

    AOLDebug.traceExit();
  }

  public void keyPressed(KeyEvent event)
  {
    AOLDebug.traceEntry();
    AOLDebug.tracePrint("EVENTS", "Thread: " + event);

    // The order matters: handleKeyEventFragments must run before isBlockingKeyEvent so that it
    // sees every unconsumed event, including the KEY_PRESSED that turns filtering off.
    if ( !event.isConsumed() &&
         !handleKeyEventFragments(event) &&
         !isBlockingKeyEvent(event))
    {
      keyHandleEvent(event);
    }

    AOLDebug.traceExit();

  }



  public void keyTyped(KeyEvent event)
  {
    AOLDebug.traceEntry();
    AOLDebug.tracePrint("EVENTS", "Thread: " + event);

    if ( !event.isConsumed() &&
         !handleKeyEventFragments(event) &&
         !isBlockingKeyEvent(event))
    {
      keyHandleEvent(event);
    }

    AOLDebug.traceExit();
  }

  public void keyReleased(KeyEvent event)
  {
    AOLDebug.traceEntry();
    AOLDebug.tracePrint("EVENTS", "Thread: " + event);

    if ( !event.isConsumed() &&
         !handleKeyEventFragments(event) &&
         !isBlockingKeyEvent(event))
    {
      keyHandleEvent(event);
    }

    AOLDebug.traceExit();
  }



  //
  // Implementation of the FocusListener interface...
  //

  public void focusGained(FocusEvent event)
  {
    AOLDebug.tracePrint("EVENTS", "Gained Focus: " + event);
    AOLDebug.tracePrint("KEYS", "**** Button's split-target event filtering is now ON.");
    // Each focus gain re-arms filtering until a KEY_PRESSED arrives, so stray fragments left over
    // from the key that moved focus here are dropped.
    m_waitingForKeyPress = true;
  }

  public void focusLost(FocusEvent event)
  {
    AOLDebug.tracePrint("EVENTS", "Lost Focus: " + event);
  }


  //
  // Implementation of the Activatable interface...
  //

  public void activate(int state)
  {
    super.activate(state);
  }

  public void activate()
  {
    // The no-argument form activates with state 0.
    activate(0);
  }

} /* class FormButton */
