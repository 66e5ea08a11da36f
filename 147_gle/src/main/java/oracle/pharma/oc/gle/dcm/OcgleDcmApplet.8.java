package oracle.pharma.oc.gle.dcm;

import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.ewt.undo.UndoableEditListener;
import oracle.ewt.util.WindowUtils;
import oracle.pharma.oc.gle.OcgleApplet;

/*******************************************************************
 *
 *   Applet for handling DCM Form Layouts. It displays a Form Layout
 *  and allows the user to manipulate the data on the form.
 *  The updated Form Layout is saved as XML.
 *
 *  The Java Layout Editor (JLE) libraries are used to enable easy
 *  manipulation of the Form Layout display.
 *
 *******************************************************************/

public class OcgleDcmApplet extends OcgleApplet implements PropertyChangeListener,JLEEventListener,UndoableEditListener,BoundsToolListener,CreateToolListener,KeyListener,ActionListener
{
  protected OcgleDcmWrapper         m_ocgleWrapper;
  protected BaseContainer       m_layoutBaseContainer;
  /**
   * Index 0 holds fatal errors, 1 validation errors, 2 warnings and 3 conditional branch errors.
   */
  public Vector                 m_ocgleErrors=null; // vectors of errors, one per kind
  public    Vector m_ocgleBlockStringVector=null;
  protected OcgleDcmConditionalBranch conditionalBranchObj;
  public    Vector m_ocglePageBreakList = new Vector();
  public Hashtable m_ocgleEntityList = new Hashtable();
  public Hashtable m_ocgleCheckboxGroupList = new Hashtable();
  public Hashtable m_ocgleCheckboxGroupListNotLaidOut = new Hashtable();
  public Hashtable m_ocgleLEGroupList = new Hashtable();
  protected List blkQnsSavedList = null;
  public boolean revertForm=false;
  /**
   * dcm_min_x is subtracted from x positions on save and from the block width.
   */
  public double ffl_block_width = 540; // width of a block in the FFLayout
  public double dcm_min_x = 12;


  public String saveLEGroups(){
    if(m_ocgleLEGroupList.size() == 0){
      // With no groups, an empty element is still written so the section is always present.
      return new String("<LEGroups/>"); //nothing
    }
    StringBuffer groupsBuf = new StringBuffer("<");
    groupsBuf.append("LEGroups").append(">");
    // exclude temp groups
    OcgleDcmGroupContainer tempGroup = null;
    Enumeration groupsEnum = m_ocgleLEGroupList.elements(); 
    while (groupsEnum.hasMoreElements()) {
        tempGroup = (OcgleDcmGroupContainer)groupsEnum.nextElement();
        // Groups whose id starts with "_" are temporary and are not saved.
        if(tempGroup.ocgleGroupId.indexOf("_")!=0){//temp groups start with an _
          // The x position is shifted left by dcm_min_x, so an item at x=12 is saved at 0.
          groupsBuf.append(tempGroup.getXML(0 - dcm_min_x, 0));
        }
    }
    groupsBuf.append("</").append("LEGroups").append(">");
    return groupsBuf.toString();
  }

