package oracle.pharma.oc.gle.dci;

import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.tool.BoundsTool;
import oracle.pharma.oc.gle.OcgleConstant;
import oracle.pharma.oc.gle.OcgleDCMQuestionAttributes;
import oracle.pharma.oc.gle.OcgleFont;
import oracle.pharma.oc.gle.OcgleFormBehavior;
import oracle.pharma.oc.gle.OcgleLessThan;
import oracle.pharma.oc.gle.OcgleVisualSettings;

/**
 * Base class for all user inputed shapes
 */
public class OcgleDciBaseItem extends BaseItem
  implements OcgleLessThan
{
  /**
   * stores whether the current object is changed or not.
   */
  protected boolean m_changed = false;

  protected int m_id;
  public String entityId;
  public String entityType = "Ink";
  public String rotation = "0";
  public String frozen = "N";
  public OcgleVisualSettings ocgleVisualSettings = null;
  public OcgleFormBehavior ocgleFormBehavior = null;
  public OcgleFont ocgleFont = null;
  public OcgleDCMQuestionAttributes ocgleDCMQuestionAttributes = null;
  public String promptRef = null;

  // This should be used only for Form Field items. This is used
  // for storing the Geometry/Text Btn associated with the Form Field.
  public OcgleDciComponentItem ocgleComponentItem = null;
  public int blockId = 0;
  public int savedBlockId = 0;
  public OcgleDciApplet ocgleParent;

  public boolean addToGroup = false;
  public String dcmId = null;

  public String fieldName;
  public String readOnly;
  public String visible;
  public String transparent;

  // for align, copy and cut and paste
  public boolean isInCutBuffer = false;
  public double upperLeftX_save = 0;
  public double upperLeftY_save = 0;

  // for moving DCMHeader Items to right page while using cut and paste
  public boolean isInDcmHeader = false;
  public int dciPageSequenceNumber = 1;
  public String dcmHeaderBlockId = null;

  // for command: align objects and cut and paste
  public double upperLeftX_align = 0.0;
  public double upperLeftY_align = 0.0;
  public double upperLeftX_cut = 0.0;
  public double upperLeftY_cut = 0.0;
  protected String m_condBranchId = "";

  OcgleDciBaseItem()
  {
    // Without an id, m_id keeps the default 0.
    this._init();
  }

  /***********************************************************************
   *                                                                     *
   * constructor assigns an ID to this object,                           *
   *                                                                     *
   * and initializes the large data members                              *
   ***********************************************************************
   * @param id
   */
  OcgleDciBaseItem(int id)
  {
    // The id is set before _init, so a subclass _init can already read it.
    this.setId(id);
    _init();
  }

  /**
   * clones this object
   * @throws CloneNotSupportedException
   * @return
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    // The clone shares every reference field with the source, such as ocgleVisualSettings,
    // ocgleFont and ocgleComponentItem. Only what _init resets is renewed.
    OcgleDciBaseItem c = (OcgleDciBaseItem)super.clone();
    // _init is called again so that subclasses can give the clone fresh large members instead of
    // sharing the source's.
    c._init();
    return c;
  }

  /**
   * initializes large data members (all data members are small in size)
   *
   */
  protected void _init()
  {
  }

  /**
   *
   * @return
   */
  public boolean getChanged()
  {
    return m_changed;
  }

  /**
   * get the ID of this object
   * @return
   */
  public int getId()
  {
    return m_id;
  }

  /**
   *
   * @param nId
   */
  public void setId(int nId)
  {
    m_id = nId;
  }

  /**
   * set location and size of this object based on the 4 given coordinates
   *
   * @param x x coordinate of the starting point of this object
   * @param y y coordinate of the starting point of this object
   * @param width width of the object
   * @param height height of the object
   */
  public void setItemBounds(double x, double y, double width, double height)
  {
    // Location is set before size; the size step may enlarge the item but never moves it.
    this.setItemLocation(x, y);
    this.setItemSize(width, height);
  }

  /**
   * set size of this object, never smaller than the applet's minimum item size
   *
   * @param width width of the object
   * @param height height of the object
   */
  public void setItemSize(double width, double height)
  {
    // Values below the applet minimum are raised to it. Zero or negative sizes become the minimum,
    // never smaller.
    if(width < OcgleDciApplet.ITEM_MINIMUM_WIDTH)
      width = OcgleDciApplet.ITEM_MINIMUM_WIDTH;

    if(height < OcgleDciApplet.ITEM_MINIMUM_HEIGHT)
      height = OcgleDciApplet.ITEM_MINIMUM_HEIGHT;

    super.setItemSize(width, height);
  }

  /**
   *
   */
  public void setChanged()
  {
    m_changed = true;
  }

  /**
   * return origin y coordinate of the container based on the location of this line
   * @return
   */
  public int getBlockOrginY()
  {
    // Page index is y divided by PAGE_BOTTOM, truncated. Example: with PAGE_BOTTOM 800, y = 1750
    // gives page 2 and origin 1600, and y = 300 gives page 0. Page 0 does not return 0: it returns
    // m_DCMHeaderAllowance, so the first block starts below the header area.
    if(((int)(this.getItemLocation().getY() / OcgleDciApplet.PAGE_BOTTOM)) == 0)
      return OcgleDciApplet.m_DCMHeaderAllowance;
    else
      return((int)(this.getItemLocation().getY() / OcgleDciApplet.PAGE_BOTTOM) * OcgleDciApplet.PAGE_BOTTOM);
  }

  /*
   * return boolean telling whether the item is selected or not
   */
  public boolean isSelected()
  {
    // This read dereferences ocgleParent, so the item must have a parent applet before it is asked
    // about selection.
    BoundsTool m_bounds = ocgleParent.m_bounds;
    // Direct selection in BoundsTool takes precedence. Otherwise the answer comes from the group
    // or block container that holds the item.
    if(BoundsTool.isSelected(this))
      return true;

    // items inside a group container or block container are selected with their container
    if(this.getItemParent() instanceof OcgleDciGroupContainer)
    {
      OcgleDciGroupContainer gc = (OcgleDciGroupContainer)this.getItemParent();
      return gc.isSelected();
    }
    else if(this.getItemParent() instanceof OcgleDciBlockContainer)
    {
      OcgleDciBlockContainer bc = (OcgleDciBlockContainer)this.getItemParent();
      return bc.isSelected();
    }
    else
      return false;
  }

  /**
   * gets the XML string for this entity
   *
   * @return    the XML string for this entity
   */
  public String getXMLString()
  {
    // default XML implementation for entity which is Form field
    StringBuffer s = new StringBuffer("<");
    s.append("Entity" + " ");
    s.append("EntityID" + "=\"").append(entityId).append("\"").append(">");

    // export xml if it is INK
    if(this.entityType.equalsIgnoreCase("Ink"))
    {
      // export Ink specific XML
      s.append("<").append("Ink").append(">");
      s.append(getXML());
      s.append("</").append("Ink").append(">");
    }
    else   //    export xml if entity is Form field
    {
      // getFormFieldXML opens the FormField element that is closed at the end of this branch. The
      // two must stay paired.
      s.append(OcgleDciLoader.getFormFieldXML(fieldName, promptRef, readOnly, visible, transparent) );

      s.append("<").append("TextField").append(">");
      s.append("<").append("VisualizationObject").append(">");
      s.append(getXML());

      s.append("</").append("VisualizationObject").append(">");
      s.append("<").append("InputObject").append(">");

      s.append( OcgleDciLoader.getFormBehaviorXML( ocgleFormBehavior ) );
      // frozen and rotation are taken from the component item
      s.append( OcgleDciLoader.getGeometryXML( ocgleComponentItem.getItemLocation().getX(),
              ocgleComponentItem.getItemLocation().getY(),
              ocgleComponentItem.getItemSize().getWidth(),
              ocgleComponentItem.getItemSize().getHeight(), ocgleComponentItem.frozen, ocgleComponentItem.rotation ) );
      s.append( OcgleDciLoader.getFontXML( ocgleFont ) );
      s.append("</").append("InputObject").append(">");
      s.append("</").append("TextField").append(">");
      s.append( OcgleDciLoader.getDcmQuestionAttributesXML(ocgleDCMQuestionAttributes) );
      s.append("</").append("FormField").append(">");
    }
    s.append("</").append("Entity").append(">");
    return s.toString();
  }


/**
 * Gets the XML string for this entity using the given upper left coordinates of the
 * visualization object and of the input object.
 * @param visX x coordinate of the visualization object
 * @param visY y coordinate of the visualization object
 * @param inX x coordinate of the input object
 * @param inY y coordinate of the input object
 * @param type selects which question attributes XML is written
 * @return
 */
  public String getXMLString(double visX, double visY, double inX, double inY, int type)
  {
    // default XML implementation for entity which is Form field
    StringBuffer s = new StringBuffer("<");
    s.append("Entity" + " ");
    s.append("EntityID" + "=\"").append(entityId).append("\"").append(">");

    // export xml if it is INK
    if(this.entityType.equalsIgnoreCase("Ink"))
    {
      // export Ink specific XML
      s.append("<").append("Ink").append(">");
      s.append(getXML(visX,visY));

      s.append("</").append("Ink").append(">");
    }
    else   //    export xml if entity is Form field
    {
      s.append(OcgleDciLoader.getFormFieldXML(fieldName, promptRef, readOnly, visible, transparent) );

      s.append("<").append("TextField").append(">");
      s.append("<").append("VisualizationObject").append(">");
      // a disappeared item is written at the input object's position
      if(isDisappear()){
          // A disappeared item is written at the input object's position, not the visualization
          // position. Callers therefore get the same coordinates in both elements.
          s.append(getXML(inX,inY));
      }else{
          s.append(getXML(visX,visY));
      }

      s.append("</").append("VisualizationObject").append(">");
      s.append("<").append("InputObject").append(">");
      s.append( OcgleDciLoader.getFormBehaviorXML( ocgleFormBehavior ) );

      // frozen and rotation are taken from the component item
      s.append( OcgleDciLoader.getGeometryXML(inX, inY,
              ocgleComponentItem.getItemSize().getWidth(),
              ocgleComponentItem.getItemSize().getHeight(), ocgleComponentItem.frozen, ocgleComponentItem.rotation ) );
      s.append( OcgleDciLoader.getFontXML( ocgleFont ) );
      s.append("</").append("InputObject").append(">");
      s.append("</").append("TextField").append(">");
      // the question attributes written depend on the given type
      if(type == 0)
        s.append( OcgleDciLoader.getDcmQuestionAttributesXML(ocgleDCMQuestionAttributes) );
      else if(type == 3)
        s.append( OcgleDciLoader.getDcmHQuestionAttributesXML(ocgleDCMQuestionAttributes) );
      else if(type == 1)
        s.append( OcgleDciLoader.getDciHQuestionAttributesXML(ocgleDCMQuestionAttributes) );
      else if(type == 2)
        s.append( OcgleDciLoader.getDciHQuestionAttributesXML(ocgleDCMQuestionAttributes) );

      s.append("</").append("FormField").append(">");
    }
    s.append("</").append("Entity").append(">");
    return s.toString();
  }

  /**
   * This writes a bare Ink element keyed by InkID, with no Entity wrapper, at the given
   * coordinates.
   */
  public String getXMLStringINKS(double x, double y)
  {
    StringBuffer s = new StringBuffer("<");

    s.append("Ink" + " ");
    s.append("InkID" + "=\"").append(entityId).append("\" >");
    s.append(getXML(x , y));
    s.append("</").append("Ink").append(">");
    return s.toString();
  }


  /**
   * gets the XML string for this item; empty by default
   */
  public String getXML()
  {
    // Subclasses return their shape XML. The base writes nothing, so an empty Ink or
    // VisualizationObject element results.
    return "";
  }

  public String getXML(double x, double y)
  {
    return "";
  }

  public String getXML_notLaidOut()
  {
    return "";
  }

  /**
   * This matches getXMLString() but uses getXML_notLaidOut for the visualization part. It always
   * writes the type-0 question attributes.
   */
  public String getXMLString_notLaidOut()
  {
    // default XML implementation for entity which is Form field
    StringBuffer s = new StringBuffer("<");
    s.append("Entity" + " ");
    s.append("EntityID" + "=\"").append(entityId).append("\"").append(">");

    // export xml if it is INK
    if(this.entityType.equalsIgnoreCase("Ink"))
    {
      s.append("<").append("Ink").append(">");
      s.append(getXML_notLaidOut());
      s.append("</").append("Ink").append(">");
    }
    else   //    export xml if entity is Form field
    {
      s.append(OcgleDciLoader.getFormFieldXML(fieldName, promptRef, readOnly, visible, transparent) );

      s.append("<").append("TextField").append(">");
      s.append("<").append("VisualizationObject").append(">");
      s.append(getXML_notLaidOut());
      s.append("</").append("VisualizationObject").append(">");
      s.append("<").append("InputObject").append(">");
      s.append( OcgleDciLoader.getFormBehaviorXML( ocgleFormBehavior ) );
      s.append( OcgleDciLoader.getGeometryXML( ocgleComponentItem.getItemLocation().getX(),
              ocgleComponentItem.getItemLocation().getY(),
              ocgleComponentItem.getItemSize().getWidth(),
              ocgleComponentItem.getItemSize().getHeight(), ocgleComponentItem.frozen, ocgleComponentItem.rotation ) );
      s.append( OcgleDciLoader.getFontXML( ocgleFont ) );
      s.append("</").append("InputObject").append(">");
      s.append("</").append("TextField").append(">");
      s.append( OcgleDciLoader.getDcmQuestionAttributesXML(ocgleDCMQuestionAttributes) );
      s.append("</").append("FormField").append(">");
    }
    s.append("</").append("Entity").append(">");
    return s.toString();
  }

  /**
   * validate the attributes of the element; problems are added to the parent's error lists
   *
   * @param visX x coordinate of the visualization object
   * @param visY y coordinate of the visualization object
   * @param inX x coordinate of the input object
   * @param inY y coordinate of the input object
   */
  public void validate(double visX, double visY, double inX, double inY)
  {
    // The field check compares against "FormField", but the XML writers test for "Ink". Any other
    // entityType is written as a form field there, yet is validated here through the ink branch.
    if (this.entityType.equalsIgnoreCase("FormField"))
    {
      // Only form fields reach these rules. ocgleComponentItem and ocgleDCMQuestionAttributes are
      // dereferenced without a check, so both must be set before validate runs on a "FormField"
      // item.
      if((this.isInCutBuffer) && (!this.ocgleComponentItem.isInCutBuffer) && !isDisappear())
        ((Vector)this.ocgleParent.m_ocgleErrors.
          elementAt(0)).
          addElement(new String("Visualization Object is left in cut buffer but Input" +
                                " Object not., question_name =" +  this.ocgleDCMQuestionAttributes.questionName ));

      // This is the mirror of the check above. Together they flag a field whose two halves are not
      // both in, or both out of, the cut buffer. Disappeared items skip both checks.
      if((!this.isInCutBuffer) && (this.ocgleComponentItem.isInCutBuffer) && !isDisappear())
        ((Vector)this.ocgleParent.m_ocgleErrors.
          elementAt(0)).
          addElement(new String("Input Object is left in cut buffer but visualization" +
                                " object not., question_name =" +  this.ocgleDCMQuestionAttributes.questionName ));

      // Text field is not in the cut buffer.
      /* ------------------------------------------------------------------*/

      if((!this.isInCutBuffer) && (!this.ocgleComponentItem.isInCutBuffer) && !isDisappear())
      {

        // rule
        //    The geometry and text field must be on the same page.
        if(this.ocgleParent.calculateBlockNo(visY) != this.ocgleParent.calculateBlockNo(inY))
          ((Vector)this.ocgleParent.m_ocgleErrors.
            elementAt(0)).
            addElement(new String(" : Visualization Object and Input Object" +
                                  " for the same field span page " + this.ocgleParent.calculateBlockNo(visY) +
                                  " and page " + this.ocgleParent.calculateBlockNo(inY) +
                                  ". Visualization Object on page " + this.ocgleParent.calculateBlockNo(visY) +
                                  " with x=" + this.ocgleParent.m_ocglePointFormatter.format(visX) +
                                  ", y=" + this.ocgleParent.m_ocglePointFormatter.format(visY) +
                                  ". Input Object on page " + this.ocgleParent.calculateBlockNo(inY) +
                                  " with x=" + this.ocgleParent.m_ocglePointFormatter.format(inX) +
                                  ", y=" + this.ocgleParent.m_ocglePointFormatter.format(inY) +
                                  ", question_name =" +  this.ocgleDCMQuestionAttributes.questionName));
      }

      // rule
      //    The geometry and text field must not span page boundary.
      // geometry object is not in the cut buffer.
      if(!this.ocgleComponentItem.isInCutBuffer && this.ocgleParent.calculateBlockNo(inY)
         != this.ocgleParent.calculateBlockNo(inY + this.ocgleComponentItem.getItemSize().getHeight() + 0))
        ((Vector)this.ocgleParent.m_ocgleErrors.
          elementAt(1)).
          addElement(new String(" : Input Object spans page " +
                                this.ocgleParent.calculateBlockNo(inY) +
                                " and page " +
                                this.ocgleParent.calculateBlockNo(inY + this.ocgleComponentItem.getItemSize().getHeight()) +
                                " with x=" + this.ocgleParent.m_ocglePointFormatter.format(inX) +
                                ", y=" + this.ocgleParent.m_ocglePointFormatter.format(inY) +
                                ", question_name =" +  this.ocgleDCMQuestionAttributes.questionName)
            );

      // rule
      //    The right side of the InputObject must not extend beyond the right boundary of the page.

      if((!this.ocgleComponentItem.isInCutBuffer) &&
         (inX > this.ocgleParent.m_ocgleVerticalBlockDivider.getItemLocation().getX() ||
                (inX  + this.ocgleComponentItem.getItemSize().getWidth() +1) >
         this.ocgleParent.m_ocgleVerticalBlockDivider.getItemLocation().getX()))
        ((Vector)this.ocgleParent.m_ocgleErrors.
          elementAt(1)).
          addElement(new String(" : Input Object on page " + this.ocgleParent.calculateBlockNo(inY)
                                +" extends beyond the right boundary." +
                                " x=" + this.ocgleParent.m_ocglePointFormatter.format(inX) +
                                ", y=" + this.ocgleParent.m_ocglePointFormatter.format(inY) +
                                ", question_name =" +  this.ocgleDCMQuestionAttributes.questionName));


      // rule
      //    The bottom of the InputObject must not extend beyond the bottom of the last page.
      if((!this.ocgleComponentItem.isInCutBuffer) &&
         (inY > ((OcgleDciDCMPageBreak)this.ocgleParent.m_ocglePageBreakList.elementAt(this.ocgleParent.m_ocglePageBreakList.size() - 1)).getItemLocation().getY() ||
         inY + this.ocgleComponentItem.getItemSize().getHeight() + 0 >
         ((OcgleDciDCMPageBreak)this.ocgleParent.m_ocglePageBreakList.elementAt(this.ocgleParent.m_ocglePageBreakList.size() - 1)).getItemLocation().getY()))
        ((Vector)this.ocgleParent.m_ocgleErrors.
          elementAt(1)).
          addElement(new String(" : Input Object extends beyond the bottom of the last page." +
                                " x=" + this.ocgleParent.m_ocglePointFormatter.format(inX) +
                                ", y=" + this.ocgleParent.m_ocglePointFormatter.format(inY) +
                                ", question_name =" +  this.ocgleDCMQuestionAttributes.questionName));


      // rule
      //    The geometry must not span page boundary
      if (!this.isInCutBuffer && !isDisappear() && (this.ocgleParent.calculateBlockNo(visY) != this.ocgleParent.calculateBlockNo(visY + this.getItemSize().getHeight() + 0)))
        ((Vector)this.ocgleParent.m_ocgleErrors.
          elementAt(1)).
          addElement(new String(" : Visualization Object spans page " +
                                this.ocgleParent.calculateBlockNo(visY) +
                                " and page " +
                                this.ocgleParent.calculateBlockNo(visY + getItemSize().getHeight()) +
                                " with x=" + this.ocgleParent.m_ocglePointFormatter.format(visX) +
                                ", y=" + this.ocgleParent.m_ocglePointFormatter.format(visY) +
                                ", question_name =" +  this.ocgleDCMQuestionAttributes.questionName));


      // rule
      //    The right side of the visualization object must not extend beyond the right
      //    boundary of the page.
      if(!this.isInCutBuffer && !isDisappear() && (visX >this.ocgleParent.m_ocgleVerticalBlockDivider.getItemLocation().getX() ||
                               (visX + getItemSize().getWidth() + 1) >
                               this.ocgleParent.m_ocgleVerticalBlockDivider.getItemLocation().getX()))
        ((Vector)this.ocgleParent.m_ocgleErrors.
          elementAt(1)).
          addElement(new String(" Visualization Object " +
                                " on page " +
                                this.ocgleParent.calculateBlockNo(visY) +
                                " extends beyond the right boundary." +
                                " x=" + this.ocgleParent.m_ocglePointFormatter.format(visX) +
                                ", y=" + this.ocgleParent.m_ocglePointFormatter.format(visY) +
                                ", question_name =" +  this.ocgleDCMQuestionAttributes.questionName));


      // rule
      //    The bottom of the visulaization object must not extend beyond the bottom of
      //    the last page.
      if(!this.isInCutBuffer && !isDisappear() && (visY >
                               ((OcgleDciDCMPageBreak)this.ocgleParent.m_ocglePageBreakList.
                                elementAt(this.ocgleParent.m_ocglePageBreakList.size() - 1)).
                               getItemLocation().getY() ||
                               (visY + getItemSize().getHeight() + 0) >
                               ((OcgleDciDCMPageBreak)this.ocgleParent.m_ocglePageBreakList.
                                elementAt(this.ocgleParent.m_ocglePageBreakList.size() - 1)).
                               getItemLocation().getY()))
        ((Vector)this.ocgleParent.m_ocgleErrors.
          elementAt(1)).
          addElement(new String(" : Visulization Object extends beyond the bottom of the last page." +
                                " x=" + this.ocgleParent.m_ocglePointFormatter.format(visX) +
                                ", y=" + this.ocgleParent.m_ocglePointFormatter.format(visY) +
                                ", question_name =" +  this.ocgleDCMQuestionAttributes.questionName));


      // rule
      //    The left side of the visualization object must not extend beyond the left
      //    boundary of the page.
      if(!this.isInCutBuffer && !isDisappear() && (visX < this.ocgleParent.dci_min_x))
        ((Vector)this.ocgleParent.m_ocgleErrors.
          elementAt(1)).
          addElement(new String(" : Visulization Object is off the left margin." +
                                " x=" + this.ocgleParent.m_ocglePointFormatter.format(visX) +
                                ", y=" + this.ocgleParent.m_ocglePointFormatter.format(visY) +
                                ", question_name =" +  this.ocgleDCMQuestionAttributes.questionName));


      // rule
      //    The visualization object must not extend beyond the top of the first page.
      if(!this.isInCutBuffer && !isDisappear() && (visY < 1) )
        ((Vector)this.ocgleParent.m_ocgleErrors.
          elementAt(1)).
          addElement(new String(" : Visulization Object is off the top margin." +
                                " x=" + this.ocgleParent.m_ocglePointFormatter.format(visX) +
                                ", y=" + this.ocgleParent.m_ocglePointFormatter.format(visY) +
                                ", question_name =" +  this.ocgleDCMQuestionAttributes.questionName));

      // rule
      //    The left side of the InputObject must not extend beyond the left boundary of the page.
      if(!this.ocgleComponentItem.isInCutBuffer && (inX < this.ocgleParent.dci_min_x))
        ((Vector)this.ocgleParent.m_ocgleErrors.
          elementAt(1)).
          addElement(new String(" : Input Object is off the left margin." +
                                " x=" + this.ocgleParent.m_ocglePointFormatter.format(inX) +
                                ", y=" + this.ocgleParent.m_ocglePointFormatter.format(inY) +
                                 ", question_name =" +  this.ocgleDCMQuestionAttributes.questionName));

      // rule
      //    The InputObject must not extend beyond the top of the first page.
      if(!this.ocgleComponentItem.isInCutBuffer && (inY < 1)){
        ((Vector)this.ocgleParent.m_ocgleErrors.
          elementAt(1)).
          addElement(new String(" : Input Object is off the top margin." +
                                " x=" + this.ocgleParent.m_ocglePointFormatter.format(inX) +
                                ", y=" + this.ocgleParent.m_ocglePointFormatter.format(inY) +
                                 ", question_name =" +  this.ocgleDCMQuestionAttributes.questionName));
        }
    }
    else
      // not form field item, so process for ink
    {
      // Ink items get only boundary checks, and all go to error list 1. There are no pairing
      // checks, because ink has no input object.
      if(!this.isInCutBuffer && (visX < this.ocgleParent.dci_min_x))
        ((Vector)this.ocgleParent.m_ocgleErrors.
          elementAt(1)).
          addElement(new String(" Ink on page " + this.ocgleParent.calculateBlockNo(visY) +
                                " is off the left margin."+  " x=" +
                                this.ocgleParent.m_ocglePointFormatter.format(visX) +
                                ", y=" + this.ocgleParent.m_ocglePointFormatter.format(visY)));

      if(!this.isInCutBuffer && (visY < 1))
        ((Vector)this.ocgleParent.m_ocgleErrors.
          elementAt(1)).
          addElement(new String(" Ink on page " + this.ocgleParent.calculateBlockNo(visY) +
                                " is off the top margin." +  " x=" +
                                this.ocgleParent.m_ocglePointFormatter.format(visX) +
                                ", y="  + this.ocgleParent.m_ocglePointFormatter.format(visY)));

      // Spanning is found by comparing the block of the top edge with the block of the bottom
      // edge. Example: y = 790 and height 20 with 800-unit pages gives blocks 0 and 1, so it is
      // reported.
      if(!this.isInCutBuffer && (this.ocgleParent.calculateBlockNo(visY) != this.ocgleParent.calculateBlockNo(visY + this.getItemSize().getHeight() + 0)))
        ((Vector)this.ocgleParent.m_ocgleErrors.
          elementAt(1)).
          addElement(new String(" Ink spans page " + this.ocgleParent.calculateBlockNo(visY) +
                                " and page " + this.ocgleParent.calculateBlockNo(visY +
                                this.getItemSize().getHeight()) + " x=" + this.ocgleParent.m_ocglePointFormatter.format(visX) + ", y=" +
                                this.ocgleParent.m_ocglePointFormatter.format(visY)));

      // Right side of the ink object must not extend beyond the right boundary of the page.
      if(!this.isInCutBuffer && (visX > this.ocgleParent.m_ocgleVerticalBlockDivider.getItemLocation().getX() ||
         (visX + this.getItemSize().getWidth() + 1 > this.ocgleParent.m_ocgleVerticalBlockDivider.getItemLocation().getX())))
        ((Vector)this.ocgleParent.m_ocgleErrors.
          elementAt(1)).
          addElement(new String(" Ink on page " + this.ocgleParent.calculateBlockNo(visY) +
                                " extends beyond the right boundary." +
                                " x=" + this.ocgleParent.m_ocglePointFormatter.format(visX) +
                                ", y=" + this.ocgleParent.m_ocglePointFormatter.format(visY)));
      // Bottom of the ink object must not extend beyond the bottom of the last page

      if(!this.isInCutBuffer && (visY > ((OcgleDciDCMPageBreak)this.ocgleParent.m_ocglePageBreakList.elementAt(this.ocgleParent.m_ocglePageBreakList.size() - 1)).getItemLocation().getY()  ||
         (visY + this.getItemSize().getHeight() + 0 > ((OcgleDciDCMPageBreak)this.ocgleParent.m_ocglePageBreakList.elementAt(this.ocgleParent.m_ocglePageBreakList.size() - 1)).getItemLocation().getY())))
        ((Vector)this.ocgleParent.m_ocgleErrors.
          elementAt(1)).
          addElement(new String(" Ink extends beyond the bottom of the last page." +
                                " x=" + this.ocgleParent.m_ocglePointFormatter.format(visX) +
                                ", y=" + this.ocgleParent.m_ocglePointFormatter.format(visY)));
    }
  }

  /**
   * compares the location of this item with the given item:
   * SORTMETHOD_XPOS compares x, SORTMETHOD_YPOS compares y, SORTMETHOD_ROWCOL compares y and then x
   */
  public boolean lessThan(Object second, int key)
  {
    boolean bState = false;
    double thisX = this.getItemLocation().getX(), thisY = this.getItemLocation().getY(), secondX, secondY;

    // second must be a LayoutItem; any other type throws ClassCastException.
    secondX = ((LayoutItem)second).getItemLocation().getX();
    secondY = ((LayoutItem)second).getItemLocation().getY();

    // Unknown keys return false, so every pair compares as equal.
    if(key == OcgleConstant.SORTMETHOD_XPOS)
    {
      if(thisX < secondX)
        bState = true;
    }
    else if(key == OcgleConstant.SORTMETHOD_YPOS)
    {
      if(thisY < secondY)
        bState = true;
    }
    else if(key == OcgleConstant.SORTMETHOD_ROWCOL)
    {
      // This is row-major order: top to bottom, then left to right when the y values are exactly
      // equal.
      if ((thisY < secondY) || (thisY == secondY && thisX < secondX) )
        bState = true;
    }
    return bState;
  }

  public boolean isDisappear(){
    // An item is "disappeared" when rotation holds the marker "-1", compared ignoring case.
    // Rotation is a String here, so this is the only place that decides it, and setToDisappear
    // writes the same marker.
    return rotation.equalsIgnoreCase("-1");
  }

  public void setToDisappear(){
    rotation = "-1";
  }

}
