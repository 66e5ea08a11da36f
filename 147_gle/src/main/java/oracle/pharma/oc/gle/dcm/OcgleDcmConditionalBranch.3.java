package oracle.pharma.oc.gle.dcm;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;

/**
 * Validates conditional branch blocks on the layout and collects each problem as a message in
 * cbErrorsSet, which validateCondBlocks then appends to error group 3 of the applet.
 */
public class OcgleDcmConditionalBranch {

    private OcgleDcmApplet ocgle;

    // source question id -> begin/end block line items of its conditional blocks
    protected Map condBlockLinesList = new HashMap();
    boolean groupingForCB = false;
    private List itemsListForQnId = new ArrayList();
    /**
     * Created fresh by validateCondBlocks; the helpers that add to it throw if called before that.
     */
    private Set cbErrorsSet = null;

    /**
     * Checks that every begin/end line of srcQnId lies between bgnCBWindowY and endCBWindowY and
     * that lc does too. Returns srcQnWithchkboxError with the source name appended on the first
     * failure, so a source already named in it is reported only once.
     */
    private String isBlksInner(String srcQnId, double bgnCBWindowY, double endCBWindowY,
                               String srcQnWithchkboxError, LayoutItem lc, String srcQnLabel) {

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

                // m_condBranchMinY and m_condBranchMaxY are parsed as numbers, so a non-numeric
                // value throws NumberFormatException here.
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

                // The placement of lc is tested only while looking at the first entry, and only
                // when that entry is a group container.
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
     * Returns false as soon as lc sits strictly between the min and max Y of a block line for
     * srcQnId or targetQnId. The comparisons are strict, so an item touching a line still counts
     * as outside.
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
            // A key with no entry in condBlockLinesList gives null here, and the size call below
            // then throws.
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
                // After the last line of a key, when a target is also checked, the item tested
                // switches to the source question's own item. That item is then tested against the
                // target's lines, and it also replaces lc for the source's last line.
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
     * Returns two "Y"/"N" flags. The first says whether the item lies inside bgnY..endY. The
     * second says whether it straddles the begin or the end line.
     */
    private List isItemWithinBlk(LayoutItem newItem, double bgnY,
                                       double endY, double maxY) {

        double newItemY = -1;

        // typeFlag is 1 when a stored currentYforCB gives an absolute Y, and 2 for a group
        // container; otherwise it is 0.
        int typeFlag = 0;
        List imageList = new ArrayList();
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

        // -1 means no absolute Y was stored, so the layout Y is used, which is relative to its
        // parent.
        if (newItemY == -1) {
            newItemY = newItem.getItemLocation().getY();
        }

        // maxY is added only to relative Ys and is taken off again after the first test. For
        // example, Y 10 with maxY 200 is tested at 210, and the straddle test then uses 10.
        if (maxY != -1) {
            if (typeFlag != 1) {
                newItemY = newItemY + maxY;
            }
        }
        double newItemHt = newItemY + newItem.getItemSize().getHeight();

        if (typeFlag == 2) {
            // A group container only needs its top below the begin line or its bottom above the
            // end line (OR). Other items need both (AND).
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
     * For each source question in condBlockLinesList, checks page spans, target containment,
     * indicator blocks, whether the source sits inside its own block, overlaps and nesting, then
     * hands all collected messages to the applet.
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
        // A set, so the same message produced by several checks is reported once.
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

            for (int lt = 0; lt < block_BgnEndItems.size(); lt++) {
                List blockLines = new ArrayList();

                LayoutItem li = (LayoutItem)block_BgnEndItems.get(lt);

                if (li instanceof OcgleDcmGroupContainer) {
                    String bgnEndStr = ((OcgleDcmGroupContainer)li).m_condBranchId;

                    // Removes the last "_" suffix so that the begin and end lines of one block
                    // share a key. An id with no "_" makes lastIndexOf return -1, and substring
                    // then throws.
                    String blkStr = bgnEndStr.substring(0, bgnEndStr.lastIndexOf("_"));

                    // These take their value from the first container seen for this source and are
                    // reset at the end of the loop.
                    if (sourceEntId == null)
                        sourceEntId = ((OcgleDcmGroupContainer)li).m_CBsrcEntityId;

                    if (targetQnId == null)
                        targetQnId =  ((OcgleDcmGroupContainer)li).m_targetQnId;

                    if (sourceDcmQuesID == null)
                        sourceDcmQuesID =  ((OcgleDcmGroupContainer)li).m_srcQnsForCondBlock;

                    // Only the first line seen for each block is processed, because that line's
                    // m_minMaxY already carries "beginY:endY".
                    if (!trgtIdList.containsKey(blkStr)) {

                        String minMaxY =  ((OcgleDcmGroupContainer)li).m_minMaxY;

                        String[] minMaxYGroup = minMaxY.split(":");
                        double srcBgnY = Double.parseDouble(minMaxYGroup[0]);
                        double srcEndY = Double.parseDouble(minMaxYGroup[1]);
                        // srcYList keeps growing across all sources and is never read in this
                        // method.
                        srcYList.add(srcBgnY + "");
                        srcYList.add(srcEndY + "");

                        // The page-span message is added at most once per source.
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

                        validateBgnEndYList.add(minMaxY);
                        blockLines.add(minMaxY);
                        trgtIdList.put(blkStr, targetQnId);
                        bgnQnIdList.add(blkStr);

                        // Lines of several blocks with the same target are combined into one list
                        // for that target.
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

                // Reset after every entry, so each container supplies its own target.
                targetQnId = null;

            }

            for (int lt = 0; lt < trgtList.size(); lt++) {

                String blkPrefixStr = (String)trgtList.get(lt); 

                ArrayList trgtRemainingList = new ArrayList();

                OcgleDcmCondBlockDetails indBlkDetails =
                    getCBDialogDetails(null,
                                       sourceDcmQuesID + "." + blkPrefixStr, "IND&REP");

                // Both the page check and the containment check use the combined lines of this
                // target.
                List srcYGrp = (List)srcYMap.get(blkPrefixStr);
                
                findBlockSpanPages(sourceDcmQuesID, blkPrefixStr, trgtIdList, srcYGrp);

                // An indicator flag of "Y" selects the indicator-block rules ("IB"); any other
                // value selects the conditional-block rules ("CB").
                if ((blkPrefixStr != null) &&
                    (!"Y".equals(indBlkDetails.getIndicatorFlag()))) {

                    isQuestionWithinBlock(indBlkDetails, srcYGrp,
                                          sourceDcmQuesID, trgtRemainingList,
                                          "CB");
                } else if ((blkPrefixStr != null) &&
                           ("Y".equals(indBlkDetails.getIndicatorFlag()))) {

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
                            // Set to true after reporting, so the target message below is not also
                            // added for the same case.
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

            itemsListForQnId = new ArrayList();
            LayoutItem lc;
            // Uses the entity item when it is registered, and otherwise looks the item up by its
            // question id.
            if (sourceEntId != null) {
                lc = (LayoutItem)ocgle.m_ocgleEntityList.get(sourceEntId);
                if(lc == null)
                {
                    lc = getItemForDcmQnId(sourceDcmQuesID, null); 
                }
            } else {

                lc = getItemForDcmQnId(sourceDcmQuesID, null);
            }
            // This replaces the list, so it only ever holds lc.
            itemsListForQnId = new ArrayList();

            if (itemsListForQnId.size() == 0 && lc != null) {
                itemsListForQnId.add(lc);
            }

            for (int l = 0; l < itemsListForQnId.size(); l++) {
                lc = (LayoutItem)itemsListForQnId.get(l);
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

            // Runs last, after every single-source check, using the ids of the blocks gathered
            // above.
            validateInnerCBlocks(null, validateBgnEndYList, sourceDcmQuesID, new ArrayList(), -1, bgnQnIdList);

            // Per-source state is cleared so the next key takes its values from its own
            // containers.
            sourceEntId = null;
            sourceDcmQuesID = null;
            srcQnLabel = null;

            targetQnId = null;

            IsMultiBlock = null;                  

        }

        ((Vector)ocgle.m_ocgleErrors.elementAt(3)).addAll(cbErrorsSet);
    }

    /**
     * Reports each question of the block that is not fully inside blockLines, once per question.
     * In indicator mode it stops at the first failure and returns false; otherwise it always
     * returns true, even when it has reported errors.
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

                // Inside a group container, the question's own fields are tested using absolute
                // Ys. The whole container is tested only when none of them match.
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
     * Returns the first key mapped to blkPrefixStr, or null. Which key comes first is not fixed
     * when several keys share the value, because HashMap has no set order.
     */
    private String getKeyByValue(Map trgtIdList, String blkPrefixStr) {
        Object key = null;
        Set keys = trgtIdList.keySet();
        for (Iterator i = keys.iterator(); i.hasNext(); ) {
            key = i.next();
            String value = (String)trgtIdList.get(key);
            // A null value in the map throws here.
            if (value.equals(blkPrefixStr)) {
                return (String)key;
            }
        }

        return null;
    }

    /**
     * Takes the widest begin..end range over this target's lines. When its two ends fall on
     * different pages, it checks the items between them.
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

        for (int n = 0; n < srcYGrp.size(); n++) {
            String calcValue =
                (String)srcYGrp.get(n);


            String grp[] = calcValue.split(":");
            currentSrcY = Double.parseDouble(grp[0]);
            bgnBlkSrcY = Double.parseDouble(grp[1]);

            // -1 marks "not set yet", so a real coordinate of -1 would be treated as unset.
            if ((minSrcY == -1) || (minSrcY > currentSrcY))
                minSrcY = currentSrcY;

            if ((maxSrcY == -1) || (maxSrcY < bgnBlkSrcY)) {
                maxSrcY = bgnBlkSrcY;
            }
        }


        if (ocgle.calculateBlockNo(minSrcY) !=
            ocgle.calculateBlockNo(maxSrcY)) {
            validateBlockSpanPages(srcQnId,
                                   inputBlockStr, null, -1, minSrcY, maxSrcY);
        }

    }
    
    
    /**
     * Reports fields lying between minY and maxY whose m_condBranchId does not carry this block's
     * "_I" prefix. It walks nested groups recursively, and startY makes a child's Y absolute.
     */
    private void validateBlockSpanPages(String srcQnId, String blkStr, LayoutItem[] gc, double startY, double minY, double maxY) { 
         String srcQnLabel =null;
         
         // block id up to and including its "_I" marker
         String greaterGrps = blkStr.substring(0, blkStr.indexOf("_I")+2);
             
         // A null gc means start from the top-level layout container.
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
                 // Only items that are fully inside the range count; an item whose bottom reaches
                 // maxY is skipped.
                 if( currentY< minY ||  currentY+chkbx.getItemSize().getHeight()>=maxY)
                    continue;
                   
                  String condBranchId =chkbx.m_condBranchId;

                // The != test compares references, and the indexOf test decides the outcome. A
                // branch id that contains the prefix anywhere is accepted.
                if(condBranchId == null || (condBranchId != greaterGrps && condBranchId.indexOf(greaterGrps) == -1)){
                    if (srcQnLabel == null) {
                        srcQnLabel = getNameForQnId(srcQnId, null, "source");
                    }
                 
                    cbErrorsSet.add("Conditional block for source question" +" " + "\"" + srcQnLabel + "\""+"spans page boundaries, which is allowed in some scenarios. "+"However, questions appearing between the page boundaries " + "'----' for this block must be moved.");
                // After a checkbox fails, the rest of its group is skipped.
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
                 // Passes greaterGrps, which already ends at "_I", so the next level cuts the same
                 // prefix again.
                 validateBlockSpanPages(srcQnId, greaterGrps,lc.getItems(), lc.getItemLocation().getY(), minY, maxY); 
             }
         }
        
    }
        
    /**
     * Appends to lcList the checkboxes and form fields of QnId that sit directly in gcItem. It
     * also stores their absolute Y, the layout Y plus moveY, in currentYforCB, which
     * isItemWithinBlk reads later.
     */
    private void getItemsFromGCForQnId(LayoutItem[] gcItem, String QnId, double moveY,
                                       List lcList) {

        // A list created here is never seen by the caller, so callers must pass their own list.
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
    
}
