/*
 * Builds the editor's menu bar from light-weight popup menus, sends each menu action to the applet
 * given to the constructor, and updates which items are enabled each time a popup is about to
 * open. The constructor creates each popup and registers this object as both the action listener
 * of its items and the popup listener of each top-level popup. It also keeps references to the
 * items whose state changes later. actionPerformed maps an item's command string to one call on
 * the applet or on its conditional branch object, and menuPoppingUp picks the update method for
 * the popup that is opening. The update methods read applet state such as the laid-out mode, the
 * save flag and the current selection, and the shared m_tool_mode field makes most of them disable
 * everything while the order tool is active. Each time the Edit popup opens, it is also rebuilt to
 * append undo and redo entries after its fixed items.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
 * Acts as its own listener: every item created here reports to actionPerformed, and every
 * top-level popup reports to menuPoppingUp. Adding an item therefore needs a command constant, a
 * createMenuItem call and a matching branch in actionPerformed.
 */
public class OcgleDcmMenu extends LWMenuBar implements ActionListener, LWPopupMenuListener {
    /**
     * Command strings are compared with == in actionPerformed and in the update methods, so each
     * item must be given the very constant declared here. A string with the same text built at
     * runtime, for example by concatenation, would match no branch.
     */
    public static final String DO_FILE_SAVE_COMMAND = "FILE SAVE";
    public static final String DO_FILE_VALIDATE_COMMAND = "FILE VALIDATE";
    public static final String DO_FILE_REVERT_COMMAND = "FILE REVERT";
    public static final String DO_FILE_ANNOTATE_CRF_COMMAND = "FILE ANNOTATE CRF";
    public static final String DO_FILE_PRINT_PREVIEW_COMMAND = "FILE PRINT PREVIEW";
    public static final String DO_FILE_PRINT_PREVIEW_HTML_COMMAND = "FILE PRINT PREVIEW HTML";
    public static final String DO_FILE_INSERT_IMAGE_COMMAND = "FILE INSERT IMAGE";
    public static final String DO_FILE_EXIT_WITHOUT_SAVING_COMMAND = "FILE EXIT WITHOUT SAVING";
    public static final String DO_FILE_EXIT_COMMAND = "FILE EXIT";

    /**
     * These two commands are handled in actionPerformed apart from the history entries that
     * updateUndoHistory adds, which are dispatched by their type instead.
     */
    public static final String DO_EDIT_UNDO_COMMAND = "EDIT_UNDO";
    public static final String DO_EDIT_REDO_COMMAND = "EDIT_REDO";
    public static final String DO_EDIT_CUT_COMMAND = "EDIT_CUT";
    public static final String DO_EDIT_COPY_COMMAND = "EDIT_COPY";
    public static final String DO_EDIT_DELETE_COMMAND = "EDIT_DELETE";
    public static final String DO_EDIT_PASTE_COMMAND = "EDIT_PASTE";
    public static final String DO_EDIT_SELECT_ALL_COMMAND = "EDIT_SELECT_ALL";
    public static final String DO_EDIT_PROPERTY_COMMAND = "EDIT_PROPERTIES";
    public static final String DO_EDIT_SPELL_CHECK_ALL_COMMAND = "EDIT SPELL CHECK ALL";
    public static final String DO_EDIT_SPELL_CHECK_SINGLE_COMMAND = "EDIT SPELL CHECK SINGLE";
    public static final String DO_EDIT_SPELL_CHECK_OPTION_COMMAND = "EDIT SPELL CHECK OPTION";

    public static final String DO_ARRANGE_FREEZE_COMMAND = "ARRANGE_FREEZE";
    public static final String DO_ARRANGE_UNFREEZE_COMMAND = "ARRANGE_UNFREEZE";

    public static final String DO_SIZE_SMALLEST_WIDTH_COMMAND = "SMALLEST WIDTH";
    public static final String DO_SIZE_AVERAGE_WIDTH_COMMAND = "AVERAGE WIDTH";
    public static final String DO_SIZE_LARGEST_WIDTH_COMMAND = "LARGEST WIDTH";
    public static final String DO_VIEW_CENTER_SELECTION_COMMAND = "CENTER SELECTION";
    public static final String DO_VIEW_SHOW_GRID_COMMAND = "SHOW GRID";
    public static final String DO_VIEW_SNAP_TO_GRID_COMMAND = "SNAP TO GRID";
    public static final String DO_VIEW_SET_GRID_SIZE_COMMAND = "SET GRID SIZE";
    public static final String DO_VIEW_RULER_COMMAND = "VIEW RULER";

    public static final String DO_VIEW_SHOW_DATA_ENTRY_FIELD_COMMAND = "SHOW DATA ENTRY FIELD";
    public static final String DO_VIEW_SHOW_LABEL_BACKGROUND = "SHOW LABEL BACKGROUND";
    public static final String DO_VIEW_NOT_LAID_OUT = "VIEW NOT LAID OUT";

    public static final String DO_SET_REPEAT_COMMAND = "SET REPEAT";
    public static final String DO_ALIGN_LEFT_COMMAND = "ALIGN LEFT";
    public static final String DO_ALIGN_MIDDLE_HORIZONTAL_COMMAND = "ALIGN MIDDLE HORZONTALLY";
    public static final String DO_ALIGN_RIGHT_COMMAND = "ALIGN RIGHT";
    public static final String DO_ALIGN_TOP_COMMAND = "ALIGN TOP";
    public static final String DO_ALIGN_MIDDLE_VERTICAL_COMMAND = "ALIGN MIDDLE VERTICALLY";
    public static final String DO_ALIGN_BOTTOM_COMMAND = "ALIGN BOTTOM";
    public static final String DO_DISTRIBUTE_H_COMMAND = "DISTRIBUTE H";
    public static final String DO_DISTRIBUTE_V_COMMAND = "DISTRIBUTE V";

    public static final String DO_ORDER_BY_CLICK_COMMAND = "ORDER BY CLICK";
    public static final String DO_ORDER_BY_ENTER_COMMAND = "ORDER BY ENTER";
    public static final String DO_ORDER_DISPLAY_COMMAND = "DISPLAY IN ORDER";
    public static final String DO_ORDER_REORDER_COMMAND = "REORDER";
    public static final String DO_ORDER_LOCK_ORDER_COMMAND = "LOCK ORDER";

    public static final String DO_PAGE_NEXT_COMMAND = "NEXT PAGE";
    public static final String DO_PAGE_PREVIOUS_COMMAND = "PREVIOUS PAGE";
    public static final String DO_BLOCK_INSERT_COMMAND = "BLOCK INSERT";
    public static final String DO_BLOCK_DELETE_COMMAND = "BLOCK DELETE";
    public static final String DO_SET_BLOCK_SIZE_COMMAND = "SET BLOCK SIZE";
    public static final String DO_SET_DCI_LAYOUT_TEMPLATE_COMMAND = "SET DCI LAYOUT TEMPLATE";
    public static final String DO_INSERT_BLOCK_DIVIDER_COMMAND = "INSERT BLOCK DIVIDER";
    public static final String DO_CREATE_CONDITIONAL_BLOCK_COMMAND = "CREATE CONDITIONAL BLOCK";
    public static final String DO_DELETE_CONDITIONAL_BLOCK_COMMAND = "DELETE CONDITIONAL BLOCK";
    public static final String DO_SELECT_TARGET_QUESTIONS_COMMAND = "SHOW TARGET QUESTIONS";
    public static final String DO_SELECT_SOURCE_QUESTIONS_COMMAND = "SHOW SOURCE QUESTIONS";
    public static final String DO_SELECT_SOURCE_TARGET_QUESTIONS_COMMAND = "SHOW SOURCE & TARGET QUESTIONS";
    public static final String DO_CLEAR_HIGHLIGHT_COMMAND = "CLEAR HIGHLIGHT";
    public static final String DO_SHOW_CB_FOR_SRC_QN_COMMAND = "SHOW CB FOR SRC QN";
    public static final String DO_SHOW_SRC_FOR_CB_QN_COMMAND = "SHOW SRC FOR CB QN";
    public static final String DO_SHOW_SRC_FOR_TRGT_QN_COMMAND = "SHOW SRC FOR TRGT QN";
    public static final String DO_SHOW_TRGT_FOR_SRC_QN_COMMAND = "SHOW TRGT FOR SRC QN";
    public static final String DO_SUPPRESS_BRANCH = "SUPPRESS BRANCH";

    public static final String DO_HELP_HELP_COMMAND = "HELP COMMAND";
    public static final String DO_HELP_VERSION_COMMAND = "HELP VERSION";
    public static final String DO_HELP_3_COMMAND = "HELP 3";
    public static final String DO_HELP_4_COMMAND = "HELP 4";
    public static final String HELP_FILE_LAIDOUT = "Help_File_LaidOut";
    public static final String HELP_FILE_NOT_LAIDOUT = "Help_File_NotLaidOut";
    public static final String HELP_FILE_ORDER = "Help_File_Order";
    public static final String HELP_FILE_ERROR_SCREEN = "Help_File_Validation";

    public static final String HELP_FILE_SET_REPEAT = "df/repeat.htm";


    /**
     * Values for m_tool_mode; this class assigns only ID_DEFAULT_TOOL and ID_ORDER_TOOL.
     */
    public static final int ID_DEFAULT_TOOL = 500,
            ID_CLICK_TOOL = 510,
            ID_ENTER_TOOL = 520,
            ID_ORDER_TOOL = 530;
    /**
     * Starts as the default tool. The three order commands set ID_ORDER_TOOL, which makes
     * setDefaultMenuActivity disable whole popups, and setMenuModeDefault sets it back. The value
     * is also passed to doHelp.
     */
    protected int m_tool_mode = ID_DEFAULT_TOOL;
    public static final String
            DO_ARRANGE_GROUPING_COMMAND   ="ARRANGE GROUPING",
            DO_ARRANGE_UNGROUPING_COMMAND ="ARRANGE UNGROUPING",
            DO_FORMAT_APPEARANCE          ="FORMAT APPEARANCE",
            DO_FORMAT_APPEARANCE_NONE     ="FORMAT APPEARANCE NONE",
            DO_FORMAT_APPEARANCE_COMB     ="FORMAT APPEARANCE COMB",
            DO_FORMAT_APPEARANCE_BOXSET   ="FORMAT APPEARANCE BOX SET",
            DO_FORMAT_APPEARANCE_LINE     ="FORMAT APPEARANCE LINE",
            DO_FORMAT_APPEARANCE_BOX      =  "FORMAT APPEARANCE BOX",
            DO_FORMAT_APPEARANCE_CIRCLE   =  "FORMAT APPEARANCE CIRCLE",
            DO_FORMAT_APPEARANCE_SQUARE   =  "FORMAT APPEARANCE SQUARE",
            DO_FORMAT_FORMAT_MASK         =  "FORMAT FORMAT MASK",
            DO_FORMAT_FONT                =  "FONT";


