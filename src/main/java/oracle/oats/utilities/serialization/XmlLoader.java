package oracle.oats.utilities.serialization;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

class XmlLoader extends DefaultHandler
{
	public static final String DEFAULT_PARSER = "org.apache.xerces.parsers.SAXParser";

	private InputStream m_stream = null;
	private Reader m_reader = null;
	private String m_xmlString = null;
    private Object m_object = null;
    private String m_package = null;
    private final Deque<Object> m_objectDeque = new LinkedList<Object>();
    private final Map<String, Object> m_references = new HashMap<String, Object>();

    public XmlLoader(InputStream stream)
    {
        m_stream = stream;
    }

    public XmlLoader(Reader reader)
    {
        m_reader = reader;
    }

    public XmlLoader(String xml)
    {
    	m_xmlString = xml;
    }

    /**
     * Deserialize the Object.
     *
     * @return The top level deserialized Object with all child Objects.
     *
     * @throws XmlSerializationException when any error occurs.
     *
     */
    public Object deserialize() throws XmlSerializationException
    {
        XMLReader xmlReader;

        try
        {
            xmlReader = XmlLoader.createXmlReader();
        }
        catch (SAXException e)
        {
            throw new XmlSerializationException("Could not create xml parser.", e);
        }

        xmlReader.setContentHandler(this);

        try
        {
            if (m_stream != null)
            	xmlReader.parse(new InputSource(m_stream));
            else if (m_reader != null)
            	xmlReader.parse(new InputSource(m_reader));
            else if (m_xmlString != null)
            {
                StringReader reader = new StringReader(m_xmlString);
            	xmlReader.parse(new InputSource(reader));
            }
            else
            	throw new XmlSerializationException("No source to read xml from.");
        }
        catch(Exception e)
        {
            if (e instanceof XmlSerializationException)
            {
                throw (XmlSerializationException) e;
            }

            if (e.getCause() != null && e.getCause() instanceof XmlSerializationException)
            {
                throw (XmlSerializationException) e.getCause();
            }

            throw new XmlSerializationException("Error occured while parsing the xml", e);
        }

        if(m_objectDeque.size() > 0)
        {
            throw new XmlSerializationException("Xml Object Deque was unbalanced at the end of parsing.");
        }

        return (m_object);
    }

    /*************************************** PRIVATE METHODS *****************************************/

    /**
     * Create the very first object we are loading. Set any attributes as we find.
     *
     * @param name The tag name of the top most object in the xml file. Can be anything.
     * @param attrs Any attributes associated with this object.
     *
     * @throws XmlSerializationException When any error occurs.
     */
    private void createTopElement(String name, Attributes attrs) throws XmlSerializationException
    {
    	// m_package will not be null if it is found in the attributes
    	m_package = attrs.getValue("_package_");

    	String className = name;
    	if (m_package != null)
    		className = m_package + '.' + name;

        // Make it.
        Object obj = createInstance(className, attrs);
        if (obj == null)
        	throw new XmlSerializationException("Cannot create instance of " + className);

        // Keep track...
        m_object = obj;
        m_objectDeque.push(obj);

        // Set attributes.
        setAttributes(obj, attrs);
    }

    /**
     * Add an element to a list. We always add them even if they are null as it can impact where we store future entries.
     *
     * @param elementName The tag name of this element. Must be "Entry".
     * @param attrs Any attributes associated with this element.
     *
     * @throws XmlSerializationException When any error occurs.
     */
    private void createListElement(String elementName, Attributes attrs) throws XmlSerializationException
    {
        // Our list entry's child element has to be named Entry.
        if (!elementName.equals("Entry"))
        {
        	throw new XmlSerializationException(
        		"List child name is " + elementName + ", it should be" + "Entry");
        }

        // Peek at our list to add to.
        @SuppressWarnings("unchecked")
    	Collection<Object> coll = (Collection<Object>) m_objectDeque.peek();

        // Create our Object
        Object obj = getObject(attrs, null, null);

        // Keep track
        m_objectDeque.push(obj);

        // Null entries are added as well so positions are kept.
        coll.add(obj);
    }

