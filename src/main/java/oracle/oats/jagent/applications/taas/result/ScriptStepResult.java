/*
 * Defines the step outcome codes used in results, each carrying a fixed integer value, and
 * converts to them from an integer code and from the scripting model's Outcome.
 */
package oracle.oats.jagent.applications.taas.result;

import oracle.oats.scripting.models.ResultModelElement.Outcome;

public enum ScriptStepResult {

    Passed(0), Failed(10), Warning(20), Unknown(30), Ignored(40);

    private final int value;

    private ScriptStepResult(int v) {
        this.value = v;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Scans the constants in declaration order for a matching value, e.g. find(20) returns
     * Warning, while a value with no constant, such as 15, throws.
     */
    public static ScriptStepResult find(int iValue) throws Exception {
        for (int i = 0; i < ScriptStepResult.values().length; i++) {
            if (iValue == ScriptStepResult.values()[i].getValue()) {
                return ScriptStepResult.values()[i];
            }
        }

        throw new Exception("ScriptStepResult value " + iValue + " Not Found.");
    }

    /**
     * Any Outcome not listed here, including null, yields null.
     */
    public static ScriptStepResult getResult(Outcome oc) {
        if (Outcome.Passed == oc) {
            return Passed;
        } else if (Outcome.Failed == oc) {
            return Failed;
        } else if (Outcome.Warning == oc) {
            return Warning;
        } else if (Outcome.Ignored == oc) {
            return Ignored;
        } else if (Outcome.Unknown == oc) {
            return Unknown;
        }
        return null;
    }
}
