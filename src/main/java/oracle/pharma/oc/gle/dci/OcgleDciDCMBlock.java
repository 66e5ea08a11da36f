/*
 * Holds one rectangular block of layout items on a form page and writes it out as XML. The block's
 * items live in hashtables of entities, checkbox groups and input objects.
 * reCalculateLocationAndSize folds their positions into the upperLeft/lowerRight bounding box.
 * saveDCMHeaderBlock reads that box without recomputing it, while validate recomputes it before
 * checking it against page breaks and margins. Each save method picks a vertical page offset,
 * writes a geometry element and calls saveEntities with a type code (1 header, 2 footer, 3 DCM
 * header) that saveCheckboxGroup uses to choose which question attributes to append. The tab-order
 * methods relabel input fields by their position in ocgleInputObjectVector.
 */
package oracle.pharma.oc.gle.dci;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.pharma.oc.gle.OcgleVector;

/**
 * A block's geometry fields are plain public state. The upperLeft/lowerRight corners are only
 * brought up to date by reCalculateLocationAndSize, so code that moves items must call it before
 * reading them.
 */
public class OcgleDciDCMBlock
{
  /**
   * Stays -1 unless the int constructor is used; none of the save methods shown write it, since
   * the DCM header block writes a fixed BlockID instead.
   */
  public int blockId = -1;
  public double orginX = 0;			     // top-left corner x
  public double orginY = 0;			     // top-left corner y
  public double width = 0;			     // width
  public double height = 0;  			     // height
  /**
   * These four corners are overwritten together by reCalculateLocationAndSize; if the block has no
   * items they all become 0.
   */
  public double upperLeftX = 0;			     // top-left corner x of real block
  public double upperLeftY = 0;			     // top-left corner y of real block
  public double lowerRightX = 0;	    // bottom-right corner x of real block
  public double lowerRightY = 0;	    // bottom-right corner y of real block
  public String rotation = "0";		    // rotation
  public String frozen = "N";		      // Y/N
  public String dcmId = null;			    // Original DCM group dcm_id
  public String dcmSubsetSn = null;		// Original DCM group dcm_subset_sn
  public String dcmLayoutSn = null;		// Original DCM group dcm_layout_sn
  public String dcmModuleSn = null;		// Original DCM group dcm_module_sn
  /**
   * Only the values are read here, through elements(), and each must be a LayoutItem or the casts
   * in saveEntities and reCalculateLocationAndSize throw ClassCastException.
   */
  public Hashtable ocgleEntityList = null;  // ocgle DCM entity list in a block
  /**
   * Values must be OcgleDciCheckboxGroup; their checkboxes are written after all entities and also
   * widen the bounding box.
   */
  public Hashtable ocgleCheckboxGroupList = null;   // ocgle DCM checkbox group list (in a block)
  /**
   * Values must be LayoutItem; these widen the bounding box but are not written by saveEntities.
   */
  public Hashtable ocgleInputObjectList = null;	    // ocgle DCM InputObject list (in a block)
  /**
   * The index of each element fixes its tab order: the element at index i gets order i+1 and the
   * label (i+1)*10 in setTextForTabFields and displayFieldsOrder.
   */
  public OcgleVector ocgleInputObjectVector = null; // ocgle DCM InputObject Vector (in a block)

  public OcgleDciDCMBlock()
  {
  }

  /**
   * Sets only the id; all lists stay null, which saveEntities treats as empty.
   */
  public OcgleDciDCMBlock(int id)
  {
    blockId = id;
  }

  /**
   * Returns the block as a HeaderBlock element whose geometry spans the full page width and is y1
   * high, with entity positions shifted by the same offset.
   */
  public String getHeaderBlockString(int pageno, double y1, double marginHeight,double marginStartY, double pageWidth)
  {
    double x, y;
    x = upperLeftX;
    // Header offset is one full page pitch per earlier page. For example, pageno=2, y1=100,
    // marginHeight=20, marginStartY=10 gives y=130, and page 1 always gives 0.
    y = (pageno - 1) * (y1 + marginHeight + marginStartY);
    StringBuffer sb = new StringBuffer();
    sb.append("<").append("HeaderBlock").append(">");
    // The geometry uses upperLeftX from the last recalculation, not orginX.
    sb.append(OcgleDciLoader.getGeometryXML(x,y,pageWidth,y1,frozen,rotation));
    sb.append(saveEntities(x, y, 1));//save as Header Block
    sb.append("</").append("HeaderBlock").append(">");
    return sb.toString();
  }

  /**
   * Same shape as the header version but wrapped in FooterBlock and saved with type code 2.
   */
  public String getFooterBlockString(int pageno, double marginStartY, double y1, double marginHeight, double pageWidth)
  {
    double x, y;
    x = upperLeftX;
    // The footer sits below the top margins of every page up to this one and the bodies of the
    // earlier pages. For example, pageno=2, marginStartY=10, marginHeight=20, y1=100 gives
    // 2*30+100=160; pageno=1 gives 30.
    y = pageno * (marginStartY + marginHeight) + (pageno - 1) * y1;
    StringBuffer sb = new StringBuffer();
    sb.append("<").append("FooterBlock").append(">");
    System.out.println(" saveFooterBlockString: "+y1);
    sb.append(OcgleDciLoader.getGeometryXML(x,y,pageWidth,y1,frozen,rotation));
    sb.append(saveEntities(x, y, 2));//save as Footer Block
    sb.append("</").append("FooterBlock").append(">");
    return sb.toString();
  }