    /**
     * Add an element to a map. We always add them even if they are null as it can impact where we store future entries.
     *
     * @param elementName Tag name of the entry. Must be "Entry".
     * @param attrs Attributes associated with the entry. They are not used here.
     *
     * @throws XmlSerializationException When any error occurs.
     */
    private void createMapElement(String elementName, Attributes attrs) throws XmlSerializationException
    {
        // Our map entry's child element has to be named Entry.
        if (!elementName.equals("Entry"))
        {
        	throw new XmlSerializationException(
        		"Map child name is " + elementName + ", it should be" + "Entry");
        }

        // Create a new Entry for the map and push it to the top of our Deque. We don't need to do anything now.
        Entry entry = new Entry();
        m_objectDeque.push(entry);
    }

    /**
     * End a Map element by putting the finished entry into the parent map.
     *
     * @param entry The finished map entry.
     *
     * @throws XmlSerializationException If there is no parent map or the key is null.
     */
    private void endMapEntryElement(Entry entry) throws XmlSerializationException
    {
        Object map = m_objectDeque.peek();

        if (map == null || !(map instanceof Map<?, ?>))
        {
            throw new XmlSerializationException("Map entry without map parent.");
        }

        // Check key.
        if (entry.getKey() == null)
        {
            throw new XmlSerializationException("Map entry has null key.");
        }

        // Add to map. (value can be null and that is ok).
        @SuppressWarnings("unchecked")
        Map<Object, Object> theMap = (Map<Object, Object>)map;
        theMap.put(entry.getKey(), entry.getValue());
    }

    /**
     * Create an element for an Array.
     *
     * @param elementName The tag name of the entry. Must be "Entry".
     * @param attrs Attributes of the tag. The '_index_' attribute gives the position in the array to set.
     *
     * @throws XmlSerializationException when any error occurs.
     */
    private void createArrayElement(String elementName, Attributes attrs) throws XmlSerializationException
    {
        // Our array entry's child element has to be named Entry.
        if (!elementName.equals("Entry"))
        {
        	throw new XmlSerializationException(
        		"Array child name is " + elementName + ", it should be" + "Entry");
        }

        // Get out Index.
        String str = attrs.getValue("_index_");
        if (str == null)
        {
        	throw new XmlSerializationException("Array child needs an index, none was found");
        }

        int index = -1;
        try
        {
        	index = Integer.parseInt(str);
        }
        catch (Exception e)
        {
            throw new XmlSerializationException("Array child with invalid index: " + str);
        }

        // Peek at our array to add to.
    	Object array = m_objectDeque.peek();

        // Create our Object
        Object obj = getObject(attrs, null, null);

        // Keep track
        m_objectDeque.push(obj);

        // Null entries are set as well.
        Array.set(array, index, obj);
    }

    /**
     * Create a basic element.
     * @param elementName The tag name of the element. All objects have a tag name as a way to segment out the xml into
     *        logical parts. Since our XML files are basically Serialized objects, the tag name is always the name of
     *        the property name we found the object associated with. In other words it should be a bean property name of
     *        the parent object.
     * @param attrs The attributes of the object. This allows us to:
     *        <ol>
     *          <li><b>_class_:</b> Specify the class type we are creating. This attribute is only present if we could
     *              not auto discover the property type at save time.</li>
     *          <li><b>_package_:</b> If this object is a new top level object, this is the package it exists.</li>
     *          <li><b>_refId_:</b> For referenced objects we will not create a new instance, but just grab and use the
     *              old instance.</li>
     *          <li><b>_objId_:</b> For referenced objects, this creates an internal reference id for future objects of
     *              any type to be able to set({@link #setAttributes(Object, Attributes)}) them to see if we have one
     *              we previously created.</li>
     *          <li><b>_length_:</b> Used to indicate the length of an array we have found. This attribute is only present
     *              if we could not auto discover the array type length.</li>
     *        </ol>
     *
     * @throws XmlSerializationException when any error occurs.
     */
    private void createBasicElement(String elementName, Attributes attrs) throws XmlSerializationException
    {
        Object parent = m_objectDeque.peek();
        if (parent == null)
        {
        	throw new XmlSerializationException("No parent object for element with tag name " + elementName);
        }

        // Create our Object
        Object obj = getObject(attrs, parent, elementName);

        // A null object cannot be set on the parent.
        if (obj == null)
        {
        	throw new XmlSerializationException("Got null for object with tag name " + elementName);
        }
        m_objectDeque.push(obj);

        // Set this as a property on the parent
        setProperty(parent, elementName, obj);
    }