    /**
     * Owner of the editing state: every update method reads its flags and selection, and every
     * command is forwarded to it or to its conditionalBranchObj.
     */
    protected OcgleDcmApplet m_ocgle;

    /**
     * Popups are built in display order, so the order of the add calls is the order of items in
     * each popup and of menus on the bar. Each popup registers this object as its popup listener,
     * which is what lets menuPoppingUp tell the popups apart by identity.
     */
    public OcgleDcmMenu(OcgleDcmApplet ocgle) {
        m_ocgle = ocgle;
        m_popupFileMenu = new LWPopupMenu();
        m_popupFileMenu.addPopupMenuListener(this);

        m_popupFileMenu.add(createMenuItem("File_Save", DO_FILE_SAVE_COMMAND, this));
        m_popupFileMenu.add(createMenuItem("File_Validate", DO_FILE_VALIDATE_COMMAND, this));
        m_popupFileMenu.add(createMenuItem("File_Revert", DO_FILE_REVERT_COMMAND, this));
        m_popupFileMenu.add(createMenuItem("File_Annotate_Crf", DO_FILE_ANNOTATE_CRF_COMMAND, this));
        // The PDF print preview entry exists only when disablePDF is exactly "N". A null or any
        // other value leaves the entry out of the popup entirely rather than disabling it, while
        // the HTML preview is always added.
        if ("N".equals(m_ocgle.disablePDF)) {
            m_popupFileMenu.add(createMenuItem("File_Print_Preview", DO_FILE_PRINT_PREVIEW_COMMAND, this));
        }

        m_popupFileMenu.add(createMenuItem("File_Print_Preview_Html", DO_FILE_PRINT_PREVIEW_HTML_COMMAND, this));
        m_popupFileMenu.add(createMenuItem("File_Insert_Image", DO_FILE_INSERT_IMAGE_COMMAND, this));

        m_popupFileMenu.add(new LWMenuSeparator());
        m_popupFileMenu.add(createMenuItem("File_Exit", DO_FILE_EXIT_COMMAND, this));
        m_popupFileMenu.add(createMenuItem("File_Exit_Without_Saving", DO_FILE_EXIT_WITHOUT_SAVING_COMMAND, this));


        // Mnemonic letters are fixed characters passed here, separate from the translated title
        // that getMenuText returns.
        add(createMenu(OcgleDcmMessage.getMenuText("Menu_File"), 'F', m_popupFileMenu));

        m_popupEditMenu = new LWPopupMenu();
        m_popupEditMenu.addPopupMenuListener(this);

        // Each fixed edit item is followed by an m_editMenuCount increment. updateUndoHistory
        // keeps exactly that many leading items and removes the rest, so a fixed item added
        // without its increment would be removed the first time the popup opens. With the eight
        // items here, the count ends at 8.
        m_popupEditMenu.add(m_edit_cut = createMenuItem("Edit_Cut", 't', DO_EDIT_CUT_COMMAND, this));
        m_editMenuCount++;
        // Cut, copy and paste get their accelerators after creation, not through the accelerator
        // parameter of createMenuItem, which the overloads used here always set to 0.
        m_edit_cut.setAccelerator(new KeyStroke('x', 2));
        m_popupEditMenu.add(m_edit_copy = createMenuItem("Edit_Copy", 'C', DO_EDIT_COPY_COMMAND, this));
        m_editMenuCount++;
        m_edit_copy.setAccelerator(new KeyStroke('c', 2));
        m_popupEditMenu.add(m_edit_delete = createMenuItem("Edit_Delete", 'D', DO_EDIT_DELETE_COMMAND, this));
        m_editMenuCount++;
        m_popupEditMenu.add(m_edit_paste = createMenuItem("Edit_Paste", 'P', DO_EDIT_PASTE_COMMAND, this));
        m_editMenuCount++;
        m_edit_paste.setAccelerator(new KeyStroke('v', 2));
        m_popupEditMenu.add(m_edit_select_all = createMenuItem("Edit_Select_All", DO_EDIT_SELECT_ALL_COMMAND, this));
        m_editMenuCount++;
        m_popupEditMenu.add(m_edit_property = createMenuItem("Edit_Properties", 'Y', DO_EDIT_PROPERTY_COMMAND, this));
        m_editMenuCount++;
        m_popupEditMenu.add(m_edit_spell_check_single = createMenuItem("Spell_Check_Current", DO_EDIT_SPELL_CHECK_SINGLE_COMMAND, this));
        m_editMenuCount++;
        m_popupEditMenu.add(m_edit_spell_check_all = createMenuItem("Find_Next_Misspelling", DO_EDIT_SPELL_CHECK_ALL_COMMAND, this));
        m_editMenuCount++;

        add(createMenu(OcgleDcmMessage.getMenuText("Menu_Edit"), 'E', m_popupEditMenu));

        m_popupSizeMenu = new LWPopupMenu();
        m_popupSizeMenu.addPopupMenuListener(this);
        m_popupSizeMenu.add(createMenuItem("Size_SW", DO_SIZE_SMALLEST_WIDTH_COMMAND, this));
        m_popupSizeMenu.add(createMenuItem("Size_AW", DO_SIZE_AVERAGE_WIDTH_COMMAND, this));
        m_popupSizeMenu.add(createMenuItem("Size_LW", DO_SIZE_LARGEST_WIDTH_COMMAND, this));
        add(createMenu(OcgleDcmMessage.getMenuText("Menu_Size"), 'R', m_popupSizeMenu));

        m_popupViewMenu = new LWPopupMenu();
        m_popupViewMenu.addPopupMenuListener(this);

        // Grid and snap are checkbox items; their check state is the setting itself, read back
        // through isShowGrid and isSnapToGrid.
        m_popupViewMenu.add(m_view_grid = createCheckboxMenuItem("View_Grid", DO_VIEW_SHOW_GRID_COMMAND, this));
        m_popupViewMenu.add(m_view_snap_to_grid = createCheckboxMenuItem("View_Snap_To_Grid", DO_VIEW_SNAP_TO_GRID_COMMAND, this));
        m_popupViewMenu.add(createMenuItem("View_Set_Grid_Size", DO_VIEW_SET_GRID_SIZE_COMMAND, this));

        m_popupViewMenu.add(new LWMenuSeparator());
        m_popupViewMenu.add(m_view_ruler = createMenuItem("View_Ruler", DO_VIEW_RULER_COMMAND, this));

        m_popupViewMenu.add(new LWMenuSeparator());

        // The zoom items sit in a nested popup that has no popup listener, so menuPoppingUp never
        // runs for it. Within this class, their radio state is set only here and in setZoomSelect.
        LWPopupMenu zoomPopup = new LWPopupMenu();

        // the fifth zoom level is selected initially
        for (int i = 0; i < ZOOM_LEVELS; i++)
            if (i == 4) zoomPopup.add(m_view_zooms[i] = createRadioButtonMenuItem(ZoomLabels[i], DO_VIEW_ZOOM_COMMAND[i], true, this));
            else
                zoomPopup.add(m_view_zooms[i] = createRadioButtonMenuItem(ZoomLabels[i], DO_VIEW_ZOOM_COMMAND[i], false, this));

        LWMenu zoomMenu = new LWMenu(OcgleDcmMessage.getMenuText("View_Zoom"), zoomPopup);
        m_popupViewMenu.add(zoomMenu);

        m_popupViewMenu.add(new LWMenuSeparator());

        m_popupViewMenu.add(createMenuItem("View_Center_Selection", DO_VIEW_CENTER_SELECTION_COMMAND, this));
        m_popupViewMenu.add(new LWMenuSeparator());

        // The data entry checkbox state is not set here, while label background is explicitly
        // checked. The data entry state gates the undo and redo history entries in
        // actionPerformed.
        m_popupViewMenu.add(m_view_dataentry = createCheckboxMenuItem("View_Show_Data_Entry_Field", DO_VIEW_SHOW_DATA_ENTRY_FIELD_COMMAND, this));
        m_popupViewMenu.add(m_view_labelbackground = createCheckboxMenuItem("View_Show_Label_Background", DO_VIEW_SHOW_LABEL_BACKGROUND, this));
        m_view_labelbackground.setState(true);

        // Plain item whose label updateViewMenu rewrites to name the mode it switches to.
        m_popupViewMenu.add(m_view_notlaidout = createMenuItem("View_Not_Laid_Out", DO_VIEW_NOT_LAID_OUT, this));


        add(createMenu(OcgleDcmMessage.getMenuText("Menu_View"), 'V', m_popupViewMenu));

        m_popupFormatMenu = new LWPopupMenu();
        m_popupFormatMenu.addPopupMenuListener(this);

        // The appearance choices are in a nested popup without a listener. updateFormatMenu still
        // reaches them through the stored item fields when the Format popup opens.
        LWPopupMenu appearancePopupMenu = new LWPopupMenu();

        appearancePopupMenu.add(m_format_none = createMenuItem("Format_Appearance_None", DO_FORMAT_APPEARANCE_NONE, this));
        appearancePopupMenu.add(m_format_line = createMenuItem("Format_Appearance_Line", DO_FORMAT_APPEARANCE_LINE, this));
        appearancePopupMenu.add(m_format_rectangle = createMenuItem("Format_Appearance_Box", DO_FORMAT_APPEARANCE_BOX, this));
        appearancePopupMenu.add(m_format_comb = createMenuItem("Format_Appearance_Comb", DO_FORMAT_APPEARANCE_COMB, this));
        appearancePopupMenu.add(m_format_boxset = createMenuItem("Format_Appearance_BoxSet", DO_FORMAT_APPEARANCE_BOXSET, this));

        appearancePopupMenu.add(m_format_circle = createMenuItem("Format_Appearance_Circle", DO_FORMAT_APPEARANCE_CIRCLE, this));
        appearancePopupMenu.add(m_format_square = createMenuItem("Format_Appearance_Square", DO_FORMAT_APPEARANCE_SQUARE, this));


        LWMenu appearanceMenu = new LWMenu(OcgleDcmMessage.getMenuText("Format_Appearance"), appearancePopupMenu);
        m_popupFormatMenu.add(appearanceMenu);

        m_popupFormatMenu.add(m_format_formatmask = createMenuItem("Format_FormatMask", DO_FORMAT_FORMAT_MASK, this));
        m_popupFormatMenu.add(m_format_font = createMenuItem("Format_Font", DO_FORMAT_FONT, this));
        add(createMenu(OcgleDcmMessage.getMenuText("Menu_Format"), 'm', m_popupFormatMenu));

        m_popupAlignMenu = new LWPopupMenu();
        m_popupAlignMenu.addPopupMenuListener(this);
        // Set Repeat heads the Arrange popup and has its own rule in updateAlignMenu, instead of
        // the two-item rule used for the alignment items.
        m_popupAlignMenu.add(createMenuItem("Arrange_Set_Repeat", DO_SET_REPEAT_COMMAND, this));
        m_popupAlignMenu.add(new LWMenuSeparator());
        m_popupAlignMenu.add(m_arrange_left = createMenuItem("Arrange_Align_Left", DO_ALIGN_LEFT_COMMAND, this));
        m_popupAlignMenu.add(m_arrange_middle_horizontal = createMenuItem("Arrange_Align_H_Middle", DO_ALIGN_MIDDLE_HORIZONTAL_COMMAND, this));
        m_popupAlignMenu.add(m_arrange_right = createMenuItem("Arrange_Align_Right", DO_ALIGN_RIGHT_COMMAND, this));
        m_popupAlignMenu.add(m_arrange_top = createMenuItem("Arrange_Align_Top", DO_ALIGN_TOP_COMMAND, this));
        m_popupAlignMenu.add(m_arrange_middle_vertical = createMenuItem("Arrange_Align_V_Middle", DO_ALIGN_MIDDLE_VERTICAL_COMMAND, this));
        m_popupAlignMenu.add(m_arrange_bottom = createMenuItem("Arrange_Align_Bottom", DO_ALIGN_BOTTOM_COMMAND, this));
        m_popupAlignMenu.add(m_arrange_distribute_h = createMenuItem("Arrange_Distribute_H", DO_DISTRIBUTE_H_COMMAND, this));
        m_popupAlignMenu.add(m_arrange_distribute_v = createMenuItem("Arrange_Distribute_V", DO_DISTRIBUTE_V_COMMAND, this));
        m_popupAlignMenu.add(new LWMenuSeparator());

        m_popupAlignMenu.add(m_arrange_group = createMenuItem("Arrange_Grouping", DO_ARRANGE_GROUPING_COMMAND, this));
        m_popupAlignMenu.add(m_arrange_ungroup = createMenuItem("Arrange_UnGrouping", DO_ARRANGE_UNGROUPING_COMMAND, this));
        m_popupAlignMenu.add(new LWMenuSeparator());

        m_popupAlignMenu.add(m_arrange_freeze = createMenuItem("Arrange_Freeze", DO_ARRANGE_FREEZE_COMMAND, this));
        m_popupAlignMenu.add(m_arrange_unfreeze = createMenuItem("Arrange_UnFreeze", DO_ARRANGE_UNFREEZE_COMMAND, this));

        add(createMenu(OcgleDcmMessage.getMenuText("Menu_Arrange"), 'A', m_popupAlignMenu));

        m_popupOrderMenu = new LWPopupMenu();
        m_popupOrderMenu.addPopupMenuListener(this);
        m_popupOrderMenu.add(m_order_click = createMenuItem("Order_Click", DO_ORDER_BY_CLICK_COMMAND, this));
        m_popupOrderMenu.add(m_order_enter = createMenuItem("Order_Enter", DO_ORDER_BY_ENTER_COMMAND, this));
        m_popupOrderMenu.add(new LWMenuSeparator());
        m_popupOrderMenu.add(createMenuItem("Order_Display", DO_ORDER_DISPLAY_COMMAND, this));
        m_popupOrderMenu.add(m_order_reorder = createMenuItem("Order_Reorder", DO_ORDER_REORDER_COMMAND, this));
        // Lock order starts checked, the same state clearStatus restores; isLockOrder reports it
        // to the applet.
        m_popupOrderMenu.add(m_order_lock = createCheckboxMenuItem("Order_LockOrder", DO_ORDER_LOCK_ORDER_COMMAND, this));
        m_order_lock.setState(true);
        add(createMenu(OcgleDcmMessage.getMenuText("Menu_Order"), 'O', m_popupOrderMenu));

        m_popupPageMenu = new LWPopupMenu();
        m_popupPageMenu.addPopupMenuListener(this);
        m_popupPageMenu.add(m_block_insert = createMenuItem("Block_Insert", DO_BLOCK_INSERT_COMMAND, this));
        m_popupPageMenu.add(m_block_delete = createMenuItem("Block_Delete", DO_BLOCK_DELETE_COMMAND, this));

        m_popupPageMenu.add(m_block_setBlockSize = createMenuItem("Block_Set_Size", DO_SET_BLOCK_SIZE_COMMAND, this));
        m_popupPageMenu.add(m_block_setDCILayoutTemplate = createMenuItem("Block_Set_DCI_Layout_Template", DO_SET_DCI_LAYOUT_TEMPLATE_COMMAND, this));
        m_popupPageMenu.add(m_block_insertBlockDivider = createMenuItem("Block_Insert_Block_Divider", DO_INSERT_BLOCK_DIVIDER_COMMAND, this));

        add(createMenu(OcgleDcmMessage.getMenuText("Menu_Block"), 'B', m_popupPageMenu));

        // Conditional branch popup. Its highlight, create, show, delete and suppress items go to
        // the applet's conditionalBranchObj, and updateCBMenu enables them from that object's
        // source and created-block lists.
        m_popupCBmenu = new LWPopupMenu();
        m_popupCBmenu.addPopupMenuListener(this);
        m_popupCBmenu.add(m_block_select_source_questions = createMenuItem("Branch_Select_Source_Questions", DO_SELECT_SOURCE_QUESTIONS_COMMAND, this));
        m_popupCBmenu.add(m_block_select_source_target_questions = createMenuItem("Branch_Select_Source_Target_Questions", DO_SELECT_SOURCE_TARGET_QUESTIONS_COMMAND, this));
        m_popupCBmenu.add(m_block_clear_highlight = createMenuItem("Branch_Clear_Highlight", DO_CLEAR_HIGHLIGHT_COMMAND, this));
        m_popupCBmenu.add(new LWMenuSeparator());
        m_popupCBmenu.add(m_block_create_condtional_block = createMenuItem("Branch_Create_Conditional_Branch", DO_CREATE_CONDITIONAL_BLOCK_COMMAND, this));
        m_popupCBmenu.add(m_block_delete_condtional_block = createMenuItem("Branch_Delete_Conditional_Branch", DO_DELETE_CONDITIONAL_BLOCK_COMMAND, this));
        m_popupCBmenu.add(m_block_show_condtional_block = createMenuItem("Branch_Show_Conditional_Branch", DO_SHOW_CB_FOR_SRC_QN_COMMAND, this));
        m_popupCBmenu.add(new LWMenuSeparator());
        m_popupCBmenu.add(m_block_suppress_branch = createMenuItem("Branch_suppress_branch", DO_SUPPRESS_BRANCH, this));
        add(createMenu(OcgleDcmMessage.getMenuText("Branch_Conditional_Branch"), 'C', m_popupCBmenu));


        setLocation(30, 40);

        m_popupHelpMenu = new LWPopupMenu();
        m_popupHelpMenu.addPopupMenuListener(this);
        m_popupHelpMenu.add(createMenuItem("Help_Help", DO_HELP_HELP_COMMAND, this));

        add(createMenu(OcgleDcmMessage.getMenuText("Menu_Help"), 'H', m_popupHelpMenu));
    }

