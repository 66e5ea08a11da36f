/*
 * Details panel for an assembly that offers a single Complete Assembly button, shown only when the
 * WIP_PCB_BUTTON_COMPLETE_ASSY function is accessible. A click sends COMPLETE-ASSEMBLY through the
 * control board's sender, carrying the assembly name, key value 5 and, when present, key value 3.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.util.ButtonBar;

public class DetailsPanel_Assembly extends DetailsPanel 
	implements ActionListener {

  	public static final String RCS_ID = 
      "$Header: DetailsPanel_Assembly.java 120.0 2005/05/25 07:53:21 appldev noship $";

	public static final String COMPLETE_ASSEMBLY_BUTTON = 
	    "complete assembly button";

  	public DetailsPanel_Assembly() {
    	super();
  	}

  	
  	private void completeAssembly() {
    	ShopfloorKeyInfo key = getKeyInfo();	
		UserAreaSender sender = getControlBoard().getSender();
		String assemblyName = (String)getAttributeColumnValue("ASSEMBLY_NAME");
		String instanceId = (String)key.getKeyValue(5);
		
		// Without a sender the click does nothing.
		if(sender != null) {
			// Cleared first so that values from an earlier message are not sent again.
			sender.removeAll();  
			sender.add(assemblyName);
			sender.add(instanceId);
			// Added only when non-null, so the message carries either two values or three.
			if(key.getKeyValue(3) != null)
			  sender.add((String)key.getKeyValue(3));
			
			sender.send("COMPLETE-ASSEMBLY");
		}	
	}
	

	/**
	 * For the Assembly details panel, the following buttons should be generated as 
	 * shown below :-
	 *
	 * [Complete Assembly]
	 */
	public ButtonBar createButtonBar() {
		ButtonBar bar = new ButtonBar();
		
		if (functionIsAccessible("WIP_PCB_BUTTON_COMPLETE_ASSY"))
		bar.addButton(COMPLETE_ASSEMBLY_BUTTON,
				  getMessageText("WIP", "COMPLETE_ASSEMBLY"), this);
			  
      	return bar;
    }


	public void actionPerformed(ActionEvent e) {
    	String eventName = ((Component) e.getSource()).getName();
    	if (eventName == COMPLETE_ASSEMBLY_BUTTON) {
      		completeAssembly();
    	}
  	}
    
}
