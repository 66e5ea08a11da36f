// Stand-in for the outside UI toolkit's oracle.bali.ewt.dialog.JEWTDialog: a modal dialog with a
// content component above a row of standard buttons (OK, Cancel, Help) and custom buttons.
// Written from its callers, on Swing.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class JEWTDialog extends JDialog
{
    public static final int BUTTON_OK = 1;
    public static final int BUTTON_CANCEL = 2;
    public static final int BUTTON_HELP = 4;

    private final JPanel m_buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private final JPanel m_custom = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private final JButton m_ok = new JButton("OK");
    private final JButton m_cancel = new JButton("Cancel");
    private final JButton m_help = new JButton("Help");
    private Component m_content;
    private int m_buttonMask = BUTTON_OK | BUTTON_CANCEL;
    private boolean m_okPressed;

    public JEWTDialog(Frame owner)
    {
        super(owner);
        init();
    }

    public JEWTDialog(Dialog owner)
    {
        super(owner);
        init();
    }

    /** A dialog with the title and the standard buttons of the mask (BUTTON_OK, BUTTON_CANCEL, BUTTON_HELP). */
    public JEWTDialog(Frame owner, String title, int buttonMask)
    {
        this(owner);
        if (title != null)
            setTitle(title);
        setButtonMask(buttonMask);
    }

    public JEWTDialog(Dialog owner, String title, int buttonMask)
    {
        this(owner);
        if (title != null)
            setTitle(title);
        setButtonMask(buttonMask);
    }

    private void init()
    {
        setModal(true);
        JPanel south = new JPanel(new BorderLayout());
        south.setBorder(BorderFactory.createEmptyBorder(4, 8, 8, 8));
        south.add(m_custom, BorderLayout.WEST);
        south.add(m_buttons, BorderLayout.EAST);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(south, BorderLayout.SOUTH);
        m_ok.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_okPressed = true;
                setVisible(false);
            }
        });
        m_cancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_okPressed = false;
                setVisible(false);
            }
        });
        layoutButtons();
    }

    private void layoutButtons()
    {
        m_buttons.removeAll();
        if ((m_buttonMask & BUTTON_OK) != 0)
            m_buttons.add(m_ok);
        if ((m_buttonMask & BUTTON_CANCEL) != 0)
            m_buttons.add(m_cancel);
        if ((m_buttonMask & BUTTON_HELP) != 0)
            m_buttons.add(m_help);
        m_buttons.revalidate();
    }

    /** Which standard buttons show: BUTTON_OK, BUTTON_CANCEL and BUTTON_HELP or'ed together. */
    public void setButtonMask(int mask)
    {
        m_buttonMask = mask;
        layoutButtons();
    }

    public void addCustomButton(JButton button)
    {
        m_custom.add(button);
        m_custom.revalidate();
    }

    public void setOKButtonMnemonic(int keyCode)
    {
        m_ok.setMnemonic(keyCode);
    }

    /** Makes the standard button of the given mask bit the default button. */
    public void setDefaultButton(int button)
    {
        JButton b = button == BUTTON_OK ? m_ok : button == BUTTON_CANCEL ? m_cancel : button == BUTTON_HELP ? m_help : null;
        getRootPane().setDefaultButton(b);
    }

    public JButton getHelpButton()
    {
        return m_help;
    }

    public void setContent(Component content)
    {
        if (m_content != null)
            getContentPane().remove(m_content);
        m_content = content;
        if (content != null)
            getContentPane().add(content, BorderLayout.CENTER);
    }

    public Component getContent()
    {
        return m_content;
    }

    /** Shows the dialog (modal) centred on its owner; true when it was closed with OK. */
    public boolean runDialog()
    {
        m_okPressed = false;
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
        return m_okPressed;
    }
}
