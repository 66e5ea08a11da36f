package oracle.dss.gridView.gui;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.util.help.HelpContext;

/**
 * Dialog asking whether values above or below a given threshold are desirable; the threshold text
 * is only shown in messages, never parsed.
 */
public class StoplightThresholdDialog
        extends JEWTDialog
        implements HelpContext {


    /**
     * Value that should be passed to {@link #setDesirableValue} if desired
     * values are greater than this threshold.
     */
    public final static int GREATER_THAN_THRESHOLD = 0;

    /**
     * Value that should be passed to {@link #setDesirableValue} if desired
     * values are less than this threshold.
     */
    public final static int LESS_THAN_THRESHOLD = 1;


    public StoplightThresholdDialog(Frame parent, Locale locale, String threshold) {
        // The parent is passed through before the locale is set, so no bundle exists yet; the
        // title is set later in _initialize.
        super(parent, null, 7);
        // Must run before _initialize, which reads every label from the bundle this call loads.
        setLocale(locale);
        this.m_threshold = threshold;
        _initialize();
        setResizable(true);
    }

    /**
     * Same as the Frame constructor, for a dialog parent.
     */
    public StoplightThresholdDialog(Dialog parent, Locale locale, String threshold) {
        super(parent, null, 7);
        setLocale(locale);
        this.m_threshold = threshold;
        _initialize();
        setResizable(true);
    }

    /**
     * A null locale falls back to the JVM default locale when loading the bundle.
     */
    private void updateResourceBundle(Locale loc) {
        if (loc != null) {
            m_bundle = ResourceBundle.getBundle(
                    "oracle.dss.gridView.gui.resource.GridviewGUIBundle", loc);
        } else {
            m_bundle = ResourceBundle.getBundle(
                    "oracle.dss.gridView.gui.resource.GridviewGUIBundle");
        }
    }

    /**
     * Sets the locale and reloads the resource bundle for it.
     */
    public void setLocale(Locale loc) {
        // This override also runs from the superclass constructor, before field initializers, so
        // it must not rely on fields other than the bundle.
        super.setLocale(loc);
        updateResourceBundle(loc);
    }

    /**
     * Sets whether greater values or lesser values are defined as desired.
     *
     * @param value <code>true</code> if greater values are desirable;
     *              <code>false</code> if lesser values are desirable.
     */
    public void setDesirableValue(boolean value) {
        // The two buttons share a ButtonGroup, so selecting one clears the other.
        if (value)
            m_greater.setSelected(true);
        else
            m_less.setSelected(true);
    }


    /**
     * Retrieves whether greater values or lesser values are defined as desired.
     *
     * @return {@link #GREATER_THAN_THRESHOLD} if greater values are desirable;
     *         {@link #LESS_THAN_THRESHOLD} if lesser values are desirable.
     */
    public int getDesirableValue() {
        // Exactly one button is always selected because greater starts selected and the group
        // keeps one on.
        if (m_greater.isSelected()) {
            return GREATER_THAN_THRESHOLD;
        }

        return LESS_THAN_THRESHOLD;
    }


    /**
     * Sets the help provider associated with this component.
     * <p>
     *
     * @param helpProvider the help provider.
     * @see oracle.bali.ewt.help.HelpProvider
     */
    public void setHelpProvider(HelpProvider helpProvider) {
        m_helpProvider = helpProvider;
        // Help is attached to the content pane, so this must be called after _initialize has set
        // it.
        HelpUtils.setHelpProvider((JComponent) this.getContent(), m_helpProvider);
    }

    /**
     * Retrieves the help provider associated with this component.
     * <p>
     *
     * @return the help provider.
     * @see oracle.bali.ewt.help.HelpProvider
     */
    public HelpProvider getHelpProvider() {
        return m_helpProvider;
    }


    /**
     * Gets the ID used to identify this component in an help system.
     */
    public String getHelpContextID() {
        if (m_strHelpContextID != null) {
            return m_strHelpContextID;
        }
        // Without an explicit ID the fully qualified class name is used.
        return this.getClass().getName();
    }

    /**
     * This ID overrides the default ID used to identify this component in a help system.
     * <p> The ID is also used to display context sensitive help if an {@link oracle.bali.ewt.help.HelpProvider}
     * is provided.
     *
     * @param strHelpContextID the ID used to identify this component.
     */
    public void setHelpContextID(String strHelpContextID) {
        m_strHelpContextID = strHelpContextID;
        // Passes the resolved ID, so setting null restores the class-name default on the content.
        HelpUtils.setHelpID((JComponent) this.getContent(), getHelpContextID());
    }


    /**
     * Sets whether help system should be used for this component.
     *
     * @param bValue <CODE>true</CODE> to enable the help system;
     *               otherwise <code>false</code> if help system should be disabled.
     */
    public void setHelpEnabled(boolean bValue) {
        m_bHelpEnabled = bValue;
    }

    /**
     * Gets whether help system should be used for this component.
     * <p>
     *
     * @return <CODE>true</CODE> if the help system is enabled.
     */
    public boolean isHelpEnabled() {
        return m_bHelpEnabled;
    }


    /**
     * Builds the whole UI; needs m_bundle and m_threshold set first.
     */
    private void _initialize() {
        try {
            setTitle(m_bundle.getString("STOPLIGHTTHRESHOLD.TITLE"));

            MultiLineLabel _instruction = new MultiLineLabel();
            _instruction.setPreferredRows(2);
            _instruction.setTextWrapper(WordWrapper.getTextWrapper());
            _instruction.setText(m_bundle.getString("STOPLIGHTTHRESHOLD.INSTRUCTION"));

            MultiLineLabel _instruction2 = new MultiLineLabel();
            _instruction2.setPreferredRows(2);
            _instruction2.setTextWrapper(WordWrapper.getTextWrapper());
            // The threshold fills placeholder {0}; a null threshold is printed as "null".
            _instruction2.setText(MessageFormat.format(
                    m_bundle.getString("STOPLIGHTTHRESHOLD.INSTRUCTION2"),
                    new String[]{m_threshold}));

            JLabel _desirableValues = new JLabel();
            _desirableValues.setAlignmentX(Component.LEFT_ALIGNMENT);
            _desirableValues.setAlignmentY(Component.TOP_ALIGNMENT);
            _desirableValues.setText(m_bundle.getString("STOPLIGHTTHRESHOLD.DESIRABLE"));

            m_greater = new JRadioButton();
            // Default answer is greater-than, which also guarantees getDesirableValue has a
            // selected button.
            m_greater.setSelected(true);
            m_greater.setAlignmentX(Component.LEFT_ALIGNMENT);
            m_greater.setAlignmentY(Component.TOP_ALIGNMENT);
            // The resource string carries a mnemonic marker; it is stripped from the label and
            // turned into a key code.
            String translatedText = MessageFormat.format(m_bundle.getString("STOPLIGHTTHRESHOLD.GREATER"),
                    new String[]{m_threshold});
            m_greater.setText(StringUtils.stripMnemonic(translatedText));
            m_greater.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));

            m_less = new JRadioButton();
            m_less.setAlignmentX(Component.LEFT_ALIGNMENT);
            m_less.setAlignmentY(Component.TOP_ALIGNMENT);
            translatedText = MessageFormat.format(m_bundle.getString("STOPLIGHTTHRESHOLD.LESS"),
                    new String[]{m_threshold});
            m_less.setText(StringUtils.stripMnemonic(translatedText));
            m_less.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));

            ButtonGroup _group = new ButtonGroup();
            _group.add(m_greater);
            _group.add(m_less);

            JLabel _imageLabel = new JLabel();
            // The image is looked up relative to this class's package.
            ImageIcon _icon = new ImageIcon(ImageUtils.getImageResource(
                    Class.forName("oracle.dss.gridView.gui.StoplightThresholdDialog"),
                    "images/Warn.gif"));
            _imageLabel.setIcon(_icon);

            JPanel _mainPanel = new JPanel();
            GridBagLayout gridBag = new GridBagLayout();
            _mainPanel.setLayout(gridBag);

            GridBagConstraints c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;


            // left column

            _mainPanel.add(Box.createHorizontalStrut(10));

            // Grid positions only order cells; gridx 10 and 25 give two columns with the image to
            // the left.
            c.gridx = 10;
            gridBag.setConstraints(_imageLabel, c);
            _mainPanel.add(_imageLabel);

            _mainPanel.add(Box.createHorizontalStrut(15));

            // right column

            c.weightx = 1;
            c.gridx += 15;
            c.gridwidth = GridBagConstraints.REMAINDER;
            gridBag.setConstraints(_instruction, c);
            // Only the second instruction takes extra vertical space.
            c.weighty = 1;
            gridBag.setConstraints(_instruction2, c);

            _mainPanel.add(_instruction);
            _mainPanel.add(_instruction2);

            _mainPanel.add(Box.createVerticalStrut(10));

            // Moves the radio rows below the instructions; RELATIVE then stacks each after the
            // last.
            c.gridy += 10;
            c.gridheight = 1;
            c.weightx = 1;
            c.weighty = 0;
            gridBag.setConstraints(_desirableValues, c);
            c.gridy = GridBagConstraints.RELATIVE;
            gridBag.setConstraints(m_greater, c);
            gridBag.setConstraints(m_less, c);

            _mainPanel.add(_desirableValues);
            _mainPanel.add(m_greater);
            _mainPanel.add(m_less);

            _mainPanel.add(Box.createVerticalGlue());


            _mainPanel.add(Box.createVerticalStrut(10));

            setContent(_mainPanel);

            // Sizes the content to its preferred size so the dialog packs around the layout.
            getContent().setSize(_mainPanel.getPreferredSize());
        } catch (Throwable t) {
            // Class.forName and bundle lookups may throw; the throwable is passed on unchanged.
            throw rethrow(t);
        }
    }

    // Rethrows a checked exception without wrapping or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable, checked or not, leaves without
        // wrapping; the return type only lets callers write throw.
        throw (T) thrown;
    }

    private ResourceBundle m_bundle;
    private JRadioButton m_greater;
    private JRadioButton m_less;
    private HelpProvider m_helpProvider;
    private boolean m_bHelpEnabled;
    private String m_strHelpContextID;
    private String m_threshold;
    /**
     * Desirability is read from the buttons, not from this field.
     */
    private boolean m_desirableValue;

}
