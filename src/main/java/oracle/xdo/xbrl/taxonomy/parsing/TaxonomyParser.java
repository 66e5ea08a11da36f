/*
 * Unpacks a DTS zip archive, read from a file or from the zip_content column of xdo_dts, into the
 * upload directory, finds its unregistered schemas, registers each through XBRLView, links them to
 * the DTS row, registers the linkbases they refer to and records references between them.
 * scanZipFile writes the files and fills referenceMap with schema path to referred paths;
 * registerTaxonomy maps each path to its new pk, and registeReference resolves both ends of each
 * reference through that map. Each entry point first sets the dtsPk field used by the link
 * inserts, turns auto-commit off, commits or rolls back as one unit and restores the previous
 * auto-commit setting.
 */
package oracle.xdo.xbrl.taxonomy.parsing;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import oracle.xdo.xbrl.xbrlview.XBRLView;
import oracle.xdo.xbrl.xbrlview.common.XBRLViewException;

/**
  * This class does registering taxonomy work.
  * Mainly registering work are done in xbrlview package.
  */

public class TaxonomyParser {
	/*uncompress DTS file, the DTS archive files are stored here. */
	private String DIRECTORY = "/temp/";
	/**
	 * Size in bytes of both the copy buffer and the output buffer used when writing zip entries to
	 * disk.
	 */
	private static int BUF_SIZE = 10 * 1024;
	/**
	 * Shared by every database step; its transaction is committed or rolled back only by the
	 * public entry points, not by the helpers.
	 */
	Connection conn = null;
	/**
	 * Bound into every xdo_dts_taxonomy_links insert, so it must be set before any taxonomy is
	 * registered.
	 */
	String dtsPk = null;
	XBRLView xbrlview = null;
	/**
	 * When null, writeLog does nothing.
	 */
	String logFileName = null;

	/**
	 * Delegates all setup to the four-argument constructor, then turns logging on.
	 */
	public TaxonomyParser(Connection dbconn,
		int user_pk,
		int resp_pk,
		String UPLOAD_DIR,
		String logFileName)
		throws Exception {
		this(dbconn, user_pk, resp_pk, UPLOAD_DIR);

		this.logFileName = logFileName;
	}
	/**
	 * A null dbconn makes initDataBase open a connection; if that also leaves conn null,
	 * construction fails instead of producing a parser without a database. UPLOAD_DIR replaces the
	 * default directory and must be the same prefix that later paths start with, because
	 * registration strips DIRECTORY.length() characters and updateTaxonomyInformation matches it
	 * as a name prefix.
	 */
	public TaxonomyParser(Connection dbconn,
							int user_pk,
							int resp_pk,
							String UPLOAD_DIR)
			throws Exception {
		conn = dbconn ;
		if (conn == null) {
			initDataBase();
			if (conn == null)
				throw new Exception("Database connection could not be established.");
		}
		this.DIRECTORY = UPLOAD_DIR ;
		xbrlview = new XBRLView(conn, user_pk, resp_pk,"http://oracle","2.1");
	}

