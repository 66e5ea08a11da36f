/*
 * Shows a schedule's details with two actions: completing a line operation and completing the
 * schedule. doCompleteLineOp makes three calls to CompleteLineOp_Service: type 1 returns the
 * route's line ops, type 3 says whether the current one is last, and type 2 returns the next one.
 * showDialog then opens a modal choice of line ops. OK runs doOkButton, which sends request type
 * 4, may run completeSchedule to send COMPLETE-SCHEDULE to Forms, closes the dialog and removes
 * the node. A quality transaction created in init blocks line op completion while mandatory plans
 * remain, and it receives the node selection events.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.shopfloor.common.ShopfloorNodeData;
import oracle.apps.wip.shopfloor.common.StaticLog;
import oracle.apps.wip.util.ButtonBar;
import oracle.apps.wip.util.DateUtils;
import oracle.apps.wip.util.RefreshManager;
import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**************************************
 *  This class displays the details for
 *  a iPCB schedule.
 *************************************/
public class DetailsPanel_Schedule extends DetailsPanel implements ActionListener
{
   public final static String RCS_ID="$Header: DetailsPanel_Schedule.java 120.1.12010000.2 2008/08/15 21:49:39 pcbdev ship $";

  /**
   * These constants are matched by reference in actionPerformed, for both the button bar and the
   * dialog buttons.
   */
  public final static String COMPLETE_LINE_OP_BUTTON = "complete line op button";
  public final static String COMPLETE_SCHEDULE_BUTTON = "complete schedule button";
  public final static String OK_BUTTON = "OK button";
  public final static String CANCEL_BUTTON = "cancel button";

  /**
   * Builds the modal dialog into the fields dlg and lOps. doOkButton reads the selection from
   * lOps, and both OK and Cancel dispose dlg.
   */
  private void showDialog ()
  {
    ControlBoard cb = getControlBoard ();
    PushButton ok, cancel;

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    dlg = new LWWindow(WindowType.DIALOG,cb.getPCBWindow(),true);

    dlg.setSize (340, 110);
    dlg.setLocation (screenSize.width/4, screenSize.height/4);
    dlg.setTitle (cb.getText ("WIP", "COMPLETE_LINE_OP_BUTTON"));
    cb.getPCBDesktop().addWindow(dlg, false);

    lOps = new LWChoice ();

    StaticLog.log ("Line op vector size: " + vLineOps.size());
    // On the last line op an empty first entry is added, so index 0 means "no next line op", and
    // doOkButton treats that as a request to complete the schedule.
    if (bLastLineOp)
      lOps.addItem ("");

    /********************************************
     *  Fill the choice and preselect the next
     *  line op when there is one
     *******************************************/
    for (int i=0; i < vLineOps.size(); i++)
    {
      // vLineOps and vLineOpCodes are parallel lists filled by parseLineOps, so index i matches in
      // both; with codes "10 Assembly","20 Test" and iNextLineOp 20, the entry "20 Test" is
      // preselected.
      lOps.addItem ((String)vLineOpCodes.elementAt(i));

      // Preselects the code whose first word is exactly the next line op number.
      if ( !bLastLineOp && ((String)vLineOps.elementAt(i)).equals (Integer.toString(iNextLineOp)))
        lOps.select ((String)vLineOpCodes.elementAt(i));
    }

    ok = new PushButton (cb.getText ("WIP", "OK_BUTTON"));
    ok.setName (DetailsPanel_Schedule.OK_BUTTON);
    ok.addActionListener (this);
    ok.setLeftmost (true);
    cancel = new PushButton (cb.getText ("WIP", "CANCEL_BUTTON"));
    cancel.setName (DetailsPanel_Schedule.CANCEL_BUTTON);
    cancel.addActionListener (this);
    cancel.setRightmost (true);
    // Cancel, not OK, is the default button.
    cancel.setDefault (true);

    LWContainer all = new LWContainer (new BorderLayout());

    LWComponent top = new LWComponent ();
    top.setLayout (new FlowLayout (FlowLayout.LEFT, 5, 5));
    top.add (new LWLabel (cb.getText("WIP", "NEXT_LINE_OP_PROMPT")));
    top.add (lOps);
    all.add (top, BorderLayout.NORTH);

    LWComponent bottom = new LWComponent ();
    bottom.setLayout (new FlowLayout (FlowLayout.RIGHT));
    bottom.add (ok);
    bottom.add (cancel);
    all.add (bottom, BorderLayout.SOUTH);

    dlg.setContent (all);
    dlg.pack();

    // The window is made visible on a new thread, so showDialog returns to the button handler at
    // once. The anonymous Runnable needs a final local to capture dlg.
    final LWWindow dlgInner = dlg;

    new Thread (
      new Runnable()
      {
        public void run()
        {
          dlgInner.setVisible(true);
        }
      }).start ();
  }

