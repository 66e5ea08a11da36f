/*
 * Pairs a weakly held XMLNode, which the garbage collector may reclaim, with the InfosetReader
 * offset given with it.
 */
package oracle.xdo.parser.v2;

import java.lang.ref.WeakReference;

public class NodeReference extends WeakReference {
    InfosetReader.Offset offset;

    public NodeReference(XMLNode node,InfosetReader.Offset offset) {
        super(node);
        this.offset = offset;
    }

    public XMLNode getNode(InfosetReader reader) {
        return null;
    }
}
