/*
 * Records GUI actions into data sent through the communication layer, driven by a small state
 * machine: onStartRecording installs a listener and starts a dispatch thread, and onStopRecording
 * tears both down and empties the queue. The queue is a singly linked list of RecQueueItem guarded
 * by m_queueLock; putQueue appends, popQueue removes the head, and onFlushRecording waits on the
 * same lock until the list is empty. recOneAction filters each action by state and listener, then
 * either reuses the last TRACE's source and tree or enumerates the component tree before sending.
 * Capture requests run captureAtPoint or recordOneVerification on separate daemon threads and
 * report through a ResultEvent.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.Component;
import java.util.EventObject;

import oracle.oats.scripting.modules.applet2.common.api.event.AgentAcknowledgeEvent;
import oracle.oats.scripting.modules.applet2.common.api.event.CaptureRequestEvent;
import oracle.oats.scripting.modules.applet2.common.api.event.JavaRecordedData;
import oracle.oats.scripting.modules.applet2.common.api.event.JavaRecordedData.RecordType;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.AppletHelperException;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.EventMessageException;
import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaCompInfoNode;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.CachedGuiObject;
import oracle.oats.scripting.modules.applet2.helper.CompCache;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.communication.CommunicationLayer;
import oracle.oats.scripting.modules.applet2.helper.dispatcher.JavaTObjectFactory;
import oracle.oats.scripting.modules.applet2.helper.services.EnumSrvcHelper;
import oracle.oats.scripting.modules.applet2.helper.utilities.CompNodeReference;
import oracle.oats.scripting.modules.applet2.helper.utilities.EnumUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

/**
 * Recorder class
 * 
 */
public class Recorder {
	/**
	 * Every recorded action or window close leaves through sendRecordedData on this layer; send
	 * failures are printed and dropped.
	 */
	private CommunicationLayer m_cl;


	/**
	 * In PAUSE only TRACE actions are recorded and sent; in CAPTURING traces are remembered but
	 * nothing is sent.
	 */
	public enum State {
		IDLE, RECORDING, FLUSHING, PAUSE, CAPTURING
	};

	/**
	 * Created on the first start and kept across pause and resume; set back to null by stop.
	 * recOneAction and recordWinClosing call it for pre-filtering, and onFlushRecording flushes
	 * its pending events.
	 */
	private RecListener m_recl = null;

	/**
	 * The recording thread
	 */
	private RecDispatchThread m_recThread = null;

	/**
	 * The recording queue
	 */
	private RecQueueItem m_recQueue = null;

	/**
	 * The queue lock
	 */
	protected Object m_queueLock = null;

	/**
	 * current state
	 */
	private State m_state = State.IDLE;

	/**
	 * The most recent TRACE and its component; later actions or window closes on that same
	 * component reuse its source and tree. Cleared on pause and stop.
	 */
	private TracedData m_lastTraceData = null;

	/**
	 * recording settings. Could be used for dispatching
	 */
	private AgentAcknowledgeEvent m_settings = null;

	/**
	 * constructor. create queue lock
	 * 
	 */
	public Recorder(CommunicationLayer cl) {
		this.m_cl = cl;
		// The lock must exist before any queue call; it guards m_recQueue and is the monitor for
		// the wait and notify pairs in the flush.
		this.m_queueLock = new Object();
	}

	/**
	 * put an item to the recording queue
	 */
	protected void putQueue(RecQueueItem item) {
		// A null item is ignored, so a null head always means an empty queue.
		if (item == null)
			return;

		synchronized (m_queueLock) {
			RecQueueItem queue;
			if (m_recQueue == null)
				m_recQueue = item;
			else {
				// Walks to the tail to keep FIFO order; e.g. with A then B queued, putting C stops
				// the loop at B and sets B.next to C.
				for (queue = m_recQueue; queue.next != null; queue = queue.next)
					;
				queue.next = item;
			}
			// Wakes every thread waiting on the lock for the queue to change.
			m_queueLock.notifyAll();
		}
	}

