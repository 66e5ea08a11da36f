package oracle.oats.client.script;

import java.util.ArrayList;
import java.util.List;

/**
 * The assets of a script, in the order of its asset list.
 */
public class AssetList {

	private final List<IAsset> assets = new ArrayList<IAsset>();

	public void add(IAsset asset) {
		assets.add(asset);
	}

	public IAsset[] getAll() {
		return assets.toArray(new IAsset[assets.size()]);
	}
}
