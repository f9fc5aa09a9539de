// Stands in for kotlinx.coroutines internals that DispatchedTaskKt works on (DispatchedTask, DispatchedContinuation, the thread's event loop, thread-context save and restore).
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ThreadContextElement

internal abstract class DispatchedTask<in T>(@JvmField var resumeMode: Int) : Runnable {
    abstract val delegate: Continuation<T>

    abstract fun takeState(): Any?

    open fun getExceptionalResult(state: Any?): Throwable? = null

    @Suppress("UNCHECKED_CAST")
    open fun getSuccessfulResult(state: Any?): @UnsafeVariance T = state as T

    /**
     * Rethrows the exception, with the finally failure added as suppressed, whereas
     * kotlinx.coroutines wraps the cause in CoroutinesInternalError and passes it to the context's
     * exception handler without throwing.
     */
    fun handleFatalException(exception: Throwable, finallyException: Throwable?) {
        if (finallyException != null) exception.addSuppressed(finallyException)
        throw exception
    }

    override fun run() = resume(delegate, false)
}

/** A continuation that its dispatcher resumes with the state kept here. */
internal class DispatchedContinuation<in T>(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val continuation: Continuation<T>
) : DispatchedTask<T>(-1), Continuation<T> by continuation {
    @JvmField var state: Any? = null

    override val delegate: Continuation<T> get() = this

    override fun takeState(): Any? = state.also { state = null }

    /**
     * This is always an Int count here, whereas kotlinx.coroutines keeps the element itself when
     * the context holds exactly one ThreadContextElement.
     */
    val countOrElement: Any? = continuation.context.fold(0) { count, element -> if (element is ThreadContextElement<*>) count + 1 else count }
}

/** Tasks resumed on this thread while an unconfined loop runs are queued and run in order. */
internal class EventLoop {
    private var useCount = 0L
    private val unconfinedQueue = ArrayDeque<DispatchedTask<*>>()

    private fun delta(unconfined: Boolean) = if (unconfined) 1L shl 32 else 1L

    val isUnconfinedLoopActive: Boolean get() = useCount >= delta(true)

    fun incrementUseCount(unconfined: Boolean) { useCount += delta(unconfined) }

    fun decrementUseCount(unconfined: Boolean) { useCount -= delta(unconfined) }

    fun dispatchUnconfined(task: DispatchedTask<*>) = unconfinedQueue.addLast(task)

    fun processUnconfinedEvent(): Boolean {
        val task = unconfinedQueue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }
}

internal object ThreadLocalEventLoop {
    private val loop = ThreadLocal<EventLoop>()

    val eventLoop: EventLoop get() = loop.get() ?: EventLoop().also { loop.set(it) }
}

internal val NO_THREAD_ELEMENTS = Any()

@Suppress("UNCHECKED_CAST")
internal fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    if (countOrElement == 0) return NO_THREAD_ELEMENTS
    val saved = ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()
    context.fold(Unit) { _, element ->
        if (element is ThreadContextElement<*>) {
            val e = element as ThreadContextElement<Any?>
            saved.add(e to e.updateThreadContext(context))
        }
    }
    return saved
}

@Suppress("UNCHECKED_CAST")
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    for ((element, state) in (oldState as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed()) element.restoreThreadContext(context, state)
}

/** No undispatched coroutine is tracked here. */
internal fun Continuation<*>.updateUndispatchedCompletion(context: CoroutineContext, oldValue: Any?): Any? = null
