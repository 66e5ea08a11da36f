/*
 * Groups layout items into one block of a DCI page and keeps three tables alongside the layout
 * children: inputObjectList holds editable component items, entityList holds drawn entities, and
 * checkboxGroupList holds checkbox groups keyed by group entity id. The selection, freeze and
 * data-entry methods walk the children and these tables to recolor items and invalidate their
 * cached zoom images. Saving builds a DCMBlock XML string whose y offset comes from the page
 * sequence number. Each entity writes its own XML, and entities with a conditional branch id are
 * wrapped through the applet. The tab-order methods share state: calculateTabOrderBeforeOrdering
 * sets each group's tabOrder, which reOrderItemsAcrossPages then reads to label the group's tab
 * fields.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.SelectionTool;
import oracle.bali.jle.util.AlignmentUtils;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.pharma.oc.gle.OcgleConstant;
import oracle.pharma.oc.gle.OcgleLessThan;

/**
 * Block container that can also be sorted by position through lessThan.
 */
public class OcgleDciBlockContainer extends BaseContainer implements OcgleLessThan {

   /**
    * Either "Y" or "N", set by freeze and unfreeze. saveBlockContainer writes it into the geometry
    * XML.
    */
   public String                      frozen                            = "N";
   /**
    * Owning applet, which neither constructor assigns. It must be set before isSelected,
    * doShowDataEntry, saveEntities, saveCheckboxGroup, validate() or getHitItem run, because each
    * of them dereferences it.
    */
   public OcgleDciApplet              ocgle;

   // Fully qualified Block ID composed of blockId + dcmId + dcmSubsetSn + dcmLayoutSn
   public String                      ocgleDcmBlockId                   = null;
   /**
    * Block part of the composite id; also written as the BlockID attribute.
    */
   public String                      blockId                           = null;
   /**
    * Neither constructor sets this. saveBlockContainer appends it as is, so a value never assigned
    * is written as the text null.
    */
   public String                      dcmModuleSn;
   /**
    * Second part of ocgleDcmBlockId and the DCM_ID attribute.
    */
   public String                      dcmId                             = null;
   /**
    * Third part of ocgleDcmBlockId and the DCM_Subset_SN attribute.
    */
   public String                      dcmSubsetSn                       = null;
   /**
    * Fourth part of ocgleDcmBlockId and the DCM_Layout_SN attribute.
    */
   public String                      dcmLayoutSn                       = null;

   /**
    * Values are cast to OcgleDciComponentItem wherever they are read. These fields are added as
    * children only while data entry or tab order is shown, so they are not always children of this
    * container.
    */
   public Hashtable                   inputObjectList                   = new Hashtable();

   /**
    * Entities that saveEntities serializes. The values are LayoutItems, and each one's type picks
    * the branch that writes its XML.
    */
   public Hashtable                   entityList                        = new Hashtable();
   /**
    * OcgleDciCheckboxGroup values keyed by the group entity id, which
    * calculateTabOrderBeforeOrderingForCheckbox uses for lookup. A non-empty table makes
    * isOKToDelete return false.
    */
   public Hashtable                   checkboxGroupList                 = new Hashtable();
   /**
    * Field default for the page number. saveBlockContainer and saveEntities take a parameter of
    * the same name that hides this field inside them.
    */
   public int                         dciPageSequenceNumber             = 1;

   /**
    * Written into the geometry XML together with frozen.
    */
   public String                      rotation                          = "0";

   // upperLeft points for aligning rows/columns 
   public double                      upperLeftX_align                  = 0.0;
   public double                      upperLeftY_align                  = 0.0;

   // upperLeft points for cutting/pasting 
   public double                      upperLeftX_cut                    = 0.0;
   public double                      upperLeftY_cut                    = 0.0;

   /**
    * Highlights frozen labels and fields in red when the block is selected, and invalidates the
    * zoom image of every label, component item and base item so it redraws. processDeSelect
    * repaints the same items in blue, the color freeze gives them.
    */
   public void processSelect() {
      LayoutItem items[] = getItems();

      for (int i = 0; i < items.length; i++) {
         // The else-if chain gives each child only its first matching branch, so a label never
         // reaches the component-item branch.
         if (items[i] instanceof OcgleDciLabel) {
            ((OcgleDciLabel) items[i]).invalidateZoomImage();
            // Only frozen labels change color; unfrozen ones just get their zoom image
            // invalidated.
            if (((OcgleDciLabel) items[i]).frozen.equalsIgnoreCase("Y")) {
               ((OcgleDciLabel) items[i]).setForeground(Color.red);
               ((OcgleDciLabel) items[i]).setEditForeground(Color.red);
            }
         } else if (items[i] instanceof OcgleDciComponentItem) {
            ((OcgleDciComponentItem) items[i]).invalidateZoomImage();
            // Frozen component items show selection through the field background, not the
            // foreground.
            if (((OcgleDciComponentItem) items[i]).frozen.equalsIgnoreCase("Y"))
               ((OcgleDciComponentItem) items[i]).setFieldBackground(Color.red);
         } else if (items[i] instanceof OcgleDciBaseItem)
            ((OcgleDciBaseItem) items[i]).invalidateZoomImage();
      }
   }

   /**
    * Mirror of processSelect: frozen labels and fields go back to blue, and every matching item's
    * zoom image is invalidated.
    */
   public void processDeSelect() {
      LayoutItem items[] = getItems();

      for (int i = 0; i < items.length; i++) {
         if (items[i] instanceof OcgleDciLabel) {
            ((OcgleDciLabel) items[i]).invalidateZoomImage();
            if (((OcgleDciLabel) items[i]).frozen.equalsIgnoreCase("Y")) {
               ((OcgleDciLabel) items[i]).setForeground(Color.blue);
               ((OcgleDciLabel) items[i]).setEditForeground(Color.blue);
            }
         } else if (items[i] instanceof OcgleDciComponentItem) {
            ((OcgleDciComponentItem) items[i]).invalidateZoomImage();
            if (((OcgleDciComponentItem) items[i]).frozen.equalsIgnoreCase("Y"))
               ((OcgleDciComponentItem) items[i]).setFieldBackground(Color.blue);
         } else if (items[i] instanceof OcgleDciBaseItem)
            ((OcgleDciBaseItem) items[i]).invalidateZoomImage();
      }
   }

