/*
 * Gives virtual-user scripts queue and map operations on data shared through the controller's
 * shared-data fetcher, and reports each call as a step in the user's results. setCurrentVUser must
 * run first: it stores the user, reads its settings and pushes connection credentials to the
 * fetcher. Any failure there is kept in a field, and each queue operation and most map operations
 * rethrow it before doing any work. Simple writes go straight to fetcher methods, while reads,
 * waits and removals build a request keyed by a random UUID and hand it to sendAndReceive, which
 * sends it and polls for the reply. Operations that pass the init check open a StepResult, set its
 * finish time and end it in a finally block; all queue operations except getLengthOfQueue also set
 * a PASS or FAIL last result on the user.
 */
package oracle.oats.scripting.modules.sharedData.api;

import java.io.Serializable;
import java.util.UUID;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.sharedData.api.internal.SharedDataSettings;
import oracle.oats.scripting.modules.sharedData.exceptions.CreateDataException;
import oracle.oats.scripting.modules.sharedData.exceptions.OATSCredentialException;
import oracle.oats.scripting.modules.sharedData.exceptions.PutDataException;
import oracle.oats.scripting.modules.sharedData.exceptions.RequestDataException;
import oracle.oats.scripting.modules.sharedData.exceptions.SharedDataServiceInitException;
import oracle.oats.scripting.modules.sharedData.internal.i18n.SharedDataMessages;
import oracle.oats.sharedData.BasicReqDataMessage;
import oracle.oats.sharedData.BasicReqMapData;
import oracle.oats.sharedData.BasicReqQueueData;
import oracle.oats.sharedData.BasicRespAddData;
import oracle.oats.sharedData.BasicRespQueryData;
import oracle.oats.sharedData.SharedDataException;

/**
 * Implements IScriptService so the framework can hand it the current virtual user through
 * setCurrentVUser; until that call m_vu and m_settings are null and every operation would fail on
 * them.
 */
public class SharedDataService implements IScriptService {
    /**
     * The virtual user whose controller, variables, settings and step results every operation
     * uses.
     */
    private IteratingVUser m_vu;
    /**
     * Module settings built from the user's settings; they supply the credentials and the default
     * timeout used by the overloads without a timeout argument.
     */
    private SharedDataSettings m_settings;
    /**
     * Failure captured while pushing credentials in setCurrentVUser, or null if there was none;
     * throwInitException rethrows it, and setConnectionParameters clears it once new parameters
     * are accepted.
     */
    private SharedDataServiceInitException m_initException;

    /**
     * Binds this service to a user and configures the fetcher's credentials from settings.
     * Exceptions are not thrown here; they are stored in m_initException, so the first guarded
     * operation reports them instead.
     */
    @Override
    public void setCurrentVUser(IteratingVUser vu) {
        m_vu = vu;
        m_settings = new SharedDataSettings(vu.settings);

        try {
            String password = "";
            if ((m_settings.getPassword() != null) && !"".equals(m_settings.getPassword())) {
                password = m_settings.getPassword();
            }
            else if ((m_settings.getObfuscatedPassword() != null) && !"".equals(m_settings.getObfuscatedPassword())) {
                password = m_vu.getScript().deobfuscate(m_settings.getObfuscatedPassword());
            }
            else if ((m_settings.getEncryptedPassword() != null) && !"".equals(m_settings.getEncryptedPassword())) {
                password = m_vu.getScript().decrypt(m_settings.getEncryptedPassword());
            }
            // Hands address, user name and the chosen password to the fetcher; any exception from
            // reading settings, converting the password or this call lands in the catch below.
            m_vu.getController().getSharedDataFetcher().setOatsEncryption(m_settings.getAddress(),
                    m_settings.getUserName(), password);
        } catch (Exception e) {
            // Stored rather than thrown, so a bad configuration only surfaces once an operation
            // calls throwInitException.
            m_initException = SharedDataServiceInitException.createInitialieException(e);
        }
    }

