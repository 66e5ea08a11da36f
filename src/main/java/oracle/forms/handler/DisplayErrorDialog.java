package oracle.forms.handler;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintStream;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;

/**
 * Modal dialog that shows an SQL statement and its error text, acknowledged with a single OK
 * button whose press is reported back through the dispatcher.
 */
public class DisplayErrorDialog extends CommonDialog implements ActionListener {
    private static final int  DISPERR_COLS = 50;
    private static final int  DISPERR_MARGIN = 10;
    private static final int  DISPERR_SPACING = 4;

	// Unique class identifier from the server side.
    private static int	    sHandlerClassId = 0;		

	// The components making up the dialog:
    private LWLabel         mErrorMesgLabel;
    private LWLabel         mErrorTextLabel;
    private LWTextArea      mErrorMesgField;
    private LWTextArea      mErrorTextField;
    private PushButton      mOKButton;
    private ButtonBar       mButtonPanel;

    /**
     * The name to be used for this dialog:
     */
    public static final String DEFAULT_DISP_ERR_DLG_NAME = "Forms_Display_Error_Dialog";
    
    public DisplayErrorDialog() {
        super();
        setHandler(this);
    } // DisplayErrorDialog()
    
    /**
     *	Dispatch ActionEvents to generate output messages.
     */
    public void actionPerformed( ActionEvent e ) {
        Message message;

        // With no dispatcher there is nowhere to send the acknowledgement, so the event is ignored
        // and the dialog stays open.
        if ( getDispatcher() == null ) {
            return;
        }

        if ( e.getSource() == mOKButton ) {
            // The dialog is disposed before the server is told, so it is already gone by the time
            // onMessage runs.
            disposeDialog();
            // Inform server that user's response is OK
            message = new Message( getHandler(), 171, null);
            // The second argument is always 0 here; message 171 carries no payload.
            getHandler().getDispatcher().onMessage( message, 0 );
        }
    } //actionPerformed(...)
    
    /**
     * @return the server-assigned class id for this class
     */
    public int getHandlerClassId(){
        // Stays 0 until onRegister has been called.
        return sHandlerClassId;  
    }
    
    /**
     * Allow for debugging of this dialog. Currently this method does nothing.
     *
     * @param out the PrintStream
     * @param indent the indentation string
     */
	public void listProperties( PrintStream out, String indent ) {
    }

