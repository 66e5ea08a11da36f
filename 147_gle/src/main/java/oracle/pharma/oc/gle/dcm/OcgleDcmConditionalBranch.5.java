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
import oracle.ewt.util.WindowUtils;

/**
 * This class contains methods to implement highlighting of conditional branches in the DCM screen.
 */
public class OcgleDcmConditionalBranch {
    private OcgleDcmApplet ocgle;
    // Vectors to hold the source and target questions for conditianal blocks.
    protected Vector m_ocgleTrgtQnsList = new Vector();
    protected Vector m_ocgleSrcQnsList = new Vector();

    // List to hold source question Db Ids
    protected List m_ocgleSrcQnsDbList = new ArrayList();
    // List to hold source and target question ids for condition branches.
    protected Map m_ocgleTrgtSrcDbList = new HashMap();

    protected Map condQnObjList = new HashMap();

    // Dialog for source questions.
    protected OcgleDcmCBSrcQnsDialog m_ocgleDcmCBSrcQnsDialog;

    // Flags to see whether highlighting is already done or not.
    private boolean isSrcTrgtQnsHighlighted = false;
    protected boolean isCBQnsHighlighted = false;

    // Color for highlighting target questions and condition branch questions.
    protected Color trgtQnsColor = Color.green;
    private Color CBQnsColor = Color.orange;

    // List to hold source question Ids for which condition blocks are created.
    protected List condBlkCreatedForSrcList = new ArrayList();

    private List itemsListForQnId = new ArrayList();

    private String srcQnDlgState;

    // Variable to hold the qn/s for which CB is highlighted
    private String cbQuestionHighlighted;

    protected Map questIdsToNameMap = new HashMap();

    /**
     * Looks up condition-block entries whose key in condQnObjList starts with condBlockId. What it
     * does depends on requester. "IND&REP" returns the first matching entry. "getTrgtQnsForSrc"
     * appends the target ids of every match to condBlocksArray. "cbDialog" appends one descriptor
     * string and stops. In every case except "IND&REP" the method returns null.
     */
    private OcgleDcmCondBlockDetails getCBDialogDetails(List condBlocksArray, String condBlockId, String requester) {
        OcgleDcmCondBlockDetails condQnDetails = null;
        String indFlg = null;

        Set sr = condQnObjList.keySet();
        for (Iterator it = sr.iterator(); it.hasNext();) {
            String cbKey = (String)it.next();
            if ("IND&REP".equals(requester)) {
                // The match is by prefix, so an id such as "1" also matches keys that begin with
                // "12". Which entry comes first depends on HashMap order.
                if (cbKey.indexOf(condBlockId) == 0) {
                    // condBlockId here has the form "source._BLOCK-IND". Only the part before the
                    // first dot is a question id. If there is no dot, substring throws.
                    getNameForQnId(condBlockId.substring(0, condBlockId.indexOf(".")), null, "source");
                    condQnDetails = (OcgleDcmCondBlockDetails)condQnObjList.get(cbKey);
                    return condQnDetails;
                } else {
                    continue;
                }
            }
            if (cbKey.indexOf(condBlockId) == 0) {
                if ("getTrgtQnsForSrc".equals(requester)) {
                    condQnDetails = (OcgleDcmCondBlockDetails)condQnObjList.get(cbKey);
                    // For a "_BLOCK-IND" entry, all questions of the block are added without a
                    // duplicate check. A single target id is added only if it is not already
                    // present.
                    if ("_BLOCK-IND".equals(condQnDetails.getTrgtQnId())) {
                        List condBlkQuestions = condQnDetails.getCondBlkQuestions();
                        condBlocksArray.addAll(condBlkQuestions);
                    } else if (!condBlocksArray.contains(condQnDetails.getTrgtQnId()))
                        condBlocksArray.add(condQnDetails.getTrgtQnId());
                } else {
                    String qnName = getNameForQnId(condBlockId, null, "source");
                    condQnDetails = (OcgleDcmCondBlockDetails)condQnObjList.get(cbKey);
                    indFlg = condQnDetails.getIndicatorFlag();
                    // If no name is found in the layout, the question group name of the entry is
                    // used instead.
                    if (qnName == null || qnName.length() < 1) {
                        qnName = condQnDetails.getQuesGrpName();
                    }
                    if ("cbDialog".equals(requester)) {
                        // The descriptor has the form "id:name:indicatorFlag:groupName". The
                        // dialog receives one descriptor per source id, because the method returns
                        // after the first match.
                        condBlocksArray.add(new StringBuffer().append(condBlockId).append(":").append(qnName).append(":").append(indFlg).append(":").append(condQnDetails.getQuesGrpName()).toString());
                        return null;
                    }
                }
            }

        }
        return null;
    }

