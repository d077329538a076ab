// STAND-IN for Firestore's DocumentReference: get() reads the document from the data file on each
// call, so a changed file is seen by the next read; an unreadable file fails the task.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public class DocumentReference {
  private final String collection;
  private final String id;

  DocumentReference(String collection, String id) {
    this.collection = collection;
    this.id = id;
  }

  /**
   * Completes at once, unlike Firestore's get(), which resolves asynchronously.
   */
  public Task<DocumentSnapshot> get() {
    try {
      JSONObject all = new JSONObject(new String(Files.readAllBytes(FirebaseFirestore.dataFile().toPath()), StandardCharsets.UTF_8));
      JSONObject documents = all.optJSONObject(collection);
      return Tasks.forResult(new DocumentSnapshot(documents == null ? null : documents.optJSONObject(id)));
    } catch (Exception e) {
      return Tasks.forException(new FirebaseFirestoreException("Failed to get document " + collection + "/" + id, e));
    }
  }
}
