/*
 * Turns each upstream Apollo response into a new ApplyVoucherResult and ignores the response's
 * data.
 */
package com.galdario.data.order

import com.apollographql.apollo3.api.ApolloResponse
import applyvoucher.ApplyVoucherResult
import kotlinx.coroutines.flow.FlowCollector

internal class OrderDataRepositoryApplyVoucherFlowCollector<T>(private val downstream: FlowCollector<ApplyVoucherResult>): FlowCollector<T> {
	override suspend fun emit(value: T) {
		val response = value as ApolloResponse<*>

		// The first error's message is rethrown, so the downstream never receives a result for a
		// response that reported errors.
		response.errors?.firstOrNull()?.let {
			throw Throwable(it.message)
		}

		downstream.emit(ApplyVoucherResult())
	}

}
