package com.galdario.presentation.util.extension

import api.ApiCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** Turns a request's failure into the error the screens show. */
object ApiErrorHandler {
    fun map(error: Throwable): Throwable =
        if (error is com.apollographql.apollo3.exception.ApolloException) {
            IllegalStateException(error.message ?: "The request failed", error)
        } else {
            error
        }
}

/** The call as a flow of its one response; a failure is rethrown as [errorHandler] maps it. */
fun <D : Operation.Data> ApiCall<D>.toApiFlow(errorHandler: ApiErrorHandler): Flow<ApolloResponse<D>> =
    flow { emit(execute()) }.catch { throw errorHandler.map(it) }
