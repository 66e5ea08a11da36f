/*
 * Callbacks for path library changes: a path added, removed, or replaced by a new descriptor, or a
 * full refresh.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.pathLibrary;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathDescriptor;

public interface IPathLibraryModelListener {
	public void onAdded(PathDescriptor path);

	public void onRemoved(PathDescriptor path);

	public void onUpdated(PathDescriptor path, PathDescriptor newPathDescriptor);

	public void onRefreshed();
}
