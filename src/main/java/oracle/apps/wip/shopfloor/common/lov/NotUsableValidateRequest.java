/*
 * A Request with no fields whose getServiceClassName returns null, so it names no service class.
 */
package oracle.apps.wip.shopfloor.common.lov;

import oracle.apps.wip.tcf.common.Request;

public class NotUsableValidateRequest implements Request 
{
   public static final String RCS_ID = "$Header: NotUsableValidateRequest.java 120.0 2005/05/25 08:41:00 devuser noship $";

   public String getServiceClassName()
   {
      return null;
   }
}
