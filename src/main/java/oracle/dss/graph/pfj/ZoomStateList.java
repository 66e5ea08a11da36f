package oracle.dss.graph.pfj;

import java.io.Serializable;
import java.util.Vector;

/**
 * A list (growable array) of ZoomState objects representing a vector of chart drill states
 * and a current one.  The first entry is always the unzoomed state.
 */
public class ZoomStateList implements Serializable
{

	/**
	 * Index of the unzoomed state.
	 */
	public static final int UNZOOMED = 0;

	/**
	 * Vector of chart drill states.  By definition, the first entry is always
	 * the unzoomed state (ZoomState.UNZOOMED).
	 */
	private Vector m_states;



	/**
	 * Index of the current state in m_states.
	 */
	private int     m_currentState;


	/**
	 * Default ctor.
	 */
	public ZoomStateList()
	{
		// The list starts with ZoomState.UNZOOMED at index 0 as the current state. The other
		// methods rely on that.
		clearList();
	}

	/**
	 * Adds a new drill (zooming into data) state to the end of the chart's state list, after first
	 * removing any 'forward' drill states after the current position.  This is logical because the
	 * user may have selected an intermediate state and then zoomed in (drilled in), thus redefining
	 * the forward state succession.
	 *
	 * @param z - the new drill state
	 */
	public void addZoomState(ZoomState z)
	{

		// Truncate anything above the current state.

		for (int i = m_states.size() - 1; i > m_currentState; i--)
		{
			// Removing from the top down keeps the indices still to be visited unchanged. The
			// current entry itself is kept.
			m_states.removeElementAt(i);
		}

		// Now add new zoomed state

		m_states.addElement(z);
		// The added state becomes current. Null and duplicate entries are accepted.
		m_currentState = m_states.size() - 1;

	}

	/**
	 * Clears the list.  The unzoomed state object is necessarily added back to the
	 * state list, and becomes the current state.
	 */
	public void clearList()
	{
		// On a new empty vector the truncation loop in addZoomState does not run, whatever the old
		// m_currentState was.
		m_states = new Vector();
		addZoomState(ZoomState.UNZOOMED);
		m_currentState = 0;
	}


	/**
	 * Gets the current drill state index.
	 *
	 * @return current drill state index.
	 */
	public int getCurrentIndex()
	{

		return (m_currentState);
	}

	/**
	 * Gets the current drill state.
	 *
	 * @return current drill state.
	 */
	public ZoomState getZoomState()
	{

		return (getZoomState(m_currentState));
	}

	/**
	 * Gets the indexed drill state.
	 *
	 * @param i - state requested.  Cannot be out of range (0 ... m_states.size() - 1).
	 *
	 * @return requested drill state.
	 */
	public ZoomState getZoomState(int i)
	{
		// Vector.elementAt throws ArrayIndexOutOfBoundsException for an index out of range, even
		// if this assertion returns.
		PfjAssert.pfjAssert(i >= 0 && i < m_states.size());

		ZoomState z = (ZoomState)m_states.elementAt(i);

		return (z);
	}

	/**
	 * Determines whether the current list is valid or not, meaning not empty and the current index
	 * valid.
	 *
	 * @return true if valid list.  Otherwise, false.
	 */
	public boolean isValid()
	{
		// Only entries above the current one are ever removed, so after construction the list is
		// never empty.
		boolean bValid =
		    !m_states.isEmpty() &&
		    m_currentState >= 0 &&
		    m_currentState < m_states.size();

		return (bValid);
	}

	/**
	 * Determines whether the chart is currently zoomed or not, meaning valid and its zoom
	 * state associated with the current index zoomed.
	 *
	 * @return true if currently zoomed.  Otherwise, false (unzoomed).
	 */
	public boolean isCurrentlyZoomed()
	{
		// isValid is checked first so an out-of-range current index gives false instead of
		// reaching the assertion. At index 0 the result is false, because UNZOOMED is not zoomed.
		boolean bZoomed =
		    isValid() &&
		    getZoomState().isZoomed();

		return (bZoomed);
	}

	/**
	 * Determines whether the integer index passed corresponds to a valid state in the list or not,
	 * NOT REQUIRING this item to be 'zoomed' (i.e. includes 'unzoomed' item at index 0).
	 *
	 * @param index - 0...n
	 *
	 * @return true if valid index.  Otherwise, false (empty list or index not in range).
	 */
	public boolean isValidIndex(int index)
	{
		boolean bValid =
		    !m_states.isEmpty() &&
		    index >= 0 &&
		    index < m_states.size();

		return (bValid);
	}

	/**
	 * Sets the current drill state index.
	 *
	 * @param i - 0...m_states.size() - 1
	 */
	public void setCurrentIndex(int i)
	{
		PfjAssert.pfjAssert(i >= 0 && i < m_states.size());

		// If the assertion returns, an index out of range leaves the current state unchanged.
		if (i >= 0 && i < m_states.size())
		{
			m_currentState = i;
		}
	}


	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return ("list = " + m_states.toString() + ", current state = " + m_currentState);

	}

}
