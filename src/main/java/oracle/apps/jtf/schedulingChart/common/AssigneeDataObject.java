package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataServer;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperNullParamException;
import oracle.apps.jtf.schedulingChart.util.SchedulingChartDateFormat;

/**
  The <code>AssigneeDataObject</code> represents a row in the LHS region of the Scheduling Chart.
  <code>SchedulingChartModel</code> allows new <code>AssigneeDataObject</code> to be added
  via {@link oracle.apps.jtf.schedulingChart.dataModel.SchedulingDataModel#addAssigneeDataObject}.
  An application generally creates an <code>AssigneeDataObject</code> instance via
  {@link oracle.apps.jtf.schedulingChart.dataModel.SchedulingDataModel#createAssigneeDataObject}.

  <p>An <code>AssigneeDataObject</code> represents a row in the LHS region of the
  Scheduling Chart and each column within the LHS region correponds to an
  <code>AssigneeCellValue</code> instance.</p>

  @see      oracle.apps.jtf.schedulingChart.common.AssigneeCellValue
 */
public class AssigneeDataObject implements AssignableDataObject
{
  public final static String RCS_ID="$Header: AssigneeDataObject.java 115.12 2005/03/14 21:18:35 jdoe noship $";
  public final static boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.jtf.schedulingChart.common");

  /**
   * Set only through the public constructor or setAssigneeId; the package-private constructor
   * leaves it null until readFrom runs.
   */
  private String            m_sAssigneeId;
  private AssigneeCellValue[]   m_assigneeData;
  /**
   * Used only by readFrom to parse date cells, so objects made with the public constructor cannot
   * read date cells back.
   */
  private SchedulingChartDateFormat m_dateFormatter;

  /**
    Constructs an <code>AssigneeDataObject</code> for the specified assignee.
    @param  sAssigneeId           the assignee id to be associated with this instance
    @throws DeveloperNullParamException   if the specified assignee id is null
  */
  public AssigneeDataObject(String sAssigneeId)
  {
    if (sAssigneeId == null)
      throw new DeveloperNullParamException("AssigneeDataObject", "AssigneeId");

    setAssigneeId(sAssigneeId);
  }

  /**
   * Used on the reading side, where the formatter is needed before readFrom parses date cells.
   */
  AssigneeDataObject(SchedulingChartDateFormat dateFormatter)
  {
    this.m_dateFormatter = dateFormatter;
  }

  /**
    Returns an array of AssigneeCellValue associated with this AssigneeDataObject instance.
    @return       the array of AssigneeCellValue that represents columnar information
            associated with this AssigneeDataObject instance.
  */
  public AssigneeCellValue[] getAssigneeData()
  {
    return m_assigneeData;
  }

  public void setAssigneeData(AssigneeCellValue[] assigneeData)
  {
    this.m_assigneeData = assigneeData;
  }

  /**
    Returns the assignee id associated with this AssigneeDataObject instance.
    @return       the assignee id associated.
  */
  public String getAssigneeId()
  {
    return m_sAssigneeId;
  }

  public void setAssigneeId(String sAssigneeId)
  {
    this.m_sAssigneeId = sAssigneeId;
  }

  /**
    Writes contents of this AssigneeDataObject to the specified PersistableWriter.
    @param  out    the PersistableWriter where this instance is to write to
    @throws IOException   In case of I/O error of the underlying data stream
    @see oracle.apps.jtf.schedulingChart.common.AssigneeDataObject#readFrom
  */
  public void writeTo(PersistableWriter out) throws IOException
  {
    /*writing out significant fields such as assignee id, etc.*/
    out.writeString(m_sAssigneeId);

    // m_assigneeData must be non-null before writing, or this throws. A null element is written
    // as a CHAR cell holding the "null" marker, which readFrom reads back as a null slot.
    int length = m_assigneeData.length;
    out.writeInt(length);

    int iDataType;

    for (int i=0; i<length; i++)
    {
      if (m_assigneeData[i] == null)
      {
        out.writeInt(AssigneeColumnDef.CHAR);
        out.writeString("null");
        continue;
      }
      iDataType = m_assigneeData[i].getDataType();
      // Each cell is written as a data-type int followed by one string. The type must come first
      // so readFrom knows how to parse the string.
      out.writeInt(iDataType);

      /*based on datatype, write the values to the stream*/
      switch (iDataType)
      {
        // A null value is sent as the literal text "null". A CHAR cell whose real text is "null",
        // in any letter case, therefore reads back as a null cell.
        case AssigneeColumnDef.CHAR:
          if (m_assigneeData[i].getValue() != null)
            out.writeString((String)m_assigneeData[i].getValue());
          else
            out.writeString("null");
          break;
        case AssigneeColumnDef.NUM:
          if (m_assigneeData[i].getValue() != null)
            out.writeString(m_assigneeData[i].getValue().toString());
          else
            out.writeString("null");
          break;
        // Dates are written with the server's default format, but read back through
        // m_dateFormatter, so the two formats must agree. With no default format available, a
        // non-null date is sent as "null" and is lost.
        case AssigneeColumnDef.DATE:
        case AssigneeColumnDef.DATETIME:
          if (m_assigneeData[i].getValue() != null)
          {
            DateFormat formatter = SchedulingDataServer.getDefDtFormat();
            if (formatter != null)
              out.writeString(formatter.format((Date)m_assigneeData[i].getValue()));
            else
              out.writeString("null");
          }
          else
            out.writeString("null");
          break;
        // An unknown type writes its type int but no value string; readFrom likewise reads no
        // string for it, so the stream stays aligned.
        default:
          break;
      }//switch
    }//for
  }