  /**
   * Builds an Entities element: one XML piece per recognised entity that is not in the cut buffer,
   * then the checkbox groups. x and y are the offsets added to every item position, and type is
   * passed on to each item and to saveCheckboxGroup.
   */
  public String saveEntities(double x, double y, int type)
  {
    // The short form is returned only when both the entity list and the checkbox group list are
    // null or empty; if either has content the full element is built.
    if (ocgleEntityList == null || ocgleEntityList.isEmpty())
      if (ocgleCheckboxGroupList == null || ocgleCheckboxGroupList.isEmpty()) {
        return "<Entities/>";
      }
    StringBuffer sb = new StringBuffer();
    sb.append("<").append("Entities").append(">");
    // A null entity list is replaced by an empty enumeration so checkbox groups can still be
    // written. Hashtable enumeration order is unspecified, so entities are not written in
    // insertion order.
    Enumeration enumeration = (ocgleEntityList != null) ? ocgleEntityList.elements() : new Hashtable().elements();
    LayoutItem item = null;
    double x1,y1,x2,y2;
    while (enumeration.hasMoreElements())
    {
      // Reset per item so a value from the previous item never leaks into one whose type sets
      // none.
      x1=0;y1=0;x2=0;y2=0;
      item = (LayoutItem)enumeration.nextElement();
      // The item's own corner comes from its saved position when it belongs to a group, otherwise
      // from its current location. Items of neither type keep 0,0 here.
      if (item instanceof OcgleDciBaseItem) {
        if (((OcgleDciBaseItem)item).addToGroup) {
          x1 = ((OcgleDciBaseItem)item).upperLeftX_save;//original x1
          y1 = ((OcgleDciBaseItem)item).upperLeftY_save;
        }
        else {
          x1 = ((OcgleDciBaseItem)item).getItemLocation().getX();//original x1
          y1 = ((OcgleDciBaseItem)item).getItemLocation().getY();
        }
      }
      else if (item instanceof OcgleDciComponentItem) {
        if (((OcgleDciComponentItem)item).addToGroup) {
          x1 = ((OcgleDciComponentItem)item).upperLeftX_save;//original x1
          y1 = ((OcgleDciComponentItem)item).upperLeftY_save;
        }
        else {
          x1 = ((OcgleDciComponentItem)item).getItemLocation().getX();//original x1
          y1 = ((OcgleDciComponentItem)item).getItemLocation().getY();
        }
      }
      // Each shape branch works the same way: only the first matching class in this chain is
      // written, and items matching none are dropped silently.
      if (item instanceof OcgleDciRectangle) {
        // For a FormField entity, x2/y2 carry the position of its linked component item plus the
        // block offset, preferring the saved position if that item is grouped. For other entity
        // types they stay 0.
        if (((OcgleDciRectangle)item).entityType.equalsIgnoreCase("FormField")) {
          x2 = ((OcgleDciRectangle)item).ocgleComponentItem.getItemLocation().getX() + x;
          y2 = ((OcgleDciRectangle)item).ocgleComponentItem.getItemLocation().getY() + y;
          if (((OcgleDciRectangle)item).ocgleComponentItem.addToGroup) {
            x2 = ((OcgleDciRectangle)item).ocgleComponentItem.upperLeftX_save + x;
            y2 = ((OcgleDciRectangle)item).ocgleComponentItem.upperLeftY_save + y;
          }
        }
        // Items in the cut buffer still have their coordinates computed but produce no XML. For
        // example, an item at (15,40) in a header at x=10, y=130 is written at (25,170).
        if (!((OcgleDciRectangle)item).isInCutBuffer)
          sb.append(((OcgleDciRectangle)item).getXMLString(x1 + x, y1 + y, x2, y2,type));
      }
      else if (item instanceof OcgleDciRoundedRectangle) {
        if (((OcgleDciRoundedRectangle)item).entityType.equalsIgnoreCase("FormField")) {
          x2 = ((OcgleDciRoundedRectangle)item).ocgleComponentItem.getItemLocation().getX() + x;
          y2 = ((OcgleDciRoundedRectangle)item).ocgleComponentItem.getItemLocation().getY() + y;
          if (((OcgleDciRoundedRectangle)item).ocgleComponentItem.addToGroup) {
            x2 = ((OcgleDciRoundedRectangle)item).ocgleComponentItem.upperLeftX_save + x;
            y2 = ((OcgleDciRoundedRectangle)item).ocgleComponentItem.upperLeftY_save + y;
          }
        }
        if (!((OcgleDciRoundedRectangle)item).isInCutBuffer)
          sb.append(((OcgleDciRoundedRectangle)item).getXMLString(x1 + x, y1 + y, x2, y2,type));
      }
      else if (item instanceof OcgleDciEclipse) {
        if (((OcgleDciEclipse)item).entityType.equalsIgnoreCase("FormField")) {
          x2 = ((OcgleDciEclipse)item).ocgleComponentItem.getItemLocation().getX() + x;
          y2 = ((OcgleDciEclipse)item).ocgleComponentItem.getItemLocation().getY() + y;
          if (((OcgleDciEclipse)item).ocgleComponentItem.addToGroup) {
            x2 = ((OcgleDciEclipse)item).ocgleComponentItem.upperLeftX_save + x;
            y2 = ((OcgleDciEclipse)item).ocgleComponentItem.upperLeftY_save + y;
          }
        }
        if (!((OcgleDciEclipse)item).isInCutBuffer)
          sb.append(((OcgleDciEclipse)item).getXMLString(x1 + x, y1 + y, x2, y2,type));
      }
      else if (item instanceof OcgleDciImage) {
        if (((OcgleDciImage)item).entityType.equalsIgnoreCase("FormField")) {
          x2 = ((OcgleDciImage)item).ocgleComponentItem.getItemLocation().getX() + x;
          y2 = ((OcgleDciImage)item).ocgleComponentItem.getItemLocation().getY() + y;
          if (((OcgleDciImage)item).ocgleComponentItem.addToGroup) {
            x2 = ((OcgleDciImage)item).ocgleComponentItem.upperLeftX_save + x;
            y2 = ((OcgleDciImage)item).ocgleComponentItem.upperLeftY_save + y;
          }
        }
        if (!((OcgleDciImage)item).isInCutBuffer)
          sb.append(((OcgleDciImage)item).getXMLString(x1 + x, y1 + y, x2, y2,type));
      }
      else if (item instanceof OcgleDciLine) {
        if (((OcgleDciLine)item).entityType.equalsIgnoreCase("FormField")) {
          x2 = ((OcgleDciLine)item).ocgleComponentItem.getItemLocation().getX() + x;
          y2 = ((OcgleDciLine)item).ocgleComponentItem.getItemLocation().getY() + y;
          if (((OcgleDciLine)item).ocgleComponentItem.addToGroup) {
            x2 = ((OcgleDciLine)item).ocgleComponentItem.upperLeftX_save + x;
            y2 = ((OcgleDciLine)item).ocgleComponentItem.upperLeftY_save + y;
          }
        }
        if (!((OcgleDciLine)item).isInCutBuffer) {
          sb.append(((OcgleDciLine)item).getXMLString(x1 + x, y1 + y, x2, y2,type));
        }
      }
      else if (item instanceof OcgleDciVLine) {
        if (((OcgleDciVLine)item).entityType.equalsIgnoreCase("FormField")) {
          x2 = ((OcgleDciVLine)item).ocgleComponentItem.getItemLocation().getX() + x;
          y2 = ((OcgleDciVLine)item).ocgleComponentItem.getItemLocation().getY() + y;
          if (((OcgleDciVLine)item).ocgleComponentItem.addToGroup) {
            x2 = ((OcgleDciVLine)item).ocgleComponentItem.upperLeftX_save + x;
            y2 = ((OcgleDciVLine)item).ocgleComponentItem.upperLeftY_save + y;
          }
        }
        if (!((OcgleDciVLine)item).isInCutBuffer) {
          sb.append(((OcgleDciVLine)item).getXMLString(x1 + x, y1 + y, x2, y2,type));
        }
      }
      else if (item instanceof OcgleDciHLine) {
        if (((OcgleDciHLine)item).entityType.equalsIgnoreCase("FormField")) {
          x2 = ((OcgleDciHLine)item).ocgleComponentItem.getItemLocation().getX() + x;
          y2 = ((OcgleDciHLine)item).ocgleComponentItem.getItemLocation().getY() + y;
          if (((OcgleDciHLine)item).ocgleComponentItem.addToGroup) {
            x2 = ((OcgleDciHLine)item).ocgleComponentItem.upperLeftX_save + x;
            y2 = ((OcgleDciHLine)item).ocgleComponentItem.upperLeftY_save + y;
          }
        }
        if (!((OcgleDciHLine)item).isInCutBuffer) {
          sb.append(((OcgleDciHLine)item).getXMLString(x1 + x, y1 + y, x2, y2,type));
        }
      }
      else if (item instanceof OcgleDciComb) {
        if (((OcgleDciComb)item).entityType.equalsIgnoreCase("FormField")) {
          x2 = ((OcgleDciComb)item).ocgleComponentItem.getItemLocation().getX() + x;
          y2 = ((OcgleDciComb)item).ocgleComponentItem.getItemLocation().getY() + y;
          if (((OcgleDciComb)item).ocgleComponentItem.addToGroup) {
            x2 = ((OcgleDciComb)item).ocgleComponentItem.upperLeftX_save + x;
            y2 = ((OcgleDciComb)item).ocgleComponentItem.upperLeftY_save + y;
          }
        }
        if (!((OcgleDciComb)item).isInCutBuffer) {
          sb.append(((OcgleDciComb)item).getXMLString(x1 + x, y1 + y, x2, y2,type));
        }
      }
      else if (item instanceof OcgleDciDisplayBox) {
        if (((OcgleDciDisplayBox)item).entityType.equalsIgnoreCase("FormField")) {
          x2 = ((OcgleDciDisplayBox)item).ocgleComponentItem.getItemLocation().getX() + x;
          y2 = ((OcgleDciDisplayBox)item).ocgleComponentItem.getItemLocation().getY() + y;
          if (((OcgleDciDisplayBox)item).ocgleComponentItem.addToGroup) {
            x2 = ((OcgleDciDisplayBox)item).ocgleComponentItem.upperLeftX_save + x;
            y2 = ((OcgleDciDisplayBox)item).ocgleComponentItem.upperLeftY_save + y;
          }
        }
        if (!((OcgleDciDisplayBox)item).isInCutBuffer) {
          sb.append(((OcgleDciDisplayBox)item).getXMLString(x1 + x, y1 + y, x2, y2,type));
        }
      }
      else if (item instanceof OcgleDciImage) {
        if (!((OcgleDciImage)item).isInCutBuffer) {
          sb.append(((OcgleDciImage)item).getXMLString(x1 + x, y1 + y, x2, y2,type));
        }
      }
      else if (item instanceof OcgleDciLabel) {
        // Labels get only the offset position; no FormField coordinates are passed.
        if (!((OcgleDciLabel)item).isInCutBuffer) {
          sb.append(((OcgleDciLabel)item).getXML(x1 + x, y1 + y));
        }
      }
    }
    enumeration = null;
    // Checkbox groups are appended after every entity, inside the same Entities element.
    if (ocgleCheckboxGroupList != null && !ocgleCheckboxGroupList.isEmpty())
      saveCheckboxGroup(sb,x,y, type);

    sb.append("</").append("Entities").append(">");
    return sb.toString();
  }

