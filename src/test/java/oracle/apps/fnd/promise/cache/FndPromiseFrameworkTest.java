package oracle.apps.fnd.promise.cache;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.apps.fnd.promise.AbstractDataSupplier;
import oracle.apps.fnd.promise.DataNotFoundException;
import oracle.apps.fnd.promise.DataSuppliedPromise;
import oracle.apps.fnd.promise.DataSupplier;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.PromiseFactory;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.discovery.BlockCachingSubset;
import oracle.apps.fnd.promise.discovery.Discoverer;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.promise.graph.template.ClearNode;
import oracle.apps.fnd.promise.graph.template.EmptyGraphConditionalNode;
import oracle.apps.fnd.promise.graph.template.ExitNode;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateNode;
import oracle.apps.fnd.promise.graph.template.MaterialTemplateSubgraph;
import oracle.apps.fnd.promise.graph.template.NextNode;
import oracle.apps.fnd.promise.graph.template.TemplateSubgraph;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;
import oracle.apps.fnd.promise.graph.template.TemplateWalkerGraph;
import oracle.apps.fnd.promise.DataIterator;
import org.junit.jupiter.api.Test;

/**
 * Promises loaded through a supplier's factory into the policy-driven cache, the
 * cache's sweep, ordered ranges with a block discovered around a point, and a template walk over a
 * range. Factories, policies, the discoverer and the template nodes are the host's parts.
 */
class FndPromiseFrameworkTest
{
  static final class Type implements PrimaryKeyType
  {
    public boolean equals(PrimaryKeyType other) { return other == this; }
    public PrimaryKeyType union(PrimaryKeyType o) { return null; }
    public PrimaryKeyType intersection(PrimaryKeyType o) { return null; }
    public PrimaryKeyType difference(PrimaryKeyType o) { return null; }
  }

  static final Type CUSTOMER = new Type(), LINE = new Type();

  static final class Key implements PrimaryKey
  {
    final Type type;
    final String id;
    Key(Type type, String id) { this.type = type; this.id = id; }
    public PrimaryKeyType getType() { return type; }
    public boolean equals(Object o) { return o instanceof Key && ((Key) o).id.equals(id) && ((Key) o).type == type; }
    public int hashCode() { return id.hashCode(); }
    public Object clone() { return new Key(type, id); }
    public int bytes() { return 16 + 2 * id.length(); }
    public String toString() { return id; }
  }

  static final User CLERK = new User() { public String toString() { return "clerk"; } };

  // ---- host parts: a customer table read through the cache's policies ----

  static final class Row extends BaseChunk
  {
    final String name;
    Row(PrimaryKey k, String name) { super(k); this.name = name; }
    protected int _bytes() { return 64; }
    public Object getChunkKey() { return "ROW"; }
    public boolean isModifiable() { return true; }
  }

  static class RowPolicy implements PrimaryKeyPolicy, ChunkPolicy
  {
    final Map<String, String> table = new HashMap<>();
    final List<String> fetched = new ArrayList<>(), removed = new ArrayList<>();

