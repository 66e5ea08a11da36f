package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.tool.InlineEditTool;
import oracle.bali.jle.tool.SelectionTool;
import oracle.pharma.oc.gle.OcgleUtils;

public class OcgleDcmConditionalBranch
{
    private OcgleDcmApplet ocgle;

    protected Color srcQnsColor = Color.magenta;
    protected Color srcQnsColorHLon = Color.pink;
    protected Color trgtQnsColor = Color.green;
    private Color CBQnsColor = Color.orange;

    protected OcgleDcmGroupContainer cbLineGroupContainer = new OcgleDcmGroupContainer();
    protected List condBlkLinesLst = new ArrayList();

    private List condBlkQnsObjList = new ArrayList();

    boolean groupingForCB = false;

    protected List cbGroupItemsList = new ArrayList();
    private boolean isSrcQnHLOn;
    protected int condBlkCountNo = 0;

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
            condBlkCountNo += 1;
            // The random prefix is seeded from the current time. Conditional blocks created within
            // the same millisecond therefore get the same prefix and differ only by
            // condBlkCountNo.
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
            for (int mY = 0; mY < minMaxYList.size(); mY++) {
                String[] minMaxY = ((String)minMaxYList.get(mY)).split(":");
                double mnY = Double.parseDouble(minMaxY[0]);
                double mxY = Double.parseDouble(minMaxY[1]);
                // Finds the lowest and highest block numbers covered by all of this block's
                // "min:max" ranges. A value of -1 means none has been seen yet.
                if ((minBlkNo == -1) || (minBlkNo > ocgle.calculateBlockNo(mnY))) {
                    minBlkNo = ocgle.calculateBlockNo(mnY);
                }
                if ((maxBlkNo == -1) || (maxBlkNo < ocgle.calculateBlockNo(mxY)))
                    maxBlkNo = ocgle.calculateBlockNo(mxY);
            }
            String IBorDateVal = null;
            // For the "_BLOCK-IND" target, the label text comes from the source question.
            // Otherwise it is taken from the target when the first item is tagged.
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
                    if (((OcgleDcmCheckbox)item).currentYforCB != -1.0D) {
                        blkNum = ocgle.calculateBlockNo(minY);
                    }
                    // Each distinct block gets the next index, so the question id gains a suffix
                    // "_I0", "_I1" and so on, one per block. indexNo is reset after each
                    // conditional block.
                    if (!imageBlkMap.containsKey(blkNum + "")) {
                        indexNo += 1;
                        imageBlkMap.put(blkNum + "", indexNo + "");
                    }
                    // qnId is rebuilt from qn for every item, so this suffix is appended only once
                    // per item.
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

                // Each id's lines are added once, so several items sharing a block share one begin
                // and end pair.
                if (!cbQnsTextList.contains(qnId)) {
                    // Lines are drawn only after at least one item has been tagged and only for a
                    // range found by getMinMaxY; a "-1.0:-1.0" result fails the 0.5 test and draws
                    // nothing.
                    if ((actualNoOfBlksForCB > 0) && ((minY > 0.5D) || (maxY > 0.5D))) {
                        cbQnsTextList.add(qnId);
                        // A begin line is never placed above Y = 1.0.
                        if (minY < 1.0D) {
                            minY = 1.0D;
                        }

                        String firstLastPageForCBLine = null;

                        // A range spanning several blocks marks which ends of its lines continue
                        // onto another page. In the first block only the end line spans, in the
                        // last block only the begin line spans, and in a middle block both do.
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

            indexNo = -1;
            minY = 0.0D;
            maxY = 0.0D;
            blkCnt += 1;
        }

        // The count adds up across all conditional blocks and is not reset per block.
        return actualNoOfBlksForCB;
    }