  public void saveCheckboxGroup() {
	  Enumeration groupsEnum = m_ocgleCheckboxGroupList.elements();
	  OcgleDcmCheckboxGroup tempItem = null;
	  OcgleDcmCondBlockDetails condBlockDetailsObj = null;
	  OcgleDcmCheckbox tempCheckbox = null;
	  String qnId = null;
	  while (groupsEnum.hasMoreElements()) {
		  tempItem = (OcgleDcmCheckboxGroup)groupsEnum.nextElement();
		  qnId = tempItem.ocgleDCMQuestionAttributes.dcmQuestionId;
		  // Groups held in the cut buffer are not on the form and are not saved.
		  if(tempItem!=null  && !tempItem.isInCutBuffer){
			  condBlockDetailsObj = new OcgleDcmCondBlockDetails();
			  StringBuffer blockText = new StringBuffer(tempItem.getXML());
			  int blockNo = 0;
			  for (int i = 0; i < tempItem.checkboxVector.size(); i++) {
				  tempCheckbox = (OcgleDcmCheckbox)tempItem.checkboxVector.elementAt(i);
				  condBlockDetailsObj.setCondBlkId(tempCheckbox.m_condBranchId);
				  condBlockDetailsObj.setSrcQnId(tempCheckbox.m_srcQnsForCondBlock);
				  if(i==0){					  
					  // the block of the group is taken from its first checkbox
					  if (tempCheckbox.addToGroup) {						
						  // calculateBlockNo is 1-based and the vector is 0-based, hence the -1. A
						  // checkbox added to a group uses its saved Y instead of its current
						  // location.
						  blockNo = calculateBlockNo(tempCheckbox.upperLeftY_save)-1;
					  } else {						
						  blockNo = calculateBlockNo(tempCheckbox.getItemLocation().getY())-1;
					  }

				  }
				  blockText.append(tempCheckbox.getXML());
			  }

			  // tempItem.getXML() opens Entity, FormField and CheckboxGroup; they are closed here
			  // in reverse order after the checkboxes and question attributes.
			  blockText.append("</").append("CheckboxGroup").append(">");
			  blockText.append(OcgleDcmLoader.getDcmQuestionAttributesXML(tempItem.ocgleDCMQuestionAttributes));
			  blockText.append("</").append("FormField").append(">");   // closing tag for the checkbox group
			  blockText.append("</").append("Entity").append(">");      // closing tag for the checkbox group
			  String condBlockId = null;
			  condBlockId = condBlockDetailsObj.getCondBlkId();
			  // The branch id comes from the last checkbox, since each pass of the loop overwrites
			  // it.
			  if (condBlockId != null && condBlockId.trim().length() != 0) {  // if this group is a part of cond branch or CB+IB
				  saveCondBranchData(condBlockDetailsObj, qnId, blockText.toString(), blockNo);
			  } else {
				  ((StringBuffer)m_ocgleBlockStringVector.elementAt(blockNo)).append(blockText.toString());
			  }
			  blockText = null;
			  tempCheckbox = null;
		  }
	  }
	  groupsEnum = null;
	  tempItem = null;
  }

  /**
   * Same XML as saveCheckboxGroup, but everything is appended to the caller's buffer with no block
   * or branch placement.
   */
  public void saveCheckboxGroupNotLaidOut(StringBuffer blockText) {
	  Enumeration groupsEnum = m_ocgleCheckboxGroupListNotLaidOut.elements();
	  OcgleDcmCheckboxGroup tempItem = null;
	  OcgleDcmCheckbox tempCheckbox = null;
	  int blockNo = 0;
	  while (groupsEnum.hasMoreElements()) {
		  tempItem = (OcgleDcmCheckboxGroup)groupsEnum.nextElement();
		  if(tempItem!=null  && !tempItem.isInCutBuffer){
			  blockText.append(tempItem.getXML());
			  for (int i = 0; i < tempItem.checkboxVector.size(); i++) {
				  tempCheckbox = (OcgleDcmCheckbox)tempItem.checkboxVector.elementAt(i);
				  blockText.append(tempCheckbox.getXML());
			  }
			  blockText.append("</").append("CheckboxGroup").append(">");
			  blockText.append(OcgleDcmLoader.getDcmQuestionAttributesXML(tempItem.ocgleDCMQuestionAttributes));
			  blockText.append("</").append("FormField").append(">");   // closing tag for the checkbox group
			  blockText.append("</").append("Entity").append(">");      // closing tag for the checkbox group
			  tempCheckbox = null;
		  }
	  }
	  groupsEnum = null;
	  tempItem = null;
}


public void nowSaveDcmToFile(String entsoutstr, String finalbuf) {
  StringBuffer buf = new StringBuffer("<?xml version='1.0'?>");
  buf.append("<").append("DCMFragmentLayout").append(">");
  buf.append("<").append("Blocks").append(">");
  int i = 0;
  // close each block and add it to the layout
  for (i = 0; i < m_ocgleBlockStringVector.size(); i++) {
    ((StringBuffer)m_ocgleBlockStringVector.elementAt(i)).append("</").append("Entities").append(">")
        .append("</").append("Block").append(">");  // add block and entities closing tags
    buf.append(((StringBuffer)m_ocgleBlockStringVector.elementAt(i)).toString());
    m_ocgleBlockStringVector.setElementAt(null, i);
  }
  buf.append("</").append("Blocks").append(">");
  buf.append(entsoutstr);
  buf.append(finalbuf);
  buf.append("</").append("DCMFragmentLayout").append(">");
   
  FileWriter fileW = null;
  try {
    fileW = new FileWriter("D:\\dev\\work\\rdcLEiPatch\\LE\\xml\\sax_save.xml");
    fileW.write(buf.toString());

    if (fileW != null) {
        fileW.close();
    }
  }
  catch(Exception ex) {
    ex.printStackTrace();
  }
  fileW = null;   
}
  