    /**
     * Creates an Object if needed or pulls a referenced Object (if _refId_ is present), then sets its attributes.
     * Returns null if the element is marked with the _null_ attribute and no object could be created.
     *
     * @param attrs The attributes of the object we are creating. See {@link #createBasicElement(String, Attributes)}
     *        for full list.
     * @param parent The parent object of the one we are creating. This is used to determine what type of object we need
     * @param propName The name of the property that contains this object. This is the name of the element. The tag name
     *        of the objects is always the name of the property that holds them. This is only used if we need to
     *        allocate a new object.
     *
     * @return Created or referenced object instance, or null for a null element.
     *
     * @throws XmlSerializationException when any error occurs.
     */
    private Object getObject(Attributes attrs, Object parent, String propName) throws XmlSerializationException
    {
        // If we have a ref id, lets pull the object.
        String refId = null;
        Object obj = null;

        refId = attrs.getValue("_refId_");
        if (refId != null)
        {
        	// Get it.
        	obj = m_references.get(refId);

        	// Failure to pull an Object with a specific refId is a BAD thing.
            if (obj == null)
            {
                throw new XmlSerializationException("Reference id " + refId + " could not be matched.");
            }

            return obj;
        }

        // Is it a class attribute? This attribute is only presented if auto discovery at Save time failed.
        String className = attrs.getValue("_class_");
        if (obj == null && className != null)
        {
        	if (isPrimitiveTypeName(className))
        	{
        		String value = attrs.getValue("value");
	            obj = createPrimitive(className, value);
	            if (obj == null)
	            {
	                throw new XmlSerializationException(
	                	"Could not create primitve of type " + className + " with value \"" + value + "\".");
	            }
        	}
        	else if (isArrayTypeName(className))
        	{
        		int depth = 0;
        		String arrayClass = className;
        		while (arrayClass.endsWith("[]"))
        		{
        			depth++;
        			arrayClass = arrayClass.substring(0, arrayClass.length() - "[]".length());
        		}

    	    	// If the array type is a non-global class in our package then prepend the package...
    	    	if (m_package != null)
    	    	{
    		    	if (arrayClass.startsWith("."))
    		    		arrayClass = m_package + arrayClass;
    	    	}

        		int length = getLength(className, attrs);
	            obj = createArray(arrayClass, depth, length, attrs.getValue("value"));
	            if (obj == null)
	            {
	                throw new XmlSerializationException(
	                	"Could not create array of type \"" + className + "\" with length \"" + length + "\".");
	            }
        	}
        	else
        	{
    	    	// If the class type is a non-global class in our package then prepend the package...
    	    	if (m_package != null)
    	    	{
    		    	if (className.startsWith("."))
    		    		className = m_package + className;
    	    	}

        		// If the class name was found, it better be creatable. We create it as we also only add the class
        		// attribute at save time if auto discovery failed. So at load time, we will not bother with auto discovery.
	            obj = createInstance(className, attrs);
        	}
        }

        // If we get an element for a null Object, there will be the _null_ attribute. Lets pass on.
        String isNull = attrs.getValue("_null_");
        if (obj == null && Boolean.valueOf(isNull)) return null;

        // If we have no way of creating our object, lets look to the parent, see if this object's type is a property to be set,
        // and get it from there.
        if (obj == null && parent != null && propName != null)
        {
        	Class<? extends Object> type = getPropertyType(parent, propName);
			if (type != null)
			{
				obj = createInstance(type, attrs);
			}
			else
            {
				// If it didn't work, maybe we can get the existing List, Map, or Array, set some values, and then set it
				// on the parent. Since every type must be a property of the parent.
				obj = getCollection(parent, propName);
            }

			if (obj == null)
			{
	        	throw new XmlSerializationException(
	        		"Unable to get type of parent property named " + propName + ".");
			}
        }

        if (obj == null)
        {
            throw new XmlSerializationException("Failed to create or obtain object.");
        }

        // Set attributes
        setAttributes(obj, attrs);

        return obj;
    }

