/*
 * Drives a browser process through native methods (start, stop, show or hide its window, and check
 * that it still exists), loading a Windows or Linux library chosen by OS and architecture when the
 * class initializes. Load success or failure is recorded in two static flags and logged, not
 * thrown. The process ID is stored through synchronized accessors, and setting it notifies a
 * thread waiting on this instance. stop(boolean) may copy that ID into m_processID before calling
 * the native stop.
 */
package oracle.oats.scripting.modules.browser.api.utilities;

import org.apache.log4j.Logger;

public class ProcessRunner 
{
	private static final Logger g_logger = Logger.getLogger(ProcessRunner.class.getName());
	private static boolean s_bLibraryLoaded = false;
	private static boolean s_bCannotLoadLibrary = false;
	private long fProcessInfo;
	private long fProcessID;
	protected int m_processID;
	
	static
    {
		String osName =  System.getProperty("os.name");
		if (osName != null && osName.toLowerCase().contains("win"))
		{
			// Both flags start false, so inside the static block this check always passes; the
			// flags only record the outcome of the single load attempt.
			if(!ProcessRunner.s_bLibraryLoaded && !ProcessRunner.s_bCannotLoadLibrary)
			{
				try
	            {
	            	//win32 or win64
	                if (System.getProperty("os.arch").indexOf("64") == -1)  
	                    System.loadLibrary("Win32Native");
	                else
	                    System.loadLibrary("Win32Native64");
	                ProcessRunner.s_bLibraryLoaded = true;
	            }
	            catch (java.lang.UnsatisfiedLinkError e)
	            {
	            	g_logger.error("Failed to load library \"Win32Native\"", e);
	                ProcessRunner.s_bCannotLoadLibrary = true;
	            }
			}
		}
		else
		{
			// Any OS name without "win" takes this branch and tries the Linux libraries.
			try
	        {
	            //linux 32-bit or 64-bit
	            if (System.getProperty("os.arch").indexOf("64") == -1)
	            	System.loadLibrary("linuxNative32");
	            else
	            	System.loadLibrary("linuxNative64");
	            ProcessRunner.s_bLibraryLoaded = true;
	        }
	        catch (java.lang.UnsatisfiedLinkError e)
	        {
	        	g_logger.error("Failed to load library \"linuxNative\"", e);
	            ProcessRunner.s_bCannotLoadLibrary = true;
	        }
		}
        
    }
	
	public native String getDefaultIECommand();

	public native boolean start(String am_command, String am_args, String am_dir, boolean am_bForceRefresh);
	public native void stop();	
	public native void showBrowser();
	public native void hideBrowser();	
	public native boolean isProcessExisted();
	
	public long getProcessInfo() { return this.fProcessInfo; }

	public void setProcessInfo(long lp) { this.fProcessInfo = lp;	}

	/**
	 * The getter and setter share this instance's monitor, and notify wakes one thread blocked in
	 * wait on the same object once a new ID is stored.
	 */
	public synchronized long getProcessID() { return this.fProcessID; }

	public synchronized void setProcessID(long pid) 
	{
		this.fProcessID = pid;
		this.notify();
	}    
	
	/**
	 * When processLongPrompt is true, the ID is copied before the native stop runs, so m_processID
	 * holds it while stopping.
	 */
	public void stop(boolean processLongPrompt)
	{
		if (processLongPrompt)
		{
			try
			{
				// The narrowing cast keeps only the low 32 bits, for example 4294967297L becomes
				// 1.
				m_processID = (int) fProcessID;
			}
			catch (Exception e)
			{
				g_logger.debug("Can not convert long processID to int" + e.getMessage());
			}
		}
		stop();
	}	
}
