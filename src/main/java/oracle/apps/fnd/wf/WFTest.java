/*
 * Runs an interactive console walk-through of the workflow engine and notification APIs against a
 * live database. It connects with credentials read from standard input, creates and starts a
 * WFDEMO item, sets its attributes, suspends and resumes it, and then works its notifications
 * through one of three approval paths. Every step uses the same WFContext, and the order matters:
 * attributes are set before startProcess, and notifications are read only after the process has
 * run. Between steps readEntry pauses for input, where a lone q ends the run, and
 * displayDataSource prints each WFTwoDArray result as tab-separated rows.
 */
package oracle.apps.fnd.wf;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.engine.WFEngineAPI;
import oracle.apps.fnd.wf.engine.WFNotificationAPI;

/**
 * A collection of test methods for WFEngineAPI (Core package Java API) and
 * WFNotificationAPI (Notification package Java API).
 *
 */
public class WFTest {

  static public final String RCS_ID =
    "$Header: WFTest.java 120.1 2005/10/25 17:29:24 testuser ship $";
static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf" );

  /**
   * Main entry point of test methods
   *
   * Input:
   *   user
   *   password
   *   database
   */
  public static void main(String[] args) throws SQLException
  {
    // Thin-driver prefix; WFDB receives it together with the host:port:sid string typed below.
    String jdbc   = "jdbc:oracle:thin:@";
System.out.println("Please enter information to test connection to the database");
    String user = readEntry("user: ");
    String password;
    // A user typed as name/password is split at the first slash, so "app/pw" gives user "app" and
    // password "pw" and skips the password prompt.
    int at = user.indexOf('/');
    if (at!=-1) {
      password = user.substring(at+1);
      user = user.substring(0,at);
    } else {
      password = readEntry("password: ");
    }
    String connstr = readEntry("database (host:port:sid): ");
    System.out.println("Connecting to the database...");
    System.out.flush();
    WFDB wfdb = new WFDB (user,password,jdbc,connstr);
    WFContext wfctx = new WFContext(wfdb,"UTF8");
    System.out.println("Instantiated WFDB and WFContext.");
    
    // Stops with status 1 before any API call if WFDB could not open a connection, since every
    // later call depends on it.
    if (wfctx.getDB().getConnection() == null) {
        System.out.println("Connection Problem");
        System.exit(1);
    }
    System.out.println("Available Item Types");
    WFTwoDArray itemtypes = WFEngineAPI.getItemTypes(wfctx);
    displayDataSource(wfctx, itemtypes);
    System.out.println("  ... ");
    String cmd;
      // Only an entry that is exactly q after trimming ends the run; an empty line or any other
      // text continues.
      cmd = readEntry("press enter to continue or q <enter> to quit...");
      if (cmd.equals("q")) System.exit(0);
      
    String itemType = "WFDEMO";
    String itemKey;
    // processName stays null for createProcess and abortProcess, and userKey stays null for
    // abortProcess.
    String processName = null;
String userKey = null;
String owner = "DEMOUSER";
    System.out.println("Launching a demo " + itemType + " with owner " + owner);
    itemKey = readEntry("ItemKey for WFDEMO = ");
    // A failed create does not stop the run; the later calls go ahead and each reports its own
    // error through showError.
    if (WFEngineAPI.createProcess(wfctx, itemType, itemKey, processName)) {
      System.out.println("Created Item");
    } else {
      System.out.println("createProcess failed");
      WFEngineAPI.showError(wfctx);
    }

// Fill in all item attribute values
    if (WFEngineAPI.setItemAttrText(wfctx, itemType, itemKey, "REQUISITION_NUMBER","DEMO1234")) {
	  System.out.println("Requistion Number: DEMO1234");
    } else {
      WFEngineAPI.showError(wfctx);
    }
    if (WFEngineAPI.setItemAttrText(wfctx, itemType, itemKey, "REQUISITION_DESCRIPTION","Bat Mobile for Weekend get away")) {
      System.out.println("Requistion Description: Bat Mobile for Weekend get away");
    } else {
      WFEngineAPI.showError(wfctx);
    }
    if (WFEngineAPI.setItemAttrNumber(wfctx, itemType, itemKey, "REQUISITION_AMOUNT",new BigDecimal("3000"))) {
      System.out.println("Requistion Amount: 3000");
    } else {
      WFEngineAPI.showError(wfctx);
    }
    if (WFEngineAPI.setItemAttrText(wfctx, itemType, itemKey, "REQUESTOR_USERNAME",owner)) {
      System.out.println("Requestor: " + owner);
    } else {
      WFEngineAPI.showError(wfctx);
    }
    if (WFEngineAPI.setItemAttrText(wfctx, itemType, itemKey, "FORWARD_TO_USERNAME",owner)) {
      System.out.println("Forward to: " + owner);
    } else {
      WFEngineAPI.showError(wfctx);
    }
    if (WFEngineAPI.setItemAttrText(wfctx, itemType, itemKey, "REQUISITION_PROCESS_OWNER",owner)) {
      System.out.println("Requisition Process Owner: " + owner);
    } else {
      WFEngineAPI.showError(wfctx);
    }

    if (WFEngineAPI.setItemOwner(wfctx, itemType, itemKey,owner)){
        System.out.println("Set Item Owner: " + owner);
    } else {
      System.out.println("Cannot set owner.");
      WFEngineAPI.showError(wfctx);
    }

    // Starting comes after the owner and attributes are set; status is then read back to show
    // where the item stands.
    if (WFEngineAPI.startProcess(wfctx, itemType, itemKey)) {
      System.out.println("Process Started successfully");
    } else {
      System.out.println("launch failed");
      WFEngineAPI.showError(wfctx);      
    }

    WFTwoDArray z;
    z = WFEngineAPI.itemStatus(wfctx, itemType, itemKey);
    System.out.print("Status and result for " + itemType + "/" + itemKey + " = ");
    displayDataSource(wfctx, z);

    System.out.println("  ... ");
      cmd = readEntry("press enter to continue or q <enter> to quit...");
      if (cmd.equals("q")) System.exit(0);

    System.out.println("Suspend Process " + itemType + "/" + itemKey + " ...");
    // Passes null as the fourth argument, the same as resumeProcess below.
    if (WFEngineAPI.suspendProcess(wfctx,itemType,itemKey,null)) {
      System.out.println("Seems to suspend successfully");
    } else {
      System.out.println("suspend failed");
      WFEngineAPI.showError(wfctx);      
    }

    // Check if it really suspended
    z = WFEngineAPI.itemStatus(wfctx, itemType, itemKey);
    System.out.print("Status and result for " + itemType + "/" + itemKey + " = ");
    displayDataSource(wfctx, z);
    System.out.println("  ... ");
      cmd = readEntry("press enter to continue or q <enter> to quit...");
      if (cmd.equals("q")) System.exit(0);

      // Test attribute functions
     WFTwoDArray attrlist = WFEngineAPI.getItemAttributes(wfctx, itemType, itemKey);
     System.out.println(" +++ Item Attribute List (before) +++");
     displayDataSource(wfctx, attrlist);
     System.out.println("  ... ");
      cmd = readEntry("press enter to continue or q <enter> to quit...");
      if (cmd.equals("q")) System.exit(0);

     // Test add item attr
     System.out.println("Adding Item Attr DEMO_DATE...");
     // The new DEMO_DATE attribute must exist before setItemAttrDate writes to it further down.
     WFEngineAPI.addItemAttr(wfctx, itemType, itemKey, "DEMO_DATE");
      cmd = readEntry("press enter to continue or q <enter> to quit...");
      if (cmd.equals("q")) System.exit(0);

      //TEST the setItemAttrText
      String attrNOTE;
      System.out.println("Setting " + itemType + " Note attribute ...");
      attrNOTE = readEntry("NOTE = ");
      WFEngineAPI.setItemAttrText(wfctx, itemType, itemKey, "NOTE", attrNOTE);
      readEntry("press enter to continue ...");

      //Test the setItemAttrNumber
      BigDecimal attrAmount;
      System.out.println("Setting " + itemType + " REQUISITION_AMOUNT attribute ...");
      // An empty or non-numeric entry makes the BigDecimal constructor throw, so the amount falls
      // back to zero.
      try {
          attrAmount = new BigDecimal(readEntry("REQUISITION_AMOUNT = "));
      } catch (NumberFormatException nfe) {
          System.out.println("Setting Amount to 0");
          attrAmount = new BigDecimal("0");
      }
      WFEngineAPI.setItemAttrNumber(wfctx, itemType, itemKey, "REQUISITION_AMOUNT", attrAmount);
      cmd = readEntry("press enter to continue or q <enter> to quit...");
      if (cmd.equals("q")) System.exit(0);

      //Test the setItemAttrDocument
      String attrReqDocument;
      System.out.println("Setting " + itemType + " REQ_DOCUMENT attribute ...");
      attrReqDocument = readEntry("REQ_DOCUMENT = ");
      WFEngineAPI.setItemAttrDocument(wfctx, itemType, itemKey, "REQ_DOCUMENT", attrReqDocument);
      cmd = readEntry("press enter to continue or q <enter> to quit...");
      if (cmd.equals("q")) System.exit(0);

      //Test the setItemAttrDate
      String attrDemodate;
      System.out.println("Setting " + itemType + " DEMO_DATE attribute ...");
      attrDemodate = readEntry("DEMO_DATE = ");
      // The date goes to the API as the raw text the user typed.
      WFEngineAPI.setItemAttrDate(wfctx, itemType, itemKey, "DEMO_DATE", attrDemodate);
      cmd = readEntry("press enter to continue or q <enter> to quit...");
      if (cmd.equals("q")) System.exit(0);

     attrlist = WFEngineAPI.getItemAttributes(wfctx, itemType, itemKey);
     System.out.println(" +++ Item Attribute List (after) +++");
     displayDataSource(wfctx, attrlist);
     System.out.println("  ... ");
      cmd = readEntry("press enter to continue or q <enter> to quit...");
      if (cmd.equals("q")) System.exit(0);
      
    System.out.println("Resume Process " + itemType + "/" + itemKey + " ...");
    if (WFEngineAPI.resumeProcess(wfctx,itemType,itemKey,null)) {
      System.out.println("Seems to resume successfully");
    } else {
      System.out.println("resume failed");
      WFEngineAPI.showError(wfctx);      
    }

    // Check if it really resumed
    z = WFEngineAPI.itemStatus(wfctx, itemType, itemKey);
    System.out.print("Status and result for " + itemType + "/" + itemKey + " = ");
    displayDataSource(wfctx, z);
    System.out.println("  ... ");
      cmd = readEntry("press enter to continue or q <enter> to quit...");
      if (cmd.equals("q")) System.exit(0);

    System.out.println("Finding out a list of notification for this item.");

    z = WFNotificationAPI.getNotifications(wfctx, itemType, itemKey);
    System.out.println("Display the Nids, Assigned Users ...");
    displayDataSource(wfctx, z);
    BigDecimal nid;

    // displayDataSource reads getData(column, row), so (0,0) is column 0 of the first notification
    // row, parsed from its string form into the numeric id.
    nid = new BigDecimal((String)z.getData(0,0));
    System.out.println("Opening notification " + nid);
    System.out.println(WFNotificationAPI.getSubject(wfctx, nid));
    System.out.println(" -------------------------------------------------------------------------");
    System.out.println(WFNotificationAPI.getBody(wfctx, nid,"text/plain"));
    System.out.println(" ------ END --------------------------------------------------------------");

    String approver = WFNotificationAPI.getAttrText(wfctx,nid,"FORWARD_TO_USERNAME");
    System.out.println("Approver is " + approver);

    System.out.println("Closing notification " + nid);
    // The first notification is closed as DEMOUSER, while the second one (row 1) is the one acted
    // on below.
    if (!WFNotificationAPI.close(wfctx, nid, "DEMOUSER")) {
      WFEngineAPI.showError(wfctx);      
    }
    // Reading row 1 needs at least two notification rows in the list returned above.
    nid = new BigDecimal((String)z.getData(0,1));
    System.out.println("Opening notification " + nid);
    System.out.println(WFNotificationAPI.getSubject(wfctx, nid));
    System.out.println(" -------------------------------------------------------------------------");
    System.out.println(WFNotificationAPI.getBody(wfctx, nid,"text/plain"));
    System.out.println(" ------ END --------------------------------------------------------------");
    String action;
    // Only exactly n or c selects an approval path; any other entry, an empty one included, aborts
    // the process.
    action = readEntry("Choose <a>bort, approve <n>otification or <c>ompleteActivity with approval...");
    if (action.equals("n")) {
      //Test WFNotificationAPI.setAttrText
      if (!WFNotificationAPI.setAttrText(wfctx, nid, "RESULT", "APPROVED")){
        WFEngineAPI.showError(wfctx);
        System.exit(1);
      }
      if (!WFNotificationAPI.respond(wfctx, nid, "You can get away", approver)) {
        WFEngineAPI.showError(wfctx);
      } else {
        System.out.println("Approved successful by notification api.");
      }
    } else if (action.equals("c")) {
      // Test WFEngineAPI.completeActivity
      if (!WFEngineAPI.completeActivity(wfctx, itemType, itemKey, "NTF_APPROVE_REQUISITION", "APPROVED")){
        WFEngineAPI.showError(wfctx);
      } else {
        System.out.println("Approved successful by completeActivity.");
      }
    } else {
      System.out.println("Abort Process ..." + itemType + "/" + itemKey);
      if (!WFEngineAPI.abortProcess(wfctx,itemType,itemKey,processName, userKey)) {
        System.out.println("Seemed to have problem aborting...");
        WFEngineAPI.showError(wfctx);
      }
    }
      cmd = readEntry("press enter to continue or q <enter> to quit...");
      if (cmd.equals("q")) System.exit(0);

    // Only the two approval paths reach this block; after an abort the notification list is not
    // read again.
    if (action.equals("n") || action.equals("c")) {
      System.out.println("Finding out the updated list of notification for this item.");

      z = WFNotificationAPI.getNotifications(wfctx, itemType, itemKey);
      System.out.println("Display the Nids, Assigned Users ...");
      displayDataSource(wfctx, z);
      
      // Column 0 of row 2, the third notification, so this step needs at least three rows after
      // the approval.
      nid = new BigDecimal((String)z.getData(0,2));
      System.out.println("Opening notification " + nid);
      System.out.println(WFNotificationAPI.getSubject(wfctx, nid));
      System.out.println(" -------------------------------------------------------------------------");
      System.out.println(WFNotificationAPI.getBody(wfctx, nid,"text/plain"));
      System.out.println(" ------ END --------------------------------------------------------------");
      
      System.out.println("Closing notification " + nid);
      // The close passes the user held in column 1 of the same row.
      if (!WFNotificationAPI.close(wfctx, nid, (String)z.getData(1,2))) {
        WFEngineAPI.showError(wfctx);
      } else {
        System.out.println("Close successful");
      }
      cmd = readEntry("press enter to continue or q <enter> to quit...");
      if (cmd.equals("q")) System.exit(0);

      System.out.println("Retry by forcing verify authority to succeed...");
      // Calls handleError on the VERIFYAUTHORITY-1 activity of REQUISITION_APPROVAL with command
      // SKIP and result Y.
      if (!WFEngineAPI.handleError(wfctx,itemType,itemKey, 
        "REQUISITION_APPROVAL:VERIFYAUTHORITY-1","SKIP","Y")) {
        WFEngineAPI.showError(wfctx);
      } else {
        System.out.println("Retry successful");
      }
      
      cmd = readEntry("press enter to continue or q <enter> to quit...");
      if (cmd.equals("q")) System.exit(0);
    }

      

    // Check if it really approved process
    z = WFEngineAPI.itemStatus(wfctx, itemType, itemKey);
    System.out.print("Status and result for " + itemType + "/" + itemKey + " = ");
    displayDataSource(wfctx, z);
    System.out.println("  ... ");
      cmd = readEntry("press enter to continue or q <enter> to quit...");
      if (cmd.equals("q")) System.exit(0);
      
  }  // end main()


