package oracle.apps.fnd.wf.engine;

import java.math.BigDecimal;

import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.WFTwoDArray;
import oracle.apps.fnd.wf.WFTwoDDataSource;

/**
 * This class may be used to access workflow notification system.
 */

public class NotificationAPI
{
  /**
   * Like EngineAPI, this RCS_ID is not registered with VersionInfo.
   */
  public static final String RCS_ID =
    "$Header: NotificationAPI.java 120.0 2005/05/07 11:39:50 appldev ship $";


  /**
   * Document type strings passed as document_type to getAttrDoc and getBody.
   */
  static public final String doc_text = "text/plain";
  static public final String doc_html = "text/html";
  /**
   * "text/dm" is a type defined by this workflow, not a registered MIME type.
   */
  static public final String doc_attach = "text/dm";

  /**
   * Add a notification attribute.
   * @param context
   * @param wf_notification_id
   * @param name
   */
  public static boolean addAttr(WFContext context, BigDecimal 
                                              wf_notification_id, String name) 
  {
    // Every method here is a static pass-through to WFNotificationAPI, keyed by the notification
    // id.
    return 
      (WFNotificationAPI.addAttr(context, wf_notification_id, name));
  } // addAttr

  /**
   * Set notification attribute text value.
   * @param context
   * @param wf_notification_id
   * @param name
   * @param text_value
   */
  public static boolean setAttrText(WFContext context, 
                                    BigDecimal wf_notification_id, 
                                    String name, String text_value) {
    return (
      WFNotificationAPI.setAttrText(context, wf_notification_id, name, text_value)
    );
  } // setAttrText

  /**
   * Set notification attribute number value.
   * @param context
   * @param wf_notification_id
   * @param name
   * @param number_value
   */
 public static boolean setAttrNumber(WFContext context, 
                                BigDecimal wf_notification_id, 
                                String name, BigDecimal number_value) {
   return (
      WFNotificationAPI.setAttrNumber(context, wf_notification_id, name, 
                                                                number_value)
    );
  } // setAttrNumber

  /**
   * Set notification attribute date value.
   * @param context
   * @param wf_notification_id
   * @param name
   * @param date_value
   */
  public static boolean setAttrDate(WFContext context, 
                                    BigDecimal wf_notification_id, 
                                    String name, String date_value) {
    return (
       WFNotificationAPI.setAttrDate(context, wf_notification_id, name, 
                                                                date_value)
    );
  } // setAttrDate

  /**
   * Get notification information.
   * @param context
   * @param wf_notification_id
   * @param name
   */
  public static WFTwoDDataSource getAttrInfo(WFContext context, 
                                    BigDecimal wf_notification_id, 
                                    String name) {
   /** wfscd:bind
     * <bind input="context" output="context" javatype="WFContext" type="OUT"
     *       editable="true"/>
     * <bind input="wf_notification_id" output="wf_notification_id" 
     *       javatype="BigDecimal" type="OUT" editable="true"/>
     * <bind input="name" output="name" javatype="String" type="OUT"
     *       editable="true"/>
     * <bind input="ret" output="notification_attr_info" 
     *       javatype="WFTwoDArray" type="IN" />
     */
    WFTwoDArray ret = WFNotificationAPI.getAttrInfo(context, wf_notification_id,
                                                                      name); 
    // Reuses the package-private converter in EngineAPI, so both classes must stay in the same
    // package.
    return(EngineAPI.TwoDArray2TwoDDataSource(ret));
  } // getAttrInfo

  /**
   * Get notification attribute text value.
   * @param context
   * @param wf_notification_id
   * @param name
   */
  public static String getAttrText(WFContext context, 
                                    BigDecimal wf_notification_id, 
                                    String name) {
    return(WFNotificationAPI.getAttrText(context, wf_notification_id, name));

  } // getAttrText

  /**
   * Get notification attribute number value.
   * @param context
   * @param wf_notification_id
   * @param name
   */
  public static BigDecimal getAttrNumber(WFContext context, 
                                    BigDecimal wf_notification_id, 
                                    String name) {
    return(WFNotificationAPI.getAttrNumber(context, 
                                         wf_notification_id, name));
  } // getAttrNumber

