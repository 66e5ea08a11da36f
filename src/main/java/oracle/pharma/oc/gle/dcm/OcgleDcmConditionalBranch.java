/*
 * Creates, draws, moves, suppresses, deletes, validates and highlights conditional blocks of
 * questions in a form layout held by an OcgleDcmApplet. Menu entry points record an action in
 * srcQnDlgState and open the source-question dialog, and doHandleSrcQnsDialog then dispatches to
 * createCB, deleteCB or showCB. Each block part on a page is drawn as a begin and an end
 * page-break line, each with a label, grouped in a container whose ocgleGroupId starts with '_'.
 * These are kept per source question id in condBlockLinesList. Items record membership as
 * ':'-joined 'source-blockId' entries in m_condBranchId and source ids in m_srcQnsForCondBlock.
 * validateCondBlocks gathers messages into error vector 3 of the applet.
 */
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
import java.util.Comparator;
import java.util.Enumeration;
import java.util.TreeMap;
import java.util.HashSet;
import oracle.ewt.util.WindowUtils;
import java.awt.Font;
import java.util.Random;
import oracle.bali.jle.tool.InlineEditTool;
import oracle.bali.jle.tool.SelectionTool;
import oracle.pharma.oc.gle.OcgleUtils;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.LWTextFieldEditHandler;
import oracle.pharma.oc.gle.OcgleFont;

/**
 * Each list in condBlockLinesList holds six entries per block part, in the order begin group,
 * begin line, begin label, end group, end line, end label; drawCBlines, updateCBdetails and
 * updateSuppBlkIdsForCbLines index into it by that order. itemsListForQnId is shared scratch that
 * getItemForDcmQnId appends to, so callers empty it before each lookup and read it afterwards.
 */
public class OcgleDcmConditionalBranch {
    protected long CB_ID;
    // Dialog for source questions.
    /**
  * Dialog with the source questions of the conditional branches.
  */
    /**
   * This is the dialog box that holds the list of source questions...
   */
    protected OcgleDcmCBSrcQnsDialog m_ocgleDcmCBSrcQnsDialog;
    /**
   * The reference to the main applet.
   */
    private OcgleDcmApplet ocgle;
    // Vectors to hold the source and target questions for conditianal blocks.
    /**
   * The target questions list.
   */
    // holds the target and source question details
    protected Vector m_ocgleTrgtQnsList = new Vector();
    /**
   * The source questions list
   */
    protected Vector m_ocgleSrcQnsList = new Vector();
    /**
   * The target questions db list
   */
    protected List m_ocgleTrgtQnsDbList = new ArrayList();
    // List to hold source question Db Ids
    /**
   * The source questions db list
   */
    protected List m_ocgleSrcQnsDbList = new ArrayList();
    // List to hold source and target question ids for condition branches.
    /**
   * The target - source questions db list
   */
    protected Map m_ocgleTrgtSrcDbList = new HashMap();
    /**
   * this will hold all the questions defined in the layout XML as objects of Hashmap
   */
    protected Map condQnObjList = new HashMap();
    /**
   * This list will hold all the source questions belonging to conditional branches in XML layout
   */
    // source and target question details for XML
    protected List srcQnsXMLList = new ArrayList();
    /**
   * This list will hold all the target questions belonging to conditional branches in XML layout
   */
    protected List trgtQnsXMLList = new ArrayList();
    /**
   * This list will hold all the source-target questions belonging to conditional branches in XML layout
   */
    protected Map trgtSrcQnsXMLMap = new HashMap();
    /**
   * This list holds all Source question ids those are deleted in layout xml...these conditional branches 
   * are needed to be deleted.
   */
    // ids of invalid source questions
    protected List invalidSrcQnIds = new ArrayList();
    /**
   * A Map holds suppliment block ids in which Target questions lie in the layout for a particular 
   * source question
   */
    // suppressed block ids per source question
    protected Map suppBlkIdsForSrcMap = new HashMap();
    /**
  * Mandatory question list.
  */
    /**
   * A list to hold mandatory questions those are in supported languages which cant be deleted
   */
    protected List mandatoryQnsList = new ArrayList();

    // Flags to see whether highlighting is already done or not.
    /**
  * set to true if the sourc/trarget question highlighting is done
  */
    /**
   * Flag indicating whether the source and target questions are currently highlighted.
   */
    // to identify if the Source and target fields are highlighted
    private boolean isSrcTrgtQnsHighlighted = false;
    /**
  * set to true if the questions that are in conditional branch are highlighted
  */
    /**
   * This will be used as a flag which will indicate if the conditional branch
   * questions are currently being highlighted.
   */
    // to identify if conditional and suppressed block fields are highlighted
    protected boolean isCBQnsHighlighted = false;
    /**
   * These are the colors that will be used when marking the line demarcating items
   * with conditional branches associated with it.
   */
    private Color[] cbLineColors = {Color.orange, Color.yellow, Color.red, Color.blue, Color.darkGray, Color.cyan,
            Color.black, Color.pink, Color.green, Color.magenta};
    // Source question which is highlighted will be shown with this color.
    /**
   * This is the highlighting color for source questions
   */
    // colors for differentiating conditional block questions, source questions
    // and the target questions
    protected Color srcQnsColor = Color.magenta;
    // Source question which is highlighted will be shown with this color when source highlighting is on.
    /**
   * This is the color to display source questions after target questions have been displayed
   */
    protected Color srcQnsColorHLon = Color.pink;
    // Target question which are highlighted will be shown with this color.
    // Color for highlighting target questions and condition branch questions.
    /**
   * This is the highlighting color for target questions.
   */
    protected Color trgtQnsColor = Color.green;
    /**
   * This is the highlighting color that will be used while displaying conditional branch blocks
   */
    private Color CBQnsColor = Color.orange;
    /**
   * This is the background color of questions that are not highlighted.
   */
    private Color normalQnsColor = Color.lightGray;
    /**
   * Group container used for the conditional branch lines.
   */
    protected OcgleDcmGroupContainer cbLineGroupContainer = new OcgleDcmGroupContainer();
    /**
  * Holds the list of the conditional block lines
  */
    /**
   * This list contains the conditional branch lines within the screen.
   */
    protected List condBlkLinesLst = new ArrayList();
    /**
  * this is the array of conditional block details list
  */
    /**
   * This contains all the qns that have at least 1 (or more) conditional branch associated with it.
   */
    private List condBlkQnsObjList = new ArrayList();
    // Set when a conditional block line is changed.
    /**
  * Set to true when a conditional branch is created
  */
    boolean isCBMapChanged = true;
    /**
   * This map contains the lines that need to be created across 1 or more panels within a screen, per Conditional Branch ID.
   */
    Map cbLinesMapForCBid = new HashMap();
    // source question id -> begin/end block line items of its conditional blocks
    // Conditional block begin/end lines (group containers), kept in pairs per key.
    /**
  * Map of condblknotlines list with the source question as key
     * <source question, list of condblknotlines>
     */
    /**
   * This holds the conditional block lines for every source question.
   */
    protected Map condBlockLinesList = new HashMap();
    // List to hold source question Ids for which condition blocks are created.
    /**
     * To keep track of the condition branches created for the source question
     */
    /**
   * This list shall hold all the source questions for which conditional branches have already been created...
   */
    protected List condBlkCreatedForSrcList = new ArrayList();
    /**
     * Package-visible flag, set true while block lines are grouped in drawCBlines and
     * addLabelForCBLine and set false when that grouping ends; isBlksInner and isSrcInner also set
     * it true.
     */
    boolean groupingForCB = false;
    /**
     * This List holds the checkbox list items of a groupContainer which has
     * one of the items with conditional branching.
     */
    /**
   * This list typically contains all the objects that need to be added to the Cached List for easy reference
   */
    protected List cbGroupItemsList = new ArrayList();
    /**
     * used when calling getItemForDcmQnId method
     */
    /**
   * This object holds all the items for the any given layout item.
   */
    private List itemsListForQnId = new ArrayList();
    /**
   *This is the state of the Source Question Dialog when it is shown.
   */
    private String srcQnDlgState;
    // This will hold the source questions which are highlighted
    // Variable to hold the qn/s for which CB is highlighted
    /**
     * Hold the source question for which the conditional branch has highlighted.
     */
    /**
   *This is the questionID whose question container item is being acted upon.
   */
    // question id currently highlighted for conditional blocks
    private String cbQuestionHighlighted;
    /**
   *This is the boolean indicating whether the source question has been highlighted.
   */
    private boolean isSrcQnHLOn;
    /**
     * True while the combined target-then-source view of the showTarget action is shown;
     * doClearQuestionsHighlighting resets it, and deleteCBdetails leaves item colors alone while
     * it is set.
     */
    private boolean isSrcTrgtQnHLOn;
    /**
     * cbErrorsize is set to 5 if a mandatory question is found in the
     * conditional block while creating it.
     * Default val is 0
     */
    /**
   * Current search position within the conditional branch id while removing entries of invalid source questions.
   */
    private int cbErrorSizeWhileValidation = 0;
    /**
     * Incremented for every block created and appended to the new block id, so ids stay distinct
     * within this instance.
     */
    protected int condBlkCountNo = 0;
    /**
     * To calculate min and max Y on a page
     */
    private double minYforCB;
    /**
     * minYforCB and maxYforCB track the range of items taken by getItemByXY, with 0 meaning unset;
     * createCB resets both before each item.
     */
    private double maxYforCB;
    /**
   * This map holds the question and quesGroup relationship.
   */
    protected Map quesGrpQnsMap = new HashMap();
    /**
     * Messages of one validateCondBlocks run. Only that method creates the set, so the helpers
     * that add to it need a run in progress; being a set, it keeps each message text once.
     */
    private Set cbErrorsSet = null;
    /**
     * Checkbox and entity ids already taken in the current scan, so a checkbox met more than once
     * is handled once; getItemsUnderLocation and the line-move branch of updateCBdetails reset it.
     */
    private List entityIdListForCB = new ArrayList();
    boolean isCondBlockTag;
    /**
   * This holds qid and name key pair
   */
    //<String - questId,String -  name>
    protected Map questIdsToNameMap = new HashMap();

    /**
     * All layout, error list, group list and dialog parent access goes through the applet stored
     * here; nothing else is set up, so every list and map starts empty.
     */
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

                // Y values are compared as text, so the caller's strings must use Java's double
                // formatting, for example "120.0" rather than "120", or no line will match.
                String lineYPos = bounds.getY() + "";

