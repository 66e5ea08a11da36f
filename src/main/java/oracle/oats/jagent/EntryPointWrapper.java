package oracle.oats.jagent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import oracle.oats.core.SettingsConstants;

/**
 * Wraps all the entry points.
 * This is What the OATS Agent runs for ONESIGHT, ELOAD and other test types.
 */
// Maps the requested entry point class to an Eclipse application and launches it
// through the Eclipse launcher found in the agent directory.
public class EntryPointWrapper 
{
	
    public static void main( String[] args )
    {
    	try {
	    	if (args.length == 0) {
	    		throw new IllegalArgumentException("Expected: Fully qualified class name of EntryPoint class to run.");
	    	}
	    	
	    	// The first argument selects the Eclipse application and is left out of the args
	    	// passed through.
	    	String entryPointClassName = args[0]; // Note we remove this arg in subsequent processing.
	    	
	    	String entryPointType = g_entryPointApplications.get(entryPointClassName);
	    	if (entryPointType == null) {
	    		throw new IllegalArgumentException("Invalid entry point class name: " + entryPointClassName);
	    	}
	    	
	    	final File startupJarFile = getStartupJarFile();
	    	if (startupJarFile == null)
	    		throw new FileNotFoundException("startup.jar not found");
	        
	    	final File osgiConfigFile = getOSGiConfigFile();
        	if (osgiConfigFile == null)
        		throw new FileNotFoundException("configuration/config.ini");
	    	
			// The config directory is a temp copy, so on shutdown any .log files written there are
			// copied back into the agent's configuration directory.
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run() {
					System.out.println("Agent shutting down");
			    	
			    	// Copy the .log files from the temp configuration dir back into the agent configuration dir.
			    	if (osgiConfigFile != null) {
			    		try {
							File tempDir = new File(getJagentDir() + File.separator + "configuration");

							File configDir = osgiConfigFile.getParentFile();
							for (File logFile : configDir.listFiles()) {
								if (logFile.isDirectory())
									continue;
								
								if (logFile.getName().endsWith(".log")) {
									try { copyFile(logFile, new File(tempDir + File.separator + logFile.getName())); } catch (IOException e) { e.printStackTrace(); }
								}
							}
						} catch (IOException e1) {
							e1.printStackTrace();
						}
			    	}
			    	
					System.out.flush();
					System.err.flush();
				}
			});
			
	    	// startup.jar must be on the system classpath before the reflective lookup of
	    	// org.eclipse.core.launcher.Main below.
	    	addJarToAppClasspath(startupJarFile);
	        	    	
	    	List<String> argsVector = new ArrayList<String>();
	    	argsVector.add("-debug");
	    	
	    	argsVector.add("-install");
	    	
	    	// The install area is the agent directory, while the configuration area is the temp
	    	// directory holding the copied config.ini.
	    	argsVector.add(getJagentDir().getCanonicalPath());
	    	argsVector.add("-configuration"); argsVector.add(osgiConfigFile.getParentFile().toURI().toURL().toString());
	    	argsVector.add("-application"); argsVector.add(entryPointType);
	    	
	    	// Pass the remaining args through.
	    	for (int i = 1; i < args.length; ++i)
	    		argsVector.add(args[i]);
	    	
