// Stand-in for the patching SDK's operations on one home (not part of this program). Apply copies each file
// of a patch folder's files/ tree into the home, keeping the files it replaces in
// <home>/.patch_storage/<cooked patch id>/files, and records the patch in the home's inventory/patches.xml;
// rollback puts those files back (or deletes the ones the patch added) and takes the record out. Each call
// writes what it did to <home>/cfgtoollogs/opatch/opatch<time>.log.
package oracle.opatch.opatchsdk;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

import oracle.opatch.opatchsdk.homecollection.InstalledPatchesInventory;

public class OPatchTarget {

	/** A prerequisite's result: 0 passed, 1 failed, 2 warning. */
	public static class StatusCheck {
		private final int code;
		private final String message;

		StatusCheck(int code, String message) {
			this.code = code;
			this.message = message;
		}

		public int getStatusCode() {
			return code;
		}

		@Override
		public String toString() {
			return message;
		}
	}

	private final OPatchContext context;
	private String lastLog;

	public OPatchTarget(OPatchContext context) {
		this.context = context;
	}

	/** The incoming patches to apply, and the installed ones they replace or share files with. */
	public IAnalysisReport NApplyReport(OPatchPatch[] patches, OPatchNApplyOptions options) throws OPatchException {
		IAnalysisReport report = new IAnalysisReport();
		List<OPatchPatch> installed = context.getInstalledPatches();
		StringBuilder missing = new StringBuilder();
		for (OPatchPatch p : patches) {
			OPatchPatch same = find(installed, p.getPatchId());
			if (same != null && options.skipDuplicate)
				continue;
			report.apply.add(p);
			for (OPatchPatch i : installed)
				if ((i == same || !Collections.disjoint(i.getFiles(), p.getFiles())) && !report.rollback.contains(i))
					report.rollback.add(i);
			for (String f : p.getFiles())
				if (!new File(p.getPatchLocation(), "files/" + f).isFile())
					missing.append(" ").append(p.getPatchId()).append(": files/").append(f);
		}
		report.prereqs.put(OPatchPatchPrereq.CHECK_APPLICABLE, status(missing, "missing payload"));
		log("Apply report: apply " + report.apply + ", roll back " + report.rollback + ", " + report.prereqs);
		return report;
	}

	/** The patches to roll back; each must be installed and have its backup in .patch_storage. */
	public IAnalysisReport NRollbackReport(OPatchPatch[] patches) throws OPatchException {
		IAnalysisReport report = new IAnalysisReport();
		StringBuilder bad = new StringBuilder();
		for (OPatchPatch p : patches) {
			OPatchPatch i = context.getInstalledActivePatch(p.getPatchId());
			if (i == null)
				bad.append(" ").append(p.getPatchId()).append(" is not installed");
			else if (!storage(i).isDirectory())
				bad.append(" ").append(p.getPatchId()).append(" has no backup ").append(storage(i));
			else
				report.rollback.add(i);
		}
		report.prereqs.put(OPatchPatchPrereq.CHECK_ROLLBACKABLE, status(bad, "not rollbackable"));
		log("Rollback report: roll back " + report.rollback + ", " + report.prereqs);
		return report;
	}

	public void NApply(OPatchPatch[] patches, OPatchNApplyOptions options) throws OPatchException {
		InstalledPatchesInventory inventory = new InstalledPatchesInventory(context.getOracleHome());
		String time = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).format(new Date());
		StringBuilder done = new StringBuilder();
		for (OPatchPatch p : patches) {
			Element record = (Element) p.getElement().cloneNode(true);
			record.setAttribute("installedTime", time);
			File backup = new File(storage(new OPatchPatch(record, null)), "files");
			try {
				Files.createDirectories(backup.toPath());
				for (String f : p.getFiles()) {
					Path target = new File(context.getOracleHome(), f).toPath();
					if (Files.exists(target))
						copy(target, new File(backup, f).toPath());
					copy(new File(p.getPatchLocation(), "files/" + f).toPath(), target);
				}
			} catch (IOException e) {
				throw new OPatchException("Cannot apply patch " + p.getPatchId() + ": " + e, e);
			}
			inventory.record(record);
			done.append(" ").append(p.getPatchId());
		}
		log("Applied" + done);
	}

	public void NRollback(OPatchPatch[] patches) throws OPatchException {
		InstalledPatchesInventory inventory = new InstalledPatchesInventory(context.getOracleHome());
		StringBuilder done = new StringBuilder();
		for (OPatchPatch p : patches) {
			OPatchPatch installed = context.getInstalledActivePatch(p.getPatchId());
			File backup = new File(storage(installed), "files");
			try {
				for (String f : installed.getFiles()) {
					Path target = new File(context.getOracleHome(), f).toPath();
					if (new File(backup, f).exists())
						copy(new File(backup, f).toPath(), target);
					else
						Files.deleteIfExists(target);
				}
			} catch (IOException e) {
				throw new OPatchException("Cannot roll back patch " + p.getPatchId() + ": " + e, e);
			}
			inventory.remove(p.getPatchId());
			done.append(" ").append(p.getPatchId());
		}
		log("Rolled back" + done);
	}

	/** Adds <tag>value</tag> to the inventory record of an installed patch. */
	public void addInventoryValue(String patchId, String tag, String value) throws OPatchException {
		OPatchPatch installed = context.getInstalledActivePatch(patchId);
		if (installed == null)
			throw new OPatchException("Patch " + patchId + " is not installed", null);
		Element record = installed.getElement();
		record.appendChild(record.getOwnerDocument().createElement(tag)).setTextContent(value);
		InstalledPatchesInventory inventory = new InstalledPatchesInventory(context.getOracleHome());
		inventory.remove(patchId);
		inventory.record(record);
		log("Recorded " + tag + " " + value + " for " + patchId);
	}

	public String getLastSessionLogFile() {
		return lastLog;
	}

	private File storage(OPatchPatch installed) {
		return new File(context.getOracleHome(), ".patch_storage/" + installed.getCookedPatchID());
	}

	private static OPatchPatch find(List<OPatchPatch> patches, String id) {
		for (OPatchPatch p : patches)
			if (p.getPatchId().equals(id))
				return p;
		return null;
	}

	private static StatusCheck status(StringBuilder problems, String what) {
		return problems.length() == 0 ? new StatusCheck(0, "passed") : new StatusCheck(1, what + ":" + problems);
	}

	private static void copy(Path from, Path to) throws IOException {
		Files.createDirectories(to.getParent());
		Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
	}

	private void log(String line) throws OPatchException {
		File dir = new File(context.getOracleHome(), "cfgtoollogs/opatch");
		File file = new File(dir, "opatch" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()) + ".log");
		dir.mkdirs();
		try (Writer w = new FileWriter(file, true)) {
			w.write(line + "\n");
		} catch (IOException e) {
			throw new OPatchException("Cannot write " + file, e);
		}
		lastLog = file.getPath();
	}
}
