/*
 * Base layout item for a form layout. It holds an entity's attributes in public fields, writes
 * itself as an XML Entity element, checks its position against page margins and the boundary
 * between displayed and not-displayed regions, and orders itself against other layout items for
 * sorting. getXMLString wraps the getXML output of subclasses: Ink entities get only their visual
 * XML, while other types also get form field, input geometry, behavior, font and question
 * attributes. validate appends messages to the first Vector of the parent's m_ocgleErrors and
 * bumps the parent's m_ocgleRequiredFieldVisible counter. A rotation of "-1" marks the
 * visualization as disappeared, which changes the coordinates written and skips visualization
 * checks.
 */
package oracle.pharma.oc.gle.flt;

import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.tool.BoundsTool;
import oracle.pharma.oc.gle.OcgleDCMQuestionAttributes;
import oracle.pharma.oc.gle.OcgleFont;
import oracle.pharma.oc.gle.OcgleFormBehavior;
import oracle.pharma.oc.gle.OcgleLessThan;
import oracle.pharma.oc.gle.OcgleVisualSettings;

public class OcgleFltBaseItem extends BaseItem implements OcgleLessThan
{
  /**
   * Set only by setChanged; nothing in this class clears it again.
   */
  protected boolean       m_changed = false;
  protected int           m_id;

  public String           entityId;
  /**
   * getXMLString treats any value other than "Ink" (ignoring case) as a form field, but validate
   * takes its form-field branch only for "FormField".
   */
  public String           entityType = "Ink";
  /**
   * "-1" marks the visualization as disappeared (see isDisappear).
   */
  public String           rotation = "0";
  public String           frozen = "N";
  public  OcgleVisualSettings     ocgleVisualSettings = null;
  public  OcgleFormBehavior       ocgleFormBehavior = null;
  public  OcgleFont               ocgleFont = null;
  public  OcgleDCMQuestionAttributes      ocgleDCMQuestionAttributes = null;
  public  String                  promptRef = null;
  public  OcgleFltComponentItem   ocgleComponentItem = null;
  public  int                     blockId = 0;
  public  int                     savedBlockId = 0;
  public  OcgleFltApplet          ocgleParent;
  public  boolean                 addToGroup = false;
  public  String                  fieldName;
  public  String                  readOnly;
  public  String                  visible;
  public  String                  transparent;
  public  boolean                 isInCutBuffer = false;
  public  boolean                 isInHeaderBlock = false;

	public double upperLeftX_align			= 0;
	public double upperLeftY_align			= 0;
	public double upperLeftX_cut			= 0;
	public double upperLeftY_cut			= 0;
  
  /**
     * constructor
     */
    OcgleFltBaseItem() {
        super();
        _init();
    }

    /**
     * constructor
     *
     * @param id	the id of the graph object to create
     */
    OcgleFltBaseItem(int id) {
        super();
        // The id is set before _init runs, so a subclass _init can already read it.
        setId(id);
        _init();
    }

    /**
     * We need to reinitialize any member variables when clone() is called.
     */
    public Object clone() throws CloneNotSupportedException {

        // super.clone gives a field-by-field copy; _init then lets subclasses give the copy fresh
        // member values, while m_id and m_changed keep the original's values.
        BaseItem clone = (BaseItem)super.clone();
        ((OcgleFltBaseItem)clone)._init();
        return clone;
    }

    /**
     * Initialize instance variables with appropriate values when 
     * an item instance is constructed
     *
     */
    protected void _init() {
    }
  
    /**
     * Gets the changed flag
     * 
     * @return changed - true if the ItemModel or attrs have been changed
     */
    public boolean getChanged() {
      return (m_changed);
    }      
    
    public int getPageNum() {
      // Always page 0 at this level.
      return (0);
    }
    
    /**
     * Gets the id
     * 
     * @return id - the internal graph id
     */
    public int getId() {
      return(m_id);
    }
    
    /**
     * Sets the id
     * 
     * @param internal id for graph object in sequence of graph objects
     */
    public void setId(int id) {
      m_id = id;
    }
  
    /**
     * Sets the bounds (location and size) with as a single call.
     * 
     * @param newX x location
     * @param newY y location
     * @param newWidth item width
     * @param newHeight item height
     */
    public void setItemBounds(double newX, double newY, double newWidth, double newHeight) {
        // Location is set first, then the size, which setItemSize may enlarge to the minimum.
        setItemLocation(newX, newY);
        setItemSize(newWidth, newHeight);
    }
  
