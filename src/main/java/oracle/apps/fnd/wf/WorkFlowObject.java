package oracle.apps.fnd.wf;

import java.awt.Color;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Base class for every object drawn on the workflow monitor; each subclass paints itself and
 * shares the label drawing and wrapping helpers below.
 */
public abstract class WorkFlowObject
{
  /**
   * Registered with VersionInfo at class load through RCS_ID_RECORDED, so the string must stay a
   * compile-time constant.
   */
  public static final String RCS_ID = "$Header: WorkFlowObject.java 120.1 2005/10/20 16:13:10 wfdev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID , "oracle.apps.fnd.wf");

  Monitor theMonitor;

  /*
   * Text alignment constants
   */
  private static final int TA_LEFT = 0;
  /**
   * Alignment codes used below as the strings "0", "2", "8" and "10"; 10 is TA_RIGHT plus
   * TA_BOTTOM, the bottom-right case.
   */
  private static final int TA_RIGHT = 2;
  private static final int TA_CENTER = 6;
  private static final int TA_TOP = 0;
  private static final int TA_BOTTOM = 8;


  /**
   * A ProcessActivity label may be up to 2.5 times the activity width before it wraps; for example
   * a width of 40 allows 100 pixels.
   */
  static final double kWrapSize = 2.5;

  // constructor

  public WorkFlowObject (Monitor inMonitor)
  {
    // Every label method reads font metrics and colors from this monitor, so it must not be null
    // when drawing.
    theMonitor = inMonitor;
  }  // WorkFlowObject

  // abstract method. All sub-classes of WorkFlowObject must have drawSelf()
  // to carry out specific displaying. Method signature is as follows

  abstract void drawSelf (
    Graphics g,
    int netx,
    int nety );

  // oveload method drawLable, so that the same method can be used for
  // different objects with different parameters.

  void drawLabel (
    String s,
    Graphics g,
    Coordinate l )
  {
    // Centres the label horizontally on l.x and puts the top of its text at l.y.
    drawLabel ( s, g, l.x, l.y );
  }  // drawLabel

  // overload again for different type of Graphics and coordinates

  void drawLabel (
    String myLabel,
    Graphics g,
    int x,
    int y )
  {

    // determine how much space is require to paint myLabel

    int w = theMonitor.imagefm.stringWidth ( myLabel );
    // Only the ascent is used as line height, so descenders can fall below the background box
    // painted behind each line.
    int h = theMonitor.imageFontAsc;

    // calculate the position on which myLabel c.x starts with.

    int startX = x - w / 2;

    // get baseline to put the part of text above the lower-left corner.

    int baseline = y + h;

    // deciding how to draw myLabel depending on it width
    if ( this instanceof ProcessActivity )
    {
      // The cast is safe only inside this instanceof branch; other objects are never wrapped or
      // backed with a fill.
      int parentWidth =
        (int) ( ((ProcessActivity) this).width * kWrapSize );

      // Only labels strictly wider than the limit wrap, so a label exactly at the limit stays on
      // one line.
      if ( w > parentWidth )
        drawMulti ( g, myLabel, parentWidth, x, y );

      else  // narrow enough to draw on a single line
      {
        // Clears the text area to the applet background first, so the label stays readable over
        // links drawn beneath it.
        Color saveColor = g.getColor ();  // pReserve the current color
        g.setColor ( theMonitor.appletColor );

        // set the new color to that of applet's background
        g.fillRect ( startX, baseline-h, w, h );
        g.setColor ( saveColor );   // restore the color
        g.drawString ( myLabel, startX, baseline );
      }  // else
    }  // if
    else
    {
      // Non-activity labels are drawn with no background fill and are never wrapped.
      g.drawString ( myLabel, startX, baseline );
    }
  }  // drawLabel