    /**
     * 
     * Builds the user interface components for DisplayErrorDialog.
     *
     * @param runform the runform owning the dialog
     * @param message the creation message
     */
    public synchronized void onCreate( Runform runform, Message message )
    {
        // Runs first so the base class state (dispatcher, handler) exists before the dialog is
        // built.
        super.onCreate( runform, message );

        // create the dialog as a modal dialog so that
        // it captures the focus from user
        mDialog = createDialog(runform.getFrame(), true);
       
	    // create a grid bag layout for the Content
	    GridBagLayout gridBag = new GridBagLayout();
	    GridBagConstraints gridC = new GridBagConstraints();
	    
	    // set the dialog layout manager and other properties
	    mDialog.setTitle("Display Error");  // default title
	    
  	    // add a grid bag layout manager for the content of the dialog
	    ((Container)getContent()).setLayout(gridBag);
        
        // set this component as the root component of the dialog
        setComponent(mDialog);
 
   	    // create components and set up the constraints
	    mErrorMesgLabel = new LWLabel ("SQL statement in error:", 
	                           1);
	    
	    // Both text areas are read-only and word-wrapped at 50 columns; the key listeners let keys
	    // such as the cancel key still reach the dialog.
	    mErrorMesgField = new LWTextArea("", 4, DISPERR_COLS);
		mErrorMesgField.addKeyListener (this);
		mErrorMesgField.setEditable(false);
        mErrorMesgField.setTextWrapper (
            WordWrapper.getTextWrapper());

	    mErrorTextLabel = new LWLabel ("Error:", 
	                           1);

  	    // Two more rows than the statement area, since the error text gets the same 50 columns.
  	    mErrorTextField = new LWTextArea("", 6, DISPERR_COLS);
		mErrorTextField.addKeyListener (this);
		mErrorTextField.setEditable(false);
        mErrorTextField.setTextWrapper (
            WordWrapper.getTextWrapper());

  	    mOKButton = new PushButton("OK");
   	    mOKButton.addActionListener(this);
		mOKButton.addKeyListener (this);
	    
	    // right margin for all components
  	    gridC.insets.right = DISPERR_MARGIN;

		// The constraints object is reused for every component, so each block below changes only
		// what differs from the previous one; anything not reset carries over.
		gridC.weightx = 1;				        // spread extra space left - right
		gridC.anchor = GridBagConstraints.WEST;	// place components at West
		gridC.gridwidth = GridBagConstraints.REMAINDER;	  // end row
		gridC.insets.top = DISPERR_SPACING;
		gridC.insets.left = 0;	                // no padding margin
		gridC.fill = GridBagConstraints.HORIZONTAL;	// component grows
		gridC.weighty = 0;						// don't put any extra space
		gridBag.setConstraints( mErrorMesgLabel, gridC ); 
		
		// Fields are indented by DISPERR_MARGIN (10) relative to their labels and take all the
		// extra height, while labels keep weighty 0.
		gridC.insets.top = 0;	                // no padding margin
		gridC.insets.left = DISPERR_MARGIN;
		gridC.weighty = 1;				        // place components top - bottom
		gridC.fill = GridBagConstraints.BOTH;	// component grows
		gridBag.setConstraints( mErrorMesgField, gridC ); 

		gridC.insets.top = DISPERR_SPACING;
		gridC.insets.left = 0;
		gridC.weighty = 0;  // don't expand y
		gridBag.setConstraints( mErrorTextLabel, gridC ); 
		
		gridC.insets.top = 0;	                // no padding margin
		gridC.insets.left = DISPERR_MARGIN;
		gridC.weighty = 1;				        // place components top - bottom
		gridBag.setConstraints( mErrorTextField, gridC ); 

		// Top and bottom margins are only set here, so the button bar alone gets 10 pixels of
		// padding above and below.
		gridC.insets.top = DISPERR_MARGIN;	// padding margin
        gridC.insets.bottom = DISPERR_MARGIN;
		gridC.fill = GridBagConstraints.NONE;	// component doesn't grow
		gridC.anchor = GridBagConstraints.SOUTHEAST;	// place at South-East
		gridC.weighty = 0;                      // don't expand y
		// The bar itself does not stretch and sits in the bottom-right corner.
		mButtonPanel=new ButtonBar ();
		gridBag.setConstraints( mButtonPanel, gridC ); 

	    // parse the widget mnemonics
        onUpdate(message);
		
	    // add the text fields into dialog container
	    ((Container)getContent()).add(mErrorMesgLabel);
	    ((Container)getContent()).add(mErrorMesgField);
	    ((Container)getContent()).add(mErrorTextLabel);
	    ((Container)getContent()).add(mErrorTextField);
	    ((Container)mButtonPanel).add(mOKButton);
	    ((Container)getContent()).add(mButtonPanel);
		
        // Enter and the cancel key both trigger OK, so every way of closing the dialog sends the
        // same acknowledgement.
        mOKButton.setDefault (true);	// Make ButtonOK be the default
        setCancelButton(mOKButton);	// Make ButtonOK be the cancel button

        setResizable(true);
        setAutoSize(true);

        ((LWComponent)mDialog).doLayout ();
        // The layout is done before pack so the packed size reflects the constraints set above.
        mDialog.pack();	// pack objects in this window
        
        // show the dialog
        show ();
       	// Focus is requested after show because a component that is not yet displayed cannot take
       	// focus.
       	mOKButton.requestFocus(); 
} // onCreate
    
    /**
    * Frees the components and fields used by DisplayErrorDialog.
    */
    public synchronized void onDestroy()
    {
        // mButtonPanel is not cleared here; only the fields listed below are released.
        super.onDestroy ();
        
        // release component mReferences
        mErrorTextLabel = null;
        mErrorMesgLabel = null;
        mErrorTextField = null;
        mErrorMesgField = null;
        mOKButton = null;
    } // onDestroy
    
    /**
    *	Register the unique class Id for this handler.
    */
    public synchronized void onRegister (int id) {
    	// Static, so one id is shared by every instance of this class.
    	sHandlerClassId = id;
    }
    

	/**
     * Updates the visual properties of the components used by DisplayErrorDialog.
     */
    public synchronized boolean onUpdate( int messageType, Object message) {
        
        boolean processed = true;
        String value = null;
        
        switch (messageType) {
            case 129:	// Title
                mDialog.setTitle((String) message);
                // Also records the fixed dialog name when the dispatcher asks for record names.
                if(getDispatcher().getRecordNames()) {
                    super.onUpdate(533, DEFAULT_DISP_ERR_DLG_NAME);
                }
                break;
            // 442 to 445 set the statement label, error label, statement text and error text in
            // that order; each expects a String payload.
            case 442:
                mErrorMesgLabel.setText ((String) message);
                break;
            case 443:
                mErrorTextLabel.setText ((String) message);
                break;
            case 444:
                mErrorMesgField.setText ((String) message);
                break;
            case 445:
                mErrorTextField.setText ((String) message);
                break;
		    case 119:	// OK Button
                // processLabel extracts the mnemonic for the button and returns the label text to
                // display.
                value=processLabel((String)message,mOKButton);
		        mOKButton.setLabel(value);
		        break;
            default:
                // Any type not handled here is delegated, and its result decides what is returned.
                processed = super.onUpdate (messageType, message);
                break;
        }

        return processed;
    }
    
} // DisplayErrorDialog
