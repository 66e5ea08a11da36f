/*
 * Gathers the values of one move transaction in public fields: organization and job ids, header
 * and transaction ids, quantity and unit, from and to operation and step, the assembly item and a
 * vector of components.
 */
package oracle.apps.wip.shopfloor.common;

//*************************************************************************
// Class that holds the data necessary for a move transaction
// <br><b>Client Or Server:</b> Common
//*************************************************************************
public class MoveTransactionData implements java.io.Serializable
{
   public static final String RCS_ID =
      "$Header: MoveTransactionData.java 120.0 2005/05/25 07:40:47 appldev noship $";

   public int  txnMode;
   public long orgID;
   public long wipEntityID;
   public long txnHeaderID;
   public long compHeaderID;
   public long cplTxnID;
   public long moveTxnID;
   public long batchID;
   public double txnQty;
   public String txnUOM;
   public long fromOp;
   public int fromStep;
   public long toOp;
   public int toStep;
   public int txnType;
   /**
    * These two ids start at -1 instead of the default 0, so -1 marks them as not yet assigned.
    */
   public long qaCollectionID = -1;
   public long scrapAcctID = -1;
   public long periodID;
   public int  mtlMode;
   public TransactionItem assembly;
   public java.util.Vector components;

   //******************************************
   // Constructor
   //******************************************
   public MoveTransactionData()
   {
      // moveTxnID also starts at -1, while the other ids keep 0 until a caller sets them.
      moveTxnID = -1;
   }
}
