package oracle.pharma.oc.gle.dcm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * This class loades the blocks which are conditional
 *
 */
class OcgleDcmCondBlockLoader extends XMLFilterImpl {
	private static final String BLOCKS_TAG = "BlockList";
	private static final String BLOCK_TAG = "block";
	private static final String ID = "id";
	private static final String TARGET_BLOCK_ID = "targetBlockId";
	private static final String SIBLING_BLOCK_ID = "siblingBlockId";
	private static final String SRC_QUESTION_TAG = "srcQuestion";	
	private static final String BLOCK_QUESTION_TAG = "blockQuestion";
	private static final String NAME="name";
	private static final String OPERATOR="operator";
	private static final String VALUE="value";
	private static final String INDICATOR_TAG="indicator";
	private static final String QG_NAME = "qgName";
	private static final String SRC_REPEATING_FLAG = "srcRepeatFlag";
	private static final String TRGT_REPEATING_FLAG = "trgtRepeatFlag";
	private static final String TRGT_QN_GRP_ID = "trgtQnGrpId";
	private static final String MANDATORY_TAG = "mandatory";
	private static final String MANDATARY_QUESTION = "mandQuestion";
	private static final String INDCIATOR_QUESTION = "indiQuestion";
	/**
	 * Shared result holder: every load step writes into its lists and maps, so one loader fills
	 * one branch object.
	 */
	OcgleDcmConditionalBranch ocgleDcmCB;
	public static final String BLOCK_LIST_NODE = "BlockList";
	private String targetQnId = null;
	private String qnId;
	private String qnName;
	private String operator;
	private String value;
	/**
	 * Counts completed block elements; nothing shown reads it.
	 */
	private int count = 0;
	/**
	 * Counts blockQuestion elements in the current block so only the first one becomes the target
	 * question; reset to 0 when a block or indicator ends.
	 */
	private int targetQnCount = 0;
	
	/**************************************
	 *Fields Related to inner block	
	 *************************************/ 
	public static final String DCM_ID = "DCM_ID";
	public static final String SUBSET_SN = "SUBSET_SN";
	public static final String LAYOUT_SN = "LAYOUT_SN";
	public static final String NUM_OF_REPEATS = "numOfRepeats";

	SourceQuestion srcQnObj = null;
	BlockQuestion blkQnObj = null;
	Map condBlocksList = new HashMap();
	
	String uniqueKey = "";
	String blockListIdForInnerBlock = null;
	
	/**
	 * The block under construction between a start tag and its end tag; null outside a block, so
	 * source or question elements outside one throw and are only printed.
	 */
	OcgleDcmCondBlockDetails cbBlkDetObj = null;
	
	boolean isIndicator = false;
	
	/**
	 * Question ids of the current block without duplicates, in document order; created at block or
	 * indicator start and cleared at its end.
	 */
	List blkQnsList = null;
	List mandatoryQnsList = null;

	
	/**
	 * This is a constructor for this class 
	 * @param reader XMLReader   
	 * @param ocgleDcmCB OcgleDcmConditionalBranch 
	 * 
	 */
	public OcgleDcmCondBlockLoader(XMLReader reader,OcgleDcmConditionalBranch ocgleDcmCB)  {
		super(reader);  
		this.ocgleDcmCB = ocgleDcmCB;
	}
	
