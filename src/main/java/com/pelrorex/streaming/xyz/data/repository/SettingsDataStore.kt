package com.pelrorex.streaming.xyz.data.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's saved settings, one Preferences file shared by every Context of the process.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
