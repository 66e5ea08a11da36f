package oracle.dss.graph;

import java.awt.Font;

/**
 * A graph component whose font the graph dialogs edit.
 */
public interface UIGraphFontAttribute
{
    public void setFont(Font font);

    public Font getFont();
}
