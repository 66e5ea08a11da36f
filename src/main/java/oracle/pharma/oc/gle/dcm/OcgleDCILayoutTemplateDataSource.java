/*
 * Exposes a Vector of Vectors to an EWT spread table as a read-only grid plus a one-dimensional
 * list of four fixed column titles. getData(r, c) picks inner Vector r and returns its element c,
 * while the row count is the length of the first inner Vector. Both setData methods discard
 * writes, and listeners are only stored.
 */
package oracle.pharma.oc.gle.dcm;

import java.util.Vector;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;

class OcgleDCILayoutTemplateDataSource
    implements TwoDDataSource, OneDDataSource {
  /**
   * The vector must be non-empty with a Vector as its first element, and must hold at least four
   * elements, because _createNames fills four slots of an array sized by data.size().
   */
  public OcgleDCILayoutTemplateDataSource(Vector data) {
    dataVector = data;
    System.out.println(" datasource: " + data.size());
    System.out.println("now: " + ( (Vector) dataVector.elementAt(0)).size());
    _rows = ( (Vector) dataVector.elementAt(0)).size();
    _createNames(data.size());
  }

  public int getColumnCount() {
    return _columns;
  }

  public int getRowCount() {
    return _rows;
  }

  public Object getData(int r, int c) {
    Vector v = ( (Vector) dataVector.elementAt(r));
    return v.elementAt(c);
  }

  public void setData(int row, int column, Object value) {
  }

  public void addDataSourceListener(TwoDDataSourceListener listener) {
    // The manager is created on the first add, so a remove before any add does nothing.
    if (_twoDManager == null) {
      _twoDManager = new ListenerManager();
    }
    _twoDManager.addListener(listener);
  }

  public void removeDataSourceListener(TwoDDataSourceListener listener) {
    if (_twoDManager != null) {
      _twoDManager.removeListener(listener);
    }
  }

  /**
   * The header list has one title per column, so it reports the same fixed count of 4.
   */
  public int getItemCount() {
    return _columns;
  }

  public Object getData(int index) {
    return _names[index];
  }

  public void setData(int index, Object object) {
  }

  public void addDataSourceListener(OneDDataSourceListener listener) {
    if (_oneDManager == null) {
      _oneDManager = new ListenerManager();
    }
    _oneDManager.addListener(listener);
  }

  public void removeDataSourceListener(OneDDataSourceListener listener) {
    if (_oneDManager != null) {
      _oneDManager.removeListener(listener);
    }
  }

  private void _createNames(int ct) {
    _names = new String[ct];
    _names[0] = "DCI Layout Template";
    _names[1] = "Width";
    _names[2] = "DCM Region Height";
    _names[3] = "DCI Page Height";
  }

  private int _columns = 4;
  private int _rows = 0;
  private String[] _names;
  private Vector dataVector;

  private ListenerManager _twoDManager;

  private ListenerManager _oneDManager;

};
