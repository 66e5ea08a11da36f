package oracle.apps.jtf.schedulingChart.common;

import java.awt.Color;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataServer;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperNullParamException;
import oracle.apps.jtf.schedulingChart.util.SchedulingChartDateFormat;

/**
	<code>BackgroundDataObject</code> represents a background bar to be rendered
	on a row in the RHS region of the Scheduling Chart.  <code>SchedulingChartModel</code>
	allows new <code>BackgroundDataObject</code> to be added via
	{@link oracle.apps.jtf.schedulingChart.dataModel.SchedulingDataModel#addBackgroundDataObject}.
	An application generally creates a <code>BackgroundDataObject</code> instance via
	{@link oracle.apps.jtf.schedulingChart.dataModel.SchedulingDataModel#createBackgroundDataObject}.

	<p><code>SchedulingChartModel</code> allows only one background bar for one assignee to be added.
	This implies that a <code>BackgroundDataObject</code> attached to a Scheduling Chart
	completely occupies the time duration specified. In other words, one cannot dictate
	a portion of the horizontal time line to be non-existent in the associated row.</p>

 	@see 		oracle.apps.jtf.schedulingChart.common.BackgroundDataObject
 */
public class  BackgroundDataObject implements AssignableDataObject
{
  public final static String RCS_ID="$Header: BackgroundDataObject.java 115.20 2005/03/14 21:18:40 jdoe noship $";
  public final static boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.jtf.schedulingChart.common");

  /**
   * Must be set through setDateFormatter, or already present, before readFrom or toString runs;
   * both dereference it without a null check.
   */
  private SchedulingChartDateFormat m_dateFormatter;

  private String  m_sAssigneeId;
  private String  m_sBgBarId;
  /**
   * A null colour is written as 0, and readFrom treats 0 as "no colour". An opaque RGB value never
   * encodes as 0, because its alpha bits are set.
   */
  private Color   m_color;
  private Date  m_startTime;
  private Date  m_endTime;
  private int   m_iZoomLevel;

  /**
		Constructs a <code>BackgroundDataObject</code> instance that can be only be attached
		to a row with the specified assignee identifier.
		@param 	sAssigneeId		the sAssigneeId to be associated with this instance
		@param 	bgBarId			the bgBarId to be associated with this instance
		@throws	DeveloperNullParamException 	if the specified assignee id or bar id is null
  */
  public BackgroundDataObject(String sAssigneeId, String bgBarId)
  {
    if (sAssigneeId == null)
      throw new DeveloperNullParamException("BackgroundDataObject", "AssigneeId");
    if (bgBarId == null)
      throw new DeveloperNullParamException("BackgroundDataObject", "BgBarId");

    setAssigneeId(sAssigneeId);
    m_sBgBarId = bgBarId;
  }

  BackgroundDataObject()
  {

  }

  public void setDateFormatter(SchedulingChartDateFormat dateFormatter)
  {
    this.m_dateFormatter = dateFormatter;
  }

  /**
		Returns the color of this bar.
		@return  		color of the bar.
  */
  public Color getColor()
  {
    return m_color;
  }

  /**
	  Returns the start time of this bar.
	  @return  		start time of this bar.
  */
  public Date getStartTime()
  {
    return m_startTime;
  }

  /**
	  Returns the end time of this bar.
	  @return  		end time of this bar.
  */
  public Date getEndTime()
  {
    return m_endTime;
  }

  /**
    Returns the zoom level when this bar was initially constructed.
	  @return	zoom level of the bar
  */
  int getZoomLevel()
  {
    return m_iZoomLevel;
  }

  public void setColor(Color color)
  {
    this.m_color = color;
  }

  public void setStartTime(Date startTime)
  {
    this.m_startTime = startTime;
  }

  public void setEndTime(Date endTime)
  {
    this.m_endTime = endTime;
  }

  void setZoomLevel(int zoomLevel)
  {
    this.m_iZoomLevel = zoomLevel;
  }

  public String getBgBarId()
  {
    return m_sBgBarId;
  }

  public void setBgBarId(String bgBarId)
  {
    this.m_sBgBarId = bgBarId;
  }

  public String getAssigneeId()
  {
    return m_sAssigneeId;
  }

  public void setAssigneeId(String assigneeId)
  {
    this.m_sAssigneeId = assigneeId;
  }

  /**
    Writes contents of this BackgroundDataObject to the specified PersistableWriter.
    @param  out    the PersistableWriter where this instance is to write to
    @throws IOException   In case of I/O error of the underlying data stream
    @see oracle.apps.jtf.schedulingChart.common.BackgroundDataObject#readFrom
  */
  public void writeTo(PersistableWriter out) throws IOException
  {
    out.writeString(m_sAssigneeId);
    out.writeString(m_sBgBarId);

    if (m_color != null)
      out.writeInt(m_color.getRGB());
    else
      out.writeInt(0);

    /*convert StartTime and EndTime to String*/
    DateFormat formatter = SchedulingDataServer.getDefDtFormat();
    // With no default format the times cannot be written, so an IOException is thrown rather than
    // writing a stream that readFrom cannot read. Writing also throws if either time is null.
    if (formatter != null)
    {
      out.writeString(formatter.format(m_startTime));
      out.writeString(formatter.format(m_endTime));
    }
    else
      throw new IOException("No default date format is configured");
    out.writeInt(m_iZoomLevel);
  }

