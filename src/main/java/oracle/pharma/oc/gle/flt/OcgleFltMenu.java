/*
 * Builds the editor's menu bar (File, Edit, View, Insert, Size, Format, Arrange, Order, Block and
 * Help), sends each item's action command to a matching operation on the owning OcgleFltApplet,
 * and re-decides which items are enabled each time a top-level menu is about to open. One instance
 * listens for the actions of every item it creates and for the popup events of every top-level
 * popup. actionPerformed dispatches by command string, and menuPoppingUp dispatches by popup
 * identity to an update method. All update methods share m_tool_mode: the order commands switch it
 * to ID_ORDER_TOOL, which disables most entries, and only setMenuModeDefault switches it back. The
 * tail of the Edit menu is rebuilt on each opening with undo and redo entries that carry the edit
 * they act on.
 */
package oracle.pharma.oc.gle.flt;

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
 * Extends the lightweight menu bar so the applet can install it as a component. The constructor
 * adds the top-level menus one after another, and menus appear in that order.
 */
public class OcgleFltMenu extends LWMenuBar
                          implements ActionListener, LWPopupMenuListener {
    // Action commands
    final static public String  DO_FILE_SAVE_COMMAND             = "FILE SAVE";
    final static public String  DO_FILE_VALIDATE_COMMAND         = "FILE VALIDATE";
    final static public String  DO_FILE_REVERT_COMMAND           = "FILE REVERT";
    final static public String  DO_FILE_ANNOTATE_CRF_COMMAND     = "FILE ANNOTATE CRF";
    final static public String  DO_FILE_PRINT_PREVIEW_COMMAND    = "FILE PRINT PREVIEW";
    final static public String  DO_FILE_PRINT_PREVIEW_HTML_COMMAND    = "FILE PRINT PREVIEW HTML";
    final static public String  DO_FILE_INSERT_IMAGE_COMMAND = "FILE INSERT IMAGE";
    final static public String  DO_FILE_EXIT_WITHOUT_SAVING_COMMAND = "FILE EXIT WITHOUT SAVING";
    final static public String  DO_FILE_EXIT_COMMAND             = "FILE EXIT";
    
    /**
     * These two are handled in actionPerformed by taking the single most recent edit from the
     * applet's undo manager. The Edit menu itself offers undo and redo through UndoMenuItem
     * entries, which are matched by type rather than by command.
     */
    final static public String  DO_EDIT_UNDO_COMMAND             = "EDIT_UNDO";
    final static public String  DO_EDIT_REDO_COMMAND             = "EDIT_REDO";
    final static public String  DO_EDIT_CUT_COMMAND              = "EDIT_CUT";
    final static public String  DO_EDIT_COPY_COMMAND             = "EDIT_COPY";
    final static public String  DO_EDIT_DELETE_COMMAND           = "EDIT_DELETE";
    final static public String  DO_EDIT_PASTE_COMMAND            = "EDIT_PASTE";
    final static public String  DO_EDIT_SELECT_ALL_COMMAND       = "EDIT_SELECT_ALL";
    final static public String  DO_EDIT_PROPERTY_COMMAND         = "EDIT_PROPERTIES";
    final static public String  DO_EDIT_SPELL_CHECK_ALL_COMMAND    = "SPELL CHECK ALL";
    final static public String  DO_EDIT_SPELL_CHECK_SINGLE_COMMAND = "SPELL CHECK SINGLE";
    final static public String  DO_EDIT_SPELL_CHECK_OPTION_COMMAND = "SPELL CHECK OPTION";
    
    /**
     * Freeze and Unfreeze sit in the Arrange popup. Their enabled states follow hasUnFrozenItem
     * and hasFrozenItem, even in order mode.
     */
    final static public String  DO_ARRANGE_FREEZE_COMMAND          = "ARRANGE_FREEZE";
    final static public String  DO_ARRANGE_UNFREEZE_COMMAND        = "ARRANGE_UNFREEZE";
    
    /**
     * The Size items are enabled only while more than one item is selected; updateResizeMenu
     * applies this rule.
     */
    final static public String  DO_SIZE_SMALLEST_WIDTH_COMMAND       = "SMALLEST WIDTH";
    final static public String  DO_SIZE_AVERAGE_WIDTH_COMMAND        = "AVERAGE WIDTH";
    final static public String  DO_SIZE_LARGEST_WIDTH_COMMAND        = "LARGEST WIDTH";

    /**
     * The grid, data entry field and label background commands belong to checkbox items, whose
     * checked state is read back through the isShow... accessors.
     */
    final static public String  DO_VIEW_CENTER_SELECTION_COMMAND  = "CENTER SELECTION";
    final static public String  DO_VIEW_SHOW_GRID_COMMAND         = "SHOW GRID";
    final static public String  DO_VIEW_SNAP_TO_GRID_COMMAND      = "SNAP TO GRID";
    final static public String  DO_VIEW_SET_GRID_SIZE_COMMAND     = "SET GRID SIZE";
    final static public String  DO_VIEW_RULER_COMMAND             = "VIEW RULER";
    final static public String  DO_VIEW_SHOW_DATA_ENTRY_FIELD_COMMAND = "SHOW DATA ENTRY FIELD";
    final static public String  DO_VIEW_SHOW_LABEL_BACKGROUND_COMMAND = "SHOW LABEL BACKGROUND";
    /**
     * Switches between the laid-out and not-laid-out views. The item's label is rewritten on every
     * View popup from the applet's current mode.
     */
    final static public String  DO_VIEW_NOT_LAID_OUT              = "VIEW NOT LAID OUT";
    
    /**
     * Alignment and distribution items are enabled only when more than one item is selected, and
     * they are disabled in order mode.
     */
    final static public String  DO_ALIGN_LEFT_COMMAND             = "ALIGN LEFT";
    final static public String  DO_ALIGN_MIDDLE_HORIZONTAL_COMMAND= "ALIGN MIDDLE HORZONTALLY";
    final static public String  DO_ALIGN_RIGHT_COMMAND            = "ALIGN RIGHT";
    final static public String  DO_ALIGN_TOP_COMMAND              = "ALIGN TOP";
    final static public String  DO_ALIGN_MIDDLE_VERTICAL_COMMAND  = "ALIGN MIDDLE VERTICALLY";
    final static public String  DO_ALIGN_BOTTOM_COMMAND           = "ALIGN BOTTOM";
    final static public String  DO_DISTRIBUTE_H_COMMAND           = "DISTRIBUTE HORIZONTALLY";
    final static public String  DO_DISTRIBUTE_V_COMMAND           = "DISTRIBUTE VERTICALL";
    
    final static public String  DO_INSERT_FLEX_DIALOG_COMMAND     = "INSERT FLEX DIALOG FIELD";
    
    /**
     * The first three order commands switch m_tool_mode to ID_ORDER_TOOL before calling the
     * applet. The reorder command leaves the mode as it is.
     */
    final static public String  DO_ORDER_BY_CLICK_COMMAND         = "ORDER BY CLICK";
    final static public String  DO_ORDER_BY_ENTER_COMMAND         = "ORDER BY ENTER";
    final static public String  DO_ORDER_DISPLAY_COMMAND          = "DISPLAY IN ORDER";
    final static public String  DO_ORDER_REORDER_COMMAND          = "REORDER";
    final static public String  DO_ORDER_LOCK_ORDER_COMMAND       = "LOCK ORDER";
    
    final static public String  DO_SET_BLOCK_SIZE_COMMAND          = "SET BLOCK SIZE";
    
    /**
     * The Help item passes the current m_tool_mode to the applet's doHelp.
     */
    final static public String  DO_HELP_HELP_COMMAND          = "HELP COMMAND";
    final static public String  DO_HELP_VERSION_COMMAND          = "HELP VERSION";
    final static public String  DO_HELP_3_COMMAND             = "HELP 3";
    final static public String  DO_HELP_4_COMMAND             = "HELP 4";
    
    final static public String HELP_FILE_LAIDOUT =       "Help_File_LaidOut_FLT";
    final static public String HELP_FILE_NOT_LAIDOUT =   "Help_File_NotLaidOut_FLT";
    final static public String HELP_FILE_ORDER =         "Help_File_Order_FLT";
    final static public String HELP_FILE_ERROR_SCREEN =  "Help_File_Validation_FLT";
    final static public String HELP_FILE_SET_REPEAT =    "df/repeat.htm";
    // Tool states
    final static public int    ID_DEFAULT_TOOL                    = 500;
    final static public int    ID_CLICK_TOOL                      = 510;
    final static public int    ID_ENTER_TOOL                      = 520;
    final static public int    ID_ORDER_TOOL                      = 530;
    
    /**
     * At dispatch time, grouping and ungrouping choose between a laid-out and a not-laid-out
     * applet operation.
     */
    final static public String  DO_ARRANGE_GROUPING_COMMAND       = "ARRANGE GROUPING";
    final static public String  DO_ARRANGE_UNGROUPING_COMMAND     = "ARRANGE UNGROUPING";
    
    /**
     * Appearance commands live in the nested Appearance submenu of Format. That nested popup has
     * no listener, so updateFormatMenu sets their enabled states when the Format popup opens.
     */
    final static public String  DO_FORMAT_APPEARANCE               = "FORMAT APPEARANCE";
    final static public String  DO_FORMAT_APPEARANCE_COMB          = "FORMAT APPEARANCE COMB";
    final static public String  DO_FORMAT_APPEARANCE_BOXSET        = "FORMAT APPEARANCE BOX SET";
    final static public String  DO_FORMAT_APPEARANCE_NONE          = "FORMAT APPEARANCE NONE";
    final static public String  DO_FORMAT_APPEARANCE_LINE          = "FORMAT APPEARANCE LINE";
    final static public String  DO_FORMAT_APPEARANCE_BOX           = "FORMAT APPEARANCE BOX";
    final static public String  DO_FORMAT_APPEARANCE_CIRCLE        = "FORMAT APPEARANCE CIRCLE";
    final static public String  DO_FORMAT_APPEARANCE_SQUARE        = "FORMAT APPEARANCE SQUARE";
    
    /**
     * Format Mask and Font are direct entries of the Format popup, next to the Appearance submenu
     * header.
     */
    final static public String  DO_FORMAT_FORMAT_MASK               = "FORMAT FORMAT MASK";
    final static public String  DO_FORMAT_FONT                      = "FONT";
    // Current state
    protected int         m_tool_mode = ID_DEFAULT_TOOL;

    // A reference to the parent container.
    //
    protected OcgleFltApplet    m_ocgle;

    // Menu items
    //
    private LWMenuItem m_edit_undo;
    private LWMenuItem m_edit_redo;
    private LWMenuItem m_edit_cut;
    private LWMenuItem m_edit_copy;
    private LWMenuItem m_edit_paste;
    private LWMenuItem m_edit_delete;
    private LWMenuItem m_edit_select_all;
    private LWMenuItem m_edit_property;
    private LWMenuItem m_edit_define;
    private LWMenuItem m_edit_spell_check_all;
    private LWMenuItem m_edit_spell_check_single;
    private LWMenuItem m_edit_spell_check_option;
    
    /**
     * Kept so updateAlignMenu can enable Freeze and Unfreeze directly, outside its loop over the
     * popup's entries.
     */
    private LWMenuItem m_arrange_group;
    private LWMenuItem m_arrange_ungroup;
    private LWMenuItem m_arrange_freeze;
    private LWMenuItem m_arrange_unfreeze;
    
    private LWMenuItem m_arrange_left;
    private LWMenuItem m_arrange_right;
    private LWMenuItem m_arrange_middle_horizontal;
    private LWMenuItem m_arrange_top;
    private LWMenuItem m_arrange_middle_vertical;
    private LWMenuItem m_arrange_bottom;
    
    private LWMenuItem m_order_click;
    private LWMenuItem m_order_enter;
    private LWMenuItem m_order_reorder;
    

    private LWMenuItem m_page_setBlockSize;
    
    /**
     * Kept so updateFormatMenu can switch individual Appearance entries inside the nested submenu,
     * which setDefaultMenuActivity never visits.
     */
    private LWMenuItem m_format_comb;
    private LWMenuItem m_format_none;
    private LWMenuItem m_format_boxset;
    private LWMenuItem m_format_line;
    private LWMenuItem m_format_rectangle;
    private LWMenuItem m_format_circle;
    private LWMenuItem m_format_square;
    
    
    private LWMenuItem m_format_formatmask;
    private LWMenuItem m_format_font;
    
    /**
     * The checked states of these items are the values returned by isShowGrid, isSnapToGrid,
     * isShowDataEntry and isShowLabelBackground, and clearStatus resets them.
     */
    private LWCheckboxMenuItem m_view_grid;
    private LWCheckboxMenuItem m_view_snap_to_grid;
    private LWCheckboxMenuItem m_view_dataentry;
    private LWCheckboxMenuItem m_view_labelbackground;
    private LWMenuItem m_view_notlaidout;
    private LWMenuItem m_view_ruler;
    private LWMenuItem m_insert_flex_field;
    
    /**
     * ZoomLabels, DO_VIEW_ZOOM_COMMAND and m_view_zooms are parallel arrays indexed by zoom level
     * 0 to ZOOM_LEVELS - 1. Adding a level means extending all three, plus the dispatch chain in
     * actionPerformed and the upper bound checked in setZoomSelect.
     */
    public final static int ZOOM_LEVELS = 10;
    private LWRadioButtonMenuItem[] m_view_zooms = new LWRadioButtonMenuItem[ZOOM_LEVELS];
    public  final static String[] ZoomLabels = {"View_Zoom_0", "View_Zoom_1", "View_Zoom_2", "View_Zoom_3",
                                                "View_Zoom_4", "View_Zoom_5", "View_Zoom_6", "View_Zoom_7",
                                                "View_Zoom_8", "View_Zoom_9"
                                               };
    public static final String[] DO_VIEW_ZOOM_COMMAND = {"ZOOM_0", "ZOOM_1", "ZOOM_2", "ZOOM_3", "ZOOM_4",
                                                          "ZOOM_5", "ZOOM_6", "ZOOM_7", "ZOOM_8", "ZOOM_9"
                                                         };

    // Submenus
    //
    private LWPopupMenu m_popupFileMenu;
    private LWPopupMenu m_popupFormatMenu;
    private LWPopupMenu m_popupEditMenu;
    private LWPopupMenu m_popupInsertMenu;
    private LWPopupMenu m_popupSizeMenu;
    private LWPopupMenu m_popupOrderMenu;
    private LWPopupMenu m_popupViewMenu;
    private LWPopupMenu m_popupAlignMenu;
    private LWPopupMenu m_popupBlockMenu;
    private LWPopupMenu m_popupHelpMenu;
    private LWPopupMenu m_popupArrangeMenu;

    /**
     * This is the number of fixed Edit entries added in the constructor; it ends at eight.
     * updateUndoHistory removes every entry past this index on each opening, so a new fixed Edit
     * item must also increment this counter or it will be removed the next time the menu opens.
     */
    private int m_editMenuCount = 0;

    //
    // Constructor:
    //
    // Set up the menubar
    //
    public OcgleFltMenu(OcgleFltApplet ocgle) {
        // The applet is stored first because later steps, including every action and update, go
        // through it.
        m_ocgle = ocgle;

        //
        // *** Adding "File" menu ****
        //
        m_popupFileMenu = new LWPopupMenu();
        // Each top-level popup registers this menu as its listener, so menuPoppingUp can refresh
        // the popup just before it is shown.
        m_popupFileMenu.addPopupMenuListener(this);

        // Labels come from resource keys resolved by OcgleFltMessage.getMenuText. The action
        // command, not the label, identifies the item to actionPerformed and updateFileMenu, so
        // relabelling is safe but changing the command is not.
        m_popupFileMenu.add(createMenuItem("File_Save", DO_FILE_SAVE_COMMAND, this));
        m_popupFileMenu.add(createMenuItem("File_Validate", DO_FILE_VALIDATE_COMMAND, this)); 
        m_popupFileMenu.add(createMenuItem("File_Revert", DO_FILE_REVERT_COMMAND, this));
        m_popupFileMenu.add(createMenuItem("File_Annotate_Crf", DO_FILE_ANNOTATE_CRF_COMMAND, this)); 
        m_popupFileMenu.add(createMenuItem("File_Print_Preview", DO_FILE_PRINT_PREVIEW_COMMAND, this)); 

        m_popupFileMenu.add(createMenuItem("File_Print_Preview_Html", DO_FILE_PRINT_PREVIEW_HTML_COMMAND, this)); 
        
        //-------------------------------------------------------
        // IMAGE
        m_popupFileMenu.add(createMenuItem("File_Insert_Image", DO_FILE_INSERT_IMAGE_COMMAND, this)); 
        //-------------------------------------------------------
        
        m_popupFileMenu.add(new LWMenuSeparator());
        // Exit and Exit Without Saving follow a separator. updateFileMenu relabels the Exit item
        // to Close when the applet's m_ocgleChangesSave flag is false.
        m_popupFileMenu.add(createMenuItem("File_Exit", DO_FILE_EXIT_COMMAND, this));
        m_popupFileMenu.add(createMenuItem("File_Exit_Without_Saving", DO_FILE_EXIT_WITHOUT_SAVING_COMMAND, this));

        // Each top-level menu has its own mnemonic.
        add(createMenu(OcgleFltMessage.getMenuText("Menu_File"), 'F', m_popupFileMenu));

        //
        // *** Adding "Edit" menu ****
        //
        m_popupEditMenu = new LWPopupMenu();
        m_popupEditMenu.addPopupMenuListener(this);

                // Each fixed Edit entry increments m_editMenuCount right after it is added. That
                // keeps the count equal to the number of fixed entries, which updateUndoHistory
                // needs in order to find where the undo and redo tail starts.
                m_edit_cut   = createMenuItem("Edit_Cut",  't', DO_EDIT_CUT_COMMAND, this); 
                m_popupEditMenu.add(m_edit_cut);
                m_editMenuCount++;
                // Accelerators are attached after creation with the Ctrl modifier: Ctrl+X here,
                // and Ctrl+C and Ctrl+V for Copy and Paste below. Delete, Select All, Properties
                // and the spell check items have none.
                m_edit_cut.setAccelerator(new KeyStroke('x', InputEvent.CTRL_MASK));

                m_edit_copy = createMenuItem("Edit_Copy", 'C', DO_EDIT_COPY_COMMAND, this); 
                m_popupEditMenu.add(m_edit_copy);
                m_editMenuCount++;
                m_edit_copy.setAccelerator(new KeyStroke('c', InputEvent.CTRL_MASK));

                m_edit_delete = createMenuItem("Edit_Delete", 'D', DO_EDIT_DELETE_COMMAND, this); 
                m_popupEditMenu.add(m_edit_delete);
                m_editMenuCount++;

                m_edit_paste = createMenuItem("Edit_Paste", 'P', DO_EDIT_PASTE_COMMAND, this);  
                m_popupEditMenu.add(m_edit_paste);
                m_editMenuCount++;
                m_edit_paste.setAccelerator(new KeyStroke('v', InputEvent.CTRL_MASK));
        
                m_edit_select_all = createMenuItem("Edit_Select_All", DO_EDIT_SELECT_ALL_COMMAND, this);
                m_popupEditMenu.add(m_edit_select_all);
                m_editMenuCount++;

                // Properties is enabled only while something is selected, no item is frozen and
                // the mode is not order; see updateProperty.
                m_edit_property = createMenuItem("Edit_Properties", 'Y', DO_EDIT_PROPERTY_COMMAND, this); 
                m_popupEditMenu.add(m_edit_property);
                m_editMenuCount++;

                // Both spell check items share one enabled state, worked out by
                // isSpellCheckEnabled.
                m_edit_spell_check_single = 
                    createMenuItem("Spell_Check_Current", DO_EDIT_SPELL_CHECK_SINGLE_COMMAND, this); 
                m_popupEditMenu.add(m_edit_spell_check_single);
                m_editMenuCount++;

                m_edit_spell_check_all =
                    createMenuItem("Find_Next_Misspelling", DO_EDIT_SPELL_CHECK_ALL_COMMAND, this); 
                m_popupEditMenu.add(m_edit_spell_check_all);
                m_editMenuCount++;
        

        // Edit gets mnemonic E. Only its fixed entries exist at this point; the undo and redo tail
        // is added on first opening.
        add(createMenu(OcgleFltMessage.getMenuText("Menu_Edit"), 'E', m_popupEditMenu));

        //
        // *** Adding "View" menu ****
        //
        m_popupViewMenu = new LWPopupMenu();
        m_popupViewMenu.addPopupMenuListener(this);

        // The assignment inside add keeps a reference to the checkbox for the state accessors
        // while adding it to the popup.
        m_popupViewMenu.add(m_view_grid = createCheckboxMenuItem("View_Grid", DO_VIEW_SHOW_GRID_COMMAND, this));
        m_popupViewMenu.add(
                m_view_snap_to_grid = createCheckboxMenuItem("View_Snap_To_Grid", DO_VIEW_SNAP_TO_GRID_COMMAND, this));
        m_popupViewMenu.add(createMenuItem("View_Set_Grid_Size", DO_VIEW_SET_GRID_SIZE_COMMAND, this));
        m_popupViewMenu.add(new LWMenuSeparator());

        // This item is stored in a field but is not adjusted by updateViewMenu beyond the blanket
        // enable or disable.
        m_popupViewMenu.add(m_view_ruler = createMenuItem("View_Ruler", DO_VIEW_RULER_COMMAND, this));
        m_popupViewMenu.add(new LWMenuSeparator());
        
        // Build the zoom items submenu  
            LWPopupMenu zoomItems = new LWPopupMenu();
            // One radio item is built per zoom level, with only level 4 starting checked. The
            // nested zoom popup registers no listener, so nothing refreshes these items when it
            // opens; their state changes through user selection or setZoomSelect.
            for( int i = 0; i < ZOOM_LEVELS; i++) {
                if (i == 4) {
                    zoomItems.add(m_view_zooms[i] = createRadioButtonMenuItem(ZoomLabels[i], DO_VIEW_ZOOM_COMMAND[i], true,  this));  
                }
                else {
                    zoomItems.add(m_view_zooms[i] = createRadioButtonMenuItem(ZoomLabels[i], DO_VIEW_ZOOM_COMMAND[i], false, this));  
                }  
            }
            // The submenu header's label is looked up from a resource key, as the item labels are.
            LWMenu zoomMenu = new LWMenu(OcgleFltMessage.getMenuText("View_Zoom"), zoomItems);
        m_popupViewMenu.add(zoomMenu);
        m_popupViewMenu.add(new LWMenuSeparator());
        
        m_popupViewMenu.add(createMenuItem("View_Center_Selection", DO_VIEW_CENTER_SELECTION_COMMAND, this)); 
        m_popupViewMenu.add(new LWMenuSeparator());
        
        // Show Data Entry Field starts unchecked. While it stays unchecked, the undo and redo
        // entries only show an alert; see actionPerformed.
        m_popupViewMenu.add(m_view_dataentry = createCheckboxMenuItem("View_Show_Data_Entry_Field", DO_VIEW_SHOW_DATA_ENTRY_FIELD_COMMAND, this)); 
        m_popupViewMenu.add(m_view_labelbackground = createCheckboxMenuItem("View_Show_Label_Background", DO_VIEW_SHOW_LABEL_BACKGROUND_COMMAND, this));
        // Label background starts checked, which is the same default clearStatus restores.
        m_view_labelbackground.setState(true);  
        // This item's label is rewritten to a fixed English text on every View popup, so the
        // resource label is shown only until the menu first opens.
        m_popupViewMenu.add(m_view_notlaidout = createMenuItem("View_Not_Laid_Out", DO_VIEW_NOT_LAID_OUT, this));
        
        add(createMenu(OcgleFltMessage.getMenuText("Menu_View"), 'V', m_popupViewMenu));
        
        //-----------------------------------------------
        // INSERT Menu
        m_popupInsertMenu = new LWPopupMenu();
        m_popupInsertMenu.addPopupMenuListener(this);
        
        // Insert Flex Field is enabled only outside order mode and only while m_ocgleChangesSave
        // is true.
        m_popupInsertMenu.add(m_insert_flex_field = createMenuItem("Insert_Flex_Field", DO_INSERT_FLEX_DIALOG_COMMAND, this));
        
        add(createMenu(OcgleFltMessage.getMenuText("Menu_Insert"), 'I', m_popupInsertMenu));
        //-----------------------------------------------
        
        //
        // *** Adding "Size" menu ****
        //
        m_popupSizeMenu = new LWPopupMenu();
        m_popupSizeMenu.addPopupMenuListener(this);

        // The three width commands act on the current selection, and updateResizeMenu requires at
        // least two selected items.
        m_popupSizeMenu.add(createMenuItem("Size_SW", DO_SIZE_SMALLEST_WIDTH_COMMAND, this));
        m_popupSizeMenu.add(createMenuItem("Size_AW", DO_SIZE_AVERAGE_WIDTH_COMMAND, this)); 
        m_popupSizeMenu.add(createMenuItem("Size_LW", DO_SIZE_LARGEST_WIDTH_COMMAND, this)); 

        // Size uses R as its mnemonic, not S.
        add(createMenu(OcgleFltMessage.getMenuText("Menu_Size"), 'R', m_popupSizeMenu));

        //
        // *** Adding "Format" menu ****
        //
        m_popupFormatMenu = new LWPopupMenu();
        m_popupFormatMenu.addPopupMenuListener(this);
        
        //
        // @Format > @Appearance Menu
        LWPopupMenu formatAppearancePop = new LWPopupMenu();
        // Seven appearance entries are built here. The checkbox shapes Circle and Square are
        // offered only when a single checkbox is selected, and the others only for form fields;
        // see updateFormatMenu.
        formatAppearancePop.add(m_format_none = createMenuItem("Format_Appearance_None", DO_FORMAT_APPEARANCE_NONE, this));
        formatAppearancePop.add(m_format_line = createMenuItem("Format_Appearance_Line", DO_FORMAT_APPEARANCE_LINE, this));
        formatAppearancePop.add(m_format_rectangle = createMenuItem("Format_Appearance_Box", DO_FORMAT_APPEARANCE_BOX, this));
        formatAppearancePop.add(m_format_comb = createMenuItem("Format_Appearance_Comb", DO_FORMAT_APPEARANCE_COMB, this));
        formatAppearancePop.add(m_format_boxset = createMenuItem("Format_Appearance_BoxSet", DO_FORMAT_APPEARANCE_BOXSET, this));
        formatAppearancePop.add(m_format_circle = createMenuItem("Format_Appearance_Circle", DO_FORMAT_APPEARANCE_CIRCLE, this));
        formatAppearancePop.add(m_format_square = createMenuItem("Format_Appearance_Square", DO_FORMAT_APPEARANCE_SQUARE, this));
        // The Appearance header is the first direct entry of the Format popup. Disabling it in
        // updateFormatMenu does not change the enabled state of the entries inside it.
        LWMenu formatAppearanceMenu = new LWMenu(OcgleFltMessage.getMenuText("Format_Appearance"), formatAppearancePop);
        
        m_popupFormatMenu.add(formatAppearanceMenu);    
        m_popupFormatMenu.add(m_format_formatmask = createMenuItem("Format_FormatMask", DO_FORMAT_FORMAT_MASK, this));
        m_popupFormatMenu.add(m_format_font = createMenuItem("Format_Font", DO_FORMAT_FONT, this));
        
        // Format uses a lowercase m as its mnemonic.
        add(createMenu(OcgleFltMessage.getMenuText("Menu_Format"), 'm', m_popupFormatMenu));

        //
        // *** Adding "Arrange" menu ****
        //
        m_popupAlignMenu = new LWPopupMenu();
        m_popupAlignMenu.addPopupMenuListener(this);

        // The Arrange menu is built in m_popupAlignMenu. Alignment and distribution come first,
        // then grouping and freezing, with separators between the three blocks.
        m_popupAlignMenu.add(m_arrange_left = createMenuItem("Arrange_Align_Left", DO_ALIGN_LEFT_COMMAND, this));
        m_popupAlignMenu.add(
            m_arrange_middle_horizontal = createMenuItem("Arrange_Align_H_Middle", DO_ALIGN_MIDDLE_HORIZONTAL_COMMAND, this)
        );
        m_popupAlignMenu.add(m_arrange_right = createMenuItem("Arrange_Align_Right", DO_ALIGN_RIGHT_COMMAND, this));
        m_popupAlignMenu.add(m_arrange_top = createMenuItem("Arrange_Align_Top", DO_ALIGN_TOP_COMMAND, this));
        m_popupAlignMenu.add(m_arrange_middle_vertical = createMenuItem("Arrange_Align_V_Middle", DO_ALIGN_MIDDLE_VERTICAL_COMMAND, this));
        m_popupAlignMenu.add(m_arrange_bottom = createMenuItem("Arrange_Align_Bottom", DO_ALIGN_BOTTOM_COMMAND, this));        
        m_popupAlignMenu.add(createMenuItem("Arrange_Distribute_H", DO_DISTRIBUTE_H_COMMAND, this));
        m_popupAlignMenu.add(createMenuItem("Arrange_Distribute_V", DO_DISTRIBUTE_V_COMMAND, this));
        
        m_popupAlignMenu.add(new LWMenuSeparator());
        // Grouping needs more than one selected item. Ungrouping needs a selection that contains a
        // group container; see hasGroupedItems.
        m_popupAlignMenu.add(m_arrange_group = createMenuItem("Arrange_Grouping", DO_ARRANGE_GROUPING_COMMAND, this));
        m_popupAlignMenu.add(m_arrange_ungroup = createMenuItem("Arrange_UnGrouping", DO_ARRANGE_UNGROUPING_COMMAND, this));
       
        m_popupAlignMenu.add(new LWMenuSeparator());
        m_popupAlignMenu.add(m_arrange_freeze = createMenuItem("Arrange_Freeze", DO_ARRANGE_FREEZE_COMMAND, this));
        m_popupAlignMenu.add(m_arrange_unfreeze = createMenuItem("Arrange_UnFreeze", DO_ARRANGE_UNFREEZE_COMMAND, this));
        
        // Arrange gets mnemonic A, and the popup it shows is the one menuPoppingUp compares with
        // m_popupAlignMenu.
        add(createMenu(OcgleFltMessage.getMenuText("Menu_Arrange"), 'A', m_popupAlignMenu));

        //
        // *** Adding "Order" menu ****
        //
        m_popupOrderMenu = new LWPopupMenu();
        m_popupOrderMenu.addPopupMenuListener(this);
        
        // Click, Enter and Reorder are enabled from m_ocgleChangesSave even in order mode, because
        // updateOrderMenu sets them after the blanket disable.
        m_popupOrderMenu.add(m_order_click = createMenuItem("Order_Click", DO_ORDER_BY_CLICK_COMMAND, this));
        m_popupOrderMenu.add(m_order_enter = createMenuItem("Order_Enter", DO_ORDER_BY_ENTER_COMMAND, this));
        m_popupOrderMenu.add(new LWMenuSeparator());
        // Display has no field, so in order mode it stays disabled by setDefaultMenuActivity.
        m_popupOrderMenu.add(createMenuItem("Order_Display", DO_ORDER_DISPLAY_COMMAND, this));
        m_popupOrderMenu.add(m_order_reorder = createMenuItem("Order_Reorder", DO_ORDER_REORDER_COMMAND, this));
        
        add(createMenu(OcgleFltMessage.getMenuText("Menu_Order"), 'O', m_popupOrderMenu));
        
        
        //
        // *** Adding "Block" menu ****
        //
        m_popupBlockMenu = new LWPopupMenu();
        m_popupBlockMenu.addPopupMenuListener(this);
        
        // The block size item follows m_ocgleChangesSave, including in order mode.
        m_popupBlockMenu.add(m_page_setBlockSize = createMenuItem("Block_Set_Size", DO_SET_BLOCK_SIZE_COMMAND, this));

        
        add(createMenu(OcgleFltMessage.getMenuText("Menu_Block"), 'B', m_popupBlockMenu));
        //
        // *** Adding "Help" menu ****
        //
        m_popupHelpMenu = new LWPopupMenu();
        m_popupHelpMenu.addPopupMenuListener(this);
        
        // Only this Help entry is built; its branch passes the current tool mode to the applet.
        m_popupHelpMenu.add(createMenuItem("Help_Help", DO_HELP_HELP_COMMAND, this));
        
        add(createMenu(OcgleFltMessage.getMenuText("Menu_Help"), 'H', m_popupHelpMenu));
    }

    //
    // ActionListener implementation
    //
    @Override
    public void actionPerformed(ActionEvent e) {
        // Every item shares this handler. The source is needed only to recognise UndoMenuItem
        // entries, and the action command selects every other branch.
        Object source = e.getSource();
        // Commands are compared with ==, so a branch matches only when the event carries the very
        // String instance passed to setActionCommand, which for these items is the constant
        // itself.
        String action = e.getActionCommand();

        // Undo and redo entries are tested first, by type, because updateUndoHistory gives them no
        // action command and they must not fall through to the command chain.
        if (source instanceof UndoMenuItem) {
            // Undo and redo from these entries run only while Show Data Entry Field is checked.
            // Otherwise the applet shows alert 510000 and the undo history is left unchanged.
            if(!isShowDataEntry()) {
                OcgleFltMessage.doAlert(510000);   
            }     
            else {  
            
                // The entry carries both the target edit and the direction, so one branch serves
                // the undo entry and the redo entry.
                UndoMenuItem um = (UndoMenuItem)source;
                OcgleFltHistoryUndoManager undoManager = m_ocgle.getUndoManager();
                // Performs undo or redo as required.
                try {
                    // Repaints stay frozen while the undo or redo runs. The finally block resumes
                    // them even when undoTo or redoTo throws, which keeps the applet from being
                    // left frozen.
                    m_ocgle.freezeRepaints();
                    if (um.isUndo()) {
                        undoManager.undoTo(um.getEdit());
                    } else {
                        undoManager.redoTo(um.getEdit());
                    }
                } finally {
                    m_ocgle.unfreezeRepaints();
                }
            }
           
        }
        else if (action == DO_FILE_SAVE_COMMAND) {
            m_ocgle.doSave();
        } else if (action == DO_FILE_VALIDATE_COMMAND) {
            m_ocgle.doValidate();
        } else if (action == DO_FILE_REVERT_COMMAND) {
            m_ocgle.doRevert();
        } else if (action == DO_FILE_PRINT_PREVIEW_COMMAND) {
            m_ocgle.doPrintPreview();
        } else if (action == DO_FILE_PRINT_PREVIEW_HTML_COMMAND) {
            m_ocgle.doPrintPreviewHtml();    
        } else if (action == DO_FILE_ANNOTATE_CRF_COMMAND) {
            m_ocgle.doAnnotateCrf();
        } else if (action == DO_FILE_INSERT_IMAGE_COMMAND) 
        {
            m_ocgle.doInsertImage();
    	}
        else if (action == DO_FILE_EXIT_WITHOUT_SAVING_COMMAND) {
            m_ocgle.doExitWithoutSaving();
        } else if (action == DO_FILE_EXIT_COMMAND) {
            m_ocgle.doExit();
        } else if (action == DO_EDIT_UNDO_COMMAND) {
            // Asks for at most one edit, the most recent undoable one, and undoes back to it
            // inside the same repaint freeze as the entry-based path.
            OcgleFltHistoryUndoManager undoManager = m_ocgle.getUndoManager();
            UndoableEdit undoEdit[] = undoManager.editsToBeUndone(1);
            try {
                m_ocgle.freezeRepaints();
                undoManager.undoTo(undoEdit[0]);
                undoManager.printEdits();
                System.out.println("--------Undo edits: representation name: " + undoEdit[0].getPresentationName());
            } finally {
                m_ocgle.unfreezeRepaints();
            }

        } else if (action == DO_EDIT_REDO_COMMAND) {
            OcgleFltHistoryUndoManager undoManager = m_ocgle.getUndoManager();
            // Asks for at most one redoable edit, the next one, and redoes to it, with repaints
            // frozen until the finally block.
            UndoableEdit redoEdit[] = undoManager.editsToBeRedone(1);
            try {
                m_ocgle.freezeRepaints();
                undoManager.redoTo(redoEdit[0]);
            } finally {
                m_ocgle.unfreezeRepaints();
            }

        } else if (action == DO_EDIT_CUT_COMMAND) {
            m_ocgle.doItemCut();
        } else if (action == DO_EDIT_DELETE_COMMAND) {
            m_ocgle.doItemDelete();
        } else if (action == DO_EDIT_COPY_COMMAND) {
            m_ocgle.doItemCopy();
        } else if (action == DO_EDIT_PASTE_COMMAND) {
            m_ocgle.doItemPaste();
        } else if (action == DO_EDIT_SELECT_ALL_COMMAND) {
            m_ocgle.doSelectAll();
        } else if (action == DO_ARRANGE_FREEZE_COMMAND) {
            m_ocgle.doFreeze();
        } else if (action == DO_ARRANGE_UNFREEZE_COMMAND) {
            m_ocgle.doUnFreeze();
        } else if (action == DO_EDIT_PROPERTY_COMMAND) {
            m_ocgle.doProperty();
        } else if (action == DO_EDIT_SPELL_CHECK_SINGLE_COMMAND) {
            // Checking the current item passes the selection array taken from the applet's bounds
            // at the moment of the click.
            m_ocgle.doSpellCheckSingle(m_ocgle.m_bounds.getSelectedItems());
        } else if (action == DO_EDIT_SPELL_CHECK_ALL_COMMAND) {
            m_ocgle.doSpellCheckAll();
        } else if (action == DO_EDIT_SPELL_CHECK_OPTION_COMMAND) {
            m_ocgle.doSpellCheckOptions();
        } else if (action == DO_SIZE_SMALLEST_WIDTH_COMMAND) {
            m_ocgle.doItemResizeSmallestWidth();
        } else if (action == DO_SIZE_AVERAGE_WIDTH_COMMAND) {
            m_ocgle.doItemResizeAverageWidth();
        } else if (action == DO_SIZE_LARGEST_WIDTH_COMMAND) {
            m_ocgle.doItemResizeLargestWidth();
        } else if (action == DO_VIEW_CENTER_SELECTION_COMMAND) {
            m_ocgle.doCenterOnSelection();
        } else if (action == DO_VIEW_SHOW_DATA_ENTRY_FIELD_COMMAND) {
            m_ocgle.doShowDataEntryField();
        } else if (action == DO_VIEW_SHOW_LABEL_BACKGROUND_COMMAND) {
            m_ocgle.doShowLabelBackground();
        } else if (action == DO_VIEW_NOT_LAID_OUT) {
            // The laid-out mode switch is what updateViewMenu reads on the next View popup to pick
            // the item's label.
            m_ocgle.doSwitchLaidOutMode();                  
        }else if (action == DO_VIEW_SHOW_GRID_COMMAND) {
            m_ocgle.doShowGrid();
        } else if (action == DO_VIEW_SNAP_TO_GRID_COMMAND) {
            m_ocgle.doSnapToGrid();
        } else if (action == DO_VIEW_SET_GRID_SIZE_COMMAND) {
            m_ocgle.doSetGridSize();
        } else if (action == DO_VIEW_RULER_COMMAND) {
            // The Ruler item calls the applet's unit-of-measure operation.
            m_ocgle.doUnitMeasure();
        } else if (action == DO_VIEW_ZOOM_COMMAND[0]) {
            // Each zoom branch passes its array index as the level, so ZOOM_0 gives doSetZoom(0)
            // and ZOOM_9 gives doSetZoom(9).
            m_ocgle.doSetZoom(0);
        } else if (action == DO_VIEW_ZOOM_COMMAND[1]) {
            m_ocgle.doSetZoom(1);
        } else if (action == DO_VIEW_ZOOM_COMMAND[2]) {
            m_ocgle.doSetZoom(2);
        } else if (action == DO_VIEW_ZOOM_COMMAND[3]) {
            m_ocgle.doSetZoom(3);
        } else if (action == DO_VIEW_ZOOM_COMMAND[4]) {
            m_ocgle.doSetZoom(4);
        } else if (action == DO_VIEW_ZOOM_COMMAND[5]) {
            m_ocgle.doSetZoom(5);
        } else if (action == DO_VIEW_ZOOM_COMMAND[6]) {
            m_ocgle.doSetZoom(6);
        } else if (action == DO_VIEW_ZOOM_COMMAND[7]) {
            m_ocgle.doSetZoom(7);
        } else if (action == DO_VIEW_ZOOM_COMMAND[8]) {
            m_ocgle.doSetZoom(8);
        } else if (action == DO_VIEW_ZOOM_COMMAND[9]) {
            m_ocgle.doSetZoom(9);
        } else if (action == DO_ALIGN_LEFT_COMMAND) {
            m_ocgle.doAlignLeft();
        } else if (action == DO_ALIGN_MIDDLE_HORIZONTAL_COMMAND) {
            m_ocgle.doAlignMiddleHorizontal();
        } else if (action == DO_ALIGN_RIGHT_COMMAND) {
            m_ocgle.doAlignRight();
        } else if (action == DO_ALIGN_TOP_COMMAND) {
            m_ocgle.doAlignTop();
        } else if (action == DO_ALIGN_MIDDLE_VERTICAL_COMMAND) {
            m_ocgle.doAlignMiddleVertical();
        } else if (action == DO_ALIGN_BOTTOM_COMMAND) {
            m_ocgle.doAlignBottom();
        } else if (action == DO_DISTRIBUTE_H_COMMAND) {
            m_ocgle.doDistributeH();
        } else if (action == DO_DISTRIBUTE_V_COMMAND) {
            m_ocgle.doDistributeV();
        } else if (action == DO_INSERT_FLEX_DIALOG_COMMAND) {
            m_ocgle.doShowFlexDialog();
        } else if (action == DO_ARRANGE_GROUPING_COMMAND) {
            // The grouping variant is chosen from whether the applet currently shows the laid-out
            // page, so the same item works in both views.
            if(m_ocgle.isLaidOutPage()) m_ocgle.doGrouping();
            else                        m_ocgle.doGroupingNotLaidOut();
        } else if (action == DO_ARRANGE_UNGROUPING_COMMAND) {
            if(m_ocgle.isLaidOutPage()) m_ocgle.doUnGrouping();
            else                        m_ocgle.doUnGroupingNotLaidOut();   
        } else if (action == DO_ORDER_BY_CLICK_COMMAND) {
            // Setting order mode here makes every later popup disable its direct entries, except
            // the ones some update methods re-enable, until setMenuModeDefault is called.
            m_tool_mode = ID_ORDER_TOOL;
            m_ocgle.doOrderByClick();
        } else if (action == DO_ORDER_BY_ENTER_COMMAND) {
            m_tool_mode = ID_ORDER_TOOL;
            m_ocgle.doOrderByEnter();
        } else if (action == DO_ORDER_DISPLAY_COMMAND) {
            m_tool_mode = ID_ORDER_TOOL;
            m_ocgle.doOrderDisplay();
        } else if (action == DO_ORDER_REORDER_COMMAND) {
            // Reorder does not change m_tool_mode, unlike the three order commands above.
            m_ocgle.doReorder();
        }else if (action == DO_SET_BLOCK_SIZE_COMMAND) {
            m_ocgle.doSetBlockSize();
        }else if (action == DO_HELP_HELP_COMMAND) {
            // The help request carries the tool mode, either ID_ORDER_TOOL or ID_DEFAULT_TOOL as
            // this class assigns it.
            m_ocgle.doHelp(m_tool_mode);
        }else if (action == DO_HELP_VERSION_COMMAND) {
            m_ocgle.doHelpVersion();
        }else if (action == DO_HELP_3_COMMAND) {
            m_ocgle.doHelpTest();
        }else if (action == DO_HELP_4_COMMAND) {
   
        }
        else if (action == DO_FORMAT_APPEARANCE_COMB) {
            // Comb and box set go through the applet's ...Before methods, while the other
            // appearance commands call their transform or checkbox methods directly.
            m_ocgle.doTransformToCombBefore();
        }
        else if (action == DO_FORMAT_APPEARANCE_BOXSET) {
            m_ocgle.doTransformToBoxSetBefore();
        }
        else if (action == DO_FORMAT_APPEARANCE_NONE) {
            m_ocgle.doTransformToNone();
        }
        else if (action == DO_FORMAT_APPEARANCE_LINE) {
            m_ocgle.doTransformToLine();
        }
        else if (action == DO_FORMAT_APPEARANCE_BOX) {
            m_ocgle.doTransformToRectangle();
        }
        else if (action == DO_FORMAT_APPEARANCE_CIRCLE) {
            // Circle and Square change the shape of the selected checkbox. updateFormatMenu offers
            // only the shape the checkbox does not already have.
            m_ocgle.doCircleCheckbox();
        }
        else if (action == DO_FORMAT_APPEARANCE_SQUARE) {
            m_ocgle.doSquareCheckbox();
        }
        else if (action == DO_FORMAT_FORMAT_MASK) {
            m_ocgle.doFormatMask();
        }
        else if (action == DO_FORMAT_FONT) {
            m_ocgle.doFontEdit();
        }
    } // actionPerformed

    //
    // Create LWRadioButtonMenuItem by taking all necessary information from resource bundle
    //
    private LWRadioButtonMenuItem createRadioButtonMenuItem(String resourceName,
                                                  String actionCommand, int accelerator,
                                                  boolean checked,
                                                  ActionListener actionListener) {
        // The label is resolved from the resource key. The accelerator, action command, listener
        // and initial check are then applied in that order.
        LWRadioButtonMenuItem result = new LWRadioButtonMenuItem(
            OcgleFltMessage.getMenuText(resourceName));

        // An accelerator of 0 means none; any other value becomes a Ctrl-modified keystroke.
        if (accelerator != 0) {
            result.setAccelerator(new KeyStroke(accelerator, InputEvent.CTRL_MASK));
        }
        result.setActionCommand(actionCommand);
        result.addActionListener(actionListener);
        // State is set only when checked is true. For false the item keeps the initial state its
        // constructor gives it.
        if (checked == true) {
            result.setState(checked);
        }

        return result;
    } // createRadioButtonMenuItem

    private LWRadioButtonMenuItem createRadioButtonMenuItem(String resourceName,
                                                  String actionCommand,
                                                  boolean checked,
                                                  ActionListener actionListener) {
        // This overload passes 0 as the accelerator, so the resulting item has no keyboard
        // shortcut.
        return createRadioButtonMenuItem(resourceName, actionCommand, 0, checked, actionListener);
    }
    private LWCheckboxMenuItem createCheckboxMenuItem(String resourceName,
                                                  String actionCommand, int accelerator,
                                                  ActionListener actionListener) {
        // Builds a checkbox item the same way as the radio items, but with no initial-state
        // argument; callers set the state afterwards where needed, as for the label background
        // item.
        LWCheckboxMenuItem result = new LWCheckboxMenuItem(
            OcgleFltMessage.getMenuText(resourceName));

        if (accelerator != 0) {
            result.setAccelerator(new KeyStroke(accelerator, InputEvent.CTRL_MASK));
        }
       
        result.setActionCommand(actionCommand);
        result.addActionListener(actionListener);
        
        return result;
    } // createCheckboxMenuItem

    /**
     * This overload passes 0 as the accelerator, so no keystroke is attached.
     */
    private LWCheckboxMenuItem createCheckboxMenuItem(String resourceName,
                                                  String actionCommand,
                                                  ActionListener actionListener) {
        return createCheckboxMenuItem(resourceName, actionCommand, 0, actionListener);
    }

    //
    // Create LWMenuItem by taking all necessary information from resource bundle
    //
    private LWMenuItem createMenuItem(String resourceName,
                                char mnemonic, 
                                String actionCommand,
                                ActionListener actionListener) {
        // This overload keeps a mnemonic but passes 0 as the accelerator; the shortcuts in the
        // Edit menu are attached separately after creation.
        return createMenuItem(resourceName, 0, mnemonic, actionCommand, actionListener);
    }

    //
    // Create LWMenuItem by taking all necessary information from resource bundle
    //
    private LWMenuItem createMenuItem(String resourceName,
                                String actionCommand,
                                ActionListener actionListener) {
        // The (char)0 passed here is the no-mnemonic marker that the full overload tests before
        // calling setMnemonicChar.
        return createMenuItem(resourceName, 0, (char)0, actionCommand, actionListener);
    }

    //
    // Create LWMenuItem by taking all necessary information from resource bundle
    //
    private LWMenuItem createMenuItem(String resourceName,
                                int accelerator,
                                char mnemonic,
                                String actionCommand,
                                ActionListener actionListener) {
        // Every plain item is built here. The label is resolved from the resource key, and the
        // command and listener are wired before the optional accelerator and mnemonic.
        LWMenuItem result = new LWMenuItem(
            OcgleFltMessage.getMenuText(resourceName));

        result.setActionCommand(actionCommand);
        result.addActionListener(actionListener);
        if (accelerator != 0) {
            result.setAccelerator(new KeyStroke(accelerator, InputEvent.CTRL_MASK));
        }
        
        // A mnemonic is set only when one was given, so items built through the short overload
        // have none.
        if (mnemonic != (char)0) result.setMnemonicChar(mnemonic);

        return result;
    } // createMenuItem

    //
    // Create LWMenu by taking information from resource bundle
    //
    private LWMenu createMenu(String label,
                                    char mnemonic, 
                                    LWPopupMenu submenu) {
        // Unlike the item factories, this one receives label text already resolved by the caller,
        // and it always sets a mnemonic.
        LWMenu result = new LWMenu(label, submenu);
        result.setMnemonicChar(mnemonic);
        return result;
    }

    /**
     * Returns ID_ORDER_TOOL after an order command and ID_DEFAULT_TOOL otherwise, as this class
     * assigns it.
     */
    public int getToolMode() {
        return m_tool_mode;
    }

    //
    // LWPopupMenuListener implementation
    //
    public void menuPoppingUp(LWPopupMenuEvent lwPopupMenuEvent) {
        // The source is one of the registered top-level popups, and comparing references picks its
        // refresh routine. Nested submenus never reach here because they registered no listener.
        LWPopupMenu menu = (LWPopupMenu)lwPopupMenuEvent.getSource();

        // Each update runs just before its popup is shown, so enabled states always reflect the
        // applet's state at the moment of opening.
        if (menu == m_popupFileMenu) {
            updateFileMenu();
        } else if (menu == m_popupFormatMenu) {
            updateFormatMenu();
        } else if (menu == m_popupEditMenu) {
            // Order matters here. updateCutCopyPaste first resets every Edit entry through
            // setDefaultMenuActivity, then updateUndoHistory replaces the undo and redo tail, and
            // the later calls override single entries. Running the reset later would wipe their
            // settings.
            updateCutCopyPaste();
            updateUndoHistory(menu);
            updateSelectAll();
            updateProperty();
            updateSpellCheck(menu);
        } else if (menu == m_popupSizeMenu) {
            updateResizeMenu();
        } else if (menu == m_popupOrderMenu) {
            updateOrderMenu();
        } else if (menu == m_popupViewMenu) {
            updateViewMenu();
        } else if (menu == m_popupAlignMenu) {
            updateAlignMenu();
        } else if (menu == m_popupHelpMenu) {
            // updateHelpMenu does nothing and never calls setDefaultMenuActivity, so Help stays
            // usable in order mode.
            updateHelpMenu();
        } else if (menu == m_popupBlockMenu) {
            updateBlockMenu();
        } else if (menu == m_popupInsertMenu) {
            updateInsertMenu();
        }
    } // menuPoppingUp

    public void menuPoppedUp(LWPopupMenuEvent lwPopupMenuEvent) {
    } // menuPoppedUp

    public void menuPoppedDown(LWPopupMenuEvent lwPopupMenuEvent) {
    } // menuPoppedDown

    /**
     * Enables every direct entry of the popup outside order mode and disables them all in order
     * mode, including separators and submenu headers. Callers then override single entries, and
     * items inside nested submenus are not visited.
     */
    private void setDefaultMenuActivity( LWPopupMenu m) {
         boolean keep_ = true;
         if (m_tool_mode == ID_ORDER_TOOL) keep_ = false;
         // Enumerates the popup's direct entries, casting each one to Component so separators and
         // submenu headers are switched too.
         Enumeration elms = m.getEnumeration();
         while(elms.hasMoreElements()) {
                Component comp = (Component)elms.nextElement();
                comp.setEnabled(keep_);
         }
         
    }
    /**
     * Outside order mode, some File items are tied to the applet's m_ocgleChangesSave flag. In
     * order mode every File entry stays disabled.
     */
    private void updateFileMenu() {
        setDefaultMenuActivity(m_popupFileMenu);
        if (m_tool_mode != ID_ORDER_TOOL) {
            // A false flag disables Save, Insert Image, Revert and Exit Without Saving and
            // relabels Exit as Close. Validate, Annotate CRF and both print previews keep the
            // enabled state from setDefaultMenuActivity.
            boolean keep_ = m_ocgle.m_ocgleChangesSave;
      	    Enumeration elms = m_popupFileMenu.getEnumeration();
           	while(elms.hasMoreElements()) {
                Component comp = (Component)elms.nextElement();
                // Only LWMenuItem entries have an action command to test, so the separator is
                // skipped.
                if (comp instanceof LWMenuItem) {
                	if (((LWMenuItem) comp).getActionCommand() == DO_FILE_SAVE_COMMAND) 
                	    comp.setEnabled(keep_);	
                	if (((LWMenuItem) comp).getActionCommand() == DO_FILE_INSERT_IMAGE_COMMAND ) 
                	    comp.setEnabled(keep_);	
                	if (((LWMenuItem) comp).getActionCommand() == DO_FILE_REVERT_COMMAND) 
                	    comp.setEnabled(keep_);	
                	// Exit itself is never disabled here; a false flag changes only its label.
                	if (((LWMenuItem) comp).getActionCommand() == DO_FILE_EXIT_COMMAND && keep_==false) 
                	    {
                	     	((LWMenuItem) comp).setLabel("Close");
                	    }
                	   
                	if (((LWMenuItem) comp).getActionCommand() == DO_FILE_EXIT_WITHOUT_SAVING_COMMAND) 
                	       comp.setEnabled(keep_);
                	    
                }
        	}
        }
    }

    /**
     * Decides the Format entries from the current selection, testing cases in this order: one
     * checkbox, one base item, one non-label component item, several items, then none. The first
     * match decides, so a checkbox is handled by its own case before the later type tests.
     */
    private void updateFormatMenu() {
        setDefaultMenuActivity(m_popupFormatMenu);
        if (m_tool_mode != ID_ORDER_TOOL) {
            // The selection is read once and every case below works on this array.
            LayoutItem []selectedItems = m_ocgle.m_bounds.getSelectedItems();
            // For a single checkbox only a shape change is offered. Every other Format entry,
            // including Format Mask and Font, is switched off.
            if(selectedItems.length == 1 && selectedItems[0] instanceof OcgleFltCheckbox){
                // If an Checkbox item is selected.
                m_format_none.setEnabled(false);
                m_format_line.setEnabled(false);
                m_format_rectangle.setEnabled(false);
                m_format_comb.setEnabled(false);
                m_format_boxset.setEnabled(false);
                m_format_formatmask.setEnabled(false);
                m_format_font.setEnabled(false);
                
                // A checkbox whose shape is CIRCLE enables Square and disables Circle, and a
                // SQUARE one does the reverse. A shape equal to neither leaves both entries as
                // they were after the last popup.
                if(((OcgleFltCheckbox)selectedItems[0]).boxShape == OcgleFltApplet.CIRCLE){
                    m_format_square.setEnabled(true);
                    m_format_circle.setEnabled(false);
                }
                else if(((OcgleFltCheckbox)selectedItems[0]).boxShape == OcgleFltApplet.SQUARE){
                    m_format_circle.setEnabled(true);
                    m_format_square.setEnabled(false);
                }
            }
            else if (selectedItems.length == 1 && selectedItems[0] instanceof OcgleFltBaseItem) {
                
                // Appearance changes are offered only for a single unfrozen form field; entityType
                // and frozen are compared ignoring case.
                if(((OcgleFltBaseItem)selectedItems[0]).entityType.equalsIgnoreCase("FormField") &&
                   ((OcgleFltBaseItem)selectedItems[0]).frozen.equalsIgnoreCase("N")){
                    // If an FormField and is not frozen item is selected.
                  
                    m_format_none.setEnabled(true);
                    m_format_line.setEnabled(true);
                    m_format_rectangle.setEnabled(true);
                    m_format_comb.setEnabled(true);
                    m_format_boxset.setEnabled(true);
                    
                    // Circle and Square apply only to checkboxes, so they are off for form fields.
                    m_format_circle.setEnabled(false);
                    m_format_square.setEnabled(false);
                    
                    // Format Mask is offered only for a comb or display box, and Font is always
                    // off for this case.
                    if(selectedItems[0] instanceof OcgleFltComb ||
                       selectedItems[0] instanceof OcgleFltDisplayBox){
                        m_format_formatmask.setEnabled(true);
                    }
                    else {
                        m_format_formatmask.setEnabled(false);
                    }
                    m_format_font.setEnabled(false);
                    
                }
                else {
                    // A base item that is not an unfrozen form field disables the three direct
                    // Format entries: the Appearance header, Format Mask and Font.
                    Enumeration elms = m_popupFormatMenu.getEnumeration();
                    	while(elms.hasMoreElements()) {
                        Component comp = (Component)elms.nextElement();
                        comp.setEnabled(false);
                    }
                }
              
            }
            else if(selectedItems.length == 1 && selectedItems[0] instanceof OcgleFltComponentItem &&
                     !(selectedItems[0] instanceof OcgleFltLabel))  {

               // If other items than Labels are selected   
                OcgleFltBaseItem formField = null;
                // The component's entityId is looked up in the entity list of the view being
                // shown, so the same selection can resolve differently in laid-out and
                // not-laid-out mode.
                if(m_ocgle.isLaidOutPage()){ 
                    formField = (OcgleFltBaseItem)m_ocgle.m_ocgleEntityList.get(((OcgleFltComponentItem)selectedItems[0]).entityId);
                }
                else {
                    formField = (OcgleFltBaseItem)m_ocgle.m_ocgleEntityListNotLaidOut.get(((OcgleFltComponentItem)selectedItems[0]).entityId);
                }  
            	// A found field whose isDisappear is true is offered Line, Box, Comb and Box Set,
            	// but not None. A missing field, or one that is not disappearing, gets every
            	// Format entry disabled.
            	if(formField != null && formField.isDisappear()){
                    m_format_none.setEnabled(false);
                    m_format_line.setEnabled(true);
                    m_format_rectangle.setEnabled(true);
                    m_format_comb.setEnabled(true);
                    m_format_boxset.setEnabled(true);
                    
                    m_format_circle.setEnabled(false);
                    m_format_square.setEnabled(false);
                    m_format_formatmask.setEnabled(false);
                    m_format_font.setEnabled(false);
                }
                else {
                    m_format_none.setEnabled(false);
                    m_format_line.setEnabled(false);
                    m_format_rectangle.setEnabled(false);
                    m_format_comb.setEnabled(false);
                    m_format_boxset.setEnabled(false);
                    
                    m_format_circle.setEnabled(false);
                    m_format_square.setEnabled(false);
                    m_format_formatmask.setEnabled(false);
                    m_format_font.setEnabled(false);
                }
            }
            else if (selectedItems.length > 0) {
                    // For any other selection, everything is disabled first and Font is re-enabled
                    // if a label is found. For example, a label plus a comb gives length 2, so all
                    // entries go off and then Font comes back on; with no label nothing is
                    // re-enabled.
                    Enumeration elms = m_popupFormatMenu.getEnumeration();
                    	while(elms.hasMoreElements()) {
                        Component comp = (Component)elms.nextElement();
                        comp.setEnabled(false);
                    }
                    
            // A single label reaches this loop only when it matched none of the single-item cases
            // above.
            for(int i = 0 ; i < selectedItems.length ; i++ ){
                if(selectedItems[i] instanceof OcgleFltLabel){
                    m_format_font.setEnabled(true);
                    // Stops at the first label, because one label is enough to enable Font.
                    return;
                }
                }
            }
            else {
                    // With no selection, all three direct Format entries are disabled.
                    Enumeration elms = m_popupFormatMenu.getEnumeration();
                    	while(elms.hasMoreElements()) {
                        Component comp = (Component)elms.nextElement();
                        comp.setEnabled(false);
                    }
            }
        } 
        else {
        // In order mode the direct Format entries are disabled again here; Appearance entries
        // inside the submenu keep their last states.
        Enumeration elms = m_popupFormatMenu.getEnumeration();
            	while(elms.hasMoreElements()) {
                Component comp = (Component)elms.nextElement();
                comp.setEnabled(false);
            }
        }
    }
    
    private void updateResizeMenu() 
    {
        setDefaultMenuActivity(m_popupSizeMenu);
        if  (m_tool_mode != ID_ORDER_TOOL) {
                   // Size needs at least two selected items: one selected gives false and disables
                   // the three width entries, while two gives true.
                   boolean keep_ = (m_ocgle.getSelectedItemCount() > 1);
            		Enumeration elms = m_popupSizeMenu.getEnumeration();
                	while(elms.hasMoreElements()) {
                    Component comp = (Component)elms.nextElement();
                    comp.setEnabled(keep_);
            }
        }
    }

    /**
     * The blanket reset comes first. The three stored order items are then set from
     * m_ocgleChangesSave whatever the mode, so in order mode only Display stays disabled by the
     * reset.
     */
    private void updateOrderMenu() {
        setDefaultMenuActivity(m_popupOrderMenu);
        m_order_click.setEnabled(m_ocgle.m_ocgleChangesSave);
        m_order_enter.setEnabled(m_ocgle.m_ocgleChangesSave);
        m_order_reorder.setEnabled(m_ocgle.m_ocgleChangesSave);
    }

    private void updateBlockMenu() {
        setDefaultMenuActivity(m_popupBlockMenu);
        // The only Block entry follows m_ocgleChangesSave, overriding the order-mode disable from
        // the line above.
        m_page_setBlockSize.setEnabled(m_ocgle.m_ocgleChangesSave);
        
    }
    
    private void updateInsertMenu() {
        setDefaultMenuActivity(m_popupInsertMenu);
        if (m_tool_mode != ID_ORDER_TOOL ) {
            // Outside order mode the flex field item follows m_ocgleChangesSave; in order mode it
            // is off.
            m_insert_flex_field.setEnabled(m_ocgle.m_ocgleChangesSave);     
        }
        else {
            m_insert_flex_field.setEnabled(false);
        }
        
    }
    
    private void updateViewMenu() {
        setDefaultMenuActivity(m_popupViewMenu);
        if (m_tool_mode != ID_ORDER_TOOL ) { 
            // The label is fixed English text, not a resource: "Show Footer" while the applet's
            // current mode is LAID_OUT and "Show Header" otherwise.
            m_view_notlaidout.setLabel((m_ocgle.m_ocgleCurrentLaidoutMode == OcgleFltApplet.LAID_OUT) ?
                    "Show Footer" : "Show Header");
            // The toggle is disabled when the not-laid-out container holds no items; otherwise it
            // keeps the enabled state from setDefaultMenuActivity.
            if (m_ocgle.m_notLayoutBaseContainer.getItemCount() <= 0) m_view_notlaidout.setEnabled(false);
         }
    
        }

    private void updateAlignMenu() {
        setDefaultMenuActivity(m_popupAlignMenu);
        // Freeze and Unfreeze are set before the mode check, so they follow the frozen state of
        // the items even in order mode.
        m_arrange_freeze.setEnabled(m_ocgle.hasUnFrozenItem());
        m_arrange_unfreeze.setEnabled(m_ocgle.hasFrozenItem());
            
        if (m_tool_mode != ID_ORDER_TOOL ) {
                   // keep_ is the default for alignment, distribution and the separators: true
                   // only with two or more selected items.
                   boolean keep_ = (m_ocgle.getSelectedItemCount() > 1);
                   Enumeration elms = m_popupAlignMenu.getEnumeration();
                   while(elms.hasMoreElements())  {
                        Component comp = (Component)elms.nextElement();
                        if (comp instanceof LWMenuItem) {
                            // Ungroup needs at least one selected item and a group container among
                            // the selection. Group needs two or more selected items. Freeze and
                            // Unfreeze are re-applied from the frozen checks, and every other item
                            // follows keep_.
                            if (((LWMenuItem) comp).getActionCommand() == DO_ARRANGE_UNGROUPING_COMMAND) 
                            { comp.setEnabled(m_ocgle.getSelectedItemCount() > 0 && hasGroupedItems ());}
                            else if  (((LWMenuItem) comp).getActionCommand() == DO_ARRANGE_GROUPING_COMMAND) 
                            {comp.setEnabled(m_ocgle.getSelectedItemCount() > 1);}
                            else if  (((LWMenuItem) comp).getActionCommand() == DO_ARRANGE_FREEZE_COMMAND) 
                            { m_arrange_freeze.setEnabled(m_ocgle.hasUnFrozenItem());}
                            else if (((LWMenuItem) comp).getActionCommand() == DO_ARRANGE_UNFREEZE_COMMAND) 
                            { m_arrange_unfreeze.setEnabled(m_ocgle.hasFrozenItem());}
                            else {comp.setEnabled(keep_); }
                            
                     }
                     else {comp.setEnabled(keep_); }
        	    }
        }
    }
    /**
     * Returns true as soon as any directly selected item is a group container, and false for an
     * empty selection. Items nested inside selected containers are not examined.
     */
    public boolean  hasGroupedItems() 
    { 
        LayoutItem []selectedItems = m_ocgle.m_bounds.getSelectedItems();
        for(int i = 0; i < selectedItems.length ; i++)
        {    
            if (selectedItems[i] instanceof OcgleFltGroupContainer) 
            {
                return true;
            }
        }
        return false;
    } 
    
    private void updateHelpMenu() {
    }

    /**
     * Runs first among the Edit updates because it is the one that calls setDefaultMenuActivity
     * for the Edit popup.
     */
    private void updateCutCopyPaste() {
        setDefaultMenuActivity(m_popupEditMenu);
       if (m_tool_mode != ID_ORDER_TOOL ) { 
        // Any frozen item in the applet disables Cut, Copy and Delete; Paste depends only on
        // isOKToPaste. Delete also needs at least one selected item.
        m_edit_cut.setEnabled(m_ocgle.isOKToCut() && !m_ocgle.hasFrozenItem());
        m_edit_copy.setEnabled(m_ocgle.isOKToCopy() && !m_ocgle.hasFrozenItem());
        m_edit_paste.setEnabled(m_ocgle.isOKToPaste());	
        m_edit_delete.setEnabled(m_ocgle.getSelectedItemCount() > 0 && !m_ocgle.hasFrozenItem());	
        }
    }

    private void updateProperty_old() {
    
        if (m_tool_mode != ID_ORDER_TOOL ) {
        	if (m_ocgle.getSelectedItemCount() > 1 || 
        	     m_ocgle.getSelectedItemCount() < 1 ||
        	    !m_ocgle.m_ocgleChangesSave ) 
        	    m_edit_property.setEnabled(false);
        	else if 
        	       (   !(m_ocgle.m_bounds.getSelectedItems()[0] instanceof OcgleFltBaseItem )
        	     && !(m_ocgle.m_bounds.getSelectedItems()[0] instanceof OcgleFltComponentItem )
        	     || (m_ocgle.m_bounds.getSelectedItems()[0] instanceof OcgleFltDCMPageBreak)
        	     || m_ocgle.hasFrozenItem()
        	    )  
        	    m_edit_property.setEnabled(false);
        	    else 
        	    m_edit_property.setEnabled(true);
        }
    
    }

     /**
      * Properties is enabled only outside order mode, with a non-empty selection and no frozen
      * item. For example, two unfrozen items selected gives enabled, while one selected item plus
      * any frozen item gives disabled.
      */
     private void updateProperty() {
    
        if (m_tool_mode != ID_ORDER_TOOL ) {
        	if (!m_ocgle.hasFrozenItem() && 
        	    m_ocgle.m_bounds.getSelectedItemCount() > 0) 
        	    m_edit_property.setEnabled(true);
        	else  
        	    m_edit_property.setEnabled(false);
        }
        else {
            m_edit_property.setEnabled(false);
        }
    
    }
    /**
     * Select All follows m_ocgleChangesSave outside order mode and is disabled in order mode.
     */
    private void updateSelectAll() {
    
        if (m_tool_mode != ID_ORDER_TOOL ) 
            m_edit_select_all.setEnabled(m_ocgle.m_ocgleChangesSave);
        else 
            m_edit_select_all.setEnabled(false);
    
    }
    
    private void updateUndoHistory_old(LWPopupMenu menu) {
        OcgleFltHistoryUndoManager undoManager = m_ocgle.getUndoManager();
        UndoableEdit undoEdit[] = undoManager.editsToBeUndone(1);
        UndoableEdit redoEdit[] = undoManager.editsToBeRedone(1);

        if (undoEdit.length > 0) {
            m_edit_undo.setLabel(undoEdit[0].getUndoPresentationName());
            m_edit_undo.setEnabled(true);
        } else {
            m_edit_undo.setEnabled(false);
        }
        
        if (redoEdit.length > 0) {
            m_edit_redo.setLabel(redoEdit[0].getRedoPresentationName());
            m_edit_redo.setEnabled(true);
        } else {
            m_edit_redo.setEnabled(false);
        }
    }

    /**
     * Reads the checkbox state, so the result changes as soon as the user toggles the item, before
     * the applet handles the command.
     */
    public boolean isShowGrid() {
        return m_view_grid.getState();
    }
    public boolean isSnapToGrid() {
        return m_view_snap_to_grid.getState();
    }

    /**
     * actionPerformed reads this before performing undo or redo from the Edit menu entries.
     */
    public boolean isShowDataEntry() {
        return m_view_dataentry.getState();
    }
    
    /**
     * Sets the checkbox state only; the applet's doShowDataEntryField is not called from here.
     */
    public void setShowDataEntry( boolean flag) {
        m_view_dataentry.setState(flag);
    }
    
    public boolean isShowLabelBackground() {
        return m_view_labelbackground.getState();
    }
    /**
     * Indexes outside 0 to 9 are ignored. Only the chosen item is set, and the other zoom items
     * are not cleared by this method.
     */
    public void setZoomSelect( int i) {
        if( i >= 0 && i <= 9) m_view_zooms[i].setState(true);
    }

    /**
     * This is the only way back from order mode in this class; after it, popups stop applying the
     * order-mode disable.
     */
    public void setMenuModeDefault() {
        m_tool_mode = ID_DEFAULT_TOOL;
    }
 
    
    /**
     * Rebuilds the Edit tail on each opening: it removes whatever follows the fixed entries, then
     * appends a separator plus undo item and a separator plus redo item, each only when such an
     * edit exists.
     */
    private void updateUndoHistory(LWPopupMenu menu) {
        //
        // Remove all UndoMenuItems (if any)
        //
        Container container = menu.getContent();
        // Suppose the previous opening added a separator, undo, separator and redo: 12 entries
        // minus 8 fixed gives 4 to remove. On first opening the count is 8, giving 0.
        int itemsToRemove = container.getComponentCount() - m_editMenuCount;

        // The index stays at m_editMenuCount because each removal shifts the following entries
        // down into that position.
        for (int i = 0; i < itemsToRemove; i++) container.remove(m_editMenuCount);

        OcgleFltHistoryUndoManager undoManager = m_ocgle.getUndoManager();

        // Up to five edits are fetched in each direction, but only the first of each array becomes
        // a menu entry.
        UndoableEdit undoEdit[] = undoManager.editsToBeUndone(5);
        UndoableEdit redoEdit[] = undoManager.editsToBeRedone(5);

        //-------------UNDO---------------------------
        //
        // Add undo list to the Edit menu
        //
        if (undoEdit.length > 0) {
            // The undo entry is labelled with the edit's undo presentation name and stores the
            // edit with isUndo true, so actionPerformed can undo back to it.
            menu.add(new LWMenuSeparator());
        LWMenuItem mi = new  UndoMenuItem(this, undoEdit[0].getUndoPresentationName(), undoEdit[0], true);
        mi.addActionListener(this);
        menu.add(mi);
            // Any frozen item in the applet disables the entry, in the same way as Cut, Copy and
            // Delete.
            if(m_ocgle.hasFrozenItem())
            {
                mi.setEnabled(false);
            }
        }
        
         //-------------REDO---------------------------
        //
        // Add redo list to the Edit menu
        //
        if(redoEdit.length == 0){return;}
        // With no redoable edit the method has already returned, so no trailing separator is
        // added.
        menu.add(new LWMenuSeparator());
        //---
        LWMenuItem mi = new UndoMenuItem(this, redoEdit[0].getRedoPresentationName(), redoEdit[0], false);
        mi.addActionListener(this);
        menu.add(mi);
            if(m_ocgle.hasFrozenItem())
            {
                mi.setEnabled(false);
            }
    }  

        //
        // A menu item that stores the UndoableEdit it undoes or redoes
        //
    private static class UndoMenuItem extends LWMenuItem
    {
        /**
         * The edit this entry undoes or redoes to, fixed at construction.
         */
        private UndoableEdit _edit;
        /**
         * true for the undo entry and false for the redo entry; actionPerformed uses it to choose
         * between undoTo and redoTo.
         */
        private boolean _isUndo;
        private final OcgleFltMenu owner;
    /**
     * Only the label goes to the superclass; the edit and direction stay in this entry for
     * actionPerformed to read through getEdit and isUndo.
     */
    UndoMenuItem(OcgleFltMenu owner, String label, UndoableEdit edit, boolean isUndo)
    {
            super(label);
        this.owner =owner;
            _edit = edit;
            _isUndo = isUndo;
    }
    UndoableEdit getEdit()
    {
            return _edit;
    }
    boolean isUndo()
    {
            return _isUndo;
    }
    
    }  
  
    /**
     * Restores the View checkboxes to their construction defaults: grid, snap and data entry
     * unchecked, label background checked. Zoom selection and tool mode are left as they are.
     */
    public void clearStatus(){
        m_view_grid.setState(false);
        m_view_snap_to_grid.setState(false);
        m_view_dataentry.setState(false);
        m_view_labelbackground.setState(true);
    }
    
    //--------------Spell Check related---------------    
    private void updateSpellCheck(LWPopupMenu menu){
        // Both spell check entries are switched together from one computed value.
        boolean keep_;
        keep_ = isSpellCheckEnabled();
        m_edit_spell_check_all.setEnabled(keep_);
        m_edit_spell_check_single.setEnabled(keep_);
    }
       
    /**
     * Spell check is offered only when the applet's spellCheckEnabled is non-null and equals "Y"
     * ignoring case, the mode is not order, and m_ocgleChangesSave is true. For example, "y" with
     * the flag true outside order mode gives true, while null, or "N", or order mode gives false.
     */
    private boolean isSpellCheckEnabled(){
        boolean keep_;
        if (m_ocgle.spellCheckEnabled!= null && m_ocgle.spellCheckEnabled.equalsIgnoreCase("Y")) {
            if (m_tool_mode != ID_ORDER_TOOL )
                keep_ = m_ocgle.m_ocgleChangesSave;
            else 
                keep_ = false;
        }
        else {
            keep_ = false;
        }
        return keep_;
    }
}
