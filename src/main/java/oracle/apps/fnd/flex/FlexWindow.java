/*
 * Shows segmented input as a dialog grid, with one row per segment and one column per prompt, and
 * forwards user requests to a FlexWindowLogic object. The caller builds the window, then for each
 * row calls addSegment followed by one addSegmentField per column; a row joins the grid only when
 * its last column is added. Navigation has two phases: navigateForward, navigateBackward or
 * navigateTo record where focus should go, validateCurrentFocus asks the logic to validate the
 * field being left, and validationComplete moves focus on success. Key events and button clicks
 * meet in actionPerformed as command strings. Every focus move goes through setValidationFocus,
 * which first waits briefly on a shared monitor until propertyChange reports the window active.
 */
package oracle.apps.fnd.flex;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.util.NoSuchElementException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.FlexWindowMessenger;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.apps.fnd.ui.AOLDebugBox;
import oracle.apps.fnd.ui.CommonDialog;
import oracle.apps.fnd.ui.ComponentGrid;
import oracle.apps.fnd.ui.FormButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.KeyBinder;
import oracle.forms.handler.DialogThread;
import oracle.forms.properties.FormAction;

/**
 * Dialog that owns the segment grid and its buttons; it is its own ActionListener, so button
 * clicks and keys decoded in handleDialogKeyEvent both reach actionPerformed as command strings.
 */
