/*
 * Holds the tick-label settings for the Y2 axis: inherited fields are seeded with Y2 defaults,
 * while text fitting and staggering are read from and written straight to m_pfj.
 */
package oracle.dss.graph;

import java.awt.Color;

/**
* This class describes the attributes of the Y2 axis' tick labels.
*/ 
public class Y2TickLabel extends BaseTickLabel implements UIDataTickLabel
{
   public Y2TickLabel(Graph graph)
   {
      super(graph);	// call parent class constructor
      m_identObj = m_pfj.getY2Label();
      initDefaultValues();
   }
        
   private void initDefaultValues()
   {
       fontTypeface = GraphDefaultValues.getY2TickFontTypeface();
	   // The default color arrives as an int and is wrapped in a java.awt.Color here.
	   fontColor = new Color(GraphDefaultValues.getY2TickFontColor());
	   fontStyle = GraphDefaultValues.getY2TickFontStyle();
	   fontSize = GraphDefaultValues.getY2TickFontSize();
	   textRotation = GraphDefaultValues.getY2TickTextRotation();
	   graphProportionalFontSize = GraphDefaultValues.getY2TickGraphProportionalFontSize();
	   textFittingAutomatic = GraphDefaultValues.isY2TickTextFittingAutomatic();
	   tickLabelStaggered = GraphDefaultValues.isY2TickStaggered();
	   horizontalAlignment = GraphDefaultValues.getY2TickHorizontalAlignment();
	}    
	public boolean isTextFittingAutomatic()
	{
		return m_pfj.getY2LabelAutofit();
	}
	public void setTextFittingAutomatic( boolean yesNo )
	{
		m_pfj.setY2LabelAutofit(yesNo);
	}
	public boolean isTickLabelStaggered()
	{
		return m_pfj.getY2LabelStagger();
	}
	public void setTickLabelStaggered(boolean yesNo)
	{
		 // Staggering also raises override flag 3, whereas setTextFittingAutomatic above writes
		 // m_pfj without raising any flag.
		 m_pfj.setY2LabelStagger(yesNo);
		 setPropertyOverrideFlags( 3 );
	}
	// interface methods
	protected String getComponentName()
	{
		return "Y2TickLabel";
	}
}