    /**
     * Create an instance of the given class by name.
     *
     * @param className Fully qualified name of the class.
     * @param attrs Attributes of the element.
     * @return The created instance.
     */
    private Object createInstance(String className, Attributes attrs) throws XmlSerializationException
    {
        try
        {
        	@SuppressWarnings("unchecked")
            Class<? extends Object> type = (Class<? extends Object>) Class.forName(className);

        	return createInstance(type, attrs);
        }
        catch (ClassNotFoundException e)
        {
            throw new XmlSerializationException("Class \"" + className + "\" not found.", e);
        }
    }

    private Object createInstance(Class<? extends Object> type, Attributes attrs) throws XmlSerializationException
    {
    	// See if we can get an array out of this.
    	if (type.isArray())
    	{
    		return createArray(type, attrs);
    	}

        // See if it is an enum and simply create the instance.
        if (AbstractConstantEnum.class.isAssignableFrom(type))
        {
        	String value = attrs.getValue("value");
            if (value != null)
            {
                try
                {
                    Object obj = AbstractConstantEnum.toEnum(type, value);
                    if (obj == null)
                    {
                    	throw new XmlSerializationException(
                    		"Could not instantiate enum \"" + type.getName() + "." + value + "\".");
                    }
                    return obj;
                }
                catch (OperationFailedException e)
                {
                	throw new XmlSerializationException(
                		"Could not instantiate enum \"" + type.getName() + "." + value + "\".", e);
                }
            }
        }

    	try
    	{
    		Class<?>[] cArgs = {};
			Constructor<?> constructor = type.getConstructor(cArgs);

	    	Object[] iArgs = {};
			Object obj = constructor.newInstance(iArgs);
	    	if (obj != null)
	    	{
	    		return obj;
	    	}
	    	throw new XmlSerializationException("Could not instantiate class " + type.getName() + ".");
		} 
    	catch (NoSuchMethodException e)
		{
    		throw new XmlSerializationException("Class " + type.getName() + " does not have default constructr.", e);
		}
    	catch (IllegalAccessException e)
		{
    		throw new XmlSerializationException("Cannot access class " + type.getName() + "'s default constructr.", e);
		}
    	catch (InvocationTargetException e)
		{
    		throw new XmlSerializationException("Cannot access class " + type.getName() + "'s default constructr.", e);
		}
    	catch (InstantiationException e)
		{
    		throw new XmlSerializationException("Cannot access class " + type.getName() + "'s default constructr.", e);
		}
    }

    /**
     * Set all the attributes on an object based on the property of the object. This will do an auto discovery of the
     * readable and writable bean properties. Also registers the object under its _objId_ if we find one.
     *
     * @param obj Object to set attributes on.
     * @param attrs Attributes of the loaded tag.
     *
     * @throws XmlSerializationException When any error occurs.
     */
    private void setAttributes(Object obj, Attributes attrs) throws XmlSerializationException
    {
        try
        {
        	BeanInfo info = Introspector.getBeanInfo(obj.getClass());
            PropertyDescriptor[] properties = info.getPropertyDescriptors();

            for (int i = 0; i < properties.length; ++i)
            {
                Method getMethod = properties[i].getReadMethod();
                Method setMethod = properties[i].getWriteMethod();
                if (getMethod != null)
                {
                	if (setMethod != null)
                	{
	                	String name = properties[i].getName();

	                    // Skip our special properties.
	                	if (name != null && !XmlWriter.isKeyword(name))
	                	{
    	            		Class type = properties[i].getPropertyType();
    	            		Object value = getAttributeValue(type, name, attrs);
    	            		Object[] fields = { value };
    	            		try 
    	            		{
		                		setMethod.invoke(obj, fields);
    	            		}
    	            		catch (Exception e)
    	            		{
    	            			// If it is just a null field then lets skip.
    	            			if (value != null) throw e;
    	            		}
	                	}
                	}
                }
            }
        }
        catch (Exception e)
        {
            throw new XmlSerializationException("Error occured setting attributes.", e);
        }

        // If there is an id, put it in our list may be used.
        String objectId = attrs.getValue("_objId_");
        if (objectId != null)
        {
            m_references.put(objectId, obj);
        }
    }

