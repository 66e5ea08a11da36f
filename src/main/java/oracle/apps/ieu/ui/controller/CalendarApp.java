/*
 * A modal date-and-time picker dialog: month and year combo boxes and a 12-hour time editor sit
 * above a seven-column grid of day numbers with a weekday header, and OK and Cancel buttons sit
 * below. The caller's DateEditor supplies the working Calendar; month, year and day changes move
 * that Calendar, and refreshGrid rebuilds the grid by filling day numbers, clamping the selected
 * day and greying out or disabling days before today. The time editor's hour, minute and AM/PM are
 * merged into the Calendar on each grid rebuild, each day pick and on OK. OK then writes the
 * Calendar back into the DateEditor, while Cancel only hides the dialog. Labels come from a lookup
 * table that must be loaded before any widget text is built.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.alert.BaseAlert;
import oracle.ewt.button.PushButton;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.dateEditor.DateEditor;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.ComplexAppearanceManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.SingleAppearanceManager;
import oracle.ewt.grid.SingleSelection;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.ewt.grid.hGrid.HCellHandler;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.Painter;

/**
 * Acts as its own listener: item events from both combos and action events from both buttons
 * arrive here, so the handlers tell them apart by event source.
 */
public class CalendarApp
  extends BaseAlert
  implements ItemListener, ActionListener
{
  public static final String RCS_ID= "$Header: CalendarApp.java 115.8.11510.2 2004/11/24 19:26:18 jdoe ship $";
  /**
   * Evaluated once at class initialization, registering the version string under this package.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

  /**
   * Days per week; grid columns 0 to 6 map to Sunday through Saturday, which is
   * Calendar.DAY_OF_WEEK minus one.
   */
  private static int COLUMN_SIZE = 7;
  /**
   * Six week rows fit any month: a 31-day month whose first day falls in column 6 ends at cell
   * index 36, below 42.
   */
  private static int ROW_SIZE = 6;
  /**
   * Number of consecutive years offered, starting with the current year; with current year Y the
   * list runs Y to Y+9.
   */
  private static int YEAR_RANGE = 10;
  private static boolean m_inited = false;
  /**
   * 12-hour format with an AM/PM marker for the time editor, which is why validateTimeEditor
   * copies HOUR together with AM_PM.
   */
  private static SimpleDateFormat s_sdf = new SimpleDateFormat("hh:mm aaa");
  private LWContainer m_calContainer;
  private LWContainer m_ctrlContainer;
  private LWContainer m_btnContainer;
  boolean isStandalone = false;
  private Grid m_grid;
  private Header m_header;
  private HArrayTwoDDataSource m_gridDSrc;
  private CalendarHeaderDataSource m_headerDSrc;
  /**
   * Working calendar taken from the DateEditor; every navigation step mutates it and OK hands it
   * back.
   */
  private Calendar m_calendar;
  private Date m_currentDate;
  private SingleSelection m_sSelection;
  private CalendarEventHandler m_handler;
  private CalendarHeaderEventHandler m_calHdrHandler;
  private HCellHandler m_cellHandler;
  private Painter m_painter;
  private Hashtable m_columnWidth;
  private ComboBox m_monthCombo;
  private ComboBox m_yearCombo;
  /**
   * Day of month currently selected; refreshGrid clamps it to the month length and, in the current
   * month, to no earlier than today.
   */
  private int m_origSelDate;
  private PushButton m_okBtn;
  private PushButton m_cancelBtn;
  private DateEditor m_dateEditor;
  private DateEditor m_timeEditor ;
  /**
   * Per-cell appearances, used while days before today are greyed out.
   */
  private ComplexAppearanceManager m_complexManager = new ComplexAppearanceManager();
  /**
   * The grid's own appearance manager, captured in init before the complex one replaces it, so
   * setDefaultGridAppearance can restore uniform cells.
   */
  private SingleAppearanceManager m_singleManager;
  /**
   * Cells greyed out by disableCurrMonthDates, as Cell(column, row); emptied when a later month
   * restores the default appearance.
   */
  private Vector m_disableVec= new Vector();
  /**
   * Maps label keys such as IEU_CAL_MONTH_JAN to display text for the weekday header, month list,
   * buttons and title.
   */
  private Hashtable m_lblLookupTbl;
  /**
   * When true, init fills the built-in English labels; when false it uses the shared translated
   * table.
   */
  private boolean m_local = false;


  /**
   * Creates its own DateEditor, is not made modal and skips buildGUI, so the caller sets title,
   * size and position itself, as main does.
   */
  public CalendarApp()
  {
	  super(3);
	  m_dateEditor = new DateEditor();
	  init();
    }

  /**
   * Constructor that initialize the DateEditor to and passes a bufferedframe
   * @param chooser
   * @param frame
   */
  public CalendarApp(DateEditor chooser, BufferedFrame frame)
  {
	  // m_dateEditor must be assigned before init because init takes its calendar; buildGUI runs
	  // after init because the title lookup needs the label table.
	  super(frame,3);
	  setModal(true);
	  m_dateEditor = chooser;
	  init();
	  buildGUI();
  }

  /**
   * Constructor that initializes the date editor
   * @param chooser
   */
  public CalendarApp(DateEditor chooser)
  {
	   super(3);
	   setModal(true);
	   m_dateEditor = chooser;
	   init();
	   buildGUI();
   }

  Grid getGrid()
  {
    return m_grid;
  }
  Header getHeader()
  {
    return m_header;
  }
  SingleSelection getSelection()
  {
    return m_sSelection;
  }

  /**
   * Steps run in a required order: the label table is loaded first because the header texts, month
   * list and button labels read it.
   */
  public void init()
  {
    m_lblLookupTbl = new Hashtable();
    if (m_local)
    {
      setLocalValues();
    }
    else
    {
      setTranslatedValues();
    }

    m_calContainer = new LWContainer();
    m_ctrlContainer = new LWContainer();
    m_btnContainer = new LWContainer();
    m_monthCombo = new ComboBox();
    m_yearCombo = new ComboBox();
    m_monthCombo.setEditable(false);
    m_yearCombo.setEditable(false);
    m_okBtn = new PushButton();
    m_cancelBtn = new PushButton();
    round(m_okBtn);
    round(m_cancelBtn);
    m_okBtn.addActionListener(this);
    m_cancelBtn.addActionListener(this);
    ((LWChoice)m_monthCombo).addItemListener(this);
    ((LWChoice)m_yearCombo).addItemListener(this);
    // The calendar comes from the DateEditor rather than a new instance, so the view starts on the
    // editor's date.
    m_calendar = m_dateEditor.getCalendar();
    m_currentDate = m_calendar.getTime();
    m_timeEditor = new DateEditor();
    m_timeEditor.setDateFormat(s_sdf);
    // Keeps the time editor from going below the moment it was created; showGUI later moves this
    // minimum to the displayed date.
    m_timeEditor.setMinimumDate(m_timeEditor.getDate());
    // Initial selected day is today's day of month.
    m_origSelDate = Calendar.getInstance().get(Calendar.DATE);
    m_grid = new Grid();
    // Seven columns by six rows of day numbers, addressed as (column, row).
    m_gridDSrc = new HArrayTwoDDataSource(COLUMN_SIZE, ROW_SIZE);
    m_headerDSrc = new CalendarHeaderDataSource();
    m_sSelection = new SingleSelection();
    // Header texts must be in the data source before the Header is constructed on it.
    retrieveHeaderInfo();
    m_header = new Header(m_headerDSrc,true);
    m_handler = new CalendarEventHandler(this);
    m_calHdrHandler = new CalendarHeaderEventHandler(this);
    initializeGrid();
    initializeHeader();
    populateMonths();
    populateYears();
    // Save the grid's default manager before swapping in the per-cell one.
    m_singleManager = (SingleAppearanceManager)m_grid.getAppearanceManager();
    m_grid.setAppearanceManager(m_complexManager);
    refreshGrid(Calendar.getInstance().get(Calendar.DATE));
    layoutCtrlContainer();
    layoutBtnContainer();
    setComponentLabels();
    paintComponent();
    setBackground(SystemColor.control);
	addWindowListener(new UWQWinAdapter(this));

  }


  private void setComponentLabels()
  {
    //set all the labels of the buttons
    UIUtils.validateTranslation(m_lblLookupTbl,
                                "IEU_CAL_OK_BTN", m_okBtn, 2);
    UIUtils.validateTranslation(m_lblLookupTbl,
                                "IEU_CAL_CANCEL_BTN", m_cancelBtn, 4);

  }

  /**
   * Fills the table with fixed English labels under the same keys the translated table is looked
   * up by.
   */
  private void setLocalValues()
  {
    m_lblLookupTbl.put("IEU_CAL_MONTH_JAN", "january");
    m_lblLookupTbl.put("IEU_CAL_MONTH_FEB", "february");
    m_lblLookupTbl.put("IEU_CAL_MONTH_MAR", "march");
    m_lblLookupTbl.put("IEU_CAL_MONTH_APR", "april");
    m_lblLookupTbl.put("IEU_CAL_MONTH_MAY", "may");
    m_lblLookupTbl.put("IEU_CAL_MONTH_JUN", "june");
    m_lblLookupTbl.put("IEU_CAL_MONTH_JUL", "july");
    m_lblLookupTbl.put("IEU_CAL_MONTH_AUG", "august");
    m_lblLookupTbl.put("IEU_CAL_MONTH_SEP", "september");
    m_lblLookupTbl.put("IEU_CAL_MONTH_OCT", "october");
    m_lblLookupTbl.put("IEU_CAL_MONTH_NOV", "november");
    m_lblLookupTbl.put("IEU_CAL_MONTH_DEC", "december");
    m_lblLookupTbl.put("IEU_CAL_WEEK_SUN", "sun");
    m_lblLookupTbl.put("IEU_CAL_WEEK_MON", "mon");
    m_lblLookupTbl.put("IEU_CAL_WEEK_TUE", "tue");
    m_lblLookupTbl.put("IEU_CAL_WEEK_WED", "wed");
    m_lblLookupTbl.put("IEU_CAL_WEEK_THU", "thu");
    m_lblLookupTbl.put("IEU_CAL_WEEK_FRI", "fri");
    m_lblLookupTbl.put("IEU_CAL_WEEK_SAT", "sat");

    m_lblLookupTbl.put("IEU_CAL_CANCEL_BTN", "&cancel");
    m_lblLookupTbl.put("IEU_CAL_MONTH_TOOLTIP", "month");
    m_lblLookupTbl.put("IEU_CAL_OK_BTN", "&ok");
    m_lblLookupTbl.put("IEU_CAL_TIME_TOOLTIP", "time");
    m_lblLookupTbl.put("IEU_CAL_WINDOW_TITLE", "calendar");
    m_lblLookupTbl.put("IEU_CAL_YEAR_TOOLTIP", "year");
  }

  private void setTranslatedValues()
  {
    Trace trace = UWQClientController.getInstance().getTrace();
    // Replaces the table created in init with the shared global one, so later lookups read that
    // shared object.
    m_lblLookupTbl = SingleWorkControllerImpl.GLBL_LOOKUP_TBL;
    if (m_lblLookupTbl == null)
     {
       // On null, m_lblLookupTbl stays null and only a level-2 trace is written.
       trace.write(2, "Label Lookup table is null!!");
       return;
     }
     else
     {
       // At trace level 15 the whole table is dumped.
       trace.write(15, new StringBuffer().append("Printing out table: \n")
                   .append(m_lblLookupTbl.toString())
                   .toString());
       return;
     }
  }

  /**
   * The grid fills the center under its weekday header; combos and time editor go on top of the
   * dialog and buttons at the bottom.
   */
  private void paintComponent()
  {
    //Calendar
    m_calContainer.setLayout(new BorderLayout());
    m_calContainer.add(m_grid,BorderLayout.CENTER);
    m_calContainer.add(m_header,BorderLayout.NORTH);
    //Main
    setLayout(new BorderLayout());
    add(BorderLayout.CENTER,m_calContainer);
    add(BorderLayout.NORTH,m_ctrlContainer);
    add(BorderLayout.SOUTH,m_btnContainer);
  }

/**
 * One row: month combo in column 0, year combo in column 1, time editor in column 2, each at
 * natural size with 3-pixel top and bottom insets.
 */
private void layoutCtrlContainer()
{
  GridBagLayout gbl = new GridBagLayout();
  GridBagConstraints gbc = new GridBagConstraints();
  m_ctrlContainer.setLayout(gbl);
  gbc.anchor = GridBagConstraints.EAST;
  gbc.fill = GridBagConstraints.NONE;
  gbc.insets = new java.awt.Insets(3,0,3,0);
  m_ctrlContainer.add(m_monthCombo, gbc);
  gbc.gridx = 1;
  gbc.anchor = GridBagConstraints.CENTER;
  m_ctrlContainer.add(m_yearCombo, gbc);
  gbc.gridx = 2;
  gbc.anchor = GridBagConstraints.WEST;
  m_ctrlContainer.add(m_timeEditor,gbc);

}

/**
 * OK and Cancel side by side, each stretched horizontally within its cell.
 */
private void layoutBtnContainer()
{
  GridBagLayout gbl = new GridBagLayout();
  GridBagConstraints gbc = new GridBagConstraints();
  m_btnContainer.setLayout(gbl);
  gbc.anchor = GridBagConstraints.EAST;
  gbc.fill = GridBagConstraints.HORIZONTAL;
  gbc.insets = new java.awt.Insets(3,0,3,0);
  m_btnContainer.add(m_okBtn,gbc);
  gbc.gridx = 1;
  gbc.anchor = GridBagConstraints.WEST;
  m_btnContainer.add(m_cancelBtn,gbc);
}

/**
 * Items are added January to December, so a combo index equals the Calendar.MONTH value; the
 * select call below and itemStateChanged rely on this.
 */
private void populateMonths()
{
    ((LWChoice)m_monthCombo).add(UIUtils.getTranslatedValue(m_lblLookupTbl,
                                                            "IEU_CAL_MONTH_JAN"));
    ((LWChoice)m_monthCombo).add(UIUtils.getTranslatedValue(m_lblLookupTbl,
                                                            "IEU_CAL_MONTH_FEB"));
    ((LWChoice)m_monthCombo).add(UIUtils.getTranslatedValue(m_lblLookupTbl,
                                                            "IEU_CAL_MONTH_MAR"));
    ((LWChoice)m_monthCombo).add(UIUtils.getTranslatedValue(m_lblLookupTbl,
                                                            "IEU_CAL_MONTH_APR"));
    ((LWChoice)m_monthCombo).add(UIUtils.getTranslatedValue(m_lblLookupTbl,
                                                            "IEU_CAL_MONTH_MAY"));
    ((LWChoice)m_monthCombo).add(UIUtils.getTranslatedValue(m_lblLookupTbl,
                                                            "IEU_CAL_MONTH_JUN"));
    ((LWChoice)m_monthCombo).add(UIUtils.getTranslatedValue(m_lblLookupTbl,
                                                            "IEU_CAL_MONTH_JUL"));
    ((LWChoice)m_monthCombo).add(UIUtils.getTranslatedValue(m_lblLookupTbl,
                                                            "IEU_CAL_MONTH_AUG"));
    ((LWChoice)m_monthCombo).add(UIUtils.getTranslatedValue(m_lblLookupTbl,
                                                            "IEU_CAL_MONTH_SEP"));
    ((LWChoice)m_monthCombo).add(UIUtils.getTranslatedValue(m_lblLookupTbl,
                                                            "IEU_CAL_MONTH_OCT"));
    ((LWChoice)m_monthCombo).add(UIUtils.getTranslatedValue(m_lblLookupTbl,
                                                            "IEU_CAL_MONTH_NOV"));
    ((LWChoice)m_monthCombo).add(UIUtils.getTranslatedValue(m_lblLookupTbl,
                                                            "IEU_CAL_MONTH_DEC"));
    m_monthCombo.select(m_calendar.get(Calendar.MONTH));
  }

  /**
   * Lists the current year and the following YEAR_RANGE-1 years; years before the current year are
   * never offered.
   */
  private void populateYears()
  {
    int startYear = Calendar.getInstance().get(Calendar.YEAR);
    for(int i=0; i<YEAR_RANGE; i++)
      ((LWChoice)m_yearCombo).add(String.valueOf(startYear+i));
    // A NullPointerException from select is handled as the calendar's year not being in the list.
    try
    {
      m_yearCombo.select(String.valueOf(m_calendar.get(Calendar.YEAR)));
    }
    catch(NullPointerException npe)
    {
      Logger.writeError("CalendarApp","[Calendar] [Error] Exceeded maximum year range !!!!");
      // Falls back to the last listed year and moves the calendar to that year.
      m_yearCombo.select(YEAR_RANGE-1);
      // Example: current year Y and calendar year Y+12 give index 9 and year Y+9.
      m_calendar.set(Calendar.YEAR,startYear+YEAR_RANGE-1);
    }
  }

  public void dispose()
  {
  }

  //Retrieve the header Information, which are the Date of the week
  private void retrieveHeaderInfo()
  {
     // Index 0 is Sunday so header columns line up with DAY_OF_WEEK minus one as used by fillDates
     // and setSelection.
     m_headerDSrc.setData(0,UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_CAL_WEEK_SUN"));
     m_headerDSrc.setData(1,UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_CAL_WEEK_MON"));
     m_headerDSrc.setData(2,UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_CAL_WEEK_TUE"));
     m_headerDSrc.setData(3,UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_CAL_WEEK_WED"));
     m_headerDSrc.setData(4,UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_CAL_WEEK_THU"));
     m_headerDSrc.setData(5,UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_CAL_WEEK_FRI"));
     m_headerDSrc.setData(6,UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_CAL_WEEK_SAT"));
   }

  //Initialize the Grid
  private void initializeGrid()
  {
       m_grid.setDataSource(m_gridDSrc);
       m_grid.setGridSelection(m_sSelection);
       // The same event handler serves as key navigator and cell-select listener.
       m_grid.setGridKeyNavigator(m_handler);
       m_grid.addCellSelectListener(m_handler);
       // Column 0's existing painter is wrapped by an HCellHandler, which then paints and handles
       // input for that column.
       m_painter = m_grid.getColumnPainter(0);
       m_cellHandler = new HCellHandler(m_painter);
       m_grid.setColumnPainter(0,m_cellHandler);
       m_grid.setColumnCellInputHandler(0,m_cellHandler);
       // 45 pixels per column, the same width initializeHeader gives each header item so they line
       // up.
       for(int i=0;i<COLUMN_SIZE;i++)
           m_grid.setColumnWidth(i,45);
  }

  //Initialzie the Header
  private void initializeHeader()
  {
    for(int i=0;i<COLUMN_SIZE;i++)
           m_header.setItemSize(i,45);
    // Header resize events go to the header event handler.
    m_header.addResizeListener(m_calHdrHandler);
    Appearance app =m_header.getAppearance();
    m_header.setAppearance(app);
  }

  //Refresh the Grid
  private void refreshGrid(int date)
  {
     // Rebuilds the view for the calendar's month and year, then selects date clamped to that
     // month and to the allowed range.
     clearGrid();
     m_grid.setEnabled(true); //enable the grid for default states

     // Move to day 1 to find the first weekday; getTime forces the calendar to recompute its
     // fields after set.
     m_calendar.set(Calendar.DATE,1);
     m_calendar.getTime();
     // DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday; fillDates subtracts one to get the column.
     int startCol = m_calendar.get(Calendar.DAY_OF_WEEK);
     int maxDays = getMonthLength(m_calendar.get(Calendar.MONTH), m_calendar.get(Calendar.YEAR));
     //Fill the dates
     fillDates(startCol,maxDays);
     m_origSelDate = date;
     // Example: day 31 selected, then February of a non-leap year chosen: maxDays is 28, so day 28
     // is selected.
     if(date > maxDays)
        m_origSelDate = maxDays;
     m_calendar.set(Calendar.DATE,m_origSelDate);
     m_calendar.getTime();
     // Merges the time editor's time into the calendar now that the day is settled.
     validateTimeEditor();

   //Check for current year and set the grids appropriately
     //future year
     if(m_calendar.get(Calendar.YEAR)>Calendar.getInstance().get(Calendar.YEAR))
        setDefaultGridAppearance();
     else if(m_calendar.get(Calendar.YEAR)<Calendar.getInstance().get(Calendar.YEAR)) //past year
     {
        // Any month of a past year is shown but not selectable, and no selection cursor is placed.
        m_grid.setEnabled(false);
        return;
     }
     else
     //same year
     {
          //past month
          if(m_calendar.get(Calendar.MONTH)<Calendar.getInstance().get(Calendar.MONTH))
          {
             // Earlier months of the current year are likewise disabled without a cursor.
             m_grid.setEnabled(false);
             return;
          }
          else if(m_calendar.get(Calendar.MONTH)>Calendar.getInstance().get(Calendar.MONTH))//future month
          {
             setDefaultGridAppearance();
          }
          else //same month
          {
             //dates before today cannot be selected
             if(m_origSelDate<Calendar.getInstance().get(Calendar.DATE))
                m_origSelDate = Calendar.getInstance().get(Calendar.DATE);
             // Greys cells up to yesterday; this also puts the calendar's day on m_origSelDate
             // after it was raised to today.
             disableCurrMonthDates(Calendar.getInstance().get(Calendar.DATE));

          }
     }
     //set the selection cursor on the selected date
     validateCurrentDateSelection(m_origSelDate);
  }

  /**
   * Used for months after the current one: forgets greyed cells and restores the grid's uniform
   * appearance.
   */
  private void setDefaultGridAppearance()
  {
    m_disableVec.removeAllElements();
    m_grid.setAppearanceManager(m_singleManager);
  }

  //Clear the grid
  private void clearGrid()
  {
    // Blanks all 42 cells so day numbers from the previously shown month do not remain.
    for(int i=0;i<COLUMN_SIZE;i++)
      {
	for(int j=0;j<ROW_SIZE;j++)
	  m_gridDSrc.setExpandedData(i,j,null);
      }
  }

  //Put the selection cursor on the given date
  private void validateCurrentDateSelection(int maxDays)
  {
       setSelection(maxDays);
  }

  //Disable the cells of the current month before the given date
  private void disableCurrMonthDates(int date)
  {
    // Switches to per-cell appearances even when nothing ends up greyed, as when today is the 1st
    // and the early return below is taken.
    m_grid.setAppearanceManager(m_complexManager);
    int count = 0;
    int disableCount = date-1;
    //check for no dates disabled
    if(disableCount ==0)
        return;
    // temp refers to the same Calendar object as m_calendar, so these set calls move the working
    // calendar; it is put back on m_origSelDate before returning.
    Calendar temp = m_calendar;
    temp.set(Calendar.DATE,1);
    // Counts leading cells to grey: blanks before day 1 plus the days before today. Example: month
    // starts Wednesday (DAY_OF_WEEK 4), today is the 10th: 9 + 4 - 1 = 12 cells, the three blanks
    // and days 1 to 9.
    int maxDays = disableCount+temp.get(Calendar.DAY_OF_WEEK)-1;
    //disable all dates before current date
    for(int i=0;i<ROW_SIZE;i++)
      {
	for(int j=0;j<COLUMN_SIZE;j++)
	  {
	    //disable the dates
	    ComplexAppearanceManager caManager = (ComplexAppearanceManager)m_grid.getAppearanceManager();
	    // Cells are walked row by row; getCellAppearance takes (column, row).
	    Appearance app = caManager.getCellAppearance(j,i);
	    app.setBackground(UIManager.getColor(LookAndFeel.INACTIVE_CAPTION));
	    app.setForeground(UIManager.getColor(LookAndFeel.CONTROL_INACTIVE_TEXT));
	    // The selected look equals the unselected look, so a greyed cell shows no highlight when
	    // selected.
	    app.setSelectBackground(app.getBackground());
	    app.setSelectFont(app.getFont());
	    app.setSelectForeground(app.getForeground());
	    caManager.setCellAppearance(j,i,app);
	    // Records each greyed cell for callers of getDisableVector.
	    m_disableVec.addElement(new Cell(j,i));
	    //check for disable count
	    count++;
	    if(count == maxDays)
	      {
		temp.set(Calendar.DATE,m_origSelDate);
		return;
	      }
	  }
      }
    temp.set(Calendar.DATE,m_origSelDate);
  }

  Vector getDisableVector()
  {
    // Returns the live list of greyed cells, not a copy.
    return m_disableVec;
  }

  //Set the selection cursor on the selected day
  private void setSelection(int maxDays)
  {
    // The given day must equal the calendar's current day, because the column comes from the
    // calendar's DAY_OF_WEEK.
    int date = maxDays;
    int row = 0;
    int start = m_calendar.get(Calendar.DAY_OF_WEEK);
    m_calendar.set(Calendar.DATE,1);
    // Number of blank cells before day 1.
    int tempDays = m_calendar.get(Calendar.DAY_OF_WEEK)- 1;
    int total = maxDays+tempDays;
    m_calendar.set(Calendar.DATE,date);
    // Row is ceil(total / 7) - 1 for the 1-based cell position total. Example: three blanks and
    // day 10 give total 13: 13 / 7 = 1, minus 1 is 0, remainder 6 adds 1, so row 1; that day is a
    // Friday, so column 5.
    row = total/7;
    row--;
    if((total%7)>0)
      row = row+1;
    m_sSelection.setCellSelected(start-1,row,true);
  }

  //Fill the dates
  private void fillDates(int startCol,int maxDays)
  {
    // Writes 1 to maxDays left to right from column startCol-1, wrapping to the next row after
    // column 6. Example: a 31-day month starting Saturday puts day 1 at (6,0) and day 31 at (1,5).
    int count = 1;
    int col = startCol-1;
    int row = 0;
    for(int i=1;i<maxDays+1;i++)
      {
        m_gridDSrc.setExpandedData(col,row,new Integer(count));
	col++;
	if(col>6)
	  {
	    col = 0;
	    row++;
	  }
	count++;
      }
  }

 //Returns the current month length
  int getMonthLength(int month, int year)
  {
    //default value
    int maxDays = 30;
    // month is zero-based as in Calendar.MONTH: 0, 2, 4, 6, 7, 9 and 11 get 31 days, 1 is
    // February, and 3, 5, 8 and 10 keep the default of 30.
    switch(month)
      {
	case 0:
	case 2:
	case 4:
	case 6:
	case 7:
	case 9:
	case 11:
	        maxDays = 31;
	        break;
	case 1:
	        if(isLeapYear(year))
		  maxDays = 29;
	        else
		  maxDays = 28;
	        break;
      }
    return maxDays;
  }

  //returns whether this is a leap year or not
  private boolean isLeapYear(int year)
  {
    // A year counts as leap exactly when it is divisible by 4.
    if(year % 4 == 0)
      return true;
    else
      return false;
  }

  //Main method
  public static void main(String[] args)
  {
       // Standalone launch with the no-arg constructor, which leaves title, size and centering to
       // this method.
       CalendarApp calApp = new CalendarApp();
       calApp.setTitle("Calendar");
       calApp.setSize(335,258);
       Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
       calApp.setLocation((d.width-calApp.getSize().width)/2,(d.height - calApp.getSize().height)/2);
       calApp.setVisible(true);
  }


  public void itemStateChanged(ItemEvent ie)
  {
    // The month index maps straight to Calendar.MONTH, and refreshGrid keeps the selected day,
    // clamped to the new month.
    if(ie.getSource() == m_monthCombo)
    {
      m_calendar.set(Calendar.MONTH,m_monthCombo.getSelectedIndex());
      refreshGrid(m_origSelDate);
    }
    else if(ie.getSource() == m_yearCombo)
    {
      // Year items are the decimal strings added by populateYears, so parseInt recovers the year.
      m_calendar.set(Calendar.YEAR,Integer.parseInt(m_yearCombo.getSelectedItem()));
      refreshGrid(m_origSelDate);
    }
  }

  /**
   * Records a chosen day and merges the current time into the calendar; the grid itself is not
   * rebuilt here.
   */
  public void selectDate(int date)
  {
   //update the original selected date
     m_origSelDate = date;
     m_calendar.set(Calendar.DATE,m_origSelDate);
     validateTimeEditor();
  }


  public HArrayTwoDDataSource getGridDataSource()
  {
    return m_gridDSrc;
  }

   public void actionPerformed(ActionEvent ae)
   {

     // Only OK writes back: the time is merged first, then the calendar object and its time go to
     // the DateEditor. Cancel, or any other action source, just hides the dialog and leaves the
     // DateEditor as it was.
     if(ae.getSource()== m_okBtn)
     {
       validateTimeEditor();
       m_dateEditor.setCalendar(m_calendar);
       m_dateEditor.setDate(m_calendar.getTime());
     }
     setVisible(false);

   }

   private void round(PushButton button)
  {
    button.setLeftmost(true);
    button.setRightmost(true);
  }

  private void buildGUI()
  {

    setTitle(UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_CAL_WINDOW_TITLE",5));
    setSize(335,258);
    setResizable(false);
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the window: x is (screen width - 335) / 2, for example 344 on a 1024-pixel-wide
    // screen.
    setLocation((d.width - this.getSize().width) / 2, (d.height -
    this.getSize().height) / 2);
 }

  public void showGUI()
  {
    //setup the dateeditor for displaying purposes
    m_calendar.setTime(m_dateEditor.getDate());
    m_calendar.getTime();
    //setup for min date
    m_timeEditor.setMinimumDate(m_calendar.getTime());

    m_monthCombo.select(m_calendar.get(Calendar.MONTH));
    try
    {
      // Same out-of-range handling as populateYears, except the year is read back from the last
      // list item.
      m_yearCombo.select(String.valueOf(m_calendar.get(Calendar.YEAR)));
    }
    catch(NullPointerException npe)
    {
      Logger.writeError("CalendarApp","[Calendar] [Error]Exceeded maximum year range !!!!");
      m_yearCombo.select(YEAR_RANGE-1);
      m_calendar.set(Calendar.YEAR,Integer.parseInt(m_yearCombo.getSelectedItem()));
    }
    // Rebuild the grid on the editor's day; refreshGrid may raise it to today in the current
    // month.
    refreshGrid(m_calendar.get(Calendar.DATE));
    // The time editor then shows the DateEditor's full date and time.
    m_timeEditor.setDate(m_dateEditor.getDate());
    setVisible(true);
  }

  private void validateTimeEditor()
  {
    // Copies hour (0 to 11), minute and AM/PM from the time editor into the calendar without
    // touching its date, then shows the resulting full date in the time editor. Example: time
    // editor at 02:30 PM and calendar on the 15th give 2:30 PM on the 15th.
    Calendar tempCal = m_timeEditor.getCalendar();
    int tempHour = tempCal.get(Calendar.HOUR);
    int tempMinute = tempCal.get(Calendar.MINUTE);
    int tempAM = tempCal.get(Calendar.AM_PM);

    m_calendar.set(Calendar.HOUR,tempHour);
    m_calendar.set(Calendar.MINUTE,tempMinute);
    m_calendar.set(Calendar.AM_PM,tempAM);
    m_timeEditor.setDate(m_calendar.getTime());
  }

}
