package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.Persistable;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperInvalidParamException;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperNullParamException;

/**
	The <code>AssigneeColumnDef</code> class represents a column that is
	assignable to {@link oracle.apps.jtf.schedulingChart.dataModel.SchedulingChartModel}
	via <code>SchedulingChartModel.setAssigneeColumnDef</code> method.  It defines:<br>
	<ul>
		<li>Datatype of the column expressed in one of the constants:<br>
				CHAR, DATE, DATETIME, NUM
		<li>Width of the column
		<li>Alignment of the column's data expressed in one of the constants:<br>
				ALIGN_START, ALIGN_CENTER, ALIGN_RIGHT
		<li>A prompt for the column
		<li>A column identifier for the column
	</ul>
	The <code>AssigneColumnDef</code> can be obtained from <code>AssigneeCellValue</code> via
	{@link oracle.apps.jtf.schedulingChart.common.AssigneeCellValue#getColumnDef()}
	once the containing <code>AssigneeDataObject</code> is attached to
	<code>SchedulingChartModel</code> via <code>SchedulingChartModel.addAssigneeDataObject</code>.

 	@see 		oracle.apps.jtf.schedulingChart.common.AssigneeDataObject
	@see 		oracle.apps.jtf.schedulingChart.common.AssigneeCellValue
 */
public class AssigneeColumnDef implements Persistable
{

  /** @rep:flag lock es */
  public final static String RCS_ID="$Header: AssigneeColumnDef.java 115.6 2005/03/15 21:34:23 jdoe noship $";
  /**
   * Evaluated once when the class is initialized, so the version string is registered as a side
   * effect of loading this class.
   */
  public final static boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.jtf.schedulingChart.common");

	/** @rep:flag lock es */
    public static final int ALIGN_START			= 0;
	/** @rep:flag lock es */
    public static final int ALIGN_RIGHT       	= 1;
	/** @rep:flag lock es */
    public static final int ALIGN_CENTER		= 2;

	/** @rep:flag lock es */
    public static final int CHAR       			= 0;
	/** @rep:flag lock es */
    public static final int NUM  				= 1;
	/** @rep:flag lock es */
    public static final int DATE				= 2;
	/** @rep:flag lock es */
    public static final int DATETIME 			= 3;

  /**
   * Holds one of CHAR, NUM, DATE or DATETIME; the public constructor rejects any other value, but
   * readFrom stores whatever integer the stream holds.
   */
  private int    m_iDataType;
  private int    m_iWidth;
  /**
   * Holds one of ALIGN_START, ALIGN_RIGHT or ALIGN_CENTER. RIGHT is 1 and CENTER is 2, so the
   * numeric order differs from the order the class doc lists them in.
   */
  private int    m_iAlignment;

  private String m_sPrompt;
  private String m_sAlias;

  /**
		Constructs an <code>AssigneeColumnDef</code> instance that has the specified prompt,
		column identifier, width, alignment and datatype.
     	@param sPrompt			a prompt to be displayed for this column
     	@param sAlias			a column identifier for this column
     	@param iWidth			an integer value, in pixel, for the width of column
     	@param iAlignment		an integer that represents the possible alignment of the column
      					The value 0, 1, and 2 represent alignment start, right, and centered
     	@param iDataType			an integer that represents the possible datatype of the column
      					The value 0, 1, 2, and 3 represent char, number, date, and datetime respectively.
		@throws		DeveloperNullParamException		upon detection of null argument passed
		@throws		DeveloperInvalidParamException	upon detection invalid input values
  */
  public AssigneeColumnDef(String sPrompt, String sAlias, int iWidth, int iAlignment, int iDataType)
  {
    // Arguments are checked in order (prompt, alias, width, alignment, data type), so only the
    // first bad argument is reported.
    if (sPrompt == null)
      throw new DeveloperNullParamException("AssigneeColumnDef", "sPrompt");
    if (sAlias == null)
      throw new DeveloperNullParamException("AssigneeColumnDef", "sAlias");
    // Zero is accepted as a width; only negative widths are rejected.
    if (iWidth < 0)
      throw new DeveloperInvalidParamException("AssigneeColumnDef", "iWidth");
    if (! isValidAlignment(iAlignment))
      throw new DeveloperInvalidParamException("AssigneeColumnDef", "iAlignment");
    if (! isValidDataType(iDataType))
      throw new DeveloperInvalidParamException("AssigneeColumnDef", "iDataType");

    m_sPrompt = sPrompt;
    m_sAlias = sAlias;
    m_iWidth = iWidth;
    m_iAlignment = iAlignment;
    m_iDataType = iDataType;
  }

