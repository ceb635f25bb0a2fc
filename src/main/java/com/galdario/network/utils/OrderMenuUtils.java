/*
 * Pulls recipe, quantity and filter lists out of an Apollo response to the order-menu query.
 * getMenu casts the response data to that query's Data type and walks from order to menu. It
 * yields an empty Optional when the data is null, belongs to another operation, or has no order or
 * menu. getRecipes and getFilters map through it and fall back to a new empty list.
 * getOrderMenuQuantities and isFilterIncluded read their values without that fallback.
 */
package com.galdario.network.utils;

import apollo.fragment.MenuFilter;
import apollo.fragment.OrderMenuMetaQuantity;
import apollo.fragment.RecipeDetails;
import apollo.queries.GetOrderMenu_AndroidQuery;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;

import java.util.ArrayList;
import java.util.List;

public class OrderMenuUtils {
    private OrderMenuUtils() { }

    /**
     * Returns an empty Optional instead of throwing when the response data is null, is not this
     * query's Data, or lacks an order or menu.
     */
    private static Optional<GetOrderMenu_AndroidQuery.Menu> getMenu(Response<Operation.Data> response) {
        return Optional.ofNullable(response.data())
            .map(data -> data instanceof GetOrderMenu_AndroidQuery.Data ? (GetOrderMenu_AndroidQuery.Data)data : null)
            .map(GetOrderMenu_AndroidQuery.Data::order)
            .map(GetOrderMenu_AndroidQuery.Order::menu);
    }

    /**
     * Unwraps each recipe entry to its RecipeDetails fragment and keeps the menu's order. Returns
     * a new mutable empty list when the menu or its recipe list is absent.
     */
    public static List<RecipeDetails> getRecipes(Response<Operation.Data> response) {
        Optional<List<RecipeDetails>> recipes = getMenu(response)
                .map(GetOrderMenu_AndroidQuery.Menu::recipes)
                .map(fragments -> Stream.of(fragments)
                        .map(fragment -> fragment.fragments().recipeDetails())
                        .collect(Collectors.toList()));

        if (recipes.isPresent()) return recipes.get();
        return new ArrayList<>();
    }

    /**
     * Collects the OrderMenuMetaQuantity fragment of each entry in the menu's meta quantities, in
     * response order. It takes the meta directly from the Optional, with no empty-list fallback.
     */
    public static List<OrderMenuMetaQuantity> getOrderMenuQuantities(Response<Operation.Data> response) {
        Optional<GetOrderMenu_AndroidQuery.Meta> metaOpt = getMenu(response)
                .map(GetOrderMenu_AndroidQuery.Menu::meta);

        GetOrderMenu_AndroidQuery.Meta meta = metaOpt.get();

        return Stream.of(meta.quantities())
                .map(quantity -> quantity.fragments().orderMenuMetaQuantity())
                .collect(Collectors.toList());
    }

    /**
     * Works the same way as getRecipes, but for filters: each entry becomes its MenuFilter
     * fragment, and an absent menu or filter list gives a new empty list.
     */
    public static List<MenuFilter> getFilters(Response<Operation.Data> response) {
        Optional<List<MenuFilter>> filters = getMenu(response)
                .map(GetOrderMenu_AndroidQuery.Menu::filters)
                .map(fragments -> Stream.of(fragments)
                        .map(fragment -> fragment.fragments().menuFilter())
                        .collect(Collectors.toList()));

        if (filters.isPresent()) return filters.get();
        return new ArrayList<>();
    }

    /**
     * Returns true whenever the menu has a filters list, even an empty one. Unlike getFilters, it
     * casts and walks order and menu directly instead of going through getMenu.
     */
    public static Boolean isFilterIncluded(Response<Operation.Data> response) {
        GetOrderMenu_AndroidQuery.Data data = (GetOrderMenu_AndroidQuery.Data) response.data();
        return data.order().menu().filters() != null;
    }
}