  public void doCompleteLineOp ()
  {
    ControlBoard cb = getControlBoard ();

    // The route data is fetched only while bIsCached is false. Otherwise the dialog is built from
    // the earlier vLineOps, bLastLineOp and iNextLineOp.
    if (bIsCached == false)
    {
      ShopfloorKeyInfo ki = getKeyInfo();
      int rtg_id = ((Number)getAttributeColumnValue("ROUTING_SEQUENCE_ID")).intValue();
      int item_id = ((Number)getAttributeColumnValue("PRIMARY_ITEM_ID")).intValue();
      // A null alternate routing designator is sent as an empty string.
      String alt = (getAttributeColumnValue("ALTERNATE_ROUTING_DESIGNATOR")==null) ? "": (String)getAttributeColumnValue("ALTERNATE_ROUTING_DESIGNATOR");

      StaticLog.log ("Complete Line op. Key=" + ki + " rtg_seq_id=" +
          rtg_id + " item=" + item_id + " alt=" + alt);

      Hashtable h = new Hashtable();
      h.put ("ORG_ID", ki.getKeyValue(0));
      h.put ("REQUEST_TYPE", new Integer (1));
      h.put ("ROUTING_SEQ_ID", new Integer (rtg_id));
      h.put ("ASSY_ITEM_ID", new Integer (item_id));
      h.put ("ALT_RTG_DESIG", alt);

      // Request type 1 returns a comma-separated string of line op codes, which parseLineOps
      // splits.
      String strVector = (String)cb.requestService (
        "oracle.apps.wip.shopfloor.server.CompleteLineOp_Service", h);

      StaticLog.log ("All line ops = " + strVector);

      vLineOps = parseLineOps (strVector);

      /****************************************
       *  Now pass in the current line op to
       *  determine the 'next' line op codes
       ****************************************/
      int nLineOp = -9999;
      // -9999 marks "none found yet". With no current line op, the smallest number that parses is
      // used: "30,10,20" gives 10. Entries that do not parse are skipped after a stack trace, and
      // if none parse, -9999 is what gets sent.
      Object o = getAttributeColumnValue("CURRENT_LINE_OPERATION");
      if (o == null) // no current line op, use the lowest one
      {
        for (int i=0; i < vLineOps.size(); i++)
        {
          try
          {
            int n = Integer.parseInt((String)vLineOps.elementAt(i));
            if (nLineOp == -9999)
               { nLineOp = n; }
            else
            {
               if (n < nLineOp)
                  nLineOp = n;
            }
          }
          catch (NumberFormatException ne)
          {
            ne.printStackTrace();
          }
        }
        StaticLog.log ("First line Op = " + nLineOp);
      }
      else
         nLineOp = ((Number)o).intValue();

      // Request type 3 returns a Boolean saying whether nLineOp is the last line op of the route.
      Hashtable h2 = new Hashtable();
      h2.put ("ORG_ID", ki.getKeyValue(0));
      h2.put ("REQUEST_TYPE", new Integer (3));
      h2.put ("ROUTING_SEQ_ID", new Integer (rtg_id));
      h2.put ("ASSY_ITEM_ID", new Integer (item_id));
      h2.put ("ALT_RTG_DESIG", alt);
      h2.put ("CURR_LINE_OP", new Integer (nLineOp));

      Boolean b = (Boolean)cb.requestService (
        "oracle.apps.wip.shopfloor.server.CompleteLineOp_Service", h2);

      bLastLineOp = b.booleanValue();

      StaticLog.log ("Is last line op? " + bLastLineOp);

      // The next line op (request type 2) is fetched only when this is not the last line op.
      // Otherwise iNextLineOp keeps its earlier value, which is -1 after clear.
      if (bLastLineOp != true)
      {
        Hashtable h3 = new Hashtable();
        h3.put ("ORG_ID", ki.getKeyValue(0));
        h3.put ("REQUEST_TYPE", new Integer (2));
        h3.put ("ROUTING_SEQ_ID", new Integer (rtg_id));
        h3.put ("ASSY_ITEM_ID", new Integer (item_id));
        h3.put ("ALT_RTG_DESIG", alt);
        h3.put ("CURR_LINE_OP", new Integer (nLineOp));

        Integer i = (Integer)cb.requestService (
          "oracle.apps.wip.shopfloor.server.CompleteLineOp_Service", h3);
        iNextLineOp = i.intValue();

        StaticLog.log ("Next line op: " + iNextLineOp);
      }
    }

    showDialog ();
  }

