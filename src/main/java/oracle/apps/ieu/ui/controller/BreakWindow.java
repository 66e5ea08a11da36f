package oracle.apps.ieu.ui.controller;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.ClientStateController;
import oracle.apps.ieu.client.state.LogoutEvent;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.alert.Alert;
import oracle.ewt.alert.BaseAlert;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * Modal dialog for choosing a break reason.
 */
public class BreakWindow extends BaseAlert implements ActionListener, ItemListener
{
   /**
    * Modal break-reason dialog. The OK button reports the chosen reason to the state controller;
    * Cancel publishes a logout event.
    */
   public static final String RCS_ID =
     "$Header: BreakWindow.java 115.25.11510.5 2005/01/24 22:26:18 rlee ship $";
   public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.ui.controller");

   private static final String  CLASS = "BreakWindow: ";
   private Trace                m_trace;
   private LWContainer          m_container;
   private LWContainer          m_btnContainer;
   private LWList               m_list;
   private LWTextArea           m_statusArea;
   private PushButton           m_okBtn;
   private PushButton           m_cancelBtn;
   private String               m_currentValue = "";
   private String               m_prvValue     = "";
   private Hashtable            m_listTable;
   private Hashtable            m_lblLookupTbl;
   /**
    * Only ever false in the shown code, so layoutLabels always uses the translated button labels.
    */
   private boolean              m_local = false; //local vs remote break
   private ClientStateController    m_controller;
   /**
    * A value of 1 shows the break-end reason in the list, 2 reports a change of reason instead of
    * a new break, and any other value hides the end reason.
    */
   private short                m_breakType = 0;
   private boolean              m_activeStatus = false;

   private String m_mediaStatus = "";

   private String m_workStatus = "";

   private String m_breakEndValue = "";

   /**
    * Position of the end reason in the sorted list, used to put it back in the same place.
    */
   private int  m_breakEndIndex;

   private Vector m_listVector;


  /**
   * The Constructor.
   */
  public BreakWindow(BufferedFrame theOwner)
  {
    super(theOwner,1);

    // Call setModal() on the AWT Dialog.
    ((Dialog)this).setModal(true);
    m_controller = UWQClientController.getInstance().getStateController();

    // Initialize UI Components
    initUIComponents();
  }

  private void initUIComponents()
  {
    m_trace = UWQClientController.getInstance().getTrace();
    m_container = new LWContainer();
    m_btnContainer = new LWContainer();
    m_list = new LWList(10);
    m_okBtn = new PushButton();
    m_cancelBtn = new PushButton();

    UIUtils.round(m_okBtn);
    UIUtils.round(m_cancelBtn);

    // status area showing the media and work status
    m_statusArea = new LWTextArea();
    m_statusArea.setTextWrapper(WordWrapper.getTextWrapper());
    m_statusArea.setEditable(false);
    m_statusArea.setFocusable(false);

   // Set button layout
    setBtnLayout();

    // Setup Window layout
    setWindowLayout();

    // Initilaize and setup components
    init();

    // This runs after init(), which fills m_listTable; if the lookup failed the table is null and
    // the end reason stays null.
    m_breakEndValue = (m_listTable != null) ? (String)m_listTable.get("BREAK_REASON_END") : null;

    try
    {
      // A missing end reason gives -1; a null list vector throws, and the error is only logged.
      m_breakEndIndex = m_listVector.indexOf(m_breakEndValue);

    }
   catch(Exception e)
   {
      m_trace.write(2,"Error retrieving index for : "+m_breakEndValue);
      m_trace.printStackTrace(e);
   }


    m_trace.write(15, CLASS + "Launched!");
  }

  /*
   * Initializes the various components in the window
   */
  private void init()
  {
    // Add listeners to the buttons
    m_okBtn.addActionListener(this);
    // OK stays disabled until an item is selected; see itemStateChanged.
    m_okBtn.setEnabled(false);
    m_cancelBtn.addActionListener(this);

    // List Related Setup
    m_list.setMultipleMode(false);
    m_list.addItemListener(this);

    // Populate the list items
    try
    {
      m_listTable = UWQClientController.getInstance().getTLValues("IEU_CTRL_BREAK_REASON");
    }
    catch(Exception e)
    {
      m_trace.write(2,"BreakWindow: Exception retrieving list of Break Reasons");
      m_trace.printStackTrace(e);
    }

    try
	{
      m_listVector = UWQClientController.getInstance().getSortedTLValues("IEU_CTRL_BREAK_REASON");
	}
    catch(Exception e)
    {
      m_trace.write(2,"BreakWindow: Exception retrieving list of Sorted Break Reasons");
      m_trace.printStackTrace(e);
    }


    if(m_listTable == null)
    {
      m_trace.write(2,"BreakWindow: Error NO Break Reasons were retrieved from DB!");
    }

    m_trace.write(15, CLASS+ "Retrieved list of break reasons: " + m_listTable);


    // Retrieve the translated button and label texts
    try
    {
      String[] templates = {"IEU_CTRL_BREAK_DIALOGUE","IEU_CTRL_RESCHEDULE_DIALOGUE","IEU_CTRL_CALENDAR_DIALOGUE"};
      m_lblLookupTbl = UWQClientController.getInstance().getTLValues(templates,SingleWorkControllerImpl.GLBL_LOOKUP_TBL);
    }
    catch(Exception e)
    {
      m_trace.write(2,"BreakWindow: Exception retrieving translations for UI components!");
      m_trace.printStackTrace(e);
    }

    if(m_lblLookupTbl == null)
    {
      m_trace.write(2,"BreakWindow: Error NO UI Labels were retrieved from DB!");
    }

    // Items come from the sorted vector, so the list order matches m_breakEndIndex.
    if(m_listVector != null && !m_listVector.isEmpty())
    {
       for(Enumeration  e = m_listVector.elements();e.hasMoreElements();) m_list.addItem((String)e.nextElement());
    }
    else
    {
      // No break reasons retrieved: add a blank entry, select it and enable the OK button
      m_list.addItem(new String( " ")); // to prevent NullPointerExcpt when selectedItem is retrieved
      m_list.select(0);
      m_okBtn.setEnabled(true);
    }

    // Now that all our components have been populated, Layout the labels on our Buttons
    layoutLabels();
  }

