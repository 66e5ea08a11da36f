/*
 * Describes one mouse action: a click, move, scroll, press, release or drag at a point, optionally
 * with a target point. Some constructors fix the event type from their arguments: the
 * funcKey/clickCount forms always make a click, the point-only forms a move, and the
 * point-plus-wheel forms a scroll. The remaining forms take the type from the caller. Shorter
 * overloads chain to fuller ones, filling ifSmooth with false and delay with 0. Drag speed and
 * delay before action are set by no constructor and stay null until their setters run.
 */
package oracle.oats.scripting.modules.functionalTest.common.api.internal.events;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

public class MouseRequestEvent extends AbstractRequestEvent {
	private static final long serialVersionUID = 1L;
	/**
	 * Only the click and caller-typed constructors set this; the move and scroll forms leave it
	 * false.
	 */
	private boolean m_rightClick;
	private Point m_point;
	/**
	 * Set only by the constructors that take a targetPoint; otherwise it is null, and there is no
	 * setter.
	 */
	private Point m_targetPoint;
	/**
	 * Kept as a string; FuncKey.getFuncKey(String) maps the bracketed forms back to constants.
	 */
	private String m_funcKey;
	private int m_clickCount;
	private EventType m_eventType;

	/**
	 * Set only by the scroll constructors or setWheelAmt; 0 otherwise.
	 */
	private int m_wheelAmt;
	/**
	 * Milliseconds between mouse down and mouse up for a click, per the constructor docs; 0 when
	 * no delay is given.
	 */
	private int m_mouseClickDelay;
	private boolean m_ifSmooth = false;
	/**
	 * Boxed so that null means no value was set, as distinct from 0.
	 */
	private Double m_DragSpeed = null;
	private Integer m_delayBeforeAction = null;

	public static enum EventType {
		EVENT_TYPE_CLICK, EVENT_TYPE_MOVE, EVENT_TYPE_SCROLL, EVENT_TYPE_MOUSE_DOWN, EVENT_TYPE_MOUSE_UP, EVENT_TYPE_MOUSE_DRAG_DROP, EVENT_TYPE_MOUSE_DRAG
	};

	public static enum FuncKey {
		/**
		 * Each constant carries the bracketed token used in the m_funcKey string.
		 */
		SHIFT("<SHIFT>"), CTRL("<CTRL>"), ALT("<ALT>");

		private String m_key;

		private FuncKey(String key) {
			m_key = key;
		}

		public String getFuncKey() {
			return m_key;
		}

		/**
		 * Compares each constant's token by equals, so a match must be exact and case-sensitive.
		 * Example: "<CTRL>" gives CTRL, while "ctrl" or null gives null.
		 */
		public static FuncKey getFuncKey(String key) {
			for (FuncKey funcKey : values()) {
				if (funcKey.getFuncKey().equals(key)) {
					return funcKey;
				}
			}
			return null;
		}
	}

	public MouseRequestEvent(long timeout, boolean rightClick, Point point,
			EventType eventType) {

		this(timeout, rightClick, point, eventType, false);
	}

	/**
	 * Leaves targetPoint and funcKey null, click count 0 and click delay 0.
	 */
	public MouseRequestEvent(long timeout, boolean rightClick, Point point,
			EventType eventType, boolean ifSmooth) {

		super(timeout);
		m_rightClick = rightClick;
		m_point = point;
		m_eventType = eventType;
		m_ifSmooth = ifSmooth;
	}

	public MouseRequestEvent(long timeout, boolean rightClick, Point point,
			Point targetPoint, EventType eventType) {

		this(timeout, rightClick, point, targetPoint, eventType, false);
	}

	public MouseRequestEvent(long timeout, boolean rightClick, Point point,
			Point targetPoint, EventType eventType, boolean ifSmooth) {

		super(timeout);
		m_rightClick = rightClick;
		m_point = point;

		m_eventType = eventType;
		m_targetPoint = targetPoint;
		m_ifSmooth = ifSmooth;
	}

	public MouseRequestEvent(long timeout, boolean rightClick, Point point,
			String funcKey, int clickCount) {

		this(timeout, rightClick, point, funcKey, clickCount, false);
	}

	public MouseRequestEvent(long timeout, boolean rightClick, Point point,
			String funcKey, int clickCount, boolean ifSmooth) {

		// Chains with a click delay of 0.
		this(timeout, rightClick, point, funcKey, clickCount, 0, ifSmooth);
	}

	/**
	 * Mouse click event with Time to wait between "mouse down" and
	 * "mouse up" on a point (in milliseconds).
	 * 
	 * @param timeout
	 * @param rightClick
	 * @param point
	 * @param funcKey
	 * @param clickCount
	 * @param delay
	 */
	public MouseRequestEvent(long timeout, boolean rightClick, Point point,
			String funcKey, int clickCount, int delay) {

		this(timeout, rightClick, point, funcKey, clickCount, delay, false);
	}

