/*
 * Serializable reply whose public arrays stay null until a sender fills them. They carry resource,
 * instance, opResourceChunks and opInstanceChunks chunk lists, plus capacity exceptions for
 * resources and for instances.
 */
package oracle.apps.wps.resgantt.common.service;

import java.io.Serializable;

import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.resgantt.common.data.CapExceptionInfo;

/**
 * Reply with lists of instance and resource chunks and their capacity exceptions
 */
public class DataReply implements Serializable
{
    public static final String RCS_ID = "$Header: DataReply.java 120.0 2005/05/24 18:03:20 appldev noship $";

    public GeneralChunk[] resourceChunks;
    public GeneralChunk[] instanceChunks;
    public GeneralChunk[] opResourceChunks;
    public GeneralChunk[] opInstanceChunks;

    public CapExceptionInfo[] resourceCapExceptions;
    public CapExceptionInfo[] instanceCapExceptions;

    public DataReply()
    {
    }

    /**
     * Returns a fixed label, not the array contents.
     */
    public String toString()
    {
        return "DataReply";
    }
}