public class FlexWindow extends CommonDialog
                        implements ActionListener
{
    public static final String RCS_ID="$Header: FlexWindow.java 115.37 2005/04/08 13:58:37 devuser ship $";
    /**
     * Evaluated once during class initialization, so VersionInfo.recordClassVersion runs as a side
     * effect of loading the class.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex");

    /**
     * Built by createButtons from the label array. OK is also the fallback focus target when
     * deleteLastSegment or validationComplete finds no navigable field.
     */
    private FormButton              m_okButton;
    private FormButton              m_cancelButton;
    /**
     * Always constructed, but added to the dialog and wired to a command only when m_showFind is
     * true.
     */
    private FormButton              m_combinationsButton;
    private FormButton              m_clearButton;
    private FormButton              m_helpButton;

    /**
     * Icon passed to each SegmentField for its list-of-values button; assigned before any field
     * can be added.
     */
    private Image                   m_lovIcon;

    /**
     * Padding text for the spacer labels around the grid and beside the explanation text.
     */
    private static final String     twoSpaces = "  ";
    private static final int        COLUMN_SPACING = 10;

    /**
     * Receives validation, defaulting, list-of-values and button requests; validation results come
     * back through validationComplete.
     */
    private FlexWindowLogic         m_flexLogic;

    /**
     * Rows are appended in addSegmentField when a segment's last column arrives and removed from
     * the end in deleteLastSegment, so grid rows stay in step with m_segments.
     */
    private ComponentGrid 	        m_mainPanel;
    /**
     * Indexed by the LABEL_ constants. createButtons reads indexes 0 to 4 and addSegmentField
     * reads up to LABEL_REQUIRED, so the array needs LABEL_MAX + 1 entries.
     */
    private String[]                m_btnlabels;

    /**
     * Scratch row shared by all segments: each new field stores its component at its column, and
     * the whole array goes to appendRow once the last column is filled.
     */
    private Component[]             m_rowElements;
    /**
     * Column count taken from the number of prompts; it does not change after construction.
     */
    private int                     m_ncols;

    /**
     * One Segment per grid row, in row order; a row index in every (row, col) method is a position
     * in this vector.
     */
    private Vector       	        m_segments = new Vector();

    /**
     * From tabOnMax; passed unchanged to each new SegmentField.
     */
    private boolean                 m_tabWhenFull = true;
    /**
     * From listValuesOnError; reported by isAutoPick.
     */
    private boolean                 m_listValuesOnError = true;

    /**
     * Window-wide update flag; a field is created updatable only when this and its own flag are
     * both true.
     */
    private boolean                 m_windowUpdatable = true;
    private boolean                 m_quickPickWindow = false;
    private boolean                 m_combsAvailable  = false;

    /**
     * Derived once in the constructor. m_showFind also decides whether the enter-query key maps to
     * the combinations command.
     */
    private boolean                 m_showFind    = false;
    private boolean                 m_showLov     = false;
    private boolean                 m_showClear   = false;
    private boolean                 m_showOK      = false;

    /**
     * Pending navigation state, set before validation starts and read in validationComplete, which
     * clears the destination and both tabbing flags at the end of every call.
     */
    private Component               m_focusDestination;
    private boolean                 m_tabbingForward = false;
    private boolean                 m_tabbingBackward = false;
    /**
     * Set when deleteLastSegment removes the pending destination field; cleared when a navigable
     * field added later takes over, or when validationComplete falls back to another target.
     */
    private boolean                 m_destinationDeleted = false;

    /**
     * Cursor for firstField/nextField. It is shared, so only one iteration can run at a time;
     * calling another iterating method inside such a loop would reset it.
     */
    private int                     m_rowIndex;
    private int                     m_colIndex;


    /**
     * Plain-style font built in the constructor from the dialog's font name and size.
     */
    private Font                    m_labelFont;
    /**
     * One monitor for all instances: setValidationFocus waits on it while a window is inactive,
     * and propertyChange notifies it when a window becomes active.
     */
    static private Object           s_focusObject = new Object();

    // Button labels
    public static final int LABEL_OK            =  0;
    public static final int LABEL_CANCEL        =  1;
    public static final int LABEL_CLEAR         =  2;
    public static final int LABEL_COMBINATIONS  =  3;
    public static final int LABEL_HELP          =  4;
    public static final int LABEL_CUT           =  5;
    public static final int LABEL_COPY          =  6;
    public static final int LABEL_PASTE         =  7;
    public static final int LABEL_FOLDER        =  8;
    public static final int LABEL_DEFAULTFIELD  =  9;
    public static final int LABEL_DEFAULTBLOCK  = 10;
    public static final int LABEL_EDITFIELD     = 11;
    /**
     * Text appended to a segment's hidden label when its field has a value list.
     */
    public static final int LABEL_LISTVALUES    = 12;
    /**
     * Text appended to a segment's hidden label when its field is required.
     */
    public static final int LABEL_REQUIRED      = 13;


    /**
     * Highest label index; createButtons expects LABEL_MAX + 1 labels and traces an error when
     * fewer arrive.
     */
    public static final int LABEL_MAX           = 13;

    // Alignment
    public static final int LOW                 = 0;
    public static final int HIGH                = 1;


    // Constructor
    public FlexWindow(LWWindow parentFrame,
                       FlexWindowMessenger msgr,
                       FlexWindowLogic wLogic,
                       String windowTitle,
                       String[] prompts,
                       String explanation,
                       String[] btnlabels,
                       Image lovicon,
                       boolean notUpdatable,
                       boolean quickPickWindow,
                       boolean combsAvailable,
                       boolean tabOnMax,
                       boolean listValuesOnError,
                       boolean leftRightDirection        //to handle right-left direction
                     )
    {
        // The parent dialog is built first. Layout direction is set before the grid, buttons and
        // explanation label are created, because all three read isLeftRightLayout.
        super(parentFrame, msgr);
        AOLDebug.traceEntry();

        setLeftRightLayout(leftRightDirection);

        // With no dialog font, a 10-point Dialog font is used; otherwise the name and size are
        // copied and the style is forced to PLAIN.
        Font lafFont = this.getFont();
        if (lafFont == null)
          m_labelFont = new Font("Dialog", Font.PLAIN, 10);
        else
          m_labelFont = new Font(lafFont.getName(), Font.PLAIN, lafFont.getSize());

        this.m_flexLogic = wLogic;

        m_windowUpdatable = !notUpdatable;
        m_quickPickWindow = quickPickWindow;
        m_combsAvailable  = combsAvailable;
        // Find is offered only in an updatable, non-quick-pick window with combinations available.
        // For example, updatable, not quick pick and combinations available gives true; any other
        // mix gives false.
        m_showFind        = m_windowUpdatable && !quickPickWindow && combsAvailable;
        // List of values and Clear follow the window-wide update flag, while OK is always shown.
        // These flags must be set before createButtons, which reads them.
        m_showLov         = m_windowUpdatable;
        m_showClear       = m_windowUpdatable;
        m_showOK          = true;

        this.setTitle(windowTitle);
        m_tabWhenFull = tabOnMax;
        m_listValuesOnError = listValuesOnError;
        // The prompt count fixes the column count, and the scratch row is sized to match.
        m_ncols = prompts.length;
        m_rowElements = new Component[m_ncols];

        // The grid has one header column per prompt and must exist before any field is added.
        m_mainPanel = centerSegments(prompts);

        m_btnlabels = btnlabels;
        createButtons(m_btnlabels);

        m_lovIcon = lovicon;

        // Create the north (title) panel
        //
        LWContainer northPanel = new LWContainer();

        // BorderLayout keeps one component per region, so when an explanation is present it is the
        // label laid out in South, not the spacer added first.
        BorderLayout northLayout = new BorderLayout();
        northPanel.setLayout(northLayout);

        // spacer line
        northPanel.add("South", new LWLabel(twoSpaces, 1));

        if ((explanation != null) && (explanation.length() > 0)) {

          // Internationalize
          //
          if (isLeftRightLayout())
          {
            northPanel.add("South", new LWLabel(twoSpaces + explanation, 1));
          }
          else
          {
            northPanel.add("South", new LWLabel(explanation + twoSpaces, 2));
          }
        }

        AOLDebug.tracePrint("GENERAL","Adding panels.");
        // Content canvas: title and explanation on top, two-space labels as side margins, and the
        // grid in the center.
        this.getContentCanvas().add("North", northPanel);
        this.getContentCanvas().add("West", new LWLabel(twoSpaces));
        this.getContentCanvas().add("East", new LWLabel(twoSpaces));
        this.getContentCanvas().add("Center", m_mainPanel);

        // Enable event dispatching at my level.
        AOLDebug.tracePrint("GENERAL", "Enabling events.");
        // Window events must be enabled for processWindowEvent to see WINDOW_ACTIVATED, which
        // places the first cursor.
        this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        // Registers the window with the desktop reached through the messenger, then sizes it to
        // its current contents and centers it.
        msgr.getDispatcher().getApplet().getDesktop().addWindow(this, false);
        this.pack();
        this.center();
        AOLDebug.traceExit();
    }


    // Override CommonDialog's postShow() to slightly resize and center the window
    public void postShow()
    {
        AOLDebug.traceEntry();
        // Fields are added after construction, so the window is packed and centered again once the
        // parent's post-show step has run.
        super.postShow();
        this.pack();
        this.center();
        AOLDebug.traceExit();
    }


    // Add a new Segment
    public int addSegment(String promptText)
    {
        AOLDebug.traceEntry();

        // A new segment starts with no fields. addSegmentField always fills the last segment, so a
        // row's fields must be added right after its addSegment call and before the next one.
        Segment newSegment = new Segment(promptText, null, m_ncols, isLeftRightLayout());
        m_segments.addElement(newSegment);

        AOLDebug.traceExit();
        // The returned position is the row index used by the (row, col) methods; for example, the
        // third addSegment call returns 2.
        return m_segments.indexOf(newSegment);
    }

    public FlexWindowLogic getLogic()
    {
      return m_flexLogic;
    }

    // Add a new Field to the last Segment
    public int addSegmentField(String value, String descr,
                               boolean isValid,
                               int valueLen, int descLen, int maxChars,
                               boolean isNumeric, boolean isUpperCase,
                               boolean isUpdatable, // does NOT include m_windowUpdatable
                               boolean needsFocusNotification,
                               boolean isValueList, boolean isRequired, boolean isFlexInFlex)
    {
       // A null value or description becomes an empty string; other values lose leading and
       // trailing whitespace.
       String trimmedVal = (value == null? "":value.trim());
       String trimmedDesc = (descr == null? "":descr.trim());

       // Always targets the last segment; Vector.lastElement throws NoSuchElementException if
       // addSegment was never called.
       Segment lastSegment = (Segment) m_segments.lastElement();
       int currentRow = m_segments.size() - 1;
       // The caller passes no column. The new field's column is the last segment's current
       // getColumnCount, and the row is the last segment's index.
       int nextCol = lastSegment.getColumnCount();
       int nextFld = -1;

       AOLDebug.traceEntry();

       // Override numeric and uppercase depending on the window type
       if (isQuickPickWindow()) {
         // Quick-pick windows drop the numeric and uppercase restrictions for every field,
         // whatever the caller asked for.
         isNumeric = false;
         isUpperCase = false;
       }

       if (AOLDebug.showFor("GENERAL")) {
         AOLDebug.tracePrint("GENERAL","-------------------------------------------------------------");
         AOLDebug.tracePrint("GENERAL","Row(" + currentRow + "), Col(" + nextCol + ")");
         AOLDebug.tracePrint("GENERAL","   trimmedVal(" + trimmedVal + "), trimmedDesc(" + trimmedDesc + "), "
                             + "fieldlen(" + valueLen + "), desclen(" + descLen + "), maxchars(" + maxChars + ")");
         AOLDebug.tracePrint("GENERAL","   isLeftRight("  + isLeftRightLayout() + "), numeric(" + isNumeric
                             + "), uppercase(" + isUpperCase + "), m_tabWhenFull(" + m_tabWhenFull + ")");
         AOLDebug.tracePrint("GENERAL","   updatable(" + (m_windowUpdatable && isUpdatable) 
                             + "), notifyFocus(" + needsFocusNotification + "), lov(" + isValueList 
                             + "), required(" + isRequired + "), flex_in_flex(" + isFlexInFlex + ")");
         AOLDebug.tracePrint("GENERAL","-------------------------------------------------------------");
       }

       // The field's updatable flag combines the window-wide and per-field settings, so the
       // caller's isUpdatable alone never makes a field editable in a read-only window.
       SegmentField newField = new SegmentField(this, currentRow, nextCol,
                                                trimmedVal, trimmedDesc,
                                                valueLen, descLen, maxChars,
                                                s_textValueFont, m_btnlabels,
                                                isLeftRightLayout(), isNumeric, isUpperCase,
                                                m_tabWhenFull, (m_windowUpdatable && isUpdatable),
                                                isQuickPickWindow(), needsFocusNotification,
                                                isValueList, m_lovIcon, isRequired, m_combsAvailable, isFlexInFlex);


       // Stores this field's component in the shared scratch row at its column.
       m_rowElements[nextCol] = newField.getUIComponent();

       // A row joins the grid only when its last column is added. With 3 columns, the row appears
       // on the third addSegmentField call for that segment, where nextCol is 2.
       if (nextCol == m_ncols - 1) {
           m_mainPanel.appendRow((lastSegment.getPromptLabel()), m_rowElements);
       }
       newField.setValueValid(isValid);

       // Registers the text field with the dialog; deleteLastSegment reverses this with
       // removeComponent.
       this.registerComponent(newField.getField(), true);

       // If deleteLastSegment removed the pending destination, the first navigable field added
       // afterwards becomes the new destination.
       if (m_destinationDeleted && isFieldNavigable(newField)) {
           m_focusDestination = (Component) newField.getField();
           m_destinationDeleted = false;
       }

       String setSegNdx = new String(": ");
       String ColHeader = new String("");
       // ColHeading is indexed by column, so it needs an entry for every column that is added.
       ColHeader = FlexWindowMessenger.ColHeading[nextCol];

       //set the value list indicator and value required indicator flags on the hidden label
       lastSegment.segmentHiddenLabel = newField.hiddenSegmentLabel;
       String temp = new String("");

       // With more than one column heading the hidden label is the prompt, ": " and the heading;
       // otherwise it is just the prompt. For example, prompt Account, heading Low and a required
       // field give "Account: Low" plus a space and the required label.
       if (FlexWindowMessenger.ColHeading.length > 1)
       {
          temp = temp + getSegmentPromptText(currentRow) + setSegNdx + ColHeader;
       }
       else
       {
             temp = getSegmentPromptText(currentRow);
       }

       if (isRequired) temp = temp +(" ") + m_btnlabels[LABEL_REQUIRED];
       if (isValueList) temp = temp + (" ") + m_btnlabels[LABEL_LISTVALUES];

       // The hidden label belongs to the segment, so each field added to it overwrites the text;
       // the last field added decides what it says.
       lastSegment.segmentHiddenLabel.setText(temp);

       AOLDebug.tracePrint("GENERAL","HiddenLabel = " + temp);
       // Returns the index that Segment.addField reports for the new field.
       nextFld = lastSegment.addField(newField);

       AOLDebug.traceExit();

       return nextFld;
    }

    // Get the text of a given Segment's prompt label
    public String getSegmentPromptText(int rowIndex)
    {
      // Vector.elementAt throws ArrayIndexOutOfBoundsException for a row outside 0 to
      // getRowCount() - 1.
      Segment seg = segmentAt(rowIndex);
      return seg.getPromptText();
    }


    // Delete the Last Segment
    public void deleteLastSegment() throws NoSuchElementException
    {
       // Vector.lastElement throws NoSuchElementException when no segment exists. The last grid
       // row is deleted together with the last segment so the two stay aligned.
       SegmentField field;
       FlexTextField lastSegmentField;
       Segment lastSegment;

       // Set when the field holding validation focus is removed, so focus can be moved once the
       // segment is gone.
       boolean backToFocus = false;

       // Remove the last Segment from the list
       lastSegment = (Segment) m_segments.lastElement();

       AOLDebug.traceEntry();

       // Remove the last row that was in the main panel.
       m_mainPanel.deleteRow((m_mainPanel.getRowCount()) - 1);

       // iterate through the segment to clean up
       for (int i = lastSegment.getColumnCount()-1; i >= 0; i--) {
         // Walks the columns from last to first and skips empty slots. For each field it checks
         // the pending destination and the validation focus before unregistering the field.
         field = lastSegment.getSegmentField(i);

         if (field != null) {
           lastSegmentField = field.getField();

           if (m_focusDestination == lastSegmentField)
             m_destinationDeleted = true;

           if (getValidationFocus() == lastSegmentField){
             backToFocus = true;
           }

           // Unregister this guy
           this.removeComponent(lastSegmentField);
         }
       }
       // The segment is removed before a new focus is chosen, so lastNavigableField cannot pick
       // one of the deleted fields.
       m_segments.removeElement(lastSegment);

       // Focus falls back to the last remaining navigable field, or to OK when none remains.
       if (backToFocus){
         AOLDebug.tracePrint("GENERAL", "Current validation focus got deleted.");

         field = lastNavigableField();
         if (field != null) {
           setValidationFocus(field.getField());
         }
         else
           setValidationFocus(m_okButton);
       }

      AOLDebug.traceExit();
    }


    // get Column Count
    public int getColumnCount()
    {
      return m_ncols;
    }


    // get Row Count
    public int getRowCount()
    {
      return m_segments.size();
    }


    // Return m_windowWide update mode
    public boolean isUpdatable()
    {
      return m_windowUpdatable;
    }


    public boolean isQuickPickWindow()
    {
      return m_quickPickWindow;
    }


    public boolean isAutoPick()
    {
      // Reports the listValuesOnError constructor flag.
      return m_listValuesOnError;
    }


    // Validation from FlexWindowLogic comes back to us here.
    //   Navigate to the next field, the same field, or nowhere depending on success and failure.
    public void validationComplete(boolean success)
    {
      AOLDebug.traceEntry();
      AOLDebug.tracePrint("GENERAL", "Validation complete.  Success = " + success);

      // On success, the forward or backward flag takes precedence over a deleted destination. If
      // none applies, m_focusDestination is used as navigateTo set it. On failure, focus is set
      // again on the current component.
      if (success) {
        if (m_tabbingForward) {
          m_focusDestination = nextTabbable();
        }
        else if (m_tabbingBackward) {
          m_focusDestination = previousTabbable();
        }
        else if (m_destinationDeleted) {
          // Focus destination was deleted; fall back to the last navigable field, or OK if none.
          SegmentField lastField = lastNavigableField();
          if (lastField != null)
            m_focusDestination = lastField.getField();
          else
            m_focusDestination = m_okButton;
          m_destinationDeleted = false;
        }

        setValidationFocus(m_focusDestination);
      }
      else {
        // Didn't successfully validate field.
        //   Stay where we are but clear "m_focusDestination" and our navigation state.
        setValidationFocus(getValidationFocus());
      }

      // Cleared on both paths, so the next navigation starts with no pending direction or
      // destination.
      m_focusDestination = null;
      m_tabbingForward = false;
      m_tabbingBackward = false;

      AOLDebug.traceExit();
    }


    // Set the value into the field at (rowIndex, colIndex)
    public void setFieldValue(int rowIndex, int colIndex, String aValue, String aDescription)
    {
       AOLDebug.traceEntry();

       // in case of updating table columns description
       String hiddenLbl = new String("");
       String setSegNdx = new String(": ");
       String ColHeader = new String("");

       // The field gets its value and description first; then the segment's shared hidden label is
       // rebuilt for this column.
       segmentFieldAt(rowIndex, colIndex).setValue(aValue, aDescription);

       // Update the hidden label for the segment.

       Segment rowSegment = segmentAt(rowIndex);


       // Same format as in addSegmentField, plus ": " and the description when it is non-empty.
       // aDescription must not be null, since its length is read.
       if (FlexWindowMessenger.ColHeading.length > 1)
       {
          ColHeader = FlexWindowMessenger.ColHeading[colIndex];
          hiddenLbl = getSegmentPromptText(rowIndex) +
                      (new String("")).concat(setSegNdx).concat(ColHeader);
       }
       else
       {
          hiddenLbl = getSegmentPromptText(rowIndex);
       }

       if (isFieldRequired(rowIndex, colIndex)) hiddenLbl = hiddenLbl +(" ") + m_btnlabels[LABEL_REQUIRED];
       if (isValueListAvailable(rowIndex, colIndex)) hiddenLbl = hiddenLbl +(" ")+ m_btnlabels[LABEL_LISTVALUES];
       if (aDescription.length( ) > 0) hiddenLbl = hiddenLbl + ": " + aDescription;

       rowSegment.segmentHiddenLabel.setText(hiddenLbl);
       AOLDebug.tracePrint("GENERAL","HiddenLabel = " + hiddenLbl);
       AOLDebug.traceExit();
    }


    // Get the value in the field at (rowIndex, colIndex)
    public String getFieldValue(int rowIndex, int colIndex) throws ArrayIndexOutOfBoundsException
    {
      AOLDebug.traceEntry();
      // Row bounds are enforced by the segment vector; the column lookup is done by the Segment.
      String retValue = segmentFieldAt(rowIndex, colIndex).getValue();
      AOLDebug.traceExit();
      return retValue;
    }

    // Get the description in the field at (rowIndex, colIndex)
    public String getFieldDescr(int rowIndex, int colIndex) throws ArrayIndexOutOfBoundsException
    {
      AOLDebug.traceEntry();
      String retDescr = segmentFieldAt(rowIndex, colIndex).getDescription();
      AOLDebug.traceExit();
      return retDescr;
    }


    public boolean isValueListAvailable(int rowIndex, int colIndex)
                              throws ArrayIndexOutOfBoundsException
    {
      AOLDebug.traceEntry();
      boolean retVal = segmentFieldAt(rowIndex, colIndex).valueListAvailable();
      AOLDebug.traceExit();
      return retVal;
    }


    public boolean isFieldRequired(int rowIndex, int colIndex)
                          throws ArrayIndexOutOfBoundsException
    {
      AOLDebug.traceEntry();
      boolean retVal = segmentFieldAt(rowIndex, colIndex).fieldRequired();
      AOLDebug.traceExit();
      return retVal;
    }


    // Set a field valid or invalid.
    public void setFieldValid(int rowIndex, int colIndex, boolean isValid)
    {
       AOLDebug.traceEntry();

       AOLDebug.tracePrint("GENERAL", "Field "  + rowIndex + ", " + colIndex + " valid = " + isValid);
       // Only the field's validity flag changes here; validateCurrentFocus and pressedOk read it
       // to decide whether the logic layer must validate.
       segmentFieldAt(rowIndex, colIndex).setValueValid(isValid);

       AOLDebug.traceExit();
    }


    // Return true if a field is valid.
    public boolean isFieldValid(int rowIndex, int colIndex) throws ArrayIndexOutOfBoundsException
    {
      return segmentFieldAt(rowIndex, colIndex).isValueValid();
    }


    // Enable or disable a field
    public void setFieldEnabled(int rowIndex, int colIndex, boolean enabled)
    {
      String func = null;

      AOLDebug.traceEntry();

      if (enabled)
        func = "Enabling ";
      else
        func = "Disabling ";

      AOLDebug.tracePrint("GENERAL", func + "segment field at (" + rowIndex + "," + colIndex + ")");

      // Check if we're going to disable the field that currently has the cursor...
      //   if so, we must navigate away to another field!
      if (segmentFieldAt(rowIndex, colIndex) == whichSegmentField(getValidationFocus()))
        if (!enabled)
          setValidationFocus(nextTabbable());

      // The focus check above runs first. A focused field that is being disabled loses focus
      // straight to nextTabbable, without validation of the field being left.
      segmentFieldAt(rowIndex, colIndex).setEnabled(enabled);

      AOLDebug.traceExit();
    }


    // Return TRUE if field is enabled
    public boolean isFieldEnabled(int rowIndex, int colIndex) throws ArrayIndexOutOfBoundsException
    {
      return segmentFieldAt(rowIndex, colIndex).isEnabled();
    }


    public void gotoField(int rowIndex, int colIndex)
    {
        AOLDebug.traceEntry();
        AOLDebug.tracePrint("GENERAL", "Segment is (" + rowIndex + "," + colIndex + ").");

        SegmentField fld = segmentFieldAt(rowIndex, colIndex);

        AOLDebug.tracePrint("GENERAL", "Got segment field.");
        // Moves focus directly, without validating the current field, unlike navigateTo.
        setValidationFocus(fld.getField());

        AOLDebug.traceExit();
    }

    public void clearField(int rowIndex, int colIndex)
    {
      AOLDebug.traceEntry();
      segmentFieldAt(rowIndex, colIndex).clearValue();
      AOLDebug.traceExit();
    }


    public void clearSegment(int rowIndex)
    {
      AOLDebug.traceEntry();
      // Clears columns 0 to m_ncols - 1 of the row through clearField.
      for (int i = 0; i < m_ncols; i++)
        clearField(rowIndex, i);
      AOLDebug.traceExit();
    }


    public void clearAllSegments()
    {
      AOLDebug.traceEntry();

      // Start from the last row and work backwards.

      for (int i = m_segments.size() - 1; i >= 0; i--)
        clearSegment(i);

      AOLDebug.traceExit();
    }


    public boolean valuesChanged()
    {
      // Check for changes in the whole segmented window
      SegmentField field = null;
      boolean changed = false;

      AOLDebug.traceEntry();

      // Walks every field with the shared iterator and stops at the first changed one; a window
      // with no segments returns false.
      for(field = firstField(); field != null; field = nextField()) {
        if (field.hasChanged()) {
          changed = true;
          break;
        }
      }

      AOLDebug.traceExit();

      return (changed);
    }


    // Respond to keyEvents.  Try to decode them.
    public void handleDialogKeyEvent(KeyEvent theKeyEvent, boolean updates_are_allowed)
    {
      // fcnToDo is the command string later passed to actionPerformed; ignore_if_no_updates marks
      // commands that would change field contents.
      String fcnToDo = null;
      boolean ignore_if_no_updates = false;
      AOLDebug.traceEntry();

      // Don't process the event if it has already been consumed, or
      // if there's a modal dialog up.
      if (!theKeyEvent.isConsumed()
                          && !isBlockingKeyEvent(theKeyEvent))
      {
        // This logic handles key bindings that have been set on the FormsWeb
        // client side.
        //
        if (KeyBinder.isKeyBindingsAvailable()) {
          // Client key bindings turn the key into a FormAction; only the actions tested below are
          // handled here.
          AOLDebug.tracePrint("KEYS", "Client key bindings are available...");

          FormAction theAction = null;
          if ((theAction = KeyBinder.getFormAction(theKeyEvent)) != null) {

            // Separate the actions we handle locally.  The rest are handed off to parent class.
            //
            if (theAction == FormAction.FA_NEXT_FIELD) {
              fcnToDo = "NEXTFIELD";
              ignore_if_no_updates = false;
            } else if (theAction == FormAction.FA_PREVIOUS_FIELD) {
              fcnToDo = "PREVFIELD";
              ignore_if_no_updates = false;
            } else if (theAction == FormAction.FA_CLEAR_FIELD) {
              fcnToDo = "CLEARFIELD";
              ignore_if_no_updates = true;
            } else if (theAction == FormAction.FA_SCROLL_UP) {
              fcnToDo = "SCROLLUP";
              ignore_if_no_updates = false;
            }
            else if (theAction == FormAction.FA_SCROLL_DOWN) {
              fcnToDo = "SCROLLDOWN";
              ignore_if_no_updates = false;
            }
            else if (theAction == FormAction.FA_EDIT) {
              fcnToDo = "EDITFIELD";
              ignore_if_no_updates = false;
            }
            else if (theAction == FormAction.FA_LIST_OF_VALUES) {
              fcnToDo = "LOV";
              ignore_if_no_updates = true;
            }
            else if (theAction == FormAction.FA_HELP) {
              fcnToDo = "HELP";
              ignore_if_no_updates = false;
            }
            else if (theAction == FormAction.FA_EXIT) {
              fcnToDo = "CANCEL";
              ignore_if_no_updates = false;
            }
            else if (theAction == FormAction.FA_SHOW_KEYS) {
              fcnToDo = "SHOWKEYS";
              ignore_if_no_updates = false;
            }
            else if (theAction == FormAction.FA_CLEAR_RECORD) {
              fcnToDo = "CLEARALL";
              ignore_if_no_updates = true;
            }
            else if (theAction == FormAction.FA_ENTER_QUERY) {
              // Enter-query maps to combinations only when Find is shown, and execute-query maps
              // to OK only in quick-pick windows; otherwise fcnToDo stays null and the key goes to
              // the parent.
              if (m_showFind) {
                fcnToDo = "COMBINATIONS";
                ignore_if_no_updates = true;
              }
            }
            else if (theAction == FormAction.FA_EXECUTE_QUERY) {
              if (m_quickPickWindow) {
                fcnToDo = "OK";
                ignore_if_no_updates = true;
              }
            }
            else if (theAction == FormAction.FA_FUNCTION_8) {
              fcnToDo = "SHOWACTIONS";
              ignore_if_no_updates = false;
            }
            else if (theAction == FormAction.FA_FUNCTION_9) {
              fcnToDo = "SHOWVALUES";
              ignore_if_no_updates = false;
            }
            else {
              // Unrecognized bound actions also leave fcnToDo null, so the parent's handling sees
              // them.
              AOLDebug.tracePrint("KEYS", "--- don't know what to do with: " + theAction);
            }
          }
          else {
            // Check for the debug panel invocation key
            //
            if (theKeyEvent.isControlDown() && theKeyEvent.getKeyCode() == KeyEvent.VK_BACK_SLASH)
            {
              // Ctrl+Backslash opens the debug box only when client bindings are available and the
              // key has no binding of its own.
              fcnToDo = "DEBUGBOX";
              ignore_if_no_updates = false;
            }
            else
              AOLDebug.tracePrint("KEYS", "--- no binding found ---");
          }
        }
        else {
          // Without client bindings nothing is decoded here, so every key falls through to the
          // parent class.
          AOLDebug.tracePrint("KEYS", "Client key bindings NOT available...");
        }
        // End of client side key binding processing

        // Proceed with processing the key event
        if (fcnToDo != null) {
          AOLDebug.tracePrint("KEYS", "Function key entered: " + fcnToDo);

          // Consumed even when it only produces a beep, so no other handler acts on it.
          theKeyEvent.consume();

          // For those functions which can update the dialog's fields,
          // behave differently if the current page block is not updatable.
          //
          if (ignore_if_no_updates && !updates_are_allowed) {
            // Beep only on key press
            if (theKeyEvent.getID() == KeyEvent.KEY_PRESSED) {
              // Beeps only on KEY_PRESSED, so one keystroke does not beep again for its other key
              // events.
              AOLDebug.tracePrint("KEYS", "Field protected against update; event: " + theKeyEvent);
              AOLDebug.tracePrint("KEYS", "Action for this key was: " + fcnToDo);

              // Just beep for those keys that can update the fields.
              //
              Toolkit.getDefaultToolkit().beep();
            }
          }
          else {
            // If we were sent an action to process, then process it now.
            //
            actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, fcnToDo));
          }
        }
        else {
          // Even if we didn't handle the key event, maybe the tab-group navigation
          // in the super class can handle it.
          //
          AOLDebug.tracePrint("KEYS","Key is not special to this dialog...");

          // Keys with no command here, such as Tab with no client binding, are left to the
          // parent's tab-group navigation.
          super.handleDialogKeyEvent(theKeyEvent, updates_are_allowed);
        }
      }

      AOLDebug.traceExit();
    }


    // Dispatch my events to the logic layer
    public void actionPerformed(ActionEvent ae)
    {
      AOLDebug.traceEntry();
      // Command strings come from button action commands or from handleDialogKeyEvent; any command
      // not matched below goes to the parent class.
      String keyPressed = ae.getActionCommand();
      int rowIndex;
      int colIndex;

      if (keyPressed.equals("OK")) {
        AOLDebug.tracePrint("GENERAL", "OK requested.");
        // OK first validates the focused field when it is invalid; see pressedOk.
        pressedOk();
      }
      else if (keyPressed.equals("CANCEL")) {
        AOLDebug.tracePrint("GENERAL","CANCEL requested");

        m_flexLogic.pressedCancel();
      }
      else if (keyPressed.equals("COMBINATIONS")) {
        AOLDebug.tracePrint("GENERAL","EXISTING COMBOS requested.");
        m_flexLogic.pressedFind();
      }
      else if (keyPressed.equals("NEXTFIELD")) {
        AOLDebug.tracePrint("GENERAL", "NEXT FIELD requested.");
        navigateForward();
      }
      else if (keyPressed.equals("PREVFIELD")) {
        AOLDebug.tracePrint("GENERAL", "PREVIOUS FIELD requested.");
        navigateBackward();
      }
      else if (keyPressed.equals("DEFAULTFIELD")) {
        AOLDebug.tracePrint("GENERAL", "DEFAULT FIELD requested.");
        // Field commands act on the field holding validation focus. When focus is on a non-field
        // component such as a button, only an error trace is written.
        SegmentField target = whichSegmentField(getValidationFocus());
        if (target != null) {
          rowIndex = target.getRow();
          colIndex = target.getCol();
          AOLDebug.tracePrint("GENERAL", "Segment is (" + rowIndex + "," + colIndex + ").");
          m_flexLogic.defaultField(rowIndex, colIndex);
        }
        else
          AOLDebug.tracePrint("ERROR", "DEFAULT FIELD cannot identify target segment!!");
      }
      else if (keyPressed.equals("DEFAULTBLOCK")) {
        AOLDebug.tracePrint("GENERAL", "DEFAULT BLOCK requested.");
        m_flexLogic.defaultBlock();
      }
      else if (keyPressed.equals("EDITFIELD")) {
        AOLDebug.tracePrint("GENERAL", "EDIT FIELD requested.");
        SegmentField target = whichSegmentField(getValidationFocus());
        if (target != null) {
          rowIndex = target.getRow();
          colIndex = target.getCol();
          AOLDebug.tracePrint("GENERAL", "Segment is (" + rowIndex + "," + colIndex + ").");
          m_flexLogic.editField(rowIndex, colIndex);
        }
        else
          AOLDebug.tracePrint("ERROR", "EDIT FIELD cannot identify target segment!!");
      }

      else if (keyPressed.equals("LOV")) {
        AOLDebug.tracePrint("GENERAL", "LOV requested.");

        SegmentField target = whichSegmentField(getValidationFocus());

        if (target != null) {

          rowIndex = target.getRow();
          colIndex = target.getCol();
          AOLDebug.tracePrint("GENERAL", "Segment is (" + rowIndex + "," + colIndex + ").");
          m_flexLogic.listValues(rowIndex, colIndex);
        }
        else
          AOLDebug.tracePrint("ERROR", "LIST VALUES cannot identify target segment!!");
      }
      else if (keyPressed.equals("CLEARALL")) {
        AOLDebug.tracePrint("GENERAL", "CLEARALL requested.");

        m_flexLogic.pressedClear();
      }
      else if (keyPressed.equals("CLEARFIELD")) {
        AOLDebug.tracePrint("GENERAL", "CLEARFIELD requested.");
        SegmentField target = whichSegmentField(getValidationFocus());
        if (target != null) {
          rowIndex = target.getRow();
          colIndex = target.getCol();
          AOLDebug.tracePrint("GENERAL", "Segment is (" + rowIndex + "," + colIndex + ").");
          // Clears the focused field locally, without a call to the logic layer.
          clearField(rowIndex, colIndex);
        }
        else
          AOLDebug.tracePrint("ERROR", "CLEARFIELD cannot identify target segment!!");

      }
      else if (keyPressed.equals("HELP")) {
        AOLDebug.tracePrint("GENERAL", "HELP requested.");
        m_flexLogic.pressedHelp();
      }
      else if (keyPressed.equals("COMBINATIONS")) {
        AOLDebug.tracePrint("GENERAL", "COMBINATIONS requested.");
        m_flexLogic.pressedFind();
      }
      else if (keyPressed.equals("SHOWACTIONS")) {
        AOLDebug.tracePrint("GENERAL", "SHOWACTIONS requested.");
        m_flexLogic.showActions();
      }
      else if (keyPressed.equals("SHOWVALUES")) {
        AOLDebug.tracePrint("GENERAL", "SHOWVALUES requested.");
        m_flexLogic.showValues();
      }
      else if (keyPressed.equals("DEBUGBOX")) {
        AOLDebug.tracePrint("GENERAL", "DEBUGBOX requested.");
        // Shown through DialogThread, then postShow is called on the debug box.
        AOLDebugBox dbgBox = new AOLDebugBox(this, this.m_msgr, isLeftRightLayout());
        DialogThread.showDialog(dbgBox);
        dbgBox.postShow();
      }
      else {
        AOLDebug.tracePrint("WARNING", "Function (" + keyPressed + ") not found!");
        AOLDebug.tracePrint("WARNING", "Passing to parent class for handling...");
        super.actionPerformed(ae);
      }

      AOLDebug.traceExit();
    }


    protected void navigateForward()
    {
      AOLDebug.traceEntry();
      // Only records the direction; focus moves in validationComplete, which may run at once when
      // no validation is needed.
      m_tabbingForward = true;
      validateCurrentFocus();
      AOLDebug.traceExit();
    }


    protected void navigateBackward()
    {
      AOLDebug.traceEntry();
      // Mirror of navigateForward; validationComplete picks previousTabbable when this flag is
      // set.
      m_tabbingBackward = true;
      validateCurrentFocus();
      AOLDebug.traceExit();
    }


    protected void navigateTo(Component destination)
    {
      AOLDebug.traceEntry();
      // The destination is used only if validation succeeds; on failure, focus stays where it is.
      m_focusDestination = destination;
      validateCurrentFocus();
      AOLDebug.traceExit();
    }


    protected void setValidationFocus(Component comp)
    {
      // Every focus change runs through here so that the list-of-values button follows the focused
      // field and the logic layer hears of focus when the field asks for it.
      Component c = null;
      SegmentField seg;

      AOLDebug.traceEntry();
      AOLDebug.tracePrint("EVENTS","FlexWindow.setValidationFocus entered");

      // We've got to wait for the trigger that FlexWindow is now 
      // active and ready to have a FOCUS inside of it ...

      synchronized (s_focusObject)
      {
        // While the window is not active, this waits up to 100 ms on the shared monitor for
        // propertyChange to report activation. After a wakeup or timeout it continues anyway; an
        // interrupt is ignored.
        if (!this.isActive())
        {
          AOLDebug.tracePrint("EVENTS","FlexWindow is not ACTIVE.");
          try 
          {
            AOLDebug.tracePrint("EVENTS","WAIT to be Notified by propertyChange()");
            s_focusObject.wait(100);
          }
          catch (InterruptedException e)
          {
        
          }
        }
        else 
        {
          AOLDebug.tracePrint("EVENTS","FlexWindow is ACTIVE.");
       
        }
      }

      // Hides the list-of-values button on the field being left before focus moves.
      if ((c = getValidationFocus()) != null){
        // hide current lov button
        seg = whichSegmentField(c);
        if (seg != null) seg.lovVisible(false);
      }

      // The target's row and column are exposed in the grid before the parent class moves focus
      // there.
      seg = whichSegmentField(comp);

      if (seg != null){
        // expose the new field
        m_mainPanel.exposeElement(seg.getRow(), seg.getCol());
      }

      super.setValidationFocus(comp);

      // do this after parent has set the focus
      if (seg != null)
      {
        // The button is shown only for an enabled field with a value list; the grid is laid out
        // again in both cases because the button's visibility changes the row.
        if (seg.valueListAvailable() && seg.isEnabled())
        {
             seg.lovVisible(true);
             m_mainPanel.doLayout();
        }
        else
        {
             seg.lovVisible(false);
             m_mainPanel.doLayout();
        }
      }

      if (seg != null) {
        // The logic layer hears of focus only for fields that asked for it, by row and column.
        if (seg.needsFocusNotification()) {
          m_flexLogic.fieldGotFocus(seg.getRow(), seg.getCol());
        }
      }

      AOLDebug.traceExit();
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
      // At this point rather than doing the obvious thing and just
      // calling super.propertyChange() ...  we need to only pass the
      // property change event back up to the parent class if the
      // underlying Java Window has already moved to an "ACTIVE" state.

      Object obj = evt.getNewValue();    
      AOLDebug.traceEntry();
      
      AOLDebug.tracePrint("EVENTS","FlexWindow.propertyChange entered");
      
      // Only the active property is handled, and other properties are not passed to the parent.
      // When it turns true, the parent handles the event and waiters in setValidationFocus are
      // woken while the monitor is held; a false value is only traced.
      if (evt.getPropertyName() == "active")
      {
        // The new value of the active property is read as a Boolean.
        boolean activeFlag = ((Boolean)obj).booleanValue();

        if (activeFlag) 
        {
          AOLDebug.tracePrint("EVENTS", "Becoming ACTIVE.");
          AOLDebug.tracePrint("KEYS", "**** Dialog's split-target event filtering is now ON.");

          synchronized(s_focusObject) 
          {
            super.propertyChange(evt);
 
            AOLDebug.tracePrint("EVENTS","Notify the WAIT to Continue.");
            try {
            
              s_focusObject.notifyAll();
            }
            catch (IllegalMonitorStateException illeg) 
            {
          
            }
          }
        }
        else 
        {
          AOLDebug.tracePrint("EVENTS", "Becoming INACTIVE.");
        }
    
      }

      AOLDebug.traceExit();
    }


    protected void processWindowEvent(WindowEvent anEvent)
    {
      AOLDebug.traceEntry();

      AOLDebug.tracePrint("GENERAL", anEvent.toString());

      // On activation, positionCursor places the cursor only while no component holds validation
      // focus yet, so later activations keep the current focus.
      if (anEvent.getID() == WindowEvent.WINDOW_ACTIVATED) {

        if (getValidationFocus() == null) positionCursor();
      }
      super.processWindowEvent(anEvent);
      AOLDebug.traceExit();

      return;
    }




