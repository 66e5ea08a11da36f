// Stand-in for the outside UI toolkit's oracle.bali.ewt.button.PopupButton: a button that carries
// a popup menu. Written from its callers, on Swing.
package oracle.bali.ewt.button;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;

public class PopupButton extends JButton
{
    private JPopupMenu m_popup;

    public PopupButton(Icon icon)
    {
        super(icon);
    }

    public PopupButton(String text, Icon icon)
    {
        super(text, icon);
    }

    public void setPopupMenu(JPopupMenu popup)
    {
        m_popup = popup;
    }

    public JPopupMenu getPopupMenu()
    {
        return m_popup;
    }
}
