/*
 * Builds an AWT dialog that shows grid height and width in one of three units, pre-filled from the
 * values passed in. All components are placed with absolute bounds on a null layout. The OK,
 * Cancel and Help buttons do no work here: each sends its action command to the applet, which is
 * registered as their listener, and the dialog never reads its own text fields.
 */
package oracle.pharma.oc.gle.dci;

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

public class OcgleDciSetGridSizeDialog extends Dialog {

    Label label1 = new Label();
    Label labelGridHeight = new Label();
    Label labelGridWidth = new Label();
    TextField gridHeight = new TextField();
    TextField gridWidth = new TextField();
    Label labelUnit_1 = new Label();
    Label labelUnit_2 = new Label();
    Button btnOK = new Button();
    Button btnCancel = new Button();
    /**
     * Receives every button's action event; the commands SetGridSize_OK, SetGridSize_CANCEL and
     * SetGridSize_Help tell the buttons apart.
     */
    OcgleDciApplet ocgle;
    /**
     * Chooses the unit labels and formatter in jbInit: 1 is points, 2 is inch, 3 is cm. Any other
     * value leaves both text fields and both unit labels empty.
     */
    int unit;
    Button btnHelp = new Button();
    
    public OcgleDciSetGridSizeDialog(Frame parent, String title, boolean modal, 
                                     OcgleDciApplet ocgle, int unit, 
                                     double gridHeightValue, double gridWidthValue) {
        super(parent, title, modal);        
        this.ocgle = ocgle; 
        this.unit = unit;
        
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        // A failure during layout is only printed, so the constructor still returns a partly built
        // dialog.
        try  {
            jbInit(gridHeightValue, gridWidthValue);
        }
        catch(Exception e) {
            e.printStackTrace();
        }        
    }

    //Component initialization
    private void jbInit(double gridHeightValue, double gridWidthValue) throws Exception  {
        this.setSize(new Dimension(325, 203));
        // With no layout manager every component needs explicit bounds, which is why each one is
        // given setBounds below.
        this.setLayout(null);
        this.setTitle("Set Grid Size");
        label1.setText("label1");
        labelGridHeight.setText("Grid Height: ");
        labelGridHeight.setBounds(new Rectangle(20, 65, 75, 15));
        labelGridWidth.setText("Grid Width: ");
        labelGridWidth.setBounds(new Rectangle(20, 100, 75, 15));        
        gridHeight.setBounds(new Rectangle(105, 60, 90, 20));
        gridWidth.setBounds(new Rectangle(105, 95, 90, 20));        
        
        // unit: 1 = points, 2 = inch, 3 = cm
        if ( unit == 1 ) {
            labelUnit_1.setText("points");
            labelUnit_2.setText("points");
            // Values are formatted with the applet's shared static formatter for the chosen unit,
            // so the text shown follows that formatter's rounding.
            gridHeight.setText(OcgleDciApplet.m_ocglePointFormatter.format(gridHeightValue));
            gridWidth.setText(OcgleDciApplet.m_ocglePointFormatter.format(gridWidthValue));
        } else if ( unit == 2 ) {     
            labelUnit_1.setText("inch");
            labelUnit_2.setText("inch");
            gridHeight.setText(OcgleDciApplet.m_ocgleInchFormatter.format(gridHeightValue));
            gridWidth.setText(OcgleDciApplet.m_ocgleInchFormatter.format(gridWidthValue));
        } else if ( unit == 3 ) {
            labelUnit_1.setText("cm");
            labelUnit_2.setText("cm");
            gridHeight.setText(OcgleDciApplet.m_ocgleCmFormatter.format(gridHeightValue));
            gridWidth.setText(OcgleDciApplet.m_ocgleCmFormatter.format(gridWidthValue));
        }
        
        labelUnit_1.setBounds(new Rectangle(205, 65, 35, 15));
        labelUnit_2.setBounds(new Rectangle(205, 100, 35, 15));
        btnOK.setLabel("OK");
        btnOK.setBounds(new Rectangle(20, 135, 70, 25));
        btnOK.setActionCommand("SetGridSize_OK");
        btnOK.addActionListener(ocgle);
        btnCancel.setLabel("Cancel");
        btnCancel.setBounds(new Rectangle(115, 135, 75, 25));
        btnCancel.setActionCommand("SetGridSize_CANCEL");
        btnCancel.addActionListener(ocgle);
        btnHelp.setLabel("Help");
        btnHelp.setBounds(new Rectangle(220, 135, 75, 25));
        btnHelp.setActionCommand("SetGridSize_Help");
        btnHelp.addActionListener(ocgle);
        this.add(labelUnit_2, null);
        this.add(labelUnit_1, null);
        this.add(labelGridHeight, null);
        this.add(labelGridWidth, null);
        this.add(gridHeight, null);
        this.add(gridWidth, null);
        this.add(btnOK, null);
        this.add(btnCancel, null);
        this.add(btnHelp, null);
        this.add(label1, BorderLayout.WEST);
        // Resizing is turned off because the absolute positions assume the 325 by 203 size.
        this.setResizable(false);
                
        // Closing the window disposes the dialog without firing any button command, so the applet
        // receives no cancel event in that case.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e){
                dispose();
            }
        });
    }
}
