/*
 * Names an upcoming order by number, or by type alone with an empty number.
 */
package com.galdario.domain.order.entity

class UpcomingOrderNumber(
    val number: String,
    val numberType: NumberType
) {

    constructor(type: NumberType) : this("", type)

    enum class NumberType {
        ALL,
        SINGLE
    }
}
