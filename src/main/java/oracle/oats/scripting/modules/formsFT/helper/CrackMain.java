/*
 * Installs the recording hooks on a forms Main: it hooks the client list of main, then the server
 * connection of each runform, and attaches a message listener to each runform when that listener's
 * debugging is on. Only after every hook succeeds does it refresh the engine's main and set the
 * shared cracked flag. Any exception is logged at debug level and leaves the flag unset.
 */
package oracle.oats.scripting.modules.formsFT.helper;

import java.util.ArrayList;

import oracle.forms.engine.Main;
import oracle.forms.engine.Runform;
import oracle.oats.scripting.modules.formsFT.helper.crackers.ClientListCracker;
import oracle.oats.scripting.modules.formsFT.helper.crackers.FormsMessageListenerCracker;
import oracle.oats.scripting.modules.formsFT.helper.crackers.ServerConnectionHookCracker;
import oracle.oats.scripting.modules.formsFT.helper.util.FormsUtil;

class CrackMain implements Runnable {

	public Main main;

	public CrackMain(Main main) {
		this.main = main;
	}

	@Override
	public void run() {
		try {
			if (main == null) {
				return;
			}
			// 1.Crack the client list of main
			boolean isClientListCracked = ClientListCracker.getInstance().crack(main);
			ArrayList runformArray = FormsUtil.getRunForms(main);
			// Counts the connection hooks that succeed, for comparison with the runform count. For
			// example, with three runforms and two hooked, the cracked flag stays unset, and with
			// no runforms it also stays unset.
			int runFormConnectionCracked = 0;
			if (runformArray != null && runformArray.size() > 0) {
				for (int i = 0; i < runformArray.size(); i++) {
					Runform runform = (Runform) runformArray.get(i);
					// 2.Crack the server connection of each runform
					if (ServerConnectionHookCracker.getInstance().crack(runform)) {
						runFormConnectionCracked++;
					}
					if (FormsMessageListenerCracker.isDebugEnabled()) {
						FormsMessageListenerCracker.crack(runform);
					}
				}
			}
			// cracked only when every runform connection was hooked
			if (isClientListCracked && runFormConnectionCracked > 0 && runFormConnectionCracked == runformArray.size()) {
				OracleFormHook.getEngine().refreshMain();
				OracleFormCracker.m_isCracked = true;
			}
		} catch (Exception ex) {
			OracleFormCracker.s_logger.debug(ex);
		}
	}

}
