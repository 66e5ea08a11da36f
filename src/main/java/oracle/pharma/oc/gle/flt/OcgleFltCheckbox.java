package oracle.pharma.oc.gle.flt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.pharma.oc.gle.OcgleLessThan;
import oracle.pharma.oc.gle.OcgleUtils;
import oracle.pharma.oc.gle.OcgleVector;

/** Class OcgleFltCheckbox is a wrapper of a checkbox for
 *  Oracle Clinic's Form Layout Tool.
 */
public class OcgleFltCheckbox extends OcgleFltBaseItem implements OcgleLessThan
{
	String exportValue = null;
	String TabOrder = null;
	String labelRef = null;
	String label = "";
	String checkboxGroupEntityId = null;
	String checkboxId = null;
	String checkboxGroupPromptRef = null;
	boolean m_isNew;
	double upperLeftX = 0.0;
	double upperLeftY = 0.0;
	double lowerRightX = 0.0;
	double lowerRightY = 0.0;
	double upperLeftX_save = 0.0;
	double upperLeftY_save = 0.0;
	Color fillColor = Color.white;
	int boxShape = OcgleFltApplet.SQUARE;
	public int currentTabBlockId = 1;
	public int checkboxGroupTabOrder = 0;
	public int checkboxTabOrder = 0;
	public double upperLeftX_tab = 0.0;
	public double upperLeftY_tab = 0.0;
	
  /**
     Default constructor.
  */
  public OcgleFltCheckbox()
  {
    super();
  }

  /**
     Constructor.
     @param name Name of item.
  */
  public OcgleFltCheckbox(String name)
  {
    super();
  }

  /**
    Constructor.
    @param colorScheme the color scheme
  */
  public OcgleFltCheckbox( int colorScheme )
  {
    super( colorScheme );
  }

  /**
     Clone checkbox.
     @return a clone of this checkbox.
  */
  public Object clone()
		throws CloneNotSupportedException
  {
    OcgleFltCheckbox retval = (OcgleFltCheckbox) super.clone();

    // The clone gets id 0, so it is not taken for the item it was copied from.
    retval.setId( 0 );

    return retval;
  }

  /**
     Return the group label.
     @return String.
  */
  public String getGroupLabel()
  {
    return "CHECKBOX";
  }

  /**
      Return this item if the input coordinate values hit its border
      region while the canvas is in mode 0, otherwise null.
      @param x X Coordinate value
      @param y Y Coordinate value
      @return this item or null.
   */
  public LayoutItem getHitItem(double x, double y)
  {
    // Hit tolerance of 6 units on each side, so the border band is 12 units wide in total.
    double plusPixels = 6;
    double minusPixels = 6;

    Rectangle2D boundsItem = getItemBounds();

    // The rectangle is in item-local coordinates, starting at -6,-6, so x and y are expected
    // relative to the item origin.
    Rectangle2D bounds = new Rectangle2D.Double(
					-plusPixels,
					-minusPixels,
					boundsItem.getWidth() + 2 * plusPixels,
					boundsItem.getHeight() + 2 * minusPixels);

    if (ocgleParent.m_ocgleCanvas.m_mode == 0 && bounds.contains(x, y))
    {
      // When the item is no wider or taller than 12 units, no inner area is left and any hit
      // inside the grown bounds counts as a border hit.
      if ((boundsItem.getWidth() - 2 * plusPixels > 0)
        && (boundsItem.getHeight() - 2 * minusPixels > 0))
      {
	Rectangle2D smallerBounds = new Rectangle2D.Double(
					plusPixels,
					minusPixels,
					boundsItem.getWidth() 
					- 2 * plusPixels,
					boundsItem.getHeight()
					- 2 * minusPixels);
        // Only the ring between the inner and outer rectangles selects the item; a click in the
        // middle returns null.
        if (!smallerBounds.contains(x, y))
          return this;
      }
      else
      {
        return this;
      }
    }

    return null;
  }

  /**
      Get the item name and position as concatenated string
      @return name and position
   */
  public String getNameAndPosition()
  {
    return getName() + " (" + (int)getItemLocation().getX()
      + "," + (int)getItemLocation().getY() + ")";
  }

