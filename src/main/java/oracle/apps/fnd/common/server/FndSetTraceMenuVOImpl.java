package oracle.apps.fnd.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * ---------------------------------------------------------------------------
 * F N D   S E T   T R A C E   M E N U   V I E W   O B J E C T
 * ---------------------------------------------------------------------------
 */
public class FndSetTraceMenuVOImpl extends OAViewObjectImpl
{
  //---------------------------------------------------------------------------
  // C O N S T A N T S
  //---------------------------------------------------------------------------

  public static final String RCS_ID = "$Header: FndSetTraceMenuVOImpl.java 115.3 2003/03/20 06:02:34 appsdev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.server");

  //---------------------------------------------------------------------------
  // E X A M P L E   M E T H O D   $ S A M P L E S
  //---------------------------------------------------------------------------


  public void sampleFndSetTraceMenuVOImplExportable ()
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
  public void sampleFndSetTraceMenuVOImplExportable2 (String parameter)
  {
  }

}    // FndSetTraceMenuVOImpl
