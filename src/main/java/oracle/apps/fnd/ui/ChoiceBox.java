package oracle.apps.fnd.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.ChoiceBoxMessenger;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.AbstractButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.forms.engine.KeyBinder;
import oracle.forms.handler.DialogThread;
import oracle.forms.properties.FormAction;

public class ChoiceBox extends CommonDialog implements ActionListener
{
  public static final String RCS_ID 
                                    = "$Header: ChoiceBox.java 115.15 2004/03/25 19:22:10 devuser ship $";
  /**
   * recordClassVersion runs during class initialisation, so the header is recorded as soon as
   * ChoiceBox is loaded.
   */
  public static final boolean RCS_ID_RECORDED 
                                    = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  private MultiLineLabel  mMessage;
  private LWLabel         mAccessMessage;
  private LWContainer     mPanel;
  private ChoiceBoxMessenger mMsgr;
  private int             mNumButtons;
  private FormButton[]    mButtonArray;
  private FormButton      mDefaultButton;
  private FormButton      mCancelButton;
  /**
   * -1 means no default or cancel index was given; actionPerformed tests for it.
   */
  private int             mDefaultButtonIndex = -1;
  private int             mCancelButtonIndex = -1;

  // gap between the icon and the message, and between items in the panel
  private static final int    H_GAP = 10;
                                     
  private static final String NOTE_ICON = "FNDIINFO.gif";
  private static final String STOP_ICON = "FNDIEROR.gif";
  private static final String CAUTION_ICON = "FNDIWARN.gif";
  private static final String QUESTION_ICON = "FNDIQSTN.gif";
  
