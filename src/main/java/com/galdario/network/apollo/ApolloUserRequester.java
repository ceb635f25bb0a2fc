/*
 * Builds user-related queries and mutations and runs them through the MSApolloClient singleton.
 * Listener methods forward the caller's ApolloCallbackListener unchanged. The referral methods
 * instead return a new ApolloLiveDataObject, which an ApolloCallback fills when the request
 * completes. Queries without an explicit fetcher default to NETWORK_ONLY.
 */
package com.galdario.network.apollo;

import apollo.mutations.CancelReferral_AndroidMutation;
import apollo.mutations.CreateReferralEmail_AndroidMutation;
import apollo.mutations.CreateReferralLink_AndroidMutation;
import apollo.mutations.ResendReferralEmail_AndroidMutation;
import apollo.mutations.ResetPassword_AndroidMutation;
import apollo.mutations.UpdateCustomerAddressAndPlan_AndroidMutation;
import apollo.mutations.UpdateCustomerPlanMutation;
import apollo.queries.GetAvailableSpecial_AndroidQuery;
import apollo.queries.GetDeliveryOptionsForZipcode_AndroidQuery;
import apollo.queries.GetReferrals_AndroidQuery;
import apollo.type.AddressBookEntryInputType;
import apollo.type.ImageSizeEnum;
import apollo.type.UserPlanDeliveryInputType;
import apollo.type.UserPlanInputType;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.fetcher.ApolloResponseFetchers;
import com.galdario.network.apollo.liveData.ApolloCallback;
import com.galdario.network.apollo.liveData.ApolloLiveDataObject;

public class ApolloUserRequester {

    /**
     * Builds the same query, with the same small image size, that
     * ApolloCacheHelper.fetchSpecialById later reads with CACHE_ONLY. The zipcode must match for
     * that cached lookup to find data.
     */
    public static void getAvailableSpecials(String zipcode, ApolloCallbackListener<Operation.Data> callbackListener) {
        GetAvailableSpecial_AndroidQuery query = GetAvailableSpecial_AndroidQuery.builder()
                .zipcode(zipcode)
                .imageSize(ImageSizeEnum.SMALL)
                .build();
        MSApolloClient.getInstance().runQuery(query, callbackListener);
    }

    /**
     * Only the email is sent. Success or failure arrives through the listener.
     */
    public static void resetPassword(String email, ApolloCallbackListener<Operation.Data> callbackListener) {
        ResetPassword_AndroidMutation mutation = ResetPassword_AndroidMutation.builder()
                .email(email)
                .build();
        MSApolloClient.getInstance().runMutation(mutation, callbackListener);
    }

    /**
     * first and after are passed straight through as paging variables. With isFreshStart true the
     * request bypasses the cache and goes to the network. Otherwise CACHE_FIRST serves cached data
     * for the same first and after values when present, and falls back to the network.
     */
    public static ApolloLiveDataObject getReferrals(Integer first, Integer after, boolean isFreshStart){
        ApolloLiveDataObject liveDataObject = new ApolloLiveDataObject();
        GetReferrals_AndroidQuery query = GetReferrals_AndroidQuery.builder()
                .first(first)
                .after(after)
                .build();
        if(isFreshStart){
            MSApolloClient.getInstance().runQuery(query, ApolloResponseFetchers.NETWORK_ONLY,new ApolloCallback<>(liveDataObject));
        }else {
            MSApolloClient.getInstance().runQuery(query, ApolloResponseFetchers.CACHE_FIRST,new ApolloCallback<>(liveDataObject));
        }
        return liveDataObject;
    }

    /**
     * The returned object stays empty until the mutation's response, or its failure, is posted by
     * ApolloCallback.
     */
    public static ApolloLiveDataObject createReferralEmail(String name, String email) {
        ApolloLiveDataObject liveDataObject = new ApolloLiveDataObject();
        CreateReferralEmail_AndroidMutation mutation = CreateReferralEmail_AndroidMutation.builder()
                .email(email)
                .name(name)
                .build();
        MSApolloClient.getInstance().runMutation(mutation, new ApolloCallback<>(liveDataObject));
        return liveDataObject;
    }

    /**
     * Resends to an existing referral identified only by its id.
     */
    public static ApolloLiveDataObject resendReferralEmail(Integer referralId) {
        ApolloLiveDataObject liveDataObject = new ApolloLiveDataObject();
        ResendReferralEmail_AndroidMutation mutation = ResendReferralEmail_AndroidMutation.builder()
                .id(referralId)
                .build();
        MSApolloClient.getInstance().runMutation(mutation, new ApolloCallback<>(liveDataObject));
        return liveDataObject;
    }


    /**
     * Takes no variables, so each call sends the same mutation and the server decides the link.
     */
    public static ApolloLiveDataObject createReferralLink() {
        ApolloLiveDataObject liveDataObject = new ApolloLiveDataObject();
        CreateReferralLink_AndroidMutation mutation = CreateReferralLink_AndroidMutation.builder()
                .build();
        MSApolloClient.getInstance().runMutation(mutation, new ApolloCallback<>(liveDataObject));
        return liveDataObject;
    }

    /**
     * Like resendReferralEmail, identifies the referral by id alone and returns the object before
     * the mutation completes.
     */
    public static ApolloLiveDataObject cancelReferral(Integer referralId) {
        ApolloLiveDataObject liveDataObject = new ApolloLiveDataObject();
        CancelReferral_AndroidMutation mutation = CancelReferral_AndroidMutation.builder()
                .id(referralId)
                .build();
        MSApolloClient.getInstance().runMutation(mutation, new ApolloCallback<>(liveDataObject));
        return liveDataObject;
    }

    /**
     * Sends the whole plan input in one mutation and reports through the listener.
     */
    public static void updateUserPlan(UserPlanInputType plan, ApolloCallbackListener<Operation.Data> callbackListener){
        UpdateCustomerPlanMutation mutation = UpdateCustomerPlanMutation.builder()
                .userPlan(plan)
                .build();
        MSApolloClient.getInstance().runMutation(mutation, callbackListener);
    }    

    /**
     * Network-only query for the given zipcode, through the two-argument runQuery.
     */
    public static void getDeliveryOptions(String zipcode, ApolloCallbackListener<Operation.Data> callbackListener) {
        GetDeliveryOptionsForZipcode_AndroidQuery query = GetDeliveryOptionsForZipcode_AndroidQuery.builder()
                .zipcode(zipcode)
                .build();
        MSApolloClient.getInstance().runQuery(query, callbackListener);
    }

    /**
     * The plan and the address book entry travel in a single mutation, so both are sent in one
     * request.
     */
    public static void updateAddressAndPlan(UserPlanDeliveryInputType userPlanDeliveryInputType, AddressBookEntryInputType addressBookEntryInputType, ApolloCallbackListener<Operation.Data> callbackListener) {
        UpdateCustomerAddressAndPlan_AndroidMutation mutation = UpdateCustomerAddressAndPlan_AndroidMutation.builder()
                .userPlan(userPlanDeliveryInputType)
                .addressBookEntry(addressBookEntryInputType)
                .build();
        MSApolloClient.getInstance().runMutation(mutation, callbackListener);
    }
}
