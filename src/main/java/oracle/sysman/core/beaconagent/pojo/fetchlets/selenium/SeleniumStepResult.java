package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium;

/** The result of one step (page) of a Selenium transaction. */
public class SeleniumStepResult {

	private String stepTitle;

	public SeleniumStepResult(String stepTitle) {
		this.stepTitle = stepTitle;
	}

	public String getStepTitle() {
		return stepTitle;
	}

	public void setStepTitle(String stepTitle) {
		this.stepTitle = stepTitle;
	}
}
