/*
 * Paints a job operation bar: the inherited continuous bar first, then the text from its
 * BarProperties in bold white 10-point type, cut short to fit the bar width. A single shared
 * painter comes from getInstance.
 */
package oracle.apps.wps.resgantt.client.supportingData;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.Continuous2DBarPainter;
import oracle.apps.wps.resgantt.client.graph.BarProperties;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class JobBarPainter extends Continuous2DBarPainter
{
    public static final String RCS_ID="$Header: JobBarPainter.java 120.0 2005/05/24 17:38:38 builder noship $";


    protected JobBarPainter()
    {
    }


    /**
     * The paint data named "Painter Properties" must be BarProperties, or the cast throws. Text is
     * drawn only when it is non-null and the bar is wide enough for at least two characters.
     */
    public void paint(PaintContext paintcontext, Graphics g, int i, int j, int k, int l)
    {
        // draws the bar
        super.paint(paintcontext, g, i, j, k, l);

        BarProperties props = (BarProperties)paintcontext.getPaintData("Painter Properties");
        // write text
        String text = props.getText();
        if( text != null )
        {
            String fontName = g.getFont().getName();
            Font font = new Font( fontName, Font.BOLD, 10 );
            g.setFont(font);
            g.setColor(textColor );
            // Integer arithmetic left to right: for a bar 45 wide, 45 / 10 = 4, times 2 is 8,
            // minus 1 gives 7 characters. For a width of 10 the result is 1, and for a width under
            // 10 it is -1, and the draw below is skipped in both cases.
            int maxChar = k / font.getSize()*2 -1;
            if( text.length() > maxChar && maxChar > 0 )
                text = text.substring( 0, maxChar );
            // Drawn 2 pixels in from the bar's left edge, with the baseline 9 pixels below its
            // top, using the bold font set above.
            if( maxChar >= 2 ) g.drawString( text, i+2, j+9 );

        }


    }



    /**
     * The constructor is protected, so callers get the painter through here; the first call
     * creates it and later calls return the same one.
     */
    public static Painter getInstance()
    {
        if(_instance == null)
            _instance = new JobBarPainter();
        return _instance;
    }

    //
    //  Instance variables
    //

    private static JobBarPainter _instance;

    private Color textColor = Color.white;
}