	/**
	 * Mouse click event with Time to wait between "mouse down" and
	 * "mouse up" on a point (in milliseconds),if mouse move smoothly.
	 * 
	 * @param timeout
	 * @param rightClick
	 * @param point
	 * @param funcKey
	 * @param clickCount
	 * @param delay
	 * @param ifSmooth
	 */
	public MouseRequestEvent(long timeout, boolean rightClick, Point point,
			String funcKey, int clickCount, int delay, boolean ifSmooth) {
		// Forces EVENT_TYPE_CLICK whatever else is passed; targetPoint and wheel amount stay
		// unset.
		super(timeout);
		m_rightClick = rightClick;
		m_point = point;
		m_funcKey = funcKey;
		m_clickCount = clickCount;
		m_eventType = EventType.EVENT_TYPE_CLICK;
		m_mouseClickDelay = delay;
		m_ifSmooth = ifSmooth;
	}

	public MouseRequestEvent(long timeout, Point point) {
		this(timeout, point, false);
	}

	/**
	 * Move leaves rightClick false and funcKey null.
	 */
	public MouseRequestEvent(long timeout, Point point, boolean ifSmooth) {
		super(timeout);
		m_point = point;
		m_eventType = EventType.EVENT_TYPE_MOVE;
		m_ifSmooth = ifSmooth;
	}

	public MouseRequestEvent(long timeout, Point point, int wheelAmount) {
		this(timeout, point, wheelAmount, false);
	}

	public MouseRequestEvent(long timeout, Point point, int wheelAmount,
			boolean ifSmooth) {
		super(timeout);
		m_point = point;
		m_wheelAmt = wheelAmount;
		m_eventType = EventType.EVENT_TYPE_SCROLL;
		m_ifSmooth = ifSmooth;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Only click, move and scroll produce text; every other type gives an empty string. These
		// three cases read m_point.x and m_point.y, so m_point must be non-null, and a null
		// m_eventType makes the switch throw NullPointerException. Example: a click at (10,20),
		// count 2, funcKey "<CTRL>" gives "mouse click on(10,20) for 2times with function key
		// <CTRL>".
		switch (m_eventType) {
		case EVENT_TYPE_CLICK:
			sb.append("mouse click on(").append(m_point.x).append(",")
					.append(m_point.y).append(") for ").append(m_clickCount)
					.append("times with function key ").append(m_funcKey);
			break;
		case EVENT_TYPE_MOVE:
			sb.append("mouse move to(").append(m_point.x).append(",")
					.append(m_point.y).append(")");
			break;
		case EVENT_TYPE_SCROLL:
			sb.append("mouse scroll at(").append(m_point.x).append(",")
					.append(m_point.y).append(") for amount ")
					.append(m_wheelAmt);
			break;
		default:
			break;
		}
		return sb.toString();
	}

	public int getClickCount() {
		return m_clickCount;
	}

	public void setClickCount(int clickCount) {
		this.m_clickCount = clickCount;
	}

	public String getFuncKey() {
		return m_funcKey;
	}

	public void setFuncKey(String funcKey) {
		this.m_funcKey = funcKey;
	}

	public Point getPoint() {
		return m_point;
	}

	public void setPoint(Point point) {
		this.m_point = point;
	}

	public boolean isRightClick() {
		return m_rightClick;
	}

	public void setRightClick(boolean rightClick) {
		this.m_rightClick = rightClick;
	}

	public EventType getEventType() {
		return m_eventType;
	}

	/**
	 * Changing the type afterwards does not fill the fields that other constructors would have
	 * set, such as the target point or wheel amount.
	 */
	public void setEventType(EventType type) {
		this.m_eventType = type;
	}

	public int getWheelAmt() {
		return m_wheelAmt;
	}

	public void setWheelAmt(int amt) {
		this.m_wheelAmt = amt;
	}

	public Point getTargetPoint() {
		return m_targetPoint;
	}

	public int getMouseClickDelay() {
		return m_mouseClickDelay;
	}

	public void setMouseClickDelay(int clickDelay) {
		this.m_mouseClickDelay = clickDelay;
	}

	/**
	 * @return the m_ifSmooth
	 */
	public boolean getIfSmooth() {
		return m_ifSmooth;
	}

	/**
	 * @param ifSmooth
	 *            the m_ifSmooth to set
	 */
	public void setIfSmooth(boolean ifSmooth) {
		this.m_ifSmooth = ifSmooth;
	}

	/**
	 * @return the m_DragSpeed
	 */
	public Double getDragSpeed() {
		return m_DragSpeed;
	}

	/**
	 * @param moveSpeed
	 *            set the m_DragSpeed
	 */
	public void setDragSpeed(Double moveSpeed) {
		this.m_DragSpeed = moveSpeed;
	}

	/**
	 * @return the m_delayBeforeAction delay before current action.
	 */
	public Integer getDelayBeforeAction() {
		return m_delayBeforeAction;
	}

	/**
	 * @param delayBeforeAction
	 *            set the m_delayBeforeAction current action.
	 */
	public void setDelayBeforeAction(Integer delayBeforeAction) {
		this.m_delayBeforeAction = delayBeforeAction;
	}
}
