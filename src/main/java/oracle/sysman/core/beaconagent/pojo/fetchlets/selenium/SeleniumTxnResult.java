package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium;

import java.util.ArrayList;
import java.util.List;

/** The result of a Selenium transaction: its total time and its steps in order. */
public class SeleniumTxnResult {

	private final List<SeleniumStepResult> stepLvls = new ArrayList<SeleniumStepResult>();
	private long txnTotalTime;

	public List<SeleniumStepResult> getStepLvls() {
		return stepLvls;
	}

	public long getTxnTotalTime() {
		return txnTotalTime;
	}

	public void setTxnTotalTime(long txnTotalTime) {
		this.txnTotalTime = txnTotalTime;
	}
}
