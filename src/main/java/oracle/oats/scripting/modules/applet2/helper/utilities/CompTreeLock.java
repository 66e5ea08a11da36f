/*
 * Reports whether another thread holds the AWT component tree lock: a daemon thread signals that
 * it has started and then tries to enter the first top-level window's tree lock. If it never
 * signals within the timeout, or is still blocked after a short join, the lock counts as held.
 */
package oracle.oats.scripting.modules.applet2.helper.utilities;

import java.awt.Window;

import oracle.oats.scripting.modules.applet2.common.api.utilities.Preferences;
import oracle.oats.scripting.modules.applet2.helper.Context;

/**
 * Component tree lock helper
 * 
 *
 */
public class CompTreeLock {
	
	public static boolean getLocked(boolean verify) {
		
		if (!verify && Preferences.iCompTreeLockTestTimeout < 1) return false;
		
		// Only values above 1 are used, e.g. 500 gives 500 ms, while 1 gives 2000 ms.
		final int iTimeout = Preferences.iCompTreeLockTestTimeout > 1 ? Preferences.iCompTreeLockTestTimeout : 2000;
		
		final java.awt.Window[] wins = Context.getObserver().getToplevelWindows();
		if (wins.length == 0) return false;
		CompTreeLockTester tester = new CompTreeLockTester(wins[0].getTreeLock());
		
		tester.start();
		
		try {
			synchronized (tester) {
				if (!tester.started) {
					tester.wait(iTimeout);
					if (!tester.started)  return true;
				}
				if (tester.isAlive()) tester.join(100);
				// Still alive after 100 ms means the tester is blocked on the tree lock.
				return tester.isAlive();
			}
		} catch (InterruptedException e) {}
		
		return false;
		
	}
	
	private static class CompTreeLockTester extends Thread {
		
		private Object treeLock;
		boolean started = false;
		
		CompTreeLockTester(Object lock) {
			super("CompTreeLockTester");
			setDaemon(true);
			treeLock = lock;
		}
		
		public void run() {
			
			synchronized (this) {
				started = true;
				notifyAll();
			}
			// blocks while another thread holds the tree lock
			synchronized (treeLock) {
			}
			
		}
		
	}
}
