/*
 * Replays one Forms action for the wrapped TFormsLTObject and reports the outcome. sendImpl turns
 * a LightweightMessage into a Forms engine Message, while sendRawMessageImpl passes a string
 * through. Both resolve the handler id with verifyAndGetControlId and send through sendToServer
 * together with the parsed terminal messages. They then re-snapshot the object, fill the result
 * with the shared capture helpers and hand it to ResultCreator and the counters. The last terminal
 * code is kept on the playback's FVM between calls, so each sendImpl reads what the previous one
 * stored.
 */
package oracle.oats.scripting.modules.formsLT.api.tclasses;

import java.util.ArrayList;
import java.util.List;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightProperty;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.result.FormsLTResult;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.result.ResultCreator;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;
import oracle.oats.scripting.modules.formsLT.shared.snapshots.SnapshotNode;

class TFormsLTObjectDelegateB extends TFormsLTObjectAbstractDelegate {
	
	TFormsLTObjectDelegateB(TFormsLTObject ltObj) {
		super(ltObj);
	}

	/**
	 * Builds the engine message recursively: a property whose value is itself a LightweightMessage
	 * becomes a nested Message under the same handler id, and every property id is mapped to the
	 * id for the playback's Forms version.
	 */
	private Message createMessageFromLightweightMessage(int handlerId,
			LightweightMessage lwMsg) {
		Message msg = new Message(lwMsg.getMessageType(), 0, handlerId);

		for (LightweightProperty lwProp : lwMsg.getProperties()) {
			if (lwProp.getValue() instanceof LightweightMessage) {
				LightweightMessage sub = (LightweightMessage) lwProp.getValue();
				msg.add(lwProp.getPropId().getVersionSpecificID(
						mLTObj.getPlayback().getVersion()),
						createMessageFromLightweightMessage(handlerId, sub));
			} else {
				msg.add(lwProp.getPropId().getVersionSpecificID(
						mLTObj.getPlayback().getVersion()), lwProp.getValue());
			}
		}
		return msg;

	}

	/**
	 * Chooses the handler id by object kind: modal windows and timers ask the playback, main
	 * application windows use a fixed id, and all others look up their handler name. A result of
	 * -1 means not found and becomes a component-does-not-exist exception.
	 */
	int verifyAndGetControlId() throws AbstractScriptException {
		int handlerId = -1;
		if (mLTObj instanceof TFormsLTModalWindow) {
			handlerId = Integer.valueOf(mLTObj.getPlayback()
					.getModalWindowHandlerId(
							((TFormsLTModalWindow) mLTObj).getClass()));
		} else if (mLTObj instanceof TFormsLTApplicationTimer) {
			handlerId = Integer.valueOf(mLTObj.getPlayback().getNextTimerId());
		} else if (mLTObj instanceof TFormsLTFormWindow
				&& mLTObj.getHandlerName() != null
				&& mLTObj.getHandlerName().startsWith(
						"Oracle Applications - ")) {
			// the main Oracle Applications window always uses handler id 6
			handlerId = 6;
		} else {
			handlerId = mLTObj.getPlayback().getHandlerId(
					mLTObj.getHandlerName());
		}
		if (handlerId != -1)
			return handlerId;
		else
			throw FormsPlaybackException.createComponentDoesNotExistException(mLTObj
					.getHandlerName());
	}

