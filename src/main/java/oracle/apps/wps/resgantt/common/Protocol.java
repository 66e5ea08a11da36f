/*
 * Builds a lookup table of row properties for a resource Gantt view and answers questions about it
 * by numeric id. The constructor creates one RowInfo per property, holding its name, a type code,
 * a text length for string entries, a table, an alias and a column name or SQL expression. Each
 * RowInfo goes into the inherited propertyTable under consecutive ids 1 to 89. propList groups
 * those ids by item kind and part, and getValueIndex turns an id into its position inside one
 * group. Because ids come from the order of registration, that order is what links propList's
 * numbers to the properties.
 */
package oracle.apps.wps.resgantt.common;

import java.util.Hashtable;

import oracle.apps.wps.components.common.AbstractProtocol;
import oracle.apps.wps.components.common.Debug;

public class Protocol extends AbstractProtocol
{
    public static final String RCS_ID = "$Header: Protocol.java 120.0 2005/05/24 18:09:16 devuser noship $";

	// property type codes: 0 boolean, 1 number, 2 float, 3 string, 4 date
	public Protocol()
	{
		// Ids start at 1 and rise by one per entry with no gaps, which main relies on when it
		// walks keys 1 to size().
		int id =1;
		// A single holder is reused for every entry; each RowInfo is stored before the next one is
		// created, so reassigning the variable loses nothing.
		RowInfo tableInfo = null;

		// Attributes of Resource
		tableInfo = new RowInfo(id++, "opResStartDate", (short) 4,
				"wip_operation_resources", "wor", "start_date");
		// Keys are boxed Integers, and Hashtable matches them by equals, so lookups work with any
		// Integer of the same value, as getPropertyType does.
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "opResEndDate", (short) 4,
				"wip_operation_resources", "wor", "completion_date");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "wipEntityId", (short) 1,
				"wip_operation_resources", "wor", "wip_entity_id");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "opInsStartDate", (short) 4,
				"wip_op_resource_instances", "wori", "start_date");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "opInsEndDate", (short) 4,
				"wip_op_resource_instances", "wori", "completion_date");
		propertyTable.put(new Integer(id - 1), tableInfo);

		// Attributes of BD_RESOURCES table
		tableInfo = new RowInfo(id++, "deptId", (short) 1,
				"bom_department_resources", "bdr", "department_id");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "resourceId", (short) 1,
				"bom_department_resources", "bdr", "resource_id");
		propertyTable.put(new Integer(id - 1), tableInfo);

		// Attributes of Operation
		tableInfo = new RowInfo(id++, "executingDeptId", (short) 1,
				"wip_operations", "wo", "department_id");
		propertyTable.put(new Integer(id - 1), tableInfo);

		// String entries (type code 3) take an extra length argument, here 100, and getLength
		// returns it for this id, 9.
		tableInfo = new RowInfo(id++, "wipEntityName", (short) 3, 100,
				"wip_entities", "we", "wip_entity_name");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "opSeqNum", (short) 1,
				"wip_operations", "wo", "operation_seq_num");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "resSeqNum", (short) 1,
				"wip_operation_resources", "wor", "resource_seq_num");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "instanceId", (short) 1,
				"wip_operation_resource_instances", "wori", "instance_id");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "assemblyName", (short) 3, 100,
				"mtl_system_items_kfv", "msiv", "concatenated_segments");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "resourceType", (short) 1,
				"bom_resources", "br", "resource_type");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "usageOrAmout", (short) 2,
				"wip_operation_resources", "wor", "USAGE_RATE_OR_AMOUNT");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "uom", (short) 3, 30,
				"wip_operation_resources", "wor", "UOM_CODE");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "basisCode", (short) 3, 30,
				"mfg_lookups", "basis", "meaning");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "assignedUnits", (short) 2,
				"wip_operation_resources", "wor", "assigned_units");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "instanceName", (short) 3, 100,
				"wps_instances_v", "wiv", "machine_name");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "serialNum", (short) 3, 100,
				"wip_op_resource_instances", "wori", "serial_number");
		propertyTable.put(new Integer(id - 1), tableInfo);

		// Here the alias is blank and the column is an expression over the wor and bst aliases.
		// decode yields null when wor.setup_id is null and bst.setup_code otherwise.
		tableInfo = new RowInfo(id++, "setup", (short) 3, 30,
				"bom_setup_types", " ", "decode(wor.setup_id, null, null, bst.setup_code)");
		propertyTable.put(new Integer(id - 1), tableInfo);

		// nvl turns a missing batch id into -1, so this numeric property always has a value. A row
		// with batch_id null reads -1, and one with batch_id 12 reads 12.
		tableInfo = new RowInfo(id++, "batchId", (short) 1,
				"wip_operation_resources", " ", "nvl(wor.batch_id, -1)");
		propertyTable.put(new Integer(id - 1), tableInfo);

		// 0/ 1 for false & true
		tableInfo = new RowInfo(id++, "firm", (short) 1,
				"wip_discrete_jobs", "wdj", "FIRM_PLANNED_FLAG");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "customer", (short) 3, 100,
				"ra_customers", "rc", "customer_name");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "salesOrder", (short) 3, 100,
				"mtl_sales_orders", "mso", "segment1");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "project", (short) 3, 100,
				"pa_projects_all", "PJM_PROJECT", "all_proj_idtonum(wdj.project_id)");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "task", (short) 3, 100,
				"pa_tasks", "pt", "task_number");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "scheduledQty", (short) 1,
				"wip_operations", "wo", "SCHEDULED_QUANTITY");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "scrapQty", (short) 1,
				"wip_operations", "WO", "QUANTITY_SCRAPPED");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "completedQty", (short) 1,
				"wip_operations", "wo", "QUANTITY_COMPLETED");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "queueQty", (short) 1,
				"wip_operations", "WO", "QUANTITY_IN_QUEUE");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "runQty", (short) 1,
				"wip_operations", "wo", "QUANTITY_RUNNING");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "toMoveQty", (short) 1,
				"wip_operations", "wo", "QUANTITY_WAITING_TO_MOVE");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "rejectQty", (short) 1,
				"wip_operations", "wo", "QUANTITY_REJECTED");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "mtq", (short) 2,
				"wip_operations", "wo", "MINIMUM_TRANSFER_QUANTITY");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "deptCode", (short) 3, 30,
				"bom_departments", "bd", "DEPARTMENT_CODE");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "resCode", (short) 3, 30,
				"bom_resources", "br", "resource_code");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "personName", (short) 3, 100,
				"wip_instances_v", "wiv", "person_name");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "parentResSeq", (short) 1,
				"wip_operation_resources", "wor", "parent_resource_seq");
		propertyTable.put(new Integer(id - 1), tableInfo);

		// The name serialNum is registered a second time, as id 40; id 20 also carries it. Both
		// entries coexist because the table is keyed by id, not by name, so callers must look them
		// up by id.
		tableInfo = new RowInfo(id++, "serialNum", (short) 3, 100,
				"wip_instances_v", "wiv", "serial_number");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "bomInstID", (short) 1,
				"wip_instances_v", "wiv", "instance_id");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "bdri_resID", (short) 1,
				"wip_instances_v", "wiv", "resource_id");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "bdri_deptID", (short) 1,
				"wip_instances_v", "wiv", "department_id");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "lastUpdateDate", (short) 4,
				"wip_operation_resources", "wor", "last_update_date");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "insLastUpdate", (short) 4,
				"wip_op_resource_instances", "wori", "last_update_date");
		propertyTable.put(new Integer(id - 1), tableInfo);

		// 0/ 1 for false & true
		tableInfo = new RowInfo(id++, "is24Hours", (short) 0,
				"bom_department_resources", "bdr", "AVAILABLE_24_HOURS_FLAG");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "type", (short) 1,
				"wps_instances_v", "wiv", "type");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "basisType", (short) 1,
				"wip_operation_resources", "wor", "basis_type");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "subGroupNum", (short) 1,
				"substitute_group_num", "wor", "substitute_group_num");
		propertyTable.put(new Integer(id - 1), tableInfo);

		// This correlated subquery compares the current wor row with distinct (entity, operation,
		// resource sequence) tuples. The tuples come from operation resources whose substitute
		// group has rows in wip_sub_operation_resources. A match supplies hasAlternate 1, and nvl
		// maps a null to 0.
		tableInfo = new RowInfo(id++, "hasAlternates", (short) 1,
				"wip_sub_operation_resources", " ",
				"(select nvl(alt.hasAlternate, 0) \n"+
				"from (select distinct 1 hasAlternate, wor2.wip_entity_id, \n" +
				"             wor2.operation_seq_num, wor2.resource_seq_num\n" +
				"      from wip_operation_resources wor2, wip_sub_operation_resources wsor\n" +
				"      where wor2.wip_entity_id = wsor.wip_entity_id \n" +
				"        and wor2.operation_seq_num = wsor.operation_seq_num\n" +
				"        and wor2.substitute_group_num = wsor.substitute_group_num) alt\n" +
				" where alt.wip_entity_id (+)= wor.wip_entity_id \n" +
				"   and alt.operation_seq_num (+)= wor.operation_seq_num\n" +
				"   and alt.resource_seq_num (+)= wor.resource_seq_num)");
		propertyTable.put(new Integer(id - 1), tableInfo);

		// Counts the other resources of the same job operation that share this row's
		// schedule_seq_num; the <> test leaves the row itself out. If three resources share one
		// schedule sequence, each of them reads 2; a resource alone in its sequence reads 0.
		tableInfo = new RowInfo(id++, "hasSimut", (short) 1,
				"wip_operation_resources", " ",
				"(select count(wor2.resource_seq_num) \n"+
				" from wip_operation_resources wor2 \n" +
				"where wor2.wip_entity_id = wor.wip_entity_id\n" +
				"and wor2.operation_seq_num = wor.operation_seq_num\n" +
				"and wor2.schedule_seq_num = wor.schedule_seq_num\n" +
				"and wor2.resource_seq_num <> wor.resource_seq_num)");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "scheduleSeqNum", (short) 1,
				"wip_operation_resources", "wor", "schedule_seq_num");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "shareFromDeptID", (short) 1,
				"bom_department_resources", "bdr", "share_from_dept_id");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "shareCapacityFlag", (short) 0,
				"bom_department_resources", "bdr", "share_capacity_flag");
		propertyTable.put(new Integer(id - 1), tableInfo);

		// The result is share_from_dept_id when it is set and the resource's own department_id
		// otherwise. A resource with department 10 and share_from_dept_id 20 reports 20; with no
		// share_from_dept_id it reports 10.
		tableInfo = new RowInfo(id++, "owningDept", (short) 1,
				"bom_department_resources", " ", "nvl(bdr.share_from_dept_id, bdr.department_id)");
		propertyTable.put(new Integer(id - 1), tableInfo);

		// resource instances
		tableInfo = new RowInfo(id++, "ins_shareFromDeptID", (short) 1,
				" ", "wiv", "share_from_dept_id");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "ins_shareCapacityFlag", (short) 0,
				" ", "wiv", "share_capacity_flag");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "ins_deptCode", (short) 3, 30,
				" ", "wiv", "department_code");
		propertyTable.put(new Integer(id - 1), tableInfo);

		// Counts scheduling exception rows for the same job and organization whose message_type is
		// 2, 3 or 4; the value is 0 when none exist.
		tableInfo = new RowInfo(id++, "hasException", (short) 1,
				"wip_scheduling_exceptions", " ",
				"(select count(wse.MESG_SEQUENCE) \n"+
				" from wip_scheduling_exceptions wse \n" +
				"where wse.wip_entity_id = wor.wip_entity_id\n" +
				"  and wse.organization_id = wor.organization_id \n" +
				"  and wse.message_type in (2,3,4))");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "utilization", (short) 2,
				"bom_department_resources", "bdr", "utilization");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "efficiency", (short) 2,
				"bom_department_resources", "bdr", "efficiency");
		propertyTable.put(new Integer(id - 1), tableInfo);

		// instance properties
		// add codes linked from resources
		tableInfo = new RowInfo(id++, "ins_resourceCode", (short) 3, 30,
				"wip_instances_v", "wiv", "resource_code");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "jobStart", (short) 4,
				"wip_discrete_jobs", "wdj", "requested_start_date");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "dueDate", (short) 4,
				"wip_discrete_jobs", "wdj", "due_date");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "br.unit_of_measure", (short) 3, 30,
				"bom_resources", "br", "unit_of_measure");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "br.default_basis_type", (short) 1,
				"bom_resources", "br", "default_basis_type");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "br.batchable", (short) 1,
				"bom_resources", "br", "batchable");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "br.description", (short) 3, 300,
				"bom_resources", "br", "description");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "insdescription", (short) 3, 300,
				" ", "wiv", "description");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "br.cost_code_type", (short) 0,
				"bom_resources", "br", "cost_code_type");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "msiv.description", (short) 3, 300,
				" ", "wiv", "instance_description");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "jobDescription", (short) 3, 300,
				"wip_discrete_jobs", "wdj", "description");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "batchCap", (short) 1,
				"bom_resources", "br", "max_batch_capacity");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "batchCapUom", (short) 3, 30,
				"bom_resources", "br", "batch_capacity_uom");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "batchWindow", (short) 1,
				"bom_resources", "br", "batch_window");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "batchWindowUom", (short) 3, 30,
				"bom_resources", "br", "batch_window_uom");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "scheduleToInstance", (short) 0,
				"bom_department_resources", "bdr", "schedule_to_instance");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "insbatchable", (short) 0,
				"wps_instances_v", "wiv", "batchable");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "insBatchCap", (short) 1,
				"wps_instances_v", "wiv", "max_batch_capacity");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "insBatchCapUom", (short) 3, 30,
				"wps_instances_v", "wiv", "batch_capacity_uom");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "insBatchWindow", (short) 1,
				"wps_instances_v", "wiv", "batch_window");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "insBatchWindowUom", (short) 3, 30,
				"wps_instances_v", "wiv", "batch_window_uom");
		propertyTable.put(new Integer(id - 1), tableInfo);

		// This is id 83, the instance counterpart of id 22, with the same -1 default for a null
		// batch id. The fourth group of propList puts 83 at the position where the third group
		// puts 22.
		tableInfo = new RowInfo(id++, "insbatchId", (short) 1,
				"wip_op_resource_instances", " ", "nvl(wori.batch_id, -1)");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "insAvail24Hrs", (short) 0,
				"wps_instances_v", "wiv", "available_24_hours_flag");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "insScheduledByIns", (short) 0,
				"wps_instances_v", "wiv", "schedule_to_instance");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "insUtilization", (short) 2,
				"wps_instances_v", "wiv", "utilization");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "insEfficiency", (short) 2,
				"wps_instances_v", "wiv", "efficiency");
		propertyTable.put(new Integer(id - 1), tableInfo);

		tableInfo = new RowInfo(id++, "jobStatus", (short) 0,
				"wip_discrete_jobs", "wdj", "status_type");
		propertyTable.put(new Integer(id - 1), tableInfo);

		// This is the last entry, id 89, the highest id propList uses; a new entry appended after
		// it would get 90 without renumbering anything.
		tableInfo = new RowInfo(id++, "assemblyDescription", (short) 3, 300,
				" ", "msiv", "description");
		propertyTable.put(new Integer(id - 1), tableInfo);
	}


	// ids of the properties retrieved, grouped by item kind and part
	public int[][][] propList =
	{
			{
						{7, 6},
						{
							14, 36, 37, 46, 53, 54, 60, 61,
							65, 66, 67, 68,
							70, 73, 74, 75, 76, 77
						},
						{}
			},
			{
						{42, 43, 41, 40},
						{
							47, 19, 40, 38, 58, 56, 57, 62,
							69, 71, 78, 79, 80, 81, 82,
							84, 85, 86, 87
						},
						{}
			},
			{
						{7, 55, 3, 10, 11, 44},
						{
							1, 2, 8, 9, 10, 13, 28, 29, 30, 22, 39, 15, 16, 17, 18, 21, 23, 48,
							31, 32, 33, 34, 35, 49, 50, 51, 52, 36,
							59, 60, 61, 44, 63, 64, 72, 88, 89
						},
						{}
			},
			{
						{7, 55, 3, 10, 11, 12, 20, 45},
						{
							4, 5, 8, 9, 10, 13, 28, 29, 30, 83, 39, 15, 16, 17, 18, 21, 23, 48,
							31, 32, 33, 34, 35, 49, 50, 51, 52, 36,
							59, 60, 61, 45, 63, 64, 72, 88, 89
						},
						{}
			}
	};

	/**
	 * Returns the type code of the entry stored under id, following the scheme in the constructor
	 * comment; for example, id 1, opResStartDate, returns 4. An id outside 1 to 89 makes get
	 * return null, and reading info.type then throws NullPointerException.
	 */
	@Override
	public short getPropertyType(int id)
	{
		RowInfo info = (RowInfo)propertyTable.get(new Integer(id));
		return info.type;
	}

	/**
	 * Returns the stored length for the id; for example, id 13, assemblyName, returns 100 and id
	 * 68, br.description, returns 300. An unregistered id throws NullPointerException in the same
	 * way as getPropertyType.
	 */
	@Override
	public int getLength(int id)
	{
		RowInfo info = (RowInfo)propertyTable.get(new Integer(id));
		return info.length;
	}

	// this method searches array to find index of resolution value.
	@Override
	public int getValueIndex(int itemIndex, int propertyCode, int resolutionCode)
	{
		// -1 is the result when resolutionCode does not appear in the selected part.
		int value = -1; 
		// itemIndex must be 0 to 3 and propertyCode 0 to 2, or the array access throws
		// ArrayIndexOutOfBoundsException. The third part is empty in all four groups, so
		// propertyCode 2 always yields -1.
		for (int i=0; i<propList[itemIndex][propertyCode].length; i++)
		{
			// found it
			if (propList[itemIndex][propertyCode][i] == resolutionCode)
			{
				value = i;
				// Stopping at the first match means that if an id appeared twice in a part, the
				// lower position would be returned.
				break;
			}
		}
		return value;
	}



	/**
	 * Prints each registered id next to its property name, as a quick check of how the constructor
	 * numbered the entries.
	 */
	public static void main(String argv[])
	{
		Hashtable propertyTable = (new Protocol()).propertyTable;
		Debug.println("Index      Name            ");
		// Ids run from 1 to size(), so this loop visits every entry exactly once; a gap in the
		// numbering would make get return null and info.index throw.
		for (int i=1; i<propertyTable.size()+1; i++)
		{
			// The raw Hashtable returns Object, so the cast to RowInfo is needed to read index and
			// propertyName.
			RowInfo info = (RowInfo)propertyTable.get(new Integer(i));
			Debug.println(info.index+"     "+info.propertyName);
		}
	}
}
