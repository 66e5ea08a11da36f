package oracle.pharma.oc.gle.dcm;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;

/**
 * Validates and creates the conditional branching for the selected
 * checkbox/ formfield item.
 */
public class OcgleDcmConditionalBranch
{

    /**
  * Dialog with the source questions of the conditional branches.
  */
    protected OcgleDcmCBSrcQnsDialog m_ocgleDcmCBSrcQnsDialog;

    private OcgleDcmApplet ocgle;

    /**
  * Mandatory question list.
  */
    protected List mandatoryQnsList = new ArrayList();



    /**
  * set to true if the sourc/trarget question highlighting is done
  */
    private boolean isSrcTrgtQnsHighlighted = false;

    /**
  * set to true if the questions that are in conditional branch are highlighted
  */
    protected boolean isCBQnsHighlighted = false;

    /**
  * Holds the list of the conditional block lines
  */
    protected List condBlkLinesLst = new ArrayList();

    /**
  * this is the array of conditional block details list
  */
    private List condBlkQnsObjList = new ArrayList();


    /**
  * Set to true when a conditional branch is created
  */
    boolean isCBMapChanged = true;

    /**
  * Map of condblknotlines list with the source question as key
     * <source question, list of condblknotlines>
     */
    protected Map condBlockLinesList = new HashMap();


    /**
     * To keep track of the condition branches created for the source question
     */
    protected List condBlkCreatedForSrcList = new ArrayList();

    /**
     * This List holds the checkbox list items of a groupContainer which has
     * one of the items with conditional branching.
     */
    protected List cbGroupItemsList = new ArrayList();

    /**
     * used when calling getItemForDcmQnId method
     */
    private List itemsListForQnId = new ArrayList();

    /**
     * Hold the source question for which the conditional branch has highlighted.
     */
    private String cbQuestionHighlighted;

    /**
     * cbErrorsize is set to 5 if a mandatory question is found in the
     * conditional block while creating it.
     * Default val is 0
     */
    private int cbErrorSizeWhileValidation = 0;


    /**
     * To calculate min and max Y on a page
     */
    private double minYforCB;

    private double maxYforCB;