  public String nowSaveDcmToString(String entsoutstr, String finalbuf) {
	  StringBuffer buf = new StringBuffer("<?xml version='1.0'?>");
	  buf.append("<").append("DCMFragmentLayout").append(">");
	  buf.append("<").append("Blocks").append(">");
	  int i = 0;
	  // close each block and add it to the layout
	  for (i = 0; i < m_ocgleBlockStringVector.size(); i++) {
		  ((StringBuffer)m_ocgleBlockStringVector.elementAt(i)).append("</").append("Entities").append(">")
		  .append("</").append("Block").append(">");  // add block and entities closing tags
		  buf.append(((StringBuffer)m_ocgleBlockStringVector.elementAt(i)).toString());
		  m_ocgleBlockStringVector.setElementAt(null, i);
	  }
	  buf.append("</").append("Blocks").append(">");
	  buf.append(entsoutstr);
	  buf.append(finalbuf);
	  buf.append("</").append("DCMFragmentLayout").append(">");
	  return buf.toString();
  }

  public void saveItemsToBlock() {
	  LayoutItem[] currentItems = m_layoutBaseContainer.getItems();
	  String tempString = null;

	  String qnId = null;
	  OcgleDcmCondBlockDetails condBlockDetailsObj = null;
	  StringBuffer blkString = null;
	  for (int i = 0; i < currentItems.length; i++) {
		  tempString = null;
		  condBlockDetailsObj = new OcgleDcmCondBlockDetails();
		  // Labels with entity id "0" produce no XML.
		  if (currentItems[i] instanceof OcgleDcmLabel && !((OcgleDcmLabel)currentItems[i]).entityId.equals("0")){ // skip labels with entity id 0
			  condBlockDetailsObj.setCondBlkId(((OcgleDcmLabel)currentItems[i]).m_condBranchId);
			  condBlockDetailsObj.setSrcQnId(((OcgleDcmLabel)currentItems[i]).m_srcQnsForCondBlock);
			  tempString = ((OcgleDcmLabel)currentItems[i]).getXML(
					  currentItems[i].getItemLocation().getX() - dcm_min_x, currentItems[i].getItemLocation().getY());
		  } else if (currentItems[i] instanceof OcgleDcmBaseItem &&!(currentItems[i] instanceof OcgleDCMPageBreak)) { // dont save the pagebreaks
			  // store the conditional branch details in the OcgleDcmCondBlockDetails Object
			  condBlockDetailsObj.setCondBlkId(((OcgleDcmBaseItem)currentItems[i]).m_condBranchId);
			  condBlockDetailsObj.setSrcQnId(((OcgleDcmBaseItem)currentItems[i]).m_srcQnsForCondBlock);
			  // Ink items are saved with a zero component position; all other base items use their
			  // component item's position.
			  if (((OcgleDcmBaseItem)currentItems[i]).entityType.equalsIgnoreCase("Ink")) {
				  tempString = ((OcgleDcmBaseItem)currentItems[i]).getXMLString(
						  currentItems[i].getItemLocation().getX() - dcm_min_x,
						  currentItems[i].getItemLocation().getY(),
						  0, 0);
			  } else {
				  tempString = ((OcgleDcmBaseItem)currentItems[i]).getXMLString(
						  currentItems[i].getItemLocation().getX() - dcm_min_x,
						  currentItems[i].getItemLocation().getY(),
						  ((OcgleDcmBaseItem)currentItems[i]).ocgleComponentItem.getItemLocation().getX() - dcm_min_x,
						  ((OcgleDcmBaseItem)currentItems[i]).ocgleComponentItem.getItemLocation().getY());
				  // Only non-ink items set qnId, and it is reset after each item.
				  qnId = (((OcgleDcmBaseItem)currentItems[i]).ocgleDCMQuestionAttributes.dcmQuestionId);
			  }
		  }

		  // Items that gave no XML, such as page breaks, are skipped.
		  if (tempString != null && tempString.length() > 0) {
			  //check if this item is part of a cond block
			  String condBlockId = null;
			  condBlockId = condBlockDetailsObj.getCondBlkId();
			  if (condBlockId != null && condBlockId.trim().length() != 0) {  // if this group is a part of cond branch or CB+IB
				  saveCondBranchData(condBlockDetailsObj, qnId, tempString, calculateBlockNo(currentItems[i].getItemLocation().getY()) - 1);
			  } else {
				  ((StringBuffer)m_ocgleBlockStringVector.elementAt(calculateBlockNo(currentItems[i].getItemLocation().getY()) - 1)).append(tempString);
			  }
		  }
		  condBlockDetailsObj = null;
		  tempString = null;
		  qnId = null;
	  } // end for
	  currentItems = null;

	  // the entity list hashtable holds the form fields that belong to a group;
	  // these are saved here using the geometry of their component item
	  Enumeration groupsEnum = m_ocgleEntityList.elements();
	  LayoutItem groupItem = null;

	  blkString = null;

	  while (groupsEnum.hasMoreElements()) {
		  condBlockDetailsObj = new OcgleDcmCondBlockDetails();
		  groupItem = (LayoutItem)groupsEnum.nextElement();
		  // Only hidden form fields that were not added to a group are saved from the entity list;
		  // the component item's location is used for both positions.
		  if (groupItem instanceof OcgleDcmBaseItem &&
				  ((OcgleDcmBaseItem)groupItem).entityType.equalsIgnoreCase("FormField") &&
				  ((OcgleDcmBaseItem)groupItem).isDisappear() &&
				  !((OcgleDcmBaseItem)groupItem).addToGroup) {  // item is a form field not added to a group
			  String qnId2 = ((OcgleDcmBaseItem)groupItem).ocgleDCMQuestionAttributes.dcmQuestionId;

			  condBlockDetailsObj.setCondBlkId(((OcgleDcmLabel)groupItem).m_condBranchId);
			  condBlockDetailsObj.setSrcQnId(((OcgleDcmLabel)groupItem).m_srcQnsForCondBlock);
			  String strVal = ((OcgleDcmBaseItem)groupItem).getXMLString(
					  ((OcgleDcmBaseItem)groupItem).ocgleComponentItem.getItemLocation().getX() - dcm_min_x,
					  ((OcgleDcmBaseItem)groupItem).ocgleComponentItem.getItemLocation().getY(),
					  ((OcgleDcmBaseItem)groupItem).ocgleComponentItem.getItemLocation().getX() - dcm_min_x,
					  ((OcgleDcmBaseItem)groupItem).ocgleComponentItem.getItemLocation().getY());

			  if (strVal != null && strVal.length() > 0) {
				  //check if this item is part of a cond block
				  String condBlockId = null;
				  condBlockId = condBlockDetailsObj.getCondBlkId();
				  if (condBlockId != null && condBlockId.trim().length() != 0) {  // if this group is a part of cond branch or CB+IB
					  saveCondBranchData(condBlockDetailsObj, qnId2, strVal, calculateBlockNo(groupItem.getItemLocation().getY()) - 1);
				  } else {
					  ((StringBuffer)m_ocgleBlockStringVector.elementAt(calculateBlockNo(groupItem.getItemLocation().getY()) - 1)).append(strVal);
				  }
			  }
			  ((StringBuffer)m_ocgleBlockStringVector.elementAt(calculateBlockNo(groupItem.getItemLocation().getY()) - 1)).append(strVal);
			  blkString = null;

			  if (strVal != null && strVal.length() > 0)
				((StringBuffer)m_ocgleBlockStringVector.elementAt(calculateBlockNo(((OcgleDcmBaseItem)groupItem).ocgleComponentItem.getItemLocation().getY()) - 1)).append(strVal);
		  }
	  }
  }

