/*
 * Builds a fixed-size, non-resizable AWT dialog where the user picks a font name, style and size
 * from three drop-down lists. The constructor copies the caller's name and size lists, lays out
 * the controls, appends a blank entry to each list, fills the choices and then preselects entries
 * through setFontDialogItem, which callers can also use later to reset the selection. The OK,
 * Cancel and Help buttons report to the applet through the action commands FontEdit_OK,
 * FontEdit_Cancel and FontEdit_Help, and the dialog itself reads no selection back.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class OcgleFltFontEditDialog extends Dialog
{
    Label label1 = new Label();
    Label label2 = new Label();
    Label label3 = new Label();
    Button btnOK = new Button();
    Button btnCancel = new Button();
    Choice fontName = new Choice();
    Choice fontStyle = new Choice();
    Choice fontSize = new Choice();
    Vector fontNameList = null;
    Vector fontSizeList = null;
    Vector fontStyleList = null;
    OcgleFltApplet ocgle;
    Button btnHelp = new Button();

    public OcgleFltFontEditDialog(Frame frame, String title, boolean modal,
            OcgleFltApplet applet0, int fontnameidx, int fontsizeidx, int fontstyle,                
            Vector fontnames, Vector fontsizes )
    {
        super(frame, title, modal);
        // Must be assigned before jbInit runs, because jbInit registers this applet as the action
        // listener of all three buttons.
        ocgle = applet0;

        // Copied so that appending the blank entry below leaves the caller's vectors unchanged.
        fontNameList = new Vector();
        for(int i = 0; i < fontnames.size(); i++)
            fontNameList.addElement(fontnames.elementAt(i));

        fontSizeList = new Vector();
        for(int i = 0; i < fontsizes.size(); i++)
            fontSizeList.addElement(fontsizes.elementAt(i));

        try
        {
            jbInit();
            // The trailing empty entry is what setFontDialogItem selects for a negative index, so
            // the last position of each list stands for no choice.
            fontNameList.addElement("");
            fontSizeList.addElement("");

            fontStyleList = new Vector();
            // Indexes 0 to 3 run in the same order as Font.PLAIN, BOLD, ITALIC and BOLD|ITALIC,
            // and index 4 is the blank entry.
            fontStyleList.addElement("Normal");
            fontStyleList.addElement("Bold");
            fontStyleList.addElement("Italic");
            fontStyleList.addElement("Bold Italic");
            fontStyleList.addElement("");

            for(int i = 0; i < fontNameList.size(); i++)
                fontName.addItem( (String) fontNameList.elementAt(i));

            for(int i = 0; i < fontSizeList.size(); i++)
                fontSize.addItem( (String) fontSizeList.elementAt(i));

            for(int i = 0; i < fontStyleList.size(); i++)
                fontStyle.addItem( (String) fontStyleList.elementAt(i));

            setFontDialogItem(fontnameidx, fontsizeidx, fontstyle);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void jbInit()
        throws Exception
    {
        setSize(new Dimension(339, 176));
        // With no layout manager, every control is placed only by the absolute pixel bounds set
        // below.
        setLayout(null);
        setTitle("Font");
        
        label1.setText("Font Name:");
        label1.setBounds(new Rectangle(10, 30, 80, 25));
        label1.setAlignment(Label.RIGHT);

        label2.setText("Font Style:");
        label2.setBounds(new Rectangle(10, 55, 80, 25));
        label2.setAlignment(Label.RIGHT);

        label3.setText("Font Size:");
        label3.setBounds(new Rectangle(5, 80, 85, 25));
        label3.setAlignment(Label.RIGHT);

        btnOK.setLabel("OK");
        btnOK.setBounds(new Rectangle(20, 115, 80, 20));
        btnOK.setActionCommand("FontEdit_OK");
        btnOK.addActionListener(ocgle);

        btnCancel.setLabel("Cancel");
        btnCancel.setBounds(new Rectangle(130, 115, 80, 20));
        btnCancel.setActionCommand("FontEdit_Cancel");
        btnCancel.addActionListener(ocgle);

        fontName.setBounds(new Rectangle(95, 30, 160, 20));

        fontStyle.setBounds(new Rectangle(95, 55, 160, 20));

        fontSize.setBounds(new Rectangle(95, 80, 85, 20));

        btnHelp.setLabel("Help");
        btnHelp.setBounds(new Rectangle(240, 115, 75, 20));
        btnHelp.setActionCommand("FontEdit_Help");
        btnHelp.addActionListener(ocgle);

        add(fontName, null);
        add(fontStyle, null);
        add(fontSize, null);
        add(btnOK, null);
        add(btnCancel, null);
        add(btnHelp, null);
        add(label3, null);
        add(label2, null);
        add(label1, null);
        setResizable(false);

        // Closing the window only disposes the dialog, and unlike Cancel it sends no action
        // command to the applet.
        this.addWindowListener(
            new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    dispose();
                }
            }
        );
    }


    /**
     * A negative index selects the blank last entry: with three font names the list holds four
     * entries, and -1 selects index 3. Choice.select throws IllegalArgumentException for an index
     * at or beyond the item count.
     */
    public void setFontDialogItem(int idxname, int idxsize, int idxstyle)
    {
        if(idxname >= 0)
            fontName.select(idxname);
        else
            fontName.select(fontNameList.size() -1);

        if(idxsize >= 0)
            fontSize.select(idxsize);
        else
            fontSize.select(fontSizeList.size() -1);

        if(idxstyle >= 0)
            fontStyle.select(idxstyle);
        else
            fontStyle.select(fontStyleList.size() -1);
    }
}