	/**
	 * Loads the thin JDBC driver and connects with fixed settings, with auto-commit off; any
	 * failure is swallowed and leaves conn null, which the constructor then reports.
	 */
	private void initDataBase() {
		String driver = "oracle.jdbc.driver.OracleDriver";
		try {
			Class.forName(driver);
			String dbDriver =
				"jdbc:oracle:thin:@" + "dbhost.example" + ":" + "1521" + ":" + "VIS";
			conn =
				java.sql.DriverManager.getConnection(dbDriver, "apps", "<password>");
			conn.setAutoCommit(false);
		} catch (java.lang.ClassNotFoundException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Commits pending work before closing; errors during either step are ignored.
	 */
	private void conn_clear() {
		if (conn != null) {
			try {
				conn.commit();
				conn.close();
			} catch (Exception ex) {
			}
		}
	}

   /**
    * register a DTS
    * @param dtsPk  Primary key of the DTS to register
    * @return  number of taxonomies found in the DTS.
    */
	public Integer parseDTS(String dtsPk) throws Exception {
		// The count comes from dtsRead, which reports the size of the schema list found in the
		// last archive row read, or 0 when no row matched.
		int errNum = dtsRead(dtsPk);
		return new Integer(errNum);
	}

	/**
	 * Same pipeline as dtsRead, but the archive comes from a file on disk. The order matters:
	 * taxonomies must be registered before linkbases, because linkbase lookup reads the file_path
	 * written during registration, and references need the path-to-pk map that registration fills.
	 */
	public void parseDTS(String zip_file_name, String dtsPk) {
		this.dtsPk = dtsPk ;
		boolean autoCommit = false ;
		FileInputStream fis = null;
		try {
			// The caller's auto-commit mode is saved here and restored in the finally block,
			// whatever the outcome.
			autoCommit = conn.getAutoCommit();
			conn.setAutoCommit(false);
			
			fis = new java.io.FileInputStream(zip_file_name);
		
			Map referenceMap = new java.util.HashMap();
			Map tempTaxonomyPk= new java.util.HashMap();
			ArrayList taxList=scanZipFile(fis, referenceMap);
			writeLog("begin reister Taxonomy:");
			// Returns null when no schema was registered; registerLinkbase treats null as nothing
			// to do.
			ArrayList taxonomyPks= registerTaxonomy(taxList, tempTaxonomyPk);
			writeLog("begin reister Linkbase:");
			registerLinkbase(taxonomyPks,conn);
			// Only writes the referenced files to the log; it changes no data.
			printReference(referenceMap, tempTaxonomyPk);
			registeReference(referenceMap, tempTaxonomyPk);
			conn.commit();
		} catch (Exception e) {
			writeLog(e.getMessage());			
			try {
				conn.rollback();
			} catch (Exception ex) {
			}	
			// Any failure in any step undoes the whole DTS, then is rethrown unchecked with the
			// original as cause.
			throw new RuntimeException("DTS registration failed: " + e.getMessage(), e);
		} finally {
			try {
				if (fis != null)
					fis.close();
			} catch (Exception ex) {
			}
			try {
				conn.setAutoCommit(autoCommit);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Registers the archive's schemas through the one-argument overload, which only calls
	 * XBRLView. It inserts no DTS links, registers no linkbases and records no references. Errors
	 * roll back silently and nothing is rethrown.
	 */
	public void dtsJava(String dtsPk) {		
		this.dtsPk = dtsPk;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		int number = 0;
		boolean autoCommit = false;
		try {
			autoCommit = conn.getAutoCommit();
			conn.setAutoCommit(false);

			stmt = conn.prepareStatement("SELECT * FROM xdo_dts WHERE xdo_dts_pk=?");
			stmt.setString(1, dtsPk);
			rs = stmt.executeQuery();
			while (rs.next()) {
				InputStream fs = rs.getBinaryStream("zip_content");
				Map referenceMap = new java.util.HashMap();
				Map tempTaxonomyPk= new java.util.HashMap();
				// Despite the name, this list holds schema file paths, not primary keys.
				ArrayList taxonomyPks=scanZipFile(fs, referenceMap);
				registerTaxonomy(taxonomyPks);
			}
			rs.close();
			conn.commit();
		} catch (Exception ex) {
			try {
				conn.rollback();
			} catch (Exception e) {
			}
		} finally {
			try {
				if(rs!=null)
					rs.close();
				stmt.close();
			} catch (Exception e) {
			}
			try {
				conn.setAutoCommit(autoCommit);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * read the dts file and do some parsing work.
	* @param dtsPk  Primary key of the DTS to parse.
	* @return   number of taxonomies found in the DTS
		 */
	public int dtsRead(String dtsPk) throws Exception {
		// Unlike parseDTS(file, pk), this variant also rewrites the names and URLs of the linked
		// taxonomies, and it rethrows failures as they are.
		this.dtsPk = dtsPk;
		boolean autoCommit = false;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		int number = 0;
		try {
			autoCommit = conn.getAutoCommit();
			conn.setAutoCommit(false);

			stmt = conn.prepareStatement("SELECT * FROM xdo_dts WHERE xdo_dts_pk=?");
			stmt.setString(1, dtsPk);
			rs = stmt.executeQuery();
			ArrayList listTaxonomies = null;
			// Each matching row is processed and committed on its own, so an error in a later row
			// rolls back only that row's work.
			while (rs.next()) {
				InputStream fs = rs.getBinaryStream("zip_content");
				Map referenceMap = new java.util.HashMap();
				Map tempTaxonomyPk= new java.util.HashMap();
				listTaxonomies=scanZipFile(fs, referenceMap);

				// registerTaxonomy returns the new pks, which registerLinkbase consumes.
				// updateTaxonomyInformation must run after the link rows exist, because both of
				// its updates select taxonomies through xdo_dts_taxonomy_links.
				registerLinkbase(registerTaxonomy(listTaxonomies, tempTaxonomyPk),conn);
				updateTaxonomyInformation(dtsPk,
											DIRECTORY,
											conn);
				registeReference(referenceMap, tempTaxonomyPk);
				conn.commit();
			}
			// Counts only the last row's schemas; stays 0 if no row matched or the archive held no
			// .xsd file.
			if (listTaxonomies != null)
				number = listTaxonomies.size();
		} catch (Exception ex) {
			try {
				conn.rollback();
			} catch (Exception e) {
			}
			// The rollback has already run, so the caller sees the original exception with nothing
			// of this DTS left in the database.
			throw ex;
		} finally {
			try {
				rs.close();
				stmt.close();
				conn.setAutoCommit(autoCommit);
			} catch (Exception e) {
			}
		}
		return number;
	}

		/**
		 * Unzip the DTS to the upload directory,
		 * and store all the used taxonomy  resultion information for registering taxonomy.
		 * @param fs  DTS file to be unzipped.
		 * @param referenceMap  storing taxonomy resultion information.
		 * @return  the import taxonomy list from <schemaLocation> of schema
		 */

		public java.util.ArrayList scanZipFile(InputStream fs, Map referenceMap)
			throws TaxonomyRegisterException {
			// Works in two passes: the first writes every entry to disk, and the second analyses
			// the .xsd files, so every file of the archive is present before any schema is
			// examined. Returns null when the archive holds no .xsd entry.
			ZipInputStream zipInput = null;
			try {
				zipInput = new ZipInputStream(fs);
				java.util.ArrayList schemaList = null;
				ImportedSchemaDAO ias = new ImportedSchemaDAO();
				java.util.ArrayList zipList = null;
				int nb = 0;
				ZipEntry entry;
				try {
					while ((entry = zipInput.getNextEntry()) != null) {
						/* do something to archive entries.*/
						if (zipList == null)
							zipList = new java.util.ArrayList();
						zipList.add(entry);
						String entryName = entry.getName();
						// Splits at the last '/': "a/b/c.xsd" gives dirPrefix "a/b/" and
						// realFileName "c.xsd"; a top-level "c.xsd" gives "" and "c.xsd"; a
						// directory entry "a/b/" gives an empty file name, so file names the
						// directory itself.
						String dirPrefix =
							entryName.substring(0, entryName.lastIndexOf('/') + 1);
						String realFileName =
							entryName.substring(entryName.lastIndexOf('/') + 1);
						java.io.File dir = new java.io.File(DIRECTORY, dirPrefix);
						/*create a dummy directory to test whether the entry is a file*/
						java.io.File file = new java.io.File(dir, realFileName);
						java.io.File baseDir = new java.io.File(DIRECTORY, "");
						// Canonical paths resolve ".." segments, so an entry such as "../x.xsd"
						// that would land outside DIRECTORY stops the whole scan before anything
						// is written for it.
						if (!isInsideDirectory(baseDir, dir)
							|| !isInsideDirectory(baseDir, file))
							throw new TaxonomyRegisterException(
								"DTS zip entry outside upload directory: "
								+ entryName);
						/*create the directory */
						dir.mkdirs();

						int len = (int) entry.getSize();
						/* Maybe it's a dir which has no name */
						if (!file.isDirectory()) {

							/* Write the entry content to the file */
							java.io.FileOutputStream fos = new java.io.FileOutputStream(file);
							try {
								BufferedOutputStream bos =
									new BufferedOutputStream(fos, BUF_SIZE);
								byte[] buffer = new byte[BUF_SIZE];
								int j;
								// The read returns -1 at the end of the current entry, not at the
								// end of the archive, so each file receives exactly its own bytes.
								while ((j = zipInput.read(buffer, 0, BUF_SIZE)) != -1) {
									bos.write(buffer, 0, j);
								}
								bos.flush();
							} finally {
								fos.close();
							}
						}
					}
					/* an archive without entries is rejected */
					if (zipList == null)
						throw new TaxonomyRegisterException(
							"DTS zip uncompress  failed.");
				} catch (IOException e) {
					// An I/O error while reading or writing entries fails the scan; files already
					// written stay on disk.
					throw new TaxonomyRegisterException(
						"DTS zip uncompress  failed."
						+ e.getMessage());
				}

				// Entries are revisited from the list kept in the first pass, because a
				// ZipInputStream can be read only once.
				if (zipList != null) {
					for (int k = 0; k < zipList.size(); k++) {
						try {
							entry = (ZipEntry) zipList.get(k);
							if (entry == null)
								break;
							String entryName = entry.getName();
							String dirPrefix =
								entryName.substring(0, entryName.lastIndexOf('/') + 1);
							String realFileName =
								entryName.substring(entryName.lastIndexOf('/') + 1);
							java.io.File dir = new java.io.File(DIRECTORY, dirPrefix);
							dir.mkdirs();
							java.io.File file = new java.io.File(dir, realFileName);

							/* Maybe it's a directory which has no name! */
							if (!file.isDirectory()) {
								// With DIRECTORY "/up/" and entry "a/c.xsd", the base is "/up/a/"
								// and the result is "/up/a/c.xsd"; these strings later become the
								// keys of the path-to-pk map.
								String fullPath =
									getFullPath(DIRECTORY + dirPrefix, realFileName);

								/* Only deal with schema ! */
								if (realFileName.endsWith(".xsd")) {
									try {
										if (schemaList == null)
											schemaList = new java.util.ArrayList();
										// Appends the schemas still to be registered to schemaList
										// and records which files each one refers to in
										// referenceMap.
										ias.findAllUnrgstedImportedSchema(
											fullPath,
											schemaList,
											referenceMap,
											conn);
									} catch (Exception e) {
										throw new TaxonomyRegisterException(
											"Import taxonomy files analysis fails."
											+ e.getMessage());
									}
								} //xsd
							} //file
						} catch (Exception e) {
							throw new TaxonomyRegisterException(
								"taxonomy file open failed."
								+ e.getMessage());
						}
					}
				} //ziplist != null
				zipInput.close();
				return schemaList;
			} catch (Exception ex) {
				try {
					if (zipInput != null)
						zipInput.close();
				} catch (Exception e) {
				}
				// Every failure, including those raised above, reaches the caller with this prefix
				// added to its message.
				throw new TaxonomyRegisterException(
					"DTS zip file open failed."
					+ ex.getMessage());
			}
		}

	/**
	 * Appending the separator before the prefix test keeps a sibling such as "/upload/x" from
	 * passing as inside "/up"; the base itself also counts as inside.
	 */
	private static boolean isInsideDirectory(File base, File file)
		throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		if (filePath.equals(basePath))
			return true;
		if (!basePath.endsWith(File.separator))
			basePath = basePath + File.separator;
		return filePath.startsWith(basePath);
	}

	/* After file is decompressed, file is to be inserted into database*/
	void makeDtsTempFileBlob(String fileName) {
		// Inserts a row keyed by the file path with an empty blob, then fills the blob from a
		// stream of the file's bytes in a second statement. Failures are ignored.
		String insertStmt =
			"INSERT INTO gl.DTS_TEMP_test_blob VALUES(:1,empty_blob())";
		String updateStmt =
			"UPDATE gl.DTS_TEMP_test_blob  SET CONTENT=:1 WHERE FILE_PATH=:2";
		PreparedStatement ps = null;
		BufferedReader fr = null;
		BufferedInputStream fr2 = null;
		try {
			ps = conn.prepareStatement(insertStmt);

			Object blobContent = null;
			String lineSeparator = System.getProperty("line.separator");

			fr = new BufferedReader(new FileReader(fileName));
			String strLine;
			String fileAllContent = "";

			StringBuffer sb = new StringBuffer();
			while ((strLine = fr.readLine()) != null) {
				sb.append(strLine);
				sb.append(lineSeparator);
			}

			File file = new File(fileName);
			fr2 =
				new BufferedInputStream(new FileInputStream(file));

			ps.setString(1, fileName);
			ps.executeUpdate();
			ps.close();

			ps = conn.prepareStatement(updateStmt);

			ps.setBinaryStream(1, fr2, (int) file.length());
			ps.setString(2, fileName);
			ps.execute();
			ps.close();

		} catch (Exception ex) {
		} finally {
			try {
				if (fr != null)
					fr.close();
			} catch (Exception ex) {
			}
			try {
				if (fr2 != null)
					fr2.close();
			} catch (Exception ex) {
			}
			try {
				ps.close();

			} catch (Exception ex) {
			}
		}

	}

	/**
	 * Returns the linkbaseRef hrefs of every taxonomy linked to the DTS; returns null when there
	 * are none or the query fails.
	 */
	private ArrayList getLinkbaseLists(String dtsPk, Connection conn) {
		String str =
			"select tax_v.linkbaseRef_href from xdo.xdo_dts_taxonomy_links lk,xdo.xdo_taxonomies tax ,xdo_taxonomy_linkbaseref tax_v"
				+ " where lk.taxonomy_pk=tax.taxonomy_pk"
				+ " and tax_v.taxonomy_pk =lk.taxonomy_pk and lk.xdo_dts_pk=?";
		PreparedStatement st = null;
		ResultSet rs = null;
		ArrayList list = null;
		try {
			st = conn.prepareStatement(str);
			st.setString(1, dtsPk);
			rs = st.executeQuery();
			while (rs.next()) {
				if (list == null)
					list = new java.util.ArrayList();
				list.add(rs.getString(1));
			}
			rs.close();
		} catch (Exception ex) {
			return null;
		} finally {
			try {
				if(rs!=null)
					rs.close();
				st.close();
			} catch (Exception e) {
			}
		}

		return list;
	}

	/**
	 * Each path that registers is added to the result and mapped to its pk as a Long under the
	 * exact same path string; registeReference later looks up both ends of a reference with these
	 * keys. The filename passed on is the part after the last '/'.
	 */
	private ArrayList registerTaxonomy(ArrayList taxList, Map tempTaxonomyPk) throws Exception{
		ArrayList result = null;
		if (taxList != null) {
			for (int i = 0; i < taxList.size(); i++) {
				String pkStr = (String)taxList.get(i);				
				String filename = pkStr.substring(pkStr.lastIndexOf('/') + 1) ;
				String taxonomyPk = registerTaxonomy(pkStr, filename, "2.1", conn);
				if (taxonomyPk != null) {
					if (result == null)
						result = new ArrayList();					
					result.add(taxonomyPk);
					tempTaxonomyPk.put(pkStr , new Long(taxonomyPk));
				}
			}
		} //taxlist
		return result;
	}
	
	/**
	 * registering one taxonomy into the database.
	 * @path  taxonomy file path.
	 * @return String  taxonomy_pk
	 */
	private String registerTaxonomy(String path) {
		// Returns the XBRLView pk as a string, or null on any failure; only XBRLView errors are
		// logged.
		java.sql.CallableStatement cs = null;
		int taxonomy_pk = 0;
		try {			
			taxonomy_pk = xbrlview.registerTaxonomy(path);	
										
		} catch (XBRLViewException te) {
			writeLog(path + "failed " + te.toString());
			return null;
		} catch (Exception ex) {
			return null;
		}
		return (new Integer(taxonomy_pk)).toString();
	}
	/**
	 * Paths that fail to register are left out, and the result is null when none succeeds.
	 */
	private ArrayList registerTaxonomy(ArrayList taxList)  {
		ArrayList result = null;
		String fileName=null;
		for (int i = 0; i < taxList.size(); i++) {
			String pkStr = (String)taxList.get(i);				
			int lastIndex =pkStr.lastIndexOf('/');
			fileName = pkStr.substring(lastIndex + 1);			
			pkStr = registerTaxonomy(pkStr);
			if (pkStr != null) {
				if (result == null)
					result = new ArrayList();
				result.add(pkStr);
			}
		}
		return result;
	}

	/**
	 * registering one taxonomy into the database.
	 * @path  taxonomy file path.
	 * @fileName name of the taxonomy 
	 * @version  "2.1" to reserve field.
	 * @conn  db connection 
	 * @return String  taxonomy_pk
	 */
	private String registerTaxonomy(String path,
		String fileName,
		String version,
		Connection conn)
		throws Exception {

			
		String taxonomy_pk = null;
		String strFile =path.substring(DIRECTORY.length());
		writeLog("registering taxonomy:"+path );
		CallableStatement cs = null;		
		try {			
			// After XBRLView registers the file, one PL/SQL block links the pk to the current DTS
			// and stores the full path as file_path, which registerLinkbase later uses to resolve
			// relative hrefs.
			int pk=xbrlview.registerTaxonomy(path);						
			taxonomy_pk = (new Integer(pk)).toString();			
			cs =
				conn.prepareCall(
"DECLARE                                                     v_taxonomy_pk    number;                                BEGIN                                                       insert into xdo.xdo_dts_taxonomy_links                         (xdo_dts_pk, taxonomy_pk)                                values                                                      (:1, :2);                                   update xdo.xdo_taxonomies set file_path=:3                 where taxonomy_pk="+pk+";" +
			"END;                                                      ");
			cs.setString(1, dtsPk);
			cs.setString(2, taxonomy_pk);
			cs.setString(3, path);
			cs.execute();
			

		} catch (XBRLViewException te) {
			// Takes the text between the last "<Error name>: " marker and the last "<Error
			// message>:" marker. For "...<Error name>: TAXONOMY_REGISTERED_ERR <Error message>:
			// ... Taxonomy_PK=42", errMessage trims to "TAXONOMY_REGISTERED_ERR". A message
			// missing either marker throws from substring.
			String errMessage =
				te
					.getMessage()
					.substring(
						te.getMessage().lastIndexOf("<Error name>")
							+ "<Error name>: ".length(),
						te.getMessage().lastIndexOf("<Error message>:"));
			
			/* an already registered taxonomy is only linked to the DTS */
			if (errMessage.trim().equals("TAXONOMY_REGISTERED_ERR")) {
				CallableStatement linkCs = null;
				try {
					// Everything after the last "Taxonomy_PK=" is used as the pk, "42" in the
					// example above, and the existing taxonomy is then linked to this DTS like a
					// new one.
					taxonomy_pk =
						te.getMessage().substring(
							te.getMessage().lastIndexOf("Taxonomy_PK="))
							.substring("Taxonomy_PK=".length());

					linkCs =
						conn.prepareCall(
"DECLARE                                                     v_taxonomy_pk    number;                                BEGIN                                                       insert into xdo.xdo_dts_taxonomy_links                         (xdo_dts_pk, taxonomy_pk)                                values                                                      (:1, :2);                                   update xdo.xdo_taxonomies set file_path=:3                 where taxonomy_pk="+taxonomy_pk+";" +
			"END;                                                      ");
					linkCs.setString(1, dtsPk);
					linkCs.setString(2, taxonomy_pk);
					linkCs.setString(3, path);
					linkCs.execute();
					linkCs.close();
				} catch (Exception ex2) {
					writeLog(
						"Taxonomy :"
							+ path
							+ "registering failed: "
							+ ex2.toString());
				} finally {
					try {
						linkCs.close();
					} catch (Exception ex3) {
					}
				}
				return taxonomy_pk;
			}
				writeLog(
					"Taxonomy :"
						+ path
						+ "  registering failed: "
						+ te.toString());
						// Any other XBRLView error propagates, which makes the calling entry point
						// roll back the whole DTS.
						throw te;
			
			
		} catch (Exception ex) {
			writeLog(
				"Taxonomy :"
					+ path
					+ "registering failed: "
					+ ex.toString());
			throw ex;
		} finally {
			try {
				if (cs != null)
					cs.close();

			} catch (Exception ex) {
			}
		}

		return taxonomy_pk;
	}
	/**
	 * A null list means nothing was registered and is a no-op.
	 */
	private void registerLinkbase(ArrayList taxonomyPks, Connection conn){
		String taxonomyPk=null;
		if(taxonomyPks==null)
			return;
		for(int i=0;i<taxonomyPks.size();i++){
			taxonomyPk=(String)taxonomyPks.get(i);
			registerLinkbase(taxonomyPk,conn);		
		}		
	}
	/**
	 * Each href is resolved against the directory of the stored file_path: file "/up/a/c.xsd" with
	 * href "c-lab.xml" gives "/up/a/c-lab.xml". An XBRLView error for one linkbase is logged and
	 * skipped, but any other failure in the query or path building aborts with an unchecked
	 * exception.
	 */
	private void registerLinkbase(String taxonomyPk, Connection conn){
		writeLog("Registering linkbase, taxonomyPk:" + taxonomyPk );
		
		String tax_pk =
			"      select tax.targetnamespace, tax.file_path, tax_v.linkbaseRef_href         from xdo.xdo_taxonomies tax, xdo_taxonomy_linkbaseref tax_v            where tax.taxonomy_pk = tax_v.taxonomy_pk                                 and tax.taxonomy_pk =" + taxonomyPk;
		Statement st = null;
		ResultSet rs = null;
		try {
			st = conn.createStatement();
			rs = st.executeQuery(tax_pk);
			while (rs.next()) {
				String namespace = rs.getString("targetnamespace");
				String file =rs.getString("file_path");
				String href = rs.getString("linkbaseRef_href");
				String strfile = 
					file.substring(0,file.lastIndexOf("/") + 1) +href;

				try {
					writeLog("namespace:"+namespace
									+" file:"+strfile);
					xbrlview.registerLinkbase(namespace, strfile);
				} catch (XBRLViewException tewarn) {
					/* a failed linkbase is logged and skipped */
					writeLog("namespace:"+namespace
								+"linkbase:"
								+strfile
								+"failed "
								+ tewarn.toString());
				}
              
			}
		} catch (Exception ex) {
			writeLog("Registering linkbase failed, taxonomyPk:" + taxonomyPk + " " + ex.toString());
			throw new RuntimeException(ex);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				st.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Stops the entire loop, not just the current key, at the first key whose list is null.
	 */
	private void printReference(Map referenceMap,Map taxonomyPkMap){
		ArrayList str = null;
		for (String key : (Set<String>) referenceMap.keySet()) {
			str=(ArrayList)referenceMap.get(key);
			
			if(str==null)
				return;
			for(int i=0;i<str.size();i++){
				String file=(String)str.get(i);
				writeLog("--"+file);
			}
		}
	}
	/**
	 * Records a reference only when both the referencing and the referred path were registered in
	 * this run; other pairs are skipped silently. A failed pair is logged and the loop goes on,
	 * while a null list ends the loop for all remaining keys.
	 */
	private void registeReference(Map referenceMap,Map taxonomyPkMap)
	{
		if(referenceMap==null ||taxonomyPkMap==null)
			return;
		ArrayList str = null;
		for (String key : (Set<String>) referenceMap.keySet()) {
			str=(ArrayList)referenceMap.get(key);
			if(str==null)
				return;
			for(int i=0;i<str.size();i++){
				String referred_file=(String)str.get(i);
				if( taxonomyPkMap.get(key)!=null && taxonomyPkMap.get(referred_file)!=null){
					try{
						registeReference(key,
						((Long)taxonomyPkMap.get(key)).toString(),
						referred_file,
						((Long)taxonomyPkMap.get(referred_file)).toString(),
						conn);
					}catch(Exception ex){
						writeLog(ex.getMessage());
					}
				}
			}	
		}
			
	}
	
	private void registeReference(String referenceFile,
							String referenceTaxonomyPk,
							String referredFile,
							String referredTaxonomyPk,
							Connection conn) throws TaxonomyRegisterException{
		// Counts existing rows for the pair and inserts only when there are none, so registering
		// the same DTS again adds no duplicates; each new row takes its session_id from a
		// sequence.
		String str = 
			"DECLARE\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t    v_taxonomy_pk        number(28);                             v_import_taxonomy_pk number(28);                             v_taxonomy_pk_tmp  number(28):=-1;                         begin                                                          select count( taxonomy_pk )                                 \t\t\t\t\t\t\t    into v_taxonomy_pk_tmp                                              from xdo.xdo_taxonomy_references rf                                   where rf.taxonomy_pk = :1                                  and rf.REFERRED_TAXONOMY_PK = :2;                                                                                    if (v_taxonomy_pk_tmp = 0) then                                                                                                          insert into xdo.xdo_taxonomy_references                                  (taxonomy_pk, REFERRED_TAXONOMY_PK, session_id)       values                                                                (:3, :4,  XDO_XBRL_SESSION_ID_S.Nextval); end if;    end;                                                        ";
		 
		CallableStatement st=null;
		try{
			st=conn.prepareCall(str);
			// The same two pks are bound twice, first for the count query and then for the insert.
			st.setString(1, referenceTaxonomyPk);
			st.setString(2, referredTaxonomyPk);
			st.setString(3, referenceTaxonomyPk);
			st.setString(4, referredTaxonomyPk);
			st.execute();
			st.close();			
		}catch(Exception ex){
			writeLog(str);
			writeLog(ex.getMessage());
			throw new TaxonomyRegisterException("register reference error!"+ex.getMessage());
		} finally {
			try{
				st.close();	
			}catch(Exception ex2){
			}
		}		
	}
	/**
	  * compute a full path filename from a base path and a path.
	  *
	  * @param xmlPath base path; everything after its last '/' is ignored
	  * @param schemaLocation path relative to xmlPath, may start with "../" parts
	  */
	static String getFullPath(String xmlPath, String schemaLocation) {
		// Each leading ".." removes one directory from the base. For base "/up/a/b/" and
		// "../../c.xsd", the first ".." gives "/up/a" and the second gives "/up", with nb = 6.
		// Then substring(5) keeps "/c.xsd", so the result is "/up/c.xsd". A path without leading
		// ".." is simply appended to the base directory.
		String before_slash_xmlPath = null;
		if (xmlPath.endsWith("/")) {
			before_slash_xmlPath = xmlPath;
		} else {
			// A base without a trailing '/' loses its last segment: "/up/a/x.xsd" becomes
			// "/up/a/".
			before_slash_xmlPath =
				xmlPath.substring(0, xmlPath.lastIndexOf("/") + 1);
		}
		java.util.StringTokenizer uriSep =
			new java.util.StringTokenizer(schemaLocation, File.separator);
		String result = "";
		java.util.StringTokenizer tkn =
			new java.util.StringTokenizer(schemaLocation, "/");
		int nb = 0;
		while (tkn.hasMoreTokens()) {
			String token = tkn.nextToken();
			if (token.equals("..")) {
				before_slash_xmlPath =
					before_slash_xmlPath.substring(
						0,
						before_slash_xmlPath.length() - 1);
				before_slash_xmlPath =
					before_slash_xmlPath.substring(
						0,
						before_slash_xmlPath.lastIndexOf("/"));
				nb += ("../").length();
			} else
				break;
		}

		if (nb != 0)
			result=before_slash_xmlPath+ schemaLocation.substring(nb-1);			
		else{
			result=before_slash_xmlPath+ schemaLocation;
		}
		return result;
	}

	/*
	update sql for setting user_defined_name and original_loc_url
	 * */
	private void updateTaxonomyInformation(String dtsPk,
								String dir,
								Connection conn)throws TaxonomyRegisterException{
		// The first update strips the directory prefix from user_defined_name for the DTS's
		// taxonomies whose names start with dir. With dir "/up/" (length 4), "/up/a/c.xsd" becomes
		// SUBSTR(name, 5) = "a/c.xsd". The database treats SUBSTR position 0 as 1, so the prefix
		// test compares the first dir.length() characters. The second update sets original_loc_url
		// to the target namespace, "/" and the taxonomy file name.
		int fromIndex=dir.length()+1;
		String user_defined=													   
	   "   update xdo_taxonomies                                                              set user_defined_name = SUBSTR(user_defined_name, ?)     "+                                              
	   "       where                                                                 "+
	   "       ( taxonomy_pk in                                                      "+
	   "        (select taxonomy_pk from xdo_dts_taxonomy_links where xdo_dts_pk = ?)"+
	   "        and                                                                  "+
	   "        SUBSTR(user_defined_name,0,?)=?                      "+
	   "        )                                                                    "    ;
	   				   
		String orignloc_url=
		"update xdo_taxonomies w                                                   set w.original_loc_url = CONCAT(w.targetnamespace,                                                     concat('/', w.taxonomy_file_name))\t where w.taxonomy_pk in                                                  (select taxonomy_pk from xdo_dts_taxonomy_links where xdo_dts_pk = ?)";
	   
		PreparedStatement st = null;
		try{
			st = conn.prepareStatement(user_defined);
			st.setInt(1, fromIndex);
			st.setString(2, dtsPk);
			st.setInt(3, dir.length());
			st.setString(4, dir);
			st.execute();
			st.close();
			st = conn.prepareStatement(orignloc_url);
			st.setString(1, dtsPk);
			st.execute();
		}catch(Exception ex){
			throw new TaxonomyRegisterException("Database Error:" + ex.getMessage());
		}finally{
			try{
				st.close();	
			}catch(Exception ex){
			}
		}
	}

       /**
        * Sample run: a null connection makes the constructor connect on its own, the upload
        * directory is empty, and the archive is parsed under DTS pk "62" before the connection is
        * committed and closed.
        */
       public static void main(String args[])
       {
	   try {
	       TaxonomyParser tp = new TaxonomyParser(null,1,1,"");
	       tp.parseDTS("D:\\taxonomy\\a\\Animal.zip","62");
	       tp.conn_clear();
	       
	   } catch (Exception e) {
	   }
       }

	/**
	 * Setting null turns logging off; any other name makes later messages append to that file.
	 */
	public void setLogFile(String s){
			logFileName = s;
	}

	/**
	 * Reopens the file in append mode for every message and closes it again, so the log survives a
	 * failure in between; write errors are ignored.
	 */
	private void writeLog(String s){
		if( logFileName != null){
			try{
				java.io.FileWriter f = new java.io.FileWriter(logFileName ,true);
				f.write(s);			
				f.write("\n");			
				f.flush();	
				f.close();					
			}catch(Exception ex){						
			}				
		}						
	}					


}