  public ChoiceBox(ChoiceBoxMessenger msgr,
                   LWWindow           parent,
                   String             title,
                   String             iconString,
                   String             message,
                   int                numButtons,
                   int                defaultButton,
                   int                cancelButton,
                   String[]           buttonLabels,
                   boolean            leftRightLayout
                   )
  {
    super(parent, msgr);
    AOLDebug.traceEntry();
                        
    setLeftRightLayout(leftRightLayout);

    mMsgr = msgr;
    mNumButtons = numButtons;
    mDefaultButtonIndex = defaultButton;
    mCancelButtonIndex = cancelButton;

    // message must not be null, since breakString calls toCharArray on it. Lines are wrapped at 75
    // chars.
    mMessage = new MultiLineLabel(breakString(message, 75)); 

    // used to expose message to Access as this isn't a true dialog - so
    // message is invisible to Access by default.  Create an invisible
    // label in our content area, and label it for the window, so that
    // Access can see the window as having a title and a message.
    mAccessMessage = new LWLabel(title+" "+message);
    mAccessMessage.setVisible(false);


    if (leftRightLayout)
    {
      mMessage.setAlignment(0);
      mMessage.setReadingDirection(1);
    }
    else
    {
      mMessage.setAlignment(1);
      mMessage.setReadingDirection(2);
    }

    mPanel = new LWContainer();

    // align the panel contents to the left if isLeftRightLayout, else to the right

    int alignment = (isLeftRightLayout())?
                       FlowLayout.LEFT : FlowLayout.RIGHT;

    mPanel.setLayout(new FlowLayout(alignment, H_GAP, 0));

    // contains the icon and message
    LWContainer container = new LWContainer();
    container.setLayout(new BorderLayout(H_GAP, 0));
    container.add(BorderLayout.CENTER, mMessage);


    // A null or empty iconString gives a message with no icon. The icon sits on the reading-start
    // side: west for left-to-right, east otherwise.
    if ((iconString != null) && (!iconString.equals("")))
    {
      if (isLeftRightLayout())
      container.add(BorderLayout.WEST, getIconCanvas(iconString));
      else
      container.add(BorderLayout.EAST, getIconCanvas(iconString));
    } 

    mPanel.add(container);
    
    // register message as non-focusable, then we wil add buttons as focusable
    registerComponent(mMessage, false);
    
    // add the hidden message that is exposed to Access via window labelling - note that we
    // do not show this up on screen - it is just as a placeholder so Access can get to this dialog
    mPanel.add(mAccessMessage);
    
    // now label the window for the invisible message
    mAccessMessage.setLabelFor(this);

    mButtonArray = new FormButton[mNumButtons];

    // create the buttons, sniff out CANCEL and DEFAULT
    for (int i = mNumButtons - 1; i >= 0; i--)
    {
    // A null or empty label leaves a null slot, so array indexes still match buttonLabels, which
    // is what btnPress reports. buttonLabels needs at least numButtons entries.
    if ((buttonLabels[i] != null) && (!buttonLabels[i].equals("")))
    {
    mButtonArray[i] = new FormButton(buttonLabels[i], this);
    mButtonArray[i].addActionListener(this);
    
    // Cancel is tested before default, so an index given as both becomes the cancel button only.
    if (mCancelButtonIndex == i)
    {
      AOLDebug.tracePrint("GENERAL", 
                          new StringBuffer("CANCEL button at index ")
                                       .append(i)
                                       .toString());
      mCancelButton = mButtonArray[i];
    }
    else if (mDefaultButtonIndex == i)
    {
      AOLDebug.tracePrint("GENERAL", 
                          new StringBuffer("DEFAULT button at index ")
                                       .append(i)
                                       .toString());
      mDefaultButton = mButtonArray[i];
    }
    }
    }

    // add DEFAULT btn, if set, to button panel and mark as first in focus traversal
    if (mDefaultButton != null)
    {
      // Default and cancel are added before the other buttons, which follow from highest index to
      // lowest.
      addButton(mDefaultButton, true, 1);
      firstButtonInGroup(mDefaultButton);

      // if no CANCEL then default is also last in focus traversal group
      if (mCancelButton == null)
        lastButtonInGroup(mDefaultButton);
    }

    // add CANCEL btn, if set, to button panel and as last in focus traversal
    if (mCancelButton != null)
    {
      addButton(mCancelButton, true, 2);

    // CANCEL is always the last button in FT
      lastButtonInGroup(mCancelButton);

    // semantics are different for first and last focus traversal buttons between dialog
    // with a default and without a default
      if (mDefaultButton == null)
        firstButtonInGroup(mCancelButton);
    }

    /* add the rest of the non default/cancel buttons to the button panel
     * and to the focusTraversal
     */
    Object    component = null;
    FormButton firstNonFTBtn = null; 
    FormButton lastNonFTBtn = null;

    for (int i = mNumButtons - 1; i >= 0; i--)
    {
    component = (Object)mButtonArray[i];

    // we traverse backward, so the first non default/cancel button we see has the
    // highest index and the last one seen has the lowest

    if((i != mDefaultButtonIndex) && (i != mCancelButtonIndex) && (component != null))
    {
      if(firstNonFTBtn == null)
        firstNonFTBtn = (FormButton)component;

      lastNonFTBtn = (FormButton)component;

      addButton((FormButton)component, true, 0);
    }
    }

    if (firstNonFTBtn != null)
    firstButtonInGroup(firstNonFTBtn);

    if (lastNonFTBtn != null)
    lastButtonInGroup(lastNonFTBtn);

    setTitle(title);
    getContent().add(BorderLayout.NORTH, new LWLabel(" "));
    getContent().add(BorderLayout.CENTER, mPanel);

    mMsgr.getDispatcher().getApplet().getDesktop().addWindow(this, false);
    pack();
    center();
    AOLDebug.traceExit();
  }

  /*** We override postShow to have more control over setting defaultFocus ***/
  
  public void postShow()
  {
    AOLDebug.traceEntry();
    super.postShow();

    AbstractButton defaultFocus = mDefaultButton;

    if (defaultFocus == null)
    {
      // Without a default, focus goes to the lowest-index button; if that slot is null, or there
      // are no buttons, no focus is requested.
      defaultFocus = (mButtonArray.length > 0)? mButtonArray[0] : null;
    }

    if (defaultFocus != null)
    defaultFocus.requestFocus();
    
    pack();
    center();

    AOLDebug.traceExit();
  }


