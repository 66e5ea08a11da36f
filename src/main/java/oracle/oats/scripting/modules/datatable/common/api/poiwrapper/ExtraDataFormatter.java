package oracle.oats.scripting.modules.datatable.common.api.poiwrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.Format;
import java.util.Date;
import java.util.Properties;

import oracle.oats.scripting.modules.datatable.common.api.poiwrapper.exceptions.POIWrapperException;

import org.apache.poi.ss.usermodel.BuiltinFormats;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.ExcelStyleDateFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Workbook;

public class ExtraDataFormatter {

	private static String EXTRASTYPEFILE = "extraExcelFormat.property";
	private Properties m_extraFormat = new Properties();

	private File m_propFile;
	private DataFormatter m_implement;

	public ExtraDataFormatter(String strPath) {
		File file = new File(strPath);
		// The properties file always sits in the same folder as the spreadsheet, so spreadsheets
		// in one folder share it. If strPath has no parent folder, the name begins with "null".
		m_propFile = new File(file.getParentFile() + File.separator+ EXTRASTYPEFILE);
		m_implement = new DataFormatter();
	}

	/**
	 * Formats the given cell as a String<br> 
	 * If cell is a formula, try and create a cached formula using the <code>evaluator</code> 
	 * @param cell the cell to get the formatted value for
	 * @param evaluator the {@link FormulaEvaluator} to be able to can generate a cached formula result (can be null)
	 * @return a formatted string representation of the cell`s contents.
	 * @throws POIWrapperException in case of any exception
	 */
	private String formatCellValue(Cell cell, FormulaEvaluator evaluator) throws POIWrapperException {
		if (cell==null) { return ""; }

		int cellType = cell.getCellType();

		if (cellType == Cell.CELL_TYPE_FORMULA) {
			// Without an evaluator the formula text itself is returned, not its result.
			if (evaluator == null) 
				return cell.getCellFormula(); 
			// Only the result type is used; the cell keeps its formula type, so the cell getters
			// that follow read the cached result.
			cellType = evaluator.evaluateFormulaCell(cell);
		}
		switch (cellType) {
		case Cell.CELL_TYPE_NUMERIC:
			if (isCellDateFormatted(cell)) 
				return getFormattedDateString(cell);
			else
				return getFormattedNumberString(cell, evaluator);
		case Cell.CELL_TYPE_STRING:
			return cell.getRichStringCellValue().getString();
		case Cell.CELL_TYPE_BOOLEAN:
			return String.valueOf(cell.getBooleanCellValue());
		case Cell.CELL_TYPE_BLANK:
			return "";
		default:
			throw new RuntimeException("Unexpected celltype ("+cellType+")");
		}
	}
	
	/** 
	 * Checks if the supplied cell contains a date.
	 * 
	 * Doesn't just look for the format contains a date style, as it also 
	 *  detectes date based formulas
	 */
	private boolean isCellDateFormatted(Cell cell) {
		//first check whether the formula return a date 
		if (isDateFormula(cell))
			return true;
		
		// Indexes below the built-in count are built-in formats; higher ones are looked up in the
		// extra-format properties by their index.
		if (cell.getCellStyle().getDataFormat() < getBuiltinFormatsSize()) {
			return DateUtil.isCellDateFormatted(cell);
		}
		
		int iIndex = cell.getCellStyle().getDataFormat();
		// If no extra format is stored for the index, null is passed as the format string.
		return DateUtil.isADateFormat(iIndex, (String) m_extraFormat.get(String.valueOf(iIndex)));		
	}
	
