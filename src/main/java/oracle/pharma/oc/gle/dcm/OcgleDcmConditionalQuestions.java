/*
 * Holds, as package-visible fields with no behaviour, a conditional question's block ids, target
 * question, name, and its source and block question details, whose lists start empty.
 */
package oracle.pharma.oc.gle.dcm;

import java.util.ArrayList;
import java.util.List;

class OcgleDcmConditionalQuestions{
	String uniqueId;
	String blockId;
	String parentBlockId;
	String siblingBlockId;
	String trgtBlockId;
	String trgtQnId;
	String questionName;
	String[] srcQnDet;
	List srcQnsList = new ArrayList();

	String[] blockQnDet;
	List blkQnsList = new ArrayList();
}
