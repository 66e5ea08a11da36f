package oracle.oats.scripting.models;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.ExpressionList;
import oracle.oats.scripting.models.modelStores.XMLMemento;

import org.apache.log4j.Logger;

/**
 *  Provides static methods to load or save model elements. 
 *  
 *  Stores data into XML format.  
 */
public class ModelElementPersistence
{
	/*
	 * Constants used in the document tag names
	 */
	public static final String MODEL_TYPE = "modelType";
	
	public static final String ATTRIBUTES = "attrElements";
	public static final String ATTRIBUTE = "attrElement";
	public static final String ATTRIBUTE_NAME = "attrName";

	public static final String MODELELEMENT = 		"modelElement";
	public static final String MODELELEMENT_TYPE = 	"modelElemType";
	public static final String ROOTELEMENT = 		"modelRootElem";

	// logger
	private static final Logger 		m_logger = Logger.getLogger(ModelElementPersistence.class.getName());

	/**
	 * Wraps the tree into a single document string; any failure, including a null element or
	 * model, surfaces as MalformedModelElementException carrying only the cause's message.
	 */
	public static String saveState(ModelElement modelElement) throws MalformedModelElementException{
		try {
			XMLMemento memento = XMLMemento.createWriteRoot(MODELELEMENT);
			saveState(memento, modelElement);
			Writer writer = new StringWriter();
			memento.save(writer);
			return writer.toString();
		} catch (Exception e) {
			throw new MalformedModelElementException(e.getMessage());
		}
	
	}
	
	/**
	 * Serialize the state of the modelElement to the memento.
	 * 
	 * @param memToSave
	 * @param modelElement
	 */
	public static void saveState(XMLMemento memToSave, ModelElement modelElement) {
		
		// save model type and element type
		memToSave.putString(MODEL_TYPE, modelElement.getModel().getClass().getName());
		// The stored type string is what load passes to ModelElementType on the way back, so
		// toString of the type must round-trip.
		memToSave.putString(MODELELEMENT_TYPE, modelElement.getType().toString());

		boolean fRootElement = false;
		// The root is marked rather than described: load reuses the target model's existing root
		// instead of creating one, so root attributes are never written.
		if (modelElement.getModel().getRootModelElement().equals(modelElement)) {
			fRootElement = true;
			memToSave.putString(ROOTELEMENT, "true");
		}

		if (!fRootElement) {
			// Save element attributes
			List<String> attrNames = modelElement.getAttributeNames();
			if (attrNames.size() != 0){
				// create the attributes child tag
				XMLMemento attrMem = memToSave.createChild(ATTRIBUTES);
				// Walk the element attributes and add them into the document
				for (String attrName: attrNames){
					Expression expr = modelElement.getAttribute(attrName);
					// Null-valued attributes are skipped, so they come back absent rather than
					// null after a load.
					if (expr != null) {
						XMLMemento childMem = attrMem.createChild(ATTRIBUTE);
						childMem.putString(ATTRIBUTE_NAME, attrName);
						// add attribute expression into the attribute node
						expr.save(childMem);
					}
				}
			}
		}
		// walk through all child elements if any
		List<ModelElement> children = modelElement.getChildElementsList();
		for (ModelElement child: children){
			// Null children are dropped silently; the loaded tree then has fewer children than the
			// list that was saved.
			if (child != null)  {
				XMLMemento childMem = memToSave.createChild(MODELELEMENT);
				saveState(childMem, child);
			}
		}
	}

	/**
	 * Creates ModelElement from xmlString.
	 * 
	 * @param xmlString	XML string to deserialize into model element.
	 * @param model		The model instance the element is associated with.
	 * @return			ModelElement instance with all children elements.
	 * @throws			MalformedModelElementException (if xmlString is malformed or can't be deserialized).
	 */
	public static ModelElement load(String xmlString, Model model) throws MalformedModelElementException{
		try {
			Reader reader = new StringReader(xmlString);
			XMLMemento memento = XMLMemento.createReadRoot(reader);
			return load(memento, model);
		} catch (Exception e) {
			throw new MalformedModelElementException(e.getMessage());
		}
	}
	