  public void saveCondBranchData(OcgleDcmCondBlockDetails condBlockDetailsObj, String qnId, String strvalue, int blockNo) {
		StringBuffer blkStringBuf = (StringBuffer)m_ocgleBlockStringVector.elementAt(blockNo);
		StringBuffer cb_text = new StringBuffer("");
		String srcQnsString = null;
		// Each entry of the branch id list is split on ":" and must hold the source question id
		// before its first "-"; line 330 cuts the entry there.
		String condBlockIds[] = condBlockDetailsObj.getCondBlkId().split(":");
		List condBlkLines = null;
		String condBlockId2 = null;

		String suppressBlkId = null;
		String cb_minY = "";
		String cb_maxY = "";
		String pageNum = null;
		String tempNumPages = null;
		String tempTrgtQn = null;
		String lineLabel = null;
		condBlockId2 = condBlockDetailsObj.getCondBlkId();
		// The lines of the conditional branch come back sorted. The item text and its block
		// question go only into the last line; earlier lines only set up the enclosing branches.
		condBlkLines = conditionalBranchObj.cbLinesSortedList(condBlockId2);
		OcgleDcmCondBlockDetails tempDetailsObj = null;

		for (int i = 0; i < condBlkLines.size(); i++) {
			tempDetailsObj = (OcgleDcmCondBlockDetails)condBlkLines.get(i); // get CondBlockDetails Object for this line of the Conditional Branch

			condBlockId2 = tempDetailsObj.getCondBlkId();

			if (condBlockId2 != null && condBlockId2.length() > 0) {
				cb_minY = new StringBuffer().append(tempDetailsObj.getMinY()).append("").toString();
				cb_maxY = new StringBuffer().append(tempDetailsObj.getMaxY()).append("").toString();
				lineLabel = tempDetailsObj.getLineLabel();
				tempTrgtQn = tempDetailsObj.getTrgtQnId();
				// Drops the "|" and the one character after it. For example, "Yes| A" gives "A".
				lineLabel = lineLabel.substring(lineLabel.indexOf("|") + 2, lineLabel.length());
				tempNumPages = new StringBuffer().append(tempDetailsObj.getNumOfPages()).append("").toString();
				pageNum = new StringBuffer().append(tempDetailsObj.getPageNum()).append("").toString();

				suppressBlkId = tempDetailsObj.getSuppressBlkId();
				if (suppressBlkId != null && suppressBlkId.length() > 1) {
					suppressBlkId = suppressBlkId.substring(0, suppressBlkId.length());
				} else {
					suppressBlkId = "";
				}
			}

			for (int j = 0; j < condBlockIds.length; j++) {
				if (condBlockIds[j].indexOf(condBlockId2) != -1) {
					// Takes the first entry that contains this line's branch id as a substring, so
					// the first match in list order decides the source question.
					srcQnsString = condBlockIds[j].substring(0, condBlockIds[j].indexOf("-"));
					break;
				}
			}

			// Searches the block text for an existing branch whose condBlockId starts with this
			// line's id; -1 means none has been written yet.
			int elem_pos = blkStringBuf.indexOf("condBlockId=\"" + condBlockId2);
			int block_pos = -1;
			int dcmQn_pos = -1;

			if (elem_pos == -1) { // no such cb
				// A new branch for the last line carries the item XML and the block question.
				// Earlier lines get an empty branch with no block question.
				if (i == condBlkLines.size() - 1) {
				  cb_text = createCondBranchXml(condBlockId2, srcQnsString, strvalue, suppressBlkId, cb_minY, cb_maxY, tempTrgtQn, qnId, lineLabel, tempNumPages, pageNum);
				} else {
				  cb_text = createCondBranchXml(condBlockId2, srcQnsString, "", suppressBlkId, cb_minY, cb_maxY, tempTrgtQn, null, lineLabel, tempNumPages, pageNum);
				}
				// For a later line, elem_pos is moved to the branch written for the previous line,
				// so the new branch is inserted inside it.
				if (i > 0) {
					elem_pos = blkStringBuf.indexOf("condBlockId=\"" + ((OcgleDcmCondBlockDetails)condBlkLines.get(i - 1)).getCondBlkId());  // check for the previous cond branch
				}
			}

			// cb_text stays empty only while no branch has been built in this call. In that case
			// the item is inserted into the branch that already exists.
			if (cb_text.length() < 1) { // no need to create or add new cb
				if (i == condBlkLines.size() - 1 && qnId != null && !(blkQnsSavedList.contains(qnId))) {
					// The insert point is just after the ">" that closes the srcQuestion element
					// following elem_pos.
					dcmQn_pos = blkStringBuf.indexOf("/srcQuestion", elem_pos);
					block_pos = blkStringBuf.indexOf(">", dcmQn_pos);
					((StringBuffer)m_ocgleBlockStringVector.elementAt(blockNo)).insert(block_pos + 1, createSrcBlkQnTag(qnId, "block"));
					blkStringBuf = (StringBuffer)m_ocgleBlockStringVector.elementAt(blockNo);
					// Records the question so its blkQuestion tag is written once per save;
					// blkQnsSavedList must be set before saving starts.
					blkQnsSavedList.add(qnId); //save this block question
				}
				dcmQn_pos = blkStringBuf.indexOf("/srcQuestion", elem_pos);
				block_pos = blkStringBuf.indexOf(">", dcmQn_pos);

				// Only the last line receives the item text, placed right after the srcQuestion
				// element.
				if (i == condBlkLines.size() - 1) {
					((StringBuffer)m_ocgleBlockStringVector.elementAt(blockNo)).insert(block_pos + 1, "\n\t" + strvalue);
				}
			} else { // insert cb in the element at elem_pos
				if (i > 0){
				  dcmQn_pos = blkStringBuf.indexOf("/srcQuestion", elem_pos);
				  block_pos = blkStringBuf.indexOf(">", dcmQn_pos);
				  ((StringBuffer)m_ocgleBlockStringVector.elementAt(blockNo)).insert(block_pos + 1, (Object)cb_text);
				} else {
				// first line: append the new branch to the block
				  ((StringBuffer)m_ocgleBlockStringVector.elementAt(blockNo)).append(cb_text);
				}
			}
		}//END FOR
		blkStringBuf = null;
		cb_text = null;
		condBlkLines = null;
		tempDetailsObj = null;
	}