  /**
    Initializes the contents of this BackgroundDataObject instance;
    this method should be used only by the developer to create a BackgroundDataObject
    to feed into SchedulingChartModel.
    @see oracle.apps.jtf.schedulingChart.dataModel.SchedulingChartModel#addBackgroundDataObject
  */
  public void readFrom(Hashtable in) throws Exception
  {
    if (in!=null)
    {
      Enumeration keys = in.keys(); //be flexible with the input
      String key;
      String value;

      while (keys.hasMoreElements())
      {
        key = (String)keys.nextElement();
        if (key.equalsIgnoreCase("COLOR"))
        {
          value = (String)in.get(key);
          // Color(int) uses only the low 24 bits, so "16711680" (0xFF0000) gives opaque red and
          // any alpha bits are discarded.
          m_color = new Color(Integer.valueOf(value).intValue());
        }
        else if (key.equalsIgnoreCase("START_TIME"))
        {
          value = (String)in.get(key);
          m_startTime = m_dateFormatter.parseStringToDateTime(value);
          // Times are parsed first and then moved to the client time zone only when the formatter
          // has time zones enabled.
          if (m_dateFormatter.isTimeZoneEnabled())
          {
            m_startTime=m_dateFormatter.adjustToClientTz(m_startTime);
          }
        }
        else if (key.equalsIgnoreCase("END_TIME"))
        {
          value = (String)in.get(key);
          m_endTime = m_dateFormatter.parseStringToDateTime(value);
          if (m_dateFormatter.isTimeZoneEnabled())
          {
            m_endTime=m_dateFormatter.adjustToClientTz(m_endTime);
          }
        }
      }
    }
  }

  /**
    Reads from the specified PersistableReader to initialize contents of this
    BackgroundDataObject instance.

    @param  in    the PersistableReader where this instance is to read from
    @throws IOException   In case of I/O error of the underlying data stream
    @see  oracle.apps.jtf.schedulingChart.common.BackgroundDataObject#writeTo
  */
  public void readFrom(PersistableReader in) throws IOException, ClassNotFoundException
  {
    m_sAssigneeId = in.readString();
    m_sBgBarId = in.readString();

    int rgb = in.readInt();
    if (rgb != 0)
      m_color = new Color(rgb);

    String startVal = in.readString();
    String endVal   = in.readString();

    // A ParseException is reported as an IOException after the zoom level is read, so the
    // stream stays aligned.
    try
    {
      if (m_dateFormatter.isTimeZoneEnabled())
      {
        // When time zones are enabled, values from the stream are converted to client time on
        // read. toString converts them back to server time for display.
        m_startTime=m_dateFormatter.parseStringToClientTz(startVal);
        m_endTime=m_dateFormatter.parseStringToClientTz(endVal);
      }
      else
      {
      //do the conversion;
        m_startTime = m_dateFormatter.parseStringToDateTime(startVal);
        m_endTime = m_dateFormatter.parseStringToDateTime(endVal);
      }
    }
    catch (ParseException pe)
    {
      m_iZoomLevel = in.readInt();
      IOException ioe = new IOException(pe.getMessage());
      ioe.initCause(pe);
      throw ioe;
    }

    m_iZoomLevel = in.readInt();
  }

  /**
   * Requires m_dateFormatter to be set. A null colour prints as -1.
   */
  public String toString()
  {
    Date serverDT;
    StringBuffer returnBuf = new StringBuffer();

    returnBuf.append("\tAssigneeId = " + m_sAssigneeId + "\n");

    if (m_color != null)
      returnBuf.append("\tColor: " + m_color.getRGB() + "\n");
    else
      returnBuf.append("\tColor: " + -1 + "\n");

    serverDT = m_dateFormatter.adjustToServerTz(m_startTime);
    returnBuf.append("\tStartTime: " + serverDT + "\n");
    serverDT = m_dateFormatter.adjustToServerTz(m_endTime);
    returnBuf.append("\tEndTime: " + serverDT + "\n");
    returnBuf.append("\tZoomLevel: " + m_iZoomLevel + "\n");

    return returnBuf.toString();
  }

  /**
    Updates contents of this BackgroundDataObject to the content of the specified
    AssignableDataObject.
    @param toUpdWith    an AssignableDataObject to update with
    @exception     ClassCastException if the specified AssignableDataObject is not an
             BackgroundDataObject.
  */
  public void update (AssignableDataObject toUpdWith)
  {
    // Only non-null colour and times from the other object replace the current values; the IDs and
    // zoom level are left unchanged.
    BackgroundDataObject bgLast = (BackgroundDataObject)toUpdWith;

    m_color = (bgLast.getColor() != null? bgLast.getColor() : m_color);
    m_startTime = (bgLast.getStartTime() != null? bgLast.getStartTime() : m_startTime);
    m_endTime = (bgLast.getEndTime() != null? bgLast.getEndTime() : m_endTime);
  }
}
