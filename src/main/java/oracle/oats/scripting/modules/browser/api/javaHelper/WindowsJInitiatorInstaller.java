/*
 * Installs and removes the Java helper for one JInitiator installation by editing two files.
 * Installing inserts a marked AllPermission line after each grant block opening in the JRE's
 * lib/security/java.policy. It also writes the JVM option string into the javaplugin.jre.params
 * property of the version's JInitiator properties file. Uninstalling strips exactly that marked
 * line and blanks the property. Any failure is logged and rethrown as InstallJavaHelperException.
 */
package oracle.oats.scripting.modules.browser.api.javaHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

/**
 * This class provides utility methods for installing JInitiator integration.
 *
 *
 */
public class WindowsJInitiatorInstaller extends Installer
{
	
	/**
	 * Kept so the JInitiator properties file name can be derived from the installation's version.
	 */
	private JRELocation m_location;

	public WindowsJInitiatorInstaller(JRELocation location,String jvmOptArgs)
	{
		super(location,jvmOptArgs);
		m_location = location;
	}
	
	/**
	 * update security policy for jre
	 *
	 * @throws Exception
	 */
	protected void updateSecurity() throws Exception {
		// The JRE home comes from the Installer base class.
		String policyFilename = new StringBuilder()
				.append(getJREHome())
				.append(File.separator).append("lib")
				.append(File.separator).append("security")
				.append(File.separator).append("java.policy").toString();
		
		
		Reader fileReader = new FileReader(policyFilename);
		BufferedReader bufReader = new BufferedReader(fileReader);
		StringBuffer policy = new StringBuffer();
		
		//read the file and put it in the common buffer
		String line = null;
		while ((line = bufReader.readLine()) != null){
			// Lines are rejoined with CRLF whatever their original ending, so the insertion and
			// removal patterns can rely on "\r\n".
			policy.append(line).append("\r\n");
		}
		fileReader.close();
		bufReader.close();
		
		//the permission to be added into the policy
		String replacement = "grant {\r\n" +
			"        permission java.security.AllPermission;//added by Openscript \r\n";
		
		//check if the line is already added if not add it
		if (policy.toString().indexOf(replacement) < 0) {
			//do the replacement only on a grant block opening that is followed by a line break
			String newPolicy = policy.toString().replaceAll("grant \\{[\\s]*\r\n", replacement);						
			//write the file
			Writer fileWriter = new FileWriter(policyFilename);
			// The file is rewritten only when the marker line is absent, so repeated installs do
			// not add it twice.
			PrintWriter writer = new PrintWriter(fileWriter, true);
			writer.write(newPolicy);
			writer.close();
			fileWriter.close();
		}
	}