  /**
   * Writes every checkbox group of the block into sb. The caller must ensure
   * ocgleCheckboxGroupList is not null, which saveEntities checks before calling.
   */
  public void saveCheckboxGroup(StringBuffer sb, double x, double y,int type)
  {
      Enumeration enumeration = ocgleCheckboxGroupList.elements();
      while (enumeration.hasMoreElements()) {
        OcgleDciCheckboxGroup checkboxgroup = (OcgleDciCheckboxGroup)enumeration.nextElement();
        // Null groups and groups in the cut buffer are skipped entirely, including their closing
        // tags.
        if (checkboxgroup == null || checkboxgroup.isInCutBuffer) {
          continue;
        }
        // Each group is built in its own buffer so its checkboxes, attributes and closing tags are
        // appended to sb as one piece.
        StringBuffer tempSb = new StringBuffer(checkboxgroup.getXML());
        int oid = 0;
        for (int j = 0; j < checkboxgroup.checkboxVector.size(); j++) {
          OcgleDciCheckbox checkbox = (OcgleDciCheckbox)checkboxgroup.checkboxVector.elementAt(j);
          // Kept so a grouped checkbox's saved position can be put back once its XML has been
          // produced.
          double savedX = checkbox.upperLeftX_save;
          double savedY = checkbox.upperLeftY_save;
          if (checkbox.addToGroup) {
            // This changes the checkbox's stored fields. Grouped checkboxes get x/y added to their
            // saved position while their XML is written, and the saved position is restored after.
            // Ungrouped ones have upperLeftX/Y overwritten with the offset location.
            checkbox.upperLeftX_save += x;
            checkbox.upperLeftY_save += y;

          } else {
            checkbox.upperLeftX = checkbox.getItemLocation().getX() + x;
            checkbox.upperLeftY = checkbox.getItemLocation().getY() + y;
          }
          tempSb.append(checkbox.getXML());
          // Restores the saved corner so repeated saves do not keep adding the offset; ungrouped
          // checkboxes keep the changed upperLeftX/Y.
          if (checkbox.addToGroup) {
            checkbox.upperLeftX_save = savedX;
            checkbox.upperLeftY_save = savedY;
          }

        }
        // The CheckboxGroup close comes before the question attributes, and FormField and Entity
        // are closed after them, in that order.
        tempSb.append("</").append("CheckboxGroup").append(">");
        // Type 3 writes DCMH attributes and type 0 writes DCM attributes. Types 1 and 2 both write
        // the same DCI attributes, and any other type writes none.
        if (type == 3) {
          // save as DCMHeaderBlock
          tempSb.append(OcgleDciLoader.getDcmHQuestionAttributesXML(checkboxgroup.ocgleDCMQuestionAttributes));
        } else if (type == 0) {
          tempSb.append(OcgleDciLoader.getDcmQuestionAttributesXML(checkboxgroup.ocgleDCMQuestionAttributes));
        } else if (type == 2) {
          // save as Footer Block
          tempSb.append(OcgleDciLoader.getDciHQuestionAttributesXML(checkboxgroup.ocgleDCMQuestionAttributes));
        } else if (type == 1) {
          // save as Header Block
          tempSb.append(OcgleDciLoader.getDciHQuestionAttributesXML(checkboxgroup.ocgleDCMQuestionAttributes));
        }
        tempSb.append("</").append("FormField").append(">");
        tempSb.append("</").append("Entity").append(">");
        sb.append(tempSb.toString());
        tempSb = null;
      }
      enumeration = null;
    }


