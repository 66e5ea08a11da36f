package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.Persistable;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperInvalidParamException;

/**
 * ModeDef is a class which defines the characteristics of a timeline mode.
 * @see TimelineDef
 */
public class ModeDef implements Persistable
{
	/** RCS id and its revision number */
	public final static String RCS_ID =
		"$Header: ModeDef.java 115.8 2005/03/15 21:34:44 devuser noship $";
	public final static boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");
	
	/**
	 * FifteenMinMode specifies that the timeline will have distances of 15
	 * minutes between timelabels.
	 */
	public final static int FifteenMinMode = 0;
	
	/**
	 * ThirtyMinMode specifies that the timeline will have distances of 30
	 * minutes between timelabels.
	 */
	public final static int ThirtyMinMode = 1;
	
	/**
	 * OneHourMode specifies that the timeline will have distances of 1 hour
	 * between timelabels.
	 */
	public final static int OneHourMode = 2;

	/**
	 * ThreeHourMode specifies that the timeline will have distances of 3 hours
	 * between timelabels.
	 */
	public final static int ThreeHourMode = 3;
	
	/**
	 * SixHourMode specifies that the timeline will have distances of 6 hours
	 * between timelabels.
	 */
	public final static int SixHourMode = 4;

	/**
	 * OneDayMode specifies that the timeline will have distances of 1 day
	 * between timelabels.
	 */
	public final static int OneDayMode = 5;
	
	private ModeDef( int iMode )
	{
		if( isValidMode( iMode ) )
		{
			m_iMode = iMode;
		}
		else
		{
			throw new DeveloperInvalidParamException( "ModeDef", "iMode" );
		}
		
		switch( iMode )
		{
			case FifteenMinMode:
			{
				m_iSnapValue =FIFTEEN_MIN_SNAP_VAL;

				break;
			}

			case ThirtyMinMode:
			{
				m_iSnapValue = THIRTY_MIN_SNAP_VAL;

				break;
			}

			case OneHourMode:
			{
				m_iSnapValue =ONE_HOUR_SNAP_VAL;

				break;
			}

			case ThreeHourMode:
			{
				m_iSnapValue = THREE_HOURS_SNAP_VAL;

				break;
			}

			case SixHourMode:
			{
				m_iSnapValue = SIX_HOURS_SNAP_VAL;

				break;
			}

			case OneDayMode:
			{
				m_iSnapValue = ONE_DAY_SNAP_VAL;

				break;
			}
		}
	}
	
	/**
	 * Sets the value to snap the time-range to. This value in minutes. 
	 * The default value is 15 minutes for OneHourMode.
	 * @param iSnapValue The default snap-value for this mode. The default will depend
	 * on the mode.
	 */
	public void setSnapValue(int iSnapValue)
	{
		m_iSnapValue = iSnapValue;
	}
	
	/**
	 * Gets a copy of a ModeDef object, using the specified mode, from the ModeDef Container.
	 * @param iMode The mode of the Timeline to be retrieved from the ModeDef container.
	 * The ModeDef object with the correct mode will then be returned.
	 * @return ModeDef that has the same mode as the passed in iMode parameter.
	 */
	public static ModeDef getModeDef( int iMode )
	{
		if( m_modeDefs[iMode] == null )
		{
			m_modeDefs[iMode] = new ModeDef( iMode );
		}
	
		ModeDef modeDef = new ModeDef( iMode );
		modeDef.m_iSnapValue = m_modeDefs[iMode].m_iSnapValue;
		return modeDef;
	}
	
	/**
	 * Gets the mode of this ModeDef object.
	 * @return mode
	 */
	public int getMode()
	{
		return m_iMode;
	}
	
	/**
	 * Gets the time-range snap value of this mode. This value is in minutes. 
	 * Deafult value will depend of this mode.
	 * @return mode-default time-range snap value in minutes. 
	 */
	public int getSnapValue()
	{
		return m_iSnapValue;
	}
	
	/**
	 * Writes a ModeDef object using a PersistableWriter object.
	 * @param writer The PersistableWriter object that writes an Object to a Stream.
	 * @throws IOException Indicates that a serialized Object is unable to be written to a Stream.
	 */
	public void writeTo( PersistableWriter writer ) throws IOException
	{
		writer.writeInt( m_iMode );
		writer.writeInt( m_iSnapValue );
	}
	
	/**
	 * Reads a ModeDef object as a Stream.
	 * @param reader The PersistableReader object that reads an Object from a Stream.
	 * @throws IOException Indicates that a serialized Object is unable to be read from a Stream.
	 * @throws ClassNotFoundException Indicates that a Class cannot be found.
	 */
	public void readFrom( PersistableReader reader ) throws IOException, ClassNotFoundException
	{
	}
	
	/**
	 * Destroy this ModeDef object.
	 */
	public void destroy()
	{
	}

	/**
	 * Checks if the passed in iMode parameter is a valid mode or not.
	 * @param iMode The integer representation of a mode. The mode constant must
	 * be at least 0 <i>AND</i> at most 5 to be a valid mode.
	 * @return <b>true</b> if the iMode parameter is a valid mode, <b>false</b> otherwise.
	 */
	private boolean isValidMode( int iMode )
	{
		switch( iMode )
		{
			case FifteenMinMode:
			case ThirtyMinMode:
			case OneHourMode:
			case ThreeHourMode:
			case SixHourMode:
			case OneDayMode:
				return true;
				
			default:
				return false;
		}
	}
	
	private static ModeDef[] m_modeDefs = new ModeDef[6];
	
	private int m_iSnapValue;	// snap-value of time range in minutes.
	private int m_iMode;

	private final int FIFTEEN_MIN_SNAP_VAL	= 5;
	private final int THIRTY_MIN_SNAP_VAL	= 10;
	private final int ONE_HOUR_SNAP_VAL		= 15;
	private final int THREE_HOURS_SNAP_VAL	= 30;
	private final int SIX_HOURS_SNAP_VAL	= 60;
	private final int ONE_DAY_SNAP_VAL		= 60;
	private final int ONE_WEEK_SNAP_VAL		= 360;
	private final int ONE_MONTH_SNAP_VAL	= 1440;
	private final int QUARTER_YEAR_SNAP_VAL	= 4320;
	private final int ONE_YEAR_SNAP_VAL		= 17280;
}
