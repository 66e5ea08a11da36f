/*
 * Hosts a ReadOnlyGrid inside a form bean. It turns property sets from the form into grid
 * operations, and turns grid and cache callbacks into handler properties followed by a
 * CustomEvent. Inbound payloads are delimited strings read with DelimitedStringInput. Row and
 * column indexes are 1-based on the form side and 0-based in the grid, and m_offset bridges the
 * two. The first setProperty call builds the grid, registers listeners, requests resource names
 * and may download key bindings. readFromString attaches the cache and grid listeners and reset
 * detaches them. Long payloads can arrive in chunks: a SETMESSAGEDEF header followed by SETMESSAGE
 * pieces.
 */
package oracle.apps.jtf.table;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.BeanAreaResourceStore;
import oracle.apps.jtf.clientUtil.DelimitedStringInput;
import oracle.apps.jtf.clientUtil.DelimitedStringOutput;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.ResourceRequestEvent;
import oracle.apps.jtf.clientUtil.ResourceRequestListener;
import oracle.forms.engine.KeyBinder;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.FormAction;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.VBean;

/**
 * Implements every listener interface itself, so a single instance receives cache, grid, focus,
 * resource-request and key callbacks and relays each one to the form through m_handler.
 */
public class SpreadTableWrapper extends VBean
  implements
    TwoDCacheListener,
    ReadOnlyGridListener,
    FocusListener,
    ResourceRequestListener,
    KeyListener {
  public static final String RCS_ID = "$Header: SpreadTableWrapper.java 115.27 2003/04/02 23:43:12 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
    RCS_ID,
    "oracle.apps.jtf.table");
  /**
   * Property ids the form sets on the bean; setProperty compares each incoming id against these
   * with ==, so the form must use the registered names.
   */
  private static final ID SETROWDATA = ID.registerProperty("setRowData");
  private static final ID SETROWCOUNT = ID.registerProperty("setRowCount");
  private static final ID POPULATE = ID.registerProperty("populate");
  private static final ID RESET = ID.registerProperty("reset");
  private static final ID READFROMSTRING = ID.registerProperty(
    "readFromString");
  private static final ID SETMESSAGE = ID.registerProperty("setMessage");
  private static final ID SETMESSAGEDEF = ID.registerProperty("setMessageDef");
  private static final ID ADDPOPUPMENUITEM = ID.registerProperty(
    "addPopupMenuItem");
  private static final ID ADDPOPUPSUBMENU = ID.registerProperty(
    "addPopupSubMenu");
  private static final ID SETPOPUPITEMENABLED = ID.registerProperty(
    "setPopupItemEnabled");
  private static final ID REMOVEALLPOPUPITEMS = ID.registerProperty(
    "removeAllPopupItems");
  private static final ID CANCELFOCUSEVENT = ID.registerProperty(
    "cancelFocusEvent");
  private static final ID REQUESTSELECTEDROWS = ID.registerProperty(
    "requestSelectedRows");
  private static final ID FIND = ID.registerProperty("find");
  private static final ID ADDRESOURCES = ID.registerProperty("addResources");
  private static final ID SETCOLUMNLABEL = ID.registerProperty(
    "setColumnLabel");
  private static final ID SETTITLE = ID.registerProperty("setTitle");
  private static final ID SETMULTIPLEROWSELECTION = ID.registerProperty(
    "setMultipleRowSelection");
  private static final ID SETSORTORDER = ID.registerProperty("setSortOrder");
  private static final ID SETCELLDATA = ID.registerProperty("setCellData");
  private static final ID REQUESTFOCUS = ID.registerProperty("requestFocus");
  private static final ID UPDATECELL = ID.registerProperty("updateCell");
  private static final ID INSERTROW = ID.registerProperty("insertRow");
  private static final ID DELETEROW = ID.registerProperty("deleteRow");
  private static final ID SELECTALL = ID.registerProperty("selectAll");
  private static final ID DESELECTALL = ID.registerProperty("deselectAll");
  private static final ID SELECTROWS = ID.registerProperty("selectRows");
  private static final ID DESELECTROWS = ID.registerProperty("deselectRows");
  private static final ID REQUESTFOCUSANDSELECTION = ID.registerProperty(
    "requestFocusAndSelection");
  private static final ID SETIMAGEPROFILES = ID.registerProperty(
    "setImageProfiles");
  private static final ID SETMESSAGEDATA = ID.registerProperty(
    "setMessageData");
  /**
   * Values this bean writes onto the handler just before dispatching a custom event, so the form
   * can read them while handling that event.
   */
  private static final ID STARTROW = ID.registerProperty("startRow");
  private static final ID COUNT = ID.registerProperty("count");
  private static final ID CURRENTROW = ID.registerProperty("currentRow");
  private static final ID CURRENTCOL = ID.registerProperty("currentColumn");
  /**
   * Inbound switches: the form sets these to Boolean values to turn focus-change reporting on or
   * off for row changes and column changes separately.
   */
  private static final ID FIRENEWROWEVENT = ID.registerProperty(
    "fireNewRowEvent");
  private static final ID FIRENEWCOLEVENT = ID.registerProperty(
    "fireNewColEvent");
  /**
   * Further outbound values for sort order, popup actions, selection, find results, resources,
   * serialized grid state and cell edits.
   */
  private static final ID COLUMNINDEX = ID.registerProperty("columnIndex");
  private static final ID SORT_COL_ALIAS1 = ID.registerProperty(
    "sortColAlias1");
  private static final ID SORT_COL_ALIAS2 = ID.registerProperty(
    "sortColAlias2");
  private static final ID SORT_COL_ALIAS3 = ID.registerProperty(
    "sortColAlias3");
  private static final ID SORT_ASC1 = ID.registerProperty("sortAsc1");
  private static final ID SORT_ASC2 = ID.registerProperty("sortAsc2");
  private static final ID SORT_ASC3 = ID.registerProperty("sortAsc3");
  private static final ID POPUP_ACTION = ID.registerProperty("popupAction");
  private static final ID SELECTEDROWS = ID.registerProperty("selectedRows");
  private static final ID MATCHFOUND = ID.registerProperty("matchFound");
  private static final ID RESOURCES = ID.registerProperty("resources");
  private static final ID SERIALIZED_GRID = ID.registerProperty(
    "serializedGrid");
  private static final ID CUSTOMIZED = ID.registerProperty("customized");
  private static final ID NEW_CELL_VALUE = ID.registerProperty("newCellValue");
  private static final ID OLD_CELL_VALUE = ID.registerProperty("oldCellValue");
  private static final ID CURRENT_SELECTION_STATE = ID.registerProperty(
    "currentSelectionState");
  /**
   * Names of the custom events dispatched to the form; each is sent only after the related
   * outbound values have been set on the handler.
   */
  private static final ID ROWSREQUESTED = ID.registerProperty("rowsRequested");
  private static final ID FOCUSCHANGED = ID.registerProperty("focusChanged");
  private static final ID SORTORDERCHANGED = ID.registerProperty(
    "sortOrderChanged");
  private static final ID LINKCLICKED = ID.registerProperty("linkClicked");
  private static final ID POPUP_SELECTED = ID.registerProperty("popupSelected");
  private static final ID ROWSELECTIONEVENT = ID.registerProperty(
    "rowSelectionEvent");
  private static final ID ENDOFFIND = ID.registerProperty("endOfFind");
  private static final ID RESOURCEREQUEST = ID.registerProperty(
    "resourceRequest");
  private static final ID DOUBLECLICK = ID.registerProperty("doubleClick");
  private static final ID CELL_VALUE_CHANGED = ID.registerProperty(
    "cellValueChanged");
  private static final ID DEBUG_ON = ID.registerProperty("debugOn");
  private static final ID MSGREQUESTED = ID.registerProperty("msgRequested");
  private static final ID SELECTION_STATE_CHANGED = ID.registerProperty(
    "selectionStateChanged");
  /**
   * Set in init and cleared in destroy; every outbound value and every CustomEvent goes through
   * this handler.
   */
  private IHandler m_handler;
  /**
   * Built on the first setProperty call, not in the constructor or in init, so the grid does not
   * exist until the form sets its first property.
   */
  private ReadOnlyGrid m_ROG;
  private AccessibleGridCell aGrid;
  /**
   * Number of chunks announced by SETMESSAGEDEF; the assembled message is used once m_curMessage
   * reaches this count.
   */
  private int m_messages;
  /**
   * Chunks received so far; SETMESSAGEDEF resets it to 0 and each SETMESSAGE increments it before
   * the count check.
   */
  private int m_curMessage = 1;
  /**
   * Name of the property that the assembled chunks are meant for; only "readFromString" and
   * "setRowData" are acted on.
   */
  private String m_property;
  private StringBuffer m_msgString;
  private boolean m_fireNewRowEvent = false;
  private boolean m_fireNewColEvent = false;
  /**
   * Added to grid indexes going out and subtracted from form indexes coming in; for example form
   * row 5 becomes grid row 4, and grid row 4 is reported as 5.
   */
  private int m_offset = 1;
  /**
   * Guards the one-time setup in setProperty; it is set at the end of that block.
   */
  private boolean m_initialized = false;
  /**
   * Sent to the form as -1 to mean no row or no column, and used as the reset value of currentRow.
   */
  private static final Integer INVALID_INDEX = new Integer(-1);
  private static final int INVALID_ROWINDEX = -1;
  private static final int INVALID_FOCUSINDEX = -1;
  /**
   * A single space that stands for "no current column" and fills unused sort-key slots in
   * columnsSorted.
   */
  private static final String INVALID_COLUMN = new String(" ");
  /**
   * Last row reported to the form, 1-based; compared against the next focus event to decide
   * whether the row changed.
   */
  private Integer currentRow = INVALID_INDEX;
  private String currentCol = INVALID_COLUMN;
  /**
   * 0-based grid indexes that match currentRow and currentCol; they become previousRow and
   * previousCol on the next change.
   */
  private int currentRowIndex = INVALID_ROWINDEX;
  private int currentColIndex = INVALID_ROWINDEX;
  private boolean focusListenerAdded = false;
  /**
   * Grid indexes before the most recent reported change; CANCELFOCUSEVENT moves focus back to this
   * cell.
   */
  private int previousRow = INVALID_FOCUSINDEX;
  private int previousCol = INVALID_FOCUSINDEX;
  /**
   * Static, so all wrappers share it and key bindings are downloaded at most once until
   * setRequestedKeyBindings clears it.
   */
  private static boolean hasRequestedKeyBindings = false;

  public SpreadTableWrapper() {
  }

  /**
   * Keeps the handler so that callbacks can set properties on it and build CustomEvents from it.
   */
  public void init(IHandler handler) {
    super.init(handler);
    m_handler = handler;
  }

  /**
   * Detaches this bean from everything it registered with during setup (its own focus events, the
   * grid, the grid's cache and grid listeners, the headers and the resource store), then removes
   * the grid and destroys the superclass.
   */
  public final void destroy() {
    m_handler = null;
    removeFocusListener(this);
    m_ROG.destroy();
    m_ROG.removeTwoDCacheListener(this);
    m_ROG.removeReadOnlyGridListener(this);
    m_ROG.getSpreadTable().getGrid().removeFocusListener(this);
    m_ROG.getSpreadTable().getGrid().removeKeyListener(this);
    m_ROG.getSpreadTable().getColumnHeader().removeFocusListener(this);
    m_ROG.getSpreadTable().getRowHeader().removeFocusListener(this);
    m_ROG.getSpreadTable().getColumnHeader().removeKeyListener(this);
    m_ROG.getSpreadTable().getRowHeader().removeKeyListener(this);

    BeanAreaResourceStore.getResourceStore().removeResourceRequestListener(
      this);

    remove((Object) m_ROG);
    super.destroy();
  }

  /**
   * Dispatches on the property id with a chain of == checks; each recognised id returns true, or
   * the result of the grid call for CANCELFOCUSEVENT, and any other id goes to the superclass.
   */
  public boolean setProperty(ID id, Object value) {
    try {
      if (m_initialized == false) {
        // The bean registers as a resource-request listener before adding the names, so a request
        // for these names can reach requestResourceNames.
        BeanAreaResourceStore.getResourceStore().addResourceRequestListener(
          this);
        BeanAreaResourceStore.getResourceStore().addResourceNames(new String[] {
          "JTF_GRID_EXPORT_PROGRESS_MESS", "JTF_GRID_EXPORT_IN_PROGRESS",
          "JTF_GRID_FIND_IN_PROGRESS_MESS", "JTF_GRID_FIND_IN_PROGRESS",
          "JTF_GRID_PRINT_PROGRESS_MESS", "JTF_GRID_PRINT_IN_PROGRESS",
          "JTF_GRID_POPUP_COPY_ALL_ROWS", "JTF_GRID_POPUP_COPY_CELL",
          "JTF_GRID_POPUP_COPY_SEL_ROWS", "JTF_GRID_POPUP_FIND",
          "JTF_GRID_POPUP_GOTO", "JTF_GRID_POPUP_REFRESH",
          "JTF_GRID_POPUP_SORT", "JTF_GRID_HPOPUP_CUSTOMIZATIONS",
          "JTF_GRID_HPOPUP_HIDE_COL", "JTF_GRID_HPOPUP_OPEN_CUSTOM",
          "JTF_GRID_HPOPUP_SAVE_CUSTOM", "JTF_GRID_HPOPUP_SAVE_CUSTOM_AS",
          "JTF_GRID_HPOPUP_CLEAR_CUSTOM", "JTF_GRID_HPOPUP_SHOW_ALL_COLS",
          "JTF_GRID_HPOPUP_SHOW_COL"
        });
        m_ROG = new ReadOnlyGrid();
        // Only asks the form for translated accessibility messages while SptAccessibilityMessages
        // reports none; the flag is set right after the request, without waiting for a reply.
        if (!SptAccessibilityMessages.getMessageTranslated()) {
          msgRequested();
          SptAccessibilityMessages.setMessageTranslated(true);
        }

        // The grid fills the bean's centre area. Focus and key listeners go on the bean, the grid
        // body and both headers, so events from any of them arrive in focusGained and keyPressed.
        add("Center", m_ROG);
        this.addFocusListener(this);
        m_ROG.getSpreadTable().getGrid().addKeyListener(this);
        m_ROG.getSpreadTable().getGrid().addFocusListener(this);
        m_ROG.getSpreadTable().getColumnHeader().addFocusListener(this);
        m_ROG.getSpreadTable().getRowHeader().addFocusListener(this);
        m_ROG.getSpreadTable().getColumnHeader().addKeyListener(this);
        m_ROG.getSpreadTable().getRowHeader().addKeyListener(this);

        // The download starts only when bindings are not yet available and no wrapper has
        // requested them; the static flag is set before the call so other instances skip it.
        if (!oracle.forms.engine.KeyBinder.isKeyBindingsAvailable() &&
            !hasRequestedKeyBindings) {
          hasRequestedKeyBindings = true;
          oracle.forms.engine.KeyBinder.downloadKeyBindings();
        }

        m_initialized = true;

      }
      // Handle the properties defined by this class
      if (id == SETROWDATA) {
        setRowData(value);
        return true;
      }

      if (id == SETCELLDATA) {
        setCellData(value);
        return true;
      }

      // Payload: column, match-case flag, search text. The column goes to find without the
      // m_offset conversion. The result comes back later through endOfFind.
      if (id == FIND) {
        String serializedData = (String)value;
        DelimitedStringInput serialInput =
          new DelimitedStringInput(new StringReader(serializedData));
        try {
          int column = serialInput.readInt();
          boolean matchCase = serialInput.readBoolean();
          String match = serialInput.readString();
          m_ROG.find(column, matchCase, match);
        } catch (IOException ex) {
          // Read failures are logged and the property still returns true; the other payload
          // branches follow the same pattern.
          System.out.println("setProperty:FIND " + ex);
          ex.printStackTrace();
        }

        return true;
      }

      if (id == FIRENEWROWEVENT) {
        // The flag is stored before fireFocusEvent runs, because that method reads both flags to
        // update focusListenerAdded.
        m_fireNewRowEvent = ((Boolean)value).booleanValue();
        fireFocusEvent();
        return true;
      }

      if (id == FIRENEWCOLEVENT) {
        m_fireNewColEvent = ((Boolean)value).booleanValue();
        fireFocusEvent();
        return true;
      }

      if (id == CUSTOMIZED) {
        Boolean customized = (Boolean)value;
        m_ROG.setCustomized(customized);
        return true;
      }
      if (id == REQUESTSELECTEDROWS) {
        requestSelectedRows();
        return true;
      }
      // Clears the selection and returns focus to the cell recorded before the last reported
      // change, without scrolling it into view.
      if (id == CANCELFOCUSEVENT) {
        m_ROG.getReadOnlyGridSelection().getGridSelection().deselectAll();
        return m_ROG.requestFocus(previousCol, previousRow, false);
      }
      // Header for a chunked message: the target property name and the chunk count. For example,
      // "readFromString" with 3 means the third SETMESSAGE triggers readFromString on the three
      // joined pieces.
      if (id == SETMESSAGEDEF) {
        String serializedData = (String)value;
        DelimitedStringInput serialInput =
          new DelimitedStringInput(new StringReader(serializedData));
        try {
          m_property = serialInput.readString();
          m_messages = serialInput.readInt();
          m_curMessage = 0;
          m_msgString = new StringBuffer();
        } catch (IOException ex) {
          System.out.println("setProperty:SETMESSAGEDEF " + ex);
          ex.printStackTrace();
        }
        return true;
      }
      // Must come after SETMESSAGEDEF, which creates m_msgString. The target runs only when the
      // counter equals the announced count exactly, so chunks past that count are appended but
      // never used.
      if (id == SETMESSAGE) {
        String serializedData = (String)value;
        m_curMessage++;
        m_msgString.append(serializedData);
        if (m_curMessage == m_messages) {
          if (m_property.equals("readFromString")) {
            readFromString(m_msgString.toString());
          } else if (m_property.equals("setRowData")) {
            setRowData(m_msgString.toString());
          }
        }
        return true;
      }
      if (id == READFROMSTRING) {
        readFromString(value);
        return true;
      }
      if (id == SETROWCOUNT) {
        String serializedData = (String)value;
        DelimitedStringInput serialInput =
          new DelimitedStringInput(new StringReader(serializedData));
        try {
          int count = serialInput.readInt();
          // With no rows there is no current cell, so the stored row and column are reset; the
          // next focus event is then reported as a change.
          if (count == 0) {
            currentRow = INVALID_INDEX;
            currentCol = INVALID_COLUMN;
          }
          m_ROG.setRowCount(count);
        } catch (IOException ex) {
          System.out.println("setProperty:SETROWCOUNT " + ex);
          ex.printStackTrace();
        }
        return true;
      }
      if (id == POPULATE) {
        m_ROG.setPopulated(true);
        return true;
      }
      // The payload lists the image profiles in the fixed order that setImageProfiles reads them.
      if (id == SETIMAGEPROFILES) {
        setImageProfiles(value);
        return true;
      }
      if (id == SETPOPUPITEMENABLED) {
        String serializedData = (String)value;
        DelimitedStringInput serialInput =
          new DelimitedStringInput(new StringReader(serializedData));
        try {
          // Any version other than 1 in the payload throws an IOException, which is logged here.
          setGridPopupItemProperty(serialInput);
        } catch (IOException ex) {
          System.out.println("setProperty:SETPOPUPITEMENABLED " + ex);
          ex.printStackTrace();
        }
        return true;
      }
      if (id == ADDPOPUPMENUITEM) {
        String serializedData = (String)value;
        DelimitedStringInput serialInput =
          new DelimitedStringInput(new StringReader(serializedData));
        try {
          addGridPopupMenuItem(serialInput);
        } catch (IOException ex) {
          System.out.println("setProperty:ADDPOPUPMENUITEM " + ex);
          ex.printStackTrace();
        }
        return true;
      }
      if (id == ADDPOPUPSUBMENU) {
        String serializedData = (String)value;
        DelimitedStringInput serialInput =
          new DelimitedStringInput(new StringReader(serializedData));
        try {
          addGridPopupSubMenu(serialInput);
        } catch (IOException ex) {
          System.out.println("setProperty:ADDPOPUPSUBMENU " + ex);
          ex.printStackTrace();
        }
        return true;
      }
      if (id == SETCOLUMNLABEL) {
        String serializedData = (String)value;
        DelimitedStringInput serialInput =
          new DelimitedStringInput(new StringReader(serializedData));
        try {
          setColumnLabel(serialInput);
        } catch (IOException ex) {
          System.out.println("setProperty:SETCOLUMNLABEL " + ex);
          ex.printStackTrace();
        }
        return true;
      }
      if (id == SETMULTIPLEROWSELECTION) {
        Boolean state = (Boolean)value;
        setMultipleRowSelection(state.booleanValue());
        return true;
      }
      if (id == SETTITLE) {
        String serializedData = (String)value;
        DelimitedStringInput serialInput =
          new DelimitedStringInput(new StringReader(serializedData));
        try {
          m_ROG.setTitle(serialInput.readString());
        } catch (IOException ex) {
          System.out.println("setProperty:SETTITLE " + ex);
          ex.printStackTrace();
        }
        return true;
      }
      if (id == REMOVEALLPOPUPITEMS) {
        m_ROG.removeAllGridPopupItems();
        return true;
      }
      // reset detaches the listeners and clears rows and columns; a later READFROMSTRING rebuilds
      // the grid and reattaches them.
      if (id == RESET) {
        reset();
        return true;
      }
      // Payload is a resource name and its value, which go into the shared BeanAreaResourceStore.
      if (id == (ADDRESOURCES)) {
        String serializedData = (String)value;
        DelimitedStringInput serialInput =
          new DelimitedStringInput(new StringReader(serializedData));
        try {
          addResources(serialInput);
        } catch (IOException ex) {
          System.out.println("setProperty:ADDRESOURCES " + ex);
          ex.printStackTrace();
        }
        return true;
      }
      if (id == SETSORTORDER) {
        String serializedData = (String)value;
        // No IOException handler here; any failure in readFromSortStream is logged by the outer
        // catch.
        m_ROG.readFromSortStream(new DelimitedStringInput(new StringReader(
          serializedData)));
        return true;
      }
      if (id == ID.FONT) {
        // The superclass applies the font first, so that updateFontHeight then works from the new
        // font.
        boolean ret = super.setProperty(id, value);
        m_ROG.updateFontHeight();
        return ret;
      }
      // Payload: 1-based row, then a show flag. The row is converted and clamped at 0, so form row
      // 0 or 1 both give grid row 0. The column argument is -1, and the grid scrolls when the row
      // is off screen.
      if (id == REQUESTFOCUS) {
        String serializedData = (String)value;
        DelimitedStringInput serialInput =
          new DelimitedStringInput(new StringReader(serializedData));
        try {
          int row = serialInput.readInt();
          boolean show = serialInput.readBoolean();
          row = row - m_offset;
          if (row < 0) {
            row = 0;
          }
          m_ROG.getReadOnlyGridSelection().getGridSelection().deselectAll();
          m_ROG.requestFocus(-1, row, show);
          if (!m_ROG.getSpreadTable().getGrid().isRowOnScreen(row)) {
            m_ROG.getSpreadTable().setFirstRowOnScreen(row);
          }
        } catch (IOException ex) {
          System.out.println("setProperty:REQUESTFOCUS " + ex);
          ex.printStackTrace();
        }
        return true;
      }
      if (id == REQUESTFOCUSANDSELECTION) {
        setFocusAndSelection(value);
        return true;
      }
      // Payload: row, column and value, with both indexes 1-based. Form (3, 2, "x") becomes
      // updateCell(1, 2, "x", false); note the column comes first in that call.
      if (id == UPDATECELL) {
        String serializedData = (String)value;
        DelimitedStringInput serialInput =
          new DelimitedStringInput(new StringReader(serializedData));
        try {
          int row = serialInput.readInt();
          row = row - m_offset;
          int column = serialInput.readInt();
          column = column - m_offset;
          String cellValue = serialInput.readString();
          m_ROG.updateCell(column, row, cellValue, false);
        } catch (IOException ex) {
          System.out.println("setProperty:UPDATECELL " + ex);
          ex.printStackTrace();
        }
        return true;
      }
      // Only the start row is converted; the count of rows to insert is passed unchanged.
      if (id == INSERTROW) {
        String serializedData = (String)value;
        DelimitedStringInput serialInput =
          new DelimitedStringInput(new StringReader(serializedData));
        try {
          int row = serialInput.readInt();
          row = row - m_offset;
          int count = serialInput.readInt();
          m_ROG.insertRowsAt(row, count, false);
        } catch (IOException ex) {
          System.out.println("setProperty:INSERTROW " + ex);
          ex.printStackTrace();
        }
        return true;
      }
      // Payload is (row, count) pairs ended by -1; each pair is stored flat as a 0-based start and
      // a count. If the current row is 7 and the pair is (5, 3), rows 5 to 7 go and currentRow
      // becomes invalid; the vector holds [4, 3].
      if (id == DELETEROW) {
        String serializedData = (String)value;
        DelimitedStringInput serialInput =
          new DelimitedStringInput(new StringReader(serializedData));
        try {
          int currentRownum, currentCount = 0;
          int rows = 1;
          Vector deletedRows = new Vector();
          while ((currentRownum = serialInput.readInt()) != -1) {
            currentCount = serialInput.readInt();
            deletedRows.addElement(new Integer(currentRownum - (m_offset)));
            deletedRows.addElement(new Integer(currentCount));
            // This comparison uses 1-based values on both sides, because currentRow and the
            // payload row are both in form numbering.
            if (currentRow.intValue() >= currentRownum &&
                currentRow.intValue() <= (currentRownum + currentCount - 1)) {
              currentRow = INVALID_INDEX;
            }
            rows++;
          }
          m_ROG.deleteRowsAt(deletedRows);
        } catch (IOException ex) {
          System.out.println("setProperty:DELETEROW " + ex);
          ex.printStackTrace();
        }
        return true;
      }
      if (id == SELECTALL) {
        m_ROG.selectAllRows();
        return true;
      }
      if (id == DESELECTALL) {
        m_ROG.deselectAllRows();
        return true;
      }
      // Reads (row, count) pairs until -1 and passes each pair to selectRows after subtracting
      // m_offset from both values; DESELECTROWS does the same.
      if (id == SELECTROWS) {
        String serializedData = (String)value;
        DelimitedStringInput serialInput =
          new DelimitedStringInput(new StringReader(serializedData));
        try {
          int currentRownum = 0;
          int count = 0;
          int rows = 1;
          while ((currentRownum = serialInput.readInt()) != -1) {
            count = serialInput.readInt();
            m_ROG.selectRows(currentRownum - m_offset, count - m_offset);
            rows++;
          }
        } catch (IOException ex) {
          System.out.println("setProperty:SELECTROWS " + ex);
          ex.printStackTrace();
        }
        return true;
      }
      if (id == DESELECTROWS) {
        String serializedData = (String)value;
        DelimitedStringInput serialInput =
          new DelimitedStringInput(new StringReader(serializedData));
        try {
          int currentRownum = 0;
          int count = 0;
          int rows = 1;
          while ((currentRownum = serialInput.readInt()) != -1) {
            count = serialInput.readInt();
            m_ROG.deselectRows(currentRownum - (m_offset),
                               count - (m_offset));
            rows++;
          }
        } catch (IOException ex) {
          System.out.println("setProperty:DESELECTROWS " + ex);
          ex.printStackTrace();
        }
        return true;
      }
      if (id == SETMESSAGEDATA) {
        setMessageData(value);
        return true;
      }
      // Else, let the super class handle the property
      return super.setProperty(id, value);
    } catch (Exception ex) {
      m_ROG.unfreezeRepaints();
      System.out.println("Unexpected Error, SpreadtableWrapper caught: " + ex);
      ex.printStackTrace();
    }
    return super.setProperty(id, value);
  }

  // This method gets called by the ReadOnlyTwoDCache when a cell's value
  // changes
  public void cellChanged(TwoDCacheEvent e) {
    // Converts the cache's 0-based start indexes to form numbering and casts both the old and new
    // values to String before handing them to the form.
    Integer startRow = new Integer(e.getRowStartIndex() + (m_offset));
    Integer startColumn = new Integer(e.getColumnStartIndex() + (m_offset));
    String newValue = (String)e.getNewValue();
    String oldValue = (String)e.getOldValue();

    try {
      m_handler.setProperty(STARTROW, startRow);
      m_handler.setProperty(COLUMNINDEX, startColumn);
      m_handler.setProperty(NEW_CELL_VALUE, newValue);
      m_handler.setProperty(OLD_CELL_VALUE, oldValue);
      dispatchCustomEvent(new CustomEvent(m_handler, CELL_VALUE_CHANGED));
    } catch (Exception ex) {
      System.out.println("cellChanged failed " + ex);
      ex.printStackTrace();
    }
  }

  // This method gets called by the ReadOnlyTwoDCache when it needs new
  // data populated
  public void rowsRequested(TwoDCacheEvent e) {
    // Unlike the other callbacks, the start row is sent without adding m_offset, so the form
    // receives the cache's 0-based index.
    Integer startRow = new Integer(e.getRowStartIndex());
    Integer rowCount = new Integer(e.getRowCount());
    try {
      m_handler.setProperty(STARTROW, startRow);
      m_handler.setProperty(COUNT, rowCount);
      dispatchCustomEvent(new CustomEvent(m_handler, ROWSREQUESTED));
    } catch (Exception ex) {
      System.out.println("rowsRequested failed " + ex);
      ex.printStackTrace();
    }
  }


  // Asks the form for the translated messages
  public void msgRequested() {
    try {
      dispatchCustomEvent(new CustomEvent(m_handler, MSGREQUESTED));
    } catch (Exception ex) {
      System.out.println("msgRequested failed " + ex);
      ex.printStackTrace();
    }
  }

  // This method gets called by the ReadOnlyGrid when a cell gains focus
  public void currentRowChanged(ReadOnlyGridEvent e) {
    try {
      boolean firedevent = false;
      if (m_fireNewRowEvent &&
          (e.getRow() + m_offset != currentRow.intValue())) {
        // The old grid index is kept before the overwrite so that CANCELFOCUSEVENT can return to
        // it.
        previousRow = currentRowIndex;
        currentRow = new Integer(e.getRow() + m_offset);
        currentRowIndex = e.getRow();
        firedevent = true;
      }
      m_handler.setProperty(CURRENTROW, currentRow);
      // Columns are compared by column name rather than by index, so moving a column does not
      // count as a change in itself.
      if (m_fireNewColEvent &&
          !(m_ROG.getColumnDefinition(e.getColumn()).getColumnName().equals(
            currentCol))) {
        previousCol = currentColIndex;
        currentCol = m_ROG.getColumnDefinition(e.getColumn()).getColumnName();
        currentColIndex = e.getColumn();
        firedevent = true;
      }
      m_handler.setProperty(CURRENTCOL, currentCol);

      if (firedevent == false)
        return;

      dispatchCustomEvent(new CustomEvent(m_handler, FOCUSCHANGED));
    } catch (Exception ex) {
      System.out.println("Focus Changed Failed " + ex);
      ex.printStackTrace();
    }
  }

  // This method gets called by the ReadOnlyGrid when the selection state
  // changes
  public void selectionStateChanged(ReadOnlyGridEvent e) {
    try {
      Integer currentSelectionState =
        new Integer(m_ROG.getCurrentSelectionState());
      m_handler.setProperty(CURRENT_SELECTION_STATE, currentSelectionState);
      dispatchCustomEvent(new CustomEvent(m_handler, SELECTION_STATE_CHANGED));
    } catch (Exception ex) {
      System.out.println("selection state Changed Failed " + ex);
      ex.printStackTrace();
    }
  }

  // This method gets called by the ReadOnlyGrid after a column has been moved
  public void columnsMoved(ReadOnlyGridEvent e) {
  }

  // This method gets called by the ReadOnlyGrid after a column has been resized
  public void columnResized(ReadOnlyGridEvent e) {
  }

  // This method gets called by the ReadOnlyGrid after a column has been sorted
  public void columnsSorted(ReadOnlyGridEvent e) {
    // Reports up to three sort keys, each with "T" or "F" for ascending. Unused slots get a single
    // space for both alias and direction; for example, two sorted columns fill slots 1 and 2 and
    // blank slot 3.
    int[] sortedColumns = e.getReadOnlyGrid().getSortedColumns();

    // With no sorted columns, nothing is sent and no event fires.
    if (sortedColumns == null || sortedColumns.length <= 0) {
      return;
    }

    ColumnDefinition colD1 = m_ROG.getColumnDefinition(sortedColumns[0]);
    String sortColAlias1 = colD1.getColumnName();
    boolean sortAsc1 = colD1.isSortAscending();
    try {
      m_handler.setProperty(SORT_COL_ALIAS1, sortColAlias1);
      if (sortAsc1) {
        m_handler.setProperty(SORT_ASC1, "T");
      } else {
        m_handler.setProperty(SORT_ASC1, "F");
      }
      if (sortedColumns.length > 1) {
        ColumnDefinition colD2 = m_ROG.getColumnDefinition(sortedColumns[1]);
        String sortColAlias2 = colD2.getColumnName();
        boolean sortAsc2 = colD2.isSortAscending();
        m_handler.setProperty(SORT_COL_ALIAS2, sortColAlias2);
        if (sortAsc2) {
          m_handler.setProperty(SORT_ASC2, "T");
        } else {
          m_handler.setProperty(SORT_ASC2, "F");
        }
        if (sortedColumns.length > 2) {
          ColumnDefinition colD3 = m_ROG.getColumnDefinition(sortedColumns[2]);
          String sortColAlias3 = colD3.getColumnName();
          boolean sortAsc3 = colD3.isSortAscending();
          m_handler.setProperty(SORT_COL_ALIAS3, sortColAlias3);
          if (sortAsc3) {
            m_handler.setProperty(SORT_ASC3, "T");
          } else {
            m_handler.setProperty(SORT_ASC3, "F");
          }
        } else {
          m_handler.setProperty(SORT_COL_ALIAS3, INVALID_COLUMN);
          m_handler.setProperty(SORT_ASC3, INVALID_COLUMN);
        }
      } else {
        m_handler.setProperty(SORT_COL_ALIAS2, INVALID_COLUMN);
        m_handler.setProperty(SORT_ASC2, INVALID_COLUMN);
        m_handler.setProperty(SORT_COL_ALIAS3, INVALID_COLUMN);
        m_handler.setProperty(SORT_ASC3, INVALID_COLUMN);
      }

      dispatchCustomEvent(new CustomEvent(m_handler, SORTORDERCHANGED));
    } catch (Exception ex) {
      System.out.println("SortOrderChanged failed " + ex);
      ex.printStackTrace();
    }
  }

  /**
   * This method gets called by the Read Only Grid when a Link gets clicked
   * @param re This ReadOnlyGridEvent contains the row and column index of
   * the clicked cell.
   */
  public void linkClicked(ReadOnlyGridEvent re) {
    // The row goes into the handler's CURRENTROW value only; the field currentRow used for focus
    // tracking is left unchanged.
    try {
      m_handler.setProperty(CURRENTROW,
                            new Integer(re.getRow() + (m_offset)));
      m_handler.setProperty(COLUMNINDEX,
                            new Integer(re.getColumn() + (m_offset)));
      dispatchCustomEvent(new CustomEvent(m_handler, LINKCLICKED));
    } catch (Exception ex) {
      System.out.println("Hyperlink failed " + ex);
      ex.printStackTrace();
    }
  }

  /**
   * This method gets called by the Read Only Grid when the mouse is double clicked
   * @param re This ReadOnlyGridEvent contains the row and column index of the
   * clicked cell.
   */
  public void doubleClick(ReadOnlyGridEvent re) {
    try {
      m_handler.setProperty(CURRENTROW,
                            new Integer(re.getRow() + (m_offset)));
      m_handler.setProperty(COLUMNINDEX,
                            new Integer(re.getColumn() + (m_offset)));
      dispatchCustomEvent(new CustomEvent(m_handler, DOUBLECLICK));
    } catch (Exception ex) {
      System.out.println("doubleClick failed " + ex);
      ex.printStackTrace();
    }
  }


  // This method gets called by the ReadOnlyGrid when a find operation
  // finishes, with or without a match
  public void endOfFind(ReadOnlyGridEvent re) {
    // These locals shadow the fields. A grid index of -1 becomes 0 after the offset and is then
    // mapped to -1, so "no match" reaches the form as -1 rather than 0.
    Integer currentRow = new Integer(re.getRow() + (m_offset));
    Integer currentColumn = new Integer(re.getColumn() + (m_offset));
    if (currentColumn.intValue() == 0) {
      currentColumn = INVALID_INDEX;
    }
    if (currentRow.intValue() == 0) {
      currentRow = INVALID_INDEX;
    }
    try {
      m_handler.setProperty(CURRENTROW, currentRow);
      m_handler.setProperty(COLUMNINDEX, currentColumn);
      if (re.hasMatchBeenFound()) {
        m_handler.setProperty(MATCHFOUND, "T");
      } else {
        m_handler.setProperty(MATCHFOUND, "F");
      }
      dispatchCustomEvent(new CustomEvent(m_handler, ENDOFFIND));
    } catch (Exception ex) {
      System.out.println("endOfFind failed " + ex);
      ex.printStackTrace();
    }
  }

  /**
   * This gets called by the Read Only Grid when an
   * event about selecting a PopupMenu item is triggered.
   *
   * @param re This ReadOnlyGridEvent contains the row and column index of the
   * clicked cell.
   */
  public void popupMenuSelected(ReadOnlyGridEvent re) {
    // Applies the same -1 mapping as endOfFind to the clicked cell before sending the popup action
    // id.
    Integer currentRow = new Integer(re.getRow() + (m_offset));
    Integer currentColumn = new Integer(re.getColumn() + (m_offset));
    if (currentColumn.intValue() == 0) {
      currentColumn = INVALID_INDEX;
    }
    if (currentRow.intValue() == 0) {
      currentRow = INVALID_INDEX;
    }
    try {
      m_handler.setProperty(CURRENTROW, currentRow);
      m_handler.setProperty(COLUMNINDEX, currentColumn);
      m_handler.setProperty(POPUP_ACTION, re.getPopupAction());
      // For the save-customisation action, the whole grid is serialized into SERIALIZED_GRID, so
      // the form can store it along with the event.
      if (re.getPopupAction().equals("JTF_GRID_HPOPUP_SAVE_CUSTOM") == true) {
        StringWriter writer = new StringWriter();
        DelimitedStringOutput output = new DelimitedStringOutput(writer);
        m_ROG.writeTo(output);
        m_handler.setProperty(SERIALIZED_GRID,
                              writer.toString());
      }
      dispatchCustomEvent(new CustomEvent(m_handler, POPUP_SELECTED));
    } catch (Exception ex) {
      System.out.println("popupMenuSelected failed " + ex);
      ex.printStackTrace();
    }
  }

  /**
   * Focus landing on the bean itself or on the row header is moved into the grid when it has rows,
   * or to the column header otherwise. The event is then passed to the handler under FOCUS_EVENT.
   */
  public void focusGained(FocusEvent e) {
    if (e.getSource() == this ||
        e.getSource() == m_ROG.getSpreadTable().getRowHeader()) {
      if (m_ROG.getRowCount() > 0) {
        m_ROG.requestFocus();
      } else {
        m_ROG.getSpreadTable().getColumnHeader().requestFocus();
      }

    }
    try {
      m_handler.setProperty(FOCUS_EVENT, e);
    } catch (Exception ex) {
      System.out.println("focusGained failed " + ex);
      ex.printStackTrace();
    }
  }

  /* Dont care for the lost event for the time being */
  public void focusLost(FocusEvent e) {
  }

  /**
   * Only unconsumed keys from the grid body or the column header are handled; row-header keys are
   * ignored here. Tab and Shift+Tab move focus between the column header and the grid where
   * possible, and otherwise go to the form. Alt+Shift+F1 sends DEBUG_ON. Other keys are forwarded
   * only when they map to one of the listed form actions.
   */
  public void keyPressed(KeyEvent e) {
    // if an event is being consumed, dont let it travel to the server side
    if (!e.isConsumed() &&
        (e.getSource() == m_ROG.getSpreadTable().getGrid() ||
         e.getSource() == m_ROG.getSpreadTable().getColumnHeader())) {
      if (e.getKeyCode() == KeyEvent.VK_TAB) {
        if (e.getSource() == m_ROG.getSpreadTable().getGrid() &&
            e.isShiftDown()) {
          // Shift+Tab from the grid goes to the column header only if the header accepts focus;
          // otherwise the key falls through and is sent to the form.
          if (m_ROG.getSpreadTable().getColumnHeader().isFocusTraversable()) {
            e.consume();
            m_ROG.getSpreadTable().getColumnHeader().requestFocus();
            return;
          }
        } else if (e.getSource() == m_ROG.getSpreadTable().getColumnHeader() &&
                   !e.isShiftDown() &&
                   m_ROG.isPopulated() &&
                   m_ROG.getRowCount() > 0) {
          e.consume();
          m_ROG.requestFocus();
          return;
        }
        try {
          m_handler.setProperty(KEY_EVENT, e);
        } catch (Exception ex) {
          System.out.println("TAB KeyPressed Failed: " + ex);
          ex.printStackTrace();
        }
        return;
      } else if ((e.isShiftDown()) && (e.getKeyCode() == KeyEvent.VK_F1) &&
                 (e.isAltDown())) {
        dispatchCustomEvent(new CustomEvent(m_handler, DEBUG_ON));
      } else if (oracle.forms.engine.KeyBinder.isKeyBindingsAvailable()) {
        FormAction key = KeyBinder.getFormAction(e);
        if (key == FormAction.FA_CLEAR_FORM ||
            key == FormAction.FA_COMMIT ||
            key == FormAction.FA_DISPLAY_ERROR ||
            key == FormAction.FA_EXIT ||
            key == FormAction.FA_HELP ||
            key == FormAction.FA_LIST_TAB_PAGES ||
            key == FormAction.FA_PRINT ||
            key == FormAction.FA_SHOW_KEYS) {
          try {
            m_handler.setProperty(KEY_EVENT, e);
          } catch (Exception ex) {
            System.out.println("FormAction KeyPressed Failed: " + ex);
            ex.printStackTrace();
          }
        }
      }

    }
  }

  public void keyReleased(KeyEvent e) {
  }

  public void keyTyped(KeyEvent e) {
  }

  /**
   * Writes the requested names into one delimited string for the form. Values can come back as
   * name and value pairs through ADDRESOURCES.
   */
  public void requestResourceNames(ResourceRequestEvent e) {
    try {
      StringWriter writer = new StringWriter();
      DelimitedStringOutput output = new DelimitedStringOutput(writer);
      for (int loop = 0; loop < e.getResourceNames().length; loop++) {
        output.writeString(e.getResourceNames()[loop]);
      }
      m_handler.setProperty(RESOURCES,
                            writer.toString());
      dispatchCustomEvent(new CustomEvent(m_handler, RESOURCEREQUEST));
    } catch (Exception ex) {
      System.out.println("requestResourceNames failed " + ex);
      ex.printStackTrace();
    }
  }


  /**
   * Listeners are removed before the rows and columns are cleared, so the clearing runs with no
   * cache or grid listener attached. The focus tracking state and both reporting flags are reset
   * as well.
   */
  private void reset() {
    m_ROG.removeTwoDCacheListener(this);
    m_ROG.removeReadOnlyGridListener(this);
    m_ROG.setRowCount(0);
    m_ROG.removeAllColumns();
    currentRow = INVALID_INDEX;
    currentCol = INVALID_COLUMN;
    m_fireNewRowEvent = false;
    m_fireNewColEvent = false;
    if (focusListenerAdded == true) {
      focusListenerAdded = false;
    }
  }


  /**
   * Payload: 1-based row, then a multi-select flag. The selection is kept when the flag is true
   * and cleared otherwise. The row is clamped at 0, always shown, and scrolled to the top when off
   * screen.
   */
  private void setFocusAndSelection(Object value) {
    String serializedData = (String)value;
    DelimitedStringInput serialInput =
      new DelimitedStringInput(new StringReader(serializedData));
    try {
      int row = serialInput.readInt();
      boolean multiSelect = serialInput.readBoolean();
      row = row - m_offset;
      if (row < 0) {
        row = 0;
      }
      if (multiSelect) {
        ;
      } else {
        m_ROG.getReadOnlyGridSelection().getGridSelection().deselectAll();
      }
      m_ROG.requestFocus(-1, row, true);
      if (m_ROG.getSpreadTable().getGrid().isRowOnScreen(row)) ;
      else {
        m_ROG.getSpreadTable().setFirstRowOnScreen(row);
      }
    } catch (IOException ex) {
      System.out.println("setProperty:SETFOCUSANDSELECTION " + ex);
      ex.printStackTrace();
    }
  }

  /**
   * Payload: a row index followed by a Record. The row goes to the grid as read, with no m_offset
   * conversion.
   */
  private void setRowData(Object value) {
    String serializedData = (String)value;
    DelimitedStringInput serialInput =
      new DelimitedStringInput(new StringReader(serializedData));
    try {
      int row = serialInput.readInt();
      Record rd = Record.createFrom(serialInput);
      m_ROG.setRowData(row, rd.getColumnValues());
    } catch (IOException ex) {
      System.out.println(ex);
      ex.printStackTrace();
    }
  }


  /**
   * Payload: 1-based row and column, then a value. The indexes are reduced by a fixed 1 and the
   * value is written straight into the grid's ReadOnlyTwoDCache. For example, (2, 3, "v") sets
   * column 2, row 1.
   */
  private void setCellData(Object value) {
    String serializedData = (String)value;
    DelimitedStringInput serialInput =
      new DelimitedStringInput(new StringReader(serializedData));
    try {
      int row = serialInput.readInt();
      int column = serialInput.readInt();
      row--; // Converting the form-index to the Record Index
      column--; // Converting the form-index to the Column Index
      String cellValue = serialInput.readString();
      ReadOnlyTwoDCache twoDCache =
        (ReadOnlyTwoDCache)m_ROG.getSpreadTable().getGrid().getDataSource();
      twoDCache.setData(column, row, cellValue, false);
    } catch (IOException ex) {
      System.out.println(ex);
      ex.printStackTrace();
    }
  }


  /**
   * Loads the grid from the serialized string, then attaches the cache and grid listeners even if
   * loading failed. Events raised while readFrom runs therefore reach no listener in this bean.
   */
  private void readFromString(Object value) {
    String serializedData = (String)value;
    DelimitedStringInput serialInput =
      new DelimitedStringInput(new StringReader(serializedData));
    try {
      m_ROG.readFrom(serialInput);
    } catch (IOException ex) {
      System.out.println("Failed to initialize the spreadtable:" + ex);
      ex.printStackTrace();
    }
    m_ROG.addTwoDCacheListener(this);
    m_ROG.addReadOnlyGridListener(this);
  }


  /**
   * Accepts only record version 1: id, label, requires-selection flag and method name, read in
   * that order. Any other version throws an IOException, which setProperty logs.
   */
  private void addGridPopupMenuItem(PersistableReader reader) throws IOException {
    int int0 = reader.readInt();
    String PERSISTENT_ID = null;
    String PERSISTENT_NAME = null;
    String PERSISTENT_METHOD = null;
    boolean PERSISTENT_REQUIRES_SELECTION = false;
    if (int0 == 1) {
      PERSISTENT_ID = reader.readString();
      PERSISTENT_NAME = reader.readString();
      PERSISTENT_REQUIRES_SELECTION = reader.readBoolean();
      PERSISTENT_METHOD = reader.readString();
      m_ROG.addGridPopupItem(PERSISTENT_ID, PERSISTENT_NAME,
                             PERSISTENT_REQUIRES_SELECTION,
                             PERSISTENT_METHOD, false, null);
    } else
      throw new IOException("Mismatched persistent version: " + int0);
    return;
  }


  private void setColumnLabel(PersistableReader reader) throws IOException {
    // Java evaluates arguments left to right, so the first string in the payload is the first
    // argument to setColumnLabel.
    m_ROG.setColumnLabel(reader.readString(), reader.readString());
  }

  private void setMultipleRowSelection(boolean b) throws IOException {
    ReadOnlyGridSelection rogs = m_ROG.getReadOnlyGridSelection();
    rogs.setMultipleRowSelection(b);
  }


  /**
   * Version 1 carries an item id and an enabled flag; any other version throws an IOException.
   */
  private void setGridPopupItemProperty(PersistableReader reader) throws IOException {
    int int0 = reader.readInt();
    if (int0 == 1) {
      String popupItemID = reader.readString();
      boolean itemEnabled = reader.readBoolean();
      // 1 selects the item's enabled state
      m_ROG.setGridPopupItemProperty(popupItemID,
                                     1,
                                     itemEnabled);
    } else
      throw new IOException("Mismatched persistent version: " + int0);
    return;
  }


  /**
   * Version 1 carries a submenu id and a label; any other version throws an IOException.
   */
  private void addGridPopupSubMenu(PersistableReader reader) throws IOException {
    int int0 = reader.readInt();
    String PERSISTENT_ID = null;
    String PERSISTENT_NAME = null;
    if (int0 == 1) {
      PERSISTENT_ID = reader.readString();
      PERSISTENT_NAME = reader.readString();
      m_ROG.addGridPopupSubMenu(PERSISTENT_ID,
                                PERSISTENT_NAME, false, null);
      return;
    } else
      throw new IOException("Mismatched persistent version: " + int0);
  }

  private void addResources(PersistableReader reader) throws IOException {
    // The name is read before the value, because arguments are evaluated left to right.
    BeanAreaResourceStore.getResourceStore().setResource(reader.readString(),
      reader.readString());
  }

  /**
   * Serializes the grid's current selection into SELECTEDROWS and then sends ROWSELECTIONEVENT;
   * the form triggers this through REQUESTSELECTEDROWS.
   */
  private void requestSelectedRows() {
    try {
      ReadOnlyGridSelection rogs = m_ROG.getReadOnlyGridSelection();
      StringWriter writer = new StringWriter();
      rogs.writeTo(new DelimitedStringOutput(writer));
      m_handler.setProperty(SELECTEDROWS,
                            writer.toString());
      dispatchCustomEvent(new CustomEvent(m_handler, ROWSELECTIONEVENT));
    } catch (Exception ex) {
      System.out.println("requestSelectedRows failed " + ex);
      ex.printStackTrace();
    }
  }


  /**
   * Keeps focusListenerAdded equal to whether either the row flag or the column flag is set; no
   * listener is registered or removed here.
   */
  private void fireFocusEvent() {
    if (m_fireNewRowEvent || m_fireNewColEvent) {
      if (focusListenerAdded == false) {
        focusListenerAdded = true;
      }
    } else {
      if (focusListenerAdded == true) {
        focusListenerAdded = false;
      }
    }
  }


  /**
   * Reads seven strings in fixed order (add row, delete row, import, export, print, customise,
   * toggle selection) and passes them to the grid in that same order.
   */
  private void setImageProfiles(Object value) {
    String serializedData = (String)value;
    DelimitedStringInput serialInput =
      new DelimitedStringInput(new StringReader(serializedData));
    try {
      String addRow = serialInput.readString();
      String deleteRow = serialInput.readString();
      String importGrid = serialInput.readString();
      String exportGrid = serialInput.readString();
      String printGrid = serialInput.readString();
      String customize = serialInput.readString();
      String toggleSelection = serialInput.readString();
      m_ROG.setImageProfileValues(addRow, deleteRow, importGrid, exportGrid,
                                  printGrid, customize, toggleSelection);
    } catch (IOException ex) {
      System.out.println("setProperty: SETIMAGEPROFILE " + ex);
      ex.printStackTrace();
    }
  }


  /**
   * Payload is a message key followed by its translated text, stored in the static
   * SptAccessibilityMessages table.
   */
  private void setMessageData(Object value) {
    String serializedData = (String)value;
    DelimitedStringInput serialInput =
      new DelimitedStringInput(new StringReader(serializedData));
    try {
      SptAccessibilityMessages.setTranslatedMessage(serialInput.readString(),
                                                    serialInput.readString());
    } catch (IOException ex) {
      System.out.println("setProperty:SETMESSAGEDATA " + ex);
      ex.printStackTrace();
    }
  }

  public static boolean getRequestedKeyBindings() {
    return hasRequestedKeyBindings;
  }

  /**
   * Setting this to false lets the next wrapper to initialize start a new key-binding download if
   * bindings are still unavailable.
   */
  public static void setRequestedKeyBindings(boolean hasRequestedKeyBindings) {
    SpreadTableWrapper.hasRequestedKeyBindings = hasRequestedKeyBindings;
  }
}
