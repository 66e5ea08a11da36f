package oracle.apps.fnd.wf.engine;

import java.math.BigDecimal;

import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.WFTwoDArray;
import oracle.apps.fnd.wf.WFTwoDDataSource;

/**
 * This class may be used to access workflow engine.
 */

public class EngineAPI
{
  /**
   * Unlike WorkFlowObject, this RCS_ID is not registered with VersionInfo.
   */
  public static final String RCS_ID =
    "$Header: EngineAPI.java 120.0 2005/05/07 11:39:46 appldev ship $";


  /**
   * Get error or warning.
   * @param context
   */
  public static void getError(WFContext context) {
    // Every method in this class is a static pass-through to WFEngineAPI; errors are read back
    // through the context instead of thrown.
    WFEngineAPI.getError(context);
  } // getError

  /**
   * Expand token.
   * @param context
   * @param key
   * @param value
   */
  public static boolean token(WFContext context, String key, String value) {
    return (WFEngineAPI.token(context, key, value));
  } // token

  /**
   * Show error.
   * @param context
   */
  public static void showError(WFContext context) {
    WFEngineAPI.showError(context);
  } // showError

  /**
   * Add item attribute.
   * @param context
   * @param item_type
   * @param item_key
   * @param name
   */
  public static boolean addItemAttr(WFContext context, String item_type, 
                                      String item_key, String name) {
    return(WFEngineAPI.addItemAttr(context, item_type, item_key,
                                   name));
  } // addItemAttr

  /**
   * Add item attribute.
   * @param context
   * @param item_type
   * @param item_key
   * @param name
   * @param text_value
   */
  public static boolean addItemAttrText(WFContext context, String item_type, 
                                      String item_key, String name, 
                                      String text_value) {
    // The text and date variants share one WFEngineAPI.addItemAttr call, passing null for
    // whichever value is not used.
    return (WFEngineAPI.addItemAttr(context, item_type, item_key,
                                    name, text_value, null));
  } // addItemAttrText

  /**
   * Add item attribute.
   * @param context
   * @param item_type
   * @param item_key
   * @param name
   * @param number_value
   */
  public static boolean addItemAttrNumber(WFContext context, String item_type, 
                                      String item_key, String name, 
                                      BigDecimal number_value){
    return(WFEngineAPI.addItemAttrNumber(context, item_type, item_key,
                                 name, number_value));
  } //addItemAttrNumber

  /**
   * Add item attribute.
   * @param context
   * @param item_type
   * @param item_key
   * @param name
   * @param date_value
   */
  public static boolean addItemAttrDate(WFContext context, String item_type, 
                                      String item_key, String name, 
                                      String date_value) {
    // The date goes in as a String; this class does no parsing of it.
    return(WFEngineAPI.addItemAttr(context, item_type, item_key,
                                   name, null, date_value));
  } // addItemAttrDate

  /**
   * Set item attribute.
   * @param context
   * @param item_type
   * @param item_key
   * @param name
   * @param text_value
   */
  public static boolean setItemAttrText(WFContext context, String item_type, 
                                      String item_key, String name, 
                                      String text_value) {
    return(WFEngineAPI.setItemAttrText(context, item_type, item_key,
                                   name, text_value));
  } // setItemAttrText

  /**
   * Set item attribute.
   * @param context
   * @param item_type
   * @param item_key
   * @param name
   * @param number_value
   */
  public static boolean setItemAttrNumber(WFContext context, String item_type, 
                                      String item_key, String name, 
                                      BigDecimal number_value) {
    return(WFEngineAPI.setItemAttrNumber(context, item_type, item_key,
                                 name, number_value));
  } //setItemAttrNumber

  /**
   * Set item attribute.
   * @param context
   * @param item_type
   * @param item_key
   * @param name
   * @param date_value
   */
  public static boolean setItemAttrDate(WFContext context, String item_type, 
                                      String item_key, String name, 
                                      String date_value) {
    return(WFEngineAPI.setItemAttrDate(context, item_type, item_key,
                                   name, date_value));
  } // setItemAttrDate

  /**
   * Set item attribute.
   * @param context
   * @param item_type
   * @param item_key
   * @param name
   * @param document_value
   */
  public static boolean setItemAttrDocument(WFContext context, 
                                        String item_type, 
                                        String item_key, String name, 
                                        String document_value) {
    return (WFEngineAPI.setItemAttrDocument(context, item_type, item_key,
                                   name, document_value));
  } // setItemAttrDocument

