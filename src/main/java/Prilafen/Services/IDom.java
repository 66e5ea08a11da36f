/*
 * Declares the DOM service contract and pairs it with IDomAttrib, which records the same methods
 * as runtime type metadata through TypeInfo. The contract builds DomPath values from nodes or
 * documents and parses HTML into IDomHtmlElement trees. It also creates a DOM layer for a script
 * and runs web requests, events and responses through it. Finally, it locates dynamic source data
 * in frames, headers, events and raw text. Each method declared in the interface has a matching
 * addMethodData entry, so adding or changing a signature here needs the same change in
 * createMethodData.
 */
package Prilafen.Services;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Dom.IDomHtmlElement;
import Prilafen.DataObjects.Dom.IDomLayer;
import Prilafen.DataObjects.Dom.MshtmlWindowCollection;
import Prilafen.DataObjects.KeyValue;
import Prilafen.DataObjects.Scripts.DirectNavigationEvent;
import Prilafen.DataObjects.Scripts.DomPath;
import Prilafen.DataObjects.Scripts.Frame;
import Prilafen.DataObjects.Scripts.Script;
import Prilafen.DataObjects.Scripts.SetDataEvent;
import Prilafen.DataObjects.Scripts.Web.WebRequest;
import Prilafen.DataObjects.Scripts.Web.WebResponse;
import Prilafen.DataObjects.Transform.DynamicData;
import Prilafen.DataObjects.Transform.SourceLocatorList;
import Prilafen.Exceptions.Dom.ParsingException;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import mshtml.IHTMLDOMNode;
import mshtml.IHTMLDocument2;
import mshtml.IHTMLElement;

import system.Collections.ArrayList;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Extends both IService and ITypeable; the two static constants below are repeated with identical
 * values in IDomAttrib.
 */
public interface IDom extends IService, ITypeable
{
  // Static fields
  //------------------------------------------------------------------

  public static final long serialVersionUID = 13303790L;
  /**
   * The same pair of values also appears in IInterfaceGenerator and its nested class, so changing
   * one copy leaves the others out of step.
   */
  public static final long versionSignature = 1592598101L;

  // Interface properties and methods
  //------------------------------------------------------------------

  // DOM Analysis:
  DomPath GenerateHtmlPath(IDomElement node);
  /**
   * The three GeneratePath overloads differ only in input: a lone node, a node with its window
   * collection, or a whole document with its windows. IDomAttrib tells them apart solely by these
   * parameter type lists.
   */
  DomPath GeneratePath(IHTMLDOMNode node);
  DomPath GeneratePath(IHTMLDOMNode node, MshtmlWindowCollection windows);
  DomPath GeneratePath(IHTMLDocument2 doc, MshtmlWindowCollection windows);
  /**
   * MergePaths and GetLoadQueries both take and return DomPath, so the types allow results of the
   * GeneratePath family to be passed straight back into them.
   */
  DomPath MergePaths(Frame frame, DomPath shortPaths);
  DomPath GetLoadQueries(DomPath fullPaths);
  /**
   * One overload works on IDomElement values; the other works on mshtml nodes and also needs the
   * window collection.
   */
  DomPath GenerateGroupPath(IDomElement form, IDomElement element);
  DomPath GenerateGroupPath(IHTMLDOMNode form, IHTMLDOMNode element, MshtmlWindowCollection windows);
  /**
   * Both overloads turn mshtml content into the IDomElement form that GenerateHtmlPath and the
   * first GenerateGroupPath accept.
   */
  IDomElement CreateDomElement(MshtmlWindowCollection windows);
  IDomElement CreateDomElement(IHTMLElement element);
  /**
   * ParseHtml accepts either raw markup with its URL or the live window collection, and returns
   * the IDomHtmlElement tree that Search and GetSourceData take.
   */
  IDomHtmlElement ParseHtml(String html, String url);
  IDomHtmlElement ParseHtml(MshtmlWindowCollection windows);
  /**
   * flags is an int here, but IDomAttrib describes it as Prilafen.DataObjects.DomLayerFlags.
   * Changing either side alone breaks the match between the two.
   */
  IDomLayer GetDomLayer(Script script, IParameterization param, Object vuid, int flags);

