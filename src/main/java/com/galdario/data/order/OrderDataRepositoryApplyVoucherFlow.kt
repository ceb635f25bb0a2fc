/*
 * Wraps an untyped upstream flow so that each of its values passes through the voucher collector,
 * which turns it into an ApplyVoucherResult.
 */
package com.galdario.data.order

import applyvoucher.ApplyVoucherResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OrderDataRepositoryApplyVoucherFlow(private val upstream: Flow<*>): Flow<ApplyVoucherResult> {
	override suspend fun collect(collector: FlowCollector<ApplyVoucherResult>) {
		upstream.collect(OrderDataRepositoryApplyVoucherFlowCollector(collector))
	}
}
