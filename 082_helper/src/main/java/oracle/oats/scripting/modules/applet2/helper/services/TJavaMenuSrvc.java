package oracle.oats.scripting.modules.applet2.helper.services;

import java.awt.MenuItem;
import java.awt.Rectangle;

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
	 * Waits on a separate thread, so the caller's result is filled in later and the caller returns
	 * before the click happens.
	 */
	private static void waitForMenuDisplayAndExecuteMouseEvent(Object menu, final MouseRequestEvent mouseEvent, final ResultEvent result) {
		if (menu instanceof JMenuItem) {
			final JMenuItem menuItem = (JMenuItem) menu;
			Runnable run = new Runnable() {

				@Override
				public void run() {
					long startTimeMillis = System.currentTimeMillis();
					// Polls every 10 ms until the item is showing or the callback timeout passes.
					while (!menuItem.isShowing()) {
						try {
							Thread.sleep(10);
						} catch (InterruptedException e1) {
							result.setSuccess(false);
							result.setData(e1);
						}
						// After a timeout the loop stops but the mouse event is still sent, so the
						// later outcome can overwrite the timeout failure.
						if (System.currentTimeMillis() - startTimeMillis > TJavaObjectSrvc.getCallbackTimeout()) {
							result.setSuccess(false);
							result.setData(new TimeoutException("Wait for menu display timeout.", TJavaObjectSrvc.getCallbackTimeout()));
							break;
						}
					}
					try {
						TJavaObjectSrvc.syncExecMouseEvent(mouseEvent, result);
					} catch (Exception e) {
						result.setSuccess(false);
						result.setData(e);
					}
				}
			};

			// Nothing here waits on this thread.
			new Thread(run).start();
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
	 * The item's centre is read before it is showing, so getLocationOnScreen can throw if it is
	 * not visible yet.
	 */
	public static ResultEvent menuEnterRobot(Object target) {
		ResultEvent result = new ResultEvent();
		if (checkTarget(target)) {
			if (target instanceof JMenuItem) {
				JMenuItem menuItem = (JMenuItem) target;
				int x = (int) (menuItem.getLocationOnScreen().getX() + menuItem.getWidth() / 2);
				int y = (int) (menuItem.getLocationOnScreen().getY() + menuItem.getHeight() / 2);
				MouseRequestEvent mouseRequest = new MouseRequestEvent(TJavaObjectSrvc.getCallbackTimeout(), new Point(x, y));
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
				// Moves the pointer to the screen origin to leave the menu.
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
				// doClick already holds the pressed state for 100 ms; the armed repaint that
				// follows only gives a visible highlight.
				menuItem.doClick(100);

				menuItem.getModel().setArmed(true);
				menuItem.paintImmediately(new Rectangle(0, 0, menuItem.getWidth(), menuItem.getHeight()));
				try {
					Thread.sleep(100);
				} catch (InterruptedException ie) {
				}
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
				int x = (int) (menuItem.getLocationOnScreen().getX() + menuItem.getWidth() / 2);
				int y = (int) (menuItem.getLocationOnScreen().getY() + menuItem.getHeight() / 2);
				MouseRequestEvent mouseRequest = new MouseRequestEvent(TJavaObjectSrvc.getCallbackTimeout(), false, new Point(x, y), null, 1);
				waitForMenuDisplayAndExecuteMouseEvent(menuItem, mouseRequest, result);
			} else if (target instanceof MenuItem) {
				// TODO: make it work for MenuItem
			}
		} else {
			Dispatcher.setResultError(result, "menuClick: wrong target");
		}
		return result;
	}

	static boolean checkTarget(Object target) {
		if (target == null)
			return false;
		// Which objects count as menus is decided by the current context.
		if (Context.getCurrent().isMenu(target)) {
			return true;
		} else {
			return false;
		}
	}
}