    public void fetchElement(PolicyAttache pa, User u, PrimaryKey k) { }
    public void fetchChunk(PolicyAttache pa, User u, PrimaryKey k, Object chunkKey) throws DataNotFoundException
    {
      String name = table.get(((Key) k).id);
      if (name == null)
        throw new DataNotFoundException(k, "no customer " + k);
      fetched.add(((Key) k).id);
      ChunkWrapper w = new ChunkWrapper();
      w.setChunk(new Row(k, name));
      pa.putChunkWrapper(u, k, chunkKey, w);
      w.getLock().releaseExclusive();
    }
    public PrimaryKey insertElement(PolicyAttache pa, User u, PrimaryKey k) { return k; }
    public void deleteElement(PolicyAttache pa, User u, PrimaryKey k) { }
    public ChunkPolicy getChunkPolicy(Object chunkKey) { return "ROW".equals(chunkKey) ? this : null; }
    public PrimaryKeyType getPrimaryKeyType() { return CUSTOMER; }
    public void expireOutOfDateChunk(PolicyAttache pa, PrimaryKey pk, ChunkWrapper cw) { }
    public void pruneRarelyUsedChunk(PolicyAttache pa, PrimaryKey pk, ChunkWrapper cw) { }
    public boolean processUsingChunk(PolicyAttache pa, User u, PrimaryKey k, ChunkWrapper cw) { return false; }
    public void processUsedChunk(PolicyAttache pa, User u, PrimaryKey k, ChunkWrapper cw) { }
    public boolean processDirtyingChunk(PolicyAttache pa, User u, PrimaryKey k, ChunkWrapper cw) { return false; }
    public void processDirtiedChunk(PolicyAttache pa, User u, PrimaryKey k, ChunkWrapper cw) { }
    public void processRemovedChunk(PolicyAttache pa, PrimaryKey k, ChunkWrapper cw) { removed.add(((Key) k).id); }
    public long getPolicyProducedPriority(ChunkWrapper cw) { return 0; }
    public long getExpirationTime() { return Long.MAX_VALUE; }
    public long getRareUseTime() { return Long.MAX_VALUE; }
  }

  interface Customer extends DataSuppliedPromise { }

  static final class CustomerFactory implements PromiseFactory
  {
    final DataSupplier supplier;
    final BaseCache cache;
    final Class produced;
    CustomerFactory(DataSupplier supplier, BaseCache cache, Class produced)
    { this.supplier = supplier; this.cache = cache; this.produced = produced; }
    public DataSupplier getDataSupplier() { return supplier; }
    public PrimaryKeyType[] getPrimaryKeyTypes() { return new PrimaryKeyType[] { CUSTOMER }; }
    public Class getProducedPromiseInterface(PrimaryKeyType t) { return produced; }
    public Promise findPromise(final PrimaryKey key)
    {
      final CustomerFactory factory = this;
      return new Customer()
      {
        public Object getData() throws ReferenceException
        {
          Row row = (Row) cache.getChunkForRead(CLERK, key, "ROW");
          try { return row.name; }
          finally { cache.releaseChunkForRead(CLERK, key, row); }
        }
        public Promise copyPromise() { return factory.findPromise(key); }
        public void dispose() { }
        public PrimaryKey getPrimaryKey() { return key; }
        public DataSupplier getDataSupplier() { return supplier; }
        public PromiseFactory getFactory() { return factory; }
        public PrimaryKeyType getPrimaryKeyType() { return CUSTOMER; }
      };
    }
  }

  static final class Supplier extends AbstractDataSupplier
  {
    void register(PromiseFactory f) { registerFactory(f); }
  }

  static BaseCache customers(RowPolicy policy)
  {
    BaseCache cache = new BaseCache(16, 4, false);
    Hashtable policies = new Hashtable();
    policies.put(CUSTOMER, policy);
    cache.setPolicies(policies);
    return cache;
  }

  static Key customer(String id) { return new Key(CUSTOMER, id); }

  @Test
  void supplierHandsOutPromisesThatLoadOnFirstReadAndThenComeFromTheCache() throws Exception
  {
    RowPolicy policy = new RowPolicy();
    policy.table.put("7", "Ada Lovelace");
    BaseCache cache = customers(policy);
    Supplier supplier = new Supplier();
    CustomerFactory factory = new CustomerFactory(supplier, cache, Customer.class);
    supplier.register(factory);

    PromiseFactory found = supplier.getFactory(Customer.class);
    assertSame(factory, found);
    Customer promise = (Customer) found.findPromise(customer("7"));
    assertTrue(policy.fetched.isEmpty(), "nothing is read before the data is asked for");
    assertEquals("Ada Lovelace", promise.getData());
    assertEquals("Ada Lovelace", promise.copyPromise().getData());
    assertEquals(Arrays.asList("7"), policy.fetched);
    assertThrows(DataNotFoundException.class, () -> found.findPromise(customer("8")).getData());

    // registration rules
    assertThrows(IllegalArgumentException.class, () -> supplier.getFactory(String.class));
    assertThrows(IllegalArgumentException.class, () -> supplier.getFactory(Promise.class));
    assertNull(supplier.getFactory(DataSuppliedPromise.class));
    assertThrows(IllegalStateException.class, () -> supplier.register(new CustomerFactory(supplier, cache, null)));
    assertThrows(IllegalArgumentException.class, () -> supplier.register(new CustomerFactory(supplier, cache, Row.class)));
    CustomerFactory later = new CustomerFactory(supplier, cache, Customer.class);
    supplier.register(later);
    assertSame(later, supplier.getFactory(Customer.class));
    assertEquals(Arrays.asList(factory, later), Arrays.asList(supplier.getFactories()));
  }

