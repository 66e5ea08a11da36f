/*
 * Application module for a log viewer page. It hands out a cached log view object, checks whether
 * a user holds the system administrator responsibility with a temporary count query, and builds a
 * run URL for the OAM_BF_SYSLOG_SEARCH function. It also drives the one-row page view object
 * OALogViewerPVO1, which is used for partial page rendering. initializePPR has to run before
 * handlePPREvent, because the handler reads the first row of that view object and needs the row
 * initializePPR inserts.
 */
package oracle.apps.fnd.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class OALogViewerAMImpl extends OAApplicationModuleImpl
{
    /** RCS header */
    public static final String RCS_ID = "$Header: OALogViewerAMImpl.java 120.1 2005/07/11 10:44:57 nigoel noship $";
    public static final  boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.server");


    /**
     * Filled lazily by getOALogViewerVO; it stays null until the first call finds the view object.
     */
    protected OALogViewerVOImpl OALogViewerVO;

    public OALogViewerAMImpl()
    {
    }

    public OALogViewerVOImpl getOALogViewerVO()
    {
        // The lookup runs once and later calls reuse the cached instance; if findViewObject finds
        // nothing, the field stays null and the next call looks again.
        if (OALogViewerVO == null)
            OALogViewerVO = (OALogViewerVOImpl)findViewObject("OALogViewerVO");

        return OALogViewerVO ;
    }

    /**
     * Called to check if user has System Administrator responsibility.
     * @param pUserId - User Id.
     */
    public Boolean checkAdmin (String pUserId)
    {
      // The query has one positional bind variable, :1, which is filled through index 0 on the
      // next line.
      ViewObject qVO = createViewObjectFromQueryStmt("", "select count(*) from FND_USER_RESP_GROUPS furg, FND_RESPONSIBILITY fr where furg.USER_ID = :1 and furg.RESPONSIBILITY_ID = fr.RESPONSIBILITY_ID and fr.RESPONSIBILITY_KEY = 'SYSTEM_ADMINISTRATOR'");
      qVO.setWhereClauseParam(0, pUserId);
      qVO.executeQuery();
      Row countRow = qVO.next() ;
      // A count query returns exactly one row, so next() yields it; reading the value as a string
      // lets BigDecimal parse it whatever numeric type the attribute holds.
      String countText = countRow.getAttribute(0).toString() ;
      // The temporary view object is removed before the result is decided, so it does not stay
      // attached to this module.
      qVO.remove() ;
      // For example, a user with two matching responsibility rows gives "2", signum 1 and TRUE; a
      // user with none gives "0" and FALSE.
      if(new java.math.BigDecimal(countText).signum() > 0)
           return Boolean.TRUE;
      else 
           return Boolean.FALSE; 
    }

    /**
     * get OAM Url for OAM_BF_SYSLOG_SEARCH function
     */
    
    public String getOAMUrl()
    {
    	WebAppsContext waContext =(WebAppsContext)((OADBTransactionImpl)this.getRootApplicationModule().getDBTransaction()).getAppsContext();
    	FunctionSecurity fs = new FunctionSecurity(waContext);
      Function searchLogFn = fs.getFunction("OAM_BF_SYSLOG_SEARCH");
      // Returns null when the function is not found; otherwise the URL runs the function under the
      // current responsibility and security group.
      return (searchLogFn == null) ? null : fs.getRunFunctionURL(searchLogFn, fs.getResp(), fs.getSecurityGroup(), null);
    }

    public void setMaxFetchSizeOnOALogViewerVO() {
        ViewObject logVO = this.findViewObject("OALogViewerVO");
        // -1 lifts the fetch-size cap so that every matching row can be fetched.
        logVO.setMaxFetchSize(-1);
        return;
    }
    
    public void sampleOALogViewerAMImplExportable() {
    }

    public void sampleOALogViewerAMImplExportable2(String inputParam) {
    }

    /**
     * Container's getter for OALogViewerPVO1
     */
    public OAViewObjectImpl getOALogViewerPVO1()
    {
        return (OAViewObjectImpl)findViewObject("OALogViewerPVO1");
    }

    
    /**
     * This is the event handle for the PPR Page mapped to the application module.
    */
    public void handlePPREvent(String event) {
      OAViewObject pageVO = (OAViewObject)findViewObject("OALogViewerPVO1");
      OARow pageRow = (OARow)pageVO.first();
      // The "initializePPR" event hides the log screen items; any other event string, including
      // null, shows them.
      pageRow.setAttribute("LogScrItemsRendered", "initializePPR".equals(event) ? Boolean.FALSE : Boolean.TRUE);
    }
   
    /**
     * This is the init call for the PPR Page mapped to the application module.
    */
    public void initializePPR()
    {
      OAViewObject pageVO = (OAViewObject)findViewObject("OALogViewerPVO1");
      if (pageVO != null)
      {
        if (pageVO.getFetchedRowCount() == 0)
        {
          // A cap of 0 keeps the page view object from fetching rows, so the row inserted next is
          // its only row.
          pageVO.setMaxFetchSize(0);
        }
        Row row = pageVO.createRow();
        pageVO.insertRow(row);
        ((OARow)pageVO.first()).setAttribute("RowKey", new oracle.jbo.domain.Number(1)); 
        handlePPREvent("initializePPR");
      }
    }
    
    /**
     * Main method to run to launch the Tester
     */
    public static void main(String[] args) {
        // Starts the tester with this module's package and the configuration name
        // OALogViewerAMLocal.
        launchTester("oracle.apps.fnd.common.server", "OALogViewerAMLocal");
    }
    
}
