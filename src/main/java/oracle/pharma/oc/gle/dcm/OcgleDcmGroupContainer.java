/*
 * Keeps a group of layout items together as one nested container and applies editor operations to
 * the whole tree of children. Most methods walk getItems(), handle labels, checkboxes, base items
 * and component items by type, and recurse into nested group containers while adding up location
 * offsets, so every leaf works with absolute page coordinates. A second set of children lives in
 * inputObjectList: data-entry component items that are added to or removed from the visible
 * children depending on the applet's show-data-entry menu state. Nearly every method also reads or
 * changes the shared applet held in `ocgle` (entity list, checkbox group list, per-block XML
 * buffers, sequence counter, selection bounds), so that field must be set before these methods are
 * called.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.tool.SelectionTool;
import oracle.bali.jle.util.AlignmentUtils;
import oracle.pharma.oc.gle.OcgleLessThan;
import oracle.pharma.oc.gle.OcgleVector;

/**
 *
 * This class is a Group Container for items selected
 *
 */

public class OcgleDcmGroupContainer extends BaseContainer implements OcgleLessThan{
   public int numOfLayers;
   /**
    * Holds "Y" or "N", compared case-insensitively; freeze and unfreeze set it, and the line,
    * rectangle, box and none transforms enter a nested container only when its flag is "N".
    */
   public String frozen ="N";
   /**
    * Shared applet that owns the entity list, checkbox group list, block XML buffers, selection
    * bounds and menu state; almost every method dereferences it without a null check.
    */
   public OcgleDcmApplet ocgle;
   /**
    * Filled with "LEGROUP_" plus a numeric stamp when an enclosing container runs creatNewId over
    * its children.
    */
   public String        ocgleGroupId=null;
   /**
    * Input objects that are not always children of this container; every loop casts its values to
    * OcgleDcmComponentItem, and setItemBounds looks entries up by a base item's entityId.
    */
   public Hashtable     inputObjectList = new Hashtable();
   public Hashtable     entityList = new Hashtable();
   /**
    * Bounding box in repeat coordinates, written by adjustLocationAndSize and read by an enclosing
    * container's adjustLocationAndSize when it merges this box into its own.
    */
   double upperLeftX = 0, upperLeftY = 0;
   double lowerRightX = 0, lowerRightY = 0;
   double upperLeftX_align = 0, upperLeftY_align = 0;
   /**
    * Size saved by showDataEntryForTabOrder and restored by hideDataEntryAfterTabOrder, so show
    * must run before hide; otherwise the restore uses the initial zero size.
    */
   public double originalWidth = 0, originalHeight = 0;
   public double upperLeftX_cut = 0, upperLeftY_cut = 0;
   protected String m_condBranchId;
   protected String m_srcQnsForCondBlock;
   protected String m_suppressBranchId;
   protected String suppressedBySrcQns;
   protected String m_condBranchMinY;
   protected String m_condBranchMaxY;
   protected String m_minMaxY = "";
   protected String m_targetQnId;
   protected String m_CBsrcEntityId;
   protected String lineLabel;
   protected int numOfBlkForCB=0;
   protected int firstBlockPageNo = -1;


  /**
   * Constructor
   */
  public OcgleDcmGroupContainer() {
    // Passes true as the base container's singleDrag flag, the same flag the other constructor
    // takes as a parameter.
    super(true);
    numOfLayers=0;
  }

  /**
   * Constructor
   * @param singleDrag - flag passed to the base container
   */
  public OcgleDcmGroupContainer(boolean singleDrag) {
    super(singleDrag);
    numOfLayers=0;
  }


  /**
   * Create new Ids for all the Items in this Group Container
   */
  public void creatNewId()
  {
    // Only direct children are visited in this loop; nested containers are renumbered through the
    // recursive call at the end of their branch, so the whole tree gets fresh ids.
    LayoutItem items[] = this.getItems();
    for (int i=0 ; i<items.length; i++)
    {
        // A label loses its checkbox, checkbox group and value object links and goes back to black
        // text, so it no longer points at the ids of the item it was copied from. It also gets a
        // new entity id through whichever following branch matches its type.
        if (items[i] instanceof OcgleDcmLabel)
        {
          ((OcgleDcmLabel)items[i]).checkboxId = null;
          ((OcgleDcmLabel)items[i]).checkboxGroupEntityId =null;
          ((OcgleDcmLabel)items[i]).voEntityId = null;

          ((OcgleDcmLabel)items[i]).setEditForeground(Color.black);
          ((OcgleDcmLabel)items[i]).setForeground(Color.black);
        }

        // The id is "Entity_" plus the sum of the current time in milliseconds and the applet's
        // sequence number; the sum is computed as a number before concatenation, so millis 1000
        // and sequence 5 give "Entity_1005". The counter is advanced after every id so that two
        // ids made in the same millisecond differ.
        if (items[i] instanceof OcgleDcmBaseItem)
        {
           ((OcgleDcmBaseItem)items[i]).entityId = "Entity_" + (System.currentTimeMillis() + (ocgle.sequenceNumber));
           ocgle.sequenceNumber++;
        }
        else if (items[i] instanceof OcgleDcmComponentItem)
        {
           ((OcgleDcmComponentItem)items[i]).entityId = "Entity_" + (System.currentTimeMillis() + ((ocgle.sequenceNumber)));
           ocgle.sequenceNumber++;
        }
        else if (items[i] instanceof OcgleDcmGroupContainer)
        {
           ((OcgleDcmGroupContainer)items[i]).ocgleGroupId = "LEGROUP_" + (System.currentTimeMillis() + ((ocgle.sequenceNumber)));
           // The nested container takes its group id before its own children are renumbered, so
           // its stamp uses a lower sequence number than any id generated inside it.
           ocgle.sequenceNumber++;
           ((OcgleDcmGroupContainer)items[i]).creatNewId();
        }
    }
  }

  /**
   * Used to highlight the Frozen Items to Red when this Container is selected
   */
  public void processSelect()
  {
      // Frozen labels and component items turn red; other leaves are only invalidated. Nested
      // containers are handled by recursion and are not invalidated themselves here, unlike in
      // processDeSelect.
      LayoutItem items[] = this.getItems();

      for (int i=0 ; i<items.length; i++)
      {
        // Labels are tested before component items, so a label gets foreground colors and never
        // reaches the setFieldBackground branch; page breaks are likewise tested before the
        // general base item branch.
        if (items[i] instanceof OcgleDcmLabel)
        {
            if (((OcgleDcmLabel)items[i]).frozen.equalsIgnoreCase("Y"))
            {
              ((OcgleDcmLabel)items[i]).setForeground(Color.red);
              ((OcgleDcmLabel)items[i]).setEditForeground(Color.red);
              ((OcgleDcmLabel)items[i]).invalidateZoomImage();
            }
        }

        else if (items[i] instanceof OcgleDcmComponentItem)
        {
            if (((OcgleDcmComponentItem)items[i]).frozen.equalsIgnoreCase("Y"))
            {
              ((OcgleDcmComponentItem)items[i]).setFieldBackground(Color.red);
              ((OcgleDcmComponentItem)items[i]).invalidateZoomImage();
            }
        }

        else if (items[i] instanceof OcgleDcmGroupContainer)
        {
              ((OcgleDcmGroupContainer)items[i]).processSelect();
        }
        else if (items[i] instanceof OcgleDCMPageBreak)
        {
              ((OcgleDCMPageBreak)items[i]).invalidateZoomImage();
        }
        else if (items[i] instanceof OcgleDcmBaseItem)
        {
              ((OcgleDcmBaseItem)items[i]).invalidateZoomImage();
        }
      }

  }

  /**
   * Used to highlight the Frozen Items to Blue when this Container is deselected
   */
  public void processDeSelect()
  {
      // Mirror of processSelect: frozen labels and component items go back to blue, the color
      // freeze() gives them. Here each label and component item is invalidated before its colors
      // change, frozen or not.
      LayoutItem items[] = this.getItems();

      for (int i=0 ; i<items.length; i++)
      {
        if (items[i] instanceof OcgleDcmLabel)
        {
              ((OcgleDcmLabel)items[i]).invalidateZoomImage();
            if (((OcgleDcmLabel)items[i]).frozen.equalsIgnoreCase("Y"))
            {
              ((OcgleDcmLabel)items[i]).setForeground(Color.blue);
              ((OcgleDcmLabel)items[i]).setEditForeground(Color.blue);
            }
        }

        else if (items[i] instanceof OcgleDcmComponentItem)
        {
              ((OcgleDcmComponentItem)items[i]).invalidateZoomImage();
            if (((OcgleDcmComponentItem)items[i]).frozen.equalsIgnoreCase("Y"))
            {
              ((OcgleDcmComponentItem)items[i]).setFieldBackground(Color.blue);
            }
        }

        else if (items[i] instanceof OcgleDcmGroupContainer)
        {
              ((OcgleDcmGroupContainer)items[i]).processDeSelect();
              ((OcgleDcmGroupContainer)items[i]).invalidateZoomImage();
        }
        else if (items[i] instanceof OcgleDcmBaseItem)
        {
              ((OcgleDcmBaseItem)items[i]).invalidateZoomImage();
        }
      }
  }

  /**
   * @return boolean isSelected
   */
  public boolean isSelected()
  {
       // True when the applet's selection bounds contain this container or any enclosing group
       // container; the walk up stops at the first parent that is not a group container and
       // returns false.
       if (ocgle.m_bounds.isSelected(this))
       {
           return true;
       }
       else if (this.getItemParent() instanceof OcgleDcmGroupContainer)
       {
           return ((OcgleDcmGroupContainer)this.getItemParent()).isSelected();
       }
       else
       {
           return false;
       }
  }

  /**
   * Used to show or hide the fields when the Data Entry Box is turned On or Off
   */
  public void doShowDataEntry() {
      // Works in two passes. The first adds the stored input objects as non-selectable children
      // when data entry is shown. The second recurses into nested containers and, when data entry
      // is hidden, removes non-label component items from the children.
      Object temp = null;
	  Enumeration eList = inputObjectList.elements();
      LayoutItem item = null;
      while (eList.hasMoreElements())
      {
         item = (LayoutItem) eList.nextElement();

         // When the menu shows data entry, each input object becomes a child and cannot be
         // selected on its own; when it is hidden, this loop changes nothing.
         if (ocgle.m_ocgleMenu.isShowDataEntry())
         {
            this.addItem(item);
            SelectionTool.setSelectable(item,false);
         }
      }

      // The array is fetched after the first pass, so it includes any input objects just added;
      // the removal below works through this array while the container itself changes.
      LayoutItem items[] = this.getItems();
      for (int i =0;i<items.length;i++)
      {
          if (items[i] instanceof OcgleDcmGroupContainer)
          {
              ((OcgleDcmGroupContainer)items[i]).doShowDataEntry();
          }
          else if (items[i] instanceof OcgleDcmComponentItem && !(items[i] instanceof OcgleDcmLabel))
          {
               // Only component items that are not labels are removed, which takes the data-entry
               // fields off the page while keeping text labels in place.
               if (!ocgle.m_ocgleMenu.isShowDataEntry())
               {
              	this.removeItem(items[i]);
               }
          }
      }
      item = null;
      eList = null;
      temp = null;
  }


  /**
   * Freezes the Item and makes it non-moveable and non-sizable
   */
  public void freeze()
  {
  Object temp = null;
    // Marks this container and every descendant frozen with blue highlighting. The type checks
    // below are separate ifs, not an else-if chain, so an item matching several types gets every
    // matching block in order; for example, a label that is also a component item gets both blue
    // text and a blue field background.
    this.frozen = "Y";
    LayoutItem items[] = this.getItems();
    for (int i =0;i<items.length;i++)
    {
      // Checkboxes get a blue fill color in addition to the frozen flag.
      if (items[i] instanceof OcgleDcmCheckbox)
      {
          ((OcgleDcmCheckbox)items[i]).fillColor=Color.blue;
          ((OcgleDcmCheckbox)items[i]).frozen="Y";
          ((OcgleDcmCheckbox)items[i]).invalidateZoomImage();
      }
      if (items[i] instanceof OcgleDcmBaseItem)
      {
          ((OcgleDcmBaseItem)items[i]).frozen="Y";
          ((OcgleDcmBaseItem)items[i]).invalidateZoomImage();
      }
      if (items[i] instanceof OcgleDcmLabel)
      {
          ((OcgleDcmLabel)items[i]).setForeground(Color.blue);
          ((OcgleDcmLabel)items[i]).setEditForeground(Color.blue);
          ((OcgleDcmLabel)items[i]).frozen="Y";
          ((OcgleDcmLabel)items[i]).invalidateZoomImage();
      }
      if (items[i] instanceof OcgleDcmComponentItem)
      {
          ((OcgleDcmComponentItem)items[i]).frozen="Y";
          ((OcgleDcmComponentItem)items[i]).setFieldBackground(Color.blue);
          ((OcgleDcmComponentItem)items[i]).invalidateZoomImage();
      }
      // The nested container's flag is also set by its own freeze() call; the recursion then
      // freezes its children and input objects.
      if (items[i] instanceof OcgleDcmGroupContainer)
      {
          ((OcgleDcmGroupContainer)items[i]).frozen="Y";
          ((OcgleDcmGroupContainer)items[i]).freeze();
          ((OcgleDcmGroupContainer)items[i]).invalidateZoomImage();
      }
    }

    // Input objects are frozen as well, because they may not be children at the moment, and they
    // must look frozen when data entry is shown later.
    Enumeration eList = inputObjectList.elements();
    while (eList.hasMoreElements())
    {
        OcgleDcmComponentItem ocgleComponentItem = (OcgleDcmComponentItem)eList.nextElement();
        ocgleComponentItem.frozen="Y";
        ocgleComponentItem.setFieldBackground(Color.blue);
        ocgleComponentItem.invalidateZoomImage();
    }
  eList = null;
  temp = null;
  }


  /**
   * Unfreezes the frozen Item and makes it edit-able, moveable and sizable
   */
  public void unfreeze()
  {
  Object temp = null;
    // Reverses freeze(): flags go to "N", checkbox fills and component field backgrounds go to
    // light gray, and label text goes to black. Unlike freeze(), nested containers are not
    // invalidated after their recursive call.
    this.frozen = "N";
    LayoutItem items[] = this.getItems();
    for (int i =0;i<items.length;i++)
    {
      if (items[i] instanceof OcgleDcmCheckbox)
      {
          ((OcgleDcmCheckbox)items[i]).fillColor=Color.lightGray;
          ((OcgleDcmCheckbox)items[i]).frozen="N";
          ((OcgleDcmCheckbox)items[i]).invalidateZoomImage();
      }
      if (items[i] instanceof OcgleDcmBaseItem)
      {
          ((OcgleDcmBaseItem)items[i]).frozen="N";
          ((OcgleDcmBaseItem)items[i]).invalidateZoomImage();
      }
      if (items[i] instanceof OcgleDcmLabel)
      {
          ((OcgleDcmLabel)items[i]).setForeground(Color.black);
          ((OcgleDcmLabel)items[i]).setEditForeground(Color.black);
          ((OcgleDcmLabel)items[i]).frozen="N";
          ((OcgleDcmLabel)items[i]).invalidateZoomImage();
      }
      if (items[i] instanceof OcgleDcmComponentItem)
      {
          ((OcgleDcmComponentItem)items[i]).frozen="N";
          ((OcgleDcmComponentItem)items[i]).setFieldBackground(Color.lightGray);
          ((OcgleDcmComponentItem)items[i]).invalidateZoomImage();
      }
      if (items[i] instanceof OcgleDcmGroupContainer)
      {
          ((OcgleDcmGroupContainer)items[i]).frozen="N";
          ((OcgleDcmGroupContainer)items[i]).unfreeze();
      }
    }

    // Input objects that are not currently children are unfrozen too, so showing data entry later
    // does not bring back blue frozen fields.
    Enumeration eList = inputObjectList.elements();
    while (eList.hasMoreElements())
    {
        OcgleDcmComponentItem ocgleComponentItem = (OcgleDcmComponentItem)eList.nextElement();
        ocgleComponentItem.frozen="N";
        ocgleComponentItem.setFieldBackground(Color.lightGray);
        ocgleComponentItem.invalidateZoomImage();
    }
    eList = null;
		temp = null;

  }

