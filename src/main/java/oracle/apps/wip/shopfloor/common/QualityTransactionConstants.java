/*
 * Groups string keys for quality transaction settings: six codes "1" through "6" and a QA_TXN_TYPE
 * key. The fields are public static but not final, so any code can reassign them for the whole
 * program.
 */
package oracle.apps.wip.shopfloor.common;

//*************************************************************************
// Container for Quality Transaction constants.
//
// <br><b>Client Or Server:</b> Common
//*************************************************************************
public class QualityTransactionConstants
{
   public static final String RCS_ID =
      "$Header: QualityTransactionConstants.java 120.0 2005/05/24 19:14:00 appldev noship $";

   public static String QA_TXN_IS_ENABLED         = "1";
   public static String QA_TXN_COLLECTION_ID      = "2";
   public static String QA_TXN_EVALUATE_TRIGGERS  = "3";
   public static String QA_TXN_ALLOW_COMMIT       = "4";
   public static String QA_TXN_POST_BACKGROUND    = "5";
   public static String QA_TXN_ENABLE             = "6";

   /**
    * Unlike the codes above, this key's value is the same as its field name.
    */
   public static String QA_TXN_TYPE               = "QA_TXN_TYPE";
}
