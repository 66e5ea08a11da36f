/*
 * Shows one message at a time from a list kept by SRMsgController, with buttons for first,
 * previous, next and last, plus acknowledge, clear, refresh, launch, and a time-filter combo box.
 * The host builds the panel and then calls setPluginController, which runs init once. init reads
 * refresh settings from the client properties, loads the label, filter and status lookup tables,
 * creates and initializes the controller, builds the filter-to-time table and lays out the
 * widgets. After that, the controller pushes list changes through notifyListChange, while button
 * presses and filter choices call back into the controller; both paths end in updatePanel, which
 * repaints the text, button states and index fields. dispose releases the controller and drops the
 * widget and table references.
 */
package oracle.apps.ieu.ui.plugins.srMsg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.ui.controller.EmbeddedComponentIF;
import oracle.apps.ieu.ui.controller.UIUtils;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.ui.controller.UWQPluginControllerIF;
import oracle.apps.ieu.ui.msgFramework.MessageIF;
import oracle.apps.ieu.util.CommonUtils;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.button.PushButton;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.textWrapper.WordWrapper;

//??????????????????????????????????????????????????????????????????????????????
//?
//? DESCRIPTION:
//? Implements the message panel. This panel is reponsible for displaying message
//? details to the user and accomplishing basic message navigation tasks. The class
//? also coordinates with the SRMsgController to paint the panel, effect navigation,
//? and determine when to refresh the panel.
//? IDs are assigned for NLS translation.
//?
//??????????????????????????????????????????????????????????????????????????????

