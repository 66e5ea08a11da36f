/*
 * Builds a worklist action event whose payload is a list of named string data nodes describing one
 * requested action: next work, end work, reschedule then next, or reschedule then end. Callers
 * choose the action through the constructor flags or the setters and may supply a reschedule date
 * or an hour and minute offset. getEventData assembles the nodes only while the base class holds
 * no event data, so any setter called after the payload is first built does not change it.
 */
package oracle.apps.ieu.ui.controller;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;

public class WorkListControlEvent extends UWQEvent {

    public static final String RCS_ID = "$Header: WorkListControlEvent.java 115.2 2001/11/27 17:17:14 jdoe ship      $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

    /**
     * The two flags pick the ACTION command: both true gives reschedule-and-end, only reschedule
     * gives reschedule-and-next, only end gives end work, neither gives next work.
     */
    boolean m_doReschedule = false;
    boolean m_doEndWork = false;
    /**
     * Hours and minutes default to "0" and are sent only when rescheduling without a date.
     */
    String m_hours = "0";
    String m_minutes = "0";
    /**
     * Stays null unless setDate is called; once set, it replaces the hour and minute nodes in the
     * payload.
     */
    String m_date;
    String m_workItemID;

    public WorkListControlEvent(String workItemID) {
        super("IEU_WORKLIST_ACTION_EVT");
        m_workItemID = workItemID;
    }

    public WorkListControlEvent(String workItemID, boolean doReschedule, boolean doEndWork) {
        this(workItemID);
        m_doReschedule = doReschedule;
        m_doEndWork = doEndWork;
    }

    public void setReschedulable() {
        m_doReschedule = true;
    }

    public void setEndWork() {
        m_doEndWork = true;
    }

    public void setHours(String hours) {
        m_hours = hours;
    }

    public void setMinutes(String minutes) {
        m_minutes = minutes;
    }

    public void setDate(String date) {
        m_date = date;
    }

    /**
     * Synchronized so two first calls cannot both build and store a payload. Example: reschedule
     * true, end false, no date yields ACTION=IEU_RESCHEDULE_NEXT_CMD, workItemID, hour "0", minute
     * "0".
     */
    public synchronized UWQDataNode[] getEventData() {
        if (super.m_CEventData == null) {
            Vector eventData = new Vector();
            if (m_doReschedule) {
                if (m_doEndWork) {
                    eventData.addElement(
                        new UWQDataNode(
                            "ACTION",
                            "IEU_RESCHEDULE_END_CMD",
                            "String"));
                } else {
                    eventData.addElement(
                        new UWQDataNode(
                            "ACTION",
                            "IEU_RESCHEDULE_NEXT_CMD",
                            "String"));
                }
                // In the reschedule branches the work item ID follows the ACTION node; in the
                // end-work branch it comes before it.
                eventData.addElement(new UWQDataNode("workItemID", m_workItemID, "String"));
                if (m_date != null) {
                    eventData.addElement(
                        new UWQDataNode(
                            "IEU_RESCHEDULE_DATE_PRM",
                            m_date,
                            "String"));
                } else {

                    eventData.addElement(
                        new UWQDataNode(
                            "IEU_RESCHEDULE_HOUR_PRM",
                            m_hours,
                            "String"));
                    eventData.addElement(
                        new UWQDataNode(
                            "IEU_RESCHEDULE_MIN_PRM",
                            m_minutes,
                            "String"));

                }
            } else {
                if (m_doEndWork) {
                    eventData.addElement(new UWQDataNode("workItemID", m_workItemID, "String"));
                    eventData.addElement(
                        new UWQDataNode(
                            "ACTION",
                            "IEU_END_WORK_CMD",
                            "String"));
                } else {
                    // The next-work command carries no work item ID, only the ACTION node.
                    eventData.addElement(
                        new UWQDataNode(
                            "ACTION",
                            "IEU_NEXT_WORK_CMD",
                            "String"));
                }
            }
            // Stored in the base class, so later calls skip the build and return the same array.
            super.setEventData(eventData);
        }
        return super.m_CEventData;
    }

}
