package gsonconverter

import com.google.gson.Gson
import retrofit2.Converter

/** Retrofit's bodies as JSON, read and written by [Gson]: Retrofit's own Gson converter. */
object GsonConverterFactory {
    fun create(gson: Gson): Converter.Factory = retrofit2.converter.gson.GsonConverterFactory.create(gson)
}