  /**
   * These three methods all need an IDomLayer, the type GetDomLayer returns, so a layer must exist
   * before any of them can be called.
   */
  void ExecuteWebRequest(IDomLayer dom, WebRequest request, WebResponse response);
  void ExecuteEvents(IDomLayer dom, WebRequest request);
  /**
   * Receives both the recorded and the actual request, so the response can be handled against what
   * was captured as well as what was sent.
   */
  void ProcessResponse(IDomLayer dom, WebRequest recordedRequest, WebRequest actualRequest, WebResponse response);

  // generalized script parsing
  ParsingException Parse(String language, String code, Frame frame);
  /**
   * position is an int, which the metadata registers as System.Int32.
   */
  IDomHtmlElement Search(IDomHtmlElement element, int position);
  /**
   * The Get*SourceData methods share a position and recorded-string pair, except
   * GetScriptSourceData, which takes script code instead.
   */
  DynamicData GetSourceData(Frame frame, IDomHtmlElement htmlDom, int position, String recorded);
  DynamicData GetHeaderSourceData(Frame frame, KeyValue headerPair, int position, String recorded);
  DynamicData GetEventSourceData(SetDataEvent evt, int position, String recorded);
  DynamicData GetEventSourceData(DirectNavigationEvent evt, int position, String recorded);
  DynamicData GetRawSourceData(Frame frame, int position, String recorded);
  DynamicData GetScriptSourceData(Frame frame, String code);
  /**
   * The second overload adds a Type argument; both register with a null return slot because they
   * return void.
   */
  void InsertSourceData(SourceLocatorList sll, ArrayList data);
  void InsertSourceData(SourceLocatorList sll, ArrayList data, Type type);
  /**
   * The three Refresh methods take no arguments and return nothing, and each is registered with a
   * single empty ParameterInfo slot.
   */
  void RefreshDomSearchData();
  void RefreshHtmlSpecData();
  void RefreshUrlMatchData();
  String NormalizeUrl(String url);
  String NormalizeFormElement(String elmt);

  /**
   * Builds the type description for IDom by overriding the TypeInfo hooks; only the method hook
   * and the type hook record anything.
   */
  public static class IDomAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * Final, but assigned in the static initializer rather than here, so it is set during class
     * initialization before any outside code can read it.
     */
    public static final IDomAttrib _INSTANCE;

    public IDomAttrib()
    {
      super();
    }

