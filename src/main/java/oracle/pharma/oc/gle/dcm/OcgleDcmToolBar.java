/*
 * Builds and runs the editor's toolbar for the applet: save and exit buttons, radio buttons for
 * the drawing tools, a zoom list, alignment buttons and a laid-out page toggle. Clicks come back
 * through toolBarItemActionPerformed and zoom choices through itemStateChanged, and both only
 * forward to methods on the applet. activeToolbar swaps the whole contents between that normal bar
 * and smaller order-mode bars, and rebuilds the normal bar with init(false) on return so that
 * laid-out mode is applied again. m_activeToolbar and m_oldZoomIndex carry the mode and the zoom
 * position across these rebuilds. Items are found again by their integer id through a linear scan
 * in getToolBarItem.
 */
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

public class OcgleDcmToolBar extends ToolBar
    implements ToolBarActionListener, ItemListener
{

    /**
     * Index 4 is "100%" in the zoom list that init builds. init(true) skips applying laid-out mode
     * during construction.
     */
    public OcgleDcmToolBar(OcgleDcmApplet ocgle)
    {
        m_ocgle = ocgle;
        m_oldZoomIndex = 4;
        init(true);
    }

    /**
     * Returns false and changes nothing when the requested mode is already active. Otherwise the
     * mode is recorded and true is returned, even for a value that matches no case and so leaves
     * the items as they are.
     */
    public boolean activeToolbar(int toolbarMode)
    {
        if(toolbarMode == m_activeToolbar)
            return false;
        m_activeToolbar = toolbarMode;
        switch(m_activeToolbar)
        {
        default:
            break;

        case ID_TOOLBAR_ORDER_BY_ENTER:
            // Each order mode clears every item, including the zoom list and drawing tools, so
            // getZoomDropDown and the laid-out lookups find nothing until ID_TOOLBAR_ORDER_DONE
            // restores the normal bar.
            removeAll();
            addItem(createToolBarButton(ID_TOOLBAR_ORDER_DONE, "/images/exit.gif", "Tip_Exit_Order_Mode", this));
            addItem(createToolBarButton(ID_TOOLBAR_ORDER_PLUS, "/images/add.gif", "Tip_Order_Inc", this));
            addItem(createToolBarButton(ID_TOOLBAR_ORDER_MINUS, "/images/minus.gif", "Tip_Order_Dec", this));
            addItem(createToolBarButton(ID_TOOLBAR_ORDER_HELP, "/images/help.gif", "Tip_Order_Help", this));
            addItem(new ToolBarSeparator(true));
            // The mode caption is added as a plain component through add rather than addItem, so
            // it gets no toolbar id.
            add(new LWLabel(OcgleDcmMessage.getBoilerplateText("Order_by_Enter")));
            break;

        case ID_TOOLBAR_ORDER_BY_CLICK:
        case ID_TOOLBAR_ORDER_DISPLAY:
            removeAll();
            addItem(createToolBarButton(ID_TOOLBAR_ORDER_DONE, "/images/exit.gif", "Tip_Exit_Order_Mode", this));
            addItem(createToolBarButton(ID_TOOLBAR_ORDER_HELP, "/images/help.gif", "Tip_Order_Help", this));
            addItem(new ToolBarSeparator(true));
            if(toolbarMode == ID_TOOLBAR_ORDER_BY_CLICK)
                add(new LWLabel(OcgleDcmMessage.getBoilerplateText("Order_By_Click")));
            else
                add(new LWLabel(OcgleDcmMessage.getBoilerplateText("Display_by_Order")));
            break;

        case ID_TOOLBAR_ORDER_DONE:
            removeAll();
            // The rebuilt zoom list reselects m_oldZoomIndex, so the zoom shown survives the trip
            // through an order mode, and false makes init reapply laid-out mode.
            init(false);
            break;
        }
        return true;
    }

    /**
     * The same listener receives every click on the button; the tooltip comes from the message
     * bundle under key.
     */
    public ToolBarButton createToolBarButton(int id, String filepath, String key, ToolBarActionListener listener)
    {
        Object obj = null;
        Class class1 = getClass();
        Image image;
        // If loading the image throws, the button is still built with a null image instead of
        // failing. The laid-out button relies on this path and gets its text later from
        // setLaidOutButtonMode.
        try
        {
            image = ImageUtils.getImageResource(class1, filepath);
        }
        catch(Exception exception)
        {
            image = null;
        }
        ToolBarButton toolbarbutton = new ToolBarButton(id, image);
        toolbarbutton.setHelpText(OcgleDcmMessage.getToolbarTipText(key));
        toolbarbutton.addToolBarActionListener(listener);
        return toolbarbutton;
    }

    /**
     * Every element of vector must be a String, or the cast throws ClassCastException.
     * selectedIndex must be a valid position in that list.
     */
    public ToolBarComponentWrapper createToolBarComponentWrapper(Vector vector, int selectedIndex, String key, int id, ItemListener itemlistener)
    {
        LWChoice lwchoice = new LWChoice();
        for(int index = 0; index < vector.size(); index++)
            lwchoice.addItem((String)vector.elementAt(index));

        lwchoice.select(selectedIndex);
        lwchoice.addItemListener(itemlistener);
        ToolBarComponentWrapper toolbarcomponentwrapper = new ToolBarComponentWrapper(lwchoice, id);
        toolbarcomponentwrapper.setHelpText(OcgleDcmMessage.getToolbarTipText(key));
        return toolbarcomponentwrapper;
    }

    /**
     * Builds the same wrapper around a heavyweight AWT Choice. getZoomDropDown, getPageDropDown
     * and itemStateChanged all cast to LWChoice, so those methods cannot handle a wrapper built
     * here.
     */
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
        // Unlike createToolBarButton, a failure to load this image is not caught and propagates
        // out of init and so out of the constructor.
        Image image = ImageUtils.getImageResource(class1, filepath);
        ToolBarRadio toolbarradio = new ToolBarRadio(id, image);
        toolbarradio.setHelpText(OcgleDcmMessage.getToolbarTipText(key));
        toolbarradio.addToolBarActionListener(listener);
        toolbarradio.setState(flag);
        return toolbarradio;
    }

    /**
     * ID_TOOLBAR_TEXT_NOT_LAID_OUT and ID_TOOLBAR_TEXT_LAID_OUT are the modes passed to
     * setLaidOutButtonMode; a laid-out page maps to ID_TOOLBAR_TEXT_NOT_LAID_OUT, which
     * enables the drawing tools.
     */
    public int getLaidOutButtonMode()
    {
        if(m_ocgle.isLaidOutPage())
            return ID_TOOLBAR_TEXT_NOT_LAID_OUT;
        else
            return ID_TOOLBAR_TEXT_LAID_OUT;
    }

    /**
     * Returns null when no item has ID_TOOLBAR_PAGE; init never adds one here.
     */
    public LWChoice getPageDropDown()
    {
        // Only wrappers are checked, since only they carry a component to return.
        for(int i = 0; i < getItemCount(); i++)
            if(getItem(i) instanceof ToolBarComponentWrapper && ((ToolBarComponentWrapper)getItem(i)).getID() == ID_TOOLBAR_PAGE)
                return (LWChoice)((ToolBarComponentWrapper)getItem(i)).getComponent();

        return null;
    }

    /**
     * Returns the first item whose id matches, or null when none is present, for example in an
     * order mode.
     */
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

    /**
     * Returns null while an order mode is active, because removeAll dropped the zoom wrapper.
     */
    public LWChoice getZoomDropDown()
    {
        for(int i = 0; i < getItemCount(); i++)
            if(getItem(i) instanceof ToolBarComponentWrapper && ((ToolBarComponentWrapper)getItem(i)).getID() == ID_TOOLBAR_ZOOM)
                return (LWChoice)((ToolBarComponentWrapper)getItem(i)).getComponent();

        return null;
    }

    /**
     * The order of addItem calls fixes the left-to-right order of the buttons. The zoom list
     * starts at m_oldZoomIndex, not always at "100%".
     */
    public void init(boolean flag)
    {
        addItem(createToolBarButton(ID_TOOLBAR_SAVE, "/images/save.gif", "Tip_Save", this));
        addItem(createToolBarButton(ID_TOOLBAR_EXIT, "/images/exit.gif", "Tip_Exit", this));
        addItem(new ToolBarSeparator(true));
        addItem(createToolBarRadio(ID_TOOLBAR_SELECT, "/images/select.gif", "Tip_Select", true, this));
        addItem(createToolBarRadio(ID_TOOLBAR_TEXT, "/images/text.gif", "Tip_Create_Label", false, this));
        addItem(createToolBarRadio(ID_TOOLBAR_RECT, "/images/square.gif", "Tip_Create_Rect", false, this));
        addItem(createToolBarRadio(ID_TOOLBAR_ROUNDED_RECT, "/images/rrect.gif", "Tip_Create_Rounded_Rect", false, this));
        addItem(createToolBarRadio(ID_TOOLBAR_ECLIPSE, "/images/ellipse.gif", "Tip_Create_Ellipse", false, this));
        addItem(createToolBarRadio(ID_TOOLBAR_HLINE, "/images/horline.gif", "Tip_Create_HLine", false, this));
        addItem(createToolBarRadio(ID_TOOLBAR_VLINE, "/images/verline.gif", "Tip_Create_VLine", false, this));
        addItem(createToolBarRadio(ID_TOOLBAR_LINE, "/images/line.gif", "Tip_Create_Line", false, this));
        addItem(createToolBarButton(ID_TOOLBAR_INSERT_IMAGE, "/images/insertimage.gif", "Tip_Insert_Image", this));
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
        add(new LWLabel(OcgleDcmMessage.getButtonText("Toolbar_Button_Zoom")));
        addItem(createToolBarComponentWrapper(vector, m_oldZoomIndex, "Tip_Zoom", ID_TOOLBAR_ZOOM, this));
        addItem(new ToolBarSeparator(true));
        addItem(createToolBarButton(ID_TOOLBAR_ALIGN_LEFT, "/images/leftalign.gif", "Tip_Align_Left", this));
        addItem(createToolBarButton(ID_TOOLBAR_ALIGN_H_CENTER, "/images/hcenteralign.gif", "Tip_Align_H_Middle", this));
        addItem(createToolBarButton(ID_TOOLBAR_ALIGN_RIGHT, "/images/rightalign.gif", "Tip_Align_Right", this));
        addItem(createToolBarButton(ID_TOOLBAR_ALIGN_TOP, "/images/topalign.gif", "Tip_Align_Top", this));
        addItem(createToolBarButton(ID_TOOLBAR_ALIGN_V_CENTER, "/images/vcenteralign.gif", "Tip_Align_V_Middle", this));
        addItem(createToolBarButton(ID_TOOLBAR_ALIGN_BOTTOM, "/images/bottomalign.gif", "Tip_Align_Bottom", this));
        addItem(new ToolBarSeparator(true));
        // No image file is given here, so this button shows the label text set by
        // setLaidOutButtonMode.
        addItem(createToolBarButton(ID_TOOLBAR_LAID_OUT, null, "Tip_Laid_Out_Page", this));
        // During construction this step is skipped. When the bar is rebuilt, the drawing tools are
        // enabled or disabled to match the applet's current page.
        if(false == flag)
            setLaidOutButtonMode(getLaidOutButtonMode());
    }

    public void itemStateChanged(ItemEvent itemevent)
    {
        // Deselect events are ignored.
        if(itemevent.getStateChange() == ItemEvent.SELECTED)
        {
            // The source is cast to LWChoice before its identity is checked, so every choice that
            // reports to this listener must be an LWChoice.
            int selectedIndex = ((LWChoice)itemevent.getSource()).getSelectedIndex();
            // The identity check against the zoom wrapper, together with the comparison to
            // m_oldZoomIndex, skips re-selecting the current zoom. For example, picking "150%"
            // from "100%" passes 5 to doSetZoom, and 5 becomes the new m_oldZoomIndex.
            if(itemevent.getItemSelectable() == getZoomDropDown() && selectedIndex != m_oldZoomIndex)
            {
                m_ocgle.doSetZoom(selectedIndex);
                m_oldZoomIndex = selectedIndex;
            }
        }
    }

    /**
     * Overloads Component.setEnabled with an item id. Unknown ids, including those removed while
     * an order mode is active, are ignored.
     */
    public void setEnabled(int id, boolean flag)
    {
        ToolBarItem toolbaritem = getToolBarItem(id);
        if(toolbaritem != null)
            toolbaritem.setEnabled(flag);
    }

    public void setLaidOutButtonEnabled(boolean flag)
    {
        // The cast assumes the item with this id is a ToolBarButton, which holds for the one init
        // creates.
        ToolBarButton toolbarbutton = (ToolBarButton)getToolBarItem(ID_TOOLBAR_LAID_OUT);
        if(toolbarbutton != null)
            toolbarbutton.setEnabled(flag);
    }

    /**
     * Mode ID_TOOLBAR_TEXT_LAID_OUT disables the text, shape, line and insert-image tools; any other
     * value enables them. Those items must exist, or the lookups throw on null.
     */
    public void setLaidOutButtonMode(int mode)
    {
        ToolBarButton toolbarbutton = (ToolBarButton)getToolBarItem(ID_TOOLBAR_LAID_OUT);
        // When the laid-out button is absent, as in an order mode, this does nothing at all.
        if(toolbarbutton != null)
            if(mode == ID_TOOLBAR_TEXT_LAID_OUT)
            {
                getToolBarItem(ID_TOOLBAR_TEXT).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_RECT).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_ROUNDED_RECT).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_ECLIPSE).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_LINE).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_HLINE).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_VLINE).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_INSERT_IMAGE).setEnabled(false);
                // The button text and tooltip are swapped along with the tools, so the button
                // describes the mode it currently shows.
                toolbarbutton.setLabel(OcgleDcmMessage.getButtonText("Laid_Out"));
                toolbarbutton.setHelpText(OcgleDcmMessage.getToolbarTipText("Tip_Laid_Out_Page"));
            } else
            {
                getToolBarItem(ID_TOOLBAR_TEXT).setEnabled(true);
                getToolBarItem(ID_TOOLBAR_RECT).setEnabled(true);
                getToolBarItem(ID_TOOLBAR_ROUNDED_RECT).setEnabled(true);
                getToolBarItem(ID_TOOLBAR_ECLIPSE).setEnabled(true);
                getToolBarItem(ID_TOOLBAR_LINE).setEnabled(true);
                getToolBarItem(ID_TOOLBAR_HLINE).setEnabled(true);
                getToolBarItem(ID_TOOLBAR_VLINE).setEnabled(true);
                getToolBarItem(ID_TOOLBAR_INSERT_IMAGE).setEnabled(true);
                toolbarbutton.setLabel(OcgleDcmMessage.getButtonText("Not_Laid_Out"));
                toolbarbutton.setHelpText(OcgleDcmMessage.getToolbarTipText("Tip_Not_Laid_Out_Page"));
            }
    }

    /**
     * Resizes the page list so that it holds the entries "1" to pageCount. With 3 entries and
     * pageCount 5 it appends "4" and "5"; with 5 entries and pageCount 2 it removes indices 4, 3
     * and 2. Removal runs from the end so that lower indices stay valid. Only the first page
     * wrapper found is changed, and the labels assume the existing entries already read "1" to n.
     */
    public void setPageDropDown(int pageCount)
    {
        int itemCount = getItemCount();
        for(int index = 0; index < itemCount; index++)
        {
            if(!(getItem(index) instanceof ToolBarComponentWrapper) || ((ToolBarComponentWrapper)getItem(index)).getID() != ID_TOOLBAR_PAGE)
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
                for(int page = choiceCount; page > pageCount; page--)
                    lwchoice.remove(page - 1);

            }
            break;
        }

    }

    /**
     * page is 1-based and must be at least 1. With 5 entries, page 7 first grows the list to "1"
     * to "7", then selects index 6.
     */
    public void setPageSelect(int page)
    {
        int itemCount = getItemCount();
        for(int index = 0; index < itemCount; index++)
            if(getItem(index) instanceof ToolBarComponentWrapper && ((ToolBarComponentWrapper)getItem(index)).getID() == ID_TOOLBAR_PAGE)
            {
                LWChoice lwchoice = (LWChoice)((ToolBarComponentWrapper)getItem(index)).getComponent();
                lwchoice.getItemCount();
                if(lwchoice.getItemCount() < page)
                    setPageDropDown(page);
                // m_oldPageIndex stores the 0-based form of the page selected.
                m_oldPageIndex = page - 1;
                lwchoice.select(m_oldPageIndex);
                break;
            }

    }

    /**
     * Updates m_oldZoomIndex before anything else can react, so a SELECTED event from this select
     * is filtered out by itemStateChanged and doSetZoom is not called a second time. The repaint
     * is done here because doSetZoom is bypassed.
     */
    public void setZoomSelect(int zoomIndex)
    {
        int itemCount = getItemCount();
        for(int index = 0; index < itemCount; index++)
        {
            if(!(getItem(index) instanceof ToolBarComponentWrapper) || ((ToolBarComponentWrapper)getItem(index)).getID() != ID_TOOLBAR_ZOOM)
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
        switch(id)
        {
        // Ids with no case of their own go to doUpdateTool; from init these are the drawing-tool
        // radios such as select, text, rectangle and the line tools.
        default:
            m_ocgle.doUpdateTool(id);
            break;

        case ID_TOOLBAR_SAVE:
            m_ocgle.doSave();
            break;

        case ID_TOOLBAR_EXIT:
            m_ocgle.doExit();
            break;

        case ID_TOOLBAR_LAID_OUT:
            m_ocgle.doSwitchLaidOutMode();
            break;

        // Page selection is not handled through action events here.
        case ID_TOOLBAR_PAGE:
            break;

        case ID_TOOLBAR_INSERT_IMAGE:
            m_ocgle.doInsertImage();
            break;

        case ID_TOOLBAR_ALIGN_LEFT:
            m_ocgle.doAlignLeft();
            break;

        case ID_TOOLBAR_ALIGN_RIGHT:
            m_ocgle.doAlignRight();
            break;

        case ID_TOOLBAR_ALIGN_TOP:
            m_ocgle.doAlignTop();
            break;

        case ID_TOOLBAR_ALIGN_V_CENTER:
            m_ocgle.doAlignMiddleVertical();
            break;

        case ID_TOOLBAR_ALIGN_BOTTOM:
            m_ocgle.doAlignBottom();
            break;

        case ID_TOOLBAR_ALIGN_H_CENTER:
            m_ocgle.doAlignMiddleHorizontal();
            break;

        case ID_TOOLBAR_ORDER_PLUS:
            m_ocgle.doOrderPlus();
            break;

        case ID_TOOLBAR_ORDER_MINUS:
            m_ocgle.doOrderMinus();
            break;

        case ID_TOOLBAR_ORDER_HELP:
            m_ocgle.doHelp(530);
            break;

        case ID_TOOLBAR_ORDER_DONE:
            m_ocgle.doOrderDone();
            break;
        }
    }

    /**
     * Ids 10 to 40 double as the modes that activeToolbar accepts, and 40 is also the id of the
     * button that leaves an order mode. 171 and 172 are modes for setLaidOutButtonMode and are
     * never given to any item.
     */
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
     * This starts at ID_TOOLBAR_ORDER_DONE, so the normal bar built by the constructor counts as
     * that mode, and activeToolbar(ID_TOOLBAR_ORDER_DONE) returns false until an order mode has
     * been entered.
     */
    protected int m_activeToolbar = 40;
    protected OcgleDcmApplet m_ocgle;
    protected int m_oldPageIndex = 0;
    /**
     * Zoom list position of the last zoom sent to the applet or set through setZoomSelect; it is
     * reused as the initial selection whenever init rebuilds the list.
     */
    protected int m_oldZoomIndex = 4;

}
