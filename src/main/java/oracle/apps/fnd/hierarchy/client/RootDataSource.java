/*
 * Child source for the top of a tree, holding at most one child, the root link. Its child array
 * always has one slot, and the count is 1 only when a root link was given. addChild and
 * removeChild change only the DTree and return 1, and instantiateChildren loads nothing.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;

public class RootDataSource extends TreeDataSource
{
    public static final String RCS_ID =
        "$Header: RootDataSource.java 120.0 2005/05/07 09:43:22 appldev ship $";

    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.hierarchy.client");

    public RootDataSource(LinkData rootLink, DataManager server,
                   TreeItemFactory defaultEditor)
    {
        super(null, server, defaultEditor);

        // A null rootLink leaves the single slot null with a count of 0, so the tree starts empty.
        m_children = new LinkData[1];
        if (rootLink != null)
        {
          m_children[0] = rootLink;
          m_numItems = 1;
        }
        else
          m_numItems = 0;
    }

    public void instantiateChildren()
    {}

    public int removeChild(int pos)
    {
        removeChildFromDTree(pos);
        return 1;
    }

    public int addChild(LinkData child, int pos)
    {
        addChildToDTree(child, pos);
        return 1;
    }
}
