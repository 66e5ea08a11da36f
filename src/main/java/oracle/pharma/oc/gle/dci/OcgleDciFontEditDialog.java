/*
 * Shows an AWT dialog with three drop-down lists for choosing a font name, style and size, and
 * reports the OK, Cancel and Help buttons to the applet as action commands. The constructor copies
 * the caller's name and size lists, builds the controls in jbInit, and adds a blank entry to the
 * end of each list. It then fills each Choice in list order and preselects an entry for each by
 * index.
 */
package oracle.pharma.oc.gle.dci;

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

public class OcgleDciFontEditDialog extends Dialog
{
	Label        label1 = new Label();
	Label        label2 = new Label();
	Label        label3 = new Label();
	Button       btnOK = new Button();
	Button       btnCancel = new Button();
	Choice       fontName = new Choice();
	Choice       fontStyle = new Choice();
	Choice       fontSize = new Choice();
	/**
	 * These lists match their Choice item for item, including the trailing blank, so a list's
	 * size() - 1 is always the index of its blank item.
	 */
	Vector		 fontNameList = null;
	Vector       fontSizeList = null;
	Vector       fontStyleList = null;
	OcgleDciApplet ocgle;
	Button btnHelp = new Button();
	public OcgleDciFontEditDialog(Frame frame, String title, boolean modal,
			OcgleDciApplet ocgleDciApplet,
			int fontNameIndex,
			int fontSizeIndex,
			int fontStyleIndex,
			Vector f_fontNameList,
			Vector f_fontSizeList
			) {
		super(frame, title, modal);
        
	    // This is set before jbInit because jbInit passes ocgle to addActionListener, and AWT
	    // ignores a null listener.
	    ocgle = ocgleDciApplet;
	    
	    // Copying into new Vectors lets the blank entry be added below without changing the
	    // caller's vectors.
	    fontNameList = new Vector();
	    for ( int i = 0; i < f_fontNameList.size(); i++ )
	    	fontNameList.addElement(f_fontNameList.elementAt(i));
	    
	    fontSizeList = new Vector();
	    for ( int i = 0; i < f_fontSizeList.size(); i++ )
	    	fontSizeList.addElement(f_fontSizeList.elementAt(i));
	    
	    try {
	      jbInit();
	      
			// Trailing empty entry used when no value is selected
			fontNameList.addElement("");
			fontSizeList.addElement("");
		      // The style indices are fixed: 0 Normal, 1 Bold, 2 Italic, 3 Bold Italic and 4
		      // blank, and fontStyleIndex is read against this order.
		      fontStyleList = new Vector();
		      fontStyleList.addElement("Normal");
		      fontStyleList.addElement("Bold");
		      fontStyleList.addElement("Italic");
		      fontStyleList.addElement("Bold Italic");
				fontStyleList.addElement("");

			// Each element is cast to String, so a non-String entry throws ClassCastException,
			// which the catch only prints, leaving the dialog partly filled.
			for ( int i = 0; i < fontNameList.size(); i++ )
				fontName.addItem((String) fontNameList.elementAt(i));
			for ( int i = 0; i < fontSizeList.size(); i++ ) 
				fontSize.addItem((String) fontSizeList.elementAt(i));
			for ( int i = 0; i < fontStyleList.size(); i++ ) 
				fontStyle.addItem((String) fontStyleList.elementAt(i));

		    // This must run after the Choices are filled, because select needs the index to exist.
		    setFontDialogItem(fontNameIndex, fontSizeIndex, fontStyleIndex);
	    }
	    catch(Exception ex) {
	      ex.printStackTrace();
	    }
	}
	  
	/**
	 * A null layout is used, so each control sits at fixed pixel bounds, and moving one means
	 * editing its Rectangle.
	 */
	private void jbInit() throws Exception {

		this.setSize(new Dimension(331, 174));
	    this.setLayout(null);
	    this.setTitle("Font");
	    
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
	    btnOK.setBounds(new Rectangle(15, 115, 85, 20));
	    btnOK.setActionCommand("FontEdit_OK");
	    btnOK.addActionListener(ocgle);
	    
	    btnCancel.setLabel("Cancel");
	    btnCancel.setBounds(new Rectangle(125, 115, 85, 20));
	    btnCancel.setActionCommand("FontEdit_Cancel");
	    btnCancel.addActionListener(ocgle);
	    
	    fontName.setBounds(new Rectangle(95, 30, 170, 20));
	    fontStyle.setBounds(new Rectangle(95, 55, 170, 20));
	    fontSize.setBounds(new Rectangle(95, 80, 100, 20));
	    
	    btnHelp.setLabel("Help");
	    btnHelp.setBounds(new Rectangle(230, 115, 85, 20));
	    btnHelp.setActionCommand("FontEdit_Help");
	    btnHelp.addActionListener(ocgle);
	    
	    this.add(fontName, null);
	    this.add(fontStyle, null);
	    this.add(fontSize, null);
	    this.add(btnOK, null);
	    this.add(btnCancel, null);
	    this.add(btnHelp, null);
	    this.add(label3, null);
	    this.add(label2, null);
	    this.add(label1, null);
	    this.setResizable(false);
	    
	    // Closing the window disposes the dialog without an action event, so the applet gets no
	    // Cancel command.
	    this.addWindowListener(new WindowAdapter() {
	    	public void windowClosing(WindowEvent e) {
	    		dispose();
	    	}
	    });
	  }

	/**
	 * A negative index selects the last, blank entry; for example, with three font names the list
	 * has four items and -1 selects item 3. An index past the end makes Choice.select throw
	 * IllegalArgumentException.
	 */
	public void setFontDialogItem(int fontNameIndex, int fontSizeIndex, int fontStyleIndex)
	{
		if (fontNameIndex >= 0)
			fontName.select(fontNameIndex);
		else
			fontName.select(fontNameList.size() - 1);

		if (fontSizeIndex >= 0)
			fontSize.select(fontSizeIndex);
		else
			fontSize.select(fontSizeList.size() - 1);

		if (fontStyleIndex >= 0)
			fontStyle.select(fontStyleIndex);
		else
			fontStyle.select(fontStyleList.size() - 1);
	}

}
