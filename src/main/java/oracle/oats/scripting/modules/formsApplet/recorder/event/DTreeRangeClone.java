/*
 * Holds a copy of a tree range's parent item, start index and count, read by reflection from the
 * private fields _parent, _start and _count. newClone accepts only the exact class
 * oracle.ewt.dTree.DTreeRange and, unlike the event clones, passes failures to its caller as
 * exceptions.
 */
package oracle.oats.scripting.modules.formsApplet.recorder.event;

import java.lang.reflect.Field;

public class DTreeRangeClone {
	Object _parItem;
	int _start;
	int _count;

	private DTreeRangeClone(Object parent, int start, int count) {
		_parItem = parent;
		_start = start;
		_count = count;
	}

	public static DTreeRangeClone newClone(Object dTreeRange) throws Exception {
		Class<?> clz = dTreeRange.getClass();
		if (!clz.getName().equals("oracle.ewt.dTree.DTreeRange"))
			throw new Exception(new StringBuilder("cannot create DTreeRange clone for object of class ").append(clz.getName())
					.toString());

		Field f = clz.getDeclaredField("_parent");
		// getDeclaredField finds a field whatever its visibility, but reading a non-public one
		// throws IllegalAccessException unless it is made accessible first.
		f.setAccessible(true);
		Object parItem = f.get(dTreeRange);

		f = clz.getDeclaredField("_start");
		f.setAccessible(true);
		int start = f.getInt(dTreeRange);

		f = clz.getDeclaredField("_count");
		f.setAccessible(true);
		int count = f.getInt(dTreeRange);

		return new DTreeRangeClone(parItem, start, count);
	}

	public Object getParent() {
		return _parItem;
	}

	public int getStartIndex() {
		return _start;
	}

	public int getCount() {
		return _count;
	}

}
