package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.bali.jle.LayoutItem;

/*
 * This class will handle the classes or methods related to the conditional branches.
 */
public class OcgleDcmConditionalBranch
{
  private OcgleDcmApplet ocgle;
  protected Color srcQnsColor = Color.magenta;     // Source question which is highlighted will be shown with this color.
  protected Color srcQnsColorHLon = Color.pink;    // Source question which is highlighted will be shown with this color when source highlighting is on.
  protected Color trgtQnsColor = Color.green;      // Target question which are highlighted will be shown with this color.
  private Color CBQnsColor = Color.orange;
  boolean isCBMapChanged = true;                  // Set when a conditional block line is changed.
  protected Map condBlockLinesList = new HashMap(); // Conditional block begin/end lines (group containers), kept in pairs per key.
  private String cbQuestionHighlighted;            // This will hold the source questions which are highlighted
  private boolean isSrcQnHLOn;
  private List entityIdListForCB = new ArrayList();

  /**
   * Checks that the questions of the block and the source questions agree.
   *
   * @param srcQnList source questions
   * @param blockId id of the block
   * @param items It contains list of components for selected block; the whole layout when null.
   * @return false when a question is only in one of the two lists
   */
  private boolean validateIndBlock(List srcQnList, String blockId, LayoutItem[] items) {
      LayoutItem item = null;
      String compItemId = null;
      double itemY = 0;
      double h = 0;
      if (items == null) {
          items = ocgle.m_layoutBaseContainer.getItems();
      }
      // Block details are looked up under "<blockId>._BLOCK-IND" with type "IND&REP".
      OcgleDcmCondBlockDetails cbDetails = getCBDialogDetails(null, blockId + "." + "_BLOCK-IND", "IND&REP");
      List condBlkQuestions = cbDetails.getCondBlkQuestions();
      for (int indexPrev = 0; indexPrev < items.length; indexPrev++) {
          item = items[indexPrev];
          itemY = item.getItemLocation().getY();
          h = item.getItemSize().getHeight();

          if (item instanceof OcgleDcmCheckbox) {
              boolean isBlkQ = isQnInBlkQnsList(condBlkQuestions, ((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.dcmQuestionId);
              OcgleDcmCheckboxGroup tempOcgleCheckboxGroup = null;
              tempOcgleCheckboxGroup = (OcgleDcmCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)item).checkboxGroupEntityId);
              for (int k = 0; k < tempOcgleCheckboxGroup.getCheckboxVector().size(); k++) {
                  OcgleDcmCheckbox tempCheckBox = (OcgleDcmCheckbox)tempOcgleCheckboxGroup.getCheckboxVector().elementAt(k);
                  itemY = tempCheckBox.getItemLocation().getY();
                  h = item.getItemSize().getHeight();
                  boolean isSrcQ = isSrcQnInBlk(srcQnList, tempCheckBox);
                  // A question that is in the block but not a source, or a source but not in the
                  // block, fails the whole block at once.
                  if (isBlkQ && !isSrcQ || (!isBlkQ && isSrcQ)) {
                      return false;
                  }
                  if (compItemId != null && compItemId.length() > 0) {
                      LayoutItem tempItem = (LayoutItem)ocgle.m_ocgleEntityList.get(compItemId);
                      if (tempItem instanceof OcgleDcmLabel) {
                          itemY = tempItem.getItemLocation().getY();
                          h = tempItem.getItemSize().getHeight();
                      }
                      compItemId = null;
                  }
              }
          } else if (item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)items[indexPrev]).entityType.equalsIgnoreCase("FormField")) {
                  String qnId = ((OcgleDcmBaseItem)item).ocgleDCMQuestionAttributes.dcmQuestionId;
                  boolean isSrcQ = isSrcQnInBlk(srcQnList, item);
                  boolean isBlkQ = isQnInBlkQnsList(condBlkQuestions, qnId);
                  if (isBlkQ && !isSrcQ || (!isBlkQ && isSrcQ)) {
                      return false;
                  }
          } else if (item instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)item).ocgleGroupId.indexOf("_") != 0) {
              // The result for the group's children is the result of the block.
              addCurrentYForGropCont(item.getItems(), item.getItemLocation().getY());
              // Returns from the first qualifying group found, so items after it at this level are
              // not checked.
              return validateIndBlock(srcQnList, blockId, item.getItems());
          }
          if (compItemId != null && compItemId.length() > 0) {
              LayoutItem tempItem = (LayoutItem)ocgle.m_ocgleEntityList.get(compItemId);
              if (tempItem instanceof OcgleDcmLabel) {
                  itemY = tempItem.getItemLocation().getY();
                  h = tempItem.getItemSize().getHeight();
              }
              compItemId = null;
          }
      }
      return true;
  }

  /**
   * Stores the absolute Y of each child (group Y plus child offset) in currentYforCB; for a
   * checkbox every box of its checkbox group is updated, not only this one.
   */
  private void addCurrentYForGropCont(LayoutItem[] refItems, double groupContY) {
      for (int indexPrev = 0; indexPrev < refItems.length; indexPrev++) {
          LayoutItem item = refItems[indexPrev];
          if (item instanceof OcgleDcmCheckbox) {
              OcgleDcmCheckboxGroup tempOcgleCheckboxGroup = null;
              tempOcgleCheckboxGroup = (OcgleDcmCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)item).checkboxGroupEntityId);
              for (int k = 0; k < tempOcgleCheckboxGroup.getCheckboxVector().size(); k++) {
                  OcgleDcmCheckbox tempCheckBox = (OcgleDcmCheckbox)tempOcgleCheckboxGroup.getCheckboxVector().elementAt(k);
                  tempCheckBox.currentYforCB = tempCheckBox.getItemLocation().getY() + groupContY;
              }
          } else if (item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)refItems[indexPrev]).entityType.equalsIgnoreCase("FormField")) {
              ((OcgleDcmBaseItem)refItems[indexPrev]).currentYforCB = ((OcgleDcmBaseItem)refItems[indexPrev]).getItemLocation().getY() + groupContY;
          }
      }
  }

  private boolean isQnInBlkQnsList(List condBlkQuestions, String qnId) {
      if (condBlkQuestions.contains(qnId))
          return true;
      return false;
  }

  /**
   * @param tempList "minY:maxY" entries
   */
  private boolean compareMutuallyExclusiveCBForSrc(List tempList) {
      // Each entry is split on ":" and parsed, so an entry without two numeric parts throws rather
      // than being skipped.
      double prevMinY = 0;
      double prevMaxY = 0;
      double tempMinY = 0;
      double tempMaxY = 0;
      String[] tempPrevYs = null;
      String[] tempYs = null;
      for (int k = 0; k < tempList.size(); k++) {
              tempPrevYs = ((String)tempList.get(k)).split(":");
              prevMinY = Double.parseDouble(tempPrevYs[0]);
              prevMaxY = Double.parseDouble(tempPrevYs[1]);
              for (int m = k; m < tempList.size(); m++) {
                  if (k != m) {
                      tempYs  = ((String)tempList.get(m)).split(":");
                      tempMinY = Double.parseDouble(tempYs[0]);
                      tempMaxY = Double.parseDouble(tempYs[1]);
                      // When the earlier range starts above the later one, the opposite branch
                      // applies the mirrored tests; equal starts fall into that branch too.
                      if (prevMinY < tempMinY) {
                          if (prevMaxY > tempMaxY || prevMaxY > tempMinY || tempMaxY < prevMinY || tempMaxY < prevMaxY)
                              return true;
                      } else {
                          if (prevMaxY < tempMaxY || prevMaxY < tempMinY || tempMaxY > prevMinY || tempMaxY > prevMaxY)
                              return true;
                      }
                  }
              }
          }
      return false;
  }

    /*
     * Whether an item from itemY to itemBottom lies between minY and maxY.
     */
    private boolean isItemWithMinMax(double itemY, double itemBottom, double minY, double maxY) {
        // The 0.5 allowance lets an item whose bottom sits exactly on the end line still count as
        // inside, e.g. bottom 120.4 with maxY 120 passes.
        if (itemY >= minY && itemBottom <= maxY + 0.5) {
            return true;
        }
        return false;
    }

    /*
     * This method updates the details for the conditional branch attached to the items when dragged in the canvas.
     *
     * @param : item - Modified entity item whose conditional branch details needs to be updated.
     *          entitType - Kind of the item; "breakLine" for a begin or end line of a conditional block.
     *          movedFrom - Y to use for the item, or -1 to use its own location.
     */
   void updateCBdetails(LayoutItem item, String entitType, double movedFrom) {
       // Only updated from the even/odd pair scan below, so srcMinY always holds the begin line of
       // the pair whose end line is being tested.
       double srcMinY = 0;
       double srcMaxY = 0;
       LayoutItem[] refItems = null;
       // A begin or end line being moved takes the else branch at the bottom; every other kind of
       // item is placed into the blocks that now contain it.
       if (!entitType.equals("breakLine")) {
           // Existing branch details are cleared first because the assignments below append to
           // m_condBranchId and m_srcQnsForCondBlock; without this a re-run would repeat the same
           // block.
           deleteCBdetails(item);
           Iterator iter = condBlockLinesList.keySet().iterator();
           LayoutItem tempItem = null;
           String srcQid = null;
           String compareCond = null;
           boolean isHLTrgtQ = false;
           double itemY = 0;
           double itemBottom = 0;
           // A caller passing a Y (a group child or an item found under a moved line) gives the
           // absolute position; -1 means the item's own location is already absolute.
           if (movedFrom != -1)  {
               itemY = movedFrom;
           } else {
              itemY = item.getItemLocation().getY();
           }
           itemBottom = itemY + item.getItemSize().getHeight();
           while (iter.hasNext()) {
               String id = (String)iter.next();
               List tempList = (ArrayList)condBlockLinesList.get(id);
               for (int j = 0; j < tempList.size(); j++) {
                   tempItem = (LayoutItem)tempList.get(j);
                   if (tempItem instanceof OcgleDcmGroupContainer) {
                       // Even entries are the begin lines, odd entries the end lines.
                       if ((j % 2) == 0) {
                           srcMinY = tempItem.getItemLocation().getY();
                       } else {
                           srcMaxY = tempItem.getItemLocation().getY();
                           // A group container always matches, since its own children are checked
                           // one by one further down; an "Ink" item only needs its top inside the
                           // block.
                           if ((itemY >= srcMinY && itemBottom <= srcMaxY + 0.5)
                               || (item instanceof OcgleDcmGroupContainer) ||
                               (item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("Ink") && (itemY >= srcMinY) && (itemY <= srcMaxY + 0.5))
                                  ) {
                            srcQid = ((OcgleDcmGroupContainer)tempItem).m_srcQnsForCondBlock;
                            ocgle.calculateBlockNo(tempItem.getItemLocation().getY());
                            compareCond = ((OcgleDcmGroupContainer)tempItem).m_condBranchId;
                            // Drops the trailing "_..." part of the line's id, e.g. "Q1_begin"
                            // becomes "Q1", which is joined to the source id as "src-Q1".
                            compareCond = compareCond.substring(0, compareCond.lastIndexOf("_"));
                            String trgtQId = ((OcgleDcmGroupContainer)tempItem).m_targetQnId;
                            String qnId = null;
                            String tempName = null;
                           if (item instanceof OcgleDcmCheckbox) {
                               OcgleDcmCheckbox itemChk = (OcgleDcmCheckbox)item;
                               if (movedFrom != -1)  {
                                   itemY = movedFrom;
                                   // For a checkbox the passed Y is treated as an offset and the
                                   // checkbox's own location is added to it, unlike the other item
                                   // kinds.
                                   itemChk.currentYforCB = movedFrom + itemChk.getItemLocation().getY();
                               } else  {
                                   itemY = itemChk.getItemLocation().getY();
                               }
                               if (isItemWithMinMax(itemY, itemY + itemChk.getItemSize().getHeight(), srcMinY, srcMaxY)) {
                                   entityIdListForCB.add(itemChk.checkboxId);
                                   tempName = itemChk.m_condBranchId;
                                   qnId = itemChk.ocgleDCMQuestionAttributes.dcmQuestionId;
                                   // Several blocks may contain the same item, so ids are chained
                                   // with ":" in the order the blocks are met, e.g. "A-Q1:B-Q2".
                                   if (tempName != null && tempName.length() > 0) {
                                       itemChk.m_condBranchId = tempName + ":" + srcQid + "-" + compareCond;
                                   } else {
                                       itemChk.m_condBranchId = srcQid + "-" + compareCond;
                                   }
                                   tempName = itemChk.m_srcQnsForCondBlock;
                                   if (tempName != null && tempName.length() > 0) {
                                       itemChk.m_srcQnsForCondBlock = tempName + ":" + srcQid;
                                   }  else {
                                       itemChk.m_srcQnsForCondBlock = srcQid;
                                   }
                                   // Colours are only touched when this block's source question is
                                   // among the highlighted ones; a plain substring test, so one id
                                   // contained in another also matches.
                                   if (cbQuestionHighlighted != null && cbQuestionHighlighted.indexOf(srcQid) != -1) {
                                       if (qnId.equals(trgtQId)) {
                                           itemChk.fillColor = trgtQnsColor;
                                           // Remembered so that a label handled later in the same
                                           // call is coloured as the target too.
                                           isHLTrgtQ = true;
                                       } else if (qnId.equals(srcQid)) {
                                           if (isSrcQnHLOn) {
                                               itemChk.fillColor = srcQnsColorHLon;
                                           } else {
                                               itemChk.fillColor = srcQnsColor;
                                           }
                                           isHLTrgtQ = false;
                                       } else {
                                           itemChk.fillColor = CBQnsColor;
                                       }
                                       itemChk.paintImmediate();
                                   }
                               }
                           } else if (item instanceof OcgleDcmBaseItem) {
                               tempName = ((OcgleDcmBaseItem)item).m_condBranchId;
                               if (((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField"))
                                   qnId = ((OcgleDcmBaseItem)item).ocgleDCMQuestionAttributes.dcmQuestionId;
                               if (tempName != null && tempName.length() > 0) {
                                   ((OcgleDcmBaseItem)item).m_condBranchId = tempName + ":" + srcQid + "-" + compareCond;
                               } else {
                                   ((OcgleDcmBaseItem)item).m_condBranchId = srcQid + "-" + compareCond;
                               }
                               tempName = ((OcgleDcmBaseItem)item).m_srcQnsForCondBlock;
                               if (tempName != null && tempName.length() > 0) {
                                   ((OcgleDcmBaseItem)item).m_srcQnsForCondBlock = tempName + ":" + srcQid;
                               } else {
                                   ((OcgleDcmBaseItem)item).m_srcQnsForCondBlock = srcQid;
                               }
                               // A non-FormField item has no question id; it is only marked to
                               // show the block line instead of being recoloured.
                               if (qnId != null && cbQuestionHighlighted != null && cbQuestionHighlighted.indexOf(srcQid) != -1) {
                                   // Backgrounds already carrying a highlight colour are left
                                   // alone, so a source or target colour is never overwritten by
                                   // the general block colour.
                                   if (qnId.equals(trgtQId) && ((OcgleDcmBaseItem)item).ocgleComponentItem.getFieldBackground() != trgtQnsColor) {
                                       ((OcgleDcmBaseItem)item).ocgleComponentItem.setFieldBackground(trgtQnsColor);
                                       isHLTrgtQ = true;
                                   } else if (((OcgleDcmBaseItem)item).ocgleComponentItem.getFieldBackground() != CBQnsColor  && ((OcgleDcmBaseItem)item).ocgleComponentItem.getFieldBackground() != srcQnsColor
                                           && ((OcgleDcmBaseItem)item).ocgleComponentItem.getFieldBackground() != srcQnsColorHLon && ((OcgleDcmBaseItem)item).ocgleComponentItem.getFieldBackground() != trgtQnsColor) {
                                         ((OcgleDcmBaseItem)item).ocgleComponentItem.setFieldBackground(CBQnsColor);
                                         isHLTrgtQ =  false;
                                   }
                               }  else if (cbQuestionHighlighted != null && cbQuestionHighlighted.indexOf(srcQid) != -1) {
                                    ((OcgleDcmBaseItem)item).cbLineShowing = true;
                               }
                           } else if (item instanceof OcgleDcmLabel) {
                               tempName = ((OcgleDcmLabel)item).m_condBranchId;
                               if (tempName != null && tempName.length() > 0) {
                                   ((OcgleDcmLabel)item).m_condBranchId = tempName + ":" + srcQid + "-" + compareCond;
                               } else {
                                   ((OcgleDcmLabel)item).m_condBranchId = srcQid + "-" + compareCond;
                               }
                               tempName = ((OcgleDcmLabel)item).m_srcQnsForCondBlock;
                               if (tempName != null && tempName.length() > 0) {
                                   ((OcgleDcmLabel)item).m_srcQnsForCondBlock = tempName + ":" + srcQid;
                               } else {
                                   ((OcgleDcmLabel)item).m_srcQnsForCondBlock = srcQid;
                               }
                               if (cbQuestionHighlighted != null && cbQuestionHighlighted.indexOf(srcQid) != -1) {
                                   // The label takes the target colour only when the preceding
                                   // item in this same call was found to be the target question.
                                   if (isHLTrgtQ && ((OcgleDcmLabel)item).getBackground() != trgtQnsColor) {
                                       ((OcgleDcmLabel)item).setBackground(trgtQnsColor);
                                   } else if(((OcgleDcmLabel)item).getBackground() != CBQnsColor && ((OcgleDcmLabel)item).getBackground() != srcQnsColor && ((OcgleDcmLabel)item).getBackground() != srcQnsColorHLon) {
                                       ((OcgleDcmLabel)item).setBackground(CBQnsColor);
                                   }
                               }
                          }  else if (item instanceof OcgleDcmGroupContainer) {
                            // Children of a group hold positions relative to the group, so the
                            // group's Y is added to place them on the canvas before each child is
                            // handled on its own.
                            refItems = item.getItems();
                            double groupContY = item.getItemLocation().getY();
                            double tempItemY  = -1;
                            for (int indexPrev = 0; indexPrev < refItems.length; indexPrev++) {
                                LayoutItem childItem = refItems[indexPrev];
                                tempItemY = childItem.getItemLocation().getY() + groupContY;
                                if (childItem instanceof OcgleDcmLabel) {
                                    ((OcgleDcmLabel)childItem).currentYforCB = tempItemY;
                                    updateCBdetails(childItem, "label", tempItemY);

                                } else if (childItem instanceof OcgleDcmBaseItem) {
                                    ((OcgleDcmBaseItem)childItem).currentYforCB = tempItemY;
                                    if (((OcgleDcmBaseItem)childItem).entityType.equalsIgnoreCase("FormField")) {
                                        // A form field's prompt label is placed at the same Y as
                                        // the field so both land in the same blocks.
                                        if (((OcgleDcmBaseItem)childItem).promptRef != null) {
                                            OcgleDcmLabel promptLabel = (OcgleDcmLabel)ocgle.m_ocgleEntityList.get(((OcgleDcmBaseItem)childItem).promptRef);
                                            if (promptLabel != null) {
                                              updateCBdetails(promptLabel, "label", tempItemY);
                                              }
                                        }
                                    }
                                    updateCBdetails(childItem, "FormField", tempItemY);

                                } else if (childItem instanceof OcgleDcmCheckbox) {
                                    ((OcgleDcmCheckbox)childItem).currentYforCB = tempItemY;
                                    updateCBdetails(childItem, "label", tempItemY);

                                }
                            }
                          }
                       }
                   }
               }
           }
       }
       } else {
           // A begin or end line was moved: update the block bounds and the items inside them.
           isCBMapChanged = true;
           LayoutItem[] tempItems = item.getItems();
           String tgtQuesRef = ((OcgleDcmGroupContainer)item).m_condBranchId;
           double itemY = (double)item.getItemLocation().getY();
           // The stored bounds are strings and parsed here, so both must be numeric before a line
           // is moved.
           double prevMinY = Double.parseDouble(((OcgleDcmGroupContainer)item).m_condBranchMinY);
           double prevMaxY = Double.parseDouble(((OcgleDcmGroupContainer)item).m_condBranchMaxY);
           String prevMinMaxY = ((OcgleDcmGroupContainer)item).m_minMaxY;
           String breakLine = null;
           ocgle.calculateBlockNo(itemY);
           // For a moved begin line, prevMinY/prevMaxY end up as the span between its old and new
           // position, e.g. old 100, new 140 gives 100..140; for an end line the same is done from
           // the old maximum.
           if (tgtQuesRef.indexOf("_begin") != -1) {
                breakLine = "_begin";
                ((OcgleDcmGroupContainer)item).m_condBranchMinY = itemY + "";
                if (itemY > prevMinY) {
                    prevMaxY = itemY;
                } else {
                    prevMaxY = prevMinY;
                    prevMinY = itemY;
                }
           } else {
               breakLine = "_end";
               ((OcgleDcmGroupContainer)item).m_condBranchMaxY = itemY + "";
               if (itemY > prevMaxY) {
                   prevMinY = prevMaxY;
                   prevMaxY = itemY;
               } else {
                   prevMinY = itemY;
               }
           }
           ((OcgleDcmGroupContainer)item).m_minMaxY = ((OcgleDcmGroupContainer)item).m_condBranchMinY + ":" + ((OcgleDcmGroupContainer)item).m_condBranchMaxY;
           String srcQ = tgtQuesRef.substring(0, tgtQuesRef.lastIndexOf("_"));
           // Runs after the new bounds and m_minMaxY are stored, so the line list reflects the
           // moved position.
           updateCBLine(item, breakLine);
           double minY = 0;
           double maxY = 0;
           String jmpBlock = null;
           // The rescan covers the old and new extent together, so items that left the block and
           // items that entered it are both updated.
           if (breakLine.equals("_end")) {
               minY = Double.parseDouble(((OcgleDcmGroupContainer)item).m_condBranchMinY);
               maxY = prevMaxY;
           } else if (breakLine.equals("_begin")) {
               maxY = Double.parseDouble(((OcgleDcmGroupContainer)item).m_condBranchMaxY);
               minY = prevMinY;
           }
           // Widened by 0.5 on each side to match the tolerance used when testing containment.
           minY = minY - 0.5;
           maxY = maxY + 0.5;
           List itemsUnderLocation = getItemsUnderLocation(minY, maxY, jmpBlock);
           // Cleared before the rescan so each checkbox id is processed once, since the items
           // found may include several checkboxes of one group.
           entityIdListForCB = new ArrayList();
           for (int m = 0; m < itemsUnderLocation.size(); m++) {
               item = (LayoutItem)itemsUnderLocation.get(m);
               if (item instanceof OcgleDcmCheckbox) {
                   if (!entityIdListForCB.contains(((OcgleDcmCheckbox)item).checkboxId)) {
                       entityIdListForCB.add(((OcgleDcmCheckbox)item).checkboxId);
                        updateCBdetails(item, "CheckboxGroup", ((OcgleDcmCheckbox)item).currentYforCB);
                      }
               } else if (item instanceof OcgleDcmBaseItem) {
                   updateCBdetails(item, "FormField", ((OcgleDcmBaseItem)item).currentYforCB);
               } else if (item instanceof OcgleDcmLabel) {
                   updateCBdetails(item, "label", ((OcgleDcmLabel)item).currentYforCB );
               }
           }
           // Cleared again so ids gathered during this rescan do not leak into the next call.
           entityIdListForCB = new ArrayList();
       }
   }
}
