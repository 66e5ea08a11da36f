/*
 * Builds and drives the editor's toolbar: the full editing toolbar (save, exit, drawing tools,
 * zoom choice, alignment buttons and the laid-out switch) or a short toolbar for one of the order
 * modes. activeToolbar swaps between these layouts by clearing the toolbar and rebuilding it. The
 * toolbar listens to its own buttons, radios and choices, and turns each click or selection into a
 * call on the shared OcgleFltApplet. The setters and lookups find items by their numeric ID on
 * whatever layout is present, so a call on an item that is not shown does nothing or returns null.
 * m_oldPageIndex and m_oldZoomIndex remember the last page and zoom indexes, so that only real
 * changes reach the applet.
 */
package oracle.pharma.oc.gle.flt;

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
 * Toolbar of the layout editor. Shows the editing tools, zoom and
 * alignment controls, or the reduced toolbars of the order modes.
 */
public class OcgleFltToolBar extends ToolBar implements ToolBarActionListener, ItemListener {

	/****** ID for toolbar button click ***********/
	public final static int ID_TOOLBAR_UNDEFINED = 0;
	public final static int ID_TOOLBAR_ORDER_BY_ENTER              = 10;
	public final static int ID_TOOLBAR_ORDER_BY_CLICK              = 20;
	public final static int ID_TOOLBAR_ORDER_DISPLAY               = 30;
	public final static int ID_TOOLBAR_ORDER_DONE                  = 40;
	public final static int ID_TOOLBAR_ORDER_PLUS                  = 50;
	public final static int ID_TOOLBAR_ORDER_MINUS                 = 60;
	public final static int ID_TOOLBAR_ORDER_HELP                  = 61;
	public final static int ID_TOOLBAR_SELECT             	       = 70;
	public final static int ID_TOOLBAR_TEXT                       	= 80;
	public final static int ID_TOOLBAR_RECT						= 81;
	public final static int ID_TOOLBAR_ROUNDED_RECT				= 82;
	public final static int ID_TOOLBAR_ECLIPSE					= 83;
	public final static int ID_TOOLBAR_LINE						= 84;
	public final static int ID_TOOLBAR_HLINE						= 85;
	public final static int ID_TOOLBAR_VLINE						= 86;
	public final static int ID_TOOLBAR_INSERT_IMAGE				= 87;
	public final static int ID_TOOLBAR_ZOOM						= 90;
	public final static int ID_TOOLBAR_ALIGN_LEFT            		= 10;
	public final static int ID_TOOLBAR_ALIGN_H_CENTER   			= 11;
	public final static int ID_TOOLBAR_ALIGN_RIGHT					= 120;
	public final static int ID_TOOLBAR_ALIGN_TOP					= 130;
	public final static int ID_TOOLBAR_ALIGN_V_CENTER				= 140;
	public final static int ID_TOOLBAR_ALIGN_BOTTOM				= 150;
	public final static int ID_TOOLBAR_PAGE						= 160;
	public final static int ID_TOOLBAR_LAID_OUT					= 170;
	public final static int ID_TOOLBAR_TEXT_NOT_LAID_OUT		    = 171;
	public final static int ID_TOOLBAR_TEXT_LAID_OUT				= 172;
	public final static int ID_TOOLBAR_SAVE						= 180;
	public final static int ID_TOOLBAR_EXIT						= 190;
	public final static int ID_TOOLBAR_FONTNAME					= 200;
	public final static int ID_TOOLBAR_FONTSIZE					= 201;
	public final static int ID_TOOLBAR_FONTSTYLE_BOLD			= 202;
	public final static int ID_TOOLBAR_FONTSTYLE_ITALIC			= 203;
	public final static int ID_TOOLBAR_FONTSTYLE_UNDERLINE		= 204;
	public final static int ID_TOOLBAR_FONTSTYLE_STRIKEOUT		= 205;
	public final static int ID_TOOLBAR_FONTSTYLE_SUPERSCRIPT	= 206;
	public final static int ID_TOOLBAR_FONTSTYLE_SUBSCRIPT		= 207;

