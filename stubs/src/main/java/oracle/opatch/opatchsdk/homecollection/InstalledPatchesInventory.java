// Stand-in for the patching SDK's view of the patches installed in a home (not part of this program).
// The stand-in reads <home>/inventory/patches.xml: <patches><patch id uniqueId language installedTime description>
// <component name version><file name/></component><bug id description/></patch></patches>.
// record/remove write that file for the patch-SDK stand-in's apply and rollback (OPatchTarget).
package oracle.opatch.opatchsdk.homecollection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import oracle.opatch.opatchsdk.OPatchException;

public class InstalledPatchesInventory {

	private final String homeDir;

	public InstalledPatchesInventory(String homeDir) {
		this.homeDir = homeDir;
	}

	public InstalledPatch[] getInstalledPatches() throws OPatchException {
		File file = new File(homeDir, "inventory/patches.xml");
		if (!file.exists())
			return new InstalledPatch[0];
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			List<InstalledPatch> patches = new ArrayList<InstalledPatch>();
			for (Element p : children(root, "patch"))
				patches.add(new InstalledPatch(p));
			return patches.toArray(new InstalledPatch[patches.size()]);
		} catch (Exception e) {
			throw new OPatchException("Cannot read the patches of " + homeDir, e);
		}
	}

	static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && n.getNodeName().equals(name))
				list.add((Element) n);
		return list;
	}

	/** Adds a copy of a <patch> element to the home's patches.xml (made if missing). */
	public void record(Element patch) throws OPatchException {
		Document doc = load();
		doc.getDocumentElement().appendChild(doc.importNode(patch, true));
		save(doc);
	}

	/** Takes the patch with this id out of the home's patches.xml. */
	public void remove(String patchId) throws OPatchException {
		Document doc = load();
		for (Element p : children(doc.getDocumentElement(), "patch"))
			if (p.getAttribute("id").equals(patchId))
				doc.getDocumentElement().removeChild(p);
		save(doc);
	}

	private Document load() throws OPatchException {
		File file = new File(homeDir, "inventory/patches.xml");
		try {
			if (file.exists())
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			doc.appendChild(doc.createElement("patches"));
			return doc;
		} catch (Exception e) {
			throw new OPatchException("Cannot read the patches of " + homeDir, e);
		}
	}

	private void save(Document doc) throws OPatchException {
		File file = new File(homeDir, "inventory/patches.xml");
		try {
			file.getParentFile().mkdirs();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(file));
		} catch (Exception e) {
			throw new OPatchException("Cannot write the patches of " + homeDir, e);
		}
	}
}
