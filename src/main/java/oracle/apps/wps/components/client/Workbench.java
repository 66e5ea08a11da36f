/*
 * Declares what client components ask of the hosting workbench: session and NLS configuration, the
 * user context, the service provider, the timeline and its unit factory, window, menu, toolbar and
 * status-bar parts, error handling and several mode flags. FndMessageDictionary reads isFakeData,
 * getServiceProvider and getDebugMessageLevel. TimelineUnitFactoryImpl also uses
 * getOrganizationID, plus getUserContext for its calendar and sysdate.
 */
package oracle.apps.wps.components.client;

import oracle.apps.fnd.gantt.timeline.Timeline;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.tcf.client.ServiceProvider;
import oracle.apps.wip.util.AppletContextSupplier;
import oracle.apps.wip.util.AppsUserContext;
import oracle.apps.wps.components.client.capException.CapExceptionWindow;
import oracle.apps.wps.components.client.errorHandler.ErrorHandler;
import oracle.apps.wps.components.client.errorHandler.ExceptionHandler;
import oracle.apps.wps.components.client.errorHandler.ExceptionProgressListener;
import oracle.apps.wps.components.client.loadGraph.LoadGraphUserInterface;
import oracle.apps.wps.components.client.properties.Property;
import oracle.apps.wps.components.common.AbstractProtocol;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.statusBar.StatusBar;

public interface Workbench {
  public static final String RCS_ID =
    "$Header: Workbench.java 120.0 2005/05/24 18:02:54 appldev noship $";


  // Configuration
  public long getOrganizationID();

  public long getResponsibilityID();

  public long getResponsibilityApplicationID();

  public long getUserID();

  public String getUserName();

  public String getUserPassword();

  public String getDatabaseName();

  public String getDBCFile();

  public String getFoundationName();

  public String getGatewayUserID();

  public String getNLSLanguage();

  public String getDisplayLanguage();

  public String getNLSTerritory();

  public String getNLSCharacterSet();

  public String getUserDateFormat();

  public String getUserDateTimeFormat();

  public long getSecurityGroupID();

  public String getNLSNumericCharacters();

  public String getTimeZonesEnabled();

  public String getClientTimeZoneID();

  public String getServerTimeZoneID();

  public boolean getUtilizationEnabled();

  public boolean getEfficiencyEnabled();

  /**
   * This level is compared against the level passed to Debug.println; TimelineUnitFactoryImpl
   * prints per-day detail only when it exceeds 2.
   */
  public int getDebugMessageLevel();

  public TimelineManager getTimelineManager();
  
  public TimelineUnitFactory getTimelineUnitFactory();

  /**
   * When true, FndMessageDictionary returns marked names and TimelineUnitFactoryImpl builds its
   * own intervals instead of calling the service.
   */
  public boolean isFakeData();

  public boolean isReadOnly();

  public void setMessageLine(String message);

  public void resetStatusBar();

  public LWLabel getMessageLine();

  public void clearMessageLine();

  public boolean isDebugTools();

  /**
   * Its calendar backs the localization and weekend checks of the timeline modes, and its sysdate
   * becomes the start date of the calendar request.
   */
  public AppsUserContext getUserContext();

  public AppletContextSupplier getAppletContextSupplier();

  public Timeline getTimeline();

  public Splitter getVertSplitter();

  public void setStatusBarProgress(Progress progIndicator, boolean stopAbort);

  public LoadGraphUserInterface getResourceLoadGraph();

  public ExceptionProgressListener getExceptionProgressListener();

  public LWWindow getMainWindow();

  public DesktopContainer getDesktop();

  /**
   * getMessageText treats a null provider as having no service and returns the bare message name.
   */
  public ServiceProvider getServiceProvider();

  public WorkbenchToolbar getToolbar();

  public WorkbenchMenu getMenu();

  public StatusBar getStatusbar();

  public ErrorHandler getErrorHandler();

  public Property getProperty();

  public void callForm(String formName,
                       String[] formFunctionParameters);

  public void setRegionLocallyBusy(boolean val);

  public void closeRegion();

  public AbstractProtocol getProtocol();

  public int getEntityType();

  public ExceptionHandler getExceptionHandler();

  public CapExceptionWindow getCapacityChangeWindow();

  public boolean isStandAlone();
  
  /**
   * This and the following methods form setter and getter pairs for read-only, simulation set and
   * pending capacity exception state, and their effects depend on the implementing class.
   */
  public void setReadOnly(boolean readOnly);
  
  public void setReadonlyBackground(boolean readOnly);
  
  public void setSimulationSet(String simulationSetName);
  
  public String getSimulationSet();
  
  public void showResourceLoad(boolean show);
  
  public void setResourceLoadLoading(boolean state);
  
  public boolean hasPendingCapException();

  public void setPendingCapException(boolean state);
  
  public long getHorizonEnd();
}
