package oracle.oats.scripting.modules.datatable.common.api.poiwrapper;

/** enumeration of export modes */
public enum ExcelExportMode {
	/** create new spreadsheet */ CREATE, 
	/** merge data to existing spreadsheet */ MERGE 
}
