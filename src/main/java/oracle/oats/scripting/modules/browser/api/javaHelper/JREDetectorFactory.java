package oracle.oats.scripting.modules.browser.api.javaHelper;

import javax.swing.JOptionPane;

/**
 * Factory for getting the JREDetector.
 */
public class JREDetectorFactory {
	
  
  /**
   * Creates a detector for JREs.
   * 
   * @return null if the system is not a Windows system; otherwise a detector
   * aggregating the Sun JRE and JInitiator detectors.
   */
  public JREDetector newInstance() {
  	String osname = System.getProperty("os.name");
  	if(osname != null && osname.contains("Windows")){
  		return new AggregateJREDetector(
  				new JREDetector[]{
  						new WindowsSunJREDetector(),	
  						new WindowsJInitiatorDetector(),
  				}
  		);
  	}
  	JOptionPane.showMessageDialog(null,
  			new StringBuilder()
			.append("JREDetector for <").append(osname).append("> is not available now").toString(),
			"Sorry",
			JOptionPane.ERROR_MESSAGE);
  	return null;
  }
}