	/**
	 * Starts at the mode that stands for the full editing toolbar, which the constructor builds.
	 * An early activeToolbar(ID_TOOLBAR_ORDER_DONE) call therefore returns false and does not
	 * rebuild the toolbar.
	 */
	protected int         		m_activeToolbar = ID_TOOLBAR_ORDER_DONE;	// active toolbar Id
	protected OcgleFltApplet    m_ocgle;                         	// gle reference
	/**
	 * Zero-based index into the page choice; page number = index + 1.
	 */
	protected int         		m_oldPageIndex = 0;					// prev selected page
	/**
	 * Zero-based index into the zoom list built in init; 4 selects "100%". It also seeds the zoom
	 * choice each time init rebuilds the toolbar, so the zoom level is kept across order-mode
	 * switches.
	 */
	protected int         		m_oldZoomIndex = 4;					// prev selected Index
	

	/**
	 * default constructor. init toolbar
	 */
	public OcgleFltToolBar(OcgleFltApplet p_ocgle) {
		m_ocgle = p_ocgle;
		m_oldZoomIndex = 4;
		// Passes true so the first build skips setLaidOutButtonMode and does not query the
		// applet's page state; later rebuilds pass false.
		init(true);
	}

    /**
     *  Process button selection and perform button specific tasks
     */
    public boolean activeToolbar(int mode) {

        // Returns false when the mode is unchanged, so a repeated request does not clear and
        // rebuild the same layout.
        if (mode == this.m_activeToolbar) {
            return false;
        } 
			
        // The mode is stored before the switch, so an unknown mode is still recorded and returns
        // true, but the toolbar is left as it was.
        this.m_activeToolbar = mode;
 
        switch (mode) {

	        // Order-by-enter is the only order mode with the plus and minus buttons; each button
	        // reports its ID to toolBarItemActionPerformed.
	        case ID_TOOLBAR_ORDER_BY_ENTER:
	            // Clears the current items so the order buttons replace the editing toolbar rather
	            // than being appended to it.
	            removeAll();
	            addItem(createToolBarButton(ID_TOOLBAR_ORDER_DONE,  "/images/exit.gif",  "Tip_Exit_Order_Mode",this));
	            addItem(createToolBarButton(ID_TOOLBAR_ORDER_PLUS,  "/images/add.gif",   "Tip_Order_Inc", this));
	            addItem(createToolBarButton(ID_TOOLBAR_ORDER_MINUS, "/images/minus.gif", "Tip_Order_Dec", this));
	            addItem(createToolBarButton(ID_TOOLBAR_ORDER_HELP,  "/images/help.gif",  "Tip_Order_Help", this));
				addItem(new ToolBarSeparator(true));
			add(new LWLabel(OcgleFltMessage.getBoilerplateText("Order_by_Enter")));

	            break;

	        // Both modes share exit and help; only the label text differs.
	        case ID_TOOLBAR_ORDER_BY_CLICK:
	        case ID_TOOLBAR_ORDER_DISPLAY:
	            removeAll();
	            addItem(createToolBarButton(ID_TOOLBAR_ORDER_DONE, "/images/exit.gif", "Tip_Exit_Order_Mode",this));
	            addItem(createToolBarButton(ID_TOOLBAR_ORDER_HELP, "/images/help.gif", "Tip_Order_Help", this));
				addItem(new ToolBarSeparator(true));

				if (mode == ID_TOOLBAR_ORDER_BY_CLICK) {
					add(new LWLabel(OcgleFltMessage.getBoilerplateText("Order_By_Click")));
				} else {
					add(new LWLabel(OcgleFltMessage.getBoilerplateText("Display_by_Order")));
				}

	            break;

	        case ID_TOOLBAR_ORDER_DONE:
	            // Leaving order mode rebuilds the full editing toolbar; init(false) also restores
	            // the laid-out button's label and the tool enable states.
	            removeAll();
	            init(false);
	            break;

	        default:
	            break;
        }

        return true;
    }	