    /**
     * Without a Y range (-1, -1) returns the conditional branch id of the first
     * checkbox/ formfield; otherwise selects the items that lie in the Y range.
     */
    private String getCondBrnchIdForGroupContainer(LayoutItem[] ocgleEntityList,
     String indFlag, List listItemsList, double minY, double maxY,
     double newY, double maxLabelHeight,
     boolean isRepeat, boolean getLabels)
    {
        String condBrnchIdReturn = null;
        LayoutItem mainItemBaseOrQgroup = null;

        for (int i = 0; i < ocgleEntityList.length; i++)
        {
            mainItemBaseOrQgroup = ocgleEntityList[i];
            // newY is the offset added to the item's own Y, giving its position on the page being
            // scanned.
            double mainItemY = mainItemBaseOrQgroup.getItemLocation().getY() + newY;

            if (mainItemBaseOrQgroup instanceof OcgleDcmCheckbox)
            {
                OcgleDcmBaseItem baseItem = (OcgleDcmBaseItem)mainItemBaseOrQgroup;
                String dcmQnId = baseItem.ocgleDCMQuestionAttributes.dcmQuestionId;
                // A Y range of (-1, -1) means only the id is wanted: it is built from the first
                // checkbox or form field as "groupId.questionId.indFlag", for example "G1.Q7.Y".
                if (minY == -1 && maxY == -1)
                {
                    // no Y range: only the id of the first question is needed
                    if (condBrnchIdReturn == null)
                    {
                        condBrnchIdReturn = baseItem.ocgleDCMQuestionAttributes.
                         dcmQuestionGroupId + "." + dcmQnId + "." +
                         indFlag;
                    }
                }
                else
                {

                    OcgleDcmCheckbox checkbox = (OcgleDcmCheckbox)mainItemBaseOrQgroup;
                    // entityIdListForCB collects across calls and is not cleared in this class, so
                    // an item already taken by an earlier block is never selected again.
                    if (!entityIdListForCB.contains(checkbox.checkboxId))
                    {

                        boolean selectItem = getItemByXY(checkbox, mainItemY,
                         checkbox.getItemSize().getHeight(), minY, maxY, indFlag,
                         dcmQnId, listItemsList);

                        if (selectItem)
                        {
                            entityIdListForCB.add(checkbox.checkboxId);
                            if (getLabels)
                            {
                                ((OcgleDcmCheckbox)mainItemBaseOrQgroup).
                                 currentYforCB = mainItemY;
                            }
                        }
                    }
                } //end else
            }
            else if (mainItemBaseOrQgroup instanceof OcgleDcmBaseItem &&
             ((OcgleDcmBaseItem)mainItemBaseOrQgroup).entityType.equalsIgnoreCase(
             "FormField"))
            {
                OcgleDcmBaseItem baseItem = (OcgleDcmBaseItem)mainItemBaseOrQgroup;
                String dcmQnId = baseItem.ocgleDCMQuestionAttributes.dcmQuestionId;
                if (minY == -1 && maxY == -1)
                {
                    if (condBrnchIdReturn == null)
                    {
                        condBrnchIdReturn = baseItem.ocgleDCMQuestionAttributes.
                         dcmQuestionGroupId + "." + dcmQnId + "." +
                         indFlag;
                    }
                }
                else
                {

                    // For form fields the current Y is recorded before the duplicate check, unlike
                    // checkboxes, where it is set only when the item is newly selected.
                    if (getLabels)
                    {
                        ((OcgleDcmBaseItem)mainItemBaseOrQgroup).currentYforCB =
                         mainItemY;
                    }

                    if (!entityIdListForCB.contains(((OcgleDcmBaseItem)mainItemBaseOrQgroup).
                     entityId))
                    {

                        boolean selectItem = getItemByXY(
                         mainItemBaseOrQgroup, mainItemY,
                         mainItemBaseOrQgroup.getItemSize().getHeight(),
                         minY, maxY,
                         indFlag, dcmQnId, listItemsList);

                        if (selectItem)
                        {
                            entityIdListForCB.add(((OcgleDcmBaseItem)
                             mainItemBaseOrQgroup).entityId);
                        }
                    } // end if
                } // end else
            }
            else if (mainItemBaseOrQgroup instanceof OcgleDcmGroupContainer)
            {

            } //end if
        } // end for

        return condBrnchIdReturn;
    }

    /**
     * Updates the min and max y value of the conditional block no in the map
     * so that the conditional block can be drawn.
     */

    private void calcMinMaxyMapForCreateCB(Map minMaxYMap, String condBlkNo,
     double entityNewY, double entityHeight)
    {
        double tempMinY = 0;
        double tempMaxY = 0;
        String minYMaxYString = null;

        // Ranges are stored as "min:max" strings; a new item widens the stored range for its
        // block. With no entry the range starts from 0.0 and 0.0 as given to getMinMaxForCB.
        if (minMaxYMap.containsKey(condBlkNo))
        {

            // If the conditional block no location is already there in the map
            // just modify it
            minYMaxYString = (String)minMaxYMap.get(condBlkNo);
            String[] MinMaxYArray = minYMaxYString.split(":");
            double oldMinY = Double.parseDouble(MinMaxYArray[0]);
            double oldMaxY = Double.parseDouble(MinMaxYArray[1]);

            minYMaxYString = getMinMaxForCB(entityNewY, entityHeight, oldMinY,
             oldMaxY);
            String[] minMaxArray = minYMaxYString.split(":");
            tempMinY = Double.parseDouble(minMaxArray[0]);
            tempMaxY = Double.parseDouble(minMaxArray[1]);
            // The old entry is removed before the put; put alone would replace it as well.
            minMaxYMap.remove(condBlkNo);
            minYMaxYString = (new StringBuffer()).append(tempMinY).append(":").
             append(
            tempMaxY).toString();
            minMaxYMap.put(condBlkNo, minYMaxYString);
        }
        else
        {
            minYMaxYString = getMinMaxForCB(entityNewY, entityHeight, 0.0, 0.0);
            String[] minMaxArray = minYMaxYString.split(":");
            tempMinY = Double.parseDouble(minMaxArray[0]);
            tempMaxY = Double.parseDouble(minMaxArray[1]);
            minMaxYMap.put(condBlkNo, (new StringBuffer()).
             append(tempMinY).
             append(":").append(tempMaxY).toString());
        }
    }

