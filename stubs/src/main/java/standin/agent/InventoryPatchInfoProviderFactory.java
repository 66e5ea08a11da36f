// Stand-in for the monitoring agent's patch-information provider, which the agent names to the home
// collector with --class; here it reads the home's installed patches through the patch-SDK stand-in.
package standin.agent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.opatch.opatchsdk.OPatchException;
import oracle.opatch.opatchsdk.homecollection.InstalledPatch;
import oracle.opatch.opatchsdk.homecollection.InstalledPatchesInventory;
import oracle.sysman.core.agent.PatchInfoProvider;
import oracle.sysman.core.agent.PatchInfoProviderFactory;
import oracle.sysman.core.agent.PatchInformation;
import oracle.sysman.core.agent.ProductInformation;
import oracle.sysman.core.agent.exceptions.PatchDataException;
import oracle.sysman.core.agent.exceptions.PatchSystemException;

/** The patches of a home by product: each component a patch touches is a product it applies to. */
public class InventoryPatchInfoProviderFactory implements PatchInfoProviderFactory {

	public PatchInfoProvider createPatchInfoProvider(final String homeDir) {
		return new PatchInfoProvider() {
			public Map<ProductInformation, List<PatchInformation>> getAppliedPatchListByProduct() throws PatchSystemException {
				InstalledPatch[] patches;
				try {
					patches = new InstalledPatchesInventory(homeDir).getInstalledPatches();
				} catch (OPatchException e) {
					throw new PatchSystemException(e);
				}
				Map<ProductInformation, List<PatchInformation>> map = new LinkedHashMap<ProductInformation, List<PatchInformation>>();
				Map<String, Product> products = new HashMap<String, Product>();
				for (InstalledPatch patch : patches) {
					for (InstalledPatch.PatchComponent comp : patch.getComps()) {
						String key = comp.getCompName() + "/" + comp.getCompVersion();
						Product product = products.get(key);
						if (product == null) {
							product = new Product(comp.getCompName(), comp.getCompVersion());
							products.put(key, product);
							map.put(product, new ArrayList<PatchInformation>());
						}
						map.get(product).add(new Patch(patch, product));
					}
				}
				return map;
			}
		};
	}

	private static class Product implements ProductInformation {
		private final String name;
		private final String version;

		Product(String name, String version) {
			this.name = name;
			this.version = version;
		}

		public String getProductName() {
			return name;
		}

		public String getProductVersion() {
			return version;
		}

		/** The inventory holds no release names of the patch service. */
		public String getARUProductName() throws PatchDataException {
			throw new PatchDataException("No release name of " + name);
		}

		public String getARUProductVersion() throws PatchDataException {
			throw new PatchDataException("No release version of " + name);
		}
	}

	private static class Patch implements PatchInformation {
		private final InstalledPatch patch;
		private final Product product;

		Patch(InstalledPatch patch, Product product) {
			this.patch = patch;
			this.product = product;
		}

		public String getPatchId() {
			return patch.getPatchId();
		}

		/** The first bug the patch fixes. */
		public String getPrimaryBugId() throws PatchDataException {
			List<String> bugs = getBugIds();
			if (bugs.isEmpty())
				throw new PatchDataException("Patch " + patch.getPatchId() + " names no bug");
			return bugs.get(0);
		}

		public String getDescription() {
			return patch.getPatchDesc();
		}

		public List<String> getBugIds() {
			List<String> ids = new ArrayList<String>();
			for (InstalledPatch.FixedBug bug : patch.getFixedBugs())
				ids.add(bug.getBugId());
			return Collections.unmodifiableList(ids);
		}

		public ProductInformation getProductInfo() {
			return product;
		}
	}
}