  /**
   * Computes the bounding box of every visible entity, input object and checkbox. It uses saved
   * corners for grouped items and current locations otherwise, then stores the box in the
   * upper-left and lower-right fields.
   */
  public void reCalculateLocationAndSize()
  {
    // If nothing is counted below, these zeros become the block's corners.
    double minx = 0;
    double miny = 0;
    double maxx = 0;
    double maxy = 0;
    LayoutItem item;
    int count = 0;

    if (ocgleEntityList != null) {
      Enumeration enumeration = ocgleEntityList.elements();

      while (enumeration.hasMoreElements()) {
        item = (LayoutItem)enumeration.nextElement();
        // Base items that report isDisappear() are left out of the box, while component items are
        // always included. Items of any other class are ignored.
        if ((item instanceof OcgleDciBaseItem && !((OcgleDciBaseItem)item).isDisappear()) || item instanceof OcgleDciComponentItem) {
          // The first counted item seeds the box, so a block far from the origin is not stretched
          // back to 0,0. For example, items at (10,20) sized 30x40 and at (5,50) sized 10x10 give
          // a box from (5,20) to (40,60).
          if (count == 0) {
            minx = item.getItemLocation().getX();
            miny = item.getItemLocation().getY();
            maxx = item.getItemLocation().getX() + item.getItemSize().getWidth();
            maxy = item.getItemLocation().getY() + item.getItemSize().getHeight();
            if (item instanceof OcgleDciBaseItem && ((OcgleDciBaseItem) item).addToGroup)
            {
              minx = ((OcgleDciBaseItem)item).upperLeftX_save;
              miny = ((OcgleDciBaseItem)item).upperLeftY_save;
              maxx = ((OcgleDciBaseItem)item).upperLeftX_save + item.getItemSize().getWidth();
              maxy = ((OcgleDciBaseItem)item).upperLeftY_save + item.getItemSize().getHeight();
            }
            else if (item instanceof OcgleDciComponentItem && ((OcgleDciComponentItem)item).addToGroup) {
                minx = ((OcgleDciComponentItem)item).upperLeftX_save;
                miny = ((OcgleDciComponentItem)item).upperLeftY_save;
                maxx = ((OcgleDciComponentItem)item).upperLeftX_save + item.getItemSize().getWidth();
                maxy = ((OcgleDciComponentItem)item).upperLeftY_save + item.getItemSize().getHeight();
            }
          }

          // Widening always runs, even right after seeding; for the seeding item it changes
          // nothing.
          if (item instanceof OcgleDciBaseItem && ((OcgleDciBaseItem)item).addToGroup) {
            if (minx > ((OcgleDciBaseItem)item).upperLeftX_save) {
              minx = ((OcgleDciBaseItem)item).upperLeftX_save;
            }
            if (miny > ((OcgleDciBaseItem)item).upperLeftY_save) {
              miny = ((OcgleDciBaseItem)item).upperLeftY_save;
            }
            if (maxx < ((OcgleDciBaseItem)item).upperLeftX_save + item.getItemSize().getWidth()) {
              maxx = ((OcgleDciBaseItem)item).upperLeftX_save + item.getItemSize().getWidth();
            }
            if (maxy < ((OcgleDciBaseItem)item).upperLeftY_save + item.getItemSize().getHeight()) {
              maxy = ((OcgleDciBaseItem)item).upperLeftY_save + item.getItemSize().getHeight();
            }
          } else if (item instanceof OcgleDciComponentItem && ((OcgleDciComponentItem)item).addToGroup) {
            if (minx > ((OcgleDciComponentItem)item).upperLeftX_save) {
                  minx = ((OcgleDciComponentItem)item).upperLeftX_save;
            }
            if (miny > ((OcgleDciComponentItem)item).upperLeftY_save) {
              miny = ((OcgleDciComponentItem)item).upperLeftY_save;
            }
            if (maxx < ((OcgleDciComponentItem)item).upperLeftX_save + item.getItemSize().getWidth()) {
              maxx = ((OcgleDciComponentItem)item).upperLeftX_save + item.getItemSize().getWidth();
            }
            if (maxy < ((OcgleDciComponentItem)item).upperLeftY_save + item.getItemSize().getHeight()) {
              maxy = ((OcgleDciComponentItem)item).upperLeftY_save + item.getItemSize().getHeight();
            }
          } else {
            if (minx > item.getItemLocation().getX()) {
              minx = item.getItemLocation().getX();
            }
            if (miny > item.getItemLocation().getY()) {
              miny = item.getItemLocation().getY();
            }
            if (maxx < item.getItemLocation().getX() + item.getItemSize().getWidth()) {
              maxx = item.getItemLocation().getX() + item.getItemSize().getWidth();
            }
            if (maxy < item.getItemLocation().getY() + item.getItemSize().getHeight()) {
              maxy = item.getItemLocation().getY() + item.getItemSize().getHeight();
            }
          }
          count++;
        }
      }
      enumeration = null;
    }
    // Input objects also increase count.
    if (ocgleInputObjectList != null) {
      // Input objects continue from the same count, so the box already holds the entity bounds and
      // is only widened here.
      Enumeration enumeration = ocgleInputObjectList.elements();
      while (enumeration.hasMoreElements()) {
        item = (LayoutItem)enumeration.nextElement();
        // Input objects seed the box only when no entity was counted.
        if (count == 0) {
          minx = item.getItemLocation().getX();
          miny = item.getItemLocation().getY();
          maxx = item.getItemLocation().getX() + item.getItemSize().getWidth();
          maxy = item.getItemLocation().getY() + item.getItemSize().getHeight();
          if (item instanceof OcgleDciComponentItem && ((OcgleDciComponentItem)item).addToGroup)
          {
            minx = ((OcgleDciComponentItem)item).upperLeftX_save;
            miny = ((OcgleDciComponentItem)item).upperLeftY_save;
            maxx = ((OcgleDciComponentItem)item).upperLeftX_save + item.getItemSize().getWidth();
            maxy = ((OcgleDciComponentItem)item).upperLeftY_save + item.getItemSize().getHeight();
          }
        }
        if (item instanceof OcgleDciComponentItem && ((OcgleDciComponentItem)item).addToGroup) {
          if (minx > ((OcgleDciComponentItem)item).upperLeftX_save) {
            minx = ((OcgleDciComponentItem)item).upperLeftX_save;
          }
          if (miny > ((OcgleDciComponentItem)item).upperLeftY_save) {
            miny = ((OcgleDciComponentItem)item).upperLeftY_save;
          }
          if (maxx < ((OcgleDciComponentItem)item).upperLeftX_save + item.getItemSize().getWidth()) {
            maxx = ((OcgleDciComponentItem)item).upperLeftX_save + item.getItemSize().getWidth();
          }
          if (maxy < ((OcgleDciComponentItem)item).upperLeftY_save + item.getItemSize().getHeight()) {
            maxy = ((OcgleDciComponentItem)item).upperLeftY_save + item.getItemSize().getHeight();
          }
        } else {
          if (minx > item.getItemLocation().getX()) {
            minx = item.getItemLocation().getX();
          }
          if (miny > item.getItemLocation().getY()) {
            miny = item.getItemLocation().getY();
          }
          if (maxx < item.getItemLocation().getX() + item.getItemSize().getWidth()) {
            maxx = item.getItemLocation().getX() + item.getItemSize().getWidth();
          }
          if (maxy < item.getItemLocation().getY() + item.getItemSize().getHeight()) {
            maxy = item.getItemLocation().getY() + item.getItemSize().getHeight();
          }
        }
        count++;
      }
      enumeration = null;
    }
    if (ocgleCheckboxGroupList != null) {
      Enumeration enumeration = ocgleCheckboxGroupList.elements();
      int j = 0;
      while (enumeration.hasMoreElements()) {
        OcgleDciCheckboxGroup checkboxGroup = (OcgleDciCheckboxGroup) enumeration.nextElement();
        for (int i = 0; i < checkboxGroup.checkboxVector.size(); i++) {
          OcgleDciCheckbox checkbox = (OcgleDciCheckbox) checkboxGroup.checkboxVector.elementAt(i);
          // Seeding from a checkbox happens only when nothing was counted from the entity and input
          // object lists.
          if (count == 0 && j == 0 && i == 0) {
            // A grouped checkbox seeds with its saved corner, any other checkbox with its current
            // location, matching the widening rules below.
            if (checkbox.addToGroup) {
              minx = checkbox.upperLeftX_save;
              miny = checkbox.upperLeftY_save;
              maxx = checkbox.upperLeftX_save + checkbox.getItemSize().getWidth();
              maxy = checkbox.upperLeftY_save + checkbox.getItemSize().getHeight();
            } else {
              minx = checkbox.getItemLocation().getX();
              miny = checkbox.getItemLocation().getY();
              maxx = checkbox.getItemLocation().getX() + checkbox.getItemSize().getWidth();
              maxy = checkbox.getItemLocation().getY() + checkbox.getItemSize().getHeight();
            }

          }
          if (checkbox.addToGroup) {
            if (minx > checkbox.upperLeftX_save) {
              minx = checkbox.upperLeftX_save;
            }
            if (miny > checkbox.upperLeftY_save) {
              miny = checkbox.upperLeftY_save;
            }
            if (maxx < checkbox.upperLeftX_save + checkbox.getItemSize().getWidth()) {
              maxx = checkbox.upperLeftX_save + checkbox.getItemSize().getWidth();
            }
            if (maxy < checkbox.upperLeftY_save + checkbox.getItemSize().getHeight()) {
              maxy = checkbox.upperLeftY_save + checkbox.getItemSize().getHeight();
            }
          } else {
            if (minx > checkbox.getItemLocation().getX()) {
              minx = checkbox.getItemLocation().getX();
            }
            if (miny > checkbox.getItemLocation().getY()) {
              miny = checkbox.getItemLocation().getY();
            }
            if (maxx < checkbox.getItemLocation().getX() + checkbox.getItemSize().getWidth()) {
              maxx = checkbox.getItemLocation().getX() + checkbox.getItemSize().getWidth();
            }
            if (maxy < checkbox.getItemLocation().getY() + checkbox.getItemSize().getHeight()) {
              maxy = checkbox.getItemLocation().getY() + checkbox.getItemSize().getHeight();
            }
          }
        }
        j++;
      }
    }
    // The four fields are assigned together so the box is always taken from one pass.
    upperLeftX = minx;
    upperLeftY = miny;
    lowerRightX = maxx;
    lowerRightY = maxy;
  }

