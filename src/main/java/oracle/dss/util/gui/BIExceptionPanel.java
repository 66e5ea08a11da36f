/*
 * Lays out an error icon and a word-wrapped message above a Show/Hide Details button and a details
 * panel that starts empty. Each click flips the button's label and calls showHideDetail. Showing
 * builds a list of the exception chain's localized messages plus a read-only stack trace area, and
 * hiding removes them. The list is the selection source for valueChanged, which prints the
 * selected throwable's trace into the text area. The panel resizes the dialog it was given: it
 * packs it when details appear and restores the size saved then when they are hidden, so that
 * dialog should be the one holding this panel.
 */
package oracle.dss.util.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.util.BIException;

/**
  * BIException Panel to display exceptions
  */
public class BIExceptionPanel extends JPanel implements ListSelectionListener
{
  private Throwable m_exception;
  private String  m_message;
  /**
   * True while the details are built and shown; both the button label and showHideDetail branch on
   * it.
   */
  boolean m_detailVisible;
  private JList m_expList;
  private JTextArea m_stkTxtArea;
  /**
   * Container that showHideDetail fills with the list and trace panels and empties again.
   */
  private JPanel m_expStackPanel;
  private JDialog m_dialog;

  ResourceBundle  m_bundle;

  /**
   * Dialog size captured just before the details are shown and restored when they are hidden.
   */
  private Dimension m_prevDim;
        
  /**
   * Constructs a BIExceptionPanel showing the exception.
   */

  public BIExceptionPanel(JDialog dialog, Throwable excp, String msg, ResourceBundle bundle)
  {
    m_dialog = dialog;
    m_exception = excp;
    m_bundle = bundle;
    m_message = msg;
    init();
  }

