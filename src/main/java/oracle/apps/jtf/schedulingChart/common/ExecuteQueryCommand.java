/*
 * Carries one scheduling-chart data query from client to server: request parameters, a mode,
 * foreground and background bar date ranges, three flags choosing what to fetch, a request type
 * and a timing mode. The client side builds it with the public constructor and serializes it with
 * writeTo, which formats each range end as a string. The server side builds it around a
 * SchedulingDataServer, restores it with readFrom, then calls execute. execute pushes the settings
 * into the server's data source and runs that source on a new thread. writeTo and both readFrom
 * methods depend on the same field order.
 */
package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.dateFormat.OracleDateFormat;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.server.AbstractSchedulingDataSource;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataServer;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataSource;
import oracle.apps.jtf.schedulingChart.util.SchedulingChartDateFormat;
import oracle.apps.jtf.schedulingChart.util.TimeCalcUtil;

/**
 * This is the command to retrieve data that will be displayed on the scheduling
 * chart.
 */
public class ExecuteQueryCommand extends ServerCommand {
  /** CVS revision number*/
  public static final String RCS_ID =
    "$Header: ExecuteQueryCommand.java 115.14 2004/11/18 18:57:20 devuser noship $";

  /**
   * Evaluated when the class is initialized, registering RCS_ID under the package name.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

  /**
   * Set only by the package-private constructor; execute dereferences it, so only server-side
   * instances can execute.
   */
  private SchedulingDataServer m_schedulingDataServer;
  private SchedulingDataClient m_schedulingDataClient;
  private Hashtable m_params;
  /**
   * Raw date strings kept by the first readFrom so toString can still show them when the ranges
   * were not parsed.
   */
  private String m_sFgStart;
  private String m_sFgEnd;
  private String m_sBgStart;
  private String m_sBgEnd;
  /**
   * Package-visible; execute changes the end of this range and the background range in place.
   */
  DateRange m_fgBarDateRange;
  DateRange m_bgBarDateRange;
  /**
   * Not set by either constructor, so it stays 0 until setMode or readFrom assigns it.
   */
  private int m_iMode;
  private boolean m_bQueryAssignees;
  private boolean m_bQueryFGBars;
  private boolean m_bQueryBGBars;
  private int m_iCommandRequestType;
  /**
   * 0 makes execute remove timing statistics; any other value is passed to startTimingStat.
   */
  private int m_iTimingMode;
  private SchedulingDataClient m_dataClient;
  /**
   * convToString reads this on every call, so writeTo needs it set first, through the public
   * constructor or setDateFormatter.
   */
  private SchedulingChartDateFormat m_dtFormatter;

  /**
   * Client-side constructor; it leaves the server and mode unset.
   */
  public ExecuteQueryCommand(SchedulingChartDateFormat dtFormatter, DateRange fgBarDateRange, 
                             DateRange bgBarDateRange, Hashtable params,
                             boolean queryAssignees, boolean queryFGBars,
                             boolean queryBGBars, int commandRequestType, int queryTimingModel) {
  m_dtFormatter = dtFormatter;
  setFgBarDateRange(fgBarDateRange);
  setBgBarDateRange(bgBarDateRange);
  setParameters(params);
  m_bQueryAssignees = queryAssignees;
  m_bQueryFGBars = queryFGBars;
  m_bQueryBGBars = queryBGBars;
  m_iCommandRequestType = commandRequestType;
  m_iTimingMode = queryTimingModel;
  }

  /**
   * Server-side constructor; every other field is filled later by readFrom.
   */
  ExecuteQueryCommand(SchedulingDataServer schedulingDataServer) {
    m_schedulingDataServer = schedulingDataServer;
  }

  public Hashtable getParameters() {
    return m_params;
  }

  public int getMode() {
    return m_iMode;
  }

  public boolean isQueryAssignees() {
    return m_bQueryAssignees;
  }

  public boolean isQueryFGBars() {
    return m_bQueryFGBars;
  }

  public boolean isQueryBGBars() {
    return m_bQueryBGBars;
  }

  public int getCommandRequestType() {
    return m_iCommandRequestType;
  }

  /**
  * @param params The params to set.
  */
  public void setParameters(Hashtable params) {
    this.m_params = params;
  }

  /**
  * @param fgBarDateRange The fgBarDateRange to set.
  */
  public void setFgBarDateRange(DateRange fgBarDateRange) {
    m_fgBarDateRange  = fgBarDateRange;
  }

  /**
  * @param bgBarDateRange The bgBarDateRange to set.
  */
  public void setBgBarDateRange(DateRange bgBarDateRange) {
    m_bgBarDateRange = bgBarDateRange;
  }

  /**
  * @param mode The mode to set.
  */
  public void setMode(int mode) {
    this.m_iMode = mode;
  }

  /**
  * @param queryResources The queryResources to set.
  */
  public void setQueryAssignees(boolean queryResources) {
    this.m_bQueryAssignees = queryResources;
  }

