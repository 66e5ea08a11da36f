package oracle.pharma.oc.gle.flt;

import java.awt.Color;
import java.util.Vector;

import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.pharma.oc.gle.OcgleDCMQuestionAttributes;
import oracle.pharma.oc.gle.OcgleLessThan;
import oracle.pharma.oc.gle.OcgleVector;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/** Class OcgleFltCheckboxGroup is an wrapper of a collection of checkboxes for
 *  Oracle Clinic's Form Layout Tool.
 */
public class OcgleFltCheckboxGroup implements OcgleLessThan
{
  OcgleVector checkboxVector     = new OcgleVector();
  Vector checkboxContainerVector = new Vector();

  public OcgleFltApplet ocgleParent;

  String boxShape  = "Rectangle";
  String checkStyle= "Check";
  String uncheckedExportValue = null;
  String entityId, fieldName, promptRef, readOnly, visible, transparent;
  boolean isInCutBuffer = false;
  int blockId;

  OcgleDCMQuestionAttributes ocgleDCMQuestionAttributes;
  public int oldBlockId = 1;
  
  public int tabOrder = 0;
  public int currentTabBlockId = 1;
  public OcgleVector tabOrderFields = null;
  public double upperLeftX_tab = 0.0;
  public double upperLeftY_tab = 0.0;

  /**
   * Returns the index of the checkbox with the smallest numeric TabOrder; ties keep the earlier
   * index, and an empty group gives 0.
   */
  public int firstCheckBox()
  {
    int iCheckbox = 0;
    int ileftmost = 0;
    
    for (int i = 0; i < checkboxVector.size(); i++)
    {
	OcgleFltCheckbox ocgleCheckbox = (OcgleFltCheckbox)
		checkboxVector.elementAt(i);

	if ( i == 0 )
	  ileftmost = Integer.parseInt( ocgleCheckbox.TabOrder );
	
	if (ileftmost > Integer.parseInt( ocgleCheckbox.TabOrder ) )
	{
	  ileftmost = Integer.parseInt( ocgleCheckbox.TabOrder );
	  iCheckbox = i;
	}
    }

    return iCheckbox;

  } // firstCheckBox


  /**
   * Gets the checkbox whose export value matches the passed arg, ignoring case.
   */
  public OcgleFltCheckbox getCheckboxByValue( String value )
  {
    for (int i = 0; i < checkboxVector.size(); i++)
    {
                // A checkbox with a null exportValue throws here. A null value matches nothing and
                // gives null.
                if ( ((OcgleFltCheckbox) checkboxVector.elementAt(i)).exportValue
			.equalsIgnoreCase( value ) )
		return ((OcgleFltCheckbox) checkboxVector.elementAt(i));
    }

    return null;
  }

  public XMLElement save(XMLDocument targetDocument )
  {
    XMLElement element = (XMLElement) targetDocument.createElement( "CheckboxGroup" );
    element.setAttribute( "BoxShape", boxShape );
    element.setAttribute( "CheckStyle", checkStyle );
    element.setAttribute( "UncheckedExportValue", uncheckedExportValue );
    return element;
  }

 /**
   Save current checkbox group

   @return String the XML representation of this object
 */
  public String getXML( )
  {
    // Only the opening Entity and CheckboxGroup tags are emitted; the caller must append the
    // checkboxes and the closing tags.
    StringBuffer sb = new StringBuffer("<");
    sb.append("Entity").append(" ").append("EntityID").append("=\"");
    sb.append(entityId).append("\">");
    sb.append(OcgleFltLoader.getFormFieldXML( fieldName, promptRef, readOnly, 
			visible, transparent ));
    sb.append("<").append("CheckboxGroup").append(" ");
    sb.append("BoxShape").append("=\"").append(boxShape).append("\" ");
    sb.append("CheckStyle").append("=\"").append( checkStyle).append("\" ");
    // A null unchecked export value is written as an empty attribute rather than "null".
    sb.append("UncheckedExportValue").append("=\"").append(
		(uncheckedExportValue == null) ? "" : uncheckedExportValue)
	 .append("\">");

    return sb.toString();
  }