  // save as DCMHeaderBlock
  public String saveDCMHeaderBlock(int pageno, double y1, double marginHeight, double marginStartY)
  {
    // A DCM header block keeps its own horizontal place and is shifted down by the page offset
    // only.
    double y = 0;
    // For example, pageno=2, y1=100, marginHeight=20 gives y=220; page 1 gives y1 itself.
    y = pageno * y1 + (pageno - 1) * marginHeight;
    StringBuffer sb = new StringBuffer();
    sb.append("<").append("DCMBlock").append(" ");
    // The BlockID attribute is the fixed text DCMH. Null DCM keys are written as the text null by
    // StringBuffer.append.
    sb.append("BlockID").append("=").append("\"").append("DCMH").append("\" ");//save blockId
    sb.append("DCM_Module_SN").append("=").append("\"").append(dcmModuleSn).append("\" ");
    sb.append("DCM_ID").append("=").append("\"").append(dcmId).append("\" ");
    sb.append("DCM_Subset_SN").append("=").append("\"").append(dcmSubsetSn).append("\" ");
    sb.append("DCM_Layout_SN").append("=").append("\"").append(dcmLayoutSn).append("\"");
    sb.append(" >");
    // Width and height come from the stored corners, so reCalculateLocationAndSize must have run
    // after the last item move.
    sb.append(OcgleDciLoader.getGeometryXML(upperLeftX, upperLeftY + y, lowerRightX - upperLeftX, lowerRightY - upperLeftY,frozen,rotation));
    // The x offset is 0, so entity x coordinates are written unchanged while y is shifted by the
    // page offset.
    sb.append(saveEntities(0, y, 3));	// save as DCMHeaderBlock
    sb.append("</").append("DCMBlock").append(">");
    return sb.toString();
  }

