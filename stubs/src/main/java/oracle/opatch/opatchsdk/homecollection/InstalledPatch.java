// Stand-in for the patching SDK's view of the patches installed in a home (not part of this program).
// The stand-in reads <home>/inventory/patches.xml: <patches><patch id uniqueId language installedTime description>
// <component name version><file name/></component><bug id description/></patch></patches>.
package oracle.opatch.opatchsdk.homecollection;

import java.util.List;

import org.w3c.dom.Element;

public class InstalledPatch {

	private final Element e;

	InstalledPatch(Element e) {
		this.e = e;
	}

	/** The patch's record itself, for the patch-SDK stand-in (oracle.opatch.opatchsdk.OPatchContext). */
	public Element getElement() {
		return e;
	}

	public String getPatchId() {
		return e.getAttribute("id");
	}

	public String getUniquePatchId() {
		return e.getAttribute("uniqueId");
	}

	public String getLanguage() {
		return e.getAttribute("language");
	}

	/** As "EEE MMM dd hh:mm:ss z yyyy", e.g. "Mon Jan 05 03:04:05 UTC 2024". */
	public String getInstalledTime() {
		return e.getAttribute("installedTime");
	}

	public String getPatchDesc() {
		return e.getAttribute("description");
	}

	public PatchComponent[] getComps() {
		List<Element> list = InstalledPatchesInventory.children(e, "component");
		PatchComponent[] comps = new PatchComponent[list.size()];
		for (int i = 0; i < comps.length; i++)
			comps[i] = new PatchComponent(list.get(i));
		return comps;
	}

	public FixedBug[] getFixedBugs() {
		List<Element> list = InstalledPatchesInventory.children(e, "bug");
		FixedBug[] bugs = new FixedBug[list.size()];
		for (int i = 0; i < bugs.length; i++)
			bugs[i] = new FixedBug(list.get(i));
		return bugs;
	}

	public static class PatchComponent {
		private final Element e;

		PatchComponent(Element e) {
			this.e = e;
		}

		public String getCompName() {
			return e.getAttribute("name");
		}

		public String getCompVersion() {
			return e.getAttribute("version");
		}

		public ComponentFile[] getCompFiles() {
			List<Element> list = InstalledPatchesInventory.children(e, "file");
			ComponentFile[] files = new ComponentFile[list.size()];
			for (int i = 0; i < files.length; i++)
				files[i] = new ComponentFile(list.get(i));
			return files;
		}
	}

	public static class ComponentFile {
		private final Element e;

		ComponentFile(Element e) {
			this.e = e;
		}

		public String getFileName() {
			return e.getAttribute("name");
		}
	}

	public static class FixedBug {
		private final Element e;

		FixedBug(Element e) {
			this.e = e;
		}

		public String getBugId() {
			return e.getAttribute("id");
		}

		public String getBugDesc() {
			return e.getAttribute("description");
		}
	}
}
