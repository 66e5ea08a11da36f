// Stand-in for the outside UI toolkit's oracle.bali.ewt.border.TitledPane: a pane with a title above its content.
// Written from its callers, on Swing.
package oracle.bali.ewt.border;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class TitledPane extends JPanel
{
    private Component m_title;
    private Component m_content;

    public TitledPane(Component title, Component content)
    {
        super(new BorderLayout(0, 4));
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        setTitle(title);
        setContent(content);
    }

    public void setTitle(Component title)
    {
        if (m_title != null)
            remove(m_title);
        m_title = title;
        if (title != null)
            add(title, BorderLayout.NORTH);
        revalidate();
    }

    public Component getTitle()
    {
        return m_title;
    }

    public void setContent(Component content)
    {
        if (m_content != null)
            remove(m_content);
        m_content = content;
        if (content != null)
            add(content, BorderLayout.CENTER);
        revalidate();
    }

    public Component getContent()
    {
        return m_content;
    }
}