  private StringBuffer createCondBranchXml(String condblockId, String srcQnId, String dataXml, String suppressBlkId, String cb_minY, String cb_maxY, String tempTrgtQn, String blkQnId, String lineLabel, String tempNumPages, String pageNum) {
    StringBuffer cbBuffericb = new StringBuffer("\n\n");
    cbBuffericb.append("<").append("ConditionalBranch").append(" ");
    cbBuffericb.append("condBlockId").append("=\"").append(condblockId).append("\" ");
    cbBuffericb.append("suppressBlockId").append("=\"").append(suppressBlkId).append("\" ");
    cbBuffericb.append("cb_minY").append("=\"").append(cb_minY).append("\" ");
    cbBuffericb.append("cb_maxY").append("=\"").append(cb_maxY).append("\" ");
    cbBuffericb.append("lineLabel").append("=\"").append(lineLabel).append("\" ");
    cbBuffericb.append("numOfBlks").append("=\"").append(tempNumPages).append("\" ");
    cbBuffericb.append("blockNum").append("=\"").append(pageNum).append("\" ");
    // A target id containing "-IND" is written as "-1", and that value marks the branch as type IB
    // instead of CB.
    if (tempTrgtQn.indexOf("-IND") != -1 ) {
      tempTrgtQn = "-1";
    }
    cbBuffericb.append("trgtQn").append("=\"").append(tempTrgtQn).append("\" ");
    String cbType;
    if ("-1".equals(tempTrgtQn)) {
      cbType = "IB";
    } else {
      cbType="CB";
    }
    cbBuffericb.append("blockType").append("=\"").append(cbType).append("\" ").append(">");
    cbBuffericb.append(createSrcBlkQnTag(srcQnId, "source"));
    // Adds the block question once only, sharing the saved list with saveCondBranchData.
    if (blkQnId != null && !(blkQnsSavedList.contains(blkQnId))) {
      cbBuffericb.append(createSrcBlkQnTag(blkQnId, "block"));
      blkQnsSavedList.add(blkQnId); //save this block question
    }
    cbBuffericb.append("\n\t" + dataXml);
    cbBuffericb.append("\n").append("</").append("ConditionalBranch").append(">");
    cbBuffericb.append("\n\n");
    return cbBuffericb;
  }

