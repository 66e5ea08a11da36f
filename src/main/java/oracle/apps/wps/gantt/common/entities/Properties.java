/*
 * Keeps a static lookup table from small integer property ids to RowInfo rows. Each row holds a
 * property name, a data type code, a table, an alias, a column expression and two chunk flags.
 * Only the private constructor fills the table, so getInstance must run once before any getter is
 * used.
 */
package oracle.apps.wps.gantt.common.entities;

import java.util.Hashtable;

public class Properties {

  public final static String RCS_ID = "$Header: Properties.java 120.0 2005/05/24 17:56:36 appldev noship $";

  // Data types
  public final static short INT = 0;
  public final static short LONG = 1;
  public final static short DOUBLE = 2;
  public final static short STRING = 3;
  public final static short TIME = 4;

  /**
   * Non-static inner class, so each row needs an enclosing Properties object; that is why rows are
   * built inside the constructor.
   */
  public class RowInfo {
    public String propertyName;
    public short type;
    public String tableName;
    public String tableAlias;
    public String columnName;
    /**
     * Chunk flags: only the value 1 reads as true in isInChunk1 and isInChunk2.
     */
    public int inChunk1;
    public int inChunk2;

    public RowInfo(String propertyName,
                   short type,
                   String tableName,
                   String tableAlias,
                   String columnName,
                   int inChunk1,
                   int inChunk2) {
      this.propertyName = propertyName;
      this.type = type;
      this.tableName = tableName;
      this.tableAlias = tableAlias;
      this.columnName = columnName;
      this.inChunk1 = inChunk1;
      this.inChunk2 = inChunk2;
    }
  }

  public static Hashtable propertyTable = new Hashtable();

  /**
   * Each getter boxes the id as an Integer key and throws NullPointerException for an id with no
   * row, including every id before getInstance has run.
   */
  public static String getPropertyName(int id) {
    return ((RowInfo) propertyTable.get(new Integer(id))).propertyName;
  }

  public static short getPropertyType(int id) {
    return ((RowInfo) propertyTable.get(new Integer(id))).type;
  }

  public static String getTableName(int id) {
    return ((RowInfo) propertyTable.get(new Integer(id)))
      .tableName;
  }

  public static String getTableAlias(int id) {
    return ((RowInfo) propertyTable.get(new Integer(id)))
      .tableAlias;
  }

  public static String getColumnName(int id) {
    return ((RowInfo) propertyTable.get(new Integer(id))).columnName;
  }

  /**
   * Instance method, so it needs the object from getInstance. For id 2, inChunk1 is 1 and the
   * result is true; for id 1 it is 0 and the result is false.
   */
  public boolean isInChunk1(int id) {
    if (((RowInfo) propertyTable.get(new Integer(id))).inChunk1 == 1)
      return true;
    else
      return false;
  }

  public boolean isInChunk2(int id) {
    if (((RowInfo) propertyTable.get(new Integer(id))).inChunk2 == 1)
      return true;
    else
      return false;
  }

  private Properties() {
    // Each entry is keyed by property id and holds: property name, data type,
    // referred table, table alias, column expression, in base chunk (1/0),
    // in additional chunk (1/0)
    RowInfo propertyRow;

    propertyRow = new RowInfo("AssetNumber", STRING, "wip_discrete_jobs", "wdj", "asset_number", 0, 1);
    propertyTable.put(new Integer(1), propertyRow); 

    propertyRow = new RowInfo("StartDate", TIME, "wip_discrete_jobs", "wdj", "scheduled_start_date", 1, 0);
    propertyTable.put(new Integer(2), propertyRow); 

    propertyRow = new RowInfo("EndDate", TIME, "wip_discrete_jobs", "wdj", "scheduled_completion_date", 1, 0);
    propertyTable.put(new Integer(3), propertyRow); 

    propertyRow = new RowInfo("wipEntityId", LONG, "wip_discrete_jobs", "wdj", "wip_entity_id", 1, 0);
    propertyTable.put(new Integer(4), propertyRow); 

    // The column expression qualifies the column with wdj itself and uses SQL nvl to turn a null
    // asset number into '~'.
    propertyRow = new RowInfo("asset_number", STRING, "wip_discrete_jobs", "", "nvl(wdj.asset_number,'~')", 0, 1);
    propertyTable.put(new Integer(5), propertyRow); 
  }

  private static Properties _instance;

  /**
   * Creates the object, and so fills the table, on the first call only; later calls return that
   * same object.
   */
  public static Properties getInstance() {
    if (_instance == null)
      _instance = new Properties();

    return _instance;
  }
}