  /**
   * Used to test if the Container is eligible for Deletion
   * @return boolean
   */
  public boolean isOKToDelete()
  {
     // Returns false at the first checkbox, form-field base item or page break whose blockId
     // equals -1, or when any nested container refuses; an empty container returns true.
     // itemMoved, alignRoutine and processCut recurse into a nested container only when this
     // returns false.
     boolean retVal = true;
     LayoutItem items[] = this.getItems();
     for (int i=0;i<items.length;i++)
     {
         if (items[i] instanceof OcgleDcmCheckbox)
         {
           return false;
         }
         if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
         {
           return false;
         }
         if (items[i] instanceof OcgleDcmGroupContainer)
         {
           retVal = ((OcgleDcmGroupContainer)items[i]).isOKToDelete();
           if (!retVal)
           {
             return false;
           }
         }
         else if (items[i] instanceof OcgleDCMPageBreak)
         {
           // The page break check sits in an else-if after the group container test, so it only
           // applies to direct page break children.
           if (((OcgleDCMPageBreak)items[i]).blockId == -1)
           {
             return false;
           }
         }
     }
     // Reached only when no child refused, so retVal is true here, including for an empty
     // container.
     return retVal;

  }

  /**
   * Used to ungroup the Group Container
   */
  public void ungroup()
  {
    // Recolors every label to blue text and every component item to a blue field background
    // throughout the tree, frozen or not. It does not remove children or change any frozen flag.
    LayoutItem items[] = this.getItems();
    for (int i =0;i<items.length;i++)
    {
       if (items[i] instanceof OcgleDcmLabel)
       {
          ((OcgleDcmLabel)items[i]).setForeground(Color.blue);
          ((OcgleDcmLabel)items[i]).setEditForeground(Color.blue);
       }
       if (items[i] instanceof OcgleDcmComponentItem)
       {
          ((OcgleDcmComponentItem)items[i]).setFieldBackground(Color.blue);
       }
       if (items[i] instanceof OcgleDcmGroupContainer)
       {
          ((OcgleDcmGroupContainer)items[i]).ungroup();
       }
    }

  }

