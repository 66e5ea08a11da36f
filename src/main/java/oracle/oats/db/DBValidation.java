package oracle.oats.db;

import java.io.Serializable;

import oracle.oats.utilities.serialization.AbstractConstantEnum;

/**
 * Stores state information of a database with respect to its accessibility and contents.
 */
public class DBValidation implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final class State extends AbstractConstantEnum implements Serializable {

		private static final long serialVersionUID = 1L;

		/** represents undetermined database state */
		public static final State UNKNOWN = new State();
		
		/** represents database being unreachable */
		public static final State UNREACHABLE = new State();
		
		/** represents database being accessible but having connection properties incorrectly configured */
		public static final State NOT_CONFIGURED = new State();
		
		/** represents database being accessible but empty */
		public static final State IS_EMPTY = new State();
		
		/** represents database being accessible and containing some data */
		public static final State HAS_DATA = new State();
	}

	//  --------------------  private data members  -----------------------
	
	/** state tag for database accessibility and contents */
	private State m_state;
	
	/** exception that induced state tagging; may be null */
	private Throwable m_reason;
	
	
	//  --------------------  ctors, overrides, and general methods  -------------------

	/**
	 * <p>Construct an object with a given state.  State will generally be valid.</p>
	 */
	public DBValidation(State state) {
		m_state = state;
		m_reason = null;
	}

	/**
	 * <p>Construct an object with a given state and exception.  State may or may not be valid,
	 * depending on the implementation.</p>
	 */
	public DBValidation(State state, Throwable reason) {
		m_state = state;
		m_reason = reason;
	}


	/**
	 * Returns the validation state and accompanying exception as an XML string
	 */
	@Override
	public String toString() {
		if ( m_reason == null ) {
			return new StringBuilder("<DBValidation").append(" state=\"").append(m_state.toString()).append("\"/>").toString();
		}
		else {
			return new StringBuilder("<DBValidation").append(" state=\"").append(m_state.toString()).append("\">")
				   .append(m_reason.getMessage()).append("</DBValidation>").toString();
		}
	}

	/**
	 * Returns the validation state
	 *@return validation state.
	 */
	public State getState() {
		return m_state;
	}

	/**
	 * Returns the validation reason
	 *@return validation reason; exception causing the set validation state.
	 */
	public Throwable getReason() {
		return m_reason;
	}


}
