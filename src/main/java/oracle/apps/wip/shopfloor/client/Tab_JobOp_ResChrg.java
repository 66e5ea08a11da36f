/*
 * Lets a user charge hours on a job operation to a resource, at the resource rate or, when ticked,
 * at an employee's hourly rate. createMainRegion builds the form, seeds both date fields from the
 * sysdate service and loads resources and employees from one server service, which the SERVICE key
 * switches between lists, job facts and the charge itself. Hours are not computed locally:
 * doTimeCalculation sends the two date strings as DATE-RANGE and registers this tab as a
 * MessageCache, and receiveMessage parses the reply, shows the hours and, when Save started the
 * exchange, calls doResourceCharge. The fields awaitingMessage, bAddedToMessageManager,
 * datesInvalid, actionTarget and lastDateFld carry the state of that exchange between calls.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.util.MessageCache;
import oracle.apps.wip.util.MessageManager;
import oracle.apps.wip.util.RefreshManager;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * The tab is its own listener for the Save button, the checkbox, the resource choice and both date
 * fields, and its own MessageCache for date-range replies.
 */
public class Tab_JobOp_ResChrg extends ContextAwareTab
    implements ActionListener, ItemListener, MessageCache, FocusListener
{
    public static final String RCS_ID = "$Header: Tab_JobOp_ResChrg.java 120.0 2005/05/25 07:55:43 appldev noship $";

    /**
     * Free-text date fields; their strings are sent to the server as typed, and only the reply
     * decides whether they are valid.
     */
    LWTextField deFromDate;
    LWTextField deToDate;
    /**
     * Shows the hours from the last successful date-range reply; kept in step with timeRange.
     */
    LWLabel lblHrs;

    /**
     * Sysdate string captured when the region is built; it seeds the date fields and is appended
     * to the invalid-date message.
     */
    String now;
    /**
     * Set by a failed reply; while true, focusLost recalculates only for lastDateFld.
     */
    boolean datesInvalid;

    LWCheckbox chkEmpRate;
    PushButton transactBut;  // big button "Save"
    LWChoice lstRes;
    LWChoice lstName;

    /**
     * Vector of Hashtables; element i matches item i of lstRes, so a selected index can be used
     * directly on it.
     */
    Object resourceListDatum;	// cached result from the resource service
    /**
     * Vector of Hashtables; element i matches item i of lstName.
     */
    Object empListDatum;	// cached result from the employee service
    /**
     * Source of the last action event; a successful reply charges only when this is transactBut.
     */
    Object actionTarget;
    /**
     * The date field whose focus loss last triggered a recalculation; focus returns here when a
     * Save-initiated check fails.
     */
    LWTextField lastDateFld;
    /**
     * Resource id from key index 4, or -1 when the key has no fifth value.
     */
    int mResourceId;
    /**
     * Employee id from key index 6 in the workstation tree type, otherwise -1.
     */
    int mEmployeeId;

    /**
     * Hours from the last successful reply; doResourceCharge refuses to charge when this is zero
     * or less.
     */
    double timeRange;


    /**
     * Drops the widgets so the next createMainRegion builds new ones, but keeps resourceListDatum
     * and empListDatum, so reselecting the tab does not call the server again.
     */
    public void tabDeselected()
    {
	getParent().getControlBoard().clearMessageLine();

	deFromDate = null;
	deToDate = null;
	chkEmpRate = null;
	transactBut = null;
	lstRes = null;
	lstName = null;
	now = null;

	//
	// If the tab is deselected before all server requests have been
	// processed, it'll never get removed from MessageManager's
	// registration list.
	//
	// The bAddedToMessageManager check is analogous to
	// awaitingMessage.
	//

	if (bAddedToMessageManager)
	{
	    getParent().getControlBoard().
		getMessageManager().removeMessageCache(this);
	    bAddedToMessageManager = false;
	}

	// Called after unregistering, so a reply that arrives later is not delivered to a tab whose
	// widgets are null.
	super.tabDeselected();
    }

    /**
     * Build order matters: chkEmpRate and lstName must exist before populateEmpList, which may
     * tick and select them, and transactBut before populateResourceList and checkJobStatus, which
     * may disable it.
     */
    public Component createMainRegion()
    {
	LWComponent main = new LWComponent();
	main.setLayout(new BorderLayout());

	ControlBoard controlBoard =
	    getParent().getControlBoard();
	GridBagConstraints gbc = new GridBagConstraints();
	// Grid rows: 0 for the resource label and choice, 1 for dateForm, 4 for the Save button.
	LWComponent mainInnerForm = new LWComponent();
	mainInnerForm.setLayout(new GridBagLayout());
	LWLabel rescChrgLabel;

	// Resource Code
	gbc.fill = GridBagConstraints.NONE;
	// Weights of 5 and 95 give the choice column nearly all extra width, so the label stays tight
	// against it.
	gbc.weightx = 5;
	gbc.weighty = 0;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.insets = new Insets(15, 0, 15, 0);
	gbc.anchor = GridBagConstraints.EAST;

	rescChrgLabel = new LWLabel(controlBoard.getText("BOM", "RESOURCE_CAP") + " ");
	mainInnerForm.add(rescChrgLabel, gbc);

	// Creating List Box right to the previous added item
	lstRes = new LWChoice();
	lstRes.setBackground(UIManager.getColor(LookAndFeel.TEXT));
	lstRes.addItemListener(this);
	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 95.0;
	gbc.weighty = 0.0;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.gridx = 1;
	gbc.gridy = 0;
	gbc.insets = new Insets(15, 0, 15, 0);
	gbc.anchor = GridBagConstraints.WEST;

	mainInnerForm.add(lstRes, gbc);

	// Grid rows: 0 start date, 1 end date, 2 total hours, 3 the employee group box.
	LWContainer dateForm = new LWContainer();
	dateForm.setLayout(new GridBagLayout());
	LWLabel sttTimLabel;

	// Start Time
	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.insets = new Insets(15, 0, 0, 0);
	gbc.anchor = GridBagConstraints.EAST;

	sttTimLabel = new LWLabel(controlBoard.getText("WIP", "START_DATE_PROMPT") + " ");
	dateForm.add(sttTimLabel, gbc);

	LWLabel endTimLabel;

	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.insets = new Insets(2, 0, 0, 0);
	gbc.anchor = GridBagConstraints.EAST;

	endTimLabel = new LWLabel(controlBoard.getText("WIP", "END_DATE_PROMPT") + " ");
	dateForm.add(endTimLabel, gbc);

	//
	// Set text fields to current date & time.
	//

	now = (String)getParent().getControlBoard().
	    requestService("oracle.apps.wip.shopfloor.server.SysdateService",
			   "CLIENT_TZ");

	// Both fields get the same string, so the first calculation with untouched fields yields a
	// zero range.
	deFromDate = new LWTextField(now);
	deToDate = new LWTextField(now);
	deFromDate.addFocusListener(this);
	deToDate.addFocusListener(this);
	// Reset here because a tab deselected while a request was outstanding would otherwise keep a
	// stale true and doTimeCalculation would never send again.
	awaitingMessage = false;
	datesInvalid = false;

	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 40.0;
	gbc.weighty = 1.0;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.gridx = 1;
	gbc.gridy = 0;
	gbc.insets = new Insets(15, 0, 0, 0);
	gbc.anchor = GridBagConstraints.WEST;

	dateForm.add(deFromDate, gbc);

	gbc.fill = GridBagConstraints.NONE;
	gbc.weightx = 40.0;
	gbc.weighty = 1.0;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.gridx = 1;
	gbc.gridy = 1;
	gbc.insets = new Insets(2, 0, 0, 0);
	gbc.anchor = GridBagConstraints.WEST;

	dateForm.add(deToDate, gbc);

	LWLabel lblHrsLabel;

        // Total Hours
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.insets = new Insets(20, 0, 20, 0);
        gbc.anchor = GridBagConstraints.EAST;

        lblHrsLabel = new LWLabel(controlBoard.getText("WIP", "TOTAL_HOURS_PROMPT") + " ");
        dateForm.add(lblHrsLabel, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.insets = new Insets(20, 0, 20, 0);
        gbc.anchor = GridBagConstraints.WEST;

        // should be updated when the time records is updated
        lblHrs = new LWLabel("0.0");
        // Starts at zero to match the "0.0" label, so Save before any calculation hits the
        // zero-hours alert.
        timeRange = 0.0;
        dateForm.add(lblHrs, gbc);

	// Group pane for employees
	LWContainer grpPnlEmp = new LWContainer();
	grpPnlEmp.setLayout(new GridBagLayout());
	grpPnlEmp.setBorderPainter(
	    UIManager.createGroupBoxPainter(
		controlBoard.getText("WIP", "RATE_PROMPT")));

	LWLabel employeeNameLabel;
	// Use Employee Rate LWCheckbox label
	chkEmpRate = new LWCheckbox(" " + controlBoard.getText("WIP", "USE_EMP_RATE_PROMPT"));
	// itemStateChanged enables lstName only while this box is ticked.
	chkEmpRate.addItemListener(this);
	gbc.gridwidth = 2;
	gbc.weightx = 5.0;
	gbc.weighty = 0.0;
	// Mutating gbc.insets in place does not move components already added, because GridBagLayout
	// stores a clone of the constraints, insets included.
	gbc.insets.top = 10;
	gbc.insets.bottom = 0;
	gbc.insets.left = 2;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridx = 0;
	gbc.gridy = 0;
	grpPnlEmp.add(chkEmpRate, gbc);

	// Employee Name
	gbc.gridwidth = 1;
	gbc.weightx = 0.0;
	gbc.weighty = 0.0;
	gbc.insets.top = 5;
	gbc.insets.bottom = 1;
	gbc.anchor = GridBagConstraints.EAST;
	gbc.gridx = 0;
	gbc.gridy = 1;
	employeeNameLabel = new LWLabel(controlBoard.getText("WIP", "EMPLOYEE_NAME_PROMPT") + " ");
	grpPnlEmp.add(employeeNameLabel, gbc);

	// List of employees
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridx = 1;
	gbc.gridy = 1;
	gbc.weightx = 0.0;
	gbc.weighty = 0.0;
	lstName = new LWChoice();
	lstName.setBackground(UIManager.getColor(LookAndFeel.TEXT));
	lstName.setEnabled(false);	// until populateEmpList is called
	// May tick chkEmpRate and enable lstName; populateResourceList runs later and unticks the box
	// again if the selected resource is not type 2.
	populateEmpList();
	grpPnlEmp.add(lstName, gbc);

	//
	// The employee box goes in dateForm so that it does not overlap
	// the Save button.
	//

	gbc.weightx = 100.0;
	gbc.weighty = 0.0;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.gridwidth = 4;
	gbc.gridheight = 1;
	gbc.gridx = 0;
	gbc.gridy = 3;
	gbc.insets.top = 0;
	gbc.insets.bottom = 2;
	gbc.insets.left = 2;
	gbc.insets.right = 2;

	// Spans four columns of row 3 so the group box stretches across the date form.
	dateForm.add(grpPnlEmp, gbc);


	//
	// Add date fields to mainInnerForm
	//

	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.gridwidth = 2;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.weightx = 100;
	gbc.weighty = 100;
	// Weights of 100 let dateForm take the extra space of mainInnerForm.
	mainInnerForm.add(dateForm, gbc);

	//
	// Add mainInnerForm to main
	//

	main.add(mainInnerForm, BorderLayout.NORTH);

	// Transact Button
	transactBut = new PushButton(controlBoard.getText("WIP", "SAVE_BUTTON"));
	transactBut.addActionListener(this);
	transactBut.setLeftmost(true);
	transactBut.setRightmost(true);

	gbc.anchor = GridBagConstraints.EAST;
	gbc.insets = new Insets(10, 5, 2, 5);
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.gridwidth = 4;
	gbc.gridheight = 1;
	gbc.gridx = 0;
	gbc.gridy = 4;
	// Row 4, below dateForm, anchored to the right edge.
	mainInnerForm.add(transactBut, gbc);

	// Runs after transactBut exists because an empty resource list disables it.
	populateResourceList();
	// Last step, so the job-status check can disable the Save button that now exists.
	checkJobStatus();

	return main;
    }


    /**
     * Uses service code 3 with the org key (index 0) and entity key (index 2); the reply must hold
     * the job status as an Integer at index 0. Status 6 disables Save; this method never
     * re-enables it.
     */
    private void checkJobStatus()
    {

      ShopfloorKeyInfo info = getParent().getKeyInfo();

      // Disable the button when the job status is 6.
      Hashtable ht = new Hashtable();
          ht.put("ORG_ID",           info.getKeyValue(0));
          ht.put("WIP_ENTITY_ID",    info.getKeyValue(2));
          ht.put("SERVICE",         new Integer(3));   // service code


	  Vector jobFacts =
                (Vector)
		getParent().getControlBoard().
		requestService("oracle.apps.wip.shopfloor." +
			       "server.Tab_JobOp_ResChrg_Service",
			       ht);
	  // An empty reply would make elementAt(0) throw, so the service is expected to always return
	  // the status.
	  int jobStatus = ((Integer)jobFacts.elementAt(0)).intValue();
	  	      if (jobStatus == 6)
		        transactBut.setEnabled(false);



    }



    private void populateResourceList()
    {
        ControlBoard controlBoard =
	    getParent().getControlBoard();

	//
	// Invoke the service.  If we have already invoked it (i.e. Tab went
	// active, then inactive, now active), don't call again.
	//
        if (resourceListDatum == null)
        {
	    ShopfloorKeyInfo info = getParent().getKeyInfo();

	    Hashtable ht = new Hashtable();
	    ht.put("ORG_ID",           info.getKeyValue(0));
	    ht.put("WIP_ENTITY_ID",    info.getKeyValue(2));
	    ht.put("OP_SEQ_NUM",       info.getKeyValue(3));
	    ht.put("SERVICE",         new Integer(0));   // service code

            // SEE IF THE RESOURCE ID WAS PASSED
            // DECLARE DEFAULT VALUE
            mResourceId = -1;
            // Key layout used in this class: 0 org, 1 department, 2 entity, 3 operation sequence,
            // optional 4 resource id, 6 employee id.
            if (info.getKeyValues().length > 4)
                mResourceId = ((Integer)info.getKeyValue(4)).intValue();

	    // mResourceId is set only on this fetch; after a cached reuse the value from the earlier
	    // fetch still applies.
	    resourceListDatum = getParent().getControlBoard().
		requestService("oracle.apps.wip.shopfloor." +
			       "server.Tab_JobOp_ResChrg_Service",
			       ht);
        }

	//
	// Loop thru vector & populate list box with its contents.
	//

	int datumSize = ((Vector)resourceListDatum).size();
        // Stays -1 unless some row's RESOURCE_ID equals mResourceId; with no id passed it is -1
        // and normally matches nothing.
        int selectedIndex = -1;
	for (int i = 0; i < datumSize; ++i)
	{
	    Hashtable item = (Hashtable)
		((Vector)resourceListDatum).elementAt(i);

	    // Items read "seq:code", e.g. sequence 10 with code LABOR shows as "10:LABOR".
	    lstRes.addItem(((Integer)item.get("RESOURCE_SEQ_NUM")).intValue()
		+ ":" + (String)item.get("RESOURCE_CODE_PROMPT"));

            // The selectedIndex check keeps the first matching row when several share the id.
            if (((Integer)item.get("RESOURCE_ID")).intValue() == mResourceId &&
                selectedIndex == -1)
            {
              // SAVE THE POSITION
              selectedIndex = i;
            }
	}



	//
	// Select the passed resource, or the first one if none matched,
	// and update the employee rate option for it.
	//

	if (datumSize == 0)
        {
            // With no resources nothing is selected, so disabling Save keeps doResourceCharge from
            // indexing an empty vector.
            chkEmpRate.setEnabled(false);
            transactBut.setEnabled(false);
        }
	else if (selectedIndex == -1)
        {
            // checkResourceType is called directly rather than relying on an item event from the
            // programmatic select.
            lstRes.select(0);
	    checkResourceType(0);
        }
	else
        {
          lstRes.select(selectedIndex);
	  checkResourceType(selectedIndex);
        }
    }

    //
    // Enable employee rate checkbox if resource at given index has type 2.
    //

    private void checkResourceType(int idx)
    {
	// idx must be a valid index into resourceListDatum. For type 2 the box is only enabled, not
	// ticked, and lstName stays as it was; otherwise the box is unticked and both controls are
	// disabled, so the charge sends USE_EMPLOYEE_RATE NO.
	if (((Integer)((Hashtable)
		       ((Vector)resourceListDatum).elementAt(idx)).
	     get("RESOURCE_TYPE")).intValue() == 2)
	{
	    chkEmpRate.setEnabled(true);
	}
	else
	{
	    chkEmpRate.setState(false);
	    chkEmpRate.setEnabled(false);
	    lstName.setEnabled(false);
	}
    }

    /**
     * Uses service code 1 with only the org key, so the list holds every employee the service
     * returns for the organization.
     */
    private void populateEmpList()
    {
	ControlBoard controlBoard =
	    getParent().getControlBoard();

	//
	// Invoke the service.  If we have already invoked it (i.e. Tab went
	// active, then inactive, now active), don't call again.
	//

	if (empListDatum == null)
	{
	    ShopfloorKeyInfo info = getParent().getKeyInfo();

	    Hashtable ht = new Hashtable();
	    ht.put("ORG_ID",           info.getKeyValue(0));
	    ht.put("SERVICE",         new Integer(1));   // service code

            // check to see if this is discrete workstation, that if it has an
            // employee in the treekey, pass that employee to this tab only.

	    empListDatum = getParent().getControlBoard().
		requestService("oracle.apps.wip.shopfloor." +
			       "server.Tab_JobOp_ResChrg_Service",
			       ht);

            mEmployeeId = -1;
            // The control board is cast to ShopfloorTreeViewer; only the
            // "discrete_inst_per_workstation" tree type supplies an employee to preselect, read
            // from key index 6.
            if (((ShopfloorTreeViewer)controlBoard).getTreeType().equals("discrete_inst_per_workstation"))
              mEmployeeId = ((Integer)info.getKeyValue(6)).intValue();
	}

	//
	// Loop thru vector & populate choice box with its contents.
	//

	int datumSize = ((Vector)empListDatum).size();
        int selectedEmp = -1;
	for (int i = 0; i < datumSize; ++i)
	{
	    Hashtable item = (Hashtable)
		((Vector)empListDatum).elementAt(i);

	    lstName.addItem((String)item.get("FULL_NAME"));

            // With mEmployeeId at -1 no row is selected; otherwise the first row with that
            // EMPLOYEE_ID wins.
            if (mEmployeeId != -1 &&
                ((Integer)item.get("EMPLOYEE_ID")).intValue() == mEmployeeId &&
                selectedEmp == -1)
              selectedEmp = i;
	}

	// Select the matching employee, enable the list box and check the rate option
        if (selectedEmp != -1)
        {
	  // When nothing matches, lstName stays disabled and the checkbox unticked, as the user must
	  // tick it first.
	  lstName.setEnabled(true);
          lstName.select(selectedEmp);
          chkEmpRate.setState(true);
        }
    }

    /**
     * Only one DATE-RANGE request is outstanding at a time: while awaitingMessage is true, further
     * calls send nothing and wait for the pending reply.
     */
    private void doTimeCalculation()
    {
	ControlBoard controlBoard =
	    getParent().getControlBoard();

	//
	// If we haven't already sent the fromDate..toDate, send 'em.
	//

	if (!awaitingMessage)
	{
	    // Registers before sending so a reply cannot arrive before this tab listens for it.
	    controlBoard.getMessageManager().addMessageCache(this);
            bAddedToMessageManager = true;

	    String toDate = deToDate.getText();
	    String fromDate = deFromDate.getText();

	    UserAreaSender sender = controlBoard.getSender();

	    if (sender != null)
	    {
		// Clears the previous payload, then sends from-date then to-date; the reply gives the
		// hours between them.
		sender.removeAll();
		sender.add(fromDate);
		sender.add(toDate);
		sender.send("DATE-RANGE");
	    }

	    // Set even when no sender exists, so the flag then stays true until a message arrives or
	    // the region is rebuilt.
	    awaitingMessage = true;
	}
    }

    /**
     * Replies are split on ':'. E.g. "DATE-SUCCESS:2.5" gives two tokens and 2.5 hours; a single
     * token means failure. awaitingMessage is cleared for any message, but only String content
     * changes anything else.
     */
    public void receiveMessage(MessageManager caller, Object messageContent)
    {
	awaitingMessage = false;

	//
	// If we know how to handle this message...
	//

	if (messageContent instanceof String)
	{
	    ControlBoard controlBoard =
		getParent().getControlBoard();

	    // "DATE-SUCCESS:hours", or a single token on failure
	    StringTokenizer st = new StringTokenizer((String)messageContent, ":");

	    // On failure the hours label and timeRange keep their previous values; only datesInvalid
	    // and the message line change.
	    if (1 == st.countTokens())	// processing failed
	    {
		// Stop listening for messages.
		caller.removeMessageCache(this);
                bAddedToMessageManager = false;

		datesInvalid = true;
                controlBoard.messageLine(controlBoard.getText("WIP", "INVALID_DATE") + " " + now);
		// Only a Save-initiated check moves focus back to the failing field; a focus-triggered
		// check just shows the message.
		if (actionTarget != null && actionTarget == transactBut)
		{
		    lastDateFld.selectAll();
		    lastDateFld.requestFocus();
		}
		// Cleared so a later focus-triggered success does not charge.
		actionTarget = null;
	    }
	    else	// "DATE-SUCCESS"
	    {
                // A multi-token reply not starting with DATE-SUCCESS is ignored, and the tab stays
                // registered with MessageManager.
                if ("DATE-SUCCESS".equals(st.nextToken()))
                {
		  controlBoard.clearMessageLine();
                  // reset the time range
		  timeRange = (Double.valueOf(st.nextToken())).doubleValue();

		  // Uses the default locale; 2 shows as "2.0", 1.25 as "1.25", and a third of an hour as
		  // "0.333333".
		  NumberFormat nf = NumberFormat.getInstance();
		  nf.setMaximumFractionDigits(6);
		  nf.setMinimumFractionDigits(1);

                  lblHrs.setText(nf.format(timeRange));

		  // Stop listening for messages.
		  caller.removeMessageCache(this);
		  bAddedToMessageManager = false;
		  datesInvalid = false;

                  // Save is charged only after a fresh successful calculation, so the charged
                  // quantity matches the dates on screen.
                  if (actionTarget != null && actionTarget == transactBut)
                  {
		    doResourceCharge();
		    actionTarget = null;
		  }
                }
	    }
	}
    }

    /**
     * Charges timeRange hours to the selected resource with service code 2 and expects the String
     * "Y" on success. A zero or negative range only shows an alert and sends nothing.
     */
    private void doResourceCharge()
    {

	ControlBoard controlBoard = getParent().getControlBoard();
        controlBoard.clearMessageLine();

        if (timeRange > 0)
        {
          controlBoard.getFrame().setCursor(
          Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
	  //
	  // Put activity info in a hashtable and service the call.
	  //

	  int selectedIndex = lstRes.getSelectedIndex();
	  Hashtable resDatum = (Hashtable)
		((Vector)resourceListDatum).elementAt(selectedIndex);

	  Hashtable ht = new Hashtable();

	  ht.put("USE_EMPLOYEE_RATE", "NO");

	  // When ticked, the employee row is picked by lstName's index and its id, number and hourly
	  // rate override the default of "NO".
	  if (chkEmpRate.getState())
	  {
	      // Employees
	      int selectedEmpName = lstName.getSelectedIndex();
	      Hashtable empDatum = (Hashtable)
		  ((Vector)empListDatum).
		  elementAt(selectedEmpName);

	      ht.put("EMPLOYEE_ID", empDatum.get("EMPLOYEE_ID"));
	      ht.put("EMPLOYEE_NUM", empDatum.get("EMPLOYEE_NUM"));
	      ht.put("USE_EMPLOYEE_RATE", "YES");
              ht.put("HOURLY_LABOR_RATE", (Double) empDatum.get("HOURLY_LABOR_RATE"));
	  }

          ShopfloorKeyInfo info = getParent().getKeyInfo();
	  ht.put("ORG_ID", info.getKeyValue(0));
          ht.put("DEPT_ID", info.getKeyValue(1));
          ht.put("WIP_ENTITY_ID", info.getKeyValue(2));
          ht.put("OP_SEQ_NUM", info.getKeyValue(3));
          ht.put("RESOURCE_ID", resDatum.get("RESOURCE_ID"));
          ht.put("RESOURCE_SEQ_NUM", resDatum.get("RESOURCE_SEQ_NUM"));
	  // The hours go to the server as the charged quantity.
	  ht.put("QUANTITY", new Double(timeRange));


          try {
              // A non-numeric user_id parameter is caught and USER_ID is left out, while the
              // charge is still sent.
              ht.put("USER_ID", new Integer(controlBoard.getParameter("user_id")));
          } catch (NumberFormatException e) {
              e.printStackTrace();
          }

	  ht.put("SERVICE",         new Integer(2));   // service code

	  String insertSuccessful =
	      (String)
	      getParent().getControlBoard().
		  requestService("oracle.apps.wip.shopfloor." +
				 "server.Tab_JobOp_ResChrg_Service",
				 ht);

	  // Any reply other than "Y" raises the error alert and keeps the dates, so the user can
	  // retry.
	  if (insertSuccessful.equals("Y"))
	  {
	      controlBoard.messageLine(controlBoard.getText("BOM", "BOM_RECORDS_SAVED"));
	      resetTimeCharged();
	  }
	  else
	  {
	      Alert oracleAlert = new Alert(controlBoard.getFrame(),
				     controlBoard.getText("WIP", "ERROR_RESOURCE_TXN"),
					      0,
					      1);
	      oracleAlert.setTitle(controlBoard.
			       getText("WIP", "ERROR_DIALOG_TITLE"));
	      oracleAlert.runAlert();
	  }
          // Restored after both outcomes of the request; the zero-hours branch never sets the wait
          // cursor.
          controlBoard.getFrame().setCursor(Cursor.getDefaultCursor());
        }
        else
        {
          Alert oracleAlert = new Alert(controlBoard.getFrame(),
                                        controlBoard.getText("WIP", "WIP_SFCB_ERROR_ZERO_HOURS"),
                                        0,
                                        1);
          oracleAlert.setTitle(controlBoard.
                               getText("WIP", "ERROR_DIALOG_TITLE"));
          oracleAlert.runAlert();
        }
    }

    //
    // Reset saveResources labels after a charge, i.e. set start time
    // and end time to 'now', and update labels to indicate no hours
    // charged.
    //

    private void resetTimeCharged()
    {
	//
	// Set text fields to current date & time.
	//

	String current = (String)getParent().getControlBoard().
	    requestService("oracle.apps.wip.shopfloor.server.SysdateService",
			   "CLIENT_TZ");
	// Fetches a fresh sysdate for both fields so the next range starts at zero; the now field is
	// left unchanged.
	deFromDate.setText(current);
	deToDate.setText(current);

	// should be updated when the time records is updated
        timeRange = 0.0;
	// timeRange and the label are reset together, so pressing Save again without new dates gets
	// the zero-hours alert.
	lblHrs.setText("0.0");
    }

    /**
     * Save does not charge directly; it starts a recalculation and receiveMessage charges on
     * success. If a request is already pending, no new one is sent, but the pending reply will
     * charge because actionTarget is now the button.
     */
    public void actionPerformed(ActionEvent e)
    {
	actionTarget = e.getSource();

	if (actionTarget == transactBut)
	{
	    doTimeCalculation();
	}
    }

    //
    // FocusListener
    //

    public void focusGained(FocusEvent e)
    {
    }

    /**
     * Each date field calls this on losing focus; the cast holds because only the two text fields
     * register this focus listener.
     */
    public void focusLost(FocusEvent e)
    {
	LWTextField thisOne = (LWTextField) e.getSource();

	//
	// While the dates are invalid, only retry verifying the field
	// that produced the error.
	//

	if (datesInvalid && thisOne != lastDateFld)
	{
	    // Focus leaving the other field is ignored while an error is shown, so the user is not
	    // shown a new error for it.
	    return;
	}

	lastDateFld = thisOne;
	// lastDateFld is set before sending so a Save-initiated failure can return focus to it.
	doTimeCalculation();
    }


    //
    // ItemListener
    //

    public void itemStateChanged(ItemEvent e)
    {
	// The date-field branches do nothing; only the checkbox and the resource choice change state
	// here.
	Object source = e.getSource();

	if (source == deFromDate)
	{
	}
	else if (source == deToDate)
	{
	}
	else if (source == chkEmpRate)
	{
	    if (e.getStateChange() == ItemEvent.SELECTED)
	    {
		lstName.setEnabled(true);
	    }
	    else if (e.getStateChange() == ItemEvent.DESELECTED)
	    {
		lstName.setEnabled(false);
	    }
	}
	else if (source == lstRes)
	{
	    if (e.getStateChange() == ItemEvent.SELECTED)
	    {
		// Re-applies the resource-type rule to the newly selected row, which may untick the rate
		// box and disable lstName.
		checkResourceType(lstRes.getSelectedIndex());
	    }
	}
    }

    /**
     * Drops both cached lists so the next region build calls the server again and recomputes
     * mResourceId and mEmployeeId.
     */
    public void clear(RefreshManager refreshManager)
    {
	ControlBoard controlBoard =
	    getParent().getControlBoard();
	controlBoard.clearMessageLine();

	resourceListDatum = null;
	empListDatum = null;

	super.clear(refreshManager);
    }

    /**
     * True while this tab is registered with MessageManager; lets tabDeselected unregister only
     * when needed.
     */
    boolean bAddedToMessageManager = false;
    /**
     * True from a DATE-RANGE send until any message is received.
     */
    boolean awaitingMessage = false;
}