	/**
	 * Loads information about extra formats from property file in same location with
	 * spreadsheet file
	 */
	public void loadExtraFormat() {
		// The old entries are dropped first, so a missing or unreadable file leaves the table
		// empty, with no error.
		m_extraFormat = new Properties();
		FileInputStream is = null;
		try {
			if(!m_propFile.exists())
				return;
			
			is = new FileInputStream(m_propFile);
			m_extraFormat.load(is);
		} catch (Exception e) {		
		}
		finally{
			if(is!=null){
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
	}
		
	/**
	 * Saves information about extra formats to property file in same location with
	 * spreadsheet file
	 */
	public void saveExtraFormat() {
		FileOutputStream os = null;
		try {
			if(!m_propFile.exists())
				m_propFile.createNewFile();
			os = new FileOutputStream(m_propFile);
			// Failures while saving are ignored, so a format that could not be written is lost
			// without any notice.
			m_extraFormat.store(os, "OpenScript Data Table Extra Format file.");
		} catch (Exception e) {
		}
		finally{
			if(os!=null){
				try {
					os.close();
				} catch (Exception e) {
				}
			}
		}

	}
	
	/**
	 * Get a string representation of a cell with a number
	 * @param cell
	 * @param evaluator
	 * @return
	 * @throws POIWrapperException 
	 */
	private String getFormattedNumberString(Cell cell, FormulaEvaluator evaluator) throws POIWrapperException {
		int iIndex = cell.getCellStyle().getDataFormat();	
		// Returns null when no format string is known for the index, and the plain DataFormatter
		// is used instead.
		Format format = getDataFormatterFormat(cell.getNumericCellValue(), iIndex, (String) m_extraFormat.get(String.valueOf(iIndex)));
		double d = cell.getNumericCellValue();
		if(format == null){
			DataFormatter dt = new DataFormatter();
			return dt.formatCellValue(cell, evaluator);
		}
		else{
			return format.format(new Double(d));		
		}
	}

	/**
	 * Get a string representation of a cell containing a date value.
	 * @param cell the cell to get the formatted date string for
	 * @return a string representation of the cell value (null if no format is found)
	 * @throws POIWrapperException 
	 */
	private String getFormattedDateString(Cell cell) throws POIWrapperException {
		int iIndex = cell.getCellStyle().getDataFormat();	
		String strFormat = "";
		if(iIndex < getBuiltinFormatsSize())
			strFormat = BuiltinFormats.getBuiltinFormat(iIndex);
		else
			strFormat = (String) m_extraFormat.get(String.valueOf(iIndex));
		
		//TODO try and identify the format of cell	
		if(iIndex == 0){
			short i=0;
			while(i< getBuiltinFormatsSize()){
				String formatString = BuiltinFormats.getBuiltinFormat(i);
				if(DateUtil.isADateFormat(iIndex, formatString)){
					iIndex = i;
					strFormat = formatString;
					break;
				}
				i++;
			}
		}		
				
		//get the format for the cell		
		Format format = getDataFormatterFormat(cell.getNumericCellValue(), iIndex, strFormat);
		if(format != null){
				// This formatter needs the raw numeric value as well as the Date.
				if(format instanceof ExcelStyleDateFormatter){
					((ExcelStyleDateFormatter) format).setDateToBeFormatted(cell.getNumericCellValue());
				}
				Date d = cell.getDateCellValue();
				String ret = null;
				ret = format.format(d);
				// Backslashes are removed because format strings use them to escape literal
				// characters.
				return ret == null ? null:ret.replace("\\", "");
		}
		else{
			return null;
		}
	}

	/**
	 * Return the java.text Format used by this {@link DataFormatter}
	 * to format a cell`s value into a String.
	 */
	@SuppressWarnings("all")
	private Format getDataFormatterFormat(double numericCellValue, int dataFormat, String dataFormatString) throws POIWrapperException {
		if(dataFormatString == null)
			return null;
		
		// look up DataFormatter's non-public three-argument getFormat by reflection
		try {
			Method method = null;
			// The first declared three-parameter getFormat found is used; if none exists, null is
			// returned and the number path falls back to the default formatter.
			for (final Method mt: DataFormatter.class.getDeclaredMethods()) {
				if (mt.getName().equals("getFormat")) {
					if (mt.getParameterTypes().length == 3) {
						method = mt; break;
					}
				}
			}
			if (method != null) {
				method.setAccessible(true);
				return (Format) method.invoke(m_implement, 
					numericCellValue, 
					dataFormat, 
					dataFormatString);
			} else 
				return null;
		} catch (Exception e) {
			// Only the message is kept; the stack trace of the reflection failure is lost.
			throw POIWrapperException.createException(e.getMessage());
		} 
	}
	/**
	 * Removes information about extra formats 
	 */
	public void clearformats(){
		m_extraFormat.clear();
	}

	/**
	 * Return a formatted value of a cell.
	 * 
	 * @param cell the excel cell
	 * @return a formatted string representation of the contents of the cell.
	 */
	public Object getFormattedValue(Cell cell) {
		Workbook workbook = cell.getSheet().getWorkbook();
		FormulaEvaluator ev = ExcelFactory.newFormulaEvaluator(workbook);
		if (ev == null) {
			return null;
		}
		try {
			return formatCellValue(cell, ev);
		} catch (Exception e) {
			// If formatting fails, the stored text is read instead; on a non-string cell the
			// cell's own text form is returned.
			try {
				return cell.getStringCellValue();
			} catch (Exception e2) {
				return cell.toString();
			}
		}
	}
	
	/**
	 * Checks whether the passed cell has a formula using now() or today()
	 * @param cell
	 * @return
	 */
	private static boolean isDateFormula(Cell cell) {
		if (cell.getCellType() == Cell.CELL_TYPE_FORMULA) {
			if (cell.getCellFormula() != null) {
				String str = cell.getCellFormula().toLowerCase();
				// The match is done on lower-cased text, so NOW() and Today() also count as dates.
				if (str.contains("now()") || str.contains("today()")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Add custom formatting to cell format list
	 * @param formatIndex
	 * @param formatString
	 */
	public void addDataFormat(String formatIndex, String formatString) {
		m_extraFormat.put(formatIndex, formatString);
	}

	/**
	 * Updates path to property file.
	 * This property file isnt in single place. Its aside of data table file
	 * @param strPath
	 */
	public void updatePath(String strPath) {
		File file = new File(strPath);
		m_propFile = new File(file.getParentFile() + File.separator+ EXTRASTYPEFILE);
	}

	/**
	 * Returns number of builtInFormats
	 * @return
	 */
	public static int getBuiltinFormatsSize(){
		return BuiltinFormats.getAll().length;
	}	

}
