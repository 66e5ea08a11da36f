/*
 * Maps rows of schedule_alert, each linking a schedule task id to a user id and an optional email
 * address. The named queries use the :scheduleTaskId parameter to select one task's alerts or
 * bulk-delete them, and getAll returns every row. The id comes from schedule_alert_SEQ with
 * allocationSize 1, so each insert takes one sequence value.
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
@Table(name = "schedule_alert")
@NamedQueries({
	@NamedQuery(name = "ScheduleAlert.getAll", query = "SELECT o FROM ScheduleAlert o"),
	@NamedQuery(name = "ScheduleAlert.getByScheduleTaskId", query = "SELECT o FROM ScheduleAlert o where o.scheduleTaskId=:scheduleTaskId"),
	@NamedQuery(name = "ScheduleAlert.deleteByScheduleTaskId", query = "delete FROM ScheduleAlert o where o.scheduleTaskId=:scheduleTaskId")
})
@SequenceGenerator(name="schedule_alert_SEQ", sequenceName="schedule_alert_SEQ", initialValue=1, allocationSize=1)
public class ScheduleAlert
{
	// Assigned by the sequence on persist; because updatable is false it should not be changed
	// after the row exists.
	@Id
	@Column(name="id", updatable=false, nullable=false)
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="schedule_alert_SEQ")
	protected int scheduleAlertId;
	
	// The only non-key column that can be updated, letting an alert move to another task.
	@Column(name="schedule_task_id", nullable=false)
	private int scheduleTaskId;
	
	// Marked updatable=false, so a new value set after insert is not written back by the provider.
	@Column(name="user_id", updatable=false, nullable=false)
	private int userId;
	
	// Nullable and also updatable=false, so only the value present at insert is kept.
	@Column(name="email_address", updatable=false, nullable=true)
	private String email;
	
	public String getEmail() {
		return email;
	}
	public int getScheduleAlertId() {
		return scheduleAlertId;
	}
	public int getScheduleTaskId() {
		return scheduleTaskId;
	}
	public int getUserId() {
		return userId;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	public void setScheduleAlertId(int scheduleAlertId) {
		this.scheduleAlertId = scheduleAlertId;
	}
	public void setScheduleTaskId(int scheduleTaskId) {
		this.scheduleTaskId = scheduleTaskId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	// Builds a multi-line text with CRLF line ends and starts it with Object.toString, which shows
	// the class name and hash code.
	@Override
	public String toString()
	{
	    StringBuilder retValue = new StringBuilder();
	    retValue
	    .append( "\r\n" )
	    .append( "ScheduleAlert ( " ).append( super.toString() ).append( "\r\n" )
	    .append( "scheduleAlertId = " ).append( this.scheduleAlertId ).append( "\r\n" )
	    .append( "userId = " ).append( this.userId ).append( "\r\n" )
	    .append( "email = " ).append( this.email ).append( "\r\n" )
	    .append( "S Task ID = " ).append( this.scheduleTaskId ).append( "\r\n" )
	    .append( " )" ).append( "\r\n" )
	    ;
	    return( retValue.toString() );
	}
}
