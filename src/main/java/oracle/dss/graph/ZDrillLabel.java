package oracle.dss.graph;

import java.awt.Font;

/**
 * Drill label on the Z axis. Font and alignment settings are
 * delegated to the ZTickLabel, text rotation to the ZTitle.
 */ 
public class ZDrillLabel extends BaseTitle
{

	public ZDrillLabel(Graph graph)
	{
		super(graph);	// call parent class constructor
		// This label has no own text or visibility; font and alignment are shared with the Z tick
		// label.
		m_identObj = m_pfj.getO2DrillLabel();
		m_graph = graph;
	}

	// interface methods
	protected String getComponentName()
	{
		return "ZDrillLabel";
	}

	// Not supported; logs an error.
	protected  void setTitleString(String text)
    {
		// Text comes from the drill data, so setting it only logs an error.
		m_graph.getErrorHandler().log("this method is not available for this component",
                                      this.getClass().getName(), 
                                      "setTitleString(text)");
    }

     /*
	 * METHODS
	 * --------------------------------------------------------
	 */
  
  	//IMPLEMENT ABSTRACT METHOD IN BASE COMPONENT
	public boolean selectObject(int row, int col)
	{
		m_pfj.setSelection(m_identObj);
		if(m_identObj.equals(m_pfj.getSelectionID()))
			return true;
		else
			return false;
	}

	/*
    * Use the methods of the ZTickLabel to set and retrieve property values
	*/
  public GraphFont getGraphFont()
  {
	    // Font changes here change the Z tick labels too, since the same object is used.
	    return m_graph.getZTickLabel().getGraphFont();
	}
	/*
	* Use the methods of the ZTickLabel to set values
	*/
  public void setFont( Font f )
  {
    m_graph.getZTickLabel().setFont(f);
	}
	
	/*
	* Use the methods of the ZTickLabel to set property values
	*/
	public Font getFont()
	{
	    return m_graph.getZTickLabel().getFont();
	}
	/*
    * Not supported; logs an error.
    */
    public void setVisible( boolean val )
    {
        // Visibility cannot be changed on this label; the call only logs an error.
        m_graph.getErrorHandler().log("this method is not available for this component",
	    	                          this.getClass().getName(), 
	        	                      "setVisible(yesNo)");
	}
	
	/*
    * Use the methods of the ZTickLabel to set values
    */
    public void setHorizontalAlignment( int alignment )
    {
        m_graph.getZTickLabel().setHorizontalAlignment( alignment );
    }
	/*
	 * Use the methods of the ZTitle to set values
	 */
	public void setTextRotation( int rotate )
	{
		// Rotation is shared with the Z title, so rotating this label also rotates the title.
		m_graph.getZTitle().setTextRotation(rotate);
	}
			
}