    /**
     * This method is used to add the labels that are associated with checkbox groups and form field qids
     * to the block Y value map so that it is used in the create conditional block
     * functionality to get the miny and max y.
     */
    private void addLabelsToCreateCB(LayoutItem itemCB, Map minMaxYMap)
    {
        String cptnQnIdToGetLableRef = null;
        String condBlkNo = null;
        OcgleDcmCheckboxGroup chkBoxGroup = null;
        if (itemCB instanceof OcgleDcmCheckbox)
        { // checkBoxGroup
            OcgleDcmCheckbox chkBox = (OcgleDcmCheckbox)itemCB;
            // The checkbox group must exist in m_ocgleCheckboxGroupList for the checkbox's group
            // id; a missing group ends in a NullPointerException.
            chkBoxGroup = (OcgleDcmCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.
             get(chkBox.checkboxGroupEntityId);

            // labels of all the checkboxes of the group
            for (int i = 0; i < chkBoxGroup.getCheckboxVector().size(); i++)
            {
                String labelRef = ((OcgleDcmCheckbox)chkBoxGroup.getCheckboxVector().
                 elementAt(i)).labelRef;
                if (labelRef != null && labelRef.length() > 0)
                {
                    LayoutItem labelItem = (LayoutItem)ocgle.m_ocgleEntityList.get(labelRef);
                    // Only references that resolve to a label item are used; other or missing
                    // references are skipped.
                    if (labelItem instanceof OcgleDcmLabel)
                    {
                        // Calculate block no
                        condBlkNo = (new StringBuffer()).append(ocgle.
                         calculateBlockNo(labelItem.
                        getItemLocation().getY())).append("").toString();

                       double labelHeight = labelItem.getItemSize().
                             getHeight();

                        // Get the min and max y values of the label on the page
                        calcMinMaxyMapForCreateCB(minMaxYMap, condBlkNo,
                         labelItem.getItemLocation().getY(),labelHeight);


                    } // end if
                } // end if
            } // end for
            cptnQnIdToGetLableRef = chkBoxGroup.promptRef;
        }
        else if (itemCB instanceof OcgleDcmBaseItem)
        { // check for formfield label ref
            if (((OcgleDcmBaseItem)itemCB).entityType.equalsIgnoreCase(
             "FormField"))
            {
                cptnQnIdToGetLableRef = ((OcgleDcmBaseItem)itemCB).promptRef;
            }
        }// end if
        else if (itemCB instanceof OcgleDcmGroupContainer)
        {
            // A group container adds the labels of each child in turn, recursing into nested
            // containers.
            for (int groupItemsCount = 0; groupItemsCount < itemCB.getItems().
                 length; groupItemsCount++)
            {

                addLabelsToCreateCB(itemCB.getItems()[groupItemsCount], minMaxYMap);


            } // end for
        } // end else
        // The prompt of a checkbox group or form field is the caption; it widens the block range
        // of its own page block, like a label.
        if ( (cptnQnIdToGetLableRef != null) && (cptnQnIdToGetLableRef.
                                                 length() > 0))
        {
            LayoutItem captionItem = (LayoutItem)ocgle.m_ocgleEntityList.get(
             cptnQnIdToGetLableRef);
            if (captionItem instanceof OcgleDcmLabel)
            {
                // Get the Caption block no
                condBlkNo = (new StringBuffer()).append(ocgle.
                 calculateBlockNo(captionItem.
                getItemLocation().getY())).append("").toString();

               double labelHeight = captionItem.getItemSize().
                          getHeight();

                // Get the min and max y values of the caption question on the page
                calcMinMaxyMapForCreateCB(minMaxYMap, condBlkNo,
                 captionItem.getItemLocation().getY(),labelHeight);

            } //end if
        } // end if
    }


    /**
     * createCB is used to validate and create conditional branch.
     */

    private void createCB(String selectedNode)
    {
        m_ocgleDcmCBSrcQnsDialog.dispose();

        cbGroupItemsList = new ArrayList();
        // Reset to -1 for each run; only the value 5, set while scanning the target questions,
        // switches the final message to the warnings dialog.
        cbErrorSizeWhileValidation = -1;

        int flgForCondBrokenLinesDiscarded = 0;
        condBlkQnsObjList = new ArrayList();
        OcgleDcmErrorScreen errorscreen = new OcgleDcmErrorScreen(
         (Frame)ocgle.getParent(), "Fatal Error", true, ocgle);
        HashMap condBlkMap = new HashMap();
        List condBlkYList = new ArrayList();
        List indQns = null;
        String condBrnchIdReturn = null;

        itemsListForQnId = new ArrayList();
        // getItemForDcmQnId may fill itemsListForQnId with every item for the question; when it
        // fills nothing but returns an item, that single item is used, so the list must be a fresh
        // one before the call.
        LayoutItem layoutItemForSrcQnId = getItemForDcmQnId(selectedNode, null);
        if (itemsListForQnId.size() == 0 && layoutItemForSrcQnId != null)
        {
            itemsListForQnId.add(layoutItemForSrcQnId);
        }


        // With no layout item for the selected question there is nothing to branch from, so no
        // block is built and no state is changed.
        if (itemsListForQnId.size() == 0)
        {
            cbOKMessage("Source Qn not present");
            return;
        }

        List selectedItemsList = new ArrayList();
        selectedItemsList.addAll(itemsListForQnId);



        // set the min and max values to 0
        minYforCB = 0;
        maxYforCB = 0;

        // A source question gets its conditional blocks only once; a second request for the same
        // question goes to the error branch instead.
        if (!condBlkCreatedForSrcList.contains(selectedNode))
        {

            String srcQnsVals = getSrcQnIdForTrgtQnId(selectedNode, "showTarget");

            // With no target values the loop still runs once, with "_BLOCK-IND" as the single
            // target.
            if (srcQnsVals == null || srcQnsVals.length() < 1)
            {
                srcQnsVals = "_BLOCK-IND";
            }
            String[] trgtQnsArr = srcQnsVals.split(",");

            double minYval = 0;
            double maxYval = 0;
            List condBlkQnsItemsLst = new ArrayList();
            String trgtQn = "";

            for (int targQnCntr = 0; targQnCntr < trgtQnsArr.length; targQnCntr++)
            {
                trgtQn = trgtQnsArr[targQnCntr];

                OcgleDcmCondBlockDetails cbDialogDetails =
                 getCBDialogDetails(null,
                 selectedNode + "." + trgtQn, "IND&REP");

                String isINDRelatedStr = cbDialogDetails.getIndicatorFlag();
                if ("Y".equals(isINDRelatedStr))
                {
                    indQns = cbDialogDetails.getCondBlkQuestions();
                }

                // The first item found for the source question decides the repeat check; the other
                // items are not inspected here.
                LayoutItem layoutItemForQn = (LayoutItem)selectedItemsList.get(0);
                // Set to null so that any use before the per-question reset below fails instead of
                // reusing stale items.
                itemsListForQnId = null;

                // For a non-indicator branch, a source inside a group container whose question
                // group repeats more than once is rejected and nothing at all is created,
                // including blocks built for earlier targets.
                if (!("Y".equals(isINDRelatedStr)) && layoutItemForQn instanceof
                  OcgleDcmGroupContainer)
                {
                    LayoutItem[] ocgleEntityList = layoutItemForQn.getItems();
                    boolean questionGrpRef = false;
                    for (int k1 = 0; k1 < ocgleEntityList.length;
                         k1++)
                    {
                        LayoutItem mainItemBaseOrQgroup = ocgleEntityList[k1];
                        if (mainItemBaseOrQgroup instanceof
                            OcgleDcmBaseItem)
                        {
                            OcgleDcmQgroup dcmQGroup = (OcgleDcmQgroup)
                                                       ocgle.
                                                       m_ocgleDCMQGroupHashtable.
                                                       get(((
                                    OcgleDcmBaseItem)
                                    mainItemBaseOrQgroup).
                                    ocgleDCMQuestionAttributes.
                                    dcmQuestionGroupId);
                            // The group looked up by question group id is used without a null
                            // check, so every base item in the container must have its group in
                            // m_ocgleDCMQGroupHashtable.
                            if (dcmQGroup.numOfRepeats() > 1)
                            {
                                questionGrpRef = true;
                            }
                        } // end if
                        if (mainItemBaseOrQgroup instanceof
                                 OcgleDcmCheckbox)
                        {
                            OcgleDcmCheckboxGroup dcmChkBoxGrp = (
                                 OcgleDcmCheckboxGroup)
                                 ocgle.
                                 m_ocgleCheckboxGroupList.
                                 get(((
                                 OcgleDcmCheckbox)
                                 mainItemBaseOrQgroup).
                                 checkboxGroupEntityId);
                            // The repeat count is read from the group of the first checkbox in the
                            // checkbox group, so every checkbox of one group is taken to share it.
                            OcgleDcmCheckbox checkbox = (
                                 OcgleDcmCheckbox)dcmChkBoxGrp.
                                 getCheckboxVector().
                                 elementAt(0);
                            OcgleDcmQgroup dcmQGroup = (OcgleDcmQgroup)
                                                       ocgle.
                                                       m_ocgleDCMQGroupHashtable.
                                                       get(checkbox.
                                    ocgleDCMQuestionAttributes.
                                    dcmQuestionGroupId);

                            if (dcmQGroup.numOfRepeats() > 1)
                            {
                                questionGrpRef = true;
                            }
                        }
                        // questionGrpRef is never cleared inside the loop, so once set it ends the
                        // method at this item.
                        if (questionGrpRef)
                        {
                            cbOKMessage("CB_SOURCE_QN_REPEAT");
                            return;
                        }
                    }
                }
                // A mandatory question in the conditional block gives a
                // warning message.

                List condBlkQns = cbDialogDetails.getCondBlkQuestions();

                for (int cbTargQnCnt=0;cbTargQnCnt<condBlkQns.size(); cbTargQnCnt++)
                {
                    String cbTrgQn = (String)condBlkQns.get(cbTargQnCnt);


                    if (mandatoryQnsList.contains(cbTrgQn))
                    {
                        cbErrorSizeWhileValidation = 5;
                    } // end if

                    // Cleared for every target question because getItemForDcmQnId appends to this
                    // field.
                    itemsListForQnId = new ArrayList();
                    LayoutItem trgtQnItem = getItemForDcmQnId(cbTrgQn, null);
                    if (itemsListForQnId.size() == 0 && trgtQnItem != null)
                    {
                        itemsListForQnId.add(trgtQnItem);
                    }

                    for (int i = 0; i < itemsListForQnId.size(); i++)
                    {
                        LayoutItem LayoutItem1 = (LayoutItem)itemsListForQnId.get(
                         i);

                        String blkNo = null;
                        double entityHeight = 0;
                        double entityNewY = 0;

                        if (LayoutItem1 != null)
                        {

                            // Block no of the question being processed
                            blkNo = (new StringBuffer()).append(ocgle.
                             calculateBlockNo(LayoutItem1.
                             getItemLocation().getY())).append("").toString();


                            // Height of the item
                            entityHeight = LayoutItem1.getItemSize().
                                                       getHeight();


                            entityNewY = LayoutItem1.getItemLocation().getY();

                            // Get the min and max values for the item
                            calcMinMaxyMapForCreateCB(condBlkMap, blkNo, entityNewY,entityHeight);
                            // Labels and captions of the item widen the Y range of their own
                            // block, which may differ from the item's block.
                            addLabelsToCreateCB(LayoutItem1,condBlkMap);

                        } // end if
                        // These fields are reset after every item but not read in this method.
                        minYforCB = 0;
                        maxYforCB = 0;
                    } //end for


                } // end for


                // Each page block in condBlkMap becomes one Y range; the items lying in that
                // range, padded by 1 on either side, become the block questions. For a range
                // "100.0:140.0" the search spans 99.0 to 141.0.
                Iterator iterm = condBlkMap.values().iterator();

                while (iterm.hasNext() == true)
                {
                    String minMaxYstr = (String)iterm.next();
                    String[] minmaxyarr = minMaxYstr.split(":");
                    // Only the last range seen is kept in minYval and maxYval; HashMap order is
                    // not defined, so which range that is varies. Every range is kept in
                    // condBlkYList.
                    minYval = Double.parseDouble(minmaxyarr[0]);
                    maxYval = Double.parseDouble(minmaxyarr[1]);


                    condBlkYList.add( (new StringBuffer()).append(minYval).
                                     append(":").append(maxYval).toString());
                    condBlkQnsItemsLst.addAll(getItemsUnderLocation(minYval -
                     1, maxYval + 1, null));

                }
                // A fresh map per target keeps the blocks of one target from merging with those of
                // the next.
                condBlkMap = new HashMap();


                // first block with items: reset the lines and the highlighting
                if (flgForCondBrokenLinesDiscarded == 0 && condBlkQnsItemsLst.size() > 0)
                {
                    condBlkLinesLst = new ArrayList();
                    flgForCondBrokenLinesDiscarded++;
                    // remove the condBlkNoTrgtQnIdLines line for selected qn
                    removeCBlines();

                    doClearQuestionsHighlighting(false);
                }

                OcgleDcmCondBlockDetails condBlockDetails = new OcgleDcmCondBlockDetails();
                // condBrnchIdReturn stays null in this method, so the block id and source entity
                // id are null here.
                condBlockDetails.setCondBlkId(condBrnchIdReturn);
                condBlockDetails.setCondBlkQuestions(condBlkQnsItemsLst);
                condBlockDetails.setMinY(minYval);
                condBlockDetails.setMaxY(maxYval);
                condBlockDetails.setSrcQnId(selectedNode);
                condBlockDetails.setSrcEntityId(condBrnchIdReturn);
                condBlockDetails.setTrgtQnId(trgtQn);
                condBlockDetails.setMinMaxYList(condBlkYList);
                condBlockDetails.setIndicatorFlag(isINDRelatedStr);
                condBlkQnsObjList.add(condBlockDetails);

                condBlkQnsItemsLst = new ArrayList();
                condBlkYList = new ArrayList();

            } // end for targetquestions

            // The source counts as done, is stored in condBlockLinesList and gets its highlighting
            // only when createCondBlocks reports more than zero blocks; otherwise the method ends
            // with no message.
            if (createCondBlocks(selectedNode, indQns) > 0)
            {

                cbQuestionHighlighted = selectedNode;

                // condBlkLinesLst is stored by reference under the source question; it is
                // replaced, not cleared, on the next reset, so the stored list is not altered by
                // later runs.
                condBlockLinesList.put(selectedNode, condBlkLinesLst);
                isCBMapChanged = true;
                ocgle.setChanged();


                condBlkCreatedForSrcList.add(selectedNode);

                // highlight the target qns
                this.highLightTrgtQnAfterCBAction();

                // highlight the source qn
                highLightSrcQnAfterCBAction(null);

                isCBQnsHighlighted = true;
                isSrcTrgtQnsHighlighted = true;

                if (cbErrorSizeWhileValidation == 5)
                {
                    ocgle.m_ocgleErrors = new Vector();
                    ocgle.m_ocgleErrors.addElement(new Vector());
                    ( (Vector)ocgle.m_ocgleErrors.elementAt(0)).addElement("Mandatory Question found");
                    errorscreen.addErrorMessages( (Vector)ocgle.
                     m_ocgleErrors.elementAt(0));
                    cbOKCancelMessage(ocgle.m_ocgleErrors,
                     "CB_CREATED_WARNINGS", errorscreen);
                }
                else
                {
                    cbOKMessage("CB_CREATED");
                }
                return;
            } //end if

        }
        else
        {
            ocgle.m_ocgleErrors = new Vector();
            ocgle.m_ocgleErrors.addElement(new Vector());
            ocgle.m_ocgleErrors.addElement(new Vector());
            ( (Vector)ocgle.m_ocgleErrors.elementAt(1)).addElement("ks");

            ( (Vector)ocgle.m_ocgleErrors.elementAt(0)).addElement(
             " Not a source question");
            errorscreen.addErrorMessages( (Vector)ocgle.m_ocgleErrors.
                                         elementAt(0));
            errorscreen.addErrorMessages( (Vector)ocgle.m_ocgleErrors.
                                         elementAt(1));

            cbOKCancelMessage(ocgle.m_ocgleErrors,
             "VALIDATION_CB_NOT_SRC_QN", errorscreen);
            // Errors are cleared after the dialog so the shared error vector does not carry over
            // to another check.
            if (ocgle.m_ocgleErrors != null)
            {
                ocgle.m_ocgleErrors.removeAllElements();
                ocgle.m_ocgleErrors = null;
            }
        }
   }

   private void cbOKMessage(String message)
   {
      OcgleDcmMessage.doAlert(message);
   }

    private int cbOKCancelMessage(Vector errors, String message,
     OcgleDcmErrorScreen errorScreen)
    {
        int cbOKcancelFlag = ocgle.askYesUser(
         message, "BUTTON_VIEW_ERROR", 0);
        // Zero from askYesUser opens the error screen; any other answer just closes the question.
        if (cbOKcancelFlag == 0)
        {
            errorScreen.runErrorScreen();
        }
        return cbOKcancelFlag;
    }

    private String getSrcQnDetails(List condBrnchDetails, String selTrgtQnId,
     String selQnsValsToDel)
    {
        OcgleDcmConditionalQuestions condBranchDetails = null;
        SourceQuestion srcQuestions = null;

        String srcQnName = getNameForQnId(selQnsValsToDel, null, "source");

        String trgtQnVal = getNameForQnId(selTrgtQnId, null, "target");

        // The text is extended once for every matching source entry, as "name | operator : value |
        // target", so a source listed twice for one target appears twice.
        for (int k = 0; k < condBrnchDetails.size(); k++)
        {
            condBranchDetails = (OcgleDcmConditionalQuestions)condBrnchDetails.get(k);

            if (condBranchDetails.trgtQnId.equals(selTrgtQnId))
            {
                List sourceQnsDetails = condBranchDetails.srcQnsList;

                for (int z = 0; z < sourceQnsDetails.size(); z++)
                {
                    srcQuestions = (SourceQuestion)sourceQnsDetails.get(z);
                    if (selQnsValsToDel.equals(srcQuestions.srcQnId))
                    {
                        srcQnName = srcQnName + " | " + srcQuestions.operator + " : " + srcQuestions.value + " | " + trgtQnVal;
                    }
                } // end for
            }
        } // end for


        return srcQnName;
    }

    private String getCBlabel(String qnId, String qnEntityIdDetails)
    {
        String condBrnchInd = getNameForQnId(qnId, null, qnEntityIdDetails);
        // A null or empty name gives an empty label, so callers never receive null.
        if (condBrnchInd == null || condBrnchInd.length() <= 0)
        {
            condBrnchInd = "";
        }

        return condBrnchInd;
    }

    private List entityIdListForCB = new ArrayList();
}
