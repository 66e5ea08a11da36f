package oracle.apps.fnd.common.server;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class requiresRestartAMImpl extends OAApplicationModuleImpl
{
  //---------------------------------------------------------------------------
  // C O N S T A N T S
  //---------------------------------------------------------------------------

  public static final String RCS_ID = "$Header: requiresRestartAMImpl.java 115.3 2003/03/20 06:03:05 appsdev noship $";


  //---------------------------------------------------------------------------
  // D E F A U L T   A C C E S S O R S
  //---------------------------------------------------------------------------

  protected fndMessagesVOImpl fndMessagesVO;

  public fndMessagesVOImpl getfndMessagesVO()
  {
    if (fndMessagesVO == null)
       fndMessagesVO = (fndMessagesVOImpl)findViewObject("fndMessagesVO");
    return fndMessagesVO;
  }


  //---------------------------------------------------------------------------
  // E X A M P L E   M E T H O D   $ S A M P L E S
  //---------------------------------------------------------------------------


  public void samplerequiresRestartAMImplExportable ()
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
  public void samplerequiresRestartAMImplExportable2 (String parameter)
  {
  }

  /**
   * main method to run this application module stand-alone
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.common.server", "requiresRestartAMLocal");
  }


}    // requiresRestartAMImpl
