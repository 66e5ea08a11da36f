/*
 * Converts recorded .mom files into Script objects: Convert registers static handlers with a
 * MomParser, and the parse callbacks build pages, web requests, frames and DOM events as the file
 * is walked. The callbacks share working state through static fields: parser_ScriptStart creates
 * s_currScript, parser_PageStart opens s_currPage, the request, event and cookie callbacks fill
 * that page, parser_PageEnd builds its frame state and appends it, and parser_ScriptEnd passes the
 * script to the transform subsystem. Batch runs ConvertProcess on a worker thread, which converts
 * each file to an .ets file and raises ScriptStart, ScriptDone and BatchDone. ExtractEvents reuses
 * the event conversion alone and collects the events in s_events. Nested handler classes bind
 * parser callbacks and the thread start to the static methods, and the Attrib classes register
 * type metadata by name.
 */
package Prilafen.DataObjects.Scripts;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.KeyValue;
import Prilafen.DataObjects.KeyValueCollection;
import Prilafen.DataObjects.Scripts.Web.Body;
import Prilafen.DataObjects.Scripts.Web.DomEvent;
import Prilafen.DataObjects.Scripts.Web.WebRequest;
import Prilafen.DataObjects.Scripts.Web.WebResponse;
import Prilafen.DataObjects.Tester;
import Prilafen.DataObjects.UIMessageEventArgs;
import Prilafen.DataObjects.UIMessageEventHandler;
import Prilafen.Utilities.Logger;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ClrInt32;
import system.Collections.ArrayList;
import system.Collections.CollectionBase;
import system.Collections.IEnumerator;
import system.IDisposable;
import system.IO.Path;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Threading.ThreadStart;
import system.Type;
import system.Xml.XPath.XPathException;
import system.Xml.XPath.XPathNavigator;
import system.Xml.XPath.XPathNodeIterator;

/**
 * Conversion members are static and instances carry no conversion state, so every conversion works
 * through the static fields below.
 */
public class ScriptUpgrader extends system.Object implements Cloneable, ITypeableImplementable {

    private static final String EXTENSION_MOM  = ".mom";
    private static final String EXTENSION_XML  = ".xml";
    /**
     * Appended to each output file name in ConvertProcess, so a recording named login.mom is
     * written as login.ets.
     */
    private static final String EXTENSION_ETS  = ".ets";
    /**
     * Query names and key passed to the searcher's ParseQueries in AttachFrame: the url is read
     * from a bframe query first and from a window query only when that gives nothing.
     */
    private static final String BFRAME_NAME    = "bframe";
    private static final String WINDOW_NAME    = "window";
    private static final String URL_KEY        = "url";
    /**
     * Event delegates, changed by the synchronized add_ and remove_ methods and invoked from the
     * batch worker thread; a null value means nobody is subscribed.
     */
    private static UIMessageEventHandler BatchDone;
    private static UIMessageEventHandler ScriptStart;
    private static UIMessageEventHandler ScriptDone;

    /**
     * Batch input: the files to convert, set by Batch and read by ConvertProcess on the worker
     * thread.
     */
    private static String[] s_filenames;
    /**
     * Script of the parse in progress, created by parser_ScriptStart, filled by the page callbacks
     * and returned by Convert after Parse.
     */
    private static Script s_currScript;
    /**
     * Page that receives requests, events and cookies; parser_ScriptStart sets it to null so the
     * first parser_PageStart of a script knows no previous page exists.
     */
    private static Page s_currPage;
    /**
     * Files still to convert: Batch sets it to the array length and ConvertProcess decrements it
     * after each file, so it reaches zero when the loop ends normally.
     */
    private static int s_numFiles;
    /**
     * Events gathered by OnExtractEvent while ExtractEvents(String) parses a file.
     */
    private static ArrayList s_events;
    private static Object s_mutex;
    /**
     * Directory prefix for the output files built in ConvertProcess; it is read again for every
     * file.
     */
    private static String s_outputDir;

    /**
     * The accessors synchronize on the class, so two subscribers cannot lose each other's change;
     * Delegate.Combine with a null list returns the added handler alone, and removing the last
     * handler leaves null.
     */
    public synchronized static void add_BatchDone(UIMessageEventHandler value) {
        BatchDone = (UIMessageEventHandler) system.Delegate.Combine(BatchDone, value);
    }

    public synchronized static void remove_BatchDone(UIMessageEventHandler value) {
        BatchDone = (UIMessageEventHandler) system.Delegate.Remove(BatchDone, value);
    }

    public synchronized static void add_ScriptStart(UIMessageEventHandler value) {
        ScriptStart = (UIMessageEventHandler) system.Delegate.Combine(ScriptStart, value);
    }

    public synchronized static void remove_ScriptStart(UIMessageEventHandler value) {
        ScriptStart = (UIMessageEventHandler) system.Delegate.Remove(ScriptStart, value);
    }

    public synchronized static void add_ScriptDone(UIMessageEventHandler value) {
        ScriptDone = (UIMessageEventHandler) system.Delegate.Combine(ScriptDone, value);
    }

    public synchronized static void remove_ScriptDone(UIMessageEventHandler value) {
        ScriptDone = (UIMessageEventHandler) system.Delegate.Remove(ScriptDone, value);
    }

    /**
     * Parses a file with an EventStart handler and no other callback, so only event nodes are
     * converted; no script or pages are built, and ConvertNPath resolves paths against whatever
     * s_currPage the last conversion left, or null before any conversion.
     */
    public static system.Collections.ArrayList ExtractEvents(String filename) {
        MomParser parser = null;
        ArrayList result = null;

        parser = newMomParser();
        parser.add_EventStart(newExtractEventHandler(
              null,
              0));
        // Replaced before Parse so OnExtractEvent appends to a new list and events from earlier
        // calls are not carried into this result.
        s_events = newArrayList();
        parser.Parse(filename);
        // s_events is created anew for each call, so it holds only the events of this file.
        result = s_events;

        return result;
    }

    /**
     * Called by ExtractEventHandler for each event node; converts the node with
     * ExtractEvents(XPathNavigator) and appends its zero, one or two events to s_events.
     */
    private static void OnExtractEvent(XPathNavigator eventNode) {
        ArrayList temp = null;

        // ExtractEvents creates the list before parsing. It is created here only if it is
        // missing.
        if (s_events == null) {
            // Covers a call that arrives with no list yet, so AddRange below always has a target.
            s_events = newArrayList();
        }

        temp = ExtractEvents(eventNode);
        // Events keep their order within a node, and nodes append in the order the parser reports
        // them.
        s_events.AddRange(temp);
    }

    /**
     * Parses filename with a handler for each parser callback and returns s_currScript as the
     * callbacks built it; a null outfile skips saving. The returned object stays valid after a
     * later Convert, because parser_ScriptStart then assigns a new Script to the field instead of
     * changing this one.
     */
    public static Script Convert(String filename, String outfile) {
        MomParser parser = null;
        Script result = null;

        // hook up the parser callbacks
        parser = newMomParser();
        // The null target and 0 are ignored by the handler constructors, which bind to the static
        // method resolved in each handler's class initializer.
        parser.add_EventStart(newEventStartHandler(
              null,
              0));
        parser.add_PageStart(newPageStartHandler(
              null,
              0));
        parser.add_PageEnd(newPageEndHandler(
              null,
              0));
        parser.add_ScriptEnd(newScriptEndHandler(
              null,
              0));
        parser.add_ScriptStart(newScriptStartHandler(
              null,
              0));
        parser.add_VarsStart(newVarsStartHandler(
              null,
              0));
        parser.add_RequestStart(newRequestStartHandler(
              null,
              0));
        parser.add_Cookie(newCookieHandler(
              null,
              0));
        // s_currScript is read after Parse returns; it is new only if the file triggered
        // parser_ScriptStart, otherwise it keeps its earlier value.
        parser.Parse(filename);

        // save script if necessary
        if (outfile != null) {
            // The same script object is saved and returned, including whatever parser_ScriptEnd's
            // transform changed if it ran during Parse.
            s_currScript.Save(outfile);
        }

        result = s_currScript;
        return result;
    }

    /**
     * Stores the batch inputs in static fields and starts ConvertProcess on a new thread,
     * returning at once; callers learn of progress only through the ScriptStart, ScriptDone and
     * BatchDone events. ConvertProcess copies the file array when it starts but reads s_outputDir
     * for every file.
     */
    public static void Batch(String[] filenames, String outputDir) {
        system.Threading.Thread worker = null;

        s_filenames = filenames;
        s_outputDir = outputDir;
        // A null filenames array throws NullPointerException here, before any thread is created.
        s_numFiles = s_filenames.length;
        s_mutex = ObjectStaticWrapper.ObjectCtor();

        // The thread runs ConvertProcessStart.Invoke, which calls ConvertProcess.
        worker = newThread(newConvertProcessStart(
           null,
           0));
        worker.set_Priority(4);
        // Start returns immediately; the conversion loop and the events it raises run on the
        // worker thread, so subscribers are called off the caller's thread.
        worker.Start();
    }

    //***********************************************************************
    //* Helper Methods
    //***********************************************************************

