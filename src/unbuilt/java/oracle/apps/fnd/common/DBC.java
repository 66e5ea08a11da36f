/*
 * Resolves the path of a DBC file once and caches it in a static field. An explicit name passed to
 * setFileName wins; otherwise the DBCFILE and JTFDBCFILE system properties are consulted. Both
 * properties are then overwritten with the result so later readers agree.
 */
package oracle.apps.fnd.common;

import java.util.Hashtable;

public final class DBC{

    public static final String RCS_ID="$Header: DBC.java 115.3 2005/08/29 21:31:27 asmith noship $";
    /**
     * Registers RCS_ID with VersionInfo, loading this class's Class object into dbcClass first if
     * it is still null.
     */
    public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, (DBC.dbcClass != null)?DBC.dbcClass:(DBC.dbcClass = classForName("oracle.apps.fnd.common.DBC")));


    // DBC file name variable
    static private String dbcfile;
	static Class dbcClass;

    // allows external file name to be set
    static String setFileName(String fileName){
        return intialize(fileName);
    }

	public static String getFileName () {
		return intialize(dbcfile);
	}

	/**
	 * Synchronized so concurrent first calls set dbcfile only once; after that, any argument is
	 * ignored and the cached value is returned.
	 */
	static synchronized private String intialize (String fileName) {
		// check if already initialized
		if (dbcfile != null)
			return dbcfile;
		// look at the caller
		if (fileName != null) {
			// set the string
			dbcfile = fileName;
		} else {
			String jtfprop = null;
			String dbcprop = null;
			// check for properties
			try {
				jtfprop = System.getProperty (Const.JTFDBCFILE);
				dbcprop = System.getProperty (Const.DBCFILE);
			} catch (Exception e) {}
			// Values that differ only in letter case count as matching.
			if (dbcprop != null  &&  jtfprop != null) {
				if (!dbcprop.equalsIgnoreCase (jtfprop))
					throw new IllegalStateException ("DBC mismatch. Properties JTFDBCFILE != DBCFILE");
				else
					// use one of them
					dbcfile = dbcprop;
			} else if (dbcprop == null  &&  jtfprop != null)
					dbcfile = jtfprop;
			  else if (dbcprop != null  &&  jtfprop == null)
					dbcfile = dbcprop;
			  else // both null
				throw new IllegalStateException ("No DBC file specified");
		}
        // make sure both properties are set
		try {
			// Errors here are swallowed, so the path is still returned even if the properties
			// cannot be updated.
			Hashtable h = System.getProperties ();
			h.put (Const.DBCFILE,    dbcfile);
			h.put (Const.JTFDBCFILE, dbcfile);
		} catch (Exception e) {}
		return dbcfile;
	}

    static boolean isSet(){
        return false;
    }

	static Class classForName (String name) {
		try {
			return Class.forName (name);
		} catch (ClassNotFoundException e) {
			// Rethrows as an Error so the static initializer can call this without a try block.
			throw new NoClassDefFoundError (e.getMessage());
		}
	}
}
