/*
 * Describes a set of properties, each a RowInfo giving a name, a type code (INT through TIME), an
 * optional length and the table, alias and column it maps to, stored in propertyTable under its
 * Integer index. The getters look up the entry by index and return one of its fields.
 * getValueIndex and getLength are left to subclasses.
 */
package oracle.apps.wps.components.common;

import java.util.Hashtable;

public abstract class AbstractProtocol
{
    public AbstractProtocol()
    {
    }

    public static final String RCS_ID = "$Header: AbstractProtocol.java 120.0 2005/05/24 17:38:44 appldev noship $";

    public static final short INT = 0;
    public static final short LONG = 1;
    public static final short DOUBLE = 2;
    public static final short STRING = 3;
    public static final short TIME = 4;

    /**
     * Being a non-static inner class, a RowInfo can only be created through an existing
     * AbstractProtocol instance.
     */
    public class RowInfo
    {
        public int index;
        public String propertyName;
        public short type;
        public int length;
        public String tableName;
        public String tableAlias;
        public String columnName;
        /**
         * This constructor leaves length at 0.
         */
        public RowInfo(int i, String pn, short t, String tn, String ta, String cn)
        {
            index = i;
            propertyName = pn;
            type = t;
            tableName = tn;
            tableAlias = ta;
            columnName = cn;
        }

        public RowInfo(int i, String pn, short t, int length, String tn, String ta, String cn)
        {
            this(i, pn, t, tn, ta, cn);
            this.length = length;
        }
    }

    /**
     * Keyed by Integer index with RowInfo values; a getter on an index with no entry throws
     * NullPointerException.
     */
    public Hashtable propertyTable = new Hashtable();

    // functions to get info
    public String getPropertyName(int index)
    {
        return ((RowInfo)propertyTable.get(new Integer(index))).propertyName;
    }

    public short getPropertyType(int index)
    {
        return ((RowInfo)propertyTable.get(new Integer(index))).type;
    }

    public String getTableName(int index)
    {
        return ((RowInfo) propertyTable.get(new Integer(index))).tableName;
    }

    public String getTableAlias(int index)
    {
        return ((RowInfo) propertyTable.get(new Integer(index))).tableAlias;
    }

    public String getColumnName(int index)
    {
        return ((RowInfo)propertyTable.get(new Integer(index))).columnName;
    }

    public abstract int getValueIndex(int group, int index, int type);

    public abstract int getLength(int type);
}
