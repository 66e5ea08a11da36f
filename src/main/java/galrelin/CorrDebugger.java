/*
 * Sends debug text to three named java.util.logging loggers (parameters, general log, web page),
 * each writing to its own numbered file under /tmp/CorrLog/Debug. setupDebugger must run before
 * writeDebugLog produces file output; it attaches fresh handlers and advances per-logger counters
 * so each setup writes a new file set. removeDebugger closes the handlers so the next setup can
 * start clean.
 */
package galrelin;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;

public class CorrDebugger {

	
    // Declare Logger to be used for Logging a particular type

    private static  CorrFormatter formatterTxt;
    private static  CorrNoFormatting noFormatterTxt;    
    
    static private FileHandler paramFileTxt;
    /**
     * Logger.getLogger returns the same shared instance for a given name, so handlers stay
     * attached across setups until removed.
     */
    static private Logger param = Logger.getLogger("jGalrelinParam");  
    /**
     * Holds the number of the next Param file, e.g. after the first setup it is 1 and the file
     * written is Param0000.txt.
     */
    static private int iParamPage = 0;

    static private FileHandler logFileTxt;
    static private Logger log = Logger.getLogger("jGalrelinLog");  
    static private int iLogPage = 0;

    static private FileHandler pageFileTxt;
    static private Logger page = Logger.getLogger("jGalrelinPage");  
    static private int iWebPagePage = 0;
    
    /**
     * Type codes that writeDebugLog maps to a logger.
     */
    static final int PARAM = 1;
    static final int LOG = 2;
    static final int PAGE = 3;
    
    static void removeDebugger() {

    	// Removing Page logs
        Handler[] pageHandlers = page.getHandlers();
        // Closes every handler attached to the logger, though only the handler from the latest
        // setup is detached afterwards.
        for (int i = 0; i < pageHandlers.length; i++) {
              Handler h = pageHandlers[i];
              h.close();
         }        
        page.removeHandler(pageFileTxt);

    	// Removing Param logs
        Handler[] paramHandlers = param.getHandlers();
        for (int i = 0; i < paramHandlers.length; i++) {
              Handler h = paramHandlers[i];
              h.close();
         }        
        param.removeHandler(paramFileTxt);

    	// Removing Logging logs
        Handler[] logHandlers = log.getHandlers();
        for (int i = 0; i < logHandlers.length; i++) {
              Handler h = logHandlers[i];
              h.close();
         }        
        log.removeHandler(logFileTxt);

    }
	static void	setupDebugger() {
	        
	    try {

      // Creating new folder
        
            formatterTxt = new CorrFormatter();
            noFormatterTxt = new CorrNoFormatting();
            
          File parentDir = new File("/tmp/CorrLog/Debug");


        if(!parentDir.exists()){
	     parentDir.mkdirs();
	    }           
	        
            // Param file logging
	        paramFileTxt = new FileHandler(parentDir + "/Param" + String.format("%04d", iParamPage++) +".txt");
	        paramFileTxt.setFormatter(formatterTxt);
	        param.addHandler(paramFileTxt);

            // Logging logging
            logFileTxt = new FileHandler(parentDir + "/Logging" + String.format("%04d", iLogPage++) +".txt");
            logFileTxt.setFormatter(formatterTxt);
            log.addHandler(logFileTxt);

            // WebPage logging
            pageFileTxt = new FileHandler(parentDir + "/WebPage" + String.format("%04d", iWebPagePage++) +".txt");
            // Page output uses the no-formatting formatter, unlike the other two files.
            pageFileTxt.setFormatter(noFormatterTxt);
            page.addHandler(pageFileTxt);
	    }
	    catch (IOException e) {
	        
 	        System.out.println("Severe Exception Occured : CORRDebugger.static");

	     } 		     
		
	    }

	
	public static void writeDebugLog(int TYPE, String sMessage) {
	     try {
	     	// A TYPE other than 1, 2 or 3 logs nothing.
	     	switch(TYPE) {
	    	case PARAM:
	    		param.info(sMessage);
	    		break;
	    	case LOG:
	    		log.info(sMessage);
	    		break;
	        case PAGE:
	        	page.info(sMessage);
	        	break;
	    	}
	     } catch (Exception ioE) {
	          System.out.println("Severe Exception Occured : CORRDebugger.writeDebugLog");
	     }	

	}
    
    public static String getParam() {
        // Returns the next file number, not the one in use: "1" while Param0000.txt is open.
        return ""+iParamPage;
    }

    public static String getPage() {
        return ""+iWebPagePage;
    }

    public static String getLog() {
        return ""+iLogPage;
    }
	
}
