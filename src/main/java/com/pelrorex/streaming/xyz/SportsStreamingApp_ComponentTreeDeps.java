/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelrorex.streaming.xyz;

public final class SportsStreamingApp_ComponentTreeDeps {
}
