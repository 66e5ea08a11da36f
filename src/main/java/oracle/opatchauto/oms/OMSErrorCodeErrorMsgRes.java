/*
 * Holds the user-facing messages for numeric error codes as a ListResourceBundle, so callers look
 * them up by the code string through the ResourceBundle API. The table is one static array shared
 * by every instance, and getContents hands it over directly. Entry 246 carries a {0} placeholder
 * for the host name, to be filled by message formatting. The entries are not in numeric order,
 * which does not matter for key lookup, and codes 248 and 249 share the same text.
 */
package oracle.opatchauto.oms;

import java.util.ListResourceBundle;

public class OMSErrorCodeErrorMsgRes extends ListResourceBundle {

	/**
	 * ResourceBundle.getBundle creates bundle classes reflectively, so this public no-argument
	 * constructor is required.
	 */
	public OMSErrorCodeErrorMsgRes() {
	}

	@Override
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is a code key and its message; the keys are strings, so lookups must pass for
	 * example "246" and not a number.
	 */
	static final Object[][] contents = {
			{ "231", "OMSPatcher was not able to find right interview inputs." },
			{
					"234",
					"OMSPatcher finds that weblogic admin server URL is not valid (or) malformed." },
			{ "235",
					"OMSPatcher was not able to connect to OMS repository." },
			{
					"236",
					"OMSPatcher was not able to read OUI inventory to retrieve installed user & system details. " },
			{ "232",
					"OMSPatcher failed to get the configuration of the OMS instance domain." },
			{ "239",
					"OMSPatcher failed to generate execution steps to apply and deploy the patch(es)." },
			{ "233",
					"Patch deployment does not satisfy some of the prerequisite checks" },
			{ "238",
					"Some of the prerequisite checks to apply or rollback the patch(es) have failed." },
			{
					"252",
					"Some of the prerequisite checks to auto-rollback the patch(es) have failed." },
			{ "240", "Patch application failed to complete some of the actions." },
			{ "241",
					"OMSPatcher failed to apply some of the patches to the OMS instance home(s)." },
			{
					"242",
					"OMSPatcher failed to rollback some of the patches from the OMS instance home(s)." },
			{
					"243",
					"OMSPatcher failed to register the patch and Oracle Home map into the inventory of the platform Home." },
			{ "244",
					"OMSPatcher failed during deployment of the MRS artifact." },
			{ "245",
					"OMSPatcher failed during deployment of the RCU artifact." },
			{
					"246",
					"Some error has occurred during stop/start the OMS instance on host \"{0}\"." },
			{ "247",
					"Some error has occurred during running of 'RepManager' command." },
			{
					"248",
					"OPatch failed to restore some of the OMS instance Oracle home(s)." },
			{
					"249",
					"OPatch failed to restore some of the OMS instance Oracle home(s)." },
			{
					"250",
					"Failed to register the patch automation attribute into the inventory of the Platform Home." },
			{ "254",
					"Some error occurred during update of System Patch ID in inventory of identical patches." },
			{ "253", "Some error occurs during stop/start the agent." },
			{
					"251",
					"Some error occurs during start/stop blacking out the agent." } };
}
