/*
 * Shared copy and save logic for IRepository implementations: the short copyFrom, copyTo and
 * saveFrom overloads fill in defaults (no filter, mkdirs true, overwrite false) and delegate to
 * their fullest form. The full copyFrom walks a local directory tree breadth-first and saves each
 * file under the target repository path through a saveFrom that takes a File.
 */
package oracle.oats.services.repository.impl;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.channels.ReadableByteChannel;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

import oracle.oats.services.StorageManager.IRepository;
import oracle.oats.services.StorageManager.StorageException;
import oracle.oats.utilities.repository.RepositoryPath;
import oracle.oats.utilities.repository.RepositoryPathFilter;
import oracle.oats.utilities.repository.RepositoryPaths;

import org.apache.log4j.Logger;

/**
 * Abstract implementation of IRepository.
 *
 */
abstract class AbstractRepository implements IRepository, Serializable {

	private static final Logger logger = Logger.getLogger(AbstractRepository.class);
	private static final long serialVersionUID = 1L;
	
	public void copyFrom(File srcDir, RepositoryPath targetDir)
			throws StorageException {
		copyFrom(srcDir, targetDir, null, false);
	}

	public void copyFrom(File sourceDirectory, RepositoryPath targetPath,
			boolean overwrite) throws StorageException {
		copyFrom(sourceDirectory, targetPath, null, overwrite);
	}

	public void copyFrom(File srcDir, RepositoryPath targetDir,
			FileFilter filter) throws StorageException {
		copyFrom(srcDir, targetDir, filter, false);
	}

	public void copyFrom(File srcDir, RepositoryPath targetDir,
			FileFilter filter, boolean overwrite) throws
			StorageException {
		File targetFile;
		RepositoryPath relPath;
		RepositoryPath targetPath;

		try {
			// The canonical root fixes the prefix length cut from each child's path; children
			// listed from a canonical directory have absolute paths that start with it.
			srcDir=srcDir.getCanonicalFile();
			
			// A missing path also fails this test and gets the same repos.notDirectory error.
			if (!srcDir.isDirectory()) {
				throw new StorageException("repos.notDirectory",
						null, srcDir.toString(), srcDir.toString());
			}

			// FIFO queue seeded with the root; the root itself is never filtered, only its
			// descendants.
			Queue<File> fileQueue = new LinkedList<File>();
			fileQueue.add(srcDir);

			// poll returns null once the queue is empty; an empty source directory saves nothing
			// and raises no error.
			while((targetFile=fileQueue.poll())!=null) {
				if (!targetFile.isDirectory()) {
					// Create absolute path; determine relative path; and add to fileset
					relPath=RepositoryPaths.get(targetFile.getAbsolutePath().substring(srcDir.getAbsolutePath().length()));
					
					// Example: root /data/src and file /data/src/a/b.txt give /a/b.txt, which is
					// absolute, so the leading element is dropped to leave a/b.txt.
					if (relPath.isAbsolute()) {
						// Drop the leading root element
						relPath=relPath.subpath(1);		
					}
					
					targetPath=targetDir.resolve(relPath);
					// Passes true for the third argument and the caller's overwrite flag; a
					// StorageException from here is not caught, so the walk stops with the files
					// already saved left in place.
					saveFrom(targetFile, targetPath, true, overwrite);
				} else {
					// The filter applies to directories as well as files, so a rejected directory
					// is never walked. listFiles returns null on an I/O error, which is reported
					// as a StorageException.
					File[] children = targetFile.listFiles(filter);
					if (children == null) {
						throw new IOException("Cannot list directory " + targetFile);
					}
					fileQueue.addAll(Arrays.asList(children));
				}
			}
			
		} catch (IOException e) {
			// Any IOException, from canonicalization or an unlistable directory, is rethrown with
			// its cause; if getCanonicalFile failed, srcDir still holds the path as given.
			throw new StorageException("repos.notDirectory",
					e, srcDir.toString(), srcDir.toString());
		}
	}
	
	public void copyTo(RepositoryPath srcDir, File targetDir) throws StorageException {
		copyTo(srcDir, targetDir, null, false);
	}

	public void copyTo(RepositoryPath sourcePath, File targetDirectory,
			boolean overwrite) throws StorageException {
		copyTo(sourcePath, targetDirectory, null, overwrite);
	}

	public void copyTo(RepositoryPath srcDir, File targetDir,
			RepositoryPathFilter filter) throws StorageException {
		copyTo(srcDir, targetDir, filter, false);
	}

	public void copyTo(RepositoryPath sourcePath, File targetDirectory,
			RepositoryPathFilter filter, boolean overwrite)
			throws StorageException {
		throw new UnsupportedOperationException("not yet implemented");
	}

	public void saveFrom(InputStream inStream, RepositoryPath filePath)
			throws StorageException {
		saveFrom(inStream, filePath, true, false);
	}

	public void saveFrom(InputStream inStream, RepositoryPath filePath, boolean mkdirs)
			throws StorageException {
		saveFrom(inStream, filePath, mkdirs, false);
	}

	public void saveFrom(ReadableByteChannel inChannel, RepositoryPath filePath)
			throws StorageException {
		saveFrom(inChannel, filePath, true, false);
	}

	public void saveFrom(ReadableByteChannel inChannel,  RepositoryPath filePath, boolean mkdirs)
			throws StorageException {
		saveFrom(inChannel, filePath, mkdirs, false);
	}


}
