package oracle.oats.scripting.modules.formsFT.common.api.internal.automation;

/**
 * Interface for a recorder. 
 * @exclude
 * 
 */
public interface Recorder {

    /**
     * Record a scripting line with a given object reference.
     * 
     * @param script The script line to record.
     * @param reference The reference to the recorded object.
     */
	public void record(String script, Object reference);
	


}
