package oracle.oats.scripting.models.modelStores;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import oracle.oats.scripting.models.IModelStore2;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementProblem;
import oracle.oats.scripting.models.exception.IllegalModificationException;
import oracle.oats.scripting.models.exception.ModelStoreException;
import oracle.oats.scripting.models.expressions.Expression;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A model store that keeps the model in memory, one ModelElementData per element id. Subclasses
 * write the element data somewhere (FolderStore: an XML file) on commit and read it on refresh.
 */
public class MemoryStore implements IModelStore2
{
    protected final Map<Integer, ModelElementData>          m_elements = new HashMap<Integer, ModelElementData>();

    private final Map<Integer, List<ModelElementProblem>> m_problems = new HashMap<Integer, List<ModelElementProblem>>();

    protected final ReentrantLock                          m_lock     = new ReentrantLock();

    private Model                                          m_model;

    private boolean                                        m_dirty;

    public void setModel(Model model)
    {
        m_model = model;
    }

    public Model getModel()
    {
        return m_model;
    }

    public void lockModel()
    {
        m_lock.lock();
    }

    public void unlockModel()
    {
        m_lock.unlock();
    }

    public boolean isLocked()
    {
        return m_lock.isLocked();
    }

    private ModelElementData data(ModelElement element)
    {
        return element == null ? null : m_elements.get(element.getId());
    }

    private ModelElementData dataOrNew(ModelElement element)
    {
        ModelElementData data = data(element);
        if (data == null)
        {
            data = new ModelElementData(element.getId(), element.getType());
            m_elements.put(element.getId(), data);
        }
        return data;
    }

    public void storeElement(ModelElement element)
    {
        lockModel();
        try
        {
            dataOrNew(element).type = element.getType();
            setDirty(true);
        }
        finally
        {
            unlockModel();
        }
    }

    public Iterator<Integer> getElementIDsIterator()
    {
        lockModel();
        try
        {
            return new ArrayList<Integer>(m_elements.keySet()).iterator();
        }
        finally
        {
            unlockModel();
        }
    }

    public void storeAttribute(ModelElement element, String name, Expression expr)
    {
        lockModel();
        try
        {
            dataOrNew(element).attrs.put(name, expr);
            setDirty(true);
        }
        finally
        {
            unlockModel();
        }
    }

    public Expression getAttributeValue(ModelElement element, String name)
    {
        lockModel();
        try
        {
            ModelElementData data = data(element);
            return data == null ? null : (Expression) data.attrs.get(name);
        }
        finally
        {
            unlockModel();
        }
    }

    public Iterator<String> getAttributeNamesIterator(ModelElement element)
    {
        lockModel();
        try
        {
            ModelElementData data = data(element);
            return data == null ? new ArrayList<String>().iterator() : new ArrayList<String>(data.attrs.keySet()).iterator();
        }
        finally
        {
            unlockModel();
        }
    }

    public boolean removeAttribute(ModelElement element, String name)
    {
        lockModel();
        try
        {
            ModelElementData data = data(element);
            if (data == null || !data.attrs.containsKey(name))
            {
                return false;
            }
            data.attrs.remove(name);
            setDirty(true);
            return true;
        }
        finally
        {
            unlockModel();
        }
    }

    public void renameAttribute(ModelElement element, String oldName, String newName)
    {
        lockModel();
        try
        {
            ModelElementData data = data(element);
            if (data != null && data.attrs.containsKey(oldName))
            {
                data.attrs.put(newName, data.attrs.remove(oldName));
                setDirty(true);
            }
        }
        finally
        {
            unlockModel();
        }
    }

    public boolean hasProblems(ModelElement element)
    {
        List<ModelElementProblem> problems = m_problems.get(element.getId());
        return problems != null && !problems.isEmpty();
    }

    public List<ModelElementProblem> getProblems(ModelElement element)
    {
        List<ModelElementProblem> problems = m_problems.get(element.getId());
        return problems == null ? new ArrayList<ModelElementProblem>() : new ArrayList<ModelElementProblem>(problems);
    }

    public void addProblem(ModelElement element, ModelElementProblem problem)
    {
        List<ModelElementProblem> problems = m_problems.get(element.getId());
        if (problems == null)
        {
            problems = new ArrayList<ModelElementProblem>();
            m_problems.put(element.getId(), problems);
        }
        problems.add(problem);
    }

    public void clearProblems(ModelElement element)
    {
        m_problems.remove(element.getId());
    }

    public void storeChildElement(ModelElement parent, ModelElement child)
    {
        storeChildElement(parent, child, null);
    }

