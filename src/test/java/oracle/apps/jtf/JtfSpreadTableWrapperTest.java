package oracle.apps.jtf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.apps.jtf.clientUtil.DelimitedStringInput;
import oracle.apps.jtf.clientUtil.DelimitedStringOutput;
import oracle.apps.jtf.clientUtil.PersistableFormatException;
import oracle.apps.jtf.table.ReadOnlyGrid;
import oracle.apps.jtf.table.Record;
import oracle.apps.jtf.table.SpreadTableWrapper;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.CustomListener;

import org.junit.jupiter.api.Test;

/** The read-only table bean as a form drives it: definition, rows, selection reported back. */
public class JtfSpreadTableWrapperTest
{
  static
  {
    System.setProperty("java.awt.headless", "true");
  }

  /** The grid definition a form sends: version, colours, title, then each column. */
  private static String definition() throws IOException
  {
    StringWriter sw = new StringWriter();
    DelimitedStringOutput o = new DelimitedStringOutput(sw);
    o.writeInt(1); o.writeBoolean(false); o.writeInt(230); o.writeInt(230); o.writeInt(250);
    o.writeInt(2); o.writeInt(1); o.writeString("Contacts"); o.writeInt(2);
    String[][] cols = { { "NAME", "Name" }, { "CITY", "City" } };
    for (int i = 0; i < 2; i++)
    {
      o.writeInt(1); o.writeString(cols[i][0]); o.writeInt(100); o.writeString(cols[i][1]);
      o.writeString("S"); o.writeString("S"); o.writeString("C"); o.writeInt(i);
      o.writeString("Y"); o.writeString("N"); o.writeBoolean(false); o.writeString("TXT");
      o.writeBoolean(true); o.writeBoolean(false); o.writeBoolean(true); o.writeBoolean(true);
    }
    o.writeInt(0);
    return sw.toString();
  }

  /** Row r of the table as the form sends it: its number, then the name "Ann"+r and city "Oslo"+r. */
  private static String row(int r) throws IOException
  {
    Record rec = new Record(2);
    rec.setColumnValue(0, "Ann" + r);
    rec.setColumnValue(1, "Oslo" + r);
    StringWriter sw = new StringWriter();
    DelimitedStringOutput o = new DelimitedStringOutput(sw);
    o.writeInt(r);
    rec.writeTo(o);
    return sw.toString();
  }

  private static String ints(int... values) throws IOException
  {
    StringWriter sw = new StringWriter();
    DelimitedStringOutput o = new DelimitedStringOutput(sw);
    for (int v : values)
      o.writeInt(v);
    return sw.toString();
  }

  @Test
  public void formFillsTableAndGetsSelectedRowsBack() throws IOException
  {
    final Map<String, Object> props = new HashMap<String, Object>();
    IHandler handler = new IHandler()
    {
      public boolean setProperty(ID id, Object value) { props.put(id.getName(), value); return true; }
      public Object getProperty(ID id) { return props.get(id.getName()); }
    };
    SpreadTableWrapper bean = new SpreadTableWrapper();
    bean.setLocale(Locale.US);
    bean.init(handler);
    final List<String> events = new ArrayList<String>();
    bean.addCustomListener(new CustomListener()
    {
      public void customActionPerformed(CustomEvent e) { events.add(e.getCustomEventName().getName()); }
    });

    bean.setProperty(ID.registerProperty("readFromString"), definition());
    bean.setProperty(ID.registerProperty("setRowCount"), ints(2));
    for (int r = 1; r <= 2; r++)
      bean.setProperty(ID.registerProperty("setRowData"), row(r));
    ReadOnlyGrid grid = (ReadOnlyGrid)bean.getComponent(0);
    assertEquals("Contacts", grid.getTitle());
    assertEquals(2, grid.getRowCount());
    assertEquals("Ann1", grid.getCellData(0, 0));
    assertEquals("Oslo2", grid.getCellData(1, 1));

    bean.setProperty(ID.registerProperty("selectRows"), ints(2, 2, -1));
    bean.setProperty(ID.registerProperty("requestSelectedRows"), null);
    assertTrue(events.contains("rowSelectionEvent"), events.toString());
    DelimitedStringInput in = new DelimitedStringInput(new StringReader((String)props.get("selectedRows")));
    assertEquals(2, in.readInt());
  }

