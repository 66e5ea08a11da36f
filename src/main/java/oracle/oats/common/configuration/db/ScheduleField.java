/*
 * Maps rows of schedule_field, each holding a field id and its string value for one schedule task.
 * The value is never handed out as null, because the constructor, the setter and the getter all
 * turn null into "". The id is a Long that stays null until the sequence assigns it on persist.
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
@Table(name = "schedule_field")
@NamedQueries({
	@NamedQuery(name = "ScheduleField.getById", query = "select o from ScheduleField o WHERE o.id = :id"),
	@NamedQuery(name = "ScheduleField.getByScheduleTaskId", 
		query = "SELECT o FROM ScheduleField o where o.scheduleTaskId=:scheduleTaskId")
})
@SequenceGenerator(name="schedule_field_SEQ", sequenceName="schedule_field_SEQ", initialValue=1, allocationSize=1)
public class ScheduleField 
{
	// Wrapper type, so an entity that has not yet been persisted has a null id rather than 0.
	@Id
	@Column(name="id")
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="schedule_field_SEQ")
	private Long id;
	
	@Column(name="schedule_task_id", nullable=false)
	private int scheduleTaskId;
	
	@Column(name="field_id")
	private long fieldID;
	
	@Column(name="field_value")
	private String fieldValue;
	
	public ScheduleField() 
	{}
	
	public ScheduleField(long fieldId,String fieldValue) {
		this.fieldID=fieldId;
		this.fieldValue=fieldValue;
		fixFieldValue();
	}
	
	public long getFieldID() {
		return fieldID;
	}
	
	// Normalizes again because the annotations sit on fields, so the provider loads fieldValue
	// directly without calling the setter.
	public String getFieldValue() {
		fixFieldValue();
		return fieldValue;
	}
	
	private void fixFieldValue() {
		if(this.fieldValue==null)
			this.fieldValue="";
		
	}
	
	public int getScheduleTaskId() {
		return scheduleTaskId;
	}
	
	// Takes an int that is widened into the long column, so ids beyond the int range cannot be set
	// here.
	public void setFieldID(int fieldID) {
		this.fieldID=fieldID;
	}
	
	public void setFieldValue(String fieldValue) {
		this.fieldValue=fieldValue;
		fixFieldValue();
	}
	
	public void setScheduleTaskId(int scheduleTaskId) {
		this.scheduleTaskId=scheduleTaskId;
	}
	
	// Prints fieldValue directly, so a null loaded from the database shows as "null" until the
	// getter has run.
	@Override
	public String toString()
	{
		String retValue = "";
		retValue = "Field ( "
		    		+ super.toString() + "    "
		    		+ "fieldID = " + this.fieldID + "    "
		    		+ "fieldValue = " + this.fieldValue + "    "
		    		+ "S Task ID = " + this.getScheduleTaskId() + "    "
		    		+ " )"
		;
		return retValue;
	}
}