    /**
     * Adds the child under the parent, before the given sibling or else last. A child that
     * already has a parent must be moved (moveElement) instead.
     */
    public void storeChildElement(ModelElement parent, ModelElement child, ModelElement beforeElement)
    {
        lockModel();
        try
        {
            ModelElementData parentData = data(parent);
            if (parentData == null)
            {
                throw new IllegalModificationException("Parent element does not exist. id=" + (parent == null ? null : parent.getId()));
            }
            ModelElementData childData = dataOrNew(child);
            if (childData.parentId != ModelElementData.NO_PARENT)
            {
                throw new IllegalModificationException("Child element is already associated with a parent. childId=" + child.getId()
                        + ", parentId=" + childData.parentId);
            }
            int index = parentData.children.size();
            ModelElementData beforeData = data(beforeElement);
            if (beforeData != null && parentData.children.contains(beforeData))
            {
                index = parentData.children.indexOf(beforeData);
            }
            parentData.children.add(index, childData);
            childData.parentId = parentData.id;
            setDirty(true);
        }
        finally
        {
            unlockModel();
        }
    }

    public Iterator<Integer> getChildElementIDsIterator(ModelElement element)
    {
        lockModel();
        try
        {
            List<Integer> ids = new ArrayList<Integer>();
            ModelElementData data = data(element);
            if (data != null)
            {
                for (ModelElementData child : data.children)
                {
                    ids.add(child.id);
                }
            }
            return ids.iterator();
        }
        finally
        {
            unlockModel();
        }
    }

    public List<ModelElement> getChildElementsList(ModelElement element)
    {
        lockModel();
        try
        {
            List<ModelElement> children = new ArrayList<ModelElement>();
            for (Iterator<Integer> it = getChildElementIDsIterator(element); it.hasNext();)
            {
                children.add(findModelElement(it.next()));
            }
            return children;
        }
        finally
        {
            unlockModel();
        }
    }

    public boolean hasChildren(ModelElement element)
    {
        ModelElementData data = data(element);
        return data != null && !data.children.isEmpty();
    }

    /** Makes the element of the stored type for the id, or null for an unknown id. */
    public ModelElement findModelElement(Integer id)
    {
        if (id == null)
        {
            return null;
        }
        lockModel();
        try
        {
            ModelElementData data = m_elements.get(id);
            if (data == null || data.type == null)
            {
                return null;
            }
            return ModelElement.create(getModel(), data.type, id);
        }
        finally
        {
            unlockModel();
        }
    }

    public Integer getParentId(ModelElement element)
    {
        ModelElementData data = data(element);
        return data == null || data.parentId == ModelElementData.NO_PARENT ? null : Integer.valueOf(data.parentId);
    }

    /** Removes the element with its whole subtree. */
    public boolean removeElement(ModelElement element)
    {
        lockModel();
        try
        {
            ModelElementData data = data(element);
            if (data == null)
            {
                return false;
            }
            detach(data);
            forget(data);
            setDirty(true);
            return true;
        }
        finally
        {
            unlockModel();
        }
    }

    private void detach(ModelElementData data)
    {
        ModelElementData parent = m_elements.get(data.parentId);
        if (parent != null)
        {
            parent.children.remove(data);
        }
        data.parentId = ModelElementData.NO_PARENT;
    }

    private void forget(ModelElementData data)
    {
        m_elements.remove(data.id);
        m_problems.remove(data.id);
        for (ModelElementData child : data.children)
        {
            forget(child);
        }
    }

    public void moveElement(ModelElement movedElement, ModelElement newParent, ModelElement beforeElement)
    {
        lockModel();
        try
        {
            ModelElementData data = data(movedElement);
            if (data != null)
            {
                detach(data);
            }
            storeChildElement(newParent, movedElement, beforeElement);
        }
        finally
        {
            unlockModel();
        }
    }

    /** The model lives in memory only, so committing just marks it clean. */
    public void commit(IProgressMonitor monitor) throws ModelStoreException
    {
        setDirty(false);
    }

    public void persist(IProgressMonitor monitor) throws ModelStoreException
    {
        commit(monitor);
    }

    public void refresh(IProgressMonitor monitor) throws ModelStoreException
    {
    }

    public boolean isDirty()
    {
        return m_dirty;
    }

    public void setDirty(boolean flag)
    {
        m_dirty = flag;
    }

    public boolean isValid()
    {
        return true;
    }

    public void onModelDestroy()
    {
        lockModel();
        try
        {
            m_elements.clear();
            m_problems.clear();
        }
        finally
        {
            unlockModel();
        }
    }

    public File getFolder()
    {
        return null;
    }

    public boolean isSameFolder(File folder)
    {
        return false;
    }

    public void delete()
    {
        onModelDestroy();
    }
}