    /**
     * Undo and redo history entries are checked by type before any command, because they are
     * dispatched by the edit they carry rather than by a command string. All other items are
     * matched by command identity in one chain, where the first matching branch wins.
     */
    public void actionPerformed(ActionEvent ae) {
        Object target = ae.getSource();
        String command = ae.getActionCommand();

        if (target instanceof UndoMenuItem) {
            // Moving through history is refused with an alert while the data entry checkbox is
            // unchecked; nothing is undone or redone in that case.
            if (!isShowDataEntry()) {
                OcgleDcmMessage.doAlert(510000);
                return;
            }
            UndoMenuItem item = (UndoMenuItem) target;
            OcgleDcmHistoryUndoManager manager = m_ocgle.getUndoManager();

            try {
                // Repaints are frozen around the history jump and resumed in finally, so an
                // exception from undoTo or redoTo still leaves painting enabled.
                m_ocgle.freezeRepaints();

                // The chosen edit is always the newest on its side, because updateUndoHistory
                // offers only the first edit of each list.
                if (item.isUndo()) manager.undoTo(item.getEdit());
                else manager.redoTo(item.getEdit());
            } finally {
                m_ocgle.unfreezeRepaints();
            }

            // Returning here keeps a history entry from also being matched against the command
            // chain below.
            return;
        }

        // Each branch forwards one command to the applet; a command that matches no branch is
        // ignored without any message.
        if (command == DO_FILE_SAVE_COMMAND) m_ocgle.doSave();
        else if (command == DO_FILE_VALIDATE_COMMAND) m_ocgle.doValidate();
        else if (command == DO_FILE_REVERT_COMMAND) m_ocgle.doRevert();
        else if (command == DO_FILE_PRINT_PREVIEW_COMMAND) m_ocgle.doPrintPreview();
        else if (command == DO_FILE_PRINT_PREVIEW_HTML_COMMAND) m_ocgle.doPrintPreviewHtml();
        else if (command == DO_FILE_ANNOTATE_CRF_COMMAND) m_ocgle.doAnnotateCrf();
        else if (command == DO_FILE_INSERT_IMAGE_COMMAND) m_ocgle.doInsertImage();
        else if (command == DO_EDIT_SPELL_CHECK_ALL_COMMAND) m_ocgle.doSpellCheckAll();
        else if (command == DO_EDIT_SPELL_CHECK_SINGLE_COMMAND) m_ocgle.doSpellCheckSingle(m_ocgle.m_bounds.getSelectedItems());
        else if (command == DO_EDIT_SPELL_CHECK_OPTION_COMMAND) m_ocgle.doSpellCheckOptions();
        else if (command == DO_FILE_EXIT_WITHOUT_SAVING_COMMAND) m_ocgle.doExitWithoutSaving();
        else if (command == DO_FILE_EXIT_COMMAND) m_ocgle.doExit();
        else if (command == DO_EDIT_UNDO_COMMAND) {
            // Undoes to the first entry of the array returned for a request of 5 and writes the
            // history and that edit's name to standard output. This path expects at least one
            // undoable edit to exist.
            OcgleDcmHistoryUndoManager manager = m_ocgle.getUndoManager();
            UndoableEdit[] edits = manager.editsToBeUndone(5);

            try {
                m_ocgle.freezeRepaints();

                manager.undoTo(edits[0]);

                manager.printEdits();

                System.out.println("--------Undo edits: representation name: " + edits[0].getPresentationName());
            } finally {
                m_ocgle.unfreezeRepaints();
            }
        } else if (command == DO_EDIT_REDO_COMMAND) {
            // Same steps as undo, for the first redoable edit, without the logging.
            OcgleDcmHistoryUndoManager manager = m_ocgle.getUndoManager();
            UndoableEdit[] edits = manager.editsToBeRedone(5);

            try {
                m_ocgle.freezeRepaints();
                manager.redoTo(edits[0]);
            } finally {
                m_ocgle.unfreezeRepaints();
            }
        } else if (command == DO_EDIT_CUT_COMMAND) m_ocgle.doItemCut();
        else if (command == DO_EDIT_DELETE_COMMAND) m_ocgle.doItemDelete();
        else if (command == DO_EDIT_COPY_COMMAND) m_ocgle.doItemCopy();
        else if (command == DO_EDIT_PASTE_COMMAND) m_ocgle.doItemPaste();
        else if (command == DO_EDIT_SELECT_ALL_COMMAND) m_ocgle.doSelectAll();
        else if (command == DO_ARRANGE_FREEZE_COMMAND) m_ocgle.doFreeze();
        else if (command == DO_ARRANGE_UNFREEZE_COMMAND) m_ocgle.doUnFreeze();
        else if (command == DO_EDIT_PROPERTY_COMMAND) m_ocgle.doProperty();

        else if (command == DO_SIZE_SMALLEST_WIDTH_COMMAND) m_ocgle.doItemResizeSmallestWidth();
        else if (command == DO_SIZE_AVERAGE_WIDTH_COMMAND) m_ocgle.doItemResizeAverageWidth();
        else if (command == DO_SIZE_LARGEST_WIDTH_COMMAND) m_ocgle.doItemResizeLargestWidth();
        else if (command == DO_VIEW_CENTER_SELECTION_COMMAND) m_ocgle.doCenterOnSelection();
        else if (command == DO_VIEW_SHOW_DATA_ENTRY_FIELD_COMMAND) m_ocgle.doShowDataEntryField();
        else if (command == DO_VIEW_SHOW_LABEL_BACKGROUND) m_ocgle.doShowLabelBackground();
        else if (command == DO_VIEW_NOT_LAID_OUT) m_ocgle.doSwitchLaidOutMode();

        else if (command == DO_VIEW_SHOW_GRID_COMMAND) m_ocgle.doShowGrid();
        else if (command == DO_VIEW_SNAP_TO_GRID_COMMAND) m_ocgle.doSnapToGrid();
        else if (command == DO_VIEW_SET_GRID_SIZE_COMMAND) m_ocgle.doSetGridSize();
        else if (command == DO_VIEW_RULER_COMMAND) m_ocgle.doUnitMeasure();

        else if (command == DO_VIEW_ZOOM_COMMAND[0]) m_ocgle.doSetZoom(0);
        else if (command == DO_VIEW_ZOOM_COMMAND[1]) m_ocgle.doSetZoom(1);
        else if (command == DO_VIEW_ZOOM_COMMAND[2]) m_ocgle.doSetZoom(2);
        else if (command == DO_VIEW_ZOOM_COMMAND[3]) m_ocgle.doSetZoom(3);
        else if (command == DO_VIEW_ZOOM_COMMAND[4]) m_ocgle.doSetZoom(4);
        else if (command == DO_VIEW_ZOOM_COMMAND[5]) m_ocgle.doSetZoom(5);
        else if (command == DO_VIEW_ZOOM_COMMAND[6]) m_ocgle.doSetZoom(6);
        else if (command == DO_VIEW_ZOOM_COMMAND[7]) m_ocgle.doSetZoom(7);
        else if (command == DO_VIEW_ZOOM_COMMAND[8]) m_ocgle.doSetZoom(8);
        else if (command == DO_VIEW_ZOOM_COMMAND[9]) m_ocgle.doSetZoom(9);

        else if (command == DO_SET_REPEAT_COMMAND) m_ocgle.doSetDistanceRepeat();
        else if (command == DO_ALIGN_LEFT_COMMAND) m_ocgle.doAlignLeft();
        else if (command == DO_ALIGN_MIDDLE_HORIZONTAL_COMMAND) m_ocgle.doAlignMiddleHorizontal();
        else if (command == DO_ALIGN_RIGHT_COMMAND) m_ocgle.doAlignRight();
        else if (command == DO_ALIGN_TOP_COMMAND) m_ocgle.doAlignTop();
        else if (command == DO_ALIGN_MIDDLE_VERTICAL_COMMAND) m_ocgle.doAlignMiddleVertical();
        else if (command == DO_ALIGN_BOTTOM_COMMAND) m_ocgle.doAlignBottom();
        else if (command == DO_DISTRIBUTE_H_COMMAND) m_ocgle.doDistributeH();
        else if (command == DO_DISTRIBUTE_V_COMMAND) m_ocgle.doDistributeV();
        else if (command == DO_ARRANGE_GROUPING_COMMAND) m_ocgle.doGrouping();
        else if (command == DO_ARRANGE_UNGROUPING_COMMAND) m_ocgle.doUnGrouping();
        else if (command == DO_ORDER_BY_CLICK_COMMAND) {
            // Each of the three order commands switches the menu into order mode before calling
            // the applet. The next popup opened is then updated under ID_ORDER_TOOL, and most of
            // its items come up disabled.
            m_tool_mode = ID_ORDER_TOOL;
            m_ocgle.doOrderByClick();
        } else if (command == DO_ORDER_BY_ENTER_COMMAND) {
            m_tool_mode = ID_ORDER_TOOL;
            m_ocgle.doOrderByEnter();
        } else if (command == DO_ORDER_DISPLAY_COMMAND) {
            m_tool_mode = ID_ORDER_TOOL;
            m_ocgle.doOrderDisplay();
        } else if (command == DO_ORDER_REORDER_COMMAND) m_ocgle.doReorder();
        else if (command == DO_BLOCK_INSERT_COMMAND) m_ocgle.doInsertPage();
        else if (command == DO_BLOCK_DELETE_COMMAND) m_ocgle.doDeletePage();
        else if (command == DO_SET_BLOCK_SIZE_COMMAND) m_ocgle.doSetBlockSize();
        else if (command == DO_SET_DCI_LAYOUT_TEMPLATE_COMMAND) m_ocgle.doSetDCILayoutTemplate();
        else if (command == DO_INSERT_BLOCK_DIVIDER_COMMAND) {
            m_ocgle.doInsertBlockDivider();
        } else if (command == DO_CREATE_CONDITIONAL_BLOCK_COMMAND) {
            // Conditional branch commands go to the applet's conditionalBranchObj, not to the
            // applet itself.
            m_ocgle.conditionalBranchObj.doCreateCondBlock();
        } else if (command == DO_SELECT_TARGET_QUESTIONS_COMMAND) {
            m_ocgle.conditionalBranchObj.doHighLightTrgtQns();
        } else if (command == DO_SELECT_SOURCE_QUESTIONS_COMMAND) {
            m_ocgle.conditionalBranchObj.doHighLightSrcQns();
        } else if (command == DO_CLEAR_HIGHLIGHT_COMMAND) {
            m_ocgle.conditionalBranchObj.doClearQuestionsHighlighting(true);
        } else if (command == DO_SELECT_SOURCE_TARGET_QUESTIONS_COMMAND) {
            m_ocgle.conditionalBranchObj.doHighLightSrcTrgtQns();
        } else if (command == DO_DELETE_CONDITIONAL_BLOCK_COMMAND) {
            m_ocgle.conditionalBranchObj.doDeleteCondBlock();
        } else if (command == DO_SHOW_CB_FOR_SRC_QN_COMMAND) {
            m_ocgle.conditionalBranchObj.doShowCBlockForSrcQns();
        } else if (command == DO_SHOW_SRC_FOR_CB_QN_COMMAND) {
            m_ocgle.conditionalBranchObj.doShowSrcQnForCBlock();
        } else if (command == DO_SHOW_TRGT_FOR_SRC_QN_COMMAND) {
            // Showing targets for a source question uses the same highlight call as the combined
            // source-and-target command.
            m_ocgle.conditionalBranchObj.doHighLightSrcTrgtQns();
        } else if (command == DO_SHOW_SRC_FOR_TRGT_QN_COMMAND) {
            m_ocgle.conditionalBranchObj.doShowSrcQnForTrgtQn();
        } else if (command == DO_SUPPRESS_BRANCH) {
            m_ocgle.conditionalBranchObj.doSuppressBranch();
        } else if (command == DO_HELP_HELP_COMMAND) m_ocgle.doHelp(m_tool_mode);
        else if (command == DO_HELP_VERSION_COMMAND) m_ocgle.doHelpVersion();
        else if (command == DO_HELP_3_COMMAND) m_ocgle.doHelpTest();
        else if (command == DO_HELP_4_COMMAND) {}
        else if (command == DO_FORMAT_APPEARANCE_COMB) m_ocgle.doTransformToCombBeforeMultiple();
        else if (command == DO_FORMAT_APPEARANCE_BOXSET) m_ocgle.doTransformToBoxSetBeforeMultiple();
        else if (command == DO_FORMAT_APPEARANCE_NONE) m_ocgle.doTransformToNoneMultiple();
        else if (command == DO_FORMAT_APPEARANCE_LINE) m_ocgle.doTransformToLineMultiple();
        else if (command == DO_FORMAT_APPEARANCE_BOX) m_ocgle.doTransformToRectangleMultiple();
        else if (command == DO_FORMAT_APPEARANCE_CIRCLE) m_ocgle.doCircleCheckboxMultiple();
        else if (command == DO_FORMAT_APPEARANCE_SQUARE) m_ocgle.doSquareCheckboxMultiple();
        else if (command == DO_FORMAT_FORMAT_MASK) m_ocgle.doFormatMask();
        else if (command == DO_FORMAT_FONT) m_ocgle.doFontEdit();
    }

