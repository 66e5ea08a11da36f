package oracle.apps.fnd.ui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.FormsMessenger;
import oracle.apps.fnd.formsClient.InfoBoxMessenger;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.engine.KeyBinder;
import oracle.forms.handler.DialogThread;
import oracle.forms.properties.FormAction;

/**
 * Description: A dialog that lets the user view a list of short pair
 * descriptive string items.
 *
 */

public class InfoBox
  extends CommonDialog
  implements ActionListener
{
  /**
   * Evaluating RCS_ID_RECORDED during class initialization registers RCS_ID with VersionInfo under
   * this package.
   */
  public static final String RCS_ID =
    "$Header: InfoBox.java 115.12 2003/04/21 16:34:45 appsdev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

//============
//  VARIABLES
//============

    private FormButton      mOKButton;
// Store the OK button
    private InfoBoxMessenger mMsgr;
// Stores the message handler for this dialog
    private int             m_lineCount;

    private LWContainer     m_infoPanel = new LWContainer();
// Store field panel
    private LWContainer     mPanel;
// Store field panel
    private ScrollBox       mScrollBox;
// Store a scroll box
    private FormattedTextArea  textArea;

  /**
   * The same margin is applied to all four insets around the scroll box.
   */
  private final static int EDITBOX_MARGIN = 10;
  private final static int DEFAULT_UNIT_INCREMENT = 10;

  /**
   * The height limits are in lines and the width limits are in characters of the longest line.
   * calculateSize clamps to them.
   */
  private final static int MIN_HEIGHT = 4;
// Minimum height for this edit box
  private final static int MAX_HEIGHT = 18;
// Maximum height for this edit box
  private final static int MIN_WIDTH = 10;
// Minimum width for this edit box
  private final static int MAX_WIDTH = 75;
// Maximun width for this edit box

//===============
//  CONSTRUCTORS
//===============

/**
 * Creates a new Info Box showing each key with its value.
 *
 * pWin: parent window
 * header: title
 * keys: keys values
 * vals: vales
 * button: label of the OK button
 * isRightLeft: layout type
 *
 */

  public InfoBox(InfoBoxMessenger dispatcher, LWWindow pWin, String header,
    String typ, String msg, int count, String [ ] keys,
    String [ ] vals, String button, boolean isRightLeft)
  {

    super(pWin, dispatcher);

// Start by setting the layout type (either left/right or up down)
    setLeftRightLayout(isRightLeft);

    mMsgr = dispatcher;
// Store the message handler for this dialog

    mOKButton = new FormButton(button, this);
// Create the OK button
    mOKButton.addActionListener(this);
    addButton(mOKButton,true,1);
// Add the OK button to the button panel
    mOKButton.setActionCommand("OK");

// Set these buttons as first and last in their groups:
      firstButtonInGroup(mOKButton);
      // The OK button is the only member of its group, so it is both first and last.
      lastButtonInGroup(mOKButton);

    m_infoPanel.setBackground(Color.white);
// Set the background color

    setTitle(header);
// Set the title

// Set our line count
    m_lineCount = keys.length;

    // keys and vals must be non-null, and vals must have at least keys.length entries, or this
    // loop throws. Each pair becomes "key:  value \n", so "A" and "1" give "A:  1 \n".
    String allKeyValPairs = "";

    for (int i = 0; i < m_lineCount; i++)
    {
      // Append the key : value + '\n'
        allKeyValPairs = allKeyValPairs + keys[i] + ":  " + vals[i] + " \n";
    }

// Get the limits for this edit box
        Dimension size = calculateSize(allKeyValPairs);
// Create a text area in the info panel
      textArea       = new FormattedTextArea(this, allKeyValPairs,
                           size.height , size.width);
// Make the area read only
      textArea.setEditable(false);

//-----

// Create the scroll box
      mScrollBox = new ScrollBox(textArea,0,0);

// Create a grid bag
      GridBagLayout   gbl = new GridBagLayout();
// Get a grid bag constraints object
      GridBagConstraints cnst = new GridBagConstraints();
// Install the grid bag layout manager
      m_infoPanel.setLayout(gbl);
// Set the panel insets to the edit box margin
      cnst.insets.right = EDITBOX_MARGIN;
      cnst.insets.left = EDITBOX_MARGIN;
      cnst.insets.top = EDITBOX_MARGIN;
      cnst.insets.bottom = EDITBOX_MARGIN;
// Stretch over the entire panel
        cnst.weightx = 1.0;
// Stretch over the entire panel
        cnst.weighty = 1.0;
// Allow the component to occupy the full display area
        cnst.fill = GridBagConstraints.BOTH;
// Set the constraints
        gbl.setConstraints(mScrollBox, cnst);
// Add the panel to the display
        m_infoPanel.add(mScrollBox);
// remember to do this
        registerComponent(textArea, true);

// Add the panel to the display
      Container pFlow = (Container) ((LWWindow) this).getContent();
      // The info panel fills the window content's center.
      pFlow.add("Center", m_infoPanel);

// Add this dialog to the desktop

       ((FormsMessenger) mMsgr).getDispatcher().getApplet().
            getDesktop().addWindow (this, false);
// Pack this dialog window into shape and center it
        pack();
        // The window is added to the desktop before it is packed and centered.
        center();

  } // constructor

  /**
   * Once the box is shown, focus goes to the text area and the window is packed and centered
   * again.
   */
  public void postShow() {
     super.postShow();
     setValidationFocus( textArea );
     this.pack();
     this.center();
  }

  /**
   * Consumed events are ignored, and blocked events are neither handled here nor passed to super.
   */
  public void handleDialogKeyEvent(KeyEvent ke, boolean updateOK) {
    String action = null;

    if( ke.isConsumed() ) {
        AOLDebug.tracePrint("KEYS", "Key already consumed!");
        return;
    }

    // Is there some blocking event for all dialogs?

    if (!isBlockingKeyEvent(ke)){

        if( KeyBinder.isKeyBindingsAvailable()  ) {

            AOLDebug.tracePrint("KEYS", "Client key bindings are available");

         // Are we Function Key space?

            FormAction formAction = KeyBinder.getFormAction(ke);
        
            // Exit maps to the same handling as the OK button. Any other form action is traced and
            // then passed to super.
            if( formAction!=null ) {

          // The user just pushed a Forms Function Key:

                if( formAction==FormAction.FA_EXIT )
                    action = "CANCEL";
                else
                if( formAction==FormAction.FA_NEXT_FIELD )
                    action = "NEXTFIELD";
                else
                if( formAction==FormAction.FA_PREVIOUS_FIELD )
                    action = "PREVFIELD";
                else
                    AOLDebug.tracePrint("KEYS",
                        "--- don't know what to do with: "+formAction);
            } else
            if( (ke.isControlDown() && (ke.getKeyCode() == KeyEvent.VK_BACK_SLASH)) ) {
                // Ctrl+backslash is only checked when client key bindings are available and no
                // form action matched.
                action="DEBUGBOX";
            } else
                AOLDebug.tracePrint("KEYS", "--- no binding found ---");
        } else
            AOLDebug.tracePrint("KEYS", "Client key bindings NOT available...");

     //-----------------------------------------------
     // Process any function key
     //-----------------------------------------------

        if( action!=null ) {

            AOLDebug.tracePrint("KEYS", "Function key entered: "+action);
        // Consume this event so that nobody else processes it!

            ke.consume();

        // Perform the action associated with the function key

            actionPerformed( new ActionEvent(this,
                    ActionEvent.ACTION_PERFORMED, action) );
            // A mapped key is consumed and then handled here, so super never sees it.
            return;
        }

    // We get to here if we didn't understand this event

        AOLDebug.tracePrint("KEYS", "Key is not special to this dialog...");
        super.handleDialogKeyEvent(ke, updateOK);
    }

  } // handleDialogKeyEvent()

//=========
//  METHODS
//=========

  public void actionPerformed(ActionEvent e){

    String action = e.getActionCommand();

    // Process OK
    if(action.equals("OK")){
        AOLDebug.tracePrint("GENERAL", "OK requested.");
        // OK and CANCEL both end the box the same way, with no distinction passed to mMsgr.
        mMsgr.boxDone();
    }

    // Process CANCEL DIALOG
    else if(action.equals("CANCEL")){
        AOLDebug.tracePrint("GENERAL", "CANCEL requested.");
        mMsgr.boxDone();
    }

    // Process NEXT FIELD
    else if(action.equals("NEXTFIELD")){
        AOLDebug.tracePrint("GENERAL", "NEXT FIELD requested.");
        navigateForward();
    }

    // Process PREVIOUS FIELD
    else if(action.equals("PREVFIELD")){
        AOLDebug.tracePrint("GENERAL", "PREVIOUS FIELD requested.");
        navigateBackward();
    }

    // Process DEBUG BOX
    else if(action.equals("DEBUGBOX")){
        AOLDebug.tracePrint("GENERAL", "DEBUGBOX requested.");
        // The debug box uses the messenger stored by CommonDialog rather than mMsgr.
        AOLDebugBox debugBox = new AOLDebugBox(this, super.m_msgr,
                                               isLeftRightLayout());
        DialogThread.showDialog(debugBox);
        debugBox.postShow();

    }

    else
    {
        AOLDebug.tracePrint("GENERAL", "Unknown action: "+action+" !!!");
    }

  } // actionPerformed()


  /**
   * Returns an ImageCanvas of the specified image name.
   *
   * @return ImageCanvas             Returns an ImageCanvas showing the image
   */

  private ImageCanvas getIcon(String acIconName)
  {
    Image image = ((FormsMessenger) mMsgr).getIcon(acIconName);

    MediaTracker mTracker = new MediaTracker(this);
// Make sure everything loaded
    mTracker.addImage(image, 0);

/* Make sure we have this image */
    try{
        // Blocks the calling thread until image id 0 has finished loading or failed.
        mTracker.waitForID(0);
    }
    catch (InterruptedException ie){}

    return(new ImageCanvas(image));

  }


    /**
     *
     * Calculates the size for this edit box based on the
     * number of lines in the contents field.
     *
     * @param contents reference to the contents field
     * @return Dimension an instance of Dimension with the width
     *                   and height set to proper values
     */
    private Dimension calculateSize(String contents) {

        Dimension toReturn = null;  /* return value */
        int height = MIN_HEIGHT;    /* the height */
        int width  = MAX_WIDTH;     /* the width */

        StringTokenizer stok = null;    /* string toker used for parsing */
        String str           = null;    /* string used to hold tokens */
        int lineNumber       = 0;       /* the line number being processed */
        int maxWidth         = 0;       /* the maximum width so far */
        int length           = 0;       /* the length of the current line */
        String methodId = "EditBox.calculateSize()";

        // StringTokenizer skips empty tokens, so blank lines are not counted toward the height.
        stok = new StringTokenizer(contents, "\n");

// Determine max length line
        while( stok.hasMoreTokens() ) {
            try {
                if( (str = stok.nextToken()) != null) {
                    ++lineNumber;
                    if((length = str.length()) > maxWidth)
                        maxWidth = length;
                }
            }
            catch(NoSuchElementException e) {
                System.out.println(methodId + ": missing line" +
                                (lineNumber + 1) + "??!!");
            }
         }

    // Use the max length line
        width = maxWidth;
        // The width counts every character of the line, including ":  " and the trailing space.
        height = lineNumber;

    // Finally modify the height and width to
    // adjust for boundaries if necessary
        if( height < MIN_HEIGHT )
            height = MIN_HEIGHT;
        // For example, 3 lines with the longest at 30 characters give 30 x 4. 25 lines of 100
        // characters give 75 x 18.
        if( height > MAX_HEIGHT )
            height = MAX_HEIGHT;
        if( width < MIN_WIDTH )
            width = MIN_WIDTH;
        if( width > MAX_WIDTH )
            width = MAX_WIDTH;

    // Finally create and return the dimension
        toReturn = new Dimension(width, height);

        // The Dimension holds width then height. The constructor passes it to FormattedTextArea as
        // height, then width.
        return toReturn;

    } // calculateSize()

} // class InfoBox
