/*
 * A flat serializable component record for the multi-level explosion, with a second set of fields
 * named like BomComponentNode's so code written for those names can read it. The full constructor
 * fills both sets, and valueOf converts a BomComponentNode or passes an instance of this class
 * through.
 */
package oracle.apps.wip.exploder;

import java.io.Serializable;

public class SimpleBomComponentNode implements Serializable {

    public static final String RCS_ID =
        "$Header: SimpleBomComponentNode.java 120.0 2005/05/25 07:39:27 appldev noship $";

    public SimpleBomComponentNode() {}
    /**
     * The snake-case copies are narrowed by casts: an operation sequence of 70000 becomes 4464 as
     * a short, and ids beyond the int range wrap the same way.
     */
    public SimpleBomComponentNode(long opSeqNum, String itemName, long itemID, 
                            double reqQty, String priUomCode, String supplySubinv, 
                            long supplyLocID, short wipSupplyType, boolean isTransactable
                            ) {
        this.opSeqNum = opSeqNum;
        this.itemID = itemID;
        this.itemName = itemName;
        this.reqQty = reqQty;
        this.priUomCode = priUomCode==null?null:new String(priUomCode);
        this.supplySubinv = supplySubinv==null?null:new String(supplySubinv);
        this.supplyLocID = supplyLocID;
        this.wipSupplyType = wipSupplyType;
        this.isTransactable = isTransactable;


        this.operation_seq_num = (short)opSeqNum;
        this.component_item_id = (int)itemID;
        this.required_quantity = reqQty;
        this.supply_subinventory = supplySubinv==null?null:new String(supplySubinv);
        this.supply_locator_id = (int)supplyLocID;
        this.wip_supply_type = wipSupplyType;

    }

  /**
   * Converts an object to a SimpleBomComponentNode.
   * @param suspectObject - The object to convert.
   * @returns A SimpleBomComponentNode or null if the object was not a
   *   suitable type to convert.
   */
    public static SimpleBomComponentNode valueOf(Object suspectObject) {
        // Matches exact class names, so subclasses of either type give null, and a null argument
        // fails with NullPointerException at getClass.
        String className = suspectObject.getClass().getName();
        //if it is a BomComponentNode
        if (className.equals("oracle.apps.wip.exploder.BomComponentNode")) {
            // Only the camel-case fields are filled; itemName, priUomCode, isTransactable and the
            // snake-case fields keep their defaults.
            SimpleBomComponentNode newObject = new SimpleBomComponentNode();         
            BomComponentNode comingFrom = (BomComponentNode)suspectObject;
            newObject.opSeqNum = comingFrom.operation_seq_num;
            newObject.reqQty = comingFrom.required_quantity;
            newObject.supplyLocID = comingFrom.supply_locator_id;
            newObject.wipSupplyType = comingFrom.wip_supply_type;
            if (comingFrom.supply_subinventory != null)
                newObject.supplySubinv = new String(comingFrom.supply_subinventory);
            else
                newObject.supplySubinv = null;
            newObject.itemID = comingFrom.component_item_id;
            return newObject;
        }
        //if it is a SimpleBomComponentNode
        else if (className.equals("oracle.apps.wip.exploder.SimpleBomComponentNode")) {
            // Returns the same instance, not a copy.
            return (SimpleBomComponentNode)suspectObject;
        }
        //return null if it is something else
        else
            return null;
    }

    private static final int COMPARE_BY_ID = 1;
    private static final int COMPARE_BY_INFO = 2;
    public long opSeqNum;
    public double reqQty;
    public long supplyLocID;
    public short wipSupplyType;
    public String supplySubinv;
    public long itemID;
    public String priUomCode;
    public String itemName;
    public boolean isTransactable;

    /**
     * The fields from here on mirror BomComponentNode names and are filled only by the full
     * constructor.
     */
    public String comp_heirarchy;
    public short operation_seq_num;
    public double required_quantity;
    public int supply_locator_id;
    public short wip_supply_type;
    public String supply_subinventory;
    public int component_item_id;
}