    /**
     * Builds the source question list for the given mode and opens the dialog. "create" lists
     * sources that have no block yet. "show" and "delete" list sources that have a block.
     * "showTarget" lists every source. An unknown mode leaves the list empty, so the
     * "CB_NOT_CREATED" message is shown instead of the dialog.
     */
    private void showSrcQnsDialog(String qnsRequired) {
        new OcgleDcmErrorScreen((Frame)ocgle.getParent(), "Fatal Error", true, ocgle);
        List srcTrgtList = new ArrayList();
        String title = null;
        boolean isShow = false;

        if ("create".equals(qnsRequired)) {
            title = "Source Questions - Create Conditional Blocks";
            for (int i = 0; i < m_ocgleSrcQnsDbList.size(); i++) {
                String srcQnId = (String)m_ocgleSrcQnsDbList.get(i);
                if (!condBlkCreatedForSrcList.contains(srcQnId)) {
                    getCBDialogDetails(srcTrgtList, srcQnId, "cbDialog");
                }
            }
        } else if ("show".equals(qnsRequired)) {
            title = "Source Questions - Show Conditional Blocks";
            for (int i = 0; i < condBlkCreatedForSrcList.size(); i++) {
                getCBDialogDetails(srcTrgtList, (String)condBlkCreatedForSrcList.get(i), "cbDialog");
            }
            isShow = true;
        } else if ("showTarget".equals(qnsRequired)) {
            title = "Source Questions - Show Target Questions";
            for (int i = 0; i < m_ocgleSrcQnsDbList.size(); i++) {
                getCBDialogDetails(srcTrgtList, (String)m_ocgleSrcQnsDbList.get(i), "cbDialog");
            }
            isShow = true;
        } else if ("delete".equals(qnsRequired)) {
            title = "Source Questions - Delete Conditional Blocks";
            for (int i = 0; i < condBlkCreatedForSrcList.size(); i++) {
                getCBDialogDetails(srcTrgtList, (String)condBlkCreatedForSrcList.get(i), "cbDialog");
            }
            isShow = false;
        }

        if (srcTrgtList.size() > 0) {
            // The dialog is modal, so show() returns only after the user has closed it.
            m_ocgleDcmCBSrcQnsDialog =
                new OcgleDcmCBSrcQnsDialog((Frame)ocgle.getParent(), title, true, ocgle, srcTrgtList, isShow);
            WindowUtils.centerWindow(m_ocgleDcmCBSrcQnsDialog, (Frame)ocgle.getParent());
            m_ocgleDcmCBSrcQnsDialog.show();
        } else {
            cbOKMessage("CB_NOT_CREATED");
        }
    }

    public void doShowCBlockForSrcQns() {
        srcQnDlgState = "show";

        showSrcQnsDialog(srcQnDlgState);
    }

