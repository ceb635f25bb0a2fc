package addons

import entities.AddOn
import filter.FilterCategory

/** The add-ons an order's week offers ([addOns], each with how many the order holds) and their [categories]. */
class AddOnsResponse(val addOns: List<AddOn>, val categories: List<FilterCategory>)
