package oracle.apps.wip.shopfloor.common;

/*****************************************************************************
 * Equivalent Lot Control Information Holder -- Replaces
 * WMSCUSER.lpc_lot_rec_type
 *
 * </p><b>Client Or Server: </b> Common</br>
 *
 * @see Serial
 ****************************************************************************/
public class Lot implements java.io.Serializable
{
   public static final String RCS_ID =
      "$Header: Lot.java 120.1 2005/06/07 18:28:05 appldev  $";

   private String  lotName;
   private java.util.Date expDate;
   private double  qty;
   private java.util.Vector serials;

   //***********************************************
   // Creates the Lot object
   //***********************************************
   public Lot(String lotName,
              java.util.Date expDate,
              double  qty)
   {
      this.lotName = lotName;
      this.expDate = expDate;
      this.qty = qty;
      // The serial vector is created lazily on the first addSerial, so a lot with no serials keeps
      // it null.
      serials = null;
   }

   //***********************************************
   // Add Serial to Lot Object.
   // Parameter:
   //   Serial s
   // Return void
   //***********************************************
   public void addSerial(Serial s){
      if(serials == null)
         serials = new java.util.Vector();

      serials.addElement(s);
   }

   //***********************************************
   // Clear all the serial entries of this lot
   //***********************************************
   public void clearAllSerials()
   {
      if( serials != null )
      {
         // This empties an existing vector rather than setting it back to null, so after clearing,
         // getSerial returns an empty enumeration instead of null.
         serials.removeAllElements();
      }
   }

   //***********************************************
   // Retrieve the Serial Enumeration
   // Return Type: Enumeration
   // ***********************************************
   public java.util.Enumeration getSerial()
   {
      // Returns null, not an empty enumeration, when no serial has ever been added; callers must
      // check for null.
      return serials == null ? null : serials.elements();
   }

   //******************************************************
   // Return the number of serial entries
   //******************************************************
   public int getNumberOfSerialEntry()
   {
      // Returns 0 both before any serial is added and after the serials are cleared.
      return serials == null ? 0 : serials.size();
   }

   //***********************************************
   // Return the lot name
   //***********************************************
   public String getLotName()
   {
      return lotName;
   }

   //***********************************************
   // Return the lot expiration date
   //***********************************************
   public java.util.Date getExpDate()
   {
      return expDate;
   }

   //***********************************************
   // Set the lot expiration date
   //***********************************************
   public void setExpDate(java.util.Date expDate)
   {
      this.expDate = expDate;
   }

   //***********************************************
   // Return the lot quantity
   //***********************************************
   public double getQty()
   {
      return qty;
   }

   //***********************************************
   // Set the lot quantity
   //***********************************************
   public void setQty(double qty)
   {
      this.qty = qty;
   }

   //***********************************************
   // Generate the output string
   //***********************************************
   public String toString()
   {
      StringBuffer buff = new StringBuffer("\n" +
                                           "LotName = " + lotName + "  " +
                                           "qty = " + qty + "  " +
                                           "expDate = " + expDate + "\n");

      // Needed because getSerial returns null when no serial was ever added, and the loop below
      // would otherwise fail.
      if( serials == null )
         return buff.toString();

      java.util.Enumeration serialEnum = getSerial();

      while( serialEnum.hasMoreElements() )
      {
         // Each Serial is appended through its own toString, after the lot header line.
         buff.append(((Serial) serialEnum.nextElement()));
      }

      return buff.toString();
   }
}
