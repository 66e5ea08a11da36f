package oracle.dss.graph;

/**
 * This class describes the attributes of the tick labels of the series (Z) axis of a 3D graph, which
 * the chart engine keeps as its second ordinal axis (O2).
 */
public class ZTickLabel extends BaseTickLabel
{
   public ZTickLabel(Graph graph)
   {
      super(graph);	// call parent class constructor
      m_identObj = m_pfj.getO2Label();
      initDefaultValues();
   }

   private void initDefaultValues()
   {
       fontTypeface = GraphDefaultValues.getZTickFontTypeface();
       fontColor = GraphDefaultValues.getZTickFontColor();
       fontStyle = GraphDefaultValues.getZTickFontStyle();
       fontSize = GraphDefaultValues.getZTickFontSize();
       textRotation = GraphDefaultValues.getZTickTextRotation();
       graphProportionalFontSize = GraphDefaultValues.getZTickGraphProportionalFontSize();
       textFittingAutomatic = GraphDefaultValues.isZTickTextFittingAutomatic();
       tickLabelStaggered = GraphDefaultValues.isZTickStaggered();
       horizontalAlignment = GraphDefaultValues.getZTickHorizontalAlignment();
   }

   public boolean isTextFittingAutomatic()
   {
       return m_pfj.getO2LabelAutofit();
   }

   public void setTextFittingAutomatic(boolean yesNo)
   {
       m_pfj.setO2LabelAutofit(yesNo);
   }

   public boolean isTickLabelStaggered()
   {
       return m_pfj.getLabelStagger(m_identObj);
   }

   public void setTickLabelStaggered(boolean yesNo)
   {
       m_pfj.setLabelStagger(m_identObj, yesNo);
       setPropertyOverrideFlags(ATTR_TICKLABELSTAGGERED);
   }

   public void setTextRotation(int orient)
   {
       super.setTextRotation(orient);
       // change the horizontal alignment to compensate for a rotation change
       setAutoHorizAlignment();
   }

   /**
    * Aligns the labels to suit their rotation: centred when horizontal (engine alignment 1), and
    * against the axis when rotated, right (2) for 90 degrees and left (0) for 270 degrees.
    */
   void setAutoHorizAlignment()
   {
       int alignment;
       switch (m_pfj.getTextRotation(m_identObj))
       {
           case 1:
               alignment = 2;
               break;
           case 2:
               alignment = 0;
               break;
           default:
               alignment = 1;
               break;
       }
       if (alignment != m_pfj.getTextJustHoriz(m_identObj))
           m_pfj.setTextJustHoriz(m_identObj, alignment);
   }

   // interface methods
   protected String getComponentName()
   {
       return "ZTickLabel";
   }
}
