package oracle.oats.utilities;

import java.util.ArrayList;

/**
 * A list of values of any type, as sent in messages.
 */
public class VariantList extends ArrayList<Object> {

	private static final long serialVersionUID = 1L;

	/** The read position of the advancing reads. */
	private int m_index;

	/** Returns the read position and moves it on by one. */
	public int advanceIndex() {
		return m_index++;
	}

	public void resetIndex(int index) {
		m_index = index;
	}

	public Object getObject(int index) {
		return get(index);
	}

	public int getInteger(int index) {
		return ((Number) get(index)).intValue();
	}

	public float getFloat(int index) {
		return ((Number) get(index)).floatValue();
	}

	public double getDouble(int index) {
		return ((Number) get(index)).doubleValue();
	}

	/** A date travels as a number of days (a double). */
	public double getDate(int index) {
		return ((Number) get(index)).doubleValue();
	}

	public boolean getBoolean(int index) {
		return ((Boolean) get(index)).booleanValue();
	}

	public int[] getIntArray(int index) {
		return (int[]) get(index);
	}

	public byte[] getByteArray(int index) {
		return (byte[]) get(index);
	}
}
