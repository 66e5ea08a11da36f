/*
 * Lists the kinds of message a virtual user can log, one per message class.
 */
package oracle.oats.scripting.modules.basic.api.internal;

/**
 * Enumerates the types of VU log messages.
 */
public enum VULoggingMessageType {
	
	VUDisplayRecord, BeginStep, ParameterSubstitution, FoundResource, ScriptError, CachedData,
	CustomizedLog, ThinkTime, SyncPoint, Action, Verification, DatabankRecord, Screenshot;
}