  /**
     Return true.
     @return boolean.
  */
  public boolean isFocusTraversable()
  {
    return true;
  }

  /**
     Return false.
     @param r input rectangle.
     @return boolean.
  */
  public boolean isOverlapWithRectangle( OcgleFltRectangle r )
  {
    return false;
  }

  /**
      Paint item as rectangle or circle.
      @param g Graphics.
      @param tx Transformation matrix.
  */
  public void paintItemImpl(Graphics g, AffineTransform tx)
  {
      Rectangle bounds = getDeviceRect(tx);
      int x = bounds.x;
      int y = bounds.y;
      int width = bounds.width;
      int height = bounds.height;

      Color thisColor = g.getColor();

      g.setColor(Color.black);

      // A frozen item keeps red or blue as its fill color after this paint, so the data-entry fill
      // below reflects the frozen state.
      if (frozen.equalsIgnoreCase("Y"))
      {
	if (isSelected())
	  {
	    g.setColor(Color.red);
	    fillColor=Color.red;
	  }
	else
	  {
	    g.setColor(Color.blue);
	    fillColor=Color.blue;
	  }
      }

      // Outlines are drawn 2 units short and fills start 1 unit in and are 4 units short, so the
      // fill stays inside the outline.
      if ( boxShape == OcgleFltApplet.SQUARE )
	      g.drawRect( x, y, width - 2, height - 2 );
      else
	if ( boxShape == OcgleFltApplet.CIRCLE )
		g.drawOval( x, y, width - 2, height - 2 );
     
      if ( ocgleParent.m_ocgleMenu.isShowDataEntry() )
		g.setColor( fillColor );
      else
		g.setColor( Color.white );

      if ( boxShape == OcgleFltApplet.CIRCLE )
		g.fillOval( x + 1, y + 1, width - 4, height - 4 );
      else
	if ( boxShape == OcgleFltApplet.SQUARE )
		g.fillRect( x + 1, y + 1, width - 4, height - 4 );

      g.setColor( thisColor );
  }

  /*
    Return checkbox name.
  */
  public String toString()
  {
     return getName();
  }

 /**
   Save current checkbox

   @return String the XML representation of this object
 */
 public String getXML( double upperLeftX_save, double upperLeftY_save )
 {
    StringBuffer sb = new StringBuffer("<");
    sb.append("Checkbox").append(" ");
    // checkboxId, TabOrder and labelRef are written as they are, without escaping, and a null
    // field becomes the text "null".
    sb.append("CheckboxID").append("=\"").append( checkboxId).append("\" ");
    sb.append("ExportValue").append("=\"").append(OcgleUtils.transformString( exportValue ) ).append("\" ");
    sb.append("TabOrder").append("=\"").append( TabOrder ).append("\" ");
    sb.append("LabelRef").append("=\"").append( labelRef).append("\">");
    sb.append(OcgleFltLoader.getGeometryXML(upperLeftX_save, 
					    upperLeftY_save, getItemSize().getWidth(),
					    getItemSize().getHeight(),
					    frozen,
					    rotation ) );
    sb.append(OcgleFltLoader.getVisualSettingsXML(
		ocgleVisualSettings ));
    sb.append("</").append("Checkbox").append(">");

    return sb.toString();
 }