   /**
    * Answers from BoundsTool's static selection check on this container.
    */
   public boolean isSelected() {
      BoundsTool m_bounds = ocgle.m_bounds;
      if (BoundsTool.isSelected(this))
         return true;
      else
         return false;
   }

   /**
    * Leaves every id null; ocgleDcmBlockId is not built here.
    */
   public OcgleDciBlockContainer() {
      super(true);
   }

   /**
    * Stores the four id parts and joins them into ocgleDcmBlockId with underscores.
    */
   public OcgleDciBlockContainer(String blockId, String dcmId, String dcmSubsetSn, String dcmLayoutSn) {
      super(true);
      this.blockId = blockId;
      this.dcmId = dcmId;
      this.dcmSubsetSn = dcmSubsetSn;
      this.dcmLayoutSn = dcmLayoutSn;
      // For example, blockId "B1", dcmId "7", subset "1" and layout "2" give "B1_7_1_2".
      // dcmModuleSn is not part of the key.
      this.ocgleDcmBlockId = new String(blockId + "_" + dcmId + "_" + dcmSubsetSn + "_" + dcmLayoutSn);
   }

   /**
    * Syncs the block with the menu's data-entry toggle, reading isShowDataEntry separately at each
    * step. When showing, it adds every inputObjectList field as an unselectable child and fills
    * all checkboxes light gray. When hiding, it removes non-label component children and fills
    * unfrozen checkboxes blue.
    */
   public void doShowDataEntry() {
      // first add the hashtable items to the block container
      // also disable the selection of these items so that they cannot be resized
      // and so that the block container is not considered as being selected
      Enumeration iter = inputObjectList.elements();
      while (iter.hasMoreElements()) {
         // Only adds happen in this loop; nothing is added while data entry is hidden.
         LayoutItem item = (LayoutItem) iter.nextElement();
         if (ocgle.m_ocgleMenu.isShowDataEntry()) {
            addItem(item);
            SelectionTool.setSelectable(item, false);
         }
      }
      iter = null;

      // if we are about to show data entry:  do not add any other text fields.
      // if we are about to hide data entry:  remove all other items except text fields.
      LayoutItem items[] = getItems();
      for (int i = 0; i < items.length; i++) {
         // Removal happens only when hiding; when showing, this loop changes nothing.
         if ((items[i] instanceof OcgleDciComponentItem)) { // text fields
            if (items[i] instanceof OcgleDciLabel) { // do not remove or add fixed labels
               continue;
            } else {
               if (!ocgle.m_ocgleMenu.isShowDataEntry())
                  removeItem(items[i]);
            }
         }
      }
      items = null;

      // show or hide the boxes for the checkboxes, just like the text fields
      if (ocgle.m_ocgleMenu.isShowDataEntry()) {
         // fill the checkboxes with a light gray background if showing data entry
         Enumeration groupIter = checkboxGroupList.elements();
         while (groupIter.hasMoreElements()) {
            OcgleDciCheckboxGroup group = (OcgleDciCheckboxGroup) groupIter.nextElement();
            // Every checkbox of every group gets the same gray fill while data entry is shown.
            for (int i = 0; i < group.checkboxVector.size(); i++) {
               ((OcgleDciCheckbox) group.checkboxVector.elementAt(i)).fillColor = Color.lightGray; // lightgray
               ((OcgleDciCheckbox) group.checkboxVector.elementAt(i)).invalidateZoomImage();
               ((OcgleDciCheckbox) group.checkboxVector.elementAt(i)).repaintItem();
            }
         }
         groupIter = null;
      } else {
         // frozen checkboxes are filled light gray, all others blue
         Enumeration groupIter = checkboxGroupList.elements();
         while (groupIter.hasMoreElements()) {
            OcgleDciCheckboxGroup group = (OcgleDciCheckboxGroup) groupIter.nextElement();
            for (int i = 0; i < group.checkboxVector.size(); i++) {
               // Frozen checkboxes keep light gray when data entry is hidden; only unfrozen ones
               // change to blue and are repainted.
               if (((OcgleDciCheckbox) group.checkboxVector.elementAt(i)).frozen.equalsIgnoreCase("Y")) {
                  ((OcgleDciCheckbox) group.checkboxVector.elementAt(i)).fillColor = Color.lightGray; // lightgray
                  ((OcgleDciCheckbox) group.checkboxVector.elementAt(i)).invalidateZoomImage();
               } else {
                  ((OcgleDciCheckbox) group.checkboxVector.elementAt(i)).fillColor = Color.blue; // blue
                  ((OcgleDciCheckbox) group.checkboxVector.elementAt(i)).invalidateZoomImage();
                  ((OcgleDciCheckbox) group.checkboxVector.elementAt(i)).repaintItem();
               }
            }
         }
         groupIter = null;
      }
   }

   /**
    * Marks the block and all its items frozen and paints them blue. The four type tests are
    * separate ifs, not else-ifs, so a child matching several types gets every matching treatment.
    * For example, a checkbox that is also a base item gets both the blue fill and the base item's
    * frozen flag.
    */
   public void freeze() {
      // freeze the dci block container items
      this.frozen = "Y";
      LayoutItem items[] = getItems();
      for (int i = 0; i < items.length; i++) {
         // Checkboxes use fillColor, not a field background, to show the frozen state.
         if (items[i] instanceof OcgleDciCheckbox) {
            ((OcgleDciCheckbox) items[i]).invalidateZoomImage();
            ((OcgleDciCheckbox) items[i]).fillColor = Color.blue; // blue
            ((OcgleDciCheckbox) items[i]).frozen = "Y";
         }

         if (items[i] instanceof OcgleDciBaseItem) {
            ((OcgleDciBaseItem) items[i]).invalidateZoomImage();
            ((OcgleDciBaseItem) items[i]).frozen = "Y";
         }

         // Labels turn blue in both normal and edit foreground.
         if (items[i] instanceof OcgleDciLabel) {
            ((OcgleDciLabel) items[i]).invalidateZoomImage();
            ((OcgleDciLabel) items[i]).setForeground(Color.blue);
            ((OcgleDciLabel) items[i]).setEditForeground(Color.blue);
            ((OcgleDciLabel) items[i]).frozen = "Y";
         }

         if (items[i] instanceof OcgleDciComponentItem) {
            ((OcgleDciComponentItem) items[i]).invalidateZoomImage();
            ((OcgleDciComponentItem) items[i]).frozen = "Y";
            ((OcgleDciComponentItem) items[i]).setFieldBackground(Color.blue); // blue
         }
      }
      items = null;

      // Covers fields that are not children at the moment because data entry is hidden, so they
      // are frozen too.
      Enumeration iter = inputObjectList.elements();
      while (iter.hasMoreElements()) {
         OcgleDciComponentItem item = (OcgleDciComponentItem) iter.nextElement();
         item.frozen = "Y";
         item.setFieldBackground(Color.blue); // blue
         item.invalidateZoomImage();
      }
      iter = null;
   }