    private Object getAttributeValue(Class type, String name, Attributes attrs)
    {
        String value = attrs.getValue(name);

        if(value == null)
        {
        	// We always have to set a value on a primitive type so lets force a 0 value if no attribute.
        	if (type.equals(boolean.class))
        		return Boolean.FALSE;
        	else if (type.equals(byte.class))
        		return Byte.valueOf((byte)0);
        	else if (type.equals(short.class))
        		return Short.valueOf((short)0);
        	else if (type.equals(int.class))
        		return Integer.valueOf(0);
        	else if (type.equals(long.class))
        		return Long.valueOf((long)0);
        	else if (type.equals(float.class))
        		return Float.valueOf((float)0);
        	else if (type.equals(double.class))
        		return Double.valueOf((double)0);

            return null;
        }

    	try
    	{
        	if (type.equals(boolean.class))
                return Boolean.valueOf(value);
        	else if (type.equals(byte.class))
        		return Byte.valueOf(value);
        	else if (type.equals(short.class))
        		return Short.valueOf(value);
        	else if (type.equals(int.class))
        		return Integer.valueOf(value);
        	else if (type.equals(long.class))
        		return Long.valueOf(value);
        	else if (type.equals(float.class))
        		return Float.valueOf(value);
        	else if (type.equals(double.class))
        		return Double.valueOf(value);
        	else if (type.equals(char.class))
        		return Character.valueOf(value.charAt(0));
    	}
        catch(Exception e)
        {
            return null;
        }
        return value;
    }

    /**
     * Get a property's type of an object.
     * @param obj Object to get type information from.
     * @param propName Name of the property.
     *
     * @return The property type, or null if it cannot be determined.
     */
    @SuppressWarnings("unchecked")
	private Class<? extends Object> getPropertyType(Object obj, String propName)
    {
        try
        {
			if (obj != null && propName != null)
			{
				PropertyDescriptor pd = getBeanProperty(obj, propName, true, true, true);
				if (pd == null) return null;

				Class type = pd.getPropertyType();
				return (type);
			}
        }
        catch (Exception e)
        {
            // If anything went wrong here then just return null.
            return (null);
        }

        return (null);
    }

    private Object getCollection(Object obj, String propName)
    {
        try
        {
			if (obj != null && propName != null)
			{
				PropertyDescriptor pd = getBeanProperty(obj, propName, true, false, true);
				if (pd == null) return null;

				Method getMethod = pd.getReadMethod();
				return getMethod.invoke(obj, (Object[])null);
			}
        }
        catch (Exception e)
        {
            // If anything went wrong here then just return null.
            return (null);
        }

        return (null);
    }

    /**
     * Check if the passed in string is equal to a primitive type.
     * @param name The name to check.
     *
     * @return true if the string is one of our primitive types, false otherwise.
     */
    private static boolean isPrimitiveTypeName(String name)
    {
        if (name.equals("boolean") || name.equals("byte") || name.equals("short") || name.equals("int") || name.equals("long")
                || name.equals("float") || name.equals("double") || name.equals("char") || name.equals("string"))
        {
            return true;
        }

        return false;
    }

    private Object createPrimitive(String type, String value)
    {
    	try
    	{
	        if (type.equals("boolean"))
	            return new Boolean(value);
	        else if (type.equals("byte"))
	            return new Byte(value);
	        else if (type.equals("short"))
	            return new Short(value);
	        else if (type.equals("int"))
	            return new Integer(value);
	        else if (type.equals("long"))
	            return new Long(value);
	        else if (type.equals("float"))
	            return new Float(value);
	        else if (type.equals("double"))
	            return new Double(value);
	        else if (type.equals("char"))
	            return new Character(value.charAt(0));
	        else if (type.equals("string"))
	            return value;
    	}
        catch (Exception e)
    	{
        	return null;
    	}

    	return null;
    }

    /**
     * Checks if the given type name is an array type name. An array type name ends in "[]".
     * @param name The name of the type to check.
     *
     * @return true if the string is an array type, false otherwise.
     */
    private static boolean isArrayTypeName(String name)
    {
    	return name.endsWith("[]");
    }

