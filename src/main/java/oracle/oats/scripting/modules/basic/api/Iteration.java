/*
 * Keeps the count of completed iterations; setTotalIterationsCompleted first passes the new count
 * to the agent and then stores it, while internalSetTotalIterationsCompleted only stores it and
 * does not notify the agent.
 */
package oracle.oats.scripting.modules.basic.api;

import oracle.oats.scripting.modules.basic.api.internal.IteratingAgent;

public class Iteration {
	
    private int m_totalIterationsCompleted = 0;
    private final IteratingAgent m_agent;

    
    public Iteration(IteratingAgent agent){
    	m_agent = agent;
    }
    
    public int getTotalIterationsCompleted() {
        return m_totalIterationsCompleted;
    }

    public void setTotalIterationsCompleted(int totalIterationsCompleted) {
    	m_agent.userSetTotalIterationsCompleted(totalIterationsCompleted);
        m_totalIterationsCompleted = totalIterationsCompleted;
    }
    
    /**
     * Updates the count without calling the agent, unlike setTotalIterationsCompleted.
     */
    public void internalSetTotalIterationsCompleted(int totalIterationsCompleted) {
        m_totalIterationsCompleted = totalIterationsCompleted;
    }

}
