/*
 * Stores one time entry for a schedule task in schedule_time: an hour, a minute and a day, tied to
 * its task by a plain scheduleTaskId column. A task's entries are fetched or removed as a group
 * through the getByScheduleTaskId and deleteByScheduleTaskId queries.
 */
package oracle.oats.common.configuration.db;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "schedule_time")
@NamedQueries(
  {
      // deleteByScheduleTaskId is a bulk delete, so it runs through executeUpdate and removes
      // every time row of the task without loading them as entities.
      @NamedQuery(name = "ScheduleTime.getAll", query = "SELECT o FROM ScheduleTime o")
    , @NamedQuery(name = "ScheduleTime.getByScheduleTaskId", query = "SELECT o FROM ScheduleTime o where o.scheduleTaskId=:scheduleTaskId")
    , @NamedQuery(name = "ScheduleTime.deleteByScheduleTaskId", query = "delete FROM ScheduleTime o where o.scheduleTaskId=:scheduleTaskId")
  })
@SequenceGenerator(name = "schedule_time_SEQ", sequenceName = "schedule_time_SEQ", initialValue = 1, allocationSize = 1)
public class ScheduleTime {

    // Filled from schedule_time_SEQ on insert; with allocationSize 1, each row takes one sequence
    // value.
    @Id
    @Column(name = "id", updatable = false, nullable = false)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "schedule_time_SEQ")
    protected int id;

    // Holds a ScheduleTask id as an int with no relation mapping, so JPA neither loads the task
    // nor cascades to it.
    @Column(name = "schedule_task_id", nullable = false)
    private int scheduleTaskId;

    // hour, minute and day have no @Column, so they map to columns of the same names; nothing here
    // checks their ranges.
    private int hour;

    private int minute;

    private int day;

    public int getDay() {
        return day;
    }

    public int getHour() {
        return this.hour;
    }

    public int getId() {
        return this.id;
    }

    public int getMinute() {
        return this.minute;
    }

    public int getScheduleTaskId() {
        return scheduleTaskId;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    // Lets callers overwrite the generated id, which is protected rather than private.
    public void setId(int scheduleTimeId) {
        this.id = scheduleTimeId;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setScheduleTaskId(int scheduleTaskId) {
        this.scheduleTaskId = scheduleTaskId;
    }

    public String toString() {
        StringBuilder retValue = new StringBuilder();
        retValue.append("\r\n").append("ScheduleTime ( ").append(super.toString()).append("\r\n").append("id = ")
                .append(this.id).append("\r\n").append("hour = ").append(this.hour).append("\r\n").append("minute = ")
                .append(this.minute).append("\r\n").append("day = ").append(this.day).append("\r\n")
                .append("S Task ID = ").append(this.getScheduleTaskId()).append("\r\n").append(" )").append("\r\n");
        return retValue.toString();
    }
}
