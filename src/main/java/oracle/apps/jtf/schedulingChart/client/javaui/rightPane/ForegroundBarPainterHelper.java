/*
 * Tracks layout while a foreground bar's pieces are painted left to right inside one box. reset
 * sets the box; paintImage draws a piece and advances a running X and a remaining width by the
 * piece plus a 2-pixel gap; paintEndImage draws a 16-pixel piece flush with the right edge. reset
 * has to come before each bar is painted.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * This class will locate the ForegroundBar and do most of the calculations involved in placing the 
 * horizontal and vertical pieces of the ForegroundBar
 */


public class ForegroundBarPainterHelper
{   
    public static final String RCS_ID = "$Header: ForegroundBarPainterHelper.java 115.0 2004/07/08 02:09:07 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ForegroundBarPainterHelper.java 115.0 2004/07/08 02:09:07 devuser noship $",
            "oracle.apps.jtf.schedulingChart.client.javaui.rightPane");

    public void reset(int xIn, int yIn, int wIn, int hIn)
    {
        x = xIn;
        y = yIn;
        w = wIn;
        h = hIn;
        m_leadTimeWidth = 0;

        // Content starts 2 pixels in: reset(10, 0, 100, 20) gives X 12 and remaining width 98.
        m_iCurrStart = x + H_START_OFFSET;
        m_iRemainingWidth =  w - H_START_OFFSET;
    }

    private int getStartOfEndImage()
    {
        return getEnd() - 16;
    }
    
    private int getEnd()
    {
        return x + w;
    }
    
    public int getOrigX()
    {
        return x;
    }

    public int getOrigY()
    {
        return y;
    }
    
    public int getX()
    {          
        return m_iCurrStart;
    }
    
    public int getRemainingWidth()
    {         
        return m_iRemainingWidth;
    }

    public int getY()
    {
        // Pieces are inset 4 pixels from the top, and getHeight drops the same 4 pixels.
        return y + V_START_OFFSET;
    }

    public int getHeight()
    {
        return h - V_START_OFFSET;
    }

    public void paintImage(Painter painterIn, PaintContext pcIn, Graphics gIn, int xLoc, int yLoc, int iWidth, int iHeight)
    {         
        painterIn.paint(pcIn, gIn, xLoc,  yLoc, iWidth, iHeight);
        // Advances past the piece plus the gap: after a 16-wide piece drawn from X 12, X is 30 and
        // the remaining width is 98 - 18 = 80.
        m_iCurrStart += iWidth + H_START_OFFSET;
        m_iRemainingWidth -= (iWidth + H_START_OFFSET);
    }


    public void paintEndImage(Painter painterIn, PaintContext pcIn, Graphics gIn, int xLoc, int yLoc, int iWidth, int iHeight)
    {        
        // the end image is drawn 16 pixels wide, flush with the right edge
        int adjX = getStartOfEndImage();

        // Paints at x + w - 16 with the width fixed at 16 whatever iWidth is, and leaves the
        // running X alone; only the remaining width shrinks, by iWidth plus the gap.
        painterIn.paint(pcIn, gIn, adjX,  yLoc, 16, iHeight);
        m_iRemainingWidth -= (iWidth + H_START_OFFSET);
    }    

// ************************************************************
// lead time width
// ************************************************************
    public void setLeadTimeWidth(int ltWidthIn)
    {
        m_leadTimeWidth = ltWidthIn;
    }

    /**
     * The lead-time mark sits at the box's left plus the width set by setLeadTimeWidth, which is 0
     * after reset.
     */
    public int getLeadTimeLoc()
    {        
        // add H_START_OFFSET here to pad it from its the lead border
        return x + m_leadTimeWidth + H_START_OFFSET;
    }

// ************************************************************
// Private Members go here...
// ************************************************************
    private int
        m_leadTimeWidth,
        x,y,w,h,
        m_iCurrStart,
        m_iRemainingWidth;

// ************************************************************
// Constant ints
// ************************************************************
    private static int
        H_START_OFFSET = 2,
        H_END_OFFSET = 2,
        V_START_OFFSET = 4;
}