    /**
     * Builds a radio item labelled with the text getMenuText returns for title_ref; an accelerator
     * of 0 means none. The state is set only when radio is true, so unselected items keep the
     * state they are created with.
     */
    private LWRadioButtonMenuItem createRadioButtonMenuItem(String title_ref, String command, int accelerator, boolean radio, ActionListener actionListener) {
        LWRadioButtonMenuItem menuitem = new LWRadioButtonMenuItem(OcgleDcmMessage.getMenuText(title_ref));

        if (accelerator != 0)
            menuitem.setAccelerator(new KeyStroke(accelerator, 2));

        menuitem.setActionCommand(command);

        menuitem.addActionListener(actionListener);

        if (radio)
            menuitem.setState(radio);

        return menuitem;
    }

    /**
     * Overload without an accelerator; this is the one used to build the ten zoom levels.
     */
    private LWRadioButtonMenuItem createRadioButtonMenuItem(String title_ref, String command, boolean radio, ActionListener actionListener) {
        return createRadioButtonMenuItem(title_ref, command, 0, radio, actionListener);
    }

    /**
     * Checkbox builder that sets no initial state; callers set the check mark afterwards where it
     * must start checked.
     */
    private LWCheckboxMenuItem createCheckboxMenuItem(String title_ref, String command, int accelerator, ActionListener actionListener) {
        LWCheckboxMenuItem menuitem = new LWCheckboxMenuItem(OcgleDcmMessage.getMenuText(title_ref));

        if (accelerator != 0)
            menuitem.setAccelerator(new KeyStroke(accelerator, 2));

        menuitem.setActionCommand(command);

        menuitem.addActionListener(actionListener);

        return menuitem;
    }

