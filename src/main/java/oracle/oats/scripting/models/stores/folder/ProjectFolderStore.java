/*
 * Does the folder-store job but reads and writes model.xml through Eclipse's text file buffer
 * manager instead of plain streams. readXML connects a buffer for the file's absolute path,
 * returns the document's full text and disconnects. saveXML creates the file if needed and
 * refreshes the project so the workspace sees it. It then replaces the whole document with the new
 * XML and commits the buffer to disk.
 */
package oracle.oats.scripting.models.stores.folder;

import java.io.File;

import oracle.oats.scripting.models.exception.ModelStoreException;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.filebuffers.LocationKind;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.ReplaceEdit;

public class ProjectFolderStore extends FolderStore {
	/**
	 * Project that is refreshed after model.xml is first created.
	 */
	private final IProject m_project;
	
	public ProjectFolderStore(File folder, IProject project) {
		super(folder);
		this.m_project = project;
	}
	
	
	@Override
	protected String readXML(IProgressMonitor pm) throws ModelStoreException {

		File xmlFileOnDisk = getFolder() == null ? null : new File(getFolder(), XML_FILE_NAME);
		// As in the superclass, a missing file yields null, and refresh then starts a fresh model.
		if (xmlFileOnDisk == null || !xmlFileOnDisk.exists()) {
			return null;		
		}
		
		try {
			pm.beginTask("", 1);
			
			String xmlFileAbsolutePath = xmlFileOnDisk.getAbsolutePath(); 
			IPath path = new Path(xmlFileAbsolutePath);
			ITextFileBufferManager bufferManager = FileBuffers.getTextFileBufferManager();
			try {
				// connect is paired with disconnect in the finally block, so the buffer is
				// released on success, failure and cancellation.
				bufferManager.connect(path, LocationKind.NORMALIZE, new SubProgressMonitor(pm, 5));
				ITextFileBuffer textFileBuffer = bufferManager.getTextFileBuffer(path, LocationKind.NORMALIZE);
				IDocument document = textFileBuffer.getDocument();
				if (pm.isCanceled())
					throw new OperationCanceledException();
				// The whole document text is returned. A cancellation thrown above is wrapped in a
				// ModelStoreException by the catch below.
				return document.get(0, document.getLength());
			}
			finally {
				bufferManager.disconnect(path, LocationKind.NORMALIZE, pm);
			}
		} catch (Exception e) {
			throw new ModelStoreException("Failed to refresh model from file \""
					+ xmlFileOnDisk + "\"", e);
		}
		finally {
			pm.done();
		}
	}

	@Override
	protected void saveXML(String xml, IProgressMonitor pm) throws ModelStoreException {
		
		File xmlFileOnDisk = getXMLFile();
		if(xmlFileOnDisk == null)
			return;
		
		try {
			pm.beginTask("Saving recorded model", 11);
			
			if(!xmlFileOnDisk.exists()) {
				// A newly created file is made known to the workspace by refreshing the whole
				// project before the buffer connects to it.
				xmlFileOnDisk.createNewFile();
				m_project.refreshLocal(IResource.DEPTH_INFINITE, new SubProgressMonitor(pm, 1));
			}
				
			String xmlFileAbsolutePath = xmlFileOnDisk.getAbsolutePath(); 
			IPath path = new Path(xmlFileAbsolutePath);
			
			// Sets the JVM-wide system property that selects the SAX parser factory
			// implementation, which affects every later factory lookup in the process.
			System.setProperty("javax.xml.parsers.SAXParserFactory", "com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl");
			
			ITextFileBufferManager bufferManager = FileBuffers.getTextFileBufferManager();
			try {
				bufferManager.connect(path, LocationKind.NORMALIZE, new SubProgressMonitor(pm, 5));
				ITextFileBuffer textFileBuffer = bufferManager.getTextFileBuffer(path, LocationKind.NORMALIZE);
				IDocument document = textFileBuffer.getDocument();
				if (pm.isCanceled())
					throw new OperationCanceledException();
				MultiTextEdit edit = new MultiTextEdit();
				// One ReplaceEdit over the range from 0 to the current length swaps the entire
				// contents for the new XML.
				edit.addChild(new ReplaceEdit(0, document.getLength(), xml));
				edit.apply(document);
				// The buffer is written to disk with the overwrite flag false, so a file that is
				// out of sync is not forced.
				textFileBuffer.commit(new SubProgressMonitor(pm, 5), false);		
			}
			finally {
				bufferManager.disconnect(path, LocationKind.NORMALIZE, pm);
			}
				
			// Unlike readXML, cancellation here propagates as an OperationCanceledException and is
			// not wrapped.
			if (pm.isCanceled())
				throw new OperationCanceledException();
		}
		catch (OperationCanceledException e) {
			//pass through
			throw e;
		}
		catch (Exception e) {
			throw new ModelStoreException("Failed to save recorded model to file \""
					+ xmlFileOnDisk.getAbsolutePath() + "\"", e);
		}
		finally {
			pm.done();
		}
	}
		
}
