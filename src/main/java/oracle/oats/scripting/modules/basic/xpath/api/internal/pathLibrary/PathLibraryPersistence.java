package oracle.oats.scripting.modules.basic.xpath.api.internal.pathLibrary;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.CompositePathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.ElementaryPathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.GlobalPathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Path;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathMatchOption;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.utilities.PropertySerializer;

import org.apache.log4j.Logger;

/**
 * This class is responsible for loading a path library from a file
 * and saving a path library to a file.
 *
 */
public class PathLibraryPersistence {
	/**
	 * Single shared instance; the class holds no per-call state, so callers share it through
	 * getInstance().
	 */
	private final static PathLibraryPersistence g_instance = new PathLibraryPersistence();
	
	private PathLibraryPersistence() {}
	
	public static PathLibraryPersistence getInstance(){
		return g_instance;
	}
	
	
	/**
	 * Suffixes for the sub-attribute keys of a path: a path named "X" keeps its description, match
	 * option and record pattern under "X.description", "X.match_option" and "X.record_pattern".
	 */
	private static final String DESCRIPTION = ".description"; //$NON-NLS-1$
	private static final String MATCH_OPTION = ".match_option"; //$NON-NLS-1$
	private static final String MATCH_RECORD_PATTERN = ".record_pattern"; //$NON-NLS-1$
	
	private static final Logger logger = Logger.getLogger(PathLibraryPersistence.class);
	public static final String DEFAULT_ENCODING = "UTF-8"; //$NON-NLS-1$
		
	
	/**
	 * convert the library from the given library file to the PathLib object.
	 * 
	 * @throws Exception
	 */
	public PathLibraryModel load(File file) throws Exception{
		FileInputStream fis = null;
		try{
			fis = new FileInputStream(file);
			return load(fis);
		}finally{
			if (fis != null) fis.close();
		}
	}
	
	
	/** Load library from a in-memory text*/ 
	public PathLibraryModel load(String contents) throws Exception{
		ByteArrayInputStream is = null;
		try{
			is = new ByteArrayInputStream(contents.getBytes(DEFAULT_ENCODING));
			return load(is);
		}finally{
			if (is != null) is.close();
		}

	}



	/** 
	 * Load the library from a input stream.
	 */
	public PathLibraryModel load(InputStream in) throws Exception{
		// Any failure in parsing or building is logged and turned into an empty model, so callers
		// never see a load exception from this overload.
		try{
			// load the properties
	        Properties props = new Properties();
	        PropertySerializer.load(props, in, DEFAULT_ENCODING);
	        
	        // convert the properties into paths
	        Collection<PathDescriptor> paths = propertiesToPaths(props);
	        PathLibraryModel model = new PathLibraryModel();
	        for (PathDescriptor path: paths){
	        	model.addPath(path);
	        }

	        // sort the paths
	        Collections.sort(model.getPaths());
	        return model;
		}catch(Exception e){
			logger.warn("Error loading object library. Returning an empty library", e); //$NON-NLS-1$
			return new PathLibraryModel();
		}
	}
	
	/**
	 * Save the library to a string
	 * @throws IOException
	 */
	public String saveToString(PathLibraryModel model) throws IOException{
		ByteArrayOutputStream os = null;
		try{
			os = new ByteArrayOutputStream();
			save(model, os, DEFAULT_ENCODING);
			// The first character of the serialized text, the byte order mark that the store writes,
			// is dropped.
			return new String(os.toByteArray(), DEFAULT_ENCODING).substring(1); // skip the first character of the serialized output
		}finally{
			if (os != null) os.close();
		}
	}
	
	/**
	 * Save the model to the specified file
	 */
	public void save(PathLibraryModel model, File file)throws IOException{
		FileOutputStream os = null;
		try{
			os = new FileOutputStream(file);
			save(model, os, DEFAULT_ENCODING);
		}finally{
			if (os != null) os.close();
		}
	}