  public void init()
  {
    m_detailVisible = false;

    String showStr = m_bundle.getString("Show Details");
    final JButton showHide = new JButton(StringUtils.stripMnemonic(showStr));
    showHide.setMnemonic(StringUtils.getMnemonicKeyCode(showStr));

    m_expList = new JList();

    // Created once with 10 rows and 20 columns and reused across toggles; it is read-only so the
    // trace cannot be altered.
    m_stkTxtArea = new JTextArea(10, 20);
    m_stkTxtArea.setEditable(false);
    
    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    // The icon is a borderless button that never paints focus and is aligned top-left, so it sits
    // beside the message like a plain image.
    JButton iconButton = new JButton(new ImageIcon(ImageUtils.getImageResource(this.getClass(), "/oracle/bali/ewt/olaf/icons/Error.gif")));
    iconButton.setFocusPainted(false);
    iconButton.setHorizontalAlignment(SwingConstants.LEFT);
    iconButton.setVerticalAlignment(SwingConstants.TOP);
    iconButton.setBorder(BorderFactory.createEmptyBorder());
          
    JPanel errPanel = new JPanel(new BorderLayout());

    MultiLineLabel errLabel = new MultiLineLabel(WordWrapper.getTextWrapper(), m_message);

    errPanel.add(iconButton, BorderLayout.WEST);
    errPanel.add(errLabel, BorderLayout.CENTER);

    this.add(errPanel);

    JPanel _showButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    _showButtonPanel.add(showHide);

    this.add(_showButtonPanel);

    m_expStackPanel = new JPanel(new BorderLayout(5, 5));
    this.add(m_expStackPanel);


    showHide.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent event)
      {

        // The label is switched before showHideDetail flips m_detailVisible, so it follows the
        // state being entered: hidden details get "Hide Details" as they open.
        if (m_detailVisible)
        {
          showHide.setText(StringUtils.stripMnemonic(m_bundle.getString("Show Details")));
        }
        else
        {
          showHide.setText(StringUtils.stripMnemonic(m_bundle.getString("Hide Details")));
        }

        showHideDetail();
      }
    });

  }

  public void valueChanged(ListSelectionEvent e)
  {
    Throwable _thr = null;
    
    // For a BIException the selected row indexes its element list, since showHideDetail fills the
    // rows in element order; otherwise the single row maps to the one throwable.
    if (m_exception instanceof BIException)
      _thr = ((BIException)m_exception).elementAt(m_expList.getSelectedIndex());
    else
      _thr = m_exception;
    
    // If no throwable is found the previous text stays, but the caret still moves to the top so
    // the start of the trace is visible.
    if (_thr != null)
    {
      StringWriter _strWrt = new StringWriter();
      PrintWriter _prtWrt = new PrintWriter(_strWrt);
  
      _thr.printStackTrace(_prtWrt);
      m_stkTxtArea.setText(_strWrt.toString());
    }
    
    m_stkTxtArea.setCaretPosition(0);
  }
  
  public void showHideDetail()
  {
   if (!m_detailVisible)
    {
      // Saved before pack enlarges the dialog, so hiding can return to this size.
      m_prevDim = m_dialog.getSize();

      if (m_exception instanceof BIException)  
      {
        // Each element's localized message becomes one row, so a chain of three errors gives three
        // rows in the same order as elementAt.
        Vector vec = new Vector(((BIException)m_exception).size());
        Enumeration enumeration = ((BIException)m_exception).elements();
        while (enumeration.hasMoreElements())
        {
          vec.addElement(((Throwable)enumeration.nextElement()).getLocalizedMessage());
        }
        m_expList.setListData(vec);
      }
      else
      {      
        m_expList.setListData(new Object[]{m_exception.getLocalizedMessage()});
      }
  
      // Background taken from the look-and-feel's darkLook color.
      m_expList.setBackground(UIManager.getColor("darkLook"));
      // This runs on every show. The listener is removed again when the details are hidden.
      m_expList.addListSelectionListener(this);
  
      String _expStr = m_bundle.getString("Exception chain");
      JLabel _expLabel = new JLabel(StringUtils.stripMnemonic(_expStr));
      _expLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(_expStr));
      _expLabel.setLabelFor(m_expList);
  
      JScrollPane _expListPane = new JScrollPane(m_expList);
  
      JPanel _expPanel= new JPanel(new BorderLayout());
      _expPanel.add(_expLabel, BorderLayout.NORTH);
      _expPanel.add(_expListPane, BorderLayout.CENTER);
      _expPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
      // A fixed preferred height of 150 keeps the list compact above the stack trace, which takes
      // the remaining center space.
      _expPanel.setPreferredSize(new Dimension(500, 150));
  
      m_expStackPanel.add(_expPanel, BorderLayout.NORTH);
  
      String _stkStr = m_bundle.getString("Stack trace");
      JLabel _stkLabel = new JLabel(StringUtils.stripMnemonic(_stkStr));
      _stkLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(_stkStr));
      _stkLabel.setLabelFor(m_stkTxtArea);
  
      JScrollPane m_stackTracePane = new JScrollPane(m_stkTxtArea);
  
      JPanel _stkPanel= new JPanel(new BorderLayout());
      _stkPanel.add(_stkLabel, BorderLayout.NORTH);
      _stkPanel.add(m_stackTracePane, BorderLayout.CENTER);
      _stkPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
  
      m_expStackPanel.add(_stkPanel, BorderLayout.CENTER);
      
      // Selecting row 0 fires valueChanged through the listener added above, filling the text area
      // with the first trace before the dialog is packed.
      m_expList.setSelectedIndex(0);
  
      // pack sizes the dialog to its new preferred size including the details, and show redisplays
      // it.
      m_dialog.pack();
      m_dialog.show();
      m_detailVisible = true;
    }
    else
    {
      // Hiding discards the list and trace panels, which the next show rebuilds from scratch; the
      // list and text area objects themselves are kept.
      m_expStackPanel.removeAll();
      m_expList.removeListSelectionListener(this);
      m_dialog.setSize(m_prevDim);
      m_dialog.show();
      m_detailVisible = false;
      return;
    }

  }

}