	void sendImpl(LightweightMessage ltMsg, String action,
			String terminalMessages) throws AbstractScriptException {
                String fullAction = new StringBuilder(mLTObj.getClass()
						.getSimpleName()).append(action).toString();
		Byte lastTerminalMessage = mLTObj.getPlayback().getFVMImpl()
				.getLastReplayedTerminalMessage();
		// The stored value is the last terminal code saved by the previous sendImpl call; when it
		// was 3, this message goes out with type 4 instead of its own type.
		if (lastTerminalMessage != null
				&& lastTerminalMessage.byteValue() == (byte) 3) {
			ltMsg.setMessageType((byte) 4);
		}
		// The full action is the class simple name plus the action, so TFormsLTRunForm with
		// "initialize" matches. This is the only case that initializes the playback context, using
		// the first property's value, so the message must carry at least one property.
		if ("TFormsLTRunForminitialize".equals(fullAction)) {
			LightweightProperty lwp = ltMsg.getProperties().get(0);
			mLTObj.getPlayback().initializeContext(lwp.getValue().toString());
		}
		FormsLTResult result = new FormsLTResult(mLTObj.getRecId(),
				StepResult.ResultType.ResourceResult);
		result.setTitle(mLTObj.getResultTitle());
		result.setStartTime(mLTObj.getStartTimestamp());
		try {
			int handlerId = verifyAndGetControlId();
			boolean isFormsCloseAction = false;
			// A close action is a TFormsLTRunForm message whose first property is WINDOW_CLOSE; no
			// snapshot is taken for it, either before or after sending.
			if (mLTObj instanceof TFormsLTRunForm
					&& ltMsg.getProperties().size() > 0
					&& ltMsg.getProperties().get(0).getPropId() == FormsID.WINDOW_CLOSE) {
				isFormsCloseAction = true;
				// for close actions the client window is:
				handlerId = 6;
			}
			SnapshotNode objectDetailsContents = isFormsCloseAction ? null
					: mLTObj.snapshotToObjectDetails();

			Message genericMessage = createMessageFromLightweightMessage(
					handlerId, ltMsg);
			TFormsLTObject.SendResult sendResult = sendToServer(
					genericMessage,
					getTerminalMessagesAsArray(terminalMessages, mLTObj.getPlayback().getVersion()), null);

			// A fresh snapshot taken after the reply replaces the one taken before sending; if it
			// throws, the pre-send snapshot is kept, whereas the first snapshot call has no such
			// guard.
			try {
				objectDetailsContents = isFormsCloseAction ? null : mLTObj
						.snapshotToObjectDetails();
			} catch (Exception ex) {
				// do nothing
			}
			sharedCaptureMessageDetails(result, objectDetailsContents);
			sharedCaptureMessageLog(result, false);
			// Work time spans only sendToServer, that is the message and its terminal messages,
			// not the snapshot or result handling.
			result.setWorkTime(sendResult.getFinishTime()
					- sendResult.getStartTime());

			// remember the last replayed action
			mLTObj.getPlayback().getFVMImpl()
					.setLastReplayedActionRecId(mLTObj.getRecId());

		} catch (AbstractScriptException e) {
			result.setFinishTime(System.currentTimeMillis());
			result.setException(e);
		}
		result.setFinishTime(System.currentTimeMillis());
		mLTObj.getCounters().endFormsHitReport(
				ResultCreator.handleResult(mLTObj.getVU(), result, mLTObj.getPlayback()));
		// Only the final character of the trimmed string is kept for the next call, so "023"
		// stores 3; a non-digit last character makes Byte.valueOf throw NumberFormatException.
		if (terminalMessages != null && terminalMessages.trim().length() > 0) {
			mLTObj.getPlayback().getFVMImpl()
					.setLastReplayedTerminalMessage(
							Byte.valueOf(terminalMessages.trim()
									.substring(terminalMessages.trim().length() - 1)));
		}
	} // sendImpl end

	/**
	 * Sends a String through the raw path with an optional handler override, or an engine Message
	 * that already carries its handler; any other type is rejected. Terminal messages follow in
	 * order only if the main message was reported sent. The timing runs from before the connection
	 * check to after the last terminal message.
	 */
	private TFormsLTObject.SendResult sendToServer(Object msg, Byte[] terminalMsgSeq, Integer handlerIdOverride)
			throws AbstractScriptException {

		long finishTime;
		long startTime = System.currentTimeMillis();
		mLTObj.assertConnected();
		int recId = mLTObj.getRecId() == null ? -1 : mLTObj.getRecId().intValue();
		boolean messageSent;
		if (msg instanceof java.lang.String) {
			messageSent = mLTObj.getPlayback().getFVMImpl().sendMessage(recId,
					(String) msg, false, handlerIdOverride);
		} else if (msg instanceof oracle.forms.engine.Message) {
			messageSent = mLTObj.getPlayback().getFVMImpl()
					.sendMessage(recId,
							(oracle.forms.engine.Message) msg, false);
		} else {
			throw new IllegalArgumentException("msg");
		}
		if (messageSent && terminalMsgSeq.length > 0) {
			int round = terminalMsgSeq.length;
			for (int i = 0; i < round; i++) {
				mLTObj.getPlayback().sendTerminalMessage(recId,
						terminalMsgSeq[i], true);
			}
		}
        finishTime = System.currentTimeMillis();
        return mLTObj.new SendResult(startTime, finishTime);
	}