	/**
	 *<pre>	
	 * helper method to create and initialize toolbar button	
	 * and registers it to the listener			
	 * @param int id means the toolbar id
	 * @param String imagePath means image path of the button
	 * @param String tipText means tool tips for the button
	 * @param ToolBarActionListener listener means registered ocgle for action perform
	 * @return ToolBarButton
	 */
	public ToolBarButton createToolBarButton(int id, String imagePath,
										 String tipText, ToolBarActionListener listener) {
        ToolBarButton button  = null;
        Image image           = null;
        Class c               = getClass();
		try {
			// A failed image load is swallowed and leaves image null, so a missing resource still
			// yields a button, just without an image.
			image = ImageUtils.getImageResource(c, imagePath);
		} catch ( Exception ex) { image = null;};
		
		// The id given here is what toolBarItemActionPerformed switches on and what getToolBarItem
		// matches.
		button = new ToolBarButton(id, image);
		
		// tipText is a message key; the shown text comes from OcgleFltMessage.
		button.setHelpText(OcgleFltMessage.getToolbarTipText(tipText));
		button.addToolBarActionListener(listener);

		return button;
	}

	/**
	 *<pre>	
	 * helper method to create and initialize a toolbar choice	
	 * and registers it to the listener			
	 * @param Vector optionList means the entries of the choice
	 * @param int selectDefault means the initially selected index
	 * @param String tipText means tool tips for the choice
	 * @param int id means the toolbar id
	 * @param ItemListener listener means registered ocgle for item changes
	 * @return ToolBarComponentWrapper
	 */
	public ToolBarComponentWrapper createToolBarComponentWrapper(Vector optionList,
										 int selectDefault,
										 String tipText, 
										 int id, 
										 ItemListener listener) {
		LWChoice select = new LWChoice();
		// Each entry must be a String, or the cast throws ClassCastException.
		for(int i = 0; i < optionList.size() ; i++) {
			select.addItem((String )optionList.elementAt(i));
		}
		// selectDefault is a zero-based index into optionList; init passes m_oldZoomIndex here.
		select.select(selectDefault);
		select.addItemListener(listener);
	   	// Wrapping the choice gives it a toolbar ID, which the drop-down lookups use to find it
	   	// again.
	   	ToolBarComponentWrapper selectWrapper = new ToolBarComponentWrapper(select, id);
		selectWrapper.setHelpText(OcgleFltMessage.getToolbarTipText(tipText));
		return  selectWrapper;
	}
   
	/**
	 *<pre>	
	 * helper method to create and initialize a toolbar AWT choice	
	 * and registers it to the listener			
	 * @param Vector optionList means the entries of the choice
	 * @param int selectDefault means the initially selected index
	 * @param String tipText means tool tips for the choice
	 * @param int id means the toolbar id
	 * @param ItemListener listener means registered ocgle for item changes
	 * @return ToolBarComponentWrapper
	 */
	public ToolBarComponentWrapper createToolBarComponentWrapperDropDown(Vector optionList,
										 int selectDefault,
										 String tipText, 
										 int id, 
										 ItemListener listener) {
		// Same as createToolBarComponentWrapper, but the wrapped component is a java.awt.Choice
		// instead of an LWChoice.
		Choice select = new Choice();
		for(int i = 0; i < optionList.size() ; i++) {
			select.addItem((String )optionList.elementAt(i));
		}
		select.select(selectDefault);
		select.addItemListener(listener);
	   	ToolBarComponentWrapper selectWrapper = new ToolBarComponentWrapper(select, id);
		selectWrapper.setHelpText(OcgleFltMessage.getToolbarTipText(tipText));
		return  selectWrapper;
	}
   
