/*
 * Converts app models and GraphQL query results into Apollo input types for mutations, and GraphQL
 * recipes into the REST Recipe model. Every method is static and builds a new object from its
 * arguments, with no shared state.
 */
package com.galdario.network.apollo;

import androidx.annotation.NonNull;

import apollo.fragment.RecipeDetails;
import apollo.queries.GetAvailableSpecial_AndroidQuery;
import apollo.type.AddressInputType;
import apollo.type.OrderAddOnInputType;
import apollo.type.SpecialDeliveryInputType;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.galdario.models.Address;
import com.galdario.models.Recipe;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ApolloInputTypeMapper {

    /**
     * Each map entry becomes one input, with the key's id and the value as quantity, and the same
     * specialId on every item. For example, {addOn 7 -> 2} with special 3 gives one input (id 7,
     * quantity 2, special 3). An empty map gives an empty list, and the order follows the map's
     * iteration order.
     */
    @NonNull
    public static List<OrderAddOnInputType> mapToListOfOrderAddOnInputType(Map<GetAvailableSpecial_AndroidQuery.AddOn, Integer> addOns, int specialId) {

        return Stream.of(addOns)
                .map(entry -> mapToOrderAddOnInputType(entry.getKey(), entry.getValue(), specialId))
                .collect(Collectors.toList());

    }


    /**
     * The date is taken from the delivery option's fragment, and the time slot id is passed
     * through unchanged.
     */
    @NonNull
    public static SpecialDeliveryInputType mapToSpecialDeliveryInputType(@NonNull GetAvailableSpecial_AndroidQuery.Bundle bundle, @NonNull GetAvailableSpecial_AndroidQuery.DeliveryOption deliveryOption, int timeSlotId) {
        return SpecialDeliveryInputType.builder()
                .bundleId(bundle.id())
                .date(deliveryOption.fragments().deliveryOption().date())
                .timeSlotId(timeSlotId)
                .build();
    }

    @NonNull
    public static AddressInputType mapToAddressInputType(@NonNull Address address) {
        return AddressInputType.builder()
                .firstName(address.getFirstName())
                .lastName(address.getLastName())
                .line1(address.getAddressFirstPart())
                .line2(address.getAddressSecondPart())
                .company(address.getCompany())
                .houseNumber(address.getHouseNumber())
                .zipcode(address.getZipCode())
                .city(address.getCity())
                .type(address.getAddressType())
                .phone(address.getPhone())
                .instructions(address.getDeliveryInstructions())
                .stateId(Integer.parseInt(address.getStateId()))
                .build();
    }

    @NonNull
    private static OrderAddOnInputType mapToOrderAddOnInputType(@NonNull GetAvailableSpecial_AndroidQuery.AddOn addOn, int quantity, int specialId) {
        return OrderAddOnInputType.builder()
                .id(addOn.id())
                .quantity(quantity)
                .specialId(specialId)
                .build();
    }

    /**
     * The int id becomes a string, so 42 becomes "42". The image map holds one entry under "small"
     * with the recipe image's URL, and quantity is left unset.
     */
    @NonNull
    public static Recipe mapToRESTRecipe(@NonNull GetAvailableSpecial_AndroidQuery.Recipe recipe) {
        Recipe specialRecipe = new Recipe();
        specialRecipe.setId(String.valueOf(recipe.id()));
        specialRecipe.setName(recipe.title());
        specialRecipe.setSubTitle(recipe.subtitle());
        specialRecipe.setImage(Collections.singletonMap("small", recipe.image().url()));
        return specialRecipe;
    }

    /**
     * Same conversion as the other overload, but from the RecipeDetails fragment, and it also sets
     * the quantity.
     */
    @NonNull
    public static Recipe mapToRESTRecipe(@NonNull RecipeDetails recipe, int quantity) {
        Recipe specialRecipe = new Recipe();
        specialRecipe.setId(String.valueOf(recipe.id()));
        specialRecipe.setName(recipe.title());
        specialRecipe.setSubTitle(recipe.subtitle());
        specialRecipe.setImage(Collections.singletonMap("small", recipe.image().url()));
        specialRecipe.setQuantity(quantity);
        return specialRecipe;
    }

}
