package oracle.pharma.oc.gle.dcm;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;

public class OcgleDcmConditionalBranch {

	private OcgleDcmApplet ocgle;

	protected List mandatoryQnsList = new ArrayList();

	boolean isCBMapChanged = true;

	Map cbLinesMapForCBid = new HashMap();

	protected Map condBlockLinesList = new HashMap();

	protected List condBlkCreatedForSrcList = new ArrayList();

	private List itemsListForQnId = new ArrayList();

	protected Map quesGrpQnsMap = new HashMap();

	private Set cbErrorsSet = null;

	/* Compares the minMax difference */
	class ValueComparer implements Comparator {
		private Map diffData = null;

		public ValueComparer(Map diffData) {
			this.diffData = diffData;
		}

		public int compare(Object o1, Object o2) {
			float diff1 = (new Float((String) diffData.get(o1))).floatValue();
			float diff2 = (new Float((String) diffData.get(o2))).floatValue();

			// never report two keys as equal, so that every block is kept
			if (diff1 == diff2)
				return 1;
			else
				return diff2 > diff1 ? 1 : -1;
		}
	}

	private void updateCBLine(LayoutItem layoutItem, String trQtId) {
		double minY = 0;
		double maxY = 0;
		String mSrcQnsForCondBlock = ((OcgleDcmGroupContainer) layoutItem).m_srcQnsForCondBlock;
		String mCondBranchId = ((OcgleDcmGroupContainer) layoutItem).m_condBranchId;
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
						String tempCBid = cbId.substring(0, cbId.lastIndexOf("_"));
						if (cbLinesMapForCBid.containsKey(tempCBid) == false) {
							resultVector = new ArrayList();
							cBlineMinMaxYHolder = new OcgleDcmCondBlockDetails();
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
			isCBMapChanged = false;

		}

	}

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
			trgtQnId = cBlkIds[i].substring(cBlkIds[i].indexOf("-") + 1,
					cBlkIds[i].length());
			cBlineMinMaxYHolder = (OcgleDcmCondBlockDetails) cbLinesMapForCBid.get(trgtQnId);
			double maxY = cBlineMinMaxYHolder.getMaxY();
			double minY = cBlineMinMaxYHolder.getMinY();
			cBlineMinMaxYHolder.setCondBlkId(trgtQnId);

			diffCbBlkCombMaxMin.put(trgtQnId, (maxY - minY) + "");
		}
		// Need to sort the gl line according to their minmax height.
		Comparator rComp = new ValueComparer(diffCbBlkCombMaxMin);
		Map sortedCBlkDiffMap = new TreeMap(rComp);
		sortedCBlkDiffMap.putAll(diffCbBlkCombMaxMin);
		Set keySet = sortedCBlkDiffMap.keySet();
		Iterator iterator = keySet.iterator();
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

		while (iterator.hasNext()) {
			grpQuesId = (String) iterator.next();
			grpQuesQnsList = (ArrayList) quesGrpQnsMap.get(grpQuesId);
			for (int i = 0; i < grpQuesQnsList.size(); i++)
				if (trgtQnId.equals((String) grpQuesQnsList.get(i)) == true)
					return grpQuesId;
		}
		return null;
	}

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
			if (hdrQnId == null)
				hdrQnId = getNameForQnId(trgtQnId, null, "source");

			((Vector) ocgle.m_ocgleErrors.elementAt(3)).addElement(" Conditional Block line overlapping with the block question for source question \""
					+ hdrQnId + "\"");
			flag = 0;
		}
		return hdrQnId;
	}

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
		if (layoutItmArr == null)
			layoutItmArr = ocgle.m_layoutBaseContainer.getItems();

		for (int i = 0; i < layoutItmArr.length; i++) {
			item = layoutItmArr[i];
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

				blkPos = ((String) blkEndPos.get(j)).split(":");
				minX = Double.parseDouble(blkPos[0]);
				maxOfX = Double.parseDouble(blkPos[1]);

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
					if (blockWidth != -1)
						blkQnAttched = blockWidth;
					List blkQnAttchScenaro = isItemWithinBlk(item, minX, maxOfX,
							blkQnAttched);

					/* checks whether block question is within cb */
					if ("Y".equals(blkQnAttchScenaro.get(0))) {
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
						String repeatQnId = getRepeatingQnsListForQnId(quesId);
						if (repeatQnId != null && !quesgrpQidList.contains(repeatQnId)) {
							quesgrpQidList.add(repeatQnId);
							isRepeatQnsUnderCBline(hdrQnId, repeatQnId, blkEndPos);
						}
					}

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
			blkQnAttched = -1;
			itemBlock = -1;
			srcQuesId = null;
			item = null;
			gcLayoutItem = null;

		}
	}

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
					if (lItem instanceof OcgleDcmGroupContainer) {
						getItemsFromGCForQnId(((LayoutItem) lItem).getItems(),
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

	private String vaidateInner(String hdrQnId, String mSrcQnsForCondBlock,
			String quesId, List srcQnsList, double cbLineMinY, double cbLineMaxY,
			String cbErrorMessage) {
		LayoutItem srcQuestnItem = null;
		boolean isSrcInner = false;
		String srcQuestnName = getNameForQnId(hdrQnId, null, "source");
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

}