   /**
    * Reverses freeze: labels go black, fields and checkboxes light gray, and every flag is set to
    * "N". The separate ifs apply every matching branch, as in freeze.
    */
   public void unfreeze() {
      // unfreeze the dci block container items
      this.frozen = "N";
      LayoutItem items[] = getItems();
      for (int i = 0; i < items.length; i++) {
         if (items[i] instanceof OcgleDciCheckbox) {
            ((OcgleDciCheckbox) items[i]).invalidateZoomImage();
            ((OcgleDciCheckbox) items[i]).fillColor = Color.lightGray; // lightgray
            ((OcgleDciCheckbox) items[i]).frozen = "N";
         }

         if (items[i] instanceof OcgleDciBaseItem) {
            ((OcgleDciBaseItem) items[i]).invalidateZoomImage();
            ((OcgleDciBaseItem) items[i]).frozen = "N";
         }

         if (items[i] instanceof OcgleDciLabel) {
            ((OcgleDciLabel) items[i]).invalidateZoomImage();
            ((OcgleDciLabel) items[i]).setForeground(Color.black);
            ((OcgleDciLabel) items[i]).setEditForeground(Color.black);
            ((OcgleDciLabel) items[i]).frozen = "N";
         }

         if (items[i] instanceof OcgleDciComponentItem) {
            ((OcgleDciComponentItem) items[i]).invalidateZoomImage();
            ((OcgleDciComponentItem) items[i]).frozen = "N";
            ((OcgleDciComponentItem) items[i]).setFieldBackground(Color.lightGray);
         }
      }
      items = null;

      // Unfreezes fields in inputObjectList, including those that are not children while data
      // entry is hidden.
      Enumeration iter = inputObjectList.elements();
      while (iter.hasMoreElements()) {
         OcgleDciComponentItem item = (OcgleDciComponentItem) iter.nextElement();
         item.frozen = "N";
         item.setFieldBackground(Color.lightGray);
         item.invalidateZoomImage();
      }
      iter = null;
   }

   // check if no items reference this block container, i.e. is not linked to a volatile field or checkbox group
   public boolean isOKToDelete() {
      // True only when both tables are empty; entityList is not consulted.
      if (this.inputObjectList.isEmpty() && this.checkboxGroupList.isEmpty())
         return true;
      else
         return false;
   }

   /**
    * Validates each child at its absolute position: child location plus this block's location plus
    * the enclosing group offset. For example, a child at (10,5) in a block at (100,200) with
    * offset (0,0) is checked at (110,205). Nested group containers get the block's position plus
    * the offset and add their own.
    */
   public void validate(double groupOffsetX, double groupOffsetY) {
      if (getItemCount() > 0) {
         LayoutItem items[] = getItems();
         for (int i = 0; i < items.length; i++) {
            double itemX = 0.0;
            double itemY = 0.0;
            double staticX = 0.0;
            double staticY = 0.0;
            // Child locations are relative to this block, so the block location must be added
            // here.
            itemX = items[i].getItemLocation().getX() + getItemLocation().getX() + groupOffsetX;
            itemY = items[i].getItemLocation().getY() + getItemLocation().getY() + groupOffsetY;

            if (items[i] instanceof OcgleDciLabel)
               ((OcgleDciLabel) items[i]).validate(itemX, itemY);

            // This if is not chained to the label test above, so a child may pass both. Checkbox,
            // base item and group container form their own else-if chain.
            if (items[i] instanceof OcgleDciCheckbox)
               ((OcgleDciCheckbox) items[i]).validate(itemX, itemY);

            else if (items[i] instanceof OcgleDciBaseItem) {
               // if the entity is a FormField, we need to calculate the static x and y for the component of the FormField;
               // otherwise staticX and staticY stay 0.
               if (((OcgleDciBaseItem) items[i]).entityType.equalsIgnoreCase("FormField")) {
                  // The static point uses the attached component item's location, not the entity's
                  // own. It is still offset by the block and the group.
                  staticX = ((OcgleDciBaseItem) items[i]).ocgleComponentItem.getItemLocation().getX() + getItemLocation().getX() + groupOffsetX;
                  staticY = ((OcgleDciBaseItem) items[i]).ocgleComponentItem.getItemLocation().getY() + getItemLocation().getY() + groupOffsetY;
               }
               ((OcgleDciBaseItem) items[i]).validate(itemX, itemY, staticX, staticY);
            } else if (items[i] instanceof OcgleDciGroupContainer)
               ((OcgleDciGroupContainer) items[i]).validate(getItemLocation().getX() + groupOffsetX,
                                                            getItemLocation().getY() + groupOffsetY);
         }
      }
   }

   // Build the XML for the block container
   public String saveBlockContainer(int dciPageSequenceNumber, double pageHeight, double gapHeight) {
      // Writes one DCMBlock element: the id attributes, then the geometry, then the Entities
      // element, then the closing tag.
      StringBuffer returnBuffer = new StringBuffer();
      returnBuffer.append("<").append("DCMBlock").append(" ");
      returnBuffer.append("BlockID").append("=").append("\"").append(this.blockId).append("\" ");
      returnBuffer.append("DCM_Module_SN").append("=").append("\"").append(this.dcmModuleSn).append("\" ");
      returnBuffer.append("DCM_ID").append("=").append("\"").append(this.dcmId).append("\" ");
      returnBuffer.append("DCM_Subset_SN").append("=").append("\"").append(this.dcmSubsetSn).append("\" ");
      // The opening tag is closed here; the geometry and entity XML are its children.
      returnBuffer.append("DCM_Layout_SN").append("=").append("\"").append(this.dcmLayoutSn).append("\" >");

      // the y position is offset by the page heights and gaps of the preceding pages
      returnBuffer.append(OcgleDciLoader.getGeometryXML(getItemLocation().getX(),
                                         getItemLocation().getY() + (dciPageSequenceNumber * pageHeight) + ((dciPageSequenceNumber - 1) * gapHeight),
                                         getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));

      // Uses the same page-shifted y as the geometry: y + n*pageHeight + (n-1)*gapHeight. For
      // y=50, n=2, pageHeight=800 and gapHeight=20 this gives 50+1600+20=1670. Entities receive it
      // as their group offset, so their coordinates come out absolute. authorFlag is fixed at 0
      // here.
      returnBuffer.append(saveEntities(getItemLocation().getX(),
                                       getItemLocation().getY() + (dciPageSequenceNumber * pageHeight) + ((dciPageSequenceNumber - 1) * gapHeight),
                                       0, dciPageSequenceNumber));
      returnBuffer.append("</").append("DCMBlock").append(">");

      return returnBuffer.toString();
   }