	public void save(PathLibraryModel model, OutputStream out, String encoding) throws IOException{
	    Properties props = new Properties();
	    // fill in the properties
		List<PathDescriptor> paths = model.getPaths();
		// Locks the model's own path list while iterating, so a caller adding paths under the same
		// lock cannot change it mid-loop.
		synchronized(paths){
		    for(PathDescriptor path: paths){
		    	addProperty(props, path);
		    }
		}
	    // write out the properties
	    PropertySerializer.store(props, out, encoding, null, true);
	}




		
	/**
	 * Parse the properties, and convert the properties into a collection of paths.
	 */
	private static Collection<PathDescriptor> propertiesToPaths(Properties props){
    	// Keys are lower-cased, so paths whose names differ only in case collapse into one entry;
    	// whichever the key iteration reaches first wins.
    	Map<String,PathDescriptor> paths = new HashMap<String, PathDescriptor>();
    	for (Object key : props.keySet()){
    		String name = (String)key;
    		String nameLC = name.toLowerCase();
    		String value = (String)props.get(key);
    		// Sub-attribute keys are matched case-insensitively and never become paths of their
    		// own; they are read when their owning path is built.
    		if (nameLC.endsWith(DESCRIPTION) || nameLC.endsWith(MATCH_OPTION) || nameLC.endsWith(MATCH_RECORD_PATTERN)){
    			continue; // these are all sub-attributes, so continue.
    		}
    		
    		// try to find existing path
    		PathDescriptor existingPath = paths.get(nameLC);
    		// A path may already exist because an earlier composite path built it as a reference,
    		// so it is not built twice.
    		if (existingPath != null) continue;
    		
			// add a new path
			if (value.startsWith("{{")){ //$NON-NLS-1$
				// this is a composite path
				CompositePathDescriptor compositePath = createCompositepathInstance(name, value, props, paths);
				// A composite that fails to build yields null and is left out of the library
				// rather than aborting the whole load.
				if (compositePath != null) paths.put(nameLC, compositePath);
			}else{
				// an elementary path
				paths.put(nameLC, createElementaryPathInstance(name, value, props));
			}

    	}
    	Collection<PathDescriptor> pathColl = paths.values();
    	return pathColl;
    }
    
    /**
     * Builds a composite path: leading "{{name}}" references resolve to other paths, built on
     * demand and cached in paths, and the first non-reference segment with everything after it
     * becomes the elementary part. Returns null on any failure.
     */
    private static CompositePathDescriptor createCompositepathInstance(String name, String value, Properties props, Map<String,PathDescriptor> paths){
    	CompositePathDescriptor compositePath = null;
    	String nameLC = name.toLowerCase();
    	paths.put(nameLC, null); // marks this path as being built
    	try{
			PathSegments segments = PathUtil.parsePath(new Path(value));	
	    	List<PathDescriptor> subPathDescriptors = new ArrayList<PathDescriptor>();
	    	PathSegments  elementaryParts = null;
			for (int i=0; i<segments.size(); i++){
				PathSegment path = segments.get(i);
				if (path.isPathRef()){
					// Strips the two-character braces on each side: "{{Area}}" gives "Area".
					String subPathName = path.getName().substring(2, path.getName().length() - 2).trim();
					String subPathNameLC = subPathName.toLowerCase().trim();
					// A direct self-reference is caught by a case-sensitive check; a reference to a
					// path still being built (marked with a null entry) is a cycle.
					if (subPathName.equals(name)) throw new Exception("Self-referring is not allowed:" + subPathName); //$NON-NLS-1$
					if (paths.containsKey(subPathNameLC) && paths.get(subPathNameLC) == null) throw new Exception("Circular reference is not allowed:" + subPathName); //$NON-NLS-1$
					
					if (paths.containsKey(subPathNameLC)){	// first see if the ref path is already created.
						subPathDescriptors.add(paths.get(subPathNameLC));
					}else{
						// The property lookup uses the name as written, while the cache uses the
						// lower-cased form, so a reference must match the key's case to find its
						// value.
						String subPathValue = props.getProperty(subPathName);
						PathDescriptor subPathDescriptor = null;
						// A reference with no entry in the library becomes a global path
						// descriptor instead of an error.
						if (subPathValue == null)
							subPathDescriptor = createGlobalPathInstance(subPathName, props);
						else if (subPathValue.startsWith("{{"))
							subPathDescriptor = createCompositepathInstance(subPathName, subPathValue, props, paths);
						else{
							subPathDescriptor = createElementaryPathInstance(subPathName, subPathValue, props);
						}
						
						if (subPathDescriptor == null) throw new Exception("The expected reference path is missing in the library:" + subPathName); //$NON-NLS-1$
						
						subPathDescriptors.add(subPathDescriptor);
						// Caching the referenced path lets later composites and the main loop
						// reuse it instead of building it again.
						paths.put(subPathNameLC, subPathDescriptor);
					}
				} else {
					
					// remaining path segments are elementary path, add them to the comp path
					elementaryParts = new PathSegments();
					for (int j=i; j<segments.size(); j++)
						elementaryParts.add(segments.get(j));
					
					break;
				}
			}
				
			// Match option and record pattern are passed on only when a record pattern exists;
			// otherwise both are null.
			PathMatchOption matchOPtion = PathLibraryModel.getMatchOptionByString(props.getProperty(name + MATCH_OPTION));
			String recordPatternStr = props.getProperty(name + MATCH_RECORD_PATTERN);
			String description = props.getProperty(name + DESCRIPTION);
			
			// create the path instance
			compositePath = new CompositePathDescriptor(name, 
														description, 
														subPathDescriptors, 
														elementaryParts != null ? new Path(PathUtil.printPath(elementaryParts)): null, 
														recordPatternStr != null ? matchOPtion : null, 
														recordPatternStr != null ? new Path(recordPatternStr) : null,
														value);
    	}catch(Exception e){
    		logger.warn("Fail to load composite path descriptor: "+ name + "=" + value, e); //$NON-NLS-1$
    	}finally{
    		paths.remove(nameLC);
    	}
        
    	return compositePath;		
    }
    			    
