/*
 * Holds one workflow item's identity, attribute rows and roles as they are parsed line by line,
 * and turns them into a list of Property2 entries for display. A reader calls itemInfo, addRow and
 * addRole for each tab-separated line, and getProperties later walks the rows in insertion order.
 * The editable flag and the optional event handler decide whether property fields can be edited
 * and which listener hears their changes.
 */
package oracle.apps.fnd.wf;

import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class Item implements Propertizable
{
    public static final String RCS_ID =
      "$Header: Item.java 120.0 2005/05/07 11:31:21 shipacct ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

    public String name, name_converted;
    public String key, key_converted;
    public String endDate, beginDate;
    public Vector rows, roles;
    public String userKey = null;
    public String owner = null;

    Monitor theMonitor;
    //Event handler attached to editable property fields.
    Object eventHandler = null;
    WFResourceManager res;
    boolean editable = false;

    public Item(String name, String key, Monitor modeMonitor)
    {
        rows = new Vector(20,10);
        roles = new Vector(100,50);
        this.name = name;
        // Converted copies are kept beside the raw name and key, and the raw values are what the
        // header text shows.
        this.name_converted = WFUtil.convertSpecialChars(this.name);
        this.key = key;
        this.key_converted = WFUtil.convertSpecialChars(this.key);
        this.theMonitor = modeMonitor;
        this.res = this.theMonitor.context.wResStore;
    }

    //Called when the reader parses the item attribute line.
    public void itemInfo(String tLine)
    {
        // Fields are owner, user key, begin date and end date, in that order. Consecutive tabs
        // count as one separator, so an empty field moves later values into earlier slots. A short
        // line reports an error, keeps the fields already read and leaves the rest unchanged.
        StringTokenizer tokens = new StringTokenizer(tLine,"\t");
        try {
            this.owner = WFUtil.rtrimNext(tokens);
            this.userKey = WFUtil.rtrimNext(tokens);
            this.beginDate = WFUtil.rtrimNext(tokens);
            this.endDate = WFUtil.rtrimNext(tokens);
        }
        catch(NoSuchElementException exception)
            {WFUtil.error("Parsing error, not enough fields in the line: " + tLine );}
    }

    /**** Called when the reader parses a line with a role name ****/
    public void addRole(String tLine)
    {
        Role newRole = new Role(tLine);
        this.roles.addElement(newRole);
    }

    /**** Called when the reader parses an item data line ****/
    public void addRow(String tLine)
    {
        ItemRow newRow = new ItemRow(tLine);
        this.rows.addElement(newRow);
    }

    public Vector getProperties()
    {
      ItemRow row;
      Vector properties = new Vector(20, 10);
      Enumeration e = rows.elements();
      // The four fixed entries below are always built non-editable, so the flag is saved, forced
      // to false and restored before the item rows are added.
      boolean tEditable = editable;
      editable = false;

      addProperty(properties, null, theMonitor.rootInfo.procInfo,
                  theMonitor.rootInfo.itemInfo, null); //not editable

      addProperty(properties, null,
                  res.getResourceText("WF", "WFMON_OWNER"), owner, null);
      addProperty(properties, null,
                  res.getResourceText("WF","WFMON_BEGIN_DATE"), beginDate, null);
      addProperty(properties, null,
                  res.getResourceText("WF","WFMON_END_DATE"), endDate, null);
      editable = tEditable;

      while (e.hasMoreElements()) {
        row = (ItemRow)e.nextElement();
        // A row with a format shows it after the type, so type NUMBER with format 999 is listed as
        // "NUMBER(999)".
        if(row.format == null || row.format.equals(""))
          addProperty(properties, row.name, row.dispName, row.type, row.value);
        else
          addProperty(properties, row.name, row.dispName,
                      row.type + "(" + row.format + ")", row.value);
      }

      return properties;
    }

    private void addProperty(Vector properties, String name, String ds,
                             String type, String value)
    {
      // Outside admin mode nothing is added, so getProperties then returns an empty vector.
      if(theMonitor.adminMode) {
        Property2 prop;

        if(editable) {
          prop = new Property2("EDITABLE", name, ds, type, value);
          // The text field inside an editable Property2 gets the handler as its TextListener; a
          // handler that does not implement TextListener makes this cast throw ClassCastException.
          if(eventHandler != null)
            ((LWTextComponent)(Object)prop.value2).addTextListener((TextListener)eventHandler);
        }
        else
          prop = new Property2("NONEDITABLE", name, ds, type, value);

        properties.addElement(prop);
      }
    }

    public void setEventHandler(Object eventHandler)
    {
      this.eventHandler = eventHandler;
    }

    /**
     * Always false for an item.
     */
    public boolean isProcess() { return false;}

}
