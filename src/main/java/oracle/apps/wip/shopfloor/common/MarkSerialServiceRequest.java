/*
 * Holds the arguments of one serial marking request: whether to mark, the mark value, organization
 * and item ids, and the start and end serials of the range. The constructor copies each argument
 * into a public field unchanged, and the class is serializable so the request travels as one
 * object.
 */
package oracle.apps.wip.shopfloor.common;

//*************************************************************************
// Container for Marking Serial Descriptor data.
//
// <br><b>Client Or Server:</b> Common
//*************************************************************************
public class MarkSerialServiceRequest implements java.io.Serializable
{
   public static final String RCS_ID =
      "$Header: MarkSerialServiceRequest.java 120.0 2005/05/25 08:19:33 appldev noship $";

   public boolean mark;
   public long    markValue;
   public long    orgID;
   public long    itemID;
   public String  startSerial;
   public String  endSerial;

   //**************************************************
   //  Constructor
   //**************************************************
   public MarkSerialServiceRequest(boolean mark,
                                   long    markValue,
                                   long    orgID,
                                   long    itemID,
                                   String  startSerial,
                                   String  endSerial)
   {
      // No check is made here that either serial is non-null or that startSerial comes before
      // endSerial.
      this.mark = mark;
      this.markValue = markValue;
      this.orgID = orgID;
      this.itemID = itemID;
      this.startSerial = startSerial;
      this.endSerial = endSerial;
   }
}