                // Only page breaks with blockId 0 count; block lines made by addLineLabelForCBLine
                // carry blockId -1 and are never matched here.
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
        // A null or empty vector is ignored. Only the items held in the vector are visited; group
        // containers are recolored but not entered, unlike in clearQuestionsHighlightingOfBlocks.
        if (parentRef != null) {
            if (parentRef.size() > 0) {
                LayoutItem child = null;
                int size = parentRef.size();

                for (int i = 0; i < size; i++) {
                    child = (LayoutItem) parentRef.get(i);
                    if (child instanceof OcgleDcmBaseItem) {
                        if (((OcgleDcmBaseItem) child).entityType.equalsIgnoreCase("FormField")) {
                            // While source highlighting is on, fields still in either source color
                            // keep it, so clearing target or block colors does not erase the
                            // source marks.
                            if (!isSrcQnHLOn) {
                                ((OcgleDcmBaseItem) child).ocgleComponentItem.setFieldBackground(normalQnsColor);
                            } else {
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
                        // Labels are reset only while source highlighting is off, and then only
                        // when they carry one of the highlight colors; labels with any other
                        // background are left alone.
                        if (!isSrcQnHLOn) {
                            if (((OcgleDcmLabel) child).getBackground() == fromColor ||
                                ((OcgleDcmLabel) child).getBackground() == Color.cyan ||
                                ((OcgleDcmLabel) child).getBackground() == srcQnsColor ||
                                ((OcgleDcmLabel) child).getBackground() == srcQnsColorHLon) {
                                ((OcgleDcmLabel) child).setBackground(normalQnsColor);
                            }
                        }
                    } else if (child instanceof OcgleDcmGroupContainer) {
                        // Group containers are reset only from the passed color or cyan.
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

    /**
     * Resets highlight colors of every item in the array, entering group containers recursively.
     * Checkboxes always go back to the normal color and are repainted, and every label loses its
     * isTarget mark.
     */
    private void clearQuestionsHighlightingOfBlocks(LayoutItem[] parentRef, Color fromColor, Color srcColor,
                                                    Color toColor) {
        LayoutItem child = null;

        for (int i = 0; i < parentRef.length; i++) {
            child = parentRef[i];

            if (child instanceof OcgleDcmCheckbox) {
                ((OcgleDcmCheckbox) child).fillColor = normalQnsColor;
                ((OcgleDcmCheckbox) child).paintImmediate();
            } else if (child instanceof OcgleDcmBaseItem) {
                // Form fields are reset, but with source highlighting on a field in srcQnsColor
                // keeps it.
                if (((OcgleDcmBaseItem) child).entityType.equalsIgnoreCase("FormField")) {
                    if (!isSrcQnHLOn) {
                        ((OcgleDcmBaseItem) child).ocgleComponentItem.setFieldBackground(normalQnsColor);
                    } else {
                        if (((OcgleDcmBaseItem) child).ocgleComponentItem.getFieldBackground() != srcQnsColor) {
                            ((OcgleDcmBaseItem) child).ocgleComponentItem.setFieldBackground(normalQnsColor); //-- src stays highlighted
                        }
                    }
                } else {
                    ((OcgleDcmBaseItem) child).cbLineShowing = false;
                }
            } else if (child instanceof OcgleDcmLabel) {
                // With source highlighting off, a label is reset when it shows any of the three
                // passed colors, cyan or srcQnsColorHLon. With it on, every label that is neither
                // in srcQnsColor nor already normal is reset, so only plain source labels stay
                // marked.
                if (!isSrcQnHLOn) {
                    if (((OcgleDcmLabel) child).getBackground() == fromColor ||
                        ((OcgleDcmLabel) child).getBackground() == srcColor ||
                        ((OcgleDcmLabel) child).getBackground() == toColor ||
                        ((OcgleDcmLabel) child).getBackground() == Color.cyan ||
                        ((OcgleDcmLabel) child).getBackground() == srcQnsColorHLon) {
                        ((OcgleDcmLabel) child).setBackground(normalQnsColor);
                    }
                } else if (isSrcQnHLOn) {
                    if (((OcgleDcmLabel) child).getBackground() != srcQnsColor &&
                        ((OcgleDcmLabel) child).getBackground() != normalQnsColor) {
                        ((OcgleDcmLabel) child).setBackground(normalQnsColor);
                    }
                }
                ((OcgleDcmLabel) child).isTarget = false;
            } else if (child instanceof OcgleDcmGroupContainer) {
                // The recursion always passes the block, source and target colors, whatever colors
                // this call received.
                clearQuestionsHighlightingOfBlocks(child.getItems(), CBQnsColor, srcQnsColor, trgtQnsColor);
            } else if (child instanceof OcgleDcmComponentItem) {
                // Component items follow the same rule as form fields.
                if (!isSrcQnHLOn) {
                    ((OcgleDcmComponentItem) child).setFieldBackground(normalQnsColor);
                } else if (((OcgleDcmComponentItem) child).getFieldBackground() != srcQnsColor) {
                    ((OcgleDcmComponentItem) child).setFieldBackground(normalQnsColor); //-- src stays highlighted
                }
            }
        }
    }

    /**
     * Clearing the source state first matters: with isSrcQnHLOn reset, the clear helpers no longer
     * spare source-colored fields, so passing true also removes source highlighting. Passing false
     * keeps the highlighted source ids in cbQuestionHighlighted for later redraws.
     */
    public void doClearQuestionsHighlighting(boolean requiredToClearSrcQuest) {
        if (requiredToClearSrcQuest) {
            cbQuestionHighlighted = null;
            isSrcQnHLOn = false;
        }

        isSrcTrgtQnHLOn = false;

        // When blocks are highlighted the whole layout is walked, since block members can lie
        // anywhere; otherwise only the items in the source and target vectors are reset.
        if (isCBQnsHighlighted) {
            clearQuestionsHighlightingOfBlocks(ocgle.m_layoutBaseContainer.getItems(), CBQnsColor, srcQnsColor,
                                               trgtQnsColor);
        } else if (isSrcTrgtQnsHighlighted) {
            clearQuestionsHighlighting(m_ocgleSrcQnsList, srcQnsColor);
            clearQuestionsHighlighting(m_ocgleTrgtQnsList, trgtQnsColor);

        }
        // Block lines are always taken off the canvas; their items stay in condBlockLinesList, so
        // drawCBlines can show them again.
        removeCBlines();
    }

    /**
     * Runs the action recorded in srcQnDlgState for the choice made in the source-question dialog.
     * The dialog must exist and hold either a selected checkbox in questionsGroup or a non-empty
     * selectedCBList; otherwise it is closed, a message is shown and it is opened again so the
     * user can choose.
     */
    void doHandleSrcQnsDialog() {
        if ((m_ocgleDcmCBSrcQnsDialog.questionsGroup != null &&
             m_ocgleDcmCBSrcQnsDialog.questionsGroup.getSelectedCheckbox() != null) ||
            (m_ocgleDcmCBSrcQnsDialog.selectedCBList != null &&
             m_ocgleDcmCBSrcQnsDialog.selectedCBList.size() > 0)) {
            if ("create".equals(srcQnDlgState)) {
                // For create and delete the selected checkbox's name is used as the source
                // question id.
                createCB(m_ocgleDcmCBSrcQnsDialog.questionsGroup.getSelectedCheckbox().getName());
            } else if ("delete".equals(srcQnDlgState)) {
                deleteCB(m_ocgleDcmCBSrcQnsDialog.questionsGroup.getSelectedCheckbox().getName());
            } else if ("show".equals(srcQnDlgState)) {
                // Show works on the whole multi-selection, so no single id is passed.
                showCB(null);
            } else if ("showTarget".equals(srcQnDlgState)) {
                // Existing highlighting is cleared first, the remembered source ids are dropped
                // and source highlighting is switched off. Targets of every selected source are
                // then colored, then the sources themselves, and isSrcTrgtQnHLOn marks that this
                // combined view is active.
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
                // Any other state gets the 'select a field' message. The error vector holds one
                // inner vector of messages, is shown through cbOKCancelMessage, and is emptied and
                // nulled afterwards so later code does not see these messages.
                OcgleDcmErrorScreen ocgleDcmErrorScreen =
                    new OcgleDcmErrorScreen((Frame) ocgle.getParent(), "Fatal Error", true, ocgle);
                ocgle.m_ocgleErrors = new Vector();
                ocgle.m_ocgleErrors.addElement(new Vector());
                ((Vector) ocgle.m_ocgleErrors.elementAt(0)).addElement(" Select a field before this action");
                ocgleDcmErrorScreen.addErrorMessages(((Vector) ocgle.m_ocgleErrors.elementAt(0)));

                cbOKCancelMessage(ocgle.m_ocgleErrors, "VALIDATION_CB_MORE_FIELD", ocgleDcmErrorScreen);


                if (ocgle.m_ocgleErrors != null) {
                    ocgle.m_ocgleErrors.removeAllElements();
                    ocgle.m_ocgleErrors = null;
                }
            }
        } else {
            m_ocgleDcmCBSrcQnsDialog.dispose();
            cbOKMessage("SELECT_SRC_QN");
            m_ocgleDcmCBSrcQnsDialog.show();
        }
    }

    /**
     * Joins, each followed by a comma, the values of m_ocgleTrgtSrcDbList whose keys start with
     * questionId, in the map's iteration order. When no key matches it returns null.
     */
    private String SrcQnsForTrgQns(String questionId) {
        Iterator iter = m_ocgleTrgtSrcDbList.keySet().iterator();
        String keyVal = null;
        String mappingString = null;

        while (iter.hasNext()) {
            keyVal = (String) iter.next();
            if (keyVal.indexOf(questionId) == 0) {

                mappingString =
                        ((mappingString != null) ? (mappingString + (String) m_ocgleTrgtSrcDbList.get(keyVal) + ",") :
                         (mappingString + (String) m_ocgleTrgtSrcDbList.get(keyVal) + ","));
            }
        }
        return mappingString;
    }

    /**
     * Counts how often qnId occurs in selItems, stopping at two; for example "Q1" in ["Q1", "Q2",
     * "Q1", "Q1"] gives 2. Elements must be strings.
     */
    private int srcTrgtQnsForSelItems(String qnId, List selItems) {
        int entCount = 0;

        for (int i = 0; i < selItems.size(); i++) {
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

            // Checkboxes are skipped and group containers are not entered, so only top-level form
            // fields are collected.
            if (!(items[i] instanceof OcgleDcmCheckbox)) {
                if (items[i] instanceof OcgleDcmBaseItem) {
                    if (((OcgleDcmBaseItem) items[i]).entityType.equalsIgnoreCase("FormField")) {
                        // The match uses the Y of the field's component item and exact double
                        // equality, so a position off by any fraction is not collected.
                        if (posY == ((OcgleDcmBaseItem) items[i]).ocgleComponentItem.getY()) {
                            vect.add(items[i]);
                        }
                    }
                } else if (items[i] instanceof OcgleDcmGroupContainer) {}
            }
        }
    }

    /**
     * Only records the action and opens the dialog listing sources that already have blocks; the
     * removal itself runs in deleteCB once a source is chosen.
     */
    public void doDeleteCondBlock() {
        srcQnDlgState = "delete";
        showSrcQnsDialog(srcQnDlgState);
    }

    /**
     * Removes all blocks of one source question after the user confirms. The source must have an
     * entry in condBlockLinesList.
     */
    private void deleteCB(String srcQnId) {
        m_ocgleDcmCBSrcQnsDialog.dispose();
        String lineUniqueId = null;
        List createdLineIds = new ArrayList();
        String cbPrefixId = null;

        List items = (ArrayList) condBlockLinesList.get(srcQnId);
        LayoutItem line = null;

        // Block ids come from the group containers by cutting the '_begin' or '_end' suffix, so a
        // begin and end pair yields one id; for example "0.42_3_I0_begin" gives "0.42_3_I0".
        for (int i = 0; i < items.size(); i++) {
            line = (LayoutItem) items.get(i);
            if (line instanceof OcgleDcmGroupContainer) {
                lineUniqueId = ((OcgleDcmGroupContainer) line).m_condBranchId;
                String tempLineUniqueId = lineUniqueId.substring(0, lineUniqueId.lastIndexOf("_"));
                if (!createdLineIds.contains(tempLineUniqueId)) {
                    createdLineIds.add(tempLineUniqueId);
                }
            }
        }
        // The blocks are highlighted first so the user sees what will go. If the user answers No,
        // the method returns with that highlighting still shown and nothing removed.
        if (createdLineIds.size() > 0) {
            showCB(srcQnId);
            int retValue =
                yesNoConfirmationDialog("Do you really want to delete conditional block(s) for the select source question",
                                        "Yes", "No");
            if (retValue == 0) {
                return;
            } else {
                // After Yes the source can be offered again for creation, and isCBMapChanged
                // forces loadCBlinesForCBids to rebuild its cache.
                condBlkCreatedForSrcList.remove(srcQnId);
                isCBMapChanged = true;
            }
        }

        // Each id strips this source's entries from all layout items; removing the map entry again
        // on later passes is harmless. When no ids were found the loop is skipped and only the
        // highlighting is cleared.
        for (int i = 0; i < createdLineIds.size(); i++) {
            lineUniqueId = (String) createdLineIds.get(i);
            if (lineUniqueId != null && lineUniqueId.length() > 0) {
                cbPrefixId = srcQnId + "-" + lineUniqueId;
                condBlockLinesList.remove(srcQnId);
                deleteCondBlocksForSrc(ocgle.m_layoutBaseContainer.getItems(), cbPrefixId, lineUniqueId, srcQnId);
            }

            if (i == (createdLineIds.size() - 1)) {
                doClearQuestionsHighlighting(false);
            }
        }
        // Passing true also drops the remembered sources and source highlighting, since the shown
        // blocks no longer exist.
        doClearQuestionsHighlighting(true);
        cbQuestionHighlighted = null;
    }

    /**
     * Maps the Alert result to 1 for the first button and 0 for the second or any other result,
     * such as closing the alert, so callers treat only an explicit Yes as consent.
     */
    private int yesNoConfirmationDialog(String msg, String yesLabel, String noLabel) {
        Alert frm = new Alert((Frame) ocgle.getParent(), msg, 1, 3);
        frm.setButtonLabel(1, yesLabel);
        frm.setButtonLabel(2, noLabel);

        int result = frm.runAlert();

        switch (result) {
        case 1:
            return 1;
        case 2:
            return 0;
        default:
            return 0;
        }
    }

    /**
     * Strips parentId from compId, together with the ':' after it when compId is longer than
     * pLength. replaceFirst treats parentId as a regular expression, so a '.' in it matches any
     * character.
     */
    private String getCBId(String compId, String parentId, int pLength) {
        if (compId.length() > pLength) {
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
            // For a checkbox the whole group from m_ocgleCheckboxGroupList is updated, so every
            // checkbox of the question is handled, possibly several times when several of its
            // checkboxes appear in the array.
            if (child instanceof OcgleDcmCheckbox) {
                checkboxGroup =
                        (OcgleDcmCheckboxGroup) ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox) child).checkboxGroupEntityId);
                for (int i1 = 0; i1 < checkboxGroup.getCheckboxVector().size(); i1++) {
                    OcgleDcmCheckbox checkbox = (OcgleDcmCheckbox) checkboxGroup.getCheckboxVector().elementAt(i1);
                    String condBranchId = checkbox.m_condBranchId;
                    String prevCBIdForSrcQn = checkbox.m_srcQnsForCondBlock;

                    // An item is touched only when its ids contain cbId as a substring.
                    // getCbIdForDeletion then removes every entry of this source, not only cbId,
                    // from both the branch ids and the source ids.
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
            index = 0;
            // cbErrorSizeWhileValidation doubles as the scan position of getCbIdForDeletion, so it
            // is reset before the next item.
            cbErrorSizeWhileValidation = 0;
        }

        // Reports the change to the applet through setChanged once per array, nested group arrays
        // included.
        ocgle.setChanged();
    }

    // clears the conditional block details of the item, recursing into group containers
    private void deleteCBdetails(LayoutItem item) {
        List valObjects = null;
        OcgleDcmCheckboxGroup checkboxGroup = null;
        int index = 0;
        // All five block fields are cleared; a currentYforCB of -1 tells getMinMaxY and
        // isItemWithinBlk to fall back to the item's own location.
        if (item instanceof OcgleDcmCheckbox) {
            checkboxGroup =
                    (OcgleDcmCheckboxGroup) ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox) item).checkboxGroupEntityId);
            ((OcgleDcmCheckbox) item).m_condBranchId = null;
            ((OcgleDcmCheckbox) item).m_suppressBranchId = null;
            ((OcgleDcmCheckbox) item).m_srcQnsForCondBlock = null;
            ((OcgleDcmCheckbox) item).m_targetQnId = null;
            ((OcgleDcmCheckbox) item).currentYforCB = -1d;
            // index is always 0 here, so a checkbox is repainted in the normal color unless the
            // combined source and target view is active.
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
            // A form field loses its color only when it is not already normal, not in a source
            // color and the combined view is off; other base items just stop showing their block
            // line marker.
            if (((OcgleDcmBaseItem) item).entityType.equalsIgnoreCase("FormField")) {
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
            // Labels follow the same color rule as form fields.
            if (((OcgleDcmLabel) item).getBackground() != normalQnsColor) {
                if ((((OcgleDcmLabel) item).getBackground() != srcQnsColorHLon) &&
                    (((OcgleDcmLabel) item).getBackground() != srcQnsColor) && !isSrcTrgtQnHLOn) {
                    ((OcgleDcmLabel) item).setBackground(normalQnsColor);
                }
            }
        } else if (item instanceof OcgleDcmGroupContainer) {
            // Only direct children that are labels, checkboxes or base items are cleared; nested
            // group containers are not entered.
            LayoutItem childItem = null;
            LayoutItem[] items = item.getItems();
            for (int i = 0; i < items.length; i++) {
                childItem = items[i];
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



  /* Compares the minMax difference */
  class ValueComparer implements Comparator{

        /**
         * Maps each key to its Y span as a string, as built by cbLinesSortedList.
         */
        private  Map        diffData            = null;

        public ValueComparer(Map diffData){
            this.diffData = diffData;
        }
        /**
         * Compare the mapped strings as floats, in descending order
         */
        public int compare(Object o1,Object o2) {

            // Both values are parsed from strings; a key missing from diffData makes Float.valueOf
            // throw a NullPointerException.
            float f1 = (Float.valueOf(((String)diffData.get(o1)))).floatValue();
            float f2 = (Float.valueOf(((String)diffData.get(o2)))).floatValue();


            // Returning 1 instead of 0 for equal spans means no two keys ever compare equal, so
            // the TreeMap keeps every key even when spans tie; lookups by key on such a map find
            // nothing, so it is only iterated.
            if(f1==f2) {
                return 1;
            }
            else {
                // Keys are sorted in descending order of their mapped float. For example, with 3.0
                // and 1.5 the result is -1, so 3.0 comes first.
                return (f2 > f1) ? 1 : -1;
            }
        }

  }

	/**
	 * Called after a begin or end line group was dragged, with trQtId set to "_begin" or "_end".
	 * It copies the moved group's stored min, max and 'min:max' bounds to the line groups of the
	 * same block part, both in the applet's group list and in the source's list in
	 * condBlockLinesList.
	 */
	private void updateCBLine(LayoutItem layoutItem, String trQtId) {
		double minY = 0;
		double maxY = 0;
		String mSrcQnsForCondBlock = ((OcgleDcmGroupContainer) layoutItem).m_srcQnsForCondBlock;
		String mCondBranchId = ((OcgleDcmGroupContainer) layoutItem).m_condBranchId;
		// The prefix keeps the trailing underscore, for example "0.42_3_I0_begin" gives
		// "0.42_3_I0_", so the begin and end groups of this block part both contain it.
		String mCBIdStartWithQnId = mCondBranchId.substring(0,
				mCondBranchId.lastIndexOf("_") + 1);
		String mInitalBranchLineMinY = ((OcgleDcmGroupContainer) layoutItem).m_condBranchMinY;
		String mInitialBranchLineMaxY = ((OcgleDcmGroupContainer) layoutItem).m_condBranchMaxY;
		String minMaxY = ((OcgleDcmGroupContainer) layoutItem).m_minMaxY;
		List lineList = (ArrayList) condBlockLinesList.get(mSrcQnsForCondBlock);
		LayoutItem gcLayoutItem = null;
		Enumeration ocgleLEGroupListNew = ocgle.m_ocgleLEGroupList.elements();
		OcgleDcmGroupContainer gcItem = null;
		while (ocgleLEGroupListNew.hasMoreElements()) {
			gcItem = (OcgleDcmGroupContainer) ocgleLEGroupListNew.nextElement();
			// Only line groups, whose ocgleGroupId starts with '_', are updated; each gets the
			// bounds whether it is the moved group or another group containing the prefix.
			if (gcItem.ocgleGroupId.indexOf("_") == 0) {
				if (mCondBranchId.equals(gcItem.m_condBranchId)) {
					gcItem.m_condBranchMinY = mInitalBranchLineMinY;
					gcItem.m_condBranchMaxY = mInitialBranchLineMaxY;
					gcItem.m_minMaxY = minMaxY;
				} else if (gcItem.m_condBranchId.indexOf(mCBIdStartWithQnId) != -1) {
					gcItem.m_condBranchMinY = mInitalBranchLineMinY;
					gcItem.m_condBranchMaxY = mInitialBranchLineMaxY;
					gcItem.m_minMaxY = minMaxY;
				}

			}
		}

		// In the stored list the moved group's entry also takes the dragged location, so a later
		// drawCBlines puts it where it was dropped. The partner gets only the bounds: its id
		// contains the prefix but not trQtId, so moving the begin line updates the end line and
		// vice versa.
		for (int i = 0; i < lineList.size(); i++) {
			gcLayoutItem = (LayoutItem) lineList.get(i);
			if (gcLayoutItem instanceof OcgleDcmGroupContainer) {
				if (mCondBranchId.equals(((OcgleDcmGroupContainer) gcLayoutItem).m_condBranchId)) {
					((OcgleDcmGroupContainer) gcLayoutItem).setItemLocation(
							layoutItem.getItemLocation().getX(),
							layoutItem.getItemLocation().getY());
					((OcgleDcmGroupContainer) gcLayoutItem).m_condBranchMinY = mInitalBranchLineMinY;
					((OcgleDcmGroupContainer) gcLayoutItem).m_condBranchMaxY = mInitialBranchLineMaxY;
					((OcgleDcmGroupContainer) gcLayoutItem).m_minMaxY = minMaxY;
				} else if (((OcgleDcmGroupContainer) gcLayoutItem).m_condBranchId.indexOf(mCBIdStartWithQnId) != -1
						&& ((OcgleDcmGroupContainer) gcLayoutItem).m_condBranchId.indexOf(trQtId) == -1) {
					((OcgleDcmGroupContainer) gcLayoutItem).m_condBranchMinY = mInitalBranchLineMinY;
					((OcgleDcmGroupContainer) gcLayoutItem).m_condBranchMaxY = mInitialBranchLineMaxY;
					((OcgleDcmGroupContainer) gcLayoutItem).m_minMaxY = minMaxY;
				}
			}
		}

	}

	/**
	 * Rebuilds cbLinesMapForCBid, from block id to an OcgleDcmCondBlockDetails with bounds, label,
	 * target, page count, suppress id and first page, whenever isCBMapChanged is set or the cache
	 * is empty.
	 */
	private void loadCBlinesForCBids() {

		if (isCBMapChanged || cbLinesMapForCBid.size() == 0) {
			cbLinesMapForCBid = new HashMap();
			List resultVector = null;
			Iterator keyIterator = condBlockLinesList.keySet().iterator();
			String qnId = null;
			OcgleDcmGroupContainer gc = null;
			List groupContnrList = null;
			LayoutItem groupLayout;
			OcgleDcmCondBlockDetails cBlineMinMaxYHolder = null;
			while (keyIterator.hasNext()) {

				qnId = (String) keyIterator.next();
				groupContnrList = (ArrayList) condBlockLinesList.get(qnId);
				for (int i = 0; i < groupContnrList.size(); i++) {
					groupLayout = (LayoutItem) groupContnrList.get(i);
					if (groupLayout instanceof OcgleDcmGroupContainer) {
						String cbId = ((OcgleDcmGroupContainer) groupLayout).m_condBranchId;
						// Cutting the suffix makes begin and end groups share a key; only the
						// first group seen per key is stored, which is the begin group because it
						// comes first in each list.
						String tempCBid = cbId.substring(0, cbId.lastIndexOf("_"));
						if (cbLinesMapForCBid.containsKey(tempCBid) == false) {
							resultVector = new ArrayList();
							cBlineMinMaxYHolder = new OcgleDcmCondBlockDetails();
							// m_minMaxY must be 'min:max', for example "100.0:250.0", or the split
							// and parse fail.
							String[] minMaxHolder = ((OcgleDcmGroupContainer) groupLayout).m_minMaxY
									.split(":");
							cBlineMinMaxYHolder.setMinY(Double
									.parseDouble(minMaxHolder[0]));
							cBlineMinMaxYHolder.setMaxY(Double
									.parseDouble(minMaxHolder[1]));
							cBlineMinMaxYHolder
									.setLineLabel(((OcgleDcmGroupContainer) groupLayout).lineLabel);
							cBlineMinMaxYHolder
									.setTrgtQnId(((OcgleDcmGroupContainer) groupLayout).m_targetQnId);
							cBlineMinMaxYHolder
									.setNumOfPages(((OcgleDcmGroupContainer) groupLayout).numOfBlkForCB);
							cBlineMinMaxYHolder
									.setSuppressBlkId(((OcgleDcmGroupContainer) groupLayout).m_suppressBranchId);
							cBlineMinMaxYHolder
									.setPageNum(((OcgleDcmGroupContainer) groupLayout).firstBlockPageNo);
							cbLinesMapForCBid.put(tempCBid, cBlineMinMaxYHolder);
						}
					}

				}
			}
			// The flag is cleared only here; every change to block lines must set it again so the
			// next reader rebuilds the cache.
			isCBMapChanged = false;

		}

	}

	/**
	 * Returns the cached details of the given blocks, widest Y span first. The input holds
	 * ':'-separated 'source-blockId' entries as stored in m_condBranchId; every block must be in
	 * the cache, which is refreshed first.
	 */
	protected List cbLinesSortedList(String CbLineIds) {
		loadCBlinesForCBids();
		String[] cBlkIds = CbLineIds.split(":");
		Map diffCbBlkCombMaxMin = null;
		List cBlkLineMinMaxYHolder = new ArrayList(cBlkIds.length);
		int size = cBlkIds.length;
		if (size == 1)
			size = 2;
		double[] cbLineMinMaxYHolder = new double[(size - 1) * 3];
		int loc = 0;
		diffCbBlkCombMaxMin = new HashMap(); // stores the difference between
												// the combined maximum and
												// minimum y values for
												// conditional block
		String condBlkId = "";
		OcgleDcmCondBlockDetails cBlineMinMaxYHolder = null;
		String trgtQnId = "";
		for (int i = 0; i < cBlkIds.length; i++) {
			// The key is the text after the first '-', for example "Q1-0.42_3_I0" gives
			// "0.42_3_I0". setCondBlkId writes the key into the shared cached object.
			trgtQnId = cBlkIds[i].substring(cBlkIds[i].indexOf("-") + 1,
					cBlkIds[i].length());
			cBlineMinMaxYHolder = (OcgleDcmCondBlockDetails) cbLinesMapForCBid.get(trgtQnId);
			double maxY = cBlineMinMaxYHolder.getMaxY();
			double minY = cBlineMinMaxYHolder.getMinY();
			cBlineMinMaxYHolder.setCondBlkId(trgtQnId);

			// Span example: bounds 100.0 and 250.0 store "150.0", which ValueComparer orders by.
			diffCbBlkCombMaxMin.put(trgtQnId, (maxY - minY) + "");
		}
		// Need to sort the gl line according to their minmax height.
		Comparator rComp = new ValueComparer(diffCbBlkCombMaxMin);
		Map sortedCBlkDiffMap = new TreeMap(rComp);
		sortedCBlkDiffMap.putAll(diffCbBlkCombMaxMin);
		Set keySet = sortedCBlkDiffMap.keySet();
		Iterator iterator = keySet.iterator();
		// The TreeMap keys come out widest span first, and each maps back to its cached details.
		while (iterator.hasNext()) {
			String trgtCBKey = (String) iterator.next();
			cBlineMinMaxYHolder = (OcgleDcmCondBlockDetails) cbLinesMapForCBid.get(trgtCBKey);
			cBlkLineMinMaxYHolder.add(cBlineMinMaxYHolder);
		}
		return cBlkLineMinMaxYHolder;

	}

	/**
	 * This method gets the repeating group id for a given question id
	 *
	 * @param trgtQnId
	 * @return the repeating group id, or null if the question is in none
	 */
	private String getRepeatingQnsListForQnId(String trgtQnId) {
		Set repeatGrpQuesIds = quesGrpQnsMap.keySet();
		java.util.Iterator iterator = repeatGrpQuesIds.iterator();
		List grpQuesQnsList = null;
		String grpQuesId = null;

		// The first group found in the map's iteration order wins when a question belongs to
		// several groups. Every value must be a List of question id strings.
		while (iterator.hasNext()) {
			grpQuesId = (String) iterator.next();
			grpQuesQnsList = (ArrayList) quesGrpQnsMap.get(grpQuesId);
			for (int i = 0; i < grpQuesQnsList.size(); i++)
				if (trgtQnId.equals((String) grpQuesQnsList.get(i)) == true)
					return grpQuesId;
		}
		return null;
	}

	/**
	 * Adds the overlap message for a source question to error vector 3 unless the same text is
	 * already there; m_ocgleErrors must hold at least four vectors.
	 */
	private String addCBoverlapMsg(List layoutItems, String hdrQnId,
			Vector chkbxItems, String trgtQnId) {
		int flag = 0;
		Vector cberrorVector = (Vector) ocgle.m_ocgleErrors.elementAt(3);

		for (int i = 0; i < cberrorVector.size(); i++) {
			if (cberrorVector.get(i).equals(
					" Conditional Block line overlapping with the block question for source question \""
							+ hdrQnId + "\"") == true) {
				flag = 1;
				break;
			}
		}
		if (flag == 0) {
			// A null hdrQnId is replaced by the source name of trgtQnId before the message is
			// added, and that value is returned.
			if (hdrQnId == null)
				hdrQnId = getNameForQnId(trgtQnId, null, "source");

			((Vector) ocgle.m_ocgleErrors.elementAt(3)).addElement(" Conditional Block line overlapping with the block question for source question \""
					+ hdrQnId + "\"");
			flag = 0;
		}
		return hdrQnId;
	}

	/**
	 * Checks every item against every block range of source hdrQnId and adds messages to
	 * cbErrorsSet: questions cut by a begin or end line, mandatory questions inside a block of
	 * this source, repeating groups only partly inside, and nested sources whose blocks stick out.
	 * blkEndPos holds 'min:max' ranges, cBLinesList the block id at the same index, and blockWidth
	 * the Y offset of the enclosing group, or -1 at top level.
	 */
	private void validateInnerCBlocks(LayoutItem[] layoutItmArr, List blkEndPos,
			String hdrQnId, List quesgrpQidList, double blockWidth,
			List cBLinesList) {
		List srcQnsList = new ArrayList();
		OcgleDcmLabel blockQnLabel = null;
		OcgleDcmLabel srcQnLabel = null;
		double cbLineMinY = 0d, cbLineMaxY = 0d;
		String mandCBErrMesg = null, cbErrorMessage = "";
		List cbLineDetails = null;
		List cbLineDetailsList = null;
		String srcQuesId = null;
		String srcQnName = null;
		String trgtMandQnId = null;
		String trgtQnId = null;
		String str = "";
		int pageNo = 0;
		String mSrcQnsForCondBlock = null;
		LayoutItem item = null;
		LayoutItem gcLayoutItem = null;
		double blkQnAttched = -1;
		double itemBlock = -1;
		String[] blkPos = null;
		double minX = 0;
		double maxOfX = 0;
		// A null array means the whole layout; recursion passes a group's children.
		if (layoutItmArr == null)
			layoutItmArr = ocgle.m_layoutBaseContainer.getItems();

		for (int i = 0; i < layoutItmArr.length; i++) {
			item = layoutItmArr[i];
			// Block line labels (entityId "0"), block lines (blockId -1) and line groups are
			// skipped, as they belong to the blocks themselves.
			if (item instanceof OcgleDcmLabel) {
				if ("0".equals(((OcgleDcmLabel) item).entityId))
					continue;
			}
			if ((item instanceof OcgleDCMPageBreak)) {
				if (((OcgleDCMPageBreak) item).blockId == -1)
					continue;
			}
			if (item instanceof OcgleDcmGroupContainer) {
				if (((OcgleDcmGroupContainer) item).ocgleGroupId.indexOf("_") == 0) {
					continue;
				}
			}

			for (int j = 0; j < blkEndPos.size(); j++) {

				// Each range is 'min:max', so minX and maxOfX hold Y bounds.
				blkPos = ((String) blkEndPos.get(j)).split(":");
				minX = Double.parseDouble(blkPos[0]);
				maxOfX = Double.parseDouble(blkPos[1]);

				// The block id is cut just after the underscore before its "_I" page marker, for
				// example "0.42_3_I0" gives "0.42_3_", so getMinMaxYFromCBLineListForCbId spans
				// every page part of the block.
				trgtMandQnId = (String) cBLinesList.get(j);
				if (trgtMandQnId != null) {
					int lastUnderScore = trgtMandQnId.lastIndexOf("_I");
					trgtMandQnId = trgtMandQnId.substring(0, lastUnderScore + 1);
					double[] cbLinesList = getMinMaxYFromCBLineListForCbId(
							hdrQnId, trgtMandQnId);
					cbLineMinY = cbLinesList[0];
					cbLineMaxY = cbLinesList[1];
				}

				if (item instanceof OcgleDcmCheckbox) {
					OcgleDcmCheckboxGroup chkbxGrp = (OcgleDcmCheckboxGroup) ocgle.m_ocgleCheckboxGroupList
							.get(((OcgleDcmCheckbox) item).checkboxGroupEntityId);
					String quesId = chkbxGrp.ocgleDCMQuestionAttributes.dcmQuestionId;
					OcgleDcmCheckbox chkbx = null;
					// Inside a group the group's Y is added to the item's own Y, unless
					// currentYforCB already holds an absolute value.
					if (blockWidth != -1)
						blkQnAttched = blockWidth;
					// Entry 0 says whether the item lies inside the range, entry 1 whether a begin
					// or end line cuts through it.
					List blkQnAttchScenaro = isItemWithinBlk(item, minX, maxOfX,
							blkQnAttched);

					/* checks whether block question is within cb */
					if ("Y".equals(blkQnAttchScenaro.get(0))) {
						// The source itself is exempt. vaidateInner runs once per checkbox of the
						// group to check sources nested in this block, and srcQuesId ends up
						// holding the last checkbox's source ids.
						if (quesId.equals(hdrQnId) == false) {
							for (int k = 0; k < (chkbxGrp.getCheckboxVector().size()); k++) {
								chkbx = (OcgleDcmCheckbox) chkbxGrp.getCheckboxVector()
										.elementAt(k);
								mSrcQnsForCondBlock = ((OcgleDcmCheckbox) layoutItmArr[i]).m_srcQnsForCondBlock;
								cbErrorMessage = vaidateInner(hdrQnId,
										mSrcQnsForCondBlock, quesId, srcQnsList,
										cbLineMinY, cbLineMaxY, cbErrorMessage);
								srcQuesId = chkbx.m_srcQnsForCondBlock;

							}
						}
						// quesgrpQidList is shared across the recursion, so each repeating group
						// is checked once per validation of this source.
						String repeatQnId = getRepeatingQnsListForQnId(quesId);
						if (repeatQnId != null && !quesgrpQidList.contains(repeatQnId)) {
							quesgrpQidList.add(repeatQnId);
							isRepeatQnsUnderCBline(hdrQnId, repeatQnId, blkEndPos);
						}
					}

					// A line cutting through the question is reported with both names; cbErrorsSet
					// keeps each text once.
					if ("Y".equals(blkQnAttchScenaro.get(1))) {

						if (srcQnName == null) {
							srcQnName = getNameForQnId(hdrQnId, null, "source");
						}
						String itmLabel = getNameForQnId(quesId,
								null, null);
						cbErrorsSet.add("Begin or End line for a conditional block overlaps a question. Refer to question \""
								+ itmLabel
								+ "\" for source question \""
								+ srcQnName
								+ "\".");

					}
					// A mandatory question whose source ids include this source is reported.
					if (srcQuesId != null) {
						if (srcQuesId.indexOf(hdrQnId) != -1) {
							if (mandatoryQnsList.contains(quesId)) {
								if (srcQnName == null)
									srcQnName = getNameForQnId(hdrQnId, null, "source");
								String itmLabel = getNameForQnId(quesId,
										null, null);
								cbErrorsSet.add("A conditional block for source question \""
										+ srcQnName
										+ "\" includes "
										+ "a mandatory question \""
										+ itmLabel
										+ "\".");
							}

						}
					}
				} else if (item instanceof OcgleDcmBaseItem) {

					// Form fields get the same checks as checkboxes, using the field's own source
					// ids.
					if (((OcgleDcmBaseItem) layoutItmArr[i]).entityType
							.equalsIgnoreCase("FormField")) {
						String quesId = ((OcgleDcmBaseItem) layoutItmArr[i]).ocgleDCMQuestionAttributes.dcmQuestionId;
						if (blockWidth != -1)
							blkQnAttched = blockWidth;
						srcQuesId = ((OcgleDcmBaseItem) layoutItmArr[i]).m_srcQnsForCondBlock;
						List blkQnAttchScenaro = isItemWithinBlk(item, minX, maxOfX,
								blkQnAttched);
						if ("Y".equals(blkQnAttchScenaro.get(0))) {
							String m_srcQnsForCondBlock = ((OcgleDcmBaseItem) layoutItmArr[i]).m_srcQnsForCondBlock;
							if (quesId.equals(hdrQnId) == false)
								cbErrorMessage = vaidateInner(hdrQnId,
										m_srcQnsForCondBlock, quesId, srcQnsList,
										cbLineMinY, cbLineMaxY, cbErrorMessage);
							String repeatQnId = getRepeatingQnsListForQnId(quesId);
							if (repeatQnId != null && !quesgrpQidList.contains(repeatQnId)) {
								quesgrpQidList.add(repeatQnId);
								isRepeatQnsUnderCBline(hdrQnId, repeatQnId, blkEndPos);
							}
						}
						/* checks whether a begin or end line overlaps the question */
						if ("Y".equals(blkQnAttchScenaro.get(1))) {

							if (srcQnName == null) {
								srcQnName = getNameForQnId(hdrQnId, null, "source");
							}
							String itmLabel = getNameForQnId(quesId,
									null, null);
							cbErrorsSet.add("Begin or End line for a conditional block overlaps a question. Refer to question \""
									+ itmLabel
									+ "\" for source question \""
									+ srcQnName
									+ "\".");
						}
						if (srcQuesId != null) {
							if (srcQuesId.indexOf(hdrQnId) != -1) {
								if (mandatoryQnsList.contains(quesId)) {
									if (srcQnName == null)
										srcQnName = getNameForQnId(hdrQnId, null,
												"source");
									String itmLabel = getNameForQnId(quesId,
											null, null);
									cbErrorsSet.add("A conditional block for source question \""
											+ srcQnName
											+ "\" includes "
											+ "a mandatory question \""
											+ itmLabel
											+ "\".");
								}

							}
						}
					}
				} else if (item instanceof OcgleDcmGroupContainer) {
					// Children are checked with the group's Y as offset. This recursion runs once
					// per range j, so messages repeat and the set keeps one copy.
					LayoutItem[] grpItemsList = item.getItems();
					validateInnerCBlocks(
							grpItemsList,
							blkEndPos,
							hdrQnId,
							quesgrpQidList,
							item.getItemLocation().getY(),
							cBLinesList);
				} else if ((layoutItmArr[i]) instanceof OcgleDcmLabel) {
					if (blockWidth != -1)
						blkQnAttched = blockWidth;
					srcQuesId = ((OcgleDcmLabel) layoutItmArr[i]).m_srcQnsForCondBlock;
					List blkQnAttchScenaro = isItemWithinBlk(item, minX, maxOfX,
							blkQnAttched);
					if (item instanceof OcgleDcmLabel) {
						if ("Y".equals(blkQnAttchScenaro.get(1))) {
							blockQnLabel = (OcgleDcmLabel) layoutItmArr[i];

							if (srcQnName == null) {
								srcQnName = getNameForQnId(hdrQnId, null, "source");
							}
							String itmLabel = blockQnLabel.getText();
							cbErrorsSet.add("Begin or End line for a conditional block overlaps a question. Refer to question \""
									+ itmLabel
									+ "\" for source question \""
									+ srcQnName + "\".");
						}

					}

				}

			}
			// Per-item state is reset so the next item does not inherit an offset or source ids.
			blkQnAttched = -1;
			itemBlock = -1;
			srcQuesId = null;
			item = null;
			gcLayoutItem = null;

		}
	}

	/**
	 * Returns the smallest stored min and largest stored max over the begin groups of hdrQnId
	 * whose block id contains trgtQnId; with a prefix such as "0.42_3_" that covers every page
	 * part. Both values stay -1 when the source has no lines or nothing matches.
	 */
	private double[] getMinMaxYFromCBLineListForCbId(String hdrQnId, String trgtQnId) {
		double[] cBlineMinMaxYHolder = new double[2];
		String quesId = null;
		List groupContnrList = null;
		LayoutItem gcLayoutitem = null;
		OcgleDcmGroupContainer gc = null;
		double minY = -1, maxY = -1;
		double minYGlobal = -1, maxYGlobal = -1;
		groupContnrList = (ArrayList) condBlockLinesList.get(hdrQnId);
		if (groupContnrList != null) {

			for (int i = 0; i < groupContnrList.size(); i++) {
				gcLayoutitem = (LayoutItem) groupContnrList.get(i);
				if (gcLayoutitem instanceof OcgleDcmGroupContainer) {

					String cbId = ((OcgleDcmGroupContainer) gcLayoutitem).m_condBranchId;
					if (cbId.indexOf("_begin") != -1) {
						if (cbId.indexOf(trgtQnId) != -1) {
							minYGlobal = Double
									.parseDouble(((OcgleDcmGroupContainer) gcLayoutitem).m_condBranchMinY);
							maxYGlobal = Double
									.parseDouble(((OcgleDcmGroupContainer) gcLayoutitem).m_condBranchMaxY);
							if (minY == -1 || minY > minYGlobal) {
								minY = minYGlobal;
							}
							if (maxY == -1 || maxY < maxYGlobal) {
								maxY = maxYGlobal;
							}
						}
					}
				}

			}
		}
		cBlineMinMaxYHolder[0] = minY;
		cBlineMinMaxYHolder[1] = maxY;
		return cBlineMinMaxYHolder;
	}

	/**
	 * Reports members of a repeating question group that lie outside every block range of the
	 * source. The group must have an entry in quesGrpQnsMap.
	 */
	private void isRepeatQnsUnderCBline(String hdrQnId, String repeatQnId,
			List cbBlockPosLst) {
		LayoutItem itemfound = null;
		String qnName = "";
		String qnId = null;
		String srcQnName = null;
		String blockLabel = "";
		List groupQuestns = (ArrayList) quesGrpQnsMap.get(repeatQnId);
		for (int i = 0; i < groupQuestns.size(); i++) {
			qnId = (String) groupQuestns.get(i);
			if (!qnId.equals(hdrQnId)) {
				// getItemForDcmQnId appends to itemsListForQnId, so it is emptied before each
				// lookup. When the question lives only inside groups the lookup returns null and
				// the list holds those groups; otherwise the direct item is used.
				itemsListForQnId = new ArrayList();
				LayoutItem layoutItem = getItemForDcmQnId(qnId, null);

				if (itemsListForQnId.size() == 0) {
					if (layoutItem != null) {
						itemsListForQnId.add(layoutItem);
					}
				}

				for (int k = 0; k < itemsListForQnId.size(); k++) {
					LayoutItem lItem = (LayoutItem) itemsListForQnId.get(k);
					List allQuestns = new ArrayList();
					// Groups are expanded to the question's own fields, whose currentYforCB is set
					// to their absolute Y.
					if (lItem instanceof OcgleDcmGroupContainer) {
						getItemsFromGCForQnId(lItem.getItems(),
								qnId, lItem.getItemLocation().getY(), allQuestns);
					}

					if (allQuestns.size() == 0) {
						allQuestns.add(lItem);
					}
					for (int j = 0; j < allQuestns.size(); j++) {
						boolean flag = isSrcQnInBlk(cbBlockPosLst,
								(LayoutItem) allQuestns.get(j));
						if (flag == false) {
							qnName = getNameForQnId(qnId, null, null);
							if (srcQnName == null) {
								srcQnName = getNameForQnId(hdrQnId, null, "source");
							}
							// blockLabel stays "", so the message is added for any non-empty name;
							// an empty name adds nothing because "".indexOf("") is 0.
							if (blockLabel != null && qnName != null) {
								if (blockLabel.indexOf(qnName) == -1) {
									cbErrorsSet.add("A repeating question group or a target question is not completely contained within its conditional block. "
											+ "Refer to question "
											+ "\""
											+ qnName
											+ "\""
											+ " "
											+ "for source question "
											+ "\""
											+ srcQnName
											+ "\""
											+ ".");
								}

							}
						}
						qnName = null;
					}
				}

			}
		}
	}

	/**
	 * Looks for sources nested at the current item, namely quesId itself when it has blocks or the
	 * other sources in mSrcQnsForCondBlock, and lets isBlksInner check that their blocks fit
	 * inside the block of hdrQnId. srcQnsList records sources already checked, so each is reported
	 * at most once per validateInnerCBlocks call.
	 */
	private String vaidateInner(String hdrQnId, String mSrcQnsForCondBlock,
			String quesId, List srcQnsList, double cbLineMinY, double cbLineMaxY,
			String cbErrorMessage) {
		LayoutItem srcQuestnItem = null;
		boolean isSrcInner = false;
		String srcQuestnName = getNameForQnId(hdrQnId, null, "source");
		// isSrcInner returns false when the item lies strictly inside a range of hdrQnId; only
		// then is quesId's own block checked in this first step.
		if (quesId!=null&& condBlkCreatedForSrcList.contains(quesId) && !srcQnsList.contains(quesId)) {
			itemsListForQnId = new ArrayList();
			srcQuestnItem = getItemForDcmQnId(quesId, null);
			if (srcQuestnItem != null) {
				isSrcInner = isSrcInner(hdrQnId, null, srcQuestnItem);
				if (!isSrcInner) {
					srcQnsList.add(quesId);
					cbErrorMessage = isBlksInner(quesId, cbLineMinY, cbLineMaxY,
							cbErrorMessage, srcQuestnItem, srcQuestnName);
				}
			}
		}

		if (quesId != null) {
			if (mSrcQnsForCondBlock != null && mSrcQnsForCondBlock.length() > 0
					&& !mSrcQnsForCondBlock.equals(hdrQnId)) {

				// Each other source is tested by isSrcInner against hdrQnId's ranges and then its
				// own, and its blocks are checked when that returns true.
				String[] srcQuesIdList = mSrcQnsForCondBlock.split(":");
				for (int i = 0; i < srcQuesIdList.length; i++) {
					String srcQnId = srcQuesIdList[i];
					itemsListForQnId = new ArrayList();
					if (!srcQnId.equals(hdrQnId) && !srcQnsList.contains(srcQnId)) {
						srcQuestnItem = getItemForDcmQnId(srcQnId, null);
						if (srcQuestnItem != null) {
							isSrcInner = isSrcInner(hdrQnId, srcQnId, srcQuestnItem);
							if (isSrcInner) {
								srcQnsList.add(srcQnId);
								cbErrorMessage = isBlksInner(srcQnId, cbLineMinY,
										cbLineMaxY, cbErrorMessage, srcQuestnItem,
										srcQuestnName);
							}
						}
					}
				}

			} else if (condBlkCreatedForSrcList.contains(quesId) && !srcQnsList.contains(quesId)) {
				itemsListForQnId = new ArrayList();
				srcQuestnItem = getItemForDcmQnId(quesId, null);
				if (srcQuestnItem != null) {
					isSrcInner = isSrcInner(hdrQnId, null, srcQuestnItem);
					if (isSrcInner) {
						srcQnsList.add(quesId);
						cbErrorMessage = isBlksInner(quesId, cbLineMinY, cbLineMaxY,
								cbErrorMessage, srcQuestnItem, srcQuestnName);
					}
				}
			}

		}
		return cbErrorMessage;
	}

    /**
     * Checks that every line group of srcQnId keeps its stored min and max within the window from
     * bgnCBWindowY to endCBWindowY, and that item lc lies in the window. The first failure adds
     * one message and returns the error text with the source name appended, which callers pass
     * back in so the same source is not reported twice.
     */
    private String isBlksInner(String srcQnId, double bgnCBWindowY, double endCBWindowY,
                               String srcQnWithchkboxError, LayoutItem lc, String srcQnLabel) {

        // srcQnId must have lines in condBlockLinesList.
        List block_BgnEndItems = (ArrayList)condBlockLinesList.get(srcQnId);

        groupingForCB = true;
        double nextY = 0, bgnY = 0;

        double csvY = lc.getItemLocation().getY();
        double csvXHeight = csvY + lc.getItemSize().getHeight();

        for (int lt = 0; lt < block_BgnEndItems.size(); lt++) {
            LayoutItem li = (LayoutItem)block_BgnEndItems.get(lt);
            if ((li instanceof OcgleDcmGroupContainer)) {

                nextY =
                        Double.parseDouble(((OcgleDcmGroupContainer)li).m_condBranchMinY);
                bgnY =
                        Double.parseDouble(((OcgleDcmGroupContainer)li).m_condBranchMaxY);

                // Example: a window from 100 to 300 and stored bounds 120 to 320 fail, because 320
                // lies past 300.
                if (!((nextY >= bgnCBWindowY) && (bgnY <= endCBWindowY))) {
                    String QnIdStr =
                        getNameForQnId(srcQnId, null, "source");

                    if (srcQnWithchkboxError.indexOf(QnIdStr) == -1) {
                        srcQnWithchkboxError += QnIdStr;
                        cbErrorsSet.add("The conditional question set for " +
                                        "source question" + " " + "\"" +
                                        QnIdStr + "\" " +
                                        "is not completely contained within the conditional block for " +
                                        "source question" + " " + "\"" +
                                        srcQnLabel + "\"" + ".");
                        return srcQnWithchkboxError;
                    }
                }

                // Index 0 is the first begin group, so the item's own position is checked once.
                if (lt == 0) {
                    if (!((csvY >= bgnCBWindowY) && (csvXHeight <= endCBWindowY))) {
                        String QnIdStr =
                            getNameForQnId(srcQnId, null, "source");
                        if (srcQnWithchkboxError.indexOf(QnIdStr) == -1) {
                            srcQnWithchkboxError += QnIdStr;
                            cbErrorsSet.add("The conditional question set for " +
                                            "source question" + " " + "\"" +
                                            QnIdStr + "\" " +
                                            "is not completely contained within the conditional block for " +
                                            "source question" + " " + "\"" +
                                            srcQnLabel + "\"" + ".");
                            return srcQnWithchkboxError;
                        }
                    }
                }
            }
        }
     return srcQnWithchkboxError; 
    }

    /**
     * Returns false as soon as the item lies strictly inside a range stored on a line group of
     * srcQnId, or of targetQnId when given, and true otherwise.
     */
    private boolean isSrcInner(String srcQnId, String targetQnId,
                                       LayoutItem lc) {

        LayoutItem first = null;
        double csvY = lc.getItemLocation().getY();
        double csvXHeight = csvY + lc.getItemSize().getHeight();
        groupingForCB = true;
        double nextY = 0, bgnY = 0;
        List block_BgnEndItems = null;
        List allPairsTarget = new ArrayList();
        allPairsTarget.add(srcQnId);
        if (targetQnId != null)
            allPairsTarget.add(targetQnId);

        for (int j = 0; j < allPairsTarget.size(); j++) {
            String targetQn = (String)allPairsTarget.get(j);
            // Each listed source must have lines in condBlockLinesList.
            block_BgnEndItems = (ArrayList)condBlockLinesList.get(targetQn);

            for (int lt = 0; lt < block_BgnEndItems.size(); lt++) {
                LayoutItem li = (LayoutItem)block_BgnEndItems.get(lt);
                if ((li instanceof OcgleDcmGroupContainer)) {
                    nextY =
                            Double.parseDouble(((OcgleDcmGroupContainer)li).m_condBranchMinY);
                    bgnY =
                            Double.parseDouble(((OcgleDcmGroupContainer)li).m_condBranchMaxY);
                    if ((csvY > nextY) && (csvXHeight < bgnY)) {
                        return false;
                    }
                }
                // After the last entry of the first source, the bounds switch to the item of
                // srcQnId, so the second source's ranges are tested against that item instead of
                // lc.
                if ((allPairsTarget.size() > 1) &&
                    (lt == (block_BgnEndItems.size() - 1))) {
                    first = getItemForDcmQnId((String)allPairsTarget.get(0),
                                              null);
                    csvY = first.getItemLocation().getY();
                    csvXHeight = csvY + first.getItemSize().getHeight();
                }
            }
        }
        return true;
    }

    /**
     * Returns two entries, "Y" or "N": whether the item lies within the range from bgnY to endY,
     * and whether a line at either Y cuts through the item. maxY is the Y offset of an enclosing
     * group, or -1.
     */
    private List isItemWithinBlk(LayoutItem newItem, double bgnY,
                                       double endY, double maxY) {

        double newItemY = -1;

        int typeFlag = 0;
        List imageList = new ArrayList();
        // A stored currentYforCB is already absolute (typeFlag 1) and is not offset again; group
        // containers get typeFlag 2.
        if (newItem instanceof OcgleDcmCheckbox) {
            newItemY =  ((OcgleDcmCheckbox)newItem).currentYforCB;
            if (newItemY != -1)
                typeFlag = 1;
        } else if (newItem instanceof OcgleDcmBaseItem) {
            newItemY = ((OcgleDcmBaseItem)newItem).currentYforCB;
            if (newItemY != -1)
                typeFlag = 1;
        } else if (newItem instanceof OcgleDcmLabel) {
            newItemY = ((OcgleDcmLabel)newItem).currentYforCB;
            if (newItemY != -1)
                typeFlag = 1;
        } else if (newItem instanceof OcgleDcmGroupContainer) {
            typeFlag = 2;
        }

        if (newItemY == -1) {
            newItemY = newItem.getItemLocation().getY();
        }

        if (maxY != -1) {
            if (typeFlag != 1) {
                newItemY = newItemY + maxY;
            }
        }
        double newItemHt = newItemY + newItem.getItemSize().getHeight();

        // A group counts as inside when its top is at or past the begin line or its bottom at or
        // before the end line; other items need both.
        if (typeFlag == 2) {
            if ((newItemY >= bgnY) || (newItemHt <= endY)) {
                imageList.add("Y");
            } else {
                imageList.add("N");
            }
        } else {
            if ((newItemY >= bgnY) && (newItemHt <= endY)) {
                imageList.add("Y");
            } else {
                imageList.add("N");
            }
        }
        // The offset is removed before the second entry, so the crossing test uses the item's own
        // Y. Line groups never count as cut. Otherwise a line cuts the item when it lies more than
        // 0.6 past its top and more than 0.8 before its bottom: for top 100 and bottom 110 a line
        // at 105 gives "Y", one at 100.5 gives "N".
        if (maxY != -1) {
            if (typeFlag != 1) {
                newItemY = newItemY - maxY;
                newItemHt = newItemHt - maxY;
            }
        }

        // second entry: whether the item crosses the begin or the end line
        if ((newItem instanceof OcgleDcmGroupContainer) &&
            ((((OcgleDcmGroupContainer)newItem).ocgleGroupId.indexOf("_") ==
              0))) {
            imageList.add("N");
        } else if ((((bgnY - newItemY) > 0.600000) &&
                    ((bgnY - newItemHt) < -0.800000)) ||
                   (((endY - newItemY) > 0.600000) &&
                    ((endY - newItemHt) < -0.800000))) {
            imageList.add("Y");
        } else {
            imageList.add("N");
        }
        return imageList;
    }

    /**
     * Validates all blocks of every source and appends the messages to error vector 3 of
     * m_ocgleErrors, which must hold at least four vectors. Per source it checks page spanning,
     * target and indicator containment, the source lying in its own block, overlapping blocks, and
     * nested blocks through validateInnerCBlocks.
     */
    void validateCondBlocks() {

        String targetQnId = null;
        String sourceEntId = null;
        String sourceDcmQuesID = null;
        String srcQnLabel = null;
        String IsMultiBlock = null;

        List srcYList = new ArrayList();

        Iterator iterator =
            condBlockLinesList.keySet().iterator();
        // A fresh set per run; the helpers add their messages here and duplicates collapse.
        cbErrorsSet = new HashSet();

        while (iterator.hasNext()) {

            String QnIdStr = (String)iterator.next();

            List block_BgnEndItems =
                (ArrayList)condBlockLinesList.get(QnIdStr);

            List validateBgnEndYList = new ArrayList();
            List trgtList = new ArrayList();
            Map trgtIdList = new HashMap();
            List bgnQnIdList = new ArrayList();
            Map srcYMap = new HashMap();

            // Begin and end groups of a block part share blkStr, so only the first, the begin
            // group, is used per part.
            for (int lt = 0; lt < block_BgnEndItems.size(); lt++) {
                List blockLines = new ArrayList();

                LayoutItem li = (LayoutItem)block_BgnEndItems.get(lt);

                if (li instanceof OcgleDcmGroupContainer) {
                    String bgnEndStr = ((OcgleDcmGroupContainer)li).m_condBranchId;

                    String blkStr = bgnEndStr.substring(0, bgnEndStr.lastIndexOf("_"));

                    // Source entity and question id come from the first group; the target id is
                    // read from each group because it is reset at the end of every pass.
                    if (sourceEntId == null)
                        sourceEntId = ((OcgleDcmGroupContainer)li).m_CBsrcEntityId;

                    if (targetQnId == null)
                        targetQnId =  ((OcgleDcmGroupContainer)li).m_targetQnId;

                    if (sourceDcmQuesID == null)
                        sourceDcmQuesID =  ((OcgleDcmGroupContainer)li).m_srcQnsForCondBlock;

                    if (!trgtIdList.containsKey(blkStr)) {

                        String minMaxY =  ((OcgleDcmGroupContainer)li).m_minMaxY;

                        String[] minMaxYGroup = minMaxY.split(":");
                        double srcBgnY = Double.parseDouble(minMaxYGroup[0]);
                        double srcEndY = Double.parseDouble(minMaxYGroup[1]);
                        srcYList.add(srcBgnY + "");
                        srcYList.add(srcEndY + "");

                        // The page-span check stops after the first failure for this source, so at
                        // most one such message is added per source.
                        if (IsMultiBlock == null) {

                        if (ocgle.calculateBlockNo(srcBgnY) !=
                            ocgle.calculateBlockNo(srcEndY)) {
                            IsMultiBlock = "error";
                            if (srcQnLabel == null) {
                                srcQnLabel =
                                        getNameForQnId(sourceDcmQuesID, null,
                                                       "source");
                            }
                            cbErrorsSet.add("Conditional blocks cannot span pages. A Begin and End block line pair for source question " +
                                                  "\"" + srcQnLabel + "\"" + " are not contained in the same " +
                                                  "page block.");
                        }
                        }

                        // Ranges are collected for the whole source, in order with their block
                        // ids, and per target, where ranges of the same target are merged into one
                        // list.
                        validateBgnEndYList.add(minMaxY);
                        blockLines.add(minMaxY);
                        trgtIdList.put(blkStr, targetQnId);
                        bgnQnIdList.add(blkStr);

                        if (!srcYMap.containsKey(targetQnId)) {
                            srcYMap.put(targetQnId, blockLines);
                        } else {
                            blockLines.addAll((ArrayList)srcYMap.get(targetQnId));
                            srcYMap.put(targetQnId, blockLines);
                        }

                        if (!trgtList.contains(targetQnId)) {
                            trgtList.add(targetQnId);
                        }
                    }
                }
                itemsListForQnId = null;

                targetQnId = null;

            }

            // Each target's details are looked up under 'source.target'; indicator blocks are
            // checked with the indicator rules, others question by question.
            for (int lt = 0; lt < trgtList.size(); lt++) {

                String blkPrefixStr = (String)trgtList.get(lt); 

                ArrayList trgtRemainingList = new ArrayList();

                OcgleDcmCondBlockDetails indBlkDetails =
                    getCBDialogDetails(null,
                                       sourceDcmQuesID + "." + blkPrefixStr, "IND&REP");

                List srcYGrp = (List)srcYMap.get(blkPrefixStr);
                
                findBlockSpanPages(sourceDcmQuesID, blkPrefixStr, trgtIdList, srcYGrp);

                if ((blkPrefixStr != null) &&
                    (!"Y".equals(indBlkDetails.getIndicatorFlag()))) {

                    isQuestionWithinBlock(indBlkDetails, srcYGrp,
                                          sourceDcmQuesID, trgtRemainingList,
                                          "CB");
                } else if ((blkPrefixStr != null) &&
                           ("Y".equals(indBlkDetails.getIndicatorFlag()))) {

                    // isQuestionWithinBlock returns true when every block question is inside; only
                    // then does validateIndBlock check that no other question is inside.
                    boolean repetitive_group_error =
                        isQuestionWithinBlock(indBlkDetails, srcYGrp,
                                              sourceDcmQuesID, trgtRemainingList,
                                              "IB");

                    if (repetitive_group_error) {

                        boolean indBlkValid =
                            validateIndBlock(srcYGrp, sourceDcmQuesID, null);
                        if (!indBlkValid) {
                            if (srcQnLabel == null) {
                                srcQnLabel =
                                        getNameForQnId(sourceDcmQuesID, null,
                                                       "source");
                            }
                            cbErrorsSet.add("Indicator block for source question " +
                                                  "\"" + srcQnLabel + "\"" +
                                                  " is invalid. \n" + " " +
                                                  "Note: indicator blocks must include only and all" +
                                                  " " +
                                                  "questions in the question group.");
                            indBlkValid = true;
                        }

                        if (!indBlkValid) {
                            String QnIdStr1 =
                                getNameForQnId(blkPrefixStr, null, "target");
                            cbErrorsSet.add("Target question " +
                                                  "\"" + QnIdStr1 + "\"" +
                                                  " is not contained within its " +
                                                  "conditional block for source question " +
                                                  "\"" + srcQnLabel +
                                                  "\"" +".");
                        }
                    }
                }

            }

            // The source item is found through its entity id, falling back to a search by question
            // id; when the question sits in groups, those groups are checked instead.
            itemsListForQnId = new ArrayList();
            LayoutItem lc;
            if (sourceEntId != null) {
                lc = (LayoutItem)ocgle.m_ocgleEntityList.get(sourceEntId);
                if(lc == null)
                {
                    lc = getItemForDcmQnId(sourceDcmQuesID, null); 
                }
            } else {

                lc = getItemForDcmQnId(sourceDcmQuesID, null);
            }
            // When the lookup filled nothing, the list holds lc alone.
            if (itemsListForQnId.size() == 0 && lc != null) {
                itemsListForQnId.add(lc);
            }

            for (int l = 0; l < itemsListForQnId.size(); l++) {
                lc = (LayoutItem)itemsListForQnId.get(l);
                // Any part of the source lying inside one of its own block ranges is reported.
                boolean srcQnInBlk = isSrcQnInBlk(validateBgnEndYList, lc);
                if (srcQnInBlk) {
                    if (srcQnLabel == null) {
                        srcQnLabel =
                                getNameForQnId(sourceDcmQuesID, null, "source");
                    }
                    cbErrorsSet.add("Source question " +
                                          "\"" + srcQnLabel + "\"" +
                                          " is contained within its own " +
                                          "target conditional block.");
                }
            }

            itemsListForQnId = null;

            // Blocks of one source must not overlap one another.
            boolean compareFlag =
                compareMutuallyExclusiveCBForSrc(validateBgnEndYList);

            if (compareFlag) {
                if (srcQnLabel == null) {
                    srcQnLabel =
                            getNameForQnId(sourceDcmQuesID, null,
                                           "source");
                }

                cbErrorsSet.add("Target conditional blocks for source question " +
                                      "\"" + srcQnLabel + "\"" +
                                      " are overlapping.");
            }

            // validateInnerCBlocks gets the whole layout, a fresh repeating-group list and the
            // block ids matching each range.
            validateInnerCBlocks(null, validateBgnEndYList, sourceDcmQuesID, new ArrayList(), -1, bgnQnIdList);

            // Per-source values are reset so the next source starts clean.
            sourceEntId = null;
            sourceDcmQuesID = null;
            srcQnLabel = null;

            targetQnId = null;

            IsMultiBlock = null;                  

        }

        ((Vector)ocgle.m_ocgleErrors.elementAt(3)).addAll(cbErrorsSet);
    }

    /**
     * Checks that every question of a block lies inside one of the ranges in blockLines. In "CB"
     * mode each question outside is reported once and the check goes on, ending in true; in any
     * other mode the first question outside adds the indicator message and returns false.
     */
    private boolean isQuestionWithinBlock(OcgleDcmCondBlockDetails indBlkDetails,
                                       List blockLines,
                                       String srcQnId,
                                       List trgtRemainingList,
                                       String blockType) {
        

        boolean srcQnInBlk = false;
        String srcQnLabel = null;

        List ids = new ArrayList();
        ids.addAll(indBlkDetails.getCondBlkQuestions());
        for (int cb = 0; cb < ids.size(); cb++) {

            // Items are gathered afresh per question: groups holding it are expanded to its fields
            // with absolute Y, and a direct item stands alone.
            itemsListForQnId = new ArrayList();
            String condQnIdStr = (String)ids.get(cb);

            LayoutItem lc = null;
            lc = getItemForDcmQnId(condQnIdStr, null);

            if (itemsListForQnId.size() == 0 && lc != null) {
                itemsListForQnId.add(lc);
            }

            for (int l = 0; l < itemsListForQnId.size(); l++) {
                lc = (LayoutItem)itemsListForQnId.get(l);
                List newList = new ArrayList();

                if (lc instanceof OcgleDcmGroupContainer) {
                    getItemsFromGCForQnId(lc.getItems(), condQnIdStr, lc.getItemLocation().getY(),
                                          newList);
                }

                if (newList.size() == 0)
                    newList.add(lc);

                for (int i = 0; i < newList.size(); i++) {

                    lc = (LayoutItem)newList.get(i);
                    srcQnInBlk = isSrcQnInBlk(blockLines, lc);
                    if (!srcQnInBlk) {
                        // trgtRemainingList keeps a question from being reported twice.
                        if (!trgtRemainingList.contains(condQnIdStr)) {
                            trgtRemainingList.add(condQnIdStr);
                            String QnIdStr =
                                getNameForQnId(condQnIdStr, null, null);
                            if (srcQnLabel == null) {
                                srcQnLabel =
                                        getNameForQnId(srcQnId, null, "source");
                            }

                            if (!blockType.equals("CB")) {
                                cbErrorsSet.add("Indicator block for source question " +
                                                      "\"" + srcQnLabel + "\"" +
                                                      " is invalid. \n" + " " +
                                                      "Note: indicator blocks must include only and all" +
                                                      " " +
                                                      "questions in the question group.");
                                return srcQnInBlk;
                            } else {
                                cbErrorsSet.add("A repeating question group or a target question is not completely contained within its conditional block. Refer to question" +
                                                      " " + "\"" + QnIdStr +
                                                      "\" " +
                                                      "for source question" +
                                                      " " + "\"" + srcQnLabel +
                                                      "\"" + ".");
                            }
                        }
                    }
                }

            }
        }
        return true;     
    }

    /**
     * Returns the first key, in the map's iteration order, whose value equals blkPrefixStr, or
     * null.
     */
    private String getKeyByValue(Map trgtIdList, String blkPrefixStr) {
        Object key = null;
        Set keys = trgtIdList.keySet();
        for (Iterator i = keys.iterator(); i.hasNext(); ) {
            key = i.next();
            String value = (String)trgtIdList.get(key);
            if (value.equals(blkPrefixStr)) {
                return (String)key;
            }
        }

        return null;
    }

    /**
     * Checks whether the ranges of one target span more than one page block and, if so, looks for
     * foreign questions between them.
     */
    private void findBlockSpanPages(String srcQnId, String blkPrefixStr, Map trgtIdList,
                                    List srcYGrp) {
        double minSrcY = -1;
        double maxSrcY = -1;
        double currentSrcY = -1;
        double bgnBlkSrcY = -1;
        String inputBlockStr = getKeyByValue(trgtIdList, blkPrefixStr);
        if (inputBlockStr == null)
            return;

        // Example: ranges "100.0:150.0" and "700.0:760.0" give an overall span from 100.0 to
        // 760.0.
        for (int n = 0; n < srcYGrp.size(); n++) {
            String calcValue =
                (String)srcYGrp.get(n);


            String grp[] = calcValue.split(":");
            currentSrcY = Double.parseDouble(grp[0]);
            bgnBlkSrcY = Double.parseDouble(grp[1]);

            if ((minSrcY == -1) || (minSrcY > currentSrcY))
                minSrcY = currentSrcY;

            if ((maxSrcY == -1) || (maxSrcY < bgnBlkSrcY)) {
                maxSrcY = bgnBlkSrcY;
            }
        }


        // ocgle.calculateBlockNo gives the page block of a Y; only a span over two or more blocks
        // is checked further.
        if (ocgle.calculateBlockNo(minSrcY) !=
            ocgle.calculateBlockNo(maxSrcY)) {
            validateBlockSpanPages(srcQnId,
                                   inputBlockStr, null, -1, minSrcY, maxSrcY);
        }

    }
    
    
    /**
     * Reports questions lying between minY and maxY that do not belong to the spanning block. gc
     * is the array to scan, the whole layout when null, and startY the offset of an enclosing
     * group, or -1.
     */
    private void validateBlockSpanPages(String srcQnId, String blkStr, LayoutItem[] gc, double startY, double minY, double maxY) { 
         // With blkStr "0.42_3_I0" the prefix below is "0.42_3_I", which the parts "_I0", "_I1"
         // and so on of this block share.
         String srcQnLabel =null;
         
         // block id up to and including its "_I" marker
         String greaterGrps = blkStr.substring(0, blkStr.indexOf("_I")+2);
             
         LayoutItem aa[]= gc;
         if(gc == null)
         {
             aa=ocgle.m_layoutBaseContainer.getItems();
         }
         for(int x=0;x<aa.length;x++){

             LayoutItem lc = aa[x];      
             if(lc instanceof OcgleDcmCheckbox)
             {
                 OcgleDcmCheckboxGroup checkboxGroupIN = (OcgleDcmCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)lc).checkboxGroupEntityId);
                 
                 for(int y=0;y<checkboxGroupIN. getCheckboxVector().size();y++){
                     
                 OcgleDcmCheckbox chkbx = (OcgleDcmCheckbox)checkboxGroupIN.getCheckboxVector().elementAt(y);

                 double currentY =chkbx.getItemLocation().getY();
                 if(startY != -1)
                    currentY+=startY;
                 // Only items wholly inside the span are considered: the top must be at least minY
                 // and the bottom below maxY.
                 if( currentY< minY ||  currentY+chkbx.getItemSize().getHeight()>=maxY)
                    continue;
                   
                  String condBranchId =chkbx.m_condBranchId;

                // An item with no block, or with a block id lacking the prefix, is foreign to this
                // block and is reported; for checkboxes one message per group is enough, so the
                // loop stops there.
                if(condBranchId == null || (condBranchId != greaterGrps && condBranchId.indexOf(greaterGrps) == -1)){
                    if (srcQnLabel == null) {
                        srcQnLabel = getNameForQnId(srcQnId, null, "source");
                    }
                 
                    cbErrorsSet.add("Conditional block for source question" +" " + "\"" + srcQnLabel + "\""+"spans page boundaries, which is allowed in some scenarios. "+"However, questions appearing between the page boundaries " + "'----' for this block must be moved.");
                break;
                 }
                 
                }
             }else if(lc instanceof OcgleDcmBaseItem && (((OcgleDcmBaseItem)lc).entityType).equalsIgnoreCase("FormField"))
             {
                 double currentY =lc.getItemLocation().getY();
                 if(startY != -1)
                    currentY+=startY;
                 if( currentY< minY ||  currentY+lc.getItemSize().getHeight()>=maxY)
                     continue; 
                 
                 String condBranchId =((OcgleDcmBaseItem)lc).m_condBranchId;

                if(condBranchId == null || (condBranchId != greaterGrps && condBranchId.indexOf(greaterGrps) == -1))
                {
                 if (srcQnLabel == null) {
                     srcQnLabel = getNameForQnId(srcQnId, null, "source");
                 }

                 cbErrorsSet.add("Conditional block for source question" +" " + "\"" + srcQnLabel + "\"" +"spans page boundaries, which is allowed in some scenarios. "+"However, questions appearing between the page boundaries " + "'----' for this block must be moved.");
                }
             }else if(lc instanceof OcgleDcmGroupContainer && (((OcgleDcmGroupContainer)lc).ocgleGroupId).indexOf("_")!= 0)
             {
                 // Children of non-line groups are checked with the group's Y as offset; the
                 // prefix is passed as blkStr and recomputes to itself.
                 validateBlockSpanPages(srcQnId, greaterGrps,lc.getItems(), lc.getItemLocation().getY(), minY, maxY); 
             }
         }
        
    }
        
    /**
     * Appends to lcList the fields of question QnId found directly in gcItem, setting each one's
     * currentYforCB to its Y plus moveY so later range checks use absolute positions. A matching
     * checkbox brings in every checkbox of its group.
     */
    private void getItemsFromGCForQnId(LayoutItem[] gcItem, String QnId, double moveY,
                                       List lcList) {

        if (lcList == null)
            lcList = new ArrayList();

        LayoutItem innerLC = null;

        for (int m = 0; m < gcItem.length; m++) {
            innerLC = gcItem[m];
            if (innerLC instanceof OcgleDcmCheckbox) {

                OcgleDcmCheckboxGroup checkboxGroupIN =
                    (OcgleDcmCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)innerLC).checkboxGroupEntityId);

                if (QnId.equals(checkboxGroupIN.ocgleDCMQuestionAttributes.dcmQuestionId)) {

                    for (int l = 0; l < checkboxGroupIN.getCheckboxVector().size(); l++) {
                        OcgleDcmCheckbox cbx =
                            (OcgleDcmCheckbox)checkboxGroupIN.getCheckboxVector().elementAt(l);

                        cbx.currentYforCB = (cbx.getItemLocation().getY() + moveY);
                        lcList.add(cbx);

                    }
                }
            } else if ((innerLC instanceof OcgleDcmBaseItem) &&
                       (((OcgleDcmBaseItem)innerLC).entityType).equalsIgnoreCase("FormField")) {

                if (QnId.equals(((OcgleDcmBaseItem)innerLC).ocgleDCMQuestionAttributes.dcmQuestionId)) {
                    ((OcgleDcmBaseItem)innerLC).currentYforCB =
                            ((OcgleDcmBaseItem)innerLC).getItemLocation().getY() + moveY;
                    lcList.add(innerLC);
                }

            }
        }
    }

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
      // The block's questions come from condQnObjList under 'blockId._BLOCK-IND'. A question must
      // be among them exactly when it lies inside the ranges; a mismatch either way returns false.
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
              // Every checkbox of the group is tested against the ranges on its own.
              for (int k = 0; k < tempOcgleCheckboxGroup.getCheckboxVector().size(); k++) {
                  OcgleDcmCheckbox tempCheckBox = (OcgleDcmCheckbox)tempOcgleCheckboxGroup.getCheckboxVector().elementAt(k);
                  itemY = tempCheckBox.getItemLocation().getY();
                  h = item.getItemSize().getHeight();
                  boolean isSrcQ = isSrcQnInBlk(srcQnList, tempCheckBox);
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
              // A failure among the group's children fails the block.
              addCurrentYForGropCont(item.getItems(), item.getItemLocation().getY());
              // Items after the group at this level are checked as well.
              if (!validateIndBlock(srcQnList, blockId, item.getItems())) {
                  return false;
              }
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
   * Stores on the checkboxes and form fields of a group their absolute Y, local Y plus groupContY,
   * so getMinMaxY tests them at their real position.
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
      // Returns true when any two ranges conflict; each pair is tested once, the earlier one as
      // 'prev'. For "100:150" and "200:260" no condition holds and the result is false; "100:220"
      // and "200:260" give true because 220 exceeds 200. Two equal ranges, such as "100:150"
      // twice, also give true, as do "200:260" and "100:220".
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
        // Example: an item from 100 to 150.4 fits 100 to 150 thanks to the half-unit allowance at
        // the bottom; one starting at 99.9 does not.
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
       double srcMinY = 0;
       double srcMaxY = 0;
       LayoutItem[] refItems = null;
       // For any item other than a block line, the item's block fields are cleared and rebuilt
       // from every begin and end pair whose span holds it. For a moved block line, the new bound
       // is stored, spread to the partner line, and every item between the old and new positions
       // is checked again.
       if (!entitType.equals("breakLine")) {
           // Membership is rebuilt from scratch, so repeated calls give the same result.
           deleteCBdetails(item);
           Iterator iter = condBlockLinesList.keySet().iterator();
           LayoutItem tempItem = null;
           String srcQid = null;
           String compareCond = null;
           boolean isHLTrgtQ = false;
           double itemY = 0;
           double itemBottom = 0;
           // movedFrom is an absolute Y, passed for items inside groups; -1 uses the item's own
           // location.
           if (movedFrom != -1)  {
               itemY = movedFrom;
           } else {
              itemY = item.getItemLocation().getY();
           }
           itemBottom = itemY + item.getItemSize().getHeight();
           while (iter.hasNext()) {
               String id = (String)iter.next();
               List tempList = (ArrayList)condBlockLinesList.get(id);
               // Group containers sit at indices 0, 3, 6, 9 and so on, begin and end alternating,
               // so an even index is a begin line and an odd index its end line. The lines'
               // current positions are used, not their stored bounds.
               for (int j = 0; j < tempList.size(); j++) {
                   tempItem = (LayoutItem)tempList.get(j);
                   if (tempItem instanceof OcgleDcmGroupContainer) {
                       // Even entries are the begin lines, odd entries the end lines.
                       if ((j % 2) == 0) {
                           srcMinY = tempItem.getItemLocation().getY();
                       } else {
                           srcMaxY = tempItem.getItemLocation().getY();
                           // An item matches when it fits the span with half a unit to spare at
                           // the bottom, when it is a group container, whose children are then
                           // checked one by one, or when it is an Ink item whose top lies in the
                           // span.
                           if ((itemY >= srcMinY && itemBottom <= srcMaxY + 0.5)
                               || (item instanceof OcgleDcmGroupContainer) ||
                               (item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("Ink") && (itemY >= srcMinY) && (itemY <= srcMaxY + 0.5))
                                  ) {
                            srcQid = ((OcgleDcmGroupContainer)tempItem).m_srcQnsForCondBlock;
                            ocgle.calculateBlockNo(tempItem.getItemLocation().getY());
                            compareCond = ((OcgleDcmGroupContainer)tempItem).m_condBranchId;
                            // compareCond is the block id without its suffix; entries are
                            // 'source-blockId' appended with ':' to existing ones, for example
                            // "Q1-0.4_2_I0:Q2-0.9_3_I0".
                            compareCond = compareCond.substring(0, compareCond.lastIndexOf("_"));
                            String trgtQId = ((OcgleDcmGroupContainer)tempItem).m_targetQnId;
                            String qnId = null;
                            String tempName = null;
                           if (item instanceof OcgleDcmCheckbox) {
                               OcgleDcmCheckbox itemChk = (OcgleDcmCheckbox)item;
                               if (movedFrom != -1)  {
                                   itemY = movedFrom;
                                   // The passed Y is already absolute, as for the other item kinds.
                                   itemChk.currentYforCB = movedFrom;
                               } else  {
                                   itemY = itemChk.getItemLocation().getY();
                               }
                               // Checkboxes also need their own bounds inside the span; their ids
                               // go to entityIdListForCB.
                               if (isItemWithMinMax(itemY, itemY + itemChk.getItemSize().getHeight(), srcMinY, srcMaxY)) {
                                   entityIdListForCB.add(itemChk.checkboxId);
                                   tempName = itemChk.m_condBranchId;
                                   qnId = itemChk.ocgleDCMQuestionAttributes.dcmQuestionId;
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
                                   // Colors change only while this source is highlighted: the
                                   // target color for the target question, a source color for the
                                   // source itself, the block color otherwise.
                                   if (cbQuestionHighlighted != null && cbQuestionHighlighted.indexOf(srcQid) != -1) {
                                       if (qnId.equals(trgtQId)) {
                                           itemChk.fillColor = trgtQnsColor;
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
                               // A form field's background changes only when it is not already a
                               // highlight color, so source and target marks survive.
                               if (qnId != null && cbQuestionHighlighted != null && cbQuestionHighlighted.indexOf(srcQid) != -1) {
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
                                   // A label takes the target color only when a target was found
                                   // earlier in this same call, otherwise the block color unless
                                   // already highlighted.
                                   if (isHLTrgtQ && ((OcgleDcmLabel)item).getBackground() != trgtQnsColor) {
                                       ((OcgleDcmLabel)item).setBackground(trgtQnsColor);
                                   } else if(((OcgleDcmLabel)item).getBackground() != CBQnsColor && ((OcgleDcmLabel)item).getBackground() != srcQnsColor && ((OcgleDcmLabel)item).getBackground() != srcQnsColorHLon) {
                                       ((OcgleDcmLabel)item).setBackground(CBQnsColor);
                                   }
                               }
                          }  else if (item instanceof OcgleDcmGroupContainer) {
                            // Each child is handled with its absolute Y; a form field's prompt
                            // label is handled before the field itself.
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
           double itemY = item.getItemLocation().getY();
           double prevMinY = Double.parseDouble(((OcgleDcmGroupContainer)item).m_condBranchMinY);
           double prevMaxY = Double.parseDouble(((OcgleDcmGroupContainer)item).m_condBranchMaxY);
           String prevMinMaxY = ((OcgleDcmGroupContainer)item).m_minMaxY;
           String breakLine = null;
           ocgle.calculateBlockNo(itemY);
           // A begin line stores its new Y as min, and prevMinY becomes the smaller of the old and
           // new Y. An end line stores its new Y as max, and prevMaxY becomes the larger of the
           // two. The rescan below runs from the smaller begin Y to the larger end Y, so items
           // that left the block are visited too.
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
           // The partner line and the stored list get the new bounds before the rescan.
           updateCBLine(item, breakLine);
           double minY = 0;
           double maxY = 0;
           String jmpBlock = null;
           if (breakLine.equals("_end")) {
               minY = Double.parseDouble(((OcgleDcmGroupContainer)item).m_condBranchMinY);
               maxY = prevMaxY;
           } else if (breakLine.equals("_begin")) {
               maxY = Double.parseDouble(((OcgleDcmGroupContainer)item).m_condBranchMaxY);
               minY = prevMinY;
           }
           // Example: a begin line at 100 and an end line moved from 300 to 250 rescan 99.5 to
           // 300.5, so items between 250 and 300 lose this block.
           minY = minY - 0.5;
           maxY = maxY + 0.5;
           // getItemsUnderLocation also clears entityIdListForCB; the list then keeps each
           // checkbox from being updated twice in this rescan.
           List itemsUnderLocation = getItemsUnderLocation(minY, maxY, jmpBlock);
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
           // Emptied so the next move starts clean.
           entityIdListForCB = new ArrayList();
       }
   }

    /**
     * Looks up condQnObjList, whose keys start with 'source.target'. "IND&REP" returns the first
     * details whose key starts with condBlockId. "getTrgtQnsForSrc" adds the target of every key
     * starting with condBlockId and '.', or all block questions of an indicator block, skipping
     * repeated targets. "cbDialog" adds one 'id:name:indicator flag:group name' entry and stops.
     * Those two modes return null; among several matches the choice follows the map's iteration
     * order.
     */
    private OcgleDcmCondBlockDetails getCBDialogDetails(List condBlocksArray, String condBlockId, String requester) {
        OcgleDcmCondBlockDetails condQnDetails = null;
        String indFlg = null;

        Set sr = condQnObjList.keySet();
        for (Iterator it = sr.iterator(); it.hasNext();) {
            String cbKey = (String)it.next();
            if ("IND&REP".equals(requester)) {
                // In this mode the given id already holds 'source.target', and any key starting
                // with it matches.
                if (cbKey.indexOf(condBlockId) == 0) {
                    getNameForQnId(condBlockId.substring(0, condBlockId.indexOf(".")), null, "source");
                    condQnDetails = (OcgleDcmCondBlockDetails)condQnObjList.get(cbKey);
                    return condQnDetails;
                } else {
                    continue;
                }
            }
            // Keys must start with the id followed by '.', so "Q1" does not pick up keys of "Q10".
            if (cbKey.indexOf(condBlockId + ".") == 0) {
                if ("getTrgtQnsForSrc".equals(requester)) {
                    condQnDetails = (OcgleDcmCondBlockDetails)condQnObjList.get(cbKey);
                    if ("_BLOCK-IND".equals(condQnDetails.getTrgtQnId())) {
                        List condBlkQuestions = condQnDetails.getCondBlkQuestions();
                        condBlocksArray.addAll(condBlkQuestions);
                    } else if (!condBlocksArray.contains(condQnDetails.getTrgtQnId()))
                        condBlocksArray.add(condQnDetails.getTrgtQnId());
                } else {
                    String qnName = getNameForQnId(condBlockId, null, "source");
                    condQnDetails = (OcgleDcmCondBlockDetails)condQnObjList.get(cbKey);
                    indFlg = condQnDetails.getIndicatorFlag();
                    // Without a prompt name the question group name is shown.
                    if (qnName == null || qnName.length() < 1) {
                        qnName = condQnDetails.getQuesGrpName();
                    }
                    if ("cbDialog".equals(requester)) {
                        condBlocksArray.add(new StringBuffer().append(condBlockId).append(":").append(qnName).append(":").append(indFlg).append(":").append(condQnDetails.getQuesGrpName()).toString());
                        return null;
                    }
                }
            }

        }
        return null;
    }

    /**
     * Builds the dialog's source list for the action: sources without blocks for create, sources
     * with blocks for show and delete, every source for showTarget. isShow, true for the two show
     * actions, goes to the dialog. An empty list opens no dialog and shows the CB_NOT_CREATED
     * message.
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
            m_ocgleDcmCBSrcQnsDialog =
                new OcgleDcmCBSrcQnsDialog((Frame)ocgle.getParent(), title, true, ocgle, srcTrgtList, isShow);
            WindowUtils.centerWindow(m_ocgleDcmCBSrcQnsDialog, (Frame)ocgle.getParent());
            m_ocgleDcmCBSrcQnsDialog.show();
        } else {
            cbOKMessage("CB_NOT_CREATED");
        }
    }

    /**
     * Records the show action and opens the dialog; showCB runs once a choice is made.
     */
    public void doShowCBlockForSrcQns() {
        srcQnDlgState = "show";

        showSrcQnsDialog(srcQnDlgState);
    }

    /**
     * Highlights the blocks of the sources chosen in the dialog, or of cbkey alone when given, and
     * draws their lines. The chosen ids replace cbQuestionHighlighted as a comma list.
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
        // If exactly the same sources are already highlighted, in any order, the dialog closes and
        // nothing changes; for example "Q1,Q2" shown and [Q2, Q1] chosen counts 2 matches against
        // 2 previous and 2 chosen ids.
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
            // An id that is not a source is reported and skipped, although it stays in
            // cbQuestionHighlighted.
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
                // Highlighting is cleared only for the first id, so several sources can be shown
                // together.
                if (i == 0)
                    doClearQuestionsHighlighting(false);
                // Given a source id, showTarget mode returns its target ids as a comma list; for
                // an indicator block it returns "_BLOCK-IND", and the block's question list is
                // used instead.
                String trgtQuestionIds = getSrcQnIdForTrgtQnId(cbQuestionId, "showTarget");
                if ("_BLOCK-IND".equals(trgtQuestionIds)) {
                    OcgleDcmCondBlockDetails condQnDetails = null;
                    condQnDetails = getCBDialogDetails(null, new StringBuffer().append(cbQuestionId).append(".").append(trgtQuestionIds).toString(), "IND&REP");
                    condBlkQList = condQnDetails.getCondBlkQuestions();
                }
                highlightCBForSourceQn(ocgle.m_layoutBaseContainer.getItems(), cbQuestionId, trgtQuestionIds, CBQnsColor, "source", condBlkQList);

                // drawCBlines needs lines stored for this source in condBlockLinesList.
                drawCBlines(cbQuestionId);
                isCBQnsHighlighted = true;
                isSrcTrgtQnsHighlighted = true;
            }
        }
        // Targets and then sources are colored again so their colors win over the block color.
        highLightTrgtQnAfterCBAction();
        highLightSrcQnAfterCBAction(null);
        m_ocgleDcmCBSrcQnsDialog.dispose();

    }

    /**
     * In "source" mode colors the members of cbQuestionId's blocks: items whose source ids contain
     * it get fillColor, or the target color when their question occurs in trgtQnIds or
     * condBlkQList, and their labels follow. In "target" mode items whose question id occurs in
     * cbQuestionId get fillColor. Returns how many items and labels matched at this level; counts
     * from nested groups are not added.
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
                    // Matching uses indexOf on the id strings, so an id contained in a longer id
                    // also matches.
                    if ("source".equals(qnType) && ((OcgleDcmCheckbox)li).m_srcQnsForCondBlock != null &&
                        ((OcgleDcmCheckbox)li).m_srcQnsForCondBlock.indexOf(cbQuestionId) != -1) {
                        count++;
                        dcmQuestionId = ((OcgleDcmCheckbox)li).ocgleDCMQuestionAttributes.dcmQuestionId;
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
                        labelItem = ((OcgleDcmCheckbox)li).labelRef == null ? null : (LayoutItem)ocgle.m_ocgleEntityList.get(((OcgleDcmCheckbox)li).labelRef);
                        if (labelItem instanceof OcgleDcmLabel) {
                            count++;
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
                // Groups are always walked in "source" mode with the block color.
                highlightCBForSourceQn(li.getItems(), cbQuestionId, trgtQnIds, CBQnsColor,
                                       "source", condBlkQList);
            } else if (li instanceof OcgleDcmLabel) {
                if (cbQuestionId != null && "source".equals(qnType) &&
                    ((OcgleDcmLabel)li).m_srcQnsForCondBlock != null &&
                    ((OcgleDcmLabel)li).m_srcQnsForCondBlock.indexOf(cbQuestionId) != -1) {
                    count++;
                    // A label already marked as target keeps its target color.
                    if (!((OcgleDcmLabel)li).isTarget &&
                        ((OcgleDcmLabel)li).getBackground() != fillColor) {

                        ((OcgleDcmLabel)li).setBackground(fillColor);
                    }

                }
            }

            // The item's prompt label follows it: the target color when the item was a target or
            // the label is already marked isTarget, fillColor otherwise.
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
            // Reset per item so one target does not color the next item's label.
            isInCBQns = false;
        }
        return count;
    }

    /**
     * Returns the question id of a form field or checkbox; for a group, that of its first child
     * only, or null for an empty group or any other item.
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
     * Ids shorter than two characters give "". Otherwise the name is the prompt text found in the
     * layout, the source vector or the target vector according to qnType, then the entry in
     * questIdsToNameMap, then ""; the result is never null.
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
     * Searches depth first, skipping line groups, and returns the text of the prompt label of the
     * first checkbox or form field with the id; a checkbox uses its group's prompt. Returns null
     * when none has a prompt label.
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
                // The prompt id must refer to an OcgleDcmLabel in m_ocgleEntityList.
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
     * Same search as the array version over a list of items, such as the source or target vectors;
     * nested groups are searched with the array version.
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
     * keys whose part after the first dot equals trgtQnId. In that mode the argument acts as a
     * source id.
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
                if (trgtSrcKey.indexOf(".") != -1 && trgtSrcKey.substring(trgtSrcKey.indexOf(".") + 1).equals(trgtQnId)) {
                    originalTrgtQnId = trgtSrcKey.substring(0, trgtSrcKey.indexOf("."));
                    qnId = qnId + originalTrgtQnId + ",";
                }
            }
        }
        // Example: keys "T1.S1", "T2.S1" and "T3.S2" with "S1" in showTarget mode give "T1,T2", in
        // the map's iteration order; the last comma is cut, and no match gives "".
        if (qnId.length() > 0) {
            qnId = qnId.substring(0, qnId.lastIndexOf(","));
        }
        return qnId;
    }

    // ------------------------------------------------------------------------
    // Question highlighting for source- and target questions.
    // ------------------------------------------------------------------------

    /**
     * Bidirectional conditional block question highlighting.
     * <p>
     * Generic function that highlights a conditional block's source- and target questions.
     * <p>
     * Rules for determining questions to be highlighted:<br>
     * 
     * A) If question is a <b>target</b>, determine and highlight the question's <b>source(s)</b>.<br>
     * B) If question is a <b>source</b>, determine and highlight the question's <b>target(s)</b>.<br>
     * C) For target questions, there can be multiple sources.
     * 
     * @param curQnId String
     * @param conditionalQns List
     * @param questionItems Vector
     * @param selectedColor Color
     * @param mode String
     */
    private void hLightsrc2Trgt2SrcQns( String curQnId, List conditionalQns, Vector questionItems, Color selectedColor,
                                        String mode )
    {
        Vector qnItesms = null;
        LayoutItem newItem = null;
        int n = 0, m = 0;
        String qnRef = null;

        // for error display sceen
        OcgleDcmErrorScreen errS = new OcgleDcmErrorScreen( (Frame) ocgle.getParent(), "Fatal Error", true, ocgle );

        // The current id must be in conditionalQns; a null id never is, and any miss ends in the
        // 'Not a target question' message.
        if ( inCondBranchQnList( curQnId, conditionalQns, null ) )
        {
            String newQnIds = getSrcQnIdForTrgtQnId( curQnId, mode );
            String qnIds[] = null;

            // for IND&REP, source= "_Block-Ind" source questions are available in conditionql agent 
            // so to display source/loops question for a Block-Ind
            if ( "_BLOCK-IND".equals( newQnIds ) )
            {
                // For an indicator block its question list replaces "_BLOCK-IND"; the list
                // argument is not used in this lookup mode.
                OcgleDcmCondBlockDetails cbd = getCBDialogDetails( qnItesms, curQnId + "." + newQnIds, "IND&REP" );
                List brachQns = cbd.getCondBlkQuestions();
                for ( int i = 0; i < brachQns.size(); i++ )
                {
                    if ( i == 0 )
                    {
                        newQnIds = (String) brachQns.get( i );
                    }
                    else
                    {
                        newQnIds = newQnIds + "," + ( (String) brachQns.get( i ) );
                    }
                }
            }

            // Every id is matched against every item of questionItems.
            qnIds = newQnIds.split( "," );

            isCBQnsHighlighted = true;
            String questionId = null;

            newItem = null;
            qnRef = null;
            for ( n = 0; n < qnIds.length; n++ )
            {
                questionId = qnIds[n];
                // get question details
                qnItesms = questionItems;
                for ( m = 0; m < qnItesms.size(); m++ )
                {
                    newItem = (LayoutItem) qnItesms.get( m );

                    // If checkbox item is set highlight field and label.
                    if ( newItem instanceof OcgleDcmCheckbox )
                    {
                        // Checkboxes of other questions are left as they are.
                        if ( !questionId.equals( ( (OcgleDcmCheckbox) newItem ).ocgleDCMQuestionAttributes.dcmQuestionId ) )
                            continue;
                        if ( ( (OcgleDcmCheckbox) newItem ).labelRef != null )
                        {
                            if ( ocgle.m_ocgleEntityList.containsKey( ( (OcgleDcmCheckbox) newItem ).labelRef ) )
                                qnRef = ( (OcgleDcmCheckbox) newItem ).labelRef;
                        }
                        else
                            qnRef = null;

                        // For a checkbox every checkbox label of its group is colored, and the
                        // group's prompt below.
                        int tmp;
                        OcgleDcmCheckboxGroup tmpItem =
                            (OcgleDcmCheckboxGroup) ocgle.m_ocgleCheckboxGroupList.get( ( (OcgleDcmCheckbox) newItem ).checkboxGroupEntityId );
                        for ( tmp = 0; tmp < tmpItem.getCheckboxVector().size(); tmp++ )
                        {
                            setColorForLabel( ( (OcgleDcmCheckbox) tmpItem.getCheckboxVector().elementAt( tmp ) ).labelRef,
                                              selectedColor );
                        }
                        qnRef = tmpItem.promptRef;
                        ( (OcgleDcmCheckbox) newItem ).fillColor = selectedColor;
                        ( (OcgleDcmCheckbox) newItem ).paintImmediate();
                        tmpItem = null;
                    }
                    // if normal field then set field and label color to the selected color.
                    else if ( newItem instanceof OcgleDcmBaseItem && ( (OcgleDcmBaseItem) newItem ).entityType.equalsIgnoreCase( "FormField" ) )
                    {
                        // Only the field whose question id matches the current id is colored,
                        // as for checkboxes, while group containers are colored on every pass
                        // regardless of id.
                        if ( questionId.equals( ( (OcgleDcmBaseItem) newItem ).ocgleDCMQuestionAttributes.dcmQuestionId ) )
                        {
                            ( (OcgleDcmBaseItem) newItem ).ocgleComponentItem.setFieldBackground( selectedColor );
                            qnRef = ( (OcgleDcmBaseItem) newItem ).promptRef;
                        }
                    }
                    else if ( newItem instanceof OcgleDcmGroupContainer )
                    {
                        if ( ( (OcgleDcmGroupContainer) newItem ).getBackground() != selectedColor )
                            ( (OcgleDcmGroupContainer) newItem ).setBackground( selectedColor );
                    }

                    // sets the prompt label associated to the question.
                    setColorForLabel( qnRef, selectedColor );
                    newItem = null;
                    qnRef = null;
                }
            }
        }
        else
        // if question is not a target show an error message.
        {
            ocgle.m_ocgleErrors = new Vector();
            ocgle.m_ocgleErrors.addElement( new Vector() );
            ( (Vector) ocgle.m_ocgleErrors.elementAt( 0 ) ).addElement( " Not a target question" );
            errS.addErrorMessages( (Vector) ocgle.m_ocgleErrors.elementAt( 0 ) );
            cbOKCancelMessage( ocgle.m_ocgleErrors, "VALIDATION_CB_NOT_TRGT_QN", errS );
            if ( ocgle.m_ocgleErrors != null )
            {
                ocgle.m_ocgleErrors.removeAllElements();
                ocgle.m_ocgleErrors = null;
            }
        }
    }

    /**
     * Changes a prompt's color.
     * 
     * @param labelRef
     * @param selectedColor
     */
    private void setColorForLabel( String labelRef, Color selectedColor )
    {
        // Does nothing for a null or empty reference or an unknown entity; an entity found must be
        // an OcgleDcmLabel. The background is set only when it differs.
        if ( labelRef != null && labelRef.length() > 0 )
        {
            LayoutItem tmpItem = null;
            tmpItem = (LayoutItem) ocgle.m_ocgleEntityList.get( labelRef );
            if ( tmpItem != null )
                if ( ( (OcgleDcmLabel) tmpItem ).getBackground() != selectedColor )
                    ( (OcgleDcmLabel) tmpItem ).setBackground( selectedColor );
        }
    }

    /**
     * Highlights a target's sources.<br>
     * Determines and highlights a target's source(s).
     */
    public void doShowSrcQnForTrgtQn()
    {
        // Runs the shared routine with the target list as allowed ids and the source vector as
        // items, in showSource mode, with a null current id.
        Color m_color = srcQnsColor;
        hLightsrc2Trgt2SrcQns( null, m_ocgleTrgtQnsDbList, m_ocgleSrcQnsList, m_color, "showSource" );
    }

    /**
     * Highlights a source's target.<br>
     * Closes the source questions dialog, clears the current highlighting and highlights the targets of each source question
     * selected in the dialog in the target question color.
     */
    public void doShowTrgtQnForSrcQn()
    {
        m_ocgleDcmCBSrcQnsDialog.dispose();
        // loops for all the source questions selected in the dialog
        for ( int i = 0; i < m_ocgleDcmCBSrcQnsDialog.selectedCBList.size(); i++ )
        {
            // selectedCBList is still read after dispose. Only the first pass clears highlighting,
            // so targets of all selected sources stay colored together.
            if ( i == 0 )
                doClearQuestionsHighlighting( false );
            // highlight the target questions of the selected source question
            hLightsrc2Trgt2SrcQns( (String) m_ocgleDcmCBSrcQnsDialog.selectedCBList.get( i ), m_ocgleSrcQnsDbList, m_ocgleTrgtQnsList,
                                   trgtQnsColor, "showTarget" );
        }
    }

    /**
     * Highlights the source questions of the conditional block of the selected target question.<br>
     * The target question itself is highlighted in the target question color.
     */
    public void doShowSrcQnForCBlock()
    {
        // Works on the single selected item: a target form field with recorded source ids has the
        // items of those sources colored in the source color. Other selections get an error
        // message, and selected items that are not form fields are ignored.
        OcgleDcmErrorScreen errS = new OcgleDcmErrorScreen( (Frame) ocgle.getParent(), "Fatal Error", true, ocgle );

        LayoutItem[] selectedItems = ocgle.m_bounds.getSelectedItems();

        // exactly one item must be selected
        if ( selectedItems.length != 1 )
        {
            ocgle.m_ocgleErrors = new Vector();
            ocgle.m_ocgleErrors.addElement( new Vector() );
            ( (Vector) ocgle.m_ocgleErrors.elementAt( 0 ) ).addElement( " Select a field before this action" );
            errS.addErrorMessages( (Vector) ocgle.m_ocgleErrors.elementAt( 0 ) );
            cbOKCancelMessage( ocgle.m_ocgleErrors, "VALIDATION_CB_MORE_FIELD", errS );
            if ( ocgle.m_ocgleErrors != null )
            {
                ocgle.m_ocgleErrors.removeAllElements();
                ocgle.m_ocgleErrors = null;
            }
        }
        else
        {
            String srcQnsIdsTmp = "";
            LayoutItem newItem = selectedItems[0];
            if ( newItem instanceof OcgleDcmBaseItem )
            {
                if ( ( (OcgleDcmBaseItem) newItem ).entityType.equalsIgnoreCase( "FormField" ) )
                {
                    // check wehther the selected question is a target question if yes procedd
                    String qnId = ( (OcgleDcmBaseItem) newItem ).ocgleDCMQuestionAttributes.dcmQuestionId;
                    if ( inCondBranchQnList( qnId, m_ocgleTrgtQnsDbList, null ) )
                    {
                        srcQnsIdsTmp = ( (OcgleDcmBaseItem) newItem ).m_srcQnsForCondBlock;
                        if ( srcQnsIdsTmp != null && srcQnsIdsTmp.length() > 0 )
                        {
                            // clear the highlighting is there is Source Qns is hightlighted
                            doClearQuestionsHighlighting( false );
                            // Call to populate validate sourceId with targeId for condblock
                            srcQnsIdsTmp = getSrcQnIdForTrgtQnId( srcQnsIdsTmp, "showTarget" );

                            // The raw ':'-joined source ids are what highlightCBForSourceQn
                            // matches item question ids against, by substring, in "target" mode;
                            // the converted string goes in as target ids.
                            int cnt =
                                this.highlightCBForSourceQn( ocgle.m_layoutBaseContainer.getItems(),
                                                                 ( (OcgleDcmBaseItem) newItem ).m_srcQnsForCondBlock,
                                                                 srcQnsIdsTmp, this.srcQnsColor, "target", null );
                            // The field itself takes the target color only when the call reports a
                            // count above zero.
                            if ( cnt > 0 )
                            {
                                ( (OcgleDcmBaseItem) newItem ).ocgleComponentItem.setFieldBackground( trgtQnsColor );
                                isCBQnsHighlighted = true;
                            }
                        }
                        else
                        {
                            ocgle.m_ocgleErrors = new Vector();
                            ocgle.m_ocgleErrors.addElement( new Vector() );
                            ( (Vector) ocgle.m_ocgleErrors.elementAt( 0 ) ).addElement( " No CB for this question is created" );
                            errS.addErrorMessages( (Vector) ocgle.m_ocgleErrors.elementAt( 0 ) );
                            cbOKCancelMessage( ocgle.m_ocgleErrors, "VALIDATION_CB_NO_SRC_QNS", errS );
                            if ( ocgle.m_ocgleErrors != null )
                            {
                                ocgle.m_ocgleErrors.removeAllElements();
                                ocgle.m_ocgleErrors = null;
                            }
                        }
                    }
                    else
                    {
                        ocgle.m_ocgleErrors = new Vector();
                        ocgle.m_ocgleErrors.addElement( new Vector() );
                        ( (Vector) ocgle.m_ocgleErrors.elementAt( 0 ) ).addElement( " Not a target question" );
                        errS.addErrorMessages( (Vector) ocgle.m_ocgleErrors.elementAt( 0 ) );
                        cbOKCancelMessage( ocgle.m_ocgleErrors, "VALIDATION_CB_NOT_TRGT_QN", errS );
                        if ( ocgle.m_ocgleErrors != null )
                        {
                            ocgle.m_ocgleErrors.removeAllElements();
                            ocgle.m_ocgleErrors = null;
                        }
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------------------
    // Break lines drawing for conditional blocks.
    // ------------------------------------------------------------------------

    /**
     * Applies <code>cbLineColors</code>.
     * Gets Color specified for a break line of a CB.
     * 
     * @param count
     * 
     * @return the line color, or the normal question color for a count of 10 or more
     */
    public Color getBreakLineColorForCB( int count )
    {
        // count must not be negative; 0 to 9 index cbLineColors, for example 2 gives red.
        if ( count < 10 )
            return cbLineColors[count];
        else
            return normalQnsColor;
    }

    /**
     * Finds the minimum and maximum Y of a CB, the numbers determining positioning of the CB's lines.
     * 
     * @param count
     * @param btmheight
     * @param min
     * @param max
     * @return "min:max"
     */
    private String getMinMaxForCB( double count, double btmheight, double min, double max )
    {
        // Example: (40, 20, 0, 0) gives "40.0:60.0", and then (30, 10, 40, 60) gives "30.0:60.0".
        double minBtmPos = 0;
        double maxTopPos = 0;

        // A Y of 0 never lowers min, because 0 is the unset marker.
        if ( count != 0 )
        {
            if ( min == 0.0 )
            {
                min = count;
            }
            else if ( min > count )
            {
                min = count;
            }
        }
        count += btmheight;
        if ( max < count )
        {
            max = count;
        }
        minBtmPos = min;
        maxTopPos = max;

        return minBtmPos + ":" + maxTopPos;
    }

    /**
     * Merges a span into the given map under cbId and returns the merged 'min:max'. The value
     * passed as maxX is used as the height; minX and maxY are not read.
     */
    private String calculateMinMaxYforCB( HashMap cbLinesMapForCBid, String cbId, double minY, double maxY, double minX, double maxX)
    {
        double nMinY = 0.0;
        double nMaxY = 0.0;
        if ( cbLinesMapForCBid.containsKey( cbId ) )
        {
            String data = (String) cbLinesMapForCBid.get( cbId );
            String pos[] = data.split( ":" );

            // get min max for a line. eg: 40.0: 160.0
            pos = this.getMinMaxForCB( minY, maxX, Double.parseDouble( pos[0] ), Double.parseDouble( pos[1] ) ).split( ":" );
            nMinY = Double.parseDouble( pos[0] );
            nMaxY = Double.parseDouble( pos[1] );
            cbLinesMapForCBid.remove( cbId );
            cbLinesMapForCBid.put( cbId, nMinY + ":" + nMaxY );
        }
        else
        {
            // get min max for a line. eg: 40.0: 160.0
            String pos[] = this.getMinMaxForCB( minY, maxX, 0.0, 0.0 ).split( ":" );

            nMinY = Double.parseDouble( pos[0] );
            nMaxY = Double.parseDouble( pos[1] );
            cbLinesMapForCBid.put( cbId, nMinY + ":" + nMaxY );
        }

        return nMinY + ":" + nMaxY;
    }
    
    // ------------------------------------------------------------------------
    // Menu callbacks for suppression and creation of conditional blocks.
    // ------------------------------------------------------------------------

    /**
     * Suppresses a conditional branch (block).<br>
     * For a selected logic stack ending a branch (tag '_end'), suppresses the branch, or unsuppresses it if it is already
     * suppressed by its source questions.
     */
    public void doSuppressBranch()
    {
        String branchId = null;
        LayoutItem srcLogic = null;
        String suppBranchId = null;
        if ( ocgle.m_bounds.getSelectedItems().length != 1 )
        {
            cbOKMessage( "SELECT_ONE_ITEM" );
        }
        else
        {
            // get the Logic stack item which was selected
            srcLogic = ocgle.m_bounds.getSelectedItems()[0];
            // Only a line group, whose ocgleGroupId starts with '_', with a block id containing
            // "_end" is accepted; anything else gets SELECT_ONE_ITEM.
            if ( ( srcLogic instanceof OcgleDcmGroupContainer ) && ( ( (OcgleDcmGroupContainer) srcLogic ).ocgleGroupId.indexOf( "_" ) == 0 ) )
            {
                // get Info about whther which conditional variable needs to be removed
                branchId = ( (OcgleDcmGroupContainer) srcLogic ).m_condBranchId;
                if ( branchId.indexOf( "_end" ) != -1 )
                {
                    String tmpSrcQnId = ( (OcgleDcmGroupContainer) srcLogic ).m_srcQnsForCondBlock;
                    suppBranchId = ( (OcgleDcmGroupContainer) srcLogic ).suppressedBySrcQns;

                    String doAction = null;
                    // The block is unsuppressed when its end line is already suppressed by its own
                    // source, otherwise suppressed.
                    if ( suppBranchId != null && suppBranchId.equals( tmpSrcQnId ) )
                    {
                        doAction = "unsuppress";
                    }
                    else
                    {
                        doAction = "suppress";
                    }
                    ArrayList lineCoord = (ArrayList) condBlockLinesList.get( tmpSrcQnId );

                    loadCBlinesForCBids();

                    String tmpCBid = null;
                    // tmpCBid is the block part id, for example "0.42_3_I0_end" gives "0.42_3_I0";
                    // branchId keeps the text before the second underscore, "0.42_3", which every
                    // page part of the block shares.
                    tmpCBid = branchId.substring( 0, branchId.lastIndexOf( "_" ) );
                    branchId = branchId.substring( 0, branchId.indexOf( "_", branchId.indexOf( "_" ) + 1 ) );
                    double minY, maxY;
                    // get the conditional block Y coordinates to find the begin logic stacks
                    for ( String key: (Set<String>) cbLinesMapForCBid.keySet() )
                    {
                        // The first cached part of the block triggers the action, which then uses
                        // the bounds of the selected part; when no key matches, nothing happens.
                        if ( key.indexOf( branchId ) != -1 )
                        {
                            OcgleDcmCondBlockDetails details = (OcgleDcmCondBlockDetails) cbLinesMapForCBid.get( tmpCBid );
                            minY = details.getMinY();
                            maxY = details.getMaxY();
                            // for suppression of 'IND' type cb is not possible
                            if ( !"_BLOCK-IND".equals( ( (OcgleDcmGroupContainer) srcLogic ).m_targetQnId ) )
                            {
                                /*
                                 * call the function to supress sub branches and creates newsubbranch based on the source questions and for
                                 * Resume/Unsuppress it removes simillar cbid from array list and populates with contextual logic id
                                 */
                                String contextualCBid =
                                    updateCBLineWithSuppressBrnch( lineCoord, tmpCBid,
                                                                                tmpSrcQnId, minY, maxY, doAction );

                                // A null or very short result means no later block of this source
                                // was found.
                                if ( contextualCBid == null || contextualCBid.length() <= 2 )
                                {
                                    cbOKMessage( "NO_BLOCK_SUPPRESSED" );
                                    return;
                                }

                                ocgle.m_layoutBaseContainer.repaintItem();
                                isCBMapChanged = true;
                                ocgle.setChanged();
                                if ( "suppress".equals( doAction ) )
                                {
                                    cbOKMessage( "BLOCK_SUPPRESSED" );
                                }
                                else
                                {
                                    cbOKMessage( "BLOCK_UNSUPPRESSED" );
                                }
                                // remove the previous lines and repaint the lines by adding lines thru
                                removeCBlines();

                                // redraw the lines of the highlighted questions, or of the block's source questions if none is highlighted
                                String[] cbquestions = null;
                                // cbQuestionHighlighted is null when nothing is highlighted; the
                                // NullPointerException from split then selects this block's source
                                // for redrawing.
                                try
                                {
                                    cbquestions = cbQuestionHighlighted.split( "," );
                                }
                                catch ( NullPointerException nex )
                                {
                                    cbquestions = new String[1];
                                    cbquestions[0] = tmpSrcQnId;
                                }
                                for ( int i = 0; i < cbquestions.length; i++ )
                                {
                                    this.drawCBlines( cbquestions[i] );
                                }

                                return;
                            }
                            else
                            {
                                cbOKMessage( "SUPPR_NOT_SUPPORTED_FOR_IND" );
                                return;
                            }
                        }
                    }
                }
                else
                {
                    cbOKMessage( "SELECT_ONE_ITEM" );
                }
            }
            else
            {
                cbOKMessage( "SELECT_ONE_ITEM" );
            }
        }
    }

    /**
     * Updates suppressed conditional block's 'begin'.<br>
     * Sets the suppressing branch id on the first 'begin' logic stack that does not belong to the given conditional block.
     * 
     * @param idExistBlk
     * @param tmpSrcQnId
     * @param recCondIdToDel
     * @param lineCord
     */
    private void updateSupBlkIdForBeginCBLine( String idExistBlk, String tmpSrcQnId, String recCondIdToDel, List lineCord )
    {
        // Sets idExistBlk as suppress id on the first begin group in lineCord whose id does not
        // contain recCondIdToDel, then stops; other entries are skipped.
        int mCount = 0;
        String cbID = null;
        LayoutItem srcItem = null;
        for ( mCount = 0; mCount < lineCord.size(); mCount++ )
        {
            srcItem = (LayoutItem) lineCord.get( mCount );
            if ( srcItem instanceof OcgleDcmGroupContainer )
            {
                cbID = ( (OcgleDcmGroupContainer) srcItem ).m_condBranchId;
                if ( ( cbID.indexOf( recCondIdToDel ) == -1 ) && ( cbID.indexOf( "_begin" ) != -1 ) )
                {
                    ( (OcgleDcmGroupContainer) srcItem ).m_suppressBranchId = idExistBlk;
                    break;
                }
            }
            else
            {
                continue;
            }
        }
    }

    /**
     * Updates conditional BLock with suppression.
     * 
     * @param lineCord
     * @param recCondIdToDel
     * @param tmpSrcQnId
     * @param minY
     * @param maxY
     * @param actionDo
     * @return the id of the nearest following branch without its last character, or null if there is none
     */
    private String updateCBLineWithSuppressBrnch( List lineCord,
                                                                         String recCondIdToDel,
                                                                         String tmpSrcQnId,
                                                                         double minY, double maxY, String actionDo )
    {
        LayoutItem srcItem = null;
        String branchId = null;
        double beginMinYCordinate = -1.0;
        double endMinYCordinate = -1.0, endMaxYCordinate = -1.0;
        String minCord[] = null;
        double itemMinY, itemMaxY;
        String endCBid = null;
        String respectiveBeginId = null;
        int maxCount = lineCord.size(), mCount = 0;

        // The first pass finds, among begin groups of this source that belong to other blocks, the
        // one starting nearest after the selected block: its stored min must exceed maxY. Example:
        // a selected block from 100 to 200 and other blocks beginning at 350 and 250 picks the one
        // at 250.
        for ( mCount = 0; mCount < maxCount; mCount++ )
        {
            srcItem = (LayoutItem) lineCord.get( mCount );
            if ( srcItem instanceof OcgleDcmGroupContainer )
            {
                branchId = ( (OcgleDcmGroupContainer) srcItem ).m_condBranchId;
                minCord = ( (OcgleDcmGroupContainer) srcItem ).m_minMaxY.split( ":" );
                itemMinY = Double.parseDouble( minCord[0] );
                itemMaxY = Double.parseDouble( minCord[0] );
                // The prefix is the selected id through its last underscore, for example
                // "0.42_3_I0" gives "0.42_3_", so lines of every page part of this block match.
                if ( branchId.indexOf( recCondIdToDel.substring( 0, recCondIdToDel.lastIndexOf( "_" ) + 1 ) ) != -1 )
                {
                    if ( branchId.indexOf( "_begin" ) != -1 )
                    {
                        // get all the begin values of parent and sub cond id
                        beginMinYCordinate = ( beginMinYCordinate == -1 || beginMinYCordinate > itemMinY ) ? itemMinY : beginMinYCordinate;
                    }
                    else
                    {
                        endMaxYCordinate = ( endMaxYCordinate == -1 || endMaxYCordinate < itemMaxY ) ? itemMaxY : endMaxYCordinate;
                    }
                }
                // get the nearist begin y cordinate to get end logic stack of that
                else if ( branchId.indexOf( "_begin" ) != -1 )
                {
                    String tmpCBid = branchId.substring( 0, branchId.lastIndexOf( "_" ) );
                    // get the reference cb id to find its correstponding begin bloack
                    if ( itemMinY > minY && itemMinY > maxY && itemMaxY > minY && itemMaxY > minY )
                    {
                        if ( endMinYCordinate == -1.0 || endMinYCordinate > itemMinY )
                        {
                            endMinYCordinate = itemMinY;
                            endMaxYCordinate = itemMaxY;
                            endCBid = tmpCBid;
                        }
                    }
                }
            }
            else
            {
                continue;
            }
        }
        // The second pass sets or clears, on every group and every end line of the selected block,
        // the full id of the chosen block and the source. The returned id drops its last
        // character, for example "0.77_4_I0" gives "0.77_4_I".
        if ( endCBid != null )
        {
            respectiveBeginId = endCBid;
            endCBid = endCBid.substring( 0, endCBid.length() - 1 );
            for ( mCount = 0; mCount < maxCount; mCount++ )
            {
                srcItem = (LayoutItem) lineCord.get( mCount );
                if ( srcItem instanceof OcgleDcmGroupContainer )
                {
                    // sets the cond lock id in the group container to identify
                    branchId = ( (OcgleDcmGroupContainer) srcItem ).m_condBranchId;
                    if ( branchId.indexOf( recCondIdToDel.substring( 0, recCondIdToDel.lastIndexOf( "_" ) + 1 ) ) != -1 )
                    {
                        if ( "suppress".equals( actionDo ) )
                        {
                            // sets the cond lock id in the group container to identify
                            ( (OcgleDcmGroupContainer) srcItem ).m_suppressBranchId = respectiveBeginId;
                            ( (OcgleDcmGroupContainer) srcItem ).suppressedBySrcQns = tmpSrcQnId;
                        }
                        else
                        {
                            ( (OcgleDcmGroupContainer) srcItem ).m_suppressBranchId = null;
                            ( (OcgleDcmGroupContainer) srcItem ).suppressedBySrcQns = null;
                        }
                    }
                }
                else if ( srcItem instanceof OcgleDCMPageBreak )
                {
                    String condBlockId = ( (OcgleDCMPageBreak) srcItem ).getCondBlockId();
                    if ( condBlockId.indexOf( recCondIdToDel.substring( 0, recCondIdToDel.lastIndexOf( "_" ) + 1 ) ) != -1 )
                    {
                        if ( condBlockId.indexOf( "_end" ) != -1 )
                        {
                            if ( "suppress".equals( actionDo ) )
                            {
                                ( (OcgleDCMPageBreak) srcItem ).m_suppressBranchId = respectiveBeginId;
                                ( (OcgleDCMPageBreak) srcItem ).suppressedBySrcQns = tmpSrcQnId;
                            }
                            else
                            {
                                ( (OcgleDCMPageBreak) srcItem ).m_suppressBranchId = null;
                                ( (OcgleDCMPageBreak) srcItem ).suppressedBySrcQns = null;
                            }
                        }
                    }
                }
            }
        }
        return endCBid;
    }

    /**
     * Creates a conditional block.<br>
     * Opens the source questions dialog in the 'create' state.
     */
    public void doCreateCondBlock()
    {
        // Records the create action and opens the dialog listing sources without blocks; createCB
        // runs once a choice is made.
        srcQnDlgState = "create";
        showSrcQnsDialog( srcQnDlgState );
    }

    /**
     * Whether a question lies inside a block.
     */
    // all logic groups are considered as a block; the question is inside when neither its min nor its max Y
    // from getMinMaxY is negative
    public boolean isSrcQnInBlk( List logicItems, LayoutItem qnItem )
    {
        String[] qnYPos = null;
        double qnTop, qnBot;
        // getMinMaxY returns "-1.0:-1.0" when no range holds the item on its page block, which
        // gives false; a range found gives non-negative bounds whenever its min is at least 0.5.
        qnYPos = this.getMinMaxY( qnItem, logicItems ).split( ":" );
        qnTop = Double.parseDouble( qnYPos[0] );
        qnBot = Double.parseDouble( qnYPos[1] );
        if ( !( qnTop < 0.0 ) && !( qnBot < 0.0 ) )
            return true;
        else
            return false;
    }

    /**
     * Without a Y range (-1, -1) returns the conditional branch id of the first
     * checkbox/ formfield; otherwise selects the items that lie in the Y range.
     */
    private String getCondBrnchIdForGroupContainer(LayoutItem[] ocgleEntityList,
     String indFlag, List listItemsList, double minY, double maxY,
     double newY, double maxLabelHeight,
     boolean isRepeat, boolean getLabels)
    {
        // In range mode, used by getItemsUnderLocation, newY is the group's Y, so each child is
        // tested at its absolute position and getItemByXY appends it to listItemsList. Children
        // already in entityIdListForCB are skipped. maxLabelHeight and isRepeat are not read, and
        // nested groups are not entered.
        String condBrnchIdReturn = null;
        LayoutItem mainItemBaseOrQgroup = null;

        for (int i = 0; i < ocgleEntityList.length; i++)
        {
            mainItemBaseOrQgroup = ocgleEntityList[i];
            double mainItemY = mainItemBaseOrQgroup.getItemLocation().getY() + newY;

            if (mainItemBaseOrQgroup instanceof OcgleDcmCheckbox)
            {
                OcgleDcmBaseItem baseItem = (OcgleDcmBaseItem)mainItemBaseOrQgroup;
                String dcmQnId = baseItem.ocgleDCMQuestionAttributes.dcmQuestionId;
                // Without a range the first question gives 'groupId.questionId.indFlag' and
                // nothing is selected.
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
                    // Each checkbox id is taken once per scan; with getLabels its absolute Y is
                    // stored so later range checks see its real position.
                    if (!entityIdListForCB.contains(checkbox.checkboxId))
                    {

                        // indFlag is passed where getItemByXY expects the source id, so a question
                        // equal to it is never selected.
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

                    // For form fields the absolute Y is stored before the test, whether or not the
                    // field is selected.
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

        // Example: an entry "2" holding "300.0:340.0" and an item at 280 with height 10 becomes
        // "280.0:340.0"; a new block number gets the item's own span, such as "280.0:290.0".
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
            chkBoxGroup = (OcgleDcmCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.
             get(chkBox.checkboxGroupEntityId);

            // labels of all the checkboxes of the group
            for (int i = 0; i < chkBoxGroup.getCheckboxVector().size(); i++)
            {
                // Each label is keyed by its own page block, so a label on another page than its
                // field opens its own entry.
                String labelRef = ((OcgleDcmCheckbox)chkBoxGroup.getCheckboxVector().
                 elementAt(i)).labelRef;
                if (labelRef != null && labelRef.length() > 0)
                {
                    LayoutItem labelItem = (LayoutItem)ocgle.m_ocgleEntityList.get(labelRef);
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
            // Group children are added recursively; the group itself has no prompt.
            for (int groupItemsCount = 0; groupItemsCount < itemCB.getItems().
                 length; groupItemsCount++)
            {

                addLabelsToCreateCB(itemCB.getItems()[groupItemsCount], minMaxYMap);


            } // end for
        } // end else
        // The group prompt of a checkbox, or a form field's prompt, is added last.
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
        // The dialog closes first. Per-run state is reset: cbErrorSizeWhileValidation becomes -1
        // and turns 5 when a mandatory question is met, and condBlkQnsObjList collects one details
        // object per target.
        m_ocgleDcmCBSrcQnsDialog.dispose();

        cbGroupItemsList = new ArrayList();
        cbErrorSizeWhileValidation = -1;

        int flgForCondBrokenLinesDiscarded = 0;
        condBlkQnsObjList = new ArrayList();
        OcgleDcmErrorScreen errorscreen = new OcgleDcmErrorScreen(
         (Frame)ocgle.getParent(), "Fatal Error", true, ocgle);
        HashMap condBlkMap = new HashMap();
        List condBlkYList = new ArrayList();
        List indQns = null;
        String condBrnchIdReturn = null;

        // The source may sit directly in the layout or inside groups on one or more pages; either
        // way itemsListForQnId lists what was found, and an empty list aborts.
        itemsListForQnId = new ArrayList();
        LayoutItem layoutItemForSrcQnId = getItemForDcmQnId(selectedNode, null);
        if (itemsListForQnId.size() == 0 && layoutItemForSrcQnId != null)
        {
            itemsListForQnId.add(layoutItemForSrcQnId);
        }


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

        // A source that already has blocks is refused with the 'Not a source question' message.
        if (!condBlkCreatedForSrcList.contains(selectedNode))
        {

            String srcQnsVals = getSrcQnIdForTrgtQnId(selectedNode, "showTarget");

            // A source with no mapped targets is treated as an indicator block.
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

                // Details are looked up under 'source.target'; the question list of the last
                // indicator target is kept for createCondBlocks.
                OcgleDcmCondBlockDetails cbDialogDetails =
                 getCBDialogDetails(null,
                 selectedNode + "." + trgtQn, "IND&REP");

                String isINDRelatedStr = cbDialogDetails.getIndicatorFlag();
                if ("Y".equals(isINDRelatedStr))
                {
                    indQns = cbDialogDetails.getCondBlkQuestions();
                }

                LayoutItem layoutItemForQn = (LayoutItem)selectedItemsList.get(0);
                itemsListForQnId = null;

                // For blocks without the indicator flag, a source inside a group container is
                // refused if a question group in that container repeats more than once; once set,
                // questionGrpRef stays true and the check aborts at that child.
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


                    // A mandatory question is allowed but turns the result into a warning.
                    if (mandatoryQnsList.contains(cbTrgQn))
                    {
                        cbErrorSizeWhileValidation = 5;
                    } // end if

                    itemsListForQnId = new ArrayList();
                    LayoutItem trgtQnItem = getItemForDcmQnId(cbTrgQn, null);
                    if (itemsListForQnId.size() == 0 && trgtQnItem != null)
                    {
                        itemsListForQnId.add(trgtQnItem);
                    }

                    // Each item's span is merged into condBlkMap under its page block number,
                    // together with its labels, so a question spread over two pages gives two
                    // ranges.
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
                            addLabelsToCreateCB(LayoutItem1,condBlkMap);

                        } // end if
                        minYforCB = 0;
                        maxYforCB = 0;
                    } //end for


                } // end for


                // Each page range becomes a 'min:max' entry and, widened by one on each side,
                // selects the items under it.
                Iterator iterm = condBlkMap.values().iterator();

                while (iterm.hasNext() == true)
                {
                    String minMaxYstr = (String)iterm.next();
                    String[] minmaxyarr = minMaxYstr.split(":");
                    minYval = Double.parseDouble(minmaxyarr[0]);
                    maxYval = Double.parseDouble(minmaxyarr[1]);


                    condBlkYList.add( (new StringBuffer()).append(minYval).
                                     append(":").append(maxYval).toString());
                    condBlkQnsItemsLst.addAll(getItemsUnderLocation(minYval -
                     1, maxYval + 1, null));

                }
                condBlkMap = new HashMap();


                // first block with items: reset the lines and the highlighting
                if (flgForCondBrokenLinesDiscarded == 0 && condBlkQnsItemsLst.size() > 0)
                {
                    // On the first target with items, the lines under construction are reset,
                    // drawn lines removed and highlighting cleared, so the new block is shown
                    // alone.
                    condBlkLinesLst = new ArrayList();
                    flgForCondBrokenLinesDiscarded++;
                    // remove the condBlkNoTrgtQnIdLines line for selected qn
                    removeCBlines();

                    doClearQuestionsHighlighting(false);
                }

                // One details object per target carries the items, the last page range's bounds,
                // all ranges, the source, the target and the indicator flag.
                OcgleDcmCondBlockDetails condBlockDetails = new OcgleDcmCondBlockDetails();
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

            // When no item was marked nothing is recorded and no message is shown.
            if (createCondBlocks(selectedNode, indQns) > 0)
            {

                cbQuestionHighlighted = selectedNode;

                // The new lines are stored under the source, and isCBMapChanged makes the line
                // cache reload.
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

                // A mandatory question found gives a warning whose details the user can open;
                // otherwise a plain confirmation.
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

    /**
     * Asks the user through ocgle.askYesUser with a view-errors button; an answer of 0 opens the
     * error screen with the collected messages. The answer is returned, though the callers shown
     * ignore it.
     */
    private int cbOKCancelMessage(Vector errors, String message,
     OcgleDcmErrorScreen errorScreen)
    {
        int cbOKcancelFlag = ocgle.askYesUser(
         message, "BUTTON_VIEW_ERROR", 0);
        if (cbOKcancelFlag == 0)
        {
            errorScreen.runErrorScreen();
        }
        return cbOKcancelFlag;
    }

    /**
     * Builds 'source name | operator : value | target name' from the conditional question entries
     * whose target is selTrgtQnId and whose source is selQnsValsToDel; each further match appends
     * another ' | operator : value | target' part.
     */
    private String getSrcQnDetails(List condBrnchDetails, String selTrgtQnId,
     String selQnsValsToDel)
    {
        OcgleDcmConditionalQuestions condBranchDetails = null;
        SourceQuestion srcQuestions = null;

        String srcQnName = getNameForQnId(selQnsValsToDel, null, "source");

        String trgtQnVal = getNameForQnId(selTrgtQnId, null, "target");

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

    /**
     * Returns the question's name for the given source or target role, or "" when none is known.
     */
    private String getCBlabel(String qnId, String qnEntityIdDetails)
    {
        String condBrnchInd = getNameForQnId(qnId, null, qnEntityIdDetails);
        if (condBrnchInd == null || condBrnchInd.length() <= 0)
        {
            condBrnchInd = "";
        }

        return condBrnchInd;
    }

    /**
     * Draws the blocks described in condBlkQnsObjList and marks their items; returns the number of
     * items marked, where 0 means nothing was created. Each details object gets a new id and color
     * index, and each page it covers gets its own begin and end lines.
     */
    private int createCondBlocks(String srcQnsForCondBlock, List actualTrgtQnsList)
    {
        String srcQns = "";
        int indexNo = -1;
        int actualNoOfBlksForCB = 0;
        int blkCnt = 0;
        double minY = 0.0D;
        double maxY = 0.0D;

        for (int c = 0; c < condBlkQnsObjList.size(); c++) {
            OcgleDcmCondBlockDetails odcmCBDet = (OcgleDcmCondBlockDetails)condBlkQnsObjList.get(c);
            Map imageBlkMap = new HashMap();
            String trgtQn = odcmCBDet.getTrgtQnId();

            List cbQnsTextList = new ArrayList();
            // The id is a random fraction seeded by the clock followed by the running
            // condBlkCountNo, for example "0.731_7"; the counter keeps ids distinct even when two
            // blocks draw the same fraction.
            condBlkCountNo += 1;
            long x = System.currentTimeMillis();
            Random r = new Random(x);
            double xx = r.nextDouble();
            String qn = xx + "_";
            String qnId = "";
            int minBlkNo = -1;
            int maxBlkNo = -1;
            String srcEntId = odcmCBDet.getSrcEntityId();
            List cbQnsList = odcmCBDet.getCondBlkQuestions();
            int siz = cbQnsList.size();
            List minMaxYList = odcmCBDet.getMinMaxYList();
            // minBlkNo and maxBlkNo become the first and last page blocks among the block's
            // ranges.
            for (int mY = 0; mY < minMaxYList.size(); mY++) {
                String[] minMaxY = ((String)minMaxYList.get(mY)).split(":");
                double mnY = Double.parseDouble(minMaxY[0]);
                double mxY = Double.parseDouble(minMaxY[1]);
                if ((minBlkNo == -1) || (minBlkNo > ocgle.calculateBlockNo(mnY))) {
                    minBlkNo = ocgle.calculateBlockNo(mnY);
                }
                if ((maxBlkNo == -1) || (maxBlkNo < ocgle.calculateBlockNo(mxY)))
                    maxBlkNo = ocgle.calculateBlockNo(mxY);
            }
            String IBorDateVal = null;
            // Indicator blocks are labeled 'IB | source name'; others use the target's name,
            // looked up at the first item.
            if ("_BLOCK-IND".equals(trgtQn)) {
                IBorDateVal = "IB | " + getCBlabel(srcQnsForCondBlock, "source");
            }

            for (int j = 0; j < siz; j++) {
                LayoutItem item = (LayoutItem)cbQnsList.get(j);
                qnId = qn + condBlkCountNo;
                int blkNum = ocgle.calculateBlockNo(item.getItemLocation().getY());
                if ((item instanceof OcgleDcmCheckbox)) {
                    String[] minMaxY = getMinMaxY(item, minMaxYList).split(":");
                    minY = Double.parseDouble(minMaxY[0]);
                    maxY = Double.parseDouble(minMaxY[1]);
                    // For an item with an absolute Y, the page is that of the range holding it.
                    if (((OcgleDcmCheckbox)item).currentYforCB != -1.0D) {
                        blkNum = ocgle.calculateBlockNo(minY);
                    }
                    // Page blocks are numbered 0, 1, and so on in the order met, giving ids such
                    // as "0.731_7_I0" and "0.731_7_I1".
                    if (!imageBlkMap.containsKey(blkNum + "")) {
                        indexNo += 1;
                        imageBlkMap.put(blkNum + "", indexNo + "");
                    }
                    qnId = qnId + "_I" + imageBlkMap.get(blkNum + "");

                    if (IBorDateVal == null) {
                        IBorDateVal = getCBlabel(trgtQn, "target");
                    }

                    srcQns = addCBdetailsToItems(qnId, odcmCBDet, item, IBorDateVal, srcQns, actualTrgtQnsList);
                    actualNoOfBlksForCB++;
                }
                else if ((item instanceof OcgleDcmBaseItem)) {
                    String[] minMaxY = getMinMaxY(item, minMaxYList).split(":");
                    minY = Double.parseDouble(minMaxY[0]);
                    maxY = Double.parseDouble(minMaxY[1]);

                    if (((OcgleDcmBaseItem)item).currentYforCB != -1.0D)
                        blkNum = ocgle.calculateBlockNo(minY);
                    if (!imageBlkMap.containsKey(blkNum + ""))
                    {
                        indexNo += 1;
                        imageBlkMap.put(blkNum + "", indexNo + "");
                    }
                    qnId = qnId + "_I" + imageBlkMap.get(blkNum + "");

                    if (IBorDateVal == null) {
                        IBorDateVal = getCBlabel(trgtQn, "target");
                    }

                    srcQns = addCBdetailsToItems(qnId, odcmCBDet, item, IBorDateVal, srcQns, actualTrgtQnsList);
                    actualNoOfBlksForCB++;
                }
                else if ((!(item instanceof OcgleDcmGroupContainer)) && (item instanceof OcgleDcmLabel))
                {
                    String[] minMaxY = getMinMaxY(item, minMaxYList).split(":");
                    minY = Double.parseDouble(minMaxY[0]);
                    maxY = Double.parseDouble(minMaxY[1]);
                    if (((OcgleDcmLabel)item).currentYforCB != -1.0D) {
                        blkNum = ocgle.calculateBlockNo(minY);
                    }
                    if (!imageBlkMap.containsKey(blkNum + "")) {
                        indexNo += 1;
                        imageBlkMap.put(blkNum + "", indexNo + "");
                    }
                    qnId = qnId + "_I" + imageBlkMap.get(blkNum + "");

                    if (IBorDateVal == null) {
                        IBorDateVal = getCBlabel(trgtQn, "target");
                    }

                    srcQns = addCBdetailsToItems(qnId, odcmCBDet, item, IBorDateVal, srcQns, actualTrgtQnsList);

                    actualNoOfBlksForCB++;
                }

                // Lines are drawn once per page part, and only when the item's range was found,
                // since a miss leaves bounds of -1. The begin Y is raised to at least 1.
                if (!cbQnsTextList.contains(qnId)) {
                    if ((actualNoOfBlksForCB > 0) && ((minY > 0.5D) || (maxY > 0.5D))) {
                        cbQnsTextList.add(qnId);
                        if (minY < 1.0D) {
                            minY = 1.0D;
                        }

                        String firstLastPageForCBLine = null;

                        // For a block over several pages, the first page's part is marked "end",
                        // the last page's "begin" and pages between "both"; addLineLabelForCBLine
                        // turns these into spanning flags on the matching lines.
                        if (maxBlkNo > minBlkNo)
                        {
                            if (blkNum == minBlkNo)
                            {
                                firstLastPageForCBLine = "end";
                            }
                            else if (blkNum == maxBlkNo)
                            {
                                firstLastPageForCBLine = "begin";
                            }
                            else if (
                                  blkNum < maxBlkNo) {
                                firstLastPageForCBLine = "both";
                            }
                        }
                        addLineLabelForCBLine(minY, maxY, blkCnt, qnId, srcQnsForCondBlock, srcEntId, IBorDateVal, trgtQn, 
                          firstLastPageForCBLine, 
                          minBlkNo, minMaxYList.size(), null);
                    }
                }
            }

            // Page numbering and bounds restart per block, and blkCnt moves to the next color
            // index.
            indexNo = -1;
            minY = 0.0D;
            maxY = 0.0D;
            blkCnt += 1;
        }

        return actualNoOfBlksForCB;
    }

    /**
     * Marks one item as block member: a checkbox or form field whose question is the target, or is
     * in cbQnsList, becomes a target, is colored so and has its prompt reference appended to
     * srcQns; other members get the block color. 'source-condBranchId' and the source id are
     * appended with ':' unless already contained. Returns srcQns.
     */
    protected String addCBdetailsToItems(String condBranchId, OcgleDcmCondBlockDetails odcmCBDet, LayoutItem item, String IBorDateVal, String srcQns, List cbQnsList)
    {
        String qnId = null;

        if ((item instanceof OcgleDcmCheckbox))
        {
            qnId = ((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.dcmQuestionId;

            if ((qnId == null) || ((!qnId.equals(odcmCBDet.getTrgtQnId())) && (
              ((cbQnsList == null) || (!cbQnsList.contains(qnId)))))) {
                // With source highlighting on, non-target checkboxes take the highlighted source
                // color instead.
                if (isSrcQnHLOn) {
                    ((OcgleDcmCheckbox)item).fillColor = srcQnsColorHLon;
                }
                else
                {
                    ((OcgleDcmCheckbox)item).fillColor = CBQnsColor;
                }
            }
            else
            {
                qnId = ((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.dcmQuestionId;
                ((OcgleDcmCheckbox)item).isTrgtQn = true;
                ((OcgleDcmCheckbox)item).m_targetQnId = qnId;
                ((OcgleDcmCheckbox)item).fillColor = trgtQnsColor;
                srcQns = srcQns + ((OcgleDcmCheckbox)item).promptRef;
            }

            String mCBId = ((OcgleDcmCheckbox)item).m_condBranchId;
            // Example: an existing "Q1-0.4_2_I0" plus condBranchId "0.9_3_I0" of source Q2 gives
            // "Q1-0.4_2_I0:Q2-0.9_3_I0".
            if ((mCBId == null) || (mCBId.trim().length() == 0))
            {
                ((OcgleDcmCheckbox)item).m_condBranchId = (odcmCBDet.getSrcQnId() + "-" + condBranchId);
            }
            else if (mCBId.indexOf(condBranchId) == -1) {
                ((OcgleDcmCheckbox)item).m_condBranchId = (mCBId + ":" + odcmCBDet.getSrcQnId() + "-" + condBranchId);
            }

            String mSrcQnsCBId = ((OcgleDcmCheckbox)item).m_srcQnsForCondBlock;

            if ((mSrcQnsCBId == null) || (mSrcQnsCBId.trim().length() == 0))
            {
                ((OcgleDcmCheckbox)item).m_srcQnsForCondBlock = odcmCBDet.getSrcQnId();
            }
            else if (mSrcQnsCBId.indexOf(odcmCBDet.getSrcQnId()) == -1) {
                ((OcgleDcmCheckbox)item).m_srcQnsForCondBlock = (mSrcQnsCBId + ":" + odcmCBDet.getSrcQnId());
            }
        }
        else if ((item instanceof OcgleDcmBaseItem))
        {
            if (((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField"))
            {
                qnId = ((OcgleDcmBaseItem)item).ocgleDCMQuestionAttributes.dcmQuestionId;

                if ((qnId == null) || ((!qnId.equals(odcmCBDet.getTrgtQnId())) && (
                  ((cbQnsList == null) || (!cbQnsList.contains(qnId)))))) {
                    // A form field keeps a source mark, as srcQnsColorHLon, while source
                    // highlighting is on.
                    if ((isSrcQnHLOn) && ((
                      (((OcgleDcmBaseItem)item).ocgleComponentItem.getFieldBackground() == srcQnsColor) || 
                      (((OcgleDcmBaseItem)item).ocgleComponentItem.getFieldBackground() == srcQnsColorHLon))))
                    {
                        ((OcgleDcmBaseItem)item).ocgleComponentItem.setFieldBackground(srcQnsColorHLon);
                    }
                    else {
                        ((OcgleDcmBaseItem)item).ocgleComponentItem.setFieldBackground(CBQnsColor);
                    }

                }
                else
                {
                    ((OcgleDcmBaseItem)item).isTrgtQn = true;
                    ((OcgleDcmBaseItem)item).m_targetQnId = qnId;
                    ((OcgleDcmBaseItem)item).ocgleComponentItem.setFieldBackground(trgtQnsColor);
                    srcQns = srcQns + ((OcgleDcmBaseItem)item).promptRef;
                }

            }
            else
            {
                ((OcgleDcmBaseItem)item).cbLineShowing = true;
            }

            String mCBId = ((OcgleDcmBaseItem)item).m_condBranchId;
            if ((mCBId == null) || (mCBId.trim().length() == 0))
            {
                ((OcgleDcmBaseItem)item).m_condBranchId = (odcmCBDet.getSrcQnId() + "-" + condBranchId);
            }
            else if (mCBId.indexOf(condBranchId) == -1) {
                ((OcgleDcmBaseItem)item).m_condBranchId = (mCBId + ":" + odcmCBDet.getSrcQnId() + "-" + condBranchId);
            }

            String mSrcQnsCBId = ((OcgleDcmBaseItem)item).m_srcQnsForCondBlock;
            if ((mSrcQnsCBId == null) || (mSrcQnsCBId.trim().length() == 0))
            {
                ((OcgleDcmBaseItem)item).m_srcQnsForCondBlock = odcmCBDet.getSrcQnId();
            }
            else if (mSrcQnsCBId.indexOf(odcmCBDet.getSrcQnId()) == -1) {
                ((OcgleDcmBaseItem)item).m_srcQnsForCondBlock = (mSrcQnsCBId + ":" + odcmCBDet.getSrcQnId());
            }

        }
        else if ((item instanceof OcgleDcmLabel))
        {
            String mCBId = ((OcgleDcmLabel)item).m_condBranchId;

            if ((mCBId == null) || (mCBId.trim().length() == 0))
            {
                ((OcgleDcmLabel)item).m_condBranchId = (odcmCBDet.getSrcQnId() + "-" + condBranchId);
            }
            else if (mCBId.indexOf(condBranchId) == -1) {
                ((OcgleDcmLabel)item).m_condBranchId = (mCBId + ":" + odcmCBDet.getSrcQnId() + "-" + condBranchId);
            }

            String mSrcQnsCBId = ((OcgleDcmLabel)item).m_srcQnsForCondBlock;
            if ((mSrcQnsCBId == null) || (mSrcQnsCBId.trim().length() == 0))
            {
                ((OcgleDcmLabel)item).m_srcQnsForCondBlock = odcmCBDet.getSrcQnId();
            }
            else if (mSrcQnsCBId.indexOf(odcmCBDet.getSrcQnId()) == -1) {
                ((OcgleDcmLabel)item).m_srcQnsForCondBlock = (mSrcQnsCBId + ":" + odcmCBDet.getSrcQnId());
            }

            // Labels always take the block color.
            if (((OcgleDcmLabel)item).getBackground() != CBQnsColor) {
                ((OcgleDcmLabel)item).setBackground(CBQnsColor);
            }

        }

        return srcQns;
    }

    /**
     * Returns the first range, widened by half a unit on each side, that holds the item strictly
     * and starts on the item's page block, as 'min:max'; otherwise "-1.0:-1.0". Example: an item
     * at 120 with height 20 and range "100.0:140.0" on the same page block gives "99.5:140.5".
     */
    private String getMinMaxY(LayoutItem item, List minMaxYList)
    {
        double minY = -1.0D;
        double maxY = -1.0D;
        double curY = -1.0D;

        if ((item instanceof OcgleDcmCheckbox))
            curY = ((OcgleDcmCheckbox)item).currentYforCB;
        else if ((item instanceof OcgleDcmBaseItem))
            curY = ((OcgleDcmBaseItem)item).currentYforCB;
        else if ((item instanceof OcgleDcmLabel)) {
            curY = ((OcgleDcmLabel)item).currentYforCB;
        }

        // Without a stored absolute Y the item's own location is used.
        if (curY == -1.0D) {
            curY = item.getItemLocation().getY();
        }
        double curEndY = curY + item.getItemSize().getHeight();
        int itemBlkNo = ocgle.calculateBlockNo(curY);

        for (int mY = 0; mY < minMaxYList.size(); mY++) {
            String[] minMaxY = ((String)minMaxYList.get(mY)).split(":");
            minY = Double.parseDouble(minMaxY[0]) - 0.5D;
            maxY = Double.parseDouble(minMaxY[1]) + 0.5D;
            if ((itemBlkNo == ocgle.calculateBlockNo(minY)) && 
              (curY > minY) && (curEndY < maxY)) {
                break;
            }
            minY = -1.0D; maxY = -1.0D;
        }
        return minY + ":" + maxY;
    }

    /**
     * Adds the begin and end lines of one block part across the block width, each with a label and
     * a line group. The list order per part becomes group, line, label for begin, then the same
     * for end, because addLabelForCBLine adds the group before these lines are appended.
     */
    protected void addLineLabelForCBLine(double minY, double maxY, int colorNum, String qnId, String srcQns, String srcEntId, String trgtAttribOrIBDateVal, String trgtQnId, String firstLastPageForCBLine, int minBlkNo, int numOfBlkForCB, String m_suppressBranchId)
    {
        getBreakLineColorForCB(colorNum);

        OcgleDCMPageBreak lineB = new OcgleDCMPageBreak();
        lineB.setItemBounds(0.0D, minY, ocgle.ffl_block_width, 1.0D);
        // blockId -1 marks block lines; validation skips such page breaks, and
        // isLineForConBlockExists only counts blockId 0. Each line also stores its partner's Y.
        lineB.setCondBlockId(qnId + "_begin");
        lineB.blockId = -1;
        lineB.setSourceQuestionForCB(srcQns);
        lineB.m_condBranchMaxY = (maxY + "");
        // A begin line spans pages on the last page part and on middle parts.
        if ((firstLastPageForCBLine != null) && (("begin".equals(firstLastPageForCBLine)) || (
          ("both".equals(firstLastPageForCBLine)))))
          lineB.isSpanningPages = true;
        lineB.setIsCondBranch(true);
        SelectionTool.setSelectable(lineB, true);
        ocgle.m_layoutBaseContainer.addItem(lineB);

        OcgleDcmLabel label = addLabelForCBLine(srcEntId, trgtAttribOrIBDateVal, lineB, "Begin Block", qnId + "_begin", minY + "", maxY + "", 
          srcQns, trgtQnId, 
          minBlkNo, numOfBlkForCB, m_suppressBranchId);

        condBlkLinesLst.add(lineB);
        condBlkLinesLst.add(label);

        lineB = new OcgleDCMPageBreak();
        lineB.setItemBounds(0.0D, maxY, ocgle.ffl_block_width, 1.0D);
        lineB.setCondBlockId(qnId + "_end");
        lineB.setIsCondBranch(true);
        // Only the end line records a suppress id, when one longer than two characters is given.
        if ((m_suppressBranchId != null) && (m_suppressBranchId.length() > 2)) {
            lineB.m_suppressBranchId = m_suppressBranchId;
            lineB.suppressedBySrcQns = srcQns;
        }
        lineB.blockId = -1;
        lineB.m_condBranchMinY = (minY + "");
        if ((firstLastPageForCBLine != null) && (("end".equals(firstLastPageForCBLine)) || (
          ("both".equals(firstLastPageForCBLine)))))
          lineB.isSpanningPages = true;
        lineB.setSourceQuestionForCB(srcQns);
        SelectionTool.setSelectable(lineB, true);
        ocgle.m_layoutBaseContainer.addItem(lineB);

        label = addLabelForCBLine(srcEntId, trgtAttribOrIBDateVal, lineB, "End Block", qnId + "_end", minY + "", maxY + "", 
          srcQns, trgtQnId, 
          minBlkNo, numOfBlkForCB, m_suppressBranchId);

        condBlkLinesLst.add(lineB);
        condBlkLinesLst.add(label);
    }

    /**
     * Creates the label for one line, then has ocgle.doGrouping group the line and label, with
     * groupingForCB set during the call. cbLineGroupContainer then receives the block's ids,
     * bounds, target, label text and page data, is appended to condBlkLinesLst and is replaced by
     * a fresh container for the next line.
     */
    private OcgleDcmLabel addLabelForCBLine(String m_CBsrcEntityId, String trgtAttribOrIBDateVal, OcgleDCMPageBreak line, String typeOfCB, String condBlockId, String minY, String maxY, String sourceQuestionForCB, String trgtQnId, int minBlkNo, int numOfBlkForCB, String m_suppressBranchId)
    {
        groupingForCB = true;
        String lineText = typeOfCB + " | " + trgtAttribOrIBDateVal;

        OcgleDcmLabel label = new OcgleDcmLabel(lineText);
        label.ocgleFont = getFontForCBline();
        // The size comes from the stored font settings as a string, so a non-numeric size throws
        // NumberFormatException.
        label.setFont(new Font(label.ocgleFont.face, Font.PLAIN, Integer.parseInt(label.ocgleFont.size)));

        label.rotation = "-1"; label.frozen = "N";
        label.setForeground(Color.black);
        label.setBackground(Color.white);
        // entityId "0" and blockId -1 mark the label as a block label, which validation skips.
        label.entityId = "0";
        label.blockId = -1;
        label.m_condBranchId = condBlockId;
        label.setSingleLineEditable(false);
        label.m_srcQnsForCondBlock = sourceQuestionForCB;
        // The label is as wide as its text in the block font and 8 units high.
        double wd = OcgleUtils.getStringWidth(lineText, label.ocgleFont, Integer.parseInt(label.ocgleFont.size));
        label.setItemSize(wd, 8.0D);

        // Begin labels sit at the left end of the line, end labels at the right end
        if (condBlockId.indexOf("_begin") != -1)
            label.setItemLocation(line.getItemLocation().getX(), line.getItemLocation().getY() - 1.0D);
        else {
            // The end label ends 10 units before the block width; both labels sit 1 unit above
            // their line.
            label.setItemLocation(ocgle.ffl_block_width - wd - 10.0D, line.getItemLocation().getY() - 1.0D);
        }

        ocgle.m_layoutBaseContainer.addItem(label);
        InlineEditTool.setInlineEditHandler(label, null);

        // The line and label are the items doGrouping places into the container.
        cbGroupItemsList.add(line);
        cbGroupItemsList.add(label);
        ocgle.doGrouping();
        groupingForCB = false;
        cbLineGroupContainer.m_condBranchId = condBlockId;
        cbLineGroupContainer.m_srcQnsForCondBlock = sourceQuestionForCB;
        cbLineGroupContainer.m_condBranchMinY = minY;
        cbLineGroupContainer.m_condBranchMaxY = maxY;
        cbLineGroupContainer.m_minMaxY = (minY + ":" + maxY);
        cbLineGroupContainer.m_CBsrcEntityId = m_CBsrcEntityId;
        cbLineGroupContainer.m_targetQnId = trgtQnId;
        cbLineGroupContainer.lineLabel = lineText;
        cbLineGroupContainer.numOfBlkForCB = numOfBlkForCB;
        cbLineGroupContainer.firstBlockPageNo = minBlkNo;
        if ((m_suppressBranchId != null) && (m_suppressBranchId.length() > 2)) {
            cbLineGroupContainer.m_suppressBranchId = m_suppressBranchId;
            // suppressedBySrcQns is set only on the end line's group.
            if (condBlockId.indexOf("_end") != -1) {
                cbLineGroupContainer.suppressedBySrcQns = sourceQuestionForCB;
            }
        }
        condBlkLinesLst.add(cbLineGroupContainer);

        // The group is selectable only as ocgle.m_ocgleChangesSave allows.
        SelectionTool.setSelectable(cbLineGroupContainer, ocgle.m_ocgleChangesSave);
        cbLineGroupContainer = new OcgleDcmGroupContainer();
        cbGroupItemsList = new ArrayList(); 

        return label;
    }

  /**
   * Font for block labels; the size is kept as the string "7" and parsed where it is used.
   */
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

  /**
   * Takes every line group off the canvas. Children are moved to the group's parent and then
   * removed from the base container, so the group, its line and its label leave the layout while
   * condBlockLinesList still holds them for drawCBlines.
   */
  private void removeCBlines() {
    LayoutItem[] items = ocgle.m_layoutBaseContainer.getItems();
    for (int i = 0; i < items.length; i++) {
      if (items[i] instanceof OcgleDcmGroupContainer) {
        if (((OcgleDcmGroupContainer) items[i]).ocgleGroupId.indexOf("_") == 0) {
          LayoutItem[] containerItems = items[i].getItems();
          int itemCount = items[i].getItemCount();
          LayoutItem groupParent = items[i].getItemParent();
          if (itemCount > 0) {
            for (int k = 0; k < containerItems.length; k++) {
              items[i].removeItem(containerItems[k]);
              groupParent.addItem(containerItems[k]);
              // Frozen children stay neither movable nor resizable after leaving the group.
              if (containerItems[k] instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem) containerItems[k]).frozen.equalsIgnoreCase("Y") ||
                  containerItems[k] instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem) containerItems[k]).frozen.equalsIgnoreCase("Y")) {
                BoundsTool.setMovable(containerItems[k], false);
                BoundsTool.setResizable(containerItems[k], false);
              }

              // Frozen labels are shown blue and not editable; others get inline editing back.
              if (containerItems[k] instanceof OcgleDcmLabel) {
                ((OcgleDcmLabel) containerItems[k]).addToGroup = false;
                if (((OcgleDcmLabel) containerItems[k]).frozen.equalsIgnoreCase("Y")) {
                  ((OcgleDcmLabel) containerItems[k]).setForeground(java.awt.Color.blue);
                  ((OcgleDcmLabel) containerItems[k]).setEditForeground(java.awt.Color.blue);
                  InlineEditTool.setInlineEditHandler((OcgleDcmLabel) containerItems[k], null);
                } else {
                  InlineEditTool.setInlineEditHandler((OcgleDcmLabel) containerItems[k],
                      LWTextFieldEditHandler.getInlineEditHandler());
                }
              } else if (containerItems[k] instanceof OcgleDcmCheckbox) {

              } else if (containerItems[k] instanceof OcgleDcmBaseItem) {
                ((OcgleDcmBaseItem) containerItems[k]).addToGroup = false;
              }
              // When isShowDataEntry() is false, input objects held by the group go back to the
              // applet's input list with the group's offset added, so they keep their place on the
              // page.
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
                  inputObject.setItemLocation(inputObject.getItemLocation().getX() + items[i].getItemLocation().getX(), inputObject.getItemLocation().getY() + items[i].getItemLocation().getY());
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
            // The emptied group is removed and unregistered from m_ocgleLEGroupList.
            groupParent.removeItem(items[i]);
            ocgle.m_ocgleLEGroupList.remove(((OcgleDcmGroupContainer) items[i]).ocgleGroupId);
          }
        }
      }
    }
    ocgle.m_layoutBaseContainer.repaintItem();
  }

  /**
   * Puts the stored lines of one source back on the canvas. The list holds triples of group, line
   * and label; the group supplies the data, and the line and label are placed at the group's Y and
   * grouped anew once the label, the third entry, has been added.
   */
  private void drawCBlines(String m_srcQnsForCondBlock) {
    double itemXLocation = 0, itemYLocation = 0;
    String itemXStr = "", itemYStr = "";
    // The source must have lines in condBlockLinesList.
    List cbLineItemsList = (ArrayList) condBlockLinesList.get(m_srcQnsForCondBlock);
    String minMaxY = null, m_condBranchId = null, m_targetQnId = null;
    OcgleDCMPageBreak pageBreakCB = null;
    String m_suppressBranchId=null,suppressedBySrcQns=null;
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
         item.setItemLocation(item.getItemLocation().getX() ,itemYLocation);
        ocgle.m_layoutBaseContainer.addItem(item);
        cbGroupItemsList.add(item);

        // every third line item closes a group
        if (i != 0 && i % 3 == 2) {

          // Indices 2, 5, 8 and so on are labels, so each group gets exactly its line and label;
          // suppressedBySrcQns is restored only on end groups.
          ocgle.doGrouping();
          cbLineGroupContainer.m_condBranchMinY = itemXStr;
          cbLineGroupContainer.m_condBranchMaxY = itemYStr;
          cbLineGroupContainer.m_minMaxY = minMaxY;
          cbLineGroupContainer.m_condBranchId = m_condBranchId;
          cbLineGroupContainer.m_srcQnsForCondBlock = m_srcQnsForCondBlock;
          cbLineGroupContainer.m_targetQnId = m_targetQnId;
          cbLineGroupContainer.m_suppressBranchId=m_suppressBranchId;
          if(m_condBranchId.indexOf("_end")!=-1)
            cbLineGroupContainer.suppressedBySrcQns=suppressedBySrcQns;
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

  /**
   * Returns the items fully inside the range from minLoc to maxLoc: top-level checkboxes, form
   * fields, Ink items and labels, plus the checkboxes and form fields of group containers tested
   * at absolute Y. m_srcQnId excludes that question. entityIdListForCB is reset first, so each
   * group checkbox is taken once per scan.
   */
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
   * x is the item's top and y its height, despite the names. An item is taken when its top and
   * bottom are inside the range, or when it is an Ink item whose top is inside. Example: range 99
   * to 161 and an item at 100 with height 20 is taken. A mandatory target question sets the
   * warning value 5.
   */
  private boolean getItemByXY(LayoutItem item, double x, double y, double minLoc, double maxLoc, String m_srcQnId, String m_targetQnId, List items) {
    boolean itemAdded = false;
    if (x >= minLoc && ((x + y) <= maxLoc) ||
        (item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem) item).entityType.equalsIgnoreCase("Ink") &&
        x >= minLoc && x <= maxLoc)) {
      // A question equal to m_srcQnId is never taken, so the source stays out of its own block.
      if (m_targetQnId == null || m_srcQnId == null || !m_srcQnId.equals(m_targetQnId)) {
        items.add(item);
        if (m_targetQnId != null && mandatoryQnsList.contains(m_targetQnId)) {
          cbErrorSizeWhileValidation = 5;
        }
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

  /**
   * Finds the first form field of the group, takes its field name through the last '.', for
   * example "a.b.c" gives "a.b.", and gives the branch id to each top-level group holding a form
   * field whose name contains that prefix.
   */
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
   * Sets the branch id on every form field of the group and on its prompt label; checkboxes are
   * left out.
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
        promptRef = null;
      }
    }
  }

  /**
   * Returns the first checkbox or form field of the question in the array, the layout when null,
   * and appends to the shared itemsListForQnId all checkboxes of a matching group and each group
   * container holding the question, including those on other pages. When the question lies only in
   * groups, null is returned and callers read the list.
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
          OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup) ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)
              item).checkboxGroupEntityId);
          for (int k = 0; k < checkboxGroup.getCheckboxVector().size(); k++) {
            OcgleDcmCheckbox checkbox = (OcgleDcmCheckbox) checkboxGroup.getCheckboxVector().elementAt(k);
            itemsListForQnId.add(checkbox);
          }
          // The search stops at the first direct match, after groups met earlier have already been
          // appended.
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
        if (getItemForDcmQnId(m_targetQnId, item.getItems()) != null) {
          itemsListForQnId.add(item);
          // Groups of the same question on other page blocks are added too, so a question split
          // across pages yields all its parts.
          cbGroupItemsOtherPageForCreateCB(m_targetQnId, ocgle.calculateBlockNo(item.getItemLocation().getY()));
        }
      }

    }
    return m_foundItem;
  }

  /**
   * Adds each top-level group on a page block other than cbLineStartBlockNo that holds the
   * question, unless already listed.
   */
  private void cbGroupItemsOtherPageForCreateCB(String m_targetQnId, int cbLineStartBlockNo) {
    LayoutItem[] items = ocgle.m_layoutBaseContainer.getItems();
    LayoutItem item = null;
    for (int i = 0; i < items.length; i++) {
      item = items[i];
      if (item instanceof OcgleDcmGroupContainer) {
        int groupBlockNo = ocgle.calculateBlockNo(item.getItemLocation().getY());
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
   * If the checkbox's question id is in the list, colors and repaints the checkbox, collects it,
   * highlights every checkbox label of its group and returns the group's prompt id; otherwise
   * returns null.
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
      for (int k = 0; k < checkboxGroup.getCheckboxVector().size(); k++) {
        OcgleDcmCheckbox checkbox = (OcgleDcmCheckbox) checkboxGroup.getCheckboxVector().elementAt(k);
        String label = checkbox.labelRef;
        if (label != null && label.length() > 0) {
          highlightLabelForItem(label, objectsVector, color);
          promptRefObj = null;
        }
      }

      promptRef = checkboxGroup.promptRef;

    }
    return promptRef;
  }

  /**
   * Colors the questions of a group whose ids are in the list; fields and prompt labels change
   * only while in the normal color, and each label is collected once.
   */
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
   * Colors every checkbox and form field of the listed questions in the given array or layout,
   * recursing into groups, along with their labels and prompts, and collects them in
   * objectsVector, which must not be null when a form field matches. An empty list does nothing.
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
        if (promptRef != null && promptRef.length() > 0) {
          highlightLabelForItem(promptRef, objectsVector, color);
          promptRef = null;
        }
      }

    }
  }

  /**
   * This will set the highlighting of the given entities, if the question list is not empty.
   * @param qnList - The question list; only checked for being non-empty.
   * @param qnTypeList - Not used.
   * @param entityList - This holds the entities that need to be highlighted
   * @param boxColor - The color which is to be used when highlighting
   */
  private void highLightCondBranchQns(List qnList, Vector qnTypeList, Vector entityList, Color boxColor) {
    LayoutItem ocgleEntity = null;
    int numEntityQn = qnList.size();
    if (numEntityQn > 0) {
      int numEntities = entityList.size();
      for (int jk = 0; jk < numEntities; jk++) {
        ocgleEntity = (LayoutItem) entityList.get(jk);
        // Form fields keep srcQnsColorHLon; labels keep it or an equal color; groups keep it;
        // checkboxes are always recolored.
        if ((ocgleEntity instanceof OcgleDcmBaseItem) && ((OcgleDcmBaseItem) ocgleEntity).entityType.equalsIgnoreCase("FormField")) {
          Color bkColor = ((OcgleDcmBaseItem) ocgleEntity).ocgleComponentItem.getFieldBackground();
          if (!(bkColor == srcQnsColorHLon) ) {
            ((OcgleDcmBaseItem) ocgleEntity).ocgleComponentItem.setFieldBackground(boxColor);
          }
          continue;
        } else if (ocgleEntity instanceof OcgleDcmLabel) {
          Color bkColor = ((OcgleDcmLabel) ocgleEntity).getBackground();
          if (!(bkColor == srcQnsColorHLon || bkColor == boxColor)) {
            ((OcgleDcmLabel) ocgleEntity).setBackground(boxColor);
          }
          continue;
        }//end for entityType == OcgleDcmLabel;
        else if (ocgleEntity instanceof OcgleDcmGroupContainer) {
          Color bkColor = ((OcgleDcmGroupContainer) ocgleEntity).getBackground();
          if (!(bkColor == srcQnsColorHLon)) {
            ((OcgleDcmGroupContainer) ocgleEntity).setBackground(boxColor);
          }
          continue;
        } 
        else if(ocgleEntity instanceof OcgleDcmCheckbox){
          ((OcgleDcmCheckbox)ocgleEntity).fillColor = boxColor;
          ((OcgleDcmCheckbox)ocgleEntity).paintImmediate();
        }//end OcgleDcmCheckbox else-if check
      }
    }
  }//end method definition



  /**
   * This method will be responsible for setting the highlighting of the field label
   * with the given entity id.
   * @param fieldId - This is the entityId of the label that needs to be acted upon.
   * @param entityList - The label is added to this list if it is not already in it (may be null).
   * @param boxColor - The color for the label to be highlighted with
   */
  private void highlightLabelForItem(String fieldId, Vector entityList, Color boxColor) {
    // A non-label entity is ignored. The background is set when it is normal or differs from
    // boxColor, and the label is collected once.
    LayoutItem ocgleEntity = (LayoutItem) ocgle.m_ocgleEntityList.get(fieldId);

    if (ocgleEntity instanceof OcgleDcmLabel) {
      Color tmpcolor = ((OcgleDcmLabel)ocgleEntity).getBackground();
      
      if (tmpcolor == normalQnsColor || tmpcolor != boxColor) {
        ((OcgleDcmLabel)ocgleEntity).setBackground(boxColor);
      }
      if(entityList!=null && !entityList.contains(ocgleEntity))
      	entityList.add(ocgleEntity);
    }
  }//end method definition




  /**
   * This method shows the source questions dialog in the target display state
   */
  public void doHighLightSrcTrgtQns() {
    // Records the showTarget action and opens the dialog listing every source.
    srcQnDlgState = "showTarget";
    showSrcQnsDialog(srcQnDlgState);
  }//end method definition



  /**
   * This highlights all identified Source Questions on the panel
   */
  public void doHighLightSrcQns() {
    // Source highlighting is switched on before clearing so the clear helpers spare source colors.
    // Without highlighted blocks all sources are colored; otherwise highLightSrcQnAfterCBAction
    // colors all sources and then the highlighted ones in srcQnsColorHLon.
    isSrcTrgtQnsHighlighted = false;
    isSrcQnHLOn = true;
    if (cbQuestionHighlighted == null) {
      doClearQuestionsHighlighting(false);
      highLightCondBranchQns(m_ocgleSrcQnsDbList,m_ocgleTrgtQnsList, m_ocgleSrcQnsList, srcQnsColor);
    } else {
      highLightSrcQnAfterCBAction(null);
    }//end else for the if check
  }//end method definition




  /**
   * Target questions list to be highlighted based on questions ids..
   */
  protected void highLightTrgtQnAfterCBAction() {
    // For each highlighted source the target ids are gathered into one list that grows across
    // sources, so earlier targets are colored again. Each target's item, or the groups holding it,
    // are colored in "target" mode, which leaves normal backgrounds unchanged. An id shorter than
    // two characters ends the method.
    if (cbQuestionHighlighted != null){
      String[] srcAndTrgtQnIds = cbQuestionHighlighted.split(",");
      String trgtQnsId = null;
      LayoutItem tmpOcgleItem = null;
      List targetQestForSrcQn = new ArrayList();
      for (int i = 0; i < srcAndTrgtQnIds.length; i++) {
        // this is a single source question - this is as per cbQuestionHighlighted attribute.
        String questId = srcAndTrgtQnIds[i];
        if (questId.length() >= 2) {
          //get target questions Id for each Source Question 
          getCBDialogDetails(targetQestForSrcQn, questId, "getTrgtQnsForSrc");
          for (int j = 0; j < targetQestForSrcQn.size(); j++) {
            trgtQnsId = (String) targetQestForSrcQn.get(j);
            itemsListForQnId = new ArrayList();
            tmpOcgleItem = getItemForDcmQnId(trgtQnsId, null);
            if (itemsListForQnId.size() == 0 && tmpOcgleItem != null) {
              itemsListForQnId.add(tmpOcgleItem);
            }//end of if-check
            for (int k = 0; k < itemsListForQnId.size(); k++) {
              hlItemInColor((LayoutItem)itemsListForQnId.get(k), trgtQnsColor, "target");
            }//end of k for loop check.
          }
        } else {
          return;
        }
      }//end i for loop
    }
  }//end method definition






  /**
   * Highlights the given item, the labels of its checkboxes and its prompt label in the given color.
   * For "target" highlighting, backgrounds that are in the normal color are left unchanged.
   * @param tmpLayoutItem - This is the item that needs to have the highlighting set for it
   * @param fieldboxColor - The color to highlight with
   * @param colorSelected - "target" or "source"
   */
  private void hlItemInColor(LayoutItem tmpLayoutItem, Color fieldboxColor, String colorSelected) {
    String tmpId = null;

    // For a checkbox the whole group is filled and repainted; its labels follow the color rule
    // and, in "target" mode, are marked isTarget.
    if (tmpLayoutItem instanceof OcgleDcmCheckbox) {
      tmpId = ((OcgleDcmCheckbox)tmpLayoutItem).checkboxGroupEntityId;
      OcgleDcmCheckboxGroup tmpCheckboxGroup =(OcgleDcmCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(tmpId);
      for (int jk = 0; jk < tmpCheckboxGroup.getCheckboxVector().size(); jk++) {
        OcgleDcmCheckbox tmpCheckbox = (OcgleDcmCheckbox)tmpCheckboxGroup.getCheckboxVector().elementAt(jk);
        tmpId = tmpCheckbox.labelRef;
        tmpCheckbox.fillColor = fieldboxColor;
        tmpCheckbox.paintImmediate();
        if(tmpId !=null && tmpId.length()>0){
          LayoutItem ocgleEntity = (LayoutItem) ocgle.m_ocgleEntityList.get(tmpId);
          if(ocgleEntity !=null){
              Color tmpcolor = ((OcgleDcmLabel)ocgleEntity).getBackground();
              if (tmpcolor != fieldboxColor) {
                if (colorSelected.equals("target")) {
                 if (tmpcolor != normalQnsColor) {
                   ((OcgleDcmLabel)ocgleEntity).setBackground(fieldboxColor);
                 }
                 ((OcgleDcmLabel)ocgleEntity).isTarget = true;
                }else{
                  ((OcgleDcmLabel)ocgleEntity).setBackground(fieldboxColor);                  
                }
            }
          }//end for ocgleEntity != null
        }//end for tmpId!=null
      }//end jk for loop
      // The group prompt is handled with the item prompts below.
      tmpId = tmpCheckboxGroup.promptRef;
    }//end for tmpOcgleItem instanceof OcgleDcmCheckbox
    //else if instanceof OcgleDcm TextField/DropSetField
    else if (tmpLayoutItem instanceof OcgleDcmBaseItem) {
        tmpId = ((OcgleDcmBaseItem)tmpLayoutItem).promptRef;
        if (colorSelected.equals("target")) {
                if (((OcgleDcmBaseItem)tmpLayoutItem).ocgleComponentItem.getFieldBackground() != normalQnsColor) {
                  ((OcgleDcmBaseItem)tmpLayoutItem).ocgleComponentItem.setFieldBackground(fieldboxColor);
                }
        } else {
          ((OcgleDcmBaseItem)tmpLayoutItem).ocgleComponentItem.setFieldBackground(fieldboxColor);
        }
    }
      else if (tmpLayoutItem instanceof OcgleDcmGroupContainer) {
          //highlight every item of the group
          LayoutItem[] tmpLayoutItemLst = tmpLayoutItem.getItems();
          for (int lp = 0; lp < tmpLayoutItemLst.length; lp++) {
            hlItemInColor(tmpLayoutItemLst[lp], fieldboxColor, colorSelected);
          }//end lp for loop
      }

    // The prompt entity, when found, must be an OcgleDcmLabel.
    if ((tmpId != null) && (tmpId.length() > 0)) {
      LayoutItem ocgleEntity = (LayoutItem) ocgle.m_ocgleEntityList.get(tmpId);

      if (ocgleEntity != null){
        Color tempColor = ((OcgleDcmLabel)ocgleEntity).getBackground();
        if (tempColor != fieldboxColor) {
          if (colorSelected.equals("target")) {
           if (tempColor != normalQnsColor) {
             ((OcgleDcmLabel)ocgleEntity).setBackground(fieldboxColor);
           }
           ((OcgleDcmLabel)ocgleEntity).isTarget = true;
          }else{
            ((OcgleDcmLabel)ocgleEntity).setBackground(fieldboxColor);
          }
        }
      }
    }
  }//end method definition





  /**
   * This method will deal with the highlighting of a source question after the conditional branch action.
   * @param tmpTrgtQnId - The comma separated question ids to be highlighted; cbQuestionHighlighted is used when null
   */
  protected void highLightSrcQnAfterCBAction(String tmpTrgtQnId) {
    // A null argument falls back to cbQuestionHighlighted; when that is null too, there is nothing
    // to do.
    tmpTrgtQnId = tmpTrgtQnId != null ? tmpTrgtQnId : cbQuestionHighlighted;

    if (tmpTrgtQnId == null) {
      return;
    }
    
    String trgtQnIdArry[] = null;
    if(tmpTrgtQnId.indexOf(",")== -1){
      trgtQnIdArry = new String[1];
      trgtQnIdArry[0] = tmpTrgtQnId;
    }else{
      trgtQnIdArry = tmpTrgtQnId.split(",");      
    }


    for (int i = 0; i < trgtQnIdArry.length; i++) {
      tmpTrgtQnId = trgtQnIdArry[i];
      if (tmpTrgtQnId.length() >= 2) {
        itemsListForQnId = new ArrayList();
        LayoutItem tmpOcgleItem = getItemForDcmQnId(tmpTrgtQnId, null);
        if (itemsListForQnId.size() == 0 && tmpOcgleItem != null) {
          itemsListForQnId.add(tmpOcgleItem);
        }
        // With source highlighting on, all sources are colored once on the first id, then the
        // chosen ones get srcQnsColorHLon so they stand out. isSrcQnHLOn is saved and put back
        // around that call.
        if (isSrcQnHLOn) {
          boolean isSrcQnHL = isSrcQnHLOn;
          if (i == 0) {
            highLightCondBranchQns(m_ocgleSrcQnsDbList, m_ocgleTrgtQnsList, m_ocgleSrcQnsList, srcQnsColor);
          }
          isSrcQnHLOn = isSrcQnHL;
          for (int k = 0; k < itemsListForQnId.size(); k++) {
            hlItemInColor((LayoutItem)itemsListForQnId.get(k), srcQnsColorHLon, "source");
          }
        } else {
          for (int k = 0; k < itemsListForQnId.size(); k++) {
            hlItemInColor((LayoutItem)itemsListForQnId.get(k), srcQnsColor, "source");
          }
        }//end of else for isSrcQnHLOn = true;
        itemsListForQnId = new ArrayList();
      } else {
        // An id shorter than two characters ends the method.
        return;
      }
    }//end for loop for in
  }//end method definition



  /**
   * Highlights the question in cbQuestionHighlighted and its label in the source highlight color
   */
  private void hlQns() {
    // cbQuestionHighlighted must hold a single id; the item found, if any, is treated as a form
    // field.
    itemsListForQnId = new ArrayList();
    LayoutItem tmpOcgleItem = getItemForDcmQnId(cbQuestionHighlighted, null);
    if (tmpOcgleItem != null) {
      ((OcgleDcmBaseItem)tmpOcgleItem).ocgleComponentItem.setFieldBackground(srcQnsColorHLon) ;
      setColorForLabel(((OcgleDcmBaseItem)tmpOcgleItem).promptRef,srcQnsColorHLon);
    }

  }//end method definition



  /**
   * This method will highlight the Target Questions
   */
  public void doHighLightTrgtQns() {
      // Any current highlighting is cleared first, then every target item is colored and the flag
      // set.
      if(isSrcTrgtQnsHighlighted || isCBQnsHighlighted ) {
        doClearQuestionsHighlighting(false);
      }
      highLightCondBranchQns(m_ocgleTrgtQnsDbList,m_ocgleSrcQnsList, m_ocgleTrgtQnsList, trgtQnsColor);
      isSrcTrgtQnsHighlighted = true;
  }//end method definition


  /**
   * This method is to check if a condition branch is available for a quesiton.
   * @param ques - the question id
   * @param tempCondBranchQnList - the question ids with conditional branches
   * @param quesList - not used
   * @return true if the question is in the list
   */
  private boolean inCondBranchQnList(String ques, List tempCondBranchQnList, List quesList){
    // A null id returns false without scanning; otherwise elements are compared with equals, so
    // the list must hold strings.
    if(ques ==null ){
      return false;
    }
    for(int i=0; i<tempCondBranchQnList.size();i++){
      if((((String)tempCondBranchQnList.get(i)).equals(ques)) ){
        return true; 
      }
    }
    return false;
  }


  /**
   * Deleting invalid conditional branches.
   * @param items - the items to process; the layout's items when null
   */
  protected void deleteInvalidCBdetails(LayoutItem[] items) {
    // Removes entries of each source in invalidSrcQnIds from the m_condBranchId of every item,
    // entering groups. m_srcQnsForCondBlock is not changed here.
    if(items ==null)
      items = ocgle.m_layoutBaseContainer.getItems();
   
    LayoutItem item = null;
    ocgle.setChanged();
    String tmpCBId = null;
    for (int i = 0; i < items.length; i++) {
      item = items[i];
      if (item instanceof OcgleDcmCheckbox) {
        tmpCBId = ((OcgleDcmCheckbox)item).m_condBranchId;
        if (tmpCBId != null && tmpCBId.length() > 0) {
          tmpCBId = getCBIdForInvalidSrcQnId(tmpCBId);
          ((OcgleDcmCheckbox)item).m_condBranchId = tmpCBId;
        }
      } else if (item instanceof OcgleDcmBaseItem) {
        tmpCBId = ((OcgleDcmBaseItem)item).m_condBranchId;
        if (tmpCBId != null && tmpCBId.length() > 0) {
          tmpCBId = getCBIdForInvalidSrcQnId(tmpCBId);
          ((OcgleDcmBaseItem)item).m_condBranchId = tmpCBId;
        }
      } else if (item instanceof OcgleDcmLabel) {
        tmpCBId = ((OcgleDcmLabel)item).m_condBranchId;
        if (tmpCBId != null && tmpCBId.length() > 0) {
          tmpCBId = getCBIdForInvalidSrcQnId(tmpCBId);
          ((OcgleDcmLabel)item).m_condBranchId = tmpCBId;
        }
      }else if(item instanceof OcgleDcmGroupContainer){
        deleteInvalidCBdetails(item.getItems());
      } 
      // The scan position shared with getCbIdForDeletion is set to -1 between items.
      cbErrorSizeWhileValidation = -1;
    }
  }//end method definition





  /**
   * Method for showing alert for deleted Source Questions.
   */
  protected void alertMessageForDeletedQns(){
    // Names are quoted and comma-separated, for example two sources named A and B give "A", "B",
    // followed by the explanation.
    String msg = "All Conditional blocks have been deleted for source question(s) ";
    for(int i=0; i<invalidSrcQnIds.size(); i++){
      if(i==0)
          msg += "\""+getNameForQnId((String)invalidSrcQnIds.get(i),null, null)+"\"";
      else
          msg += ", \""+getNameForQnId((String)invalidSrcQnIds.get(i),null, null)+"\"";
    }
    msg +=". Either 1 or more conditional branch definitions have been deleted OR 1 or more blocks was left in an empty state in a previous editing session.";
    //code for showing msg to user ...
    OcgleDcmErrorScreen invalidCBErrorScrn =new OcgleDcmErrorScreen((Frame)ocgle.getParent(), "Message",true,ocgle);
    ocgle.m_ocgleErrors = new Vector();
    ocgle.m_ocgleErrors.addElement(new Vector());
    ((Vector)ocgle.m_ocgleErrors.elementAt(0)).addElement(msg);
    invalidCBErrorScrn.addErrorMessages((Vector)ocgle.m_ocgleErrors.elementAt(0));
    WindowUtils.centerWindow(invalidCBErrorScrn, (Frame)ocgle.getParent());
    invalidCBErrorScrn.runErrorScreen();
    if (ocgle.m_ocgleErrors != null) {
      ocgle.m_ocgleErrors.removeAllElements();
      ocgle.m_ocgleErrors = null;
    }
  }//end method


  /**
   * This method calculates new CB id for a particular Qn
   * @param cbIds - the conditional branch ids of the item
   * @return new CB Id
   */
  private String getCBIdForInvalidSrcQnId(String cbIds){
    // Applies getCbIdForDeletion once per invalid source, each working on the previous result.
    int cbidSize = cbIds.length();
    for(int i=0; i<invalidSrcQnIds.size(); i++){
      cbIds = getCbIdForDeletion((String)invalidSrcQnIds.get(i), cbIds, "cb");
    }
    return cbIds;
  }

  /**
   * Get conditional branchId for Deletion
   * @param QnId - the source question id whose entries are removed
   * @param cbInfo - the ':' separated conditional branch ids
   * @param entType - "cb" or "src"
   * @return the conditional branch ids without the entries of the question
   */
  private String getCbIdForDeletion(String QnId, String cbInfo, String entType){
    // Removes from a ':'-joined list every entry of QnId. In "cb" mode entries start with 'QnId-';
    // in "src" mode the first hit is QnId itself. cbErrorSizeWhileValidation holds the scan
    // position and is reset to 0 at the end.
    boolean isNextExist = true;
    if("cb".equals(entType)){
      cbErrorSizeWhileValidation = cbInfo.indexOf((new StringBuffer()).append(QnId).append("-").toString());
    }
    else if("src".equals(entType)){
      cbErrorSizeWhileValidation = cbInfo.indexOf(QnId);
    }
    while(isNextExist){
      if(cbErrorSizeWhileValidation !=-1){
        int p = cbInfo.indexOf(":", cbErrorSizeWhileValidation);
        if(p == -1){
          p = cbInfo.length();
        }
        cbInfo = cbInfo.replaceFirst(cbInfo.substring(cbErrorSizeWhileValidation, p), "");
        if(!"".equals(cbInfo)&&':'==cbInfo.charAt(cbInfo.length()-1)){
          cbInfo=cbInfo.substring(0,cbInfo.length()-1);
        }
        else if(!"".equals(cbInfo)&&':'==cbInfo.charAt(0)){
          cbInfo=cbInfo.substring(1,cbInfo.length());
        }
        else if(":".equals(cbInfo)){
          cbInfo="";
        }
        cbErrorSizeWhileValidation = cbInfo.indexOf((new StringBuffer()).append(QnId).append("-").toString(), cbErrorSizeWhileValidation);
        if(cbErrorSizeWhileValidation == -1){
          isNextExist = false;
        }
      }
      else{
        isNextExist = false;
      }
    }//end for while-loop
    cbErrorSizeWhileValidation =0;
    return cbInfo;
  }//end method definition





  /**
   * Marks the conditional block lines of the supplement blocks of each source question as suppressed
   * by that source question, except the lowest end line and the page break that follows it.
   */
  protected void updateSuppBlkIdsForCbLines(){
    Iterator suppBlwIdKey = suppBlkIdsForSrcMap.keySet().iterator();
    String srcQnId = null;
    List suppBlkIdValue = null;
    int maxIndex = -1;
    List tmplist = null;
    double lsupPrevStrtY = -1;
    double lsupCurntStrtY = -1;
    LayoutItem tmpLine = null;
    String tmpCbId = null;
    while(suppBlwIdKey.hasNext()){
      maxIndex = -1;
      tmpLine = null;
      lsupPrevStrtY = -1;
      lsupCurntStrtY = -1;
      srcQnId = (String)suppBlwIdKey.next();
      suppBlkIdValue = (ArrayList)suppBlkIdsForSrcMap.get(srcQnId);
      tmplist = (ArrayList)condBlockLinesList.get(srcQnId);
      for(int j=0; j< tmplist.size(); j++){
        LayoutItem tmp = (LayoutItem)tmplist.get(j);
        if(tmp instanceof OcgleDCMPageBreak){
          tmpCbId = ((OcgleDCMPageBreak)tmp).getCondBlockId();
          String CbId1 = tmpCbId.substring(0,tmpCbId.lastIndexOf("_"));
          if(suppBlkIdValue.contains(CbId1) && tmpCbId.indexOf("_end")!=-1){
            ((OcgleDCMPageBreak)tmp).suppressedBySrcQns = srcQnId;
          }
        }else if(tmp instanceof OcgleDcmGroupContainer){
          tmpCbId = ((OcgleDcmGroupContainer)tmp).m_condBranchId;
          String CbId2 = tmpCbId.substring(0,tmpCbId.lastIndexOf("_"));
          if(suppBlkIdValue.contains(CbId2) ){
            ((OcgleDcmGroupContainer)tmp).suppressedBySrcQns = srcQnId;
            if(tmpCbId.indexOf("_end")!=-1){
              double curntyStart = Double.parseDouble(((OcgleDcmGroupContainer)tmp).m_minMaxY.split(":")[1]);
              if(lsupPrevStrtY<curntyStart){
                lsupPrevStrtY = curntyStart;
                tmpLine = tmp;
                maxIndex = j;
              }
            }
          }
        }
      }//end for j loop
      if(maxIndex !=-1){
        ((OcgleDCMPageBreak)tmplist.get(maxIndex+1)).suppressedBySrcQns = null;
      }
      if(tmpLine !=null){
        ((OcgleDcmGroupContainer)tmpLine).suppressedBySrcQns = null;
        tmpLine = null;
      }
    }//while(suppBlwIdKey.hasNext()) ends here...
  }

  /**
   * check every time if question is in layout, if it is not then we are removing it from source question list..
   */
  protected void checkIfSrcQnsExistInLayout(){
    LayoutItem tmpOcgleItem = null;
    for(Iterator itr = m_ocgleSrcQnsDbList.listIterator(); itr.hasNext();){
      itemsListForQnId = new ArrayList();
      tmpOcgleItem = getItemForDcmQnId((String)itr.next(), null);
      if (itemsListForQnId.size() == 0 && tmpOcgleItem == null) {
        itr.remove();
      }
    }
  }

  /**
   * Clean up
   */
  protected void cleanUp(){
    m_ocgleDcmCBSrcQnsDialog    = null;
    m_ocgleTrgtQnsList         = null;
    m_ocgleSrcQnsList          = null;
    m_ocgleTrgtQnsDbList       = null;
    m_ocgleSrcQnsDbList        = null;
    m_ocgleTrgtSrcDbList       = null;
    condQnObjList              = null;
    srcQnsXMLList              = null;
    trgtQnsXMLList             = null;
    trgtSrcQnsXMLMap           = null;
    invalidSrcQnIds            = null;
    suppBlkIdsForSrcMap        = null;
    mandatoryQnsList           = null;
    cbLineColors               = null;
    srcQnsColor                = null;
    srcQnsColorHLon            = null;
    trgtQnsColor               = null;
    CBQnsColor                 = null;
    normalQnsColor             = null;
    cbLineGroupContainer       = null;
    condBlkLinesLst            = null;
    condBlkQnsObjList          = null;
    cbLinesMapForCBid          = null;
    condBlockLinesList         = null;
    condBlkCreatedForSrcList   = null;
    cbGroupItemsList           = null;
    itemsListForQnId           = null;
    quesGrpQnsMap              = null;
    questIdsToNameMap          = null;
  }//end method definition
}
