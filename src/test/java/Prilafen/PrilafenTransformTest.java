package Prilafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import Prilafen.DataObjects.Dom.DomElementCollection;
import Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine;
import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Dom.IDomFormElement;
import Prilafen.DataObjects.Dom.IDomLayer;
import Prilafen.DataObjects.Scripts.DomPath;
import Prilafen.DataObjects.Scripts.Script;
import Prilafen.DataObjects.Transform.FormElementSourceLocator;
import Prilafen.DataObjects.Transform.HeaderSourceLocator;
import Prilafen.DataObjects.Transform.PostDataSourceLocatorSet;
import Prilafen.DataObjects.Transform.SourceLocatorList;
import Prilafen.DataObjects.Transform.UrlSourceLocator;
import Prilafen.Exceptions.SourceNotFoundException;
import Prilafen.Services.IParameterization;
import system.Collections.Specialized.StringCollection;
import system.Guid;

/** Dynamic values of a recorded request found again in the played-back pages by source locators. */
class PrilafenTransformTest
{
    /** The player's DOM layer, as a test double: one frame with its URL, headers and a cookie. */
    static class Pages implements IDomLayer
    {
        final Map<String, String> urls = new HashMap<String, String>();
        final Map<String, String> headers = new HashMap<String, String>();
        final Map<String, String> cookies = new HashMap<String, String>();

        public Script get_Script() { return null; }
        public Object get_VuId() { return "vu1"; }
        public IParameterization get_Parameterization() { return null; }
        public IVirtualMachine get_VirtualMachine() { return null; }
        public IDomElement get_CurrentElement() { return null; }
        public void set_CurrentElement(IDomElement value) { }
        public IDomFormElement get_CurrentForm() { return null; }
        public void set_CurrentForm(IDomFormElement value) { }
        public DomElementCollection Search(DomPath path, Guid frameId) { return new DomElementCollection(); }
        public IDomElement GetElement(DomPath path, Guid frameId) { return null; }
        public String FindMatch(DomPath path, String attribute, String regExp, int matchIndex, Guid frameId) { return null; }
        public String FindUrl(Guid frameId) { return urls.get(frameId.toString()); }
        public int GetFloatingElementAddress(IDomElement element) { return 0; }
        public String GetHeader(String name, Guid frameId) { return headers.get(frameId + "/" + name); }
        public StringCollection GetHeaders(String name, Guid frameId) { return new StringCollection(); }
        public String GetHangingCookie(String name) { return cookies.get(name); }
        public void DecrementReference(Guid frameId) { }
        public void FireMessage(int message, Object[] args) { }
    }

    private static SourceLocatorList located(String recorded, Prilafen.DataObjects.Transform.SourceLocator sl)
    {
        SourceLocatorList list = new SourceLocatorList(recorded);
        list.get_SourceLocators().Add(sl);
        return list;
    }

    @Test
    void redirectTargetIsFoundAgainInThePlayedBackResponse()
    {
        Guid frame = Guid.NewGuid();
        Pages dom = new Pages();
        dom.urls.put(frame.toString(), "http://localhost/shop/login");
        dom.headers.put(frame + "/Location", "cart?sid=99");

        SourceLocatorList list = located("http://localhost/shop/cart?sid=12", UrlSourceLocator.CreateRedirectSourceLocator(frame, "Location"));
        assertEquals("http://localhost/shop/cart?sid=99", list.EvaluateTopLocator(dom));
    }

    @Test
    void headerLocatorsReadTheFrameUrlAndHangingCookies()
    {
        Guid frame = Guid.NewGuid();
        Pages dom = new Pages();
        dom.urls.put(frame.toString(), "http://localhost/a?x=1#top");
        dom.cookies.put("SID", "abc");

        assertEquals("http://localhost/a?x=1", located("r", new HeaderSourceLocator(frame, 4)).EvaluateTopLocator(dom));
        assertEquals("abc", located("r", new HeaderSourceLocator(frame, 3, "SID")).EvaluateTopLocator(dom));
    }

    @Test
    void missingSourceThrowsAndConstantListsKeepTheRecordedValue()
    {
        Guid frame = Guid.NewGuid();
        Pages dom = new Pages();
        dom.urls.put(frame.toString(), "http://localhost/login");
        SourceLocatorList list = located("http://localhost/home", UrlSourceLocator.CreateRedirectSourceLocator(frame, "Location"));
        assertThrows(SourceNotFoundException.class, () -> list.EvaluateTopLocator(dom));

        dom.headers.put(frame + "/Location", "/elsewhere");
        list.MakeConstant();
        assertEquals("http://localhost/home", list.EvaluateTopLocator(dom));

        SourceLocatorList cookie = located("recorded", new HeaderSourceLocator(frame, 3, "SID"));
        assertEquals(null, cookie.EvaluateTopLocator(dom));
    }

    @Test
    void locatorsMatchByKindAndCopiesMatchTheirSource()
    {
        Guid frame = Guid.NewGuid();
        SourceLocatorList a = located("v", UrlSourceLocator.CreateRedirectSourceLocator(frame, "Location"));
        SourceLocatorList b = located("v", UrlSourceLocator.CreateRedirectSourceLocator(frame, "Location"));
        SourceLocatorList c = located("v", new HeaderSourceLocator(frame, 4));
        assertTrue(a.IsMatch(b));
        assertFalse(a.IsMatch(c));
        assertTrue(a.IsMatch(a.Copy()));

        PostDataSourceLocatorSet post = new PostDataSourceLocatorSet(1);
        post.set_Raw(a);
        assertTrue(post.IsMatch(post.Copy()));
        PostDataSourceLocatorSet other = new PostDataSourceLocatorSet(1);
        other.set_Raw(c);
        assertFalse(post.IsMatch(other));
    }

    @Test
    void multipartFieldSendsItsValueUnchangedAndWrapsOnlyItsName()
    {
        PrilafenDclTest.Machine vm = new PrilafenDclTest.Machine();
        vm.vars.put(3, "blue");
        Pages dom = new Pages()
        {
            @Override
            public IVirtualMachine get_VirtualMachine() { return vm; }
        };
        FormElementSourceLocator value = new FormElementSourceLocator(3);
        value.set_Attribute("value");
        value.set_IsMultipart(true);
        assertEquals("blue", value.Evaluate(dom));
        FormElementSourceLocator name = new FormElementSourceLocator(3);
        name.set_Attribute("name");
        name.set_IsMultipart(true);
        assertEquals("form-data; name=\"blue\"", name.Evaluate(dom));
    }
}