public class MessagePanel extends LWContainer implements ActionListener, NewMsgListenerIF,
                                                         ItemListener, EmbeddedComponentIF {
        public  static final String   RCS_ID          =
                "$Header: MessagePanel.java 115.40.11510.2 2004/11/24 19:26:39 devuser ship $";
        /**
         * Evaluated while the class initializes, so the version string is registered with
         * VersionInfo as soon as the class loads; the flag keeps the value that registration
         * returns.
         */
        public  static final boolean  RCS_ID_RECORDED =
                VersionInfo.recordClassVersion(RCS_ID,
                        "oracle.apps.ieu.ui.plugins.srMsg");

        /**
         * Prefix put on most trace lines written by this panel.
         */
        private static final String CLASS = "MessagePanel: ";

          // Defaults
        private static final long DEFAULT_REFRESH_RATE     = 180L;
        /**
         * Begin offset of zero, the same pair (0, 0) that populateTimeTable stores for the
         * FILTER_NEW entry.
         */
        private static final long DEFAULT_BEGIN_TIME_FILTER= 0L;    // All
        /**
         * Status code 1, which getTranslatedStatus shows as NEW and which itemStateChanged sends
         * when the New filter is chosen.
         */
        private static final int DEFAULT_MSG_STATUS = 1;            // New

          // Internal References
        private LWTextField   m_title;
        /**
         * Read-only, word-wrapped copy of the text inside the current message's own scroll pane;
         * it is shown through m_detailsWrapper.
         */
        private LWTextArea   m_msgDetails;
        private LWScrollPane m_detailsWrapper;
        private PushButton   m_rewBtn;
        private PushButton   m_prevBtn;
        private PushButton   m_playBtn;
        private PushButton   m_forwardBtn;
        /**
         * Shows the 1-based position of the current message, while m_totalMsgIndex shows the
         * controller's message count.
         */
        private LWTextField     m_currMsgIndex;
        private LWTextField     m_totalMsgIndex;
        private LWLabel      m_relMsgLabel;
        private LWTextField     m_msgStatus;
        private PushButton   m_ackBtn;
        private PushButton   m_clrBtn;
        /**
         * Holds the translated filter names; the same strings are the keys of m_timeTable.
         */
        private ComboBox     m_msgFilter;
        private LWLabel      m_msgFiltLabel;
        private PushButton   m_refreshBtn;

          // External reference
        private SRMsgController m_controller;
        /**
         * 1-based position of m_currentMsg in the controller's list, copied from getCurrentIndex
         * after each move or list change.
         */
        private int             m_currMsgPointer;
        /**
         * Message on display, or null when there is nothing to show; updatePanel reads it on every
         * repaint.
         */
        private MessageIF       m_currentMsg;
        /**
         * Only gates one trace line in handleNextButton.
         */
        private boolean         m_deb     = false;
        private Trace           m_trace;

        /**
         * Taken from the IEU_UWQ_RESOURCE_ID property and passed unchanged to the controller
         * constructor.
         */
        private int  m_resourceID;
        private long m_beginTimeFilter;
        private long m_endTimeFilter;
        private int  m_status     = DEFAULT_MSG_STATUS;
        /**
         * Held in seconds; a numeric IEU_MSG_REFRESH_RATE is read as minutes and replaces it, so
         * the default of 180 equals a setting of 3.
         */
        private long m_refreshRate= DEFAULT_REFRESH_RATE;

        private String m_imagePath;

          // Cursor constants
        private final Cursor m_defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        private final Cursor m_waitCursor = new Cursor(Cursor.WAIT_CURSOR);

          // Flags to help internal processes
        private boolean m_test= false;

          // Lookup Tables for NLS translation
        private Hashtable m_msgStatusLookupTbl;
        /**
         * Maps filter keys such as FILTER_NEW to display text; it stays null if the translated
         * table cannot be fetched, and later code survives that by catching NullPointerException.
         */
        private Hashtable m_msgFilterLookupTbl;
        private Hashtable m_msgLabelLookupTbl;
        /**
         * Display string of the filter now in force; itemStateChanged compares it to the combo
         * selection to spot a repeat choice.
         */
        private String          m_selectedFilter;

          // Maps translated filter names to their time filters
        private Hashtable m_timeTable;

          //Plugin uwqpc reference
        private UWQPluginControllerIF m_pluginController;

        /**
         * Set at the end of init and cleared by dispose; init returns early while it is true.
         */
        private boolean m_isInitialized=false;
        /**
         * Shared client controller that supplies tracing, properties, translation tables, the
         * forms callback and new-message alerts.
         */
        private UWQClientController m_uwc=null;

          // Forces the status label to display current value
        private boolean m_forceStatusDisplay = true;

          // Replace Images with character labels if true
        private boolean m_loadImages = true;

          // Refresh Mode
        private int m_refreshMode;

        /**
         * updatePanel enables this button only for messages that carry both a work item code and a
         * work item ID.
         */
        private PushButton   m_launchBtn;
        /**
         * Last text passed to setDefaultError.
         */
        private String          m_stdErrorText;

          //Forms
        private UWQClientIF m_uwqCallBack;


        /**
         * Creates the widgets and puts the text area into its scroll pane, but adds nothing to the
         * container yet; listeners, translations, layout and the controller wait for init, which
         * setPluginController triggers.
         */
        public MessagePanel() {

          m_uwc=UWQClientController.getInstance();
          m_trace = m_uwc.getTrace();

            // Instantiate objects
          m_title          = new LWTextField();
          m_msgDetails     = new LWTextArea();
          // Long detail lines are wrapped at word boundaries.
          m_msgDetails.setTextWrapper(WordWrapper.getTextWrapper());
          m_detailsWrapper =new LWScrollPane();
          m_detailsWrapper.addScrollComponent(m_msgDetails);
          m_rewBtn         = new PushButton();
          m_prevBtn        = new PushButton();
          m_playBtn        = new PushButton();
          m_forwardBtn     = new PushButton();
          m_msgStatus      = new LWTextField();
          // Both index fields are four columns wide.
          m_currMsgIndex   = new LWTextField(4);
          m_totalMsgIndex  = new LWTextField(4);
          m_relMsgLabel    = new LWLabel();
          m_msgFiltLabel   = new LWLabel();
          m_ackBtn         = new PushButton();
          m_clrBtn         = new PushButton();
          m_launchBtn      = new PushButton();
          m_msgFilter      = new ComboBox();
          m_refreshBtn     = new PushButton();
          // The lookup tables stay null until init loads them; m_timeTable must exist now because
          // populate writes into it without a null check.
          m_msgStatusLookupTbl = null;
          m_msgFilterLookupTbl = null;
          m_msgLabelLookupTbl  = null;
          m_timeTable          = new Hashtable();

            // Disable the launch button by default
          m_launchBtn.setEnabled(false);

          //initialize uwq callback
          m_uwqCallBack=m_uwc.getUWQCallback();

        }


          // Performs all the message panel initializations.
        private void init() {

            // Guard against re-initializing the panel
          if(m_isInitialized) {
                // init runs from setPluginController. A second call only logs and keeps the
                // existing controller, so listeners and combo items are never added twice.
                m_trace.write(7,CLASS + "init: Ignoring duplicate initialization request!");
                return;
          }

            // Try to set the refresh rate using property values first
          Hashtable props = m_uwc.getProperties();
          String prop = null;
          // A number is read as minutes, e.g. "5" gives 5 * 60 = 300 seconds. A non-numeric value
          // picks a refresh mode instead and leaves m_refreshRate at its default. m_refreshMode
          // stays 0 when the value is numeric or not recognized.
          prop = (String)props.get("IEU_MSG_REFRESH_RATE");
          if (prop != null) {
              try {
                 m_refreshRate = CommonUtils.getLong(prop);
                // Convert the refresh rate from minutes to seconds
                 m_refreshRate *= 60L;
              } catch (Exception e) {
                 // Only a NumberFormatException is treated as a mode keyword; any other failure is
                 // traced and the defaults stay in place.
                 if (e instanceof java.lang.NumberFormatException) {
                    // If refreshRate is not numeric, read as string and check if ON_LOGIN, ON_RETURN, MANUAL
                    if (prop.equals("MANUAL")) {
                        m_trace.write(3,"Setting MANUAL refreshRate...");
                        // The mode codes 1, 3 and 7 go unchanged to the SRMsgController
                        // constructor.
                        m_refreshMode = 1;
                    }
                    else if (prop.equals("ON_LOGIN")) {
                        m_trace.write(3,"Setting ON_LOGIN refreshRate...");
                        m_refreshMode = 3;
                    }
                    else if (prop.equals("ON_RETURN")) {
                        m_trace.write(3,"Setting ON_RETURN refreshRate...");
                        m_refreshMode = 7;
                    }
                    else {
                        m_trace.write(2,CLASS + "NumberFormatException: Unsupported Refresh Rate"
                                     + prop + " in properties. " + "Using DEFAULT_REFRESH_RATE instead..." );
                    }
                 } else {
                    m_trace.printStackTrace(e);
                 }
              }
          } else {
              m_trace.write(3, CLASS + "init: Missing Param: IEU_MSG_REFRESH_RATE, Using Default Value: "
                    + DEFAULT_REFRESH_RATE);
          }

          // Try to get the resource id from agent parameter
          m_resourceID = CommonUtils.getInt((String)props.get("IEU_UWQ_RESOURCE_ID"));

          // Set the begin time filter to its default
          m_beginTimeFilter=DEFAULT_BEGIN_TIME_FILTER;

          // Initialize path for images
          m_imagePath = (String)props.get("icw.base.url")+"/OA_MEDIA/";

          // Status
          m_status = DEFAULT_MSG_STATUS;

          // With m_loadImages true the GIF icons are tried first, and loadImages itself falls back
          // to text labels if they fail.
          if (m_loadImages)
              loadImages();
          else
              updateAltVCRButtons();

          // Determine if test or real mode.
          if (m_test)
              setLocalValues();
          else
              setTranslatedValues();


          // Translate button UI labels
          translateButtonUI();

          // Set persistent label association
          m_msgFiltLabel.setLabelFor(m_msgFilter);

          // Instantiate controller
          m_controller = new SRMsgController(m_refreshRate,
                                             m_beginTimeFilter,
                                             m_status,
                                             m_resourceID,
                                             this,
                                             this,
                                             m_refreshMode);

          // The controller is created and initialized before the combo box is filled and before
          // the first repaint; its message count and index feed validateButton and updateIndex.
          m_trace.write(7, CLASS + "init: before controller init!");
          m_controller.init();
          m_trace.write(7, CLASS + "init: after controller init!");

          // Populate time filter table
          populateTimeTable();
          // populateTimeTable reads m_msgFilterLookupTbl, which is why the translation tables are
          // loaded above before this point.
          m_trace.write(7, CLASS + "init: after populateTimeTable");

          // Initialize message filter in case lookup has already happened
          try {
             // If the filter table is null this line throws NullPointerException, which the empty
             // catch swallows; the combo then stays empty and m_selectedFilter stays null.
             m_selectedFilter = (String)m_msgFilterLookupTbl.get("FILTER_NEW");
             m_trace.write(7, CLASS + "init: before gof()");
             // Items are added in the order getOrderedFilterKeys returns, not in Hashtable order.
             String[] filterKeys = MessagePanelKeyConstants.getOrderedFilterKeys();
             m_trace.write(7, CLASS + "init: after gof()");
             for (int i=0; i < filterKeys.length; i++) {
                String theItem = (String)m_msgFilterLookupTbl.get(filterKeys[i]);
                m_trace.write(7, CLASS + " " + "inside for loop " + theItem);
                m_msgFilter.addItem((String)m_msgFilterLookupTbl.get(filterKeys[i]));
                m_trace.write(7, CLASS + " " + "inside for loop 2 " + theItem);
             }
          } catch (NullPointerException npe) {}

          // Setup listeners
          m_trace.write(7, CLASS + "init: before addItemListener");
          m_msgFilter.addItemListener(this);
          // The New filter is selected after the listener is attached. m_selectedFilter already
          // holds this same string object, so if itemStateChanged is notified it returns at once,
          // and the controller keeps the status and time filter it was built with.
          m_msgFilter.select(m_selectedFilter);

          // Round corners of the buttons for consistent look and feel.
          UIUtils.round(m_ackBtn);
          UIUtils.round(m_clrBtn);
          UIUtils.round(m_refreshBtn);
          UIUtils.round(m_launchBtn);

          // Setup action listeners
          m_rewBtn.addActionListener(this);
          m_prevBtn.addActionListener(this);
          m_playBtn.addActionListener(this);
          m_forwardBtn.addActionListener(this);
          m_ackBtn.addActionListener(this);
          m_clrBtn.addActionListener(this);
          m_refreshBtn.addActionListener(this);
          m_launchBtn.addActionListener(this);


          // Set tooltips
          m_rewBtn.setToolTipValue(UIUtils.getTranslatedValue(m_msgLabelLookupTbl,"IEU_MSG_FIRST_TIP"));
          // Tooltip texts come from the label table by key.
          m_prevBtn.setToolTipValue(UIUtils.getTranslatedValue(m_msgLabelLookupTbl,"IEU_MSG_PREV_TIP"));
          m_playBtn.setToolTipValue(UIUtils.getTranslatedValue(m_msgLabelLookupTbl,"IEU_MSG_NEXT_TIP"));
          m_forwardBtn.setToolTipValue(UIUtils.getTranslatedValue(m_msgLabelLookupTbl,"IEU_MSG_LAST_TIP"));
          m_ackBtn.setToolTipValue(UIUtils.getTranslatedValue(m_msgLabelLookupTbl,"IEU_MSG_ACK_TIP"));
          m_clrBtn.setToolTipValue(UIUtils.getTranslatedValue(m_msgLabelLookupTbl,"IEU_MSG_CLR_TIP"));
          m_refreshBtn.setToolTipValue(UIUtils.getTranslatedValue(m_msgLabelLookupTbl,"IEU_MSG_REFRESH_TIP"));
          m_launchBtn.setToolTipValue(UIUtils.getTranslatedValue(m_msgLabelLookupTbl,"IEU_LAUNCH_BUSINESS_OBJ_TIP"));

          m_trace.write(7, CLASS + "init: before lockEditableItems");
          // Stops the text fields and the combo box from accepting typed input.
          lockEditableItems();
          m_trace.write(7, CLASS + "init: after lockEditableItems");

          // Colors, layout and the first paint come last, after every widget has its text and
          // listeners.
          setCustomizedBackground();
          m_trace.write(7, CLASS + "init: before setView");
          setView();
          m_trace.write(7, CLASS + "init: after setView");

          // First paint. m_currentMsg is still null here unless controller.init has already called
          // notifyListChange, so the default header normally shows.
          updatePanel();
          m_trace.write(7, CLASS + "init: after updatePanel");

          // Flag the panel as initialized
          m_isInitialized = true;


          m_trace.write(15,"Listener inited in MessagePanel");
        }

          // Locks items that should not be editable
        private void lockEditableItems(){
          ((LWTextComponent)m_msgDetails).setEditable(false);
          ((LWTextComponent)m_title).setEditable(false);
          ((LWTextComponent)m_msgStatus).setEditable(false);
          ((LWTextComponent)m_currMsgIndex).setEditable(false);
          ((LWTextComponent)m_totalMsgIndex).setEditable(false);
          m_msgFilter.setEditable(false);
        }

        /**
         * Package-level access to the message on display, which may be null.
         */
        MessageIF getCurrentMsg(){
          return m_currentMsg;
        }

        public void setTimeFilter(long beginTime, long endTime ) {
          m_beginTimeFilter = beginTime;
          m_endTimeFilter   = endTime;
          // Stores the range and forwards it; m_controller must already exist, which init ensures.
          m_controller.setTimeFilter(m_beginTimeFilter, m_endTimeFilter);
        }

        public void setStatus(int msgStatus) {
          m_status = msgStatus;
          // Needs m_controller from init; the code is forwarded unchanged.
          m_controller.setStatus(m_status);
        }

          // Defines the behavior to employ during different action triggers
        public void actionPerformed(ActionEvent e) {
          m_trace.write(7, "Inside Action Performed");
          // Dispatches on the identity of the source widget. Each button maps to one handler, and
          // events from any other source are ignored.
          Object triggerSource = e.getSource();

          if (triggerSource == m_rewBtn) {
              handleFirstButton();
              return;
          }
          if (triggerSource == m_prevBtn) {
              handlePrevButton();
              return;
          }
          if (triggerSource == m_playBtn) {
              handleNextButton();
              return;
          }
          if (triggerSource == m_forwardBtn) {
              handleLastButton();
              return;
          }
          if (triggerSource == m_ackBtn) {
              handleAckButton();
              return;
          }
          if (triggerSource == m_clrBtn) {
              handleClrButton();
              return;
          }
          if (triggerSource == m_refreshBtn) {
              handleRefreshButton();
              return;
          }
          if (triggerSource == m_launchBtn) {
              handleLaunchButton();
              return;
          }
        }

          // Receives list change notifications from the controller and applies
          // the resulting updates to the UI
        public void notifyListChange(MessageListChangeEvent listChangeEvent) {
          m_trace.write(15, CLASS + "notifyListChange: received new event");
          // The index is copied from the event even when the current message object is kept below.
          m_currMsgPointer = listChangeEvent.m_currentIndex;

          // Check if first time message list is received or if current message is the same
          if ((m_currentMsg == null) ||
              !(m_currentMsg.equals(listChangeEvent.m_currentMsg))) {

            // Check if null is both past and current message
            if((m_currentMsg==null) && (listChangeEvent.m_currentMsg == null)) {
                // Neither side has a message yet, so the first message and its index are read from
                // the controller while holding its lock, keeping the two consistent.
                synchronized(m_controller) {
                  m_currentMsg    = m_controller.getFirstMessage();
                  m_currMsgPointer= m_controller.getCurrentIndex();
                }
            }
            else {
                // The event's message replaces the current one only when it is not equal to it; an
                // equal message keeps the existing object.
                m_currentMsg = listChangeEvent.m_currentMsg;
            }
          }

          // Update panel with latest message details
 	  updatePanel();

 	  // After the repaint, any positive count of new messages raises an alert through the shared
 	  // client controller.
 	  if (listChangeEvent.m_newMsgCount > 0) {
            // Fire new message alert.
	    UWQClientController.getInstance().notifyAlert(this);
   	  }

       }

          // Updates the message index
       private void updateIndex() {
          // For example, pointer 3 and count 10 appear as 3 and 10 on either side of the bridge
          // label.
          m_currMsgIndex.setText(String.valueOf(m_currMsgPointer));
          m_totalMsgIndex.setText(String.valueOf(m_controller.getMsgCount()));
       }

          // Updates the message attributes such as header, detail, & status
       private void updatePanel() {

          // Launch is disabled at the start of every repaint and is re-enabled only in the branch
          // below.
          m_launchBtn.setEnabled(false);

          if (m_currentMsg == null){
                // Empty state: default header, blank details and a disabled status field.
                m_title.setText(UIUtils.getTranslatedValue(m_msgLabelLookupTbl,"IEU_MSG_DEFAULT_HDR"));
                m_msgDetails.setText("");
                m_msgStatus.setText("");
                m_msgStatus.setEnabled(false);
                m_trace.write(15, "Current Message is null");
          }
          else {
                m_msgStatus.setEnabled(true);
                String status;
                // m_forceStatusDisplay defaults to true, so an opened message (status 2) still
                // reads as NEW; other codes show their own label.
                if (m_forceStatusDisplay) {
                   m_trace.write(15,"Forcing display");
                   status = getForcedStatusDisplay();
                } else {
                   status = getTranslatedStatus(m_currentMsg.getStatus());
                }
                // The text is the translated status label, a colon and the status, e.g. "Status:
                // NEW" with the local values.
                m_msgStatus.setText(getTLStatusLabel() +": "+status);
                m_title.setText(m_currentMsg.getTitle());
                // open() must return an LWScrollPane whose scroll component is an LWTextArea, or
                // these casts throw ClassCastException. Only the text is copied into the panel's
                // own text area.
                LWScrollPane detailsPane = (LWScrollPane)m_currentMsg.open();
                LWTextArea m_details = (LWTextArea)detailsPane.getScrollComponent();
                m_msgDetails.setText(m_details.getText());

                // Enable launch button when Work Item parameters exist
                try {
                  // Both work item values must be non-null to enable launch; an exception from
                  // either getter is traced and launch stays disabled.
                  if ((m_currentMsg.getWorkItemCode() != null) &&
                      (m_currentMsg.getWorkItemID() != null))
                    m_launchBtn.setEnabled(true);

                } catch (Exception e) {
                  m_trace.write(2,"Exception encountered while changing state on Launch Button");
                  m_trace.printStackTrace(e);
                }
          }
          m_trace.write(7, "updatePanel before validateButton");
          // Button states and index fields are refreshed in both branches, including the empty
          // one.
          validateButton();
          updateIndex();

          // Whenever a new message is displayed change status to not-new
          if (m_currentMsg != null) {
            // Status moves from 1 to 2 only after the text above is painted. The first display
            // therefore shows NEW, and later repaints reach getForcedStatusDisplay with status 2.
            if (m_currentMsg.getStatus() == 1)
                    changeStatus(m_currentMsg, 2);
          }
       }

          // Updates the message status
       private void changeStatus(MessageIF msg, int status) {
           // A null message is ignored.
           if (msg != null)
             msg.setStatus(status);
       }

          // Displays an opened message as still new
       private String getForcedStatusDisplay() {
        // Maps status 2 back to the NEW label; every other code goes through getTranslatedStatus
        // unchanged.
        if (m_currentMsg.getStatus() == 2)
              return UIUtils.getTranslatedValue(m_msgStatusLookupTbl,"IEU_MSG_STATUS_NEW",3);
        else
              return getTranslatedStatus(m_currentMsg.getStatus());

       }

          // Determines and enables the appropriate navigation buttons
          // based on the location of current message in the queue
       private void validateButton() {
          // With no messages, all four navigation buttons are disabled.
          if (m_controller.getMsgCount()<1) {
              enableButton(new PushButton[]{m_rewBtn,
                                            m_prevBtn,
                                            m_playBtn,
                                            m_forwardBtn},
                                            false);
              return;
          }

          // The last-position test comes first. With one message, index 1 equals count 1, so
          // previous and first are enabled while next and last are disabled.
          if (m_controller.getCurrentIndex() == m_controller.getMsgCount())
          {
              m_prevBtn.setEnabled(true);
              m_rewBtn.setEnabled(true);
              m_playBtn.setEnabled(false);
              m_forwardBtn.setEnabled(false);
              return;
          }

          else if (m_controller.getCurrentIndex() == 1)
          {
              m_playBtn.setEnabled(true);
              m_forwardBtn.setEnabled(true);
              m_prevBtn.setEnabled(false);
              m_rewBtn.setEnabled(false);
              return;
          }

          // Enable all VCR navigation buttons
          else {
              // Any other index, e.g. 4 of 10, enables all four buttons.
              enableAllButtons();
          }
      }

          // Enables all VCR navigation buttons
      private void enableAllButtons() {
         enableButton(new PushButton[] {
                      m_rewBtn,
                      m_prevBtn,
                      m_playBtn,
                      m_forwardBtn},
                      true);
      }

          // Sets the enabled state of a group of buttons
      private void enableButton(PushButton[] buttons, boolean value) {
          // An empty array changes nothing.
          if (buttons.length >0)
                for (int ii=0; ii<buttons.length; ii++) {
                    buttons[ii].setEnabled(value);
                }
          else
                return;
      }

          // Sets the enabled state of a button
      private void enableButton(PushButton button, boolean value) {
          button.setEnabled(value);
      }

          // Allows user to launch a desktop client work item via a launch button
      private void handleLaunchButton() {
          // Sends the current message's ID to the forms layer with the IEU_LAUNCH_BUSINESS_OBJ_EVT
          // event. A null current message or a failed dispatch lands in the catch and is only
          // traced.
          m_trace.write(15,"Entering handleLaunchButton()");
          String parameters[];

          try {
                // Dispatch parameters
                long id = m_currentMsg.getID();
                // The array holds the parameter name followed by its value; for example, ID 42
                // gives {"IEU_MSG_ID_PRM", "42"}.
                parameters = new String[2];
                parameters[0] = "IEU_MSG_ID_PRM";
                parameters[1] = String.valueOf(id);

                // Dispatch event to forms
                m_uwqCallBack.dispatchGenericEventToForms("IEU_LAUNCH_BUSINESS_OBJ_EVT", parameters);

          } catch (Exception e) {
                m_trace.write(2, "Error encountered while dispatching "+
                               " custom event to forms");
                m_trace.printStackTrace(e);
          }
          m_trace.write(15,"Exiting handleLaunchButton()");
      }

          // Defines the action when the first (<<) button is pressed
      private void handleFirstButton() {
          // All buttons are enabled first and the back buttons are disabled after a successful
          // move; updatePanel then recomputes every state through validateButton.
          enableAllButtons();
          synchronized(m_controller){
            MessageIF temp = m_controller.getFirstMessage();
            if(temp != null){
              m_currentMsg = temp;
              m_currMsgPointer = m_controller.getCurrentIndex();
              enableButton(m_rewBtn,false);
              enableButton(m_prevBtn,false);
              updatePanel();
            }
            else {
              m_trace.write(2,
                         "handleFirstButton: Unexpected NULL Message Returned from controller!!");
              // A null result leaves m_currentMsg and the pointer unchanged and only recomputes
              // the button states.
              validateButton();
            }
          }
      }

          // Defines the action when the PREVIOUS (<) button is pressed
      private void handlePrevButton() {
          enableAllButtons();
          synchronized(m_controller){
            // Message and index are read under the controller's lock so they match.
            MessageIF temp = m_controller.getPreviousMessage();
            if(temp != null){
              m_currentMsg = temp;
              m_currMsgPointer = m_controller.getCurrentIndex();
              updatePanel();
            }
            else {
              m_trace.write(2,
                            "handlePrevButton: Unexpected NULL message received from controller!!");
              // On a null result while messages remain, the panel jumps to the first message and
              // disables the back buttons; with no messages, the current message becomes null and
              // the buttons are recomputed.
              if(m_controller.getMsgCount()> 0) {
                m_currentMsg = m_controller.getFirstMessage();
                m_currMsgPointer = m_controller.getCurrentIndex();
                enableButton(m_rewBtn,false);
                enableButton(m_prevBtn,false);
              }
              else{
                m_currentMsg = temp;
                validateButton();
              }
            }
          }
      }

          // Defines the action when the next (>) button is pressed
      private void handleNextButton() {
          enableAllButtons();
          synchronized(m_controller) {
              if (m_deb) {
                 m_trace.write(15, "Retrieving next message");
              }
              // Message and index are read under the controller's lock so they match.
              MessageIF temp = m_controller.getNextMessage();
              if(temp != null) {
                   m_currentMsg = temp;
                   m_currMsgPointer = m_controller.getCurrentIndex();
                   updatePanel();
              }
              else {
                   m_trace.write(2,
                                 "handleNextButton: Unexpected NULL Message received from Controller!!");
                   // On a null result while messages remain, the panel jumps to the last message
                   // and disables the forward buttons; with no messages, the current message
                   // becomes null.
                   if (m_controller.getMsgCount() > 0) {
                      m_currentMsg = m_controller.getLastMessage();
                      m_currMsgPointer = m_controller.getCurrentIndex();
                      enableButton(m_forwardBtn,false);
                      enableButton(m_playBtn,false);
                   }
                   else {
                        m_currentMsg = temp;
                        validateButton();
                   }
              }
          }
      }

          // Defines the action when the last (>>) button is pressed
      private void handleLastButton() {
        enableAllButtons();
        synchronized(m_controller) {
            // After a successful move to the end, the forward buttons are disabled before the
            // repaint.
            MessageIF temp = m_controller.getLastMessage();
            if(temp != null) {
              m_currentMsg     = temp;
              m_currMsgPointer = m_controller.getCurrentIndex();
              enableButton(m_forwardBtn,false);
              enableButton(m_playBtn,false);
              updatePanel();
            }
            else {
              m_trace.write(2,
                            "handleLastButton: Unexpected NULL Message received from Controller!!");
              validateButton();
            }
        }
      }

          // Defines the action when the acknowledge button is pressed
      private void handleAckButton() {
          // Status 3, shown as ACKNOWLEDGED, is set on the message and the repaint displays it;
          // with no current message only the repaint happens.
          changeStatus(m_currentMsg, 3);
          updatePanel();
      }

          // Defines the action when the clear button is pressed
      private void handleClrButton() {
          // Status 5 (DELETED) is set before removal, so the message carries that code when the
          // controller drops it. The controller's current message then takes over, or its first
          // message if it reports none.
          changeStatus(m_currentMsg, 5);
          MessageIF temp = m_currentMsg;
          m_controller.removeMessage(temp);
          m_currentMsg = m_controller.getCurrentMessage();
          if (m_currentMsg == null)
              m_currentMsg = m_controller.getFirstMessage();
          // The index is read after removal so the counter matches the shortened list.
          m_currMsgPointer= m_controller.getCurrentIndex();
          updatePanel();

      }

          // Defines the action when the refresh button is pressed
      private void handleRefreshButton() {
          // Does not repaint here; list changes reach the panel through notifyListChange.
          m_controller.refresh();
      }

           // Load and display image on the button panel
      private void printImage(PushButton button, String imageName)
            throws NullPointerException {
        // Loads the named image from the images folder next to this class; a NullPointerException
        // in this chain goes to loadImages.
        Image image;
        image = ImageUtils.getImageResource(
                            MessagePanel.class,
                            "images/" + imageName);
        button.setImage(image);
      }

         // Loads the VCR images
      private void loadImages() {
        // If any one image fails, all four buttons switch to text together, clearing any images
        // already set.
        try {
              printImage(m_rewBtn, "ieu_msg_first.gif");
              printImage(m_prevBtn, "ieu_msg_prev.gif");
              printImage(m_playBtn, "ieu_msg_next.gif");
              printImage(m_forwardBtn, "ieu_msg_last.gif");
        }
        catch (NullPointerException e) {
              m_trace.write(2,
                            CLASS + "One or more of the VCR button images is either " +
                            "corrupted or not found!! " +
                            "Setting character-based button labels instead...");
              updateAltVCRButtons();
        }
      }

          // Places the VCR buttons on a separate panel for GridBagLayout consistency
      public LWContainer createVCRPanel(){
        // Only previous and next get explicit constraints (5 pixels above, 6 below); the rest use
        // default constraints, so all items sit in one row in the order they are added.
        LWContainer controlPanel = new LWContainer();
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        controlPanel.setLayout(gbl);

        gbc.insets = new Insets(5,  // top
                                0,  // left
                                6,  // bottom
                                0); // right

          // Define VCR Buttons and partition their designated space
        m_rewBtn.setLeftmost(true);
        m_prevBtn.setLeftmost(true);
        m_playBtn.setRightmost(true);
        m_forwardBtn.setRightmost(true);

        // Order along the row: first, previous, current index, bridge label, total, next, last.
        controlPanel.add(m_rewBtn);
        controlPanel.add(m_prevBtn, gbc);
        controlPanel.add(m_currMsgIndex);
        controlPanel.add(m_relMsgLabel);
        controlPanel.add(m_totalMsgIndex);
          
        // The same insets are built again for the next button.
        gbc.insets = new Insets(5,  // top
                                0,  // left
                                6,  // bottom
                                0); // right

        controlPanel.add(m_playBtn, gbc);
        controlPanel.add(m_forwardBtn);

        return controlPanel;
      }

          // Substitutes character labels for VCR buttons in case images are not found
      private void updateAltVCRButtons() {
          // Images are cleared so the text labels show; these labels are fixed characters and are
          // not translated.
          m_rewBtn.setImage(null);
          m_prevBtn.setImage(null);
          m_playBtn.setImage(null);
          m_forwardBtn.setImage(null);
          m_rewBtn.setLabel("|<<");
          m_prevBtn.setLabel("<");
          m_playBtn.setLabel(">");
          m_forwardBtn.setLabel(">>|");
      }

          // Arranges the grid and defines the placement of UI items
      private void setView() {

        // Define layout manager
        GridBagLayout buttonsPanelLayout = new GridBagLayout();
        GridBagConstraints buttonsGBC = new GridBagConstraints();

        // A weightx of 0 keeps the columns at their preferred widths.
        buttonsGBC.weightx = 0.0;  // do not re-size component horizontally when container grows

        // Define go to buttons panel with associated layout manager
        LWContainer buttonsPanel = new LWContainer();

        buttonsPanel.setLayout(buttonsPanelLayout);

        // Place VCRPanel
        LWContainer VCRpanel = createVCRPanel();
        buttonsGBC.anchor = GridBagConstraints.SOUTH;
        buttonsGBC.insets = new Insets(5,  // top
                                       0,  // left
                                       0,  // bottom
                                       0); // right
          
        buttonsGBC.fill = GridBagConstraints.NONE;
        // The VCR panel spans four columns on the first row.
        buttonsGBC.gridwidth = 4;
        buttonsPanel.add(VCRpanel, buttonsGBC);

        // Add Acknowledge & Clear buttons
        buttonsGBC.insets = new Insets(0,  // top
                                       0,  // left
                                       5,  // bottom
                                       0); // right

        buttonsGBC.anchor = GridBagConstraints.WEST;

        buttonsGBC.gridx = 0;
        buttonsGBC.gridy = 1;
        buttonsGBC.fill = GridBagConstraints.NONE;
        // RELATIVE makes acknowledge the next-to-last cell of row 1.
        buttonsGBC.gridwidth = GridBagConstraints.RELATIVE;
        buttonsPanel.add(m_ackBtn, buttonsGBC);

        buttonsGBC.anchor = GridBagConstraints.CENTER;
        buttonsGBC.gridx = 1;
        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so launch ends row 1.
        buttonsGBC.gridwidth = 0;
        buttonsPanel.add(m_launchBtn, buttonsGBC);

        buttonsGBC.anchor = GridBagConstraints.EAST;
        buttonsGBC.fill = GridBagConstraints.NONE;
        buttonsGBC.gridwidth = GridBagConstraints.REMAINDER;
        // Clear also gets column 1 of row 1, the cell launch uses, anchored east while launch is
        // centered.
        buttonsGBC.gridx = 1;
        buttonsPanel.add(m_clrBtn, buttonsGBC);

        // Add filter combobox
        buttonsGBC.anchor = GridBagConstraints.CENTER;
        buttonsGBC.gridwidth = GridBagConstraints.REMAINDER;
        buttonsGBC.fill = GridBagConstraints.NONE;
        buttonsGBC.insets = new Insets(5,  // top
                                       0,  // left
                                       0,  // bottom
                                       0); // right

        // Rows 2 and 3 hold the filter label and the combo box; ipadx of 50 adds 50 pixels to the
        // combo's minimum width.
        buttonsGBC.gridx = 0;
        buttonsGBC.gridy = 2;
        buttonsPanel.add(m_msgFiltLabel, buttonsGBC);

        buttonsGBC.gridy = 3;
        buttonsGBC.ipadx = 50;
        buttonsPanel.add(m_msgFilter, buttonsGBC);

        // Add Refresh button
        buttonsGBC.anchor = GridBagConstraints.SOUTH;
        buttonsGBC.fill = GridBagConstraints.NONE;
        buttonsGBC.gridwidth = GridBagConstraints.REMAINDER;
        buttonsGBC.insets = new Insets(15,   // top
                                        0,   // left
                                       10,   // bottom
                                        0);  // right

        buttonsGBC.gridx = 0;
        // Row 4 is left empty; refresh sits on row 5 with 15 pixels above and 10 below.
        buttonsGBC.gridy = 5;
        buttonsPanel.add(m_refreshBtn, buttonsGBC);

        // Set cursor for container
        buttonsPanel.setCursor(m_defaultCursor);

        // Define border layout and place label, details panel, and buttons in container.
        this.setLayout(new BorderLayout());
        // Title at the top, details with the status line beneath in the center, and the button
        // grid at the bottom.
        this.add("North",  m_title);

        // Setup Message Details and Status individually
        LWContainer detailsPanel = new LWContainer();
        detailsPanel.setLayout(new BorderLayout());
        detailsPanel.add("Center", m_detailsWrapper);
        detailsPanel.add("South", m_msgStatus);
        this.add("Center", detailsPanel);

        this.add("South", buttonsPanel);
      }

          // Defines the background and foreground of the message panel components
      private void setCustomizedBackground(){
        // Text widgets get white backgrounds on a panel in the system control color.
        this.setBackground(SystemColor.control);
        m_title.setBackground(Color.white);
        m_title.setCursor(m_defaultCursor);
        m_msgStatus.setBackground(Color.white);
        m_msgStatus.setCursor(m_defaultCursor);
        m_msgDetails.setBackground(Color.white);
        m_msgDetails.setCursor(m_defaultCursor);
        m_msgStatus.setBackground(Color.white);
        m_msgStatus.setCursor(m_defaultCursor);
        m_totalMsgIndex.setBackground(Color.white);
        m_totalMsgIndex.setCursor(m_defaultCursor);
      }

          // Populates the label, filter and status lookup tables with local values
      private void setLocalValues() {
          // Initialize message filter translation hashtable
          m_msgStatusLookupTbl = new Hashtable();
          // Built-in English tables, used only when m_test is true; they use the same keys the
          // rest of the panel looks up.
          m_msgFilterLookupTbl = new Hashtable();
          m_msgLabelLookupTbl  = new Hashtable();

          // Initialize message panel label translation hashtable
          m_msgLabelLookupTbl.put("IEU_MSG_TAB_LBL"    ,"&Msg");
          m_msgLabelLookupTbl.put("IEU_MSG_ACK_LBL"    ,"&ACK");
          m_msgLabelLookupTbl.put("IEU_MSG_BRIDGE_LABEL"," of ");
          m_msgLabelLookupTbl.put("IEU_MSG_CLR_LBL"    ,"&CLR");
          m_msgLabelLookupTbl.put("IEU_MSG_FILTER_LBL" ,"Message &Filter");
          m_msgLabelLookupTbl.put("IEU_MSG_REFRESH_LBL","&Refresh");
          m_msgLabelLookupTbl.put("IEU_MSG_DEFAULT_HDR","no messages");
          m_msgLabelLookupTbl.put("IEU_LAUNCH_BUSINESS_OBJ_LBL", "&Launch");

          // These display strings also serve as combo items and as m_timeTable keys.
          m_msgFilterLookupTbl.put("FILTER_NEW", "New");
          m_msgFilterLookupTbl.put("FILTER_ONE_HOUR", "Last One Hour");
          m_msgFilterLookupTbl.put("FILTER_TWO_HOURS", "Last Two Hours");
          m_msgFilterLookupTbl.put("FILTER_FOUR_HOURS", "Last Four Hours");
          m_msgFilterLookupTbl.put("FILTER_TODAY", "Today");
          m_msgFilterLookupTbl.put("FILTER_YESTERDAY","Since Yesterday");
          m_msgFilterLookupTbl.put("FILTER_THIS_WEEK", "Since Monday");
          m_msgFilterLookupTbl.put("FILTER_LAST_WEEK", "Since last Monday");
          m_msgFilterLookupTbl.put("FILTER_THIS_MONTH", "Since the 1st of this month");
          m_msgFilterLookupTbl.put("FILTER_LAST_MONTH", "Since the 1st of previous month");

          // Read by getTranslatedStatus and getForcedStatusDisplay; IEU_MSG_STATUS_LBL supplies
          // the prefix in the status field.
          m_msgStatusLookupTbl.put("IEU_MSG_STATUS_NEW", "NEW");
          m_msgStatusLookupTbl.put("IEU_MSG_STATUS_ACK", "ACKNOWLEDGED");
          m_msgStatusLookupTbl.put("IEU_MSG_STATUS_OPENED", "OPENED");
          m_msgStatusLookupTbl.put("IEU_MSG_STATUS_RESP", "RESPONDED");
          m_msgStatusLookupTbl.put("IEU_MSG_STATUS_DELETED", "DELETED");
          m_msgStatusLookupTbl.put("IEU_MSG_STATUS_LBL", "Status");

      }

          // Populates the filter and status lookup tables with translations as per NLS
      private void setTranslatedValues() {

          // Loads three tables from the client controller. A null table is logged but not
          // replaced, so later lookups depend on their own null handling.
          m_trace.write(7, "Entering : setTranslatedValues()");


          // Initialize panel label translation hashtable
          m_msgLabelLookupTbl = m_uwc.getTLValues("IEU_MSG_PANEL");

          // Trace out lookup table
          if (m_msgLabelLookupTbl == null) {
             m_trace.write(2, "Label Lookup table is null!!");
          } else {
             m_trace.write(7, "Printing out table: \n" + m_msgLabelLookupTbl.toString());
          }

          // Initialize message filter translation hashtable
          m_msgFilterLookupTbl = m_uwc.getTLValues("IEU_MSG_FILTERS");

          // Trace out lookup table
          if (m_msgFilterLookupTbl == null) {
             m_trace.write(2, "Filter Lookup table is null!!");
          } else {
             m_trace.write(7, "Printing out table: \n" + m_msgFilterLookupTbl.toString());
          }

          // Initialize message status translation hashtable
          m_msgStatusLookupTbl = m_uwc.getTLValues("IEU_MSG_STATUS");

          if (m_msgStatusLookupTbl == null) {
             m_trace.write(2, "Status Lookup table is null!!");
          } else {
             m_trace.write(7, "Printing out table: \n" + m_msgStatusLookupTbl.toString());
          }
          
          m_trace.write(7, "Exiting: setTranslatedValues()");
      }

          // Defines the action when an item on the filter combobox is selected
      public void itemStateChanged(ItemEvent e) {
          // Set time filter based on the selected item
          m_trace.write(15,CLASS + "In itemStateChanged()");
          // Kept so the catch can restore the last working choice when the new one has no time
          // filter.
          String prevFilter = m_selectedFilter;
          try {
             // Compared by reference, so only the very string object already stored counts as
             // unchanged.
             if (m_selectedFilter == m_msgFilter.getSelectedItem())
                 return;
             else
                 m_selectedFilter = m_msgFilter.getSelectedItem();
             // A name missing from m_timeTable yields null, and the NullPointerException on the
             // next line is handled by the catch.
             TimeFilterObject tempFilterObject = (TimeFilterObject)m_timeTable.get(m_selectedFilter);
             // The time filter is sent before the status; each setter forwards to the controller.
             setTimeFilter(tempFilterObject.getStart(), tempFilterObject.getEnd());
             // Only the New filter asks for status 1; every time range asks for status 4, which
             // getTranslatedStatus shows as RESPONDED.
             if (m_selectedFilter == (String)m_msgFilterLookupTbl.get("FILTER_NEW"))
                setStatus(1);
             else {
                m_trace.write(15, "Setting status to responded *************");
                setStatus(4);
             }
          } catch (NullPointerException npe) {
               // Restores the previous selection; with no previous filter the failure is only
               // traced.
               if (prevFilter != null) {
                    m_msgFilter.select(prevFilter);
               } else
                    m_trace.write(2, CLASS + "Item cannot be" +
                                                   "found in the message filter table. The" +
                                                   " filter item(s) may not have " +
                                                   "been retrieved properly!!!");
          }
      }

          // Populates the time filter objects
      private void populateTimeTable() {
          // All
          populate("FILTER_NEW", new TimeFilterObject(0L, 0L));
          // One hour
          populate("FILTER_ONE_HOUR", new TimeFilterObject(60L, 0L));
          // Two hours
          populate("FILTER_TWO_HOURS", new TimeFilterObject(2*60L, 0L));
          // Four hours
          populate("FILTER_FOUR_HOURS", new TimeFilterObject(4*60L, 0L));
          // Today
          populate("FILTER_TODAY", new TimeFilterObject(24*60L, 0L));
          // Yesterday
          populate("FILTER_YESTERDAY", new TimeFilterObject(2*24*60L, 24*60L));
          // This Week
          populate("FILTER_THIS_WEEK", new TimeFilterObject(7*24*60L, 0L));
          // Last Week
          populate("FILTER_LAST_WEEK", new TimeFilterObject(2*7*24*60L, 7*24*60L));
          // This Month
          populate("FILTER_THIS_MONTH", new TimeFilterObject(30*24*60L, 0L));
          // Last Month
          populate("FILTER_LAST_MONTH", new TimeFilterObject(2*30*24*60L, 30*24*60L));

      }

        // Inserts elements into the time table for usage by item listener
      private void populate(String key, TimeFilterObject tf) {
        // Each pair is stored under the translated display name, not the key, so itemStateChanged
        // can look up the combo's selected text. Offsets count back in minutes; for example,
        // FILTER_YESTERDAY runs from 2*24*60 = 2880 to 1440. With no filter table nothing is
        // stored.
        if (m_msgFilterLookupTbl != null) {
                try {
                    // Hashtable rejects a null key, so a filter key missing from the lookup table
                    // throws NullPointerException here and only that entry is skipped.
                    m_timeTable.put((String)m_msgFilterLookupTbl.get(key), tf);
                }
                catch (Exception e) {
                m_trace.write(2,CLASS+"value corresponding to "+key+" "+
                                              "might not have been retrieved."+
                                              " Aborting insertion of time filter...!!!");
                }
        }
      }

           //Translate button UI labels
      private void translateButtonUI(){

          // Each button or label takes its text from the label table. An exception in one call
          // skips all the calls after it.
          try {
             UIUtils.validateTranslation(m_msgLabelLookupTbl,
                                         "IEU_MSG_ACK_LBL",
                                         m_ackBtn,
                                         4);

             UIUtils.validateTranslation(m_msgLabelLookupTbl,
                                         "IEU_MSG_CLR_LBL",
                                         m_clrBtn,
                                         4);

             UIUtils.validateTranslation(m_msgLabelLookupTbl,
                                         "IEU_MSG_REFRESH_LBL",
                                         m_refreshBtn,
                                         7);

             UIUtils.validateTranslation(m_msgLabelLookupTbl,
                                         "IEU_MSG_BRIDGE_LABEL",
                                         m_relMsgLabel,
                                         2);

             UIUtils.validateTranslation(m_msgLabelLookupTbl,
                                         "IEU_MSG_FILTER_LBL",
                                         m_msgFiltLabel,
                                         14);

             UIUtils.validateTranslation(m_msgLabelLookupTbl,
                                         "IEU_LAUNCH_BUSINESS_OBJ_LBL",
                                         m_launchBtn,
                                         6);
          } catch (Exception e) {
                m_trace.write(2,CLASS+"Exception while translating button UI");
                m_trace.printStackTrace(e);
          }

      }

          //Retrieves status label
      private String getTLStatusLabel() {
         return UIUtils.getTranslatedValue(m_msgStatusLookupTbl,"IEU_MSG_STATUS_LBL",6);
      }

          // Gets the translated status values based on the given status code
      private String getTranslatedStatus(int pStatus) {
              String statusLabel="";
              // Codes outside 1 to 5 match no case and return an empty string.
              switch (pStatus) {
                      case 1:  statusLabel =
                               UIUtils.getTranslatedValue(m_msgStatusLookupTbl,"IEU_MSG_STATUS_NEW",3);
                             break;
                      case 2:  statusLabel =
                               UIUtils.getTranslatedValue(m_msgStatusLookupTbl,"IEU_MSG_STATUS_OPENED",6);
                             break;
                      case 3:  statusLabel =
                               UIUtils.getTranslatedValue(m_msgStatusLookupTbl,"IEU_MSG_STATUS_ACK",14);
                             break;
                      case 4:  statusLabel =
                               UIUtils.getTranslatedValue(m_msgStatusLookupTbl,"IEU_MSG_STATUS_RESP",9);
                             break;
                      case 5:  statusLabel =
                               UIUtils.getTranslatedValue(m_msgStatusLookupTbl,"IEU_MSG_STATUS_DELETED",7);
                             break;
              }
              return statusLabel;
      }

        // Disposes of all resources individually and controller
      public void dispose() {
          try {
                // A failure here, including a null controller when init never ran, is traced and
                // cleanup continues.
                m_controller.dispose();
          } catch (Exception e) {
                m_trace.write(2, "MessagePanel: Could not dispose " +
                                               "Message Controller. Possible reason: " +
                                               "SRMsgController not instantiated due to " +
                                               "Abnormal shutdown.");
          }

          // Clean up references during disposal
          m_controller = null;
          // References are dropped and the init flag is cleared, so these fields hold null until
          // init runs again.
          m_title = null;
          m_msgDetails = null;
          m_detailsWrapper = null;
          m_rewBtn = null;
          m_prevBtn = null;
          m_playBtn = null;
          m_forwardBtn = null;
          m_currMsgIndex = null;
          m_totalMsgIndex = null;
          m_relMsgLabel = null;
          m_msgStatus = null;
          m_ackBtn = null;
          m_clrBtn = null;
          m_msgFilter = null;
          m_isInitialized = false;
          m_msgStatusLookupTbl = null;
          m_msgFilterLookupTbl = null;
          m_msgLabelLookupTbl = null;
          m_timeTable = null;
      }


          //Interface callback
      public void setPluginController(UWQPluginControllerIF pluginController){
        // The host hands over its plugin controller here; this is the only place init is called.
        m_pluginController = pluginController;
        init();
      }

      public void componentRemoved(){
        // Removal by the host disposes the panel and its controller.
        dispose();
      }

      public boolean waitForInit(){
              return false;
      }

      public Component getUIComponent(){
              return this;
      }

        // Display standard error messages in case UI cannot be instantiated
      public void setDefaultError(String pErrMsg) {
          // Works before init because these widgets exist from the constructor; it writes the
          // error text into the details area without touching the controller.
          m_stdErrorText = pErrMsg;
          m_title.setText("");
          m_msgDetails.setText(m_stdErrorText);
          m_msgStatus.setText("");
          m_msgStatus.setEnabled(false);
          m_trace.write(15, "UI can't be inited: displaying Standard Error Text");
      }


        // Private class used to hold filter objects corresponding
        // to predefined date ranges
      private class TimeFilterObject {
         /**
          * Offset in minutes counted back from now, passed as the begin time to setTimeFilter;
          * _end is the later bound, so (60, 0) means the last hour.
          */
         private long _start;
         private long _end;

         public TimeFilterObject(long seed, long latency) {
            _start = seed;
            _end = latency;
         }

         public long getStart() {
              return _start;
         }

         public long getEnd() {
              return _end;
         }
      }

      /**
       * Resolves a class by name and reports a missing class as NoClassDefFoundError instead of
       * the checked ClassNotFoundException.
       */
      static Class class$(String className) {
        try {
           return Class.forName(className);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }

}