  public void handleDialogKeyEvent(KeyEvent ke, boolean pressed)
  {
    String cmd = null;

    // Ctrl+backslash opens the debug box only when client key bindings are available and the key
    // maps to no form action.
    if (KeyBinder.isKeyBindingsAvailable())
    {
      AOLDebug.tracePrint("KEYS", "Client key bindings are available...");
      FormAction fa = KeyBinder.getFormAction(ke);

      if (fa != null)
      {
        if (fa == FormAction.FA_EXIT)
          cmd = "CANCEL";
        else if (fa == FormAction.FA_NEXT_FIELD)
          cmd = "NEXTFIELD";
        else if (fa == FormAction.FA_PREVIOUS_FIELD)
          cmd = "PREVFIELD";
        else
          AOLDebug.tracePrint("KEYS", new StringBuffer("--- don't know what to do with: ").append(fa).toString());
      }
      else if (ke.isControlDown() && (ke.getKeyCode() == KeyEvent.VK_BACK_SLASH)) // debugbox
        cmd = "DEBUGBOX";
      else
      {
        AOLDebug.tracePrint("KEYS", "--- no binding found ---");
      }
    }
    else
    {
      AOLDebug.tracePrint("KEYS", "Client key bindings NOT available...");
    }
      
    if (cmd != null)
    {
      AOLDebug.tracePrint("KEYS", new StringBuffer("Function key entered: ").append(cmd).toString());
      // Only keys mapped to a command are consumed; all others reach the superclass unconsumed.
      ke.consume();
      // The source is this dialog, not a button, so actionPerformed matches no button and
      // dispatches on the command string instead.
      actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, cmd));
    }
    else
    {
      AOLDebug.tracePrint("KEYS", "Key is not special to this dialog...");
      super.handleDialogKeyEvent(ke, pressed);
    }
    
  }
  
  public void actionPerformed(ActionEvent e)
  {
    AOLDebug.traceEntry();
    boolean found = false;

    for (int i = 0; i < mNumButtons; i++)
    {
    
    // Null slots are skipped. There is no break, but a source matches at most one entry.
    if ((mButtonArray[i] != null) && (e.getSource() == mButtonArray[i]))
    {
      if(AOLDebug.showFor("EVENTS"))
        System.out.println("ChoiceBox.actionPerformed() - Button " +i+ " pressed ..");
      
      mMsgr.btnPress(i);
      found = true;
    }//if button was pressed
    }//for for each button
    
    if (!found)
    {
      String command = e.getActionCommand();
      
      if (command.equals("OK"))
      {
        AOLDebug.tracePrint("GENERAL", "OK requested.");
        // -1 means no default was given; then the dialog is dismissed and no button press is
        // reported.
        if (mDefaultButtonIndex != -1) // i.e. "There *is* a default for this dialog..."
          mMsgr.btnPress(mDefaultButtonIndex);
        else
        {
          AOLDebug.traceError("OK requested, but no default button to press!");
          goAway();
        }
      }
      else if (command.equals("CANCEL"))
      {
        AOLDebug.tracePrint("GENERAL", "CANCEL requested.");
        // As for OK: with no cancel index, goAway() runs and btnPress is never called.
        if (mCancelButtonIndex != -1) // i.e. "There *is* a cancel button for this dialog..."
          mMsgr.btnPress(mCancelButtonIndex);
        else
        {
          AOLDebug.traceError("CANCEL requested, but no cancel button to press!");
          goAway();
        }
      }
      else if (command.equals("NEXTFIELD"))
      {
        AOLDebug.tracePrint("GENERAL", "NEXT FIELD requested.");
        // move to next focusable element (forward TAB)
        navigateForward(); // in CommonDialog
      }
      else if (command.equals("PREVFIELD"))
      {
        AOLDebug.tracePrint("GENERAL", "PREVIOUS FIELD requested.");
        // move to previous focusable element (backward TAB)
        navigateBackward(); // in Common Dialog
      }
      else if (command.equals("DEBUGBOX"))
      {
        AOLDebug.tracePrint("GENERAL", "DEBUGBOX requested.");
        //show debug box
        AOLDebugBox dbgBox = new AOLDebugBox(this,m_msgr,isLeftRightLayout());
	DialogThread.showDialog(dbgBox);
        dbgBox.postShow();
      }
      else
      {
        AOLDebug.tracePrint("GENERAL", new StringBuffer("Unknown action: ").append(command).append(" !!!").toString());
      }
    }//if not found
    AOLDebug.traceExit();
    
  }/*** actionPerformed ***/
  
  
  private ImageCanvas getIconCanvas(String iconString) 
  {
    AOLDebug.traceEntry();
    String iconField = "";
    
    // An unrecognised name is only logged; getIcon is still called.
    if (iconString.equals("note"))
    iconField = NOTE_ICON;
    else if (iconString.equals("stop"))
    iconField = STOP_ICON;
    else if (iconString.equals("caution"))
    iconField = CAUTION_ICON;
    else if (iconString.equals("question"))
    iconField = QUESTION_ICON;
    else
    {
      AOLDebug.tracePrint("ERROR", new StringBuffer("Got unexpected icon name: ").append(iconString).toString());
    }
   
    Image image = mMsgr.getIcon(iconField);

    MediaTracker tracker = new MediaTracker(this);
    tracker.addImage(image, 0);
   
    try
    {
      // Blocks until the image has loaded or failed, so it is in place before the constructor
      // packs the dialog. If interrupted, the canvas is built from whatever has loaded.
      tracker.waitForID(0);
    }
    catch (InterruptedException e)
    {
    }
    
    ImageCanvas can = new ImageCanvas(image);
    AOLDebug.traceExit();
    return can;
  }
  
  
  
  private String breakString(String string, int len) 
  {
    AOLDebug.traceEntry();

    // With len 0 the forced wrap would advance startPos by 0 and never finish.
    if (len < 1)
      throw new IllegalArgumentException("len must be >= 1");


    StringBuffer returnString = new StringBuffer();
    char[]       chars       = string.toCharArray();
    int          charsLen    = chars.length;
    int          startPos    = 0;
    int          spacePos    = -1;
 

    // scan through the characters
    for (int pos = 0; pos <= charsLen; pos++) 
    {
      // The loop runs one past the last char so that the remaining tail is appended here.
      if (pos >= charsLen)  // finished with the while loop, get out
      {
        returnString.append(chars, startPos, pos-startPos); 
        break;
      }

      char thisChar = chars[pos]; // get the current char

	// if its a newline, output the string so far
      if (thisChar == '\n') 
      {
        // Existing newlines are kept and restart the count, so a wrapped line never spans one.
        returnString.append(chars, startPos, pos - startPos + 1);
        startPos = pos + 1;
        spacePos = -1;
      }
      else 
      {

        // if its a whitespace character, remember the position so we can break at it if needed
        if (Character.isWhitespace(thisChar))
        spacePos = pos;
      }


      // if we've processed max chars on the line
      if ((pos - startPos) >= len) 
      {

        // if there was a space to break at
        if (spacePos > 0)
        {
          // Breaks at the last whitespace seen. That char is replaced by the newline and scanning
          // resumes after it, so with len 5, "ab cdefg" becomes "ab\ncdefg".
          returnString.append(chars, startPos, spacePos - startPos);
          returnString.append('\n');
          pos = spacePos;
          startPos = pos + 1;
          spacePos = -1;
        }

        // there was no space to break at, so forcibly wrap
        else 
        {
          // No whitespace since startPos, so exactly len chars are cut: with len 5, "abcdefgh"
          // becomes "abcde\nfgh". Setting pos to startPos - 1 makes the loop increment scan again
          // the char that triggered the wrap, now first on the next line.
          returnString.append(chars, startPos, len);
          returnString.append('\n');
          startPos = startPos + len;
          pos = startPos - 1;
          spacePos = -1;
        }

      }//if end of line

    }//for for

    AOLDebug.traceExit();
    return returnString.toString();
  }
  
  /** returns the length of the longest 'word' in 'str'   **/
  /** words are delimited by whitespace (' ', \t, \r, \n) **/

  private int findLongestWord(String str) 
  {
    int cnt = 0;
    int longest = 0;
    int len = str.length();
    boolean pastFirstSpace = false;

    for (int i = 0; i < len; i++) 
    {
      char c = str.charAt(i);

      // Only these four chars delimit words, unlike Character.isWhitespace in breakString.
      // pastFirstSpace is true while inside a word, so a run of whitespace ends the count once.
      // "ab cde f" gives 3.
      if ((c != ' ') && (c != '\n') && (c != '\r') && (c != '\t')) 
      {
        pastFirstSpace = true;
        cnt++;
      }

      // if the current char is whitespace,
      // and we have encountered a non-whitespace char
      else if (pastFirstSpace) 
      {
        if (cnt > longest)
          longest = cnt;

        cnt = 0;
        pastFirstSpace = false;
      }

    }

    return (longest);

  }


  /**
   * Returns 100 unless the longest word plus one exceeds 100, and then it is capped at 75. A
   * 30-char longest word gives 31, so 100; a 120-char one gives 121, so 75.
   */
  private int desiredWidth(String str)
  {
    final int maxWidth = 75;
    int len = str.length();
    int desiredOneLineWidth = 100;

    int longestWord = findLongestWord(str) + 1;

    if (longestWord > desiredOneLineWidth)
    {
      if (longestWord > maxWidth)
        desiredOneLineWidth = maxWidth;
      else
        desiredOneLineWidth = longestWord;
    }

    return(desiredOneLineWidth);
  }

}
