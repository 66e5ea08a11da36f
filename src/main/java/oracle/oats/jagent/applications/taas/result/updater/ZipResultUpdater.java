/*
 * Publishes a zipped result archive for an execution. With no remote mount folder, it keeps the
 * local file, normalizes its path and counts its size. Otherwise, it copies the archive into the
 * mount folder and reports a remote access path instead. Either way one zip result command block
 * carrying the chosen path is submitted, and update always returns null.
 */
package oracle.oats.jagent.applications.taas.result.updater;

import java.io.File;
import java.io.IOException;

import oracle.oats.jagent.applications.taas.TaasCliOptions;
import oracle.oats.jagent.applications.taas.TaasEventListener;
import oracle.oats.jagent.applications.taas.cmb.CommandBlock;
import oracle.oats.jagent.applications.taas.cmb.builder.ICommandBlockBuilder;
import oracle.oats.jagent.applications.taas.cmb.builder.ZipResultBuilder;
import oracle.oats.jagent.applications.taas.log.TaasLogger;
import oracle.oats.jagent.applications.taas.result.ScriptStepResult;
import oracle.oats.jagent.applications.taas.utils.FileStorageUtil;
import oracle.oats.jagent.results.IScriptResult;

import org.apache.log4j.Logger;

public class ZipResultUpdater implements IResultUpdater, ILocalStorageSizeRetriever {
	private static Logger g_logger = Logger.getLogger(ZipResultUpdater.class);
	private static TaasLogger t_logger = new TaasLogger(g_logger);
	
	private TaasCliOptions options;
	private String zipResultPath;
	/**
	 * Bytes counted as stored locally; only the local branch adds to it, with the archive length,
	 * or zero if the file does not exist.
	 */
	private long localSize;
	
	public ZipResultUpdater(IScriptResult scriptResult, 
			TaasCliOptions options, 
			String zipPath, 
			TaasEventListener listener) {
		this.options = options;
		this.zipResultPath = zipPath;
	}

	@Override
	public ScriptStepResult update() {
		
		long size = 0;
		
		String rfsMntFolder = options.getRfsMntFolder();
		if (null == rfsMntFolder || "".equals(rfsMntFolder)) {
			File srcFile = new File(this.zipResultPath);
			if (null != srcFile && srcFile.exists()) {
				this.zipResultPath = FileStorageUtil.formatLocalStoragePath(this.zipResultPath);
				size = srcFile.length();
			}
		} else {
			File srcFile = new File(this.zipResultPath);
			String fileName = srcFile.getName();
			String tgtFile = rfsMntFolder + File.separator + fileName;
			File mntFile = new File(tgtFile);
			
			// If the mount folder is the archive's own folder, the copy onto itself is refused and
			// no block is submitted.
			if (mntFile != null && mntFile.equals(srcFile)) {
				t_logger.error("Cannot copy to RFS folder which actually is the same with the local folder");
				return null;
			}
			
			// Any I/O failure while creating or copying is logged and ends the update without
			// submitting a block.
			try {
				mntFile.createNewFile();
				FileStorageUtil.copyFile(srcFile, mntFile);
			} catch (IOException e) {
				t_logger.error(e);
				return null;
			}
			
			if (!FileStorageUtil.isRfsAccessUrlEmpty(this.options.getRfsAccessUrl(), this.options.getExeGUID())) {
				// With no usable access URL, the block is sent with a null path.
				this.zipResultPath = FileStorageUtil.getFileFullPath(this.options.getRfsAccessUrl(), fileName);
			} else {
				this.zipResultPath = null;
			}
		}
		
		this.localSize += size;
		
		ICommandBlockBuilder builder = new ZipResultBuilder(this.options.getExeGUID(),
												this.zipResultPath);
		CommandBlock cmb = builder.build();
		cmb.submit();
		
		return null;
	}

	@Override
	public long getLocalSize() {
		return this.localSize;
	}

}
