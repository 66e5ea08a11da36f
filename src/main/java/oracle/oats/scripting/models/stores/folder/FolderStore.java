/*
 * Keeps a model's element data in memory through MemoryStore and persists it to a folder. commit
 * serializes the tree under the root element into model.xml. refresh parses that file back,
 * rebuilds the id-keyed element map and resets the model's unique-id counter. Attributes that the
 * large-data mapping marks as large bypass the in-memory store and are read and written as
 * separate files named by element id and attribute name. storeAttribute, getAttributeValue,
 * commit, refresh and delete run between lockModel and unlockModel, and readXML and saveXML are
 * the overridable points where the file text is read and written.
 */
package oracle.oats.scripting.models.stores.folder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.exception.ModelStoreException;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.LargeDataMapping;
import oracle.oats.scripting.models.internal.LargeDataMappings;
import oracle.oats.scripting.models.modelStores.MemoryStore;
import oracle.oats.scripting.models.modelStores.ModelElementData;
import oracle.oats.scripting.models.store.util.xml.ModelConversionContext;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.xmlStream.converter.Converter;
import oracle.oats.utilities.xmlStream.core.XmlStream;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Defines a UI model store as a folder on the file system. A model store consists of
 * the following n files:
 * <ol>
 * <li>model.xml file containing XML data representing the model.</li>
 * <li>one file per large attribute, named &lt;element id&gt;.&lt;attribute name&gt;.</li>
 * </ol>
 * 
 * 
 */
public class FolderStore extends MemoryStore {
	/**
	 * Store format version passed to isLargeAttribute when deciding whether an attribute lives in
	 * its own file.
	 */
	private final int STORE_VERSION = 0;
	private final File m_folder;
	public static final String XML_FILE_NAME = "model.xml";
	// the greatest id assigned to a model element
	// so far; we need to this for correctly assigning
	// local ids when refreshing the model
	private int m_greatestId;
	
	private static final Logger m_logger = Logger.getLogger(FolderStore.class.getName());
	
	/**
	 * A null or missing folder leaves no attribute files or model.xml, and the methods below treat
	 * that as nothing to read or write.
	 */
	public FolderStore(File folder) {
		m_folder = folder;
	}

	@Override
	public void storeAttribute(ModelElement element, String attrName,
			Expression attrValue) {
		// The store is marked dirty before the lock is taken, and stays dirty even when the write
		// is skipped or fails.
		setDirty(true);
		lockModel();
		try {
			LargeDataMapping m = getMappingForElement(element.getId());
			if (m != null && m.isLargeAttribute(attrName, STORE_VERSION)) {
				File file = getContentsFile(element.getId(), attrName);
				// The contents file is null only when the folder is null or does not exist, and
				// the value is then dropped.
				if (file == null)
					return; // silently ignore
				try {
					// Byte-array values go through the printable-bytes writer. Other expressions
					// are written as their toString text in the platform default charset.
					if(attrValue instanceof ByteArrayExpression) {
						FileUtility.writePrintableBytesToFile(
								((ByteArrayExpression)attrValue).getBytes(), file);	
					}
					else {
						FileUtility.writeBytesToFile(attrValue.toString().getBytes(), file);
					}
				} catch (Exception ex) {
					// Write failures are logged and rethrown, so callers see the error; the model
					// is still marked dirty.
					logError("Failed to store \"" + attrName
							+ "\" to file " + file.getAbsolutePath(), ex);
					throw new RuntimeException("Failed to store \"" + attrName
							+ "\" to file " + file.getAbsolutePath(), ex);
				}
			} else {
				// Ordinary attributes, and every attribute of an element not found in the model,
				// go to the in-memory store.
				super.storeAttribute(element, attrName, attrValue);
			}
		} finally {
			unlockModel();
		}
	}

	@Override
	public Expression getAttributeValue(ModelElement element, String attrName) {
		lockModel();
		try {
			LargeDataMapping m = getMappingForElement(element.getId());
			if (m != null && m.isLargeAttribute(attrName, STORE_VERSION)) {
				File file = getContentsFile(element.getId(), attrName);
				// A missing file means the attribute was never stored, and it is reported as null.
				if (file == null || !file.exists())
					return null; // silently ignore
				try {
					byte[] ba = FileUtility.readBytesFromFile(file);
					// Bytes are decoded with the platform default charset and returned wrapped in
					// a ByteArrayExpression, whatever expression type was stored.
					String escapedContent = new String(ba);
					return new ByteArrayExpression(escapedContent);
				}
				catch (Exception ex) {
					logError("Failed to read \"" + attrName + "\" from file " + file.getAbsolutePath(), ex);
					// Read errors are logged and reported as null rather than thrown.
					return null;
				}
			} else {
				return super.getAttributeValue(element, attrName);
			}
		} finally {
			unlockModel();
		}
	}

