/*
 * Declares the events for the orders screens: three singletons for viewing the upcoming orders,
 * past orders and change recipes screens, and Interactions for button clicks on them. Clicks
 * without extra data are singletons. The recipe and filter clicks are classes built for each
 * action. Each holds a text value and a number, which its properties bundle adds on top of the
 * shared interaction and element entries. Every name starts with the screen where the click
 * happens, so events can be grouped by screen from the name alone.
 */
package com.galdario.utils.tracking

import android.os.Bundle

class OrdersTracking {
    internal object UpcomingOrdersScreen : ScreenEvent {
        override val interaction = ScreenInteraction.View
        override val element = ScreenElement.Screen
        override val name = "upcoming_orders_screen"
    }

    internal object PastOrdersScreen : ScreenEvent {
        override val interaction = ScreenInteraction.View
        override val element = ScreenElement.Screen
        override val name = "past_orders_screen"
    }

    internal object ChangeRecipesScreen : ScreenEvent {
        override val interaction = ScreenInteraction.View
        override val element = ScreenElement.Screen
        override val name = "change_recipes_screen"
    }

    internal class Interactions {
        object UnskipOrder : ScreenEvent {
            override val interaction = ScreenInteraction.Click
            override val element = ScreenElement.Button
            override val name = "upcoming_orders_screen_unskip_order"
        }

        object RateRecipes : ScreenEvent {
            override val interaction = ScreenInteraction.Click
            override val element = ScreenElement.Button
            override val name = "upcoming_orders_screen_rate_recipe"
        }

        object ViewOrder : ScreenEvent {
            override val interaction = ScreenInteraction.Click
            override val element = ScreenElement.Button
            override val name = "upcoming_orders_screen_view_order"
        }

        object LetsPlan : ScreenEvent {
            override val interaction = ScreenInteraction.Click
            override val element = ScreenElement.Button
            override val name = "upcoming_orders_screen_lets_plan"
        }

        object TrackDelivery : ScreenEvent {
            override val interaction = ScreenInteraction.Click
            override val element = ScreenElement.Button
            override val name = "upcoming_orders_screen_track_delivery"
        }

        object ChangeRecipes : ScreenEvent {
            override val interaction = ScreenInteraction.Click
            override val element = ScreenElement.Button
            override val name = "upcoming_orders_screen_change_recipes"
        }

        object OrderDetail : ScreenEvent {
            override val interaction = ScreenInteraction.Click
            override val element = ScreenElement.Button
            override val name = "upcoming_orders_screen_order_detail"
        }

        object SaveChanges : ScreenEvent {
            override val interaction = ScreenInteraction.Click
            override val element = ScreenElement.Button
            override val name = "change_recipes_screen_save_changes"
        }

        /**
         * Built for each click with the chosen recipe's id and order value. The fields are var, so
         * properties holds whatever they contain at the moment it is read, not the values they had
         * at construction.
         */
        class RecipeDetails(
            var recipe_id: String,
            var recipe_order: Int
        ) : ScreenEvent {
            override val interaction = ScreenInteraction.Click
            override val element = ScreenElement.Button
            override val name = "change_recipes_screen_see_recipe_details"

            /**
             * Each read starts from the base bundle, which is built afresh, so the apply adds the
             * recipe keys without touching a shared instance. For example, RecipeDetails("r1", 2)
             * yields event_interaction=Click, event_element=Button, recipe_id=r1 and
             * recipe_order=2.
             */
            override val properties: Bundle
                get() = bundle.apply {
                    putString("recipe_id", recipe_id)
                    putInt("recipe_order", recipe_order)
                }
        }

        class AddRecipe(
            var recipe_id: String,
            var recipe_order: Int
        ) : ScreenEvent {
            override val interaction = ScreenInteraction.Click
            override val element = ScreenElement.Button
            override val name = "change_recipes_screen_add_recipe"

            /**
             * Uses the same keys as RecipeDetails, so the two events differ only by name and can
             * be compared on recipe_id and recipe_order.
             */
            override val properties: Bundle
                get() = bundle.apply {
                    putString("recipe_id", recipe_id)
                    putInt("recipe_order", recipe_order)
                }
        }

        /**
         * Carries a filter name and an order value instead of recipe data.
         */
        class ChangeFilter(
            var filter_name: String,
            var filter_order: Int
        ) : ScreenEvent {
            override val interaction = ScreenInteraction.Click
            override val element = ScreenElement.Button
            override val name = "change_recipes_screen_change_filter"

            /**
             * Writes filter_name and filter_order keys, so this event's bundle has no recipe_id or
             * recipe_order entries.
             */
            override val properties: Bundle
                get() = bundle.apply {
                    putString("filter_name", filter_name)
                    putInt("filter_order", filter_order)
                }
        }
    }
}
