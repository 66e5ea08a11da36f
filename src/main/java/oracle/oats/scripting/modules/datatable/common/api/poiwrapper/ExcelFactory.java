package oracle.oats.scripting.modules.datatable.common.api.poiwrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import oracle.oats.scripting.modules.datatable.common.api.i18n.POIWrapperMessages;
import oracle.oats.scripting.modules.datatable.common.api.poiwrapper.exceptions.POIWrapperException;

import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Formats are plain int codes, and UNKNOWN_FORMAT is 0 so it never clashes with a real format.
 */
public class ExcelFactory {
	public static final int XLS_SSFORMAT = 1;
	public static final int XLX_SSFORMAT = 2;
	public static final int ODS_SSFORMAT = 3;
	public static final int UNKNOWN_FORMAT = 0;

	/**
	 * Creates a new blank Workbook datasource instance. 
	 * @return new Workbook
	 */
	public static Workbook newWorkbook() {
		// With no path given, the default is always the binary .xls format.
		return new HSSFWorkbook();
	}
	
	/**
	 * Creates new Spreadsheet.<br>
	 * It uses input parameter as source if exists or create new based on the file extension.
	 * @param path filename of new spreadsheet (full path)
	 * @param bFileExists if false and the existing file cannot be read, a new blank workbook is returned.
	 * @return new spreadsheet or null if the format is not supported.
	 * @throws POIWrapperException in case of errors while reading the file
	 */
	public static Workbook newWorkbook(String path, boolean bFileExists ) throws POIWrapperException {
		if (path == null)
			return newWorkbook();
		// The format comes only from the file name extension and is never read from the file
		// content.
		int ssFormat = getSSFormat(path);
		File f = new File(path);
		if (!f.exists()) {
			// A missing file gives a new empty workbook of the matching type, or null for .ods and
			// unknown extensions.
			return newWorkbook(ssFormat);
		}
		
		FileInputStream fis = null;
		try { 
			fis = new FileInputStream(f);
			Workbook wb = null;
			switch (ssFormat) {
			case XLS_SSFORMAT:
				wb = new HSSFWorkbook(fis);
				return wb;
			case XLX_SSFORMAT:
				wb = new XSSFWorkbook(fis);
				return wb;
				
			case UNKNOWN_FORMAT: 
				return null;
			case ODS_SSFORMAT:
			// ODS and unknown extensions give null rather than an exception, so callers must check
			// for null.
			default:
				return null;
			}
		} catch (Exception e) {
			// An IOException becomes a blank workbook of the path's type only when the caller said the
			// file need not exist; every other failure is rethrown.
			if (!bFileExists && e instanceof IOException) { 
				return ssFormat == XLX_SSFORMAT ? new XSSFWorkbook() : new HSSFWorkbook();
			}
			throw POIWrapperException.createException(e);
		} finally {
			if (fis != null) {
				// Closing is done on every path; a failed close is ignored so it cannot hide the
				// result or the first error.
				try {fis.close();} catch (IOException e) {}
			}
		}
	}
	
	
	/**
	 * Creates new workbook based on format
	 * @param ssFormat
	 * @return
	 */
	private static Workbook newWorkbook(int ssFormat) {
		switch (ssFormat) {
		case XLS_SSFORMAT:
			return new HSSFWorkbook();
		case XLX_SSFORMAT:
			return new XSSFWorkbook();
		case ODS_SSFORMAT:
		default:
			return null;
		}
	}
	
	/**
	 * Return the format of existing spreadsheet based on its file extention.
	 * @param path spreadsheet file name including extention and path
	 * @return the format related to the passed spreadsheet file name
	 */
	public static int getSSFormat(String path) {
		if (path == null) 
			return UNKNOWN_FORMAT;
		// The check is case-sensitive, so "DATA.XLS" counts as UNKNOWN_FORMAT. ".xls" cannot match
		// a name ending in ".xlsx", so the order of checks is harmless.
		if (path.endsWith(".xls"))
			return XLS_SSFORMAT;
		else if (path.endsWith(".xlsx"))
			return XLX_SSFORMAT;
		else if (path.endsWith(".ods"))
			return ODS_SSFORMAT;
		else
			return UNKNOWN_FORMAT;
	}
	
