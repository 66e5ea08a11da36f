/*
 * Process-wide holder for the active Recorder and Replayer. It is created lazily under the class
 * lock, and its getters and setters synchronize on the instance. The recorder is never null,
 * because it falls back to a recorder that does nothing. The replayer stays null until a replayer
 * is set.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.automation;

/**
 * Singleton holding the current recorder and replayer.
 */
public class AutomationManager {

    protected AutomationManager() {
    	
    }
    
    /**
     * Always creates the base class, so the protected constructor is not enough on its own for a
     * subclass to become the singleton.
     */
    public static synchronized AutomationManager getInstance() {
        if (instance == null) {
            instance = new AutomationManager();
        }
        return instance;
    }

    public synchronized void setRecorder(Recorder recorder) {
    	// Passing null restores the default no-op recorder instead of storing null. A non-null
    	// recorder is also announced on standard output.
    	if(recorder != null){
    		this.recorder = recorder;
	 		System.out.print("****** set a new recorder:" + recorder.getClass().getName()); 
	    }
	    else {
	    	this.recorder = defaultRecorder;
	    }
    }

    public synchronized Recorder getRecorder() {
        return this.recorder;
    }

    /**
     * No null check here, unlike setRecorder, so getReplayer may return null.
     */
    public synchronized void setReplayer(Replayer replayer) {
    	this.replayer = replayer;
    }

    public synchronized Replayer getReplayer() {
    	return this.replayer;
    }

    private Recorder recorder = defaultRecorder;
    
    private Replayer replayer;

    private static final Recorder defaultRecorder = new ConsoleRecorder();
    
    private static AutomationManager instance;

    /**
     * Discards every script it is given. It serves as the fallback recorder.
     */
    private static class ConsoleRecorder implements Recorder {
    	
    	@Override
    	public void record(String script, Object ref) {
        }
    }
}
