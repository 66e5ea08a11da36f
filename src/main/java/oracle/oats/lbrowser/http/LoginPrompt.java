/*
 * Shows a modal AWT dialog that asks for a username and a password. doWork builds the layout
 * through init, packs the dialog and shows it modally, so the caller waits until the dialog is
 * disposed. OK disposes the dialog and keeps the typed text for getUsername and getPassword.
 * Cancel only clears both fields and leaves the dialog open, while closing the window disposes it
 * without clearing anything.
 */
package oracle.oats.lbrowser.http;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class LoginPrompt extends Dialog implements ActionListener, WindowListener {

  public static final long serialVersionUID = 1L;

  public LoginPrompt(String title) {
    // A null owner frame gives the dialog no parent window.
    super((Frame) null, title);
    m_txtPassword.setEchoChar('*');
    // Registered so that windowClosing can dispose the dialog; the other window callbacks do
    // nothing.
    addWindowListener(this);
  }

  /* (non-Javadoc)
   * @see java.awt.event.WindowListener#windowDeactivated(java.awt.event.WindowEvent)
   */
  @Override
  public void windowDeactivated(WindowEvent e) {
  }

  /* (non-Javadoc)
   * @see java.awt.event.WindowListener#windowDeiconified(java.awt.event.WindowEvent)
   */
  @Override
  public void windowDeiconified(WindowEvent e) {
  }

  /* (non-Javadoc)
   * @see java.awt.event.WindowListener#windowOpened(java.awt.event.WindowEvent)
   */
  @Override
  public void windowOpened(WindowEvent e) {
  }

  /* (non-Javadoc)
   * @see java.awt.event.WindowListener#windowClosing(java.awt.event.WindowEvent)
   */
  @Override
  public void windowClosing(WindowEvent e) {
    this.dispose();
  }

  /* (non-Javadoc)
   * @see java.awt.event.WindowListener#windowIconified(java.awt.event.WindowEvent)
   */
  @Override
  public void windowIconified(WindowEvent e) {
  }

  /* (non-Javadoc)
   * @see java.awt.event.WindowListener#windowActivated(java.awt.event.WindowEvent)
   */
  @Override
  public void windowActivated(WindowEvent e) {
  }

  /* (non-Javadoc)
   * @see java.awt.event.WindowListener#windowClosed(java.awt.event.WindowEvent)
   */
  @Override
  public void windowClosed(WindowEvent e) {
  }

  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent ae) {
    // Any source other than OK is handled as Cancel, which empties the fields but does not close
    // the dialog.
    if (ae.getSource() == m_bOK) {
      this.dispose();
    } else {
      m_txtUsername.setText(null);
      m_txtPassword.setText(null);
    }
  }

  Label m_lUsername = new Label("Username:");
  Label m_lPassword = new Label("Password:");
  Button m_bOK = new Button("OK");
  Button m_bCancel = new Button("Cancel");
  TextField m_txtUsername = new TextField(30);
  /**
   * The password field shows '*' for each typed character (set in the constructor).
   */
  TextField m_txtPassword = new TextField(30);

  /**
   * Reads the field at call time, so it reflects whatever was left after OK, Cancel or a window
   * close.
   */
  public String getUsername() {
    return m_txtUsername.getText();
  }

  public String getPassword() {
    return m_txtPassword.getText();
  }

  public void init() {
    // Invoke when you reset the Dialog.
    removeAll();
    GridBagLayout gridBagLayout = new GridBagLayout();
    this.setLayout(gridBagLayout);
    GridBagConstraints gc = new GridBagConstraints();
    gc.gridx = 0;
    gc.gridy = 0;
    this.add(m_lUsername, gc);
    gc.gridx = 1;
    gc.gridy = 0;
    this.add(m_txtUsername, gc);
    gc.gridx = 0;
    gc.gridy = 1;
    this.add(m_lPassword, gc);
    gc.gridx = 1;
    gc.gridy = 1;
    this.add(m_txtPassword, gc);
    gc.gridx = 0;
    gc.gridy = 2;
    this.add(m_bOK, gc);
    m_bOK.addActionListener(this);
    gc.gridx = 1;
    gc.gridy = 2;
    this.add(m_bCancel, gc);
    m_bCancel.addActionListener(this);
  }

  public void doWork() {
    this.init();
    this.pack();
    // Modality is set before setVisible, so setVisible(true) blocks here until OK or the window
    // close calls dispose.
    this.setModal(true);
    this.setVisible(true);
  }

}