    /**
     * Highlights the condition branches of the questions chosen in the source dialog. A non-null
     * cbkey replaces the dialog selection with that single question.
     */
    private void showCB(String cbkey) {
        String qnId, cbQuestionId;
        System.out.println("in method showCB");

        int unHighlightFlag = 0;
        int sameqns;
        if (cbkey != null) {
            m_ocgleDcmCBSrcQnsDialog.selectedCBList = new ArrayList();
            m_ocgleDcmCBSrcQnsDialog.selectedCBList.add(cbkey);
        }
        int prevlen = m_ocgleDcmCBSrcQnsDialog.selectedCBList.size();
        sameqns = 0;
        // cbQuestionHighlighted holds the ids highlighted last time, joined by commas. If the new
        // selection contains exactly the same ids, nothing is repainted and the dialog is simply
        // closed.
        if(cbQuestionHighlighted != null) {
            unHighlightFlag = 1;
            String cbPrevQns[] = cbQuestionHighlighted.split(",");
            for (int k = 0; k<prevlen; k++) {
                qnId = (String)m_ocgleDcmCBSrcQnsDialog.selectedCBList.get(k);
                for (int l=0; l<cbPrevQns.length; l++) {
                    if (qnId.equals(cbPrevQns[l]))
                       sameqns ++;
                }
            }
            // The same questions are already highlighted.
            if (unHighlightFlag != 0 && sameqns == cbPrevQns.length && sameqns == prevlen ) {
                m_ocgleDcmCBSrcQnsDialog.dispose();
                return;
            }
            cbQuestionHighlighted = "";
        }
        for (int i = 0; i < m_ocgleDcmCBSrcQnsDialog.selectedCBList.size(); i++) {
            qnId = (String)m_ocgleDcmCBSrcQnsDialog.selectedCBList.get(i);
            // Rebuilds the comma list from the current selection. Ids rejected below are still
            // recorded.
            if(i==0) {
                cbQuestionHighlighted = qnId;
            } else {
                cbQuestionHighlighted = cbQuestionHighlighted + "," + qnId;
            }
            OcgleDcmErrorScreen msgScreen =
                new OcgleDcmErrorScreen((Frame)ocgle.getParent(), "Fatal Error", true, ocgle);

            cbQuestionId = qnId;
            itemsListForQnId = new ArrayList();
            getItemForDcmQnId(cbQuestionId, null);
            // A question that is not a known source gets a validation message and is skipped. The
            // shared error vector on the applet is cleared afterwards so that later messages start
            // empty.
            if (!inCondBranchQnList(cbQuestionId, m_ocgleSrcQnsDbList, null)) {
                ocgle.m_ocgleErrors = new Vector();
                ocgle.m_ocgleErrors.addElement(new Vector());
                ((Vector)ocgle.m_ocgleErrors.elementAt(0)).addElement(" Not a source question");
                msgScreen.addErrorMessages((Vector)ocgle.m_ocgleErrors.elementAt(0));
                cbOKCancelMessage(ocgle.m_ocgleErrors, "VALIDATION_CB_NOT_SRC_QN", msgScreen);
                if (ocgle.m_ocgleErrors != null) {
                    ocgle.m_ocgleErrors.removeAllElements();
                    ocgle.m_ocgleErrors = null;
                }
                continue;
            }

            List condBlkQList = null;
            if (cbQuestionId.length() > 0) {
                ocgle.getChanged();
                // Earlier highlighting is cleared only when processing index 0. Later selections
                // are added on top of the first one.
                if (i == 0)
                    doClearQuestionsHighlighting(false);
                String trgtQuestionIds = getSrcQnIdForTrgtQnId(cbQuestionId, "showTarget");
                // A "_BLOCK-IND" target means the block lists its own questions. These are fetched
                // from the entry keyed "source._BLOCK-IND".
                if ("_BLOCK-IND".equals(trgtQuestionIds)) {
                    OcgleDcmCondBlockDetails condQnDetails = null;
                    condQnDetails = getCBDialogDetails(null, new StringBuffer().append(cbQuestionId).append(".").append(trgtQuestionIds).toString(), "IND&REP");
                    condBlkQList = condQnDetails.getCondBlkQuestions();
                }
                highlightCBForSourceQn(ocgle.m_layoutBaseContainer.getItems(), cbQuestionId, trgtQuestionIds, CBQnsColor, "source", condBlkQList);

                drawCBlines(cbQuestionId);
                isCBQnsHighlighted = true;
                isSrcTrgtQnsHighlighted = true;
            }
        }
        // After the branch colors are applied, the regular source and target highlighting is
        // reapplied.
        highLightTrgtQnAfterCBAction();
        highLightSrcQnAfterCBAction(null);
        m_ocgleDcmCBSrcQnsDialog.dispose();

    }

