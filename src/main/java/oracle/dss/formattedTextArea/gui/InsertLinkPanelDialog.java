package oracle.dss.formattedTextArea.gui;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import oracle.bali.ewt.border.GrayPane;
import oracle.bali.ewt.button.DialogButtonBar;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.olaf.ColorScheme;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.help.HelpContext;

/**
 * Modal dialog that wraps an InsertLinkPanel with OK, Cancel and optional Help buttons. OK is
 * enabled only while there is URL text, unless the panel already had an initial URL.
 */
class InsertLinkPanelDialog extends JDialog implements ActionListener, CaretListener, HelpContext {
	private HelpProvider m_helpProvider = null;
	private boolean m_bHelpEnabled = true;
	InsertLinkPanel m_insertLinkPanel;	
	private String m_strHelpContextID;
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	int m_initialWidth = -1;
	int m_initialHeight = -1;
	
	private ResourceBundle m_rBundle;

	private final Border _sBorder = new EmptyBorder( 6, 6, 8, 5);
	private final Border _sBorderButtons = new EmptyBorder( 8, 10, 0, 10);

	public InsertLinkPanelDialog(Frame parentFrame,boolean bHelpEnabled, ResourceBundle rb, InsertLinkPanel linkPanel, ErrorHandler eh) {
		super(parentFrame);
		_initDialog(bHelpEnabled, rb,linkPanel, eh);
	}
	
	public InsertLinkPanelDialog(Dialog parentFrame, boolean bHelpEnabled, ResourceBundle rb, InsertLinkPanel linkPanel, ErrorHandler eh){
		super(parentFrame);
		_initDialog(bHelpEnabled,rb,linkPanel,eh);
	}
	
	/**
	 * Both constructors funnel here. Any exception during layout is logged through the error
	 * handler and not rethrown, so the dialog can come back only partly built.
	 */
	private void _initDialog(boolean bHelpEnabled, ResourceBundle rBundle, InsertLinkPanel linkPanel, ErrorHandler errorHandler) {
		m_bHelpEnabled = bHelpEnabled;
		m_rBundle = rBundle;
		setTitle(m_rBundle.getString("TextArea - Insert Link"));
		setModal(true);
		try {
			m_insertLinkPanel = linkPanel;
			// init resets the initial size to -1 so the resize listener does not clamp while pack
			// is laying out the components.
			init(); // init before the layout is determined and prepared.
			pack();                        
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frameSize = getSize();
			if (frameSize.height > screenSize.height) {
				frameSize.height = screenSize.height;
			}
			if (frameSize.width > screenSize.width) {
				frameSize.width = screenSize.width;
			}
			// These are recorded only after pack, so they hold the packed size and become the
			// minimum size the resize listener enforces.
			m_initialWidth = getWidth();
			m_initialHeight = getHeight();
			// Centers the dialog using the size clamped to the screen. For example, a 300 by 200
			// dialog on a 1280 by 1024 screen is placed at (490, 412).
			setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		} catch (Exception e) {
			errorHandler.log("Error initiating panel dialog",getClass().getName(),"PanelDialog");
		}
	}

