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
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.ewt.alert.Alert;
import oracle.ewt.undo.UndoableEditListener;
import oracle.ewt.util.WindowUtils;
import oracle.pharma.oc.gle.OcgleApplet;
import oracle.pharma.oc.gle.OcgleUtils;
import oracle.pharma.oc.gle.OcgleVisualSettings;

/**
 * Applet that edits a DCM layout: it inserts page blocks and turns form fields into comb, line or
 * hidden presentations.
 */
public class OcgleDcmApplet extends OcgleApplet
implements PropertyChangeListener,
           JLEEventListener,
           UndoableEditListener,
           BoundsToolListener,
           CreateToolListener,
           KeyListener,
           ActionListener {

    protected BaseContainer m_baseContainer;
    protected BaseContainer m_layoutBaseContainer;
    protected BaseContainer m_notLayoutBaseContainer;
    protected OcgleDcmCanvas m_ocgleCanvas;
    protected BoundsTool m_bounds;
    protected OcgleDcmCombFormatDialog m_ocgleFormatMaskDialog;
    protected OcgleDcmInsertPageDialog m_ocgleInsertPageDialog;


    /**
     * Reads a block height and a page number from the insert page dialog and opens a new block of
     * that height after the given page. Nothing changes unless both values pass validation.
     */
    public void doInsertPageOK(){
        String temp = m_ocgleInsertPageDialog.InsertPage_PageNum.getText().trim();
        double newBlockheight = 0;
        try{
            // The height is entered in the dialog's current unit and converted to points, so 1
            // inch becomes 72 points and 2 centimetres become 56.693 points; unit 1 is used
            // unchanged.
            newBlockheight = new Double(m_ocgleInsertPageDialog.newBlockHeight.getText().trim()).doubleValue();
            if (m_ocgleUnit == 2){
                newBlockheight  = newBlockheight*inches_to_point;
            }

            if (m_ocgleUnit == 3){
                newBlockheight  = newBlockheight*centimeter_to_point;
            }
        }catch (Exception e1){
           Alert alert = new Alert((Frame) getParent(), OcgleDcmMessage.getMessageText("NOT_CORRECT_VALUE"), 1, 1);
            alert.runAlert();
            return;
        }
        // Zero or negative heights are refused.
        if (newBlockheight < 0 || newBlockheight == 0){
            Alert alert = new Alert((Frame) getParent(), OcgleDcmMessage.getMessageText("NOT_CORRECT_VALUE"), 1, 1);
            alert.runAlert();
            return;
        }
        if (temp != null && temp.length()>0 ) {
            for( int i = 0 ;i< temp.length() ; i++) {
                if(Character.getNumericValue(temp.charAt(i)) < 0 || Character.getNumericValue(temp.charAt(i)) > 9) {
                    Alert alert = new Alert((Frame) getParent(), OcgleDcmMessage.getMessageText("INSERT_CORRECT_PAGE_NUM"), 1, 1);
                    alert.runAlert();
                    return;
                }
            }
            // The page number must lie between 1 and the current number of page breaks; with three
            // breaks, entering 4 is refused and entering 3 inserts after the last block.
            if (m_ocglePageBreakList.size() < Integer.parseInt(temp) ||  Integer.parseInt(temp) < 1) {
                Alert alert = new Alert((Frame) getParent(), OcgleDcmMessage.getMessageText("INSERT_CORRECT_PAGE_NUM"), 1, 1);
                alert.runAlert();
                return;
            }
            else{

                double newheight =  0;
                // move every item that lies below the insertion point down by the new block height
                LayoutItem[] tt = m_layoutBaseContainer.getItems();
                for(int m =0;m< tt.length; m++){
                    int pagenum0 = calculateBlockNo(tt[m].getItemLocation().getY());
                    // An item stays put when its block is at or before the chosen page and it sits
                    // no lower than the last page break; page breaks themselves are never moved
                    // here, because the loop below shifts them by list position instead.
                    if((pagenum0 <= Integer.parseInt(temp) && tt[m].getItemLocation().getY() <= ((OcgleDCMPageBreak)(m_ocglePageBreakList.elementAt(m_ocglePageBreakList.size()-1))).getItemLocation().getY()) || tt[m] instanceof OcgleDCMPageBreak ) {}
                    else{
                        tt[m].setItemLocation(tt[m].getItemLocation().getX(),tt[m].getItemLocation().getY() + newBlockheight);
                    }
                }
                // Breaks from the chosen index onward move down; with page 2 and a 30 point block,
                // the break at index 2 and every later one drop by 30 points, and the break at
                // index 1 stays where it is.
                for (int i = Integer.parseInt(temp); i< m_ocglePageBreakList.size(); i++ ) {
                    OcgleDCMPageBreak pg = (OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i);
                    pg.setItemLocation(pg.getItemLocation().getX(),pg.getItemLocation().getY() + newBlockheight);
                }

                OcgleDCMPageBreak pg1 = new OcgleDCMPageBreak();
                // The new break sits one block height below the break at index temp-1, which has
                // not moved, so it closes the inserted block; its width is always ffl_block_width
                // and its height 1.
                pg1.setItemBounds(0,((OcgleDCMPageBreak)(m_ocglePageBreakList.elementAt(Integer.parseInt(temp) - 1))).getItemLocation().getY() + newBlockheight,ffl_block_width,1);

                // When the chosen page is the last one the break is appended, otherwise it goes in
                // at index temp so the list stays sorted from top to bottom.
                if(m_ocglePageBreakList.size() < Integer.parseInt(temp) + 1)
                    m_ocglePageBreakList.addElement(pg1);
                else
                    m_ocglePageBreakList.insertElementAt(pg1,Integer.parseInt(temp));
                m_layoutBaseContainer.addItem(pg1);

                // Every break, old and new, is made movable and resizable again so the new break
                // behaves like the existing ones.
                for (int i=0 ;i< m_ocglePageBreakList.size(); i++ ) {
                    m_bounds.setMovable((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i),true);
                    m_bounds.setResizable((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i),true);
                }
                // The canvas and all three containers grow by the same height, which keeps the
                // shifted items inside the drawable area.
                m_ocgleCanvas.setJLECanvasSize(m_ocgleCanvas.getJLECanvasSize().getWidth(),m_ocgleCanvas.getJLECanvasSize().getHeight() + newBlockheight);
                m_baseContainer.setItemSize(m_baseContainer.getItemSize().getWidth(), m_baseContainer.getItemSize().getHeight() + newBlockheight);
                m_layoutBaseContainer.setItemSize(m_layoutBaseContainer.getItemSize().getWidth(),m_layoutBaseContainer.getItemSize().getHeight() + newBlockheight);
                m_notLayoutBaseContainer.setItemSize(m_notLayoutBaseContainer.getItemSize().getWidth(),m_notLayoutBaseContainer.getItemSize().getHeight() + newBlockheight);

                m_ocgleInsertPageDialog.dispose();


                setChanged();
            }
        }
        else {
            Alert alert = new Alert((Frame) getParent(), OcgleDcmMessage.getMessageText("NOT_CORRECT_VALUE"), 1, 1);
            alert.runAlert();
            return;
        }
        return;
    }

    public Hashtable m_ocgleDCMQGroupHashtable = new Hashtable();
    public Vector m_ocglePageBreakList = new Vector();
    public Hashtable m_ocgleEntityList = new Hashtable();
    public int        m_ocgleUnit = 1;

    public double inches_to_point = 72;
    public double centimeter_to_point = 28.3465;
    public double ffl_block_width=540;

    /**
     * Returns the format shared by all selected items. It gives a single space when two items
     * disagree, and null when the first item carries no format; items that match no branch keep
     * the previous item's value.
     */
    private String getDefaultFormatMultiple(){
        LayoutItem [] tt = m_bounds.getSelectedItems();
        String result = " ";
        String result1 = null;
        for(int i = 0;i < tt.length;i++){
            if(tt[i] instanceof OcgleDcmComb)
                result1 = ((OcgleDcmComb)tt[i]).format;
            else if(tt[i] instanceof OcgleDcmDisplayBox)
                result1 = ((OcgleDcmDisplayBox)tt[i]).format;
            else if(tt[i] instanceof OcgleDcmBaseItem && (((OcgleDcmBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = getDefaultDisplayBoxFormatString((OcgleDcmBaseItem)tt[i]);
            else if(tt[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)tt[i]).containsField())
                result1 = ((OcgleDcmGroupContainer)tt[i]).getDefaultFormatMultiple();
            // The first item sets the value the others are compared with.
            if(i == 0)
                result = result1;

            if(result != null && result1 != null && !result.equals(result1))
                    return " ";
        }
        return result;
    }

    /**
     * Returns the cell width shared by the selection, or 0 when the widths differ. For a plain
     * field the width is 1.2 times the average character width of its font.
     */
    private double getDefaultCellWidthMultiple(){
        LayoutItem [] tt = m_bounds.getSelectedItems();
        double result = 0;
        double result1 = 0;
        for(int i = 0;i < tt.length;i++){
            if(tt[i] instanceof OcgleDcmComb)
                result1 = ((OcgleDcmComb)tt[i]).cellWidth;
            else if(tt[i] instanceof OcgleDcmBaseItem &&  (((OcgleDcmBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = OcgleUtils.getAverageWidthByFont(((OcgleDcmBaseItem)tt[i]).ocgleFont)*1.2;
            else if(tt[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)tt[i]).containsField())
                result1 = ((OcgleDcmGroupContainer)tt[i]).getDefaultCellWidthMultiple();
            if(i == 0)
                result = result1;

            if(result != result1)
                    return 0;
        }
        return result;
    }

    /**
     * Returns the end height shared by the selection, or 0 when the heights differ. A horizontal
     * line takes its height from the font rather than its own 3 point bounds.
     */
    private double getDefaultCellHeightMultiple(){
        LayoutItem [] tt = m_bounds.getSelectedItems();
        double result = 0;
        double result1 = 0;
        for(int i = 0;i < tt.length;i++){
            if(tt[i] instanceof OcgleDcmComb)
                result1 = ((OcgleDcmComb)tt[i]).endHeight;
            else if(tt[i] instanceof OcgleDcmHLine &&
                    (((OcgleDcmBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = OcgleUtils.getHeightByFont(((OcgleDcmBaseItem)tt[i]).ocgleFont);
            else if(tt[i] instanceof OcgleDcmBaseItem &&
                    (((OcgleDcmBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = tt[i].getItemSize().getHeight();
            else if(tt[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)tt[i]).containsField())
                result1 = ((OcgleDcmGroupContainer)tt[i]).getDefaultCellHeightMultiple();
            if(i == 0)
                result = result1;

            if(result != result1)
                    return 0;
        }
        return result;
    }

    /**
     * Returns the shared space width fraction, or 0.5 when the values differ; plain fields count
     * as 0.5.
     */
    private double getDefaultSpaceWidthPercentMutiple(){
        LayoutItem [] tt = m_bounds.getSelectedItems();
        double result = .5;
        double result1 = .5;
        for(int i = 0;i < tt.length;i++){
            if(tt[i] instanceof OcgleDcmComb)
                result1 = ((OcgleDcmComb)tt[i]).spaceWidthPercent;
            else if(tt[i] instanceof OcgleDcmBaseItem &&
                    (((OcgleDcmBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = .5;
            else if(tt[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)tt[i]).containsField())
                result1 = ((OcgleDcmGroupContainer)tt[i]).getDefaultSpaceWidthPercentMutiple();
            if(i == 0)
                result = result1;

            if(result != result1)
                    return .5;
        }
        return result;
    }

    /**
     * Returns the shared inner height fraction, or 0.5 when the values differ; plain fields count
     * as 0.5.
     */
    private double getDefaultInnerHeightPercentMutiple(){
        LayoutItem [] tt = m_bounds.getSelectedItems();
        double result = .5;
        double result1 = .5;
        for(int i = 0;i < tt.length;i++){
            if(tt[i] instanceof OcgleDcmComb)
                result1 = ((OcgleDcmComb)tt[i]).innerHeightPercent;
            else if(tt[i] instanceof OcgleDcmBaseItem &&  (((OcgleDcmBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField"))
                result1 = .5;
            else if(tt[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)tt[i]).containsField())
                result1 = ((OcgleDcmGroupContainer)tt[i]).getDefaultInnerHeightPercentMutiple();
            if(i == 0)
                result = result1;
                if(result != result1)
                    return .5;
        }
        return result;
    }

    /**
     * Opens the comb format dialog preset with the values the selected items share, in the current
     * unit.
     */
    public void doTransformToCombBeforeMultiple(){
        String s =  getDefaultFormatMultiple();
        double spaceWidthPercent = getDefaultSpaceWidthPercentMutiple();
        double innerHeightPercent = getDefaultInnerHeightPercentMutiple();
        double cellWidth = getDefaultCellWidthMultiple();
        double endHeight = getDefaultCellHeightMultiple();
        m_ocgleFormatMaskDialog = new OcgleDcmCombFormatDialog((Frame) getParent(), s, cellWidth, endHeight, spaceWidthPercent, innerHeightPercent, true, this, m_ocgleUnit);
        WindowUtils.centerWindow(m_ocgleFormatMaskDialog, (Frame) getParent());
        m_ocgleFormatMaskDialog.show();

    }

    /**
     * Replaces each selected unfrozen form field, or hidden field shown through its component
     * item, with a 3 point horizontal line along its bottom edge. Labels are skipped and unfrozen
     * groups convert their own members.
     */
    public void doTransformToLineMultiple(){
        LayoutItem [] tt = m_bounds.getSelectedItems();
        if(tt.length > 0){
            for(int i = 0;i < tt.length;i++){
                if(tt[i] instanceof OcgleDcmBaseItem &&
                        (((OcgleDcmBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField") && ((OcgleDcmBaseItem)tt[i]).frozen.equalsIgnoreCase("N")){
                    oracle.bali.jle.geom.Rectangle2D rect = tt[i].getItemBounds();
                    OcgleDcmHLine hline = new OcgleDcmHLine();
                    hline.entityId = ((OcgleDcmBaseItem)tt[i]).entityId;
                    hline.ocgleComponentItem = ((OcgleDcmBaseItem)tt[i]).ocgleComponentItem;
                    hline.ocgleDCMQuestionAttributes = ((OcgleDcmBaseItem)tt[i]).ocgleDCMQuestionAttributes;
                    hline.ocgleFont = ((OcgleDcmBaseItem)tt[i]).ocgleFont;
                    hline.ocgleFormBehavior = ((OcgleDcmBaseItem)tt[i]).ocgleFormBehavior;
                    hline.ocgleVisualSettings = ((OcgleDcmBaseItem)tt[i]).ocgleVisualSettings;
                    hline.promptRef = ((OcgleDcmBaseItem)tt[i]).promptRef;
                    hline.blockId = ((OcgleDcmBaseItem)tt[i]).blockId;
                    hline.entityType = "FormField";
                    hline.fieldName = ((OcgleDcmBaseItem)tt[i]).fieldName;
                    hline.promptRef = ((OcgleDcmBaseItem)tt[i]).promptRef;
                    hline.visible = ((OcgleDcmBaseItem)tt[i]).visible;
                    hline.transparent = ((OcgleDcmBaseItem)tt[i]).transparent;
                    hline.readOnly = ((OcgleDcmBaseItem)tt[i]).readOnly;
                    hline.ocgleParent = this;
                    hline.frozen = ((OcgleDcmBaseItem)tt[i]).frozen;
                    hline.rotation = ((OcgleDcmBaseItem)tt[i]).rotation;

                    // The entity map entry is swapped before the question group update, so the
                    // question's repeat slot points to the new line.
                    m_ocgleEntityList.remove(((OcgleDcmBaseItem)tt[i]).entityId);
                    m_ocgleEntityList.put(hline.entityId,hline);
                    updateDcmQuestionGroup((OcgleDcmBaseItem)hline);
                    hline.setItemBounds(rect.getX(),rect.getY()+rect.getHeight()-1,rect.getWidth(),3);
                    updateCBdetailsForVisualApp((OcgleDcmBaseItem)(OcgleDcmBaseItem)tt[i], (OcgleDcmBaseItem)hline);
                    m_layoutBaseContainer.removeItem((OcgleDcmBaseItem)tt[i]);
                    m_layoutBaseContainer.addItem(hline);
                    // The repaint area is a little larger than the old bounds so no edge of the
                    // old item is left on screen.
                    m_layoutBaseContainer.repaintItem(rect.getX()-2,rect.getY()-2,rect.getWidth()+6,rect.getHeight()+3);
                }
                else if(tt[i] instanceof OcgleDcmComponentItem && !(tt[i] instanceof OcgleDcmLabel)){
                    OcgleDcmBaseItem s = (OcgleDcmBaseItem)m_ocgleEntityList.get(((OcgleDcmComponentItem)tt[i]).entityId);
                    // Only a field already set to disappear is redrawn as a line; the line is
                    // drawn with a border.
                    if(s != null && (s).isDisappear()){
                        oracle.bali.jle.geom.Rectangle2D rect = tt[i].getItemBounds();
                        OcgleDcmHLine hline = new OcgleDcmHLine();
                        hline.entityId = (s).entityId;
                        hline.ocgleComponentItem = (s).ocgleComponentItem;
                        hline.ocgleDCMQuestionAttributes = (s).ocgleDCMQuestionAttributes;
                        hline.ocgleFont = (s).ocgleFont;
                        hline.ocgleFormBehavior = (s).ocgleFormBehavior;
                        hline.ocgleVisualSettings = (s).ocgleVisualSettings;
                        if(hline.ocgleVisualSettings == null)
                            hline.ocgleVisualSettings =  new OcgleVisualSettings();
                        hline.ocgleVisualSettings.border = "Y";
                        hline.promptRef = (s).promptRef;
                        hline.blockId = (s).blockId;
                        hline.entityType = "FormField";
                        hline.fieldName = (s).fieldName;
                        hline.promptRef = (s).promptRef;
                        hline.visible = (s).visible;
                        hline.transparent = (s).transparent;
                        hline.readOnly = (s).readOnly;
                        hline.ocgleParent = this;
                        hline.frozen = "N";
                        hline.rotation = "0";

                        m_ocgleEntityList.remove((s).entityId);
                        m_ocgleEntityList.put(hline.entityId,hline);
                        updateDcmQuestionGroup((OcgleDcmBaseItem)hline);
                        hline.setItemBounds(rect.getX(),rect.getY()+rect.getHeight()-1,rect.getWidth(),3);
                        updateCBdetailsForVisualApp(s, (OcgleDcmBaseItem)hline);
                        m_layoutBaseContainer.addItem(hline);
                        m_layoutBaseContainer.repaintItem(rect.getX()-2,rect.getY()-2,rect.getWidth()+6,rect.getHeight()+3);
                    }
                }
                else if(tt[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)tt[i]).frozen.equalsIgnoreCase("N"))
                    ((OcgleDcmGroupContainer)tt[i]).transformToLineMultiple();
            }
            setChanged();
        }
    }

    /**
     * Hides each selected unfrozen form field and removes it from the layout; unfrozen groups hide
     * their own members.
     */
    public void doTransformToNoneMultiple(){
        LayoutItem [] tt = m_bounds.getSelectedItems();
        if(tt.length > 0){
        for(int i = 0;i < tt.length;i++){
            if(tt[i] instanceof OcgleDcmBaseItem &&
                    (((OcgleDcmBaseItem)tt[i]).entityType).equalsIgnoreCase("FormField") && ((OcgleDcmBaseItem)tt[i]).frozen.equalsIgnoreCase("N")){
                oracle.bali.jle.geom.Rectangle2D rect = tt[i].getItemBounds();
           ((OcgleDcmBaseItem)tt[i]).setToDisappear();
                m_layoutBaseContainer.removeItem(tt[i]);
                m_layoutBaseContainer.repaintItem(rect.getX()-2,rect.getY()-2,rect.getWidth()+6,rect.getHeight()+3);
            }
            else if(tt[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)tt[i]).frozen.equalsIgnoreCase("N"))
                ((OcgleDcmGroupContainer)tt[i]).transformToNoneMultiple();
        }
        setChanged();
        }
    }

    /**
     * Registers the item in its question group, creating the group and question as needed. An
     * existing question's name is copied onto the item and its component.
     */
    public void updateDcmQuestionGroup(OcgleDcmBaseItem ocgleDcmBaseItem){
        OcgleDcmQgroup ocgleDcmQgroup = null;
        OcgleDcmQuestion ocgleDcmQuestion = null;

        if (m_ocgleDCMQGroupHashtable.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId)!=null){
            ocgleDcmQgroup = (OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId);
        }else{
            ocgleDcmQgroup = new OcgleDcmQgroup(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId,null);
            m_ocgleDCMQGroupHashtable.put(ocgleDcmQgroup.id,ocgleDcmQgroup);
        }

        if (ocgleDcmQgroup.dcmQuestions.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionId)!=null){
            ocgleDcmQuestion = (OcgleDcmQuestion) ocgleDcmQgroup.dcmQuestions.get(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionId);
            ocgleDcmBaseItem.ocgleDCMQuestionAttributes.questionName = ocgleDcmQuestion.questionName;
            if(ocgleDcmBaseItem.ocgleComponentItem !=null){
              ocgleDcmBaseItem.ocgleComponentItem.setText(ocgleDcmQuestion.questionName);
            }
        }else{
            ocgleDcmQuestion = new OcgleDcmQuestion(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.dcmQuestionId,ocgleDcmBaseItem.ocgleDCMQuestionAttributes.questionName);
            ocgleDcmQgroup.dcmQuestions.put(ocgleDcmQuestion.questionId,ocgleDcmQuestion);
        }

       // repeatSn counts from 1, so repeat 1 is stored at index 0; the slot must already exist or
       // removeElementAt throws.
       ocgleDcmQuestion.repeats.removeElementAt(Integer.parseInt(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.repeatSn)-1);
       ocgleDcmQuestion.repeats.insertElementAt(ocgleDcmBaseItem,Integer.parseInt(ocgleDcmBaseItem.ocgleDCMQuestionAttributes.repeatSn)-1);

    }
}