    /**
     * Create an array of the given type and length. If the array is a basic type and values are given, then the
     * object will have values for all entries. If the array is any other object type then all entries will be null.
     *
     * @param arrayName The type name of the array class.
     * @param depth The depth of the array. All array type names end in "[]", so for 1d its
     *        {@code int[]}, 2d would be {@code int[][]}, etc. Essentially the number of times you found "[]" at
     *        the end of the type name. Must be >= 1.
     * @param length The length of the last dimension. Note that the last dimension is the LAST [], so for
     *        {@code int[][]} it would be the second [].
     * @param values The value to set array entries, if a primitive type, set to this value CSV delimited.
     *
     * @return The Object of the array.
     *
     * @throws XmlSerializationException When any error occurs.
     */
    private Object createArray(String arrayName, int depth, int length, String values) throws XmlSerializationException
    {
        // Look out for bad depths.
        if (depth <= 0)
        {
        	throw new XmlSerializationException(
        			"Cannot create an array with a negative or zero depth: " + depth + ".");
        }

        // Look out for bad lengths.
        if (length < 0)
        {
        	throw new XmlSerializationException(
        			"Cannot create an array with a negative length: " + length + ".");
        }

		Object array = null;
    	int curLength = 0;
    	int curDepth = 1;

    	// Make the inner most array element.
    	if (curDepth == depth) curLength = length;

        if ("boolean".equals(arrayName))
        	array = new boolean[curLength];
        else if ("byte".equals(arrayName))
        	array = new byte[curLength];
        else if ("short".equals(arrayName))
        	array = new short[curLength];
        else if ("int".equals(arrayName))
        	array = new int[curLength];
        else if ("long".equals(arrayName))
        	array = new long[curLength];
        else if ("float".equals(arrayName))
        	array = new float[curLength];
        else if ("double".equals(arrayName))
        	array = new double[curLength];
        else if ("char".equals(arrayName))
        	array = new char[curLength];
        else // Array of objects.
        {
            // For objects, we will just create a null array.
            try
            {
    			@SuppressWarnings("unchecked")
                Class<? extends Object> type = (Class<? extends Object>) Class.forName(arrayName);
                array = Array.newInstance(type, curLength);
            }
            catch (ClassNotFoundException e)
            {
            	throw new XmlSerializationException("Class \"" + arrayName + "\" not found.", e);
            }
        }

        // Just do the outer most elements to go along with array.
        while (curDepth < depth)
    	{
        	curDepth++;
        	curLength = 0;
        	if (curDepth == depth) curLength = length;
			@SuppressWarnings("unchecked")
			Class<? extends Object> type = (Class<? extends Object>)array.getClass();
			array = Array.newInstance(type, curLength);
    	}

        // If we have any values, lets set them. Values are only set for one-dimensional arrays.
        if (depth == 1 && values != null)
        {
        	int start = 0;
        	for (int i = 0; i < length; i++)
        	{
        		int end = values.indexOf(',', start);
        		if (end < 0) end = values.length();

        		String data = values.substring(start, end);

        		Object child = createPrimitive(arrayName, data);
        		Array.set(array, i, child);

        		start = end + 1;
        	}
        }

        // For every other case, all entries are just null.
        return (array);
    }

    /**
     * Create an array of the given type. If the array is a basic type and values are given, then the
     * object will have values for all entries. If the array is any other object type then all entries will be null.
     *
     * @param type The array class to create.
     * @param attrs The attributes of the object we are creating. We must have _length_ attribute with an integer value.
     *
     * @return The Object of the array.
     *
     * @throws XmlSerializationException When any error occurs.
     */
    private Object createArray(Class<? extends Object> type, Attributes attrs) throws XmlSerializationException
    {
        String name = XmlWriter.getClassName(null, type);
        if (name != null && name.length() > "[]".length())
        {
        	int depth = 0;
            while (name.endsWith("[]"))
            {
            	depth++;
            	name = name.substring(0, name.length() - "[]".length());
            }

        	int length = getLength(name, attrs);
        	return createArray(name, depth, length, attrs.getValue("value"));
        }

        // If we got here then certainly its an error
    	throw new XmlSerializationException("Could not create array of type \"" + type.getName() + "\".");
    }

