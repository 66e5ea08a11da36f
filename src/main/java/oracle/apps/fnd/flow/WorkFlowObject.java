/*
 * Base for every drawable workflow-diagram object: it holds the font, highlight and background
 * colours, view mode and task-flow handle passed to its constructor, and leaves drawSelf to
 * subclasses. Its helpers draw or highlight a text label centred on a point. For ProcessActivity
 * instances, labels wider than 80 pixels are wrapped at spaces by recursive calls that move down
 * one font height per line. Font metrics are fetched lazily from the first Graphics that draws a
 * label, and every later call reuses them.
 */
package oracle.apps.fnd.flow;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;

public abstract class WorkFlowObject 
{

public static final String RCS_ID = "$Header: WorkFlowObject.java 115.2 99/07/17 00:27:33 porting sh $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flow");
/**
 * Subclasses split their tab-separated record strings on this, as Transition's constructor does.
 */
public static final String DELIMITER = "\t";
protected static final double LABEL_WRAP_SIZE = 2.5;
protected String viewMode_; /* view mode */
protected TaskFlow theHandle_;
protected Font font_;
/**
 * Set on first use by any label method and never refreshed, so metrics come from the first
 * Graphics and font_ seen.
 */
protected FontMetrics fm_;
protected Color hlColor_;
protected Color bgColor_;



/**
 * Leaves every field null, so a subclass using it must assign font_ and the colours before any
 * label is drawn.
 */
protected WorkFlowObject() 
{
}



public WorkFlowObject(TaskFlow handle, Font font,
                      Color hlColor, Color bgColor,
                      String viewMode) 
{
    theHandle_ = handle;
    font_ = font;
    hlColor_ = hlColor;
    bgColor_ = bgColor;
    viewMode_ = viewMode;
}



public abstract void drawSelf(Graphics g, int dx, int dy);



protected void drawLabel(Graphics g, String l, Coordinate center) 
{
    drawLabel(g, l, center.x, center.y);
}



/**
 * The label is centred horizontally, and yCenter marks the top of the text because the baseline is
 * placed one ascent below it; a 60-pixel label at xCenter 100 starts at x 70.
 */
protected void drawLabel(Graphics g, String l, int xCenter, int yCenter) 
{

    if(fm_ == null)
    {
        fm_ = g.getFontMetrics(font_);
    }

    int length = fm_.stringWidth(l);
    int ascent = fm_.getAscent();

    int xCoord = xCenter - (length / 2);
    int yCoord = yCenter + ascent;

    // Only ProcessActivity labels get a background box or wrapping; other objects draw bare text
    // over whatever lies beneath.
    if(this instanceof ProcessActivity) 
    {
        int MAX_LENGTH = 80;

        if(length > MAX_LENGTH) 
        {
            // The multi-line routine paints its own background per line, so this call returns
            // before the single-line fill.
            drawMultiLineLabel(g, l, MAX_LENGTH, xCenter, yCenter);

            return;
        }

        Color stateColor = g.getColor();

        g.setColor(bgColor_);
        g.fillRect(xCoord, yCoord - ascent, length, fm_.getHeight());
        g.setColor(stateColor);
    }

    g.drawString(l, xCoord, yCoord);
}



protected void highlightLabel(Graphics g, String l,
                              int xCenter, int yCenter) 
{
    highlightLabel(g, l, xCenter, yCenter, 1.0);
}



/**
 * The fill XORs hlColor_ against white, so repeating the same call restores the pixels. Every
 * position and size is multiplied by deltaPercent, which scales the box about the origin; 0.5
 * turns a box at (70, 40) into one at (35, 20). The Graphics stays in XOR mode afterwards, and for
 * non-ProcessActivity objects nothing is drawn.
 */
protected void highlightLabel(Graphics g, String l, int xCenter,
                              int yCenter, double deltaPercent) 
{


    if(fm_ == null)
    {
        fm_ = g.getFontMetrics(font_);
    }

    int length = fm_.stringWidth(l);
    int ascent = fm_.getAscent();

    int xCoord = xCenter - (length / 2);
    int yCoord = yCenter + ascent;

    if(this instanceof ProcessActivity) 
    {
        int MAX_LENGTH = 80;

        if(length > MAX_LENGTH) 
        {
            highlightMultiLineLabel(g, l, MAX_LENGTH, xCenter,
                                    yCenter, deltaPercent);

            return;
        }

        Color stateColor = g.getColor();

        g.setColor(hlColor_);
        g.setXORMode(Color.white);
        g.fillRect((int)(xCoord * deltaPercent),
                   (int)((yCoord - ascent)*deltaPercent), 
		   (int)(length*deltaPercent),
                   (int)(fm_.getHeight()*deltaPercent));
        g.setColor(stateColor);
    }

    return;
}



