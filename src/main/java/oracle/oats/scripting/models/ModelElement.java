package oracle.oats.scripting.models;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import oracle.oats.scripting.models.editpolicy.IEditPolicy;
import oracle.oats.scripting.models.editpolicy.IEditPolicy.Accept;
import oracle.oats.scripting.models.exception.InvalidElementTypeException;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralDouble;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.expressions.LiteralLong;

import org.apache.log4j.Logger;

/**
 * Base class for all model elements.
 *
 */
public class ModelElement implements Comparable<ModelElement>{


    /** Position Of the Element in the Model */
    public class StructuredPosition
    {
        /**
         * Implementation detail: StructuredPosition is a list of integers ordered from the root down.
         * The first entry is 0 for the root element.
         * Each further entry is the 1-based position index of the next element on the path in its parent's child list.
         */
        private List<Integer> m_alIndices;

        /**
         * Construct a new instance of the StructuredPosition class.
         */
        public StructuredPosition()
        {
            m_alIndices = new ArrayList<Integer>();
        }

        /**
        * Note: protected clone constructor.  Used by clone().
        */
        protected StructuredPosition(StructuredPosition position)
        {
            m_alIndices = new ArrayList<Integer>(position.m_alIndices);
        }

        public StructuredPosition clone()
        {
            return new StructuredPosition(this);
        }

        public void addIndex(Integer index)
        {
            m_alIndices.add(index);
        }

        public Integer removeIndex(int i)
        {
            return m_alIndices.remove(i);
        }

        public int getIndexCount() 
        {
            return m_alIndices.size();
        }
    }

    /** An map which keeps a record of the constructors to generate data model elements and avoid repeated class lookup */
    private static Map<ModelElementType, Constructor> g_typeConstructors = new HashMap<ModelElementType, Constructor>();
    /** An map which keeps a record of the constructors to generate data model elements and avoid repeated class lookup */
    private static Map<ModelElementType, Constructor> g_idConstructors = new HashMap<ModelElementType, Constructor>();

    public static final String INTERAL_ATTRIBUTE_PREFIX = "__";
    public static final String ATTR_TYPE ="type";


    /** The unique element id */
    private final int m_id;

    /** The model to which this element belongs */
    private final Model m_model;

    /** The persisted element type  */
    private ModelElementType m_type;

    private static final Logger logger = Logger.getLogger(ModelElement.class.getName());

    /**
     * Get a new ModelElement using the specified model.
     * @param type
     *            element type
     * @param model
     *            Model that the element should belong to
     * @return a new ModelElement
     * @throws InvalidElementTypeException
     */
    public static ModelElement create(ModelElementType type, Model model) throws InvalidElementTypeException {
        try {
            Constructor c = getConstructor(type, false);
            // The type constructor assigns a fresh id, sets the type and stores the element, so
            // the result is already persisted.
            return (ModelElement) c.newInstance( type, model);
        } catch (SecurityException e) {
            throw new InvalidElementTypeException("Error instantiating model element of type " + type.toString(), e);
        } catch (IllegalArgumentException e) {
            throw new InvalidElementTypeException("Error instantiating model element of type " + type.toString(), e);
        } catch (NoSuchMethodException e) {
            throw new InvalidElementTypeException("Error instantiating model element of type " + type.toString(), e);
        } catch (ClassNotFoundException e) {
            throw new InvalidElementTypeException("Error instantiating model element of type " + type.toString(), e);
        } catch (InstantiationException e) {
            throw new InvalidElementTypeException("Error instantiating model element of type " + type.toString(), e);
        } catch (IllegalAccessException e) {
            throw new InvalidElementTypeException("Error instantiating model element of type " + type.toString(), e);
        } catch (InvocationTargetException e) {
            throw new InvalidElementTypeException("Error instantiating model element of type " + type.toString(), e);
        }
    }

