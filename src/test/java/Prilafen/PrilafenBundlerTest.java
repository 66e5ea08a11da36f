package Prilafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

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

/** Recorded events grouped into form bundles, with the host's searcher reading DOM paths. */
class PrilafenBundlerTest
{
    @BeforeAll
    static void startHost()
    {
        PrilafenHost.start();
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

    @Test
    void actionAddedBeforeAnyPageIsBundledGoesIntoItsFormBundle()
    {
        DomSetDataEvent user = new DomSetDataEvent();
        user.set_Path(path("FORM(name=login);INPUT(name=user)"));
        EventBundlerMgr mgr = new EventBundlerMgr();
        mgr.AddAction(user);
        assertEquals("login", mgr.Find(user).get_Name());
    }
}
