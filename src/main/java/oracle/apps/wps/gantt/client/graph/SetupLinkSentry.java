package oracle.apps.wps.gantt.client.graph;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.HashableTemplatedLinkSentry;
import oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;

/**
 * Encapsulates material setup link sentry for setup links.
 * <P>
 * @see SetupLinkObject
 */
public class SetupLinkSentry  extends HashableTemplatedLinkSentry
{
    /**
     * RCS header string; nothing reads it.
     */
    public final static String RCS_ID = "$Header: SetupLinkSentry.java 120.0 2005/05/24 18:06:13 appldev noship $";

    /**
     * Create an instance of this link sentry.
     */
    public SetupLinkSentry( HashableTemplateNodePromise superNode,
                                HashableTemplateWalker user )
    {
        // Adds no behavior and only passes its arguments to HashableTemplatedLinkSentry.
        super( superNode, user );
    }
}