/**
 * Each call draws one line, then recurses on the text after the chosen space. Text with no space
 * is drawn whole even when wider than length, which ends the recursion.
 */
protected void drawMultiLineLabel(Graphics g, String l,
                                  int length, int xCenter,
                                  int yCenter) 
{


    if(fm_ == null)
    {
        fm_ = g.getFontMetrics(font_);
    }

    int stringLength = fm_.stringWidth(l);
    int ascent = fm_.getAscent();

    //get index of first whitespace
    int firstWhiteSpace = l.indexOf(" ");

    int xCoord = 0;
    int yCoord = yCenter + ascent;

    if((stringLength > length) && (firstWhiteSpace != -1)) 
    {
        int lastSpaceIndex = lastWhiteSpace(l, length);

        if(lastSpaceIndex == -1) 
        {
            //then must cut at first space
            lastSpaceIndex = firstWhiteSpace;
        }

        String firstLine = l.substring(0, lastSpaceIndex);

        int firstLineLength = fm_.stringWidth(firstLine);

        xCoord = xCenter - (firstLineLength / 2);

        Color stateColor = g.getColor();

        g.setColor(bgColor_);
        g.fillRect(xCoord, yCoord - ascent, firstLineLength, fm_.getHeight());
        g.setColor(stateColor);

        g.drawString(firstLine, xCoord, yCoord);

        //then get the last part of string and recurse
        String lastPart = l.substring(lastSpaceIndex + 1);

        drawMultiLineLabel(g, lastPart, length,
                           xCenter, yCenter + fm_.getHeight());

        return;
    }

    // else 
    xCoord = xCenter - (stringLength / 2);

    Color stateColor = g.getColor();

    g.setColor(bgColor_);
    g.fillRect(xCoord, yCoord - ascent, stringLength, fm_.getHeight());
    g.setColor(stateColor);

    g.drawString(l, xCoord, yCoord);

    return;
}



/**
 * Follows the same wrapping steps as drawMultiLineLabel but only paints XOR boxes, with no text.
 */
protected void highlightMultiLineLabel(Graphics g, String l,
                                       int length, int xCenter,
                                       int yCenter, double deltaPercent) 
{

    if(fm_ == null)
    {
        fm_ = g.getFontMetrics(font_);
    }

    int stringLength = fm_.stringWidth(l);
    int ascent = fm_.getAscent();

    //get index of first whitespace
    int firstWhiteSpace = l.indexOf(" ");
    int xCoord = 0;
    int yCoord = yCenter + ascent;

    if((stringLength > length) && (firstWhiteSpace != -1)) 
    {
        int lastSpaceIndex = lastWhiteSpace(l, length);

        if(lastSpaceIndex == -1) 
        {
            //then must cut at first space
            lastSpaceIndex = firstWhiteSpace;
        }

        String firstLine = l.substring(0, lastSpaceIndex);
        int firstLineLength = fm_.stringWidth(firstLine);

        xCoord = xCenter - (firstLineLength / 2);

        Color stateColor = g.getColor();

        g.setColor(hlColor_);
        g.setXORMode(Color.white);
        g.fillRect((int)(xCoord*deltaPercent),
                    (int)((yCoord-ascent)*deltaPercent),
                    (int)(firstLineLength*deltaPercent),
                    (int)(fm_.getHeight()*deltaPercent));
        g.setColor(stateColor);

        String lastPart = l.substring(lastSpaceIndex + 1);

        highlightMultiLineLabel(g, lastPart, length, xCenter,
                                yCenter + fm_.getHeight(), deltaPercent);

        return;
    }

    // just highlight what is left
    xCoord = xCenter - (stringLength / 2);

    Color stateColor = g.getColor();

    g.setColor(hlColor_);
    g.setXORMode(Color.white);
    g.fillRect((int)(xCoord*deltaPercent), (int)((yCoord - ascent)*deltaPercent),
                (int)(stringLength*deltaPercent), (int)(fm_.getHeight()*deltaPercent));
    g.setColor(stateColor);

    return;
}



/*
 * Returns the index of the last space before which the text is
 * narrower than length, or -1 if there is none.
 */
protected int lastWhiteSpace(String l, int length) 
{
    int index = l.length();

    if(fm_.stringWidth(l) < length)
    {
        int unusedIndex = index;
    }

    int spaceIndex;

    while(true)
    {
        spaceIndex = l.lastIndexOf(" ", index);

        if((spaceIndex == -1)
          ||(fm_.stringWidth(l.substring(0,spaceIndex)) < length))
        {
            break;
        }

        // When spaceIndex is 0 this becomes -1, and lastIndexOf then returns -1, which ends the
        // loop.
        index = spaceIndex - 1;
    }    
    return spaceIndex;
}



} /* end class WorkFlowObject */
