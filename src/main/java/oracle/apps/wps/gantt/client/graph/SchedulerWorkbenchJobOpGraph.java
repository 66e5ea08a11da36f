package oracle.apps.wps.gantt.client.graph;

import java.util.Enumeration;

import oracle.apps.fnd.gantt.timeCanvas.LayoutObjectTopology;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.cache.LockingRandomlyAccessable;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.template.ClearNode;
import oracle.apps.fnd.promise.graph.template.EmptyGraphConditionalNode;
import oracle.apps.fnd.promise.graph.template.ExitNode;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.NextNode;
import oracle.apps.fnd.promise.graph.template.PreviousNode;
import oracle.apps.fnd.promise.graph.template.TemplateWalkerGraph;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.cache.CacheManager;
import oracle.apps.wps.gantt.client.cache.CacheSupport;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.common.cache.JobComparableChunk;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

/**
 * The graph which consists of one template for a flattened
 * tree of a job group, its member jobs and that jobs operations
 * through to the operation's setup.
 */
public class SchedulerWorkbenchJobOpGraph implements Graph
{
    /**
     * RCS header string; it is informational only and nothing in this class reads it.
     */
    public final static String RCS_ID = "$Header: SchedulerWorkbenchJobOpGraph.java 120.0 2005/05/24 17:59:33 appldev noship $";

    /**
     * Kept for the createStart overloads, which read the current sort order from its filter, and
     * exposed through getWorkbench.
     */
    private SchedulerWorkbench workbench;

