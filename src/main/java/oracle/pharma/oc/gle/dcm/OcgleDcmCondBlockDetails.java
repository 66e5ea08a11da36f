package oracle.pharma.oc.gle.dcm;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one conditional block read by the loader: its source question and the condition on it, its
 * target question and group, and the question ids it governs.
 */
public class OcgleDcmCondBlockDetails {

	private String condBlkId;
	private String trgtQnId ;
	private String srcQnId ;
	private String trgtQnGrpId;
	private String srcQnGrpId ;
	private String suppressBlkId ;
	private String sourceQnName ;
	/**
	 * The loader sets this to "Y" for an indicator block and "N" for an ordinary conditional
	 * block.
	 */
	private String indicatorFlag ;
	private String quesGrpName ;
	/**
	 * The loader turns a missing or empty source repeat flag into "N", so only "Y" and "N" come
	 * from that path.
	 */
	private String repeatingFlag ;
	private String trgtRepeatingFlag ;
	/**
	 * Stays 0 when the numOfRepeats attribute is absent or empty.
	 */
	private int numOfRepeats ;
	private String value ;
	private String operator ;
	private double minY ;
	private double maxY ;
	/**
	 * Starts as an empty list so the loader can addAll into it without a null check;
	 * setCondBlkQuestions replaces the list rather than copying into it.
	 */
	private List condBlkQuestions = new ArrayList();
	private String srcEntityId;
	/**
	 * Unlike condBlkQuestions this starts as null, so callers must check it before use.
	 */
	private List minMaxYList;
        private String lineLabel;
	private String blockType;
	private boolean lineDrawn;
	private boolean inSyncWihtDefn;
	private int numOfPages;
	private int pageNum;
	
	/**
	 * This method is used to set the conditional block id
	 * @param condBlkId String 
	 */
	public void setCondBlkId(String condBlkId) {
		this.condBlkId = condBlkId;
	}

	/**
	 * This method gets the conditional block id
	 */
	public String getCondBlkId() {
		return condBlkId;
	}

	/**
	 * This method is used to set the target question id
	 * @param trgtQnId String 
	 */
	public void setTrgtQnId(String trgtQnId) {
		this.trgtQnId = trgtQnId;
	}

	/**
	 * This method gets the target question id
	 */
	public String getTrgtQnId() {
		return trgtQnId;
	}

	/**
	 * This method is used to set the source question id
	 * @param srcQnId String 
	 */
	public void setSrcQnId(String srcQnId) {
		this.srcQnId = srcQnId;
	}

	/**
	 * This method gets the source question id
	 */
	public String getSrcQnId() {
		return srcQnId;
	}

	/**
	 * This method is used to set the target question group id
	 * @param trgtQnGrpId String 
	 */
	public void setTrgtQnGrpId(String trgtQnGrpId) {
		this.trgtQnGrpId = trgtQnGrpId;
	}

	/**
	 * This method gets the target question group id
	 */
	public String getTrgtQnGrpId() {
		return trgtQnGrpId;
	}

	/**
	 * This method is used to set the source question group id
	 * @param srcQnGrpId String 
	 */
	public void setSrcQnGrpId(String srcQnGrpId) {
		this.srcQnGrpId = srcQnGrpId;
	}

	/**
	 * This method gets the source question group id
	 */
	public String getSrcQnGrpId() {
		return srcQnGrpId;
	}

	/**
	 * This method is used to set the suppress block id
	 * @param suppressBlkId String 
	 */
	public void setSuppressBlkId(String suppressBlkId) {
		this.suppressBlkId = suppressBlkId;
	}

	/**
	 * This method gets the suppress block id
	 */
	public String getSuppressBlkId() {
		return suppressBlkId;
	}

	/**
	 * This method is used to set the source question name
	 * @param sourceQnName String 
	 */
	public void setSourceQnName(String sourceQnName) {
		this.sourceQnName = sourceQnName;
	}

	/**
	 * This method gets the source question name
	 */
	public String getSourceQnName() {
		return sourceQnName;
	}

	/**
	 * This method is used to set the indicator flag
	 * @param indicatorFlag String 
	 */
	public void setIndicatorFlag(String indicatorFlag) {
		this.indicatorFlag = indicatorFlag;
	}

	/**
	 * This method gets the indicator flag
	 */
	public String getIndicatorFlag() {
		return indicatorFlag;
	}

	/**
	 * This method is used to set the question group name
	 * @param quesGrpName String 
	 */
	public void setQuesGrpName(String quesGrpName) {
		this.quesGrpName = quesGrpName;
	}

	/**
	 * This method gets the question group name
	 */
	public String getQuesGrpName() {
		return quesGrpName;
	}

