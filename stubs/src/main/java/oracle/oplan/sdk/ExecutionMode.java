// Stand-in for the patch-planning SDK's execution modes (not part of this program).
package oracle.oplan.sdk;

public enum ExecutionMode {
	OPATCH
}