		/**
		 * Raw counterpart of sendImpl: the playback context is initialized from the message text
		 * itself, and the resolved handler id travels as an override because a string carries
		 * none. The step is ended explicitly, after the counters report.
		 */
		void sendRawMessageImpl(String message, String terminalMessags) throws AbstractScriptException {
		if (message == null) {
			throw FormsPlaybackException.createMalformedMessageException(message, null);
		}

		mLTObj.getPlayback().initializeContext2(message);

		FormsLTResult result = new FormsLTResult(mLTObj.getRecId(),
				StepResult.ResultType.ResourceResult);
		result.setTitle(mLTObj.getResultTitle());
		result.setStartTime(mLTObj.getStartTimestamp());
		try {
			int handlerId = verifyAndGetControlId();

			SnapshotNode objectDetailsContents = mLTObj.snapshotToObjectDetails();

			Byte[] terminalMsgSeq = getTerminalMessagesAsArray(terminalMessags, mLTObj.getPlayback().getVersion());

			TFormsLTObject.SendResult sendResult = sendToServer(message, terminalMsgSeq, handlerId);
			
			try {
		          objectDetailsContents = mLTObj.snapshotToObjectDetails();
			} catch (Exception ex) {
		          //do nothing
		        }

			mLTObj.getPlayback().setLastObjectDetailsContents(
					objectDetailsContents);
			sharedCaptureMessageDetails(result, objectDetailsContents);
			sharedCaptureMessageLog(result, false);

			result.setWorkTime(sendResult.getFinishTime() - sendResult.getStartTime());
		} catch (AbstractScriptException e) {
			result.setFinishTime(System.currentTimeMillis());
			result.setException(e);
		}
		result.setFinishTime(System.currentTimeMillis());
		StepResult stepResult = ResultCreator.handleResultWithoutEndStep(
				mLTObj.getVU(), result, mLTObj.getPlayback());
		mLTObj.getCounters().endFormsHitReport(stepResult);
		mLTObj.getVU().endStep(stepResult);
	}

	/**
	 * Reads the trimmed string one character at a time, each a single digit, with a '-' negating
	 * the digit that follows: "0-13" gives [0, -1, 3]. Codes outside 0..3 for 6i, or -1..3 for
	 * 10g, 11g and 12, raise an AssertionError, and so does every code for any other version.
	 * Non-digit characters or a lone trailing '-' make Byte.valueOf throw NumberFormatException.
	 * Neither error is an AbstractScriptException, so the callers' catch blocks do not turn it
	 * into a result. Null or blank input gives an empty array.
	 */
	private Byte[] getTerminalMessagesAsArray(String terminalMessages, FormsVersion formsVersion) {
		if (terminalMessages == null || "".equals((terminalMessages.trim())))
			return new Byte[] {};
		terminalMessages = terminalMessages.trim();
		List<Byte> tmsgList = new ArrayList<Byte>();
		int index = 0;
		do {
			char c0 = terminalMessages.charAt(index++);
			byte bt;
			if (c0 == '-' && index < terminalMessages.length()) {
				char c1 = terminalMessages.charAt(index++);
				bt = Byte.valueOf(String.valueOf(c1));
				bt = (byte) (0 - bt);
			} else {
				bt = Byte.valueOf(String.valueOf(c0));
			}

			boolean versionVerified = formsVersion == FormsVersion.Version6i && 0 <= bt && bt <= 3
					|| (formsVersion == FormsVersion.Version10g || 
							formsVersion == FormsVersion.Version11g || 
							formsVersion == FormsVersion.Version12) && -1 <= bt  && bt <= 3;

			if (!versionVerified)
				throw new AssertionError(new StringBuilder()
						.append("Invalid Terminal Message <ver:")
						.append(formsVersion).append("> Code: [").append(bt)
						.append("] (6i: 3>=code>=0, 10g: 3>=code>=-1, 11g: 3>=code>=-1)")
						.toString());
			tmsgList.add(Byte.valueOf(bt));
		} while (index < terminalMessages.length());

		return tmsgList.toArray(new Byte[tmsgList.size()]);
	}

}
