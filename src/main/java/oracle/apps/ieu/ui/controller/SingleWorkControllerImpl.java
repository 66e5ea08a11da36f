/*
 * Drives a compact agent work-controller window. A background init thread loads translated labels
 * and properties, lays out a media unit (label, description and status bar), and registers toolbar
 * buttons and menu items for next work, next media, stop media and break, plus a later collapse
 * command. Each click is looked up in one of two hashtables that map widgets to their
 * ControllerCommand; the command's processor runs execute, which switches on the command ID to a
 * handler that calls the shared ClientStateController. State changes come back through
 * notifyMediaStateChange and notifyBreakStateChange, which enable commands, swap status-bar break
 * icons and set the StatusClock status. Break requests open a shared BreakWindow, and
 * waitBreakResult and the BTEnforcer thread wait on that window's monitor.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQInteractionObject;
import oracle.apps.ieu.client.ClientDBUtils;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.client.state.BreakStateEvent;
import oracle.apps.ieu.client.state.ClientStateController;
import oracle.apps.ieu.client.state.MediaFlowState;
import oracle.apps.ieu.client.state.MediaStateEvent;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.util.CommonUtils;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;
import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwMenu.BaseMIContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.painter.DirectionalBorderPainter;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.popup.ToolTipSite;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarImageItem;
import oracle.ewt.statusBar.StatusBarItem;
import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.ewt.textWrapper.CharacterWrapper;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarItem;
import oracle.ewt.toolBar.ToolBarPainterItem;
import oracle.ewt.toolBar.ToolBarSeparator;
import oracle.ewt.toolBar.ToolBarToolTip;

public class SingleWorkControllerImpl 
    implements 
        WorkControllerIF, 
        ActionListener, 
        ControllerCommandProcessorIF,
        ToolBarActionListener, 
        ToolTipClient
{
    /**
     * Header string handed to VersionInfo.recordClassVersion when the class loads; the returned
     * flag is kept in RCS_ID_RECORDED.
     */
    public static final String RCS_ID="$Header: SingleWorkControllerImpl.java 115.69.11510.3 2005/04/15 12:32:24 devuser ship $"; 
    public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller"); 

    
    /**
     * The only value getWorklistState returns.
     */
    private static final int 
        NEXT_ENABLED               = 2;
    
    /**
     * Call-status codes passed to StatusClock.setCallStatus; createStatusBar stores
     * STATUS_DISABLED in m_callStatus, and break-off with media disabled sends STATUS_DISABLED to
     * the clock.
     */
    final static int
        STATUS_DISABLED            = -1,
        STATUS_IDLE                = 0,
        STATUS_WAIT                = 1,
        STATUS_ACTIVE              = 2,
        STATUS_BREAK               = 3;         
    
    /**
     * CLASS prefixes the trace lines written here; MEDIA_ENABLED is the property key setProperties
     * reads into m_mediaEnabled.
     */
    public static final String
        CLASS                      = "SingleWorkControllerImpl: ",
    	MEDIA_ENABLED              = "IEU_UWQ_MEDIA_ENABLED";
    
    /**
     * When true, the init thread fills the demo work table that popItemFromQueue and
     * handleDemoGetNext read.
     */
    private static final boolean
        DEMO_MODE                  = false;
    
    /**
     * Client callback used to query and cancel pending work requests; it is cast to UWQClientIF to
     * forward worklist events.
     */
    private UWQControllerAdapter
        m_uwqCallBack;
    
    private MediaNode
        m_globalMediaNode;
    
    //Trace
    private Trace
        m_trace;
    
    private String
        m_activeInteractionID;   
    
    /**
     * Shared state controller taken from the UWQClientController singleton; next work, next media,
     * stop media, break and end-work requests all go through it.
     */
    private ClientStateController
        m_stateController;
    
    /**
     * Panel laid out by layoutMediaUnit with a GridBagLayout; it holds the media label area, the
     * description area and the status bar.
     */
    private EwtComponent 
        m_mediaUnit;
    
    /**
     * m_toolCommandsTable maps ToolBarButton to ControllerCommand and m_menuCommandsTable maps
     * LWMenuItem to ControllerCommand, so the event callbacks can find the command. The two group
     * tables map a group name to a Vector of its commands, ordered by group index. m_lblLookupTbl
     * maps translation keys to display strings, and m_workTable holds demo items.
     */
    private Hashtable                          
        m_toolCommandsTable,                   
        m_menuCommandsTable,
        m_groupToolTable,
        m_groupMenuTable,
        m_lblLookupTbl,
        m_workTable;
    
    /**
     * The empty-string defaults matter because refreshMediaUnit calls equals on m_mediaStr and
     * m_classStr before any media event arrives; m_sepLbl joins the two in the description.
     */
    private String
        m_mediaLbl, 
        m_itemLbl,
        m_sepLbl = " : ",
        m_mediaStr = "", 
        m_classStr = "", 
        m_itemStr = "",
        m_itemDescStr = "", 
        m_workItemID;
    
    /**
     * Scheduling flag used only by the demo work-table methods.
     */
    private boolean 
        m_schedEnabled = false;
    
    private LWTextArea
        m_mediaLblArea,
        m_mediaDescArea;
    
    /**
     * Holds the media status text item first; the second slot holds either the empty spacer, the
     * disabled (pending) break icon or the break icon.
     */
    private StatusBar
        m_statusBar;
    
    /**
     * m_mediaStatusItem shows "status: timer"; m_emptyStatusItem fills the second slot while no
     * break icon is shown.
     */
    private StatusBarTextItem 
        m_mediaStatusItem,
        m_emptyStatusItem;
    
    /**
     * Break icons swapped into the second status-bar slot by setBreakPending and setBreakStatusOn.
     */
    private StatusBarImageItem
        m_breakStatusItem,
        m_breakDisabledItem;

    /**
     * Loaded in createStatusBar; m_breakDisabledImage is derived from it with
     * ImageUtils.createDisabledImage.
     */
    private Image m_breakImage;
    private Image m_breakDisabledImage;

    
    /**
     * Mouse listener attached to the status bar only while the break icon is shown, and removed
     * when it is cleared.
     */
    private ControllerEventHandler
        m_ctrlEventHandler;
    
    /**
     * True while the disabled break icon fills the second slot; setBreakStatusOn reads it to
     * decide which item to remove.
     */
    private boolean
        m_breakPending = false;
    
    /**
     * m_callStatusStr is one of the four status strings chosen by the set*StatusStr methods;
     * m_callTimerStr starts as "00:00:00"; the two tooltip strings are shown over the break icons.
     */
    private String 
        m_callStatusStr,
        m_callTimerStr,
        m_breakTipStr,
        m_breakPendingTipStr;
    
    /**
     * Set to STATUS_DISABLED when the status bar is built and returned by getCallStatus.
     */
    private int  
        m_callStatus;
    
    /**
     * m_breakStatusOn says whether the break icon is in the status bar. m_breakOn is true between
     * break ON and break OFF events, so media events do not overwrite the BREAK clock status with
     * IDLE.
     */
    private boolean
        m_breakStatusOn = false,
        m_breakOn       = false;
                             
    private String 
        m_waitStr,
        m_idleStr,
        m_activeStr,
        m_breakStr;
    
    /**
     * Menu bar holding one menu, whose submenu m_ctrlSubMenu receives a menu item for each
     * registered command.
     */
    private LWMenuBar 
        m_controlMenuBar;
    
    private LWMenu
        m_controlMenu;
    
    private LWPopupMenu 
        m_ctrlSubMenu;
    
    /**
     * Toolbar receiving a button for each icon command; groups are divided by ToolBarSeparator
     * items.
     */
    private ToolBar 
        m_toolBar;
    
    private String
        m_imagePath;
    
    /**
     * The four main commands are created in initCommands; m_collComItem is created only in
     * addCollapseCommand.
     */
    private ControllerCommand
        m_workComItem,
        m_cancelComItem,
        m_breakComItem,
        m_callComItem,
        m_collComItem;
    
    /**
     * Toggled by handleExpCollapse; refreshFrame sizes the frame differently when it is true.
     */
    private boolean
        m_collapsedState = false;
    
    /**
     * Label and tooltip pairs swapped onto the collapse command each time it toggles.
     */
    private String
        m_collLabel,
        m_collTip,
        m_expLabel,
        m_expTip;
    
    /**
     * m_width and m_height keep the expanded size to restore on expand. m_preferredWidth is the
     * collapsed width; it is updated after each command is added and raised to the toolbar's
     * preferred width when collapsing.
     */
    private int   
        m_width = 208,
        m_height = 585,
        m_preferredWidth = 208;
    
    /**
     * Frame owned by DefaultClientController; the constructor's cast requires the singleton to be
     * of that type.
     */
    private BufferedFrame
        m_frame;
    
    private LWContainer
        m_controllerContainer;
    
    /**
     * Created lazily under this object's lock; its own monitor is what the dialog, waitBreakResult
     * and BTEnforcer use for wait and notify.
     */
    private BreakWindow
        m_brWindow;
    
    private String
        m_title = "";
    
    private boolean
        m_onBreak = false;
    
    private String
        m_reason;
    
    /**
     * Defaults kept when the client properties lack or fail to parse the matching key: work and
     * session logging off, media on.
     */
    private boolean
        m_sessionEnabled = false,
        m_workEnabled = false,
        m_mediaEnabled = true;
    
    protected long
        m_activityID;
    
    protected Vector
        m_listeners;
    
    /**
     * When true, setLocalValues replaces the server translations, and the work and break handlers
     * update the break icon directly.
     */
    static boolean 
        m_local;
    
    private String
        m_breakReason;
    
    private short
        m_breakType;
    
    /**
     * Set by checkWorkRequestStatus when a pending work request could not be cancelled (result -2)
     * or a delivered media item is awaiting accept.
     */
    private boolean
        m_processDelayedBreak = false;
    /**
     * Optional receiver for publishServerEvent; events are dropped while it is null.
     */
    private UWQServerEventListenerIF
        m_javaServerEventListener;
    
    private static Hashtable s_uuidLkupTable = null;
    
    /**
     * Passed to getTLValues in setTranslatedValues together with the lookup type names.
     */
    public static Hashtable GLBL_LOOKUP_TBL  = new Hashtable();
    
    protected static final String 
        BREAK_ACTIVITY_TYPE_CODE = "BREAK";

    /**
     * m_mediaPndStr is shown in the break dialog when the active interaction is in state 2; both
     * strings get English fallbacks in setPendingMsg.
     */
    private boolean
        m_workPending = false;
    
    private String
        m_mediaPndStr,
        m_workPndStr;

    /**
     * Guarded by m_collapseLock; notifyToAddCollapse sets it, and the init thread checks it before
     * and after waiting so an early notification is not lost.
     */
    private boolean
        m_collapseNotified   = false;
    
    private Object
        m_collapseLock = new Object();
    
    /**
     * Clock created and started in initClock; it receives the STATUS_* codes from the state
     * handlers.
     */
    private StatusClock
        m_clock;

    /**
     * Break-dialog timeout in seconds used by BTEnforcer; the default 175 holds unless
     * setProperties reads a usable value.
     */
    private long
        m_breakTimeout = 175l;

    /**
     * Builds the widgets and then hands the rest of setup to ControllerInitThread on the shared
     * thread pool, so the constructor returns before labels, properties, commands, layout and the
     * clock exist. Code that touches m_clock, the command objects or the label strings assumes
     * that thread has finished.
     */
    protected SingleWorkControllerImpl(UWQControllerAdapter uwqCB)
    {
        //set trace fields
        this.m_trace = UWQClientController.getInstance().getTrace();
            
        //Set State Field
        this.m_stateController = UWQClientController.getInstance().getStateController();
        
        //Set Callback
        m_uwqCallBack = uwqCB;
        
        //init some members
        m_mediaLblArea = new LWTextArea();
        m_mediaDescArea = new LWTextArea();
        
        
        //Create Media Unit and layout components
        m_mediaUnit = new EwtComponent();  
        
        //Status Bar Components
        m_statusBar = new StatusBar();
        // One handler serves this controller; setBreakStatusOn adds it to the status bar and
        // removes it again.
        this.m_ctrlEventHandler  = new ControllerEventHandler(this);

        //Init Menu and ToolBar
        m_controlMenuBar = new LWMenuBar();
        m_controlMenu    = new LWMenu();
        m_ctrlSubMenu    = new LWPopupMenu();
        m_toolBar        = new ToolBar();       
        
        // The frame and controller container come from the singleton, so the controller draws into
        // a window it does not create.
        m_frame = ((DefaultClientController)UWQClientController.getInstance()).getFrame();
        m_controllerContainer = (LWContainer)UWQClientController.getInstance().getControllerComponent();
        
        m_trace.write(15, CLASS + "Launched!");
      
        // Command and group tables are created here, before the init thread can register any
        // command into them.
        m_listeners = new Vector();    
        m_toolCommandsTable = new Hashtable();
        m_menuCommandsTable = new Hashtable();
        m_groupToolTable = new Hashtable();
        m_groupMenuTable = new Hashtable();

        //Launch the controller init thread
        UWQClientController.getInstance().getThreadPool().addRunnable(new ControllerInitThread(), false);
    }

    // set preferred frame width
    void setPreferredFrameWidth(int width)
    {
       m_preferredWidth = width;
    }

    public void setJavaServerEventListener(UWQServerEventListenerIF serverEventListener)
    {
       m_javaServerEventListener = serverEventListener;
    }

    /**
     * Forwards the event to the registered listener. It does nothing without a listener, and any
     * exception the listener throws is swallowed, so callers never see a delivery failure.
     */
    public void publishServerEvent(UWQEvent uwqEvent)
    {
      try
      {
        if (m_javaServerEventListener==null)
          return;

        m_javaServerEventListener.receiveServerEvent(uwqEvent);

      }
      catch (Exception e)
      {
         return;
      }
      return;
    }


    /**
     * Opens the break dialog and returns true only if no exception escaped. For type 1 the
     * BTEnforcer starts first, so it is already waiting for the window to turn active.
     * launchBreakDialogue blocks in setVisible, so the call returns after the dialog closes.
     */
    public boolean requestBreak(short breakType)
    {
      boolean success=false;
      try
    	{
        //start break enforcer
        if(breakType == 1)
        {
          startTimeoutThread();
        }
        launchBreakDialogue(breakType);
        success=true;
      }
      catch(Exception e)
      {
        m_trace.write(2,CLASS + "Exception launching work controller!");
        m_trace.printStackTrace(e);
      }
      return success;
    }

    private void startTimeoutThread()
    {
      UWQClientController.getInstance().getThreadPool().addRunnable(new BTEnforcer(), true);
      m_trace.write(15,CLASS + "Starting timeout thread...");
    }


    /**
     * Break-off goes straight to the state controller; the UI changes when the BREAK OFF event
     * comes back through notifyBreakStateChange.
     */
    public void notifyOffBreak()
    {
      m_stateController.notifyOffBreak();
    } 
     
    /**
     * Waits on the break window's monitor while it is active, then reads the reason from the state
     * controller's break state rather than from the window. It synchronizes on m_brWindow, so a
     * break dialog must have been launched before this is called.
     */
    public String waitBreakResult()
    {
      synchronized(m_brWindow)
      {
        if (m_brWindow.getActiveStatus())
        {
          m_trace.write(7,CLASS + "waitBreakResult: Waiting User Break reason input. . .");  
          try
          {
            // A single wait with no loop: the first notify or interrupt ends the wait, and any
            // exception is ignored.
            m_brWindow.wait();
          }
          catch(Exception e)
          {
          }
        } 
      }
      m_trace.write(15,CLASS + "waitBreakResult: Leaving");       

      //return the break reason from State Controller directly
      String breakReason = m_stateController.getBreakState().getBreakReason();
      m_trace.write(15,CLASS + "Returning break reason: " + breakReason);  
      
      return breakReason;
    }
    
    //Media Related interface calls for compatibility
    
    public String getActiveInteractionID()
    {
        return m_stateController.getActiveInteractionID();
    }
    
    
    public void setActiveGlobalMediaNode(UUID id, String imgDesc)    
    {
        m_stateController.setActiveGlobalMediaNode(id, imgDesc);
    }
    
    
    //////////////////////////////////////////////////
    //            UTILITY METHODS                   //
    //////////////////////////////////////////////////
    
    String getTitle()
    {
        // Falls back to "No Title" only when setTitle stored null.
        if (m_title != null)
        {
            return m_title;
        }
        return new String("No Title");
    }
    
    LWMenuBar getControlMenuBar()
    {
        return m_controlMenuBar;
    }
    
    ToolBar getControlToolBar()
    {
       return m_toolBar;
    }
    
    EwtComponent getMediaUnit()
    {
        return m_mediaUnit;
    }
    
    
    //////////////////////////////////////////////////////
    //             INIT METHODS                         //
    //////////////////////////////////////////////////////
    
    private void initClock()
    {
      // Starts the clock at once, but the IDLE status is set only when media is enabled; with
      // media off the clock keeps its own starting status.
      m_clock = new StatusClock(this);
      m_clock.startStatusClock();

      if (m_mediaEnabled)
      {
        m_clock.setCallStatus(STATUS_IDLE);
      }
    }
    
    //TODO: put in check if we are not show batch, display label ONLY show it
    private void layoutMediaUnit()
    {
        // Relies on the init thread having run initializeLabels (m_mediaLbl must be non-null for
        // setColumns) and setProperties (m_mediaEnabled picks the rows).
        Color background = UIManager.getColor(LookAndFeel.CONTROL);
        ((LWComponent)m_mediaUnit).setBackground(background);
        
        GridBagLayout grid = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
                   
        ((Container)m_mediaUnit).setLayout(grid);
        
        //Border Painters
        DirectionalBorderPainter p = new DirectionalBorderPainter(0,0,0,0);
        Font font       = new Font("SingleWorkControllerImpl: font", Font.BOLD, 12);
            
        /////////////////// MEDIA UNIT ////////////////////       
        //label area and description area
        ((LWTextComponent)m_mediaLblArea).setEditable(false);
        // Width in columns is the label length plus one; for example a 13-character label gives 14
        // columns.
        m_mediaLblArea.setColumns(m_mediaLbl.length() + 1);
        ((EwtComponent)m_mediaLblArea).setBorderPainter(p);
        ((LWTextComponent)m_mediaDescArea).setEditable(false); 
        m_mediaDescArea.setTextWrapper(CharacterWrapper.getTextWrapper());
        ((EwtComponent)m_mediaDescArea).setBorderPainter(p);
        m_mediaDescArea.setFont(font);      
                
        //set the first constraints
        c.anchor           = GridBagConstraints.WEST;
        c.insets           = new Insets(0,0,0,0);
        
        //add to media unit
        if (m_mediaEnabled)
        {
          ((Container)m_mediaUnit).add(m_mediaLblArea, c);
          // Only the description takes extra width and fills horizontally, so a long media
          // description stretches while the label keeps its width.
          c.weightx         = 0.01;
          c.fill            = GridBagConstraints.HORIZONTAL; 
          ((Container)m_mediaUnit).add(m_mediaDescArea, c);
          c.gridy            = 1;
          c.weightx          = 0.0;
        }

        /////////////////// DYNAMIC STATUS BAR ////////////////////

        //StatusBar occupies another row
        if (m_mediaEnabled)
        {
          // Row trace with media on: gridy is set to 1 above and raised to 2 here, so the status
          // bar sits below the media row. With media off gridy stays RELATIVE and the bar is the
          // only component.
          c.gridy++;
        }
        c.gridx            = 0;
        c.weightx          = 0.1;
        c.gridwidth        = GridBagConstraints.REMAINDER;
        c.fill             = GridBagConstraints.HORIZONTAL;
        // createStatusBar must run before the bar is added so that its items and images already
        // exist.
        createStatusBar();
        ((Container)m_mediaUnit).add(m_statusBar,c);
        
        ////////////////////////////////////////////////////////
        refreshMediaUnit();        
    }
    
    
    // @param timer -> hours:minutes:seconds string
    public void setCallTimerStr(String timer)
    {
        m_callTimerStr = timer;
    }
    
    
    public int getCallStatus()
    {
        return m_callStatus;
    }

    public void setBlankStatus()
    {
        m_mediaStatusItem.setText("");
    }
        
    
    /**
     * Joins the current status word and timer, for example "Available: 00:01:05"; the
     * set*StatusStr methods change only the word, which shows at the next call.
     */
    public void setStatus()
    {
      m_mediaStatusItem.setText(m_callStatusStr + ": " + m_callTimerStr);
    }

    
    public void setWaitStatusStr()
    {
      m_trace.write(7,CLASS + "Setting wait status...");
      m_callStatusStr = m_waitStr;
    }
    
    public void setIdleStatusStr()
    {
        m_callStatusStr = m_idleStr;
    }
    
    public void setBreakStatusStr()
    {
        m_callStatusStr = m_breakStr; 
    }    
    
    public void setActiveStatusStr()
    {
        m_callStatusStr = m_activeStr;
    }
       
    
    ////////////////////////////////////////////////////////////////////////
    //                Media Status Bar Methods                            //
    ////////////////////////////////////////////////////////////////////////
    
    
    private void createStatusBar()
    {
       // Adds the 100-wide media text item first and the 15-wide spacer second; the break methods
       // later swap that second item. A failure such as the image not loading is traced and leaves
       // the bar partly built.
       try
       {
         //initialize images - create disable image of break image also
         m_breakImage =  ControllerCommand.loadImage("ieu_brea.gif");
         m_breakDisabledImage = ImageUtils.createDisabledImage(m_breakImage);
 
         //create empty and call status items
         m_mediaStatusItem = new StatusBarTextItem("", 100, true);
         m_emptyStatusItem = new StatusBarTextItem(null, 15, false);
         
         //create break status item and breakPending item         
         m_breakStatusItem = new StatusBarImageItem(m_breakImage, 15, false);
         m_breakDisabledItem = new StatusBarImageItem(m_breakDisabledImage, 15, false);   
                 
         m_statusBar.addItem(m_mediaStatusItem);
         m_statusBar.addItem(m_emptyStatusItem);
         
         // Start disabled with blank text until the clock reports a status.
         m_callStatus = STATUS_DISABLED;       	
         setBlankStatus();
             
       }	
       catch(Exception e)
       {
         m_trace.write(2,"Exception while creating status bar..");
         m_trace.printStackTrace(e);
       }
    }  
    
    
    public StatusBar getStatusBar()
    {
      return m_statusBar;
    } 
    
    
    
    void changeBreakReason()
    {
       // Type 2 reopens the dialog to change the break reason; no timeout enforcer is started.
       launchBreakDialogue((short) 2);
    }
    
    
    /**
     * Packs the frame, then sizes it. When expanded it keeps the larger of the old and packed size
     * in each dimension, so packing never shrinks the window: old 300x600 with packed 250x620
     * gives 300x620. When collapsed it uses m_preferredWidth and a height of 100 plus the media
     * unit height, and locks resizing.
     */
    void refreshFrame()
    {
      int width = ((Component)m_frame).getSize().width,
          height = ((Component)m_frame).getSize().height;
          
          int finalWidth, finalHeight;

      m_trace.write(15,CLASS + "refreshFrame(): Inital width: " + 
      	width + " and height: " + height);
     
     // The frame is made resizable before packing; only the collapsed branch below sets it back to
     // non-resizable.
     if(!((Frame)m_frame).isResizable())
     {
       ((Frame)m_frame).setResizable(true);
     }
      ((Window)m_frame).pack();
      
      if (!this.m_collapsedState)
        {
          finalWidth = (width>(((Component)m_frame).getSize().width)?width:(((Component)m_frame).getSize().width));
          finalHeight = (height>(((Component)m_frame).getSize().height)?height:(((Component)m_frame).getSize().height));
        }
      else
        {
          m_trace.write(15,CLASS + "refreshFrame(); Calculating collapsed dimensions..");
          ((Frame)m_frame).setResizable(false);
          finalWidth = m_preferredWidth;
          finalHeight = 100 +  ((Component)m_mediaUnit).getSize().height;
        }

          
      m_trace.write(15,CLASS + "refreshFrame(): Final width: " + 
      	finalWidth + " and height: " + finalHeight);
      
      ((Component)m_frame).setSize(finalWidth, finalHeight);
    }

    
    /**
     * Swaps the spacer for the disabled break icon only while the full break icon is not shown;
     * the frame is refreshed in every case.
     */
    private void setBreakPending()
    {
       //add pend status to status bar - 
       try
       {
           if (!m_breakStatusOn) 
           {
             m_statusBar.removeItem(m_emptyStatusItem);
             m_statusBar.addItem(m_breakDisabledItem);

	         //set break Pending status
	         m_breakPending = true;
           } 
       }
       catch(Exception ex)
       {
         m_trace.write(2,CLASS + "Exception processing setBreakPending!!");

         m_trace.printStackTrace(ex);
       }
       refreshFrame();
    }
    
    
    /**
     * Turning on removes whichever item holds the second slot (the pending icon if m_breakPending,
     * else the spacer), adds the break icon and starts mouse handling. Turning off restores the
     * spacer. The m_breakStatusOn guards make repeated on or off calls no-ops, and the frame is
     * refreshed after each call.
     */
    private void setBreakStatusOn(boolean status)
    {
      try
      {
       	if (status)
       	{
         if (!m_breakStatusOn)
         {
        	  //if off break, two states to deal with. Break pending or empty
        	  if (m_breakPending)
               {
        	      // Clearing the pending flag here means that when the break later ends, the
        	      // spacer, not the pending icon, returns to the slot.
        	      m_statusBar.removeItem(m_breakDisabledItem);
        	      m_breakPending = false;
               }
               else 
               {
        	      m_statusBar.removeItem(m_emptyStatusItem);
               }
        	  m_statusBar.addItem(m_breakStatusItem);
            ((Component)m_statusBar).addMouseListener(m_ctrlEventHandler);
        	  //set break status on
        	  m_breakStatusOn = true;
         }
       	}
       	else
       	{
           if (m_breakStatusOn)
           {
        	 m_statusBar.removeItem(m_breakStatusItem);
         	 m_statusBar.addItem(m_emptyStatusItem);
           ((Component)m_statusBar).removeMouseListener(m_ctrlEventHandler);
	       //set break status off
	       m_breakStatusOn = false;
           }
       	}
        
      }
      catch(Exception e)
        {
          m_trace.write(2,CLASS + "Exception processing setBreakStatusOn()");
          m_trace.printStackTrace(e);
        } 
        refreshFrame();
          
    
    }
    
    
    /**
     * The description has three forms: blank when both strings are empty, the media type alone
     * when only the class is empty, and otherwise media + " : " + class, for example "Phone :
     * Sales".
     */
    private void refreshMediaUnit()
    {
        ((LWTextComponent)m_mediaLblArea).setText(m_mediaLbl);
        
        if (m_mediaStr.equals("") && m_classStr.equals(""))        
        {
            ((LWTextComponent)m_mediaDescArea).setText("");
        }
        else if (!m_mediaStr.equals("") && m_classStr.equals(""))
        {
            ((LWTextComponent)m_mediaDescArea).setText(m_mediaStr);
        }
        else
        {
            ((LWTextComponent)m_mediaDescArea).setText(m_mediaStr + m_sepLbl + m_classStr);
        }        
    }
    

    
    /**
     * Listens to toolbar events, titles the menu from the label table, and attaches the submenu
     * that addControllerCommand fills.
     */
    private void initToolBarMenu()
    {  
        //Register for events    
        m_toolBar.addToolBarActionListener(this);
        
        //ToolTip and Label translations
        UIUtils.validateTranslation(m_lblLookupTbl, "IEU_MENU_TITLE", m_controlMenu, 6);
        
        //add sub menus
        m_controlMenu.setSubMenu(m_ctrlSubMenu);
        //add menu to menubar
        ((Container)m_controlMenuBar).add(m_controlMenu);
        
        m_toolBar.setButtonBorderPainter(new DirectionalBorderPainter(0,0,0,0));
    }
    
    
    //Command Objects 
    public void initCommands()
    {
          // Builds all four commands, but registers each only when its feature flag allows it. The
          // fifth constructor argument is the ID that execute switches on (1 work, 3 cancel, 2
          // call, 4 break); the second and third are the group name and the index within the
          // group. Call (index 0) and cancel (index 1) share the "Call" group, so cancel is sorted
          // after call.
          m_workComItem = new ControllerCommand("IEU_NW_LBL",
                                          "Work",
                                          0, 
                                          "IEU_CTRL_NEXT_WORK_TIP",
                                          1,
                                          true,  //Work Enabled
                                          "ieunxtwk.gif",
                                          this,
                                          false);
	      m_cancelComItem = new ControllerCommand("IEU_SM_LBL",
                                          "Call",
                                          1,
                                          "IEU_CTRL_CANCEL_TIP",
                                          3,
                                          true, 
                                          "ieustpmd.gif",
                                          this,
                                          false);
          m_callComItem = new ControllerCommand("IEU_CTRL_NEXT_CALL_BTN",
                                          "Call",
                                          0,
                                          "IEU_CTRL_NEXT_CALL_TIP",
                                          2,
                                          true, 
                                          "ieunxtmd.gif",
                                          this,
                                          false);
          m_breakComItem = new ControllerCommand("IEU_CTRL_BREAK_BTN",
                                          "Break",
                                          0,
                                          "IEU_CTRL_BREAK_TIP",
                                          4, 
                                          true, 
                                          "ieu_brea.gif",
                                          this,
                                          false);
                                      
          if (m_workEnabled)
          {
            addControllerCommand(m_workComItem);
          }      
          if (m_mediaEnabled)
          {
            addControllerCommand(m_callComItem);
            addControllerCommand(m_cancelComItem);
          }
          // Break is offered when either session logging or media is on; initButtonStates disables
          // the unregistered command in the other case.
          if ((m_sessionEnabled || m_mediaEnabled))
          {
            addControllerCommand(m_breakComItem);
          }
          
          // Call and cancel start disabled; only media state events enable them.
          m_callComItem.setEnabled(false);
          m_cancelComItem.setEnabled(false);           
          initButtonStates();
          
          setToolTipLabels();            
    }
    
    
    private void initButtonStates()
    {
       m_workComItem.setEnabled(m_workEnabled);
       if (!(m_sessionEnabled || m_mediaEnabled))
         m_breakComItem.setEnabled(false);
    }
    
    
    /**
     * Reads the three feature flags through retrieveProps, keeping the defaults when a value is
     * missing or bad. The timeout property is in minutes and becomes seconds minus 5: a value of
     * 30 gives 1795. If the read fails, m_breakTimeout keeps its value and the failure is traced.
     */
    private void setProperties()
    {
        Hashtable props = UWQClientController.getInstance().getProperties();
        String name = null;
        
        if(props != null)
        {
           m_workEnabled = retrieveProps(props,"IEU_QEN_WORKLIST",m_workEnabled);
           m_sessionEnabled = retrieveProps(props,"IEU_SH_LOGGING",m_sessionEnabled);
           m_mediaEnabled = 
        		retrieveProps(props,MEDIA_ENABLED,m_mediaEnabled);

           // converting FORMS60_TIMEOUT from minutes to seconds, less 5 seconds
           try
           {
              name = "IEU_FORMS60_TIMEOUT";
              m_breakTimeout = CommonUtils.getLong((String)props.get(name)); 
              m_trace.write(15,CLASS + "Property Key: " + name + " " + "Value: " + m_breakTimeout);    
              m_breakTimeout *= 60; //timeout in seconds
              m_breakTimeout-=5; 
              // Only a result below zero resets to 175: a value of "0" gives -5 and is replaced,
              // while "1" gives 55 and is kept.
              if (m_breakTimeout < 0)
              {   
                 m_breakTimeout = 175; //default
                 m_trace.write(3,CLASS + "Forms Timeout value 0 or less than 5. Reverting to default value of: " + m_breakTimeout);  
              }   
              m_trace.write(15,CLASS + "Using break timeout value: " + m_breakTimeout);    
           } 
           catch(Throwable pe)
           {
              m_trace.write(2,CLASS + "Error retrieving prop: " + name);
              if (props.get(name) == null)
              {
                m_trace.write(2,CLASS + "Value for " +  name + " is NULL !!!");
              }
              else
              {
                m_trace.printStackTrace(pe);
              }
           }
        }
      else
      {   	
      	   m_trace.write(7,CLASS + "Fatal Error props not set!"); 
      }
    }
    
    /**
     * Returns the parsed boolean, or prevVal if reading or parsing throws. The trace separates a
     * missing key from a bad value.
     */
    private boolean retrieveProps(Hashtable props, String name, boolean prevVal)
    {
       boolean returnVal = prevVal;
       try 
       {
          returnVal = CommonUtils.getBoolean((String)props.get(name));
          m_trace.write(15,CLASS + "Property Key: " + name + " " + "Value: " + returnVal);    
       } 
       catch(Throwable pe)
       {
          m_trace.write(2,CLASS + "Error retrieving prop: " + name);
          if (props.get(name) == null)
          {
            m_trace.write(2,CLASS + "Value for " +  name + " is NULL !!!");
          }
          else
          {
            m_trace.printStackTrace(pe);
          }
       }
               
       return returnVal;
    }
        
    private void setToolTipLabels() 
    {
       ((LWComponent)m_toolBar).setToolTipValue(new ToolBarToolTip(m_toolBar)); 
    }

    //sets the frame title
    private void setTitle()
    {
        this.m_title = UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_CTRL_TITLE",14);
    }
    
    /**
     * Loads labels for both lookup types, then copies the requested FND messages into the same
     * table, replacing entries with the same key.
     */
    private void setTranslatedValues()
    {
            m_trace.write(7,CLASS + "Entering : setTranslatedValues()");    	
            m_lblLookupTbl = 
            	UWQClientController.getInstance().getTLValues
            	    (
            	        new String[]{"IEU_CTRL_PANEL", "IEU_BUTTON_LABELS"},
            	        GLBL_LOOKUP_TBL
            	     );

            //Get FND messages and add to translation Table
            String[] msgNames = {"IEU_CLOSE_ICWORK_MESG", "IEU_MEDIA_PND_MESG", "IEU_WORK_PND_MESG"};
            Hashtable fndMessages = UWQClientController.getInstance().getFNDMessages(msgNames);
            Enumeration keys = fndMessages.keys();
            while (keys.hasMoreElements())
            {
              String key = (String) keys.nextElement();
              m_lblLookupTbl.put(key, (String) fndMessages.get(key));
            }
            if (m_lblLookupTbl == null)
              m_trace.write(2,"Label Lookup table is null!!");
            
    }    
 
 
    
    /**
     * Stores each label's display text under its tooltip key, so toolbar tooltips read the same as
     * the labels. It must run after the label table loads and before initializeLabels reads the
     * collapse and expand tooltip keys. At the end it registers this object as the status bar's
     * tooltip client.
     */
    private void customizeTooltips()
    {
        //set prod tooltips     
        setCustomizedToolTips("IEU_NW_LBL", 
                "IEU_CTRL_NEXT_WORK_TIP", 
                m_lblLookupTbl);
        
        setCustomizedToolTips("IEU_RW_LBL", 
                "IEU_CTRL_RESCHEDULE_TIP", 
                m_lblLookupTbl);
        
        setCustomizedToolTips("IEU_SW_LBL", 
                "IEU_CTRL_STOP_TIP", 
                m_lblLookupTbl);
        
        setCustomizedToolTips("IEU_SM_LBL", 
                "IEU_CTRL_CANCEL_TIP", 
                m_lblLookupTbl);
        
        setCustomizedToolTips("IEU_CTRL_NEXT_CALL_BTN", 
                "IEU_CTRL_NEXT_CALL_TIP", 
                m_lblLookupTbl);
        
        
        setCustomizedToolTips("IEU_CTRL_BREAK_BTN", 
                "IEU_CTRL_BREAK_TIP", 
                m_lblLookupTbl);
                
        setCustomizedToolTips("IEU_CTRL_COLLAPSE",
        	    "IEU_CTRL_COLLAPSE_TOOLTIP", 
        	    m_lblLookupTbl);    
	
        setCustomizedToolTips("IEU_CTRL_EXP",
        	    "IEU_CTRL_EXP_TOOLTIP", 
        	    m_lblLookupTbl);    	    

        //register StatusBar tooltip
        ((LWComponent)m_statusBar).setToolTipValue(this);
        
    } 
    
    //////////////////////////////////////////////////////
    /**
     *  @param name - Name of the label to translate
     *  @param tip - Key the tooltip is stored under
     *  @param table - Hashtable with translations
     */
    public void setCustomizedToolTips 
    (
        String name, 
        String tip, 
        Hashtable table
    )
    {
        // The translated label passes through LabelObject with the '&' marker found in labels such
        // as "&next worklist item"; the result replaces any existing entry under the tooltip key.
        String temp = UIUtils.getTranslatedValue (table, name);
        table.put(tip, new LabelObject (temp, "&").getLabel());
    }
     
   
    //testing purpose
    private void setLocalValues()
    {
          // translation strings
          m_lblLookupTbl = new Hashtable();
          m_lblLookupTbl.put("IEU_CTRL_MEDIA_LABEL","current media");
          m_lblLookupTbl.put("IEU_CTRL_WORKLIST_LABEL","current worklist");
          m_lblLookupTbl.put("IEU_CTRL_NEXT_CALL_BTN","nex&t media");
          m_lblLookupTbl.put("IEU_NW_LBL","&next worklist item");
          m_lblLookupTbl.put("IEU_SW_LBL","&stop worklist");
          m_lblLookupTbl.put("IEU_RW_LBL","&reschedule worklist item");
          m_lblLookupTbl.put("IEU_SM_LBL","stop &media");      
          m_lblLookupTbl.put("IEU_CTRL_BREAK_BTN","brea&k");            
          m_lblLookupTbl.put("IEU_CTRL_TITLE","icWorkController");    
          m_lblLookupTbl.put("IEU_CTRL_EXP","ex&pand");
          m_lblLookupTbl.put("IEU_CTRL_COLLAPSE","co&llapse");                
          m_lblLookupTbl.put("IEU_MENU_TITLE","&actions");    
          m_lblLookupTbl.put("IEU_CLOSE_ICWORK_TITLE", "icWork");
        
          //status labels
          m_lblLookupTbl.put("IEU_STATUS_ACTIVE_LBL", "Active");
          m_lblLookupTbl.put("IEU_STATUS_BREAK_LBL", "Break");
          m_lblLookupTbl.put("IEU_STATUS_IDLE_LBL", "Unavailable");
          m_lblLookupTbl.put("IEU_STATUS_WAIT_LBL", "Available");
          
          //TODO these should be translated
          m_lblLookupTbl.put("IEU_BREAK_LBL_TOOLTIP", "On Break");
          m_lblLookupTbl.put("IEU_BREAK_PND_LBL_TOOLTIP", "Break Pending");         
    }    
      
 
    /**
     * Copies the strings from the table into fields; a key absent from the table leaves its field
     * null.
     */
    private void initializeLabels()
    {
        m_mediaLbl   = (String) m_lblLookupTbl.get("IEU_CTRL_MEDIA_LABEL");
        m_itemLbl    = (String) m_lblLookupTbl.get("IEU_CTRL_WORKLIST_LABEL");      
        
        m_collLabel  = (String) m_lblLookupTbl.get("IEU_CTRL_COLLAPSE");
	      m_collTip  = (String) m_lblLookupTbl.get("IEU_CTRL_COLLAPSE_TOOLTIP");		
	      m_expLabel = (String) m_lblLookupTbl.get("IEU_CTRL_EXP");
	      m_expTip = (String) m_lblLookupTbl.get("IEU_CTRL_EXP_TOOLTIP");		    
        
        // The timer shows zero until setCallTimerStr supplies a value.
        m_callTimerStr = "00:00:00";
        m_breakTipStr = (String) m_lblLookupTbl.get("IEU_BREAK_LBL_TOOLTIP");
        m_breakPendingTipStr = (String) m_lblLookupTbl.get("IEU_BREAK_PND_LBL_TOOLTIP");
        m_waitStr = (String) m_lblLookupTbl.get("IEU_STATUS_WAIT_LBL");
        m_idleStr = (String) m_lblLookupTbl.get("IEU_STATUS_IDLE_LBL");
        m_activeStr = (String) m_lblLookupTbl.get("IEU_STATUS_ACTIVE_LBL");
        m_breakStr = (String) m_lblLookupTbl.get("IEU_STATUS_BREAK_LBL");
                
    }
   
    /**
     * Returns the close-alert message, or the English fallback when the key is absent.
     */
    String getAlertString()
    { 
          
        String temp =  (String) m_lblLookupTbl.get("IEU_CLOSE_ICWORK_MESG");
	      if (temp == null)
       	{  
       	    temp = "please use 'Close Forms' on UWQ UI to shut down icWork.";
       	}
	return temp;
    }
    
    String getAlertTitle()
    {
        String temp =  (String) m_lblLookupTbl.get("IEU_CLOSE_ICWORK_TITLE");
	      if (temp == null)
	      {
	          temp = "shut down icwork?";
	      }  
	return temp;
    }
 
    /**
     * A value equal to its own key counts as untranslated, so the English fallback is used for it
     * as well as for null.
     */
    private void setPendingMsg()
    {
        m_mediaPndStr = (String)m_lblLookupTbl.get("IEU_MEDIA_PND_MESG");      
        if (m_mediaPndStr == null || m_mediaPndStr.equals("IEU_MEDIA_PND_MESG"))
        {     	
           m_mediaPndStr = "please complete pending Media Item Interaction before going on break.";      
        }       
        
        m_workPndStr = (String)m_lblLookupTbl.get("IEU_WORK_PND_MESG");
    	if (m_workPndStr == null || m_workPndStr.equals("IEU_WORK_PND_MESG"))
    	{
           m_workPndStr = "please complete pending Work Item Interaction before going on break.";
    	}  
    }
    
    //BREAK Methods////////////////////////////////////////////////////////////
    
    // @param breakType - Value of defined ints in Break Window
    private void launchBreakDialogue(short breakType)
    {   
      //create the break window if needed
      synchronized(this)
      {
        // The window is created under this object's lock, the same lock handleBreakButton and
        // BTEnforcer use, so only one BreakWindow is ever created.
        if (m_brWindow == null)
        	  m_brWindow = new BreakWindow(m_frame);  	
      }
      //set the break window active before it comes up so that there is no gap 
      m_brWindow.setBreakType(breakType);
      // Marked active before it is shown, so waitBreakResult and BTEnforcer, which test
      // getActiveStatus, already see an open dialog.
      m_brWindow.setActiveStatus(true);
      m_brWindow.resetStatus();
      UWQInteractionObject ixn = m_stateController.getActiveInteraction();
      // Interaction state 2 adds the pending-media message to the dialog.
      if(ixn != null && ixn.getState() == 2 )
      {
        m_brWindow.updateMediaStatusInfo(m_mediaPndStr);
      }
      // setVisible blocks until the dialog closes, so callers continue only after the user answers
      // or the enforcer cancels it.
      m_brWindow.setVisible(true);
      m_trace.write(15,"Blocking call (setVisible()) terminated");
      
    }   
    
    /**
     * In local mode the break icon is cleared and break re-enabled first, because getting work
     * ends any pending break on the local side. Failures from the state controller are only
     * traced.
     */
    protected void handleWorkButton()
    { 
           
      //note reset of break button in case of break pending
      if (m_local)
      {
        setBreakStatusOn(false);
        m_breakComItem.setEnabled(true);          
      }
      
      try{    
        m_stateController.getNextWork();
      }
      catch(Exception ex)
      {
         m_trace.printStackTrace(ex);
      } 

    }
    
    protected void handleCallButton()
    {
      try
      {
        m_stateController.getNextMedia();
      }
      catch(Exception e)
      {
         m_trace.printStackTrace(e);
      } 
    }
    
    
    // IEU_SM_LBL - Stop Media
    protected void handleCancelButton()
    {
   	   try
       {
   	     m_stateController.stopMedia();
       } 
       catch(Exception e)
       {
         m_trace.printStackTrace(e);
       }
    }
    
    /**
     * Decides whether the break must be processed later. A work request in progress is cancelled,
     * and a result of -2 marks the break as delayed; otherwise a delivered media item awaiting
     * accept marks it delayed. Event 78 is then published, and any exception, including a null
     * cancel result, is swallowed.
     */
    protected void checkWorkRequestStatus()
    {
      try
      {
        String currentWorkItem = m_uwqCallBack.getLastRequestedWorkItemID();
        boolean isMediaItemDelivered = m_uwqCallBack.isMediaItemDelivered();

        m_trace.write(2,CLASS + "Requested Work Item ID :" + currentWorkItem);
        
        if (currentWorkItem != null && !currentWorkItem.equals(""))
        {
           //This scenario means that a work item request is in progress
            Integer breakResult = m_uwqCallBack.cancelRequestWork(currentWorkItem);
            // Integer.equals compares values, so any Integer holding -2 matches.
            if (breakResult.equals(new Integer(-2)))
            {
               m_processDelayedBreak = true;
            } 
        }
        //means that work was delivered and awaiting auto accept 
        else if (isMediaItemDelivered)
        {
           //set a flag here so the delayed break is processed later
           m_processDelayedBreak = true;
        }
        //EVENT Broadcasting
        publishServerEvent(new UWQEvent(78));
      }
      catch(Exception e)
      {
      	//no-op
      }   
    }


    /**
     * With session logging off, pending work requests are checked first; then the type-0 dialog
     * opens and blocks. Local mode shows the break icon after it closes. If anything throws, the
     * agent is put on break directly with empty reason and code 0, so a failed dialog still
     * results in a break.
     */
    protected void handleBreakButton()
    {   
      try
      {
        //check for the request work status 
        if (!m_sessionEnabled)
        {
          checkWorkRequestStatus();
        }
        //launch custom break reason window
        synchronized(this)
        {
          if (m_brWindow == null)
            m_brWindow = new BreakWindow(m_frame);
        }
      
        //set dialogue parameters
      	launchBreakDialogue((short) 0);

        //turn on local break status bar
      	if(!m_local)
      	{
      	  return;
      	}

        setBreakStatusOn(true);

      }
      catch(Exception e)
      {
           m_trace.write(2,CLASS + "Exception launching work controller, doing implicit ON BREAK!");
           m_trace.printStackTrace(e);
        
           //if any exception occurs like dialogue not able to launch then break happens implicitly
           try
           {
             m_stateController.notifyOnBreak("","",(short) 0);           
           }
           catch(Exception ex)
           {
             m_trace.write(2,CLASS + "Exception Processing Implicit ON BREAK");
             m_trace.printStackTrace(ex);
           }
      }
    }
    
    
    //////////////////////////////////////////////////
    //              UI Actions                     //
    //////////////////////////////////////////////////
    
    //NOTE: The following methods are the global actions for the command Object.
    //The action hand-off to the right command object is processed as follows:
    //execute(), the right command object, processes the requested action defined above

    public void actionPerformed(ActionEvent e)
    {
        // Only menu items are handled here; the item's command is found in m_menuCommandsTable and
        // executed by its processor, which is this object for the commands built here.
        if( e.getSource() instanceof LWMenuItem)
        {
            LWMenuItem ctrlMenuItem = (LWMenuItem)e.getSource();
            ControllerCommand cc = 
                (ControllerCommand)m_menuCommandsTable.get(ctrlMenuItem);
            ControllerCommandProcessorIF
                processor = cc.getProcessor();
            processor.execute(cc);
        }               
    }
    
    /**
     * Separators are never in m_toolCommandsTable, so a click on one gives a null command. The
     * resulting NullPointerException is caught and traced as a separator click; any other null is
     * traced with a stack trace.
     */
    public void toolBarItemActionPerformed(ToolBarEvent e)
    {    
    	ToolBarItem cmd = null;
        try
        {
            cmd = e.getItem();
            
            ControllerCommand cc = (ControllerCommand)m_toolCommandsTable.get(cmd);  
            ControllerCommandProcessorIF processor = cc.getProcessor();
            processor.execute(cc);
        }
        catch(NullPointerException npe)
        {
            if(cmd instanceof ToolBarSeparator)
            {
                m_trace.write(7,CLASS + "Clicked on Separator");
            }
            else
            {
                m_trace.write(2,CLASS + "Caught unknown exception, printing stacktrace...");
                m_trace.printStackTrace(npe);
            }
        }
    } 
              
    public ToolBar getToolBar()
    {
      return m_toolBar;
    }
    
    
    public LWPopupMenu getSubMenu()
    {
      return m_ctrlSubMenu;	
    }
    
    
    public Hashtable getLookupTable()
    {
      return m_lblLookupTbl;
    }
    
    /**
     * Hooks this controller onto toolbar buttons and menu items built elsewhere, so their clicks
     * reach the same dispatch methods.
     */
    public void addTBListener(ToolBarButton tbb)
    {
        ((ToolBarPainterItem)tbb).addToolBarActionListener(this);    
    }    
    
    
    public void addMenuListener(LWMenuItem item)
    {
        item.addActionListener(this);    
    }
    
    
    /**
     * Demo data only; Hashtable order is unspecified, so which item the demo methods take as
     * "first" is arbitrary.
     */
    private void populateWorkTable()
    {
       // Hashtable of Work and its Description
       m_workTable = new Hashtable();
       m_workTable.put("Sales", "Sales Description");
       m_workTable.put("Leads", "Leads Description");
       m_workTable.put("Appointments", "Apptmt Description");
       m_workTable.put("Arrival", 
           "Arrival Description ahghandj  ejejejej ejeeejejj rueeeeee " +
           "jjejeeeeeeeeeeee2727jrkk ggggggggggggggggggggggggkkgkkkkkkllglglgll");
       m_workTable.put("Callback", "Callback Description");
       m_workTable.put("Departures", "Departure Description");
       m_workTable.put("Dinner", "Dinner Description");
       m_workTable.put("Escalations", "Escalations Description");
       m_workTable.put("General", "General Description");
       m_workTable.put("Approval", "Approval Description");
       m_workTable.put("Breakfast", "Breakfast Description");
       m_workTable.put("Steps", "Steps Description");
       m_workTable.put("Forecast", "Forecast Description");
       m_workTable.put("Writeoffs", "Writeoff Description");            
    }
    
    
    /**
     * Passes the worklist event unchanged to the client callback.
     */
    void setNextItem(WorkListControlEvent event)
    {
        ((UWQClientIF)m_uwqCallBack).receiveGenericEvent(event);   
    }
       
   
    /**
     * With one demo item left, clears the shown item, turns scheduling off and removes it.
     * Otherwise it removes the first key and shows the next key from the same enumeration as the
     * current item.
     */
    private void popItemFromQueue()
    {
    	//for fixed work table only
			if (m_workTable.size() == 1)         
            {	
                m_itemStr = "";
                m_itemDescStr = "";            
               
                this.setScheduleItemsEnabled(false);
            
                Enumeration keys = m_workTable.keys();
                m_workTable.remove(keys.nextElement());
                return;
                          
            }   
                	
            Enumeration keys = m_workTable.keys();
            
            m_workTable.remove(keys.nextElement());
            m_itemStr = (String) keys.nextElement();
            m_itemDescStr = (String) m_workTable.get(m_itemStr);
 
    }
    

    
    //Stop Work
    public void handleStopInteraction(WorkListControlEvent event)
    {
        //Set the EndWork flag and pass the event on
        event.setEndWork();   
        ((UWQClientIF)m_uwqCallBack).receiveGenericEvent(event);
        // Ends the item recorded by setGlobalWorkListItem; it is null if none was set or endWork
        // already cleared it.
        m_stateController.endWork(m_workItemID); 
    }

    

    
    
    private void setScheduleItemsEnabled(boolean flag)
    {
         m_schedEnabled = flag;
    }
    
    
    /**
     * The work button's state follows whether schedule items are present.
     */
    public void setWorkItemsEnabled(boolean scheduleItemsPresent)
    {
    	m_workComItem.setEnabled(scheduleItemsPresent);
    }

    
  
    /**
     * Demo only: when scheduling is off and items remain, picks the first enumerated item and
     * turns scheduling on.
     */
    private void handleDemoGetNext()
    {
        //add some component changes to reflect next work and its properties
            
        //That workItem does not end here!
        if(!m_schedEnabled)
        {
           if (m_workTable != null && !m_workTable.isEmpty())
            {      			
                m_schedEnabled = true;
                Enumeration keys = m_workTable.keys();
                m_itemStr = (String) keys.nextElement();
                m_itemDescStr = (String) m_workTable.get(m_itemStr);
            }
        }
    
    }

    
    public String getCurrItemID()
    {
        return m_workItemID;
    }

    
    /**
     * Re-enables the frame, records the item as current and enables the work button.
     */
    public void setGlobalWorkListItem(String itemID, String itemName, String itemDesc)    
    {
        setEnabled(true);
        
        //Set the active item Values
        m_workItemID = itemID;
        m_itemStr = itemName;
        m_itemDescStr = itemDesc;
        m_workComItem.setEnabled(true);
    }
    
    
    /**
     * Re-enables the frame and clears the current item, so a later handleStopInteraction passes
     * null to endWork.
     */
    public void endWork(String itemID)
    {
      setEnabled(true);    	
      
      //Clear the active item values
      m_workItemID = null;
      m_itemStr = "";
      m_itemDescStr = "";  
    }


    //////////////////////////////////////////////////
    //      ControllerCommandProcessorIF            //
    //            COMMAND PROCESSOR                 //
    //////////////////////////////////////////////////
    
    public void execute(ControllerCommand command)
    {
        // IDs match the commands' constructor values: 1 work, 2 call, 3 cancel, 4 break, 7
        // collapse. Any other ID is ignored.
        switch(command.getID())
        {
            case 7 : 
            	this.handleExpCollapse();
            	break;
            case 1 : 
                this.handleWorkButton(); 
                break;
            case 2 : 
                this.handleCallButton(); 
                break;
            case 3 : 
                this.handleCancelButton(); 
                break;
            case 4: 
                this.handleBreakButton(); 
                break;              
        }
    }
    
    //////////////////////////////////
    //      Command registry        //
    //////////////////////////////////
   
   /**
    * @param command - ControllerCommand
    * @return void
    */
    public void addControllerCommand(ControllerCommand command)
    {

        // Every command gets a menu item and is found through m_menuCommandsTable; only icon
        // commands also get a toolbar button.
        addGroupMenuItem(command, m_ctrlSubMenu);
        
        m_menuCommandsTable.put(command.getMenuItem(), command);
        command.getMenuItem().addActionListener(this);
        
        if(command.isIcon())
        {
            try 
            {                
                addGroupToolItem(command, m_toolBar);
                
                m_toolCommandsTable.put(command.getTBButton(), command);     
            }
            catch(Exception ex)
            {
               // If the button cannot be placed, the command is marked non-icon and stays
               // available from the menu only.
               m_trace.write(2,CLASS + "Could not register item with label " + command.getMenuItem().getLabel() + " as a ToolBar icon.");
               ex.printStackTrace();
               command.setIsIcon(false);
            }          
        }
       ((Window)m_frame).pack();
       this.setPreferredFrameWidth(((Component)m_frame).getSize().width);
    } 
    
    /**
     * Index -1 or an index at or past the item count appends; otherwise it inserts at that
     * position. With 3 items, index 5 appends and index 1 inserts second.
     */
    private void addMenuItem (LWMenuItem  menuItem, 
                              int index, 
                              LWPopupMenu  ctrlSubMenu)
    {
        if (index == -1)
        {
        	((Container)ctrlSubMenu).add(menuItem);
        }	
        else
        {
          Enumeration menuItems = 
            ((BaseMIContainer)ctrlSubMenu).getEnumeration();
          int len = 0;
            while (menuItems.hasMoreElements())
            {
             len++;
             menuItems.nextElement(); 
            }    
            //if greater than or equal to, insert at the end
            if (len <= index)
            {
            	((Container)ctrlSubMenu).add(menuItem);
            }
            else
            {
            	((Container)ctrlSubMenu).add(menuItem, index);
            }
        }    
    }
    
    //@param toolItem -> LWToolBarButton, value -> index.  
    private void addToolItem
    (
        ToolBarButton toolItem,
        int index,
        ToolBar toolBar
    )
    {
        // Same rule as addMenuItem, but an in-range index inserts before the button currently at
        // that index.
        if (index == -1)
        {
            toolBar.addItem(toolItem);
        }	
        else
        {
            //if greater than or equal to, insert at the end
            if (toolBar.getItemCount() <= index)
            {
            	toolBar.addItem(toolItem);
            }
            else
            {
              toolBar.addItem(toolItem, (ToolBarButton)toolBar.getItem(index));
            }
        }
    }

    //@param command -> ControllerCommand
    //@param ctrlToolBar -> the controller toolbar
    private synchronized void addGroupToolItem(ControllerCommand command, ToolBar ctrlToolBar)
    {
      // Places a command's button by group. A new group appends the button, after a separator if
      // another group already exists, and starts that group's vector. An existing group with index
      // -1 appends the button without adding it to the vector. Otherwise sort places the command
      // in the vector and the button goes beside its neighbour.
      String groupName = command.getGroupName();
      int groupIndex = command.getGroupIndex();
      ToolBarButton toolItem = command.getTBButton();
      if(!m_groupToolTable.containsKey(groupName))
      {
    	   //if hashtable is not empty, build separate and add.   
    	   ToolBarSeparator tbs = null;
    	   
           if (!m_groupToolTable.isEmpty())
           {
            tbs = new ToolBarSeparator(true);
            ctrlToolBar.addItem(tbs);
           }
           try
           {
        	   try
        	   {   
                  //add on end whatsoever
                  ctrlToolBar.addItem(toolItem);
                  Vector groupVector = new Vector();
                  groupVector.addElement(command);
                  m_groupToolTable.put(groupName, groupVector); 
        	   }
               catch(Exception e)
               {
                  m_trace.write(2,CLASS + "Cannot register toolbar of group " + groupName + " with index: " + groupIndex);
                  // Removes the separator added for this group when adding the button fails; for
                  // the first group none was added.
                  ctrlToolBar.removeItem(tbs);
               }	   
           }
           catch(Throwable thr)
           {
       		 return;
           }		
      }
		//group exists but no index given, add at the end
		else if(groupIndex == -1)
		{
		   ctrlToolBar.addItem(toolItem);
		}
		else //group exists and new command, insert in given the group label and chosen index
		{
		    // Example: "Call" holds call (index 0) and cancel (index 1) arrives. sort appends
		    // cancel, commandIndex is 1 = size-1, the previous button is call, and cancel goes
		    // right after it.
		    Vector groupVector = this.sort(groupName, command, m_groupToolTable);		
            int groupSize = groupVector.size(),
                commandIndex = groupVector.indexOf(command);
            
		    // Last in the group: it goes after the previous command's button, appended if that
		    // button is the last toolbar item, or else inserted before the item that follows it
		    // (previous at position 2 means before the item at 3).
		    if(commandIndex == groupSize - 1)
		    {
              //find new insert position (means that this was added on last)
              ControllerCommand previousCommand = (ControllerCommand)groupVector.elementAt(commandIndex - 1);
              ToolBarButton previousToolItem = previousCommand.getTBButton();
		      int prevLoc = ctrlToolBar.getItemIndex(previousToolItem);
		      if(ctrlToolBar.getItem(ctrlToolBar.getItemCount()-1) == previousToolItem)
              {
		        ctrlToolBar.addItem(toolItem);
              }
		      else
              {
		        ctrlToolBar.addItem(toolItem, ctrlToolBar.getItem(prevLoc + 1));       
              }         
		    }
            else
		    {
		        // Not last: it goes in front of the next command's button in the group.
		        ControllerCommand nextCommand = (ControllerCommand)groupVector.elementAt(commandIndex+1);
		        ToolBarButton nextToolItem = nextCommand.getTBButton();
		        ctrlToolBar.addItem(toolItem, nextToolItem);            	
		    }			
		}	
    } 
    
    /**
     * Inserts the command before the first entry with a larger group index, or appends it; equal
     * indexes go after existing ones. For indexes [0,2], adding 1 gives [0,1,2] and adding 2 gives
     * [0,2,2]. The stored vector is changed in place and returned.
     */
    private Vector sort(String groupName, ControllerCommand command, Hashtable groupTable)
    {
        Vector groupVector = (Vector)groupTable.get(groupName);
        //passed in information
        int groupIndex = command.getGroupIndex();
        //order the vector based on real index
        boolean found = false;
        for (int x=0; x<groupVector.size();x++)
        {
            ControllerCommand comp = (ControllerCommand)groupVector.elementAt(x);
            if (groupIndex < comp.getGroupIndex())
            {
                groupVector.insertElementAt(command, x);
                groupTable.put(groupName, groupVector);
                found = true;
                break;
                	
            }
        }
        if(!found)
        {
           groupVector.addElement(command);
           groupTable.put(groupName, groupVector);
            
        }
        return groupVector;
    }
    
    /**
     * Menu version of addGroupToolItem with the same group rules, using LWMenuSeparator and
     * component positions instead of toolbar items.
     */
    private synchronized void addGroupMenuItem(ControllerCommand command, LWPopupMenu subMenuPanel)
    {
      String groupName = command.getGroupName();
      int groupIndex = command.getGroupIndex();
      LWMenuItem menuItem = command.getMenuItem();
      if(!m_groupMenuTable.containsKey(groupName))
      {
           LWMenuSeparator mitemSep = null; 
           
      	   //if hashtable is not empty, build separate and add.   
           if (!m_groupMenuTable.isEmpty())
           {
            mitemSep = new LWMenuSeparator();
            ((Container)subMenuPanel).add(mitemSep);
           }
           try
           {      	
        	   try
        	   {  
                  //add on end whatsoever
                  ((Container)subMenuPanel).add(menuItem);
                  Vector groupVector = new Vector();
                  groupVector.addElement(command);
                  m_groupMenuTable.put(groupName, groupVector);          	
        	   }
               catch(Exception e)
               {
                  m_trace.write(2,CLASS + "Cannot register subMenu of group " + groupName + " with index: " + groupIndex);
                  ((BaseMIContainer)subMenuPanel).remove(mitemSep);
               }
           }
           catch(Throwable thr)
           {
          		 return;
           }			
      }
		//group exists but no index given, add at the end
		else if(groupIndex == -1)
		{
		   ((Container)subMenuPanel).add(menuItem);
		}
		else 
		{
		    Vector groupVector = this.sort(groupName, command, m_groupMenuTable);    
            int groupSize = groupVector.size(),
                commandIndex = groupVector.indexOf(command);            
            if(commandIndex == groupSize - 1)
		    {
		       //find new insert position (means that this was added on last)
              ControllerCommand previousCommand = (ControllerCommand)groupVector.elementAt(commandIndex - 1);
              LWMenuItem previousMenuItem = previousCommand.getMenuItem();  	
		      // Appends when the previous group member is the last component; otherwise inserts
		      // just after the previous item's position from getAbsIndex.
		      if(((Container)subMenuPanel).getComponent(((Container)subMenuPanel).getComponentCount()-1) == previousMenuItem)
              {
		          ((Container)subMenuPanel).add(menuItem);
              }
		      else
              {     
		         ((Container)subMenuPanel).add(menuItem, this.getAbsIndex(previousMenuItem, subMenuPanel) + 1); 
              }        
		    }
		    else
		    {
		       ControllerCommand nextCommand = (ControllerCommand)groupVector.elementAt(commandIndex+1);
               LWMenuItem nextMenuItem = nextCommand.getMenuItem();
               ((Container)subMenuPanel).add(menuItem, this.getAbsIndex(nextMenuItem, subMenuPanel));            	
		    }			
		}	            
    } 
    
    /**
     * Counts the entries before the matching item: with items A, B, C, looking up B returns 1. An
     * item that is not found returns the total count.
     */
    private int getAbsIndex(LWMenuItem menuItem, LWPopupMenu subMenuPanel)
    {
        //find actual index
        Enumeration menuItems = ((BaseMIContainer)subMenuPanel).getEnumeration(); 
        Object obj = null;
        int counter = 0;
        while(menuItems.hasMoreElements())
        {
            obj = menuItems.nextElement();
            if(obj instanceof LWMenuItem && obj == menuItem)
            { 
            	break;      
            }
            counter++;
        }
        return counter;
    } 
    
    /**
     * Registered through UWQClientController rather than directly; its ID 7 routes clicks to
     * handleExpCollapse.
     */
    void addCollapseCommand()
    {
        m_collComItem = new ControllerCommand("IEU_CTRL_COLLAPSE",
            "Collapse",
            0,
            "IEU_CTRL_COLLAPSE_TOOLTIP",
            7,
            true,
            "ieu_collapse_plugin.gif",
            this,
            false);
        UWQClientController.getInstance().addControllerCommand(m_collComItem);       
    }
    
    //expand/collapse toggling event handler
    private void handleExpCollapse()
    {
          // Expanding restores the saved size and switches the label, tooltip, icon and help text
          // to "collapse". Collapsing saves the current size, packs, locks resizing, and sets the
          // width to the larger of the toolbar's preferred width and m_preferredWidth (240 vs 208
          // gives 240) and the height to 100 plus the media unit height.
          if(m_collapsedState)
          {
              ((Frame)m_frame).setResizable(true);
              ((Component)m_frame).setSize(m_width, m_height);
              UIUtils.translateLabel(m_collComItem.getMenuItem(), m_collLabel);
              ((LWComponent)m_collComItem.getMenuItem()).setToolTipValue(m_collTip);
          m_collComItem.getTBButton().setIcon
              (ControllerCommand.loadImage("ieu_collapse_plugin.gif"));
          ((ToolBarPainterItem)m_collComItem.getTBButton()).setHelpText(m_collTip);
              m_collapsedState = false;
          }
          else
          {
              m_width = ((Component)m_frame).getSize().width;
              m_height = ((Component)m_frame).getSize().height;
              ((Window)m_frame).pack();
              ((Frame)m_frame).setResizable(false);
              
          // set the preferred frame width
          int width = m_toolBar.getPreferredSize().width;
          m_preferredWidth = (width>m_preferredWidth?width:m_preferredWidth);

              ((Component)m_frame).setSize(m_preferredWidth, 
                    100 + ((Component)m_mediaUnit).getSize().height);
              UIUtils.translateLabel(m_collComItem.getMenuItem(), m_expLabel);
              ((LWComponent)m_collComItem.getMenuItem()).setToolTipValue(m_expTip);
          m_collComItem.getTBButton().setIcon
              (ControllerCommand.loadImage("ieu_expand_plugin.gif"));
          ((ToolBarPainterItem)m_collComItem.getTBButton()).setHelpText(m_expTip);
              m_collapsedState = true;
          }    
    }
    
    ////////////////////////////////////////////////////
    //          UWQClientController Events 
    ////////////////////////////////////////////////////
    
    
    public void notifyMediaStateChange(MediaStateEvent event)
    {
      // A null event is ignored. A next-media event first refreshes the description; then the
      // media flow state, when present, sets button states, the break icon and the clock status.
      if (event == null)
      {
    	  m_trace.write(2,CLASS + 
    	  "notifyMediaStateChange: Media State is NULL!!!");
    	return;
      }
      
      if ((event.getMediaStateName()).equals("IEU_NEXT_MEDIA_EVT")) 
      {  
    	m_trace.write(15,CLASS + "Processing Next Media Event.");
        
        MediaNode mediaItem = event.getMediaNode();
        m_mediaStr = mediaItem.getXlatedMediaType();
        m_classStr = mediaItem.getClassification();
        // A missing classification is replaced with the "any" label, so the description always has
        // a second part.
        if (m_classStr == null || m_classStr.equals(""))
        {
          m_classStr = ClientDBUtils.getAnyLabel();
        }
        refreshMediaUnit();
        // While a new media item is current, next media is off and stop media is on.
        setMediaItemsEnabled(false, true);
        m_trace.write(15,CLASS + "****Went into NEXT MEDIA EVENT*****");
      }
      
      //Next State will always be given in the event - we want to process this constantly
      MediaFlowState state = event.getMediaState();
      m_trace.write(15,CLASS + "Current BreakState is: " 
        + m_stateController.getBreakState().getName());
      //this is a safety switch (possible race condition)
      if (state != null)
      {
    	  switch(state.getState())
          {
           // State 0, disabled: both media buttons off; the clock shows IDLE unless a break is on.
           case 0:
             {
        	   m_trace.write(15,CLASS + "*********Media Disabled******");
        	   //disable cancel and call
        	   setMediaItemsEnabled(false, false);    
             if (!m_breakOn)
             {
               m_clock.setCallStatus(STATUS_IDLE);
             }
        	   break;
             }
        	// State 1, inactive: media buttons off, break re-enabled, break icon cleared and IDLE
        	// set without checking m_breakOn.
        	case 1:
             {
        	    m_trace.write(15,CLASS + "*************Media Inactive****");
        	    //reset ICON
        	    setMediaItemsEnabled(false, false); 
        	    m_breakComItem.setEnabled(true);
        	    setBreakStatusOn(false);
              m_clock.setCallStatus(STATUS_IDLE);
        	    break;
             }
        	// State 2, waiting: break enabled, break icon cleared, clock WAIT.
        	case 2: //note: for NEXT media
             {
        	    m_trace.write(15,CLASS + "********Media Waiting**********");
              m_breakComItem.setEnabled(true);
        	    setBreakStatusOn(false);
              m_clock.setCallStatus(STATUS_WAIT);
        	    break; 
             }
        	// State 3, active: same break handling as waiting, with clock ACTIVE.
        	case 3:
             {
        	    m_trace.write(15,CLASS + "*********Media Active*********");
              m_breakComItem.setEnabled(true);
              setBreakStatusOn(false);
              m_clock.setCallStatus(STATUS_ACTIVE);
              break;
             }
            // State 4, end: break disabled; IDLE unless on break.
            case 4:
             {
        	    m_trace.write(15,CLASS + "**********Media End********");
        	    //reset ICON
        	    m_breakComItem.setEnabled(false); 
              if (!m_breakOn)
              {
                m_clock.setCallStatus(STATUS_IDLE);
              }
              break;
             }
            // State 5, stop pending: both media buttons off until the stop completes.
            case 5:
             {
       		   m_trace.write(15,CLASS + "********Media Stop Pending******");
       		   setMediaItemsEnabled(false, false);
       		   break;
             }
            // State 6, stop: next media is enabled again; IDLE unless on break.
            case 6:
             {
        	    m_trace.write(15,CLASS + "********Media Stop*******");
        	    setMediaItemsEnabled(true, false);
              if (!m_breakOn)
              {
                m_clock.setCallStatus(STATUS_IDLE);
              }
        	    break;
             }    
        	// State 7, error: only the clock changes, to IDLE unless on break.
        	case 7:
             {
               m_trace.write(2,CLASS + "*********MEDIA ERROR*****");
               if (!m_breakOn)
               {
                 m_clock.setCallStatus(STATUS_IDLE);
               }
               break;
             }  
            case 8:
             {
        	   m_trace.write(15,CLASS + "*********Media Blocked********");
        	   //no-op
        	   break;
             }
          }
      }
    }
    
    public void notifyBreakStateChange(BreakStateEvent event)
    {
      getWorklistState();
      // Break state 0 is ON, 1 is PENDING and 2 is OFF; any other value changes nothing.
      switch(event.getBreakState().getState())
      {
        case 0:
         {
           m_trace.write(15,CLASS + "**************Break ON***********");
           m_breakComItem.setEnabled(false);
           // On break the button is disabled, the icon shown and the clock set to BREAK; m_breakOn
           // then keeps media events from resetting the clock.
           setBreakStatusOn(true);
           m_clock.setCallStatus(STATUS_BREAK);
           m_breakOn = true;
           break;
         }
        case 1:
         {
           m_trace.write(15,CLASS + "*************Break PENDING*********");
           m_breakComItem.setEnabled(false);
           // Pending shows the disabled icon; m_breakOn stays unchanged until the break actually
           // starts.
           setBreakPending();
           break;
         }
        case 2:
         {
           m_trace.write(15,CLASS + "*************Break OFF************");
           m_breakComItem.setEnabled(true);
           setBreakStatusOn(false);
           // After a break the clock returns to IDLE with media on, or DISABLED with media off,
           // matching the start-up status set in initClock.
           if (m_mediaEnabled)
           {
             m_clock.setCallStatus(STATUS_IDLE);
           }
           else
           {
             m_clock.setCallStatus(STATUS_DISABLED);
           }
           m_breakOn = false;
           break;
         }
      }
    }
    
    private int getWorklistState()
    {
      return NEXT_ENABLED;
    }
    
    private void setWorklistState(int state)
    {
      m_workComItem.setEnabled(true);
    }
    
    /**
     * Media events can arrive before the init thread creates the commands; the
     * NullPointerException from the null fields is ignored in that case.
     */
    private void setMediaItemsEnabled(boolean callEnabled, boolean cancelEnabled)
    {
      try
      {
        m_callComItem.setEnabled(callEnabled);
        m_cancelComItem.setEnabled(cancelEnabled);
      }
      catch(NullPointerException npe)
      {
        //commands not created yet
      }
      catch(Exception e)
      {
        m_trace.printStackTrace(e);
      }
    }
    
    /**
     * Enables or disables the whole frame, which blocks input to every control in it.
     */
    public void setEnabled(boolean flag)
    {    
            ((Component)m_frame).setEnabled(flag);
    }
    
    /**
     * Sets the flag under the lock before notifying, so the init thread adds the collapse command
     * even if this runs before it starts waiting.
     */
    void notifyToAddCollapse()
    {
    	synchronized(m_collapseLock)
        {
          m_collapseNotified = true;
          m_collapseLock.notify();
        }
    }
    
    /**
     * Writes the same English status and break-tooltip strings that setLocalValues uses,
     * overwriting any translated values.
     */
    private void initMediaLabels()
    {
    	 // status labels
         m_lblLookupTbl.put("IEU_STATUS_ACTIVE_LBL", "Active");
         m_lblLookupTbl.put("IEU_STATUS_BREAK_LBL", "Break");
         m_lblLookupTbl.put("IEU_STATUS_IDLE_LBL", "Unavailable");
         m_lblLookupTbl.put("IEU_STATUS_WAIT_LBL", "Available");
     
         m_lblLookupTbl.put("IEU_BREAK_LBL_TOOLTIP", "On Break");
         m_lblLookupTbl.put("IEU_BREAK_PND_LBL_TOOLTIP", "Break Pending");
    }

    ///////////////////////////////////////////////////
    //     TOOLTIP listener for status bar
    //////////////////////////////////////////////////
 
    public ToolTipSite getToolTipSite(Component src, int x, int y) 
    {
        // Returns a tooltip only over the break icon or the pending icon; its rectangle spans the
        // 25 pixels left of the pointer and 10 high, so x=180 covers 155 to 180. Elsewhere it
        // returns null.
        ToolTipSite brS = null;
        
        //add a check if it is the statusBar
        if (src == m_statusBar)
        {
            //if so, then which statusBarItem site is it
            StatusBarItem component = m_statusBar.getItemAt(x,y);
         
            //if breakItem, if pending breaks, then for offBreak item
            if (component == m_breakStatusItem)
            {
              brS = new ToolTipSite(m_breakTipStr, 
                                new Rectangle( x - 25, 
                                0, 
                                25, 
                                10));         	
            }
            else if (component == m_breakDisabledItem)
            {
              brS = new ToolTipSite(m_breakPendingTipStr,  
                                new Rectangle(x - 25, 
                                0, 
                                25, 
                                10));
            }                 
        }
        return brS;   
    }  
    
    
    class ControllerInitThread implements Runnable
    {
       public void run()
       {
          // The order matters: labels load first, tooltips add keys that initializeLabels reads,
          // properties set the flags that the layout and commands depend on, and the clock starts
          // only after the status bar exists.
          Thread.currentThread().setName("ControllerInitThread");
       
          if (m_local)
            setLocalValues();
          else
            setTranslatedValues();      
          
          // get pending messages
          setPendingMsg();
           
          customizeTooltips();
      
          initializeLabels();
         
          setProperties();
                      
          layoutMediaUnit();          
        
          initToolBarMenu();
            
          initCommands();  
        
          initClock();
        
          if (DEMO_MODE) 
          {
              populateWorkTable();
          }
          
          // The alert variables use the translated title and messages, so they are set only after
          // the label table is loaded.
          setTitle();
          
          ((DefaultClientController)UWQClientController.getInstance()).
          setAlertVariables(getTitle(), getAlertString(), getAlertTitle());
           
          //wait up to 2 minutes for the collapse notification; without it the
          //collapse button is not added
          synchronized(m_collapseLock)
          {
             if (!m_collapseNotified)
             {
               try
               {
                 // Waits at most 120000 ms; the flag is checked again afterwards, so a timeout
                 // without notification skips the collapse command. An interrupt ends the thread
                 // without adding it.
                 m_collapseLock.wait(120000);
               }   
               catch(InterruptedException ie)
               {
                 return;
               }
               catch(Exception e)
               {
                  //no-op
               }
             }
          }
          if (m_collapseNotified)
          {
            addCollapseCommand();
          }
       }
     }
 
     // waits for the break window to become active and cancels it once the
     // break timeout (in seconds) has elapsed
     private class BTEnforcer implements Runnable
     {
        
        /**
         * Makes sure the window exists, waits up to 15 s for it to become active (requestBreak
         * starts this thread before showing the dialog), then waits on it in 1000 ms steps until
         * the count reaches m_breakTimeout or the window goes inactive. With 175, an ignored
         * dialog is cancelled after about 175 steps.
         */
        public void run()
        {
          m_trace.write(15,CLASS + "BTEnforcer: Running BTEnforcer..");
          synchronized(SingleWorkControllerImpl.this)
          {
            if (m_brWindow == null)
        	    m_brWindow =  new BreakWindow(m_frame);  	
          }
          
          //wait on break window to become active
          synchronized(m_brWindow)
          {
          	 if (!m_brWindow.getActiveStatus())
             {
          	   try
          	   {
          	     m_trace.write(15,CLASS + "BTEnforcer: waiting on break window status to be active..");
                 m_brWindow.wait(15000);
              }
              catch(Exception e)
              {

              }
		     }    
          } 
          
          m_trace.write(15,CLASS + "BTEnforcer: Active Status: " 
        		            + m_brWindow.getActiveStatus()); 
                                
          synchronized(m_brWindow)
          {
            long wait = 0;  
            m_trace.write(15,CLASS + "BTEnforcer:Going into loop");       
            // Each wait also ends early on a notify, and each wake-up still adds one to the count.
            while (wait < m_breakTimeout && (m_brWindow.getActiveStatus()))
            {  
              try
              {    
             	 m_brWindow.wait(1000); 
                 wait++;
              }
        	    catch(Exception e)
              {
              
              }
            }
            
            // Cancels the dialog only if it is still open when the loop ends; a dialog the user
            // closed is left alone.
            if (m_brWindow.getActiveStatus())
            {
               m_trace.write(15,CLASS + "BTEnforcer: Processing Cancel button"); 
               m_brWindow.processCancelButton();
            }
            m_trace.write(15,CLASS + "BTEnforcer: Exiting thread"); 
          }  
        }     
     }
}