	/**
	 *  Load the state of the modelElement from the memento and return the new 
	 *  ModelElement instance.
	 * 
	 * @param memento	XMLMemento instance parsed from xmlString.
	 * @param model		The model instance the element is associated with.
	 * @return			ModelElement instance with all children elements.
	 * @throws			MalformedModelElementException (if xmlString is malformed or can't be deserialized).
	 */
	public static ModelElement load(XMLMemento memento, Model model)  throws MalformedModelElementException{
		// Checked before the type comparison because the comparison dereferences the model.
		if (model == null) 
			throw new MalformedModelElementException("model instance is null");
		
		// A document without a model type attribute is reported as the wrong model type.
		String modelType = memento.getString(MODEL_TYPE);
		if (modelType == null || !modelType.equals(model.getClass().getName()))
			throw new MalformedModelElementException("wrong model type");
		
		try {
			boolean fRoot = false;
			ModelElement melem;
			
			String sRoot = memento.getString(ROOTELEMENT);
			// Only the exact text "true" marks the root; any other value is loaded as an ordinary
			// element.
			if ((sRoot != null)&&(sRoot.equals("true"))) fRoot = true;
			
			if (!fRoot){
				String sType = memento.getString(MODELELEMENT_TYPE);
				
				// create ModelElement into the model
				melem = ModelElement.create(new ModelElementType(sType), model);
				
				// restore all attributes
				XMLMemento attrMemento = memento.getChild(ATTRIBUTES);
				if (attrMemento != null){
					XMLMemento[] attributes = attrMemento.getChildren(ATTRIBUTE);
					if (attributes != null){
						// Declared outside the loop, so an attribute with neither an expression
						// nor an expression list child reuses the previous attribute's expression
						// under its own name.
						Expression expr = null;
						for (int i=0;i<attributes.length; i++){
							XMLMemento attribute = attributes[i];
							String sName = attribute.getString(ATTRIBUTE_NAME);
							XMLMemento exprMem = attribute.getChild("expression");
							if (exprMem != null){
								expr = Expression.load(exprMem);
							} else {
								XMLMemento exprListMem = attribute.getChild("expressionList");
								if (exprListMem != null)
									expr = ExpressionList.loadExpList(exprListMem);
							}
							if (expr != null) 
								melem.setAttribute(sName, expr);
						}
					}
				}
			} else 
				// if root element, just use it
				melem = model.getRootModelElement();
			
			// restore children elements
			XMLMemento[] childrenMem = memento.getChildren(MODELELEMENT);
			// Children are loaded depth first and attached in document order, so sibling order is
			// preserved.
			if (childrenMem != null){
				for (int i=0;i<childrenMem.length;i++){
					XMLMemento childMem = childrenMem[i];
					ModelElement childElem = load(childMem, model);
					melem.add(childElem);
				}
				// if children present return a head of the sub tree
				return melem;
			}
			return melem;
		} catch (Exception e) {
			// Every nested level logs and rewraps, so one deep failure is logged once per ancestor
			// on the way up.
			m_logger.error(e.getMessage(), e);
			throw new MalformedModelElementException(e.getMessage());
		}
	}
	
	/**
	 * Serialize StepModel to XML document. 
	 * 
	 * @param model  StepModel instance to serialize.
	 * @param sFileName  File name.
	 * @throws MalformedModelElementException if model is empty or not yet initialized.
	 */
	public static void dumpStepModel(StepModel model, String sFileName) throws MalformedModelElementException {
		try {
			if (model == null) 
				throw new MalformedModelElementException("model is null");
			ModelElement root = model.getRootModelElement();
			if (root == null) 
				throw new MalformedModelElementException("model Root is null");
			
			// The writer is closed once the document is written, so buffered output reaches the file.
			FileWriter writer = new FileWriter(sFileName);
			try {
				XMLMemento memento = XMLMemento.createWriteRoot(ModelElementPersistence.MODELELEMENT);
				
				// Serialize model
				saveState(memento, root);
				
				// Write XML document
				memento.save(writer);
			} finally {
				writer.close();
			}
		} catch (Exception e) {
			throw new MalformedModelElementException(e.getMessage());
		}
	}
	
	 /**
	  * Populate the empty StepModel with data from XML document 
	  * 
	  * @param model StepModel instance
	  * @param sFileName XML document 
	  * @throws Exception when can't initializa Model instance.
	  */
	 public static void populateStepModel(StepModel model, String sFileName) throws Exception {
		 if (model == null) 
			 throw new MalformedModelElementException("model is null");

		 ModelElement root = model.getRootModelElement();
		 if (root == null) 
			 throw new MalformedModelElementException("model Root is null");

		 // check if the model already populated...
		 List<ModelElement> children = root.getChildElementsList();
		 // Only direct children of the root are checked; an empty root counts as unpopulated.
		 if (children.size() != 0) 
			 throw new MalformedModelElementException("model is populated already");

		 // The reader is closed after loading.
		 FileReader reader = new FileReader(sFileName);
		 try {
			 XMLMemento memento = XMLMemento.createReadRoot(reader);
			 // The returned element is the model's own root, so the result is dropped and the model is
			 // filled in place.
			 load(memento, model);
		 } finally {
			 reader.close();
		 }
	 }
}