    // insert a direct navigation event at the position of the first request
    private static void AddDirectNav(Page page) {
        // Finds the first Request among the page's actions and inserts a DirectNavigationEvent
        // carrying that request's url at the request's Index. When the page has no request, or the
        // first request's url is the empty string, nothing is inserted. parser_RequestStart calls
        // this after adding a request when isNonUi is set, so the navigation is tied to the page's
        // first request, which need not be the request just added.
        DirectNavigationEvent dirNav = null;
        String url = null;
        int index = 0;
        Object unused;
        IEnumerator iterator = null;
        IDisposable disposable = null;

        dirNav = newDirectNavigationEvent();
        url = "";
        // index is read only when url was taken from a request and is non-empty, so the starting
        // -1 never reaches Insert.
        index = -1;

        iterator = page.get_Actions().GetEnumerator();
        try {
            while (iterator.MoveNext()) {
                Action a = (Action) iterator.get_Current();
                {
                    // get url and index from first request
                    Action action = a;
                    Request req = (!(action instanceof Request)) ? null : (Request) action;
                    if (req != null) {
                        url = req.get_Uri().get_Value();
                        index = (a).get_Index();
                        // Only the first request counts; later requests never get a direct
                        // navigation from this method.
                        break;
                    }
                }
            }
        }
        finally {
            // Disposes the enumerator when it implements IDisposable, whether the loop breaks,
            // ends or throws; each IEnumerator loop in this class closes the same way.
            IEnumerator enumerator = iterator;
            disposable = !(enumerator instanceof IDisposable) ? null : (IDisposable) enumerator;
            if (disposable != null) {
                disposable.Dispose();
            }
        }

        if (StringStaticWrapper.op_Inequality(url, StringStaticWrapper.Empty)) {
            dirNav.set_Url(newProperty(url));
            page.get_Actions().Insert(index, dirNav);
        }
    }

    // links child frames to their requests and builds the page state
    private static void BuildState(Page page) {
        // Runs at page end in two passes. First it links frames across requests: for each request
        // whose frame has children, every child is matched by url to a request of the page, takes
        // a copy of that request's frame data, and then replaces that frame on the request, so
        // parent and request share one Frame object. Second, when the page has no state yet, the
        // top-level frames of its requests are collected into a new FrameCollection that becomes
        // the page's first state.
        Object unused;
        Object object2;
        Object object3;
        Object object4;        
        Object object5;        
        IEnumerator e = null;
        IEnumerator f = null;
        IDisposable disposable = null;

        IDisposable disposable2 = null;        
        IEnumerator e2 = null;
        IDisposable disposable3 = null;        
        
        // connect parent/child frames
        e2 = page.get_Actions().get_Requests().GetEnumerator();
        try {
            while (e2.MoveNext()) {
                Request r = (Request) e2.get_Current();
                if (((Action) r).get_Frame() != null) {
                    // got a parent frame, now check if we have children
                    f = ((Action) r).get_Frame().get_Children().GetEnumerator();
                    try {
                        while (f.MoveNext()) {
                            // got a child, find corresponding request to get frame
                            Frame child = (Frame) f.get_Current();
                            // Find looks the child's url up among all requests of the page; a
                            // child whose url matches no request keeps its own data and stays
                            // unlinked.
                            WebRequest data = (WebRequest) (((Action) r).get_Page().get_Actions()
                                .get_Requests().Find(child.get_Url()));
                            // Copy must come before set_Frame, because afterwards the request's
                            // frame is the child itself and the request's recorded frame data
                            // could no longer be copied.
                            if (data != null) {
                                // copy frame data to child
                                child.Copy(((Action) data).get_Frame());
                                // insert into child requests
                                ((Action) data).set_Frame(child);
                            }
                        }
                    }
                    finally {
                        IEnumerator enumerator = f;
                        disposable = !(enumerator instanceof IDisposable) ? null : (IDisposable) enumerator;
                        if (disposable != null) {
                            disposable.Dispose();
                        }
                    }                    
                }
            }
        }
        finally {
            IEnumerator enumerator = e2;
            disposable2 = !(enumerator instanceof IDisposable) ? null : (IDisposable) enumerator;
            if (disposable2 != null) {
                disposable2.Dispose();
            }
        }
        
        // only build a state if the page has none yet
        if (page.get_States().get_Count() == 0) {
            // parser_PageStart gives every page after the first of a script a reference state, and
            // ConnectRequest adds a state for a response of code type 3, so this branch builds a
            // state only for a page that has neither.
            FrameCollection state = newFrameCollection();

            e = page.get_Actions().get_Requests().GetEnumerator();
            try {
                // copy top level parent frames
                while (e.MoveNext()) {
                    Request r = (Request) e.get_Current();
                    // Only top-level frames go into the state, and children are reached through
                    // them. Requests without a frame are skipped.
                    if ((((Action) r).get_Frame() != null) &&
                            (((Action) r).get_Frame().get_Parent$LPrilafen_DataObjects_Scripts_Frame$$$Frame$$ () == null)) {
                        // Example: a top-level frame holding two child frames adds one entry, and
                        // the children are reached through it.
                        state.Add(((Action) r).get_Frame());
                    }
                }
            }
            finally {
                IEnumerator enumerator = e;
                disposable3 = !(enumerator instanceof IDisposable) ? null : (IDisposable) enumerator;
                if (disposable3 != null) {
                    disposable3.Dispose();
                }
            }

            // set frame collection in page state
            page.get_States().Add(state);
        }
    }

    /**
     * Converts one recorded event node into script events. Only nodes of type DHTML produce
     * anything; other types yield an empty list. A change event first yields a DomSetDataEvent
     * that sets VALUE from the pre attribute, and each DHTML node then yields one DomEvent with
     * coordinates, delays, a DOM path and its automatic flag. Paths are converted against
     * s_currPage, so window and frame urls come from that page's last state.
     */
    private static ArrayList ExtractEvents(XPathNavigator currNode) {
        ArrayList events = null;
        Object unused;
        Object unused2;
        Object unused3;
        Object unused4;
        ArrayList result = null;
        String eventTypeValue = null;

        events = newArrayList();
        // we only handle DHTML events
        if (StringStaticWrapper.op_Equality(currNode.GetAttribute(
           "type", ""), "DHTML")) {
            // Lower-casing lets the change test and IsAutomaticEvent compare against lower-case
            // literals only, so CHANGE and change behave the same.
            String eventType = StringStaticWrapper.ToLower(currNode.
               GetAttribute("eventType", ""));
            DomPath currPath = newDomPath();

           // check if a setData event needs to be created
            eventTypeValue = eventType;
            if (eventType != null) {
                // IsInterned returns the pooled instance for a string equal to a pooled one and
                // null otherwise; the literal change is pooled, so the reference comparison below
                // holds exactly when the lower-cased type equals change.
                eventTypeValue = StringStaticWrapper.IsInterned(
                    eventTypeValue);
                if (eventTypeValue == "change") {
                    DomSetDataEvent dataEvent = newDomSetDataEvent();
                    ((SetDataEvent) dataEvent).set_Data(newProperty(currNode
                        .GetAttribute("pre", "")));
                    dataEvent.set_AttributeName(
                        "VALUE");
                    // The path of the first path child is computed once here and reused by the
                    // DomEvent below, so both events of a change address the same element.
                    currPath = ConvertNPath(
                        s_currPage,
                        currNode.SelectChildren(
                        "path", ""));
                    dataEvent.set_Path(currPath);
                    events.Add(dataEvent);
                }
            }

            // create the DOM event itself
            DomEvent e1 = newDomEvent();
            ((Event) e1).set_Name(newProperty(eventType));
            e1.set_X(newProperty(currNode.GetAttribute(
                "x", "")));
            e1.set_Y(newProperty(currNode.GetAttribute(
                "y", "")));
            ((Action) e1).set_Delay(system.Convert.ToDouble(currNode.
                GetAttribute("delay", "")));
            ((Action) e1).set_DelayModifier(system.Convert.ToDouble(currNode.
                GetAttribute("extraDelay", "")));

            // For a change event currPath already holds a query and is reused; otherwise it is
            // still the empty DomPath from newDomPath and the path is converted here. ConvertNPath
            // returns null when the node has no path child.
            if ((currPath.get_Queries() != null) && 
                    (((CollectionBase) currPath.get_Queries()).get_Count() > 0)) {
                e1.set_DomPath(currPath);
            }
            else {
                e1.set_DomPath(ConvertNPath(
                   s_currPage,
                   currNode.SelectChildren(
                   "path", "")));
            }
            ((Action) e1).set_Automatic(IsAutomaticEvent(eventType));
            events.Add(e1);
        }
        result = events;

        return result;
    }

    /**
     * Gives a DomEvent or DomSetDataEvent a frame: the searcher reads a url from the path's bframe
     * query, else from its window query, and the first frame matching that url across the page's
     * states is attached. Any other event type returns at once and gets no frame. When nothing
     * matches, including when the path is null, a debug message is logged and the first frame of
     * the page's last state is used if the page and that state exist.
     */
    private static void AttachFrame(Event e) {
        DomPath path = null;
        Object unused;
        Object unused2;
        Object unused3;
        IEnumerator iterator = null;
        IDisposable disposable = null;
        Frame matchFrame;

        //*****************************************************************
        //* Extract URL and attach frame to event
        //*****************************************************************
        path = null;
        Event event = e;
        if (((event instanceof DomEvent) ? ((DomEvent) event) : null) != null) {
            path = ((DomEvent) e).get_DomPath();
        }
        else if (((event instanceof DomSetDataEvent) ? ((DomSetDataEvent) event) : null) != null) {
            path = ((DomSetDataEvent) e).get_Path();
        }
        else {
            return;
        }
        if (path != null) {
            String url = Tester.get_Service().get_Searcher().ParseQueries(path,
               BFRAME_NAME, URL_KEY);
            if ((url == null) || (StringStaticWrapper.op_Equality(url, StringStaticWrapper.Empty))) {
                url = Tester.get_Service().get_Searcher().ParseQueries(
                   path, WINDOW_NAME, URL_KEY);
            }

            // got a url, search for corresponding frame
            if ((url != null) && (StringStaticWrapper.op_Inequality(url, StringStaticWrapper.Empty))) {
                // States are searched in the order they were added, so an earlier state wins when
                // several hold a frame with this url.
                iterator = ((CollectionBase) ((Action) e).get_Page()
                   .get_States()).GetEnumerator();

                try {
                    while (iterator.MoveNext()) {
                        FrameCollection state = (FrameCollection) iterator
                           .get_Current();
                        matchFrame = state.Find(url, true);
                        if (matchFrame != null) {
                            ((Action) e).set_Frame(matchFrame);
                            break;
                        }
                    }
                }
                finally {
                    IEnumerator enumerator = iterator;
                    disposable = !(enumerator instanceof IDisposable) ? null : (IDisposable) enumerator;
                    if (disposable != null) {
                        disposable.Dispose();
                    }
                }
            }
        }
        //*****************************************************************
        //* Couldnt find a frame, check if previous frame exists
        //*****************************************************************
        if (((Action) e).get_Frame() == null) {
            // Logged only when both lookups leave the event without a frame; the fallback below
            // can still leave it null when the page or its last state is missing.
            Logger.Debug(65536, StringStaticWrapper.Concat(
               "AttachFrame(): Could not find frame for event ",
               e.get_Name().get_Value()), new Object[0]);

            if ((((Action) e).get_Page() != null) && 
                    (((Action) e).get_Page().get_LastState() != null)) {
                ((Action) e).set_Frame(((Action) e).get_Page().get_LastState()
                   .get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(0));
            }
        }
    }