	/**
	 * update applet option for jre
	 *
	 * @throws Exception
	 */
	protected void updateAppletOption() throws Exception
	{
		//update JInitiator file
		File deployFile = getJInitiatorProfile();

		// A missing properties file is created empty so it can be loaded; an exception is thrown
		// if creation fails.
		if(!deployFile.exists())
		{
			boolean succ=deployFile.createNewFile();
			if(!succ)
			{
				throw new Exception("[ Jinitiator deployment file ] not found: "+deployFile);
			}
		}

		InputStream in = null;
		OutputStream out = null;
		try {

			Properties ps=new Properties();
			in=new FileInputStream(deployFile);
			ps.load(in);
			// The input is closed before the same file is reopened for writing; the finally block
			// then covers only failure paths.
			in.close();

			// Any existing value is overwritten. store rewrites the whole file from the loaded
			// properties, so other keys survive but original comments and layout do not.
			ps.setProperty("javaplugin.jre.params", getJvmOptArgs());

			out=new FileOutputStream(deployFile);

			ps.store(out, null);
			out.close();

		} finally {
			if(in != null)
				in.close();

			if(out != null)
				out.close();
		}
	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.browser.api.javaHelper.Installer#install()
	 */
	public void install() throws InstallJavaHelperException{
		try{
			// Security is updated first, so if it throws, the properties file is left untouched.
			updateSecurity();
			updateAppletOption();
		}catch(Exception e){
			InstallJavaHelperException throwit = null;
			// An InstallJavaHelperException is passed through unchanged; anything else is wrapped
			// with a generic message.
			if(e instanceof InstallJavaHelperException){
				throwit = (InstallJavaHelperException)e;
			}
			else{
				throwit = new InstallJavaHelperException("Failed to install java helper.", e);
			}
			g_logger.error("Failed to install java helper.",e);
			throw throwit;
		}
	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.browser.api.javaHelper.Installer#unInstall()
	 */
	public void unInstall() throws InstallJavaHelperException{
		try{
			// Same order as install; if policy recovery throws, the properties file keeps the
			// helper options.
			recoverSecurity();
			recoverAppletOption();
		}catch(Exception e){
			InstallJavaHelperException throwit = null;
			if(e instanceof InstallJavaHelperException){
				throwit = (InstallJavaHelperException)e;
			}
			else{
				throwit = new InstallJavaHelperException("Failed to uninstall java helper.", e);
			}
			g_logger.error("Failed to uninstall java helper.",e);
			throw throwit;
		}
	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.browser.api.javaHelper.Installer#recoverAppletOption()
	 */
	protected void recoverAppletOption() throws Exception {
		File deployFile = getJInitiatorProfile();
		// A missing file is treated as nothing to undo, without an exception.
		if(!deployFile.exists()) {
			System.out.println("Jinitiator deployment file Not found!");
			return;
		}
		InputStream in = null;
		OutputStream out = null;
		try{
			in = new FileInputStream(deployFile);

			Properties ps = new Properties();
			ps.load(in);

			// The property is kept but set to an empty string rather than removed.
			ps.setProperty("javaplugin.jre.params", "");

			// The input stream is still open here; both streams are closed in the finally block.
			out = new FileOutputStream(deployFile);
			ps.store(out, null);
		}
		finally{
			if(in != null){
				in.close();
			}

			if(out != null){
				out.close();
			}
		}
	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.browser.api.javaHelper.Installer#recoverSecurity()
	 */
	protected void recoverSecurity() throws Exception {
		String policyFilename = new StringBuilder()
		.append(getJREHome())
		.append(File.separator).append("lib")
		.append(File.separator).append("security")
		.append(File.separator).append("java.policy").toString();
	

	Reader fileReader = new FileReader(policyFilename);
	BufferedReader bufReader = new BufferedReader(fileReader);
	StringBuffer policy = new StringBuffer();
	
	//read the file and put it in the common buffer
	String line = null;
	while ((line = bufReader.readLine()) != null){
		policy.append(line).append("\r\n");
	}
	fileReader.close();
	bufReader.close();
	
	//the permission that was added into the policy
	String replacement = "grant {\r\n" +
		"        permission java.security.AllPermission;//added by Openscript \r\n";
	
	//check if the line was added and if so remove it
	if (policy.toString().indexOf(replacement) >= 0) {
		// The dots are escaped so only the exact marker text, with its eight leading spaces, is
		// removed, leaving a bare "grant {" line.
		String newPolicy = policy.toString().replaceAll("grant \\{\r\n" +
		"        permission java\\.security\\.AllPermission;//added by Openscript \r\n", "grant {\r\n");						
		//write the file
		Writer fileWriter = new FileWriter(policyFilename);
		PrintWriter writer = new PrintWriter(fileWriter, true);
		writer.write(newPolicy);
		writer.close();
		fileWriter.close();
	}
}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.browser.api.javaHelper.Installer#getJREProfileHome()
	 */
	protected String getJREProfileHome() throws InstallJavaHelperException {
		// This installer supplies no JRE profile home.
		return null;
	}

	private File getJInitiatorProfile(){
		String[] verItems = m_location.getVersion().split("\\.");
		StringBuffer sVerBuf = new StringBuffer();
		for(String item:verItems){
			sVerBuf.append(item);
		}
		return new File(new StringBuilder()
		    .append(WindowsJInitiatorDetector.getJinitiatorProfileHome())
		    .append(File.separator)
		    .append("properties")
		    .append(sVerBuf.toString()).toString());
	}
}