    public void setItemSize(double newW, double newH) {
	    // Each dimension is raised separately to its minimum; for example a width of 0 becomes
	    // ITEM_MINIMUM_WIDTH while a height above ITEM_MINIMUM_HEIGHT passes unchanged.
	    if (newW < OcgleFltApplet.ITEM_MINIMUM_WIDTH)
        newW = OcgleFltApplet.ITEM_MINIMUM_WIDTH;
      if (newH < OcgleFltApplet.ITEM_MINIMUM_HEIGHT)
        newH = OcgleFltApplet.ITEM_MINIMUM_HEIGHT;

      super.setItemSize(newW, newH);
    }
  
    /**
     * Sets the changed flag
     */
    public void setChanged() {
        m_changed = true;
    }  
    
    /**
     * get the block origin y location, which is bascially at
     * increments of OcgleFltApplet.PAGE_BOTTOM or OcgleFltApplet.m_DCMHeaderAllowance
     */
    public int getBlockOrginY()
    {
			// The int cast truncates y / PAGE_BOTTOM to a page index. Index 0 maps to the header
			// allowance rather than 0. Otherwise it maps to the page start: with PAGE_BOTTOM 10
			// and y 25 the index is 2 and the result 20.
			if ((int)(getItemLocation().getY()/OcgleFltApplet.PAGE_BOTTOM) == 0)
				return OcgleFltApplet.m_DCMHeaderAllowance;
			else
				return (int)(getItemLocation().getY()/OcgleFltApplet.PAGE_BOTTOM)*OcgleFltApplet.PAGE_BOTTOM;
    }
    
    /**
     * override  the isSelected to accomdodate group operations
     * when box-bound exists
     */
    public boolean isSelected() 
    {
      // Reads ocgleParent, so the parent must be set before selection is queried.
      BoundsTool m_bounds = ocgleParent.m_bounds;
      
      // A direct selection wins; otherwise an item inside a group container reports the group's
      // selection.
      if (BoundsTool.isSelected(this) == true)
				return true;
			if (getItemParent() instanceof OcgleFltGroupContainer)
				return ((OcgleFltGroupContainer) getItemParent()).isSelected();
      return false;
    }
    
    public String getXMLString(double baseX, double baseY, double inputUpperLeftX, double inputUpperLeftY) 
    {
        StringBuffer coorXMLSt = new StringBuffer();
				coorXMLSt.append("<").append("Entity").append(" ");
        coorXMLSt.append("EntityID").append("=\"").append(entityId).append("\"").append(">");
				// Ink entities contain only the visual XML at the base coordinates.
				if( entityType.equalsIgnoreCase( "Ink" ) )
				{
	        coorXMLSt.append("<").append("Ink").append(">");
	        coorXMLSt.append(getXML(baseX,baseY));
		      coorXMLSt.append("</").append("Ink").append(">");
				}
				else
      	{
					// The form-field element opened here is closed after the question attributes
					// at the end of this branch.
					coorXMLSt.append( OcgleFltLoader.getFormFieldXML( fieldName, promptRef, readOnly, visible, transparent) );
					coorXMLSt.append("<").append("TextField").append(">");
					coorXMLSt.append("<").append("VisualizationObject").append(">");
					// A disappeared visualization is written at the input object's coordinates
					// instead of the base coordinates.
					if( isDisappear() )
						coorXMLSt.append(getXML(inputUpperLeftX,inputUpperLeftY));
					else
						coorXMLSt.append(getXML(baseX,baseY));
					coorXMLSt.append("</").append("VisualizationObject").append(">");
					coorXMLSt.append("<").append("InputObject").append(">");
					coorXMLSt.append(OcgleFltLoader.getFormBehaviorXML(ocgleFormBehavior));
  // Writes the entity id and input y to standard output on every serialization of a form field.
  System.out.println("entity id -- "+entityId+" uppery_c = "+inputUpperLeftY);
					// The geometry uses the component item's size, frozen flag and rotation, not
					// this item's; ocgleComponentItem must be set for non-Ink entities.
					coorXMLSt.append(OcgleFltLoader.getGeometryXML(
						inputUpperLeftX,
						inputUpperLeftY,
						ocgleComponentItem.getItemSize().getWidth(),
						ocgleComponentItem.getItemSize().getHeight(),
						ocgleComponentItem.frozen,
						ocgleComponentItem.rotation));
					coorXMLSt.append(OcgleFltLoader.getFontXML(ocgleFont));
		      coorXMLSt.append("</").append("InputObject").append(">");
					coorXMLSt.append("</").append("TextField").append(">");
					coorXMLSt.append(OcgleFltLoader.getDciHQuestionAttributesXML(ocgleDCMQuestionAttributes));
		      coorXMLSt.append("</").append("FormField").append(">");
      	}  	
        coorXMLSt.append("</").append("Entity").append(">");
        return(coorXMLSt.toString());
    }
    
    /**
     * Returns empty here; subclasses supply the content.
     */
    public String getXML() 
    {
        return ("");
    }
      
