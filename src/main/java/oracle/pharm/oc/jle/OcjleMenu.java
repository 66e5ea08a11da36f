/*
 * Builds the editor's menu bar of eight drop-down menus and sends each chosen item's action
 * command to the matching do... call on the Ocjle instance given to the constructor. Each popup
 * registers this object as its listener, so every time a menu is about to open, its items are
 * re-enabled or disabled from the editor's current selection, page and undo state. The field
 * m_tool_mode is shared across these paths: the three order commands switch it to ID_ORDER_TOOL,
 * which greys out most items until setMenuModeDefault switches it back. Item fields are kept so
 * the refresh methods can change their state and labels later.
 */
package oracle.pharm.oc.jle;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import oracle.ewt.event.KeyStroke;
import oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuListener;
import oracle.ewt.lwAWT.lwMenu.LWRadioButtonMenuItem;
import oracle.ewt.undo.UndoableEdit;


/**
 * Serves as both the menu bar and the listener for every item and popup it creates, so all clicks
 * and pop-up events come back to this one object.
 */
public class OcjleMenu 
    extends LWMenuBar
    implements ActionListener, LWPopupMenuListener


{
	/**
	 * Action command strings, one per item; actionPerformed compares them with ==, so a match
	 * depends on the item carrying this very String instance, not just an equal text.
	 */
	public static final String DO_FILE_SAVE_COMMAND                    =  "FILE SAVE" ;
	public static final String DO_FILE_VALIDATE_COMMAND                =  "FILE VALIDATE";
	public static final String DO_FILE_EXIT_WITHOUT_SAVING_COMMAND     =  "FILE EXIT WITHOUT SAVING"  ;
	public static final String DO_FILE_EXIT_COMMAND                    =  "FILE EXIT";
	public static final String DO_EDIT_UNDO_COMMAND                    =  "EDIT_UNDO";
	public static final String DO_EDIT_REDO_COMMAND                    =  "EDIT_REDO";
	public static final String DO_EDIT_CUT_COMMAND                     =  "EDIT_CUT";
	public static final String DO_EDIT_COPY_COMMAND                    =  "EDIT_COPY";
	public static final String DO_EDIT_PASTE_COMMAND                   =  "EDIT_PASTE";
	public static final String DO_SIZE_SMALLEST_WIDTH_COMMAND          =  "SMALLEST WIDTH"  ;
	public static final String DO_SIZE_AVERAGE_WIDTH_COMMAND           =  "AVERAGE WIDTH";
	public static final String DO_SIZE_LARGEST_WIDTH_COMMAND           =  "LARGEST WIDTH" ;
	public static final String DO_VIEW_PROPERTYLOG_COMMAND             =  "VIEW PROPERTY LOG";
	public static final String DO_VIEW_CANVAS_TOOLTIPS_COMMAND         =  "VIEW CANVAS TOOLTIPS" ;	
	public static final String DO_VIEW_CENTER_SELECTION_COMMAND        =  "CENTER SELECTION";
	public static final String DO_VIEW_SHOW_GRID_COMMAND               =  "SHOW GRID" ;
	public static final String DO_LINES_PER_REPEAT_COMMAND            =  "LINES PER REPEAT";
	public static final String DO_ALIGN_LEFT_COMMAND                   =  "ALIGN LEFT"  ;
	public static final String DO_ALIGN_MIDDLE_HORIZONTAL_COMMAND      =  "ALIGN MIDDLE HORZONTALLY"  ;
	public static final String DO_ALIGN_RIGHT_COMMAND                  =  "ALIGN RIGHT"   ;
	public static final String DO_ALIGN_TOP_COMMAND                    =  "ALIGN TOP"  ;
	public static final String DO_ALIGN_MIDDLE_VERTICAL_COMMAND        =  "ALIGN MIDDLE VERTICALLY";
	public static final String DO_ALIGN_BOTTOM_COMMAND                 =  "ALIGN BOTTOM" ;
	public static final String DO_ORDER_BY_CLICK_COMMAND               =  "ORDER BY CLICK" ;
	public static final String DO_ORDER_BY_ENTER_COMMAND               =  "ORDER BY ENTER" ;
	public static final String DO_ORDER_DISPLAY_COMMAND                =  "DISPLAY IN ORDER"  ;
	public static final String DO_ORDER_REORDER_COMMAND                =  "REORDER";
	public static final String DO_PAGE_NEXT_COMMAND                    =  "NEXT PAGE" ;
	public static final String DO_PAGE_PREVIOUS_COMMAND                =  "PREVIOUS PAGE" ;
	public static final String DO_PAGE_INSERT_COMMAND                  =  "PAGE INSERT";
	public static final String DO_PAGE_DELETE_COMMAND                  =  "PAGE DELETE" ;
	public static final String DO_HELP_HELP_COMMAND                    =  "HELP COMMAND"; 
	public static final String DO_HELP_VERSION_COMMAND                 =  "HELP VERSION";
	public static final String DO_HELP_3_COMMAND                       =  "HELP 3";
	public static final String DO_HELP_4_COMMAND                       =  "HELP 4";

	public static final String HELP_FILE_LAIDOUT                       =  "df/laidout.htm";
	public static final String HELP_FILE_NOT_LAIDOUT                   =  "df/notlaid.htm";
	public static final String HELP_FILE_ORDER                         =  "df/order.htm";
	public static final String HELP_FILE_ERROR_SCREEN                  =  "df/vdate.htm";
	public static final String HELP_FILE_SET_REPEAT                    =  "df/repeat.htm";
	/**
	 * Tool mode ids; within this class m_tool_mode is only ever assigned ID_DEFAULT_TOOL or
	 * ID_ORDER_TOOL.
	 */
	public static final       int                            ID_DEFAULT_TOOL            = 500;
	public static final      int                             ID_CLICK_TOOL                     = 510;    //Add Click to Order button id
	public static final      int                             ID_ENTER_TOOL                     = 520;    //Add Enter to Order button id
	public static final      int                             ID_ORDER_TOOL                     = 530;    //Change Order button id 

	/**
	 * Starts in default mode; while it equals ID_ORDER_TOOL, setDefaultMenuActivity disables the
	 * items of every menu it refreshes.
	 */
	protected int                                  m_tool_mode                       = ID_DEFAULT_TOOL;
	
	/**
	 * Target of every command; every refresh method also queries it for selection, page and undo
	 * state.
	 */
	protected Ocjle                          m_ocjle;

	// Edit Menu
    private LWMenuItem                          m_edit_undo                =  null;
    /**
     * The edit items are kept as fields so updateCutCopyPaste and updateUndoHistory can enable
     * them and relabel undo and redo each time the menu opens.
     */
    private LWMenuItem                          m_edit_redo                =  null;
    private LWMenuItem                          m_edit_cut                 =  null;
    private LWMenuItem                          m_edit_copy                =  null;
    private LWMenuItem                          m_edit_paste               =  null;
	private LWMenuItem                          m_edit_define              =  null;
	
	// View Menu
    private LWCheckboxMenuItem                  m_view_grid                =  null;
    /**
     * Sizes m_view_zooms; ZoomLabels and DO_VIEW_ZOOM_COMMAND must each hold this many entries,
     * and an entry's index is the level passed to doSetZoom.
     */
    static public final int               ZOOM_LEVELS                     =  5;
    private LWRadioButtonMenuItem[]            m_view_zooms                = new LWRadioButtonMenuItem[ZOOM_LEVELS];
    static public final String[]          ZoomLabels                 ={"View_Zoom_0", 
                                                                       "View_Zoom_1", 
                                                                       "View_Zoom_2", 
                                                                       "View_Zoom_3", 
                                                                       "View_Zoom_4", 
	                                                                   };
    static public final String[]          DO_VIEW_ZOOM_COMMAND    ={"ZOOM_0",
									                                    "ZOOM_1", 
									                                    "ZOOM_2", 
									                                    "ZOOM_3", 
									                                    "ZOOM_4"
									                                   };

    // Popup menus
	private  LWPopupMenu                  m_popupFileMenu;
	private  LWPopupMenu                  m_popupEditMenu;
	private  LWPopupMenu                  m_popupSizeMenu;
	private  LWPopupMenu                  m_popupOrderMenu;
    private  LWPopupMenu                  m_popupViewMenu;
    private  LWPopupMenu                  m_popupAlignMenu;
    private  LWPopupMenu                  m_popupPageMenu;
    private  LWPopupMenu                  m_popupHelpMenu;


    /**
     * Builds each popup, registers this as its popup listener, fills it with items, then wraps it
     * in an LWMenu on the bar, so the bar runs File, Edit, Size, Order, View, Arrange, Page, Help
     * from left to right.
     */
    public OcjleMenu( Ocjle    ocjle )
    {
		m_ocjle = ocjle;

		// File Menu
		m_popupFileMenu = new LWPopupMenu   ();
		m_popupFileMenu.addPopupMenuListener( this );
	    // Item labels are message keys resolved by OcjleMessage.getMenuText; the command string,
	    // not the label, decides what a click does.
	    m_popupFileMenu .add (createMenuItem(     "File_Save",                              DO_FILE_SAVE_COMMAND,					this));
	    m_popupFileMenu .add (createMenuItem(     "File_Validate",                  	    	DO_FILE_VALIDATE_COMMAND,				this));
	    m_popupFileMenu .add (new LWMenuSeparator  ());
	    m_popupFileMenu .add (createMenuItem(     "File_Exit",             			        DO_FILE_EXIT_COMMAND,					this));
	    m_popupFileMenu .add (createMenuItem(     "File_Exit_Without_Saving",               DO_FILE_EXIT_WITHOUT_SAVING_COMMAND,    this));
		add(createMenu( OcjleMessage.getMenuText("Menu_File"), 'F',     m_popupFileMenu ));

        // Edit Menu
		m_popupEditMenu = new LWPopupMenu( );
 		m_popupEditMenu.addPopupMenuListener( this );
	    // The one-letter argument is the item's mnemonic, so t selects Cut, C Copy, P Paste, U
	    // Undo and R Redo while this menu is open.
	    m_popupEditMenu .add(m_edit_cut	    = createMenuItem( "Edit_Cut",                    't', DO_EDIT_CUT_COMMAND,  this));
	    m_popupEditMenu .add(m_edit_copy	= createMenuItem( "Edit_Copy",                   'C', DO_EDIT_COPY_COMMAND, this));
	    m_popupEditMenu .add(m_edit_paste	= createMenuItem( "Edit_Paste",                  'P', DO_EDIT_PASTE_COMMAND,this));
 	    m_popupEditMenu .add(new LWMenuSeparator());
    	m_popupEditMenu .add(m_edit_undo	= createMenuItem( "Edit_Undo",                   'U', DO_EDIT_UNDO_COMMAND,   this));
    	m_popupEditMenu .add(m_edit_redo	= createMenuItem( "Edit_Redo",                   'R', DO_EDIT_REDO_COMMAND,   this));
 	    add(createMenu( OcjleMessage.getMenuText("Menu_Edit"), 'E',		m_popupEditMenu ));
 	    
		//Resize Menu
    	m_popupSizeMenu = new LWPopupMenu();
    	m_popupSizeMenu.addPopupMenuListener( this );
		m_popupSizeMenu .add( createMenuItem("Size_SW", DO_SIZE_SMALLEST_WIDTH_COMMAND,		this));
		m_popupSizeMenu .add( createMenuItem("Size_AW", DO_SIZE_AVERAGE_WIDTH_COMMAND,		this));
		m_popupSizeMenu .add( createMenuItem("Size_LW", DO_SIZE_LARGEST_WIDTH_COMMAND,		this));
		// The Size menu takes R as its mnemonic, the letter of its Resize comment, not S.
		add(createMenu( OcjleMessage.getMenuText("Menu_Size"), 'R',	m_popupSizeMenu ));
		
		//Order Menu
		m_popupOrderMenu = new LWPopupMenu();
		m_popupOrderMenu.addPopupMenuListener( this );
		m_popupOrderMenu .add( createMenuItem("Order_Click",   DO_ORDER_BY_CLICK_COMMAND,		this));
		m_popupOrderMenu .add( createMenuItem("Order_Enter",   DO_ORDER_BY_ENTER_COMMAND,		this));
		m_popupOrderMenu .add( new LWMenuSeparator());
		m_popupOrderMenu .add( createMenuItem("Order_Display", DO_ORDER_DISPLAY_COMMAND,		this));
		m_popupOrderMenu .add( createMenuItem("Order_Reorder", DO_ORDER_REORDER_COMMAND,		this));
		
		add(createMenu( OcjleMessage.getMenuText("Menu_Order"), 'O',	m_popupOrderMenu ));

        // View Menu
	    m_popupViewMenu = new LWPopupMenu();
 		m_popupViewMenu.addPopupMenuListener( this );
 		m_popupViewMenu .add(m_view_grid		= createCheckboxMenuItem("View_Grid", DO_VIEW_SHOW_GRID_COMMAND, this));
 		m_popupViewMenu .add(new LWMenuSeparator());
 		// Builds the five zoom items in order so that m_view_zooms[i] carries
 		// DO_VIEW_ZOOM_COMMAND[i]; only index 2 starts selected.
 		for(int i = 0; i < ZOOM_LEVELS; i++  ) {
 		    if (i == 2){
 		        m_popupViewMenu .add(m_view_zooms[i] = createRadioButtonMenuItem(ZoomLabels[i], DO_VIEW_ZOOM_COMMAND[i], true,  this));
 		    }
 		    else {
 		        m_popupViewMenu.add(m_view_zooms[i]  = createRadioButtonMenuItem(ZoomLabels[i],DO_VIEW_ZOOM_COMMAND[i], false, this));
 		    }
 		}
 		m_popupViewMenu.add(new LWMenuSeparator());
 		m_popupViewMenu .add(createCheckboxMenuItem("View_Center_Selection", DO_VIEW_CENTER_SELECTION_COMMAND, this));
	    add(createMenu(OcjleMessage.getMenuText("Menu_View"), 'V', m_popupViewMenu ));
	   
	    //Alignment Menu
	    m_popupAlignMenu = new LWPopupMenu();
	    m_popupAlignMenu.addPopupMenuListener( this );
	    m_popupAlignMenu.add(createMenuItem("Arrange_LinesPerRepeat", DO_LINES_PER_REPEAT_COMMAND,  this));
	    m_popupAlignMenu.add(new LWMenuSeparator());
	    m_popupAlignMenu.add(createMenuItem("Arrange_Align_Left",       DO_ALIGN_LEFT_COMMAND,              this));
	    m_popupAlignMenu.add(createMenuItem("Arrange_Align_H_Middle",   DO_ALIGN_MIDDLE_HORIZONTAL_COMMAND, this));
	    m_popupAlignMenu.add(createMenuItem("Arrange_Align_Right",      DO_ALIGN_RIGHT_COMMAND,             this));
	    m_popupAlignMenu.add(createMenuItem("Arrange_Align_Top",        DO_ALIGN_TOP_COMMAND,               this));
	    m_popupAlignMenu.add(createMenuItem("Arrange_Align_V_Middle",   DO_ALIGN_MIDDLE_VERTICAL_COMMAND,   this));
	    m_popupAlignMenu.add(createMenuItem("Arrange_Align_Bottom",     DO_ALIGN_BOTTOM_COMMAND,            this));
	    
	    add(createMenu( OcjleMessage.getMenuText("Menu_Arrange"), 'A',   m_popupAlignMenu ));

	    //Page Menu
	    m_popupPageMenu = new LWPopupMenu();
	    m_popupPageMenu.addPopupMenuListener( this );
	    m_popupPageMenu.add(createMenuItem("Page_Next",      DO_PAGE_NEXT_COMMAND,      this));
	    m_popupPageMenu.add(createMenuItem("Page_Previous",  DO_PAGE_PREVIOUS_COMMAND,  this));
	    m_popupPageMenu.add(createMenuItem("Page_Insert",    DO_PAGE_INSERT_COMMAND,    this));
	    m_popupPageMenu.add(createMenuItem("Page_Delete",    DO_PAGE_DELETE_COMMAND,    this));
	    add(createMenu( OcjleMessage.getMenuText("Menu_Page"), 'P',      m_popupPageMenu ));

	    //Help Menu
	    m_popupHelpMenu = new LWPopupMenu();
	    m_popupHelpMenu.addPopupMenuListener( this );
	    // Help holds a single item, and updateHelpMenu never changes it, so help stays available
	    // even in order mode.
	    m_popupHelpMenu.add(createMenuItem("Help_Help",    DO_HELP_HELP_COMMAND,   this));

	    add(createMenu( OcjleMessage.getMenuText("Menu_Help"), 'H',      m_popupHelpMenu ));

	    
    }


	/**
	 * Walks an if-else chain comparing the command against each constant and makes exactly one
	 * Ocjle call; a command matching no constant does nothing.
	 */
	public void actionPerformed( ActionEvent e )
	{
		Object source = e.getSource();
		String cmd = e.getActionCommand();
		
		// == compares references: the constant given to setActionCommand must be the same object
		// returned by getActionCommand here.
		if (cmd == DO_FILE_SAVE_COMMAND){
			m_ocjle.doSave();
		}
		else if (cmd == DO_FILE_VALIDATE_COMMAND){
			m_ocjle.doValidate();
		}
		else if (cmd == DO_FILE_EXIT_WITHOUT_SAVING_COMMAND){
			m_ocjle.doExitWithoutSaving();
		}
		else if (cmd == DO_FILE_EXIT_COMMAND){
			m_ocjle.doExit();
		}
		else
		if( cmd ==  DO_EDIT_UNDO_COMMAND)
		{
		    HistoryUndoManager undoManager = m_ocjle.getUndoManager();
	        // Asks for the single most recent undoable edit; edit[0] would fail on an empty array,
	        // which is why updateUndoHistory disables this item when nothing can be undone.
	        UndoableEdit[] edit = undoManager.editsToBeUndone(1);
	        try {
                // Repaints are frozen around undoTo, and the finally block unfreezes them even if
                // undoTo throws.
                m_ocjle.freezeRepaints();
	            undoManager.undoTo(edit[0]);
	        }
	        finally  {
                m_ocjle.unfreezeRepaints();
	        }
		}
		else
		if( cmd ==  DO_EDIT_REDO_COMMAND)
		{
		    HistoryUndoManager undoManager = m_ocjle.getUndoManager();
	        // Mirrors the undo branch: takes the next redoable edit and redoes up to it with
	        // repaints frozen.
	        UndoableEdit[] edit = undoManager.editsToBeRedone(1);
	        try {
                m_ocjle.freezeRepaints();
	            undoManager.redoTo(edit[0]);
	        }
	        finally  {
                m_ocjle.unfreezeRepaints();
	        }
		}
		else
			if( cmd ==  DO_EDIT_CUT_COMMAND)
			{
				m_ocjle.doItemCut();
			}
			else
			if( cmd ==  DO_EDIT_COPY_COMMAND)
			{
				m_ocjle.doItemCopy();
			}
			else
			if( cmd ==  DO_EDIT_PASTE_COMMAND)
			{
	    		m_ocjle.doItemPaste();		
			}
			else

		if( cmd == DO_SIZE_SMALLEST_WIDTH_COMMAND )
        {
			m_ocjle.doItemResizeSmallestWidth();		
		}
		else 
		if( cmd == DO_SIZE_AVERAGE_WIDTH_COMMAND )
        {
			m_ocjle.doItemResizeAverageWidth();		
		}
		else 
		if( cmd == DO_SIZE_LARGEST_WIDTH_COMMAND )
        {
			m_ocjle.doItemResizeLargestWidth();		
		}
		else
		if( cmd == DO_VIEW_CANVAS_TOOLTIPS_COMMAND )
		{
			// The source is cast to a checkbox item so its new checked state can be passed on; an
			// event with this command from any other component type would throw
			// ClassCastException.
			m_ocjle. doCanvasToolTips(((LWCheckboxMenuItem)source).getState());
		}
		else
		if( cmd == DO_VIEW_CENTER_SELECTION_COMMAND )
		{
			m_ocjle. doCenterOnSelection();
		}
		else
		if( cmd == DO_VIEW_SHOW_GRID_COMMAND )
		{
			m_ocjle. doShowGrid();
		}
		else
		if( cmd == DO_VIEW_ZOOM_COMMAND[0] )
		{
			m_ocjle. doSetZoom(0);
		}
		else
		if( cmd == DO_VIEW_ZOOM_COMMAND[1] )
		{
			m_ocjle. doSetZoom(1);
		}
		else
		if( cmd == DO_VIEW_ZOOM_COMMAND[2] )
		{
			m_ocjle. doSetZoom(2);
		}
		else
		if( cmd == DO_VIEW_ZOOM_COMMAND[3] )
		{
			m_ocjle. doSetZoom(3);
		}
		else
		if( cmd == DO_VIEW_ZOOM_COMMAND[4] )
		{
			m_ocjle. doSetZoom(4);
		}
		else
		if( cmd ==  DO_LINES_PER_REPEAT_COMMAND)
		{
			m_ocjle.doLinesPerRepeat();
		}
		else
		if( cmd == DO_ALIGN_LEFT_COMMAND )
		{
			m_ocjle.doAlignLeft();
		}
		else
		if( cmd == DO_ALIGN_MIDDLE_HORIZONTAL_COMMAND )
		{
			m_ocjle. doAlignMiddleHorizontal();
		}
		else
		if( cmd == DO_ALIGN_RIGHT_COMMAND )
		{
			m_ocjle. doAlignRight();
		}
		else
		if( cmd == DO_ALIGN_TOP_COMMAND )
		{
			m_ocjle. doAlignTop();
		}
		else
		if( cmd == DO_ALIGN_MIDDLE_VERTICAL_COMMAND )
		{
			m_ocjle. doAlignMiddleVertical();
		}
		else
		if( cmd == DO_ALIGN_BOTTOM_COMMAND )
		{
			m_ocjle. doAlignBottom();
		}
		else

		if( cmd ==  DO_ORDER_BY_CLICK_COMMAND )
		{
			// By click, by enter and display all switch the menus into order mode before calling
			// Ocjle; Reorder below leaves the mode unchanged.
			m_tool_mode = ID_ORDER_TOOL;
			m_ocjle. doOrderByClick();
		}
		else
		if( cmd ==  DO_ORDER_BY_ENTER_COMMAND)
		{
			m_tool_mode = ID_ORDER_TOOL;
			m_ocjle. doOrderByEnter();
		}
		else
		if( cmd == DO_ORDER_DISPLAY_COMMAND )
		{
			m_tool_mode = ID_ORDER_TOOL;
			m_ocjle. doOrderDisplay();
		}
		else
		if( cmd == DO_ORDER_REORDER_COMMAND )
		{
			m_ocjle. doReorder();
		}
		else
			if( cmd == DO_PAGE_NEXT_COMMAND )
		{
			m_ocjle. doPageNext();
		}
			else
		if (cmd == DO_PAGE_PREVIOUS_COMMAND )
		{
			m_ocjle. doPagePrevious();
		}
		else
		if (cmd == DO_PAGE_INSERT_COMMAND )
		{
			m_ocjle. doPageInsert();
		}
		else
		if (cmd == DO_PAGE_DELETE_COMMAND )
		{
			m_ocjle. doPageDelete();
		}
		else
		if( cmd == DO_HELP_HELP_COMMAND )
        {
			// The current tool mode is passed along, so the help shown can differ between default
			// and order mode.
			m_ocjle. doHelp( m_tool_mode);
		}
		else
		if( cmd == DO_HELP_VERSION_COMMAND )
		{
			m_ocjle. doHelpVersion();	
		}
		else
		if( cmd == DO_HELP_3_COMMAND )
        {
			m_ocjle. doHelpTest();	
		}
	}
			

	/**
	 * A nonzero key becomes a Ctrl accelerator; the state is only written when true, so an item
	 * asked for false keeps the state its constructor gave it.
	 */
	private LWRadioButtonMenuItem createRadioButtonMenuItem(String item_name,			    
														    String cmd, int key, boolean default_state, 	 
		    												ActionListener a ) 
	{
		LWRadioButtonMenuItem menu_item = new LWRadioButtonMenuItem(OcjleMessage.getMenuText(item_name));
		if ( key != 0 )
		{
			menu_item.setAccelerator(new KeyStroke(key, KeyEvent.CTRL_MASK));
		}
		menu_item.setActionCommand(cmd);
		menu_item.addActionListener(a);
		if (default_state)
		    menu_item.setState(default_state);
		return menu_item;
	}

	/**
	 * Passes 0 as the key, so items built through this overload get no accelerator.
	 */
	private LWRadioButtonMenuItem createRadioButtonMenuItem(String item_name,			    
															String cmd,
															boolean default_state, 	 
															ActionListener a )
	{
		return createRadioButtonMenuItem(item_name, cmd, 0, default_state, a);
	}
	
	/**
	 * Same key rule as the radio helper, with no initial state; the checked state is later read by
	 * isShowGrid or from the event source.
	 */
	private LWCheckboxMenuItem createCheckboxMenuItem(String item_name,			    
														String cmd, int key, 	 
														ActionListener a )
	{
		LWCheckboxMenuItem menu_item = new LWCheckboxMenuItem (OcjleMessage.getMenuText(item_name));
		if ( key != 0 )
		{
			menu_item.setAccelerator(new KeyStroke(key, KeyEvent.CTRL_MASK));
		}
		menu_item.setActionCommand(cmd);
		menu_item.addActionListener(a);
		return menu_item;
	}

	private LWCheckboxMenuItem createCheckboxMenuItem(String item_name,
													String cmd, 	 
													ActionListener a )
	{
		// Both checkbox items in the View menu come through here, with key 0 and so no
		// accelerator.
		return createCheckboxMenuItem(item_name, cmd, 0, a);
	}

	private LWMenuItem createMenuItem( String item_name,			    
							char mnemonic, 
							String cmd, 	 
							ActionListener a ) 
		{
			// The literal 0 is an int, so this resolves to the five-argument overload with no
			// accelerator and the given mnemonic.
			return createMenuItem( item_name, 0, mnemonic, cmd, a );	
		}

	private LWMenuItem createMenuItem( String item_name,			    
							String cmd, 	 
							ActionListener a ) 
		{
			// Passes (char)0 as the mnemonic so the five-argument overload skips setMnemonicChar
			// as well as the accelerator.
			return createMenuItem( item_name, 0, (char)0, cmd, a );	
		}

	/**
	 * Either extra can be switched off with zero: key 0 means no Ctrl accelerator, mnemonic 0
	 * means none; every overload above passes key 0.
	 */
	private LWMenuItem createMenuItem(	 String item_name, 			     
							int key, 		 
							char mnemonic, 
							String cmd, 	 
							ActionListener a ) 
	{
		LWMenuItem menu_item =  new LWMenuItem( OcjleMessage.getMenuText( item_name ) );
		menu_item.setActionCommand( cmd );
		menu_item.addActionListener( a );

		if ( key != 0 )
		{
			menu_item.setAccelerator(new KeyStroke(key, KeyEvent.CTRL_MASK));
		}
		if ( mnemonic != 0 )
		{
			menu_item.setMnemonicChar( mnemonic );
		}
		return menu_item;
	}

	/**
	 * The mnemonic opens the menu from the keyboard; each call in the constructor gives a
	 * different letter.
	 */
	private LWMenu createMenu( String name, char mnemonic,  LWPopupMenu popup )
	{
		LWMenu lwmenu = new LWMenu( name, popup );
		lwmenu.setMnemonicChar( mnemonic );
		return lwmenu;

	}
	/**
	 * Read-only access to the mode that the three order commands set and setMenuModeDefault
	 * resets.
	 */
	public int  getToolMode() {return m_tool_mode;}

	/**
	 * Runs just before a popup appears, so enablement reflects the editor's state at that moment;
	 * the source is matched by reference against the eight stored popups.
	 */
	public void menuPoppingUp  (LWPopupMenuEvent event)
	{
		LWPopupMenu popup = (LWPopupMenu)event.getSource();
		if (popup == m_popupFileMenu)
		{
			updateFileMenu();
		}
		else
		if (popup == m_popupEditMenu)
		{
			// Cut, copy and paste are set first, then undo and redo get their labels and enabled
			// state from the undo manager.
			updateCutCopyPaste();
			updateUndoHistory(m_popupEditMenu);
		}
		else
		if (popup == m_popupSizeMenu)
		{
			updateResizeMenu();
		}
		else
		if (popup == m_popupOrderMenu)
		{
			updateOrderMenu();
		}
		else
		if (popup == m_popupViewMenu)
		{
			updateViewMenu();
		}
		else
		if (popup == m_popupAlignMenu)
		{
			updateAlignMenu();
		}
		else
		if (popup == m_popupPageMenu)
		{
			updatePageMenu();
		}
		else
		if (popup == m_popupHelpMenu)
		{
			updateHelpMenu();
		}


	}
	public void menuPoppedUp   (LWPopupMenuEvent event) {}
	public void menuPoppedDown (LWPopupMenuEvent event) {}
	
	/**
	 * Enables every component of the popup, separators included, in default mode and disables them
	 * all in order mode; the other refresh methods call this first and then override single items.
	 */
	private void setDefaultMenuActivity(LWPopupMenu popupMenu)
	{
		boolean flag = true;
		if (m_tool_mode == ID_ORDER_TOOL)
		{
			flag = false;
		}
		for(Enumeration enu = popupMenu.getEnumeration(); enu.hasMoreElements();) {
			((Component)enu.nextElement()).setEnabled(flag);
		}
	}
	
	//Activate/deactivate menu item
	private void updateFileMenu(){
		setDefaultMenuActivity(m_popupFileMenu);
	}
	/**
	 * Outside order mode the resize items need at least two selected items: with 1 selected all
	 * are disabled, with 3 all are enabled.
	 */
	private void updateResizeMenu() {
		setDefaultMenuActivity(m_popupSizeMenu);
		if (m_tool_mode != ID_ORDER_TOOL)
		{
			boolean flag = (m_ocjle.getSelectedItemCount() > 1);
			for(Enumeration enu = m_popupSizeMenu.getEnumeration(); enu.hasMoreElements();) {
				((Component)enu.nextElement()).setEnabled(flag);
			}
		}
	}
	/**
	 * Off a laid-out page every order item is disabled whatever the mode; on a laid-out page the
	 * default rule applies, which in order mode also disables them.
	 */
	private void updateOrderMenu() {
		if (m_ocjle.isLaidOutPage())
		{
			setDefaultMenuActivity(m_popupOrderMenu);
		}
		else {
			for(Enumeration enu = m_popupOrderMenu.getEnumeration(); enu.hasMoreElements();) {
				((Component)enu.nextElement()).setEnabled(false);
			}
		}
	}
	

	private void updateViewMenu()
	{
		setDefaultMenuActivity(m_popupViewMenu); 
	}

	/**
	 * Outside order mode, Lines per repeat needs one selected item while the six align items need
	 * two; with exactly 1 selected only Lines per repeat is enabled.
	 */
	private void updateAlignMenu() {
		setDefaultMenuActivity(m_popupAlignMenu);
		if (m_tool_mode != ID_ORDER_TOOL)
		{
			boolean flag = (m_ocjle.getSelectedItemCount() > 1);
			for(Enumeration enu = m_popupAlignMenu.getEnumeration(); enu.hasMoreElements();) {
				Component m = (Component)enu.nextElement();
				if (( m instanceof LWMenuItem) && 
						(((LWMenuItem)m).getActionCommand() == DO_LINES_PER_REPEAT_COMMAND)) {
					m.setEnabled(m_ocjle.getSelectedItemCount() > 0);
				}
				else {
					m.setEnabled(flag);
				}
			}
		}
	}
	private void updatePageMenu() {
		setDefaultMenuActivity(m_popupPageMenu);
		if (m_tool_mode != ID_ORDER_TOOL)
		{
			// Pages are numbered from 1: on page 1 of 3 Next is enabled and Previous disabled, and
			// on page 3 of 3 the reverse; Insert and Delete keep the default state.
			boolean flagNext = (m_ocjle.getCurrentPageNum() < m_ocjle.getPageCount() );
			boolean flagPrevious = (m_ocjle.getCurrentPageNum() > 1 );
			for(Enumeration enu = m_popupPageMenu.getEnumeration(); enu.hasMoreElements();) {
				Component m = (Component)enu.nextElement();
				if (m instanceof LWMenuItem) {
					if (((LWMenuItem)m).getActionCommand() == DO_PAGE_NEXT_COMMAND) {
						m.setEnabled(flagNext);
					}
					if (((LWMenuItem)m).getActionCommand() == DO_PAGE_PREVIOUS_COMMAND) {
						m.setEnabled(flagPrevious);
					}
				}
			}
		}
	}
	private void updateHelpMenu() {}

	/**
	 * In default mode each of the three items takes its state from its own Ocjle query; in order
	 * mode all stay disabled from setDefaultMenuActivity.
	 */
	private void updateCutCopyPaste() {
		setDefaultMenuActivity(m_popupEditMenu);
		if (m_tool_mode != ID_ORDER_TOOL)
		{
			m_edit_cut.setEnabled(m_ocjle.isOKToCut());
			m_edit_copy.setEnabled(m_ocjle.isOKToCopy());
			m_edit_paste.setEnabled(m_ocjle.isOKToPaste());
		}
		
	}


 /**
  * Relabels undo and redo with the presentation name of the next edit each way, and enables each
  * only when such an edit exists and the menu is not in order mode.
  */
 private void updateUndoHistory(LWPopupMenu tempMenu) 
 {
     // Undo/Redo Menu item updated (change the string if necessary and enable it[or not]).
     HistoryUndoManager undoManager = m_ocjle.getUndoManager();
     UndoableEdit[] nowUndo = undoManager.editsToBeUndone(1);
     UndoableEdit[] nowRedo = undoManager.editsToBeRedone(1);
 	// An empty history keeps the old label but disables the item, so actionPerformed never reads
 	// edit[0] from an empty array through this menu.
 	if (nowUndo.length>0) 
     {																			
 		m_edit_undo.setLabel(nowUndo[0].getUndoPresentationName());
 		m_edit_undo.setEnabled(m_tool_mode != ID_ORDER_TOOL);
     }
     else
         m_edit_undo.setEnabled(false);
         
     if (nowRedo.length>0) 
     {
         m_edit_redo.setLabel(nowRedo[0].getRedoPresentationName());
         m_edit_redo.setEnabled(m_tool_mode != ID_ORDER_TOOL);
     }
     else
         m_edit_redo.setEnabled(false);
         
 }

	/**
	 * Reads the checkbox directly, so it reflects the last click even before doShowGrid has acted
	 * on it.
	 */
	public boolean isShowGrid() {return m_view_grid.getState();}
	public void setZoomSelect(int selection) {
	    // Out-of-range selections, such as -1 or 5, are ignored; a valid index only sets that
	    // item's state to true and does not clear any other item.
	    if( (selection >= 0) && (selection < ZOOM_LEVELS)) {
	        m_view_zooms[selection].setState(true);
	    }
	}
	/**
	 * Returns the menus to default mode so the next refresh enables items again.
	 */
	public void setMenuModeDefault() { m_tool_mode = ID_DEFAULT_TOOL; } 

}