  /**
    * Validation of CheckboxGroup with respect to displayed/not displayed
    * region.
    *
    * <br>rules of consistency:
    * <br>1. If checkbox group spans more than one checkbox, all checkboxes have to be
    * in one single displayed or not displayed region.
    * <br>2. If checkbox group holds one single checkbox then it can be in any
    * region.
    *
    * @param displayedRegionHeight Height of displayed region
  */
  public void validate( double displayedRegionHeight )
  {
     int iIsInDisplayedRegion_0 = 0;
     int iDisplayedNotDisplayedRegion = 0;
     boolean bReferenceSet = false;

     for (int i = 0; i < checkboxVector.size(); i++)
     {
	// no use for checkboxes in the cut buffer
	if (! ((OcgleFltCheckbox) checkboxVector.elementAt(i)).isInCutBuffer)
        {
	  // Checkboxes in a group are placed by the position saved in validate(); the others use their
	  // live item location.
	  if ( ((OcgleFltCheckbox) checkboxVector.elementAt(i)).addToGroup )
	  {
		if ( ((OcgleFltCheckbox) checkboxVector.elementAt(i)).upperLeftY_save
			<
		   displayedRegionHeight )
			iIsInDisplayedRegion_0 = 1;
	  }
	  else
	  {
		if ( ((OcgleFltCheckbox) checkboxVector.elementAt(i))
		  .getItemLocation().getY()
			<
		   displayedRegionHeight )
			iIsInDisplayedRegion_0 = 1;
	  }

	  // The first checked checkbox fixes the expected region, and every later one in the other
	  // region adds one error. Checkboxes in the cut buffer never fix the reference.
	  if ( !bReferenceSet )
	  {
     		iDisplayedNotDisplayedRegion = iIsInDisplayedRegion_0;
		bReferenceSet = true;
	  }
        

	  if ( iDisplayedNotDisplayedRegion != iIsInDisplayedRegion_0 )
	    ((Vector) ((OcgleFltCheckbox) checkboxVector.elementAt(i))
		.ocgleParent.m_ocgleErrors.elementAt(0)).addElement(
		new String(" Checkbox group spans displayed and not displayed region."));

	  // init state of displayed/not displayed for each checkbox
	  iIsInDisplayedRegion_0 = 0;
        }
     }
  }


  /**
    * Creates OcgleFltComponentItem for CheckboxGroup
    *
    */
  public void createFieldsForTabOrder()
  {
	// The list is reused and cleared so that repeated calls do not pile up stale fields.
	if ( tabOrderFields == null )
	  tabOrderFields = new OcgleVector();
	else
	  tabOrderFields.removeAllElements();

    for ( int i = 0; i < this.checkboxVector.size(); i++ )
    {
      OcgleFltCheckbox checkbox = (OcgleFltCheckbox) this.checkboxVector.
		elementAt(i);

	OcgleFltComponentItem ocgleFltComponentItem = new OcgleFltComponentItem(
		new LWTextField(""));

	ocgleFltComponentItem.entityId = this.entityId;
	ocgleFltComponentItem.entityType = "CHECKBOX_TAB";
	ocgleFltComponentItem.tabOrder = this.tabOrder;
	ocgleFltComponentItem.checkboxTabOrder = checkbox.checkboxTabOrder;
	ocgleFltComponentItem.checkboxId = checkbox.checkboxId;
	ocgleFltComponentItem.currentTabBlockId = this.currentTabBlockId;

	// Each tab field is a fixed 40 by 14 box at the checkbox's tab position.
	ocgleFltComponentItem.setItemBounds( checkbox.upperLeftX_tab,
						checkbox.upperLeftY_tab,
						40.0,
				 		14.0 );	

	ocgleFltComponentItem.setFieldBackground( Color.lightGray );
	ocgleFltComponentItem.checkboxGroup = this;
	ocgleFltComponentItem.ocgleParent = checkbox.ocgleParent;
	ocgleFltComponentItem.ocgleDcmQuestionAttributes =
			this.ocgleDCMQuestionAttributes;

	tabOrderFields.addElement( ocgleFltComponentItem );

    }// for
  }//creates OcgleFltComponentItem


 /**
   * Method less than.
   *
   * @param obj Object
   * @param sortType 1 compares by tab order, 3 by position
   * @return boolean
 */
  public boolean lessThan( Object obj, int sortType )
  {
  	boolean return_value = false;
	
	int iTabOrder_1 = 0;
	int iTabOrder_2 = 0;	
	
	double x1 = this.upperLeftX_tab;
	double y1 = this.upperLeftY_tab;
	double x2 = 0.0;
	double y2 = 0.0;
	
	OcgleFltCheckboxGroup object_1 = this;
	OcgleFltCheckboxGroup object_2;
		
	// Comparisons work against a component item or another group. Any other type compares against
	// order 0 and position 0,0.
	if ( obj instanceof OcgleFltComponentItem )
	{
	  OcgleFltComponentItem item = (OcgleFltComponentItem) obj;

	  iTabOrder_1 = object_1.tabOrder;
	  iTabOrder_2 = item.tabOrder;

	  x2 = item.upperLeftX_tab;
	  y2 = item.upperLeftY_tab;

	}
	else
	if ( obj instanceof OcgleFltCheckboxGroup )
	{
	  object_2 = (OcgleFltCheckboxGroup) obj;

	  iTabOrder_1 = object_1.tabOrder;
	  iTabOrder_2 = object_2.tabOrder;

	  x2 = object_2.upperLeftX_tab;
	  y2 = object_2.upperLeftY_tab;
	}


	if ( sortType == 1 )
		return_value = ( iTabOrder_1 < iTabOrder_2 ) ? true : false;

	// sortType 3 orders top to bottom, and on equal y, left to right.
	if ( sortType == 3 )
		return_value = ( y1 < y2 ) ? true : 
				((y1 == y2) ? ((x1 < x2) ? true : false) : false)
				;

	return return_value; 
  }

