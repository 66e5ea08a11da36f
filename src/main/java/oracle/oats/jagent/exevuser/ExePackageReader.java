package oracle.oats.jagent.exevuser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.jagent.exevuser.script.ExeScript;
import oracle.oats.runitem.ResourceFile;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.runitem.packageReader.IPackageReader;
import oracle.oats.runitem.packageReader.PackageReaderException;
import oracle.oats.utilities.FileUtility;

import org.apache.log4j.Logger;

/**
 * Reads a zipped script package: extracts its entries into the current working folder and builds
 * an ExeScript from the package.xml entry.
 */
public class ExePackageReader implements IPackageReader {
	private static final String DEFAULT_TEST_DEFINITION_XML_FILE_NAME = "package.xml";
	private static final Logger m_logger = LoggerHelper.getLogger(ExePackageReader.class.getName());
	
	
	@Override
	// Create the ScriptPackage by unzipping the input file.
	public void loadPackage(ScriptPackage p, File packageFile) throws PackageReaderException {

		try {
			// Copy the package file to a temp location and read it from there as a zip file
			File tempFile = File.createTempFile(ExePackageReader.class.getSimpleName(), null);
			try {
				tempFile.deleteOnExit();

				FileUtility.copyFile(packageFile, tempFile, true);
	
				// The zip is opened on the temp copy, so the copy must outlive the ZipFile;
				// closing the zip comes before deleting the temp file.
				ZipFile zipFile = new ZipFile(tempFile);
				try {
					if (!addResourceFiles(p, zipFile)) {
						throw new PackageReaderException("Failed to extract all entries from package.");
					}
				} finally { 
					zipFile.close(); 
				}
			} finally { 
				// deleteOnExit above is a fallback in case this delete fails.
				tempFile.delete(); 
			}
			// Create the ExeScript object from package.xml
			ExeScript newScript = TestDefinitionXmlReader.createExeScriptFromXml(p.getResourceFile(DEFAULT_TEST_DEFINITION_XML_FILE_NAME));
			if (newScript == null) {
				m_logger.error("exescript is null");
				throw new PackageReaderException("No test steps found in package.");	
			}
			p.setRunItem(newScript);
	
		} catch (PackageReaderException e1) {
			throw e1;
		} catch (Exception e) {
			m_logger.error(new StringBuilder("Exception occurred loading agent script from a JAR: ").append(e.getMessage()).toString());
			throw new PackageReaderException("Exception occurred loading agent script from a JAR", e);
		} catch (Error e) {
			m_logger.error(new StringBuilder("Error occurred loading agent script from a JAR: ").append(e.getMessage()).toString());
			throw new PackageReaderException("Exception occurred loading agent script from a JAR", e);
		}
	}

	// Unzip the ZipEntries. Add each extracted file as a Resource File.
	private boolean addResourceFiles(ScriptPackage scriptPackage,ZipFile file) {

		try {
			Enumeration<? extends ZipEntry> enumer = file.entries();
			while (enumer.hasMoreElements()) {
				ZipEntry entry = enumer.nextElement();

				// Skip directory entries
				if (entry.isDirectory()) {
					if (m_logger.isDebugEnabled()) {
						m_logger.debug(new StringBuilder("addResourceFiles: Skipping directory entry ").append(entry.getName()).toString());
					}
					continue;
				}

				// Skip entries that have no data
				int entrySize = (int)entry.getSize();
				if (entrySize == 0) {
					continue;
				}

				// Skip classes and jars
				if(entry.getName().endsWith(".class") || entry.getName().endsWith(".jar")){
					continue;
				}

				// Skip entries that would be written outside the working folder
				if (!isInsideWorkingDir(entry.getName())) {
					m_logger.warn(new StringBuilder("addResourceFiles: Skipping entry outside the working folder ").append(entry.getName()).toString());
					continue;
				}
				if (m_logger.isDebugEnabled()) {
					m_logger.debug(new StringBuilder("Adding resource file ").append(entry.getName()).toString());
				}

				InputStream entryIS = file.getInputStream(entry);
				// Add files, with their folders
				try {
					FileUtility.writeFile(entryIS, new File(entry.getName()));
					scriptPackage.addResourceFile(entry.getName(), new ResourceFile(entry.getName(), new File(entry.getName())));
				} finally {
					entryIS.close();
				}
			}
		} catch (IOException e) {
			// Any I/O failure stops extraction midway; entries already written stay added and
			// loadPackage fails on the false result.
			m_logger.error("addResourceFiles: Exception occurred loading JAR", e);
			return false;
		}

		return true;
	}

	// Whether the given relative name resolves to a file inside the current working folder.
	private static boolean isInsideWorkingDir(String name) throws IOException {
		String basePath = new File(".").getCanonicalFile().getPath();
		// The trailing separator keeps a sibling folder such as "/work2" from passing as inside
		// "/work".
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		String targetPath = new File(name).getCanonicalFile().getPath();
		return targetPath.startsWith(prefix);
	}

}
