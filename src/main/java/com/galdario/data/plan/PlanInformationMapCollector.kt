/*
 * Maps each plan information response to a PlanInformation, throwing on the first GraphQL error, a
 * missing plan or a missing total price.
 */
package com.galdario.data.plan

import planmodels.PlanInformation
import planmapper.PlanMapper
import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.plan.entity.InvalidInformationException
import com.galdario.domain.plan.entity.InvalidTotalCostException
import kotlinx.coroutines.flow.FlowCollector
import apolloqueries.PlanInformationQuery

class PlanInformationMapCollector(
    private val downstream: FlowCollector<PlanInformation?>,
    private val mapper: PlanMapper
) : FlowCollector<ApolloResponse<PlanInformationQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<PlanInformationQuery.Data>) {
        value.errors?.firstOrNull()?.let { throw Throwable(it.message) }
        val plan = value.data?.plan ?: throw InvalidInformationException()

        // The name falls back to an empty string and the discount may stay null, but the total is
        // required, so a plan without a cost or price fails here.
        downstream.emit(
            PlanInformation(
                name = plan.name ?: "",
                discount = plan.cost?.price?.discount,
                total = plan.cost?.price?.total ?: throw InvalidTotalCostException()
            )
        )
    }
}
