// STAND-IN for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry here
// serves. Only the members that the app calls; documents are read from a local JSON file that the
// "firestore.data" system property names (default stubs/firestore/firestore-data.json), laid out as
// {"collection": {"document": {fields}}}.
package com.google.firebase.firestore;

import java.io.File;

public class FirebaseFirestore {
  private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

  /**
   * Needs no FirebaseApp, unlike Firestore's getInstance().
   */
  public static FirebaseFirestore getInstance() {
    return INSTANCE;
  }

  public CollectionReference collection(String collectionPath) {
    return new CollectionReference(collectionPath);
  }

  static File dataFile() {
    return new File(System.getProperty("firestore.data", "stubs/firestore/firestore-data.json"));
  }
}