    /**
     * Constructs and configures nodes comprizing graph definition.
     */
    public SchedulerWorkbenchJobOpGraph( SchedulerWorkbench workbench )
    {
        // Assigned before any subgraph is built, because the job, operation and resource subgraphs
        // all receive this workbench.
        this.workbench = workbench;

        // job group
        jobRootTemplateNode = new RootJobTemplateNode( this );
        
        // member jobs
        jobSubgraph = new JobTemplateSubgraph( this, workbench );
        // Job nodes belong to jobSubgraph, and operationSubgraph is created below as its child, so
        // the job subgraph must exist before the nodes that hang off it.
        jobObject = new JobTemplateNode( jobSubgraph );
        jobSentry = new JobSentryTemplateNode( jobSubgraph );

        // Previous and next iterator nodes move between sibling jobs; their end-of-unit and
        // start-of-unit targets are set further down.
        jobP = new PreviousNode( jobSubgraph );
        jobN = new NextNode( jobSubgraph );

        // EmptyGraphNode
        emptyGraphConditionalN = new EmptyGraphConditionalNode( jobSubgraph );
        // Shown through the affirmative exit of the conditional node; the default exit skips it
        // and goes through the exit and clear nodes to jobN.
        emptyGraphTemplateNode = new EmptyGraphTemplateNode( jobSubgraph );
        emptyGraphX = new ExitNode( jobSubgraph );
        emptyGraphC = new ClearNode( jobSubgraph );

        // walker over the job template
        TemplateWalkerGraph graph = new TemplateWalkerGraph( this );
        // The walker is created and then discarded; only its constructor's effect on the new
        // TemplateWalkerGraph is kept.
        new HashableTemplateWalker( graph, jobObject, null );
        
        // operations
        operationSubgraph = new OperationTemplateSubgraph( jobSubgraph, workbench );
        // Operation nodes sit in a subgraph nested under the job subgraph, so each job owns its
        // own run of operations.
        operationObject = new OperationTemplateNode( operationSubgraph );
        operationSentry = new OperationSentryTemplateNode( operationSubgraph );

        operationP = new PreviousNode( operationSubgraph );
        operationN = new NextNode( operationSubgraph );
        operationX = new ExitNode( operationSubgraph );

        // resources
        opResourceSubgraph = new OpResourceTemplateSubgraph( operationSubgraph, workbench );
        // Resource nodes nest one more level, under the operation subgraph.
        opResourceObject = new OpResourceTemplateNode( opResourceSubgraph );

        opResourceP = new PreviousNode( opResourceSubgraph );
        opResourceN = new NextNode( opResourceSubgraph );
        opResourceX = new ExitNode( opResourceSubgraph );
        
        // The after and before conditionals each pick a normal path or a to-resource path, and so
        // choose between SetupLinkTemplateNode and SetupToResourceLinkTemplateNode.
        setupAfter = new ConditionalSetupLinkAfterNode( opResourceSubgraph );
        setupBefore =  new ConditionalSetupLinkBeforeNode( opResourceSubgraph ); 
        setupN = new NextNode( opResourceSubgraph );
        // Two separate previous nodes are needed because each one has its own end-of-unit target,
        // either the normal sentry or the to-resource sentry.
        setupPNormal = new PreviousNode( opResourceSubgraph );
        setupPToResource = new PreviousNode( opResourceSubgraph );

        // There are four separate sentry instances, one for each combination of after or before
        // with normal or to-resource. Each instance gets its own edges below.
        setupAfterLinkSentry = new SetupLinkSentryTemplateNode( opResourceSubgraph );
        setupAfterToResourceLinkSentry = new SetupLinkSentryTemplateNode( opResourceSubgraph );
        setupBeforeLinkSentry = new SetupLinkSentryTemplateNode( opResourceSubgraph );
        setupBeforeToResourceLinkSentry = new SetupLinkSentryTemplateNode( opResourceSubgraph );

        // setupLink and setupToResourceLink are both reached from the after and the before
        // sentries, so each has one template shared by both directions.
        setupLink = new SetupLinkTemplateNode( opResourceSubgraph );
        setupToResourceLink = new SetupToResourceLinkTemplateNode( opResourceSubgraph );
        
        // job group template edges
        jobRootTemplateNode.setEdge(0, null );
        // subgraph: the empty graph check
        jobRootTemplateNode.setEdge(1, emptyGraphConditionalN);
        // the job sentry
        jobRootTemplateNode.setEdge(2, jobSentry);
        // Edges 3 to 5 are cleared explicitly. The order 5 before 4 does not matter because each
        // call sets one index.
        jobRootTemplateNode.setEdge(3, null);
        jobRootTemplateNode.setEdge(5, null);
        jobRootTemplateNode.setEdge(4, null);
        
        // job template edges
        // the previous job template in group
        jobObject.setEdge(0, jobP );
        // the next job template in group
        jobObject.setEdge(1, jobN );
        // the job sentry
        jobObject.setEdge(2, jobSentry);
        // A job has no edges 3 to 5; it reaches its operations only through jobSentry, using edges
        // 2 and 3 of the sentry.
        jobObject.setEdge(3, null);
        jobObject.setEdge(5, null);
        jobObject.setEdge(4, null);
        
        // empty graph function template function graph edges
        emptyGraphConditionalN.setAffirmativeExitNode( emptyGraphTemplateNode );
        emptyGraphConditionalN.setDefaultExitNode( emptyGraphX );
        
        emptyGraphX.setDefaultExitNode( emptyGraphC );
        emptyGraphC.setDefaultExitNode( jobN );
        
        // the job group template
        emptyGraphTemplateNode.setEdge(0, jobRootTemplateNode );
        // The empty-graph placeholder links back only to the root. It has no siblings and no
        // sentry.
        emptyGraphTemplateNode.setEdge(1, null );
        emptyGraphTemplateNode.setEdge(2, null );
        emptyGraphTemplateNode.setEdge(3, null );
        emptyGraphTemplateNode.setEdge(5, null);
        emptyGraphTemplateNode.setEdge(4, null);


        // define the previous group node
        jobP.setDefaultExitNode( jobRootTemplateNode );
        // define the end-of-unit job template
        jobP.setEndOfPreviousUnit( jobObject );
        
        // define the next group node
        jobN.setDefaultExitNode( null ); // no exit for this node
        // define the start-of-unit job template
        jobN.setStartOfNextUnit( jobObject );

        // define the sentry node relationships
        jobSentry.setEdge(1, null);
        // Sentry edges in use: 4 is the owning object, 2 the first child (through next) and 3 the
        // last child (through previous).
        jobSentry.setEdge(0, null);
        // define the job object
        jobSentry.setEdge(4, jobObject);
        // define the first operation (entry)
        jobSentry.setEdge(2, operationN );
        // define the last operation (exit)
        jobSentry.setEdge(3, operationP );

        // ************* operation object edges
        // the previous operation
        operationObject.setEdge(0, operationP);
        // the next operation
        operationObject.setEdge(1, operationN);
        // the operation sentry
        operationObject.setEdge(2, operationSentry );
        // the operation exit
        operationObject.setEdge(3, operationX );
        
        // op sentry edges
        operationSentry.setEdge(1, null);
        // Same sentry layout as jobSentry, with the operation as owner and resources as children.
        operationSentry.setEdge(0, null);
        // define the operation object
        operationSentry.setEdge(4, operationObject);
        // define the first resource (entry)
        operationSentry.setEdge(2, opResourceN );        
        // define the last resource (exit)
        operationSentry.setEdge(3, opResourceP );

        // define the next operation node
        operationN.setDefaultExitNode( null );
        // define the start-of-unit operation template
        operationN.setStartOfNextUnit( operationObject );
        // define the previous operation node
        operationP.setDefaultExitNode( null );
        // define the end-of-unit operation template
        operationP.setEndOfPreviousUnit( operationObject );
        // Leaving an operation returns to the job sentry that owns it.
        operationX.setDefaultExitNode( jobSentry );

        // ************* operation resource object edges
        // the previous resource
        opResourceObject.setEdge(0, opResourceP);
        // the next resource
        opResourceObject.setEdge(1, opResourceN);
        // Resources have no sentry edge. Edges 4 and 5 carry the after and before setup branches
        // instead.
        opResourceObject.setEdge(2, null );
        // the resource exit
        opResourceObject.setEdge(3, opResourceX );
        // define the before setup child setup representation
        opResourceObject.setEdge(5, setupBefore);
        // define the after setup child setup representation
        opResourceObject.setEdge(4, setupAfter);        
        
        // define the next resource template node
        opResourceN.setDefaultExitNode( null );
        // define the start-of-unit resource template
        opResourceN.setStartOfNextUnit( opResourceObject );
        // define the prev resource template node
        opResourceP.setDefaultExitNode( null );
        // define the end-of-unit resource template
        opResourceP.setEndOfPreviousUnit( opResourceObject );
        // Leaving a resource returns to its operation sentry.
        opResourceX.setDefaultExitNode( operationSentry );

        // ************* setup conditional after node edges
        setupAfter.setNormalPath( setupAfterLinkSentry );
        // The after branch enters a link sentry whose edge 2 is the resource itself, so the link
        // starts at this resource.
        setupAfter.setToResourcePath( setupAfterToResourceLinkSentry );
        
        // define the link sentry relationships to the associated link object
        setupAfterLinkSentry.setEdge(1, null );
        setupAfterLinkSentry.setEdge(0, null );
        // Link sentry edge 3 is the link object and edge 2 is the endpoint node.
        setupAfterLinkSentry.setEdge(3, setupLink );
        setupAfterLinkSentry.setEdge(2, opResourceObject );

        setupAfterToResourceLinkSentry.setEdge(1, null );
        setupAfterToResourceLinkSentry.setEdge(0, null );
        // Same layout as the normal after sentry, but it uses the setup-to-resource link.
        setupAfterToResourceLinkSentry.setEdge(3, setupToResourceLink );
        setupAfterToResourceLinkSentry.setEdge(2, opResourceObject);
        
        // linkObject edges
        setupLink.setEdge(0, opResourceObject);
        // Link edge 0 is the resource end and edge 1 moves on through setupN to the next resource.
        setupLink.setEdge(1, setupN);

        setupToResourceLink.setEdge(0, opResourceObject);
        setupToResourceLink.setEdge(1, setupN);

        // SetupObject edges
        // define the next setup template node
        setupN.setStartOfNextUnit( opResourceObject );
        // Past the last resource there is no further node, so there is no link target.
        setupN.setDefaultExitNode( null );
        
        // ************* setup conditional before node edges
        setupBefore.setNormalPath( setupPNormal );
        // The before branch walks back through previous nodes, whose end-of-unit is a before link
        // sentry.
        setupBefore.setToResourcePath( setupPToResource );
                
        setupPNormal.setEndOfPreviousUnit( setupBeforeLinkSentry );
        setupPNormal.setDefaultExitNode( null );

        setupPToResource.setEndOfPreviousUnit( setupBeforeToResourceLinkSentry );
        setupPToResource.setDefaultExitNode( null );
                
        // link sentry nodes
        setupBeforeLinkSentry.setEdge(1, null );
        setupBeforeLinkSentry.setEdge(0, null );
        setupBeforeLinkSentry.setEdge(3, setupLink );
        // Before sentries use setupN as edge 2, so the link connects forward to the following
        // resource rather than back to this one.
        setupBeforeLinkSentry.setEdge(2, setupN );

        setupBeforeToResourceLinkSentry.setEdge(1, null );
        setupBeforeToResourceLinkSentry.setEdge(0, null );
        setupBeforeToResourceLinkSentry.setEdge(3, setupToResourceLink );
        setupBeforeToResourceLinkSentry.setEdge(2, setupN );       
    }

