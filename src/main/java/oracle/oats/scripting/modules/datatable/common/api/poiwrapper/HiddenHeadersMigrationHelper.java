package oracle.oats.scripting.modules.datatable.common.api.poiwrapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.oats.scripting.modules.datatable.common.api.poiwrapper.exceptions.POIWrapperException;
import oracle.oats.utilities.osgi.Version;

import org.apache.poi.ss.usermodel.Sheet;

/**
 * Upgrading from 9.3 -> 12.1
 * 	Datatable has received feature of hidden column headers
 * 	A) Existing hidden headers info in datatable (metadata HiddenHeader) needs to be converted into existing exposed format of hiding ("dt1rowPolicies.properties")
 * 	B) Datatable should be saved to new place and file name("resources/datatable.xls")
 * */ 
public class HiddenHeadersMigrationHelper {
	/**
	 * The helper keeps at most one workbook open: initWriter closes the reader before the writer
	 * opens the file.
	 */
	File m_scriptFolder;
	Excel reader;
	vers convFrom;
	Excel writer;

	private enum vers {
		v9_3, v12_1, irrelevant;
	};
	
	public  class DatatableChangedFiles {
		ArrayList<File> deleted; 
		ArrayList<File> added;
		ArrayList<File> updated;
		
		public DatatableChangedFiles() {
			deleted = new ArrayList<File>();
			added = new ArrayList<File>();
			updated = new ArrayList<File>();
		}
		
		public boolean hasChanges() {
			if (deleted.size() != 0) return true;
			if (added.size() != 0) return true;
			if (updated.size() != 0) return true;
			return false;
		}
		public List<File> getDeleted() {
			return deleted;
		}
		public List<File> getAdded() {
			return added;
		}
		public List<File> getUpdated() {
			return updated;
		}
		public void addDeleted(File f) {
			if (!deleted.contains(f))
				deleted.add(f);
		}
		public void addNewlyAdded(File f) {
			if (!added.contains(f))
				added.add(f);
		}
		public void addUpdated(File f) {
			if (!updated.contains(f))
				updated.add(f);
		}
	}
	
	public HiddenHeadersMigrationHelper( File scriptFolder, Version convertTo ) {
		
		m_scriptFolder = scriptFolder;
		int major = convertTo.getMajor();
		int minor = convertTo.getMinor();
		
		// The checks use the target version numbers: 2.6 selects the older source layout and 2.7
		// selects the newer one; any other version skips migration.
		if ( major == 2 && minor == 6 ) {
			convFrom = vers.v9_3;
		} else if ( major == 2 && minor == 7 ) {
			convFrom = vers.v12_1;
		} else {
			convFrom = vers.irrelevant;
		}
	}
	
	public DatatableChangedFiles convert() throws Exception {
		if ( convFrom == vers.irrelevant )
			return null;
		
		if ( reader == null ) {
			if (!initReader())
				return null; // nothing to do, datatable is missing for example
		}

		Map<String, String> hiddenHeaders = lookupHidddenHeaders();
		
		boolean converted = false;
		// Only sheets with a non-empty hidden-header string are switched to header mode.
		if (hiddenHeaders != null && hiddenHeaders.size() > 0) {
			Set<String> sheets = hiddenHeaders.keySet();
			for(String sh : sheets) {
				String headers = hiddenHeaders.get(sh);
				if (headers != null && headers.length() > 0) {
					// The writer is made only when there is something to convert, because creating
					// it closes the reader.
					if ( writer == null ) {
						if (!initWriter())
							return null; // cant create writer
					}
					writer.setMetaHasFirstRowColNames( sh, true );
					converted = true;
				}
			}			
		}
		
		if ( converted )
			return saveConverted();
		else {
			if ( reader != null ) {
				reader.close();
				reader = null;
			}
			return null;
		}
	}
	
	/** saves the changes back as "resources/datatable.xls" and returns the list of changed files */
	private DatatableChangedFiles saveConverted() throws POIWrapperException {
		File f = new File ( m_scriptFolder, "resources");
		if ( !f.exists() )
			f.mkdirs();
		f = new File( f, "datatable.xls");
		String pathToSave = f.getAbsolutePath();
		writer.saveAs(pathToSave, true);
		// Only the older layout keeps its datatable in the script root, so only that file is
		// deleted after the copy.
		if ( convFrom == vers.v9_3 ) { // basically remove old datatable file
			f = new File( m_scriptFolder, "datatable.xls");
			f.delete();
		}
		
		DatatableChangedFiles changedFiles = new DatatableChangedFiles();
		File rf = new File ( m_scriptFolder, "resources");
		f = new File( rf, "dt1rowPolicies.properties");
		// dt1rowPolicies.properties is reported as added in every case; this method does not check
		// that the file exists.
		changedFiles.addNewlyAdded(f);
		f = new File (rf, "datatable.xls" );
		if ( convFrom == vers.v9_3 ) {
			changedFiles.addNewlyAdded(f);
			f = new File( m_scriptFolder, "datatable.xls");
			changedFiles.addDeleted(f);
		} else {
			changedFiles.addUpdated(f);
		}
		
		return changedFiles;
	}
	
	private boolean initWriter() throws POIWrapperException {
		// init the writer, the actual load will be delayed until all hidden header strings have been extracted 
		File bogusFile = new File(m_scriptFolder, "bogus.xls");
		try {
			bogusFile.createNewFile();
		} catch ( IOException e ) {
			throw POIWrapperException.createException("cannot create empty file for datatable conversion");
		}
		
		String path = reader.getFilePath();
		// The reader must be closed before the same file is imported into the writer.
		reader.close();
		reader = null;
		
		writer = new Excel( bogusFile.getAbsolutePath(), Excel.FileMode.RW );
		// ROW policy imports the first row as data, so header rows are copied unchanged.
		writer.importExcel( path, FirstRowPolicy.ROW);
		
		bogusFile.delete();
		
		return true;
	}
	
	/** look up all hidden headers definitions for all sheets in the workbook
	 * @return
	 * @throws POIWrapperException
	 */
	private Map<String, String> lookupHidddenHeaders() throws POIWrapperException {
		int count = reader.getSheetCount();
		if ( count == 0 )
			return null;
		
		// The map is keyed by sheet name, so two sheets with the same name would keep only the
		// last one.
		Map<String, String> ret = new LinkedHashMap<String, String>(); // preseve the order of HiddenHeaders
		
		for ( int i = 0; i < count; i++ ) {
			Sheet sh = reader.getSheet(i);
			if ( sh != null ) {
				String hiddenHeaders = reader.getSavedHiddenColumnString(sh);
				ret.put(sh.getSheetName(), hiddenHeaders);
			}
		}
		
		return ret;
	}
	
	/** loads the datatable from the location matching the version being converted from
	 * @return false if there is no datatable to load
	 * @throws POIWrapperException 
	 */
	private boolean initReader() throws POIWrapperException {	
		File f;
		if ( convFrom == vers.v9_3 ) {
			f = new File(m_scriptFolder, "datatable.xls");
		} else if ( convFrom == vers.v12_1) {
			f = new File(m_scriptFolder, "resources");
			if ( !f.exists() ) {
				return false;
			} else {
				f = new File( f, "datatable.xls");
			}
		} else {
			return false; // need to signal, cant be here, should be handled before
		}
		
		if (!f.exists()){
			return false; //Its a no op
		}
		reader = new Excel( f.getAbsolutePath() , Excel.FileMode.R );
		return true;
	}
}
