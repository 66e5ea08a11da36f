package oracle.dss.dataView;

import java.awt.Font;

/**
 * A view component whose text is drawn in a font of its own.
 */
public interface FontAttribute
{
    public Font getFont();

    public void setFont(Font font);
}
