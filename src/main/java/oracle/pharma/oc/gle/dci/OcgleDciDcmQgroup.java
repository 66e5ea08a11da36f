/*
 * Groups the questions of one DCM question group, keyed in a Hashtable, and checks them. It checks
 * that no question tabs before the group's indicator question and delegates repeat-position checks
 * to each question.
 */
package oracle.pharma.oc.gle.dci;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class OcgleDciDcmQgroup
{
  public String id = null;
  public String name = null;

  public Hashtable dcmQuestions = null;

  public OcgleDciDcmQgroup( String id, String name)
  {
    dcmQuestions = new Hashtable();

    this.id = id;
    this.name = name;
  }

  public int indicatorTabOrder()
  {
    // Hashtable enumeration order is unspecified, so with several indicator questions any one of
    // them may be picked.
    Enumeration q = this.dcmQuestions.elements();
    int iTabOrder = 0;
    OcgleDciDcmQuestion ind = null;

    while( q.hasMoreElements() )
    {
      OcgleDciDcmQuestion qn = (OcgleDciDcmQuestion)q.nextElement();
      if( qn.isIndicator() )
      {
        ind = qn;
        break;
      }
    }

    // Returns 0 when the group has no indicator question.
    if( ind != null )
      iTabOrder = ind.tabOrder();

    return(iTabOrder);
  }

  public void validateIndicatorTabOrder( Vector errors )
  {
    Enumeration q = this.dcmQuestions.elements();
    int iTabOrder;
    iTabOrder = this.indicatorTabOrder();

    while( q.hasMoreElements() )
    {
      OcgleDciDcmQuestion qn = (OcgleDciDcmQuestion)q.nextElement();
      // The errors vector must hold a Vector at index 1; one message is added per question that
      // tabs before the indicator, and with no indicator only negative tab numbers are flagged.
      if (qn.tabOrder() < iTabOrder)
        ((Vector)errors.elementAt
          (1)).addElement
          ("Indicator question for question group: question_group_id=" +
              this.id + " name=" + this.name +
              " is not the first question relative to the tab order.");
    }
  }

  public void validateRepeatPosition( Vector errors )
  {
    Enumeration q = this.dcmQuestions.elements();
    while( q.hasMoreElements() )
    {
      OcgleDciDcmQuestion qn = (OcgleDciDcmQuestion)q.nextElement();
      qn.validateRepeatPosition( errors );
    }
  }

}
