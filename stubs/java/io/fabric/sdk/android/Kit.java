// Local stand-in for the Fabric SDK (crash reporting), written from the app's callers.
package io.fabric.sdk.android;

/**
 * A component handed to Fabric.with. Nothing is started; the kit is only remembered.
 */
public abstract class Kit {
}