	/**
	 *<pre>	
	 * helper method to create and initialize toolbar radio	box
	 * and registers it to the listener					
	 * @param int id means the toolbar id
	 * @param String imagePath means image path of the button
	 * @param String tipText means tool tips for the button
	 * @param boolean  state means the state of the checkbox
	 * @param ToolBarActionListener listener means registered ocgle for action perform
	 * @return ToolBarRadio
	 */
	public ToolBarRadio createToolBarRadio(int id, String imagePath, String tipText, boolean state, ToolBarActionListener listener) {

        ToolBarRadio button = null;
        Image i     = null;
        Class c     = getClass();
		

		// Unlike createToolBarButton, an exception from the image load is not caught here and
		// passes to the caller.
		i = ImageUtils.getImageResource(c, imagePath);
	
		button = new ToolBarRadio(id, i);
		button.setHelpText(OcgleFltMessage.getToolbarTipText(tipText));
		button.addToolBarActionListener(listener);
		// state sets the radio's initial selection; init passes true only for the select tool.
		button.setState(state);

		return button;

	}

	/**
	 * Maps the applet's laid-out flag to a mode for setLaidOutButtonMode: a laid-out page gives
	 * ID_TOOLBAR_TEXT_NOT_LAID_OUT, any other page gives ID_TOOLBAR_TEXT_LAID_OUT.
	 */
	public int getLaidOutButtonMode() {

		int mode;
		if (m_ocgle.isLaidOutPage() == true) {
			mode = ID_TOOLBAR_TEXT_NOT_LAID_OUT;
		} else {
			mode = ID_TOOLBAR_TEXT_LAID_OUT;
		}

		return mode;
	}
	/**
	 * Scans the current items for the wrapper with ID_TOOLBAR_PAGE and returns its LWChoice, or
	 * null when no such wrapper is on the toolbar.
	 */
	public LWChoice getPageDropDown() {

		int i;
        for(i = 0; i < getItemCount(); i++) {
            if ((getItem(i) instanceof ToolBarComponentWrapper) && 
                (((ToolBarComponentWrapper)getItem(i)).getID() == ID_TOOLBAR_PAGE)) {
                return (LWChoice)((ToolBarComponentWrapper)getItem(i)).getComponent();
            }
        }

		return null;
	}
	