    /**
     * Helper method to determine if event is automatic or manual.
     * Submit, load and readystatechanged events are automatic.
     */
    private static boolean IsAutomaticEvent(String eventType) {
        // Traced: submit fails the first inequality, so the conditional yields true; click passes
        // both inequalities and falls through to the readystatechanged comparison, which is false;
        // readystatechanged yields true. Matching is case-sensitive, which is why ExtractEvents
        // lower-cases the type first.
        boolean result = false;

        result = !(StringStaticWrapper.op_Equality(
            eventType, "submit")) && 
            !(StringStaticWrapper.op_Equality(eventType, "load")) 
                ? StringStaticWrapper.op_Equality(
            eventType, "readystatechanged") 
                : true;
        return result;
    }

    /**
     * Helper method to add a frame when creating a web request.
     */
    private static void ConnectRequest(WebRequest request, XPathNavigator currNav,
       XPathNodeIterator snapNodes) {
        // Fills the request's response body and gives the request a frame. For a response of code
        // type 3 it only creates a frame and a new page state holding it. Otherwise the body comes
        // from the node's content attribute or, when that is empty, from the snapshot HTML of the
        // root frame or of the iframe whose title equals HtmlID; the body is parsed into a DOM,
        // and an existing frame of the last state with the target name, or its first frame for an
        // empty target, takes over the new contents.
        XPathNodeIterator htmlNodes = null;
        Object unused;
        String data = null;
        Object unused2;
        Frame frame = null;
        IDomElement elt = null;
        Frame attachFrame = null;

        //*****************************************************************
        //* Transfer response and create corresponding frame
        //*****************************************************************
        htmlNodes = null;
        if (request.get_Response$LPrilafen_DataObjects_Scripts_Web_WebResponse$$$WebRequest$$()
           .get_CodeType() == 3) {
            // redirect responses get a frame of their own in a new state
            Frame redirectFrame = newFrame();
            redirectFrame.set_Url(((Request) request).get_Uri().get_Value());
            redirectFrame.set_Name(request.get_TargetFrame());
            redirectFrame.set_ContentType(((Request) request).get_ContentType());
            ((Action) request).set_Frame(redirectFrame);
            ((Action) request).get_Page().get_States().Add(newFrameCollection(
                ((Action) request).get_Frame(), false));
        }
        else {
            // parse response body
            data = currNav.GetAttribute("content", "");
            // GetAttribute returns the empty string for a missing attribute, so an absent content
            // and an empty one both fall back to the snapshot.
            if ((data == null) || 
                    (StringStaticWrapper.op_Equality(data, StringStaticWrapper.Empty))) {
                // check if this is the root frame
                if (StringStaticWrapper.op_Equality(snapNodes.get_Current()
                   .GetAttribute("title", ""), currNav.GetAttribute("HtmlID", ""))) {
                    // snapNodes.get_Current() is read without MoveNext, so the caller must pass an
                    // iterator already positioned on the snapshot; the root's HTML is selected
                    // relative to it.
                    htmlNodes = snapNodes.get_Current().Select(
                        "yable/HTML");
                }
                else {
                    // iframe
                    String id = currNav.GetAttribute("HtmlID", "");
                    // An iframe without HtmlID cannot be located, so the method returns with no
                    // body and no frame for this request.
                    if ((id == null) || 
                            !(StringStaticWrapper.op_Inequality(id, StringStaticWrapper.Empty))) {
                        return;
                    }

                    try {
                        // XPathLiteral quotes the id so ids containing quotes still form a valid
                        // expression; an XPathException still ends the method without a body or
                        // frame.
                        htmlNodes = snapNodes.get_Current().Select(
                           StringStaticWrapper.Concat(
                           "//yable/Frame[@title=", XPathLiteral(id), "]/yable/HTML"));
                    }
                    catch (XPathException e) {
                        return;
                    }
                }

                // read the html from the snapshot to initialize the contents
                if (htmlNodes.MoveNext()) {
                    // Only the first match is used; with no match data stays the empty string read
                    // from content, and the body is built from that.
                    data = htmlNodes.get_Current().GetAttribute(
                       "text", "");
                }
            }

            // The body is stored first because ParseHtml below reads the text back through
            // get_Body().get_Data().
            request.get_Response$LPrilafen_DataObjects_Scripts_Web_WebResponse$$$WebRequest$$()
                   .set_Body(newBody(data));

            // create frame for the request and connect response to frame
            frame = newFrame();
            frame.set_Url(((Request) request).get_Uri().get_Value());
            frame.set_Name(request.get_TargetFrame());
            frame.set_ContentType(((Request) request).get_ContentType());
            ((Action) request).set_Frame(frame);
            // Frame and request refer to each other, so later code can reach the request from the
            // frame.
            frame.set_Request(request);

            // parse html into dom
            elt = Tester.get_Service().get_Dom().ParseHtml(
               request.get_Response$LPrilafen_DataObjects_Scripts_Web_WebResponse$$$WebRequest$$()
               .get_Body().get_Data(), frame.get_Url());
            // ParseBody receives the element tree parsed from the body with the frame's url.
            request.get_Response$LPrilafen_DataObjects_Scripts_Web_WebResponse$$$WebRequest$$()
               .ParseBody(elt);

            // if the target frame already exists in the last state,
            // copy the new contents into the old frame
            attachFrame = null;
            // Reusing the frame object of the last state keeps its identity across requests:
            // earlier states and events that already hold it see the new contents, and the frame
            // created above only serves as the source for Copy.
            if ((((Action) request).get_Page() != null) &&
                    (((Action) request).get_Page().get_LastState() != null)) {
                // get_TargetFrame comes from the frame attribute, which GetAttribute reads as the
                // empty string when absent; that case selects the first frame of the last state.
                if (StringStaticWrapper.op_Inequality(
                   request.get_TargetFrame(), StringStaticWrapper.Empty)) {
                    attachFrame = ((Action) request).get_Page().get_LastState()
                       .FindByName(request.get_TargetFrame());
                }
                else
                   // no target frame: use the top level frame
                {
                   attachFrame = ((Action) request).get_Page().get_LastState()
                         .get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(0);
                }

                // we have found old frame, copy contents of new frame in it
                if (attachFrame != null) {
                    // Copy runs before set_Frame because afterwards get_Frame returns attachFrame
                    // itself.
                    attachFrame.Copy(((Action) request).get_Frame());
                    ((Action) request).set_Frame(attachFrame);
                    attachFrame.set_Request(request);
                    attachFrame.set_Reference(null);
                }
            }
        }
    }

    // quotes a value as an XPath string literal
    private static String XPathLiteral(String value) {
        // Picks a quoting form XPath 1.0 accepts: ab gives 'ab'; it's, with an apostrophe but no
        // double quote, gives "it's"; a'b"c, with both, is split at each apostrophe into
        // concat('a',"'",'b"c'). value must not be null; ConnectRequest passes only a non-empty
        // id.
        if (value.indexOf('\'') < 0) {
            return "'" + value + "'";
        }
        if (value.indexOf('"') < 0) {
            return "\"" + value + "\"";
        }
        return "concat('" + value.replace("'", "',\"'\",'") + "')";
    }

