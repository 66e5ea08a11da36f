package oracle.apps.fnd.common.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class fndMessagesVOImpl extends OAViewObjectImpl
{

  //-------------------------------------------------------------------------
  // C O N S T A N T S
  //-------------------------------------------------------------------------

  public static final String RCS_ID =
    "$Header: fndMessagesVOImpl.java 115.3 2003/03/20 06:02:27 appsdev noship $";

  /**
    *
    * row set method to run the query for this view object
    * <br> This method should be called after the view
    * object is created and its view attributes have been set.
    */
  public void initQuery(String maxRows, String autoCommitLevel)
  {
    this.setWhereClauseParam(0,maxRows);
    this.setWhereClauseParam(1,autoCommitLevel);
    this.executeQuery();
  }


  public void samplefndMessagesVOImplExportable ()
  {
  }


  /**
   ** Procedure:        This method is used as remote method stub. It should
   **                   be overriden in the view object implementation
   **                   class with parameters and return type as appropriate.
   **                   After thhe method signature has been created in the
   **                   java source file, the method stub must be exported to
   **                   the view object client on the client side.
   ** Type:             Instance
   ** Modifications:    none
   **
   */
  public void samplefndMessagesVOImplExportable2 (String parameter)
  {
  }

}    // fndMessagesVOImpl