    @Override
    public void createMethodData()
    {
      // Every entry lists the return value in slot 0 with a null name, then the parameters
      // numbered from 1 in declared order. For example, GenerateHtmlPath gives slot 0 DomPath and
      // slot 1 node as IDomElement. Type names are written in .NET form, such as System.String for
      // String.
      addMethodData("GenerateHtmlPath", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0), createParameterInfo("node", "Prilafen.DataObjects.Dom.IDomElement", 1, 0)});
      addMethodData("GeneratePath", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0), createParameterInfo("node", "mshtml.IHTMLDOMNode", 1, 0)});
      addMethodData("GeneratePath", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0), createParameterInfo("node", "mshtml.IHTMLDOMNode", 1, 0), createParameterInfo("windows", "Prilafen.DataObjects.Dom.MshtmlWindowCollection", 2, 0)});
      // This overload's slot 1 is doc of type IHTMLDocument2 rather than node, which is what
      // separates it from the previous entry with the same arity.
      addMethodData("GeneratePath", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0), createParameterInfo("doc", "mshtml.IHTMLDocument2", 1, 0), createParameterInfo("windows", "Prilafen.DataObjects.Dom.MshtmlWindowCollection", 2, 0)});
      addMethodData("MergePaths", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0), createParameterInfo("frame", "Prilafen.DataObjects.Scripts.Frame", 1, 0), createParameterInfo("shortPaths", "Prilafen.DataObjects.Scripts.DomPath", 2, 0)});
      addMethodData("GetLoadQueries", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0), createParameterInfo("fullPaths", "Prilafen.DataObjects.Scripts.DomPath", 1, 0)});
      addMethodData("GenerateGroupPath", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0), createParameterInfo("form", "Prilafen.DataObjects.Dom.IDomElement", 1, 0), createParameterInfo("element", "Prilafen.DataObjects.Dom.IDomElement", 2, 0)});
      addMethodData("GenerateGroupPath", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0), createParameterInfo("form", "mshtml.IHTMLDOMNode", 1, 0), createParameterInfo("element", "mshtml.IHTMLDOMNode", 2, 0), createParameterInfo("windows", "Prilafen.DataObjects.Dom.MshtmlWindowCollection", 3, 0)});
      addMethodData("CreateDomElement", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Dom.IDomElement", 0, 0), createParameterInfo("windows", "Prilafen.DataObjects.Dom.MshtmlWindowCollection", 1, 0)});
      addMethodData("CreateDomElement", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Dom.IDomElement", 0, 0), createParameterInfo("element", "mshtml.IHTMLElement", 1, 0)});
      addMethodData("ParseHtml", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Dom.IDomHtmlElement", 0, 0), createParameterInfo("html", "System.String", 1, 0), createParameterInfo("url", "System.String", 2, 0)});
      addMethodData("ParseHtml", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Dom.IDomHtmlElement", 0, 0), createParameterInfo("windows", "Prilafen.DataObjects.Dom.MshtmlWindowCollection", 1, 0)});
      addMethodData("GetDomLayer", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Dom.IDomLayer", 0, 0), createParameterInfo("script", "Prilafen.DataObjects.Scripts.Script", 1, 0), createParameterInfo("param", "Prilafen.Services.IParameterization", 2, 0), createParameterInfo("vuid", "System.Object", 3, 0), createParameterInfo("flags", "Prilafen.DataObjects.DomLayerFlags", 4, 0)});
      // For void methods slot 0 holds null instead of a return descriptor, while the parameters
      // still start at index 1.
      addMethodData("ExecuteWebRequest", null, 1478, 0, null, null, new ParameterInfo[] { null, createParameterInfo("dom", "Prilafen.DataObjects.Dom.IDomLayer", 1, 0), createParameterInfo("request", "Prilafen.DataObjects.Scripts.Web.WebRequest", 2, 0), createParameterInfo("response", "Prilafen.DataObjects.Scripts.Web.WebResponse", 3, 0)});
      addMethodData("ExecuteEvents", null, 1478, 0, null, null, new ParameterInfo[] { null, createParameterInfo("dom", "Prilafen.DataObjects.Dom.IDomLayer", 1, 0), createParameterInfo("request", "Prilafen.DataObjects.Scripts.Web.WebRequest", 2, 0)});
      addMethodData("ProcessResponse", null, 1478, 0, null, null, new ParameterInfo[] { null, createParameterInfo("dom", "Prilafen.DataObjects.Dom.IDomLayer", 1, 0), createParameterInfo("recordedRequest", "Prilafen.DataObjects.Scripts.Web.WebRequest", 2, 0), createParameterInfo("actualRequest", "Prilafen.DataObjects.Scripts.Web.WebRequest", 3, 0), createParameterInfo("response", "Prilafen.DataObjects.Scripts.Web.WebResponse", 4, 0)});
      addMethodData("Parse", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.Exceptions.Dom.ParsingException", 0, 0), createParameterInfo("language", "System.String", 1, 0), createParameterInfo("code", "System.String", 2, 0), createParameterInfo("frame", "Prilafen.DataObjects.Scripts.Frame", 3, 0)});
      // Java int parameters are described as System.Int32, as in every position argument below.
      addMethodData("Search", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Dom.IDomHtmlElement", 0, 0), createParameterInfo("element", "Prilafen.DataObjects.Dom.IDomHtmlElement", 1, 0), createParameterInfo("position", "System.Int32", 2, 0)});
      addMethodData("GetSourceData", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Transform.DynamicData", 0, 0), createParameterInfo("frame", "Prilafen.DataObjects.Scripts.Frame", 1, 0), createParameterInfo("htmlDom", "Prilafen.DataObjects.Dom.IDomHtmlElement", 2, 0), createParameterInfo("position", "System.Int32", 3, 0), createParameterInfo("recorded", "System.String", 4, 0)});
      addMethodData("GetHeaderSourceData", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Transform.DynamicData", 0, 0), createParameterInfo("frame", "Prilafen.DataObjects.Scripts.Frame", 1, 0), createParameterInfo("headerPair", "Prilafen.DataObjects.KeyValue", 2, 0), createParameterInfo("position", "System.Int32", 3, 0), createParameterInfo("recorded", "System.String", 4, 0)});
      addMethodData("GetEventSourceData", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Transform.DynamicData", 0, 0), createParameterInfo("evt", "Prilafen.DataObjects.Scripts.SetDataEvent", 1, 0), createParameterInfo("position", "System.Int32", 2, 0), createParameterInfo("recorded", "System.String", 3, 0)});
      addMethodData("GetEventSourceData", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Transform.DynamicData", 0, 0), createParameterInfo("evt", "Prilafen.DataObjects.Scripts.DirectNavigationEvent", 1, 0), createParameterInfo("position", "System.Int32", 2, 0), createParameterInfo("recorded", "System.String", 3, 0)});
      addMethodData("GetRawSourceData", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Transform.DynamicData", 0, 0), createParameterInfo("frame", "Prilafen.DataObjects.Scripts.Frame", 1, 0), createParameterInfo("position", "System.Int32", 2, 0), createParameterInfo("recorded", "System.String", 3, 0)});
      addMethodData("GetScriptSourceData", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "Prilafen.DataObjects.Transform.DynamicData", 0, 0), createParameterInfo("frame", "Prilafen.DataObjects.Scripts.Frame", 1, 0), createParameterInfo("code", "System.String", 2, 0)});
      // The two InsertSourceData entries differ only in the extra type parameter at index 3,
      // described as System.Type.
      addMethodData("InsertSourceData", null, 1478, 0, null, null, new ParameterInfo[] { null, createParameterInfo("sll", "Prilafen.DataObjects.Transform.SourceLocatorList", 1, 0), createParameterInfo("data", "System.Collections.ArrayList", 2, 0)});
      addMethodData("InsertSourceData", null, 1478, 0, null, null, new ParameterInfo[] { null, createParameterInfo("sll", "Prilafen.DataObjects.Transform.SourceLocatorList", 1, 0), createParameterInfo("data", "System.Collections.ArrayList", 2, 0), createParameterInfo("type", "System.Type", 3, 0)});
      // new ParameterInfo[1] yields one null element, matching the empty return slot of a void
      // method with no parameters.
      addMethodData("RefreshDomSearchData", null, 1478, 0, null, null, new ParameterInfo[1]);
      addMethodData("RefreshHtmlSpecData", null, 1478, 0, null, null, new ParameterInfo[1]);
      addMethodData("RefreshUrlMatchData", null, 1478, 0, null, null, new ParameterInfo[1]);
      addMethodData("NormalizeUrl", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0), createParameterInfo("url", "System.String", 1, 0)});
      addMethodData("NormalizeFormElement", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0), createParameterInfo("elmt", "System.String", 1, 0)});
    }

    /**
     * Left empty, as are the property, event and field hooks, so no constructor, property, event
     * or field metadata is recorded for IDom.
     */
    @Override
    public void createConstructorData()
    {
    }

    @Override
    public void createPropertyData()
    {
    }

    @Override
    public void createEventData()
    {
    }

    @Override
    public void createFieldData()
    {
    }

    @Override
    public void createTypeData()
    {
      // Records the full .NET-style name of the interface along with the "Framework" string, which
      // must stay in step with the package and interface name.
      addTypeData("Prilafen.Services.IDom", "Framework", 161, null);
    }

    /**
     * Passes the given ITypeable to the TypeInfo constructor, whereas the no-argument constructor
     * uses the base default.
     */
    public IDomAttrib(ITypeable A_1)
    {
      super(A_1);
    }

    /**
     * This factory is the only caller-visible way the static initializer builds _INSTANCE.
     */
    public static IDomAttrib __CreateClass__0x00000000()
    {
      return new IDomAttrib();
    }

    /**
     * Runs once when the class is initialized, so every access to _INSTANCE sees the same object.
     */
    static
    {
      _INSTANCE = __CreateClass__0x00000000();
    }
  }

}