//////// PRIVATE PROCEDURES //////////


    // Build the grid with one prompt label per column.
    //
    private ComponentGrid centerSegments(String[] prompts)
    {
       ComponentGrid centerPanel = null;
       int alignment = 0;

       AOLDebug.traceEntry();

       // One header column per prompt. Alignment follows layout direction, using the same values
       // as the explanation label.
       centerPanel = new ComponentGrid(2, 2, isLeftRightLayout());
       centerPanel.setColumnSpacing(COLUMN_SPACING);

       for (int i = 0; i < m_ncols; i++) {
         alignment = (isLeftRightLayout()? 1 : 2);
         centerPanel.appendColumn(new LWLabel(prompts[i], alignment), null);
       }
       AOLDebug.traceExit();

       return centerPanel;
    }


    // Create the "OK", "Cancel", ...  buttons
    //
    private void createButtons(String[] labels)
    {
       AOLDebug.traceEntry();
       int numberLabels = labels.length;
       int posOK = LABEL_OK;
       int posCancel = LABEL_CANCEL;
       int posClear = LABEL_CLEAR;
       int posCombos = LABEL_COMBINATIONS;
       int posHelp = LABEL_HELP;

       // A short label array is only traced here; indexes 0 to 4 are still read below.
       if (numberLabels < (LABEL_MAX + 1)) {
         AOLDebug.tracePrint("ERROR",
                             "Expected " + (LABEL_MAX + 1) + " labels, but only got " + numberLabels + " of them!");
       }

       // Create the buttons
       //
       m_okButton          = new FormButton(labels[posOK], this);
       m_cancelButton      = new FormButton(labels[posCancel], this);
       m_clearButton       = new FormButton(labels[posClear], this);
       m_combinationsButton= new FormButton(labels[posCombos], this);
       m_helpButton        = new FormButton(labels[posHelp], this);

       // Add the buttons to the dialog
       //
       // Add/Set buttons that will be always available
       this.addButton(m_okButton, true, 1);
       m_okButton.addActionListener(this);
       m_okButton.setActionCommand("OK");
       ((LWComponent)m_okButton).setEnabled(m_showOK);

       this.addButton(m_cancelButton, true, 2);
       m_cancelButton.addActionListener(this);
       m_cancelButton.setActionCommand("CANCEL");
       ((LWComponent)m_cancelButton).setEnabled(true);

       this.firstButtonInGroup(m_okButton);
       this.lastButtonInGroup(m_cancelButton);


       // Add/Set buttons that may depend on window's mode
 
       if(m_showFind)
       {
         // The combinations button is added only when Find is shown, and then it starts the group
         // that Clear ends; otherwise Clear is the whole group.
         this.addButton(m_combinationsButton, true, 0);
         m_combinationsButton.addActionListener(this);
         m_combinationsButton.setActionCommand("COMBINATIONS");
         ((LWComponent)m_combinationsButton).setEnabled(m_showFind);
       }

       // Clear is always added, but it is disabled in a non-updatable window.
       this.addButton(m_clearButton, true, 0);
       m_clearButton.addActionListener(this);
       m_clearButton.setActionCommand("CLEARALL");
       ((LWComponent)m_clearButton).setEnabled(m_showClear);


       if(m_showFind)
         this.firstButtonInGroup(m_combinationsButton);
       else
         this.firstButtonInGroup(m_clearButton);

       this.lastButtonInGroup(m_clearButton);

       // Add/Set buttons that will always be available
       this.addButton(m_helpButton, true, 72);
       // Help forms a group of its own, being both the first and the last button in it.
       m_helpButton.addActionListener(this);
       m_helpButton.setActionCommand("HELP");
       ((LWComponent)m_helpButton).setEnabled(true);
       this.firstButtonInGroup(m_helpButton);
       this.lastButtonInGroup(m_helpButton);

       return;
    }

    // Ask logic layer to validate the current field.
    // We will be called back at "validationComplete()" for post-validation processing.
    private void validateCurrentFocus()
    {
      SegmentField currentFocusField;

      AOLDebug.traceEntry();

      currentFocusField = whichSegmentField(getValidationFocus());

      AOLDebug.tracePrint("VALIDATE", "Current validation focus is " + currentFocusField);

      // The logic layer validates only an invalid field that is updatable both window-wide and by
      // itself. Anything else, including focus on a button, completes at once as success, so
      // navigation proceeds without waiting.
      if ((currentFocusField != null) && !currentFocusField.isValueValid() && isUpdatable() && currentFocusField.isUpdatable()) {

        AOLDebug.tracePrint("VALIDATE", "Validating field...");
        m_flexLogic.validateField(currentFocusField.getRow(), currentFocusField.getCol(), currentFocusField.getValue());
      }
      else {

        AOLDebug.tracePrint("VALIDATE", "Field is already valid...");
        validationComplete(true);
      }

      AOLDebug.traceExit();
    }


    // Ask logic layer to validate the current field, and to then press "OK"!
    private void pressedOk()
    {
      SegmentField currentFocusField;

      AOLDebug.traceEntry();

      currentFocusField = whichSegmentField(getValidationFocus());

      // Unlike navigation, updatability is not checked: any invalid focused field goes through
      // validateAndPressOk; otherwise OK is reported directly.
      if ((currentFocusField != null) && !currentFocusField.isValueValid())
        m_flexLogic.validateAndPressOk(currentFocusField.getRow(), currentFocusField.getCol(), currentFocusField.getValue());
      else
        m_flexLogic.pressedOK();

      AOLDebug.traceExit();
    }


    // Get the SegmentField that has put "someComponent" into view.
    public SegmentField whichSegmentField(Component someComponent)
    {
      AOLDebug.traceEntry();

      SegmentField returnVal = null;

      AOLDebug.tracePrint("GENERAL", "For component: " + someComponent);

      // Only FlexTextField components map back to their field; null, buttons and any other
      // component give null.
      if ((someComponent != null) && (someComponent instanceof FlexTextField)) {
        FlexTextField textComp = (FlexTextField) someComponent;

        AOLDebug.tracePrint("GENERAL", "Extracting segfield info for FlexTextField.");

        returnVal = textComp.getSegmentField();
      }

      AOLDebug.traceExit();

      return returnVal;
    }



    // Get the i'th Segment
    public Segment segmentAt(int rowIndex)
    {
      AOLDebug.traceEntry();
      Segment seg = (Segment) m_segments.elementAt(rowIndex);
      AOLDebug.traceExit();
      return seg;
    }


    // Get the SegmentField at (rowIndex, colIndex)
    private SegmentField segmentFieldAt(int rowIndex, int colIndex)
    {
       AOLDebug.traceEntry();

       SegmentField fld = null;

       // Vector.elementAt enforces the row bounds; the Segment resolves the column.
       Segment seg = (Segment) m_segments.elementAt(rowIndex);
       fld = seg.getSegmentField(colIndex);

       AOLDebug.traceExit();
       return fld;
    }


    // Initialize field-iteration from the beginning of the window
    private SegmentField firstField()
    {
      SegmentField fld = null;
      Segment lowestSegment = null;

      AOLDebug.traceEntry();

      // Resets the shared cursor to (0, 0). Returns null when there are no segments or the first
      // segment has no columns, which ends the loops that use it.
      m_rowIndex = 0;
      m_colIndex = 0;

      if (m_segments.size() > 0) {
        lowestSegment = (Segment) m_segments.elementAt(0);
        if (lowestSegment.getColumnCount() > 0) {
          fld = lowestSegment.getSegmentField(m_colIndex);
        }
      }

      AOLDebug.traceExit();
      return fld;
    }


    // Iterate fields from the beginning of the window.
    private SegmentField nextField()
    {
      AOLDebug.traceEntry();

      SegmentField fld = null;
      boolean quitForLoop = false;

      // Row-major order: the column advances first, then wraps to column 0 of the next row. With 2
      // rows and 2 columns the order is (0,0), (0,1), (1,0), (1,1), then null; an empty slot also
      // returns null.
      if (++m_colIndex >= m_ncols) {
        m_colIndex = 0;

        if (++m_rowIndex >= m_segments.size()) {
          quitForLoop = true;
        }
      }
      if (!quitForLoop) {
        fld = segmentFieldAt(m_rowIndex, m_colIndex);
      }

      AOLDebug.traceExit();
      return fld;
    }


    // This makes sure the cursor goes to the first "likely suspect" when the dialog is complete
    //     and first appears on the screen.
    private void positionCursor()
    {
      SegmentField firstSuspect = null;
      SegmentField aField = null;

      AOLDebug.traceEntry();

      // Picks the first navigable field that is null, blank or invalid. If all are filled and
      // valid, it picks the first navigable field; if there is none, focus is left unchanged.
      for(aField = firstField(); aField != null; aField = nextField()) {
        if (isFieldNavigable(aField)) {

          // Remember that navigable field
          if (firstSuspect == null) {
            firstSuspect = aField;
          }

          // If field is empty or invalid, return it!
          if ((aField.getValue() == null) || (aField.getValue().trim().equals("")) ||
              !aField.isValueValid()){

            firstSuspect = aField;
            break;
          }
        }
      }

      if (firstSuspect != null) {
        setValidationFocus(firstSuspect.getField());
      }

      AOLDebug.traceExit();
    }


    private SegmentField lastNavigableField()
    {
      SegmentField lastSuspect = null;
      SegmentField aField = null;

      AOLDebug.traceEntry();

      // A full scan that keeps the last match; it returns null when no field is both showing and
      // enabled.
      for(aField = firstField(); aField != null; aField = nextField()) {
        if (isFieldNavigable(aField)) {

          // Remember the last navigable field we found
          lastSuspect = aField;
        }
      }

      AOLDebug.traceExit();

      return lastSuspect;
    }

    private boolean isFieldNavigable(SegmentField f)
    {
      boolean navigable = false;

      AOLDebug.traceEntry();

      // A field is navigable only when it is both showing and enabled; the value and its validity
      // are not checked.
      if (f.isShowing() && f.isEnabled()) {
        navigable = true;
      }

      AOLDebug.traceExit();

      return navigable;
    }

}
