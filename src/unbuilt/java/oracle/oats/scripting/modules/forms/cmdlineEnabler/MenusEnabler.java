/*
 * Turns a menu-hiding marker file under the install directory on or off: it creates the file when
 * the command is on and deletes it when off. This is done only when the install path contains
 * "openScript"; otherwise it warns and counts as a failure. The outcome is kept in exeResult for
 * getExeReport.
 */
package oracle.oats.scripting.modules.forms.cmdlineEnabler;

import java.io.File;

public class MenusEnabler extends Enabler {

  private static final String PATH_TOLOCK_FILE = "openscript_configuration/hide.formsftm";
  private boolean exeResult;
    
  public MenusEnabler(boolean cmdValue){
    super(cmdValue);
  }
          
  public void execute() {
    
    try{

      // String.contains is case-sensitive, so a path with "openscript" in lower case does not
      // match.
      if(getInstallDir().contains("openScript")){
        File lockFile = new File(getInstallDir(), PATH_TOLOCK_FILE);
        boolean exist = lockFile.exists();
        // If the file is already in the requested state, nothing is done and the run counts as a
        // success.
        boolean ok = true;
        
        if(isCmdOn()){
          if(!exist){
            // A create or delete that fails counts as a failure.
            ok = lockFile.createNewFile();
          }
          
        }else{
          if(exist){
            ok = lockFile.delete();
          }
          
        }
        
        exeResult = ok;
      }else{
        Main.printWarning("Disable Menu is only supported by OpenScript, if you installed OpenScript please open OpenScript folder and use the FormsAutomationEnabler.bat in there.");
        exeResult = false;
      }
    }catch(Exception e){
      // The result is set before exitWithError, which ends the JVM.
      exeResult = false;
      Main.exitWithError("Menu diable failed", e);
    }
    
  }

  
  /**
   * The report is built from the command and the result; for example, command on with success
   * gives "Menus disable succeeded."
   */
  public String getExeReport(){
    
    String report = "Menus";
    
    if(isCmdOn()){
      report = report + " disable";
    }else{
      report = report + " enable";
    }
    
    if(exeResult){
      report = report + " succeeded.";
    }else{
      report = report + " failed.";
    }
    
    return report;
  }

  
}