  /**
  * @param queryTasks The queryTasks to set.
  */
  public void setQueryFGBars(boolean queryTasks) {
    this.m_bQueryFGBars = queryTasks;
  }

  /**
  * @param queryShifts The queryShifts to set.
  */
  public void setQueryBGBars(boolean queryShifts) {
    this.m_bQueryBGBars = queryShifts;
  }

  /**
  * @param requestType The requestType to set.
  */
  public void setCommandRequestType(int requestType) {
    this.m_iCommandRequestType = requestType;
  }

  public int getType() {
    return 1002;
  }

  public String getName() {
    return "ExecuteQueryCommand";
  }

  /**
   * The data source is shared server state, so its parameters, time span, timing and query flags
   * are set in that order before it starts.
   */
  public void execute() {
    if (m_schedulingDataServer.isDebugEnabled()) {
      m_schedulingDataServer.writeMessage(toString());
    }
    SchedulingDataSource dataSource = m_schedulingDataServer.getDataSource();
    dataSource.setParameters(getParameters());

    // Only the first query on a data source derives the end dates: with a timeline duration of 7,
    // both ranges end 7 days after the foreground start, and the background start is left alone.
    // The flag is then set so later commands keep the end dates they carry. The casts require the
    // data source to be an AbstractSchedulingDataSource.
    if (!((AbstractSchedulingDataSource)dataSource).isDateRangeDefined()) {
      int duration = dataSource.getUiMetaData().getTimelineDef().getDuration();
      Date endDate = new Date(TimeCalcUtil.addDays(m_fgBarDateRange.getStart(), duration));
      m_fgBarDateRange.setEnd(endDate);
      m_bgBarDateRange.setEnd(endDate);
      ((AbstractSchedulingDataSource)dataSource).setDateRangeDefined(true);
    }
    // Set timespan
    dataSource.setTimeSpan(m_fgBarDateRange, m_bgBarDateRange);

    // Fetches the same data source again, cast so the timing controls can be reached.
    AbstractSchedulingDataSource abstractSchedulingDataSource =
    (AbstractSchedulingDataSource) m_schedulingDataServer.getDataSource();

    // TimingController
    if (m_iTimingMode == 0) {
      abstractSchedulingDataSource.removeTimingStat();
    }  else {
      abstractSchedulingDataSource.startTimingStat(m_iTimingMode);      
    }
    // Must come before the thread starts so the run sees these flags. The query then runs
    // asynchronously, and execute returns before it finishes.
    dataSource.prepareForExec(m_bQueryAssignees, m_bQueryFGBars, m_bQueryBGBars, m_iCommandRequestType);

    (new Thread(dataSource)).start();
  }

  /**
   * Turns epoch milliseconds into a Date, shifts it to the server time zone when the formatter has
   * time zones enabled, then formats it as a date-time string.
   */
  private String convToString(long milli) {
	Date dt = new Date(milli);

	if (m_dtFormatter.isTimeZoneEnabled())
	  dt = m_dtFormatter.adjustToServerTz(dt);

    return m_dtFormatter.convDateTimeToString(dt);
  }

  /**
   * Picks client-time-zone parsing when the formatter has time zones enabled, and plain date-time
   * parsing otherwise.
   */
  private Date parseToDate(String s, SchedulingChartDateFormat dateFormatter) throws ParseException {
    if (dateFormatter.isTimeZoneEnabled())
      return (dateFormatter.parseStringToClientTz(s));
    else 
      return (dateFormatter.parseStringToDateTime(s));
  }

  /**
   * Wire order is parameters, mode, foreground start and end, background start and end, the three
   * query flags, request type, then timing mode. Both readFrom methods read exactly this order.
   * Both ranges must be non-null here.
   */
  public void writeTo(PersistableWriter persistableWriter) throws IOException {
    persistableWriter.writeHashtable(m_params);
    persistableWriter.writeInt(m_iMode);

    persistableWriter.writeString(convToString(m_fgBarDateRange.getStart()));
    persistableWriter.writeString(convToString(m_fgBarDateRange.getEnd()));
    persistableWriter.writeString(convToString(m_bgBarDateRange.getStart()));
    persistableWriter.writeString(convToString(m_bgBarDateRange.getEnd()));
    persistableWriter.writeBoolean(m_bQueryAssignees);
    persistableWriter.writeBoolean(m_bQueryFGBars);
    persistableWriter.writeBoolean(m_bQueryBGBars);
    persistableWriter.writeInt(m_iCommandRequestType);
    persistableWriter.writeInt(m_iTimingMode);
  }