	private void init() throws Exception{
		m_initialWidth = -1;
		m_initialHeight = -1;
		JComponent content = (JComponent) getContentPane();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		content.setBorder(_sBorder);
		content.setBackground(UIManager.getColor(ColorScheme.DARK_LOOK));
		GrayPane gp = new GrayPane(m_insertLinkPanel);
		content.add(gp);

		// Add space between text and cancel/help buttons
		DialogButtonBar buttonPanel = new DialogButtonBar();
		buttonPanel.setBorder(_sBorderButtons);
		
		// Add help button
		if (m_bHelpEnabled) {
			// The help label may carry a mnemonic marker. It is stripped for the visible text and
			// turned into the mnemonic key code.
			String translatedText = m_rBundle.getString("help"); 
			helpButton = new JButton(StringUtils.stripMnemonic(translatedText));
			helpButton.setMnemonic(StringUtils.getMnemonicKeyCode(translatedText));
			buttonPanel.add(helpButton, DialogButtonBar.CONSTRAINT_HELP);
			helpButton.addActionListener(this);
		}

		// OK button
		JPanel pan = new JPanel();
		okButton = new JButton(m_rBundle.getString("OK"));
		buttonPanel.add(okButton, DialogButtonBar.CONSTRAINT_YES);
		okButton.addActionListener(this);
		// If there isn't an initial URL, the OK button starts disabled
		if (m_insertLinkPanel.getInitialURLText().equals("")) {
			okButton.setEnabled(false);
		}
		getRootPane().setDefaultButton(okButton);

		// Cancel button, also triggered by Escape
		cancelButton = new JButton(m_rBundle.getString("cancel"));
		buttonPanel.add(cancelButton, DialogButtonBar.CONSTRAINT_CANCEL);
		cancelButton.addActionListener(this);
		// Escape anywhere in the window fires this listener with the cancel button as the source,
		// so it takes the same path as clicking Cancel.
		cancelButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		getContentPane().add(buttonPanel);
		setResizable(true);
		// Keep the dialog from shrinking below its initial packed size
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
			int originalWidth = getWidth();
			int width = originalWidth;
			int originalHeight = getHeight();
			int height = originalHeight;
			// A value of -1 means pack has not finished yet, so no minimum is enforced during that
			// time.
			if (m_initialWidth != -1) {
				width = Math.max(m_initialWidth, width);
			}
			if (m_initialHeight != -1) {
				height = Math.max(m_initialHeight, height);
			}
			// setSize is called only when the size was actually clamped, which avoids resizing
			// again on every resize event.
			if (originalWidth != width || originalHeight != height) {
				setSize(width, height);
			}
			validate();
			}
		});
		
		addWindowListener(
			new WindowAdapter() {
				public void windowOpened(WindowEvent e) {
				// The URL field gets focus only when link text is already filled in. Otherwise
				// focus stays where Swing puts it by default.
				if(!m_insertLinkPanel.getLinkTextField().getText().equals(""))
				// put focus on default cursor location 
				m_insertLinkPanel.getUrlTextField().requestFocus();
				}
		});
		m_insertLinkPanel.getUrlTextField().addCaretListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == cancelButton) {
			setVisible(false);
			// The parent is repainted after hiding so the area the dialog covered is redrawn
			// before the panel's cancel handling runs.
			this.getParent().repaint();
			m_insertLinkPanel.cancelButton();
		} else if (e.getSource() == okButton) {
				// apply runs before the dialog is hidden, so the panel's values are committed
				// while the modal dialog is still showing.
				m_insertLinkPanel.apply();
				setVisible(false);
		} else if (e.getSource() == helpButton) {
			// When no help is available, nothing is shown and the button does nothing.
			try {
				if (getHelpProvider() != null) {
					getHelpProvider().showHelp(this);
				}
			} catch (HelpUnavailableException ex) {
			}               
		}
	}
	
	public void caretUpdate(CaretEvent e) {
		JTextField urlTextField = m_insertLinkPanel.getUrlTextField();
		String initUrlText = m_insertLinkPanel.getInitialURLText();
		// This only applies when there is no initial URL. With an initial URL, OK stays enabled
		// even if the field is cleared.
		if (e.getSource() == urlTextField  && initUrlText.equals("")) {
		String newText = urlTextField .getText();
		if (newText.length() > 0) {
			// If there is URL text, enable the OK button
			okButton.setEnabled(true);
		} else {
			// If there isn't any URL text, disable the OK button
			okButton.setEnabled(false);
		}
		}
	}
		/**
	 * Get the fully qualified classname for the Help ContextID
	 * for this component.
	 * @return String classname
	 */
	public String getHelpContextID() {
		// The value passed to setHelpContextID is stored but not returned here.
		return getClass().getName();
	}

	/**
	 * Stores the context ID that identifies the help for the component.
	 * getHelpContextID always returns the full class name of this class.
	 * @param strHelpContextID the context ID
	 */
	public void setHelpContextID(String strHelpContextID) {
		m_strHelpContextID = strHelpContextID;
	}

	/**
	 * Sets whether help is enabled for this context
	 * @param bValue true to enable help
	 */
	public void setHelpEnabled(boolean bValue) {
		m_bHelpEnabled = bValue;
	}

	/**
	 * Get whether help is enabled
	 * @return true when help is enabled
	 */
	public boolean isHelpEnabled() {
		return m_bHelpEnabled;
	}

	/**
	 * Set the help provider 
	 * @param helpProvider
	 */
	public void setHelpProvider(HelpProvider helpProvider) {
		m_helpProvider = helpProvider;
	}

	/**
	 * Gets the helpProvider
	 * @return helpProvider 
	 */
	public HelpProvider getHelpProvider() {
		return m_helpProvider;
	}
}
