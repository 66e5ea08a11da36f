/*
 * Fixed-size dialog that asks which page to delete, with a page-number field and OK, Cancel and
 * Help buttons. The buttons only send the action commands DeletePage_OK, DeletePage_CANCEL and
 * DeletePage_Help to the applet. Closing the window disposes the dialog.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class OcgleDciDeletePageDialog extends Dialog {
  Label label1 = new Label();
  /**
   * The page number is left as raw text here; any parsing happens in the applet's listener.
   */
  TextField delete_page_num = new TextField();
  Button btn_delete_ok = new Button();
  Button btn_delete_cancel = new Button();
  OcgleDciApplet ocgle = null;
  Button btnHelp = new Button();

  public OcgleDciDeletePageDialog(Frame frame, String title, boolean modal, OcgleDciApplet ocgle ) {
    super(frame, title, modal);
    this.ocgle = ocgle;
    // A failure in jbInit is only printed, so the dialog is still built, possibly with some
    // controls missing.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    this.setResizable(false);

    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent evt)
      {
        dispose();
      }
    });

  }

  private void jbInit() throws Exception {
    this.setSize(new Dimension(264, 132));
    // A null layout means every control needs the explicit bounds set below; the dialog is also
    // made non-resizable.
    this.setLayout(null);
    this.setTitle("Delete a Page");
    label1.setText("Delete page:");
    label1.setBounds(new Rectangle(25, 40, 80, 25));
    delete_page_num.setBounds(new Rectangle(110, 40, 85, 20));
    btn_delete_ok.setLabel("OK");
    btn_delete_ok.setBounds(new Rectangle(15, 80, 65, 20));
    btn_delete_ok.setActionCommand("DeletePage_OK");
    // The applet handles all three buttons and tells them apart by action command.
    btn_delete_ok.addActionListener(ocgle);
    btn_delete_cancel.setLabel("Cancel");
    btn_delete_cancel.setBounds(new Rectangle(95, 80, 70, 20));
    btn_delete_cancel.setActionCommand("DeletePage_CANCEL");
    btn_delete_cancel.addActionListener(ocgle);
    btnHelp.setLabel("Help");
    btnHelp.setBounds(new Rectangle(180, 80, 65, 20));
    btnHelp.setActionCommand("DeletePage_Help");
    btnHelp.addActionListener(ocgle);
    this.add(delete_page_num, null);
    this.add(btn_delete_ok, null);
    this.add(btn_delete_cancel, null);
    this.add(btnHelp, null);

    this.add(label1, null);
  }
}