  /**
   * Package-private no-argument constructor for readFrom to fill in; it performs no validation and
   * leaves both strings null until then.
   */
  AssigneeColumnDef()
  {

  }
  /**
		Returns the prompt for the column definition represented by this AssigneeColumnDef instance.
		@return a prompt
  */
  public String getPrompt()
  {
    return m_sPrompt;
  }

  /**
		Returns the column identifier for the column definition represented by this AssigneeColumnDef instance.
		@return	a column identifier
  */
  public String getAlias()
  {
    return m_sAlias;
  }

  /**
		Returns the pixel width for the column definition represented by this AssigneeColumnDef instance.
		@return an integer value, in pixel, for the width of column
  */
  public int getWidth()
  {
    return m_iWidth;
  }

  /**
		Returns the alignment of the column definition represented by this AssigneeColumnDef instance.
		@return	an integer that represents the alignment of the column
    				The value 0, 1, and 2 represent alignment start, right, and centered.
  */
  public int getAlignment()
  {
    return m_iAlignment;
  }

  /**
		Returns the datatype of the column definition represented by this AssigneeColumnDef instance.
		@return	an integer that represents the datatype of the column
    				The value 0, 1, 2, and 3 represent char, number, date, and datetime respectively.
  */
  public int getDataType()
  {
    return m_iDataType;
  }

  /**
		Writes this AssigneeColumnDef instance to the specified PersistableWriter
		@param out				the PersistableWriter where this instance is to write to
		@throws	IOException		In case of I/O error
  */
  public void writeTo(PersistableWriter out) throws IOException
  {
    // The field order here is the wire format and must match readFrom exactly: prompt, alias,
    // width, alignment, data type.
    out.writeString(m_sPrompt);
    out.writeString(m_sAlias);
    out.writeInt(m_iWidth);
    out.writeInt(m_iAlignment);
    out.writeInt(m_iDataType);
  }

  /**
      This method is a required method by CNT, not meant for public consumption.
		Reads from a PersistableReader to initialize this instance.
		@param in				the PersistableReader where this instance is to read from
		@throws	IOException		In case of I/O error
		@throws ClassNotFoundException
  */
  public void readFrom(PersistableReader in) throws IOException, ClassNotFoundException
  {
    // Reads fields in the same order writeTo wrote them, without re-running the constructor's
    // validation.
    m_sPrompt = in.readString();
    m_sAlias = in.readString();
    m_iWidth = in.readInt();
    m_iAlignment = in.readInt();
    m_iDataType = in.readInt();
  }

  /**
		Return true if value is one of ALIGN_START, ALIGN_RIGHT, or ALIGN_CENTER.
  */
  private boolean isValidAlignment(int value)
  {
    switch (value)
    {
      case ALIGN_START:
      case ALIGN_RIGHT:
      case ALIGN_CENTER:
        return true;
      default:
        return false;
    }
  }

  /**
		Return true if value is one of CHAR, NUM, DATE, or DATETIME.
  */
  private boolean isValidDataType(int value)
  {
    switch (value)
    {
      case CHAR:
      case NUM:
      case DATE:
      case DATETIME:
        return true;
      default:
        return false;
    }
  }
}