  /**
   * Create process.
   * @param context
   * @param item_type
   * @param item_key
   * @param process
   */
  public static boolean createProcess(WFContext context, String item_type, 
                                      String item_key, String process) {
    return(WFEngineAPI.createProcess(context, item_type, item_key,
                                     process));
  } // createProcess

  /**
   * Start process.
   * @param context
   * @param item_type
   * @param item_key
   */
  public static boolean startProcess(WFContext context, String item_type, 
                                      String item_key) {
    return(WFEngineAPI.startProcess(context, item_type, item_key));
  } // startProcess

  /**
   * Launch process.
   * @param context
   * @param item_type
   * @param item_key
   * @param process
   * @param user_key
   * @param owner_role
   */
  public static boolean launchProcess(WFContext context, String item_type, 
                                      String item_key, 
                                      String process, String user_key, 
                                      String owner_role) {
    return(WFEngineAPI.launchProcess(context, item_type, item_key,
                                     process, user_key, owner_role));
  } // launchProcess

  /**
   * Suspend process.
   * @param context
   * @param item_type
   * @param item_key
   * @param activity
   */
  public static boolean suspendProcess(WFContext context, String item_type, 
                                      String item_key, String activity) {
    return(WFEngineAPI.suspendProcess(context, item_type, item_key, 
                                      activity));
  } // suspendProcess

  /**
   * Abort process.
   * @param context
   * @param item_type
   * @param item_key
   * @param activity
   * @param result
   */
  public static boolean abortProcess(WFContext context, String item_type, 
                                      String item_key, String activity, 
                                      String result) {
    return(WFEngineAPI.abortProcess(context, item_type, item_key, activity,
                                    result));
  } // abortProcess

  /**
   * Resume process.
   * @param context
   * @param item_type
   * @param item_key
   * @param activity
   */
  public static boolean resumeProcess(WFContext context, String item_type, 
                                      String item_key, String activity) {
    return(WFEngineAPI.resumeProcess(context, item_type, item_key, 
                                     activity));
  } // resumeProcess

  /**
   * Get process status.
   * @param context
   * @param item_type
   * @param item_key
   * @param wf_process_id
   */
  public static WFTwoDDataSource getProcessStatus(WFContext 
                                                                  context, 
                       String item_type, String item_key,  
                                                                BigDecimal wf_process_id) {
    /** wfscd:bind
      * <bind input="context" output="context" javatype="WFContext" type="OUT"
      *       editable="true"/>
      * <bind input="item_type" output="item_type" javatype="String" type="OUT"
      *       editable="true"/>
      * <bind input="item_key" output="item_key" javatype="String" type="OUT"
      *       editable="true"/>
      * <bind input="wf_process_id" output="wf_process_id" javatype="BigDecimal" 
      *       type="OUT" editable="true"/>
      * <bind input="ret" output="process_status" javatype="WFTwoDArray"
      *       type="IN" />
      */
    WFTwoDArray ret = WFEngineAPI.getProcessStatus(context, item_type, 
                                          item_key, wf_process_id);
    // The wfscd:bind block above describes how parameters and the result are bound; it has no
    // effect on the Java logic.
    return(TwoDArray2TwoDDataSource(ret));
  } // getProcessStatus

  /**
   * Get item types.
   * @param context
   */
  public static WFTwoDDataSource getItemTypes(WFContext context) {
    /** wfscd:bind
      * <bind input="context" output="context" javatype="WFContext" type="OUT"
      *       editable="true"/>
      * <bind input="ret" output="item_types" javatype="WFTwoDArray"
      *       type="IN" />
      */
    WFTwoDArray ret = WFEngineAPI.getItemTypes(context); 
    return(TwoDArray2TwoDDataSource(ret));
  } // getItemTypes

  /**
   * Get item attributes.
   * @param context
   * @param item_type
   * @param item_key
   */
  public static WFTwoDDataSource getItemAttributes(WFContext context, 
                                       String item_type, String item_key) {
   /** wfscd:bind
     * <bind input="context" output="context" javatype="WFContext" type="OUT"
     *       editable="true"/>
     * <bind input="item_type" output="item_type" javatype="String" type="OUT"
     *       editable="true"/>
     * <bind input="item_key" output="item_key" javatype="String" type="OUT"
     *       editable="true"/>
     * <bind input="ret" output="item_attributes" javatype="WFTwoDArray"
     *       type="IN" />
     */
    WFTwoDArray ret = WFEngineAPI.getItemAttributes(context, item_type,
                                                                 item_key);
    return(TwoDArray2TwoDDataSource(ret));
  } // getItemAttributes

