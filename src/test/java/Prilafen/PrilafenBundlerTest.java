package Prilafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Prilafen.DataObjects.Bundler.EventBundle;
import Prilafen.DataObjects.Bundler.EventBundlerMgr;
import Prilafen.DataObjects.Scripts.DomPath;
import Prilafen.DataObjects.Scripts.DomSetDataEvent;
import Prilafen.DataObjects.Scripts.Page;
import Prilafen.DataObjects.Scripts.Property;
import Prilafen.DataObjects.Scripts.Web.DomEvent;
import Prilafen.DataObjects.Scripts.Web.WebRequest;
import Prilafen.DataObjects.Tester;
import Prilafen.Services.ISearcher;

/** Recorded events grouped into form bundles, with the host's searcher reading DOM paths. */
class PrilafenBundlerTest
{
    /** The host's searcher, as a test double: a path "FORM(name=x);..." lies in form x. */
    @BeforeAll
    static void startSearcher()
    {
        if (Tester.get_Service().get_Searcher() != null)
        {
            return;
        }
        Tester.get_Service().set_Searcher((ISearcher) Proxy.newProxyInstance(PrilafenBundlerTest.class.getClassLoader(),
            new Class<?>[] {ISearcher.class}, (proxy, method, args) -> {
                switch (method.getName())
                {
                    case "GetFormPath":
                        String q = ((DomPath) args[0]).toString();
                        return q.startsWith("FORM(") ? q.substring(0, q.indexOf(')') + 1) : null;
                    case "MatchQueries":
                        return Boolean.valueOf(args[0].equals(args[1]));
                    case "GetTargetDescription":
                        String s = (String) args[0];
                        return s.substring(s.indexOf('=') + 1, s.indexOf(')'));
                    default:
                        return null;
                }
            }));
    }

    private static DomPath path(String query)
    {
        DomPath p = new DomPath();
        for (String part : query.split(";"))
        {
            p.get_Queries().Add(part);
        }
        return p;
    }

    @Test
    void eventsOnOneFormGoIntoOneBundle()
    {
        Page page = new Page();
        DomSetDataEvent user = new DomSetDataEvent();
        user.set_Path(path("FORM(name=login);INPUT(name=user)"));
        DomEvent submit = new DomEvent();
        submit.set_Name(new Property("click"));
        submit.set_DomPath(path("FORM(name=login);INPUT(name=go)"));
        DomSetDataEvent term = new DomSetDataEvent();
        term.set_Path(path("FORM(name=search);INPUT(name=q)"));
        WebRequest request = new WebRequest();
        page.get_Actions().Add(user);
        page.get_Actions().Add(request);
        page.get_Actions().Add(submit);
        page.get_Actions().Add(term);

        EventBundlerMgr mgr = new EventBundlerMgr();
        mgr.Bundle(page);
        EventBundle login = mgr.Find(user);
        assertEquals("login", login.get_Name());
        assertEquals("Form Bundle", login.get_BundleType());
        assertSame(login, mgr.Find(submit));
        assertEquals(2, login.get_Contents().get_Count());
        assertEquals("search", mgr.Find(term).get_Name());
        assertNull(mgr.Find(request));

        mgr.DeleteAction(submit);
        assertNull(mgr.Find(submit));
        assertFalse(login.get_Contents().Contains(submit));
    }
}
