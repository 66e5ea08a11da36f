package oracle.apps.fnd.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class UserIdLOVAMImpl extends OAApplicationModuleImpl
{
  //---------------------------------------------------------------------------
  // C O N S T A N T S
  //---------------------------------------------------------------------------

  public static final String RCS_ID = "$Header: UserIdLOVAMImpl.java 115.3 2003/03/20 06:03:11 appsdev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.server");


  //---------------------------------------------------------------------------
  // D E F A U L T   A C C E S S O R S
  //---------------------------------------------------------------------------

  protected UserIdLOVVOImpl UserIdLOVVO;

  public UserIdLOVVOImpl getUserIdLOVVO()
  {
    if (UserIdLOVVO == null)
       UserIdLOVVO = (UserIdLOVVOImpl)findViewObject("UserIdLOVVO");
    return UserIdLOVVO;
  }


  //---------------------------------------------------------------------------
  // E X A M P L E   M E T H O D   $ S A M P L E S
  //---------------------------------------------------------------------------


  public void sampleUserIdLOVAMImplExportable ()
  {
  }


  /**
   ** Procedure:        This method is used as remote method stub. It should
   **                   be overriden in the application module implementation
   **                   class with parameters and return type as appropriate.
   **                   After thhe method signature has been created in the
   **                   java source file, the method stub must be exported to
   **                   the application module client on the client side.
   ** Type:             Instance
   ** Modifications:    none
   **
   */
  public void sampleUserIdLOVAMImplExportable2 (String parameter)
  {
  }

  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.common.server", "UserIdLOVAMLocal");
  }


}
