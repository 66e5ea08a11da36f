package oracle.pharma.oc.gle.dcm;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.ewt.alert.Alert;
import oracle.ewt.undo.UndoableEditListener;
import oracle.ewt.util.WindowUtils;
import oracle.pharma.oc.gle.OcgleApplet;
import oracle.pharma.oc.gle.OcgleDecimalFormat;

public class OcgleDcmApplet extends OcgleApplet 
	implements PropertyChangeListener,JLEEventListener,
							UndoableEditListener,BoundsToolListener, 
							CreateToolListener, KeyListener,
							ActionListener {
							
	/**
	 * Positions and sizes are in points, at 72 per inch. 720 pt is 10 inch.
	 */
	public static int PAGE_BOTTOM = 720;
	/**
	 * 792 pt is 11 inch. This value is static and is overwritten when a template or block size is
	 * applied.
	 */
	public static double MAX_ALLOWED_HEIGHT = 792;
	
	
	//base container to hold base items
    protected BaseContainer m_baseContainer;
    //base container to hold layout items
    protected BaseContainer m_layoutBaseContainer;
    //base container which use fix location
    protected BaseContainer m_notLayoutBaseContainer;
     
    protected OcgleDcmCanvas m_ocgleCanvas; 
    protected OcgleDcmInsertPageDialog  m_ocgleInsertPageDialog;
    protected OcgleDcmDeletePageDialog  m_ocgleDeletePageDialog;
    protected OcgleDcmSetBlockSizeDialog m_ocgleSetBlockSizeDialog;
    protected OcgleDcmSetDCILayoutTemplateDialog m_ocgleSetDCILayoutTemplateDialog;
    protected OcgleDCILayoutTemplateDialog m_ocgleDCILayoutTemplateDialog;
    public static OcgleDecimalFormat m_ocgleInchFormatter = new OcgleDecimalFormat(1);
    public static OcgleDecimalFormat m_ocgleCmFormatter = new OcgleDecimalFormat(2);
    //list to store all page break
    public Vector m_ocglePageBreakList = new Vector();
    public OcgleDCMPageBreak m_ocgleVerticalBlockDivider = null;
    //hash table that store all of the entities
    public Hashtable m_ocgleEntityList = new Hashtable();
    
    //hash table that store all of the group container information
    public Hashtable m_ocgleLEGroupList = new Hashtable();
    
    //store available DCI templates<template,width,height>
    public Vector dciTemplates = null;
	public Vector dciFltIds=null;							

    protected String curTemplate=null;
    protected int curTemplateNum=-1;
    protected String curFltTemplateId=null;

    /**
     * 1 means points, 2 means inches and 3 means centimetres. Values are always stored in points
     * and converted only for display and input.
     */
    public int m_ocgleUnit = 1;

    public double inches_to_point = 72;
    public double centimeter_to_point = 28.3465;
    
    /**
     * 540 pt is 7.5 inch.
     */
    public double ffl_block_width = 540;

	public void doDeletePageOK() {
        String str = m_ocgleDeletePageDialog.delete_page_num.getText().trim();
        if (str == null || str.length() <= 0) {
            new Alert((Frame)this.getParent(), OcgleDcmMessage.getMessageText("DELETE_CORRECT_PAGE_NUM"), 1, 1).runAlert();
            return;
        } 
        for (int i = 0; i < str.length(); i++) {
            if (Character.getNumericValue(str.charAt(i)) < 0 || Character.getNumericValue(str.charAt(i)) > 9) {
                new Alert((Frame)this.getParent(), "Please enter a valid block number. ", 1, 1).runAlert();
                return;
            }
        }
        // Valid block numbers run from 1 to the number of page breaks, so block n ends at page
        // break n-1 of the list.
        if (m_ocglePageBreakList.size() < Integer.parseInt(str) || Integer.parseInt(str) < 1) {
            new Alert((Frame)this.getParent(), "Please enter a valid block number. ", 1, 1).runAlert();        
        }else {
            double delta;
            LayoutItem[] itemsToCheck = m_layoutBaseContainer.getItems();   
            //check if the page with FormField
            for (int i = 0; i < itemsToCheck.length; i++) {                            
                // Only items above the last page break are looked at; anything below it does not
                // belong to a numbered block.
                if (calculateBlockNo(itemsToCheck[i].getItemLocation().getY()) == Integer.parseInt(str) && itemsToCheck[i].getItemLocation().getY()<((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(m_ocglePageBreakList.size()-1)).getItemLocation().getY()) {
                    // Form fields, checkboxes and group containers that refuse deletion block the
                    // whole delete, and nothing is removed if any one of them is found.
                    if ((itemsToCheck[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)itemsToCheck[i]).entityType.equalsIgnoreCase("FormField")) ||
                            //item may be a group field
                    (itemsToCheck[i] instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)itemsToCheck[i]).entityType.equalsIgnoreCase("FormField")) ||
                            itemsToCheck[i] instanceof OcgleDcmCheckbox || (itemsToCheck[i] instanceof OcgleDcmGroupContainer && !((OcgleDcmGroupContainer)itemsToCheck[i]).isOKToDelete())) {
                        new Alert((Frame)this.getParent(), OcgleDcmMessage.getMessageText("CAN_NOT_DELETE_QUESTION_BLOCK"), 1, 1).runAlert();
                        return;
                    }           
                }
            }
            //delete all of the entities and group container in the block
            for (int i = 0; i < itemsToCheck.length; i++) {                            
                // The entity or group entry is dropped from its table together with the item, so
                // the tables keep matching the canvas. Page breaks are skipped here and handled
                // after the shift.
                if (calculateBlockNo(itemsToCheck[i].getItemLocation().getY()) == Integer.parseInt(str) && !(itemsToCheck[i] instanceof OcgleDCMPageBreak) && itemsToCheck[i].getItemLocation().getY()<((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(m_ocglePageBreakList.size()-1)).getItemLocation().getY()) {
                    if (itemsToCheck[i] instanceof OcgleDcmBaseItem) {
                        //remove entity from store in the entity list
                        m_ocgleEntityList.remove(((OcgleDcmBaseItem)itemsToCheck[i]).entityId);
                    }else if (itemsToCheck[i] instanceof OcgleDcmLabel) {
                        m_ocgleEntityList.remove(((OcgleDcmLabel)itemsToCheck[i]).entityId);  
                    }else if (itemsToCheck[i] instanceof OcgleDcmGroupContainer) {
                    	m_ocgleLEGroupList.remove(((OcgleDcmGroupContainer)itemsToCheck[i]).ocgleGroupId);
                    }                    
                    m_layoutBaseContainer.removeItem(itemsToCheck[i]);
                }
            }
            // The height removed from the layout is the height of the deleted block. The first
            // block starts at 0 and ends at the first break, so its height is that break's Y plus
            // 1. For example, breaks at 719 and 1439 give delta 720 for block 1 and 1439 - 719 =
            // 720 for block 2.
            if (m_ocglePageBreakList.size() == 1 || Integer.parseInt(str)==1) {
                delta = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(0)).getItemLocation().getY() + 1;
            }else {
                delta = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(Integer.parseInt(str) - 1)).getItemLocation().getY() - ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(Integer.parseInt(str) - 2)).getItemLocation().getY();
            }            
            // This uses the same item snapshot, taken before the deletions. Removed items sit in
            // the deleted block, not a later one, so they are not moved. Items below the last page
            // break are moved up as well.
            for (int i = 0; i < itemsToCheck.length; i++) {
                if ((calculateBlockNo(itemsToCheck[i].getItemLocation().getY()) > Integer.parseInt(str) || itemsToCheck[i].getItemLocation().getY()>((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(m_ocglePageBreakList.size()-1)).getItemLocation().getY()) && !(itemsToCheck[i] instanceof OcgleDCMPageBreak)){
                    itemsToCheck[i].setItemLocation(itemsToCheck[i].getItemLocation().getX(), itemsToCheck[i].getItemLocation().getY() - delta);
                }
            } 
            // Breaks from index n onward are the ones below the deleted block, so they move up by
            // delta. The break that closed the deleted block is then taken off the canvas and out
            // of the list, which keeps the list in top-to-bottom order.
            for (int i = Integer.parseInt(str); i < m_ocglePageBreakList.size(); i++) {
                ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).setItemLocation(((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getX(), ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY() - delta);
            }
            m_layoutBaseContainer.removeItem((LayoutItem)m_ocglePageBreakList.elementAt(Integer.parseInt(str) - 1));
            m_ocglePageBreakList.setElementAt(null, Integer.parseInt(str) - 1);
            m_ocglePageBreakList.removeElementAt(Integer.parseInt(str) - 1);
    
            // The canvas and all three containers shrink by the same delta, so their heights stay
            // equal to the shifted content.
            m_ocgleCanvas.setJLECanvasSize(m_ocgleCanvas.getJLECanvasSize().getWidth(),m_ocgleCanvas.getJLECanvasSize().getHeight() - delta); 
            m_baseContainer.setItemSize(m_baseContainer.getItemSize().getWidth(), m_baseContainer.getItemSize().getHeight() - delta);
            m_layoutBaseContainer.setItemSize(m_layoutBaseContainer.getItemSize().getWidth(), m_layoutBaseContainer.getItemSize().getHeight() - delta);
            m_notLayoutBaseContainer.setItemSize(m_notLayoutBaseContainer.getItemSize().getWidth(), m_notLayoutBaseContainer.getItemSize().getHeight() - delta);
            m_ocgleDeletePageDialog.dispose();
			setChanged();
        }
    }


	
	public void doShowDCILayoutTemplate(){
        Vector templateNames = new Vector();
        Vector widths = new Vector();
        Vector heights = new Vector();
        Vector dciIds=new Vector();
        String tName="";
        String wStr="";
        String hStr="";
        String idStr="";
  
        // dciTemplates holds parallel vectors by row: 0 names, 1 widths, 2 heights, 3 ids. Each
        // value is a string with a number, a space and a unit, and the number is in points.
        Vector tempNames=(Vector)dciTemplates.elementAt(0);
        for (int i=0;i<tempNames.size();i++){
            tName=new String((String)tempNames.elementAt(i));
            templateNames.addElement(tName);
        }   

        Vector widthVec=(Vector)dciTemplates.elementAt(1);
        Vector heightVec=(Vector)dciTemplates.elementAt(2);
        Vector dciIDVec=(Vector)dciTemplates.elementAt(3);
        // m_ocgleUnit 1 shows points, 2 shows inches and 3 shows centimetres. Each value is cut at
        // its first space, so a value with no space throws StringIndexOutOfBoundsException.
        if (m_ocgleUnit == 1){
            for (int i=0;i<widthVec.size();i++){
                wStr=new String (((String)widthVec.elementAt(i)).substring(0,((String)widthVec.elementAt(i)).indexOf(" ")) + " pt");
                widths.addElement(wStr);
                wStr=null;
                hStr=new String (((String)heightVec.elementAt(i)).substring(0,((String)heightVec.elementAt(i)).indexOf(" ")) + " pt");
                heights.addElement(hStr);
                hStr=null;            
                idStr=new String (((String)dciIDVec.elementAt(i)).substring(0,((String)dciIDVec.elementAt(i)).indexOf(" ")) + " pt");
                dciIds.addElement(idStr);
                idStr=null;                          
            }
        }else if (m_ocgleUnit == 2){
            for (int i=0;i<widthVec.size();i++){
                // For example, 612 pt / 72 shows as "8.5 inch".
                double wVal=new Double(((String)widthVec.elementAt(i)).substring(0,((String)widthVec.elementAt(i)).indexOf(" "))).doubleValue();
                wStr=new String (m_ocgleInchFormatter.format(wVal / inches_to_point) + " inch");
                widths.addElement(wStr);
                wStr=null;
                double hVal=new Double(((String)heightVec.elementAt(i)).substring(0,((String)heightVec.elementAt(i)).indexOf(" "))).doubleValue();
                hStr=new String (m_ocgleInchFormatter.format(hVal / inches_to_point) + " inch");
                heights.addElement(hStr);
                hStr=null;            
                double dciIDVal=new Double(((String)dciIDVec.elementAt(i)).substring(0,((String)dciIDVec.elementAt(i)).indexOf(" "))).doubleValue();
                idStr=new String (m_ocgleInchFormatter.format(dciIDVal / inches_to_point) + " inch");
                dciIds.addElement(idStr);
                idStr=null;                          
            }                    
        }else if (m_ocgleUnit == 3){
            for (int i=0;i<widthVec.size();i++){
                // For example, 612 pt / 28.3465 is about 21.59, so it shows as "21.59 cm".
                double wVal=new Double(((String)widthVec.elementAt(i)).substring(0,((String)widthVec.elementAt(i)).indexOf(" "))).doubleValue();
                wStr=new String (m_ocgleCmFormatter.format(wVal / centimeter_to_point) + " cm");
                widths.addElement(wStr);
                wStr=null;
                double hVal=new Double(((String)heightVec.elementAt(i)).substring(0,((String)heightVec.elementAt(i)).indexOf(" "))).doubleValue();
                hStr=new String (m_ocgleCmFormatter.format(hVal / centimeter_to_point) + " cm");
                heights.addElement(hStr);
                hStr=null;            
                double dciIDVal=new Double(((String)dciIDVec.elementAt(i)).substring(0,((String)dciIDVec.elementAt(i)).indexOf(" "))).doubleValue();
                idStr=new String (m_ocgleCmFormatter.format(dciIDVal / centimeter_to_point) + " cm");
                dciIds.addElement(idStr);
                idStr=null;                          
            }                    
        }
        // The dialog gets the same four-vector layout as dciTemplates, but with the values already
        // converted for display.
        Vector tempToShow=new Vector();
        tempToShow.addElement(templateNames);
        tempToShow.addElement(widths);
        tempToShow.addElement(heights);
        tempToShow.addElement(dciIds);
        m_ocgleDCILayoutTemplateDialog=new OcgleDCILayoutTemplateDialog((Frame)this.getParent(),true,this,tempToShow);      
        m_ocgleDCILayoutTemplateDialog.show();        
    }

    public void doSetDCILayoutTemplate() {
        m_ocgleSetDCILayoutTemplateDialog = new OcgleDcmSetDCILayoutTemplateDialog((Frame)this.getParent(), null, true, this, (curTemplate==null)?"":curTemplate);
        WindowUtils.centerWindow(m_ocgleSetDCILayoutTemplateDialog,(Frame)this.getParent());
        m_ocgleSetDCILayoutTemplateDialog.show();
    }
    
    public void doSetDCILayoutTemplateOK(){
        // A negative curRowNum means no row is chosen. The template is then left unchanged, but
        // the dialog is still closed and the layout still marked changed.
        if (m_ocgleDCILayoutTemplateDialog.curRowNum >= 0){
            int whichRow=m_ocgleDCILayoutTemplateDialog.curRowNum;     
			// Template sizes are read in points, straight from dciTemplates, whatever unit is
			// shown.
			String heightStr=(String)(((Vector)(dciTemplates).elementAt(2)).elementAt(whichRow));
            int endIndex=heightStr.indexOf(" ");
            double height=new Double(heightStr.substring(0,endIndex).trim());
            MAX_ALLOWED_HEIGHT=height;
			String widthStr=(String)((Vector)(dciTemplates).elementAt(1)).elementAt(whichRow);
            endIndex=widthStr.indexOf(" ");
            double width=new Double(widthStr.substring(0,endIndex)).doubleValue();
            ffl_block_width=width;
            // The first page break must lie inside the new height, so it is clamped to height - 1.
            // For example, a 792 pt template puts it at 791 at most.
            if (MAX_ALLOWED_HEIGHT < ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(0)).getItemLocation().getY()+1) {
                ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(0)).setItemLocation(0, MAX_ALLOWED_HEIGHT - 1);
            }
            // Every page break spans the full block width, and the vertical divider marks the
            // right edge of the block.
            for(int i = 0; i < m_ocglePageBreakList.size(); i++) {
                ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).setItemSize(width,1);
            }
            m_ocgleVerticalBlockDivider.setItemLocation(width,0);
            curTemplate=(String)(((Vector)(dciTemplates).elementAt(0)).elementAt(whichRow));
            curTemplateNum=whichRow;
			// dciFltIds is indexed by the same row as dciTemplates.
			curFltTemplateId=(String)(dciFltIds.elementAt(whichRow));
        }
        m_ocgleSetDCILayoutTemplateDialog.dispose();
        m_ocgleSetDCILayoutTemplateDialog=null;
        setChanged();
    }
    
    /**Set DCM block size
    */
    public void doSetBlockSize() {
        m_ocgleSetBlockSizeDialog = new OcgleDcmSetBlockSizeDialog((Frame)this.getParent(), null, true,this,MAX_ALLOWED_HEIGHT,ffl_block_width,m_ocgleUnit);
        WindowUtils.centerWindow(m_ocgleSetBlockSizeDialog,(Frame)this.getParent());
        m_ocgleSetBlockSizeDialog.show();
    } 
	
	
	public void doSetBlockSizeOK(){
        double height = 0;
        double width = 0;        
        try{
            // Values are typed in the current display unit. A value that does not parse aborts the
            // change before anything is modified.
            height = new Double(m_ocgleSetBlockSizeDialog.setBlockSizeMaxHeight.getText().trim()).doubleValue();
            width = new Double(m_ocgleSetBlockSizeDialog.setBlockSizeWidth.getText().trim()).doubleValue();
        }catch(Exception ex){
            new Alert((Frame)this.getParent(), OcgleDcmMessage.getMessageText("NOT_CORRECT_VALUE"), 1, 1).runAlert();
            return ;
        }
        // Input is converted to points before the checks below, because template sizes and layout
        // positions are in points. For example, 10 inch becomes 720 pt and 2 cm becomes 56.693 pt.
        if (m_ocgleUnit == 2){
            height = height * inches_to_point;
            width = width * inches_to_point;
        }
        if (m_ocgleUnit == 3){
            width = width * centimeter_to_point;
            height = height * centimeter_to_point;
        }        
        // Zero or negative sizes are rejected after conversion, and the dialog stays open.
        if (height <= 0 || width <=0){
            new Alert((Frame)this.getParent(), OcgleDcmMessage.getMessageText("NOT_CORRECT_VALUE"), 1, 1).runAlert();
            return ;            
        }
        // Without a chosen template, any positive size is accepted.
        if(curTemplate==null || curTemplateNum==-1){
            applyNewBlockSize(height,width);
        }else{
            String widthStr=(String)((Vector)(dciTemplates).elementAt(1)).elementAt(curTemplateNum);
            String heightStr=(String)((Vector)(dciTemplates).elementAt(2)).elementAt(curTemplateNum);
            System.out.println(" width str: " + widthStr + " height str: " + heightStr);
            int endIndex=widthStr.indexOf(" ");
            double curTemplatetWidth=new Double(widthStr.substring(0,endIndex)).doubleValue();
            endIndex=heightStr.indexOf(" ");
            double curTemplateHeight=new Double(heightStr.substring(0,endIndex)).doubleValue();            
            // With a chosen template, the block may not be taller or wider than that template. On
            // rejection the dialog stays open and nothing changes.
            if (height > curTemplateHeight || width > curTemplatetWidth){
                Alert alert=new Alert((Frame)this.getParent(), "The maximum allowed height or width exceeds the DCM region height or width of the associated template.",1, 1);
                alert.setButtonLabel(1, "OK");
                alert.runAlert();
                return ;            
            }else{
                applyNewBlockSize(height,width);  
            }                          
        }
        setChanged();
    } 	
	
	
	/**
	 * Sizes here are in points. This also closes the block size dialog, so it is only valid while
	 * that dialog exists.
	 */
	public void applyNewBlockSize(double height,double width){
        // MAX_ALLOWED_HEIGHT is static, so the new height is shared by every instance of this
        // applet class.
        MAX_ALLOWED_HEIGHT=height;
        ffl_block_width=width;
        for(int i = 0; i < m_ocglePageBreakList.size(); i++) 
            ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).setItemSize(width,1);
        m_ocgleVerticalBlockDivider.setItemLocation(width,0);
        m_ocgleSetBlockSizeDialog.dispose();

    }
	
	
	public void doInsertPage() {
        m_ocgleInsertPageDialog = new OcgleDcmInsertPageDialog((Frame)this.getParent(), null, true,this,m_ocgleUnit);
        WindowUtils.centerWindow(m_ocgleInsertPageDialog,(Frame)this.getParent());
        m_ocgleInsertPageDialog.show();
    }

}
