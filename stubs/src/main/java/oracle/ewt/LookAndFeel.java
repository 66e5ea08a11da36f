// Stand-in for oracle.ewt.LookAndFeel, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt;

import java.awt.Color;
import java.util.Hashtable;

/** The look and feel: named colour keys, colour schemes and the defaults table built from them. */
public class LookAndFeel
{
  public static final String CONTROL = "control";
  public static final String CONTROL_TEXT = "controlText";
  public static final String CONTROL_SHADOW = "controlShadow";
  public static final String CONTROL_DK_SHADOW = "controlDkShadow";
  public static final String CONTROL_HIGHLIGHT = "controlHighlight";
  public static final String CONTROL_LT_HIGHLIGHT = "controlLtHighlight";
  public static final String CONTROL_INACTIVE_TEXT = "controlInactiveText";
  public static final String WINDOW = "window";
  public static final String WINDOW_TEXT = "windowText";
  public static final String TEXT_HIGHLIGHT = "textHighlight";
  public static final String TEXT_HIGHLIGHT_TEXT = "textHighlightText";
  public static final String LIGHT_LOOK = "lightLook";
  public static final String DESKTOP = "desktop";
  public static final String LIGHT_INTENSITY = "lightIntensity";
  public static final String BACKGROUND_PAINTER = "backgroundPainter";

  private final Hashtable _schemes = new Hashtable();
  private ColorScheme _scheme;
  private UIDefaults _defaults;

  public LookAndFeel()
  {
    ColorScheme gray = new ColorScheme("Default");
    gray.put(CONTROL, new Color(204, 204, 204));
    gray.put(CONTROL_TEXT, Color.black);
    gray.put(CONTROL_SHADOW, new Color(153, 153, 153));
    gray.put(CONTROL_DK_SHADOW, new Color(102, 102, 102));
    gray.put(CONTROL_HIGHLIGHT, new Color(230, 230, 230));
    gray.put(CONTROL_LT_HIGHLIGHT, Color.white);
    gray.put(CONTROL_INACTIVE_TEXT, new Color(128, 128, 128));
    gray.put(WINDOW, Color.white);
    gray.put(WINDOW_TEXT, Color.black);
    gray.put(TEXT_HIGHLIGHT, new Color(0, 0, 128));
    gray.put(TEXT_HIGHLIGHT_TEXT, Color.white);
    gray.put(LIGHT_LOOK, new Color(236, 236, 236));
    gray.put(DESKTOP, new Color(128, 128, 128));
    gray.put(LIGHT_INTENSITY, new Color(255, 255, 255));
    _schemes.put(gray.getName(), gray);
    ColorScheme titanium = new ColorScheme("Titanium", gray);
    titanium.put(CONTROL, new Color(214, 211, 206));
    titanium.put(LIGHT_LOOK, new Color(240, 238, 234));
    titanium.put(TEXT_HIGHLIGHT, new Color(49, 106, 197));
    _schemes.put(titanium.getName(), titanium);
    _scheme = gray;
  }

  public ColorScheme getColorScheme(String name)
  {
    return (ColorScheme)_schemes.get(name);
  }

  public ColorScheme[] getColorSchemes()
  {
    ColorScheme[] schemes = new ColorScheme[_schemes.size()];
    int i = 0;
    for (java.util.Enumeration e = _schemes.elements(); e.hasMoreElements();)
      schemes[i++] = (ColorScheme)e.nextElement();
    return schemes;
  }

  public ColorScheme getDefaultColorScheme()
  {
    return _scheme;
  }

  public void setDefaultColorScheme(ColorScheme scheme)
  {
    if (scheme != null)
      _scheme = scheme;
    _defaults = null;
  }

  public synchronized UIDefaults getDefaults()
  {
    if (_defaults == null)
      _defaults = new UIDefaults(_scheme);
    return _defaults;
  }

  public static final String INACTIVE_CAPTION = "inactiveCaption";

  /**
   * A border painter for a group of controls: an etched frame around the inner border, with the
   * label set into its top edge.
   */
  public oracle.ewt.painter.BorderPainter createGroupBoxPainter(oracle.ewt.painter.Painter inner, final String label)
  {
    return new oracle.ewt.painter.AbstractBorderPainter(inner)
    {
      protected oracle.ewt.util.ImmInsets getOwnInsets(oracle.ewt.painter.PaintContext context)
      {
        java.awt.FontMetrics fm = context.getFontMetrics(context.getPaintFont());
        return new oracle.ewt.util.ImmInsets(fm.getHeight() + 2, 4, 4, 4);
      }

      protected void paintBorder(oracle.ewt.painter.PaintContext context, java.awt.Graphics g, int x, int y,
                                 int width, int height)
      {
        java.awt.FontMetrics fm = context.getFontMetrics(context.getPaintFont());
        int top = y + fm.getHeight() / 2;
        g.setColor(java.awt.Color.gray);
        g.drawRect(x, top, width - 2, height - (top - y) - 2);
        g.setColor(java.awt.Color.white);
        g.drawRect(x + 1, top + 1, width - 2, height - (top - y) - 2);
        if (label != null && label.length() > 0)
        {
          int w = fm.stringWidth(label) + 6;
          g.setColor(context.getPaintBackground());
          g.fillRect(x + 8, y, w, fm.getHeight());
          g.setColor(context.getPaintForeground());
          g.setFont(context.getPaintFont());
          g.drawString(label, x + 11, y + fm.getAscent());
        }
      }
    };
  }

  public static final String TEXT = "text";
  public static final String TEXT_TEXT = "textText";
  public static final String TEXT_INACTIVE_TEXT = "textInactiveText";
  public static final String TOOL_TIP = "info";

  public static final String INFO_TEXT = "infoText";
}
