package oracle.oats.scripting.modules.utilities.api.internal.sql;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.oats.scripting.modules.utilities.api.exceptions.SQLServiceException;
import oracle.oats.scripting.modules.utilities.api.internal.i18n.UtilitiesResources;
import oracle.oats.scripting.modules.utilities.api.sql.SQLService;
import oracle.oats.utilities.FileUtility;

/**
 * A LOB value saved to a local file and referenced by a {{lob.row.column}} variable name
 */
public class LOBResourceFile{
	/**
	 * Names take the form {{lob.row.column}}; for row 3, column NAME the name is {{lob.3.NAME}}.
	 */
	private static final String VARIABLES_SEP = ".";
	private static final String VARIABLES_SUFFIX = "}}";
	private static final String VARIABLES_SHORT = "lob";
	private static final String VARIABLES_PROFIX = "{{";
	private static final String DEFAULT_CHARSET = "UTF-8";
	private SQLService.LOBType m_lobType;
	private File m_file;
	private String m_varname;
	/**
	 * Set only for CLOBs created here; stays null for BLOBs and for instances from the public
	 * constructor.
	 */
	private String m_charset;
	
	/**
	 * Leaves the variable name and charset unset, so reading or updating a CLOB built this way has
	 * no charset to use.
	 */
	public LOBResourceFile(File resourceFile, SQLService.LOBType type){
		m_file = resourceFile;
		m_lobType = type;
	}
	
	/**
	 * @return the lobType
	 */
	public SQLService.LOBType getType() {
		return m_lobType;
	}

	/**
	 * BLOBs come back as the raw file bytes; CLOB and NCLOB come back as a String decoded with
	 * m_charset.
	 */
	public Object retrieveData() throws SQLServiceException{
		switch (m_lobType) {
		case BLOB:
			try {
				Object content = FileUtility.readBytesFromFile(m_file);
				return content;
			} catch (IOException e) {
				throw SQLServiceException.createReadLOBException(e.getMessage());
			}
		case CLOB:
		case NCLOB:
			try {
				byte[] content = FileUtility.readBytesFromFile(m_file);
				return new String(content, Charset.forName(m_charset));
			} catch (IOException e) {
				throw SQLServiceException.createReadLOBException(e.getMessage());
			}
		}
		// Reached only for a LOB type not listed above.
		throw SQLServiceException.createReadLOBException(null);
	}
	
	/**
	 * Overwrites the whole saved file; the value must be a byte array for BLOB and a String for
	 * CLOB or NCLOB.
	 */
	public void updateData(Object newContent) throws SQLServiceException{
		switch (m_lobType) {
		case BLOB:
			if (!(newContent instanceof byte[]))
				throw SQLServiceException.createUpdateLOBException(UtilitiesResources.getLocalizedMessage(UtilitiesResources.LOB_EXCEPTION_BLOBDATATYPE));
			try {
				FileUtility.writeBytesToFile((byte[])newContent, m_file);
			} catch (IOException e) {
				throw SQLServiceException.createUpdateLOBException(e.getMessage());
			}
			break;
		case CLOB:
		case NCLOB:
			if (!(newContent instanceof String))
				throw SQLServiceException.createUpdateLOBException(UtilitiesResources.getLocalizedMessage(UtilitiesResources.LOB_EXCEPTION_CLOBDATATYPE));
			try {
				String str = (String)newContent;
				// Encoded with the same charset retrieveData decodes with, so a write followed by
				// a read returns the same text.
				byte[] bytes = str.getBytes(Charset.forName(m_charset));
				FileUtility.writeBytesToFile(bytes, m_file);
			} catch (IOException e) {
				throw SQLServiceException.createUpdateLOBException(e.getMessage());
			}
			break;
		default:
			throw SQLServiceException.createUpdateLOBException(UtilitiesResources.getLocalizedMessage(UtilitiesResources.LOB_EXCEPTION_UNKNOWNTYPE));
		}
	}
	
	/**
	 * Checks only the prefix "{{lob." and the suffix "}}"; row and column parts are not checked. A
	 * null name throws.
	 */
	public static boolean isValidLOBVariableName(String lobVariableName){
		if (!lobVariableName.startsWith(VARIABLES_PROFIX + VARIABLES_SHORT + VARIABLES_SEP) || !lobVariableName.endsWith(VARIABLES_SUFFIX))
			return false;
		return true;
	}
	
	/**
	 * Returns null for any value that is neither a Blob nor a Clob, so callers must check the
	 * result.
	 */
	public static LOBResourceFile createLOBResource(File lobResourceFileFolder , Object obj, int rowIndex, int columnIndex, String columnName) throws SQLServiceException{
		// A value that is both a Blob and a Clob is handled as a Blob.
		if (obj instanceof Blob){
			return createBlobResource(lobResourceFileFolder , (Blob)obj, rowIndex, columnIndex, columnName);
		}
		if (obj instanceof Clob){
			return createClobResource(lobResourceFileFolder ,(Clob)obj, rowIndex, columnIndex, columnName);
		}
		return null;
	}
	
