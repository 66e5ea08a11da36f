package oracle.dss.graph;

import java.awt.Color;

/**
* This class describes the attributes of the X1 axis' tick labels.
*/ 
public class X1TickLabel extends BaseTickLabel implements UIDataTickLabel
{
   public X1TickLabel(Graph graph)
   {
      super(graph);	// call parent class constructor
      m_identObj = m_pfj.getX1Label();
      initDefaultValues();
   }
        
   private void initDefaultValues()
   {
       fontTypeface = GraphDefaultValues.getX1TickFontTypeface();
	   // The font color default is an int RGB value wrapped in a Color.
	   fontColor = new Color(GraphDefaultValues.getX1TickFontColor());
	   fontStyle = GraphDefaultValues.getX1TickFontStyle();
	   fontSize = GraphDefaultValues.getX1TickFontSize();
	   textRotation = GraphDefaultValues.getX1TickTextRotation();
	   graphProportionalFontSize = GraphDefaultValues.getX1TickGraphProportionalFontSize();
	   textFittingAutomatic = GraphDefaultValues.isX1TickTextFittingAutomatic();
	   tickLabelStaggered = GraphDefaultValues.isX1TickStaggered();
	   horizontalAlignment = GraphDefaultValues.getX1TickHorizontalAlignment();
	}    
	public boolean isTextFittingAutomatic()
	{
		return m_pfj.getX1LabelAutofit();
	}
	public void setTextFittingAutomatic( boolean yesNo )
	{
		m_pfj.setX1LabelAutofit(yesNo);
	}
	public boolean isTickLabelStaggered()
	{
		return m_pfj.getX1LabelStagger();
	}
	/**
	 * Only staggering sets an override flag (3); autofit changes are not flagged.
	 */
	public void setTickLabelStaggered(boolean yesNo)
	{
		 m_pfj.setX1LabelStagger(yesNo);
		 setPropertyOverrideFlags( 3 );
	}
	// interface methods
	protected String getComponentName()
	{
		return "X1TickLabel";
	}
}