    /**
     * Get a new ModelElement with the given id using the specified model.
     * @param model
     *            Model that the element should belong to
     * @param type
     *            element type
     * @param id
     *            id of the element
     * @return a new ModelElement
     * @throws InvalidElementTypeException
     */
    public static ModelElement create(Model model, ModelElementType type, int id) throws InvalidElementTypeException {
        try {
            Constructor c = getConstructor(type, true);
            // The id constructor does not set the type or save, so the type is applied here after
            // construction and the element is not written to the store.
            ModelElement newElement = (ModelElement) c.newInstance( model,id);
            newElement.setType(type);
            return newElement;
        } catch (SecurityException e) {
            throw new InvalidElementTypeException("Error instantiating model element of type " + type.toString(), e);
        } catch (IllegalArgumentException e) {
            throw new InvalidElementTypeException("Error instantiating model element of type " + type.toString(), e);
        } catch (NoSuchMethodException e) {
            throw new InvalidElementTypeException("Error instantiating model element of type " + type.toString(), e);
        } catch (ClassNotFoundException e) {
            throw new InvalidElementTypeException("Error instantiating model element of type " + type.toString(), e);
        } catch (InstantiationException e) {
            throw new InvalidElementTypeException("Error instantiating model element of type " + type.toString(), e);
        } catch (IllegalAccessException e) {
            throw new InvalidElementTypeException("Error instantiating model element of type " + type.toString(), e);
        } catch (InvocationTargetException e) {
            throw new InvalidElementTypeException("Error instantiating model element of type " + type.toString(), e);
        }
    }

    private static void defineConstructors(ModelElementType type) throws SecurityException, NoSuchMethodException, ClassNotFoundException {
        Class cls = getModelElementClass(type);
        // Subclasses must declare public constructors with exactly these signatures,
        // (ModelElementType, Model) and (Model, int), or creation through create() fails.
        Constructor typeConstructor = cls.getConstructor(
                new Class[]{ModelElementType.class, Model.class});
        g_typeConstructors.put(type,  typeConstructor);
        
        Constructor idConstructor = cls.getConstructor(
            new Class[]{Model.class, Integer.TYPE});
        g_idConstructors.put(type,  idConstructor);

    }

    /**
     * Synchronized so that the check-then-define on the two shared static maps happens as one
     * step; the HashMaps themselves are not thread-safe.
     */
    private static synchronized Constructor getConstructor(ModelElementType type, boolean idContstructor) throws SecurityException, NoSuchMethodException, ClassNotFoundException {
        Constructor c = idContstructor ? g_idConstructors.get(type) : g_typeConstructors.get(type);
        if(c == null) {
            // One lookup fills both maps for the type, so a miss on either flavour also resolves
            // the other. If the class lacks either public constructor, NoSuchMethodException
            // propagates and nothing is cached for that type.
            defineConstructors(type);
            c = idContstructor ? g_idConstructors.get(type) : g_typeConstructors.get(type);
       }
        return c;
    }
    private static Class getModelElementClass(ModelElementType type) throws ClassNotFoundException {
        ClassLoader classLoader = ModelElement.class.getClassLoader();


        // 'type' must be a loadable class name.
        Class cls = classLoader.loadClass(type.toString());
        // asSubclass throws ClassCastException when the loaded class is not a ModelElement subtype
        // and never returns null, so this fallback branch is not reached.
        if(cls.asSubclass(ModelElement.class) == null) {
            cls = ModelElement.class;
        }
        return cls;
    }


     /**
     * Create a new model element with a new unique id. The element will be sent to the storage.
     * @param type
     * @param model
     */
    public ModelElement(ModelElementType type, Model model)  {
        // model.getUniqueId() is evaluated before the null check in the delegated constructor, so
        // a null model raises NullPointerException here rather than the IllegalArgumentException.
        this(model, model.getUniqueId());
        setType(type);
        // Saving last means the store sees the element only after its type is set.
        save();
    }

    /**
     * Create a new model element for an already valid element id.
     *
     * @param model
     * @param id
     */
    public ModelElement(Model model, int id)  {
        m_id = id;
        m_model = model;
        // The final fields are assigned first, so the check runs on an already-populated instance;
        // a null model still aborts construction.
        if (model == null) {
            throw new IllegalArgumentException("No model specified for new model element.");
        }
    }


    /**
     * Returns the id of the parent or null if an element has no parent
     *
     * @return id of the parent of the element
     */
    public Integer getParentId() {
        return getStore().getParentId(this);
    }

