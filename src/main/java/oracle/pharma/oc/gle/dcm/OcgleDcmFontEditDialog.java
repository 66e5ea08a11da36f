/*
 * Shows a modal-capable AWT dialog for choosing a font name, style and size, and leaves the choice
 * in its three Choice controls. The constructor copies the caller's name and size lists, builds
 * the layout, appends an empty entry to each list, loads the Choices in list order, and then
 * selects the starting indexes. The OK, Cancel and Help buttons send their action commands to the
 * applet passed in, so reading the selection and closing the dialog happen in the applet's action
 * handler.
 */
package oracle.pharma.oc.gle.dcm;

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

public class OcgleDcmFontEditDialog extends Dialog 
{
  Label label1 = new Label();
  Label label2 = new Label();
  Label label3 = new Label();
  Button btnOK = new Button();
  Button btnCancel = new Button();
  Choice fontName = new Choice();
  Choice fontStyle = new Choice();
  Choice fontSize = new Choice();

  /**
   * Copies of the caller's lists that end with an empty entry; their order matches the Choice
   * items, so an index means the same entry in both.
   */
  Vector fontNameList = null;
  Vector fontSizeList = null;
  Vector fontStyleList = null;
  
  OcgleDcmApplet ocgle;
  Button btnHelp = new Button();
 
  public OcgleDcmFontEditDialog(Frame frame, 
			String title, 
			boolean modal, 
			OcgleDcmApplet ocgle, 
			int fontNameIndex, 
			int fontSizeIndex, 
			int fontStyleIndex,
			Vector fontNames,
			Vector fontSizes ) 
  {
    super(frame, title, modal);
    this.ocgle = ocgle;
   
    // Copied element by element so that appending the empty entry later leaves the caller's
    // fontNames vector unchanged; every element is later cast to String, so each must be a String.
    fontNameList = new java.util.Vector();
    for (int i=0; i<fontNames.size(); i++)
    {
    	fontNameList.addElement(fontNames.elementAt(i));
    }
    
    fontSizeList = new java.util.Vector();
    for (int i=0; i<fontSizes.size(); i++)
    {
    	fontSizeList.addElement(fontSizes.elementAt(i));
    }
    
    try  {
      jbInit();
      
      // trailing empty entries stand for "no selection"
      fontNameList.addElement( "" );
      fontSizeList.addElement("");

      // Styles are fixed: index 0 to 3 are Normal, Bold, Italic and Bold Italic, and index 4 is
      // the empty entry.
      fontStyleList = new java.util.Vector();
      fontStyleList.addElement("Normal");
      fontStyleList.addElement("Bold");
      fontStyleList.addElement("Italic");
      fontStyleList.addElement("Bold Italic");
      fontStyleList.addElement("");
      
      // The Choices are filled only after the empty entries are appended, so each Choice ends with
      // its empty item at index size()-1.
      for (int i=0;i<fontNameList.size();i++)
      {
        fontName.addItem((String)fontNameList.elementAt(i));
      }
  
      for (int i=0; i<fontSizeList.size(); i++) 
      {
        fontSize.addItem((String)fontSizeList.elementAt(i));
      } 
  
      for (int i=0;i<fontStyleList.size();i++)
      {
        fontStyle.addItem((String)fontStyleList.elementAt(i));
      }
  
      // Must run after the Choices are filled, because select can only pick items that already
      // exist.
      setFontDialogItem(fontNameIndex, fontSizeIndex, fontStyleIndex);
 
    }
    catch(Exception e) 
    {
      e.printStackTrace();
    }
    
  }
  
  /**
   * A null layout is used, so each component is placed only by the absolute bounds set here. Each
   * button's distinct action command lets the applet tell OK, Cancel and Help apart.
   */
  private void jbInit() throws Exception 
  {
    this.setSize(new Dimension(346, 168));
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
    btnOK.setBounds(new Rectangle(20, 115, 85, 20));
    btnOK.setActionCommand("FontEdit_OK");
    btnOK.addActionListener(ocgle);
    btnCancel.setLabel("Cancel");
    btnCancel.setBounds(new Rectangle(140, 115, 85, 20));
    btnCancel.setActionCommand("FontEdit_Cancel");
    btnCancel.addActionListener(ocgle);
    fontName.setBounds(new Rectangle(95, 30, 160, 20));
    fontStyle.setBounds(new Rectangle(95, 55, 160, 20));
    fontSize.setBounds(new Rectangle(95, 80, 85, 20));
    btnHelp.setLabel("Help");
    btnHelp.setBounds(new Rectangle(250, 115, 75, 20));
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
    this.setResizable(false);
    
    // Closing the window only disposes the dialog; unlike Cancel, it sends no action command to
    // the applet.
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        OcgleDcmFontEditDialog.this.dispose();
      }
    });
    
  }

  /**
   * A negative index selects the last entry, which is the empty item. For example, with three font
   * names the list holds four entries, so -1 selects index 3. A non-negative index must be less
   * than the Choice's item count, or Choice.select throws IllegalArgumentException.
   */
  public void setFontDialogItem(int currentFontNameIndex, int currentFontSizeIndex, int currentFontStyleIndex)
  {
    
    if(currentFontNameIndex >= 0) 
      fontName.select(currentFontNameIndex);
    else
      fontName.select(fontNameList.size()-1); 
    
    if(currentFontSizeIndex >= 0) 
      fontSize.select(currentFontSizeIndex);
    else
      fontSize.select(fontSizeList.size()-1); 

    if(currentFontStyleIndex >= 0) 
      fontStyle.select(currentFontStyleIndex);
    else
      fontStyle.select(fontStyleList.size()-1); 
  }

}
