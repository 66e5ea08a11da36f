/*
 * Execution-level result codes, each with a fixed integer, and the mapping to them from a step
 * result.
 */
package oracle.oats.jagent.applications.taas.result;

public enum TaasExecResult {

    PASSED(1), FAILED(2), WARNING(3), ABORTED(4);

    private final int value;

    private TaasExecResult(int v) {
        this.value = v;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Only Passed, Failed and Warning map; Unknown, Ignored and null give null, and ABORTED is
     * never returned here.
     */
    public static TaasExecResult getExecResult(ScriptStepResult scriptResult) {
        if (ScriptStepResult.Passed == scriptResult) {
            return PASSED;
        } else if (ScriptStepResult.Failed == scriptResult) {
            return FAILED;
        } else if (ScriptStepResult.Warning == scriptResult) {
            return WARNING;
        }
        return null;
    }

}