  public void doOkButton ()
  {
    ControlBoard cb = getControlBoard();
    boolean bCompleteSched = false;
    Hashtable h = new Hashtable();

    int wipid = ((Number)getAttributeColumnValue("WIP_ENTITY_ID")).intValue();

    // Index 0 under bLastLineOp is the blank entry added by showDialog. Only a runAlert result of
    // 1 sets bCompleteSched, but NEXT_LINE_OP is sent as -1 whatever the answer.
    if (bLastLineOp && (lOps.getSelectedIndex() == 0))
    {
      Alert alert = new Alert (cb.getFrame(),
                           cb.getText ("WIP", "COMPLETE_SCHEDULE_TEXT"),
                           2,
                           3);

      alert.setDefaultButton (2);

      switch (alert.runAlert())
      {
        case 1:
          bCompleteSched = true;
          break;

        default:
          break;
      }

      h.put ("NEXT_LINE_OP", new Integer (-1));
    }

    else
    {
      // The first whitespace-separated token of the chosen code is the line op number, so "20
      // Test" sends 20. A token that is not a number leaves NEXT_LINE_OP out of the request.
      StringTokenizer st = new StringTokenizer (lOps.getSelectedItem());
      try
        { h.put("NEXT_LINE_OP",
                new Integer(st.nextToken())); }

      catch (NumberFormatException e)
        { e.printStackTrace(); }
    }

    /*********************************************
     * Add other data
     **********************************************/
    h.put("ORG_ID", getKeyInfo().getKeyValue(0));
    h.put("WIP_ENTITY_ID", new Integer(wipid));
    // Request type 4 stores the chosen next line op for the WIP entity and returns a Boolean that
    // tells whether the update worked.
    h.put("REQUEST_TYPE", new Integer(4));

    /*********************************************
     * Update database with the above info
     *********************************************/
    Boolean boolRefresh = (Boolean)cb.requestService
          ("oracle.apps.wip.shopfloor.server.CompleteLineOp_Service", h);

    /*******************************************************
     *  Alert the user if it failed to update the database
     *******************************************************/
    if (boolRefresh.booleanValue() == false)
    {
      Alert alertSchedule = new Alert(cb.getFrame(),
                                      cb.getText("WIP","ERROR_UPDATING_LINE_OP"),
                                      1,
                                      1);

      alertSchedule.runAlert();
    }

    /*********************************
     *  Complete the schedule if user
     *  so chose
     *********************************/
    if (bCompleteSched == true)
       completeSchedule();

    // The schedule completion is sent before the dialog is closed. The node is removed only after
    // that, and only if the update worked.
    this.dlg.dispose ();

    /******************************************************
     * Remove the selected node if the update worked
     *****************************************************/
    if (boolRefresh.booleanValue())
      cb.removeSelectedNode(true);
  }

  private void completeSchedule ()
  {
     StaticLog.log ("Work-orderless completion :");

     String strWipEntityName = (String)getAttributeColumnValue (
       "SCHEDULE_NUMBER");

    // SCHEDULED_COMPLETION_DATE may arrive as a java.sql.Date or as a Timestamp. The Date cast is
    // tried first, and a ClassCastException switches to the Timestamp path.
    Date dateScheduledCompletion = null;
    Timestamp stampScheduledCompletion = null;
    boolean isTimeStamp = false;
    try
    {
       dateScheduledCompletion =
          (Date)getAttributeColumnValue(
            "SCHEDULED_COMPLETION_DATE");
    }
    catch (Exception e)
    {
      StaticLog.log( "In catch block" );
      isTimeStamp = true;
      stampScheduledCompletion = (Timestamp)getAttributeColumnValue(
            "SCHEDULED_COMPLETION_DATE");
    }

    Calendar calToDay = Calendar.getInstance ();
    calToDay.setTime (new java.util.Date(this.getControlBoard().getUserContext().getSysdate()));

    Calendar calSched = Calendar.getInstance();
    if( !isTimeStamp )
      calSched.setTime (dateScheduledCompletion);
    else
      calSched.setTime (stampScheduledCompletion);

    // Keeps the time of day from the control board's sysdate but takes the year, month and day
    // from the scheduled completion; for example, sysdate at 14:30 with a schedule on day 5 gives
    // 14:30 on day 5 of the schedule's month.
    calToDay.set (calSched.get(Calendar.YEAR),
             calSched.get(Calendar.MONTH),
             calSched.get(Calendar.DATE));

    String dateCompletion = DateUtils.dateToCanonicalDT(calToDay.getTime());

    StaticLog.log ("WOLC: schedule=" + strWipEntityName + " txn date=" +
        dateCompletion);

    UserAreaSender sender = getControlBoard().getSender();
    // Without a Forms sender the completion is not sent at all. It is only logged, and only when
    // log level 6 is enabled.
    if( sender == null)
    {
      AppletLog log = AppletLog.getAnonymousLog();
      if (log.isEnabled(6))
      {
        log.write("WIP-FW", "\nCannot communicate with Forms in this context\n",
                  1);
      }
    }

    else
    {
      sender.removeAll();

      // Forms receives two arguments in this order: the schedule number, then the canonical
      // transaction date.
      sender.add (strWipEntityName);
      sender.add (dateCompletion);

      sender.send("COMPLETE-SCHEDULE");
    }
  }

