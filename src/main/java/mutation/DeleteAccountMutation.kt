/*
 * Describes a mutation with no variables that reads back an optional object holding one Boolean,
 * deleted. Instances carry no state, so all of them are equal and share one hash, and
 * serializeVariables writes nothing. Response parsing works on two levels: DataAdapter finds
 * deleteAccount and hands its object to DeleteAccountAdapter, which reads deleted.
 */
package mutation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * mutation DeleteAccount { deleteAccount { deleted } }
 *
 * In the form apollo3's codegen writes: deletes the signed-in member's account; the member can't
 * sign in any more.
 */
public class DeleteAccountMutation : Mutation<DeleteAccountMutation.Data> {

    /**
     * Every instance equals every other instance of exactly this class, and hashCode below follows
     * the same rule.
     */
    public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    public override fun hashCode(): Int = this::class.hashCode()

    public override fun id(): String = OPERATION_ID

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation doesn't take any variables
    }

    /**
     * The returned adapter expects the data object's contents; obj() handles its opening and
     * closing braces.
     */
    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType
    )
        .selections(selections = ROOT_SELECTIONS)
        .build()

    /**
     * A null deleteAccount and a deleteAccount with deleted = null are two distinct results that a
     * caller can see.
     */
    public data class Data(
        public val deleteAccount: DeleteAccount?,
    ) : Mutation.Data

    public data class DeleteAccount(
        public val deleted: Boolean?,
    )

    private object DeleteAccountAdapter : Adapter<DeleteAccount> {
        private val RESPONSE_NAMES: List<String> = listOf("deleted")

        /**
         * deleted stays null if the key is missing or holds JSON null; only a present Boolean sets
         * it.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteAccount {
            var deleted: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> deleted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return DeleteAccount(deleted = deleted)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteAccount) {
            writer.name("deleted")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deleted)
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES: List<String> = listOf("deleteAccount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var deleteAccount: DeleteAccount? = null
            while (true) {
                // Index 0 is the only known key; anything else ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() returns null for a JSON null; otherwise DeleteAccountAdapter
                    // reads the nested object.
                    0 -> deleteAccount = DeleteAccountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(deleteAccount = deleteAccount)
        }

        /**
         * Writes deleteAccount, passing the nested object or null to the same wrapped adapter used
         * for reading.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("deleteAccount")
            DeleteAccountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.deleteAccount)
        }
    }

    public companion object {
        /**
         * id() returns this constant for every instance.
         */
        public const val OPERATION_ID: String = "aaaf1464895db8eb06838e6877a4ede08f069cd31a0da9fdd1a64b9d0021f116"

        /** The minimized document, as codegen sends it. */
        public val OPERATION_DOCUMENT: String
            get() = "mutation DeleteAccount { deleteAccount { deleted } }"

        public const val OPERATION_NAME: String = "DeleteAccount"

        private val MutationType: ObjectType = ObjectType.Builder(name = "Mutation").build()

        private val GraphQLBoolean: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

        /**
         * GraphQL type of the object under the deleteAccount field, which here happens to share
         * its name with the Kotlin class.
         */
        private val DeleteAccountType: ObjectType = ObjectType.Builder(name = "DeleteAccount").build()

        private val DELETEACCOUNT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "deleted", type = GraphQLBoolean).build()
        )

        /**
         * No arguments, in line with the document; the single nested selection is deleted.
         */
        private val ROOT_SELECTIONS: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "deleteAccount", type = DeleteAccountType).selections(selections = DELETEACCOUNT_SELECTIONS).build()
        )
    }
}
