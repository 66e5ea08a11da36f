package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.ewt.util.WindowUtils;

/**
 * This class is part of the conditional branching display.
 * It highlights the source and target questions of conditional branches in the layout
 * and maintains the conditional block lines shown for them.
 */
public class OcgleDcmConditionalBranch {

  /**
   * The target questions list.
   */
  protected Vector m_ocgleTrgtQnsList = new Vector();
  /**
   * The source questions list
   */
  protected Vector m_ocgleSrcQnsList = new Vector();
  /**
   * The target questions db list
   */
  protected List m_ocgleTrgtQnsDbList = new ArrayList();
  /**
   * The source questions db list
   */
  protected List m_ocgleSrcQnsDbList = new ArrayList();
  /**
   * The target - source questions db list
   */
  protected Map m_ocgleTrgtSrcDbList = new HashMap();
  /**
   * This is the dialog box that holds the list of source questions...
   */
  protected OcgleDcmCBSrcQnsDialog m_ocgleDcmCBSrcQnsDialog;
  /**
   * The reference to the main applet.
   */
  private OcgleDcmApplet ocgle;

  /**
   * this will hold all the questions defined in the layout XML as objects of Hashmap
   */
  protected Map condQnObjList = new HashMap();
  /**
   * This list will hold all the source questions belonging to conditional branches in XML layout
   */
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
  protected List invalidSrcQnIds = new ArrayList();
  /**
   * A Map holds suppliment block ids in which Target questions lie in the layout for a particular 
   * source question
   */
  protected Map suppBlkIdsForSrcMap = new HashMap();
  /**
   * A list to hold mandatory questions those are in supported languages which cant be deleted
   */
  protected List mandatoryQnsList = new ArrayList();

  /**
   * Flag indicating whether the source and target questions are currently highlighted.
   */
  private boolean isSrcTrgtQnsHighlighted = false;
  /**
   * This will be used as a flag which will indicate if the conditional branch
   * questions are currently being highlighted.
   */
  protected boolean isCBQnsHighlighted = false;
  /**
   * These are the colors that will be used when marking the line demarcating items
   * with conditional branches associated with it.
   */
  private Color[] cbLineColors = {Color.orange, Color.yellow, Color.red, Color.blue, Color.darkGray, Color.cyan, Color.black, Color.pink, Color.green, Color.magenta};
  /**
   * This is the highlighting color for source questions
   */
  protected Color srcQnsColor = Color.magenta;
  /**
   * This is the color to display source questions after target questions have been displayed
   */
  protected Color srcQnsColorHLon = Color.pink;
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
   * This list contains the conditional branch lines within the screen.
   */
  protected List condBlkLinesLst = new ArrayList();
  /**
   * This contains all the qns that have at least 1 (or more) conditional branch associated with it.
   */
  private List condBlkQnsObjList = new ArrayList();
  /**
   * This map contains the lines that need to be created across 1 or more panels within a screen, per Conditional Branch ID.
   */
  Map cbLinesMapForCBid = new HashMap();
  /**
   * This holds the conditional block lines for every source question.
   */
  protected Map condBlockLinesList = new HashMap();
  /**
   * This list shall hold all the source questions for which conditional branches have already been created...
   */
  protected List condBlkCreatedForSrcList = new ArrayList();
  /**
   * This list typically contains all the objects that need to be added to the Cached List for easy reference
   */
  protected List cbGroupItemsList = new ArrayList();
  /**
   * This object holds all the items for the any given layout item.
   */
  private List itemsListForQnId = new ArrayList();
  /**
   *This is the state of the Source Question Dialog when it is shown.
   */
  private String srcQnDlgState;
  /**
   *This is the questionID whose question container item is being acted upon.
   */
  private String cbQuestionHighlighted;
  /**
   *This is the boolean indicating whether the source question has been highlighted.
   */
  private boolean isSrcQnHLOn;
  /**
   * Current search position within the conditional branch id while removing entries of invalid source questions.
   */
  private int cbErrorSizeWhileValidation = 0;

  /**
   * This map holds the question and quesGroup relationship.
   */
  protected Map quesGrpQnsMap = new HashMap();

