package oracle.apps.fnd.common;

import java.util.Stack;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 *
 * The State Stack keeps track of the overall state of the object.
 * If the stack is empty, State.NORMAL is returned.
 *
 */
public class StateStack implements DatabaseClass
{
  public static final String RCS_ID = "$Header: StateStack.java 120.0.12010000.3 2009/01/07 22:25:42 devfour ship $";

  private Stack m_stateStack = new Stack();

  /**
   * push a state onto the stack if it different from the 
   * top state
   * @param pState the state to push
   * @return boolean true if state was pushed.
   */
  public boolean push(State pState) 
  {
    if (pState == null)
    {
      return false;
    }
    
    // Equal means the same instance; pushing the state already on top is refused and returns
    // false, so the same state never appears twice in a row.
    State tmpState = (!m_stateStack.empty()) ? 
      (State) m_stateStack.peek() : null;
    if (tmpState != null && (tmpState == pState))
    {
      return false;
    }
    
    m_stateStack.push(pState);
    return true;
  }
  
  /**
   * clears any states that may be 
   * currently on the stack
   */
  public void clear()
  {
    m_stateStack.removeAllElements();
  }
  
  /**
   * get the current State from the stack, if the stack is empty
   * State.NORMAL
   * @return State
   */
  public State get()
  {
    return (!m_stateStack.empty()) ? (State) m_stateStack.peek() : State.NORMAL;
  }

  /**
   * pop the state from the stack, if the stack is empty
   * State.NORMAL
   * @return State
   */
  public State pop()
  {
    // Popping an empty stack returns State.NORMAL rather than throwing, so callers cannot tell an
    // empty stack from a pushed NORMAL.
    return (!m_stateStack.empty()) ? (State) m_stateStack.pop() : State.NORMAL;
  }

  /**
   * Does the stack contain this state 
   * @param pState the state to look for
   * @return true if the state is on the stack
   */
  public boolean contains(State pState)
  {
    // search relies on equals, so whether this matches by identity or by value depends on State.
    return (!m_stateStack.empty() && m_stateStack.search(pState) != -1) ? true : false;
  }
}
