package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Font;

/**
 * The properties of a title that are saved to and read from XML (see BaseTitleXML).
 * Style property and override flag indexes: 0 font name, 1 font size, 2 bold, 3 italic,
 * 4 foreground, 5 background, 6 underline, 7 horizontal alignment.
 */
public interface BaseTitleAttributes
{
    public String getComponentName();

    public void setText(String text);

    public String getUnParseText();

    public void setVisible(boolean visible);

    public boolean isVisible();

    public void setStyleProperty(int property, String value);

    public boolean isUserOverrideFlag(int property);

    public void setFont(Font font);

    public Font getFont();

    public void setHorizontalAlignment(int alignment);

    public int getHorizontalAlignment();

    public void setForeground(Color color);

    public Color getForeground();

    public void setBackground(Color color);

    public Color getBackground();

    public void setUnderline(boolean underline);

    public boolean isUnderline();
}
