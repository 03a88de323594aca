/*
 * Stand-in for the ad SDK, which shows no ads: the listener that the game canvas implements.
 * Nothing calls it, so it declares nothing.
 */
package smapps;

public interface AdListener {
}