   // Build the XML for the entities and checkbox groups on the block container
   public String saveEntities(double groupOffsetX, double groupOffsetY, int authorFlag, int dciPageSequenceNumber) {
      // If both entityList and checkboxGroupList are null or empty, the result is the empty
      // element <Entities/>. Otherwise entities are written first and checkbox groups after them,
      // inside one Entities element.
      if (((entityList != null && !entityList.isEmpty()) || (checkboxGroupList != null && !checkboxGroupList.isEmpty()))) {
         // entities
         StringBuffer returnBuffer = new StringBuffer().append("<").append("Entities").append(">");
         // Hashtable enumeration order is unspecified, so the entity order in the XML does not
         // follow insertion order.
         Enumeration iter = entityList.elements();

         // An entity that matches no branch leaves this empty, so an empty string is appended for
         // it.
         String xmlString = "";
         // Reset after every entity, so one entity's branch data never wraps the next one.
         OcgleDciCondBlockDetails condData = null;

         while (iter.hasMoreElements()) {
            LayoutItem item = (LayoutItem) iter.nextElement();
            // Only the rectangle and label branches look up conditional branch data; the other
            // entity types are always appended unwrapped.
            if (item instanceof OcgleDciRectangle) {
               OcgleDciRectangle rectangle = (OcgleDciRectangle) item;
               double staticX = 0.0;
               double staticY = 0.0;
               // Only FormField entities get a static point, taken from their component item.
               // Others pass (0,0).
               if (rectangle.entityType.equalsIgnoreCase("FormField")) {
                  staticX = rectangle.ocgleComponentItem.getItemLocation().getX() + groupOffsetX;
                  staticY = rectangle.ocgleComponentItem.getItemLocation().getY() + groupOffsetY;
               }
               String condBlockId = rectangle.m_condBranchId;

               // A null or empty id means no lookup. A lookup that finds nothing also leaves
               // condData null, and then the entity is appended plainly.
               if (condBlockId != null && condBlockId.length() != 0) {
                  // look up the conditional branch details of this entity
                  condData = (OcgleDciCondBlockDetails) ocgle.condBlockIdToDetailsMap.get(condBlockId);
               }

               xmlString = rectangle.getXMLString(rectangle.getItemLocation().getX() + groupOffsetX,
                                                  rectangle.getItemLocation().getY() + groupOffsetY,
                                                  staticX, staticY, authorFlag);
            } else if (item instanceof OcgleDciRoundedRectangle) {
               // Same pattern as the rectangle branch: absolute location, static point for
               // FormFields, and authorFlag passed through, with no branch lookup.
               OcgleDciRoundedRectangle rectangle = (OcgleDciRoundedRectangle) item;
               double staticX = 0.0;
               double staticY = 0.0;
               if (rectangle.entityType.equalsIgnoreCase("FormField")) {
                  staticX = rectangle.ocgleComponentItem.getItemLocation().getX() + groupOffsetX;
                  staticY = rectangle.ocgleComponentItem.getItemLocation().getY() + groupOffsetY;
               }
               xmlString = rectangle.getXMLString(rectangle.getItemLocation().getX() + groupOffsetX,
                                                  rectangle.getItemLocation().getY() + groupOffsetY,
                                                  staticX, staticY, authorFlag);
            } else if (item instanceof OcgleDciEclipse) {
               OcgleDciEclipse eclipse = (OcgleDciEclipse) item;
               double staticX = 0.0;
               double staticY = 0.0;
               if (eclipse.entityType.equalsIgnoreCase("FormField")) {
                  staticX = eclipse.ocgleComponentItem.getItemLocation().getX() + groupOffsetX;
                  staticY = eclipse.ocgleComponentItem.getItemLocation().getY() + groupOffsetY;
               }
               xmlString = eclipse.getXMLString(eclipse.getItemLocation().getX() + groupOffsetX,
                                                eclipse.getItemLocation().getY() + groupOffsetY,
                                                staticX, staticY, authorFlag);
            } else if (item instanceof OcgleDciImage) {
               OcgleDciImage image = (OcgleDciImage) item;
               double staticX = 0.0;
               double staticY = 0.0;
               if (image.entityType.equalsIgnoreCase("FormField")) {
                  staticX = image.ocgleComponentItem.getItemLocation().getX() + groupOffsetX;
                  staticY = image.ocgleComponentItem.getItemLocation().getY() + groupOffsetY;
               }
               xmlString = image.getXMLString(image.getItemLocation().getX() + groupOffsetX,
                                              image.getItemLocation().getY() + groupOffsetY,
                                              staticX, staticY, authorFlag);

            } else if (item instanceof OcgleDciLine) {
               OcgleDciLine line = (OcgleDciLine) item;
               double staticX = 0.0;
               double staticY = 0.0;
               if (line.entityType.equalsIgnoreCase("FormField")) {
                  staticX = line.ocgleComponentItem.getItemLocation().getX() + groupOffsetX;
                  staticY = line.ocgleComponentItem.getItemLocation().getY() + groupOffsetY;
               }
               xmlString = line.getXMLString(line.getItemLocation().getX() + groupOffsetX,
                                             line.getItemLocation().getY() + groupOffsetY,
                                             staticX, staticY, authorFlag);

            } else if (item instanceof OcgleDciVLine) {
               OcgleDciVLine line = (OcgleDciVLine) item;
               double staticX = 0.0;
               double staticY = 0.0;
               if (line.entityType.equalsIgnoreCase("FormField")) {
                  staticX = line.ocgleComponentItem.getItemLocation().getX() + groupOffsetX;
                  staticY = line.ocgleComponentItem.getItemLocation().getY() + groupOffsetY;
               }
               xmlString = line.getXMLString(line.getItemLocation().getX() + groupOffsetX,
                                             line.getItemLocation().getY() + groupOffsetY,
                                             staticX, staticY, authorFlag);

            } else if (item instanceof OcgleDciHLine) {
               OcgleDciHLine line = (OcgleDciHLine) item;
               double staticX = 0.0;
               double staticY = 0.0;
               if (line.entityType.equalsIgnoreCase("FormField")) {
                  staticX = line.ocgleComponentItem.getItemLocation().getX() + groupOffsetX;
                  staticY = line.ocgleComponentItem.getItemLocation().getY() + groupOffsetY;
               }
               xmlString = line.getXMLString(line.getItemLocation().getX() + groupOffsetX,
                                             line.getItemLocation().getY() + groupOffsetY,
                                             staticX, staticY, authorFlag);

            } else if (item instanceof OcgleDciComb) {
               OcgleDciComb comb = (OcgleDciComb) item;
               double staticX = 0.0;
               double staticY = 0.0;
               if (comb.entityType.equalsIgnoreCase("FormField")) {
                  staticX = comb.ocgleComponentItem.getItemLocation().getX() + groupOffsetX;
                  staticY = comb.ocgleComponentItem.getItemLocation().getY() + groupOffsetY;
               }
               xmlString = comb.getXMLString(comb.getItemLocation().getX() + groupOffsetX,
                                             comb.getItemLocation().getY() + groupOffsetY,
                                             staticX, staticY, authorFlag);

            } else if (item instanceof OcgleDciDisplayBox) {
               OcgleDciDisplayBox box = (OcgleDciDisplayBox) item;
               double staticX = 0.0;
               double staticY = 0.0;
               if (box.entityType.equalsIgnoreCase("FormField")) {
                  staticX = box.ocgleComponentItem.getItemLocation().getX() + groupOffsetX;
                  staticY = box.ocgleComponentItem.getItemLocation().getY() + groupOffsetY;
               }
               xmlString = box.getXMLString(box.getItemLocation().getX() + groupOffsetX,
                                            box.getItemLocation().getY() + groupOffsetY,
                                            staticX, staticY, authorFlag);
            } else if (item instanceof OcgleDciImage) {
               OcgleDciImage image = (OcgleDciImage) item;
               double staticX = 0.0;
               double staticY = 0.0;
               if (image.entityType.equalsIgnoreCase("FormField")) {
                  staticX = image.ocgleComponentItem.getItemLocation().getX() + groupOffsetX;
                  staticY = image.ocgleComponentItem.getItemLocation().getY() + groupOffsetY;
               }
               xmlString = image.getXMLString(image.getItemLocation().getX() + groupOffsetX,
                                              image.getItemLocation().getY() + groupOffsetY,
                                              staticX, staticY, authorFlag);
            } else if (item instanceof OcgleDciLabel) {
               // Labels take only their absolute location; no static point or authorFlag is
               // passed.
               xmlString = ((OcgleDciLabel) item).getXML(((OcgleDciLabel) item).getItemLocation().getX() + groupOffsetX,
                                                         ((OcgleDciLabel) item).getItemLocation().getY() + groupOffsetY);
               String condBlockId = ((OcgleDciLabel) item).m_condBranchId;

               if (condBlockId != null && condBlockId.length() != 0) {
                  // look up the conditional branch details of this entity
                  condData = (OcgleDciCondBlockDetails) ocgle.condBlockIdToDetailsMap.get(condBlockId);
               }
            }

            // wrap the entity with its conditional branching data, if any
            if (condData != null) {
               // The page index passed on is zero-based (n-1). The returned buffer replaces
               // returnBuffer, so later appends go to whatever saveCondBranchData returns.
               returnBuffer = ocgle.saveCondBranchData(condData,
                                                       new StringBuffer(xmlString),
                                                       dciPageSequenceNumber - 1,
                                                       returnBuffer);
            } else {
               returnBuffer.append(xmlString);
            }

            condData = null;
            xmlString = "";
         }
         // Checkbox groups follow the entities in the same Entities element.
         iter = null;

         // check for checkboxes
         if (checkboxGroupList != null && !checkboxGroupList.isEmpty())
            saveCheckboxGroup(returnBuffer, groupOffsetX, groupOffsetY, authorFlag, dciPageSequenceNumber);

         // Only reached on the non-empty path; the empty case returned <Entities/> above.
         returnBuffer.append("</").append("Entities").append(">");
         return returnBuffer.toString();

      } else
         return "<Entities/>";
   }

