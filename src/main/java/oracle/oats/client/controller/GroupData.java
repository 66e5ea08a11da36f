package oracle.oats.client.controller;

import java.io.Serializable;

import oracle.oats.utilities.serialization.AbstractConstantEnum;
import oracle.oats.exception.OperationFailedException;

/**
 * Group Information about a group of actual running virtual users.
 * 
 */
public class GroupData implements Serializable {

	/**
	 * A list of all group types.
	 * 
	 * 
	 */
	public static final class Types extends AbstractConstantEnum {
		/**
		 * PERCENT and NUMBER are distinct instances, so they can be compared by reference. toEnum
		 * resolves them by field name.
		 */
		public static final Types PERCENT = new Types();

		public static final Types NUMBER = new Types();

		/**
		 * The serial version id for class Types.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Gets the Types corresponding to the provided name (the default enum
		 * string representation).
		 * 
		 * @param name
		 *            The name of the
		 *            {@link oracle.oats.client.controller.GroupData.Types} to
		 *            return.
		 * 
		 * @return The
		 *         {@link oracle.oats.client.controller.GroupData.Types}
		 *         corresponding to the provided name, if it exists.
		 * 
		 * @throws OperationFailedException
		 *             if no
		 *             {@link oracle.oats.client.controller.GroupData.Types}
		 *             exists with that name.
		 */
		public static Types toEnum(String name)
				throws OperationFailedException {
			return (Types) AbstractConstantEnum.toEnum(Types.class, name);
		}
	};

	/**
	 * The Serial Version ID for this class.
	 */
	static final long serialVersionUID = 1L;

	/**
	 * Type of group. Can be NUMBER or PERCENT
	 */
	protected Types m_type = Types.PERCENT;

	/**
	 * number of virtual users in the group.
	 */
	protected int m_number = 10;

	/**
	 * percent of virtual users in the group.
	 */
	protected double m_percent = 0.10f;

	/**
	 * total number of virtual users. Used for group percent calculation.
	 */
	protected int m_totalVUCount = 0;

	/**
	 * Constructor for GroupData class.
	 */
	public GroupData() {
		super();
	}

	/**
	 * This constructor takes an existing GroupData object as it's data source
	 * (and essentially becomes a copy of it)
	 * 
	 * @param srcGroupData
	 *            source GroupData object object
	 */
	public GroupData(GroupData srcGroupData) {
		// All fields here are primitives or shared constant instances, so this copy has no state
		// in common with the source.
		m_number = srcGroupData.m_number;
		m_type = srcGroupData.m_type;
		m_percent = srcGroupData.m_percent;
		m_totalVUCount = srcGroupData.m_totalVUCount;
	}

	/**
	 * Gets the m_type property.
	 * 
	 * @return the m_type property.
	 */
	public Types getType() {
		return m_type;
	}

	/**
	 * Sets the m_type property.
	 * 
	 * @param type
	 *            The m_type value to set.
	 */
	public void setType(Types type) {
		m_type = type;
	}

	/**
	 * Gets the m_number property.
	 * 
	 * @return the m_number property.
	 */
	public int getNumber() {
		return m_number;
	}

	/**
	 * Sets the m_number property.
	 * 
	 * @param number
	 *            The m_number value to set.
	 */
	public void setNumber(int number) {
		m_number = number;
	}

	/**
	 * Gets the m_percent property.
	 * 
	 * @return the m_percent property.
	 */
	public double getPercent() {
		return m_percent;
	}

	/**
	 * Sets the m_percent property.
	 * 
	 * @param percent
	 *            The m_percent value to set.
	 */
	public void setPercent(double percent) {
		m_percent = percent;
	}

	/**
	 * Gets the m_totalVUCount property.
	 * 
	 * @return the m_totalVUCount property.
	 */
	public int getTotalVUCount() {
		return m_totalVUCount;
	}

	/**
	 * Sets the m_totalVUCount property.
	 * 
	 * @param totalVUCount
	 *            The m_totalVUCount value to set.
	 */
	public void setTotalVUCount(int totalVUCount) {
		m_totalVUCount = totalVUCount;
	}
}