    private LWCheckboxMenuItem createCheckboxMenuItem(String title_ref, String command, ActionListener actionListener) {
        return createCheckboxMenuItem(title_ref, command, 0, actionListener);
    }

    /**
     * Overload for items with a mnemonic but no accelerator.
     */
    private LWMenuItem createMenuItem(String title_ref, char mnemonic, String command, ActionListener actionListener) {
        return createMenuItem(title_ref, 0, mnemonic, command, actionListener);
    }

    /**
     * Overload with neither a mnemonic nor an accelerator; '\0' is the value the main builder
     * reads as no mnemonic.
     */
    private LWMenuItem createMenuItem(String title_ref, String command, ActionListener actionListener) {
        return createMenuItem(title_ref, 0, '\0', command, actionListener);
    }

    /**
     * Main item builder: the label comes from getMenuText(title_ref), and the command is set
     * before the listener is attached. The accelerator and mnemonic are optional, with 0 and '\0'
     * meaning none. Example: createMenuItem("Edit_Cut", 't', DO_EDIT_CUT_COMMAND, this) arrives
     * here with accelerator 0, so only the mnemonic t is set.
     */
    private LWMenuItem createMenuItem(String title_ref, int accelerator, char mnemonic, String command, ActionListener actionListener) {
        LWMenuItem menuitem = new LWMenuItem(OcgleDcmMessage.getMenuText(title_ref));

        menuitem.setActionCommand(command);

        menuitem.addActionListener(actionListener);

        if (accelerator != 0) menuitem.setAccelerator(new KeyStroke(accelerator, 2));

        if (mnemonic != '\0') menuitem.setMnemonicChar(mnemonic);

        return menuitem;
    }

    /**
     * Wraps a popup in a top-level menu; the mnemonic is always applied, so each call passes a
     * real character.
     */
    private LWMenu createMenu(String title, char mnemonic, LWPopupMenu menu) {
        LWMenu themenu = new LWMenu(title, menu);
        themenu.setMnemonicChar(mnemonic);

        return themenu;
    }

    /**
     * Lets the applet find out whether the menu is in order mode.
     */
    public int getToolMode() {
        return m_tool_mode;
    }

    /**
     * Runs before a popup is shown and updates only that popup, so item states are recomputed from
     * the applet on every opening rather than tracked as the state changes. Popups are matched by
     * identity against the stored fields.
     */
    public void menuPoppingUp(LWPopupMenuEvent ev) {
        LWPopupMenu popup_menu = (LWPopupMenu) ev.getSource();
        if (popup_menu == m_popupFileMenu) updateFileMenu();
        else if (popup_menu == m_popupFormatMenu){ updateFormatMenu();
        } else if (popup_menu == m_popupEditMenu) {
            // Order matters: updateCutCopyPaste begins with setDefaultMenuActivity, which resets
            // every Edit item. The narrower setters must therefore run after it or their results
            // would be overwritten. updateUndoHistory then strips the old history entries and adds
            // new ones.
            updateCutCopyPaste();
            updateUndoHistory(m_popupEditMenu);
            updateSelectAll();
            updateProperty();
            updateSpellCheck();
        } else if (popup_menu == m_popupSizeMenu) updateResizeMenu();
        else if (popup_menu == m_popupOrderMenu) updateOrderMenu();
        else if (popup_menu == m_popupViewMenu) updateViewMenu();
        else if (popup_menu == m_popupAlignMenu) updateAlignMenu();
        else if (popup_menu == m_popupPageMenu) updatePageMenu();
        else if (popup_menu == m_popupCBmenu) updateCBMenu();
        else if (popup_menu == m_popupHelpMenu) updateHelpMenu();
    }

    /**
     * Required by LWPopupMenuListener; no work is done after a popup is shown or hidden.
     */
    public void menuPoppedUp(LWPopupMenuEvent ev) {
    }

    public void menuPoppedDown(LWPopupMenuEvent ev) {
    }

    /**
     * Select all follows the applet's save flag in default mode and is off in order mode. It runs
     * after the Edit reset, so its result wins.
     */
    private void updateSelectAll() {
        if(m_tool_mode != ID_ORDER_TOOL){
            m_edit_select_all.setEnabled(m_ocgle.m_ocgleChangesSave);
        }else{
            m_edit_select_all.setEnabled(false);
        }
    }

    /**
     * Sets every component of a popup to one state: enabled in default mode, disabled in order
     * mode. Each update method calls this first and then adjusts single items. In order mode, an
     * update that stops after this call leaves the whole popup disabled.
     */
    private void setDefaultMenuActivity(LWPopupMenu popup_menu) {
        boolean defaultActivity = true;

        if (m_tool_mode == ID_ORDER_TOOL) defaultActivity = false;

        Enumeration enu = popup_menu.getEnumeration();

        while (enu.hasMoreElements())
            ((Component) enu.nextElement()).setEnabled(defaultActivity);
    }

    private void updateFileMenu() {
        setDefaultMenuActivity(m_popupFileMenu);

        // Outside order mode, the items that change or leave the document follow
        // m_ocgleChangesSave, while validate, annotate and the previews stay enabled. Example:
        // with changes_save false, Save, Revert, Insert Image and Exit Without Saving are
        // disabled, and Exit gets the literal label Close.
        if (m_tool_mode != ID_ORDER_TOOL) {
            boolean changes_save = m_ocgle.m_ocgleChangesSave;

            Enumeration enu = m_popupFileMenu.getEnumeration();
            Component c;

            while (enu.hasMoreElements()) {
                c = (Component) enu.nextElement();
                if (c instanceof LWMenuItem) {

                    if (((LWMenuItem) c).getActionCommand() == DO_FILE_SAVE_COMMAND)
                        c.setEnabled(changes_save);

                    if (((LWMenuItem) c).getActionCommand() == DO_FILE_EXIT_COMMAND && !changes_save)
                        ((LWMenuItem) c).setLabel("Close");

                    if (((LWMenuItem) c).getActionCommand() == DO_FILE_EXIT_WITHOUT_SAVING_COMMAND)
                        c.setEnabled(changes_save);

                    if (((LWMenuItem) c).getActionCommand() == DO_FILE_INSERT_IMAGE_COMMAND)
                        c.setEnabled(changes_save);

                    if (((LWMenuItem) c).getActionCommand() == DO_FILE_REVERT_COMMAND)
                        c.setEnabled(changes_save);
                }
            }
        }
    }
    