   /**
    * Appends one entity per checkbox group, skipping null groups and groups marked isInCutBuffer.
    * Each entity holds the group XML, the checkbox XML, a closing CheckboxGroup tag, question
    * attributes chosen by authorFlag, and closing FormField and Entity tags.
    */
   public void saveCheckboxGroup(StringBuffer returnBuffer, double groupOffsetX, double groupOffsetY, int authorFlag, int dciPageSequenceNumber) {
      OcgleDciCondBlockDetails condData = null;
      Enumeration iter = checkboxGroupList.elements();
      while (iter.hasMoreElements()) {
         OcgleDciCheckboxGroup checkboxGroup = (OcgleDciCheckboxGroup) iter.nextElement();
         // Groups held in the cut buffer are left out of the saved XML.
         if (checkboxGroup != null && !checkboxGroup.isInCutBuffer) {
            // This is a checkbox group, which is a FormField section; add its checkboxes.
            StringBuffer checkboxBuffer = new StringBuffer(checkboxGroup.getXML());
            // condData ends up as the lookup for the last checkbox in the vector with a non-empty
            // branch id, and that single value decides whether the whole group is wrapped.
            for (int i = 0; i < checkboxGroup.checkboxVector.size(); i++) {
               OcgleDciCheckbox checkbox = (OcgleDciCheckbox) checkboxGroup.checkboxVector.elementAt(i);
               // Checkboxes that are not marked addToGroup take their absolute position from their
               // current location. Marked ones add the offset to the stored upperLeft*_save value
               // while their XML is written, and the stored value is restored after.
               double savedX = checkbox.upperLeftX_save;
               // Both saved values are restored below whichever branch runs, so the addToGroup
               // path never keeps the offset.
               double savedY = checkbox.upperLeftY_save;
               // Unmarked checkboxes get upperLeftX and upperLeftY overwritten with their absolute
               // position, and this change is kept. For example, a checkbox at (30,40) with offset
               // (100,1670) ends at (130,1710).
               if (!checkbox.addToGroup) {
                  checkbox.upperLeftX = checkbox.getItemLocation().getX() + groupOffsetX;
                  checkbox.upperLeftY = checkbox.getItemLocation().getY() + groupOffsetY;
               } else {
                  checkbox.upperLeftX_save += groupOffsetX;
                  checkbox.upperLeftY_save += groupOffsetY;
               }
               checkboxBuffer.append(checkbox.getXML());
               // Without this restore, each save would add the offset again: a saved x of 5 with
               // offset 100 would be 105 after one save and 205 after the next.
               checkbox.upperLeftX_save = savedX;
               checkbox.upperLeftY_save = savedY;

               // look up the conditional branch details of this checkbox
               String condBlockId = checkbox.m_condBranchId;

               if (condBlockId != null && condBlockId.length() != 0) {
                  condData = (OcgleDciCondBlockDetails) ocgle.condBlockIdToDetailsMap.get(condBlockId);
               }
            }
            // Closes the group element after all of its checkboxes.
            checkboxBuffer.append("</").append("CheckboxGroup").append(">");

            // add the DCM question attributes to the checkbox group
            if (authorFlag == 0)
               checkboxBuffer.append(OcgleDciLoader.getDcmQuestionAttributesXML(checkboxGroup.ocgleDCMQuestionAttributes));
            else if (authorFlag == 3) {
               // authorFlag 0 uses the DCM question XML, 3 the DcmH variant, and both 1 and 2 the
               // DciH variant. Any other value writes no question attributes.
               checkboxBuffer.append(OcgleDciLoader.getDcmHQuestionAttributesXML(checkboxGroup.ocgleDCMQuestionAttributes));
            } else if (authorFlag == 1) {
               checkboxBuffer.append(OcgleDciLoader.getDciHQuestionAttributesXML(checkboxGroup.ocgleDCMQuestionAttributes));
            } else if (authorFlag == 2) {
               checkboxBuffer.append(OcgleDciLoader.getDciHQuestionAttributesXML(checkboxGroup.ocgleDCMQuestionAttributes));
            }

            // Closes the FormField and then the Entity that hold this checkbox group.
            checkboxBuffer.append("</").append("FormField").append(">");
            // Terminate the Entity
            checkboxBuffer.append("</").append("Entity").append(">");

            // Wraps the whole group entity, not a single checkbox.
            if (condData != null) {
               // wrap the checkbox group with its conditional branching data
               returnBuffer = ocgle.saveCondBranchData(condData,
                                                       checkboxBuffer,
                                                       dciPageSequenceNumber - 1,
                                                       returnBuffer);
            } else
               returnBuffer.append(checkboxBuffer.toString());

            // Reset per group so one group's branch data does not carry over to the next.
            condData = null;
         }
      }
      iter = null;
   }

