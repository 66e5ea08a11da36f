/*
 * Creates layout items of a given class by drag, and sets the diagonal direction of a created
 * OcgleDciLine from the drag's start and end points. The press records the start, and the base
 * tool's create handling stores the new item in m_created through processCreate. The release then
 * reads the end point, stamps the direction on that item and clears m_created, so each release
 * affects only the item created by its own gesture.
 */
package oracle.pharma.oc.gle.dci;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Dimension2D;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.tool.ClassCreateTool;

public class OcgleDciLineClassCreateTool extends ClassCreateTool
{
    protected LayoutItem m_created;
    double startx, starty, endx, endy;
    
    public OcgleDciLineClassCreateTool(Class theClass)
    {
        super(theClass);
    }

    public LayoutItem processCreate(LayoutItem item, Point2D pointAt, Dimension2D dimensionAt)
    {
        m_created = super.processCreate(item, pointAt, dimensionAt);
        
        if (m_created instanceof OcgleDciLine)
        	System.out.println("a line item created process create.... direction="+((OcgleDciLine)m_created).direction);
        
        return m_created;
    }
     
    
    public void processMousePressed(JLEEvent event)
    {
    	System.out.println("ProcesMouseProcessed: =====================================================================");
    	super.processMousePressed(event);
    	this.startx = event.getX();
    	this.starty = event.getY();
    	
    }
    
    public void processMouseReleased(JLEEvent event)
    {
    	System.out.println("Process Mouse Released....");
    	// get the direction
    	int direction=1; // 1: dragged down-right or up-left, 2: the other diagonal
    	super.processMouseReleased(event);
    	// Nothing was created during this gesture, so there is no line to orient.
    	if (m_created == null)
    		return;
    	this.endx = event.getX();
    	this.endy = event.getY();
    		
    	// Deltas of the same sign give direction 1. A press at (10,10) and release at (50,40)
    	// gives 1, while a release at (50,5) gives 2.
    	if ( (  this.endx >= this.startx && this.endy >= this.starty ) ||
		     (  this.endx <= this.startx && this.endy <= this.starty )	 )
    			direction=1;    			
    	else 
    			direction=2;    			
    	    	   
    	double width, height;    	
    	if (this.endy >= this.starty)
    	{
    		width=this.endy-this.starty;
    		height=this.endy-this.starty;
    	}
    	else 
    	{
    		width=this.starty-this.endy;
    		height=this.starty-this.endy;
    	}
    	
    	if (m_created instanceof OcgleDciLine)  
    		 ((OcgleDciLine)m_created).direction=direction;    		
    	
    	System.out.println("OcgleDciLineClassCreateTool: processMouseReleased: x="+event.getX()+" y="+event.getY()+" direction="+((OcgleDciLine)m_created).direction);
    	// Cleared so that a later release with no new creation returns early instead of
    	// re-orienting an old item.
    	m_created = null;
    }
}
