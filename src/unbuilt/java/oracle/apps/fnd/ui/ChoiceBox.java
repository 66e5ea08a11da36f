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
import oracle.apps.fnd.formsClient.FormsMessenger;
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
  public static final String RCS_ID=
    "$Header: ChoiceBox.java 115.15 2004/03/25 19:22:10 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.ui");


  /* Private instance data */

  // the component who's value we care about
  private MultiLineLabel mMessage;
  // hidden; used to enable JAWS to read out a label when the window opens
  private LWLabel mAccessMessage;
  // holds the message, the icon and the hidden access label
  private LWContainer mPanel;
  // needed for image retrieval and button notification
  private ChoiceBoxMessenger mMsgr;
  // number of buttons
  private int mNumButtons;
  // the buttons
  private FormButton mButtonArray[];
  // a separate reference to the default and cancel buttons so we don't have to
  // search the whole array looking for them.
  private FormButton mDefaultButton;
  private FormButton mCancelButton;

  // indices of the default and Cancel buttons within mButtonArray
  private int mDefaultButtonIndex = -1;
  private int mCancelButtonIndex = -1;

  private static final int H_GAP = 10;

  private static final String NOTE_ICON = "FNDIINFO.gif";
  private static final String STOP_ICON = "FNDIEROR.gif";
  private static final String CAUTION_ICON = "FNDIWARN.gif";
  private static final String QUESTION_ICON = "FNDIQSTN.gif";

  public ChoiceBox(ChoiceBoxMessenger msgr,
		   LWWindow parent,
		   String titleStr, // window title
		   String icon, // displayed icon
		   String msgString,   // the message to display
		   int    numbutton,   // the number of buttons
		   int    default_btn, // the default button index
		   int    cancel_btn,// the cancel button index (-1 if none)
		   String btnlabel[],  // the button labels
		   boolean leftRight)  // left-to-right layout?
  {
    super(parent, msgr);
    
    AOLDebug.traceEntry();

    setLeftRightLayout(leftRight);

    mMsgr = msgr;
    mNumButtons = numbutton;
    mDefaultButtonIndex = default_btn;
    mCancelButtonIndex = cancel_btn;

    // The text is wrapped at 75 characters before it goes to the label.
    mMessage = new MultiLineLabel(breakString(msgString, 75));
    // This hidden label joins title and message so a screen reader announces both when the window
    // opens.
    mAccessMessage = new LWLabel(titleStr + " " + msgString);
    mAccessMessage.setVisible(false);

    if (leftRight) {
	 mMessage.setAlignment(0);
	 mMessage.setReadingDirection(1);
    } else {
	 mMessage.setAlignment(1);
	 mMessage.setReadingDirection(2);
    }

    // mPanel holds the message/icon container and the hidden access label
    mPanel = new LWContainer();

    int align = ((CommonDialog)this).isLeftRightLayout() ? FlowLayout.LEFT : FlowLayout.RIGHT;
    mPanel.setLayout(new FlowLayout(align, H_GAP, 0));

    // mContainer holds the message and the icon.
    LWContainer mContainer = new LWContainer();
    mContainer.setLayout(new BorderLayout(H_GAP,0));

    mContainer.add("Center", mMessage);

    if (icon != null && !icon.equals("")) {
      if (((CommonDialog)this).isLeftRightLayout()) {
        mContainer.add("West", getIconCanvas(icon));
      } else {
        mContainer.add("East", getIconCanvas(icon));
      }
    }

    mPanel.add(mContainer);

	((CommonDialog)this).registerComponent(mMessage, false);

    mPanel.add(mAccessMessage);
    mAccessMessage.setLabelFor(this);

	mButtonArray = new FormButton[mNumButtons];

    // A null or empty label leaves a null slot in mButtonArray, so every later use of the array
    // must check for null. The cancel check comes first, so if one index is both default and
    // cancel, it becomes only the cancel button.
    for ( int i = mNumButtons-1; i >= 0; --i)
    {
        if(btnlabel[i] != null && !btnlabel[i].equals("")) {
            mButtonArray[i] = new FormButton(btnlabel[i], this);
            mButtonArray[i].addActionListener(this);

	    if (mCancelButtonIndex == i) {
		AOLDebug.tracePrint("GENERAL",
				    "CANCEL button at index " + i);
		mCancelButton = mButtonArray[i];
	    } else if (mDefaultButtonIndex == i) {
                AOLDebug.tracePrint("GENERAL",
				    "DEFAULT button at index " + i);
		mDefaultButton = mButtonArray[i];
	    }
        }
    }


		// Set the default traversal: buttons are registered from right to left
		// and first/lastButtonInGroup is called for each group.
		if (mDefaultButton != null) {
			
			// Default Button is always first
			((CommonDialog)this).addButton (mDefaultButton, true, 1);
			((CommonDialog)this).firstButtonInGroup(mDefaultButton);
			
			// If none Cancel is specified, then Default is last
			if (mCancelButton == null)
			  ((CommonDialog)this).lastButtonInGroup(mDefaultButton);
		}
		
		// Cancel at the end of the group
		if (mCancelButton != null) {
			
			((CommonDialog)this).addButton (mCancelButton, true, 2);
			((CommonDialog)this).lastButtonInGroup(mCancelButton);
		
			// With no default button, Cancel starts the group as well as ending it.
			if (mDefaultButton == null)
			  ((CommonDialog)this).firstButtonInGroup(mCancelButton);
		}
		
		FormButton firstButton = null;
		FormButton lastButton = null;
				
		// Enter everybody else.
		for ( int i = mNumButtons-1; i >= 0; --i) {
			FormButton button = mButtonArray[i];
			if (i != mDefaultButtonIndex && i != mCancelButtonIndex) {
				if (button != null) {
					if (firstButton == null)
						firstButton = button;
					lastButton = button;
					((CommonDialog)this).addButton(button, true, 0);
				}
			}
		}
	
		if (firstButton != null)
		  ((CommonDialog)this).firstButtonInGroup(firstButton);

		if (lastButton != null)
		  ((CommonDialog)this).lastButtonInGroup(lastButton);
	
	setTitle(titleStr);
    getContent().add(BorderLayout.NORTH, new LWLabel(" "));
	getContent().add(BorderLayout.CENTER, mPanel);

    ((FormsMessenger)mMsgr).getDispatcher().getApplet().getDesktop().addWindow(this, false);
	
    pack();
	// center the dialog
	((CommonDialog)this).center();

	AOLDebug.traceExit();

  } // ChoiceBox.<init>()

  public void postShow() {
	AbstractButton     b = mDefaultButton;
	AOLDebug.traceEntry();
	super.postShow();
	// With no default button, focus goes to index 0 even if that slot is null. An empty label
	// there means nothing gets focus.
	if (b == null && mButtonArray.length > 0)
		b = mButtonArray[0];
	if(b != null) {
		b.requestFocus();
	}
	// Packed and centered again after showing, since the size may only settle then.
	pack();
	((CommonDialog)this).center();
	AOLDebug.traceExit();
  }

  public void handleDialogKeyEvent(KeyEvent e, boolean pressed)
  {
    String actionCmd = null;

    if(KeyBinder.isKeyBindingsAvailable()) {
      AOLDebug.tracePrint("KEYS", "Client key bindings are available...");
      
      FormAction action = KeyBinder.getFormAction(e);
      if(action != null) {
        if(action == FormAction.FA_EXIT) {
          actionCmd = "CANCEL";
        } else if(action == FormAction.FA_NEXT_FIELD) {
          actionCmd = "NEXTFIELD";
        } else if(action == FormAction.FA_PREVIOUS_FIELD) {
          actionCmd = "PREVFIELD";
        } else {
          AOLDebug.tracePrint("KEYS", "--- don't know what to do with: " + action);
        }
      } else {
        // Ctrl+\ opens the debug box only when key bindings exist but none matched the key.
        if(e.isControlDown() && (e.getKeyCode() == KeyEvent.VK_BACK_SLASH)) {
          actionCmd = "DEBUGBOX";
        } else {
          AOLDebug.tracePrint("KEYS", "--- no binding found ---");
        }
      }
    } else {
      AOLDebug.tracePrint("KEYS", "Client key bindings NOT available...");
    }

    // if we have some action command, let's fake an action
    if(actionCmd != null) {
      AOLDebug.tracePrint("KEYS", "Function key entered: " + actionCmd);
      e.consume();
      // The synthetic event has this dialog as its source, so it never matches a button and goes
      // to the command branch.
      actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCmd));
    } else {
      AOLDebug.tracePrint("KEYS", "Key is not special to this dialog...");
      super.handleDialogKeyEvent(e, pressed); // try it up the line
    }

  }


  /**
    Process the button press or the dialog key action.
  */
  public void actionPerformed(ActionEvent e)
  {
    AOLDebug.traceEntry();

    boolean handledByButton=false;
    // The loop does not break on a match; it relies on each button occurring only once.
    for(int i=0; i < mNumButtons; i++)
      if (mButtonArray[i]!=null && e.getSource() == mButtonArray[i]) {
	if (AOLDebug.showFor("EVENTS"))
	  System.out.println("ChoiceBox.actionPerformed() - Button "+i+" pressed ..");

	// send the message to the server
	mMsgr.btnPress(i);

	handledByButton=true;
      }

    if (!handledByButton) {
      String actionCmd = e.getActionCommand();

      if(actionCmd.equals("OK")) {
        AOLDebug.tracePrint("GENERAL", "OK requested.");

	// With no default or cancel index, OK or CANCEL just closes the dialog and sends no button
	// press to the server.
	if (mDefaultButtonIndex != -1) {
	  mMsgr.btnPress(mDefaultButtonIndex);
	} else {
	  AOLDebug.traceError("OK requested, but no default button to press!");
	  goAway();
	}
      } else if(actionCmd.equals("CANCEL")) {
        AOLDebug.tracePrint("GENERAL", "CANCEL requested.");

	if (mCancelButtonIndex != -1) {
	  mMsgr.btnPress(mCancelButtonIndex);
	} else {
	  AOLDebug.traceError("CANCEL requested, but no cancel button to press!");
	  goAway();
	}
      } else if(actionCmd.equals("NEXTFIELD")) {
        AOLDebug.tracePrint("GENERAL", "NEXT FIELD requested.");
        navigateForward();
      } else if(actionCmd.equals("PREVFIELD")) {
        AOLDebug.tracePrint("GENERAL", "PREVIOUS FIELD requested.");
        navigateBackward();
      } else if (actionCmd.equals("DEBUGBOX")) {
	AOLDebug.tracePrint("GENERAL", "DEBUGBOX requested.");
	AOLDebugBox msgBox = new AOLDebugBox(this, super.m_msgr,((CommonDialog)this).isLeftRightLayout());
	DialogThread.showDialog(msgBox);
	msgBox.postShow();
      } else {
        AOLDebug.tracePrint("GENERAL", "Unknown action: " + actionCmd + " !!!");
      }
    }

    AOLDebug.traceExit();
  }