   /**
    * Adds at most one error per call, tested in order: spanning two pages goes to error list 0,
    * and crossing the right margin or passing the last page break goes to list 1.
    * m_ocglePageBreakList must not be empty, because elementAt(size-1) throws on an empty Vector.
    */
   public void validate() {
      if (ocgle.calculateBlockNo(this.getItemLocation().getY()) != ocgle.calculateBlockNo(this.getItemLocation().getY() + this.getItemSize().getHeight() + 0.0)) {
         ((Vector) ocgle.m_ocgleErrors.elementAt(0)).addElement("DCM Block spans page " + ocgle.calculateBlockNo(this.getItemLocation().getY()) + " and page " + ocgle.calculateBlockNo(this.getItemLocation().getY() + this.getItemSize().getHeight() - 1.0) + ": x=" + OcgleDciApplet.m_ocglePointFormatter.format(this.getItemLocation().getX()) + ", y=" + OcgleDciApplet.m_ocglePointFormatter.format(this.getItemLocation().getY()));
      } else if (this.getItemLocation().getX() + this.getItemSize().getWidth() + 1.0 > ocgle.dciPageWidth) {
         ((Vector) ocgle.m_ocgleErrors.elementAt(1)).addElement("DCM Block on page " + ocgle.calculateBlockNo(this.getItemLocation().getY()) + " goes beyond the right margin: " + " x=" + OcgleDciApplet.m_ocglePointFormatter.format(this.getItemLocation().getX()) + ", y=" + OcgleDciApplet.m_ocglePointFormatter.format(this.getItemLocation().getY()));
      } else if (this.getItemLocation().getY() > ((OcgleDciDCMPageBreak) ocgle.m_ocglePageBreakList.elementAt((ocgle.m_ocglePageBreakList.size() - 1))).getItemLocation().getY() + 1.0 ||
                 this.getItemLocation().getY() + this.getItemSize().getHeight() + 0.0 > ((OcgleDciDCMPageBreak) ocgle.m_ocglePageBreakList.elementAt((ocgle.m_ocglePageBreakList.size() - 1))).getItemLocation().getY() + 1.0) {
         ((Vector) ocgle.m_ocgleErrors.elementAt(1)).addElement("Dci Block goes beyond bottom of last page: " + " x=" + OcgleDciApplet.m_ocglePointFormatter.format(this.getItemLocation().getX()) + ",y=" + OcgleDciApplet.m_ocglePointFormatter.format(this.getItemLocation().getY()));
      }

   }

   /**
    * Sets the background of direct label children only; labels inside nested containers are not
    * reached.
    */
   public void showLabelBackground(Color color) {
      LayoutItem items[] = getItems();
      for (int i = 0; i < items.length; i++) {
         if (items[i] instanceof OcgleDciLabel) {
            ((OcgleDciLabel) items[i]).setBackground(color);
            ((OcgleDciLabel) items[i]).invalidateZoomImage();
         }
      }
      items = null;
   }

   // keeps the block at or beyond the minimum x and y position
   public void setItemLocation(double x, double y) {

      // Every move through this method is clamped. For example, (5,-3) becomes (12,1), while
      // (20,30) is left unchanged.
      if (x < 12.0000)
         x = 12.0000;

      if (y < 1.0000)
         y = 1.0000;

      super.setItemLocation(x, y);
   }