  /**
   * set the Items Location and Size calculating it from the location of the Inner Items it contains
   * @param x - x position of the Container
   * @param y - y position of the Container
   * @param width - width of the Container
   * @param height - height of the Container
   */
  public void setItemBounds(double x, double y, double width, double height) {
    // The old bounds are read before the new location and size are applied, because child
    // positions and sizes are scaled by the ratio of new size to old size. For example, a width
    // change from 100 to 200 moves a child at x 10 to x 20 and widens a 30-wide child to 60.
    Rectangle2D crect = this.getItemBounds();

    setItemLocation(x, y);
    setItemSize(width, height);

    // A container whose previous bounds were all zero only takes the new bounds, and its children
    // are left as they are; this also keeps the ratios below from dividing by a zero width or
    // height in that case.
    if (crect.getWidth() == 0 && crect.getHeight() == 0 && crect.getX()==0 && crect.getY()==0) {
      return;
    }

    if (getItemCount() > 0) {
      LayoutItem items[] = this.getItems();
      for (int i=0 ; i<items.length; i++)
      {
        Point2D pt = items[i].getItemLocation();
        Rectangle2D ochild = items[i].getItemBounds();



        // Labels keep their own width and height, and only their position is scaled; every other
        // child has both position and size scaled.
        if (items[i] instanceof OcgleDcmLabel)
        {
          ((OcgleDcmLabel)items[i]).setItemBounds((pt.getX() * this.getItemSize().getWidth()) / crect.getWidth(), (pt.getY() * this.getItemSize().getHeight()) / crect.getHeight(), ochild.getWidth(), ochild.getHeight());
        }
        else
        {
          ((BaseItem)items[i]).setItemBounds((pt.getX() * this.getItemSize().getWidth()) / crect.getWidth(), (pt.getY() * this.getItemSize().getHeight()) / crect.getHeight(), (ochild.getWidth() * this.getItemSize().getWidth()) / crect.getWidth(), (ochild.getHeight() * this.getItemSize().getHeight()) / crect.getHeight());
        }

        // With data entry hidden, a form field's input object is not a child and would miss the
        // scaling above, so its location is scaled separately here (size unchanged) by looking it
        // up under the base item's entityId.
        if (!ocgle.m_ocgleMenu.isShowDataEntry() && items[i] instanceof OcgleDcmBaseItem){
    	    if (((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField") && inputObjectList.containsKey(((OcgleDcmBaseItem)items[i]).entityId)){
                OcgleDcmComponentItem cItem = (OcgleDcmComponentItem)inputObjectList.get(((OcgleDcmBaseItem)items[i]).entityId);
    	    	cItem.setItemLocation((cItem.getX() * this.getItemSize().getWidth()) / crect.getWidth(), (cItem.getY() * this.getItemSize().getHeight()) / crect.getHeight());
    	    }
        }
      }
    }
  }

  /**
   * handling those Items that doesn't contain any Value Objects
   * @param offsetX - x offset
   * @param offsetY - y offset
   * @return XML string of all those Items that doesn't contain any Value Objects
   */
  public String getXMLForNoVo(double offsetX, double offsetY)
  {
    // Builds entity reference XML for input objects whose registered base item reports
    // isDisappear. For each one it records the absolute position on both objects, sends the base
    // item's XML either to the applet's per-block buffer or to the conditional-branch store, and
    // appends the entity reference to the returned string. An empty result string means no input
    // object qualified.
    StringBuffer xmlStr = new StringBuffer ("");
    OcgleDcmCondBlockDetails cbDetails = null;
    Enumeration eList;
    OcgleDcmBaseItem bi = null;
    String blkId = null;
    String src = null;
    String target = null;


    eList = inputObjectList.elements();
    while (eList.hasMoreElements())
    {
      OcgleDcmComponentItem item = (OcgleDcmComponentItem)eList.nextElement();

      // The base item is looked up in the applet entity list under the input object's entityId;
      // input objects without a registered entry, or whose entry does not report isDisappear, are
      // skipped.
      if (ocgle.m_ocgleEntityList.get(item.entityId) != null && ((OcgleDcmBaseItem)ocgle.m_ocgleEntityList.get(item.entityId)).isDisappear()){

    	  cbDetails = new OcgleDcmCondBlockDetails();
          bi = (OcgleDcmBaseItem)ocgle.m_ocgleEntityList.get(item.entityId);
  	      // The absolute position is the input object's own location plus this container's
  	      // location plus the offset collected from enclosing containers; both the input object
  	      // and its base item remember it in their save fields.
  	      double dX = item.getItemLocation().getX() + this.getItemLocation().getX() + offsetX;
  	  	  double dY = item.getItemLocation().getY() + this.getItemLocation().getY() + offsetY;

  	  	  item.upperLeftX_save = dX;
   	  	  item.upperLeftY_save = dY;
   	  	  item.addToGroup = true;
  	  	  bi.upperLeftX_save = dX;
   	  	  bi.upperLeftY_save = dY;
   	  	  bi.addToGroup = true;
   		  cbDetails.setCondBlkId(bi.m_condBranchId);
   		  cbDetails.setSrcQnId(bi.m_srcQnsForCondBlock);
   		  cbDetails.setTrgtQnId(bi.m_targetQnId);
        // The question id comes from the base item's question attributes and is only passed on to
        // saveCondBranchData.
        String voQId = bi.ocgleDCMQuestionAttributes.dcmQuestionId;
   		  String str = bi.getXMLString(dX, dY,dX,dY);
   		   blkId = cbDetails.getCondBlkId();
           // A base item with no conditional branch id (null or blank) has its XML appended to the
           // per-block buffer for the block under its y position; otherwise the XML and branch
           // details go to saveCondBranchData.
           if (blkId == null || blkId.trim().length()==0)
           {
              ((StringBuffer)ocgle.m_ocgleBlockStringVector.elementAt(ocgle.calculateBlockNo(dY) - 1)).append(bi.getXMLString(dX,dY,dX,dY));
           }
           else
           {
              // The code subtracts 1 from calculateBlockNo before indexing, so block number 1 maps
              // to element 0 of the block string vector and a y that falls in block 3 writes to
              // element 2.
              int blockNo = ocgle.calculateBlockNo(dY);
              blockNo = blockNo - 1;
              ocgle.saveCondBranchData(cbDetails,voQId,str,blockNo);
           }
          // Whichever path the XML took, the group output only keeps a reference to the entity,
          // built by OcgleDcmLoader.getEntityRefXML.
          xmlStr.append(OcgleDcmLoader.getEntityRefXML(bi.entityId));
          cbDetails = null;
          bi = null;
          blkId = null;
          src = null;
          target = null;
      }
    }
    eList = null;
    return xmlStr.toString();
  }

  /**
   * generates an XML string of all the Questions present in the Document
   * @param offsetX - x offset from the PageBreak
   * @param offsetY - y offset from the PageBreak
   * @return XML string
   */
  public String getXML(double offsetX, double offsetY)
  {
    // Produces an LEGroup element listing references to its items. As a side effect, it writes
    // each item's own XML into the applet's per-block buffers or conditional-branch store. Nested
    // containers add their own LEGroup element inline, and input objects with hidden base items
    // are appended before the closing tag.
    StringBuffer buf = new StringBuffer ("<");
    buf.append("LEGroup").append(">");
    String voQId = null;

    // A container with neither children nor input objects returns null before anything is written
    // to the shared buffers.
    if (getItemCount() <= 0 && inputObjectList.size()<=0)
        return null;


    Object item = null;
    OcgleDcmCondBlockDetails cbDetails = null;
    String blkId = null;
    String src = null;
    String target = null;

    LayoutItem items[] = this.getItems();
    for (int i=0;i<items.length;i++)
    {
      cbDetails = new OcgleDcmCondBlockDetails();
      double dX = 0.0, dY = 0.0, fX = 0.0, fY = 0.0;
      String str = null, blkNo = "";
      // Each child's absolute position adds the child's location, this container's location and
      // the inherited offset. With an outer container at (50,100), offset (0,0), an inner
      // container at (10,20) and a leaf at (5,5), the leaf gets (5+10+50, 5+20+100) = (65,125).
      dX = items[i].getItemLocation().getX() + this.getItemLocation().getX() + offsetX;
      dY = items[i].getItemLocation().getY() + this.getItemLocation().getY() + offsetY;

      // Labels whose entityId is "0" are left out of the XML; other labels are routed like base
      // items, with a null question id at this point.
      if (items[i] instanceof OcgleDcmLabel && !((OcgleDcmLabel)items[i]).entityId.equals("0"))
      {
      	cbDetails.setCondBlkId(((OcgleDcmLabel)items[i]).m_condBranchId);
      	cbDetails.setSrcQnId(((OcgleDcmLabel)items[i]).m_srcQnsForCondBlock);
      	cbDetails.setTrgtQnId(((OcgleDcmLabel)items[i]).m_targetQnId);
      	str = ((OcgleDcmLabel)items[i]).getXML(dX, dY);
            blkId = cbDetails.getCondBlkId();
            if (blkId == null || blkId.trim().length()==0)
            {
              int blockNo = ocgle.calculateBlockNo(dY);
              ((StringBuffer)ocgle.m_ocgleBlockStringVector.elementAt(blockNo - 1)).append(str);
            }
            else
            {
              int blockNo = ocgle.calculateBlockNo(dY);
              blockNo = blockNo - 1;
              ocgle.saveCondBranchData(cbDetails,voQId,str,blockNo);
            }
      	  buf.append(OcgleDcmLoader.getEntityRefXML(((OcgleDcmLabel)items[i]).entityId));
      }

      // Checkboxes only record their absolute position and add a checkbox reference; their content
      // is not written to the block buffers here.
      if (items[i] instanceof OcgleDcmCheckbox)
      {
               ((OcgleDcmCheckbox)items[i]).upperLeftX_save = dX;
               ((OcgleDcmCheckbox)items[i]).upperLeftY_save = dY;
               buf.append(OcgleDcmLoader.getCheckboxRefXML(((OcgleDcmCheckbox)items[i]).checkboxId));

      }
      else if (items[i] instanceof OcgleDcmBaseItem)
      {
          // Only form fields have a data-entry component item; its absolute position goes into fX
          // and fY, and the question id is taken. Other base items keep fX and fY at zero and
          // voQId null.
          if (((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
          {
  	      fX = ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.getItemLocation().getX() + this.getItemLocation().getX() + offsetX;
  	      fY = ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.getItemLocation().getY() + this.getItemLocation().getY() + offsetY;
          voQId = ((OcgleDcmBaseItem)items[i]).ocgleDCMQuestionAttributes.dcmQuestionId;
          }
      	cbDetails.setCondBlkId(((OcgleDcmBaseItem)items[i]).m_condBranchId);
        cbDetails.setSrcQnId(((OcgleDcmBaseItem)items[i]).m_srcQnsForCondBlock);
        cbDetails.setTrgtQnId(((OcgleDcmBaseItem)items[i]).m_targetQnId);
  	    str = ((OcgleDcmBaseItem)items[i]).getXMLString(dX, dY, fX, fY);
         blkId = cbDetails.getCondBlkId();
         if (blkId == null || blkId.trim().length()==0)
         {
            int blockNo = ocgle.calculateBlockNo(dY);
            ((StringBuffer)ocgle.m_ocgleBlockStringVector.elementAt(blockNo - 1)).append(str);
         }
         else
         {
            int blockNo = ocgle.calculateBlockNo(dY);
            blockNo = blockNo - 1;
            ocgle.saveCondBranchData(cbDetails,voQId,str,blockNo);
         }
          buf.append(OcgleDcmLoader.getEntityRefXML(((OcgleDcmBaseItem)items[i]).entityId));
      }
      else if (items[i] instanceof OcgleDcmGroupContainer)
      {
          // The nested container receives this container's location plus the inherited offset,
          // because it adds its own location when it computes its children's positions.
          buf.append(((OcgleDcmGroupContainer)items[i]).getXML((getItemLocation().getX() + offsetX), getItemLocation().getY() + offsetY));
      }
      cbDetails = null;
      blkId = null;
      src = null;
      target = null;
      // Resetting the question id per child keeps one form field's id from being passed along with
      // a later non-form-field item.
      voQId = null;
    }

    // Input objects whose base items are hidden are added last, inside the same LEGroup element.
    buf.append(getXMLForNoVo(offsetX,offsetY));
    buf.append("</").append("LEGroup").append(">");
    return buf.toString();
  }

  /**
   * Validates the Inner Items
   * @param offsetX - x offset
   * @param offsetY - y offset
   */
  public void validate(double offsetX, double offsetY)
  {
      // Repeats the getXML walk without producing XML: each leaf stores its absolute position in
      // its save fields, is marked as added to a group, and has its own validate called with those
      // coordinates; nested containers recurse with the accumulated offset.
      if (getItemCount() > 0) {
        LayoutItem items[] = this.getItems();
        for (int i=0 ; i < items.length; i++)
        {
    	  double dX = 0.0, dY = 0.0, fX = 0.0, fY = 0.0;
    	  dX = items[i].getItemLocation().getX() + this.getItemLocation().getX() + offsetX;
    	  dY = items[i].getItemLocation().getY() + this.getItemLocation().getY() + offsetY;

          // Labels are checked by a separate if, so a label is validated here and still reaches
          // the chain below if it matches one of those types.
          if (items[i] instanceof OcgleDcmLabel)
              ((OcgleDcmLabel)items[i]).validate(dX, dY);

          if (items[i] instanceof OcgleDcmCheckbox)
          {
        	  ((OcgleDcmCheckbox)items[i]).upperLeftX_save = dX;
        	  ((OcgleDcmCheckbox)items[i]).upperLeftY_save = dY;
        	  ((OcgleDcmCheckbox)items[i]).addToGroup = true;
	          ((OcgleDcmCheckbox)items[i]).validate(dX, dY);
          }
          else if (items[i] instanceof OcgleDcmBaseItem)
          {
              // For a form field, its component item's absolute position is stored as well and
              // passed to validate as fX and fY; other base items get zeros for those two
              // arguments.
              if (((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
              {
  	          fX = ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.getItemLocation().getX() + this.getItemLocation().getX() + offsetX;
  	          fY = ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.getItemLocation().getY() + this.getItemLocation().getY() + offsetY;
              ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.upperLeftX_save = fX;
              ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.upperLeftY_save = fY;
              ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.addToGroup = true;
              }
              ((OcgleDcmBaseItem)items[i]).upperLeftX_save = dX;
              ((OcgleDcmBaseItem)items[i]).upperLeftY_save = dY;
              ((OcgleDcmBaseItem)items[i]).addToGroup = true;
  	      ((OcgleDcmBaseItem)items[i]).validate(dX, dY, fX, fY);
          }
          else if (items[i] instanceof OcgleDcmGroupContainer)
          {
              ((OcgleDcmGroupContainer)items[i]).validate((getItemLocation().getX() + offsetX), getItemLocation().getY() + offsetY);
          }
        }
        items = null;
      }
      // Input objects whose base item is hidden are validated with the input object's own absolute
      // position passed as both the item and the field coordinates.
      Enumeration eList = inputObjectList.elements();
      while (eList.hasMoreElements())
      {
          OcgleDcmComponentItem item = (OcgleDcmComponentItem)eList.nextElement();
          OcgleDcmBaseItem bi = null;
          if (ocgle.m_ocgleEntityList.get(item.entityId) != null && ((OcgleDcmBaseItem)ocgle.m_ocgleEntityList.get(item.entityId)).isDisappear())
          {
              bi = (OcgleDcmBaseItem)ocgle.m_ocgleEntityList.get(item.entityId);
  	      double dX = item.getItemLocation().getX() + this.getItemLocation().getX() + offsetX;
  	  	  double dY = item.getItemLocation().getY() + this.getItemLocation().getY() + offsetY;

              item.upperLeftX_save = dX;
           	  item.upperLeftY_save = dY;
           	  item.addToGroup = true;
          	  bi.upperLeftX_save = dX;
           	  bi.upperLeftY_save = dY;
           	  bi.addToGroup = true;
              bi.validate(dX, dY,dX,dY);
          }
      }
  }

  /**
   * Calculates the Current Tab Position for all the Inner components
   * @param offsetX - x offset
   * @param offsetY - y offset
   */
  public void calculatePositionForTabOrder(double offsetX, double offsetY)
  {
      // Records absolute tab positions and the block number for checkboxes and for form fields'
      // component items, recursing into nested containers. addInputObjectToVectorsForTabOrder
      // later uses currentTabBlockId, so this must run first.
      if (getItemCount() > 0) {
        LayoutItem items[] = this.getItems();
        for (int i=0 ; i < items.length; i++)
        {
    	  double dX = 0.0, dY = 0.0, fX = 0.0, fY = 0.0;
    	  dX = items[i].getItemLocation().getX() + this.getItemLocation().getX() + offsetX;
    	  dY = items[i].getItemLocation().getY() + this.getItemLocation().getY() + offsetY;


          // The block number uses the same 1-based numbering as calculateBlockNo elsewhere; for a
          // form field it comes from the component item's y, not the base item's y.
          if (items[i] instanceof OcgleDcmCheckbox)
          {
	      ((OcgleDcmCheckbox)items[i]).upperLeftX_tab = dX;
	      ((OcgleDcmCheckbox)items[i]).upperLeftY_tab = dY;
                ((OcgleDcmCheckbox)items[i]).currentTabBlockId=ocgle.calculateBlockNo(dY);
          }
          else if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))

          {
  	      fX = ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.getItemLocation().getX() + this.getItemLocation().getX() + offsetX;
  	      fY = ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.getItemLocation().getY() + this.getItemLocation().getY() + offsetY;
              ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.upperLeftX_tab = fX;
              ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.upperLeftY_tab = fY;
                ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.currentTabBlockId=ocgle.calculateBlockNo(fY);
          }
          else if (items[i] instanceof OcgleDcmGroupContainer)
          {
              ((OcgleDcmGroupContainer)items[i]).calculatePositionForTabOrder((getItemLocation().getX() + offsetX), getItemLocation().getY() + offsetY);
          }
        }
        items = null;
      }
  }

  /**
   * Used in Tab Order to calculate the Tab Order Before Ordering
   */
  public void calculateTabOrderBeforeOrdering()
  {

      // The whole body, including the input object loop, runs only when the container has visible
      // children; a container holding input objects but no children skips them. The checkbox
      // branch is empty.
      if (getItemCount() > 0) {

        Enumeration eList = inputObjectList.elements();
        while (eList.hasMoreElements())
        {
          OcgleDcmComponentItem item = (OcgleDcmComponentItem)eList.nextElement();
          item.calculateTabOrderBeforeOrdering();
        }

        LayoutItem items[] = this.getItems();


        for (int i=0 ; i < items.length; i++)
        {

          if (items[i] instanceof OcgleDcmGroupContainer)
          {
              ((OcgleDcmGroupContainer)items[i]).calculateTabOrderBeforeOrdering();
          }
          else if (items[i] instanceof OcgleDcmCheckbox)
          {

          }
        }
        items = null;



      }
  }


  /**
   * Used in Tab Order to calculate the Tab Order After Ordering
   */
  public void calculateTabOrderAfterOrdering()
  {

      // Same guard and traversal as calculateTabOrderBeforeOrdering, calling the after-ordering
      // step on each input object and nested container.
      if (getItemCount() > 0) {

        Enumeration eList = inputObjectList.elements();
        while (eList.hasMoreElements())
        {
          OcgleDcmComponentItem item = (OcgleDcmComponentItem)eList.nextElement();
          item.calculateTabOrderAfterOrdering();
        }

        LayoutItem items[] = this.getItems();


        for (int i=0 ; i < items.length; i++)
        {

          if (items[i] instanceof OcgleDcmGroupContainer)
          {
              ((OcgleDcmGroupContainer)items[i]).calculateTabOrderAfterOrdering();
          }
          else if (items[i] instanceof OcgleDcmCheckbox)
          {

          }
        }
        items = null;


      }
  }

  /**
   * Adds this Inner items to the inputObjectVectors Vector
   */
  public void addInputObjectToVectorsForTabOrder()
  {
    // Each input object is appended to the applet vector at index currentTabBlockId - 1, so block
    // 1 goes to element 0; a block id of 0 or less, or one past the vector's size, makes
    // Vector.elementAt throw. Unlike the two tab order methods above, there is no guard on the
    // child count.
    Enumeration eList = inputObjectList.elements();
    while (eList.hasMoreElements())
    {
      OcgleDcmComponentItem item = (OcgleDcmComponentItem)eList.nextElement();
      ((OcgleVector)ocgle.m_ocgleInputObjectVectors.elementAt(item.currentTabBlockId - 1)).addElement(item);
    }
    eList = null;

    LayoutItem items[] = this.getItems();
    for (int i=0 ; i < items.length; i++)
    {
       if (items[i] instanceof OcgleDcmGroupContainer)
       {
           ((OcgleDcmGroupContainer)items[i]).addInputObjectToVectorsForTabOrder();
       }
    }
    items = null;

  }

  /**
   * Show Data Entry Box for all Inner Items when Tab Order
   */
  public void showDataEntryForTabOrder()
  {
      // The size is saved before any input object is added or resized, and
      // hideDataEntryAfterTabOrder restores it; the saved value is not changed by the minimum-size
      // step at the end.
      this.originalWidth = this.getItemSize().getWidth();
      this.originalHeight = this.getItemSize().getHeight();
    Enumeration eList = inputObjectList.elements();
    while (eList.hasMoreElements())
    {
      LayoutItem item = (LayoutItem)eList.nextElement();

      if (((OcgleDcmComponentItem)item).frozen.equalsIgnoreCase("Y"))
      {
        ((OcgleDcmComponentItem)item).setFieldBackground(Color.lightGray);
      }

      // When data entry is already shown, doShowDataEntry has made the input objects children;
      // otherwise they are added here. Frozen ones switch from blue to light gray for the tab
      // order pass.
      if (!ocgle.m_ocgleMenu.isShowDataEntry())
      {
      this.addItem(item);
      }

      ((OcgleDcmComponentItem)item).adjustSizeBeforeOrder();
      // Moving the input object to the front and making it selectable lets the user click the
      // fields in tab order.
      AlignmentUtils.moveToFront(item);
      SelectionTool.setSelectable(item,true);
    }
    eList = null;

    LayoutItem items[] = this.getItems();
    for (int i=0 ; i < items.length; i++)
    {
       if (items[i] instanceof OcgleDcmGroupContainer)
       {
           ((OcgleDcmGroupContainer)items[i]).showDataEntryForTabOrder();
       }
    }
    items = null;

          // The container is given at least 30 by 12 so it can hold the fields: 20 by 8 becomes 30
          // by 12, while 40 by 8 becomes 40 by 12.
          double width = this.originalWidth;
          double height = this.originalHeight;
          if (this.originalWidth<30)
          {
               width = 30;
          }
          if (this.originalHeight<12)
          {
               height = 12;
          }


          this.setItemSize(width,height);

  }

  /**
   * Hide Data Entry Box for all Inner Items when Tab Order is complete
   */
  public void hideDataEntryAfterTabOrder()
  {
    // Reverses showDataEntryForTabOrder: frozen input objects go back to blue, and each one is
    // either taken off the page or sent behind the other items, then made non-selectable again.
    Enumeration eList = inputObjectList.elements();
    while (eList.hasMoreElements())
    {
              LayoutItem item = (LayoutItem)eList.nextElement();
              if (((OcgleDcmComponentItem)item).frozen.equalsIgnoreCase("Y"))
              {
                ((OcgleDcmComponentItem)item).setFieldBackground(Color.blue);
              }

              // With data entry hidden, the input object is removed from whichever container
              // currently holds it; otherwise it stays a child and is moved to the back.
              if (!ocgle.m_ocgleMenu.isShowDataEntry())
              {
              item.getItemParent().removeItem(item);
              }
              else
              {
                   AlignmentUtils.moveToBack(item);
              }

              ((OcgleDcmComponentItem)item).adjustSizeAfterOrder();
              SelectionTool.setSelectable(item,false);
    }
    eList = null;

    LayoutItem items[] = this.getItems();
    for (int i=0 ; i < items.length; i++)
    {
       if (items[i] instanceof OcgleDcmGroupContainer)
       {
           ((OcgleDcmGroupContainer)items[i]).hideDataEntryAfterTabOrder();
       }
    }
    items = null;

    // Restores the size saved by showDataEntryForTabOrder, undoing the minimum 30 by 12 size.
    this.setItemSize(originalWidth,originalHeight);

  }

  /**
   * Used to update the oldBlockId for the Inner items
   * @param offsetX - x offset
   * @param offsetY - y offset
   */
  public void itemMoving(double offsetX, double offsetY) {
      // Records each checkbox's and each form field component item's block number before a move,
      // using the absolute y; only the y offset affects the result, though the x offset is still
      // passed down to nested containers.
      if (getItemCount() > 0) {
        LayoutItem items[] = this.getItems();
        for (int i=0 ; i < items.length; i++)
        {
    	  double dX = 0.0, dY = 0.0, fX = 0.0, fY = 0.0;
    	  dY = items[i].getItemLocation().getY() + this.getItemLocation().getY() + offsetY;


           if (items[i] instanceof OcgleDcmCheckbox)
          {
	          ((OcgleDcmCheckbox)items[i]).oldBlockId = ocgle.calculateBlockNo(dY);
          }
          else if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
          {
  	          fY = ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.getItemLocation().getY() + this.getItemLocation().getY() + offsetY;
              ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.oldBlockId=ocgle.calculateBlockNo(fY);
          }
          else if (items[i] instanceof OcgleDcmGroupContainer)
          {
              ((OcgleDcmGroupContainer)items[i]).itemMoving((getItemLocation().getX() + offsetX), getItemLocation().getY() + offsetY);
          }

        }
        items = null;
      }
  }

  /**
   * Adds listener for all the Fields present in the container
   */
  public void addJLEEventListenerToField()
  {
    // Registers the applet's order-by-enter listener on every input object of this container, not
    // on nested containers, and turns their focus off.
    Enumeration eList = inputObjectList.elements();
    while (eList.hasMoreElements())
    {
      LayoutItem item = (LayoutItem)eList.nextElement();
      ((OcgleDcmComponentItem)item).setFocusable(false);
      ((OcgleDcmComponentItem)item).addJLEEventListener(ocgle.m_ocgleOrderByEnterSelectionListener);
    }
    eList = null;
  }

  /**
   * Removes listener for all the Fields present in the container
   */
  public void removeJLEEventListenerFromField()
  {
    // Reverses addJLEEventListenerToField for the same input objects; focus is switched off here
    // too rather than restored.
    Enumeration eList = inputObjectList.elements();
    while (eList.hasMoreElements())
    {
      LayoutItem item = (LayoutItem)eList.nextElement();
      ((OcgleDcmComponentItem)item).setFocusable(false);
      ((OcgleDcmComponentItem)item).removeJLEEventListener(ocgle.m_ocgleOrderByEnterSelectionListener);
    }
    eList = null;
  }





    /**
    *  Transforms to Comb for all the Inner items
    * @param formatStr - format String
    * @param _endHeight - height
    * @param _cellWidth - width
    * @param _innerHeightPercent - inner height
    * @param _spaceWidthPercent - space between cells
    */
   public void transformToComb(String formatStr, double _endHeight,
        double _cellWidth, double _innerHeightPercent, double _spaceWidthPercent) {
       // The children array is taken before phase one adds new combs, so phase two works only on
       // the items that existed at the start and does not transform a freshly added comb again.
       LayoutItem items[] = this.getItems();


       Enumeration eList = inputObjectList.elements();
       while (eList.hasMoreElements())
       {
         OcgleDcmComponentItem item = (OcgleDcmComponentItem)eList.nextElement();
         OcgleDcmBaseItem bi = (OcgleDcmBaseItem)ocgle.m_ocgleEntityList.get(item.entityId);
         // Phase one: each input object whose registered base item is hidden gets a comb built at
         // the input object's bounds, which takes over the base item's id, attributes and block.
         if (bi != null && bi.isDisappear()){
	         Rectangle2D bounds = item.getItemBounds();
	             OcgleDcmComb dcmComb = new OcgleDcmComb(formatStr);
	             dcmComb.endHeight = _endHeight;
	             dcmComb.cellWidth = _cellWidth;
	             dcmComb.innerHeightPercent = _innerHeightPercent;
	             dcmComb.spaceWidthPercent = _spaceWidthPercent;
	             double updatedWidth = 0;
                     // The comb's width in cells counts 1 for every character except a space,
                     // which counts spaceWidthPercent. For "ccc cc" with 0.5 that is 5.5 cells,
                     // and with a cellWidth of 10 the comb is 55 wide.
                     for (int i=0;i<formatStr.length();i++)
                     {

                      if (formatStr.charAt(i) =='c' || formatStr.charAt(i) == 'C')
                      {
	                      updatedWidth = updatedWidth + 1;
                      }
                      else if (formatStr.charAt(i) == ' ')
                      {
	                      updatedWidth = updatedWidth + dcmComb.spaceWidthPercent;
                      }
                      else
                      {
	                      updatedWidth = updatedWidth + 1;
                      }
                     }
                     dcmComb.blockId = bi.blockId;
                     dcmComb.entityId = bi.entityId;
                     dcmComb.ocgleComponentItem = bi.ocgleComponentItem;
                     dcmComb.ocgleDCMQuestionAttributes= bi.ocgleDCMQuestionAttributes;
                     dcmComb.ocgleFont = bi.ocgleFont;
                     dcmComb.ocgleFormBehavior = bi.ocgleFormBehavior;
                     dcmComb.ocgleVisualSettings = bi.ocgleVisualSettings;
                     // The visual settings object is assigned by reference, so setting border to
                     // "Y" below also changes the base item's settings; a new settings object is
                     // created only when the base item had none.
                     if (dcmComb.ocgleVisualSettings == null){
                         dcmComb.ocgleVisualSettings = new oracle.pharma.oc.gle.OcgleVisualSettings();
                     }
                     dcmComb.ocgleVisualSettings.border = "Y";
                     dcmComb.promptRef = bi.promptRef;
                     dcmComb.entityType = "FormField";
                     dcmComb.fieldName = bi.fieldName;
                     dcmComb.promptRef = bi.promptRef;

                     dcmComb.visible = bi.visible;
                     dcmComb.transparent = bi.transparent;
                     dcmComb.readOnly = bi.readOnly;
                     // Combs made from input objects always start unfrozen and unrotated, whatever
                     // the base item held.
                     dcmComb.frozen = "N";
                     dcmComb.rotation = "0";

	             dcmComb.ocgleParent = ocgle;
	             // The comb is sized before the question group and conditional branch details are
	             // updated, and its height is endHeight.
	             dcmComb.setItemBounds(bounds.getX(),bounds.getY(),updatedWidth * dcmComb.cellWidth,dcmComb.endHeight);
	             ocgle.updateDcmQuestionGroup(dcmComb);
	             ocgle.updateCBdetailsForVisualApp(bi, dcmComb);
	             // The comb reuses the base item's entityId, so the applet entity list now maps
	             // that id to the comb instead of the old item.
	             ocgle.m_ocgleEntityList.remove(bi.entityId);
	             ocgle.m_ocgleEntityList.put(dcmComb.entityId,dcmComb);
	             this.addItem(dcmComb);
	             this.repaintItem();
	             SelectionTool.setSelectable(dcmComb,false);
         }
       }
       eList = null;

     // Phase two: unfrozen form-field children are replaced in place. Nested containers are
     // entered whatever their own frozen flag, and the frozen check is applied to their leaf
     // items.
     if (items.length> 0){
    	 for (int i=0;i<items.length;i++){
    	   if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField") && ((OcgleDcmBaseItem)items[i]).frozen.equalsIgnoreCase("N") ){
    	       Rectangle2D bounds = items[i].getItemBounds();

    	       OcgleDcmComb dcmComb = new OcgleDcmComb(formatStr);
    	       dcmComb.endHeight = _endHeight;
    	       dcmComb.cellWidth = _cellWidth;
    	       dcmComb.innerHeightPercent = _innerHeightPercent;
    	       dcmComb.spaceWidthPercent = _spaceWidthPercent;
    	       double updatedWidth = 0;
               for (int j=0;j<formatStr.length();j++){
                  if (formatStr.charAt(j) =='c' || formatStr.charAt(j) == 'C'){
	                   updatedWidth = updatedWidth + 1;
                  }
                  else if (formatStr.charAt(j) == ' '){
	                   updatedWidth = updatedWidth + dcmComb.spaceWidthPercent;
                  }
                  else{
	                   updatedWidth = updatedWidth + 1;
                  }
               }
               dcmComb.blockId = ((OcgleDcmBaseItem)items[i]).blockId;
               	dcmComb.entityId = ((OcgleDcmBaseItem)items[i]).entityId;
            	dcmComb.ocgleComponentItem = ((OcgleDcmBaseItem)items[i]).ocgleComponentItem;
            	dcmComb.ocgleDCMQuestionAttributes= ((OcgleDcmBaseItem)items[i]).ocgleDCMQuestionAttributes;
            	dcmComb.ocgleFont = ((OcgleDcmBaseItem)items[i]).ocgleFont;
            	dcmComb.ocgleFormBehavior = ((OcgleDcmBaseItem)items[i]).ocgleFormBehavior;
            	dcmComb.ocgleVisualSettings = ((OcgleDcmBaseItem)items[i]).ocgleVisualSettings;
            	dcmComb.promptRef = ((OcgleDcmBaseItem)items[i]).promptRef;
            	dcmComb.entityType = "FormField";
                dcmComb.fieldName = ((OcgleDcmBaseItem)items[i]).fieldName;
                dcmComb.promptRef = ((OcgleDcmBaseItem)items[i]).promptRef;

                dcmComb.visible = ((OcgleDcmBaseItem)items[i]).visible;
                dcmComb.transparent = ((OcgleDcmBaseItem)items[i]).transparent;
                dcmComb.readOnly = ((OcgleDcmBaseItem)items[i]).readOnly;
            	// Frozen and rotation are copied from the replaced item, which is unfrozen to
            	// reach this branch. Unlike phase one, the visual settings are not checked for
            	// null and border is not set.
            	dcmComb.frozen = ((OcgleDcmBaseItem)items[i]).frozen;
            	dcmComb.rotation = ((OcgleDcmBaseItem)items[i]).rotation;



	               dcmComb.ocgleParent = ocgle;
	               // A comb replacing a horizontal line is placed 12 units higher than the line,
	               // with its height taken from the font rather than endHeight.
	               if (items[i] instanceof OcgleDcmHLine){
        	               dcmComb.setItemBounds(bounds.getX(),(bounds.getY() - 12),updatedWidth * dcmComb.cellWidth,(oracle.pharma.oc.gle.OcgleUtils.getHeightByFont(dcmComb.ocgleFont)));
        	       }
        	       else{
        	               dcmComb.setItemBounds(bounds.getX(),bounds.getY(),updatedWidth * dcmComb.cellWidth,dcmComb.endHeight);
        	       }
        	       ocgle.updateDcmQuestionGroup(dcmComb);
                   ocgle.updateCBdetailsForVisualApp((OcgleDcmBaseItem)items[i], dcmComb);
	               ocgle.m_ocgleEntityList.remove(((OcgleDcmBaseItem)items[i]).entityId);
	               ocgle.m_ocgleEntityList.put(dcmComb.entityId,dcmComb);
	               // The original child is removed and the comb added in its place, and the comb
	               // is made non-selectable like the other data-entry shapes.
	               this.removeItem(items[i]);
	               this.addItem(dcmComb);
	               this.repaintItem();
        	       SelectionTool.setSelectable(dcmComb,false);
        	   }
               else if (items[i] instanceof OcgleDcmGroupContainer){
                           ((OcgleDcmGroupContainer)items[i]).transformToComb(formatStr,_endHeight,_cellWidth, _innerHeightPercent, _spaceWidthPercent);
               }
    	 }
     }
     items = null;
  }

  /**
  *  Transforms to Line for all Inner items
  */
 public void transformToLineMultiple() {
     // Builds a one-unit-high line along the bottom edge of each target, first for hidden input
     // objects and then for unfrozen form-field children, copying the same attributes as
     // transformToComb.
     LayoutItem items[] = this.getItems();


    Enumeration eList = inputObjectList.elements();
    while (eList.hasMoreElements())
    {
      OcgleDcmComponentItem item = (OcgleDcmComponentItem)eList.nextElement();
      OcgleDcmBaseItem bi = (OcgleDcmBaseItem)ocgle.m_ocgleEntityList.get(item.entityId);
      if (bi != null && bi.isDisappear()){
	     Rectangle2D bounds = item.getItemBounds();
	             OcgleDcmHLine dcmHLine = new OcgleDcmHLine();
	             dcmHLine.entityId = bi.entityId;
                 dcmHLine.ocgleComponentItem = bi.ocgleComponentItem;
                 dcmHLine.ocgleDCMQuestionAttributes= bi.ocgleDCMQuestionAttributes;
                 dcmHLine.ocgleFont = bi.ocgleFont;
                 dcmHLine.ocgleFormBehavior = bi.ocgleFormBehavior;
                 dcmHLine.ocgleVisualSettings = bi.ocgleVisualSettings;
                 // A missing settings object is replaced with a new one; otherwise the line shares
                 // the base item's settings object, so the border "Y" below applies to both.
                 if (bi.ocgleVisualSettings == null){
                     dcmHLine.ocgleVisualSettings = new oracle.pharma.oc.gle.OcgleVisualSettings();
                 }

                 dcmHLine.ocgleVisualSettings.border = "Y";
                 dcmHLine.promptRef = bi.promptRef;
                 dcmHLine.blockId = bi.blockId;
                 dcmHLine.entityType = "FormField";
                 dcmHLine.fieldName = bi.fieldName;
                 dcmHLine.promptRef = bi.promptRef;

                 dcmHLine.visible = bi.visible;
                 dcmHLine.transparent = bi.transparent;
                 dcmHLine.readOnly = bi.readOnly;
	         dcmHLine.ocgleParent = ocgle;

            dcmHLine.frozen = "N";
            dcmHLine.rotation = "0";

	             ocgle.m_ocgleEntityList.remove(bi.entityId);
	             ocgle.m_ocgleEntityList.put(dcmHLine.entityId,dcmHLine);
	             ocgle.updateDcmQuestionGroup(dcmHLine);
	             // The line sits on the last row of the old bounds: for bounds at y 100 with
	             // height 20 it lands at y 119, height 1, with the same x and width.
	             dcmHLine.setItemBounds(bounds.getX(),(bounds.getY()+bounds.getHeight()-1),bounds.getWidth(),1);
	             ocgle.updateCBdetailsForVisualApp(bi, dcmHLine);
	             this.addItem(dcmHLine);
	             SelectionTool.setSelectable(dcmHLine,false);
                 this.repaintItem();
      }
    }
    eList = null;

    if (items.length > 0){
   	  for (int i=0;i<items.length;i++){
   	      // Phase two replaces unfrozen form-field children; nested containers are entered only
   	      // when their own frozen flag is "N".
   	      if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField") && ((OcgleDcmBaseItem)items[i]).frozen.equalsIgnoreCase("N") ){
   	           Rectangle2D bounds = items[i].getItemBounds();

                 OcgleDcmHLine dcmHLine = new OcgleDcmHLine();
                 dcmHLine.entityId = ((OcgleDcmBaseItem)items[i]).entityId;
                 dcmHLine.ocgleComponentItem = ((OcgleDcmBaseItem)items[i]).ocgleComponentItem;
                 dcmHLine.ocgleDCMQuestionAttributes= ((OcgleDcmBaseItem)items[i]).ocgleDCMQuestionAttributes;
                 dcmHLine.ocgleFont = ((OcgleDcmBaseItem)items[i]).ocgleFont;
                 dcmHLine.ocgleFormBehavior = ((OcgleDcmBaseItem)items[i]).ocgleFormBehavior;
                 dcmHLine.ocgleVisualSettings = ((OcgleDcmBaseItem)items[i]).ocgleVisualSettings;
                 dcmHLine.promptRef = ((OcgleDcmBaseItem)items[i]).promptRef;
                 dcmHLine.blockId = ((OcgleDcmBaseItem)items[i]).blockId;
                 dcmHLine.entityType = "FormField";
                 dcmHLine.fieldName = ((OcgleDcmBaseItem)items[i]).fieldName;
                 dcmHLine.promptRef = ((OcgleDcmBaseItem)items[i]).promptRef;

                 dcmHLine.visible = ((OcgleDcmBaseItem)items[i]).visible;
                 dcmHLine.transparent = ((OcgleDcmBaseItem)items[i]).transparent;
                 dcmHLine.readOnly = ((OcgleDcmBaseItem)items[i]).readOnly;
                 dcmHLine.ocgleParent = ocgle;
                 dcmHLine.frozen = ((OcgleDcmBaseItem)items[i]).frozen;
                 dcmHLine.rotation = ((OcgleDcmBaseItem)items[i]).rotation;

	                 ocgle.m_ocgleEntityList.remove(((OcgleDcmBaseItem)items[i]).entityId);
	                 ocgle.m_ocgleEntityList.put(dcmHLine.entityId,dcmHLine);
	                 ocgle.updateDcmQuestionGroup(dcmHLine);
	                 dcmHLine.setItemBounds(bounds.getX(),(bounds.getY()+bounds.getHeight()-1),bounds.getWidth(),1);
	                 ocgle.updateCBdetailsForVisualApp((OcgleDcmBaseItem)items[i],dcmHLine);
	                 this.removeItem(items[i]);
	                 this.addItem(dcmHLine);
                     SelectionTool.setSelectable(dcmHLine,false);
                     this.repaintItem();

        	  }
   	      else if (items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).frozen.equalsIgnoreCase("N")){
                           ((OcgleDcmGroupContainer)items[i]).transformToLineMultiple();
   	      }
   	  }
    }
    items = null;
 }

 /**
 *  Transforms to None for all Inner items
 */
public void transformToNoneMultiple() {
    // Unlike the other transforms, there is no input object phase: unfrozen form-field children
    // are marked with setToDisappear and removed, and unfrozen nested containers recurse.
    LayoutItem items[] = this.getItems();
    if (items.length > 0){
   	  for (int i=0;i<items.length;i++){
   	      if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField") && ((OcgleDcmBaseItem)items[i]).frozen.equalsIgnoreCase("N")  ){
                 Rectangle2D bounds = items[i].getItemBounds();

                 ((OcgleDcmBaseItem)items[i]).setToDisappear();

                 this.removeItem(items[i]);
                 this.repaintItem();

	      }
    	  else if (items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).frozen.equalsIgnoreCase("N")){
                           ((OcgleDcmGroupContainer)items[i]).transformToNoneMultiple();
    	  }
   	  }
    }
    items = null;
 }


  /**
   * tests whether the Checkbox contained in this Container
   * @return boolean
   */
  public boolean containsCheckbox()
  {
    // Depth-first search that returns true at the first checkbox found at any depth; an empty
    // container returns false.
    LayoutItem items[] = this.getItems();
    for (int i=0;i<items.length;i++)
    {
        if (items[i] instanceof OcgleDcmCheckbox)
        {
           return true;
        }
        else if (items[i] instanceof OcgleDcmGroupContainer)
        {
           if (((OcgleDcmGroupContainer)items[i]).containsCheckbox())
           {
             return true;
           }
        }
    }
    items = null;
    return false;
  }


 /**
   * tests whether the Field contained in this Container
   * @return boolean
   */
  public boolean containsField()
  {
      // Looks only at input object lists in this container and nested ones; a form-field base item
      // among the children does not make this true on its own.
      if (inputObjectList.size()>0)
      {
        return true;
      }
    LayoutItem items[] = this.getItems();
    for (int i=0;i<items.length;i++)
    {
        if (items[i] instanceof OcgleDcmGroupContainer)
        {
           if (((OcgleDcmGroupContainer)items[i]).containsField())
           {
             return true;
           }
        }
    }
    items = null;
    return false;
  }

  /**
   * tests whether the DisplayBox contained in this Container
   * @return boolean
   */
  public boolean containsDisplayBox()
  {
    // Depth-first search for a display box at any depth, stopping at the first one found.
    LayoutItem items[] = this.getItems();
    for (int i=0;i<items.length;i++)
    {
        if (items[i] instanceof OcgleDcmDisplayBox)
        {
           return true;
        }
        else if (items[i] instanceof OcgleDcmGroupContainer)
        {
           if (((OcgleDcmGroupContainer)items[i]).containsDisplayBox())
           {
             return true;
           }
        }
    }
    items = null;
    return false;
  }
  /**
   * tests whether the Comb contained in this Container
   * @return boolean
   */
  public boolean containsComb()
  {
    // Depth-first search for a comb at any depth, stopping at the first one found.
    LayoutItem items[] = this.getItems();
    for (int i=0;i<items.length;i++)
    {
        if (items[i] instanceof OcgleDcmComb)
        {
           return true;
        }
        else if (items[i] instanceof OcgleDcmGroupContainer)
        {
           if (((OcgleDcmGroupContainer)items[i]).containsComb())
           {
             return true;
           }
        }
    }
    items = null;
    return false;
  }

  /**
   * tests whether the Label contained in this Container
   * @return boolean
   */
  public boolean containsLabel()
  {
    // Depth-first search for a label at any depth, stopping at the first one found.
    LayoutItem items[] = this.getItems();
    for (int i=0;i<items.length;i++)
    {
        if (items[i] instanceof OcgleDcmLabel)
        {
           return true;
        }
        else if (items[i] instanceof OcgleDcmGroupContainer)
        {
           if (((OcgleDcmGroupContainer)items[i]).containsLabel())
           {
             return true;
           }
        }
    }
    items = null;
    return false;
  }


  /**
   * Transforms to Rectangle for all the Inner items
   */
  public void transformToRectangleMultiple()
  {
    // Replaces targets with bordered rectangles of the same bounds: first hidden input objects,
    // then unfrozen form-field children, recursing only into unfrozen nested containers that
    // containsField reports as holding input objects.
    LayoutItem items[] = this.getItems();

    Enumeration eList = inputObjectList.elements();
    while (eList.hasMoreElements())
    {
      OcgleDcmComponentItem item = (OcgleDcmComponentItem)eList.nextElement();
      OcgleDcmBaseItem bi = (OcgleDcmBaseItem)ocgle.m_ocgleEntityList.get(item.entityId);
      if (bi != null && bi.isDisappear()){
          Rectangle2D bounds = item.getItemBounds();

          OcgleDcmRectangle dcmRectangle = new OcgleDcmRectangle();
          dcmRectangle.entityId = bi.entityId;
          dcmRectangle.ocgleComponentItem = bi.ocgleComponentItem;
          dcmRectangle.ocgleDCMQuestionAttributes= bi.ocgleDCMQuestionAttributes;
          dcmRectangle.ocgleFont = bi.ocgleFont;
          dcmRectangle.ocgleFormBehavior = bi.ocgleFormBehavior;
          dcmRectangle.ocgleVisualSettings = bi.ocgleVisualSettings;

          if (dcmRectangle.ocgleVisualSettings == null){
              dcmRectangle.ocgleVisualSettings = new oracle.pharma.oc.gle.OcgleVisualSettings();
          }
          dcmRectangle.ocgleVisualSettings.border = "Y";
          dcmRectangle.promptRef = bi.promptRef;
          dcmRectangle.blockId = bi.blockId;
          dcmRectangle.entityType = "FormField";
          dcmRectangle.fieldName = bi.fieldName;
          dcmRectangle.promptRef = bi.promptRef;

          dcmRectangle.visible = bi.visible;
          dcmRectangle.transparent = bi.transparent;
          dcmRectangle.readOnly = bi.readOnly;
          dcmRectangle.ocgleParent = ocgle;

          dcmRectangle.frozen = "N";
          dcmRectangle.rotation = "0";

          ocgle.m_ocgleEntityList.remove(bi.entityId);
          ocgle.m_ocgleEntityList.put(dcmRectangle.entityId,dcmRectangle);
          ocgle.updateDcmQuestionGroup(dcmRectangle);
          // The rectangle keeps the input object's full bounds, so the field outline becomes the
          // rectangle.
          dcmRectangle.setItemBounds(bounds.getX(),bounds.getY(),bounds.getWidth(),bounds.getHeight());
          ocgle.updateCBdetailsForVisualApp(bi, dcmRectangle);
          this.addItem(dcmRectangle);
          this.repaintItem();
          SelectionTool.setSelectable(dcmRectangle,false);
      }
    }
    eList = null;

if (items.length> 0){
    for (int i=0;i<items.length;i++)
    {
      // Phase two only; a nested container with form-field children but an empty input object list
      // fails containsField and is not entered.
      if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField")&& ((OcgleDcmBaseItem)items[i]).frozen.equalsIgnoreCase("N"))
      {
         Rectangle2D bounds = items[i].getItemBounds();

         OcgleDcmRectangle dcmRectangle = new OcgleDcmRectangle();
         dcmRectangle.entityId = ((OcgleDcmBaseItem)items[i]).entityId;
         dcmRectangle.ocgleComponentItem = ((OcgleDcmBaseItem)items[i]).ocgleComponentItem;
         dcmRectangle.ocgleDCMQuestionAttributes= ((OcgleDcmBaseItem)items[i]).ocgleDCMQuestionAttributes;
         dcmRectangle.ocgleFont = ((OcgleDcmBaseItem)items[i]).ocgleFont;
         dcmRectangle.ocgleFormBehavior = ((OcgleDcmBaseItem)items[i]).ocgleFormBehavior;
         dcmRectangle.ocgleVisualSettings = ((OcgleDcmBaseItem)items[i]).ocgleVisualSettings;
         dcmRectangle.promptRef = ((OcgleDcmBaseItem)items[i]).promptRef;
         dcmRectangle.blockId = ((OcgleDcmBaseItem)items[i]).blockId;
         dcmRectangle.entityType = "FormField";
         dcmRectangle.fieldName = ((OcgleDcmBaseItem)items[i]).fieldName;
         dcmRectangle.promptRef = ((OcgleDcmBaseItem)items[i]).promptRef;

         dcmRectangle.visible = ((OcgleDcmBaseItem)items[i]).visible;
         dcmRectangle.transparent = ((OcgleDcmBaseItem)items[i]).transparent;
         dcmRectangle.readOnly = ((OcgleDcmBaseItem)items[i]).readOnly;
         dcmRectangle.ocgleParent = ocgle;
         dcmRectangle.frozen = ((OcgleDcmBaseItem)items[i]).frozen;
         dcmRectangle.rotation = ((OcgleDcmBaseItem)items[i]).rotation;


         ocgle.m_ocgleEntityList.remove(((OcgleDcmBaseItem)items[i]).entityId);
         ocgle.m_ocgleEntityList.put(dcmRectangle.entityId,dcmRectangle);
         ocgle.updateDcmQuestionGroup(dcmRectangle);
         // A rectangle replacing a horizontal line starts 12 units above it, with the font height
         // as its height; other fields keep their bounds.
         if (items[i] instanceof OcgleDcmHLine)
         {
             dcmRectangle.setItemBounds(bounds.getX(),(bounds.getY()-12),bounds.getWidth(),oracle.pharma.oc.gle.OcgleUtils.getHeightByFont(dcmRectangle.ocgleFont));
         }
         else
         {
             dcmRectangle.setItemBounds(bounds.getX(),(bounds.getY()),bounds.getWidth(),bounds.getHeight());
         }
         ocgle.updateCBdetailsForVisualApp((OcgleDcmBaseItem)items[i], dcmRectangle);
         this.removeItem(items[i]);
         this.addItem(dcmRectangle);
         this.repaintItem();
         SelectionTool.setSelectable(dcmRectangle,false);
      }
      else if (items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).containsField() && ((OcgleDcmGroupContainer)items[i]).frozen.equalsIgnoreCase("N"))
      {
              ((OcgleDcmGroupContainer)items[i]).transformToRectangleMultiple();
      }
    }
}
    items = null;
  }