  /**
   * Keeps the four date strings in fields. It parses them with the server's default format only
   * when a server is attached. Any parse failure is rethrown as a bare IOException before the
   * flags are read, so the rest of the record stays unread.
   */
  public void readFrom(PersistableReader persistableReader) throws IOException, ClassNotFoundException {
    m_params = persistableReader.readHashtable();
    m_iMode = persistableReader.readInt();
    m_sFgStart = persistableReader.readString();
    m_sFgEnd = persistableReader.readString();
    m_sBgStart = persistableReader.readString();
    m_sBgEnd = persistableReader.readString();
    try {
      // Without a server the ranges keep their previous values and only the strings are stored.
      if (m_schedulingDataServer != null) {
        OracleDateFormat defDtFormat = SchedulingDataServer.getDefDtFormat();
        Date fgStartDate = defDtFormat.parse(m_sFgStart);
        Date fgEndDate = defDtFormat.parse(m_sFgEnd);
        Date bgStartDate = defDtFormat.parse(m_sBgStart);
        Date bgEndDate = defDtFormat.parse(m_sBgEnd);
        m_fgBarDateRange = new DateRange(fgStartDate, fgEndDate);
        m_bgBarDateRange = new DateRange(bgStartDate, bgEndDate);
      }
    }
    catch(Exception e) {
      throw new IOException();
    }
    m_bQueryAssignees = persistableReader.readBoolean();
    m_bQueryFGBars = persistableReader.readBoolean();
    m_bQueryBGBars = persistableReader.readBoolean();
    m_iCommandRequestType = persistableReader.readInt();
    m_iTimingMode = persistableReader.readInt();
  }

  /**
   * Unlike the other readFrom, this one always parses the four strings, whether or not a server is
   * attached. It keeps them only as locals, so toString shows the parsed ranges rather than the
   * raw strings.
   */
  public void readFrom(PersistableReader persistableReader, SchedulingChartDateFormat dateFormatter) throws IOException, ClassNotFoundException {
    m_params = persistableReader.readHashtable();
    m_iMode = persistableReader.readInt();
    String sFgStart = persistableReader.readString();
    String sFgEnd = persistableReader.readString();
    String sBgStart = persistableReader.readString();
    String sBgEnd = persistableReader.readString();
    try {
        OracleDateFormat defDtFormat = SchedulingDataServer.getDefDtFormat();

      Date fgStartDate = defDtFormat.parse(sFgStart);
      Date fgEndDate = defDtFormat.parse(sFgEnd);
      Date bgStartDate = defDtFormat.parse(sBgStart);
      Date bgEndDate = defDtFormat.parse(sBgEnd);

      // The foreground range runs from the foreground start date to the foreground end date
      m_fgBarDateRange = new DateRange(fgStartDate, fgEndDate);
      m_bgBarDateRange = new DateRange(bgStartDate, bgEndDate);
    }
    catch(Exception e) {
      throw new IOException();
    }
    m_bQueryAssignees = persistableReader.readBoolean();
    m_bQueryFGBars = persistableReader.readBoolean();
    m_bQueryBGBars = persistableReader.readBoolean();
    m_iCommandRequestType = persistableReader.readInt();
    m_iTimingMode = persistableReader.readInt();
  }

  /**
   * Needed before writeTo on an instance whose formatter was not supplied through the constructor.
   */
  public void setDateFormatter(SchedulingChartDateFormat dtFormatter) {
	m_dtFormatter = dtFormatter;
  }

  /**
   * Builds the multi-line debug text that execute writes when the server has debug enabled. Timing
   * mode and request type are left out.
   */
  public String toString() {
    StringBuffer string = new StringBuffer();
    string.append(getCommandArrivalString());

    if (m_params != null) {
      string.append("\tThe parameter contains: \n");
      Enumeration keys = m_params.keys();
      while (keys.hasMoreElements()) {
        // Keys and values are cast to String, so a parameter of any other type throws
        // ClassCastException here.
        String key = (String)keys.nextElement();
        String value = (String)m_params.get(key);
        string.append(new StringBuffer("\t\tName: ").append(key)
          .append(", ").append("Value: ").append(value).append("\n").toString());
      }
    } else {
      string.append("\tParameter is empty\n");
    }

    // A null range means the strings were read but not parsed, for example when readFrom ran
    // without a server, so the raw text is shown instead.
    if (m_fgBarDateRange == null) {
      string.append(new StringBuffer("\t\tFgBar Start: \t")
        .append(m_sFgStart).append("\tEnd: ").append(m_sFgEnd).append("\n")
        .toString());
    } else {
      string.append(m_fgBarDateRange.toString());
    }

    if (m_bgBarDateRange == null) {
      string.append(new StringBuffer("\t\tBgBar Start: \t")
        .append(m_sBgStart).append("\tEnd: ").append(m_sBgEnd).append("\n")
        .toString());
    } else {
      string.append(m_bgBarDateRange.toString());
    }

    // The labels name resources, tasks and shifts, but the values printed are the assignee,
    // foreground and background flags.
    string.append(new StringBuffer("\tMode: ").append(m_iMode).append("\n").toString());
    string.append(new StringBuffer("\tQueryResources is ").append(m_bQueryAssignees).append("\n").toString());
    string.append(new StringBuffer("\tQueryTasks is ").append(m_bQueryFGBars).append("\n").toString());
    string.append(new StringBuffer("\tQueryShifts is ").append(m_bQueryBGBars).append("\n").toString());

    return string.toString();
  }
}