  /**
    Reads from the specified PersistableReader to initialize contents of this
    AssigneeDataObject instance.

    @param  in    the PersistableReader where this instance is to read from
    @throws IOException   In case of I/O error of the underlying data stream
    @see  oracle.apps.jtf.schedulingChart.common.AssigneeDataObject#writeTo
  */
  public void readFrom(PersistableReader in) throws IOException, ClassNotFoundException
  {
    int iDataType;
    Object value = null;

    /*reading from stream and creating AssigneeCellValue objects*/
    m_sAssigneeId = in.readString();

    int length = in.readInt();
    // Unknown types, "null" markers and unparsable dates all leave their slot null, so callers
    // must expect null elements in this array.
    m_assigneeData = new AssigneeCellValue[length];

    for (int i=0; i<length; i++)
    {

      /*based on datatype, construct the appropriate object and put the val in*/
      iDataType = in.readInt();
      switch (iDataType)
      {
        case AssigneeColumnDef.CHAR:
          value = in.readString();
          if (( (String)value).equalsIgnoreCase("null"))
              m_assigneeData[i] = null;
          else
              m_assigneeData[i] = new AssigneeCellValue((String)value);
          break;
        case AssigneeColumnDef.NUM:
          value = in.readString();
          if (( (String)value).equalsIgnoreCase("null"))
            m_assigneeData[i] = null;
          else
            m_assigneeData[i] = new AssigneeCellValue(new BigDecimal((String)value));
          break;
        case AssigneeColumnDef.DATE:
        case AssigneeColumnDef.DATETIME:
          value = in.readString();
          if (( (String)value).equalsIgnoreCase("null"))
            m_assigneeData[i] = null;
          else
          {
            // On a parse failure the stack trace is printed and the slot stays null; reading
            // continues with the next cell.
            try
            {
              value = m_dateFormatter.parseStringToDateTime((String)value);
              m_assigneeData[i] = new AssigneeCellValue((Date)value, iDataType);
            }
            catch (ParseException pe)
            {
                pe.printStackTrace();
            }
          }
          break;
        default: //nothing to do.
          break;
      }
    }//for
  }

  /**
    Returns a String instance representation of the object
  */
  public String toString()
  {
    StringBuffer returnBuf = new StringBuffer();

    /*append assignee id*/
    returnBuf.append("\tAssigneeId: " + m_sAssigneeId + "\n");

    if (m_assigneeData != null)
    {
      /*append assignee data*/
      returnBuf.append("\tAssigneeData: \n");

      for (int i=0; i<m_assigneeData.length; i++)
        returnBuf.append("\t\t" + m_assigneeData[i] + "\n");
    }
    else
      returnBuf.append("\tAssigneeData is empty\n");

    return returnBuf.toString();
  }

  /**
    Updates contents of this AssigneeDataObject to the content of the specified
    AssignableDataObject.
    @param toUpdWith    an AssignableDataObject to update with
  */
  public void update (AssignableDataObject toUpdWith)
  {
    /**
      Current implementation does not allow updating the content of AssigneeDataObject
      in which case, just return.
    */
  }

  /**
    Required method to clean up any references in this <code>AssigneeDataObject</code>
    in order to allow garbage collection. This method is not meant for public consumption.
    Calling this method on an object that has been added to SchedulingChartModel data structure
    will introduce malfunctioning behavior.
  */
  public void destroy()
  {
    m_sAssigneeId = null;

    // Does nothing to the cells if m_assigneeData is null. Each non-null cell is destroyed
    // before its slot is cleared.
    for (int i=0, length=(m_assigneeData == null ? 0 : m_assigneeData.length); i<length; i++)
    {
      if (m_assigneeData[i] != null)
        m_assigneeData[i].destroy();
      m_assigneeData[i] = null;
    }

    m_assigneeData = null;
  }
}
