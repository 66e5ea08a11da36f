package oracle.dss.formattedTextArea.gui;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.graphics.ImageUtils;

/** 
 * This class has helper methods that are used by the formatted text
 * area panels.
 */
class FTAPanelUtil
{

  // image file names
  private static final String stopImageFileName = "images/stop.gif";
  private static final String warnImageFileName = "images/warn.gif";
  
  // constructor
  private FTAPanelUtil() {
  }
  
  /**
   * displayErrorMessage - display the error message passed
   * @param strError the error message.
   * @param parent reference to parent component.
   * @param parentName title of parent component.
   */
  public static void displayErrorMessage(String strError, Component parent, String parentName)
  {
    ImageIcon errorIcon = null;
        
    try
    {
      // The icon is loaded relative to the parent's class, so the image has to be on that class's
      // resource path; if loading fails the icon stays null and the dialog still appears.
      errorIcon = new ImageIcon(
        ImageUtils.getImageResource(parent.getClass(),stopImageFileName));
    }
    catch (Exception e) // UI might not work with no icon
    {
    }

    JOptionPane j = new JOptionPane(strError,JOptionPane.ERROR_MESSAGE,
    JOptionPane.DEFAULT_OPTION,errorIcon);

    JDialog errorDialog = j.createDialog(parent,parentName);
    // show() on a modal dialog blocks the caller until the user closes it.
    errorDialog.show();
  }

  /**
   * displayWarningMessage - display the warning message passed
   * @param strWarning the warning message.
   * @param parent reference to parent component.
   * @param parentName title of parent component.
   * @return true if "Yes" is chosen, false otherwise.
   */
  public static boolean displayWarningMessage(String strWarning,
                                                  Component parent, String parentName)
  {
    // Warning messages.
    ImageIcon warnIcon = null;
    
    try
    {
      warnIcon = new ImageIcon(
        ImageUtils.getImageResource(parent.getClass(),warnImageFileName));
    }
    catch (Exception e) // UI might not work with no icon
    {
    }

    // Closing the dialog without choosing returns a value other than YES_OPTION, so it counts as a
    // "No".
    int response = JOptionPane.showConfirmDialog(
      parent,strWarning,parentName,JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,
      warnIcon);
    if(response == JOptionPane.YES_OPTION)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  
 /**
   * setInitialFocusComponent sets the focus to the specified component
   * only when the component is physically being displayed, i.e. when
   * isShowing() returns true for the component.  This method extends
   * the capability of Component.requestFocus() which sometimes does not
   * set the focus on the specified component due to a UI problem with
   * not being able to set the focus to unavailable window.
   * @param c component to set focus on
   */
  public static void setInitialFocusComponent(final JComponent c)
  {
    if (c != null)
    {
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          if (!c.isShowing())
          {
            SwingUtilities.invokeLater(this);
            return;
          }
          boolean isShowing = false;
          // This loop runs on the event thread and is reached only once the component is
          // showing, so it finishes in one pass.
          while (!isShowing)
          {
            if (c.isShowing())
            {
              // climb up the parent hierarchy of component c until
              // a Window object is found.  This will be the Window
              // object that we want to be initially focused.
              Component window = c;
              // This climb assumes a Window ancestor exists once the component is showing;
              // reaching null would throw before the check below.
              while (!(window instanceof Window))
              {
                window = window.getParent();
              }
              if (window  != null && window instanceof Window)
              {
                final Window w = (Window)window;
                
                w.addWindowListener(new WindowAdapter() 
                {
                  public void windowOpened(WindowEvent e) 
                  {
                    c.requestFocus();
                    // The listener removes itself after its first call, so focus is requested only
                    // when the window first opens.
                    w.removeWindowListener(this);
                  }
                });
              }
              
              isShowing = true;
            }
          }
        }
      });
    }
  }
  
}
