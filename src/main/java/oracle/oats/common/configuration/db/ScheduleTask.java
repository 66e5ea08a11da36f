/*
 * Maps one scheduled task to the schedule_task table through JPA, with named queries that select
 * tasks by machine, by old schedule id, by id or by date window. Field values pass in and out
 * through plain getters and setters. The exception is the run-settings override, which is stored
 * as an Integer column and read or written through a boolean view and an enum view. The copy
 * constructor clones every persistent field but id, so a copy gets its own sequence value when
 * persisted. Rows of the subclass ScheduleTaskInstance share this table through a joined mapping,
 * and the isHistory discriminator tells the two kinds apart.
 */
package oracle.oats.common.configuration.db;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * getTasksAfterDate keeps tasks that start on or after :currentdate, or that started earlier but
 * have a non-null end date on or after it; with currentdate 10:00, a task from 08:00 to 12:00
 * matches, while one from 08:00 with no end date does not. The two getTasksEndsBetweenDates
 * queries keep tasks overlapping [:startDate, :endDate]: those started before the window that are
 * open-ended or end at or after its start, plus those starting inside it. findByDateRange checks
 * only the start date, inclusive at both ends. JPQL queries are polymorphic, so these also return
 * ScheduleTaskInstance rows. With allocationSize 1, each insert draws its id straight from
 * schedule_task_SEQ.
 */
@Entity
@Table(name = "schedule_task")
@NamedQueries(
  { @NamedQuery(name = "ScheduleTask.getAll", query = "SELECT o FROM ScheduleTask o")
  , @NamedQuery(name = "ScheduleTask.getForMachineName", query = "SELECT o FROM ScheduleTask o where o.machine=:machineName")
  , @NamedQuery(name = "ScheduleTask.getByOldScheduleID", query = "SELECT o FROM ScheduleTask o where o.oldScheduleId=:oldscheduleid")
  , @NamedQuery(name = "ScheduleTask.getTasksAfterDate", query = "SELECT o FROM ScheduleTask o WHERE (o.startDate >= :currentdate OR (o.startDate < :currentdate and (not (o.endDate is null)) and o.endDate >= :currentdate))")
  , @NamedQuery(name = "ScheduleTask.getTasksEndsBetweenDates", query =
          "SELECT o FROM ScheduleTask o WHERE (o.startDate < :startDate and (o.endDate is null OR o.endDate >= :startDate)) OR (o.startDate >= :startDate AND o.startDate <= :endDate)")
  , @NamedQuery(name = "ScheduleTask.getTasksEndsBetweenDatesForMachineName", query =
          "SELECT o FROM ScheduleTask o WHERE o.machine=:machineName and ((o.startDate < :startDate and (o.endDate is null OR o.endDate >= :startDate)) OR (o.startDate >= :startDate AND o.startDate <= :endDate))")
  , @NamedQuery(name = "ScheduleTask.getById", query = "SELECT o FROM ScheduleTask o WHERE o.id = :scid")
  , @NamedQuery(name="ScheduleTaskOLT.getById", query="SELECT o FROM ScheduleTask o WHERE o.id = :id")
  , @NamedQuery(name="ScheduleTaskOLT.findByDateRange", query="SELECT o FROM ScheduleTask o WHERE o.startDate>=:startDate AND o.startDate<=:endDate")
  })
@SequenceGenerator(name = "schedule_task_SEQ", sequenceName = "schedule_task_SEQ", initialValue = 1, allocationSize = 1)
@Inheritance(strategy=InheritanceType.JOINED)
@DiscriminatorColumn(
    name="isHistory",
    discriminatorType=DiscriminatorType.INTEGER
)
@DiscriminatorValue("0")
public class ScheduleTask implements Serializable {

    // Enum view of runSettingsOverride: True corresponds to a stored 1 and False to a stored 0.
    public static enum RunSettingsOverRideValues {
		True,
		False
	}
	
