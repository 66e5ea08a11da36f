/*
 * Builds an AWT dialog that shows the layout region's maximum height and width, converting values
 * given in points into the caller's chosen unit. The constructor stores the applet and unit, then
 * jbInit places fixed-position controls. OK, Cancel and Help each send their own action command to
 * the applet, which is registered as their listener. Closing the window disposes the dialog
 * without sending any command.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class OcgleDcmSetBlockSizeDialog extends Dialog {
    Label label1 = new Label();
    Label label2 = new Label();
    Label label3 = new Label();

    Label unit1 = new Label();
    Label unit2 = new Label();

    Button btnOK = new Button();
    Button btnCancel = new Button();
    Button btnHelp = new Button();
    TextField setBlockSizeMaxHeight = new TextField();
    TextField setBlockSizeWidth = new TextField();

    OcgleDcmApplet ocgle;
    /**
     * Display unit code: 1 for points, 2 for inches, 3 for centimetres. Any other value leaves
     * both fields empty, and the unit labels keep the "points" text set earlier in jbInit.
     */
    int unit = 1;

    public OcgleDcmSetBlockSizeDialog(Frame owner, String title, boolean modal, OcgleDcmApplet ocgle, double maxHeightPoints, double widthPoints, int unit) {
        super(owner, title, modal);
        this.ocgle = ocgle;
        this.unit = unit;
        // A failure while building the controls is printed and swallowed, so the constructor still
        // returns a dialog that may be only partly built.
        try {
            jbInit(maxHeightPoints, widthPoints);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit(double maxHeightPoints, double widthPoints) throws Exception {
        this.setSize(new Dimension(383, 180));
        // A null layout means each control appears only where its setBounds call places it.
        this.setLayout(null);
        this.setTitle("Set Block Size ");

        label1.setText("Boundaries for the DCM layout region:");
        label1.setBounds(new Rectangle(5, 25, 205, 20));


        label2.setText("Maximum Height Allowed: ");
        label2.setBounds(new Rectangle(5, 60, 145, 20));

        label3.setText("Width: ");
        label3.setBounds(new Rectangle(5, 90, 145, 20));
        label3.setAlignment(Label.RIGHT);

        unit1.setText("points");
        unit1.setBounds(new Rectangle(280, 65, 40, 15));
        unit2.setText("points");
        unit2.setBounds(new Rectangle(280, 95, 45, 15));


        btnOK.setLabel("OK");
        btnOK.setBounds(new Rectangle(25, 125, 90, 20));
        btnOK.setActionCommand("SetBlockSize_OK");
        // The applet receives this button's events and tells the buttons apart by action command.
        btnOK.addActionListener(ocgle);
        btnCancel.setLabel("Cancel");
        btnCancel.setBounds(new Rectangle(135, 125, 90, 20));
        btnCancel.setActionCommand("SetBlockSize_Cancel");
        btnCancel.addActionListener(ocgle);
        btnHelp.setBounds(new Rectangle(250, 125, 75, 20));
        btnHelp.setLabel("Help");
        btnHelp.addActionListener(ocgle);
        btnHelp.setActionCommand("SetBlockSize_Help");
        setBlockSizeMaxHeight.setBounds(new Rectangle(150, 60, 115, 20));
        setBlockSizeMaxHeight.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setBlockSizeMaxHeight_actionPerformed(e);
            }
        });
        setBlockSizeWidth.setBounds(new Rectangle(150, 90, 115, 20));

        // Both values always arrive in points. Each branch picks the applet's formatter for that
        // unit and divides by the matching conversion factor.
        if (unit == 1) {
          unit1.setText("points");
          unit2.setText("points");
          setBlockSizeMaxHeight.setText(OcgleDcmApplet.m_ocglePointFormatter.format(maxHeightPoints));
          setBlockSizeWidth.setText(OcgleDcmApplet.m_ocglePointFormatter.format(widthPoints));
        }
        else if (unit == 2) {
          unit1.setText("inch");
          unit2.setText("inch");
          // For example, with a factor of 72, a maximum height of 144 points is shown as 2 before
          // formatting.
          setBlockSizeMaxHeight.setText(OcgleDcmApplet.m_ocgleInchFormatter.format(maxHeightPoints/ocgle.inches_to_point));
          setBlockSizeWidth.setText(OcgleDcmApplet.m_ocgleInchFormatter.format(widthPoints/ocgle.inches_to_point));
        }
        else if (unit == 3) {
          unit1.setText("cm");
          unit2.setText("cm");
          setBlockSizeMaxHeight.setText(OcgleDcmApplet.m_ocgleCmFormatter.format(maxHeightPoints/ocgle.centimeter_to_point));
          setBlockSizeWidth.setText(OcgleDcmApplet.m_ocgleCmFormatter.format(widthPoints/ocgle.centimeter_to_point));
        }



        add(setBlockSizeMaxHeight, null);
        add(setBlockSizeWidth, null);
        add(btnOK, null);
        add(btnCancel, null);
        add(btnHelp, null);
        add(unit2, null);
        add(unit1, null);
        add(label3, null);
        add(label2, null);
        add(label1, null);

        //Keep the dialog at a fixed size
        this.setResizable(false);

        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
              // Closing from the window frame only disposes the dialog; unlike Cancel, no action
              // command reaches the applet.
              dispose();
            }
        });

    }
    void setBlockSizeMaxHeight_actionPerformed(ActionEvent e) {

    }

}
