/*
 * Declares the single method that injects dependencies into a MainActivity.
 */
package com.pelrorex.streaming.xyz;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