    /**
     * Builds a DomPath holding one EmPathQuery from the first node of npath, or returns null when
     * npath is empty. Each namid child of that node becomes one PathNode, and the namids inside it
     * refine the node: TOPWND gives a WINDOW step, FRAWND a BFRAME step, and anything else a tag
     * step with an index or one attribute. Window and frame steps take url and name from the
     * page's last state, and currFrame carries from one step to the next, so a frame index is
     * resolved among the children of the frame found before it.
     */
    private static DomPath ConvertNPath(Page page, XPathNodeIterator npath) {
        DomPath retval = null;
        Frame currFrame;
        Object unused;
        Object unused2;
        String query;
        XPathNodeIterator namids;
        Object unused3;
        Object unused4;
        PathNode node;
        Object unused5;
        Object unused6;
        Object unused7;
        Object unused8;
        Object unused9;
        Object unused10;
        DomPath result = null;
        PathNode[] nodes = null;
        int nodeIdx = 0;

        retval = null;
        if (npath.MoveNext()) {
            retval = newDomPath();
            currFrame = null;
            XPathNavigator currNode = npath.get_Current();
            XPathNodeIterator queryNodes = currNode.Select(
                "namid");
            // The array is sized by the namid count and receives one PathNode per outer namid, so
            // every slot is filled before the join below.
            PathNode[] pathNodes = new PathNode[queryNodes.get_Count()];
            int nodeIndex = 0;

            while (queryNodes.MoveNext()) {
                namids = queryNodes.get_Current().Select(
                   "namid");
                node = newPathNode();
                // All inner namids write into the same node, so a later one overrides queryName,
                // index or name set by an earlier one, while attributes accumulate.
                while (namids.MoveNext()) {
                    XPathNavigator queryNode = namids.get_Current();
                    if (StringStaticWrapper.op_Equality(queryNode.GetAttribute(
                       "rtp", ""), "TOPWND")) {
                        node.queryName = "WINDOW";
                        if (StringStaticWrapper.op_Equality(queryNode.GetAttribute(
                           "ctx", ""), "IDX")) {
                            // cnt must be integer text; Convert.ToInt32 throws FormatException on
                            // the empty string returned for a missing attribute.
                            node.index = system.Convert.ToInt32(queryNode
                               .GetAttribute("cnt", ""));

                            // insert frame and url if we found a match
                            if ((page != null) && 
                                    (page.get_LastState() != null) &&
                                    (node.index < ((CollectionBase) page
                                    .get_LastState()).get_Count())) {                               
                                // Example: cnt 1 with a last state of two frames sets currFrame to
                                // item 1 and the node's url to its url; cnt 2 fails the range
                                // test, leaving the node without a url and currFrame unchanged.
                                currFrame = page.get_LastState()
                                   .get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(node.index);
                                if (currFrame != null) {
                                    node.url = currFrame.get_Url();
                                }
                            }
                        }
                    }
                    else if (StringStaticWrapper.op_Equality(queryNode.
                            GetAttribute("rtp", ""), "FRAWND")) {
                        // frame query
                        node.queryName = "BFRAME";
                        if (StringStaticWrapper.op_Equality(queryNode.
                                GetAttribute("ctx", ""), "NAME")) {
                            node.name = queryNode.GetAttribute(
                                    "ctxstr", "");
                            if ((page != null) && (page.get_LastState() != null)) {
                                // When a frame is found by name, its url and index are stored and
                                // the remaining inner namids of this node are skipped.
                                currFrame = page.get_LastState().FindByName(
                                   node.name);
                                if (currFrame != null) {
                                    node.url = currFrame.get_Url();
                                    node.index = currFrame.get_Index();
                                    // break leaves only the inner namid loop; the node is still
                                    // stored and the next outer namid is processed.
                                    break;
                                }
                            }
                        }
                        else if (StringStaticWrapper.op_Equality(
                            queryNode.GetAttribute("ctx", ""), "IDX")) {
                            node.index = system.Convert.ToInt32(queryNode.
                               GetAttribute("cnt", ""));
                            // insert frame and url if we found a match 
                            if ((page != null) && (page.get_LastState() != null)) {
                                // check if we have a parent
                                if (currFrame != null) {
                                    // Example: WINDOW index 0 followed by BFRAME index 1 moves
                                    // from frame 0 of the last state to its child 1; an
                                    // out-of-range child index keeps the parent, whose url and
                                    // name the node then copies.
                                    if (node.index < ((CollectionBase) currFrame.get_Children())
                                            .get_Count()) {
                                        currFrame = currFrame.get_Children()
                                            .get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(node.index);
                                    }
                                }
                                else if (node.index < ((CollectionBase) page.get_LastState())
                                        .get_Count()) {
                                    currFrame = page.get_LastState()
                                        .get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(node.index);
                                }
                                else {
                                    // Without a parent and with an out-of-range index the first
                                    // frame of the last state is used, while node.index keeps the
                                    // recorded value.
                                    currFrame = page.get_LastState()
                                        .get_Item$LPrilafen_DataObjects_Scripts_Frame$$$FrameCollection$I$(0);
                                }

                                if (currFrame != null) {
                                    node.url = currFrame.get_Url(); 
                                    node.name = currFrame.get_Name();
                                }
                            }
                        }
                    }
                    else {
                        node.queryName = queryNode.GetAttribute("tag", "");
                        if (StringStaticWrapper.op_Equality(
                           queryNode.GetAttribute("ctx", ""), "IDX")) {
                            node.index = system.Convert.ToInt32(queryNode.
                               GetAttribute("cnt", ""));
                        }
                        else {
                            // A context other than IDX becomes one attribute; ConvertContext
                            // returns the empty string for unknown contexts, and those add
                            // nothing.
                            KeyValue attr = newKeyValue();
                            attr.set_Name(ConvertContext(queryNode.
                                    GetAttribute("ctx", "")));
                            if (StringStaticWrapper.get_Length(attr.get_Name()) > 0) {
                                attr.set_Value(queryNode.GetAttribute(
                                   "ctxstr", ""));
                                node.attributes.Add(attr);
                            }
                        }
                    }
                }
                pathNodes[nodeIndex++] = node;
            }

            // build path query
            query = "";
            // Example: a WINDOW step with url a.htm and index 0 followed by an INPUT step with
            // index 2 joins to \WINDOW(url<~"a.htm" index="0")\\INPUT[2].
            nodes = pathNodes;
            for (nodeIdx = 0; nodeIdx < nodes.length; ++nodeIdx) {
                node = nodes[nodeIdx];
                query = StringStaticWrapper.Concat(query, node.toString());
            }

            // set query
            retval.get_Queries().Add(newEmPathQuery(query));
            result = retval;
            return result;
        }

        return retval;
    }

    /**
     * Maps recorded context codes to attribute names: for example TXT becomes text and ALT becomes
     * alt. Any other code gives the empty string, which ConvertNPath treats as no attribute.
     */
    private static String ConvertContext(String context) {
        String result = null;

        if (StringStaticWrapper.op_Equality(context, "NAME")) {
            result = "name";
        }
        else if (StringStaticWrapper.op_Equality(context, "TYP")) {
            result = "type";
        }
        else if (StringStaticWrapper.op_Equality(context, "TXT")) {
            result = "text";
        }
        else if (StringStaticWrapper.op_Equality(context, "HREF")) {
            result = "href";
        }
        else if (StringStaticWrapper.op_Equality(context, "ID")) {
            result = "id";
        }
        else if (StringStaticWrapper.op_Equality(context, "ALT")) {
            result = "alt";
        }
        else {
            result = "";
        }

        return result;
    }

    /**
     * Worker-thread body started by Batch: for each file in order it raises ScriptStart with the
     * file name, converts the file into an .ets file in s_outputDir, raises ScriptDone and
     * decrements s_numFiles; after the loop it raises BatchDone once with no arguments. An
     * exception from Convert propagates out of the loop, so the remaining files, their events and
     * BatchDone are not reached.
     */
    private static void ConvertProcess() {
        Object[] startArgs = null;
        String filename = null;
        Object unused;
        Object unused2;
        String outfile;
        String[] filenames = null;
        int fileIdx = 0;
        Object[] doneArgs = null;

        filenames = s_filenames;
        for (fileIdx = 0; fileIdx < filenames.length; ++fileIdx) {
            filename = filenames[fileIdx];
            // Each delegate is copied to a local before the null test, so a remove_ on another
            // thread between the test and Invoke cannot turn the call into a null dereference.
            UIMessageEventHandler scriptStart = ScriptStart;
            if (scriptStart != null) {
                startArgs = new Object[1];
                startArgs[0] = filename;
                // Handlers get a null sender; the argument array holds the file name as given in
                // the batch array, and the message ids used are 35 for ScriptStart, 36 for
                // ScriptDone and 37 for BatchDone.
                scriptStart.Invoke(
                  null,
                  newUIMessageEventArgs(
                    35,
                    startArgs));
            }

            // write the converted script to the output directory
            String infile = filename;
            // Example: s_outputDir out and file scripts/login.mom give out, the platform
            // separator, login and .ets, that is out/login.ets where the separator is a slash; the
            // input's own directory is dropped, so two inputs with the same base name write the
            // same output file.
            outfile = StringStaticWrapper.Concat(
               s_outputDir,
               Boxer.Box(
               Path.DirectorySeparatorChar),
               Path.GetFileNameWithoutExtension(infile),
               EXTENSION_ETS);
            Convert(infile, outfile);
            UIMessageEventHandler scriptDone = ScriptDone;
            if (scriptDone != null) {
                doneArgs = new Object[1];
                doneArgs[0] = filename;
                scriptDone.Invoke(
                  null,
                  newUIMessageEventArgs(
                    36,
                    doneArgs));
            }
            // Decremented only here, once per converted file.
            --s_numFiles;
        }

        UIMessageEventHandler batchDone = BatchDone;
        if (batchDone != null) {
            batchDone.Invoke(
              null,
              newUIMessageEventArgs(
                37,
                new Object[0]));
        }
    }

    /**
     * Converts one event node and places each resulting event: automatic events are appended to
     * the page's actions, others become children of the most recent non-automatic action found by
     * scanning backwards. A non-automatic event finds no owner when the page has no non-automatic
     * action and is then not stored on the page. Example: a change yields a DomSetDataEvent and a
     * DomEvent, both non-automatic, added in that order as children of the same action.
     */
    private static void parser_EventStart(XPathNavigator node) {
        ArrayList events = null;
        Event e;
        Object unused;
        int i;
        Object unused2;
        IEnumerator iterator = null;
        IDisposable disposable = null;

        events = ExtractEvents(node);
        iterator = events.GetEnumerator();

        try {
            while (iterator.MoveNext()) {
                e = (Event) iterator.get_Current();
                Action action;
                // add automatic events to the page, but copy all other events to children
                if (!((Action) e).get_Automatic()) {
                    // copy children events to the latest non-automatic action
                    for (i = ((CollectionBase) s_currPage.get_Actions()).get_Count() - 1;
                        i >= 0; --i) {
                        // Children are added to an existing action rather than to the action list,
                        // so the scan for the next event still finds the same owner.
                        action = s_currPage.get_Actions()
                           .get_Item$LPrilafen_DataObjects_Scripts_Action$$$ActionCollection$I$(i);
                        if (!action.get_Automatic()) {
                            action.get_Children().Add(e);
                            break;
                        }
                    }
                }
                else {
                    s_currPage.get_Actions().Add(e);
                }

                // find a frame for the event by url, or fall back to the last state
                AttachFrame(e);
            }
        }
        finally {
            IEnumerator enumerator = iterator;
            disposable = !(enumerator instanceof IDisposable) ? null : (IDisposable) enumerator;
            if (disposable != null) {
                disposable.Dispose();
            }
        }
    }

