/*
 * Dialog that asks after which page a new page should be inserted. Its text field is public so the
 * value can be read from outside the class. Its three buttons send InsertPage_OK,
 * InsertPage_CANCEL and InsertPage_Help to the applet, which handles them, and closing the window
 * disposes the dialog.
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

public class OcgleDciInsertPageDialog extends Dialog
{

    Label label1;
    /**
     * Free text; nothing in this class checks that it holds a page number.
     */
    public TextField InsertPage_PageNum;
    Button OK_BTN;
    Button CANCEL_BTN;
    OcgleDciApplet ocgle;
    Button btnHelp;

    public OcgleDciInsertPageDialog(Frame frame, String title, boolean modal,
            OcgleDciApplet applet)
    {
        super(frame, title, modal);
        label1 = new Label();
        InsertPage_PageNum = new TextField();
        OK_BTN = new Button();
        CANCEL_BTN = new Button();
        ocgle = null;
        btnHelp = new Button();
        ocgle = applet;
        try
        {
            jbInit();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // This runs even when jbInit throws, because that exception is caught and printed above.
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
            	dispose();
            }
         });
    }

    private void jbInit()
        throws Exception
    {
        // Absolute layout in a 328 by 140 dialog; the field starts at x 185, just right of the
        // label, which ends at x 175.
        setSize(new Dimension(328, 140));
        setLayout(null);
        setTitle("Insert a New Page");
        label1.setText("Insert new page after page: ");
        label1.setBounds(new Rectangle(5, 35, 170, 25));
        // Right alignment puts the label flush against the text field.
        label1.setAlignment(Label.RIGHT);
        InsertPage_PageNum.setBounds(new Rectangle(185, 40, 70, 20));
        OK_BTN.setLabel("OK");
        OK_BTN.setBounds(new Rectangle(20, 80, 70, 20));
        OK_BTN.setActionCommand("InsertPage_OK");
        OK_BTN.addActionListener(ocgle);
        CANCEL_BTN.setLabel("Cancel");
        CANCEL_BTN.setBounds(new Rectangle(115, 80, 75, 20));
        CANCEL_BTN.setActionCommand("InsertPage_CANCEL");
        CANCEL_BTN.addActionListener(ocgle);
        btnHelp.setLabel("Help");
        btnHelp.setBounds(new Rectangle(215, 80, 70, 20));
        btnHelp.setActionCommand("InsertPage_Help");
        btnHelp.addActionListener(ocgle);
        add(InsertPage_PageNum, null);
        add(OK_BTN, null);
        add(CANCEL_BTN, null);
        add(btnHelp, null);
        add(label1, null);
    }

}
