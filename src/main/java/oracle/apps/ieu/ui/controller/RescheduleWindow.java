/*
 * A modal dialog lets the user reschedule the current work item, either after a chosen number of
 * hours and minutes or on a chosen date and time, and then pick whether to go on to the next item
 * or stop. Construction runs init, which fills a label lookup table, creates and wires the
 * controls, lays out four containers and centres the window. showGUI resets the date bounds and
 * the combos before showing the dialog. The OK handler turns the selected option into a
 * WorkListControlEvent and passes it to the work controller's stop or next-item path, while
 * itemStateChanged keeps the two date rows' enabled state and m_stop in step with the radio
 * choices.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientDBUtils;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.alert.BaseAlert;
import oracle.ewt.button.PushButton;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.dateEditor.DateEditor;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.DirectionalBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;

public class RescheduleWindow extends BaseAlert
implements ItemListener, ActionListener
{
  public static final String RCS_ID =
    "$Header: RescheduleWindow.java 115.9.11510.2 2004/11/24 19:26:26 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");
  private static final String CLASS = "RescheduleWindow: ";
  /**
   * Display format for the date editor, with an abbreviated month name; the OK handler swaps it
   * out only while reading the date string.
   */
  private static final SimpleDateFormat s_date =
      new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
  /**
   * Numeric-month format used both to fetch the current time in showGUI and to build the date
   * string sent in the reschedule event.
   */
  private static final SimpleDateFormat s_retDate =
      new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
  private LWContainer m_dateContainer = new LWContainer();
  private LWContainer m_actionContainer = new LWContainer();
  private LWContainer m_acceptContainer = new LWContainer();
  private LWContainer m_labelContainer = new LWContainer();
  private MultiLineLabel m_itemLabel = new MultiLineLabel();
  private LWCheckboxGroup m_dateGroup = new LWCheckboxGroup();
  private LWCheckbox m_afterOption;
  private LWCheckbox m_onOption;
  private DateEditor m_dateEditor;
  private LWCheckboxGroup m_actionGroup = new LWCheckboxGroup();
  private LWCheckbox m_nextOption;
  private LWCheckbox m_stopOption;
  private PushButton m_okBtn = new PushButton();
  private PushButton m_cancelBtn = new PushButton();
  /**
   * Holds the hour label, hour combo, minute label and minute combo, in that order, so
   * setCompArrayEnabled can switch the whole "after" row on or off at once.
   */
  private Component[] m_compArray = new Component[4];
  private PushButton m_calButton = new PushButton();
  private CalendarApp m_calApplet;
  private LWLabel m_hourLabel = new LWLabel();
  private LWLabel m_minLabel = new LWLabel();
  private ComboBox m_hourCombo = new ComboBox();
  private ComboBox m_minCombo = new ComboBox();
  /**
   * True when the stop option is the selected action; the OK handler reads it to choose between
   * setStop and setNextItem.
   */
  private boolean m_stop = false;
  private String m_resString = "";
  private String m_actionString = "";
  private Trace m_trace;
  // Table holding translated labels.
  private Hashtable m_lblLookupTbl;
  /**
   * Field initializers run before the constructor body, so this is false when init reads it and
   * the translated path is taken.
   */
  private boolean m_local = false;
  

  public RescheduleWindow(BufferedFrame frame)
  {
    super(frame, 3);
    setModal(true);
    init();
  }

  public RescheduleWindow()
  {
    super(3);
    setModal(true);
    init();
  }
 
  private void init()
  {
    // Needs the UWQClientController singleton to exist already, since the trace and, later, the
    // frame and work controller all come from it.
    m_trace = UWQClientController.getInstance().getTrace();
    m_lblLookupTbl = new Hashtable();
    // setTranslatedValues replaces the table created just above with the shared static one, so
    // lookups then read that shared table and not a private copy.
    if (m_local)
    {
      setLocalValues();
    }
    else
    {
      // Set translations from workController
      setTranslatedValues();
    }
    
    
    m_itemLabel.setWrapWidth(378);
    m_itemLabel.setTextWrapper(WordWrapper.getTextWrapper());
    m_itemLabel.setWrappingLocked(false);
    m_afterOption = new LWCheckbox();
    m_afterOption.setCheckboxGroup(m_dateGroup);
    // The "after" option and the "next" option start selected, which matches m_stop starting false
    // and the date editor and calendar button starting disabled.
    m_afterOption.setState(true);
    m_onOption = new LWCheckbox();
    m_onOption.setCheckboxGroup(m_dateGroup);
    m_dateEditor = new DateEditor();
    m_nextOption = new LWCheckbox();
    m_nextOption.setCheckboxGroup(m_actionGroup);
    m_nextOption.setState(true);
    m_stopOption = new LWCheckbox();
    m_stopOption.setCheckboxGroup(m_actionGroup);
    m_compArray[0] = m_hourLabel;
    m_compArray[1] = m_hourCombo;
    m_compArray[2] = m_minLabel;
    m_compArray[3] = m_minCombo;
    int i = 0;
    // Hour choices are 0 through 23.
    for (; i < 24; i++)
      m_hourCombo.addItem(String.valueOf(i));

    // Minute choices are 0 to 5 one by one, then 10 to 55 in steps of 5, giving 16 entries:
    // 0,1,2,3,4,5,10,15,...,55.
    for (i = 0; i < 6; i++)
      m_minCombo.addItem(String.valueOf(i));

    for (i = 10; i < 60; i += 5)
      m_minCombo.addItem(String.valueOf(i));

    m_hourCombo.setEditable(false);
    m_minCombo.setEditable(false);
    m_dateEditor.setDateFormat(s_date);
    m_okBtn.setLeftmost(true);
    m_okBtn.setRightmost(true);
    m_cancelBtn.setLeftmost(true);
    m_cancelBtn.setRightmost(true);
    m_calButton.addActionListener(this);
    m_okBtn.addActionListener(this);
    m_cancelBtn.addActionListener(this);
    m_afterOption.addItemListener(this);
    m_onOption.addItemListener(this);
    m_stopOption.addItemListener(this);
    m_nextOption.addItemListener(this);
    setBackground(SystemColor.control);
    m_dateEditor.setEnabled(false);
    m_calButton.setEnabled(false);
    // The cast expects the controller to be a DefaultClientController; the calendar popup is built
    // on the same date editor, so a date picked there lands in the editor.
    BufferedFrame frame = ((DefaultClientController)UWQClientController.getInstance()).getFrame();
    m_calApplet = new CalendarApp(m_dateEditor, frame);
    // Sets a first lower bound from the editor's starting date; showGUI replaces it with the
    // fetched current time each time the dialog opens.
    m_dateEditor.setMinimumDate(m_dateEditor.getDate());
    // Labels must be set before painting, because the group box titles read m_resString and
    // m_actionString; buildGUI comes last so pack sizes the filled containers.
    setComponentLabels();
    paintComponents();
    buildGUI();
    addWindowListener(new UWQWinAdapter(this));
  }
  
  /**
   * Sets the labels for several components.
   */
  private void setComponentLabels()
  {
    // Get group box labels.
    m_resString = UIUtils.getTranslatedValue(m_lblLookupTbl, "IEU_RESCHEDULE_GROUP_LBL", 7);
    // Both group titles are stored in fields for paintDateContainer and paintActionContainer
    // rather than set on a component here.
    m_actionString = UIUtils.getTranslatedValue(m_lblLookupTbl, "IEU_ACTION_GROUP_LBL", 10);
    UIUtils.validateTranslation(m_lblLookupTbl, "IEU_RES_AFTER_HOUR_LBL", m_hourLabel, 4);
    UIUtils.validateTranslation(m_lblLookupTbl, "IEU_RES_AFTER_MIN_LBL", m_minLabel, 5);
    UIUtils.validateTranslation(m_lblLookupTbl, "IEU_RES_AFTER_OPTION_LBL", m_afterOption, 3);
    UIUtils.validateTranslation(m_lblLookupTbl, "IEU_RES_ON_CAL_BTN", m_calButton, 1);
    UIUtils.validateTranslation(m_lblLookupTbl, "IEU_RES_CANCEL_BTN", m_cancelBtn, 4);
    UIUtils.validateTranslation(m_lblLookupTbl, "IEU_SW_LBL", m_stopOption, 5);
    UIUtils.validateTranslation(m_lblLookupTbl, "IEU_NW_LBL", m_nextOption, 5);
    UIUtils.validateTranslation(m_lblLookupTbl, "IEU_RES_OK_BTN", m_okBtn, 2);
    UIUtils.validateTranslation(m_lblLookupTbl, "IEU_RES_ON_OPTION_LBL", m_onOption, 2);
    m_calButton.setToolTipValue(UIUtils.getTranslatedValue(m_lblLookupTbl, "IEU_RES_ON_CAL_TOOLTIP"));
  }


  private void setLocalValues()
  {
    m_lblLookupTbl.put("IEU_RES_AFTER_HOUR_LBL", "hours");
    m_lblLookupTbl.put("IEU_RES_AFTER_MIN_LBL", "minutes");
    m_lblLookupTbl.put("IEU_RES_AFTER_OPTION_LBL", "a&fter");
    m_lblLookupTbl.put("IEU_RES_ON_CAL_BTN", "...");
    m_lblLookupTbl.put("IEU_RES_ON_CAL_TOOLTIP", "calendar..");
    m_lblLookupTbl.put("IEU_RES_CANCEL_BTN", "&cancel");
    m_lblLookupTbl.put("IEU_ACTION_EW_OPTION_LBL", "&end work");
    m_lblLookupTbl.put("IEU_RESCHEDULE_GROUP_LBL", "reschedule");
    m_lblLookupTbl.put("IEU_ACTION_NW_OPTION_LBL", "&next work");
    m_lblLookupTbl.put("IEU_RES_OK_BTN", "&ok");
    m_lblLookupTbl.put("IEU_RES_ON_OPTION_LBL", "o&n");
    m_lblLookupTbl.put("IEU_RES_WINDOW_TITLE", "worklist rescheduler");
    m_lblLookupTbl.put("IEU_ACTION_GROUP_LBL", "after rescheduling");
  }

  /**
   * Controller informs client of translated values for labels.
   * Only global labels are sent. If sending local values, 
   * use setLocalValues.
   */
  private void setTranslatedValues()
  {
    Trace trace = UWQClientController.getInstance().getTrace();
    // The table is taken by reference; if the shared table is null the method logs and returns,
    // leaving m_lblLookupTbl null for every later lookup.
    m_lblLookupTbl = SingleWorkControllerImpl.GLBL_LOOKUP_TBL;
    if (m_lblLookupTbl == null)
    {
      trace.write(2, "Label Lookup table is null!!");
      return;
    }
    // Dumps the whole label table to the trace at level 15.
    trace.write(15, new StringBuffer("Printing out table: \n").append(m_lblLookupTbl.toString()).toString());
  }
  

  private void buildGUI()
  {
    Container contentContainer = new LWContainer();
    BorderLayout borderLayout = new BorderLayout();
    // A fresh BorderLayout is used here; the borderLayout created above is never used.
    contentContainer.setLayout(new BorderLayout());
    contentContainer.add("North", m_labelContainer);
    contentContainer.add("Center", m_dateContainer);
    contentContainer.add("South", m_actionContainer);
    setLayout(new BorderLayout());
    add("Center", contentContainer);
    add("South", m_acceptContainer);
    // The title is set before pack so the packed size accounts for it.
    setTitle(UIUtils.getTranslatedValue(m_lblLookupTbl, "IEU_RES_WINDOW_TITLE", 10));
    pack();
    setResizable(false);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the dialog, e.g. on a 1280x1024 screen a 400x300 dialog is placed at (440, 362).
    setLocation((screenSize.width - getSize().width) / 2, (screenSize.height - getSize().height) / 2);
  }

  private void paintComponents()
  {
    // Each paint step only fills its own container; buildGUI later places the containers into the
    // window.
    paintLabelContainer();
    paintDateContainer();
    paintActionContainer();
    paintAcceptContainer();
  }

  private void paintLabelContainer()
  {
    GridBagLayout layout = new GridBagLayout();
    m_labelContainer.setLayout(layout);
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.weightx = 0.01D;
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets(10, 10, 10, 10);
    m_labelContainer.add(m_itemLabel, constraints);
  }

  private void paintDateContainer()
  {
    GridBagLayout layout = new GridBagLayout();
    m_dateContainer.setLayout(layout);
    // One constraints object is reused for every add, so each setting carries over to later
    // components until changed, e.g. anchor WEST and the gridwidth of 4 set for the hour combo
    // also apply to the minute combo.
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets(5, 25, 0, 20);
    // Row 0 holds the hour and minute labels above their combos; row 1 holds the "after" option
    // and the combos; row 2 holds the "on" option, the date editor and the calendar button.
    constraints.gridx = 2;
    m_dateContainer.add(m_hourLabel, constraints);
    constraints.insets = new Insets(5, 45, 0, 25);
    // RELATIVE places the component just after the one added before it.
    constraints.gridx = GridBagConstraints.RELATIVE;
    m_dateContainer.add(m_minLabel, constraints);
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridy = 1;
    constraints.gridx = 0;
    constraints.insets = new Insets(3, 20, 10, 5);
    m_dateContainer.add(m_afterOption, constraints);
    constraints.gridwidth = 4;
    constraints.gridx = 2;
    constraints.insets = new Insets(3, 20, 10, 20);
    m_dateContainer.add(m_hourCombo, constraints);
    constraints.gridx = 3;
    constraints.insets = new Insets(3, 40, 10, 0);
    m_dateContainer.add(m_minCombo, constraints);
    constraints.gridy = 2;
    constraints.gridx = 0;
    constraints.insets = new Insets(10, 20, 10, 0);
    m_dateContainer.add(m_onOption, constraints);
    // The date editor takes a RELATIVE width and the calendar button the REMAINDER, closing row 2.
    constraints.gridwidth = GridBagConstraints.RELATIVE;
    constraints.gridx = 2;
    constraints.insets = new Insets(10, 20, 10, 0);
    // The date editor stretches to fill the width of its cell.
    constraints.fill = GridBagConstraints.HORIZONTAL;
    m_dateContainer.add(m_dateEditor, constraints);
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridx = GridBagConstraints.RELATIVE;
    constraints.insets = new Insets(10, 0, 10, 20);
    m_dateContainer.add(m_calButton, constraints);
    // The group box border is drawn with the reschedule title that setComponentLabels stored.
    paintGroupBox(m_dateContainer, m_resString);
  }

  private void paintActionContainer()
  {
    GridBagLayout layout = new GridBagLayout();
    m_actionContainer.setLayout(layout);
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.insets = new Insets(10, 10, 10, 10);
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    m_actionContainer.add(m_nextOption, constraints);
    // With gridx left at its default, the stop option goes to the right of the next option in the
    // same row, anchored east.
    constraints.anchor = GridBagConstraints.EAST;
    m_actionContainer.add(m_stopOption, constraints);
    paintGroupBox(m_actionContainer, m_actionString);
  }

  private void paintAcceptContainer()
  {
    GridBagLayout layout = new GridBagLayout();
    m_acceptContainer.setLayout(layout);
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.insets = new Insets(10, 10, 10, 10);
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    m_acceptContainer.add(m_okBtn, constraints);
    constraints.anchor = GridBagConstraints.EAST;
    m_acceptContainer.add(m_cancelBtn, constraints);
  }

  public void dispose()
  {
  }

  /**
   * For the date group the handler checks which box the group now has selected rather than the
   * event's own state, so the outcome depends only on the final selection.
   */
  public void itemStateChanged(ItemEvent event)
  {
    if ((event.getSource() == m_afterOption) || (event.getSource() == m_onOption))
    {
      // "After" enables the hour and minute row and disables the date editor and calendar button;
      // "on" does the reverse.
      if (m_dateGroup.getSelectedCheckbox() == m_afterOption)
      {
        setCompArrayEnabled(true);
        m_dateEditor.setEnabled(false);
        m_calButton.setEnabled(false);
      }
      else if (m_dateGroup.getSelectedCheckbox() == m_onOption)
      {
        setCompArrayEnabled(false);
        m_dateEditor.setEnabled(true);
        m_calButton.setEnabled(true);
      }
    }
    else if (event.getSource() == m_stopOption)
    {
      // The action group only sets the flag; nothing is sent until OK is pressed.
      m_stop = true;
    }
    else if (event.getSource() == m_nextOption)
    {
      m_stop = false;
    }
  }

  private void setCompArrayEnabled(boolean enabled)
  {
    for (int i = 0; i < m_compArray.length; i++)
      m_compArray[i].setEnabled(enabled);
  }

  void showGUI()
  {
    // The current time comes from ClientDBUtils.getDatabaseTime using the numeric-month format,
    // and it becomes both the earliest allowed date and the starting date.
    Date Todaysdate = ClientDBUtils.getDatabaseTime(s_retDate);
    m_dateEditor.setMinimumDate(Todaysdate);
    m_dateEditor.setDate(Todaysdate);
    // Both combos return to index 0, i.e. "0" hours and "0" minutes, so a previous choice does not
    // carry into the next showing.
    m_hourCombo.select(0);
    m_minCombo.select(0);
    // Shown last, after every value has been reset.
    setVisible(true);
  }


  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == m_calButton)
    {
      m_calApplet.showGUI();
    }
    else if (event.getSource() == m_okBtn)
    {
      UWQControllerAdapter controllerAdapter = (UWQControllerAdapter)UWQClientController.getInstance().getUWQCallback();
      // The event is tied to the work controller's current item; the cast expects a
      // SingleWorkControllerImpl.
      String itemID = ((SingleWorkControllerImpl)UWQClientController.getInstance().getWorkController()).getCurrItemID();
      WorkListControlEvent rescheduleEvent = new WorkListControlEvent(itemID);
      rescheduleEvent.setReschedulable();
      if (m_afterOption.getState())
      {
        // Hours and minutes are sent as the selected combo strings, e.g. "2" and "15".
        rescheduleEvent.setMinutes(m_minCombo.getSelectedItem());
        rescheduleEvent.setHours(m_hourCombo.getSelectedItem());
      }
      else
      {
        // The editor is switched to the dd-MM-yyyy HH:mm:ss pattern just long enough to read the
        // date string, then back to the display format so the field looks unchanged if the dialog
        // is opened again.
        m_dateEditor.setDateFormat(s_retDate);
        rescheduleEvent.setDate(m_dateEditor.getDateString());
        m_dateEditor.setDateFormat(s_date);
      }
      if (m_stop)
        setStop(rescheduleEvent);
      else
        setNextItem(rescheduleEvent);
      // The dialog is hidden rather than disposed, so the same instance can be shown again through
      // showGUI.
      setVisible(false);
    }
    else if (event.getSource() == m_cancelBtn)
    {
      setVisible(false);
    }
  }

  void setLabels(String name, String value)
  {
    // Builds "name : value", e.g. "Account" and "1001" give "Account : 1001"; a null name appears
    // as "null".
    StringBuffer buffer = new StringBuffer(String.valueOf(name));
    buffer.append(" :");
    buffer.append(" ");
    buffer.append(value);
    m_itemLabel.setText(buffer.toString());
    // Packs again because the wrapped label text can change the dialog's height.
    pack();
  }

  void setNextItem(WorkListControlEvent event)
  {
    SingleWorkControllerImpl workController = (SingleWorkControllerImpl)UWQClientController.getInstance().getWorkController();
    // If there is no work controller the event is dropped without any notice; setStop below
    // behaves the same way.
    if (workController != null)
      workController.setNextItem(event);
  }

  void setStop(WorkListControlEvent event)
  {
    SingleWorkControllerImpl workController = (SingleWorkControllerImpl)UWQClientController.getInstance().getWorkController();
    if (workController != null)
      workController.handleStopInteraction(event);
  }

  private void paintGroupBox(LWContainer container, String title)
  {
    // Wraps the container in a titled group box border with a 10-pixel inset on each side.
    container.setBorderPainter(container.getLookAndFeel().createGroupBoxPainter(new DirectionalBorderPainter(10, 10, 10, 10), title));
  }
}