    /**
     * Returns true as soon as any top-level selected item counts as a field. That is a base item
     * whose entityType equals FormField ignoring case, a group container whose containsField is
     * true, or a non-label component item whose entity, found by entityId in m_ocgleEntityList,
     * reports isDisappear. An empty selection returns false.
     */
    private boolean isFieldSelected()
{
    LayoutItem[] items =  m_ocgle.m_bounds.getSelectedItems();
    for (int i = 0; i < items.length; i++){
        if(items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField")){
            return true;
        }else if(items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).containsField()){
            return true;
        }else if (items[i] instanceof OcgleDcmComponentItem && !(items[i] instanceof OcgleDcmLabel)){
            // The lookup can miss; a null entity is treated as not a field rather than
            // dereferenced.
            OcgleDcmBaseItem bItem = (OcgleDcmBaseItem) m_ocgle.m_ocgleEntityList.get(((OcgleDcmComponentItem)items[i]).entityId);
            
            if (bItem != null && bItem.isDisappear()){
                return true;
            }
        }
    }
    return false;
}
    
    /**
     * Same scan for checkboxes, selected directly or inside a selected group container; an empty
     * selection gives false.
     */
    private boolean isCheckboxSelected()
{
    LayoutItem[] items =  m_ocgle.m_bounds.getSelectedItems();
    for (int i = 0; i < items.length; i++){
        if(items[i] instanceof OcgleDcmCheckbox){
            return true;
        }else if(items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).containsCheckbox()){
            return true;
        }
    }
    return false;
}
/**
 * Same scan for comb items, directly selected or inside a group container.
 */
private boolean isCombSelected()
{
    LayoutItem[] items =  m_ocgle.m_bounds.getSelectedItems();
    for (int i = 0; i < items.length; i++){
        if(items[i] instanceof OcgleDcmComb){
            return true;
        }else if(items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).containsComb()){
            return true;
        }
    }
    return false;
}
/**
 * Same scan for display boxes, directly selected or inside a group container.
 */
private boolean isDisplayBoxSelected()
{
    LayoutItem[] items =  m_ocgle.m_bounds.getSelectedItems();
    for (int i = 0; i < items.length; i++){
        if(items[i] instanceof OcgleDcmDisplayBox){
            return true;
        }else if(items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).containsDisplayBox()){
            return true;
        }
    }
    return false;
}
/**
 * Same scan for labels, directly selected or inside a group container.
 */
private boolean isLabelSelected()
{
    LayoutItem[] items =  m_ocgle.m_bounds.getSelectedItems();
    for (int i = 0; i < items.length; i++){
        if(items[i] instanceof OcgleDcmLabel){
            return true;
        }else if(items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).containsLabel()){
            return true;
        }
    }
    return false;
}
/**
 * Only laid-out mode enables anything. Every format item is first disabled, then turned back on
 * according to what the selection contains. The checkbox, field and label checks are independent,
 * so a mixed selection can enable several groups at once.
 */
