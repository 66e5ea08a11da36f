/*
 * crack() clears the flag, builds a CrackMain from Engine.main and runs it once on the calling
 * thread. It then starts a thread that reruns it every 300 ms on the event queue of its main
 * component, until isCracked returns true or the thread is interrupted.
 */
package oracle.oats.scripting.modules.formsFT.helper;

import org.apache.log4j.Logger;

public class OracleFormCracker {

	// 注入cracker

	static Logger s_logger = Logger.getLogger("OracleFormCracker");

	private static CrackerThread m_crackerThread = null;
	private static CrackMain m_crackMain = null;
	static boolean m_isCracked = false;

	public static synchronized void crack() {
		m_isCracked = false;
		m_crackMain = new CrackMain(Engine.main);
		m_crackMain.run();
		m_crackerThread = new CrackerThread();
		m_crackerThread.start();
	}

	public static boolean isCracked() {
		return m_isCracked;
	}

	private static class CrackerThread extends Thread {
		public CrackerThread() {
			super("OATS-Cracker-Thread");
		}

		public void run() {
			s_logger.debug("Thread:" + getName() + " started.");
			while (cracking()) {
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
					s_logger.error("cracking", e);
					break;
				}
			}
			s_logger.debug("Thread:" + getName() + " terminated.");
		}

		/**
		 * A failed pass is logged at debug level and retried on the next loop. The return value
		 * keeps the loop going while not cracked.
		 */
		private boolean cracking() {
			try {
				GUIUtility.invokeAndWait(m_crackMain.main, m_crackMain);
			} catch (Exception ex) {
				s_logger.debug("formsIsCracked", ex);
			}
			return !isCracked();
		}
	}
}
