package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

/**
 * An interface for internal modules to correct a recorded path
 * 
 */
public interface IPathCorrector
{
    /**
     * Apply correction logic of a subclass.
     * 
     * @param path
     *            The path to correct.
     * @return Correct Path
     * @throws Exception
     */
    public String correct(Path path) throws Exception;
}