    /**
     * Returns the parent element of this ModelElement.
     *
     * @return The parent element or null if there is none
     */
    public ModelElement findParent() {
        ModelAccessor acc = m_model.getTransactionalAccess();
        // Outside a transaction a fresh ModelAccessor is used for each call; every navigation and
        // attribute method below follows the same pattern.
        if(acc == null) acc = new ModelAccessor(); 
        return acc.findParent(this);
    }

    /**
     * Returns the previous sibling element of this ModelElement.
     *
     * @return The previous sibling or null if there is none
     */
    public ModelElement findPreviousSibling() {
        ModelAccessor acc = m_model.getTransactionalAccess();
        if(acc == null) acc = new ModelAccessor(); 
        return acc.findPreviousSibling(this);
    }


    public ModelElement findFirstChild() {
        ModelAccessor acc = m_model.getTransactionalAccess();
        if(acc == null) acc = new ModelAccessor(); 
        return acc.findFirstChild(this);
    }

    public ModelElement findLastChild() {
        ModelAccessor acc = m_model.getTransactionalAccess();
        if(acc == null) acc = new ModelAccessor(); 
        return acc.findLastChild(this);
    }

    /**
     * Returns the next sibling element of this ModelElement.
     *
     * @return The next sibling or null if there is none
     */
    public ModelElement findNextSibling() {
        ModelAccessor acc = m_model.getTransactionalAccess();
        if(acc == null) acc = new ModelAccessor(); 
        return acc.findNextSibling(this);
    }


    /**
     * Chooses which element should take focus once this one is removed: next sibling, else
     * previous sibling, else parent. It returns null only for a lone root.
     */
    public ModelElement findNextElementAfterDelete() {
        ModelElement nextElement = this.findNextSibling();
        if (nextElement == null) {
            nextElement = this.findPreviousSibling();
        }
        if (nextElement == null) {
            nextElement = this.findParent();
        }             
        return nextElement;
    }

    public ModelElement getChildElement(Class clazz) {
        try {
            ListIterator<ModelElement> iter = this.getChildElementsIterator();
            while(iter.hasNext()) {
                ModelElement element = iter.next();
                if(matchClass(element, clazz)) {
                    return element;
                }
            } 
        } catch (NullPointerException e) { /* no child list available, treated as no match */}  
        return null;
    }



    /**
     * Returns all descendents whose class matches the given class.
     * @param clazz
     * @return the matching descendents
     */
    public List<ModelElement> getDescendents(Class clazz) {
        List<ModelElement> elements = new ArrayList<ModelElement>();
        getDescendents(elements, clazz);
        return elements;
    }

    protected void getDescendents(List<ModelElement> elements, Class clazz) {
  
        try {
            ListIterator<ModelElement> iter = this.getChildElementsIterator();
            while(iter.hasNext()) {
                ModelElement element = iter.next();
                if(matchClass(element, clazz)) {
                    elements.add(element);
                }
                // Recursion is depth-first pre-order, so a match is listed before its own matching
                // descendants. A NullPointerException deep in the tree stops the whole walk and
                // keeps the partial list.
                element.getDescendents(elements, clazz); 
            } 
        } catch (NullPointerException e) { /* no child list available, stop collecting */}

    } 
 
    protected void removeChild(Class clazz) {
        ModelElement element = getChildElement(clazz);
        if(element != null) {
           element.remove(); 
        }
    } 
    private boolean matchClass(ModelElement element, Class clazz) {

        try {
            // Matches the exact class and any subclass of clazz, as with instanceof.
            element.getClass().asSubclass(clazz);
            return true;
        } catch (ClassCastException e) {
            //does not match - ignore.
            return false;
        }      
    }

    public void save() {
        // save to storage
        m_model.getModelStore().storeElement(this);
    }

    /**
     * Returns the model this element belongs to.
     */
    public Model getModel() {
        return m_model;
    }

    /**
     * Returns the store this element belongs to.
     */
    public IModelStore getStore() {
        return m_model.getModelStore();
    }

    public ModelElementType getType() {
        return m_type;
    }

    public void setType(ModelElementType type) {
        m_type = type;
    }

    /**
     * Returns the id of this element.
     *
     * @return
     */
    public int getId() {
        return m_id;
    }


