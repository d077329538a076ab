// STAND-IN for Firestore's exception type: see FirebaseFirestore.
package com.google.firebase.firestore;

/**
 * Firestore's exception also carries a Code.
 */
public class FirebaseFirestoreException extends Exception {
  public FirebaseFirestoreException(String message, Throwable cause) {
    super(message, cause);
  }
}