  private String createSrcBlkQnTag(String questionId, String questionType) {
    StringBuffer qnstagBuffer = new StringBuffer("\n\t");
    String qnTag = null;
    // Types other than "block" and "source" leave the tag name null.
    if ("block".equals(questionType)) {
      qnTag = "blkQuestion";
    } else if ("source".equals(questionType)) {
      qnTag = "srcQuestion";
    }
    qnstagBuffer.append("<").append(qnTag).append(" ");
    qnstagBuffer.append("id").append("=\"").append(questionId).append("\" ").append(">");
    // The placeholder child keeps the question element non-empty, so its closing tag always
    // follows.
    qnstagBuffer.append("<").append("junk").append("/>"); // placeholder child element
    qnstagBuffer.append("</").append(qnTag).append(">");
    return qnstagBuffer.toString();
  }
  
  // builds the opening text of each block from the page breaks
  public void initializeBlockStringVector() {
		m_ocgleBlockStringVector = null;
		m_ocgleBlockStringVector = new Vector();
		// One block per page break, in list order. Slots start null and are replaced below.
		m_ocgleBlockStringVector.setSize(m_ocglePageBreakList.size());
		double blkwidth = 0;
		double blkheight = 0;
		StringBuffer sb = null;
		double ytopmargin = 0;
		double minDCMY = 0.0;
		for (int i = 0; i < m_ocglePageBreakList.size(); i++) {
			// Block i ends one unit below its page break and starts where the previous block
			// ended. For example, breaks at y=299 and y=599 give heights 300 and 300.
			minDCMY = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).getItemLocation().getY()+1;
			blkheight = minDCMY - ytopmargin;
			// Every block has the same width: 540 - 12 - 1 = 527 with the defaults.
			blkwidth = ffl_block_width - dcm_min_x - 1;
			sb = new StringBuffer("<Block BlockID=\"").append(i + 1).append("\">");
			sb.append(OcgleDcmLoader.getGeometryXML(0, 0, blkwidth, blkheight, "N","0"));
			sb.append("<").append("Entities").append(">");
			ytopmargin = minDCMY;
			// Replaces the null slot at i so the vector keeps its size.
			m_ocgleBlockStringVector.removeElementAt(i);
			m_ocgleBlockStringVector.insertElementAt(sb, i);
		}
	}
  
  public void doValidate(){
    validate();
    // After validate() the list must hold at least four vectors. The screen opens only if one of
    // them is non-empty.
    if( ((Vector)m_ocgleErrors.elementAt(0)).size() > 0 || ((Vector)m_ocgleErrors.elementAt(1)).size() > 0 || ((Vector)m_ocgleErrors.elementAt(2)).size() > 0 || ((Vector)m_ocgleErrors.elementAt(3)).size() > 0 ){
      OcgleDcmErrorScreen esd = new OcgleDcmErrorScreen((Frame)this.getParent(), "Validation", true, this);
      if( ((Vector)m_ocgleErrors.elementAt(0)).size() > 0 ){
        ((Vector)m_ocgleErrors.elementAt(0)).insertElementAt("FATAL ERRORS: ", 0);
        esd.addErrorMessages((Vector)m_ocgleErrors.elementAt(0));
      }
      if( ((Vector)m_ocgleErrors.elementAt(1)).size() > 0 ){
        ((Vector)m_ocgleErrors.elementAt(1)).insertElementAt("VALIDATION ERRORS: ", 0);
        esd.addErrorMessages((Vector)m_ocgleErrors.elementAt(1));
      }
      if( ((Vector)m_ocgleErrors.elementAt(2)).size() > 0 ){
        ((Vector)m_ocgleErrors.elementAt(2)).insertElementAt("WARNING ERRORS: ", 0);
        esd.addErrorMessages((Vector)m_ocgleErrors.elementAt(2));
      }
      if( ((Vector)m_ocgleErrors.elementAt(3)).size() > 0 ){
        ((Vector)m_ocgleErrors.elementAt(3)).insertElementAt("CONDITIONAL BRANCH ERRORS: ", 0);
        esd.addErrorMessages((Vector)m_ocgleErrors.elementAt(3));
      }
      WindowUtils.centerWindow(esd, (Frame)this.getParent());
      esd.runErrorScreen();
    }else{
      OcgleDcmMessage.doAlert("No_Validation_Errors", 2);
    }
  }

  public void doRevert() {

    // The flag is set before the status is cleared and the form is rebuilt or reverted.
    revertForm=true;
    clearAllStatus();

    if(m_ocgleWrapper==null){
      // With no wrapper, the layout is built fresh instead of reverted.
      createDCMFormLayout();
    }else{
      m_ocgleWrapper.revert();
    }
  }

}
