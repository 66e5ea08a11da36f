package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Shape;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.jtf.schedulingChart.common.BackgroundDataObject;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/*
 * This class paints the background bars (shifts) in the passed graphics object.
 */
public class BackgroundBarPainter extends AbstractPainter
{   
    public static final String RCS_ID = "$Header: BackgroundBarPainter.java 115.6 2004/09/29 01:17:01 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.jtf.schedulingChart.client.javaui.rightPane");

    
    /**
     * Constructor
     */
    public BackgroundBarPainter()
    {
    }
    
    /** 
      * paints itself in the Graphics.
      * 
      * Here is a pseudo code of what this method does:
      * 1) Get the Starting time, Ending time, and scale of the displayed
      *    timeline window.
      * 2) For each shift data object in the shifts table.
      * 3)     Compute the start pixel of this shift and end pixel.
      * 4)     If end pixel < 0 OR start pixel > max pixel, do not paint
      * 5)     Otherwise, clip to the shift and paint it -
      *        If this shift has no color,
      *           Paint horizontal lines in the default color and a dark yellow border
      *        If this shift has a color,
      *           Fill the shift with its color and draw a darker border
      * 6) Restore the original graphics clip region.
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
        // [ Get data specific to current row to be painted ]
        // Get the "Configurable Painted Data" that was passed to UI Bean
        // through the BackgroundBarPanel.
        BackgroundBarProperties data = (BackgroundBarProperties)paintContext.getPaintData("Painter Properties");
        // Without the properties object there is no timeline or shift data, so nothing is painted
        // and the graphics state is left untouched.
        if(data == null) return;

        //[ Calculate timeline shift caption info ]
        // Get minimun, maximum time and scale of the current timeline window
        TimelineManager timelineMgr = data.getTimelineManager();
        // The starting time is the origin for every pixel position below; a shift that starts at
        // minTime maps to pixel 0.
        long minTime    = timelineMgr.getStartingTime();
        long maxTime    = timelineMgr.getEndingTime();
        Date dateMin = new Date(minTime);
        Date dateMax = new Date(maxTime);        
        // Scale is pixels per millisecond. For example, a shift that starts one hour after minTime
        // at a scale of 0.0001 lands at x1 = 3600000 * 0.0001 = 360.
        double scale    = timelineMgr.getScale();
        
        // Get all the shifts data objects
        Hashtable vBgShifts = data.getShifts();
        // A row with no shift table paints nothing, and the original color has not been saved yet,
        // so returning here is harmless.
        if(vBgShifts == null)
        {
            return;
        }

        //[ Paint the shift view for the current row ]
        // Save Graphics's original color
        Color origColor = g.getColor();
       
        // For each shift, paint the shift view
        int x1, x2;
        // Hashtable enumeration order is unspecified, so overlapping shifts may be painted in any
        // order, and the last one painted wins.
        Enumeration enumShifts = vBgShifts.elements();
        for(int i=0; enumShifts.hasMoreElements(); i++)
        {
            BackgroundDataObject bgShift = (BackgroundDataObject)enumShifts.nextElement();
            Date startTime = bgShift.getStartTime();
            Date endTime   = bgShift.getEndTime();
            
            // Compute the startTime and endTime pixel position
            long longStart = bgShift.getStartTime().getTime();
            long longEnd   = bgShift.getEndTime().getTime();
    
            Color shiftColor = bgShift.getColor(); 
                                                                                   
            // The long product is cast to int, so very distant times can wrap around. Positions
            // are relative to the timeline start, not to the x argument.
            x1 = (int)((longStart - minTime)*scale);
            x2 = (int)((longEnd - minTime)*scale);
            
            // if x end pixel < 0 OR x first pixel > max pixel, nothing to paint
            if(x2 >= 0 && x1 <= x + width)
            {                                            
                            // Save original clip region and set new clip region
                Shape origClipRgn = g.getClip();
                // The clip is one pixel taller than the row so that the bottom edge of drawRect at
                // y + height stays visible.
                g.setClip(x1, y, x2-x1, height + 1);               

                if (shiftColor == null) {
                    // Fill the shift area with lines in the default color
                    g.setColor(m_iDefColor);
                    
                    // Draw horizontal lines on every second row
                    for(int i2 = 0; i2 < height; i2=i2+2)
                        g.drawLine(x1+2, y + i2, x2-2, y + i2);
                    
                    // Paint the rectangle the shift view
                    g.setColor(Color.yellow.darker().darker());
                    // The border width is x2-x1-1 so that its right edge falls inside the clip,
                    // which ends at x2.
                    g.drawRect(x1, y, x2-x1-1, height);
                    
                }else {
                    // Fill the shift area with the shift color
                    g.setColor(shiftColor);
                    // The fill leaves out the last column, which matches the border width drawn
                    // over it.
                    g.fillRect(x1, y, x2-x1-1, height);
                    
                    // Paint the rectangle the shift view
                    g.setColor(shiftColor.darker().darker());
                    g.drawRect(x1, y, x2-x1-1, height);
                    
                }
                                        
                // Restore the original clip region
                g.setClip(origClipRgn);
            }
            
            
        }	// end for each shift at this row

        // Only the color is restored here; each shift's clip has already been restored inside the
        // loop.
        g.setColor(origColor);
    }

    /** 
      * Method getMinimumSize
      */
    public Dimension getMinimumSize(PaintContext paintContext)
    {
        return new Dimension(0,0);
    }

   
    /**
     * This line color is used only for shifts that have no color of their own.
     */
    private  Color  m_iDefColor = new Color(250, 250, 185);
    
}
