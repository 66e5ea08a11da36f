package oracle.apps.wip.shopfloor.common;

import java.io.Serializable;

/**
 * Pseudo-Struct containing data used in a reply to a serial number service request
 */

public class SerialNumberServiceReply implements Serializable
{
  static public final String RCS_ID  = "$Header: SerialNumberServiceReply.java 120.0 2005/05/24 19:24:04 appldev noship $";

  /** Are there errors, auto-generated serials etc ? */
  public int retStatus;

  /** Quantity */
  public int qty;

  /** Starting serial number of the range */
  public String startSerial;

  /** Ending serial number of the range */
  public String endSerial;

  /** Error message*/
  public String message;

  /**
   * Prints every field on its own line. A null string prints as the text null, the same as any
   * StringBuilder.append of a null.
   */
  public String toString()
  {
    StringBuilder result = new StringBuilder();

    result.append("retStatus = ").append(retStatus).append("\n");
    result.append("qty = ").append(qty).append("\n");
    result.append("startSerial = ").append(startSerial).append("\n");
    result.append("endSerial = ").append(endSerial).append("\n");
    result.append("message = ").append(message).append("\n");

    return result.toString();
  }

}