    /**
     * Completes the page's frame state with BuildState and appends the page to the current script,
     * so pages appear in the order the parser ends them.
     */
    private static void parser_PageEnd(XPathNavigator node) {
        BuildState(s_currPage);
        s_currScript.get_Pages().Add(s_currPage);
    }

    /**
     * Variable nodes produce nothing in the converted script.
     */
    private static void parser_VarsStart(XPathNavigator node) {}

    /**
     * Opens a new page. For the first page of a script s_currPage is null and the page starts with
     * no states; for later pages the previous page's last state is turned into a reference by
     * MakeReference and becomes the new page's first state, so frame lookups in ConvertNPath,
     * AttachFrame and ConnectRequest find the frames the previous page ended with. The reference
     * has to be taken before s_currPage is replaced.
     */
    private static void parser_PageStart(XPathNavigator node) {
        FrameCollection refState;
        Object unused;

        if (s_currPage != null) {
            // build reference
            refState = s_currPage.get_LastState().MakeReference();

            // set up page and add reference state
            s_currPage = newPage();
            s_currPage.get_States().Add(refState);
        }
        else {
            s_currPage = newPage();
        }
    }

    /**
     * Passes the finished script to the transform subsystem; Convert then saves and returns the
     * same script object.
     */
    private static void parser_ScriptEnd(XPathNavigator node) {
        Tester.get_SubSystem().get_Transform().TransformScript(s_currScript);
    }

    /**
     * Turns a request node into one or two WebRequests on the current page. With a url2 attribute,
     * a first request for url gets a 301 response whose Location header is url2 and is connected
     * at once, and a second request for url2 is then built; header parameters and a fresh response
     * go only to the final request. Each request is appended to the page before ConnectRequest,
     * and isNonUi adds a direct navigation at the page's first request.
     */
    private static void parser_RequestStart(XPathNavigator currNav, XPathNodeIterator snapNodes,
       boolean isNonUi) {
        WebRequest request = null;
        String url2 = null;
        Object unused;
        XPathNodeIterator hparams = null;
        Object unused2;
        WebResponse response = null;

        // create web request
        request = newWebRequest();
        ((Request) request).get_Uri().set_Value(currNav.GetAttribute("url", ""));
        request.set_TargetFrame(currNav.GetAttribute("frame", ""));
        ((Request) request).set_ContentType(2);

        // construct redirection request if url2 is present
        url2 = currNav.GetAttribute("url2", "");
        // Example: url a.htm with url2 b.htm adds a request for a.htm answering 301 with Location
        // b.htm, then a request for b.htm carrying the headers; both are connected with the same
        // node and snapshot iterator.
        if ((url2 != null) && (StringStaticWrapper.op_Inequality(url2, StringStaticWrapper.Empty))) {
            WebResponse redirect = newWebResponse();
            redirect.get_Headers().set_Item(
               "Location", url2);
            redirect.set_Code(301);
            request.set_Response(redirect);
            // add redirect
            s_currPage.get_Actions().Add(request);
            ConnectRequest(request, currNav,
               snapNodes);

            // create second request
            request = newWebRequest();
            ((Request) request).get_Uri().set_Value(currNav.GetAttribute(
                "url2", ""));
            request.set_TargetFrame(currNav.GetAttribute("frame", ""));
            ((Request) request).set_ContentType(2);
        }

        // build header collection
        hparams = currNav.Select("hparam");
        while (hparams.MoveNext()) {
            XPathNavigator hparam = hparams.get_Current();
            // Each hparam becomes one header from its name and base attributes, passed to
            // CreateHeader in document order.
            request.CreateHeader(hparam.GetAttribute("name", ""),
               hparam.GetAttribute("base", ""));
        }

        // create response for requests
        response = newWebResponse();
        ((Response) response).set_Uri(((Request) request).get_Uri().get_Value());
        // The response records the request's url, which for a url2 pair is url2.
        request.set_Response(response);

        // add the request to the page and parse its response
        s_currPage.get_Actions().Add(request);
        ConnectRequest(request, currNav, snapNodes);

        // add non-ui request
        if (isNonUi) {
            AddDirectNav(s_currPage);
        }
    }

    /**
     * Starts a new script and clears s_currPage, so the next parser_PageStart creates a first page
     * without a reference state.
     */
    private static void parser_ScriptStart(XPathNavigator node) {
        s_currScript = newScript();
        s_currPage = null;
    }

    /**
     * Applies a cookie node to each request the current page holds so far: a non-empty before
     * value becomes the request's Cookie and a non-empty after value its response's Set-Cookie
     * header. Requests added to the page after this node are not touched, and an empty attribute
     * leaves that side unchanged.
     */
    private static void parser_Cookie(XPathNavigator node) {
        String beforeCookie = null;
        String afterCookie = null;
        Object unused;
        IEnumerator iterator = null;
        IDisposable disposable = null;

        beforeCookie = node.GetAttribute("before", "");
        afterCookie = node.GetAttribute("after", "");

        // add cookies to all requests
        iterator = s_currPage.get_Actions().get_Requests().GetEnumerator();
        try {
            while (iterator.MoveNext()) {
                WebRequest r = (WebRequest) iterator.get_Current();
                if (StringStaticWrapper.op_Inequality(beforeCookie, "")) {
                    r.set_Cookie(beforeCookie);
                }

                if (StringStaticWrapper.op_Inequality(afterCookie, "")) {
                    r.get_Response$LPrilafen_DataObjects_Scripts_Web_WebResponse$$$WebRequest$$()
                       .get_Headers().set_Item("Set-Cookie", afterCookie);
                }
            }
        }
        finally {
            IEnumerator enumerator = iterator;
            disposable = !(enumerator instanceof IDisposable) ? null : (IDisposable) enumerator;
            if (disposable != null) {
                disposable.Dispose();
            }
        }
    }
    //***********************************************************************
    //* Inner Classes
    //***********************************************************************

    public static class ScriptUpgraderAttrib extends TypeInfo implements Cloneable {

        /**
         * Type metadata for ScriptUpgrader: the create methods register methods, the constructor,
         * events, fields and the type by name strings, and _INSTANCE is the object _GetType
         * returns. The names are plain strings the compiler does not check against the members, so
         * renaming or adding a member of ScriptUpgrader needs the matching entry here.
         */
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        public static final ScriptUpgraderAttrib _INSTANCE = newScriptUpgraderAttrib();

        public ScriptUpgraderAttrib() {}

