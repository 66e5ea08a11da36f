package oracle.pharma.oc.gle.flt;

import java.util.Vector;

/**
 * This class is a common class for holding a question and its items.  It is useful in 
 * validation.
 * 
 */
public class OcgleFltDcmQuestion  {
  public String questionId = null;
  public String questionName = null;
  public String sasName = null;
  public String questionType = null;
  public String dataTimeFormatCode = null;
  public Vector repeats = new Vector();

  
  public OcgleFltDcmQuestion(String id, String name) {
    this.questionId = id;
    this.questionName =  name;
  }
  
  public OcgleFltDcmQuestion() {
  }

  /**
   * Return the tabOrder of the first repeat of this question. 
   */
  public int tabOrder() {
    // The first repeat must exist; an empty repeats vector throws ArrayIndexOutOfBoundsException.
    // Items of any other type yield 0.
    int inTabOrder = 0;

    // get tab order of the first repeat of this question
    if(repeats.elementAt(0) instanceof OcgleFltBaseItem){
          inTabOrder = Integer.parseInt(((OcgleFltBaseItem)repeats.elementAt(0)).ocgleFormBehavior.tabOrder);
    }else{
    	if(repeats.elementAt(0) instanceof OcgleFltCheckboxGroup){
    		 int item = ((OcgleFltCheckboxGroup)(repeats.elementAt(0))).firstCheckBox();
    		 // For a checkbox group, the tab order is taken from the checkbox selected by
    		 // firstCheckBox().
    		 inTabOrder = Integer.parseInt((((OcgleFltCheckbox)(((OcgleFltCheckboxGroup)(repeats.elementAt(0))).checkboxVector.elementAt(item))).TabOrder));
    		 
    	}
    }
    
    return inTabOrder;
  }  
  
  /**
   * Does the first repeat represent an indicator?
   */
  public boolean isIndicator() {
    if(repeats.elementAt(0) instanceof OcgleFltBaseItem){
        OcgleFltBaseItem item = ((OcgleFltBaseItem) repeats.elementAt(0));
          // indicatorFlag must be non-null for both item kinds.
          if (item.ocgleDCMQuestionAttributes.indicatorFlag.equalsIgnoreCase("Y")) {
        		  return true;
        	  }
    }else{
    	if(repeats.elementAt(0) instanceof OcgleFltCheckboxGroup){
    	  OcgleFltCheckboxGroup item2 = ((OcgleFltCheckboxGroup) repeats.elementAt(0));
    	  if (item2.ocgleDCMQuestionAttributes.indicatorFlag.equalsIgnoreCase("Y")) {
    		  return true;
    	  }
    	}
    }
    
    return false;
  }
  
  
  /**
   * Confirm that questions with multiple repeats are proceeding across the page from left-to-right
   * and top-to-bottom.
   */
  public void validateRepeatPosition(Vector errors) {
    if (repeats.size() >=2) {
      // Each repeat is compared only with the next one, so i stops one short of the end.
      for (int i=0;i<repeats.size();i++) {
        if (i+1 < repeats.size()) {
        	if(repeats.elementAt(i) instanceof OcgleFltBaseItem ){
        		OcgleFltBaseItem item = (OcgleFltBaseItem) repeats.elementAt(i);
        		OcgleFltBaseItem nextItem = (OcgleFltBaseItem) repeats.elementAt(i+1);
        		// An error is reported if the next repeat is higher or further left. Equal
        		// positions pass, and so does a repeat that is lower but further left.
        		if ( item.ocgleComponentItem.getItemLocation().getY() > 
        		nextItem.ocgleComponentItem.getItemLocation().getY() ||
        		item.ocgleComponentItem.getItemLocation().getX()  >
        		nextItem.ocgleComponentItem.getItemLocation().getX() ) {
        // error, not strictly top to bottom and left to right
        				Vector error = (Vector) errors.elementAt(2);
        				error.addElement("Repeat " + (i+2) + " is above or to the left of a previous repeat for question: id=" + questionId);
        			}
        	}else{
        		if(repeats.elementAt(i) instanceof OcgleFltCheckboxGroup){
        			for(int j=0;j<((OcgleFltCheckboxGroup) repeats.elementAt(i)).checkboxVector.size();j++){
        				OcgleFltCheckbox item = (OcgleFltCheckbox) ((OcgleFltCheckboxGroup) repeats.elementAt(i)).checkboxVector.elementAt(j);
        				// Checkboxes are matched across repeats by export value. A checkbox with
        				// no match in the next repeat is skipped, and the next repeat must also be
        				// a checkbox group or a ClassCastException is thrown.
        				OcgleFltCheckbox nextItem = ((OcgleFltCheckboxGroup) repeats.elementAt(i+1)).getCheckboxByValue(item.exportValue);
        				if(nextItem!=null){
        					if ( item.getItemLocation().getY() >nextItem.getItemLocation().getY() ||
                       item.getItemLocation().getX()  >nextItem.getItemLocation().getX() ) {
                       	  // error, not strictly top to bottom and left to right
                       	  Vector error = (Vector) errors.elementAt(2);
                       	  error.addElement("Repeat " + (i+2) + " is above or to the left of a previous repeat for question: id=" + questionId);
                         }
        			}
        			}
        		}
        	}
        	
        }
      }
    }
    
  }
  
}  // end class OcgleFltDcmQuestion
