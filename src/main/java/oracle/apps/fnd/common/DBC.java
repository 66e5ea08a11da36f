package oracle.apps.fnd.common;

import java.util.Properties;

/**
  This class is used internally by the DBDataSource class - do not call directly.
  It resolves the name of the DBC file.
  @see DBDataSource
*/

public final class DBC {

  public static final String RCS_ID = "$Header: DBC.java 120.2 2005/08/29 21:31:27 rnix noship $";

  public static final String RCS_ID_RECORDED =
    VersionInfo.recordVersion(RCS_ID, DBC.class);

  //===========================================================================
  // Private class variables
  //===========================================================================

  // Name of the DBC file.
  private static String dbcfile = null;

  //===========================================================================
  // Public static methods
  //===========================================================================

  /**
    Sets the DBC filename and returns it.
    If a DBC file has already been initialized, that filename is returned.
    Throws IllegalStateException if it is called with a null filename and
    the appropriate Java system properties have not been set.
  */
  static String setFileName(String filename) {
    return intialize(filename);
  }

  /**
    Sets the DBC filename and returns it.
    Throws IllegalStateException if the appropriate Java system
    properties for specifying the DBC file have not been set.
  */
  public static String getFileName() {
    // With nothing cached this reads the system properties and may throw IllegalStateException.
    return intialize(dbcfile);
  }

  /**
    Initializes the static dbcfile class variable if not already set,
    and then returns the DBC filename.
  */
  private synchronized static String intialize(String filename) {

    // Verify that the filename has been set.
    if(null != dbcfile) {
      return dbcfile;
    }

    // Initialize dbcfile.
    if(null != filename)  {
      // An explicit filename was specified and it is set appropriately.
      dbcfile = filename;
    }
    else  {
      // No explicit filename was specified - look for it in the system properties.
      String dbcfileByJTFDBCFILE = null;
      String dbcfileByDBCFILE = null;

      // A failed property read, such as one denied by a security manager, leaves that value null,
      // so it counts as unset.
      try  {
        dbcfileByJTFDBCFILE = System.getProperty(Const.JTFDBCFILE);
        dbcfileByDBCFILE = System.getProperty(Const.DBCFILE);
      }
      catch( Exception e )  {
        // Any property not yet read stays null.
      }

      // When both properties are set they must agree, ignoring case, or initialization fails and
      // dbcfile stays null, so the next call tries again.
      if((null!=dbcfileByDBCFILE) && (null!=dbcfileByJTFDBCFILE))  {
        // Both system properties have values - verify they are consistent.
        if(!dbcfileByDBCFILE.equalsIgnoreCase(dbcfileByJTFDBCFILE))  {
          String msg = "DBC mismatch. Properties JTFDBCFILE != DBCFILE";
          throw new IllegalStateException(msg);
        }
        // Fall back from both properties having values.
        dbcfile = dbcfileByDBCFILE;
      }// end if both properties are non-null
      else if((null==dbcfileByDBCFILE) && (null!=dbcfileByJTFDBCFILE))  {
        // Fall back from the JTFDBCFILE system property.
        dbcfile = dbcfileByJTFDBCFILE;
      }
      else if((null!=dbcfileByDBCFILE) && (null==dbcfileByJTFDBCFILE))  {
        // Fall back from the DBCFILE system property.
        dbcfile = dbcfileByDBCFILE;
      }
      else  {
        // The DBC filename has never been set.
        throw new IllegalStateException("No DBC file specified");
      }
    }

    // Make sure that both of the following system properties are
    // set to the same thing so that other classes will initialize the same way.
    try  {
      // Both properties are written back with the resolved name so that other readers agree with
      // it; failures here are ignored and the resolved name is still returned.
      Properties prop = System.getProperties();
      prop.put(Const.DBCFILE, dbcfile);
      prop.put(Const.JTFDBCFILE, dbcfile);
    }
    catch(Exception e)  {
    }

    return dbcfile;

  }// end method intialize

  /**
   * Returns false always.
   */
  static boolean isSet() {
    return false;
  }


}
