package oracle.oats.common.databank;

/**
 * One record of a databank, field by field in the order of the databank's field names.
 */
public interface DatabankRecord {

	public int getFieldCount();
}