  @Test
  void aDumpRefusedForAHeldChunkLeavesTheSweeperRunning() throws Exception
  {
    RowPolicy policy = new RowPolicy();
    policy.table.put("7", "Ada Lovelace");
    BaseCache cache = customers(policy);
    Row row = (Row) cache.getChunkForRead(CLERK, customer("7"), "ROW");
    assertThrows(IllegalStateException.class, cache::dumpAllChunks);
    cache.releaseChunkForRead(CLERK, customer("7"), row);

    cache.setRoughMaximumSize(cache.bytes() - 1);
    cache.setSafeLine(0f);
    cache.setSweepInterval(10);
    for (int i = 0; i < 500 && cache.bytes() >= cache.getRoughMaximumSize(); i++)
      Thread.sleep(10);
    cache.setSweepInterval(Integer.MAX_VALUE);
    assertEquals(Arrays.asList("7"), policy.removed, "the sweeper still sweeps");
  }

  static final class Slot extends ComparableProviderChunk
  {
    final int start;
    Slot(PrimaryKey range, int start) { super(range); this.start = start; }
    protected int _compareTo(Object o) { return Integer.compare(start, ((Slot) o).start); }
    protected int _bytes() { return 8; }
    public int getPriority() { return start; }
    public boolean isModifiable() { return true; }
  }

  static Slot at(int start) { return new Slot(null, start); }

  static List<String> ids(PrimaryKey[] keys) { List<String> l = new ArrayList<>(); for (PrimaryKey k : keys) l.add(k.toString()); return l; }

