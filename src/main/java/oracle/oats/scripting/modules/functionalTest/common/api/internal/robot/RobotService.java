package oracle.oats.scripting.modules.functionalTest.common.api.internal.robot;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.AbstractRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.KeysRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.ScreenCaptureRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

/**
 * Plays mouse, key and screen capture requests on this desktop with java.awt.Robot. One
 * instance serves the process; requests are played one at a time.
 */
public class RobotService {

	private static RobotService s_instance;

	private Robot m_robot;

	private RobotService() {
	}

	public static synchronized RobotService getInstance() {
		if (s_instance == null)
			s_instance = new RobotService();
		return s_instance;
	}

	/**
	 * Plays the request and marks it finished. Returns true once it has been played.
	 */
	public synchronized boolean dispatch(AbstractRequestEvent request) throws RobotServiceException, InterruptedException {
		try {
			if (m_robot == null)
				m_robot = new Robot();
			if (request instanceof MouseRequestEvent)
				playMouse((MouseRequestEvent) request);
			else if (request instanceof KeysRequestEvent)
				playKeys((KeysRequestEvent) request);
			else if (request instanceof ScreenCaptureRequestEvent)
				((ScreenCaptureRequestEvent) request).setImg(m_robot.createScreenCapture(((ScreenCaptureRequestEvent) request).getRect()));
			else
				throw new IllegalArgumentException("unknown request " + request);
			m_robot.waitForIdle();
		} catch (AWTException e) {
			throw new RobotServiceException("cannot control this desktop", e);
		} catch (InterruptedException e) {
			throw e;
		} catch (Exception e) {
			throw new RobotServiceException("cannot play " + request, e);
		}
		request.setFinished();
		return true;
	}

	private void playMouse(MouseRequestEvent req) throws InterruptedException {
		if (req.getDelayBeforeAction() != null)
			Thread.sleep(req.getDelayBeforeAction());
		int button = req.isRightClick() ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
		Point p = req.getPoint();
		MouseRequestEvent.EventType type = req.getEventType() == null ? MouseRequestEvent.EventType.EVENT_TYPE_CLICK : req.getEventType();
		List<Integer> modifiers = modifierKeys(req.getFuncKey());
		for (int key : modifiers)
			m_robot.keyPress(key);
		move(p, req.getIfSmooth());
		switch (type) {
		case EVENT_TYPE_CLICK:
			for (int i = 0; i < Math.max(1, req.getClickCount()); i++) {
				m_robot.mousePress(button);
				m_robot.mouseRelease(button);
				if (req.getMouseClickDelay() > 0)
					m_robot.delay(req.getMouseClickDelay());
			}
			break;
		case EVENT_TYPE_MOUSE_DOWN:
			m_robot.mousePress(button);
			break;
		case EVENT_TYPE_MOUSE_UP:
			m_robot.mouseRelease(button);
			break;
		case EVENT_TYPE_SCROLL:
			m_robot.mouseWheel(req.getWheelAmt());
			break;
		case EVENT_TYPE_MOUSE_DRAG_DROP:
		case EVENT_TYPE_MOUSE_DRAG:
			m_robot.mousePress(button);
			move(req.getTargetPoint(), req.getIfSmooth());
			if (type == MouseRequestEvent.EventType.EVENT_TYPE_MOUSE_DRAG_DROP)
				m_robot.mouseRelease(button);
			break;
		default:
			break;
		}
		for (int i = modifiers.size() - 1; i >= 0; i--)
			m_robot.keyRelease(modifiers.get(i));
	}

	/** Moves the pointer, in steps of ten pixels when smooth. */
	private void move(Point to, boolean smooth) {
		if (smooth) {
			java.awt.Point from = java.awt.MouseInfo.getPointerInfo().getLocation();
			int steps = Math.max(1, (int) (from.distance(to.x, to.y) / 10));
			for (int i = 1; i < steps; i++)
				m_robot.mouseMove(from.x + (to.x - from.x) * i / steps, from.y + (to.y - from.y) * i / steps);
		}
		m_robot.mouseMove(to.x, to.y);
	}

	/** The keys held for a modifiers string such as "<SHIFT><CTRL>". */
	private static List<Integer> modifierKeys(String funcKeys) {
		List<Integer> keys = new ArrayList<Integer>();
		if (funcKeys == null)
			return keys;
		if (funcKeys.contains(MouseRequestEvent.FuncKey.SHIFT.getFuncKey()))
			keys.add(KeyEvent.VK_SHIFT);
		if (funcKeys.contains(MouseRequestEvent.FuncKey.CTRL.getFuncKey()))
			keys.add(KeyEvent.VK_CONTROL);
		if (funcKeys.contains(MouseRequestEvent.FuncKey.ALT.getFuncKey()))
			keys.add(KeyEvent.VK_ALT);
		return keys;
	}

	private void playKeys(KeysRequestEvent req) throws Exception {
		if (req.getMode() == KeysRequestEvent.EventMode.KEYCODE_MODE) {
			int[] codes = req.getKeyCode();
			if (req.getType() != KeysRequestEvent.EventType.EVENT_TYPE_KEY_UP)
				for (int code : codes)
					m_robot.keyPress(code);
			if (req.getType() != KeysRequestEvent.EventType.EVENT_TYPE_KEY_DOWN)
				for (int i = codes.length - 1; i >= 0; i--)
					m_robot.keyRelease(codes[i]);
			return;
		}
		List<KeyStroke> strokes = new ArrayList<KeyStroke>();
		if (req.getMode() == KeysRequestEvent.EventMode.CHARACTER_MODE) {
			for (char c : req.getKeys().toCharArray())
				strokes.add(KeyStroke.getKeyStroke(c));
		} else {
			strokes = KeyStroke.parse(req.getKeys());
		}
		for (KeyStroke stroke : strokes) {
			List<Integer> held = new ArrayList<Integer>();
			if (stroke.isShift())
				held.add(KeyEvent.VK_SHIFT);
			if (stroke.isCtrl())
				held.add(KeyEvent.VK_CONTROL);
			if (stroke.isAlt())
				held.add(KeyEvent.VK_ALT);
			for (int key : held)
				m_robot.keyPress(key);
			if (req.getType() != KeysRequestEvent.EventType.EVENT_TYPE_KEY_UP)
				m_robot.keyPress(stroke.getKeyCode());
			if (req.getType() != KeysRequestEvent.EventType.EVENT_TYPE_KEY_DOWN)
				m_robot.keyRelease(stroke.getKeyCode());
			for (int i = held.size() - 1; i >= 0; i--)
				m_robot.keyRelease(held.get(i));
		}
	}
}