  /*
   * Draw a label for a Link at a position along the link, aligned
   * according to the given alignment.
   *
   * @param label Label string to draw
   * @param g AWT Graphics context
   * @param coord Divergent point coordinate.
   * @param tip Convergent point coordinate.
   * @param align Convergent point alignment
   * @param where Position on Link for centre of label
   */
  void drawLabel (
    String label,
    Graphics g,
    Coordinate coord,
    Coordinate tip,
    String align,
    double where )
  {
    // Uses the same metrics and ascent-only height as the other label methods, so labels on links
    // line up with labels on activities.
    int labelWidth = theMonitor.imagefm.stringWidth ( label );
    int labelHeight = theMonitor.imageFontAsc;
    int x1 = coord.x;
    int y1 = coord.y;
    int x2 = tip.x;
    int y2 = tip.y;

    // default: place label in center of link and baseline-tangential
    int x = (x1 + x2) / 2 - labelWidth / 2;
    // Default placement puts the label centred at the midpoint of the link, one ascent above it.
    int y = (y1 + y2) / 2 - labelHeight;

    // A horizontal link responds only to alignments "0" and "8"; any other code keeps the midpoint
    // default.
    if (y1 == y2)
    {
      // horizontal case: baseline-tangential
      if (align.equals ( "0" ))
      {
        // top edge alignment
        x = (int) (x1 + (x2 - x1) * where);
        // Moving the baseline down by one ascent puts the text below the line, so its top edge
        // touches the link.
        y = y1 + labelHeight;
      }
      if (align.equals( "8" ))
      {
        // bottom edge alignment
        x = (int) (x1 + (x2 - x1) * where);
        // With the baseline on the link itself, the text sits just above the line.
        y = y1;
      }
    }
    else if (x1 == x2)
    {
      // vertical case: baseline-tangential
      if (align.equals( "0" ))
      {
        // left edge alignment
        x = x1;
        // A vertical link responds only to "0" and "2"; the position along the link is y1 plus
        // where times the length, pushed down by one ascent.
        y = (int) (  y1 + (y2 - y1) * where + labelHeight  );
      }
      if (align.equals ( "2" ))
      {
        // right edge alignment
        x = x1 - labelWidth;
        // Right alignment shifts x left by the full label width, so the text ends at the link.
        y = (int) (y1 + (y2 - y1) * where + labelHeight);
      }
    }
    else
    {
      // general case
      if (align.equals( "0" ))
      {
        // top left alignment
        x = (int) (x1 + (x2 - x1) * where);
        // where is a fraction of the link; for example 0.5 on a link from (0,0) to (100,50) gives
        // the point (50,25), and the baseline then drops to 25 plus the ascent.
        y = (int) (y1 + (y2 - y1) * where + labelHeight);
      }
      else if (align.equals( "2" ))
      {
        // top right alignment
        x = (int)  (x1 + (x2 - x1) * where - labelWidth);
        // The doubles are truncated toward zero when cast to int, which is not the same as floor
        // for negative coordinates.
        y = (int)  (y1 + (y2 - y1) * where + labelHeight);
      }
      else if (align.equals( "8" ))
      {
        // bottom left alignment
        x = (int)  (x1 + (x2 - x1) * where);
        y = (int)  (y1 + (y2 - y1) * where);
      }
      else if (align.equals ( "10" ))
      {
        // bottom right alignment
        x = (int) (x1 + (x2 - x1) * where - labelWidth);
        y = (int) (y1 + (y2 - y1) * where);
      }
      else
      {
        // default follow configuration
        x = (x1 + x2) / 2 - labelWidth / 2;
        y = (y1 + y2) / 2 - labelHeight;
      }
    }

    // The chosen (x, y) is the baseline start point, not the top-left corner of the text.
    g.drawString ( label, x, y );
  }

  // highlight label of this workFlow object

  void highlightLabel (
    String myLabel,
    Graphics g,
    int x,
    int y )
  {
    // Uses the same sizing and wrap limit as drawLabel, so the highlight box lands exactly over
    // the text drawn there.
    int w = theMonitor.imagefm.stringWidth ( myLabel );
    int h = theMonitor.imageFontAsc;

    // calculate the position on which myLabel c.x starts with.

    int startX = x - w / 2;
    int baseline = y + h;

    // Only ProcessActivity labels are highlighted; on any other object this method draws nothing.
    if ( this instanceof ProcessActivity )
    {
      int parentWidth =
        (int) ( ((ProcessActivity) this).width * kWrapSize );

      // Labels wider than the limit are highlighted line by line, matching the way drawMulti wraps
      // them.
      if ( w > parentWidth )
      {
         // highlightMultiLabel determines the length of label fo display.
        highlightMultiLabel ( g, myLabel, parentWidth, x, y );
      }
      else  // narrow enough to highlight on a single line
      {
        // highlight in XOR mode

        Color saveColor = g.getColor ();
        // Fills with cyan XORed against white, so drawing the same highlight a second time over
        // the same area removes it.
        g.setColor ( Color.cyan );
        // XOR mode is left on after this method returns; only the color is restored.
        g.setXORMode ( Color.white );
        g.fillRect ( startX, baseline-h, w, h );
        // The current color is restored but the paint mode is not, so later drawing through g is
        // still XORed.
        g.setColor ( saveColor );   // restore the color
      }
    }  // if
  }  // highlightLabel

  // deicding how to paint myLabel depends on the width of myLabel

