package graphql

/** A schema enum's name and its declared values (the Java enum types of com.galdario.apollo.type). */
class EnumType(val name: String, val values: List<String>)
