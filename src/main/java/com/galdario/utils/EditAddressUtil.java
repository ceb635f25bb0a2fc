/*
 * Extracts the address fragment and the user plan from an Apollo response to
 * UpdateCustomerAddressAndPlan_AndroidMutation. Each method walks the nested result through an
 * annimon Optional chain, and the chain becomes empty if any step is null or the data belongs to
 * another operation type.
 */
package com.galdario.utils;

import apollo.fragment.Address;
import apollo.mutations.UpdateCustomerAddressAndPlan_AndroidMutation;

import com.annimon.stream.Optional;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;

public class EditAddressUtil {

    public static Address extractApolloAddress(Response<Operation.Data> response) {
        // get() on an empty Optional throws NoSuchElementException, so callers receive a value or
        // an exception, never null.
        return Optional.ofNullable(response.data())
                .map(data -> data instanceof UpdateCustomerAddressAndPlan_AndroidMutation.Data
                        ? (UpdateCustomerAddressAndPlan_AndroidMutation.Data) data : null)
                .map(UpdateCustomerAddressAndPlan_AndroidMutation.Data::updateCustomerAddressAndPlan)
                .map(UpdateCustomerAddressAndPlan_AndroidMutation.UpdateCustomerAddressAndPlan::address)
                .map(UpdateCustomerAddressAndPlan_AndroidMutation.Address::fragments)
                .map(UpdateCustomerAddressAndPlan_AndroidMutation.Address.Fragments::address)
                .get();
    }

    public static UpdateCustomerAddressAndPlan_AndroidMutation.UserPlan extractApolloUserPlan(Response<Operation.Data> response) {
        return Optional.ofNullable(response.data())
                .map(data -> data instanceof UpdateCustomerAddressAndPlan_AndroidMutation.Data
                        ? (UpdateCustomerAddressAndPlan_AndroidMutation.Data) data : null)
                .map(UpdateCustomerAddressAndPlan_AndroidMutation.Data::updateCustomerAddressAndPlan)
                .map(UpdateCustomerAddressAndPlan_AndroidMutation.UpdateCustomerAddressAndPlan::userPlan)
                .get();
    }
}
