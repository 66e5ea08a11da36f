package oracle.oats.scripting.modules.datatable.common.api.poiwrapper;

/** first row policy options*/
public enum FirstRowPolicy {
	/** first row is a regular data row */  ROW, 
	/** first row is a header (column names) */  HEADER,  
	/** first row contains helper notes */  NOTES 
}
