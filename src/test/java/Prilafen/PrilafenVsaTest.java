package Prilafen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import Prilafen.DataObjects.VsaItemCollection;
import Prilafen.DataObjects.VsaProject;
import system.Runtime.Remoting.Proxies.RealProxy;

/** The script project reached through a transparent proxy. */
class PrilafenVsaTest
{
    @Test
    void proxyForwardsCallsToTheRealProject()
    {
        VsaProject real = new VsaProject();
        VsaProject proxy = new VsaProject(new RealProxy(real), false);
        proxy.AddItem("Module1", "Sub Main()\nEnd Sub");
        assertEquals("Sub Main()\nEnd Sub", real.GetItem("Module1"));
        assertEquals("Sub Main()\nEnd Sub", proxy.GetItem("Module1"));
        assertEquals("", proxy.GetItem("Module2"));
        assertEquals(1, proxy.get_PersistentItems().get_Count());
        proxy.Clear();
        assertEquals(0, real.get_PersistentItems().get_Count());
    }

    @Test
    void collectionReportsADefinedAttributeInTheSlotThatHoldsIt()
    {
        system.Type attribute = system.Type.GetTypeFromHandle(system.Attribute.class);
        Object[] made = VsaItemCollection.VsaItemCollectionAttrib._INSTANCE.VsaItemCollection(attribute, false);
        Object[] defined = VsaItemCollection.VsaItemCollectionAttrib._INSTANCE.VsaItemCollection(attribute, true);
        assertEquals(2, made.length);
        for (int i = 0; i < made.length; i++)
        {
            assertEquals(made[i] != null, defined[i] != null, "slot " + i);
        }
    }
}
