/*
 * Copies a tree selection event by reflection: its source plus the old and new selection range
 * objects, which are kept unconverted until asked for. Each range getter converts the stored
 * object into an array of DTreeRangeClone by calling getCount and then getRange(i) for each index.
 * newClone returns null after logging any failure, and so does the conversion.
 */
package oracle.oats.scripting.modules.formsApplet.recorder.event;

import java.lang.reflect.Method;
import java.util.EventObject;

import oracle.oats.scripting.modules.applet2.common.api.utilities.Logger;

public class DTreeSelEventClone extends EventObject {
	private static final long serialVersionUID = 1L;
	Object _oldRanges;
	Object _newRanges;
	public static Logger logger = Logger.getLogger(DTreeSelEventClone.class.getSimpleName());

	private DTreeSelEventClone(Object src, Object oldRange, Object newRange) {
		super(src);
		_oldRanges = oldRange;
		_newRanges = newRange;
	}

	public static DTreeSelEventClone newClone(Object dTreeSelEvent) {
		try {
			Class<?> clz = dTreeSelEvent.getClass();
			if (!clz.getName().endsWith("DTreeSelectionEvent"))
				throw new Exception(new StringBuilder(" cannot create TreeSelectionEvent clone for object ogf class ")
						.append(clz.getName()).toString());

			Method mtd = clz.getMethod("getSource");
			Object src = mtd.invoke(dTreeSelEvent);

			mtd = clz.getMethod("getOldSelectionRanges");
			Object oldRanges = mtd.invoke(dTreeSelEvent);
			
			mtd = clz.getMethod("getNewSelectionRanges");
			Object newRanges = mtd.invoke(dTreeSelEvent);
			
			return new DTreeSelEventClone(src, oldRanges,newRanges);
		} catch (Exception e) {
			logger.error("error creating clone", e);
		}
		return null;
	}
	
	public DTreeRangeClone[] getOldSelectionRanges(){
		return getSelRanges(_oldRanges);
	}
	
	public DTreeRangeClone[] getNewSelectionRanges(){
		return getSelRanges(_newRanges);
	}

	/**
	 * A null input returns null. A class other than oracle.ewt.dTree.DTreeRange, or any failure
	 * while reading or cloning a range, is logged at debug level and also returns null. A count of
	 * 0 gives an empty array, and a count of 3 clones getRange(0), getRange(1) and getRange(2) in
	 * that order.
	 */
	private DTreeRangeClone[] getSelRanges(Object dTreeRangeSet) {
		if (dTreeRangeSet==null)
			return null;
		try{
		Class<?> clz = dTreeRangeSet.getClass();
		if (!clz.getName().equals("oracle.ewt.dTree.DTreeRange"))
			throw new Exception(
					new StringBuilder("cannot get selection ranges for objec t of class ").append(clz.getName()).toString());		
		Method mtd = clz.getMethod("getCount");
		// Method.invoke returns a primitive int result boxed as an Integer.
		int count = ((Integer) mtd.invoke(dTreeRangeSet)).intValue();
		mtd = clz.getMethod("getRange", Integer.TYPE);
		DTreeRangeClone rangesClone[] = new DTreeRangeClone[count];
		for(int i=0; i<count; i++){
			Object range = mtd.invoke(dTreeRangeSet, new Integer(i));
			DTreeRangeClone rc = DTreeRangeClone.newClone(range);
			rangesClone[i] = rc;
		}
		return rangesClone;
		}catch(Exception e){
			logger.debug("getSelRange error", e);
		}
		return null;
	}
		

}
