/*
 * Abstract tab that places a date-range parameter box above a graph panel drawn by the subclass.
 * The dates are stored in the parent DetailsPanel_Resource: initDates seeds a default range when
 * the parent needs it, the text fields are filled from the parent's dates, and tabLeft writes any
 * edits back. The redraw button calls refreshGraph under a busy cursor. checkDateRanges validates
 * the typed dates through ClientDateRange. Every cast requires the parent to be a
 * DetailsPanel_Resource.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.EwtComponent;
import oracle.ewt.UIManager;
import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * This detail tab is used for graphs that display the data by
 * period. It builds the GUI for entering the from date and to date
 * range for displaying the data.
 */
public abstract class DetailsPanelTab_Graph extends ContextAwareTab
    implements  ActionListener {

  public static final String RCS_ID=
    "$Header: DetailsPanelTab_Graph.java 120.0 2005/05/24 18:59:37 appldev noship $";

  /**
   * Built by layoutGraphParameters and set to null by tabDeselected; getFromDate, getToDate,
   * checkDateRanges and the two-argument setDates dereference them, so call those only while the
   * tab content exists.
   */
  private PushButton    butRedraw;
  private LWTextField   deFromDate;
  private LWTextField   deToDate;

  /**
   * Created in init from the control board; it holds the parsed range that checkDateRanges tests.
   */
  protected ClientDateRange dateRange;

  public DetailsPanelTab_Graph() {
    super();
  }

  public void init(DetailsPanel parent) {
    super.init(parent);
    dateRange = new ClientDateRange(getParent().getControlBoard());
  }

  protected void initDates() {
    if (datesNeedInit()) {
      // Seeds a default range, stores it in the parent with datesChanged true, then resets the
      // parent's changed flag to false.
      dateRange.setDateRange(-6, 0);
      setDates(dateRange.getFromDate(), dateRange.getToDate(), true);
      ((DetailsPanel_Resource)getParent()).setDatesChanged(false);
    }
  }

  public Component createMainRegion() {
    LWComponent p = new LWComponent();
    p.setLayout(new BorderLayout());
    // Must run before layoutGraphParameters, because the date fields take their initial text from
    // the dates that this call stores in the parent.
    initDates();
    p.add(layoutGraphParameters(), BorderLayout.NORTH);
    p.add(layoutPanel(), BorderLayout.CENTER);
    return p;
  }

  public void tabLeft() {
    // The fields are null if the content was never built or was already deselected; in that case
    // nulls are passed to the parent, and datesChanged is passed as true either way.
    String fromDate = null;
    String toDate = null;

    if (deFromDate != null) {
        fromDate = deFromDate.getText();
    }

    if (deToDate != null) {
        toDate = deToDate.getText();
    }

    setDates(fromDate, toDate, true);
  }

  public void tabDeselected() {
    // Dropping the widgets means a later tabLeft reads no field text, and actionPerformed can no
    // longer match an event to an old button.
    butRedraw = null;
    deFromDate = null;
    deToDate = null;
    super.tabDeselected();
  }


  protected abstract LWComponent layoutPanel();


  private EwtComponent layoutGraphParameters() {

    ControlBoard cb = getParent().getControlBoard();

    EwtComponent graphParametersPanel = new EwtComponent();
    graphParametersPanel.setLayout(new GridBagLayout());
    graphParametersPanel.setBorderPainter(
      UIManager.createGroupBoxPainter(cb.getText("WIP", "GRAPH_PARAMETERS_TITLE")));

    // Label comes from getButtonText, so a subclass can rename the button without changing this
    // layout.
    butRedraw = new PushButton(getButtonText());
    butRedraw.addActionListener(this);
    butRedraw.setLeftmost(true);
    butRedraw.setRightmost(true);

    LWLabel datePrompt = new LWLabel(cb.getText("WIP", "DATE_RANGE_PROMPT") + ": ");
    LWLabel dateRangeTo = new LWLabel(" - ");

    // Seeded from the parent's stored dates, so the fields show whatever tabLeft or initDates last
    // saved.
    deFromDate = new LWTextField(((DetailsPanel_Resource)getParent()).getFromDate());
    deToDate = new LWTextField(((DetailsPanel_Resource)getParent()).getToDate());

    // Hook that runs after the fields exist but before they are laid out; by default it does
    // nothing.
    setDateRanges(deFromDate, deToDate);

    // Row 0 holds the prompt in column 0 and the from/to fields spanning columns 1 and 2. Row 1
    // holds the button in column 2, anchored east with weightx 100 so that it takes the extra
    // width. One constraints object is reused throughout, so each setting carries over until it is
    // changed.
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0;
    constraints.weighty = 100;
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    graphParametersPanel.add(datePrompt, constraints);

    LWComponent dateRangePanel = new LWComponent();
    dateRangePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    dateRangePanel.add(deFromDate);
    dateRangePanel.add(dateRangeTo);
    dateRangePanel.add(deToDate);
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.weightx = 0;
    constraints.weighty = 100;
    graphParametersPanel.add(dateRangePanel, constraints);

    constraints.gridx = 2;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 100;
    constraints.weighty = 100;
    constraints.insets.top = 3;
    constraints.anchor = GridBagConstraints.EAST;
    graphParametersPanel.add(butRedraw, constraints);

    return graphParametersPanel;
  }

  /**
   * This method returns the text for the redraw button. It can
   * be overridden by a subclass so they can use this user interface
   * but using a different label on the button.
   */
  public String getButtonText() {
    ControlBoard cb = getParent().getControlBoard();
    return cb.getText("WIP", "REDRAW_GRAPH_BUTTON");
  }


  public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();

      // The cursor casts require the control board to be a ShopfloorTreeViewer.
      if (source == butRedraw) {
        ((ShopfloorTreeViewer)getParent().getControlBoard()).setCursorBusy();
        refreshGraph();
        ((ShopfloorTreeViewer)getParent().getControlBoard()).resetCursor();
      }
  }


  /**
   * The subclass must implement this method and regenerate the
   * graphic.
   */
  protected abstract void refreshGraph();

  protected DetailsPanel_Resource getDirectParent() {
    return (DetailsPanel_Resource)getParent();
  }

  /**
   * Stores the date range in the parent panel.
   */
 protected void setDates(String fromDate, String toDate,
                         boolean datesChanged) {
   ((DetailsPanel_Resource)getParent()).setDates(fromDate, toDate,
                                                 datesChanged);
  }


  /**
   * This method is called by initDates to allow the subclass to
   * cause it to be initialized or not.
   */
  protected boolean datesNeedInit() {
    // By default this defers to the parent's needInit; a subclass can override it to force or skip
    // the seeding.
    return ((DetailsPanel_Resource)getParent()).needInit();
  }


  /**
   * This method decides whether the dates in the graph paramters
   * should be the same as the dates displayed above the tab or some
   * other set of dates. It is called from createMainRegion to let
   * subclasses set the datesRange field.
   */
  protected void setDateRanges(LWTextField fromDate, LWTextField toDate) {
  }


  /**
   * Returns the from date selected by the user.
   */
  protected String getFromDate() {
    return deFromDate.getText();
  }


  /**
   * Returns the to date selected by the user.
   */
  protected String getToDate() {
    return deToDate.getText();
  }


  /**
   * Returns the from date for this detail panel.
   */
  protected String getTheFromDate() {
    // Returns the date stored in the parent panel, which can differ from the text currently typed
    // into deFromDate.
    return getDirectParent().getFromDate();
  }


  /**
   * Returns the to date for this detail panel.
   */
   protected String getTheToDate() {
    return getDirectParent().getToDate();
  }


  /**
   * Returns 0 when the typed range is acceptable and 1 otherwise. Checks run in this order: an
   * empty from date, an empty to date, the from date's validity and limits, the to date's validity
   * and limits, and finally testFromTo. Only the first failure is reported. For example, a filled
   * from date with an empty to date sets tf to deToDate and shows INVALID_DATE.
   */
  protected int checkDateRanges() {
    String message = null;
    LWTextField tf = null;

    ControlBoard board = getParent().getControlBoard();

    String fromDate = deFromDate.getText();
    String toDate = deToDate.getText();

    // Cleared first so that an earlier error does not remain on the message line after a
    // successful check.
    board.clearMessageLine();

    if ( (fromDate == null) || (fromDate.length() == 0) ) {
        tf = deFromDate;
        message = board.getText("WIP", "INVALID_DATE");
    }
    else {
        if ( (toDate == null) || (toDate.length() == 0) ) {
            tf = deToDate;
            message = board.getText("WIP", "INVALID_DATE");
        }
        else {
            // The range is re-parsed only when the typed text differs from the text it already
            // holds.
            if (!dateRange.equals(fromDate, toDate)) {
                dateRange.setDateRange(fromDate, toDate);
            }

            tf = deFromDate;

            if (!dateRange.isFromValid()) {
                // The message appends the parent's stored from date, not the text the user typed.
                message = board.getText("WIP", "INVALID_DATE") + " " + getTheFromDate();
            }
            else if (!dateRange.testFromMax()) {
                message = board.getText("WIP", "AFTER_MAXIMUM_DATE") +
                          " " + dateRange.getFromMaxDate();
            }
            else if (!dateRange.testFromMin()) {
                message = board.getText("WIP", "BEFORE_MINIMUM_DATE") +
                          " " + dateRange.getFromMinDate();
            }

            if (message == null) {
                tf = deToDate;

                if (!dateRange.isToValid()) {
                    message = board.getText("WIP", "INVALID_DATE") + " " + getTheToDate();
                }
                else if (!dateRange.testToMax()) {
                    message = board.getText("WIP", "AFTER_MAXIMUM_DATE")
                              + " " + dateRange.getToMaxDate();
                }
                else if (!dateRange.testToMin()) {
                    message = board.getText("WIP", "BEFORE_MINIMUM_DATE") +
                              " " + dateRange.getToMinDate();
                }
            }

            if (message == null) {
                // A null tf marks the error as belonging to the range as a whole, which the code
                // below shows in a modal Alert instead of on the message line.
                tf = null;

                if (!dateRange.testFromTo()) {
                    message = board.getText("WIP", "WIP_SFCB_ERROR_DATE_RANGES");
                }
            }

        }
    }


    if (message != null) {
        // Errors tied to a single field select its text and move focus there, so the user can
        // retype it at once.
        if (tf != null) {
            tf.selectAll();
            tf.requestFocus();
            board.messageLine(message);
        }
        else {
            Alert failAlert = new Alert(board.getFrame(),
                                        message, 0, 1);
            String errorDialogTitle = board.getText("WIP", "ERROR_DIALOG_TITLE");
            failAlert.setTitle(errorDialogTitle);
            failAlert.runAlert();
        }
        return 1;
    }

    return 0;
  }


  /**
   * Writes only to the text fields and leaves the parent untouched, unlike the three-argument
   * overload; the fields must already exist.
   */
  protected void setDates(String fromDate, String toDate) {
    deFromDate.setText(fromDate);
    deToDate.setText(toDate);
  }

}
