/*
 * Base for service clients built on ServiceBuilder. Every constructor funnels into the last one,
 * which wraps the callback handlers in adapters and passes the connection options to the
 * superclass. It then stores the account from ClientConfig and scopes that have passed through
 * validateScopes. validateScopes lets a subclass's expandScopes drop scopes but not add any.
 * getRequiredScopes exposes the stored scopes only when requiresSignIn is true.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;
import androidx.core.util.Preconditions;

public abstract class BaseGmsClient extends ServiceBuilder implements ServiceApi.Client {

    private final Set scopes;
    private final Account account;
    private final ClientConfig clientSettings;

    @Override
    public Set getRequiredScopes() {
        // When requiresSignIn is false, callers get an empty set rather than the configured
        // scopes.
        return requiresSignIn() ? this.scopes : Collections.emptySet();
    }

    // Subclasses may narrow the requested scopes; any added scope is rejected by validateScopes.
    protected Set expandScopes(Set scopes) {
        return scopes;
    }

    @Override
    public final Account getAccount() {
        return account;
    }

    @Override
    protected final Set getScopes() {
        return scopes;
    }

    @Override
    protected final Executor getExecutor() {
        return null;
    }

    protected BaseGmsClient(Context context, Looper looper, int serviceId, ClientConfig clientSettings, ApiClient.ConnectedListener connectionCallbacks, ApiClient.FailedListener connectionFailedListener) {
        // The listener arguments are cast to the handler types. Objects that don't implement
        // ConnectionCallbackHandler and ConnectionFailureHandler throw ClassCastException here.
        this(context, looper, serviceId, clientSettings, (ConnectionCallbackHandler) connectionCallbacks, (ConnectionFailureHandler) connectionFailedListener);
    }

    protected BaseGmsClient(Context context, Looper looper, int serviceId, ClientConfig clientSettings, ConnectionCallbackHandler connectionCallbacks, ConnectionFailureHandler connectionFailedListener) {
        // Supplies the shared ServiceSupervisor and AvailabilityChecker for the context.
        // checkNotNull rejects a null callback with a NullPointerException before anything is
        // built.
        this(context, looper, ServiceSupervisor.getInstance(context), AvailabilityChecker.getInstance(), serviceId, clientSettings, Preconditions.checkNotNull(connectionCallbacks), Preconditions.checkNotNull(connectionFailedListener));
    }

    private final Set validateScopes(Set scopes) {
        // Every scope returned by expandScopes must already be in the input. For example, input
        // {A, B} expanded to {A} passes, but {A, C} throws IllegalStateException.
        Set expandScopes = this.expandScopes(scopes);
        for (Scope scope : (Set<Scope>) expandScopes) {
            if (!scopes.contains(scope)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        return expandScopes;
    }

    protected BaseGmsClient(Context context, Looper looper, ServiceSupervisor supervisor, AvailabilityChecker availability, int serviceId, ClientConfig clientSettings, ConnectionCallbackHandler connectionCallbacks, ConnectionFailureHandler connectionFailedListener) {
        // A null handler stays null instead of being wrapped, so the superclass receives no
        // listener for it.
        super(context, looper, supervisor, availability, serviceId, connectionCallbacks == null ? null : new ConnectionCallbackAdapter(connectionCallbacks), connectionFailedListener == null ? null : new ConnectionFailureAdapter(connectionFailedListener), clientSettings.getConnectionOptions());
        this.clientSettings = clientSettings;
        this.account = clientSettings.getAccount();
        // This runs after super(...) but before a subclass constructor body. An overriding
        // expandScopes is called at that point, so it cannot rely on the subclass's own fields
        // being set.
        this.scopes = validateScopes(clientSettings.getScopes());
    }
}