   /**
   * get the Default Format String for multiple items selected
   * @return formatStr
   */
  public String getDefaultFormatMultiple()
  {
    // Returns the format shared by all children, or " " when two differ. Combs and display boxes
    // are tested first so their stored format wins; other form fields use the applet's default
    // display-box format. An empty container returns " ".
    LayoutItem items[] = this.getItems();
    String formatStr = " ";
    String formatStr1 = null;
    for (int i=0;i<items.length;i++)
    {
      // formatStr1 is not reset per child, so a child matching no branch repeats the previous
      // child's value in the comparison.
      if (items[i] instanceof OcgleDcmComb)
      {
        formatStr1 = ((OcgleDcmComb)items[i]).format;
      }
      else if (items[i] instanceof OcgleDcmDisplayBox)
      {
        formatStr1 = ((OcgleDcmDisplayBox)items[i]).format;
      }
      else if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
      {
        formatStr1 = ocgle.getDefaultDisplayBoxFormatString(((OcgleDcmBaseItem)items[i]));
      }
      else if (items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).containsField())
      {
        formatStr1 = ((OcgleDcmGroupContainer)items[i]).getDefaultFormatMultiple();
      }

      // The first child sets the reference; if it matches no branch, the reference becomes null,
      // the comparison below is then skipped for every child, and the method returns null.
      if (i==0)
      {
        formatStr = formatStr1;
      }
      if (formatStr != null && formatStr1 != null && !formatStr.equals(formatStr1))
      {
                return " ";
      }
    }
    items = null;
    return formatStr;
  }

  /**
   * get the Default Cell Width of Comb/DisplayBox for multiple items selected
   * @return cellWidth
   */
  public double getDefaultCellWidthMultiple()
  {
     // Returns the cell width shared by all children or 0.0 when they differ, using exact double
     // comparison. An empty container returns 0.
     LayoutItem items[] = this.getItems();
     double retValue = 0;
     double temp = 0;
     for (int i=0;i<items.length;i++)
    {
      if (items[i] instanceof OcgleDcmComb)
      {
        temp = ((OcgleDcmComb)items[i]).cellWidth;
      }
      else if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
      {
         // A form field without a comb width estimates it as 1.2 times the font's average
         // character width: an average of 7 gives 8.4.
         temp = ((oracle.pharma.oc.gle.OcgleUtils.getAverageWidthByFont(((OcgleDcmBaseItem)items[i]).ocgleFont) * 1.2));
      }
      else if (items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).containsField())
      {
        temp = ((OcgleDcmGroupContainer)items[i]).getDefaultCellWidthMultiple();
      }

      if (i==0)
      {
        retValue = temp;
      }
      // temp keeps the previous child's value for children of other types, so they do not break
      // agreement; a first child of another type sets the reference to 0.
      if (retValue != temp)
      {
        return 0.0;
      }
    }
    items = null;
    return retValue;
  }

  /**
   * get the Default Cell Height of Comb/DisplayBox for multiple items selected
   * @return cellHeight
   */
  public double getDefaultCellHeightMultiple()
  {
     // Returns the cell height shared by all children or 0.0 on any difference: a comb's
     // endHeight, a horizontal line's font height, or another form field's item height.
     LayoutItem items[] = this.getItems();
     double retValue = 0;
     double temp = 0;
     for (int i=0;i<items.length;i++)
    {
      if (items[i] instanceof OcgleDcmComb)
      {
        temp = ((OcgleDcmComb)items[i]).endHeight;
      }
      else if (items[i] instanceof OcgleDcmHLine && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
      {
          // Lines are tested before the general form-field branch, because a line's own item
          // height does not give the height of a text cell.
          temp = (oracle.pharma.oc.gle.OcgleUtils.getHeightByFont(((OcgleDcmBaseItem)items[i]).ocgleFont));
      }
      else if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
      {
         temp = (items[i].getItemSize().getHeight());
      }
      else if (items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).containsField())
      {
        temp = ((OcgleDcmGroupContainer)items[i]).getDefaultCellHeightMultiple();
      }

      if (i==0)
      {
        retValue = temp;
      }
      if (retValue != temp)
      {
        return 0.0;
      }
    }
    items = null;
    return retValue;

  }
  /**
   * get the Default Space in Percentage Width for multiple items selected
   * @return spacePercent
   */
  public double getDefaultSpaceWidthPercentMutiple()
  {
     LayoutItem items[] = this.getItems();
     // Starts from 0.5, the same value returned when children disagree, so a disagreement cannot
     // be told apart from the default.
     double retValue = 0.5;
     double temp = 0.5;
     for (int i=0;i<items.length;i++)
    {
      if (items[i] instanceof OcgleDcmComb)
      {
        temp = ((OcgleDcmComb)items[i]).spaceWidthPercent;
      }
      else if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
      {
         temp = 0.5;
      }
      else if (items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).containsField())
      {
        temp = ((OcgleDcmGroupContainer)items[i]).getDefaultSpaceWidthPercentMutiple();
      }

      if (i==0)
      {
        retValue = temp;
      }
      // Only combs contribute a stored space percentage; plain form fields count as 0.5.
      if (retValue != temp)
      {
        return 0.5;
      }
    }
    items = null;
    return retValue;
  }
  /**
   * get the Default Inner Height in Percentage for multiple items selected
   * @return innerHeightPercent
   */
  public double getDefaultInnerHeightPercentMutiple()
  {
     LayoutItem items[] = this.getItems();
     // Same agreement rule as the space percentage: combs supply innerHeightPercent, plain form
     // fields count as 0.5, and any mismatch or an empty container gives 0.5.
     double retValue = 0.5;
     double temp = 0.5;
     for (int i=0;i<items.length;i++)
    {
      if (items[i] instanceof OcgleDcmComb)
      {
        temp = ((OcgleDcmComb)items[i]).innerHeightPercent;
      }
      else if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
      {
         temp = 0.5;
      }
      else if (items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).containsField())
      {
        temp = ((OcgleDcmGroupContainer)items[i]).getDefaultInnerHeightPercentMutiple();
      }

      if (i==0)
      {
        retValue = temp;
      }
      if (retValue != temp)
      {
        return 0.5;
      }
    }
    items = null;
    return retValue;
  }
  /**
   * get the Default Space Width for multiple items selected
   * @return spaceWidth
   */
  public double getDefaultSpaceWidthMutiple()
  {
    // Returns the space width in absolute units shared by all children, or 0.0 on a difference.
    // Nested containers are entered whether or not they contain fields.
    double retValue = 0;
    double temp = 0;
    LayoutItem items[] = this.getItems();
    for (int i=0;i<items.length;i++)
    {
       if (items[i] instanceof OcgleDcmDisplayBox)
      {
        // A display box stores its spacing as a fraction of the cell width, so cell width 10 with
        // fraction 0.5 gives 5.
        temp = ((OcgleDcmDisplayBox)items[i]).cellWidth * ((OcgleDcmDisplayBox)items[i]).spacePercentage;
      }
      else if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
      {
         // A plain form field assumes half a cell of space, with the cell being 1.2 times the
         // average font width: an average of 7 gives 4.2.
         temp = 0.5 * ((oracle.pharma.oc.gle.OcgleUtils.getAverageWidthByFont(((OcgleDcmBaseItem)items[i]).ocgleFont) * 1.2));
      }
      else if (items[i] instanceof OcgleDcmGroupContainer)
      {
        temp = ((OcgleDcmGroupContainer)items[i]).getDefaultSpaceWidthMutiple();
      }

      if (i==0)
      {
        retValue = temp;
      }
      if (retValue != temp)
      {
        return 0.0;
      }
    }
    items = null;
    return retValue;

  }
  /**
  *  Transforms DisplayBox for all the Inner items
  * @param width - width of Box
  * @param height - heitht of Box
  * @param cellWidth - width of each cell of Box
  * @param spaceWidth - space between cells
  * @param formatStr - format String
  */
 public void transformToBoxSetMutiple(double width,double height, double cellWidth, double spaceWidth, String formatStr)
 {
     double spacePercentage=0;
     LayoutItem items[] = this.getItems();
     // The spacing is stored on each box as a fraction of the cell width: spaceWidth 5 with
     // cellWidth 10 gives 0.5. A cellWidth of 0 gives Infinity, or NaN when spaceWidth is also 0,
     // under double arithmetic.
     spacePercentage = spaceWidth/cellWidth;


     Enumeration eList = inputObjectList.elements();
     while (eList.hasMoreElements())
     {
        OcgleDcmComponentItem item = (OcgleDcmComponentItem)eList.nextElement();
        OcgleDcmBaseItem bi = (OcgleDcmBaseItem)ocgle.m_ocgleEntityList.get(item.entityId);
        // Phase one builds a display box at the hidden input object's position with the requested
        // width and height, and repaints only that region.
        if (bi != null && bi.isDisappear()){
            Rectangle2D bounds = item.getItemBounds();

            OcgleDcmDisplayBox displayBox = new OcgleDcmDisplayBox();
            displayBox.format = formatStr;
            displayBox.spacePercentage = spacePercentage;

            displayBox.entityId = bi.entityId;
            displayBox.ocgleComponentItem = bi.ocgleComponentItem;
            displayBox.ocgleDCMQuestionAttributes= bi.ocgleDCMQuestionAttributes;
            displayBox.ocgleFont = bi.ocgleFont;
            displayBox.ocgleFormBehavior = bi.ocgleFormBehavior;
            displayBox.ocgleVisualSettings = bi.ocgleVisualSettings;
            if (displayBox.ocgleVisualSettings == null){
                displayBox.ocgleVisualSettings = new oracle.pharma.oc.gle.OcgleVisualSettings();
            }
            displayBox.ocgleVisualSettings.border = "Y";
            displayBox.promptRef = bi.promptRef;
            displayBox.blockId = bi.blockId;
            displayBox.entityType = "FormField";
            displayBox.fieldName = bi.fieldName;
            displayBox.promptRef = bi.promptRef;

            displayBox.visible = bi.visible;
            displayBox.transparent = bi.transparent;
            displayBox.readOnly = bi.readOnly;
            displayBox.ocgleParent = ocgle;
            displayBox.frozen = "N";
            displayBox.rotation = "0";

            ocgle.m_ocgleEntityList.remove(bi.entityId);
            ocgle.m_ocgleEntityList.put(displayBox.entityId,displayBox);
            ocgle.updateDcmQuestionGroup(displayBox);
            displayBox.setItemBounds(bounds.getX(),bounds.getY(),width,height);
            ocgle.updateCBdetailsForVisualApp(bi, displayBox);
            this.addItem(displayBox);
            // Only the area the new box covers is repainted, not the whole container as in the
            // other transforms.
            this.repaintItem(bounds.getX(),bounds.getY(),width,height);
            SelectionTool.setSelectable(displayBox,false);
        }
     }
     eList = null;

     // The array was taken before phase one, so the boxes just added are not seen here; unfrozen
     // nested containers with input objects recurse with the same arguments.
     for (int i=0;i<items.length;i++)
     {
       if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField")  && ((OcgleDcmBaseItem)items[i]).frozen.equalsIgnoreCase("N"))
       {
          Rectangle2D bounds = ((OcgleDcmBaseItem)items[i]).getItemBounds();

          OcgleDcmDisplayBox displayBox = new OcgleDcmDisplayBox();
          displayBox.format = formatStr;
          displayBox.spacePercentage = spacePercentage;
          displayBox.entityId = ((OcgleDcmBaseItem)items[i]).entityId;
          displayBox.ocgleComponentItem = ((OcgleDcmBaseItem)items[i]).ocgleComponentItem;
          displayBox.ocgleDCMQuestionAttributes= ((OcgleDcmBaseItem)items[i]).ocgleDCMQuestionAttributes;
          displayBox.ocgleFont = ((OcgleDcmBaseItem)items[i]).ocgleFont;
          displayBox.ocgleFormBehavior = ((OcgleDcmBaseItem)items[i]).ocgleFormBehavior;
          displayBox.ocgleVisualSettings = ((OcgleDcmBaseItem)items[i]).ocgleVisualSettings;
          displayBox.promptRef = ((OcgleDcmBaseItem)items[i]).promptRef;
          displayBox.blockId = ((OcgleDcmBaseItem)items[i]).blockId;
          displayBox.entityType = "FormField";
          displayBox.fieldName = ((OcgleDcmBaseItem)items[i]).fieldName;
          displayBox.promptRef = ((OcgleDcmBaseItem)items[i]).promptRef;

          displayBox.visible = ((OcgleDcmBaseItem)items[i]).visible;
          displayBox.transparent = ((OcgleDcmBaseItem)items[i]).transparent;
          displayBox.readOnly = ((OcgleDcmBaseItem)items[i]).readOnly;

         displayBox.ocgleParent = ocgle;
         displayBox.frozen = ((OcgleDcmBaseItem)items[i]).frozen;
         displayBox.rotation = ((OcgleDcmBaseItem)items[i]).rotation;


          ocgle.m_ocgleEntityList.remove(((OcgleDcmBaseItem)items[i]).entityId);
          ocgle.m_ocgleEntityList.put(displayBox.entityId,displayBox);
          ocgle.updateDcmQuestionGroup(displayBox);
          if (items[i] instanceof OcgleDcmHLine)
          {
              // A box replacing a horizontal line is placed 12 units higher and is 12 high instead
              // of the requested height; the repaint region below matches that height but starts
              // at the line's y.
              displayBox.setItemBounds(bounds.getX(),(bounds.getY()-12),width,12);
          }
          else
          {
              displayBox.setItemBounds(bounds.getX(),bounds.getY(),width,height);
          }
          ocgle.updateCBdetailsForVisualApp((OcgleDcmBaseItem)items[i], displayBox);
          this.removeItem((OcgleDcmBaseItem)items[i]);
          this.addItem(displayBox);

          if (items[i] instanceof OcgleDcmHLine)
          {
             this.repaintItem(bounds.getX(),bounds.getY(),width,12);
          }
          else
          {
             this.repaintItem(bounds.getX(),bounds.getY(),width,height);
          }
          SelectionTool.setSelectable(displayBox,false);

       }
       else if (items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).containsField() && ((OcgleDcmGroupContainer)items[i]).frozen.equalsIgnoreCase("N"))
       {
         ((OcgleDcmGroupContainer)items[i]).transformToBoxSetMutiple(width, height, cellWidth, spaceWidth, formatStr);
       }
     }
  }

  /**
   *  Draws circle around the Checkbox
   */
 public void circleCheckboxMultiple() {
    // For each checkbox whose group is registered, the whole group is switched to ellipse shape,
    // including member checkboxes outside this container; a group is processed again for each of
    // its members found here.
    LayoutItem items[] = this.getItems();
    for (int i=0;i<items.length;i++)
    {
       if (items[i] instanceof OcgleDcmCheckbox && ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)items[i]).checkboxGroupEntityId)!= null)
       {
          OcgleDcmCheckboxGroup cbGroup = (OcgleDcmCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)items[i]).checkboxGroupEntityId);
          cbGroup.boxShape = "Ellipse";
          // Every checkbox in the group vector gets the circle shape and is repainted.
          for (int j=0;j<cbGroup.checkboxVector.size();j++)
          {
            ((OcgleDcmCheckbox)cbGroup.checkboxVector.elementAt(j)).boxShape = OcgleDcmApplet.CIRCLE;
            ((OcgleDcmCheckbox)cbGroup.checkboxVector.elementAt(j)).repaintItem();
          }
       }
       else if (items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).containsCheckbox())
       {
         ((OcgleDcmGroupContainer)items[i]).circleCheckboxMultiple();
       }
     }
 }

 /**
  *  Draws square around the Checkbox
  */
 public void squareCheckboxMultiple()
 {
    // Same as circleCheckboxMultiple but sets the group shape to "Rectangle" and each member to
    // the square shape.
    LayoutItem items[] = this.getItems();
    for (int i=0;i<items.length;i++)
    {
       if (items[i] instanceof OcgleDcmCheckbox && ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)items[i]).checkboxGroupEntityId)!= null)
       {
          OcgleDcmCheckboxGroup cbGroup = (OcgleDcmCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)items[i]).checkboxGroupEntityId);
          cbGroup.boxShape = "Rectangle";
          for (int j=0;j<cbGroup.checkboxVector.size();j++)
          {
            ((OcgleDcmCheckbox)cbGroup.checkboxVector.elementAt(j)).boxShape = OcgleDcmApplet.SQUARE;
            ((OcgleDcmCheckbox)cbGroup.checkboxVector.elementAt(j)).repaintItem();
          }
       }
       else if (items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).containsCheckbox())
       {
         ((OcgleDcmGroupContainer)items[i]).squareCheckboxMultiple();
       }
     }
 }

 /**
  *  Sets the Check Style of the Checkbox to the given Check Style
  * @param _checkStyle - Check Style
  */
 public void checkStyleMultiple(String _checkStyle) {
    LayoutItem items[] = this.getItems();
    for (int i=0;i<items.length;i++)
    {
       if (items[i] instanceof OcgleDcmCheckbox)
       {
           // Unlike the shape methods, the group lookup is not checked for null, so every checkbox
           // reached must have a registered group.
           OcgleDcmCheckboxGroup cbList = (OcgleDcmCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)items[i]).checkboxGroupEntityId);
          cbList.checkStyle = _checkStyle;

       }
       else if (items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).containsCheckbox())
       {
         ((OcgleDcmGroupContainer)items[i]).checkStyleMultiple(_checkStyle);
       }
     }
 }



  /**
   *  Sets the Runtime for the selected items to the given String
   * @param _alignment - runtime
   */
 public void runtimeMultiple(String _alignment) {
    // Writes the value into the form behavior's alignment field of each form field's component
    // item; getRuntime reads the same field. Form fields without a component item are skipped, and
    // nested containers are entered only when they hold input objects.
    LayoutItem items[] = this.getItems();
    for (int i=0;i<items.length;i++)
    {
      if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
      {
        if (((OcgleDcmBaseItem)items[i]).ocgleComponentItem != null)
        {
           ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.ocgleFormBehavior.alignment = _alignment;
        }
      }
      else if (items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).containsField())
      {
        ((OcgleDcmGroupContainer)items[i]).runtimeMultiple(_alignment);
      }
    }
  items = null;
 }

  /**
  *  Sets the Multiline Option for the selected Items
  * @param _multiline - Multiline
  */
 public void multilineMultiple(String _multiline) {
    // Same traversal as runtimeMultiple, writing the multiline option into each form field
    // component item's form behavior.
    LayoutItem items[] = this.getItems();
    for (int i=0;i<items.length;i++)
    {
      if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
      {
        if (((OcgleDcmBaseItem)items[i]).ocgleComponentItem != null)
        {
           ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.ocgleFormBehavior.multiline = _multiline;
        }
      }
      else if (items[i] instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)items[i]).containsField())
      {
        ((OcgleDcmGroupContainer)items[i]).multilineMultiple(_multiline);
      }
    }
    items = null;
 }


  /**
   * Calculates the Repeat Position before adjusting the Location
   * @param offsetX - x offset
   * @param offsetY - y offset
   */
  public void calculateRepeatPosBeforeAdjust(double offsetX, double offsetY)
  {
      // Records absolute repeat positions and block numbers for checkboxes, form fields (both the
      // base item and its component item), base items of type "Ink", and labels.
      // adjustLocationAndSize reads these positions afterwards, so this must run first.
      if (getItemCount() > 0) {
        LayoutItem items[] = this.getItems();
        for (int i=0 ; i < items.length; i++)
        {
          double dX = 0.0, dY = 0.0, fX = 0.0, fY = 0.0;
          dX = items[i].getItemLocation().getX() + this.getItemLocation().getX() + offsetX;
          dY = items[i].getItemLocation().getY() + this.getItemLocation().getY() + offsetY;

          if (items[i] instanceof OcgleDcmCheckbox)
          {
            ((OcgleDcmCheckbox)items[i]).upperLeftX_repeat = dX;
            ((OcgleDcmCheckbox)items[i]).upperLeftY_repeat = dY;
               ((OcgleDcmCheckbox)items[i]).currentRepeatBlockId=ocgle.calculateBlockNo(dY);
          }
          else if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
          {
            // A form field's component item gets its own repeat position and block, computed from
            // the component item's location, next to the base item's.
            fX = ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.getItemLocation().getX() + this.getItemLocation().getX() + offsetX;
            fY = ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.getItemLocation().getY() + this.getItemLocation().getY() + offsetY;
            ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.upperLeftX_repeat = fX;
            ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.upperLeftY_repeat = fY;
               ((OcgleDcmBaseItem)items[i]).ocgleComponentItem.currentRepeatBlockId=ocgle.calculateBlockNo(fY);

               ((OcgleDcmBaseItem)items[i]).currentRepeatBlockId=ocgle.calculateBlockNo(dY);
               ((OcgleDcmBaseItem)items[i]).upperLeftX_repeat = dX;
               ((OcgleDcmBaseItem)items[i]).upperLeftY_repeat = dY;

          }
          else if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("Ink"))
          {

               ((OcgleDcmBaseItem)items[i]).upperLeftX_repeat = dX;
               ((OcgleDcmBaseItem)items[i]).upperLeftY_repeat = dY;
               ((OcgleDcmBaseItem)items[i]).currentRepeatBlockId=ocgle.calculateBlockNo(dY);

          }
          else if (items[i] instanceof OcgleDcmLabel)
          {

               ((OcgleDcmLabel)items[i]).upperLeftX_repeat = dX;
               ((OcgleDcmLabel)items[i]).upperLeftY_repeat = dY;
               ((OcgleDcmLabel)items[i]).currentRepeatBlockId=ocgle.calculateBlockNo(dY);

          }
          else if (items[i] instanceof OcgleDcmGroupContainer)
          {
              ((OcgleDcmGroupContainer)items[i]).calculateRepeatPosBeforeAdjust(getItemLocation().getX() + offsetX, getItemLocation().getY() + offsetY);
          }
        }
        items = null;
      }

  }

  /**
   * sets the Background Color of the Labels to the given Color
   * @param labelBackground - Color
   */
  public void showLabelBackground(Color labelBackground){
	  // Paints the background of every label in the tree except those whose entityId is "0";
	  // comparing from the constant means a null entityId simply counts as not "0".
	  LayoutItem items[] = this.getItems();
       for (int i=0; i< items.length; i++){
      	  // Each recolored label is invalidated so the new background shows.
      	  if (items[i] instanceof OcgleDcmLabel && !"0".equals(((OcgleDcmLabel)items[i]).entityId)){
      		  ((OcgleDcmLabel)items[i]).setBackground(labelBackground);
              ((OcgleDcmLabel)items[i]).invalidateZoomImage();              

          }
          else if (items[i] instanceof OcgleDcmGroupContainer){
        	  ((OcgleDcmGroupContainer)items[i]).showLabelBackground(labelBackground);
          }
       }
       items = null;
     }

  /**
   * Calculates the Repeat Location and sizes
   */
  public void adjustLocationAndSize(){
	  // Computes the bounding box of everything in the container in repeat coordinates. The first
	  // counted child seeds min and max; later children only widen them; nested containers are
	  // sized first and their box is merged. For children at (10,20) sized 30 by 10 and at (50,5)
	  // sized 20 by 40, the box runs from (10,5) to (70,45), that is 60 by 40.
	  double minX = 0, minY = 0, maxX = 0, maxY = 0;
       int count = 0;
       OcgleDcmBaseItem  bi;
       OcgleDcmLabel  li;
       OcgleDcmGroupContainer gi;


	  LayoutItem items[] = this.getItems();
       for (int i=0; i< items.length; i++){
      	     // Seeding happens for the first child only; a first child of an unhandled type leaves
      	     // the seed at 0,0,0,0, and since count still advances, the origin stays in the box.
      	     if (count == 0){
          	    if (items[i] instanceof OcgleDcmBaseItem){
                    bi = (OcgleDcmBaseItem)items[i];
                    minX = (bi.upperLeftX_repeat);
           	          minY = (bi.upperLeftY_repeat);
           	  	  maxX = (bi.upperLeftX_repeat + items[i].getItemSize().getWidth());
           	  	  maxY = (bi.upperLeftY_repeat + items[i].getItemSize().getHeight());
          		    }
          		    else if (items[i] instanceof OcgleDcmLabel){
                    li = (OcgleDcmLabel)items[i];
                    minX = (li.upperLeftX_repeat);
           	          minY = (li.upperLeftY_repeat);
           	  	  maxX = (li.upperLeftX_repeat + items[i].getItemSize().getWidth());
           	  	  maxY = (li.upperLeftY_repeat + items[i].getItemSize().getHeight());
          		    }
                else if (items[i] instanceof OcgleDcmGroupContainer){
                        gi = (OcgleDcmGroupContainer)items[i];
                        // The nested container computes its own box before its fields are read;
                        // the expansion step below calls it again for the same child.
                        gi.adjustLocationAndSize();
                    minX = (((OcgleDcmGroupContainer)items[i]).upperLeftX);
           	          minY = (((OcgleDcmGroupContainer)items[i]).upperLeftY);
           	  	      maxX = (((OcgleDcmGroupContainer)items[i]).lowerRightX);
           	  	      maxY = (((OcgleDcmGroupContainer)items[i]).lowerRightY);
                }
       		   }
              // Each child's right and bottom edges are its repeat position plus its current item
              // size.
              if (items[i] instanceof OcgleDcmBaseItem){
               	 bi = (OcgleDcmBaseItem)items[i];
               	 if (minX > (bi.upperLeftX_repeat)){
           	     minX =    bi.upperLeftX_repeat;
               	 }
               	 if (minY > (bi.upperLeftY_repeat)){
           	     minY =    bi.upperLeftY_repeat;
               	 }
               	 if (maxX < (bi.upperLeftX_repeat + items[i].getItemSize().getWidth())){
           	     maxX =    bi.upperLeftX_repeat + items[i].getItemSize().getWidth();
               	 }
               	 if (maxY < (bi.upperLeftY_repeat + items[i].getItemSize().getHeight())){
           	     maxY =    bi.upperLeftY_repeat + items[i].getItemSize().getHeight();
               	 }
                }
                else if (items[i] instanceof OcgleDcmLabel){
               	 li = (OcgleDcmLabel)items[i];
               	 if (minX > (li.upperLeftX_repeat)){
           	     minX =    li.upperLeftX_repeat;
               	 }
               	 if (minY > (li.upperLeftY_repeat)){
           	     minY =    li.upperLeftY_repeat;
               	 }
               	 if (maxX < (li.upperLeftX_repeat + items[i].getItemSize().getWidth())){
           	     maxX =    li.upperLeftX_repeat + items[i].getItemSize().getWidth();
               	 }
               	 if (maxY < (li.upperLeftY_repeat + items[i].getItemSize().getHeight())){
           	     maxY =    li.upperLeftY_repeat + items[i].getItemSize().getHeight();
               	 }
                }
                else if (items[i] instanceof OcgleDcmGroupContainer){
                	 gi = (OcgleDcmGroupContainer)items[i];
                        gi.adjustLocationAndSize();
                    if (minX > (((OcgleDcmGroupContainer)items[i]).upperLeftX)){
           	     minX =    ((OcgleDcmGroupContainer)items[i]).upperLeftX;
               	 }
                    if (minY > (((OcgleDcmGroupContainer)items[i]).upperLeftY)){
           	     minY =    ((OcgleDcmGroupContainer)items[i]).upperLeftY;
               	 }
                    if (maxX < (((OcgleDcmGroupContainer)items[i]).lowerRightX)){
           	     maxX =    ((OcgleDcmGroupContainer)items[i]).lowerRightX;
               	 }
                    if (maxY < (((OcgleDcmGroupContainer)items[i]).lowerRightY)){
           	     maxY =    ((OcgleDcmGroupContainer)items[i]).lowerRightY;
               	 }
                }
                // count advances for every child, whatever its type.
                count = count + 1;
               }


     // When there are no children, the first input object seeds the box; the stored bounds and the
     // call below are inside this block, which runs when inputObjectList is non-null, as it is
     // from construction.
     if (this.inputObjectList != null){
           Enumeration eList = inputObjectList.elements();
           while (eList.hasMoreElements()){
         	 LayoutItem ii = (LayoutItem)eList.nextElement();
         	 if (count == 0){
         		    minX = ((OcgleDcmComponentItem)ii).upperLeftX_repeat;
        	          minY = ((OcgleDcmComponentItem)ii).upperLeftY_repeat;
        	  	      maxX = (((OcgleDcmComponentItem)ii).upperLeftX_repeat + ii.getItemSize().getWidth());
        	  	      maxY = (((OcgleDcmComponentItem)ii).upperLeftY_repeat + ii.getItemSize().getHeight());
         	 }
         	 if (minX > ((OcgleDcmComponentItem)ii).upperLeftX_repeat){
        	     minX = ((OcgleDcmComponentItem)ii).upperLeftX_repeat;
            	 }
                 if (minY > ((OcgleDcmComponentItem)ii).upperLeftY_repeat){
        	     minY = ((OcgleDcmComponentItem)ii).upperLeftY_repeat;
            	 }
                 if (maxX < (((OcgleDcmComponentItem)ii).upperLeftX_repeat + ii.getItemSize().getWidth())){
        	     maxX = ((OcgleDcmComponentItem)ii).upperLeftX_repeat + ii.getItemSize().getWidth();
            	 }
                 if (maxY < (((OcgleDcmComponentItem)ii).upperLeftY_repeat + ii.getItemSize().getHeight())){
        	     maxY = ((OcgleDcmComponentItem)ii).upperLeftY_repeat + ii.getItemSize().getHeight();
            	 }
           }
           eList = null;

     // The box is kept for an enclosing container, which reads these fields after calling this
     // method on its nested children.
     this.upperLeftX = minX;
     this.upperLeftY = minY;
     this.lowerRightX = maxX;
     this.lowerRightY= maxY;
     // The five-argument overload is used so the container moves and resizes without the child
     // scaling done by the four-argument setItemBounds.
     this.setItemBounds(minX,minY,(maxX-minX),(maxY-minY),true);
     }
        items = null;

     }

  /**
   * set the Items Location and Size
   * @param x - x position of the Container
   * @param y - y position of the Container
   * @param width - width of the Container
   * @param height - height of the Container
   * @param flag - the bounds are only set when true
   */
  public void setItemBounds(double x, double y, double width, double height, boolean flag) {
	   // When flag is true, sets location and size directly without rescaling children, unlike the
	   // four-argument override; with false nothing changes.
	   if (flag){
             Rectangle2D crect = this.getItemBounds();

              setItemLocation(x, y);
              setItemSize(width, height);
	   }
  }

  /**
   * validate the container for Hit Item
   * @param x - x position of the Hit Item
   * @param y - y position of the Hit Item
   * @return LayoutItem
   */
  public LayoutItem getHitItem(double x, double y) {
      // Hit testing depends on the canvas mode held by the applet; in both modes a point outside
      // the container returns null.
      if (ocgle.m_ocgleCanvas.m_mode == 0)
      {
        // In mode 0, every path for a point inside returns this container itself, so its children
        // cannot be hit one by one in that mode.
        if (contains(x, y)) {
          if (getItemCount() <= 1)  {
              return this;
          }

          int index, count = getItemCount();
          for (index = 0; index < count; index++) {
            LayoutItem layoutitem = getItem(index);
            Rectangle2D rectangle2d = layoutitem.getItemBounds();
            if (rectangle2d.getTop() <= y && y <= rectangle2d.getBottom()) {
              return this;
            }
          }
            return this;
        } else {
          return null;
        }
      }
      else
      {
        // In other modes, a point inside a container with more than one child is checked against
        // children in index order; with one child or none, the container itself is returned.
        if (contains(x, y)) {
          if (getItemCount() > 1) {
            int index, count = getItemCount();
            for (index = 0; index < count; index++) {
              LayoutItem item1 = getItem(index);
              // This branch takes anything that is not a component item, plus labels; among those,
              // only nested group containers are searched, so labels are never returned from here.
              if (!(item1 instanceof OcgleDcmComponentItem) || (item1 instanceof OcgleDcmLabel))
              {
                 if (item1 instanceof OcgleDcmGroupContainer)
                 {
                      // The point is translated into the nested container's coordinates by
                      // subtracting its location: (40,30) over a nested container at (10,10)
                      // becomes (30,20).
                      LayoutItem hitItem = ((OcgleDcmGroupContainer)item1).getHitItem((x - item1.getItemLocation().getX()), (y - item1.getItemLocation().getY()));
                      if (hitItem != null)
                         return hitItem;
                 }
              }
              else
              {
                 // A non-label component item is hit when the point lies within its bounds, edges
                 // included; the first such item in index order is returned.
                 if (x >= ((OcgleDcmComponentItem)item1).getItemLocation().getX() && x <= (((OcgleDcmComponentItem)item1).getItemLocation().getX() + item1.getItemSize().getWidth()))
                 {
                    if (y >= ((OcgleDcmComponentItem)item1).getItemLocation().getY() && y <= (((OcgleDcmComponentItem)item1).getItemLocation().getY() + item1.getItemSize().getHeight()))
                    {
                      return item1;
                    }
                 }
              }
            }
            // A point inside a multi-child container that matches no field or nested item returns
            // null instead of the container.
            return null;
          }
          return this;
        }
      }
      return null;
    }


  /**
   * get Runtime for all the field items
   * @return runtime
   */
  public String getRuntime()
  {
    // Reads the alignment value from the form behavior of each input object. The result is the
    // shared value, "" when values differ, or null when none is found; nested containers are
    // merged after this container's own input objects.
    String attr1 = null;
    String compStr = null;
    LayoutItem items[] = this.getItems();

    Enumeration eList = inputObjectList.elements();
    int counter = 0;
    while (eList.hasMoreElements()){
        String str = null;
        OcgleDcmComponentItem item = (OcgleDcmComponentItem)eList.nextElement();
        str = item.ocgleFormBehavior.alignment;
        // The first input item with an alignment sets the reference. Any difference returns "" for
        // mixed values, and null means no value was found.
        if (attr1 == null){
            attr1 = str;
        }
        counter = counter + 1;
        if (str != null && attr1 != null)
        {
                if (!str.equals(attr1))
                {
                        attr1 = "";
                        return attr1;
                }
        }
    }
    eList = null;

    // Nested containers are compared against the reference, and a nested "" conflicts with any
    // non-empty reference, so mixed values propagate upward as "".
    for (int i=0;i<items.length;i++)
    {
        if (items[i] instanceof OcgleDcmGroupContainer)
        {
            compStr = ((OcgleDcmGroupContainer)items[i]).getRuntime();
            // A nested result becomes the reference only when this container has no input objects
            // at all; if its input objects all have null alignment, nested values are not adopted
            // and the method returns null.
            if (counter == 0 && attr1 == null){
                attr1 = compStr;
            }

            if (attr1 != null && compStr != null)
            {
                if (!attr1.equals(compStr))
                {
                        attr1 = "";
                        return attr1;
                }
            }
        }
    }

    items = null;
    return attr1;
  }

   /**
   * get Multiline option for all the field items
   * @return multiline
   */
  public String getMultiline()
  {
    // Same agreement rule as getRuntime, applied to the multiline option: a shared value, "" for
    // mixed values, or null when nothing is found.
    String attr1 = null;
    String compStr = null;
    LayoutItem items[] = this.getItems();
    Enumeration eList = inputObjectList.elements();
    int counter = 0;
    while (eList.hasMoreElements()){
        String str = null;
        OcgleDcmComponentItem item = (OcgleDcmComponentItem)eList.nextElement();
        str = item.ocgleFormBehavior.multiline;
        if (attr1 == null){
            attr1 = str;
        }
        counter = counter + 1;
        if (str != null && attr1 != null)
        {
                if (!str.equals(attr1))
                {
                        attr1 = "";
                        return attr1;
                }
        }
    }
    eList = null;

    // As in getRuntime, a nested result becomes the reference only when this container has no
    // input objects.
    for (int i=0;i<items.length;i++)
    {
        if (items[i] instanceof OcgleDcmGroupContainer)
        {
            compStr = ((OcgleDcmGroupContainer)items[i]).getMultiline();
            if (counter == 0 && attr1 == null){
                attr1 = compStr;
            }
            if (attr1 != null && compStr != null)
            {
                if (!attr1.equals(compStr))
                {
                        attr1 = "";
                        return attr1;
                }
            }
        }
    }

    items = null;
    return attr1;
  }

  /**
   * get Checkappear for all the checkbox items
   * @return checkAppear
   */
  public String getCheckAppear()
  {
    // Describes checkbox shapes as "Square" or "Circle", returning the shared description, "" when
    // they differ (case-insensitive), or null when no checkbox exists in the tree.
    String attr1 = null;
    String compStr = null;
    LayoutItem items[] = this.getItems();
    for (int i=0;i<items.length;i++)
    {
       if (items[i] instanceof OcgleDcmCheckbox)
       {
         compStr = "  ";
           // Any shape other than the square constant, compared with ==, is reported as "Circle".
           if (((OcgleDcmCheckbox)items[i]).boxShape == OcgleDcmApplet.SQUARE)
           {
             compStr = "Square";
           }
           else
           {
             compStr = "Circle";
           }
           if (attr1 == null){
               attr1 = compStr;
           }
           if (attr1 != null && compStr != null)
           {
               if (!attr1.equalsIgnoreCase(compStr))
               {
                        attr1 = "";
                        return attr1;
               }
           }
       }
       else if (items[i] instanceof OcgleDcmGroupContainer)
       {
            // Here, unlike getRuntime, a nested result can become the reference at any point while
            // it is still null.
            compStr = ((OcgleDcmGroupContainer)items[i]).getCheckAppear();
            if (attr1 == null){
                attr1 = compStr;
            }
            if (attr1 != null && compStr != null)
            {
                if (!attr1.equalsIgnoreCase(compStr))
                {
                        attr1 = "";
                        return attr1;
                }
            }
       }
    }
    items = null;
    return attr1;
  }

  /**
   * get Check Style for all the checkbox items
   * @return _checkStyle
   */
  public String getCheckStyle()
  {
    // Returns the check style shared by the groups of all checkboxes in the tree, "" when they
    // differ (case-insensitive), or null when none is found.
    String attr1 = null;
    String compStr = null;
    LayoutItem items[] = this.getItems();
    for (int i=0;i<items.length;i++)
    {
       if (items[i] instanceof OcgleDcmCheckbox)
       {
         // When a checkbox's group is not registered, compStr keeps the previous checkbox's style,
         // so that checkbox does not break agreement.
         if (ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)items[i]).checkboxGroupEntityId) != null){
           compStr = ((OcgleDcmCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)items[i]).checkboxGroupEntityId)).checkStyle;
         }

         if (attr1 == null){
             attr1 = compStr;
         }
         if (attr1 != null && compStr != null)
            {
                if (!attr1.equalsIgnoreCase(compStr))
                {
                        attr1 = "";
                        return attr1;
                }
            }
       }
       else if (items[i] instanceof OcgleDcmGroupContainer)
       {
            compStr = ((OcgleDcmGroupContainer)items[i]).getCheckStyle();
            if (attr1 == null){
                attr1 = compStr;
            }
            if (attr1 != null && compStr != null)
            {
                if (!attr1.equalsIgnoreCase(compStr))
                {
                        attr1 = "";
                        return attr1;
                }
            }
       }
    }
    items = null;
    return attr1;
  }

  /**
   * Move the contained items when Parent Container is moved from the position
   * @param offsetX - offset from Previous value of x position
   * @param offsetY - offset from Previous value of y position
   */
  public void itemMoved(double offsetX, double offsetY) {
    // After the container moves by the given offset, labels attached to its items are moved by the
    // same amount unless they are selected or frozen. New positions pass through the applet's
    // getProperX and getProperY with each label's size, and the applet is marked changed at the
    // end.
    LayoutItem items[] = this.getItems();
    OcgleDcmLabel  li;
    OcgleDcmCheckboxGroup ci;
    for (int i=0; i< items.length; i++)
    {
       if (items[i] instanceof OcgleDcmCheckbox)
       {
          // A checkbox's own label, found through labelRef in the entity list, moves with it.
          if (((OcgleDcmCheckbox)items[i]).labelRef != null && ocgle.m_ocgleEntityList.containsKey(((OcgleDcmCheckbox)items[i]).labelRef))
          {
              li = (OcgleDcmLabel)ocgle.m_ocgleEntityList.get(((OcgleDcmCheckbox)items[i]).labelRef);
              if (li != null)
              {
               if (!ocgle.m_bounds.isSelected(li) && li.frozen.equalsIgnoreCase("N")) {
                li.setItemLocation(ocgle.getProperX(li.getItemLocation().getX() + offsetX,li.getItemSize().getWidth()),ocgle.getProperY(li.getItemLocation().getY() + offsetY,li.getItemSize().getHeight()));
               }
            }        
          }
          // The checkbox group lookup is not checked for null, so every checkbox reached must
          // belong to a registered group.
          ci = (OcgleDcmCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)items[i]).checkboxGroupEntityId);
          // The group prompt is moved only for the group's first checkbox, as given by
          // firstCheckBox(), so a group with several checkboxes in the container shifts its prompt
          // once.
          if (ci.checkboxVector.size() > 0 && ((OcgleDcmCheckbox)ci.checkboxVector.elementAt(ci.firstCheckBox())).equals(((OcgleDcmCheckbox)items[i])))
          {
              if (((OcgleDcmCheckbox)items[i]).checkboxGroupPromptRef != null && ocgle.m_ocgleEntityList.containsKey(((OcgleDcmCheckbox)items[i]).checkboxGroupPromptRef))
              {
                 li = (OcgleDcmLabel)ocgle.m_ocgleEntityList.get(((OcgleDcmCheckbox)items[i]).checkboxGroupPromptRef);
                 if (li != null)
                 {
                  if (!ocgle.m_bounds.isSelected(li) && li.frozen.equalsIgnoreCase("N")) {
                    li.setItemLocation(ocgle.getProperX(li.getItemLocation().getX() + offsetX,li.getItemSize().getWidth()),ocgle.getProperY(li.getItemLocation().getY() + offsetY,li.getItemSize().getHeight()));
                  }
                 }
              }
          }
       }
       else if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
       {
            // A form field's prompt label, found through promptRef, moves with the field.
            if (((OcgleDcmBaseItem)items[i]).promptRef != null && ocgle.m_ocgleEntityList.containsKey(((OcgleDcmBaseItem)items[i]).promptRef))
            {
               li = (OcgleDcmLabel)ocgle.m_ocgleEntityList.get(((OcgleDcmBaseItem)items[i]).promptRef);
               if (li != null)
               {
                  if (!ocgle.m_bounds.isSelected(li) && li.frozen.equalsIgnoreCase("N")) {
                     li.setItemLocation(ocgle.getProperX(li.getItemLocation().getX() + offsetX,li.getItemSize().getWidth()),ocgle.getProperY(li.getItemLocation().getY() + offsetY,li.getItemSize().getHeight()));
                  }
               }
            }
       }
       else if (items[i] instanceof OcgleDcmGroupContainer)
       {
          // A nested container is entered only when isOKToDelete returns false, that is when it
          // holds a checkbox, a form field or a page break with blockId -1 at some depth; nested
          // containers made only of other items are not entered.
          if (!((OcgleDcmGroupContainer)items[i]).isOKToDelete())
          {
             ((OcgleDcmGroupContainer)items[i]).itemMoved(offsetX, offsetY);
          }
       }
    }
       // Marks the applet document as changed once per call, after all attached labels have moved.
       ocgle.setChanged();
   items = null;
  }

  /**
   * Align Routines to align all items when items selected are aligned to the left, right or center
   * @param offsetX - offset
   * @param offsetY - offset
   * @param moved - contains all the moved items
   */
  public void alignRoutine(double offsetX, double offsetY, Vector moved){
    // Uses the same traversal as itemMoved, but saves each moved label's previous location in its
    // align fields and appends the label to moved. Labels that are frozen or selected are left
    // out.
    LayoutItem items[] = this.getItems();
    OcgleDcmLabel  li;
    OcgleDcmCheckboxGroup ci;
    for (int i=0; i< items.length; i++)
    {
       if (items[i] instanceof OcgleDcmCheckbox)
       {
          if (((OcgleDcmCheckbox)items[i]).labelRef != null && ocgle.m_ocgleEntityList.containsKey(((OcgleDcmCheckbox)items[i]).labelRef))
          {
              li = (OcgleDcmLabel)ocgle.m_ocgleEntityList.get(((OcgleDcmCheckbox)items[i]).labelRef);
              if (li != null &&  li.frozen.equalsIgnoreCase("N") && !ocgle.m_bounds.isSelected(li))
              {
                 // The old location is saved before moving, so it can be read from the label's
                 // align fields after the move.
                 li.upperLeftX_align = li.getItemLocation().getX();
                 li.upperLeftY_align = li.getItemLocation().getY();
                 li.setItemLocation(ocgle.getProperX(li.getItemLocation().getX() + offsetX,li.getItemSize().getWidth()),ocgle.getProperY(li.getItemLocation().getY() + offsetY,li.getItemSize().getHeight()));
                 moved.addElement(li);
              }
          }
          // As in itemMoved, the group must be registered, and only its first checkbox moves the
          // group prompt.
          ci = (OcgleDcmCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)items[i]).checkboxGroupEntityId);
          if (ci.checkboxVector.size() > 0 && ((OcgleDcmCheckbox)ci.checkboxVector.elementAt(ci.firstCheckBox())).equals(((OcgleDcmCheckbox)items[i])))
          {
              if (((OcgleDcmCheckbox)items[i]).checkboxGroupPromptRef != null && ocgle.m_ocgleEntityList.containsKey(((OcgleDcmCheckbox)items[i]).checkboxGroupPromptRef))
              {
                 li = (OcgleDcmLabel)ocgle.m_ocgleEntityList.get(((OcgleDcmCheckbox)items[i]).checkboxGroupPromptRef);
                 if (li != null && li.frozen.equalsIgnoreCase("N") && !ocgle.m_bounds.isSelected(li))
                 {
                  li.upperLeftX_align = li.getItemLocation().getX();
                  li.upperLeftY_align = li.getItemLocation().getY();
                  li.setItemLocation(ocgle.getProperX(li.upperLeftX_align + offsetX,li.getItemSize().getWidth()),ocgle.getProperY(li.upperLeftY_align + offsetY,li.getItemSize().getHeight()));
                  moved.addElement(li);
                 }
              }
          }
       }
       else if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
       {
            if (((OcgleDcmBaseItem)items[i]).promptRef != null && ocgle.m_ocgleEntityList.containsKey(((OcgleDcmBaseItem)items[i]).promptRef))
            {
               li = (OcgleDcmLabel)ocgle.m_ocgleEntityList.get(((OcgleDcmBaseItem)items[i]).promptRef);
               if (li != null && li.frozen.equalsIgnoreCase("N") && !ocgle.m_bounds.isSelected(li))
               {
                  li.upperLeftX_align = li.getItemLocation().getX();
                  li.upperLeftY_align = li.getItemLocation().getY();
                  li.setItemLocation(ocgle.getProperX(li.upperLeftX_align + offsetX,li.getItemSize().getWidth()),ocgle.getProperY(li.upperLeftY_align + offsetY,li.getItemSize().getHeight()));
                  moved.addElement(li);
               }
            }
       }
       else if (items[i] instanceof OcgleDcmGroupContainer)
       {
          // Nested containers are entered under the same isOKToDelete rule as itemMoved.
          if (!((OcgleDcmGroupContainer)items[i]).isOKToDelete())
          {
             ((OcgleDcmGroupContainer)items[i]).alignRoutine(offsetX, offsetY, moved);
          }
       }
    }
   items = null;
  }




  /**
   * adds all the contained inner Items to cutItems Vector when cut/delete
   * @param cutItems - Cut Item
   */
  public void processCut(Vector cutItems) {
    // Collects everything a cut or delete must take with it: each child, plus unselected, unfrozen
    // labels attached to checkboxes, checkbox groups and form fields.
    LayoutItem items[] = this.getItems();
    OcgleDcmLabel  li;
    OcgleDcmCheckboxGroup ci;
    for (int i=0; i< items.length; i++)
    {
       if (items[i] instanceof OcgleDcmCheckbox)
       {
           if (((OcgleDcmCheckbox)items[i]).labelRef != null && ocgle.m_ocgleEntityList.containsKey(((OcgleDcmCheckbox)items[i]).labelRef))
            {
              li = (OcgleDcmLabel)ocgle.m_ocgleEntityList.get(((OcgleDcmCheckbox)items[i]).labelRef);
              if (li != null)
              {
                // Attached labels are added before the item they belong to, so they come earlier
                // in cutItems.
                if (!ocgle.m_bounds.isSelected(li) && li.frozen.equalsIgnoreCase("N")) {
                  cutItems.addElement(li);
                }
              }
            }
            ci = (OcgleDcmCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)items[i]).checkboxGroupEntityId);
            if (ci.checkboxVector.size() > 0 && ((OcgleDcmCheckbox)ci.checkboxVector.elementAt(ci.firstCheckBox())).equals(((OcgleDcmCheckbox)items[i])))
            {
                if (((OcgleDcmCheckbox)items[i]).checkboxGroupPromptRef != null && ocgle.m_ocgleEntityList.containsKey(((OcgleDcmCheckbox)items[i]).checkboxGroupPromptRef))
                {
                   li = (OcgleDcmLabel)ocgle.m_ocgleEntityList.get(((OcgleDcmCheckbox)items[i]).checkboxGroupPromptRef);
                   if (li != null)
                   {
                    if (!ocgle.m_bounds.isSelected(li) && li.frozen.equalsIgnoreCase("N")) {
                       cutItems.addElement(li);
                    }
                   }
                }
            }
       }
       else if (items[i] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
       {
            if (((OcgleDcmBaseItem)items[i]).promptRef != null && ocgle.m_ocgleEntityList.containsKey(((OcgleDcmBaseItem)items[i]).promptRef))
            {
               li = (OcgleDcmLabel)ocgle.m_ocgleEntityList.get(((OcgleDcmBaseItem)items[i]).promptRef);
               if (li != null)
               {
                if (!ocgle.m_bounds.isSelected(li) && li.frozen.equalsIgnoreCase("N")) {
                   cutItems.addElement(li);
                }
               }
            }
       }
       else if (items[i] instanceof OcgleDcmGroupContainer)
       {
          // A nested container that isOKToDelete rejects has its contents and attached labels
          // collected first; the nested container itself is then added by the line below like any
          // other child.
          if (!((OcgleDcmGroupContainer)items[i]).isOKToDelete())
          {
             ((OcgleDcmGroupContainer)items[i]).processCut(cutItems);
          }
       }
       // Every direct child is added, whatever its type, after anything collected for it.
       cutItems.addElement(items[i]);
    }
   items = null;
  }

  /**
   * Tests that there are only Label in the Container
   * @return boolean
   */
  public boolean hasLabelOnly()
  {
    // True when the tree holds no base items and no component items other than labels; an empty
    // container, or one whose nested containers are all empty, counts as label-only.
    LayoutItem items[] = this.getItems();
    for (int i =0;i<items.length;i++)
    {
         if (items[i] instanceof OcgleDcmBaseItem)
         {
                   return false;
         }
         else if (items[i] instanceof OcgleDcmComponentItem && !(items[i] instanceof OcgleDcmLabel))
         {
            return false;
         }
         else if (items[i] instanceof OcgleDcmGroupContainer)
         {
            if (!((OcgleDcmGroupContainer)items[i]).hasLabelOnly())
            {
               return false;
            }
         }
    }
    items = null;
    return true;
  }

  /**
   * Used for Sorting the Object According to the Location
   * @param val1 - first object
   * @param attr - which attribute to compare
   * @return true if first object is less than second object
   */
  public boolean lessThan(Object val1, int attr) {
    // Compares this container's location with val1's, which must be a LayoutItem or the cast
    // throws ClassCastException.
    double xVal = 0.0, yVal = 0.0, xVal1 = 0.0, yVal1 = 0.0;
    boolean result=false;
    xVal = this.getItemLocation().getX();
    yVal = this.getItemLocation().getY();

    xVal1 = ((LayoutItem)val1).getItemLocation().getX();
    yVal1 = ((LayoutItem)val1).getItemLocation().getY();

 	// attr 5 compares x, attr 6 compares y, and attr 3 compares y and then x on equal y: (10,50)
 	// against (5,50) is false and (10,40) against (5,50) is true; any other attr returns false.
 	if (attr == 5){
        result = (xVal < xVal1);
 	}
 	else if (attr == 6){
        result = (yVal < yVal1);
 	}
 	else if (attr == 3){
        result = (yVal < yVal1 || (yVal == yVal1 &&  xVal < xVal1));
 	}
  return result;
 }

}
