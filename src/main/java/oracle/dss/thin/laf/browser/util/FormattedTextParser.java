package oracle.dss.thin.laf.browser.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * Writes formatted text: text with a small set of markup elements (those added with addElement).
 * Known elements are written with the attributes their ElementInfo accepts; other markup is
 * written as plain text, so it shows rather than acts.
 */
class FormattedTextParser
{
    private final Map m_elements = new HashMap();

    public void addElement(ElementInfo info)
    {
        m_elements.put(info.getName(), info);
    }

    public void writeFormattedText(RenderingContext context, String text) throws IOException
    {
        OutputMethod out = context.getOutputMethod();
        List open = new ArrayList();
        int i = 0;
        int n = text.length();
        while (i < n)
        {
            char c = text.charAt(i);
            if (c == '<')
            {
                int end = text.indexOf('>', i);
                if (end > i && parseTag(context, text.substring(i + 1, end), open))
                {
                    i = end + 1;
                    continue;
                }
                out.writeText("<");
                i++;
            }
            else if (c == '&')
            {
                int semi = text.indexOf(';', i);
                if (semi > i + 1 && semi - i <= 10 && text.substring(i + 1, semi).matches("#?[A-Za-z0-9]+"))
                {
                    out.writeRawText(text.substring(i, semi + 1));
                    i = semi + 1;
                }
                else
                {
                    out.writeText("&");
                    i++;
                }
            }
            else
            {
                int next = i;
                while (next < n && text.charAt(next) != '<' && text.charAt(next) != '&')
                    next++;
                out.writeText(text.substring(i, next));
                i = next;
            }
        }
        for (int k = open.size() - 1; k >= 0; k--)
            out.endElement((String)open.get(k));
    }

    /** Writes one tag; false when it is not markup of a known element. */
    private boolean parseTag(RenderingContext context, String tag, List open) throws IOException
    {
        OutputMethod out = context.getOutputMethod();
        String t = tag.trim();
        if (t.startsWith("/"))
        {
            String name = t.substring(1).trim().toLowerCase();
            if (!m_elements.containsKey(name))
                return false;
            int at = open.lastIndexOf(name);
            if (at >= 0)
                for (int k = open.size() - 1; k >= at; k--)
                    out.endElement((String)open.remove(k));
            return true;
        }
        boolean selfClose = t.endsWith("/");
        if (selfClose)
            t = t.substring(0, t.length() - 1);
        int sp = 0;
        while (sp < t.length() && !Character.isWhitespace(t.charAt(sp)))
            sp++;
        String name = t.substring(0, sp).toLowerCase();
        ElementInfo info = (ElementInfo)m_elements.get(name);
        if (info == null)
            return false;
        if (info instanceof UINodeElementInfo)
        {
            ((UINodeElementInfo)info).getNode().render(context);
            return true;
        }
        out.startElement(name);
        Map attrs = parseAttributes(t.substring(sp));
        writeAttr(context, info, attrs, "style");
        writeAttr(context, info, attrs, "class");
        writeAttr(context, info, attrs, "href");
        writeAttr(context, info, attrs, "color");
        writeAttr(context, info, attrs, "face");
        writeAttr(context, info, attrs, "size");
        writeAttr(context, info, attrs, "align");
        writeAttr(context, info, attrs, "bgcolor");
        writeAttr(context, info, attrs, "width");
        if (info.isEmpty() || selfClose)
            out.endElement(name);
        else
            open.add(name);
        return true;
    }

    private static void writeAttr(RenderingContext context, ElementInfo info, Map attrs, String name)
        throws IOException
    {
        String v = (String)attrs.get(name);
        if (v == null)
            return;
        if (name.equals("style"))
            info.writeInlineStyle(context, v);
        else if (name.equals("class"))
            info.writeStyleClass(context, v);
        else if (name.equals("href"))
            info.writeHRef(context, v);
        else if (name.equals("color"))
            info.writeColor(context, v);
        else if (name.equals("face"))
            info.writeFace(context, v);
        else if (name.equals("size"))
            info.writeSize(context, v);
        else if (name.equals("align"))
            info.writeAlign(context, v);
        else if (name.equals("bgcolor"))
            info.writeBgColor(context, v);
        else if (name.equals("width"))
            info.writeWidth(context, v);
    }

    private static Map parseAttributes(String s)
    {
        Map attrs = new HashMap();
        int i = 0;
        int n = s.length();
        while (i < n)
        {
            while (i < n && Character.isWhitespace(s.charAt(i)))
                i++;
            int start = i;
            while (i < n && s.charAt(i) != '=' && !Character.isWhitespace(s.charAt(i)))
                i++;
            String name = s.substring(start, i).toLowerCase();
            while (i < n && Character.isWhitespace(s.charAt(i)))
                i++;
            String value = "";
            if (i < n && s.charAt(i) == '=')
            {
                i++;
                while (i < n && Character.isWhitespace(s.charAt(i)))
                    i++;
                if (i < n && (s.charAt(i) == '"' || s.charAt(i) == '\''))
                {
                    char q = s.charAt(i++);
                    int end = s.indexOf(q, i);
                    if (end < 0)
                        end = n;
                    value = s.substring(i, end);
                    i = Math.min(end + 1, n);
                }
                else
                {
                    start = i;
                    while (i < n && !Character.isWhitespace(s.charAt(i)))
                        i++;
                    value = s.substring(start, i);
                }
            }
            if (name.length() > 0)
                attrs.put(name, value);
            else
                i++;
        }
        return attrs;
    }

    /** An element that formatted text may hold, and the attributes it writes. */
    public abstract static class ElementInfo
    {
        private final String m_name;
        private final boolean m_empty;
        private final boolean m_closeRequired;

        protected ElementInfo(String name, boolean empty, boolean closeRequired)
        {
            m_name = name;
            m_empty = empty;
            m_closeRequired = closeRequired;
        }

        public String getName()
        {
            return m_name;
        }

        public boolean isEmpty()
        {
            return m_empty;
        }

        public boolean isCloseRequired()
        {
            return m_closeRequired;
        }

        public void writeInlineStyle(RenderingContext context, String style) throws IOException
        {
            context.getOutputMethod().writeAttribute("style", style);
        }

        public void writeStyleClass(RenderingContext context, String styleClass) throws IOException
        {
            context.getOutputMethod().writeAttribute("class", styleClass);
        }

        public void writeHRef(RenderingContext context, String href) throws IOException
        {
            context.getOutputMethod().writeURIAttribute("href", href);
        }

        public void writeColor(RenderingContext context, String color) throws IOException
        {
        }

        public void writeFace(RenderingContext context, String face) throws IOException
        {
        }

        public void writeSize(RenderingContext context, String size) throws IOException
        {
        }

        public void writeAlign(RenderingContext context, String align) throws IOException
        {
        }

        public void writeBgColor(RenderingContext context, String bgcolor) throws IOException
        {
        }

        public void writeWidth(RenderingContext context, String width) throws IOException
        {
        }
    }

    /** An element with the default attribute handling. */
    public static class DefaultElementInfo extends ElementInfo
    {
        public DefaultElementInfo(String name)
        {
            this(name, false, true);
        }

        public DefaultElementInfo(String name, boolean empty, boolean closeRequired)
        {
            super(name, empty, closeRequired);
        }
    }

    /** An element that is written by rendering a UI node in its place. */
    public static class UINodeElementInfo extends ElementInfo
    {
        private final UINode m_node;

        public UINodeElementInfo(String name, UINode node)
        {
            super(name, true, false);
            m_node = node;
        }

        public UINode getNode()
        {
            return m_node;
        }
    }
}