  @Test
  void sortedCacheAnswersRangeQueriesAndItsSweepEvictsTheLowestPriorities() throws Exception
  {
    // the policy reads slot starts from the table and ranks chunks by them
    RowPolicy policy = new RowPolicy()
    {
      public void fetchChunk(PolicyAttache pa, User u, PrimaryKey k, Object chunkKey)
      {
        fetched.add(((Key) k).id);
        ChunkWrapper w = new ComparableChunkWrapper();
        w.setChunk(new Slot(LINE_A, Integer.parseInt(table.get(((Key) k).id))));
        pa.putChunkWrapper(u, k, chunkKey, w);
        w.getLock().releaseExclusive();
      }
      public ChunkPolicy getChunkPolicy(Object chunkKey) { return this; }
      public long getPolicyProducedPriority(ChunkWrapper cw) { return ((Slot) cw._chunk).start; }
    };
    ComparableCache cache = new ComparableCache(16, 2, false);
    Hashtable policies = new Hashtable(), sorting = new Hashtable();
    policies.put(CUSTOMER, policy);
    // asked past the end of a range, the sorting policy marks the end with a maximum sentinel
    List<String> askedForMore = new ArrayList<>();
    sorting.put(LINE, new SortedPolicy()
    {
      public boolean fetchSortInformation(PolicyAttache pa, User u, PrimaryKey k, PrimaryKey range, boolean forward)
      {
        askedForMore.add(k.toString());
        ComparableSentinelChunkWrapper w = new ComparableSentinelChunkWrapper();
        w.setChunk(new MaximumSentinelComparableChunk(range, 99));
        ((ComparablePolicyAttache) pa).putRangeSentinel(u, range, MaximumSentinelComparableChunk.KEY, w);
        w.getLock().releaseExclusive();
        return true;
      }
      public boolean fetchSortBoundary(PolicyAttache pa, User u, PrimaryKey k, boolean first) { return false; }
    });
    ChunkPolicy sentinelPolicy = new RowPolicy()
    {
      public long getPolicyProducedPriority(ChunkWrapper cw) { return ((RangeSentinelComparableChunk) cw._chunk).getPriority(); }
      public void processRemovedChunk(PolicyAttache pa, PrimaryKey k, ChunkWrapper cw) { policy.removed.add("end of range"); }
    };
    Hashtable sentinels = new Hashtable();
    sentinels.put(LINE, new ComparableSentinelPolicy()
    {
      public ChunkPolicy getMinimumSentinelPolicy() { return sentinelPolicy; }
      public ChunkPolicy getMaximumSentinelPolicy() { return sentinelPolicy; }
      public ChunkPolicy getDefaultSentinelPolicy() { return sentinelPolicy; }
    });
    cache.setPolicies(policies);
    cache.setSentinelPolicies(sentinels);
    cache.setSortingPolicies(sorting);
    for (int start : new int[] { 30, 10, 50, 20, 40 })
    {
      policy.table.put("J" + start, String.valueOf(start));
      Key k = job("J" + start);
      cache.releaseChunkForRead(CLERK, k, cache.getChunkForRead(CLERK, k, ComparableProviderChunk.KEY));
    }

    assertEquals(Arrays.asList("J20", "J30", "J40"),
                 ids(cache.getPrimaryKeysInRange(CLERK, LINE_A, new oracle.apps.fnd.util.Comparable[] { at(15), at(40) })));
    assertThrows(IllegalArgumentException.class, () -> cache.getPrimaryKeysInRange(CLERK, LINE_A, at(15)));
    assertEquals(job("J30"), cache.getNextPrimaryKey(CLERK, job("J20")));
    assertEquals(job("J10"), cache.getPreviousPrimaryKey(CLERK, job("J20")));
    assertNull(cache.getNextPrimaryKey(CLERK, job("J50")));
    assertNull(cache.getNextPrimaryKey(CLERK, job("J50")));
    assertEquals(Arrays.asList("J50"), askedForMore, "the end of a range is asked for once");
    assertEquals(job("J50"), cache.getLastPrimaryKey(CLERK, LINE_A));
    assertEquals(job("J10"), cache.getFirstPrimaryKey(CLERK, LINE_A));
    assertEquals(LINE_A, cache.getRangeKey(CLERK, job("J40")));
    PrimaryKey[][] block = cache.getPrimaryKeysInBlock(CLERK, LINE_A, at(30), 1, 2);
    assertEquals(Arrays.asList("J20"), ids(block[0]));
    assertEquals(Arrays.asList("J30", "J40"), ids(block[1]));

    // a chunk written back with a new start moves in its range; an update needs the write lock
    Chunk held = cache.getChunkForWrite(CLERK, job("J20"), ComparableProviderChunk.KEY);
    cache.updateChunk(CLERK, job("J20"), new Slot(LINE_A, 45));
    assertThrows(IllegalMonitorStateException.class,
                 () -> cache.updateChunk(CLERK, job("J20"), held), "no update without the write lock");
    assertEquals(job("J50"), cache.getNextPrimaryKey(CLERK, job("J20")));

    cache.setRoughMaximumSize(cache.bytes() - 1);
    cache.setSafeLine(0f);
    cache._sweep(0);
    assertEquals(Arrays.asList("J10", "J30"), policy.removed, "the two lowest priorities go, lowest first");
    assertTrue(cache.bytes() < cache.getRoughMaximumSize());
    assertEquals(Arrays.asList("J40", "J20", "J50"),
                 ids(cache.getPrimaryKeysInRange(CLERK, LINE_A, new oracle.apps.fnd.util.Comparable[] { at(0), at(99) })));
    assertEquals(job("J40"), cache.getNextPrimaryKey(CLERK, job("J10")), "an evicted key is read again on demand");
    assertEquals(Arrays.asList("J30", "J10", "J50", "J20", "J40", "J10"), policy.fetched);
    assertThrows(IllegalArgumentException.class, () -> cache.setSafeLine(1.5f));
  }