	/**
	 * get an item from the recording queue
	 */
	protected RecQueueItem popQueue() {
		RecQueueItem return_item = null;
		synchronized (m_queueLock) {
			if (m_recQueue != null) {
				return_item = m_recQueue;
				// Returns null when empty instead of blocking.
				m_recQueue = m_recQueue.next;
			}
			// Notifies even after an empty pop, so a flush waiting on the lock rechecks the queue
			// after every pop attempt.
			m_queueLock.notifyAll();
		}
		return return_item;
	}

	/**
	 * Start recording
	 * 
	 * @param settings
	 *            the recording settings
	 */
	public boolean onStartRecording(AgentAcknowledgeEvent settings) {
		this.m_settings = settings;
		// Settings are stored even when the call is refused; starting is allowed only from IDLE or
		// PAUSE and returns false from RECORDING or CAPTURING.
		if (State.IDLE.equals(m_state) || State.PAUSE.equals(m_state)) {
			/*
			 * reinitialize it
			 */
			RecEventHandler.lastTracedInvokers = null;
			if (m_recl == null) {
				m_recl = Context.getCurrent().getRecListener(this);
			}

			m_state = State.RECORDING;

			/*
			 * start the thread if necessary
			 */
			if (m_recThread == null) {
				// The thread is a shared single instance and is started only if it is not already
				// alive.
				m_recThread = RecDispatchThread.getSingleInstance(
						"AppletHelper RecDispatchThread", this);
				if (!m_recThread.isAlive())
					m_recThread.start();
			}

			// install runs on every successful start, including a restart from PAUSE with the same
			// listener.
			m_recl.install();
			return true;
		}
		return false;
	}

	public AgentAcknowledgeEvent getSettings() {
		return this.m_settings;
	}

	/**
	 * Stop recording
	 */
	public boolean onStopRecording() {
		// Stop succeeds only from PAUSE or RECORDING; from CAPTURING or IDLE it returns false and
		// leaves everything in place.
		if (State.PAUSE.equals(m_state) || State.RECORDING.equals(m_state)) {
			/*
			 * destroy the listener and the thread
			 */
			if (m_recl != null) {
				m_recl.uninstall();
				m_recl = null;
			}

			if (m_recThread != null) {
				m_recThread.stopRecording();
				m_recThread.interrupt();

				synchronized (m_queueLock) {
					// Items still queued are discarded, not dispatched.
					m_recQueue = null;
				}
				m_recThread = null;
				m_lastTraceData = null;

				// Clearing the single instance lets the next start create a fresh thread.
				RecDispatchThread.clearInstance();
			}
			m_state = State.IDLE;
			return true;
		}
		return false;
	}

	/**
	 * pause recording; only trace actions are still accepted
	 */
	public boolean onPauseRecording() {
		// Sets PAUSE from any state, including IDLE, after which onStartRecording is accepted. The
		// trace is cleared so later actions do not reuse a stale source tree.
		m_state = State.PAUSE;
		m_lastTraceData = null;
		return true;
	}

	/**
	 * Resume recording
	 */
	public boolean onResumeRecording() {
		// Resuming also leaves CAPTURING; from IDLE or RECORDING nothing changes, yet true is
		// still returned.
		if (m_state == State.PAUSE || m_state == State.CAPTURING)
			m_state = State.RECORDING;
		return true;
	}

	public boolean onCaptureMode() {
		// Capture mode can only be entered from PAUSE.
		if (m_state == State.PAUSE)
			m_state = State.CAPTURING;
		return true;
	}

