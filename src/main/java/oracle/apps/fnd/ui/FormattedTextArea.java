package oracle.apps.fnd.ui;

import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.textWrapper.WordWrapper;

/**
 *  A multi-line, word-wrapping text area that filters split-target key
 *  event fragments and hands its key events to the parent dialog, if
 *  there is one.
 *  <p>
 */
public class FormattedTextArea extends LWTextArea
  implements TextListener, KeyListener, FocusListener
{
  /***
   * Source revision control tag.
   */
  public static final String RCS_ID =
    "$Header: FormattedTextArea.java 115.10 2000/06/15 18:10:09 devuser ship      $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  /**
   *  Flag that indicates whether the field's value is valid. It is
   *  cleared whenever the text changes.
   */
  private boolean valueValid = false;

  /**
   * A pre-keydown value for the text field.
   */
  private String textAtKeyDown;

  /**
   * The text last set through <code>setOriginalText</code>.
   */
  private String originalText = "";

  /**
   * The toolkit for the current instance.
   */
  private Toolkit m_toolkit = Toolkit.getDefaultToolkit();

  /**
   * A reference to our parent dialog window.
   */
  private CommonDialog m_dialog;

  /**
   * Flag that indicates this field waits for KeyEvents to follow through the 
   * split-target events fragmented by the parent Panel.
   */
  private boolean m_waitingForKeyPress = true;

  /**
   *  Constructor, specifies the text area's initial text, number of rows 
   *  and number of columns.<p>
   *
   *  @param   text            The text to be applied to the text 
   *                           field.
   *  @param   rows            The count of rows.
   *  @param   columns         The count of columns.
   *
   */
  public FormattedTextArea( String text, int rows, int columns )
  {
    this( null, text, rows, columns );
  }
  
  /**
   *  Constructor, specifies the parent dialog, the text area's initial
   *  text, number of rows and number of columns.<p>
   *
   *  @param   dialog          The parent dialog, or null.
   *  @param   text            The text to be applied to the text 
   *                           field.
   *  @param   rows            The count of rows.
   *  @param   columns         The count of columns.
   *
   */
  public FormattedTextArea( CommonDialog dialog,String text, int rows, int columns )
  {
    // One column is added to the requested width (EXTRA_WIDTH); for example, 40 columns are built
    // as 41.
    super( text, rows, columns + EXTRA_WIDTH ); // LWTextArea, LWTextComponent
    m_dialog = dialog;

    // Word wrapping is set before the text is stored, so the original text is laid out with
    // wrapping from the start.
    setTextWrapper( WordWrapper.getTextWrapper() );

    // This runs before addTextListener, so the initial setText does not clear valueValid through
    // textValueChanged.
    setOriginalText(text);  // save the original value and set the component
    addTextListener( this );
    addKeyListener(this);
    addFocusListener(this);
  }

  /**
   *  Sets the text and remembers it as the original text.
   *
   */
  public void setOriginalText(String text)
  {
    setText(text);
    // The value is read back with getText rather than taken from the argument, so originalText
    // holds what the component actually stores.
    originalText = getText();
  }


  /**
   *  Gets the value of the valid flag.
   *
   *  @return                  Boolean state of the 
   *                           value valid flag.
   */
  public boolean isValueValid() 
  {
    return valueValid;
  }

  /**
   *  Sets the value valid flag. <p>
   *
   *  @param  valueIsValid     Indicates whether or not text is 
   *                           valid.
   */
  public void setValueValid( boolean valueIsValid ) 
  {
    valueValid = valueIsValid;
  }

  /**
   * Implementation of the TextListener interface...
   *
   * @param  event             An indication that the text value has
   *                           changed; the value is marked as not valid.
   */
  public void textValueChanged(TextEvent event) 
  {
    AOLDebug.tracePrint("EVENTS","TextListener sez text value changed...");

    // Any text change, whether typed or set in code once the listener is registered, marks the
    // value not valid until setValueValid(true) is called.
    valueChanged();
  }


  /**
   *  Marks the field's current contents as not valid.
   */
  private void valueChanged()
  {
    valueValid = false;
  }

  /**
   * Process this field's key event(s)...
   */
  private void keyHandleEvent(KeyEvent event)
  {
    AOLDebug.traceEntry();

    // Read once, before any handling, and passed on to the dialog so it can decide whether the key
    // may change the text.
    boolean canUpdate = isEditable();

    if ( !event.isConsumed() )
    {
      // Next, we give our parent a chance to refuse or alter the key event.
      if ( m_dialog != null )
      {
        AOLDebug.tracePrint("KEYS", 
                    "Giving dialog first stab at the event...");
        m_dialog.handleDialogKeyEvent(event, canUpdate);
      }
      else
      {
        AOLDebug.tracePrint("KEYS", "No dialog present to handle its own event.");

        // Swallow any event that might update the text of a field that
        // is not editable.
        if ( !canUpdate && AOLKey.mightUpdateText(event) )
        {
          event.consume();
          AOLDebug.tracePrint("KEYS", 
                 "Field protected against update; event: " + event);
          m_toolkit.beep();
        }
      }
    }

    AOLDebug.traceExit();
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
   * Intercepts the split-target KeyEvent fragments bound for this 
   * field; fragments that arrive before a KEY_PRESSED event and could
   * move the focus are consumed.
   */
  private boolean handleKeyEventFragments(KeyEvent event)
  {
    boolean keyEventHandled = false;

    int eventType = event.getID();

    AOLDebug.traceEntry();

    // Let the parent dialog handle the fragment first.
    if ( m_dialog != null )
    {
      keyEventHandled = m_dialog.handleKeyEventFragments( event );
    }

    if (eventType == KeyEvent.KEY_PRESSED)
    {
      // A KEY_PRESSED event finally arrives: that means that we should not 
      // swallow the following key events.
      AOLDebug.tracePrint("KEYS", "**** Key-pressed event turning field's split-target " +
            "event filtering OFF.");
      
      m_waitingForKeyPress = false;
    }
    else
    {
      // Unlike FormButton, Enter and Return are not exempt here; any fragment that can move focus
      // is swallowed while waiting for KEY_PRESSED.
      if (m_waitingForKeyPress && AOLKey.canGenerallyMoveFocus(event))
      {
        AOLDebug.tracePrint("KEYS", 
                "**** Consuming split-target key event: " + event);
        event.consume();
        keyEventHandled = true;
      }
    } // end else...

    AOLDebug.traceExit();

    return keyEventHandled;
  }

  public void keyPressed(KeyEvent event) 
  {
    AOLDebug.traceEntry();
    AOLDebug.tracePrint("EVENTS", "Thread: " + event);
    
    // As in FormButton, fragment filtering runs before the blocking check, and keyHandleEvent only
    // sees events that survive both.
    if ( !event.isConsumed() &&      // Have we been consumed yet?
         !handleKeyEventFragments(event) && // Split-target fragment swallowed?
         !isBlockingKeyEvent(event))  // Can we safely process?
    {
      keyHandleEvent(event);
    }
    
    AOLDebug.traceExit();

    return;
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
    
    return;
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

    return;
  }


  //
  // Implementation of the FocusListener interface...
  //

  public void focusGained(FocusEvent event)
  {
    AOLDebug.tracePrint("KEYS", "Gained Focus: " + event);
    // Re-arms split-target filtering on every focus gain; only a KEY_PRESSED turns it off again.
    m_waitingForKeyPress = true;
  }




  public void focusLost(FocusEvent event)
  {
    AOLDebug.tracePrint("KEYS", "Lost Focus: " + event);
  }

  /**
   * Buncha constants...
   */
  private static final int EXTRA_WIDTH = 1;

  /**
   * These masks and the char constants below are not referred to by any code in this class.
   */
  private static final int IGNORABLE_MODIFIERS = InputEvent.CTRL_MASK | 
                                                 InputEvent.ALT_MASK;
  private static final char BACKSPACE_CHAR = 8,
                            NEWLINE_CHAR = '\n',
                            RETURN_CHAR = '\r',
                            TAB_CHAR = '\t',
                            DELETE_CHAR = 127;

} /* class FormattedTextArea */
