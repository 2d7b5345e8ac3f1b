package network

/** Outcome of one server call: the parsed data, or the server's (or the transport's) message. */
sealed class ApiResult<out T> {
    data class ApiSuccess<out T>(val data: T) : ApiResult<T>()

    data class ApiFailure(val message: String?, val code: Int = 0) : ApiResult<Nothing>()
}
