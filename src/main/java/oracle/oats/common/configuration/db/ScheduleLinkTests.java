/*
 * Maps rows of schedule_link_tests, each tying a schedule task to one test case by id, name, type
 * and position. getByScheduleTaskId returns a task's tests sorted by testOrder in ascending order,
 * which makes that column the order callers receive. Every test-case column is updatable=false, so
 * after insert only schedule_task_id is written on update. Ids come from schedule_link_tests_SEQ,
 * one value per insert.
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
@Table(name = "schedule_link_tests")
@NamedQueries({
	@NamedQuery(name = "ScheduleLinkTests.getAll", query = "SELECT o FROM ScheduleLinkTests o"),
	@NamedQuery(name = "ScheduleLinkTests.getByScheduleTaskId", 
	query = "SELECT o FROM ScheduleLinkTests o where o.scheduleTaskId=:scheduleTaskId ORDER BY o.testOrder ASC"),
})
@SequenceGenerator(name="schedule_link_tests_SEQ", sequenceName="schedule_link_tests_SEQ", initialValue=1, allocationSize=1)
public class ScheduleLinkTests {
	// Assigned from the sequence on persist; its setter should only be used before the row exists.
	@Id
	@Column(name="id", updatable=false, nullable=false)
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="schedule_link_tests_SEQ")
	protected int scheduleLinkTestId;
	
	// The only updatable non-key column, which lets a link be reassigned to another task.
	@Column(name="schedule_task_id", nullable=false)
	private int scheduleTaskId;
	
	// Required and fixed at insert, like the name, type and order fields below.
	@Column(name="test_case_id", updatable=false, nullable=false)
	private int testCaseId;
	
	@Column(name="test_case_name", updatable=false, nullable=false)
	private String testCaseName;
	
	@Column(name="test_case_type", updatable=false, nullable=false)
	private int testType;
	
	// Sort key for getByScheduleTaskId; the query sets no order between equal values.
	@Column(name="test_case_order", updatable=false, nullable=false)
	private int testOrder;

	public int getScheduleLinkTestId() {
		return scheduleLinkTestId;
	}
	
	public int getScheduleTaskId() {
		return scheduleTaskId;
	}
	
	public int getTestCaseId() {
		return testCaseId;
	}
	
	public String getTestCaseName() {
		return testCaseName;
	}
	
	public int getTestOrder() {
		return testOrder;
	}
	
	public int getTestType() {
		return testType;
	}
	
	public void setScheduleLinkTestId(int scheduleLinkTestId) {
		this.scheduleLinkTestId = scheduleLinkTestId;
	}
	public void setScheduleTaskId(int scheduleTaskId) {
		this.scheduleTaskId = scheduleTaskId;
	}
	public void setTestCaseId(int testCaseId) {
		this.testCaseId = testCaseId;
	}
	
	public void setTestCaseName(String testCaseName) {
		this.testCaseName = testCaseName;
	}
	
	public void setTestOrder(int testOrder) {
		this.testOrder = testOrder;
	}
	
	public void setTestType(int testType) {
		this.testType = testType;
	}
	
	// Lists only the ids and the task id with CRLF line ends; the test name, type and order are
	// left out.
	@Override
	public String toString()
	{
	    StringBuilder retValue = new StringBuilder();
	    retValue
	    .append( "\r\n" )
	    .append( "ScheduleLinkTests ( " ).append( super.toString() ).append( "\r\n" )
	    .append( "scheduleLinkTestId = " ).append( this.scheduleLinkTestId ).append( "\r\n" )
	    .append( "scheduleTask = " ).append( this.getScheduleTaskId() ).append( "\r\n" )
	    .append( "testCaseId = " ).append( this.testCaseId ).append( "\r\n" )
	    .append( " )" ).append( "\r\n" )
	    ;
	    return( retValue.toString() );
	}
}
