package oracle.oats.scripting.modules.http.api.internal;

/**
 * Classes implementing this interface represent an activity that can run in the background using threads.
 */
public interface IConcurrentJob {	
	
	/**
	 * Called when the activity begins to run in the background.
	 * @throws Exception
	 */
	public void run() throws Exception;
}