 /**
    * Checkbox also can overlap displayed/not displayed.
    *
    * @param upperLeftX_save X-coordinate of upper left corner
    * @param upperLeftY_save Y-coordinate of upper left corner
    * @param displayedRegionHeight Height of displayed region
 */
  public void validate(double upperLeftX_save, double upperLeftY_save,
			double displayedRegionHeight)
  {
     // The saved corner is kept so that the checkbox group can check regions later from
     // upperLeftY_save.
     this.upperLeftX_save = upperLeftX_save;
     this.upperLeftY_save = upperLeftY_save;

     // Items in the cut buffer are skipped; an error is added only when the top lies above
     // displayedRegionHeight and the bottom below it.
     if ( (! isInCutBuffer)
	   && (upperLeftY_save < displayedRegionHeight)
	   && (upperLeftY_save + getItemSize().getHeight()
		> displayedRegionHeight) )
     {
	((Vector) ocgleParent.m_ocgleErrors.elementAt(0)).addElement(
		new String("Checkbox spans displayed region and not "
			   + "displayed region. x="
		      + OcgleFltApplet.m_ocglePointFormatter.format(upperLeftX_save)
			   +  ", y="
		      + OcgleFltApplet.m_ocglePointFormatter.format(upperLeftY_save)));
     }
  }

/**
  * Splits TabOrder into group and checkbox tab order and passes the
  * group tab order on to the owning checkbox group.
  *
  * @param iOldOrNew LAID_OUT or NOT_LAID_OUT
  */
public void calculateTabOrderBeforeOrdering( int iOldOrNew )
{
  // TabOrder packs group and checkbox order as group * 1000 + checkbox, so "3002" gives group
  // order 3 and checkbox order 2. It must hold digits only, or parseInt throws.
  int iTab = Integer.parseInt( TabOrder );
  
  // Integer division drops the checkbox part, so each group keeps at most 999 checkboxes before
  // the two parts collide.
  this.checkboxGroupTabOrder = iTab / 1000;
  this.checkboxTabOrder = iTab % 1000;

  OcgleFltCheckboxGroup ocgleFltCheckboxGroup = null;

  // The group is looked up in the laid-out or the not-laid-out list, chosen by iOldOrNew; any
  // other value leaves the group null and only this checkbox is split.
  if ( (iOldOrNew == OcgleFltApplet.LAID_OUT) && (this.checkboxGroupEntityId != null))
    ocgleFltCheckboxGroup =
	(OcgleFltCheckboxGroup) ocgleParent.m_ocgleCheckboxGroupList.
			get(this.checkboxGroupEntityId);
  else
  if ( (iOldOrNew == OcgleFltApplet.NOT_LAID_OUT) && (this.checkboxGroupEntityId != null))
    ocgleFltCheckboxGroup =
	(OcgleFltCheckboxGroup) ocgleParent.m_ocgleCheckboxGroupListNotLaidOut.
			get(this.checkboxGroupEntityId);

  if ( ocgleFltCheckboxGroup != null )
  {
     // Every checkbox of a group writes the same group order here, so the group ends up with the
     // value of whichever checkbox was processed last.
     ocgleFltCheckboxGroup.tabOrder = this.checkboxGroupTabOrder;
     ocgleFltCheckboxGroup.currentTabBlockId = this.currentTabBlockId;
  }	

}

 /**
   * Method less than.
   *
   * @param obj Object
   * @param sortType 1 compares by checkbox tab order
   * @return boolean
 */
  public boolean lessThan( Object obj, int sortType )
  {
	boolean return_value = false;

	int iTabOrder_1 = 0;
	int iTabOrder_2 = 0;
	
	OcgleFltCheckbox object_1 = this;
	OcgleFltCheckbox object_2;

	if ( obj instanceof OcgleFltCheckbox )
	{
	  object_2 = (OcgleFltCheckbox) obj;

	  // A non-checkbox argument leaves both orders 0, so the result is false.
	  iTabOrder_1 = object_1.checkboxTabOrder;
	  iTabOrder_2 = object_2.checkboxTabOrder;
	}


	// Only sortType 1 is handled; any other value gives false.
	if ( sortType == 1 )
		return_value = ( iTabOrder_1 < iTabOrder_2 ) ? true : false;

	return return_value; 
  }