    /**
     * @return the starting node (root node) of the graph
     * @throws ReferenceException 
     */
    public LayoutObjectTopology createStart() throws ReferenceException
    {
        // Each call builds a new walker graph, so start nodes returned by separate calls share no
        // walker.
        TemplateWalkerGraph graph = new TemplateWalkerGraph( this );
        HashableTemplateWalker walker = new HashableTemplateWalker( graph, jobRootTemplateNode, null );
        
        // Starting from the root always gives the head of the graph, whatever the filter selects.
        LayoutObjectTopology layoutTN = (LayoutObjectTopology)jobRootTemplateNode.getTemplatedNode( walker );

        return layoutTN;
    }

    /**
     * @return the starting node of the graph at the given job, or the root
     *         node when no jobs are found
     * @throws ReferenceException 
     */
    public LayoutObjectTopology createStart(long start_id, long startTime) throws ReferenceException
    {
        // specify the job in which to locate the resource, order the new job
        JobComparableChunk graphStartJob = new JobComparableChunk( new JobPrimaryKey(start_id) );
        
        // init the props so the start position determiner isn't confused
        graphStartJob.initProperties( workbench.getFilter().getFilterCriteria().getSortOrder() );
        
        // Both calls use the same sort order, so that resetAround compares this probe chunk
        // consistently with the cached jobs.
        graphStartJob.setOrderStartingTime( startTime, workbench.getFilter().getFilterCriteria().getSortOrder() );

        TemplateWalkerGraph graph = new TemplateWalkerGraph( this );
        HashableTemplateWalker walker = new HashableTemplateWalker( graph, jobObject, null );

        // locate the job in the graph (so we can start any view at the click
        // point - this gives us the 'snapshot' position in order)
        JobDataIterator jobDIter =
            (JobDataIterator)walker.getDataIterator( jobSubgraph );
        // Positions the iterator at or around the probe job in sort order. An empty result means
        // the filter selects no jobs.
        jobDIter.resetAround( graphStartJob );
        // With no jobs, this method returns the root node instead of a job node.
        if (jobDIter.isEmpty())
        {
            HashableTemplateWalker rootWalker =
                new HashableTemplateWalker( graph,
                                            jobRootTemplateNode,
                                            null );
             return (LayoutObjectTopology)jobRootTemplateNode.getTemplatedNode( rootWalker );
        }

        // The cast requires the job template to produce a JobBrowserObject; any other type fails
        // with ClassCastException.
        LayoutObjectTopology layoutTN = (JobBrowserObject)jobObject.getTemplatedNode( walker );

        return layoutTN;
    }