	        final String[] osgiArgs = argsVector.toArray(new String[argsVector.size()]);
	        // We use reflection to get to a class that is only reachable through startup.jar,
	        // which was added to the classpath at runtime.
	        Class.forName("org.eclipse.core.launcher.Main").getDeclaredMethod("main", new Class[]{String[].class}).invoke(null, new Object[]{osgiArgs});
    	} catch (Throwable tr) {
    		// ThreadDeath is rethrown so thread stopping still works; every other failure is
    		// printed and recorded for runScript, and main returns normally.
    		if (tr instanceof java.lang.ThreadDeath)
    			throw (ThreadDeath)tr;
    		
    		g_lastError.set(tr);
   		 	System.err.println("Error in EntryPointWrapper: " + tr.getMessage());
   		 	tr.printStackTrace(System.err);
    	}
    }
    
    
    
    /**
     * Call the JWGLauncher to run the script on behalf of the current test type.
     * @param scenarioXMLFile
     * @param args
     * @throws Exception
     */
    public static void runScript(File scenarioXMLFile, String[] args) throws Exception {
    	List<String> newArgs = new ArrayList<String>();
    	newArgs.add("oracle.oats.jwgPro.JWGLauncherEntryPoint");
    	newArgs.add("-jwg"); newArgs.add(scenarioXMLFile.getAbsolutePath());
    	
    	for (String arg : args)
    		newArgs.add(arg);
    	
    	// This passes through main, so the JWGLauncher entry point maps to the commandLine
    	// application.
    	g_lastError.remove();
    	EntryPointWrapper.main(newArgs.toArray(new String[newArgs.size()]));
    	Throwable error = g_lastError.get();
    	g_lastError.remove();
    	if (error instanceof Exception)
    		throw (Exception)error;
    	if (error != null)
    		throw new Exception(error);
    }
    
    /**
     * Failure caught by main on the current thread, if any.
     */
    private static final ThreadLocal<Throwable> g_lastError = new ThreadLocal<Throwable>();
    
    
	private static void addJarToAppClasspath(File oatsJAgentJar) throws IOException {
		// The jar: form with "!/" is what is compared against the system classpath entries below.
		URL jarURL = new URL("jar:" + oatsJAgentJar.toURI().toURL() + "!/");
		
		// Only add if the url is NOT on the system classpath as per the system classloader.
		URLClassLoader systemClassLoader = (URLClassLoader)ClassLoader.getSystemClassLoader();
		URL[] systemClasspathURL=systemClassLoader.getURLs();
		for (int i = 0; i < systemClasspathURL.length; ++i) {
			URL classpathEntry = systemClasspathURL[i];
			if (classpathEntry.toString().equalsIgnoreCase(jarURL.toString()))
				return;
		}
		
		// addURL is protected, so it is called through reflection.
		Class urlClass = URLClassLoader.class; 

		try {
		    Method addURLMethod = urlClass.getDeclaredMethod("addURL", new Class[] {URL.class});
		    addURLMethod.setAccessible(true);
		    addURLMethod.invoke(systemClassLoader, new Object[] {jarURL});
		} catch(final Throwable t) {
			// The original cause is dropped; only the jar path is reported.
			throw new IOException("Error, could not add " + oatsJAgentJar.getAbsolutePath() + " to system classloader");
		}
	}
	
	/**
	 * Keys are the entry point class names accepted as the first argument; values are the Eclipse
	 * application IDs passed after -application.
	 */
	private final static Map<String, String> g_entryPointApplications = new HashMap<String, String>();
	static {
		g_entryPointApplications.put("oracle.oats.jagent.EntryPoint", "oracle.oats.jagent.applications.eload.Application");
		g_entryPointApplications.put("oracle.oats.jwgPro.JWGLauncherEntryPoint", "oracle.oats.jagent.applications.commandLine.Application");
		g_entryPointApplications.put("oracle.oats.os.EntryPoint", "oracle.oats.jagent.applications.oneSight.Application");
	}
	

	private static File getStartupJarFile() throws IOException {
		File jAgentDir = getJagentDir();	 	
		if (jAgentDir == null)
			return null;
		
		File startupJarFile = new File(jAgentDir, "startup.jar");
		return startupJarFile.exists() ? startupJarFile : null;
	}


	private static File getJagentDir() throws IOException {
		return new File(SettingsConstants.OATS_AGENT_DIR).getCanonicalFile();
	}

	private static File getOSGiConfigFile() throws IOException {
		File jAgentDir = getJagentDir();	 	
		if (jAgentDir == null)
			return null;

		File configurationDir = new File(jAgentDir, "configuration");
		if (!configurationDir.exists())
			return null;
		
		File configIniFile = new File(configurationDir, "config.ini");
		if (!configIniFile.exists())
			return null;

		// Copy config.ini into a temp dir, since OSGi writes its logs and configuration area next to it.
		File tempDir = createTempDir();
		tempDir.deleteOnExit();

		File copiedConfigIniFile= new File(tempDir + File.separator + configIniFile.getName());
		copyFile(configIniFile, copiedConfigIniFile);
		
		return copiedConfigIniFile;
	}
		
	public static File createTempDir() {
		final String tmpdir = System.getProperty("java.io.tmpdir");
		// Adding 1 keeps the name positive even for a nextLong of 0. Long.MIN_VALUE has no
		// positive absolute value, so abs returns it unchanged; plus 1 gives -9223372036854775807,
		// a name with a minus sign.
		long name = Math.abs(random.nextLong()) + 1;
		File dir = new File(tmpdir + File.separator + "tmpdir" + name);
		// Counts upward until an unused name is found. The check and mkdirs are separate steps, so
		// another process can still take the name in between.
		while (dir.exists()) {
			name++;
			dir = new File(tmpdir + File.separator + "tmpdir" + name);
		}
		if (!dir.mkdirs()) {
			dir = null;
		} else {
			dir.deleteOnExit();
		}
		return dir;
	}
	private static final Random random = new Random();

	
	public static void copyFile(File src, File dst) throws IOException {
	    FileInputStream inStream = new FileInputStream(src);
	    try {
	        FileChannel in = inStream.getChannel();
	        try {
	            FileOutputStream outStream = new FileOutputStream(dst);
	            try {
	                FileChannel out = outStream.getChannel();
	                try {
	                    // Long.MAX_VALUE means copy everything; transferTo caps the count at the
	                    // source size.
	                    transferTo(in, out, 0, Long.MAX_VALUE);
	                } finally {
	                    out.close();
	                }
	            } finally {
	                outStream.close();
	            }
	        } finally {
	            in.close();
	        }
	    } finally {
	        inStream.close();
	    }
	}
	
	
	/**
	 * Largest number of bytes handed to a single FileChannel.transferTo call.
	 */
	private static final long MAX_TRANSFER_CHUNK = 16*1024*1024;

	public static long transferTo(FileChannel in, WritableByteChannel target, long pos, long count) throws IOException {
		// Make sure not to transfer more than remains in source
		long remainingBytes = Math.min(in.size() - pos, count);
		long totalBytes = 0;
		for (;;) {
			long chunkBytes = Math.min(remainingBytes, MAX_TRANSFER_CHUNK);
			if (chunkBytes == 0)
				return totalBytes;

			long part = in.transferTo(pos, chunkBytes, target);
			// A zero-byte transfer ends the loop, so the returned total can be lower than
			// requested and callers see no error.
			if (part <= 0) {	
				break;
			}
			
			pos += part;
			totalBytes += part;
			remainingBytes -= part;
		}
		
		return totalBytes;
	}
}
