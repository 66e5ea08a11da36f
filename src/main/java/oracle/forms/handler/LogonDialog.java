/*
 * Builds a modal logon dialog with three labelled text fields, one main button and a Cancel
 * button, and reports what the user typed to the dispatcher as a message. onCreate creates the
 * fields and the Cancel button, then calls onUpdate(msg), which sets labels and text and creates
 * the main button: property 110 makes a connect button and 119 makes an OK button that also masks
 * the first and third fields. After that, onCreate lays everything out, mirrored when the
 * direction is right-to-left. A button, Enter or Escape closes the dialog and sends either the
 * three field texts or a cancel event. The shared flag mForceUsernameFocus keeps focus on the
 * first field until a key, a button or the first field's first focus loss clears it; the focus
 * listeners then remove themselves.
 */
package oracle.forms.handler;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.PrintStream;

import oracle.ewt.EwtComponent;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.registry.MessageManager;
import oracle.forms.ui.GenericBorderPainter;
import oracle.forms.ui.OracleBorderPainter;
import oracle.forms.ui.VTextField;

/**
 * Registered as the action listener of its own buttons, and as the focus listener of the dialog,
 * the three fields and both visible buttons.
 */
public class LogonDialog 
         extends CommonDialog
         implements ActionListener, FocusListener {

  /**
   * One id for every instance: onRegister sets it and getHandlerClassId returns it.
   */
  private static int sHandlerClassId = 0;

  private LWLabel mLabel1 = null;
  private LWLabel mLabel2 = null;
  private LWLabel mLabel3 = null;
  /**
   * The second field is always masked; the first and third are masked only when onUpdate receives
   * property 119.
   */
  private VTextField mField1 = null;
  private VTextField mField2 = null;
  private VTextField mField3 = null;
  private PushButton mConnectButton = null;
  private PushButton mOKButton = null;
  private PushButton mCancelButton = null;
  /**
   * Points to whichever of mConnectButton or mOKButton onUpdate created last. It is the default
   * button, the target of retargeted Enter keys and the button placed in the layout.
   */
  private PushButton mButton = null;
  /**
   * Stays true from creation until a key press, a button action or the first field's first loss of
   * focus clears it.
   */
  private boolean mForceUsernameFocus = true;

  /**
   * Pixel insets for the grid layout; LOGON_FIELD_LENGTH is the column count of each text field.
   */
  private static final int LOGON_MARGIN       =  10;
  private static final int LOGON_FIELD_SPACING = 4;
  private static final int LOGON_FIELD_LENGTH  = 25;

  /**
   * Sent as property 533 when the dispatcher records names.
   */
  public static final String DEFAULT_LOGON_DLG_NAME = "Forms_Logon_Dialog";

  public LogonDialog() {
    setHandler(this);
  }


  /**
   * This callback reacts to the OK and Cancel buttons
   * being pressed, by firing events back to the applet
   * and closing the dialog.
   */
  public void actionPerformed(ActionEvent aEvent) {

    // Any button press ends the forced-focus phase, so the next focus event detaches the focus
    // listeners.
    mForceUsernameFocus = false;

    // Without a dispatcher no message can be sent, so the event is ignored and the dialog stays
    // open.
    if(getDispatcher() == null)
      return;

    if (aEvent.getSource() == mConnectButton) {

      // The dialog is closed before the message is sent.
      disposeDialog();

      // The three field texts go out in field order as properties 433, 434 and 435, the same
      // numbers onUpdate accepts to prefill the fields.
      Message msg = new Message(getHandler(), 433,
                                ((LWTextField)mField1).getText());
      msg.add(434, ((LWTextField)mField2).getText());
      msg.add(435, ((LWTextField)mField3).getText());

      getHandler().getDispatcher().onMessage(msg, 0);
    }
    else if (aEvent.getSource() == mOKButton) {

      // In OK mode the second and third fields must match exactly (String.equals); for example
      // "abc" and "abd" show an alert and keep the dialog open.
      if( !((LWTextField)mField2).getText().equals(((LWTextField)mField3).getText())) {

        // alert box with error!
        String displayedText = null;
        // The alert text is looked up under the key PWDMISMATCH for the applet's locale.
        MessageManager msgMgr = new MessageManager("oracle.forms.engine.RunformBundle");
        displayedText = msgMgr.getMessage("PWDMISMATCH", ((Applet) getDispatcher().getApplet()).getLocale() );
        getDispatcher().showAlert(displayedText, null);

        // clear the two password fields and let user try again.
        // Leaves username there.
        ((LWTextField)mField3).setText("");
        ((LWTextField)mField2).setText("");
        ((LWTextComponent)mField2).requestFocus();
        // Returning here keeps the dialog open and sends no message.
        return;
      }

      disposeDialog();

      // Same as the connect path, but with properties 439, 440 and 441.
      Message msg = new Message(getHandler(), 439,
                                ((LWTextField)mField1).getText());
      msg.add(440, ((LWTextField)mField2).getText());
      msg.add(441, ((LWTextField)mField3).getText());

      getHandler().getDispatcher().onMessage(msg, 0);
    }
    else if (aEvent.getSource() == mCancelButton) {
      // Closes the dialog first, then reports the cancel.
      disposeDialog();
      sendCancelDialogEvent();
    }
  }


  /**
   * Add this to give/remove focus to text fields as needed.
   */
  public void focusGained(FocusEvent evt) {

    // While focus is forced, focus that lands on any listened component other than the first field
    // is pulled back to it.
    if (mForceUsernameFocus) {
      if (evt.getComponent() != mField1) {    
	((LWTextComponent)mField1).requestFocus();
      }
    } else {
      ((Component)mDialog).removeFocusListener( this );
      ((Component)mField1).removeFocusListener( this );
      ((Component)mField2).removeFocusListener( this );
      ((Component)mField3).removeFocusListener( this );
      ((Component)mButton).removeFocusListener( this );
      ((Component)mCancelButton).removeFocusListener( this );
    }
  }


  /**
   * Keeps focus on the username field the first time it is lost,
   * otherwise removes the focus listeners.
   */
  public void focusLost(FocusEvent evt) {

    // The first field's first loss of focus is countered once, and the flag is then cleared, so
    // the next focus event removes all the listeners.
    if ( mForceUsernameFocus) {
      if (evt.getComponent() == mField1) {
	((LWTextComponent)mField1).requestFocus();
	mForceUsernameFocus = false;
      }
    } else {
      ((Component)mDialog).removeFocusListener( this );
      ((Component)mField1).removeFocusListener( this );
      ((Component)mField2).removeFocusListener( this );
      ((Component)mField3).removeFocusListener( this );
      ((Component)mButton).removeFocusListener( this );
      ((Component)mCancelButton).removeFocusListener( this );
    }
  }


  /**
   * Get this class's handler class id
   */
  public int getHandlerClassId() {
    return sHandlerClassId;
  }


  /**
   * Most events are disregarded.
   */
  public void keyPressedImpl(KeyEvent event) {

    // Any key press ends the forced-focus phase.
    mForceUsernameFocus = false;

    // Enter typed in a text field is passed on to the main button; on a push button it is left to
    // that button.
    if(event.getKeyCode() == KeyEvent.VK_ENTER) {
      if (!(event.getSource() instanceof PushButton)) {
        retargetKeyEvent(mButton);
      }
    } else if(event.getKeyCode() == KeyEvent.VK_ESCAPE) {
        // Escape acts like the Cancel button.
        disposeDialog();
        sendCancelDialogEvent();
    }
  }


     /**
      * Crude list info
      */
     public void listProperties(PrintStream aStream, String label) {
     }


  /**
   * Called after the handler is created but before it is inserted into
   * the tree.
   */
  public synchronized void onCreate(Runform form, Message msg) {
    // One constraints object is changed and reused, because GridBagLayout.setConstraints stores a
    // copy of it for each component.
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    ButtonBar buttonBar = new ButtonBar();
    super.onCreate(form, msg);

    // The dialog is modal (true) and owned by the form's frame.
    mDialog = createDialog(form.getFrame(), true);
    setComponent(mDialog);

    // Set layout manager
    ((Container)getContent()).setLayout(gbl);
    // Labels and fields stretch horizontally within their cells.
    gbc.fill = GridBagConstraints.HORIZONTAL;

    // Add the fields

    mLabel1 = new LWLabel();
    // The fields and the Cancel button must exist before onUpdate(msg) runs, since it sets their
    // text, masking and labels.
    mField1 = new VTextField();
    ((LWTextField)mField1).setText(""); 
    ((LWCommonText)mField1).setColumns(LOGON_FIELD_LENGTH);
    ((Component)mField1).addKeyListener( this );
    mLabel1.setLabelFor(mField1);

    mLabel2 = new LWLabel();
    mField2 = new VTextField();
    ((LWTextField)mField2).setText(""); 
    ((LWCommonText)mField2).setColumns(LOGON_FIELD_LENGTH);
    ((Component)mField2).addKeyListener( this );
    mField2.setTextSecure( true );
    mLabel2.setLabelFor(mField2);

    mLabel3 = new LWLabel();
    mField3 = new VTextField();
    ((LWTextField)mField3).setText(""); 
    ((LWCommonText)mField3).setColumns(LOGON_FIELD_LENGTH);
    ((Component)mField3).addKeyListener( this );
    mLabel3.setLabelFor(mField3);

    // A single painter instance is shared by all three fields and is chosen by the applet's look
    // and feel.
    AbstractBorderPainter border3D =
              form.getApplet().hasOracleLF() ? 
                         (AbstractBorderPainter) new OracleBorderPainter() 
                       : (AbstractBorderPainter) new GenericBorderPainter();

    ((EwtComponent)mField1).setBorderPainter(border3D);
    ((EwtComponent)mField2).setBorderPainter(border3D);
    ((EwtComponent)mField3).setBorderPainter(border3D);

    // add the cancel button
    mCancelButton = new PushButton("Cancel");
    mCancelButton.addActionListener(this);
    ((Component)mCancelButton).addKeyListener( this );

    // Default other props from message
    onUpdate(msg);

    int direction = getDirection();
    // 2 is right-to-left
    if (direction == 2) {
      // The first column gets a top margin only on the first row. The second column gets a right
      // margin, weightx 1 and REMAINDER, which ends the row. For left-to-right, label1 gets insets
      // (10,10,4,4), label2 and label3 get (0,10,4,4), field1 gets (10,0,4,10), and field2 and
      // field3 get (0,0,4,10).
      gbc.insets = new Insets(LOGON_MARGIN, LOGON_MARGIN, LOGON_FIELD_SPACING, LOGON_FIELD_SPACING);
      gbl.setConstraints(mField1, gbc);

      gbc.insets.top = 0;
      gbl.setConstraints(mField2, gbc);
      gbl.setConstraints(mField3, gbc);

      gbc.insets.top = LOGON_MARGIN;
      gbc.insets.bottom = LOGON_FIELD_SPACING;
      gbc.insets.left = 0;
      gbc.insets.right = LOGON_MARGIN;
      // weightx 1 makes the second column take any extra width.
      gbc.weightx = 1.0;
      gbc.gridwidth = GridBagConstraints.REMAINDER;

      gbl.setConstraints(mLabel1, gbc);
      gbc.insets.top = 0;
      gbl.setConstraints(mLabel2, gbc);
      gbl.setConstraints(mLabel3, gbc);

      ((LWComponent)mLabel1).setReadingDirection(2);
      ((LWComponent)mLabel2).setReadingDirection(2);
      ((LWComponent)mLabel3).setReadingDirection(2);
      ((LWComponent)mButton).setReadingDirection(2);
      ((LWComponent)mCancelButton).setReadingDirection(2);
    }
    else {
      gbc.insets = new Insets(LOGON_MARGIN, LOGON_MARGIN, LOGON_FIELD_SPACING, LOGON_FIELD_SPACING);
      gbl.setConstraints(mLabel1, gbc);

      gbc.insets.top = 0;
      gbl.setConstraints(mLabel2, gbc);
      gbl.setConstraints(mLabel3, gbc);

      gbc.insets.top = LOGON_MARGIN;
      gbc.insets.bottom = LOGON_FIELD_SPACING;
      gbc.insets.left = 0;
      gbc.insets.right = LOGON_MARGIN;
      gbc.weightx = 1.0;
      gbc.gridwidth = GridBagConstraints.REMAINDER;

      gbl.setConstraints(mField1, gbc);
      gbc.insets.top = 0;
      gbl.setConstraints(mField2, gbc);
      gbl.setConstraints(mField3, gbc);
    }

    // Now add the button bar
    gbc.insets.top = LOGON_MARGIN;
    gbc.insets.bottom = LOGON_MARGIN;
    gbc.insets.left = LOGON_MARGIN;
    gbc.insets.right = LOGON_MARGIN;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    // gridwidth is still REMAINDER, so the button bar gets a row of its own with a 10-pixel margin
    // on every side.
    gbl.setConstraints(buttonBar, gbc);

    // Now add the buttons
    gbc.insets.top = 0;
    gbc.insets.bottom = 0;
    gbc.insets.left = 0;
    gbc.insets.right = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridwidth = 1;

    // No gridx or gridy is set, so the order of the add calls decides the rows. Each pair fills a
    // row, and the REMAINDER component ends it; right-to-left puts the field first and reverses
    // the buttons.
    if (direction == 2) {
      buttonBar.add(mCancelButton);
      buttonBar.add(mButton);

      ((Container)getContent()).add(mField1);
      ((Container)getContent()).add(mLabel1);
      ((Container)getContent()).add(mField2);
      ((Container)getContent()).add(mLabel2);
      ((Container)getContent()).add(mField3);
      ((Container)getContent()).add(mLabel3);
      ((Container)getContent()).add(buttonBar);
    }
    else {
      buttonBar.add(mButton);
      buttonBar.add(mCancelButton);

      ((Container)getContent()).add(mLabel1);
      ((Container)getContent()).add(mField1);
      ((Container)getContent()).add(mLabel2);
      ((Container)getContent()).add(mField2);
      ((Container)getContent()).add(mLabel3);
      ((Container)getContent()).add(mField3);
      ((Container)getContent()).add(buttonBar);
    }

    // This relies on onUpdate(msg) having created mButton from property 110 or 119.
    mButton.setDefault(true);  
    setCancelButton(mCancelButton);

    // Add handler (this) as a focus listener for the dialog,
    // the text fields and the buttons, so focus can be kept
    // on the username field initially.
    setResizable(false);
    ((Component)mDialog).addFocusListener( this );
    ((Component)mField1).addFocusListener( this );
    ((Component)mField2).addFocusListener( this );
    ((Component)mField3).addFocusListener( this );
    ((Component)mCancelButton).addFocusListener( this );
    ((Component)mButton).addFocusListener( this );
   
    // The dialog is shown last, once its layout and listeners are in place.
    show();
  }



  /**
   * The superclass is destroyed first, and then this dialog's component references are cleared.
   */
  public synchronized void onDestroy() {
    super.onDestroy();
    mDialog = null;
    mLabel3 = null;
    mLabel2 = null;
    mLabel1 = null;
    mField3 = null;
    mField2 = null;
    mField1 = null;
    mButton = null;
    mOKButton = null;
    mConnectButton = null;
    mCancelButton = null;
  }

  /**
  * Indicate the current registered handler id.
  * This is a unique id, or one of the predefined
  * base handler id.
  */
  public synchronized void onRegister(int id) {
    LogonDialog.sHandlerClassId = id;
  }

  public synchronized boolean onUpdate(int property, Object value) {

      switch (property) {
        case 129:
          // Besides setting the title, a fixed dialog name goes to the superclass as property 533
          // when the dispatcher records names.
          mDialog.setTitle((String)value);
          if (getDispatcher().getRecordNames())
            super.onUpdate(533, DEFAULT_LOGON_DLG_NAME);
          break;

        // Each label accepts two property numbers, one from the connect set (430–432) and one from
        // the OK set (436–438), in step with the message numbers 433–435 and 439–441.
        case 430:
        case 436:   
          mLabel1.setText((String)value);
          break;

        case 431:
        case 437:
          mLabel2.setText((String)value);
          break;

        case 432:
        case 438:
          mLabel3.setText((String)value);
          break;

        case 110:
          // A new button is made each time this property arrives. It listens for actions and keys,
          // and its text passes through processLabel.
          mConnectButton = new PushButton();
          mConnectButton.addActionListener(this);         
          ((Component)mConnectButton).addKeyListener( this );
          {
            String label = processLabel((String)value, mConnectButton);
            mConnectButton.setLabel(label);
          }
          // Makes the connect button the main button.
          mButton = mConnectButton;
          break;

        case 119:
          mOKButton = new PushButton();
          mOKButton.addActionListener(this);         
          ((Component)mOKButton).addKeyListener( this );
          {
            String label = processLabel((String)value, mOKButton);
            mOKButton.setLabel(label);
          }
          mButton = mOKButton;
          // force double password fields instead of users
          mField1.setTextSecure( true );
          mField3.setTextSecure( true );   
          break;

        case 106:
          // Relies on onCreate creating mCancelButton before it calls onUpdate.
          mCancelButton.setLabel((String)value);
          break;
    
        // Prefills the fields with the same numbers that actionPerformed sends back.
        case 433:
        case 439:
          ((LWTextField)mField1).setText((String)value);
          break;

        case 434:
        case 440:
          ((LWTextField)mField2).setText((String)value);
          break;

        case 435:
        case 441:
          ((LWTextField)mField3).setText((String)value);
          break;

        default:
          // Unknown properties go to the superclass and return its result; the ones handled here
          // return true.
          return super.onUpdate(property, value);
      }
      return true;
  }

}