/** <PRE>
  Based on the iconName ("note", "stop", "caution" or "question"), return a
  canvas with a corresponding image.
</PRE>
*/
  private ImageCanvas getIconCanvas(String iconName)
  {
    AOLDebug.traceEntry();

    // An unknown icon name leaves this empty and still asks the messenger for it.
    String name = "";

    if (iconName.equals("note")) {
      name = NOTE_ICON;
    }
    else if (iconName.equals("stop")) {
      name = STOP_ICON;
    }
    else if (iconName.equals("caution")) {
      name = CAUTION_ICON;
    }
    else if (iconName.equals("question")) {
      name = QUESTION_ICON;
    }
    else {
      AOLDebug.tracePrint("ERROR",
			  "Got unexpected icon name: " + iconName);
    }


    Image img0 = ((FormsMessenger)mMsgr).getIcon(name);

    // wait for full image to download
    MediaTracker tracker = new MediaTracker(this);
    tracker.addImage(img0, 0);
    try {
      tracker.waitForID(0);
    } catch (InterruptedException ie) {
    }

    ImageCanvas canvas = new ImageCanvas(img0);

    AOLDebug.traceExit();

    return canvas;
  }


  private String breakString(String s,
			     int lineLength)
  {
    AOLDebug.traceEntry();

    if (lineLength < 1) {
      throw new IllegalArgumentException("len must be >= 1");
    }
    StringBuffer buf = new StringBuffer();

    char chars[] = s.toCharArray();
    int charLen = chars.length;
    int i = 0;
    int j = -1; // index of most recent whitespace
    int lineStart = 0;
    // The loop runs to i == charLen so the tail is flushed inside it.
    for (; i <= charLen; i++) {

      if (i >= charLen) {
	// End of the string: append the remaining characters
	buf.append(chars, lineStart, i-lineStart);
	break;
      }

      char c = chars[i];

      if (c == '\n') {
	// Insert a breakpoint and reset line
	buf.append(chars, lineStart, i-lineStart+1);
	lineStart = i+1;
	j = -1;
      }
      else if (Character.isWhitespace(c)) {
	j = i;
      }


      if ((i-lineStart) >= lineLength) {
	// j > 0 rather than >= 0, so whitespace at index 0 never serves as a break point.
	if (j > 0) { // whitespace exists on this line
	  // The whitespace at j is replaced by the newline. Setting i = j makes the loop resume at
	  // j+1.
	  buf.append(chars, lineStart, j-lineStart);
	  buf.append('\n');
	  // break right on the whitespace char
	  i = j;
	  lineStart = j + 1;
	  // whitespace has now been consumed
	  j = -1;
	}
	else {
	  // With no whitespace on the line, a hard cut is made at lineLength. For example, 80 letters
	  // with a limit of 75 give 75 letters, a newline, then 5 letters.
	  buf.append(chars, lineStart, lineLength);
	  buf.append('\n');
	  lineStart += lineLength;
	  i = lineStart - 1;
	  j = -1;
	}
      }
    }

    AOLDebug.traceExit();

    return buf.toString();
  }

  private int findLongestWord(String s)
  {
    int maxLen = 0;
    int wordLen = 0;
    int len = s.length();
    char c;
    boolean bInWord = false;
    for(int i = 0; i < len; i++) {
      c = s.charAt(i);
      // Only space, newline, CR and tab count as breaks here, unlike Character.isWhitespace in
      // breakString.
      if(c == ' ' || c == '\n' || c == '\r' || c == '\t') {
        if(bInWord) {
          // word boundary: determine if new max
          if(wordLen > maxLen)
            maxLen = wordLen;
          wordLen = 0;
          bInWord = false;
        }
      } else {
        bInWord = true;
        wordLen++;
      }
    }

    return maxLen;
  }
  
  private int desiredWidth(String s)
  {
    int LINE_LENGTH = 75;
    int MIN_CHARS = 100;

    int len = s.length();
    int width = MIN_CHARS; // at least this width
                             // Adds 1 to the longest word. Since MIN_CHARS (100) is larger than
                             // LINE_LENGTH (75), any word over 100 results in 75, and otherwise
                             // the result stays 100.
                             int longestWord = findLongestWord(s) + 1;
                             if(longestWord > MIN_CHARS) {
                               if(longestWord > LINE_LENGTH) {
                                 width = LINE_LENGTH;
                               } else {
                                 width = longestWord;
                               }
                             }
    return width;
  }

  /**
   * Returns the dialog's buttons.
   */
  public FormButton[] getFormButtons() {
      return mButtonArray;
  }

  public String getMessage() {
      return mMessage.getText();
  }

  public String getAccessMessage() {
      return mAccessMessage.getText();
  }
}
// eof
