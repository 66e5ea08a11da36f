/*
 * Holds string constants for applet step data: the type tags of attached data, the outcome values
 * fail and success, and key names for start, finish and total time, result, result message and
 * request command entries.
 */
package oracle.oats.scripting.modules.applet2.api.data;

public class AppletAttachedData
{
   
   private static final long serialVersionUID = 1L;
   /**
    * The results creator compares attached data types against this tag and DATA_TYPE_VERIFY; only
    * action data becomes a component action result element, and verify data yields none there.
    */
   public static final String DATA_TYPE_ACTION ="AppletActionAttachedData";
   public static final String DATA_TYPE_VERIFY ="AppletVerifyAttachedData";
   public static final String RESULT_FAIL = "fail";
   public static final String RESULT_SUCCESS =  "success";
   
   public static final String STARTED_TIME ="STARTED_TIME";
   public static final String FINISHED_TIME ="FINISHED_TIME";
   public static final String TOTAL_TIME ="TOTAL_TIME";
   public static final String RESULT ="RESULT";
   public static final String RESULT_MESSAGE ="RESULT_MESSAGE";
   public static final String REQUEST_COMMAND ="REQUEST_COMMAND";
}
