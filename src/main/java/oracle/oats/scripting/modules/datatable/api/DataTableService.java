package oracle.oats.scripting.modules.datatable.api;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.IteratingVUserScript;
import oracle.oats.scripting.modules.basic.api.ResourceFile;
import oracle.oats.scripting.modules.basic.api.annotations.AttachedDataService;
import oracle.oats.scripting.modules.basic.api.annotations.LocalizationBundle;
import oracle.oats.scripting.modules.basic.api.annotations.ServiceFieldName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.datatable.api.exception.DatatableException;
import oracle.oats.scripting.modules.datatable.api.internal.InternalDataTableService;
import oracle.oats.scripting.modules.datatable.common.api.i18n.POIWrapperMessages;
import oracle.oats.scripting.modules.datatable.common.api.poiwrapper.Excel;
import oracle.oats.scripting.modules.datatable.common.api.poiwrapper.ExcelExportMode;
import oracle.oats.scripting.modules.datatable.common.api.poiwrapper.FirstRowPolicy;
import oracle.oats.scripting.modules.datatable.common.api.poiwrapper.exceptions.POIWrapperException;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.OatsTempFolder;

import org.apache.log4j.Logger;

/**
 * The DataTable service enables data management in your script.
 * <pre>
 * Multiple sheets: Supports XLS files with multiple sheets 
 * Add and delete sheets
 * Add and delete columns
 * Navigate sheets and cells and read and write cell values
 * Import and export sheets
 * Translate field values automatically
 * Persist data between user sessions
 * </pre>
 * 
 */
@ServiceFieldName(name = "datatable")
@AttachedDataService(name = "datatable")
@LocalizationBundle(id = "oracle.oats.scripting.modules.datatable.api")
public class DataTableService implements IScriptService {
	/**
	 * Set run-time the current virtual user (iterated scripts only). This method finds the workbook to use. This means this method must be called before the datatable service is usable. 
	 * indicates the current script virtual user.
	 * @param vu indicates the current script virtual user
	 */
	public void setCurrentVUser(final IteratingVUser vu) {
		m_vu = vu;

		// A null user clears the current table but keeps the cache, so switching back to a script
		// reuses its loaded table.
		if (null == m_vu) {
			m_currDataTable = null;
		} else {
			// Reuse the data table already loaded for this script if possible
			if (m_services.containsKey(m_vu.getScript())) {
				m_currDataTable = m_services.get(m_vu.getScript());
			} else {

				// The working copy is a temp file so the project's datatable.xls is never written
				// to; the copy is deleted once loaded.
				final File scriptpath = new File(
						vu.getScript().getScriptPackage().getScriptPath());
				final String projectFolder = scriptpath.getParent();
				final String datatablePath = projectFolder
						+ File.separator + "datatable.xls";
				final String resourcePath = projectFolder
						+ File.separator + "resources"
						+ File.separator + "datatable.xls";

				// With no configured temp folder the copy lands in the project folder beside the
				// script.
				File tempFolder = OatsTempFolder.getFolder();
				if (tempFolder == null) {
					tempFolder = new File(projectFolder);
				}

				// Passing null to generateRandomName yields a bare file name, so the temp folder
				// is applied here by the File constructor.
				final File tempFile = new File(tempFolder,
						generateRandomName(null));
				final String tempPath = tempFile.getAbsolutePath();

				try {

					if (null != m_vu) {
						// Lookup order is resources/datatable.xls, then datatable.xls beside the
						// script, then a packaged resource; the first one found wins and only that
						// one is copied.
						if (new File(resourcePath).exists()) {
							// Use resource data table
							FileUtility.copy(resourcePath, tempPath, true);
							// Only the resources copy passes its own path on, so the first-row
							// policy can be read against that original; the other two sources pass
							// null.
							createInternalDatatablewithTempfile(tempPath,resourcePath);
						} else if (new File(datatablePath).exists()) {
							// Data table stored next to the script
							FileUtility.copy(datatablePath, tempPath, true);
							createInternalDatatablewithTempfile(tempPath);
						} else {
							ResourceFile rf = m_vu.getScript()
									.getScriptPackage()
									.getResourceFile("datatable.xls");
							if (rf != null) {
								// Data table packaged as a script resource

								FileUtility.writeBytesToFile(rf.getData(),
										new File(tempPath));
								createInternalDatatablewithTempfile(tempPath);
							} else {
								// Create new datatable.xls file from resource
								m_currDataTable = new InternalDataTableService(resourcePath,
										Excel.FileMode.RW, m_vu);
							}
						}
						// The cache is filled only when loading succeeds; if an exception is
						// thrown, nothing is stored and the next call for the same script tries
						// loading again.
						m_services.put(m_vu.getScript(), m_currDataTable);
					}
				} catch (Exception e) {
					m_currDataTable = null;
					m_logger.error(e);
				}
			}
		}
	}

	private void createInternalDatatablewithTempfile(final String tempPath)
			throws DatatableException {
		this.createInternalDatatablewithTempfile(tempPath, null);
	}

	private void createInternalDatatablewithTempfile(final String tempPath,
			final String resourcePath) throws DatatableException {
		// The table must be fully opened before the temp file is deleted; deleting first would
		// leave nothing to load.
		m_currDataTable = new InternalDataTableService(tempPath, Excel.FileMode.RW, m_vu);
		m_currDataTable.applyFirstRowPolicy(resourcePath);

		final File f = new File(tempPath);
		// A failed delete is only logged; the table stays usable and the temp file is left behind.
		if (!f.delete()) {
			m_logger.error("Delete Temporary Data Table File failed.");
		}
	}

