/*
 * Builds a small status panel that shows the time since login, the time on the current break, two
 * buttons that open an event-log frame and a media status table frame, and a wrapped
 * current-status line. The constructor runs init, populateData and initUI in that order: init
 * registers the panel for break and media events, builds the popup frames and labels and starts
 * two timer threads; populateData fills in the label text; initUI places the components in a grid.
 * Break events start and stop the break timer through the m_breakOn flag and the s_breakLock
 * monitor, which the break thread waits on. Both break and media events rewrite the status line
 * from the shared state controller.
 */
package oracle.apps.ieu.ui.plugins.status;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.BreakEventListener;
import oracle.apps.ieu.client.Logger;
import oracle.apps.ieu.client.MediaEventListener;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.client.state.BreakState;
import oracle.apps.ieu.client.state.BreakStateEvent;
import oracle.apps.ieu.client.state.ClientStateController;
import oracle.apps.ieu.client.state.MediaFlowState;
import oracle.apps.ieu.client.state.MediaStateEvent;
import oracle.apps.ieu.ui.controller.UIUtils;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.ui.controller.UWQWinAdapter;
import oracle.apps.ieu.util.CommonUtils;
import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;

 /**
  * Listens to its own two buttons and, once init has run, to break and media events from the
  * client callback.
  */
 public class ActivePanel extends EwtComponent implements ActionListener,BreakEventListener,MediaEventListener {
  public static final String RCS_ID = "$Header: ActivePanel.java 115.5.11510.3 2005/01/11 01:59:38 devuser ship $";

  /**
   * Ticks once a second for as long as m_loginRunning holds, writing the time since START_TIME as
   * H:MM:SS with zero padding.
   */
  private class LoginRunner implements Runnable {
      public void run() {
          while (m_loginRunning) {
            // Whole seconds since the class was loaded; with 3725 seconds the split below gives 1
            // hour, 125 remaining, 2 minutes and 5 seconds, shown as 01:02:05.
            long currentTime   = (System.currentTimeMillis() - START_TIME)/1000;
			int  hours         = (int)(currentTime/3600);
			long remainingSecs = currentTime%3600;
			int  mins          = (int)(remainingSecs/60);
			int  secs          = (int)(remainingSecs%60);
            String hrsStr   = "0";
            String minStr   = "0";
            String secStr   = "0";
            // A part gets a leading 0 only when it has one digit, so parts with two or more digits
            // appear as they are; 100 hours shows as 100.
            if(String.valueOf(hours).length()  > 1) hrsStr = "";
            if(String.valueOf(mins).length()   > 1) minStr = "";
            if(String.valueOf(secs).length()   > 1) secStr = "";
            m_loginTimeElapsed.setText(new StringBuffer(hrsStr).append(hours).append(":").append(minStr).append(mins).append(":").append(secStr).append(secs).toString());
            // wait must be called while holding the runner's own monitor; nothing else holds this
            // runner, so the call acts as a one-second pause between updates.
            synchronized(this) {
              try {
                wait(1000);
              } catch (Exception ex) { }
            } //end of syncronized block
          } //end of while loop
      } //end of run()
  } //end of private class

  /**
   * Keeps one thread alive that idles while no break is on and refreshes the break time each
   * second while one is.
   */
  private class BreakRunner implements Runnable {
      public void run() {
          while (m_breakRunning) {
            synchronized(s_breakLock) {
              // Blocks with no timeout until setBreakOn or setBreakOff calls notify; if it wakes
              // with the flag still off, the inner loop is skipped and the outer loop waits again.
              if(!m_breakOn) {
                try {
                  s_breakLock.wait();
                } catch (Exception ex){ }
              }
              while(m_breakOn) {
                // m_breakStart is written under s_breakLock in setBreakOn and read here under the
                // same lock, so this thread sees the start time of the current break.
                long currentTime   = (System.currentTimeMillis() - m_breakStart)/1000;
                int  hours         = (int)(currentTime/3600);
      			long remainingSecs = currentTime%3600;
      			int  mins          = (int)(remainingSecs/60);
      			int  secs          = (int)(remainingSecs%60);
                String hrsStr   = "0";
                String minStr   = "0";
                String secStr   = "0";
                if(String.valueOf(hours).length()  > 1) hrsStr = "";
                if(String.valueOf(mins).length()   > 1) minStr = "";
                if(String.valueOf(secs).length()   > 1) secStr = "";
                m_breakTimeElapsed.setText(new StringBuffer(hrsStr).append(hours).append(":").append(minStr).append(mins).append(":").append(secStr).append(secs).toString());
                // Sleeps on s_breakLock, which releases the lock during the tick, so setBreakOff
                // can take it at once and wake this thread.
                try {
                  s_breakLock.wait(1000);
                } catch (Exception ex) { }

              } //end of while loop
            } //end of syncronized block
          }
      } //end of run()
  } //end of private class

  /**
   * Evaluated when the class is initialized, which registers RCS_ID with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.ui.plugins.status");

  private LWLabel           m_loginLabel;
  private LWLabel           m_breakLabel;
  private LWLabel           m_loginTimeElapsed;
  private LWLabel           m_breakTimeElapsed;
  private PushButton        m_eventBtn;
  private PushButton        m_statusBtn;
  private LWLabel           m_activeLabel;
  private MultiLineLabel    m_activeStatus;
  private Thread            m_timeThread;
  private Thread            m_breakThread;
  private BufferedFrame     m_eventFrame;
  private BufferedFrame     m_statusFrame;
  private LWContainer       m_evtContainer;
  private PushButton        m_closeBtn;
  private MediaTable        m_mediaTable;
  /**
   * Both run flags start true and keep the two timer loops going; m_breakOn is volatile because
   * setBreakOn writes it before taking the lock.
   */
  private boolean           m_loginRunning = true;
  private boolean           m_breakRunning = true;
  private volatile boolean  m_breakOn = false;
  /**
   * Static, so every ActivePanel instance uses this one monitor for break signalling.
   */
  private static Object     s_breakLock = new Object();
  private long              m_breakStart;
  private UWQControllerAdapter    m_callBack;
  private Hashtable         m_lblLookupTbl;
  private String            m_currString = "";
  private ClientStateController   m_stateController;
  /**
   * Set once when the class is initialized, so the login clock counts from class load, not from
   * panel construction.
   */
  private static final long START_TIME = System.currentTimeMillis();

  //Constructor
  public ActivePanel(StatusPanel pnl) {
    // The event-log container and the translation table come from the owning StatusPanel and must
    // be ready before init, which adds the container to the event frame and reads frame titles
    // from the table.
    m_evtContainer = pnl.getEvtContainer();
    m_lblLookupTbl = pnl.getTranslatedValues();
    m_stateController = UWQClientController.getInstance().getStateController();
    // Order matters: init creates the components that populateData fills and initUI lays out.
    init();
    populateData();
    initUI();
  }

  //Register listeners, create components, popup frames and timer threads
  private void init() {
    // The callback is cast to UWQControllerAdapter to reach its listener registration methods;
    // from here on, break and media events can arrive.
    m_callBack = (UWQControllerAdapter)UWQClientController.getInstance().getUWQCallback();
    m_callBack.addBreakEventListener(this);
    m_callBack.addMediaEventListener(this);
    Color ctrlColor = UIManager.getColor(LookAndFeel.CONTROL);
    m_evtContainer.setBackground(ctrlColor);
    m_eventFrame = new BufferedFrame();
    m_eventFrame.setTitle((String)m_lblLookupTbl.get("IEU_EVENT_LBL"));
    m_eventFrame.setLayout(new BorderLayout());
    m_eventFrame.add("Center",m_evtContainer);

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize ();
    // pack sizes the frame from its content before it is centred; with a 1024-pixel-wide screen
    // and a 400-pixel frame, the left edge is (1024-400)/2 = 312.
    m_eventFrame.pack();
    ((Component)m_eventFrame).setLocation((screenSize.width-((Component)m_eventFrame).getSize().width)/2,
    (screenSize.height - ((Component)m_eventFrame).getSize().height)/2);

    m_eventFrame.addWindowListener(new UWQWinAdapter(m_eventFrame));


    m_mediaTable = new MediaTable();
    m_statusFrame = new BufferedFrame();
    m_mediaTable.setBackground(ctrlColor);

    m_statusFrame = new BufferedFrame();
    m_statusFrame.setTitle((String)m_lblLookupTbl.get("IEU_STATUS_TBL_LBL"));
    m_statusFrame.setLayout(new BorderLayout());
    // The status frame is packed, then forced to 595 by 185, and centring uses that fixed size: on
    // a 1024 by 768 screen it lands at (214, 291), because integer division drops the half pixel.
    m_statusFrame.add("Center",m_mediaTable.getSpreadTable());
    ((Window)m_statusFrame).pack();
    ((Component)m_statusFrame).setSize(595,185);
    ((Component)m_statusFrame).setLocation((screenSize.width-((Component)m_statusFrame).getSize().width)/2,
    (screenSize.height - ((Component)m_statusFrame).getSize().height)/2);
    m_statusFrame.addWindowListener(new UWQWinAdapter(m_statusFrame));

    m_loginLabel       = new LWLabel();
    m_breakLabel       = new LWLabel();
    m_loginTimeElapsed = new LWLabel();
    m_breakTimeElapsed = new LWLabel();
    m_eventBtn         = new PushButton();
    m_statusBtn        = new PushButton();
    // Both buttons report to actionPerformed, which tells them apart by event source.
    m_eventBtn.addActionListener(this);
    m_statusBtn.addActionListener(this);
    UIUtils.round(m_eventBtn);
    UIUtils.round(m_statusBtn);
    m_activeLabel      = new LWLabel();
    m_activeStatus     = new MultiLineLabel();

    //Fixed wrap width for the status text
    m_activeStatus.setWrapWidth(198);

    // The word wrapper breaks the status text at word boundaries within the wrap width set above.
    m_activeStatus.setTextWrapper(WordWrapper.getTextWrapper());
    m_activeStatus.setWrappingLocked(false);

    // The timer threads start during construction, so they begin writing label text before initUI
    // has added the labels to the panel.
    m_timeThread = new Thread(new LoginRunner());
    m_timeThread.start();

    m_breakThread = new Thread(new BreakRunner());
    m_breakThread.start();

  }

  //Set labels and other text based components
  private void populateData() {
    // Label text comes from the translation table through UIUtils; the break time starts at
    // 00:00:00, the same value setBreakOff restores.
    UIUtils.validateTranslation(m_lblLookupTbl,"IEU_ELAPSED_LOGIN_LBL",m_loginLabel,5);
    UIUtils.validateTranslation(m_lblLookupTbl,"IEU_ELAPSED_BREAK_LBL",m_breakLabel,5);
    m_breakTimeElapsed.setText("00:00:00");
    UIUtils.validateTranslation(m_lblLookupTbl,"IEU_EVENT_LBL",m_eventBtn,StatusPanelConstants.EVENT_LOG_LABEL_COUNT);
    UIUtils.validateTranslation(m_lblLookupTbl,
                                "IEU_STATUS_TBL_LBL",m_statusBtn,
                                StatusPanelConstants.STATUS_TBL_LABEL_COUNT);
    // This prefix is reused by every status update; a translated label of Status gives "Status: ".
    // String.valueOf turns a null lookup result into "null" rather than failing.
    m_currString = new StringBuffer(String.valueOf(UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_CURR_STATUS_LBL",7))).append(":").append(" ").toString();
    // The initial state depends on the IEU_UWQ_MEDIA_ENABLED client property: when CommonUtils
    // reads it as true, the line shows the inactive media state, otherwise the disabled one.
    if(CommonUtils.getBoolean((String)UWQClientController.getInstance().getProperties().get("IEU_UWQ_MEDIA_ENABLED"))) m_activeStatus.setText(new StringBuffer(m_currString).append(MediaFlowState.INACTIVE.getTranslatedState()).toString());
    else m_activeStatus.setText(new StringBuffer(m_currString).append(MediaFlowState.DISABLED.getTranslatedState()).toString());
  }

  //Set layout and add components
  private void initUI() {
    // Two-column grid: headers in row 0, elapsed times in row 1, the event button in row 2 and the
    // status line in row 3, with login items on the west side and break items on the east side.
    GridBagLayout           gridBag        = new GridBagLayout();
    GridBagConstraints      constraints    = new GridBagConstraints();
    this.setLayout(gridBag);

    //Login Header Label
    constraints.anchor = GridBagConstraints.WEST;
    // One constraints object is reused, and GridBagLayout copies it on each add, so every field
    // keeps its last value until reassigned; that is why anchor, insets and grid positions are set
    // again before each component.
    constraints.insets = new Insets(5, 0, 2, 0);
    this.add(m_loginLabel, constraints);

    //Break Header Label
    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.insets = new Insets(5, 0, 2, 0);
    this.add(m_breakLabel, constraints);

    //Login Elapsed Time
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets(2, 0, 15, 0);
    constraints.gridy = 1;
    constraints.gridx = 0;
    this.add(m_loginTimeElapsed, constraints);

    //Break Elapsed Time
    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.insets = new Insets(2, 0, 15, 0);
    this.add(m_breakTimeElapsed, constraints);

    //Event log button
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridy = 2;
    constraints.gridx = 0;
    constraints.insets = new Insets(5, 0, 5, 0);
    this.add(m_eventBtn,constraints);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.insets = new Insets(5, 0, 5, 0);

    //Current Status
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.gridy = 3;
    constraints.gridx = 0;
    constraints.insets = new Insets(5, 0, 5, 0);
    // Horizontal fill and a REMAINDER width let the status line span both columns and stretch
    // across the panel.
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    this.add(m_activeStatus,constraints);

  }

  //ActionListener implementation
  public void actionPerformed(ActionEvent ae) {
      // The event source is compared by identity, and a click from any other source does nothing;
      // the frames are only made visible, never rebuilt, so reopening shows the same frame.
      if(ae.getSource() == m_eventBtn)
          m_eventFrame.setVisible(true);
      else if(ae.getSource() == m_statusBtn)
          m_statusFrame.setVisible(true);
  }

  /**
   * Sets the flag before taking s_breakLock, then records the start time and wakes the break
   * thread, which reads m_breakStart only while holding the same lock.
   */
  private synchronized void setBreakOn() {
    m_breakOn = true;
    synchronized(s_breakLock) {
      Logger.writeLog("ActivePanel: setBreakOn", "Setting break on");
      m_breakStart = System.currentTimeMillis();
      s_breakLock.notify();
    }
  }

  /**
   * Clearing the flag and notifying under the lock make the ticking thread return from its
   * one-second wait, leave its inner loop and block again, so the reset after the lock is the last
   * write to the label.
   */
  private synchronized void setBreakOff() {
    synchronized(s_breakLock) {
      m_breakOn = false;
      Logger.writeLog("ActivePanel: setBreakOff", "Setting break off");
      s_breakLock.notify();
    } //end of syncronized block
    m_breakTimeElapsed.setText("00:00:00");
  }

  /**
   * Only state code 0 starts the timer, and only when it is not already running, so a repeated 0
   * keeps the original start time; code 2 stops it only when it is running; any other code leaves
   * the timer alone. The status line then shows the break state held by the state controller, not
   * the one carried by the event.
   */
  public void receiveBreakEvent(BreakStateEvent ie) {
    //Start or stop the break timer depending on the new break state
    if(ie.getBreakState().getState() == 0) {
          if(!m_breakOn) setBreakOn();
    }
    else if(ie.getBreakState().getState() == 2 && m_breakOn) {
          setBreakOff();
    }

      BreakState breakSt = m_stateController.getBreakState();
      m_activeStatus.setText(new StringBuffer(m_currString).append(breakSt.getTranslatedState()).toString());
}

  /**
   * The event object is not read; the line shows the media flow state currently held by the state
   * controller.
   */
  public void receiveMediaEvent(MediaStateEvent ievt) {
      //Show the current media flow state
        MediaFlowState mediaFlowSt = m_stateController.getMediaFlowState();
        m_activeStatus.setText(new StringBuffer(m_currString).append(mediaFlowSt.getTranslatedState()).toString());
  }

  /**
   * Passes the update straight to the media table shown in the status frame.
   */
  public void updateStatusTable(ImageLabelCanvas wl, boolean available, int pick) {
      m_mediaTable.updateStatusTable(wl,available,pick);
  }

  /**
   * Only hides the two popup frames.
   */
  public void dispose(){
     m_eventFrame.setVisible(false);
     m_statusFrame.setVisible(false);
  }

}
