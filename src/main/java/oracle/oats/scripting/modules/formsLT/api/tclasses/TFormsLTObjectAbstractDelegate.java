/*
 * Base for the per-object delegates that fill a FormsLTResult after an action is replayed. Both
 * helpers store the latest snapshot or message context on the object's playback even when
 * capturing is off. They copy it into the result only when the playback's capture-message-details
 * flag is set. A null result makes either helper return at once.
 */
package oracle.oats.scripting.modules.formsLT.api.tclasses;

import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.result.FormsLTResult;
import oracle.oats.scripting.modules.formsLT.shared.MessageLogger;
import oracle.oats.scripting.modules.formsLT.shared.snapshots.SnapshotNode;

abstract class TFormsLTObjectAbstractDelegate {

	protected static final String NULL_OBJECT_DETAILS = "<none comment='Component is already active, skipped'/>";
	protected TFormsLTObject mLTObj;

	TFormsLTObjectAbstractDelegate(TFormsLTObject ltObj) {
		mLTObj = ltObj;
	}

	protected void sharedCaptureMessageDetails(FormsLTResult result,
			SnapshotNode snapshot, boolean skippedAction) {
		if (result == null) {
			return;
		}
		mLTObj.getPlayback().setLastObjectDetailsContents(snapshot);
		if (mLTObj.getPlayback().isCaptureMessageDetailsEnabled()) {
			// Only a skipped action with no snapshot gets the NULL_OBJECT_DETAILS marker; any
			// non-null snapshot is rendered to XML with the mapped class names instead, whether
			// skipped or not.
			String details = skippedAction ? NULL_OBJECT_DETAILS : (""); 
			result.setSnapshot(snapshot == null ? details
					: snapshot.getXMLRepresentation(TClassUtils.getInstance().getMappedNiceClassNames()));
		}
	}

	protected void sharedCaptureMessageDetails(FormsLTResult result,
			SnapshotNode snapshot) {
		sharedCaptureMessageDetails(result, snapshot, false);
	}

	protected void sharedCaptureMessageLog(FormsLTResult result,
			boolean skippedAction) {
		if (result == null) {
			return;
		}
		MessageLogger.MessageContext msgContextObj = null;
		MessageLogger msgLogger = mLTObj.getPlayback().getMessageLogger();
		msgContextObj = msgLogger.takeMessageContext();
		mLTObj.getPlayback().setLastRequestAndResponseContents(msgContextObj);
		if (mLTObj.getPlayback().isCaptureMessageDetailsEnabled()) {
			String messageLog = null;
			// Only resource results of actions that actually ran get the message log; every other
			// result has its message log set to null.
			if (result.getResultType() == StepResult.ResultType.ResourceResult
					&& !skippedAction) {
				messageLog = msgContextObj != null ? msgContextObj
						.getXMLRepresentation() : null;
			}
			result.setMessageLog(messageLog);
		}
	}

}
