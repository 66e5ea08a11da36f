/*
 * Builds the editor's toolbar and routes its events to the owning OcgleDciApplet. In normal mode,
 * init fills the bar with save and exit buttons, radio items for the drawing tools, a zoom choice
 * and the alignment buttons. activeToolbar swaps that set for a short ordering bar (exit, plus or
 * minus, help and a caption) and rebuilds the normal set when switched back to
 * ID_TOOLBAR_ORDER_DONE. Clicks arrive in toolBarItemActionPerformed and become do... calls on the
 * applet, while zoom changes arrive in itemStateChanged. Items are found at run time by scanning
 * for their integer ID, so the ID constants are the only link between the builders, the lookups
 * and the dispatch switch.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Image;
import java.awt.ItemSelectable;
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

public class OcgleDciToolBar extends ToolBar implements ToolBarActionListener,ItemListener {

    /**
     * Item IDs are matched against ToolBarItem.getID() by the lookup helpers and by
     * toolBarItemActionPerformed; an ID not listed in that switch, such as a drawing tool, is
     * passed on to doUpdateTool.
     */
    public static final int ID_TOOLBAR_UNDEFINED=0;
    public static final int ID_TOOLBAR_ORDER_BY_ENTER=10;
    public static final int ID_TOOLBAR_ORDER_BY_CLICK=20;
    public static final int ID_TOOLBAR_ORDER_DISPLAY=30;
    public static final int ID_TOOLBAR_ORDER_DONE=40;
    public static final int ID_TOOLBAR_ORDER_PLUS=50;
    public static final int ID_TOOLBAR_ORDER_MINUS=60;
    public static final int ID_TOOLBAR_ORDER_HELP=61;
    public static final int ID_TOOLBAR_SELECT=70;
    public static final int ID_TOOLBAR_TEXT=80;
    public static final int ID_TOOLBAR_RECT=81;
    public static final int ID_TOOLBAR_ROUNDED_RECT=82;
    public static final int ID_TOOLBAR_ECLIPSE=83;
    public static final int ID_TOOLBAR_LINE=84;
    public static final int ID_TOOLBAR_HLINE=85;
    public static final int ID_TOOLBAR_VLINE=86;
    public static final int ID_TOOLBAR_INSERT_IMAGE=87;
    public static final int ID_TOOLBAR_ZOOM=90;
    public static final int ID_TOOLBAR_ALIGN_LEFT=10;
    public static final int ID_TOOLBAR_ALIGN_H_CENTER=11;
    public static final int ID_TOOLBAR_ALIGN_RIGHT=120;
    public static final int ID_TOOLBAR_ALIGN_TOP=130;
    public static final int ID_TOOLBAR_ALIGN_V_CENTER=140;
    public static final int ID_TOOLBAR_ALIGN_BOTTOM=150;
    public static final int ID_TOOLBAR_PAGE=160;
    public static final int ID_TOOLBAR_LAID_OUT=170;
    public static final int ID_TOOLBAR_TEXT_NOT_LAID_OUT=171;
    public static final int ID_TOOLBAR_TEXT_LAID_OUT=172;
    public static final int ID_TOOLBAR_SAVE=180;
    public static final int ID_TOOLBAR_EXIT=190;

    public static final int ID_TOOLBAR_FONTNAME=200;
    public static final int ID_TOOLBAR_FONTSIZE=201;
    public static final int ID_TOOLBAR_FONTSTYLE_BOLD=202;
    public static final int ID_TOOLBAR_FONTSTYLE_ITALIC=203;
    public static final int ID_TOOLBAR_FONTSTYLE_UNDERLINE=204;
    public static final int ID_TOOLBAR_FONTSTYLE_STRIKEOUT=205;
    public static final int ID_TOOLBAR_FONTSTYLE_SUPERSCRIPT=206;
    public static final int ID_TOOLBAR_FONTSTYLE_SUBSCRIPT=207;

    /**
     * Holds the current mode and starts at ID_TOOLBAR_ORDER_DONE, the normal set, so calling
     * activeToolbar(ID_TOOLBAR_ORDER_DONE) before any other mode change returns false without
     * rebuilding.
     */
    protected int m_activeToolbar = ID_TOOLBAR_ORDER_DONE;
    protected OcgleDciApplet m_ocgle;
    /**
     * Zero-based index of the page last chosen through setPageSelect.
     */
    protected int m_oldPageIndex = 0;
    /**
     * Zero-based index of the zoom entry in effect; index 4 is "100%" in the list init builds.
     * init reuses it, so a rebuild after order mode keeps the zoom, and itemStateChanged compares
     * against it to skip repeats.
     */
    protected int m_oldZoomIndex = 4;

    /**
     * init(true) builds the normal set without calling setLaidOutButtonMode; only the rebuild from
     * activeToolbar applies the laid-out state.
     */
    public OcgleDciToolBar(OcgleDciApplet parent) {
        m_ocgle = parent;
        m_oldZoomIndex = 4;
        init(true);
    }

    /**
     * Switches the bar to newmode and returns true, or returns false with nothing changed when
     * newmode is already active. A mode not in the switch still updates m_activeToolbar and
     * returns true, but leaves the items as they are.
     */
    public boolean activeToolbar(int newmode) {

        if(newmode==m_activeToolbar) return false;
        m_activeToolbar=newmode;

        switch(newmode) {

            case 	ID_TOOLBAR_ORDER_BY_CLICK:
            case 	ID_TOOLBAR_ORDER_DISPLAY:
                // Each mode clears the bar first so item sets never pile up; the by-click and
                // display modes share the same buttons and differ only in the caption.
                this.removeAll();
                this.addItem(createToolBarButton(ID_TOOLBAR_ORDER_DONE,"/images/exit.gif", "Tip_Exit_Order_Mode",this));
                this.addItem(createToolBarButton(ID_TOOLBAR_ORDER_HELP,"/images/help.gif", "Tip_Order_Help",this));
                this.addItem(new ToolBarSeparator(true));

                if(newmode == ID_TOOLBAR_ORDER_BY_CLICK) {
                    this.add(new LWLabel(OcgleDciMessage.getBoilerplateText("Order_By_Click")));
                }
                else {
                    this.add(new LWLabel(OcgleDciMessage.getBoilerplateText("Display_by_Order")));
                }
                break;

            // Ordering by entry adds the plus and minus buttons, which dispatch to doOrderPlus and
            // doOrderMinus.
            case 	ID_TOOLBAR_ORDER_BY_ENTER:
                this.removeAll();
                this.addItem(createToolBarButton(ID_TOOLBAR_ORDER_DONE,"/images/exit.gif", "Tip_Exit_Order_Mode",this));
                this.addItem(createToolBarButton(ID_TOOLBAR_ORDER_PLUS,"/images/add.gif", "Tip_Order_Inc",this));
                this.addItem(createToolBarButton(ID_TOOLBAR_ORDER_MINUS,"/images/minus.gif", "Tip_Order_Dec",this));
                this.addItem(createToolBarButton(ID_TOOLBAR_ORDER_HELP,"/images/help.gif", "Tip_Order_Help",this));
                this.addItem(new ToolBarSeparator(true));
                this.add(new LWLabel(OcgleDciMessage.getBoilerplateText("Order_by_Enter")));
                break;

            case ID_TOOLBAR_ORDER_DONE:
                this.removeAll();
                // Rebuilds the normal set with reinit false so the current page's laid-out state
                // is applied to the drawing tools.
                init(false);
                break;

        }
        return true;
    }

    /**
     * Loads the icon as a class resource relative to this class. Any exception leaves the button
     * without an image instead of failing, unlike createToolBarRadio. The tip key is translated
     * through OcgleDciMessage.
     */
    public ToolBarButton createToolBarButton(int ID,String image,String tip,ToolBarActionListener lstn)
    {
        Image image1=null;
        Class c=this.getClass();
        try {
            image1 = oracle.ewt.graphics.ImageUtils.getImageResource(c, image);
        } catch (Exception ex) {
            image1=null;
        }
        ToolBarButton tb=new ToolBarButton(ID,image1);
        String helpText=OcgleDciMessage.getToolbarTipText(tip);
        tb.setHelpText(helpText);
        tb.addToolBarActionListener(lstn);
        return tb;
    }

    /**
     * Fills a lightweight LWChoice from labels in order and preselects index selPanel; each
     * element must be a String or the cast throws. getZoomDropDown and getPageDropDown cast the
     * wrapped component to LWChoice, so those items must come from this builder.
     */
    public ToolBarComponentWrapper createToolBarComponentWrapper(Vector labels,int selPanel,String tip,int ID,ItemListener lstn)
    {
        LWChoice combo=new LWChoice();
        for(int i=0;i<labels.size();i++) {
            combo.addItem((String)labels.elementAt(i));
        }
        combo.select(selPanel);
        combo.addItemListener(lstn);
        ToolBarComponentWrapper toolbarText=new ToolBarComponentWrapper(combo,ID);
        String helpText=OcgleDciMessage.getToolbarTipText(tip);
        toolbarText.setHelpText(helpText);
        return toolbarText;
    }


    /**
     * Works like createToolBarComponentWrapper but wraps a heavyweight java.awt.Choice, which the
     * LWChoice lookups and itemStateChanged cannot cast.
     */
    public ToolBarComponentWrapper createToolBarComponentWrapperDropDown(Vector labels,int selPanel,String tip,int ID,ItemListener lstn)
    {
        java.awt.Choice combo=new java.awt.Choice();
        for(int i=0;i<labels.size();i++) {
            combo.addItem((String)labels.elementAt(i));
        }
        combo.select(selPanel);
        combo.addItemListener(lstn);
        ToolBarComponentWrapper toolbarText=new ToolBarComponentWrapper(combo,ID);
        String helpText=OcgleDciMessage.getToolbarTipText(tip);
        toolbarText.setHelpText(helpText);
        return toolbarText;
    }

    /**
     * An exception from loading the icon is not caught here and would stop init partway. state
     * sets the initial selection; in init only the select tool starts on.
     */
    public ToolBarRadio createToolBarRadio(int ID,String image,String tip,boolean state,ToolBarActionListener lstn)
    {
        Class c=this.getClass();
        Image iconImage=ImageUtils.getImageResource(c,image);
        ToolBarRadio toolbarRadio=new ToolBarRadio(ID,iconImage);
        String helpText=OcgleDciMessage.getToolbarTipText(tip);
        toolbarRadio.setHelpText(helpText);
        toolbarRadio.addToolBarActionListener(lstn);
        toolbarRadio.setState(state);
        return toolbarRadio;
    }

    /**
     * A laid-out page maps to ID_TOOLBAR_TEXT_NOT_LAID_OUT, which setLaidOutButtonMode handles by
     * enabling the drawing tools; any other page maps to ID_TOOLBAR_TEXT_LAID_OUT, which disables
     * them.
     */
    public int getLaidOutButtonMode()
    {
        if(m_ocgle.isLaidOutPage())
            return ID_TOOLBAR_TEXT_NOT_LAID_OUT;
        return ID_TOOLBAR_TEXT_LAID_OUT;
    }

    /**
     * Scans for the wrapper with ID_TOOLBAR_PAGE and returns its choice, or null when the bar
     * holds no such item.
     */
    public LWChoice getPageDropDown()
    {
        int  maxItems=this.getItemCount();

        for(int j=0;j<maxItems;j++) {
            if(this.getItem(j) instanceof ToolBarComponentWrapper) {

                if(((ToolBarComponentWrapper)this.getItem(j)).getID()==ID_TOOLBAR_PAGE) {

                    return (LWChoice)(((ToolBarComponentWrapper)this.getItem(j)).getComponent());
                }
            }
        }
        return null;
    }

    /**
     * Linear scan that returns the first item with a matching ID, or null; setEnabled and the
     * laid-out helpers rely on that null for absent items.
     */
    public ToolBarItem getToolBarItem(int itemID)
    {
        int  maxItems=this.getItemCount();

        for(int j=0;j<maxItems;j++) {

            if(this.getItem(j).getID()==itemID)  return this.getItem(j);
        }
        return null;
    }

    /**
     * Gets the toolbarMode attribute of the OcgleDciToolBar object
     *
     * @return   The toolbarMode value
     */
    public int getToolbarMode()
    {
        return m_activeToolbar;
    }

    /**
     * itemStateChanged uses this lookup to tell whether an event came from the zoom choice; it
     * returns null after an order-mode rebuild removes the zoom item.
     */
    public LWChoice getZoomDropDown()
    {
        int  maxItems=this.getItemCount();

        for(int j=0;j<maxItems;j++) {
            if(this.getItem(j) instanceof ToolBarComponentWrapper) {
                if(((ToolBarComponentWrapper)this.getItem(j)).getID()==ID_TOOLBAR_ZOOM) {
                    return (LWChoice)(((ToolBarComponentWrapper)this.getItem(j)).getComponent());
                }
            }
        }
        return null;
    }

    /**
     * Appends the normal items in display order without clearing, so the bar must start empty, as
     * it does in the constructor and after removeAll in activeToolbar. reinit true skips applying
     * the laid-out mode.
     */
    public void init(boolean reinit)
    {
        ToolBarButton toolbaritem;
        ToolBarComponentWrapper toolbarcombo;
        ToolBarRadio toolbaritemradio;

        Vector strings = new Vector();

        toolbaritem=createToolBarButton(ID_TOOLBAR_SAVE,"/images/save.gif", "Tip_Save",this);
        this.addItem(toolbaritem);

        toolbaritem=createToolBarButton(ID_TOOLBAR_EXIT,"/images/exit.gif", "Tip_Exit",this);
        this.addItem(toolbaritem);

        this.addItem(new ToolBarSeparator(true));

        // The drawing tools are radio items; their clicks reach doUpdateTool through the default
        // branch of toolBarItemActionPerformed.
        toolbaritemradio=createToolBarRadio(ID_TOOLBAR_SELECT,"/images/select.gif", "Tip_Select",true,this);
        this.addItem(toolbaritemradio);
        toolbaritemradio=createToolBarRadio(ID_TOOLBAR_TEXT,"/images/text.gif", "Tip_Create_Label",false,this);
        this.addItem(toolbaritemradio);
        toolbaritemradio=createToolBarRadio(ID_TOOLBAR_RECT,"/images/square.gif", "Tip_Create_Rect",false,this);
        this.addItem(toolbaritemradio);
        toolbaritemradio=createToolBarRadio(ID_TOOLBAR_ROUNDED_RECT,"/images/rrect.gif", "Tip_Create_Rounded_Rect",false,this);
        this.addItem(toolbaritemradio);
        toolbaritemradio=createToolBarRadio(ID_TOOLBAR_ECLIPSE,"/images/ellipse.gif", "Tip_Create_Ellipse",false,this);
        this.addItem(toolbaritemradio);
        toolbaritemradio=createToolBarRadio(ID_TOOLBAR_HLINE,"/images/horline.gif", "Tip_Create_HLine",false,this);
        this.addItem(toolbaritemradio);
        toolbaritemradio=createToolBarRadio(ID_TOOLBAR_VLINE,"/images/verline.gif", "Tip_Create_VLine",false,this);
        this.addItem(toolbaritemradio);
        toolbaritemradio=createToolBarRadio(ID_TOOLBAR_LINE,"/images/line.gif", "Tip_Create_Line",false,this);
        this.addItem(toolbaritemradio);
        toolbaritem=createToolBarButton(ID_TOOLBAR_INSERT_IMAGE,"/images/insertimage.gif","Tip_Insert_Image",this);
        this.addItem(toolbaritem);

        //toolbar separator.

        this.addItem(new ToolBarSeparator(true));


        // Ten zoom labels. itemStateChanged passes the choice index, not the text, to doSetZoom,
        // so the order here fixes what each index means.
        strings.addElement("10%");strings.addElement("25%");strings.addElement("50%");strings.addElement("75%");
        strings.addElement("100%");strings.addElement("150%");strings.addElement("200%");strings.addElement("300%");
        strings.addElement("400%");strings.addElement("800%");

        // The caption goes in through add rather than addItem, as a plain component beside the
        // zoom choice.
        this.add(new LWLabel(OcgleDciMessage.getButtonText("Toolbar_Button_Zoom")));

        // Preselects m_oldZoomIndex so a rebuilt bar shows the zoom in effect; on first build that
        // is "100%" at index 4.
        toolbarcombo=createToolBarComponentWrapper(strings,m_oldZoomIndex,"Tip_Zoom",ID_TOOLBAR_ZOOM,this);
        this.addItem(toolbarcombo);

        //toolbar separator.
        this.addItem(new ToolBarSeparator(true));

        toolbaritem=createToolBarButton(ID_TOOLBAR_ALIGN_LEFT,"/images/leftalign.gif", "Tip_Align_Left",this);
        this.addItem(toolbaritem);
        toolbaritem=createToolBarButton(ID_TOOLBAR_ALIGN_H_CENTER,"/images/hcenteralign.gif", "Tip_Align_H_Middle",this);
        this.addItem(toolbaritem);
        toolbaritem=createToolBarButton(ID_TOOLBAR_ALIGN_RIGHT,"/images/rightalign.gif", "Tip_Align_Right",this);
        this.addItem(toolbaritem);
        toolbaritem=createToolBarButton(ID_TOOLBAR_ALIGN_TOP,"/images/topalign.gif", "Tip_Align_Top",this);
        this.addItem(toolbaritem);
        toolbaritem=createToolBarButton(ID_TOOLBAR_ALIGN_V_CENTER,"/images/vcenteralign.gif", "Tip_Align_V_Middle",this);
        this.addItem(toolbaritem);
        toolbaritem=createToolBarButton(ID_TOOLBAR_ALIGN_BOTTOM,"/images/bottomalign.gif", "Tip_Align_Bottom",this);
        this.addItem(toolbaritem);

        this.addItem(new ToolBarSeparator(true));

        // Queries m_ocgle for the page state; setLaidOutButtonMode only acts if an item with
        // ID_TOOLBAR_LAID_OUT is present.
        if(!reinit) {
            setLaidOutButtonMode(getLaidOutButtonMode());
        }


    }

    /**
     * Receives item events from the choices built with this as listener. The source is cast to
     * LWChoice, so a heavyweight Choice registered here would throw ClassCastException.
     */
    public void itemStateChanged(ItemEvent e) {

        // Deselection events are ignored so each change is handled once.
        if(e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }

        int index = ((LWChoice) e.getSource()).getSelectedIndex();
        ItemSelectable selectable = e.getItemSelectable();


        // Only the zoom choice is acted on, and only when the index changes. For example, moving
        // from 100% (index 4) to 200% (index 6) calls doSetZoom(6) and stores 6, while reselecting
        // 6 does nothing.
        if(selectable == this.getZoomDropDown() && index != m_oldZoomIndex) {
            m_ocgle.doSetZoom(index);
            m_oldZoomIndex = index;
        }
    }

    /**
     * Enables or disables any item by ID; unknown IDs are ignored.
     */
    public void setEnabled(int itemID, boolean enabled) {
        ToolBarItem tbi = getToolBarItem(itemID);
        if ( null != tbi ) {
            tbi.setEnabled(enabled);
        }
    }

    /**
     * The cast assumes the laid-out item is a ToolBarButton; nothing happens when it is absent.
     */
    public void setLaidOutButtonEnabled(boolean enabled)
    {
        ToolBarButton tbi = (ToolBarButton) getToolBarItem(ID_TOOLBAR_LAID_OUT);
        if ( null != tbi ) {
            tbi.setEnabled(enabled);
        }
    }

    /**
     * Does nothing unless the laid-out button is present. ID_TOOLBAR_TEXT_LAID_OUT disables the
     * text, shape, line and insert-image items, and any other value enables them; either way the
     * button's label and tip are replaced. The drawing items must be on the bar, since their
     * lookups are used directly.
     */
    public void setLaidOutButtonMode(int laidoutmode)
    {
        ToolBarButton tbi = (ToolBarButton) getToolBarItem(ID_TOOLBAR_LAID_OUT);
        if( null != tbi ) {
            if(laidoutmode == ID_TOOLBAR_TEXT_LAID_OUT) {
                // disable the graphics functions
                getToolBarItem(ID_TOOLBAR_TEXT).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_RECT).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_ROUNDED_RECT).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_ECLIPSE).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_LINE).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_HLINE).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_VLINE).setEnabled(false);

                // only support graphics on layed out pages.
                getToolBarItem(ID_TOOLBAR_INSERT_IMAGE).setEnabled(false);

                // set up the button label
                tbi.setLabel(OcgleDciMessage.getButtonText("Laid_Out"));
                tbi.setHelpText(OcgleDciMessage.getToolbarTipText("Tip_Laid_Out_Page"));
            } else { // (laidoutmode == ID_TOOLBAR_TEXT_NOT_LAID_OUT)
                // enable the graphics functions
                getToolBarItem(ID_TOOLBAR_TEXT).setEnabled(true);
                getToolBarItem(ID_TOOLBAR_RECT).setEnabled(true);
                getToolBarItem(ID_TOOLBAR_ROUNDED_RECT).setEnabled(true);
                getToolBarItem(ID_TOOLBAR_ECLIPSE).setEnabled(true);
                getToolBarItem(ID_TOOLBAR_LINE).setEnabled(true);
                getToolBarItem(ID_TOOLBAR_HLINE).setEnabled(true);
                getToolBarItem(ID_TOOLBAR_VLINE).setEnabled(true);

                // only support graphics on layed out pages.
                getToolBarItem(ID_TOOLBAR_INSERT_IMAGE).setEnabled(true);

                // set up the button label
                tbi.setLabel(OcgleDciMessage.getButtonText("Not_Laid_Out"));
                tbi.setHelpText(OcgleDciMessage.getToolbarTipText("Tip_Not_Laid_Out_Page"));
            }
        }
    }

    /**
     * Resizes the page choice to totalPageNum entries labelled "1" up to N. With 3 entries and 5
     * wanted it appends "4" and "5"; with 5 entries and 2 wanted it removes indices 4, 3 and 2. It
     * has no effect without a page item.
     */
    public void setPageDropDown(int totalPageNum)
    {
        int  maxItems=this.getItemCount();

        for(int j=0;j<maxItems;j++) {
            if(this.getItem(j) instanceof ToolBarComponentWrapper) {

                if(((ToolBarComponentWrapper)this.getItem(j)).getID()==ID_TOOLBAR_PAGE) {

                    LWChoice combo = (LWChoice)(((ToolBarComponentWrapper)this.getItem(j)).getComponent());
                    int currentNum=combo.getItemCount();
                    if(currentNum<totalPageNum) {
                        for(int i=currentNum+1;i<=totalPageNum;i++) {
                            combo.addItem(i+"");
                        }
                    }
                    else if(currentNum>totalPageNum) {
                        // Removing from the end keeps each remaining index valid while the list
                        // shrinks.
                        for(int i=currentNum;i>totalPageNum;i--) {
                            combo.remove(i-1);
                        }
                    }
                    break;

                }
            }
        }
    }

    /**
     * pageIndex is one-based: the list grows first if needed, then index pageIndex-1 is selected.
     * For example, pageIndex 3 on a two-entry list appends "3" and selects index 2. The applet is
     * not notified.
     */
    public void setPageSelect(int pageIndex)
    {
        int  maxItems=this.getItemCount();

        for(int j=0;j<maxItems;j++) {
            if(this.getItem(j) instanceof ToolBarComponentWrapper) {

                if(((ToolBarComponentWrapper)this.getItem(j)).getID()==ID_TOOLBAR_PAGE) {

                    LWChoice combo = (LWChoice)(((ToolBarComponentWrapper)this.getItem(j)).getComponent());
                    int temp = combo.getItemCount();
                    if(combo.getItemCount()<pageIndex) {
                        this.setPageDropDown(pageIndex);
                    }
                    m_oldPageIndex = pageIndex-1;
                    combo.select(m_oldPageIndex);
                    break;

                }
            }
        }
    }

    /**
     * zoomFactor is a list index, not a percentage. Recording it in m_oldZoomIndex means a later
     * itemStateChanged for the same index does not call doSetZoom again.
     */
    public void setZoomSelect(int zoomFactor)
    {
        int  maxItems=this.getItemCount();

        for(int j=0;j<maxItems;j++) {
            if(this.getItem(j) instanceof ToolBarComponentWrapper) {

                if(((ToolBarComponentWrapper)this.getItem(j)).getID()==ID_TOOLBAR_ZOOM) {
                    LWChoice combo = (LWChoice)(((ToolBarComponentWrapper)this.getItem(j)).getComponent());

                    combo.select(zoomFactor);
                    m_oldZoomIndex = zoomFactor;
                    break;
                }
            }
        }
    }


    /**
     * Dispatches button and radio clicks to the applet by item ID. Unlisted IDs, the drawing tools
     * among them, go to doUpdateTool unchanged, and ID_TOOLBAR_PAGE is consumed without action.
     */
    public void toolBarItemActionPerformed(ToolBarEvent evt)
    {
        int itemID = evt.getItem().getID();

        switch(itemID) {
            case ID_TOOLBAR_ORDER_DONE:
                m_ocgle.doOrderDone();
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
            case ID_TOOLBAR_ALIGN_LEFT:
                m_ocgle.doAlignLeft();
                break;
            case ID_TOOLBAR_ALIGN_H_CENTER:
                m_ocgle.doAlignMiddleHorizontal();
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
            case ID_TOOLBAR_INSERT_IMAGE:
                m_ocgle.doInsertImage();
                break;
            case ID_TOOLBAR_SAVE:
                m_ocgle.doSave();
                break;
            case ID_TOOLBAR_EXIT:
                m_ocgle.doExit();
                break;
            case ID_TOOLBAR_PAGE:
                break;
            case ID_TOOLBAR_LAID_OUT:
                m_ocgle.doSwitchLaidOutMode();
                break;
            default:
                m_ocgle.doUpdateTool(itemID);
                break;
        }
    }

}