  /**
    * Sets text in the LWTextField for checkboxes.
    *
    * @param checkboxGroupTabOrder Given tabOrder of the field 
  */
  public void setTextForTabFields( int checkboxGroupTabOrder )
  {
  
    String itemText = null;
  
    for ( int i = 0; i < this.tabOrderFields.size(); i++ )
    {
      OcgleFltComponentItem item = (OcgleFltComponentItem) this.
		tabOrderFields.elementAt(i);

	item.tabOrder = checkboxGroupTabOrder;
	// The group order is shown times 10, for example order 3 with checkbox 2 shows "30,2".
	// calculateTabOrderAfterOrdering divides by 10 when it reads this back.
	itemText = ( new Integer( checkboxGroupTabOrder * 10 ).toString())
			+ "," + item.checkboxTabOrder;

	item.setText( itemText );

    }//for

  }//setTextForTabFields

  /**
     Set and calculate tabOrder for checkboxes from the text of the tab order fields.
   */
  	public void calculateTabOrderAfterOrdering()
  	{
  	
    	int pos_child = -1;
        	
		for ( int i = 0; i < this.tabOrderFields.size(); i++ )
		{          
        	  String itemText = ((OcgleFltComponentItem) this.tabOrderFields.
			elementAt(i)).getText();
		  
		  // The group order comes from the first field whose text has a comma after at least one
		  // character; if none does, tabOrder keeps its old value.
		  if ( (pos_child = itemText.indexOf( "," )) > 0 )
		  {
		  	 // A non-numeric prefix makes parseInt throw.
		  	 this.tabOrder = Integer.parseInt( itemText.substring( 0,pos_child )) / 10;
			 break;
		  }
		} 
		
	// assign tabOrder to checkboxes	
        	
	  for (int i = 0; i < checkboxVector.size(); i++)
	  {
		OcgleFltCheckbox checkbox = (OcgleFltCheckbox) checkboxVector.elementAt(i);
		checkbox.TabOrder = new Integer( this.tabOrder * 1000 + checkbox.checkboxTabOrder ).
				toString();
		checkbox.checkboxGroupTabOrder = this.tabOrder;
	  }
	
  	}// calculateTabOrderAfterOrdering
  	
  /**
     Calculates actual group position as top-leftmost corner 
     and assigns to group object.
   */
  public void calculateGroupPosition()
  {
  	this.upperLeftX_tab = 0.0;
	this.upperLeftY_tab = 0.0;

	for ( int i = 0; i < this.checkboxVector.size(); i++)
	{
	  OcgleFltCheckbox checkbox = (OcgleFltCheckbox)this.checkboxVector.elementAt(i);

	  // As a side effect, the group takes its parent from its checkboxes.
	  this.ocgleParent = checkbox.ocgleParent;

	  // The X and Y minimums are taken separately, so the result may not be the corner of any
	  // single checkbox. An empty group gives 0,0.
	  if ( i == 0 )
	  {
	    this.upperLeftX_tab = checkbox.upperLeftX_tab;
	    this.upperLeftY_tab = checkbox.upperLeftY_tab;
	  }

	  if ( this.upperLeftX_tab > checkbox.upperLeftX_tab )
		this.upperLeftX_tab = checkbox.upperLeftX_tab;

	  if ( this.upperLeftY_tab > checkbox.upperLeftY_tab )
		this.upperLeftY_tab = checkbox.upperLeftY_tab;

	}
  }//calculateGroupPosition

  /**
     Calculate and set tabOrder for checkboxes from the given group tab order.
   */
  public void calculateTabOrderAfterReorder( int checkboxGroupTabOrder )
  {
	// Only TabOrder is rewritten; checkboxGroupTabOrder and this.tabOrder stay as they were.
	for (int i = 0; i < checkboxVector.size(); i++)
	{
	  OcgleFltCheckbox checkbox = (OcgleFltCheckbox) checkboxVector.elementAt(i);
	  checkbox.TabOrder = new Integer( checkboxGroupTabOrder * 1000 + 
				checkbox.checkboxTabOrder).toString();
	}
  }//calculateTabOrderAfterReorder

}
