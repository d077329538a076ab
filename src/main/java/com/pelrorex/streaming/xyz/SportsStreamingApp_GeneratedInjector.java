/*
 * Declares the single method that injects dependencies into a SportsStreamingApp.
 */
package com.pelrorex.streaming.xyz;

public interface SportsStreamingApp_GeneratedInjector {
  void injectSportsStreamingApp(SportsStreamingApp sportsStreamingApp);
}