	/**
	 * Flush the recording queue right now
	 */
	public boolean onFlushRecording() {
		if (m_state == State.IDLE)
			return true;

		// The emptiness test and the wait use separate lock holds; an interrupt ends the wait
		// silently.
		boolean fEmpty = false;
		synchronized (m_queueLock) {
			if (m_recQueue == null) {
				fEmpty = true;
			}
		}
		if (!fEmpty) {
			synchronized (m_queueLock) {
				try {
					// The queue is checked again under the lock the dispatch thread holds while it
					// handles an item; each pop notifies this lock, so a drain is not missed.
					while (m_recQueue != null)
						m_queueLock.wait();
				} catch (InterruptedException ex) {
				}
			}
		}

		/*
		 * if there're still pending events in the queue, flush them
		 */
		if (m_recl != null && m_recl.m_pendingEvents != null) {
			// Flushing the listener's pending events may enqueue more items, so the drain wait is
			// repeated.
			m_recl.m_pendingEvents.flush();
			fEmpty = false;
			synchronized (m_queueLock) {
				if (m_recQueue == null)
					fEmpty = true;
			}
			if (!fEmpty) {
				synchronized (m_queueLock) {
					try {
						while (m_recQueue != null)
							m_queueLock.wait();
					} catch (InterruptedException ex) {
					}
				}
			}
		}
		// The pending click is recorded only after the queue has drained, so it comes after every
		// queued action.
		if (RecEventHandler.pendingClick != null) {
			recOneAction(RecEventHandler.pendingClick.m_action,
					RecEventHandler.pendingClick.m_event.getSource());
			RecEventHandler.pendingClick = null;
		}

		return true;
	}