	private String generateRandomName(final String path) {
		// Math.random gives a value in [0, 1), e.g. 0.4213 produces "datatable0.4213.xls"; the
		// name is not checked against existing files.
		final double num = Math.random();
		final String fileName = "datatable" + String.valueOf(num)
				+ ".xls";
		if (path == null) {
			return fileName;
		} else {
			return path + File.separator + fileName;
		}
	}

	/**
	 * Return a {@code DataTableService} which points to the parent virtual user's service.
	 * For example, In the following block, "p3",""p2", "p2_1" are all iterated scripts. 
	 * <pre>
	 * dataTable.setCurrentVUser((IteratingVUser) p1_1);
	 * System.out.println("p1_1:" + dataTable.getSheet(0));
	 * dataTable.setCurrentVUser((IteratingVUser) p2_1);
	 * System.out.println("p2_1:" + dataTable.getSheet(0));
	 * dataTable.setCurrentVUser((IteratingVUser) p2);
	 * System.out.println("p2:" + dataTable.getSheet(0));
	 * dataTable.setCurrentVUser((IteratingVUser) p3);
	 * dataTable.setValue(0, "Name", "p3");
	 * 
	 * DataTableService parent = dataTable.getParentDatatable();
	 * parent.setValue(0, "Name", "p2");
	 * DataTableService globalDatatable = dataTable.getGlobalDatatable();
	 * globalDatatable.setValue(0, "Name", "p1");
	 * 					
	 * TCL result
	 * 
	 * p1_1:externaldata
	 * p2_1:externaldata
	 * p2:externaldata
	 * p3
	 * p2
	 * p1
	 * 
	 * @return a current script parent iterating script DataTableService. return null if there is no parent iterating script.
	 */
	public DataTableService getParentDatatable() {

		if (m_vu == null) {
			return null;
		}

		IteratingVUser parVUser = (IteratingVUser) m_vu.getParentUser();
		if (parVUser == null) {
			return null;
		}

		// A parent without its own DataTableService registered is treated as having no data table,
		// and null is returned.
		DataTableService parService = (DataTableService) (parVUser.scriptServices
				.get(this.getClass()));
		if (parService == null) {
			return null;
		} else {
			// The registered parent service is only used as a presence check; a new service bound
			// to the parent user is returned, sharing this instance's cache so the parent's script
			// table is reused.
			parService = deepCopy(parVUser);
		}
		return parService;
	}

	/**
	 * Return a {@code DataTableService} which points to an ancestor virtual user's service.
	 * For example, In the following block, "p3",""p2", "p2_1" are all iterated scripts. 
	 * <pre>
	 * dataTable.setCurrentVUser((IteratingVUser) p1_1);
	 * System.out.println("p1_1:" + dataTable.getSheet(0));
	 * dataTable.setCurrentVUser((IteratingVUser) p2_1);
	 * System.out.println("p2_1:" + dataTable.getSheet(0));
	 * dataTable.setCurrentVUser((IteratingVUser) p2);
	 * System.out.println("p2:" + dataTable.getSheet(0));
	 * dataTable.setCurrentVUser((IteratingVUser) p3);
	 * dataTable.setValue(0, "Name", "p3");
	 * 
	 * DataTableService parent = dataTable.getParentDatatable();
	 * parent.setValue(0, "Name", "p2");
	 * DataTableService globalDatatable = dataTable.getGlobalDatatable();
	 * globalDatatable.setValue(0, "Name", "p1");
	 * 					
	 * TCL result
	 * 
	 * p1_1:externaldata
	 * p2_1:externaldata
	 * p2:externaldata
	 * p3
	 * p2
	 * p1
	 * 
	 * @return ancestor iterating script DataTableService. return this service if there is no parent iterating script.
	 */
	public DataTableService getGlobalDatatable() {

		// Walks up while each ancestor has a DataTableService registered and stops at the first
		// one that does not, so the result is the topmost user in an unbroken chain.
		DataTableService global = this;
		IteratingVUser current = m_vu;

		// m_vu must be set before this call; unlike getParentDatatable there is no null check
		// here.
		IteratingVUser parVUser = (IteratingVUser) m_vu.getParentUser();
		while (parVUser != null) {
			DataTableService parService = (DataTableService) (parVUser.scriptServices
					.get(this.getClass()));

			if (parService == null) {
				break;
			} else {
				current = parVUser;
			}

			parVUser = (IteratingVUser) parVUser.getParentUser();
		}

		// With no qualifying ancestor this instance itself is returned, not a copy.
		if (current == m_vu) {
			return this;
		}

		global = deepCopy(current);

		return global;
	}

	/**
	 * The clone shares the m_services map by reference, so tables it loads are cached for this
	 * instance too, and the reverse.
	 */
	private DataTableService deepCopy(final IteratingVUser vuser) {
		final DataTableService clone = new DataTableService();
		clone.m_currDataTable = this.m_currDataTable;
		clone.m_services = this.m_services;
		// setCurrentVUser replaces the copied m_currDataTable with the target user's table, from
		// the shared cache or freshly loaded.
		clone.setCurrentVUser(vuser);

		return clone;
	}

	/**
	 * Returns true if the specified sheet is defined to use the first row as the column header
	 * 
	 * @param sheetName sheet name, or null if current sheet
	 * @return true if the first row is used as the column header
	 * @throws DatatableException
	 */
	public boolean isFirstRowAsColumnHeader(final String sheetName)
			throws AbstractScriptException {
		try {
			return m_currDataTable.getExcelWraper().isFirstRowAsColumnHeader(sheetName);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Define the sheet to use the first row as the column headers
	 * 
	 * @param sheetName sheet name, or null if current sheet
	 * @throws DatatableException
	 */
	public void useFirstRowAsColumnHeader(final String sheetName)
			throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().useFirstRowAsColumnHeader(sheetName,
					true);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}

	}

