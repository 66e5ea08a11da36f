package oracle.oats.common.databank.datasource.database;

/**
 * The database query a databank reads its records from.
 */
public class QueryInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
}
