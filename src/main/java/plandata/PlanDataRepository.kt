package plandata

import planmodels.Delivery
import planmodels.PlanInformation
import planmapper.PlanMapper
import com.apollographql.apollo3.ApolloClient
import com.galdario.data.plan.DeliveryFlow
import com.galdario.data.plan.PlanInformationFlow
import com.galdario.data.plan.UpdatePlanFlow
import kotlinx.coroutines.flow.Flow
import planmodel.Plan
import planupdate.PlanUpdate
import planmutation.UpdatePlanMutation
import apolloqueries.DeliveryQuery
import apolloqueries.PlanInformationQuery

/** The member's plan over the GraphQL API; the back-end's first error fails the flow with its message. */
class PlanDataRepository(private val apolloClient: ApolloClient) {

    private val mapper = PlanMapper()

    /** The plan's delivery day and slot, and the days and slots it can move to. */
    fun delivery(): Flow<Delivery?> = DeliveryFlow(apolloClient.query(DeliveryQuery()).toFlow(), mapper)

    /** The plan's name and box price. */
    fun information(): Flow<PlanInformation?> = PlanInformationFlow(apolloClient.query(PlanInformationQuery()).toFlow(), mapper)

    fun update(update: PlanUpdate): Flow<Plan> =
        UpdatePlanFlow(
            apolloClient.mutation(UpdatePlanMutation(weekDay = update.weekDay, timeSlotId = update.timeSlotId)).toFlow(),
            mapper
        )
}
