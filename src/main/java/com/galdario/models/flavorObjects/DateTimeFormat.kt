/*
 * Holds the format patterns for short, medium and long dates and for short times.
 */
package com.galdario.models.flavorObjects

class DateTimeFormat(var shortDateFormat: String, var mediumDateFormat: String, var longDateFormat: String, var shortTimeFormat: String)