	public void commit(IProgressMonitor pm) throws ModelStoreException {
		try {
			pm.beginTask("", 1);
			lockModel();
			try {
				// recursively write in-memory datamodel to disk file
				ModelElementData rootData = m_elements.get(getModel().getRootModelElement().getId());
				StoredModel storedModel = new StoredModel();
				storedModel.root = rootData;
				String xml = createXStream().toXML(storedModel);
				saveXML(xml, new SubProgressMonitor(pm, 1));				
					
			} catch (ModelStoreException e) {
				throw e;
			} catch (Exception e) {
				throw new ModelStoreException("Failed to commit model", e);
			} finally {
				unlockModel();
			}
			// Reached only if saving succeeded, so a failed commit does not clear the dirty flag.
			setDirty(false);
		} finally {
			pm.done();
		}
	}

	public void refresh(IProgressMonitor pm) throws ModelStoreException {
		lockModel();
		try {
			String xml = readXML(new SubProgressMonitor(pm, 1));
			// readXML returns null when there is no folder or no model.xml, so a fresh model with
			// only a root element is created and ids restart at 0.
			if (xml == null) {
				// look like this is the first creation
				m_elements.clear();
				// now create a new model will store
				Model model = getModel();
				model.setLastUniqueId(0);
				ModelElement root = model.createRootModelElement();
				model.setRootModelElement(root);
	            m_logger.debug("Created new model");
				setDirty(false);
				// Listeners are notified while the model lock is still held, in both branches.
				model.getChangeListener().onModelRefreshed(model);
				return;
			}

			// read from file
			try {
				XmlStream xstream = createXStream();
				// A parse error, or a document whose top object is not a StoredModel, surfaces as
				// a ModelStoreException.
				Object result = xstream.fromXML(xml.toString());
				StoredModel storedModel = (StoredModel) result;
				// recursively read the model into memory
				m_elements.clear();
				// create a copy of the stored model
				m_greatestId = storedModel.root.id;
				m_elements.put(storedModel.root.id, storedModel.root);
				recurseChildData(storedModel.root);
				int rootId = storedModel.root.id;
				
				Model model = getModel();
				// now create a new model will store
				ModelElement root = model.createRootModelElement(rootId);
				model.setRootModelElement(root);
			    model.setLastUniqueId(m_greatestId);
			} catch (Exception e) {
				throw new ModelStoreException("Failed to refresh model", e);
			}
			setDirty(false);
			getModel().getChangeListener().onModelRefreshed(getModel());
		} finally {
			unlockModel();
		}
	}

	protected String readXML(IProgressMonitor pm)
			throws ModelStoreException {
		// Returning null when the file is absent, instead of throwing, lets refresh start a new
		// model.
		File xmlFile = m_folder == null ? null : new File(m_folder, XML_FILE_NAME);
		if (xmlFile == null || !xmlFile.exists()) {
			return null;
		}
		try {
			FileInputStream fis = new FileInputStream(xmlFile);
			try {
				BufferedReader bf_reader = new BufferedReader(
							new InputStreamReader(fis, "UTF-8"));
				StringBuffer xml_content = new StringBuffer();
				String line = bf_reader.readLine();
				// Cancellation is checked once per line, and the OperationCanceledException is
				// caught below and rethrown inside a ModelStoreException.
				while ((line = bf_reader.readLine()) != null) {
					// keep reading until EOF
					if (pm.isCanceled())
						throw new OperationCanceledException();
					// Line endings are normalized to \n.
					xml_content.append(line).append("\n");
				}
				return xml_content.toString();
			} finally {
				// The stream is closed on every exit path, including cancellation.
				fis.close();
			}
		} catch (Exception e) {
			throw new ModelStoreException("Failed to refresh model from file \""
					+ xmlFile.getAbsolutePath() + "\"", e);
		}
	}
	
