package oracle.apps.fnd.gantt.scroll;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * Paints a raised scrollbar thumb with diagonal grip marks, drawn in two staggered rows and
 * centred along the thumb.
 */
class InfiniteScrollbarThumbPainter extends AbstractPainter
{
  public static final String RCS_ID = "$Header: InfiniteScrollbarThumbPainter.java 115.2 2002/11/24 00:05:11 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

  public InfiniteScrollbarThumbPainter(boolean isHorizontal)
  {
    _isHorizontal = isHorizontal;
  }

  public Dimension getMinimumSize(PaintContext ctx)
  {
    // The orientation size runs along the scroll direction. A horizontal thumb is therefore at
    // least 11 wide and 14 tall.
    return _isHorizontal ? new Dimension(_MINIMUM_THUMB_ORIENTATION_SIZE,
                                         _MINIMUM_THUMB_PERPENDICULAR_SIZE) :
                           new Dimension(_MINIMUM_THUMB_PERPENDICULAR_SIZE,
                                         _MINIMUM_THUMB_ORIENTATION_SIZE);
  }

  public void   paint(PaintContext ctx, Graphics g, int x, int y, int width, int height)
  {
    Color oldColor = g.getColor();
    UIDefaults defaults = ctx.getPaintUIDefaults();
    // Bits of the paint state used below: 1 means pressed, 2 means active, 4 means disabled.
    int  state    = ctx.getPaintState();

    g.setColor(defaults.getColor(LookAndFeel.CONTROL));
    if (_isHorizontal)
    {
      // Take off some vertical space because we're horizontal
      y++;
      // The fill is inset one pixel on each side across the thumb. For example, a height of 14
      // becomes 12, starting at y+1.
      height -=2;
    }
    else
    {
      // Take off some horizontal space because we're vertical
      x++;
      width -= 2;
    }
    // right and bottom are inclusive pixel coordinates of the inset area.
    int right = x + width - 1;
    int bottom = y + height - 1;

    g.fillRect(x, y, width, height);

    // Draw the edge borders unless disabled (state bit 4)
    if ((state & 4) == 0)
    {
      boolean pressed = (state & 1) != 0;

      Color hl = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);

      if (!pressed)
      {
        g.setColor(defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW));
        //outer corner bottom right
        g.drawLine(right, bottom, right, bottom);

        if (_isHorizontal)
        {
          // Right Side
          g.drawLine(right, y+1, right, bottom-1);
        }
        else
        {
          // Bottom side
          g.drawLine(x+1, bottom, right-1, bottom);
        }


        // Draw grippys
        Color lr = defaults.getColor(LookAndFeel.CONTROL_SHADOW);


        boolean active = (state & 2) != 0;

        // Figure out how many grippys to draw
        int gap = _isHorizontal ? _ORIENTATION_GRIPPY_GAP : _PERPENDICULAR_GRIPPY_GAP;
        // Example for a horizontal thumb 40 wide: 40 / (3 * (3+1)) = 3, and 3 | 1 = 3. The OR sets
        // the low bit, so an even count is rounded up by one.
        int numGrippys = ((_isHorizontal ? width : height) / (_GRIPPY_SIZE * (_GRIPPY_SIZE + gap))) | 1; // |1 makes the grippys odd-numbered

         // Always draw at least two grippys
        if (numGrippys < 2)
        {
          // The OR above already makes the count at least 1, so this check only lifts a count of 1
          // to 2.
          numGrippys = 2;
        }

        // Length measures the actual pixel length when used in the
        // orientation coordinate
        int length = (numGrippys * _GRIPPY_SIZE) + ((numGrippys - 1) * gap);

        if (_isHorizontal)
        {
          // Center the grippys
          int cx = x + (width - length) / 2;
          // Centring uses the constant 8 rather than the grip size, because the two rows together
          // span more than one grip.
          int topY = y + (height - _MINIMUM_PERPENDICULAR_GRIPPY_SIZE) / 2;
          // The second row is offset by 3 + 4 - 2 = 5 pixels, so the rows alternate in a zigzag.
          int bottomY = topY + _GRIPPY_SIZE + _GRIPPY_STRIDE - 2;


          // Grips alternate between the two rows and step along by 4 pixels each. The first grip
          // always goes in the lower row.
          while (numGrippys > 0)
          {
            //Always draw the bottom grippy
            __drawGrippy(g, cx, bottomY, hl, lr, active);
            cx += _GRIPPY_STRIDE;
            numGrippys--;

            if (numGrippys > 0)
            {
              __drawGrippy(g, cx, topY, hl, lr, active);
              cx += _GRIPPY_STRIDE;
              numGrippys--;
            }
          }
        }
        else
        {

        // Center the grippys
          int cy = y + (height - length) / 2;
          int leftX = x + (width - _MINIMUM_PERPENDICULAR_GRIPPY_SIZE) / 2;
          // The second column is offset by 5 pixels, the same as the rows in the horizontal case.
          int rightX = leftX + _GRIPPY_SIZE + _GRIPPY_STRIDE - 2;
          while (numGrippys > 0)
          {
            //  Always want to draw the right grippy.
            __drawGrippy(g, rightX, cy, hl, lr, active);
            cy += _GRIPPY_STRIDE;
            numGrippys--;
            if (numGrippys > 0)
            {
              __drawGrippy(g, leftX, cy, hl, lr, active);
              cy += _GRIPPY_STRIDE;
              numGrippys--;
            }
          }
        }
      }


      // Top and left
      g.setColor(hl);
      // The highlight edges stop one pixel short of the corner, where the dark shadow pixel was
      // drawn.
      g.drawLine(x, y, right - 1, y);
      g.drawLine(x, y, x, bottom - 1);
    }

    // The caller's colour is restored, because this painter changes it several times.
    g.setColor(oldColor);  // Restore the graphics context as we received it
  }


    public int    getRepaintFlags(PaintContext ctx)
    {
       // The thumb is repainted on changes of any of the three state bits (pressed, active and
       // disabled) tested in paint.
       return 7;
    }



  /**
   * Draws one grip as a short diagonal highlight stroke with a parallel shadow stroke below and to
   * the right. When active, the shadow stroke moves up and left by 2 pixels.
   */
  static void     __drawGrippy(Graphics g, int x, int y, Color hl, Color lr, boolean active)
  {
    g.setColor(hl);
    g.drawLine(x + 1, y + 2, x + 2, y + 1);

    // When active, draw an extra highlight pixel and shift the
    // shadow stroke up and to the left.
    if (active)
    {
      g.drawLine(x + 2, y + 2, x + 2, y + 2);
      x -= 2;
      y -= 2;
    }
    else
    {
      g.drawLine(x + 1, y + 1, x + 1, y + 1);
    }

    g.setColor(lr);
    g.drawLine(x + 2, y + 3, x + 3, y + 2);
  }

  private static final int _GRIPPY_SIZE = 3; // Length of the grippy
  private static final int _ORIENTATION_GRIPPY_GAP = 1; // Gap between grippys (horizontal)
  private static final int _PERPENDICULAR_GRIPPY_GAP = 2; // Gap between grippys (vertical)
  private static final int _GRIPPY_STRIDE = 4;
  private static final int _MINIMUM_ORIENTATION_GRIPPY_SIZE = 7;
  private static final int _MINIMUM_PERPENDICULAR_GRIPPY_SIZE = 8;
  private static final int _MINIMUM_THUMB_PERPENDICULAR_SIZE = 14;
  private static final int _MINIMUM_THUMB_ORIENTATION_SIZE = 11;
  private boolean _isHorizontal;
}
