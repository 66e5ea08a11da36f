/*
 * Dialog for aborting the monitored process, opened from a Monitor that supplies the frame,
 * resources and selected activity. The constructor lists the selected activity's result arrows,
 * plus a timeout entry when the activity has a timeout. A list selection is stored as an internal
 * result name. OK sends that name in an AbortProcess request through WFUtil.handleUrl and shows
 * any error dialog it returns. When there is a list and nothing is picked, OK does nothing and
 * leaves the dialog open. Cancel just hides and disposes the dialog.
 */
package oracle.apps.fnd.wf;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;



public class AbortProcess extends LWCommonDialog implements ActionListener, ItemListener
{
  public static final String RCS_ID =   "$Header: AbortProcess.java 120.0 2005/05/07 11:31:03 appldev ship $";
  public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  Monitor theMon;

  LWButton cancelButton;
  LWButton okButton;
  LWList   abortResult;

  /**
   * Set when the list holds at least one entry; the list and its label are only added when this is
   * true, and OK then requires a selection.
   */
  boolean hasChoice = false;
  Transition tr;

  /**
   * Empty until the user picks an entry; holds the internal result name or "#TIMEOUT", and is sent
   * as the fourth argument.
   */
  String selectedItem = "";
  private WFResourceManager res;
  private WFContext ctx;
  

  public AbortProcess(Monitor theMon)
  {		
    super(theMon.parentFrame, true);
    
    this.theMon = theMon;
    
    ctx         = theMon.context;
    res         = ctx.wResStore;
    
    setTitle(res.getResourceText("WF", "WFMON_ABORT_PROCESS"));
    	
    cancelButton = new LWButton(res.getResourceText("WF", "WFMON_CANCEL"));
    cancelButton.addActionListener(this);

    okButton     = new LWButton(res.getResourceText("WF", "WFMON_OK"));
    okButton.addActionListener(this);

    abortResult  = new LWList(5, false);
    abortResult.addItemListener(this);
    abortResult.setBackground(Color.white);

    // Each arrow is an ActResult, shown by display name; its internal name is looked up again when
    // the user selects it.
    Enumeration e = theMon.currProc.selected.arrows.elements();
    while (e.hasMoreElements())
       {
           ActResult ar = (ActResult)e.nextElement();
           abortResult.add(ar.dispName);
           hasChoice = true;
       }

    // The timeout entry is listed and sets hasChoice, so the list is added to the dialog even
    // with no result arrows.
    if (   (theMon.currProc.selected.timeout != null)
        && (!theMon.currProc.selected.timeout.equals("")))
    {
       abortResult.add(res.getResourceText("WF", "WFMON_TIMEOUT"));
       hasChoice = true;
    }
      
    addButton(okButton, false);	
    addButton(cancelButton, false);	
	
    // With no results to choose from, the dialog shows only the buttons, and OK aborts with an
    // empty result.
    if (hasChoice)
    {
      add("Center", abortResult);
      add("North", new LWLabel(res.getResourceText("WF", "WFMON_SETTING_RESULT_TO")));
    }
	
    pack();
    center();
    toFront();
  }
		
  
  public void itemStateChanged(ItemEvent event)
  {
    if (   (event.getSource() == abortResult)
        && (event.getStateChange() == ItemEvent.SELECTED))
    {
      selectedItem = abortResult.getSelectedItem();
      // The timeout entry is recognised by its translated display text and mapped to the fixed
      // token "#TIMEOUT".
      if (selectedItem.equals(res.getResourceText("WF", "WFMON_TIMEOUT")))
        selectedItem = "#TIMEOUT";
      else
      {
        Enumeration e = theMon.currProc.selected.arrows.elements();
	    while (e.hasMoreElements())
        {
          ActResult ar = (ActResult)e.nextElement();
          if (ar.dispName == selectedItem)
          {
            selectedItem = ar.name;
            break;
          }
        }
      }
    }
  }
  
  
  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();
    ErrorDialog dlg = null;
    String url;
		
    if (source instanceof LWButton)
    {
      if (source == okButton)
      {
        theMon.setCursorBusy();
			
        // Nothing is sent while a choice is required but none is made; the dialog stays open and
        // only the cursor is reset below.
        if (hasChoice && selectedItem.equals(""))
        {
	        ;
        }
        else
        {
          // Item type, key and activity label come from the monitor's converted values, while the
          // chosen result is passed through WFUtil.convertSpecialChars before being appended.
          url = "WF_MONITOR.EngApi" +
                "?api_name=AbortProcess" +
	            "&x_item_type=" + theMon.item.name_converted +
                "&x_item_key=" + theMon.item.key_converted +
	            "&x_access_key=" + theMon.accessKey +
	            "&third_arg=" + theMon.currProc.selected.instanceLabel_converted +
	            "&forth_arg=" + WFUtil.convertSpecialChars(selectedItem);
				
          // The dialog is hidden before the request is sent and disposed afterwards, so an error
          // dialog returned by handleUrl appears on its own.
          setVisible(false);
          dlg = WFUtil.handleUrl(theMon, theMon.parentFrame, theMon.context, url);
          dispose();
          if (dlg != null)
            { dlg.setVisible(true); dlg.toFront(); }
        }
		
        theMon.resetCursor();
      }							
      else if (source == cancelButton)
      {
        setVisible(false);		
        dispose();
        return;
      }
    }
  }  
}
