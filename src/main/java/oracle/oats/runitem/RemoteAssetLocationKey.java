package oracle.oats.runitem;

import oracle.oats.client.controller.ScriptInfo;

/**
 * The place of an asset in a repository reached through the controller: its repository path.
 */
public class RemoteAssetLocationKey implements IAssetLocationKey {

	private final String path;

	public RemoteAssetLocationKey(String path) {
		this.path = path;
	}

	/** The key /&lt;repository&gt;/&lt;workspace&gt;/&lt;name&gt; (or the script path when it is set). */
	public static RemoteAssetLocationKey fromScriptInfo(ScriptInfo info) {
		if (info.getScriptPath() != null)
			return new RemoteAssetLocationKey(info.getScriptPath().replace('\\', '/'));
		return new RemoteAssetLocationKey("/" + info.getRepository() + "/" + info.getWorkspace() + "/" + info.getName());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof RemoteAssetLocationKey && ((RemoteAssetLocationKey) o).path.equals(path);
	}

	@Override
	public int hashCode() {
		return path.hashCode();
	}

	@Override
	public String toString() {
		return path;
	}
}