    // Null until the entity is persisted and the sequence generator fills it; the column is never
    // updated after insert.
    @Id
    @Column(name = "id", updatable = false, nullable = false)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "schedule_task_SEQ")
    private Integer id;

    // Matched by the getByOldScheduleID query; as a primitive long it reads 0 when never set.
    @Column(name = "old_schedule_id", nullable = true)
    private long oldScheduleId;

    @Column(name = "schedule_name", nullable = false, length = 256)
    private String name;

    @Column(name = "schedule_description", nullable = false, length = 256)
    private String description;

    @Column(name = "start_date", updatable = true, nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date startDate;

    @Column(name = "end_date", updatable = true)
    @Temporal(TemporalType.TIMESTAMP)
    private Date endDate;

    // updatable = false: the value is written on insert only, and later changes through
    // setLastRunDate are not sent in updates.
    @Column(name = "last_run_date", updatable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastRunDate;

    // Like lastRunDate, written on insert only.
    @Column(name = "last_elapsed_time", updatable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastElapsedTime;

    @Column(name = "status", nullable = false, length = 256)
    private String status;

    @Column(name = "first_name", nullable = false, length = 256)
    private String firstName;

    @Column(name = "last_name", nullable = false, length = 256)
    private String lastName;

    @Column(name = "user_name", nullable = false, length = 256)
    private String userName;

    @Column(name = "password", nullable = false, length = 256)
    private String password;

    @Column(name = "database_name", nullable = false, length = 256)
    private String dbName;

    @Column(name = "project", nullable = false, length = 256)
    private String project;

    // Matched by getForMachineName and by the machine-filtered overlap query.
    @Column(name = "machine", nullable = false, length = 256)
    private String machine;

    // Written on insert only; setUserId changes after that stay in memory.
    @Column(name = "user_id", updatable = false, nullable = true)
    private int userId;

    @Column(name = "schedule_frequency")
    private int scheduleFrequency;

    @Column(name = "workstation_name", updatable = true, nullable = false)
    private String workstationName;

    @Column(name = "queue_time", updatable = true, nullable = false)
    private int queueTime;

    @Column(name = "MASTER_OSE_RUNSETTINGS", updatable = true, nullable = false)
    private String masterOpenScriptSettings;

    
    // Holds 1 or 0 for the override flag; getRunSettingsOverrideBoolean and getRunSettingsOverride
    // map other values and null differently.
    @Column(name = "ENABLE_RUNSETTINGS_OVERRIDE", updatable = true, nullable = false)
    private Integer runSettingsOverride;

    
    public ScheduleTask() {
    }
    
    // Copies every persistent field except id, which stays null so the copy is persisted as a new
    // row. Date references are shared, not cloned, so mutating a Date object through one task
    // shows in the other.
    public ScheduleTask(ScheduleTask toCopy) {
        oldScheduleId = toCopy.oldScheduleId; 
        name = toCopy.name; 
        description = toCopy.description; 
        startDate = toCopy.startDate; 
        endDate = toCopy.endDate; 
        lastRunDate = toCopy.lastRunDate; 
        lastElapsedTime = toCopy.lastElapsedTime; 
        status = toCopy.status; 
        firstName = toCopy.firstName; 
        lastName = toCopy.lastName; 
        userName = toCopy.userName; 
        password = toCopy.password; 
        dbName = toCopy.dbName; 
        project = toCopy.project; 
        machine = toCopy.machine; 
        userId = toCopy.userId; 
        scheduleFrequency = toCopy.scheduleFrequency; 
        workstationName = toCopy.workstationName; 
        queueTime = toCopy.queueTime; 
        masterOpenScriptSettings = toCopy.masterOpenScriptSettings; 
        runSettingsOverride = toCopy.runSettingsOverride; 
    }
    // Returns true only for a stored 1; 0 and any other number give false. intValue is called
    // directly, so the field must be non-null here, unlike getRunSettingsOverride, which
    // substitutes 0.
    @Transient
    public boolean getRunSettingsOverrideBoolean() {
    	
    	if (runSettingsOverride.intValue() == 1) {
    		return true;
        } else {
        	return false;
        }
    }

    // Stores 1 for true and 0 for false, the same encoding getRunSettingsOverride reads back.
    @Transient
    public void setRunSettingsOverrideBoolean(boolean value) {
        
        if (value) {
        	this.runSettingsOverride = 1;
	    } else {
	    	this.runSettingsOverride = 0;
	    }
    }

    
    // Maps the stored Integer to the enum: 0 gives False, 1 gives True, and any other number gives
    // null.
    public RunSettingsOverRideValues getRunSettingsOverride() {
        
    	RunSettingsOverRideValues enableOverride = null;
    	
        // A null value is logged to standard output and replaced by 0 in the field itself, so
        // after this call the entity holds 0 and reports False.
        if (runSettingsOverride == null) {
            System.out.println("Got a null runSettingsOverride in ScheduleTask.getRunSettingsOverride()");
            runSettingsOverride = 0;
        }
        
        switch (runSettingsOverride) {
	        case 0:  enableOverride = RunSettingsOverRideValues.False;
	                 break;
                 
	        case 1:  enableOverride = RunSettingsOverRideValues.True;
	                 break;
	                 
	        // For example, a stored 2 returns null rather than either constant.
	        default: enableOverride=null;
	                 break;
        }
    	
        return enableOverride;
    }

    // True stores 1 and False stores 0. A null argument makes the switch throw
    // NullPointerException before any assignment.
    public void setEnableRunSettingsOverride(RunSettingsOverRideValues enabled) {
        switch (enabled) {
	    case True:
	    	this.runSettingsOverride = 1;
	        break;
	    case False:
	    	this.runSettingsOverride = 0;
	        break;
	    default:
	    	this.runSettingsOverride = null;
	        break;
        }
    }

    public String getMasterOpenScriptSettings() {
        return masterOpenScriptSettings;
    }

    public void setMasterOpenScriptSettings(String masterOpenScriptSettings) {
        this.masterOpenScriptSettings = masterOpenScriptSettings;
    }

    
    
    public String getDescription() {
        return this.description;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    // Unboxes the Integer id, so it throws NullPointerException on a task whose id has not yet
    // been generated.
    public int getId() {
        return this.id;
    }

    public int getScheduleFrequency() {
        return this.scheduleFrequency;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getWorkstationName() {
        return this.workstationName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    // Protected, so only subclasses and this package can assign the id directly; otherwise the
    // sequence sets it.
    protected void setId(int id) {
        this.id = id;
    }

    public void setScheduleFrequency(int scheduleFrequency) {
        this.scheduleFrequency = scheduleFrequency;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWorkstationName(String workstationName) {
        this.workstationName = workstationName;
    }

    // Builds a multi-line summary that begins with Object's default identity string. It lists id,
    // description, name (labelled schedule_title), both dates, userId, frequency and workstation.
    // It leaves out credentials, machine and status.
    public String toString() {
        StringBuffer retValue = new StringBuffer();
        retValue.append("\r\n").append("ScheduleTask ( ").append(super.toString()).append("\r\n").append("id = ")
                .append(this.id).append("\r\n").append("description = ").append(this.description).append("\r\n")
                .append("schedule_title = ").append(this.name).append("\r\n").append("startDate = ")
                .append(this.startDate).append("\r\n").append("endDate = ").append(this.endDate).append("\r\n")
                .append("userId = ").append(this.userId).append("\r\n")
                .append("scheduleFrequency = ").append(this.scheduleFrequency).append("\r\n")
                .append("workstationName = ").append(this.workstationName).append("\r\n").append(" )").append("\r\n");
        return retValue.toString();
    }

    public String getName() {
        return this.name;
    }

    public Date getLastRunDate() {
        return this.lastRunDate;
    }

    public Date getLastElapsedTime() {
        return this.lastElapsedTime;
    }

    public String getStatus() {
        return this.status;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getPassword() {
        return this.password;
    }

    // getDb and setDb read and write dbName, the field mapped to database_name.
    public String getDb() {
        return this.dbName;
    }

    public String getProject() {
        return this.project;
    }


    public String getMachine() {
        return this.machine;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastRunDate(Date lastRunDate) {
        this.lastRunDate = lastRunDate;
    }

    public void setLastElapsedTime(Date lastElapsedTime) {
        this.lastElapsedTime = lastElapsedTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDb(String database) {
        this.dbName = database;
    }

    public void setProject(String project) {
        this.project = project;
    }


    public void setMachine(String machine) {
        this.machine = machine;
    }

    /**
     * @param queueTime the queueTime to set
     */
    public void setQueueTime(int queueTime) {
        this.queueTime = queueTime;
    }

    /**
     * @return the queueTime
     */
    public int getQueueTime() {
        return queueTime;
    }

    /**
     * @return the oldScheduleId
     */
    public long getOldScheduleId() {
        return oldScheduleId;
    }

    /**
     * @param oldScheduleId the oldScheduleId to set
     */
    public void setOldScheduleId(final long oldScheduleId) {
        this.oldScheduleId = oldScheduleId;
    }
}