    /**
     * Empty here, so a base item writes an empty Ink element.
     */
    public String getXML(double baseX, double baseY) 
    {
        return ("");
    }
    
    /* records errors for items off the page margins or spanning the displayed and not displayed regions */
    public void validate( double baseX, double baseY, double inputUpperLeftX, double inputUpperLeftY, double allowance) 
    {
			// Any other entity type, Ink included, falls to the ink checks in the else branch.
			// This branch needs ocgleComponentItem and ocgleDCMQuestionAttributes to be set.
			if( entityType.equalsIgnoreCase("FormField") )
				{
	      // Margin and region-mismatch checks run only when neither this item nor its component
	      // item is in the cut buffer.
	      if( isInCutBuffer == false  &&  ocgleComponentItem.isInCutBuffer == false )
					{
		      // Visualization checks are skipped for a disappeared visualization; the input object
		      // is always checked.
		      if( baseY< 1.9 && !isDisappear() )
						/*off top margin */
	  				((Vector)ocgleParent.m_ocgleErrors.elementAt(0)).addElement(new String(" Visualization Object is off top margin with x="+
							ocgleParent.m_ocglePointFormatter.format(baseX)+", y="+ocgleParent.m_ocglePointFormatter.format(baseY)+", question_name = "+ocgleDCMQuestionAttributes.questionName));

		    if( inputUpperLeftY< 1.9)
						/*off top margin */
	  				((Vector)ocgleParent.m_ocgleErrors.elementAt(0)).addElement(new String(" Input Object is off top margin with x="+
							ocgleParent.m_ocglePointFormatter.format(inputUpperLeftX)+", y="+ocgleParent.m_ocglePointFormatter.format(inputUpperLeftY)+", question_name = "+ocgleDCMQuestionAttributes.questionName));

		    if( baseX< 2.0 && !isDisappear() )
						/*off left margin */
	  				((Vector)ocgleParent.m_ocgleErrors.elementAt(0)).addElement(new String(" Visualization Object is off left margin with x="+
							ocgleParent.m_ocglePointFormatter.format(baseX)+", y="+ocgleParent.m_ocglePointFormatter.format(baseY)+", question_name = "+ocgleDCMQuestionAttributes.questionName));

		    if( inputUpperLeftX< 2.0)
						/*off left margin */
	  				((Vector)ocgleParent.m_ocgleErrors.elementAt(0)).addElement(new String(" Input Object is off left margin with x="+
							ocgleParent.m_ocglePointFormatter.format(inputUpperLeftX)+", y="+ocgleParent.m_ocglePointFormatter.format(inputUpperLeftY)+", question_name = "+ocgleDCMQuestionAttributes.questionName));

		    // Reports a visualization and input on opposite sides of the allowance, giving the
		    // lower one's y relative to the allowance. With allowance 10, baseY 12 and input y 4,
		    // the first message reports the visualization at y=2.
		    if(baseY >=allowance && inputUpperLeftY < allowance && !isDisappear())
						/*Visualization Object in not dispalyed region, Input Object in displayed region */
		    	((Vector)ocgleParent.m_ocgleErrors.elementAt(0)).addElement((new StringBuffer()).append("Visualization Object and Input Object for the same field span display region and not displayed region. Visualization Object in not dispalyed region with x="+ocgleParent.m_ocglePointFormatter.format(baseX)+", y="+ocgleParent.m_ocglePointFormatter.format(baseY-allowance)+". Input Object in displayed region with x="+ocgleParent.m_ocglePointFormatter.format(inputUpperLeftX)+", y="+ocgleParent.m_ocglePointFormatter.format(inputUpperLeftY)).toString()+", question_name = "+ocgleDCMQuestionAttributes.questionName);
		    else if (baseY < allowance && inputUpperLeftY>=allowance && !isDisappear()) {
						/*Visualization Object in dispalyed region, Input Object in not displayed region */
		    	((Vector)ocgleParent.m_ocgleErrors.elementAt(0)).addElement((new StringBuffer()).append("Visualization Object and Input Object for the same field span display region and not displayed region. Visualization Object in dispalyed region with x="+ocgleParent.m_ocglePointFormatter.format(baseX)+", y="+ocgleParent.m_ocglePointFormatter.format(baseY)+". Input Object in not displayed region with x="+ocgleParent.m_ocglePointFormatter.format(inputUpperLeftX)+", y="+ocgleParent.m_ocglePointFormatter.format(inputUpperLeftY-allowance)).toString()+", question_name = "+ocgleDCMQuestionAttributes.questionName);
		    }
				}	
	      // Depends only on the component item's cut-buffer flag. With allowance 10, an input at y
	      // 8 with height 3 ends at 11 and is reported. One ending exactly at 10 is not.
	      if( ocgleComponentItem.isInCutBuffer == false )
				{
	    	  if (inputUpperLeftY < allowance && inputUpperLeftY + ocgleComponentItem.getItemSize().getHeight() > allowance)
		  		((Vector)ocgleParent.m_ocgleErrors.elementAt(0)).addElement((new StringBuffer()).append("Input Object spans displayed region and not displayed region. x="+ocgleParent.m_ocglePointFormatter.format(inputUpperLeftX)+", y="+ocgleParent.m_ocglePointFormatter.format(inputUpperLeftY)).toString()+", question_name = "+ocgleDCMQuestionAttributes.questionName );
	      }
			// The counting below needs both items out of the cut buffer; a null question name is
			// skipped, but the attributes object itself must exist.
			if(	ocgleComponentItem.isInCutBuffer == false && isInCutBuffer == false) 
	      if (ocgleDCMQuestionAttributes.questionName!=null && ((ocgleDCMQuestionAttributes.questionName.toUpperCase()).indexOf("PATIENT") >= 0))
				{
					// Counts a field whose question name contains "PATIENT" (any case) as visible
					// only when both its input and visualization start above the allowance;
					// < keeps an item starting exactly on the line, which is not displayed, uncounted.
					if ( inputUpperLeftY < allowance && baseY < allowance)
	    				ocgleParent.m_ocgleRequiredFieldVisible++;
				}
			// Uses this item's own height; a disappeared visualization is never reported as
			// spanning.
			if( isInCutBuffer == false )
			{
	      if (baseY < allowance && baseY + getItemSize().getHeight() > allowance && !isDisappear())
		  		((Vector)ocgleParent.m_ocgleErrors.elementAt(0)).addElement((new StringBuffer()).append("Visualization Object spans displayed region and not displayed region. x="+ocgleParent.m_ocglePointFormatter.format(baseX)+", y="+ocgleParent.m_ocglePointFormatter.format(baseY)).toString()+", question_name = "+ocgleDCMQuestionAttributes.questionName );
			}
	    }
			else 
			{
				// Ink checks span, top margin and left margin in that order, each adding its own
				// message, and ignore the disappeared state.
				if( isInCutBuffer == false )
				{
	    		if (baseY < allowance && baseY + getItemSize().getHeight() > allowance)
		  			((Vector)ocgleParent.m_ocgleErrors.elementAt(0)).addElement(new String("Ink spans displayed region and not displayed region. x="+ocgleParent.m_ocglePointFormatter.format(baseX)+", y="+ocgleParent.m_ocglePointFormatter.format(baseY)));
	    		if( baseY< 1.9 )
					/*off top margin */
	  				((Vector)ocgleParent.m_ocgleErrors.elementAt(0)).addElement(new String(" Ink is off top margin with x="+ocgleParent.m_ocglePointFormatter.format(baseX)+", y="+ocgleParent.m_ocglePointFormatter.format(baseY)));
	    		if( baseX< 2.0 )
					/*off left margin */
	  				((Vector)ocgleParent.m_ocgleErrors.elementAt(0)).addElement(new String(" Ink is off left margin with x="+ocgleParent.m_ocglePointFormatter.format(baseX)+", y="+ocgleParent.m_ocglePointFormatter.format(baseY)));
				}
			}

    }
     

