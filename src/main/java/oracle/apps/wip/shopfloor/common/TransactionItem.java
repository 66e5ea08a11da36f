/*
 * Holds one item's data for a shop-floor transaction as public fields that callers fill and read,
 * plus lot and serial collections built up through addLot and addSerial. Lots are kept in a
 * Hashtable keyed by lot name. Adding a lot whose name is already present merges its quantity and
 * serials into the stored Lot instead of replacing it. Item-level serials sit in a separate Vector
 * and are not the same as serials attached to lots. toString lists the public fields by
 * reflection, then appends the lots, or the item-level serials only when there are no lots.
 */
package oracle.apps.wip.shopfloor.common;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Item information for a shopfloor transaction
 */
public class TransactionItem implements Serializable
{
   public static final String RCS_ID = "$Header: TransactionItem.java 120.1 2005/06/07 18:29:50 devuser  $";

   //ins/outs
   public long     orgID;
   public long     itemID;
   public String   itemName;
   public String   primaryUOM;
   public String   txnUOM;
   public String   revision;
   public int      revCtlCode;
   public int      serialCtlCode;
   public int      lotCtlCode;
   public int      shelfLifeCode;
   public int      shelfLifeDay;
   public int      restrictSubinvCode;
   public int      restrictLocatorCode;
   public double   txnQty;
   public String   subinv;
   public long     locatorID;
   public String   locatorName;
   public int      txnActionID;
   public int      txnTypeID;
   public long     wipEntityID;
   public long     opSeqNum;
   public long     projectID;
   public long     taskID;
   public long     salesOrderID;
   public long     soLineID;
   public int      wipSupplyType;

   //ins
   public boolean   isAssembly; // is assembly of the components, only for transacting components

   //ins/outs
   public Hashtable lots;
   public Vector serials;

   //ins/transient
   public boolean userInputNeeded    = false;
   public double  qtyNeededFromUser  = 0;

   /**
    * locatorID, opSeqNum, projectID and taskID start at -1 so an unset value can be told apart
    * from a real 0; every other numeric field keeps the Java default of 0.
    */
   public TransactionItem()
   {
      locatorID = -1;
      opSeqNum = -1;
      projectID = -1;
      taskID = -1;
      isAssembly = false;
   }
   
   /**
    * Returns null, not an empty enumeration, when no lot has been added, so callers must check for
    * null before iterating; getSerials below behaves the same way.
    */
   public Enumeration getLots()
   {
      if (lots == null)
      {
         return null;
      }
      else
      {
         return lots.elements();
      }
   }
   
   public Enumeration getSerials()
   {
      if (serials == null)
      {
        return null;
      }
      else
      {
        return serials.elements();
      }
   }
   
   /**
    * The table is created on first use. Example: adding lot "A" with qty 5 and then another "A"
    * with qty 3 and two serials leaves one entry "A" with qty 8 holding both serials; the second
    * Lot object itself is not stored.
    */
   public void addLot(Lot newLot)
   {
      if (lots == null)
      {
         lots = new Hashtable();
      }
      String lotName = newLot.getLotName();
      // A Lot whose name is null makes Hashtable throw NullPointerException here.
      if (lots.containsKey(lotName))
      {
         Lot existedLot = (Lot)lots.get(lotName);
         existedLot.setQty(existedLot.getQty() + newLot.getQty());
         // Serials are merged only when the incoming lot has any; a null enumeration means there
         // is nothing to copy.
         if (newLot.getSerial() != null)
         {
            Enumeration newSerials = newLot.getSerial();
            while (newSerials.hasMoreElements())
            {
               Serial newSerial = (Serial)newSerials.nextElement();
               existedLot.addSerial(newSerial);
            }
         }
      }
      else
      {
         lots.put(lotName, newLot);   
      }
   }
   
   /**
    * Adds to the item-level list only, with no check for duplicates; lot serials are untouched.
    */
   public void addSerial(Serial newSerial)
   {
      if (serials == null)
      {
         serials = new Vector();
      }
      serials.addElement(newSerial);
   }
   
   /**
    * Does nothing when there are no lots yet or when no lot has that name; no lot is created to
    * hold the serial.
    */
   public void addSerial(String lotName,
                         Serial newSerial)
   {
      if (lots == null)
      {
         return;
      }
      if (lots.containsKey(lotName))
      {
         Lot lot = (Lot)lots.get(lotName);
         lot.addSerial(newSerial);
      }
   }
   
   /**
    * Clears only the item-level serials; serials held inside lots remain.
    */
   public void clearAllSerials()
   {
      if (serials != null)
         serials.removeAllElements();
   }
   
   /**
    * getFields returns only public fields, which include the static RCS_ID and the lots and
    * serials fields themselves. Any exception during reflective access is swallowed, so the field
    * list may be cut short without error.
    */
   public String toString()
   {
      Class c = getClass();
      String cn = c.getName();
      StringBuffer str = new StringBuffer(cn.substring(cn.lastIndexOf('.')+1) + ": \n");
      try
      {
         Field[] ff = c.getFields();
         for (int i = 0; i < ff.length; i++)
         {
            str.append(ff[i].getName() + "= " + ff[i].get(this) + "\n");
         }
      }
      catch (Exception e) {}

      // Lots come out in Hashtable order, not in the order they were added. Because of the
      // else-if, item-level serials are left out whenever any lots exist.
      if (lots != null)
      {
         Enumeration lotEnum = lots.elements();
         while (lotEnum.hasMoreElements())
         {
            Lot lot = (Lot)lotEnum.nextElement();
            str.append(lot);
         }
      }
      else if (serials != null)
      {
         Enumeration serialEnum = serials.elements();
         while (serialEnum.hasMoreElements())
         {
            Serial s = (Serial)serialEnum.nextElement();
            str.append(s);
         }
      }

      return str.toString();
   }
}