	/**
	 * Define the sheet to use the first row as the column headers
	 * 
	 * @param sheetName sheet name, or null if current sheet
	 * @param use       true to use the first row, false to turn off first used as
	 *                  column header
	 * @throws DatatableException
	 */
	private void useFirstRowAsColumnHeader(final String sheetName, final boolean use)
			throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().useFirstRowAsColumnHeader(sheetName, use);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Import data from the specified file.
	 * 
	 * @param path specifies the Excel file from which to import the data
	 * @throws AbstractScriptException
	 */
	public void importExcel(final String path) throws AbstractScriptException {
		importExcel(path, false);
	}

	/**
	 * Imports data from the specified location. If you set uFirstRowAsColHeader to true, the first row values
	 * become column headers.
	 * 
	 * @param path  specifies the Excel file from which to import the data
	 * @param firstRowAsColHeader flag required to use the first row in as column headers
	 * @throws AbstractScriptException
	 */
	public void importExcel(final String path, final boolean firstRowAsColHeader)
			throws AbstractScriptException {
		final File f = new File(path);
		if (!f.exists()) {
			throw DatatableException
					.createException(POIWrapperMessages.format(
							POIWrapperMessages.DTServiceErr_FileNotExist, path));
		}

		try {
			// With no table loaded, the imported file itself becomes the live table and
			// firstRowAsColHeader is ignored.
			if (m_currDataTable == null) {
				m_currDataTable = new InternalDataTableService(path,
						Excel.FileMode.RW);

				final File file = new File(path);
				// This check repeats the existence test done above, so with an unchanged file
				// save() is not reached.
				if (!file.exists()) {
					m_currDataTable.getExcelWraper().save();
				}
			} else {
				// ROW keeps the first row as data; HEADER turns it into column names.
				FirstRowPolicy policy = FirstRowPolicy.ROW;
				if (firstRowAsColHeader) {
					policy = FirstRowPolicy.HEADER;
				}

				m_currDataTable.getExcelWraper().importExcel(path, policy);
			}
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Imports data from the specified source sheet at the specified location to the specified destination sheet.
	 * 
	 * @param path source Excel file from which you import data
	 * @param sourceSheet source sheet name from which you import data
	 * @param destSheet dest sheet name to which you import data
	 * @throws AbstractScriptException
	 */
	public void importSheet(final String path, final String sourceSheet,
			final String destSheet) throws AbstractScriptException {
		importSheet(path, sourceSheet, destSheet, false);
	}

	/**
	 * Imports the specified source sheet at the specified location to the specified destination sheet.
	 * If you set uFirstRowAsColHeader to true, the first row values become column headers.
	 * 
	 * @param path source Excel file from which you import data
	 * @param sourceSheet source sheet name from which you import data
	 * @param destSheet dest sheet name to which you import data
	 * @param bFirstRowAsColHeader flag required to use the first row in as column headers
	 * @throws AbstractScriptException
	 */
	public void importSheet(final String path, final String sourceSheet,
			final String destSheet, boolean bFirstRowAsColHeader)
					throws AbstractScriptException {
		final File f = new File(path);
		if (!f.exists()) {
			throw DatatableException
					.createException(POIWrapperMessages.format(
							POIWrapperMessages.DTServiceErr_FileNotExist, path));
		}
		try {
			FirstRowPolicy policy = FirstRowPolicy.ROW;
			if( bFirstRowAsColHeader ) {
				policy = FirstRowPolicy.HEADER;
			}

			m_currDataTable.getExcelWraper().importSheet(path, sourceSheet, destSheet, policy);

		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Sets the current sheet to the specified sheet name.
	 * 
	 * @param name sheet name to set current
	 * @throws AbstractScriptException
	 */
	public void setCurrentSheet(final String name) throws AbstractScriptException {
		// Switching sheets always moves the cursor back to row 0.
		setCurrentRow(name, 0);
	}

	/**
	 * Imports all sheets from an Excel data source to current workbook
	 * 
	 * @param path source Excel workbook file from which you import data
	 * @param override flag to override, true to clear current sheet(s) before importing source sheets
	 * @throws AbstractScriptException
	 */
	@Deprecated
	public void importSheets(final String path, final boolean override)
			throws AbstractScriptException {
		importAllSheets(path, override, false);
	}

	/**
	 * Import all sheets from the specified data source and creates the sheets in this data table for each client sheet.
	 * 
	 * @param path source Excel file from which you import data
	 * @param override flag to override, true to clear current sheet(s) before importing source sheets
	 * @param firstRowAsColHeader flag required to use the first row in as column headers
	 * @throws AbstractScriptException
	 */
	public void importAllSheets(final String path, final boolean override,
			final boolean firstRowAsColHeader) throws AbstractScriptException {
		final File f = new File(path);
		if (!f.exists()) {
			throw DatatableException
					.createException(POIWrapperMessages.format(
							POIWrapperMessages.DTServiceErr_FileNotExist, path));
		}
		try {
			FirstRowPolicy policy = FirstRowPolicy.ROW;

			if (firstRowAsColHeader) {
				policy = FirstRowPolicy.HEADER;
			}
			m_currDataTable.getExcelWraper().importAllSheets(path, override, policy);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Imports sheets from Excel data sources for any existing sheets names in current workbook
	 * 
	 * @param sourcePath source Excel workbook file from which you import data
	 * @param sheetList specifies sheet names to import
	 * @param override flag to override, true to clear current sheet(s) before importing source sheets
	 * @throws AbstractScriptException
	 */
	public void importSheets(final String sourcePath, final List<String> sheetList,
			final boolean override) throws AbstractScriptException {
		final File f = new File(sourcePath);
		if (!f.exists()) {
			throw DatatableException
					.createException(POIWrapperMessages.format(
							POIWrapperMessages.DTServiceErr_FileNotExist, sourcePath));
		}
		try {
			// This overload always imports with the first row kept as data.
			final FirstRowPolicy policy = FirstRowPolicy.ROW;
			m_currDataTable.getExcelWraper().importSheets(sourcePath, sheetList,
					override, policy);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Imports sheets from Excel data sources for any existing sheets names in current workbook
	 * 
	 * @param sourcePath source Excel workbook file from which you import data
	 * @param sheetList specifies sheet names to import
	 * @param override flag to override, true to clear current sheet(s) before importing source sheets
	 * @param firstRowAsColHeader flag required to use the first row as column headers
	 * @throws AbstractScriptException
	 */
	public void importSheets(final String sourcePath, final List<String> sheetList,
			final boolean override, final boolean firstRowAsColHeader)
					throws AbstractScriptException {
		final File f = new File(sourcePath);
		if (!f.exists()) {
			throw DatatableException
					.createException(POIWrapperMessages.format(
							POIWrapperMessages.DTServiceErr_FileNotExist, sourcePath));
		}
		try {
			FirstRowPolicy policy = FirstRowPolicy.ROW;
			if (firstRowAsColHeader) {
				policy = FirstRowPolicy.HEADER;
			}

			m_currDataTable.getExcelWraper().importSheets(sourcePath, sheetList,
					override, policy);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Exports data table to the specified location to a new workbook
	 * 
	 * @param destPath destination Excel workbook file name where you place the data table
	 * @throws AbstractScriptException
	 */
	public void exportToExcel(final String destPath) throws AbstractScriptException {
		exportToExcel(destPath, ExportMode.CREATE);
	}

	/**
	 * Exports data table to the specified location to the specified workbook
	 * 
	 * @param destPath destination Excel workbook file name where you place the data table
	 * @param expMode export mode, either CREATE or MERGE. If mode is MERGE, the
	 *                destination file is opened and modified.
	 * @throws AbstractScriptException
	 */
	public void exportToExcel(final String destPath, final ExportMode expMode)
			throws AbstractScriptException {
		ExcelExportMode mode = ExcelExportMode.CREATE;
		if (expMode == ExportMode.MERGE) {
			mode = ExcelExportMode.MERGE;
		}
		try {
			m_currDataTable.getExcelWraper().exportToExcel(destPath, mode);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Exports any sheets in sheetlist to destPath
	 * 
	 * @param destPath destination Excel workbook file name where you place the data table
	 * @param sheetlist source sheets to export to destination Excel file
	 * @throws AbstractScriptException
	 */
	public void exportSheets(final String destPath, final List<String> sheetlist)
			throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().exportSheets(destPath, sheetlist,
					ExcelExportMode.CREATE);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/*
	 * Exports any sheets in sheetlist to destPath.
	 */
	private void exportSheets(final String destPath, final List<String> sheetlist,
			final ExportMode expMode, boolean bForceOverwriteExistSheet)
					throws AbstractScriptException {
		ExcelExportMode mode = ExcelExportMode.CREATE;
		if (expMode == ExportMode.MERGE) {
			mode = ExcelExportMode.MERGE;
		}
		try {
			m_currDataTable.getExcelWraper().exportSheets(destPath, sheetlist, mode,
					bForceOverwriteExistSheet);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Export any sheets in sheetlist to destPath
	 * 
	 * @param destPath destination Excel workbook file name where you place the data table
	 * @param sheetlist source sheets to export to destination Excel file
	 * @param expMode export mode, either CREATE or MERGE. If mode is MERGE, the
	 *                destination file is opened and modified.
	 * @throws AbstractScriptException
	 */
	public void exportSheets(final String destPath, final List<String> sheetlist,
			final ExportMode expMode) throws AbstractScriptException {
		exportSheets(destPath, sheetlist, expMode, false);
	}

	/**
	 * Export to destPath by overwriting all the source sheets in current workbook
	 * 
	 * @param destPath destination Excel workbook file name where you place the data table
	 * @param sheetlist source sheets to export to destination Excel file
	 */
	public void exportAndOverwriteSheets(final String destPath, final List<String> sheetlist)
			throws AbstractScriptException {

		// Overwriting needs an existing destination workbook, so MERGE is forced here.
		exportSheets(destPath, sheetlist, ExportMode.MERGE, true);
	}

	/**
	 * Export a sheet to destination workbook
	 * 
	 * @param destPath destination Excel workbook file name where you place the data table
	 * @param sourceSheetName source runtime sheet in runtime workbook to export to destination Excel file
	 * @param destSheetName name of the sheet in destination workbook to receive the export
	 * @throws AbstractScriptException
	 */
	public void exportSheet(final String destPath, final String sourceSheetName,
			final String destSheetName) throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().exportSheet(destPath, sourceSheetName,
					destSheetName, ExcelExportMode.CREATE);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Export a sheet to destination workbook, overwriting an existing sheet
	 * 
	 * @param destPath destination Excel workbook file name where you place the datatable
	 * @param sourceSheetName source runtime sheet in runtime workbook to export to destination Excel file
	 * @param destSheetName name of the sheet in destination workbook to receive the export
	 * @throws AbstractScriptException
	 */
	public void exportAndOverwriteSheet(final String destPath,
			final String sourceSheetName, final String destSheetName)
					throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().exportSheet(destPath, sourceSheetName,
					destSheetName, ExcelExportMode.MERGE, true
					/* bForceOverwriteExistSheet */);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Export a sheet to destination workbook
	 * 
	 * @param destPath destination Excel workbook file name where you place the datatable
	 * @param sourceSheetName source runtime sheet in runtime workbook to export to destination Excel file
	 * @param destSheetName name of the sheet in destination workbook to receive the export
	 * @param expMode export mode, either CREATE or MERGE. If mode is MERGE, the
	 *                destination file is opened and modified.
	 * @throws AbstractScriptException
	 */
	public void exportSheet(final String destPath, final String sourceSheetName,
			final String destSheetName, final ExportMode expMode)
					throws AbstractScriptException {
		ExcelExportMode mode = ExcelExportMode.CREATE;
		if (expMode == ExportMode.MERGE) {
			mode = ExcelExportMode.MERGE;
		}
		try {
			m_currDataTable.getExcelWraper().exportSheet(destPath, sourceSheetName,
					destSheetName, mode);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Add an empty sheet. If you set uFirstRowAsColHeader to true, the first row values
	 * become column headers.
	 * 
	 * @param sheetName name of new empty sheet to add to current workbook
	 * @param firstRowAsColHeader flag required to use the first row in as column headers
	 * @throws AbstractScriptException
	 */
	public void addSheet(final String sheetName, final boolean firstRowAsColHeader)
			throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().createSheet(sheetName, firstRowAsColHeader);
			m_currDataTable.getExcelWraper().addDefaultColumn(sheetName);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Add an empty sheet
	 * 
	 * @param sheetName name of new empty sheet to add to current workbook
	 * @throws AbstractScriptException
	 */
	public void addSheet(final String sheetName) throws AbstractScriptException {
		addSheet(sheetName, false);
	}

	/**
	 * Add an empty sheet ahead of other sheet name. If you set uFirstRowAsColHeader to
	 * true, the first row values becomes the column header.
	 * 
	 * @param sheetName name of new empty sheet to add to current workbook
	 * @param aheadSheetName sheet name that the new sheet is added ahead of
	 * @param firstRowAsColHeader flag required to use the first row in as column headers
	 * @throws AbstractScriptException
	 */
	public void addSheet(final String sheetName, final String aheadSheetName,
			final boolean firstRowAsColHeader) throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().createSheet(sheetName, aheadSheetName,
					firstRowAsColHeader);
			m_currDataTable.getExcelWraper().addDefaultColumn(sheetName);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Add an empty sheet ahead of other sheet name
	 * 
	 * @param sheetName name of new empty sheet to add to current workbook
	 * @param aheadSheetName sheet name that the new sheet is added ahead of
	 * @throws AbstractScriptException
	 */
	public void addSheet(final String sheetName, final String aheadSheetName)
			throws AbstractScriptException {
		addSheet(sheetName, aheadSheetName, false);
	}

	/**
	 * Delete a sheet. If the deletion only raises a warning, the warning is added to the last step result.
	 * 
	 * @param sheetName name of the sheet to delete
	 * @throws AbstractScriptException
	 */
	public void deleteSheet(final String sheetName) throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().deleteSheet(sheetName);
		} catch (final POIWrapperException e) {
			// Warnings do not fail the step; they are added to the last step result, which needs
			// m_vu to be set.
			if (!e.isWarning()) {
				throw DatatableException.createException(e.getMessage());
			} else {
				m_vu.stepResult.getLastStepResult().addWarning(
						e.getLocalizedMessage());
			}
		}
	}

	/**
	 * Returns the name of the current sheet
	 * 
	 * @return the current sheet name
	 * @throws AbstractScriptException
	 */
	public String getCurrentSheet() throws AbstractScriptException {
		try {
			return m_currDataTable.getExcelWraper().getCurrentSheetName();
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Returns the number of sheets in this data table
	 * 
	 * @return the total sheet count
	 * @throws AbstractScriptException
	 */
	public int getSheetCount() throws AbstractScriptException {
		try {
			return m_currDataTable.getExcelWraper().getSheetCount();
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Returns the index of the current row in the current sheet. Row indexes
	 * are counted from zero.
	 * 
	 * @return the row in the current sheet
	 * @throws AbstractScriptException
	 */
	public int getCurrentRow() throws AbstractScriptException {
		return m_currDataTable.getExcelWraper().getCursor();
	}

	/**
	 * Returns the number of rows that have data in the current sheet do not
	 * count the header row.
	 * 
	 * @return total number of the rows with data
	 * @throws AbstractScriptException
	 */
	public int getRowCount() throws AbstractScriptException {
		try {
			return m_currDataTable.getExcelWraper().getRowCount();
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Returns the number of rows that contain data in the specified sheet.
	 * Do not count the header row.
	 * 
	 * @param sheetName sheet name from which you get the row count
	 * @return number of the rows with data
	 * @throws AbstractScriptException
	 */
	public int getRowCount(final String sheetName) throws AbstractScriptException {
		try {
			return m_currDataTable.getExcelWraper().getRowCount(sheetName);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Sets the test execution cursor to access the data in a specific row in the current sheet. Rows are counted from 0, for example use cursor 2 for the third row.
	 * 
	 * @param cursor the 0 base row number
	 * @throws AbstractScriptException
	 */
	public void setCurrentRow(final int cursor) throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().setCursor(cursor);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Sets the test execution cursor to access the data in the specified row in the specified sheet. Rows are counted from zero, for example use rowIndex 2 for the third row.
	 * 
	 * @param sheetName the name of the sheet
	 * @param rowNumber the number of the row to set, as a zero based index
	 * @throws AbstractScriptException
	 */
	public void setCurrentRow(final String sheetName, final int rowNumber)
			throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().setCursor(sheetName, rowNumber);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Moves the cursor to access the data in next row in the current sheet. Rows are counted from 0, for example use cursor 2 for the third row.
	 * 
	 * @throws AbstractScriptException
	 */
	public void setNextRow() throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().setNextRow();
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Moves the cursor to access the data in the previous row in the current sheet. Rows are counted from 0, use cursor as 2 for the third row.
	 * 
	 * @throws AbstractScriptException
	 */
	public void setPreviousRow() throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().setPreviousRow();
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * If the column does not exist, it is added at the end of the existing
	 * columns
	 * 
	 * @param columnName name of column to add
	 * @throws AbstractScriptException
	 */
	public void addColumn(final String columnName) throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().addColumn(columnName);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Adds the new column in front of the column specified in iColumnAdded
	 * 
	 * @param columnName name of the new column to add
	 * @param columnAdded 0 based number, column number before which you insert the column
	 * @throws AbstractScriptException
	 */
	public void addColumn(final String columnName, final int columnAdded)
			throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().addColumn(columnAdded, columnName);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Adds a column in specific sheet. If the column does not exist, it is added to the end of the existing
	 * columns
	 * 
	 * @param sheet sheet name in which the column is added
	 * @param columnName name of the new column to add
	 * @throws AbstractScriptException
	 */
	public void addColumn(final String sheet, final String columnName)
			throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().addColumn(sheet, columnName);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Adds a column in a specific sheet. If the column does not exist, it is added before the column specified in column number.
	 * 
	 * @param sheetName name of the sheet in which the column is added
	 * @param columnName name of new column to add
	 * @param columnAdded 0 based number, column number before which you insert the column
	 * @throws AbstractScriptException
	 */
	public void addColumn(final String sheetName, final String columnName,
			final int columnAdded) throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().addColumn(sheetName, columnAdded,
					columnName);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Deletes the specified column from the current sheet.
	 * 
	 * @param colName name of the column to delete
	 * @throws AbstractScriptException
	 */
	public void deleteColumn(final String colName) throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().deleteColumn(colName);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Deletes the specified column from the specified sheet.
	 * 
	 * @param sheetName sheet name in which the column is deleted
	 * @param colName name of column to delete
	 * @throws AbstractScriptException
	 */
	public void deleteColumn(final String sheetName, final String colName)
			throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().deleteColumn(sheetName, colName);
		} catch (final POIWrapperException e) {
			if (!e.isWarning()) {
				throw DatatableException.createException(e.getMessage());
			} else {
				m_vu.stepResult.getLastStepResult().addWarning(
						e.getLocalizedMessage());
			}
		}
	}

	/**
	 * Returns the cell value, either an Integer or String, for the specified row in the current sheet.
	 *  
	 * 
	 * @param rowNum row number of the cell to return
	 * @param colName column name of the cell to return
	 * @return cell value in the specified row and column. Return can be Object Integer or String
	 * @throws AbstractScriptException
	 */
	public Object getValue(final int rowNum, final String colName)
			throws AbstractScriptException {
		try {
			return m_currDataTable.getExcelWraper().getValue(rowNum, colName);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Returns the cell value, either an Integer or String, for the specified sheet.
	 * 
	 * @param sheetName sheet name containing the cell to return
	 * @param rowNum row number of the cell to return
	 * @param colName name of the column containing the cell to return
	 * @return cell value in the specified row and column. Return can be Object
	 * @throws AbstractScriptException
	 */
	public Object getValue(final String sheetName, final int rowNum,
			final String colName) throws AbstractScriptException {
		try {
			return m_currDataTable.getExcelWraper().getValue(sheetName, rowNum, colName);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Set the cell value for the specified row and column in the current sheet to value.
	 * 
	 * @param rowNum row number to set
	 * @param colName name of the column containing the cell
	 * @param newValue new cell value
	 * @throws AbstractScriptException
	 */
	public void setValue(final int rowNum, final String colName, final boolean newValue)
			throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().setValue(rowNum, colName, newValue);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Set the cell value for the specified row and column in the specified sheet to value.
	 * 
	 * @param sheetName sheet name containing the cell to set
	 * @param rowNum row number of the cell to set
	 * @param colName name of the column containing the cell to set
	 * @param newValue new cell value
	 * @throws AbstractScriptException
	 */
	public void setValue(final String sheetName, final int rowNum, final String colName,
			final boolean newValue) throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().setValue(sheetName, rowNum, colName, newValue);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Set the cell value for the specified row and column in the current sheet to value.
	 * 
	 * @param rowNum row number of the cell to set
	 * @param colName name of the column containing the cell to set
	 * @param newValue new cell value
	 * @throws AbstractScriptException
	 */
	public void setValue(final int rowNum, final String colName, final double newValue)
			throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().setValue(rowNum, colName, newValue);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Set the cell value for the specified row and column in the specified sheet to value.
	 * 
	 * @param sheetName name of the sheet containing the cell to set
	 * @param rowNum row number of the cell to set
	 * @param colName name of column containing the cell to set
	 * @param newValue new cell value
	 * @throws AbstractScriptException
	 */
	public void setValue(final String sheetName, final int rowNum, final String colName,
			final double newValue) throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().setValue(sheetName, rowNum, colName, newValue);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Set the cell value for the specified row and columnName in the current sheet to value.
	 * Value can be a string or number (integer or decimal). To specify a formula use a string starting with the equals symbol.
	 * 
	 * @param rowNum row number of the cell to set
	 * @param colName name of column containing the cell to set
	 * @param newValue new cell value
	 * @throws AbstractScriptException
	 */
	public void setValue(final int rowNum, final String colName, final String newValue)
			throws AbstractScriptException {
		// A trimmed value starting with "=" is written as a formula without the "=", e.g. "
		// =A1+B1" becomes "A1+B1"; anything else is stored as written.
		final String parseValue = parseFormula(newValue);
		try {
			if (parseValue != null) {
				m_currDataTable.getExcelWraper().setFormula(rowNum, colName,
						parseValue);
			} else {
				m_currDataTable.getExcelWraper().setValue(rowNum, colName, newValue);
			}
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Sets the cell value for the specified row and columnName in the specified sheet to the value of newValue. newValue can be a string or number (integer or decimal).
	 * To specify a formula use a string starting with the equal symbol.
	 * 
	 * @param sheetName name of the sheet containing the cell to set
	 * @param rowNum row number of the cell to set
	 * @param colName name of column containing the cell to set
	 * @param newValue new cell value
	 * @throws AbstractScriptException
	 */
	public void setValue(final String sheetName, final int rowNum, final String colName,
			final String newValue) throws AbstractScriptException {
		final String parseValue = parseFormula(newValue);
		try {
			if (parseValue != null) {
				// Only a formula parse failure falls back to storing the raw text; any other
				// exception thrown by setFormula is reported as a DatatableException.
				try {
					m_currDataTable.getExcelWraper().setFormula(sheetName, rowNum,
							colName, parseValue);
					// using string format as default if formula parse failed
				} catch (final Exception ex) {
					// The exception is matched by its toString prefix rather than its type, so
					// this depends on the POI class name staying the same.
					if (ex.toString().startsWith(
							"org.apache.poi.ss.formula.FormulaParseException")) {
						m_currDataTable.getExcelWraper().setValue(sheetName, rowNum, colName, newValue);
					} else {
						throw DatatableException.createException(ex.getMessage());
					}
				}
			} else {
				m_currDataTable.getExcelWraper().setValue(sheetName, rowNum, colName, newValue);
			}
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	private String parseFormula(final String value) {
		// Null yields null, so a null value goes through the plain setValue path.
		final String trimValue = ((value != null) ? value.trim() : null);

		if (trimValue != null) {
			if (trimValue.startsWith("=")) {
				return trimValue.substring(1);
			} else {
				return null;
			}
		} else {
			return null;
		}

	}

	/**
	 * Returns sheet name by specified sheet index.
	 * 
	 * @param index sheet index, which the first index is 0
	 * @return the sheet name
	 * @throws AbstractScriptException
	 */
	public String getSheet(final int index) throws AbstractScriptException {
		try {
			// Only the upper bound is checked here; a negative index is passed on to the wrapper.
			if (index >= m_currDataTable.getExcelWraper().getSheetCount()) {
				throw DatatableException
						.createException(POIWrapperMessages.format(
								POIWrapperMessages.DTServiceErr_NoIndex,
								String.valueOf(index)));
			} else {
				return m_currDataTable.getExcelWraper().getSheetName(index);
			}
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Returns the number of columns in the sheet specified by the sheet index.
	 * 
	 * @param index sheet index, which the first index is 0
	 * @return the number of columns in the sheet
	 * @throws AbstractScriptException
	 */
	public int getColumnCount(final int index) throws AbstractScriptException {
		try {
			return m_currDataTable.getExcelWraper().getColumnCount(index);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Return the number of columns in the sheet specified by the name.
	 * 
	 * @param sheetName sheet name
	 * @return the number of columns in the sheet
	 * @throws AbstractScriptException
	 */
	public int getColumnCount(final String sheetName) throws AbstractScriptException {
		try {
			return m_currDataTable.getExcelWraper().getColumnCount(sheetName);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Returns the default column name for a specified column index.
	 * 
	 * @param columnIndex num index of the column, starting at 0
	 * @return the default column name
	 */
	public String getDefaultColumnName(final int columnIndex) {
		return m_currDataTable.getExcelWraper().getDefaultColumnName(columnIndex);
	}

	/**
	 * Returns the number of columns in a given sheet that are explicitly named, excluding the default names.
	 * 
	 * @param sheetName sheet name
	 * @return the number of named columns in this sheet
	 * @throws AbstractScriptException
	 */
	public int getNamedColumnCount(final String sheetName)
			throws AbstractScriptException {
		try {
			final Excel excel = m_currDataTable.getExcelWraper();
			final List<String> lsCols = excel.getColumnNames(sheetName);
			final List<String> lsNamed = new LinkedList<String>();
			for (final String name : lsCols) {
				// A column counts as named only when its name differs from the default name at its
				// own index; null names are never counted.
				final int colIndex = excel.getColumnIndex(sheetName, name);
				if (name != null
						&& !name.equals(excel.getDefaultColumnName(colIndex))) {
					lsNamed.add(name);
				}
			}
			return lsNamed.size();
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Returns the column index for the specified column name.
	 * 
	 * @param colName column name to find
	 * @return 0 based column index location
	 * @throws AbstractScriptException
	 */
	public int getColumnIndex(final String colName) throws AbstractScriptException {
		try {
			return m_currDataTable.getExcelWraper().getColumnIndex(colName);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Returns the column index for the specified column name.
	 * 
	 * @param sheetName sheet name from which the column is returned
	 * @param colName name of the column to return
	 * @return 0 based column number
	 * @throws AbstractScriptException
	 */
	public int getColumnIndex(final String sheetName, final String colName)
			throws AbstractScriptException {
		try {
			return m_currDataTable.getExcelWraper().getColumnIndex(sheetName, colName);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Returns the column name in the given number and sheet index
	 * 
	 * @param index  sheet index, which the first index is 0
	 * @param number column number to find, which the first number is 0
	 * @return column name
	 * @throws AbstractScriptException
	 */
	public String getColumn(final int index, final int number)
			throws AbstractScriptException {
		try {
			return m_currDataTable.getExcelWraper().getColumnName(index, number);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Returns the column name in given column number and sheet name
	 * 
	 * @param sheetName name of the sheet in which to find the column name
	 * @param number column number in the sheet
	 * @return the column name
	 * @throws AbstractScriptException
	 */
	public String getColumn(final String sheetName, final int number)
			throws AbstractScriptException {
		try {
			return m_currDataTable.getExcelWraper().getColumnName(sheetName, number);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Save the data table, for future user session(s). The data table is not saved within this session.
	 * @deprecated
	 * @throws AbstractScriptException
	 */
	@Deprecated
	public void save() throws AbstractScriptException {
		try {
			m_currDataTable.savetoSessionResult();
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/*
	 * update each row of the column in the active sheet
	 */
	public void updateColumn(final int column, final String value)
			throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().updateColumn(column, value);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/*
	 * update each row of the column in the active sheet
	 */
	public void updateColumn(final String columnName, final String value)
			throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().updateColumn(columnName, value);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/*
	 * update each row of the column in given sheet
	 */
	public void updateColumn(final String sheetName, final int columnNumber,
			final String value) throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().updateColumn(sheetName, columnNumber, value);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/*
	 * update each row of the column in given sheet
	 */
	public void updateColumn(final int sheetIndex, final int columnNumber,
			final String value) throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().updateColumn(sheetIndex, columnNumber, value);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/*
	 * update each row of the column in given sheet
	 */
	public void updateColumn(final String sheetName, final String columnName,
			final String value) throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().updateColumn(sheetName, columnName, value);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}	
	
	/**
	 * Inserts an empty row at the specified index in a specified sheet.
	 * 
	 * @param sheetName name of the sheet
	 * @param insertRow index of the row to insert (row number, where the first row number is 0)
	 * @throws AbstractScriptException
	 */
	public void insertRow(final String sheetName, final int insertRow)
			throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().createRow(sheetName, insertRow);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Inserts an empty row in the current sheet at the specified row number.
	 * 
	 * @param insertRow index of the row to insert (row number, where the first row number is 0)
	 * @throws AbstractScriptException
	 */
	public void insertRow(final int insertRow) throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().createRow(insertRow);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Change sheet name in a workbook
	 * 
	 * @param orgName the sheet original name. Throw exception if not found.
	 * @param newName the sheet name to change to. The name can't already exist in this workbook.
	 * @throws AbstractScriptException
	 */
	public void changeSheet(final String orgName, final String newName)
			throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().changeSheet(orgName, newName);
		} catch (final POIWrapperException e) {
			throw DatatableException.createException(e.getMessage());
		}
	}

	/**
	 * Delete a row in a sheet at a specified row index.
	 * 
	 * @param sheetName the sheet name from loaded workbook
	 * @param rowNumber row number, which the first row number is 0
	 * @throws AbstractScriptException
	 */
	public void deleteRow(final String sheetName, final int rowNumber)
			throws AbstractScriptException {
		try {
			m_currDataTable.getExcelWraper().deleteRow(sheetName, rowNumber);
		} catch (final POIWrapperException e) {
			if (!e.isWarning()) {
				throw DatatableException.createException(e.getMessage());
			} else {
				m_vu.stepResult.getLastStepResult().addWarning(
						e.getLocalizedMessage());
			}
		}
	}

	/**
	 * Return a cell value as a string in the original format. When Exel handles a value that contains numeric character prefixed with zeros, it discards the most significant zeros.
	 * 
	 * 
	 * @param sheetName specify the sheet name
	 * @param rowNum specify the row number
	 * @param colName specify the column name
	 * @return The string value of the cell
	 * @throws AbstractScriptException
	 */
	public Object getEditValue(final String sheetName, final int rowNum,
			final String colName) throws AbstractScriptException {
		try {
			return m_currDataTable.getExcelWraper().getEditValue(sheetName, rowNum, colName);
		} catch (final POIWrapperException e) {
			// Logs through the virtual user before rethrowing and keeps the cause when there is
			// one; this needs m_vu to be set.
			m_vu.logger.error("get edit value error ", e);
			if (e.getCause() != null) {
				throw DatatableException.createException(e.getMessage(),
						e.getCause());
			} else {
				throw DatatableException.createException(e.getMessage());
			}
		}
	}

	/**
	 * Print out each sheet's value to console only used for debug
	 * 
	 * @param notes text printed before the sheet values
	 * @throws AbstractScriptException
	 */
	public void debugDump(final String notes) throws AbstractScriptException {
		try {
			System.out.println(notes);
			m_currDataTable.getExcelWraper().debugDump();
			System.out.println();
		} catch (final Exception e) {
			// Any failure while dumping, not just wrapper errors, is turned into a
			// DatatableException.
			throw DatatableException
					.createException(POIWrapperMessages.DTServiceErr_TableDump
							+ e.getMessage());
		}
	}
	/**
	 * The ExportMode enum value indicates whether an export creates a new workbook
	 * or modifies an existing one.
	 * <pre>
	 *     - CREATE (<i>default</i>)  Flag to create new workbook
	 *     - MERGE    Flag to modify existing workbook
	 * </pre>
	 */
	public enum ExportMode {

		/**
		 * Flag to create new workbook
		 * <pre>Export mode for exportToExcel </pre>
		 * <pre>Export mode for exportSheets </pre>
		 * <pre>Export mode for exportSheet </pre>
		 */
		CREATE,

		/**
		 * Flag to modify existing workbook
		 * <pre>Export mode for exportToExcel </pre>
		 * <pre>Export mode for exportSheets </pre>
		 * <pre>Export mode for exportSheet </pre>
		 */
		MERGE;

	}

	/**
	 * @deprecated
	 * @return Get Current IteratingVUser
	 */
	@Deprecated
	public IteratingVUser getCurrentVUSer() {
		return m_vu;
	}

	private IteratingVUser m_vu = null;
	private static final Logger m_logger = Logger
			.getLogger(DataTableService.class);
	private InternalDataTableService m_currDataTable;
	/**
	 * One loaded table per script; shared by reference with every instance made through deepCopy.
	 */
	private Map<IteratingVUserScript, InternalDataTableService> m_services = new HashMap<IteratingVUserScript, InternalDataTableService>();
}