    /**
     * Replaces the fetcher's connection parameters at run time, after resolving script variables
     * in each argument, and records the attempt as a step whether it succeeds or fails.
     */
    public void setConnectionParameters(String address, String userName, String password) throws AbstractScriptException {
        // The step is created before transform runs, so a transform failure still leaves the step
        // closed by the finally block. The step label uses the raw address and user name, not the
        // resolved ones.
        StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                "RESULT_SET_CONN_PARAMS", address, userName), StepResult.ResultType.StepResult);

        try {
            address = transform(address);
            userName = transform(userName);
            password = transform(password);

            m_vu.getController().getSharedDataFetcher().setConnectionParameters(address, userName, password);

            // A successful update clears any stored setup failure, so later operations no longer
            // rethrow it.
            m_initException = null;
        } catch (SharedDataException e) {
            // The fetcher's failure is wrapped as a credential exception, attached to the step as
            // its error, then thrown to the script.
            OATSCredentialException ex = OATSCredentialException.createCredentialException(e);
            result.setError(ex);
            throw ex;
        } finally {
            // Runs on success and failure alike, so the step always gets a finish time and is
            // ended on the user.
            setEndTime(result);
            m_vu.endStep(result);
        }
    }

    /**
     * Rethrows the setup failure kept by setCurrentVUser, if there is one. Callers invoke it
     * before creating their step, so a rethrown failure leaves no step behind.
     */
    private void throwInitException() throws AbstractScriptException {
        if (m_initException != null) {
            throw m_initException;
        }
    }

    //
    // create queue
    //

    public void createQueue(String name, int lifeTime) throws AbstractScriptException {
        // Creates a named queue with the given lifetime through the fetcher, waiting up to the
        // settings timeout. startTime is taken here, so the duration in the last result covers the
        // init check, the step bookkeeping and the fetcher call.
        long startTime = System.currentTimeMillis();

        Result runResult = null;
        AttachedData data = new AttachedData();
        try {
            // Sits inside the outer try, so a stored setup failure is also recorded as a FAIL last
            // result before it is rethrown.
            throwInitException();
            
            StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                    "RESULT_CREATE_QUEUE", name, lifeTime), StepResult.ResultType.StepResult);

            try {
                // The settings timeout is multiplied by 1000 into the milliseconds the other calls
                // take. Only the name is resolved against script variables; lifeTime is passed as
                // given.
                m_vu.getController().getSharedDataFetcher().createQueue(transform(name), lifeTime, m_settings.getTimeout() * 1000);
            } catch (SharedDataException e) {
                // Wrapped with the untransformed name, attached to the step, and rethrown so that
                // the outer catch records FAIL.
                CreateDataException ex = CreateDataException.createCreateQueueException(name, e);
                result.setError(ex);
                throw ex;
            }
            finally {
                setEndTime(result);
                m_vu.endStep(result);
            }

            // Reached only when the fetcher call returned normally; the finally block above has
            // already ended the step.
            runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, 
                    System.currentTimeMillis() - startTime, null, data,              
                    "shareData.createQueue");
            m_vu.setLastResult(runResult);

        } catch (AbstractScriptException e) {
            // Catches the wrapped fetcher failure and any AbstractScriptException from the init
            // check or from transform. It records FAIL with the exception's localized message,
            // then rethrows the same exception.
            runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, 
                    System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
            m_vu.setLastResult(runResult);

            throw e;
        }
    }
    //
    // put data to queue
    //

    public void offerLast(String name, Serializable value) throws AbstractScriptException {
        // Appends a value at the tail of the named queue. A String value is resolved against
        // script variables like the name; any other Serializable value is sent as it is.
        long startTime = System.currentTimeMillis();

        Result runResult = null;
        AttachedData data = new AttachedData();
        try {
            throwInitException();
            
            StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                    "RESULT_PUT_TO_QUEUE", name), StepResult.ResultType.StepResult);
            
            try {
                m_vu.getController().getSharedDataFetcher().offerLast(transform(name), transformValue(value),
                        m_settings.getTimeout() * 1000);
            } catch (SharedDataException e) {
                // Failures use the same put-to-queue exception and step label as offerFirst, so
                // the report does not distinguish the two ends.
                PutDataException ex = PutDataException.createPutToQueueException(name, e);
                result.setError(ex);
                throw ex;
            }
            finally {
                setEndTime(result);
                m_vu.endStep(result);
            }

            // PASS records the time elapsed since startTime; a call that started at 1000 and
            // finishes at 1250 records 250 ms.
            runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, 
                    System.currentTimeMillis() - startTime, null, data,              
                    "shareData.offerLast");
            m_vu.setLastResult(runResult);

        } catch (AbstractScriptException e) {
            runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, 
                    System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
            m_vu.setLastResult(runResult);

            throw e;
        }
    }

    public void offerFirst(String name, Serializable value) throws AbstractScriptException {
        // Follows the same flow as offerLast, but calls the fetcher's offerFirst.
        long startTime = System.currentTimeMillis();

        Result runResult = null;
        AttachedData data = new AttachedData();
        try {
            throwInitException();
            
            StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                    "RESULT_PUT_TO_QUEUE", name), StepResult.ResultType.StepResult);
            
            try {
                m_vu.getController().getSharedDataFetcher().offerFirst(transform(name), transformValue(value),
                        m_settings.getTimeout() * 1000);
            } catch (SharedDataException e) {
                PutDataException ex = PutDataException.createPutToQueueException(name, e);
                result.setError(ex);
                throw ex;
            }
            finally {
                setEndTime(result);
                m_vu.endStep(result);
            }

            runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, 
                    System.currentTimeMillis() - startTime, null, data,              
                    "shareData.offerFirst");
            m_vu.setLastResult(runResult);

        } catch (AbstractScriptException e) {
            runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, 
                    System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
            m_vu.setLastResult(runResult);

            throw e;
        }
    }

    //
    // wait for a particular value in the queue
    //

    public boolean waitFor(String queueName, Serializable desiredValue, long timeout) throws AbstractScriptException {
        // Sends a WAITING request for desiredValue on the named queue and returns true only when
        // sendAndReceive hands back a response. False means no usable response: the polling
        // deadline passed, the user was told to stop, or the reply carried a non-OK add result.
        // Both outcomes are logged as PASS; only a SharedDataException or a script exception
        // yields FAIL.
        long startTime = System.currentTimeMillis();

        Result runResult = null;
        AttachedData data = new AttachedData();

        try {
            throwInitException();
            
            StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                    "RESULT_WAIT_FOR_QUEUE", queueName), StepResult.ResultType.StepResult);

            try {
                boolean rlt = false;

                // A fresh random UUID becomes the request's key, so each call sends a distinct
                // request.
                String key = UUID.randomUUID().toString();
                // The timeout goes into the request and also to sendAndReceive. There it sets the
                // pause between polls and can raise the local deadline above five minutes.
                BasicReqQueueData request = new BasicReqQueueData(key, transform(queueName),
                        transformValue(desiredValue), BasicReqQueueData.QueueOperationType.WAITING, timeout);
                BasicRespQueryData response = sendAndReceive(request, timeout);
                if (response != null) {
                    rlt = true;
                }

                // The PASS last result is set inside the try, before the finally ends the step,
                // because the method returns from this block.
                runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
                        System.currentTimeMillis() - startTime, null, data, "shareData.waitFor");
                m_vu.setLastResult(runResult);

                return rlt;
            } catch (SharedDataException e) {
                RequestDataException ex = RequestDataException.createRequestQueueDataException(queueName, e);
                result.setError(ex);
                throw ex;
            }
            finally {
                setEndTime(result);
                m_vu.endStep(result);
            }

        } catch (AbstractScriptException e) {
            runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    e, data, e.getLocalizedMessage());
            m_vu.setLastResult(runResult);

            throw e;
        }
    }

    /**
     * Uses the settings timeout in milliseconds; a setting of 30 gives 30000.
     */
    public boolean waitFor(String queueName, Serializable desiredValue) throws AbstractScriptException {
        return waitFor(queueName, desiredValue, m_settings.getTimeout() * 1000);
    }
    //
    // poll (get and delete) first element in queue
    //

    public Object pollFirst(String name, long timeout) throws AbstractScriptException {
        // Sends a TAKE_HEAD request and returns the response data, or null when sendAndReceive
        // yields no response. A null return does not show whether the wait ran out or the reply
        // simply carried null data.
        long startTime = System.currentTimeMillis();

        Result runResult = null;
        AttachedData data = new AttachedData();

        try {
            throwInitException();
            
            StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                    "RESULT_TAKE_HEAD", name), StepResult.ResultType.StepResult);

            try {
                Object obj = null;

                String key = UUID.randomUUID().toString();
                // Unlike waitFor, this request carries no value, only the queue name, the
                // operation and the timeout.
                BasicReqQueueData request = new BasicReqQueueData(key, transform(name),
                        BasicReqQueueData.QueueOperationType.TAKE_HEAD, timeout);
                BasicRespQueryData response = sendAndReceive(request, timeout);
                if (response != null) {
                    // The data comes back as Object; callers cast it to whatever type was offered.
                    obj = response.getData();
                }

                runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
                        System.currentTimeMillis() - startTime, null, data, "shareData.pollFirst");
                m_vu.setLastResult(runResult);

                return obj;
            } catch (SharedDataException e) {
                RequestDataException ex = RequestDataException.createRequestQueueDataException(name, e);
                result.setError(ex);
                throw ex;
            }
            finally {
                setEndTime(result);
                m_vu.endStep(result);
            }

        } catch (AbstractScriptException e) {
            runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    e, data, e.getLocalizedMessage());
            m_vu.setLastResult(runResult);

            throw e;
        }
    }

    public Object pollFirst(String name) throws AbstractScriptException {
        // Uses the settings timeout in milliseconds as the full overload's timeout.
        return pollFirst(name, m_settings.getTimeout() * 1000);
    }
    //
    // peek (get-only) first element in queue
    //

    public Object peekFirst(String name, long timeout) throws AbstractScriptException {
        // Follows the same request-and-poll flow as pollFirst but sends PEEK_HEAD, under its own
        // step label and last-result message.
        long startTime = System.currentTimeMillis();

        Result runResult = null;
        AttachedData data = new AttachedData();

        try {
            throwInitException();
            
            StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                    "RESULT_PEEK_HEAD", name), StepResult.ResultType.StepResult);

            try {
                Object obj = null;

                String key = UUID.randomUUID().toString();
                BasicReqQueueData request = new BasicReqQueueData(key, transform(name),
                        BasicReqQueueData.QueueOperationType.PEEK_HEAD, timeout);
                BasicRespQueryData response = sendAndReceive(request, timeout);
                if (response != null) {
                    obj = response.getData();
                }

                runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
                        System.currentTimeMillis() - startTime, null, data, "shareData.peekFirst");
                m_vu.setLastResult(runResult);

                return obj;
            } catch (SharedDataException e) {
                RequestDataException ex = RequestDataException.createRequestQueueDataException(name, e);
                result.setError(ex);
                throw ex;
            }
            finally {
                setEndTime(result);
                m_vu.endStep(result);
            }

        } catch (AbstractScriptException e) {
            runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    e, data, e.getLocalizedMessage());
            m_vu.setLastResult(runResult);

            throw e;
        }
    }

    public Object peekFirst(String name) throws AbstractScriptException {
        // Uses the settings timeout in milliseconds.
        return peekFirst(name, m_settings.getTimeout() * 1000);
    }
    //
    // poll (get and delete) last element in queue
    //

    public Object pollLast(String name, long timeout) throws AbstractScriptException {
        // Mirrors pollFirst for the tail of the queue, using TAKE_TAIL.
        long startTime = System.currentTimeMillis();

        Result runResult = null;
        AttachedData data = new AttachedData();

        try {
            throwInitException();
            
            StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                    "RESULT_TAKE_TAIL", name), StepResult.ResultType.StepResult);

            try {
                Object obj = null;

                String key = UUID.randomUUID().toString();
                BasicReqQueueData request = new BasicReqQueueData(key, transform(name),
                        BasicReqQueueData.QueueOperationType.TAKE_TAIL, timeout);
                BasicRespQueryData response = sendAndReceive(request, timeout);
                if (response != null) {
                    obj = response.getData();
                }

                runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
                        System.currentTimeMillis() - startTime, null, data, "shareData.pollLast");
                m_vu.setLastResult(runResult);

                return obj;
            } catch (SharedDataException e) {
                RequestDataException ex = RequestDataException.createRequestQueueDataException(name, e);
                result.setError(ex);
                throw ex;
            }
            finally {
                setEndTime(result);
                m_vu.endStep(result);
            }

        } catch (AbstractScriptException e) {
            runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    e, data, e.getLocalizedMessage());
            m_vu.setLastResult(runResult);

            throw e;
        }
    }

    public Object pollLast(String name) throws AbstractScriptException {
        // Uses the settings timeout in milliseconds.
        return pollLast(name, m_settings.getTimeout() * 1000);
    }
    //
    // peek (get-only) last element in queue
    //

    public Object peekLast(String name, long timeout) throws AbstractScriptException {
        // Mirrors peekFirst for the tail of the queue, using PEEK_TAIL.
        long startTime = System.currentTimeMillis();

        Result runResult = null;
        AttachedData data = new AttachedData();

        try {
            throwInitException();
            
            StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                    "RESULT_PEEK_TAIL", name), StepResult.ResultType.StepResult);

            try {
                Object obj = null;

                String key = UUID.randomUUID().toString();
                BasicReqQueueData request = new BasicReqQueueData(key, transform(name),
                        BasicReqQueueData.QueueOperationType.PEEK_TAIL, timeout);
                BasicRespQueryData response = sendAndReceive(request, timeout);
                if (response != null) {
                    obj = response.getData();
                }

                runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
                        System.currentTimeMillis() - startTime, null, data, "shareData.peekLast");
                m_vu.setLastResult(runResult);

                return obj;
            } catch (SharedDataException e) {
                RequestDataException ex = RequestDataException.createRequestQueueDataException(name, e);
                result.setError(ex);
                throw ex;
            }
            finally {
                setEndTime(result);
                m_vu.endStep(result);
            }

        } catch (AbstractScriptException e) {
            runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    e, data, e.getLocalizedMessage());
            m_vu.setLastResult(runResult);

            throw e;
        }
    }

    public Object peekLast(String name) throws AbstractScriptException {
        // Uses the settings timeout in milliseconds.
        return peekLast(name, m_settings.getTimeout() * 1000);
    }

    //
    // getting length of the queue
    //
    public int getLengthOfQueue(String name, long timeout) throws AbstractScriptException {
        // Returns the queue length sent back in the response, or -1 when sendAndReceive yields
        // none. It keeps no start time and sets no last result, so only the step records the call.
        // The init check runs before the step is created, so a setup failure produces no step.
        throwInitException();
        
        StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                "RESULT_GET_QUEUE_LENGTH", name), StepResult.ResultType.StepResult);
        try {
            int rlt = -1;

            String key = UUID.randomUUID().toString();
            BasicReqQueueData request = new BasicReqQueueData(key, transform(name),
                    BasicReqQueueData.QueueOperationType.GET_LENGTH, timeout);
            BasicRespQueryData response = sendAndReceive(request, timeout);
            if (response != null) {
                // The response data is cast to Integer and unboxed into rlt.
                rlt = (Integer) response.getData();
            }

            return rlt;
        } catch (SharedDataException e) {
            RequestDataException ex = RequestDataException.createRequestQueueDataException(name, e);
            result.setError(ex);
            throw ex;
        }
        finally {
            setEndTime(result);
            m_vu.endStep(result);
        }
    }

    public int getLengthOfQueue(String name) throws AbstractScriptException {
        // Checks the setup failure before reading m_settings for the default timeout; the overload
        // it calls checks again.
        throwInitException();
        return getLengthOfQueue(name, m_settings.getTimeout() * 1000);
    }

    // 
    //clear the queue
    //
    public void clearQueue(String name) throws AbstractScriptException {
        // Empties the named queue through a direct fetcher call that takes no timeout argument,
        // unlike createQueue and the offers.
        long startTime = System.currentTimeMillis();

        Result runResult = null;
        AttachedData data = new AttachedData();
        try {
            throwInitException();
            
            StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                    "RESULT_CLEAR_QUEUE", name), StepResult.ResultType.StepResult);
            try {
                m_vu.getController().getSharedDataFetcher().clearQueue(transform(name));
            } catch (SharedDataException e) {
                RequestDataException ex = RequestDataException.createRequestQueueDataException(name, e);
                result.setError(ex);
                throw ex;
            }
            finally {
                setEndTime(result);
                m_vu.endStep(result);
            }

            runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, 
                    System.currentTimeMillis() - startTime, null, data,              
                    "shareData.clearQueue");
            m_vu.setLastResult(runResult);

        } catch (AbstractScriptException e) {
            runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, 
                    System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
            m_vu.setLastResult(runResult);

            throw e;
        }
    }

    // 
    //destroy the queue
    //
    public void destroyQueue(String name) throws AbstractScriptException {
        // Removes the named queue itself through the fetcher. Failures are reported as request
        // exceptions, the same type clearQueue uses.
        long startTime = System.currentTimeMillis();

        Result runResult = null;
        AttachedData data = new AttachedData();
        try {
            throwInitException();
            
            StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                    "RESULT_DESTROY_QUEUE", name), StepResult.ResultType.StepResult);
            try {
                m_vu.getController().getSharedDataFetcher().destroyQueue(transform(name));
            } catch (SharedDataException e) {
                RequestDataException ex = RequestDataException.createRequestQueueDataException(name, e);
                result.setError(ex);
                throw ex;
            }
            finally {
                setEndTime(result);
                m_vu.endStep(result);
            }

            runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, 
                    System.currentTimeMillis() - startTime, null, data,              
                    "shareData.destroyQueue");
            m_vu.setLastResult(runResult);

        } catch (AbstractScriptException e) {
            runResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, 
                    System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
            m_vu.setLastResult(runResult);

            throw e;
        }
    }
    //
    // create map
    //

    public void createMap(String name, int lifeTime) throws AbstractScriptException {
        // Creates a named map with the given lifetime. Unlike createQueue it records only a step,
        // not a last result. Its init check sits outside the try, so a stored setup failure is
        // thrown before any step exists.
        throwInitException();
        
        StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                "RESULT_CREATE_MAP", name, lifeTime), StepResult.ResultType.StepResult);
        try {
            m_vu.getController().getSharedDataFetcher().createMap(transform(name), lifeTime, m_settings.getTimeout() * 1000);
        } catch (SharedDataException e) {
            CreateDataException ex = CreateDataException.createCreateMapException(name, e);
            result.setError(ex);
            throw ex;
        } 
        finally {
            setEndTime(result);
            m_vu.endStep(result);
        }
    }

    //
    // put data into map
    //

    public void putToMap(String name, String key, Serializable value) throws AbstractScriptException {
        throwInitException();
        
        StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                "RESULT_PUT_TO_MAP", name), StepResult.ResultType.StepResult);
        try {
            // Both the map name and the key are resolved against script variables; the value is
            // resolved only when it is a String.
            m_vu.getController().getSharedDataFetcher().putToMap(transform(name), transform(key),
                    transformValue(value), m_settings.getTimeout() * 1000);
        } catch (SharedDataException e) {
            PutDataException ex = PutDataException.createPutToMapException(name, e);
            result.setError(ex);
            throw ex;
        } 
        finally {
            setEndTime(result);
            m_vu.endStep(result);
        }
    }

    //
    // get data from map
    //

    public Object getFromMap(String name, String key, long timeout) throws AbstractScriptException {
        // Reads the value stored under key in the named map by sending a GET_BY_KEY request and
        // polling for the reply. Returns null when no usable response arrives.
        throwInitException();
        
        StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                "RESULT_GET_FROM_MAP", name), StepResult.ResultType.StepResult);
        try {
            Object obj = null;

            // Named reqKey to keep the request's random UUID apart from the map key being looked
            // up.
            String reqKey = UUID.randomUUID().toString();
            BasicReqMapData request = new BasicReqMapData(reqKey, transform(name), transform(key),
                    BasicReqMapData.MapRequestType.GET_BY_KEY, timeout);
            BasicRespQueryData response = sendAndReceive(request, timeout);
            if (response != null) {
                obj = response.getData();
            }

            return obj;
        } catch (SharedDataException e) {
            RequestDataException ex = RequestDataException.createRequestMapDataException(name, e);
            result.setError(ex);
            throw ex;
        } 
        finally {
            setEndTime(result);
            m_vu.endStep(result);
        }
    }

    public Object getFromMap(String name, String key) throws AbstractScriptException {
        // Uses the settings timeout in milliseconds.
        return getFromMap(name, key, m_settings.getTimeout() * 1000);
    }

    //
    // remove from map
    //

    public Object removeFromMap(String name, String key) throws AbstractScriptException {
        // Supplies the settings timeout in milliseconds to the full overload below.
        return removeFromMap(name, key, m_settings.getTimeout() * 1000);
    }

    /**
     * Sends REMOVE_BY_KEY for key in the named map and returns the response data, or null when no
     * usable response arrives.
     */
    public Object removeFromMap(String name, String key, long timeout) throws AbstractScriptException {
        throwInitException();
        
        StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                "RESULT_REMOVE_FROM_MAP", name), StepResult.ResultType.StepResult);
        try {
            Object obj = null;

            String reqKey = UUID.randomUUID().toString();
            BasicReqMapData request = new BasicReqMapData(reqKey, transform(name), transform(key),
                    BasicReqMapData.MapRequestType.REMOVE_BY_KEY, timeout);
            BasicRespQueryData response = sendAndReceive(request, timeout);
            if (response != null) {
                obj = response.getData();
            }

            return obj;
        } catch (SharedDataException e) {
            RequestDataException ex = RequestDataException.createRequestMapDataException(name, e);
            result.setError(ex);
            throw ex;
        } 
        finally {
            setEndTime(result);
            m_vu.endStep(result);
        }
    }

    //
    // get list of keys of map
    //

    public String[] getKeysOfMap(String name) throws AbstractScriptException {
        // Lists the keys of the named map by sending a GET_KEYS request; the settings timeout is
        // used because the method takes no timeout argument.
        throwInitException();
        
        StepResult result = createNewStepResult(SharedDataMessages.
                getLocalizedMessage("RESULT_GET_KEYS", name),
                StepResult.ResultType.StepResult);
        try {
            String reqKey = UUID.randomUUID().toString();
            BasicReqMapData request = new BasicReqMapData(reqKey, transform(name),
                    BasicReqMapData.MapRequestType.GET_KEYS);
            BasicRespQueryData response = sendAndReceive(request, m_settings.getTimeout() * 1000);
            if (response != null) {
                // The return value is fixed here, but the finally block still runs and ends the
                // step before the array reaches the caller.
                return (String[]) response.getData();
            }
        } catch (SharedDataException e) {
            RequestDataException ex = RequestDataException.createRequestMapDataException(name, e);
            result.setError(ex);
            throw ex;
        } 
        finally {
            setEndTime(result);
            m_vu.endStep(result);
        }
        // Reached only when sendAndReceive returned null, so callers get an empty array rather
        // than null in that case.
        return new String[0];
    }

    //
    // clear map
    //

    public void clearMap(String name) throws AbstractScriptException {
        // Empties the named map through the fetcher. The step is created first, so it is ended
        // even if transform throws.
        StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                "RESULT_CLEAR_MAP", name), StepResult.ResultType.StepResult);
        try {
            m_vu.getController().getSharedDataFetcher().clearMap(transform(name));
        } catch (SharedDataException e) {
            RequestDataException ex = RequestDataException.createRequestMapDataException(name, e);
            result.setError(ex);
            throw ex;
        } 
        finally {
            setEndTime(result);
            m_vu.endStep(result);
        }
    }
    //
    // destroy map
    //

    public void destroyMap(String name) throws AbstractScriptException {
        // Removes the named map through the fetcher and records a step, following the same flow as
        // clearMap.
        StepResult result = createNewStepResult(SharedDataMessages.getLocalizedMessage(
                "RESULT_DESTROY_MAP", name), StepResult.ResultType.StepResult);
        try {
            m_vu.getController().getSharedDataFetcher().destroyMap(transform(name));
        } catch (SharedDataException e) {
            RequestDataException ex = RequestDataException.createRequestMapDataException(name, e);
            result.setError(ex);
            throw ex;
        } 
        finally {
            setEndTime(result);
            m_vu.endStep(result);
        }
    }

    //
    // helper functions
    //

    private String transform(String s) throws AbstractScriptException {
        // Resolves script variable references in s using the user's variables and its
        // recorded-value and databank settings; null passes through unchanged.
        if (s == null) {
            return null;
        }

        try { 
            return Transforms.transform(s, m_vu.variables, m_vu.settings.getUseRecordedValue(),
                    m_vu.settings.getIsUsingDatabank());
        } catch (AbstractScriptException e) {
            // The user's exception handling decides what happens next; if handleException returns
            // instead of throwing, the untransformed string is returned below.
            m_vu.handleException(e);
        }
        return s;
    }

    private Serializable transformValue(Serializable value) throws AbstractScriptException {
        // Only String values are resolved; a null value fails the instanceof test and is returned
        // as null.
        if (value instanceof String) {
            value = transform((String) value);
        }
        return value;
    }

    /**
     * Starts a step now and adds it under the user's current step result, so it appears in the
     * report whether the operation then succeeds or fails. Callers pair it with setEndTime and
     * endStep in a finally block.
     */
    private StepResult createNewStepResult(String newStepName, StepResult.ResultType type) {
        StepResult newResult = new StepResult(newStepName);
        newResult.setResultType(type);

        newResult.setStartTime(System.currentTimeMillis());
        m_vu.stepResult.addStep(newResult);
        return newResult;
    }

    private void setEndTime(StepResult result) {
        result.setFinishTime(System.currentTimeMillis());
    }

    /**
     * Returns the user set by setCurrentVUser, or null if that has not been called.
     */
    @Deprecated
    public IteratingVUser getCurrentVUSer() {
        return m_vu;
    }

    /**
     * Sends a request through the fetcher and polls receiveResponse until a reply arrives, a
     * deadline passes or the user must stop. A null return covers timeouts, stops, and replies
     * whose data is a non-OK add result.
     */
    private BasicRespQueryData sendAndReceive(BasicReqDataMessage request, long timeout) throws SharedDataException {
        // The pause between polls is 1000 ms for timeouts of a second or more, otherwise half the
        // timeout: 600 gives 300, and 1 gives 0. A timeout of -2 or less gives a negative pause,
        // which Thread.sleep rejects with IllegalArgumentException.
        long pause = timeout >= 1000 ? 1000 : timeout / 2;
        m_vu.getController().getSharedDataFetcher();
        // The polling deadline is the larger of five minutes and the given timeout: 10000 ms still
        // waits up to 300000 ms, while 600000 ms waits 600000 ms.
        long dead_timeout = 5 * 60 * 1000;
        dead_timeout = dead_timeout >= timeout ? dead_timeout : timeout;

        m_vu.getController().getSharedDataFetcher().sendRequest(request);

        BasicRespQueryData response = null;

        // The deadline is measured from after the send, so the time spent sending is not counted.
        long timeoutStart = System.currentTimeMillis();

        // poll for the response until it arrives, the deadline passes or the user is stopped
        while (response == null && ((System.currentTimeMillis() - timeoutStart) < dead_timeout) && (!m_vu.shouldStopImmediately())) {
            // Each pass checks once and then sleeps, so even a reply ready on the first check
            // costs one full pause before the loop ends.
            response = (BasicRespQueryData) m_vu.getController().getSharedDataFetcher().receiveResponse(request);

            try {
                // An interrupt only cuts the current pause short. The exception is dropped, the
                // thread's interrupt status stays cleared, and polling continues.
                Thread.sleep(pause);
            } catch (InterruptedException e) {
            }
        }

        if (response == null) {
            // With no reply, the request is handed to removePendingReq before null is returned.
            m_vu.getController().getSharedDataFetcher().removePendingReq(request);
        } else {
            // A reply carrying a BasicRespAddData.Result counts only when that result is OK; any
            // other result becomes null, so waitFor returns false for it.
            if (response.getData() instanceof BasicRespAddData.Result) {
                BasicRespAddData.Result result = (BasicRespAddData.Result) response.getData();

                if (result != BasicRespAddData.Result.OK) {
                    response = null;
                }
            }
        }

        return response;
    }
}
