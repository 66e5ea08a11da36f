package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.InlineEditTool;
import oracle.bali.jle.tool.LWTextFieldEditHandler;
import oracle.bali.jle.tool.SelectionTool;
import oracle.pharma.oc.gle.OcgleFont;

public class OcgleDcmConditionalBranch {

  private OcgleDcmApplet ocgle;
  protected List mandatoryQnsList = new ArrayList();
  private Color normalQnsColor = Color.lightGray;
  protected OcgleDcmGroupContainer cbLineGroupContainer = new OcgleDcmGroupContainer();
  protected Map condBlockLinesList = new HashMap();
  boolean groupingForCB = false;
  protected List cbGroupItemsList = new ArrayList();
  private List itemsListForQnId = new ArrayList();
  private int cbErrorSizeWhileValidation = 0;
  private double minYforCB, maxYforCB;
  private List entityIdListForCB = new ArrayList();

  private OcgleFont getFontForCBline() {
    OcgleFont FontForCBline = new OcgleFont();
    FontForCBline.bold = "N";
    FontForCBline.face = "Tahoma";
    FontForCBline.italic = "N";
    FontForCBline.size = "7";
    FontForCBline.strikeOut = "N";
    FontForCBline.underline = "Y";
    return FontForCBline;
  }

  private void removeCBlines() {
    LayoutItem[] items = ocgle.m_layoutBaseContainer.getItems();
    for (int i = 0; i < items.length; i++) {
      if (items[i] instanceof OcgleDcmGroupContainer) {
        // Only group containers whose id starts with "_" are conditional-branch line groups, so
        // only those are dissolved here. Ordinary user groups are left alone.
        if (((OcgleDcmGroupContainer) items[i]).ocgleGroupId.indexOf("_") == 0) {
          LayoutItem[] containerItems = items[i].getItems();
          int itemCount = items[i].getItemCount();
          LayoutItem groupParent = items[i].getItemParent();
          if (itemCount > 0) {
            for (int k = 0; k < containerItems.length; k++) {
              items[i].removeItem(containerItems[k]);
              // Each child is detached from the group and re-added to the group's parent before
              // its selection and edit state is restored. The group can then be removed at the end
              // without taking its children with it.
              groupParent.addItem(containerItems[k]);
              // Frozen items go back into the parent locked. Ungrouping must not make them movable
              // or resizable again.
              if (containerItems[k] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem) containerItems[k]).frozen.equalsIgnoreCase("Y") ||
                  containerItems[k] instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem) containerItems[k]).frozen.equalsIgnoreCase("Y")) {
                BoundsTool.setMovable(containerItems[k], false);
                BoundsTool.setResizable(containerItems[k], false);
              }

              if (containerItems[k] instanceof OcgleDcmLabel) {
                ((OcgleDcmLabel) containerItems[k]).addToGroup = false;
                if (((OcgleDcmLabel) containerItems[k]).frozen.equalsIgnoreCase("Y")) {
                  ((OcgleDcmLabel) containerItems[k]).setForeground(java.awt.Color.blue);
                  ((OcgleDcmLabel) containerItems[k]).setEditForeground(java.awt.Color.blue);
                  // A frozen label gets no inline edit handler, so it stays read-only. Non-frozen
                  // labels get the text-field handler back.
                  InlineEditTool.setInlineEditHandler((OcgleDcmLabel) containerItems[k], null);
                } else {
                  InlineEditTool.setInlineEditHandler((OcgleDcmLabel) containerItems[k],
                      LWTextFieldEditHandler.getInlineEditHandler());
                }
              } else if (containerItems[k] instanceof OcgleDcmCheckbox) {

              } else if (containerItems[k] instanceof OcgleDcmBaseItem) {
                ((OcgleDcmBaseItem) containerItems[k]).addToGroup = false;
              }
              // Input objects are moved out of the group only when data entry is not being shown.
              if (!ocgle.m_ocgleMenu.isShowDataEntry()) {
                Enumeration inputObjectEnum = ((OcgleDcmGroupContainer) items[i]).inputObjectList.elements();
                while (inputObjectEnum.hasMoreElements()) {
                  OcgleDcmComponentItem inputObject = (OcgleDcmComponentItem) inputObjectEnum.nextElement();
                  inputObject.addToGroup = false;
                  if (ocgle.m_ocgleEntityList.get(inputObject.entityId) != null) {
                    if (((OcgleDcmBaseItem) ocgle.m_ocgleEntityList.get(inputObject.entityId)).isDisappear()) {
                      ((OcgleDcmBaseItem) ocgle.m_ocgleEntityList.get(inputObject.entityId)).addToGroup = false;
                    }
                  }
                  // Input objects held a location relative to the group, so the group's own
                  // location is added to make it absolute. For example, (5, 10) inside a group at
                  // (100, 200) becomes (105, 210).
                  inputObject.setItemLocation(inputObject.getItemLocation().getX() + items[i].getItemLocation().getX(), inputObject.getItemLocation().getY() + items[i].getItemLocation().getY());
                  // The input object is registered at top level under its entityId before it is
                  // dropped from the group's own list.
                  ocgle.m_ocgleInputObjectList.put(inputObject.entityId, inputObject);
                  ((OcgleDcmGroupContainer) items[i]).inputObjectList.remove(inputObject.entityId);
                  SelectionTool.setSelectable(inputObject, true);
                  if (inputObject.frozen.equalsIgnoreCase("Y")) {
                    BoundsTool.setMovable(inputObject, false);
                    BoundsTool.setResizable(inputObject, false);
                  }
                }
              }
              SelectionTool.setSelectable(containerItems[k], true);
              ocgle.m_layoutBaseContainer.removeItem(containerItems[k]);
            }
            // The group is removed only after all its children have been moved out, and only when
            // it had at least one child.
            groupParent.removeItem(items[i]);
            ocgle.m_ocgleLEGroupList.remove(((OcgleDcmGroupContainer) items[i]).ocgleGroupId);
          }
        }
      }
    }
    // A single repaint is done after all groups are dissolved rather than one per item.
    ocgle.m_layoutBaseContainer.repaintItem();
  }

  /**
   * The list for a source question holds a group container followed by line items. Every container
   * resets the Y position and branch attributes that the items after it take on.
   */
  private void drawCBlines(String m_srcQnsForCondBlock) {
    double itemXLocation = 0, itemYLocation = 0;
    String itemXStr = "", itemYStr = "";
    List cbLineItemsList = (ArrayList) condBlockLinesList.get(m_srcQnsForCondBlock);
    String minMaxY = null, m_condBranchId = null, m_targetQnId = null;
    OcgleDCMPageBreak pageBreakCB = null;
    String m_suppressBranchId=null,suppressedBySrcQns=null;
    // This flag is true only while the line items below are being added and grouped.
    groupingForCB = true;
    for (int i = 0; i < cbLineItemsList.size(); i++) {
      LayoutItem item = (LayoutItem) cbLineItemsList.get(i);
      if (item instanceof OcgleDcmGroupContainer) {
        itemYLocation = item.getItemLocation().getY();
        minMaxY = ((OcgleDcmGroupContainer) item).m_minMaxY;
        itemXStr = ((OcgleDcmGroupContainer) item).m_condBranchMinY;
        itemYStr = ((OcgleDcmGroupContainer) item).m_condBranchMaxY;
        m_condBranchId = ((OcgleDcmGroupContainer) item).m_condBranchId;
        m_targetQnId = ((OcgleDcmGroupContainer) item).m_targetQnId;
        m_suppressBranchId=((OcgleDcmGroupContainer) item).m_suppressBranchId;
        suppressedBySrcQns=((OcgleDcmGroupContainer) item).suppressedBySrcQns;
      } else {
        if (item instanceof OcgleDcmLabel) {
          ((OcgleDcmLabel) item).m_srcQnsForCondBlock = m_srcQnsForCondBlock;
          ((OcgleDcmLabel) item).m_condBranchId = m_condBranchId;
          ((OcgleDcmLabel) item).entityId = "0";
          ((OcgleDcmLabel) item).blockId = -1;
        } else if (item instanceof OcgleDCMPageBreak) {
          ((OcgleDCMPageBreak) item).m_srcQnsForCondBlock = m_srcQnsForCondBlock;
          ((OcgleDCMPageBreak) item).blockId = -1;
          ((OcgleDCMPageBreak) item).m_condBranchId = m_condBranchId;
        }
         // X is kept as it is and Y is aligned to the preceding container, so the items of one
         // line sit on one row.
         item.setItemLocation(item.getItemLocation().getX() ,itemYLocation);
        ocgle.m_layoutBaseContainer.addItem(item);
        cbGroupItemsList.add(item);

        // every third line item closes a group
        if (i != 0 && i % 3 == 2) {

          ocgle.doGrouping();
          cbLineGroupContainer.m_condBranchMinY = itemXStr;
          cbLineGroupContainer.m_condBranchMaxY = itemYStr;
          cbLineGroupContainer.m_minMaxY = minMaxY;
          cbLineGroupContainer.m_condBranchId = m_condBranchId;
          cbLineGroupContainer.m_srcQnsForCondBlock = m_srcQnsForCondBlock;
          cbLineGroupContainer.m_targetQnId = m_targetQnId;
          cbLineGroupContainer.m_suppressBranchId=m_suppressBranchId;
          // m_condBranchId must have been set by a container earlier in the list by this point.
          // Only "_end" lines carry the suppressing source question.
          if(m_condBranchId.indexOf("_end")!=-1)
            cbLineGroupContainer.suppressedBySrcQns=suppressedBySrcQns;
          // A fresh list starts the next group. The list handed to grouping is not cleared in
          // place.
          cbGroupItemsList = new ArrayList();
        }
      }
    }
    groupingForCB = false;
  }

  private boolean isFieldsUnderLocation(double minLoc, double maxLoc) {
    boolean areFieldsUnder = false;
    Vector bluePenVector = new Vector();
    String itemName = null;
    LayoutItem m_item = null;
    LayoutItem[] items = ocgle.m_layoutBaseContainer.getItems();
    for (int i = 0; i < items.length; i++) {
      if (!(items[i] instanceof OcgleDcmCheckbox)) {
        if (items[i] instanceof OcgleDcmBaseItem) {
          if (((OcgleDcmBaseItem) items[i]).entityType.equalsIgnoreCase("FormField")) {
            if (((OcgleDcmBaseItem) items[i]).ocgleComponentItem.getY() >= minLoc && ((OcgleDcmBaseItem) items[i]).ocgleComponentItem.getY() <= maxLoc) {
              bluePenVector.add(items[i]);
            }
          }
        } else if (items[i] instanceof OcgleDcmGroupContainer) {
        }
      }
    }

    return areFieldsUnder;
  }

  private List getItemsUnderLocation(double minLoc, double maxLoc, String m_srcQnId) {
    List blockItemList = new ArrayList();
    entityIdListForCB = new ArrayList();
    boolean itemAdded = false;
    LayoutItem m_item = null;
    LayoutItem[] items = ocgle.m_layoutBaseContainer.getItems();
    int prevErrorSize = cbErrorSizeWhileValidation;
    int minBlockNumber = ocgle.calculateBlockNo(minLoc);
    int maxBlockNumber = -1;
    for (int i = 0; i < items.length; i++) {
      int iterItemBlockNo = ocgle.calculateBlockNo(items[i].getItemLocation().getY());
      if (iterItemBlockNo == iterItemBlockNo) {
        //setting items within the range to blockItemList
        if (items[i] instanceof OcgleDcmCheckbox) {
          getItemByXY(items[i], ((OcgleDcmCheckbox) items[i]).getItemLocation().getY(),
              items[i].getItemSize().getHeight(), minLoc, maxLoc, m_srcQnId, ((OcgleDcmCheckbox) items[i]).ocgleDCMQuestionAttributes.dcmQuestionId, blockItemList);
        } else if (items[i] instanceof OcgleDcmBaseItem) {
          if (((OcgleDcmBaseItem) items[i]).entityType.equalsIgnoreCase("FormField")) {
            itemAdded = getItemByXY(items[i], items[i].getItemLocation().getY(), items[i].getItemSize().getHeight(), minLoc, maxLoc, m_srcQnId, ((OcgleDcmBaseItem) items[i]).ocgleDCMQuestionAttributes.dcmQuestionId, blockItemList);
          } else if (((OcgleDcmBaseItem) items[i]).entityType.equalsIgnoreCase("Ink")) {
            itemAdded = getItemByXY(items[i], items[i].getItemLocation().getY(), items[i].getItemSize().getHeight(), minLoc, maxLoc, m_srcQnId, null, blockItemList);
          }
        } else if (items[i] instanceof OcgleDcmGroupContainer) {
          double minCondBranchY = items[i].getItemLocation().getY();
          double maxCondBranchY = items[i].getItemLocation().getY() + items[i].getItemSize().getHeight();
          getCondBrnchIdForGroupContainer(items[i].getItems(), m_srcQnId, blockItemList, minLoc, maxLoc, minCondBranchY, maxCondBranchY, true, true);
        }
        if (items[i] instanceof OcgleDcmLabel) {
          itemAdded = getItemByXY(items[i], items[i].getItemLocation().getY(), items[i].getItemSize().getHeight(), minLoc, maxLoc, m_srcQnId, null, blockItemList);
        }
      }
    }

    return blockItemList;
  }

  /**
   * Despite the parameter names, x is the item's top Y and y is its height. The item is taken when
   * it lies fully inside [minLoc, maxLoc]. An Ink item needs only its top inside. With a range of
   * 100-200, top 150 and height 40 gives 190, so the item is added. Height 60 gives 210, so the
   * item is excluded unless it is Ink.
   */
  private boolean getItemByXY(LayoutItem item, double x, double y, double minLoc, double maxLoc, String m_srcQnId, String m_targetQnId, List items) {
    boolean itemAdded = false;
    if (x >= minLoc && ((x + y) <= maxLoc) ||
        (item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem) item).entityType.equalsIgnoreCase("Ink") &&
        x >= minLoc && x <= maxLoc)) {
      // An item whose question is the source question itself is never added to its own block.
      // Items with no question id are always eligible.
      if (m_targetQnId == null || m_srcQnId == null || !m_srcQnId.equals(m_targetQnId)) {
        items.add(item);
        if (m_targetQnId != null && mandatoryQnsList.contains(m_targetQnId)) {
          // A mandatory target question inside the block sets the validation error size to 5.
          cbErrorSizeWhileValidation = 5;
        }
        // Zero means "not yet set" for both bounds. The minimum only decreases after it is first
        // set.
        if (minYforCB == 0) {
          minYforCB = minLoc;
        } else if (minYforCB >= minLoc) {
          minYforCB = minLoc;
        }
        if (maxYforCB == 0) {
          maxYforCB = maxLoc;
        } else if (maxYforCB <= y) {
          maxYforCB = y;
        }
        itemAdded = true;
      }
    }
    return itemAdded;
  }

  private void addCondBranchIdtoRepeats(LayoutItem item, String m_condBranchId) {
    LayoutItem[] repeatItems = item.getItems();
    LayoutItem repeatItem = null;
    String repeatName = null, fieldName = null, promptRef = null;
    LayoutItem promptRefObj = null;
    for (int i = 0; i < repeatItems.length; i++) {
      repeatItem = repeatItems[i];
      if (!(repeatItem instanceof OcgleDcmCheckbox)) {
        if (repeatItem instanceof OcgleDcmBaseItem) {
          if (((OcgleDcmBaseItem) repeatItem).entityType.equalsIgnoreCase("FormField")) {
            fieldName = ((OcgleDcmBaseItem) repeatItem).fieldName;
            break;
          }
        }
      }

    }
    // The repeat prefix is the field name up to and including the last dot, so "REP.Q1" gives
    // "REP.". The repeat must contain a FormField, or fieldName is null here.
    repeatName = fieldName.substring(0, fieldName.lastIndexOf(".") + 1);
    LayoutItem[] layoutBaseItems = ocgle.m_layoutBaseContainer.getItems();
    LayoutItem layoutItem = null  ;
    for (int i = 0; i < layoutBaseItems.length; i++) {
      layoutItem = layoutBaseItems[i];
      if (layoutItem instanceof OcgleDcmGroupContainer) {
        LayoutItem[] groupItems = layoutItem.getItems();
        LayoutItem groupItem = null;
        for (int j = 0; j < groupItems.length; j++) {
          groupItem = groupItems[j];
          if (!(groupItem instanceof OcgleDcmCheckbox)) {
            if (groupItem instanceof OcgleDcmBaseItem) {
              if (((OcgleDcmBaseItem) groupItem).entityType.equalsIgnoreCase("FormField")) {
                // Any group holding a field with the same prefix receives the branch id. A group
                // with several matches is assigned the same value several times.
                if (((OcgleDcmBaseItem) groupItem).fieldName.indexOf(repeatName) != -1) {
                  addCBtoRepeats(layoutItem, m_condBranchId);
                }
              }
            }
          }
        }
      }
    }

  }

  /**
   * Sets the branch id on every FormField in the group and on the label each field's prompt points
   * to.
   */
  private void addCBtoRepeats(LayoutItem repeatItem, String m_condBranchId) {
    LayoutItem[] repeatItems = repeatItem.getItems();
    LayoutItem item = null;
    String promptRef = null;
    LayoutItem promptRefObj = null;
    int repeatBlockNo;
    for (int i = 0; i < repeatItems.length; i++) {
      item = repeatItems[i];
      if (!(item instanceof OcgleDcmCheckbox)) {
        if (item instanceof OcgleDcmBaseItem) {
          if (((OcgleDcmBaseItem) item).entityType.equalsIgnoreCase("FormField")) {
            ((OcgleDcmBaseItem) item).m_condBranchId = m_condBranchId;
            promptRef = ((OcgleDcmBaseItem) item).promptRef;
          }
        }
        if (promptRef != null && promptRef.length() > 0) {
          promptRefObj = (LayoutItem) ocgle.m_ocgleEntityList.get(promptRef);
          if (promptRefObj instanceof OcgleDcmLabel) {
            ((OcgleDcmLabel) promptRefObj).m_condBranchId = m_condBranchId;
          }
        }
        // promptRef is reset so that a non-FormField item does not relabel the previous field's
        // prompt.
        promptRef = null;
      }
    }
  }

  /**
   * A null item array means the search covers the whole layout base. Matches are also collected
   * into itemsListForQnId, which this method never clears, so results build up across calls.
   */
  private LayoutItem getItemForDcmQnId(String m_targetQnId, LayoutItem[] m_findInItems) {
    LayoutItem[] items = m_findInItems;
    if (items == null) {
      items = ocgle.m_layoutBaseContainer.getItems();
    }
    LayoutItem m_foundItem = null;
    LayoutItem item = null;
    for (int i = 0; i < items.length; i++) {
      item = items[i];
      if (item instanceof OcgleDcmCheckbox) {
        if (m_targetQnId.equals(((OcgleDcmCheckbox) item).ocgleDCMQuestionAttributes.dcmQuestionId)) {
          m_foundItem = item;
          // A matching checkbox brings in every checkbox of its group, not just itself.
          OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup) ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)
              item).checkboxGroupEntityId);
          for (int k = 0; k < checkboxGroup.getCheckboxVector().size(); k++) {
            OcgleDcmCheckbox checkbox = (OcgleDcmCheckbox) checkboxGroup.getCheckboxVector().elementAt(k);
            itemsListForQnId.add(checkbox);
          }
          break;
        }
      } else if (item instanceof OcgleDcmBaseItem) {
        if (((OcgleDcmBaseItem) item).entityType.equalsIgnoreCase("FormField")) {
          if (m_targetQnId.equals(((OcgleDcmBaseItem) item).ocgleDCMQuestionAttributes.dcmQuestionId)) {
            m_foundItem = item;
            break;
          }
        }
      } else if (item instanceof OcgleDcmGroupContainer) {
        // Nested groups are searched recursively. A group that contains the question is recorded,
        // and so are groups on other blocks that hold the same question.
        if (getItemForDcmQnId(m_targetQnId, item.getItems()) != null) {
          itemsListForQnId.add(item);
          cbGroupItemsOtherPageForCreateCB(m_targetQnId, ocgle.calculateBlockNo(item.getItemLocation().getY()));
        }
      }

    }
    return m_foundItem;
  }

  private void cbGroupItemsOtherPageForCreateCB(String m_targetQnId, int cbLineStartBlockNo) {
    LayoutItem[] items = ocgle.m_layoutBaseContainer.getItems();
    LayoutItem item = null;
    for (int i = 0; i < items.length; i++) {
      item = items[i];
      if (item instanceof OcgleDcmGroupContainer) {
        int groupBlockNo = ocgle.calculateBlockNo(item.getItemLocation().getY());
        // Only groups on a block other than the starting one are considered. The contains check
        // keeps a group from being listed twice from here.
        if (cbLineStartBlockNo != groupBlockNo) {
          if (getItemForDcmQnId(m_targetQnId, item.getItems()) != null) {
            if (!itemsListForQnId.contains(item)) {
              itemsListForQnId.add(item);
            }
          }
        }
      }
    }

  }

  /**
   * item must be an OcgleDcmCheckbox. objectsVector may be null, and in that case nothing is
   * collected.
   */
  private String highlightCBGqns(LayoutItem item, List entityIdListForCB, Vector objectsVector, Color color) {
    boolean areItemsEqual = false;
    boolean areFieldNamesEqual = false;
    String promptRef = null;
    LayoutItem promptRefObj = null;
    if (inCondBranchQnList(((OcgleDcmCheckbox) item).ocgleDCMQuestionAttributes.dcmQuestionId, entityIdListForCB, null)) {
      ((OcgleDcmCheckbox) item).fillColor = color;
      ((OcgleDcmCheckbox) item).paintImmediate();
      if (objectsVector
          != null) {
        objectsVector.add(item);
      }
      if ((((OcgleDcmCheckbox) item).labelRef != null) && (ocgle.m_ocgleEntityList.containsKey(((OcgleDcmCheckbox) item).labelRef
          ))) {
        promptRef = ((OcgleDcmCheckbox) item).labelRef;
      }
      OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup) ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox) item).checkboxGroupEntityId);
      // Labels of every checkbox in the group are highlighted, not only the label of the checkbox
      // that matched.
      for (int k = 0; k < checkboxGroup.getCheckboxVector().size(); k++) {
        OcgleDcmCheckbox checkbox = (OcgleDcmCheckbox) checkboxGroup.getCheckboxVector().elementAt(k);
        String label = checkbox.labelRef;
        if (label != null && label.length() > 0) {
          highlightLabelForItem(label, objectsVector, color);
          promptRefObj = null;
        }
      }

      // The group's prompt overrides the checkbox's own labelRef as the returned prompt.
      promptRef = checkboxGroup.promptRef;

    }
    return promptRef;
  }

  private void highLightQnsForRepeats(LayoutItem repeatItem, List entityIdListForCB, Vector objectsVector, Color color) {
    LayoutItem[] repeatItems = repeatItem.getItems();
    LayoutItem item = null;
    String promptRef = null;
    LayoutItem promptRefObj = null;
    for (int i = 0; i < repeatItems.length; i++) {
      item = repeatItems[i];
      if (item instanceof OcgleDcmCheckbox) {
        promptRef = highlightCBGqns(item, entityIdListForCB, objectsVector, color);
      } else if (item instanceof OcgleDcmBaseItem) {
        if (((OcgleDcmBaseItem) item).entityType.equalsIgnoreCase("FormField")) {
          if (inCondBranchQnList(((OcgleDcmBaseItem) item).ocgleDCMQuestionAttributes.dcmQuestionId, entityIdListForCB, null)) {
            // The comparison is by reference against Color.lightGray. Only fields still showing
            // the default colour are recoloured, so a colour already applied, such as an error
            // colour, is kept.
            if (((OcgleDcmBaseItem) item).ocgleComponentItem.getFieldBackground() == normalQnsColor) {
              ((OcgleDcmBaseItem) item).ocgleComponentItem.setFieldBackground(color);
            }
            if (objectsVector != null) {
              objectsVector.add(item);
            }
            promptRef = ((OcgleDcmBaseItem) item).promptRef;
          }
        }
      }
      // The matching item's prompt label is recoloured under the same default-colour rule, and it
      // is added to objectsVector at most once.
      if (promptRef != null && promptRef.length() > 0) {
        promptRefObj = (LayoutItem) ocgle.m_ocgleEntityList.get(promptRef);
        if (promptRefObj instanceof OcgleDcmLabel) {
          if (((OcgleDcmLabel) promptRefObj).getBackground() == normalQnsColor) {
            ((OcgleDcmLabel) promptRefObj).setBackground(color);
          }

          if (objectsVector != null) {
            if (!objectsVector.contains(promptRefObj)) {
              objectsVector.add(promptRefObj);
            }
          }
        }
      }
      promptRef = null;
    }
  }

  /**
   * Does nothing when entityIdListForCB is empty. A null layoutItems means the whole layout base.
   * Groups are walked recursively. Unlike the repeat variant, objectsVector must not be null when
   * a FormField matches.
   */
  void loadSrcTrgtQnsForHl(LayoutItem[] layoutItems, List entityIdListForCB, Vector errorComponentsVector, Vector objectsVector, Color color) {
    boolean areItemsEqual = false;
    String promptRef = null;
    LayoutItem promptRefObj = null;
    boolean areFieldNamesEqual = false;
    LayoutItem layoutItem = null;
    if (entityIdListForCB.size() > 0) {
      if (layoutItems == null) {
        layoutItems = ocgle.m_layoutBaseContainer.getItems();
      }
      for (int i = 0; i < layoutItems.length; i++) {
        if (layoutItems[i] instanceof OcgleDcmCheckbox) {
          promptRef = highlightCBGqns(layoutItems[i], entityIdListForCB, objectsVector, color);
        } else if (layoutItems[i] instanceof OcgleDcmBaseItem) {
          if (((OcgleDcmBaseItem) layoutItems[i]).entityType.equalsIgnoreCase("FormField")) {
            if (inCondBranchQnList(((OcgleDcmBaseItem) layoutItems[i]).ocgleDCMQuestionAttributes.dcmQuestionId, entityIdListForCB, null)) {
              if (((OcgleDcmBaseItem) layoutItems[i]).ocgleComponentItem.getFieldBackground() == normalQnsColor) {
                ((OcgleDcmBaseItem) layoutItems[i]).ocgleComponentItem.setFieldBackground(color);
              }
              objectsVector.add(layoutItems[i]);
              promptRef = ((OcgleDcmBaseItem) layoutItems[i]).promptRef;
            }
          }
        } else if (layoutItems[i] instanceof OcgleDcmGroupContainer) {
          LayoutItem[] groupItems = layoutItems[i].getItems();
          loadSrcTrgtQnsForHl(groupItems, entityIdListForCB, errorComponentsVector, objectsVector, color);
        }
        // The prompt is cleared after use so that the next item does not highlight it again.
        if (promptRef != null && promptRef.length() > 0) {
          highlightLabelForItem(promptRef, objectsVector, color);
          promptRef = null;
        }
      }

    }
  }

}