	/* 
	  	Compares locations for sorting
	  	sortType: 5 - by x, 6 - by y, 3 - by top, then left
	 */
	public boolean lessThan( Object otherObj, int sortType ) 
	{
		double myX, myY, itsX, itsY;
		boolean lessThan = false;
		
		myX = getItemLocation().getX();
		myY = getItemLocation().getY();
		// otherObj must be a LayoutItem, or the cast throws ClassCastException.
		itsX = ( (LayoutItem )otherObj).getItemLocation().getX();
		itsY = ( (LayoutItem )otherObj).getItemLocation().getY();

		// Any sortType other than 5, 6 or 3 returns false, so every item compares as not less.
		if( sortType == 5 ) 
		{
			// sort by horizontal location
			lessThan = myX < itsX;
		}
		else if( sortType == 6 ) 
		{
			// sort by vertical location
			lessThan = myY < itsY;
		}
		else if( sortType == 3 ) 
		{ 
		
			// Sort by Top, then Left
			if( ( myY < itsY ) ||
			    ( ( myY == itsY ) && ( myX < itsX ) ) ) 
			{
				// Equal positions give false both ways, so this is a strict ordering.
				lessThan = true;
			}
		}
	  		
		return lessThan;
	}
  
	/**
	 * setToDisappear overwrites rotation, so the previous rotation value is lost.
	 */
	public boolean isDisappear() { return( rotation.equalsIgnoreCase("-1") ); }
	public void setToDisappear() { rotation = "-1";}
}
