/*
 * Entry point of the command-line enabler: main turns the arguments into an Enabler, runs it and
 * prints its report. Helpers compare a JRE version against the minimum, create the FormsFT cache
 * once and share it, and end the JVM with status 1 on errors, optionally printing usage first.
 */
package oracle.oats.scripting.modules.forms.cmdlineEnabler;

import oracle.oats.scripting.modules.forms.cmdlineEnabler.util.FormsFTCache;
import oracle.oats.scripting.modules.forms.cmdlineEnabler.util.JREInfo;

public class Main {

  /**
   * Bounds of the JRE version range; verifyJREIsOfficiallyForbiden compares against MIN.
   */
  final static public String COMPITABLE_VER_MIN = "1.6.0_10";
  final static public String COMPITABLE_VER_MAX = "1.7.0_65";
  
  /**
   * Created on first use by getFormsCache and shared by every later caller.
   */
  static FormsFTCache s_cache = null;
  
  public static void main(String[] args) {
    
    Enabler enabler = ArgumentProcessor.processArguments(args);
    
    if(enabler == null){ 
      exitWithErrorAndUsage("Fail to process arguments.");
    }else{
      enabler.execute();
    }
    
    // Reached only with a non-null enabler, because exitWithErrorAndUsage ends the JVM before this
    // line.
    System.out.println(enabler.getExeReport());
    
  }

  
  /**
   * Returns true only when the version string sorts before COMPITABLE_VER_MIN. The numeric parts
   * are compared as numbers, so "1.6.0_9" counts as older than "1.6.0_10". Any failure, such as a
   * null version, yields false.
   */
  public static boolean verifyJREIsOfficiallyForbiden(JREInfo jre){
    try{
      // A result of zero or less means MIN is not newer than the given version, so the JRE is
      // allowed.
      if(compareVersions(Main.COMPITABLE_VER_MIN, jre.getVersion()) <= 0){
        return false;
      }else{
        return true;
      }      
    }catch(Exception e){
      e.printStackTrace();
      return false;
    }
  }
  
  /**
   * Splits each string on runs of non-digits and compares the parts as numbers, left to right,
   * returning -1, 0 or 1. Missing or empty parts count as 0, so "1.6" equals "1.6.0". Example:
   * "1.6.0_10" gives [1,6,0,10] and "1.7.0" gives [1,7,0]; at index 1, 6 < 7, so the result is -1.
   * A digit run too long for a long throws NumberFormatException.
   */
  private static int compareVersions(String a, String b){
    String[] pa = a.split("[^0-9]+");
    String[] pb = b.split("[^0-9]+");
    int n = Math.max(pa.length, pb.length);
    for(int i = 0; i < n; i++){
      long x = (i < pa.length && pa[i].length() > 0) ? Long.parseLong(pa[i]) : 0;
      long y = (i < pb.length && pb[i].length() > 0) ? Long.parseLong(pb[i]) : 0;
      if(x != y){
        return x < y ? -1 : 1;
      }
    }
    return 0;
  }
  
  /**
   * The cache is created on the first call, with no locking. If getInstance throws, s_cache stays
   * null and the next call tries again.
   */
  public static FormsFTCache getFormsCache() throws Exception{
    if(s_cache == null)
      s_cache = FormsFTCache.getInstance();
    
    return s_cache;
  }
  
  public static void printWarning(String msg){
    System.out.println("WARNING: "+msg);
  }
  
  private static void printUsage(){ 
    ArgumentProcessor.printArgumentDescription();
    System.out.println();
    System.out.println("When the tool runs from enableFormsFT.bat file, installDir argument will be passed automatically.");
    System.out.println("Users should care only about cmd argument and its value");
  }
  
  /**
   *  Abnormal exit
   * @param msg
   */
  public static void exitWithError(String msg){
    System.out.println(msg);
    System.exit(1);
  }
  
  public static void exitWithError(String msg, Exception e){
    System.out.println(msg);
    e.printStackTrace();
    System.exit(1);
  }
  
  /**
   * Prints the usage text first and then the "ERROR" heading, so the message is the last line of
   * output before the exit.
   */
  public static void exitWithErrorAndUsage(String  msg){
    printUsage();
    System.out.println();
    System.out.println("ERROR");
    exitWithError(msg);
  }
  
}
