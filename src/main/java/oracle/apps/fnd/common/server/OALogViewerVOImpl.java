/*
 * View object over log rows whose filter is supplied at run time. initQuery lifts the fetch cap,
 * writes the clause to diagnostics when level 1 logging is on, applies the clause, sorts by
 * log_sequence when there is a filter, and runs the query.
 */
package oracle.apps.fnd.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class OALogViewerVOImpl extends OAViewObjectImpl
{
    /** RCS header */
    public static final String RCS_ID = "$Header: OALogViewerVOImpl.java 120.0 2005/05/07 09:31:11 appldev noship $";
    public static final  boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.server");

    public void initQuery(String whereClause)
    {
      // Undoes any earlier fetch cap, so every row matching the new clause can be fetched.
      setMaxFetchSize(-1);

      // Write the where clause to the diagnostics log when logging at level 1 is enabled
      OADBTransactionImpl txn =
          (OADBTransactionImpl)getRootApplicationModule().getDBTransaction();
      if (txn.isLoggingEnabled(1))
      {
          txn.writeDiagnostics(this, whereClause, 1);
      }


      setWhereClause(whereClause);
      // whereClause must not be null, since equals is called on it; an empty clause leaves the
      // order-by clause as it was.
      if(!whereClause.equals(""))
        setOrderByClause("log_sequence");
      executeQuery();
      return;
    }
    
    public void sampleOALogViewerVOImplExportable() {
    }

    public void sampleOALogViewerVOImplExportable2(String inputParam) {
    }
}