    /**
     * Builds the start node from the cached properties of the job with this key. The chunk is
     * checked out only long enough to copy its properties.
     */
    public LayoutObjectTopology createStart(long entryPoint, CacheSupport cache_support)
        throws ReferenceException
    {
        Debug.println( "Initializing Gantt graph start from "+entryPoint );
        LockingRandomlyAccessable cache = cache_support.getCache();
        CacheManager cacheManager = cache_support.getCacheManager();
        
        // get the starting job on which to start this view computation (on which
        // the origin of the view will lie)
        JobPrimaryKey p_key = new JobPrimaryKey(entryPoint);
        // The first argument is true. The chunk is checked out for read and must be checked back
        // in below.
        JobComparableChunk startJob = (JobComparableChunk)cacheManager
                .checkoutChunkForRead( true,
                                       cache_support.getUser(),
                                       p_key,
                                       JobComparableChunk.KEY );

        // fetch the properties for this user and a job object
        Object[] jobProperties = startJob.getProperties();
        // Check-in happens before the iterator work. An exception thrown from getProperties would
        // skip this check-in.
        cache.checkinChunkForRead(cache_support.getUser(), startJob);

                                        
        // A fresh chunk carries the copied properties, so the checked-in cached chunk is never
        // held by the walker.
        JobComparableChunk graphStartJob = new JobComparableChunk( new JobPrimaryKey(entryPoint), jobProperties );
        TemplateWalkerGraph graph = new TemplateWalkerGraph( this );
        HashableTemplateWalker walker = new HashableTemplateWalker( graph, jobObject, null );

        // locate the job in the graph (so we can start any view at the click
        // point - this gives us the 'snapshot' position in order)
        JobDataIterator jobDIter = (JobDataIterator)walker.getDataIterator( jobSubgraph );
        jobDIter.resetAround( graphStartJob );
        
        // Same empty fallback as the other overloads: the root of the graph.
        if (jobDIter.isEmpty())
        {
            HashableTemplateWalker rootWalker = new HashableTemplateWalker( graph, jobRootTemplateNode, null );
            Debug.println( ".."+"no jobs found."+"  Resetting to head of graph (should be empty)." );
            Debug.println( "******************************************************" );
            return (LayoutObjectTopology)jobRootTemplateNode.getTemplatedNode( rootWalker );
        }
        
        Debug.println( ".."+"starting at "+jobDIter.getPrimaryKey() );
        Debug.println( "******************************************************" );
        
        LayoutObjectTopology layoutTN = (JobBrowserObject)jobObject.getTemplatedNode( walker );

        return layoutTN;
    }