  /**
   * Read input from System.in (standard input)
   */
  static String readEntry(String prompt)
  {
    try {
      StringBuffer buf = new StringBuffer();
      System.out.print(prompt);
      System.out.flush();
      // Reads one byte at a time and casts each to char, so only single-byte input comes back as
      // typed.
      int c = System.in.read();
      // Stops at a newline or at end of stream; at end of stream whatever was read so far is
      // returned.
      while( (c != '\n') && (c != -1) ) {
        buf.append((char)c);
        c = System.in.read();
      }
      // Trimming drops a carriage return left before the newline, as well as surrounding spaces.
      return (buf.toString().trim());
    } catch ( IOException ex ) {
      // A read failure returns an empty string, which the callers treat as plain input.
      return "";
    }
  }

  /**
   * Read input from System.in (standard input)
   */
  static BigDecimal readNumber(String prompt)
  {
    try {
      // An empty or unparsable entry makes the constructor throw, so the message is printed and
      // null comes back.
      return new BigDecimal(readEntry(prompt));
    } catch (NumberFormatException nfe) {
      System.out.println(nfe.getMessage());
      return null;
    }
  }

  /**
   * outputs 2D array
   */
  static void displayDataSource(WFContext wfctx, WFTwoDArray z)
  {
    // A null result, such as a failed query, prints nothing.
    if (z==null) return;

  int rows = z.getRowCount();
  int cols = z.getColumnCount();

  // Rows go on the outside and columns on the inside, with getData taking the column first.
  for (int rrr=0; rrr<rows; rrr++) {
      for (int ccc=0; ccc<cols; ccc++) {
        // A tab goes before every cell but the first, so a null cell leaves an empty field: a row
        // of "101", null, "X" prints 101, two tabs, then X.
        if (ccc>0) System.out.print("\t");
        Object cell = z.getData(ccc, rrr);
        if (cell!=null) System.out.print(cell);
      }
      System.out.print("\n");
  }
}


}