  // ---- ordered ranges, as the scheduling applets stack their caches ----

  static final class Job extends OrderingChunk
  {
    final int start;
    Job(PrimaryKey key, PrimaryKey range, int start) { super(key, range); this.start = start; }
    protected int _compareTo(Object o) { return Integer.compare(start, ((Job) o).start); }
    public boolean isModifiable() { return true; }
  }

  static final Key LINE_A = new Key(LINE, "A"), LINE_B = new Key(LINE, "B");

  static Key job(String id) { return new Key(CUSTOMER, id); }

  static List<String> keys(OrderProviderIterator it) throws ReferenceException
  {
    List<String> out = new ArrayList<>();
    if (it.isEmpty())
      return out;
    out.add(String.valueOf(it.getPrimaryKey()));
    while (it.hasNext())
    {
      it.next();
      out.add(String.valueOf(it.getPrimaryKey()));
    }
    return out;
  }

  static OrderingChunkOrderProvider provider()
  {
    return new OrderingChunkOrderProvider(
      new LockingRandomlyAccessable.DelegateLockingRandomlyAccessable(
        new MarkingRandomAccessCache(new LocalRandomAccessCache())), CLERK);
  }

  @Test
  void rangesKeepTheirChunksInOrderAndABlockIsDiscoveredAroundAPoint() throws Exception
  {
    OrderingChunkOrderProvider provider = provider();
    LockingRandomlyAccessable cache = provider.createWrappedRandomAccessable();
    cache.putChunk(CLERK, new MinimumOrderingChunk(new MinimumOrderingChunk.MinimumElementPrimaryKey(LINE_A), LINE_A));
    for (int start : new int[] { 30, 10, 50, 20, 40 })
      cache.putChunk(CLERK, new Job(job("J" + start), LINE_A, start));
    cache.putChunk(CLERK, new Job(job("K1"), LINE_B, 5));

    OrderProviderIterator it = new OrderProviderIterator(provider, LINE_A);
    it.reset(true);
    it.next();
    assertEquals(Arrays.asList("J10", "J20", "J30", "J40", "J50"), keys(it));
    assertEquals(LINE_A, provider.getRange(job("J20")));
    assertEquals(job("J30"), provider.findGreaterThanOrEqualTo(LINE_A, new Job(null, null, 25)));
    assertNull(provider.findGreaterThanOrEqualTo(LINE_A, new Job(null, null, 51)));

    // a changed chunk moves, a removed one leaves its range, an emptied range is gone
    cache.putChunk(CLERK, new Job(job("J20"), LINE_A, 45));
    cache.removeChunk(CLERK, job("J30"), OrderingChunk.KEY);
    it.resetAround(new Job(null, null, 11));
    assertEquals(Arrays.asList("J40", "J20", "J50"), keys(it));
    cache.removeChunk(CLERK, job("K1"), OrderingChunk.KEY);
    assertTrue(new OrderProviderIterator(provider, LINE_B).isEmpty());
    assertThrows(ReferenceException.class, () -> provider.getNextElementInRange(job("K1")));

    // the host's discoverer answers a block subset: one before the centre, two from it on
    Discoverer discoverer = (user, filter, subset, extent, missing) -> {
      BlockCachingSubset block = (BlockCachingSubset) subset;
      OrderProviderIterator at = new OrderProviderIterator(provider, LINE_A);
      at.resetAround((oracle.apps.fnd.util.Comparable) block.getCenter());
      for (int i = 0; i < block.getBeforeSize() && at.hasPrevious(); i++)
        at.previous();
      extent.addElement(at.getPrimaryKey());
      for (int i = 1; i < block.getBeforeSize() + block.getAfterSize() && at.hasNext(); i++)
      {
        at.next();
        extent.addElement(at.getPrimaryKey());
      }
      return at.hasNext() ? Discoverer.INCOMPLETE : Discoverer.ENDING_COMPLETE;
    };
    Vector extent = new Vector();
    assertEquals(Discoverer.ENDING_COMPLETE,
                 discoverer.discover(CLERK, null, new BlockCachingSubset(1, 2, new Job(null, null, 42)), extent, new Vector()));
    assertEquals(Arrays.asList(job("J40"), job("J20"), job("J50")), extent);
  }

