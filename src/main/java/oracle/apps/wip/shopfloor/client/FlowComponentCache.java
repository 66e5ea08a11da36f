/*
 * Caches component data returned by the ComponentsService under a FlowScheduleKey built from
 * organization, item, operation sequence and schedule attributes. getCachedData starts from a
 * schedule key and first asks the FlowAttributeService for the missing attributes.
 * getAssemblyCachedData starts from an assembly key plus a caller-supplied attribute array. Both
 * look in the same allComponents table before querying, fill an absent BOM or routing date with
 * the user context's sysdate, and store only non-null results. Nothing in this class removes
 * entries.
 */
package oracle.apps.wip.shopfloor.client;

import java.sql.Timestamp;
import java.util.Hashtable;

import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.shopfloor.common.StaticLog;

/**
 * Cache per schedule/assembly
 *
 */
public class FlowComponentCache
{
    public static final String RCS_ID="$Header: FlowComponentCache.java 120.0 2005/05/25 08:02:22 appldev noship $";
    ControlBoard controlBoard;
    /**
     * Maps each FlowScheduleKey to the raw ComponentsService result; lookups depend on
     * FlowScheduleKey's equals and hashCode.
     */
    Hashtable allComponents;
    
    public FlowComponentCache(ControlBoard controlBoard)
    {
        this.controlBoard = controlBoard;
        allComponents = new Hashtable(); 
    }
    
    /*
     * For a given scheduleKeyInfo get components data. If cached data is not found - querry database
     *
     * @param scheduleKeyInfo 
     * @return components data for a schedule.
     */
    public Object getCachedData(ShopfloorKeyInfo scheduleKeyInfo)
    {
        Object result  = null;
        // The schedule key's string form is the service argument. The reply must hold at least
        // eight elements, because the loop below reads indices 0 through 7.
        Object[] attr  = (Object[])controlBoard.requestService("oracle.apps.wip.shopfloor.server.FlowAttributeService",scheduleKeyInfo.toString());         
        // A null reply, or a null item id in attr[0], ends in the "no data found" RuntimeException
        // below instead of a lookup.
        if (attr != null && attr[0] != null)
        {
            for (int i = 0; i < 8; i++)
            {
                StaticLog.log(i+":"+attr[i]);
            }
            
            // Key slots are organization from key value 0, item from attr[0], operation sequence
            // from key value 3, then attr[1] to attr[5]. attr[3] and attr[5] are the same values
            // sent below as ALT_BOM and UNIT_NUMBER.
            FlowScheduleKey 
                schKey = new FlowScheduleKey((Integer)scheduleKeyInfo.getKeyValue(0),
                                             (Integer)attr[0], 
                                             (Integer)scheduleKeyInfo.getKeyValue(3), 
                                             (String)attr[1], 
                                             (String)attr[2], 
                                             (String)attr[3],
                                             (String)attr[4],
                                             (String)attr[5]);
            if (allComponents.containsKey(schKey))
            {
                StaticLog.log("Components found in cache!");
                result = allComponents.get(schKey);
            }
            else
            {
                //precalculate bom date and routing date for no date case
                Timestamp defaultDateT = new Timestamp(controlBoard.getUserContext().getSysdate());
                               
                // Hashtable rejects null values, so the organization, operation sequence, item,
                // alternate BOM and unit number must all be non-null or put throws
                // NullPointerException. The two dates fall back to sysdate instead of null.
                Hashtable parameters = new Hashtable();
                parameters.put("ORG_ID", scheduleKeyInfo.getKeyValue(0));
                parameters.put("OP_SEQ_ID", scheduleKeyInfo.getKeyValue(3));
                parameters.put("ITEM_ID", attr[0]);
                parameters.put("ALT_BOM", attr[3]);
                parameters.put("UNIT_NUMBER", attr[5]);
                // For example, attr[6] null gives BOM_DATE equal to defaultDateT, the same
                // timestamp used when attr[7] is null.
                if (attr[6] == null)
                {
                    parameters.put("BOM_DATE", defaultDateT);
                }
                else
                {
                    parameters.put("BOM_DATE", attr[6]);                       
                }
                if (attr[7] == null)
                {
                    parameters.put("ROUTING_DATE", defaultDateT);
                }
                else
                {
                    parameters.put("ROUTING_DATE", attr[7]);
                }                  
                result = controlBoard.requestService("oracle.apps.wip.shopfloor.server.ComponentsService",parameters);
                // The service result is cached only when not null; a null result is queried again next time.
                if (result != null)
                {
                    allComponents.put(schKey,result);
                }
            }
        }
        else
        {
           throw new RuntimeException("no data found");
        }
        return result;
    }
    
    /*
     * For a given assembly keyInfo and schedule attributes get components data. 
     * If cached data is not found - querry database
     * @param assemblyKeyInfo 
     * @param som - schedule specific attributes: [0] alternate bom, [2] bom date, [3] unit number
     * @return components data for a schedule.
     */
    public Object getAssemblyCachedData(ShopfloorKeyInfo assemblyKeyInfo,  Object[] som)
    {
        // The key is built in the same slot order as getCachedData: organization, item (key value
        // 2), operation sequence (key value 6), som[1], key value 5, alternate BOM som[0], key
        // value 3, then unit number som[3]. som must therefore have at least four elements.
        Object result  = null;
        // assemblyKeyInfo should have attributes loaded before this operation
        FlowScheduleKey 
            schKey = new FlowScheduleKey((Integer)assemblyKeyInfo.getKeyValue(0),
                                         (Integer)assemblyKeyInfo.getKeyValue(2),
                                         (Integer)assemblyKeyInfo.getKeyValue(6),
                                         (String) som[1],
                                         (String) assemblyKeyInfo.getKeyValue(5),
                                         (String) som[0],
                                         (String) assemblyKeyInfo.getKeyValue(3),
                                         (String) som[3]);
                                                    
        if (allComponents.containsKey(schKey))
            {
                StaticLog.log("Components found in cache!");
                result = allComponents.get(schKey);
            }
        else
            {
                //precalculate bom date and routing date for no date case
                Timestamp defaultDateT = new Timestamp(controlBoard.getUserContext().getSysdate());
                Hashtable parameters = new Hashtable();
                parameters.put("ORG_ID", assemblyKeyInfo.getKeyValue(0));
                parameters.put("OP_SEQ_ID", assemblyKeyInfo.getKeyValue(6));
                parameters.put("ITEM_ID", assemblyKeyInfo.getKeyValue(2));
                parameters.put("ALT_BOM", som[0]);
                parameters.put("UNIT_NUMBER", som[3]);
                if (som[2] == null)
                    {
                        parameters.put("BOM_DATE", defaultDateT);
                    }
                else
                    {
                        parameters.put("BOM_DATE", som[2]);                       
                    }
                // Unlike getCachedData, the routing date comes from assembly key value 4 rather
                // than the attribute array, while the BOM date comes from som[2].
                if (assemblyKeyInfo.getKeyValue(4) == null)
                    {
                        parameters.put("ROUTING_DATE", defaultDateT);
                    }
                else
                    {
                        parameters.put("ROUTING_DATE", assemblyKeyInfo.getKeyValue(4));
                    }                  
                result = controlBoard.requestService("oracle.apps.wip.shopfloor.server.ComponentsService",parameters);
                // As in getCachedData, a null reply is not stored, so the next call for the same
                // key queries the service again.
                if (result != null)
                    {
                        allComponents.put(schKey,result);
                    }
            }
        return result;
    }
}
