package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium;

/** Holds the transaction result that a Selenium run maps to metric rows. */
public class SeleniumResultMapper {

	private final SeleniumTxnResult txnResult;

	public SeleniumResultMapper(SeleniumTxnResult txnResult) {
		this.txnResult = txnResult;
	}

	public SeleniumTxnResult getTxnResult() {
		return txnResult;
	}
}
