/*
 * Picks a deployment check from the os.name property, returning a WindowsJREDeployCheck when the
 * name contains "Windows".
 */
package oracle.oats.scripting.modules.browser.api.javaHelper;

import javax.swing.JOptionPane;

/**
 * Creates the JREDeployCheck for the current operating system.
 */
public class JREDeployCheckFactory {
	public static JREDeployCheck newInstance(){
		String osname = System.getProperty("os.name");
		if(osname != null && osname.contains("Windows")){			
			return new WindowsJREDeployCheck();
		}
		// For any other or missing OS name an error dialog is shown and null is returned, so
		// callers must check for null.
		JOptionPane.showMessageDialog(null,
				new StringBuilder()
				.append("JREDeployCheck for <").append(osname).append("> is not available now").toString(),
				"Sorry",
				JOptionPane.ERROR_MESSAGE);
		
		return null;
	}
}
