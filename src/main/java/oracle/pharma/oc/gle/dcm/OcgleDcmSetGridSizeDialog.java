/*
 * Shows a fixed-size, non-resizable dialog for entering the grid height and width, with each field
 * filled in from the given values and formatted in the unit selected by unitType. The dialog does
 * not act on the input itself: its OK, Cancel and Help buttons send the action commands
 * "SetGridSize_OK", "SetGridSize_CANCEL" and "SetGridSize_Help" to the applet passed in. Closing
 * the window from its frame only disposes it and sends no command.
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

public class OcgleDcmSetGridSizeDialog extends Dialog
{

    /**
     * The applet doubles as the ActionListener for all three buttons, so it must handle the three
     * command strings. unitType selects the formatter and unit label used for height and width.
     */
    public OcgleDcmSetGridSizeDialog(Frame frame, String title, boolean modal, OcgleDcmApplet ocgleapplet, int unitType, double height, double width)
    {
        super(frame, title, modal);
        label1 = new Label();
        labelGridHeight = new Label();
        labelGridWidth = new Label();
        gridHeight = new TextField();
        gridWidth = new TextField();
        labelUnit_1 = new Label();
        labelUnit_2 = new Label();
        btnOK = new Button();
        btnCancel = new Button();
        btnHelp = new Button();
        ocgle = ocgleapplet;
        unit = unitType;
        // This makes window events reach this dialog's own processing.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // A failure while building the components is printed and swallowed, so the dialog is still
        // constructed and may be only partly laid out.
        try
        {
            jbInit(height, width);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void jbInit(double height, double width)
        throws Exception
    {
        setSize(new Dimension(325, 203));
        // With no layout manager every component is placed by the absolute setBounds rectangles
        // below, in pixels inside a 325 by 203 window.
        setLayout(null);
        setTitle("Set Grid Size");
        label1.setText("label1");
        labelGridHeight.setText("Grid Height: ");
        labelGridHeight.setBounds(new Rectangle(20, 65, 75, 15));
        labelGridWidth.setText("Grid Width: ");
        labelGridWidth.setBounds(new Rectangle(20, 100, 75, 15));
        gridHeight.setBounds(new Rectangle(105, 60, 90, 20));
        gridWidth.setBounds(new Rectangle(105, 95, 90, 20));
        // Unit 1 is points, 2 inches and 3 centimetres; any other value leaves both fields and
        // unit labels empty. For example, unit 2 fills the fields through the applet's shared inch
        // formatter and labels both "inch".
        if(unit == 1)
        {
            labelUnit_1.setText("points");
            labelUnit_2.setText("points");
            gridHeight.setText(OcgleDcmApplet.m_ocglePointFormatter.format(height));
            gridWidth.setText(OcgleDcmApplet.m_ocglePointFormatter.format(width));
        } else
        if(unit == 2)
        {
            labelUnit_1.setText("inch");
            labelUnit_2.setText("inch");
            gridHeight.setText(OcgleDcmApplet.m_ocgleInchFormatter.format(height));
            gridWidth.setText(OcgleDcmApplet.m_ocgleInchFormatter.format(width));
        } else
        if(unit == 3)
        {
            labelUnit_1.setText("cm");
            labelUnit_2.setText("cm");
            gridHeight.setText(OcgleDcmApplet.m_ocgleCmFormatter.format(height));
            gridWidth.setText(OcgleDcmApplet.m_ocgleCmFormatter.format(width));
        }
        labelUnit_1.setBounds(new Rectangle(205, 65, 35, 15));
        labelUnit_2.setBounds(new Rectangle(205, 100, 35, 15));
        btnOK.setLabel("OK");
        btnOK.setBounds(new Rectangle(20, 135, 70, 25));
        btnOK.setActionCommand("SetGridSize_OK");
        btnOK.addActionListener(ocgle);
        btnCancel.setLabel("Cancel");
        btnCancel.setBounds(new Rectangle(120, 135, 75, 25));
        btnCancel.setActionCommand("SetGridSize_CANCEL");
        btnCancel.addActionListener(ocgle);
        btnHelp.setLabel("Help");
        btnHelp.setBounds(new Rectangle(220, 135, 70, 25));
        btnHelp.setActionCommand("SetGridSize_Help");
        btnHelp.addActionListener(ocgle);
        add(labelUnit_2, null);
        add(labelUnit_1, null);
        // Under the null layout the "West" constraint has no effect, and label1 is given no
        // bounds.
        add(label1, "West");
        add(labelGridHeight, null);
        add(labelGridWidth, null);
        add(gridHeight, null);
        add(gridWidth, null);
        add(btnOK, null);
        add(btnCancel, null);
        add(btnHelp, null);
        setResizable(false);
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent windowevent)
            {
                dispose();
            }

        });
    }

    Label label1;
    Label labelGridHeight;
    Label labelGridWidth;
    /**
     * The text fields are package-private, so other classes in this package can read the entered
     * values.
     */
    TextField gridHeight;
    TextField gridWidth;
    Label labelUnit_1;
    Label labelUnit_2;
    Button btnOK;
    Button btnCancel;
    OcgleDcmApplet ocgle;
    int unit;
    Button btnHelp;
}