  /**
   * Checks the recalculated box against the applet's page breaks and margins and appends messages
   * to its error vectors. Spanning messages go to index 0, margin and bottom messages to index 1.
   * The applet's page break list must be non-empty, since its last element is read, and its error
   * list needs at least two vectors.
   */
  public void validate(OcgleDciApplet applet)
  {
    // The box is recomputed first so the checks below see current item positions. The page test
    // passes only when both corners map to the same block number and the box does not straddle the
    // last page break plus one. Within a page, the right-margin check (lowerRightX+1 beyond
    // dciPageWidth, for example 599.5 with width 600) takes precedence, so at most one index-1
    // message is added. A box that straddles the last break lands in the spanning branch even when
    // both block numbers match.
    reCalculateLocationAndSize();

    // the block lies on one page and does not cross the break of the last page
    if (applet.calculateBlockNo(upperLeftY) == applet.calculateBlockNo(lowerRightY)
    && (applet.calculateBlockNo(upperLeftY) != applet.calculateBlockNo(lowerRightY)
        || !(lowerRightY > ((OcgleDciDCMPageBreak) applet.m_ocglePageBreakList.elementAt(applet.m_ocglePageBreakList.size() - 1)).getItemLocation().getY() + 1)
        || !(upperLeftY < ((OcgleDciDCMPageBreak) applet.m_ocglePageBreakList.elementAt(applet.m_ocglePageBreakList.size() - 1)).getItemLocation().getY() + 1)))
    {
      //if the block goes beyond right margin
      if (lowerRightX + 1 > applet.dciPageWidth) {
        //error -- block goes beyond right margin
        ((Vector) applet.m_ocgleErrors.elementAt(1)).addElement(new StringBuffer().append("DCM Header Block on page ").append(applet.calculateBlockNo(upperLeftY)).append("goes beyond the right margin: ").append("DCMH dcm_id=").append(dcmId).append(" dcm_subset_sn=").append(dcmSubsetSn).append(" dcm_layout_sn=").append(dcmLayoutSn).append(" x=").append(applet.m_ocglePointFormatter.format(upperLeftX)).append(" y=").append(applet.m_ocglePointFormatter.format(upperLeftY)).toString());
      }
      //if the block is beyond the bottom of the last page (last page break)
      else if (upperLeftY > ((OcgleDciDCMPageBreak) applet.m_ocglePageBreakList.elementAt(applet.m_ocglePageBreakList.size() - 1)).getItemLocation().getY() + 1) {
        //error -- block is beyond the bottom of the last page (last page break)
        ((Vector) applet.m_ocgleErrors.elementAt(1)).addElement(new StringBuffer().append("DCM Header Block goes beyond bottom of last page: ").append("DCMH dcm_id=").append(dcmId).append(" dcm_subset_sn=").append(dcmSubsetSn).append(" dcm_layout_sn=").append(dcmLayoutSn).append(" x=").append(applet.m_ocglePointFormatter.format(upperLeftX)).append(" y=").append(applet.m_ocglePointFormatter.format(upperLeftY)).toString());
      }
    }
    else
    {
      //error -- block spans two pages
      ((Vector) applet.m_ocgleErrors.elementAt(0)).addElement(new StringBuffer().append("DCM Header Block spans page ").append(applet.calculateBlockNo(upperLeftY)).append(" and page ").append(applet.calculateBlockNo(lowerRightY)).append(":DCMH dcm_id=").append(dcmId).append(" dcm_subset_sn=").append(dcmSubsetSn).append(" dcm_layout_sn=").append(dcmLayoutSn).append(" x=").append(applet.m_ocglePointFormatter.format(upperLeftX)).append(" y=").append(applet.m_ocglePointFormatter.format(upperLeftY)).append(" width=").append(applet.m_ocglePointFormatter.format(lowerRightX - upperLeftX)).append(" height=").append(applet.m_ocglePointFormatter.format(lowerRightY - upperLeftY)).toString());
    }
  }

