package oracle.apps.fnd.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.gfm.LOB;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * GenericFileManager bound to an applications context.
 */

public class GenericFileManager extends oracle.apps.fnd.gfm.GenericFileManager
  implements DatabaseClass  {
  public static final String RCS_ID =
    "$Header: GenericFileManager.java 120.9 2006/05/17 16:52:55 rnix ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  public GenericFileManager(AppsContext pCtx) {
    super(pCtx);
  }

  protected GenericFileManager(AppsContext pCtx, GenericFileManager pMgr) {
    super(pCtx, pMgr);
  }

  /**
   * Stores the given applications context id through
   * FND_GFM.one_time_use_store.
   *
   * @param pContextId is the id for the current applications context.
   * @return the key returned by the database call, or null on failure.
   */
  public String oneTimeUseStore(String pContextId) {
    String[] args = { null, pContextId };
    int[] ins = { 2, 1 };
    int[] outs = { 2, 2 };
    String[] res = makeCall
      ("BEGIN :1 := FND_GFM.one_time_use_store(:2); END;", args,
       ins, outs, "GenericFileManager.oneTimeUseStore");
    if (res == null) { return null; }
    return res[0];
  }

  public String oneTimeUseRetrieve(String pKey) {
    String[] args = { null, pKey };
    int[] ins = { 2, 1 };
    int[] outs = { 2, 2 };
    String[] res = makeCall
      ("BEGIN :1 := FND_GFM.one_time_use_retrieve(:2); END;", args,
       ins, outs, "GenericFileManager.oneTimeUseRetrieve");
    if (res == null) { return null; }
    return res[0];
  }


  /**
   * Downloads a stored file into memory.
   *
   * @param pAruId       The identifier of the file to download.
   * @param pConn        The database connection to use.
   *
   * @return an array of objects, file content type, file name, and byte[] of data.
   */
    public Object[] downloadBlobFromDB(Connection pConn, int pAruId)
    throws java.io.IOException, SQLException
    {
	Object[] data = null;
	ByteArrayOutputStream baout = new ByteArrayOutputStream();
	LOB l = downloadLOBFromDB(pConn, pAruId);
	if (l != null) {
	    l.writeDataTo(baout);
	    data = new Object[] { l.getFileContentType(), l.getFileName(), baout.toByteArray() };
	    baout.close();
	}
	else {
	    data = new Object[] { null, null, null };
	}
	return data;
    }
}
