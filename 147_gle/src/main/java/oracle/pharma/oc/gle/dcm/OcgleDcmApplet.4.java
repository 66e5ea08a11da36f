package oracle.pharma.oc.gle.dcm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.RulerScrollBox;
import oracle.bali.jle.item.CompContainerFactory;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.InlineEditTool;
import oracle.bali.jle.tool.SelectionTool;
import oracle.ewt.lwAWT.LWComponent;
import oracle.pharma.oc.gle.OcgleApplet;
import oracle.pharma.oc.gle.OcgleConstant;

public class OcgleDcmApplet extends OcgleApplet
implements java.beans.PropertyChangeListener,
           oracle.bali.jle.event.JLEEventListener,
           oracle.ewt.undo.UndoableEditListener,
           oracle.bali.jle.tool.BoundsToolListener,
           oracle.bali.jle.tool.CreateToolListener,
           KeyListener,ActionListener {

	public static int PAGE_RIGHT = 720;
	public static int PAGE_BOTTOM =720;
	public static int m_DCMHeaderAllowance = 0; 
	   
	
	protected oracle.bali.jle.item.BaseContainer    m_baseContainer;
	protected oracle.bali.jle.item.BaseContainer    m_layoutBaseContainer;
    protected oracle.bali.jle.item.BaseContainer 	m_notLayoutBaseContainer;
    
    protected oracle.bali.jle.RulerScrollBox       m_canvasScrollBox;

    protected boolean 								m_isPixelsPerEngineUnitSet = false;

    protected OcgleDcmCanvas            			m_ocgleCanvas;
    protected oracle.bali.jle.tool.CompoundTool      m_compoundBounds;
    
    protected oracle.ewt.lwAWT.LWComponent			m_comp;
    protected oracle.ewt.lwAWT.LWComponent			m_compFont;

    protected OcgleDcmToolBar                          m_ocgleToolBar;
    protected static OcgleDcmFontBar  					m_ocgleFontBar;
    protected OcgleDcmStatusBar		               m_ocgleStatusBar;
	public OcgleDcmMenu 		                     	m_ocgleMenu;
	
	public Vector m_ocgleDCMBlockList 							= new Vector();
    public Hashtable m_ocgleDCMQGroupHashtable 					= new Hashtable();
    public Hashtable m_ocgleDisplayBoxFormatHashtable           = new Hashtable();
    public Vector m_ocglePageBreakList 							= new Vector();
    public OcgleDCMPageBreak m_ocgleVerticalBlockDivider        = null;

    public Hashtable m_ocgleEntityList 							= new Hashtable();
    public Hashtable m_ocgleInputObjectList 					= new Hashtable();
    public Hashtable m_ocgleCheckboxList 						= new Hashtable();
    public Hashtable m_ocgleEntityListNotLaidOut 				= new Hashtable();
    public Hashtable m_ocgleCheckboxListNotLaidOut 				= new Hashtable();
    public Hashtable m_ocgleLEGroupList      					= new Hashtable();
    public Vector<Vector>  dciTemplates						 	= null;
    
    
    // When false, laid-out items are made non-selectable and labels
    // lose their inline edit handler.
    
    public boolean m_ocgleChangesSave 										= true;

    public double max_width = 0;
    public double max_height = 0;
    public double ffl_block_width = 540;
    //12 is left margin.
    public double dcm_min_x = 12;

    static Class class$oracle$ewt$lwAWT$LWComponent;
    static Class class$oracle$bali$jle$item$LWComponentContainer;

	
	
	public void addItemToList(Hashtable entityList,LayoutItem entity,String itemID, int startPage,
            double absPositionX, double absPositionY, double width, double height) 
	{
	    // Page 1 is shifted down by the header allowance; page n is shifted by (n-1)*PAGE_BOTTOM,
	    // so page 3 at y=100 lands at 100+2*720=1540. The header allowance is not added on later
	    // pages.
	    if(startPage == 1)
	        entity.setItemLocation(absPositionX, absPositionY+m_DCMHeaderAllowance);
	    else
	        entity.setItemLocation(absPositionX, absPositionY + (startPage - 1)*PAGE_BOTTOM);
		entity.setItemSize(width,height);
		entityList.put(itemID,entity);
	}

	
	/**
	 * Takes startPage for the same signature as addItemToList but ignores it; coordinates are
	 * stored as given.
	 */
	public void addItemToListSax(Hashtable entityList,LayoutItem entity,String itemID, int startPage,
	        double absPositionX, double absPositionY, double width, double height) 
	{
	    entity.setItemLocation(absPositionX, absPositionY);
		entity.setItemSize(width,height);
		entityList.put(itemID,entity);
	}

	/**
	 * Returns a 1-based block number from the page-break Y positions, using a 1-unit tolerance.
	 * Below the last break it gives the index of the first break lower than Y, plus one. Past the
	 * last break it gives the break count. The list must not be empty, or elementAt(-1) throws.
	 */
	public int calculateBlockNo(double Y){
        // Past the last break returns size(), while the loop path can return up to size()+1.
        if(Y>((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1)
            return m_ocglePageBreakList.size();
        int i=0;
        for(;i<m_ocglePageBreakList.size();i++)
            if(Y<((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY()+1)
                break;
        return i+1;
	}
	
	/**
	 * Adds the heights (lowerRightY - upperLeftY) of all blocks before blockNo. With heights 300
	 * and 250, block 3 starts at 550. Blocks past the list end or null entries count as zero, and
	 * blockNo 1 or less gives 0.
	 */
	public double calculateOrginY(int blockNo){
	    double total = 0;
	    for(int i=0;i<blockNo-1;i++){
	        if(i<m_ocgleDCMBlockList.size() && m_ocgleDCMBlockList.elementAt(i) != null)
	            total += ((OcgleDcmDCMBlock)m_ocgleDCMBlockList.elementAt(i)).lowerRightY - ((OcgleDcmDCMBlock)m_ocgleDCMBlockList.elementAt(i)).upperLeftY;
	    }
	    return total;
	}

	public double calculateRelativeY(double Y){
	    // Subtracting 2 turns the 1-based block number into the index of the break above Y. Blocks
	    // 1 and 0 have no break above, so Y is returned unchanged.
	    int blockNo = calculateBlockNo(Y)-2;
	    if(blockNo<0)
	        return Y;
        // Because of operator order this is Y - breakY + 1, so the result is one more than the
        // plain distance from the break.
        return Y - ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(blockNo)).getItemLocation().getY()+1;
	}
	
	/**
	 * Moves every top-level item right by dcm_min_x and adds it to the laid-out container. Items
	 * with addToGroup set are skipped here; only their group container is added. Calling this
	 * twice shifts items twice.
	 */
	public void addElementsToLaidOutPage(){
	    Enumeration enu1 = m_ocgleEntityList.elements();
	    while(enu1.hasMoreElements()){
            LayoutItem item = (LayoutItem)enu1.nextElement();
            if((item instanceof OcgleDcmBaseItem && !((OcgleDcmBaseItem)item).addToGroup) ||
                    (item instanceof OcgleDcmComponentItem && !((OcgleDcmComponentItem)item).addToGroup)) {
                item.setItemLocation(item.getItemLocation().getX()+dcm_min_x,item.getItemLocation().getY());
                if(item instanceof OcgleDcmBaseItem) {
                    // Base items are added only when they are visible form fields or ink. Other
                    // base items are still shifted and their selectability still changes, but they
                    // are not placed on the page.
                    if((((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField") && 
                            !((OcgleDcmBaseItem)item).isDisappear()) ||
                            ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("Ink")) {
                        m_layoutBaseContainer.addItem(item);
                    }
                } else {
                    m_layoutBaseContainer.addItem(item);
                }
                // When m_ocgleChangesSave is false, the page is effectively read-only: nothing can
                // be selected and labels cannot be inline-edited.
                if(!m_ocgleChangesSave) {
                    SelectionTool.setSelectable(item,false);
                }
                if(item instanceof OcgleDcmLabel) {
                    if(!m_ocgleChangesSave) {
                        InlineEditTool.setInlineEditHandler((OcgleDcmLabel)item,null);
                    }
                }
            }
	    }
        Enumeration enu2 = m_ocgleCheckboxList.elements();
        while(enu2.hasMoreElements()){
            OcgleDcmCheckbox item = (OcgleDcmCheckbox)enu2.nextElement();
            boolean added_to_page = true;
            if(item.addToGroup)
                added_to_page = false;
            if(added_to_page) {
                item.setItemLocation(item.getItemLocation().getX()+dcm_min_x,item.getItemLocation().getY());
                m_layoutBaseContainer.addItem(item);
                if(!m_ocgleChangesSave) {
                    SelectionTool.setSelectable(item,false);
                }
            }
        }
        Enumeration enu3 = m_ocgleLEGroupList.elements();
        while(enu3.hasMoreElements()){
            OcgleDcmGroupContainer item = (OcgleDcmGroupContainer)enu3.nextElement();
            // Group containers are added before their shift, unlike entities and checkboxes.
            m_layoutBaseContainer.addItem(item);
            item.setItemLocation(item.getItemLocation().getX()+dcm_min_x,item.getItemLocation().getY());
            if(!m_ocgleChangesSave)
                SelectionTool.setSelectable(item,false);
        }
        // Input objects are only shifted here, not added, so they are not placed on the page by
        // this loop.
        Enumeration enu4 = m_ocgleInputObjectList.elements();
        while(enu4.hasMoreElements()){
            OcgleDcmComponentItem item = (OcgleDcmComponentItem)enu4.nextElement();
            item.setItemLocation(item.getItemLocation().getX()+dcm_min_x,item.getItemLocation().getY());
        }

	    
	    
	    double max_row_width = 0;
	    double max_col_height = 0;
	    
	    //Adding page break to canvas
        for(int i=0;i<m_ocglePageBreakList.size();i++){
            ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).setItemSize(ffl_block_width,((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemSize().getHeight());
            // Only the last break's width survives, and after the resize above it is always
            // ffl_block_width.
            max_row_width = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemSize().getWidth();
            if(max_col_height<((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY())
                max_col_height = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY();
            m_layoutBaseContainer.addItem((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i));
	        BoundsTool.setResizable((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i),true);
	        BoundsTool.setMovable((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i),true);
            if(!m_ocgleChangesSave)
                SelectionTool.setSelectable((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i),false);
            
        }
        
        // A fresh vertical divider is made on every call at x = ffl_block_width. It spans the
        // container height and can be resized but not moved or selected. Repeated calls leave
        // older dividers in the container.
        m_ocgleVerticalBlockDivider = new OcgleDCMPageBreak();
        m_ocgleVerticalBlockDivider.orientation = OcgleConstant.VERTICAL;
        m_ocgleVerticalBlockDivider.setItemBounds(ffl_block_width,0,1,m_layoutBaseContainer.getItemSize().getHeight());
        m_layoutBaseContainer.addItem(m_ocgleVerticalBlockDivider);
        BoundsTool.setResizable(m_ocgleVerticalBlockDivider,true);
        BoundsTool.setMovable(m_ocgleVerticalBlockDivider,false);
        SelectionTool.setSelectable(m_ocgleVerticalBlockDivider,false);
        
        // max_width and max_height only grow here; adjustElementsLocation overwrites them instead.
        if(max_row_width>max_width)
            max_width = max_row_width;
        if(max_col_height>max_height)
            max_height = max_col_height;

        
	}
	
    /**
     * Unlike the laid-out page, items go in unshifted and every top-level base item type is added.
     * Form fields also get their question name refreshed from the question groups.
     */
    public void addElementsToNotLaidOutPage(){
        Enumeration enu1 = m_ocgleEntityListNotLaidOut.elements();
        while(enu1.hasMoreElements()){
            LayoutItem item = (LayoutItem)enu1.nextElement();
            boolean added_to_page = false;
            if(item instanceof OcgleDcmBaseItem && !((OcgleDcmBaseItem)item).addToGroup)
                added_to_page = true;
            if(item instanceof OcgleDcmComponentItem && !((OcgleDcmComponentItem)item).addToGroup)
                added_to_page = true;

            if(added_to_page){
                m_notLayoutBaseContainer.addItem(item);
                if(!m_ocgleChangesSave)
                    SelectionTool.setSelectable(item,false);
                if(item instanceof OcgleDcmLabel){
                    if(!m_ocgleChangesSave)
                        InlineEditTool.setInlineEditHandler((OcgleDcmLabel)item, null);
                }
	            if(item instanceof OcgleDcmBaseItem && 
	                    ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField")){
	                setQuestionNameForNotLaidOut((OcgleDcmBaseItem)item);
	            }
            }
        }
        Enumeration enu2 = m_ocgleCheckboxListNotLaidOut.elements();
        while(enu2.hasMoreElements()){
            OcgleDcmCheckbox item = (OcgleDcmCheckbox)enu2.nextElement();
            if(!item.addToGroup){
                m_notLayoutBaseContainer.addItem(item);
                if(!m_ocgleChangesSave)
                    SelectionTool.setSelectable(item,false);
            }
        }
    }

    /**
     * Looks up the question by group id, then question id. If either is missing the item keeps its
     * old name. The component text is updated only when a component item exists.
     */
    public void setQuestionNameForNotLaidOut(OcgleDcmBaseItem question) {
        OcgleDcmQgroup qgroup = null;
        if(m_ocgleDCMQGroupHashtable.get(question.ocgleDCMQuestionAttributes.dcmQuestionGroupId)!=null) {
            qgroup = (OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(question.ocgleDCMQuestionAttributes.dcmQuestionGroupId);
            if(qgroup.dcmQuestions.get(question.ocgleDCMQuestionAttributes.dcmQuestionId)!=null) {
                OcgleDcmQuestion dq = (OcgleDcmQuestion)qgroup.dcmQuestions.get(question.ocgleDCMQuestionAttributes.dcmQuestionId);  
                question.ocgleDCMQuestionAttributes.questionName = dq.questionName;
                if(question.ocgleComponentItem != null) {
                    question.ocgleComponentItem.setText(dq.questionName);
                }
            }
        }
    }
	
	/**
	 * Turns block-relative Y values into absolute ones by adding the start of each item's block.
	 * It is not idempotent, because a second call adds the offset again. It also recomputes the
	 * overall extent from the moved items.
	 */
	public void adjustElementsLocation(){
	    double max_row_width = 0;
	    double max_col_height = 0;
	    System.out.println("=====================adjust elemetns location.....start");
		Enumeration enu1 = m_ocgleEntityList.elements();
		while(enu1.hasMoreElements()){
            LayoutItem item = (LayoutItem)enu1.nextElement();
            if(item instanceof OcgleDcmBaseItem)
            	((OcgleDcmBaseItem)item).setItemLocation(item.getItemLocation().getX(),calculateOrginY(((OcgleDcmBaseItem)item).blockId) + item.getItemLocation().getY());
            if(item instanceof OcgleDcmComponentItem)
            	((OcgleDcmComponentItem)item).setItemLocation(item.getItemLocation().getX(),calculateOrginY(((OcgleDcmComponentItem)item).blockId) + item.getItemLocation().getY());
            if(max_row_width<item.getItemLocation().getX()+item.getItemSize().getWidth())
                max_row_width = item.getItemLocation().getX()+item.getItemSize().getWidth();
            if(max_col_height<item.getItemLocation().getY()+item.getItemSize().getHeight())
                max_col_height = item.getItemLocation().getY()+item.getItemSize().getHeight();
        }
		Enumeration enu4 = m_ocgleInputObjectList.elements();
		while(enu4.hasMoreElements()){
            LayoutItem item = (LayoutItem)enu4.nextElement();
            if(item instanceof OcgleDcmComponentItem)
            	((OcgleDcmComponentItem)item).setItemLocation(item.getItemLocation().getX(),calculateOrginY(((OcgleDcmComponentItem)item).blockId) + item.getItemLocation().getY());
            if(max_row_width<item.getItemLocation().getX()+item.getItemSize().getWidth())
                max_row_width = item.getItemLocation().getX()+item.getItemSize().getWidth();
            if(max_col_height<item.getItemLocation().getY()+item.getItemSize().getHeight())
                max_col_height = item.getItemLocation().getY()+item.getItemSize().getHeight();
        }

		Enumeration enu2 = m_ocgleCheckboxList.elements();
		while(enu2.hasMoreElements()){
			OcgleDcmCheckbox item = (OcgleDcmCheckbox)enu2.nextElement();
			// Checkboxes are rebuilt from their stored upperLeftX/Y rather than their current
			// location, so repeating this call does not accumulate offsets for them.
			item.setItemLocation(item.upperLeftX,item.upperLeftY + calculateOrginY(item.blockId));
            if(max_row_width<item.getItemLocation().getX()+item.getItemSize().getWidth())
                max_row_width = item.getItemLocation().getX()+item.getItemSize().getWidth();
            // The test uses the top edge but stores the bottom edge, so a checkbox is compared by
            // its Y alone.
            if(max_col_height<item.getItemLocation().getY())
                max_col_height = item.getItemLocation().getY()+item.getItemSize().getHeight();
		}
		// These replace rather than extend any earlier extents.
		max_width = max_row_width;
		max_height = max_col_height;
		System.out.println("max_width="+max_width+" max_height="+max_height);
	}
	
	public double calculateTotalDCMHeight(){
	    double totalHeight = 0;
	    for(int i=0;i<m_ocgleDCMBlockList.size();i++){
	        totalHeight = totalHeight + ((OcgleDcmDCMBlock)m_ocgleDCMBlockList.elementAt(i)).lowerRightY - ((OcgleDcmDCMBlock)m_ocgleDCMBlockList.elementAt(i)).upperLeftY;
	    }
	    return totalHeight;
	}
	
	/**
	 * blockNo is 1-based; with no page breaks the default page width is used. A blockNo outside
	 * 1..size throws.
	 */
	public double calculateDCMBlockWidth(int blockNo){
	    if(m_ocglePageBreakList.size()==0)
	        return PAGE_RIGHT;
	    else
	        return ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(blockNo-1)).getItemSize().getWidth();
	}

	
	
	/**
	 * Order matters: the canvas and its tools must exist before the menu and status bar, which
	 * take this applet. The scroll box wraps the canvas, so the canvas must be built first.
	 */
	protected void _buildUI()
    {
        // We'll use a BorderLayout here.
        setLayout(new BorderLayout());
        
        LWComponent mc = new LWComponent();
        mc.setLayout(new BorderLayout());
        add(mc, "Center");

        // Canvas
        //
        m_ocgleCanvas = new OcgleDcmCanvas(this);
        // Set the undo manager
        //
        OcgleDcmHistoryUndoManager undoManager = new OcgleDcmHistoryUndoManager(5,this);
        m_ocgleCanvas.setUndoManager(undoManager);
        m_ocgleCanvas.addUndoableEditListener(this);
        m_ocgleCanvas.addPropertyChangeListener(this);
        // Tools
        //
        m_ocgleCanvas.setTool(_createOcgleTools());
        m_ocgleCanvas.setDefaultTool(m_compoundBounds);

		m_ocgleMenu = new OcgleDcmMenu(this);
		mc.add(m_ocgleMenu, "North");

		m_ocgleStatusBar = new OcgleDcmStatusBar(this);
		mc.add(m_ocgleStatusBar, "South");

        m_canvasScrollBox  =  new RulerScrollBox(m_ocgleCanvas, 0, 0);

		m_canvasScrollBox.setVLineIncrement(16);
		m_ocgleCanvas.setBackground(Color.lightGray);

		// A default scale is applied only when none was set earlier, so a caller's
		// setPixelsPerEngineUnit is kept.
		if(m_isPixelsPerEngineUnitSet==false){
		    setPixelsPerEngineUnit(1.1084,1.1084);
		}
		// The canvas is 4 pages wide and 40 pages tall, 2880 by 28800 units, while the containers
		// below span only 20 pages in height.
		m_ocgleCanvas.setJLECanvasSize(4*PAGE_RIGHT,40*PAGE_BOTTOM);
    
		m_comp = new LWComponent();
		m_comp.setLayout(new BorderLayout());
		// m_ocgleToolBar and the static m_ocgleFontBar are not created in this method. They must
		// already be set before _buildUI runs.
		m_comp.add(m_ocgleToolBar,"North");
		
		m_compFont = new LWComponent();
		m_compFont.setLayout(new BorderLayout());
		m_compFont.add(m_ocgleFontBar,"North");
		m_compFont.add(m_canvasScrollBox, "Center");
		m_comp.add(m_compFont,"Center");
		mc.add(m_comp, "Center");

		
		oracle.bali.jle.item.BaseContainer rootITContainer = 
        m_ocgleCanvas.getContentItem();
        

        // Set up the contents node for the canvas
        //
        m_baseContainer = new oracle.bali.jle.item.BaseContainer();
	    // Laid-out items sit on a white container and not-laid-out items on a gray one, both 2880
	    // by 14400. Only m_baseContainer is attached to the canvas root here.
	    m_layoutBaseContainer = new oracle.bali.jle.item.BaseContainer();
	    m_layoutBaseContainer.setBackground(Color.white);
	    m_notLayoutBaseContainer = new oracle.bali.jle.item.BaseContainer(); 
	    m_notLayoutBaseContainer.setBackground(Color.lightGray);
	    m_notLayoutBaseContainer.setItemBounds(0,0, PAGE_RIGHT*4, PAGE_BOTTOM*20);
        
	    m_baseContainer.setBackground(Color.lightGray);
	    rootITContainer.addItem(m_baseContainer);
        m_layoutBaseContainer.setItemBounds(0,0, PAGE_RIGHT*4, PAGE_BOTTOM*20); 
        m_baseContainer.setItemBounds(0,0, PAGE_RIGHT*4, PAGE_BOTTOM*20); 

        m_baseContainer.getPropertyManager().addPropertyChangeListener(
                (java.beans.PropertyChangeListener)this);
        
        // The Class objects are cached in static fields so each name is resolved only once. This
        // registers LWComponentContainer as the container for LWComponent instances.
        CompContainerFactory.registerCompContainerClass(
        		class$oracle$ewt$lwAWT$LWComponent == null ? class$oracle$ewt$lwAWT$LWComponent = 
        				class$("oracle.ewt.lwAWT.LWComponent") : class$oracle$ewt$lwAWT$LWComponent, 
        				class$oracle$bali$jle$item$LWComponentContainer == null ? 
        						class$oracle$bali$jle$item$LWComponentContainer = class$("oracle.bali.jle.item.LWComponentContainer") 
        						: class$oracle$bali$jle$item$LWComponentContainer);
        
        System.out.println("----before register.....");
        System.out.println("after register......");
        
        // Keys are <style>_<parts>, where dmy is day-month-year, my is month-year and y is year.
        // Each C is one character cell of the display box.
        m_ocgleDisplayBoxFormatHashtable.put("us_dmy", "CC-CC-CCCC");
        m_ocgleDisplayBoxFormatHashtable.put("us_my", "CC-CCCC");
        m_ocgleDisplayBoxFormatHashtable.put("us_y", "CCCC");
        
        m_ocgleDisplayBoxFormatHashtable.put("european_dmy", "CC-CC-CCCC");
        m_ocgleDisplayBoxFormatHashtable.put("european_my", "CC-CCCC");
        m_ocgleDisplayBoxFormatHashtable.put("european_y", "CCCC");

        m_ocgleDisplayBoxFormatHashtable.put("swedish_dmy", "CCCC-CC-CC");
        m_ocgleDisplayBoxFormatHashtable.put("swedish_my", "CCCC-CC");
        m_ocgleDisplayBoxFormatHashtable.put("swedish_y", "CCCC");

        m_ocgleDisplayBoxFormatHashtable.put("standard_dmy", "CC-CCC-CCCC");
        m_ocgleDisplayBoxFormatHashtable.put("standard_my", "CCC-CCCC");
        m_ocgleDisplayBoxFormatHashtable.put("standard_y", "CCCC");
        
        // Row 0 holds template names. Each later row gives one number per template in the same
        // column order. The values are strings with trailing spaces, so callers must trim before
        // parsing.
        dciTemplates = new Vector();
        Vector v1 =new Vector();
        v1.addElement("A4");
        v1.addElement("A4 NO DATE");
        v1.addElement("LANDSCAPE");
        dciTemplates.addElement(v1);
        Vector v2 =new Vector();
        v2.addElement("540 ");
        v2.addElement("540 ");
        v2.addElement("1100 ");
        dciTemplates.addElement(v2);
        Vector v3 =new Vector();
        v3.addElement("800 ");
        v3.addElement("800 ");
        v3.addElement("440 ");
        dciTemplates.addElement(v3);
        Vector v4 =new Vector();
        v4.addElement("1100 ");
        v4.addElement("1100 ");
        v4.addElement("540 ");
        dciTemplates.addElement(v4);
    }

}
