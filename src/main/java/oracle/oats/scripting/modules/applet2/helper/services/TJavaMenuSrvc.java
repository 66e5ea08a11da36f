/*
 * Drives Swing menu items during playback, either through component calls (the API methods) or
 * through mouse requests run by TJavaObjectSrvc (the Robot methods), and reports each outcome in a
 * ResultEvent. Every public method first passes the target through checkTarget, which asks the
 * current Context whether it is a menu. The enter and click robot paths hand a request with no
 * point yet to waitForMenuDisplayAndExecuteMouseEvent. That helper waits on a worker thread until
 * the item is showing, aims the request at its centre and runs it, while a secondary event loop
 * blocks the caller but keeps the event queue moving.
 */
package oracle.oats.scripting.modules.applet2.helper.services;

import java.awt.MenuItem;
import java.awt.Rectangle;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.TimeoutException;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.Dispatcher;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

public class TJavaMenuSrvc {
	/**
	 * Waits on a separate thread, which aims the mouse event at the item's centre once it is
	 * showing; events keep being dispatched meanwhile, and the call returns once that thread has
	 * filled in the caller's result.
	 */
	private static void waitForMenuDisplayAndExecuteMouseEvent(Object menu, final MouseRequestEvent mouseEvent, final ResultEvent result) {
		if (menu instanceof JMenuItem) {
			final JMenuItem menuItem = (JMenuItem) menu;
			// enter() blocks the caller while events keep being dispatched, so a menu that is
			// still opening can become visible; the worker's exit() ends it.
			final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
			Runnable run = new Runnable() {

				@Override
				public void run() {
					try {
						waitAndExecute();
					} finally {
						// exit() sits in finally so enter() returns even after a timeout or an
						// unexpected exception in the worker; without it the caller would stay
						// blocked.
						loop.exit();
					}
				}

				private void waitAndExecute() {
					long startTimeMillis = System.currentTimeMillis();
					while (!menuItem.isShowing()) {
						try {
							Thread.sleep(10);
						} catch (InterruptedException e1) {
							// An interrupt marks the result failed but does not end polling, which
							// still stops only when the item shows or the timeout passes.
							result.setSuccess(false);
							result.setData(e1);
						}
						// After a timeout the wait stops and no mouse event is sent.
						if (System.currentTimeMillis() - startTimeMillis > TJavaObjectSrvc.getCallbackTimeout()) {
							result.setSuccess(false);
							result.setData(new TimeoutException("Wait for menu display timeout.", TJavaObjectSrvc.getCallbackTimeout()));
							return;
						}
					}
					try {
						// The on-screen location can only be read once the item is showing, which
						// is why this follows the wait; an item at (200, 100) sized 80 by 20 gives
						// (240, 110).
						int x = (int) (menuItem.getLocationOnScreen().getX() + menuItem.getWidth() / 2);
						int y = (int) (menuItem.getLocationOnScreen().getY() + menuItem.getHeight() / 2);
						mouseEvent.setPoint(new Point(x, y));
						TJavaObjectSrvc.syncExecMouseEvent(mouseEvent, result);
					} catch (Exception e) {
						result.setSuccess(false);
						result.setData(e);
					}
				}
			};

			// The result is returned only after this thread has finished.
			new Thread(run).start();
			loop.enter();
		} else if (menu instanceof MenuItem) {
			// TODO: make it work for MenuItem
		}
	}

	public static ResultEvent menuEnterAPI(Object target) {
		ResultEvent result = new ResultEvent();
		if (checkTarget(target)) {
			if (target instanceof JMenuItem) {
				((JMenuItem) target).setSelected(true);
				if (target instanceof JMenu) {
					((JMenu) target).doClick();
				}
				result.setSuccess(true);
			} else if (target instanceof MenuItem) {
				// TODO: make it work for MenuItem
			}
		} else {
			Dispatcher.setResultError(result, "menuEnter: wrong target");
		}
		return result;
	}