  private void drawMulti (
    Graphics g,
    String myLabel,
    int maxWidth,
    int x,
    int y )
  {
    // Each wrapped line sits one ascent below the previous one through the y plus h passed to the
    // recursive call.
    int h = theMonitor.imageFontAsc;  // cur height into consideration
    int baseline = y + h;
    int w = theMonitor.imagefm.stringWidth ( myLabel );
    // Wrapping only happens at single spaces; a label with no space is drawn on one line even if
    // it overflows.
    int spaceLoc = myLabel.indexOf ( " " );

    // if the word is too long and there is a space in the word, display
    // the first part of the word and put the left part in the second line

    if ( w > maxWidth && spaceLoc != -1 )
    {
        // wordSubstr returns -1 when even the text before the first space is too wide; in that
        // case the line breaks at the first space and still overflows.
        int endInd = wordSubstr ( myLabel, maxWidth );
        if ( endInd == -1 ) { endInd = spaceLoc; }

        // The space at endInd is dropped from both parts, because the rest of the label starts at
        // endInd plus one.
        String subString = myLabel.substring ( 0, endInd );
        int subW = theMonitor.imagefm.stringWidth ( subString );
        int subStartX = x - subW / 2;
        Color saveColor = g.getColor ();  // pReserve the current color

        // set the new color to that of applet's background

        g.setColor ( theMonitor.appletColor );
        // Clears a box only as wide as this line's text before drawing it, centred on x.
        g.fillRect ( subStartX, baseline-h, subW, h );
        g.setColor ( saveColor );   // resote the color
        g.drawString ( subString, subStartX, baseline );

        // call drawMulti on the rest of the string as many times as needed
        drawMulti ( g, myLabel.substring ( endInd+1 ), maxWidth, x, y+h );
    }  // if
    else  // see if this string is less than maxWidth or no space in it
    {
      // The last line, or a line with no space, is drawn whole and centred on x.
      int startX = x - w / 2;
      Color saveColor = g.getColor ();

      // set the new color to that of applet's background

      g.setColor ( theMonitor.appletColor );
      g.fillRect ( startX, baseline-h, w, h );
      g.setColor ( saveColor );   // restore the color
      g.drawString ( myLabel, startX, baseline );
    }
  }  // drawMulti

  /* highlights the label if it is too wide to fit into the
   * corresponding proces activity. first, see if the label is wider
   * than maxWidth, then see if we can find
   * a space to manke a line break.  then call recursively.
   */

  private void highlightMultiLabel (
    Graphics g,
    String myLabel,
    int maxWidth,
    int x,
    int y )
  {
    // Mirrors drawMulti line for line so that the highlight covers exactly the text it drew.
    int h = theMonitor.imageFontAsc;	// cur height into consideration
    int baseline = y + h;
    int w = theMonitor.imagefm.stringWidth ( myLabel );
    int spaceLoc = myLabel.indexOf ( " " );

    // if the word is too long and there is a space in the word, display
    // the first part of the word and put the left part in the second line

    if ( w > maxWidth && spaceLoc != -1 )
    {
        // Breaks at the same place drawMulti chose for the same label and width.
        int endInd = wordSubstr ( myLabel, maxWidth );
        if ( endInd == -1 ) { endInd = spaceLoc; }

        String subString = myLabel.substring ( 0, endInd );
        int subW = theMonitor.imagefm.stringWidth ( subString );
        int subStartX = x - subW / 2;
        Color saveColor = g.getColor ();

        // highlight in XOR mode

        g.setColor ( Color.cyan );
        // XOR mode is set again on each line and never reset here.
        g.setXORMode ( Color.white );
        g.fillRect ( subStartX, baseline-h, subW, h );
        g.setColor ( saveColor );   // restore the color

        // call highlightMultiLabel on the rest of the string as many times as needed
        highlightMultiLabel ( g, myLabel.substring ( endInd+1 ), maxWidth, x, y+h );
    }  // if
    else  // see if this string is less than maxWidth or no space in it
    {
      int startX = x - w / 2;
      Color saveColor = g.getColor ();

      // highlight in XOR mode

      g.setColor ( Color.cyan );
      g.setXORMode ( Color.white );
      // The final line is highlighted with the same XOR fill as the earlier lines.
      g.fillRect ( startX, baseline-h, w, h );
      g.setColor ( saveColor );   // restore the color
    }
  }  // highlightMultiLabel

  // for the current string not fitting into maxWidth, figure out where
  // to find a space. return the index of that space, or -1 if none fits

  private int wordSubstr ( String myString, int maxWidth )
  {
    // Returns an index of a space within myString, or its length if the whole string fits, or -1
    // if no prefix ending at a space fits.
    int endInd = myString.length ();
    // The comparisons are strict, so text exactly maxWidth wide counts as not fitting.
    if ( theMonitor.imagefm.stringWidth ( myString ) < maxWidth )
    {
      return endInd ;
    }

    // Ends because endInd strictly decreases each pass until lastIndexOf returns -1.
    while ( true )
    {
      endInd =
        myString.lastIndexOf ( " ", endInd );

      // A -1 result means no space at or before endInd is left to break at.
      if ( endInd == -1 ) { return -1; }
      else if ( theMonitor.imagefm.stringWidth
           ( myString.substring ( 0, endInd ) ) < maxWidth )
      {
        // The prefix up to this space, not counting the space, is narrower than maxWidth.
        return endInd;
      }
      else
      {
        // Stepping back one character makes the next search find an earlier space instead of the
        // same one again.
        endInd -= 1;
      }
    }  // while
  }  // wordSubstr

}  // WorkFlowObject
