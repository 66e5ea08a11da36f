package oracle.oats.scripting.modules.functionalTest.modelElements.utility;

/**
 * 
 * <b>Description:</b>
 * The RecordedCellData class facilitates consumption of information pertaining to cells. 
 */
public class RecordedCellData {
	/**
	 * The row index of the cell.
	 */
	private int m_row;	
	/**
	 * The column index of the cell.
	 */
	private int m_column;
	/**
	 * The value of the cell.
	 */
	private String m_value;
	
	/**
	 * Initialize a new instance of the RecordedCellData class.
	 */
	public RecordedCellData(int row, int column, String value){
		// Row and column are stored as given, with no range check, so negative indexes are kept
		// too.
		m_row = row;
		m_column = column;
		m_value = value;
	}
	
	/**
	 * Returns the row index of the cell.
	 * @return int the row index of the cell.
	 */
	public int getRow(){
		return m_row;
	}
	
	/**
	 * Sets the row index of the cell.
	 * @param row The row index of the cell.
	 */
	public void setRow(int row){
		// Only this cell's index changes; nothing else tracks the row, so it is not revalidated.
		m_row = row;
	}
	
	/**
	 * Returns the column index of the cell.
	 * @return int the column index of the cell.
	 */
	public int getColumn(){
		return m_column;
	}
	
	/**
	 * Sets the column index of the cell.
	 * @param column The column index of the cell.
	 */
	public void setColumn(int column){
		m_column = column;
	}
	
	/**
	 * Returns the value of the cell
	 * @return String the value of the cell.
	 */
	public String getValue(){
		return m_value;
	}
	
	/**
	 * Sets the value of the cell.
	 * @param value The value of the cell.
	 */
	public void setValue(String value){
		// A null value is stored as is and returned unchanged by the getter.
		m_value = value;
	}	

}
