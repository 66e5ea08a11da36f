/*
 * Paints a legend as one horizontal row of entries, each a filled colour box with a black outline
 * followed by its label, vertically centred in the given height. A light grey inset frame is then
 * drawn around the whole area. When the paint state marks the component as disabled, each box
 * colour is greyed and the labels are drawn with the disabled string style. Box and label
 * positions start from zero horizontally and vertically, while the frame uses the passed x and y.
 */
package oracle.apps.wps.components.client.loadGraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.apps.fnd.util.graphics.ColorUtils;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * This class is used to paint Legend for Resource Load
 */
public class LegendPainter extends AbstractPainter
{
  public static final String RCS_ID = "$Header: LegendPainter.java 120.0 2005/05/24 18:09:16 appldev noship $";
  private static final int BOX_SIZE = 10;
  private static final int LABEL_TO_BOX_SPACING = 20;
  private static final int BOX_TO_LABEL_SPACING = 6;
  private static final int INSET = 3;
  private static final int THICKNESS = 2;
  /**
   * Parallel to colors: the paint loop runs over labels.length and reads colors at the same index,
   * so colors needs at least as many entries.
   */
  protected String[] labels;
  protected Color[] colors;

  public LegendPainter(String[] labels, Color[] colors)
  {
    this.labels = labels;
    this.colors = colors;
  }

  public void paint(PaintContext paintContext, Graphics g, int x, int y, int width, int height)
  {
    g.setFont(new Font("SansSerif", Font.PLAIN, 9));
    FontMetrics fm = g.getFontMetrics();
    int paintState = paintContext.getPaintState();
    // lowest bit of the paint state marks the disabled state
    boolean enabled = (paintState & 1) == 0;
    int xOffset = LABEL_TO_BOX_SPACING;
    // Centres text and box in the height. For example, height 30 gives boxTopY (30-10)/2 = 10, and
    // an ascent of 9 gives baseline (30+9)/2 = 19.
    int boxLabelBaseline = (height + fm.getAscent()) / 2;
    int boxTopY = (height - BOX_SIZE) / 2;
    for (int i = 0; i < labels.length; i++)
    {
      Color color = colors[i];
      if (!enabled)
        color = ColorUtils.getDisabledColor(color);
      g.setColor(color);
      g.fillRect(xOffset, boxTopY, BOX_SIZE, BOX_SIZE);
      g.setColor(Color.black);
      g.drawRect(xOffset, boxTopY, BOX_SIZE, BOX_SIZE);
      // Advances past the box and a 6 pixel gap. With the first box at 20, its label starts at 36,
      // and the next box starts at 36 + label width + 20.
      xOffset += (BOX_SIZE + BOX_TO_LABEL_SPACING);
      if (enabled)
        g.drawString(labels[i], xOffset, boxLabelBaseline);
      else
        GraphicUtils.drawDisabledString(g, labels[i], xOffset, boxLabelBaseline);
      xOffset += fm.stringWidth(labels[i]) + LABEL_TO_BOX_SPACING;
    }

    g.setColor(Color.lightGray);
    // Inset by 3 pixels on every side, so the frame's width and height shrink by 6.
    GraphicUtils.drawInsetFrame(g, x + INSET, y + INSET, width - (INSET * 2), height - (INSET * 2), THICKNESS);
  }

  public Dimension getMinimumSize(PaintContext paintContext)
  {
    return new Dimension(0, 0);
  }
}