  /**
   * Assigns tab orders by vector position and shows them as labels. The component item at index i
   * gets tabOrder i+1, its current text is kept in oldDisplayText, and it shows (i+1)*10, so the
   * third entry shows 30. A null vector does nothing.
   */
  public void setTextForTabFields()
  {
    if (ocgleInputObjectVector != null) {
      int i, size;
      size = ocgleInputObjectVector.size();
      for (i = 0; i < size; i++) {
        if (ocgleInputObjectVector.elementAt(i) instanceof OcgleDciComponentItem) {
          OcgleDciComponentItem cItem = ((OcgleDciComponentItem) ocgleInputObjectVector.elementAt(i));
          // Elements of other classes still use up an index, so later fields keep their positional
          // numbers.
          cItem.tabOrder = i + 1;
          cItem.oldDisplayText = cItem.getText();
          // oldDisplayText must be captured before setText, or the original text is lost.
          cItem.setText(new Integer(cItem.tabOrder*10).toString());
        } else if (ocgleInputObjectVector.elementAt(i) instanceof OcgleDciCheckboxGroup) {
          ((OcgleDciCheckboxGroup) ocgleInputObjectVector.elementAt(i)).setTextForTabFields(i + 1);
        }
      }
    }
  }

  /**
   * Relabels by position like setTextForTabFields but stores neither tabOrder nor the old text. It
   * requires ocgleInputObjectVector to be non-null.
   */
  public void displayFieldsOrder()
  {
    int j = ocgleInputObjectVector.size();
    for (int i = 0; i < j; i++) {
      // Only component items whose entityType is FormField, in any case, are relabelled; other
      // component items keep their text.
      if (ocgleInputObjectVector.elementAt(i) instanceof OcgleDciComponentItem
          && ((OcgleDciComponentItem) ocgleInputObjectVector.elementAt(i)).entityType.equalsIgnoreCase("FormField")) {
        ((OcgleDciComponentItem) ocgleInputObjectVector.elementAt(i)).setText(String.valueOf((i + 1)*10));
      } else if (ocgleInputObjectVector.elementAt(i) instanceof OcgleDciCheckboxGroup) {
        ((OcgleDciCheckboxGroup) ocgleInputObjectVector.elementAt(i)).setTextForTabFields(i + 1);
      }
    }
  }