	private static LOBResourceFile createBlobResource(File lobResourceFileFolder, Blob blob, int rowIndex, int columnIndex, String columnName) throws SQLServiceException{
		try {
			// The file is named by row and column index, so the same cell in a later result
			// overwrites the earlier file.
			File resourceFile = getResourceFilename(lobResourceFileFolder, rowIndex, columnIndex);
			FileUtility.writeBytesToFile(
					FileUtility.readBytesFromStream(blob.getBinaryStream()), resourceFile);
			LOBResourceFile lr = new LOBResourceFile(resourceFile,SQLService.LOBType.BLOB);
			// The variable name uses the column name while the file uses the column index, so two
			// names with the same column differ only in the file.
			lr.m_varname = getVarName(rowIndex,columnName);
			return lr;
		} catch (Exception e){
			throw SQLServiceException.createReadLOBException(e.getMessage());
		} 
	}
	/**
	 * @param rowIndex the row of the LOB value
	 * @param columnName the column of the LOB value
	 * @return the variable name in the form {{lob.row.column}}
	 */
	private static String getVarName(int rowIndex, String columnName) {
		return new StringBuilder(VARIABLES_PROFIX).append(VARIABLES_SHORT).append(VARIABLES_SEP).append(rowIndex).append(VARIABLES_SEP).append(columnName).append(VARIABLES_SUFFIX).toString();
	}
	
	/**
	 * Create the folder and the file lob.row.column inside it when they don't exist yet
	 *
	 * @param lobResourceFileFolder the folder to hold the file
	 * @param rowIndex the row of the LOB value
	 * @param columnIndex the column of the LOB value
	 * @return the resource file
	 * @throws IOException when the file cannot be created
	 */
	private static File getResourceFilename(File lobResourceFileFolder ,int rowIndex, int columnIndex) throws IOException {
		// mkdir creates one level only; if the parent is missing, file creation below fails with
		// an IOException.
		if (!lobResourceFileFolder.isDirectory()){
			lobResourceFileFolder.mkdir();
		}
		File filename = new File(new StringBuilder(lobResourceFileFolder.getAbsolutePath()).append(File.separator)
				.append(VARIABLES_SHORT).append(VARIABLES_SEP).append(rowIndex).append(VARIABLES_SEP).append(columnIndex).toString());
		// An existing file is reused as is and then overwritten by the caller.
		if (!filename.exists()){
			filename.createNewFile();
		}
		return filename;
	}

	/**
	 * Every CLOB, including NCLOB values, is saved as type CLOB in UTF-8.
	 */
	private static LOBResourceFile createClobResource(File lobResourceFileFolder ,Clob clob, int rowIndex, int columnIndex, String columnName) throws SQLServiceException{
		try{			
			StringBuffer strOut = new StringBuffer();
			BufferedReader reader = new BufferedReader(clob.getCharacterStream());
			try {
			  
				// Read character by character so line terminators are kept in the saved file.
				int ch;
				while ((ch = reader.read()) != -1)
					strOut.append((char) ch);
				File resourceFile = getResourceFilename(lobResourceFileFolder, rowIndex, columnIndex);
				
				String str = strOut.toString();
				byte[] bytes = str.getBytes(Charset.forName(DEFAULT_CHARSET));
				FileUtility.writeBytesToFile(bytes, resourceFile);
				LOBResourceFile lr = new LOBResourceFile(resourceFile,SQLService.LOBType.CLOB);
				lr.m_varname = getVarName(rowIndex,columnName);
				lr.m_charset = DEFAULT_CHARSET;
				return lr;
			} catch (Exception e) {
				throw SQLServiceException.createReadLOBException(e.getMessage());
			}finally {
				// Closes the reader on success and on failure; a close failure is caught by the
				// outer handler and turned into a read exception.
				reader.close();
			}
		} catch (Exception e){
			throw SQLServiceException.createReadLOBException(e.getMessage());
		} 
	}
	
	/**
	 * @return the varname
	 */
	public String getVariablesName() {
		return m_varname;
	}

	/**
	 * @return the file
	 */
	public File getSavedFile() {
		return m_file;
	}

	/**
	 * @return the charset that used read the lob resource file content entirlly.
	 */
	public String getCharset() {
		return m_charset;
	}

	/**
	 * Row and column names come from the result set's current position, so it must be on the row
	 * that holds obj.
	 */
	public static LOBResourceFile createLOBResource(File lobResourceFileFolder, Object obj, ResultSet rs,
			int columnIndex) throws SQLServiceException, SQLException {
		if (obj instanceof Blob){
			return createBlobResource(lobResourceFileFolder ,(Blob)obj, rs.getRow(), columnIndex, getProperColumnName(rs, columnIndex));
		}
		if (obj instanceof Clob){
			return createClobResource(lobResourceFileFolder , (Clob)obj, rs.getRow(), columnIndex, getProperColumnName(rs, columnIndex));
		}
		return null;
	}

	/**
	 * Column name made unique by appending _n when n earlier columns share the same name
	 *
	 * @param rs the result set
	 * @param columnIndex the column index
	 * @return the unique column name
	 * @throws SQLException 
	 */
	private static String getProperColumnName(ResultSet rs, int columnIndex) throws SQLException {
		// Column indexes are 1-based, as in JDBC.
		String properName = rs.getMetaData().getColumnName(columnIndex);
		int iExistSameColumnCount = 0;
		// Only earlier columns are counted: for columns ID, ID, ID the names are ID, ID_1 and
		// ID_2.
		for (int i = 1 ; i < columnIndex ;i++){
			if (properName.equals(rs.getMetaData().getColumnName(i))){
				iExistSameColumnCount++;
			}
		}
		if (iExistSameColumnCount !=0){
			properName += "_" + iExistSameColumnCount;
		}
		return properName;
	}
}
