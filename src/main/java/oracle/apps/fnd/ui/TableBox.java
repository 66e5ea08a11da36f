package oracle.apps.fnd.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.FormsMessenger;
import oracle.apps.fnd.formsClient.TableBoxMessenger;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.engine.KeyBinder;
import oracle.forms.handler.DialogThread;
import oracle.forms.properties.FormAction;

/**
 * A dialog for displaying block rows as a table of fields.
 */

public class TableBox extends CommonDialog
  implements ActionListener
{
  public static final String RCS_ID = "$Header: TableBox.java 115.24 2005/04/20 07:09:21 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  //
  // Local debug switch.
  //
  private static final boolean TABLEBOX_DEBUG = true;

  /**
   * Constant for the AFWINDOW_LABEL Type for the Column
   *
   * @see TableBox
   */
  public static final int AFWINDOW_LABEL = 0x0901; // 2305

  /**
   * Constant for the AFWINDOW_FIELD Type for the Column
   *
   * @see TableBox
   */
  public static final int AFWINDOW_FIELD = 0x0a01; // 2561

  /**
   * Constant for the AFWINDOW_BLANK Type for the Column
   *
   * @see TableBox
   */
  public static final int AFWINDOW_BLANK = 0x0000; // 0

  /**
   * Constant for the AFWINDOW_CHECK Type for the Column
   *
   * @see TableBox
   */
  public static final int AFWINDOW_CHECK = 0x0b03; // 2819

   /**
   * Constant denoting the margin width used at the left, right and top of the
   * Table Box.
   */
  public static final int TABLEBOX_MARGIN = 12;

  /**
   * Constant integer = 0.  Index into Column Property Vector for Column Header.
   */
  public static final int PROP_COLHEADER = 0;

  /**
   * Constant integer = 1.  Index into Column Property Vector for the
   * Column Type.  Type should be one of:
   * <ul>
   * <li> AFWINDOW_LABEL = 2305 (0x0901)
   * <li> AFWINDOW_FIELD = 2561 (0x0a01)
   * <li> AFWINDOW_CHECK = 2819 (0x0b03)
   * <li> AFWINDOW_BLANK = 0
   * </ul>
   * @see TableBox
   */
  public static final int PROP_COLTYPE = 1;

  /**
   * Constant integer = 2.  Index into Column Property Vector for the
   * Value Maximum Length.
   */
  public static final int PROP_VALMAXLEN = 2;

  /**
   * Constant integer = 3.  Index into Column Property Vector for the
   * Minimum Display Length.
   */
  public static final int PROP_DISPMINLEN = 3;

  /**
   * Constant integer = 4.  Index into Column Property Vector for the
   * Maximum Display Length.
   */
  public static final int PROP_DISPMAXLEN = 4;

  /**
   * Constant integer = 5.  Index into Column Property Vector for the
   * String [] of Values
   */
  public static final int PROP_VALUES = 5;

  /**
   * Constant integer = 6.  Index into Column Property Vector for the
   * String [] of Modifiable flags ("T" or "F").
   */
  public static final int PROP_MODIFIABLE = 6;

  /**
   * Constant integer = 7.  Index into Column Property Vector for the
   * Required field indicator (true or false).
   */
  public static final int PROP_REQUIRED = 7;

  /**
   * Constant integer = 8.  Index into Column Property Vector for the
   * Uppercase field indicator (true or false).
   */
  public static final int PROP_UPPERCASE = 8;

  /**
   * Constant integer = 9.  Index into Column Property Vector for the
   * Justification indicator.
   */
  public static final int PROP_JUSTIFY = 9;

  /**
   * The highest valid Property value (inclusive) for Property Lookups.
   */
  public static final int PROP_MAX_INDEX = 9;

  //
  // Internal use only.
  //
  String     modin[][];     //Modifiable indication for each dataentry field
                            //char 'T' means field changed, char 'F' otherwise
                            //modin[x][y] - x=colnum, y=rownum
  String     initVal[][];   //Initial values for populated data fields
  Vector     mPropList;                // Array of column properties
  TableBoxMessenger mMsgr;             // Oracle Forms interface pointer.
  LWContainer mPanel;                  // Container for field prompts and field
  ScrollBox  box;                      // ScrollBox for mPanel
  LWContainer      outerPanel;
  FormButton mOkButton;           // Pushbuttons
  FormButton mCancelButton;
  int        mNumRow, mNumCol;         // # of Rows in Block, # of Columns Displayed
  Component[][] mComponents;           // First index down mPanel, second across.
  boolean    mValRec;                  // Issue validation on skipping rows.

  // Where to go if the focus change validates:
  private Component        m_focusDestination;

  // Set while an OK commit is pending:
  private boolean           m_aboutToOK                = false;

  // The following is used to print information about the components.
  // It gets flipped when the first component gets printed.
  private boolean           mListedComponents          = false;
  private LWLabel            promptBoxLabel;

  /**
   * Creates a Table for display of Block rows.
   * @param TableBoxMessenger mMsgr      Oracle Forms messenger.
   * @param LWWindow window              The lwWindow of the parent of this prompt window.
   * @param String   title             Title of Table Box Window.
   * @param int      mNumRow           Number of Rows to display.
   * @param int      mNumCol           Number of Columns to display.
   * @param Vector   mPropList         Vector of column property information.
   * @param boolean  leftRight         true=Use textRead direction dialog default, when in doubt.
   *                                   false=Use textWrite direction dialog default, when in doubt.
   * @param String   okLabel           Label for the OK Button.
   * @param String   cancelLabel       Label for the Cancel Button.
   * @param Boolean  valRec            Issue validation on skipping Rows.
   */
  public TableBox(TableBoxMessenger mMsgr, LWWindow  window, String   title, int mNumRow,
                int      mNumCol,      Vector   mPropList,
                boolean  leftRight,    String   okLabel, String cancelLabel,
                Boolean  valRec)
  {
    super(window, mMsgr);
    setLeftRightLayout(leftRight);
    this.mMsgr   = mMsgr; this.mNumRow       = mNumRow; this.mNumCol = mNumCol;
    this.mPropList = mPropList;
    // Row 0 of mComponents holds the column headings; rows 1..mNumRow hold one component per block
    // row, so a block row r sits at mComponents[r+1].
    mComponents = new Component [mNumRow + 1][mNumCol];
    this.mValRec = valRec;
    // modin is indexed [column][row], the reverse of mComponents and initVal, so that getMod(col)
    // can hand back one column's flags as a single array.
    modin   = new String [mNumCol][mNumRow];
    // initVal uses the same row offset as mComponents; header row 0 is never filled, and a
    // non-modifiable text field leaves its slot null.
    initVal = new String [mNumRow + 1][mNumCol];

    mPanel = new LWContainer();
    //
    // Make the label panel be laid out by a GridBagLayout.
    //
    GridBagLayout      layout    = new GridBagLayout();
    GridBagConstraints labelCons = new GridBagConstraints();
    labelCons.insets.bottom = 0;
    labelCons.fill    = GridBagConstraints.BOTH;
    labelCons.weightx = 1.0;
    mPanel.setLayout(layout);


    // Create the GUI components for each column.
    int col = 0, row = 0;
    AOLDebug.tracePrint("TABLEBOX","NUMCOL = "+mNumCol+", NUMROW = "+mNumRow);

    // mPropList must hold at least mNumCol Vectors, and each PROP_VALUES and PROP_MODIFIABLE array
    // must hold at least mNumRow entries, or the casts and lookups below throw.
    for (col = 0; col < mNumCol; col++)
    {
      Vector colProps = (Vector)(mPropList.elementAt(col));
      AOLDebug.tracePrint("TABLEBOX","Processing column ("+col+")...");
      AOLDebug.tracePrint("TABLEBOX","   Type is "+((Integer)(colProps.elementAt(PROP_COLTYPE))).intValue()+"");
        // A label column is built as labels only when it is not the last column; a label column in
        // the last position is handled by the field branch further down.
        if (((Integer) (colProps.elementAt(PROP_COLTYPE))).intValue() == AFWINDOW_LABEL &&
            (col+1)!=mNumCol)
      {
        String[] valsAsStrings = (String[])(colProps.elementAt(PROP_VALUES));

        // Create header label block

        String heading = (String)(colProps.elementAt(PROP_COLHEADER));
        // Alignment 1 or 2 is chosen by reading direction; the same values are used for field
        // headings below.
        mComponents[0][col] = new LWLabel(heading, isLeftRightLayout() ? 1 : 2);

        AOLDebug.tracePrint("TABLEBOX","    Type LABEL - heading set to "+ ((LWLabel)(mComponents[0][col])).getText());

        // Create field label.
        for (row = 0; row < mNumRow; row++)
        {
          AOLDebug.tracePrint("TABLEBOX","    Row "+row+" value is "+valsAsStrings[row]+"");
          LWComponent c = new LWLabel(valsAsStrings[row]);

          if (isLeftRightLayout())
          {
            c.setAlignment(1);
            c.setReadingDirection(1);
          }
          else
          {
            c.setAlignment(0);
            c.setReadingDirection(2);
          }

          mComponents[row+1][col] = c;
        }
      }

      // Blank column

      if (((Integer) (colProps.elementAt(PROP_COLTYPE))).intValue() == AFWINDOW_BLANK)
      {
        // Create header label block

        mComponents[0][col] = new LWLabel(" ");
        AOLDebug.tracePrint("TABLEBOX","    Type BLANK ...");

        for (row = 0; row < mNumRow; row++)
        {
          // Empty column
          mComponents[row+1][col] = new LWLabel(" ");
        }

      }

      if (((Integer) (colProps.elementAt(PROP_COLTYPE))).intValue() == AFWINDOW_CHECK)
      {
        String[] valsAsStrings = (String[])(colProps.elementAt(PROP_VALUES));
        String[] valsModifiable = (String[])(colProps.elementAt(PROP_MODIFIABLE));

        // Create header label block

        String heading = (String)(colProps.elementAt(PROP_COLHEADER));
        ((Integer)(colProps.elementAt(PROP_DISPMINLEN))).intValue();

        mComponents[0][col] = new LWLabel(heading, 3);

        AOLDebug.tracePrint("TABLEBOX","    Type CHECK - heading set to "+ ((LWLabel)(mComponents[0][col])).getText());

        // Create field label.
        for (row = 0; row < mNumRow; row++)
        {
          AOLDebug.tracePrint("TABLEBOX","    Row "+row+" value is "+valsAsStrings[row]+"");
          LWCheckbox cb = new LWCheckbox();
          // Only the exact string "F" unchecks the box; any other value, including an empty
          // string, shows as checked.
          if (valsAsStrings[row].equals("F"))
            cb.setState(false);
          else
          {
            cb.setState(true);
          }
          // store initial value of checkbox
          initVal[row+1][col] = valsAsStrings[row];
          // check modifiable property
          if (valsModifiable[row].equals("F"))
          {
            cb.disable();
          }

          mComponents[row+1][col] = cb;
        }
      }


      // Data field column; a label column placed last is also shown as a field.

      if (((Integer) (colProps.elementAt(PROP_COLTYPE))).intValue() == AFWINDOW_FIELD ||
          (((Integer) (colProps.elementAt(PROP_COLTYPE))).intValue() == AFWINDOW_LABEL &&
           (col+1)==mNumCol))
      {
        String[] valsAsStrings = (String[])(colProps.elementAt(PROP_VALUES));
        String[] valsModifiable = (String[])(colProps.elementAt(PROP_MODIFIABLE));

        String heading = (String)(colProps.elementAt(PROP_COLHEADER));
        // This value is read from PROP_DISPMINLEN even though it is named justify; it is halved to
        // give the field's display width, so 20 gives 10.
        int justify = ((Integer)(colProps.elementAt(PROP_DISPMINLEN))).intValue();

        int widthRequest  = ((Integer) colProps.elementAt(PROP_DISPMAXLEN)).intValue();
        int maxValLength  = ((Integer) colProps.elementAt(PROP_VALMAXLEN)).intValue();
        boolean uppercase = ((Boolean) colProps.elementAt(PROP_UPPERCASE)).booleanValue();
        Boolean jBool = (Boolean) colProps.elementAt(PROP_REQUIRED);

        Color basePaint = null;


        boolean jBool2; jBool2 = jBool.booleanValue();
        if (jBool2)
          basePaint = getRequiredFieldColor();
        else
          basePaint = CommonDialog.getNormalFieldColor();

        // Create a prompt box, as AFWindow style:
        //
        if (isLeftRightLayout())
          mComponents[0][col] = new LWLabel(heading, 1);
        else
          mComponents[0][col] = new LWLabel(heading, 2);

        AOLDebug.tracePrint("TABLEBOX","    Type FIELD - heading set to "+ ((LWLabel)(mComponents[0][col])).getText());
        AOLDebug.tracePrint("TABLEBOX","      Display Len (" + justify + " to " + widthRequest +
                            "), Value Len up to " + maxValLength + ".");

        for (row = 0; row < mNumRow; row++)
        {
          AOLDebug.tracePrint("TABLEBOX","    Row "+row+" value is "+valsAsStrings[row]+"");
          FormattedTextField c = new FormattedTextField(this, "", justify/2, maxValLength, uppercase,
                                                        false, false, isLeftRightLayout(),
                                                        basePaint, null);

          ((LWTextComponent)(c)).setText(valsAsStrings[row]);

          // Read-only fields get no initVal; getFieldValue checks isEditable first, so the missing
          // value is never compared.
          if (valsModifiable[row].equals("F"))
          {
            c.setEditable(false);
          }
          else {
            // Editable fields keep their starting text so a later change can be detected and
            // flagged as "T" in modin.
            initVal[row+1][col] = valsAsStrings[row];
          }
          // A label column placed last is display only.
          if (((Integer) (colProps.elementAt(PROP_COLTYPE))).intValue() == AFWINDOW_LABEL &&
                         (col+1)==mNumCol)
            c.setEditable(false);

          mComponents[row+1][col] = c;
        }
      }

    }

    // This loop creates GridBagLayout gridwidth values, AND populates mPanel.
    // Last value automatically set using the "remainder" constraint.

    for (int r = 0; r < mNumRow+1; r++)
    {
      for (int c = 0; c < mNumCol; c++)
      {
        // Default: gridheight is 1, gridwidth is 1.
        AOLDebug.tracePrint("TABLEBOX", " Laying out row "+r+", col "+c+".");


        // The constraints object is shared and reused for every cell; every field that varies is
        // reset on each pass, so nothing carries over from the previous cell.
        labelCons.gridwidth = 1;

        // Choose Appropriate Margin Indentation

        labelCons.insets.left = (c == 0 ? TABLEBOX_MARGIN : 0);
        // With one column, c is both 0 and mNumCol-1, so that cell gets the margin on both sides.
        labelCons.insets.right = (c == (mNumCol-1) ? TABLEBOX_MARGIN : 0);

        // Last column ends the grid row.

        if (c == mNumCol-1)
          labelCons.gridwidth = GridBagConstraints.REMAINDER;

        labelCons.insets.top = (r == 0 ? TABLEBOX_MARGIN : 0);

        Component cpn;
        // In right-to-left layout the columns are added in reverse order, so that column 0 ends up
        // on the right side of the grid.
        if (isLeftRightLayout())
          cpn = mComponents[r][c];
        else cpn = mComponents[r][(mNumCol-1)-c];

        // Data fields get a label made of the row label and the column heading.

        if (r >= 1)      // Not a header
        {
          // The type is looked up by the same column index that cpn was taken from.
          int lc = isLeftRightLayout() ? c : (mNumCol-1)-c;
          Vector colProps1 = (Vector)(mPropList.elementAt(lc));
          if (((Integer) (colProps1.elementAt(PROP_COLTYPE))).intValue() ==
                AFWINDOW_FIELD ||
              ((Integer) (colProps1.elementAt(PROP_COLTYPE))).intValue() ==
                AFWINDOW_LABEL && (lc+1)==mNumCol)
          {
            // The row label is taken from column 0 only when that column holds a label.
            Component rowLabel = mComponents[r][0];
            String name = ((LWLabel)(mComponents[0][lc])).getText();
            if (rowLabel instanceof LWLabel)
              promptBoxLabel = new LWLabel(((LWLabel)rowLabel).getText()+":"+" "+name);
            else
              promptBoxLabel = new LWLabel(name);
            promptBoxLabel.setLabelFor(cpn);

          }

        }

        layout.setConstraints(cpn, labelCons);
        mPanel.add(cpn);
        // The component registered here is the unmirrored mComponents[r][c], while the one added
        // to the panel may be the mirrored one; over the whole grid the same set of components is
        // registered.
        registerComponent(mComponents[r][c], true);
      }
    }

    // box is the scroll box in which we'll show the mPanel.
    box = new ScrollBox(mPanel, 0, 0);

    ((Container)(((LWWindow)this).getContent())).add("Center", box);

    mOkButton = new FormButton(okLabel, this);
    mCancelButton = new FormButton(cancelLabel, this);

    //
    // Add the Ok and Cancel buttons.
    //
    addButton(mOkButton, true, 1);
    mOkButton.addActionListener(this);
    mOkButton.setActionCommand("OK");
    firstButtonInGroup(mOkButton);

    addButton(mCancelButton, true, 2);
    mCancelButton.addActionListener(this);
    mCancelButton.setActionCommand("CANCEL");
    lastButtonInGroup(mCancelButton);

    m_aboutToOK            = false;
    setTitle(title);
    ((FormsMessenger)mMsgr).getDispatcher().getApplet().getDesktop().addWindow(this, false);
    pack();
    center();
  }


  // Make the validation focus be placed on the OK button, rather than
  // the first component.
  public void postShow()
  {
    super.postShow();
    // Initial validation focus is the OK button, so the first field move starts outside the table
    // and validateCurrentFocus passes it without a row check.
    setValidationFocus(mOkButton);
    pack();
    center();
  }

  // lwWindow implementation (with KeyBindings)

  public void handleDialogKeyEvent(KeyEvent event, boolean blockState)
  {
    String    action    = null;
    int       block     = 0;   // if set to 1, block unless blockState

    // An event that is already consumed is ignored, so it is never handled twice.
    if (event.isConsumed())
    {
      AOLDebug.tracePrint("KEYS", "Key already consumed!");
      return;
    }

    // Blocking components is not compatible with event manipulation,
    // but it is safe in this case.  The isBlockingKeyEvent asks the
    // ancestor of this dialog (Oracle Forms AOL dialog) if it wants
    // to block.  We definitely do not want its focusManager to look
    // at our event - we'll do it already!

    if (!isBlockingKeyEvent(event))
    {
      if (KeyBinder.isKeyBindingsAvailable())
      {
        AOLDebug.tracePrint("KEYS", "Client bindings are available...");
        // Click if we have event and there is a Function Key for it.
        FormAction fa = KeyBinder.getFormAction(event);
        if (fa != null)
        {

          if (fa == FormAction.FA_NEXT_FIELD)
          {
            action = "NEXTFIELD";
            block = 0;
          }

          else if (fa == FormAction.FA_PREVIOUS_FIELD)
          {
            action = "PREVFIELD";
            block = 0;
          }

          else if (fa == FormAction.FA_CLEAR_FIELD)
          {
            action = "CLEARFIELD";
            // Actions with block = 1 change field contents; they run only when blockState is true,
            // otherwise the key is swallowed with a beep.
            block = 1;
          }

          else if (fa == FormAction.FA_SCROLL_UP)
          {
            action = "SCROLLUP";
            block = 0;
          }

          else if (fa == FormAction.FA_SCROLL_DOWN)
          {
            action = "SCROLLDOWN";
            block = 0;
          }

          else if (fa == FormAction.FA_EDIT)
          {
            action = "EDITFIELD";
            block = 1;
          }

          else if (fa == FormAction.FA_HELP)
          {
            action = "HELP";
            block = 0;
          }

          else if (fa == FormAction.FA_EXIT)
          {
            action = "CANCEL";
            block = 0;
          }

          else if (fa == FormAction.FA_FUNCTION_8)
          {
            action = "SHOWACTIONS";
            block = 0;
          }

          else if (fa == FormAction.FA_FUNCTION_9)
          {
            action = "SHOWVALUES";
            block = 0;
          }

          else if (fa == FormAction.FA_CLEAR_RECORD)
          {
            action = "CLEARALL";
            block = 1;
          }

          else
          {
            AOLDebug.tracePrint("KEYS", "--- don't know what to do with: " + fa);
          }

        }
        // Ctrl+Backslash, which has no binding, opens the debug box.
        else if (event.isControlDown() && event.getKeyCode() == KeyEvent.VK_BACK_SLASH)
        {
          action = "DEBUGBOX";
          block  = 0;

        }

        else
        {
          AOLDebug.tracePrint("KEYS", "--- no binding found ---");
        }
      }
      else
      {
        AOLDebug.tracePrint("KEYS", "Client bindings NOT available...");
      }

      if (action != null)
      {
        // The event is consumed even when the action is blocked, so the parent never sees it.
        event.consume();
        // Allow only if blockState true:
        if (block == 0 || blockState == true)
        {
          actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, action));
          return;
        }
        // Block unless blockAllowed true:
        else if (event.getID() == KeyEvent.KEY_PRESSED)
        {
          AOLDebug.tracePrint("KEYS", "Field protected against update; event: " +
                              event);
          AOLDebug.tracePrint("KEYS", "Action for this key was: " +
                              action);
          java.awt.Toolkit.getDefaultToolkit().beep();
          // Set the event handled.
          return;
        }

      }

      // Action Remains Null? Call super class implementation.

      else
      {
        AOLDebug.tracePrint("KEYS", "Key is not special to this dialog...");
        super.handleDialogKeyEvent(event, blockState);
      }

    }
  }

  /*
    * Action Event handler
    * @param ActionEvent e (typically a button press)
    */

  public void actionPerformed(ActionEvent e)
  {

    String command = e.getActionCommand();

    AOLDebug.tracePrint("GENERAL"," Command is: "+command+"");


    if (command.equals("OK"))
    {
      AOLDebug.tracePrint("GENERAL"," OK button pressed.");

      // OK does not finish right away: it sets m_aboutToOK and validates, and validationComplete
      // then commits once any pending row check has passed.
      m_aboutToOK = true;
      // Validate Current Field:
      validateCurrentFocus();

    }

    else if (command.equals("CANCEL"))
    {
      AOLDebug.tracePrint("GENERAL"," Cancel button pressed.");

      // Cancel ends the dialog immediately, with no validation.
      mMsgr.finished(mNumCol, false);

    }
    else if (command.equals("NEXTFIELD"))
    {
      AOLDebug.tracePrint("GENERAL","NEXT FIELD requested.");
      navigateForward();
    }
    else if (command.equals("PREVFIELD"))
    {
      AOLDebug.tracePrint("GENERAL","PREVIOUS FIELD requested.");
      navigateBackward();
    }
    else if (command.equals("SHOWACTIONS"))
    {
      AOLDebug.tracePrint("GENERAL","SHOWACTIONS requested.");
      mMsgr.showActions();
    }
    else if (command.equals("SHOWVALUES"))
    {
      AOLDebug.tracePrint("GENERAL","SHOWVALUES requested.");
      mMsgr.showValues();
    }
    else if (command.equals("DEBUGBOX"))
    {
      AOLDebug.tracePrint("GENERAL","DEBUGBOX requested.");
      AOLDebugBox db = new AOLDebugBox(this, super.m_msgr, isLeftRightLayout());
      DialogThread.showDialog(db);
      db.postShow();
    }
    else
      AOLDebug.tracePrint("WARNING"," Unknown action: "+command+".");
  }

  //
  /**
    * Gets field value at given row & column in Table Box, and records
    * whether the field was modified.
    * @param int row Row number 0-n.
    * @param int column Column number 0-n.
    * @return the value in the given row & column cell.
    *
    */

  public String getFieldValue(int row, int column)
  {

    String value;
    AOLDebug.tracePrint("TABLEBOX"," Getting field value for colnum "+column+" rownum "+row+" ...");

    // row is zero-based here; the +1 skips the header row.
    Component c = mComponents[row+1][column];
    AOLDebug.tracePrint("TABLEBOX", "mComponents[][] updated, modin[][] next...");
    // The flag is reset on every read, so modin reflects only the most recent getFieldValue call
    // for that cell.
    modin[column][row]="F";
    AOLDebug.tracePrint("TABLEBOX", "modin[][] updated, initVal[][] next...");
    if (c instanceof LWLabel) {
      value = ((LWLabel)(c)).getText();
    }
    else if (c instanceof FormattedTextField) {
      value = ((FormattedTextField)(c)).getText();
      if (((FormattedTextField)(c)).isEditable())
        if (!value.equals(initVal[row+1][column]))
          modin[column][row]="T";
    }
    else {
      // Any component that is not a label or a text field is taken to be a checkbox, so a blank
      // column must be a label to reach the first branch.
      value = (((LWCheckbox)(c)).getState() ? "T" : "F");
      // if state changed, set modifiable to T
      if (!value.equals(initVal[row+1][column]))
        modin[column][row]="T";
    }

    AOLDebug.tracePrint("TABLEBOX", ((row<10) ? ":     " : ":    ")+row+" : "+value);
    return value;
  }

  public String[] getFieldValues(int column)
  {

    String[] res = new String[mNumRow];

    AOLDebug.tracePrint("TABLEBOX"," Getting field values for colnum "+column+" ...");

    for (int i = 0; i < mNumRow; i++)
    {
      res[i] = getFieldValue(i, column);
    }

    return res;
  }

  public String[] getMod(int id)
  {
    // The live array is returned, so later calls to getFieldValue change what the caller holds.
    return modin[id];
  }

  // Navigation mechanics.

  protected void navigateForward()
  {
    AOLDebug.traceEntry();
    //
    // Determine what component should receive the focus.  If this turns
    // out to be bad, stuff gets handled.
    //
    m_focusDestination = nextTabbable();
    // The destination is saved before validation because the row check may finish later, through a
    // messenger callback to validationComplete.
    validateCurrentFocus();
    // This scrolls to the component that has validation focus; if validation is still waiting for
    // a callback, focus may not have moved yet.
    moveScrollBar();
    AOLDebug.traceExit();
  }

  protected void navigateBackward()
  {
    AOLDebug.traceEntry();
    //
    // Determine what component should receive the focus.  If this turns
    // out to be bad, stuff gets handled.
    //
    m_focusDestination = previousTabbable();
    validateCurrentFocus();
    moveScrollBar();
    AOLDebug.traceExit();
  }

  protected void navigateTo(Component destination)
  {
    AOLDebug.traceEntry();
    //
    // Determine what component should receive the focus.  If this turns
    // out to be bad, stuff gets handled.
    //
    m_focusDestination = destination;
    validateCurrentFocus();
    moveScrollBar();
    AOLDebug.traceExit();
  }

  private void listComponents()
  {
    if (!mListedComponents)
    {
      mListedComponents = true;
      for (int row=0; row<mNumRow; row++)
      {
        for (int col =0; col<mNumCol; col++)
        {
          Component f = mComponents[row+1][col];
          AOLDebug.tracePrint("TABLEBOX","Component["+(row+1)+"][" + col + "] = " + f);
        }
      }
    }
  }

  private void validateCurrentFocus()
  {
    Component  currentFocus     = getValidationFocus();
    Component  newFocus         = m_focusDestination;
    int        fromRow          = -1;
    int        fromCol          = -1;
    int        toRow            = -1;
    int        toCol            = -1;
    String     curValue         = null;

    AOLDebug.traceEntry();

    if (currentFocus != null)
    {
      AOLDebug.tracePrint("TABLEBOX","Validating move from component: " + currentFocus);
      AOLDebug.tracePrint("TABLEBOX","Validating move to component:   " + newFocus);

      // Determine location of the current and the new focus in the table.

      for (int r = 0; r < mNumRow; r++)
      {
        for (int c = 0; c < mNumCol; c++)
        {
          if (newFocus == mComponents[r+1][c])
          {
            toRow = r;
            toCol = c;
          }

          if (currentFocus == mComponents[r+1][c])
          {
            fromRow = r;
            fromCol = c;
          }

        }
      }

      AOLDebug.tracePrint("TABLEBOX","Validating move from Row=" + fromRow +
                    ", Col=" + fromCol + ", to Row=" + toRow + ", Col=" + toCol);

      boolean wellFormed = true;
      String[] curRowValues = new String[mNumCol];

      // Are we in the table, and are we really changing rows?
      if (fromRow == -1 || fromCol == -1 || fromRow == toRow)
      {
        validationComplete(true);

      }

      else // We are switching rows, and we're in the table.
      {
        // Check required fields:
        // curValue length is >= 1 and != \0.

        for (int c = 0; c < mNumCol; c++)
        {
          // Every column of the row is read so that modin is updated for the whole row, not just
          // the required cells.
          curValue = getFieldValue(fromRow, c);

          // The required field check:

          if (isColumnRequired(c) && (curValue == null ||
                                      curValue.length() <= 0 ||
                                      (curValue != null && curValue.charAt(0) == '\0')))
          {
            AOLDebug.tracePrint("TABLEBOX","Required field at Row=" + fromRow +
                          ", Col=" + c + " is empty or nonexistent.");
            wellFormed = false;

            // Report error (always to be reported for required fields).

            listComponents();
            // Only FIELD columns can be required, as isColumnRequired shows, so this cast to a
            // text field holds.
            FormattedTextField f = (FormattedTextField)(mComponents[fromRow+1][c]);
            java.awt.Toolkit.getDefaultToolkit().beep();
            setValidationFocus(f);
            // Stops at the first empty required cell; the remaining slots in curRowValues stay
            // null and are never sent.
            break;
          }

          // Collect values and continue:
          curRowValues[c] = curValue;
        }

        // With mValRec set, the row goes to Forms for validation, and the outcome arrives later
        // through validationComplete.
        if (wellFormed && mValRec)
        {
          // Must wait for callback.
          mMsgr.validate(fromRow, curRowValues);
        }
        else if (wellFormed)
        {
          validationComplete(true);
        }
        else
        {
          // Focus has already been set to the problem field.
          postValidate();
        }
      }

    } // end case of currentFocus != null.
    else // No current Focus.
    {
      validationComplete(true);
    }

    AOLDebug.traceExit();
  }

  private void moveScrollBar()
  {
    Component  currentFocus     = getValidationFocus();
    box.getScrollPosition();
    Point      scrollTo         = new Point();
    int        fromRow          = -1;
    int        fromCol          = -1;
    Dimension  visibleRegion    = box.getViewPortSize();
    // This is the largest scroll offset: the panel's inner width minus the viewport width.
    int        scrollableRegion = mPanel.getInnerWidth() - visibleRegion.width;

    AOLDebug.traceEntry();

    // STEPS: Determine current location.

    for (int r = 0; r < mNumRow; r++)
    {
      for (int c = 0; c < mNumCol; c++)
      {
        if (currentFocus == mComponents[r+1][c])
        {
          fromRow = r;
          fromCol = c;
        }
      }
    }

    if (fromRow != -1)
    {
      Point position = mComponents[fromRow+1][fromCol].getLocation();
      Dimension size = mComponents[fromRow+1][fromCol].getSize();
      // src is computed but never read.
      Point src = new Point(position.x - visibleRegion.width, 0);
      Point newPos;
      // The table only scrolls sideways.
      scrollTo.y = 0; // must always be 0
      if (isLeftRightLayout())
      {
        // Left to right: if the field fits entirely in the first screen, scroll to 0; otherwise
        // move it to the right edge of the view, capped at the maximum offset. For example, x=500,
        // width=100 and viewport=400 give 200.
        if (position.x + size.width < visibleRegion.width)
        {
          scrollTo.x = 0;
        }
        else
        {
          if (size.width < visibleRegion.width)
            newPos = new Point(position.x + size.width - visibleRegion.width, 0);
          else
            newPos = position;
          if (newPos.x < scrollableRegion)
            scrollTo.x = newPos.x;
          else
            scrollTo.x = scrollableRegion;
        }
      } // end left right direction case.
      else
      {
        // Right to left mirrors this: fields at or beyond the maximum offset pin the view to the
        // right end; otherwise the left edge is aligned, with a floor of 0.
        if (position.x >= scrollableRegion)
        {
          scrollTo.x = scrollableRegion;
        }
        else
        {
          if (size.width < visibleRegion.width)
            newPos = position;
          else
            newPos = new Point(position.x + size.width - visibleRegion.width, 0);
          if (newPos.x > 0)
            scrollTo.x = newPos.x;
          else
            scrollTo.x = 0;
        }
      } // right to left direction case.
      box.setScrollPosition(scrollTo.x, scrollTo.y);
      mPanel.repaint(); // Goad AWT into painting.
    } // a form field.
    // If not a known field, but left-right direction, set at left side of grid.
    else if (isLeftRightLayout())
    {
      scrollTo.x = 0;
      scrollTo.y = 0;
      box.setScrollPosition(scrollTo.x, scrollTo.y);
      mPanel.repaint(); // Goad AWT into painting.
    }
    // If not a known field, but right-left direction, set at right side of grid.
    else
    {
      scrollTo.x = scrollableRegion;
      scrollTo.y = 0;
      box.setScrollPosition(scrollTo.x, scrollTo.y);
      mPanel.repaint(); // Goad AWT into painting.
    }

    AOLDebug.traceExit();
  }

  private boolean isColumnRequired(int col)
  {
    Vector colProps1 = (Vector)(mPropList.elementAt(col));
    // Only FIELD columns can be required; a label column placed last is shown as a read-only field
    // and is never checked.
    return ((((Integer) (colProps1.elementAt(PROP_COLTYPE))).intValue() ==
             AFWINDOW_FIELD &&
            ((Boolean) colProps1.elementAt(PROP_REQUIRED)).booleanValue())) ?
      true : false;
  }

  // Find the first empty required field, scanning column by column.

  private Component findFirstBadField()
  {
    FormattedTextField last = null;

    AOLDebug.tracePrint("TABLEBOX", "Checking for empty required fields...");

    for (int c = 0; c < mNumCol; c++)
    {
      Vector colProps2 = (Vector)(mPropList.elementAt(c));
      if (((Integer) (colProps2.elementAt(PROP_COLTYPE))).intValue() ==
          AFWINDOW_FIELD &&
          ((Boolean) colProps2.elementAt(PROP_REQUIRED)).booleanValue())
      {
        // Checking the whole column in this case.
        for (int r = 0; r < mNumRow; r++)
        {
          FormattedTextField f = (FormattedTextField)(mComponents[r+1][c]);
          // Unlike the row check, this test treats only a zero-length string as empty, not a
          // leading NUL.
          if (f != null && f.getText().length() <= 0)
          {
          AOLDebug.tracePrint("TABLEBOX", "WARNING",
                                "Field at (" + r + "," + c + ") required but empty!");
            last = f;
            break;
          }
        }

        // Column by column: the first column with any empty required cell wins, even if an earlier
        // row in a later column is also empty.
        if (last != null)
        {
          break;
        }
      }
    }

    return last;
  }

  private void postValidate()
  {
    m_focusDestination     = null;
    m_aboutToOK            = false;
  }

  /**
   * This is called directly for local checks and by the messenger after a validate request; status
   * false keeps the focus where it is.
   */
  public void validationComplete(boolean status)
  {
    // Current focus is now valid for success case.
    AOLDebug.tracePrint("TABLEBOX"," success parameter =" + status + " m_aboutToOK=" +
                        m_aboutToOK);

    if (status)
    {
      // Before committing, all rows are scanned again, because only the row being left was checked
      // when focus moved.
      if (m_aboutToOK)
      {
        Component last = findFirstBadField ();
        if (last != null)
        {
          AOLDebug.tracePrint("TABLEBOX", "Aborting commit...");
          java.awt.Toolkit.getDefaultToolkit().beep();
          // Restart from first bad field.
          setValidationFocus(last);
        }
        else
        {
          AOLDebug.tracePrint("TABLEBOX", "All checks out okay.  Committing...");
          mMsgr.finished(mNumCol, true);
        }
      }
      else
      {
        setValidationFocus(m_focusDestination);
      }
    }
    else
    {
      // Validation failed: keep the focus where it is.
      setValidationFocus(getValidationFocus());
    }

    // The destination and the OK flag are always cleared, so a stale OK cannot commit on a later
    // move.
    postValidate();
  }
}