    public List<String> getAttributeNames() {
        // consider if this should go thru an internal cache
        ModelAccessor acc = m_model.getTransactionalAccess();
        if(acc == null) acc = new ModelAccessor(); 
        return acc.getAttributeNames(this);
    }


    public Expression getAttribute(String attrName) {
        ModelAccessor acc = m_model.getTransactionalAccess();
        if(acc == null) acc = new ModelAccessor(); 
        return acc.getAttribute(this, attrName);
    }

    public Expression getAttribute(String attrName, Expression defaultValue) {
        Expression value = this.getAttribute(attrName);
        return (value != null)? value : defaultValue;
    }


    public String getStringAttr(String attrName, String defaultValue)
    {
        String retVal = defaultValue;
        
        Expression expr = this.getAttribute(attrName);
        
        if(expr != null)
        {
           Literal literal = (Literal) expr.getAdapter(Literal.class);
           if(literal != null) {
              retVal = literal.getValue();
           }
        }
       
        return retVal;
    }

    public boolean getBooleanAttr(String attrName, boolean defaultValue) {
        boolean retVal = defaultValue;
        
        Expression expr = this.getAttribute(attrName);
        
        if(expr != null)
        {
           LiteralBoolean literal = (LiteralBoolean) expr.getAdapter(LiteralBoolean.class);
           if(literal != null) {
              retVal = literal.getBooleanValue();
           }
        }
       
        return retVal;
    }            

    public Integer getIntAttr(String attrName, Integer defaultValue)
    {
        Integer retVal = defaultValue;
        
        Expression expr = this.getAttribute(attrName);
        
        // This if has no braces, so it governs the whole if/else that follows. A null expr skips
        // both branches and returns the default.
        if(expr != null)
       
        if(expr instanceof LiteralInt) {
            retVal = ((LiteralInt) expr).getIntValue();
        }
        else
        {
           // Fallback for non-int literals. Text such as "42" parses to 42. Unparseable text is
           // logged and the default kept; getLongAttr and getDoubleAttr behave the same.
           Literal literal = (Literal) expr.getAdapter(Literal.class);
           if(literal != null) {
              try {
                 // The String overload of getAdapter is cast to Literal, so a non-literal
                 // expression yields null here and keeps the default.
                 retVal = Integer.parseInt(literal.getValue());
              } 
              catch (Exception e) {
                 logger.error("getIntAttr", e);
              }
           }
        }        
    
        return retVal;
    }
   
    public Long getLongAttr(String attrName, Long defaultValue)
    {
        Long retVal = defaultValue;
        
        Expression expr = this.getAttribute(attrName);
        
        if(expr != null)
            
            if(expr instanceof LiteralLong) {
                retVal = ((LiteralLong) expr).getLongValue();
            }
            else
            {
               Literal literal = (Literal) expr.getAdapter(Literal.class);
               if(literal != null) {
                  try {
                     retVal = Long.parseLong(literal.getValue());
                  } 
                  catch (Exception e) {
                     logger.error("getLongAttr", e);
                  }
               }
            }        
      
        return retVal;
    }   
 
   
    public Double getDoubleAttr(String attrName, Double defaultValue)
    {
        Double retVal = defaultValue;
        
        Expression expr = this.getAttribute(attrName);
        
        if(expr != null)
        
            if(expr instanceof LiteralDouble) {
                retVal = ((LiteralDouble) expr).getDoubleValue();
            }
            else
            {
               Literal literal = (Literal) expr.getAdapter(Literal.class);
               if(literal != null) {
                  try {
                     retVal = Double.parseDouble(literal.getValue());
                  } 
                  catch (Exception e) {
                     logger.error("getDoubleAttr", e);
                  }
               }
            }        
   
        return retVal;
    }         
 