    protected String addCBdetailsToItems(String condBranchId, OcgleDcmCondBlockDetails odcmCBDet, LayoutItem item, String IBorDateVal, String srcQns, List cbQnsList)
    {
        String qnId = null;

        if ((item instanceof OcgleDcmCheckbox))
        {
            qnId = ((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.dcmQuestionId;

            // An item is coloured as a source or branch question unless its question id equals the
            // target id or appears in cbQnsList. A null id always takes this branch.
            if ((qnId == null) || ((!qnId.equals(odcmCBDet.getTrgtQnId())) && (
              ((cbQnsList == null) || (!cbQnsList.contains(qnId)))))) {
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
                // promptRef values of target items are concatenated with no separator.
                srcQns = srcQns + ((OcgleDcmCheckbox)item).promptRef;
            }

            String mCBId = ((OcgleDcmCheckbox)item).m_condBranchId;
            // m_condBranchId collects one "src-branchId" entry per branch, separated by ":". The
            // substring check stops the same branch id from being appended twice, although a
            // different id containing it would be skipped as well.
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
                    // The field is kept in the highlighted colour only if it already shows a
                    // source colour. Otherwise it gets the branch colour. Identity comparison
                    // works because the Color fields are shared instances.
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

            // Labels inside a branch always take the branch colour.
            if (((OcgleDcmLabel)item).getBackground() != CBQnsColor) {
                ((OcgleDcmLabel)item).setBackground(CBQnsColor);
            }

        }

        return srcQns;
    }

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

        // -1.0 means the item has no stored conditional-block Y, so its layout position is used
        // instead.
        if (curY == -1.0D) {
            curY = item.getItemLocation().getY();
        }
        double curEndY = curY + item.getItemSize().getHeight();
        int itemBlkNo = ocgle.calculateBlockNo(curY);

        for (int mY = 0; mY < minMaxYList.size(); mY++) {
            String[] minMaxY = ((String)minMaxYList.get(mY)).split(":");
            // Each stored range is widened by 0.5 on both sides, so an item touching the edge
            // still counts as inside: "10:50" becomes 9.5 to 50.5.
            minY = Double.parseDouble(minMaxY[0]) - 0.5D;
            maxY = Double.parseDouble(minMaxY[1]) + 0.5D;
            // A range matches only when it starts in the same block as the item and the item's
            // whole height fits inside it; the first match wins.
            if ((itemBlkNo == ocgle.calculateBlockNo(minY)) && 
              (curY > minY) && (curEndY < maxY)) {
                break;
            }
            // Reset so that when no range matches, the result is "-1.0:-1.0".
            minY = -1.0D; maxY = -1.0D;
        }
        return minY + ":" + maxY;
    }

    protected void addLineLabelForCBLine(double minY, double maxY, int colorNum, String qnId, String srcQns, String srcEntId, String trgtAttribOrIBDateVal, String trgtQnId, String firstLastPageForCBLine, int minBlkNo, int numOfBlkForCB, String m_suppressBranchId)
    {
        getBreakLineColorForCB(colorNum);

        OcgleDCMPageBreak lineB = new OcgleDCMPageBreak();
        lineB.setItemBounds(0.0D, minY, ocgle.ffl_block_width, 1.0D);
        lineB.setCondBlockId(qnId + "_begin");
        lineB.blockId = -1;
        lineB.setSourceQuestionForCB(srcQns);
        lineB.m_condBranchMaxY = (maxY + "");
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
        // A suppress id is kept only when it is longer than 2 characters. On the line it is stored
        // only on the end line.
        if ((m_suppressBranchId != null) && (m_suppressBranchId.length() > 2)) {
            lineB.m_suppressBranchId = m_suppressBranchId;
            lineB.suppressedBySrcQns = srcQns;
        }
        lineB.blockId = -1;
        // The end line records the begin Y, mirroring the begin line which records the end Y, so
        // each line of a pair can locate its partner's extent.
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

    private OcgleDcmLabel addLabelForCBLine(String m_CBsrcEntityId, String trgtAttribOrIBDateVal, OcgleDCMPageBreak line, String typeOfCB, String condBlockId, String minY, String maxY, String sourceQuestionForCB, String trgtQnId, int minBlkNo, int numOfBlkForCB, String m_suppressBranchId)
    {
        // groupingForCB stays true only while doGrouping runs, so that call can tell the grouping
        // is for a conditional-block line and its label rather than a user selection.
        groupingForCB = true;
        String lineText = typeOfCB + " | " + trgtAttribOrIBDateVal;

        OcgleDcmLabel label = new OcgleDcmLabel(lineText);
        label.ocgleFont = getFontForCBline();
        // Style 0 is Font.PLAIN, and the size comes from the stored font settings as a string, so
        // a non-numeric size throws NumberFormatException.
        label.setFont(new Font(label.ocgleFont.face, 0, Integer.parseInt(label.ocgleFont.size)));

        label.rotation = "-1"; label.frozen = "N";
        label.setForeground(Color.black);
        label.setBackground(Color.white);
        label.entityId = "0";
        label.blockId = -1;
        label.m_condBranchId = condBlockId;
        label.setSingleLineEditable(false);
        label.m_srcQnsForCondBlock = sourceQuestionForCB;
        double wd = OcgleUtils.getStringWidth(lineText, label.ocgleFont, Integer.parseInt(label.ocgleFont.size));
        // Labels have a fixed height of 8 and are placed 1 unit above their line.
        label.setItemSize(wd, 8.0D);

        // Begin labels sit at the left end of the line, end labels at the right end
        if (condBlockId.indexOf("_begin") != -1)
            label.setItemLocation(line.getItemLocation().getX(), line.getItemLocation().getY() - 1.0D);
        else {
            // The end label is right-aligned: with a block width of 600 and a label width of 80, X
            // is 600 - 80 - 10 = 510, leaving a 10-unit margin.
            label.setItemLocation(ocgle.ffl_block_width - wd - 10.0D, line.getItemLocation().getY() - 1.0D);
        }

        ocgle.m_layoutBaseContainer.addItem(label);
        // A null edit handler keeps the label from being edited in place.
        InlineEditTool.setInlineEditHandler(label, null);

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
            // suppressedBySrcQns is set only on the end group. The begin group still gets the
            // suppress id.
            if (condBlockId.indexOf("_end") != -1) {
                cbLineGroupContainer.suppressedBySrcQns = sourceQuestionForCB;
            }
        }
        condBlkLinesLst.add(cbLineGroupContainer);

        // Whether the group can be selected follows ocgle.m_ocgleChangesSave, unlike the line
        // itself, which is always selectable.
        SelectionTool.setSelectable(cbLineGroupContainer, ocgle.m_ocgleChangesSave);
        // A fresh container and item list are created after each grouping; reusing them would make
        // the next begin or end pair alter the group already stored in condBlkLinesLst.
        cbLineGroupContainer = new OcgleDcmGroupContainer();
        cbGroupItemsList = new ArrayList(); 

        return label;
    }

}
