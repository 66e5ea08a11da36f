/*
 * Builds the designer's menu bar with File, Edit, Size, View, Format, Arrange, Order, Page and
 * Help menus, and sends each item built here to a matching do… method on the OcgleDciApplet passed
 * to the constructor. Each item carries one of the command constants declared here, and
 * actionPerformed matches them by reference with ==, so an item is handled only if its action
 * command is that same constant object. The object also listens to each top-level popup, so
 * menuPoppingUp recomputes enabled states, labels and the Edit menu's undo/redo lines from the
 * applet's selection, laid-out mode and flags just before a menu shows. m_tool_mode is state
 * shared across these methods: the Order commands switch it to ID_ORDER_TOOL, which makes most
 * update methods disable their menus until setMenuModeDefault resets it. Public getters and
 * setters expose the View checkbox states and the zoom selection.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.util.Enumeration;

import oracle.bali.jle.LayoutItem;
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
 * This is the menu object for OcgleDci
 */

public class OcgleDciMenu extends LWMenuBar 
          implements ActionListener, LWPopupMenuListener
{
    // constant strings
    // File Menu
    public static final String DO_FILE_SAVE_COMMAND            = "FILE SAVE";
    /**
     * Action command strings; actionPerformed and the update methods compare them with ==, which
     * holds only because every item's command is set from these same interned constants, so a
     * command built at runtime with equal text would not match.
     */
    public static final String DO_FILE_VALIDATE_COMMAND        = "FILE VALIDATE";
    public static final String DO_FILE_REVERT_COMMAND	       = "FILE REVERT";
    public static final String DO_FILE_ANNOTATE_CRF            = "FILE ANNOTATE CRF";
    public static final String DO_FILE_PRINT_PREVIEW_COMMAND   = "FILE PRINT PREVIEW";
    public static final String DO_FILE_PRINT_PREVIEW_HTML_COMMAND = "FILE PRINT PREVIEW HTML";
    public static final String DO_FILE_INSERT_IMAGE_COMMAND    = "FILE INSERT IMAGE";
    public static final String DO_FILE_EXIT_WITHOUT_SAVING_COMMAND = "FILE EXIT WITHOUT SAVING";
    public static final String DO_FILE_EXIT_COMMAND 	       = "FILE EXIT";
    
    // Edit Menu
    public static final String DO_EDIT_UNDO_COMMAND 	       = "EDIT_UNDO";
    public static final String DO_EDIT_REDO_COMMAND 	       = "EDIT_REDO";
    public static final String DO_EDIT_CUT_COMMAND                = "EDIT_CUT";
    public static final String DO_EDIT_COPY_COMMAND 	       = "EDIT_COPY";
    public static final String DO_EDIT_DELETE_COMMAND             = "EDIT_DELETE";
    public static final String DO_EDIT_PASTE_COMMAND 	       = "EDIT_PASTE";
    public static final String DO_EDIT_SELECT_ALL_COMMAND         = "EDIT_SELECT_ALL";
    public static final String DO_EDIT_SPELL_CHECK_ALL_COMMAND    = "EDIT SPELL CHECK ALL";
    public static final String DO_EDIT_SPELL_CHECK_SINGLE_COMMAND = "EDIT SPELL CHECK SINGLE";
    public static final String DO_EDIT_SPELL_CHECK_OPTION_COMMAND = "EDIT SPELL CHECK OPTION";
    public static final String DO_EDIT_PROPERTY_COMMAND        = "EDIT_PROPERTIES";
    
    // Arrange Menu
    public static final String DO_ARRANGE_FREEZE_COMMAND          = "ARRANGE_FREEZE";
    public static final String DO_ARRANGE_UNFREEZE_COMMAND        = "ARRANGE_UNFREEZE";

    // Size Menu
    public static final String DO_SIZE_SMALLEST_WIDTH_COMMAND     = "SMALLEST WIDTH";
    public static final String DO_SIZE_AVERAGE_WIDTH_COMMAND      = "AVERAGE WIDTH";
    public static final String DO_SIZE_LARGEST_WIDTH_COMMAND      = "LARGEST WIDTH";

    // View Menu
    public static final String DO_VIEW_CENTER_SELECTION_COMMAND            = "CENTER SELECTION";
    public static final String DO_VIEW_SHOW_GRID_COMMAND                   = "SHOW GRID";
    public static final String DO_VIEW_SNAP_TO_GRID_COMMAND                = "SNAP TO GRID";
    public static final String DO_VIEW_SET_GRID_SIZE_COMMAND               = "SET GRID SIZE";
    public static final String DO_VIEW_RULER_COMMAND                       = "VIEW RULER";
    public static final String DO_VIEW_SHOW_DATA_ENTRY_FIELD_COMMAND       = "SHOW DATA ENTRY FIELD";
    public static final String DO_VIEW_SHOW_LABEL_BACKGROUND_COMMAND       = "SHOW LABEL BACKGROUND";
    public static final String DO_VIEW_NOT_LAID_OUT                        = "VIEW NOT LAID OUT";
   
    public static final String DO_SET_REPEAT_COMMAND = "SET REPEAT";

    // Align Menu
    public static final String DO_ALIGN_LEFT_COMMAND              = "ALIGN LEFT";
    public static final String DO_ALIGN_MIDDLE_HORIZONTAL_COMMAND = "ALIGN MIDDLE HORZONTALLY";
    public static final String DO_ALIGN_RIGHT_COMMAND	       = "ALIGN RIGHT";
    public static final String DO_ALIGN_TOP_COMMAND 	       = "ALIGN TOP";
    public static final String DO_ALIGN_MIDDLE_VERTICAL_COMMAND   = "ALIGN MIDDLE VERTICALLY";
    public static final String DO_ALIGN_BOTTOM_COMMAND            = "ALIGN BOTTOM";
    public static final String DO_DISTRIBUTE_H_COMMAND 	        = "DISTRIBUTE HORIZONTALLY";
    public static final String DO_DISTRIBUTE_V_COMMAND 	        = "DISTRIBUTE VERTICALLY";


    // Order Menu
    public static final String DO_ORDER_BY_CLICK_COMMAND       = "ORDER BY CLICK";
    public static final String DO_ORDER_BY_ENTER_COMMAND	       = "ORDER BY ENTER";
    public static final String DO_ORDER_DISPLAY_COMMAND	       = "DISPLAY IN ORDER";
    public static final String DO_ORDER_REORDER_COMMAND	       = "REORDER";
    public static final String DO_ORDER_LOCK_ORDER_COMMAND     = "LOCK ORDER";

    // Page Menu
    public static final String DO_PAGE_NEXT_COMMAND            = "NEXT PAGE";
    public static final String DO_PAGE_PREVIOUS_COMMAND        = "PREVIOUS PAGE";
    public static final String DO_BLOCK_INSERT_COMMAND         = "BLOCK INSERT";
    public static final String DO_BLOCK_DELETE_COMMAND         = "BLOCK DELETE";
    
    // Help Menu
    public static final String DO_HELP_HELP_COMMAND            = "HELP COMMAND";
    public static final String DO_HELP_VERSION_COMMAND         = "HELP VERSION";
    public static final String DO_HELP_3_COMMAND               = "HELP 3";
    public static final String DO_HELP_4_COMMAND               = "HELP 4";
    
    // File Constants.
    public static final String HELP_FILE_LAIDOUT	       = "Help_File_LaidOut_DCI";
    public static final String HELP_FILE_NOT_LAIDOUT           = "Help_File_NotLaidOut_DCI";
    public static final String HELP_FILE_ORDER                 = "Help_File_Order_DCI";
    public static final String HELP_FILE_ERROR_SCREEN          = "Help_File_Validation_DCI";

    public static final String HELP_FILE_SET_REPEAT            = "df/repeat.htm";
    
    // Modes are distinct tool type.
    public static final int ID_DEFAULT_TOOL             = 500;
    /**
     * Tool mode values for m_tool_mode; of these, only ID_DEFAULT_TOOL and ID_ORDER_TOOL are ever
     * assigned in this class.
     */
    public static final int ID_CLICK_TOOL	       = 510;
    public static final int ID_ENTER_TOOL	       = 520;
    public static final int ID_ORDER_TOOL	       = 530;

    public static final String DO_ARRANGE_GROUPING_COMMAND        = "ARRANGE GROUPING";
    public static final String DO_ARRANGE_UNGROUPING_COMMAND      = "ARRANGE UNGROUPING";
    public static final String DO_FORMAT_APPEARANCE               = "FORMAT APPEARANCE";
    public static final String DO_FORMAT_APPEARANCE_NONE   = "FORMAT APPEARANCE NONE";
    public static final String DO_FORMAT_APPEARANCE_COMB   = "FORMAT APPEARANCE COMB";
    public static final String DO_FORMAT_APPEARANCE_BOXSET = "FORMAT APPEARANCE BOX SET";
    public static final String DO_FORMAT_APPEARANCE_LINE   = "FORMAT APPEARANCE LINE";
    public static final String DO_FORMAT_APPEARANCE_BOX    = "FORMAT APPEARANCE BOX";
    public static final String DO_FORMAT_APPEARANCE_CIRCLE = "FORMAT APPEARANCE CIRCLE";
    public static final String DO_FORMAT_APPEARANCE_SQUARE = "FORMAT APPEARANCE SQUARE";
    public static final String DO_FORMAT_FORMAT_MASK       = "FORMAT FORMAT MASK";
    public static final String DO_FORMAT_FONT              = "FONT";

    /**
     * Starts as ID_DEFAULT_TOOL, becomes ID_ORDER_TOOL after the Order click, enter or display
     * commands, and returns only through setMenuModeDefault; each update method checks it, and
     * doHelp receives it.
     */
    protected int m_tool_mode = ID_DEFAULT_TOOL;
    
    /**
     * Target of every command dispatch, and the source of the selection, modes and flags that the
     * update methods read; it must be non-null, since the constructor dereferences it at once.
     */
    protected OcgleDciApplet    m_ocgle;
    // Edit
    private LWMenuItem  	      m_edit_undo;
    private LWMenuItem  	      m_edit_redo;
    private LWMenuItem  	      m_edit_cut;
    private LWMenuItem  	      m_edit_copy;
    private LWMenuItem  	      m_edit_paste;
    private LWMenuItem  	      m_edit_delete;
    private LWMenuItem          m_edit_select_all;
    private LWMenuItem          m_edit_spell_check_all;
    private LWMenuItem          m_edit_spell_check_single;
    private LWMenuItem          m_edit_spell_check_option;
    private LWMenuItem  	      m_edit_property;
    private LWMenuItem          m_edit_define;

    // Align
    private LWMenuItem          m_arrange_group;
    private LWMenuItem          m_arrange_ungroup;
    private LWMenuItem          m_arrange_freeze;
    private LWMenuItem          m_arrange_unfreeze;
    private LWMenuItem          m_arrange_left;
    private LWMenuItem          m_arrange_right;
    private LWMenuItem          m_arrange_middle_horizontal;
    private LWMenuItem          m_arrange_top;
    private LWMenuItem          m_arrange_middle_vertical;
    private LWMenuItem          m_arrange_bottom;

    // Order
    private LWMenuItem  	      m_order_click;
    private LWMenuItem  	      m_order_enter;
    private LWMenuItem  	      m_order_reorder;
    
    // Format
    private LWMenuItem          m_format_comb;
    private LWMenuItem          m_format_boxset;
    private LWMenuItem          m_format_line;
    private LWMenuItem          m_format_none;
    private LWMenuItem          m_format_rectangle;
    private LWMenuItem          m_format_circle;
    private LWMenuItem          m_format_square;
    private LWMenuItem          m_format_formatmask;
    private LWMenuItem          m_format_font;
    
    // View
    private LWCheckboxMenuItem  m_view_grid;
    private LWCheckboxMenuItem  m_view_snap_to_grid;
    private LWCheckboxMenuItem  m_view_dataentry;
    private LWCheckboxMenuItem  m_view_labelbackground;
    private LWMenuItem          m_view_ruler;
    // zoom factors
    public static final int ZOOM_LEVELS = 10;
    /**
     * One radio item per zoom level, filled in the constructor and indexed by the same number that
     * doSetZoom and setZoomSelect use.
     */
    private LWRadioButtonMenuItem[] m_view_zooms = new LWRadioButtonMenuItem[ZOOM_LEVELS];
    
    /**
     * Message keys for the zoom labels; index i here, in DO_VIEW_ZOOM_COMMAND and in m_view_zooms
     * all refer to the same level, so the three arrays must stay ZOOM_LEVELS long and in step.
     */
    public static final String[] ZoomLabels = {"View_Zoom_0","View_Zoom_1","View_Zoom_2",
	"View_Zoom_3","View_Zoom_4","View_Zoom_5","View_Zoom_6",
	"View_Zoom_7","View_Zoom_8","View_Zoom_9"};

    /**
     * Zoom command per level; actionPerformed maps DO_VIEW_ZOOM_COMMAND[i] back to doSetZoom(i) by
     * reference, so for example choosing "ZOOM_7" calls doSetZoom(7).
     */
    public static final String[] DO_VIEW_ZOOM_COMMAND = {"ZOOM_0","ZOOM_1","ZOOM_2",
	"ZOOM_3","ZOOM_4","ZOOM_5","ZOOM_6",
	"ZOOM_7","ZOOM_8","ZOOM_9"};
    
    // The popup menus.
    private LWPopupMenu m_popupFileMenu;
    private LWPopupMenu m_popupFormatMenu;
    private LWPopupMenu m_popupEditMenu;
    private LWPopupMenu m_popupSizeMenu;
    private LWPopupMenu m_popupOrderMenu;
    private LWPopupMenu m_popupViewMenu;
    private LWPopupMenu m_popupAlignMenu;
    private LWPopupMenu m_popupPageMenu;
    private LWPopupMenu m_popupHelpMenu;
    private LWPopupMenu m_popupArrangeMenu;
 
    // Block
    private LWMenuItem          m_block_delete;
    private LWMenuItem          m_block_insert;

    // Number of fixed items in the Edit menu, before the undo/redo history lines.
    int m_editMenuCount = 0;

    /**
     * Construct an OcgleDciMenu.
     * Create the menu
     */
    public OcgleDciMenu(OcgleDciApplet ocgle)
    {
	// Stored first, because the File menu below already reads m_ocgle.disablePDF.
	m_ocgle = ocgle;  // MENU FOR DESIGNER
	
	    // Each top-level popup registers this object as its listener, which is how menuPoppingUp
	    // can refresh that menu just before it shows.
	    m_popupFileMenu  = new LWPopupMenu();
            m_popupFileMenu.addPopupMenuListener(this);
	    m_popupFileMenu.add(createMenuItem("File_Save", DO_FILE_SAVE_COMMAND, this));
	    m_popupFileMenu.add(createMenuItem("File_Validate", DO_FILE_VALIDATE_COMMAND, this));
	    m_popupFileMenu.add(createMenuItem("File_Revert", DO_FILE_REVERT_COMMAND, this));

            m_popupFileMenu.add(createMenuItem("File_Annotate_Crf", DO_FILE_ANNOTATE_CRF, this));
            // The PDF print preview item exists only when disablePDF is exactly "N"; the
            // constant-first equals also yields false for null, so the item is then left out and
            // updateFileMenu never sees it.
            if ("N".equals(m_ocgle.disablePDF)) 
            {
               m_popupFileMenu.add(createMenuItem("File_Print_Preview", 
                                                DO_FILE_PRINT_PREVIEW_COMMAND, 
                                                this));
            }
            
            m_popupFileMenu.add(createMenuItem("File_Print_Preview_Html", 
                                                DO_FILE_PRINT_PREVIEW_HTML_COMMAND, 
                                                this));
            m_popupFileMenu.add(createMenuItem("File_Insert_Image", 
                                                DO_FILE_INSERT_IMAGE_COMMAND, 
                                                this));
	    // The separator is also enumerated by updateFileMenu, but it has no action command, so
	    // only the setDefaultMenuActivity pass enables or disables it.
	    m_popupFileMenu.add(new LWMenuSeparator());
	    m_popupFileMenu.add(createMenuItem("File_Exit", DO_FILE_EXIT_COMMAND, this));
	    m_popupFileMenu.add(createMenuItem("File_Exit_Without_Saving", 
               DO_FILE_EXIT_WITHOUT_SAVING_COMMAND, this));
	    
	    // Top-level titles come from OcgleDciMessage by key, while the char argument becomes the
	    // menu's mnemonic.
	    add(createMenu(OcgleDciMessage.getMenuText("Menu_File"), 
                          'F', m_popupFileMenu));

	    //
	    // Edition Menu.
	    //
	    m_popupEditMenu = new LWPopupMenu();
	    // In the Edit popup the first m_editMenuCount children are fixed items, and
	    // updateUndoHistory rebuilds everything after them on each opening, so every fixed item
	    // must be added and counted here, before any history line exists.
	    m_popupEditMenu.addPopupMenuListener(this);

	    // The char argument of this overload becomes the mnemonic, not the accelerator, so Cut
	    // gets mnemonic 't' while its Ctrl+X shortcut is set separately below.
	    m_edit_cut = createMenuItem("Edit_Cut", 't', DO_EDIT_CUT_COMMAND, this);
            // Each fixed Edit item increments m_editMenuCount right after it is added; after the
            // eight items below the count is 8, the index where history lines begin.
            m_popupEditMenu.add(m_edit_cut); m_editMenuCount++;
	    // Accelerators are built with CTRL_MASK, so these three give Ctrl+X, Ctrl+C and Ctrl+V.
	    m_edit_cut.setAccelerator(new KeyStroke('x',  InputEvent.CTRL_MASK));

	    m_edit_copy = createMenuItem("Edit_Copy", 'C', DO_EDIT_COPY_COMMAND, this);
            m_popupEditMenu.add(m_edit_copy); m_editMenuCount++;
	    m_edit_copy.setAccelerator(new KeyStroke('c',  InputEvent.CTRL_MASK));

	    m_edit_delete = createMenuItem("Edit_Delete", 'D', DO_EDIT_DELETE_COMMAND, this);
            m_popupEditMenu.add(m_edit_delete); m_editMenuCount++;

	    m_edit_paste = createMenuItem("Edit_Paste", 'P', DO_EDIT_PASTE_COMMAND, this);
            m_popupEditMenu.add(m_edit_paste); m_editMenuCount++;
	    m_edit_paste.setAccelerator(new KeyStroke('v',  InputEvent.CTRL_MASK));
        
            // Select All uses the overload with no mnemonic, which passes '\0' so createMenuItem
            // skips setMnemonicChar.
            m_edit_select_all = createMenuItem("Edit_Select_All", DO_EDIT_SELECT_ALL_COMMAND, this);
            m_popupEditMenu.add(m_edit_select_all); m_editMenuCount++;

            m_edit_property = createMenuItem("Edit_Properties", 'Y', DO_EDIT_PROPERTY_COMMAND, this);
            m_popupEditMenu.add(m_edit_property); m_editMenuCount++;
	    
           // Both spell check items are still counted as fixed items, so they stay in place when
           // the history lines after them are removed.
           m_edit_spell_check_single  =  createMenuItem("Spell_Check_Current", DO_EDIT_SPELL_CHECK_SINGLE_COMMAND,this);
           m_popupEditMenu.add(m_edit_spell_check_single); m_editMenuCount++;	       

           m_edit_spell_check_all = createMenuItem("Check_Next_Misspelling", DO_EDIT_SPELL_CHECK_ALL_COMMAND, this);
            m_popupEditMenu.add(m_edit_spell_check_all); m_editMenuCount++;	    
	    
	    // Edit menu title with mnemonic 'E'; nothing may be added to m_popupEditMenu after this
	    // point except through updateUndoHistory.
	    add(createMenu(OcgleDciMessage.getMenuText("Menu_Edit"), 'E', m_popupEditMenu));

	    m_popupSizeMenu = new LWPopupMenu();
            m_popupSizeMenu.addPopupMenuListener(this);
	    m_popupSizeMenu.add(createMenuItem("Size_SW", DO_SIZE_SMALLEST_WIDTH_COMMAND, this));
	    m_popupSizeMenu.add(createMenuItem("Size_AW", DO_SIZE_AVERAGE_WIDTH_COMMAND, this));
	    m_popupSizeMenu.add(createMenuItem("Size_LW", DO_SIZE_LARGEST_WIDTH_COMMAND, this));

	    // The Size menu uses mnemonic 'R' rather than its first letter.
	    add(createMenu(OcgleDciMessage.getMenuText("Menu_Size"), 'R', m_popupSizeMenu));

	    m_popupViewMenu = new LWPopupMenu();
            m_popupViewMenu.addPopupMenuListener(this);
	    // Assigning inside add keeps a field reference, because isShowGrid, isSnapToGrid and
	    // clearStatus read and reset these checkbox states later.
	    m_popupViewMenu.add(m_view_grid = 
                createCheckboxMenuItem("View_Grid",DO_VIEW_SHOW_GRID_COMMAND, this));
	    m_popupViewMenu.add(m_view_snap_to_grid = 
                createCheckboxMenuItem("View_Snap_To_Grid",DO_VIEW_SNAP_TO_GRID_COMMAND, this));

	    m_popupViewMenu.add(createMenuItem("View_Set_Grid_Size", 
                                DO_VIEW_SET_GRID_SIZE_COMMAND, this));
	    m_popupViewMenu.add(new LWMenuSeparator());
	    m_popupViewMenu.add(m_view_ruler = 
                createMenuItem("View_Ruler",DO_VIEW_RULER_COMMAND,this));
	    m_popupViewMenu.add(new LWMenuSeparator());
	    
	    // Zoom submenu; level 4 is selected by default
	    LWPopupMenu zoomPopup = new LWPopupMenu();
    	    // Builds the ZOOM_LEVELS radio items in the zoom submenu; the submenu has no popup
    	    // listener, so no update method touches its items.
    	    for (int i=0;i<ZOOM_LEVELS;i++) 
	    {
		// Only level 4 starts selected; for every other index createRadioButtonMenuItem leaves the
		// state as constructed.
		if (i==4)
       		zoomPopup.add(m_view_zooms[i] = 
                createRadioButtonMenuItem(ZoomLabels[i],DO_VIEW_ZOOM_COMMAND[i], 
                                 true, this));
		else
        	zoomPopup.add(m_view_zooms[i] = 
                createRadioButtonMenuItem(ZoomLabels[i],DO_VIEW_ZOOM_COMMAND[i], 
                     false, this));
	    }
 	    // The submenu is wrapped in an LWMenu so it shows as a cascading entry inside the View
 	    // popup.
 	    LWMenu zoomMenu = new LWMenu(OcgleDciMessage.getMenuText("View_Zoom"), zoomPopup);
    	    m_popupViewMenu.add(zoomMenu);

	    m_popupViewMenu.add(new LWMenuSeparator());
	    m_popupViewMenu.add(createMenuItem("View_Center_Selection",
                                DO_VIEW_CENTER_SELECTION_COMMAND, this));
	    m_popupViewMenu.add(new LWMenuSeparator());
	    m_popupViewMenu.add(m_view_dataentry = 
                createCheckboxMenuItem("View_Show_Data_Entry_Field",
                                         DO_VIEW_SHOW_DATA_ENTRY_FIELD_COMMAND, this));
	    m_popupViewMenu.add(m_view_labelbackground = 
                createCheckboxMenuItem("View_Show_Label_Background",
                                          DO_VIEW_SHOW_LABEL_BACKGROUND_COMMAND, this));
           // Label background starts checked, matching the state clearStatus restores.
           m_view_labelbackground.setState(true);
	    
	    add(createMenu(OcgleDciMessage.getMenuText("Menu_View"), 'V', m_popupViewMenu));

	    m_popupFormatMenu = new LWPopupMenu();
            m_popupFormatMenu.addPopupMenuListener(this);
	    
           // The appearance choices sit in their own submenu with no listener; updateFormatMenu
           // still reaches them through the m_format_* fields, and disabling the wrapping LWMenu
           // blocks the whole submenu.
           LWPopupMenu appearancePopup = new LWPopupMenu();
	    appearancePopup.add(m_format_none = 
                createMenuItem("Format_Appearance_None", DO_FORMAT_APPEARANCE_NONE, this));
	    appearancePopup.add(m_format_line = 
                createMenuItem("Format_Appearance_Line", DO_FORMAT_APPEARANCE_LINE, this));
	    appearancePopup.add(m_format_rectangle = 
                createMenuItem("Format_Appearance_Box", DO_FORMAT_APPEARANCE_BOX, this));
	    appearancePopup.add(m_format_comb = 
                createMenuItem("Format_Appearance_Comb", DO_FORMAT_APPEARANCE_COMB, this));
	    appearancePopup.add(m_format_boxset = 
                createMenuItem("Format_Appearance_BoxSet", DO_FORMAT_APPEARANCE_BOXSET, this));
	    appearancePopup.add(m_format_circle = 
                createMenuItem("Format_Appearance_Circle", DO_FORMAT_APPEARANCE_CIRCLE, this));
	    appearancePopup.add(m_format_square = 
                createMenuItem("Format_Appearance_Square", DO_FORMAT_APPEARANCE_SQUARE, this));
	    
 	    // This LWMenu is the item that the Format menu's enumeration loops disable, which is how
 	    // those loops shut off every appearance choice at once.
 	    LWMenu appearanceMenu = 
                new LWMenu(OcgleDciMessage.getMenuText("Format_Appearance"), appearancePopup);
    	    m_popupFormatMenu.add(appearanceMenu);

	    m_popupFormatMenu.add(m_format_formatmask = 
                createMenuItem("Format_FormatMask", DO_FORMAT_FORMAT_MASK, this));
	    m_popupFormatMenu.add(m_format_font = 
                createMenuItem("Format_Font", DO_FORMAT_FONT, this));	    
	    
	    // The Format menu uses lowercase 'm' as its mnemonic.
	    add(createMenu(OcgleDciMessage.getMenuText("Menu_Format"), 'm', m_popupFormatMenu));	    
	    
	    // Despite its field name, this popup is shown under the Menu_Arrange title and holds the
	    // align, distribute, group and freeze items that updateAlignMenu refreshes.
	    m_popupAlignMenu = new LWPopupMenu();
            m_popupAlignMenu.addPopupMenuListener(this);
	    m_popupAlignMenu.add(m_arrange_left = 
                createMenuItem("Arrange_Align_Left",DO_ALIGN_LEFT_COMMAND, this));
	    m_popupAlignMenu.add(m_arrange_middle_horizontal = 
                createMenuItem("Arrange_Align_H_Middle", DO_ALIGN_MIDDLE_HORIZONTAL_COMMAND,
                                this));
	    m_popupAlignMenu.add(m_arrange_right = 
                createMenuItem("Arrange_Align_Right", DO_ALIGN_RIGHT_COMMAND, this));
	    m_popupAlignMenu.add(m_arrange_top = 
                createMenuItem("Arrange_Align_Top", DO_ALIGN_TOP_COMMAND, this));
	    m_popupAlignMenu.add(m_arrange_middle_vertical = 
                createMenuItem("Arrange_Align_V_Middle", DO_ALIGN_MIDDLE_VERTICAL_COMMAND, 
                               this));
	    m_popupAlignMenu.add(m_arrange_bottom = 
                createMenuItem("Arrange_Align_Bottom", DO_ALIGN_BOTTOM_COMMAND, this));
	    m_popupAlignMenu.add(createMenuItem("Arrange_Distribute_H", 
                                  DO_DISTRIBUTE_H_COMMAND, this));
	    m_popupAlignMenu.add(createMenuItem("Arrange_Distribute_V", 
                                 DO_DISTRIBUTE_V_COMMAND, this));
	    m_popupAlignMenu.add(new LWMenuSeparator());
	    m_popupAlignMenu.add(m_arrange_group = 
                createMenuItem("Arrange_Grouping",DO_ARRANGE_GROUPING_COMMAND, this));
	    m_popupAlignMenu.add(m_arrange_ungroup = 
                createMenuItem("Arrange_UnGrouping", DO_ARRANGE_UNGROUPING_COMMAND, this));
	    m_popupAlignMenu.add(new LWMenuSeparator());
            // Freeze and unfreeze are looked up by command inside updateAlignMenu's loop, and are
            // also set directly through these fields before that loop.
            m_popupAlignMenu.add(m_arrange_freeze =
                 createMenuItem("Arrange_Freeze", DO_ARRANGE_FREEZE_COMMAND, this));
            m_popupAlignMenu.add(m_arrange_unfreeze = 
                createMenuItem("Arrange_UnFreeze", DO_ARRANGE_UNFREEZE_COMMAND, this));
	    
	    // Arrange menu with mnemonic 'A', backed by m_popupAlignMenu.
	    add(createMenu(OcgleDciMessage.getMenuText("Menu_Arrange"), 'A', m_popupAlignMenu));
	    
	    // Choosing Order_Click, Order_Enter or Order_Display switches m_tool_mode to
	    // ID_ORDER_TOOL, which greys most other menus at their next opening.
	    m_popupOrderMenu = new LWPopupMenu();
            m_popupOrderMenu.addPopupMenuListener(this);
	    m_popupOrderMenu.add(m_order_click = 
                createMenuItem("Order_Click", DO_ORDER_BY_CLICK_COMMAND, this));
	    m_popupOrderMenu.add(m_order_enter = 
                createMenuItem("Order_Enter", DO_ORDER_BY_ENTER_COMMAND, this));
	    m_popupOrderMenu.add(new LWMenuSeparator());
	    m_popupOrderMenu.add(createMenuItem("Order_Display", 
                                    DO_ORDER_DISPLAY_COMMAND, this));
	    m_popupOrderMenu.add(m_order_reorder = 
                createMenuItem("Order_Reorder", DO_ORDER_REORDER_COMMAND, this));
	    
	    // Order menu title with mnemonic 'O'.
	    add(createMenu(OcgleDciMessage.getMenuText("Menu_Order"), 'O', m_popupOrderMenu));

	    // Page menu holding block insert and delete, whose enabled state updatePageMenu sets on
	    // each opening.
	    m_popupPageMenu = new LWPopupMenu();   
            m_popupPageMenu.addPopupMenuListener(this);
	    m_popupPageMenu.add(m_block_insert = 
                createMenuItem("Page_Insert", DO_BLOCK_INSERT_COMMAND, this));
	    m_popupPageMenu.add(m_block_delete = 
                createMenuItem("Page_Delete", DO_BLOCK_DELETE_COMMAND, this));
	    
	    // This title is the literal "Page" rather than a message key, so unlike the other menus it
	    // is not looked up through OcgleDciMessage.
	    add(createMenu("Page", 'P', m_popupPageMenu));

	    // Help holds one item; updateHelpMenu leaves it as it is.
	    m_popupHelpMenu = new LWPopupMenu();
            m_popupHelpMenu.addPopupMenuListener(this);	    
	    m_popupHelpMenu.add(createMenuItem("Help_Help", DO_HELP_HELP_COMMAND, this));
	    
	    // Help menu title with mnemonic 'H'.
	    add(createMenu(OcgleDciMessage.getMenuText("Menu_Help"), 'H', m_popupHelpMenu));	    
    }

    /**
     * Handle menu actions.
     */
    public void actionPerformed(ActionEvent e)
    {

	// The source is checked before the command, because history items are identified by their
	// class and carry no command string.
	Object source    = e.getSource();
	String command = e.getActionCommand();
	
	// History lines are UndoMenuItem instances; they undo or redo up to their stored edit and then
	// return, never reaching the command chain.
	if (source instanceof UndoMenuItem) 
	{
	    // Undo and redo from history run only while the data entry view is checked; otherwise
	    // alert 510000 is shown and nothing changes.
	    if(!this.isShowDataEntry()){
		OcgleDciMessage.doAlert(510000);
		return;
	    } // End If

	    // The item holds both the target edit and the direction, so one branch serves undo and
	    // redo lines alike.
	    UndoMenuItem item = (UndoMenuItem)source;
	    OcgleDciHistoryUndoManager undoManager = m_ocgle.getUndoManager();
	    try 
  	    {
                // Repaints are frozen around the undo or redo so intermediate states are not
                // drawn, and the finally block unfreezes them even if undoTo or redoTo throws.
                m_ocgle.freezeRepaints();
                // undoTo and redoTo move through history up to and including the given edit, so
                // the single history line acts on the most recent edit.
                if (item.isUndo())
                    undoManager.undoTo(item.getEdit());
                else 
                 undoManager.redoTo(item.getEdit());
            } 
	    finally {
                // Runs even when undoTo or redoTo throws, so the applet is never left with
                // repaints frozen.
                m_ocgle.unfreezeRepaints();
	    }
	    // Returns so the undo command is not also run through the command chain below.
	    return;
	}

        // A single else-if chain matched by reference; a command equal in text but not this
        // constant object falls through every branch and does nothing.
        if (command ==  DO_FILE_SAVE_COMMAND) { m_ocgle.doSave(); }	
        else if (command ==  DO_FILE_VALIDATE_COMMAND) { m_ocgle.doValidate(); }	
        else if (command ==  DO_FILE_REVERT_COMMAND) { m_ocgle.doRevert(); }
        else if (command ==  DO_FILE_PRINT_PREVIEW_COMMAND) { m_ocgle.doPrintPreview(); }
        else if (command ==  DO_FILE_PRINT_PREVIEW_HTML_COMMAND) { m_ocgle.doPrintPreviewHtml(); }	

	else if (command ==  DO_FILE_ANNOTATE_CRF) { m_ocgle.doAnnotateCrf(); }
        else if (command ==  DO_FILE_INSERT_IMAGE_COMMAND) {m_ocgle.doInsertImage();}
	
        else if (command ==  DO_FILE_EXIT_WITHOUT_SAVING_COMMAND) { m_ocgle.doExitWithoutSaving(); }		
        else if (command ==  DO_FILE_EXIT_COMMAND) { m_ocgle.doExit(); }


        //
        // Edition
        //
        else if (command == DO_EDIT_UNDO_COMMAND) {		  	
	    // Single-step undo: asks for one pending edit and undoes up to it, the same as choosing
	    // the first undo history line.
	    OcgleDciHistoryUndoManager undoManager = m_ocgle.getUndoManager();
	    // The result must hold at least one edit, since edits[0] is read without a length check
	    // and an empty array would throw before repaints are frozen.
	    UndoableEdit edits[] = undoManager.editsToBeUndone(1);
	    
	    try {
                m_ocgle.freezeRepaints();
	        // undoTo on the newest edit reverts exactly one step.
	        undoManager.undoTo(edits[0]);
		// Dumps the manager's history and the undone edit's name to standard output after the
		// undo.
		undoManager.printEdits();		
		System.out.println("--------Undo edits: representation name: " + edits[0].getPresentationName());
	    }
	    finally {
                m_ocgle.unfreezeRepaints();
		}
		
		    return;
	}
	else if (command == DO_EDIT_REDO_COMMAND) {		  	
                // Single-step redo, mirroring the undo branch with editsToBeRedone.
                OcgleDciHistoryUndoManager undoManager = m_ocgle.getUndoManager();
                // An empty redo list would make edits[0] throw before the try, so freezeRepaints
                // is not reached in that case.
                UndoableEdit edits[] = undoManager.editsToBeRedone(1);
            
                try {
                    m_ocgle.freezeRepaints();
                    // Redoes exactly one step, wrapped in the same freeze and unfreeze as undo.
                    undoManager.redoTo(edits[0]);
                }
                finally {
                    m_ocgle.unfreezeRepaints();
                }
                return;
	}
         
        
        else if (command == DO_EDIT_CUT_COMMAND) 
	    {   m_ocgle.doItemCut();    }
	else if (command == DO_EDIT_DELETE_COMMAND) 
	    {   m_ocgle.doItemDelete();}
	else if (command == DO_EDIT_COPY_COMMAND) 
	    {   m_ocgle.doItemCopy();   }	
	else if (command == DO_EDIT_PASTE_COMMAND)
	    {   m_ocgle.doItemPaste();  }	
        else if (command == DO_EDIT_SELECT_ALL_COMMAND)
            {   m_ocgle.doSelectAll();  }
	else if (command == DO_ARRANGE_FREEZE_COMMAND)
	    {   m_ocgle.doFreeze();  }
	else if (command == DO_ARRANGE_UNFREEZE_COMMAND)
	    {   m_ocgle.doUnFreeze();  }
	else if (command == DO_EDIT_PROPERTY_COMMAND)
	    {   m_ocgle.doProperty();  }

	//
        // Size
        //
        else if (command == DO_SIZE_SMALLEST_WIDTH_COMMAND) {
	    m_ocgle.doItemResizeSmallestWidth(); }
        else if (command == DO_SIZE_AVERAGE_WIDTH_COMMAND) {
	    m_ocgle.doItemResizeAverageWidth();  }
	else if (command == DO_SIZE_LARGEST_WIDTH_COMMAND) {   
	    m_ocgle.doItemResizeLargestWidth();  }
      
        //
        // View
        //
        else if (command == DO_VIEW_CENTER_SELECTION_COMMAND)	
        { m_ocgle.doCenterOnSelection(); }
        else if (command == DO_VIEW_SHOW_DATA_ENTRY_FIELD_COMMAND)
	{ m_ocgle.doShowDataEntryField(); }
        else if (command == DO_VIEW_SHOW_LABEL_BACKGROUND_COMMAND)      
        { m_ocgle.doShowLabelBackground(); }
	else if (command == DO_VIEW_NOT_LAID_OUT)
        { m_ocgle.doSwitchLaidOutMode(); }
        else if (command == DO_VIEW_SHOW_GRID_COMMAND)
        { m_ocgle.doShowGrid();}
        else if (command == DO_VIEW_SNAP_TO_GRID_COMMAND)
        { m_ocgle.doSnapToGrid();}
	else if (command == DO_VIEW_SET_GRID_SIZE_COMMAND)
        { m_ocgle.doSetGridSize();}
        else if (command == DO_VIEW_RULER_COMMAND) 
        { m_ocgle.doUnitMeasure(); }
        else if (command == DO_VIEW_ZOOM_COMMAND[0]) { m_ocgle.doSetZoom(0); }
	else if (command == DO_VIEW_ZOOM_COMMAND[1]) { m_ocgle.doSetZoom(1); }
        else if (command == DO_VIEW_ZOOM_COMMAND[2]) { m_ocgle.doSetZoom(2); }
	else if (command == DO_VIEW_ZOOM_COMMAND[3]) { m_ocgle.doSetZoom(3); }
        else if (command == DO_VIEW_ZOOM_COMMAND[4]) { m_ocgle.doSetZoom(4); }
        else if (command == DO_VIEW_ZOOM_COMMAND[5]) { m_ocgle.doSetZoom(5); }
	else if (command == DO_VIEW_ZOOM_COMMAND[6]) { m_ocgle.doSetZoom(6); }
        else if (command == DO_VIEW_ZOOM_COMMAND[7]) { m_ocgle.doSetZoom(7); }
        else if (command == DO_VIEW_ZOOM_COMMAND[8]) { m_ocgle.doSetZoom(8); }
        else if (command == DO_VIEW_ZOOM_COMMAND[9]) { m_ocgle.doSetZoom(9); }

        //
        // Align
        //
        else if (command == DO_ALIGN_LEFT_COMMAND)              { m_ocgle.doAlignLeft(); }
        else if (command == DO_ALIGN_MIDDLE_HORIZONTAL_COMMAND) { m_ocgle.doAlignMiddleHorizontal(); }
	else if (command == DO_ALIGN_RIGHT_COMMAND) 	        { m_ocgle.doAlignRight();}
	else if (command == DO_ALIGN_TOP_COMMAND)	        { m_ocgle.doAlignTop(); }
        else if (command == DO_ALIGN_MIDDLE_VERTICAL_COMMAND)   { m_ocgle.doAlignMiddleVertical(); }
        else if (command == DO_ALIGN_BOTTOM_COMMAND)            { m_ocgle.doAlignBottom(); }
	else if (command == DO_DISTRIBUTE_H_COMMAND) 	        { m_ocgle.doDistributeH();}
	else if (command == DO_DISTRIBUTE_V_COMMAND) 	        { m_ocgle.doDistributeV();}
        else if (command == DO_ARRANGE_GROUPING_COMMAND)	{ m_ocgle.doGrouping(); }
        else if (command == DO_ARRANGE_UNGROUPING_COMMAND)	{ m_ocgle.doUnGrouping(); }
 
        //
        // Order
        //
	else if (command == DO_ORDER_BY_CLICK_COMMAND)	      {   
	    // The tool mode changes before the applet call, so order mode is already set when
	    // doOrderByClick runs and when the next menu opens.
	    m_tool_mode = ID_ORDER_TOOL;
	    m_ocgle.doOrderByClick();	}
        else if (command == DO_ORDER_BY_ENTER_COMMAND)	      {   
	    m_tool_mode = ID_ORDER_TOOL;
	    m_ocgle.doOrderByEnter();	}
        else if (command == DO_ORDER_DISPLAY_COMMAND)           {   
	    // Displaying the order also enters order mode, so the other menus grey out afterwards just
	    // as for click or enter ordering.
	    m_tool_mode = ID_ORDER_TOOL;
	    m_ocgle.doOrderDisplay();	}
	else if (command == DO_ORDER_REORDER_COMMAND)	      {   
	    // Reorder calls the applet without changing m_tool_mode.
	    m_ocgle.doReorder(); }

	//
	// Page(s)
	//
	else if (command == DO_BLOCK_INSERT_COMMAND) {
	    // Page insert and delete map to the applet's page methods, though their commands are named
	    // BLOCK.
	    m_ocgle.doInsertPage();   }
	else if (command == DO_BLOCK_DELETE_COMMAND) {
	    m_ocgle.doDeletePage();   }
	
	//
        // Help
        //
	else if (command == DO_HELP_HELP_COMMAND){   m_ocgle.doHelp(m_tool_mode); }	
	else if (command == DO_HELP_VERSION_COMMAND)  m_ocgle.doHelpVersion();
	else if (command == DO_HELP_3_COMMAND)       m_ocgle.doHelpTest(); 
	else if (command == DO_HELP_4_COMMAND)      ;
	
	// CRF Items related.
        else if (command == DO_FORMAT_APPEARANCE_COMB) {   m_ocgle.doTransformToCombBefore(); }
	else if (command == DO_FORMAT_APPEARANCE_BOXSET) { m_ocgle.doTransformToBoxSetBefore(); }
	else if (command == DO_FORMAT_APPEARANCE_NONE) { m_ocgle.doTransformToNone(); }
	else if (command == DO_FORMAT_APPEARANCE_LINE) { m_ocgle.doTransformToLine(); }
	else if (command == DO_FORMAT_APPEARANCE_BOX) { m_ocgle.doTransformToRectangle(); }		
	else if (command == DO_FORMAT_APPEARANCE_CIRCLE) { m_ocgle.doCircleCheckbox(); }	
	else if (command == DO_FORMAT_APPEARANCE_SQUARE) { m_ocgle.doSquareCheckbox(); }		
	else if (command == DO_FORMAT_FORMAT_MASK) { m_ocgle.doFormatMask(); }
	else if (command == DO_FORMAT_FONT) { m_ocgle.doFontEdit(); }
	
	// Spell check
	else if (command == DO_EDIT_SPELL_CHECK_ALL_COMMAND) { m_ocgle.doSpellCheckAll(); }
	else if (command == DO_EDIT_SPELL_CHECK_SINGLE_COMMAND) { m_ocgle.doSpellCheckSingle(m_ocgle.m_bounds.getSelectedItems()); } // pass the layout item
	else if (command == DO_EDIT_SPELL_CHECK_OPTION_COMMAND) { m_ocgle.doSpellCheckOptions(); }	
    }  // End actionPerformed

    /**
     * Builds a localised radio item; a shortcutKey of 0 means no Ctrl accelerator, and the state
     * is set only when isSelected is true, so false leaves the constructed default.
     */
    private LWRadioButtonMenuItem createRadioButtonMenuItem(
        String labelKey, String actionCommand, int shortcutKey, 
	boolean isSelected, ActionListener listener) 
    {
	// The label is the localised text for labelKey.
	LWRadioButtonMenuItem item = new LWRadioButtonMenuItem(OcgleDciMessage.getMenuText(labelKey));
        if (shortcutKey != 0) {
	    item.setAccelerator(new KeyStroke(shortcutKey,  InputEvent.CTRL_MASK));
	}
	item.setActionCommand(actionCommand);
	item.addActionListener(listener);
	// Only a true value is applied, so this helper never clears a selection.
	if (isSelected) item.setState(isSelected);
	return item;
    }
    
    /**
     * Convenience overload with no accelerator; the zoom items use it.
     */
    private LWRadioButtonMenuItem createRadioButtonMenuItem(
        String labelKey, String actionCommand, boolean isSelected, ActionListener listener)
    {
	return createRadioButtonMenuItem(
            labelKey, actionCommand, 0, isSelected, listener);
    }
    
    /**
     * Builds a localised checkbox item; shortcutKey 0 means no Ctrl accelerator, and the state is
     * left as constructed, so callers such as the constructor set initial checks themselves.
     */
    private LWCheckboxMenuItem createCheckboxMenuItem(
        String labelKey, String actionCommand, int shortcutKey, ActionListener listener) {
	LWCheckboxMenuItem item = new LWCheckboxMenuItem(OcgleDciMessage.getMenuText(labelKey));
        if (shortcutKey != 0) {
	    item.setAccelerator(new KeyStroke(shortcutKey,  InputEvent.CTRL_MASK));
	}
	item.setActionCommand(actionCommand);
	item.addActionListener(listener);
	return item;
    }

    /**
     * Convenience overload with no accelerator, used for every View checkbox.
     */
    private LWCheckboxMenuItem createCheckboxMenuItem(
        String labelKey, String actionCommand, ActionListener listener)
    {
	return createCheckboxMenuItem(labelKey, actionCommand, 0, listener);
    }
    
    /**
     * The char argument is passed on as the mnemonic, with accelerator 0, so for example 'Y'
     * becomes the Properties mnemonic and no shortcut is set.
     */
    private LWMenuItem createMenuItem(String labelKey, char shortcutKey, String actionCommand, ActionListener listener) {
	return createMenuItem(labelKey, 0, shortcutKey, actionCommand, listener);
    }

    /**
     * No accelerator and no mnemonic: 0 and '\0' make createMenuItem skip both setters.
     */
    private LWMenuItem createMenuItem(String labelKey, String actionCommand, ActionListener listener) {
	return createMenuItem(labelKey, 0, '\0', actionCommand, listener);
    }

    /**
     * Core item builder: localised label, action command and listener are always set, the Ctrl
     * accelerator only for a non-zero shortcutKey and the mnemonic only for a non-'\0' char.
     */
    private LWMenuItem createMenuItem(String labelKey, int shortcutKey, char mnemonic, String actionCommand, ActionListener listener) {
	LWMenuItem item = new LWMenuItem(OcgleDciMessage.getMenuText(labelKey));
	// The command set here is what actionPerformed and the update loops compare by reference, so
	// callers must pass one of the class constants.
	item.setActionCommand(actionCommand);
	item.addActionListener(listener);
        if (shortcutKey != 0) { 
	    item.setAccelerator(new KeyStroke(shortcutKey, InputEvent.CTRL_MASK));
	}
        if (mnemonic != '\0') {
	    item.setMnemonicChar(mnemonic);
	}
        return item;
    }

    /**
     * Wraps a popup in a top-level menu titled menuName, which callers already localise except for
     * "Page", and sets the char as its mnemonic.
     */
    private LWMenu createMenu(String menuName, char shortcutKey, LWPopupMenu popup) {
	LWMenu menu = new LWMenu(menuName, popup);
	menu.setMnemonicChar(shortcutKey);	
	return menu;
    }

    /**
     * Exposes the current tool mode, which is ID_ORDER_TOOL from an Order command until
     * setMenuModeDefault.
     */
    public int getToolMode() {
	return m_tool_mode;
    }
    
    /**
     * Called before any top-level popup shows; it picks that menu's refresh by identity, so menu
     * states always reflect the applet at the moment of opening rather than being kept current in
     * between.
     */
    public void menuPoppingUp(LWPopupMenuEvent e) {
        LWPopupMenu menu = (LWPopupMenu) e.getSource();
	if (menu == m_popupFileMenu) {
	    updateFileMenu();
	}
        else if (menu == m_popupFormatMenu) {
	    updateFormatMenu();
	}
	else if (menu == m_popupEditMenu) {
	    // Order matters here: updateCutCopyPaste applies default activity to the current items
	    // first, updateUndoHistory then replaces the history lines, and the later calls override
	    // select all, properties and spell check.
	    updateCutCopyPaste();
            updateUndoHistory(m_popupEditMenu);
            updateSelectAll();
            updateProperty();
	    updateSpellCheck(m_popupEditMenu);
	}
	else if (menu == m_popupSizeMenu) {
	    updateResizeMenu();
	}
	else if (menu == m_popupOrderMenu) {
	    updateOrderMenu();
	}
	else if (menu == m_popupViewMenu) {
	    updateViewMenu();
	} 
	else if (menu == m_popupAlignMenu) {
	    updateAlignMenu();
	}
        else if (menu == m_popupPageMenu) { 
	    updatePageMenu();
	}
        else if (menu == m_popupHelpMenu) {
	    updateHelpMenu();
	}
    }

    /**
     * Only the popping-up event is used; these two are empty to satisfy LWPopupMenuListener.
     */
    public void menuPoppedUp(LWPopupMenuEvent e) { }
    public void menuPoppedDown(LWPopupMenuEvent e) { }

    /**
     * Enables every direct child of the popup, separators and submenus included, or disables all
     * of them in order mode; each update method calls this first and then overrides particular
     * items.
     */
    private void setDefaultMenuActivity(LWPopupMenu popup) {
	boolean activity = true;
	if (m_tool_mode == ID_ORDER_TOOL) activity = false;
	for (Enumeration items = popup.getEnumeration(); items.hasMoreElements(); ) {
	    Component item = (Component) items.nextElement();
	    item.setEnabled(activity);
	}
    }

    /**
     * Starts from default activity, then, outside order mode, disables the save-related items when
     * the applet's m_ocgleChangesSave flag is false.
     */
    private void updateFileMenu() {
	setDefaultMenuActivity(m_popupFileMenu);
	if (m_tool_mode != ID_ORDER_TOOL) {
           // The loop runs only while activity is false, because its condition includes !activity;
           // when m_ocgleChangesSave is true nothing beyond the default enabling happens.
           boolean activity = m_ocgle.m_ocgleChangesSave;
           for (Enumeration items = m_popupFileMenu.getEnumeration();
                 items.hasMoreElements() && !activity; ) 
               {
	         // Separators fail the LWMenuItem test and are skipped.
	         Component item = (Component) items.nextElement();
                 if (item instanceof LWMenuItem)
		   {
		     // Save is disabled when m_ocgleChangesSave is false.
		     if (((LWMenuItem)item).getActionCommand() == 
                             DO_FILE_SAVE_COMMAND)
		       {
		          item.setEnabled(activity);
	               }
		     // Exit Without Saving follows the same flag as Save.
		     if (((LWMenuItem)item).getActionCommand() == 
                             DO_FILE_EXIT_WITHOUT_SAVING_COMMAND)
		       {
		          item.setEnabled(activity);
	               }
		     // When the flag is false the Exit item is relabelled "Close"; nothing here sets the
		     // label back.
		     if (((LWMenuItem)item).getActionCommand() == DO_FILE_EXIT_COMMAND && !activity)
		       {
		          (((LWMenuItem) item)).setLabel("Close");
	               }
		     // Revert is disabled along with Save.
		     if (((LWMenuItem)item).getActionCommand() == 
                             DO_FILE_REVERT_COMMAND)
		       {
                        (((LWMenuItem) item)).setEnabled(activity);
		       }
                     // Insert Image is also disabled while the flag is false.
                     if (((LWMenuItem)item).getActionCommand() == 
                             DO_FILE_INSERT_IMAGE_COMMAND)
		       {
                          (((LWMenuItem)item)).setEnabled(activity);
		       }

		   }
	       }

           
	}    	
    }

    /**
     * Computes which Format choices fit the current selection; every branch outside order mode in
     * laid-out mode returns early, and any other case falls to the final loop that disables the
     * whole menu.
     */
    private void updateFormatMenu() 
      {
	// Default activity first, so items that a branch below does not touch stay enabled outside
	// order mode.
	setDefaultMenuActivity(m_popupFormatMenu);
        if (m_tool_mode != ID_ORDER_TOOL) 
	 {
           // Format changes are offered only in LAID_OUT mode; the not-laid-out case skips to the
           // disable-all loop at the end.
           int laidOutOrNot=(m_ocgle.m_ocgleCurrentLaidoutMode);
	   if (laidOutOrNot == OcgleDciApplet.LAID_OUT) 
	     {
	       // The selection is read once and drives every branch; the instanceof tests are ordered,
	       // so a checkbox is handled before the base-item test even if it would also match that.
	       LayoutItem[] bds = m_ocgle.m_bounds.getSelectedItems();
	       // A single checkbox allows only a shape switch: text-style appearances, format mask and
	       // font are turned off.
	       if (bds.length == 1 && bds[0] instanceof OcgleDciCheckbox)
	       	{ 
		  	m_format_none.setEnabled(false);
		  	m_format_line.setEnabled(false);
		  	m_format_rectangle.setEnabled(false);
		  	m_format_comb.setEnabled(false);
		  	m_format_boxset.setEnabled(false);
		  	m_format_formatmask.setEnabled(false);
		  	m_format_font.setEnabled(false);

		// Only the opposite shape is offered, so a circle checkbox enables Square and disables
		// Circle; a shape that is neither keeps both as default activity left them.
		if (((OcgleDciCheckbox)bds[0]).boxShape == OcgleDciApplet.CIRCLE) 
		   {   
		     m_format_square.setEnabled(true);
		     m_format_circle.setEnabled(false);
		   }
		else if (((OcgleDciCheckbox)bds[0]).boxShape == OcgleDciApplet.SQUARE)
		   {
		     m_format_circle.setEnabled(true);
		     m_format_square.setEnabled(false);
		   }		
			// Returns so the disable-all loop at the end does not undo these choices.
			return;
	      }
	else if (bds.length == 1 && bds[0] instanceof OcgleDciBaseItem)
	   {
		// A single unfrozen base item whose entityType is FormField, ignoring case, gets the field
		// appearances; circle and square stay off since they belong to checkboxes.
		if (((OcgleDciBaseItem)bds[0]).entityType.equalsIgnoreCase("FormField") &&
				((OcgleDciBaseItem)bds[0]).frozen.equalsIgnoreCase("N"))
		{
		  m_format_none.setEnabled(true);
		  m_format_line.setEnabled(true);
		  m_format_rectangle.setEnabled(true);
		  m_format_comb.setEnabled(true);
		  m_format_boxset.setEnabled(true);
		  m_format_circle.setEnabled(false);
		  m_format_square.setEnabled(false);
		  // Format mask is offered only when the item is a comb or a display box.
		  if( (bds[0] instanceof OcgleDciComb) ||
		      (bds[0] instanceof OcgleDciDisplayBox))
		    {
		      m_format_formatmask.setEnabled(true);
		    }
		  else
		    {
		      m_format_formatmask.setEnabled(false); 
		    }
		  m_format_font.setEnabled(false);
		  return;
	  }
		else 
		{
			// A base item that is not a FormField, or whose frozen value is not "N", gets the
			// whole Format menu disabled.
			for(Enumeration items = m_popupFormatMenu.getEnumeration();
					items.hasMoreElements(); )
			{
				Component item = (Component) items.nextElement();
				item.setEnabled(false);
			}
			return;
		}
	}
	else if (bds.length == 1 && bds[0] instanceof OcgleDciComponentItem &&
	         !(bds[0] instanceof OcgleDciLabel) )
	{
        // For a single non-label component item the decision rests on its owning base item, looked
        // up by entityId in the applet's entity list; the lookup result is cast and used without a
        // null check.
        OcgleDciBaseItem baseItem =(OcgleDciBaseItem)(m_ocgle.m_ocgleEntityList.get(((OcgleDciComponentItem)bds[0]).entityId));
        // If that entity reports isDisappear and the component is unfrozen, the field appearances
        // except None are offered; otherwise the whole menu is disabled.
        if(baseItem.isDisappear() && ((OcgleDciComponentItem)bds[0]).frozen.equalsIgnoreCase("N")){
            
            // None stays off in this branch, unlike the base-item branch where it is enabled.
            m_format_none.setEnabled(false);
            m_format_line.setEnabled(true);
            m_format_rectangle.setEnabled(true);
            m_format_comb.setEnabled(true);
            m_format_boxset.setEnabled(true);
            m_format_circle.setEnabled(false);
            m_format_square.setEnabled(false);
            m_format_formatmask.setEnabled(false);
            m_format_formatmask.setEnabled(false);
            m_format_font.setEnabled(false);
            return;
        }
        else {
            // Not disappeared or frozen: every Format item, the appearance submenu included, is
            // disabled.
            for(Enumeration items = m_popupFormatMenu.getEnumeration();
                    items.hasMoreElements(); )
            {
                Component item = (Component) items.nextElement();
                item.setEnabled(false);
            }
            return;
        }
	}
	else if (bds.length > 0) 
	   {

		// Several items, or one of another kind: everything is disabled first, then Font alone is
		// re-enabled if any selected item is a label; for example, two fields and one label enable
		// only Font.
		for(Enumeration items = m_popupFormatMenu.getEnumeration();
			items.hasMoreElements(); )
		   {
		     Component item = (Component) items.nextElement();
		     item.setEnabled(false);
		    }
		    for (int i = 0; i < bds.length; i++) 
		     {
		        // The first label found is enough, so the scan stops there.
		        if ( bds[i] instanceof  OcgleDciLabel) 
			  {
			    m_format_font.setEnabled(true);   	
	        	    return;		   
			  }
		       }
		    return;
	      }
	else 
	   {
		// An empty selection disables the whole Format menu.
		for(Enumeration items = m_popupFormatMenu.getEnumeration();
			items.hasMoreElements(); )
		   {
                   Component item = (Component) items.nextElement();
		   item.setEnabled(false);
		   }
		return;
	       }
	     }
	 }
	// Order mode or not laid out: disable the whole Format menu
	for(Enumeration items = m_popupFormatMenu.getEnumeration();
		items.hasMoreElements(); )
	   {
	     // Reached in order mode or when not laid out, and disables every Format item, the
	     // appearance submenu included.
	     Component item = (Component) items.nextElement();
	     item.setEnabled(false);
	   }
      }                  

    /**
     * Size commands need at least two selected items, since they resize items against each other;
     * one or none disables all three.
     */
    private void updateResizeMenu() {
	setDefaultMenuActivity(m_popupSizeMenu);
        if (m_tool_mode != ID_ORDER_TOOL) {
	    boolean activity = m_ocgle.getSelectedItemCount() > 1;
	    for (Enumeration items = m_popupSizeMenu.getEnumeration(); items.hasMoreElements(); ) {
		Component item = (Component) items.nextElement();
		item.setEnabled(activity);
	    }
	}
    }

    /**
     * The Order menu does not check m_tool_mode; it depends on whether the applet reports a
     * laid-out page.
     */
    private void updateOrderMenu() {

    	if (m_ocgle.isLaidOutPage()) {

	    // In order mode this disables everything, but the next three lines can re-enable click,
	    // enter and reorder from m_ocgleChangesSave, leaving Display as the defaults set it.
	    setDefaultMenuActivity(m_popupOrderMenu);
	    m_order_click.setEnabled(m_ocgle.m_ocgleChangesSave);
	    m_order_enter.setEnabled(m_ocgle.m_ocgleChangesSave);
	    m_order_reorder.setEnabled(m_ocgle.m_ocgleChangesSave); 
        } else {
	    // With no laid-out page, every Order item is disabled.
	    for (Enumeration items = m_popupOrderMenu.getEnumeration(); items.hasMoreElements(); ) {
		Component item = (Component) items.nextElement();
		item.setEnabled(false);
	    }
        }
    }

    /**
     * View items stay enabled by default, except that data entry, label background and ruler need
     * LAID_OUT mode outside order mode.
     */
    private void updateViewMenu() {
	setDefaultMenuActivity(m_popupViewMenu);

        if (m_tool_mode != ID_ORDER_TOOL) {
       // The data entry checkbox also gates history undo and redo in actionPerformed, and it can
       // only be toggled here in laid-out mode.
       m_view_dataentry.setEnabled(m_ocgle.m_ocgleCurrentLaidoutMode == OcgleDciApplet.LAID_OUT);
       
       m_view_labelbackground.setEnabled(m_ocgle.m_ocgleCurrentLaidoutMode == OcgleDciApplet.LAID_OUT);

       m_view_ruler.setEnabled(m_ocgle.m_ocgleCurrentLaidoutMode == OcgleDciApplet.LAID_OUT);
       // Disable ruler too.       
       
        }
    }

    /**
     * Starts from default activity, then sets freeze and unfreeze before the order-mode check, so
     * in order mode those two may still end up enabled when the applet reports matching items.
     */
    private void updateAlignMenu() {

	setDefaultMenuActivity(m_popupAlignMenu);
       
        // Freeze needs an unfrozen item and unfreeze a frozen one; outside order mode the loop
        // below repeats this with a laid-out requirement.
        m_arrange_freeze.setEnabled(m_ocgle.hasUnFrozenItem());
        m_arrange_unfreeze.setEnabled(m_ocgle.hasFrozenItem());

	if (m_tool_mode != ID_ORDER_TOOL) {

  	    // Align and distribute items, and the separators, use this rule: enabled only with two or
  	    // more selected items.
  	    boolean activity = m_ocgle.getSelectedItemCount() > 1;
	    for (Enumeration items = m_popupAlignMenu.getEnumeration(); items.hasMoreElements(); ) {
	    
		Component item = (Component) items.nextElement();
		
		// Ungroup needs at least one selected item, laid-out mode and a group container in the
		// selection; continue keeps the generic rule from overriding it.
		if (item instanceof LWMenuItem && ((LWMenuItem)item).getActionCommand() == DO_ARRANGE_UNGROUPING_COMMAND) {	    	
				
		    boolean tempBool = false;
	    	
		    if (m_ocgle.getSelectedItemCount() > 0 && 
		        m_ocgle.m_ocgleCurrentLaidoutMode == OcgleDciApplet.LAID_OUT &&
			hasGroupedItems()) {
		        tempBool = true;
		    }

		    ((LWMenuItem)item).setEnabled(tempBool);
		    continue;	    
		}
		
		// Grouping needs two or more selected items in laid-out mode.
		if (item instanceof LWMenuItem && ((LWMenuItem)item).getActionCommand() == DO_ARRANGE_GROUPING_COMMAND) {	
		    boolean tempBool = false;
	    	
		    if (m_ocgle.getSelectedItemCount() > 1 && 
		        m_ocgle.m_ocgleCurrentLaidoutMode == OcgleDciApplet.LAID_OUT) {
		        tempBool = true;
		    }

		    ((LWMenuItem)item).setEnabled(tempBool);
		    continue;    
		    
		} else if (item instanceof LWMenuItem &&
		   ((LWMenuItem)item).getActionCommand() == DO_ARRANGE_FREEZE_COMMAND) {
          		
	           ((LWMenuItem)item).setEnabled(m_ocgle.hasUnFrozenItem()
                 && m_ocgle.m_ocgleCurrentLaidoutMode == OcgleDciApplet.LAID_OUT);
		    continue;  
		} else if (item instanceof LWMenuItem &&
		   ((LWMenuItem)item).getActionCommand() == DO_ARRANGE_UNFREEZE_COMMAND) {
          		
			((LWMenuItem)item).setEnabled(m_ocgle.hasFrozenItem()
                && m_ocgle.m_ocgleCurrentLaidoutMode == OcgleDciApplet.LAID_OUT);
		    continue;   
		} 
		
		 // Every other child, separators included, follows the two-or-more selection rule.
		 item.setEnabled(activity);
	   }
	}
    }

	/**
	* Check the list of selected items for grouped items. 
        *
        * @return True if group containers are found in the selected List.
	*/
	private boolean hasGroupedItems() {

	    // Scans the applet's current selection, returning true at the first group container; an
	    // empty selection gives false.
	    LayoutItem[] selectedItemsArray = m_ocgle.m_bounds.getSelectedItems();

	    for ( int i = 0; i < selectedItemsArray.length; i++ ) {
		if ( selectedItemsArray[i] instanceof OcgleDciGroupContainer ) return true;
	    }
	    return false;
	}

    /**
     * Page insert and delete are enabled only in laid-out mode while m_ocgleChangesSave is true;
     * in order mode the default pass already disabled them.
     */
    private void updatePageMenu() {
	setDefaultMenuActivity(m_popupPageMenu);

        if (m_tool_mode != ID_ORDER_TOOL) {
	    m_block_delete.setEnabled(m_ocgle.m_ocgleCurrentLaidoutMode == OcgleDciApplet.LAID_OUT 
            && m_ocgle.m_ocgleChangesSave);
	    m_block_insert.setEnabled(m_ocgle.m_ocgleCurrentLaidoutMode == OcgleDciApplet.LAID_OUT
 				      && m_ocgle.m_ocgleChangesSave);
	}
    }

    /**
     * Help items keep the state they were built with, so Help stays enabled whatever the mode.
     */
    private void updateHelpMenu() {
    }

    // ************************************************
    // ENABLE CUT/COPY/PASTE/DELETE FOR THE SELECTION
    // ************************************************
    private void updateCutCopyPaste() {
	// This default pass also touches the spell check items and the old history lines, which later
	// steps in menuPoppingUp overwrite or remove.
	setDefaultMenuActivity(m_popupEditMenu);
        if (m_tool_mode != ID_ORDER_TOOL) { 
      	    // Cut and copy need the applet's OK flags and no frozen item; paste depends only on
      	    // isOKToPaste, so it stays possible with frozen items present.
      	    m_edit_cut.setEnabled(m_ocgle.isOKToCut() && !m_ocgle.hasFrozenItem()); 
	    m_edit_copy.setEnabled(m_ocgle.isOKToCopy() && !m_ocgle.hasFrozenItem());
            m_edit_paste.setEnabled(m_ocgle.isOKToPaste());
	    // Delete needs a non-empty selection with no frozen item.
	    m_edit_delete.setEnabled(m_ocgle.getSelectedItemCount() > 0 && !m_ocgle.hasFrozenItem());
	}
    }
 
    /**
     * Select All follows m_ocgleChangesSave outside order mode and is always off inside it.
     */
    private void updateSelectAll() {
	    if (m_tool_mode != ID_ORDER_TOOL) {
		m_edit_select_all.setEnabled(m_ocgle.m_ocgleChangesSave);   
    	}
    	else {
        	m_edit_select_all.setEnabled(false);      
    	}
    }
  
    /**
     * Properties needs, outside order mode, m_ocgleChangesSave, at least one selected item and no
     * frozen item; any failing condition disables it.
     */
    private void updateProperty() {
	if (m_tool_mode != ID_ORDER_TOOL) {	 	    
           if ((m_ocgle.m_ocgleChangesSave && 
                    (m_ocgle.getSelectedItemCount() >= 1))) {
		if(!m_ocgle.hasFrozenItem()) {
          		m_edit_property.setEnabled(true);
		} else {
		m_edit_property.setEnabled(false);
	      }
           } else {m_edit_property.setEnabled(false);}
        } else {
           m_edit_property.setEnabled(false);      
        }
    }

	/**
	*  Update spell check option
	**/ 
	private void updateSpellCheck(LWPopupMenu popup) {
	
		// Both spell check entries share one rule, computed once by isSpellCheckEnabled.
		boolean flag = isSpellCheckEnabled();
		m_edit_spell_check_all.setEnabled(flag);
		m_edit_spell_check_single.setEnabled(flag);
	}

	/**
	 * Spell check needs spellCheckEnabled to be "Y" in any case, with null counting as off, then
	 * outside order mode and not NOT_LAID_OUT it follows m_ocgleChangesSave.
	 */
	private boolean isSpellCheckEnabled() {
	
		boolean flag = false;
		if ( m_ocgle.spellCheckEnabled != null && m_ocgle.spellCheckEnabled.equalsIgnoreCase("Y") ) {
			if ( m_tool_mode != ID_ORDER_TOOL 
				&& m_ocgle.m_ocgleCurrentLaidoutMode != OcgleDciApplet.NOT_LAID_OUT )
				flag = m_ocgle.m_ocgleChangesSave;
		}
		return flag;
	}

  private void updateUndoHistory_old(LWPopupMenu popup) 
    {
      OcgleDciHistoryUndoManager undoManager = m_ocgle.getUndoManager();
      
      UndoableEdit[] undoEdits = undoManager.editsToBeUndone(1);
      UndoableEdit[] redoEdits = undoManager.editsToBeRedone(1); 
      
      if (undoEdits.length > 0) 
	{
	  m_edit_undo.setLabel(undoEdits[0].getUndoPresentationName());
	  m_edit_undo.setEnabled(true);
	}
      else 
	{
	  m_edit_undo.setEnabled(false);
        }
      if (redoEdits.length > 0) 
	{
	  m_edit_redo.setLabel(redoEdits[0].getRedoPresentationName());
	  m_edit_redo.setEnabled(true);
	}
      else 
	{
	  m_edit_redo.setEnabled(false);
	}
    } 
    
   /**
    * Returns the checked state of the Show Grid item, which the checkbox itself toggles when
    * chosen.
    */
   public boolean isShowGrid()
   {
     return (m_view_grid.getState());
   }
   
   /**
    * Returns the checked state of Snap To Grid.
    */
   public boolean isSnapToGrid()
   {
     return (m_view_snap_to_grid.getState());
   }
   
   /**
    * Data entry state; also read in actionPerformed to allow history undo and redo.
    */
   public boolean isShowDataEntry()
   {
     return (m_view_dataentry.getState());
   }
   
   /**
    * Lets the applet set the data entry checkbox without firing its command.
    */
   public void setShowDataEntry(boolean b)
   {
     m_view_dataentry.setState(b);
   }
   
   /**
    * Returns the Label Background state, which starts checked.
    */
   public boolean isShowLabelBackground()
   {
     return (m_view_labelbackground.getState());
   }
   
   /**
    * Marks the radio item for a zoom level; levels outside 0 to 9 are ignored, so for example 10
    * returns without change.
    */
   public void setZoomSelect(int zoom) {
     if(zoom <  0 || zoom > 9)
     {
       return;
     }
     m_view_zooms[zoom].setState(true);
  }
   
   /**
    * The only shown way back from order mode; until it is called most menus stay disabled.
    */
   public void setMenuModeDefault()
   {
     m_tool_mode = ID_DEFAULT_TOOL;
   }
    
   /** 
     * Update the undo history in the Edit menu.
     */
    private void updateUndoHistory(LWPopupMenu popup) {

        // Remove the previous history lines, keeping the fixed Edit items
        Container content = popup.getContent();
        // Everything past the fixed Edit items is history; with an undo and a redo line present
        // the popup holds 8 + 4 children, so 4 are removed.
        int historyCount = content.getComponentCount() - m_editMenuCount;
        for(int i =0; i< historyCount; i++)
        {
          // Removing the same index repeatedly works because each removal shifts the next history
          // component down into that slot.
          content.remove(m_editMenuCount);
        }

 
    OcgleDciHistoryUndoManager undoManager = m_ocgle.getUndoManager();
    // Up to five edits are requested each way, but only the newest one, index 0, becomes a menu
    // line.
    UndoableEdit[] undoEdits = undoManager.editsToBeUndone(5);          
    UndoableEdit[] redoEdits = undoManager.editsToBeRedone(5);          
    
    // The undo line appears only when there is something to undo, each time preceded by its own
    // separator.
    if (undoEdits.length > 0) {
        //Add a separator
        LWMenuItem tmp;
        popup.add(new LWMenuSeparator());
        // The label is the edit's undo presentation name, and true marks the line as an undo for
        // actionPerformed.
        tmp = new UndoMenuItem(this, (undoEdits[0].getUndoPresentationName()), undoEdits[0], true);
        tmp.addActionListener(this);
        popup.add(tmp);
        // With any frozen item present the line is still shown but disabled.
        if(m_ocgle.hasFrozenItem())
        {
          tmp.setEnabled(false);
        }
    }
    // With nothing to redo, no redo separator or line is added.
    if (redoEdits.length == 0)
     return;
    
    //Add a separator
    LWMenuItem tmpRedo;
    popup.add(new LWMenuSeparator());
    // false marks a redo line, so actionPerformed calls redoTo with this edit.
    tmpRedo = new UndoMenuItem(this, (redoEdits[0].getRedoPresentationName()), redoEdits[0], false);
    tmpRedo.addActionListener(this);                
    popup.add(tmpRedo);
    // Redo is disabled under the same frozen-item condition as undo.
    if(m_ocgle.hasFrozenItem())
    {
  	tmpRedo.setEnabled(false);
    }
    
    } 
  
     

    /** A special menu item for the undo/redo history list.
        The user event handler recognizes instances of UndoMenuItem.
        Note: The ActionListener for OcgleDciMenu handles the UndoMenuItem
        actions. 
     */
    private static class UndoMenuItem extends LWMenuItem {

        /**
         * Keeps the edit to return to and whether it is an undo (true) or a redo (false);
         * actionPerformed reads both through the accessors.
         */
        UndoMenuItem(OcgleDciMenu menu, String label, UndoableEdit edit, boolean isUndo) {
            super(label);
            owner = menu;
            _edit = edit;
            _isUndo = isUndo;
        }
        
        /**
         * The edit that undoTo or redoTo runs up to.
         */
        UndoableEdit getEdit() { return _edit; }
        /**
         * True for an undo line, false for a redo line.
         */
        boolean isUndo() { return _isUndo; }
        
        /**
         * The menu the item was created for; the accessors do not expose it.
         */
        private final OcgleDciMenu owner;
        private UndoableEdit _edit;
        private boolean _isUndo;
    }
    
    /**
     * Resets the View checkboxes to their constructor defaults: grid, snap and data entry off,
     * label background on; zoom, tool mode and menu labels are left as they are.
     */
    public void clearStatus()
   {
     m_view_grid.setState(false);
     m_view_snap_to_grid.setState(false);
     m_view_dataentry.setState(false);
     m_view_labelbackground.setState(true);
   }   

}
