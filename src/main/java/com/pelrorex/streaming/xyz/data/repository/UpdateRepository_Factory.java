/*
 * Builds UpdateRepository instances from a Context provider and a FirebaseFirestore provider. Each
 * get() resolves both providers and passes them to newInstance, which calls the constructor with
 * the context first and Firestore second. create wraps providers in a new factory, and newInstance
 * serves callers that already hold the two objects.
 */
package com.pelrorex.streaming.xyz.data.repository;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateRepository_Factory implements Factory<UpdateRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  public UpdateRepository_Factory(Provider<Context> contextProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    this.contextProvider = contextProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public UpdateRepository get() {
    return newInstance(contextProvider.get(), firestoreProvider.get());
  }

  public static UpdateRepository_Factory create(Provider<Context> contextProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new UpdateRepository_Factory(contextProvider, firestoreProvider);
  }

  public static UpdateRepository newInstance(Context context, FirebaseFirestore firestore) {
    return new UpdateRepository(context, firestore);
  }
}
