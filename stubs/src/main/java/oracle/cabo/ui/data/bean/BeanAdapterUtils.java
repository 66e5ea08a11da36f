// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Makes data objects of plain objects.
package oracle.cabo.ui.data.bean;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

public class BeanAdapterUtils
{
    /**
     * The object as a data object: itself when it is one; else one whose key k is read through
     * the object's getter getK() or isK().
     */
    public static DataObject getAdapter(RenderingContext context, final Object bean)
    {
        if (bean == null || bean instanceof DataObject)
            return (DataObject)bean;
        return new DataObject()
        {
            public Object selectValue(RenderingContext ctx, Object select)
            {
                if (select == null)
                    return null;
                String k = select.toString();
                String cap = k.length() == 0 ? k : Character.toUpperCase(k.charAt(0)) + k.substring(1);
                String[] names = { "get" + cap, "is" + cap };
                for (int i = 0; i < names.length; i++)
                {
                    try
                    {
                        return bean.getClass().getMethod(names[i]).invoke(bean);
                    }
                    catch (Exception e)
                    {
                        // try the next getter name
                    }
                }
                return null;
            }
        };
    }
}