	/**
	 * This method does necessery processing for a new element created []
	 * @param url String 
	 * @param localName String  
	 * @param qName String  
	 * @param attributes Attributes  
	 */
	public void startElement(String url, String localName, String qName, Attributes attributes) 
	throws SAXException {
		   // Any exception in a handler is printed and swallowed, so a bad element is skipped and
		   // parsing goes on with whatever state was left.
		   try{
			   // Tag names match without regard to case, and localName is used, so the reader must
			   // be namespace-aware or localName may be empty.
			   if (localName.equalsIgnoreCase(BLOCK_TAG)) {
				   processBlock(attributes);
			   }
			   else if(localName.equalsIgnoreCase(SRC_QUESTION_TAG)) {
				   processSourceQuestion(attributes);
			   }else if(localName.equalsIgnoreCase(BLOCK_QUESTION_TAG)) {
				   processBlockQuestion(attributes);
			   }else if(localName.equalsIgnoreCase(INDICATOR_TAG)) {
				   processIndicatorBlock();
			   }else if(localName.equalsIgnoreCase(MANDATORY_TAG)) {
				   processMandatory();
			   }else if(localName.equalsIgnoreCase(INDCIATOR_QUESTION)) {
				   processIndicatorQueston(attributes);
			   }else if(localName.equalsIgnoreCase(MANDATARY_QUESTION)) {
				   processMandatoryQuestion(attributes);
			   }else if(localName.equalsIgnoreCase(BLOCK_LIST_NODE)) {
				   processBlockList(attributes);
			   }
		   } catch (Exception e) {
		    System.out.println(e.getMessage());
		   }
		}
	
	/**
	 * This method does necessery processing for an element in the current context. []
	 * @param url String 
	 * @param localName String  
	 * @param qName String  
	 * 
	 */

