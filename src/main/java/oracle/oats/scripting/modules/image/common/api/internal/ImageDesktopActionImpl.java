/*
 * Carries out desktop actions by building mouse and key request events and handing them to the
 * shared RobotService, and captures the screen with java.awt.Robot. The only state is the delay
 * read in setSettings, which every action except hover attaches to its mouse request. Until
 * setSettings runs, that delay stays null and is passed on as null.
 */
package oracle.oats.scripting.modules.image.common.api.internal;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.KeysRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.robot.RobotService;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

/**
 * 
 * The class version, use Robot dispatch the envent
 */
public class ImageDesktopActionImpl implements IImageActionDevice {
	/**
	 * Delay read from IMAGE_PLAYBACK_DELAY_BEFORE_ACTION_ID; it is null until setSettings is
	 * called.
	 */
	Integer m_delayBeforeAction=null;
	/**
	 * Capture the whole screen, use Robot
	 */

	@Override
	public BufferedImage captureScreenImage() throws Exception {
		Robot robot = null;
		BufferedImage screenshot = null;
		// A new Robot is made on each call; its constructor throws AWTException in a headless
		// environment.
		robot = new Robot();
		// Captures a rectangle at the origin sized to the default screen as reported by Toolkit.
		screenshot = robot.createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
		return screenshot;
	}

	/**
	 * The UI action event dispatch, use RobotService
	 */
	@Override
	public void click(Point point) throws Exception {
		// Uses the same arguments as doubleClick except the fifth, which is 1 here and 2 for a
		// double click.
		MouseRequestEvent req = new MouseRequestEvent(10000L, false, point, null, 1, 30, true);
		req.setDelayBeforeAction(m_delayBeforeAction);
		RobotService.getInstance().dispatch(req);
	}

	/**
	 * The UI action event dispatch, use RobotService
	 */

	@Override
	public void doubleClick(Point point) throws Exception {
		MouseRequestEvent req = new MouseRequestEvent(10000L, false, point, null, 2, 30, true);		
		req.setDelayBeforeAction(m_delayBeforeAction);
		RobotService.getInstance().dispatch(req);
	}

	/**
	 * The UI action event dispatch, use RobotService
	 */
	@Override
	public void dragTo(Point pointFrom, Point pointTo, Double dragSpeed) throws Exception {
		// Copies both points into new Point objects and uses the drag-and-drop event type. The 30
		// given to setMouseClickDelay matches the value click passes in its constructor, and
		// dragSpeed is forwarded unchanged, null included.
		MouseRequestEvent req = new MouseRequestEvent(10000L,
				false, new Point(pointFrom.x, pointFrom.y),
				new Point(pointTo.x, pointTo.y), MouseRequestEvent.EventType.EVENT_TYPE_MOUSE_DRAG_DROP, true);
		req.setMouseClickDelay(30);
		req.setDragSpeed(dragSpeed);
		req.setDelayBeforeAction(m_delayBeforeAction);
		RobotService.getInstance().dispatch(req);
	}

	/**
	 * The UI action event dispatch, use RobotService
	 */

	@Override
	public void hover(Point point) throws Exception {
		// Move-only event; unlike the other actions, it does not set the delay before action.
		MouseRequestEvent req = new MouseRequestEvent(10000L,
				false, new Point(point.x, point.y),
				MouseRequestEvent.EventType.EVENT_TYPE_MOVE, true);
		RobotService.getInstance().dispatch(req);
	}

	/**
	 * The UI action event dispatch, use RobotService
	 */

	@Override
	public void input(Point point, String text) throws Exception {
		// Clicks first, with the same arguments as click, and only after that dispatch sends the
		// text as key presses in character mode.
		MouseRequestEvent req = new MouseRequestEvent(10000L, false, point,
				null, 1,
				30, true);
		req.setDelayBeforeAction(m_delayBeforeAction);
		RobotService.getInstance().dispatch(req);
		KeysRequestEvent keyReq = new KeysRequestEvent(
				10000L,
				text,
				oracle.oats.scripting.modules.functionalTest.common.api.internal.events.KeysRequestEvent.EventType.EVENT_TYPE_KEY_PRESS,
				oracle.oats.scripting.modules.functionalTest.common.api.internal.events.KeysRequestEvent.EventMode.CHARACTER_MODE);
		RobotService.getInstance().dispatch(keyReq);
	}

	/**
	 * The UI action event dispatch, use RobotService
	 */

	@Override
	public void rightClick(Point point) throws Exception {
		// The true second argument is the only difference from the arguments click passes.
		MouseRequestEvent req = new MouseRequestEvent(10000L, true, point, null,
				1,
				30, true);
		req.setDelayBeforeAction(m_delayBeforeAction);
		RobotService.getInstance().dispatch(req);
	}
	
	/**
	 * Set the user defined setting
	 */
	@Override
	public void setSettings(VUserSettings settings){
		// Overwrites the delay on each call.
		m_delayBeforeAction=settings.getInt(Constant.IMAGE_PLAYBACK_DELAY_BEFORE_ACTION_ID,0);
	}

}
