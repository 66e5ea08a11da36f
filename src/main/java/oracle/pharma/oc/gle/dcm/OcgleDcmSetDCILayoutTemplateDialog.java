/*
 * Builds a fixed-size AWT dialog for entering the DCI layout template used for print preview, with
 * the caller's current text filled in. OK, Cancel, Help and the "..." button each send a separate
 * action command to the applet, which is registered as the listener for all four. Closing the
 * window disposes the dialog.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class OcgleDcmSetDCILayoutTemplateDialog extends Dialog {
    Label label1 = new Label();

    TextField template = new TextField();

    Button btnOK = new Button();
    Button btnCancel = new Button();
    Button btnHelp = new Button();
    OcgleDcmApplet ocgle;
    int curTemplateRowNum = 0;
    Button btnLov = new Button();

    public OcgleDcmSetDCILayoutTemplateDialog(Frame owner, String title, boolean modal, OcgleDcmApplet ocgle, String templateText) {
        super(owner, title, modal);
        this.ocgle = ocgle;
        // Errors while building the controls are printed rather than thrown, so the constructor
        // still returns a dialog.
        try {
            jbInit(templateText);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit(String templateText) throws Exception {
        this.setSize(new Dimension(436, 131));
        // With a null layout, each control is placed only by the absolute bounds set below.
        this.setLayout(null);
        this.setResizable(false);
        this.setTitle("Set DCI Layout Template");
        // Closing from the window frame disposes the dialog directly, so no Cancel command is sent
        // to the applet.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
              dispose();
            }
        });
        label1.setText("DCI Layout Template used for Print Preview:");
        label1.setBounds(new Rectangle(10, 30, 245, 20));
        template.setBounds(new Rectangle(265, 30, 105, 20));
        btnOK.setLabel("OK");
        btnOK.setBounds(new Rectangle(30, 75, 100, 20));
        btnOK.setActionCommand("SetDCITemplate_OK");
        btnOK.addActionListener(ocgle);
        btnCancel.setLabel("Cancel");
        btnCancel.setBounds(new Rectangle(150, 75, 105, 20));
        btnCancel.setActionCommand("SetDCITemplate_Cancel");
        btnCancel.addActionListener(ocgle);
        btnHelp.setLabel("Help");
        btnHelp.setBounds(new Rectangle(270, 75, 95, 20));
        btnHelp.setActionCommand("SetDCITemplate_Help");
        btnHelp.addActionListener(ocgle);
        btnLov.setLabel("...");
        btnLov.setActionCommand("SetDCITemplate_Lov");
        btnLov.setBounds(new Rectangle(375, 30, 20, 20));
        // The "..." button does nothing by itself; any response comes from the applet when it
        // receives the SetDCITemplate_Lov command.
        btnLov.addActionListener(ocgle);
        template.setText(templateText);

        add(btnLov, null);
        add(btnHelp, null);
        add(template, null);
        add(label1, null);
        add(btnOK, null);
        add(btnCancel, null);

    }

}
