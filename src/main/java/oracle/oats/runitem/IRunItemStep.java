package oracle.oats.runitem;

/**
 * One step of a run item, reported by its index and title.
 */
public interface IRunItemStep {

	public int getIndex();

	public String getTitle();
}
