/*
 * Shows a small fixed-size dialog where the user edits the height between repeats, pre-filled with
 * the current distance formatted for the chosen unit. OK, Cancel and Help each carry an action
 * command and report to the applet as their listener, so the dialog itself reacts only to the
 * window closing.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class OcgleDcmDistanceRepeatDialog extends Dialog {
    Label label1 = new Label();
    /**
     * Holds the distance as text formatted for the unit; nothing in this class parses it back.
     */
    TextField distanceRepeat = new TextField();
    Label labelUnit = new Label();
    Button btnOK = new Button();
    Button btnCancel = new Button();
    Button btnHelp = new Button();
    OcgleDcmApplet ocgle = null;
    int unit=1;
    String questionGroupId=null;
    //Construct the dialog
    public OcgleDcmDistanceRepeatDialog(Frame frame, String title, boolean modal, OcgleDcmApplet ocgleApplet, int unitValue, double distance, String gridid) {
        super(frame, title, modal);
        // These are stored before jbInit runs, because jbInit reads unit to pick the label and
        // formatter and registers ocgle as the buttons' listener.
        ocgle = ocgleApplet;
        unit=unitValue;
        questionGroupId=gridid;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit(distance);
        }
        catch(Exception e) {
            // A failure during layout is only printed, so the caller still gets a dialog that may
            // be partly built.
            e.printStackTrace();
        }
    }
    //Component initialization
    private void jbInit(double distance) throws Exception  {
        setSize(new Dimension(335, 140));
        // With no layout manager, every component keeps the pixel bounds set on it below.
        setLayout(null);
        setTitle("Set Height Between Repeats");
        label1.setText("Height between repeat: ");
        label1.setBounds(new Rectangle(35, 45, 155, 20 /*Height*/));
        distanceRepeat.setBounds(new Rectangle(200, 45, 70, 20 /*Height*/));
        // unit: 1 = points, 2 = inch, 3 = cm
        if (unit==1) {
            labelUnit.setText("points");
            distanceRepeat.setText(OcgleDcmApplet.m_ocglePointFormatter.format(distance));
        } else if (unit==2) {
            labelUnit.setText("inch");
            distanceRepeat.setText(OcgleDcmApplet.m_ocgleInchFormatter.format(distance));
        } else if (unit==3) {
            labelUnit.setText("cm");
            distanceRepeat.setText(OcgleDcmApplet.m_ocgleCmFormatter.format(distance));
        }
        // When unit is none of 1, 2 or 3, both the unit label and the text field are left blank.
        labelUnit.setBounds(new Rectangle(280, 50, 40 /*Width*/, 15 /*Height*/));
        btnOK.setLabel("OK");
        btnOK.setBounds(new Rectangle(25, 90, 75, 20 /*Height*/));
        // The three buttons share the applet as listener, so the action command is what tells it
        // which button was pressed.
        btnOK.setActionCommand("DistanceRepeat_OK");
        btnOK.addActionListener(ocgle);
        btnCancel.setLabel("Cancel");
        btnCancel.setBounds(new Rectangle(125, 90, 80, 20 /*Height*/));
        btnCancel.setActionCommand("DistanceRepeat_CANCEL");
        btnCancel.addActionListener(ocgle);
        btnHelp.setLabel("Help");
        btnHelp.setActionCommand("DistanceRepeat_Help");
        btnHelp.addActionListener(ocgle);
        btnHelp.setBounds(new Rectangle(225, 90, 75, 20 /*Height*/));
        add(labelUnit, null);
        add(label1, null);
        add(distanceRepeat, null);
        add(btnOK, null);
        add(btnCancel,null);
        add(btnHelp, null);
        setResizable(false);
        // Closing the window frame just disposes the dialog, and no action command reaches the
        // applet.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
    }
}