  /**
   * This holds qid and name key pair
   */
  protected Map questIdsToNameMap = new HashMap();//<String - questId,String -  name>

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
        if ((ocgleEntity instanceof OcgleDcmBaseItem) && ((OcgleDcmBaseItem) ocgleEntity).entityType.equalsIgnoreCase("FormField")) {
          Color bkColor = ((OcgleDcmBaseItem) ocgleEntity).ocgleComponentItem.getFieldBackground();
          // Items already showing srcQnsColorHLon are skipped so that a source question picked
          // from the dialog keeps its distinct color when all sources are repainted.
          if (!(bkColor == srcQnsColorHLon) ) {
            ((OcgleDcmBaseItem) ocgleEntity).ocgleComponentItem.setFieldBackground(boxColor);
          }
          continue;
        } else if (ocgleEntity instanceof OcgleDcmLabel) {
          Color bkColor = ((OcgleDcmLabel) ocgleEntity).getBackground();
          // Labels already in boxColor are also skipped, which avoids a needless repaint.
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
    LayoutItem ocgleEntity = (LayoutItem) ocgle.m_ocgleEntityList.get(fieldId);

    if (ocgleEntity instanceof OcgleDcmLabel) {
      Color tmpcolor = ((OcgleDcmLabel)ocgleEntity).getBackground();
      
      // This has the same effect as tmpcolor != boxColor, except when normalQnsColor equals
      // boxColor.
      if (tmpcolor == normalQnsColor || tmpcolor != boxColor) {
        ((OcgleDcmLabel)ocgleEntity).setBackground(boxColor);
      }
      // The label is added only once, so the list can later be used to undo the highlight without
      // duplicates.
      if(entityList!=null && !entityList.contains(ocgleEntity))
      	entityList.add(ocgleEntity);
    }
  }//end method definition




  /**
   * This method shows the source questions dialog in the target display state
   */
  public void doHighLightSrcTrgtQns() {
    srcQnDlgState = "showTarget";
    showSrcQnsDialog(srcQnDlgState);
  }//end method definition