	protected void saveXML(String xml, IProgressMonitor pm)
			throws ModelStoreException {

		File xmlFile = getXMLFile();
		// A null file means the folder is missing, or model.xml exists but cannot be written.
		// Nothing is written then, and commit still clears the dirty flag.
		if(xmlFile == null)
			return;
		
		
		try {
			// Overwrites model.xml in place; the text is written as UTF-8.
			// Cancellation is checked once, before the file is opened and truncated.
			if (pm.isCanceled())
				throw new OperationCanceledException();
			FileOutputStream outStream = new FileOutputStream(xmlFile);
			try {
				OutputStreamWriter osw = new OutputStreamWriter(outStream, "UTF-8");
				osw.write(xml);
				// Closing the writer flushes its buffered characters, and the outer close still
				// runs if writing fails.
				osw.close();
			} finally {
				outStream.close();
			}
		}
		catch (Exception e) {
			// Cancellation is wrapped here too, so callers see a ModelStoreException.
			throw new ModelStoreException("Failed to commit model to file \""
					+ xmlFile.getAbsolutePath() + "\"", e);
		}
	}
	
	/**
	 * Recursively adds the children of the specified <code>ModelElementData</code> to the
	 * store.
	 * 
	 * @param data
	 *            The root element data
	 */
	private void recurseChildData(ModelElementData data) {
		// Traversal is depth-first, each child id may raise m_greatestId, and recursion depth
		// equals the depth of the tree.
		Iterator<ModelElementData> iter = data.children.iterator();
		while (iter.hasNext()) {
			ModelElementData childData = iter.next();
			if (childData.id > m_greatestId) {
				m_greatestId = childData.id;
			}
			m_elements.put(childData.id, childData);
			recurseChildData(childData);
		}
	}

	private static XmlStream createXStream() {
		// Each call builds a new XmlStream with a freshly initialized ModelConversionContext, so
		// no conversion state is shared between calls.
		XmlStream xstream = new XmlStream();
		ModelConversionContext model_context = new ModelConversionContext();
		model_context.initialize();
		List<Converter> converters = new ArrayList<Converter>();
				
		for (Converter converter : converters)
			model_context.registerConverterToFirst(converter);
		
		xstream.setConversionContext(model_context);
		return xstream;
	}
	
	/**
	 * Parses a model file with the store's XmlStream and prints the resulting object, and any
	 * exception is ignored.
	 */
	public static void main(String[] args) {
		try {
			FileInputStream fis = new FileInputStream("C:\\model.xml");
				BufferedReader bf_reader = new BufferedReader(
						new InputStreamReader(fis));
				StringBuffer xml_content = new StringBuffer();
				String line = bf_reader.readLine();
				while ((line = bf_reader.readLine()) != null) {
					xml_content.append(line).append("\n");
				}
				Object obj = createXStream().fromXML(xml_content.toString());
				System.out.println(obj);
		}
		catch (Exception e) {
		}
	}

	private File getContentsFile(int modelElementId, String attrName) {
		if (m_folder != null && m_folder.exists()) {
			// Example: element id 12 and attribute "body" give the file 12.body directly inside
			// the folder, with the attribute name used unescaped.
			return new File(m_folder.getAbsolutePath() + File.separator + modelElementId
						+ "." + attrName);
		}
		return null;
	}


	protected File getXMLFile() {
		File xmlFile = null;
		if (m_folder != null && m_folder.exists()) {
			xmlFile = new File(m_folder.getAbsolutePath() + File.separator + XML_FILE_NAME);

			// The second exists() test repeats the first, so this returns null exactly when
			// model.xml exists but cannot be written. A missing file is still returned so that it
			// can be created.
			if (xmlFile.exists() && (!xmlFile.exists() || !xmlFile.canWrite())) {
				return null;
			}
		}
		// The result is also null when the folder is null or does not exist.
		return xmlFile;
	}
	
	private LargeDataMapping getMappingForElement(int modelElementId) {
		// Elements not in the model have no mapping, so their attributes are handled as ordinary
		// ones.
		ModelElement element = findModelElement(modelElementId);
		if (element == null)
			return null;
		return LargeDataMappings.getInstance().getByElement(element);
	}

	private void logError(String msg, Throwable t) {
		m_logger.error(msg, t);
	}

	public void delete() {
		lockModel();
		try {
			// The folder holding model.xml and the attribute files is removed under the model
			// lock.
			FileUtility.deleteFolder(m_folder);
			m_folder.delete();
		} finally {
			unlockModel();
		}
	}
	
	public File getFolder() {
		return m_folder;
	}
	public boolean isSameFolder(File folder) {
		// File.equals compares abstract paths, so a relative and an absolute path naming the same
		// folder are not equal.
		return m_folder.equals(folder);
	}
	

}
