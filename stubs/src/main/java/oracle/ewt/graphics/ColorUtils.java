// Stand-in for oracle.ewt.graphics.ColorUtils, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.graphics;

import java.awt.Color;

/** Colour helpers. */
public class ColorUtils
{
  /** The colour with amount added to each of red, green and blue (negative darkens), kept in 0..255. */
  public static Color shadeColor(Color c, int amount)
  {
    return new Color(_clamp(c.getRed() + amount), _clamp(c.getGreen() + amount), _clamp(c.getBlue() + amount), c.getAlpha());
  }

  private static int _clamp(int v)
  {
    return Math.max(0, Math.min(255, v));
  }

  /** Brightness 0..255 of the colour as the eye sees it (weighted red, green and blue). */
  public static int getApproximateLuminance(Color c)
  {
    return (c.getRed() * 299 + c.getGreen() * 587 + c.getBlue() * 114) / 1000;
  }

  /** A somewhat darker shade of the colour, for shadows. */
  public static Color darkerShadeColor(Color c)
  {
    return shadeColor(c, -32);
  }

  /** A somewhat lighter shade of the colour, for highlights. */
  public static Color lighterShadeColor(Color c)
  {
    return shadeColor(c, 32);
  }
}