    /**
     * Colors the items that belong to the branch of cbQuestionId. Items whose id appears in
     * trgtQnIds or in condBlkQList get trgtQnsColor, and the other branch items get fillColor.
     * Matching uses substring search on the comma lists, so one id that is contained in another
     * also matches. Returns the number of matched items and labels at this level only; counts from
     * nested groups are not added.
     */
    private int highlightCBForSourceQn(LayoutItem[] layoutItems, String cbQuestionId, String trgtQnIds, Color fillColor,
                                        String qnType, List condBlkQList) {
        LayoutItem li;
        LayoutItem labelItem;
        String promptRef = "";
        String labelRef = null;
        int count = 0;
        String dcmQuestionId = null;
        boolean isInCBQns = false;

        for (int i = 0; i < layoutItems.length; i++) {
            li = layoutItems[i];

            if (li instanceof OcgleDcmCheckbox) {
                if (cbQuestionId != null) {
                    if ("source".equals(qnType) && ((OcgleDcmCheckbox)li).m_srcQnsForCondBlock != null &&
                        ((OcgleDcmCheckbox)li).m_srcQnsForCondBlock.indexOf(cbQuestionId) != -1) {
                        count++;
                        dcmQuestionId = ((OcgleDcmCheckbox)li).ocgleDCMQuestionAttributes.dcmQuestionId;
                        // Example: trgtQnIds "101,205" makes the checkbox of question 205 a
                        // target.
                        if (trgtQnIds != null && (trgtQnIds.indexOf(dcmQuestionId) != -1 || ((condBlkQList != null) && condBlkQList.contains(dcmQuestionId)))
                        ) {
                            ((OcgleDcmCheckbox)li).fillColor = trgtQnsColor;
                            isInCBQns = true;
                            promptRef = promptRef + ((OcgleDcmCheckbox)li).promptRef;
                            labelRef = ((OcgleDcmCheckbox)li).promptRef;
                        } else
                            ((OcgleDcmCheckbox)li).fillColor = fillColor;
                        ((OcgleDcmCheckbox)li).paintImmediate();
                        String condBranchId = ((OcgleDcmCheckbox)li).m_condBranchId;
                        labelItem = (LayoutItem)ocgle.m_ocgleEntityList.get(((OcgleDcmCheckbox)li).labelRef);
                        if (labelItem instanceof OcgleDcmLabel) {
                            count++;
                            // isTarget marks a label as belonging to a target, so later passes do
                            // not repaint it with the branch color.
                            if (isInCBQns && ((OcgleDcmLabel)labelItem).getBackground() != trgtQnsColor) {
                                ((OcgleDcmLabel)labelItem).setBackground(trgtQnsColor);
                                ((OcgleDcmLabel)labelItem).isTarget = true;
                            } else if (((OcgleDcmLabel)labelItem).getBackground() != fillColor) {
                                ((OcgleDcmLabel)labelItem).setBackground(fillColor);
                                ((OcgleDcmLabel)labelItem).isTarget = false;
                            }
                        }
                    } else if ("target".equals(qnType) && ((OcgleDcmCheckbox)li).ocgleDCMQuestionAttributes.dcmQuestionId != null &&
                               cbQuestionId.indexOf(((OcgleDcmCheckbox)li).ocgleDCMQuestionAttributes.dcmQuestionId) != -1) {
                        ((OcgleDcmCheckbox)li).fillColor = fillColor;
                        promptRef = promptRef + ((OcgleDcmCheckbox)li).promptRef;
                        labelRef = ((OcgleDcmCheckbox)li).promptRef;
                        if (li instanceof OcgleDcmLabel) {
                            count++;
                            if (((OcgleDcmLabel)li).getBackground() != trgtQnsColor) {
                                ((OcgleDcmLabel)li).setBackground(trgtQnsColor);
                            }
                        }
                    }
                }
            } else if (li instanceof OcgleDcmBaseItem) {
                if (cbQuestionId != null) {
                    if ("source".equals(qnType) && ((OcgleDcmBaseItem)li).m_srcQnsForCondBlock != null &&
                        ((OcgleDcmBaseItem)li).m_srcQnsForCondBlock.indexOf(cbQuestionId) != -1) {
                        count++;
                        if (((OcgleDcmBaseItem)li).entityType.equalsIgnoreCase("FormField")) {
                            dcmQuestionId = ((OcgleDcmBaseItem)li).ocgleDCMQuestionAttributes.dcmQuestionId;
                            if (trgtQnIds != null && (trgtQnIds.indexOf(dcmQuestionId) != -1 || ((condBlkQList != null) && condBlkQList.contains(dcmQuestionId)))
                            ) {
                                ((OcgleDcmBaseItem)li).ocgleComponentItem.setFieldBackground(trgtQnsColor);
                                isInCBQns = true;
                                labelRef = ((OcgleDcmBaseItem)li).promptRef;
                                promptRef = promptRef + labelRef;
                            } else
                                ((OcgleDcmBaseItem)li).ocgleComponentItem.setFieldBackground(fillColor);
                        } else {
                            ((OcgleDcmBaseItem)li).cbLineShowing = true;
                        }
                        String condBranchId = ((OcgleDcmBaseItem)li).m_condBranchId;

                    } else if ("target".equals(qnType) && ((OcgleDcmBaseItem)li).ocgleDCMQuestionAttributes.dcmQuestionId != null &&
                               cbQuestionId.indexOf(((OcgleDcmBaseItem)li).ocgleDCMQuestionAttributes.dcmQuestionId) != -1) {
                        if (((OcgleDcmBaseItem)li).ocgleComponentItem.getFieldBackground() != fillColor) {
                            ((OcgleDcmBaseItem)li).ocgleComponentItem.setFieldBackground(fillColor);
                        }
                        labelRef = ((OcgleDcmBaseItem)li).promptRef;
                        promptRef = promptRef + labelRef;
                    }

                }
            } else if (li instanceof OcgleDcmGroupContainer) {
                // Nested groups always recurse in "source" mode with the branch color, whatever
                // qnType and fillColor were passed in.
                highlightCBForSourceQn(li.getItems(), cbQuestionId, trgtQnIds, CBQnsColor,
                                       "source", condBlkQList);
            } else if (li instanceof OcgleDcmLabel) {
                if (cbQuestionId != null && "source".equals(qnType) &&
                    ((OcgleDcmLabel)li).m_srcQnsForCondBlock != null &&
                    ((OcgleDcmLabel)li).m_srcQnsForCondBlock.indexOf(cbQuestionId) != -1) {
                    count++;
                    // A label that is already marked as a target keeps its target color.
                    if (!((OcgleDcmLabel)li).isTarget &&
                        ((OcgleDcmLabel)li).getBackground() != fillColor) {

                        ((OcgleDcmLabel)li).setBackground(fillColor);
                    }

                }
            }

            // labelRef is set only by the current item. It is reset at the end of each pass so
            // that one item's prompt is never recolored for the next item. isInCBQns is reset for
            // the same reason.
            if (labelRef != null) {
                if (isInCBQns) {
                    labelItem = (LayoutItem)ocgle.m_ocgleEntityList.get(labelRef);
                    if (labelItem != null) {
                        ((OcgleDcmLabel)labelItem).isTarget = true;
                        setColorForLabel(labelRef, trgtQnsColor);
                    }
                } else {
                    labelItem = (LayoutItem)ocgle.m_ocgleEntityList.get(labelRef);
                    if (labelItem != null) {
                        if (((OcgleDcmLabel)labelItem).isTarget){
                        setColorForLabel(labelRef, trgtQnsColor);}
                        else{
                        setColorForLabel(labelRef, fillColor);
                        }
                        
                    }
                }
                labelRef = null;
            }
            isInCBQns = false;
        }
        return count;
    }

