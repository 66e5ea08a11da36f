package oracle.apps.wps.gantt.client.graph;
