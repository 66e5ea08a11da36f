/*
 * Serializable event message that carries a single path string, set by the constructor and read
 * back unchanged through getPath.
 */
package oracle.oats.jagent.scripting.messages.events;

import oracle.oats.jagent.scripting.messages.IEventMessage;

public class RepositoryResponseEvent implements IEventMessage
{
    private static final long    serialVersionUID = 1L;

    private String path = null;

    public RepositoryResponseEvent(String Path)
    {
        path = Path;
    }

    public String getPath()
    {
        return path;
    }
}
