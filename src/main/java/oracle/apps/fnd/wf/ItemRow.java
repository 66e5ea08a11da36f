/*
 * Parses one tab-separated item data line into name, display name, type, format and value, which
 * Item.getProperties turns into a property entry.
 */
package oracle.apps.fnd.wf;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

public class ItemRow
{
    public static final String RCS_ID =
      "$Header: ItemRow.java 120.0 2005/05/07 11:31:22 shipacct ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

    String name,dispName,type,format,value;
    
    public ItemRow(String tLine)
    {
        // Consecutive tabs count as one separator; a line with fewer than five fields reports an
        // error and leaves the remaining fields null.
        StringTokenizer aToken = new StringTokenizer(tLine,"\t");
        try{
           this.name = WFUtil.rtrimNext(aToken);
           this.dispName = WFUtil.rtrimNext(aToken);
           this.type = WFUtil.rtrimNext(aToken);
           this.format = WFUtil.rtrimNext(aToken);
           this.value = WFUtil.rtrimNext(aToken);
        }
 catch(NoSuchElementException exception)
            { WFUtil.error("Parsing error, not enough fields in the line: "+tLine);}
    }
}
