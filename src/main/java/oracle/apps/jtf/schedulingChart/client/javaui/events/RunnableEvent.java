/*
 * Defers one property change on a timeline manager into a Runnable: the constructor stores the
 * target, a property selector and a value, and run applies it.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.events;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.SchedulingTimelineManager;

public class RunnableEvent implements Runnable {

   public static final String RCS_ID="$Header: RunnableEvent.java 115.4 2004/12/16 02:35:21 pseo noship $";

   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                    "oracle.apps.jtf.schedulingChart.javaui.events");

   private SchedulingTimelineManager m_timelineManager;
   private int m_iPropertyType;
   private double m_dPropertyValue;

   public RunnableEvent(SchedulingTimelineManager timelineManager, 
                        int propertyType, 
                        double propertyValue)
   {
      this.m_timelineManager = timelineManager;
      this.m_iPropertyType = propertyType;
      this.m_dPropertyValue = propertyValue;
   }

   public void finalize() {
      m_timelineManager = null;
   }

   public void run() {
      // Selectors 0 and 1 set the start and end times, 2 the scale and 3 the width; any other
      // value does nothing.
      switch (m_iPropertyType)
      {
         case 0:
         {
            // The double is cast to long, dropping any fraction, so 1500.9 becomes 1500.
            m_timelineManager.setStartingTime((long)m_dPropertyValue);
            break;
         }
         case 1:
         {
            m_timelineManager.setEndingTime((long)m_dPropertyValue);
            break;
         }
         case 2:
         {
            // The date range controller is flagged and given adjustment type 4 before the scale
            // changes.
            m_timelineManager.getDateRangeController().setUiAdjustmentNeeded();
            m_timelineManager.getDateRangeController().setAdjustmentType(4);
            m_timelineManager.setScale(m_dPropertyValue);
            break;
         }
         case 3:
         {
            m_timelineManager.setWidth(m_dPropertyValue);
            break;
         }
      }
   }
}
