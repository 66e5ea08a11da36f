/*
 * Abstract dialog window that hosts the alternate-resource interface and leaves apply() and
 * jumpTo() to subclasses. The constructor builds the interface while the window is hidden,
 * registers the window with the desktop, then packs and positions it. openRegion() then starts the
 * fetch, and the interface makes the window visible once data arrives.
 */
package oracle.apps.wps.components.client.alternate;

import java.awt.Dimension;

import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.common.data.AltResourceJobInfo;
import oracle.apps.wps.components.common.service.AlternateResourceRequest;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public abstract class AlternateWindow extends LWWindow {


  
  static final public String RCS_ID = "$Header: AlternateWindow.java 120.0 2005/05/24 18:07:07 appldev noship $";


  
  protected String ASSIGN_ALTERNATE_TITLE= "Alternate Resource <u>";
  

  protected Workbench workbench;

  protected AlternateUserInterface userInterface;


  public AlternateWindow(Workbench workbench, WindowType windowType,
                         boolean resizeTrim,
                         AlternateResourceRequest resourceRequest)
  {

    super(windowType, workbench.getMainWindow(), resizeTrim);

    this.workbench = workbench;

    // The title must be loaded before setTitle below uses it.
    if (!this.workbench.isFakeData()) initMessageStrings();
    
    AlternateUserInterface userInterface2=
      new AlternateUserInterface(workbench,this, resourceRequest);

   
    this.userInterface=userInterface2;
    setVisible(false);
    setContent(userInterface2);
    setTitle(ASSIGN_ALTERNATE_TITLE);
    workbench.getDesktop().addWindow(this);
    pack();
    // position at a quarter of the free width and 10% of the desktop height.
    Dimension d=workbench.getDesktop().getSize();
    Dimension d2=getSize();
    // For an 800x600 desktop and a 400x300 window this gives (100, 60).
    setLocation(
                ((d.width-d2.width)/4),
                (int) (d.height*.1));
    // Closing is left to the OK and Cancel buttons, which call close().
    setClosable(false);
  }

 
  private void initMessageStrings() {
    ASSIGN_ALTERNATE_TITLE=workbench.getUserContext().getMessageDictionary().getMessageText("WPS","ALTERNATE_RESOURCE_PROMPT");
  }
  
  public boolean close() {
    return super.close();
  }
  
  public void openRegion() {
    userInterface.show();
  }

  abstract public void apply(AltResourceJobInfo arji);
  abstract public void jumpTo(AltResourceJobInfo arji);
  
}
