/*
 * Shows a fixed-size dialog for choosing points, inches or centimeters from three mutually
 * exclusive checkboxes in checkboxGroup1. jbInit places the controls, preselects the box that
 * matches unitType and wires OK and Cancel to the applet with the commands UNIT_OK and
 * UNIT_CANCEL.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;

public class OcgleDciUnitMeasureDialog extends Dialog {
    /**
     * Public so the action listener can read which unit is chosen.
     */
    public LWCheckboxGroup checkboxGroup1 = new LWCheckboxGroup();
    LWCheckbox checkbox1=new LWCheckbox("Points",false,checkboxGroup1);
    LWCheckbox checkbox2=new LWCheckbox("Inches",false,checkboxGroup1);
    LWCheckbox checkbox3=new LWCheckbox("Centimeters",false,checkboxGroup1);

    Button button1 = new Button();
    Button button2 = new Button();

    OcgleDciApplet ocgle;

    public OcgleDciUnitMeasureDialog(Frame frame, String title, boolean modal, OcgleDciApplet parent,int unitType) {
        super(frame, title, modal);

        // Must be set before jbInit, which registers ocgle as the buttons' listener.
        ocgle=parent;

        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit(unitType);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit(int unitType) throws Exception {


        this.setSize(new Dimension(183, 194));
        // With a null layout, the setBounds calls alone decide where each control goes.
        this.setLayout(null);
        this.setTitle("Unit of Measurement");
        checkbox1.setBounds(new Rectangle(35, 45, 78, 24));
        checkbox2.setBounds(new Rectangle(35, 70, 65, 30));
        checkbox3.setBounds(new Rectangle(35, 105, 90, 20));

        // 1 = points, 2 = inches, 3 = centimeters
        if(unitType == 1) {
            checkbox1.setState(true);
        }
        else if(unitType == 2) {
            checkbox2.setState(true);

        }
        else if(unitType == 3) {
            // Any unitType outside 1 to 3 leaves all three boxes unchecked.
            checkbox3.setState(true);
        }


        button1.setLabel("OK");
        button1.setActionCommand("UNIT_OK");
        // The buttons do not close the dialog themselves; the applet receives the command.
        button1.addActionListener(ocgle);

        button1.setBounds(new Rectangle(10, 145, 70, 25));
        button2.setLabel("Cancel");
        button2.setActionCommand("UNIT_CANCEL");
        button2.addActionListener(ocgle);

        button2.setBounds(new Rectangle(95, 145, 70, 25));
        this.add(button2, null);
        this.add(button1, null);
        this.add(checkbox3, null);
        this.add(checkbox2, null);
        this.add(checkbox1, null);

        this.setResizable(false);

        addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {

                    // Closing the window disposes it without sending UNIT_CANCEL to the applet.
                    dispose();
                }
            }
        );

    }
}
