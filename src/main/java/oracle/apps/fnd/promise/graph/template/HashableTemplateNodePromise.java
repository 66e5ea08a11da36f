/*
 * A marker interface that joins TemplateNodePromise and HashableNodePromise and adds no methods.
 * HashableTemplateWalker checks for it before moving or comparing walkers.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.graph.HashableNodePromise;

public interface HashableTemplateNodePromise
    extends TemplateNodePromise, HashableNodePromise
{
    public static final String RCS_ID =
        "$Header: HashableTemplateNodePromise.java 115.6 2002/11/25 17:16:07 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.promise.graph.template");
}
