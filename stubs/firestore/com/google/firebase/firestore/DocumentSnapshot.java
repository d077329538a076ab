// STAND-IN for Firestore's DocumentSnapshot: the fields of one document of the data file.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocumentSnapshot {
  private final JSONObject data;

  DocumentSnapshot(JSONObject data) {
    this.data = data;
  }

  public boolean exists() {
    return data != null;
  }

  public Object get(String field) {
    Object value = data == null ? null : data.opt(field);
    if (value instanceof JSONArray) {
      JSONArray array = (JSONArray) value;
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < array.length(); i++) {
        list.add(array.opt(i));
      }
      return list;
    }
    return value == JSONObject.NULL ? null : value;
  }

  /**
   * These typed getters give null for a field of another type, unlike Firestore, which throws a
   * RuntimeException.
   */
  public String getString(String field) {
    Object value = get(field);
    return value instanceof String ? (String) value : null;
  }

  public Long getLong(String field) {
    Object value = get(field);
    return value instanceof Number ? ((Number) value).longValue() : null;
  }

  public Boolean getBoolean(String field) {
    Object value = get(field);
    return value instanceof Boolean ? (Boolean) value : null;
  }
}