    private static ElementaryPathDescriptor createElementaryPathInstance(String name, String value, Properties props){
    	// create the path instance
        Path path = new Path(value);
        String description = props.getProperty(name + DESCRIPTION);
        PathMatchOption matchOPtion = PathLibraryModel.getMatchOptionByString(props.getProperty(name + MATCH_OPTION));
        String recordPatternStr = props.getProperty(name + MATCH_RECORD_PATTERN);
        ElementaryPathDescriptor newPath;
        if (recordPatternStr == null)
        	newPath = new ElementaryPathDescriptor(name, description, path, null, null);
        else
        	newPath = new ElementaryPathDescriptor(name, description, path, matchOPtion, new Path(recordPatternStr));

        return newPath;
    }
    
    private static GlobalPathDescriptor createGlobalPathInstance(String name, Properties props){
    	// create the path instance
    	GlobalPathDescriptor newPath = new GlobalPathDescriptor(name);
        return newPath;
    }
    	
	private static void addProperty(Properties props, PathDescriptor pathDescriptor){
		// Global paths are not written; they are recreated on load from references that have no
		// entry of their own.
		if (pathDescriptor instanceof GlobalPathDescriptor) return;
		
        String path = pathDescriptor.getRawPath();
        String desc = pathDescriptor.getDescription();
        // Empty paths and descriptions are skipped, so they come back as missing (null) after a
        // reload.
        if (path != null && path.toString().length() > 0) props.put(pathDescriptor.getId(), path );
        if (desc != null && desc.length() > 0) props.put(pathDescriptor.getId() + DESCRIPTION, desc);
        
        //record_pattern
        Path recordPattern = pathDescriptor.getRecordPattern();
        if (recordPattern != null){
        	props.put(pathDescriptor.getId() + MATCH_RECORD_PATTERN, recordPattern.getValue()); 
        	// Any match option other than RegEx or Wildcard, including null, is saved as Exact
        	// whenever a record pattern exists.
        	if (PathMatchOption.RegEx.equals(pathDescriptor.getMatchOption()))
        		props.put(pathDescriptor.getId() + MATCH_OPTION, PathMatchOption.RegEx.toString()); 
        	else if (PathMatchOption.Wildcard.equals(pathDescriptor.getMatchOption()))
        		props.put(pathDescriptor.getId() + MATCH_OPTION, PathMatchOption.Wildcard.toString());
        	else
        		props.put(pathDescriptor.getId() + MATCH_OPTION, PathMatchOption.Exact.toString());
        }
    }
    	
}
