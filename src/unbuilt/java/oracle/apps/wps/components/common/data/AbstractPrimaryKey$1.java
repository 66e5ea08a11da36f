package oracle.apps.wps.components.common.data;
