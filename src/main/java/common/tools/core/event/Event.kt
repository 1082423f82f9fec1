package common.tools.core.event

/**
 * A message on the EventBus: subscribers act on the code, and the data is what goes with it.
 */
class Event<T>(val code: Int, val data: T)
