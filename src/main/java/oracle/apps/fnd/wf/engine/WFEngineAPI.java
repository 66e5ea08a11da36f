package oracle.apps.fnd.wf.engine;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.WFTwoDArray;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
 * Wrapper class to access the Workflow Engine API.
 * The WFEngineAPI is used to access Workflow runtime operations to manipulate
 * function and process items. Use WFEngineAPI to create, start, change the
 * state of, and/or delete runtime instances of item types.
 */


public class WFEngineAPI {

    /**
     * Global static variable for version string
     */
    public static final String RCS_ID = "$Header: WFEngineAPI.java 120.9 2008/01/24 11:52:13 jdoe ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.engine");

    /**
     * Populates the given ErrorStack passed via the wfctx with any error 
     * message posted by the Workflow engine to <code>wf_core.error</code>
     * @param wfctx Workflow Context object
     */
    public static void getError(WFContext wfctx) {

        ErrorStack wfeStack;
        // Select function to retrive error data from wf_core.error
        String wfeSQL = "Begin Wf_Core.Get_Error(:1, :2, :3); End;"; 

        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
        OracleCallableStatement oraStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                oraStmt = (OracleCallableStatement)jdbcConn.prepareCall(wfeSQL);
                
                // Register OUT parameters
                oraStmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 30);
                oraStmt.registerOutParameter(2, OracleTypes.VARCHAR, 0, 2000);
                oraStmt.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);
                
                // Execute the statement.
                oraStmt.execute();
                
                // Fetch results and populate the error stack
                wfeStack.addMessage("WF", "WF_PLSQL_ERROR");
                wfeStack.addToken("ERRNAME", oraStmt.getString(1), false);
                wfeStack.addToken("ERRMESSAGE", oraStmt.getString(2), false);
                wfeStack.addToken("ERRSTACK", oraStmt.getString(3), false);
            } else {
                // Error: No connection to database
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }

        } catch(SQLException sql) {
            // Error: Reporting error from SQL exception
            wfeStack.addToken("ERRMESSAGE", sql.getMessage());
            wfeStack.addMessage("WF", "WF_DATABASE_ERROR");
        } finally {
            // Close resources
            if (oraStmt != null) try { oraStmt.close();} catch (SQLException ignore){}
        }
    }



    /**
     * Overloaded method to populate the given ErrorStack passed via 
     * the <code>wfctx</code> with any error message posted by the Workflow 
     * engine to wf_core.error.
     * <p>Error Stack is first updated with the SQL error
     * message passed in by the caller then with data from wf_core.
     * @param wfctx Workflow context object
     * @param sqle SQL Exception object
     */
    public static void getError(WFContext wfctx, SQLException sqle) {

        ErrorStack wfeStack;
        // Select function to retrieve error data from wf_core.error.get_error
        String wfeSQL = "Begin Wf_Core.Get_Error(:1, :2, :3); End;"; 

        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
        
        // Add the incoming SQL Error message 
        wfeStack.addToken("ERRMESSAGE", sqle.getMessage());
        wfeStack.addMessage("WF", "SQL_ERROR");
        
        // Now query wf_core.error for additional error info.
        OracleCallableStatement oraStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                oraStmt = (OracleCallableStatement)jdbcConn.prepareCall(wfeSQL);
                
                // Register OUT parameters
                oraStmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 30);
                oraStmt.registerOutParameter(2, OracleTypes.VARCHAR, 0, 2000);
                oraStmt.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);
                
                // Execute the statement
                oraStmt.execute();
                
                // Fetch results and populate the error stack
                wfeStack.addMessage("WF", "WF_PLSQL_ERROR");
                wfeStack.addToken("ERRNAME", oraStmt.getString(1), false);
                wfeStack.addToken("ERRMESSAGE", oraStmt.getString(2), false);
                wfeStack.addToken("ERRSTACK", oraStmt.getString(3), false);
            } else {
                // Error: No connection to database
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }

        } catch(SQLException sql) {
            // Error: Reporting error from SQL exception
            wfeStack.addToken("ERRMESSAGE", sql.getMessage());
            wfeStack.addMessage("WF", "SQL_ERROR");
            wfeStack.addMessage("WF", "WF_DATABASE_ERROR");
        } finally {
            // Close resources
            if (oraStmt != null) try { oraStmt.close();} catch (SQLException ignore){}
        }
    }

    /**
     * Call the Workflow Engine Token function to produce a parameter token 
     * using the token name and its corresponding value.
     * @param wfctx Workflow context object.
     * @param token Name of the token.
     * @param value Value of the token.
     * @return Boolean status
     *    FALSE if unsuccessful 
     *    TRUE if successful
     */
    public static boolean token(WFContext wfctx, String token, String value) {

        ErrorStack wfeStack;
        // Call Wf_Core.Token with the token name and value
        String wfeSQL = "Begin Wf_Core.Token(:1,:2); End;";
        // Operate on the error stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
        CallableStatement sqlStmt = null;
        try {
             // Create statement object 
             Connection jdbcConn = wfctx.getDB().getConnection();
             if (jdbcConn != null) {
                 sqlStmt = jdbcConn.prepareCall(wfeSQL);
                 
                 // Set IN parameters
                 sqlStmt.setString(1, token);
                 sqlStmt.setString(2, value);

                 // Execute the statement.
                 sqlStmt.execute();

                 // Return Success.
                 return true;
             } else {
                 // Error: No connection to Database
                 wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
             }
        } catch(SQLException sql) {
             // Error: Reporting error from SQL exception
             wfeStack.addToken("ERRMESSAGE", sql.getMessage());
             wfeStack.addMessage("WF", "WF_DATABASE_ERROR");
        } finally {
            // Close resources
            if (sqlStmt != null) try { sqlStmt.close();} catch (SQLException ignore){}
        }
        // If we get this far, this function was not successful.
        return false;        
    }

    /**
      * Accesses the workflow error stack of the given context; errors are
      * reported through that stack.
      * @param wfctx Workflow context object.
     */
    public static void showError(WFContext wfctx) {
       wfctx.getWFErrorStack();
    }

    /**
     * Add an item attribute to the list of item attributes declared for an item 
     * type by calling the <code>wf_engine.additemattr</code> function.
     * @param wfctx Workflow context object.
     * @param iType Item Type internal name.
     * @param iKey Unique key defined when the instance of the item type was 
     * created.
     * @param attrib Name of the attribute to be added.
     * @return Boolean status.
     *    TRUE if successful. 
     *    FALSE if unsuccessful.
     */
    public static boolean addItemAttr(WFContext wfctx, String iType, 
        String iKey, String attrib) {
        String wfeSQL = "Begin Wf_Engine.AddItemAttr(:1, :2, :3); End;"; 
                               
        CallableStatement jca = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                jca = jdbcConn.prepareCall(wfeSQL);
                
                // Set IN parameters
                jca.setString(1, iType);
                jca.setString(2, iKey);
                jca.setString(3, attrib);
                // Execute the statement.
                jca.execute();
    
                // Return Success
                return true;
            } 
        } catch(SQLException sql) {
            getError(wfctx, sql);
        } finally {
            // Close resources
            if (jca != null) try { jca.close();} catch (SQLException ignore){}
        }
        // If we get this far, this function was not successful.
        return false;
        
    }

    /**
     * Helper used by the addItemAttrXXX() methods. It dynamically adds an
     * item attribute <code>attrib</code> and sets either its text value or
     * its date value.
     * wf_engine.addItemAttr dynamically adds an attribute to the existing list 
     * of attributes for the item type.
     * @param wfctx Workflow context object.
     * @param iType Item type internal name.
     * @param iKey Unique key defined when the instance of the item type was 
     * created.
     * @param attrib Name of the attribute to be added. Use all upper case for 
     * the name.
     * @param strValue If unequal to <code>null</code> then reflects a text value.
     * @param datValue Used as a date value in the session's NLS date format
     * when <code>strValue</code> is <code>null</code>.
     * @return Boolean status
     *    TRUE if successful.
     *    FALSE if unsuccessful.  
     */
    static boolean addItemAttr(WFContext wfctx, String iType, 
                               String iKey, String attrib, String strValue, 
                               String datValue) {
        ErrorStack wfeStack;
        wfeStack = wfctx.getWFErrorStack();
        // Construct IN parameter list based on presence of text
        // or date value parameters.
        StringBuffer sbfSQLStatement = 
            new StringBuffer("Begin Wf_Engine.AddItemAttr(:1, :2, :3");
    
        if (strValue != null) {
            sbfSQLStatement.append(", :4");
        } else if (datValue != null) {
            sbfSQLStatement.append(", NULL, to_number(NULL), to_date(:4," + 
                                   "SYS_CONTEXT('USERENV','NLS_DATE_FORMAT'))");
        }
        // The following line closes the statement
         sbfSQLStatement.append("); END;");
        
        CallableStatement storedProcCallableStatement = null;
        
        try{
            // Create statement object 
              Connection jdbcConn = wfctx.getDB().getConnection();
              if (jdbcConn != null) {
                  storedProcCallableStatement = 
                  jdbcConn.prepareCall(sbfSQLStatement.toString());
                  // Set IN parameters
                  storedProcCallableStatement.setString(1, iType);
                  storedProcCallableStatement.setString(2, iKey);
                  storedProcCallableStatement.setString(3, attrib); // attrib is p_attr_name
                  // Set either the text or the date value but not both
                  if (strValue != null) {
                      storedProcCallableStatement.setString (4,strValue);
                  } else if (datValue != null) {
                      // NOTE: datvalue maps to to_date in the wfeSQL statement above
                      storedProcCallableStatement.setString (4,datValue);
                  }
              
                  // Execute the statement
                  storedProcCallableStatement.execute();
                  // Return Success
                  return true;
              }else {
                   // Reporting error
                   wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
               }
        } catch(SQLException sql) {
               getError(wfctx, sql);
        } finally{
              if (storedProcCallableStatement != null) try { storedProcCallableStatement.close();} catch (SQLException ignore){}
        }
          return false;
    }

    /**
     * Uses the helper method <code>addItemAttr()</code> to dynamically add
     * a text type attribute to an already existing item type instance. 
     * <code>attrib</code> represents the name of the Item Type attribute and 
     * <code>attribValue</code> contains the attribute value.
     * wf_engine.addItemAttr dynamically adds an attribute to the existing list
     * of attributes for the item type.
     * @param wfctx Workflow context object.
     * @param iType Item type internal name.
     * @param iKey Unique key defined when the instance of the item type was
     * created.
     * @param attrib Name of the attribute to be added. Use all upper case for
     * the name.
     * @param attribValue reflects a text value type.
     * @return Boolean status
     *    TRUE if successful.   
     *    FALSE if unsuccessful.
     */
    public static boolean addItemAttrText(WFContext wfctx, String iType, String iKey, 
                                    String attrib, String attribValue) {
        return addItemAttr(wfctx, iType, iKey, attrib, attribValue, null);
    }

    /**
     * Dynamically adds a number type attribute to an already existing item
     * type instance. 
     * <code>attrib</code> represents the name of the Item Type attribute and 
     * <code>attribValue</code> contains the attribute value.
     * wf_engine.addItemAttr dynamically adds an attribute to the existing list
     * of attributes for the item type.
     * @param wfctx Workflow context object.
     * @param iType Item type internal name.
     * @param iKey Unique key defined when the instance of the item type was
     * created.
     * @param attrib Name of the attribute to be added. Use all upper case for
     * the name.
     * @param attribValue reflects a number value type.
     * @return Boolean status
     *    TRUE if successful.   
     *    FALSE if unsuccessful.
     */
    public static boolean addItemAttrNumber(WFContext wfctx, String iType, String iKey, 
                                             String attrib, BigDecimal attribValue) {
        ErrorStack wfeStack;
        // As part of Error Stack strategy, WFEngine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.

        // Operate on the Error Stack associated with the Workflow context.
        wfeStack = wfctx.getWFErrorStack();

        // Select function to build dynamic parameter list being passed to 
        // 'wf_item_attribute_values'.
        String wfeSQL = "Begin Wf_Engine.AddItemAttr(:1, :2, :3, NULL, :4); End;"; 
        CallableStatement sqlStmt = null;
        
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(wfeSQL);
                
                // Set IN parameters for Number and Date Value
                sqlStmt.setString (1, iType);            
                sqlStmt.setString (2, iKey);            
                sqlStmt.setString (3, attrib);            
                sqlStmt.setBigDecimal (4, attribValue);            


                // Execute the statement
                sqlStmt.execute();

                // Return success
                return true;
            } else {
                // Reporting error.
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError(wfctx, sql);
        } finally {
            // Close resources
            if (sqlStmt != null) try { sqlStmt.close();} catch (SQLException ignore){}
        }
        // This function was not successful.
        return false;

    }

    /**
     * Uses the helper method <code>addItemAttr()</code> to dynamically add
     * a date type attribute to an already existing item type instance. 
     * <code>attrib</code> represents the name of the Item Type attribute and 
     * <code>attribValue</code> contains the attribute value.
     * <code>wf_engine.addItemAttr</code> dynamically adds an attribute to the 
     * existing list of attributes for the item type.
     * @param wfctx Workflow context object.
     * @param iType Item type internal name.
     * @param iKey Unique key defined when the instance of the item type was
     * created.
     * @param attrib Name of the attribute to be added. Use all upper case for
     * the name.
     * @param attribValue reflects a date value type in the session's NLS
     * date format.
     * @return Boolean status
     *    TRUE if successful.   
     *    FALSE if unsuccessful.
     */
    public static boolean addItemAttrDate(WFContext wfctx, String iType, String iKey, 
                                    String attrib, String attribValue) {
        return addItemAttr(wfctx, iType, iKey, attrib, null, attribValue);
    }

    /**
     * Using <code>wf_engine.setItemAttrText</code>, set the attribute value 
     * for a text attribute.
     * @param wfctx Workflow context object.
     * @param iType Item type internal name.
     * @param iKey Unique key defined when the instance of the item type was
     * created.
     * @param attrib Name of the attribute to receive the text value type.
     * @param attribValue Value to be set as the attribute text value.
     * @return Boolean status
     *    TRUE if successful.    
     *    FALSE if unsuccessful.
     */
    public static boolean setItemAttrText(WFContext wfctx, String iType, 
                                           String iKey, String attrib, 
                                           String attribValue) {
        // As part of Error Stack strategy, WFEngine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
        
        // Select function to set the attribute text for an item type
        String wfeSQL = "Begin Wf_Engine.SetItemAttrText(:1,:2,:3,:4); End;"; 
         
        CallableStatement sqlStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(wfeSQL);

                // Set IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString(2, iKey);
                sqlStmt.setString(3, attrib);
                sqlStmt.setString(4, attribValue);
                
                // Execute statement
                sqlStmt.execute();
                
                // Return success
                return true;
            } else{
                // Reporting error
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError(wfctx, sql);
        } finally {
            // Close resources
            if (sqlStmt != null) try { sqlStmt.close();} catch (SQLException ignore){}
        }
        // If we get this far, this function was not successful.
        return false;

    }

    /**
     * Using <code>wf_engine.setItemAttrNumber</code>, set the attribute value 
     * for an existing number attribute <code>attrib</code> for
     * <code>wf_item_attributes</code> table.
     * @param wfctx Workflow context object
     * @param iType Item type internal name
     * @param iKey Unique key defined when the instance of the item type was
     * created.
     * @param attrib Name of the attribute to receive the number value type.
     * @param attribValue Numeric value from which the attribute # value is 
     * extracted.
     * @return Boolean status
     *    TRUE if successful.   
     *    FALSE if unsuccessful.
     */
    public static boolean setItemAttrNumber(WFContext wfctx, String iType, 
                                             String iKey, String attrib, 
                                             BigDecimal attribValue) {
        // As part of Error Stack strategy, WFEngine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
        
        // Select function to set the attribute number for an item type
        String wfeSQL = "Begin Wf_Engine.SetItemAttrNumber(:1,:2,:3,:4); End;"; 
        CallableStatement sqlStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt= jdbcConn.prepareCall(wfeSQL);
                
                // Setting IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString(2, iKey);
                sqlStmt.setString(3, attrib);
                sqlStmt.setBigDecimal (4, attribValue);

              
                // Execute statement
                sqlStmt.execute();
                
                // Return success
                return true;
            } else {
                // Reporting error
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError(wfctx, sql);
        } finally {
            // Close resources
            if (sqlStmt != null) try { sqlStmt.close();} catch (SQLException ignore){}
        }
        return false;        
    }

  /**
    * Using <code>wf_engine.setItemAttrDate</code>, set the attribute value 
    * for an existing date attribute <code>attrib</code> for
    * <code>wf_item_attributes</code> table.
    * @param wfctx Workflow context object
    * @param iType Item type internal name
    * @param iKey Unique key defined when the instance of the item type was
    * created.
    * @param attrib Name of the attribute to receive the date value type.
    * @param attribValue Date value from which the attributes date value 
    * is extracted. 
    * @return Boolean status
    *    TRUE if successful.    
    *    FALSE if unsuccessful.
    */
    public static boolean setItemAttrDate(WFContext wfctx, String iType, 
                                           String iKey, String attrib, 
                                           String attribValue) {
        // As part of Error Stack strategy, WFEngine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
        
        // Select function to set the attribute date for an item type
        // using the session's NLS date format
        String wfeSQL = "Begin Wf_Engine.SetItemAttrDate(:1,:2,:3,to_date(:4," + 
                                "SYS_CONTEXT('USERENV','NLS_DATE_FORMAT'))); End;"; 
        CallableStatement sqlStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(wfeSQL);
        
                // Setting IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString(2, iKey);
                sqlStmt.setString(3, attrib);
                sqlStmt.setString (4, attribValue);         

                // Execute the statement
                sqlStmt.execute();
                
                // Return success
                return true;
            } else {
                // Reporting error
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError(wfctx, sql);
        } finally {
            // Close resources
            if (sqlStmt != null) try { sqlStmt.close();} catch (SQLException ignore){};
        }
        // If we get this far, this function was not successful.
        return false;        
    }

    /**
     * Set the value for an existing document item attribute using
     * <code>wf_engine.setItemAttrDocument</code>.
     * @param wfctx Workflow context object
     * @param iType Item type internal name
     * @param iKey Unique key defined when the instance of the item type was
     * created.
     * @param attrib Name of the attribute to receive the value type.
     * @param attribValue Value to be set into the attribute.
     * @return Boolean status
     *    TRUE if successful.   
     *    FALSE if unsuccessful.
     */
    public static boolean setItemAttrDocument(WFContext wfctx, String iType, 
                                               String iKey, String attrib, 
                                               String attribValue) {
        // As part of Error Stack strategy, WFEngine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
    
        // Select function to set the attribute document for an item type
        String wfeSQL = "Begin Wf_Engine.SetItemAttrDocument(:1,:2,:3,:4); End;";
        CallableStatement sqlStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(wfeSQL);
        
                // Setting IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString(2, iKey);
                sqlStmt.setString(3, attrib);
                sqlStmt.setString(4, attribValue);
        
                // Execute the statement
                sqlStmt.execute();
                
                // Return success
                return true;
            } else {
                // Reporting error
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError(wfctx, sql);
        } finally{
             // Close resources
             if (sqlStmt!= null) try { sqlStmt.close();} catch (SQLException ignore){}
        }
        // If we get this far, this function was not successful.
        return false;
    }

    /**
     * Indicate a parent-child relationship by using
     * <code>wf_engine.setItemParent</code> to set the parent item
     * for the new item.
     *
     * @param wfctx Workflow context object
     * @param iType Item type internal name
     * @param iKey Unique key defined when the instance of the item type was
     * created.
     * @param parent_item_type Parent item type
     * @param parent_item_key Parent's unique key value.
     * @param parent_ctx_label Parent's context label
     */
    public static boolean setItemParent (WFContext wfctx, String iType, String iKey, 
                                          String parent_item_type, 
                                          String parent_item_key, 
                                          String parent_ctx_label) {
        // As part of Error Stack strategy, WFEngine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
    
        // Select function to set the parent item for the new item
        String wfeSql = "Begin Wf_Engine.SetItemParent(:1,:2,:3,:4,:5); End;";
        CallableStatement sqlStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(wfeSql);
        
                // Setting IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString(2, iKey);
                sqlStmt.setString(3, parent_item_type);
                sqlStmt.setString(4, parent_item_key);
                sqlStmt.setString(5, parent_ctx_label);
                
                // Execute the statement
                sqlStmt.execute();
                
                // Return success
                return true;
            } else {
                // Reporting error
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (sqlStmt!= null) try { sqlStmt.close();} catch (SQLException ignore){}
        }
        // If we get this far, this function was not successful.
        return false;          
    }

  /**
    * Use <code>wf_engine.setItemOwner</code> to set the owner of an
    * item.
    * @param wfctx Workflow context object
    * @param iType Item type internal name
    * @param iKey Unique key defined when the instance of the item type was
    * created.
    * @param owner New role to be assigned as the Owner of the item.
    **/
    public static boolean setItemOwner(WFContext wfctx, String iType, String iKey, 
    										String owner) {
        // As part of Error Stack strategy, WFEngine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
    
        // Select function to set the item owner
        String wfeSql = "Begin Wf_Engine.SetItemOwner(:1,:2,:3); End;";
        CallableStatement sqlStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(wfeSql);
        
                // Setting IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString(2, iKey);
                sqlStmt.setString(3, owner);
                
                // Execute the statement
                sqlStmt.execute();
                
                // Return success
                return true;
            } else {
                // Reporting error
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (sqlStmt!= null) try { sqlStmt.close();} catch (SQLException ignore){}
        }
        // If we get this far, this function was not successful.
        return false;          
    }    

    /**
     * Set the <code>user_key</code> column in <code>wf_item</code> for
     * easy query.
     * @param wfctx Workflow context object
     * @param iType Item type internal name
     * @param iKey Unique key defined when the instance of the item type was
     * created.
     * @param user_key User-passed value
     */
    public static boolean setItemUserKey(WFContext wfctx, String iType, String iKey, 
    										String user_key) {
        // As part of Error Stack strategy, WFEngine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
    
        // Select function to set the item user key
        String wfeSql = "Begin Wf_Engine.SetItemUserKey(:1,:2,:3); End;";
        CallableStatement sqlStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(wfeSql);
                
                // Setting IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString(2, iKey);
                sqlStmt.setString(3, user_key);
                
                // Execute the statement
                sqlStmt.execute();
                
                // Return success
                return true;
            } else {
                // Reporting error message
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (sqlStmt!= null) try { sqlStmt.close();} catch (SQLException ignore){}
        }
        // If we get this far, this function was not successful.
        return false;             
    }  

    /**
     * Get the <code>user_key</code> from <code>wf_item</code> for an item.
     * @param wfctx Workflow context object
     * @param iType Item type internal name
     * @param iKey Unique key defined when the instance of the item type was
     * created.
     * @return Retrieved User-passed value set calling 
     * <code>WFEngineAPI.setItemUserKey()</code>
     */
    public static String getItemUserKey(WFContext wfctx, String iType, String iKey) {
        // As part of Error Stack strategy, WFEngine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
    
        // Select function to get the item user key
        String wfeSql = "begin :1 := WF_ENGINE.GetItemUserKey(:2, :3); end;"; 
        OracleCallableStatement oraStmt = null;
        String userKey = "";
        
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                oraStmt = (OracleCallableStatement)jdbcConn.prepareCall(wfeSql);
                        
                // Register OUT parameters
                oraStmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 240);
                
                // Setting IN parameters
                oraStmt.setString(2, iType);
                oraStmt.setString(3, iKey);
        
                // Execute the statement
                oraStmt.execute();
                
                // Get OUT parameters
                userKey = oraStmt.getString(1);
            } else {
                // Reporting error message
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (oraStmt != null) try { oraStmt.close();} catch (SQLException ignore){}
        }
        // return the user key
        return userKey;
    } 

    
    /**
     * Create a Process Instance
     * @param wfctx Workflow context object
     * @param iType Item type internal name
     * @param iKey Unique key defined when the instance of the item type was
     * created.
     * @param procName Process Name from <code>wf_processes</code> table
     */
    public static boolean createProcess(WFContext wfctx, String iType, String iKey, 
                                         String procName) {
        // As part of Error Stack strategy, WFEngine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
    
        // Select function to create the process
        String wfeSql = "Begin Wf_Engine.CreateProcess(:1,:2,:3); End;";
        CallableStatement sqlStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(wfeSql);
        
                // Setting IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString(2, iKey);
                sqlStmt.setString(3, procName);
                
                // Execute the statement
                sqlStmt.execute();
                
                // Return success
                return true;
            } else {
                // Reporting error message
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
            } catch(SQLException sql) {
                getError (wfctx, sql);
            } finally {
                // close resources
                if (sqlStmt != null) try { sqlStmt.close(); } catch (SQLException ignore){}
            }
            // If we get this far, this function was not successful.
            return false;             
    }
    
    /**
     * Start a newly created Process
     * @param wfctx Workflow context object
     * @param iType Item type internal name
     * @param iKey Unique key defined when the instance of the item type was
     * created.
     */
    public static boolean startProcess(WFContext wfctx, String iType, String iKey) {
        // As part of Error Stack strategy, WFEngine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
    
        // Select the function to start the process
        String wfeSql = "Begin Wf_Engine.StartProcess(:1,:2); End;";
        CallableStatement sqlStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(wfeSql);
        
                // Setting IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString(2, iKey);
                
                // Execute the statement
                sqlStmt.execute();
        
                // Return success
                return true;
            } else {
                // Reporting error message
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (sqlStmt != null) try { sqlStmt.close(); } catch (SQLException ignore){}
        }
        // If we get this far, this function was not successful.
        return false; 

    }
    

    /**
     * Launch a workflow process using <code>wf_engine.launchProcess</code>.
     * @param wfctx Workflow context object
     * @param iType Item type internal name
     * @param iKey Unique key defined when the instance of the item type was
     * created.
     * @param procName Process name from <code>wf_processes</code> table
     * @param iOwner Fourth argument passed to the engine call
     * @param procData Fifth argument passed to the engine call
     * @return Boolean status
     *    TRUE if successful   
     *    FALSE if unsuccessful.
     */
    public static boolean launchProcess(WFContext wfctx, String iType, String iKey, 
                                         String procName, String iOwner, 
                                         String procData) {
        // As part of Error Stack strategy, WFEngine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
    
        // Select the function that launches the workflow process
        String wfeSql = "Begin Wf_Engine.LaunchProcess(:1,:2,:3,:4,:5); End;";
        CallableStatement sqlStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(wfeSql);
        
                // Setting IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString(2, iKey);
                sqlStmt.setString(3, procName);
                sqlStmt.setString(4, iOwner);
                sqlStmt.setString(5, procData);
                
                // Execute the statement
                sqlStmt.execute();
                
                // Return successful
                return true;
            } else {
                // Reporting error message
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (sqlStmt != null) try { sqlStmt.close(); } catch (SQLException ignore){}
        }
        // If we get this far, this function was not successful.
        return false;          

    }
    

    /**
     * Suspend a running process.
     * @param wfctx Workflow context object
     * @param iType Item type internal name
     * @param iKey Unique key defined when the instance of the item type was
     * created.
     * @param procName Process name to be suspended
     */
    public static boolean   suspendProcess(WFContext wfctx, String iType, String iKey, 
                                            String procName) {
        // As part of Error Stack strategy, WFEngine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
    
        // Select function that suspends a running process
        String wfeSql = "Begin Wf_Engine.SuspendProcess(:1,:2,:3); End;";
        CallableStatement sqlStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(wfeSql);
        
                // Setting IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString(2, iKey);
                sqlStmt.setString(3, procName);
    
                // Execute the statement
                sqlStmt.execute();
    
                // Return successful
                return true;
            } else {
                // Reporting error message
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (sqlStmt != null) try { sqlStmt.close(); } catch (SQLException ignore){}
        }
        // If we get this far, this function was not successful.
        return false;          
   
    }
    

    /**
     * Abort a process.
     * @param wfctx Workflow context object
     * @param iType Item type internal name
     * @param iKey Unique key defined when the instance of the item type was
     * created.
     * @param procName Process name to be aborted.
     * @param iOwner Fourth argument passed to the engine call; defaults to
     * <code>#FORCE</code> when null
     */
    public static boolean abortProcess(WFContext wfctx, String iType, String iKey, 
                                            String procName, String iOwner) {
        // As part of Error Stack strategy, WFEngine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
    
        // Select function that aborts a running process
        String wfeSql = "Begin Wf_Engine.abortProcess(:1,:2,:3,:4); End;";
        if (iOwner == null) {
            // We set the default to be '#FORCE'
            iOwner = "#FORCE";
        }
        CallableStatement sqlStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(wfeSql);
        
                // Setting IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString(2, iKey);
                sqlStmt.setString(3, procName);
                sqlStmt.setString(4, iOwner);
                
                // Execute the statement
                sqlStmt.execute();
                
                // Return success
                return true;
            } else {
                // Reporting error message
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (sqlStmt != null) try { sqlStmt.close(); } catch (SQLException ignore){}
        }
        // If we get this far, this function was not successful.
        return false;          
   
    }
    /**
   * Abort the specified process, passing the cancel and purge flags to
   * <code>wf_engine.abortprocess2</code> as 1 or 0.
   * @param wfctx Workflow context object
   * @param iType Item type internal name
   * @param iKey Unique key defined when the instance of the item type was
   * created.
   * @param procName Process name from <code>wf_processes</code> table
   * @param iOwner Fourth argument passed to the engine call; defaults to
   * <code>#FORCE</code> when null
   * @param cancelChildren Cancel flag
   * @param purgeData Purge flag
   * @return Boolean status
   * <ul>
   * <li> TRUE if successful</li>
   * <li> FALSE if unsucccessful</li>
   * </ul>
   */
    public static boolean abortProcess(WFContext wfctx, String iType, String iKey, 
                                            String procName, String iOwner,
                                            boolean cancelChildren, boolean purgeData) {
        // As part of Error Stack strategy, WFEngine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
    
        // Select function that aborts a running process
        String wfeSql = "Begin  wf_engine.abortprocess2(:1,:2,:3,:4,:5,:6); End;";
        if (iOwner == null) {
            // We set the default to be '#FORCE'
            iOwner = "#FORCE";
        }
        CallableStatement sqlStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(wfeSql);
        
                // Setting IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString(2, iKey);
                sqlStmt.setString(3, procName);
                sqlStmt.setString(4, iOwner);
                if (cancelChildren)
                    sqlStmt.setInt(5,1);
                else
                    sqlStmt.setInt(5,0);
                if (purgeData)
                    sqlStmt.setInt(6,1);
                else
                    sqlStmt.setInt(6,0);
            
                // Execute the statement
                sqlStmt.execute();
                
                // Return success
                return true;
            } else {
                // Reporting error message
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (sqlStmt != null) try { sqlStmt.close(); } catch (SQLException ignore){}
        }
        // If we get this far, this function was not successful.
        return false;          
   
    }
 

    /**
     * Resume a suspended process to its running stage.
     * @param wfctx Workflow context object
     * @param iType Item type internal name
     * @param iKey Unique key defined when the instance of the item type was
     * created.
     * @param procName Process name to be resumed
     * @return Boolean status
     *    TRUE if successful    
     *    FALSE if unsuccessful.
     */
    public static boolean   resumeProcess(WFContext wfctx, String iType, String iKey, 
                                            String procName) {
        // As part of Error Stack strategy, WFEngine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
    
        // Select function that resumes a suspended process
        String wfeSql = "Begin Wf_Engine.ResumeProcess(:1,:2,:3); End;";
        CallableStatement sqlStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(wfeSql);
        
                // Setting IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString(2, iKey);
                sqlStmt.setString(3, procName);
                
                // Execute the statement
                sqlStmt.execute();
                
                // Return success
                return true;
            } else {
                // Reporting error message
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (sqlStmt != null) try { sqlStmt.close(); } catch (SQLException ignore){}
        }
        // If we get this far, this function was not successful.
        return false;          
    }


    /**
     * Force the completion of an activity
     * @param wfctx Workflow context object
     * @param iType Item type internal name
     * @param iKey Unique key defined when the instance of the item type was
     * created.
     * @param actName Activity name currently running in the process instance
     * @param result Complete the activity with the given value.
     * @return Boolean status
     *    TRUE if successful    
     *    FALSE if unsuccessful.
     */
    public static boolean completeActivity (WFContext wfctx, String iType, String iKey,
                                             String actName, String result) {
        // As part of Error stack strategy, the WFEngine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();

          // Select function that forces completion of an activity
        String wfeSql = "Begin Wf_Engine.CompleteActivity(:1,:2,:3,:4); End;";
        CallableStatement sqlStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(wfeSql);
        
                // Setting IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString (2, iKey);
                sqlStmt.setString(3, actName);
                sqlStmt.setString(4, result);
    
                // Execute the statement
                sqlStmt.execute();
    
                // Return success
                return true;
            } else {
                   // Reporting error message
                   wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (sqlStmt != null) try { sqlStmt.close(); } catch (SQLException ignore){}
        }
        // If we get this far, this function was not successful.
        return false;          



    }

    /**
     * Use with caution to force error handling through
     * <code>wf_engine.handleError</code>.
     *
     * @param wfctx Workflow context object
     * @param iType Item type internal name
     * @param iKey Unique key defined when the instance of the item type was
     * created.
     * @param actName Activity Name currently running in the process instance
     * @param wfCmd Workflow Command
     * @param actNode Fifth argument passed to the engine call
     * @return Boolean status
     *    TRUE if successful    
     *    FALSE if unsuccessful.
     */
    public static boolean handleError(WFContext wfctx, String iType, String iKey,
                                       String actName, String wfCmd, String actNode) {
        // As part of Error stack strategy, the WFengine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();

        // Select function that handles an activity error
        String wfeSql = "Begin Wf_Engine.HandleError(:1,:2,:3,:4,:5); End;";
        CallableStatement sqlStmt = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(wfeSql);
        
                // Setting IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString (2, iKey);
                sqlStmt.setString(3, actName);
                sqlStmt.setString (4, wfCmd);
                sqlStmt.setString(5, actNode);

                // Execute the statement
                sqlStmt.execute();
    
                // Return success
                return true;
            } else{
               // Reporting error message
               wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (sqlStmt != null) try { sqlStmt.close(); } catch (SQLException ignore){}
        }
        // If we get this far, this function was not successful.
        return false;          
    }


  /**
    * Return the status and result of the item.
    * @param wfctx Workflow context object
    * @param iType Item type internal name
    * @param iKey Unique key defined when the instance of the item type was
    * created.
    * @return Two dimensional string (2x1) array holding the status and the
    * result, or null on failure.
    */
    public static WFTwoDArray itemStatus (WFContext wfctx, String iType, String iKey) {
            // As part of Error stack strategy, the WFengine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();

          // Select function that returns the status and result of a workflow
        // item
        String wfeSql = "Begin Wf_Engine.ItemStatus(:1,:2,:3,:4); End;";
        OracleCallableStatement oraStmt = null;
        WFTwoDArray items = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                oraStmt = (OracleCallableStatement)jdbcConn.prepareCall(wfeSql);
        
                // Setting IN parameters
                oraStmt.setString(1, iType);
                oraStmt.setString(2, iKey);
                
                // register OUT parameters
                oraStmt.registerOutParameter(3, OracleTypes.VARCHAR, 0, 8);
                oraStmt.registerOutParameter(4, OracleTypes.VARCHAR, 0, 30);
        
                // Execute the statement
                oraStmt.executeUpdate();
                
                // fetch the OUT parameters
                items = new WFTwoDArray(2,1);
                for (int i=0; i<2; i++) {
                    items.setData(i,0,oraStmt.getString(i+3));
                }
    
          } else {
              // Reporting error message
              wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
          }
        } catch(SQLException sql) {
            getError (wfctx, sql);
            // no partial result on failure
            items = null;
        } finally {
            // close resources
            if (oraStmt != null) try { oraStmt.close(); } catch (SQLException ignore){}
        }

        // return items
        return items;
    }
    
  /**
    * Return the process status for a specific process activity  
    * @param wfctx Workflow context object
    * @param iType Item type internal name
    * @param iKey Unique key defined when the instance of the item type was
    * created.
    * @param procActId Process activity id. Use -1 for the root process
    * @return Two dimensional string (1x1) array with status for the process
    * activity
    */
    public static WFTwoDArray getProcessStatus (WFContext wfctx, String iType, 
                                                 String iKey, BigDecimal procActId) {

        // As part of Error stack strategy, the WFengine API
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
    
        // Select function that returns the process status for a specific
        // process activity 
        StringBuffer bQuery = new StringBuffer(400);
        bQuery.append("select activity_status from wf_item_activity_statuses");
        if (procActId.intValue() >= 0) {
            // Use this string if procActId provided
            bQuery.append(" where item_type = :1 and item_key = :2 and process_activity = :3");
        } else {
            // ... or use this string if trying to return root process
            bQuery.append(" wias, wf_process_activities wpa where wias.item_type = :1");
            bQuery.append(" and wias.item_key = :2 and wias.process_activity = wpa.instance_id" );
            bQuery.append(" and wpa.process_name = 'ROOT'");
        }
        CallableStatement sqlStmt = null;
        ResultSet jdbcRset = null;
        WFTwoDArray items = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(bQuery.toString());
        
                // setting IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString(2, iKey);
                if (procActId.intValue() >= 0) {
                    sqlStmt.setBigDecimal(3, procActId);
                }
                // Pass back a two dimensional array to the caller.
                items = new WFTwoDArray(1,1);
                // Executing the statement
                jdbcRset = sqlStmt.executeQuery();
                if(jdbcRset.next()) {
                    items.setData(0,0,jdbcRset.getString(1));
                }
              } else {
                     // Reporting error message
                     wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
             }
        } catch(SQLException sql) {
            getError (wfctx, sql);
            // no partial result on failure
            items = null;
        } finally {
            // close resources
            if (jdbcRset != null) try { jdbcRset.close();} catch (SQLException ignore){}
            if (sqlStmt != null) try { sqlStmt.close(); } catch (SQLException ignore){}
        }

        // return items
        return items;        
    }

    /***********************************************************************/
    /* Workflow Query API s                                     */
    /***********************************************************************/

    /**
     * Gets a two dimensional array of workflow item type names.
     * @param wfctx Workflow context object.
     * @return Two dimensional string array with one column holding the
     * internal name of each item type.
     */
    public static WFTwoDArray getItemTypes (WFContext wfctx) {
       StringBuffer bQuery = new StringBuffer("select name from wf_item_types");
       
       // return the query result
       return _sqlQueryText(wfctx, bQuery.toString(), 1);
        
    }
 
    /**
     * Returns a two dimensional array of names, types and values for 
     * the passed in item identifier, <code>iType:iKey</code>
     * @param wfctx Workflow context object.
     * @param iType Item type.
     * @param iKey Item key.
     * @return Two dimensional string array with the columns attribute name,
     * type and value, or null if there are no rows.
     */

    public static WFTwoDArray getItemAttributes(WFContext wfctx, String iType, String iKey) {
        StringBuffer bQuery = 
            new StringBuffer("select wiav.name, wia.type TYPE, nvl(wiav.text_value,")
            .append(" nvl(to_char(wiav.number_value), to_char(wiav.date_value))) value")
            .append(" from wf_item_attributes wia, wf_item_attribute_values wiav")
            .append(" where wiav.item_type = :1")
            .append(" and wiav.item_key  = :2").append(" and wia.item_type  = wiav.item_type")
            .append("  and wia.name       = wiav.name").append(" union all")
            .append(" select wiav.name, 'UNKNOWN' TYPE, nvl(wiav.text_value,")
            .append("   nvl(to_char(wiav.number_value), to_char(wiav.date_value))) value")
            .append("  from wf_item_attribute_values wiav").append(" where wiav.item_type = :3")
            .append(" and wiav.item_key  = :4").append(" and wiav.name not like '.%'")
            .append("  and wiav.name not like '#%'").append("  and wiav.name  not in")
            .append("      (select wia.name from  wf_item_attributes wia")
            .append("        where wia.item_type = :5)");
        String[] params = {iType, iKey, iType, iKey, iType};
        // return the query output
        return _sqlQueryText(wfctx, bQuery.toString(), 3, params);
    }

  /**
    * Returns a two dimensional array of names, types, values and value
    * types of the attributes of the given process activity.
    * @param wfctx Workflow context object.
    * @param iType Item type.
    * @param iKey Item key.
    * @param actId Activity ID from <code>WF_PROCESS_ACTIVITIES</code>
    * @return Two dimensional string array with four columns.
    */
    public static WFTwoDArray getActivityAttributes(WFContext wfctx, String iType, 
                                                     String iKey, BigDecimal actId) {
        StringBuffer bQuery = 
            new StringBuffer(" select WAA.name, WAA.type, NVL(WAAV.TEXT_VALUE,")
            .append("  NVL(to_char(WAAV.NUMBER_VALUE), TO_CHAR(WAAV.DATE_VALUE))) VALUE, ")
            .append("  WAAV.VALUE_TYPE ").append(" from wf_activity_attr_values WAAV, ")
            .append("      WF_ACTIVITY_ATTRIBUTES WAA,  ")
            .append("      WF_PROCESS_ACTIVITIES WPA, ")
            .append("      WF_ACTIVITIES WA ")
            .append(" where WPA.INSTANCE_ID = " + actId)
            .append("   and WA.ITEM_TYPE = WPA.ACTIVITY_ITEM_TYPE ")
            .append("   and WA.NAME = WPA.ACTIVITY_NAME ")
            .append("   and sysdate >= WA.BEGIN_DATE ")
            .append("   and sysdate < NVL(WA.END_DATE, sysdate +1) ")
            .append("   and WAA.ACTIVITY_ITEM_TYPE = WA.ITEM_TYPE ")
            .append("   and WAA.ACTIVITY_NAME = WA.NAME ") 
            .append("   and WAA.ACTIVITY_VERSION = WA.VERSION ")
            .append("   and WAAV.process_activity_id = wpa.instance_id ")
            .append("   and WAA.NAME = WAAV.NAME ");             
        // return the query output
        return _sqlQueryText(wfctx, bQuery.toString(), 4);
    }

    

    public static WFTwoDArray getResources(WFContext wfctx, String type, String name)
    {
            StringBuffer bQuery = new StringBuffer
            (" select NAME, TEXT, ID ")
            .append(" from WF_RESOURCES ")
            .append(" where TYPE = :1")
            // Prefix match on the resource name
            .append(" and NAME like :2 ")
            .append(" and LANGUAGE = userenv('LANG') ")
            .append(" order by NAME ");
            String[] params = {type, name + "%"};
        return _sqlQueryText(wfctx, bQuery.toString(), 3, params);
    }

    public static WFTwoDArray getResource(WFContext wfctx, String type, String name)
    {
            StringBuffer bQuery =
            new StringBuffer("select NAME, TEXT, ID ")
            .append(" from WF_RESOURCES ")
            .append(" where TYPE = :1")
            .append(" and NAME = :2")
            .append(" and LANGUAGE = userenv('LANG') ");
            String[] params = {type, name};
        return _sqlQueryText(wfctx, bQuery.toString(), 3, params);
    }


    /***********************************************************************/
    /* Private methods for handling generic results (common API s) */
    /***********************************************************************/

  /** 
    * @param wfctx Workflow context object
    * @param proc Procedure call with only OUT parameters
    * @param type JDBC type of the OUT parameters
    * @param cnt is the count of return results.
    */
    private static WFTwoDArray _sqlProcedure (WFContext wfctx, String proc, 
                                               int type, int cnt) {
        // As part of Error Stack strategy,
        // push any error messages onto the error stack.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();

        CallableStatement sqlStmt = null;
        WFTwoDArray items = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(proc);
        
                // Register OUT paramters
                for (int i=0; i<cnt; i++) {
                    sqlStmt.registerOutParameter(i+1, type);
                }
                // Execute the Statement
                sqlStmt.executeUpdate();
 
                // fetch the OUT parameters
                items = new WFTwoDArray(cnt,1);
                for (int i=0; i<cnt; i++) {
                    items.setData(i,0,sqlStmt.getString(i+1));
                }
            } else {
                // Reporting error message
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
            // no partial result on failure
            items = null;
        } finally {
            // close resources
            if (sqlStmt != null) try { sqlStmt.close(); } catch (SQLException ignore){}
        }
        
        // return the result
        return items;
    }

    /**
     *
     * @param wfctx Workflow context object
     * @param proc Procedure with returns
     * @param type JDBC type of the result
     */
    private static Object _sqlFunction (WFContext wfctx, String proc, int type) {
        // As part of Error Stack strategy,
        // push any error messages onto the error stack.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
        
        CallableStatement sqlStmt = null;
        Object obj = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(proc);
        
                // Registr OUT parameters
                sqlStmt.registerOutParameter(1, type);
        
                // Execute the statement
                sqlStmt.executeUpdate();
                
                switch (type) {
                case java.sql.Types.NUMERIC:
                case java.sql.Types.VARCHAR:
                    obj = sqlStmt.getObject(1);
                    break;
                default:
                    obj = null;
                }    
            } else {
                // Reporting error message
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");    
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (sqlStmt != null) try { sqlStmt.close(); } catch (SQLException ignore){}
        }
    
        // Return the result
        return obj;
    }

    /**
     *
     * @param wfctx Workflow context object
     * @param proc Function call whose result is bound to position 1
     * @param type JDBC type of the result
     * @param params IN parameters, bound from position 2 on
     */
    static Object _sqlFunction (WFContext wfctx, String proc, int type, String[] params) {
        // As part of Error Stack strategy,
        // push any error messages onto the error stack.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
        
        CallableStatement sqlStmt = null;
        Object obj = null;
        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(proc);

                // Setting IN parameters after the result position
                for (int i=0; i<params.length; i++) {
                    sqlStmt.setString(i+2, params[i]);
                }
        
                // Register OUT parameters
                sqlStmt.registerOutParameter(1, type);
        
                // Execute the statement
                sqlStmt.executeUpdate();
                
                switch (type) {
                case java.sql.Types.NUMERIC:
                case java.sql.Types.VARCHAR:
                    obj = sqlStmt.getObject(1);
                    break;
                default:
                    obj = null;
                }    
            } else {
                // Reporting error message
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");    
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (sqlStmt != null) try { sqlStmt.close(); } catch (SQLException ignore){}
        }
    
        // Return the result
        return obj;
    }

    /**
     *
     * @param wfctx Workflow context
     * @param boocond Boolean string condition
     * @return TRUE if condition is true, FALSE otherwise
     */
    static boolean _sqlBooleanFunction (WFContext wfctx, String boocond) {

        // As part of Error Stack strategy,
        // push any error messages onto the error stack.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
        
        // Evaluate the condition in PL/SQL and return 'T' or 'F'
        StringBuffer SQLTemplate =  new StringBuffer("Declare char_result varchar2(1);")
            .append(" Begin if (" + boocond + ") then char_result := 'T';")
            .append("       else char_result := 'F'; end if;")
            .append(" :1 := char_result; End;");
        OracleCallableStatement oraStmt = null;

        try {
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                oraStmt = (OracleCallableStatement)jdbcConn.prepareCall(SQLTemplate.toString());
        
                // register OUT parameters
                oraStmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 1);
        
                // Execute the statement
                oraStmt.execute();
        
                // return the function result
                String rc = oraStmt.getString(1);
                if ((rc != null) && (rc.equals("T"))) {
                    return true;
                }
                return false;
            } else {
                // Reporting error message
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (oraStmt != null) try { oraStmt.close(); } catch (SQLException ignore){}
        }

        // Return False Boolean Function got an exception
        return false;
        
    }
    
    /**
     *
     * @param wfctx Workflow context object
     * @param stmt SQL statement, must be select statement
     * @param colum Column count, must be greater than 0
     * @return Two dimensional array with the results
     */
     static WFTwoDArray _sqlQueryText (WFContext wfctx, String stmt, int colum) {
        // As part of Error Stack strategy,
        // push any error messages onto the error stack.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
        
        CallableStatement sqlStmt = null;
        WFTwoDArray items = null;
        ResultSet jdbcRset = null;
        int row = 0;
        try {
            // Create the statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(stmt);
    
                items = new WFTwoDArray (colum, 1);

                // Execute the statement
                jdbcRset = sqlStmt.executeQuery();

                while (jdbcRset.next()) {
                    for (int i=0; i<colum; i++) {
                        items.setData (i,row,jdbcRset.getString(i+1));
                    }
                    items.addRows (false,row,1);
                    row++;
                }

                items.removeRows(row,1);
            } else {
                // Reporting error message
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
            // no partial result on failure
            items = null;
        } finally {
            // close resources
            if (jdbcRset != null) try { jdbcRset.close();} catch (SQLException ignore){}
            if (sqlStmt != null) try { sqlStmt.close(); } catch (SQLException ignore){}
        }
        
        // Return the result of the query
        return items;        
        

    }

    /**
     *
     * @param wfctx Workflow context object
     * @param stmt SQL statement, must be select statement
     * @param colum Column count, must be greater than 0
     * @param params IN parameters bound in order
     * @return Two dimensional array with the results, or null if there are
     * no rows
     */
    static WFTwoDArray _sqlQueryText (WFContext wfctx, String stmt, int colum, String[] params) {
        // As part of Error Stack strategy, 
        // push any error messages onto the error stack.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
  
        CallableStatement sqlStmt = null;
        WFTwoDArray items = null;
        ResultSet jdbcRset = null;
        int row = 0;
        try {
            // Create the statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(stmt); 
           
                for (int i=0; i<params.length; i++) {
                    sqlStmt.setString(i+1,params[i]);
                }
        
                items = new WFTwoDArray (colum, 1);

                // Execute the statement
                jdbcRset = sqlStmt.executeQuery();

                while (jdbcRset.next()) {
                    for (int i=0; i<colum; i++) {
                        items.setData (i,row,jdbcRset.getString(i+1));
                    }
                    items.addRows (false,row,1);
                    row++;
                }

                items.removeRows(row,1);
                if (row == 0) {
                    // no rows found
                    items = null;
                }
            } else {
                // Reporting error message
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
            
        } catch(SQLException sql) {
            getError (wfctx, sql);
            // no partial result on failure
            items = null;
        } finally {
            // close resources
            if (jdbcRset != null) try { jdbcRset.close();} catch (SQLException ignore){}
            if (sqlStmt != null) try { sqlStmt.close(); } catch (SQLException ignore){}
        }
      
        // Return the result from query
        return items;        
      
    }

  /**
    * Excecutes a simple non-select statement.
    * @param wfctx Workflow context object
    * @param stmt Statement 
    */
    static boolean _sqlExecute (WFContext wfctx, String stmt) {
        // As part of Error Stack strategy,
        // push any error messages onto the error stack.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
    
        CallableStatement sqlStmt = null;
        try {
            // Create the statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(stmt);
        
                sqlStmt.execute();
                
                // Return success.
                return true;
            } else {
               // Reporting error message
               wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");
            }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (sqlStmt != null) try { sqlStmt.close(); } catch (SQLException ignore){}
        }    
        // If we get this far, this function was not successful.
        return false; 

    }


     public static boolean sqlExecute (WFContext wffctx, String s) {
        return _sqlExecute(wffctx, s);
     }


    /***********************************************************************/
    /* Adding Item Attributes */
    /***********************************************************************/

    /**
     * Dynamically adds a date type attribute from a <code>java.util.Date</code>.
     */
    static boolean addItemAttrDate(WFContext wfctx, String iType, String iKey, 
                                   String attrib, Date attribValue) {
        // As part of the Error Stack Strategy
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
        
        // Select the function that adds an item attribute
        StringBuffer bstmt = new StringBuffer("Begin Wf_Engine.AddItemAttr(:1,:2,:3")
            .append(", NULL, to_number(NULL),:4); END;");
        OracleCallableStatement oraStmt = null;

        try{
               // Create statement object 
               Connection jdbcConn = wfctx.getDB().getConnection();
               if (jdbcConn != null) {
                   oraStmt = (OracleCallableStatement)jdbcConn.prepareCall(bstmt.toString());
                   // Create timestamp since oracle.sql.DATE supports DATE and TIMESTAMP
                   Timestamp tStamp = new Timestamp(attribValue.getTime());
               
                   // Setting in parameters 
                   oraStmt.setString(1, iType);
                   oraStmt.setString(2, iKey);
                   oraStmt.setString(3, attrib);
                   oraStmt.setDATE  (4, new oracle.sql.DATE(tStamp));
               
                   // Execute the statement
                   oraStmt.execute();
                
                   // Return success
                   return true;
               }else {
                      // Reporting error messages
                      wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");    
                  }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (oraStmt != null) try { oraStmt.close(); } catch (SQLException ignore){}
        }
        return false;               
        

    }

    /**
     * Sets a date item attribute from a <code>java.util.Date</code>.
     */
    public static boolean setItemAttrDate(WFContext wfctx, String iType, String iKey, 
                                   String attrib, Date attribValue) {
        // As part of the Error Stack Strategy
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();
        
        // Select the function that sets an item attribute
        String bstmt = "Begin Wf_Engine.SetItemAttrDate(:1,:2,:3,:4); End;";
        OracleCallableStatement oraStmt = null;

        try{
               // Create statement object 
               Connection jdbcConn = wfctx.getDB().getConnection();
               if (jdbcConn != null) {
                   // Create timestamp since oracle.sql.DATE supports DATE and TIMESTAMP
                   Timestamp tStamp = new Timestamp(attribValue.getTime());
                   oraStmt = (OracleCallableStatement)jdbcConn.prepareCall(bstmt.toString());
               
                   // Setting IN parameters
                   oraStmt.setString(1, iType);
                   oraStmt.setString(2, iKey);
                   oraStmt.setString(3, attrib);
                   oraStmt.setDATE  (4, new oracle.sql.DATE(tStamp));
               
                   // Execute the statement
                   oraStmt.execute();
                
                   // Return success
                   return true;
               }else {
                      // Reporting error messages
                      wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION");    
                  }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (oraStmt != null) try { oraStmt.close(); } catch (SQLException ignore){}
        }
        return false;               
        

    }
    
    /**
     * Dynamically adds a date type attribute from a string in the given
     * format, defaulting to 'YYYY/MM/DD HH24:MI:SS'.
     */
    static boolean addItemAttrFormattedDate(WFContext wfctx,  String iType, String iKey, 
                                            String attrib, String attribValue, 
                                            String strFormat) {
        // As part of the Error Stack Strategy
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();

        if (strFormat == null) {
            strFormat = "YYYY/MM/DD HH24:MI:SS";
        }

        // Select the function that adds an item attribute
        StringBuffer bstmt = new StringBuffer("Begin Wf_Engine.AddItemAttr(:1,:2,:3")
            .append(", NULL, to_number(NULL), to_date(:4,:5)); END;");

        CallableStatement sqlStmt = null;

        try{
               // Create statement object 
               Connection jdbcConn = wfctx.getDB().getConnection();
               if (jdbcConn != null) {
                   sqlStmt = jdbcConn.prepareCall(bstmt.toString());
               
                   // Setting IN parameters
                   sqlStmt.setString(1, iType);
                   sqlStmt.setString(2, iKey);
                   sqlStmt.setString(3, attrib);
                   sqlStmt.setString(4, attribValue);
                   sqlStmt.setString(5, strFormat);               
               
                   // Execute the statement
                   sqlStmt.execute();
                
                   // Return success 
                   return true;
               }else {
                   // Reporting error message
                      wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION"); 
                   }
        } catch(SQLException sql) {
            getError (wfctx, sql);
        } finally {
            // close resources
            if (sqlStmt!= null) try { sqlStmt.close(); } catch (SQLException ignore){}
        }
        return false;               
        

    }
    
    /**
     * Sets a date item attribute from a string in the given format,
     * defaulting to 'YYYY/MM/DD HH24:MI:SS'.
     */
    public static boolean setItemAttrFormattedDate (WFContext wfctx, String iType, 
                                                     String iKey, String attrib, 
                                                     String attribValue,
                                                     String strFormat) {
                // As part of the Error Stack Strategy
        // will push any error messages onto the error stack
        // and pop them off as information is reported.
        ErrorStack wfeStack;
        // Operate on the Error Stack associated with the workflow context.
        wfeStack = wfctx.getWFErrorStack();

        if (strFormat == null) {
            strFormat = "YYYY/MM/DD HH24:MI:SS";
        }
        
        // Select the functin that sets an item attribute
        String bstmt = "Begin Wf_Engine.SetItemAttrDate(:1,:2,:3,to_date(:4,:5)); End;";
        CallableStatement sqlStmt = null;

        try{
            // Create statement object 
            Connection jdbcConn = wfctx.getDB().getConnection();
            if (jdbcConn != null) {
                sqlStmt = jdbcConn.prepareCall(bstmt);
                
                // Setting IN parameters
                sqlStmt.setString(1, iType);
                sqlStmt.setString(2, iKey);
                sqlStmt.setString(3, attrib);
                sqlStmt.setString(4, attribValue);
                sqlStmt.setString(5, strFormat);    
                
                sqlStmt.execute();
                
                // Return success
                return true;
            }else {
                // Reporting error message
                wfeStack.addMessage("WF", "WF_NO_JDBC_CONNECTION"); 
            }
        } catch(SQLException sql) {
               getError (wfctx, sql);
        } finally {
            // close resources
            if (sqlStmt!= null) try { sqlStmt.close(); } catch (SQLException ignore){}
        }
           return false;               

    }


}