	/**
	 * Return file extension based on spreadsheet format
	 * @return file extension
	 * @throws POIWrapperException if spreadsheet format was not recognized
	 */
	public static String getFileExt( int ssFormat ) throws POIWrapperException {
		switch (ssFormat) {
		case XLS_SSFORMAT:
			return "xls";
		case XLX_SSFORMAT:
			return "xlsx";
		case ODS_SSFORMAT:
			return "ods";
		default:
			throw POIWrapperException.createException("Unknown spreadSheet format");
		}
	}
	
	/**
	 * Returns the format of passed workbook.<br>
	 * Goes through all classes that can be returned by newWorkbook function.
	 * @param wb
	 * @return
	 */
	private static int getWbFormat(Workbook wb) {
		if (wb instanceof HSSFWorkbook)
			return XLS_SSFORMAT;
		else if (wb instanceof XSSFWorkbook)
			return XLX_SSFORMAT;
		else {
			// Any other Workbook class, including null, counts as unknown, which makes
			// matchFormats return an error.
			return UNKNOWN_FORMAT;
		}
	}
	
	/**
	 * Returns null if workbook can be saved as pathToSave, otherwise an error message<br>
	 * So far only same format of workbook can be saved as same format.
	 * @param wb
	 * @param pathToSave
	 * @return
	 */
	public static String matchFormats(Workbook wb, String pathToSave) {
		// Saving is allowed only when both sides have the same format; every other pair gives a
		// message naming the conversion.
		int formatToSave = getSSFormat(pathToSave);
		int wbFormat = getWbFormat(wb);
		switch (wbFormat) {
		case XLS_SSFORMAT:
			switch (formatToSave) {
			case XLS_SSFORMAT: 
				return null;
			case XLX_SSFORMAT: 
				return POIWrapperMessages.POIWrapperFactoryErr_2003To2007;
			case ODS_SSFORMAT: 
				return POIWrapperMessages.POIWrapperFactoryErr_2003ToODT;
			case UNKNOWN_FORMAT: return POIWrapperMessages.POIWrapperFactoryErr_2003ToUnknown;
			default:
				return POIWrapperMessages.POIWrapperFactoryErr_UnknownFormat;
			}
		case XLX_SSFORMAT:
			switch (formatToSave) {
			case XLS_SSFORMAT: 
				return POIWrapperMessages.POIWrapperFactoryErr_2007To2003;
			case XLX_SSFORMAT: 
				return null;
			case ODS_SSFORMAT: 
				return POIWrapperMessages.POIWrapperFactoryErr_2007ToODT;
			case UNKNOWN_FORMAT: return POIWrapperMessages.POIWrapperFactoryErr_2007ToUnknown;
			default:
				return POIWrapperMessages.POIWrapperFactoryErr_UnknownFormat;
			}
		default: 
			return POIWrapperMessages.POIWrapperFactoryErr_UnknownFormat;
		}
	}
	
	/**
	 * Returns formula evaluator for workbook.<br>
	 * By default it handles workbook instances of HSSFWorkbook and XSSFWorkbook.
	 * It can be easily extended for other types of workbooks.
	 * @param wb workbook for which formula evaluator should be created
	 * @return formula evaluator, or null for other workbook types
	 */
	public static FormulaEvaluator newFormulaEvaluator(Workbook wb) {
		// The evaluator must fit the workbook class; any other type gives null, and
		// getFormattedValue then returns null.
		if (wb instanceof HSSFWorkbook)
			return new HSSFFormulaEvaluator((HSSFWorkbook) wb);
		else if (wb instanceof XSSFWorkbook)
			return new XSSFFormulaEvaluator((XSSFWorkbook) wb);
		else
			return null;
	}
}
