/*
 * Explodes an assembly's bill through the database procedure
 * wip_flowUtil_priv.explodeRequirementsAndDefault and turns the component table it returns into
 * SimpleBomComponentNode objects. ExplodeMultiLevel maps the single-level argument list onto
 * explodeMultiLevel. That method binds the inputs and runs the block, then either converts the
 * returned array or reads the pending message and throws ExploderException. spoolList writes such
 * a list to a file for inspection, and nothing is cached between calls.
 */
package oracle.apps.wip.exploder;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Enumeration;

import oracle.apps.wip.util.LinkedList;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.DATE;
import oracle.sql.STRUCT;

public class MultiLevelBomExploder
{
    public static final String RCS_ID = "$Header: MultiLevelBomExploder.java 120.5 2007/12/12 09:52:46 developer2 ship $";

    /**
     * Name the attribute positions inside each returned component struct; the conversion below
     * reads the same positions as literals.
     */
    public static final int OP_SEQ_INDEX = 0;
    public static final int ITEM_ID_INDEX = 1;
    public static final int ITEM_NM_INDEX = 2;
    public static final int PRI_QTY_INDEX = 3;
    public static final int PRI_UOM_INDEX = 4;
    public static final int SUP_SUB_INDEX = 5;
    public static final int SUP_LOC_INDEX = 6;
    public static final int SUP_TYP_INDEX = 7;
    public static final int TXN_FLG_INDEX = 8;

    public MultiLevelBomExploder(){}

    /**
     * Only organization, item, option, designator and date are passed on. Quantity is fixed at 1,
     * and project and task at -1, which explodeMultiLevel binds as null.
     */
    public static LinkedList ExplodeMultiLevel (
      int org_id,
      int item_id,
      String alt_bom_desig,
      Timestamp sysdate,
      String unit_num,
      int bom_id,
      int opt,
      int srp_id,
      int op_seq_num,
      int object_id,
      int app_id,
      Connection conn)
      throws SQLException, ExploderException
    {
        return explodeMultiLevel(org_id,
                                 item_id,
                                 opt,
                                 1, //qty
                                 alt_bom_desig,
                                 sysdate,
                                 -1,
                                 -1,
                                 conn);
    }