  /**
      Update <dfn>TabOrder</dfn> attribute
        of current checkbox with this object.
   */
public void updateTabOrder( String newTabOrder, int iOldOrNew )
  {
      if ( iOldOrNew == OcgleFltApplet.LAID_OUT )
      {
		  // Nothing changes when newTabOrder is null or empty, the checkbox has no group, or the
		  // group is not in the list for iOldOrNew.
		  if ( (newTabOrder != null) && (newTabOrder.length() > 0) &&
			   (checkboxGroupEntityId != null)  &&
		       (((OcgleFltCheckboxGroup) ocgleParent.m_ocgleCheckboxGroupList.
		       		get( this.checkboxGroupEntityId)) != null))
		  {

			  ((OcgleFltCheckboxGroup) ocgleParent.m_ocgleCheckboxGroupList.
			       get(this.checkboxGroupEntityId)).checkboxVector.sort(1);
			  // checkboxes are sorted by the original checkboxTabOrder

			  Long iNewTabOrder = new Long( newTabOrder );

			  // The one-based position of this checkbox after sorting by its current checkbox tab
			  // order.
			  int iOldTabOrder = ((OcgleFltCheckboxGroup)
					ocgleParent.m_ocgleCheckboxGroupList.
			       get(this.checkboxGroupEntityId)).checkboxVector.indexOf( this ) + 1;

			  // Moving to iOldTabOrder - 1 + iDiff is moving to the zero-based index newTabOrder -
			  // 1; for example, new order 1 moves it to the front.
			  int iDiff = iNewTabOrder.intValue() -
				(iOldTabOrder);

			  ((OcgleFltCheckboxGroup) ocgleParent.m_ocgleCheckboxGroupList.
			       get(this.checkboxGroupEntityId)).checkboxVector.
				       moveElement(this, iOldTabOrder - 1 + iDiff);

			  OcgleVector checkboxVector = ((OcgleFltCheckboxGroup) ocgleParent.m_ocgleCheckboxGroupList.
					get( this.checkboxGroupEntityId)).checkboxVector;

			  // Renumbering gives the checkboxes contiguous orders 1..n and rebuilds TabOrder as
			  // group * 1000 + position.
			  for (int i = 0; i < checkboxVector.size(); i++)
			  {
				  ((OcgleFltCheckbox) checkboxVector.elementAt(i)).checkboxTabOrder = i+1;
				  ((OcgleFltCheckbox) checkboxVector.elementAt(i)).TabOrder =
					 new Integer(((OcgleFltCheckbox) checkboxVector.elementAt(
							i)).checkboxGroupTabOrder * 1000
							+ (i + 1)).toString();
			   }

		  }// if
      }//if iOldOrNew is LAID_OUT
     else
      {
	  /*-------------- not laid out-----------*/

		  if ( (newTabOrder != null) && (newTabOrder.length() > 0) &&
			   (checkboxGroupEntityId != null) &&
			   (((OcgleFltCheckboxGroup) ocgleParent.
				m_ocgleCheckboxGroupListNotLaidOut.get( this.checkboxGroupEntityId)) != null))
		  {

			  ((OcgleFltCheckboxGroup) ocgleParent.
			       m_ocgleCheckboxGroupListNotLaidOut.get( this.checkboxGroupEntityId)).checkboxVector.sort(1);
			  // checkboxes are sorted by the original checkboxTabOrder

			  Long iNewTabOrder = new Long( newTabOrder );

			  // Same steps as the laid-out branch, but against the not-laid-out group list.
			  int iOldTabOrder = ((OcgleFltCheckboxGroup) ocgleParent.
			       m_ocgleCheckboxGroupListNotLaidOut.get( this.checkboxGroupEntityId)).checkboxVector.indexOf( this ) + 1;

			  int iDiff = iNewTabOrder.intValue() -
				(iOldTabOrder);

			  ((OcgleFltCheckboxGroup) ocgleParent.
			       m_ocgleCheckboxGroupListNotLaidOut.get( this.checkboxGroupEntityId)).checkboxVector.
				       moveElement(this, iOldTabOrder - 1 + iDiff);

			  OcgleVector checkboxVector = ((OcgleFltCheckboxGroup)
			   ocgleParent.m_ocgleCheckboxGroupListNotLaidOut.
			   get( this.checkboxGroupEntityId)).checkboxVector;

			  for (int i = 0; i < checkboxVector.size(); i++)
			  {
				  ((OcgleFltCheckbox) checkboxVector.elementAt(i)).checkboxTabOrder = i+1;
				  ((OcgleFltCheckbox) checkboxVector.elementAt(i)).TabOrder =
					 new Integer(((OcgleFltCheckbox) checkboxVector.elementAt(
							i)).checkboxGroupTabOrder * 1000
							+ (i + 1)).toString();
			   }

		  }// if
      }//else
  }// method updateTabOrder


} /* class OcgleFltCheckbox */
