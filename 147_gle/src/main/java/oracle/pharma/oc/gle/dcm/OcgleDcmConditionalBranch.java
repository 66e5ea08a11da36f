package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.ewt.alert.Alert;

public class OcgleDcmConditionalBranch {
    protected long CB_ID;
    protected OcgleDcmCBSrcQnsDialog m_ocgleDcmCBSrcQnsDialog;
    private OcgleDcmApplet ocgle;
    // holds the target and source question details
    protected Vector m_ocgleTrgtQnsList = new Vector();
    protected Vector m_ocgleSrcQnsList = new Vector();
    protected List m_ocgleTrgtQnsDbList = new ArrayList();
    protected List m_ocgleSrcQnsDbList = new ArrayList();
    protected Map m_ocgleTrgtSrcDbList = new HashMap();
    protected Map condQnObjList = new HashMap();
    // source and target question details for XML
    protected List srcQnsXMLList = new ArrayList();
    protected List trgtQnsXMLList = new ArrayList();
    protected Map trgtSrcQnsXMLMap = new HashMap();
    // ids of invalid source questions
    protected List invalidSrcQnIds = new ArrayList();
    // suppressed block ids per source question
    protected Map suppBlkIdsForSrcMap = new HashMap();
    protected List mandatoryQnsList = new ArrayList();

    // to identify if the Source and target fields are highlighted
    private boolean isSrcTrgtQnsHighlighted = false;
    // to identify if conditional and suppressed block fields are highlighted
    protected boolean isCBQnsHighlighted = false;
    /**
     * Ten line colors for conditional blocks.
     */
    private Color[] cbLineColors = {Color.orange, Color.yellow, Color.red, Color.blue, Color.darkGray, Color.cyan,
            Color.black, Color.pink, Color.green, Color.magenta};
    // colors for differentiating conditional block questions, source questions
    // and the target questions
    protected Color srcQnsColor = Color.magenta;
    protected Color srcQnsColorHLon = Color.pink;
    protected Color trgtQnsColor = Color.green;
    private Color CBQnsColor = Color.orange;
    private Color normalQnsColor = Color.lightGray;
    protected OcgleDcmGroupContainer cbLineGroupContainer = new OcgleDcmGroupContainer();
    protected List condBlkLinesLst = new ArrayList();
    private List condBlkQnsObjList = new ArrayList();
    boolean isCBMapChanged = true;
    Map cbLinesMapForCBid = new HashMap();
    protected Map condBlockLinesList = new HashMap();
    protected List condBlkCreatedForSrcList = new ArrayList();
    boolean groupingForCB = false;
    protected List cbGroupItemsList = new ArrayList();
    private List itemsListForQnId = new ArrayList();
    private String srcQnDlgState;
    // question id currently highlighted for conditional blocks
    private String cbQuestionHighlighted;
    private boolean isSrcQnHLOn;
    private boolean isSrcTrgtQnHLOn;
    private int cbErrorSizeWhileValidation = 0;
    protected int condBlkCountNo = 0;
    private double minYforCB;
    private double maxYforCB;
    protected Map quesGrpQnsMap = new HashMap();
    private Set cbErrorsSet = null;
    private List entityIdListForCB = new ArrayList();
    boolean isCondBlockTag;
    protected Map questIdsToNameMap = new HashMap();

    public OcgleDcmConditionalBranch(OcgleDcmApplet ocgle) {
        this.ocgle = ocgle;
    }

