// Stand-in for the patching SDK's prerequisite checks (not part of this program). The stand-in's reports
// (OPatchTarget) run CHECK_APPLICABLE and CHECK_ROLLBACKABLE; the process checks are not run here.
package oracle.opatch.opatchsdk;

public enum OPatchPatchPrereq {
	CHECK_APPLICABLE, CHECK_ROLLBACKABLE, CHECK_ACTIVE_FILES_AND_EXECUTABLES, CHECK_WINDOWS_ACTIVE_SERVICES_FROM_ORACLE_HOME
}
