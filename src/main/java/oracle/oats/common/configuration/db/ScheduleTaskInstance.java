/*
 * Records one run of a schedule task, adding the original task id, a results file and execution
 * timings to every ScheduleTask field. Under the joined mapping, its own columns live in
 * schedule_task_instance while inherited ones stay in schedule_task. Its rows carry discriminator
 * 1 in isHistory. Its named queries mirror the parent's machine and date-window lookups but return
 * only instances.
 */
package oracle.oats.common.configuration.db;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * getCountForId returns 0 or 1 for a given id, so it tests whether an instance row exists. The
 * date queries use the same overlap rule as ScheduleTask: they keep runs that started before
 * :startDate and are open-ended or end at or after it, or that started within the window.
 */
@Entity
@Table(name = "schedule_task_instance")
@NamedQueries(
  { @NamedQuery(name = "ScheduleTaskInstance.getAll", query = "SELECT o FROM ScheduleTaskInstance o")
  , @NamedQuery(name = "ScheduleTaskInstance.getForMachineName", query = "SELECT o FROM ScheduleTaskInstance o where o.machine=:machineName")
  , @NamedQuery(name = "ScheduleTaskInstance.getCountForId", query = "SELECT count(o) FROM ScheduleTaskInstance o WHERE o.id = :scid")
  , @NamedQuery(name = "ScheduleTaskInstance.getTasksEndsBetweenDates", query =
          "SELECT o FROM ScheduleTaskInstance o WHERE ((o.startDate < :startDate and (o.endDate is null OR o.endDate >= :startDate)) OR (o.startDate >= :startDate AND o.startDate <= :endDate))")
  , @NamedQuery(name = "ScheduleTaskInstance.getTasksEndsBetweenDatesForMachineName", query =
          "SELECT o FROM ScheduleTaskInstance o WHERE o.machine=:machineName and ((o.startDate < :startDate and (o.endDate is null OR o.endDate >= :startDate)) OR (o.startDate >= :startDate AND o.startDate <= :endDate))")
  , @NamedQuery(name = "ScheduleTaskInstance.getById", query = "SELECT o FROM ScheduleTaskInstance o WHERE o.id = :scid")
  })
@Inheritance(strategy=InheritanceType.JOINED)
@DiscriminatorValue("1")
public class ScheduleTaskInstance extends ScheduleTask {
    
    // Id of the ScheduleTask this instance came from; it is a plain int, not a mapped relation, so
    // callers keep the link themselves.
    @Column(name = "original_task_id", updatable = true, nullable = false)
    private int originalTaskId;

    @Column(name = "results_file", updatable = true, nullable = false)
    private String resultsFile;

    // Like executionTime, written on insert only because updatable is false.
    @Column(name = "elapsed_time", updatable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date elapsedTime;

    @Column(name = "execution_time", updatable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date executionTime;

    public int getOriginalTaskId() {
        return this.originalTaskId;
    }

    public void setOriginalTaskId(int originalTaskId) {
        this.originalTaskId = originalTaskId;
    }

    public String getResultsFile() {
        return this.resultsFile;
    }

    public void setResultsFile(String resultsFile) {
        this.resultsFile = resultsFile;
    }

    public Date getElapsedTime() {
        return this.elapsedTime;
    }

    public void setElapsedTime(Date elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public Date getExecutionTime() {
        return this.executionTime;
    }

    public void setExecutionTime(Date executionTime) {
        this.executionTime = executionTime;
    }

    // Embeds the parent's full text, so id, description, name, dates, userId and workstation
    // appear twice. scheduleFrequency appears only in the parent part, and none of this class's
    // own four fields are printed.
    @Override
    public String toString() {
        StringBuffer retValue = new StringBuffer();
        retValue.append("\r\n").append("ScheduleTaskInstance ( ").append(super.toString()).append("\r\n").append("id = ")
                .append(this.getId()).append("\r\n").append("description = ").append(this.getDescription())
                .append("\r\n").append("schedule_title = ").append(this.getName()).append("\r\n").append("startDate = ")
                .append(this.getStartDate()).append("\r\n").append("endDate = ").append(this.getEndDate())
                .append("\r\n").append("userId = ").append(this.getUserId()).append("\r\n")
                .append("\r\n").append("workstationName = ").append(this.getWorkstationName()).append("\r\n")
                .append(" )").append("\r\n");
        return retValue.toString();
    }
}
