package oracle.apps.jtf.schedulingChart.server;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Creation of data source object.
 *
 */
public class SchedulingDataSourceFactory {

	public static final String RCS_ID="$Header: SchedulingDataSourceFactory.java 115.2 2004/05/11 17:41:08 pseo noship $";
	public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(SchedulingDataSourceFactory.RCS_ID, "oracle.apps.jtf.schedulingChart.server" );
          
 	/**
	 * Dynamically creates new user data source.
	 * 
	 * @param	className	Name of user data source class.
	 * 
	 * @return	Users data source subclass object.
	 * 
	 * @exception	ClassNotFoundException "Class is absent from this JVM."
	 * @exception	IllegalAccessException "Class access failure."
	 * @exception	InstantiationException "Instantiation failure."
	 * @exception	ExceptionInInitializerError "Initialization failure."
	 * @exception	SecurityException "Security failure."
	 */	
	public static SchedulingDataSource createDataSource(String className) 
			throws  ClassNotFoundException, IllegalAccessException,
				 	InstantiationException, ExceptionInInitializerError, SecurityException {

		// The class needs a public no-argument constructor and must implement
		// SchedulingDataSource, or the cast throws ClassCastException.
		return (SchedulingDataSource)(Class.forName(className)).newInstance();
	}
}
