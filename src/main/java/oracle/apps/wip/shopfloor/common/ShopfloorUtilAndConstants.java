package oracle.apps.wip.shopfloor.common;

/**
 * Various constants used by the shopfloor objects
 */

public class ShopfloorUtilAndConstants
{
  static public final String RCS_ID  = "$Header: ShopfloorUtilAndConstants.java 120.0 2005/05/25 08:04:37 appldev noship $";
  //------------------------------ CONSTANTS ------------------------------


  public static final long MISSING_VALUE = -1;

  // completion transaction actions

  public static final int  MOVE    = 1;
  public static final int  COMPLETE = 2;
  public static final int  RETURN   = 3;

  // values for WMS status types

  public static final int QUEUE      = 1;
  public static final int RUN        = 2;
  public static final int TO_MOVE    = 3;
  public static final int REJECT     = 4;
  public static final int SCRAP      = 5;

  /**
   * Values repeat across groups; for example ONLINE, QUEUE and MOVE are all 1. Compare a value
   * only with constants from its own group.
   */
  public static final int ONLINE     = 1;

  public static final int BACKGROUND = 3;

  // values for locator control

  public static final int LOC_NO_CONTROL       = 1;
  public static final int LOC_PRESPECIFIED     = 2;
  public static final int LOC_DYNAMIC          = 3;

  // Lot/Serial related constants

  // *_CODE refers to lot/serial control codes
  public static final int  LOT_CODE_NO_CONTROL                = 1;
  public static final int  LOT_CODE_FULL_CONTROL              = 2;

  public static final int  SER_CODE_NO_CONTROL                = 1;
  public static final int  SER_CODE_PREDEFINED                = 2;
  public static final int  SER_CODE_DYNAMIC_AT_INV_RECEIPT    = 5;
  public static final int  SER_CODE_DYNAMIC_AT_SO_ISSUE       = 6;

  // *_ENTRY refers to how users enter lot/serials
  public static final int MANUAL_ENTRY           = 1;

  // AUTOLOT values (WMS)
  public static final int RECEIPT_DATE_FIFO_ALL  = 2;
  public static final int RECEIPT_DATE_FIFO_EXCP = 3;
  public static final int EXPIRATION_DATE_FIFO_ALL = 4;
  public static final int EXPIRATION_DATE_FIFO_EXCP = 5;
  public static final int TRANSACTION_DATE_LIFO = 7;

  // WMS transaction types for material transaction
  public static final int ISSCOMP_TYPE = 35; // WIP Component Issue
  /**
   * Each *_TYPE pairs with the *_ACTION that has the same prefix. findTxnTypeID maps only the four
   * component pairs.
   */
  public static final int RETCOMP_TYPE = 43; // WIP Component Return
  public static final int ISSNEGC_TYPE = 38; // WIP Negative Component Issue
  public static final int RETNEGC_TYPE = 48; // WIP Negative Component Return
  public static final int SCRASSY_TYPE = 90; // WIP Assy Scrap (Complete & Scrap)
  public static final int RETSCRA_TYPE = 91; // Scrap Assy Return (Return from Scrap)
  public static final int CPLASSY_TYPE = 44; // WIP Assy Completion
  public static final int RETASSY_TYPE = 17; // WIP Assy Return (Return from Completion)

  // WMS transaction action id for material transaction
  public static final int ISSCOMP_ACTION = 1;  // WIP Component Issue
  public static final int RETCOMP_ACTION = 27; // WIP Component Return
  public static final int ISSNEGC_ACTION = 33; // WIP Negative Component Issue
  public static final int RETNEGC_ACTION = 34; // WIP Negative Component Return
  public static final int SCRASSY_ACTION = 30; // WIP Assy Scrap (Complete & Scrap)
  public static final int CPLASSY_ACTION = 31; // WIP Assy Completion
  public static final int RETASSY_ACTION = 32; // WIP Assy Return (Return from Completion)

  // wip supply types

  public static final int PUSH           = 1;
  public static final int ASSY_PULL      = 2;
  public static final int OP_PULL        = 3;
  public static final int BULK           = 4;
  public static final int VENDOR         = 5;
  public static final int PHANTOM        = 6;

  // Number of decimal places used by compareDoubles
  public static final int PRECISION        = 6;

  // org parameter constants

  public static final int ASSY_BATCH_SEQ       = 1;
  public static final int COMPONENT_BATCH_SEQ  = 2;

  public static final int MTI_INVENTORY        = 1;
  public static final int MTI_NO               = 2;

  public static final int NO_SHELF_LIFE_CTL    = 1;
  public static final int SHELF_LIFE_DAYS      = 2;
  public static final int SHELF_LIFE_USER_DEFINED = 4;


  //-------------------------- UTILITY METHODS ----------------------------


  /**
   * Compares two doubles, treating them as equal if they differ by less
   * than 10^-PRECISION.
   * The order of the arguments matter !!
   *
   * @param value1 value
   * @param value2 value to compare with
   * @return int 0 if equal, 1 if value1 is greater than value2, -1 if value1 is less than value2
   */
  public static int
  compareDoubles(double value1, double value2)
  {
    int returnVal = 0;
    // 10^-6, so differences smaller than 0.000001 are treated as equal.
    double tolerance = Math.pow (10, -PRECISION);

    // A difference equal to or above the tolerance counts as unequal. For example, 2.0 against 1.0
    // gives 1, and 1.0000005 against 1.0 gives 0.
    if ((value1 - value2) >= tolerance)
    {
      returnVal = 1;
    }
    else if ((value2 - value1) >= tolerance)
    {
      returnVal = -1;
    }

    return returnVal;

  }


  /**
   * returns the WIP transaction type id for a particular WIP action,
   * or -1 if the action is not mapped
   */
  public static int
    findTxnTypeID(int action)
  {

    // Only the component issue, return, negative issue and negative return actions map. Scrap,
    // completion and assembly return actions give -1.
    int typeID = -1;

    switch (action)
    {
    case ShopfloorUtilAndConstants.ISSCOMP_ACTION:
      //issue tnx
      typeID = ShopfloorUtilAndConstants.ISSCOMP_TYPE;
      break;

    case ShopfloorUtilAndConstants.RETCOMP_ACTION:
      // return tnx
      typeID = ShopfloorUtilAndConstants.RETCOMP_TYPE;
      break;

    case ShopfloorUtilAndConstants.ISSNEGC_ACTION:
      //NEGATIVE ISSUE TNX
      typeID = ShopfloorUtilAndConstants.ISSNEGC_TYPE;
      break;

    case ShopfloorUtilAndConstants.RETNEGC_ACTION:
      //NEGATIVE RETURN TNX
      typeID = ShopfloorUtilAndConstants.RETNEGC_TYPE;
      break;

    default:
      break;
    }

    return typeID;

  }



  /**
   * Not instantiable.
   */
  private ShopfloorUtilAndConstants()
  {
  }
}