  /** Rows that an inserted or deleted row moves keep their own values. */
  @Test
  public void insertAndDeleteMoveTheRowsBelow() throws IOException
  {
    IHandler handler = new IHandler()
    {
      public boolean setProperty(ID id, Object value) { return true; }
      public Object getProperty(ID id) { return null; }
    };
    SpreadTableWrapper bean = new SpreadTableWrapper();
    bean.setLocale(Locale.US);
    bean.init(handler);
    bean.setProperty(ID.registerProperty("readFromString"), definition());
    bean.setProperty(ID.registerProperty("setRowCount"), ints(100));
    // a block that scrolling loaded; its keys pass the size of the cache's row table
    for (int r = 78; r <= 88; r++)
      bean.setProperty(ID.registerProperty("setRowData"), row(r));
    ReadOnlyGrid grid = (ReadOnlyGrid)bean.getComponent(0);

    bean.setProperty(ID.registerProperty("insertRow"), ints(80, 1));
    assertEquals("Ann83", grid.getCellData(0, 83));
    assertEquals("Ann87", grid.getCellData(0, 87));

    bean.setProperty(ID.registerProperty("deleteRow"), ints(80, 1, -1));
    assertEquals("Ann81", grid.getCellData(0, 80));
    assertEquals("Ann83", grid.getCellData(0, 82));
  }

  /** A layout the user saves (wider column, sorted by city) comes back when the form sends it again. */
  @Test
  public void savedLayoutRestoresColumnsAndSort() throws IOException
  {
    IHandler handler = new IHandler()
    {
      public boolean setProperty(ID id, Object value) { return true; }
      public Object getProperty(ID id) { return null; }
    };
    SpreadTableWrapper bean = new SpreadTableWrapper();
    bean.setLocale(Locale.US);
    bean.init(handler);
    bean.setProperty(ID.registerProperty("readFromString"), definition());
    bean.setProperty(ID.registerProperty("setRowCount"), ints(2));
    for (int r = 1; r <= 2; r++)
      bean.setProperty(ID.registerProperty("setRowData"), row(r));
    ReadOnlyGrid grid = (ReadOnlyGrid)bean.getComponent(0);
    grid.getColumnDefinition(0).setColumnWidth(150);
    grid.sortOn(1);
    StringWriter saved = new StringWriter();
    grid.writeTo(new DelimitedStringOutput(saved));

    SpreadTableWrapper reopened = new SpreadTableWrapper();
    reopened.setLocale(Locale.US);
    reopened.init(handler);
    reopened.setProperty(ID.registerProperty("readFromString"), saved.toString());
    ReadOnlyGrid restored = (ReadOnlyGrid)reopened.getComponent(0);
    assertEquals("Contacts", restored.getTitle());
    assertEquals(2, restored.getColumnCount());
    assertEquals("City", restored.getColumnDefinition(1).getHeaderLabel());
    assertEquals(150, restored.getColumnDefinition(0).getColumnWidth());
    assertEquals(1, restored.getSortedColumns().length);
    assertEquals(1, restored.getSortedColumns()[0]);
  }

  @Test
  public void delimitedStringsRoundTripAndRejectBadBooleans() throws IOException
  {
    StringWriter sw = new StringWriter();
    DelimitedStringOutput o = new DelimitedStringOutput(sw);
    o.writeString("a[1]b");
    o.writeInt(-42);
    o.writeBoolean(true);
    DelimitedStringInput in = new DelimitedStringInput(new StringReader(sw.toString()));
    assertEquals("a[1]b", in.readString());
    assertEquals(-42, in.readInt());
    assertTrue(in.readBoolean());
    DelimitedStringInput bad = new DelimitedStringInput(new StringReader(ints(1)));
    assertThrows(PersistableFormatException.class, bad::readBoolean);
  }
}
