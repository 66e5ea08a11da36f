package oracle.pharma.oc.gle.dcm;

import java.awt.Choice;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarComponentWrapper;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarItem;
import oracle.ewt.toolBar.ToolBarRadio;
import oracle.ewt.toolBar.ToolBarSeparator;

/**
 * Toolbar for the layout editor; item IDs double as commands, and align-left shares ID 10 with
 * order-by-enter mode.
 */
public class OcgleDcmToolBar extends ToolBar
    implements ToolBarActionListener, ItemListener
{

    public OcgleDcmToolBar(OcgleDcmApplet ocgle)
    {
        m_ocgle = ocgle;
        m_oldZoomIndex = 4;
        init(true);
    }

    /**
     * Returns false when the requested mode is already active, so callers can skip redundant
     * rebuilds; true means the items were replaced.
     */
    public boolean activeToolbar(int toolbarMode)
    {
        if(toolbarMode == m_activeToolbar)
            return false;
        m_activeToolbar = toolbarMode;
        switch(m_activeToolbar)
        {
        // An unknown mode still becomes the active mode but leaves the current items in place.
        default:
            break;

        case 10:
            removeAll();
            addItem(createToolBarButton(40, "/images/exit.gif", "Tip_Exit_Order_Mode", this));
            addItem(createToolBarButton(50, "/images/add.gif", "Tip_Order_Inc", this));
            addItem(createToolBarButton(60, "/images/minus.gif", "Tip_Order_Dec", this));
            addItem(createToolBarButton(61, "/images/help.gif", "Tip_Order_Help", this));
            addItem(new ToolBarSeparator(true));
            add(new LWLabel(OcgleDcmMessage.getBoilerplateText("Order_by_Enter")));
            break;

        case 20:
        case 30:
            removeAll();
            addItem(createToolBarButton(40, "/images/exit.gif", "Tip_Exit_Order_Mode", this));
            addItem(createToolBarButton(61, "/images/help.gif", "Tip_Order_Help", this));
            addItem(new ToolBarSeparator(true));
            if(toolbarMode == 20)
                add(new LWLabel(OcgleDcmMessage.getBoilerplateText("Order_By_Click")));
            else
                add(new LWLabel(OcgleDcmMessage.getBoilerplateText("Display_by_Order")));
            break;

        case 40:
            removeAll();
            // Passing false makes init restore the laid-out button state, which a freshly built
            // toolbar would otherwise lose.
            init(false);
            break;
        }
        return true;
    }

    public ToolBarButton createToolBarButton(int id, String filepath, String key, ToolBarActionListener listener)
    {
        Object obj = null;
        Class class1 = getClass();
        Image image;
        try
        {
            image = ImageUtils.getImageResource(class1, filepath);
        }
        catch(Exception exception)
        {
            // A missing icon gives a button with a null image, while createToolBarRadio lets the
            // same failure propagate.
            image = null;
        }
        ToolBarButton toolbarbutton = new ToolBarButton(id, image);
        toolbarbutton.setHelpText(OcgleDcmMessage.getToolbarTipText(key));
        toolbarbutton.addToolBarActionListener(listener);
        return toolbarbutton;
    }

    public ToolBarComponentWrapper createToolBarComponentWrapper(Vector vector, int selectedIndex, String key, int id, ItemListener itemlistener)
    {
        LWChoice lwchoice = new LWChoice();
        for(int index = 0; index < vector.size(); index++)
            lwchoice.addItem((String)vector.elementAt(index));

        // selectedIndex must be within the list of items, or the choice's select may fail.
        lwchoice.select(selectedIndex);
        lwchoice.addItemListener(itemlistener);
        ToolBarComponentWrapper toolbarcomponentwrapper = new ToolBarComponentWrapper(lwchoice, id);
        toolbarcomponentwrapper.setHelpText(OcgleDcmMessage.getToolbarTipText(key));
        return toolbarcomponentwrapper;
    }

    public ToolBarComponentWrapper createToolBarComponentWrapperDropDown(Vector vector, int selectedIndex, String key, int id, ItemListener itemlistener)
    {
        Choice choice = new Choice();
        for(int index = 0; index < vector.size(); index++)
            choice.addItem((String)vector.elementAt(index));

        choice.select(selectedIndex);
        choice.addItemListener(itemlistener);
        ToolBarComponentWrapper toolbarcomponentwrapper = new ToolBarComponentWrapper(choice, id);
        toolbarcomponentwrapper.setHelpText(OcgleDcmMessage.getToolbarTipText(key));
        return toolbarcomponentwrapper;
    }

    public ToolBarRadio createToolBarRadio(int id, String filepath, String key, boolean flag, ToolBarActionListener listener)
    {
        Class class1 = getClass();
        Image image = ImageUtils.getImageResource(class1, filepath);
        ToolBarRadio toolbarradio = new ToolBarRadio(id, image);
        toolbarradio.setHelpText(OcgleDcmMessage.getToolbarTipText(key));
        toolbarradio.addToolBarActionListener(listener);
        toolbarradio.setState(flag);
        return toolbarradio;
    }

    /**
     * 171 and 172 are the modes passed to setLaidOutButtonMode; a laid-out page maps to 171, which
     * enables the drawing tools.
     */
    public int getLaidOutButtonMode()
    {
        if(m_ocgle.isLaidOutPage())
            return 171;
        else
            return 172;
    }

    /**
     * Returns null when no item has ID 160; init never adds one here.
     */
    public LWChoice getPageDropDown()
    {
        for(int i = 0; i < getItemCount(); i++)
            if(getItem(i) instanceof ToolBarComponentWrapper && ((ToolBarComponentWrapper)getItem(i)).getID() == 160)
                return (LWChoice)((ToolBarComponentWrapper)getItem(i)).getComponent();

        return null;
    }

    public ToolBarItem getToolBarItem(int id)
    {
        for(int index = 0; index < getItemCount(); index++)
            if(getItem(index).getID() == id)
                return getItem(index);

        return null;
    }

    public int getToolbarMode()
    {
        return m_activeToolbar;
    }

    public LWChoice getZoomDropDown()
    {
        for(int i = 0; i < getItemCount(); i++)
            if(getItem(i) instanceof ToolBarComponentWrapper && ((ToolBarComponentWrapper)getItem(i)).getID() == 90)
                return (LWChoice)((ToolBarComponentWrapper)getItem(i)).getComponent();

        return null;
    }

    /**
     * Item order sets the on-screen order; the zoom list starts at m_oldZoomIndex, so rebuilding
     * keeps the last zoom choice, where index 4 is 100%.
     */
    public void init(boolean flag)
    {
        addItem(createToolBarButton(180, "/images/save.gif", "Tip_Save", this));
        addItem(createToolBarButton(190, "/images/exit.gif", "Tip_Exit", this));
        addItem(new ToolBarSeparator(true));
        addItem(createToolBarRadio(70, "/images/select.gif", "Tip_Select", true, this));
        addItem(createToolBarRadio(80, "/images/text.gif", "Tip_Create_Label", false, this));
        addItem(createToolBarRadio(81, "/images/square.gif", "Tip_Create_Rect", false, this));
        addItem(createToolBarRadio(82, "/images/rrect.gif", "Tip_Create_Rounded_Rect", false, this));
        addItem(createToolBarRadio(83, "/images/ellipse.gif", "Tip_Create_Ellipse", false, this));
        addItem(createToolBarRadio(85, "/images/horline.gif", "Tip_Create_HLine", false, this));
        addItem(createToolBarRadio(86, "/images/verline.gif", "Tip_Create_VLine", false, this));
        addItem(createToolBarRadio(84, "/images/line.gif", "Tip_Create_Line", false, this));
        addItem(createToolBarButton(87, "/images/insertimage.gif", "Tip_Insert_Image", this));
        addItem(new ToolBarSeparator(true));
        Vector vector = new Vector();
        vector.addElement("10%");
        vector.addElement("25%");
        vector.addElement("50%");
        vector.addElement("75%");
        vector.addElement("100%");
        vector.addElement("150%");
        vector.addElement("200%");
        vector.addElement("300%");
        vector.addElement("400%");
        vector.addElement("800%");
        // The zoom caption is added as a plain component, so it has no item ID and lookups by ID
        // never return it.
        add(new LWLabel(OcgleDcmMessage.getButtonText("Toolbar_Button_Zoom")));
        addItem(createToolBarComponentWrapper(vector, m_oldZoomIndex, "Tip_Zoom", 90, this));
        addItem(new ToolBarSeparator(true));
        addItem(createToolBarButton(10, "/images/leftalign.gif", "Tip_Align_Left", this));
        addItem(createToolBarButton(11, "/images/hcenteralign.gif", "Tip_Align_H_Middle", this));
        addItem(createToolBarButton(120, "/images/rightalign.gif", "Tip_Align_Right", this));
        addItem(createToolBarButton(130, "/images/topalign.gif", "Tip_Align_Top", this));
        addItem(createToolBarButton(140, "/images/vcenteralign.gif", "Tip_Align_V_Middle", this));
        addItem(createToolBarButton(150, "/images/bottomalign.gif", "Tip_Align_Bottom", this));
        addItem(new ToolBarSeparator(true));
        addItem(createToolBarButton(170, null, "Tip_Laid_Out_Page", this));
        // On first construction the laid-out state is not applied here, so the drawing tools keep
        // their default enabled state.
        if(false == flag)
            setLaidOutButtonMode(getLaidOutButtonMode());
    }

    public void itemStateChanged(ItemEvent itemevent)
    {
        // State change 1 is ItemEvent.SELECTED; deselect events are ignored.
        if(itemevent.getStateChange() == 1)
        {
            int selectedIndex = ((LWChoice)itemevent.getSource()).getSelectedIndex();
            // Comparing with m_oldZoomIndex stops a repeated pick of the same zoom from reaching
            // the applet.
            if(itemevent.getItemSelectable() == getZoomDropDown() && selectedIndex != m_oldZoomIndex)
            {
                m_ocgle.doSetZoom(selectedIndex);
                m_oldZoomIndex = selectedIndex;
            }
        }
    }

    public void setEnabled(int id, boolean flag)
    {
        ToolBarItem toolbaritem = getToolBarItem(id);
        if(toolbaritem != null)
            toolbaritem.setEnabled(flag);
    }

    public void setLaidOutButtonEnabled(boolean flag)
    {
        ToolBarButton toolbarbutton = (ToolBarButton)getToolBarItem(170);
        if(toolbarbutton != null)
            toolbarbutton.setEnabled(flag);
    }

    /**
     * Mode 172 disables the text, shape, line and insert-image tools; any other value enables
     * them. Those items must exist, or the lookups throw on null.
     */
    public void setLaidOutButtonMode(int mode)
    {
        ToolBarButton toolbarbutton = (ToolBarButton)getToolBarItem(170);
        if(toolbarbutton != null)
            if(mode == 172)
            {
                getToolBarItem(80).setEnabled(false);
                getToolBarItem(81).setEnabled(false);
                getToolBarItem(82).setEnabled(false);
                getToolBarItem(83).setEnabled(false);
                getToolBarItem(84).setEnabled(false);
                getToolBarItem(85).setEnabled(false);
                getToolBarItem(86).setEnabled(false);
                getToolBarItem(87).setEnabled(false);
                toolbarbutton.setLabel(OcgleDcmMessage.getButtonText("Laid_Out"));
                toolbarbutton.setHelpText(OcgleDcmMessage.getToolbarTipText("Tip_Laid_Out_Page"));
            } else
            {
                getToolBarItem(80).setEnabled(true);
                getToolBarItem(81).setEnabled(true);
                getToolBarItem(82).setEnabled(true);
                getToolBarItem(83).setEnabled(true);
                getToolBarItem(84).setEnabled(true);
                getToolBarItem(85).setEnabled(true);
                getToolBarItem(86).setEnabled(true);
                getToolBarItem(87).setEnabled(true);
                toolbarbutton.setLabel(OcgleDcmMessage.getButtonText("Not_Laid_Out"));
                toolbarbutton.setHelpText(OcgleDcmMessage.getToolbarTipText("Tip_Not_Laid_Out_Page"));
            }
    }

    /**
     * Grows or shrinks the page list so it holds entries 1 to pageCount. For example, 3 entries
     * and a count of 5 appends "4" and "5"; a count of 1 removes index 2, then index 1.
     */
    public void setPageDropDown(int pageCount)
    {
        int itemCount = getItemCount();
        for(int index = 0; index < itemCount; index++)
        {
            if(!(getItem(index) instanceof ToolBarComponentWrapper) || ((ToolBarComponentWrapper)getItem(index)).getID() != 160)
                continue;
            LWChoice lwchoice = (LWChoice)((ToolBarComponentWrapper)getItem(index)).getComponent();
            int choiceCount = lwchoice.getItemCount();
            if(choiceCount < pageCount)
            {
                for(int page = choiceCount + 1; page <= pageCount; page++)
                    lwchoice.addItem((new StringBuffer()).append("").append(page).toString());

            } else
            if(choiceCount > pageCount)
            {
                // Removing from the end keeps the lower indexes stable while the loop runs.
                for(int page = choiceCount; page > pageCount; page--)
                    lwchoice.remove(page - 1);

            }
            break;
        }

    }

    /**
     * Pages are 1-based, so page 3 selects index 2; the list is first grown when it is too short
     * to hold that page.
     */
    public void setPageSelect(int page)
    {
        int itemCount = getItemCount();
        for(int index = 0; index < itemCount; index++)
            if(getItem(index) instanceof ToolBarComponentWrapper && ((ToolBarComponentWrapper)getItem(index)).getID() == 160)
            {
                LWChoice lwchoice = (LWChoice)((ToolBarComponentWrapper)getItem(index)).getComponent();
                lwchoice.getItemCount();
                if(lwchoice.getItemCount() < page)
                    setPageDropDown(page);
                m_oldPageIndex = page - 1;
                lwchoice.select(m_oldPageIndex);
                break;
            }

    }

    /**
     * Updates the zoom display and its stored index only; the applet's doSetZoom is not called,
     * and the layout is repainted.
     */
    public void setZoomSelect(int zoomIndex)
    {
        int itemCount = getItemCount();
        for(int index = 0; index < itemCount; index++)
        {
            if(!(getItem(index) instanceof ToolBarComponentWrapper) || ((ToolBarComponentWrapper)getItem(index)).getID() != 90)
                continue;
            LWChoice lwchoice = (LWChoice)((ToolBarComponentWrapper)getItem(index)).getComponent();
            lwchoice.select(zoomIndex);
            m_oldZoomIndex = zoomIndex;
            m_ocgle.m_layoutBaseContainer.repaintItem();
            break;
        }

    }

    public void toolBarItemActionPerformed(ToolBarEvent event)
    {
        ToolBarItem toolbaritem = event.getItem();
        int id = toolbaritem.getID();
        // Any ID without its own case, such as the drawing-tool radios, is passed to doUpdateTool.
        // Because align-left and order-by-enter share ID 10, both lead to doAlignLeft.
        switch(id)
        {
        default:
            m_ocgle.doUpdateTool(id);
            break;

        case 180:
            m_ocgle.doSave();
            break;

        case 190:
            m_ocgle.doExit();
            break;

        case 170:
            m_ocgle.doSwitchLaidOutMode();
            break;

        // The page list has no action of its own here.
        case 160:
            break;

        case 87:
            m_ocgle.doInsertImage();
            break;

        case 10:
            m_ocgle.doAlignLeft();
            break;

        case 120:
            m_ocgle.doAlignRight();
            break;

        case 130:
            m_ocgle.doAlignTop();
            break;

        case 140:
            m_ocgle.doAlignMiddleVertical();
            break;

        case 150:
            m_ocgle.doAlignBottom();
            break;

        case 11:
            m_ocgle.doAlignMiddleHorizontal();
            break;

        case 50:
            m_ocgle.doOrderPlus();
            break;

        case 60:
            m_ocgle.doOrderMinus();
            break;

        case 61:
            m_ocgle.doHelp(530);
            break;

        case 40:
            m_ocgle.doOrderDone();
            break;
        }
    }

    public static final int ID_TOOLBAR_UNDEFINED = 0;
    public static final int ID_TOOLBAR_ORDER_BY_ENTER = 10;
    public static final int ID_TOOLBAR_ORDER_BY_CLICK = 20;
    public static final int ID_TOOLBAR_ORDER_DISPLAY = 30;
    public static final int ID_TOOLBAR_ORDER_DONE = 40;
    public static final int ID_TOOLBAR_ORDER_PLUS = 50;
    public static final int ID_TOOLBAR_ORDER_MINUS = 60;
    public static final int ID_TOOLBAR_ORDER_HELP = 61;
    public static final int ID_TOOLBAR_SELECT = 70;
    public static final int ID_TOOLBAR_TEXT = 80;
    public static final int ID_TOOLBAR_RECT = 81;
    public static final int ID_TOOLBAR_ROUNDED_RECT = 82;
    public static final int ID_TOOLBAR_ECLIPSE = 83;
    public static final int ID_TOOLBAR_LINE = 84;
    public static final int ID_TOOLBAR_HLINE = 85;
    public static final int ID_TOOLBAR_VLINE = 86;
    public static final int ID_TOOLBAR_INSERT_IMAGE = 87;
    public static final int ID_TOOLBAR_ZOOM = 90;
    public static final int ID_TOOLBAR_ALIGN_LEFT = 10;
    public static final int ID_TOOLBAR_ALIGN_H_CENTER = 11;
    public static final int ID_TOOLBAR_ALIGN_RIGHT = 120;
    public static final int ID_TOOLBAR_ALIGN_TOP = 130;
    public static final int ID_TOOLBAR_ALIGN_V_CENTER = 140;
    public static final int ID_TOOLBAR_ALIGN_BOTTOM = 150;
    public static final int ID_TOOLBAR_PAGE = 160;
    public static final int ID_TOOLBAR_LAID_OUT = 170;
    public static final int ID_TOOLBAR_TEXT_NOT_LAID_OUT = 171;
    public static final int ID_TOOLBAR_TEXT_LAID_OUT = 172;
    public static final int ID_TOOLBAR_SAVE = 180;
    public static final int ID_TOOLBAR_EXIT = 190;
    public static final int ID_TOOLBAR_FONTNAME = 200;
    public static final int ID_TOOLBAR_FONTSIZE = 201;
    public static final int ID_TOOLBAR_FONTSTYLE_BOLD = 202;
    public static final int ID_TOOLBAR_FONTSTYLE_ITALIC = 203;
    public static final int ID_TOOLBAR_FONTSTYLE_UNDERLINE = 204;
    public static final int ID_TOOLBAR_FONTSTYLE_STRIKEOUT = 205;
    public static final int ID_TOOLBAR_FONTSTYLE_SUPERSCRIPT = 206;
    public static final int ID_TOOLBAR_FONTSTYLE_SUBSCRIPT = 207;
    /**
     * The starting mode 40 equals the case that rebuilds the full toolbar, so asking for mode 40
     * right after construction returns false.
     */
    protected int m_activeToolbar = 40;
    protected OcgleDcmApplet m_ocgle;
    protected int m_oldPageIndex = 0;
    protected int m_oldZoomIndex = 4;

}
