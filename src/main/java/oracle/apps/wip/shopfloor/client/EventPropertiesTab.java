/*
 * Gets the custom event attribute rows for the node shown by the parent panel. It builds a request
 * from five of the node's key positions, calls EventAttService through the parent's control board,
 * and returns the reply cast to an object array.
 */
package oracle.apps.wip.shopfloor.client;

import java.util.Hashtable;

import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;

/*****************************************************************************
 * The EventPropertiesTab class is an interface into the custom event
 * information.
 ****************************************************************************/
public class EventPropertiesTab extends CustomPropertiesTab
{
   public final static String RCS_ID="$Header: EventPropertiesTab.java 120.0 2005/05/25 08:42:59 appldev noship $";

  public EventPropertiesTab()
  {
  }

  /***************************************************************************
   * return the list of custom rows
   **************************************************************************/
  public Object[] getCustomAttributes()
  {
    ShopfloorKeyInfo ki = this.getParent().getKeyInfo();
    
    Hashtable h = new Hashtable();
    // Key positions 0, 1, 2, 3 and 5 are sent under fixed names. Position 4 is not part of the
    // request.
    h.put("ORG_ID", ki.getKeyValue( 0 )  );
    h.put("LINE_ID", ki.getKeyValue( 1 )  );
    h.put("WIP_ENTITY_ID", ki.getKeyValue( 2 )  );
    h.put("LINE_OP_SEQ_ID", ki.getKeyValue( 3 )  );
    h.put("OP_SEQ_NUM", ki.getKeyValue( 5 )  );
    
    Object serviceRetObj =
     (Object)this.getParent().getControlBoard().requestService(
        "oracle.apps.wip.shopfloor.server.EventAttService",
        h);
      Object o2[] = (Object[])serviceRetObj;
      // An empty array gets no special handling. The reply is returned as is, and a null reply is
      // returned as null.
      if( o2 != null && o2.length == 0 )
      {
        // no rows returned
      }
    return (Object[])serviceRetObj;
  }


}
