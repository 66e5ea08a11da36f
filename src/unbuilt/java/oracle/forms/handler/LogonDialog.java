/*
 * Builds a modal dialog with three labelled text fields and a button bar, then reports what the
 * user does through the dispatcher. onCreate builds the widgets and passes the creation message to
 * onUpdate, which must create either the Connect or the OK button. It then lays everything out
 * left-to-right or right-to-left and shows the dialog. onUpdate maps numeric property ids onto the
 * title, labels, field texts and button labels. actionPerformed and keyPressedImpl turn clicks and
 * Enter or Escape into either a message carrying the three field texts or a cancel event, while
 * focus handlers pull focus to the first field until the user first acts.
 */
package oracle.forms.handler;

import java.applet.Applet;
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

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.BorderPainter;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.registry.MessageManager;
import oracle.forms.ui.GenericBorderPainter;
import oracle.forms.ui.OracleBorderPainter;
import oracle.forms.ui.VTextField;

/**
 * The dialog attaches itself as action, key and focus listener on its own widgets, so all event
 * handling for the dialog runs in this class.
 */
public class LogonDialog extends CommonDialog
   implements ActionListener,
              FocusListener
{

   //  registration for messages
   private static int      sHandlerClassId = 0;

   private  LWLabel          mLabel1;
   private  LWLabel          mLabel2;
   private  LWLabel          mLabel3;

   /**
    * The second field is always masked; the first and third become masked too when onUpdate
    * creates the OK button for id 119.
    */
   private  VTextField       mField1;
   private  VTextField       mField2;
   private  VTextField       mField3;

   private  PushButton       mConnectButton;
   private  PushButton        mOKButton;
   private  PushButton       mCancelButton;
   /**
    * Whichever of mOKButton or mConnectButton onUpdate created last; it becomes the default
    * button, takes retargeted Enter presses and goes into the button bar.
    */
   private  PushButton       mButton;

   /**
    * True until the first button action, the first key press, or the first loss of focus from
    * mField1; while true, the focus handlers keep pulling focus back to mField1.
    */
   private boolean mForceUsernameFocus = true;

   /**
    * Margin around the dialog edges and the button bar, gap between rows and columns, and text
    * field width in columns.
    */
   private static final int LOGON_MARGIN        = 10;
   private static final int LOGON_FIELD_SPACING = 4;
   private static final int LOGON_FIELD_LENGTH  = 25;

  /**
   * Name of Logon dialog for Assistive Techonology support.
   */
  public static final String DEFAULT_LOGON_DLG_NAME = "Forms_Logon_Dialog";


   /**
    * The dialog is its own handler, so getHandler() in actionPerformed returns this instance.
    */
   public LogonDialog()
   {
      super();
      setHandler( this );
   }

   //-------------------------------------------------------------------------

   public synchronized void onRegister( int value )
   {
      // Stored in a static, so every LogonDialog instance reports the same id from
      // getHandlerClassId.
      sHandlerClassId = value;
   }

   //-------------------------------------------------------------------------

   public synchronized void onCreate( Runform runform, Message message )
   {
      GridBagLayout        layout      = new GridBagLayout();
      GridBagConstraints   constraints = new GridBagConstraints();
      ButtonBar            bbar        = new ButtonBar();
      int                  direction;

      super.onCreate( runform, message );

      // mDialog must be set before onUpdate runs below, because the title case (129) writes to it.
      mDialog = createDialog( runform.getFrame(), true );

      setComponent( mDialog );

      ( (Container)getContent() ).setLayout( layout );
      constraints.fill = GridBagConstraints.HORIZONTAL;

      mLabel1 = new LWLabel();
      mField1 = new VTextField();
      mField1.setText( "" );
      mField1.setColumns( LOGON_FIELD_LENGTH );

      mField1.addKeyListener(this);
      mLabel1.setLabelFor( mField1 );

      mLabel2 = new LWLabel();
      mField2 = new VTextField();
      mField2.setText( "" );
      mField2.setColumns( LOGON_FIELD_LENGTH );
      mField2.addKeyListener(this);
      // Only the second field is masked at this point; case 119 of onUpdate masks the other two.
      mField2.setTextSecure( true );

      mLabel2.setLabelFor( mField2 );

      mLabel3 = new LWLabel();
      mField3 = new VTextField();
      mField3.setText( "" );
      mField3.setColumns( LOGON_FIELD_LENGTH );
      mField3.addKeyListener(this);
      mLabel3.setLabelFor( mField3 );

      // One painter instance is shared by all three fields; its kind depends on the applet's
      // hasOracleLF result.
      BorderPainter painter = ( runform.getApplet().hasOracleLF() ?
                               (BorderPainter) new OracleBorderPainter() :
                               (BorderPainter) new GenericBorderPainter() );

      mField1.setBorderPainter( painter );
      mField2.setBorderPainter( painter );
      mField3.setBorderPainter( painter );

      mCancelButton = new PushButton( "Cancel" );
      mCancelButton.addActionListener( this );
      mCancelButton.addKeyListener( this );

      // This must come after the fields, labels and Cancel button exist, since onUpdate writes
      // into them. It must also come before layout, because mButton is assigned only in cases 110
      // and 119 and is used below for reading direction, the button bar and the default button.
      onUpdate( message );

      direction = getDirection();

      // 2 is right-to-left
      if ( direction == 2 )
      {
         // Right-to-left: fields form the first column and labels end each row through REMAINDER.
         // The first field gets top 10, left 10, bottom 4, right 4; the next two rows drop the top
         // inset to 0.
         constraints.insets = new Insets( LOGON_MARGIN,
                                          LOGON_MARGIN,
                                          LOGON_FIELD_SPACING,
                                          LOGON_FIELD_SPACING );

         // First column.

         layout.setConstraints( mField1, constraints);
         // Changing insets after setConstraints does not affect mField1, because GridBagLayout
         // keeps its own copy of the constraints.
         constraints.insets.top = 0;
         layout.setConstraints( mField2, constraints);
         layout.setConstraints( mField3, constraints);

         // Labels form the second column: top 10 only on the first row, left 0 and right 10 so the
         // margin sits on the outer edge. weightx 1 gives this column the spare width.
         constraints.insets.top    = LOGON_MARGIN;
         constraints.insets.bottom = LOGON_FIELD_SPACING;
         constraints.insets.left   = 0;
         constraints.insets.right  = LOGON_MARGIN;
         constraints.weightx       = 1;
         constraints.gridwidth     = GridBagConstraints.REMAINDER;

         layout.setConstraints( mLabel1, constraints );
         constraints.insets.top = 0;
         layout.setConstraints( mLabel2, constraints );
         layout.setConstraints( mLabel3, constraints );

         // Reading direction is also applied to both buttons, so mButton must already be non-null
         // here.
         int readingDirection = 2;

         ((LWComponent)mLabel1).setReadingDirection( readingDirection );
         ((LWComponent)mLabel2).setReadingDirection( readingDirection );
         ((LWComponent)mLabel3).setReadingDirection( readingDirection );

         ((LWComponent)mButton).setReadingDirection( readingDirection );
         ((LWComponent)mCancelButton).setReadingDirection( readingDirection );

      }
      else
      {
         // Standard LTR layout.

         constraints.insets = new Insets( LOGON_MARGIN,
                                          LOGON_MARGIN,
                                          LOGON_FIELD_SPACING,
                                          LOGON_FIELD_SPACING );

         // First column.

         layout.setConstraints( mLabel1, constraints );
         // Only the first row keeps the top margin of 10; later rows sit 4 pixels below the row
         // above through its bottom inset.
         constraints.insets.top = 0;
         layout.setConstraints( mLabel2, constraints );
         layout.setConstraints( mLabel3, constraints );

         // Second column.

         constraints.insets.top    = LOGON_MARGIN;
         // Fields take the same insets as the right-to-left labels; no left inset is needed
         // because the label's right inset of 4 already separates the columns.
         constraints.insets.bottom = LOGON_FIELD_SPACING;
         constraints.insets.left   = 0;
         constraints.insets.right  = LOGON_MARGIN;
         constraints.weightx       = 1;
         constraints.gridwidth     = GridBagConstraints.REMAINDER;

         layout.setConstraints( mField1, constraints );
         constraints.insets.top = 0;
         layout.setConstraints( mField2, constraints );
         layout.setConstraints( mField3, constraints );
      }

      // Button bar.

      constraints.insets.top    = LOGON_MARGIN;
      // The button bar inherits weightx 1 and gridwidth REMAINDER from above, so it fills its own
      // row under the three field rows with a 10-pixel margin on every side.
      constraints.insets.bottom = LOGON_MARGIN;
      constraints.insets.left   = LOGON_MARGIN;
      constraints.insets.right  = LOGON_MARGIN;
      constraints.anchor     = GridBagConstraints.CENTER;
      constraints.fill       = GridBagConstraints.HORIZONTAL;
      layout.setConstraints( bbar, constraints );

      // Clear out the insets.

      constraints.insets.top    = 0;
      constraints.insets.bottom = 0;
      constraints.insets.left   = 0;
      constraints.insets.right  = 0;

      constraints.fill          = GridBagConstraints.NONE;
      constraints.gridwidth     = 1;

      if ( direction == 2 )
      {
         // Add order must match the constraints: each REMAINDER component closes a row, so adding
         // field then label here gives three two-cell rows and then the button row. Cancel is
         // added before the main button here and after it in the other branch.
         bbar.add( mCancelButton );
         bbar.add( mButton );

         // Field first, label second.
         ( (Container)getContent() ).add( mField1 );
         ( (Container)getContent() ).add( mLabel1 );
         ( (Container)getContent() ).add( mField2 );
         ( (Container)getContent() ).add( mLabel2 );
         ( (Container)getContent() ).add( mField3 );
         ( (Container)getContent() ).add( mLabel3 );
         ( (Container)getContent() ).add( bbar );
      }
      else
      {
         bbar.add( mButton );
         bbar.add( mCancelButton );

         // Label first, field second.
         ( (Container)getContent() ).add( mLabel1 );
         ( (Container)getContent() ).add( mField1 );
         ( (Container)getContent() ).add( mLabel2 );
         ( (Container)getContent() ).add( mField2 );
         ( (Container)getContent() ).add( mLabel3 );
         ( (Container)getContent() ).add( mField3 );
         ( (Container)getContent() ).add( bbar );
      }

      // Fields take their text alignment from their labels, so both columns align the same way in
      // either direction.
      mField1.setAlignment( mLabel1.getAlignment() );
      mField2.setAlignment( mLabel2.getAlignment() );
      mField3.setAlignment( mLabel3.getAlignment() );

      // Both calls need the buttons created earlier, mButton through onUpdate.
      mButton.setDefault( true );
      setCancelButton( mCancelButton );

      setResizable( false );

      // Focus listeners keep the focus on the username field until the user acts.
      mDialog.addFocusListener(this);
      mField1.addFocusListener(this);
      mField2.addFocusListener(this);
      mField3.addFocusListener(this);
      mCancelButton.addFocusListener(this);
      mButton.addFocusListener(this);

      // Shown only after every listener is attached, so the first focus event is already
      // redirected to mField1.
      this.show();

  }

  /**
   * Returns true for every id handled here; other ids go to the superclass, whose result is
   * returned. Ids come in pairs six apart that drive the same widget: 430/436 first label, 431/437
   * second label, 432/438 third label, 433/439 first field, 434/440 second field, 435/441 third
   * field.
   */
  public synchronized boolean onUpdate(int prop, Object value)

   {
      boolean         result  = true;
      String          label   = null;

      switch ( prop )
      {
         case 129:
         {
            mDialog.setTitle( (String)value );
            // When the dispatcher records names, property 539 is also set on the superclass with
            // the fixed accessible name.
            if(getDispatcher().getRecordNames())
              super.onUpdate( 539, DEFAULT_LOGON_DLG_NAME );
            break;
         }
         case 432:
         case 438:
         {
            mLabel3.setText( (String)value );
            break;
         }
         case 106:
         {
            mCancelButton.setLabel( (String)value );
            break;
         }
         case 119:
         {
            // A new button is created on each 119 update and replaces mButton; processLabel
            // receives the button as well as the raw text before the label is set.
            mOKButton = new PushButton();
            mOKButton.addActionListener( this );
            mOKButton.addKeyListener( this );

            label = processLabel( (String)value,
                                  mOKButton );

            mOKButton.setLabel( label );
            mButton = mOKButton;

            // With this button all three fields are masked, since mField2 already is.
            mField1.setTextSecure( true );
            mField3.setTextSecure( true );
            break;
         }
         case 110:
         {
            mConnectButton = new PushButton();
            mConnectButton.addActionListener( this );
            mConnectButton.addKeyListener( this );

            label = processLabel( (String)value,
                                  mConnectButton );

            mConnectButton.setLabel( label );
            // Unlike case 119, this leaves field masking unchanged.
            mButton = mConnectButton;
            break;
         }

         case 430:
         case 436:
         {
            mLabel1.setText( (String)value );
            break;
         }
         case 433:
         case 439:
         {
            mField1.setText( (String)value );
            break;
         }
         case 431:
         case 437:
         {
            mLabel2.setText( (String)value );
            break;
         }
         case 434:
         case 440:
         {
            mField2.setText( (String)value );
            break;
         }
         case 435:
         case 441:
         {
            mField3.setText( (String)value );
            break;
         }
         default:
         {
            result = super.onUpdate( prop, value );
            break;
         }
      }

      return result;
   }

  /**
   * Called when a user clicks a button in the Logon Dialog.
   * Sends logon information query results back to runform.
   *
   * @param event Contains action performed info.
   */
  public void actionPerformed(ActionEvent event)
   {
      // Any button action ends the forced focus; the next focus event then detaches the focus
      // listeners.
      mForceUsernameFocus = false;

      // Without a dispatcher the click is ignored and the dialog stays open.
      if (getDispatcher() == null)
      {
         return;
      }

      if (event.getSource() == mConnectButton)
      {
         disposeDialog();

         // Sends the three field texts under ids 433, 434 and 435, the same ids onUpdate accepts
         // for filling those fields.
         Message  msg  = new Message( getHandler(),
                                      433,
                                      mField1.getText() );

         msg.add( 434, mField2.getText() );
         msg.add( 435, mField3.getText() );

         getHandler().getDispatcher().onMessage( msg, 0 );
      }
      else if (event.getSource() == mOKButton)
      {
         // The second and third fields must match by String.equals. Two empty fields match, but
         // "abc" against "abd" shows the localized PWDMISMATCH alert, clears both fields,
         // refocuses the second and returns with the dialog still open.
         if ( !(mField2.getText().equals(mField3.getText())) )
         {
            MessageManager msgMgr = new MessageManager("oracle.forms.engine.RunformBundle");
            String   msgText = msgMgr.getMessage( "PWDMISMATCH", ((Applet)getDispatcher().getApplet()).getLocale() );

            getDispatcher().showAlert( msgText, null );
            getDispatcher().setErrorOccured( false );

            mField3.setText("");
            mField2.setText("");

            mField2.requestFocus();

            return;
         }

         disposeDialog();

         // On a match this path sends ids 439, 440 and 441, the second id set onUpdate accepts for
         // the fields.
         Message  msg  = new Message( getHandler(),
                                      439,
                                      mField1.getText() );

         msg.add( 440, mField2.getText() );
         msg.add( 441, mField3.getText() );

         getHandler().getDispatcher().onMessage( msg, 0 );

      }
      else if (event.getSource() == mCancelButton)
      {
         // Cancel sends no field values, only the cancel event.
         disposeDialog();

         sendCancelDialogEvent();
      }
   }

   //-------------------------------------------------------------------------

   public void keyPressedImpl( KeyEvent  event )
   {
      // Any key press, not just Enter or Escape, ends the forced focus.
      mForceUsernameFocus = false;

      int keyCode = event.getKeyCode();

      if ( keyCode == KeyEvent.VK_ENTER)
      {
         // Enter in a text field is retargeted to mButton, so it behaves like pressing that
         // button.
         if ( (event.getSource()) instanceof PushButton)
         {
            // do nothing !!!!! ( virtual action will occur )
         }
         else
         {
            // trickle the event to the UI component that is responsible for it
            retargetKeyEvent( mButton );
         }
      }
      else if ( keyCode == KeyEvent.VK_ESCAPE )
      {
         // Escape from any component with this key listener cancels the same way as the Cancel
         // button.
         disposeDialog();

         sendCancelDialogEvent();
      }
   }

   //-------------------------------------------------------------------------

   public synchronized void onDestroy()
   {
      // The superclass cleanup runs first, while the references below are still set; afterwards
      // every getter returns null.
      super.onDestroy();

      mDialog         = null;
      mLabel3         = null;
      mLabel2         = null;
      mLabel1         = null;
      mField3         = null;
      mField2         = null;
      mField1         = null;
      mButton         = null;
      mOKButton       = null;
      mConnectButton  = null;
      mCancelButton   = null;
   }

   //-------------------------------------------------------------------------

    public int getHandlerClassId()
    {
        // The value set by onRegister, shared by all instances.
        return sHandlerClassId;
    }

   //-------------------------------------------------------------------------

    public void listProperties(PrintStream printstream, String s)
    {
    }

  /**
   * @param fe  a FocusEvent object
   */
   public void focusGained(FocusEvent fe)
   {

      // While forcing, focus arriving anywhere other than mField1, including the dialog itself, is
      // sent back to mField1.
      if (mForceUsernameFocus)
      {
         if (fe.getComponent() != mField1)
         {
            mField1.requestFocus();
         }
      }
      else
      {
         // Once forcing has ended, the first focus event detaches this listener from all six
         // components, so focus is never redirected again for this dialog.
         mDialog.removeFocusListener(this);
         mField1.removeFocusListener(this);
         mField2.removeFocusListener(this);
         mField3.removeFocusListener(this);
         mButton.removeFocusListener(this);
         mCancelButton.removeFocusListener(this);
      }
   }

  /**
   * @param fe  a FocusEvent object
   */
   public void focusLost(FocusEvent fe)
   {
      if (mForceUsernameFocus)
      {
         // Forcing survives only one loss of focus from mField1: focus is requested back and the
         // flag is cleared, so the next focus event removes the listeners.
         if (fe.getComponent() == mField1)
         {
            mField1.requestFocus();
            mForceUsernameFocus = false;
         }
      }
      else
      {
         mDialog.removeFocusListener(this);
         mField1.removeFocusListener(this);
         mField2.removeFocusListener(this);
         mField3.removeFocusListener(this);
         mButton.removeFocusListener(this);
         mCancelButton.removeFocusListener(this);
      }
   }



   /**
    * Returns null unless onUpdate has handled id 119; getConnectButton likewise needs id 110, and
    * every getter returns null after onDestroy.
    */
   public PushButton getOKButton()
   {
      return mOKButton;
   }

   public PushButton getConnectButton()
   {
      return mConnectButton;
   }


   public PushButton getCancelButton()
   {
      return mCancelButton;
   }

   public VTextField getTextField1()
   {
      return mField1;
   }

   public VTextField getTextField2()
   {
      return mField2;
   }

   public VTextField getTextField3()
   {
      return mField3;
   }}
