package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Font;

/**
 * Default font and colours taken from a style sheet, for a view whose styles are not set.
 * A null value leaves the view's own default.
 */
public interface CSSStyleDefaults
{
    public Font getFont();

    public Color getForeground();

    public Color getBackground();
}