    // checks whether a page-break line with block id 0 exists at either of
    // the given Y positions
    private boolean isLineForConBlockExists(String startYPos, String endYPos) {
        LayoutItem[] itemArr = ocgle.m_layoutBaseContainer.getItems();
        OcgleDCMPageBreak line = null;

        for (int i = 0; i < itemArr.length; i++) {
            LayoutItem item = itemArr[i];

            if (item instanceof OcgleDCMPageBreak) {
                Rectangle2D bounds = ((OcgleDCMPageBreak) item).getItemBounds();

                String lineYPos = bounds.getY() + "";

                // The Y position is compared as the text of a double, such as "120.0", so callers
                // must pass positions in that same format. A value like "120" never matches.
                if ((startYPos.equals(lineYPos) || endYPos.equals(lineYPos)) &&
                    ((OcgleDCMPageBreak) item).blockId == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    // Used to clear/remove the highlighting
    private void clearQuestionsHighlighting(Vector parentRef, Color fromColor) {
        if (parentRef != null) {
            if (parentRef.size() > 0) {
                LayoutItem child = null;
                int size = parentRef.size();

                for (int i = 0; i < size; i++) {
                    child = (LayoutItem) parentRef.get(i);
                    if (child instanceof OcgleDcmBaseItem) {
                        if (((OcgleDcmBaseItem) child).entityType.equalsIgnoreCase("FormField")) {
                            if (!isSrcQnHLOn) {
                                ((OcgleDcmBaseItem) child).ocgleComponentItem.setFieldBackground(normalQnsColor);
                            } else {
                                // With source highlighting on, fields in either source color are
                                // left alone, and all other fields return to the normal color.
                                if ((((OcgleDcmBaseItem) child).ocgleComponentItem.getFieldBackground() != srcQnsColor) &&
                                    (((OcgleDcmBaseItem) child).ocgleComponentItem.getFieldBackground() !=
                                     srcQnsColorHLon)) {
                                    ((OcgleDcmBaseItem) child).ocgleComponentItem.setFieldBackground(normalQnsColor);
                                }
                            }
                        } else {
                            ((OcgleDcmBaseItem) child).cbLineShowing = false;
                        }
                    } else if (child instanceof OcgleDcmLabel) {
                        // Labels are reset only when no source question is highlighted. Cyan and
                        // the source colors are cleared as well as fromColor.
                        if (!isSrcQnHLOn) {
                            if (((OcgleDcmLabel) child).getBackground() == fromColor ||
                                ((OcgleDcmLabel) child).getBackground() == Color.cyan ||
                                ((OcgleDcmLabel) child).getBackground() == srcQnsColor ||
                                ((OcgleDcmLabel) child).getBackground() == srcQnsColorHLon) {
                                ((OcgleDcmLabel) child).setBackground(normalQnsColor);
                            }
                        }
                    } else if (child instanceof OcgleDcmGroupContainer) {
                        if ((((OcgleDcmGroupContainer) child).getBackground() == fromColor) ||
                            (((OcgleDcmGroupContainer) child).getBackground() == Color.cyan)) {
                            ((OcgleDcmGroupContainer) child).setBackground(normalQnsColor);
                        }
                    } else if (child instanceof OcgleDcmCheckbox) {
                        ((OcgleDcmCheckbox) child).fillColor = normalQnsColor;
                        ((OcgleDcmCheckbox) child).paintImmediate();
                    }

                    else if (child instanceof OcgleDcmGroupContainer) {}

                }
            }
        }
    }

    private void clearQuestionsHighlightingOfBlocks(LayoutItem[] parentRef, Color fromColor, Color srcColor,
                                                    Color toColor) {
        LayoutItem child = null;

        for (int i = 0; i < parentRef.length; i++) {
            child = parentRef[i];

            if (child instanceof OcgleDcmCheckbox) {
                ((OcgleDcmCheckbox) child).fillColor = normalQnsColor;
                ((OcgleDcmCheckbox) child).paintImmediate();
            } else if (child instanceof OcgleDcmBaseItem) {
                if (((OcgleDcmBaseItem) child).entityType.equalsIgnoreCase("FormField")) {
                    if (!isSrcQnHLOn) {
                        ((OcgleDcmBaseItem) child).ocgleComponentItem.setFieldBackground(normalQnsColor);
                    } else {
                        // With source highlighting on, only fields not in the source color are
                        // reset, so the selected source stays visible.
                        if (((OcgleDcmBaseItem) child).ocgleComponentItem.getFieldBackground() != srcQnsColor) {
                            ((OcgleDcmBaseItem) child).ocgleComponentItem.setFieldBackground(normalQnsColor); //-- src stays highlighted
                        }
                    }
                } else {
                    ((OcgleDcmBaseItem) child).cbLineShowing = false;
                }
            } else if (child instanceof OcgleDcmLabel) {
                if (!isSrcQnHLOn) {
                    if (((OcgleDcmLabel) child).getBackground() == fromColor ||
                        ((OcgleDcmLabel) child).getBackground() == srcColor ||
                        ((OcgleDcmLabel) child).getBackground() == toColor ||
                        ((OcgleDcmLabel) child).getBackground() == Color.cyan ||
                        ((OcgleDcmLabel) child).getBackground() == srcQnsColorHLon) {
                        ((OcgleDcmLabel) child).setBackground(normalQnsColor);
                    }
                } else if (isSrcQnHLOn) {
                    // While a source question is highlighted, every label colored anything other
                    // than the source color or the normal color is reset.
                    if (((OcgleDcmLabel) child).getBackground() != srcQnsColor &&
                        ((OcgleDcmLabel) child).getBackground() != normalQnsColor) {
                        ((OcgleDcmLabel) child).setBackground(normalQnsColor);
                    }
                }
                ((OcgleDcmLabel) child).isTarget = false;
            } else if (child instanceof OcgleDcmGroupContainer) {
                // Nested groups are always cleared with the standard block, source and target
                // colors, whatever colors the caller passed in.
                clearQuestionsHighlightingOfBlocks(child.getItems(), CBQnsColor, srcQnsColor, trgtQnsColor);
            } else if (child instanceof OcgleDcmComponentItem) {
                if (!isSrcQnHLOn) {
                    ((OcgleDcmComponentItem) child).setFieldBackground(normalQnsColor);
                } else if (((OcgleDcmComponentItem) child).getFieldBackground() != srcQnsColor) {
                    ((OcgleDcmComponentItem) child).setFieldBackground(normalQnsColor); //-- src stays highlighted
                }
            }
        }
    }

    public void doClearQuestionsHighlighting(boolean requiredToClearSrcQuest) {
        // Only with this flag are the highlighted question and the source highlight state dropped.
        if (requiredToClearSrcQuest) {
            cbQuestionHighlighted = null;
            isSrcQnHLOn = false;
        }

        // Source and target highlighting is always turned off, whatever the flag says.
        isSrcTrgtQnHLOn = false;

        // Conditional block highlighting takes precedence over source and target highlighting.
        // Only one of the two clears runs, but the block lines are always removed.
        if (isCBQnsHighlighted) {
            clearQuestionsHighlightingOfBlocks(ocgle.m_layoutBaseContainer.getItems(), CBQnsColor, srcQnsColor,
                                               trgtQnsColor);
        } else if (isSrcTrgtQnsHighlighted) {
            clearQuestionsHighlighting(m_ocgleSrcQnsList, srcQnsColor);
            clearQuestionsHighlighting(m_ocgleTrgtQnsList, trgtQnsColor);

        }
        removeCBlines();
    }

    void doHandleSrcQnsDialog() {
        // The dialog needs either a selected radio choice or a non-empty list of selected blocks.
        // Create and delete take the source question from the radio selection.
        if ((m_ocgleDcmCBSrcQnsDialog.questionsGroup != null &&
             m_ocgleDcmCBSrcQnsDialog.questionsGroup.getSelectedCheckbox() != null) ||
            (m_ocgleDcmCBSrcQnsDialog.selectedCBList != null &&
             m_ocgleDcmCBSrcQnsDialog.selectedCBList.size() > 0)) {
            if ("create".equals(srcQnDlgState)) {
                createCB(m_ocgleDcmCBSrcQnsDialog.questionsGroup.getSelectedCheckbox().getName());
            } else if ("delete".equals(srcQnDlgState)) {
                deleteCB(m_ocgleDcmCBSrcQnsDialog.questionsGroup.getSelectedCheckbox().getName());
            } else if ("show".equals(srcQnDlgState)) {
                showCB(null);
            } else if ("showTarget".equals(srcQnDlgState)) {
                // Order matters here. Old highlighting is cleared and the source state reset
                // before the targets are shown and highlighted. Only then is each selected source
                // highlighted and the flag turned on.
                if (isSrcTrgtQnsHighlighted || isCBQnsHighlighted) {
                    doClearQuestionsHighlighting(false);
                }
                cbQuestionHighlighted = null;
                isSrcQnHLOn = false;
                doShowTrgtQnForSrcQn();
                highLightTrgtQnAfterCBAction();
                for (int i = 0; i < m_ocgleDcmCBSrcQnsDialog.selectedCBList.size(); i++) {
                    highLightSrcQnAfterCBAction((String) m_ocgleDcmCBSrcQnsDialog.selectedCBList.get(i));
                }
                isSrcTrgtQnHLOn = true;
            } else {
                OcgleDcmErrorScreen ocgleDcmErrorScreen =
                    new OcgleDcmErrorScreen((Frame) ocgle.getParent(), "Fatal Error", true, ocgle);
                ocgle.m_ocgleErrors = new Vector();
                ocgle.m_ocgleErrors.addElement(new Vector());
                ((Vector) ocgle.m_ocgleErrors.elementAt(0)).addElement(" Select a field before this action");
                ocgleDcmErrorScreen.addErrorMessages(((Vector) ocgle.m_ocgleErrors.elementAt(0)));

                cbOKCancelMessage(ocgle.m_ocgleErrors, "VALIDATION_CB_MORE_FIELD", ocgleDcmErrorScreen);


                // The shared error vector is emptied and dropped after the dialog, so later
                // validations start clean.
                if (ocgle.m_ocgleErrors != null) {
                    ocgle.m_ocgleErrors.removeAllElements();
                    ocgle.m_ocgleErrors = null;
                }
            }
        } else {
            // The dialog is closed while the message is shown, then opened again so the user can
            // pick a source question.
            m_ocgleDcmCBSrcQnsDialog.dispose();
            cbOKMessage("SELECT_SRC_QN");
            m_ocgleDcmCBSrcQnsDialog.show();
        }
    }

    private String SrcQnsForTrgQns(String questionId) {
        Iterator iter = m_ocgleTrgtSrcDbList.keySet().iterator();
        String keyVal = null;
        String mappingString = null;

        while (iter.hasNext()) {
            keyVal = (String) iter.next();
            // indexOf == 0 is a prefix test, so question "Q1" also matches keys that begin with
            // "Q12".
            if (keyVal.indexOf(questionId) == 0) {

                mappingString =
                        ((mappingString != null) ? (mappingString + (String) m_ocgleTrgtSrcDbList.get(keyVal) + ",") :
                         (mappingString + (String) m_ocgleTrgtSrcDbList.get(keyVal) + ","));
            }
        }
        return mappingString;
    }

    private int srcTrgtQnsForSelItems(String qnId, List selItems) {
        int entCount = 0;

        for (int i = 0; i < selItems.size(); i++) {
            // Counting stops at two, so the result is only ever 0, 1 or 2. That is enough to tell
            // none, once and more than once apart.
            if (entCount < 2) {
                if (((String) selItems.get(i)).equals(qnId)) {
                    entCount++;
                }
            }
        }
        return entCount;

    }

    // collects the top-level form field entities whose component lies at
    // the passed Y position into the given vector
    private void getEntityWithPosX(double posY, Vector vect) {
        LayoutItem[] items = ocgle.m_layoutBaseContainer.getItems();

        for (int i = 0; i < items.length; i++) {

            // Checkboxes are skipped. A form field is added only when its component's Y equals
            // posY exactly.
            if (!(items[i] instanceof OcgleDcmCheckbox)) {
                if (items[i] instanceof OcgleDcmBaseItem) {
                    if (((OcgleDcmBaseItem) items[i]).entityType.equalsIgnoreCase("FormField")) {
                        if (posY == ((OcgleDcmBaseItem) items[i]).ocgleComponentItem.getY()) {
                            vect.add(items[i]);
                        }
                    }
                } else if (items[i] instanceof OcgleDcmGroupContainer) {}
            }
        }
    }

    public void doDeleteCondBlock() {
        srcQnDlgState = "delete";
        showSrcQnsDialog(srcQnDlgState);
    }

    private void deleteCB(String srcQnId) {
        m_ocgleDcmCBSrcQnsDialog.dispose();
        String lineUniqueId = null;
        List createdLineIds = new ArrayList();
        String cbPrefixId = null;

        // The source question must have an entry in condBlockLinesList. Otherwise items is null
        // and the loop throws.
        List items = (ArrayList) condBlockLinesList.get(srcQnId);
        LayoutItem line = null;

        for (int i = 0; i < items.size(); i++) {
            line = (LayoutItem) items.get(i);
            if (line instanceof OcgleDcmGroupContainer) {
                lineUniqueId = ((OcgleDcmGroupContainer) line).m_condBranchId;
                // The branch id is cut at its last underscore, so "CB1_3" becomes "CB1". An id
                // with no underscore makes substring throw.
                String tempLineUniqueId = lineUniqueId.substring(0, lineUniqueId.lastIndexOf("_"));
                if (!createdLineIds.contains(tempLineUniqueId)) {
                    createdLineIds.add(tempLineUniqueId);
                }
            }
        }
        if (createdLineIds.size() > 0) {
            showCB(srcQnId);
            // The dialog result is 1 only for Yes. No, or closing the alert, gives 0, and we
            // return before any state changes.
            int retValue =
                yesNoConfirmationDialog("Do you really want to delete conditional block(s) for the select source question",
                                        "Yes", "No");
            if (retValue == 0) {
                return;
            } else {
                // Setting this flag marks the conditional block map as changed, so it is rebuilt
                // later.
                condBlkCreatedForSrcList.remove(srcQnId);
                isCBMapChanged = true;
            }
        }

        // Each distinct line prefix is deleted under its own "srcQnId-prefix" id. Removing the map
        // entry again on later passes has no effect.
        for (int i = 0; i < createdLineIds.size(); i++) {
            lineUniqueId = (String) createdLineIds.get(i);
            if (lineUniqueId != null && lineUniqueId.length() > 0) {
                cbPrefixId = srcQnId + "-" + lineUniqueId;
                condBlockLinesList.remove(srcQnId);
                deleteCondBlocksForSrc(ocgle.m_layoutBaseContainer.getItems(), cbPrefixId, lineUniqueId, srcQnId);
            }

            // After the last prefix, highlighting is cleared but the source question stays
            // highlighted. The call after the loop then clears the source state as well.
            if (i == (createdLineIds.size() - 1)) {
                doClearQuestionsHighlighting(false);
            }
        }
        doClearQuestionsHighlighting(true);
        cbQuestionHighlighted = null;
    }

    private int yesNoConfirmationDialog(String msg, String yesLabel, String noLabel) {
        Alert frm = new Alert((Frame) ocgle.getParent(), msg, 1, 3);
        frm.setButtonLabel(1, yesLabel);
        frm.setButtonLabel(2, noLabel);

        int result = frm.runAlert();

        // Only button 1 counts as confirmation. Every other result, including a dismissed alert,
        // is treated as No.
        switch (result) {
        case 1:
            return 1;
        case 2:
            return 0;
        default:
            return 0;
        }
    }

    private String getCBId(String compId, String parentId, int pLength) {
        // Ids longer than pLength carry a "parentId:" prefix, which is removed with its colon.
        // Shorter ids only have the bare parentId removed.
        if (compId.length() > pLength) {
            // replaceFirst treats parentId as a regular expression, so special characters in the
            // id take part in the match. Only the first occurrence is removed.
            return compId.replaceFirst(parentId + ":", "");
        } else {
            return compId.replaceFirst(parentId, "");
        }
    }

    // removes the given conditional block from the conditional block and
    // source ids of all items, recursing into group containers
    private void deleteCondBlocksForSrc(LayoutItem[] items, String cbPrefixId, String cbId, String srcQnId) {
        LayoutItem child = null;
        List valObjects = null;
        OcgleDcmCheckboxGroup checkboxGroup = null;
        int index = 0;
        for (int i = 0; i < items.length; i++) {
            child = items[i];
            if (child instanceof OcgleDcmCheckbox) {
                checkboxGroup =
                        (OcgleDcmCheckboxGroup) ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox) child).checkboxGroupEntityId);
                // Every checkbox in the group is updated, not just this one. So a group is handled
                // once for each of its checkboxes found in the layout.
                for (int i1 = 0; i1 < checkboxGroup.getCheckboxVector().size(); i1++) {
                    OcgleDcmCheckbox checkbox = (OcgleDcmCheckbox) checkboxGroup.getCheckboxVector().elementAt(i1);
                    String condBranchId = checkbox.m_condBranchId;
                    String prevCBIdForSrcQn = checkbox.m_srcQnsForCondBlock;

                    // This is a substring match on the block id, so any branch id that contains
                    // cbId is rewritten. Both the branch id and the source id are rewritten
                    // together so they stay paired.
                    if (condBranchId != null && condBranchId.indexOf(cbId) != -1) {
                        checkbox.m_condBranchId = getCbIdForDeletion(srcQnId, condBranchId, "cb");
                        checkbox.m_srcQnsForCondBlock = getCbIdForDeletion(srcQnId, prevCBIdForSrcQn, "src");

                    }
                }
            } else if (child instanceof OcgleDcmBaseItem) {
                String condBranchId = ((OcgleDcmBaseItem) child).m_condBranchId;
                String prevCBIdForSrcQn = ((OcgleDcmBaseItem) child).m_srcQnsForCondBlock;
                if (condBranchId != null && condBranchId.indexOf(cbId) != -1) {
                    ((OcgleDcmBaseItem) child).m_condBranchId = getCbIdForDeletion(srcQnId, condBranchId, "cb");
                    ((OcgleDcmBaseItem) child).m_srcQnsForCondBlock =
                            getCbIdForDeletion(srcQnId, prevCBIdForSrcQn, "src");
                }
            } else if (child instanceof OcgleDcmLabel) {
                String condBranchId = ((OcgleDcmLabel) child).m_condBranchId;
                String prevCBIdForSrcQn = ((OcgleDcmLabel) child).m_srcQnsForCondBlock;
                if (condBranchId != null && condBranchId.indexOf(cbId) != -1) {
                    ((OcgleDcmLabel) child).m_condBranchId = getCbIdForDeletion(srcQnId, condBranchId, "cb");
                    ((OcgleDcmLabel) child).m_srcQnsForCondBlock =
                            getCbIdForDeletion(srcQnId, prevCBIdForSrcQn, "src");
                }
            } else if (child instanceof OcgleDcmGroupContainer) {
                deleteCondBlocksForSrc(child.getItems(), cbPrefixId, cbId, srcQnId);
            }
            // Reset for every item, including after recursing into a group.
            index = 0;
            cbErrorSizeWhileValidation = 0;
        }

        // This runs at the end of every call, including each recursive call for a group container.
        ocgle.setChanged();
    }

    // clears the conditional block details of the item, recursing into group containers
    private void deleteCBdetails(LayoutItem item) {
        List valObjects = null;
        OcgleDcmCheckboxGroup checkboxGroup = null;
        int index = 0;
        if (item instanceof OcgleDcmCheckbox) {
            checkboxGroup =
                    (OcgleDcmCheckboxGroup) ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox) item).checkboxGroupEntityId);
            ((OcgleDcmCheckbox) item).m_condBranchId = null;
            ((OcgleDcmCheckbox) item).m_suppressBranchId = null;
            ((OcgleDcmCheckbox) item).m_srcQnsForCondBlock = null;
            ((OcgleDcmCheckbox) item).m_targetQnId = null;
            ((OcgleDcmCheckbox) item).currentYforCB = -1d;
            // index stays 0 here, so the fill is reset only while source and target highlighting
            // is off.
            if (index == 0 && !isSrcTrgtQnHLOn) {
                ((OcgleDcmCheckbox) item).fillColor = normalQnsColor;
                ((OcgleDcmCheckbox) item).paintImmediate();
            }
        } else if (item instanceof OcgleDcmBaseItem) {
            ((OcgleDcmBaseItem) item).m_condBranchId = null;
            ((OcgleDcmBaseItem) item).m_suppressBranchId = null;
            ((OcgleDcmBaseItem) item).m_srcQnsForCondBlock = null;
            ((OcgleDcmBaseItem) item).m_targetQnId = null;
            ((OcgleDcmBaseItem) item).currentYforCB = -1d;
            if (((OcgleDcmBaseItem) item).entityType.equalsIgnoreCase("FormField")) {
                // Backgrounds already normal, or in a source color, are kept. Nothing is reset
                // while source and target highlighting is on.
                if ((((OcgleDcmBaseItem) item).ocgleComponentItem.getFieldBackground() != normalQnsColor)) {
                    if ((((OcgleDcmBaseItem) item).ocgleComponentItem.getFieldBackground() != srcQnsColorHLon) &&
                        (((OcgleDcmBaseItem) item).ocgleComponentItem.getFieldBackground() != srcQnsColor) &&
                        !isSrcTrgtQnHLOn) {
                        ((OcgleDcmBaseItem) item).ocgleComponentItem.setFieldBackground(normalQnsColor);
                    }
                }
            } else {
                ((OcgleDcmBaseItem) item).cbLineShowing = false;
            }

        } else if (item instanceof OcgleDcmLabel) {
            ((OcgleDcmLabel) item).m_condBranchId = null;
            ((OcgleDcmLabel) item).m_suppressBranchId = null;
            ((OcgleDcmLabel) item).m_srcQnsForCondBlock = null;
            ((OcgleDcmLabel) item).m_targetQnId = null;
            ((OcgleDcmLabel) item).currentYforCB = -1d;
            if (((OcgleDcmLabel) item).getBackground() != normalQnsColor) {
                if ((((OcgleDcmLabel) item).getBackground() != srcQnsColorHLon) &&
                    (((OcgleDcmLabel) item).getBackground() != srcQnsColor) && !isSrcTrgtQnHLOn) {
                    ((OcgleDcmLabel) item).setBackground(normalQnsColor);
                }
            }
        } else if (item instanceof OcgleDcmGroupContainer) {
            LayoutItem childItem = null;
            LayoutItem[] items = item.getItems();
            for (int i = 0; i < items.length; i++) {
                childItem = items[i];
                // Only direct label, checkbox and base item children are cleared. Groups nested
                // inside this group are not visited.
                if (childItem instanceof OcgleDcmLabel) {
                    deleteCBdetails(childItem);
                } else if (childItem instanceof OcgleDcmCheckbox) {
                    deleteCBdetails(childItem);
                } else if (childItem instanceof OcgleDcmBaseItem) {
                    deleteCBdetails(childItem);
                }
            }
        }
    }
}
