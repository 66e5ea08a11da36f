/*
 * Resolves correlation values for Siebel variables through a GalreLinWrapper, picks the lookup from
 * the pattern name, and returns the value with a row-index flag in a SolveResult. The wrapper must
 * exist before solve runs. initialiseCorrelationWrapper creates it, and resetCorrelationLibrary
 * creates it on demand from the remembered correlation type before resetting it. The static
 * transform helper stands apart and only forwards non-null text to Transforms.transform.
 */
package oracle.oats.scripting.modules.siebel.api.internal;

import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.http.api.exceptions.SolveException;

public class SiebelSolveUtil {
    private GalreLinWrapper m_correlationLibWrapper;

    /**
     * Only becomes true when initialiseCorrelationWrapper gets "java" in any letter case, and
     * nothing here sets it back to false, so it stays true for the rest of this object's life.
     */
    private boolean isCorrelationByJava = false;

    /**
     * Remembered only when the type was "java"; otherwise it stays null, and that null is what a
     * lazy initialization inside resetCorrelationLibrary passes on.
     */
    private String m_correlationType = null;

    /**
     * Solves the given CorrelationLib variable name
     * 
     */
    public SolveResult solve(String varName, String pattern, String source) throws Exception {

        boolean indexUpdated = false;
        // A null source throws a SolveException at once instead of returning an empty result.
        if (source == null) {
            throw SolveException.createSolveExceptionNoContents(varName);
        }

        String value = null;
        // The row-id pattern must match exactly, while field patterns match by prefix. Any other
        // pattern, including null, yields a null value with a false flag. Variable names are
        // lower-cased before every lookup.
        if (pattern != null && "_Siebel_GALRELIN_ROWID".equals(pattern)) {
            value = m_correlationLibWrapper.solveGalreLinRowId(source, varName.toLowerCase());
            if (value == null) {
                // Fall back to the regex lookup; a hit marks the row index as updated
                value = m_correlationLibWrapper.solveGalreLinRowIdByRegex(source, varName.toLowerCase());
                if (value != null) {
                    indexUpdated = true;
                }
            }
        }
        else if (pattern != null && pattern.startsWith("_Siebel_GALRELIN_FIELD")) {
            value = m_correlationLibWrapper.solveGalreLinField(source, varName.toLowerCase());
        }

        SolveResult output = this.new SolveResult(value, indexUpdated);
        return output;
    }

    /**
     * Initialises the GalreLin wrapper
     */
    public void initialiseCorrelationWrapper(String correlationType) {
        if (correlationType != null && correlationType.equalsIgnoreCase("java")) {
            isCorrelationByJava = true;
            m_correlationType = correlationType;
        }

        // A new wrapper replaces any earlier one, so state held by the previous wrapper is
        // discarded.
        m_correlationLibWrapper = new GalreLinWrapper();
        m_correlationLibWrapper.setCorrelationByJava(isCorrelationByJava);
    }

    /**
     * A non-static inner class, created through this.new in solve, so each result keeps a
     * reference to the SiebelSolveUtil that made it.
     */
    public class SolveResult {
        String solveValue = null;

        boolean rowIndexUpdated = false;

        public SolveResult(String solveResult, boolean rowIndexUpdated) {
            this.solveValue = solveResult;
            this.rowIndexUpdated = rowIndexUpdated;
        }

        public boolean getRowIndexUpdateFlag() {
            return this.rowIndexUpdated;
        }

        public String getSolveValue() {
            return this.solveValue;
        }
    }

    /**
     * Resets the <code>GalreLinWrapper</code> state to initial state.
     * 
     */
    public void resetCorrelationLibrary() {

        if (m_correlationLibWrapper == null) {
            // Initialize correlation wrapper lazily, if null.
            initialiseCorrelationWrapper(m_correlationType);
        }
        // Runs after the lazy creation above, so reset always has a wrapper to act on.
        m_correlationLibWrapper.reset();
    }

    /**
     * Handles transform for the given string.
     * 
     * @param value  the string to be converted.
     * @param variables  the variables context.
     * @param useRecordedValue  whether to use the recorded value.
     * @param isUsingDatabank  whether a databank is in use.
     * @return the transformed string, or null if value is null.
     * @throws AbstractScriptException
     *   If any error has occured while processing the data.
     */
    public static String transform(String value, Variables variables, boolean useRecordedValue, boolean isUsingDatabank) throws AbstractScriptException {
        // Null is returned as null without calling Transforms.
        if (value == null)
            return null;

        return Transforms.transform(value, variables, useRecordedValue, isUsingDatabank);
    }

}