	/**
	 * record one action
	 */
	public void recOneAction(Action action, Object objSrc) {
		if (m_state == State.IDLE)
			return;

		if (action == null)
			return;

		// An action on an invalid component that the pre-filter has not accepted is dropped only
		// when a trace exists for a different component; with no trace, or a trace for this
		// component, it goes on.
		if (objSrc != null && objSrc instanceof Component
				&& !action.getPreFilterAccepted()
				&& !((Component) objSrc).isValid()) {
			if (m_lastTraceData != null
					&& m_lastTraceData.getComponent() != objSrc) {
				return;
			}
		}

		// Outside RECORDING only TRACE actions pass; non-trace actions then go through the
		// listener's filter, which requires m_recl to be set.
		if ((m_state == State.PAUSE || m_state == State.CAPTURING)
				&& !action.equals(Action.TRACE)) {
			return;
		}

		/*
		 * pre-filtering
		 */
		if (!action.equals(Action.TRACE) && m_recl.shouldFilterActionOut(action, objSrc)) {
			return;
		}

		/*
		 * recording a recorded trace is pointless
		 */
		if (m_lastTraceData != null
				&& m_lastTraceData.getComponent().equals(objSrc)) {
			// Skips tree enumeration by sending the trace's source and tree with this action.
			recordByLastTraced(action);
			return;
		}

		// The action's own source and tree are used only when both are present; otherwise the
		// source test object and its root node are enumerated from the component.
		JavaTestObject src = action.getSourceTestObject();
		JavaCompInfoNode topNode = action.getSourceTree();
		if (src == null || topNode == null) {
			CompNodeReference topNodeRef = new CompNodeReference(null);
			src = EnumUtil.getSrcTestObject((Component) objSrc, topNodeRef);
			topNode = topNodeRef.get();
		}

		/* create the data and send */
		RecordType type = RecordType.ACTION;
		if (action.equals(Action.TRACE)) {
			type = RecordType.TRACE;
		}
		JavaRecordedData recData = new JavaRecordedData(type, src,
				action, topNode);

		if (action.equals(Action.TRACE)) {
			// Remembered before the CAPTURING check, so traces made while capturing still feed
			// later captures and verifications.
			m_lastTraceData = new TracedData(recData, objSrc);
		}

		// In CAPTURING only traces reach here, and they are kept but not sent.
		if (m_state == State.CAPTURING) {
			return;
		}

		/* send recorded data to spy */
		try {
			m_cl.sendRecordedData(recData);
		} catch (EventMessageException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The last trace is reused when the point falls inside it, using "position" as the origin and
	 * the "bounds" point as width and height, edges inclusive. E.g. position (100,50) and bounds
	 * (80,20) accept x 100 to 180 and y 50 to 70, so (180,70) hits.
	 */
	public void captureAtPoint(int xScreen, int yScreen, ResultEvent result) {
		/*
		 * use last traced data if possible
		 */
		if (m_lastTraceData != null) {
			JavaTestObject src = m_lastTraceData.getData().getSource();
			if (src != null) {
				Point pt = src.getPointAttribute("position");
				Point bounds = src.getPointAttribute("bounds");
				if (pt != null && bounds != null) {
					if (xScreen >= pt.x && xScreen <= pt.x + bounds.x
							&& yScreen >= pt.y && yScreen <= pt.y + bounds.y) {
						result.setData(src);
						result.setSuccess(true);
						return;
					}
				}
			}
		}

		// Otherwise the component at the screen point is enumerated; success is reported whatever
		// getAtPoint returns.
		JavaTestObject compInfo = EnumSrvcHelper
				.getAtPoint(xScreen, yScreen, JavaTestObject.PropertyType.Basic);

		result.setData(compInfo);
		result.setSuccess(true);
	}

	/**
	 * record a verification operation
	 */
	public void recordOneVerification(int xOnScreen, int yOnScreen,
	        ResultEvent result) {
		// Outside CAPTURING the result is left untouched.
		if (!m_state.equals(State.CAPTURING)) {
			return;
		}
		/*
		 * use last traced data if possible
		 */
		if (m_lastTraceData != null) {
			JavaTestObject src = m_lastTraceData.getData()
			        .getSource();
			if (src != null) {
				Point pt = src.getPointAttribute("position");
				Point bounds = src.getPointAttribute("bounds");
				if (pt != null && bounds != null) {
					if (xOnScreen >= pt.x && xOnScreen <= pt.x + bounds.x
					        && yOnScreen >= pt.y && yOnScreen <= pt.y + bounds.y) {
						// The trace's "handle" is the cache key; the component is rebuilt with
						// Passive properties under the stored path and paired with the trace's
						// tree.
						int key = src.getIntegerAttribute("handle").intValue();
						Object component = CompCache.getComponent(key);
						CachedGuiObject cachedObj = new CachedGuiObject();
						cachedObj.key = key;
						cachedObj.obj = component;
						String path = src.getStringAttribute("path");
						JavaTestObject updated = JavaTObjectFactory.create(cachedObj,
						        path, JavaTestObject.PropertyType.Passive);
						RecordType type = RecordType.VERIFICATION;
						JavaRecordedData verData = new JavaRecordedData(type,
								updated, Action.IGNORE,
						        m_lastTraceData.getData().getSourceTree());
						result.setData(verData);
						result.setSuccess(true);
						return;
					}
				}
			}
		}

		// Screen coordinates are mapped to a component by the context's observer.
		java.awt.Component c = Context.getObserver().getComponentAt(new java.awt.Point(xOnScreen, yOnScreen));

		JavaRecordedData verData;

		if (c != null) {
			Component includedComp = EnumUtil.getIncluded(c);
			// Without an included component the verification carries no source and no tree.
			if (includedComp == null) {
				verData = new JavaRecordedData(RecordType.VERIFICATION, null, Action.IGNORE, null);
			} else {
				CachedGuiObject guiObj = new CachedGuiObject();
				int key = CompCache.addComponent(includedComp);
				guiObj.key = key;
				guiObj.obj = includedComp;
		        JavaCompInfoNode topNode = new JavaCompInfoNode(null);
		        CompNodeReference topNodeReference = new CompNodeReference(topNode);
				// createSrcTree stores the root in the reference; the node it returns is the
				// lowest parent, whose selected child is the target.
				JavaCompInfoNode bottomParNode = EnumUtil.createSrcTree(guiObj,
		                topNodeReference, JavaTestObject.PropertyType.Passive);
		        topNode = topNodeReference.get();
				RecordType type = RecordType.VERIFICATION;

				// find the src representative: traverse the children
				JavaTestObject src = null;

		        // traverse the children
		        JavaCompInfoNode thisNode = bottomParNode.getSelChild();
		        // With no selected child the target is the root only when the bottom node is the
		        // root; otherwise source and tree both end up null.
		        if (thisNode == null) {
		        	if (topNode == bottomParNode) {
		        		src = bottomParNode.getCompInfo();
		        	}
		        	else {
		        		System.out.println("cannot determine src CompInfo");
						verData = new JavaRecordedData(RecordType.VERIFICATION, null, Action.IGNORE, null);
						topNode = null;
		        	}
		        }
		        else {
		        	src = bottomParNode.getSelChild().getCompInfo();
		        }
		        verData = new JavaRecordedData(type, src, Action.IGNORE, topNode);
			}
		} else {
			verData = new JavaRecordedData(RecordType.VERIFICATION, null, Action.IGNORE, null);
		}

		// Every branch that gets here reports success, even when the source is null.
		result.setData(verData);
		result.setSuccess(true);
	}

	/**
	 * Record a window closing event
	 */
	public void recordWinClosing(EventObject event) {
		// Window closes are recorded only while RECORDING among the states this class sets; IDLE,
		// CAPTURING and PAUSE drop them.
		if (m_state == State.CAPTURING || m_state == State.IDLE) {
			return;
		}

		if (m_state == State.PAUSE) {
			return;
		}
		if (event == null || !(event instanceof RecWindowClosingEvent)) {
			return;
		}

		// The listener may filter the close like any other action.
		if (m_recl.shouldFilterActionOut(new Action("close"), event.getSource())) {
			return;
		}

		RecWindowClosingEvent exEvent = (RecWindowClosingEvent) event;

		/* record with last traced data if possible */
		if (m_lastTraceData != null
		        && m_lastTraceData.getComponent().equals(exEvent.getSource())) {
			Action action = new Action("close");
			recordByLastTraced(action);
			return;
		}

		/*
		 * if the parent is null, return a fake event corresponding to a closing
		 * window
		 */
		Component parent = exEvent.m_parent;
		// With no parent the window's info is sent as a one-node tree that is its own root.
		if (parent == null) {
			JavaCompInfoNode node = new JavaCompInfoNode(exEvent.m_compInfo);
			Action action = new Action("close");
			RecordType type = RecordType.ACTION;
			JavaRecordedData recData = new JavaRecordedData(type, exEvent.m_compInfo,
					action, node);

			// send it.
			try {
				m_cl.sendRecordedData(recData);
			} catch (EventMessageException e) {
				e.printStackTrace();
			}
			return;
		}

		/*
		 * convert the parent to an included component and create the CompInfo,
		 * then add this compInfo to the cache
		 */
		int key = CompCache.addComponent(parent);
		CachedGuiObject guiObj = new CachedGuiObject();
		guiObj.key = key;
		guiObj.obj = parent;

		JavaCompInfoNode topNode = new JavaCompInfoNode(null);
		CompNodeReference topNodeReference = new CompNodeReference(topNode);
		JavaCompInfoNode bottomParNode = EnumUtil.createSrcTree(guiObj,
				topNodeReference, JavaTestObject.PropertyType.Basic);
		topNode = topNodeReference.get();
		JavaCompInfoNode parNode = bottomParNode.getSelChild();
		// When the parent itself is the root, it is the node under which the window is placed.
		if (parNode == null && bottomParNode == topNode) {
			parNode = bottomParNode;
		}
		if (parNode == null) {
			System.out.println("cannot determine parent CompInfo");
			return;
		}
		// find the parent CompInfo
		JavaTestObject parInfo = parNode.getCompInfo();
		String parPath = parInfo.getStringAttribute("path");

		// generate path for this node, add it to it's parent list
		JavaTestObject src = exEvent.m_compInfo;
		// The window's path is built from the parent's path and stored on its info, so the sent
		// source carries a full path.
		String path = EnumUtil.generatePath(src, parPath);

	    src.setAttribute("path", path);

		// find the parent child to select.
		int selIndex = 0;
		// find the src compInfo
		int handle = src.getIntegerAttribute("handle").intValue();
		JavaCompInfoNode[] siblings = parNode.getChildren();
		// Linear search by "handle"; selIndex ends equal to siblings.length when nothing matches.
		// E.g. three children and no match give 3, and a new node is appended there and selected.
		for (JavaCompInfoNode child : siblings) {
			if (child.getCompInfo().getIntegerAttribute("handle").equals(handle)) {
				break;
			}
			selIndex++;
		}
		if (selIndex < siblings.length) {
			parNode.setSelChildIndex(selIndex);
		} else {
			JavaCompInfoNode thisNode = new JavaCompInfoNode(exEvent.m_compInfo);
			parNode.addChild(thisNode);
			parNode.setSelChildIndex(selIndex);
		}

		// create the source JavaRecordedData
		Action action = new Action("close");
		RecordType type = RecordType.ACTION;
		JavaRecordedData recData = new JavaRecordedData(type, src,
				action, topNode);

		// send it
		try {
			m_cl.sendRecordedData(recData);
		} catch (EventMessageException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reuses the trace's source and tree as ACTION data; in CAPTURING the data is built but not
	 * sent.
	 */
	private void recordByLastTraced(Action action) {
		JavaCompInfoNode compTree = this.m_lastTraceData.getData()
				.getSourceTree();
		RecordType type = RecordType.ACTION;
		JavaTestObject src = m_lastTraceData.getData().getSource();
		JavaRecordedData recData = new JavaRecordedData(type, src,
				action, compTree);
		if (m_state == State.CAPTURING) {
			return;
		}

		/* send data */
		try {
			m_cl.sendRecordedData(recData);
		} catch (EventMessageException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pairs the data recorded for a TRACE with the object it came from, which is compared by
	 * identity or equals against later sources.
	 */
	class TracedData {
		JavaRecordedData m_recData;
		Object m_tracedComp;

		TracedData(JavaRecordedData data, Object tracedComp) {
			m_recData = data;
			m_tracedComp = tracedComp;
		}

		JavaRecordedData getData() {
			return m_recData;
		}

		Object getComponent() {
			return m_tracedComp;
		}
	}

	/**
	 * Returns right after starting the thread, so the result is filled in later by it; only an
	 * unknown request type fails at once and synchronously.
	 */
	public void execCaptureRequest(CaptureRequestEvent req, ResultEvent result) {
		final int x = req.getX();
		final int y = req.getY();

		Runnable r = null;
		CaptureRequestEvent.Type type = req.getType();
		if (type == CaptureRequestEvent.Type.GETATPOINT) {
			r = new Runnable() {
				public void run() {
					captureAtPoint(x, y, result);
				}
			};
		} else if (type == CaptureRequestEvent.Type.CAPTURE) {
			r = new Runnable() {
				public void run() {
					recordOneVerification(x, y, result);
				}
			};
		} else {
			result.setData(new AppletHelperException("AppletRecorder: unknown Capture command"));
			result.setSuccess(false);
			return;
		}

		Thread thread = new Thread(r, "Capture request thread");
		// MAX_PRIORITY minus 2 is 8, above the default of 5; as a daemon the thread does not keep
		// the JVM alive.
		thread.setPriority(Thread.MAX_PRIORITY - 2);
		thread.setDaemon(true);
		thread.start();
	}
}
