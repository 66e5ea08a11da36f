package oracle.apps.wps.components.client.capException;

import java.awt.Dimension;

import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.Workbench;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
  Top-level window for modifying capacity; it displays a CapExceptionUserInterface.
 */
public class CapExceptionWindow extends LWWindow
{
   public static final String RCS_ID = "$Header: CapExceptionWindow.java 120.0 2005/05/24 17:35:13 appldev noship $";

  protected String CAPEXCEP_WINDOW_LABEL = "Modify Capacity<u>";

  /** Workbench, the top-level client object */
  protected Workbench workbench;

  /** This is the actual Window's UI object */
  protected CapExceptionUserInterface ui;

  /**
   * Initialize all of the internal message strings values, based on what is
   *  found in the message dictionary.
   */
  private void initMessageStrings()
  {
    MessageDictionary msgDict = workbench.getUserContext().
                                          getMessageDictionary();

    // Only called when the workbench is not using fake data; otherwise the fallback label stays.
    CAPEXCEP_WINDOW_LABEL = msgDict.getMessageText("WPS", "CAPEXCEP_WINDOW_LABEL");
  }

  /**
   * Creates the window for capacity changes
   * @param w top-level client object, the workbench
   * @param type the window type
   * @param modal
   */
  public CapExceptionWindow(Workbench w, WindowType type, boolean modal)
  {
    super(type, w.getMainWindow(), modal);
    workbench = w;
    if( !workbench.isFakeData())
      initMessageStrings();

    // Created after the label strings are set so the UI is built with the final values.
    ui = new CapExceptionUserInterface(workbench, this);

    setVisible(false);
    setContent(ui);

    setTitle(CAPEXCEP_WINDOW_LABEL);
    workbench.getDesktop().addWindow(this);
    pack();

    //Position
    Dimension screenSize = workbench.getDesktop().getSize();
    Dimension windowSize = this.getSize();
    // Puts the window a quarter of the free width from the left and at 10% of desktop height, e.g.
    // a 1000x800 desktop and 600-wide window gives (100, 80). Needs pack() first.
    this.setLocation((screenSize.width - windowSize.width) / 4,
                     (int)((screenSize.height) * 0.1));

    // Users cannot close the window directly; close() must run so the busy and modal state is
    // reset.
    this.setClosable(false);
  }

  /*
   * Currently does nothing.
   */
  public void saveChanges(ResourceContext resContext)
  {
  }

  public boolean close()
  {
    // Releases the UI region, then clears the busy flag and modal state on the menu and toolbar.
    ui.closeRegion();
    this.setVisible(false);
    workbench.setRegionLocallyBusy(false);
    workbench.getMenu().setWorkbenchInModalState(false);
    workbench.getToolbar().setWorkbenchInModalState(false);

    return true;
  }

  public void open() {
    ui.openRegion();
    this.setVisible(true);
    this.setActive(true);
  }

  public void setResourceInfo(ResourceContext resContext) {
    ui.setResourceInfo(resContext);
  }

}