   // Lets every field compute its tab order before ordering and splits each checkbox tab order
   // into its group and checkbox part.
   public void calculateTabOrderBeforeOrdering() {
      // Each field computes its own tab order, then every checkbox in every group is split into
      // group and checkbox parts.
      Enumeration iter = inputObjectList.elements();
      while (iter.hasMoreElements()) {
         OcgleDciComponentItem item = (OcgleDciComponentItem) iter.nextElement();
         item.calculateTabOrderBeforeOrdering();
      }
      iter = null;

      Enumeration checkerGroupIter = checkboxGroupList.elements();
      while (checkerGroupIter.hasMoreElements()) {
         // Iterate all the checkbox groups on this block
         OcgleDciCheckboxGroup checkerGroup = (OcgleDciCheckboxGroup) checkerGroupIter.nextElement();
         for (int i = 0; i < checkerGroup.checkboxVector.size(); i++) {
            calculateTabOrderBeforeOrderingForCheckbox((OcgleDciCheckbox) checkerGroup.checkboxVector.elementAt(i));
         }
      }
      checkerGroupIter = null;
   }

   /**
    * Splits a combined tab order: "2003" gives group order 2 and checkbox order 3, so a group can
    * hold at most 1000 checkbox positions. Integer.parseInt throws NumberFormatException if
    * TabOrder is null or not numeric.
    */
   public void calculateTabOrderBeforeOrderingForCheckbox(OcgleDciCheckbox checkerBox) {
      // split the tab order into group tab order and checkbox tab order
      int tabOrder = Integer.parseInt(checkerBox.TabOrder);
      checkerBox.checkboxGroupTabOrder = tabOrder / 1000;
      checkerBox.checkboxTabOrder = tabOrder % 1000;

      // If no group is stored under this id, only the checkbox's own fields are set. Otherwise
      // each checkbox overwrites the group's tabOrder, so the last one processed wins.
      OcgleDciCheckboxGroup checkerBoxGroup = (OcgleDciCheckboxGroup) checkboxGroupList.get(checkerBox.checkboxGroupEntityId);
      if (checkerBoxGroup != null)
         checkerBoxGroup.tabOrder = checkerBox.checkboxGroupTabOrder; // set the tab order on the group 
   }

   // Store the current upper left x and y of every field and checkbox for the tab ordering
   public void calculatPositionForTabOrder() {
      // Records locations relative to this block, the same local coordinates that validate adds
      // the block position to.
      Enumeration items = inputObjectList.elements();
      while (items.hasMoreElements()) {
         OcgleDciComponentItem item = (OcgleDciComponentItem) items.nextElement();
         item.upperLeftX_tab = item.getItemLocation().getX();
         item.upperLeftY_tab = item.getItemLocation().getY();
      }
      items = null;

      Enumeration checkerGroups = checkboxGroupList.elements();
      while (checkerGroups.hasMoreElements()) {
         OcgleDciCheckboxGroup checkerGroup = (OcgleDciCheckboxGroup) checkerGroups.nextElement();
         for (int i = 0; i < checkerGroup.checkboxVector.size(); i++) {
            OcgleDciCheckbox checkerBox = (OcgleDciCheckbox) checkerGroup.checkboxVector.elementAt(i);
            // store the upper left x and y for this checkbox
            checkerBox.upperLeftX_tab = checkerBox.getItemLocation().getX();
            checkerBox.upperLeftY_tab = checkerBox.getItemLocation().getY();
         }
      }
      checkerGroups = null;
   }

   /**
    * Gets the tab order display ready. Each checkbox group builds its tab fields labeled with the
    * tabOrder set by calculateTabOrderBeforeOrdering, and each text field shows its tab order
    * times ten. For example, tabOrder 4 shows "40". The real text is kept in oldDisplayText.
    */
   public void reOrderItemsAcrossPages() {
      // checkboxes
      Enumeration vboxGroups = checkboxGroupList.elements();
      while (vboxGroups.hasMoreElements()) {
         OcgleDciCheckboxGroup group = (OcgleDciCheckboxGroup) vboxGroups.nextElement();
         group.createFieldsForTabOrder();
         group.setTextForTabFields(group.tabOrder);
      }
      vboxGroups = null;

      // save the original text and set the tab order to be the display text of the text field
      Enumeration items = inputObjectList.elements();
      while (items.hasMoreElements()) {
         OcgleDciComponentItem item = (OcgleDciComponentItem) items.nextElement();
         item.oldDisplayText = item.getText();
         // Nothing in this method restores oldDisplayText.
         item.setText(new Integer(item.tabOrder * 10).toString());
      }
   }

   // Adjust the size of the editable components (text fields and numberic fields)
   public void showDataEntryForTabOrder(boolean resetText) {
      // Bring the fields to the front and adjust their sizes according to the cell size 
      // if data entry is to be shown.
      LayoutItem item;
      OcgleDciCheckboxGroup group;
      // With resetText false the fields are added as children first; with true they are assumed to
      // be children already and are only resized and raised. Frozen fields show light gray while
      // tab order is displayed.
      if (resetText == false) { //  add the item, set the correct size & bring item to front.
         Enumeration dataEntryItems = inputObjectList.elements();
         while (dataEntryItems.hasMoreElements()) {
            item = (LayoutItem) dataEntryItems.nextElement();
            if (((OcgleDciComponentItem) item).frozen.equalsIgnoreCase("Y"))
               ((OcgleDciComponentItem) item).setFieldBackground(Color.lightGray); // lightgray
            addItem(item);
            ((OcgleDciComponentItem) item).adjustSizeBeforeOrder();
            // Raised so the tab numbers draw above the labels and entities of the block.
            AlignmentUtils.moveToFront(item);
         }
         dataEntryItems = null;

      } else { // set the correct size & bring item to front without adding it
         Enumeration dataEntryItems = inputObjectList.elements();
         while (dataEntryItems.hasMoreElements()) {
            item = (LayoutItem) dataEntryItems.nextElement();
            if (((OcgleDciComponentItem) item).frozen.equalsIgnoreCase("Y"))
               ((OcgleDciComponentItem) item).setFieldBackground(Color.lightGray); // lightgray
            ((OcgleDciComponentItem) item).adjustSizeBeforeOrder();
            AlignmentUtils.moveToFront(item);
         }
         dataEntryItems = null;
      }

      // Add the checkbox tab order fields and bring them to the front
      Enumeration groups = checkboxGroupList.elements();
      while (groups.hasMoreElements()) {
         group = (OcgleDciCheckboxGroup) groups.nextElement();
         // The group tab-order fields are added unselectable, so clicking them does not select the
         // field or the block.
         for (int j = 0; j < group.tabOrderFields.size(); j++) { // bring all current fields to the front
            addItem((OcgleDciComponentItem) group.tabOrderFields.elementAt(j));
            SelectionTool.setSelectable((LayoutItem) group.tabOrderFields.elementAt(j), false);
            AlignmentUtils.moveToFront((OcgleDciComponentItem) group.tabOrderFields.elementAt(j));
         } // add group field
      }
      groups = null;
   }