  /**
   * Get notification attribute date value.
   * @param context
   * @param wf_notification_id
   * @param name
   */
  public static String getAttrDate(WFContext context, 
                                    BigDecimal wf_notification_id, 
                                    String name) {
    return(WFNotificationAPI.getAttrDate(context, wf_notification_id, 
                                                                    name));
  } // getAttrDate

  /**
   * Get notification attribute document value.
   * @param context
   * @param wf_notification_id
   * @param name
   * @param document_type
   */
  public static String getAttrDoc(WFContext context, 
                                    BigDecimal wf_notification_id, 
                                    String name, String document_type) {
    return(WFNotificationAPI.getAttrDoc(context, wf_notification_id, name,
                                                             document_type));
  } // getAttrDoc

  /**
   * Get subject of notification message.
   * @param context
   * @param wf_notification_id
   */
  public static String getSubject(WFContext context, 
                                    BigDecimal wf_notification_id) {
    return(WFNotificationAPI.getSubject(context, wf_notification_id));
  } // getSubject

  /**
   * Get body of notification message.
   * @param context
   * @param wf_notification_id
   * @param document_type
   */
  public static String getBody(WFContext context, 
                                    BigDecimal wf_notification_id, 
                                    String document_type) {
    return(WFNotificationAPI.getBody(context, wf_notification_id, 
                                                               document_type));
  } // getBody

  /**
   * Get notification information.
   * @param context
   * @param wf_notification_id
   */
  public static WFTwoDDataSource getInfo(WFContext context, 
                                    BigDecimal wf_notification_id) {
   /** wfscd:bind
     * <bind input="context" output="context" javatype="WFContext" type="OUT"
     *       editable="true"/>
     * <bind input="wf_notification_id" output="wf_notification_id" 
     *       javatype="BigDecimal" type="OUT" editable="true"/>
     * <bind input="ret" output="notification_info" 
     *       javatype="WFTwoDArray" type="IN" />
     */
    WFTwoDArray ret = WFNotificationAPI.getInfo(context, wf_notification_id);
    return(EngineAPI.TwoDArray2TwoDDataSource(ret));
  } // getInfo

  /**
   * Get the FROM role of a notification.
   * @param context
   * @param wf_notification_id
   */
  public static String responder(WFContext context, 
                                    BigDecimal wf_notification_id) {
    return(WFNotificationAPI.responder(context, wf_notification_id));
  } // responder

  /**
   * Check notification access for a user.
   * @param context
   * @param user_name
   */
  public static String accessCheck(WFContext context, 
                                    String user_name) {
    return(WFNotificationAPI.accessCheck(context, user_name));
  } // accessCheck

  /**
   * Send a notification message.
   * @param context
   * @param wf_message_type
   * @param wf_message_name
   * @param user_name
   * @param role_name
   * @param security_string
   * @param comment
   * @param mail_status
   * @param due_date
   */
  public static BigDecimal send(WFContext context, String wf_message_type, 
                                String wf_message_name, String user_name, 
                                String role_name, String security_string, 
                                String comment, String mail_status, 
                                BigDecimal due_date) {
     // Returns the new notification id as a BigDecimal; due_date is passed on as a number, unlike
     // the String dates used elsewhere.
     return (
      WFNotificationAPI.send(context, wf_message_type, wf_message_name, user_name, 
                     role_name, security_string, comment, mail_status, due_date)
    );
  } // send

  /**
   * Forward a notification.
   * @param context
   * @param wf_notification_id
   * @param user_name
   * @param comment
   */
  public static boolean forward(WFContext context, 
                                    BigDecimal wf_notification_id, 
                                    String user_name, String comment) {
    return(WFNotificationAPI.forward(context, wf_notification_id, user_name, 
                                                                   comment));
  } // forward

  /**
   * Transfer a notification.
   * @param context
   * @param wf_notification_id
   * @param user_name
   * @param comment
   */
  public static boolean transfer(WFContext context, 
                                    BigDecimal wf_notification_id, 
                                    String user_name, String comment) {
    return(WFNotificationAPI.transfer(context, wf_notification_id, user_name, 
                                                                   comment));
  } // transfer

