/*
 * Defines fixed analytics event descriptors for a settings screen: one screen-view event and,
 * nested in Interactions, nine button-click events. Each object implements ScreenEvent with a
 * constant name string, element kind and interaction kind, so callers pass the singleton object
 * itself wherever a ScreenEvent is expected. Every name starts with "settings_screen", and the
 * view event uses that prefix alone.
 */
package com.galdario.utils.tracking

class SettingsTracking {
    /**
     * The only event here with element Screen and interaction View, and the only one whose name
     * carries no suffix after the shared prefix.
     */
    object SettingsScreen : ScreenEvent {
        override val name = "settings_screen"
        override val element = ScreenElement.Screen
        override val interaction = ScreenInteraction.View
    }

    /**
     * Every object inside is a Button/Click event whose name is the shared prefix plus an
     * underscore-joined suffix, so adding one means repeating all three overrides with a new,
     * unique name.
     */
    class Interactions {
        object ChangePlan : ScreenEvent {
            override val name = "settings_screen_change_plan"
            override val element = ScreenElement.Button
            override val interaction = ScreenInteraction.Click
        }
        object DeliverySettings : ScreenEvent {
            override val name = "settings_screen_delivery_settings"
            override val element = ScreenElement.Button
            override val interaction = ScreenInteraction.Click
        }
        object PersonalInformation : ScreenEvent {
            override val name = "settings_screen_personal_information"
            override val element = ScreenElement.Button
            override val interaction = ScreenInteraction.Click
        }
        object ShippingAddress : ScreenEvent {
            override val name = "settings_screen_shipping_address"
            override val element = ScreenElement.Button
            override val interaction = ScreenInteraction.Click
        }
        object TastePreferences : ScreenEvent {
            override val name = "settings_screen_taste_preferences"
            override val element = ScreenElement.Button
            override val interaction = ScreenInteraction.Click
        }
        object StopAccount : ScreenEvent {
            override val name = "settings_screen_stop_your_account"
            override val element = ScreenElement.Button
            override val interaction = ScreenInteraction.Click
        }
        object GetInTouch : ScreenEvent {
            override val name = "settings_screen_get_in_touch"
            override val element = ScreenElement.Button
            override val interaction = ScreenInteraction.Click
        }
        object Logout : ScreenEvent {
            override val name = "settings_screen_log_out"
            override val element = ScreenElement.Button
            override val interaction = ScreenInteraction.Click
        }
        /**
         * Kept apart from Logout, so the first tap and the confirming tap produce two distinct
         * event names, the second one ending in "_confirm".
         */
        object ConfirmLogout : ScreenEvent {
            override val name = "settings_screen_log_out_confirm"
            override val element = ScreenElement.Button
            override val interaction = ScreenInteraction.Click
        }

    }
}