  /**
   * Relabels from each element's stored tabOrder rather than its index, so labels show the last
   * assigned order even if the vector has since been rearranged.
   */
  public void justDisplayFieldsOrder()
  {
    if (ocgleInputObjectVector != null) {
      for (int i = 0; i < ocgleInputObjectVector.size(); i++) {
        if (ocgleInputObjectVector.elementAt(i) instanceof OcgleDciComponentItem) {
          OcgleDciComponentItem cItem = ((OcgleDciComponentItem) ocgleInputObjectVector.elementAt(i));
          // A tabOrder of 0 shows as 0.
          cItem.setText(new Integer(cItem.tabOrder*10).toString());
        } else if (ocgleInputObjectVector.elementAt(i) instanceof OcgleDciCheckboxGroup) {
          OcgleDciCheckboxGroup cbGroup = ((OcgleDciCheckboxGroup) ocgleInputObjectVector.elementAt(i));
          cbGroup.setTextForTabFields((cbGroup.tabOrder));
        }
      }
    }
  }

  /**
   * Hands each element its new position i+1 after a reorder and leaves the order arithmetic to the
   * element's own calculateTabOrderAfterReorder. It requires ocgleInputObjectVector to be
   * non-null.
   */
  public void setTextAfterReOrder()
  {
    for (int i = 0; i < ocgleInputObjectVector.size(); i++) {
      if (ocgleInputObjectVector.elementAt(i) instanceof OcgleDciComponentItem) {
        ((OcgleDciComponentItem) ocgleInputObjectVector.elementAt(i)).calculateTabOrderAfterReorder(i + 1);
      } else if (ocgleInputObjectVector.elementAt(i) instanceof OcgleDciCheckboxGroup) {
        ((OcgleDciCheckboxGroup) ocgleInputObjectVector.elementAt(i)).calculateTabOrderAfterReorder(i + 1);
      }
    }
  }
}
