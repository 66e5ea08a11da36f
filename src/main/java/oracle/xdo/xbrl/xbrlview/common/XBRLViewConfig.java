/*
 * Holds one process-wide configuration (connection, spec version, user id, login id and schemaRef
 * prefix) in a static field. createInstance builds it on the first call and returns that same
 * object on later calls, ignoring their arguments. getConfig fails until createInstance has
 * succeeded. The setters change the shared object, so every holder sees the new values.
 */
package oracle.xdo.xbrl.xbrlview.common;

import java.sql.Connection;

public class
	XBRLViewConfig
{

    private Connection	_connection 	= null;

    private String 		_specVersion 	= null;

    private int     	_userId 		= 0;

    private int 		_loginId     = 0;

    private String      _schemaRefPrefix = null;

    /**
     * volatile so that a thread which reads a non-null value sees a fully built object;
     * createInstance checks it before and again inside the lock.
     */
    private static volatile XBRLViewConfig _config = null;

    static Class configClass;
    /**
     * private constructor
     * @param conn     database connection
     */
    private
	XBRLViewConfig(
		Connection conn, 
		String      specVersion,
		int	  	    user_id, 
		int	  	    loginId, 
		String      _schemalRefPrefix )
    {
		// XBRLViewException is thrown without a throws clause, so it is unchecked; a null
		// connection makes createInstance fail and leaves _config null, so a later call can try
		// again.
		if(conn==null)
			throw new XBRLViewException(60011);
		_connection = conn;
		_specVersion = specVersion;
		_loginId			= loginId;
		_userId			= user_id;
		_schemaRefPrefix 	= _schemalRefPrefix;
   	}
    public static XBRLViewConfig
    createInstance(
    		Connection	conn, 
    		String      specVersion,
    		int	 	    user_id, 
    		int	  	    loginId, 
    		String      schemalRefPrefix )
    {
	    	// only the first call creates the shared instance
	    	if(_config == null)
	    	{
	    		Class c;
	    		if(configClass == null)
	    		{
	    			c = classForName("oracle.xdo.xbrl.xbrlview.common.XBRLViewConfig");
	    			configClass = c;
	    		} else
	    	    {
	    			c = configClass;
	    		}
	    		synchronized(c)   
	    	    {
	    			// Only the first thread to pass this second check builds the instance:
	    			// createInstance(connA, "2.1", 5, 7, p) followed by createInstance(connB,
	    			// "2.0", 9, 9, q) returns the connA, 2.1 object both times.
	    			if(_config == null)
	    				_config = new XBRLViewConfig(conn, specVersion, 
	                           		user_id, loginId, schemalRefPrefix);
	    		}
	    	}
	    	
        	    	return _config;
    }
    public static XBRLViewConfig	
    getConfig()
    {
    	if(_config == null)
    		throw new XBRLViewException(-3001,
    				new String[] {"XBRLViewConfig instance not created."});
    	return _config;
    }
    public Connection
	getConnection()
    {
	return _connection;
    }
    public String
        	getSpecVersion()
    {
	return _specVersion;
    }
    /**
     * Sets the user id on the shared configuration.
     * @param _userId  new user id
     */
    public  void  setUserId(int _userId)
    {							
        this._userId = _userId;	
    }
    public  int getUserId()
    {
		return _userId;
    }
    /**
     * Sets the login id on the shared configuration.
     * @param _loginId  new login id
     */
    public  void  setLoginId(int _loginId)
    {							
        this._loginId = _loginId;	
    }
    public  int getLoginId()
    {
		return _loginId;
    }
    /**
     * Sets the schemaRef prefix on the shared configuration.
     * @param _schemaRefPrefix  new schema ref prefix
     */
    public  void  setSchemaRefPrefix(String _schemaRefPrefix)
    {							
        this._schemaRefPrefix = _schemaRefPrefix;	
    }
    public  String getSchemaRefPrefix()
    {
		return _schemaRefPrefix;
    }

    
    static Class
		classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}catch(ClassNotFoundException ex)
		{
			// A missing class becomes an Error rather than a checked exception, so callers need no
			// handler.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