        public void createMethodData() {
            Object unused = null;
            Object unused2 = null;
            Object unused3 = null;
            Object unused4 = null;
            Object unused5 = null;
            Object unused6 = null;
            Object unused7 = null;
            Object unused8 = null;
            Object unused9 = null;
            Object unused10 = null;
            Object unused11 = null;
            Object unused12 = null;
            Object unused13 = null;
            Object unused14 = null;
            Object unused15 = null;
            Object unused16 = null;
            Object unused17 = null;
            Object unused18 = null;
            Object unused19 = null;
            Object unused20 = null;
            Object unused21 = null;
            Object unused22 = null;
            Object unused23 = null;
            Object unused24 = null;
            Object unused25 = null;
            Object unused26 = null;
            Object unused27 = null;

            // In each ParameterInfo array slot 0 describes the return value and is left null for
            // void methods, while slots 1 onward describe the parameters with their position as
            // the third argument; a method without parameters, such as ConvertProcess, gets a
            // one-slot array.
            ParameterInfo[] overloads = new ParameterInfo[2];
            overloads[1] = createParameterInfo("value", "Prilafen.DataObjects.UIMessageEventHandler", 1, 0);
            // The numeric flags are passed through as given: the event accessors share one value,
            // the other public methods another and the private methods a third.
            addMethodData("add_BatchDone", null, 2198, 32,
               null, null, overloads);

            ParameterInfo[] overloads_2 = new ParameterInfo[2];
            overloads_2[1] = createParameterInfo("value", "Prilafen.DataObjects.UIMessageEventHandler", 1, 0);
            addMethodData("remove_BatchDone", null, 2198, 32,
               null, null, overloads_2);

            ParameterInfo[] overloads_3 = new ParameterInfo[2];
            overloads_3[1] = createParameterInfo("value", "Prilafen.DataObjects.UIMessageEventHandler", 1, 0);
            addMethodData("add_ScriptStart", null, 2198, 32,
               null, null, overloads_3);

            ParameterInfo[] overloads_4 = new ParameterInfo[2];
            overloads_4[1] = createParameterInfo("value", "Prilafen.DataObjects.UIMessageEventHandler", 1, 0);
            addMethodData("remove_ScriptStart", null, 2198, 32,
               null, null, overloads_4);

            ParameterInfo[] overloads_5 = new ParameterInfo[2];
            overloads_5[1] = createParameterInfo("value", "Prilafen.DataObjects.UIMessageEventHandler", 1, 0);
            addMethodData("add_ScriptDone", null, 2198, 32,
               null, null, overloads_5);

            ParameterInfo[] overloads_6 = new ParameterInfo[2];
            overloads_6[1] = createParameterInfo("value", "Prilafen.DataObjects.UIMessageEventHandler", 1, 0);
            addMethodData("remove_ScriptDone", null, 2198, 32,
               null, null, overloads_6);

            ParameterInfo[] overloads_7 = new ParameterInfo[2];
            overloads_7[0] = createParameterInfo(null, "System.Collections.ArrayList", 0, 0);
            overloads_7[1] = createParameterInfo("filename", "System.String", 1, 0);
            // Both ExtractEvents overloads are registered under the same name and differ only in
            // their parameter entries.
            addMethodData("ExtractEvents", null, 150, 0,
               null, null, overloads_7);

            ParameterInfo[] overloads_8 = new ParameterInfo[2];
            overloads_8[1] = createParameterInfo("eventNode", "System.Xml.XPath.XPathNavigator", 1, 0);
            addMethodData("OnExtractEvent", null, 145, 0,
               null, null, overloads_8);

            ParameterInfo[] overloads_9 = new ParameterInfo[3];
            overloads_9[0] = createParameterInfo(null, "Prilafen.DataObjects.Scripts.Script", 0, 0);
            overloads_9[1] = createParameterInfo("filename", "System.String", 1, 0);
            overloads_9[2] = createParameterInfo("outfile", "System.String", 2, 0);
            addMethodData("Convert", null, 150, 0,
               null, null, overloads_9);

            ParameterInfo[] overloads_10 = new ParameterInfo[3];
            overloads_10[1] = createParameterInfo("filenames", "System.String[]", 1, 0);
            overloads_10[2] = createParameterInfo("outputDir", "System.String", 2, 0);
            addMethodData("Batch", null, 150, 0,
               null, null, overloads_10);

            ParameterInfo[] overloads_11 = new ParameterInfo[2];
            overloads_11[1] = createParameterInfo("page", "Prilafen.DataObjects.Scripts.Page", 1, 0);
            addMethodData("AddDirectNav", null, 145, 0,
               null, null, overloads_11);

            ParameterInfo[] overloads_12 = new ParameterInfo[2];
            overloads_12[1] = createParameterInfo("page", "Prilafen.DataObjects.Scripts.Page", 1, 0);
            addMethodData("BuildState", null, 145, 0,
               null, null, overloads_12);

            ParameterInfo[] overloads_13 = new ParameterInfo[2];
            overloads_13[0] = createParameterInfo(null, "System.Collections.ArrayList", 0, 0);
            overloads_13[1] = createParameterInfo("currNode", "System.Xml.XPath.XPathNavigator", 1, 0);
            addMethodData("ExtractEvents", null, 145, 0,
               null, null, overloads_13);

            ParameterInfo[] overloads_14 = new ParameterInfo[2];
            overloads_14[1] = createParameterInfo("e", "Prilafen.DataObjects.Scripts.Event", 1, 0);
            addMethodData("AttachFrame", null, 145, 0,
               null, null, overloads_14);

            ParameterInfo[] overloads_15 = new ParameterInfo[2];
            overloads_15[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            overloads_15[1] = createParameterInfo("eventType", "System.String", 1, 0);
            addMethodData("IsAutomaticEvent", null, 145, 0,
               null, null, overloads_15);

            ParameterInfo[] overloads_16 = new ParameterInfo[4];
            overloads_16[1] = createParameterInfo("request", "Prilafen.DataObjects.Scripts.Web.WebRequest", 1, 0);
            overloads_16[2] = createParameterInfo("currNav", "System.Xml.XPath.XPathNavigator", 2, 0);
            overloads_16[3] = createParameterInfo("snapNodes", "System.Xml.XPath.XPathNodeIterator", 3, 0);
            addMethodData("ConnectRequest", null, 145, 0,
               null, null, overloads_16);

            ParameterInfo[] overloads_17 = new ParameterInfo[3];
            overloads_17[0] = createParameterInfo(null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0);
            overloads_17[1] = createParameterInfo("page", "Prilafen.DataObjects.Scripts.Page", 1, 0);
            overloads_17[2] = createParameterInfo("npath", "System.Xml.XPath.XPathNodeIterator", 2, 0);
            addMethodData("ConvertNPath", null, 145, 0,
               null, null, overloads_17);

            ParameterInfo[] overloads_18 = new ParameterInfo[2];
            overloads_18[0] = createParameterInfo(null, "System.String", 0, 0);
            overloads_18[1] = createParameterInfo("context", "System.String", 1, 0);
            addMethodData("ConvertContext", null, 145, 0,
               null, null, overloads_18);

            ParameterInfo[] overloads_19 = new ParameterInfo[1];
            addMethodData("ConvertProcess", null, 145, 0,
               null, null, overloads_19);

            ParameterInfo[] overloads_20 = new ParameterInfo[2];
            overloads_20[1] = createParameterInfo("node", "System.Xml.XPath.XPathNavigator", 1, 0);
            addMethodData("parser_EventStart", null, 145, 0,
               null, null, overloads_20);

            ParameterInfo[] overloads_21 = new ParameterInfo[2];
            overloads_21[1] = createParameterInfo("node", "System.Xml.XPath.XPathNavigator", 1, 0);
            addMethodData("parser_PageEnd", null, 145, 0,
               null, null, overloads_21);

            ParameterInfo[] overloads_22 = new ParameterInfo[2];
            overloads_22[1] = createParameterInfo("node", "System.Xml.XPath.XPathNavigator", 1, 0);
            addMethodData("parser_VarsStart", null, 145, 0,
               null, null, overloads_22);

            ParameterInfo[] overloads_23 = new ParameterInfo[2];
            overloads_23[1] = createParameterInfo("node", "System.Xml.XPath.XPathNavigator", 1, 0);
            addMethodData("parser_PageStart", null, 145, 0,
               null, null, overloads_23);

            ParameterInfo[] overloads_24 = new ParameterInfo[2];
            overloads_24[1] = createParameterInfo("node", "System.Xml.XPath.XPathNavigator", 1, 0);
            addMethodData("parser_ScriptEnd", null, 145, 0,
               null, null, overloads_24);

            ParameterInfo[] overloads_25 = new ParameterInfo[4];
            overloads_25[1] = createParameterInfo("currNav", "System.Xml.XPath.XPathNavigator", 1, 0);
            overloads_25[2] = createParameterInfo("snapNodes", "System.Xml.XPath.XPathNodeIterator", 2, 0);
            overloads_25[3] = createParameterInfo("isNonUi", "System.Boolean", 3, 0);
            addMethodData("parser_RequestStart", null, 145, 0,
               null, null, overloads_25);

            ParameterInfo[] overloads_26 = new ParameterInfo[2];
            overloads_26[1] = createParameterInfo("node", "System.Xml.XPath.XPathNavigator", 1, 0);
            addMethodData("parser_ScriptStart", null, 145, 0,
               null, null, overloads_26);

            ParameterInfo[] overloads_27 = new ParameterInfo[2];
            overloads_27[1] = createParameterInfo("node", "System.Xml.XPath.XPathNavigator", 1, 0);
            addMethodData("parser_Cookie", null, 145, 0,
               null, null, overloads_27);
        }

        public void createConstructorData() {
            Object unused = null;

            // The constructor entry gets a one-slot array holding no return or parameter info.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        }

        public void createPropertyData() {}

        public void createEventData() {
            // Each event is tied by name to its add_ and remove_ accessors declared above.
            addEventData("BatchDone", "Prilafen.DataObjects.UIMessageEventHandler", 0, "add_BatchDone", "remove_BatchDone",
               null, null);
            addEventData("ScriptStart", "Prilafen.DataObjects.UIMessageEventHandler", 0, "add_ScriptStart", "remove_ScriptStart",
               null, null);
            addEventData("ScriptDone", "Prilafen.DataObjects.UIMessageEventHandler", 0, "add_ScriptDone", "remove_ScriptDone",
               null, null);
        }

        public void createFieldData() {
            // Field entries mirror the declarations above; the constants share one flag value and
            // the other static fields another.
            addFieldData("EXTENSION_MOM", "System.String", 32849, null);
            addFieldData("EXTENSION_XML", "System.String", 32849, null);
            addFieldData("EXTENSION_ETS", "System.String", 32849, null);
            addFieldData("BFRAME_NAME", "System.String", 32849, null);
            addFieldData("WINDOW_NAME", "System.String", 32849, null);
            addFieldData("URL_KEY", "System.String", 32849, null);
            addFieldData("BatchDone", "Prilafen.DataObjects.UIMessageEventHandler", 17, null);
            addFieldData("ScriptStart", "Prilafen.DataObjects.UIMessageEventHandler", 17, null);
            addFieldData("ScriptDone", "Prilafen.DataObjects.UIMessageEventHandler", 17, null);
            addFieldData("s_filenames", "System.String[]", 17, null);
            addFieldData("s_currScript", "Prilafen.DataObjects.Scripts.Script", 17, null);
            addFieldData("s_currPage", "Prilafen.DataObjects.Scripts.Page", 17, null);
            addFieldData("s_numFiles", "System.Int32", 17, null);
            addFieldData("s_events", "System.Collections.ArrayList", 17, null);
            addFieldData("s_mutex", "System.Object", 17, null);
            addFieldData("s_outputDir", "System.String", 17, null);
        }

        public void createTypeData() {
            // Registers the type under its full dotted name with the Framework label.
            addTypeData("Prilafen.DataObjects.Scripts.ScriptUpgrader", "Framework", 1048577, null);
        }

        public ScriptUpgraderAttrib(ITypeable data) {
            super(data);
        }

        public static ScriptUpgraderAttrib newScriptUpgraderAttrib() {
            return new ScriptUpgraderAttrib();
        }
    }

    /**
     * One step of a DOM path query built by ConvertNPath. queryName selects the format: WINDOW and
     * BFRAME steps print url, name and index inside parentheses, and any other name prints as a
     * tag step with attributes and an index. An index of -1 means none was recorded.
     */
    private static class PathNode extends system.Object implements Cloneable, ITypeableImplementable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        private static Class thisClass;

        public static KeyValueCollection newKeyValueCollection() {
            return new KeyValueCollection();
        }
        /**
         * Set by ConvertNPath: queryName is WINDOW, BFRAME or the recorded tag name; url and name
         * are filled only for window and frame steps.
         */
        public String queryName;
        public String url;
        public String name;
        public int index;
        public KeyValueCollection attributes;

        /**
         * attributes starts empty and index at -1, the value toString treats as absent.
         */
        public PathNode() {
            // initialize fields
            attributes = newKeyValueCollection();
            index = -1;
        }

        /**
         * Examples: tag INPUT with attribute name q and no index gives \\INPUT(name="q" ); with
         * index 2 and no attributes it gives \\INPUT[2]; with both it gives \\INPUT(name="q"
         * index="2"). A WINDOW step with url a.htm and index 0 gives \WINDOW(url<~"a.htm"
         * index="0"). Tag steps start with two backslashes, window and frame steps with one.
         */
        public String toString() {
            String query = null;
            boolean startParen = false;
            Object unused;
            String result = null;
            IEnumerator iterator = null;
            String queryValue = null;
            String[] strs = null;
            IDisposable disposable = null;

            query = "";
            startParen = false;

            // check if we're using a query or an expr
            if (StringStaticWrapper.op_Inequality(queryName, "WINDOW") &&
                    StringStaticWrapper.op_Inequality(queryName, "BFRAME")) {
                query = StringStaticWrapper.Concat(query, "\\\\", queryName);

                //append any attributes
                if ((((CollectionBase) attributes).get_Count() > 0) && 
                        !(startParen)) {
                    query = StringStaticWrapper.Concat(query, "(");
                    startParen = true;
                }

                iterator = ((CollectionBase) attributes).GetEnumerator();
                try {
                    while (iterator.MoveNext()) {
                        KeyValue attrib = (KeyValue) iterator.get_Current();
                        // Attributes with a null name are skipped; every other one is written as
                        // name="value" followed by a space.
                        if (attrib.get_Name() != null) {
                            queryValue = query;
                            strs = new String[5];
                            strs[0] = queryValue;
                            strs[1] = attrib.get_Name();
                            strs[2] = "=\"";
                            strs[3] = attrib.get_Value();
                            strs[4] = "\" ";
                            query = StringStaticWrapper.Concat(strs);
                        }
                    }
                }
                finally {
                    IEnumerator enumerator = iterator;
                    disposable = !(enumerator instanceof IDisposable) ? null : (IDisposable) enumerator;
                    if (disposable != null) {
                        disposable.Dispose();
                    }
                }

                // if we have an index, and we have an open parenthesis, use query style rules else expr style
                if (index != -1) {
                    // Inside parentheses the index is written as an index attribute that also
                    // closes the group; without attributes it becomes a bracket suffix.
                    if (startParen) {
                        query = StringStaticWrapper.Concat(query, "index=\"",
                           ((ClrInt32) new PathNodeIndexRef(this)).toString(), "\")");
                    }
                    else
                       // expr style
                    {
                       query = StringStaticWrapper.Concat(query, "[",
                             ((ClrInt32) new PathNodeIndexRef(this)).toString(), "]");
                    }
                }
                else if (startParen) {
                    query = StringStaticWrapper.Concat(query, ")");
                }
            }
            else {
                // handle window and bframe style queries
                query = StringStaticWrapper.Concat(query, "\\", queryName, "(");

                // add url attribute
                if ((url != null) && 
                        (StringStaticWrapper.op_Inequality(url, StringStaticWrapper.Empty))) {
                    // The url clause uses the <~ operator while the name and index clauses use =;
                    // each clause is written only when its value is present.
                    query = StringStaticWrapper.Concat(query, "url<~\"", url, "\" ");
                }

                // add name attribute
                if (Compare.cmp(Compare.cmp(name, null) ? 1 : 0, 0)
                       & StringStaticWrapper.op_Inequality(name, StringStaticWrapper.Empty)) {
                    query = StringStaticWrapper.Concat(query, "name=\"", name, "\" ");
                }

                // add index attribute
                if (index != -1) {
                    query = StringStaticWrapper.Concat(query, "index=\"",
                       ((ClrInt32) new PathNodeIndexRef(this)).toString(), "\"");
                }

                query = StringStaticWrapper.Concat(query, ")");
            }

            result = query;
            return result;
        }

        /**
         * Metadata for PathNode in the same form as ScriptUpgraderAttrib; toString is registered
         * under the name ToString.
         */
        public static class PathNodeAttrib extends TypeInfo implements Cloneable {

            public static final long serialVersionUID = 13303790L;
            public static final long versionSignature = 1592598101L;
            public static final PathNodeAttrib _INSTANCE = newPathNodeAttrib();

            public PathNodeAttrib() {}

            public void createMethodData() {
                Object unused = null;

                ParameterInfo[] overloads = new ParameterInfo[1];
                overloads[0] = createParameterInfo(null, "System.String", 0, 0);
                addMethodData("ToString", "toString", 198, 0,
                   null, null, overloads);
            }

            public void createConstructorData() {
                Object unused = null;

                addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
            }

            public void createPropertyData() {}

            public void createEventData() {}

            public void createFieldData() {
                addFieldData("attributes", "Prilafen.DataObjects.KeyValueCollection", 6, null);
                addFieldData("queryName", "System.String", 6, null);
                addFieldData("url", "System.String", 6, null);
                addFieldData("name", "System.String", 6, null);
                addFieldData("index", "System.Int32", 6, null);
            }

            public void createTypeData() {
                addTypeData("Prilafen.DataObjects.Scripts.ScriptUpgrader+PathNode", "Framework", 1048579, null);
            }

            public PathNodeAttrib(ITypeable data) {
                super(data);
            }

            public static PathNodeAttrib newPathNodeAttrib() {
                return new PathNodeAttrib();
            }
        }

        public PathNode(ITypeable data) {
            super(data);
        }

        /**
         * Returns the metadata instance only when the runtime class is exactly PathNode, so a
         * subclass gets null; the Class object is looked up once and cached in thisClass.
         */
        public Type _GetType() throws ClassNotFoundException {
            if (thisClass == null) {
                thisClass = Class.forName("Prilafen.DataObjects.Scripts.ScriptUpgrader$PathNode");
            }
            return thisClass == ((Object) this).getClass() ? PathNodeAttrib._INSTANCE : null;
        }
    }