  /**
   * Splits on commas. Each whole entry goes to vLineOpCodes and its first whitespace token to the
   * returned vector, so "10 Assembly,20 Test" yields codes "10 Assembly","20 Test" and numbers
   * "10","20".
   */
  private Vector parseLineOps (String s)
  {
    Vector v = new Vector();
    vLineOpCodes = new Vector();

    StringTokenizer st = new StringTokenizer(s, ",");

    while (st.hasMoreTokens())
    {
      String str = st.nextToken();
      vLineOpCodes.addElement (str);

      StringTokenizer stt = new StringTokenizer (str);
      v.addElement (stt.nextToken());
    }

    return v;
  }

  /**
   * Resetting the cache fields makes the next line op completion fetch the route data again for
   * whatever schedule is shown.
   */
  public void clear (RefreshManager rm)
  {
    bIsCached = false;
    bLastLineOp = false;
    iNextLineOp = -1;
    super.clear (rm);
  }

  public ButtonBar createButtonBar()
  {
    ButtonBar bb = new ButtonBar();

    if( this.functionIsAccessible
        ("WIP_PCB_BUTTON_COMPLETE_LN_OP") )
      bb.addButton(DetailsPanel_Schedule.COMPLETE_LINE_OP_BUTTON,
                   this.getMessageText("WIP","COMPLETE_LINE_OP_BUTTON"),
                   this);

    if( this.functionIsAccessible
        ("WIP_PCB_BUTTON_COMPLETE_SCHED") )
      bb.addButton(
            DetailsPanel_Schedule.COMPLETE_SCHEDULE_BUTTON,
            this.getMessageText("WIP","COMPLETE_SCHEDULE_BUTTON"),
            this);
    return bb;
}

  /******************************************************************************************
  * handle button pressed events
  *******************************************************************************************/
  public void actionPerformed(ActionEvent e)
  {
    String name = ((Component)e.getSource()).getName();

    // While mandatory quality plans remain, the press is ignored and no route data is fetched.
    if( name == DetailsPanel_Schedule.COMPLETE_LINE_OP_BUTTON )
    {
      /****************************************************
       * do not complete the line op while mandatory
       * quality plans remain
       ***************************************************/
      if( qaLineOpCompletionTxn.mandatoryPlansRemain() )
        return;
      doCompleteLineOp();
    }
    else if( name == DetailsPanel_Schedule.COMPLETE_SCHEDULE_BUTTON )
      completeSchedule();

    else if( name == DetailsPanel_Schedule.OK_BUTTON )
    {
      doOkButton();
      // The quality transaction is disabled after OK, whether or not the update worked.
      qaLineOpCompletionTxn.enable(false);
    }
    else if( name == DetailsPanel_Schedule.CANCEL_BUTTON )
      dlg.dispose();
  }

  /**
   * qaLineOpCompletionTxn is created here, and actionPerformed, nodeSelected and nodeDeselected
   * all call it, so init must run before any of them.
   */
  public void init( ControlBoard cb, ShopfloorNodeData snd )
  {
    super.init( cb, snd );

    /***********************************
     * set up the quality transaction
     * for line op completion
     **********************************/
    long orgid = ((Number)((ShopfloorKeyInfo)snd.getKeyInfo()).
                   getKeyValue(0)).intValue();
    // The organization id comes from key position 0, narrowed with intValue and then widened to
    // long.
    qaLineOpCompletionTxn = new QaLineOpCompletionTxn(
        cb, orgid, snd, 110);
    qaLineOpCompletionTxn.init();
  }

  /**
   * bIsCached, vLineOps, vLineOpCodes, bLastLineOp and iNextLineOp carry the route data from
   * doCompleteLineOp to showDialog and doOkButton. clear resets all of them except the two lists.
   */
  boolean bIsCached = false;
  Vector vLineOps; // line ops
  Vector vLineOpCodes;
  boolean bLastLineOp = false;
  int iNextLineOp = -1;
  LWWindow dlg;
  LWChoice lOps;

   private QaLineOpCompletionTxn qaLineOpCompletionTxn = null;

   public void nodeSelected( Container container )
   {
     super.nodeSelected( container );
     qaLineOpCompletionTxn.selected();
   }
   public void nodeDeselected()
   {
     super.nodeDeselected();
     qaLineOpCompletionTxn.deselected();
   }

}