  /**
   * This highlights all identified Source Questions on the panel
   */
  public void doHighLightSrcQns() {
    isSrcTrgtQnsHighlighted = false;
    isSrcQnHLOn = true;
    // When no question is picked in the dialog, all sources are cleared and repainted. Otherwise
    // the picked question keeps its own color.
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
    if (cbQuestionHighlighted != null){
      String[] srcAndTrgtQnIds = cbQuestionHighlighted.split(",");
      String trgtQnsId = null;
      LayoutItem tmpOcgleItem = null;
      List targetQestForSrcQn = new ArrayList();
      for (int i = 0; i < srcAndTrgtQnIds.length; i++) {
        // this is a single source question - this is as per cbQuestionHighlighted attribute.
        String questId = srcAndTrgtQnIds[i];
        // A segment shorter than two characters stops all remaining target highlighting.
        if (questId.length() >= 2) {
          //get target questions Id for each Source Question 
          getCBDialogDetails(targetQestForSrcQn, questId, "getTrgtQnsForSrc");
          for (int j = 0; j < targetQestForSrcQn.size(); j++) {
            trgtQnsId = (String) targetQestForSrcQn.get(j);
            // The list is reset before each lookup. If it is still empty afterwards, the single
            // item returned is used instead.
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
              // Any entity found through a checkbox labelRef is cast to OcgleDcmLabel, so a
              // labelRef must name a label.
              Color tmpcolor = ((OcgleDcmLabel)ocgleEntity).getBackground();
              if (tmpcolor != fieldboxColor) {
                if (colorSelected.equals("target")) {
                 // For target highlighting, a background still in the normal color is left as it
                 // is. The label is still marked isTarget in that case.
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
      // After the checkboxes are painted, the prompt of the checkbox group is handled by the
      // shared code below.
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
            // Group containers are handled recursively, so nested groups are painted to any depth.
            hlItemInColor(tmpLayoutItemLst[lp], fieldboxColor, colorSelected);
          }//end lp for loop
      }

    // This applies to prompt labels of both checkbox groups and base items. Group containers leave
    // tmpId null and skip it.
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
    // An explicit id list takes precedence over the question picked in the dialog.
    tmpTrgtQnId = tmpTrgtQnId != null ? tmpTrgtQnId : cbQuestionHighlighted;

    if (tmpTrgtQnId == null) {
      return;
    }
    
    String trgtQnIdArry[] = null;
    // A single id without a comma is wrapped directly rather than split.
    if(tmpTrgtQnId.indexOf(",")== -1){
      trgtQnIdArry = new String[1];
      trgtQnIdArry[0] = tmpTrgtQnId;
    }else{
      trgtQnIdArry = tmpTrgtQnId.split(",");      
    }


    for (int i = 0; i < trgtQnIdArry.length; i++) {
      tmpTrgtQnId = trgtQnIdArry[i];
      // An id shorter than two characters ends the whole method, not just this pass, so ids after
      // it are not painted.
      if (tmpTrgtQnId.length() >= 2) {
        itemsListForQnId = new ArrayList();
        LayoutItem tmpOcgleItem = getItemForDcmQnId(tmpTrgtQnId, null);
        if (itemsListForQnId.size() == 0 && tmpOcgleItem != null) {
          itemsListForQnId.add(tmpOcgleItem);
        }
        if (isSrcQnHLOn) {
          // The flag is saved and restored around the repaint of all sources, so the call on the
          // first pass cannot change it for later ids.
          boolean isSrcQnHL = isSrcQnHLOn;
          // All sources are repainted once, on the first id only. Each picked id is then painted
          // over them in srcQnsColorHLon.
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
        return;
      }
    }//end for loop for in
  }//end method definition



  /**
   * Highlights the question in cbQuestionHighlighted and its label in the source highlight color
   */
  private void hlQns() {
    itemsListForQnId = new ArrayList();
    LayoutItem tmpOcgleItem = getItemForDcmQnId(cbQuestionHighlighted, null);
    // The item found is cast to OcgleDcmBaseItem, so cbQuestionHighlighted must resolve to a base
    // item.
    if (tmpOcgleItem != null) {
      ((OcgleDcmBaseItem)tmpOcgleItem).ocgleComponentItem.setFieldBackground(srcQnsColorHLon) ;
      setColorForLabel(((OcgleDcmBaseItem)tmpOcgleItem).promptRef,srcQnsColorHLon);
    }

  }//end method definition



  /**
   * This method will highlight the Target Questions
   */
  public void doHighLightTrgtQns() {
      // Earlier highlights are cleared only when some highlight is active, so a repeated call does
      // not clear the target colors it is about to set.
      if(isSrcTrgtQnsHighlighted || isCBQnsHighlighted ) {
        doClearQuestionsHighlighting(false);
      }
      highLightCondBranchQns(m_ocgleTrgtQnsDbList,m_ocgleSrcQnsList, m_ocgleTrgtQnsList, trgtQnsColor);
      // Setting this flag makes the next source or target highlight clear these colors first.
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
    if(ques ==null ){
      return false;
    }
    for(int i=0; i<tempCondBranchQnList.size();i++){
      // The comparison is exact and case sensitive. A null ques never matches.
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
    if(items ==null)
      items = ocgle.m_layoutBaseContainer.getItems();
   
    LayoutItem item = null;
    // The layout is marked as changed before any ids are rewritten, even if none of them change.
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
        // Group containers are walked recursively so that nested items are also cleaned.
        deleteInvalidCBdetails(item.getItems());
      } 
      // The search position is reset after every item, so no offset carries over from one item's
      // ids to the next.
      cbErrorSizeWhileValidation = -1;
    }
  }//end method definition





  /**
   * Method for showing alert for deleted Source Questions.
   */
  protected void alertMessageForDeletedQns(){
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
    // A fresh error vector is created for this single message and released after the screen
    // closes, so earlier errors are not shown again.
    ocgle.m_ocgleErrors = new Vector();
    ocgle.m_ocgleErrors.addElement(new Vector());
    ((Vector)ocgle.m_ocgleErrors.elementAt(0)).addElement(msg);
    invalidCBErrorScrn.addErrorMessages((Vector)ocgle.m_ocgleErrors.elementAt(0));
    WindowUtils.centerWindow(invalidCBErrorScrn, (Frame)ocgle.getParent());
    // The error screen is created as modal, so this call is expected to return only after the user
    // closes it.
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
    int cbidSize = cbIds.length();
    // Every invalid source id is removed in turn. An empty invalidSrcQnIds returns cbIds
    // unchanged.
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
    boolean isNextExist = true;
    if("cb".equals(entType)){
      // In "cb" mode the match includes the trailing '-', so "A1" does not match an entry of
      // "A12".
      cbErrorSizeWhileValidation = cbInfo.indexOf((new StringBuffer()).append(QnId).append("-").toString());
    }
    else if("src".equals(entType)){
      cbErrorSizeWhileValidation = cbInfo.indexOf(QnId);
    }
    while(isNextExist){
      if(cbErrorSizeWhileValidation !=-1){
        // Each entry of cbInfo runs from its start to the next ':' or to the end of the string.
        // For example, removing "A1" from "A1-x:B2-y" cuts "A1-x", leaving ":B2-y", and the
        // leading ':' is then trimmed to give "B2-y".
        int p = cbInfo.indexOf(":", cbErrorSizeWhileValidation);
        if(p == -1){
          p = cbInfo.length();
        }
        cbInfo = cbInfo.replaceFirst(cbInfo.substring(cbErrorSizeWhileValidation, p), "");
        // Only one separator is trimmed per removal: a trailing ':' first, otherwise a leading
        // one, so a lone ":" is reduced to "".
        if(!"".equals(cbInfo)&&':'==cbInfo.charAt(cbInfo.length()-1)){
          cbInfo=cbInfo.substring(0,cbInfo.length()-1);
        }
        else if(!"".equals(cbInfo)&&':'==cbInfo.charAt(0)){
          cbInfo=cbInfo.substring(1,cbInfo.length());
        }
        else if(":".equals(cbInfo)){
          cbInfo="";
        }
        // The next search always uses QnId + "-", even in "src" mode, and resumes at the point of
        // the last cut, because the text before that point has already been checked.
        cbErrorSizeWhileValidation = cbInfo.indexOf((new StringBuffer()).append(QnId).append("-").toString(), cbErrorSizeWhileValidation);
        if(cbErrorSizeWhileValidation == -1){
          isNextExist = false;
        }
      }
      else{
        isNextExist = false;
      }
    }//end for while-loop
    // This is reset to 0 so the shared position does not carry over into the next call.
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
      // These values are reset for each source question so that the lowest line is found
      // separately for each source.
      maxIndex = -1;
      tmpLine = null;
      lsupPrevStrtY = -1;
      lsupCurntStrtY = -1;
      srcQnId = (String)suppBlwIdKey.next();
      suppBlkIdValue = (ArrayList)suppBlkIdsForSrcMap.get(srcQnId);
      tmplist = (ArrayList)condBlockLinesList.get(srcQnId);
      // Every source key in suppBlkIdsForSrcMap must also have an entry in condBlockLinesList,
      // because the list is used without a null check.
      for(int j=0; j< tmplist.size(); j++){
        LayoutItem tmp = (LayoutItem)tmplist.get(j);
        if(tmp instanceof OcgleDCMPageBreak){
          tmpCbId = ((OcgleDCMPageBreak)tmp).getCondBlockId();
          // Block ids end in "_<suffix>". The part before the last '_' is matched against the
          // supplement block ids, and an "_end" suffix marks an end line.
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
              // m_minMaxY is ':' separated, and its second field is read as the start Y of the
              // line. The end line with the greatest start Y is kept as the lowest.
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
      // The item after the lowest end line in the list is cast to a page break, so the lines for
      // each source must be stored as line followed by page break.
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
        // Removing through the iterator avoids a ConcurrentModificationException while the list is
        // being walked. A source is dropped only when no item at all is found for it.
        itr.remove();
      }
    }
  }

  /**
   * Clean up
   */
  protected void cleanUp(){
    // After this call every field is null, so any further call on this object will fail.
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



  class ValueComparer implements Comparator{

        private  Map        diffData            = null;

        public ValueComparer(Map diffData){
            this.diffData = diffData;
        }
        /**
         * Compare the mapped strings as floats, in descending order
         */
        public int compare(Object o1,Object o2) {

            // Each key must map to a String that parses as a float; otherwise this throws
            // NumberFormatException.
            float f1 = (Float.valueOf(((String)diffData.get(o1)))).floatValue();
            float f2 = (Float.valueOf(((String)diffData.get(o2)))).floatValue();


            // Equal values return 1 rather than 0, so this comparator never reports two keys as
            // equal.
            if(f1==f2) {
                return 1;
            }
            else {
                // Math.round(f2 - f1) sorts keys in descending order of their mapped float. For
                // example, with 3.0 and 1.5 the result is round(-1.5) = -1, so 3.0 comes first. A
                // difference smaller than 0.5 in size rounds to 0.
                return Math.round(f2-f1);
            }
        }

  }

}//end class definition
