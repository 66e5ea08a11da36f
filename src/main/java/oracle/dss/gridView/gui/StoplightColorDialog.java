package oracle.dss.gridView.gui;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.help.HelpProvider;
import oracle.dss.gridView.UIGridView;

/**
 * The dialog that edits the three colours of stoplight formats: unacceptable, acceptable and
 * desirable.
 */
public class StoplightColorDialog extends JEWTDialog
{
    private final ColorChoice m_unacceptable = new ColorChoice();
    private final ColorChoice m_acceptable = new ColorChoice();
    private final ColorChoice m_desirable = new ColorChoice();
    private HelpProvider m_helpProvider;

    public StoplightColorDialog(Frame parent, UIGridView gridView, Color unacceptable, Color acceptable, Color desirable)
    {
        super(parent, "Stoplight Colors", BUTTON_OK | BUTTON_CANCEL);
        init(unacceptable, acceptable, desirable);
    }

    public StoplightColorDialog(Dialog parent, UIGridView gridView, Color unacceptable, Color acceptable, Color desirable)
    {
        super(parent, "Stoplight Colors", BUTTON_OK | BUTTON_CANCEL);
        init(unacceptable, acceptable, desirable);
    }

    private void init(Color unacceptable, Color acceptable, Color desirable)
    {
        m_unacceptable.setSelectedColor(unacceptable);
        m_acceptable.setSelectedColor(acceptable);
        m_desirable.setSelectedColor(desirable);
        JPanel p = new JPanel(new GridLayout(3, 2, 6, 6));
        p.add(new JLabel("Unacceptable"));
        p.add(m_unacceptable);
        p.add(new JLabel("Acceptable"));
        p.add(m_acceptable);
        p.add(new JLabel("Desirable"));
        p.add(m_desirable);
        setContent(p);
        pack();
    }

    public void setHelpProvider(HelpProvider provider)  {m_helpProvider = provider;}
    public Color getUnacceptableColor()  {return m_unacceptable.getSelectedColor();}
    public Color getAcceptableColor()    {return m_acceptable.getSelectedColor();}
    public Color getDesirableColor()     {return m_desirable.getSelectedColor();}
}