	/**
	 * This method is used to set the repeating flag
	 * @param repeatingFlag String 
	 */
	public void setRepeatingFlag(String repeatingFlag) {
		this.repeatingFlag = repeatingFlag;
	}

	/**
	 * This method gets the repeating flag
	 */
	public String getRepeatingFlag() {
		return repeatingFlag;
	}

	/**
	 * This method is used to set the value
	 * @param value String 
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * This method gets the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * This method is used to set the operator
	 * @param operator String 
	 */
	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * This method gets the operator
	 */
	public String getOperator() {
		return operator;
	}

	/**
	 * This method is used to set the min Y
	 * @param minY double 
	 */
	public void setMinY(double minY) {
		this.minY = minY;
	}

	/**
	 * This method gets the min y
	 */
	public double getMinY() {
		return minY;
	}

	/**
	 * This method is used to set the max y
	 * @param maxY double    
	 */
	public void setMaxY(double maxY) {
		this.maxY = maxY;
	}

	/**
	 * This method gets the max y
	 */
	public double getMaxY() {
		return maxY;
	}

	/**
	 * This method is used to set the conditional block questions
	 * @param condBlkQuestions List
	 */
	public void setCondBlkQuestions(List condBlkQuestions) {
		this.condBlkQuestions = condBlkQuestions;
	}

	/**
	 * This method gets the conditional block questions
	 */
	public List getCondBlkQuestions() {
		return condBlkQuestions;
	}

	/**
	 * This method is used to set the Source entity id
	 * @param srcEntityId String 
	 */
	public void setSrcEntityId(String srcEntityId) {
		this.srcEntityId = srcEntityId;
	}

	/**
	 * This method gets the source entity id
	 */
	public String getSrcEntityId() {
		return srcEntityId;
	}

	/**
	 * This method is used to set the list of Min Max Y
	 * @param minMaxYList List    
	 */
	public void setMinMaxYList(List minMaxYList) {
		this.minMaxYList = minMaxYList;
	}

	/**
	 * This method gets the list of Min Max Y
	 */
	public List getMinMaxYList() {
		return minMaxYList;
	}

	/**
	 * This method is used to set the line label
	 * @param lineLabel String
	 */
	public void setLineLabel(String lineLabel) {
		this.lineLabel = lineLabel;
	}

	/**
	 * This method gets the line label
	 */
	public String getLineLabel() {
		return lineLabel;
	}

	/**
	 * This method is used to set the blocktype
	 * @param blockType String 
	 */
	public void setBlockType(String blockType) {
		this.blockType = blockType;
	}

	/**
	 * This method is used to get the blocktype
	 */
	public String getBlockType() {
		return blockType;
	}

	/**
	 * This method is used to set the line drawn flag
	 * @param lineDrawn boolean
	 */
	public void setLineDrawn(boolean lineDrawn) {
		this.lineDrawn = lineDrawn;
	}

	/**
	 * This method gets the line drawn
	 */
	public boolean isLineDrawn() {
		return lineDrawn;
	}

	/**
	 * This method is used to set the sync status with the definition
	 * @param inSyncWihtDefn boolean
	 */
	public void setIsInSyncWihtDefn(boolean inSyncWihtDefn) {
		this.inSyncWihtDefn = inSyncWihtDefn;
	}

	/**
	 * Gets the sync status with the definition
	 */
	public boolean isInSyncWihtDefn() {
		return inSyncWihtDefn;
	}

	/**
	 * This method is used to set the number of pages
	 * @param numOfPages int
	 */
	public void setNumOfPages(int numOfPages) {
		this.numOfPages = numOfPages;
	}

	/**
	 * This method gets the numbers of pages
	 */
	public int getNumOfPages() {
		return numOfPages;
	}

	/**
	 * This method is used to set the page number
	 * @param pageNum int
	 */
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	/**
	 * This method gets the page number
	 */
	public int getPageNum() {
		return pageNum;
	}

	/**
	 * This method is used to set the number of repeats
	 * @param numOfRepeats int
	 */
	public void setNumOfRepeats(int numOfRepeats) {
		this.numOfRepeats = numOfRepeats;
	}

	/**
	 * This method gets the number of repeats
	 */
	public int getNumOfRepeats() {
		return numOfRepeats;
	}

	/**
	 * This method is used to set the Trgt repeating flag
	 * @param trgtRepeatingFlag String
	 */
	public void setTrgtRepeatingFlag(String trgtRepeatingFlag) {
		this.trgtRepeatingFlag = trgtRepeatingFlag;
	}

	/**
	 * This method gets the TrgtRepeatingFlag
	 */
	public String getTrgtRepeatingFlag() {
		return trgtRepeatingFlag;
	}

}
