/*
 * Holds the localized error texts for the spreadsheet wrapper and its data table service. When the
 * class loads, a static initializer fills each public static String field from the resource
 * bundle, matching keys to field names. Callers read a field directly, or pass it to format with
 * arguments.
 */
package oracle.oats.scripting.modules.datatable.common.api.i18n;

import java.text.MessageFormat;

import org.eclipse.osgi.util.NLS;

public class POIWrapperMessages {

	/**
	 * Base name of the properties bundle that NLS reads; each key in it must equal a field name
	 * below to be assigned.
	 */
	private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.datatable.common.api.i18n.POIWrapperMessages";
	
	public static String InterDTServiceErr__Creation;
	public static String InterDTServiceErr__1RowPolicy;
	public static String DTServiceErr_FileNotExist;
	public static String DTServiceErr_NoIndex;
	public static String DTServiceErr_TableDump;
	public static String POIWrapperErr_InvalidSheet;
	public static String POIWrapperErr_MaxCols;
	public static String POIWrapperErr_MaxRows;
	public static String POIWrapperErr_SkippinImport;
	public static String POIWrapperErr_SheetNotExist;
	public static String POIWrapperErr_NoRow;
	public static String POIWrapperErr_InvalidRow;
	public static String POIWrapperErr_InvalidCol;
	public static String POIWrapperErr_InvalidColname;
	public static String POIWrapperErr_NotExist;
	public static String POIWrapperErr_NothingToDelete;
	public static String POIWrapperErr_NOSheetWithIndex;
	public static String POIWrapperErr_InvalidWorkbook;
	public static String POIWrapperErr_Save;
	public static String POIWrapperErr_CantExport;
	public static String POIWrapperErr_CantImport;
	public static String POIWrapperErr_FileCorrupted;
	public static String POIWrapperErr_ColsNotLoaded;
	public static String POIWrapperErr_WorkbookCreation;
	public static String POIWrapperErr_CLMNotExist;
	public static String POIWrapperErr_DuplicateSheet;
	public static String POIWrapperErr_MaxCols_Range;
	
	
	/**
	 * ExcelFactory.matchFormats returns one of these when a workbook's type differs from the save
	 * path's extension, for example an HSSF workbook saved as ".xlsx".
	 */
	public static String POIWrapperFactoryErr_2003To2007;
	public static String POIWrapperFactoryErr_2003ToODT;
	public static String POIWrapperFactoryErr_2003ToUnknown;
	public static String POIWrapperFactoryErr_2007To2003;
	public static String POIWrapperFactoryErr_2007ToODT;
	public static String POIWrapperFactoryErr_2007ToUnknown;
	public static String POIWrapperFactoryErr_UnknownFormat;
	/**
	 * ColumnMetadata.setAt joins these three parts around the bad index and the list size by plain
	 * concatenation, not through format.
	 */
	public static String ColumnMetadataErr_IOB_0;
	public static String ColumnMetadataErr_IOB_1;
	public static String ColumnMetadataErr_IOB_2;
	
	static {
		NLS.initializeMessages(RESOURCE_BUNDLE, POIWrapperMessages.class);
	}
	
	/**
	 * Format the message, assumes it's simple
	 * @param msg
	 * @param arguments
	 * @return
	 */
	public static String format( String msg, Object... arguments ) {
		// A null pattern yields this fixed text rather than reaching MessageFormat.
		if ( msg == null ) return "missing error message";
		// For example, "Sheet {0} missing" with "Data" gives "Sheet Data missing"; MessageFormat
		// treats single quotes as escapes, so a lone apostrophe is dropped.
		return MessageFormat.format(msg, arguments);
	}
}