    /**
     * A group container yields the question id of its first sub-item only. An empty group yields
     * null.
     */
    private String getDcmQnIdForItem(LayoutItem li) {
        String dcmQuestionId = null;
        if (li instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)li).entityType.equalsIgnoreCase("FormField")) {
            dcmQuestionId = ((OcgleDcmBaseItem)li).ocgleDCMQuestionAttributes.dcmQuestionId;
        } else if (li instanceof OcgleDcmCheckbox) {
            dcmQuestionId = ((OcgleDcmCheckbox)li).ocgleDCMQuestionAttributes.dcmQuestionId;
        } else if (li instanceof OcgleDcmGroupContainer) {
            LayoutItem subItems[] = li.getItems();
            for (int i = 0; i < subItems.length; i++) {
                return getDcmQnIdForItem(subItems[i]);
            }
        }
        return dcmQuestionId;
    }

    /**
     * Ids shorter than two characters always give "". The lookup order is the layout, then
     * questIdsToNameMap, then "". The result is never null.
     */
    public String getNameForQnId(String qnId, LayoutItem[] m_liItems, String qnType) {
        if (qnId == null || qnId.length() < 2) return "";
        String qtrgtId = qnId;
        String qnName = null;

        if (qnType == null) {
            qnName = getQnNameForDcmQnId(qtrgtId, m_liItems, null);
        } else {
            if (qnType.equals("source")) {
                qnName = getQnNameForDcmQnId(qtrgtId, m_ocgleSrcQnsList, qnType);
            } else {
                qnName = getQnNameForDcmQnId(qtrgtId, m_ocgleTrgtQnsList, qnType);
            }
        }
        if (qnName == null)
                    qnName = (String)questIdsToNameMap.get(qnId);
        if (qnName == null)
                    qnName = "";
        return qnName;
    }

    /**
     * Searches layout items, recursing into groups, for the prompt text of the question. Groups
     * whose id starts with "_" are skipped. A checkbox takes its prompt from its checkbox group.
     * Returns null if nothing is found.
     */
    public String getQnNameForDcmQnId(String questionId, LayoutItem[] subItems, String qnType) {
        LayoutItem subLi;
        String promptText = null;
        String qnName = null;
        if (subItems == null)
            subItems = ocgle.m_layoutBaseContainer.getItems();
        for (int i = 0; i < subItems.length; i++) {
            String promptId = null;
            subLi = subItems[i];
            if (subLi instanceof OcgleDcmCheckbox &&
                questionId.equals(((OcgleDcmBaseItem)subLi).ocgleDCMQuestionAttributes.dcmQuestionId)) {
                promptId = ((OcgleDcmCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)subLi).checkboxGroupEntityId)).promptRef;
            } else if (subLi instanceof OcgleDcmBaseItem &&
                       ((OcgleDcmBaseItem)subLi).entityType.equalsIgnoreCase("FormField")) {
                if (questionId.equals(((OcgleDcmBaseItem)subLi).ocgleDCMQuestionAttributes.dcmQuestionId)) {
                    promptId = ((OcgleDcmBaseItem)subLi).promptRef;
                }
            } else if (subLi instanceof OcgleDcmGroupContainer &&
                       ((OcgleDcmGroupContainer)subLi).ocgleGroupId.indexOf("_") != 0) {
                qnName = getQnNameForDcmQnId(questionId, subLi.getItems(), qnType);
                if (qnName != null) {
                    return qnName;
                }
            }
            if (promptId != null && promptId.length() > 0) {
                LayoutItem promptLi = (LayoutItem)ocgle.m_ocgleEntityList.get(promptId);
                if (promptLi != null) {
                    promptText = ((OcgleDcmLabel)promptLi).getText();
                }
                if (promptText != null) {
                    return promptText;
                }
            }
        }
        return promptText;
    }

    /**
     * Same search as above, but over a list of items such as the stored source or target lists.
     */
    public String getQnNameForDcmQnId(String questionId, List subItems, String qnType) {
        LayoutItem subLi;
        String promptText = null;
        String qnName = null;
        for (int i = 0; i < subItems.size(); i++) {
            String promptId = null;
            subLi = (LayoutItem)subItems.get(i);
            if (subLi instanceof OcgleDcmCheckbox &&
                questionId.equals(((OcgleDcmBaseItem)subLi).ocgleDCMQuestionAttributes.dcmQuestionId)) {
                promptId = ((OcgleDcmCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)subLi).checkboxGroupEntityId)).promptRef;
            } else if (subLi instanceof OcgleDcmBaseItem &&
                       ((OcgleDcmBaseItem)subLi).entityType.equalsIgnoreCase("FormField")) {
                if (questionId.equals(((OcgleDcmBaseItem)subLi).ocgleDCMQuestionAttributes.dcmQuestionId)) {
                    promptId = ((OcgleDcmBaseItem)subLi).promptRef;
                }
            } else if (subLi instanceof OcgleDcmGroupContainer &&
                       ((OcgleDcmGroupContainer)subLi).ocgleGroupId.indexOf("_") != 0) {
                qnName = getQnNameForDcmQnId(questionId, subLi.getItems(), qnType);
                if (qnName != null) {
                    return qnName;
                }
            }
            if (promptId != null && promptId.length() > 0) {
                LayoutItem promptLi = (LayoutItem)ocgle.m_ocgleEntityList.get(promptId);
                if (promptLi != null) {
                    promptText = ((OcgleDcmLabel)promptLi).getText();
                }
                if (promptText != null) {
                    return promptText;
                }
            }
        }
        return promptText;
    }

    /**
     * Keys in m_ocgleTrgtSrcDbList have the form "target.source". "showSource" collects the values
     * of keys that start with trgtQnId. "showTarget" collects the part before the first dot of
     * keys that contain trgtQnId after the start. In that mode the argument acts as a source id.
     */
    private String getSrcQnIdForTrgtQnId(String trgtQnId, String qnType) {
        String originalTrgtQnId = null;
        String qnId = "";
        String trgtSrcKey = null;
        Set sr = m_ocgleTrgtSrcDbList.keySet();
        for (Iterator it = sr.iterator(); it.hasNext();) {
            trgtSrcKey = (String)it.next();
            if ("showSource".equals(qnType)) {
                if (trgtSrcKey.indexOf(trgtQnId) == 0) {
                    qnId = qnId + m_ocgleTrgtSrcDbList.get(trgtSrcKey) + ",";
                }
            } else if ("showTarget".equals(qnType)) {
                if (trgtSrcKey.indexOf(trgtQnId) != -1 && trgtSrcKey.indexOf(trgtQnId) != 0) {
                    originalTrgtQnId = trgtSrcKey.substring(0, trgtSrcKey.indexOf("."));
                    qnId = qnId + originalTrgtQnId + ",";
                }
            }
        }
        // Drops the trailing comma, for example "12,15," becomes "12,15". If nothing matched, the
        // result is "".
        if (qnId.length() > 0) {
            qnId = qnId.substring(0, qnId.lastIndexOf(","));
        }
        return qnId;
    }
}
