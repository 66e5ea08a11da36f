// Stand-in for the patching SDK's patch object (not part of this program). A patch is a <patch> element in the
// layout of a home's inventory/patches.xml (see homecollection.InstalledPatchesInventory): read from a patch
// folder's etc/config/inventory.xml, whose files/ tree holds one file for each <file name> of its components,
// or from the home's patches.xml once installed. Child elements such as <constituent> (the sub-patches of a
// composite patch) are read by tag.
package oracle.opatch.opatchsdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OPatchPatch {

	private final Element patch;
	private final File location;

	OPatchPatch(Element patch, File location) {
		this.patch = patch;
		this.location = location;
	}

	/** The patch in a patch folder (its etc/config/inventory.xml). */
	public static OPatchPatch getPatch(String patchLocation) throws OPatchException {
		File inventory = new File(patchLocation, "etc/config/inventory.xml");
		try {
			Element e = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inventory).getDocumentElement();
			return new OPatchPatch(e, new File(patchLocation).getAbsoluteFile());
		} catch (Exception e) {
			throw new OPatchException("Cannot read the patch " + inventory, e);
		}
	}

	public String getPatchId() {
		return patch.getAttribute("id");
	}

	/** The id, with the language for a translated patch: "1234" or "1234_fr". */
	public String getPatchLanguageId() {
		String language = patch.getAttribute("language");
		return language.isEmpty() || language.equals("en") ? getPatchId() : getPatchId() + "_" + language;
	}

	/** The name of an installed patch's backup folder in the home's .patch_storage: id and install time. */
	public String getCookedPatchID() {
		String time = patch.getAttribute("installedTime");
		return time.isEmpty() ? getPatchId() : getPatchId() + "_" + time.replaceAll("[^A-Za-z0-9]+", "_");
	}

	/** The patch folder; null for an installed patch. */
	public String getPatchLocation() {
		return location == null ? null : location.getPath();
	}

	public boolean isComposite() {
		return !getSubPatchIds().isEmpty();
	}

	public List<String> getSubPatchIds() {
		return getInventoryValues("constituent");
	}

	/** The texts of the patch's elements with this tag, e.g. "esyspatch_id". */
	public List<String> getInventoryValues(String tag) {
		List<String> values = new ArrayList<String>();
		NodeList list = patch.getElementsByTagName(tag);
		for (int i = 0; i < list.getLength(); i++)
			values.add(list.item(i).getTextContent().trim());
		return values;
	}

	List<String> getFiles() {
		List<String> files = new ArrayList<String>();
		NodeList list = patch.getElementsByTagName("file");
		for (int i = 0; i < list.getLength(); i++)
			files.add(((Element) list.item(i)).getAttribute("name"));
		return files;
	}

	Element getElement() {
		return patch;
	}

	@Override
	public String toString() {
		return getPatchId();
	}
}