  /**
   * Cancel a notification.
   * @param context
   * @param wf_notification_id
   * @param comment
   */
  public static boolean cancel(WFContext context, 
                               BigDecimal wf_notification_id, String comment) {
    return(WFNotificationAPI.cancel(context, wf_notification_id, comment) );
  } // cancel

  /**
   * Respond to a notification.
   * @param context
   * @param wf_notification_id
   * @param name
   * @param text_value
   */
  public static boolean respond(WFContext context, 
                                    BigDecimal wf_notification_id, 
                                    String name, String text_value) {
    return(WFNotificationAPI.respond(context, wf_notification_id, name,
                                                                text_value) );
  } // respond

  /**
   * Get vote histories count.
   * @param context
   * @param wf_notification_id
   * @param response_name
   */
  public static WFTwoDDataSource voteCount(WFContext context, 
                                    BigDecimal wf_notification_id, 
                                    String response_name) {
   /** wfscd:bind
     * <bind input="context" output="context" javatype="WFContext" type="OUT"
     *       editable="true"/>
     * <bind input="wf_notification_id" output="wf_notification_id" 
     *       javatype="BigDecimal" type="OUT" editable="true"/>
     * <bind input="response_name" output="response_name" 
     *       javatype="String" type="OUT" editable="true"/>
     * <bind input="ret" output="vote_count" javatype="WFTwoDArray" type="IN" />
     */
    WFTwoDArray ret = WFNotificationAPI.voteCount(context, 
                                            wf_notification_id, response_name);
    return(EngineAPI.TwoDArray2TwoDDataSource(ret));
  } // voteCount

  /**
   * Check to see if any open notications exist for an item.
   * @param context
   * @param wf_process_activity_id
   */
  public static boolean openNotificationsExist(WFContext context, 
                                    BigDecimal wf_process_activity_id) {
    // Despite the parameter name, this check is keyed by process activity id, not by notification
    // id.
    return(WFNotificationAPI.openNotificationsExist(context,
                                                    wf_process_activity_id));
  } // openNotificationsExist

  /**
   * Get work count.
   * @param context
   * @param user_name
   */
  public static BigDecimal workCount(WFContext context, String user_name) {
    return(WFNotificationAPI.workCount(context, user_name));
  } // workCount

  /**
   * Close a notification.
   * @param context
   * @param wf_notification_id
   * @param status
   */
  public static boolean close(WFContext context, 
                               BigDecimal wf_notification_id, String status) {
    return(WFNotificationAPI.close(context, wf_notification_id, status) );
  } // close

  /**
   * Get user's notifications.
   * @param context
   * @param user_name
   * @param status
   */
  public static WFTwoDDataSource getNotifications(WFContext context, 
                                    String user_name, String status) {
   /** wfscd:bind
     * <bind input="context" output="context" javatype="WFContext" type="OUT"
     *       editable="true"/>
     * <bind input="user_name" output="user_name" javatype="String" type="OUT"
     *       editable="true"/>
     * <bind input="status" output="status" javatype="String" type="OUT"
     *       editable="true"/>
     * <bind input="ret" output="notifications_in_table" 
     *       javatype="WFTwoDArray" type="IN" />
     */
    WFTwoDArray ret = WFNotificationAPI.getNotifications(context, user_name, status);
    return(EngineAPI.TwoDArray2TwoDDataSource(ret));
  } // getNotifications

   /**
   * Get the attributes of a notification.
   * @param context
   * @param notification_id
   */
  public static WFTwoDDataSource getNotificationAttributes(
                                    WFContext context, 
                                    BigDecimal notification_id) {
   /** wfscd:bind
     * <bind input="context" output="context" javatype="WFContext" type="OUT"
     *       editable="true"/>
     * <bind input="notification_id" output="notification_id" 
     *       javatype="BigDecimal" type="OUT"
     *       editable="true"/>
     * <bind input="ret" output="notification_attr_in_table" 
     *       javatype="WFTwoDArray" type="IN" />
     */
    WFTwoDArray ret = 
      WFNotificationAPI.getNotificationAttributes(context, notification_id);
    return(EngineAPI.TwoDArray2TwoDDataSource(ret));
  } // getNotificationAttributes

} // NotificationAPI
