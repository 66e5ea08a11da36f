/*
 * Adds callbacks around initialization, abort, garbage collection, think time and finishing to the
 * base agent event listener.
 */
package oracle.oats.jagent;

import oracle.oats.jagent.results.IThinkTimeResult;

public interface IJavaAgentEventListener2 extends IJavaAgentEventListener {

    void onBeforeInitialize(Object retainedObject);
    void onAbort();
    void onAfterInitialize();

    void onThinking(IThinkTimeResult thinkTimeResult);
    void onAfterGC();
    void onBeforeThinkTime();
    void onAfterThinkTime();
    void onBeforeFinish();
}
