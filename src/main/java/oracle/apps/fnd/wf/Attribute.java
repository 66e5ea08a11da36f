/*
 * Dialog for editing the monitored item's attributes, shown as a GridBagPanel of properties inside
 * a scroll pane. Edits are flagged per Property2 in textValueChanged. OK sends one SetItemAttrText
 * request through WFUtil.handleUrl for each flagged property. After each successful request the
 * matching ItemRow is updated locally and the monitor is refreshed. The loop stops at the first
 * failure and shows that error, so later edits stay flagged. Cancel only hides the dialog.
 */
package oracle.apps.fnd.wf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.lwAWT.lwText.LWTextComponent;


public class Attribute extends LWCommonDialog implements ActionListener, TextListener
{
  public static final String RCS_ID =   "$Header: Attribute.java 120.0 2005/05/07 11:31:07 appldev ship $";
  public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  Monitor theMon;
  
  LWButton cancelButton;
  LWButton okButton;

  GridBagPanel   attrPanel;
  /**
   * The Property2 list built from the item; both the change tracking and the OK handler walk this
   * same list.
   */
  Vector         attrs;
  LWScrollPane scrollPanel;
  WFResourceManager res;


  public Attribute(Monitor theMon)
  {
    super(theMon.parentFrame, false);
    

    this.theMon = theMon;
    res = theMon.context.wResStore;
    setTitle(res.getResourceText("WF", "WFMON_CHANGE_ITEM_ATTRIBUTES"));
    
    cancelButton = new LWButton(res.getResourceText("WF", "WFMON_CANCEL"));
    cancelButton.addActionListener(this);
    
    okButton = new LWButton(res.getResourceText("WF", "WFMON_OK"));
    okButton.addActionListener(this);
    
    scrollPanel  = new LWScrollPane(0);
    scrollPanel.setSize(700, 400);

    attrPanel    = new GridBagPanel(theMon);
    scrollPanel.addScrollComponent(attrPanel);

    // The item is made editable only while its properties are built, so the fields created here
    // are editable, and the flag is then restored to false.
    this.theMon.item.editable = true;
    // The item is given this dialog as its event handler before its properties are built.
    theMon.item.setEventHandler(this);
    attrs = theMon.item.getProperties();
    attrPanel.showProperty(attrs);
    this.theMon.item.editable = false;

    addButton(okButton, false);
    addButton(cancelButton, false);
    add("Center", scrollPanel);

    pack();
    center();
    toFront();
   }


  public void textValueChanged(TextEvent event)
  {
    Object source = event.getSource();

    // The edited property is found by comparing the event source with each property's value
    // component by identity; only the first match is flagged.
    Enumeration e = attrs.elements();
    while (e.hasMoreElements())
    {
      Property2 p = (Property2)e.nextElement();
      if ((LWTextComponent)source == (LWTextComponent)p.value2)
      {
        p.valueChanged = true;
        break;
      }
    }
  }
  
  public synchronized void reshpae(int x, int y, int width, int height) {
  		   super.setBounds(x, y, width, height);     	 
  }


  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();
		
    if (source == okButton)
    {
      theMon.setCursorBusy();

      ErrorDialog dlg;
      // The dialog is hidden before the requests are sent; on a failure, the error dialog is shown
      // instead of reopening this one.
      setVisible(false);
		
      Property2 p;
      Enumeration e = attrs.elements();
      while (e.hasMoreElements())
      {
        p = (Property2)e.nextElement();
        if (p.valueChanged)
        {
          String url = "WF_MONITOR.EngApi?api_name=SetItemAttrText" +
                       "&x_item_type=" + theMon.item.name_converted +
                       "&x_item_key="  + theMon.item.key_converted +
                       "&x_access_key=" + theMon.accessKey +
                       "&third_arg="   + WFUtil.convertSpecialChars(p.internalName) +
                       "&forth_arg="    + WFUtil.convertSpecialChars((((LWTextComponent)(p.value2)).getText()));

          dlg = WFUtil.handleUrl(theMon, theMon.parentFrame, theMon.context, url);
          // A null result from handleUrl means the request succeeded, so the cached row value is
          // updated to match the text that was sent.
          if (dlg == null)
          {
            Enumeration e1 = theMon.item.rows.elements();
            while (e1.hasMoreElements())
            {
              ItemRow row = (ItemRow)e1.nextElement();
              if (row.name.equals(p.internalName))
              {
                row.value = ((LWTextComponent)(p.value2)).getText();
                break;
              }
            }
            // Clearing the flag means a second OK after a later failure does not resend attributes
            // already saved.
            p.valueChanged = false;
            theMon.updateItemAttribute();
          }
          else
          {
            dlg.setVisible(true);
			dlg.toFront();
            theMon.resetCursor();
            return;
          }
        }
      }

      theMon.resetCursor();
		
    } 
    else if (source == cancelButton) 
    {
      setVisible(false);		
    } 

  }  
}
