/*
 * Declares the reporting callbacks a counter receives: a start of reporting, the end of each hit,
 * page and script iteration, and a final report given a finish time.
 */
package oracle.oats.jagent.counter;

import oracle.oats.jagent.results.INavResult;
import oracle.oats.jagent.results.IPageResult;
import oracle.oats.jagent.results.IScriptResult;

public interface IJavaCounter
{

    public abstract void IJavaCounter_EndOfRunReport(IScriptResult iterationResult);

    void IJavaCounter_StartReport();

    void IJavaCounter_EndOfHitReport(INavResult navResult);

    void IJavaCounter_EndOfPageReport(IPageResult pageResult);

    void IJavaCounter_FinalReport(long lTimeFinish);

}