  /**
   * Get activity attributes.
   * @param context
   * @param item_type
   * @param item_key
   * @param wf_process_activity_id
   */
  public static WFTwoDDataSource getActivityAttributes(WFContext context, 
                                                  String item_type, 
                                                  String item_key, 
                                             BigDecimal wf_process_activity_id){
   /** wfscd:bind
     * <bind input="context" output="context" javatype="WFContext" type="OUT"
     *       editable="true"/>
     * <bind input="item_type" output="item_type" javatype="String" type="OUT"
     *       editable="true"/>
     * <bind input="item_key" output="item_key" javatype="String" type="OUT"
     *       editable="true"/>
     * <bind input="wf_process_activity_id" output="wf_process_activity_id" 
     *       javatype="BigDecimal" type="OUT" editable="true"/>
     * <bind input="ret" output="activity_attributes" javatype="WFTwoDArray"
     *       type="IN" />
     */
    WFTwoDArray ret = WFEngineAPI.getActivityAttributes(context, 
                                      item_type, item_key, 
                                      wf_process_activity_id);
    return(TwoDArray2TwoDDataSource(ret));
  } // getActivityAttributes

  /**
   * Get item status.
   * @param context
   * @param item_type
   * @param item_key
   */
  public static WFTwoDDataSource itemStatus(WFContext context, 
                                       String item_type, String item_key) {
   /** wfscd:bind
     * <bind input="context" output="context" javatype="WFContext" type="OUT"
     *       editable="true"/>
     * <bind input="item_type" output="item_type" javatype="String" type="OUT"
     *       editable="true"/>
     * <bind input="item_key" output="item_key" javatype="String" type="OUT"
     *       editable="true"/>
     * <bind input="ret" output="item_status" javatype="WFTwoDArray"
     *       type="IN" />
     */
    WFTwoDArray ret = WFEngineAPI.itemStatus(context, item_type,
                                                                 item_key);
    return(TwoDArray2TwoDDataSource(ret));
  } // itemStatus

  /**
   * Unlike the other lookups, this bind block reuses the output name item_status.
   */
  public static WFTwoDDataSource getResources(WFContext context, 
                                        String any_data, String any_key) {
   /** wfscd:bind
     * <bind input="context" output="context" javatype="WFContext" type="OUT"
     *       editable="true"/>
     * <bind input="any_data" output="any_data" javatype="String" type="OUT"
     *       editable="true"/>
     * <bind input="any_key" output="any_key" javatype="String" type="OUT"
     *       editable="true"/>
     * <bind input="ret" output="item_status" javatype="WFTwoDArray"
     *       type="IN" />
     */
    WFTwoDArray ret = WFEngineAPI.getResources(context, any_data , 
                                      any_key );
    return(TwoDArray2TwoDDataSource(ret));

  }//getResources

  /**
   * Takes the same arguments as getResources but calls the single-resource engine method.
   */
  public static WFTwoDDataSource getResource(WFContext context, 
                                        String any_data, String any_key) {
   /** wfscd:bind
     * <bind input="context" output="context" javatype="WFContext" type="OUT"
     *       editable="true"/>
     * <bind input="any_data" output="any_data" javatype="String" type="OUT"
     *       editable="true"/>
     * <bind input="any_key" output="any_key" javatype="String" type="OUT"
     *       editable="true"/>
     * <bind input="ret" output="item_status" javatype="WFTwoDArray"
     *       type="IN" />
     */
    WFTwoDArray ret = WFEngineAPI.getResource(context, any_data, 
                                      any_key);
    return(TwoDArray2TwoDDataSource(ret));
  }//getResource


  /**
   * Passes cmd_line straight through to the engine without any checks.
   */
  public static boolean sqlExecute(WFContext context, String cmd_line){
    return(WFEngineAPI._sqlExecute(context,cmd_line));

  }//sqlExecute


  /**
   * Copies every cell into a new WFTwoDDataSource, keeping x as the column index and y as the row
   * index. ws must not be null.
   */
  static WFTwoDDataSource TwoDArray2TwoDDataSource(WFTwoDArray ws) {
    int rows = ws.getRowCount();
    int cols = ws.getColumnCount();
    // The constructor takes columns first, then rows; the getters above return them in the
    // opposite order.
    WFTwoDDataSource td = new WFTwoDDataSource(cols, rows);
    for (int y=0; y<rows; y++) {
      for (int x=0; x<cols; x++) {
        td.setData(x, y, ws.getData(x, y));
      }
    }
    return(td);
  } // TwoDArray2TwoDDataSource

} // EngineAPI
