package oracle.pharma.oc.gle.dcm;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.geom.Rectangle2D;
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

public class OcgleDcmApplet extends OcgleApplet implements PropertyChangeListener,
JLEEventListener, UndoableEditListener,
BoundsToolListener, CreateToolListener, KeyListener,ActionListener
{
    protected BaseContainer m_layoutBaseContainer;
    public String m_dcmDisplayFormat = null;
    public String m_dcmActiveDisplayFormat = null;
	protected BoundsTool m_bounds;
    protected OcgleDcmCombFormatDialog m_ocgleFormatMaskDialog;
    protected OcgleDcmDisplayBoxDialog m_ocgleDisplayBoxDialog;
    public Hashtable m_ocgleDCMQGroupHashtable = new Hashtable();
    public Hashtable m_ocgleDisplayBoxFormatHashtable = new Hashtable();
    public Hashtable m_ocgleEntityList = new Hashtable();
    public int m_ocgleUnit = 1;
    public double inches_to_point = 72.0;
    public double centimeter_to_point = 28.3465;

    public void doTransformToBoxSetMultiple(double width, double height, double cellWidth,
    		double spaceWidth, String format) {
    		LayoutItem[] selectedItems = ((LayoutItem[]) this.m_bounds.getSelectedItems());

    		// The gap is kept as a fraction of the cell width rather than an absolute size, so 3
    		// pt spaces in 6 pt cells give 0.5. A cellWidth of 0 yields Infinity or NaN here.
    		double spacePercentage = spaceWidth/cellWidth;
    		for (int i = 0; i < selectedItems.length; ++i) {
    		// Only unfrozen form fields are converted directly. Component items that are not
    		// labels go to the second branch, and group containers with fields go to the third,
    		// which delegates to the group itself.
    		if ((selectedItems[i] instanceof OcgleDcmBaseItem) &&
    				(((OcgleDcmBaseItem)selectedItems[i]).entityType.equalsIgnoreCase("FormField")) &&
    				(((OcgleDcmBaseItem)selectedItems[i]).frozen.equalsIgnoreCase("N"))) {
    			OcgleDcmBaseItem srcItem = (OcgleDcmBaseItem)selectedItems[i];
    			Rectangle2D rt = srcItem.getItemBounds();
    			OcgleDcmDisplayBox box = new OcgleDcmDisplayBox();
    			box.format = format;
    			box.spacePercentage = spacePercentage;
    			box.entityId = srcItem.entityId;
    			box.ocgleComponentItem = srcItem.ocgleComponentItem;
    			box.ocgleDCMQuestionAttributes = srcItem.ocgleDCMQuestionAttributes;
    			box.ocgleFont = srcItem.ocgleFont;
    			box.ocgleFormBehavior = srcItem.ocgleFormBehavior;
    			box.ocgleVisualSettings = srcItem.ocgleVisualSettings;
    			box.promptRef = srcItem.promptRef;
    			box.blockId = srcItem.blockId;
    			box.entityType = "FormField";
    			box.fieldName = srcItem.fieldName;
    			box.promptRef = srcItem.promptRef;
    			box.visible = srcItem.visible;
    			box.transparent = srcItem.transparent;
    			box.readOnly = srcItem.readOnly;
    			box.ocgleParent = this;
    			box.frozen = srcItem.frozen;
    			box.rotation = srcItem.rotation;

    			// The entity map is keyed by entityId, and the box reuses the source's id.
    			// Removing first and then putting therefore leaves exactly one entry for that id,
    			// now pointing at the box.
    			this.m_ocgleEntityList.remove(srcItem.entityId);
    			this.m_ocgleEntityList.put(box.entityId, box);

    			updateDcmQuestionGroup(box);

    			// a horizontal line gets a fixed 12 pt high box placed just above it
    			if (srcItem instanceof OcgleDcmHLine) {
    				box.setItemBounds(rt.getX(),rt.getY() - 12.0,width,12.0);
    			} else {
    				box.setItemBounds(rt.getX(),rt.getY(),width,height);
    			}
    			updateCBdetailsForVisualApp(srcItem, box);

    			// The source item is swapped out of the layout so that only the box is drawn in
    			// its place.
    			this.m_layoutBaseContainer.removeItem(srcItem);
    			this.m_layoutBaseContainer.addItem(box);
    			if (srcItem instanceof OcgleDcmHLine) {
    				this.m_layoutBaseContainer.repaintItem(rt.getX(),rt.getY(),width,12.0);
    			} else {
    				this.m_layoutBaseContainer.repaintItem(rt.getX(),rt.getY(),width,height);
    			}
    		} else if ((selectedItems[i] instanceof OcgleDcmComponentItem) &&
    					(!(selectedItems[i] instanceof OcgleDcmLabel))) {
    					// The base item is looked up by the component's entityId. A box is created
    					// only when that base item exists and reports itself as disappeared.
    					OcgleDcmBaseItem item = (OcgleDcmBaseItem)this.m_ocgleEntityList.get(((OcgleDcmComponentItem)selectedItems[i]).entityId);
    					if ((item != null) && (item.isDisappear())) {
    						Rectangle2D rt= ((OcgleDcmComponentItem)selectedItems[i]).getItemBounds();
    						OcgleDcmDisplayBox box2 = new OcgleDcmDisplayBox();
    						box2.format = format;
    						box2.spacePercentage = spacePercentage;
    						box2.entityId = item.entityId;
    						box2.ocgleComponentItem = item.ocgleComponentItem;
    						box2.ocgleDCMQuestionAttributes = item.ocgleDCMQuestionAttributes;
    						box2.ocgleFont = item.ocgleFont;
    						box2.ocgleFormBehavior = item.ocgleFormBehavior;
    						box2.ocgleVisualSettings = item.ocgleVisualSettings;
    						if (box2.ocgleVisualSettings == null){
    							box2.ocgleVisualSettings = new OcgleVisualSettings();
    						}
    						// This branch always gets a border and is forced to be unfrozen with
    						// rotation "0", unlike the first branch, which copies those values
    						// from the source.
    						box2.ocgleVisualSettings.border = "Y";
    						box2.promptRef = item.promptRef;
    						box2.blockId = item.blockId;
    						box2.entityType = "FormField";
    						box2.fieldName = item.fieldName;
    						box2.promptRef = item.promptRef;
    						box2.visible = item.visible;
    						box2.transparent = item.transparent;
    						box2.readOnly = item.readOnly;
    						box2.ocgleParent = this;
    						box2.frozen = "N";
    						box2.rotation = "0";

    						// Nothing is removed from the layout here, unlike the first branch.
    						// Only the entity map entry is replaced before the box is added.
    						this.m_ocgleEntityList.remove(item.entityId);
    						this.m_ocgleEntityList.put(box2.entityId, box2);

    						updateDcmQuestionGroup(box2);
    						
    						box2.setItemBounds(rt.getX(),rt.getY(),width,height);
    						updateCBdetailsForVisualApp(item, box2);

    						this.m_layoutBaseContainer.addItem(box2);
    						this.m_layoutBaseContainer.repaintItem(rt.getX(),rt.getY(),width,height);
    						}
    				} else if ((selectedItems[i] instanceof OcgleDcmGroupContainer) &&
    								(((OcgleDcmGroupContainer)selectedItems[i]).containsField()) &&
    								(((OcgleDcmGroupContainer)selectedItems[i]).frozen.equalsIgnoreCase("N"))) {
    									((OcgleDcmGroupContainer)selectedItems[i]).transformToBoxSetMutiple(width, height, cellWidth, spaceWidth, format);
    	                 }
    		        }
    		// This is reached even when no selected item qualified, so the applet is flagged as
    		// changed either way.
    		this.setChanged();
    	}

    /**
     * This copies the conditional-block fields from the replaced item onto the new layout item. It
     * does nothing unless the target is an OcgleDcmBaseItem.
     */
    public void updateCBdetailsForVisualApp(OcgleDcmBaseItem item, LayoutItem layout){
    if((layout instanceof OcgleDcmBaseItem)){
    		OcgleDcmBaseItem boxBaseItem = (OcgleDcmBaseItem)layout;
    		boxBaseItem.m_srcQnsForCondBlock = item.m_srcQnsForCondBlock;
    		boxBaseItem.m_suppressBranchId = item.m_suppressBranchId;
    		boxBaseItem.currentYforCB = item.currentYforCB;
    }
    }
    
    
    public void doTransformToBoxSetBefore(){
     // Only the first selected item is used, and it is cast without a check, so a selection that
     // is not an OcgleDcmBaseItem throws a ClassCastException.
     OcgleDcmBaseItem baseItem = (OcgleDcmBaseItem)m_bounds.getSelectedItems()[0];
     if(baseItem instanceof OcgleDcmDisplayBox){
    	 // An existing box pre-fills the dialog with its own settings, and the space width is
    	 // rebuilt from the stored fraction. For example, a cell width of 10 at 0.5 gives a space
    	 // of 5.
    	 m_ocgleDisplayBoxDialog =
    	        new OcgleDcmDisplayBoxDialog((Frame) this.getParent(),null,true,((OcgleDcmDisplayBox)baseItem).format,((OcgleDcmDisplayBox)baseItem).cellWidth, ((OcgleDcmDisplayBox)baseItem).cellWidth * ((OcgleDcmDisplayBox)baseItem).spacePercentage,
     	          ((OcgleDcmDisplayBox)baseItem).cellHeight, m_ocgleUnit, this);
     }
     else{
     	String tempFormat = getDefaultDisplayBoxFormatString(baseItem);
     	// The default cell is 1.2 times the font's average character width, and the space is half
     	// of that cell.
     	double tempCellWidth = (double)OcgleUtils.getAverageWidthByFont(baseItem.ocgleFont)*(double)1.2;
     	double tempWidthOfSpace = tempCellWidth*0.5;
     	double tempCellHeight = OcgleUtils.getHeightByFont(baseItem.ocgleFont);
     	// Only a horizontal line uses the font height. Every other item keeps its current height.
     	if(!(baseItem instanceof OcgleDcmHLine) ) {
     		tempCellHeight = baseItem.getItemSize().getHeight();
     	}
     	
     	m_ocgleDisplayBoxDialog =
     	        new OcgleDcmDisplayBoxDialog((Frame) this.getParent(),null,true,tempFormat,tempCellWidth, tempWidthOfSpace,
     	          tempCellHeight, m_ocgleUnit, this);
      }
     
      m_ocgleDisplayBoxDialog.show();
     }
     
     /**
      * The common space width across the selection is returned only if every item agrees. As soon
      * as any item differs, the result is 0. An empty selection also gives 0.
      */
     private double getDefaultSpaceWidthMutiple(){
     	double spaceWidth=0;
     	double curSpaceWidth = 0;
     	LayoutItem[] selectedItems = ((LayoutItem[]) this.m_bounds.getSelectedItems());
     	for(int i = 0; i < selectedItems.length; ++i){
     	if(selectedItems[i] instanceof OcgleDcmDisplayBox){
     		curSpaceWidth = ((OcgleDcmDisplayBox)selectedItems[i]).cellWidth*((OcgleDcmDisplayBox)selectedItems[i]).spacePercentage;
     	}else if((selectedItems[i] instanceof OcgleDcmBaseItem) &&
     								(((OcgleDcmBaseItem)selectedItems[i]).entityType.equalsIgnoreCase("FormField"))){
     			double tempCellWidth = (double)OcgleUtils.getAverageWidthByFont(((OcgleDcmBaseItem)selectedItems[i]).ocgleFont)*(double)1.2;
     			curSpaceWidth = tempCellWidth*0.5;
     		}else if(selectedItems[i] instanceof OcgleDcmGroupContainer){
     		curSpaceWidth = ((OcgleDcmGroupContainer)selectedItems[i]).getDefaultSpaceWidthMutiple();
     		}
     		
     	// The first item seeds the comparison value. An item matching no branch reuses the
     	// previous item's value.
     	if(i ==0){
     		spaceWidth = curSpaceWidth;
     		}
     	if( spaceWidth != curSpaceWidth){
     		spaceWidth = 0d;
     		break;
     		}
     	}
     	selectedItems = null;
     return spaceWidth;
     }
     
     public void doTransformToBoxSetBeforeMultiple(){
     	String tempFormat = getDefaultFormatMultiple();
     	double tempWidthOfSpace = getDefaultSpaceWidthMutiple();
     	double tempCellWidth = getDefaultCellWidthMultiple();
     	double tempCellHeight = getDefaultCellHeightMultiple();
     	m_ocgleDisplayBoxDialog =
     	        new OcgleDcmDisplayBoxDialog((Frame) this.getParent(),null,true,tempFormat,tempCellWidth, tempWidthOfSpace,
     	          tempCellHeight, m_ocgleUnit, this);
     	 WindowUtils.centerWindow(m_ocgleDisplayBoxDialog,(Frame) this.getParent());
     	m_ocgleDisplayBoxDialog.show();
     }
     
     public String getDefaultDisplayBoxFormatString(OcgleDcmBaseItem baseItem){
     	String defaultFormatString = null;
     	int i;
     	// A comb already carries a format, and it is returned as-is, even if it is null.
     	if(baseItem instanceof OcgleDcmComb){
     	return ((OcgleDcmComb)baseItem).format;
     	}
     	
     	OcgleDcmQgroup dcmQGroup = (OcgleDcmQgroup)m_ocgleDCMQGroupHashtable.get(baseItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId);
     	if((dcmQGroup != null) && (dcmQGroup.dcmQuestions.get(baseItem.ocgleDCMQuestionAttributes.dcmQuestionId) != null)){
     		OcgleDcmQuestion dcmQuestion = (OcgleDcmQuestion)dcmQGroup.dcmQuestions.get(baseItem.ocgleDCMQuestionAttributes.dcmQuestionId);
     		
     		if ((dcmQuestion.questionType != null) && (dcmQuestion.questionType.equalsIgnoreCase("DATE"))){
     			// A DATE question takes its format from the table only in DYNAMIC mode. The key is
     			// built as lower-case "<format>_<dataTimeFormatCode>", using the active format
     			// when one is set. A null dataTimeFormatCode throws here.
     			if((this.m_dcmDisplayFormat != null) && this.m_dcmDisplayFormat.equalsIgnoreCase("DYNAMIC") ){
     				if(this.m_dcmActiveDisplayFormat != null){
     					defaultFormatString = (String)(m_ocgleDisplayBoxFormatHashtable.get(this.m_dcmActiveDisplayFormat.toLowerCase()+"_"+dcmQuestion.dataTimeFormatCode.toLowerCase()));
     				}
     				else{
     					defaultFormatString = (String)(m_ocgleDisplayBoxFormatHashtable.get(this.m_dcmDisplayFormat.toLowerCase()+"_"+dcmQuestion.dataTimeFormatCode.toLowerCase()));
     				}
     			}
     		}
     		else if ((dcmQuestion.questionType != null) && (dcmQuestion.questionType.equalsIgnoreCase("TIME"))){
     			// For TIME questions, "HM" gives two pairs of cells, and any other code, including
     			// null, gives three.
     			if((dcmQuestion.dataTimeFormatCode != null) &&( dcmQuestion.dataTimeFormatCode.equalsIgnoreCase("HM"))){
     				defaultFormatString = "CC:CC";
     			}
     			else{
     			defaultFormatString = "CC:CC:CC";
     			}
     		}
     		}
     		// The fallback is one "C" per displayLength character, so a length of 4 gives "CCCC".
     		// A non-numeric displayLength throws NumberFormatException.
     		if(defaultFormatString == null || defaultFormatString.length()==0 || defaultFormatString.equalsIgnoreCase(" ")){
     			StringBuffer formatBuffer = new StringBuffer();
     			for(i = 0; i<Integer.parseInt(baseItem.ocgleFormBehavior.displayLength); i++){
     				formatBuffer.append("C");
     				}
     			defaultFormatString = formatBuffer.toString();
     			}
     	return defaultFormatString;
     }
     
     public void doTransformToCombMultiple(){
     	// An empty or blank mask stops the conversion before any numeric field is parsed.
     	if(m_ocgleFormatMaskDialog.formatMask.getText() == null ||
     			m_ocgleFormatMaskDialog.formatMask.getText().trim().length() ==0 ||
     			m_ocgleFormatMaskDialog.formatMask.getText().equalsIgnoreCase(" ")){
     	new Alert((Frame) this.getParent(),"Please enter correct format mask!",1,
     	          1).runAlert();
     	return ;
     	}
     	// A non-numeric entry makes the Double constructor throw, which lands in the catch below
     	// with a generic message. Zero or negative values get the field-specific alert instead.
     	// Every check returns before anything is changed.
     	try{
     		if(m_ocgleFormatMaskDialog.heightOfOuterComb.getText() == null ||
     				m_ocgleFormatMaskDialog.heightOfOuterComb.getText().trim().length() <=0 ||
     				m_ocgleFormatMaskDialog.heightOfOuterComb.getText().equalsIgnoreCase(" ") ||
     				 new Double(m_ocgleFormatMaskDialog.heightOfOuterComb.getText()).doubleValue() <=0){
     		new Alert((Frame) this.getParent(),OcgleDcmMessage.getMessageText("CORRECT_OUTER_HEIGHT"),1,
     		          1).runAlert();
     		return;
     		}
     		if(m_ocgleFormatMaskDialog.heightOfInnerComb.getText() == null ||
     				m_ocgleFormatMaskDialog.heightOfInnerComb.getText().trim().length() <=0 ||
     				m_ocgleFormatMaskDialog.heightOfInnerComb.getText().equalsIgnoreCase(" ") ||
     				 new Double(m_ocgleFormatMaskDialog.heightOfInnerComb.getText()).doubleValue() <=0){
     		new Alert((Frame) this.getParent(),OcgleDcmMessage.getMessageText("CORRECT_INNER_HEIGHT"),1,
     		          1).runAlert();
     		return;
     		}
     		if(m_ocgleFormatMaskDialog.widthOfCell.getText() == null ||
     				m_ocgleFormatMaskDialog.widthOfCell.getText().trim().length() <=0 ||
     				m_ocgleFormatMaskDialog.widthOfCell.getText().equalsIgnoreCase(" ") ||
     				new Double(m_ocgleFormatMaskDialog.widthOfCell.getText()).doubleValue() <=0){
     		new Alert((Frame) this.getParent(),OcgleDcmMessage.getMessageText("CORRECT_COMB_CELL"),1,
     		          1).runAlert();
     		return;
     		}
     		if(m_ocgleFormatMaskDialog.widthOfSpace.getText() == null ||
     				m_ocgleFormatMaskDialog.widthOfSpace.getText().trim().length() <=0 ||
     				m_ocgleFormatMaskDialog.widthOfSpace.getText().equalsIgnoreCase(" ") ||
     				new Double(m_ocgleFormatMaskDialog.widthOfSpace.getText()).doubleValue() <=0){
     		new Alert((Frame) this.getParent(),OcgleDcmMessage.getMessageText("CORRECT_SPACE_CELL"),1,
     		          1).runAlert();
     		return;
    		}
     	}
     	catch (Exception ev)
        {
     		new Alert((Frame) this.getParent(),OcgleDcmMessage.getMessageText("NOT_CORRECT_VALUE"),1,
     		          1).runAlert();
     		return;
     	}
     	double outer_height = 0.0;
     	double cell_width = 0.0;
     	double inner_height = 0.0;
     	double space_width = 0.0;
     		// Outer height and cell width are converted to points. Unit 1 is taken as-is, 2 is
     		// multiplied by 72 and 3 by 28.3465, so 2 cm becomes about 56.69 pt. Any other unit
     		// value leaves both at 0.0.
     		if(this.m_ocgleUnit == 1){
     			outer_height = new Double(m_ocgleFormatMaskDialog.heightOfOuterComb.getText()).doubleValue();
     			cell_width = new Double(m_ocgleFormatMaskDialog.widthOfCell.getText()).doubleValue();
     			}
     		else if(this.m_ocgleUnit == 2){
     			outer_height = new Double(m_ocgleFormatMaskDialog.heightOfOuterComb.getText()).doubleValue()* inches_to_point;
     			cell_width = new Double(m_ocgleFormatMaskDialog.widthOfCell.getText()).doubleValue()* inches_to_point;
     		}
     		else if(this.m_ocgleUnit == 3){
     			outer_height = new Double(m_ocgleFormatMaskDialog.heightOfOuterComb.getText()).doubleValue() * centimeter_to_point;
     			cell_width = new Double(m_ocgleFormatMaskDialog.widthOfCell.getText()).doubleValue() * centimeter_to_point;
     			}

     	// Inner height and space width are stored as ratios of the raw dialog entries, taken
     	// before any unit conversion, so the unit cancels out. For example, inner 6 over outer 12
     	// gives 0.5 whether the entries are points, inches or centimeters.
     	double inner_height_percent = new Double(m_ocgleFormatMaskDialog.heightOfInnerComb.getText()).doubleValue() / new Double(m_ocgleFormatMaskDialog.heightOfOuterComb.getText()).doubleValue();
     	double space_width_percent = new Double(m_ocgleFormatMaskDialog.widthOfSpace.getText()).doubleValue() / new Double(m_ocgleFormatMaskDialog.widthOfCell.getText()).doubleValue();
     	transformToComb(m_ocgleFormatMaskDialog.formatMask.getText(),outer_height,cell_width,inner_height_percent,space_width_percent);
     	
    	m_ocgleFormatMaskDialog.dispose();
     	this.setChanged();
     	}
     
     
}
