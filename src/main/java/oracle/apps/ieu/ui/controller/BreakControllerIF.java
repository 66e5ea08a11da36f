/*
 * Declares the one operation a break controller offers: handling a break request for a given media
 * type and break type.
 */
package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientException;

public  interface  BreakControllerIF
{
  public static final String RCS_ID =
  "$Header: BreakControllerIF.java 115.3.11510.2 2004/11/24 19:26:16 jdoe ship $";

  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");


  /**
   * Implementations report failure by throwing ClientException.
   */
  public void  processBreakRequest(boolean local,String mediaType,
                        short breakType)throws ClientException;

}
