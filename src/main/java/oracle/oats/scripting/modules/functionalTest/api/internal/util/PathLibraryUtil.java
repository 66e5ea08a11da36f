/*
 * Locates and parses object path libraries, and converts between path descriptors and the variable
 * references that point at them. The first loadPathLibrary resolves a library file in one of three
 * places, chosen by the LibraryLocation and the script package's location type: the script folder,
 * the repository or an absolute path. It then hands a stream to PathLibraryPersistence and returns
 * its paths. A missing file and a parse failure both yield an empty list, while I/O errors from
 * opening or reading the file propagate. The variable helpers add and strip the obj. prefix around
 * alias and id names, using SegmentParser to build or read the segment text.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import oracle.oats.client.script.IAsset;
import oracle.oats.runitem.ScriptPackageFactory;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.ScriptPackage;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.basic.api.internal.transform.VariableSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.pathLibrary.PathLibraryPersistence;
import oracle.oats.scripting.modules.functionalTest.api.LibraryLocation;
import oracle.oats.utilities.FileUtility;

import org.apache.log4j.Logger;

public class PathLibraryUtil {
	/**
	 * Marks a script variable as an object path reference; getFullPathVariable prepends it and
	 * getVariableName strips it.
	 */
	public static final String OBJPATH_VARIABLE_PREFIX = "obj.";

	/**
	 * Folder name, below the script folder or the repository root, under which library files are
	 * looked up.
	 */
	public static final String PATH_LIBRARIES_FOLDER_NAME = "ObjectLibraries";

	static Logger logger = Logger.getLogger(PathLibraryUtil.class);

	/**
	 * Loads path libraries from a library file. For script libraries it is the
	 * 'ObjectLibraries' folder next to the script jwg.
	 * 
	 * @param location
	 * @param filePath
	 * @param vuser
	 * @return the loaded paths, or an empty list if the file is missing or
	 *         cannot be parsed
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public static List<PathDescriptor> loadPathLibrary(LibraryLocation location, String filePath, IteratingVUser vuser) 
			throws FileNotFoundException, IOException
	{
		// file stays null whenever the location cannot be resolved, and that leads to the
		// empty-list return below.
		File file = null;
		InputStream inputStream = null;	    
		try {
			switch (location) {
			case ScriptLibraries: {
				// The library lives in ObjectLibraries next to the script's jwg; with no script
				// path nothing is resolved.
				String pathToJWG = vuser.scriptPackage.getScriptPath();
				if (pathToJWG != null) {              
					String pathToScriptFolder = new File(pathToJWG).getParent();
					file = new File(pathToScriptFolder, new StringBuilder().append(PATH_LIBRARIES_FOLDER_NAME).append('/')
							.append(filePath).toString());            
				}
				break;
			}
			case RepositoryLibraries:
			{
				// For repository libraries the lookup depends on how the script itself was
				// located.
				ScriptPackage.ScriptLocation scriptLocType = vuser.scriptPackage.getScriptLocationType();
				switch (scriptLocType) {
				case ABSOLUTE:{
					file = new File(vuser.scriptPackage.getRepository(), new StringBuilder()
							.append(PATH_LIBRARIES_FOLDER_NAME).append(File.separator)
							.append(filePath).toString());
					break;
				}
				case REPOSITORY:
				case RELATIVE_TOREPOSITORY: {
					String repoName = vuser.scriptPackage.getRepository();                
					// Asks the controller to fetch the asset by name from the named repository,
					// waiting up to 30 seconds; a null result is only logged, so the method ends
					// up returning an empty list.
					file = vuser.getController().getRelativeAsset(IAsset.Type.OBJECTLIB, filePath,
							repoName, PATH_LIBRARIES_FOLDER_NAME, null, true, 30*1000, TimeUnit.MILLISECONDS);                

					if (file == null) {
						logger.warn(new StringBuilder().append("path library file \"").append(filePath)
								.append("\" cannot be found").append(" in repository location of repository \"").append(repoName).append("\"").toString(), new Throwable());		               
					}
					break;
				}
				case RELATIVE_TOABSOLUTE: {
					// Joins the script path and the relative path with a slash to find the jwg,
					// then derives the repository from its workspace folder.
					String pathToJwg = new StringBuilder(String.valueOf(vuser.scriptPackage.getScriptPath())).append("/").append(vuser.scriptPackage.getScriptRelativePath()).toString();
					File jwgFile = new File(pathToJwg);

					if (jwgFile != null && jwgFile.exists()) {                                                                     
						String repoPath = ScriptPackageFactory.getRepositoryFolderName(
								ScriptPackageFactory.getWorkspaceFolder(jwgFile));

								if (repoPath == null) {
									logger.warn(new StringBuilder().append("path library file \"").append(filePath)
											.append("\" cannot be found ").append("in NULL repository location.").toString(), new Throwable());
									// This break leaves only the inner switch; file stays null and
									// the outer code returns an empty list.
									break;
								}
								file = new File(repoPath,new StringBuilder().append(PATH_LIBRARIES_FOLDER_NAME)
										.append(File.separator).append(filePath).toString());
					} else {
						logger.warn(new StringBuilder().append("path library file \"").append(filePath)
								.append("\" cannot be found. ").append("script jwg does not exist.").toString(), new Throwable());		                	
					}
					break;
				}
				}
				break;
			}
			case AbsolutePath: {
				// filePath is used as given, so a relative value resolves against the process
				// working directory.
				file = new File(filePath);
				break;
			}
			}
			// A file that does not exist is treated like an unresolved one rather than raising
			// FileNotFoundException.
			if(file != null && file.exists()){
				inputStream = new FileInputStream(file);
			}

			if (inputStream == null) {
				return new ArrayList<PathDescriptor>();
			}

			// Any parse failure is swallowed, so callers see the same empty list as for a missing
			// file; only errors from opening the stream escape.
			try {
				return PathLibraryPersistence.getInstance().load(inputStream).getPaths();
			} catch (Exception e) {
				return new ArrayList<PathDescriptor>();
			}
		}finally {
			if(inputStream != null)
				inputStream.close();
		}
	}

	/**
	 * The explicit check makes a null name fail with a named NullPointerException instead of
	 * returning false.
	 */
	public static boolean isObjPathVariable(String variableName) {
		if (variableName == null) {
			throw new NullPointerException("variableName");
		}

		return variableName.startsWith(OBJPATH_VARIABLE_PREFIX);
	}

	/**
	 * Returns the object path name without its prefix only when the whole path parses to a single
	 * variable segment. For example, variable obj.login.button yields login.button. Mixed text,
	 * several segments, a non-obj variable or a parse error all give null.
	 */
	public static String getVariableName(String path) {
		try {
			Segment segment = SegmentParser.parse(path);

			if (segment == null || !(segment instanceof SegmentList)) {
				return null;
			}

			List<Segment> segments = ((SegmentList) segment).getSegments();
			if (segments.size() != 1 || !(segments.get(0) instanceof VariableSegment)) {
				return null;			
			}

			String variableName = ((VariableSegment) segments.get(0)).getVariableName();
			if (!variableName.startsWith(OBJPATH_VARIABLE_PREFIX)) {
				return null;
			}

			return variableName.substring(OBJPATH_VARIABLE_PREFIX.length());
		} catch (SegmentParserException e) {
			return null;
		}
	}

	/**
	 * Concatenates one variable reference per descriptor with no separator; a null list gives null
	 * and an empty list gives the empty string.
	 */
	public static String getFullPathByPathDescriptors(List<PathDescriptor> pathDescriptorList) {		
		if(pathDescriptorList == null){
			return null;
		}
		StringBuilder fullPathBld = new StringBuilder(100);
		for(PathDescriptor pathDesc :  pathDescriptorList){
			fullPathBld.append(getFullPathVariable(pathDesc.getAlias(), pathDesc.getId()));
		}

		return fullPathBld.toString();
	}

	public static String getFullPathVariable(String alias, String id) {
		// For example, alias web and id btn give the variable name obj.web.btn, which
		// SegmentParser then wraps into segment syntax.
		String varName = new StringBuilder().append(OBJPATH_VARIABLE_PREFIX).append(alias).append(".").append(id).toString();

		return SegmentParser.buildSegmentString(varName);
	}

	/**
	 * Loads path libraries from the given library file.
	 * 
	 * @param source
	 * @return the loaded paths, or an empty list if the source is null or
	 *         cannot be parsed
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public static List<PathDescriptor> loadPathLibrary(File source) 
			throws FileNotFoundException, IOException
	{
		InputStream inputStream = null;
		try {
			if (source != null) {
				// The whole file is read into memory, so the stream closed in finally is the
				// in-memory copy; read errors propagate while parse errors give an empty list.
				byte[] data = FileUtility.readBytesFromFile(source);
				inputStream = new ByteArrayInputStream(data);
			}

			if (inputStream == null) {
				return new ArrayList<PathDescriptor>();
			}

			try {
				return PathLibraryPersistence.getInstance().load(inputStream).getPaths();
			} catch (Exception e) {
				return new ArrayList<PathDescriptor>();
			}
		}finally {
			if(inputStream != null)
				inputStream.close();
		}
	}
}
