package oracle.apps.ieu.servlet;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.Trace;

public class UtilityFunctions {
  /**
   * Revision String
   * <p>This String contains the version of the source file
   * that was compiled.
   */
  public static final String
  RCS_ID = "$Header: UtilityFunctions.java 115.5.11510.1 2004/11/09 16:35:05 builduser ship $";

  /**
   * Flag to indicate whether the Revision String has been recorded.
   * <p>The VersionInfo registry records the revision/version string
   * for this class.
   */
  public static final boolean
  RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                   "oracle.apps.ieu.servlet");

  /** 
   * function to convert input stream into Response object.
   *@param inputStream InputStream object
   *@return Response object
   */
  public static Object handleResponse(InputStream inputStream) throws Throwable {
    ObjectInputStream ois = new ObjectInputStream(inputStream);
    Object response;
    try {
      response = ois.readObject();
    } finally {
      ois.close();
    }
    if (response instanceof Throwable)
      throw (Throwable)response;
    else
      return response;
  }

  /**
   * get trace object from the trace file name specified by properties
   * @return Trace object
   */
  public static Trace getTrace() {
    String fileName=null;
    try{
    fileName=System.getProperty("cz.uimanager.logpath");
    fileName=fileName+File.separator+"ieurequestlog";
    }
    catch(Exception e){}
    return Trace.getInstance(fileName, null);
  }

}
