/*
 * Draws a link's horizontal run as dashes and gaps of equal length, taken from the link's
 * properties. A single shared painter instance is handed out. drawLine walks from x1 toward x2,
 * drawing every other segment.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkPainter;

/**
 * Painter for simple dashed line links.
 */
public class DiscontinuousBarLinkPainter extends SimpleLinkPainter
{

  // Constructors

  protected DiscontinuousBarLinkPainter()
  {
  }

  /**
   * An override to SimpleLinkPainter that uses discrete dash lengths of size
   * dashLength.
   */
  protected void drawLine(Graphics g, SimpleLinkProperties props,
    int x1, int y1, int x2, int y2)
  {
    // The properties passed in must be DiscontinuousBarLinkProperties, or the cast throws.
    DiscontinuousBarLinkProperties dblProps = (DiscontinuousBarLinkProperties) props;
    int dashLength = dblProps.getDashLength();
    boolean drawDash = true;
    // For example, with x1=0, x2=25 and a dash length of 10, the loop draws 0–10, skips 10–20 and
    // draws 20–25, since Math.min clamps the last dash at x2. When x2 <= x1, nothing is drawn.
    for (int i = x1; i < x2; i += dashLength)
    {
      if (drawDash)
        g.drawLine(i, y1, Math.min(i + dashLength, x2), y2);
      drawDash = !drawDash;
    }
  }

  public static TimeBrowserLinkPainter getInstance()
  {
    // The painter is created on the first call and the same instance is returned afterwards.
    if (_instance == null)
    {
      _instance = new DiscontinuousBarLinkPainter();
    }

    return _instance;
  }

  // Data

  private static DiscontinuousBarLinkPainter _instance;

  public static final String RCS_ID = "$Header: DiscontinuousBarLinkPainter.java 115.1 2002/11/24 00:12:15 jdoe noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
    RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");
}
