/*
 * Holds one question and its repeats: the items or checkbox groups placed for it, in repeat order.
 * The first repeat decides the question's tab number and indicator status. validateRepeatPosition
 * checks that each repeat lies below and to the right of the one before it.
 */
package oracle.pharma.oc.gle.dci;

import java.util.Vector;

public class OcgleDciDcmQuestion
{
  public String questionId = null;
  public String questionName = null;

  public String sasName = null;
  public String questionType = null;
  public String dataTimeFormatCode = null;

  public Vector repeats = null;

  public OcgleDciDcmQuestion( String questionId,
                                  String questionName )
  {
    repeats = new Vector();

    this.questionId = questionId;
    this.questionName = questionName;

  }

  public OcgleDciDcmQuestion()
  {
    repeats = new Vector();
  }

  /**
   * Reads only repeat 0; elementAt(0) throws on an empty vector, and a repeat of neither type
   * leaves the result at 0.
   */
  public int tabOrder()
  {
    int tabOrder = 0;
      if( this.repeats.elementAt(0) instanceof OcgleDciBaseItem) {
        OcgleDciBaseItem item = (OcgleDciBaseItem)this.repeats.elementAt(0);
        tabOrder = Integer.parseInt(item.ocgleFormBehavior.tabOrder);
      } else if( this.repeats.elementAt(0) instanceof OcgleDciCheckboxGroup){
        OcgleDciCheckboxGroup item = (OcgleDciCheckboxGroup)this.repeats.elementAt(0);
        // For a checkbox group, the tab number comes from the checkbox at the index firstCheckBox
        // returns; its TabOrder must parse as an integer.
        int firstCb = item.firstCheckBox();
        item = (OcgleDciCheckboxGroup)this.repeats.elementAt(0);
        OcgleDciCheckbox cb = (OcgleDciCheckbox)item.checkboxVector.elementAt(firstCb);
        tabOrder = Integer.parseInt(cb.TabOrder);
     }
    return(tabOrder);
  }

 

  public boolean isIndicator()
  {
    if( this.repeats.elementAt(0) instanceof OcgleDciBaseItem){
      OcgleDciBaseItem item = (OcgleDciBaseItem)this.repeats.elementAt(0);
      // The flag matches "Y" in either case; a null flag throws before the comparison.
      if( item.ocgleDCMQuestionAttributes.indicatorFlag.equalsIgnoreCase( "Y" ))
        return(true);
    } else if(this.repeats.elementAt(0) instanceof OcgleDciCheckboxGroup){
      OcgleDciCheckboxGroup item = (OcgleDciCheckboxGroup)this.repeats.elementAt(0);
      if( item.ocgleDCMQuestionAttributes.indicatorFlag.equalsIgnoreCase("Y")){
        return(true);
      }
    }
    return(false);
  }

  public void validateRepeatPosition( Vector errors )
  {

    // With fewer than two repeats there is nothing to compare.
    if ( this.repeats.size() < 2 ) return;
    else {
        OcgleDciCheckboxGroup cbGroup1;
        OcgleDciCheckboxGroup cbGroup2;
        OcgleDciCheckbox cb1;
        OcgleDciCheckbox cb2;
     for (int ii=0; ii < this.repeats.size(); ii++){
        if ( ii+1 < this.repeats.size() ) {
          // Only the type of the earlier repeat is checked; the next repeat is cast to the same
          // type.
          if (this.repeats.elementAt(ii) instanceof OcgleDciBaseItem) {
            OcgleDciBaseItem item1 = (OcgleDciBaseItem)this.repeats.elementAt(ii);
            OcgleDciBaseItem item2 = (OcgleDciBaseItem)(this.repeats.elementAt(ii+1));
            // A later repeat that is higher or further left is flagged: repeat 1 at (100,50) and
            // repeat 2 at (20,80) fail on x, reported as "Repeat 2" in errors index 2.
            if(item1.ocgleComponentItem.getItemLocation().getY() > item2.ocgleComponentItem.getItemLocation().getY() ||
             item1.ocgleComponentItem.getItemLocation().getX() > item2.ocgleComponentItem.getItemLocation().getX()){
                    ((Vector)errors.elementAt(2)).addElement(
                      "Repeat " + (ii+2) +
                      " is above or to the left of a previous repeat for question: id=" +
                      this.questionId);
            }
          }else if(this.repeats.elementAt(ii) instanceof OcgleDciCheckboxGroup){
              cbGroup1 = (OcgleDciCheckboxGroup)this.repeats.elementAt(ii);
              // Each checkbox is matched by export value in the next group; checkboxes with no
              // match are skipped, and each mismatched pair adds its own message.
              for ( int jj=0; jj < cbGroup1.checkboxVector.size(); jj++){
                  cb1 = (OcgleDciCheckbox)cbGroup1.checkboxVector.elementAt(jj);
                  cbGroup2 = (OcgleDciCheckboxGroup)this.repeats.elementAt(ii+1);
                  cb2 = cbGroup2.getCheckboxByValue(cb1.exportValue);
                  if ( cb2 != null && (cb1.getItemLocation().getY() > cb2.getItemLocation().getY() ||
                      cb1.getItemLocation().getX() > cb2.getItemLocation().getX())) {
                    ((Vector)errors.elementAt(2)).addElement(
                      "Repeat " + (ii+2) +
                      " is above or to the left of a previous repeat for question: id=" +
                      this.questionId);
                  }
              }
          }
        }
     }
    }
  }
}
