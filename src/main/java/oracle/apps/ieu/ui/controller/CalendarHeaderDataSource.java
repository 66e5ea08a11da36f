package oracle.apps.ieu.ui.controller;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.event.ListenerManager;

/**
 * One-dimensional header source backed by a Vector; the count grows with each setData call.
 */
public class CalendarHeaderDataSource implements OneDDataSource
{
   public CalendarHeaderDataSource()
   {
      m_pItems     = 0;
      m_headerDVec = new Vector();
   }

   /**
    * Method to add a oneDimensionDataSourceListener
    *
    * @param oneDDataSourceListener
    */
   public void  addDataSourceListener(OneDDataSourceListener oneDDataSourceListener)
   {
	// Created lazily, on the first listener added.
	if(m_plistenerManager == null)
	    m_plistenerManager = new ListenerManager();
       m_plistenerManager.addListener(oneDDataSourceListener);
   }

    /**
    * Remove the listener for event callbacks
    *
    * @param listener
    */
   public void removeDataSourceListener(OneDDataSourceListener listener)
   {
      if((m_plistenerManager == null) ||  (listener == null))
         return;
      m_plistenerManager.removeListener(listener);
      return;
   }

   /**
    * Method to return the item count
    * @return int.
    */
   public int  getItemCount()
   {
       // Counts setData calls, not distinct indexes, so setting the same index twice counts twice.
       return m_pItems;
   }

    /**
    * Method to return a item.
    * @param itemNo the index of the item whose data object is obtained.
    * @return Object.
    */
   public Object getData(int itemNo)
   {
      return (m_headerDVec.elementAt(itemNo));
   }

    /**
    * Set a datum into the data source, at the specified position.
    *
    * @param index the data position
    * @param dataItem the new data object
    */
   public void  setData(int index, Object dataItem)
   {
      // The backing vector gets a placeholder slot when its size does not exceed the new count, so
      // it stays larger than the number of calls. After three calls the count is 3 and the size is
      // 4.
      m_pItems++;

      if (m_headerDVec.size() <= m_pItems)
         m_headerDVec.addElement(new Object());

      // Indexes at or past the vector size throw ArrayIndexOutOfBoundsException.
      m_headerDVec.setElementAt(dataItem, index);
   }

   public static final String    RCS_ID          = "$Header: CalendarHeaderDataSource.java 115.2.11510.2 2004/11/24 19:26:19 devusr ship $";
   public static final boolean   RCS_ID_RECORDED = VersionInfo.recordClassVersion
                                                   (RCS_ID,"oracle.apps.ieu.ui.controller");
   // Data members :
   private ListenerManager m_plistenerManager;
   private int     m_pItems;
   private Vector  m_headerDVec;

   private boolean m_debug = false;
}
