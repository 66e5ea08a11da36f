/*
 * Abstract base for one tab in a details panel; subclasses supply the tab content through
 * createContent. init stores the owning panel and registers the tab as a refreshable cache with
 * the control board's refresh manager. The key-info, control-board and text accessors all go
 * through that stored panel, so init must run before any of them.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.Component;
import java.awt.Container;

import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.util.RefreshManager;
import oracle.apps.wip.util.RefreshableCache;

public abstract class DetailsPanelTab implements RefreshableCache {

    public static final String RCS_ID = "$Header: DetailsPanelTab.java 120.0 2005/05/25 07:32:33 appldev noship $";

    private DetailsPanel parent;
    private Container tabPage = null;


    public void init(DetailsPanel parent) {
        this.parent = parent;
        parent.getControlBoard().getRefreshManager().addRefreshableCache(this);
    }


    public abstract Component createContent();


    public boolean clearOnOtherTabChangeContent() {
        return true;
    }


    public boolean alwaysGetFreshTab() {
        return false;
    }


    public void clear(RefreshManager refreshManager) {
    }


    /**
     * Final and empty, so a refresh never reaches subclass code through this method; clear is the
     * overridable hook that a subclass can use instead.
     */
    public final void refresh(RefreshManager refreshManager) {
    }


    public void tabDeselected() {
        tabPage = null;
    }


    public void tabLeft() {
    }


    public DetailsPanel getParent() {
        return parent;
    }


    public ShopfloorKeyInfo getKeyInfo() {
        return parent.getKeyInfo();
    }


    public ControlBoard getControlBoard() {
        return parent.getControlBoard();
    }


    /**
     * Returns the text for the specified application and message ID.
     */
    public String getText(String application, String messageID) {
        return getControlBoard().getText(application, messageID);
    }

}