    public Accept setAttribute(String attributeName, Expression value) {
        //check if we can do this.
        Accept accept = m_model.getEditPolicy().acceptAttribute(this, attributeName, value);

        if (accept.equals(Accept.NO) || accept.equals(Accept.WARNING)) {
            String message = "Invalid "+attributeName+": '" + value + "'";
            // Severity 2 marks a rejection and 1 a warning. In both cases the attribute is still
            // written below; the policy only records a problem.
            int severity = accept.equals(Accept.NO) ? 2 : 1;

            ModelElementProblem problem = new ModelElementProblem(IEditPolicy.Action.CHANGE, message, severity );
            this.addProblem(problem);
        } 
        ModelAccessor acc = m_model.getTransactionalAccess();
        if (acc == null) acc = new ModelAccessor();
        acc.setAttribute(this, attributeName, value);        
        return accept;
    }

 

    public Accept add(ModelElement childElement) {
        return add(childElement, null);
    }

    public Accept add(ModelElement childElement, ModelElement beforeElement) {

        Accept accept = m_model.getEditPolicy().acceptAdd(this, childElement.getType(), beforeElement);


        if (accept.equals(Accept.NO) || accept.equals(Accept.WARNING)) {

            String message = "Invalid position";

            ModelElementProblem problem = new ModelElementProblem(IEditPolicy.Action.ADD, message, 1);
            childElement.addProblem(problem);
        }
        ModelAccessor acc = m_model.getTransactionalAccess();
        if (acc == null) acc = new ModelAccessor();
        // The child is attached even when the policy says NO; the returned Accept is the only
        // signal of rejection to the caller.
        acc.addChildElement(this, childElement, beforeElement);


        return accept;
    }

    public Accept remove() {


        ModelElement parent = this.findParent();
        Accept accept = m_model.getEditPolicy().acceptRemove(parent, this.getType());

 
        // A root has no parent to hold the problem, so a rejected removal of a root is reported
        // only through the return value. The element is removed regardless.
        if ((accept.equals(Accept.NO) || accept.equals(Accept.WARNING)) && parent != null) {


            String message = "Cannot remove node";

            ModelElementProblem problem = new ModelElementProblem(IEditPolicy.Action.REMOVE, message, 1);
            parent.addProblem(problem);

        }   
        ModelAccessor acc = m_model.getTransactionalAccess();
        if(acc == null) acc = new ModelAccessor();        
        acc.removeElement(this);        

        return accept;
    }

    public Accept move(ModelElement newParent, ModelElement beforeElement) {

        /**
         * Try to "remove" this element from its current position
         */

        ModelElement parent = this.findParent();
        Accept accept = m_model.getEditPolicy().acceptRemove(parent, this.getType());
 
        // Because && binds tighter than ||, this reads NO || (WARNING && parent != null): a NO
        // records the problem even when there is no parent.
        if (accept.equals(Accept.NO) || accept.equals(Accept.WARNING) && parent != null) {


            String message = "Cannot remove node";

            ModelElementProblem problem = new ModelElementProblem(IEditPolicy.Action.REMOVE, message, 1);
            this.addProblem(problem);
 
        }

        /**
         * Now try to add it in the new position.
         */

        Accept acceptAdd = m_model.getEditPolicy().acceptAdd(newParent, this.getType(), beforeElement);

        if (acceptAdd.equals(Accept.NO) || acceptAdd.equals(Accept.WARNING)) {

            String message = "Invalid position";

            ModelElementProblem problem = new ModelElementProblem(IEditPolicy.Action.ADD, message, 1);
            this.addProblem(problem);

            /**
             * Return the add failure reason.
             */

            accept = acceptAdd;
        }

        ModelAccessor acc = m_model.getTransactionalAccess();
        if(acc == null) acc = new ModelAccessor();   
        /**
         * Only actually move the element if adding was not rejected.
         */

        if (!acceptAdd.equals(Accept.NO)) {
            acc.moveElement(this, newParent, beforeElement);
        }

        
        return accept;
    }

    public ListIterator<ModelElement> getChildElementsIterator() {
        return getChildElementsList().listIterator();
    }

    public List<ModelElement> getChildElementsList() {
        return getStore().getChildElementsList(this);
    }

    public boolean hasChildren() {     
        return getStore().hasChildren(this);    
    }
  
    /**
     * If this element is part of a tree, that tree has a root, and/or an ancestor of this element is that root,
     * then this element is a descendent of the document root.
     * @return true if ancestor of this element is the root, otherwise false.
     */
    public boolean isRootDescendent()
    {
        ModelAccessor acc = m_model.getTransactionalAccess();
        if(acc == null) acc = new ModelAccessor();         
        return acc.isRootDescendent(this);
     }  


