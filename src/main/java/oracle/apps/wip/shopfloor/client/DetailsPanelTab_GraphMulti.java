package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * This detail tab is used for graphs that display the data by
 * period and display multiple graphs from the same data. For
 * example, it can display the data as a pie graph or a bar graph.
 * It builds the GUI for entering the from date and to date
 * range for displaying the data and a combo box that allows
 * the user to pick which type of graph to display.
 */
public abstract class DetailsPanelTab_GraphMulti extends ContextAwareTab
    implements ActionListener, ItemListener, PropertyChangeListener {

  public static final String RCS_ID=
    "$Header: DetailsPanelTab_GraphMulti.java 120.0 2005/05/25 08:28:29 appldev noship $";

  private PushButton      butRedraw;
  private LWChoice        lstType;
  private LWTextField     deFromDate;
  private LWTextField     deToDate;
  /**
   * The graph type chosen earlier is kept here, because lstType is discarded each time the tab is
   * deselected.
   */
  private int              inxChoice;

  protected ClientDateRange dateRange;

  public DetailsPanelTab_GraphMulti() {
    super();
  }

  public void init(DetailsPanel parent) {
    super.init(parent);
    // Each newly initialised tab starts with the first graph type.
    inxChoice = 0;
    dateRange = new ClientDateRange(getParent().getControlBoard());
  }

  protected void initDates() {
    // This asks the parent directly, so overriding datesNeedInit does not change this method.
    if (getDirectParent().needInit()) {
      dateRange.setDateRange(-6, 0);
      setDates(dateRange.getFromDate(), dateRange.getToDate(), true);
      // setDates marks the dates as changed. Clearing the flag afterwards keeps the default range
      // from counting as a user change.
      setDatesChanged(false);
    }
  }


  public Component createMainRegion() {
    LWComponent p = new LWComponent();
    p.setLayout(new BorderLayout());
    // This must run before layoutGraphParameters, because the date fields take the parent's stored
    // dates.
    initDates();
    p.add(layoutGraphParameters(), BorderLayout.NORTH);
    p.add(layoutPanel(), BorderLayout.CENTER);
    return p;
  }

  /**
   * The entered text is saved back to the parent. After tabDeselected the fields are null, so null
   * dates are passed.
   */
  public void tabLeft() {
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
    butRedraw = null;
    deFromDate = null;
    deToDate = null;
    // The selection is read before lstType is nulled so that the next layout can restore it.
    if (lstType != null) {
        inxChoice = lstType.getSelectedIndex();
    }
    lstType = null;
    super.tabDeselected();
  }


  protected abstract LWComponent layoutPanel();


  private EwtComponent layoutGraphParameters() {
    ControlBoard cb = getParent().getControlBoard();

    EwtComponent panelGraphParameters = new EwtComponent();
    panelGraphParameters.setLayout(new BorderLayout());
    panelGraphParameters.setBorderPainter(
        UIManager.createGroupBoxPainter(cb.getText("WIP", "GRAPH_PARAMETERS_TITLE")));


    LWComponent panel = new LWComponent();
    panel.setLayout(new GridBagLayout());

    butRedraw = new PushButton(cb.getText("WIP", "REDRAW_GRAPH_BUTTON"));
    butRedraw.addActionListener(this);
    butRedraw.setLeftmost(true);
    butRedraw.setRightmost(true);

    LWLabel datePrompt = new LWLabel(cb.getText("WIP", "DATE_RANGE_PROMPT") + ": ");
    LWLabel dateRangeTo = new LWLabel(" - ");

    deFromDate = new LWTextField(getDirectParent().getFromDate());
    deToDate = new LWTextField(getDirectParent().getToDate());

    // The hook runs after the fields hold the parent's dates and before layout, so a subclass can
    // replace their text.
    setDateRanges(deFromDate, deToDate);

    // OK that takes care of the date range and was almost exactly
    // the same as a regular DetailsPanelTab_Graph.

    lstType = new LWChoice();
    lstType.setBackground(UIManager.getColor(LookAndFeel.TEXT));
    lstType.addItemListener(this);

    String[] listItems = getListItems();

    for (int index = 0; index < listItems.length; index++) {
        lstType.addItem(listItems[index]);
    }
    // Restoring by index assumes getListItems returns the same items in the same order every time.
    lstType.select(inxChoice);


    // now add the date range labels

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0;
    constraints.weighty = 100;
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
    panel.add(datePrompt, constraints);

    LWComponent m = new LWComponent();
    m.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    m.add(deFromDate);
    m.add(dateRangeTo);
    m.add(deToDate);
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.weightx = 0;
    constraints.weighty = 100;
    panel.add(m, constraints);

    // now add the graph type selection

    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 0;
    constraints.weighty = 100;
    // The constraints object is reused, so this top inset of 3 also applies to the type list and
    // the button added below.
    constraints.insets.top = 3;
    panel.add(new LWLabel(cb.getText("WIP", "GRAPH_TYPE_PROMPT") + ": "), constraints);

    // gridwidth is still 1 from the label above, so the list takes only column 1 and leaves column
    // 2 for the button.
    constraints.weightx  = 20;
    constraints.weighty  = 100;
    constraints.gridx  = 1;
    constraints.gridy  = 1;
    panel.add(lstType, constraints);

    // now add the button

    constraints.gridx = 2;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 100;
    constraints.weighty = 100;
    constraints.anchor = GridBagConstraints.EAST;
    panel.add(butRedraw, constraints);

    panelGraphParameters.add(panel, BorderLayout.CENTER);

    return panelGraphParameters;
  }


  /**
   * The subclass must implement this method and return the options
   * for the list box that decides which graph type to display.
   */
  protected abstract String[] getListItems();


  /*
   * This method decides whether the dates in the graph parameters
   * should be the same as the dates displayed above the tab or some
   * other set of dates.
   */
  protected void setDateRanges(LWTextField fromDate, LWTextField toDate) {
  }


  /**
   * Returns the DetailsPanel_Resource that contains this tab. Having
   * this method avoids needing to always cast the value returned from
   * getParent.
   */
  protected DetailsPanel_Resource getDirectParent() {
    return (DetailsPanel_Resource)getParent();
  }


  /**
   * The subclass must define this method and regenerate the
   * graphic. it will be called when the user clicks the redraw button
   * and it is passed the index of the selected type.
   */
  protected abstract void refreshGraph(int selectedIndex);


  /**
   * The subclass must implement this method and change the current
   * graph. It will get called when the user selects a different option
   * in the combo box and it is passed the index of the selected item.
   */
  protected abstract void graphChanged(int selectedIndex);


  /**
   * Tells whether the dates of the parent panel still need to be
   * initialized.
   */
  protected boolean datesNeedInit() {
    return getDirectParent().needInit();
  }



  /**
   * Returns the combobox index.
   */
  protected int getSelectedIndex() {
    return lstType.getSelectedIndex();
  }


  /**
   * Returns the from date selected by the user.
   */
  protected String getFromDate() {
    return deFromDate.getText();
  }


  /**
   * Returns the from date for this detail panel.
   */
  protected String getTheFromDate() {
    return getDirectParent().getFromDate();
  }


  /**
   * Returns the to date for this detail panel.
   */
  protected String getTheToDate() {
    return getDirectParent().getToDate();
  }


  /**
   * Returns the to date selected by the user.
   */
  protected String getToDate() {
    return deToDate.getText();
  }


  /**
   * Specifies whether the dates have been changed (e.g. selected by
   * the user).
   */
  protected void setDatesChanged(boolean newValue) {
    getDirectParent().setDatesChanged(newValue);
  }


  /**
   * Returns 0 when both dates pass and 1 otherwise. Checks stop at the first failure: empty from
   * date, empty to date, the from date's validity and limits, the to date's validity and limits,
   * then the date order.
   */
  protected int checkDateRanges() {
    String message = null;
    LWTextField tf = null;

    ControlBoard board = getParent().getControlBoard();

    String fromDate = deFromDate.getText();
    String toDate = deToDate.getText();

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
            // The text is parsed again only when it differs from what dateRange already holds.
            if (!dateRange.equals(fromDate, toDate)) {
                dateRange.setDateRange(fromDate, toDate);
            }

            tf = deFromDate;

            if (!dateRange.isFromValid()) {
                // The message shows the parent's stored from date, not the typed text.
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
                // An order error concerns both dates, so it goes to a dialog rather than a field.
                tf = null;

                if (!dateRange.testFromTo()) {
                    message = board.getText("WIP", "WIP_SFCB_ERROR_DATE_RANGES");
                }
            }

        }
    }


    if (message != null) {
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
   * Stores the date range in the parent panel.
   */
 protected void setDates(String fromDate, String toDate,
                         boolean datesChanged) {
   getDirectParent().setDates(fromDate, toDate, datesChanged);
 }


  /**
   * Redraw passes the type currently shown in the list.
   */
  public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();

      if (source == butRedraw) {
        // use hour glass cursor
        getParent().getControlBoard().getFrame().setCursor(
            Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        refreshGraph(lstType.getSelectedIndex());
        getParent().getControlBoard().getFrame().setCursor(Cursor.getDefaultCursor());

      }
  }


  public void itemStateChanged(ItemEvent e) {
    Object source = e.getSource();

    // Only SELECTED events are handled, so the deselect event of the old item does not redraw the
    // graph a second time.
    if ( (source == lstType) && (e.getStateChange() == ItemEvent.SELECTED) ) {
      // use hour glass cursor
      getParent().getControlBoard().getFrame().setCursor(
            Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      graphChanged(lstType.getSelectedIndex());
      getParent().getControlBoard().getFrame().setCursor(Cursor.getDefaultCursor());
    }
  }


  /**
   * Property changes are accepted but ignored.
   */
  public void propertyChange(PropertyChangeEvent e) {
  }

}
