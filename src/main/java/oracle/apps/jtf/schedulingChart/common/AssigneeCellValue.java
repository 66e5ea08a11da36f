package oracle.apps.jtf.schedulingChart.common;

import java.math.BigDecimal;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperInvalidParamException;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperNullParamException;

////////////////////////////////////////////////////////////////////////////////
// This object uniquely describes a cell in the tooltip to display on the 
// client side.
////////////////////////////////////////////////////////////////////////////////

public class AssigneeCellValue
{
	public static final String RCS_ID =
	   "$Header: AssigneeCellValue.java 115.3 2005/03/14 21:18:56 devuser noship $";
	public static final boolean RCS_ID_RECORDED =
	   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

	////////////////////////////////////////////////////////////////////////////////
	// Member Variables
	////////////////////////////////////////////////////////////////////////////////

	// Defines the type of the value present in the cell:
	// 0 = String, 1 = BigDecimal, 2 and 3 = Date
	private int m_iType;
	// The value present in the cell
	private Object m_cellValue;

	////////////////////////////////////////////////////////////////////////////////
	// Constructor
	////////////////////////////////////////////////////////////////////////////////

	// String Constructor
	public AssigneeCellValue(String stringCellValue)
	{
		if(stringCellValue == null)
			throw new DeveloperNullParamException("AssigneeCellValue", "String-value");

		m_iType = 0;
		m_cellValue = stringCellValue;
	}

	// Date Constructor
	public AssigneeCellValue(Date dateCellValue, int type)
	{
		if(dateCellValue == null)
			throw new DeveloperNullParamException("AssigneeCellValue", "Date-value");
		// Only 2 and 3 are allowed for dates, which keeps 0 and 1 for String and BigDecimal; other
		// values throw.
		if(type != 2 && type != 3)
			throw new DeveloperInvalidParamException("AssigneeCellValue", "value"+type);

		m_iType = type;
		m_cellValue = dateCellValue;
	}

	// BigDecimal Constructor
	public AssigneeCellValue(BigDecimal numberCellValue)
	{
		if(numberCellValue == null)
			throw new DeveloperNullParamException("AssigneeCellValue", "BigDecimal-value");

		m_iType = 1;
		m_cellValue = numberCellValue;
	}

	////////////////////////////////////////////////////////////////////////////////
	// Methods
	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Returns the Object present in a particular cell in a tooltip
	 */
	public Object getValue()
	{
		return m_cellValue;
	}

	/**
	 *  Returns the data-type of the object present in the cell
	 */
	public int getDataType()
	{
		return m_iType;
	}

	////////////////////////////////////////////////////////////////////////////////
	// Overriden Methods
	////////////////////////////////////////////////////////////////////////////////

	public String toString()
	{
		String value = null;
		switch(m_iType)
		{	
			case 0:
				value = (String)m_cellValue; 
				break;
			case 1:
				value = ((BigDecimal)m_cellValue).toString(); 
				break;
			case 2:
			case 3:
				value = ((Date)m_cellValue).toString(); 
				break;
			default:
				// Not reached, since the constructors allow only types 0 to 3.
				value = m_cellValue.toString();
				break;
		}

		return value;
	}

	// Cleanup method
	public void destroy()
	{
		// Only local variables are cleared here, so m_cellValue still holds the value after this
		// call.
		String v1 = null;
		BigDecimal bd = null;
		Date d = null;

		switch(m_iType)
		{	
			case 0:
				v1 = (String)m_cellValue; 
				v1 = null;
				break;
			case 1:
				bd = (BigDecimal)m_cellValue;
				bd = null;
				break;
			case 2:
			case 3:
				d = (Date)m_cellValue;
				d = null;
				break;
		}
	}
}
