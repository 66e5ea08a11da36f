package oracle.pharma.oc.gle.flt;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is a common class for holding a question group and its questions.  It is useful in 
 * validation.
 * 
 */
public class OcgleFltDcmQgroup {
  public String id = null;
  public String name = null;
  public  Hashtable dcmQuestions = new Hashtable();
  
  
  public OcgleFltDcmQgroup(String id, String name) {
    this.id = id;
    this.name =  name;
  }
  // returns the indicator Qs tab order or zero if there is none
  public int indicatorTabOrder () {
    // Hashtable order is unspecified, so with several indicator questions the one returned is
    // arbitrary. The result is 0 when none exist.
    int inTabOrder = 0;
    
    OcgleFltDcmQuestion dcmQuestion = null;
    Enumeration en = dcmQuestions.elements();
    while (en.hasMoreElements()) {
      dcmQuestion = (OcgleFltDcmQuestion) en.nextElement();
      if (dcmQuestion.isIndicator()) {
        inTabOrder= dcmQuestion.tabOrder();
        break;
      }
    }
    en = null;
    
    return inTabOrder;
  }
  
  public void validateIndicatorTabOrder(Vector errors) {
    int inTabOrder = indicatorTabOrder();

    // confirm that the indicator in the tab order comes before all other Qs in the group
    OcgleFltDcmQuestion dcmQuestion = null;
    Enumeration en = dcmQuestions.elements();
    while (en.hasMoreElements()) {
      dcmQuestion = (OcgleFltDcmQuestion) en.nextElement();
      int tabOrder = dcmQuestion.tabOrder();
      // With no indicator, inTabOrder is 0 and only negative tab orders are reported. errors must
      // hold a Vector at index 1.
      if (tabOrder < inTabOrder) {
    	  Vector error = (Vector) errors.elementAt(1);
    	  error.addElement("Indicator question for question group: question_group_id=" + id + " name=" +
             name + " is not the first question relative to the tab order.");
      }
    }
    en = null;
    
  }
  
  /**
   * Confirm that questions with multiple repeats are proceeding across the page from left to
   * right and top to bottom.
   */
  public void validateRepeatPosition(Vector errors) {
    // iterate over all dcmQuestions in the question group

    OcgleFltDcmQuestion dcmQuestion = null;
    // Each question adds its errors to errors.elementAt(2).
    Enumeration en = dcmQuestions.elements();
    while (en.hasMoreElements()) {
      dcmQuestion = (OcgleFltDcmQuestion) en.nextElement();    
      dcmQuestion.validateRepeatPosition(errors);
    }
    en = null; 
       
  }
    
  
  
} // end class DcmQgroup
