package oracle.oats.jagent.applications.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;

import oracle.oats.jagent.IScriptJWGLoader;
import oracle.oats.jagent.ScriptJWGLoaderFactory;
import oracle.oats.jagent.exception.AgentClassLoaderException;
import oracle.oats.runitem.AssetPackageRuntimeReference;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.util.URLEncoder;
import oracle.oats.utilities.OatsTempFolder;

import org.apache.log4j.Logger;
import org.eclipse.osgi.util.ManifestElement;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;

/**
 * Loader for traditional JA script JAR files 
 * <br/>
 * <code> LogIndexIgnore </code>
 */
public class OSGIScriptJWGLoader
        implements IScriptJWGLoader
{
    /** The symbolic name (bundle ID) for traditional JA scripts */
    private static final String TRADITIONAL_JA_SCRIPT_SYMBOLIC_NAME =
		"oracle.oats.script.general"; //$NON-NLS-1$

    /** The symbolic name (bundle ID) for traditional JA web service scripts */
    private static final String TRADITIONAL_JA_WEBSERVICES_SCRIPT_SYMBOLIC_NAME =
		"oracle.oats.script.ws"; //$NON-NLS-1$

    /**
     * The logger used for this class
     */
    private final static Logger m_logger = Logger
            .getLogger(OSGIScriptJWGLoader.class.getName());

    // Singleton
    private static final OSGIScriptJWGLoader g_singleton = new OSGIScriptJWGLoader();
    /**
     * Incremented under the loadJWG lock to give each rewritten JWG in the temp folder a distinct
     * name.
     */
    private int counter = 0;

    /**
     * Return a singleton instance of the loader
     * 
     * @return The singleton loader
     */
    public final static OSGIScriptJWGLoader getSingleton()
    {
        return g_singleton;
    }

    /**
     * Map of potentially duplicated bundle ids, and if for bundle ids newly generated 
     * from script package file names, how many duplicates have already been generated
     */
    private final Map<String, Integer> m_generatedBundleIDs = new HashMap<String, Integer>();

    /**
     * Establish this object as the singleton object used for script JWG inspection
     */
    public static void overrideScriptJWGLoader()
    {
        // Installs a factory whose loader is always this singleton.
        ScriptJWGLoaderFactory.setFactory(new OSGIScriptJWGLoaderFactory());        
    }
    
    /**
     * Determines whether a JWG is a traditional JA or not
     * @param scriptBundleId The script bundle ID to check
     * @return @true if the JWG is a traditional JA or @false if not.
     */
    protected boolean isTraditionalJAScript(String scriptBundleId)
    {
        // Determine if the script is a traditional JA or a real OSGi/Eclipse script
	    if ( TRADITIONAL_JA_SCRIPT_SYMBOLIC_NAME.equals( scriptBundleId ) 
                || TRADITIONAL_JA_WEBSERVICES_SCRIPT_SYMBOLIC_NAME.equals( scriptBundleId ) )
        {
            // This is a traditional JA script package
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Adds all dependencies required by any JA script package to run
     * to ensure the package can access required functionality
     * 
     * @param p The package loading from
     * @param packageFile The underlying JAR file for the package from which
     *        to load the script bundle
     * @return The symbolic name of the loaded script bundle.  Returns
     *         <code> null </code> if the package is a traditional JA script. 
     */
    public synchronized String loadJWG( ScriptPackage p, File packageFile )
        throws AgentClassLoaderException
    {
        m_logger.debug("Determining type of script for JWG named "+p.getScriptInfo().getName()); //$NON-NLS-1$
        
        String scriptBundleId = null;
        Manifest mf = p.getMetaManifest();
	    // A package without a manifest or without a parsable Bundle-SymbolicName is handled as a
	    // traditional script.
	    if (mf != null)
	    {
	        try
	        {
	            ManifestElement[] bsnHeader = ManifestElement.parseHeader(
	                    Constants.BUNDLE_SYMBOLICNAME, mf.getMainAttributes()
	                            .getValue(Constants.BUNDLE_SYMBOLICNAME));
	            if (bsnHeader != null)
	            {
	                // Only the first header element is used; attributes such as singleton are
	                // dropped.
	                scriptBundleId = bsnHeader[0].getValue();
	            }
	        }
	        catch (BundleException e)
	        {
	            // Ignore
	        }
	    }

        if ( scriptBundleId == null || isTraditionalJAScript( scriptBundleId ) )
        {
            m_logger.debug("Script is a Traditional JWG. "+p.getScriptInfo().getName()); //$NON-NLS-1$
            loadTraditionalJWG(p, packageFile, null);
            // Traditional scripts report null even though a bundle is installed for them.
            return null;
        }
        else
        {
            m_logger.debug("Script is an OpenScript JWG. "+p.getScriptInfo().getName()); //$NON-NLS-1$
            return loadBundleJWG( scriptBundleId, p, packageFile );
        }
    }

    /**
     * Loads a traditional JA script JAR file as a bundle with the correct
     * properties
     * 
     * @param p The script package
     * @param packageFile The script JAR file
     * @param additionalBundleClassPath Additional entries that should be added
     *        to the bundle's classpath, each entry that should be noted
     *        appropriately (i.e., with "external:" if it is external to the
     *        bundle and with nothing if it is an embedded file) or
     *        <code> null </code> if no additional bundle classpath elements
     *        should be specified
     */
    public void loadTraditionalJWG(ScriptPackage p, File packageFile,
            File[] additionalBundleClassPath) throws AgentClassLoaderException
    {
        m_logger
                .debug("Creating a new MANIFEST.MF for traditional JA script named "+p.getScriptInfo().getName()); //$NON-NLS-1$

        JarInputStream in;
        JarOutputStream out;
        try
        {
            // The original package is never modified; a temp copy gets the generated manifest and
            // is removed on JVM exit.
            File newPackageFile = File.createTempFile(packageFile.getName(),
                    ".jwg"); //$NON-NLS-1$
            newPackageFile.deleteOnExit();

            Manifest mf = createDefaultManifest( p, packageFile, 
                    additionalBundleClassPath );

            // Create a new package file (not touching the old one) and copy
            // over the content of the package, but not anything in
            // META-INF/MANIFEST.MF
            out = new JarOutputStream(new BufferedOutputStream(
                    new FileOutputStream(newPackageFile)), mf);
            try
            {
                // Stored uncompressed, trading file size for speed of the copy.
                out.setLevel(Deflater.NO_COMPRESSION);

                in = new JarInputStream(new BufferedInputStream(
                        new FileInputStream(packageFile)));
                try
                {
                    JarEntry entry = null;
                    ZipEntry outEntry;
                    String entryName;

                    byte[] byteBuffer = new byte[32 * 1024];

                    while ((entry = in.getNextJarEntry()) != null)
                    {
                        entryName = entry.getName();

                        // The manifest was written by the JarOutputStream constructor, so any
                        // original copy is skipped to avoid a duplicate entry.
                        if ("META-INF/MANIFEST.MF".equals(entryName)) //$NON-NLS-1$
                        {
                            // A manifest already exists (probably duplicate
                            // from what was just added)
                            continue;
                        }

                        // getSize() is -1 when the size is unknown, so such entries are still
                        // copied; only entries reporting exactly 0 are dropped.
                        int entrySize = (int) entry.getSize();
                        if (entrySize == 0)
                        {
                            // Directory (an emtpy one, so there is no reason to
                            // create it as the other entries hopefully have the
                            // entries needed
                            continue;
                        }

                        outEntry = new ZipEntry(entryName);
                        out.putNextEntry(outEntry);
                        int count = -1;
                        // read() on a JarInputStream stops at the end of the current entry, so
                        // this copies one entry.
                        while ((count = in.read(byteBuffer)) != -1)
                        {
                            out.write(byteBuffer, 0, count);
                        }
                    }
                }
                finally
                {
                    in.close();
                }
            }
            finally
            {
                out.close();
            }

            // Now, loading the package with this manifest
            loadBundleJWG(mf.getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME), p, newPackageFile );
        }
        catch (IOException e)
        {
            m_logger.error("Error updating traditional JA script's MANIFEST.MF", //$NON-NLS-1$
                    e);
            throw AgentClassLoaderException.createFailedToLoadJarException(p
                    .getScriptInfo().getName(), e);
        }
    }

    /**
     * Create a name for a traditional JA JWG's bundle
     * 
     * @param p The JWG's package
     */
    private String createBundleName(ScriptPackage p)
    {
        return stripDBCS(p.getScriptInfo().getName());
    }

    /**
     * Create a name for a traditional JA JWG's bundle ID, ensuring it is unique
     * (even if the underlying script package file name is not unique)
     * 
     * @param p The JWG's script package
     */
    private String createBundleSymbolicName(ScriptPackage p)
    {
        String bundleId = stripDBCS(p.getScriptInfo().getName());

        // Guards the map independently of the loadJWG lock, since loadTraditionalJWG is public and
        // unsynchronized.
        synchronized (m_generatedBundleIDs)
        {
            Integer lastUsedIndex = m_generatedBundleIDs.get(bundleId);
            if (lastUsedIndex != null)
            {
                lastUsedIndex++;
                m_generatedBundleIDs.put(bundleId, lastUsedIndex);
                // Example: names "Script", "Script", "Script" yield "Script", "Script1",
                // "Script2".
                bundleId = bundleId + lastUsedIndex;
            }
            else
            {
                m_generatedBundleIDs.put(bundleId, 0);
            }
        }
        return bundleId;
    }

    /**
     * Method to remove any double byte string from the encoder
     * in order to get the value encoded in UTF-8.
     * <br/> NOTE: Assumption, Double byte strings are represented as 
     * &#92;uxxxxx
     * @param str String to strip DBCS characters
     * @return Stripped value
     */
    private static String stripDBCS(String str)
    {
        // Null and empty input are returned unchanged.
        if ( str != null && !"".equals( str ) )
        {
            char[] array = str.toCharArray();
            boolean shouldEncode = false;
            for( int i = 0; i < array.length; ++i )
            {
                // char is unsigned, so only the > 255 test can be true; one such character
                // triggers encoding of the whole string.
                if ( array[i] < 0 || array[i] > 255 )
                    shouldEncode = true;
            }
            if ( shouldEncode )
            {
                // encode the string
                StringBuilder sb = new StringBuilder();
                try
                {
                    // Letters, parentheses and dots stay literal; other characters become UTF-8
                    // percent escapes.
                    URLEncoder.encode( sb, 
                                       str,
                                       "utf-8", //$NON-NLS-1$
                                       "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ()."); //$NON-NLS-1$
                } catch (Exception e) 
                {}
                // '%' is replaced so the escaped form can be used in a bundle name; an encoding
                // failure leaves the builder partly or fully empty.
                str = sb.toString().replace('%','_');
            }
        }
        return str;
    }
    
    /**
     * Create the default MANIFEST.MF for a traditional JA script that will
     * be modified and used for the OSGi plugin/bundle for a traditional JA
     * script
     * 
     * @param p The script package
     * @param packageFile The underlying JAR file for the package from which
     *        to load the script bundle
     * @return A newly created Manifest ready for further updates before
     *      being used to initialize a new bundle
     */
    protected Manifest createDefaultManifest(ScriptPackage p, 
            File packageFile, File[] additionalBundleClassPath)
    {
        Manifest mf = new Manifest();
        
        String requiredBundles = "org.apache.jakarta_log4j," + //$NON-NLS-1$
                "oracle.oats.framework," + //$NON-NLS-1$
                "oracle.oats.utilities," + //$NON-NLS-1$
                "oracle.oats.javaAgent," + //$NON-NLS-1$
                "oracle.oats.jagent.lib3rdparty," + //$NON-NLS-1$
                "oracle.oats.lbrowser," + //$NON-NLS-1$
                "oracle.oats.parser," + //$NON-NLS-1$
                "oracle.oats.jagent.pro," + //$NON-NLS-1$
                "oracle.oats.siebel,oracle.oats.siebel.native"; //$NON-NLS-1$

        // We need to include the list of embedded jar files in
        // the bundle classpath
        List<String> requiredJarFiles = findEmbeddedJarFiles( packageFile );
        StringBuilder bundleClassPath = new StringBuilder();
        // "." keeps the JAR root on the bundle classpath ahead of the embedded JARs.
        bundleClassPath.append( '.' );
        for ( String jar : requiredJarFiles )
        {
            bundleClassPath.append(','); 
            bundleClassPath.append(jar);
        }
        
        // Add any additional bundle classpath entries
        if ( additionalBundleClassPath != null )
        {
            for ( File jar : additionalBundleClassPath )
            {
                bundleClassPath.append(','); 
                // "external:" marks a filesystem path outside the bundle, as required by Equinox
                // for Bundle-ClassPath.
                bundleClassPath.append( "external:" ); //$NON-NLS-1$
                bundleClassPath.append( jar.getAbsolutePath() );
            }
        }
        
        // Manifest-Version must be set or java.util.jar writes an empty main section.
        mf.getMainAttributes().putValue("Manifest-Version", "1.0"); //$NON-NLS-1$ //$NON-NLS-2$
        mf.getMainAttributes().putValue(Constants.BUNDLE_MANIFESTVERSION, "2"); //$NON-NLS-1$
        mf.getMainAttributes().putValue(Constants.BUNDLE_NAME,
                createBundleName(p));
        mf.getMainAttributes().putValue(Constants.BUNDLE_SYMBOLICNAME,
                createBundleSymbolicName(p));
        mf.getMainAttributes().putValue(Constants.REQUIRE_BUNDLE,
                requiredBundles);
        mf.getMainAttributes().putValue(Constants.BUNDLE_VERSION,
                "1.0.0.qualifier");
        mf.getMainAttributes().putValue(Constants.BUNDLE_CLASSPATH,
                bundleClassPath.toString());
                
        return mf;
    }
    
    /**
     * Loads a script JWG as a bundle with the correct properties and return
     * the symbolic name (bundle ID) of the resulting bundle
     * 
     * @param scriptBundleId The desired ID for the script bundle
     * @param p The script package
     * @param packageFile The underlying JAR file for the package from which
     *        to load the script bundle
     * @return The symbolic name of the installed or updated script bundle
     */
    protected String loadBundleJWG( String scriptBundleId, ScriptPackage p, 
                                    File packageFile )
        throws AgentClassLoaderException
    {
        Bundle scriptBundle = null;
        try
        {
            // Every script bundle ID gets this prefix, both for lookup of an existing bundle and
            // for install.
            scriptBundleId = "osc_ript." + scriptBundleId;
            
            String[] additionalJars = p.getAdditionalJars();
            String libClass=p.getLibClass();
            String[] funcLibIDs = null;
            AssetPackageRuntimeReference[] funcLibs = p.getFuncLibAssets();
            
            if(funcLibs !=null)
            {
            	funcLibIDs= new String[funcLibs.length];
            	ScriptPackage libPackage = null;
            	AssetPackageRuntimeReference ref;
            	String libID=null;
            	for(int i=0 ; i< funcLibs.length ;i++)
            	{
            		ref = funcLibs[i];
                    // Each function library must already be loaded; a null ID leaves a null slot
                    // in the array.
                    libPackage = ref.get();
                    libID = libPackage.getBundleId();
                    
            		if(libID !=null)
            		  funcLibIDs[i] = libID;
            	}
            }
             
            
            // First search for an existing bundle matching the symbolic name 
            Bundle[] bundles = Activator.getDefault().getBundleContext().getBundles();
            boolean isFoundBundle = false;
            File modifiedFile=null;
            for (Bundle bundle : bundles)
            {
                // An existing bundle with the same name is updated in place rather than installed
                // twice.
                if (scriptBundleId.equals(bundle.getSymbolicName()))
                {
                    /** A bundle matching the symbolic name was found, so update 
                        it with the new JWG */
                    isFoundBundle = true;    
                    
                    modifiedFile = modifyData(p,scriptBundleId,additionalJars,packageFile,funcLibIDs,libClass);
                     
                    InputStream inStream = new BufferedInputStream(
                            new FileInputStream(modifiedFile));
                    // update consumes the stream; the bundle is not explicitly started here,
                    // keeping its prior state.
                    bundle.update(inStream);
                    scriptBundle = bundle;                    
                    
                    break;
                }
            }
            if (!isFoundBundle)
            {
                modifiedFile = modifyData(p,scriptBundleId,additionalJars,packageFile,funcLibIDs,libClass);
                InputStream inStream = new BufferedInputStream(
                        new FileInputStream(modifiedFile));
                // The prefixed ID doubles as the install location string.
                scriptBundle = Activator.getDefault().getBundleContext()
                        .installBundle(scriptBundleId, inStream);
                scriptBundle.start();
            }
        }
        catch (IOException e)
        {
            throw AgentClassLoaderException
                    .createErrorLoadingBundlesException(scriptBundleId, e);
        } 
        catch (BundleException e)
        {
            throw AgentClassLoaderException
                .createErrorLoadingBundlesException(scriptBundleId, e);
        }
        // Runs after either path; scriptBundle is non-null here because both paths assign it or
        // throw.
        ScriptClassLoader scriptClassLoader = new ScriptClassLoader(scriptBundle);
        p.setAgentClassLoader(scriptClassLoader);
        
        return scriptBundle.getSymbolicName();
    }
    private File modifyData(ScriptPackage p,String scriptBundleId,String[] additionalJars,File jwgFile,String[] funcLibIDs,String libClass) throws AgentClassLoaderException
    {
        Manifest mf = updateManifest( p, scriptBundleId, additionalJars,
                funcLibIDs, libClass );
        return getModifiedFile( mf, jwgFile,p );
    }
    private Manifest updateManifest(ScriptPackage p,
            String bundleName,
            String[] additionalJars,
            String[] funcLibIDs,
            String libClass)
    {
        Manifest oldmf = p.getMetaManifest();
        // Copies the package manifest so the package's own copy is left unchanged.
        Manifest newmf  =  new Manifest(oldmf);
        
        newmf.getMainAttributes().putValue("Bundle-SymbolicName",bundleName);
        
        if(libClass!=null && libClass.length()!=0)
        {
        	String oldExport =newmf.getMainAttributes().getValue("Export-Package");    
	        StringBuilder sb;
	        if(oldExport==null || oldExport.length()==0 )
	        {
	        	 sb = new StringBuilder();
	        }
	        else
	        {
	           sb = new StringBuilder(oldExport+",");
	        }
	        
	        
	        
	        // The package of libClass is exported; a class without a package exports "." instead.
	        int pos = libClass.lastIndexOf('.');
	        
	        if(pos==-1)
	        {
	        	sb.append(".");
	        }
	        else
	        {
	        	
	        	libClass = libClass.substring(0,pos);
	
	            sb.append(libClass);
	        	
	        	
	        }
	        // "lib" is always exported as well unless it is already the exported package.
	        if(!libClass.equals("lib"))
	        	sb.append(",").append("lib");
	        
	        newmf.getMainAttributes().putValue("Export-Package", sb.toString());
        }
        
    
        
        if(additionalJars != null )
        {
	        StringBuilder sb = new StringBuilder();       
	        for (int i =0; i<additionalJars.length; i++)
	        {
	        	sb.append(additionalJars[i]);
	        	// Example: {"a.jar","b.jar"} gives "a.jar,b.jar".
	        	if(i!=additionalJars.length-1)
	        		sb.append(",");
	        }
        
        
        	newmf.getMainAttributes().putValue("Oats_AdditionalJars",sb.toString());
        }     
        
      //Import the bundles required by the javaagent script  
        if(funcLibIDs !=null && funcLibIDs.length !=0)                
        {
	        // Function library IDs are appended to any existing Require-Bundle list.
	        String oldRequired =newmf.getMainAttributes().getValue("Require-Bundle"); 
	        StringBuilder sb;
	        if(oldRequired ==null)
	        {
	        	sb = new StringBuilder();     	        
	        }
	        else
	        {
	        	sb= new StringBuilder(oldRequired+",");  
	        }	        
	        for(int i=0;i<funcLibIDs.length;i++)
	        {
	        	// A null slot from an unresolved library is skipped.
	        	if(funcLibIDs[i]==null)
	        		continue;
	        	sb.append(funcLibIDs[i]);
	        	sb.append(",");
	        }	
	        if(sb.length()!=0)
	        	sb.setLength(sb.length()-1);
	        if(sb.length()!=0)
	        	newmf.getMainAttributes().putValue("Require-Bundle",sb.toString());
        } 
        
        
        
        return newmf;
        
    }
    
     private File getModifiedFile(Manifest mf,File jwgFile,ScriptPackage p) throws AgentClassLoaderException
     {
    	 JarInputStream in;
         JarOutputStream out;
         File outputFile=null;
          
	 	  File oatsTempFolder;
	 	 if(p.getRuntimeSession()==null)    	  
	 		 oatsTempFolder=OatsTempFolder.getFolder();   	 
	 	 else	 
	  	 oatsTempFolder=OatsTempFolder.getFolderForSession(p.getRuntimeSession().getId());   	 
	 	  	 	 
	 	 if(oatsTempFolder !=null) 	    		 
	 	 {
	 		    // Names are unique per loader instance, e.g. OsgiScriptJwgLoader1.jwg, then
	 		    // ...2.jwg.
	 		    outputFile=new File(oatsTempFolder,"OsgiScriptJwgLoader"+(++counter)+".jwg");
	 		    try {
					outputFile.createNewFile();
				} catch (IOException e) 
				{
					 m_logger.error("Error updating MANIFEST.MF with additional jars",e); 
					 throw AgentClassLoaderException.createFailedToLoadJarException(p.getScriptInfo()
					            .getName(), e);
				}
	 	 }	
	 	 else
	 	 {
	 		try {
				// Used only when no OATS temp folder is available; removed on JVM exit.
				outputFile = File.createTempFile("OsgiScriptJwgLoader",".jwg");
				outputFile.deleteOnExit();
			} catch (IOException e) 
			{				
				 m_logger.error("Error updating MANIFEST.MF with additional jars",e); 
				 throw AgentClassLoaderException.createFailedToLoadJarException(p.getScriptInfo()
				            .getName(), e);
			}
	 		 	 		
	 	 }
    	 
    	 
    	 try
         {
    		 
    		 
    		 
          in = new JarInputStream(new BufferedInputStream(
                 new FileInputStream(jwgFile)));
          try
          {
              out = new JarOutputStream(new BufferedOutputStream(
                      new FileOutputStream(outputFile)), mf);
              try
              {
             	 // Same copy rules as loadTraditionalJWG: uncompressed, original manifest and
             	 // zero-size entries skipped.
             	 out.setLevel(Deflater.NO_COMPRESSION);
             	 JarEntry entry = null;
                  String entryName;                  
                  
                  ZipEntry outEntry;
                  byte[] byteBuffer =new byte[32 *1024];                 
                  
                  while((entry = in.getNextJarEntry()) != null )	
                  {
                 	 entryName = entry.getName();                 	 
                 	
                 	 if("META-INF/MANIFEST.MF".equals(entryName)) //$NON-NLS-1$
                      {
                          // A manifest already exists (probably duplicate
                          // from what was just added)
                          continue;
                      }
                 	 int entrySize=(int)entry.getSize();
                 	 if(entrySize==0)
                 	 {
                 		continue;                  		
                 	 }
                 	 
                 	 
                 	  outEntry = new ZipEntry(entryName);
                 	  out.putNextEntry(outEntry);
                 	  int count = -1;
                 	  while((count = in.read(byteBuffer)) != -1)
                 	  {
                 		 out.write(byteBuffer, 0, count);
                 	  }            	 
                  }
               
              }
              finally
              {
             	 out.close();
              }
          }
          finally
          {
         	 in.close();
          }
         }
         catch (IOException e)
         {
             m_logger
                     .error("Error updating MANIFEST.MF with additional jars", //$NON-NLS-1$
                             e); 
             throw AgentClassLoaderException.createFailedToLoadJarException(p
                     .getScriptInfo().getName(), e);
         }
    	 
    	 return outputFile;
     }    
    /**
     * Finds any JAR files embedded in the specified package file
     * 
     * @param packageFile The package file to inspect
     * @return The list of all embedded JAR files, empty if none are found
     */
    private List<String> findEmbeddedJarFiles( File packageFile )
    {
        List<String> jarFiles = new ArrayList<String>();
        FileInputStream inStream;
        try
        {
            inStream = new FileInputStream(packageFile);
            try
            {
                JarInputStream inJarStream = new JarInputStream( inStream );
                try
                {
                   JarEntry entry = null;
                   String entryName;

                   while ((entry = inJarStream.getNextJarEntry()) != null)
                   {
                       entryName = entry.getName();

                       // Zero-size entries and directories cannot be classpath JARs.
                       if(entry.getSize() == 0  || entry.isDirectory() )
                       {
                           // An empty directory, so there is no need to put
                           // it in the bundle's classpath as any class files
                           // should exist in other locations
                           continue;
                       }
                       else if ( entryName.endsWith( ".jar" ) ) //$NON-NLS-1$
                       {
                           // Entry paths are kept relative to the bundle root, as Bundle-ClassPath
                           // expects.
                           jarFiles.add( entryName );
                       }
                   }                    
                }
                finally
                {
                    inJarStream.close();
                }
            }
            finally
            {
                inStream.close();
            }
        }
        catch (IOException e)
        {
            // A read failure yields a partial or empty list rather than failing the load.
            m_logger.warn( "Exception finding embedded JAR files", e ); //$NON-NLS-1$
        }
        
        return jarFiles;
    }
}
