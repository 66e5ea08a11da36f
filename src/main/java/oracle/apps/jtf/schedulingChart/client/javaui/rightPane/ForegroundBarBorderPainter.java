package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.ContinuousBarPainter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.ObjectPainterUtils;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;
import oracle.apps.jtf.schedulingChart.util.Util;
import oracle.ewt.painter.PaintContext;

/**
 * Specific painter for foreground bar border
 */
public class ForegroundBarBorderPainter extends ContinuousBarPainter
{   
    public static final String RCS_ID = "$Header: ForegroundBarBorderPainter.java 115.5 2004/09/29 01:17:28 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.jtf.schedulingChart.client.javaui.rightPane");

        
    //////////////////////////////////////
    //    Drawing helper methods
    //////////////////////////////////////
    private void drawLine(Graphics g, Point p1, Point p2)
    {
        g.drawLine(p1.x, p1.y, p2.x, p2.y);
    }
    
    private void drawRect(Graphics g, Point p1, Point p2)
    {
        g.drawRect(p1.x, p1.y, p2.x-p1.x, p2.y-p1.y);
    }
    
    private void fillRectInterial(Graphics g, Point p1, Point p2)
    {
        g.fillRect(p1.x+1, p1.y+1, p2.x-p1.x-1, p2.y-p1.y-1);
    }
    
    private void fillRect(Graphics g, Point p1, Point p2)
    {
        g.fillRect(p1.x, p1.y, p2.x-p1.x, p2.y-p1.y);
    }
    
    /**
     * Paints the border for a foreground bar
     *
     * @param paintContext painting context
     * @param g graphics to be drawn on
     * @param x X location of the bounding rectangle to be drawn
     * @param y Y location of the bounding rectangle to be drawn
     * @param width Width of the bounding rectangle to be drawn on
     * @param height Height of the bounding rectangle to be drawn on
     */
    public void paint(PaintContext paintContext,Graphics g,int x,int y,int width,int height)
    {    
        ForegroundBarProperties data = (ForegroundBarProperties)paintContext.getPaintData("Painter Properties");

        // There is no null check, so the painter requires ForegroundBarProperties under "Painter
        // Properties".
        ForegroundDataObject foregoundData = (ForegroundDataObject)((MaterialNode)data.getForegroundBar()).getData();
        
        int lead = data.getLeadTimeWidth();
        
        int curX = x, curY = y+1;
        // One pixel is taken off the top through curY and one off the bottom, which keeps the
        // outline inside the bounds.
        height -= 2;
        
        // Outline of the left end of the bar, with a notch at the top left corner
        Point botLeft      = new Point(curX, curY + height);
        // The top-left corner is cut by two pixels to form the notch: midTopLeft → notchTopLeft →
        // topLeft.
        Point midTopLeft   = new Point(curX, curY + 2);
        Point notchTopLeft = new Point(curX + 1, curY + 1);
        Point topLeft      = new Point(curX + 2, curY);
        
        // The height from the notch down to the bottom; it is used to drop the right-hand points.
        int iRealHeight = botLeft.y - midTopLeft.y; 

        // The same outline shifted to the end of the lead time
        Point botLeftLead      = new Point(botLeft.x + lead, botLeft.y);
        Point midTopLeftLead   = new Point(midTopLeft.x + lead, midTopLeft.y);
        Point notchTopLeftLead = new Point(notchTopLeft.x + lead, notchTopLeft.y);
        Point topLeftLead      = new Point(topLeft.x + lead, topLeft.y);

        // The same outline shifted to the right end of the bar
        Point botRight      = new Point(botLeft.x + width, botLeft.y);
        Point midTopRight   = new Point(midTopLeft.x + width, midTopLeft.y);
        Point notchTopRight = new Point(notchTopLeft.x + width, notchTopLeft.y);
        Point topRight      = new Point(topLeft.x + width, topLeft.y);
        Point midBotRight   = new Point(notchTopRight.x, notchTopRight.y + iRealHeight);
        Point outerBotRight = new Point(topRight.x, topRight.y + iRealHeight);


        // Save the original color so that it can be restored later
        Color origColor = g.getColor();

        // Color of the bar
        Color backgroundColor = paintContext.getPaintForeground();                
        Color col = backgroundColor;                
        int iState = paintContext.getPaintState();
 
        // Paint the border
        g.setColor(Color.black);
        
        //left area
        this.drawLine(g,midTopLeft,botLeft);
        this.drawLine(g,midTopLeft,topLeft);
        // This line crosses the whole bar at notch height. It is painted over later by the fill,
        // which starts at midTopLeftLead.
        this.drawLine(g,midTopLeft,midTopRight);
        
        //top area
        this.drawLine(g,topLeft,topRight);

        //bottom area
        this.drawLine(g,botLeft,botRight);
        
        //right area
        this.drawLine(g,midTopRight,topRight);
        this.drawLine(g,midTopRight,botRight);
        this.drawLine(g,botRight,outerBotRight);
        this.drawLine(g,topRight,outerBotRight);

        // Setup state checking
        col = backgroundColor;

        // disabled state
        if((iState & 1) != 0)
        {
            col = ObjectPainterUtils.getDisabledColor(col);
        }else
        if((iState & 0x10) != 0)
        {
            col = col.brighter();
        }

        // Paint the armed state.
        if((iState & 4) != 0)
        {
            col = col.darker();
        }
 
 
        // check for blinking state
        if(data.isBarBlinking())
        {
            g.setColor(Util.getBlinkingColor(col));
        }else
        {
            g.setColor(col);           
        }
        
        // Fill in the foreground bar
        this.fillRectInterial(g, midTopLeftLead, botRight);

        // Draw the boundary of the lead time
        g.setColor(Color.black);
        this.drawLine(g,midTopLeftLead,botLeftLead);
        this.drawLine(g,midTopLeftLead,topLeftLead);

       
        // This highlight uses the unmodified bar color, so it does not follow the disabled, armed
        // or blinking states.
        g.setColor(backgroundColor.darker());
        this.drawLine(g,
                new Point(notchTopLeftLead.x + 1, notchTopLeftLead.y),
                new Point(notchTopRight.x - 1, notchTopRight.y));
     
        this.drawLine(g,
                new Point(notchTopRight.x, notchTopRight.y + 1),
                new Point(midBotRight.x, midBotRight.y - 1));
   
        g.setColor(origColor);

    }
  
  
    
    /**
     * Any channel below 127 gives white text, so only colors light in all three channels get
     * black. This method is not called here.
     */
    private Color getTextColor(Color col){
        int red = col.getRed();
        int green = col.getGreen();
        int blue = col.getBlue();

        if(red < 127){
            return Color.white;
        }
        else if(green < 127)
        {
            return Color.white;
        }
        else if(blue < 127)
        {
            return Color.white;
        }
        else{
            return Color.black;
        }
        
    }
    
    /**
     * This method is used to destroy itself
     */
    public void destroy()
    {        
    }


}
