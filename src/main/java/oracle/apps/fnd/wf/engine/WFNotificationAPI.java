package oracle.apps.fnd.wf.engine;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.WFTwoDArray;
import oracle.jdbc.OracleCallableStatement;

/**
 * Provides methods to update data in notifications.
 * The Java methods directly invoke PL/SQL procedures on the server.
 */
public class WFNotificationAPI {

  public final static String RCS_ID = "$Header: WFNotificationAPI.java 120.5 2008/01/24 11:50:17 jdoe ship $";
  public final static boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.engine");

  /**
   * Constant indicating a document type of text/plain for the setAttrX methods.
   */
  public final static String doc_text = "text/plain";
  /**
   * Constant indicating a document type of text/html for the setAttrX methods.
   */
  public final static String doc_html = "text/html";
  /**
   * Constant indicating a document type of text/dm for the setAttrX methods.
   */
  public final static String doc_attach = "text/dm";

  /**
   * Adds an attribute to a notification.
   *
   * @param context                  Workflow runtime context object
   * @param notificationID           Notification unique identifier
   * @param name                     Internal name of attribute
   */
  public static boolean addAttr(
                                WFContext context,
                                BigDecimal notificationID,
                                String name)
  {
    final String sql = "Begin Wf_Notification.AddAttr(:1,:2); End;";
    OracleCallableStatement stmt = null;
    boolean retcode = false;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      // With no connection nothing runs, no error is recorded, and the method returns false.
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        stmt.setBigDecimal(1, notificationID);
        stmt.setString(2, name);
        stmt.execute();
        // Set only after execute succeeds; any SQLException leaves it false.
        retcode = true;
      }
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      // After logging the stack trace, the server-side workflow error is also pulled into the
      // context.
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        // A failed close is only logged; the result already decided stands.
        try { stmt.close(); } catch (SQLException e) {
          if (errs != null) errs.addStackTrace(e);
        }
      }
    }

    return retcode;
  }

  /**
   * Sets the String value of a notification attribute.
   *
   * @param context                  Workflow runtime context object
   * @param notificationID           Notification unique identifier
   * @param name                     Internal name of attribute
   * @param value                    String value of attribute
   */
  public static boolean setAttrText(
                                    WFContext context,
                                    BigDecimal notificationID,
                                    String name,
                                    String value)
  {
    final String sql = "Begin Wf_Notification.SetAttrText(:1,:2,:3); End;";
    OracleCallableStatement stmt = null;
    boolean retcode = false;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        stmt.setBigDecimal(1, notificationID);
        stmt.setString(2, name);
        stmt.setString(3, value);
        stmt.execute();
        retcode = true;
      }
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) {
          if (errs != null) errs.addStackTrace(e);
        }
      }
    }

    return retcode;
  }

  /**
   * Sets the number value of a notification attribute.
   *
   * @param context                  Workflow runtime context object
   * @param notificationID           Notification unique identifier
   * @param name                     Internal name of attribute
   * @param value                    Number value of attribute
   */
  public static boolean setAttrNumber(
                                      WFContext context,
                                      BigDecimal notificationID,
                                      String name,
                                      BigDecimal value)
  {
    final String sql = "Begin Wf_Notification.SetAttrNumber(:1,:2,:3); End;";
    OracleCallableStatement stmt = null;
    boolean retcode = false;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        stmt.setBigDecimal(1, notificationID);
        stmt.setString(2, name);
        stmt.setBigDecimal(3, value);
        stmt.execute();
        retcode = true;
      }
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) {
          if (errs != null) errs.addStackTrace(e);
        }
      }
    }

    return retcode;
  }

  /**
   * Sets the date value of a notification attribute.
   *
   * @param context                  Workflow runtime context object
   * @param notificationID           Notification unique identifier
   * @param name                     Internal name of attribute
   * @param value                    Date value of attribute
   */
  public static boolean setAttrDate(
                                    WFContext context,
                                    BigDecimal notificationID,
                                    String name,
                                    Date value)
  {
    final String sql = "Begin Wf_Notification.SetAttrDate(:1,:2,:3); End;";
    // A null date is passed as SQL NULL; otherwise only the time in milliseconds is carried into
    // java.sql.Date.
    java.sql.Date jdbc_value = null;
    if (value != null) {
      jdbc_value = new java.sql.Date(value.getTime());
    }

    OracleCallableStatement stmt = null;
    boolean retcode = false;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        stmt.setBigDecimal(1, notificationID);
        stmt.setString(2, name);
        stmt.setDate(3, jdbc_value);
        stmt.execute();
        retcode = true;
      }
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) {
          if (errs != null) errs.addStackTrace(e);
        }
      }
    }

    return retcode;
  }

  /**
   * Sets the date value of a notification attribute.
   *
   * @param context                  Workflow runtime context object
   * @param notificationID           Notification unique identifier
   * @param name                     Internal name of attribute
   * @param value                    Date value of attribute formatted as DD-MON-YYYY
   */
  public static boolean setAttrDate(
                                    WFContext context,
                                    BigDecimal notificationID,
                                    String name,
                                    String value)
  {
    // The string must be in DD-MON-YYYY form; month names are read in the session's language, so a
    // mismatch raises a database error and the method returns false.
    final String sql = "Begin Wf_Notification.SetAttrDate(:1,:2,to_date(:3,'DD-MON-YYYY')); End;";
    OracleCallableStatement stmt = null;
    boolean retcode = false;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        stmt.setBigDecimal(1, notificationID);
        stmt.setString(2, name);
        stmt.setString(3, value);
        stmt.execute();
        retcode = true;
      }
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) {
          if (errs != null) errs.addStackTrace(e);
        }
      }
    }

    return retcode;
  }

  /**
   * Gets information about a notification attribute.
   *
   * @param context                  Workflow context object
   * @param notificationID           Notification unique identifier
   * @param name                     Internal name of attribute
   * @return information about a notification attribute, three values.
   */
  public static WFTwoDArray getAttrInfo(
                                        WFContext context,
                                        BigDecimal notificationID,
                                        String name)
  {
    final String sql = "Begin Wf_Notification.GetAttrInfo(:1,:2, :3, :4, :5); End;";
    OracleCallableStatement stmt = null;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        stmt.setBigDecimal(1, notificationID);
        stmt.setString(2, name);
        // The sizes 8, 8 and 240 set the largest length of each returned text value; longer values
        // from the procedure cause an error.
        stmt.registerOutParameter(3, Types.VARCHAR, 0, 8);
        stmt.registerOutParameter(4, Types.VARCHAR, 0, 8);
        stmt.registerOutParameter(5, Types.VARCHAR, 0, 240);
        stmt.executeUpdate();

        // Three rows in one column, one row per out parameter 3 to 5 in order.
        WFTwoDArray table = new WFTwoDArray(3, 1);
        for (int j = 0; j < 3; j++) {
          table.setData(j, 0, stmt.getString(j + 3));
        }

        // Closed before returning; the finally block closes it again and ignores any error from
        // the second close.
        stmt.close();
        return table;
      }
      // Reached only when no connection was available; the message is added and null is returned.
      if (errs != null) errs.addMessage("WF", "WF_NO_JDBC_CONNECTION");
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        // Errors from close are ignored here, unlike most methods, which log them to the error
        // stack.
        try { stmt.close(); } catch (SQLException e) {}
      }
    }
    return null;
  }

  /**
   * Gets the String value of a notification attribute.
   *
   * @param context                  Workflow context object
   * @param notificationID           Notification unique identifier
   * @param name                     Internal name of attribute
   * @return String value of attribute
   */
  public static String getAttrText(
                                   WFContext context,
                                   BigDecimal notificationID,
                                   String name)
  {
    final String sql = "begin :1 := Wf_Notification.GetAttrText(:2,:3); end;";
    OracleCallableStatement stmt = null;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        stmt.setBigDecimal(2, notificationID);
        stmt.setString(3, name);
        // A function result is bound as parameter 1, so the inputs start at 2; text longer than
        // 4000 characters does not fit.
        stmt.registerOutParameter(1, Types.VARCHAR, 0, 4000);
        stmt.executeUpdate();
        return stmt.getString(1);
      }
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) {
          if (errs != null) errs.addStackTrace(e);
        }
      }
    }
    return null;
  }

  /**
   * Gets the number value of a notification attribute.
   *
   * @param context                  Workflow context object
   * @param notificationID           Notification unique identifier
   * @param name                     Internal name of attribute
   * @return  number value of a notification attribute.
   */
  public static BigDecimal getAttrNumber(
                                         WFContext context,
                                         BigDecimal notificationID,
                                         String name)
  {
    final String sql = "begin :1 := Wf_Notification.getAttrNumber(:2,:3); end;";
    OracleCallableStatement stmt = null;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        stmt.setBigDecimal(2, notificationID);
        stmt.setString(3, name);
        stmt.registerOutParameter(1, Types.NUMERIC);
        stmt.executeUpdate();
        return stmt.getBigDecimal(1);
      }
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) {
          if (errs != null) errs.addStackTrace(e);
        }
      }
    }
    return null;
  }

  /**
   * Gets the date value of a notification attribute.
   *
   * @param context                  Workflow context object
   * @param notificationID          Notification unique identifier
   * @param name                     Internal name of attribute
   * @return date value of a notification attribute.
   */
  public static String getAttrDate(
                                   WFContext context,
                                   BigDecimal notificationID,
                                   String name)
  {
    final String sql = "begin :1 := Wf_Notification.GetAttrDate(:2,:3); end;";
    OracleCallableStatement stmt = null;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        stmt.setBigDecimal(2, notificationID);
        stmt.setString(3, name);
        // The date comes back as text of at most 32 characters, in whatever format the server uses
        // to convert it.
        stmt.registerOutParameter(1, Types.VARCHAR, 0, 32);
        stmt.executeUpdate();
        return stmt.getString(1);
      }
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) {
          if (errs != null) errs.addStackTrace(e);
        }
      }
    }
    return null;
  }

  /**
   * Gets the text document value of a notification attribute.
   *
   * @param context                  Workflow context object
   * @param notificationID          Notification unique identifier
   * @param name                     Internal name of attribute
   * @param docType                  "text/html" or "text/plain"
   * @return text document value of a notification attribute.
   */
  public static String getAttrDoc(
                                  WFContext context,
                                  BigDecimal notificationID,
                                  String name,
                                  String docType)
  {
    final String sql = "begin :1 := Wf_Notification.GetAttrDoc(:2,:3,:4); end;";
    OracleCallableStatement stmt = null;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        stmt.setBigDecimal(2, notificationID);
        stmt.setString(3, name);
        stmt.setString(4, docType);
        // Document text is limited to 32000 characters, the size of a PL/SQL VARCHAR2.
        stmt.registerOutParameter(1, Types.VARCHAR, 0, 32000);
        stmt.executeUpdate();
        return stmt.getString(1);
      }
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) {
          if (errs != null) errs.addStackTrace(e);
        }
      }
    }
    return null;
  }

  /**
   * Gets text for a notification through Wf_Notification.GetText.
   *
   * @param context                  Workflow context object
   * @param itemType                 First text argument of GetText
   * @param notificationID           Notification unique identifier
   * @param tokenName               Second text argument of GetText
   * @return resulting text.
   */
  public static String getText(
                               WFContext context,
                               String itemType,
                               BigDecimal notificationID,
                               String tokenName)
  {
    final String sql = "begin :1 := Wf_Notification.GetText(:2,:3,:4); end;";
    OracleCallableStatement stmt = null;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        stmt.setString(2, itemType);
        stmt.setBigDecimal(3, notificationID);
        stmt.setString(4, tokenName);
        stmt.registerOutParameter(1, Types.VARCHAR, 0, 32000);
        stmt.executeUpdate();
        return stmt.getString(1);
      }
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) {
          if (errs != null) errs.addStackTrace(e);
        }
      }
    }
    return null;
  }

  /**
   * Gets the subject of a notification.
   *
   * @param context                  Workflow context object
   * @param notificationID           Notification unique identifier
   * @return subject of notification.
   */
  public static String getSubject(
                                  WFContext context,
                                  BigDecimal notificationID) {
    final String sql = "begin :1 := Wf_Notification.GetSubject(:2); end;";
    // The ID is passed as text through string concatenation, so a null ID becomes the string
    // "null".
    return (String)WFEngineAPI._sqlFunction(
                                   context,
                                   sql,
                                   Types.VARCHAR,
                                   new String[] { notificationID + "" });
  }

  /**
   * Gets the details of a notification.
   *
   * @param context                  Workflow context object
   * @param notificationID           Notification unique identifier
   * @param docType                 "text/html" or "text/plain", null otherwise
   * @return details of a notification.
   */
  public static String getBody(
                               WFContext context,
                               BigDecimal notificationID,
                               String docType) {
    String sql;
    // A null docType uses the one-argument GetBody overload and leaves the type to the server.
    if (docType != null) {
      sql = "begin :1 := Wf_Notification.GetBody(:2,:3); end;";
      return (String)WFEngineAPI._sqlFunction(
                                     context,
                                     sql,
                                     Types.VARCHAR,
                                     new String[] { notificationID + "", docType });
    }

    sql = "begin :1 := Wf_Notification.GetBody(:2); end;";
    return (String)WFEngineAPI._sqlFunction(
                                   context,
                                   sql,
                                   Types.VARCHAR,
                                   new String[] { notificationID + "" });
  }

  /**
   * Gets information about a notification.
   *
   * @param context                  Workflow context object
   * @param notificationID           Notification unique identifier
   * @return information about a notification, six values.
   */
  public static WFTwoDArray getInfo(
                                    WFContext context,
                                    BigDecimal notificationID)
  {
    final String sql = "Begin Wf_Notification.GetInfo( :1, :2, :3, :4, :5, :6, :7); End;";
    OracleCallableStatement stmt = null;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        stmt.setBigDecimal(1, notificationID);
        // Sizes of the six output values in order; a longer value returned by GetInfo makes the
        // call fail.
        stmt.registerOutParameter(2, Types.VARCHAR, 0, 320);
        stmt.registerOutParameter(3, Types.VARCHAR, 0, 8);
        stmt.registerOutParameter(4, Types.VARCHAR, 0, 30);
        stmt.registerOutParameter(5, Types.VARCHAR, 0, 16);
        stmt.registerOutParameter(6, Types.VARCHAR, 0, 32);
        stmt.registerOutParameter(7, Types.VARCHAR, 0, 8);
        stmt.executeUpdate();

        // Six output values, parameters 2 to 7, are copied into rows 0 to 5 of a single column.
        int colCount = 6;
        WFTwoDArray table = new WFTwoDArray(colCount, 1);
        for (int j = 0; j < colCount; j++) {
          table.setData(j, 0, stmt.getString(j + 2));
        }
        // The statement is still open when this returns; it is closed in the finally block.
        return table;
      }
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) {
          if (errs != null) errs.addStackTrace(e);
        }
      }
    }
    return null;
  }

  /**
   * Gets the user who most recently responded to a notification.
   *
   * @param context                  Workflow context object
   * @param notificationID           Notification unique identifier
   * @return username of responder.
   */
  public static String responder(
                                 WFContext context,
                                 BigDecimal notificationID
                                ) {
    final String sql = "begin :1 := Wf_Notification.Responder(:2); end;";
    return (String)WFEngineAPI._sqlFunction(
                                   context,
                                   sql,
                                   Types.VARCHAR,
                                   new String[] { notificationID + "" });
  }

  /**
   * Checks a notification access key.
   *
   * @param context                  Workflow context object
   * @param accessKey               Access key of a notification
   * @return result of the access check.
   */
  public static String accessCheck(
                                   WFContext context,
                                   String accessKey) {
    final String sql = "begin :1 := Wf_Notification.AccessCheck(:2); end;";
    return (String)WFEngineAPI._sqlFunction(
                                   context,
                                   sql,
                                   Types.VARCHAR,
                                   new String[] { accessKey });
  }

  /**
   * Sends a notification to a role using the specified message.
   * Optional arguments are only passed when they are not null.
   *
   * @param context                  Workflow context object
   * @param role                     Fully qualified role name
   * @param msgType                 Internal name of message type
   * @param msgName                 Internal name of message
   * @param dueDate                 Date when notification response is due
   * @param callback                String that will track the status of this
   *                                notification
   * @param contextText             Context message for the notification
   * @param sendComment             Comment that is sent with the notification
   * @param priority                Priority of the notification
   * @return unique identifier of the notification.
   */
  public static BigDecimal send(
                  WFContext context,
                  String role,
                  String msgType,
                  String msgName,
                  String dueDate,
                  String callback,
                  String contextText,
                  String sendComment,
                  BigDecimal priority)
  {
    StringBuffer sql = new StringBuffer("begin :1 := Wf_Notification.Send(");
    sql.append("role=>:2,");
    sql.append("msg_type=>:3,");
    sql.append("msg_name=>:4");

    int sqlIndex = 5;

    // Optional arguments are added by name only when not null, so bind positions shift: with only
    // callback and priority set, callback is :5 and priority is :6.
    if (dueDate != null) {
      sql.append(",due_date=>to_date");
      // to_date is called without a format mask, so dueDate must match the session's default date
      // format or the call raises an error.
      sql.append("(:" + sqlIndex++ + ")");
    }
    if (callback != null) {
      sql.append(",callback=>:" + sqlIndex++);
    }
    if (contextText != null) {
      sql.append(",context=>:" + sqlIndex++);
    }
    if (sendComment != null) {
      sql.append(",send_comment=>:" + sqlIndex++);
    }
    if (priority != null) {
      sql.append(",priority=>:" + sqlIndex++);
    }

    sql.append("); end;");

    OracleCallableStatement stmt = null;
    BigDecimal result = null;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql.toString());
        stmt.setString(2, role);
        stmt.setString(3, msgType);
        stmt.setString(4, msgName);

        // Reset to 5 so the binds follow the same order and null tests as the SQL built above;
        // both blocks must change together or values land on the wrong parameters.
        sqlIndex = 5;

        if (dueDate != null) {
          stmt.setString(sqlIndex++, dueDate);
        }
        if (callback != null) {
          stmt.setString(sqlIndex++, callback);
        }
        if (contextText != null) {
          stmt.setString(sqlIndex++, contextText);
        }
        if (sendComment != null) {
          stmt.setString(sqlIndex++, sendComment);
        }
        if (priority != null) {
          stmt.setBigDecimal(sqlIndex++, priority);
        }

        stmt.registerOutParameter(1, Types.NUMERIC);
        stmt.executeUpdate();
        // Stays null when there is no connection or the call fails, so callers get no notification
        // ID.
        result = stmt.getBigDecimal(1);
      }
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) {
          if (errs != null) errs.addStackTrace(e);
        }
      }
    }
    return result;
  }

  /**
   * Forwards a notification to another user.
   *
   * @param context           Workflow context object
   * @param notificationID    Notification unique identifier
   * @param oldUser          Previous assignee of notification
   * @param newUser          New assignee of notification
   *
   * @return true if the action was successful, false otherwise
   */
  public static boolean forward(
                                WFContext context,
                                BigDecimal notificationID,
                                String oldUser,
                                String newUser)
  {
    final String sql = "Begin Wf_Notification.Forward(:1,:2,:3); End;";
    OracleCallableStatement stmt = null;
    boolean retcode = false;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        stmt.setBigDecimal(1, notificationID);
        stmt.setString(2, oldUser);
        stmt.setString(3, newUser);
        stmt.execute();
        retcode = true;
      }
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) {
          if (errs != null) errs.addStackTrace(e);
        }
      }
    }
    return retcode;
  }

  /**
   * Transfers a notification to another user.
   *
   * @param context           Workflow context object
   * @param notificationID    Notification unique identifier
   * @param oldUser          Previous assignee of notification
   * @param newUser          New assignee of notification
   *
   * @return true if the action was successful, false otherwise
   */
  public static boolean transfer(
                                 WFContext context,
                                 BigDecimal notificationID,
                                 String oldUser,
                                 String newUser)
  {
    final String sql = "Begin Wf_Notification.Transfer(:1,:2,:3); End;";
    OracleCallableStatement stmt = null;
    boolean retcode = false;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        stmt.setBigDecimal(1, notificationID);
        stmt.setString(2, oldUser);
        stmt.setString(3, newUser);
        stmt.execute();
        retcode = true;
      }
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) {
          if (errs != null) errs.addStackTrace(e);
        }
      }
    }
    return retcode;
  }

  /**
   * Cancels a notification.
   *
   * @param context                  Workflow context object
   * @param notificationID           Notification unique identifier
   * @param fCancel                 Cancel forwarding
   *
   * @return true if the action was successful, false otherwise
   */
  public static boolean cancel(
                               WFContext context,
                               BigDecimal notificationID,
                               String fCancel)
  {
    final String sql = "Begin Wf_Notification.Cancel(:1,:2); End;";
    OracleCallableStatement stmt = null;
    boolean retcode = false;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        stmt.setBigDecimal(1, notificationID);
        stmt.setString(2, fCancel);
        stmt.execute();
        retcode = true;
      }
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) {
          if (errs != null) errs.addStackTrace(e);
        }
      }
    }
    return retcode;
  }

  /**
   * Responds to a notification.
   *
   * @param context                  Workflow context object
   * @param notificationID           Notification unique identifier
   * @param respondent               Recipient or current assignee of notification
   * @param responseText             String response
   * @return true if the action was successful, false otherwise
   */
  public static boolean respond(
                                WFContext context,
                                BigDecimal notificationID,
                                String respondent,
                                String responseText)
  {
    final String sql = "Begin Wf_Notification.Respond(:1,:2,:3); End;";
    OracleCallableStatement stmt = null;
    boolean retcode = false;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        stmt.setBigDecimal(1, notificationID);
        stmt.setString(2, respondent);
        stmt.setString(3, responseText);
        stmt.execute();
        retcode = true;
      }
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) {
          if (errs != null) errs.addStackTrace(e);
        }
      }
    }
    return retcode;
  }

  /**
   * Gets the vote counts on a notification.
   *
   * @param context                  Workflow context object
   * @param notificationID           Notification unique identifier
   * @param voter                   Second argument of VoteCount
   * @return the three counts returned by VoteCount.
   */
  public static WFTwoDArray voteCount(
                                      WFContext context,
                                      BigDecimal notificationID,
                                      String voter)
  {
    final String sql = "Begin Wf_Notification.VoteCount(:1,:2,:3,:4,:5); End;";
    OracleCallableStatement stmt = null;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        // The notification ID is bound here as its decimal text rather than as a number, unlike
        // every other method, so a null notificationID throws NullPointerException before the call
        // runs.
        stmt.setString(1, notificationID.toString());
        stmt.setString(2, voter);
        stmt.registerOutParameter(3, Types.NUMERIC);
        stmt.registerOutParameter(4, Types.NUMERIC);
        stmt.registerOutParameter(5, Types.NUMERIC);
        stmt.executeUpdate();

        int colCount = 3;
        WFTwoDArray table = new WFTwoDArray(colCount, 1);
        for (int j = 0; j < colCount; j++) {
          // Output parameters start at index 3, which equals colCount here, so j + colCount reads
          // binds 3, 4 and 5; changing the number of counts would break this offset.
          table.setData(j, 0, stmt.getString(j + colCount));
        }
        stmt.close();
        return table;
      }
      // Only reached when no connection was available; null is returned.
      if (errs != null) errs.addMessage("WF", "WF_NO_JDBC_CONNECTION");
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
      WFEngineAPI.getError(context);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) {}
      }
    }
    return null;
  }

  /**
   * Checks whether open notifications exist.
   *
   * @param context                  Workflow context object
   * @param roleName                 Value passed to OpenNotificationsExist
   * @return true if open notifications exist, false otherwise
   */
  public static boolean openNotificationsExist(
                                               WFContext context,
                                               BigDecimal roleName)
  {
    // roleName is concatenated into the SQL text instead of bound, so a null value becomes the
    // literal "null" in the call.
    return WFEngineAPI._sqlBooleanFunction(
               context,
               "Wf_Notification.OpenNotificationsExist(" + roleName + ")");
  }

  /**
   * Gets the number of workflow notifications for a user.
   *
   * @param context                  Workflow context object
   * @param username                fully qualified username
   * @return number of workflow notifications for a user.
   */
  public static BigDecimal workCount(
                                     WFContext context,
                                     String username) {
    final String sql = "begin :1 := Wf_Notification.WorkCount(:2); end;";
    return (BigDecimal)WFEngineAPI._sqlFunction(
                                   context,
                                   sql,
                                   Types.NUMERIC,
                                   new String[] { username });
  }

  /**
   * Cancels a notification.
   *
   * @param context                  Workflow context object
   * @param notificationID           Notification unique identifier
   * @param fCancel                 Cancel forwarding
   *
   * @return true if the action was successful, false otherwise
   */
  public static boolean close(
                              WFContext context,
                              BigDecimal notificationID,
                              String fCancel)
  {
    // Same statement as cancel, so close cancels through Wf_Notification.Cancel; unlike cancel, a
    // failure is only logged and WFEngineAPI.getError is not called.
    final String sql = "Begin Wf_Notification.Cancel(:1,:2); End;";
    OracleCallableStatement stmt = null;
    boolean retcode = false;
    ErrorStack errs = context.getWFErrorStack();

    try {
      Connection db = context.getDB().getConnection();
      if (db != null) {
        stmt = (OracleCallableStatement)db.prepareCall(sql);
        stmt.setBigDecimal(1, notificationID);
        stmt.setString(2, fCancel);
        stmt.execute();
        retcode = true;
      }
    } catch (SQLException e) {
      if (errs != null) errs.addStackTrace(e);
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) {
          if (errs != null) errs.addStackTrace(e);
        }
      }
    }
    return retcode;
  }

  /**
   * Gets the notifications that have been generated for a workflow item.
   *
   * @param context                  Workflow context object
   * @param itemType                 Type of workflow item
   * @param itemKey                  Key of workflow item
   * @return notifications that have been generated for the item:
   * <p>
   * <ul>
   * <li>column 1 : notification ID</li>
   * <li>column 2 : assigned user</li>
   * </ul>
   */
  public static WFTwoDArray getNotifications(
                                             WFContext context,
                                             String itemType,
                                             String itemKey)
  {
    StringBuffer sql = new StringBuffer("select notification_id, assigned_user");
    sql.append(" from WF_ITEM_ACTIVITY_STATUSES_V");
    sql.append(" where item_type = :1");
    sql.append(" and   item_key  = :2");
    sql.append(" and   notification_id is not null");
    // Rows come back in the order activities began, with execution_time breaking ties.
    sql.append(" order by activity_begin_date, execution_time");
    String[] format = new String[] { itemType, itemKey };
    // Two columns, notification ID then assigned user, each as text.
    return WFEngineAPI._sqlQueryText(context, sql.toString(), 2, format);
  }

  /**
   * Gets the attributes for the specified notification.
   *
   * @param context                  Workflow context object
   * @param notificationID           Notification unique identifier
   * @return notifications attributes:
   * <p>
   * <ul>
   * <li>column 1 : attribute name</li>
   * <li>column 2 : attribute value</li>
   * </ul>
   */
  public static WFTwoDArray getNotificationAttributes(
                                                      WFContext context,
                                                      BigDecimal notificationID)
  {
    StringBuffer sql = new StringBuffer("select name, nvl(text_value,");
    // Returns the first non-null of text, number or date value, so every attribute comes back as a
    // single string column.
    sql.append(" nvl(to_char(number_value), to_char(date_value))) value");
    sql.append("  from wf_notification_attributes");
    // The ID is written into the query text, and a null ID gives "notification_id = null", which
    // matches no rows.
    sql.append(" where notification_id = " + notificationID);
    return WFEngineAPI._sqlQueryText(context, sql.toString(), 2);
  }
}
