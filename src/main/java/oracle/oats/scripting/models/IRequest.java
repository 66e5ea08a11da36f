package oracle.oats.scripting.models;

/**
 * Implemented by elements that can produce request text.
 */
public interface IRequest
{

    /**
     * Returns the request
     * @return the request
     */
    String getRequest();
}
