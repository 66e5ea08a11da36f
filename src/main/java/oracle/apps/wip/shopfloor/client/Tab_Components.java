/*
 * Lists components in a sortable fifteen-column table, fetched from a service by organization, WIP
 * entity and operation sequence. createMainRegion requests the rows once and keeps the Vector of
 * Hashtables in listDatum, so a rebuild after tabDeselected reuses them until clear drops them.
 * Each build creates a new table whose column 0 shows an attachment icon and sends its clicks,
 * with the same listDatum, to an AttachmentInputHandler. One column, inverse usage, is computed on
 * the client from the quantity per assembly.
 */
package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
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
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullGridSelection;
import oracle.ewt.header.Header;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

/**
 * <P> PURPOSE:
 *      This class displays the list of components in a table
 **/
public class Tab_Components
  extends ContextAwareTab
{
  public static final String RCS_ID =
    "$Header: Tab_Components.java 120.3 2005/06/28 12:46:12 jezheng noship $";

  /**
   * Server reply, a Vector of Hashtables with one per component; null until fetched and again
   * after clear.
   */
  Object listDatum;
  SpreadTable table;


  public Tab_Components() {}

  @Override
  public void tabDeselected()
  {
    table = null;
  }

  /**
   * Method to create the table component for components node
   */
  @Override
  public Component createMainRegion()
  {
    LWComponent c = new LWComponent();
    c.setLayout(new BorderLayout());

    ShopfloorKeyInfo keyInfo =
      ((ShopfloorComModule) getParent()).getKeyInfo();

    // the component list has not yet been fetched
    if (listDatum == null)
    {

      // Keys 0, 2 and 3 of the key info are sent as ORG_ID, WIP_ENTITY_ID and OP_SEQ_NUM.
      Hashtable h = new Hashtable();

      h.put("ORG_ID",
            keyInfo.getKeyValue(0)
            );
      h.put("WIP_ENTITY_ID",
            keyInfo.getKeyValue(2)
            );
      h.put("OP_SEQ_NUM",
            keyInfo.getKeyValue(3)
            );

      listDatum = ((ShopfloorComModule) getParent()).getControlBoard().
                      requestService("oracle.apps.wip.shopfloor.server.Tab_Components_Service",
                                        h);
    }

    final ControlBoard cb =
      ((ShopfloorComModule) getParent()).getControlBoard();

    // number of columns
    int n_col = 15;
    // number of rows
    int n_row = ( (Vector) listDatum).size();

    String[] aryColNames = new String[]
      {
      "", // columnname for image
      cb.getText("WIP", "COMPONENT_PROMPT"),
      cb.getText("INV", "INV_DESCRIPTION"),
      cb.getText("MRP", "EC_UOM"),
      cb.getText("WIP", "BASIS_TYPE_PROMPT"),
      cb.getText("WIP", "REQUIRED_QUANTITY_PROMPT"),
      cb.getText("WIP", "SUPPLY_TYPE_PROMPT"),
      cb.getText("WIP", "DATE_REQUIRED_PROMPT"),
      cb.getText("WIP", "SUBINVENTORY_PROMPT"),
      cb.getText("WIP","LOCATOR_PROMPT"),
      cb.getText("WIP","QTY_ISSUED_PROMPT"),
      cb.getText("WIP", "QTY_PER_ASSY_PROMPT"),
      cb.getText("WIP", "INVERSE_USAGE_PROMPT"),
      cb.getText("WIP", "COMPONENT_YIELD_PROMPT"),
      cb.getText("WIP", "COMMENTS_PROMPT")
      };

    ArrayOneDDataSource aryColHeaders = new ArrayOneDDataSource(aryColNames);

    SortableTwoDDataSource twoDDataSource =
      new SortableTwoDDataSource(n_col, n_row);

    Image itemImage = cb.loadImage("wpattch.gif");

    OracleNumberFormat numberFormat =
      (OracleNumberFormat)cb.getUserContext().getNumberFormat();

    // Row order follows listDatum order, and the same listDatum goes to the attachment handler
    // below.
    for (int i = 0; i < n_row; i++)
    {
      Hashtable rec = (Hashtable) ( (Vector) listDatum).elementAt(i);

      // ATTACH_FLAG Y puts the icon in column 0; other rows leave that cell empty.
      if (((String) rec.get("ATTACH_FLAG")).equals("Y"))
      {
        twoDDataSource.setData(0, i, itemImage);
      }
      twoDDataSource.setData(1, i, (String) rec.get("ITEM_NAME"));
      twoDDataSource.setData(2, i, (String) rec.get("DESCRIPTION"));
      twoDDataSource.setData(3, i, (String) rec.get("UOM"));
      twoDDataSource.setData(4, i, (String) rec.get("BASIS_TYPE"));
      // Number columns are wrapped in FormattedNumber with the user's number format for localized
      // display and, with the comparators below, value sorting.
      twoDDataSource.setData(5, i, new FormattedNumber(
                             (Double) rec.get("REQUIRED_QTY"),
                             numberFormat));
      twoDDataSource.setData(6, i, (String) rec.get("SUPPLY_TYPE"));
      twoDDataSource.setData(7, i, (String) rec.get("DATE_REQUIRED"));
      twoDDataSource.setData(8, i, (String) rec.get("SUBINVENTORY"));
      twoDDataSource.setData(9, i, (String) rec.get("LOCATOR"));
      twoDDataSource.setData(10, i, new FormattedNumber(
                             (Double) rec.get("QTY_ISSUED"),
                             numberFormat));
      twoDDataSource.setData(11, i, new FormattedNumber(
                             (Double) rec.get("QTY_PER_ASSEMBLY"),
                             numberFormat));
      // Inverse usage is 1 divided by QTY_PER_ASSEMBLY, e.g. 4 gives 0.25 and 0.5 gives 2; this is
      // double division, so a zero quantity gives Infinity rather than an exception.
      twoDDataSource.setData(12, i, new FormattedNumber(
                             new Double(1.0 /
                                        ( (Double) rec.get("QTY_PER_ASSEMBLY")
                                         ).doubleValue()),
                             numberFormat));
      twoDDataSource.setData(13, i, new FormattedNumber(
                             (Double) rec.get("COMP_YIELD"),
                             numberFormat));
      twoDDataSource.setData(14, i, (String) rec.get("COMMENTS"));
    }

    // Numeric sorting is set on the number columns 5, 10, 11, 12 and 13; other columns sort
    // with the default comparator.
    twoDDataSource.setColumnComparator(5,
                                       NumberComparator.getComparator());
    twoDDataSource.setColumnComparator(11,
                                       NumberComparator.getComparator());
    twoDDataSource.setColumnComparator(10,
                                       NumberComparator.getComparator());
    twoDDataSource.setColumnComparator(12,
                                       NumberComparator.getComparator());
    twoDDataSource.setColumnComparator(13,
                                       NumberComparator.getComparator());

    // The table wraps the source whose comparators were just set.
    table = new SpreadTable( twoDDataSource,
                             aryColHeaders,
                             null);
    table.setDefaultColumnWidth(100);
    table.setRowHeaderWidth(80);
    // Narrow icon and UOM columns; the rest keep the 100 default.
    table.setColumnWidth(0, 20);
    table.setColumnWidth(3, 40);

    Header colHeader = table.getColumnHeader();
    // Header clicks do not select columns; the header's input goes to a SortInputHandler bound to
    // this data source.
    colHeader.setHeaderSelection(NullItemSelection.getHeaderSelection());
    colHeader.setItemInputHandler(new SortInputHandler(twoDDataSource));

    Grid grid = table.getGrid();
    // Each build makes a new table and grid, so each grid gets one mouse listener.
    grid.addMouseMotionListener(new AttachmentMouseListener(grid));
    grid.setColumnPainter(0, new ImagePainter(0));
    grid.setGridSelection(oracle.ewt.grid.NullGridSelection.
                          getGridSelection());

    // Clicks in column 0 go to an AttachmentInputHandler given the control board, the key info and
    // the full listDatum.
    grid.setColumnCellInputHandler(0,
                                   new AttachmentInputHandler(cb,
                                                              keyInfo,
                                                              listDatum,
                                                              1));
    c.add(new TableScrollBox(table), BorderLayout.CENTER);
    return c;
  }

  @Override
  public void clear(RefreshManager rm)
  {
    // Makes the next createMainRegion fetch the component list again.
    listDatum = null;
    super.clear(rm);
  }
}
