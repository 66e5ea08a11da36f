/*
 * Shows text in a scrolled FormattedTextArea inside a dialog, sizing the area from the text's line
 * count and longest line, and offering OK and Cancel when the text is editable or only OK when it
 * is not. Key events are mapped through KeyBinder to command strings and fed into actionPerformed,
 * the same entry point the buttons use. actionPerformed reports OK and Cancel to the
 * EditBoxMessenger, moves focus for field navigation, opens a debug box, and hands any other
 * command to CommonDialog. postShow is expected after the dialog is shown; destroy disposes it.
 */
package oracle.apps.fnd.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.EditBoxMessenger;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.engine.KeyBinder;
import oracle.forms.handler.DialogThread;
import oracle.forms.properties.FormAction;

//=======================================================================
///Class representing the form-style Edit Box dialog box.
///<p>
//=======================================================================
public class EditBox
             extends CommonDialog
             implements ActionListener {

  public static final String RCS_ID = "$Header: EditBox.java 115.13 2002/06/19 14:21:17 jdoe ship $";
  /**
   * Runs once when the class is initialized, so the header string is passed to VersionInfo before
   * any dialog is built.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  /**
   * Receives okPressed and cancelPressed, and supplies the dispatcher through which the dialog is
   * added to the applet desktop.
   */
  private EditBoxMessenger mMsgr;
  private FormattedTextArea mEditField;
  private LWContainer       mPanel;
  private ScrollBox         mScrollBox;
  private FormButton mOKButton;
  private FormButton mCancelButton;

  private boolean     mFieldEditable;           // Whether the edit field
                                                // should be editable.

  private static final int EDITBOX_MARGIN      = 10;
  /**
   * calculateSize clamps the area to 4..18 rows and 10..75 columns, so very long or very many
   * lines scroll inside the ScrollBox instead of growing the dialog.
   */
  private static final int MIN_HEIGHT          = 4;
  private static final int MAX_HEIGHT          = 18;
  private static final int MIN_WIDTH           = 10;
  private static final int MAX_WIDTH           = 75;


///Constructor.
///
public EditBox (EditBoxMessenger msgr, LWWindow parent, String title, String content,
                int deskHeight,
                String ok, String cancel, 
                boolean editable, 
                boolean leftRightLayout)
{
  super(parent, msgr);

  setLeftRightLayout(leftRightLayout);

  mMsgr        = msgr;
  mFieldEditable    = editable;

  // Dimension carries the column count as width and the row count as height; the FormattedTextArea
  // below takes them as height then width.
  Dimension d = calculateSize(content);

  // Create field; it is editable only if requested.
  //
  mEditField = new FormattedTextArea(this, content, d.height, d.width);
  mEditField.setEditable(mFieldEditable);

  // Create scrollbox container
  mScrollBox = new ScrollBox(mEditField, 0, 0);

  // Create panel.
  //
  mPanel     = new LWContainer();
  GridBagLayout      gb = new GridBagLayout();
  GridBagConstraints gc = new GridBagConstraints();
  mPanel.setLayout(gb);

  // A 10-pixel margin on every side; with both weights at 1 and fill BOTH, the scroll box takes
  // all extra space when the dialog is resized.
  gc.insets       = new Insets(EDITBOX_MARGIN,EDITBOX_MARGIN,EDITBOX_MARGIN,EDITBOX_MARGIN);
  gc.weightx      = 1;                    // Expand the field component.
  gc.weighty      = 1;
  gc.fill         = GridBagConstraints.BOTH;
  gb.setConstraints(mScrollBox, gc);
  mPanel.add(mScrollBox);

  // Register component with CommonDialog layer to allow keyboard traversal
  registerComponent(mEditField,true);

  // Create buttons.
  //
  mOKButton = new FormButton(ok,this);
  mCancelButton = new FormButton(cancel,this);
  mOKButton.addActionListener(this);
  mCancelButton.addActionListener(this);

  // Add the first group of buttons:
  //  An OK and a CANCEL button will appear if the edit box will be
  //  available for editting 
  //
  if (mFieldEditable)
  {
    AOLDebug.tracePrint("KEYS","Text field will be editable.");
    // The action commands set here must match the strings tested in actionPerformed, or a button
    // press falls through to CommonDialog.
    addButton(mOKButton, true, 0);
    mOKButton.setActionCommand("OK");
    // Marks OK and Cancel as the two ends of the button group.
    firstButtonInGroup(mOKButton);
    addButton(mCancelButton, true, 2);
    mCancelButton.setActionCommand("CANCEL");
    lastButtonInGroup(mCancelButton);
  
  }
  //
  // ...Or only an OK button will appear if the edit box will not be
  // available for editting
  //
  else 
  {
      AOLDebug.tracePrint("KEYS","Text field will NOT be editable.");
      addButton(mOKButton,true,1);
      mOKButton.setActionCommand("OK");
      // With a single button, OK is both the leftmost and the rightmost button.
      mOKButton.setLeftmost(true);
      mOKButton.setRightmost(true);
  }

  // Finish setting up window.
  //
  setTitle(title);
  getContent().add(BorderLayout.CENTER, mPanel);
  // The dialog is added to the applet desktop reached through the messenger's dispatcher; pack and
  // center run last, so size and position use the finished layout.
  mMsgr.getDispatcher().getApplet().getDesktop().addWindow(this,false);
  pack();
  center();
}

public void postShow()
{
    super.postShow();
    // Once the dialog is visible, the edit field gets validation focus, and the dialog is packed
    // and centered again for its final size.
    setValidationFocus(mEditField);
    pack();
    center();
}

public void handleDialogKeyEvent (KeyEvent event, boolean includeSuper) 
{
    String command     = null;
        
    // A key already consumed elsewhere is ignored. A key for which isBlockingKeyEvent is true is
    // also dropped here and not passed to super.
    if (event.isConsumed())
    {
        AOLDebug.tracePrint("KEYS","Key already consumed!");
        return;
    }
    else if (!isBlockingKeyEvent(event))
    {               
        // Derive the FormAction associated with this KeyEvent
        //
        if (KeyBinder.isKeyBindingsAvailable())
        {
            AOLDebug.tracePrint("KEYS","********************************");
            AOLDebug.tracePrint("KEYS","Client bindings are available...");
            AOLDebug.tracePrint("KEYS","********************************");
    
            // Get the associated form action
            //
            FormAction action = KeyBinder.getFormAction(event);
                                                                                
            if (action != null)
            {
                // FA_EXIT maps to CANCEL, so the exit key acts like the Cancel button. HELP and
                // SHOWKEYS have no branch in actionPerformed, so they reach CommonDialog's
                // handler.
                if (action == FormAction.FA_NEXT_FIELD)
                {
                    command = "NEXTFIELD";
                }
                else 
                if (action == FormAction.FA_PREVIOUS_FIELD)
                {
                    command = "PREVFIELD";
                }
                else 
                if (action == FormAction.FA_HELP)
                {
                    command = "HELP";
                }
                else 
                if (action == FormAction.FA_EXIT)
                {
                    command = "CANCEL"; 
                }
                else 
                if (action == FormAction.FA_SHOW_KEYS)
                {
                    command = "SHOWKEYS";
                }
                else
                {
                   AOLDebug.tracePrint("KEYS","--- don\'t know what to do with: "+action);
                } 
            }
            else if ( event.isControlDown() && 
                      event.getKeyCode() == KeyEvent.VK_BACK_SLASH )
            {
                command = "DEBUGBOX";
            }
            else
            {
                AOLDebug.tracePrint("KEYS","--- no binding found ---");
            }
        }
        else
        {
            AOLDebug.tracePrint("KEYS","********************************");
            AOLDebug.tracePrint("KEYS","Client bindings NOT available...");
            AOLDebug.tracePrint("KEYS","********************************");
        }
            
        // Process command
        //
        if (command != null) 
        {
            // The event is consumed before dispatch, so other handlers skip it; keys that map to
            // no command go to CommonDialog.
            event.consume();        
            actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
        }
        else 
        {
            AOLDebug.tracePrint("KEYS","Key is not special to this dialog...");
            super.handleDialogKeyEvent(event, includeSuper);
        }
    }
}

///This method monitors button presses.
///
public void actionPerformed(ActionEvent event)
{
  AOLDebug.traceEntry();

  // If a button is pressed, recognise and handle the request
  //
  String command = event.getActionCommand();

  // Key commands and button commands both arrive here, so each command string is handled the same
  // whichever way it was raised.
  if (command.equals("OK"))
  {
    AOLDebug.tracePrint("GENERAL", "OK requested.");
    mMsgr.okPressed();
  }
  else
  if (command.equals("CANCEL"))
  {
    AOLDebug.tracePrint("GENERAL", "CANCEL requested");
    mMsgr.cancelPressed();
  }
  else
  if (command.equals("NEXTFIELD"))
  {
    AOLDebug.tracePrint("GENERAL", "NEXT FIELD requested.");
    navigateForward();
  }
  else
  if (command.equals("PREVFIELD"))
  {
    AOLDebug.tracePrint("GENERAL", "PREVIOUS FIELD requested.");
    navigateBackward();
  }
  else
  if (command.equals("DEBUGBOX"))
  {
    AOLDebug.tracePrint("GENERAL", "DEBUGBOX requested.");
    // The debug box uses the messenger held by CommonDialog and this dialog's layout direction;
    // postShow runs after showDialog.
    AOLDebugBox box = new AOLDebugBox(this, super.m_msgr, isLeftRightLayout());
    DialogThread.showDialog(box);
    box.postShow();
  }
  else
  {

    AOLDebug.tracePrint("WARNING", "Function "+"("+command+")"+" not found!");
    AOLDebug.tracePrint("WARNING", "Passing to parent class for handling...");

    // Pass command to the parent to handle
    //
    super.actionPerformed(event);
  }

  AOLDebug.traceExit();
}

///Returns the text the operator entered in the edit box.
///
public String getText()
{
  // A read-only box returns an empty string, not the displayed content, so callers get text only
  // when editing was possible.
  if (mFieldEditable)
     return mEditField.getText();
  else
     return ("");
}

///Calculates the actual size of the edit field.
///
private Dimension calculateSize(String editText)
{
  // pLineLen holds the longest line seen so far and tLineLen holds the current line's length.
  int tLineLen   = 0;
  int pLineLen   = 0;
  int lineCount  = 0;

  String funcName = "EditBox.calculateSize()";

    //
    // This next bit gets the length of the longest line and the number of 
    // lines.
    //

    StringTokenizer tk = new StringTokenizer(editText,"\n");

    while (tk.hasMoreTokens())
    {
          String tLine; 
          try {
            tLine = tk.nextToken();
            if (tLine!=null)
          {
              lineCount++;
              tLineLen = tLine.length();
              if (tLineLen > pLineLen)
                  pLineLen = tLineLen;
          }
          } catch (NoSuchElementException e) {
             System.out.println(funcName + ": missing line" +(lineCount+1)+ "??!!");
          }


    }

  // Bump height and width for content fluctuations:
  int textHeight = lineCount+6;
  int textWidth  = pLineLen;

  if (textHeight < MIN_HEIGHT)
    textHeight = MIN_HEIGHT;
  if (textHeight > MAX_HEIGHT)
    textHeight = MAX_HEIGHT;
  if (textWidth < MIN_WIDTH)
    textWidth = MIN_WIDTH;
  if (textWidth > MAX_WIDTH)
    textWidth = MAX_WIDTH;

  return (new Dimension(textWidth,textHeight));
}

///Disposes of the dialog box and releases its components.
///
public void destroy()
{
  // Releases the window's resources before the component references are cleared.
  dispose();
  mEditField = null;
  mPanel         = null;
  mCancelButton  = null;
  mOKButton      = null;
}

}