 /*
  * Updates the media status shown in the status area.
  */

  void updateMediaStatusInfo(String status)
  {
      m_mediaStatus = status;
      refreshStatusInfo();
  }

 /*
  * Updates the work status shown in the status area.
  */

  void updateWorkStatusInfo(String status)
  {
     m_workStatus = status;
     refreshStatusInfo();
  }

 /*
  * Resets the status
  */

  void resetStatus()
  {
     m_mediaStatus = "";
     m_workStatus = "";
     refreshStatusInfo();
  }


  private void refreshStatusInfo()
  {
     StringBuffer sBuff = new StringBuffer(String.valueOf(m_mediaStatus)).append("\n").append(m_workStatus);
     m_statusArea.setText(sBuff.toString());
     refreshStatusSize();
  }

  private void refreshStatusSize()
  {
     // One row for each status line, plus one for every full column width a line spans; for
     // example 50 characters in 20 columns adds 2 rows.
     int rows = 2;
     int statusAreaColMax = m_statusArea.getColumns();
     StringBuffer sBuff = new StringBuffer(m_mediaStatus);
     if(sBuff.length()>statusAreaColMax) rows = rows + (sBuff.length()/statusAreaColMax);
     sBuff = new StringBuffer(m_workStatus);
     if(sBuff.length()>statusAreaColMax) rows = rows + (sBuff.length()/statusAreaColMax);
     m_statusArea.setRows(rows);
  }


  private void setBtnLayout()
  {
    // Setup grid bag constraints
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;

    m_btnContainer.add(m_okBtn,constraints);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.gridy = 0;

    m_btnContainer.add(m_cancelBtn,constraints);
  }

  private void setWindowLayout()
  {
    // Use a border layout with the list in Center
    BorderLayout layout = new BorderLayout();
    m_container.setLayout(layout);

    m_container.add("Center", m_list);

    Container temp_container = new LWContainer();
    temp_container.setLayout(new BorderLayout());

    // Now add our button container to a north region
    temp_container.add("North", m_btnContainer);
    // and the status info 
    temp_container.add("Center", m_statusArea);

    m_container.add("South",temp_container);

    // Finally, add our container as the child of the Dialog
    ((BaseAlert)this).getPane().add(m_container);
  }