	/**
	 * The item's centre is read only once it is showing.
	 */
	public static ResultEvent menuEnterRobot(Object target) {
		ResultEvent result = new ResultEvent();
		if (checkTarget(target)) {
			if (target instanceof JMenuItem) {
				JMenuItem menuItem = (JMenuItem) target;
				// The point is left null here and filled in with the item's centre by the helper.
				MouseRequestEvent mouseRequest = new MouseRequestEvent(TJavaObjectSrvc.getCallbackTimeout(), null);
				waitForMenuDisplayAndExecuteMouseEvent(menuItem, mouseRequest, result);
			} else if (target instanceof MenuItem) {
				// TODO: make it work for MenuItem
			}
		} else {
			Dispatcher.setResultError(result, "menuEnter: wrong target");
		}
		return result;
	}

	public static ResultEvent menuExitAPI(Object target) {
		ResultEvent result = new ResultEvent();
		if (checkTarget(target)) {
			if (target instanceof JMenuItem) {
				((JMenuItem) target).setSelected(false);
				if (target instanceof JMenu) {
					((JMenu) target).doClick();
				}
				result.setSuccess(true);
			} else if (target instanceof MenuItem) {
				// TODO: make it work for MenuItem
			}
		} else {
			Dispatcher.setResultError(result, "menuExit: wrong target");
		}
		return result;
	}

	public static ResultEvent menuExitRobot(Object target) {
		ResultEvent result = new ResultEvent();
		if (checkTarget(target)) {
			if (target instanceof JMenuItem) {
				// The request targets screen origin (0, 0); an exception from running it becomes
				// an error result.
				MouseRequestEvent mouseRequest = new MouseRequestEvent(TJavaObjectSrvc.getCallbackTimeout(), new Point(0, 0));
				try {
					TJavaObjectSrvc.syncExecMouseEvent(mouseRequest, result);
				} catch (Exception e1) {
					result.setSuccess(false);
					Dispatcher.setResultError(result, "failed to move mouse out of menu");
				}
			}
			// TODO: make it work for MenuItem
		} else {
			Dispatcher.setResultError(result, "menuExit: wrong target");
		}
		return result;
	}

	public static ResultEvent menuClickAPI(Object target) {
		ResultEvent result = new ResultEvent();
		if (checkTarget(target)) {
			if (target instanceof JMenuItem) {
				JMenuItem menuItem = (JMenuItem) target;
				// doClick(100) presses the item for 100 ms and fires its action; the arm,
				// immediate repaint and 100 ms sleep that follow show a highlight briefly before
				// it is cleared.
				menuItem.doClick(100);

				menuItem.getModel().setArmed(true);
				menuItem.paintImmediately(new Rectangle(0, 0, menuItem.getWidth(), menuItem.getHeight()));
				try {
					Thread.sleep(100);
				} catch (InterruptedException ie) {
				}
				// Runs even if the sleep was interrupted, so the item is never left armed.
				menuItem.getModel().setArmed(false);
				result.setSuccess(true);
			} else if (target instanceof MenuItem) {
				// TODO: make it work for MenuItem
			}
		} else {
			Dispatcher.setResultError(result, "menuClick: wrong target");
		}
		return result;
	}

	public static ResultEvent menuClickRobot(Object target) {
		ResultEvent result = new ResultEvent();
		if (checkTarget(target)) {
			if (target instanceof JMenuItem) {
				JMenuItem menuItem = (JMenuItem) target;
				// Single click with no funcKey; the point is supplied once the item is showing.
				MouseRequestEvent mouseRequest = new MouseRequestEvent(TJavaObjectSrvc.getCallbackTimeout(), false, null, null, 1);
				waitForMenuDisplayAndExecuteMouseEvent(menuItem, mouseRequest, result);
			} else if (target instanceof MenuItem) {
				// TODO: make it work for MenuItem
			}
		} else {
			Dispatcher.setResultError(result, "menuClick: wrong target");
		}
		return result;
	}

	/**
	 * Null is rejected before the Context lookup; any other object is accepted only if the current
	 * Context reports it as a menu.
	 */
	static boolean checkTarget(Object target) {
		if (target == null)
			return false;
		if (Context.getCurrent().isMenu(target)) {
			return true;
		} else {
			return false;
		}
	}
}
