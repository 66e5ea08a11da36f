package oracle.oats.jagent.counter;

/**
 * The Interface ICounter.  Used to identify all DS local/global counters.
 */
public interface ICounter {



}