    /**
     * Get the length of an array in the attributes. This code is re-used.
     *
     * @param name Name of the array, only used for error messages.
     * @param attrs Atributes to extact value from.
     *
     * @return The length of the array.
     *
     * @throws XmlSerializationException When any error occurs.
     */
    private int getLength(String name, Attributes attrs) throws XmlSerializationException
    {
        // Find the attribute with a length.
        int length = 0;
        String str = attrs.getValue("_length_");
        if (str != null)
        {
            try
            {
                length = Integer.parseInt(str);
            }
            catch (Exception e)
            {
            	throw new XmlSerializationException(
            		"Cannot create array of type \"" + name + "\" with length property equal to \"" + str + "\".");
            }
            if (length < 0)
            {
            	throw new XmlSerializationException(
            		"Cannot create array of type \"" + name + "\" with length property equal to \"" + str + "\".");
            }
        }
        else
        {
        	throw new XmlSerializationException(
        		"Cannot create array of type \"" + name + "\" without a length property.");
        }

        return length;
    }

    private void setProperty(Object obj, String propName, Object propValue) throws XmlSerializationException
    {
        try
        {
			PropertyDescriptor pd = getBeanProperty(obj, propName, true, true, true);
			if (pd == null) return;

	        Method method = pd.getWriteMethod();
			Object[] fields = { propValue };
			method.invoke(obj, fields);
        }
        catch (Exception e)
        {
        	throw new XmlSerializationException(
        		"Could not set object of type " + obj.getClass().getName() + " property named " + propName + ".", e);
        }
    }

    private PropertyDescriptor getBeanProperty(Object obj, String propName, boolean needGetter, boolean needSetter, boolean ignoreKeyword) throws XmlSerializationException
    {
        try
        {
			if (obj != null && propName != null)
			{
				BeanInfo info = Introspector.getBeanInfo(obj.getClass());
				PropertyDescriptor[] propertyDescriptors = info.getPropertyDescriptors();
				for (int i = 0; i < propertyDescriptors.length; i++)
				{
					String name = propertyDescriptors[i].getName();
					if (name == null || !propName.equals(name)) continue;

					// Ignore Keywords, they will only impact attributes
					if(ignoreKeyword && XmlWriter.isKeyword(propName)) return null;

					// Verify we can get value...
					if(needGetter)
					{
						Method method = propertyDescriptors[i].getReadMethod();
						if (method == null) return null;
					}

					// Verify we can set value...
					if (needSetter)
					{
			            Method method = propertyDescriptors[i].getWriteMethod();
			            if (method == null) return null;
					}

		            return propertyDescriptors[i];
				}
			}
        }
        catch (Exception e)
        {
        	throw new XmlSerializationException(
        		"Error setting property " + propName + " on class " + obj.getClass().getName() + ".", e);
        }
        return null;
    }

    /*************************************** CONTENT HANDLER METHODS *****************************************/

    @Override
	public void startElement(String namespaceURI, String localName, String elementName, Attributes attrs)
        throws SAXException
    {
        try
        {
            if (m_object == null)
                createTopElement(elementName, attrs);
            else if (m_objectDeque.peek() instanceof Collection<?>)
                createListElement(elementName, attrs);
            else if (m_objectDeque.peek() instanceof Map<?, ?>)
                createMapElement(elementName, attrs);
            else if (m_objectDeque.peek().getClass().isArray())
                createArrayElement(elementName, attrs);
            else
                createBasicElement(elementName, attrs);
        }
        catch (XmlSerializationException e)
        {
            throw new SAXException(e);
        }
    }

    @Override
	public void endElement(String namespaceURI, String localName, String elementName) throws SAXException
    {
        try
        {
            if(m_objectDeque.size() > 0)
            {
                Object top = m_objectDeque.pop();

            	if (top != null && top instanceof Entry)
            	{
            		endMapEntryElement((Entry)top);
            	}
            }
            else
            	throw new XmlSerializationException("Ending element with empty object Deque.");
        }
        catch (XmlSerializationException e)
        {
            throw new SAXException(e);
        }
    }

    /*************************************** STATIC METHODS *****************************************/

    private static XMLReader createXmlReader() throws SAXException
    {
        // Grab the default (Xerces)
        XMLReader reader = XMLReaderFactory.createXMLReader(DEFAULT_PARSER);
        if (reader != null)
        {
            // Do not resolve external entities or external DTDs.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return reader;
        }

        throw new SAXException("Could not object parser: " + DEFAULT_PARSER);
    }
}
