/*
 * Adds a value condition to member selection: a ConditionSection child listens for property
 * changes on the member selector, so the condition can follow the chosen members. Validity depends
 * only on the condition. Apply runs the condition before the inherited selection apply, and
 * message data from both parts is combined. The content stacks the selection UI above the
 * condition UI.
 */
package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

public class ExceptionSection extends SelectionsSection
{


  public ExceptionSection()
  {
     m_condition = new ConditionSection();
     addChild( m_condition );
     // m_selectMembers has to be set by the superclass constructor before this line runs, or this
     // call throws.
     m_selectMembers.addPropertyChangeListener( m_condition );
  }

 
  public String getDescription()
  {
    String desc = super.getDescription();
    if ( desc == getResourceString("fm_SelectionsDescription") )
    {
      desc = getResourceString("fm_ConditionalSelectionsDescription");
    }
    return desc;
  }

  public String getTip()
  {
    return getResourceString("fm_ConditionalSelectionsTip");    
  }
  
  public boolean isValid()
  {
    // The member selection input is not checked here.
    return m_condition.isValid();
  }
  
  protected void populateComponentMessageData( RenderingContext rc,
                                               BIMessageData messageData )
  { 
    super.populateComponentMessageData( rc, messageData );  
    if (m_condition != null)
      m_condition.populateComponentMessageData( rc, messageData );

  }

   
  public int handleApplyEvent( QueryParameterProvider qpp )
      throws ThinException
  {
    // The condition's input is applied before the base class applies the selections.
    m_condition.handleApplyEvent(qpp);
    
    return super.handleApplyEvent( qpp );
  }

  
  /** The member selection, then the value condition. */
  public UINode getContentUINode( RenderingContext rc )
  {
    oracle.cabo.ui.beans.layout.StackLayoutBean stack = new oracle.cabo.ui.beans.layout.StackLayoutBean();
    stack.addIndexedChild( super.getContentUINode(rc) );
    stack.addIndexedChild( getConditionNode(rc) );
    return stack;
  }

  public UINode getConditionNode( RenderingContext rc )
  {
    return m_condition.getContentUINode(rc);
  }
  

  /**
   * Set once in the constructor and visible within the package.
   */
  ConditionSection m_condition = null;
}
