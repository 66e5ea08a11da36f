/*
 * Reads the single-level component list of an assembly's bill of materials over JDBC and returns
 * it as BomComponentNode objects. ExplodeSingleLevel runs two queries in order. The first finds
 * which bill to use by following the assembly's common bill to its sequence id and organization.
 * The second reads that bill's components that are effective at the given date or unit number and
 * that pass the engineering status filter. Each row is copied field by field into a node appended
 * to the returned list; no state is kept between calls and the caller owns the connection.
 */
package oracle.apps.wip.exploder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import oracle.apps.fnd.util.JDBC;
import oracle.apps.wip.util.LinkedList;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.DATE;

public class BOMExploder {

  public static final String RCS_ID =
     "$Header: BOMExploder.java 120.3 2006/04/26 09:00:24 developer1 noship $";

  public BOMExploder() {
  }
  
  /**
   * When no bill matches, or when either query throws SQLException, the result is an empty list,
   * the same as for a bill with no effective components. opt selects how the alternate designator
   * is matched. An op_seq_num other than -1 replaces every component's operation sequence.
   * unit_num switches to unit effectivity for assemblies under that control. object_id picks the
   * engineering status filter.
   */
  public static LinkedList  ExplodeSingleLevel (
  
    int   org_id,
    int   item_id,
    String    alt_bom_desig,
    Timestamp sysdate,
    String    unit_num,
    int   bom_id,           //dummy
    int   opt,
    int   srp_id,           //dummy
    int   op_seq_num,
    int   object_id,
    Connection    conn)


