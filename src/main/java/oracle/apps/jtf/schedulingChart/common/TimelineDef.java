package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.Persistable;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperInvalidParamException;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperNullParamException;

/** This class contains all the information about the timeline needed for a Scheduling Chart.
  */
public class TimelineDef implements Persistable
{
  public static final String      RCS_ID =
    "$Header: TimelineDef.java 115.13 2005/03/14 21:19:15 jdoe noship $";
  public static final boolean     RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.jtf.schedulingChart.common");

  /**
   * Leaves every field at its declared default (duration 14, one segment) so readFrom can fill the
   * object in afterwards.
   */
  TimelineDef()
  {
   
  }

  /**
   * Constructor for TimelineDef
   *
   * @param modes Array of timeline modes
   * @param defMode Default mode
   * @param duration Duration of the timeline; must not be negative
   * @see oracle.apps.jtf.schedulingChart.common.ModeDef
   */
  public TimelineDef(ModeDef[] modes, ModeDef defMode, int duration)
  {
    this(0, modes, defMode, duration);
  }

  /**
   * Rejects any zoom level other than 0; the public constructor always passes 0, so only 0 is ever
   * stored.
   */
  private TimelineDef(int iZoomLevel, ModeDef[] modes, ModeDef defMode, int iDuration)
  {
    if (iZoomLevel != 0)
    {
      throw new DeveloperInvalidParamException("TimelineDef", "iZoomLevel");
    }

    if (modes == null)
    {
      throw new DeveloperNullParamException("TimelineDef", "modes");
    }

    if (defMode == null)
    {
      throw new DeveloperNullParamException("TimelineDef", "defMode");
    }
    
    // A duration of 0 passes this check here, but readFrom replaces any non-positive duration it
    // reads with 7.
    if (iDuration < 0)
    {
      throw new DeveloperInvalidParamException("TimelineDef", "iDuration");
    }
    
    m_iZoomLevel = iZoomLevel;
    m_modes = modes;
    m_defMode = defMode;
    m_iDuration = iDuration;
  }

  /**
   * Get the zoom level of the timeline
   *
   * @return Zoom Level of the timeline
   * @see ModeDef
   */
  private int getZoomLevel()
  {
    return m_iZoomLevel;
  }

  /**
   * Get an array of timeline modes 
   *
   * @return Array of timeline modes
   * @see ModeDef
   */
  public ModeDef[] getModes()
  {
    return m_modes;
  }

  /**
   * Get the default timeline mode
   *
   * @return the default timeline mode
   * @see ModeDef
   */
  public ModeDef getDefTimelineMode()
  {
    return m_defMode;
  }

  public int getDuration()
  {
    return m_iDuration;
  }

  public void setNoSegment(int iNoSegments)
  {
    m_iNoSegments = iNoSegments;
  }

  public int getNoSegment()
  {
    return m_iNoSegments;
  }

  //Persistence Methods
  public void writeTo(PersistableWriter pw) throws IOException
  {
    pw.writeInt(m_iZoomLevel);

    // The count is written even when modes is null, so readFrom always finds an int here; a null
    // array reads back as an empty one.
    int iCount = 0;
    if(m_modes != null)
    {
      iCount = m_modes.length; 
      pw.writeInt(iCount);
      for (int i = 0; i< iCount; i++)
      {
        m_modes[i].writeTo(pw);
      }
    }
    else
    {
      // write out the iCount = 0
      pw.writeInt(iCount);
    }

    // Only the default mode's id is written, not its snap value, so a read-back default comes from
    // ModeDef.getModeDef alone.
    pw.writeInt(m_defMode.getMode());
    pw.writeInt(m_iDuration);
    pw.writeInt(m_iNoSegments);
  }

  /**
   * Reads fields in exactly the order writeTo wrote them; any change to one method must be
   * mirrored in the other.
   */
  public void readFrom(PersistableReader pr) throws IOException,ClassNotFoundException
  {
    m_iZoomLevel = pr.readInt();

    int iCount = pr.readInt();
    m_modes = new ModeDef[iCount];
    for (int i =0; i< iCount; i++)
    {
      // Each mode is stored as its id followed by its snap value, and this read must consume both
      // ints in that order.
      m_modes[i] = ModeDef.getModeDef(pr.readInt());
      m_modes[i].setSnapValue(pr.readInt());
    }

    m_defMode = ModeDef.getModeDef(pr.readInt());
    m_iDuration = pr.readInt();

    // a non-positive duration falls back to 7
    m_iDuration = m_iDuration > 0 ? m_iDuration : 7;

    // The segment count is read last, matching its position at the end of writeTo.
    m_iNoSegments = pr.readInt();
  }

  private int             m_iZoomLevel;

  private ModeDef[]       m_modes;
  private ModeDef         m_defMode;
  private int             m_iDuration = 14;
  private int             m_iNoSegments = 1;
}
