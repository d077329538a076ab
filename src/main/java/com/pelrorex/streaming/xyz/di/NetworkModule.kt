package com.pelrorex.streaming.xyz.di

import com.pelrorex.streaming.xyz.data.remote.SportsStreamingApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * The API's base URL is a setting: the "api.base.url" system property, which runs and tests
     * point at the API server (the stand-in in stubs/api serves on this default).
     */
    private val baseUrl: String
        get() = System.getProperty("api.base.url", "http://localhost:8080/")

    private val json = Json { ignoreUnknownKeys = true }

    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    @Provides
    @Singleton
    fun provideSportsStreamingApiService(retrofit: Retrofit): SportsStreamingApiService =
        retrofit.create(SportsStreamingApiService::class.java)
}
