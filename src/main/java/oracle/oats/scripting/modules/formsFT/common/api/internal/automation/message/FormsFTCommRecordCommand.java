/*
 * Carries one recorded step as two plain strings: the script text and the details of the object it
 * acted on. Both can still be changed after construction.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message;

public class FormsFTCommRecordCommand extends FormsFTCommCommand{
	
	private static final long serialVersionUID = 2197997701571184205L;
	private String mObjectDetails;
	private String mScript;
	public String getObjectDetails() {
		return mObjectDetails;
	}
	public void setObjectDetails(String objectDetails) {
		this.mObjectDetails = objectDetails;
	}
	public String getScript() {
		return mScript;
	}
	public void setScript(String script) {
		this.mScript = script;
	}
	public FormsFTCommRecordCommand(String script, String objDetails){
		setScript(script);
		setObjectDetails(objDetails);
	}
}