  /*
   * Convenience method for layouting the strings on the buttons
   */
  private void layoutLabels()
  {
    ((Dialog)this).setTitle(UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_BREAK_TITLE",6));

    // For a local controller fixed English labels are used, because no translation cache is
    // available.
    if(m_local)//Controller is running locally - no cache available
    {
      m_okBtn.setLabel("OK");
      m_cancelBtn.setLabel("Cancel");
      return;
    }
    else UIUtils.validateTranslation(m_lblLookupTbl,"IEU_BREAK_OK_BTN",m_okBtn,2);
    UIUtils.validateTranslation(m_lblLookupTbl,"IEU_BREAK_CANCEL_BTN",m_cancelBtn,6);
  }

  //*****************************************************************************
  // ACCESSOR AND MUTATOR METHODS
  //*****************************************************************************

  boolean getActiveStatus()
  {
     return m_activeStatus;
  }

  /**
   * Wakes one thread waiting on this window when the status changes.
   */
  synchronized void setActiveStatus(boolean status)
  {
        m_activeStatus = status;
        synchronized(this){this.notify();}
  }

 /**
   *Indicates the type of break over which this dialogue is exercised
   */

   void setBreakType(short breakType)
   {
      m_breakType = breakType;
   }

  /**
   * Handles all the events.
   */
  public void actionPerformed(ActionEvent e)
  {
    // Start Listening to Button Click Events.
    if (e.getSource() == m_okBtn)
    {
      processOkButton();
    }
    else if (e.getSource() == m_cancelBtn)
    {
      processCancelButton();
    }
  }

  //*****************************************************************************
  // PRIVATE  METHODS
  //*****************************************************************************
  /*
   * Returns the BreakReason Key (of type java.lang.String) for the value selected
   * from the list
   */
  private String getKey(String value)
  {
    if(m_listTable != null)
    {
      for(Enumeration e = m_listTable.keys(); e.hasMoreElements();)
      {
        String key = (String)e.nextElement();

        // Reverse lookup by display text; if two keys share the same text, whichever the table
        // enumerates first is returned.
        if(value.equals((String)m_listTable.get(key))) return key;
      }
    }
    // An unknown text or a missing table gives an empty key, not null.
    return new String("");
  }

  /**
   * Enables OK on the first selection; it is disabled again each time the window is shown.
   */
  public void itemStateChanged(ItemEvent e)
  {
    if(!m_okBtn.isEnabled() && m_list.getSelectedItem() != null) m_okBtn.setEnabled(true);
  }

  /*
   * Adds or removes the break end reason depending on the break type
   * before the window is shown
   */

  public void setVisible(boolean visible)
  {
     try
     {
        if(visible)
        {
          m_okBtn.setEnabled(false);
          m_list.deselectAll();
          m_cancelBtn.transferFocus();
          // The end reason is only offered during a type 1 break, and is removed otherwise, so the
          // list is adjusted each time the window opens.
          if(m_breakType == 1)
          {
            if(!isItemInList(m_breakEndValue))
            {
              m_list.addItem(m_breakEndValue,m_breakEndIndex);
            }
          }
          else
          {
            if(isItemInList(m_breakEndValue))
            {
              m_list.remove(m_breakEndValue);
            }
          }
        }
     }
     catch(Exception e)
     {
        m_trace.write(2,"BreakWindow: Exception while pre-processing break reasons "
                + " before making Break Window visible");
     }
     finally
     {
        // The window is shown or hidden even if adjusting the list failed.
        super.setVisible(visible);
     }
  }

  private boolean isItemInList(String item)
  {
     boolean result = false;
     String[] items = m_list.getItems();
     try
     {
         for(int i=0;i<items.length;i++)
         {
            // A null item would throw here, which is caught and logged, so the method then returns
            // false.
            if(items[i].equals(item))
           return true;
         }
     }
     catch(Exception e)
     {
        m_trace.write(2,"BreakWindow: No BreakReasons retrieved in list");
     }

     return result;
  }

  /*
   * Method that processes when the OK Button is pressed
   */

   public void processOkButton()
   {
      if(m_list.getItemCount()==0)
      {
        // An empty list cannot normally happen, because init adds a blank entry when no reasons
        // are loaded.
        throw new NullPointerException("SYSTEM ERROR: No items in the list. "
                   +"Please contact the DB administrator");
      }

      if(m_list.getSelectedItem() == null)
      {
        Alert temp_alert = new Alert(this, "Please choose an item before proceeding.", 1, 8);
        temp_alert.getAlertPane();
        temp_alert.runAlert();
        return;
      }

      m_prvValue = m_currentValue;
      m_currentValue = m_list.getSelectedItem();

      // A type 2 break only reports a change of reason, and then goes through the cancel path,
      // which also publishes a logout event.
      if(m_breakType == 2)
      {
         m_trace.write(7,CLASS+"Current value: "+m_currentValue
                            +" Previous value: "+m_prvValue);
         // only report a transition when a different break reason was chosen
         if(!m_currentValue.equals(m_prvValue))m_controller.processBreakTransition(this.getKey(m_currentValue),m_currentValue,
                                                           this.getKey(m_prvValue),m_prvValue);
         processCancelButton();
         return;
      }

      try
      {
         m_controller.notifyOnBreak(this.getKey(m_currentValue),m_currentValue,m_breakType);
         m_trace.write(7, CLASS+ "processOKButton: the arguments are: "
                       +this.getKey(m_currentValue)+" and " + m_currentValue);
         synchronized(this){this.notify();}
       m_trace.write(15,"Setting activeStatus->false after OK");
       // Clears the active flag and wakes waiting threads before hiding the dialog.
       setActiveStatus(false);
       setVisible(false);
      }
      catch(Exception exe)
      {
        m_trace.printStackTrace(exe);
      }
   }

  // cancelling publishes a logout event and closes the window
  public void processCancelButton()
  {
     try
     {
        // Publishes a logout event that is not forced (false); this also runs at the end of a type
        // 2 OK.
        UWQClientController.getInstance().publishLogoutEvent(new LogoutEvent(false));
       synchronized(this){this.notify();}
       m_trace.write(15,"Setting activeStatus->false ...");
       setActiveStatus(false);
       setVisible(false);
     }
     catch(Exception exe)
     {
       m_trace.printStackTrace(exe);
     }
  }

}