  // ---- a template walk: a loop over a range's elements, then out ----

  static final class Element extends MaterialTemplateNode
  {
    Element(Graph graph) { super(1, graph, null); }
    public Object getTemplatedData(TemplateWalker walker)
    {
      return "row " + ((TemplateSubgraph) getGraph()).getDataIterator(walker).getPrimaryKey();
    }
  }

  static List<Object> walk(NodePromise walker) throws ReferenceException
  {
    List<Object> seen = new ArrayList<>();
    seen.add(walker.getData());
    while (walker.getDegree() > 0)
    {
      assertTrue(walker.isNodePresentOnEdge(0));
      walker = walker.moveToNode(0);
      seen.add(walker.getData());
    }
    return seen;
  }

  @Test
  void templateWalkerLoopsOverTheRangeAndLeavesThroughTheDefaultExit() throws Exception
  {
    OrderingChunkOrderProvider provider = provider();
    LockingRandomlyAccessable cache = provider.createWrappedRandomAccessable();
    for (int start : new int[] { 3, 1, 2 })
      cache.putChunk(CLERK, new Job(job("J" + start), LINE_A, start));

    final List<NodePromise> sources = new ArrayList<>();
    Graph template = () -> java.util.Collections.enumeration(sources);
    final PrimaryKey[] range = { LINE_A };
    MaterialTemplateSubgraph rows = new MaterialTemplateSubgraph(template)
    {
      public DataIterator createDataIterator(TemplateWalker w) { return new OrderProviderIterator(provider, range[0]); }
    };
    MaterialTemplateNode start = new MaterialTemplateNode(1, template, "start");
    MaterialTemplateNode end = new MaterialTemplateNode(0, template, "end");
    MaterialTemplateNode none = new MaterialTemplateNode(0, rows, "no rows");
    // as the scheduling applets build theirs: an empty range shows its own node, else exit, clear
    // and step into the range
    EmptyGraphConditionalNode ifEmpty = new EmptyGraphConditionalNode(rows);
    ExitNode exit = new ExitNode(rows);
    ClearNode clear = new ClearNode(rows);
    NextNode next = new NextNode(rows);
    Element element = new Element(rows);
    start.setEdge(0, ifEmpty);
    ifEmpty.setAffirmativeExitNode(none);
    ifEmpty.setDefaultExitNode(exit);
    exit.setDefaultExitNode(clear);
    clear.setDefaultExitNode(next);
    element.setEdge(0, next);
    next.setStartOfNextUnit(element);
    next.setDefaultExitNode(end);
    sources.add(start);

    NodePromise walker = (NodePromise) new TemplateWalkerGraph(template).getSources().nextElement();
    assertEquals(Arrays.asList("start", "row J1", "row J2", "row J3", "end"), walk(walker));
    assertNull(((TemplateWalker) walker).getDataIterator(rows).getPrimaryKey(), "leaving the loop drops its iterator");
    range[0] = LINE_B;
    assertEquals(Arrays.asList("start", "no rows"), walk((NodePromise) new TemplateWalkerGraph(template).getSources().nextElement()));
    range[0] = LINE_A;

    // the walkers the applets start: a copy is an equal view that then moves on its own
    NodePromise here = start.getTemplatedNode(new HashableTemplateWalker(new TemplateWalkerGraph(template), start, null));
    here = here.moveToNode(0).moveToNode(0);
    NodePromise copy = here.copy();
    assertEquals(here, copy);
    assertEquals(here.hashCode(), copy.hashCode());
    assertEquals("row J3", copy.moveToNode(0).getData());
    assertNotEquals(here, copy);
    assertEquals("row J2", here.getData());
  }
}