    /**
     * Returns the first item whose ID matches, or null. The search uses the current layout, so an
     * editing-tool ID gives null while an order toolbar is shown.
     */
    public ToolBarItem getToolBarItem(int id) {
        for(int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getID() == id) {
                return getItem(i);
            }
        }
        return null;
    }

	/**
	 * accessor method
	 * @return int
	 */
	public int getToolbarMode() {
		return this.m_activeToolbar;
	}

	/**
	 * Same search as getPageDropDown, keyed on ID_TOOLBAR_ZOOM; returns null in the order layouts,
	 * which have no zoom choice.
	 */
	public LWChoice getZoomDropDown() {

		int i;
        for(i = 0; i < getItemCount(); i++) {
            if ((getItem(i) instanceof ToolBarComponentWrapper) && 
                (((ToolBarComponentWrapper)getItem(i)).getID() == ID_TOOLBAR_ZOOM)) {
                return (LWChoice)((ToolBarComponentWrapper)getItem(i)).getComponent();
            }
        }

		return null;
	}
	/**
	 * Place the constituent pieces of this widget onto the toolbar.
	 */
	public void init(boolean initialCreate) {
		// Items are appended with no clearing, so callers on a populated toolbar must call
		// removeAll first, as activeToolbar does.
		addItem(createToolBarButton(ID_TOOLBAR_SAVE, "/images/save.gif",      "Tip_Save", this));
		addItem(createToolBarButton(ID_TOOLBAR_EXIT, "/images/exit.gif",      "Tip_Exit", this));
		addItem(new ToolBarSeparator(true));
		// The drawing tools are radios with select as the initial choice; their clicks fall to the
		// default case of toolBarItemActionPerformed and go to doUpdateTool.
		addItem(createToolBarRadio(ID_TOOLBAR_SELECT, "/images/select.gif",   "Tip_Select", true, this));
		addItem(createToolBarRadio(ID_TOOLBAR_TEXT, "/images/text.gif",       "Tip_Create_Label",   false, this));
		addItem(createToolBarRadio(ID_TOOLBAR_RECT, "/images/square.gif",     "Tip_Create_Rect",   false, this));
		addItem(createToolBarRadio(ID_TOOLBAR_ROUNDED_RECT, "/images/rrect.gif","Tip_Create_Rounded_Rect",   false, this));
		addItem(createToolBarRadio(ID_TOOLBAR_ECLIPSE, "/images/ellipse.gif", "Tip_Create_Ellipse",   false, this));
		addItem(createToolBarRadio(ID_TOOLBAR_HLINE, "/images/horline.gif",   "Tip_Create_HLine",   false, this));
		addItem(createToolBarRadio(ID_TOOLBAR_VLINE, "/images/verline.gif",	   "Tip_Create_VLine",   false, this));
		addItem(createToolBarRadio(ID_TOOLBAR_LINE, "/images/line.gif",	     "Tip_Create_Line",   false, this));
		addItem(createToolBarButton(ID_TOOLBAR_INSERT_IMAGE, "/images/insertimage.gif", "Tip_Insert_Image",   this));
		addItem(new ToolBarSeparator(true));
		// The zoom list position, not the percentage, is what doSetZoom receives; for example
		// index 2 means "50%".
		Vector zoomList = new Vector();
		zoomList.addElement("10%");
		zoomList.addElement("25%");
		zoomList.addElement("50%");
		zoomList.addElement("75%");
		zoomList.addElement("100%");
		zoomList.addElement("150%");
		zoomList.addElement("200%");
		zoomList.addElement("300%");
		zoomList.addElement("400%");
		zoomList.addElement("800%");
		add(new LWLabel(OcgleFltMessage.getButtonText("Toolbar_Button_Zoom")));
		addItem(createToolBarComponentWrapper(zoomList, m_oldZoomIndex, "Tip_Zoom", ID_TOOLBAR_ZOOM, this));
		addItem(new ToolBarSeparator(true));
		addItem(createToolBarButton(ID_TOOLBAR_ALIGN_LEFT,		"/images/leftalign.gif"	,	"Tip_Align_Left",		this));
		addItem(createToolBarButton(ID_TOOLBAR_ALIGN_H_CENTER,  "/images/hcenteralign.gif",	"Tip_Align_H_Middle",	this));
		addItem(createToolBarButton(ID_TOOLBAR_ALIGN_RIGHT,		"/images/rightalign.gif" ,	  "Tip_Align_Right",		this));
		addItem(createToolBarButton(ID_TOOLBAR_ALIGN_TOP	,	"/images/topalign.gif" 	,	"Tip_Align_Top",			this));
		addItem(createToolBarButton(ID_TOOLBAR_ALIGN_V_CENTER,	"/images/vcenteralign.gif",  "Tip_Align_V_Middle",	this));
		addItem(createToolBarButton(ID_TOOLBAR_ALIGN_BOTTOM,	"/images/bottomalign.gif",	"Tip_Align_Bottom",		this));
		addItem(new ToolBarSeparator(true));
		addItem(createToolBarButton(ID_TOOLBAR_LAID_OUT,		"/images/header.gif" ,	   "Tip_Footer",		this));

		// Only rebuilds after leaving order mode apply the laid-out mode; the constructor's first
		// build skips it.
		if (false == initialCreate) {
		setLaidOutButtonMode(getLaidOutButtonMode());
		}
	}

	/**
	 * Event handling implementation.
	 * @param p_event ToolBarEvent  object
	 */
	public void toolBarItemActionPerformed(ToolBarEvent p_event) {

        int id = p_event.getItem().getID();
		
		// The IDs not listed here, including the drawing radios, go to the default case;
		// ID_TOOLBAR_PAGE is ignored here because page changes arrive through itemStateChanged.
		switch(id) {
			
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

	    	case ID_TOOLBAR_SAVE:
	    		m_ocgle.doSave();
	    		break;

	    	case ID_TOOLBAR_EXIT:
	    		m_ocgle.doExit();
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

	    	case ID_TOOLBAR_ALIGN_H_CENTER:
	    		m_ocgle.doAlignMiddleHorizontal();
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

	    	case ID_TOOLBAR_LAID_OUT:
	    		m_ocgle.doSwitchLaidOutMode();
	    		break;

                case ID_TOOLBAR_PAGE:
                    break;

	    	default:
	    		// Passes the raw ID, so the applet must know the same constants for the tool
	    		// radios.
	    		m_ocgle.doUpdateTool(id);
	    		break;

		}
	}

	/**
	 * implementation for the item state selection listener
	 * @param p_event ItemEvent  object
	 */
	public void itemStateChanged(ItemEvent p_event) {

		int i;
		// Only SELECTED events are acted on. The source is cast to LWChoice, which matches the
		// choices made by createToolBarComponentWrapper.
		if( p_event.getStateChange() == ItemEvent.SELECTED) {
			LWChoice c = (LWChoice)(p_event.getSource());
			i = c.getSelectedIndex();
			// getPageDropDown and getZoomDropDown search the items again on each event. A choice
			// that is neither of them is ignored.
			if (p_event.getItemSelectable() == getPageDropDown()) {
				// Comparing with the stored index drops re-selections of the current entry.
				// doGoPage gets a one-based page number; for example, index 0 becomes page 1.
				if (i != m_oldPageIndex) {
					m_ocgle.doGoPage(i + 1);
					m_oldPageIndex = i;
				}
			} else if (p_event.getItemSelectable() == getZoomDropDown()) {
				if (i != m_oldZoomIndex) {
					// doSetZoom gets the list index, not a percentage.
					m_ocgle.doSetZoom(i);
					m_oldZoomIndex = i;
				}
			}
		}

		return;
	}

    /**
     * An ID not on the current toolbar is ignored rather than raising an error.
     */
    public void setEnabled(int id, boolean state) {
        ToolBarItem item;
        item = getToolBarItem(id);
        if (item != null) {
            item.setEnabled(state);
        }
        return;
    }

    public void setLaidOutButtonEnabled(boolean bool) {
        // The cast assumes the item with ID_TOOLBAR_LAID_OUT is a ToolBarButton, as init creates
        // it.
        ToolBarButton button = (ToolBarButton)getToolBarItem(ID_TOOLBAR_LAID_OUT);
        if (button != null) {
            button.setEnabled(bool);
        }
        return;
    }

	public void setLaidOutButtonMode(int mode) {

        ToolBarButton button;
        button = (ToolBarButton)getToolBarItem(ID_TOOLBAR_LAID_OUT);

        // Runs only while the editing toolbar is shown; in an order layout the laid-out button is
        // absent and nothing changes.
        if (button != null) {
            // Tools are enabled first so that the save-flag check below can turn them off again;
            // reversing the order would leave them enabled.
            getToolBarItem(ID_TOOLBAR_TEXT).setEnabled(true);
             getToolBarItem(ID_TOOLBAR_RECT).setEnabled(true);
             getToolBarItem(ID_TOOLBAR_ROUNDED_RECT).setEnabled(true);
             getToolBarItem(ID_TOOLBAR_ECLIPSE).setEnabled(true);
             getToolBarItem(ID_TOOLBAR_LINE).setEnabled(true);
             getToolBarItem(ID_TOOLBAR_HLINE).setEnabled(true);
             getToolBarItem(ID_TOOLBAR_VLINE).setEnabled(true);
             getToolBarItem(ID_TOOLBAR_INSERT_IMAGE).setEnabled(true);

        		
                // For example, getLaidOutButtonMode gives ID_TOOLBAR_TEXT_LAID_OUT for a page that
                // is not laid out, so the button reads "Header" with the footer tip. For a
                // laid-out page it reads "Footer" with the header tip.
                if (mode ==ID_TOOLBAR_TEXT_LAID_OUT) {
				button.setLabel("Header");
                        button.setHelpText(OcgleFltMessage.getToolbarTipText("Tip_Footer"));
			} else {
				button.setLabel("Footer");
                        button.setHelpText(OcgleFltMessage.getToolbarTipText("Tip_Header"));
			}

            // When the applet's m_ocgleChangesSave flag is false, save and every creation tool are
            // disabled; select, zoom, alignment and exit stay usable.
            if (m_ocgle.m_ocgleChangesSave == false) {
                // disable save button
                getToolBarItem(ID_TOOLBAR_SAVE).setEnabled(false);
                // disable radio button for insert label/drawing etc.
                getToolBarItem(ID_TOOLBAR_TEXT).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_RECT).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_ROUNDED_RECT).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_ECLIPSE).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_LINE).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_HLINE).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_VLINE).setEnabled(false);
                getToolBarItem(ID_TOOLBAR_INSERT_IMAGE).setEnabled(false);
            }

        }

		return;
	}

	
	/**
	 * update pageDropDown to hold the given number of pages
	 * @param int currentPageIndex 
	 */
	public void setPageDropDown(int currentPageIndex) {

    // currentPageIndex is the total number of pages the choice should list, with entries labelled
    // "1" to that count.
    int count          = getItemCount();
    LWChoice pageDropDown;

    for (int i = 0; i < count; i++) {
        if ((getItem(i) instanceof ToolBarComponentWrapper) && 
        (((ToolBarComponentWrapper)getItem(i)).getID() == ID_TOOLBAR_PAGE)) {

            pageDropDown = (LWChoice)(((ToolBarComponentWrapper)(getItem(i))).getComponent());
            int pageCount  = pageDropDown.getItemCount();
            // Growing appends the missing labels. For example, 3 entries and a target of 5 adds
            // "4" and "5".
            if (pageCount < currentPageIndex) {
                for (int j = pageCount + 1; j <= currentPageIndex; j++) {
                    pageDropDown.addItem(j + "");
                }
            } else if (pageCount > currentPageIndex) {
                // Shrinking removes from the end. For example, 5 entries and a target of 2 removes
                // indexes 4, 3 and 2, leaving "1" and "2".
                for (int j = pageCount; j > currentPageIndex; j--) {
                    pageDropDown.remove(j - 1);
                }
            }

            // Stops after the first page wrapper; the method does nothing when none is on the
            // toolbar.
            break;
        }
    }
	
	}

	/**
	 * switch  pageDropDown
	 * @param int p_pageNum 
	 */

	public void setPageSelect(int p_pageNum) {
		
		int i;
        for (i = 0; i < getItemCount(); i++) {
            if ((getItem(i) instanceof ToolBarComponentWrapper) && 
                (((ToolBarComponentWrapper)getItem(i)).getID() == ID_TOOLBAR_PAGE)) {
                LWChoice pageDropDown = (LWChoice)(((ToolBarComponentWrapper)(getItem(i))).getComponent());
                
                // p_pageNum is one-based; the choice is grown first so that the index selected
                // below exists.
                if (pageDropDown.getItemCount() < p_pageNum) {
                    setPageDropDown(p_pageNum);
                }

                // The index is stored before select, so a resulting SELECTED event for it is
                // dropped by itemStateChanged instead of sending the applet back to the same page.
                m_oldPageIndex = p_pageNum - 1;
				pageDropDown.select(m_oldPageIndex);
                break;
            }
        }

		return;
	}

	/**
	 * Selects by zero-based zoom index and records it, so itemStateChanged drops an event for this
	 * index and a later rebuild of the toolbar keeps this zoom.
	 */
	public void setZoomSelect(int p_index) {
		
		int i;
        for (i = 0; i < getItemCount(); i++) {
            if ((getItem(i) instanceof ToolBarComponentWrapper) && 
                (((ToolBarComponentWrapper)getItem(i)).getID() == ID_TOOLBAR_ZOOM)) {
                LWChoice zoomDropDown = (LWChoice)(((ToolBarComponentWrapper)(getItem(i))).getComponent());
                zoomDropDown.select(p_index);
                m_oldZoomIndex = p_index;
                break;
            }
        }
	
		return;
	}

}   // end of class