    public String toString() {

        StringBuffer sb = new StringBuffer();

        sb.append(this.getId()).append(',').append(this.getType()).append("\r\n");

        Iterator<String> namesIter = this.getAttributeNames().iterator();

        while (namesIter.hasNext()) {

            String name = namesIter.next();

            // Assumes every listed name has a value; a null attribute would throw here.
            String value = this.getAttribute(name).toString();

            sb.append(name).append('=').append(value).append("\r\n");
        }

        ListIterator<ModelElement> childrenIter = this.getChildElementsIterator();

        while (childrenIter.hasNext()) {

            ModelElement child = childrenIter.next();
            // previousIndex after next() gives the 0-based index of the child just returned.
            int i = childrenIter.previousIndex();

            sb.append("child[").append(i).append("]=").append(child.getId()).append("\r\n");
        }

        return sb.toString();
    }

    public void addProblem(ModelElementProblem problem) {
        this.getModel().getModelStore().addProblem(this, problem);
    }

    public void clearProblems() {
        this.getModel().getModelStore().clearProblems(this);
    }

    public boolean hasProblems() {
        return this.getModel().getModelStore().hasProblems(this);
    }

    public java.util.List<ModelElementProblem> getProblems() {


        return this.getModel().getModelStore().getProblems(this);

    }

 
    public Throwable execTransaction(Runnable r) {
        return m_model.execTransaction(r);
    } 

    /**
     * Indicates whether this ModelElement is still valid or not.
     * <p>
     * An element is valid while the model can still find it by its id.
     * </p>
     *
     * @return true, if this element is still valid, false otherwise
     */
    public boolean isValid() {
        return (m_model.find(this.m_id) != null);
    }

   @Override
    public int compareTo(ModelElement o) {
        // Orders elements by id only, so elements of different models with the same id compare as
        // 0; equals adds the model identity check for that reason.
        return new Integer(getId()).compareTo(o.getId());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ModelElement))
            return false;
        ModelElement other = (ModelElement) obj;
        // Model identity, not equals, decides whether the two elements share a model. hashCode is
        // not overridden, so equal elements may land in different hash buckets.
        if (getModel() != other.getModel())
            return false;
        if (this.compareTo(other) == 0)
            return true;
        else
            return false;
    }  

  
    /**
     * Gets the position of this element in one line.
     * @return The StructuredPosition for this element.
     */
    public StructuredPosition getStructuredPosition()
    {
        StructuredPosition position = new ModelElement.StructuredPosition();

        // The model stays locked for the whole upward walk, so the parent chain and child lists
        // stay consistent while the path is built.
        m_model.lockModel();
        try
        {
           if (!isValid())
           {
              // An element that is no longer valid gets an empty position with no entries.
              return position;
           }
           return getElementChildIndex(this, position);
        }
        finally
        {
           m_model.unlockModel();
        }
    }

    /**
     * Recurses to the root first and then appends this element's index on the way back, so the
     * list reads from the root down. For example, the second child of the root's third child gives
     * [0, 3, 2].
     */
    private ModelElement.StructuredPosition getElementChildIndex(ModelElement e, StructuredPosition position)
    {
       if(e == null)
       {
          return position;
       }
       Integer iParent = e.getParentId();
       if (iParent == null)
       {
           position.addIndex(0);
           return position;
       }
       ModelElement parent = m_model.find(iParent);
       // A null result means some ancestor could not be found in its parent's child list, and the
       // null is passed up unchanged.
       position = getElementChildIndex(parent, position);
       if (position == null)
           return null;
       //position defined by parent's child index.

       ListIterator<ModelElement> childrenIter = parent.getChildElementsIterator();
       ModelElement child;
       while(childrenIter.hasNext())
       {
             child = childrenIter.next();
             if (child.equals(e))
             {
                 int i = childrenIter.previousIndex();
                 i++;//stored indices are 1-based; 0 is reserved for the root.
                 position.addIndex(i);
                 return position;
             }
      }
      // Returns null when the parent's current child list does not contain e.
      return null;
    }

}
