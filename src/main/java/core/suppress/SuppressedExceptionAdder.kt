/*
 * Adds a suppressed exception to a throwable through a reflected addSuppressed method, looked up
 * once when ThrowableMethods is first used; subclasses may override both that call and the
 * strategy factory, which defaults to DefaultStrategy.
 */
package core.suppress

import strategy.DefaultStrategy
import strategy.Strategy
import java.lang.reflect.Method

public abstract class SuppressedExceptionAdder {

    public open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If no matching method was found, the safe call does nothing and the exception is
        // dropped.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    public open fun createStrategy(): Strategy {
        return DefaultStrategy()
    }

    private object ThrowableMethods {
        public val addSuppressedMethod: Method?
        public val getSuppressedMethod: Method?

        init {
            addSuppressedMethod = Throwable::class.java.methods.find { method ->
                method.name == "addSuppressed" &&
                    method.parameterTypes.lastOrNull() == Throwable::class.java
            }
            getSuppressedMethod = Throwable::class.java.methods.find { method ->
                method.name == "getSuppressed"
            }
        }
    }
}
