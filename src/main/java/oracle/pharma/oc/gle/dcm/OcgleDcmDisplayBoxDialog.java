/*
 * Builds a fixed-layout AWT dialog that shows a box set's format string, height, cell width and
 * space width, converting the three sizes from points into the unit the caller chose. The dialog
 * does not read its fields back or act on its buttons itself. OK, Cancel and Help send their
 * action commands to the applet passed in, and closing the window only disposes the dialog. All
 * setup happens in jbInit during construction.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class OcgleDcmDisplayBoxDialog extends Dialog {
    Label label1 = new Label();
    Label label2 = new Label();
    Label label3 = new Label();
    Label label4 = new Label();
    Label label5 = new Label();
    TextField displayboxFormatstring = new TextField();
    TextField displayboxHeight = new TextField();
    TextField displayboxCellWidth = new TextField();
    TextField displayboxSpaceWidth = new TextField();
    Label unit1 = new Label();
    Label unit2 = new Label();
    Label unit3 = new Label();
    Button btnOK = new Button();
    Button btnCancel = new Button();
    OcgleDcmApplet ocgle;
    /**
     * Unit code: 1 is points, 2 is inches, 3 is centimetres. Any other value leaves the size
     * fields empty and the unit labels reading points.
     */
    int unit = 1;
    Button btnHelp = new Button();

    /**
     * Sizes arrive in points. jbInit takes height before spaceWidth, so the arguments are
     * reordered in the call. Any exception during setup is only printed, which leaves a partly
     * built dialog.
     */
    public OcgleDcmDisplayBoxDialog(Frame parent, String title, boolean modal, String str, double cellWidth, double spaceWidth, double height, int unit, OcgleDcmApplet ocgleDcmApplet) {
        super(parent, title, modal);
        // ocgle and unit must be assigned before jbInit, which registers ocgle as the button
        // listener and branches on unit.
        this.ocgle = ocgleDcmApplet;
        this.unit = unit;
        try {
            jbInit(str, cellWidth, height, spaceWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit(String str, double cellWidth, double height, double spaceWidth) throws Exception {
        setSize(new Dimension(348, 207));
        // With a null layout, every component is placed by its setBounds rectangle.
        setLayout(null);
        setTitle("Transform to Box Set");
        this.label1.setText("label1");
        this.label2.setText("Format String: ");
        this.label2.setBounds(new Rectangle(10, 25, 100, 25));
        this.label2.setAlignment(Label.RIGHT);
        this.label3.setText("Height: ");
        this.label3.setBounds(new Rectangle(30, 55, 80, 20));
        this.label3.setAlignment(Label.RIGHT);
        this.label4.setText("Cell Width:");
        this.label4.setBounds(new Rectangle(25, 80, 80, 20));
        this.label4.setAlignment(Label.RIGHT);
        this.label5.setText("Space Width:");
        this.label5.setBounds(new Rectangle(25, 105, 80, 20));
        this.label5.setAlignment(Label.RIGHT);
        this.displayboxFormatstring.setBounds(new Rectangle(125, 30, 165, 20));
        this.displayboxHeight.setBounds(new Rectangle(125, 55, 115, 20));
        this.displayboxCellWidth.setBounds(new Rectangle(125, 80, 115, 20));
        this.displayboxSpaceWidth.setBounds(new Rectangle(125, 105, 115, 20));
        this.unit1.setText("points");
        this.unit1.setBounds(new Rectangle(250, 60, 45, 15));
        this.unit2.setText("points");
        this.unit2.setBounds(new Rectangle(250, 85, 45, 15));
        this.unit3.setText("points");
        this.unit3.setBounds(new Rectangle(250, 110, 45, 15));
        this.btnOK.setLabel("OK");
        // The applet handles all three buttons and tells them apart by these action command
        // strings.
        this.btnOK.addActionListener(this.ocgle);
        this.btnOK.setBounds(new Rectangle(30, 145, 75, 20));
        this.btnOK.setActionCommand("DisplayBox_OK");
        this.btnCancel.setLabel("Cancel");
        this.btnCancel.setBounds(new Rectangle(135, 145, 85, 20));
        this.btnCancel.addActionListener(this.ocgle);
        this.btnCancel.setActionCommand("DisplayBox_Cancel");
        this.btnHelp.setLabel("Help");
        this.btnHelp.setBounds(new Rectangle(240, 145, 75, 20));
        this.btnHelp.setActionCommand("Displaybox_Help");
        this.btnHelp.addActionListener(this.ocgle);
        this.displayboxFormatstring.setText(str);
        // Requires at least one selected item. If the first selected item is frozen, the three
        // size fields are disabled while the format string stays editable.
        if ((this.ocgle.m_bounds.getSelectedItems()[0] instanceof OcgleDcmBaseItem) && ((OcgleDcmBaseItem) this.ocgle.m_bounds.getSelectedItems()[0]).frozen.equalsIgnoreCase("Y")) {
            this.displayboxCellWidth.setEnabled(false);
            this.displayboxSpaceWidth.setEnabled(false);
            this.displayboxHeight.setEnabled(false);
        }
        if (this.unit == 1) {
            this.unit1.setText("points");
            this.unit2.setText("points");
            this.unit3.setText("points");
            this.displayboxCellWidth.setText(OcgleDcmApplet.m_ocglePointFormatter.format(cellWidth));
            this.displayboxSpaceWidth.setText(OcgleDcmApplet.m_ocglePointFormatter.format(spaceWidth));
            this.displayboxHeight.setText(OcgleDcmApplet.m_ocglePointFormatter.format(height));
        } else if (this.unit == 2) {
            this.unit1.setText("inch");
            this.unit2.setText("inch");
            this.unit3.setText("inch");
            // Each size is divided by the applet's points-per-unit factor; for example, if
            // inches_to_point were 72, a 36-point cell width would show as 0.5 inch.
            this.displayboxCellWidth.setText(OcgleDcmApplet.m_ocgleInchFormatter.format(cellWidth / this.ocgle.inches_to_point));
            this.displayboxSpaceWidth.setText(OcgleDcmApplet.m_ocgleInchFormatter.format(spaceWidth / this.ocgle.inches_to_point));
            this.displayboxHeight.setText(OcgleDcmApplet.m_ocgleInchFormatter.format(height / this.ocgle.inches_to_point));
        } else if (this.unit == 3) {
            this.unit1.setText("cm");
            this.unit2.setText("cm");
            this.unit3.setText("cm");
            this.displayboxCellWidth.setText(OcgleDcmApplet.m_ocgleCmFormatter.format(cellWidth / this.ocgle.centimeter_to_point));
            this.displayboxSpaceWidth.setText(OcgleDcmApplet.m_ocgleCmFormatter.format(spaceWidth / this.ocgle.centimeter_to_point));
            this.displayboxHeight.setText(OcgleDcmApplet.m_ocgleCmFormatter.format(height / this.ocgle.centimeter_to_point));
        }
        add(this.unit3, null);
        add(this.unit2, null);
        add(this.unit1, null);
        add(this.label5, null);
        add(this.label4, null);
        add(this.label3, null);
        add(this.label2, null);
        // label1 has no bounds set, so under the null layout it takes no space, and the NORTH
        // constraint has no effect without a layout manager.
        add(this.label1, BorderLayout.NORTH);
        add(this.displayboxFormatstring, null);
        add(this.displayboxHeight, null);
        add(this.displayboxCellWidth, null);
        add(this.displayboxSpaceWidth, null);
        add(this.btnOK, null);
        add(this.btnCancel, null);
        add(this.btnHelp, null);
        setResizable(false);
        // Closing the window disposes the dialog without sending any action command to the applet.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                OcgleDcmDisplayBoxDialog.this.dispose();
            }
        });
    }
}