private void updateFormatMenu() {
        setDefaultMenuActivity(m_popupFormatMenu);

        if (m_tool_mode != ID_ORDER_TOOL) {
            if(m_ocgle.m_ocgleCurrentLaidoutMode==OcgleDcmApplet.LAID_OUT)
            {
                m_format_square.setEnabled(false);
                m_format_circle.setEnabled(false);
                m_format_none.setEnabled(false);
                m_format_line.setEnabled(false);
                m_format_rectangle.setEnabled(false);
                m_format_comb.setEnabled(false);
                m_format_boxset.setEnabled(false);
                m_format_font.setEnabled(false);
                m_format_formatmask.setEnabled(false);
                if(isCheckboxSelected())
                {
                m_format_square.setEnabled(true);
                m_format_circle.setEnabled(true);
                }
                if(isFieldSelected()){
                    m_format_none.setEnabled(true);
                    m_format_line.setEnabled(true);
                    m_format_rectangle.setEnabled(true);

                    m_format_comb.setEnabled(true);
                    m_format_boxset.setEnabled(true);
                    // Format mask also needs a comb or display box and exactly one selected item,
                    // and it is checked only inside the field branch. Example: a field selection
                    // that contains a comb enables the mask at a count of 1, but two selected
                    // items leave it disabled while the appearance items stay on.
                    if(isCombSelected() || isDisplayBoxSelected()){
                        if(m_ocgle.m_bounds.getSelectedItemCount()==1)
                            m_format_formatmask.setEnabled(true);
                    }
                }
                // Font is enabled whenever a label is selected, directly or inside a group.
                if(isLabelSelected()){
                    m_format_font.setEnabled(true);
                }
            } else {
                    // Outside laid-out mode, every direct child of the Format popup is disabled,
                    // including the appearance submenu, the mask and the font.
                    Enumeration enu = m_popupFormatMenu.getEnumeration();
                    Component c;

                    while (enu.hasMoreElements()) {
                        c = (Component) enu.nextElement();
                        c.setEnabled(false);
                    }
                    c = null;
            }
        }
    }

    /**
     * Width resizing needs more than one selected item; with 0 or 1 selected, every Size item is
     * disabled even in default mode.
     */
    private void updateResizeMenu() {
        setDefaultMenuActivity(m_popupSizeMenu);

        if (m_tool_mode != ID_ORDER_TOOL) {
            boolean multi_selection = m_ocgle.getSelectedItemCount() > 1;

            Enumeration enu = m_popupSizeMenu.getEnumeration();

            while (enu.hasMoreElements())
                ((Component) enu.nextElement()).setEnabled(multi_selection);
        }
    }

    /**
     * This check ignores m_tool_mode. On a laid-out page the default reset applies, so in order
     * mode every Order item, including display and lock order, comes up disabled.
     */
    private void updateOrderMenu() {
        // disable order menu if it is not in layout mode
        if (m_ocgle.isLaidOutPage())
            setDefaultMenuActivity(m_popupOrderMenu);
        else {
            Enumeration enu = m_popupOrderMenu.getEnumeration();

            while (enu.hasMoreElements())
                ((Component) (enu.nextElement())).setEnabled(false);

            return;
        }

        // Without saving rights, ordering by click or enter and reordering are disabled, while
        // display in order and lock order keep the state the reset gave them.
        if (!m_ocgle.m_ocgleChangesSave) {
            m_order_click.setEnabled(false);
            m_order_enter.setEnabled(false);
            m_order_reorder.setEnabled(false);
        }
    }

    /**
     * In order mode the View popup stays disabled after the reset. Otherwise data entry is always
     * enabled, label background and ruler need laid-out mode, and the grid items keep the enabled
     * state from the reset.
     */
    private void updateViewMenu() {
        setDefaultMenuActivity(m_popupViewMenu);

        if (m_tool_mode != ID_ORDER_TOOL) {
            m_view_dataentry.setEnabled(true);
            m_view_labelbackground.setEnabled(m_ocgle.m_ocgleCurrentLaidoutMode == OcgleDcmApplet.LAID_OUT);
            m_view_ruler.setEnabled(m_ocgle.m_ocgleCurrentLaidoutMode == OcgleDcmApplet.LAID_OUT);

            m_view_notlaidout.setLabel(m_ocgle.m_ocgleCurrentLaidoutMode == OcgleDcmApplet.LAID_OUT ? "Not Laid Out" : "Laid Out");
            // The mode toggle is disabled when the not-laid-out container reports zero items.
            if (m_ocgle.m_notLayoutBaseContainer.getItemCount() <= 0 ){
                m_view_notlaidout.setEnabled(false);
            }
        }
    }

    /**
     * Freeze and unfreeze are set before the mode check, so even in order mode they follow
     * hasUnFrozenItem and hasFrozenItem. In default mode the loop below sets them again with the
     * laid-out conditions added.
     */
    private void updateAlignMenu() {
        setDefaultMenuActivity(m_popupAlignMenu);

        m_arrange_freeze.setEnabled(m_ocgle.hasUnFrozenItem());
        m_arrange_unfreeze.setEnabled(m_ocgle.hasFrozenItem());
        if (m_tool_mode != ID_ORDER_TOOL) {
            // Align and distribute need at least two selected items.
            boolean under_two_selected = m_ocgle.getSelectedItemCount() <= 1;

            Enumeration enu = m_popupAlignMenu.getEnumeration();
            Component c;

            while (enu.hasMoreElements()) {
                c = (Component) enu.nextElement();
                // Items are matched by command: set repeat, group, ungroup, freeze and unfreeze
                // have their own rules. Every other component, menu item or not, is enabled only
                // when two or more items are selected. Example: with one item selected, align left
                // is disabled, while set repeat can still be enabled for a question field in
                // laid-out mode.
                if (c instanceof LWMenuItem) {
                    // Special treatment for SET_REPEAT
                    if (((LWMenuItem) c).getActionCommand() == DO_SET_REPEAT_COMMAND){
                        // Set repeat depends on isQuestionFieldSelected and laid-out mode, not on
                        // how many items are selected.
                        c.setEnabled(m_ocgle.isQuestionFieldSelected() && m_ocgle.m_ocgleCurrentLaidoutMode==OcgleDcmApplet.LAID_OUT);
                    } else if (((LWMenuItem) c).getActionCommand() == DO_ARRANGE_UNGROUPING_COMMAND){
                        // Ungrouping needs a selection, laid-out mode and hasGroupedItems, which
                        // turns down a first group container that holds a branch marker.
                        c.setEnabled(m_ocgle.getSelectedItemCount()>0 && m_ocgle.m_ocgleCurrentLaidoutMode==OcgleDcmApplet.LAID_OUT && hasGroupedItems());
                    } else if (((LWMenuItem) c).getActionCommand() == DO_ARRANGE_GROUPING_COMMAND){
                        c.setEnabled(m_ocgle.getSelectedItemCount()>1 && m_ocgle.m_ocgleCurrentLaidoutMode==OcgleDcmApplet.LAID_OUT);
                    } else if (((LWMenuItem) c).getActionCommand() == DO_ARRANGE_FREEZE_COMMAND){
                        // Freeze is disabled while a selected group holds a branch marker, as
                        // found by isCondBlockLineSelected.
                        m_arrange_freeze.setEnabled(m_ocgle.hasUnFrozenItem() && m_ocgle.m_ocgleCurrentLaidoutMode==OcgleDcmApplet.LAID_OUT && !isCondBlockLineSelected());
                    } else if (((LWMenuItem) c).getActionCommand() == DO_ARRANGE_UNFREEZE_COMMAND){
                        m_arrange_unfreeze.setEnabled(m_ocgle.hasFrozenItem() && m_ocgle.m_ocgleCurrentLaidoutMode==OcgleDcmApplet.LAID_OUT);
                    }else{
                        c.setEnabled(!under_two_selected);
                    }
                }else{
                    c.setEnabled(!under_two_selected);
                }
            }
        }
    }
    
    /**
     * Looks one level into every selected group container for a marker: a page break with blockId
     * -1 or a label with entityId "0". Items outside group containers and deeper nesting are not
     * inspected. Example: a selection with one group holding a page break of blockId -1 returns
     * true, which keeps cut, copy and freeze disabled.
     */
    public boolean isCondBlockLineSelected() {
        LayoutItem[] selectedItems = m_ocgle.m_bounds.getSelectedItems();
        for (int i = 0; i < selectedItems.length; i++) {
        if (selectedItems[i] instanceof OcgleDcmGroupContainer) {
        LayoutItem[] groupedItems = selectedItems[i].getItems();
        for (int j = 0; j < groupedItems.length; j++) {
        LayoutItem item = groupedItems[j];
        if (item instanceof OcgleDCMPageBreak
        && ((OcgleDCMPageBreak) item).blockId == -1)
        return true;
        else if (item instanceof OcgleDcmLabel
        && "0".equals(((OcgleDcmLabel) item).entityId))
        return true;
        }
        }
        }
        return false;
        }

    // only the first selected group container is examined
    public boolean hasGroupedItems() {
        // Uses the same markers as isCondBlockLineSelected with the opposite result. A first group
        // container holding one of them returns false, one without them returns true, and a
        // selection with no group container returns false.
        LayoutItem[] selectedItems = m_ocgle.m_bounds.getSelectedItems();
        for (int i = 0; i < selectedItems.length; i++) {
        if (selectedItems[i] instanceof OcgleDcmGroupContainer) {
        LayoutItem[] groupedItems = selectedItems[i].getItems();
        for (int j = 0; j < groupedItems.length; j++) {
        LayoutItem item = groupedItems[j];
        if (item instanceof OcgleDCMPageBreak
        && ((OcgleDCMPageBreak) item).blockId == -1)
        return false;
        else if (item instanceof OcgleDcmLabel
        && "0".equals(((OcgleDcmLabel) item).entityId))
        return false;
        }
        // The method returns after checking the first group container it meets. Selected items
        // that are not group containers are skipped.
        return true;
        
        }
        }
    return false;
        }
    /**
     * All five block items share one rule: laid-out mode and m_ocgleChangesSave. In order mode the
     * reset leaves them disabled.
     */
    private void updatePageMenu() {
        setDefaultMenuActivity(m_popupPageMenu);

        if (m_tool_mode != ID_ORDER_TOOL) {
            m_block_delete.setEnabled(m_ocgle.m_ocgleCurrentLaidoutMode==OcgleDcmApplet.LAID_OUT && m_ocgle.m_ocgleChangesSave);
            m_block_insert.setEnabled(m_ocgle.m_ocgleCurrentLaidoutMode==OcgleDcmApplet.LAID_OUT &&m_ocgle.m_ocgleChangesSave);
            m_block_setBlockSize.setEnabled(m_ocgle.m_ocgleCurrentLaidoutMode==OcgleDcmApplet.LAID_OUT && m_ocgle.m_ocgleChangesSave);
            m_block_setDCILayoutTemplate.setEnabled(m_ocgle.m_ocgleCurrentLaidoutMode==OcgleDcmApplet.LAID_OUT && m_ocgle.m_ocgleChangesSave);
            m_block_insertBlockDivider.setEnabled(m_ocgle.m_ocgleCurrentLaidoutMode==OcgleDcmApplet.LAID_OUT && m_ocgle.m_ocgleChangesSave);
        }
    }

    /**
     * The suppress label is reset before the mode check, so an Unsuppress label from an earlier
     * opening does not carry over.
     */
    private void updateCBMenu() {
        setDefaultMenuActivity(m_popupCBmenu);
        // Local copy of the applet's save flag, used for every rule below.
        boolean m_ocgleChangesSave = m_ocgle.m_ocgleChangesSave;
        m_block_suppress_branch.setLabel("Suppress Branch");
        if (m_tool_mode != ID_ORDER_TOOL)
        {
            // Both counts come from the branch object: the known source questions and the sources
            // that already have a conditional block. Create needs saving rights, at least one
            // source, and counts that differ. Example: 3 sources with 3 created blocks disables
            // create, while 3 sources with 2 created enables it.
            int srcCount = m_ocgle.conditionalBranchObj.m_ocgleSrcQnsDbList.size();
            int createdCount = m_ocgle.conditionalBranchObj.condBlkCreatedForSrcList.size();
            m_block_select_source_questions.setEnabled(srcCount > 0);
            m_block_select_source_target_questions.setEnabled(srcCount > 0);
            m_block_clear_highlight.setEnabled(srcCount > 0);
            m_block_create_condtional_block.setEnabled(m_ocgleChangesSave && srcCount > 0 && createdCount != srcCount);
            // Show needs at least one created block; delete needs that and saving rights.
            m_block_show_condtional_block.setEnabled(createdCount > 0);
            m_block_delete_condtional_block.setEnabled(m_ocgleChangesSave && createdCount > 0);
            m_block_suppress_branch.setEnabled(m_ocgleChangesSave && srcCount > 0);
            // From here on the suppress item can only be disabled or relabelled, never enabled, so
            // the earlier saving and source checks still decide whether it can be on.
            if (m_ocgleChangesSave)
            {
                // Suppress applies only to a single selected group container whose ocgleGroupId
                // starts with an underscore and whose m_condBranchId contains _end; any other
                // selection disables it.
                if (m_ocgle.m_bounds.getSelectedItems().length != 1)
                {
                        m_block_suppress_branch.setEnabled(false);
                }
                else
                {
                        LayoutItem obj = m_ocgle.m_bounds.getSelectedItems()[0];
                        boolean enableSuppress = ((obj instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)obj).ocgleGroupId.indexOf ("_") == 0));
                        if (enableSuppress)
                        {
                                if (((OcgleDcmGroupContainer)obj).m_condBranchId.indexOf ("_end") != -1)
                                {
                                        String srcQns         = ((OcgleDcmGroupContainer)obj).m_srcQnsForCondBlock;
                                        String suppressSrcQns = ((OcgleDcmGroupContainer)obj).suppressedBySrcQns;
                                        // When suppressedBySrcQns equals m_srcQnsForCondBlock, the
                                        // branch counts as suppressed and the item offers
                                        // Unsuppress. A null suppressedBySrcQns keeps the Suppress
                                        // label.
                                        if (suppressSrcQns != null && suppressSrcQns.equals (srcQns))
                                        {
                                                m_block_suppress_branch.setLabel("Unsuppress Branch");
                                        }
                                        else
                                        {
                                                m_block_suppress_branch.setLabel("Suppress Branch");
                                        }
                                }
                                else
                                {
                                        m_block_suppress_branch.setEnabled(false);
                                }
                        }
                        else
                        {
                                m_block_suppress_branch.setEnabled(false);
                        }
                }
            }
        }
    }

    /**
     * Nothing resets the Help popup, so its item stays available in order mode too.
     */
    private void updateHelpMenu() {}


    /**
     * In default mode, cut and copy need the applet's permission, no frozen item and no branch
     * marker in a selected group. Paste depends only on isOKToPaste, and delete needs a selection
     * and no frozen item.
     */
    private void updateCutCopyPaste() {
        setDefaultMenuActivity(m_popupEditMenu);

        if (m_tool_mode != ID_ORDER_TOOL) {
            m_edit_cut.setEnabled(m_ocgle.isOKToCut() && !m_ocgle.hasFrozenItem() && !isCondBlockLineSelected());
            m_edit_copy.setEnabled(m_ocgle.isOKToCopy() && !m_ocgle.hasFrozenItem() && !isCondBlockLineSelected());
            m_edit_paste.setEnabled(m_ocgle.isOKToPaste());
            m_edit_delete.setEnabled(m_ocgle.getSelectedItemCount() > 0 && !m_ocgle.hasFrozenItem());
        }
    }


    /**
     * Properties needs laid-out mode, a non-empty selection, no selected page break and no frozen
     * item. It is disabled in not-laid-out mode and in order mode. A mode value that is neither of
     * the two leaves the item as the Edit reset set it.
     */
    private void updateProperty() {
        if (m_tool_mode != ID_ORDER_TOOL) {
            if (m_ocgle.m_ocgleCurrentLaidoutMode==OcgleDcmApplet.NOT_LAID_OUT) {
                m_edit_property.setEnabled(false);
            } else if (m_ocgle.m_ocgleCurrentLaidoutMode==OcgleDcmApplet.LAID_OUT) {
                if ((hasPageBreakSelect() || m_ocgle.hasFrozenItem()) ||
                        (m_ocgle.m_bounds.getSelectedItemCount() <= 0)) {
                    m_edit_property.setEnabled(false);

                } else {
                    m_edit_property.setEnabled(true);
                }
            }
        } else
            m_edit_property.setEnabled(false);
    }

    /**
     * Checks only top-level selected items; a page break inside a selected group container is not
     * found here.
     */
    private boolean hasPageBreakSelect() {
        LayoutItem[] selectedItems = m_ocgle.m_bounds.getSelectedItems();

        for (int i = 0; i < selectedItems.length; i++) {
            if (selectedItems[i] instanceof OcgleDCMPageBreak) {
                selectedItems = null;

                return true;
            }
        }

        selectedItems = null;

        return false;
    }

    private void updateUndoHistory_old(LWPopupMenu popup) {
        OcgleDcmHistoryUndoManager um = m_ocgle.getUndoManager();
        UndoableEdit[] undos = um.editsToBeUndone(5);
        UndoableEdit[] redos = um.editsToBeRedone(5);

        if (undos.length > 0) {
            m_edit_undo.setLabel(undos[0].getUndoPresentationName());
            m_edit_undo.setEnabled(true);
        } else m_edit_undo.setEnabled(false);

        if (redos.length > 0) {
            m_edit_redo.setLabel(redos[0].getRedoPresentationName());
            m_edit_redo.setEnabled(true);
        } else m_edit_redo.setEnabled(false);
    }

    /**
     * Count of fixed leading items in the Edit popup, built up in the constructor.
     * updateUndoHistory uses it as the index where history entries begin.
     */
    int m_editMenuCount = 0;

    // Rebuilds the undo/redo entries that follow the fixed edit menu items
    private void updateUndoHistory(LWPopupMenu popup) {

        // Removes the previous history entries by removing the component at index m_editMenuCount
        // again and again, since each removal shifts the next one into that slot. This relies on
        // items added through popup.add appearing in getContent. Example: 8 fixed items plus
        // separator, undo, separator and redo give 12 components and an excess of 4; four removals
        // at index 8 leave the 8 fixed items.
        Container menu = popup.getContent();
        
        int excessCount = menu.getComponentCount() - m_editMenuCount;

        for (int i = 0; i < excessCount; i++)
            menu.remove(m_editMenuCount);

        OcgleDcmHistoryUndoManager um = m_ocgle.getUndoManager();
        // Only the first edit of each list becomes an entry, so the popup offers at most one undo
        // and one redo, each after its own separator.
        UndoableEdit[] undos = um.editsToBeUndone(5);
        UndoableEdit[] redos = um.editsToBeRedone(5);

        if (undos.length > 0) {
            popup.add(new LWMenuSeparator());

            LWMenuItem mi = new UndoMenuItem(this, undos[0].getUndoPresentationName(), undos[0], true);
            // The listener is this menu; actionPerformed recognises the entry by its UndoMenuItem
            // type.
            mi.addActionListener(this);
            popup.add(mi);

            // While a frozen item exists, the entry is still added but disabled, in line with the
            // frozen rules for cut, copy and delete.
            if (m_ocgle.hasFrozenItem()) {
                mi.setEnabled(false);
            }
        }

        // Without a redo edit nothing more is added, so no trailing separator is left behind.
        if (redos.length == 0) return;

        popup.add(new LWMenuSeparator());
        LWMenuItem mi = new UndoMenuItem(this, redos[0].getRedoPresentationName(), redos[0], false);
        mi.addActionListener(this);
        popup.add(mi);

        if (m_ocgle.hasFrozenItem()) {
            mi.setEnabled(false);
        }
    }

    /**
     * Menu entry that remembers the edit it was built for and whether choosing it undoes or redoes
     * up to that edit; actionPerformed reads both to choose undoTo or redoTo.
     */
    private static class UndoMenuItem extends LWMenuItem {
        private UndoableEdit _edit;
        private boolean _isUndo;
        private final OcgleDcmMenu menu;
        UndoMenuItem(OcgleDcmMenu menu, String name, UndoableEdit edit, boolean isUndo) {
            super(name);
            this.menu = menu;
            _edit = edit;
            _isUndo = isUndo;
        }

        UndoableEdit getEdit() {
            return _edit;
        }

        boolean isUndo() {
            return _isUndo;
        }
    }
    
    /**
     * Grid, snap, data entry, label background and lock order are read straight from their
     * checkbox items; this class keeps no separate field for them.
     */
    public boolean isShowGrid() {
        return m_view_grid.getState();
    }

    public boolean isSnapToGrid() {
        return m_view_snap_to_grid.getState();
    }

    public boolean isShowDataEntry() {
        return m_view_dataentry.getState();
    }
    
    /**
     * Changes only the check mark; nothing here calls doShowDataEntryField.
     */
    public void setShowDataEntry(boolean isSelected)
    {
        m_view_dataentry.setState(isSelected);
    }
    
    public boolean isShowLabelBackground() {
        return m_view_labelbackground.getState();
    }

    public boolean isLockOrder() {
        return m_order_lock.getState();
    }

    /**
     * Levels outside 0 to 9, the index range of m_view_zooms, are ignored rather than raising an
     * index error.
     */
    public void setZoomSelect(int level) {
        if (level >= 0 && level <= 9) {
            m_view_zooms[level].setState(true);
        }
    }

    /**
     * Returns the menu to the default tool, so later popup openings are no longer all disabled.
     */
    public void setMenuModeDefault() {m_tool_mode = ID_DEFAULT_TOOL;}

    private LWMenuItem m_edit_undo;
    private LWMenuItem m_edit_redo;
    /**
     * Items kept so the update methods can change their enabled state or label after construction.
     */
    private LWMenuItem m_edit_cut;
    private LWMenuItem m_edit_copy;
    private LWMenuItem m_edit_paste;
    private LWMenuItem m_edit_delete;
    private LWMenuItem m_edit_select_all;
    private LWMenuItem m_edit_property;
    private LWMenuItem m_edit_spell_check_single;
    private LWMenuItem m_edit_spell_check_all;
    private LWMenuItem m_edit_spell_check_option;

    private LWMenuItem m_edit_define;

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
    private LWMenuItem m_arrange_distribute_h;
    private LWMenuItem m_arrange_distribute_v;
    private LWMenuItem m_format_comb;
    private LWMenuItem m_format_boxset;
    private LWMenuItem m_format_none;
    private LWMenuItem m_format_line;
    private LWMenuItem m_format_rectangle;
    private LWMenuItem m_format_circle;
    private LWMenuItem m_format_square;
    private LWMenuItem m_format_formatmask;
    private LWMenuItem m_format_font;



    private LWMenuItem m_order_click;
    private LWMenuItem m_order_enter;
    private LWMenuItem m_order_reorder;

    private LWCheckboxMenuItem m_view_grid;
    private LWCheckboxMenuItem m_view_snap_to_grid;
    private LWCheckboxMenuItem m_view_dataentry;
    private LWCheckboxMenuItem m_view_labelbackground;
    private LWMenuItem m_view_notlaidout;
    private LWMenuItem m_view_ruler;
    private LWCheckboxMenuItem m_order_lock;

    /**
     * Ten zoom levels: ZoomLabels, DO_VIEW_ZOOM_COMMAND, the zoom branches in actionPerformed and
     * the bound in setZoomSelect all rely on this count.
     */
    public static final int ZOOM_LEVELS = 10;
    private LWRadioButtonMenuItem m_view_zooms[] = new LWRadioButtonMenuItem[ZOOM_LEVELS];

    /**
     * Message keys for the zoom labels, looked up through getMenuText and paired by index with the
     * commands below.
     */
    public static final String ZoomLabels[] = {"View_Zoom_0","View_Zoom_1","View_Zoom_2","View_Zoom_3","View_Zoom_4","View_Zoom_5",
                                               "View_Zoom_6","View_Zoom_7","View_Zoom_8","View_Zoom_9"};
    /**
     * Index i is the level passed to doSetZoom, so ZOOM_4 selects level 4, the one checked at
     * start.
     */
    public static final String DO_VIEW_ZOOM_COMMAND[]={"ZOOM_0","ZOOM_1","ZOOM_2","ZOOM_3","ZOOM_4","ZOOM_5",
                                                        "ZOOM_6","ZOOM_7","ZOOM_8","ZOOM_9"};

    
    private LWMenuItem m_block_insert;
    
    private LWMenuItem m_block_delete;
    private LWMenuItem m_block_setBlockSize;
    private LWMenuItem m_block_setDCILayoutTemplate;
    private LWMenuItem m_block_insertBlockDivider;
    private LWMenuItem m_block_create_condtional_block;
    private LWMenuItem m_block_delete_condtional_block;
    private LWMenuItem m_block_select_target_questions;
    private LWMenuItem m_block_select_source_questions;
    private LWMenuItem m_block_select_source_target_questions;
    private LWMenuItem m_block_clear_highlight;
    private LWMenuItem m_block_show_condtional_block;
    private LWMenuItem m_block_suppress_branch;
    /**
     * Top-level popups, compared by identity in menuPoppingUp to choose the matching update
     * method.
     */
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
    private LWPopupMenu m_popupCBmenu;
    private LWPopupMenu popupRClickCBMenu;
    
    private LWMenuItem rClickTrgtQns;
    private LWMenuItem rClickHlCbBlock;
    private LWMenuItem rClick11;
    private LWMenuItem rClick12;

     
    /**
     * Resets the view and order check states to their defaults.
     */
    public void clearStatus(){
        // Zoom selection and tool mode are left unchanged. Label background and lock order go back
        // to checked, the same states the constructor sets explicitly.
        m_view_grid.setState(false);
        m_view_snap_to_grid.setState(false);
        m_view_dataentry.setState(false);
        m_view_labelbackground.setState(true);
        m_order_lock.setState(true);
    }

    /**
     * Both spell check items share one result; this runs last in the Edit update, so it overrides
     * the reset.
     */
    private void updateSpellCheck()
    {
        boolean enabled = isSpellCheckEnabled();
        m_edit_spell_check_all.setEnabled(enabled);
        m_edit_spell_check_single.setEnabled(enabled);
    }
    
    /**
     * Returns true only when spellCheckEnabled is Y ignoring case, the menu is in default mode,
     * the layout mode is not NOT_LAID_OUT, and saving is allowed. A null flag gives false.
     */
    private boolean isSpellCheckEnabled()
    {
        boolean enableBool = false;
        if (m_ocgle.spellCheckEnabled != null && m_ocgle.spellCheckEnabled.equalsIgnoreCase("Y"))
        {
            if (m_tool_mode != ID_ORDER_TOOL)
            {
                if(m_ocgle.m_ocgleCurrentLaidoutMode==OcgleDcmApplet.NOT_LAID_OUT) 
                {
                    enableBool = false;
                }
                else
                {
                    enableBool = m_ocgle.m_ocgleChangesSave;
                }
            }
        }
        
        return enableBool;
    }

}