  {
    // Stay -1 until the first query finds a bill; a miss returns early, so the second query only
    // ever sees real values.
    int common_bill_org_id = -1;
    int common_bill_seq_id = -1;

    PreparedStatement   stmt = null;
    ResultSet           rset = null;
    OraclePreparedStatement stmt1 = null;
    boolean result = false;
    // Returned on every path; replaced by a new empty list if any query fails.
    LinkedList complist = new LinkedList();
    
    try {
    
        // Row B is the assembly's own bill in this organization and row A is the bill it names
        // through COMMON_BILL_SEQUENCE_ID, which is B itself or a bill elsewhere. With opt 2 only
        // a bill whose designator equals alt_bom_desig matches, a null matching a null through the
        // 'NONE' default. With opt 1 the same match is tried, and the bill without a designator is
        // also taken when no bill carries the requested one; with a null alt_bom_desig that NOT
        // EXISTS always holds, because equality with null is never true.
        stmt = conn.prepareStatement("SELECT A.BILL_SEQUENCE_ID,"
                              +       " A.ORGANIZATION_ID"
                              + " FROM BOM_BILL_OF_MATERIALS A,"
                              +       " BOM_BILL_OF_MATERIALS B"
                              + " WHERE A.BILL_SEQUENCE_ID = B.COMMON_BILL_SEQUENCE_ID"
                              + " AND   B.ASSEMBLY_ITEM_ID = :1"
                              + " AND   B.ORGANIZATION_ID  = :2"
                              + " AND   ((:3 = 2"
                              + " AND"
                              + " nvl(B.ALTERNATE_BOM_DESIGNATOR, 'NONE') ="
                              + " nvl(:4, 'NONE') )"
                              + " OR (:5 = 1 AND (nvl(B.ALTERNATE_BOM_DESIGNATOR, 'NONE') ="
                              + " nvl(:6, 'NONE') OR (B.ALTERNATE_BOM_DESIGNATOR IS NULL"
                              + " AND NOT EXISTS (SELECT 'X'"
                              + " FROM BOM_BILL_OF_MATERIALS C"
                              + " WHERE C.ASSEMBLY_ITEM_ID = :7"
                              + " AND   C.ORGANIZATION_ID = :8"
                              + " AND   C.ALTERNATE_BOM_DESIGNATOR = :9)"
                              + " ))))");

        // Binds are positional, and opt, the designator, item and organization each occur more
        // than once in the SQL, so every occurrence needs its own bind.
        stmt.setInt(1,item_id);
        stmt.setInt(2,org_id);
        stmt.setInt(3,opt);
        stmt.setString(4,alt_bom_desig);
        stmt.setInt(5,opt);
        stmt.setString(6,alt_bom_desig);
        stmt.setInt(7,item_id);
        stmt.setInt(8,org_id);
        stmt.setString(9,alt_bom_desig);

        rset = stmt.executeQuery();
        // Only the first row is read.
        result = rset.next();
        if (result) {
            common_bill_seq_id = rset.getInt(1);
            common_bill_org_id = rset.getInt(2);
        }

        // Closed before the second statement is prepared, because rset is reused for its results.
        rset.close();
        stmt.close();

        if (!result)
            return complist;

            // Joins each component to item row C in the caller's organization for defaults, to C2
            // in the bill's organization for the primary unit of measure, and to the assembly row
            // MSI for its effectivity control. Required quantity is quantity divided by yield,
            // with a yield of 0 counted as 1: quantity 2 and yield 0.8 give 2.5. Planning factor
            // is divided by 100, so 50 becomes 0.5. The outer join to ENG_REVISED_ITEMS keeps
            // components that have no revised item, and their status then counts as 6.
            stmt1 = (OraclePreparedStatement)conn.prepareStatement("SELECT A.COMPONENT_SEQUENCE_ID,"
                        +           "A.COMPONENT_ITEM_ID,"
                              +    "NVL(C.PRODUCT_FAMILY_ITEM_ID, -1),"
                        +           "decode (:1, :2, decode(A.SUPPLY_SUBINVENTORY, NULL,"
                              +     "nvl(C.WIP_SUPPLY_LOCATOR_ID, -1),"
                              +    "nvl(A.SUPPLY_LOCATOR_ID, -1)),"
                              +    "nvl(C.WIP_SUPPLY_LOCATOR_ID, -1)),"
                              + "decode(:3, -1, OPERATION_SEQ_NUM, :4),"
                              + "ITEM_NUM,"
                              + "nvl(A.WIP_SUPPLY_TYPE, nvl(C.WIP_SUPPLY_TYPE, 1)),"
                              + "COMPONENT_QUANTITY, COMPONENT_YIELD_FACTOR,"
                              + "(COMPONENT_QUANTITY / decode(COMPONENT_YIELD_FACTOR,0, 1, "
                              + "COMPONENT_YIELD_FACTOR)), "
                              + "decode (:5, :6,"
                              + "nvl(A.SUPPLY_SUBINVENTORY,C.WIP_SUPPLY_SUBINVENTORY),"
                              + "C.WIP_SUPPLY_SUBINVENTORY ),"
                              + "EFFECTIVITY_DATE, A.CHANGE_NOTICE,"
                              + "A.IMPLEMENTATION_DATE, DISABLE_DATE, COMPONENT_REMARKS,"
                              + "C.BOM_ITEM_TYPE,nvl(C.PLANNING_MAKE_BUY_CODE, 2),"
                              + " A.PLANNING_FACTOR/100,"
                              + "nvl(C.MRP_PLANNING_CODE, 6),"
                              + "decode(C.REPETITIVE_PLANNING_FLAG, 'Y', 2, 1),"
                              + "nvl(C.ROUNDING_CONTROL_TYPE, 2),"
                              + "nvl(C.FULL_LEAD_TIME, 0), "
                              + "nvl(A.OPTIONAL, 2),"
                              + "DECODE(C.PICK_COMPONENTS_FLAG, 'Y', 1, 2),"
                              + "NVL(C.ATO_FORECAST_CONTROL, 3),"
                              + "NVL(C.FIXED_LEAD_TIME, 0), NVL(C.VARIABLE_LEAD_TIME, 0), "
                              + "NVL(C.SHRINKAGE_RATE, 0), C2.PRIMARY_UOM_CODE "
                              + "FROM    MTL_SYSTEM_ITEMS C2, MTL_SYSTEM_ITEMS C, "
                              + "MTL_SYSTEM_ITEMS MSI, ENG_REVISED_ITEMS B,"
                              + "BOM_INVENTORY_COMPONENTS A WHERE MSI.ORGANIZATION_ID = :7 "
                              + "AND MSI.INVENTORY_ITEM_ID = :8 "
                              + "AND  A.COMPONENT_ITEM_ID = C.INVENTORY_ITEM_ID "
                              + "AND     C.ORGANIZATION_ID = :9 "
                              + "AND     A.COMPONENT_ITEM_ID = C2.INVENTORY_ITEM_ID "
                              + "AND     C2.ORGANIZATION_ID = :10 "
                              + "AND     A.BILL_SEQUENCE_ID = :11 "
                              + "AND ( ( :12 IS NOT NULL AND "
                              + "NVL(MSI.EFFECTIVITY_CONTROL,1) = 2 AND :13 between "
                              + "A.FROM_END_ITEM_UNIT_NUMBER AND NVL(A.TO_END_ITEM_UNIT_NUMBER, "
                              + "GREATEST(A.FROM_END_ITEM_UNIT_NUMBER, :14))) "
                              + "OR ( ( :15 IS NULL OR NVL(MSI.EFFECTIVITY_CONTROL,1)= 1) AND "
                              + "A.EFFECTIVITY_DATE <= :16 "
                              + "AND nvl(A.DISABLE_DATE, (:17 + 1)) > :18 ) ) "
                              + "AND     A.REVISED_ITEM_SEQUENCE_ID = "
                              + "B.REVISED_ITEM_SEQUENCE_ID (+) "
                              + "AND   ( (:19 = 1 AND"
                              + " nvl(B.STATUS_TYPE,6) IN (4,6,7)) "
                              + "OR (:20 = 2 AND "
                              + "nvl(B.STATUS_TYPE,6) IN (1,4,6,7)) "
                              + "OR (:21 = 3) ) "
                              + "AND ( ( (:22  IS NULL OR NVL(MSI.EFFECTIVITY_CONTROL,1)= 1 ) "
                              + "AND NOT EXISTS (SELECT NULL "
                              + "FROM BOM_INVENTORY_COMPONENTS BIC, ENG_REVISED_ITEMS ERI "
                              + "WHERE BIC.BILL_SEQUENCE_ID = A.BILL_SEQUENCE_ID "
                              + "AND   BIC.COMPONENT_ITEM_ID = A.COMPONENT_ITEM_ID "
                              + "AND   (decode(BIC.IMPLEMENTATION_DATE, NULL, "
                              + "BIC.OLD_COMPONENT_SEQUENCE_ID, BIC.COMPONENT_SEQUENCE_ID) = "
                              + "decode(A.IMPLEMENTATION_DATE, NULL, A.OLD_COMPONENT_SEQUENCE_ID, "
                              + "A.COMPONENT_SEQUENCE_ID) OR BIC.OPERATION_SEQ_NUM = "
                              + "A.OPERATION_SEQ_NUM) "
                              + "AND   BIC.EFFECTIVITY_DATE <= :23 AND   "
                              + "BIC.EFFECTIVITY_DATE > A.EFFECTIVITY_DATE "
                              + "AND   BIC.REVISED_ITEM_SEQUENCE_ID = ERI.REVISED_ITEM_SEQUENCE_ID(+) "
                              + "AND   ( (:24 = 1 "
                              + "AND "
                              + "nvl(ERI.STATUS_TYPE,6) IN (4,6,7) ) "
                              + "OR (:25 = 2 "
                              + "AND nvl(ERI.STATUS_TYPE,6) IN (1,4,6,7) ) "
                              + "OR (:26 = 3) ) ) ) "
                              + "OR ( (:27  IS NOT "
                              + " NULL AND "
                              + "NVL(MSI.EFFECTIVITY_CONTROL,1)= 2 ) AND NOT EXISTS (SELECT NULL "
                              + "FROM BOM_INVENTORY_COMPONENTS BIC, ENG_REVISED_ITEMS ERI "
                              + "WHERE BIC.BILL_SEQUENCE_ID = A.BILL_SEQUENCE_ID "
                              + "AND   BIC.COMPONENT_ITEM_ID = A.COMPONENT_ITEM_ID "
                              + "AND ( decode( BIC.IMPLEMENTATION_DATE, NULL, "
                              + "BIC.OLD_COMPONENT_SEQUENCE_ID, BIC.COMPONENT_SEQUENCE_ID ) = "
                              + "decode( A.IMPLEMENTATION_DATE, NULL, A.OLD_COMPONENT_SEQUENCE_ID, "
                              + "A.COMPONENT_SEQUENCE_ID ) OR BIC.OPERATION_SEQ_NUM = "
                              + "A.OPERATION_SEQ_NUM ) "
                              + "AND BIC.FROM_END_ITEM_UNIT_NUMBER <= :28 "
                              + "AND BIC.FROM_END_ITEM_UNIT_NUMBER > A.FROM_END_ITEM_UNIT_NUMBER "
                              + "AND BIC.REVISED_ITEM_SEQUENCE_ID = ERI.REVISED_ITEM_SEQUENCE_ID(+) "
                              + "AND ( ( :29 = 1 "
                              + "AND nvl(ERI.STATUS_TYPE,6) IN (4,6,7) ) "
                              + "OR ( :30 = 2 "
                              + "AND nvl(ERI.STATUS_TYPE,6) IN (1,4,6,7) ) "
                              + "OR ( :31 = 3 ) ) ) ) ) "
                              + "ORDER BY decode(:32, -1, OPERATION_SEQ_NUM, 1), "
                              + "COMPONENT_ITEM_ID, "
                              + "nvl(A.WIP_SUPPLY_TYPE, C.WIP_SUPPLY_TYPE), "
                              + "TO_NUMBER(TO_CHAR(EFFECTIVITY_DATE,'SSSSS'))");
            // Binds 1, 2, 5 and 6 compare the caller's organization with the bill's. When they are
            // equal, the component's own subinventory is used, falling back to the item's, and its
            // locator is used unless it has no subinventory. When the bill comes from another
            // organization, only the item's WIP subinventory and locator are taken. A missing
            // locator reads as -1.
            stmt1.setInt(1,org_id);
            stmt1.setInt(2,common_bill_org_id);
            // With op_seq_num -1 each component keeps its own operation sequence and rows sort by
            // it first. Any other value, say 30, is reported on every row, and the first sort key
            // becomes the constant 1, so ordering starts at the component item id.
            stmt1.setInt(3,op_seq_num);
            stmt1.setInt(4,op_seq_num);
            stmt1.setInt(5,org_id);
            stmt1.setInt(6,common_bill_org_id);
            stmt1.setInt(7,org_id);
            stmt1.setInt(8,item_id);
            stmt1.setInt(9,org_id);
            stmt1.setInt(10,common_bill_org_id);
            stmt1.setInt(11,common_bill_seq_id);
            // unit_num also feeds binds 22, 27 and 28. When it is not null and the assembly has
            // effectivity control 2, a component qualifies if unit_num lies between its from and
            // to unit numbers, and a missing upper end reaches at least unit_num; otherwise date
            // effectivity applies.
            stmt1.setString(12,unit_num);
            stmt1.setString(13,unit_num);
            stmt1.setString(14,unit_num);
            stmt1.setString(15,unit_num);
            // Date effectivity keeps a component that became effective at or before sysdate and
            // whose disable date is later. A null disable date is replaced by sysdate plus one
            // day, so it always passes.
            stmt1.setDATE(16, new DATE(sysdate));
            stmt1.setDATE(17, new DATE(sysdate));
            stmt1.setDATE(18, new DATE(sysdate));
            // object_id chooses the allowed revised-item status codes: 1 allows 4, 6 and 7, 2 adds
            // 1, and 3 allows any status, while other values exclude every row. The same choice is
            // repeated in both NOT EXISTS subqueries.
            stmt1.setInt(19,object_id);
            stmt1.setInt(20,object_id);
            stmt1.setInt(21,object_id);
            stmt1.setString(22,unit_num);
            // Each NOT EXISTS drops a row when another row of the same bill and component item,
            // sharing its component sequence lineage or its operation sequence, became effective
            // later but not after sysdate. Under unit effectivity, that other row instead has a
            // higher from unit number not above unit_num. The other row must also pass the same
            // status filter, so only the latest effective version remains.
            stmt1.setDATE(23,new DATE(sysdate));
            stmt1.setInt(24,object_id);
            stmt1.setInt(25,object_id);
            stmt1.setInt(26,object_id);
            stmt1.setString(27,unit_num);
            stmt1.setString(28,unit_num);
            stmt1.setInt(29,object_id);
            stmt1.setInt(30,object_id);
            stmt1.setInt(31,object_id);
            // After the operation sequence key, rows sort by component item, supply type and the
            // effectivity time of day in seconds.
            stmt1.setInt(32,op_seq_num);
            rset = stmt1.executeQuery();
    
        while(rset.next())
        {
       
        // Columns are read by position, so the select list and these indexes must change together.
        BomComponentNode node = new BomComponentNode();

        node.component_sequence_id = rset.getInt(1);
        node.component_item_id = rset.getInt(2);
        node.product_family_item_id = rset.getInt(3);
        node.supply_locator_id = rset.getInt(4);
        // Column 5 holds the operation sequence after the op_seq_num override.
        node.operation_seq_num = rset.getShort(5);
        node.item_num = rset.getShort(6);
        node.wip_supply_type = rset.getShort(7);
        node.component_quantity = rset.getDouble(8);
        node.component_yield_factor = rset.getDouble(9);
        node.required_quantity = rset.getDouble(10);
        node.supply_subinventory = rset.getString(11);
        node.effectivity_date = ((OracleResultSet)rset).getDATE(12).timestampValue();
        node.change_notice = rset.getString(13);
        // Implementation and disable dates can be null in the database and then stay null in the
        // node.
        DATE implDate = ((OracleResultSet)rset).getDATE(14);
        node.implementation_date = implDate == null ? null : implDate.timestampValue();
        DATE disableDate = ((OracleResultSet)rset).getDATE(15);
        node.disable_date = disableDate == null ? null : disableDate.timestampValue();
        node.component_remarks = rset.getString(16);
        node.bom_item_type = rset.getShort(17);
        node.planning_make_buy_code = rset.getShort(18);
        node.planning_factor = rset.getDouble(19);
        node.inventory_planning_code = rset.getShort(20);
        node.repetitive_planning_code = rset.getShort(21);
        node.rounding_control_type = rset.getShort(22);
        node.full_lead_time = rset.getDouble(23);
        node.optional = rset.getShort(24);
        node.pick_components_flag = rset.getShort(25);
        node.forecast_control = rset.getShort(26);
        node.fixed_lead_time = rset.getDouble(27);
        node.variable_lead_time = rset.getDouble(28);
        node.shrinkage_rate = rset.getDouble(29); 
        node.uom_code = rset.getString(30); 
        complist.append(node);
        } // end of WHILE loop
        rset.close();
        stmt1.close();

    }
    
    catch(SQLException e)
    {
      // A failure in either query or while reading rows discards the rows read so far, and the
      // exception is not passed on.
      complist = new LinkedList();
    }
    finally
    {
      // Runs on every path, including the early return and after the explicit closes above.
      JDBC.close(stmt, rset);
      JDBC.close(stmt1);
    }

    return complist;
    
      
  } // end of ExplodeSingleLevel()
    

} // End of BOMExploder