    /**
     * Views a PathNode's index field as a ClrInt32: getValue and setValue read and write the
     * node's field directly, so the wrapper holds no copy of the index and toString in PathNode
     * formats the current value.
     */
    private static class PathNodeIndexRef extends ClrInt32 implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        private PathNode objref;

        public int getValue() {
            return objref.index;
        }

        public void setValue(int value) {
            objref.index = value;
        }

        public PathNodeIndexRef(PathNode objref) {
            this.objref = objref;
        }
    }

    /**
     * Parser callback that routes event nodes to OnExtractEvent for ExtractEvents(String). The
     * constructor ignores its arguments and passes on the static _mdInfo resolved in the class
     * initializer; Invoke calls the chained _next handler, if any, before its own method.
     */
    public static class ExtractEventHandler extends MomParseEvent implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        static private transient Type type = null;
        public static MethodInfo _mdInfo;

        public ExtractEventHandler(Object o, int method) {
            super(o, _mdInfo);
        }

        public ExtractEventHandler(ITypeable data) {
            super(data);
        }

        public void Invoke(XPathNavigator eventNode) {
            Object unused;

            MomParseEvent next = (MomParseEvent) _next;
            if (next != null) {
                next.Invoke(eventNode);
            }
            OnExtractEvent(eventNode);
        }

