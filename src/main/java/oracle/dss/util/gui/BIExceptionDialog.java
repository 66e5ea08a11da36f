/*
 * Shows a throwable in a resizable dialog whose content is a BIExceptionPanel, with a Save button
 * that writes stack traces to a file the user picks. Both constructors store the throwable before
 * calling init. init loads the locale's resource bundle first, because the title, the default
 * message and the button labels all come from it. The Save listener calls saveStackTrace, which
 * writes every chained element for a BIException and otherwise the single throwable. The help
 * setters forward to the content component, so they work only after init has set the content.
 */
package oracle.dss.util.gui;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.olaf.OracleLookAndFeel;
import oracle.bali.share.nls.StringUtils;
import oracle.dss.util.BIException;
import oracle.dss.util.help.HelpContext;

/**
  * BIException Dialog to display exceptions
  */
public class BIExceptionDialog extends JEWTDialog implements HelpContext
{
  /**
   * Throwable shown and saved; it may be a BIException, whose elements are treated as a chain of
   * errors.
   */
  private Throwable m_exception;
  private String m_errMsg;

  /** Resource bundle */
  private ResourceBundle m_bundle;

  /** Help id */
  private String m_strHelpContextID;

  /** Help provider */
  private HelpProvider m_helpProvider;

  /** Help enabled */
  private boolean m_bHelpEnabled;


  /**
   * Constructs a BIExceptionDialog with Frame, Excpetion, Title String, Error Msg String, Locale.
   */
  public BIExceptionDialog(Frame f, Throwable excp, String title, String errMsg, Locale locale)
  {
    super(f);
    m_exception = excp;
    init(locale, title, errMsg);
  }


  /**
   * Constructs a BIExceptionDialog with Dialog, Excpetion, Title String, Error Msg String, Locale.
   */
  public BIExceptionDialog(Dialog d, Throwable excp, String title, String errMsg, Locale locale)
  {
    super(d);
    m_exception = excp;
    init(locale, title, errMsg);
  }


  private void init(Locale locale, String title, String errMsg)
  {
    // A null locale falls back to the JVM default, so the bundle is always looked up with some
    // locale.
    if (locale != null)
    {
      loadResources(locale);
    }
    else
    {
      loadResources(Locale.getDefault());
    }

    // A null title or message is replaced by a localized default from the bundle.
    if (title != null)
    {
      setTitle(title);
    }
    else
    {
      setTitle(m_bundle.getString("BIException Dialog"));
    }

    if (errMsg != null)
    {
      m_errMsg = errMsg;
    }
    else
    {
      m_errMsg = m_bundle.getString("An application error has occured");
    }

    // Button mask 5 and default button 1 are JEWTDialog button flags
    setButtonMask(5);

    // The bundle string carries a mnemonic marker, which is stripped for the label and turned into
    // the key code; the OK button is handled the same way below.
    String _saveStr = m_bundle.getString("Save");
    JButton save = new JButton(StringUtils.stripMnemonic(_saveStr));
    save.setMnemonic(StringUtils.getMnemonicKeyCode(_saveStr));
    addCustomButton(save);

    String _okStr = m_bundle.getString("OK");
    setOKButtonMnemonic(StringUtils.getMnemonicKeyCode(_okStr));

    setDefaultButton(1);

    // The panel receives this dialog so it can repack and resize it when the details are toggled.
    setContent(new BIExceptionPanel(this, m_exception, m_errMsg, m_bundle));

    setResizable(true);

    save.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent event)
      {
        saveStackTrace();
      }
    });
  }


  private void saveStackTrace()
  {
    JFileChooser chooser = new JFileChooser();
    // The chooser starts in the process's working directory.
    chooser.setCurrentDirectory(new File("."));
    int returnVal = chooser.showSaveDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      File file = chooser.getSelectedFile();
      FileWriter writer = null;
      try
      {
        writer = new FileWriter(file);
        StringWriter _strWrt = new StringWriter();
        PrintWriter _prtWrt = new PrintWriter(_strWrt);

        // Traces are collected in memory first so the file gets a single write; a BIException of
        // size 0 produces an empty file.
        if (m_exception instanceof BIException)
        {
          int size = ((BIException)m_exception).size();
          for (int i=0;i<size;i++)
            ((BIException)m_exception).elementAt(i).printStackTrace(_prtWrt);
        }
        else
        {
          m_exception.printStackTrace(_prtWrt);
        }

        String _str = _strWrt.toString();      
        writer.write(_str, 0, _str.length());
        writer.close();
      }
      catch(Exception e)
      {
        // Any failure while creating or writing the file is reported in an error box with this
        // dialog's title instead of being thrown.
        JOptionPane.showMessageDialog(this, e.toString(), getTitle(), JOptionPane.ERROR_MESSAGE);
      }
      finally
      {
        // Closes the writer on every path; an IOException from this close is ignored.
        if (writer != null)
        {
          try
          {
            writer.close();
          }
          catch (IOException e)
          {
          }
        }
      }
    }
  }  


  /**
   * Load resources
   * 
   */
  private void loadResources(Locale locale)
  {
    try
    {
        // If the lookup throws, the trace is printed and m_bundle is left unchanged.
        m_bundle = ResourceBundle.getBundle("oracle.dss.util.gui.resource.UtilGUIBundle", locale);
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }
  }


  /**
   * Display the dialog
   * 
   */
  public void display()
  {
    runDialog();
  }  

  /** 
   * Get help context id
   */ 
  public String getHelpContextID()
  {
    // The ID comes from the runtime class name, so a subclass gets its own ID.
    return this.getClass().getName();
  }


  /**
   * Set help context id
   */
  public void setHelpContextID(String strHelpContextID)
  {
    m_strHelpContextID = strHelpContextID;
    // Registers the value of getHelpContextID, the class name, on the content panel.
    HelpUtils.setHelpID((JComponent)getContent(), getHelpContextID());
  }

  /**
   * Set help provider
   */
  public void setHelpProvider(HelpProvider helpProvider)
  {
    m_helpProvider = helpProvider;
    // Attaches the provider to the content panel, which init has already set.
    HelpUtils.setHelpProvider((JComponent)getContent(), m_helpProvider);
  }

  
  /**
   * Get help provider
   */
  public HelpProvider getHelpProvider()
  {
    return m_helpProvider;
  }

  /**
   * Set if help is enabled
   */  
  public void setHelpEnabled(boolean bValue)
  {
    m_bHelpEnabled = bValue;
  }

  
  /**
   * Returns true if help is enabled
   */
  public boolean isHelpEnabled()
  {
    return m_bHelpEnabled;
  }


  public static void main(String[] args)
  {
    try
    {
      UIManager.setLookAndFeel(new OracleLookAndFeel());
    }
    catch (UnsupportedLookAndFeelException e)
    {
    }

    String strMsg = "To add items to the query of your Presentation, select the items from the Available list and move them to the Selected list.";

    // Passing a null title and locale makes the dialog use the bundle's default title and the
    // default locale.
    BIExceptionDialog h = new BIExceptionDialog(new Frame(), new Exception("Not good."), null, strMsg, null);

    h.display();
    
    // Exits once display returns, ending the demo process.
    System.exit(0);
  }

}
