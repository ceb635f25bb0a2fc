/*
 * Builds the order-related queries and mutations and runs them through the MSApolloClient
 * singleton. Some methods report to a caller's ApolloCallbackListener. The others create an
 * ApolloLiveDataObject, wrap it in an ApolloCallback and return it at once, before the request
 * finishes. The result then reaches that object asynchronously.
 */
package com.galdario.network.apollo;

import apollo.mutations.CreateSpecialOrder_AndroidMutation;
import apollo.mutations.UpdateOrderDelivery_AndroidMutation;
import apollo.mutations.UpdateOrderRecipes_AndroidMutation;
import apollo.queries.GetOrderMenu_AndroidQuery;
import apollo.queries.GetOrderPrice_AndroidQuery;
import apollo.queries.GetOrder_AndroidQuery;
import apollo.type.ImageSizeEnum;
import apollo.type.OrderInputType;
import apollo.type.OrderRecipeInputType;
import apollo.type.SpecialOrderInputType;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.fetcher.ApolloResponseFetchers;
import com.galdario.network.apollo.liveData.ApolloCallback;
import com.galdario.network.apollo.liveData.ApolloLiveDataObject;

import java.util.List;

public class ApolloOrdersRequester {

    /**
     * Returns nothing, so the caller has no ApolloCall handle for this mutation and sees it only
     * through the listener.
     */
    public static void createSpecialOrder(SpecialOrderInputType orderInputType, ApolloCallbackListener<Operation.Data> callbackListener) {
        CreateSpecialOrder_AndroidMutation mutation = CreateSpecialOrder_AndroidMutation.builder()
                .order(orderInputType)
                .build();
        MSApolloClient.getInstance().runMutation(mutation, callbackListener);
    }

    /**
     * Runs with the default NETWORK_ONLY fetcher. The returned ApolloCall lets the caller cancel
     * the request.
     */
    public static ApolloCall<Operation.Data> getOrderByNumber(String orderNumber, ApolloCallbackListener<Operation.Data> callbackListener) {
        GetOrder_AndroidQuery query = GetOrder_AndroidQuery.builder()
                .orderNumber(orderNumber)
                .build();
        return MSApolloClient.getInstance().runQuery(query, callbackListener);
    }

    /**
     * Sends the order id and the new order input together in one mutation. The call is returned so
     * the caller can cancel it.
     */
    public static ApolloCall<Operation.Data> updateOrderDeliveries(int orderId, OrderInputType orderInputType, ApolloCallbackListener<Operation.Data> callbackListener) {
        UpdateOrderDelivery_AndroidMutation mutation = UpdateOrderDelivery_AndroidMutation.builder()
                .id(orderId)
                .order(orderInputType)
                .build();
        return MSApolloClient.getInstance().runMutation(mutation, callbackListener);
    }

    /**
     * NETWORK_ONLY makes every price request go to the server, so a cached price for the same
     * order number and portions is never reused.
     */
    public static ApolloLiveDataObject calculateTotalPrice(String orderNumber, int portions){
        ApolloLiveDataObject liveDataObject = new ApolloLiveDataObject();
        GetOrderPrice_AndroidQuery query = GetOrderPrice_AndroidQuery.builder()
                .number(orderNumber)
                .portions(portions)
                .build();

        MSApolloClient.getInstance().runQuery(query, ApolloResponseFetchers.NETWORK_ONLY,new ApolloCallback<>(liveDataObject));
        return liveDataObject;
    }

    /**
     * The lang argument goes into the query's filter variable and includeRecipes into
     * includeFilter. The object is returned empty and filled when the network response arrives.
     */
    public static ApolloLiveDataObject getOrderMenu(String orderNumber, Boolean includeRecipes, String lang, ImageSizeEnum imageSize){
        ApolloLiveDataObject liveDataObject = new ApolloLiveDataObject();
        GetOrderMenu_AndroidQuery query = GetOrderMenu_AndroidQuery.builder()
                .imgSize(imageSize)
                .number(orderNumber)
                .filter(lang)
                .includeFilter(includeRecipes).build();

        MSApolloClient.getInstance().runQuery(query, ApolloResponseFetchers.NETWORK_ONLY,new ApolloCallback<>(liveDataObject));
        return liveDataObject;
    }

    /**
     * A mutation, despite the local name, and it is run through runMutation. The recipe list
     * replaces nothing locally; it is only sent as the recipes variable.
     */
    public static ApolloLiveDataObject updateOrderMenu(String orderNumber, List<OrderRecipeInputType> orderRecipeInputTypes) {
        ApolloLiveDataObject liveDataObject = new ApolloLiveDataObject();
        UpdateOrderRecipes_AndroidMutation query = UpdateOrderRecipes_AndroidMutation.builder()
                .number(orderNumber)
                .recipes(orderRecipeInputTypes)
                .build();
        MSApolloClient.getInstance().runMutation(query, new ApolloCallback<>(liveDataObject));
        return liveDataObject;
    }
}
