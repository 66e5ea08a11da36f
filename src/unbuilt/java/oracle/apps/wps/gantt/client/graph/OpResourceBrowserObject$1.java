package oracle.apps.wps.gantt.client.graph;

/*package*/ class OpResourceBrowserObject$1 {}
