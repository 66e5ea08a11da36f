/*
 * Builds a details tab's content on its own thread, installs it in the master panel, then finishes
 * either a refresh or a tab selection. On any failure it installs an empty component and shows an
 * error alert.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.Component;

import oracle.ewt.alert.Alert;
import oracle.ewt.lwAWT.LWComponent;

class TabCreator extends Thread {
	public static final String RCS_ID = "$Header: TabCreator.java 120.0 2005/05/24 18:20:04 appldev noship $";
	DetailsPanelTab tab;
    DetailsPanel masterPanel;
    ShopfloorTreeViewer viewer;
    int tabNo;
    boolean forRefresh;
    
    public TabCreator(
        DetailsPanelTab tab,
        DetailsPanel masterPanel,
        ShopfloorTreeViewer viewer,
        int tabNo,
        boolean forRefresh)
	{
        this.tab = tab;
        this.masterPanel = masterPanel;
        this.viewer = viewer;
        this.tabNo = tabNo;
        this.forRefresh = forRefresh;
        // Construction alone starts the work; the fields are set before start(), so the new thread
        // sees them.
        start();
	}
	
    @Override
    public void run()
	{
        long startTime = System.currentTimeMillis();
        viewer.log("--> TabCreator.run()");
		try
		{
            viewer.log("createContent()");
            Component content = tab.createContent();
            masterPanel.setTab(content, tabNo);

            viewer.log("refresh...");
            if(forRefresh)
                masterPanel.finishRefresh(tabNo);
            else
                masterPanel.finishTabSelect(tabNo);
		}
		catch(Throwable e)
		{
            masterPanel.setTab(new LWComponent(), tabNo);
            String msgToken = "";
            // A flow_workstation tree gets the flow refresh message; any other tree type gets the
            // job message.
            if(viewer.getTreeType().equals("flow_workstation"))
                msgToken = "WIP_FLOW_REFRESH";
            else
                msgToken = "WIP_JOB_REFRESH";
            if(viewer.isDebugMode())
                e.printStackTrace();
            Alert alert = new Alert(viewer.getFrame(), viewer.getText("WIP", msgToken), 2, 1);
            alert.setTitle(viewer.getText("WIP", "ERROR_DIALOG_TITLE"));
            alert.runAlert();
            return;
		}
		finally
		{
            // Runs after success and also after the return in the catch block, so the cursor and
            // toolbar are restored either way.
            viewer.resetCursor();
            viewer.setToolBarStatus(true);
            viewer.getLog().logDuration(startTime, "<-- TabCreator.run()");
		}
	}

}