   // Remove the fields used for tab order 
   public void hideDataEntryAfterTabOrder(boolean resetText) {
      // Paired with showDataEntryForTabOrder. Frozen fields return to blue and sizes are restored.
      // With resetText false the fields are removed; with true they stay as children but are sent
      // to the back. Group tab-order fields are removed in both cases.
      LayoutItem item;
      OcgleDciCheckboxGroup group;
      if (resetText == false) { // set text items back in correct size and remove them
         Enumeration dataEntryItems = inputObjectList.elements();
         while (dataEntryItems.hasMoreElements()) {
            item = (LayoutItem) dataEntryItems.nextElement();
            if (((OcgleDciComponentItem) item).frozen.equalsIgnoreCase("Y"))
               ((OcgleDciComponentItem) item).setFieldBackground(Color.blue); // blue
            ((OcgleDciComponentItem) item).adjustSizeAfterOrder();
            removeItem(item);
         }
      } else { // set text items back in correct size and move them to the back
         Enumeration dataEntryItems = inputObjectList.elements();
         while (dataEntryItems.hasMoreElements()) {
            item = (LayoutItem) dataEntryItems.nextElement();
            if (((OcgleDciComponentItem) item).frozen.equalsIgnoreCase("Y"))
               ((OcgleDciComponentItem) item).setFieldBackground(Color.blue); // blue
            ((OcgleDciComponentItem) item).adjustSizeAfterOrder();
            AlignmentUtils.moveToBack(item);
         }
      }

      // Remove the checkbox tab order fields
      Enumeration groups = checkboxGroupList.elements();
      while (groups.hasMoreElements()) {
         group = (OcgleDciCheckboxGroup) groups.nextElement();
         for (int j = 0; j < group.tabOrderFields.size(); j++) // remove group field
            removeItem((OcgleDciComponentItem) group.tabOrderFields.elementAt(j));
      }
      groups = null;
   }

   // Applies the tab ordering to the fields and checkbox groups on this block.
   public void calculateTabOrderAfterOrdering() {
      // Delegates to each field and each checkbox group to apply the tab ordering.
      Enumeration items = inputObjectList.elements();
      while (items.hasMoreElements()) {
         OcgleDciComponentItem item = (OcgleDciComponentItem) items.nextElement();
         item.calculateTabOrderAfterOrdering();
      }
      items = null;

      Enumeration checkerGroups = checkboxGroupList.elements();
      while (checkerGroups.hasMoreElements()) {
         OcgleDciCheckboxGroup checkerGroup = (OcgleDciCheckboxGroup) checkerGroups.nextElement();
         checkerGroup.calculateTabOrderAfterOrdering();
      }
      checkerGroups = null;
   }

   // When Entering the tab order mode, the text fields are to be disabled such that the user is not able to select and type text in a field.
   public void disableEditableFields() {
      // Only fields whose component is an LWTextField are made read-only; other component types
      // are left as they are. Nothing in this method makes them editable again.
      Enumeration items = inputObjectList.elements();
      while (items.hasMoreElements()) {
         OcgleDciComponentItem item = (OcgleDciComponentItem) items.nextElement();

         if (item.getComponent() instanceof LWTextField)
            ((LWTextField) item.getComponent()).setEditable(false);

      }
      items = null;

      // the tab order fields of the checkbox groups are disabled too

      Enumeration vBoxes = checkboxGroupList.elements();
      while (vBoxes.hasMoreElements()) {
         OcgleDciCheckboxGroup group = (OcgleDciCheckboxGroup) vBoxes.nextElement();
         for (int j = 0; j < group.tabOrderFields.size(); j++) {

            if (((OcgleDciComponentItem) group.tabOrderFields.elementAt(j)).getComponent() instanceof LWTextField)
               ((LWTextField) ((OcgleDciComponentItem) group.tabOrderFields.elementAt(j)).getComponent()).setEditable(false);

         }
      }

      vBoxes = null;
   }

   /**
    * In mode 0, a hit inside the block returns the block itself, never a child. This happens when
    * there is at most one child, or when some child's vertical span contains y. Otherwise it
    * returns null. For example, with children spanning y 10–20 and 40–50, y=15 hits the block and
    * y=30 returns null. Other modes use the default hit test.
    */
   public LayoutItem getHitItem(double x, double y) { // x and y coordinates in body of the LWContainer, thus are adjusted for the position of the container.

      if (ocgle.m_ocgleCanvas.m_mode == 0) {
         // Get item at specified location
         if (contains(x, y)) {
            if (getItemCount() <= 1)
               return (LayoutItem) this;
            // does any item span the given y?
            int count = getItemCount();
            for (int i = 0; i < count; i++) {
               LayoutItem item = getItem(i);
               Rectangle2D bounds = item.getItemBounds();
               if (bounds.getTop() <= y && y <= bounds.getBottom())
                  return (LayoutItem) this;
            }
         }
         return null;
      } else {
         // otherwise use the default hit test
         return super.getHitItem(x, y);
      }
   }

   // Compares the positions of two items: by x, by y, or by y then x.
   @Override
   public boolean lessThan(Object object, int kind) {
      // object must be a LayoutItem, or the cast throws ClassCastException. In ROWCOL mode,
      // (20,90) is less than (50,100), and (50,100) is not less than (20,100), because equal y
      // falls back to x.
      boolean is_less_than = false;
      double x1 = getItemLocation().getX(), y1 = getItemLocation().getY();
      double x2 = ((LayoutItem) object).getItemLocation().getX(), y2 = ((LayoutItem) object).getItemLocation().getY();

      // SORTMETHOD_XPOS compares by x, SORTMETHOD_YPOS by y, and SORTMETHOD_ROWCOL by y with x
      // breaking ties. Any other kind returns false.
      if (kind == OcgleConstant.SORTMETHOD_XPOS)
         is_less_than = x1 < x2;
      else if (kind == OcgleConstant.SORTMETHOD_YPOS)
         is_less_than = y1 < y2;
      else if (kind == OcgleConstant.SORTMETHOD_ROWCOL)
         is_less_than = y1 < y2 || y1 == y2 && x1 < x2;

      return is_less_than;
   }

}
