/*
 * Builds a small dialog that shows grid height and width in one text field each, with unit
 * captions for points, inch or cm chosen by the unit code. Unlike the block-size dialog, it
 * divides the values by no factor; the unit only selects which of the applet's three formatters
 * renders them. The dialog does not handle its own buttons: OK, Cancel and Help all send their
 * action commands to the owning applet. Only closing the window disposes the dialog locally.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.AWTEvent;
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

/**
 * ******************************************************************
 * DESCRIPTION: This dialog deals with the Grid size Specifications
 *
 * *******************************************************************
 */


public class OcgleFltSetGridSizeDialog extends Dialog
{
    Label label1 = new Label();
    Label labelGridHeight= new Label();
    Label labelGridWidth= new Label();
    TextField gridHeight = new TextField();
    TextField gridWidth = new TextField();
    Label labelUnit_1 = new Label(),labelUnit_2= new Label();

    Button btnOK = new Button();
    Button btnCancel = new Button();
    OcgleFltApplet ocgle;
    /**
     * Unit code: 1 points, 2 inch, 3 cm; set by the constructor before jbInit reads it.
     */
    int unit;
    Button btnHelp = new Button();

    /**
     * Constructor
     */

    public OcgleFltSetGridSizeDialog(Frame frame, String title,
                                          boolean modal, OcgleFltApplet ocgle,
                                          int unit,double ocgleSetFltGridHeight,
                                          double ocgleSetFltGridWidth)
    {
        super(frame, title, modal);
        this.ocgle = ocgle;
        this.unit = unit;
        // Turns on window event delivery to this dialog alongside the window listener that jbInit
        // registers.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        /**
         * Create the dialog
         */

        try {
            // Exceptions from building the layout are printed and swallowed, leaving a possibly
            // partly built dialog.
            jbInit(ocgleSetFltGridHeight,ocgleSetFltGridWidth);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit(double ocgleSetFltGridHeight,
                                          double ocgleSetFltGridWidth) throws Exception
    {
        this.setSize(new Dimension(325, 203));
        this.setLayout(null);
        this.setTitle("Set Grid Size");
        label1.setText("label1");
        labelGridHeight.setText("Grid Height: ");
        labelGridHeight.setBounds(new Rectangle(20,65,75,15));
        labelGridWidth.setText("Grid Width: ");
        labelGridWidth.setBounds(new Rectangle(20,100,75,15));
        gridHeight.setBounds(new Rectangle(105,60,90,20));
        gridWidth.setBounds(new Rectangle(105,95,90,20));

        /**
         * setting the unit as points
         */

        if (unit==1) {
            labelUnit_1.setText("points");
            labelUnit_2.setText("points");
            gridHeight.setText(ocgle.m_ocglePointFormatter.format(ocgleSetFltGridHeight));
            gridWidth.setText(ocgle.m_ocglePointFormatter.format(ocgleSetFltGridWidth));
        }

        /**
         * setting the unit as inch
         */

        else if (unit==2) {
            labelUnit_1.setText("inch");
            labelUnit_2.setText("inch");
            // No conversion is applied: the passed value goes straight to the inch formatter, so
            // 0.5 shows under the inch caption as whatever that formatter makes of 0.5.
            gridHeight.setText(ocgle.m_ocgleInchFormatter.format(ocgleSetFltGridHeight));
            gridWidth.setText(ocgle.m_ocgleInchFormatter.format(ocgleSetFltGridWidth));
        }

        /**
         * setting the unit as CM
         */

        else if (unit==3) {
            labelUnit_1.setText("cm");
            labelUnit_2.setText("cm");
            gridHeight.setText(ocgle.m_ocgleCmFormatter.format(ocgleSetFltGridHeight));
            gridWidth.setText(ocgle.m_ocgleCmFormatter.format(ocgleSetFltGridWidth));
        }
        labelUnit_1.setBounds(new Rectangle(205,65,35,15));
        labelUnit_2.setBounds(new Rectangle(205,100,35,15));
        btnOK.setLabel("OK");
        btnOK.setBounds(new Rectangle(25,135,70,25));
        btnOK.setActionCommand("SetGridSize_OK");
        // The applet, not this dialog, is the listener, so it must implement ActionListener and
        // recognise the SetGridSize_ commands; nothing here disposes the dialog on OK or Cancel.
        btnOK.addActionListener(ocgle);
        btnCancel.setLabel("Cancel");
        btnCancel.setBounds(new Rectangle(130,135,75,25));
        btnCancel.setActionCommand("SetGridSize_CANCEL");
        btnCancel.addActionListener(ocgle);
        btnHelp.setLabel("Help");
        btnHelp.setBounds(new Rectangle(230,135,70,25));
        btnHelp.setActionCommand("SetGridSize_Help");
        btnHelp.addActionListener(ocgle);
        this.add(labelUnit_2, null);
        this.add(labelUnit_1, null);
        this.add(labelGridWidth, null);
        this.add(labelGridHeight, null);
        this.add(label1, BorderLayout.WEST);
        this.add(gridHeight,null);
        this.add(gridWidth ,null);
        this.add(btnOK, null);
        this.add(btnCancel, null);
        this.add(btnHelp, null);
        this.setResizable(false);
        // Closing the window disposes the dialog without notifying the applet.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
            dispose();
        }
        });
    }
}
