package Prilafen.DataObjects.Scripts;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import system.Delegate;
import system.Xml.XPath.XPathNavigator;
import system.Xml.XPath.XPathNodeIterator;

/**
 * Reads a recorded event file (.mom, XML) and raises an event for each part of it, in document
 * order, for a converter to build a script from:
 * <pre>
 * &lt;mom&gt;                                        ScriptStart ... ScriptEnd
 *   &lt;vars .../&gt;                                VarsStart
 *   &lt;page&gt;                                     PageStart ... PageEnd
 *     &lt;snap title="..."&gt;&lt;yable&gt;&lt;HTML text="..."/&gt;&lt;/yable&gt;&lt;/snap&gt;   (page snapshots)
 *     &lt;request url=".." frame=".." HtmlID=".." nonUi="true|false"&gt;&lt;hparam name base/&gt;&lt;/request&gt;
 *                                              RequestStart(node, snapshots, isNonUi)
 *     &lt;event type="DHTML" eventType="click" ...&gt;&lt;path&gt;&lt;namid&gt;&lt;namid .../&gt;&lt;/namid&gt;&lt;/path&gt;&lt;/event&gt;
 *                                              EventStart
 *     &lt;cookie before=".." after=".."/&gt;         Cookie
 * </pre>
 * A request's snapshot iterator stands on the last snapshot before it in its page (else the
 * first one after it).
 */
public class MomParser extends system.Object
{
    private MomParseEvent m_scriptStart;
    private MomParseEvent m_scriptEnd;
    private MomParseEvent m_varsStart;
    private MomParseEvent m_pageStart;
    private MomParseEvent m_pageEnd;
    private MomParseEvent m_eventStart;
    private MomParseEvent m_cookie;
    private MomNavParseEvent m_requestStart;

    public MomParser()
    {
    }

    public void add_ScriptStart(MomParseEvent handler) { m_scriptStart = (MomParseEvent) Delegate.Combine(m_scriptStart, handler); }
    public void add_ScriptEnd(MomParseEvent handler) { m_scriptEnd = (MomParseEvent) Delegate.Combine(m_scriptEnd, handler); }
    public void add_VarsStart(MomParseEvent handler) { m_varsStart = (MomParseEvent) Delegate.Combine(m_varsStart, handler); }
    public void add_PageStart(MomParseEvent handler) { m_pageStart = (MomParseEvent) Delegate.Combine(m_pageStart, handler); }
    public void add_PageEnd(MomParseEvent handler) { m_pageEnd = (MomParseEvent) Delegate.Combine(m_pageEnd, handler); }
    public void add_EventStart(MomParseEvent handler) { m_eventStart = (MomParseEvent) Delegate.Combine(m_eventStart, handler); }
    public void add_Cookie(MomParseEvent handler) { m_cookie = (MomParseEvent) Delegate.Combine(m_cookie, handler); }
    public void add_RequestStart(MomNavParseEvent handler) { m_requestStart = (MomNavParseEvent) Delegate.Combine(m_requestStart, handler); }

    /** Parses the file and raises the events; a file that cannot be read throws system.Exception. */
    public void Parse(String filename)
    {
        Document doc;
        try
        {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            doc = f.newDocumentBuilder().parse(new File(filename));
        }
        catch (Exception e)
        {
            throw new system.Exception("Cannot read " + filename + ": " + e.getMessage(), e);
        }
        Element root = doc.getDocumentElement();
        Raise(m_scriptStart, root);
        for (Element child : Children(root))
        {
            if (child.getTagName().equals("vars"))
            {
                Raise(m_varsStart, child);
            }
            else if (child.getTagName().equals("page"))
            {
                ParsePage(child);
            }
        }
        Raise(m_scriptEnd, root);
    }

    private void ParsePage(Element page)
    {
        Raise(m_pageStart, page);
        List<Element> children = Children(page);
        List<Node> snaps = new ArrayList<Node>();
        for (Element c : children)
        {
            if (c.getTagName().equals("snap"))
            {
                snaps.add(c);
            }
        }
        int lastSnap = -1;
        for (Element c : children)
        {
            String tag = c.getTagName();
            if (tag.equals("snap"))
            {
                lastSnap++;
            }
            else if (tag.equals("event"))
            {
                Raise(m_eventStart, c);
            }
            else if (tag.equals("cookie"))
            {
                Raise(m_cookie, c);
            }
            else if (tag.equals("request") && m_requestStart != null)
            {
                XPathNodeIterator it = new XPathNodeIterator(snaps);
                for (int i = 0; i <= Math.max(lastSnap, 0); i++)
                {
                    it.MoveNext();
                }
                m_requestStart.Invoke(new XPathNavigator(c), it, "true".equalsIgnoreCase(c.getAttribute("nonUi")));
            }
        }
        Raise(m_pageEnd, page);
    }

    private static void Raise(MomParseEvent handler, Element node)
    {
        if (handler != null)
        {
            handler.Invoke(new XPathNavigator(node));
        }
    }

    private static List<Element> Children(Element e)
    {
        List<Element> list = new ArrayList<Element>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n.getNodeType() == Node.ELEMENT_NODE)
            {
                list.add((Element) n);
            }
        }
        return list;
    }
}