	public void endElement(String url, String localName, String qName) throws SAXException{
		try{
			if(localName.equalsIgnoreCase(BLOCK_TAG)){
				loadBlock();
			}			
			else if(localName.equalsIgnoreCase(SRC_QUESTION_TAG) || localName.equalsIgnoreCase(BLOCK_QUESTION_TAG)){
				// question elements are fully handled when they start
			} else if(localName.equalsIgnoreCase(INDICATOR_TAG)){
				loadIndicatorBlock();
			} else if(localName.equalsIgnoreCase(MANDATORY_TAG)){
				loadMandatoryQuestions();
			} else if(localName.equalsIgnoreCase(BLOCK_LIST_NODE)) {
				loadBlockList();
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
			}
	}
	
	/**
	 * This method is used to process the block list node
	 * @param attributes Attributes
	 */
	private void processBlockList(Attributes attributes) {
		// Builds an id such as "D1.2.3_" from DCM_ID, SUBSET_SN and LAYOUT_SN in attribute order;
		// the result is local and is not kept.
		String blockListId = "";
		Object attrName = null;
		Object attrVal = null;
		
		for(int i =0;i<attributes.getLength();i++){
			attrName = attributes.getLocalName(i);
			attrVal = attributes.getValue(i);
			if(DCM_ID.equals(attrName)){
				blockListId +=(String)attrVal + ".";
			}
			else if(SUBSET_SN.equals(attrName )){
				blockListId +=(String)attrVal + ".";
			 }else if(LAYOUT_SN.equals(attrName)){
				 blockListId +=(String)attrVal + "_";
			 }
		}
	}
	
	/**
	 * loads block list
	 */
	private void loadBlockList(){
		
	}
	
	/**
	 * This method is used to process the indicator question
	 * @param attributes Attributes 
	 */
	private void processIndicatorQueston(Attributes attributes) {
		
		Object attrName = null;
		Object attrVal = null;
		String qnName = null;
		String indQnId = null;
		for(int i =0;i<attributes.getLength();i++){
			attrName = attributes.getLocalName(i);
			attrVal = attributes.getValue(i);
			if(ID.equals(attrName)){
				indQnId = (String)attrVal;
				// Duplicate ids are dropped so each question is listed once per indicator block.
				if(!blkQnsList.contains((String)attrVal)){
					blkQnsList.add((String)attrVal);
				}
			}else if (NAME.equals(attrName)) {
				qnName = (String)attrVal;
			}
		}
		
		if(cbBlkDetObj != null){
			// The name is filed under the question's own id, and only
			// if that id is not yet in the map.
			addQnIdsNameToMap(indQnId,qnName);
		}
	}

	/**
	 * This method is used to process the mandatory question
	 * @param attributes Attributes 
	 */
	private void processMandatoryQuestion(Attributes attributes) {	
		// Takes the first attribute by position, whatever its name; a mandQuestion outside a
		// mandatory element hits a null list and is only printed.
		mandatoryQnsList.add(attributes.getValue(0));
	}

	/**
	 * This method is used to process the mandatory
	 */
	private void processMandatory() {
		mandatoryQnsList = new ArrayList();
	}
	
	private void loadMandatoryQuestions(){
		// Hands the list over whole and drops the loader's reference, so a later mandatory element
		// replaces it in the branch rather than adding to it.
		ocgleDcmCB.mandatoryQnsList = mandatoryQnsList;
		mandatoryQnsList = null;
	}
	
	/**
	 * This method is used to process the indicator block
	 */
	private void processIndicatorBlock() {
		cbBlkDetObj = new OcgleDcmCondBlockDetails(); 	
		blkQnsList = new ArrayList();
		isIndicator = true;
	}
	
	/**
	 * This method is used to load the indicator block
	 */
	private void loadIndicatorBlock(){
		// Every indicator block gets this same fixed target id, so indicator keys differ only by
		// source question id.
		String indicatorId = "_BLOCK-IND";
		cbBlkDetObj.setTrgtQnId(indicatorId);
		ocgleDcmCB.m_ocgleTrgtSrcDbList.put(cbBlkDetObj.getTrgtQnId()+"."+cbBlkDetObj.getSrcQnId(), cbBlkDetObj.getSrcQnId());
		cbBlkDetObj.setCondBlkQuestions(blkQnsList);
		ocgleDcmCB.m_ocgleTrgtQnsDbList.addAll(blkQnsList);
		String blkKey = cbBlkDetObj.getSrcQnId() +"." + cbBlkDetObj.getTrgtQnId();
		
		cbBlkDetObj.setIndicatorFlag("Y");
		if("Y".equals(cbBlkDetObj.getRepeatingFlag())){
			ocgleDcmCB.quesGrpQnsMap.put(cbBlkDetObj.getTrgtQnGrpId(), blkQnsList);
		}
		
		// Key is "source.target"; a second indicator with the same source question replaces the
		// first.
		ocgleDcmCB.condQnObjList.put(blkKey,cbBlkDetObj);		
		isIndicator = false;
		
		cbBlkDetObj = null;
		qnId = null;
		qnName = null;
		operator = null;
		value = null;
		cbBlkDetObj = null;
		targetQnCount = 0;
		blkQnsList = null;
	}

	
	/**
	 * This method is used to process the block
	 * @param attributes Attributes 
	 */
	private void processBlock(Attributes attributes) {
		
		Object attrName = null;
		Object attrVal = null;
		// A fresh list and details object per block, so nothing carries over from the previous
		// block.
		blkQnsList = new ArrayList();
		cbBlkDetObj = new OcgleDcmCondBlockDetails(); 
		for(int i =0;i<attributes.getLength();i++){
			attrName = attributes.getLocalName(i);
			attrVal = attributes.getValue(i);
			if(ID.equals(attrName) || TARGET_BLOCK_ID.equals(attrName) || SIBLING_BLOCK_ID.equals(attrName)){
			 }
		}
		
	}

	/*
	 * This method returns the conditional block list
	 */
	public Map getCondBlocksList(){
		return condBlocksList;
	}
	
	/**
	 * This method is used to process the source question
	 * @param attributes Attributes   
	 */
	private void processSourceQuestion(Attributes attributes) {
		Object attrName = null;
		Object attrVal = null;
		
		for(int i =0;i<attributes.getLength();i++){
			attrName = attributes.getLocalName(i);
			attrVal = attributes.getValue(i);			
			if(OcgleDcmCondBlockLoader.ID.equals(attrName)){
				
				cbBlkDetObj.setSrcQnId((String)attrVal);
					
				if(!ocgleDcmCB.m_ocgleSrcQnsDbList.contains((String)attrVal)){				
					ocgleDcmCB.m_ocgleSrcQnsDbList.add((String)attrVal);
				}
			}
			else if(NAME.equals(attrName)){
				cbBlkDetObj.setSourceQnName((String)attrVal);
			}
			else if(OPERATOR.equals(attrName)){
				cbBlkDetObj.setOperator((String)attrVal);
			}
			else if (VALUE.equals(attrName)){
				cbBlkDetObj.setValue((String)attrVal);
			}else if(SRC_REPEATING_FLAG.equals(attrName)){	
				String reptFlg = (String)attrVal;
				if(reptFlg == null || "".equals(reptFlg)){
					reptFlg = "N";
				}
				cbBlkDetObj.setRepeatingFlag(reptFlg);
			}else if(TRGT_REPEATING_FLAG.equals(attrName)){	
				String reptFlg = (String)attrVal;
				if(reptFlg==null || "".equals(reptFlg)){
					reptFlg = "N";
				}				
				cbBlkDetObj.setTrgtRepeatingFlag(reptFlg);
			}else if(TRGT_QN_GRP_ID.equals(attrName)){	
				String qnGrpId = (String)attrVal;
				cbBlkDetObj.setTrgtQnGrpId(qnGrpId);
			}else if(QG_NAME.equals(attrName)){
				String qnGrpName1 = (String)attrVal;
				cbBlkDetObj.setQuesGrpName(qnGrpName1);
			}else if(NUM_OF_REPEATS.equals(attrName)){
				String repeats = (String)attrVal;
				if(repeats !=null && repeats.length()>0){
					// A non-numeric value throws NumberFormatException, which startElement prints;
					// attributes after it on this element are then not read.
					int num = Integer.parseInt(repeats);
					cbBlkDetObj.setNumOfRepeats(num);
				}
				
			}
		}
		
		if(cbBlkDetObj != null){
			addQnIdsNameToMap(cbBlkDetObj.getSrcQnId(),cbBlkDetObj.getSourceQnName());
		}
	}	
	
	/**
	 * This method is used to process the block question
	 * @param attributes Attributes 
	 */
	private void processBlockQuestion(Attributes attributes) {
		targetQnCount++;
		String blkQnId = null;
		String qnName = null;
		
		Object attrName = null;
		Object attrVal = null;
		for(int i =0;i<attributes.getLength();i++){
			attrName = attributes.getLocalName(i);
			attrVal = attributes.getValue(i);
			if(ID.equals(attrName)){
				blkQnId = (String)attrVal;
				// Only the first block question sets the target id; the rest join only the block's
				// question list.
				if(targetQnCount==1){
					cbBlkDetObj.setTrgtQnId((String)attrVal);
					if(!ocgleDcmCB.m_ocgleTrgtQnsDbList.contains((String)attrVal)){	
						ocgleDcmCB.m_ocgleTrgtQnsDbList.add((String)attrVal);
					}
				}
				if(!blkQnsList.contains((String)attrVal)){
					blkQnsList.add((String)attrVal);	
				}
			} else if(NAME.equals(attrName)){
				qnName = (String)attrVal;
			}
		}
		
		if(cbBlkDetObj != null){
			// Uses the question's own id, so each question's name is filed under
			// its own id and is stored unless that id has one already.
			addQnIdsNameToMap(blkQnId,qnName);
		}
	}
		
	/**
	 * This method stores the details of the conditional block that has just been read
	 */  
	private void loadBlock(){
		count++;
		String definationKey = null;
		// Key is "target.source"; the value is the source id.
		definationKey = cbBlkDetObj.getTrgtQnId()+"."+cbBlkDetObj.getSrcQnId();
		ocgleDcmCB.m_ocgleTrgtSrcDbList.put(definationKey, cbBlkDetObj.getSrcQnId());
		
		// Key is "source.target.value.operator", for example "Q1.Q5.3.=" ; blocks with the same
		// four parts replace one another.
		String blkKey = cbBlkDetObj.getSrcQnId() +"." + cbBlkDetObj.getTrgtQnId() +"."+ 
							cbBlkDetObj.getValue() +"."+ cbBlkDetObj.getOperator();
		
		cbBlkDetObj.getCondBlkQuestions().addAll(blkQnsList);						
		cbBlkDetObj.setIndicatorFlag("N");		
		ocgleDcmCB.condQnObjList.put(blkKey,cbBlkDetObj);
		
		// The first block to register a question group wins; later blocks for the same group leave
		// its list unchanged.
		if(ocgleDcmCB.quesGrpQnsMap.containsKey(cbBlkDetObj.getTrgtQnGrpId())){
			// question group already registered
	    }
		else{
			// For a repeating target group the stored list holds the block's questions plus the
			// source question id at the end.
			if("Y".equals(cbBlkDetObj.getTrgtRepeatingFlag())){	    	
				List condQnslist = new ArrayList();
				condQnslist.addAll(blkQnsList);
				condQnslist.add(cbBlkDetObj.getSrcQnId());
				
				for(int i=0;i<condQnslist.size();i++){
					System.out.println(condQnslist.get(i));
				}
				
				ocgleDcmCB.quesGrpQnsMap.put(cbBlkDetObj.getTrgtQnGrpId(), condQnslist);
	    	}
		}
			    
		isIndicator = false;
		cbBlkDetObj = null;
		qnId = null;
		qnName = null;
		operator = null;
		value = null;
		cbBlkDetObj = null;	
		targetQnCount = 0;
		blkQnsList = null;
	}
	
	/**
	 * This method checks if the question exist in block question
	 * @param srcQnId1 String
	 */
	private void isSrcQnInBlockQns(String srcQnId1){
		int lastIndexOfUnderscore = 0;
		int blockListNum = 0;
		int diff = 0;
		List blockQnsList = null;
		OcgleDcmCondBlockDetails cdobj = null;
		String srcQnId = null;
		
		for(Iterator i=condBlocksList.keySet().iterator();i.hasNext();){
	 		
	 		srcQnId = srcQnId1;
	 		String blockListId = (String)i.next();
			lastIndexOfUnderscore = blockListId.lastIndexOf("_");
			blockListNum = Integer.parseInt(blockListId.substring(lastIndexOfUnderscore +1,blockListId.length()));
			cdobj = (OcgleDcmCondBlockDetails)condBlocksList.get(blockListId);
			
			for(int j=0;j<blockQnsList.size();j++){
				if(srcQnId.equals(((BlockQuestion)blockQnsList.get(j)).blkQnId) && diff < blockListNum){
					diff = blockListNum;
					blockListIdForInnerBlock = blockListId;
				}
			}	
		 } 
	}
	
	/**
	 * This checks the inner block questions
	 * @param srcQnId String 
	 */
	private boolean isInnerBlockQns(String srcQnId){
		
		OcgleDcmCondBlockDetails cdobj = (OcgleDcmCondBlockDetails)condBlocksList.get(blockListIdForInnerBlock);
		List blockQnsList = null;
 		 
 		for(int j=0;j<blockQnsList.size();j++){
 			if(srcQnId.equals(((BlockQuestion)blockQnsList.get(j)).blkQnId)){
 				return true;
 			}
 		}
 		return false;
	}
	
	/**
	 * This method is used to add the q name to map
	 * @param qnId String  
	 * @param qnName String 
	 */
	private void addQnIdsNameToMap(String qnId, String qnName){
		// The first name stored for an id wins, and a null id is never stored.
		if((qnId != null) && !ocgleDcmCB.questIdsToNameMap.containsKey(qnId)) {
			ocgleDcmCB.questIdsToNameMap.put(qnId, qnName);
		}
	}
}
