package Prilafen;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import Prilafen.DataObjects.Scripts.DomPath;
import Prilafen.DataObjects.Tester;
import Prilafen.Services.IDom;
import Prilafen.Services.ILicensing;
import Prilafen.Services.ISearcher;
import Prilafen.SubSystems.ITransform;

/**
 * The services the recorder/player host hands to the tester (write-once, process-wide), as test
 * doubles: licensing that refuses, a searcher that reads paths "FORM(name=x);...", a DOM service
 * that parses nothing, and a transform subsystem that records the scripts it is given.
 */
final class PrilafenHost
{
    static final List<Object> claimed = new ArrayList<Object>();
    static final List<Object> transformed = new ArrayList<Object>();

    private PrilafenHost()
    {
    }

    private static <T> T service(Class<T> type, java.lang.reflect.InvocationHandler handler)
    {
        return type.cast(Proxy.newProxyInstance(PrilafenHost.class.getClassLoader(), new Class<?>[] {type}, handler));
    }

    static synchronized void start()
    {
        if (Tester.get_Service().get_Licensing() != null)
        {
            return;
        }
        Tester.get_Service().set_Licensing(service(ILicensing.class, (p, m, a) -> {
            if (m.getName().equals("ClaimLicense"))
            {
                claimed.add(a[0]);
            }
            return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }));
        Tester.get_Service().set_Searcher(service(ISearcher.class, (p, m, a) -> {
            switch (m.getName())
            {
                case "GetFormPath":
                    String q = ((DomPath) a[0]).toString();
                    return q.startsWith("FORM(") ? q.substring(0, q.indexOf(')') + 1) : null;
                case "MatchQueries":
                    return Boolean.valueOf(a[0].equals(a[1]));
                case "GetTargetDescription":
                    String s = (String) a[0];
                    return s.substring(s.indexOf('=') + 1, s.indexOf(')'));
                default:
                    return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        }));
        Tester.get_Service().set_Dom(service(IDom.class, (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null));
        Tester.get_SubSystem().set_Transform(service(ITransform.class, (p, m, a) -> {
            if (m.getName().equals("TransformScript"))
            {
                transformed.add(a[0]);
            }
            return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }));
    }
}
