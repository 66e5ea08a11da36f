/*
 * Dialog that lists DCI layout templates in a single-selection spread table with OK and Cancel
 * buttons. The buttons forward their action commands to the given applet, which is registered as
 * their ActionListener, while the dialog itself listens for row selection and records the chosen
 * row in curRowNum. Closing the window or pressing Escape disposes the dialog.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.SingleAppearanceManager;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.header.Header;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableRowSelectListener;
import oracle.ewt.table.TableScrollBox;

public class OcgleDCILayoutTemplateDialog
    extends Dialog implements TableRowSelectListener {
  Button btnOK   = new Button("OK");
  Button btnCancel   = new Button("Cancel");
  Button btnHelp   = new Button("Help");
  OcgleDcmApplet ocgle;
  /**
   * Index of the selected row; it starts at 0 to match the row preselected in _createLOV and
   * changes only through rowSelected.
   */
  int curRowNum = 0;

  public OcgleDCILayoutTemplateDialog(Frame frame, boolean modal,
                                      OcgleDcmApplet ocgle, Vector data) {
    super(frame, "DCI Layout Template", modal);

    this.ocgle = ocgle;

    // Any failure while building the content is printed and swallowed, so construction still
    // completes, possibly without the table or buttons.
    try {
      jbInit(data);
    }
    catch (Exception ex) {
      System.out.println("OcgleDCILayoutTemplate() got exception: "
                         + ex.toString());
    }
    this.setResizable(false);

    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    });

    // Escape is seen only when the dialog itself has key focus; key presses delivered to the table
    // or buttons go to those components.
    addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
	System.out.println("key pressed");
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
	  dispose();
        }
      }
    });

  }

  private void jbInit(Vector data) throws Exception {
    // With a null layout, every child is placed by the absolute bounds below; the table box is 600
    // wide and the buttons sit beneath it at y 175.
    this.setSize(new Dimension(610, 240));
    this.setLayout(null);

    TableScrollBox tableScroll = _createLOV(data);
    System.out.println("now is working????");
    tableScroll.setBounds(1, 20, 600, 150);
    btnOK.setBounds(150, 175, 100, 20);
    btnCancel.setBounds(300, 175, 100, 20);
    // The applet tells the two buttons apart by these action command strings.
    btnOK.setActionCommand("DCILayoutTemplateLov_OK");
    btnCancel.setActionCommand("DCILayoutTemplateLov_Cancel");

    //Register listeners
    btnOK.addActionListener(ocgle);
    btnCancel.addActionListener(ocgle);

    this.add(tableScroll, null);
    this.add(btnOK, null);
    this.add(btnCancel, null);
    this.setTitle("DCI Layout Template");

  }

  private TableScrollBox _createLOV(Vector data) {
    // create Table
    OcgleDCILayoutTemplateDataSource ds =
        new OcgleDCILayoutTemplateDataSource(data);
    // The same data source serves both as the cell model and as the column header list.
    SpreadTable table = new SpreadTable(ds, ds, null);

    Grid grid  = table.getGrid();
    Header headerTop  = table.getColumnHeader();
    SingleAppearanceManager am  = (SingleAppearanceManager) grid.
        getAppearanceManager();
    table.setRowHeaderVisible(false);

    //  Turn off row and column separators
    table.setHorizontalSeparatorsVisible(false);
    table.setVerticalSeparatorsVisible(false);

    SingleRowSelection rs = new SingleRowSelection();
    grid.setGridSelection(rs);
    // Row 0 is selected up front, which is what curRowNum's initial value of 0 assumes.
    rs.setRowSelected(0,true);
    // Header clicks select nothing, so only rows can be chosen.
    headerTop.setHeaderSelection(NullItemSelection.getHeaderSelection());
    Appearance appearance = am.getAppearance();
    appearance.setBackground(Color.white);
    appearance.setForeground(Color.black);
    am.setAppearance(appearance);
    grid.setDrawFocusCellHighlite(false);
    // The four widths add up to 470 of the 600 pixel box and cover the data source's fixed count
    // of four columns.
    table.setColumnWidth(0, 130);
    table.setColumnWidth(1, 70);
    table.setColumnWidth(2, 145);
    table.setColumnWidth(3, 125);

    TableScrollBox scroll  = new TableScrollBox(table);
    table.addRowSelectListener(this);
    return scroll;
  }

  private int _columns = 5;
  private int _rows = 3;

  public void rowDeselecting(TableEvent e) {}

  public void rowDeselected(TableEvent e) {}

  public void rowSelecting(TableEvent e) {}

  /**
   * Only this callback updates state; the other three row callbacks do nothing.
   */
  public void rowSelected(TableEvent e) {
      System.out.println("row Selected: row=" + e.getRow());
      curRowNum = e.getRow();
  }
}
