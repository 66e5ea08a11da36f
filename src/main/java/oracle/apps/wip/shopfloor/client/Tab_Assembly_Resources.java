/*
 * Shows resources in a sortable seven-column table built from a ResourcesService reply.
 * createMainRegion requests the rows the first time it runs and keeps the returned Vector of
 * Hashtables in resourceDatum. Later rebuilds after tabDeselected reuse those rows, and clear
 * drops them so the next build fetches again. Numeric values are wrapped in FormattedNumber with
 * the user's number format so they display localized and sort by value.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.util.FormattedNumber;
import oracle.apps.wip.util.OracleNumberFormat;
import oracle.apps.wip.util.RefreshManager;
import oracle.apps.wip.util.SortInputHandler;
import oracle.bali.share.sort.NumberComparator;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.grid.NullGridSelection;
import oracle.ewt.header.Header;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

/**
 * <P> PURPOSE:
 *      This class displays the list of assembly resources in a table
 **/
public class Tab_Assembly_Resources
        extends ContextAwareTab
{
    public static final String RCS_ID = "$Header: Tab_Assembly_Resources.java 120.0 2005/05/25 07:56:22 appldev noship $";

    /**
     * Server reply, a Vector of Hashtables with one per resource row; null until fetched and again
     * after clear.
     */
    Object resourceDatum;
    SpreadTable table;
    /**
     * Set only when resourceDatum is fetched, so a rebuild from cached rows keeps the mode of that
     * fetch.
     */
    int callingMode;

    public Tab_Assembly_Resources() {}

    @Override
    public void tabDeselected()
    {
        // Only the table is dropped; resourceDatum stays cached.
        table = null;
    }

    /**
     * Method to create the resources table
     */
    @Override
    public Component createMainRegion()
    {
        LWComponent c = new LWComponent();
        c.setLayout(new BorderLayout());

        final ControlBoard cb = ((ShopfloorComModule) getParent()).getControlBoard();

        // the details for the resources node has not yet been fetched
        if (resourceDatum == null)
        {
            ShopfloorKeyInfo keyInfo = ((ShopfloorComModule) getParent()).getKeyInfo();

            // Key 7 picks the mode: value 1 sends CALLING_MODE 3 and any other value sends 4; key
            // 6 goes as OP_SEQ_ID in every case.
            Hashtable h = new Hashtable();
            h.put("ORG_ID",              keyInfo.getKeyValue(0));
            // key 7 holds the calling mode
            if (((Integer) keyInfo.getKeyValue(7)).intValue() == 1)
               h.put("CALLING_MODE",             new Integer(3));
            else
               h.put("CALLING_MODE",             new Integer(4));

            h.put("OP_SEQ_ID",           keyInfo.getKeyValue(6));

            // Only mode 2 adds key 8 as OP_SEQ_NUM; e.g. key 7 = 2 sends CALLING_MODE 4 with
            // OP_SEQ_NUM and later hides column 0.
            if (((Integer) keyInfo.getKeyValue(7)).intValue() == 2)
            {
               callingMode = 2;
               h.put("OP_SEQ_NUM",  keyInfo.getKeyValue(8));
            }
            else
                callingMode = 1;

	    resourceDatum = ((ShopfloorComModule) getParent()).getControlBoard().requestService("oracle.apps.wip.shopfloor.server.ResourcesService",h);
        }

        // number of columns
        int n_col = 7;
        // number of rows
        int n_row = ((Vector) resourceDatum).size();

        // Headers are in the same order as the seven data columns filled below.
        String[] aryColNames = new String[] {
                                         cb.getText("WIP", "EVENT_SEQUENCE_PROMPT"),
                                         cb.getText("WIP", "RESOURCE_SEQUENCE_PROMPT"),
                                         cb.getText("WIP", "RESOURCE_CODE_PROMPT"),
                                         cb.getText("MRP", "EC_UOM"),
                                         cb.getText("WIP", "ASSIGNED_UNITS_PROMPT"),
                                         cb.getText("WIP", "USAGE_RATE_PROMPT"),
                                         cb.getText("INV", "INV_DESCRIPTION")
                                             };

        ArrayOneDDataSource aryColHeaders = new ArrayOneDDataSource(aryColNames);

        SortableTwoDDataSource twoDDataSource = new SortableTwoDDataSource(n_col, n_row);

        OracleNumberFormat numberFormat =
          (OracleNumberFormat)cb.getUserContext().getNumberFormat();

        for (int i = 0; i< n_row; i++)
        {
            // Each record is read by key and cast to Integer, Double or String, so the reply must
            // carry those types.
            Hashtable rec = (Hashtable) ((Vector) resourceDatum).elementAt(i);

            twoDDataSource.setData(0, i, new FormattedNumber(
                                         (Integer)rec.get("EVENT_SEQ_NUM"),
                                             numberFormat));
            twoDDataSource.setData(1, i, new FormattedNumber(
                                         (Integer) rec.get("RESOURCE_SEQ_NUM"),
                                             numberFormat));
            twoDDataSource.setData(2, i, (String)rec.get("RESOURCE_CODE_PROMPT"));
            twoDDataSource.setData(3, i, (String) rec.get("UOM"));
            twoDDataSource.setData(4, i, new FormattedNumber(
                                         (Double) rec.get("ASSIGNED_UNITS"),
                                             numberFormat));
            twoDDataSource.setData(5, i, new FormattedNumber(
                                         (Double) rec.get("USAGE_RATE"),
                                             numberFormat));
            twoDDataSource.setData(6, i, (String) rec.get("DESCRIPTION"));
       }

        table = new SpreadTable(twoDDataSource, aryColHeaders, null);
        table.setDefaultColumnWidth(80);
        table.setRowHeaderWidth(40);
	// Width overrides for columns 1, 3, 4 and 6; the others keep the 80 default.
	table.setColumnWidth(1, 85);
        table.setColumnWidth(3, 40);
        table.setColumnWidth(4, 90);
        table.setColumnWidth(6, 95);

        // In mode 2, column 0, the event sequence, is hidden.
        if (callingMode == 2)
        {
           table.setColumnVisible(0, false);
        }

        // Columns 0, 1, 4 and 5 hold FormattedNumber values and sort numerically.
        twoDDataSource.setColumnComparator(0, NumberComparator.getComparator());
        twoDDataSource.setColumnComparator(1, NumberComparator.getComparator());
        twoDDataSource.setColumnComparator(4, NumberComparator.getComparator());
        twoDDataSource.setColumnComparator(5, NumberComparator.getComparator());

        Header colHeader = table.getColumnHeader();
        colHeader.setHeaderSelection(NullItemSelection.getHeaderSelection());
        // Header clicks do not select columns; the header's input goes to a SortInputHandler bound
        // to this data source.
        colHeader.setItemInputHandler(new SortInputHandler(twoDDataSource));

        // Cell selection is turned off.
        table.getGrid().setGridSelection(NullGridSelection.getGridSelection());

        c.add(new TableScrollBox(table), BorderLayout.CENTER);

        return c;
    }

    @Override
    public void clear(RefreshManager rm)
    {
        // Makes the next createMainRegion request the resources again.
        resourceDatum = null;
        super.clear(rm);
    }
}
