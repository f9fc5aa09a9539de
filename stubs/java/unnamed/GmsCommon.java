// Stands in for internals of Google Play services' common client library (BaseGmsClient, ClientSettings, GoogleApiClient callbacks, Api.Client, GmsClientSupervisor, GoogleApiAvailabilityLight, IObjectWrapper, BaseProxy/BaseStub, the AIDL parcel codec).
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

abstract class ServiceBuilder {
    interface Callbacks {
        void onConnected(Bundle bundle);
        void onConnectionSuspended(int cause);
    }

    interface FailedCallbacks {
        void onConnectionFailed(Object result);
    }

    /**
     * This stub ignores every constructor argument and keeps no state, whereas BaseGmsClient
     * stores the context, looper, supervisor, availability checker, service id and callbacks it
     * uses to bind and connect to the service.
     */
    protected ServiceBuilder(Context context, Looper looper, ServiceSupervisor supervisor, AvailabilityChecker availability, int serviceId, Callbacks callbacks, FailedCallbacks failedCallbacks, String connectionOptions) {
    }

    boolean requiresSignIn() { return false; }
    public Account getAccount() { return null; }
    protected Set getScopes() { return Collections.emptySet(); }
    protected Executor getExecutor() { return null; }

    /** No service binds here, so the client is never connected. */
    Object getStub() { throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called."); }
}

final class ServiceApi {
    interface Client {
        Set getRequiredScopes();
    }
}

interface ConnectionCallbackHandler {
    void onConnected(Bundle bundle);
    void onConnectionSuspended(int cause);
}

interface ConnectionFailureHandler {
    void onConnectionFailed(Object result);
}

final class ApiClient {
    interface ConnectedListener extends ConnectionCallbackHandler {
    }

    interface FailedListener extends ConnectionFailureHandler {
    }
}

final class ConnectionCallbackAdapter implements ServiceBuilder.Callbacks {
    private final ConnectionCallbackHandler handler;

    ConnectionCallbackAdapter(ConnectionCallbackHandler handler) { this.handler = handler; }
    public void onConnected(Bundle bundle) { handler.onConnected(bundle); }
    public void onConnectionSuspended(int cause) { handler.onConnectionSuspended(cause); }
}

final class ConnectionFailureAdapter implements ServiceBuilder.FailedCallbacks {
    private final ConnectionFailureHandler handler;

    ConnectionFailureAdapter(ConnectionFailureHandler handler) { this.handler = handler; }
    public void onConnectionFailed(Object result) { handler.onConnectionFailed(result); }
}

final class ClientConfig {
    private final Account account;
    private final Set scopes;
    private final String connectionOptions;

    ClientConfig(Account account, Set scopes, String connectionOptions) {
        this.account = account;
        this.scopes = scopes;
        this.connectionOptions = connectionOptions;
    }

    Account getAccount() { return account; }
    Set getScopes() { return scopes; }
    String getConnectionOptions() { return connectionOptions; }
}

final class ServiceSupervisor {
    private static final ServiceSupervisor INSTANCE = new ServiceSupervisor();

    /**
     * The context is ignored and one shared instance is returned, whereas
     * GmsClientSupervisor.getInstance uses the given context to build its instance on the first
     * call.
     */
    static ServiceSupervisor getInstance(Context context) { return INSTANCE; }
}

final class AvailabilityChecker {
    private static final AvailabilityChecker INSTANCE = new AvailabilityChecker();

    static AvailabilityChecker getInstance() { return INSTANCE; }
}

interface ObjectWrapper extends IInterface {
}

final class ObjectWrappers {
    private ObjectWrappers() {}

    static ObjectWrapper wrap(Object value) { return new Wrapped(value); }

    private static final class Wrapped extends Binder implements ObjectWrapper {
        final Object value;

        Wrapped(Object value) { this.value = value; }
        public IBinder asBinder() { return this; }
    }
}

/** Client side of an AIDL interface (BaseProxy). */
abstract class RemoteProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public IBinder asBinder() { return remote; }

    protected Parcel obtainRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    protected Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}

/** Service side of an AIDL interface (BaseStub). */
abstract class BinderStub extends Binder implements IInterface {
    private final String descriptor;

    protected BinderStub(String descriptor) {
        this.descriptor = descriptor;
        attachInterface(this, descriptor);
    }

    public IBinder asBinder() { return this; }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(descriptor);
        return dispatchTransaction(code, data, reply, flags);
    }

    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