        static {
            // Resolves the target method by its signature string on ScriptUpgrader; any failure,
            // checked or not, escapes class initialization through rethrow.
            try {
                type = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName(
                   "Prilafen.DataObjects.Scripts.ScriptUpgrader")));
                // The signature string must match the private method's name and parameter types
                // exactly, since the compiler does not check it.
                _mdInfo = MethodInfo.CreateMethodInfo("OnExtractEvent(System.Xml.XPath.XPathNavigator;)",
                   type);
            }
            catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }
    }

    /**
     * Same pattern as ExtractEventHandler, targeting parser_ScriptStart, so each parse that
     * reports a script start begins with a new Script.
     */
    public static class ScriptStartHandler extends MomParseEvent implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        static private transient Type type = null;
        public static MethodInfo _mdInfo;

        public ScriptStartHandler(Object o, int method) {
            super(o, _mdInfo);
        }

        public ScriptStartHandler(ITypeable data) {
            super(data);
        }

        public void Invoke(XPathNavigator node) {
            Object unused;

            MomParseEvent next = (MomParseEvent) _next;
            if (next != null) {
                next.Invoke(node);
            }
            parser_ScriptStart(node);
        }

        static {
            try {
                type = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName(
                   "Prilafen.DataObjects.Scripts.ScriptUpgrader")));
                _mdInfo = MethodInfo.CreateMethodInfo("parser_ScriptStart(System.Xml.XPath.XPathNavigator;)",
                   type);
            }
            catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }
    }

    /**
     * Same pattern, targeting parser_ScriptEnd, which hands the finished script to the transform
     * subsystem.
     */
    public static class ScriptEndHandler extends MomParseEvent implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        static private transient Type type = null;
        public static MethodInfo _mdInfo;

        public ScriptEndHandler(Object o, int method) {
            super(o, _mdInfo);
        }

        public ScriptEndHandler(ITypeable data) {
            super(data);
        }

        public void Invoke(XPathNavigator node) {
            Object unused;

            MomParseEvent next = (MomParseEvent) _next;
            if (next != null) {
                next.Invoke(node);
            }
            parser_ScriptEnd(node);
        }

        static {
            try {
                type = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName(
                   "Prilafen.DataObjects.Scripts.ScriptUpgrader")));
                _mdInfo = MethodInfo.CreateMethodInfo("parser_ScriptEnd(System.Xml.XPath.XPathNavigator;)",
                   type);
            }
            catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }
    }

    /**
     * Same pattern, targeting parser_EventStart, which converts event nodes and places them on the
     * current page.
     */
    public static class EventStartHandler extends MomParseEvent implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        static private transient Type type = null;
        public static MethodInfo _mdInfo;

        public EventStartHandler(Object o, int method) {
            super(o, _mdInfo);
        }

        public EventStartHandler(ITypeable data) {
            super(data);
        }

        public void Invoke(XPathNavigator node) {
            Object unused;

            MomParseEvent next = (MomParseEvent) _next;
            if (next != null) {
                next.Invoke(node);
            }
            parser_EventStart(node);
        }

        static {
            try {
                type = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName(
                   "Prilafen.DataObjects.Scripts.ScriptUpgrader")));
                _mdInfo = MethodInfo.CreateMethodInfo("parser_EventStart(System.Xml.XPath.XPathNavigator;)",
                   type);
            }
            catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }
    }

    /**
     * Same pattern, targeting parser_PageStart, which opens the page that later callbacks fill.
     */
    public static class PageStartHandler extends MomParseEvent implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        static private transient Type type = null;
        public static MethodInfo _mdInfo;

        public PageStartHandler(Object o, int method) {
            super(o, _mdInfo);
        }

        public PageStartHandler(ITypeable data) {
            super(data);
        }

        public void Invoke(XPathNavigator node) {
            Object unused;

            MomParseEvent next = (MomParseEvent) _next;
            if (next != null) {
                next.Invoke(node);
            }
            parser_PageStart(node);
        }

        static {
            try {
                type = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName(
                   "Prilafen.DataObjects.Scripts.ScriptUpgrader")));
                _mdInfo = MethodInfo.CreateMethodInfo("parser_PageStart(System.Xml.XPath.XPathNavigator;)",
                   type);
            }
            catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }
    }

    /**
     * Same pattern, targeting parser_PageEnd, which builds the page state and appends the page to
     * the script.
     */
    public static class PageEndHandler extends MomParseEvent implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        static private transient Type type = null;
        public static MethodInfo _mdInfo;

        public PageEndHandler(Object o, int method) {
            super(o, _mdInfo);
        }

        public PageEndHandler(ITypeable data) {
            super(data);
        }

        public void Invoke(XPathNavigator node) {
            Object unused;

            MomParseEvent next = (MomParseEvent) _next;
            if (next != null) {
                next.Invoke(node);
            }
            parser_PageEnd(node);
        }

        static {
            try {
                type = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName(
                   "Prilafen.DataObjects.Scripts.ScriptUpgrader")));
                _mdInfo = MethodInfo.CreateMethodInfo("parser_PageEnd(System.Xml.XPath.XPathNavigator;)",
                   type);
            }
            catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }
    }

    /**
     * Same pattern, targeting parser_VarsStart, whose body is empty.
     */
    public static class VarsStartHandler extends MomParseEvent implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        static private transient Type type = null;
        public static MethodInfo _mdInfo;

        public VarsStartHandler(Object o, int method) {
            super(o, _mdInfo);
        }

        public VarsStartHandler(ITypeable data) {
            super(data);
        }

        public void Invoke(XPathNavigator node) {
            Object unused;

            MomParseEvent next = (MomParseEvent) _next;
            if (next != null) {
                next.Invoke(node);
            }
            parser_VarsStart(node);
        }

        static {
            try {
                type = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName(
                   "Prilafen.DataObjects.Scripts.ScriptUpgrader")));
                _mdInfo = MethodInfo.CreateMethodInfo("parser_VarsStart(System.Xml.XPath.XPathNavigator;)",
                   type);
            }
            catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }
    }

    /**
     * Same pattern on MomNavParseEvent, whose Invoke carries the request node, the snapshot
     * iterator and the non-UI flag through to parser_RequestStart.
     */
    public static class RequestStartHandler extends MomNavParseEvent implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        static private transient Type type = null;
        public static MethodInfo _mdInfo;

        public RequestStartHandler(Object o, int method) {
            super(o, _mdInfo);
        }

        public RequestStartHandler(ITypeable data) {
            super(data);
        }

        public void Invoke(XPathNavigator currNav, XPathNodeIterator snapNodes, boolean isNonUi) {
            Object unused;

            MomNavParseEvent next = (MomNavParseEvent) _next;
            if (next != null) {
                next.Invoke(currNav, snapNodes, isNonUi);
            }
            parser_RequestStart(currNav, snapNodes, isNonUi);
        }

        static {
            try {
                type = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName(
                   "Prilafen.DataObjects.Scripts.ScriptUpgrader")));
                _mdInfo = MethodInfo.CreateMethodInfo("parser_RequestStart(System.Xml.XPath.XPathNavigator;System.Xml.XPath.XPathNodeIterator;System.Boolean;)",
                   type);
            }
            catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }
    }

    /**
     * Same pattern, targeting parser_Cookie, which copies cookie values onto the page's existing
     * requests.
     */
    public static class CookieHandler extends MomParseEvent implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        static private transient Type type = null;
        public static MethodInfo _mdInfo;

        public CookieHandler(Object o, int method) {
            super(o, _mdInfo);
        }

        public CookieHandler(ITypeable data) {
            super(data);
        }

        public void Invoke(XPathNavigator node) {
            Object unused;

            MomParseEvent next = (MomParseEvent) _next;
            if (next != null) {
                next.Invoke(node);
            }
            parser_Cookie(node);
        }

        static {
            try {
                type = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName(
                   "Prilafen.DataObjects.Scripts.ScriptUpgrader")));
                _mdInfo = MethodInfo.CreateMethodInfo("parser_Cookie(System.Xml.XPath.XPathNavigator;)",
                   type);
            }
            catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }
    }

    // batch conversion
    public static class ConvertProcessStart extends ThreadStart implements Cloneable {

        /**
         * ThreadStart for Batch's worker thread; Invoke runs any chained start first and then
         * ConvertProcess.
         */
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        static private transient Type type = null;
        public static MethodInfo _mdInfo;

        public ConvertProcessStart(Object o, int method) {
            super(o, _mdInfo);
        }

        public ConvertProcessStart(ITypeable data) {
            super(data);
        }

        public void Invoke() {
            Object unused;

            ThreadStart next = (ThreadStart) _next;
            if (next != null) {
                next.Invoke();
            }
            ConvertProcess();
        }

        static {
            try {
                type = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName(
                   "Prilafen.DataObjects.Scripts.ScriptUpgrader")));
                _mdInfo = MethodInfo.CreateMethodInfo("ConvertProcess()",
                   type);
            }
            catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred type T lets a checked Throwable escape without a
        // throws clause; the method always throws, and its RuntimeException return type only lets
        // callers write throw rethrow(x) so the compiler sees the block end.
        throw (T) thrown;
    }

    //***********************************************************************
    //* System Framework Generated
    //***********************************************************************

    public ScriptUpgrader() {}

    /**
     * Returns ScriptUpgraderAttrib._INSTANCE only for an object whose class is exactly
     * ScriptUpgrader, looking the Class object up once and caching it in thisClass.
     */
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("Prilafen.DataObjects.Scripts.ScriptUpgrader");
        }
        return thisClass == ((Object) this).getClass() ? ScriptUpgraderAttrib._INSTANCE : null;
    }

    public ScriptUpgrader(ITypeable data) {
        super(data);
    }
    /**
     * Filled on the first _GetType call and reused afterwards.
     */
    private static transient Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    /**
     * Factory methods: each returns a new instance of its type built from the given arguments, and
     * the conversion code creates its objects through them.
     */
    public static MomParser newMomParser() {
        return new MomParser();
    }

    public static ExtractEventHandler newExtractEventHandler(Object o, int m) {
        return new ExtractEventHandler(o, m);
    }

    public static ArrayList newArrayList() {
        return new ArrayList();
    }

    public static EventStartHandler newEventStartHandler(Object o, int m) {
        return new EventStartHandler(o, m);
    }

    public static PageStartHandler newPageStartHandler(Object o, int m) {
        return new PageStartHandler(o, m);
    }

    public static PageEndHandler newPageEndHandler(Object o, int m) {
        return new PageEndHandler(o, m);
    }

    public static ScriptEndHandler newScriptEndHandler(Object o, int m) {
        return new ScriptEndHandler(o, m);
    }

    public static ScriptStartHandler newScriptStartHandler(Object o, int m) {
        return new ScriptStartHandler(o, m);
    }

    public static VarsStartHandler newVarsStartHandler(Object o, int m) {
        return new VarsStartHandler(o, m);
    }

    public static RequestStartHandler newRequestStartHandler(Object o, int m) {
        return new RequestStartHandler(o, m);
    }

    public static CookieHandler newCookieHandler(Object o, int m) {
        return new CookieHandler(o, m);
    }

    public static ConvertProcessStart newConvertProcessStart(Object o, int m) {
        return new ConvertProcessStart(o, m);
    }

    /**
     * Wraps the ThreadStart in a thread; Batch sets its priority and starts it.
     */
    public static system.Threading.Thread newThread(ThreadStart d) {
        return new system.Threading.Thread(d);
    }

    public static DirectNavigationEvent newDirectNavigationEvent() {
        return new DirectNavigationEvent();
    }

    public static Property newProperty(String v) {
        return new Property(v);
    }

    public static FrameCollection newFrameCollection() {
        return new FrameCollection();
    }

    public static DomPath newDomPath() {
        return new DomPath();
    }

    public static DomSetDataEvent newDomSetDataEvent() {
        return new DomSetDataEvent();
    }

    public static DomEvent newDomEvent() {
        return new DomEvent();
    }

    public static Frame newFrame() {
        return new Frame();
    }

    /**
     * ConnectRequest passes false for ref when it creates the single-frame state of a code type 3
     * response.
     */
    public static FrameCollection newFrameCollection(Frame f, boolean ref) {
        return new FrameCollection(f, ref);
    }

    public static Body newBody(String d) {
        return new Body(d);
    }

    public static PathNode newPathNode() {
        return new PathNode();
    }

    public static KeyValue newKeyValue() {
        return new KeyValue();
    }

    public static EmPathQuery newEmPathQuery(String q) {
        return new EmPathQuery(q);
    }

    /**
     * t is the message id, 35, 36 or 37 when called from ConvertProcess, and m its argument array.
     */
    public static UIMessageEventArgs newUIMessageEventArgs(int t, Object[] m) {
        return new UIMessageEventArgs(t, m);
    }

    public static Page newPage() {
        return new Page();
    }

    public static WebRequest newWebRequest() {
        return new WebRequest();
    }

    public static WebResponse newWebResponse() {
        return new WebResponse();
    }

    /**
     * Called by parser_ScriptStart once for each script the parser starts.
     */
    public static Script newScript() {
        return new Script();
    }
}
