/*
 * Fetches custom schedule attributes for the selected node by passing its four key values to a
 * server service through the control board.
 */
package oracle.apps.wip.shopfloor.client;

import java.util.Hashtable;

import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;

public class SchedulePropertiesTab extends CustomPropertiesTab {
public static final String RCS_ID = "$Header: SchedulePropertiesTab.java 120.0 2005/05/25 08:19:42 appldev noship $";	
	@Override
	public Object [] getCustomAttributes() {
		ShopfloorKeyInfo keyInfo = getParent().getKeyInfo();
		// Hashtable rejects null values, so each of key values 0 to 3 must be present.
		Hashtable args = new Hashtable();
		args.put("ORG_ID", keyInfo.getKeyValue(0));
		args.put("LINE_ID", keyInfo.getKeyValue(1));
		args.put("WIP_ENTITY_ID", keyInfo.getKeyValue(2));
		args.put("OP_SEQ_ID", keyInfo.getKeyValue(3));
		
		Object[] h = (Object[]) getParent().getControlBoard().requestService("oracle.apps.wip.shopfloor.server.ScheduleAttService", args);
        if (h!=null && h.length==0){
        }
        return h;
	}
}
