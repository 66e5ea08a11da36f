package oracle.apps.fnd.wf;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

class NotfAttribute
{
    public static final String RCS_ID =
      "$Header: NotfAttribute.java 120.2 2005/10/14 17:11:17 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");
            
    String notificationID;
    String notRecipient;
    String notStatus;
    String notDueDate;
    String notBeginDate;
    String notEndDate;
    String name;
    String dispName;
    String type;
    String format;
    String value;

    public NotfAttribute(String tLine)
    {
        // Eleven tab-separated fields: six notification fields (ID, recipient, status, due, begin
        // and end dates) then name, display name, type, format and value. A short line reports an
        // error and leaves the rest null. Empty fields are padded with a space before tokenizing
        // so that later values keep their own slots.
        String padded = tLine;
        while (padded.indexOf("\t\t") >= 0)
          padded = padded.replace("\t\t", "\t \t");
        if (padded.startsWith("\t"))
          padded = " " + padded;
        if (padded.endsWith("\t"))
          padded = padded + " ";
        StringTokenizer aToken = new StringTokenizer(padded,"\t");
        
        try
        {
           this.notificationID = WFUtil.rtrimNext(aToken);
           this.notRecipient = WFUtil.rtrimNext(aToken);
           this.notStatus = WFUtil.rtrimNext(aToken);
           this.notDueDate = WFUtil.rtrimNext(aToken);
           this.notBeginDate = WFUtil.rtrimNext(aToken);
           this.notEndDate = WFUtil.rtrimNext(aToken);
           
           this.name = WFUtil.rtrimNext(aToken);
           this.dispName = WFUtil.rtrimNext(aToken);
           this.type = WFUtil.rtrimNext(aToken);
           this.format = WFUtil.rtrimNext(aToken);
           this.value = WFUtil.rtrimNext(aToken);
        }
        catch(NoSuchElementException exception)
        { 
          WFUtil.error("Parsing error, not enough fields in the line: "+tLine);
        }
    }
}
