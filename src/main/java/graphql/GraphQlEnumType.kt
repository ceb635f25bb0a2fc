package graphql

/** A GraphQL enum of the schema: its name and its values (UNKNOWN__ left out). */
class GraphQlEnumType(val name: String, val values: List<String>)
