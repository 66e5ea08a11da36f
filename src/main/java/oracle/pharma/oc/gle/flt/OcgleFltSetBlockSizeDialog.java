/*
 * Builds a dialog that shows a form template block's width and its header, footer and DCM region
 * heights, plus their read-only total, in the unit the caller chooses. The caller passes all sizes
 * in points. jbInit divides them by the applet's inch or centimeter factor when the unit code is 2
 * or 3, and it formats every value with the applet's point formatter. The owning applet is shared
 * state: it supplies the formatter and the conversion factors, and the OK and Help buttons hand
 * control back to it. Cancel and closing the window only dispose the dialog.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.Button;
import java.awt.Color;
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

/**
 * *****************************************************************
 * DESCRIPTION: This dialog deals with the Block size Specifications
 *
 * *****************************************************************
 */


public class OcgleFltSetBlockSizeDialog extends Dialog
                                     implements ActionListener
{
    Label label2 = new Label();
    Label label3 = new Label();
    /**
     * Unit captions beside each text field; jbInit first sets all of them to points and then
     * rewrites all five to match the unit code.
     */
    Label unit1=new Label(),unit2 =new Label();
    Button btnOK = new Button();
    Button btnCancel = new Button();
    Button btnHelp = new Button();
    TextField fltTotalHeight=new TextField();
    TextField setBlockSizeWidth =new TextField();
    /**
     * Owning applet; jbInit reads its formatter and conversion factors and actionPerformed calls
     * back into it, so it must be set before jbInit runs.
     */
    OcgleFltApplet ocgle;
    /**
     * Display unit code: 1 points, 2 inch, 3 cm; the constructor overwrites this default before
     * jbInit reads it.
     */
    int unit = 1;
    TextField fltHeaderHeight = new TextField();
    TextField fltFooterHeight = new TextField();
    TextField dcmRegionHeight = new TextField();
    Label label4 = new Label();
    Label label1 = new Label();
    Label label5 = new Label();
    Label unit3=new Label(),unit4 =new Label(),unit5= new Label();

    /**
     * Constructor
     */

    public OcgleFltSetBlockSizeDialog(Frame frame, String title,
                                   boolean modal, OcgleFltApplet ocgle,
                                   double ocgleSetFltHeaderHeight,
                                   double ocgleSetFltFooterHeight,
                                   double ocgleSetDcmRegionHeight,
                                   double ocgleSetFltWidth,
                                   int unit)
    {
        super(frame, title, modal);
        this.ocgle = ocgle;
        // Stored before jbInit because jbInit picks the captions and the divisor from this field,
        // not from a parameter.
        this.unit = unit;

        /**
         * Create the dialog
         */

        try {
            // Any exception while building the layout is printed and swallowed, so the constructor
            // still returns a dialog that may have only part of its components set up.
            jbInit(ocgleSetFltHeaderHeight,
                   ocgleSetFltFooterHeight,
                   ocgleSetDcmRegionHeight,
                   ocgleSetFltWidth);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit(double ocgleSetFltHeaderHeight,
                   double ocgleSetFltFooterHeight,
                   double ocgleSetDcmRegionHeight,
                   double ocgleSetFltWidth) throws Exception
    {
        // With a null layout every component is placed only by its setBounds rectangle, so this
        // fixed 468 by 302 size, kept fixed by setResizable(false) below, must contain all of
        // them.
        this.setSize(new Dimension(468,302));
        this.setLayout(null);
        this.setTitle("Set Block Size ");
        label2.setText("Form Template Height:");
        label2.setAlignment(Label.RIGHT);
        label2.setBounds(new Rectangle(70,80,139,20));
        label3.setText("Width: ");
        label3.setAlignment(Label.RIGHT);
        label3.setBounds(new Rectangle(80,50,125,20));
        unit1.setText("points");
        unit1.setBounds(new Rectangle(350,55,40,15));
        unit2.setText("points");
        unit2.setBounds(new Rectangle(350,85,45,15));
        btnOK.setLabel("OK");
        btnOK.setBounds(new Rectangle(40,230,90,20));
        btnOK.setActionCommand("SetBlockSize_OK");
        btnOK.addActionListener(this);
        btnCancel.setLabel("Cancel");
        btnCancel.setBounds(new Rectangle(160,230,90,20));
        btnCancel.setActionCommand("SetBlockSize_Cancel");
        btnCancel.addActionListener(this);
        btnHelp.setBounds(new Rectangle(295,230,90,20));
        btnHelp.setLabel("Help");
        btnHelp.addActionListener(this);
        btnHelp.setActionCommand("SetBlockSize_Help");
        fltTotalHeight.setBounds(new Rectangle(210,80,115,25));
        // The total is derived from the three heights, so it is greyed and not editable; only the
        // width and the three parts can be typed into.
        fltTotalHeight.setBackground(Color.lightGray);
        fltTotalHeight.setEditable(false);
        setBlockSizeWidth.setBounds(new Rectangle(210,50,115,25));
        fltHeaderHeight.setBounds(new Rectangle(210,110,115,25));
        fltFooterHeight.setBounds(new Rectangle(210,140,115,25));
        dcmRegionHeight.setBounds(new Rectangle(210,170,115,25));
        label4.setText("Form Template Header Height:");
        label4.setAlignment(Label.RIGHT);
        label4.setBounds(new Rectangle(5,110,195,20));
        label1.setText("Form Template Footer Height:");
        label1.setAlignment(Label.RIGHT);
        label1.setBounds(new Rectangle(15,145,185,20));
        label5.setText("DCM Region Height:");
        label5.setAlignment(Label.RIGHT);
        label5.setBounds(new Rectangle(60,170,140,25));
        unit3.setText("points");
        unit3.setBounds(new Rectangle(350,115,40,20));
        unit4.setText("points");
        unit4.setBounds(new Rectangle(350,145,40,20));
        unit5.setText("points");
        unit5.setBounds(new Rectangle(350,175,45,15));
        // Unit 1 shows the point values unchanged. For any code other than 1, 2 or 3 no branch
        // runs, so every text field stays empty while the captions keep the points text set above.
        if (unit==1) {
            unit1.setText("points");
            unit2.setText("points");
            unit3.setText("points");
            unit4.setText("points");
            unit5.setText("points");
            // The total is the sum of the three height parameters; the width takes no part in it.
            // For example header 72, footer 36 and DCM 144 points give 252.
            fltTotalHeight.setText
                     (ocgle.m_ocglePointFormatter.format(ocgleSetFltHeaderHeight+
                                            ocgleSetFltFooterHeight+
                                            ocgleSetDcmRegionHeight));
            fltHeaderHeight.setText(ocgle.m_ocglePointFormatter.format(ocgleSetFltHeaderHeight));
            fltFooterHeight.setText(ocgle.m_ocglePointFormatter.format(ocgleSetFltFooterHeight));
            dcmRegionHeight.setText(ocgle.m_ocglePointFormatter.format(ocgleSetDcmRegionHeight));
            setBlockSizeWidth.setText(ocgle.m_ocglePointFormatter.format(ocgleSetFltWidth));
        }
        else if (unit==2) {
            unit1.setText("inch");
            unit2.setText("inch");
            unit3.setText("inch");
            unit4.setText("inch");
            unit5.setText("inch");
            // The sum is converted once, after adding, so the total matches the converted parts
            // added together, apart from the formatter's rounding.
            fltTotalHeight.setText
                     (ocgle.m_ocglePointFormatter.format((ocgleSetFltHeaderHeight+
                                                ocgleSetFltFooterHeight+
                                                ocgleSetDcmRegionHeight)/ocgle.inches_to_point));
            fltHeaderHeight.setText(ocgle.m_ocglePointFormatter.format(ocgleSetFltHeaderHeight/ocgle.inches_to_point));
            fltFooterHeight.setText(ocgle.m_ocglePointFormatter.format(ocgleSetFltFooterHeight/ocgle.inches_to_point));
            dcmRegionHeight.setText(ocgle.m_ocglePointFormatter.format(ocgleSetDcmRegionHeight/ocgle.inches_to_point));
            setBlockSizeWidth.setText(ocgle.m_ocglePointFormatter.format(ocgleSetFltWidth/ocgle.inches_to_point));
        }
        else if (unit==3) {
            unit1.setText("cm");
            unit2.setText("cm");
            unit3.setText("cm");
            unit4.setText("cm");
            unit5.setText("cm");
            // Centimeters follow the inch branch, only with centimeter_to_point as divisor; every
            // value still goes through the point formatter, not a unit-specific one.
            fltTotalHeight.setText
                          (ocgle.m_ocglePointFormatter.format((ocgleSetFltHeaderHeight+
                               ocgleSetFltFooterHeight+ocgleSetDcmRegionHeight)/ocgle.centimeter_to_point));
            fltHeaderHeight.setText(ocgle.m_ocglePointFormatter.format(ocgleSetFltHeaderHeight/ocgle.centimeter_to_point));
            fltFooterHeight.setText(ocgle.m_ocglePointFormatter.format(ocgleSetFltFooterHeight/ocgle.centimeter_to_point));
            dcmRegionHeight.setText(ocgle.m_ocglePointFormatter.format(ocgleSetDcmRegionHeight/ocgle.centimeter_to_point));
            setBlockSizeWidth.setText(ocgle.m_ocglePointFormatter.format(ocgleSetFltWidth/ocgle.centimeter_to_point));
        }
        // Every label, field and button configured above is added here; a component left out would
        // keep its text and bounds but never appear.
        this.add(unit5,null);
        this.add(unit4,null);
        this.add(unit3,null);
        this.add(label5,null);
        this.add(label1,null);
        this.add(label4,null);
        this.add(setBlockSizeWidth,null);
        this.add(fltTotalHeight,null);
        this.add(fltHeaderHeight,null);
        this.add(fltFooterHeight,null);
        this.add(dcmRegionHeight,null);
        this.add(btnOK,null);
        this.add(btnCancel,null);
        this.add(btnHelp,null);
        this.add(unit2,null);
        this.add(unit1,null);
        this.add(label3,null);
        this.add(label2,null);
        this.setResizable(false);
        // Closing the window disposes the dialog directly, like Cancel, without calling the
        // applet.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
            dispose();
        }
        });
    }

    /**
     * actionPerformed - Handles the button action
     */

    public void actionPerformed(ActionEvent ae)
    {
        // Commands are compared ignoring case, and an unrecognised command does nothing.
        String cmd = ae.getActionCommand();
        // For OK this method only calls doSetBlockSizeOK and does not dispose the dialog itself,
        // whereas Cancel disposes and Help passes a topic key to doHelp while the dialog stays
        // open.
        if (cmd.equalsIgnoreCase("SetBlockSize_OK"))
            ocgle.doSetBlockSizeOK();
        else if (cmd.equalsIgnoreCase("SetBlockSize_Cancel"))
            dispose();
        else if (cmd.equalsIgnoreCase("SetBlockSize_Help"))
            ocgle.doHelp("Help_File_FLT_Set_Block_Size");       
    }
}
