/*
 * Holds a Context bound to its owning ClientDispatcher, which creates one per instance and uses it
 * for its error stack and its log manager.
 */
package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.VersionInfo;

/**
 * @see ClientDispatcher
 * @see Context
 */
public class ClientContext extends Context
{
  public static final String RCS_ID = "$Header: ClientContext.java 115.3 2005/10/18 18:43:55 devtwo ship $";
  /**
   * Registers the header string under this package name while the class initializes.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

  // ==========================================================================
  // Instance members
  // ==========================================================================
  private ClientDispatcher mClientDisp;
  
  // ==========================================================================
  // Constructors
  // ==========================================================================
  public ClientContext(ClientDispatcher disp)
  {
    // ClientDispatcher passes itself here when it initializes its field.
    mClientDisp = disp;
  }

}
