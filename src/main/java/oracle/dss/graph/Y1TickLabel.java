package oracle.dss.graph;

import java.awt.Color;

/**
* This class describes the attributes of the Y1 axis' tick labels.
*/ 
public class Y1TickLabel extends BaseTickLabel implements UIDataTickLabel
{
   public Y1TickLabel(Graph graph)
   {
      super(graph);	// call parent class constructor
      m_identObj = m_pfj.getY1Label();
      initDefaultValues();
   }
        
   private void initDefaultValues()
   {
       fontTypeface = GraphDefaultValues.getY1TickFontTypeface();
	   // The font color default is an int RGB value wrapped in a Color.
	   fontColor = new Color(GraphDefaultValues.getY1TickFontColor());
	   fontStyle = GraphDefaultValues.getY1TickFontStyle();
	   fontSize = GraphDefaultValues.getY1TickFontSize();
	   textRotation = GraphDefaultValues.getY1TickTextRotation();
	   graphProportionalFontSize = GraphDefaultValues.getY1TickGraphProportionalFontSize();
	   textFittingAutomatic = GraphDefaultValues.isY1TickTextFittingAutomatic();
	   tickLabelStaggered = GraphDefaultValues.isY1TickStaggered();
	   horizontalAlignment = GraphDefaultValues.getY1TickHorizontalAlignment();
	}    
	public boolean isTextFittingAutomatic()
	{
		return m_pfj.getY1LabelAutofit();
	}
	public void setTextFittingAutomatic( boolean yesNo )
	{
		m_pfj.setY1LabelAutofit(yesNo);
	}
	public boolean isTickLabelStaggered()
	{
		return m_pfj.getY1LabelStagger();
	}
	/**
	 * Only staggering sets an override flag (3); autofit changes are not flagged.
	 */
	public void setTickLabelStaggered(boolean yesNo)
	{
		 m_pfj.setY1LabelStagger(yesNo);
		 setPropertyOverrideFlags( 3 );
	}
	// interface methods
	protected String getComponentName()
	{
		return "Y1TickLabel";
	}
}