    /**
     * Uses the caller's chunk directly as the probe, so the caller must already have set its
     * ordering properties.
     */
    public LayoutObjectTopology createStart(JobComparableChunk start_at )
        throws ReferenceException
    {
        TemplateWalkerGraph graph = new TemplateWalkerGraph( this );
        HashableTemplateWalker walker = new HashableTemplateWalker( graph, jobObject, null );

        // locate the job in the graph (so we can start any view at the click
        // point - this gives us the 'snapshot' position in order)
        JobDataIterator jobDIter =
            (JobDataIterator)walker.getDataIterator( jobSubgraph );
        jobDIter.resetAround( start_at );
        if (jobDIter.isEmpty())
        {
            HashableTemplateWalker rootWalker =
                new HashableTemplateWalker( graph,
                                            jobRootTemplateNode,
                                            null );
            Debug.println( ".."+"no jobs found."+
                           "  Resetting to head of graph (should be empty)." );
            Debug.println( "******************************************************" );
            return (LayoutObjectTopology)jobRootTemplateNode.getTemplatedNode( rootWalker );
        }

        Debug.println( ".."+"starting at "+jobDIter.getPrimaryKey() );
        Debug.println( "******************************************************" );
        
        LayoutObjectTopology layoutTN = (JobBrowserObject)jobObject.getTemplatedNode( walker );

        return layoutTN;
    }
    
     /**
      * This graph provides no source elements.
      */
    public Enumeration getSources()
    {
        // Returns null, not an empty enumeration; callers must check for null.
        return null;
    }

    public SchedulerWorkbench getWorkbench()
    {
        return workbench;
    }
    
    private RootJobTemplateNode jobRootTemplateNode;
    // empty graph template    
    private ClearNode emptyGraphC;
    // job template and iterator nodes
    private JobTemplateNode jobObject;
    private JobSentryTemplateNode jobSentry;
    private PreviousNode jobP;
    private NextNode jobN;
    private JobTemplateSubgraph jobSubgraph;
    private EmptyGraphTemplateNode emptyGraphTemplateNode;
    private EmptyGraphConditionalNode emptyGraphConditionalN;
    private ExitNode emptyGraphX;
    
    
    // operational nodes (which the job toplogy "owns"
    private OperationTemplateNode operationObject;
    private OperationSentryTemplateNode operationSentry;
    private PreviousNode operationP;
    private NextNode operationN;
    private ExitNode operationX;    
    private OperationTemplateSubgraph operationSubgraph;

    // links for operational links
    private SetupLinkSentryTemplateNode operationAfterLinkSentry;
    private SetupLinkSentryTemplateNode operationBeforeLinkSentry;
    
    // op resource nodes the operational topology "owns"
     private OpResourceTemplateNode opResourceObject;
     private PreviousNode opResourceP;
     private NextNode opResourceN;
     private ExitNode opResourceX;
     private OpResourceTemplateSubgraph opResourceSubgraph;
     
     // links and ancillar nodes of op resource (the job resource topology owns these
     // as well)
    private ConditionalSetupLinkAfterNode setupAfter;
    private ConditionalSetupLinkBeforeNode setupBefore;
    private NextNode setupN;
    private PreviousNode setupPNormal;
    private PreviousNode setupPToResource;

    private SetupLinkSentryTemplateNode setupAfterLinkSentry;
    private SetupLinkSentryTemplateNode setupAfterToResourceLinkSentry;
    private SetupLinkSentryTemplateNode setupBeforeLinkSentry;
    private SetupLinkSentryTemplateNode setupBeforeToResourceLinkSentry;

    private SetupLinkTemplateNode setupLink;
    private SetupToResourceLinkTemplateNode setupToResourceLink;
}