    /**
     * Returns components in the procedure's order. A status other than 'S' raises
     * ExploderException with the message text, and SQL errors propagate.
     */
    public static LinkedList explodeMultiLevel( long org_id,
                                                long item_id,
                                                int opt,
                                                double qty,
                                                String altDesig,
                                                Timestamp txnDate,
                                                long projID,
                                                long taskID,
                                                Connection conn
                                                )
    throws SQLException, ExploderException
    {
        // create and execute preparedstatement
        String sql =
        "BEGIN \n"+
        " wip_flowUtil_priv.explodeRequirementsAndDefault( \n"+
        "                                       /*p_itemID       =>*/ :1, \n"+
        "                                       /*p_orgID        =>*/ :2, \n"+
        "                                       /*p_qty          =>*/ :3, \n"+
        "                                       /*p_altBomDesig  =>*/ :4, \n"+
        "                                       /*p_altOption    =>*/ :5, \n"+
        "                                       /*p_bomRevDate   =>*/ NULL, \n"+
        "                                       /*p_txnDate      =>*/ :6, \n"+
        "                                        /*p_implFlag      =>*/ 1, \n"+
        "                                        /*p_projectID    =>*/ :7, \n"+
        "                                       /*p_taskID       =>*/ :8, \n"+
        "                                       /*p_toOpSeqNum   =>*/ NULL, \n"+
        "                                        /*p_altRoutDesig =>*/ NULL, \n"+
        "                                       /*p_txnFlag      =>*/ true, \n"+
        "                                       /*p_defaultPushSubinv=>*/ null, \n"+
        "                                       /*p_unitNumber   =>*/ '', \n"+
        "                                       /*x_compTbl      =>*/ :9, \n"+
        "                                       /*x_returnStatus =>*/ :10); \n"+
        "END;";
        OracleCallableStatement cs = null;
        CallableStatement stmt = null;
        LinkedList complist = new LinkedList();
        try
        {
          cs = (OracleCallableStatement)conn.prepareCall(sql);
          // bind variables
          cs.setLong(1, item_id);
          cs.setLong(2, org_id);
          cs.setDouble(3, qty);
          if (altDesig == null) {
            cs.setNull(4, java.sql.Types.VARCHAR);
          } else {
            cs.setString(4, altDesig);
          }
          cs.setInt(5,  opt);
          cs.setDATE(6, new DATE(txnDate));
          // Ids of 0 or less, such as the -1 from ExplodeMultiLevel, are sent as NULL.
          if (projID > 0)
            cs.setLong(7, projID);
          else
            cs.setNull(7, java.sql.Types.NUMERIC);

          if (taskID > 0)
            cs.setLong(8, taskID);
          else
            cs.setNull(8, java.sql.Types.NUMERIC);
          // register out parameter
          cs.registerOutParameter(9, java.sql.Types.ARRAY, "SYSTEM.WIP_COMPONENT_TBL_T");
          // The status comes back as a single character, and only 'S' counts as success.
          cs.registerOutParameter(10, java.sql.Types.VARCHAR, 0, 1);
          // execute
          cs.execute();
          if ("S".equals(cs.getString(10)))
          {
            // Each row of the array's result set holds the element index in column 1 and the
            // element struct in column 2, hence getObject(2).
            ARRAY pList = cs.getARRAY(9);
            ResultSet rs = pList.getResultSet();
            STRUCT bec;
            Object j[];
            while (rs.next()) {
              bec = (STRUCT)rs.getObject (2);
              j = bec.getAttributes();
              // Elements with a null attribute array are skipped. Attribute 2 is the name and 1
              // the id, passed in the constructor's order. A null locator becomes -1, and the
              // transactable flag is true only for 'Y'.
              if (j != null) {
                SimpleBomComponentNode cNode = new SimpleBomComponentNode(
                    ((Number)j[0]).longValue(),
                    (String)j[2],
                    ((Number)j[1]).longValue(),
                    ((Number)j[3]).doubleValue(),
                    (String)j[4],
                    (String)j[5],
                    j[6]==null?-1:((Number)j[6]).longValue(),
                    ((Number)j[7]).shortValue(),
                    "Y".equals(j[8]));
                  complist.append(cNode);
              }
            }
          } else {
              // Reads the next message from the message stack in non-encoded form, up to 2000
              // characters, as the exception text.
              stmt = conn.prepareCall("BEGIN :1 := fnd_msg_pub.get(p_encoded => 'F'); END;");
              ((OracleCallableStatement)stmt).registerOutParameter(1, java.sql.Types.VARCHAR,0,2000);
              stmt.execute();
              throw new ExploderException(stmt.getString(1));
            }
        }
        finally { // close the statements
            // Close errors are discarded so they cannot replace an exception already thrown in the
            // try block.
            try{
                if (cs != null)
                   cs.close();
                if (stmt != null)
                   stmt.close();
            } catch (Exception e) {}
        }
        return complist;
    } // end of explodeMultiLevel()

    /**
     * Appends a readable dump of the list to the named file. Every error is swallowed, and the
     * writer is always closed.
     */
    public static void spoolList(LinkedList complist, String fName)
    {
        BufferedWriter out = null;
        try{
            out = new BufferedWriter(new FileWriter(fName, true));
            Enumeration e = complist.elements();
            out.write("\n\n\n===================Printing Component List===================\n");
            // Components are numbered from 1 in list order.
            int nC = 1;
            while( e.hasMoreElements() == true ) {
                // Any element that is not a SimpleBomComponentNode ends the dump there. The lines
                // written before it are kept, since the writer is still closed.
                SimpleBomComponentNode node = (SimpleBomComponentNode)e.nextElement();
                out.write("\n\nComponent " + nC++ +":\n");
                out.write("\tItem Id: " + node.itemID);
                out.write("\n\tItem Name:" + node.itemName);
                out.write("\n\tOp Seq: " + node.opSeqNum);
                out.write("\n\tReq. Qty: " + node.reqQty);
                out.write("\n\tSubinv: " + node.supplySubinv);
                out.write("\n\tLocator: " + node.supplyLocID);
                out.write("\n\tSupplyType: " + node.wipSupplyType);
                if( node.isTransactable )
                  out.write("\n\t Transactable: True");
                else
                  out.write("\n\t Transactable: False");
            }
            out.write("\n\n===================End Component List===================\n\n");
            out.flush();
        }catch(Exception e){}
        finally {
            try {
                if (out != null)
                    out.close();
            } catch (Exception e) {}
        }
    }


} // end of MultiLevelBomExploder
